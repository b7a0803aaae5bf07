package com.mt.util;

/**
 * 退出游戏回调
 */
public interface MtExitCallback {
	/** 确认退出 */
	void exitGame();

	/** 继续游戏 */
	void continueGame();
}

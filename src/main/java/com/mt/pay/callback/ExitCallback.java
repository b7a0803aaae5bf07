/*
 * Gets the player's answer to an exit prompt: confirm or cancel.
 */
package com.mt.pay.callback;

/**
 * 退出确认回调
 */
public interface ExitCallback {

	void onConfirmExit();

	void onCancelExit();
}

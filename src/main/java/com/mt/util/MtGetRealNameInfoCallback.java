/*
 * Receives the real-name status and age once the channel reports them as message what 9.
 */
package com.mt.util;

/**
 * 实名信息回调
 */
public interface MtGetRealNameInfoCallback {
	void callback(MtRealNameBean mtRealNameBean);
}

/*
 * Receives how a payment ended (success, fail or cancel), each with a message.
 */
package com.mt.pay.callback;

/**
 * 计费结果回调
 */
public interface PayCallBack {

	void onSuccess(String msg);

	void onFail(String msg);

	void onCancel(String msg);
}

/*
 * Carries the server's answer and, when run, hands it unchanged to onResult of the callback's
 * owner.
 */
package com.sky;

/**
 * 在Handler的线程中把服务器结果交给VerifyCodeTask
 */
class ResponseRunnable implements Runnable {
	final HandlerResultCallback callback;
	final String resp;

	ResponseRunnable(HandlerResultCallback callback, String resp) {
		this.callback = callback;
		this.resp = resp;
	}

	@Override
	public void run() {
		callback.owner.onResult(resp);
	}
}

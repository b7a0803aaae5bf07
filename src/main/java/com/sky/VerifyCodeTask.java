/*
 * request sends data through HttpClient with Config.secretKey and 3000, 3000; the answer reaches
 * onResult through HandlerResultCallback, and a null listener drops it.
 */
package com.sky;

import com.sylerio.pay.ResponseCallback;

/**
 * 向服务器请求验证码，结果在主线程回调
 */
class VerifyCodeTask {
	final ResponseCallback listener;

	VerifyCodeTask(ResponseCallback listener) {
		this.listener = listener;
	}

	void request(String data) {
		HttpClient.request(Config.secretKey, data, 3000, 3000, new HandlerResultCallback(this, AsyncTaskRunner.getHandler()));
	}

	void onResult(String resp) {
		if (listener != null) {
			listener.onResponse(resp);
		}
	}
}

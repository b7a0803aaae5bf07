package com.sky;

import android.os.Handler;

import com.sylerio.pay.ResponseCallback;

class HandlerResultCallback implements ResponseCallback{
	final VerifyCodeTask owner;
	final Handler handler;

	HandlerResultCallback(VerifyCodeTask owner, Handler handler){
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onResponse(String respStr) {
		handler.post(new ResponseRunnable(this, respStr));
	}
}

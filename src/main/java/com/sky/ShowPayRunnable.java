package com.sky;

import android.app.Activity;
import android.os.Handler;

import com.ThirdPay;

public final class ShowPayRunnable implements Runnable {
    final Activity activity;
	final int payType;
	final Handler handler;
	public ShowPayRunnable(Activity activity,int payType, Handler h) {
        this.activity = activity;
        this.payType = payType;
        this.handler = h;
    }

    public void run() {
        ThirdPay.getOrderDetail(activity, payType, handler);
    }
}

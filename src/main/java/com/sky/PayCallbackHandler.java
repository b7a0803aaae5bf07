package com.sky;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mt.pay.callback.PayCallBack;
import com.mt.util.common.LogUtil;

public final class PayCallbackHandler extends Handler {
    final PayCallBack callback;
    
    public PayCallbackHandler(Looper looper, PayCallBack cb) {
        super(looper);
        this.callback = cb;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
            	LogUtil.i("回调cp补单成功...");
                callback.onSuccess((String)msg.obj);
                break;
            case 1:
            	LogUtil.i("回调cp补单失败...");
                callback.onFail((String)msg.obj);
                break;
            case 2:
            	LogUtil.i("回调cp补单取消...");
                callback.onCancel((String)msg.obj);
                break;
        }
    }
}

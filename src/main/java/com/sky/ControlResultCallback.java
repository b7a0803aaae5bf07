package com.sky;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mt.util.DataCenter;
import com.sylerio.pay.ResponseCallback;

/**
 * 配置获取，执行
 *
 */
public final class ControlResultCallback implements ResponseCallback {
    final Context context;
    final Handler handler;
    public ControlResultCallback(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
   
    @Override
    public void onResponse(String paramString) {
        DataCenter.parserControl(this.context, paramString);
        if (this.handler != null){
            Message localMessage = this.handler.obtainMessage();
            localMessage.obj = paramString;
            this.handler.sendMessage(localMessage);
        }
    }
}

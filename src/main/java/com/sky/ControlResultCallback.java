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
    public void onResponse(String resp) {
        DataCenter.parserControl(this.context, resp);
        if (this.handler != null){
            Message msg = this.handler.obtainMessage();
            msg.obj = resp;
            this.handler.sendMessage(msg);
        }
    }
}

package com.sky;

import android.content.Context;

import com.mt.util.DataCenter;

public final class InitRunnable implements Runnable {
    final Context context;
    public InitRunnable(Context context) {
        this.context = context;
    }
    public void run() {
        DataCenter.initActivity(context);
        DataCenter.initGift(this.context);
        DexLoader.init(this.context);
        AsyncTaskRunner.init(this.context);
        DataCenter.getControlReal(this.context);
        DataCenter.startTimeTask(this.context);
        DataCenter.ready = true;
    }
}

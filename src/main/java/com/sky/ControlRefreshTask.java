package com.sky;

import android.content.Context;

import com.mt.util.DataCenter;
import com.mt.util.common.LogUtil;

import java.util.TimerTask;

public final class ControlRefreshTask extends TimerTask {
    final Context context;

    public ControlRefreshTask(Context context) {
        this.context = context;
    }

    public void run() {
        LogUtil.i("----------->schedule TimerTask");
        DataCenter.getControlReal(this.context);
    }
}

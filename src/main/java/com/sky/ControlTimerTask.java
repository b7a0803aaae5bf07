package com.sky;

import android.content.Context;

import com.mt.util.DataCenter;
import com.mt.util.common.LogUtil;

import java.util.TimerTask;

public final class ControlTimerTask extends TimerTask {
    final Context context;

    public ControlTimerTask(Context context) {
        this.context = context;
    }

    public void run() {
        LogUtil.i("----------->schedule TimerTask");
        DataCenter.getControlReal(this.context);
    }
}

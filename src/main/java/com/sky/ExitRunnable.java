package com.sky;

import android.app.Activity;

import com.mt.pay.callback.ExitCallback;

public final class ExitRunnable implements Runnable {
    final Activity activity;
    final ExitCallback callback;

    public ExitRunnable(Activity activity, ExitCallback exitCallback) {
        this.activity = activity;
        this.callback = exitCallback;
    }

    @Override
    public void run() {
        PayDispatcher.exitGame(this.activity, this.callback);
    }
}

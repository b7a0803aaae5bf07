/*
 * Wires the ad SDK and the control center into the application lifecycle, first with the base
 * context and then in onCreate.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.hb.api.HbAdEntry;
import com.mt.util.ControlCenter;

public class AdApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, ahead of onCreate.
        HbAdEntry.attachBaseContext(this);
        ControlCenter.initDex(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HbAdEntry.onApplicationCreate();
        ControlCenter.init(this);
    }
}

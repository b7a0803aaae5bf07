/*
 * Fills the screen with an empty RelativeLayout and hands it, together with the Activity, to the
 * shared HbSplashMgr. This has to happen before showSplash is called.
 */
package com.hb.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

// 闪屏 Activity: 提供广告容器, 由 HbSplashMgr 展示广告并在结束后打开入口
public class HbSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout container = new RelativeLayout(this);
		setContentView(container);
		HbSplashMgr.getInstance().attach(this, container);
	}
}

/*
 * Contract for one ad placement. load and show take the host activity, a container view, a
 * placement id, JSON parameters and a listener for the outcome. onResume through onDestory follow
 * the activity's lifecycle.
 */
package com.prirarel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IHbAd {

	boolean isReady();

	void setVisibility(boolean visible);

	void load(Activity activity, ViewGroup container, String posid, JSONObject param, IHbAdListener listener);

	void show(Activity activity, ViewGroup container, String posid, JSONObject param, IHbAdListener listener);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestory(Activity activity);
}

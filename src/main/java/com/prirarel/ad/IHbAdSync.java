/*
 * For ads that load and show in one call. It takes the same arguments as IHbAd's load and show
 * plus an extra string map.
 */
package com.prirarel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.Map;

public interface IHbAdSync {

	void loadAndShow(Activity activity, ViewGroup container, String posid, JSONObject param, IHbAdListener listener,
			Map<String, String> extras);
}

/*
 * Both checks share isConnected, which asks ConnectivityManager for the network of one type and
 * reports whether it is connected.
 */
package com.sky;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the mobile data or the Wi-Fi connection is up, from ConnectivityManager.
 */
public class NetworkStateUtil {

	public static boolean isMobileConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isWifiConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	private static boolean isConnected(Context context, int type) {
		// A null context, a missing manager, no network of that type, or any exception all give
		// false.
		if (context == null) {
			return false;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = (cm != null) ? cm.getNetworkInfo(type) : null;
			return (info != null) && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

/*
 * Reads the device's preferred APN from the telephony content provider and exposes its proxy in a
 * normalised form. getPreferredApn queries the preferapn URI. queryApn reads only the first row
 * and closes the cursor. readApn maps that row's columns into an ApnConfig. A failure anywhere in
 * this chain yields null rather than an exception.
 */
package app.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ApnQuery {

	private static final String KEY_NAME = "name";
	private static final String KEY_NUMERIC = "numeric";
	private static final String KEY_MCC = "mcc";
	private static final String KEY_MNC = "mnc";
	private static final String KEY_APN = "apn";
	private static final String KEY_USER = "user";
	private static final String KEY_SERVER = "server";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_PROXY = "proxy";
	private static final String KEY_PORT = "port";
	private static final String KEY_MMSPROXY = "mmsproxy";
	private static final String KEY_MMSPORT = "mmsport";
	private static final String KEY_MMSC = "mmsc";
	private static final String KEY_TYPE = "type";
	private static final String KEY_ID = "_id";
	private static final String KEY_CURRENT = "current";
	private static final String PREFERRED_APN_URI = "content://telephony/carriers/preferapn";

	// 去掉第一段的前导零，例如 010.0.0.172 -> 10.0.0.172
	private static String normalizeAddress(final String value) {
		String result;
		try {
			String[] parts = value.trim().split("\\.");
			result = String.valueOf(Integer.parseInt(parts[0]));
			int index;
			for(index = 1; index < parts.length; ++index) {
				result += "." + parts[index];
			}
			return result;
		}
		catch(Exception e) {
			e.printStackTrace();
			result = "";
		}

		return result;
	}

	public static String getNormalizedProxy(ApnConfig apnConfig) {
		// Returns null when there is no config or StringUtil.isValid rejects the proxy, and an
		// empty string when normalisation fails, so callers can see two different no-proxy values.
		if(apnConfig != null && StringUtil.isValid(apnConfig.proxy)) {
			return ApnQuery.normalizeAddress(apnConfig.proxy);
		}
		return null;
	}

	public static ApnConfig getPreferredApn(Context context) {
		ApnConfig ret;
		try {
			// Any exception thrown by the provider or by reading the row is swallowed and reported
			// as null.
			ret = ApnQuery.queryApn(context, Uri.parse(PREFERRED_APN_URI));
		}
		catch(Exception e) {
			ret = null;
		}

		return ret;
	}

	private static ApnConfig queryApn(Context context, Uri uri) {
		ApnConfig ret = null;
		if(uri != null) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, null, null, null, null);
				if(cursor != null) {
					// Only the first row is read, and an empty cursor gives null. The cursor is
					// closed here on success and in the catch below on failure.
					ret = cursor.moveToFirst() ? ApnQuery.readApn(cursor) : null;
					cursor.close();
					return ret;
				}
			}
			catch(Exception e) {
				// 查询失败时返回已读取的结果
				if(cursor != null) {
					// ret is assigned only after readApn returns, so on any exception it is still
					// null and the method returns null.
					cursor.close();
				}
			}
		}
		return ret;
	}

	private static ApnConfig readApn(Cursor cursor) {
		ApnConfig apn = null;
		if(cursor != null) {
			// _id and current are read as ints and every other column as a string. Any error while
			// reading a column propagates to queryApn's catch.
			apn = new ApnConfig(
					cursor.getInt(cursor.getColumnIndex(ApnQuery.KEY_ID)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_NAME)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_NUMERIC)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_MCC)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_MNC)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_APN)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_USER)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_SERVER)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_PASSWORD)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_PROXY)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_PORT)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_MMSPROXY)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_MMSPORT)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_MMSC)),
					cursor.getString(cursor.getColumnIndex(ApnQuery.KEY_TYPE)),
					cursor.getInt(cursor.getColumnIndex(ApnQuery.KEY_CURRENT)));
			return apn;
		}
		return apn;
	}
}

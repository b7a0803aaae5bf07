/*
 * Persists ad-show records as JSON strings in a private SharedPreferences file, one entry per
 * record, keyed by a hash of its session id and show count. getRecords rebuilds every parsable
 * entry into a SparseArray under that same int key, and removeRecord deletes an entry by
 * recomputing its key. The public methods hold the class lock.
 */
package com.hb.adsdk.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.hb.adsdk.core.AdRecord;
import com.prirarel.Ut;

import org.json.JSONObject;

import java.util.Map;

// 展示记录的本地存储 (SharedPreferences), 上报成功后删除
public class ShowRecordStore {

	private static final String PREFS_NAME = "hb_show_records";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * For example, sessionId "s1" with showCount 2 gives the string "s1#2", and its hashCode is
	 * the key; a null sessionId becomes "null". The key depends only on these two fields, so
	 * removeRecord needs a record carrying the same values it was saved with.
	 */
	private static int keyOf(AdRecord record) {
		return (record.sessionId + "#" + record.showCount).hashCode();
	}

	public static synchronized void saveRecord(Context context, AdRecord record) {
		try {
			JSONObject json = new JSONObject();
			json.put("sessionId", record.sessionId);
			json.put("showCount", record.showCount);
			json.put("adType", record.adType);
			json.put("placementId", record.placementId);
			json.put("adTypeName", record.adTypeName);
			json.put("adSource", record.adSource);
			json.put("sdkVersion", record.sdkVersion);
			json.put("sdkName", record.sdkName);
			// The key is stored as its decimal string. apply writes in the background, so a save
			// returns before the entry is on disk. A JSON error skips the save.
			prefs(context).edit().putString(String.valueOf(keyOf(record)), json.toString()).apply();
		} catch (Exception e) {
			Ut.logE("saveRecord error:" + e.getMessage());
		}
	}

	public static synchronized SparseArray<AdRecord> getRecords(Context context) {
		SparseArray<AdRecord> records = new SparseArray<AdRecord>();
		for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
			try {
				// Every stored value is read as a JSON string. An entry that fails to parse, or
				// whose key isn't an int, is skipped, and the remaining entries are still read.
				JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
				AdRecord record = new AdRecord();
				record.sessionId = json.optString("sessionId", null);
				// optInt gives 0 when showCount is missing.
				record.showCount = json.optInt("showCount");
				record.adType = json.optString("adType", null);
				record.placementId = json.optString("placementId", null);
				record.adTypeName = json.optString("adTypeName", null);
				record.adSource = json.optString("adSource", null);
				record.sdkVersion = json.optString("sdkVersion", null);
				record.sdkName = json.optString("sdkName", null);
				records.put(Integer.parseInt(entry.getKey()), record);
			} catch (Exception e) {
				Ut.logE("getRecords error:" + e.getMessage());
			}
		}
		return records;
	}

	public static synchronized void removeRecord(Context context, AdRecord record) {
		prefs(context).edit().remove(String.valueOf(keyOf(record))).apply();
	}
}

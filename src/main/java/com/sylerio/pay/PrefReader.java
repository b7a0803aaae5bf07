/*
 * Wraps PrefsHelper.read, giving defaultValue only when it yields null; an empty string is
 * returned as stored.
 */
package com.sylerio.pay;

import android.content.Context;

/** SharedPreferences读操作 */

public class PrefReader {

  public static String get(Context context, String prefName, String key, String defaultValue, int version) {
    String value = PrefsHelper.read(context, prefName, key, version);
    return value == null ? defaultValue : value;
  }

}

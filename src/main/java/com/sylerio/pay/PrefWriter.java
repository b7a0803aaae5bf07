/*
 * Writes values as strings into a named SharedPreferences file tagged with a version, through
 * PrefsHelper.write. Each typed overload converts its value by string concatenation, so 3.5 is
 * stored as "3.5" and true as "true", before funnelling into one synchronized commit.
 */
package com.sylerio.pay;

import android.content.Context;

/** SharedPreferences写操作 */

public class PrefWriter {

  public static void put(Context context, String prefName, String key, char value, int version) {
    commit(context, prefName, key, "" + value, version);
  }

  public static void put(Context context, String prefName, String key, double value, int version) {
    commit(context, prefName, key, "" + value, version);
  }

  public static void put(Context context, String prefName, String key, float value, int version) {
    commit(context, prefName, key, "" + value, version);
  }

  public static void put(Context context, String prefName, String key, int value, int version) {
    commit(context, prefName, key, "" + value, version);
  }

  public static void put(Context context, String prefName, String key, long value, int version) {
    commit(context, prefName, key, "" + value, version);
  }

  public static void put(Context context, String prefName, String key, String value, int version) {
    commit(context, prefName, key, value, version);
  }

  public static void put(Context context, String prefName, String key, boolean value, int version) {
    commit(context, prefName, key, "" + value, version);
  }

  /**
   * Stores the empty marker instead of a value, which PrefsHelper.read reports as null, so the key
   * then reads the same as one never written.
   */
  public static void put(Context context, String prefName, String key, int version) {
    commit(context, prefName, key, PrefConstants.EMPTY_VALUE, version);
  }

  /**
   * Null context, null or empty file name or key, and null value are dropped without writing; any
   * exception from the write is swallowed, so a failed write is silent. Being static synchronized,
   * writes through this class run one at a time.
   */
  private static synchronized void commit(Context context, String prefName, String key,
      String value, int version) {
    if (context != null && prefName != null && !"".equals(prefName) && key != null
        && !"".equals(key) && value != null) {
      try {
        PrefsHelper.write(context, prefName, key, value, "" + version);
      } catch (Exception e) {
      }
    }
  }

}

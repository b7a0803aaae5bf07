/*
 * Constants shared by the preference readers and writers: file name, version key, empty marker and
 * current version.
 */
package com.sylerio.pay;

import android.content.Context;

/** SharedPreferences配置参数 */

class PrefConstants {

  static final int MODE_PRIVATE = Context.MODE_PRIVATE;

  static final String ID_KEY = "id";

  /**
   * PrefsHelper.read turns a stored marker into null.
   */
  static final String EMPTY_VALUE = "--";

  static final String CONFIG_NAME = "third_cofig";

  static final int    VERSION_CODE    = 1;

}

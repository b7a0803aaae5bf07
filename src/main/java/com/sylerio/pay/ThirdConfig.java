/*
 * Reads and writes string settings in the third-party config preferences file at the fixed
 * VERSION_CODE, logging each key and value.
 */
package com.sylerio.pay;

import android.content.Context;

/**
 *  第三方配置读写
 */
public class ThirdConfig {

  public static String getValue(Context c, String nodeName, String defaultValue) {
    String value = PrefReader.get(c, PrefConstants.CONFIG_NAME, nodeName, defaultValue, PrefConstants.VERSION_CODE);
    LogUtils.logDebug("get nodeName:"+nodeName+",value:"+value);

    return value;
  }

  public static void setValue(Context c, String nodeName, String value) {
    LogUtils.logDebug("set nodeName:"+nodeName+",value:"+value);
    // Goes through PrefWriter, so a blank key or null value is dropped silently.
    PrefWriter.put(c, PrefConstants.CONFIG_NAME, nodeName, value, PrefConstants.VERSION_CODE);
  }
}

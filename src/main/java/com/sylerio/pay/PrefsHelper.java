/*
 * Reads and writes string entries in a private SharedPreferences file whose stored version id
 * under ID_KEY must match the caller's version for any read to succeed.
 */
package com.sylerio.pay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences帮助类
 */

class PrefsHelper {
  
  static String read(Context c, String prefName, String key, int vc) {
    String result = null;
    
    if (c == null || StringUtils.isBlank(prefName) || StringUtils.isBlank(key)) {
      return result;
    }
    
    SharedPreferences prefs = c.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    
    boolean isgood = false;
    
    try {
      // A file never written has no id, which reads as "0", so it matches only when vc is 0. A
      // non-numeric or non-string id leaves isgood false. PrefWriter stores "1" for VERSION_CODE
      // 1, which reads back only with vc 1.
      isgood = Integer.parseInt(prefs.getString(PrefConstants.ID_KEY, "0")) == vc;
    } catch (NumberFormatException e) {
    } catch (ClassCastException e) {
      
    }
    
    if (isgood) {
      try {
        result = prefs.getString(key, PrefConstants.EMPTY_VALUE);
      } catch (ClassCastException e) {
        result = null;
      }
      
      // The empty marker maps to null, so an absent key and a cleared key look the same to
      // callers.
      if (PrefConstants.EMPTY_VALUE.equals(result)) {
        result = null;
      }
    }
    
    return result;
  }
  static void write(Context c, String prefName, String key, String value, String vc) {
    if (c == null || StringUtils.isBlank(prefName) || StringUtils.isBlank(key) || value == null) {
      return;
    }
    
    SharedPreferences prefs = c.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    
    SharedPreferences.Editor editor = prefs.edit();
    // Every write rewrites the version id together with the value; commit() saves synchronously
    // before returning.
    editor.putString(PrefConstants.ID_KEY , vc);
    editor.putString(key, value);
    editor.commit();
  }

}

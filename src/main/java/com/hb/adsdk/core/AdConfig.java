/*
 * Shared boolean flags and the key under which a custom class name is passed.
 */
package com.hb.adsdk.core;

import com.prirarel.Ut;

public class AdConfig {
    public static final boolean FLAG_ON = true;
    public static final boolean FLAG_OFF = false;
    public static final String CLASS_NAME_KEY = Ut.deCode("");
}

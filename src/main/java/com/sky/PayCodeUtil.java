/*
 * The version is the secondary value of the "gd" pay type entry, or "uk" when PayConfig has none.
 */
package com.sky;

/**
 * 计费代码相关
 */
public class PayCodeUtil {

	/**
	 * 广东移动计费sdk的版本，取marsconfig中gd的版本
	 */
	public static String getSdkVersion() {
		StringPair gd = PayConfig.findPayType("gd");
		return gd != null ? gd.secondary : "uk";
	}
}

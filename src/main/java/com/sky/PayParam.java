/*
 * Holds the appid and appkey that PayConfig.getPayParam reads for one library.
 */
package com.sky;

/**
 * 支付参数
 *
 */
public class PayParam {
	public String appId = null;
	public String appKey = null;
}

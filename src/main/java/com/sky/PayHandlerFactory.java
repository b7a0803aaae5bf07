/*
 * Maps a pay type's primary name, with exact case, to a new PayChannel on each call. "mssdk" gets
 * NoopPayChannel, any unlisted name gets NonePayChannel, and a null type gives null.
 */
package com.sky;

/**
 * 支付工厂类
 *
 */
public class PayHandlerFactory {

	public static PayChannel create(StringPair payType) {
		if (payType != null) {
			if ("mm".equals(payType.primary)) {
				return new MmPayChannel();
			} else if ("gd".equals(payType.primary)) {
				return new GdPayChannel();
			} else if ("lt".equals(payType.primary)) {
				return new LtPayChannel();
			} else if ("dx".equals(payType.primary)) {
				return new DxPayChannel();
			} else if ("mango".equals(payType.primary)) {
				return new MangoPayChannel();
			} else if ("third".equals(payType.primary)) {
				return new ThirdPayChannel();
			} else if ("mssdk".equals(payType.primary)) {
				return new NoopPayChannel();
			} else {
				return new NonePayChannel();
			}
		}
		return null;
	}
}

/*
 * Receives one MtCode per payment, mapped by MtPay.pay from the success, fail or cancel callback.
 */
package com.mt.util;

/**
 * 支付结果回调
 */
public interface MtPayCallback {
	void callback(MtCode mtCode);
}

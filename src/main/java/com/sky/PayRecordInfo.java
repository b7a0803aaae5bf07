/*
 * Per-SDK charge tally. count and totalPrice start at 0, and nothing in this class changes them.
 */
package com.sky;

/**
 * 支付sdk的计费记录：次数和总金额
 */
public class PayRecordInfo {
	private final String sdkName;
	private int count;
	private int totalPrice;

	public PayRecordInfo(String sdkName) {
		this.sdkName = sdkName;
	}

	public String getSdkName() {
		return sdkName;
	}

	public int getCount() {
		return count;
	}

	public int getTotalPrice() {
		return totalPrice;
	}
}

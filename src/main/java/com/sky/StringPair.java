/*
 * A plain mutable holder; both fields start null, and the one-argument constructor sets only
 * primary.
 */
package com.sky;

/**
 * 支付类型：名称和版本
 */
public class StringPair {
	public String primary;
	public String secondary;

	public StringPair() {
	}

	public StringPair(String primary) {
		this.primary = primary;
	}
}

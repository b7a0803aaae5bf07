/*
 * Maps the labels OPPO, VIVO and HUAWEI to constants; fromLabel compares them case-sensitively and
 * returns UNKONW for any other string, null included.
 */
package com.sylerio.pay;

/** OPPO VIVO 华为 */
public enum ChannelType {
	/** OPPO */
	OPPO("OPPO"),

	/** VIVO */
	VIVO("VIVO"),

	/** 华为 */
	HUAWEI("HUAWEI"),

	/** 未知 */
	UNKONW("uk");

	ChannelType(String label) {
		this.label = label;

	}

	private String label;

	public String getLabel() {
		return label;
	}
	/** 由标签解析成表示的类型 */
	public static ChannelType fromLabel(String label) {
		if (OPPO.getLabel().equals(label)) {
			return OPPO;
		} else if (VIVO.getLabel().equals(label)) {
			return VIVO;
		} else if (HUAWEI.getLabel().equals(label)) {
			return HUAWEI;
		}
		return UNKONW;
	}
}

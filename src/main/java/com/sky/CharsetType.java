/*
 * Charset names for file reads; toString returns the name, so UTF8 prints as "UTF-8".
 */
package com.sky;

/**
 * 读取文件使用的字符集
 */
public enum CharsetType {
	UTF8("UTF-8");

	private final String charsetName;

	CharsetType(String charsetName) {
		this.charsetName = charsetName;
	}

	@Override
	public String toString() {
		return charsetName;
	}
}

/*
 * Immutable pair built by MtPay.getRealNameInfo from the "isRealName" and "age" bundle values.
 */
package com.mt.util;

/**
 * 实名信息：是否已实名和年龄
 */
public class MtRealNameBean {
	private final boolean realName;
	private final int age;

	public MtRealNameBean(boolean realName, int age) {
		this.realName = realName;
		this.age = age;
	}

	public boolean isRealName() {
		return realName;
	}

	public int getAge() {
		return age;
	}
}

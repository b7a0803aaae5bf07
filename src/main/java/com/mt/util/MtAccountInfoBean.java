/*
 * Immutable holder of the account text from a successful channel login. It can be null when the
 * login message carried no object.
 */
package com.mt.util;

/**
 * 渠道登录成功后返回的账号信息
 */
public class MtAccountInfoBean {
	private final String accountInfo;

	public MtAccountInfoBean(String accountInfo) {
		this.accountInfo = accountInfo;
	}

	public String getAccountInfo() {
		return accountInfo;
	}
}

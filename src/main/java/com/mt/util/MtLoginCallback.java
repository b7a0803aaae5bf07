/*
 * MtPay.login calls this on the main thread; the account bean is set only with LOGIN_SUCCESS.
 */
package com.mt.util;

/**
 * 登录结果回调，未登录时账号信息为null
 */
public interface MtLoginCallback {
	void callback(MtCode mtCode, MtAccountInfoBean mtAccountInfoBean);
}

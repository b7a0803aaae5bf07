/*
 * Immutable result code plus message passed to the game's callbacks. Pay codes are 0 to 2 and
 * login codes are 10 and 11, so the two groups never overlap.
 */
package com.mt.util;

/**
 * 返回给游戏的结果码和说明
 */
public class MtCode {
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAIL = 1;
	public static final int PAY_CANCEL = 2;
	public static final int LOGIN_SUCCESS = 10;
	public static final int LOGIN_FAIL = 11;

	private final int code;
	private final String msg;

	public MtCode(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}

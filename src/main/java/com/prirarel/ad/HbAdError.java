/*
 * Ad failure code and message. The one-argument constructor uses code -1, and toString shows both
 * fields.
 */
package com.prirarel.ad;

public class HbAdError {

	private int code;
	private String msg;

	public HbAdError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public HbAdError(String msg) {
		this(-1, msg);
	}

	@Override
	public String toString() {
		return "HbAdError{code=" + code + ", msg=" + msg + "}";
	}
}

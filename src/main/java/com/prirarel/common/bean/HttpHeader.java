package com.prirarel.common.bean;

import com.sylerio.pay.Header;

// 与 com.sylerio.pay.Header 同形: 沿用其 name/value
public class HttpHeader extends Header {

	public HttpHeader(String name, String value) {
		super(name, value);
	}
}

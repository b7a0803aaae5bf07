/*
 * Plain result of an HTTP call: the body text, the exception if any, and the status code.
 */
package com.prirarel.common.bean;

public class HttpResult {

	public String result;

	public Exception excep;

	public int statuCode;
}

package com.sylerio.pay;

/** 服务器结果的监听器 */
public interface ResultListener {
	/**
	 * 服务器的响应结果回调方法
	 * 
	 * @param result 服务器响应字符串结果
	 */
	void onResult(String result);
}

package com.sylerio.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的Http操作工具，轻量级<br>
 *
 */
public class HttpUtils {
	
	/**
	 * 简单的get访问<br>
	 * 
	 * @param url url
	 * @param connectTimeoutMillis HttpConnection的连接超时
	 * @param readTimeoutMillis HttpConnection的读超时
	 * @param cb 回调
	 */
	public static void getRequestWithTimeouts(String url, int connectTimeoutMillis, int readTimeoutMillis, ResponseCallback cb) {
		getWithHeadersAndTimeouts(url, null, connectTimeoutMillis, readTimeoutMillis, cb);
	}
	
	/**
	 * 简单的get访问<br>
	 * cb回调在子线程中，所以要改变ui，需要handler<br>
	 * 或者调用方法的本身已经是在主线程<br>
	 * HttpURLConnection的连接时间和读时间均为5s<br>
	 * 
	 * @param url
	 * @param cb 回调
	 */
	public static void getRequest(String url, ResponseCallback cb) {
		getWithHeadersAndTimeouts(url, null, 5000, 5000, cb);
	}
	
	/**
	 * 简单的post访问<br>
	 * @param url url
	 * @param data 请求数据
	 * @param connectTimeoutMillis HttpConnection的连接超时
	 * @param readTimeoutMillis HttpConnection的读超时
	 * @param cb 回调
	 */
	public static void postRequestWithTimeouts(String url, String data, int connectTimeoutMillis, int readTimeoutMillis, ResponseCallback cb) {
		startPost(url, data, null, connectTimeoutMillis, readTimeoutMillis, false, cb);
	}

    /**
     * 简单的post访问，会打印url、请求数据和响应数据<br>
     * @param url url
     * @param data 请求数据
     * @param connectTimeoutMillis HttpConnection的连接超时
     * @param readTimeoutMillis HttpConnection的读超时
     * @param debugMode 调试标记（未使用）
     * @param cb 回调
     */
    public static void postWithLogging(String url, String data, int connectTimeoutMillis, int readTimeoutMillis, boolean debugMode, ResponseCallback cb) {
        LogUtils.logDebug("url:" + url);
        LogUtils.logDebug("data:" + data);
        List<Header> headers = new ArrayList<Header>();
        ResponseCallback newCb = new LoggingCallback(cb);
        startPost(url, data, headers, connectTimeoutMillis, readTimeoutMillis, debugMode, newCb);
    }
	
	/**
	 * 简单的post访问<br>
	 * 回调在一个线程内<br>
	 * HttpURLConnection的连接时间和读时间均为10s<br>
	 * @param url url
	 * @param data 请求数据
	 * @param cb 回调
	 */
	public static void postRequest(String url, String data, ResponseCallback cb) {
		startPost(url, data, null, 10000, 10000, false, cb);
	}
	
	private static void startPost(String url, String data, List<Header> headers, int connectTimeout, int readTimeout, boolean logRequestAndResponse, ResponseCallback cb) {
		if (url != null) {
			Thread t = new PostTask(url, connectTimeout, readTimeout, headers, data, cb);
			t.start();
		}
	}
	
	/**
	 * 简单的post访问<br>
	 * 回调在一个线程内<br>
	 * HttpURLConnection的连接时间和读时间均为10s<br>
	 * @param url url
	 * @param data 请求数据
	 * @param headers http必要的header字段
	 * @param cb 回调
	 */
	public static void postWithHeaders(String url, String data, List<Header> headers, ResponseCallback cb) {
		startPost(url, data, headers, 10000, 10000, false, cb);
	}

    /**
     * 简单的post访问<br>
     * 回调在一个线程内<br>
     * HttpURLConnection的连接时间和读时间均为30s<br>
     * @param url url
     * @param data 请求数据
     * @param debugMode 调试标记（未使用）
     * @param cb 回调
     */
    public static void postWithLogFlag(String url, String data, boolean debugMode, ResponseCallback cb) {
        postWithLogging(url, data, 30000, 30000, debugMode, cb);
    }
	
	public static void getWithHeadersAndTimeouts(String url, List<Header> headers, int connectTimeoutMillis, int readTimeoutMillis, ResponseCallback cb) {
		if (url != null) {
			Thread t = new Thread(new GetTask(url, connectTimeoutMillis, readTimeoutMillis, headers, cb));
			t.start();
		}
	}
	
	public static void getWithHeaders(String url, List<Header> headers, ResponseCallback cb) {
		getWithHeadersAndTimeouts(url, headers, 5000, 5000, cb);
	}
	
	public static void postWithTimeouts(String url, String data, int connectTimeoutMillis, int readTimeoutMillis, ResponseCallback cb) {
	    postWithLogging(url, data, connectTimeoutMillis, readTimeoutMillis, false, cb);
	}

}

/*
 * Builds WML-oriented request headers and sends them through HttpExecutor, with no encoding or
 * decoding of bodies; the HttpResult is returned untouched. The convenience methods apply a 10 s
 * connect limit and a 20 s read limit. GET sends only Accept and Accept-Charset. POST also sends
 * ec: n, plus a JSON Content-Type and a charset header when the body is non-empty.
 */
package app.helper;

import android.content.Context;

import com.prirarel.common.bean.HttpHeader;
import com.prirarel.common.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class PlainHttpHelper {

	/**
	 * Package-private, so other classes in app.helper can reuse these constants.
	 */
	final static int CONNECT_TIMEOUT = 10000;
	final static int READ_TIMEOUT = 20000;
	final static String HEADER_ACCEPT = "Accept";
	final static String ACCEPT_WML = "text/vnd.wap.wml, */*";
	final static String HEADER_ACCEPT_CHARSET = "Accept-Charset";
	final static String ACCEPT_CHARSET_VALUE = "gbk, utf-8, iso-8859-1";
	final static String CHARSET_KEY = "charset";
	final static String CHARSET_UTF8 = "utf-8";
	final static String HEADER_CONTENT_TYPE = "Content-Type";
	final static String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
	final static String HEADER_EC = "ec";
	final static String EC_VALUE = "n";
	
	public static HttpResult fetchWml(Context context, String url){
		return fetchWmlWithTimeout(context, url, CONNECT_TIMEOUT, READ_TIMEOUT);
	}
	
	public static HttpResult fetchWmlWithTimeout(Context context, String url, int connectTimeout, int readTimeout){
		List<HttpHeader> headers = new ArrayList<HttpHeader>();
		headers.add(new HttpHeader(HEADER_ACCEPT, ACCEPT_WML));
		headers.add(new HttpHeader(HEADER_ACCEPT_CHARSET, ACCEPT_CHARSET_VALUE));
		// Forward pages are followed inside executeGet, so the returned body may come from a later
		// URL.
		return HttpExecutor.executeGet(context, url, headers, connectTimeout, readTimeout);
	}
	
	public static HttpResult postWml(Context context, String url, String postData){
		return postWmlWithTimeout(context, url, postData, CONNECT_TIMEOUT, READ_TIMEOUT);
	}
	
	public static HttpResult postWmlWithTimeout(Context context, String url, String postData, int connectTimeout, int readTimeout){
		// 设置请求头
		List<HttpHeader> headers = new ArrayList<HttpHeader>();
		headers.add(new HttpHeader(HEADER_ACCEPT, ACCEPT_WML));
		headers.add(new HttpHeader(HEADER_ACCEPT_CHARSET, ACCEPT_CHARSET_VALUE));
		headers.add(new HttpHeader(HEADER_EC, EC_VALUE));
		 
		// With a null or empty body only the three base headers are sent, and executePost writes
		// nothing.
		if (!StringUtil.isEmpty(postData)) {
			headers.add(new HttpHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON));
			headers.add(new HttpHeader(CHARSET_KEY, CHARSET_UTF8));
		}
		return HttpExecutor.executePost(context, url, postData, headers, connectTimeout, readTimeout);
	}
}

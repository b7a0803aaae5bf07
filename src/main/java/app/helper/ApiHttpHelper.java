/*
 * Builds fixed header sets for GET and POST calls, hands them to HttpExecutor and wraps each
 * exchange with codec steps. The entry points without timeouts delegate to the WithTimeout
 * variants, using a 10 s connect limit and a 20 s read limit. Those variants build the headers and
 * call one of two private executors. On the GET path the response body goes through
 * ResultCodec.decode. On the POST path the request body goes through TextCodec.encode and the
 * response body through TextCodec.decode. No state is kept between calls.
 */
package app.helper;

import android.content.Context;

import com.prirarel.common.bean.HttpHeader;
import com.prirarel.common.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class ApiHttpHelper {

	/**
	 * Millisecond values for HttpURLConnection.setConnectTimeout and setReadTimeout, so 10000 is
	 * 10 seconds and 20000 is 20 seconds.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;
	private static final String HEADER_ACCEPT = "Accept";
	private static final String ACCEPT_WML = "text/vnd.wap.wml, */*";
	private static final String HEADER_ACCEPT_CHARSET = "Accept-Charset";
	private static final String ACCEPT_CHARSET_VALUE = "gbk, utf-8, iso-8859-1";
	private static final String CHARSET_KEY = "charset";
	private static final String CHARSET_UTF8 = "utf-8";
	private static final String HEADER_CONTENT_TYPE = "Content-Type";
	private static final String CONTENT_TYPE_HTML = "html/text;charset=utf-8";
	/**
	 * Sent as an extra request header on every GET and POST built here, which PlainHttpHelper does
	 * not send.
	 */
	private static final String HEADER_APIVER = "apiver";
	private static final String APIVER_VALUE = "3";

	public static HttpResult fetchHtml(Context context, String url) {
		return ApiHttpHelper.fetchHtmlWithTimeout(context, url, ApiHttpHelper.CONNECT_TIMEOUT, ApiHttpHelper.READ_TIMEOUT);
	}

	public static HttpResult fetchHtmlWithTimeout(Context context, String url, int connectTimeout, int readTimeout) {
		List<HttpHeader> headers = new ArrayList<HttpHeader>();
		headers.add(new HttpHeader(ApiHttpHelper.HEADER_ACCEPT, ApiHttpHelper.ACCEPT_WML));
		headers.add(new HttpHeader(ApiHttpHelper.HEADER_ACCEPT_CHARSET, ApiHttpHelper.ACCEPT_CHARSET_VALUE));
		headers.add(new HttpHeader(ApiHttpHelper.HEADER_APIVER, ApiHttpHelper.APIVER_VALUE));
		return ApiHttpHelper.executeDecodedGet(context, url, headers, connectTimeout, readTimeout);
	}

	public static HttpResult postHtml(Context context, String url, String postData) {
		return ApiHttpHelper.postHtmlWithTimeout(context, url, postData, ApiHttpHelper.CONNECT_TIMEOUT, ApiHttpHelper.READ_TIMEOUT);
	}

	public static HttpResult postHtmlWithTimeout(Context context, String url, String postData, int connectTimeout, int readTimeout) {
		List<HttpHeader> headers = new ArrayList<HttpHeader>();
		headers.add(new HttpHeader(ApiHttpHelper.HEADER_ACCEPT, ApiHttpHelper.ACCEPT_WML));
		headers.add(new HttpHeader(ApiHttpHelper.HEADER_ACCEPT_CHARSET, ApiHttpHelper.ACCEPT_CHARSET_VALUE));
		headers.add(new HttpHeader(ApiHttpHelper.HEADER_APIVER, ApiHttpHelper.APIVER_VALUE));

		// Content-Type and a separate charset header are added only when there is a body, so a
		// null or empty postData sends just the three base headers.
		if(!StringUtil.isEmpty(postData)) {
			headers.add(new HttpHeader(ApiHttpHelper.HEADER_CONTENT_TYPE, ApiHttpHelper.CONTENT_TYPE_HTML));
			headers.add(new HttpHeader(ApiHttpHelper.CHARSET_KEY, ApiHttpHelper.CHARSET_UTF8));
		}

		return ApiHttpHelper.executeEncodedPost(context, url, postData, headers, connectTimeout, readTimeout);
	}

	private static HttpResult executeEncodedPost(Context context, String url, String postData, List<HttpHeader> headers, int connectTimeout,
			int readTimeout) {
		// A null or empty body is passed through unchanged, so only non-empty data reaches the
		// encoder.
		String encodedPostData = postData;
		if(!StringUtil.isEmpty(postData)) {
			encodedPostData = TextCodec.encode(postData);
		}
		HttpResult result = HttpExecutor.executePost(context, url, encodedPostData, headers, connectTimeout, readTimeout);
		// HttpExecutor returns an object in every case, but its result is left null when the
		// status is not 200 or the request failed; decoding is then skipped and the status or
		// exception is returned as is.
		if(result != null && !StringUtil.isEmpty(result.result)) {
			result.result = TextCodec.decode(result.result);
		}
		return result;
	}

	private static HttpResult executeDecodedGet(Context context, String url, List<HttpHeader> headers, int connectTimeout, int readTimeout) {
		HttpResult result = HttpExecutor.executeGet(context, url, headers, connectTimeout, readTimeout);
		if(result != null && !StringUtil.isEmpty(result.result)) {
			// Any WML forward is followed inside executeGet first, so only the final page reaches
			// the decoder, and GET uses a different decoder than POST responses.
			result.result = ResultCodec.decode(result.result);
		}
		return result;
	}
}

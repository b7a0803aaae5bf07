/*
 * Performs the HTTP exchanges over HttpURLConnection for both helper classes and turns each into
 * an HttpResult holding the status code, the body text or the caught exception. executePost and
 * executeGet validate the URL, apply the timeouts and the caller's headers, and read the body only
 * on HTTP 200. They use readBody when the server declares gzip Content-Encoding and
 * readBodyDecoded otherwise; both decode text with the charset taken from Content-Type. executeGet
 * also scans a WML page for an onenterforward go href and calls itself again on that URL, bounded
 * by a per-thread counter. Errors do not escape either public method; they are stored in the excep
 * field.
 */
package app.helper;

import android.content.Context;

import com.prirarel.common.bean.HttpHeader;
import com.prirarel.common.bean.HttpResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class HttpExecutor {

	/**
	 * executeGet looks for this marker, then for GO_HREF_PREFIX after it, to find a WML page that
	 * forwards on entry.
	 */
	private static final String WML_ONENTER_MARKER = "onenterforward\">";
	private static final String GO_HREF_PREFIX = "<go href=\"";
	private static final String CHARSET_KEY = "charset";
	private static final String CHARSET_UTF8 = "utf-8";
	private static final String CHARSET_LATIN1 = "ISO-8859-1";
	private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
	private static final String ENCODING_GZIP = "gzip";
	// 本线程已跟随的WML重定向次数，重定向循环时到上限即停止
	private static final ThreadLocal<Integer> REDIRECT_COUNT = new ThreadLocal<Integer>();
	private static final int MAX_REDIRECTS = 5;

	public static HttpResult executePost(final Context context, final String url, final String postData,
			final List<HttpHeader> headers, final int connectTimeout, final int readTimeout) {
		// With a null context no request is made, and the new object comes back with neither
		// result nor excep set.
		HttpResult httpResult = new HttpResult();
		String restContent = null;

		if(StringUtil.isEmpty(url) || !UrlValidator.isValidUrl(url)) {
			// A failed validation is reported through excep rather than thrown.
			httpResult.excep = new Exception("url is invalid,url must start with http://");
		}
		else if(context != null) {
			HttpURLConnection urlConn = null;
			try {
				URL actionTemp = new URL(url);
				urlConn = (HttpURLConnection)actionTemp.openConnection();
				urlConn.setConnectTimeout(connectTimeout);
				urlConn.setReadTimeout(readTimeout);
				urlConn.setDoInput(true);
				urlConn.setDoOutput(true);
				urlConn.setRequestMethod("POST");
				urlConn.setUseCaches(false);
				// This default is set before the caller's headers, so a header named charset in
				// the list replaces it through setRequestProperty.
				urlConn.setRequestProperty(CHARSET_KEY, CHARSET_UTF8);

				// 设置网络headers
				if(headers != null && headers.size() > 0) {
					for(HttpHeader header : headers) {
						if(!StringUtil.isEmpty(header.name)) {
							urlConn.setRequestProperty(header.name, header.value);
						}
					}
				}

				// The body is written only when it is non-empty, and always as UTF-8 bytes
				// whatever charset header was sent.
				if(!StringUtil.isEmpty(postData)) {
					OutputStream outHip = urlConn.getOutputStream();
					byte[] reqContentByte = postData.getBytes(CHARSET_UTF8);
					outHip.write(reqContentByte);
					outHip.flush();
					outHip.close();
				}

				httpResult.statuCode = urlConn.getResponseCode();
				// Any status other than 200 leaves result null, and the caller sees only
				// statuCode.
				if(httpResult.statuCode == HttpURLConnection.HTTP_OK) {
					// gzip压缩处理
					if(isGzipEncoded(urlConn)) {
						// A declared gzip body is always decompressed. Without that header,
						// readBodyDecoded still sniffs the stream for gzip bytes.
						restContent = readBody(urlConn);
					}
					else {
						restContent = readBodyDecoded(urlConn);
					}
				}
				httpResult.result = restContent;
			}
			catch(Exception exx) {
				httpResult.excep = exx;
			}
			finally {
				if(urlConn != null) {
					// Runs on every path, including after an exception, so the connection is
					// released each time.
					urlConn.disconnect();
				}
			}
		}
		return httpResult;
	}

	public static HttpResult executeGet(final Context context, final String url, final List<HttpHeader> headers,
			final int connectTimeout, final int readTimeout) {
		HttpResult httpResult = new HttpResult();
		String restContent = null;

		if(StringUtil.isEmpty(url) || !UrlValidator.isValidUrl(url)) {
			httpResult.excep = new Exception("url is invalid,url must start with http://");
		}
		else if(context != null) {
			URL actionTemp = null;
			HttpURLConnection urlConn = null;
			try {
				actionTemp = new URL(url);
				urlConn = (HttpURLConnection)actionTemp.openConnection();
				urlConn.setConnectTimeout(connectTimeout);
				urlConn.setReadTimeout(readTimeout);
				urlConn.setUseCaches(false);
				urlConn.setDoInput(true);
				// GET sends no body, so output is disabled and, unlike executePost, no default
				// charset property is set.
				urlConn.setDoOutput(false);
				urlConn.setRequestMethod("GET");

				// 设置网络headers
				if(headers != null && headers.size() > 0) {
					for(HttpHeader header : headers) {
						if(!StringUtil.isEmpty(header.name)) {
							urlConn.setRequestProperty(header.name, header.value);
						}
					}
				}

				httpResult.statuCode = urlConn.getResponseCode();
				if(httpResult.statuCode == HttpURLConnection.HTTP_OK) {
					// gzip压缩处理
					if(isGzipEncoded(urlConn)) {
						restContent = readBody(urlConn);
					}
					else {
						restContent = readBodyDecoded(urlConn);
					}
					// The body is stored before the forward check, so if no URL is found or the
					// limit is reached, this page itself is returned.
					httpResult.result = restContent;
					// 处理重定向url
					if(-1 < httpResult.result.indexOf(WML_ONENTER_MARKER)) {
						// redirects is null in the outermost call and counts nested follows
						// otherwise. With MAX_REDIRECTS at 5 the count runs null, 1, 2, 3, 4, 5,
						// so five forwards are followed, and the call that reads 5 returns its own
						// page even if that page forwards again.
						String redirectUrl = extractRedirectUrl(httpResult.result);
						Integer redirects = REDIRECT_COUNT.get();
						if(!StringUtil.isEmpty(redirectUrl) && (redirects == null || redirects < MAX_REDIRECTS)) {
							urlConn.disconnect();
							// The counter is raised before recursing and restored in the finally,
							// so the outermost call puts it back to null and a later top-level
							// request on the same thread starts fresh.
							REDIRECT_COUNT.set(redirects == null ? 1 : redirects + 1);
							// 结果值赋值
							try {
								// The href comes from markup, so &amp; entities are turned back
								// into & before the request. The same headers and timeouts are
								// reused, and the nested result, with any exception it caught,
								// replaces this one entirely.
								httpResult = executeGet(context, redirectUrl.replace("&amp;", "&"), headers, connectTimeout, readTimeout);
							} finally {
								REDIRECT_COUNT.set(redirects);
							}
						}
					}
				}
			}
			catch(Exception exx) {
				httpResult.excep = exx;
			}
			finally {
				if(urlConn != null) {
					urlConn.disconnect();
				}
			}
		}
		return httpResult;
	}

	private static String extractRedirectUrl(final String masterContent) {
		String redirectUrl = null;
		if(!StringUtil.isEmpty(masterContent)) {
			int idx = masterContent.indexOf(WML_ONENTER_MARKER);
			if(idx > -1) {
				// 获取开始结束的字符位置
				int startLindex = idx + WML_ONENTER_MARKER.length();
				int startUrlIdx = GO_HREF_PREFIX.length();

				int startPos = masterContent.indexOf(GO_HREF_PREFIX, startLindex);
				if(-1 != startPos) {
					int startUrlPos = startPos + startUrlIdx;
					int endUrlpos = masterContent.indexOf("\">", startUrlPos);
					redirectUrl = masterContent.substring(startUrlPos, endUrlpos);
				}
			}
		}

		return redirectUrl;
	}

	// charset of the Content-Type header, if none then default encode ISO-8859-1
	private static String contentCharset(final URLConnection connection) {
		String type = connection.getContentType();
		// For text/html; Charset=UTF-8; x=y, the lowercased copy locates charset=. The original
		// text is then cut after those 8 characters and split at the next semicolon, giving UTF-8
		// with its case kept. A missing Content-Type, or one without charset=, falls back to
		// ISO-8859-1.
		int charsetIdx = (type == null) ? -1 : type.toLowerCase().indexOf(CHARSET_KEY + "=");
		return (charsetIdx == -1) ? CHARSET_LATIN1 : type.substring(charsetIdx + CHARSET_KEY.length() + 1).split(";")[0].trim();
	}

	private static String readBody(final URLConnection connection) throws IOException {
		String body = null;
		InputStream is = null;
		GZIPInputStream gis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		if(connection != null) {
			// Treats the whole stream as gzip; a body without a gzip header makes the
			// GZIPInputStream constructor throw an IOException, which is logged and rethrown to
			// the executor's catch.
			String charset = contentCharset(connection);
			try {
				is = connection.getInputStream();
				gis = new GZIPInputStream(is);
				isr = new InputStreamReader(gis, charset);
				br = new BufferedReader(isr);
				final StringBuilder buffer = new StringBuilder();
				char[] text = new char[1024];
				int count;
				while((count = br.read(text)) != -1) {
					buffer.append(text, 0, count);
				}
				body = buffer.toString();
			}
			catch(IOException e) {
				e.printStackTrace();
				throw e;
			}
			finally {
				FileUtil.closeQuietly(br);
				FileUtil.closeQuietly(isr);
				FileUtil.closeQuietly(gis);
				FileUtil.closeQuietly(is);
			}
		}
		return body;
	}

	private static String readBodyDecoded(final URLConnection connection) throws IOException {
		String body = null;
		InputStream is = null;
		InputStream gis = null;
		Reader isr = null;
		BufferedReader br = null;
		if(connection != null) {
			String charset = contentCharset(connection);
			try {
				is = connection.getInputStream();
				// 检测gzip头，只有报文gzip压缩时才解压
				BufferedInputStream bifs = new BufferedInputStream(is);
				byte[] by = new byte[2];
				// mark(2) followed by reset peeks at the two header bytes and leaves them in the
				// buffer, so the reader that follows still sees the whole body.
				bifs.mark(2);
				int read = bifs.read(by);
				bifs.reset();
				// The bytes are combined little-endian: 0x1f then 0x8b gives 0x1f | 0x8b00 =
				// 0x8b1f, the standard gzip magic number. A one-byte body leaves by[1] at 0, and
				// an empty body returns -1, so both are read as plain text.
				if(read != -1 && ((by[0] & 0xff) | ((by[1] & 0xff) << 8)) == 0x8b1f) {
					gis = new GZIPInputStream(bifs);
					isr = new InputStreamReader(gis, charset);
				}
				else {
					isr = new InputStreamReader(bifs, charset);
				}
				br = new BufferedReader(isr);
				final StringBuilder buffer = new StringBuilder();
				char[] text = new char[1024];
				int count;
				while((count = br.read(text)) != -1) {
					buffer.append(text, 0, count);
				}
				body = buffer.toString();
			}
			catch(IOException e) {
				e.printStackTrace();
				throw e;
			}
			finally {
				FileUtil.closeQuietly(br);
				FileUtil.closeQuietly(isr);
				FileUtil.closeQuietly(gis);
				FileUtil.closeQuietly(is);
			}
		}
		return body;
	}

	private static List<String> getHeaderValues(final URLConnection connection, final String key) {
		// Returns the header map's entry for key, or null when connection is null or the map has
		// no such entry.
		return (connection != null) ? connection.getHeaderFields().get(key) : null;
	}

	private static boolean containsValue(final List<String> values, final String value) {
		// Matching is exact and case-sensitive, so values such as GZIP or "gzip, deflate" do not
		// count. A null or empty list or value gives false.
		if(values == null || values.size() == 0 || StringUtil.isEmpty(value)) {
			return false;
		}
		if(values.size() > 0) {
			for(String temp : values) {
				if(temp.equals(value)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isGzipEncoded(final URLConnection connection) {
		// Only this header decides whether readBody or readBodyDecoded handles a 200 response.
		return containsValue(getHeaderValues(connection, HEADER_CONTENT_ENCODING), ENCODING_GZIP);
	}
}

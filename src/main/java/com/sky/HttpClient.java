/*
 * Sends SDK requests to the billing server and returns the reply through a wrapping callback.
 * request decides whether to encrypt, and getUrl builds the path from the request's first key.
 * HttpUtils then posts the body with the given timeouts. DecryptCallback decrypts the reply before
 * the caller's listener sees it.
 */
package com.sky;

import com.mt.util.common.LogUtil;
import com.sylerio.pay.Constants;
import com.sylerio.pay.HttpUtils;
import com.sylerio.pay.ResponseCallback;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费服务器请求：POST到 服务器地址/api/请求名，请求名是数据json的第一个key(如control、offlinePay)。
 * 有密钥时请求体和响应体都用RC4Cipher加密成十六进制文本，地址带上isencrypt=1。
 * 服务器地址取系统属性mt.pay.server。
 */
public class HttpClient {
	static String getUrl(String data, boolean encrypt) {
		String name = "";
		try {
			// Only the first key is used. Data that is not JSON, or is empty JSON, leaves name as
			// "", so the URL ends in "/api/".
			Iterator keys = new JSONObject(data).keys();
			if (keys.hasNext()) {
				name = (String) keys.next();
			}
		} catch (JSONException e) {
			LogUtil.e("请求数据不是json...");
		}
		// For data {"control":{...}} with the property unset, this gives Constants.SERVER_URL +
		// "/api/control".
		String url = System.getProperty("mt.pay.server", Constants.SERVER_URL) + "/api/" + name;
		return encrypt ? url + "?" + Config.isEncryptKey + "=1" : url;
	}

	/**
	 * 在子线程中请求并回调，没有响应时回调空字符串
	 */
	public static void request(String key, String data, int connectTimeout, int readTimeout, ResponseCallback listener) {
		// Encryption needs both the global Config.encryptEnabled flag and a non-blank key.
		// DataCenter passes null, so its control requests go out as plain text.
		boolean encrypt = Config.encryptEnabled && !StringUtil.isBlank(key);
		String url = getUrl(data, encrypt);
		String body = encrypt ? RC4Cipher.encryptToHex(data, key) : data;
		LogUtil.i("请求计费服务器:" + url);
		HttpUtils.postRequestWithTimeouts(url, body, connectTimeout, readTimeout, new DecryptCallback(key, encrypt, listener));
	}

	static final class DecryptCallback implements ResponseCallback {
		final String key;
		final boolean encrypt;
		final ResponseCallback listener;

		DecryptCallback(String key, boolean encrypt, ResponseCallback listener) {
			this.key = key;
			this.encrypt = encrypt;
			this.listener = listener;
		}

		@Override
		public void onResponse(String resp) {
			// The reply is trimmed before decryption; a blank reply is passed on as is.
			String result = encrypt && !StringUtil.isBlank(resp) ? RC4Cipher.decrypt(resp.trim(), key) : resp;
			// With a null listener the reply is dropped.
			if (listener != null) {
				listener.onResponse(result);
			}
		}
	}
}

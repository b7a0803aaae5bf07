/*
 * Gathers static helpers for payment: reading pay-point pricing and the appid from the bundled
 * config asset, building order objects and order JSON, forming server URLs, submitting orders over
 * HTTP, and posting Handler messages whose what codes tell receivers which kind of event occurred.
 * Pricing lookups go through the shared static BoundedCache, so repeated queries for a pay code
 * skip the JSON parse until that entry is evicted. Replies to submitOrder reach the caller's
 * ResultListener through ResultDispatcher on the UI thread.
 */
package com.sylerio.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ThirdPay;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayApi {
	public static final String KEY_PAY_CODE = "payCode";
	public static final String KEY_ORDER_ID = "orderId";
	public static final String KEY_PRODUCE_NAME = "produceName";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_PRICE = "price";
	public static final String KEY_CP_PARAM = "cpParam";
	public static final String KEY_TIME = "time";
	public static final String KEY_RLT = "rlt";
	public static final String KEY_MY_PAY_CODE = "myPayCode";
	public static final String KEY_APPID = "appid";
	/**
	 * Five slots, filled in order with pay type, appid, myPayCode, channel ID and package name by
	 * getOrderUrl and getSecureApiUrl.
	 */
	public static final String URL_FORMAT_HTTP = "http://pay.example/api/%s/%s/%s/%s/%s";
	public static final String URL_FORMAT_HTTPS = "https://pay.example/api/%s/%s/%s/%s/%s";
	/**
	 * Shared by all loadPayInfo calls; the default constructor caps it at five pay codes.
	 */
	public static BoundedCache cache = new BoundedCache();
	private static final String CONFIG_KEY = "marsiap";
	private static final String CHARSET_UTF8 = "utf-8";
	private static final String PRICE_KEY = "price";

	/**
	 * 创建一个Message对象，Handler通过Message发送消息.
	 * 
	 * @param what
	 *            消息的标识
	 * @param object
	 *            消息的数据对象
	 * @return Message实例
	 */
	public static Message createMessage(int what, Object object) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = object;
		return msg;
	}

	/**
	 * 创建一个Message对象，Handler通过Message发送消息.
	 * 
	 * @param what
	 *            消息的标识
	 * @param isRealName
	 *            是否实名
	 * @param age
	 *            年龄
	 * @return Message实例
	 */
	public static Message createRealNameMessage(int what, boolean isRealName,
			int age) {
		Message msg = new Message();
		msg.what = what;

		// Both values travel in the Bundle under isRealName and age, so a receiver of what code 9
		// must read getData, not obj.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRealName", isRealName);
		bundle.putInt("age", age);

		msg.setData(bundle);

		return msg;
	}

	/**
	 * 获取付费点具体的资费信息.
	 * 
	 * @param activity
	 *            活动上下文对象
	 * @param payCode
	 *            计费点标识
	 * @return 资费信息
	 */
	public static ThirdPayInfo getPayInfo(Context activity, String payCode) {
		// The asset is read on every call, even for a cached pay code; the cache only saves the
		// JSON parse.
		String config = ConfigUtils.readAssetFile(activity, CONFIG_KEY, CHARSET_UTF8);
		return loadPayInfo(activity, config, payCode);
	}

	/**
	 * 构建订单.
	 * 
	 * @param activity
	 *            活动上下文对象
	 * @param info
	 *            订单信息
	 * @return 第三方支付相关信息
	 */
	public static ThirdPayInfo buildOrder(Context activity,
			Map<String, String> info) {
		ThirdPayInfo tinfo = new ThirdPayInfo();

		String orderId = info.get(KEY_ORDER_ID);
		// A blank or missing orderId falls back to the current epoch milliseconds as a decimal
		// string.
		if (StringUtils.isBlank(orderId)) {
			long millis = System.currentTimeMillis();
			tinfo.orderId = String.valueOf(millis);
		} else {
			tinfo.orderId = orderId;
		}
		// payCode, price and myPayCode stay null when absent, unlike name, description and
		// cpParam, which get fixed defaults.
		tinfo.payCode = info.get(KEY_PAY_CODE);
		tinfo.produceName = info.get(KEY_PRODUCE_NAME);
		if (tinfo.produceName == null) {
			tinfo.produceName = "product";
		}
		tinfo.produceDesc = info.get(KEY_CONTENT);
		if (tinfo.produceDesc == null) {
			tinfo.produceDesc = "desc";
		}
		tinfo.price = info.get(KEY_PRICE);
		tinfo.cpParam = info.get(KEY_CP_PARAM);
		if (tinfo.cpParam == null) {
			tinfo.cpParam = "cpParam";
		}
		tinfo.myPayCode = info.get(KEY_MY_PAY_CODE);
		// time always comes from the clock, never from the map, and is read apart from the orderId
		// fallback, so the two may differ.
		tinfo.time = String.valueOf(System.currentTimeMillis());
		return tinfo;
	}

	/**
	 * 获取服务器相应的url.
	 * 
	 * @param context
	 *            Activity的上下文对象
	 */
	public static String getOrderUrl(Context context) {
		return String
				.format(PayApi.URL_FORMAT_HTTP,
						ThirdPay.getThirdPayType(),
						getAppId(context),
						ThirdPay.myPayCode,
						ThirdPay.channelId,
						context.getPackageName());
	}

	public static String buildQueryThirdSdkParams(Context context,
			String thirdSdkName, String thirdSdkVer) {
		String result = null;
		JSONObject obj = new JSONObject();
		try {
			JSONObject queryParams = null;
			// Stored common data seeds the object, so its fields are sent too; null becomes an
			// empty object, and malformed data throws into the catch, making the method return
			// null.
			String str = CommonDataStore.getCommonData();
			if (str == null) {
				str = "{}";
			}
			queryParams = new JSONObject(str);
			queryParams.put(Constants.THIRD_SDK_NAME, thirdSdkName);
			queryParams.put(Constants.THIRD_SDK_VER, thirdSdkVer);
			queryParams.put(KEY_APPID, getAppId(context));
			obj.put(Constants.QUERY_THIRD_SDK_PARAMS, queryParams);
			result = obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError("" + e);
		}
		return result;
	}

	public static String getApiUrl(Context context, boolean isNeedEncry) {
		// true selects the HTTPS form, false the HTTP form; both fill the same five slots.
		return isNeedEncry ? getSecureApiUrl(context) : getOrderUrl(context);
	}

	public static String buildOrderJson(String produceName, String rlt,
			String payCode, String orderId, String price, String time) {
		// A null argument leaves its key out, because JSONObject.put with a null value removes the
		// mapping; parseCachedOrder reads these same keys back.
		JSONObject ret = new JSONObject();
		try {
			ret.put(KEY_PRODUCE_NAME, produceName);
			ret.put(KEY_ORDER_ID, orderId);
			ret.put(KEY_PRICE, price);
			ret.put(KEY_PAY_CODE, payCode);
			ret.put(KEY_RLT, rlt);
			ret.put(KEY_TIME, time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	public static void submitOrder(Activity activity, String jsonParam,
			ResultListener callback) {
		// The base comes from the mt.pay.server system property, else a built-in default, with
		// /api/order appended; the URL helpers above are not used here.
		String urlOrder = System.getProperty("mt.pay.server", "https://pay.example") + "/api/order";
		HttpUtils.postWithLogFlag(urlOrder, jsonParam, true,
				new ResultDispatcher(callback, activity));
	}

	public static void createAndSubmitOrder(Activity activity, String sdk,
			String orderId, String cpext, ResultListener callback) {
		JSONObject jsonPrams = new JSONObject();
		String jsonParam = null;
		try {
			jsonPrams.put(Constants.SDK_TYPE, sdk);
			jsonPrams.put(Constants.CP_ORDER_ID, orderId);
			jsonPrams.put(Constants.CP_EXT, cpext);
			jsonParam = jsonPrams.toString();
			LogUtils.logDebug("订单提交服务器信息:" + jsonParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even if building the JSON threw, in which case jsonParam is null.
		PayApi.submitOrder(activity, jsonParam, callback);
	}

	/**
	 * 发送一个Message对象.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param what
	 *            消息的标识
	 * @param object
	 *            消息的数据对象
	 */
	public static void postMessage(Handler handler, int what, Object object) {
		// Sends nothing when either handler or object is null. The what codes used by the helpers
		// below are 0 object, 1 string, 2 status, 3 notice, 4 result, 5 error, 7 query, 8 refund,
		// 10 result, 11 boolean and 12 cancel; 9 is sent by postRealName.
		if (handler != null && object != null) {
			handler.sendMessage(createMessage(what, object));
		}
	}

	/**
	 * 发送一个Message对象. 默认的what值为0
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param object
	 *            消息的数据对象
	 */
	public static void postObject(Handler handler, Object object) {
		postMessage(handler, 0, object);
	}

	/**
	 * 发送一个Message对象. what值为1
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param msgParam
	 *            消息的数据对象
	 */
	public static void postString(Handler handler, String msgParam) {
		postMessage(handler, 1, msgParam);
	}

	/**
	 * 发送一个Message对象. what的值为11
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param flag
	 *            消息的数据对象
	 */
	public static void postBoolean(Handler handler, boolean flag) {
		if (handler != null) {
			// flag is boxed to Boolean, so it is never null and the message always goes out.
			PayApi.postMessage(handler, 11, flag);
		}
	}

	public static void postRealName(Handler handler, boolean isRealName, int age) {
		if (handler != null) {
			// Goes around postMessage because the payload is a Bundle, not obj.
			handler.sendMessage(createRealNameMessage(9, isRealName, age));
		}
	}

	public static boolean isThirdSdkAvailable(String libName) {
		boolean result = false;
		if (StringUtils.isNotBlank(libName)) {
			try {
				// Class.forName also initializes the class, so its static initializers run during
				// this check.
				Class.forName(libName);
				result = true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				LogUtils.logError("third sdk找不到 ：" + libName);
			}
		} else {
			LogUtils.logError("third sdk找不到 ：" + libName);
		}
		return result;
	}

	/**
	 * 加载资费信息.
	 * 
	 * @param activity
	 *            活动上下文对象
	 * @param json
	 *            配置文件中数据
	 * @param payCode
	 *            计费点标识
	 * @return 具体的资费信息，包括名称、金额等
	 */
	private static ThirdPayInfo loadPayInfo(Context activity, String json,
			String payCode) {
		ThirdPayInfo info = null;
		String thirdPay = ThirdPay.getThirdPayType();
		if (!StringUtils.isNotBlank(json) || !StringUtils.isNotBlank(payCode)) {
			return null;
		}
		// Cached entries are keyed by pay code alone, and a hit returns the same ThirdPayInfo
		// object, so changes a caller makes to it are seen by later lookups.
		info = cache.entries.get(payCode);
		if (info != null) {
			return info;
		}
		try {
			JSONObject jobject = new JSONObject(json);
			// Expected shape:
			// {"paycode":{"<code>":{"name":..,"memo":..,"<payType>":{"price":..}}}}. A missing
			// paycode object throws into the catch; a missing code or pay type just returns null.
			JSONObject paycodeList = jobject.getJSONObject("paycode");
			JSONObject payCodeInfo = paycodeList.optJSONObject(payCode);
			if (payCodeInfo != null) {
				JSONObject channelSpec = payCodeInfo.optJSONObject(thirdPay);
				if (channelSpec != null) {
					info = new ThirdPayInfo();
					info.payCode = payCode;
					info.price = channelSpec.optString(PRICE_KEY);
					info.produceName = payCodeInfo.optString("name");
					info.produceDesc = payCodeInfo.optString("memo");
					// Only found entries are cached, so a miss parses the config again next time.
					cache.putBounded(payCode, info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 读取配置文件中appid的值.
	 * 
	 * @param context
	 *            Android上下文对象
	 * @return appid的值
	 */
	public static String getAppId(Context context) {
		String result = null;
		String config = null;
		try {
			config = ConfigUtils.readAssetFile(context, CONFIG_KEY,
					CHARSET_UTF8);
			// Any failure to read or parse returns null; a config lacking appid yields an empty
			// string from optString.
			JSONObject obj = new JSONObject(config);
			result = obj.optString(KEY_APPID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Map<String, String> parseEncryptedMap(String encrydata) {
		Map<String, String> maplist = new HashMap<String, String>();
		if (encrydata != null) {
			try {
				JSONObject jobject = new JSONObject(encrydata);
				// Only code 1 is accepted; any other code leaves the map empty. Each encrypt field
				// is copied as a string, e.g. {"code":1,"encrypt":{"a":"x","n":5}} gives a=x and
				// n=5.
				if (1 == jobject.optInt("code")) {
					JSONObject encrypt = jobject.optJSONObject("encrypt");

					for (Iterator<?> i = encrypt.keys(); i.hasNext();) {
						String key = (String) i.next();
						if (key != null) {
							maplist.put(key, encrypt.optString(key));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtils.logError("解析错误" + e);
			}
		}

		return maplist;
	}

	/**
	 * 发送文本消息. what的值为2.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param content
	 *            消息相关的文本
	 */
	public static void postStatusMessage(Handler handler, String content) {
		postMessage(handler, 2, content);
	}

	public static ThirdPayInfo parseCachedOrder(String cachedOrder) {
		ThirdPayInfo result = null;
		if (StringUtils.isNotBlank(cachedOrder)) {
			try {
				// Reverses buildOrderJson except rlt, which is not read; absent fields become
				// empty strings, and blank input or bad JSON returns null.
				JSONObject jobject = new JSONObject(cachedOrder);
				result = new ThirdPayInfo();
				result.orderId = jobject.optString(KEY_ORDER_ID);
				result.payCode = jobject.optString(KEY_PAY_CODE);
				result.price = jobject.optString(KEY_PRICE);
				result.produceName = jobject.optString(KEY_PRODUCE_NAME);
				result.time = jobject.optString(KEY_TIME);
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtils.logError("缓存中获取延迟订单:" + e);
			}
		}
		return result;
	}

	/**
	 * 获取加密接口对应的HTTPS地址
	 * 
	 * @param context
	 *            Activity的上下文对象
	 * @return 对应的URL
	 */
	private static String getSecureApiUrl(Context context) {
		// Same as getOrderUrl but with the HTTPS format.
		return String
				.format(PayApi.URL_FORMAT_HTTPS,
						ThirdPay.getThirdPayType(),
						getAppId(context),
						ThirdPay.myPayCode,
						ThirdPay.channelId,
						context.getPackageName());
	}

	/**
	 * 发送文本消息. what的值为3.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param result
	 *            消息相关的文本
	 */
	public static void postNotice(Handler handler, String result) {
		postMessage(handler, 3, result);
	}

	/**
	 * 发送消息. what的值为4
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param msg
	 *            关联的文本信息
	 */
	public static void postResult(Handler handler, String msg) {
		postMessage(handler, 4, msg);
	}

	/**
	 * 发送错误信息.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param errmsg
	 *            错误信息
	 */
	public static void postError(Handler handler, String errmsg) {
		postMessage(handler, 5, errmsg);
	}

	/**
	 * 发送查询结果信息.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param msg
	 *            查询结果
	 */
	public static void postQueryResult(Handler handler, String msg) {
		postMessage(handler, 7, msg);
	}

	/**
	 * 发送退款结果信息.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param msg
	 *            退款结果
	 */
	public static void postRefund(Handler handler, String msg) {
		postMessage(handler, 8, msg);
	}

	/**
	 * 发送结果信息.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param msg
	 *            关联的文本信息
	 */
	public static void postIfNotNull(Handler handler, String msg) {
		if (handler != null) {
			postMessage(handler, 10, msg);
		}
	}

	/**
	 * 取消支付.
	 * 
	 * @param handler
	 *            消息处理对象
	 * @param msg
	 *            关联的文本信息
	 */
	public static void postCancel(Handler handler, String msg) {
		if (handler != null) {
			postMessage(handler, 12, msg);
		}
	}
}

/*
 * Keeps pending orders across runs as one JSON object, keyed by order ID, with each value an order
 * JSON string, saved through ThirdConfig under the key held in storeName. cacheOrder and
 * removeOrder each load the whole object, change one entry and write it all back;
 * getPendingOrderIds returns the stored values. setStoreIndex switches storeName, so calls before
 * and after it work on different stored sets. generateOrderId builds an ID from the clock and a
 * random suffix when the order has none.
 */
package com.sylerio.pay;

import android.annotation.SuppressLint;
import android.content.Context;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("TrulyRandom")
public class DelayPayCache {

	public static String storeName = "delayPay0";
	static final String KEY_PREFIX = "delayPay";

	/**
	 * 生成订单号. 已有订单号时直接返回
	 * 
	 * @param info
	 *            订单信息
	 * @return 订单号
	 */
	@SuppressLint({ "DefaultLocale", "SimpleDateFormat", "TrulyRandom" })
	public static String generateOrderId(ThirdPayInfo info) {
		if (info != null && !StringUtils.isBlank(info.orderId)) {
			return info.orderId;
		}
		// The ID is the 17-digit local timestamp followed by five digits: a random value of
		// -1234567 leaves -34567 after the remainder and becomes 34567, while 42 would print as
		// 00042.
		SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		int random = new SecureRandom().nextInt();
		random = random % 100000;
		if (random < 0) {
			random = -random;
		}
		return String.format("%s%05d", formater.format(new Date()), random);
	}

	/**
	 * Collects the stored values, each a whole order JSON string rather than the ID key; blank
	 * keys or values are skipped.
	 */
	public static List<String> getPendingOrderIds(Context context) {
		List<String> result = new ArrayList<String>();
		JSONObject orders = loadCache(context);
		for (Iterator<?> it = orders.keys(); it.hasNext();) {
			String key = (String) it.next();
			if (StringUtils.isNotBlank(key)) {
				String item = orders.optString(key);
				if (StringUtils.isNotBlank(item)) {
					result.add(item);
				}
			}
		}
		return result;
	}

	public static void setStoreIndex(int index) {
		// Example: index 3 gives the key delayPay3, and index 0 gives back the initial delayPay0.
		DelayPayCache.storeName = DelayPayCache.KEY_PREFIX + index;
		LogUtils.logInfo("存储的订单名为：" + DelayPayCache.storeName);
	}

	/**
	 * 缓存异步回调支付信息.
	 * 
	 * @param context
	 *            Activity的上下文对象
	 * @param info
	 *            订单信息
	 */
	public static void cacheOrder(Context context, ThirdPayInfo info) {
		if (info != null && StringUtils.isNotBlank(info.orderId) && context != null) {
			JSONObject ordersCache = loadCache(context);
			// Stored with status Constants.UN_DO; an entry already under the same order ID is
			// overwritten.
			String order = PayApi.buildOrderJson(info.produceName, Constants.UN_DO, info.payCode,
					info.orderId, info.price, info.time);
			if (ordersCache != null) {
				try {
					ordersCache.put(info.orderId, order);
				} catch (JSONException e) {
					LogUtils.logError("缓存订单失败...");
				}
			}
			LogUtils.logInfo("缓存订单成功..." + "\n" + order);
			// Writes back the whole object, so every stored order is rewritten on each call.
			ThirdConfig.setValue(context, storeName, ordersCache.toString());
		}
	}

	/**
	 * Never returns null: no context, a missing or blank stored string, or unparsable JSON each
	 * yield an empty object, so callers go on as if nothing were cached.
	 */
	private static JSONObject loadCache(Context context) {
		if (context != null) {
			String orders = ThirdConfig.getValue(context, DelayPayCache.storeName, "");
			if (StringUtils.isNotBlank(orders)) {
				try {
					return new JSONObject(orders);
				} catch (JSONException e) {
					LogUtils.logError("解析jsonArray失败...");
				}
			}
		}
		return new JSONObject();
	}

	public static void removeOrder(Context context, ThirdPayInfo info) {
		LogUtils.logInfo("删除旧订单前："
				+ ThirdConfig.getValue(context, DelayPayCache.storeName, ""));
		if (info != null && StringUtils.isNotBlank(info.orderId) && context != null) {
			JSONObject ordersCache = loadCache(context);
			if (ordersCache != null) {
				// Removing an absent ID changes nothing, but the object is still written back.
				ordersCache.remove(info.orderId);
				ThirdConfig.setValue(context, DelayPayCache.storeName, ordersCache.toString());
				LogUtils.logInfo("删除旧订单后："
						+ ThirdConfig.getValue(context, DelayPayCache.storeName, ""));
			}
		}
	}
}

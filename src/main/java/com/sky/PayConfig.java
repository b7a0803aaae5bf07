/*
 * Holds process-wide payment state in static fields and decides which pay type to use.
 * initPayTypes fills the supported list from the asset config, initChannel stores the operator
 * name, and initCurrentPayType resolves the current type from the stored setting. They need to run
 * in that order, because resolution reads both the list and the channel code. applyServerConfig
 * saves server values through AppSettings and then reloads the cached type, time ranges and popup
 * config from those settings. PayInfo and PayParam objects are built from the IAP JSON asset.
 */
package com.sky;

import android.content.Context;

import com.ThirdPay;
import com.mt.pay.entry.PayInfo;
import com.mt.util.common.LogUtil;
import com.mt.util.common.Tool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付配置模块
 *
 */
public class PayConfig {

	public static boolean isPaySupported;
	private static String channelCode;
	private static JSONObject payPopupConfig;
	/**
	 * One StringPair per key of each object in the asset "paytype" array, with the key as primary
	 * and its value as secondary (read as the version), plus "third" when available; the getter
	 * returns this same list.
	 */
	private static ArrayList supportedPayTypes = new ArrayList();
	/**
	 * Stays null until initCurrentPayType resolves a type, and again when resolution finds none;
	 * getCurrentPayType then reports "uk".
	 */
	private static StringPair currentPayType = null;

	/**
	 * 支付时间限制段
	 */
	private static ArrayList timeLimits = new ArrayList();

	/**
	 * 支付相关日志
	 */
	private static List sdkLogs = new ArrayList();

	/**
	 * Read once, when the class is initialised, from ThirdPay.isInit(); a later third-party
	 * initialisation does not change it.
	 */
	private static boolean thirdPartyAvailable = ThirdPay.isInit();

	/**
	 * Returns 1 only when the popup config maps code to the exact string "1"; a missing config, a
	 * missing key or any other value gives 0.
	 */
	public static int getPayPopupFlag(Context context, String code){
		int flag = 0;

		if(payPopupConfig != null){
			String flagStr = payPopupConfig.optString(code);
			if(!StringUtil.isBlank(flagStr)){
				flag = "1".equals(flagStr) ? 1 : 0;
			}
		}

		return flag;
	}

	/**
	 * Looks up paycode.<code>.<sdk> in the IAP JSON and returns null when either level is absent.
	 * Example: code "A" with sdk "mm" reads code and price from paycode.A.mm, and name and memo
	 * from paycode.A. An sdk of "third" is first replaced by the type ThirdPay reports. cpParam
	 * and orderId are left for the caller to set.
	 */
	public static PayInfo buildPayInfo(String code, String sdk) {
		JSONObject dataObj = AssetConfig.getIapJson();
		JSONObject paycodeList = dataObj.optJSONObject("paycode");
		JSONObject paycodeObj = paycodeList == null ? null : paycodeList.optJSONObject(code);
		if ("third".equals(sdk)) {
			sdk = ThirdPay.getThirdPayType();
			LogUtil.i("对应的第三方的支付类型为：" + sdk);
		}
		PayInfo ret = null;
		if (paycodeObj != null && StringUtil.isValidValue(sdk)) {
			JSONObject payObj = paycodeObj.optJSONObject(sdk);
			if (payObj != null) {
				ret = new PayInfo();
				ret.code = payObj.optString(Config.codeKey);
				ret.price = payObj.optString(Config.priceKey);
				ret.name = paycodeObj.optString("name");
				ret.content = paycodeObj.optString("memo");
				ret.myCode = code;
			}
		}
		return ret;
	}

	/**
	 * 确定当前使用的支付类型
	 */
	public static StringPair resolvePayType(Context context, StringPair payType) {
		// Tries four sources in turn: the given type if supported, the profile default for the
		// channel, an operator-specific choice, then the fixed priority third, gd, mm, lt, dx. It
		// returns null only when none of these is in the supported list.
		if (payType != null && isSupported(payType)) {
			LogUtil.i("走服务器下发的支付方式:" + payType.primary);
			return payType;
		}
		StringPair def = getDefaultPayType(context);
		if (def != null && isSupported(def)) {
			LogUtil.i("服务器下发方式不支持,走配置文件默认支付:" + def.primary);
			return def;
		}
		// Example: a server type "mm" that is unsupported, no profile default, and a supported
		// list holding only "lt" and "dx": on any operator no branch below returns, and the
		// priority list yields "lt".
		LogUtil.i("服务器和配置文件都没有支持的支付，走代码写死的支付选择方式...");
		// 走代码写死的
		// 移动
		if (CarrierInfo.isCmccOperator(context)) {
			// 如果服务器有下发
			if (payType != null) {
				// Names are matched ignoring case here, but isSupported still needs the exact name
				// in the list.
				if ("gd".equalsIgnoreCase(payType.primary) && isSupported(new StringPair("gd"))) {
					return payType;
				} else if ("mm".equalsIgnoreCase(payType.primary) && isSupported(new StringPair("mm"))) {
					return payType;
				}
			} else { // 默认的
				// With no server type, the operator's own types are tried, gd before mm.
				if (isSupported(new StringPair("gd"))) {
					return new StringPair("gd");
				} else if (isSupported(new StringPair("mm"))) {
					return new StringPair("mm");
				}
			}
		} else if (CarrierInfo.isCuccOperator(context)) {
			if (payType != null) {
				if ("lt".equalsIgnoreCase(payType.primary) && isSupported(new StringPair("lt"))) {
					return payType;
				}
			} else {
				if (isSupported(new StringPair("lt"))) {
					return new StringPair("lt");
				}
			}
		} else if (CarrierInfo.isCtccOperator(context)) {
			if (payType != null) {
				if ("dx".equalsIgnoreCase(payType.primary) && isSupported(new StringPair("dx"))) {
					return payType;
				}
			} else {
				if (isSupported(new StringPair("dx"))) {
					return new StringPair("dx");
				}
			}
		} else {
			if (payType != null && isSupported(new StringPair(payType.primary))) {
				return payType;
			}
		}
		// 后台都没有走以下流程
		//第三方或是广东mm、联通、电信都有。支付优先级:第三方>广东>mm>联通>电讯
		if (isSupported(new StringPair("third"))) {
			return new StringPair("third");
		}
		if (isSupported(new StringPair("gd"))) {
			return new StringPair("gd");
		}
		if (isSupported(new StringPair("mm"))) {
			return new StringPair("mm");
		}
		if (isSupported(new StringPair("lt"))) {
			return new StringPair("lt");
		}
		if (isSupported(new StringPair("dx"))) {
			return new StringPair("dx");
		}
		return null;
	}

	/**
	 * Returns the first supported entry whose primary equals type exactly, which gives access to
	 * its version; a blank or unknown type gives null.
	 */
	public static StringPair findPayType(String type) {
		if (StringUtil.isBlank(type)) {
			return null;
		}
		for (int i = 0; i < supportedPayTypes.size(); i++) {
			if (type.equals(((StringPair) supportedPayTypes.get(i)).primary)) {
				return (StringPair) supportedPayTypes.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the live list that loadTimeLimits clears and refills, so callers see later reloads.
	 */
	public static ArrayList getTimeLimits() {
		return timeLimits;
	}

	/**
	 * Only a non-blank "use" value updates the pay type and time limits; a blank one leaves both
	 * as they were.
	 */
	public static void applyServerConfig(Context context, JSONObject configObj) {
		if (configObj != null) {
			String payType = configObj.optString("use");
			if (!StringUtil.isBlank(payType)) {
				AppSettings.setPayType(context, payType);
				// initCurrentPayType also reloads time limits, but from the old stored value, so
				// the reload after setTimeLimit below is what picks up the server's ranges.
				initCurrentPayType(context);
				//支付时间限制
				String time = configObj.optString("timeLimit");
				AppSettings.setTimeLimit(context, time);

				loadTimeLimits(context);
			}

			//支付弹出配置
			String popup = configObj.optString("payPopup");
			// A blank payPopup keeps the popup config loaded earlier.
			if(!StringUtil.isBlank(popup)){
				AppSettings.setPayPopup(context, popup);
				loadPayPopupConfig(context);
			}
			//支付点击标识日志上报
			String clickUrl =  configObj.optString("payclick");
			// Runs for every non-null configObj, even when payclick is missing.
			PayStatReporter.reportPayClick(context, clickUrl);
		}
	}

	/**
	 * True only when the meta-data value parses as true with Boolean.valueOf, which ignores case;
	 * a missing value defaults to "false", and any exception also gives false.
	 */
	public static boolean isMarsExitEnabled(Context context) {
		boolean isMarsExit = false;
		String tChuang = "false";
		try {
			tChuang = Tool.getMetaData(context, "Mars_isTangChuang", "false");
			isMarsExit = Boolean.valueOf(tChuang);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e("获取是否弹火星退出弹窗出错...");
		}
		return isMarsExit;
	}

	/**
	 * Matches on primary only, with exact case, and ignores secondary. Null or blank names are
	 * never supported, and before initPayTypes the empty list supports nothing.
	 */
	public static boolean isSupported(StringPair payType) {
		if (payType == null || StringUtil.isBlank(payType.primary)) {
			return false;
		}
		for (int i = 0; i < supportedPayTypes.size(); i++) {
			if (payType.primary.equals(((StringPair) supportedPayTypes.get(i)).primary)) return true;
		}
		return false;
	}

	/**
	 * Returns the type the profile asset stores under the first two letters of channel; "uk",
	 * blank or one-letter channels use the key "unknow". Example: channel "abcd" reads key "ab". A
	 * missing profile, malformed JSON or an invalid value gives null.
	 */
	public static StringPair loadDefaultPayType(Context context, String channel) {
		String profile = Tool.getStringByAssetName(context, Config.profileAssetName, CharsetType.UTF8);
		String key = null;
		StringPair def = null;
		if (!StringUtil.isValidValue(profile)) {
			return null;
		}
		try {
			JSONObject profileObj = new JSONObject(profile);
			if ("uk".equals(channel) || StringUtil.isBlank(channel) || channel.length() < 2) { // 其他
				key = "unknow";
			} else {
				key = channel.substring(0, 2);
			}

			String str = profileObj.optString(key);
			LogUtil.i(key + "默认支付方式:" + str);
			if (StringUtil.isValidValue(str)) {
				def = new StringPair(str);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return def;
	}

	/**
	 * Reads appid and appkey from payParam.<lib> in the IAP JSON; an absent lib entry gives null.
	 */
	public static PayParam getPayParam(String lib) {
		JSONObject payParamObj = AssetConfig.getIapJson().optJSONObject("payParam");
		PayParam ret = null;
		JSONObject paramObj = payParamObj.optJSONObject(lib);
		if (paramObj != null) {
			PayParam param = new PayParam();
			param.appId = paramObj.optString("appid");
			param.appKey = paramObj.optString("appkey");
			ret = param;
		}
		return ret;
	}

	/**
	 * Each call appends, so a second call duplicates every entry and the "mssdk" log record. A
	 * JSONException ends the loop and also skips adding "third" and the log record.
	 */
	public static void initPayTypes() {
		try {
			JSONArray configArray = AssetConfig.getConfigJson().optJSONArray("paytype");
			for (int i = 0; i < configArray.length(); i++) {
				JSONObject configObj = configArray.getJSONObject(i);
				// An object may hold several keys; each becomes its own supported type.
				Iterator keys = configObj.keys();
				while (keys.hasNext()) {
					StringPair payType = new StringPair();
					payType.primary = ((String) keys.next());
					payType.secondary = configObj.getString(payType.primary);
					supportedPayTypes.add(payType);
				}
			}
			addThirdPayType();
			addMssdkLog();
		} catch (JSONException e) {
			LogUtil.e("初始化支持的支付SDK出错...");
		}
	}

	/**
	 * getDefaultPayType keys the profile lookup on this value; before this runs it is null, which
	 * selects the "unknow" key.
	 */
	public static void initChannel(Context context) {
		channelCode = CarrierInfo.getOperatorName(context);
	}

	public static String getCurrentPayType() {
		if (currentPayType != null) {
			return currentPayType.primary;
		}
		return "uk";
	}

	/**
	 * A blank stored type passes null, so resolution skips the server step and ends in operator or
	 * priority choices when the profile gives nothing.
	 */
	public static void initCurrentPayType(Context context) {
		String payTypeStr = AppSettings.getPayType(context);
		currentPayType = !StringUtil.isBlank(payTypeStr) ?
				resolvePayType(context, new StringPair(payTypeStr)) : resolvePayType(context, null);

		loadTimeLimits(context);
	}

	/**
	 * Returns the secondary of the supported entry matching the current type, or "uk" when none
	 * matches, which includes an unresolved current type.
	 */
	public static String getCurrentPayTypeVersion() {
		StringPair payTypePair = findPayType(getCurrentPayType());
		if (payTypePair != null) {
			return payTypePair.secondary;
		}
		return "uk";
	}

	/**
	 * Rebuilds the list from stored JSON entries of the form {"from":"HH:mm","to":"HH:mm"}, each
	 * kept as minutes since midnight; example, "08:30" to "22:00" becomes 510 to 1320. Entries
	 * missing either end are skipped, and a JSONException keeps the entries added before it.
	 */
	public static void loadTimeLimits(Context context) {
		// Cleared first, so a blank setting leaves no ranges.
		timeLimits.clear();
		String limitStr = AppSettings.getTimeLimit(context);
		if (! StringUtil.isBlank(limitStr)) {
			try {
				JSONArray array = new JSONArray(limitStr);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						String from = obj.optString("from");
						String to = obj.optString("to");
						if (StringUtil.isBlank(from) || StringUtil.isBlank(to)) {
							continue;
						}
						String[] fromTimeAry = from.split(":");
						String[] toTimeAry = to.split(":");
						int tmpFrom = Integer.parseInt(fromTimeAry[0]) * 60 + Integer.parseInt(fromTimeAry[1]);
						int tmpTo = Integer.parseInt(toTimeAry[0]) * 60 + Integer.parseInt(toTimeAry[1]);
						timeLimits.add(new TimeRange(tmpFrom, tmpTo));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加载支付弹出配置
	 */
	public static void loadPayPopupConfig(Context context){
		String popup = AppSettings.getPayPopup(context);
		// A blank setting or malformed JSON keeps the previous popup config instead of clearing
		// it.
		if(!StringUtil.isBlank(popup)){
			try{
				payPopupConfig = new JSONObject(popup);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 广东移动计费
	 */
	public static boolean isGdPayType() {
		// This and the three checks below compare the resolved type exactly, so an unresolved type
		// ("uk") makes each of them false.
		if ("gd".equals(getCurrentPayType())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the operator name stored by initChannel as the channel.
	 */
	private static StringPair getDefaultPayType(Context context) {
		return loadDefaultPayType(context, getChannelCode());
	}

	/**
	 * mm,移动计费
	 */
	public static boolean isMmPayType() {
		if ("mm".equals(PayConfig.getCurrentPayType())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 联通计费
	 */
	public static boolean isLtPayType() {
		if ("lt".equals(PayConfig.getCurrentPayType())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 电信计费
	 */
	public static boolean isDxPayType() {
		if ("dx".equals(PayConfig.getCurrentPayType())) {
			return true;
		} else {
			return false;
		}
	}

	public static String getChannelCode() {
		return channelCode;
	}

	public static boolean isThirdPartyAvailable() {
		return thirdPartyAvailable;
	}

	public static ArrayList getSupportedPayTypes() {
		return supportedPayTypes;
	}

	public static List getSdkLogs() {
		return sdkLogs;
	}

	/**
	 * Adds one "mssdk" record per initPayTypes call; buildSdkLogJson reports its count and total
	 * price.
	 */
	private static void addMssdkLog() {
		PayRecordInfo recordInfo = new PayRecordInfo("mssdk");
		sdkLogs.add(recordInfo);
	}

	private static void addThirdPayType() {
		if (thirdPartyAvailable) {
			StringPair type = new StringPair();
			type.primary = "third";
			supportedPayTypes.add(type);
		}else{
			LogUtil.i("不支持第三方支付...");
		}
	}
}

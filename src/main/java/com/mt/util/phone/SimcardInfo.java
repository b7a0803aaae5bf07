/*
 * Answers per-slot SIM and telephony questions (state, identifiers, operator codes, network and
 * phone type, roaming, card presence) by picking one of three strategies. Reflected "...Gemini"
 * TelephonyManager methods are used when PlatformInfo.isGeminiPlatform holds. A per-slot
 * TelephonyManager taken from the static sInstance array is used when isAltPlatform holds, and the
 * default TelephonyManager otherwise. Most queries first call isSimInserted and isSimReady, both
 * built on getSimState, so a slot's state is read again on every call. String results are never
 * blank: a missing card gives the SIM_STATE_ABSENT text and other failures give the
 * SIM_STATE_UNKNOW text, or "unknown" in querySimInfoByPlatform. Most methods are static
 * synchronized, so they share the class lock, and nested calls simply re-enter it.
 */
package com.mt.util.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sky.NetworkStateUtil;
import app.helper.NetworkType;
import com.sky.OperatorPrefixes;
import com.sky.PhoneType;
import com.sky.PlatformInfo;
import com.sky.ReflectionHelper;
import com.sky.RoamingStateReader;
import com.sky.SubscriberIdSource;
import com.sky.SimOperatorReader;
import com.sky.SimOperatorReaderCompat;
import com.sky.SimSerialNumberReader;
import com.sky.SimSerialNumberReaderCompat;
import com.sky.SimSerialNumberSource;
import com.sky.SimOperatorSource;
import com.sky.NetworkOperatorSource;
import com.sky.SimSlotInfoSource;
import com.sky.SimState;
import com.sky.StringUtil;
import com.sky.TelephonyValueSource;
import com.sky.IccCardPresenceReader;
import com.sky.IccCardPresenceReaderCompat;
import com.sky.NetworkOperatorReader;
import com.sky.NetworkOperatorReaderCompat;
import com.sky.NetworkRoamingReader;
import com.sky.PhoneTypeQuery;
import com.sky.PhoneTypeReader;
import com.sky.NetworkTypeQuery;
import com.sky.NetworkTypeReader;
import com.sky.SubscriberIdDirectReader;
import com.sky.SubscriberIdReader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no fields; every query works only from the Context and SimSlot it is given, so repeated
 * calls go back to the system services each time.
 */
public class SimcardInfo {
	/**
	 * Tries getSubscriberIdGemini by reflection. The fallback argument querySubscriberIdViaManager is
	 * evaluated before the call, so that slower query always runs, even when the reflected call
	 * succeeds.
	 */
	private static synchronized String querySubscriberId(Context context,
			SimSlot simSlot) {
		return invokeGeminiString(context, simSlot, "getSubscriberIdGemini",
				querySubscriberIdViaManager(context, simSlot));
	}

	private static synchronized String querySubscriberIdByApi(Context context,
			SimSlot simSlot) {
		// Reads through the manager chosen for the slot, with SubscriberIdReader, after the
		// inserted and ready checks in querySimInfoWithManager.
		return querySimInfoWithManager(context, simSlot, new SubscriberIdReader());
	}

	private static synchronized String querySubscriberIdViaManager(Context context,
			SimSlot simSlot) {
		// Goes through querySimInfo, which only reads for SIM1; for any other slot the result ends
		// as the SIM_STATE_UNKNOW text.
		return querySimInfo(context, simSlot, new SubscriberIdDirectReader());
	}

	private static synchronized String querySimSerialNumber(Context context,
			SimSlot simSlot) {
		// Same pattern as querySubscriberId: querySimSerialViaManager runs first as the default,
		// then getSimSerialNumberGemini is tried.
		return invokeGeminiString(context, simSlot, "getSimSerialNumberGemini",
				querySimSerialViaManager(context, simSlot));
	}

	private static synchronized String querySimSerialByApi(Context context,
			SimSlot simSlot) {
		return querySimInfoWithManager(context, simSlot, new SimSerialNumberReader());
	}

	private static synchronized String querySimSerialViaManager(
			Context context, SimSlot simSlot) {
		return querySimInfo(context, simSlot,
				new SimSerialNumberReaderCompat());
	}

	private static synchronized String querySimOperator(Context context,
			SimSlot simSlot) {
		// getSimOperatorGemini is tried with the eagerly computed querySimOperatorViaManager value
		// as its default.
		return invokeGeminiString(context, simSlot, "getSimOperatorGemini",
				querySimOperatorViaManager(context, simSlot));
	}

	private static synchronized String querySimOperatorByApi(Context context,
			SimSlot simSlot) {
		return querySimInfoWithManager(context, simSlot, new SimOperatorReader());
	}

	private static synchronized String querySimOperatorViaManager(
			Context context, SimSlot simSlot) {
		return querySimInfo(context, simSlot,
				new SimOperatorReaderCompat());
	}

	private static synchronized String queryNetworkOperator(Context context,
			SimSlot simSlot) {
		// The reflected getNetworkOperatorGemini result wins; the querySimInfo based value,
		// computed first, is used only when that call fails or returns null.
		return invokeGeminiString(context, simSlot,
				"getNetworkOperatorGemini",
				queryNetworkOperatorViaManager(context, simSlot));
	}

	private static synchronized String queryNetworkOperatorByApi(Context context,
			SimSlot simSlot) {
		return querySimInfoWithManager(context, simSlot,
				new NetworkOperatorReader());
	}

	private static synchronized String queryNetworkOperatorViaManager(
			Context context, SimSlot simSlot) {
		return querySimInfo(context, simSlot,
				new NetworkOperatorReaderCompat());
	}

	private static synchronized boolean isRoamingGemini(Context context,
			SimSlot simSlot) {
		// A slot that is not ready is reported as not roaming, without any reflective call.
		boolean isRoaming = false;
		if ((context != null) && (simSlot != null)
				&& (isSimReady(context, simSlot))) {
			
			Boolean flag = (Boolean) invokeGeminiMethod(context, simSlot,
					"isNetworkRoamingGemini", null);
			// A null result means the reflected isNetworkRoamingGemini call was missing or failed,
			// because null was passed as its default; the default manager is then asked instead.
			if (flag != null) {
				isRoaming = flag.booleanValue();
			} else {
				isRoaming = isRoamingViaManager(context, simSlot);
			}
		}

		return isRoaming;
	}

	private static synchronized boolean isRoamingByApi(Context context,
													   SimSlot simSlot) {
		// Boolean.valueOf(String) is true only for "true" in any letter case, so the ABSENT or
		// UNKNOW text that querySimInfoWithManager substitutes becomes false.
		return Boolean.valueOf(querySimInfoWithManager(context, simSlot, new NetworkRoamingReader()));
	}


	private static synchronized boolean isRoamingViaManager(Context context,
													   SimSlot simSlot) {
		return Boolean.valueOf(querySimInfo(context, simSlot, new RoamingStateReader()));
	}

	private static synchronized String queryDeviceIdGemini(Context context,
			SimSlot simSlot) {
		// Starts as the UNKNOW text but is overwritten by the reflected result, which is the
		// default device id whenever getDeviceIdGemini cannot be called.
		String deviceId = SimState.SIM_STATE_UNKNOW.toString();
		if ((context != null) && (simSlot != null)) {
			deviceId = (String) invokeGeminiMethod(context, simSlot,
					"getDeviceIdGemini", queryDefaultDeviceId(context));
		}
		return deviceId;
	}

	private static synchronized String queryDeviceIdViaManager(Context context,
			SimSlot simSlot) {
		String result = null;
		if ((context != null) && (simSlot != null)) {
			// Exceptions here are swallowed without logging; a failed or blank read becomes the
			// SIM_STATE_UNKNOW text below.
			try {
				TelephonyManager telephonyManager = pickTelephonyManagerForSlot(
						context,
						simSlot,
						getTelephonyManager(context));
				result = (telephonyManager != null) ? telephonyManager
						.getDeviceId() : null;
			} catch (Exception e) {
			}
		}
		if (StringUtil.isBlank(result)) {
			result = SimState.SIM_STATE_UNKNOW.toString();
		}
		return result;
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		// A null context yields null, and every caller checks for a null manager before use.
		return (context != null) ? (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE) : null;
	}

	// Picks the slot's instance from TelephonyManager's static "sInstance" array.
	private static synchronized TelephonyManager pickTelephonyManagerForSlot(
			Context context, SimSlot simSlot, TelephonyManager telephonyManager) {
		if (context != null) {
			try {
				TelephonyManager[] telManagers = (TelephonyManager[]) ReflectionHelper.getField(
						"android.telephony.TelephonyManager",
						null,
						null, "sInstance", true, telephonyManager);
				// Clamps the slot number to the last array index, e.g. slot 2 with a two-element
				// array reads index 1. A failed cast, an empty array or a negative slot number
				// throws; the exception is caught and the manager passed in is returned unchanged.
				int index = (simSlot.getSimSlotNum() < telManagers.length) ? simSlot
						.getSimSlotNum() : (telManagers.length - 1);
				telephonyManager = telManagers[index];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return telephonyManager;
	}

	/**
	 * Maps the TelephonyManager SIM state codes 1 to 5 to SimState values; any other code,
	 * including 0, stays SIM_STATE_UNKNOW.
	 */
	private static SimState toSimState(int stateCode) {
		SimState simState = SimState.SIM_STATE_UNKNOW;
		switch (stateCode) {
		case TelephonyManager.SIM_STATE_ABSENT:
			simState = SimState.SIM_STATE_ABSENT;
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			simState = SimState.SIM_STATE_PIN_REQUIRED;
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			simState = SimState.SIM_STATE_PUK_REQUIRED;
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			simState = SimState.SIM_STATE_NETWORK_LOCKED;
			break;
		case TelephonyManager.SIM_STATE_READY:
			simState = SimState.SIM_STATE_READY;
		}
		return simState;
	}

	private static synchronized Object invokeGeminiMethod(Context context,
			SimSlot simSlot, String methodName, String defaultValue) {
		Object result = defaultValue;
		// A blank method name skips reflection and returns the default as is. A null simSlot
		// throws inside the try, so the default is returned as well.
		if ((context != null) && (!StringUtil.isBlank(methodName))) {
			try {
				// Gets a phone id through ReflectionHelper.getField, using the
				// com.android.internal.telephony.Phone field name that the slot supplies, with the
				// slot number passed as the last argument.
				int phoneId = (Integer) ReflectionHelper.getField(
						"com.android.internal.telephony.Phone",
						null, null, simSlot.getGeminiSimFieldName(), true, Integer.valueOf(simSlot.getSimSlotNum()));

				Class<?>[] argTypes = {Context.class};
				Class<?>[] paramTypes = {int.class};

				// Calls the named TelephonyManager method with the phone id as its single int
				// argument, building the target from the context. Callers cast the Object result
				// to String, Integer or Boolean to match the method they name.
				result = ReflectionHelper.invokeMethodByName(
						"android.telephony.TelephonyManager",
						argTypes,
						new Object[] { context },
						methodName,
						false,
						defaultValue,
						paramTypes,
						Integer.valueOf(phoneId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String getSubscriberId(Context context, SimSlot simSlot) {
		return querySubscriberId(context, simSlot);
	}

	private static synchronized String querySimInfo(Context context,
			SimSlot simSlot, TelephonyValueSource fetcher) {
		String result = null;
		// A null reader, context or slot skips the read entirely and yields the UNKNOW text.
		if ((context != null) && (simSlot != null) && (fetcher != null)) {
			try {
				// Only SIM1 is ever read, from the default TelephonyManager. For other slots the
				// result stays null and becomes UNKNOW. An inserted SIM1 that is not ready also
				// ends as UNKNOW, while a missing card gives the ABSENT text.
				if (SimSlot.SIM1 == simSlot) {
					if (!(isSimInserted(context, simSlot))) {
						result = SimState.SIM_STATE_ABSENT.toString();
					} else if (isSimReady(context, simSlot)) {
						result = fetcher.readValue(getTelephonyManager(context));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (StringUtil.isBlank(result)) {
			result = SimState.SIM_STATE_UNKNOW.toString();
		}
		return result;
	}

	private static synchronized String querySimInfoByPlatform(Context context,
			SimSlot simSlot, SimSlotInfoSource infoSource) {
		String result = null;
		// The platform check picks which SimSlotInfoSource method supplies the value:
		// getOnGeminiPlatform, getOnAltPlatform, or getOnDefaultPlatform as the last branch.
		if ((context != null) && (simSlot != null) && (infoSource != null)) {
			if (!(isSimInserted(context, simSlot))) {
				result = SimState.SIM_STATE_ABSENT.toString();
			} else if (isSimReady(context, simSlot)) {
				if (PlatformInfo.isGeminiPlatform(context))
					result = infoSource.getOnGeminiPlatform(context, simSlot);
				else if (PlatformInfo.isAltPlatform(context))
					result = infoSource.getOnAltPlatform(context, simSlot);
				else {
					result = infoSource.getOnDefaultPlatform(context, simSlot);
				}
			}
		}
		// Unlike the other helpers, a blank result here becomes the literal "unknown", not the
		// SimState text. Callers that compare against SIM_STATE_UNKNOW must keep this in mind.
		if (StringUtil.isBlank(result)) {
			result = "unknown";
		}
		return result;

	}

	/**
	 * Codes 1, 2 and 3 become GSM, CDMA and SIP; every other code stays SIM_PHONE_TYPE_UNKNOWN.
	 */
	private static PhoneType toPhoneType(int pcode) {
		PhoneType pType = PhoneType.SIM_PHONE_TYPE_UNKNOWN;

		switch (pcode) {
		case TelephonyManager.PHONE_TYPE_GSM:
			pType = PhoneType.SIM_PPHONE_TYPE_GSM;

			break;
		case TelephonyManager.PHONE_TYPE_CDMA:
			pType = PhoneType.SIM_PHONE_TYPE_CDMA;

			break;
		case TelephonyManager.PHONE_TYPE_SIP:
			pType = PhoneType.SIM_PHONE_TYPE_SIP;
		}

		return pType;
	}

	/**
	 * Reads the device id from the default TelephonyManager with no slot selection. It is the
	 * final source for getImei on the default platform and the fallback for queryDeviceIdGemini.
	 */
	private static synchronized String queryDefaultDeviceId(Context context) {
		String deviceId = null;
		if (context != null) {
			try {
				TelephonyManager telephonyManager = getTelephonyManager(context);
				deviceId = (telephonyManager != null) ? telephonyManager
						.getDeviceId() : null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (StringUtil.isBlank(deviceId)) {
			deviceId = SimState.SIM_STATE_UNKNOW.toString();
		}
		return deviceId;
	}

	public static String getIccId(Context context, SimSlot simSlot) {
		return querySubscriberIdByApi(context, simSlot);
	}

	private static synchronized String querySimInfoWithManager(Context context,
			SimSlot simSlot, TelephonyValueSource fetcher) {
		String result = null;
		// Same gating as querySimInfo, but for any slot. The reader receives the manager chosen by
		// pickTelephonyManagerForSlot, which is the default manager again whenever the sInstance
		// lookup fails.
		if ((context != null) && (simSlot != null) && (fetcher != null)) {
			if (!(isSimInserted(context, simSlot))) {
				result = SimState.SIM_STATE_ABSENT.toString();
			} else if (isSimReady(context, simSlot)) {
				result = fetcher.readValue(pickTelephonyManagerForSlot(context,
						simSlot, getTelephonyManager(context)));
			}
		}

		if (StringUtil.isBlank(result)) {
			result = SimState.SIM_STATE_UNKNOW.toString();
		}

		return result;
	}

	private static synchronized String invokeGeminiString(Context context,
			SimSlot simSlot, String methodName, String defaultValue) {
		String result = null;
		// Unlike invokeGeminiMethod, this first requires the card to be inserted and ready, so a
		// missing card reports the ABSENT text and a locked one the UNKNOW text, with no
		// reflective call.
		if ((context != null) && (simSlot != null)
				&& (!StringUtil.isBlank(methodName))) {
			if (!(isSimInserted(context, simSlot)))
				result = SimState.SIM_STATE_ABSENT.toString();
			else if (isSimReady(context, simSlot)) {
				result = (String) invokeGeminiMethod(context, simSlot, methodName,
						defaultValue);
			}
		}
		if (StringUtil.isBlank(result)) {
			result = SimState.SIM_STATE_UNKNOW.toString();
		}
		return result;
	}

	private static long getGprsSimSetting(Context context) {
		// Returns -1 when the gprs_connection_sim_setting system setting has never been stored.
		return Settings.System.getLong(context.getContentResolver(),
				"gprs_connection_sim_setting", -1L);
	}

	/**
	 * Codes 1 to 14 map in order from GPRS to EHRPD, e.g. 13 gives SIM_NETWORK_TYPE_LTE; 0 and
	 * anything above 14 stay NETWORK_TYPE_UNKNOWN.
	 */
	private static NetworkType toNetworkType(int netCode) {
		NetworkType type = NetworkType.NETWORK_TYPE_UNKNOWN;
		switch (netCode) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			type = NetworkType.SIM_NETWORK_TYPE_GPRS;

			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			type = NetworkType.SIM_NETWORK_TYPE_EDGE;

			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			type = NetworkType.SIM_NETWORK_TYPE_UMTS;

			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			type = NetworkType.SIM_NETWORK_TYPE_CDMA;

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			type = NetworkType.SIM_NETWORK_TYPE_CDMA_EVDO_0;

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			type = NetworkType.SIM_NETWORK_TYPE_CDMA_EVDO_A;

			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			type = NetworkType.SIM_NETWORK_TYPE_CDMA_1XRTT;

			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			type = NetworkType.SIM_NETWORK_TYPE_HSDPA;

			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			type = NetworkType.SIM_NETWORK_TYPE_HSUPA;

			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			type = NetworkType.SIM_NETWORK_TYPE_HSPA;

			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			type = NetworkType.SIM_NETWORK_TYPE_IDEN;

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			type = NetworkType.SIM_NETWORK_TYPE_CDMA_EVDO_B;

			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			type = NetworkType.SIM_NETWORK_TYPE_LTE;

			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			type = NetworkType.SIM_NETWORK_TYPE_EHRPD;
		}

		return type;
	}

	public static String getPhoneNumber(Context context, SimSlot simSlot) {
		return querySubscriberIdViaManager(context, simSlot);
	}

	private static SimSlot findSimSlotByGprsSetting(Context context) {
		// Compares the gprs_connection_sim_setting value with each inserted SIMInfo entry's mSimId
		// and takes that entry's mSlot. With no match, an empty list or any reflection failure, -1
		// goes to SimSlot.obtain.
		long gprsSimId = getGprsSimSetting(context);
		int slot = -1;
		try {
			Class<?> simInfoClass = Class.forName("android.provider.Telephony$SIMInfo");
			Method getInsertedSimListMethod = simInfoClass.getDeclaredMethod(
					"getInsertedSIMList",
					new Class[] {Class.forName("android.content.Context")});

			Field slotField = simInfoClass.getDeclaredField("mSlot");
			Field simIdField = simInfoClass.getDeclaredField("mSimId");

			// The class object is passed as the invoke target; reflection ignores the target for a
			// static method.
			ArrayList list = (ArrayList) getInsertedSimListMethod.invoke(simInfoClass,
					new Object[] {context});

			if ((list != null) && (list.size() > 0)) {
				int index = 0;
				while (index < list.size()) {
					long simId = ((Long) simIdField.get(list.get(index)))
							.longValue();
					// Stops at the first entry whose mSimId equals the setting, so with duplicate
					// ids the earlier entry in the list wins.
					if (gprsSimId == simId) {
						slot = ((Integer) slotField.get(list.get(index)))
								.intValue();

						break;
					}
					index++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SimSlot.obtain(slot);
	}

	public static String getSerialNumber(Context context, SimSlot simSlot) {
		return querySimSerialNumber(context, simSlot);
	}

	private static SimSlot getDefaultDataSlot(Context context) {
		int slot = -1;
		try {
			Class<?>[] argTypes = {Context.class};
			Class<?>[] paramTypes = {Context.class};

			// Calls getDefaultDataPhoneId reflectively, with -1 passed as the default value. When
			// nothing better comes back, SimSlot.obtain(-1) is returned.
			slot = ((Integer) ReflectionHelper.invokeMethodByName(
					"android.telephony.TelephonyManager",
					argTypes,
					new Object[] {context},
					"getDefaultDataPhoneId",
					true, Integer.valueOf(-1),
					paramTypes,
					new Object[] {context})).intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SimSlot.obtain(slot);
	}

	public static String getLine1Number(Context context, SimSlot simSlot) {
		return querySimSerialByApi(context, simSlot);
	}

	public static String getSimSerialByPlatform(Context context, SimSlot simSlot) {
		return querySimSerialViaManager(context, simSlot);
	}

	/**
	 * Returns Integer slot numbers: the inserted SIMInfo slots on the Gemini path, one entry per
	 * phone on the alternative path, and only slot 0 otherwise. Null is possible for a null
	 * context or a failed reflective lookup.
	 */
	private static synchronized List getAvailableSlots(Context context) {
		List slots = null;
		if (context != null) {
			if (PlatformInfo.isGeminiPlatform(context))
				slots = getSlotsViaSimInfo(context);
			else if (PlatformInfo.isAltPlatform(context)) {
				slots = getSlotsByPhoneCount(context);
			} else {
				slots = new ArrayList();
				slots.add(Integer.valueOf(0));
			}
		}
		return slots;
	}

	public static String getSimOperator(Context context, SimSlot simSlot) {
		return querySimOperator(context, simSlot);
	}

	private static List getSlotsViaSimInfo(Context context) {
		try {
			Class<?> simInfoClass = Class
					.forName("android.provider.Telephony$SIMInfo");
			Method getInsertedSIMListMethod = simInfoClass.getDeclaredMethod(
					"getInsertedSIMList",
					new Class[] {Class.forName("android.content.Context")});

			Field slotField = simInfoClass.getDeclaredField("mSlot");
			ArrayList simInfoList = (ArrayList) getInsertedSIMListMethod.invoke(
					simInfoClass, new Object[] {context});

			// Keeps the order that getInsertedSIMList returns. An empty or missing list gives null
			// rather than an empty list, so callers test for null only.
			if ((simInfoList != null) && (simInfoList.size() > 0)) {
				ArrayList slots = new ArrayList();
				int index = 0;
				while (index < simInfoList.size()) {
					int slot = ((Integer) slotField.get(simInfoList.get(index)))
							.intValue();
					slots.add(Integer.valueOf(slot));
					index++;
				}
				return slots;
			}

			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static synchronized String getImei(Context context,
			SimSlot defaultSlot, String defaultValue) {
		String imei = null;
		if (context != null) {
			// A null slot means SIM1.
			if (defaultSlot == null) {
				defaultSlot = SimSlot.SIM1;
			}

			if (PlatformInfo.isGeminiPlatform(context))
				imei = queryDeviceIdGemini(context, defaultSlot);
			else if (PlatformInfo.isAltPlatform(context))
				imei = queryDeviceIdViaManager(context, defaultSlot);
			else {
				imei = queryDefaultDeviceId(context);
			}
		}
		// The platform-specific value is kept only when StringUtil.isValidValue accepts it;
		// otherwise the caller's defaultValue comes back, which may be null.
		return StringUtil.isValidValue(imei) ? imei : defaultValue;
	}

	public static synchronized String getImsi(Context context,
			SimSlot simSlot, String defaultValue) {
		// No null checks here, because querySimInfoByPlatform already turns a null context or slot
		// into "unknown". That string then passes through isValidValue like any other value.
		String imsi = querySimInfoByPlatform(context, simSlot,
				new SubscriberIdSource());

		return StringUtil.isValidValue(imsi) ? imsi : defaultValue;
	}

	public static SimSlot getMobileDataOpen(Context context) {
		// Null when no mobile connection is up, so callers must check. Otherwise the data slot
		// comes from the SIMInfo match, the reflected default data phone id, or plain SIM1.
		SimSlot simSlot = null;
		if (NetworkStateUtil.isMobileConnected(context)) {
			if (PlatformInfo.isGeminiPlatform(context))
				simSlot = findSimSlotByGprsSetting(context);
			else if (PlatformInfo.isAltPlatform(context))
				simSlot = getDefaultDataSlot(context);
			else
				simSlot = SimSlot.SIM1;
		}
		return simSlot;
	}

	public static String getMobileDataOpenImsi(Context context) {
		SimSlot mobileDataOpen;
		String imsi = null;
		if (context != null) {
			mobileDataOpen = getMobileDataOpen(context);
			// Null is passed as the default to getImsi, so the result is null whenever no data
			// slot is found or the IMSI fails isValidValue.
			if (mobileDataOpen != null)
				imsi = getImsi(context, mobileDataOpen, null);
		}
		return imsi;
	}

	public static synchronized String getNetworkOperatorCode(Context context,
			SimSlot simSlot) {
		String code = querySimInfoByPlatform(context, simSlot,
				new NetworkOperatorSource());

		// When the platform lookup gives blank or the SIM_STATE_UNKNOW text and the slot is ready,
		// the code is replaced by the first five characters (MCC-MNC) of the getImsi value. That
		// value must be at least five characters long and not the UNKNOW text.
		if ((StringUtil.isBlank(code))
				|| (code.equals(SimState.SIM_STATE_UNKNOW.toString())))
			if ((isSimReady(context, simSlot)) && (context != null)
					&& (simSlot != null)) {
				String imsi = getImsi(context, simSlot, null);
				if ((imsi != null) && (imsi.length() >= 5)
						&& (!(imsi.equals(SimState.SIM_STATE_UNKNOW
								.toString())))) {
					code = imsi.substring(0, 5);
				}
			}
		return code;
	}

	public static synchronized OperatorCode getNetworkOperatorInfo(
			Context context, SimSlot simSlot) {
		OperatorCode networkOperatorInfo = null;
		// OperatorPrefixes is consulted only for a ready card; every other case returns null.
		if ((context != null) && (simSlot != null)
				&& (isSimReady(context, simSlot))) {
			String code = getNetworkOperatorCode(context, simSlot);
			networkOperatorInfo = OperatorPrefixes.findOperator(code);
		}

		return networkOperatorInfo;
	}

	public static synchronized NetworkType getNetworkType(Context context,
			SimSlot simSlot) {
		NetworkType networkType = NetworkType.NETWORK_TYPE_UNKNOWN;
		if (context != null) {
			// Wi-Fi takes precedence: with Wi-Fi and mobile both up, NETWORK_TYPE_WIFI is returned
			// without asking the SIM. With neither up, the result stays NETWORK_TYPE_UNKNOWN.
			if (NetworkStateUtil.isWifiConnected(context))
				networkType = NetworkType.NETWORK_TYPE_WIFI;
			else if (NetworkStateUtil.isMobileConnected(context)) {
				networkType = getSimNetworkType(context, simSlot);
			}
		}
		return networkType;
	}

	public static synchronized PhoneType getPhoneType(Context context,
			SimSlot simSlot) {
		PhoneType phoneType = PhoneType.SIM_PHONE_TYPE_UNKNOWN;
		if ((context != null) && (simSlot != null)) {
			// An inserted card that is not ready, e.g. one in the PIN_REQUIRED state, also keeps
			// SIM_PHONE_TYPE_UNKNOWN because neither branch assigns a type.
			if (!(isSimInserted(context, simSlot)))
				phoneType = PhoneType.SIM_PHONE_TYPE_UNKNOWN;
			else if (isSimReady(context, simSlot))
				phoneType = PlatformInfo.isGeminiPlatform(context) ? queryPhoneTypeGemini(
						context, simSlot)
						: PlatformInfo.isAltPlatform(context) ? queryPhoneTypeByApi(
								context, simSlot) : queryPhoneTypeDefault(
								context, simSlot);
		}
		return phoneType;
	}

	public static synchronized NetworkType getSimNetworkType(Context context,
			SimSlot simSlot) {
		NetworkType networkType = NetworkType.NETWORK_TYPE_UNKNOWN;
		if ((context != null) && (simSlot != null)) {
			// Uses the same inserted-then-ready gate and the same three-way platform choice as
			// getPhoneType, so a locked card reports NETWORK_TYPE_UNKNOWN.
			if (!(isSimInserted(context, simSlot)))
				networkType = NetworkType.NETWORK_TYPE_UNKNOWN;
			else if (isSimReady(context, simSlot))
				networkType = PlatformInfo.isGeminiPlatform(context) ? queryNetworkTypeGemini(
						context, simSlot)
						: PlatformInfo.isAltPlatform(context) ? queryNetworkTypeByApi(
								context, simSlot) : queryNetworkTypeDefault(
								context, simSlot);
		}
		return networkType;
	}

	public static synchronized String getSimOperatorCode(Context context,
			SimSlot simSlot) {
		String code = querySimInfoByPlatform(context, simSlot,
				new SimOperatorSource());

		// Mirrors getNetworkOperatorCode with SimOperatorSource as the source, including the
		// fallback to the first five characters of the getImsi value.
		if ((StringUtil.isBlank(code))
				|| (code.equals(SimState.SIM_STATE_UNKNOW.toString())))
			if ((isSimReady(context, simSlot)) && (context != null)
					&& (simSlot != null)) {
				String imsi = getImsi(context, simSlot, null);
				if ((imsi != null) && (imsi.length() >= 5)
						&& (!(imsi.equals(SimState.SIM_STATE_UNKNOW
								.toString())))) {
					code = imsi.substring(0, 5);
				}
			}
		return code;
	}

	public static synchronized OperatorCode getSimOperatorInfo(
			Context context, SimSlot simSlot) {
		OperatorCode operatorInfo = null;
		if ((context != null) && (simSlot != null)
				&& (isSimReady(context, simSlot))) {
			String code = getSimOperatorCode(context, simSlot);
			operatorInfo = OperatorPrefixes.findOperator(code);
		}

		return operatorInfo;
	}

	public static synchronized String getSimSerialNumber(Context context,
			SimSlot simSlot) {
		// Returns the raw platform value, including the literal "unknown", with no isValidValue
		// filtering.
		return querySimInfoByPlatform(context, simSlot, new SimSerialNumberSource());
	}

	public static SimSlot getSimSlotWithSpecialOperator(Context ctx,
			String operatorName) {
		SimSlot simSlot = null;
		// Only SIM1 and SIM2 are checked, SIM1 first, so SIM1 wins when both cards match. The name
		// is compared with mOperatorName ignoring case, and null comes back when neither matches.
		if ((ctx != null) && (!(StringUtil.isBlank(operatorName)))) {
			OperatorCode simOp = getSimOperatorInfo(ctx, SimSlot.SIM1);
			if ((simOp != null)
					&& (operatorName.equalsIgnoreCase(simOp.mOperatorName))) {
				simSlot = SimSlot.SIM1;
			}
			if (simSlot == null) {
				simOp = getSimOperatorInfo(ctx, SimSlot.SIM2);
				if ((simOp != null)
						&& (operatorName.equalsIgnoreCase(simOp.mOperatorName))) {
					simSlot = SimSlot.SIM2;
				}
			}
		}
		return simSlot;
	}

	public static synchronized SimState getSimState(Context context,
			SimSlot simSlot) {
		SimState simState = SimState.SIM_STATE_UNKNOW;

		// The base of isSimInserted and isSimReady, so a gated query reaches it at least twice per
		// call. Each platform strategy below can end in querySimStateDefault.
		if ((context != null) && (simSlot != null)) {
			simState = PlatformInfo.isGeminiPlatform(context) ? querySimStateGemini(
					context, simSlot)
					: PlatformInfo.isAltPlatform(context) ? querySimStateFromManager(
							context, simSlot) : querySimStateDefault(context,
							simSlot);
		}
		return simState;
	}

	public static String getNetworkCountry(Context context, SimSlot simSlot) {
		return querySimOperatorByApi(context, simSlot);
	}

	private static List getSlotsByPhoneCount(Context context) {
		// A phone count above one gives 0 to n-1, e.g. 2 gives [0, 1]; a count of 0 or 1 gives
		// [0]. A reflection failure gives null, so the size check before returning never sees an
		// empty list.
		ArrayList list = null;
		try {
			Method getPhoneCountMethod = TelephonyManager.class.getDeclaredMethod(
					"getPhoneCount", new Class[0]);
			int phoneCount = ((Integer) getPhoneCountMethod.invoke(
					getTelephonyManager(context), new Object[0])).intValue();
			list = new ArrayList();
			if (phoneCount > 1)
				for (int index = 0; index < phoneCount; index++) {
					list.add(Integer.valueOf(index));
				}

			else {
				list.add(Integer.valueOf(0));
			}
			return (((list != null) && (list.size() > 0)) ? list : null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static synchronized boolean hasIccCard(Context context,
			SimSlot simSlot) {
		boolean hasCard = false;
		// Presence is only reported for an inserted, ready card, so a card waiting for its PIN
		// yields false.
		if ((context != null) && (simSlot != null)
				&& (isSimInserted(context, simSlot))
				&& (isSimReady(context, simSlot)))
			hasCard = PlatformInfo.isGeminiPlatform(context) ? queryHasIccCardGemini(
					context, simSlot)
					: PlatformInfo.isAltPlatform(context) ? queryHasIccCardByApi(
							context, simSlot) : queryHasIccCardDefault(context,
							simSlot);

		return hasCard;
	}

	public static String getSimOperatorName(Context context,
			SimSlot simSlot) {
		return querySimOperatorViaManager(context, simSlot);
	}

	public static synchronized boolean isCmccSimCard(Context context,
			SimSlot simSlot) {
		// Feeds getSimOperatorInfo straight through, so a slot that is not ready reaches
		// isChinaMobile as null.
		return OperatorPrefixes
				.isChinaMobile(getSimOperatorInfo(context, simSlot));
	}

	public static synchronized boolean isCtccSimCard(Context context,
			SimSlot simSlot) {
		return OperatorPrefixes
				.isChinaTelecom(getSimOperatorInfo(context, simSlot));
	}

	public static synchronized boolean isCuccSimCard(Context context,
			SimSlot simSlot) {
		return OperatorPrefixes
				.isChinaUnicom(getSimOperatorInfo(context, simSlot));
	}

	public static synchronized boolean isNetworkRoaming(Context context,
			SimSlot simSlot) {
		boolean roaming = false;
		// Roaming is only reported for an inserted, ready card; every other case, including a null
		// context, is false.
		if ((context != null) && (simSlot != null)
				&& (isSimInserted(context, simSlot))
				&& (isSimReady(context, simSlot)))
			roaming = PlatformInfo.isGeminiPlatform(context) ? isRoamingGemini(
					context, simSlot)
					: PlatformInfo.isAltPlatform(context) ? isRoamingByApi(
									context, simSlot) : isRoamingViaManager(
									context, simSlot);

		return roaming;
	}

	public static String getNetworkOperatorName(Context context,
			SimSlot simSlot) {
		return queryNetworkOperator(context, simSlot);
	}

	public static String getNetworkName(Context context, SimSlot simSlot) {
		return queryNetworkOperatorByApi(context, simSlot);
	}

	public static String getNetworkOperatorFromManager(Context context,
			SimSlot simSlot) {
		return queryNetworkOperatorViaManager(context, simSlot);
	}

	public static synchronized boolean isSimInserted(Context context,
			SimSlot simSlot) {
		boolean inserted = false;
		// Any state other than ABSENT and UNKNOW counts as inserted. PIN_REQUIRED, PUK_REQUIRED
		// and NETWORK_LOCKED cards are therefore inserted but not ready.
		if ((context != null) && (simSlot != null)) {
			SimState simState = getSimState(context, simSlot);
			if ((SimState.SIM_STATE_ABSENT != simState)
					&& (SimState.SIM_STATE_UNKNOW != simState))
				inserted = true;
		}
		return inserted;
	}

	public static boolean isSimReady(Context context) {
		boolean simReady = false;
		if (context != null) {
			// Checks the slot that selectSimSlot would choose. Without mobile data this can mean
			// several operator lookups per slot before the readiness check.
			simReady = isSimReady(context, selectSimSlot(context));
		}

		return simReady;
	}

	public static synchronized boolean isSimReady(Context context,
			SimSlot simSlot) {
		boolean simReady = false;
		if ((context != null) && (simSlot != null)) {
			SimState simState = getSimState(context, simSlot);
			if (SimState.SIM_STATE_READY == simState)
				simReady = true;
		}
		return simReady;
	}

	private static synchronized SimState querySimStateGemini(
			Context context, SimSlot simSlot) {
		SimState result = SimState.SIM_STATE_UNKNOW;

		if ((context != null) && (simSlot != null)) {
			// A null from getSimStateGemini falls back to querySimStateDefault, which only reports
			// a real state for SIM1.
			Integer stateCode = (Integer) invokeGeminiMethod(context,
					simSlot, "getSimStateGemini", null);
			result = (stateCode != null) ? toSimState(stateCode
					.intValue()) : querySimStateDefault(context, simSlot);
		}

		return result;
	}

	private static synchronized SimState querySimStateFromManager(
			Context context, SimSlot simSlot) {
		SimState state = SimState.SIM_STATE_UNKNOW;
		if ((context != null) && (simSlot != null)) {
			TelephonyManager telephonyManager = pickTelephonyManagerForSlot(
					context, simSlot, getTelephonyManager(context));

			// A null manager gives code 0, which toSimState maps to UNKNOW.
			int simStateCode = telephonyManager != null ? telephonyManager
					.getSimState() : 0;
			state = toSimState(simStateCode);
		}

		return state;
	}

	private static synchronized SimState querySimStateDefault(
			Context context, SimSlot simSlot) {
		SimState state = null;
		if ((context != null) && (simSlot != null)) {
			// Only SIM1 is read, from the default manager; every other slot is ABSENT here. On the
			// default platform a second card is never seen as inserted.
			if (simSlot == SimSlot.SIM1) {
				TelephonyManager telephonyManager = getTelephonyManager(context);
				state = (telephonyManager != null) ? toSimState(telephonyManager
						.getSimState()) : null;
			} else {
				state = SimState.SIM_STATE_ABSENT;
			}
		}
		if (state == null) {
			state = SimState.SIM_STATE_UNKNOW;
		}
		return state;
	}

	private static synchronized boolean queryHasIccCardGemini(
			Context context, SimSlot simSlot) {
		boolean hasCard = false;
		if ((context != null) && (simSlot != null)
				&& (isSimReady(context, simSlot))) {
			// null is passed as the default, so a missing or failing hasIccCardGemini call shows
			// up as null and leads to the default-manager check.
			Boolean flag = (Boolean) invokeGeminiMethod(context, simSlot,
					"hasIccCardGemini", null);
			if (flag != null) {
				hasCard = flag.booleanValue();
			} else {
				hasCard = queryHasIccCardDefault(context, simSlot);
			}
		}
		return hasCard;
	}

	private static synchronized boolean queryHasIccCardByApi(
			Context context, SimSlot simSlot) {
		// Boolean.valueOf turns any reader text other than "true", including the ABSENT or UNKNOW
		// substitutes, into false.
		return Boolean.valueOf(querySimInfoWithManager(context, simSlot,
				new IccCardPresenceReader()));
	}

	private static synchronized boolean queryHasIccCardDefault(
			Context context, SimSlot simSlot) {
		// Goes through querySimInfo, so only SIM1 can ever report true on this path.
		return Boolean.valueOf(querySimInfo(context, simSlot,
				new IccCardPresenceReaderCompat()));
	}

	private static synchronized PhoneType queryPhoneTypeGemini(
			Context context, SimSlot simSlot) {
		PhoneType phoneType = PhoneType.SIM_PHONE_TYPE_UNKNOWN;
		if ((context != null) && (simSlot != null)
				&& (isSimReady(context, simSlot))) {
			// A null type code means the reflected getPhoneTypeGemini call was unavailable; the
			// default-manager path is then used, which only reads SIM1.
			Integer typeCode = (Integer) invokeGeminiMethod(context,
					simSlot, "getPhoneTypeGemini", null);
			phoneType = (typeCode != null) ? toPhoneType(typeCode
					.intValue()) : queryPhoneTypeDefault(context, simSlot);
		}
		return phoneType;
	}

	// Prefers a China Mobile card, then China Unicom, then China Telecom, else the first slot.
	public static SimSlot selectSimSlot(Context context) {
		// A null context leaves SIM1.
		SimSlot simSlot = SimSlot.SIM1;

		if (context != null) {
			// With mobile data up, the data slot from getMobileDataOpen is returned as is and no
			// operator ranking takes place.
			if (NetworkStateUtil.isMobileConnected(context)) {
				simSlot = getMobileDataOpen(context);
			} else {
				List slots = getAvailableSlots(context);
				
				if (slots != null) {
					// A one-slot list skips the ranking. Each pass walks all slots before the next
					// operator is tried. With slots [0, 1], where 0 matches isCuccSimCard and 1
					// matches isCmccSimCard, slot 1 is returned.
					if (slots.size() != 1) {
						Iterator iterator = slots.iterator();
						while (iterator.hasNext()) {
							Integer slotIndex = (Integer) iterator.next();
							if (isCmccSimCard(context,
									SimSlot.obtain(slotIndex.intValue())))
								return SimSlot.obtain(slotIndex.intValue());
						}

						iterator = slots.iterator();
						while (iterator.hasNext()) {
							Integer slotIndex = (Integer) iterator.next();
							if (isCuccSimCard(context,
									SimSlot.obtain(slotIndex.intValue())))
								return SimSlot.obtain(slotIndex.intValue());
						}

						iterator = slots.iterator();
						while (iterator.hasNext()) {
							Integer slotIndex = (Integer) iterator.next();
							if (isCtccSimCard(context,
									SimSlot.obtain(slotIndex.intValue())))
								return SimSlot.obtain(slotIndex.intValue());
						}
					}
					// No operator matched, or there is only one slot, so the first listed slot is
					// used. A null list falls through to the SIM1 default.
					return SimSlot.obtain(((Integer) slots.get(0))
							.intValue());
				}
			}
		}

		return simSlot;
	}

	private static synchronized PhoneType queryPhoneTypeByApi(
			Context context, SimSlot simSlot) {
		// Turns the reader's text into an int with Integer.valueOf before mapping it with
		// toPhoneType.
		return toPhoneType(Integer.valueOf(
				querySimInfoWithManager(context, simSlot, new PhoneTypeReader()))
				.intValue());
	}

	private static synchronized String queryPhoneTypeCode(Context context,
			SimSlot simSlot) {
		return querySimInfo(context, simSlot, new PhoneTypeQuery());
	}

	private static synchronized PhoneType queryPhoneTypeDefault(
			Context context, SimSlot simSlot) {
		// Parses the code that querySimInfo returns, which reads only SIM1, and maps it with
		// toPhoneType; a text that is no number, such as UNKNOW for another slot, maps as 0.
		String code = queryPhoneTypeCode(context, simSlot);
		return toPhoneType(code.matches("\\d+") ? Integer.valueOf(code).intValue() : 0);
	}

	private static synchronized NetworkType queryNetworkTypeGemini(
			Context context, SimSlot simSlot) {
		NetworkType networkType = NetworkType.NETWORK_TYPE_UNKNOWN;
		if ((context != null) && (simSlot != null)
				&& (isSimReady(context, simSlot))) {
			// A null code means getNetworkTypeGemini could not be called; the default-manager path
			// then answers, again only for SIM1.
			Integer typeCode = (Integer) invokeGeminiMethod(context,
					simSlot, "getNetworkTypeGemini", null);
			networkType = (typeCode != null) ? toNetworkType(typeCode
					.intValue()) : queryNetworkTypeDefault(context, simSlot);
		}
		return networkType;
	}

	private static synchronized NetworkType queryNetworkTypeByApi(
			Context context, SimSlot simSlot) {
		// Parses the per-slot reader's text with Integer.valueOf, then maps the number with
		// toNetworkType.
		return toNetworkType(Integer.valueOf(
				querySimInfoWithManager(context, simSlot,
						new NetworkTypeReader())).intValue());
	}

	private static synchronized String queryNetworkTypeCode(
			Context context, SimSlot simSlot) {
		return querySimInfo(context, simSlot, new NetworkTypeQuery());
	}

	private static synchronized NetworkType queryNetworkTypeDefault(
			Context context, SimSlot simSlot) {
		// Parses the SIM1-only value from queryNetworkTypeCode and maps it with toNetworkType; a
		// text that is no number, such as UNKNOW for another slot, maps as 0.
		String code = queryNetworkTypeCode(context, simSlot);
		return toNetworkType(code.matches("\\d+") ? Integer.valueOf(code).intValue() : 0);
	}

}

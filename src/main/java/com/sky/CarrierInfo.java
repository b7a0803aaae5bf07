/*
 * Answers carrier and SIM questions for the slot that SimcardInfo.selectSimSlot picks. The slot is
 * selected again on every call, so a change of SIM shows at once. Operator checks, IMSI, IMEI,
 * serial and MCC-MNC all read that slot, while isSimReady asks SimcardInfo without a slot.
 */
package com.sky;

import android.content.Context;

import com.mt.util.phone.OperatorCode;
import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * 运营商和sim卡信息，取SimcardInfo选出的卡槽
 */
public class CarrierInfo {

	/**
	 * Each method calls this anew, so two calls in a row can read different slots if the selection
	 * changes between them.
	 */
	private static SimSlot slot(Context context) {
		return SimcardInfo.selectSimSlot(context);
	}

	public static boolean isCmccOperator(Context context) {
		return SimcardInfo.isCmccSimCard(context, slot(context));
	}

	public static boolean isCuccOperator(Context context) {
		return SimcardInfo.isCuccSimCard(context, slot(context));
	}

	public static boolean isCtccOperator(Context context) {
		return SimcardInfo.isCtccSimCard(context, slot(context));
	}

	public static boolean isSimReady(Context context) {
		return SimcardInfo.isSimReady(context);
	}

	public static String getSubscriberId(Context context, String defaultValue) {
		return SimcardInfo.getImsi(context, slot(context), defaultValue);
	}

	public static String getSimSerialNumber(Context context, String defaultValue) {
		SimSlot simSlot = slot(context);
		// When the slot's SIM is not ready, the default is returned without reading the serial.
		if (!SimcardInfo.isSimReady(context, simSlot)) {
			return defaultValue;
		}
		String serial = SimcardInfo.getSimSerialNumber(context, simSlot);
		// A serial rejected by StringUtil.isValidValue, or the literal "unknown", also falls back
		// to the default.
		return StringUtil.isValidValue(serial) && !"unknown".equals(serial) ? serial : defaultValue;
	}

	public static String getDeviceId(Context context, String defaultValue) {
		return SimcardInfo.getImei(context, slot(context), defaultValue);
	}

	/**
	 * sim卡的运营商代码(MCC+MNC)
	 */
	public static String getOperatorCode(Context context) {
		return SimcardInfo.getSimOperatorCode(context, slot(context));
	}

	/**
	 * 运营商名称cmcc、cucc、ctcc，没有可用的sim卡时为uk
	 */
	public static String getOperatorName(Context context) {
		OperatorCode operator = SimcardInfo.getSimOperatorInfo(context, slot(context));
		// Otherwise the enum's lower-case name is returned, so CMCC gives "cmcc".
		return operator != null ? operator.mOperatorName : "uk";
	}
}

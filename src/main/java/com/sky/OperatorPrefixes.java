package com.sky;

import com.mt.util.phone.OperatorCode;

/**
 * Finds the Chinese operator from the MCC-MNC prefix that an IMSI or an operator code starts with.
 */
public class OperatorPrefixes {
	private static final String[] CMCC = {"46000", "46002", "46004", "46007", "46008", "46020"};
	private static final String[] CUCC = {"46001", "46006", "46009"};
	private static final String[] CTCC = {"46003", "46005", "46011"};

	/** Null for a blank code or one of no known operator. */
	public static OperatorCode findOperator(String code) {
		if (StringUtil.isBlank(code)) {
			return null;
		}
		code = code.trim();
		if (startsWithAny(code, CMCC)) {
			return OperatorCode.CMCC;
		}
		if (startsWithAny(code, CUCC)) {
			return OperatorCode.CUCC;
		}
		if (startsWithAny(code, CTCC)) {
			return OperatorCode.CTCC;
		}
		return null;
	}

	public static boolean isChinaMobile(OperatorCode operator) {
		return operator == OperatorCode.CMCC;
	}

	public static boolean isChinaUnicom(OperatorCode operator) {
		return operator == OperatorCode.CUCC;
	}

	public static boolean isChinaTelecom(OperatorCode operator) {
		return operator == OperatorCode.CTCC;
	}

	private static boolean startsWithAny(String code, String[] prefixes) {
		for (String prefix : prefixes) {
			if (code.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}

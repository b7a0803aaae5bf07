package com.mt.util.phone;

/**
 * The three Chinese mobile operators, as com.sky.OperatorPrefixes finds them from an IMSI or
 * MCC-MNC code.
 */
public enum OperatorCode {
	CMCC("cmcc"),
	CUCC("cucc"),
	CTCC("ctcc");

	public final String mOperatorName;

	OperatorCode(String operatorName) {
		mOperatorName = operatorName;
	}
}

/*
 * String helpers that return the sentinel DEFAULT_VALUE, "uk", for missing input. isValid treats
 * that sentinel as not valid, and whitespace-only strings count as empty throughout.
 */
package app.helper;

import java.io.UnsupportedEncodingException;

public class StringUtil {
	public static final String DEFAULT_VALUE = "uk";

	/**
	 * truncate("abcdef", 3) gives "abc", and "ab" is returned whole. A null string or a length of
	 * zero or less gives "uk".
	 */
	public static String truncate(String targetString, int length) {
		if (targetString == null || length <= 0)
			return DEFAULT_VALUE;

		if (targetString.length() < length)
			return targetString;

		return targetString.substring(0, length);
	}

	public static String defaultIfEmpty(String str, String defaultStr) {
		return isEmpty(str) ? defaultStr : str;
	}

	public static String bytesToString(byte[] buff) {
		if (buff == null || buff.length == 0)
			return DEFAULT_VALUE;

		try {
			return new String(buff, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return DEFAULT_VALUE;
		}

	}

	public static boolean isEmpty(String value) {
		return null == value || value.trim().length() == 0;
	}

	/**
	 * Rejects blank strings and the sentinel in any case, and ignores surrounding spaces, so " UK
	 * " is not valid.
	 */
	public static boolean isValid(String value) {
		return !isEmpty(value) && !DEFAULT_VALUE.equalsIgnoreCase(value.trim());
	}

	public static byte[] toUtf8Bytes(String value) {
		return getBytes(value, "UTF-8");
	}

	/**
	 * Blank values or charset names give an empty array, and so does an unknown charset.
	 */
	public static byte[] getBytes(String value, String charsetName) {
		byte[] buff = new byte[0];
		if (isEmpty(value) || isEmpty(charsetName))
			return buff;

		try {
			buff = value.getBytes(charsetName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return buff;

	}

	public static String orDefault(String value) {
		if (isEmpty(value))
			return DEFAULT_VALUE;

		return value;
	}

}

/*
 * Converts between epoch milliseconds, Date objects and "yyyy-MM-dd HH:mm:ss" strings, using the
 * device's default time zone unless UTC is set explicitly. Parsing and formatting share
 * DEFAULT_FORMAT, and the formatting helpers all end in formatMillisWith. Failures come back as 0
 * or the string "0" instead of exceptions.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String COMPACT_PATTERN = "yyyyMMddHHmmss";

	/**
	 * Used by parseToMillis, formatMillis, nowUtcString and the null-format fallback of
	 * formatMillisWith, so changing its pattern or zone changes all of them.
	 */
	public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat(DATE_PATTERN);

	private static final String UTC_ID = "UTC";

	private DateUtil() {
		throw new AssertionError();
	}

	/**
	 * 与new Date().getTime()相同
	 * 
	 * @return 当前时间距离1970-1-1的毫秒数
	 */
	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * Returns 0 for null, blank or unparseable input, so a caller cannot tell a failure from the
	 * epoch itself. The text is read in the default time zone.
	 */
	public static long parseToMillis(String datetimeString) {
		long time = 0;
		if (datetimeString == null || "".equals(datetimeString.trim()))
			return time;

		try {
			Date date = DEFAULT_FORMAT.parse(datetimeString);
			if (date != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				time = calendar.getTimeInMillis();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public static String formatMillis(long timeInMillis) {
		return formatMillisWith(timeInMillis, DEFAULT_FORMAT);
	}

	public static String formatMillisWith(long millis, SimpleDateFormat format) {
		if (format == null)
			return DEFAULT_FORMAT.format(new Date(millis));
		return format.format(new Date(millis));
	}

	public static String reformatDate(String date, String newFormat) {
		return convertDateString(date, DATE_PATTERN, newFormat);
	}

	/**
	 * The input is parsed as UTC, but the output formatter uses the default zone. On a device at
	 * UTC+8 the output clock therefore reads eight hours later than the input. The string "0"
	 * signals null input or a parse failure.
	 */
	private static String convertDateString(String date, String oldPattern, String newPattern) {
		String newDateTime = "0";
		if (date == null || newPattern == null)
			return newDateTime;

		SimpleDateFormat format = new SimpleDateFormat(oldPattern);
		format.setTimeZone(TimeZone.getTimeZone(UTC_ID));
		try {
			Date mDate = format.parse(date);
			if (mDate != null)
				newDateTime = new SimpleDateFormat(newPattern).format(mDate.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDateTime;
	}

	public static String formatNow(SimpleDateFormat format) {
		return formatMillisWith(currentTimeMillis(), format);
	}

	public static boolean isSameDayMillis(long day1, long day2) {
		Date date1 = new Date(day1);
		Date date2 = new Date(day2);
		return isSameDay(date1, date2);
	}

	/**
	 * Day boundaries follow the default time zone, so two instants can fall on the same day in one
	 * zone and on different days in another.
	 */
	public static boolean isSameDay(Date day1, Date day2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(day1);
		int year1 = cal1.get(Calendar.YEAR);
		int day_one = cal1.get(Calendar.DAY_OF_YEAR);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(day2);
		int year2 = cal2.get(Calendar.YEAR);
		int day_other = cal2.get(Calendar.DAY_OF_YEAR);
		return year1 == year2 && day_one == day_other;
	}

	public static String nowString() {
		return formatMillis(currentTimeMillis());
	}

	public static String toCompactString(String datetimeString) {
		return convertDateString(datetimeString, DATE_PATTERN, COMPACT_PATTERN);
	}

	public static String elapsedRealtimeString() {
		return String.valueOf(SystemClock.elapsedRealtime());
	}

	/**
	 * Parsing that UTC text back as local time shifts the result by the offset. At UTC+8 it is
	 * 28,800,000 ms below currentTimeMillis.
	 */
	public static long nowUtcMillis() {
		return parseToMillis(nowUtcString());
	}

	/**
	 * Subtracts the zone and daylight offsets before formatting in the default zone, so the text
	 * shows the UTC wall clock. At UTC+8 without DST, local 08:00 prints as 00:00.
	 */
	public static String nowUtcString() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
		return DEFAULT_FORMAT.format(new Date(calendar.getTimeInMillis()));
	}

}

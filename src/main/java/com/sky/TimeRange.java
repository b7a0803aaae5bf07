/*
 * contains treats from as inclusive and to as exclusive: with from 1320 and to 120, minutes 1380
 * and 60 match but 600 does not, and equal ends match nothing.
 */
package com.sky;

/**
 * 支付时间限制段，from和to为当天的分钟数，from大于to时跨过零点
 */
public class TimeRange {
	public final int from;
	public final int to;

	public TimeRange(int from, int to) {
		this.from = from;
		this.to = to;
	}

	public boolean contains(int minuteOfDay) {
		if (from <= to) {
			return minuteOfDay >= from && minuteOfDay < to;
		}
		return minuteOfDay >= from || minuteOfDay < to;
	}
}

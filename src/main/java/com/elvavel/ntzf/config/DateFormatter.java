/*
 * Normalises server time strings and epoch milliseconds into display or paging text. Every call
 * builds its own SimpleDateFormat, so no formatter is shared between threads, and text that can't
 * be parsed is handed back unchanged instead of throwing.
 */
package com.elvavel.ntzf.config;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示。服务端的时间字符串（如 fbsj）为 "yyyy-MM-dd HH:mm:ss"，可能带 ".0" 等尾巴。
 */
public class DateFormatter {

	private static final String DATE = "yyyy-MM-dd";
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 时间字符串 → 日期 "yyyy-MM-dd"；不能解析时原样返回
	 */
	public static String format(String time) {
		// The date-only pattern reads just the leading yyyy-MM-dd, so a full timestamp with a time
		// and a .0 tail still yields its date.
		Date date = parse(time, DATE);
		return date == null ? time : new SimpleDateFormat(DATE, Locale.CHINA).format(date);
	}

	/**
	 * 时间字符串 → "yyyy-MM-dd HH:mm:ss"（去掉秒后的部分，用作翻页参数）；不能解析时原样返回
	 */
	public static String formatTime(String time) {
		Date date = parse(time, TIME);
		return date == null ? time : new SimpleDateFormat(TIME, Locale.CHINA).format(date);
	}

	/**
	 * 毫秒时间 → 日期 "yyyy-MM-dd"
	 */
	public static String formatDate(long millis) {
		return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(millis));
	}

	/**
	 * 按 pattern 解析字符串开头部分，失败返回 null
	 */
	private static Date parse(String time, String pattern) {
		if (time == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		sdf.setLenient(false);
		// ParsePosition makes parse stop where the pattern ends instead of throwing, which lets
		// trailing text through, while non-lenient mode still rejects values such as month 13.
		return sdf.parse(time.trim(), new ParsePosition(0));
	}
}

/*
 * Input validators for the user forms. Each check is a precompiled regular expression, built once
 * and reused. The ID-card check adds a weighted checksum and a birth-date test on top of the
 * format match.
 */
package com.elvavel.ntzf.config;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 手机号、身份证号、登录名、密码的格式检查
 */
public class PhoneUtil {

	/** 手机号：1 开头，第二位 3-9，共 11 位 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 身份证号：17 位数字加一位数字或 X */
	private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[0-9Xx]$");
	/** 字母、数字、下划线、汉字以外的字符 */
	private static final Pattern SPECIAL = Pattern.compile("[^A-Za-z0-9_\\u4e00-\\u9fa5]");
	/** 登录名：字母开头，只含字母、数字、下划线 */
	private static final Pattern LOGIN = Pattern.compile("^[A-Za-z][A-Za-z0-9_]*$");
	/** 密码：6-16 位可见 ASCII 字符（不含空格） */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");
	/**
	 * Used with find, so one letter or one digit anywhere in the text is enough.
	 */
	private static final Pattern HAS_LETTER = Pattern.compile("[A-Za-z]");
	private static final Pattern HAS_DIGIT = Pattern.compile("\\d");

	/** 身份证前 17 位的加权因子 */
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和模 11 对应的校验码 */
	private static final char[] ID_CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * Null gives false instead of an exception.
	 */
	public static boolean isMobileNumber(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	/**
	 * 检查 18 位身份证号：格式、出生日期（真实日期且不晚于今天）、校验码。
	 * 合格时返回出生日期，否则返回 null（日期不对也返回 null，不抛异常；throws 留给调用者的 catch）。
	 */
	public static Date parseIdCard(String idCard) throws ParseException {
		if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
			return null;
		}
		// Each of the first 17 digits is multiplied by its weight, and the sum mod 11 indexes
		// ID_CHECK. A remainder of 2, for example, requires X as the last character, and
		// toUpperCase lets lowercase x match too.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		if (Character.toUpperCase(idCard.charAt(17)) != ID_CHECK[sum % 11]) {
			return null;
		}
		// Characters 7 to 14 are read as the birth date, and non-lenient parsing rejects
		// impossible days such as a 31st of April.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		sdf.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date birth = sdf.parse(idCard.substring(6, 14), pos);
		// The index check requires all 8 digits to be consumed, and a birth date after the current
		// moment also fails.
		if (birth == null || pos.getIndex() != 8 || birth.after(new Date())) {
			return null;
		}
		return birth;
	}

	/**
	 * 是否含字母、数字、下划线、汉字以外的字符
	 */
	public static boolean hasSpecialChars(String text) {
		// Unlike isMobileNumber, this and the checks below don't test for null, so callers must
		// pass text. find succeeds on any single disallowed character, such as a space.
		return SPECIAL.matcher(text).find();
	}

	/**
	 * 登录名格式：字母开头，只含字母、数字、下划线（长度由调用者检查）
	 */
	public static boolean matchesLoginPattern(String loginName) {
		return LOGIN.matcher(loginName).matches();
	}

	/**
	 * 密码格式：6-16 位，不含空格和汉字
	 */
	public static boolean matchesPasswordPattern(String password) {
		// The range 0x21-0x7e excludes space and all non-ASCII text, and the same pattern enforces
		// the 6-16 length.
		return PASSWORD.matcher(password).matches();
	}

	/**
	 * 密码强度：同时含字母和数字
	 */
	public static boolean isStrongPassword(String password) {
		// Letters and digits may sit anywhere: abc123 passes, abcdef fails.
		return HAS_LETTER.matcher(password).find() && HAS_DIGIT.matcher(password).find();
	}
}

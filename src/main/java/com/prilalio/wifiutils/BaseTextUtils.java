/*
 * String checks built on String.matches, plus null-like tests, phone masking and a per-char emoji
 * test.
 */
package com.prilalio.wifiutils;

public class BaseTextUtils {
	/**
	 * 是否包含数字
	 */
	public static boolean isNum(String text) {
		// String.valueOf turns null into "null", so null gives false instead of throwing; '.' does
		// not match line breaks, so a digit after a newline is not found.
		return String.valueOf(text).matches(".*\\d+.*"); // 判断是否含有数字
	}

	/**
	 * 是否包含中文
	 */
	public static boolean isCN(String text) {
		return text.matches("^.*[\\u4e00-\\u9fa5]+.*$");// 判断是否包含中文
	}

	/**
	 * 是否包含英文
	 */
	public static boolean isEN(String text) {
		return text.matches("^.*[a-zA-Z]+.*$");// 判断是否包含英文
	}

	/**
	 * 是否包含符号
	 */
	public static boolean isSymbol(String text) {
		return text.matches("^.*[\\p{P}\\p{S}\\p{Z}]+.*$");// 判断是否包含符号

	}

	public static boolean isNull(String str) {
		if (str == null)
			return true;
		if (str.length() == 0 || "".equals(str) || "null".equals(str))
			return true;
		else
			return false;
	}

	/**
	 * 隐藏手机号码中间四位
	 */
	public static String hideMobilePhone4(String mobile_phone) {
		if (mobile_phone.length() != 11) {
			return "手机号码不正确";
		}
		// Keeps the first three and last four characters, for example 12345678901 becomes
		// 123****8901.
		return mobile_phone.substring(0, 3) + "****" + mobile_phone.substring(7, 11);
	}

	public static boolean isEmojiCharacter(char codePoint) {
		// A char holds one UTF-16 unit, so an emoji outside the basic plane arrives as surrogate
		// halves 0xD800–0xDFFF. These fall outside every listed range and give true.
		return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));

	}
}

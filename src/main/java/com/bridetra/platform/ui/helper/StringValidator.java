/*
 * Regex checks on strings, plus a trimmer for decimal strings; isNumeric rejects null and ""
 * before matching.
 */
package com.bridetra.platform.ui.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {

	public static boolean isNumeric(String str) {
		if (str == null || "".equals(str)) {
			return false;
		}
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
	
	public static boolean isDecimal(String str) {
		return str.matches("[\\d.]+");
	}
	
	public static boolean isNotPhoneNumber(String str) {
		// Returns true unless str is 11 digits that start with 13, or with 15 or 18 followed by
		// any digit but 4.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[^4,\\D]))\\d{8}$");
		Matcher m = p.matcher(str);
		return !m.matches();

	}
	
	/**
	 * Trims only when a dot comes after the first character: "12.500" gives "12.5", "3.00" gives
	 * "3", and ".50" is returned unchanged.
	 */
	public static String trimTrailingZeros(String s) {
		if(s.indexOf(".") > 0){
			s = s.replaceAll("0+?$", "");
			s = s.replaceAll("[.]$", "");
		 }
		return s;
	}
}

/*
 * Checks that a string is a real calendar date written as yyyy/MM/dd.
 */
package com.bellafen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {

	// 是否为yyyy/MM/dd形式的真实日期，如2000/01/01
	public static boolean isDate(String text) {
		// text must not be null. The regex forces exact field widths, which the parser would not;
		// non-lenient parsing then rejects 2000/02/30.
		if (!text.matches("\\d{4}/\\d{2}/\\d{2}")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		format.setLenient(false);
		try {
			format.parse(text);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}

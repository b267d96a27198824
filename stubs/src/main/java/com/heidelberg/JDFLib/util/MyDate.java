/* Small replacement for the old JDF library (com.heidelberg.JDFLib), written from this project's calls. */
package com.heidelberg.JDFLib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time with its JDF date-time form (ISO 8601 with the zone offset, e.g.
 * "2004-05-06T07:08:09+09:00").
 */
public class MyDate extends Date {

	/** Now. */
	public MyDate() {
		super();
	}

	/**
	 * Reads a JDF date-time; the offset may also be "Z" or be missing (local time), and seconds
	 * may carry a fraction.
	 */
	public MyDate(String dateTime) throws ParseException {
		super(readISO(dateTime));
	}

	private static long readISO(String s) throws ParseException {
		String t = s.trim();
		if (t.endsWith("Z")) {
			t = t.substring(0, t.length() - 1) + "+00:00";
		}
		t = t.replaceFirst("\\.\\d+", "");
		int zone = Math.max(t.lastIndexOf('+'), t.lastIndexOf('-'));
		if (zone <= 10) {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(t).getTime();
		}
		t = t.substring(0, zone) + t.substring(zone).replace(":", "");
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(t).getTime();
	}

	public String DateTimeISO() {
		String s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(this);
		return s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2);
	}
}

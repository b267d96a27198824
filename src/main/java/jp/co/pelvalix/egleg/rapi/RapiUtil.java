/* Plain stand-in for the reading of licence (RAPI) values, written from this project's calls: it reads none and answers as a machine without a licence. */
package jp.co.pelvalix.egleg.rapi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the reading of licence (RAPI) values: the values of a licence file are kept in a
 * form this program does not read in the open, so this stand-in reads none of them and answers as a
 * machine without a licence. Every licence value reads as empty (so every expiry date counts as
 * passed), no licence file is known for a host, and the environment is the plain one without load balancing.
 */
public final class RapiUtil {

	/** 環境種別: ロードバランス無し環境 */
	private static final int ENVIRONMENT_NON_LOAD_BALANCE = 1;

	/** 有効期限の書式 */
	private static final String EXPIRE_DATE_FORMAT = "yyyy.MM.dd";

	private RapiUtil() {
	}

	/**
	 * @param value a value of the licence file
	 * @return the value for the program: always empty, as no licence value can be read
	 */
	public static String parseValue(String value) {
		// The argument is ignored, and the result is empty for every input, null included.
		return "";
	}

	/**
	 * @param value a value of the licence file
	 * @return the value as shown to users: always empty, as no licence value can be read
	 */
	public static String toPublicVal(String value) {
		return "";
	}

	/**
	 * @param value a licence date
	 * @param format its date format
	 * @return whether the day has passed; a date that can't be read counts as expired
	 */
	public static boolean isExpired(String value, String format) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			// With lenient off, an out-of-range month or day fails to parse instead of rolling
			// over, and so counts as expired.
			dateFormat.setLenient(false);
			Calendar end = Calendar.getInstance();
			end.setTime(dateFormat.parse(value));
			// One day is added so that the whole expiry day still counts as valid. Expiry starts
			// at the following local midnight.
			end.add(Calendar.DATE, 1);
			// The exact end instant already counts as expired.
			return !new Date().before(end.getTime());
		} catch (Exception e) {
			// A null or unreadable value, or a bad format, counts as expired.
			return true;
		}
	}

	/**
	 * @param expiredDate a licence's expiry date (yyyy.MM.dd)
	 * @return the expiry time in milliseconds; 0 for a date that can't be read
	 */
	public static long getExpireTimeInMilisecond(String expiredDate) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(EXPIRE_DATE_FORMAT);
			dateFormat.setLenient(false);
			// This is local midnight at the start of the day, in the default time zone.
			return dateFormat.parse(expiredDate).getTime();
		} catch (Exception e) {
			return 0L;
		}
	}

	/**
	 * @return 環境種別: 1, the environment without load balancing
	 */
	public static int getEnvironmentKind() {
		return ENVIRONMENT_NON_LOAD_BALANCE;
	}

	/**
	 * @param hostName a host
	 * @param licenseID its licence ID
	 * @return the host's licence file: null, as no licence file is known
	 */
	public static String getRapiFileName(String hostName, String licenseID) {
		// This is null for every host and licence ID.
		return null;
	}
}

package jp.co.pelvalix.egleg.rapi;

/**
 * Stand-in for the reading of licence (RAPI) values: the values of a licence file are kept in a
 * form this program does not read in the open, so this stand-in reads none of them and answers as a
 * machine without a licence. Every licence value reads as empty, every expiry date as passed, no
 * licence file is known for a host, and the environment is the plain one without load balancing.
 */
public final class RapiUtil {

	/** 環境種別: ロードバランス無し環境 */
	private static final int ENVIRONMENT_NON_LOAD_BALANCE = 1;

	private RapiUtil() {
	}

	/**
	 * @param value a value of the licence file
	 * @return the value for the program: always empty, as no licence value can be read
	 */
	public static String parseValue(String value) {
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
	 * @return always true: without a readable licence every licence counts as expired
	 */
	public static boolean isExpired(String value, String format) {
		return true;
	}

	/**
	 * @param expiredDate a licence's expiry date
	 * @return the expiry time in milliseconds: 0, as no licence date can be read
	 */
	public static long getExpireTimeInMilisecond(String expiredDate) {
		return 0L;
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
		return null;
	}
}

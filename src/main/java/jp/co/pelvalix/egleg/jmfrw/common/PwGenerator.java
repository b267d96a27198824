/*
 * Derives a password from two strings and checks a supplied password against it by exact string
 * comparison.
 */
package jp.co.pelvalix.egleg.jmfrw.common;

import jp.co.pelvalix.swc.security.crypto.EncryptionApp;

public class PwGenerator {
	static private final char IP_SEPARATOR = '/';

	public static boolean matches(String messageID, String senderName, String password) {
		String expected = generate(messageID, senderName);
		return expected.equals(password);
	}

	/**
	 * 与えられた2つの文字列から、パスワード生成
	 * @param str1
	 * @param str2
	 * @return key
	 */
	public static String generate(String str1, String str2) {

		String key = str1 + IP_SEPARATOR + str2;
		// Upper-casing comes first, so msg1/host and MSG1/HOST give the same password.
		key = key.toUpperCase();
		key = EncryptionApp.encryptToString(key);
		return key;
	}
}

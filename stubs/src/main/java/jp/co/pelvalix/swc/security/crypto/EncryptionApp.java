/* Small replacement for the maker's common library (jp.co.pelvalix.swc.security.crypto.EncryptionApp), written from this project's calls. */
package jp.co.pelvalix.swc.security.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of a key text for the password that a centre and an execution server both
 * compute (PwGenerator): the SHA-256 digest of its UTF-8 bytes as upper-case hexadecimal. The
 * same text always gives the same result; nothing decodes it.
 */
public class EncryptionApp {

	private static final String HEX = "0123456789ABCDEF";

	private EncryptionApp() {
	}

	public static String encryptToString(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
			StringBuffer buf = new StringBuffer(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				buf.append(HEX.charAt((digest[i] >> 4) & 0x0f)).append(HEX.charAt(digest[i] & 0x0f));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has SHA-256
			throw new IllegalStateException(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			// every Java platform has UTF-8
			throw new IllegalStateException(e.getMessage());
		}
	}
}

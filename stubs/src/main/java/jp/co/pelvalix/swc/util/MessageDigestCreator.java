/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.MessageDigestCreator), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Digest of a file, or of bytes fed in parts, as a lower-case hexadecimal string.
 */
public class MessageDigestCreator {

	private static final String CNAME = "MessageDigestCreator";

	private final MessageDigest mDigest;

	/**
	 * @param algorithm e.g. "MD5"
	 */
	public MessageDigestCreator(String algorithm) throws NoSuchAlgorithmException {
		mDigest = MessageDigest.getInstance(algorithm);
	}

	public void update(byte[] bytes, int offset, int length) {
		mDigest.update(bytes, offset, length);
	}

	public void reset() {
		mDigest.reset();
	}

	/**
	 * The digest of the bytes fed so far; feeding starts anew afterwards.
	 */
	public String getHashCodeString() {
		return toHex(mDigest.digest());
	}

	/**
	 * The digest of a file's content, or null if it can't be read.
	 */
	public String getHashCodeString(File file) {
		mDigest.reset();
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] buffer = new byte[64 * 1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				mDigest.update(buffer, 0, n);
			}
			return getHashCodeString();
		} catch (IOException e) {
			mDigest.reset();
			LoggerHolder.getLogger().warning(new LogMessage("Can't read " + file + ": "
					+ e.getMessage(), "getHashCodeString", CNAME));
			return null;
		} finally {
			FileUtil.close(in);
		}
	}

	/**
	 * The digest of the content of the file at the path, or null if it can't be read.
	 */
	public String getHashCodeString(String path) {
		return (path == null) ? null : getHashCodeString(new File(path));
	}

	static String toHex(byte[] bytes) {
		StringBuffer buf = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xff;
			if (b < 0x10) {
				buf.append('0');
			}
			buf.append(Integer.toHexString(b));
		}
		return buf.toString();
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.util.HttpDecoder), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Decodes the %XX escapes of URLs (UTF-8), as {@link HttpEncoder} writes them.
 */
public class HttpDecoder {

	private HttpDecoder() {
	}

	/**
	 * Decodes every %XX escape of a URL or URL path; '+' stays as it is. A broken escape is
	 * kept as written.
	 *
	 * @param inURL URL or URL path
	 * @return the decoded text, or null for null
	 */
	public static String decodeURL(String inURL) {
		if (inURL == null || inURL.indexOf('%') < 0) {
			return inURL;
		}
		StringBuffer result = new StringBuffer();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int i = 0;
		while (i < inURL.length()) {
			char c = inURL.charAt(i);
			if (c == '%' && i + 2 < inURL.length() && isHex(inURL.charAt(i + 1)) && isHex(inURL.charAt(i + 2))) {
				bytes.write(Integer.parseInt(inURL.substring(i + 1, i + 3), 16));
				i += 3;
				continue;
			}
			flush(bytes, result);
			result.append(c);
			i++;
		}
		flush(bytes, result);
		return result.toString();
	}

	private static boolean isHex(char inChar) {
		return Character.digit(inChar, 16) >= 0;
	}

	private static void flush(ByteArrayOutputStream inBytes, StringBuffer inResult) {
		if (inBytes.size() == 0) {
			return;
		}
		try {
			inResult.append(new String(inBytes.toByteArray(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		inBytes.reset();
	}
}

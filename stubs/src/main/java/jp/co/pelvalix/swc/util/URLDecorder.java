/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.URLDecorder), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decoding of percent escapes in URLs of files.
 */
public class URLDecorder {

	private URLDecorder() {
	}

	/**
	 * The URL with its UTF-8 percent escapes decoded; a "+" stays a "+", as it does in a path.
	 *
	 * @throws UnsupportedEncodingException if UTF-8 is not supported
	 * @throws IllegalArgumentException for a broken escape
	 */
	public static String decode(String url) throws UnsupportedEncodingException {
		if (url == null) {
			return null;
		}
		return URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
	}
}

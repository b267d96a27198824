/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.util.HttpEncoder), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes the path of http URLs with %XX escapes (UTF-8), one path segment at a time.
 */
public class HttpEncoder {

	private HttpEncoder() {
	}

	/**
	 * Encodes each segment of the path of an http URL; the scheme, host, port and query are
	 * kept as they are.
	 *
	 * @param inURL URL such as http://host:port/a b/c
	 * @return the URL with an encoded path, e.g. http://host:port/a%20b/c
	 */
	public static String encodeURL(String inURL) {
		if (inURL == null) {
			return null;
		}
		int pathStart = 0;
		int scheme = inURL.indexOf("://");
		if (scheme >= 0) {
			pathStart = inURL.indexOf('/', scheme + 3);
			if (pathStart < 0) {
				return inURL;
			}
		}
		int queryStart = inURL.indexOf('?', pathStart);
		String path = (queryStart < 0) ? inURL.substring(pathStart) : inURL.substring(pathStart, queryStart);
		StringBuffer result = new StringBuffer(inURL.substring(0, pathStart));
		int start = 0;
		while (true) {
			int slash = path.indexOf('/', start);
			String segment = (slash < 0) ? path.substring(start) : path.substring(start, slash);
			result.append(encodeSegment(segment));
			if (slash < 0) {
				break;
			}
			result.append('/');
			start = slash + 1;
		}
		if (queryStart >= 0) {
			result.append(inURL.substring(queryStart));
		}
		return result.toString();
	}

	/**
	 * Writes the spaces that {@link URLEncoder} turned into '+' as %20, the form a URL path
	 * needs.
	 *
	 * @param inText text encoded by URLEncoder
	 * @return the text with every '+' replaced by %20
	 */
	public static String replaceSpace(String inText) {
		if (inText == null) {
			return null;
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < inText.length(); i++) {
			char c = inText.charAt(i);
			if (c == '+') {
				result.append("%20");
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * @param inSegment one path segment (a file or folder name)
	 * @return the segment with every character outside [A-Za-z0-9.-*_] escaped
	 */
	public static String encodeSegment(String inSegment) {
		try {
			return replaceSpace(URLEncoder.encode(inSegment, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.util;

/**
 * String helpers of the inspection classes.
 */
public class StringFormatter {

	/** Protocol prefix of a file URL. */
	private static final String FILE_PROTOCOL = "file:";

	private StringFormatter() {
	}

	/**
	 * Removes the "file:" protocol so that a file URL can be used as a plain path.
	 * <br>"file:///C:/a/b" gives "C:/a/b", "file:///tmp/a" gives "/tmp/a" and
	 * "file://host/share/a" gives the UNC form "//host/share/a". A string without the
	 * protocol is returned unchanged, and null gives null.
	 * @param path path or file URL
	 * @return the path without the protocol
	 */
	public static String trimFileProtocol(String path) {
		if (path == null || !path.regionMatches(true, 0, FILE_PROTOCOL, 0, FILE_PROTOCOL.length())) {
			return path;
		}
		String rest = path.substring(FILE_PROTOCOL.length());
		if (rest.startsWith("///")) {
			// empty host: keep one slash of the path
			rest = rest.substring(2);
		}
		// "/C:/..." is a drive path, which needs no leading slash
		if (rest.length() >= 3 && rest.charAt(0) == '/' && Character.isLetter(rest.charAt(1))
				&& rest.charAt(2) == ':') {
			rest = rest.substring(1);
		}
		return rest;
	}
}

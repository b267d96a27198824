/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.PathSolver), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Tells the protocols of URL texts apart and completes file URLs.
 */
public class PathSolver {

	private static final String FILE = "file:";

	private static final String FILE_WITH_SLASHES = "file://";

	private static PathSolver sInstance = null;

	private PathSolver() {
	}

	public static synchronized PathSolver getInstance() {
		if (sInstance == null) {
			sInstance = new PathSolver();
		}
		return sInstance;
	}

	/**
	 * The text as a file URL with two slashes after the protocol: "file:/x" and "file:x" become
	 * "file://x", a text without protocol gets "file://" in front, "file://..." stays as it is.
	 */
	public String appendProtocol(String path) {
		if (path == null) {
			return null;
		}
		if (startsWithIgnoreCase(path, FILE_WITH_SLASHES)) {
			return path;
		}
		if (startsWithIgnoreCase(path, FILE)) {
			String rest = path.substring(FILE.length());
			if (rest.startsWith("/")) {
				rest = rest.substring(1);
			}
			return FILE_WITH_SLASHES + rest;
		}
		return FILE_WITH_SLASHES + path;
	}

	public boolean isFileProtocol(String url) {
		return url != null && startsWithIgnoreCase(url, FILE);
	}

	public boolean isHttpProtocol(String url) {
		return url != null && (startsWithIgnoreCase(url, "http://") || startsWithIgnoreCase(url,
				"https://"));
	}

	private static boolean startsWithIgnoreCase(String text, String prefix) {
		return text.regionMatches(true, 0, prefix, 0, prefix.length());
	}
}

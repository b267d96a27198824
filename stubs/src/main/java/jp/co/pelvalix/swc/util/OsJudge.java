/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.OsJudge), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Which operating system the program runs on.
 */
public class OsJudge {

	private OsJudge() {
	}

	public static boolean isMacOS() {
		String name = System.getProperty("os.name");
		return name != null && name.toLowerCase().startsWith("mac");
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.ColorNameUtil), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Helpers for the colour names of colour tables.
 */
public class ColorNameUtil {

	private static final String[] PROCESS_COLORS = { "Cyan", "Magenta", "Yellow", "Black", "C",
			"M", "Y", "K" };

	private static final String ALL = "All";

	private ColorNameUtil() {
	}

	/**
	 * A colour name as written by the proofing system, with its colons taken out.
	 */
	public static String convertColorNameFromKOUSUI(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c != ':') {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Whether the name is one of the four process colours (full or one-letter name).
	 */
	public static boolean isProcessColor(String name) {
		if (name == null) {
			return false;
		}
		for (int i = 0; i < PROCESS_COLORS.length; i++) {
			if (PROCESS_COLORS[i].equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the name is "All", the registration colour on every plate.
	 */
	public static boolean isAll(String name) {
		return ALL.equals(name);
	}
}

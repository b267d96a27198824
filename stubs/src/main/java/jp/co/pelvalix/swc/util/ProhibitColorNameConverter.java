/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.ProhibitColorNameConverter), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Check of spot colour names for characters they may not hold: those that a Windows file
 * name can't hold, since plate files are named after their colour.
 */
public class ProhibitColorNameConverter {

	private static final String PROHIBITED = "\\/:*?\"<>|";

	private ProhibitColorNameConverter() {
	}

	/**
	 * Whether the name contains a prohibited character.
	 */
	public static boolean contain(String name) {
		if (name == null) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			if (PROHIBITED.indexOf(name.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.XMLCharChecker), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Check of text for characters that XML 1.0 can't hold.
 */
public class XMLCharChecker {

	/** What an invalid character is replaced with. */
	private static final char REPLACEMENT = ' ';

	private XMLCharChecker() {
	}

	/**
	 * The text with every character that XML 1.0 does not allow (most control characters, lone
	 * surrogates, U+FFFE and U+FFFF) replaced by a space.
	 */
	public static String replaceInvalidChar(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isHighSurrogate(c) && i + 1 < text.length()
					&& Character.isLowSurrogate(text.charAt(i + 1))) {
				buf.append(c).append(text.charAt(++i));
			} else if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
					|| (c >= 0xE000 && c <= 0xFFFD)) {
				buf.append(c);
			} else {
				buf.append(REPLACEMENT);
			}
		}
		return buf.toString();
	}
}

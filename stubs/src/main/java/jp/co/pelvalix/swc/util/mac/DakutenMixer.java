/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.mac.DakutenMixer), written from this project's calls. */
package jp.co.pelvalix.swc.util.mac;

import java.text.Normalizer;

/**
 * Joins the voiced sound marks that Mac OS file names keep apart (a kana followed by the
 * combining dakuten U+3099 or handakuten U+309A) to their kana, e.g. "か" + U+3099 gives "が".
 */
public class DakutenMixer {

	private static final char DAKUTEN = '\u3099';

	private static final char HANDAKUTEN = '\u309A';

	private DakutenMixer() {
	}

	public static String mixDakuten(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (i + 1 < text.length()
					&& (text.charAt(i + 1) == DAKUTEN || text.charAt(i + 1) == HANDAKUTEN)) {
				String joined = Normalizer.normalize(text.substring(i, i + 2), Normalizer.Form.NFC);
				if (joined.length() == 1) {
					buf.append(joined);
					i++;
					continue;
				}
			}
			buf.append(c);
		}
		return buf.toString();
	}
}

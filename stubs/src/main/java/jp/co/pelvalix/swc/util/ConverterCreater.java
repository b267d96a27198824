/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.ConverterCreater), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.UnsupportedEncodingException;

/**
 * Hands out the converter that turns a file name into the form written to a URL attribute:
 * UTF-8 with percent escapes for everything but letters, digits, "-", ".", "_", "~" and "/".
 */
public class ConverterCreater {

	private static final Converter sConverter = new Converter();

	private ConverterCreater() {
	}

	public static Converter getConverter() {
		return sConverter;
	}

	/**
	 * Percent-encodes text for a URL.
	 */
	public static class Converter {

		private static final String HEX = "0123456789ABCDEF";

		private Converter() {
		}

		public String encode(String text) throws UnsupportedEncodingException {
			if (text == null) {
				return null;
			}
			byte[] bytes = text.getBytes("UTF-8");
			StringBuffer buf = new StringBuffer(bytes.length);
			for (int i = 0; i < bytes.length; i++) {
				int b = bytes[i] & 0xff;
				if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
						|| "-._~/".indexOf(b) >= 0) {
					buf.append((char) b);
				} else {
					buf.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0x0f));
				}
			}
			return buf.toString();
		}
	}
}

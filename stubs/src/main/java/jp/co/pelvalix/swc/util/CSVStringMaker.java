/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.CSVStringMaker), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * Makes CSV lines.
 */
public class CSVStringMaker {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private CSVStringMaker() {
	}

	/**
	 * One CSV line of the values, ended by the line separator. A value holding a comma, a double
	 * quote or a line break is put in double quotes, with its double quotes doubled; null gives
	 * an empty field.
	 */
	public static String makeCSVLine(String[] values) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; values != null && i < values.length; i++) {
			if (i > 0) {
				buf.append(',');
			}
			String value = (values[i] == null) ? "" : values[i];
			if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0 || value.indexOf('\n') >= 0
					|| value.indexOf('\r') >= 0) {
				buf.append('"');
				for (int j = 0; j < value.length(); j++) {
					char c = value.charAt(j);
					if (c == '"') {
						buf.append('"');
					}
					buf.append(c);
				}
				buf.append('"');
			} else {
				buf.append(value);
			}
		}
		buf.append(LINE_SEPARATOR);
		return buf.toString();
	}
}

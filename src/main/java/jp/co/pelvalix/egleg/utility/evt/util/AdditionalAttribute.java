/*
 * Converts line breaks to the "<BR>" marker and back. toModifiedCRLF turns each CR, LF or CRLF
 * into one marker, and toOriginalCRLF expands every marker to CRLF. After a round trip, a lone CR
 * or LF therefore comes back as CRLF.
 */
package jp.co.pelvalix.egleg.utility.evt.util;

import java.util.StringTokenizer;

public class AdditionalAttribute {

	private final static String ORIGINAL_CRLF = "\r\n";

	private final static String ORIGINAL_LF = "\n";

	private final static String ORIGINAL_CR = "\r";

	private final static String MODIFIED_CRLF = "<BR>";

	public static String toModifiedCRLF(String str) {

		if (null == str || "" == str || 0 == str.length()) {
			return str;
		}

		StringBuffer sb = new StringBuffer();

		// Returning delimiters makes each CR and each LF a token of its own, so "a\r\nb\n\nc"
		// yields a, CR, LF, b, LF, LF, c and becomes "a<BR>b<BR><BR>c".
		StringTokenizer st = new StringTokenizer(str, "\r\n", true);
		String token = null;
		String backupOfToken = null;
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			if (ORIGINAL_CR.equals(token)) {
				sb.append(MODIFIED_CRLF);
			} else if (ORIGINAL_LF.equals(token)) {
				// an LF directly after a CR belongs to the same line break
				if (null != backupOfToken && backupOfToken.endsWith("\r")) {
				} else {
					sb.append(MODIFIED_CRLF);
				}
			} else {
				sb.append(token);
			}
			backupOfToken = token;
		}
		return sb.toString();
	}

	public static String toOriginalCRLF(String str) {
		if (null == str || "" == str || 0 == str.length()) {
			return str;
		}

		StringBuffer sb = new StringBuffer();
		int startIndex = 0;
		int foundIndex = 0;
		int increase = MODIFIED_CRLF.length();

		while (true) {
			// Matching is case-sensitive, so "<br>" is copied unchanged, while "x<BR>y" becomes
			// "x\r\ny".
			foundIndex = str.indexOf(MODIFIED_CRLF, startIndex);
			if (-1 == foundIndex) {
				if (startIndex < str.length()) {
					sb.append(str.substring(startIndex));
				}
				break;
			} else {
				sb.append(str.substring(startIndex, foundIndex));
				sb.append(ORIGINAL_CRLF);
				startIndex = foundIndex + increase;
			}
		}
		return sb.toString();
	}
}

package jp.co.pelvalix.egleg.coreutil;

import java.net.URLEncoder;
import java.util.StringTokenizer;

import jp.co.pelvalix.swc.net.rac.util.HttpEncoder;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;

/**
 * 
 * [è‹±èª]
 *<DL><b>The class make encoding the string of Mac.
 *</b></DL>
 *
 * [æ—¥æœ¬èª]
 *<DL><b>ï¿½Maciï¿½ï¿½ï¿½ï¿½ï¿½ï¿½Iï¿½ÉƒGï¿½ï¿½ï¿½Rï¿½[ï¿½hï¿½ï¿½ï¿½ï¿½ï¿½Nï¿½ï¿½ï¿½X
 *</b></DL>
 *
 */
public class MacEncoder {

	private static String PATH_SEPARATOR = "/";
	private static String DEF_ENC = "UTF-8";
	
	/**
	 * 
	 * [è‹±èª]
	 *<DL><b>The Function of encoding the Mac string.
	 *</b></DL>
	 * [æ—¥æœ¬èª]
	 *<DL><b>ï¿½Uï¿½Mï¿½Oï¿½ï¿½Ç‚ï¿½ï¿½Aï¿½Gï¿½ï¿½ï¿½Rï¿½[ï¿½hï¿½ï¿½ï¿½ï¿½Öï¿½
	 *</b></DL>
	 * @param str [è‹±èª] string [æ—¥æœ¬èª]ï¿½ï¿½ï¿½ï¿½
	 * @return [è‹±èª] encoded string [æ—¥æœ¬èª]ï¿½Gï¿½ï¿½ï¿½Rï¿½[ï¿½hï¿½ï¿½ï¿½ê‚½ï¿½ï¿½ï¿½ï¿½
	 */
	public static String encode(String str) {
		// A null input passes straight through as null.
		if (str == null) {
			return null;
		}

		// è‡ªå‹•åˆ¤åˆ¥ã‚’è¡Œã†ã€‚
		try {
			// HTTP strings are handed whole to HttpEncoder; any exception there returns the input
			// unchanged.
			if (RacUtil.isHttp(str)) {
				return HttpEncoder.encodeURL(str);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return str;
		}

		// Holds a drive or scheme prefix up to and including the first ":/", for example "C:/"
		// from "C:/a b/c".
		String preStr = "";

		// â€œ\â€ãŒã‚ã£ãŸã‚‰ã€â€œ/â€ã«ç½®ãæ›ãˆã‚‹ã€‚
		str = str.replace('\\', '/');
		String bodyStr = str;
		// Ten.ã§ã¯ã€PreStrãŒâ€œC:/â€ã‹â€œD:/â€ã§ã‚ã‚‹ã®ã§ã€â€œ://â€ãŒã‚ã‚‹éƒ¨åˆ†ã‚’æŠ½å‡ºã™ã‚‹ã€‚
		// å¤ã„ã‚·ã‚¹ãƒ†ãƒ ã®å ´åˆã¯ã€"file:/"ãªã©ãŒå…¥ã‚‹å¯èƒ½æ€§ã‚ã‚Šã€‚
		int colonLoc = str.indexOf(":/");
		// With "C:/a b/c", preStr is "C:/" and bodyStr is "a b/c"; the prefix is written out
		// unencoded.
		if (colonLoc != -1) {
			preStr = str.substring(0, colonLoc + 2);
			bodyStr = str.substring(colonLoc + 2);
		}
		
		boolean isAbsolutePath = false;

		// The check is on the full string, so it holds only when there is no prefix before the
		// leading "/".
		if (str.startsWith(PATH_SEPARATOR)) {
			isAbsolutePath = true;
		}

		// Empty tokens are skipped, so repeated, trailing or prefix-adjacent slashes are
		// collapsed.
		StringTokenizer tkn = new StringTokenizer(bodyStr, PATH_SEPARATOR);
		StringBuffer buf = new StringBuffer();

		boolean isTopElement = true;
		while (tkn.hasMoreElements()) {

			// ä»¥å‰ãŒçµ¶å¯¾ãƒ‘ã‚¹ã®å ´åˆã€â€œ/â€ã‚’ç™»éŒ²ã™ã‚‹ã€‚
			if (isAbsolutePath) {
				buf.append(PATH_SEPARATOR);
				isAbsolutePath = false;
			}

			// å…ˆé ­ä»¥å¤–ã¯â€œ/â€ã‚’ç™»éŒ²ã™ã‚‹ã€‚
			if (isTopElement) {
				// The prefix is written only before the first segment; if bodyStr has no tokens,
				// nothing is written and the result is empty.
				buf.append(preStr);
			} else {
				buf.append(PATH_SEPARATOR);
			}

			// Stringã‚’URLEncoderã§ãƒ‡ã‚³ãƒ¼ãƒ‰ã™ã‚‹
			String element = tkn.nextToken();
			try {
				// URLEncoder turns spaces into "+", and replaceSpace below then adjusts the joined
				// result.
				buf.append(URLEncoder.encode(element, DEF_ENC));
			} catch (Exception ex) {
				buf.append(element);
				ex.printStackTrace();
			}

			// After the first segment, every later segment is preceded by one "/".
			isTopElement = false;
		}

		// ä¸æ­£ã§ã‚ã‚‹æ–‡å­—ã‚’ç½®ãæ›ãˆã‚‹ã€‚
		return HttpEncoder.replaceSpace(buf.toString());
	}

}

package jp.co.pelvalix.egleg.coreutil;

import java.net.URLDecoder;
import java.util.StringTokenizer;

import jp.co.pelvalix.swc.net.rac.util.HttpDecoder;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;

/**
 * 
 * [è‹±èª]
 *<DL><b>The class make decoding the string of Mac.
 *</b></DL>
 *
 * [æ—¥æœ¬èª]
 *<DL><b>ï¿½Maciï¿½ï¿½ï¿½ï¿½ï¿½ï¿½Iï¿½É–ß‚ï¿½ï¿½Nï¿½ï¿½ï¿½X
 *</b></DL>
 *
 */
public class MacDecoder {

	/**
	 * Separator used both to split the path and to rejoin the decoded segments.
	 */
	private static String PATH_SEPARATOR = "/";
	private static String DEF_ENC = "UTF-8";
	
	/**
	 * 
	 * [è‹±èª]
	 *<DL><b>The Function of decoding the Mac string.
	 *</b></DL>
	 * [æ—¥æœ¬èª]
	 *<DL><b>ï¿½Uï¿½Mï¿½Oï¿½ó‚ª–{ï¿½Í‚Ì•ï¿½ï¿½ï¿½ï¿½ï¿½ï¿½É–ß‚ï¿½ï¿½ï¿½ï¿½Öï¿½
	 *</b></DL>
	 * @param str [è‹±èª] encoded string [æ—¥æœ¬èª]ï¿½Uï¿½Mï¿½Oï¿½ï¿½ï¿½ê‚½ï¿½ï¿½ï¿½ï¿½
	 * @return [è‹±èª] decoded string [æ—¥æœ¬èª]ï¿½ï¿½ï¿½É–ß‚ï¿½ï¿½ê‚½ï¿½ï¿½ï¿½ï¿½
	 */
	public static String decode(String str) {
		// A null input passes straight through as null.
		if (str == null) {
			return null;
		}
		
		// è‡ªå‹•åˆ¤åˆ¥ã‚’è¡Œã†ã€‚
		try {
			// HTTP strings are handed whole to HttpDecoder; any exception there returns the input
			// unchanged.
			if (RacUtil.isHttp(str)) {
				return HttpDecoder.decodeURL(str);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return str;
		}

		boolean isAbsolutePath = false;

		// A leading "/" is lost by StringTokenizer, so it is remembered here and re-added before
		// the first segment.
		if (str.startsWith(PATH_SEPARATOR)) {
			isAbsolutePath = true;
		}
		boolean isTopElement = true;
		// StringTokenizer skips empty tokens, so "a//b" comes back as "a/b" and a trailing "/" is
		// dropped.
		StringTokenizer tkn = new StringTokenizer(str, PATH_SEPARATOR);
		StringBuffer buf = new StringBuffer();

		while (tkn.hasMoreElements()) {

			// ä»¥å‰ãŒçµ¶å¯¾ãƒ‘ã‚¹ã®å ´åˆã€â€œ/â€ã‚’ç™»éŒ²ã™ã‚‹ã€‚
			if (isAbsolutePath) {
				buf.append(PATH_SEPARATOR);
				isAbsolutePath = false;
			}
			
			// å…ˆé ­ä»¥å¤–ã¯â€œ/â€ã‚’ç™»éŒ²ã™ã‚‹ã€‚
			if (!isTopElement) {
				buf.append(PATH_SEPARATOR);
			}

			// Stringã‚’URLEncoderã§ãƒ‡ã‚³ãƒ¼ãƒ‰ã™ã‚‹ã€‚        
			String element = tkn.nextToken();
			try {
				// Each segment is decoded on its own, so an encoded "%2F" becomes a literal "/"
				// inside a segment; "+" turns into a space.
				buf.append(URLDecoder.decode(element, DEF_ENC));
			} catch (Exception ex) {
				// A segment that fails to decode is kept as it was and the rest are still decoded.
				buf.append(element);
				ex.printStackTrace();
			}

			isTopElement = false;
		}

		return buf.toString();
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http request body), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

import java.io.UnsupportedEncodingException;

/**
 * The body of an HTTP request, read completely before the servlet is called.
 */
public class HttpRequestBody {

	/** Bytes of the body. */
	private final byte[] mBody;

	/**
	 * @param inBody bytes of the body
	 */
	public HttpRequestBody(byte[] inBody) {
		mBody = inBody;
	}

	/**
	 * @param inCharset character set of the body
	 * @return the body as text, or null when the request has no body
	 * @throws UnsupportedEncodingException the character set is unknown
	 */
	public String getBodyString(String inCharset) throws UnsupportedEncodingException {
		if (mBody.length == 0) {
			return null;
		}
		return new String(mBody, inCharset);
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.HttpRequest), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Properties;

/**
 * A request handed to a servlet: its path, query and body.
 */
public class HttpRequest {

	/** Path of the request as sent (still URL-encoded, without the query). */
	private final String mURI;

	/** Parameters of the query. */
	private final Properties mQuery;

	/** Body of the request. */
	private final HttpRequestBody mBody;

	/**
	 * @param inRawPath path as sent, without the query
	 * @param inRawQuery query as sent, or null
	 * @param inBody bytes of the body
	 */
	public HttpRequest(String inRawPath, String inRawQuery, byte[] inBody) {
		mURI = inRawPath;
		mQuery = parseQuery(inRawQuery);
		mBody = new HttpRequestBody(inBody);
	}

	/**
	 * @return path of the request as sent, without the query; links built on it reach the same
	 *         servlet
	 */
	public String getURI() {
		return mURI;
	}

	/**
	 * @return the query parameters, decoded as UTF-8 (empty when there is no query)
	 */
	public Properties getQuery() {
		return mQuery;
	}

	/**
	 * @return the body of the request
	 */
	public HttpRequestBody getRequestBody() {
		return mBody;
	}

	private static Properties parseQuery(String inRawQuery) {
		Properties query = new Properties();
		if (inRawQuery == null) {
			return query;
		}
		String[] pairs = inRawQuery.split("&");
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].length() == 0) {
				continue;
			}
			int eq = pairs[i].indexOf('=');
			String key = (eq < 0) ? pairs[i] : pairs[i].substring(0, eq);
			String value = (eq < 0) ? "" : pairs[i].substring(eq + 1);
			query.setProperty(decode(key), decode(value));
		}
		return query;
	}

	private static String decode(String inText) {
		try {
			return URLDecoder.decode(inText, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e) {
			// A broken escape is kept as it was sent.
			return inText;
		}
	}
}

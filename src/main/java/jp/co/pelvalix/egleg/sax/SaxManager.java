package jp.co.pelvalix.egleg.sax;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * WebDAVのPROPFIND応答(multistatus)をSAXで読む.
 * <p>
 * Each response becomes a Hashtable keyed like "a:href" ("a:" and the name of a DAV: property):
 * "a:href" (URL-decoded), "a:displayname", "a:getcontentlength", "a:getlastmodified" (as
 * milliseconds) and, for a collection, "a:collection".
 */
public class SaxManager {

	private static final String DAV_NAMESPACE = "DAV:";
	private static final String KEY_PREFIX = "a:";
	private static final String RESPONSE = "response";
	private static final String PROP = "prop";
	private static final String RESOURCETYPE = "resourcetype";
	private static final String COLLECTION = "collection";
	private static final String HREF = "href";
	private static final String LASTMODIFIED = "getlastmodified";

	/** RFC 1123, the date form of getlastmodified */
	private static final String HTTP_DATE = "EEE, dd MMM yyyy HH:mm:ss zzz";
	/** the same form without a zone, written by a server in its own local time */
	private static final String HTTP_DATE_NO_ZONE = "EEE, dd MMM yyyy HH:mm:ss";

	/**
	 * PROPFIND応答の全リソースの情報を得る.
	 * @param in the response body
	 * @param excludeSelf true to leave out the first response, the collection that was asked for
	 * @param isLocalHost true when the listing comes from this machine, whose dates without a
	 *        zone are in the local time zone (GMT otherwise)
	 * @return one Hashtable per resource in document order, or null when the body is not a
	 *         readable multistatus
	 */
	public List getAllResoucesData(InputStream in, boolean excludeSelf, boolean isLocalHost) {
		Handler handler = new Handler(isLocalHost);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespace awareness SAX reports an empty uri and localName, and every DAV:
			// check below would fail.
			factory.setNamespaceAware(true);
			// External entities named in the response body are not fetched while parsing.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(in, handler);
		} catch (Exception e) {
			// Any parser or setup failure gives null, never a partial list.
			return null;
		}
		List list = handler.mResources;
		// The first response is taken to be the collection itself; an empty list is left as it is.
		if (excludeSelf && !list.isEmpty()) {
			list.remove(0);
		}
		return list;
	}

	private static class Handler extends DefaultHandler {
		private final boolean mIsLocalHost;
		private List mResources = new ArrayList();
		private Hashtable mCurrent;
		private boolean mInProp;
		private boolean mInResourceType;
		private StringBuffer mText = new StringBuffer();

		Handler(boolean isLocalHost) {
			mIsLocalHost = isLocalHost;
		}

		public void startElement(String uri, String localName, String qName, Attributes atts) {
			// Text is reset at every start tag, so an element with children keeps only the text
			// that follows the last of them.
			mText.setLength(0);
			if (!DAV_NAMESPACE.equals(uri)) {
				return;
			}
			if (RESPONSE.equals(localName)) {
				mCurrent = new Hashtable();
			} else if (PROP.equals(localName)) {
				mInProp = true;
			} else if (RESOURCETYPE.equals(localName)) {
				mInResourceType = true;
			} else if (mInResourceType && COLLECTION.equals(localName) && mCurrent != null) {
				// Only the presence of this key matters; its value is an empty string.
				mCurrent.put(KEY_PREFIX + COLLECTION, "");
			}
		}

		public void characters(char[] ch, int start, int length) {
			mText.append(ch, start, length);
		}

		public void endElement(String uri, String localName, String qName) {
			if (!DAV_NAMESPACE.equals(uri) || mCurrent == null) {
				return;
			}
			String text = mText.toString().trim();
			mText.setLength(0);
			if (RESPONSE.equals(localName)) {
				mResources.add(mCurrent);
				mCurrent = null;
			} else if (PROP.equals(localName)) {
				mInProp = false;
			} else if (RESOURCETYPE.equals(localName)) {
				mInResourceType = false;
			} else if (HREF.equals(localName) && !mInProp) {
				mCurrent.put(KEY_PREFIX + HREF, decode(text));
			} else if (mInProp && !mInResourceType && text.length() > 0) {
				mCurrent.put(KEY_PREFIX + localName, LASTMODIFIED.equals(localName) ? toMillis(text) : text);
			}
		}

		private static String decode(String href) {
			try {
				// '+' is escaped first because URLDecoder turns it into a space; "a+b%20c" becomes
				// "a+b c".
				return URLDecoder.decode(href.replace("+", "%2B"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return href;
			} catch (IllegalArgumentException e) {
				// A malformed escape such as "%zz" leaves the href undecoded.
				return href;
			}
		}

		/** The date in milliseconds, or the text as it is when it is no date of these forms. */
		private String toMillis(String date) {
			// Locale.US so that English day and month names parse under any default locale.
			SimpleDateFormat withZone = new SimpleDateFormat(HTTP_DATE, Locale.US);
			try {
				return String.valueOf(withZone.parse(date).getTime());
			} catch (ParseException e) {
				SimpleDateFormat noZone = new SimpleDateFormat(HTTP_DATE_NO_ZONE, Locale.US);
				// A date with no zone is read as local time for this machine and as GMT otherwise.
				noZone.setTimeZone(mIsLocalHost ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT"));
				try {
					return String.valueOf(noZone.parse(date).getTime());
				} catch (ParseException e2) {
					return date;
				}
			}
		}
	}
}

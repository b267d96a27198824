/* Small replacement for the maker's common library (WebDAV PROPFIND answer of jp.co.pelvalix.swc.net), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.pelvalix.swc.net.rac.util.HttpEncoder;

/**
 * Writes the WebDAV PROPFIND answer (a DAV: multistatus document, prefix "a") that lists a
 * file or folder and, down to a depth, the folder's contents: href, displayname,
 * getlastmodified, getcontentlength (files) and resourcetype (collection for folders).
 */
public class MultiStatusWriter {

	private MultiStatusWriter() {
	}

	/**
	 * @param inHref href of the file or folder (a folder's ends with "/")
	 * @param inFile the file or folder
	 * @param inDepth 0 for the file or folder alone, 1 to add a folder's contents, more to go
	 *            deeper
	 * @return the multistatus document in UTF-8
	 */
	public static byte[] create(String inHref, File inFile, int inDepth) {
		StringBuffer buf = new StringBuffer();
		buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		buf.append("<a:multistatus xmlns:a=\"DAV:\">\n");
		append(buf, inHref, inFile, inDepth);
		buf.append("</a:multistatus>\n");
		try {
			return buf.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void append(StringBuffer inBuf, String inHref, File inFile, int inDepth) {
		boolean isFolder = inFile.isDirectory();
		inBuf.append("<a:response>");
		inBuf.append("<a:href>");
		Node.escape(inBuf, inHref);
		inBuf.append("</a:href>");
		inBuf.append("<a:propstat><a:prop>");
		inBuf.append("<a:displayname>");
		Node.escape(inBuf, inFile.getName());
		inBuf.append("</a:displayname>");
		inBuf.append("<a:getlastmodified>").append(formatDate(inFile.lastModified())).append("</a:getlastmodified>");
		if (isFolder) {
			inBuf.append("<a:resourcetype><a:collection/></a:resourcetype>");
		} else {
			inBuf.append("<a:getcontentlength>").append(inFile.length()).append("</a:getcontentlength>");
			inBuf.append("<a:resourcetype/>");
		}
		inBuf.append("</a:prop><a:status>HTTP/1.1 200 OK</a:status></a:propstat>");
		inBuf.append("</a:response>\n");
		if (!isFolder || inDepth <= 0) {
			return;
		}
		String[] names = inFile.list();
		if (names == null) {
			return;
		}
		Arrays.sort(names);
		String base = inHref.endsWith("/") ? inHref : inHref + "/";
		for (int i = 0; i < names.length; i++) {
			File child = new File(inFile, names[i]);
			String href = base + HttpEncoder.encodeSegment(names[i]) + (child.isDirectory() ? "/" : "");
			append(inBuf, href, child, inDepth - 1);
		}
	}

	/**
	 * @param inTime milliseconds since 1970
	 * @return the time as an HTTP date (RFC 1123, GMT)
	 */
	public static String formatDate(long inTime) {
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(inTime));
	}
}

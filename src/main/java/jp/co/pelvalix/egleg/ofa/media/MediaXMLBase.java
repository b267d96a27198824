/*
 * Base for media XML files kept in one directory. flush writes a UTF-8 XML header, a newline, and
 * then whatever text the subclass returns, to the file name the subclass supplies. Helpers
 * URL-encode path segments, with spaces as %20.
 */
package jp.co.pelvalix.egleg.ofa.media;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

public abstract class MediaXMLBase {

	public static final String DEFAULT_XML_ENCODING = "UTF-8";

	public static final String XML_HEADER =
		"<?xml version=\"1.0\" encoding=\"" + DEFAULT_XML_ENCODING + "\"?>";

	protected String mDir;

	public MediaXMLBase(String dir) {
		mDir = dir;
	}

	/**
	 * Normalises backslashes to slashes, then encodes each non-empty segment and appends "/" after
	 * every one. For example, "a b\c" becomes "a%20b/c/".
	 */
	private String encodePath(String path) {
		StringBuffer sb = new StringBuffer();
		try {
			String p = path.replace('\\', '/');
			StringTokenizer st = new StringTokenizer(p, "/");
			while (st.hasMoreTokens()) {
				sb.append(encode(st.nextToken()));
				sb.append("/");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public String encode(String str) {
		String modifiedStr = null;
		try {
			// URLEncoder turns spaces into "+" and a literal "+" into "%2B", so every "+" that
			// replaceSpace later sees came from a space.
			modifiedStr = URLEncoder.encode(str, "UTF-8");
			modifiedStr = replaceSpace(modifiedStr);
		} catch (UnsupportedEncodingException e) {
		}
		return modifiedStr;
	}
	
	/**
	 * Replaces every "+" with "%20"; returns null if the input is null.
	 */
	public static String replaceSpace(String str) {
		String ret = null;
		try {
			// Replaces the first "+" and recurses while any remain. For example, "a+b+c" becomes
			// "a%20b+c" and then "a%20b%20c", one call per plus sign.
			int i = str.indexOf("+");
			if (i == -1) 
				return str;
			String before = str.substring(0, i);
			String after = str.substring(i + 1);

			StringBuffer sb = new StringBuffer(before);
			sb.append("%20");
			sb.append(after);
			ret = sb.toString();
			if (ret.indexOf("+") != -1) {
				ret = replaceSpace(ret);
			}
		} catch (Exception e) {}
		return ret;
	}
	
	public String getDir() {
		return mDir;
	}
	
	public synchronized void flush() throws IOException {
		File xmlFile = null;
		BufferedWriter bw = null;
		try {
			// The writer's charset matches the encoding declared in XML_HEADER. FileOutputStream
			// replaces any existing file, and the writer is closed in finally, with close errors
			// ignored.
			xmlFile = new File(mDir, getFileName());
			bw =
				new BufferedWriter(
					new OutputStreamWriter(
						new FileOutputStream(xmlFile.getAbsolutePath()),
						DEFAULT_XML_ENCODING));
			bw.write(XML_HEADER);
			bw.newLine();
			bw.write(getOutputString());
			bw.flush();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
				}
				bw = null;
			}
		}
	}

	protected abstract String getFileName();
	
	protected abstract String getOutputString();
}

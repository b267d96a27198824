/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.HttpResponse), written from this project's calls. */
package jp.co.pelvalix.swc.net.http;

import java.io.File;

/**
 * The answer a servlet gives: an attached document (text or file) sent back with status 200.
 */
public class HttpResponse {

	/** Attached text, or null. */
	private String mDocument;

	/** Attached file, or null. */
	private File mFile;

	/** Whether the attached document is meant for a browser (an HTML or XML page). */
	private boolean mForBrowser;

	/** Whether the connection may stay open after the answer. */
	private boolean mKeepAlive = true;

	/**
	 * Attaches a text document to the answer.
	 *
	 * @param inDocument the text, or null for an empty answer
	 * @param inForBrowser true for an HTML or XML page shown in a browser; false for a JMF message
	 */
	public void setAttachedDocument(String inDocument, boolean inForBrowser) {
		mDocument = inDocument;
		mFile = null;
		mForBrowser = inForBrowser;
	}

	/**
	 * Attaches a file to the answer.
	 *
	 * @param inFile the file, or null for an empty answer
	 * @param inForBrowser true for a page shown in a browser
	 */
	public void setAttachedDocument(File inFile, boolean inForBrowser) {
		mFile = inFile;
		mDocument = null;
		mForBrowser = inForBrowser;
	}

	/**
	 * @param inKeepAlive false to close the connection after the answer
	 */
	public void setKeepAlive(boolean inKeepAlive) {
		mKeepAlive = inKeepAlive;
	}

	/**
	 * @return attached text, or null
	 */
	public String getAttachedDocument() {
		return mDocument;
	}

	/**
	 * @return attached file, or null
	 */
	public File getAttachedFile() {
		return mFile;
	}

	/**
	 * @return whether the attached document is a page for a browser
	 */
	public boolean isForBrowser() {
		return mForBrowser;
	}

	/**
	 * @return whether the connection may stay open
	 */
	public boolean isKeepAlive() {
		return mKeepAlive;
	}
}

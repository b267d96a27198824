/* Small replacement for the maker's common library (protocol plug-in of jp.co.pelvalix.swc.net.rac.dav.PlayClient), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.dav;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;

/**
 * Carries out the {@link PlayClient} operations for the URLs of one protocol.
 * Operations answer false when the resource is missing or the remote side refuses them, and
 * throw when the remote side cannot be reached or the exchange breaks off.
 */
public abstract class ProtocolService {

	/**
	 * @return the URL protocol served, e.g. "http"
	 */
	public abstract String getProtocol();

	/**
	 * Posts a message and returns the answer.
	 *
	 * @param inMessage the message (JMF)
	 * @param inURL where to post it
	 * @param inWithTimeout true to give up when the answer takes too long
	 * @return the answer ("" when it is empty)
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the message was refused or the exchange failed
	 */
	public abstract String send(String inMessage, URL inURL, boolean inWithTimeout)
			throws ConnectException, ProtocolException;

	/**
	 * @param inURL a file
	 * @param inDestination where to store its content
	 * @return whether the content was stored
	 */
	public abstract boolean get(URL inURL, File inDestination) throws ConnectException, ProtocolException;

	/**
	 * @param inURL where to store the file
	 * @param inSource the file
	 * @return whether it was stored
	 */
	public abstract boolean put(URL inURL, File inSource) throws ConnectException, ProtocolException;

	/**
	 * @param inURL a file or folder (deleted with its contents)
	 * @return whether it was deleted
	 */
	public abstract boolean delete(URL inURL) throws ConnectException, ProtocolException;

	/**
	 * @param inURL a file or folder
	 * @return whether it exists
	 */
	public abstract boolean head(URL inURL) throws ConnectException, ProtocolException;

	/**
	 * @param inURL a folder to make
	 * @return whether it was made
	 */
	public abstract boolean create(URL inURL) throws ConnectException, ProtocolException;

	/**
	 * @param inURL a folder
	 * @return its entries, or null when the URL is not a folder
	 */
	public abstract ResourceEntry[] list(URL inURL) throws ConnectException, ProtocolException;

	/**
	 * @param inURL a file or folder
	 * @param inDepth how deep a folder's contents are listed (1 for its entries)
	 * @return the WebDAV multistatus document that describes them
	 */
	public abstract InputStream getSubResourcePath(URL inURL, int inDepth) throws ConnectException, ProtocolException;
}

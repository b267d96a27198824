/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.dav.PlayClient), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.dav;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.util.HttpEncoder;

/**
 * Remote access: posts JMF messages and reads, writes, copies and deletes files and folders
 * by URL. Each URL protocol is served by a {@link ProtocolService}; http
 * ({@link HttpProtocolService}) and file ({@link LocalProtocolService}) are known from the
 * start, and {@link #addProtocolService} replaces the service of its protocol.
 */
public class PlayClient {

	/** Protocol (lower case) to its service. */
	private static final Map sServices = new HashMap();

	static {
		addProtocolService(new HttpProtocolService());
		addProtocolService(new LocalProtocolService());
	}

	private PlayClient() {
	}

	/**
	 * @param inService the service of its protocol
	 */
	public static void addProtocolService(ProtocolService inService) {
		synchronized (sServices) {
			sServices.put(inService.getProtocol().toLowerCase(), inService);
		}
	}

	/**
	 * Posts a message and waits for the answer as long as it takes.
	 *
	 * @param inMessage the message (JMF)
	 * @param inURL where to post it
	 * @return the answer ("" when it is empty)
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the message was refused, the URL is bad or the exchange failed
	 */
	public static String send(String inMessage, String inURL) throws ConnectException, ProtocolException {
		return send(inMessage, inURL, false);
	}

	/**
	 * Posts a message and waits for the answer as long as it takes.
	 *
	 * @param inMessage the message (JMF)
	 * @param inURL where to post it
	 * @return the answer ("" when it is empty)
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the message was refused or the exchange failed
	 */
	public static String send(String inMessage, URL inURL) throws ConnectException, ProtocolException {
		return getService(inURL).send(inMessage, inURL, false);
	}

	/**
	 * Posts a message.
	 *
	 * @param inMessage the message (JMF)
	 * @param inURL where to post it
	 * @param inWithTimeout true to give up when the answer does not come in time (for status
	 *            and connection checks)
	 * @return the answer ("" when it is empty)
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the message was refused, the URL is bad or the exchange failed
	 */
	public static String send(String inMessage, String inURL, boolean inWithTimeout)
			throws ConnectException, ProtocolException {
		URL url = toURL(inURL);
		return getService(url).send(inMessage, url, inWithTimeout);
	}

	/**
	 * @param inURL a file
	 * @param inDestinationPath local path where its content is stored
	 * @return whether the content was stored (false when the file is missing)
	 */
	public static boolean get(URL inURL, String inDestinationPath) throws ConnectException, ProtocolException {
		return getService(inURL).get(inURL, new File(inDestinationPath));
	}

	/**
	 * @param inURL where to store the file
	 * @param inSource the file
	 * @return whether it was stored
	 */
	public static boolean put(URL inURL, File inSource) throws ConnectException, ProtocolException {
		return getService(inURL).put(inURL, inSource);
	}

	/**
	 * @param inURL a file or folder (deleted with its contents)
	 * @return whether it was deleted
	 */
	public static boolean delete(URL inURL) throws ConnectException, ProtocolException {
		return getService(inURL).delete(inURL);
	}

	/**
	 * @param inURL a file or folder
	 * @return whether it exists
	 */
	public static boolean head(URL inURL) throws ConnectException, ProtocolException {
		return getService(inURL).head(inURL);
	}

	/**
	 * @param inURL a folder to make
	 * @return whether it was made (false also when it exists already)
	 */
	public static boolean create(URL inURL) throws ConnectException, ProtocolException {
		return getService(inURL).create(inURL);
	}

	/**
	 * Copies a file, or a folder with its contents, to another place (of the same or another
	 * protocol). The destination folder is made when missing.
	 *
	 * @param inSource the file or folder
	 * @param inDestination the copy
	 * @param inExcept names (String) of entries left out at every level, compared without case
	 * @return whether everything was copied
	 */
	public static boolean copy(URL inSource, URL inDestination, List inExcept)
			throws ConnectException, ProtocolException {
		ProtocolService from = getService(inSource);
		ProtocolService to = getService(inDestination);
		ResourceEntry[] entries = from.list(inSource);
		if (entries == null) {
			if (!from.head(inSource)) {
				return false;
			}
			File temp;
			try {
				temp = File.createTempFile("PlayClient", ".tmp");
			} catch (IOException e) {
				throw new ProtocolException("Cannot make a temporary file: " + e, e);
			}
			try {
				return from.get(inSource, temp) && to.put(inDestination, temp);
			} finally {
				temp.delete();
			}
		}
		if (!to.head(inDestination)) {
			to.create(inDestination);
		}
		boolean result = true;
		for (int i = 0; i < entries.length; i++) {
			if (isExcepted(entries[i].getName(), inExcept)) {
				continue;
			}
			URL source = child(inSource, entries[i]);
			URL destination = child(inDestination, entries[i]);
			if (!copy(source, destination, inExcept)) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * @param inURL a file or folder
	 * @param inDepth how deep a folder's contents are listed (1 for its entries)
	 * @return the WebDAV multistatus document (DAV: namespace) that describes them
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the URL is bad, missing, or the exchange failed
	 */
	public static InputStream getSubResourcePath(String inURL, int inDepth) throws ConnectException, ProtocolException {
		URL url = toURL(inURL);
		return getService(url).getSubResourcePath(url, inDepth);
	}

	private static ProtocolService getService(URL inURL) throws ProtocolException {
		ProtocolService service;
		synchronized (sServices) {
			service = (ProtocolService) sServices.get(inURL.getProtocol().toLowerCase());
		}
		if (service == null) {
			throw new ProtocolException("No protocol service for " + inURL);
		}
		return service;
	}

	private static URL toURL(String inURL) throws ProtocolException {
		try {
			return new URL(inURL);
		} catch (MalformedURLException e) {
			throw new ProtocolException("Bad URL: " + inURL, e);
		}
	}

	private static URL child(URL inFolder, ResourceEntry inEntry) throws ProtocolException {
		String base = inFolder.toExternalForm();
		if (!base.endsWith("/")) {
			base = base + "/";
		}
		return toURL(base + HttpEncoder.encodeSegment(inEntry.getName()) + (inEntry.isFolder() ? "/" : ""));
	}

	private static boolean isExcepted(String inName, List inExcept) {
		if (inExcept == null) {
			return false;
		}
		for (int i = 0; i < inExcept.size(); i++) {
			if (inName.equalsIgnoreCase(String.valueOf(inExcept.get(i)))) {
				return true;
			}
		}
		return false;
	}
}

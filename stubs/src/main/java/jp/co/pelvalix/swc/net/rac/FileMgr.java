/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.FileMgr), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.pelvalix.swc.net.rac.cache.PathCreater;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.net.rac.util.HttpEncoder;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;
import jp.co.pelvalix.swc.util.FileUtil;

/**
 * Fetches remote files into the local cache ({@link PathCreater}) and publishes local files
 * to remote folders.
 */
public class FileMgr {

	private FileMgr() {
	}

	/**
	 * Fetches a file into its cache copy. A file URL gives the local file itself.
	 *
	 * @param inURL the file
	 * @return the cache copy; it does not exist when the file could not be fetched
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the exchange failed
	 */
	public static File getResource(URL inURL) throws ConnectException, ProtocolException {
		if ("file".equalsIgnoreCase(inURL.getProtocol())) {
			return RacUtil.toLocalFile(inURL);
		}
		File cache = new File(PathCreater.makeCachePath(inURL.toExternalForm()));
		if (!PlayClient.get(inURL, cache.getPath())) {
			cache.delete();
		}
		return cache;
	}

	/**
	 * Publishes a file into a remote folder, under its own name, and refreshes the cache copy.
	 *
	 * @param inFolderURL the remote folder
	 * @param inFile the file
	 * @param inOverwrite whether a file of the same name may be replaced
	 * @return whether the file was published
	 * @throws ConnectException no connection could be made
	 * @throws ProtocolException the URL is bad or the exchange failed
	 */
	public static boolean putResource(URL inFolderURL, File inFile, boolean inOverwrite)
			throws ConnectException, ProtocolException {
		String folder = inFolderURL.toExternalForm();
		URL target;
		try {
			target = new URL((folder.endsWith("/") ? folder : folder + "/") + HttpEncoder.encodeSegment(inFile.getName()));
		} catch (MalformedURLException e) {
			throw new ProtocolException("Bad URL: " + folder, e);
		}
		if (!inOverwrite && PlayClient.head(target)) {
			return false;
		}
		if (!PlayClient.put(target, inFile)) {
			return false;
		}
		if (!"file".equalsIgnoreCase(target.getProtocol())) {
			File cache = new File(PathCreater.makeCachePath(target.toExternalForm()));
			try {
				FileUtil.copyTransfer(inFile.getPath(), cache.getPath());
			} catch (IOException e) {
				// a stale copy would be served later, so none is kept
				cache.delete();
			}
		}
		return true;
	}
}

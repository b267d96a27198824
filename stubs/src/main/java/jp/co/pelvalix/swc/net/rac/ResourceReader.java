/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.ResourceReader), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

/**
 * Reads a remote (or local) file so that it can be parsed as a local file.
 */
public class ResourceReader {

	/** The file to read. */
	private final URL mURL;

	/** Local copy, once read. */
	private File mResource;

	/**
	 * @param inURL the file to read (http or file URL)
	 */
	public ResourceReader(URL inURL) {
		mURL = inURL;
	}

	/**
	 * Fetches the file into its local copy.
	 *
	 * @throws IOException the file is missing or cannot be fetched
	 */
	public void readResource() throws IOException {
		File file;
		try {
			file = FileMgr.getResource(mURL);
		} catch (ConnectException e) {
			throw new IOException(e.getMessage(), e);
		} catch (ProtocolException e) {
			throw new IOException(e.getMessage(), e);
		}
		if (!file.isFile()) {
			throw new FileNotFoundException(mURL.toExternalForm());
		}
		mResource = file;
	}

	/**
	 * @return the local copy, or null before {@link #readResource()} succeeded
	 */
	public File getResource() {
		return mResource;
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.http.urlsol.URLPathSolver), written from this project's calls. */
package jp.co.pelvalix.swc.net.http.urlsol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.pelvalix.swc.net.rac.util.HttpDecoder;
import jp.co.pelvalix.swc.net.rac.util.HttpEncoder;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;

/**
 * Maps the public URLs of this server's WebDAV folder ({@code http://host:port/<path>}) to the
 * local folder that holds them, and back.
 * <p>
 * An http URL is mapped by its path alone: the part after the root URL's path names a file
 * under the root folder, whatever host name or address the URL uses for this server. A file URL
 * names a local file directly. A relative file is taken from the program's working folder, given
 * to the constructor: the product runs in its system folder, which holds the root.
 */
public class URLPathSolver {

	/** Public URL of the root folder, e.g. http://host:port/. */
	private final URL mRootURL;

	/** Local root folder. */
	private final File mRootFolder;

	/** Folder of relative files. */
	private final File mWorkingFolder;

	/**
	 * @param inRootURL public URL of the root folder
	 * @param inRootFolder local root folder (the WebDAV root)
	 * @param inWorkingFolder folder that relative files are relative to (the system folder)
	 */
	public URLPathSolver(URL inRootURL, File inRootFolder, File inWorkingFolder) {
		mRootURL = inRootURL;
		mRootFolder = inRootFolder.getAbsoluteFile();
		mWorkingFolder = inWorkingFolder.getAbsoluteFile();
	}

	/**
	 * @return public URL of the root folder
	 */
	public URL getRootURL() {
		return mRootURL;
	}

	/**
	 * @param inURL a public http URL of this server, or a file URL
	 * @return the local file it names
	 * @throws URLTransferException the URL is not below the root URL, or of another protocol
	 */
	public File toLocalFile(URL inURL) throws URLTransferException {
		if (inURL == null) {
			throw new URLTransferException("URL is null.");
		}
		String protocol = inURL.getProtocol();
		if ("file".equalsIgnoreCase(protocol)) {
			return RacUtil.toLocalFile(inURL);
		}
		if (!protocol.equalsIgnoreCase(mRootURL.getProtocol())) {
			throw new URLTransferException("Not a public URL: " + inURL);
		}
		String path = HttpDecoder.decodeURL(inURL.getPath());
		String rootPath = HttpDecoder.decodeURL(mRootURL.getPath());
		if (!rootPath.endsWith("/")) {
			rootPath = rootPath + "/";
		}
		String relative;
		if (path.equals(rootPath) || (path + "/").equals(rootPath)) {
			relative = "";
		} else if (path.startsWith(rootPath)) {
			relative = path.substring(rootPath.length());
		} else {
			throw new URLTransferException("Not below " + mRootURL + ": " + inURL);
		}
		String[] segments = relative.split("/");
		File file = mRootFolder;
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].length() == 0 || segments[i].equals(".")) {
				continue;
			}
			if (segments[i].equals("..")) {
				throw new URLTransferException("Path leaves the root: " + inURL);
			}
			file = new File(file, segments[i]);
		}
		return file;
	}

	/**
	 * @param inFile a local file, absolute or relative to the working folder
	 * @return its public URL, or null when the file is not below the root folder
	 * @throws URLTransferException the URL cannot be formed
	 */
	public URL toPublicURL(File inFile) throws URLTransferException {
		if (inFile == null) {
			return null;
		}
		String root = mRootFolder.toPath().normalize().toString();
		File file = inFile.isAbsolute() ? inFile : new File(mWorkingFolder, inFile.getPath());
		String path = file.toPath().normalize().toString();
		String relative;
		if (path.equals(root)) {
			relative = "";
		} else if (path.startsWith(root.endsWith(File.separator) ? root : root + File.separator)) {
			relative = path.substring(root.endsWith(File.separator) ? root.length() : root.length() + 1);
		} else {
			return null;
		}
		StringBuffer url = new StringBuffer(mRootURL.toExternalForm());
		if (url.charAt(url.length() - 1) != '/') {
			url.append('/');
		}
		String[] segments = relative.split(File.separator.equals("\\") ? "\\\\" : File.separator);
		boolean first = true;
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].length() == 0) {
				continue;
			}
			if (!first) {
				url.append('/');
			}
			url.append(HttpEncoder.encodeSegment(segments[i]));
			first = false;
		}
		try {
			return new URL(url.toString());
		} catch (MalformedURLException e) {
			throw new URLTransferException(e.toString());
		}
	}
}

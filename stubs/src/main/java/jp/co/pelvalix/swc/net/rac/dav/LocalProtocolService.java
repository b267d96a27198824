/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.dav.LocalProtocolService), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.dav;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jp.co.pelvalix.swc.net.http.util.MultiStatusWriter;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;
import jp.co.pelvalix.swc.util.FileUtil;

/**
 * Carries out the {@link PlayClient} file operations on file URLs (local paths and shared
 * folders such as file://host/share/a) directly on the file system.
 */
public class LocalProtocolService extends ProtocolService {

	/**
	 * Constructor.
	 */
	public LocalProtocolService() {
	}

	public String getProtocol() {
		return "file";
	}

	/**
	 * A message cannot be posted to a file.
	 *
	 * @throws ProtocolException always
	 */
	public String send(String inMessage, URL inURL, boolean inWithTimeout) throws ConnectException, ProtocolException {
		throw new ProtocolException("A message cannot be sent to " + inURL);
	}

	public boolean get(URL inURL, File inDestination) throws ConnectException, ProtocolException {
		File source = toFile(inURL);
		if (!source.isFile()) {
			return false;
		}
		File folder = inDestination.getAbsoluteFile().getParentFile();
		if (folder != null && !folder.isDirectory()) {
			folder.mkdirs();
		}
		return copy(source, inDestination);
	}

	public boolean put(URL inURL, File inSource) throws ConnectException, ProtocolException {
		File target = toFile(inURL);
		if (target.isDirectory() || !target.getAbsoluteFile().getParentFile().isDirectory()) {
			return false;
		}
		return copy(inSource, target);
	}

	public boolean delete(URL inURL) throws ConnectException, ProtocolException {
		File target = toFile(inURL);
		return target.exists() && FileUtil.deleteFolder(target);
	}

	public boolean head(URL inURL) throws ConnectException, ProtocolException {
		return toFile(inURL).exists();
	}

	public boolean create(URL inURL) throws ConnectException, ProtocolException {
		return toFile(inURL).mkdir();
	}

	public ResourceEntry[] list(URL inURL) throws ConnectException, ProtocolException {
		File folder = toFile(inURL);
		File[] children = folder.listFiles();
		if (!folder.isDirectory() || children == null) {
			return null;
		}
		ResourceEntry[] entries = new ResourceEntry[children.length];
		for (int i = 0; i < children.length; i++) {
			entries[i] = new ResourceEntry(children[i].getName(), children[i].isDirectory());
		}
		return entries;
	}

	public InputStream getSubResourcePath(URL inURL, int inDepth) throws ConnectException, ProtocolException {
		File file = toFile(inURL);
		if (!file.exists()) {
			throw new ProtocolException("Not found: " + inURL);
		}
		String href = inURL.toExternalForm();
		if (file.isDirectory() && !href.endsWith("/")) {
			href = href + "/";
		}
		return new ByteArrayInputStream(MultiStatusWriter.create(href, file, inDepth));
	}

	private static File toFile(URL inURL) throws ProtocolException {
		if (!"file".equalsIgnoreCase(inURL.getProtocol())) {
			throw new ProtocolException("Not a file URL: " + inURL);
		}
		return RacUtil.toLocalFile(inURL);
	}

	private static boolean copy(File inFrom, File inTo) throws ProtocolException {
		try {
			FileUtil.copyTransfer(inFrom.getPath(), inTo.getPath());
			return true;
		} catch (IOException e) {
			throw new ProtocolException("Cannot copy " + inFrom + " to " + inTo + ": " + e, e);
		}
	}
}

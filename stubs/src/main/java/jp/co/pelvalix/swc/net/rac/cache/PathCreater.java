/* Small replacement for the maker's common library (jp.co.pelvalix.swc.net.rac.cache.PathCreater), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.cache;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import jp.co.pelvalix.swc.net.rac.util.HttpDecoder;

/**
 * Names the local cache copy of a remote resource:
 * {@code <cache root>/<host>_<port>/<path of the URL>}.
 */
public class PathCreater {

	/** Root folder of the cache. */
	private static final String sCacheRoot = new File(System.getProperty("java.io.tmpdir"), "rac-cache").getPath();

	private PathCreater() {
	}

	/**
	 * @param inURL URL of a remote resource
	 * @return local path of its cache copy
	 */
	public static synchronized String makeCachePath(String inURL) {
		String host = "local";
		String path = inURL;
		try {
			URL url = new URL(inURL);
			if (url.getHost() != null && url.getHost().length() > 0) {
				host = url.getHost() + "_" + ((url.getPort() < 0) ? url.getDefaultPort() : url.getPort());
			}
			path = url.getPath();
		} catch (MalformedURLException e) {
			// a plain path is cached under "local"
		}
		File file = new File(sCacheRoot, host.replace(':', '_'));
		String[] segments = HttpDecoder.decodeURL(path).replace('\\', '/').split("/");
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].length() == 0 || segments[i].equals(".") || segments[i].equals("..")
					|| segments[i].endsWith(":")) {
				continue;
			}
			file = new File(file, segments[i]);
		}
		return file.getPath();
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.PathConverterHolder), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.File;
import java.net.MalformedURLException;

/**
 * Holds the process-wide {@link PathConverter}. Until the start-up sets one, it hands out a
 * converter that reads file URLs as they are ({@link FileUtil#urlToFile(String)}) and takes any
 * other text as a path.
 */
public class PathConverterHolder {

	private static PathConverter sConverter = null;

	private static final PathConverter sFileURLConverter = new PathConverter() {
		public File UrlUncToLocalPath(String urlPath) {
			if (urlPath == null) {
				return null;
			}
			try {
				return FileUtil.urlToFile(urlPath);
			} catch (MalformedURLException e) {
				return new File(urlPath);
			}
		}
	};

	private PathConverterHolder() {
	}

	/**
	 * Sets the converter, e.g. the program's URLConverter, at start-up.
	 */
	public static synchronized void setPathConverter(PathConverter converter) {
		sConverter = converter;
	}

	public static synchronized PathConverter getPathConverter() {
		return (sConverter == null) ? sFileURLConverter : sConverter;
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.PathConverter), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.File;

/**
 * Conversion between URLs of files (UNC paths as file URLs) and local files; the program's
 * implementation is URLConverter.
 */
public interface PathConverter {

	/**
	 * The local file of a URL of a (possibly UNC) path.
	 */
	File UrlUncToLocalPath(String urlPath);
}

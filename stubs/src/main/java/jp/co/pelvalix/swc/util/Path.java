/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.Path), written from this project's calls. */
package jp.co.pelvalix.swc.util;

/**
 * A place of a file given twice: as an absolute (UNC or local) path and as a relative URL path,
 * each split into its folder part and a name that both share.
 */
public class Path {

	private String mUNCFolder = "";

	private String mURLFolder = "";

	private String mName = "";

	public Path() {
	}

	public Path(Path source) {
		mUNCFolder = source.mUNCFolder;
		mURLFolder = source.mURLFolder;
		mName = source.mName;
	}

	/**
	 * @param absoluteUNCPath the absolute path, name included
	 * @param relativeURLPath the relative URL path, name included
	 */
	public Path(String absoluteUNCPath, String relativeURLPath) {
		String unc = (absoluteUNCPath == null) ? "" : absoluteUNCPath;
		int cut = lastSeparator(unc);
		mUNCFolder = (cut < 0) ? "" : unc.substring(0, cut);
		mName = unc.substring(cut + 1);
		String url = (relativeURLPath == null) ? "" : relativeURLPath;
		int urlCut = lastSeparator(url);
		mURLFolder = (urlCut < 0) ? "" : url.substring(0, urlCut);
	}

	/**
	 * The folder part and the name joined.
	 */
	public String getAbsoluteUNCPath() {
		return join(mUNCFolder, mName);
	}

	public void setName(String name) {
		mName = (name == null) ? "" : name;
	}

	/**
	 * Takes the full paths of the other path (its folders with its name) as the folders of this
	 * one; this path keeps its own name.
	 */
	public void update(Path other) {
		mUNCFolder = join(other.mUNCFolder, other.mName);
		mURLFolder = join(other.mURLFolder, other.mName);
	}

	private static String join(String folder, String name) {
		if (folder.length() == 0) {
			return name;
		}
		if (name.length() == 0) {
			return folder;
		}
		if (folder.endsWith("/") || folder.endsWith("\\")) {
			return folder + name;
		}
		// a Windows path goes on with its own separator
		char separator = (folder.indexOf('\\') >= 0 && folder.indexOf('/') < 0) ? '\\' : '/';
		return folder + separator + name;
	}

	private static int lastSeparator(String path) {
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}
}

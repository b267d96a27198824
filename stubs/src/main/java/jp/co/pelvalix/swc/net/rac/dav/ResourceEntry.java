/* Small replacement for the maker's common library (folder entry of jp.co.pelvalix.swc.net.rac.dav), written from this project's calls. */
package jp.co.pelvalix.swc.net.rac.dav;

/**
 * One entry of a remote or local folder.
 */
public class ResourceEntry {

	/** Name of the entry. */
	private final String mName;

	/** Whether the entry is a folder. */
	private final boolean mFolder;

	/**
	 * @param inName name of the entry
	 * @param inFolder whether the entry is a folder
	 */
	public ResourceEntry(String inName, boolean inFolder) {
		mName = inName;
		mFolder = inFolder;
	}

	/**
	 * @return name of the entry
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @return whether the entry is a folder
	 */
	public boolean isFolder() {
		return mFolder;
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.CopiedFile), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.File;

/**
 * A copied file and the time it was last used, for cleaning up old copies.
 */
public class CopiedFile {

	private File mFile;

	private long mLastAccessTime;

	public CopiedFile() {
	}

	public File getFile() {
		return mFile;
	}

	public void setFile(File file) {
		mFile = file;
	}

	public long getLastAccessTime() {
		return mLastAccessTime;
	}

	public void setLastAccsessTime(long time) {
		mLastAccessTime = time;
	}
}

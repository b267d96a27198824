/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.FolderTreeUtil), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.File;

/**
 * Operations on a file or a whole folder tree.
 */
public class FolderTreeUtil {

	private FolderTreeUtil() {
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 *
	 * @return true if it is gone
	 */
	public static boolean remove(File target) {
		return FileUtil.deleteFolder(target);
	}

	/**
	 * Moves a file or folder into a folder, under its own name.
	 *
	 * @return true if moved
	 */
	public static boolean move(File target, File toFolder) {
		return FileUtil.moveFolder(target, toFolder);
	}

	/**
	 * Copies a file into a folder, under its own name.
	 *
	 * @return true if copied
	 * @throws IllegalArgumentException if the source is not an existing file
	 */
	public static boolean copyFile(File source, File toFolder) {
		if (source == null || !source.isFile()) {
			throw new IllegalArgumentException("Not a file: " + source);
		}
		return FileUtil.copyFile(source, toFolder);
	}
}

/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.FileOperation), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * File operations on path strings, named after the Windows API calls they stand for. UNC paths
 * are read through {@link UNC}. None of them throws; failures are logged and answered with false
 * (or null for loadFile).
 */
public class FileOperation {

	private static final String CNAME = "FileOperation";

	private FileOperation() {
	}

	/**
	 * Copies a file to the given file path, creating its folders and replacing the file.
	 */
	public static boolean CopyFile(String fromFile, String toFile) {
		fromFile = UNC.uncPathToLocalPath(fromFile);
		toFile = UNC.uncPathToLocalPath(toFile);
		if (fromFile == null || toFile == null || !new File(fromFile).isFile()) {
			warn("No file to copy: " + fromFile, "CopyFile");
			return false;
		}
		try {
			FileUtil.copyTransfer(fromFile, toFile);
			return true;
		} catch (IOException e) {
			warn("Can't copy " + fromFile + " to " + toFile + ": " + e.getMessage(), "CopyFile");
			return false;
		}
	}

	/**
	 * Copies what a folder holds into another folder (created if missing), replacing files of
	 * the same names and leaving others there as they are.
	 */
	public static boolean CopyDir(String fromDir, String toDir) {
		if (fromDir == null || toDir == null) {
			return false;
		}
		return FileUtil.duplicateFolder(new File(UNC.uncPathToLocalPath(fromDir)), new File(UNC.uncPathToLocalPath(toDir)));
	}

	/**
	 * Deletes a folder with everything in it.
	 *
	 * @return true if it is gone (also when it was not there)
	 */
	public static boolean DeleteDirectory(String dir) {
		if (dir == null) {
			return false;
		}
		return FileUtil.deleteFolder(new File(UNC.uncPathToLocalPath(dir)));
	}

	/**
	 * The text of a file in the given character set, or null if it can't be read.
	 */
	public static String loadFile(String path, String charset) {
		try {
			return new String(Files.readAllBytes(new File(UNC.uncPathToLocalPath(path)).toPath()), charset);
		} catch (IOException e) {
			warn("Can't read " + path + ": " + e.getMessage(), "loadFile");
			return null;
		}
	}

	/**
	 * Writes the text to the file in UTF-8, replacing it.
	 */
	public static void writeUTF8(String path, String text) {
		try {
			Files.write(new File(UNC.uncPathToLocalPath(path)).toPath(), text.getBytes("UTF-8"));
		} catch (IOException e) {
			warn("Can't write " + path + ": " + e.getMessage(), "writeUTF8");
		}
	}

	private static void warn(String message, String method) {
		LoggerHolder.getLogger().warning(new LogMessage(message, method, CNAME));
	}
}

/* Plain stand-in for the Windows host library (swc.plaf.wapi), written from this project's calls. */
package jp.co.pelvalix.swc.plaf.wapi;

import java.io.File;
import java.io.IOException;

/**
 * Size and free space of the disk that holds a file or folder. UNC paths are first made local
 * through {@link UNC}.
 */
public class DiskInformation {

	/**
	 * @param inFile a file or folder on the disk
	 * @return the bytes this program may still write there
	 * @throws IOException when the file or folder does not exist
	 */
	public static long getFreeBytesAvailable(File inFile) throws IOException {
		return toExistingFile(inFile).getUsableSpace();
	}

	/**
	 * @param inFile a file or folder on the disk
	 * @return the free bytes of the disk
	 * @throws IOException when the file or folder does not exist
	 */
	public static long getTotalFreeBytes(File inFile) throws IOException {
		return toExistingFile(inFile).getFreeSpace();
	}

	/**
	 * @param inFile a file or folder on the disk
	 * @return the size of the disk in bytes
	 * @throws IOException when the file or folder does not exist
	 */
	public static long getTotalBytes(File inFile) throws IOException {
		return toExistingFile(inFile).getTotalSpace();
	}

	private static File toExistingFile(File inFile) throws IOException {
		if (inFile == null) {
			throw new IOException("file is null.");
		}
		File file = UNC.uncPathToLocalPath(inFile);
		if (!file.exists()) {
			throw new IOException("The system cannot find the path specified: " + inFile.getPath());
		}
		return file;
	}
}

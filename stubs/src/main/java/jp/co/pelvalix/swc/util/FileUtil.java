/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.FileUtil), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * File and folder helpers: create, copy, move, compare and delete, and file/URL conversion.
 * The copy and move helpers that take a folder as destination put the source into it under its
 * own name. Copies keep the modification time of the source. None of the boolean helpers throws;
 * a failure is logged and answered with false.
 */
public class FileUtil {

	private static final String CNAME = "FileUtil";

	private static final int BUFFER_SIZE = 64 * 1024;

	/** How long deleteFolderTimeOutRetry keeps trying, and how long it waits between tries. */
	private static final long DELETE_TIMEOUT_MILLIS = 5000;

	private static final long DELETE_RETRY_INTERVAL_MILLIS = 500;

	private static final String FILE_URL_PREFIX = "file://";

	private FileUtil() {
	}

	// ------------------------------------------------------------------ create

	/**
	 * Creates the file, with its folders, unless it exists already.
	 *
	 * @return true if the file exists afterwards
	 */
	public static boolean createFile(File file) {
		if (file == null) {
			return false;
		}
		if (file.isFile()) {
			return true;
		}
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.isDirectory()) {
				parent.mkdirs();
			}
			file.createNewFile();
		} catch (IOException e) {
			warn("Can't create " + file.getAbsolutePath() + ": " + e.getMessage(), "createFile");
		}
		return file.isFile();
	}

	public static boolean createFile(String path) {
		return (path == null) ? false : createFile(new File(path));
	}

	/**
	 * Creates an empty file, with its folders.
	 *
	 * @param overwrite whether an existing file is replaced by an empty one; if not, an
	 *        existing file makes this fail
	 * @return true if a new empty file was made
	 */
	public static boolean createNewFile(File file, boolean overwrite) {
		if (file == null) {
			return false;
		}
		if (file.exists()) {
			if (!overwrite || file.isDirectory() || !file.delete()) {
				return false;
			}
		}
		return createFile(file);
	}

	// ------------------------------------------------------------------ delete

	/**
	 * Deletes a file, or an empty folder.
	 *
	 * @return true if it is gone
	 */
	public static boolean delete(File file) {
		if (file == null) {
			return false;
		}
		file.delete();
		return !file.exists();
	}

	/**
	 * Deletes a file (not a folder).
	 *
	 * @return true if it is gone
	 */
	public static boolean deleteFile(File file) {
		if (file == null || file.isDirectory()) {
			return false;
		}
		return delete(file);
	}

	public static boolean deleteFile(String path) {
		return (path == null) ? false : deleteFile(new File(path));
	}

	/**
	 * Deletes a folder with everything in it (or a single file).
	 *
	 * @return true if it is gone
	 */
	public static boolean deleteFolder(File folder) {
		if (folder == null) {
			return false;
		}
		// a link to a folder is removed, not what it points to
		File[] children = (folder.isDirectory() && !isSymbolicLink(folder)) ? folder.listFiles()
				: null;
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				deleteFolder(children[i]);
			}
		}
		folder.delete();
		return !folder.exists();
	}

	public static boolean deleteFolder(String path) {
		return (path == null) ? false : deleteFolder(new File(path));
	}

	/**
	 * Deletes a folder with everything in it, trying again for a while when something in it is
	 * still held open.
	 *
	 * @return true if it is gone
	 */
	public static boolean deleteFolderTimeOutRetry(File folder) {
		if (folder == null) {
			return false;
		}
		long end = System.currentTimeMillis() + DELETE_TIMEOUT_MILLIS;
		while (true) {
			if (deleteFolder(folder)) {
				return true;
			}
			if (System.currentTimeMillis() >= end) {
				warn("Can't delete " + folder.getAbsolutePath(), "deleteFolderTimeOutRetry");
				return false;
			}
			try {
				Thread.sleep(DELETE_RETRY_INTERVAL_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	// ------------------------------------------------------------------ copy and move

	/**
	 * Copies a file into a folder, under its own name; the folder is created if missing and a
	 * file of the same name is replaced.
	 *
	 * @return true if copied
	 */
	public static boolean copyFile(File source, File destFolder) {
		return copyInto(source, destFolder, BUFFER_SIZE, false, "copyFile");
	}

	/**
	 * Like {@link #copyFile(File, File)}, through a direct byte buffer of the given size.
	 */
	public static boolean copyFileWithDirectBytebuffer(File source, File destFolder, int bufferSize) {
		return copyInto(source, destFolder, (bufferSize > 0) ? bufferSize : BUFFER_SIZE, true,
				"copyFileWithDirectBytebuffer");
	}

	/**
	 * Copies a file to the given file path, replacing it.
	 */
	public static void copyTransfer(String source, String dest) throws IOException {
		copy(new File(source), new File(dest), BUFFER_SIZE, false);
	}

	/**
	 * Copies a folder into another, under its own name, merging with what is there.
	 *
	 * @return true if everything was copied
	 */
	public static boolean copyFolder(File source, File destParent) {
		if (source == null || destParent == null || !source.isDirectory()) {
			return false;
		}
		return duplicateFolder(source, new File(destParent, source.getName()));
	}

	/**
	 * Copies a folder with everything in it to the given folder path, merging with what is
	 * there.
	 *
	 * @return true if everything was copied
	 */
	public static boolean duplicateFolder(File source, File dest) {
		if (source == null || dest == null || !source.isDirectory()) {
			return false;
		}
		if (isInside(dest, source)) {
			warn("Can't copy " + source.getAbsolutePath() + " into itself", "duplicateFolder");
			return false;
		}
		try {
			copyTree(source, dest);
			return true;
		} catch (IOException e) {
			warn("Can't copy " + source.getAbsolutePath() + " to " + dest.getAbsolutePath() + ": "
					+ e.getMessage(), "duplicateFolder");
			return false;
		}
	}

	/**
	 * Moves a folder into another, under its own name: renamed where possible, else copied and
	 * then deleted.
	 *
	 * @return true if the folder is at its new place and gone from the old one
	 */
	public static boolean moveFolder(File source, File destParent) {
		if (source == null || destParent == null || !source.exists()) {
			return false;
		}
		File dest = new File(destParent, source.getName());
		if (!destParent.isDirectory()) {
			destParent.mkdirs();
		}
		if (!dest.exists() && source.renameTo(dest)) {
			return true;
		}
		boolean copied = source.isDirectory() ? copyFolder(source, destParent) : copyFile(source,
				destParent);
		return copied && deleteFolder(source);
	}

	// ------------------------------------------------------------------ inspect

	/**
	 * Whether two files have the same bytes.
	 */
	public static boolean compareFile(File file1, File file2) {
		if (file1 == null || file2 == null || !file1.isFile() || !file2.isFile()) {
			return false;
		}
		if (file1.length() != file2.length()) {
			return false;
		}
		InputStream in1 = null;
		InputStream in2 = null;
		try {
			in1 = new BufferedInputStream(new FileInputStream(file1));
			in2 = new BufferedInputStream(new FileInputStream(file2));
			int b;
			do {
				b = in1.read();
				if (b != in2.read()) {
					return false;
				}
			} while (b != -1);
			return true;
		} catch (IOException e) {
			warn("Can't compare " + file1.getAbsolutePath() + " with " + file2.getAbsolutePath()
					+ ": " + e.getMessage(), "compareFile");
			return false;
		} finally {
			close(in1);
			close(in2);
		}
	}

	/**
	 * Whether the folder exists and holds nothing.
	 */
	public static boolean isEmptyFolder(File folder) {
		if (folder == null || !folder.isDirectory()) {
			return false;
		}
		String[] names = folder.list();
		return names != null && names.length == 0;
	}

	/**
	 * The entries of a folder; an empty array for a missing folder or a file.
	 */
	public static File[] listFiles(File folder) {
		File[] files = (folder == null) ? null : folder.listFiles();
		return (files == null) ? new File[0] : files;
	}

	/**
	 * Whether a path is on this machine, i.e. not a UNC path (\\host\share or //host/share).
	 */
	public static boolean isLocalPath(String path) {
		if (path == null) {
			return false;
		}
		return !(path.startsWith("\\\\") || path.startsWith("//"));
	}

	/**
	 * The file with its extension replaced (or added), e.g. ("a.pdf", "info") gives "a.info";
	 * the extension may be given with or without its dot.
	 *
	 * @return the new file, or null for a file without a name
	 */
	public static File convertExtension(File file, String extension) {
		if (file == null || extension == null) {
			return null;
		}
		String name = file.getName();
		if (name.length() == 0) {
			return null;
		}
		String ext = extension.startsWith(".") ? extension.substring(1) : extension;
		int dot = name.lastIndexOf('.');
		String base = (dot > 0) ? name.substring(0, dot) : name;
		return new File(file.getParentFile(), base + "." + ext);
	}

	// ------------------------------------------------------------------ URL

	/**
	 * A file URL for a path: "file://" followed by the absolute path with '/' separators, so a
	 * UNC path \\host\share\a gives "file:////host/share/a" and /tmp/a gives "file:///tmp/a".
	 */
	public static String fileToURL(File file) {
		String path = file.getAbsolutePath().replace('\\', '/');
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		return FILE_URL_PREFIX + path;
	}

	/**
	 * The file of a file URL; a host in the URL gives a UNC path. Percent escapes are decoded.
	 *
	 * @throws MalformedURLException if the text is no URL or not a file URL
	 */
	public static File urlToFile(String url) throws MalformedURLException {
		URL parsed = new URL(url);
		if (!"file".equalsIgnoreCase(parsed.getProtocol())) {
			throw new MalformedURLException("Not a file URL: " + url);
		}
		String path = parsed.getPath();
		try {
			path = URLDecorder.decode(path);
		} catch (UnsupportedEncodingException e) {
			throw new MalformedURLException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new MalformedURLException("Bad escape in " + url);
		}
		String host = parsed.getHost();
		if (host != null && host.length() > 0) {
			path = "//" + host + path;
		} else if (path.length() > 2 && path.charAt(0) == '/' && path.charAt(2) == ':') {
			// "/C:/dir" is a drive path
			path = path.substring(1);
		}
		return new File(path.replace('/', File.separatorChar));
	}

	// ------------------------------------------------------------------ helpers

	private static boolean copyInto(File source, File destFolder, int bufferSize, boolean direct,
			String method) {
		if (source == null || destFolder == null || !source.isFile()) {
			return false;
		}
		try {
			copy(source, new File(destFolder, source.getName()), bufferSize, direct);
			return true;
		} catch (IOException e) {
			warn("Can't copy " + source.getAbsolutePath() + " to " + destFolder.getAbsolutePath()
					+ ": " + e.getMessage(), method);
			return false;
		}
	}

	private static void copy(File source, File dest, int bufferSize, boolean direct) throws IOException {
		File parent = dest.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Can't create " + parent.getAbsolutePath());
		}
		if (source.getCanonicalFile().equals(dest.getCanonicalFile())) {
			return;
		}
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(dest);
			FileChannel inChannel = in.getChannel();
			FileChannel outChannel = out.getChannel();
			ByteBuffer buffer = direct ? ByteBuffer.allocateDirect(bufferSize) : ByteBuffer
					.allocate(bufferSize);
			while (inChannel.read(buffer) != -1) {
				buffer.flip();
				while (buffer.hasRemaining()) {
					outChannel.write(buffer);
				}
				buffer.clear();
			}
		} finally {
			close(in);
			close(out);
		}
		dest.setLastModified(source.lastModified());
	}

	private static void copyTree(File source, File dest) throws IOException {
		if (!dest.isDirectory() && !dest.mkdirs()) {
			throw new IOException("Can't create " + dest.getAbsolutePath());
		}
		File[] children = source.listFiles();
		if (children == null) {
			throw new IOException("Can't list " + source.getAbsolutePath());
		}
		for (int i = 0; i < children.length; i++) {
			File target = new File(dest, children[i].getName());
			if (children[i].isDirectory()) {
				copyTree(children[i], target);
			} else {
				copy(children[i], target, BUFFER_SIZE, false);
			}
		}
		dest.setLastModified(source.lastModified());
	}

	private static boolean isInside(File file, File folder) {
		try {
			String path = file.getCanonicalPath();
			String root = folder.getCanonicalPath();
			return path.equals(root) || path.startsWith(root + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private static boolean isSymbolicLink(File file) {
		return Files.isSymbolicLink(file.toPath());
	}

	static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	private static void warn(String message, String method) {
		LoggerHolder.getLogger().warning(new LogMessage(message, method, CNAME));
	}
}

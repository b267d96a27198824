/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Copying, moving and removing of files and folder trees for the inspection folders.
 */
public class FileTreeUtil {

	private FileTreeUtil() {
	}

	/**
	 * Copies a file.
	 * @param from source file
	 * @param to target file (replaced when it exists)
	 * @throws IOException the copy failed
	 */
	public static void copyFile(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		to.setLastModified(from.lastModified());
	}

	/**
	 * Copies a folder tree.
	 * @param from source folder
	 * @param to target folder (created)
	 * @throws IOException the copy failed
	 */
	public static void copyTree(File from, File to) throws IOException {
		if (!to.isDirectory() && !to.mkdirs()) {
			throw new IOException("cannot create folder " + to);
		}
		File[] children = from.listFiles();
		if (children == null) {
			throw new IOException("cannot list " + from);
		}
		for (int i = 0; i < children.length; i++) {
			File target = new File(to, children[i].getName());
			if (children[i].isDirectory()) {
				copyTree(children[i], target);
			} else {
				copyFile(children[i], target);
			}
		}
	}

	/**
	 * Moves a folder (or file) to a new place, replacing what is there. A rename is tried first;
	 * when it fails (e.g. across drives), the tree is copied and the source removed.
	 * @param from source
	 * @param to target
	 * @return true when moved
	 */
	public static boolean move(File from, File to) {
		if (!from.exists()) {
			return false;
		}
		if (to.exists() && !remove(to)) {
			return false;
		}
		File parent = to.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			return false;
		}
		if (from.renameTo(to)) {
			return true;
		}
		try {
			if (from.isDirectory()) {
				copyTree(from, to);
			} else {
				copyFile(from, to);
			}
		} catch (IOException e) {
			remove(to);
			return false;
		}
		return remove(from);
	}

	/**
	 * Moves the contents of a folder into another folder, replacing entries of the same name;
	 * the emptied source folder is removed. A missing target is made by renaming the source.
	 * @param fromDir source folder
	 * @param toDir target folder
	 * @return true when everything was moved
	 */
	public static boolean moveInto(File fromDir, File toDir) {
		if (!toDir.isDirectory()) {
			return move(fromDir, toDir);
		}
		File[] children = fromDir.listFiles();
		if (children == null) {
			return false;
		}
		boolean moved = true;
		for (int i = 0; i < children.length; i++) {
			moved &= move(children[i], new File(toDir, children[i].getName()));
		}
		return moved && fromDir.delete();
	}

	/**
	 * Removes a file or a folder tree.
	 * @param file file or folder
	 * @return true when nothing is left at the place
	 */
	public static boolean remove(File file) {
		// a linked folder is unlinked, not emptied
		File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				remove(children[i]);
			}
		}
		return file.delete() || !file.exists();
	}

	/**
	 * Makes a name usable as a file name on every system: letters, digits, '.', '_', '-' and '%'
	 * stay, every other character is written as %XX per UTF-8 byte ("a/b" gives "a%2Fb"), and
	 * the names "." and ".." are escaped too. null and "" give "%". A name made by this method
	 * stays as it is when passed again.
	 * @param name name
	 * @return file name
	 */
	public static String toFileName(String name) {
		if (name == null) {
			name = "";
		}
		if (name.length() == 0) {
			return "%";
		}
		if (".".equals(name) || "..".equals(name)) {
			return name.replaceAll("\\.", "%2E");
		}
		StringBuffer buf = new StringBuffer();
		byte[] bytes;
		try {
			bytes = name.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new InternalError(e.toString());
		}
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xff;
			if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
					|| b == '.' || b == '_' || b == '-' || b == '%') {
				buf.append((char) b);
			} else {
				buf.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0xf));
			}
		}
		return buf.toString();
	}

	private static final String HEX = "0123456789ABCDEF";
}

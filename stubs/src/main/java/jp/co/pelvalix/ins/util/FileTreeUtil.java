/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.util;

import java.io.File;
import java.io.IOException;

import jp.co.pelvalix.swc.util.FileUtil;

/**
 * Moving of files and folder trees for the inspection folders, and names made safe for them.
 */
public class FileTreeUtil {

	private FileTreeUtil() {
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
		if (to.exists() && !FileUtil.deleteFolder(to)) {
			return false;
		}
		File parent = to.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			return false;
		}
		if (from.renameTo(to)) {
			return true;
		}
		if (!copy(from, to)) {
			FileUtil.deleteFolder(to);
			return false;
		}
		return FileUtil.deleteFolder(from);
	}

	private static boolean copy(File from, File to) {
		if (from.isDirectory()) {
			return FileUtil.duplicateFolder(from, to);
		}
		try {
			FileUtil.copyTransfer(from.getPath(), to.getPath());
			return true;
		} catch (IOException e) {
			return false;
		}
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

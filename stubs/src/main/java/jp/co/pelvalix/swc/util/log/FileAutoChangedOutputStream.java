/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.log.FileAutoChangedOutputStream), written from this project's calls. */
package jp.co.pelvalix.swc.util.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Log file that rolls over by size. The file being written is "_" + body + suffix in the folder
 * (e.g. "_flc.txt"). Once the bytes written reach the maximum size, that file is renamed with the
 * time of the rollover (body + "_" + time + suffix; subclasses may name it differently through
 * {@link #rename(File)}), the oldest rolled files are deleted so that at most the given number of
 * rolled files remain besides the current one, and a new current file is started.
 */
public class FileAutoChangedOutputStream extends OutputStream {

	/** Pattern of the time in the names of rolled files. */
	protected static final String sDateFormat = "yyyyMMddHHmmssSSS";

	/** File body used when none is given. */
	protected static final String sDefaultBody = "log";

	/** The stream of the current file. */
	protected OutputStream mFileOut;

	protected File mFolder;

	protected String mFileBody;

	protected String mFileSuffix;

	/** Size at which the file rolls over. */
	protected long mMaxSize;

	/** Number of files kept: the current one plus the rolled ones. */
	protected int mFileCount;

	/** Bytes written to the current file. */
	protected long mWroteSize;

	/** Sink used while no file can be written. */
	private static final OutputStream DISCARD = new OutputStream() {
		public void write(int b) {
		}
	};

	/** Text written at the top of every new file, or null. */
	private final String mHeader;

	/**
	 * For subclasses that set the fields and open {@link #mFileOut} themselves; the header is
	 * written by {@link #writeHeader()}.
	 */
	protected FileAutoChangedOutputStream(String header) {
		mHeader = header;
	}

	/**
	 * Opens (appending) the current file in the folder, which is created if missing.
	 *
	 * @param folder folder of the log files
	 * @param fileBody name body, e.g. "flc"; empty or null gives a default body
	 * @param fileSuffix name suffix with its dot, e.g. ".txt"
	 * @param maxSize size in bytes at which the file rolls over
	 * @param maxFileNumber number of rolled files kept besides the current one
	 */
	public FileAutoChangedOutputStream(File folder, String fileBody, String fileSuffix,
			long maxSize, int maxFileNumber) throws IOException {
		this((String) null);
		if (folder == null) {
			throw new IOException("No log folder.");
		}
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("Can't create the log folder: " + folder.getAbsolutePath());
		}
		mFolder = folder;
		mFileBody = (fileBody == null || fileBody.length() == 0) ? sDefaultBody : fileBody;
		mFileSuffix = (fileSuffix == null) ? "" : fileSuffix;
		mMaxSize = maxSize;
		mFileCount = maxFileNumber + 1;

		File current = getCurrentFile();
		mFileOut = new FileOutputStream(current.getAbsolutePath(), true);
		mWroteSize = current.length();
		if (mWroteSize == 0) {
			writeHeader();
		}
	}

	/**
	 * The file being written.
	 */
	protected File getCurrentFile() {
		return getCurrentFilePath();
	}

	/**
	 * Where the current file lies: "_" + body + suffix in the folder.
	 */
	protected File getCurrentFilePath() {
		return new File(mFolder, "_" + mFileBody + mFileSuffix);
	}

	/**
	 * Writes the header given to the constructor, if any, to the current file.
	 */
	protected void writeHeader() throws IOException {
		if (mHeader != null && mHeader.length() > 0) {
			mFileOut.write(mHeader.getBytes());
		}
	}

	/**
	 * Renames a full file to body + "_" + the current time + suffix.
	 */
	protected void rename(File file) {
		String date = new SimpleDateFormat(sDateFormat).format(new Date());
		file.renameTo(new File(mFolder, mFileBody + "_" + date + mFileSuffix));
	}

	/**
	 * Rolls the current file over: renames it, deletes the rolled files beyond the count, resets
	 * the written size and returns the path for the new current file (the caller opens it).
	 */
	protected File createNewFile() throws IOException {
		File current = getCurrentFile();
		if (current.exists()) {
			rename(current);
		}
		removeOldFiles();
		mWroteSize = 0;
		return getCurrentFile();
	}

	/**
	 * Counts the bytes written and rolls over when the maximum size is reached. When the new
	 * file can't be opened, the bytes are dropped from then on and the failure is passed up.
	 */
	protected synchronized void addWriteCount(long wroteSize) throws IOException {
		mWroteSize += wroteSize;
		if (mWroteSize >= mMaxSize) {
			OutputStream full = mFileOut;
			mFileOut = DISCARD;
			full.close();
			mFileOut = new FileOutputStream(createNewFile());
			writeHeader();
		}
	}

	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public synchronized void write(byte[] b, int off, int len) throws IOException {
		mFileOut.write(b, off, len);
		mFileOut.flush();
		addWriteCount(len);
	}

	public synchronized void flush() throws IOException {
		mFileOut.flush();
	}

	public synchronized void close() throws IOException {
		mFileOut.close();
	}

	/**
	 * Deletes the oldest rolled files so that, with the new current file, no more than
	 * {@link #mFileCount} files remain. Rolled files are those whose name, without the suffix
	 * and an optional body + "_" in front, is a time in {@link #sDateFormat}.
	 */
	private void removeOldFiles() {
		File[] files = mFolder.listFiles();
		if (files == null) {
			return;
		}
		List rolled = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && isRolledFile(files[i].getName())) {
				rolled.add(files[i]);
			}
		}
		File[] sorted = (File[]) rolled.toArray(new File[rolled.size()]);
		Arrays.sort(sorted, new Comparator() {
			public int compare(Object o1, Object o2) {
				File f1 = (File) o1;
				File f2 = (File) o2;
				long diff = f1.lastModified() - f2.lastModified();
				if (diff != 0) {
					return (diff < 0) ? -1 : 1;
				}
				return f1.getName().compareTo(f2.getName());
			}
		});
		int keep = Math.max(mFileCount - 1, 0);
		for (int i = 0; i < sorted.length - keep; i++) {
			sorted[i].delete();
		}
	}

	private boolean isRolledFile(String name) {
		if (!name.endsWith(mFileSuffix)) {
			return false;
		}
		String stamp = name.substring(0, name.length() - mFileSuffix.length());
		String prefix = mFileBody + "_";
		if (stamp.startsWith(prefix)) {
			stamp = stamp.substring(prefix.length());
		}
		if (stamp.length() != sDateFormat.length()) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(sDateFormat);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		return format.parse(stamp, pos) != null && pos.getIndex() == stamp.length();
	}
}

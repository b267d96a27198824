/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.IDGenerator), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Hands out serial numbers as zero-padded strings ("00001", "00002", ...) and keeps the last one
 * in a save file, so that a generator made anew on the same file goes on where the old one
 * stopped. The save file is the key in the given folder (or the key itself as a path when no
 * folder is given). After the largest number of the digits the count starts again at 1.
 */
public class IDGenerator {

	private static final String CNAME = "IDGenerator";

	private static final int DEFAULT_DIGITS = 8;

	private static final int MAX_DIGITS = 9;

	private final File mSaveFile;

	private final int mDigits;

	private final int mMaxID;

	/** Last number handed out; 0 before the first. */
	private int mLastID = 0;

	/** What the last number belongs to (for dated IDs, the date part), or null. */
	private String mTag = null;

	/** Whether IDs are given leading zeros up to the digits. */
	private boolean mPadded = true;

	/**
	 * @param key name of the save file
	 * @param saveFolder folder of the save file
	 */
	public IDGenerator(String key, File saveFolder) {
		this(key, DEFAULT_DIGITS, saveFolder);
		// the task IDs of a device (TaskID.txt) are compared with String.valueOf of their number
		mPadded = false;
	}

	/**
	 * @param key path of the save file
	 * @param digits number of digits of the IDs
	 */
	public IDGenerator(String key, int digits) {
		this(key, digits, null);
	}

	/**
	 * Reads the save file if there is one, and creates it otherwise.
	 *
	 * @param key name of the save file
	 * @param digits number of digits of the IDs (1 to 9)
	 * @param saveFolder folder of the save file; null takes the key as the path
	 * @throws IllegalArgumentException when the key or digits are unusable, or the save file can
	 *         be neither read nor created
	 */
	public IDGenerator(String key, int digits, File saveFolder) {
		if (key == null || key.length() == 0) {
			throw new IllegalArgumentException("No key for the ID file.");
		}
		if (digits < 1 || digits > MAX_DIGITS) {
			throw new IllegalArgumentException("Digits out of range: " + digits);
		}
		mDigits = digits;
		int max = 1;
		for (int i = 0; i < digits; i++) {
			max *= 10;
		}
		mMaxID = max - 1;
		mSaveFile = (saveFolder == null) ? new File(key) : new File(saveFolder, key);
		if (mSaveFile.exists()) {
			load();
		} else {
			File parent = mSaveFile.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
				throw new IllegalArgumentException("Can't create the folder of "
						+ mSaveFile.getAbsolutePath());
			}
			if (!save()) {
				throw new IllegalArgumentException("Can't create " + mSaveFile.getAbsolutePath());
			}
		}
	}

	/**
	 * The next number, padded to the digits.
	 */
	public synchronized String getNextID() {
		return format(next(null));
	}

	/**
	 * Deletes the save file.
	 *
	 * @return true if the file is gone
	 */
	public synchronized boolean delete() {
		mSaveFile.delete();
		return !mSaveFile.exists();
	}

	public String getSaveFilePath() {
		return mSaveFile.getAbsolutePath();
	}

	/**
	 * Makes the given number the last one handed out, so that the next is one more. A number
	 * beyond the digits is wrapped into them and a negative one becomes 0.
	 *
	 * @return the last number as now set
	 */
	public synchronized int setLastID(int lastID) {
		mLastID = (lastID < 0) ? 0 : lastID % (mMaxID + 1);
		save();
		return mLastID;
	}

	/**
	 * Counts on and saves. When a tag is given that differs from the saved one, the count starts
	 * again for that tag.
	 */
	protected synchronized int next(String tag) {
		if (tag != null && !tag.equals(mTag)) {
			mTag = tag;
			mLastID = 0;
		}
		mLastID = (mLastID >= mMaxID) ? 1 : mLastID + 1;
		save();
		return mLastID;
	}

	protected String format(int id) {
		StringBuffer buf = new StringBuffer(Integer.toString(id));
		while (mPadded && buf.length() < mDigits) {
			buf.insert(0, '0');
		}
		return buf.toString();
	}

	/**
	 * The save file holds the last number on the first line and the tag, if any, on the second.
	 */
	private void load() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(mSaveFile),
					"UTF-8"));
			String number = reader.readLine();
			String tag = reader.readLine();
			mLastID = (number == null || number.trim().length() == 0) ? 0 : Integer
					.parseInt(number.trim());
			mTag = (tag == null || tag.length() == 0) ? null : tag;
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not an ID in " + mSaveFile.getAbsolutePath());
		} catch (IOException e) {
			throw new IllegalArgumentException("Can't read " + mSaveFile.getAbsolutePath() + ": "
					+ e.getMessage());
		} finally {
			FileUtil.close(reader);
		}
	}

	private boolean save() {
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(mSaveFile), "UTF-8");
			writer.write(Integer.toString(mLastID));
			writer.write('\n');
			if (mTag != null) {
				writer.write(mTag);
				writer.write('\n');
			}
			writer.flush();
			return true;
		} catch (IOException e) {
			LoggerHolder.getLogger().warning(new LogMessage("Can't save the last ID to "
					+ mSaveFile.getAbsolutePath() + ": " + e.getMessage(), "save", CNAME));
			return false;
		} finally {
			FileUtil.close(writer);
		}
	}
}

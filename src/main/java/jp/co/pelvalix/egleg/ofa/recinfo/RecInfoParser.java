package jp.co.pelvalix.egleg.ofa.recinfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 * recorder.info アクセッサ.
 * <p>
 * Every recorder folder holds a recorder.info whose lines have the form
 * <code>**Key: "value"</code>, for example
 * <pre>
 * **RecorderName: "PT-R8800"
 * **FileType: "Recorder"
 * **NickName: "CTP1"
 * **MagazineFile: "magazine.info"
 * **RecordModeList: "0,1,2"
 * </pre>
 * The value is the text between the first and the last double quote, kept as it is; an unquoted
 * value is trimmed. A list value separates its items with commas, and a flag is on when its value
 * is "1". Lines that do not start with "**" are passed over.
 */
public class RecInfoParser implements RecorderInfo {

	/** ファイル名 */
	public static final String FILE_NAME = "recorder.info";

	public static final String KEY_RECORDER_NAME = "RecorderName";
	public static final String KEY_FILE_TYPE = "FileType";
	public static final String KEY_NICK_NAME = "NickName";
	public static final String KEY_MAGAZINE_FILE = "MagazineFile";

	static final String CHARSET = "UTF-8";
	static final String KEY_PREFIX = "**";
	static final String KEY_SUFFIX = ":";
	static final String QUOTE = "\"";
	private static final String LIST_SEPARATOR = ",";
	private static final String FLAG_ON = "1";

	/** 機種フォルダ */
	protected File mDirPath;

	/** key (without "**" and ":") to value, in file order */
	protected Map mValues = new LinkedHashMap();

	/**
	 * @param dir recorder.infoのある機種フォルダ
	 */
	public RecInfoParser(File dir) {
		mDirPath = dir;
	}

	/**
	 * recorder.infoを読み込む. A second load replaces what the first one read.
	 * @throws OfaException 1 when the file is missing, 3 when it cannot be read
	 */
	public void load() throws OfaException {
		mValues = read(new File(mDirPath, FILE_NAME));
	}

	static Map read(File file) throws OfaException {
		Map values = new LinkedHashMap();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), CHARSET));
			String line;
			while ((line = reader.readLine()) != null) {
				String trimmed = line.trim();
				// The first colon ends the key, so colons in the value stay: **Path: "C:\x" gives
				// key Path and value C:\x.
				int sep = trimmed.indexOf(KEY_SUFFIX);
				// A repeated key keeps the position of its first line but takes the value of its
				// last.
				if (trimmed.startsWith(KEY_PREFIX) && sep != -1) {
					// Spaces around the key are dropped, so "** Key :" gives Key.
					values.put(trimmed.substring(KEY_PREFIX.length(), sep).trim(), toValue(trimmed.substring(sep + 1)));
				}
			}
		} catch (FileNotFoundException e) {
			throw new OfaException(1);
		} catch (IOException e) {
			throw new OfaException(3);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return values;
	}

	private static String toValue(String text) {
		int start = text.indexOf(QUOTE);
		int end = text.lastIndexOf(QUOTE);
		// With a single quote mark end equals start, so the quote stays in the trimmed text: '
		// "abc' gives "abc.
		return (start != -1 && end > start) ? text.substring(start + 1, end) : text.trim();
	}

	/** @return the value of the key, or null when the file does not have it */
	protected String getValue(String key) {
		return (String) mValues.get(key);
	}

	/** @return the items of a list value, trimmed; empty when the file does not have the key */
	protected String[] getValueList(String key) {
		String value = getValue(key);
		if (value == null || value.trim().length() == 0) {
			return new String[0];
		}
		// split drops trailing empty items, so "0,1," gives two items, while ",1" gives an empty
		// first item.
		String[] items = value.split(LIST_SEPARATOR);
		for (int i = 0; i < items.length; i++) {
			items[i] = items[i].trim();
		}
		return items;
	}

	/** @return true when the value of the flag is "1" */
	protected boolean isOn(String key) {
		// Exact match after parsing: a quoted " 1" keeps its space and counts as off.
		return FLAG_ON.equals(getValue(key));
	}

	/** @return a file that the key names relative to the recorder folder, or null */
	protected File getFile(String key) {
		String value = getValue(key);
		// An empty value counts as absent.
		return (value == null || value.length() == 0) ? null : new File(mDirPath, value);
	}

	/** @return the file type ("Recorder", "DOT-TIFF", "DOT-DCS2", "OL System"), or null */
	public String getFileType() {
		return getValue(KEY_FILE_TYPE);
	}

	/** @return 機種名 */
	public String getRecorderName() {
		return getValue(KEY_RECORDER_NAME);
	}

	/** @return the magazine file (magazine.info or Media.info) of the recorder, or null */
	public File getMagazineFilePath() {
		return getFile(KEY_MAGAZINE_FILE);
	}
}

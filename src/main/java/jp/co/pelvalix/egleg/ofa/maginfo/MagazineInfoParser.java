package jp.co.pelvalix.egleg.ofa.maginfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.pelvalix.egleg.ofa.OfaException;

/**
 * magazine.info解析クラス.
 * <p>
 * Lines have the form <code>**Key: (value)</code>; a string value is quoted inside the brackets.
 * A recorder's magazine.info lists its magazines as
 * <pre>
 * **MagazineNum: (2)
 * **Magazine0-Name: ("B1")
 * **Magazine0-Mode: (A)
 * **Magazine0-Type: ("Plate")
 * **Magazine0-Size: (1030,800)
 * </pre>
 * where the mode is also the name of the magazine's folder and the size (width, height in mm) is
 * the one of the single-page pattern. Lines of other keys are passed over. Subclasses read other
 * layouts by overriding {@link #readFile()} and {@link #getRealMagazineName(String)}.
 */
public class MagazineInfoParser {

	/** magazine.infoのファイル名 */
	private static final String MAGAZINE_INFO_FILE_NAME = "magazine.info";

	private static final String MAGAZINE_NUM = "**MagazineNum";
	private static final String MAGAZINE_HEAD = "**Magazine";
	private static final String NAME_TAIL = "-Name";
	private static final String MODE_TAIL = "-Mode";
	private static final String TYPE_TAIL = "-Type";
	private static final String SIZE_TAIL = "-Size";

	private static final String VALUE_START = "(";
	private static final String VALUE_END = ")";
	private static final String QUOTE = "\"";
	private static final String KEY_SEPARATOR = ":";

	/** ファイルを置いてあるフォルダ */
	protected File mDirPath;

	/**
	 * true when the file gives one size per magazine, which then holds for every recording
	 * pattern; false when it gives a size for each pattern.
	 */
	private boolean mSinglePattern;

	/** magazine name to Magazine, and the names in registration order */
	private Map mMagazineMap = new HashMap();
	private List mMagazineNameList = new ArrayList();

	/**
	 * @param dirPath 機種フォルダ
	 * @param singlePattern true when the file gives one size per magazine for all patterns
	 */
	public MagazineInfoParser(File dirPath, boolean singlePattern) {
		mDirPath = dirPath;
		mSinglePattern = singlePattern;
	}

	/**
	 * Reads the file; a second load replaces the magazines of the first.
	 * @throws OfaException as readFile throws it
	 */
	public void load() throws OfaException {
		// The maps are reset before reading. If readFile throws, only the magazines registered
		// before the failure remain.
		mMagazineMap = new HashMap();
		mMagazineNameList = new ArrayList();
		readFile();
	}

	/**
	 * magazine.infoを読み込み、マガジンを登録する.
	 * @throws OfaException 19 when the file is missing, 20 when it cannot be read, 21 when a
	 *         number in it is not one
	 */
	protected void readFile() throws OfaException {
		File magInfoFile = new File(mDirPath, MAGAZINE_INFO_FILE_NAME);
		Map values = new HashMap();
		BufferedReader reader = null;
		try {
			// FileReader decodes with the platform default charset.
			reader = new BufferedReader(new FileReader(magInfoFile));
			String line;
			while ((line = reader.readLine()) != null) {
				// Only the first ':' separates key and value, so the value may itself contain ':'.
				int sep = line.indexOf(KEY_SEPARATOR);
				if (line.startsWith(MAGAZINE_HEAD) && sep != -1) {
					// Keys are stored trimmed. A repeated key keeps the value of its last line.
					values.put(line.substring(0, sep).trim(), getValueStr(line.substring(sep + 1)));
				}
			}
		} catch (IOException e) {
			// A missing file surfaces as an IOException, so exists() tells code 19 from 20.
			throw new OfaException(magInfoFile.exists() ? 20 : 19);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		try {
			// With no MagazineNum line there are no magazines. A zero or negative count also gives
			// none.
			int num = (values.get(MAGAZINE_NUM) == null) ? 0 : Integer.parseInt((String) values.get(MAGAZINE_NUM));
			for (int i = 0; i < num; i++) {
				String name = (String) values.get(MAGAZINE_HEAD + i + NAME_TAIL);
				// Indices with no Name line, and indices at or above MagazineNum, yield no
				// magazine.
				if (name == null) {
					continue;
				}
				Magazine mag = new Magazine();
				mag.setMagazineName(name);
				// The mode is null when the magazine has no Mode line, and then it never matches a
				// folder name.
				mag.setMagazineMode((String) values.get(MAGAZINE_HEAD + i + MODE_TAIL));
				String type = (String) values.get(MAGAZINE_HEAD + i + TYPE_TAIL);
				mag.setMediaType((type == null) ? "-" : type);
				String size = (String) values.get(MAGAZINE_HEAD + i + SIZE_TAIL);
				// Only pattern 0 gets a size. Patterns 1 and 2 stay null, and getPattern with
				// singlePattern true maps every mode to 0.
				String[] wh = (size == null) ? new String[0] : divideStr(size, ",");
				// A size without a comma leaves pattern 0 null. Parts after the second one are
				// ignored.
				if (wh.length > 1) {
					mag.setWidth(wh[0].trim(), 0);
					mag.setHeight(wh[1].trim(), 0);
				}
				setMagazine(name, mag);
			}
		} catch (NumberFormatException e) {
			throw new OfaException(21);
		}
	}

	/**
	 * マガジンのフォルダ名を実際のマガジン名に変換する: the name of the magazine whose mode is the folder
	 * name, or the folder name itself when no magazine has that mode.
	 */
	public String getRealMagazineName(String dirMagazineName) {
		for (int i = 0; i < mMagazineNameList.size(); i++) {
			Magazine mag = (Magazine) mMagazineMap.get(mMagazineNameList.get(i));
			// The first magazine in file order wins when two share a mode.
			if (dirMagazineName.equals(mag.getMagazineMode())) {
				return mag.getMagazineName();
			}
		}
		return dirMagazineName;
	}

	/**
	 * The value part of a line or of a value: the text inside the outer brackets when there are
	 * brackets, without double quotes, trimmed; for example <code>**MagazineNum: (2)</code> gives
	 * "2" and <code> ("B1")</code> gives "B1".
	 */
	protected String getValueStr(String str) {
		String value = str;
		int start = value.indexOf(VALUE_START);
		int end = value.lastIndexOf(VALUE_END);
		// Takes the text from the first '(' to the last ')', so "(1030,800)" gives "1030,800".
		// Without a closing bracket the whole string is kept.
		if (start != -1 && end > start) {
			value = value.substring(start + 1, end);
		}
		return value.replace(QUOTE, "").trim();
	}

	/**
	 * Splits at every occurrence of the delimiter, for example "210,297" with "," gives
	 * {"210", "297"}.
	 */
	protected String[] divideStr(String str, String delimiter) {
		// Pattern.quote makes the delimiter literal. Limit -1 keeps trailing empty parts, so
		// "210," gives {"210", ""}.
		return str.split(Pattern.quote(delimiter), -1);
	}

	/**
	 * マガジンを登録する. A magazine registered again under the same name replaces the first one.
	 */
	protected void setMagazine(String name, Magazine mag) {
		// A replaced magazine keeps its original place in the name list.
		if (!mMagazineMap.containsKey(name)) {
			mMagazineNameList.add(name);
		}
		mMagazineMap.put(name, mag);
	}

	/** @return 登録したマガジン名, in the order of the file */
	public String[] getMagazineNameList() {
		return (String[]) mMagazineNameList.toArray(new String[0]);
	}

	/** @return the magazine of that name, or null */
	public Magazine getMagazine(String name) {
		return (Magazine) mMagazineMap.get(name);
	}

	/**
	 * The pattern whose size answers for the given record mode: the mode itself, or 0 when the file
	 * gives one size for all patterns.
	 */
	public int getPattern(int recordMode) {
		return mSinglePattern ? 0 : recordMode;
	}
}

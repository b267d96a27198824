package jp.co.pelvalix.egleg.ofa.dotgain;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParameterFileListLoader;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * DotGainファイルリスト(DotgainList.xml)の解析.
 * <p>
 * Every Classifier is one category (its ClassName is the category folder) and holds the dot gain
 * sets of that category as ParameterFiles; a set whose Usage is "Multi" is for multicolor output,
 * the others are standard sets.
 */
public class DotGainParser {

	/** ファイル名 */
	public static final String FILE_NAME = "DotgainList.xml";

	/** マルチカラー用のUsage */
	public static final String USAGE_MULTI = "Multi";

	private File mFilePath;
	/** category name to the List of its dot gain names, in file order */
	private Map mCategoryMap = new LinkedHashMap();
	private List mStdList = new ArrayList();
	private List mMultiList = new ArrayList();

	/**
	 * @param dir DotgainList.xmlを置いてあるフォルダ
	 */
	public DotGainParser(File dir) {
		mFilePath = new File(dir, FILE_NAME);
	}

	/**
	 * リストを読み込む. A new load replaces what an earlier one read.
	 * @throws OfaException 1: no file, 2: not a ParameterFileList, 3: read error
	 */
	public void load() throws OfaException {
		RlxParameterFileList list = ParameterFileListLoader.load(mFilePath);
		Map categories = new LinkedHashMap();
		List std = new ArrayList();
		List multi = new ArrayList();
		RlxClassifier[] classifiers = list.getClassifier();
		for (int i = 0; i < classifiers.length; i++) {
			// Classifiers sharing a ClassName merge into one category, which keeps the place of
			// its first appearance.
			List names = (List) categories.get(classifiers[i].getClassName());
			if (names == null) {
				names = new ArrayList();
				categories.put(classifiers[i].getClassName(), names);
			}
			RlxParameterFile[] files = classifiers[i].getParameterFile();
			for (int j = 0; j < files.length; j++) {
				// Each name goes to its category and to one of the usage lists; a missing Usage
				// counts as standard, and a duplicate name is kept twice.
				names.add(files[j].getName());
				(USAGE_MULTI.equalsIgnoreCase(files[j].getUsage()) ? multi : std).add(files[j].getName());
			}
		}
		// The fields are replaced only after the loop ends, so a load that throws keeps what the
		// earlier load read.
		mCategoryMap = categories;
		mStdList = std;
		mMultiList = multi;
	}

	/** @return 標準DotGain, in file order */
	public String[] getStdDotGainList() {
		return (String[]) mStdList.toArray(new String[0]);
	}

	/** @return マルチDotGain, in file order */
	public String[] getMultiDotGainList() {
		return (String[]) mMultiList.toArray(new String[0]);
	}

	/** @return カテゴリ一覧, in file order */
	public String[] getCategories() {
		// Returns a new array; empty before the first load.
		return (String[]) mCategoryMap.keySet().toArray(new String[0]);
	}

	/**
	 * @param category カテゴリ
	 * @return そのカテゴリのDotGain加工セット; empty for an unknown category
	 */
	public String[] getDotGains(String category) {
		List names = (List) mCategoryMap.get(category);
		return (names == null) ? new String[0] : (String[]) names.toArray(new String[0]);
	}

	/**
	 * @param dotGain DotGain加工セット名
	 * @return the first category that holds it, or null
	 */
	public String getCategory(String dotGain) {
		// Categories are searched in file order, so a name listed in two categories reports the
		// one seen first.
		for (Object entry : mCategoryMap.entrySet()) {
			Map.Entry e = (Map.Entry) entry;
			if (((List) e.getValue()).contains(dotGain)) {
				return (String) e.getKey();
			}
		}
		return null;
	}
}

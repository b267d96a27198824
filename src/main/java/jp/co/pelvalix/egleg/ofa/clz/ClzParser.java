package jp.co.pelvalix.egleg.ofa.clz;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParameterFileListLoader;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * CLz(キャラクタリゼーション)ファイルリスト(ClzList.xml)の解析.
 * <p>
 * Each ParameterFile of the list is one characterization; the one whose Usage is "Multi" serves
 * multicolor output, every other one is a standard (CMYK) characterization.
 */
public class ClzParser {

	/** ファイル名 */
	public static final String FILE_NAME = "ClzList.xml";

	/** マルチカラー用のUsage */
	public static final String USAGE_MULTI = "Multi";

	private File mFilePath;
	private List mStdClzList = new ArrayList();
	private List mMultiClzList = new ArrayList();

	/**
	 * @param dir ClzList.xmlを置いてあるフォルダ
	 */
	public ClzParser(File dir) {
		mFilePath = new File(dir, FILE_NAME);
	}

	/**
	 * リストを読み込む. A new load replaces the lists of an earlier one.
	 * @throws OfaException 1: no file, 2: not a ParameterFileList, 3: read error
	 */
	public void load() throws OfaException {
		RlxParameterFileList list = ParameterFileListLoader.load(mFilePath);
		List std = new ArrayList();
		List multi = new ArrayList();
		RlxParameterFile[] files = list.getParameterFile();
		for (int i = 0; i < files.length; i++) {
			// Usage is matched ignoring case, so "multi" counts too; a ParameterFile without a
			// Usage goes to the standard list.
			if (USAGE_MULTI.equalsIgnoreCase(files[i].getUsage())) {
				multi.add(files[i].getName());
			} else {
				std.add(files[i].getName());
			}
		}
		// The lists are swapped in only after the whole list is read, so a load that throws keeps
		// the earlier names.
		mStdClzList = std;
		mMultiClzList = multi;
	}

	/** @return 標準CLzの名前, in file order */
	public String[] getStdClzList() {
		// Empty before the first load; each call returns a new array.
		return (String[]) mStdClzList.toArray(new String[0]);
	}

	/** @return マルチCLzの名前, in file order */
	public String[] getMultiClzList() {
		return (String[]) mMultiClzList.toArray(new String[0]);
	}
}

package jp.co.pelvalix.egleg.ofa.pitstop;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParameterFileListLoader;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;

/**
 * PitStopのファイルリスト(ActionList.xml, PreflightProfileList.xml)の解析.
 * <p>
 * Each ParameterFile is one action or preflight profile: its Name, its Path and its Comment.
 */
public class PitStopParser {

	private File mFilePath;
	private List mNameList = new ArrayList();
	private List mPathList = new ArrayList();
	private List mCommentList = new ArrayList();

	/**
	 * @param file リストファイル
	 */
	public PitStopParser(File file) {
		mFilePath = file;
	}

	/**
	 * A new load replaces the lists of an earlier one.
	 * @throws OfaException 1: no file, 2: not a ParameterFileList, 3: read error
	 */
	public void load() throws OfaException {
		// If the loader throws, the lists of the previous load stay in place, since they are only
		// replaced after the loop.
		RlxParameterFile[] files = ParameterFileListLoader.load(mFilePath).getParameterFile();
		List names = new ArrayList();
		List paths = new ArrayList();
		List comments = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			names.add(files[i].getName());
			paths.add(files[i].getPath());
			comments.add(files[i].getComment());
		}
		// All three lists are swapped together, so index i refers to the same entry in each.
		mNameList = names;
		mPathList = paths;
		mCommentList = comments;
	}

	/** @return 名前, in file order */
	public String[] getPitStopNameList() {
		return (String[]) mNameList.toArray(new String[0]);
	}

	/** @return パス, in the order of the names */
	public String[] getPitStopPathList() {
		return (String[]) mPathList.toArray(new String[0]);
	}

	/** @return コメント (null where an entry has none), in the order of the names */
	public String[] getPitStopCommentList() {
		return (String[]) mCommentList.toArray(new String[0]);
	}

	/** @return 名前からパスへのMap, in file order */
	public Map getPreflightProfileMap() {
		Map map = new LinkedHashMap();
		for (int i = 0; i < mNameList.size(); i++) {
			// A name that appears twice keeps the first entry's position but the last entry's
			// path, unlike getPitStopPath, which gives the first.
			map.put(mNameList.get(i), mPathList.get(i));
		}
		return map;
	}

	/** @return パス of the first entry with that name, or null */
	public String getPitStopPath(String strPitStopName) {
		// Names are compared with equals; a null argument finds an entry whose name is null.
		int index = mNameList.indexOf(strPitStopName);
		return (index == -1) ? null : (String) mPathList.get(index);
	}

	/** @return コメント of the first entry with that name, or null */
	public String getPitStopComment(String strPitStopName) {
		int index = mNameList.indexOf(strPitStopName);
		return (index == -1) ? null : (String) mCommentList.get(index);
	}
}

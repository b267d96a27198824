package jp.co.pelvalix.egleg.ofa.devlink;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParameterFileListLoader;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * ディバイスリンクプロファイルリスト(DlcolorList.xml)の解析.
 * <p>
 * Laid out as DlProfileCreator writes it: a Classifier per folder (ClassName, for example the dot
 * gain the profiles were made for) that holds one Classifier per color space (ClassName "CMYK",
 * "RGB", "Gray"), whose ParameterFiles are the profiles with their name and their path inside the
 * folder.
 */
public class DeviceLinkColorParser {

	/** ファイル名 */
	public static final String FILE_NAME = "DlcolorList.xml";

	private File mDirPath;
	private RlxParameterFileList mList;

	/**
	 * @param dir DlcolorList.xmlを置いてあるフォルダ
	 */
	public DeviceLinkColorParser(File dir) {
		mDirPath = dir;
	}

	/**
	 * @throws OfaException 1: no file, 2: not a ParameterFileList, 3: read error
	 */
	public void load() throws OfaException {
		// A failed load keeps the previous list; before any successful load every query returns an
		// empty array.
		mList = ParameterFileListLoader.load(new File(mDirPath, FILE_NAME));
	}

	/**
	 * @param curserPath フォルダ (class name of the outer classifier)
	 * @param clzSpace カラースペース名
	 * @return プロファイル名リスト; empty when the folder or color space is not listed
	 */
	public String[] getDlColorNameList(String curserPath, String clzSpace) {
		// Names and paths come from the same lookup, so entry i of both arrays is the same
		// profile.
		RlxParameterFile[] files = getProfiles(curserPath, clzSpace);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		return names;
	}

	/**
	 * @param curserPath フォルダ
	 * @param clzSpace カラースペース名
	 * @return プロファイルのフルパス (list folder / folder / profile path), in the order of the names
	 */
	public String[] getDlColorPathList(String curserPath, String clzSpace) {
		RlxParameterFile[] files = getProfiles(curserPath, clzSpace);
		String[] paths = new String[files.length];
		// The folder is built from the argument, not the listed ClassName, so its spelling is the
		// caller's. For example, dir "/d", folder "dg" and path "cmyk/a.icc" give
		// "/d/dg/cmyk/a.icc".
		File folder = new File(mDirPath, curserPath);
		for (int i = 0; i < files.length; i++) {
			paths[i] = new File(folder, files[i].getPath()).getPath();
		}
		return paths;
	}

	private RlxParameterFile[] getProfiles(String curserPath, String clzSpace) {
		List result = new ArrayList();
		RlxClassifier[] folders = (mList == null) ? new RlxClassifier[0] : mList.getClassifier();
		for (int i = 0; i < folders.length; i++) {
			// Both names match ignoring case, and a null argument matches nothing; profiles of
			// every matching folder and space are joined in file order.
			if (!folders[i].getClassName().equalsIgnoreCase(curserPath)) {
				continue;
			}
			RlxClassifier[] spaces = folders[i].getClassifier();
			for (int j = 0; j < spaces.length; j++) {
				if (spaces[j].getClassName().equalsIgnoreCase(clzSpace)) {
					RlxParameterFile[] files = spaces[j].getParameterFile();
					for (int k = 0; k < files.length; k++) {
						result.add(files[k]);
					}
				}
			}
		}
		return (RlxParameterFile[]) result.toArray(new RlxParameterFile[0]);
	}
}

/*
 * Holds, per color space, a map from converted file name to profile name, filled by load from the
 * classifiers of a parameter-file list, and answers lookups in both directions. load clears the
 * maps and then routes each classifier by its class name, compared ignoring case, through
 * getProfileMap. That method converts each path with the subclass's convertProfileFileName and
 * remembers the raw path of any entry tagged DefaultTarget. Queries that take a color-space mask
 * test RGB, then Gray, then CMYK, and answer from the first selected map that holds the value.
 */
package jp.co.pelvalix.egleg.ofa.profile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * プロファイル情報解析. <p>
 *
 */
abstract class ProfileParser implements ProfileSelector {

	/**
	 * Keys are paths after convertProfileFileName and values are profile names; the maps start
	 * empty in the constructor, so queries before load return empty arrays or throw OfaException.
	 */
	protected Map mGrayNameMap;
	protected Map mCMYKNameMap;
	protected Map mRGBNameMap;

	/**
	 * Raw path of the last entry marked DefaultTarget, not converted; getTargetICC converts it
	 * before looking it up among the CMYK keys.
	 */
	protected String mTargetICCKey;

	protected File mRootDir;
	protected RlxParameterFileList mParameterFileList;

	public static final String CLASS_TYPE_OUTPUT_DEVICE = "OutputDevice";
	public static final String CLASS_TYPE_COLOR_SPACE = "ColorSpace";
	public static final String CLASS_TYPE_OUTPUT_TYPE = "OutputType";

	/**
	 * Class names written by ProfileCreator and matched ignoring case in load.
	 */
	public static final String CLASS_NAME_CMYK = "CMYK";
	public static final String CLASS_NAME_RGB = "RGB";
	public static final String CLASS_NAME_GRAY = "Gray";

	/**
	 *  このメソッドは、CMYKのプロファイル名リストを返します。
	 *
	 * @return CMYKのプロファイル名リスト
	 */
	public String[] getCMYKList() {
		// Order follows HashMap iteration, not file order or name order, and a name used by two
		// files appears twice.
		return (String[])mCMYKNameMap.values().toArray(new String[0]);
	}

	/**
	 * このメソッドは、RGBのプロファイル名リストを返します。
	 *
	 * @return RGBのプロファイル名リスト
	 */
	public String[] getRGBList() {
		return (String[])mRGBNameMap.values().toArray(new String[0]);
	}

	/**
	 * このメソッドは、Grayのプロファイル名リストを返します。
	 *
	 * @return Grayのプロファイル名リスト
	 */
	public String[] getGrayList() {
		return (String[])mGrayNameMap.values().toArray(new String[0]);
	}

	public String getTargetICC() {
		if (mTargetICCKey == null) {
			return null;
		}
		// Returns null both when no entry was tagged and when the tagged path, once converted, is
		// not a CMYK key, for example when a Gray profile was tagged.
		return (String)mCMYKNameMap.get(convertProfileFileName(mTargetICCKey));
	}

	public String getTargetICCPath() {
		return mTargetICCKey;
	}

	/**
	 * 該当のカラー・スペース内にあるプロファイル名を引数に、プロファイルのファイル名を返します.
	 *
	 * @param colorSpace カラー・スペース指定<br>
	 * 指定は以下のindicationを使用<br>
	 * {@link #COLOR_SPACE_CMYK},{@link #COLOR_SPACE_RGB},{@link #COLOR_SPACE_GRAY}
	 * @param profileName プロファイル名
	 * @return プロファイルのファイル名
	 * @throws OfaException 引数が不適切なとき
	 */
	public String getProfileFileName(int colorSpace, String profileName) throws OfaException {
		/* 対象カラー・スペースの設定 */
		if ((colorSpace & COLOR_SPACE_RGB) != 0
				&& mRGBNameMap.containsValue(profileName) == true) {
			/* 優先順位1位RGB */
			return getProfileFileName(mRGBNameMap, profileName);
		} else if ((colorSpace & COLOR_SPACE_GRAY) != 0
				&& mGrayNameMap.containsValue(profileName) == true) {
			/* 優先順位2位 GRAY */
			return getProfileFileName(mGrayNameMap, profileName);
		} else if ((colorSpace & COLOR_SPACE_CMYK) != 0
				&& mCMYKNameMap.containsValue(profileName) == true) {
			/* 優先順位3位CMYK */
			return getProfileFileName(mCMYKNameMap, profileName);
		}
		/* 引数不適切 */
		throw new OfaException(8);
	}

	/**
	 * プロファイルのファイル名を引数に、そのプロファイルの名前を返します. <p>
	 *
	 * @param colorSpace カラー・スペース指定<br>
	 * 指定は以下のindicationを使用<br>
	 * {@link #COLOR_SPACE_CMYK},{@link #COLOR_SPACE_RGB},{@link #COLOR_SPACE_GRAY}
	 * @param fileName プロファイルのファイル名
	 * @return プロファイル名
	 * @throws OfaException ファイル名不適切
	 */
	public String getProfileName(int colorSpace, String fileName) throws OfaException {
		// The mask is tested bit by bit in the order RGB, Gray, CMYK: with colorSpace = RGB|CMYK =
		// 3 and fileName present in both maps, the RGB name is returned. A mask that selects none
		// of the maps holding fileName, including 0, raises OfaException(15).
		String profileName;
		/* 対象カラー・スペースの設定 */
		if ((colorSpace & COLOR_SPACE_RGB) != 0
				&& mRGBNameMap.containsKey(fileName) == true) {
			/* 優先順位1位RGB */
			profileName = (String)mRGBNameMap.get(fileName);
		} else if ((colorSpace & COLOR_SPACE_GRAY) != 0
				&& mGrayNameMap.containsKey(fileName) == true) {
			/* 優先順位2位 GRAY */
			profileName = (String)mGrayNameMap.get(fileName);
		} else if ((colorSpace & COLOR_SPACE_CMYK) != 0
				&& mCMYKNameMap.containsKey(fileName) == true) {
			/* 優先順位3位CMYK */
			profileName = (String)mCMYKNameMap.get(fileName);
		} else {
			/* 引数不適切 */
			throw new OfaException(15);
		}
		return profileName;
	}

	/* 該当プロファイル(profileName)がグレースケール用かチェック */
	public boolean isGrayProfile(String profileName) {
		// Looks up by profile name, not file name, and only in the Gray map.
		return mGrayNameMap.containsValue(profileName);
	}


	/**
	 * コンストラクタ.
	 *
	 * @param dir 配置先
	 */
	protected ProfileParser(File dir) {
		mRootDir = dir;
		mCMYKNameMap = new HashMap();
		mGrayNameMap = new HashMap();
		mRGBNameMap = new HashMap();
	}

	/* 情報設定 */
	protected void load(RlxClassifier[] classifiers) throws OfaException {

		// Maps are cleared first so that profiles dropped from the list disappear; mTargetICCKey
		// is not reset, so a value from an earlier load stays when the new data tags no entry.
		mRGBNameMap.clear();
		mGrayNameMap.clear();
		mCMYKNameMap.clear();

		for (int i = 0; i < classifiers.length; i++) {

			// Classifiers with other class names are skipped; several with the same name are
			// merged, later ones replacing earlier ones for the same converted path.
			if (classifiers[i].getClassName().equalsIgnoreCase(CLASS_NAME_GRAY)) {
				mGrayNameMap.putAll(getProfileMap(classifiers[i]));
			} else if (classifiers[i].getClassName().equalsIgnoreCase(CLASS_NAME_CMYK)) {
				mCMYKNameMap.putAll(getProfileMap(classifiers[i]));
			} else if (classifiers[i].getClassName().equalsIgnoreCase(CLASS_NAME_RGB)) {
				mRGBNameMap.putAll(getProfileMap(classifiers[i]));
			}
		}
	}

	/** プロファイル解釈 */
	protected abstract String convertProfileFileName(String path);

	/** プロファイル情報 取得 */
	private Map getProfileMap(RlxClassifier classifier) {
		Map map = new HashMap();
		for (int i = 0; i < classifier.sizeParameterFile(); i++) {
			RlxParameterFile paramFile = classifier.getParameterFile(i);
			// Two paths that convert to the same key keep only the later name.
			map.put(convertProfileFileName(paramFile.getPath()),paramFile.getName());
			/* デフォルトターゲット プロファイル */
			String usage = paramFile.getUsage();
			// Applies in every color space and the last tagged entry wins; the raw path is kept,
			// and getTargetICCPath returns it unchanged.
			if (usage != null && usage.equals("DefaultTarget")){
				mTargetICCKey = paramFile.getPath();
			}
		}
		return map;
	}

	/** 該当カラー・スペース内にあるプロファイル名を引数に、プロファイルのファイル名を返します */
	private String getProfileFileName(Map map, String profileName) throws OfaException {
		// When several files share profileName, the key returned depends on HashMap order.
		String[] keys = (String[])map.keySet().toArray(new String[0]);
		for (int i = 0; i < keys.length; i++) {
			if (map.get(keys[i]).equals(profileName) == true) {
				return keys[i];
			}
		}
		throw new OfaException(8);
	}

	/* プロファイルかカラー・ スペースかチェック */
	private boolean isColorSpace(RlxClassifier classifier) {
		if (classifier.getClassType().equalsIgnoreCase(CLASS_TYPE_COLOR_SPACE)) {
			return true;
		} else {
			return false;
		}
	}

}

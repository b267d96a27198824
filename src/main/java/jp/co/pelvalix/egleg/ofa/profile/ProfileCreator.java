/*
 * Base for classes that build a profile parameter-file list. A subclass calls init to get fresh
 * CMYK, RGB and Gray maps, fills them through setProfile, and may set mDefaultTarget. It then
 * turns each map into a ColorSpace classifier with createRlxColorSpace and hands the finished list
 * to save. In each map the key becomes an entry's name and the value becomes its path, and the
 * entry whose color space and path match mDefaultTarget is tagged DefaultTarget. save rewrites the
 * file only when its text differs from what is already on disk, so an unchanged list leaves the
 * file untouched.
 */
package jp.co.pelvalix.egleg.ofa.profile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.ParamFileListUtil;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxClassifier;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFile;
import jp.co.pelvalix.egleg.rlx.paramfilelist.RlxParameterFileList;

/**
 * プロファイルの情報をjp.co.screen.egleg.rlx.paramfilelist.RlxParameterFileListの構造で取得合成. <p>
 *
 */
public abstract class ProfileCreator {

	protected File mDirPath;

	/**
	 * Null means no entry is tagged; DefaultTarget reads the maps when it is built, so it has to
	 * be created after init and setProfile have filled them.
	 */
	protected DefaultTarget mDefaultTarget;

	/**
	 * Each map is null until init runs, so calling setProfile before init throws
	 * NullPointerException.
	 */
	protected Map mCMYKMap;
	protected Map mGrayMap;
	protected Map mRGBMap;

	/* プロファイルパラメータ ファイル名 */
	public void setProfile(int colorSpace, String fileName, String name) throws OfaException {
    	// The constants are matched exactly, so a combined mask such as CMYK|RGB = 3 falls to
    	// default and raises OfaException(12); a repeated fileName replaces the earlier value in
    	// that map.
    	switch(colorSpace){
    	case ProfileSelector.COLOR_SPACE_CMYK:
			mCMYKMap.put(fileName, name);
    		break;
    	case ProfileSelector.COLOR_SPACE_RGB:
			mRGBMap.put(fileName, name);
    		break;
    	case ProfileSelector.COLOR_SPACE_GRAY:
			mGrayMap.put(fileName, name);
    		break;
		default:
			throw new OfaException(12);
    	}
	}

	/**
	 * コンストラクタ.
	 * @param mgmtPath 配置先のパス名(絶対パス or 相対パス)
	 */
	protected ProfileCreator(File mgmtPath) {
		mDirPath = mgmtPath;
	}

    /* 初期化 */
    protected void init() {
    	// Old maps are emptied before being replaced, so any other code still holding one of them
    	// sees it cleared.
    	if (mCMYKMap != null) {
    		mCMYKMap.clear();
    		mCMYKMap = null;
    	}
    	if (mGrayMap != null) {
    		mGrayMap.clear();
    		mGrayMap = null;
    	}
    	if (mRGBMap != null) {
    		mRGBMap.clear();
    		mRGBMap = null;
    	}
    	mCMYKMap = new HashMap();
    	mGrayMap = new HashMap();
    	mRGBMap = new HashMap();
    }

    /** RlxClassifier 作成 */
    protected RlxClassifier createRlxColorSpace(String key, Map map) {
    	/* XML 作成 */
		RlxClassifier classifier = new RlxClassifier();
		classifier.setClassType(ProfileParser.CLASS_TYPE_COLOR_SPACE);
		classifier.setClassName(key);
		/* 名前順に並べるとき */
		String[] sortedKeys = (String[])map.keySet().toArray(new String[0]);
		// Sorting puts the written entries in name order regardless of HashMap order, which also
		// keeps the toString comparison in save stable between runs with the same data.
		Arrays.sort(sortedKeys);
		for (int i = 0; i < sortedKeys.length; i++) {
			/* 1つのプロファイル ファイル */
			RlxParameterFile paramFile = new RlxParameterFile();
			paramFile.setName(sortedKeys[i]);
			String path = (String)map.get(sortedKeys[i]);
			paramFile.setPath(path);
			if (mDefaultTarget != null) {
				// key is the class name, for example "CMYK", compared case-sensitively with the
				// name getColorSpace gives, and the map value must equal the target's file name
				// exactly for the entry to be tagged.
				if( key.equals(mDefaultTarget.getColorSpace()) && path.equals(mDefaultTarget.mFileName) ){
					paramFile.setUsage(DefaultTarget.USAGE);
				}
			}
			classifier.addParameterFile(paramFile);
		}
		return classifier;
    }

    /**
     * Reads the existing file at filterPath and compares its toString with the new list's; any
     * failure to read it, such as a missing or malformed file, counts as a difference and leads to
     * a write. Write errors become OfaException 13 for TransformerException and 14 for
     * ParserConfigurationException.
     */
    protected void save(File filterPath, RlxParameterFileList newXml) throws OfaException {
    	/* 上書きするかどうか */
    	boolean overWrite = true;
    	try {
    		/* 既存ファイルを取得 */
    		RlxParameterFileList oldXml = new RlxParameterFileList(filterPath);
    		/* 既存ファイルと新ファイルの差分(toString()で比較する) */
    		if (oldXml.toString().equals(newXml.toString())) overWrite = false;
    	} catch (Exception e) {
    		/* 読み込みエラーは新ファイルを上書き */
    		overWrite = true;
    	}
    	/* 新ファイル上書き */
    	if(overWrite == true){
        	try {
        		/* ファイルに保存 */
        		ParamFileListUtil.writeAsFile(newXml, filterPath);
    		} catch (TransformerException e) {
    			throw new OfaException(13);
    		} catch (ParserConfigurationException e) {
    			throw new OfaException(14);
    		}
    	}
     }

    /* カラー・ スペースかチェック */
    protected boolean isColorSpace(int colorSpace) {
        /* 対応しているか */
		if (colorSpace == ProfileSelector.COLOR_SPACE_RGB
				|| colorSpace == ProfileSelector.COLOR_SPACE_CMYK
				|| colorSpace == ProfileSelector.COLOR_SPACE_GRAY) return true;
		return false;
    }

    /**
     * Marks one file as the default target; on construction setProfileName looks in the map for
     * its color space for a key whose value equals fileName, leaving mProfileName null when none
     * matches.
     */
    protected class DefaultTarget {
    	private int mColorSpace;
    	private String mFileName;
    	private String mProfileName;
    	private static final String USAGE = "DefaultTarget";
		protected DefaultTarget(int colorSpace, String fileName) {
			mColorSpace = colorSpace;
			mFileName = fileName;
			setProfileName();
		}
		/**
		 * Returns null for a value outside the three constants, so no class name equals it and
		 * createRlxColorSpace tags nothing.
		 */
		private String getColorSpace(){
	    	String colorSpace = null;
			switch (mColorSpace) {
			case ProfileSelector.COLOR_SPACE_CMYK:
				colorSpace = ProfileParser.CLASS_NAME_CMYK;
				break;
			case ProfileSelector.COLOR_SPACE_RGB:
	    		colorSpace = ProfileParser.CLASS_NAME_RGB;
	    		break;
			case ProfileSelector.COLOR_SPACE_GRAY:
				colorSpace = ProfileParser.CLASS_NAME_GRAY;
				break;
			}
			return colorSpace;
		}
		/**
		 * Needs a known color space, because getProfileMap returns null otherwise and keySet then
		 * throws NullPointerException; with several matching keys the one chosen follows HashMap
		 * iteration order.
		 */
		private void setProfileName(){
			Map map = getProfileMap();
	        Set set = map.keySet();
	        Iterator iterator = set.iterator();
	        while (iterator.hasNext()) {
	        	String profileName = (String) iterator.next();
		        if(map.get(profileName).equals(mFileName)){
		        	mProfileName = profileName;
		        	break;
		        }
	        }
		}
		private Map getProfileMap(){
			Map map = null;
			switch (mColorSpace) {
			case ProfileSelector.COLOR_SPACE_CMYK:
				map = mCMYKMap;
				break;
			case ProfileSelector.COLOR_SPACE_RGB:
				map = mRGBMap;
	    		break;
			case ProfileSelector.COLOR_SPACE_GRAY:
				map = mGrayMap;
				break;
			}
			return map;
		}
	}
}

/*
 * Locates the language-specific paper dimensions file under the media folder, restores it from
 * factory settings when it is missing, parses it and keeps the entries sorted by name. Call parse
 * before getDimensionArray, which returns null until a parse succeeds. The constructor fixes the
 * media folder and file name, and copyDimensionFileFromFactorySettings and isExistDimensionFile
 * work with those same paths.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.dimensionlist.RlxDimension;
import jp.co.pelvalix.egleg.rlx.dimensionlist.RlxDimensionList;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/*
 * DimensionListParser
 * Parsing for dimension.xml
 */
public class DimensionListParser {
	
	/** Class name */
	private static final String CLASS_NAME	= "DimensionListParser";
	
    // ----------------------------------------------------------
    // Public Static fields
    // ----------------------------------------------------------
	/** 用紙情報ファイル名 */
	public static final String	FILENAME_BUILTIN_DIMENSIONS_XML		= "dimensions.xml";

	/** 全用紙情報 */
	private RlxDimension[] mDimensionArray = null;

	/**
	 * Media folder under the given base directory; factory copies are written here, and file names
	 * resolve against it.
	 */
	private File mMediaDir = null;
	/**
	 * Dimensions file for the current language; it stays null if the constructor catches a
	 * SecurityException.
	 */
	private File mDimensionFile = null;

	/**
	 * コンストラクタ
	 * 
	 * @param mediaDir メディアフォルダの基準となるディレクトリ．
	 */
	public DimensionListParser(File mediaDir) {
		// The media path uses '/' as its separator and is converted to the platform separator
		// before being joined with the base directory.
		mMediaDir = new File(mediaDir, SystemFolderStructure.getMediaPath().replace('/', File.separatorChar));
		try {
			String strLang = System.getProperties().getProperty("user.language");
			// Only Japanese keeps its own file and any other language falls back to English, so
			// "de" selects dimensions.en.xml.
			if (!strLang.equals("ja")) strLang = "en";

			mDimensionFile = new File(mMediaDir, createFileName(strLang));
		} catch (SecurityException se) {
			LogMessage logMsg = new LogMessage("caught SecurityException", "DimensionListParser(File)", CLASS_NAME);
			LoggerHolder.getLogger().error(logMsg);
			se.printStackTrace();
		}
	}

	/*
	 * Parse Dimension File
	 */
	public boolean parse() {
			
		try {
			RlxDimensionList dimensionList = null;

			// dimensionファイル情報のチェック
			if (!mDimensionFile.exists()) {
				// Copies both language files, not just the missing one, and a failed copy aborts
				// parsing.
				if (!this.copyDimensionFileFromFactorySettings()) {
					LogMessage logMsg = new LogMessage("Failed to copy DimensionFile.", "copyDimensionFileFromFactorySettings():", CLASS_NAME);
					LoggerHolder.getLogger().error(logMsg);
					return false;
				}
			}

			// dimensionファイルの解析
			dimensionList = parseDimensionList(null);
			if (null == dimensionList) {
				LogMessage logMsg = new LogMessage("failed to get dimension information", "parse()", CLASS_NAME);
				LoggerHolder.getLogger().error(logMsg);
				return false;
			}

			// 情報を保持
			List l = new ArrayList();
			// The entries are copied into a new array, so the sort below reorders only this
			// class's array.
			l.addAll(Arrays.asList(dimensionList.getDimension()));
			mDimensionArray = (RlxDimension[])l.toArray(new RlxDimension[0]);
			
			// 名称順にソート(昇順)
			Arrays.sort(mDimensionArray, new DimensionComparator());

		} catch(SecurityException se) {
			LogMessage logMsg = new LogMessage("caught SecurityException", "parse()", CLASS_NAME);
			LoggerHolder.getLogger().error(logMsg);
			se.printStackTrace();
			return false;
		}

		return true;
	}
	
	/**
	 * 用紙情報を取得
	 * 
	 * @return 用紙情報配列
	 */
	public RlxDimension[] getDimensionArray() {
		return mDimensionArray;
	}

	/**
	 * パースの実行
	 */
	private RlxDimensionList parseDimensionList(String fileName) {
		File file = mDimensionFile;
		// A null name, which is what parse passes, reads the current language file; any other name
		// resolves inside the media folder.
		if(fileName != null) {
			file = new File(mMediaDir, fileName);
		}
		
		RlxDimensionList dimList = null;

		// ファイルをパース
		try {
			dimList = new RlxDimensionList(file);
		} catch (ParserConfigurationException pce) {
			String errorString = "caught ParserConfigurationException(";
			errorString += file.toString();
			errorString += ")";
			LogMessage logMsg = new LogMessage(errorString, "parseDimensionList(String)", CLASS_NAME);
			LoggerHolder.getLogger().error(logMsg);
			pce.printStackTrace();
		} catch (SAXException se) {
			String errorString = "caught SAXException(";
			errorString += file.toString();
			errorString += ")";
			LogMessage logMsg = new LogMessage(errorString, "parseDimensionList(String)", CLASS_NAME);
			LoggerHolder.getLogger().error(logMsg);
			se.printStackTrace();
		} catch (IOException ie) {
			String errorString = "caught IOException(";
			errorString += file.toString();
			errorString += ")";
			LogMessage logMsg = new LogMessage(errorString, "parseDimensionList(String)", CLASS_NAME);
			LoggerHolder.getLogger().error(logMsg);
			ie.printStackTrace();
		}

		// Each parser or I/O failure is logged and null is returned, which parse turns into false.
		return dimList;
	}


	/*
	 * _Dimensionファイルが存在しているか
	 */
	public boolean isExistDimensionFile() {
		// Reports false instead of failing when the constructor could not set the file.
		if( null == mDimensionFile ) return false;
		return mDimensionFile.exists();
	}

	/*
	 * _Dimension.xmlファイルのコピー
	 */
	public boolean copyDimensionFileFromFactorySettings() {
	
		// 対応言語分、繰り返し
		for(String lang : new String[] { "ja", "en" }) {
			
			// 必要なファイル名を作成
			String fileName = createFileName(lang);

			// ファクトリ設定ファイルパス
			File factoryFile = new File(SystemFolderStructure.getFactorySettingMediaFolderPath(), fileName);
			// Stops at the first missing factory file; since ja is copied before en, a missing en
			// file can leave only the ja copy in place.
			if (factoryFile == null || !factoryFile.getAbsoluteFile().exists()) {
				return false;
			}

			// メディアフォルダへコピー
			if( !FileUtil.copyFile( factoryFile.getAbsoluteFile(), mMediaDir ) ) {
				// A failed copy is logged with its source and target paths and ends the loop with
				// false.
				String message = "Failed to copy Profile. ";
				message += factoryFile.getAbsoluteFile();
				message += " to ";
				message += mMediaDir.getAbsolutePath();
			
				LogMessage logMsg = new LogMessage(message, "copyDimensionFileFromFactorySettings()", CLASS_NAME);
				LoggerHolder.getLogger().error(logMsg);
				return false;
			}
		}

		return true;
	}

	/**
	 * 単一のファイル名を作成する．
	 * @param lang 言語名シンボル（en， ja，...など）
	 * @return dimensions.en.xml などのファイル名．
	 */
	private String createFileName( String lang ) {
		StringBuffer result = new StringBuffer( FILENAME_BUILTIN_DIMENSIONS_XML );
		// Inserts the language before the first dot, so "dimensions.xml" with "ja" becomes
		// "dimensions.ja.xml".
		result.insert( result.indexOf( "." ), "." + lang );
		return result.toString();
	}

	private class DimensionComparator implements Comparator
	{
		public int compare( Object ob1, Object ob2 )
		{
			RlxDimension d1 = (RlxDimension)ob1;
			RlxDimension d2 = (RlxDimension)ob2;
			// Uses plain String.compareTo, so ordering is case-sensitive and uppercase letters
			// sort before lowercase ones.
			return d1.getName().compareTo( d2.getName() );
		}
	}
}

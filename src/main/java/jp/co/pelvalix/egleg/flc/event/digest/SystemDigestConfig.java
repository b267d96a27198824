package jp.co.pelvalix.egleg.flc.event.digest;

import java.io.File;

/**
 * SystemDigestファイルの更新に必要な情報を集約します。
 * ここにあるgetterからは全て情報を取得出来ます。
 *
 */
public class SystemDigestConfig {

	/*
	 * SystemDigest.xmlを置くフォルダ
	 */
	private File mFolder = null;

	/*
	 * 製品名
	 */
	private String mProductName = null;

	/*
	 * FLConnectionSystemのバージョン情報
	 */
	private String mSystemVersion = null;

	/*
	 * logEntryの保持数の上限
	 */
	private int mLogEntryLimit = 0;

	/**
	 * コンストラクタ
	 *
	 * @param folder		SystemDigest.xmlが置かれたフォルダ
	 * @param productName	プロダクト名
	 * @param systemVersion	バージョン
	 * @param logEntryLimit logEntryの保持数の上限
	 */
	public SystemDigestConfig(File folder,
							  String productName,
							  String systemVersion,
							  int logEntryLimit) {
		// Values are stored as given with no null check or range check; SystemDigestUpdater
		// replaces a null product name with an empty string but uses the folder, version and limit
		// unchanged.
		mFolder = folder;
		mProductName = productName;
		mSystemVersion = systemVersion;
		mLogEntryLimit = logEntryLimit;
	}

	/**
	 * FLConnectionSystem内のファイルフォルダのFileオブジェクトを取得します。
	 * @return	FLConnectionSystem内のファイルフォルダのFileオブジェクト
	 */
	public File getFolder() {
		return mFolder;
	}

	/**
	 * 製品名を取得します。
	 * @return	製品名
	 */
	public String getProductName() {
		return mProductName;
	}

	/**
	 * バージョンを取得します。
	 * @return	バージョン
	 */
	public String getSystemVersion() {
		return mSystemVersion;
	}

	/**
	 * 保持するlogEntryの上限を取得します。
	 * @return	logEntryの上限
	 */
	public int getLogEntryLimit() {
		// SystemDigestUpdater drops the oldest entry when the entry count is at or above this
		// value, so a limit of 0 or below still keeps one entry after each append.
		return mLogEntryLimit;
	}
}

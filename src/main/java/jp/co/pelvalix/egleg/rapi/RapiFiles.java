/*
 * Mutable holder for two file references, the license file and the license info file. Readers that
 * keep the holder, such as RapiDisplay, see whichever file was last set; both start as null.
 */
package jp.co.pelvalix.egleg.rapi;

import java.io.File;

/**
 * RapiFiles クラス。
 * 
 */

public class RapiFiles {

	/** RAPI情報ファイル情報を保持するフィールド */
	private File mRapiInfoFile;

	/** RAPIファイルを保持するフィールド */
	private File mRapiFile;

	/**
	 * Rapi情報ファイルを設定する
	 * 
	 */
	public void setRapiInfoFile(File rapiInfoFile) {
		mRapiInfoFile = rapiInfoFile;
	}

	/**
	 * Rapi情報ファイルを取得する
	 * 
	 * @return Rapi情報ファイル
	 */
	public File getRapiInfoFile() {
		return mRapiInfoFile;
	}

	/**
	 * RAPIファイルを設定する
	 * 
	 */
	public void setRapiFile(File rapiFile) {
		mRapiFile = rapiFile;
	}

	/**
	 * Rapiファイルを取得する
	 * 
	 * @return RAPIファイル
	 */
	public File getRapiFile() {
		return mRapiFile;
	}

}

/*
 * Base for setup-information readers. A subclass implements load to fill mSetupProp from a file
 * and get to read values from it. checkKey reports whether a key is present in what load stored.
 * Nothing here fills mSetupProp or checkKeys, so load must run before checkKey can return true.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.util.Properties;

/**
 * setup 情報提供Intarfaceの抽象クラス。<br>
 */
public abstract class AbSetupInfo {

	/** セットアップ情報のパス。 */
	public static final String SETUP_URL = "parts/system/setup";

	/** propatiesオブジェクト */
	protected Properties mSetupProp = null;

	/** セットアップリストチェック用 */
	protected String [] checkKeys = null;

	/*****************************************************************************************************************/
	/*********************************************** abstract method *************************************************/
	/******************************************************************************************************************/

	/**
     * 指定されたPropファイルを読み込む。
     *
     * @param file Propファイル
     */
    public abstract void load(File file);

	/**
	 * Properties オブジェクトから指定されたKeyに対する値を取得する。
	 *
	 * @param key キー
	 * @return 値
	 */
	public abstract String get(String key);

	/*****************************************************************************************************************/
	/*********************************************** protected method *************************************************/
	/******************************************************************************************************************/

	  /**
     * 指定されたkeyのチェックをかける。
     *
     * @param key チェック対象のキー。
     * @return チェック結果
     */
	protected boolean checkKey(String key) {
		// Before load has filled mSetupProp, every key counts as absent.
		if (mSetupProp == null)
			return false;
		// Properties inherits containsKey from Hashtable, so only entries stored directly count,
		// not defaults, and a null key throws NullPointerException.
		return mSetupProp.containsKey(key);
	}
}

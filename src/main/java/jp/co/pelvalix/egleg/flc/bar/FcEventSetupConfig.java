/*
 * Reads the event setup file as a series of groups, each a Properties built from lines of the form
 * **KEY:value, and picks out the groups fit for registering a listener. load, reached through the
 * inherited initialize, fills mSetupConfList with one Properties per group. canRegisterListener
 * runs checkKeys and then checkValues on each group and keeps the groups that pass both in
 * mCanRegistorConfList, which getCanRegistorConfList returns. This load never fills the inherited
 * mProp, so getValue returns null here.
 */
package jp.co.pelvalix.egleg.flc.bar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
* FC_EventSetup.txt からデータを選別します。
* @see SetupConfig
*/
public class FcEventSetupConfig extends SetupConfig {

	/** クラス名 */
	protected static String CLASS_NAME = "FcEventSetupConfig";

	/** セットアップファイル　*/
	protected static final String sSetupFileName = "/FC_EventSetup.txt";

	/** セットアップファイルから読み込んだ分類単位環境のList */
	protected List mSetupConfList;

	/** チェックが正常な分類単位環境のList */
	protected List mCanRegistorConfList;

	/**
	 * 分類キー。<br> <br>
	 * 分類単位環境を示すキーです。<br>
	 * このキーが現れるたびに新しい分類単位環境として扱います。
	 */
	public static final String KEY_CLASSIFICATION = "CLASSIFICATION";

	/**
	 * 対象ファイル検索受付。<br> <br>
	 * FLCにて対象ファイル検索の受付をする／しないを設定します。<br> <br>
	 * (空欄可)
	 */
	public static final String KEY_ACCEPT_SUBMISSION = "ACCEPT_SUBMISSION";

	/**
	 * 対象ファイル収集ディレクトリ。<br> <br>
	 * 実際に読み込むファイルの格納先を指定します。<br> <br>
	 * [必須] (空欄可)
	 */
	public static final String KEY_CUR_DIR = "CUR_DIR";


	/**
	 * ジョブチケット登録ディレクトリ。<br> <br>
	 * リクエストファイルの格納先を指定します。<br> <br>
	 * [必須] (空欄不可)
	 */
	public static final String KEY_TICKET_ENTRY = "TICKET_ENTRY";

	/**
	 * ジョブチケット開始ディレクトリ。<br> <br>
	 * 稼動中のジョブチケットファイルの格納先を指定します。<br> <br>
	 * [必須] (空欄不可)
	 */
	public static final String KEY_TICKET_START = "TICKET_START";

	/**
	 * ジョブチケット完了ディレクトリ。<br> <br>
	 * 稼動完了したジョブチケットファイルの格納先を指定します。<br> <br>
	 * [必須] (空欄不可)
	 */
	public static final String KEY_TICKET_END = "TICKET_END";

	/**
	 * システムエラーディレクトリ。<br> <br>
	 * システムエラー時に利用するディレクトリの指定を行います。<br> <br>
	 * [必須] (空欄不可)
	 */
	public static final String KEY_SYSTEM_ERR = "SYSTEM_ERR";

	/**
	 * 変換ファイル出力ディレクトリ。<br> <br>
	 * 変換ファイルの出力場所を指定します。<br> <br>
	 * (空欄可)
	 */
	public static final String KEY_OUTPUT_DIR = "OUTPUT_DIR";

	/** 必須Key値 */
	private static final String[] KEYS = new String[]{KEY_CUR_DIR
			,KEY_TICKET_ENTRY,KEY_TICKET_START, KEY_TICKET_END, KEY_SYSTEM_ERR};

	/**
	 * Marks a blank value: load trims and strips quotes, so both **TICKET_END: and **TICKET_END:
	 * "" store this string, which checkValues rejects for every key except CUR_DIR,
	 * ACCEPT_SUBMISSION and OUTPUT_DIR.
	 */
	public static final String NG_VALUE = "";

	/**
	 * @see SetupConfig#getSetUpFileName()
	 */
	protected String getSetUpFileName() {
		return sSetupFileName;
	}

	/**
	 * @see SetupConfig#canRegisterListener()
	 */
	protected boolean canRegisterListener() {

		//設定データがなければ登録できない。
		if (mSetupConfList == null || mSetupConfList.size() == 0){
			return false;
		}

		// Replaced on each call that finds groups, so a later failure leaves an empty list rather
		// than the results of an earlier call.
		mCanRegistorConfList = new ArrayList();

		if (!mSetupFile.exists()) {
			return false;
		}
		try {

			 for (int i=0; i<mSetupConfList.size(); i++){
				 if (checkKeys((Properties) mSetupConfList.get(i)))
					 if (checkValues((Properties) mSetupConfList.get(i))) {
						mCanRegistorConfList.add(mSetupConfList.get(i));
					 }
			 }

		} catch (Exception e) {
			e.printStackTrace();
		}

		//一件でも使えるデータがあればＯＫ
		return mCanRegistorConfList.size() > 0;

	}

	/**
	 * @see SetupConfig#load(File)
	 */
	protected void load(File inFile) {
		BufferedReader reader = null;
		try {

			// The file is opened before mSetupConfList is reset, so a missing file is only logged
			// and the previous list, or null on a first load, stays in place.
			reader = new BufferedReader(new FileReader(inFile));
			String str = null;
			Properties prop = null;
			mSetupConfList = new ArrayList();
			// readKeyFlag starts true so the first ** line opens a group even when it is not
			// CLASSIFICATION; firstCalledFlag keeps that not-yet-created group from being added.
			boolean readKeyFlag = true;
			boolean firstCalledFlag = true;

			//"**"で始まる行だけを "**キー:値" として読み込む
			while ((str = reader.readLine()) != null || (str == null)) {
				// The loop condition is always true; the loop ends only at the break below, after
				// the null line has passed through. Lines of two characters or fewer, and lines
				// not starting with **, are ignored.
				if (str != null && str.length() > 2
						&& str.startsWith("**")) {

					str = str.substring(2);
					int pos = str.indexOf(":");
					// The key is not trimmed. A line without ':' makes substring throw, which ends
					// the read in the general catch without adding the current group.
					String key = str.substring(0, pos);

					//分類キーを取得したら新しいPropertiesに切り替える
					if (key.equals(KEY_CLASSIFICATION)) {
						readKeyFlag = true;
					}

					if (readKeyFlag) {

						if (!firstCalledFlag) {
							mSetupConfList.add(prop);
						}

						prop = new Properties();
						readKeyFlag = false;
						firstCalledFlag = false;
					}
					// Example: **CUR_DIR: "in" gives key CUR_DIR and value in; at most one quote
					// is removed from each end, and a repeated key in one group overwrites the
					// earlier value.
					String value = str.substring(pos + 1).trim();

					// An empty value is stored as is and checked later by checkValues.
					if (value.startsWith("\"")) {
						value = value.substring(1);
					}

					int len = value.length();
					if (value.endsWith("\"")) {
						value = value.substring(0, len - 1);
					}

					prop.put(key, value);
				}

				if (str == null) {
					break;
				}
			}
			// The last group is still open after the loop. contains compares Properties by
			// content, so a last group equal to an earlier one is not added. With no ** line at
			// all, prop is null and a single null entry is added, which checkKeys rejects.
			if (!mSetupConfList.contains(prop)) {
				mSetupConfList.add(prop);
			}

		} catch (IOException e) {
			LoggerHolder.getLogger().warning(new LogMessage("load " + inFile.toString() + " failed : " + e, "load(File)", CLASS_NAME));
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(new LogMessage("load " + inFile.toString() + " failed : " + e, "load(File)", CLASS_NAME));
			e.printStackTrace();
		} finally {
			/* クローズ */
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {

			}
		}
	}

	/**
	 * 必須Key( セットアップファイル：FC_EventSetup.txt ) の存在チェックを行います。
	 * @param prop チェック対象
	 * @return true:正常/false:異常
	 */
	protected boolean checkKeys(Properties prop) {
		if (prop == null) {
			return false;
		}

		boolean isAll = true;

		// Each of the five keys in KEYS must be present, blank or not, while CLASSIFICATION,
		// ACCEPT_SUBMISSION and OUTPUT_DIR may be absent; the first missing key ends the search.
		for (int i = 0; i < KEYS.length; i++) {

			//Keyが存在しなければfalse
			if (! prop.containsKey(KEYS[i])) {
				isAll = false;
				break;
			}

		}
		return isAll;
	}

	/**
	 * 値の存在チェックを行います。<br>
	 * CUR_DIR/ACCEPT_SUBMISSION/OUTPUT_DIR 以外のキーの値が空であれば異常とします。
	 * @param prop チェック対象
	 * @return true:正常/false:異常
	 */
	protected boolean checkValues(Properties prop) {
		if (prop == null) {
			return false;
		}

		if (!prop.containsValue(NG_VALUE)) {
			return true;
		}

		String[] keys = prop.keySet().toArray(new String[0]);
		int len = null == keys ? 0 : keys.length;

		for (int i=0; i<len; i++){

			// Blanks are allowed only for CUR_DIR, ACCEPT_SUBMISSION and OUTPUT_DIR. A blank
			// TICKET_ENTRY, or even a blank CLASSIFICATION, fails the group, while a blank CUR_DIR
			// on its own passes.
			if (!keys[i].equals(KEY_CUR_DIR) && !keys[i].equals(KEY_ACCEPT_SUBMISSION) && !keys[i].equals(KEY_OUTPUT_DIR)){

				String value = prop.getProperty(keys[i]);

				if(value == null || value.equals(NG_VALUE)){
					return false;
				}

			}

		}

		return true;

	}

	/**
	 * 機能：セットアップファイルの分類単位環境の個数を取得する
	 *
	 * @return int 分類単位環境の個数 なければ0
	 */
	protected int getNumberOfClassifications(){
		return null == mSetupConfList ? 0 : mSetupConfList.size();
	}

	/**
	 * 必須Keyの存在チェックと値のチェックが正常な分類単位環境のListを取得します。
	 * @return List 分類単位環境のList
	 */
	public java.util.List getCanRegistorConfList(){
		// Null until canRegisterListener has run past its first check.
		return mCanRegistorConfList;
	}

}

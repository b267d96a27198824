/*
 * Base for setup file readers. initialize resolves the file as the setup path plus the subclass's
 * getSetUpFileName under the given config directory, then loads it. canRegisterListener checks
 * that the file exists before running the checkKeys and checkValues hooks, which here accept
 * everything. The default load reads the file as java.util.Properties into mProp, which getValue
 * serves. main parses the event setup format on its own and prints what it reads.
 */
package jp.co.pelvalix.egleg.flc.bar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * セットアップファイルからデータを選別します。
 */
public abstract class SetupConfig {

	/** クラス名 */
	protected static String CLASS_NAME = "SetupConfig";

	protected static String sSetupName = null;

	/** セットアップファイル　*/
	protected File mSetupFile = null;

	/**
	 * Filled only by the default load, with each key losing its first two characters and each
	 * value one pair of surrounding quotes.
	 */
	protected Properties mProp;

	/**
	 * 初期処理。<br> <br>
	 * セットアップファイルのパスを初期化します。<br>
	 * 次に、セットアップのロードを行います。<br>
	 * 以後、ファイルから取得したデータは有効となります。
	 *
	 * @param inConfigDir File 設定ファイルがあるディレクトリ
	 */
	public void initialize(File inConfigDir) {
		try {

			/* セットアップファイル　パス取得 */
			String setupPath =  SystemFolderStructure.getSetupPath();
			mSetupFile = new File(inConfigDir, setupPath + getSetUpFileName());

			// Any exception from the path lookup or the load is swallowed, so initialize never
			// throws, and mSetupFile stays null if the path lookup failed.
			loadSetUp();

		} catch (Exception ex) {

			/* 初期処理時の例外はここで落ちては困る */
			return;
		}
	}

	/**
	 * セットアップ処理。<br> <br>
	 * セットアップファイルが無ければ何もしない。<br>
	 * セットアップファイルが存在するならば、ロード処理を行う。
	 */
	protected void loadSetUp() {

		/* セットアップファイルが無ければ何もしない */
		if (null == mSetupFile) {
			return;
		}

		load(mSetupFile);

		return;
	}

	/** セットアップファイルを取り込みます。
	 * @param inFile セットアップファイル
	 */
	protected void load(File inFile) {

		// Reset before the null check, so every call discards the values of earlier loads.
		mProp = new Properties();

		if (null == inFile) {
			return;
		}
		Properties prop = new Properties();
		FileInputStream fis = null;
		try {
			/* ロード */
			fis = new FileInputStream(inFile);

			prop.load(fis);

			Enumeration enum1 = prop.keys();
			String key = null;
			String value = null;

			while(enum1.hasMoreElements()){
				key = (String)enum1.nextElement();
				value = prop.getProperty(key);

				try{
					// An empty value makes substring throw, and the inner catch then drops that
					// entry silently; a key shorter than two characters is dropped the same way.
					if(value.substring(0,1).equals("\"")){
						value = value.substring(1);
					}
					int len = value.length();
					if(value.substring(len-1).equals("\"")){
						value = value.substring(0, len-1);
					}
					//キーの先頭2文字を除いて登録する
					String key2 = key.substring(2);
					// Example: the line **KEY:"v" loads as key **KEY with value "v" and is stored
					// as KEY with value v.
					mProp.put(key2, value);
				}catch(Exception e){
				}
			}

		} catch (Exception e) {
			LoggerHolder.getLogger().warning(new LogMessage("inFile = " + inFile + ": e : " + e, "load(File)", CLASS_NAME));
		} finally {
			/* クローズ */
			try {
				if(fis!=null){
					fis.close();
				}
			} catch (Exception ex) {
			}
		}
	}

	/** リスナの登録可能か
	 * @return リスナの登録が可能ならtrue
	 */
	protected boolean canRegisterListener() {

		try {

			if (!mSetupFile.exists()) {
				return false;
			}

			if (!checkKeys()) {
				return false;
			}
			if (checkValues()) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			// An exception in the checks is printed, and the method then returns true.
			e.printStackTrace();
		}
		return true;
	}

	/** 必須キーのチェック。
	 * @return キーに不足が無ければtrue
	 */
	protected boolean checkKeys() {
		return true;
	}

	/** セットアップファイル必須値のチェック。
	 * @return 値に異常が無ければtrue
	 */
	protected boolean checkValues() {
		return true;
	}

	/**
	 * 指定した文字列のデータを読み取り値を取得します。
	 *
	 * @param key String
	 * @return  String データを取得
	 */
	public String getValue(String key) {
		// Null for every key until a load has run.
		if (null == mProp) {
			return null;
		}

		return mProp.getProperty(key);
	}

	/**
	 * セットアップファイルの名前を取得します。
	 *
	 * @return セットアップファイルの名前
	 */
	protected abstract String getSetUpFileName();

	/**
	 * メインメソット。
	 *
	 * @param args String[]
	 */
	public static void main(String[] args){
		BufferedReader reader = null;
		try {

			reader = new BufferedReader(new FileReader(new File("C:\\Trueflow\\sys\\system\\setup\\FC_EventSetup.txt")));

			System.err.println("read file start !!");

			//データの取得を行うためのString
			String str = null;
			String value = null;

			Properties prop = null;

			List list = new ArrayList();

			boolean readKeyFlag = true;
			boolean firstCalledFlag = true;

			//"**"で始まる行だけを "**キー:値" として読み込む
			while((str = reader.readLine()) != null || (str == null)){

				// The loop condition is always true; only the null check below ends it. Lines not
				// starting with ** are skipped, and a bare ** line is printed but not parsed.
				if (str != null && !str.startsWith("**")){
					continue;
				}

				if (str == null){
					break;
				}

				if( str.length() > 2){

					str = str.substring(2);

					int pos = str.indexOf(":");
					String key = str.substring(0, pos);

					//SYSTEM_ERRを取得した次の行から新しいPropertiesに切り替える
					if (readKeyFlag){
						if (!firstCalledFlag){
							list.add(prop);
						}
						prop = new Properties();
						readKeyFlag = false;
						firstCalledFlag = false;
					}
					value = str.substring(pos+1).trim();

					// An empty value makes substring throw, which the outer catch prints, ending
					// the read.
					if(value.substring(0,1).equals("\"")){
						value = value.substring(1);
					}

					int len = value.length();
					if(value.substring(len-1).equals("\"")){
						value = value.substring(0, len-1);
					}

					if (key.equals("SYSTEM_ERR")){
						System.out.println("SYSTEM_ERR");
						// Here a group ends after its SYSTEM_ERR line rather than at
						// CLASSIFICATION, so the next ** line starts a new Properties.
						readKeyFlag = true;
					}

					prop.put(key, value);
					System.out.println("value = " + value);
				}


				System.out.println(str);
				System.out.println("prop = " + prop);

			}
			// Adds the still-open last group unless an equal one is already listed.
			if (!list.contains(prop)){
				list.add(prop);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();

		} finally {
			/* クローズ */
			try {
				if(reader != null){
					reader.close();
				}
			} catch (IOException e) {

			}
		}
	}
}

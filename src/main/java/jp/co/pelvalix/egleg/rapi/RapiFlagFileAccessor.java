/*
 * Reads and writes a license info file as a flat Properties set. It holds flags such as master
 * dongle, demo and emergency state, remaining-day counts, license and OEM file paths, execute
 * servers and an expiry value. The constructor loads the file once. Each setter changes only the
 * in-memory set, and nothing reaches disk until save is called. OEM data copied in by setOemInfo
 * is stored under keys prefixed with OEM., which RapiDisplay uses to pick those keys out. Booleans
 * and integers are stored as text and parsed back leniently.
 */
package jp.co.pelvalix.egleg.rapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * RapiFlagFileAccessor がRapi付加情報ファイル#INFファイルをアクセスするクラスです。
 * 
 */
public class RapiFlagFileAccessor {

	/** ファイルオブジェクト */
	private File mFile;

	/** プロパティ */
	protected Properties mProperties;

	/** Keyマスタドングル */
	private final String KEY_RAPI_MASTER = "MASTER_DONGLE";

	/** Key:PPDRapiとの整合性 */
	private final String KEY_RAPI_CONSISTENT = "LICENSE_CONSISTENT";

	/** Keydemolicense */
	private final String KEY_RAPI_DEMO = "DEMO_LICENSE";

	/** Key:ライセンス存在Flag(trueの場合、exists) */
	private final String KEY_RAPI_HAS_FILE = "EXISTS_LICENSE_FILE";

	/** KeyDemoライセンス残り日数 */
	private final String KEY_RAPI_REST_DATE = "DEMO_LICENSE_REST_DATE";

	/** KeyPPDバージョンのライセンス整合性 */
	private final String KEY_RAPI_VER_CONSISTENT = "LICENSE_VERSION_CONSISTENT";

	/** Keyライセンスのパス */
	private final String KEY_RAPI_PATH = "LICENSE_FILE_PATH";

	/** Key計算ツールライセンスのパス */
	private final String KEY_CL_LICENSE_FILE_PATH = "CL_LICENSE_FILE_PATH";

	/** Key:OEM情報ファイルのパス */
	private final String KEY_OEM_INFO_PATH = "OEM_INFO_FILE_PATH";

	/** Key-Oem-プレフィックス */
	protected static final String OEM_KEY_PREFIX = "OEM.";

	/** KeyEMG_LICENSE (true / false) */
	private static final String KEY_EMG_LICENSE = "EMG_LICENSE";

	/** KeyEMG_LICENSE_REST_DATE */
	private static final String KEY_EMG_LICENSE_REST_DATE = "EMG_LICENSE_REST_DATE";

	/** EXECUTE_SERVER_LIST (server01,server02 etc) */
	private static final String KEY_EXECUTE_SERVER_LIST = "EXECUTE_SERVER_LIST";

	/** EXECUTE_SERVER.<ホスト名> */
	private static final String KEY_EXECUTE_SERVER = "EXECUTE_SERVER"; // tailを動的に

	/** EXPIRE_DATE */
	private static final String KEY_EXPIRE_DATE = "EXPIRE_DATE";

	/** コンストラクタ */
	public RapiFlagFileAccessor(File file) {
		mFile = file;
		mProperties = new Properties();
		// A null or missing file leaves an empty set, so every boolean getter returns false and
		// every integer getter 0.
		if (file != null && file.exists()) {
			try {
				InputStream inStr = new FileInputStream(file);
				// Properties.load reads ISO 8859-1; on a read error the stack trace is printed and
				// whatever was loaded so far is kept.
				mProperties.load(inStr);
				inStr.close();
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	public void save() throws IOException {
		// Parent directories are created first; nothing is written when no file was given.
		// Properties.store writes ISO 8859-1 with escapes, matching what the constructor reads.
		if (mFile != null) {
			File parent = mFile.getParentFile();
			parent.mkdirs();
			FileOutputStream out = new FileOutputStream(mFile);
			mProperties.store(out, null);
		}
	}

	// property --------------------------------------
	protected Object setProperty(String propertyKey, String propertyValue) {
		// Returns the previous value, or null when the key was new.
		Object ret = null;
		if (this.mProperties != null) {
			ret = mProperties.setProperty(propertyKey, propertyValue);
		}
		return ret;
	}

	protected Object setProperty(String propertyKey, boolean b) {
		return setProperty(propertyKey, Boolean.toString(b));
	}

	protected Object setProperty(String propertyKey, int i) {
		return setProperty(propertyKey, Integer.toString(i));
	}

	protected String getProperty(String propertyKey) {
		String ret = null;
		if (mProperties != null) {
			ret = mProperties.getProperty(propertyKey);
		}
		return ret;
	}

	protected int getIntegerProperty(String propertyKey) {
		// Missing or non-numeric values give 0, since parseInt(null) also throws
		// NumberFormatException.
		String strValue = mProperties.getProperty(propertyKey);
		int ret = 0;
		try {
			ret = Integer.parseInt(strValue);
		} catch (NumberFormatException ex) {
			// 変換できない場合は 0 を返す
		}
		return ret;
	}

	protected boolean getBooleanProperty(String propertyKey) {
		// Only "true" in any letter case reads as true; a missing key gives false.
		boolean b = Boolean.valueOf(mProperties.getProperty(propertyKey)).booleanValue();

		return b;
	}

	// ----------------------------------------------------------------

	/** マスタドングルかどうか */
	public boolean isMaster() {
		return getBooleanProperty(KEY_RAPI_MASTER);
	}

	public void setIsMaster(boolean b) {
		setProperty(KEY_RAPI_MASTER, b);
	}

	/** PPDバージョンとの整合性はあるかどうか */
	public boolean isConsistent() {
		return getBooleanProperty(KEY_RAPI_CONSISTENT);
	}

	public void setIsConsistent(boolean b) {
		setProperty(KEY_RAPI_CONSISTENT, b);
	}

	/** デモライセンスかどうか */
	public boolean isDemo() {
		return getBooleanProperty(KEY_RAPI_DEMO);
	}

	public void setIsDemo(boolean b) {
		setProperty(KEY_RAPI_DEMO, b);
	}
	
	/** ライセンスファイルの存在 */
	public boolean hasFile() {
		return getBooleanProperty(KEY_RAPI_HAS_FILE);
	}

	public void setHasFile(boolean b) {
		setProperty(KEY_RAPI_HAS_FILE, b);
	}

	/** デモライセンスの残り日数 */
	public int getRestDate() {
		// A missing count also reads as 0.
		return getIntegerProperty(KEY_RAPI_REST_DATE);
	}

	public void setRestData(int i) {
		// Writes the same key that getRestDate reads.
		setProperty(KEY_RAPI_REST_DATE, i);
	}
	
	/** ライセンス情報のバージョンとの整合性はあるかどうか */
	public boolean isLicenceVerConsistent() {
		return getBooleanProperty(KEY_RAPI_VER_CONSISTENT);
	}

	public void setIsLicenceVerConsistent(boolean b) {
		setProperty(KEY_RAPI_VER_CONSISTENT, b);
	}

	/** ライセンスのパス */
	public String getRapiPath() {
		return getProperty(KEY_RAPI_PATH);
	}

	public void setRapiPath(String strPath) {
		setProperty(KEY_RAPI_PATH, strPath);
	}
	
	/** 計算ツールライセンスのパス */
	public String getClRapiPath() {
		return getProperty(KEY_CL_LICENSE_FILE_PATH);
	}

	public String getExeServerList() {
		return getProperty(KEY_EXECUTE_SERVER_LIST);
	}
		
	public void setClRapiPath(String strPath) {
		setProperty(KEY_CL_LICENSE_FILE_PATH, strPath);
	}

	/** Oem情報のパス */
	 public void setOemInfoPath(String strPath){
	 setProperty(KEY_OEM_INFO_PATH, strPath);
	 }

	 public String getOemInfoPath() {
		 return getProperty(KEY_OEM_INFO_PATH);
	 }

	 
	public void setOemInfo(Properties info, String productTypeNameKey){
        // Copies every entry of info under OEM.<key>, adding to or overwriting existing OEM.
        // entries without removing others; a null info does nothing.
        if(info != null) {
            for(Iterator ite = info.keySet().iterator(); ite.hasNext();) {
                Object obj = ite.next();
                if(obj != null) {
                    String key = obj.toString();
                    String val = info.getProperty(key);
                    if(val != null) {
                        String oemKey = OEM_KEY_PREFIX + key;
                        mProperties.setProperty(oemKey, val);
                    }
                }
            }

            // 機種名を設定する
            if(productTypeNameKey != null) {
                String productType = info.getProperty(productTypeNameKey);

                if(productType == null) {
                    productType = "Unknown"; //$NON-NLS-1$
                }

                mProperties.setProperty(OEM_KEY_PREFIX + "ProductTypeName", productType); //$NON-NLS-1$
            }
        }
	}
	
	/** 緊急ライセンスかどうか */
	public void setEmergency(boolean b){
		setProperty(KEY_EMG_LICENSE, b);
	}

	public boolean isEmergency() {
		return getBooleanProperty(KEY_EMG_LICENSE);
	}

	/** 緊急ライセンスの残り日数 */
	public void setEmergencyRestDate(int i) {
		setProperty(KEY_EMG_LICENSE_REST_DATE, i);
	}

	public int getEmergencyRestDate() {
		return getIntegerProperty(KEY_EMG_LICENSE_REST_DATE);
	}

	/** 実行サーバリスト */
	public void setExecuteServerList(String value) {
		// Stored as given; getExeServerList returns the same text.
		setProperty(KEY_EXECUTE_SERVER_LIST, value);
	}

	/** 各ホスト名対応フラグ */
	public void setExecuteServerByName(String value, String hostname) {
		// キーの末尾にホスト名を付ける
		setProperty(KEY_EXECUTE_SERVER + "." + hostname, value);
	}

	/** 有効期限 */
	public void setExpireDate(String value) {
		// Stored as given, with no date parsing.
		setProperty(KEY_EXPIRE_DATE, value);
	}

}

/*
 * Loads license state and publishes it to a license info property file. createServerRapiAccessor
 * gathers the license file and info file paths. reflesh, after the inherited refresh, reads flags,
 * remaining dates, soft dongle expiry and emergency data from the license file into inherited
 * fields and records whether that file exists. createRapiInfoFile then writes those values,
 * together with public paths, OEM data, the server mapping and an expiry date, through
 * RapiFlagFileAccessor, so reflesh must run first. Public paths are turned into local files and
 * URLs through the URL path solver.
 */
package jp.co.pelvalix.egleg.flc.bar;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.lb.LoadBalanceParser;
import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiFileAccessor;
import jp.co.pelvalix.egleg.rapi.RapiFiles;
import jp.co.pelvalix.egleg.rapi.RapiFlagFileAccessor;
import jp.co.pelvalix.egleg.rapi.RapiUtil;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.plaf.wapi.RCWapiRapi;
import jp.co.pelvalix.swc.plaf.wapi.WapiRapi;
import jp.co.pelvalix.swc.plaf.wapi.WapiRapiInterface;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

public class ServerRapiAccessor extends RapiAccessor {

	/** 正式利用時の値 */
	private String official = "OFFICIAL";

	/** プロダクト－タイプ  取得用キー */
	private static final String KEY_PRODUCT_TYPE = "PRODUCT-TYPE";

	/** OEM情報ファイル名 */
	private static final String OEM_INFO_FILE_NAME = "OEMInfo.txt";
	
	/** ライセンスファイルがあるか */
	private boolean mExistsRapiFile;

	/**
	 * 情報取得
	 */
	public void reflesh() {
		super.reflesh();
		
		if (mRapiFiles != null) {
			File rapiFile = mRapiFiles.getRapiFile();

			WapiRapiInterface wapiRapi = null;
			// The product type "30" selects RCWapiRapi as the reader; any other value, including
			// null, selects WapiRapi.
			if ("30".equals(getProductType())) {
				wapiRapi = new RCWapiRapi(rapiFile);
			} else {
				wapiRapi = new WapiRapi(rapiFile);
			}

			mIsMaster = wapiRapi.isMaster();
			mIsConsistent = wapiRapi.isConsistent();
			mIsDemo = wapiRapi.isDemo();
			mRestData = wapiRapi.getRestDate();
			mIsLicenceVerConsistent = wapiRapi.isLicenceVerConsitent();
			
			// Stored so that hasRapiFile and createRapiInfoFile see the value from the last
			// reflesh; it is only updated while mRapiFiles is set.
			mExistsRapiFile = existsRapiFile();
			
			// ソフトドングル
			mExpireDateSoftDongle = wapiRapi.getExpireDateSoftDongle();
			setEmergency(wapiRapi.isEmergency());
			setEmergencyRestDate(wapiRapi.getEmergencyRestDate());
			
		}
	}
	
	/**
	 * @return RapiAccessorインスタンス
	 */
	public static ServerRapiAccessor createServerRapiAccessor() {
		RapiFiles rapiFiles = getRapiFiles();
		return new ServerRapiAccessor(rapiFiles);
	}

	//*************************
	// ライセンス情報ファイル操作
	//*************************

	/**
	 * ライセンス情報ファイルを削除します。
	 */
	public static void deleteRapiInfoFile() {
		// Resolves the same public path that createRapiInfoFile writes and getRapiFiles registers
		// as the info file.
		toLocalFile(toPublicURL("sysinfo/LicenseInfo.property")).delete();
	}
	
	/**
	 * 作成、上書き
	 *
	 */
	public void createRapiInfoFile() {

        File file = toLocalFile(toPublicURL("sysinfo/LicenseInfo.property"));
        
		RapiFlagFileAccessor rapiFlagFileAccessor = new RapiFlagFileAccessor(file);

		rapiFlagFileAccessor.setIsMaster(isMaster());
		rapiFlagFileAccessor.setIsDemo(isDemo());
		rapiFlagFileAccessor.setIsConsistent(isConsistent());
		rapiFlagFileAccessor.setRestData(getRestDate());
		rapiFlagFileAccessor.setIsLicenceVerConsistent(isLicenceVerConsistent());

		rapiFlagFileAccessor.setHasFile(mExistsRapiFile);
		
		File rapiFile = null;
		if (mRapiFiles != null) {
			rapiFile = mRapiFiles.getRapiFile();
		}

		// パスはURLに変換して設定する
		rapiFlagFileAccessor.setRapiPath(toPublicURL(rapiFile).getPath());
		// The client entry names client.lic inside the license folder.
		rapiFlagFileAccessor.setClRapiPath(toPublicURL(new File(SystemFolderStructure.getLicensePath(), "client.lic")).getPath());

		File oemInfoFile = getOemInfoFile();
		Properties oemInfoProp = new RapiFileAccessor(oemInfoFile).getProperties();
		Properties RapiInfo = new RapiFileAccessor(rapiFile).getProperties();
		// The OEM properties are paired with the PRODUCT-TYPE read from the license file itself.
		rapiFlagFileAccessor.setOemInfo(oemInfoProp, RapiInfo.getProperty(KEY_PRODUCT_TYPE));
		
		rapiFlagFileAccessor.setEmergency(isEmergency());
		rapiFlagFileAccessor.setEmergencyRestDate(getEmergencyRestDate());
		
		// 他サーバ起動の設定
		Map map = LoadBalanceParser.getInstance().getLicenseIDHostMap();
		Iterator iterator = map.keySet().iterator();

		// Server番号（LicenseID)一覧
		String sneverNameList = map.values().toString();
		// values().toString() gives the usual collection form [a, b]; the brackets are cut and
		// every space is removed, so hosts a and b become a,b, and an empty map gives an empty
		// string.
		sneverNameList = sneverNameList.substring(1, sneverNameList.length()-1);
		rapiFlagFileAccessor.setExecuteServerList(sneverNameList.replaceAll(" ", "").trim());

		// サーバー名とLicenseIDのマッピング
		while (iterator.hasNext()) {
			Object key = iterator.next();
			// Each non-null key is written with its mapped value cast to String.
			if (key != null) {
				String licenseID = key.toString();
				rapiFlagFileAccessor.setExecuteServerByName(licenseID, (String)map.get(licenseID));
			}
		}

		// ソフトドングルの期限日がなければライセンス情報から期限日を取得する
		if (mExpireDateSoftDongle == null) {
			String firstLoginDay = RapiInfo.getProperty("JL_DEMO");
			String expireDate = "";

			//最初のログイン日がOFFICIAL（正式利用時）は期限日なし。
			if (firstLoginDay.equalsIgnoreCase(official)) {
				// OFFICIAL, matched ignoring case, is written as a single space rather than a
				// date.
				expireDate = " ";
				rapiFlagFileAccessor.setExpireDate(expireDate);
			} else{

				//ライセンス有効期限を取得する。
				expireDate = RapiUtil.toPublicVal(firstLoginDay);
				// Every "." is removed from the converted value, so a.b.c would be written as abc.
				expireDate = expireDate.replace(".", "");
				rapiFlagFileAccessor.setExpireDate(expireDate);
			}

		} else {
			// An expiry found by reflesh takes priority over the license data.
			rapiFlagFileAccessor.setExpireDate(mExpireDateSoftDongle);
		}
		
		try {
			rapiFlagFileAccessor.save();
		} catch (IOException ex) {
			// A failed save is only printed, and the method returns normally.
			ex.printStackTrace();
		}
	}

	// *************************
	// Pathユーティリティ
	// *************************
	/**
	 *
	 * @param path publicファイルパス
	 * @return publicURL
	 */
	private static URL toPublicURL(String path) {
		URL url = null;
		try {
			URL rootUrl = URLSolverHolder.getURLPathSolver().getRootURL();
			String eForm = rootUrl.toExternalForm();
			// Joins the root URL's external form and the relative path with one "/", so a leading
			// slash in path would give a double slash.
			eForm = eForm + "/" + path;

			url = new URL(eForm);
		} catch (NoURLSolverException ex) {
			ex.printStackTrace();
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
		}
		// Null when no solver is registered or the joined text is not a valid URL.
		return url;
	}

	/**
	 *
	 * @param url publicURL
	 * @return localファイルパス
	 */
	private static File toLocalFile(URL url) {
		File ret = null;
		try {
			ret = URLSolverHolder.getURLPathSolver().toLocalFile(url);
		} catch (NoURLSolverException ex) {
			ex.printStackTrace();
		} catch (URLTransferException ex) {
			ex.printStackTrace();
		}
		// Null when the solver is missing or cannot map the URL.
		return ret;
	}

	/**
	 *
	 * @param file localファイルパス
	 * @return publicURL
	 */
	private URL toPublicURL(File file) {
		URL url = null;
		try {
			url = URLSolverHolder.getURLPathSolver().toPublicURL(file);
		} catch (NoURLSolverException ex) {
			ex.printStackTrace();
		} catch (URLTransferException ex) {
			ex.printStackTrace();
		}
		return url;
	}


	// *************************
	// コンストラクタ
	// *************************
	/**
	 * コンストラクタ
	 *
	 * @param rapiFiles RapiFiles
	 */
	public ServerRapiAccessor(RapiFiles rapiFiles) {
		super(rapiFiles);
	}

	// *************************
	// 内部処理
	// *************************

	/**
	 * OEM情報ファイル取得
	 *
	 * @return OEM情報ファイル
	 */
	private static File getOemInfoFile() {
		// OEMInfo.txt is looked up in the fc folder under the system directory.
		File configFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getFcPath());
		return new File(configFolder, OEM_INFO_FILE_NAME);
	}

	/**
	 * RapiFilesを取得します
	 *
	 * @return RapiFiles
	 */
	protected static RapiFiles getRapiFiles() {
		RapiFiles rapiFiles = new RapiFiles();

		// The info file is the same sysinfo/LicenseInfo.property that createRapiInfoFile writes;
		// the license path comes from WiFC_Utilitiesj.
		rapiFiles.setRapiInfoFile(toLocalFile(toPublicURL("sysinfo/LicenseInfo.property")));

		String licPath = WiFC_Utilitiesj.GetLocalPath_License();
		rapiFiles.setRapiFile(new File(licPath));

		return rapiFiles;
	}
	
	/**
	 * ライセンスファイルの有無を判定。
	 * @return ライセンスファイルが存在すればtrue
	 */
	private boolean existsRapiFile() {
		
		boolean rapiFile = false;

		if (mRapiFiles != null) {
			File file = mRapiFiles.getRapiFile();
			
			if(file != null) {
				rapiFile = file.exists();
			}
		}

		return rapiFile;
	}
	
	/**
	 * @return hasRapiFile
	 */
	public boolean hasRapiFile() {
		// False until reflesh has run with RapiFiles set.
		return mExistsRapiFile;
	}
}

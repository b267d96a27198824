/*
 * Holds process-wide settings in static fields with a two-phase life. Setters fill in values;
 * initialize checks the required ones, reads the system name from the registry and sets isInit.
 * After that, the guarded setters throw and the guarded getters start answering. The four-argument
 * initialize is the usual entry, because it also loads the device list parser and sets the printer
 * folder path that the no-argument form requires. setPortNo, the EqPort and EqRootPath accessors
 * and getSetupDir ignore the flag and work in either phase.
 */
package jp.co.pelvalix.egleg.tfa.util;

import java.io.File;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.printer.PrinterInfoSelector;
import jp.co.pelvalix.egleg.ofa.printer.PrinterListParser;
import jp.co.pelvalix.egleg.ofa.reclist.RecInfoSelector;
import jp.co.pelvalix.egleg.ofa.reclist.RecListParser;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * TFA内部で使用するユーティリティークラス<br>
 *
 */
public class TfaSystemInformation {
	/*
	 * 定数
	 */
	private static final String CLASS = "TfaSystemInformation";
	
	/*
	 * クラス変数
	 */
	// 初期化完了を表すフラグ
	private static boolean isInit = false;
	// 同時にタスクをこなせる最大同期スレッド数
	private static int mMaxSocketConnect = 256;
	// 同時にタスクをこなせる最大非同期スレッド数
	private static int mMaxUnsyncThread = 64;
	// CN（複合機）でのポート番号
	private static int mPortNo = 0;
	//  システム名
	private static String mSystemName = "EAGLE";
	// ホスト名
	private static String mHostName = null;
	// IPアドレス
	private static String mIPAdress = null;
	// 機能システムフォルダ
	private static File mSystemPath = null;
	//複合機へのリクエスト(HTTP/SOAP)や、
	//ServerSocket処理に利用する。
	private static String sEqPort = null;
	//Server側プロセスのSVRのルートパス。
	//EqJobInという形の場合は、EqJobInのフォルダ情報に相当する。
	private static File sEqRootPath;
	// 複合機本体特徴情報一覧
	private static File mRecInfoRoot;
	// 複合機本体特徴情報セレクター
	private static RecInfoSelector mRecInfoSelector;
	// プリンタ特徴情報格納前パパス
	private static File mPrinterInfoRoot;

	/**
	 * サーバーシステム情報を設定.<br>
	 * クライアントAPIみたいにまとめてsettingしたいとき用に.<br>
	 * 必要な部分をsetする様にoverloadされています.<br>
	 * @param host
	 * @param ipAdress
	 * @param systemPath
	 * @param eqPath
	 */
	public static void initialize(final String host, final String ipAdress, final File systemPath, final File eqPath) throws TfaInitializedException{
		// Checked before any setter runs, so a second call fails without changing the stored
		// values.
		if (isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"Already initializd.", "initialize", CLASS));
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		// Order matters: setEqRootPath must run before setRecInfos and setPrinterInfos, which
		// build their folders from getEqRootPath(). These setters only store values; the null
		// checks happen in the closing initialize() call.
		setHostName(host);
		setIPAdress(ipAdress);
		setSystemPath(systemPath);
		setEqRootPath(eqPath);
		// A load failure in setRecInfos is only logged and leaves the selector null, so the
		// initialize() below then fails with "RecInfoSelector is null.".
		setRecInfos();
		setPrinterInfos();
		initialize();
	}
	
	/**
	 * サーバーシステム情報を設定済みの値で初期化する.<br>
	 * 必要な値が未設定の場合は例外を投げる.<br>
	 */
	public static void initialize() throws TfaInitializedException{
		// The selector and the printer folder are set only by the private helpers that the
		// four-argument overload calls. This form therefore passes those checks only after that
		// overload has run at least once.
		if (isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"Already initializd.", "initialize", CLASS));
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		if (mHostName == null) {
			throw new TfaInitializedException("HostName is null.");
		}
		if (mIPAdress == null) {
			throw new TfaInitializedException("IPAdress is null.");
		}
		if (mSystemPath == null) {
			throw new TfaInitializedException("SystemFolder is null.");
		}
		if (mRecInfoSelector == null) {
			throw new TfaInitializedException("RecInfoSelector is null.");
		}
		if (mPrinterInfoRoot == null) {
			throw new TfaInitializedException("PrinterInfoSelector is null.");
		}
		// システム名をレジストリから確定させる
		mSystemName = WiFC_Utilitiesj.GetRegistryInfo_System();
		// Set last, so a failed check leaves the class in its setup phase and a later call may
		// retry.
		isInit = true;
	}
	
	/**
	 * 複合機と同期処理をするスレッドの最大値<br>
	 * @throws TfaInitializedException 
	 */
	public static void setMaxSocketConnect(int maxsocketconnect) throws TfaInitializedException {
		// Defaults are 256 for this limit and 64 for the asynchronous one; both can be changed
		// only before initialization.
		if (isInit) {
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		mMaxSocketConnect = maxsocketconnect;
	}
	
	/**
	 * 複合機と非同期処理をするスレッドの最大値<br>
	 * @throws TfaInitializedException 
	 */
	public static void setMaxUnsyncThread(int maxunsyncthread) throws TfaInitializedException {
		if (isInit) {
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		mMaxUnsyncThread = maxunsyncthread;
	}
	
	/**
	 * システム名を設定する
	 * @param SystemName 設定する名前。
	 * @throws TfaInitializedException 既に設定済みの場合
	 */
	public static void setSystemName(String SystemName) throws TfaInitializedException {
		if (isInit) {
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		mSystemName = SystemName;
	}
	
	/**
	 * ホスト名を設定
	 * @param hostname
	 * @throws TfaInitializedException 
	 */
	public static void setHostName(String hostname) throws TfaInitializedException {
		if (isInit) {
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		mHostName = hostname;
	}
	
	/**
	 * IPアドレスを設定
	 * @param ipadress
	 * @throws TfaInitializedException 
	 */
	public static void setIPAdress(String ipadress) throws TfaInitializedException {
		if (isInit) {
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		mIPAdress = ipadress;
	}
	
	/**
	 * 複合機でのポート番号をセットする
	 */
	public static void setPortNo(int portNo) throws TfaInitializedException{
		// Unlike the other setters, this one never checks the flag, so the port can change after
		// initialization even though getPortNo is guarded; the declared exception is never thrown
		// here.
		mPortNo = portNo;
	}

	/**
	 * システムパス設定メソッド<br>
	 * @throws TfaInitializedException 
	 */
	public static void setSystemPath(final File systemPath) throws TfaInitializedException {
		if (isInit) {
			throw new TfaInitializedException("TFSystem Already initializd.");
		}
		mSystemPath = systemPath;
	}
	
	/**
	 * システムパス取得
	 * @return mSystemPath
	 * @throws TfaInitializedException 
	 */
	public static File getSystemPath() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getSystemPath", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return mSystemPath;
	}
	
	/**
	 * システムネーム取得
	 * @return mSystemName
	 * @throws TfaInitializedException 
	 */
	public static String getSystemName() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getSystemName", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return mSystemName;
	}
	
	/**
	 * 複合機でのポート番号を取得する
	 */
	public static int getPortNo() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getPortNo", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return mPortNo;
	}
	/**
	 * 複合機と非同期処理をするスレッドの最大値の取得
	 * @throws TfaInitializedException 
	 */
	public static int getMaxUnsyncThread() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getMaxUnsyncThread", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return mMaxUnsyncThread;
	}
	
	/**
	 * 複合機と同期処理をするスレッドの最大値の取得
	 * @throws TfaInitializedException 
	 */
	public static int getMaxSocketConnect() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getMaxSocketConnect", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return mMaxSocketConnect;
	}
	
	/**
	 * IPアドレス取得
	 * @return mIPAdress
	 * @throws TfaInitializedException 
	 */
	public static String getIPAdress() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getIPAdress", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return mIPAdress;
	}
	
	/**
	 * ホスト名取得
	 * @return mHostName
	 * @throws TfaInitializedException 
	 */
	public static String getHostName() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getHostName", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return mHostName;
	}

	/**
	 * 複合機本体特徴格納フォルダーのパス作っとく
	 * @throws TfaInitializedException 
	 */
	private static void setRecInfos() throws TfaInitializedException {
		// The device list folder is resolved under the Eq root path, which must be set first; with
		// a null root, java.io.File uses the child path alone.
		TfaSystemInformation.mRecInfoRoot = new File(TfaSystemInformation.getEqRootPath(), SystemFolderStructure.getRecorderPath());
		try {
			RecListParser receiversInfo = new RecListParser(mRecInfoRoot);
			// The selector is assigned only after load() succeeds; on OfaException the previous
			// value, null at first, is kept and only an error is logged.
			receiversInfo.load();
			TfaSystemInformation.mRecInfoSelector = receiversInfo;
		} catch (OfaException ex) {
			LoggerHolder.getLogger().error(new LogMessage(
				"error new RecListParser(" + TfaSystemInformation.mRecInfoRoot.getAbsolutePath() + ")",
				"setRecInfos", CLASS));
		}
	}
	/**
	 * 複合機本体特徴情報セレクタ取得<br>
	 * @return mRecInfoSelector
	 * @throws TfaInitializedException 
	 */
	public static RecInfoSelector getRecInfoSelector() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getRecInfoSelector", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		return TfaSystemInformation.mRecInfoSelector;
	}


	public static File getSystemDir() {
		File systemDir = null;
		try {
			// Before initialization this returns null instead of throwing, after printing the
			// stack trace, so the directory helpers below and their callers must handle null.
			systemDir = TfaSystemInformation.getSystemPath();
		} catch (TfaInitializedException ex) {
			ex.printStackTrace();
		}
		return systemDir;
	}
	private static File getSystemSubDir(String size) {
		File path = null;
		File systemDir = getSystemDir();
		if (systemDir != null) {
			// A null child name would make the File constructor throw NullPointerException, so it
			// is replaced by an empty string.
			if (size == null) {
				size = "";
			}
			path = new File(systemDir, size);
		}
		return path;
	}

	public static File getSetupDir() {
		// Not guarded by the flag; it needs only the Eq root path, which setEqRootPath can set at
		// any time.
		return new File(TfaSystemInformation.getEqRootPath(), SystemFolderStructure.getSetupPath());
	}

	public static File getFcDir() {
		// Resolves to define/fc below the system folder, or null before initialization.
		return TfaSystemInformation.getSystemSubDir("define/fc");
	}

	/**
	 * Set the port name which TFAP uses.
	 * @param port port name
	 */
	public static void setEqPort(final String port) {
		// Stored without a flag check or validation; getEqPort returns null until this is called.
		TfaSystemInformation.sEqPort = port;
	}

	/**
	 * Get the port name which TFAP uses.
	 * @return port name
	 */
	public static String getEqPort() {
		return TfaSystemInformation.sEqPort;
	}

	public static void setEqRootPath(final File path) {
		TfaSystemInformation.sEqRootPath = path;
	}

	public static File getEqRootPath() {
		return TfaSystemInformation.sEqRootPath;
	}

	/**
	 * TFServerとして起動するTF型プロセスの実装によっては、
	 * サーバー起動時に固定のDeviceInfに対応する。<br>
	 * どんなDeviceInfに対応しているかを外部から知る必要があるため、取得APIを用意する。<br>
	 *
	 * @return プリンタ特徴情報リスト 
	 * @throws TfaInitializedException 
	 */
	public static PrinterInfoSelector getPrinterInfoSelector() throws TfaInitializedException {
		if (!isInit) {
			LoggerHolder.getLogger().debug(new LogMessage(
					"TFSystem has not initialized yet.", "getPrinterInfoSelector", CLASS));
			throw new TfaInitializedException("TFSystem has not initialized yet.");
		}
		PrinterListParser parser = null;
		try {
			// A new parser is created and loaded on every call, so each caller gets a fresh
			// reading of the printer folder; a load failure is logged and rethrown as
			// TfaInitializedException.
			parser = new PrinterListParser(TfaSystemInformation.mPrinterInfoRoot.getAbsolutePath());
			parser.load();
		} catch (OfaException ex) {
			String message = String.format(
					"error new PrinterListParser(%s)",
					TfaSystemInformation.mPrinterInfoRoot.getAbsolutePath());
			LoggerHolder.getLogger().error(new LogMessage(
					message,
					"getPrinterInfoSelector", CLASS));
			throw new TfaInitializedException(message);
		}
		return parser;
	}
	/**
	 * プリンタ特徴情報格納フォルダーのパスを設定<br>
	 * @throws TfaInitializedException 
	 */
	private static void setPrinterInfos() throws TfaInitializedException {
		// Only builds the folder path from getEqRootPath(), which must already be set; the printer
		// list itself is read later, in getPrinterInfoSelector.
		mPrinterInfoRoot = new File(TfaSystemInformation.getEqRootPath(), SystemFolderStructure.getPrinterPath());
	}

}

/*
 * Holds the FlowCenter server settings as static fields and hands out those values along with file
 * paths built from the system and work directories. initialize() finds the properties file, parses
 * required and optional keys with defaults and lower bounds, reads the protocol version from
 * clientversion.properties, and builds the version string from the version XML. initializeOption()
 * must run after it, because it uses the system directory to load the job management config and
 * the event setup config. initializedWorkFolder() creates the main folders under the work
 * directory. The path getters join constants onto mSystemDir or mWorkDir through connectPath, so
 * they only give meaningful results once initialize has set those bases.
 */
package jp.co.pelvalix.egleg.flc.bar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;

import jp.co.pelvalix.egleg.cdr.JobMngConfig;
import jp.co.pelvalix.egleg.coreutil.JobMngConfigAccessor;
import jp.co.pelvalix.egleg.stuff.config.SystemMainConfig;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.egleg.xml.VersionInfoReader;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * FlowCenter管理プロパティです。<br>
 * 
 */
public class FlcConfigMap {
	/**
	 * Upper bound returned by getRecQuMax. It starts at 5, and initialize replaces it from
	 * Recorder.Queueing.Max.Num, going back to 5 when the key is missing or is not an integer.
	 */
	private static int mRecQuMax = 5;
	/** デフォルトのプロパティファイルへのパス */
	private final static String DEFAULT_PROP_PATH = "./config/flc.properties";

	/** プロセス実行制御ファイルへのパス */
	private final static String PROC_EXEC_CTRL_FILE_PATH = "./config"
			+ "/ProcessExecutionControl.xml"; // NOPMD

	/** デバイスワークディレクトリ */
	private final static String DEVICE_WORK_DIR = "devices";

	/*
	 ***********************************************************
	 *
	 * 各ディレクトリ定数
	 *
	 **********************************************************/

	/** 処理ジョブ用ルートディレクトリ */
	private final static String DIR_PROCJOB_ROOT = "procjob";

	/** 廃棄ジョブ用ルートディレクトリ */
	private final static String DIR_DISPOSE_ROOT = "processjob";

	/** ワークディレクトリ */
	private final static String DIR_WORK_LOG = "log";

	/** コンテンツルートディレクトリ */
	private final static String DIR_CONTENTS_ROOT = "docpool";

	/** DAVの設定ファイル */
	private final static String DIR_DAV_CONFIG = "config/davconfig/DavConfig.xml"; // NOPMD

	/** DAVルート */
	private final static String DIR_DAV_ROOT = "davroot";

	/** イベントログ */
	private final static String DIR_EVENT_LOG = "log/event"; // NOPMD

	/** イベントID生成ルート */
	private final static String DIR_EVENT_ID_ROOT = "log/event/EventIDGenerator"; // NOPMD

	/** ホットフォルダ */
	private final static String DIR_HOTFOLDER = "hotfolder";

	/** ゴミ箱 */
	private final static String DIR_TRASH_ROOT = "trash";

	/** リソースのRoot */
	private final static String DIR_RESOURCE_ROOT = "./res"; // NOPMD

	/** ツール */
	private final static String DIR_TOOL_ROOT = "tool";

	/** ニュース出力先ディレクトリ */
	private final static String DIR_NEWS_OUTPUT_DIR = "/_ex/CM";  // NOPMD

	/** ログディレクトリ */
	private final static String DIR_LOG = "log";

	/** 出力 */
	private final static String DIR_OUTPUT = "output";

	/** 処理Job ID生成ルート */
	private final static String DIR_PROC_JOB_ID_ROOT = "procjob/ProcJobIDGenerator";// SUPPRESS CHECKSTYLE NPath // NOPMD

	/** テンポラリー */
	private final static String DIR_TEMP = "temp";

	/** コンテンツポーター用テンポラリー */
	private final static String DIR_TEMP_CONTENTSPORTER = "temp/ContentsPorter"; // NOPMD

	/** デバイス用テンポラリディレクトリ名 */
	private final static String DIR_TEMP_DEVICE = "temp/device";

	/** テンプレート */
	private final static String DIR_TEMPLATES = "templates";

	/** デバイスファイル */
	private final static String FILE_DEVICE_CONNECTION = "DeviceConnection.xml";//NOPMD

	/** スプールIF ページ単位 */
	private final static String PROCESSING_ORDER_MODE_PAGE = "Page_Unforced";

	/** スプールIF ページ・面単位 */
	private final static String PROCESSING_ORDER_MODE_PAGE_AND_SURFACE = "PageAndSurface_Forced";

	/** FLCのデバイスID */
	private final static String FLC_DEVICE_ID = "FlowCenter ver.";

	/**
	 * Subfolder of the system directory that getSystemSysDir joins on; getPodColorDir builds on
	 * that result.
	 */
	private final static String DIR_SYS = "sys";

	/**
	 * Folder under the work directory, returned as an absolute path by getTicketjdfWorkFolder.
	 */
	private final static String DIR_TICKET_JDF_WORK_DIR = "_ex/_pijdf";

	/** CleanupConfig.xmlの名 */
	private final static String DIR_CLEANUP_CONFIG = "config/CleanupConfig.xml";

	/** 接続許可サーバー */
	private static String mConectPermitServers = null;

	/** 設定ファイルがあるディレクトリ */
	private static String mConfigDir = null;

	/** デバイス使用に会した最小ディスクスペース */
	private static long mDeviceDiskSpaceError = new Long("500");

	/** 処理Jobの廃棄時間 */
	private static long mDisposeTime = -1;

	/** ホスト名 */
	private static String mHostName = null;

	/** IPAddress */
	private static String mIPAddress = null;

	/** ログレベル */
	private static String mLogLevel = null;

	/** 最大ログファイル数 */
	private static int mMaxLogFileNumber = 0;

	/** 最大ログファイルサイズ */
	private static long mMaxLogFileSize = 0;

	/** 最大保存プロセスメモリ使用率ログファイル数 */
	private static int mMaxMemoryUsageLogFileNumber = 100;

	/** RIPデータフォルダを削除するかどうかのフラグ */
	private static boolean mIsDeleteRipDataFolder = false;

	/*
	 ***********************************************************
	 *
	 * private変数定義
	 *
	 **********************************************************/

	/** 最大コネクションログファイル数 */
	private static int mMaxConnectionLogFileNumber = 0;

	/** 最大コネクションログファイルサイズ */
	private static long mMaxConnectionLogFileSize = 0;

	/** FlowCenterのタスク実行上限数 */
	private static int mMaxTaskUpperLimit = 0;

	/** システムがインストールされたディレクトリ */
	private static String mSystemDir = null;

	/** プロセスで使用するディスクスペースのエラー値 */
	private static long mTaskDiskSpaceError = new Long("0");

	/** レガシーシステムの親ディレクトリ */
	private static File mTFSystemPath = null;

	/** バージョン */
	private static String mVersion = null;

	/** ワークディレクトリ */
	private static String mWorkDir = null;

	/** 一時間に相当するミリ秒 */
	private static long MILLI_SECOND_OF_HOUR = 1 * 60 * 60 * 1000;

	/** 一分に相当するミリ秒 */
	private static long MILLI_SECOND_OF_MINUTE = 60 * 1000;

	/** 定期批処理実行間隔 */
	private static long mCleanupPeriod = MILLI_SECOND_OF_HOUR;

	/** 処理Job保持後のプロセス削除実行間隔 */
	private static long mProcessPeriod = MILLI_SECOND_OF_HOUR;

	/** 処理Job保持時間の最小値（mSec） */
	private static long sProcJobKeepingTimeMin = 6 * MILLI_SECOND_OF_MINUTE;

	/** 受付可能シリアル値生成クラス名(TaskID or ProcJobID) */
	private static String mDeviceSerialType = "TaskID";

	/** プロパティキー */
	private static final String PROP_KEY_PROP = "egl.prop";

	/*
	 ***********************************************************
	 *
	 * private定数定義
	 *
	 **********************************************************/

	/** システム情報格納ディレクトリパス */
	private final static String DIR_SYSINFO_ROOT = "config/sysinfo";

	/** クライアントバージョン情報ファイル */
	private final static String PATH_CLIENT_VERSION = DIR_SYSINFO_ROOT
			+ "/clientversion.properties";

	/** バージョン情報ファイル */
	private final static String PATH_VERSION_INFO = DIR_SYSINFO_ROOT
			+ "/EQVersionInfo.xml";

	/** プロトコルバージョン */
	private static String mProtocolVersion = null;

	/**
	 * initialize only ever sets this to true, when DebugMode trims to "true" in any case. Nothing
	 * here sets it back to false, so a second initialize without the key keeps an earlier true.
	 */
	private static boolean mDebugMode = false;

	/** 最大ログエントリサイズのプロパティキー */
	private static String MAX_LOG_ENTRY_SIZE = "MAX_LOG_ENTRY_SIZE";
	/**
	 * Fallback used when MAX_LOG_ENTRY_SIZE is missing, empty, zero or negative.
	 */
	private static int DEFAULT_MAX_LOG_ENTRY_SIZE = 20;
	/**
	 * Starts at the default, so getMaxLogEntrySize returns 20 even before initialize runs.
	 */
	private static int mMaxLogEntrySize = DEFAULT_MAX_LOG_ENTRY_SIZE;


	/**
	 * The leading slash does not make this absolute in getLBExportPath, because File(parent,
	 * child) places it under the work directory. getUncLBExportPath appends it as it stands after
	 * the IP address.
	 */
	private final static String DIR_LB_EXPORT = "/LBExport";
	/**
	 * Name of a flag file that getAvoidLBURLErrPath places in the same directory as the job
	 * management config file.
	 */
	private final static String DIR_AVOID_LBURL_ERR = "NA_JobMngConfig.flg"; //NOPMD

	/**
	 * Joined under getSystemSysDir() by getPodColorDir, which gives sys/system/podcolor below the
	 * system directory.
	 */
	private final static String DIR_POD_COLOR = "/system/podcolor";
	/**
	 * Backslash-separated share path that getSXChartPrintDirPath appends after the host part of a
	 * UNC name.
	 */
	private final static String DIR_SX_CHART_PRINT_DIR = "General\\TestPrint";//SUPPRESS CHECKSTYLE JavadocVariable
	/**
	 * Same form as the chart print path; getSXPatchPrintDirPath uses it.
	 */
	private final static String DIR_SX_PATCH_PRINT_DIR = "General\\output\\PatchPrint";// SUPPRESS CHECKSTYLE WhitespaceAfter
	/** サーバーのJMF送信者名 */
	private final static String SERVER_JMF_SENDER_NAME = "AutoPilot";

	/**
	 * Spool IF processing order for HF, read from Processing.Order.Key.HF with
	 * PageAndSurface_Forced as the default. It stays null until initialize runs.
	 */
	private static String mHFProcessingOrderMode = null;
	/**
	 * Spool IF processing order for JC, read from Processing.Order.Key.JC with Page_Unforced as
	 * the default. It stays null until initialize runs.
	 */
	private static String mJCProcessingOrderMode = null;

	/** PERCENT_J_MACRO_TYPEの設定値  */
	private static String mJMacroType = "HFName";

	/** 同時受付可能数 */
	private static int mAcceptableJobCount = 0;

	/** マルチパーパス情報設定保持 */
	private static SetupConfig mFcEventSetupConig = null;

	/** JobMngConfigアクセスラッパー */
	private static JobMngConfigAccessor mJobMngConfig = null;

	/** スプールIF用ポート番号 */
	private static String mPortNo;

	/** Execute.ServerListファイルのアップデート間隔（ミリ秒） */
	private static long mExecuteServerListFileUpdatePeriod = 0;

	/** ライセンスチェック周期 */
	private static int mLicenceCheckInterval = 1;

	/** ライセンス警告トリガ残日数 */
	private static int mLicenceNotifyRemainDays = 30;

	/**
	 * Connection log size fallback, 512 * 1024 = 524,288. It is used when
	 * LB_CONNECTION_LOG_FILE_SIZE is missing or is not a long.
	 */
	private static int DEFAULT_LB_CONNECTION_LOG_FILE_SIZE = 512 * 1024;
	/**
	 * Connection log count fallback, used when LB_CONNECTION_LOG_FILE_NUMBER is missing or is not
	 * an int.
	 */
	private static int DEFAULT_LB_CONNECTION_LOG_FILE_NUMBER = 10;

	public static int getRecQuMax() {
		return mRecQuMax;
	}

	/**
	 * 指定したルートディレクトリへのパスを付加します。<br>
	 * @return 作成されたパス
	 * @param path パス付加対象になるパス
	 * @param append 付加するパス
	 */
	private static final String connectPath(final String path,
			final String append) {
		// When path is null, File(parent, child) treats child alone, so the result resolves
		// against the process working directory. getAbsolutePath also resolves a relative base
		// against that directory without canonicalising it. Example: mWorkDir "work" plus
		// "docpool" gives <cwd>/work/docpool.
		final File f = new File(path, append);
		return f.getAbsolutePath();
	}

	/**
	 * capabilityPath を取得します。
	 * @return capabilityPath
	 */
	public static final String getCapabilityPath() {
		// Capability plugins live under the system directory, beside the device and utility plugin
		// folders.
		return connectPath(mSystemDir, "plugins/capability");
	}

	/**
	 * コンテントパスを取得します。<br>
	 * @return コンテントパス
	 */
	public static final String getContentsRoot() {
		// Same docpool folder that initializedWorkFolder creates under the work directory.
		return connectPath(mWorkDir, DIR_CONTENTS_ROOT);
	}

	/**
	 * DAV 設定ファイルパスを取得します。
	 * @return DAV 設定ファイルパス
	 */
	public static final String getDAVConfigPath() {
		// Returned as the relative constant and not joined to the system directory, so each caller
		// resolves it against its own base.
		return DIR_DAV_CONFIG;
	}

	/**
	 * DAV　ディレクトリを取得します。
	 * @return davroot パス
	 */
	public static final String getDAVroot() {
		// The DAV root is under the system directory, unlike most data folders, which sit under
		// the work directory.
		return connectPath(mSystemDir, DIR_DAV_ROOT);
	}

	/**
	 * デバイス設定ファイルパスを取得します。
	 * @return デバイス設定ファイルパス
	 */
	public static final String getDeviceConnectionPath() {
		// initialize sets mConfigDir to the config folder under the system directory, so this
		// gives <system>/config/DeviceConnection.xml.
		return connectPath(mConfigDir, FILE_DEVICE_CONNECTION);
	}

	/**
	 * デバイスに必要とするディスクエラーになる最小ディスクスペースを単位[MB]で取得します。
	 * @return long デバイスに必要とするディスクエラーになる最小ディスクスペース[Byte]
	 */
	public static final long getDeviceErrorDiskSpace() {
		// Returns the raw number from Output.MarginOfDiskSpace, or 500 when the key is missing or
		// is not a long; no unit conversion happens here.
		return mDeviceDiskSpaceError;
	}

	/**
	 * 出力ワーク状態を取得条件の最小ディスクスペースを単位[MB]で取得します。<br>
	 * 現状　100MB + 出力先に一番必要とするサイズ
	 * @return long 出力ワーク状態を取得条件の最小ディスクスペース[MB]
	 */
	public final static long getTaskOutputWorkSpace() {
		// Adds a fixed 100 to the device margin: with the default 500 the result is 600.
		return getDeviceErrorDiskSpace() + 100L;
	}

	/**
	 * デバイスIDを取得します。
	 * @return デバイスID
	 */
	public static final String getDeviceID() {
		// Appends mVersion, which setVersion fills only when the version file reads with error
		// code 0; otherwise the ID ends in "null".
		return FLC_DEVICE_ID + mVersion;
	}

	/**
	 * プラグインパスを取得します。
	 * @return DevicePluginPath
	 */
	public static final String getDevicePluginPath() {
		return connectPath(mSystemDir, "plugins/device");
	}

	/**
	 * deviceWorkDir を取得します。
	 * @return deviceWorkDir
	 */
	public static final String getDeviceWorkDir() {
		// Device working folder under the work directory.
		return connectPath(mWorkDir, DEVICE_WORK_DIR);
	}

	/**
	 * processjob ルートパスを取得します。
	 * @return DisposeRoot
	 */
	public static final String getDisposeRoot() {
		// Joins log/processjob under the work directory, which puts disposed jobs inside the
		// folder that getWorkLogDir returns.
		return connectPath(mWorkDir, DIR_WORK_LOG + "/" + DIR_DISPOSE_ROOT);
	}
	/**
	 * trash箱パスを取得します。
	 * @return trash箱パス
	 */
	public static final String getTrashRoot() {
		return connectPath(mWorkDir, DIR_TRASH_ROOT);
	}

	/**
	 * log箱廃棄を取得します。
	 * @return log箱廃棄
	 */
	public static final long getDisposeTime() {
		// Holds the number read from log.days, 30 when the key is absent; it is -1 only before
		// initialize.
		return mDisposeTime;
	}

	/**
	 * イベントログ ID 生成パスを取得します。
	 * @return イベントログ ID 生成パス
	 */
	public static final String getEventIdGenerateRoot() {
		// The ID generator folder sits inside the event log folder that getEventLog returns.
		return connectPath(mWorkDir, DIR_EVENT_ID_ROOT);
	}

	/**
	 * イベントログパスを取得します。<br>
	 * @return イベントログパス
	 */
	public static final String getEventLog() {
		return connectPath(mWorkDir, DIR_EVENT_LOG);
	}

	/**
	 * hostName を取得します。<br>
	 * @return hostName
	 */
	public static final String getHostName() {
		// Local host name, captured once by initialize through InetAddress.
		return mHostName;
	}

	/**
	 * 定期廃棄処理の実行間隔を取得します（ミリ秒単位）。
	 * @return CleanupPeriod
	 */
	public static final long getCleanupPeriod() {
		// In milliseconds: Server.Cleanup.Period in hours times 3,600,000, one hour by default.
		return mCleanupPeriod;
	}

	/**
	 * ProcessPeriod を取得します（ミリ秒単位）。
	 * @return ProcessPeriod
	 */
	public static final long getProcessPeriod() {
		// In milliseconds, from ProcJob.Keeping.Watch.Period in minutes; one hour when the key is
		// missing, not a number, or not positive.
		return mProcessPeriod;
	}

	/**
	 * 処理Jobの保持時間を取得します（ミリ秒単位）。
	 * @return ProcJobKepingTime
	 */
	public static final long getProcJobKeepingDays() {
		// The value is in milliseconds: 72 hours (259,200,000) by default, and never below six
		// minutes (360,000) once initialize has parsed a value.
		return mProcJobKeepingTime;
	}

	/** 処理Job保持時間（ミリ秒） */
	private static long mProcJobKeepingTime = 72 * MILLI_SECOND_OF_HOUR;

	/** Capacity.Work.Space "プロパティの値をMB単位で保持" のデフォルト値2GB */
	private static long mWorkSpace = 2048;

	/**
	 * ワークスペースを取得します。<br>
	 * @return ワークスペース
	 */
	public static final long getWorkSpace() {
		// Capacity.Work.Space as given, 2048 when missing, non-numeric or negative; 0 is kept.
		return mWorkSpace;
	}

	/**
	 * ホットフォルダパスを取得します。
	 * @return HotfolderRoot
	 */
	public static final String getHotFolderRoot() {
		return connectPath(mWorkDir, DIR_HOTFOLDER);
	}

	/**
	 * Execute.ServerList電子ファイルのアップデート間隔（ミリ秒）。<br />
	 *
	 * @return long Execute.ServerList電子ファイル　のアップデート間隔（ミリ秒単位）
	 */
	public static final long getExecuteServerListFileUpdatePeriod() {
		// In milliseconds. The key is multiplied by 3,600,000 and divided by 60, so it works as
		// minutes: 5 gives 300,000.
		return mExecuteServerListFileUpdatePeriod;
	}

	/**
	 * ホットフォルダパスを取得します。
	 * @return HotfolderRoot(配列)
	 */
	public static final String[] getHotFolderRoots() {
		// Builds a new one-element array on each call, holding getHotFolderRoot().
		String[] hfRoots = { getHotFolderRoot() };
		return hfRoots;
	}

	/**
	 * テンプレートパスを取得します。
	 * @return テンプレートパス
	 */
	public static final String getTemplatesRoot() {
		return connectPath(mWorkDir, DIR_TEMPLATES);
	}

	/**
	 * IPAddressを取得します。<br>
	 * @return IPAddress
	 */
	public static final String getIPAdress() {
		// Global address from IPManager. initialize fetches it twice and keeps the later value;
		// the UNC path builders also use it.
		return mIPAddress;
	}

	/**
	 * ログのベースとなるディレクトリパスを取得します。
	 * @return ログのルートパス
	 */
	public static final String getLogDir() {
		// Log folder under the system directory, separate from getWorkLogDir under the work
		// directory.
		return connectPath(mSystemDir, DIR_LOG);
	}

	/**
	 * ログレベルを取得します。
	 * @return ログレベル
	 */
	public static final int getLogLevel() {
		// Any value that matches no branch below maps to 30.
		int level = 30;
		// Matching uses only the first letter and is case-sensitive: "debug" gives 0 and "error"
		// gives 40, while "Debug" or "info" fall through to 30. mLogLevel comes from EGL_LOG_LEVEL
		// and must be set by initialize first.
		if (mLogLevel.startsWith("d")) {
			level = 0;
		} else if (mLogLevel.startsWith("v")) {
			level = 10;
		} else if (mLogLevel.startsWith("n")) {
			level = 20;
		} else if (mLogLevel.startsWith("w")) {
			level = 30;
		} else if (mLogLevel.startsWith("e")) {
			level = 40;
		} else if (mLogLevel.startsWith("f")) {
			level = 50;
		}
		return level;
	}

	/**
	 * 最大ログファイル数を取得します。
	 * @return 最大ログファイル数
	 */
	public static final int getMaxLogFileNumber() {
		return mMaxLogFileNumber;
	}

	/**
	 * 最大ログファイルサイズを取得します。
	 * @return 最大ログファイルサイズ
	 */
	public static final long getMaxLogFileSize() {
		return mMaxLogFileSize;
	}

	/**
	 * 最大保存プロセスメモリ使用率ログファイル数を取得します。<br>
	 * 既定値は100です。
	 * @return 最大保存プロセスメモリ使用率ログファイル数
	 */
	public static final int getMaxMemoryUsageLogFileNumber() {
		// 100 unless MAX_MEMORY_USAGE_LOG_FILE_NUMBER parses; a bad value keeps the previous
		// number.
		return mMaxMemoryUsageLogFileNumber;
	}

	/**
	 * 最大コネクションログファイル数を取得します。
	 * @return 最大コネクションログファイル数
	 */
	public static final int getMaxConnectionLogFileNumber() {
		return mMaxConnectionLogFileNumber;
	}

	/**
	 * 最大コネクションログファイルサイズを取得します。
	 * @return 最大コネクションログファイルサイズ
	 */
	public static final long getMaxConnectionLogFileSize() {
		return mMaxConnectionLogFileSize;
	}

	/**
	 * プラグインパスを取得します。
	 * @return プラグインパス
	 */
	public static final String getPluginPath() {
		return connectPath(mSystemDir, "plugins");
	}

	/**
	 * ツールパスを取得します。
	 * @return ツールパス
	 */
	public static final String getToolPath() {
		return connectPath(mSystemDir, DIR_TOOL_ROOT);
	}

	/**
	 * ツールBINパスを取得します。
	 *
	 * @return ツールフォルダ配下のBIN
	 */
	public static final String getToolBinPath() {
		// tool/bin under the system directory, reached through getToolPath.
		return connectPath(getToolPath(), "bin");
	}

	/**
	 * ツールライブラリパスを取得します。
	 *
	 * @return ツールフォルダ配下のライブラリ
	 */
	public static final String getToolLibPath() {
		return connectPath(getToolPath(), "lib");
	}

	/**
	 * Newsの出力先ディレクトリを取得します。
	 * @return Newsの出力先ディレクトリ
	 */
	public static final String getNewsOutputPath() {
		// The leading slash in DIR_NEWS_OUTPUT_DIR is still placed under mWorkDir, because
		// File(parent, child) joins the two.
		return connectPath(mWorkDir, DIR_NEWS_OUTPUT_DIR);
	}

	/**
	 * 処理Jobルートパスを取得します。
	 * @return getProcessJobRoot
	 */
	public static final String getProcessJobRoot() {
		// The procjob folder under the work directory, created by initializedWorkFolder.
		return connectPath(mWorkDir, DIR_PROCJOB_ROOT);
	}

	/**
	 * 処理Job ID生成ルートパスを取得します。
	 * @return 処理Job ID生成ルートパス
	 */
	public static final String getProcJobIdGenarateRoot() {
		// Nested inside the process job root as procjob/ProcJobIDGenerator.
		return connectPath(mWorkDir, DIR_PROC_JOB_ID_ROOT);
	}

	/**
	 * デバッグ状態を取得します。<br>
	 * @return デバッグ状態
	 */
	public static final boolean isDebugMode() {
		return mDebugMode;
	}

	/**
	 * デフォルトパス、またはシステムプロパティkey=<code>egl.prop</code>の指すパスから
	 * プロパティファイルを読み込みます。
	 * @return プロパティファイル
	 * @throws FileNotFoundException プロパティファイルがない場合
	 */
	private static File getPropertyFile() throws FileNotFoundException {
		String prop = System.getProperty(PROP_KEY_PROP);
		// The system property wins only when it names an existing regular file; a directory or a
		// missing path falls back to the default.
		if (prop != null && new File(prop).isFile()) {
			return new File(prop);
		} else if (new File(DEFAULT_PROP_PATH).isFile()) {
			return new File(DEFAULT_PROP_PATH);
		} else {
			// path stays null when egl.prop is unset, so the message then reads path=null.
			String path = prop;
			if (prop != null) {
				try {
					// The canonical form is for the message only; an IOException leaves the raw
					// property value.
					path = new File(prop).getCanonicalFile().getAbsolutePath();
				} catch (IOException e) {
					// エラーは無視
				}
			}

			// This propagates out of initialize before any field is assigned.
			throw new FileNotFoundException("Flc.properties not found. path=" + path);
		}
	}

	/**
	 * デフォルトパスからプロパティファイルを読み込みます。
	 * @return プロパティファイル
	 * @throws FileNotFoundException プロパティファイルがない場合
	 */
	private static File getClientVersionPropertiesFile() throws FileNotFoundException {
		// Resolved under mSystemDir, so initialize calls this only after reading
		// TRUEFLOW_ROOT_DIR.
		File file = new File(mSystemDir, PATH_CLIENT_VERSION);
		if (file.isFile()) {
			return file;
		} else {
			String path = null;

			try {
				// Canonical path for the message, falling back to getPath when canonicalisation
				// fails.
				path = file.getCanonicalFile().getAbsolutePath();
			} catch (IOException e) {
				// 例外が起きた時はそのまま
				path = file.getPath();
			}

			throw new FileNotFoundException("clientversion.properties not found. path=" + path);
		}
	}

	/**
	 * システムのインストール先を返します。
	 * @return インストール先
	 */
	public static final String getSystemDir() {
		// TRUEFLOW_ROOT_DIR as read from the file, not made absolute.
		return mSystemDir;
	}

	/**
	 * 処理Jobで使用するディスクスペースのエラー値を単位[MB]で取得します。
	 * @return long 処理Jobで使用するディスクスペースのエラー値
	 */
	public static final long getTaskErrorDiskSpace() {
		// ProcessJob.MarginOfDiskSpace, 0 when missing or not a long.
		return mTaskDiskSpaceError;
	}

	/**
	 * テンポラリパスを取得します。
	 * @return テンポラリパス
	 */
	public static final String getTemporaryPath() {
		return connectPath(mWorkDir, DIR_TEMP);
	}

	/**
	 * レガシーシステムの親ディレクトリを取得します。<br>
	 * @return レガシーシステムの親ディレクトリ
	 */
	public static final File getTFSystemPath() {
		// Canonical form of the system directory joined with SystemFolderStructure.getProcPath().
		return mTFSystemPath;
	}

	/**
	 * UtilityPluginPathParameter を取得します。
	 * @return UtilityPluginPathParameter
	 */
	public static final String getUtilityPluginPath() {
		return connectPath(mSystemDir, "plugins/utility");
	}

	/**
	 * ワークパスを取得します。<br>
	 * @return ワークパス
	 */
	public static final String getWorkDir() {
		// TRUEFLOW_WORK_DIR as read, not made absolute; every work-relative getter builds on it.
		return mWorkDir;
	}

	/**
	 * 接続許可サーバーを取得します。
	 * @return 接続許可サーバー
	 */
	public static final String getConectPermitServers() {
		// CONECT_PERMIT_SERVERS as read, null when absent.
		return mConectPermitServers;
	}

	/**
	 * <LI>ローカルコネクションのみを許可するフラグ
	 * @return 設定値
	 */
	public final static boolean isLocalAccessOnly() {
		// True only when LOCAL_ACCESS_ONLY equals "true" in any case; a missing key or any other
		// text gives false.
		return mLocalAccessOnly;
	}

	/**
	 * ローカルフラグ
	 */
	private static boolean mLocalAccessOnly = false;

	/**
	 * 受付可能シリアル値生成クラス名 (TaskID or ProcJobID) を返します。
	 * @return カスタムデバイスの受付可能シリアル値生成クラス名
	 */
	public final static String getDeviceSerialType() {
		// Always "TaskID", because nothing in this class assigns the field.
		return mDeviceSerialType;
	}

	/**
	 * チケット送信先URLを取得します。
	 * @return チケット送信先URL
	 */
	public static String getTicketPostURL() {
		// Needs initializeOption to have created mJobMngConfig first, as do getRCJobMngURL and
		// isRitecontrol.
		return mJobMngConfig.getParameter(JobMngConfig.TICKET_POST_URL);
	}

	public static String getRCJobMngURL() {
		return mJobMngConfig.getParameter(JobMngConfig.JOB_MNG_URL);
	}

	public static boolean isRitecontrol() {
		return mJobMngConfig.isRitecontrol();
	}

	/**
	 * プロセス実行制御ファイルのパスを取得します。
	 * @return プロセス実行制御ファイルのパス
	 */
	public static String getProcExecControlPath() {
		// Relative path, resolved against the process working directory by whoever opens it.
		return PROC_EXEC_CTRL_FILE_PATH;
	}

	/**
	 * リソースのルートディレクトリを取得します。
	 *
	 * @return リソースのルートディレクトリ
	 */
	public static File getResourceRoot() {
		// Relative to the process working directory, not to the system directory.
		return new File(DIR_RESOURCE_ROOT);
	}

	/**
	 * プロパティより各種情報を読み込みます。
	 * @throws Exception 失敗した場合
	 */
	public static void initialize() throws Exception {

		// One stream variable serves both property files. Each block nulls it after the explicit
		// close, so its finally closes only when an exception skipped that close.
		FileInputStream in = null;
		try {

			Properties prop = new Properties();
			in = new FileInputStream(getPropertyFile());
			prop.load(in);

			// Host name and IP are read before the file values, so they do not depend on any key.
			mHostName = InetAddress.getLocalHost().getHostName();
			mIPAddress = IPManager.getInstance().getGlobaIPAddress();

			// If TRUEFLOW_ROOT_DIR is missing, mSystemDir is null and connectPath resolves config
			// relative to the working directory.
			mSystemDir = prop.getProperty("TRUEFLOW_ROOT_DIR");
			mConfigDir = connectPath(mSystemDir, "config");

			// Stored raw; getLogLevel later maps its first letter to a number.
			mLogLevel = prop.getProperty("EGL_LOG_LEVEL");

			mWorkDir = prop.getProperty("TRUEFLOW_WORK_DIR");

			// レガシーシステムのパスを取得する。
			mTFSystemPath = new File(mSystemDir,
					SystemFolderStructure.getProcPath()).getCanonicalFile();

			// Required key: Long.parseLong of a missing key throws NumberFormatException, which
			// nothing here catches, so initialize aborts. MAX_LOG_FILE_NUMBER below follows the
			// same rule.
			mMaxLogFileSize = Long.parseLong(prop.getProperty("MAX_LOG_FILE_SIZE"));

			mMaxLogFileNumber = Integer.parseInt(prop.getProperty("MAX_LOG_FILE_NUMBER"));
			try {
				// Optional key; failure keeps the previous value, 100 at first.
				mMaxMemoryUsageLogFileNumber = Integer.parseInt(prop.getProperty("MAX_MEMORY_USAGE_LOG_FILE_NUMBER"));
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
			}
			try {
				// Falls back to 524,288 bytes when the key is missing or malformed.
				mMaxConnectionLogFileSize = Long.parseLong(prop.getProperty("LB_CONNECTION_LOG_FILE_SIZE"));
			} catch (Exception e) {
				mMaxConnectionLogFileSize = DEFAULT_LB_CONNECTION_LOG_FILE_SIZE;
			}

			// プロパティ MAX_TASK_UPPER_LIMITの読み込み
			try {
				// Falls back to 100 tasks when the key is missing or malformed.
				mMaxTaskUpperLimit = Integer.parseInt(prop.getProperty("MAX_TASK_UPPER_LIMIT"));
			} catch (Exception e) {
				mMaxTaskUpperLimit = 100;
			}

			try {
				// Falls back to 10 files when the key is missing or malformed.
				mMaxConnectionLogFileNumber = Integer.parseInt(prop.getProperty("LB_CONNECTION_LOG_FILE_NUMBER"));
			} catch (Exception e) {
				mMaxConnectionLogFileNumber = DEFAULT_LB_CONNECTION_LOG_FILE_NUMBER;
			}

			//スプールIFに使うポート番号の取得
			mPortNo = prop.getProperty("EQ_PORT_NO");

			// A missing log.days gives 30, but a present non-numeric value throws out of
			// initialize, because this parse is not wrapped.
			String tDisposeTime = prop.getProperty("log.days");
			if(null != tDisposeTime ){
				mDisposeTime = Long.parseLong(tDisposeTime);//処理Jobの廃棄時間
			}else{
				mDisposeTime = 30;
			}

			try {
				// Falls back to 500 when Output.MarginOfDiskSpace is missing or malformed.
				mDeviceDiskSpaceError = Long.parseLong(prop
						.getProperty("Output.MarginOfDiskSpace"));
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
				mDeviceDiskSpaceError = new Long("500");
			}
			try {
				// Falls back to 0 when ProcessJob.MarginOfDiskSpace is missing or malformed.
				mTaskDiskSpaceError = Long.parseLong(prop
						.getProperty("ProcessJob.MarginOfDiskSpace"));
			} catch (Exception e) {
				mTaskDiskSpaceError = new Long("0");
			}

			mConectPermitServers = prop.getProperty("CONECT_PERMIT_SERVERS");
			// Boolean(String) is true only for "true" ignoring case; null gives false.
			mLocalAccessOnly = new Boolean(prop.getProperty("LOCAL_ACCESS_ONLY"));

			/*
			 ***********************************************************
			 * 定期廃棄
			 **********************************************************/
			try {
				// Hours to milliseconds: 2 gives 7,200,000. A result of 0 or below resets to one
				// hour.
				mCleanupPeriod = Long.parseLong(prop.getProperty("Server.Cleanup.Period"))
						* MILLI_SECOND_OF_HOUR;
				if (mCleanupPeriod <= 0) {
					mCleanupPeriod = MILLI_SECOND_OF_HOUR;
				}
			} catch (Exception e) {
				mCleanupPeriod = MILLI_SECOND_OF_HOUR;
			}
			try {
				// Minutes to milliseconds: 10 gives 600,000. A result of 0 or below resets to one
				// hour, not one minute.
				mProcessPeriod = Long.parseLong(prop.getProperty("ProcJob.Keeping.Watch.Period"))
						* MILLI_SECOND_OF_MINUTE;
				if (mProcessPeriod <= 0) {
					mProcessPeriod = MILLI_SECOND_OF_HOUR;
				}
			} catch (Exception e) {
				mProcessPeriod = MILLI_SECOND_OF_HOUR;
			}
			// <LI>処理Job保持時間（Hour)から（mSec）を計算
			try {
				// Hours may be fractional and the product is computed in float. For example, 1.5
				// gives 5,400,000, and 0.05 gives 180,000, which is below 360,000 and is raised to
				// 360,000.
				mProcJobKeepingTime = Float.valueOf(Float
						.parseFloat(prop
								.getProperty("ProcJob.Keeping.Time"))
						* MILLI_SECOND_OF_HOUR).longValue();

				// <LI>計算した値が6分未満の場合は6分（mSec） = （6 * 60 * 1000）
				if (mProcJobKeepingTime < sProcJobKeepingTimeMin) {
					mProcJobKeepingTime = sProcJobKeepingTimeMin;
				}

			} catch (Exception e) {
				mProcJobKeepingTime = 72 * MILLI_SECOND_OF_HOUR;
			}
			// Capacity.Work.Space
			try {
				// Negative values fall back to 2048, while 0 is kept.
				mWorkSpace = Long.parseLong(prop.getProperty("Capacity.Work.Space"));
				if (mWorkSpace < 0) {
					// 負の値の場合は初期値を使う（0は受け入れる）
					mWorkSpace = 2048;
				}
			} catch (Exception e) {
				// 設定値がなかった場合、初期値を使う
				mWorkSpace = 2048;
			}
			try {
				// getProperty with a default returns that default when the key is absent, so a
				// missing key gives PageAndSurface_Forced.
				mHFProcessingOrderMode = prop.getProperty(
						"Processing.Order.Key.HF", PROCESSING_ORDER_MODE_PAGE_AND_SURFACE);
			} catch (Exception e) {
				mHFProcessingOrderMode = PROCESSING_ORDER_MODE_PAGE_AND_SURFACE;
			}
			try {
				// A missing key gives Page_Unforced by the same default mechanism.
				mJCProcessingOrderMode = prop.getProperty(
						"Processing.Order.Key.JC", PROCESSING_ORDER_MODE_PAGE);
			} catch (Exception e) {
				mJCProcessingOrderMode = PROCESSING_ORDER_MODE_PAGE;
			}

			/*
			 * ***********************************************************
			 *
			 * デバッグ用モード Flowcenterのデバッガーの有効化
			 *
			 **********************************************************/
			try {
				String debug = prop.getProperty("DebugMode");
				// Trimmed and compared without case, so " TRUE " enables debug mode.
				if (debug != null && debug.trim().equalsIgnoreCase("true")) {
					mDebugMode = true;
				}
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
			}

			/*
			 ***********************************************************
			 * PERCENT_J_MACRO_TYPEを取得します。
			 **********************************************************/
			try {
				String jMacroType = prop.getProperty("PERCENT_J_MACRO_TYPE");
				// An empty or missing value keeps HFName.
				if ((jMacroType != null) && !jMacroType.equals("")) {
					mJMacroType = jMacroType;
				}
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
			}

			/*
			 ***********************************************************
			 * 受付可能数
			 **********************************************************/
			try {
				String value = prop.getProperty("AcceptableJobCount");
				if (null != value) {
					// A non-numeric value throws inside the try and keeps the previous count, 0 at
					// first.
					mAcceptableJobCount = new Integer(value);
				}
			} catch (Exception e) {
				//オプション設定のため設定なし場合も考慮
			}

			try {
				String maxLogEntryString = prop.getProperty(MAX_LOG_ENTRY_SIZE);
				// A missing or empty value gives 20, "0" or "-5" gives 20, and "50" gives 50.
				// Non-numeric text such as "abc" throws and keeps the previous value.
				if ((null != maxLogEntryString)
						&& !"".equals(maxLogEntryString)) {//空文字の場合処理しない
					int maxValue = new Integer(maxLogEntryString);
					if (0 < maxValue) {//設定値が正の場合、切り替える
						mMaxLogEntrySize = maxValue;
					} else {
						mMaxLogEntrySize = DEFAULT_MAX_LOG_ENTRY_SIZE;
					}
				} else {
					mMaxLogEntrySize = DEFAULT_MAX_LOG_ENTRY_SIZE;
				}
			} catch (Exception e) {
				//オプション設定のため設定なし場合も考慮
			}

			try {
				// Falls back to 5 when the key is missing or malformed.
				mRecQuMax = Integer.parseInt(prop.getProperty("Recorder.Queueing.Max.Num"));
			} catch (Exception e) {
				mRecQuMax = 5 ;
			}

			/*
			 ***********************************************************
			 * ライセンス関連プロパティ、ライセンスチェック周期、ライセンス警告トリガ残日数
			 **********************************************************/
			try {
				// A missing or bad value keeps the previous interval (1 at first), then the check
				// below raises anything under 1.
				mLicenceCheckInterval = Integer.parseInt(prop.getProperty(
						"licence.check.interval"));
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
			}
			// Raises 0 or a negative value to 1, whether it came from the file or was already
			// stored.
			if (mLicenceCheckInterval < 1) {
				mLicenceCheckInterval = 1;
			}
			try {
				// A missing or bad value keeps the previous count (30 at first), then the check
				// below raises anything under 1.
				mLicenceNotifyRemainDays = Integer.parseInt(prop.getProperty(
						"licence.notify.remain.days"));
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
			}
			// A value such as -3 becomes 1.
			if (mLicenceNotifyRemainDays < 1) {
				mLicenceNotifyRemainDays = 1;
			}

			// IPアドレスを取得します

			mIPAddress = IPManager.getInstance().getGlobaIPAddress();

			/*
			 ***********************************************************
			 *
			 * Execute.ServerList電子ファイルのアップデート間隔(h)(h→1/60h(m))
			 *
			 **********************************************************/
			try {
				// Hours times 3,600,000 divided by 60 works as minutes: 10 gives 600,000 ms. The
				// default is 5 × 3,600,000 / 60 = 300,000.
				mExecuteServerListFileUpdatePeriod = Long.parseLong(
						prop.getProperty("Execute.ServerList.File.Update.Period"))
						* MILLI_SECOND_OF_HOUR / 60;
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
				mExecuteServerListFileUpdatePeriod = (5 * MILLI_SECOND_OF_HOUR) / 60;
			}

			// <LI>プロパティファイルを閉じる
			in.close();
			in = null;


			// RIPデータフォルダを削除するかどうかのフラグ
			try {
				// The stream is already closed, but prop was fully loaded, so lookups still work.
				// Like DebugMode, this only ever sets the flag to true.
				String isDeleteRipDataFolder = prop.getProperty("IsDeleteRipDataFolder");
				if (isDeleteRipDataFolder != null
						&& isDeleteRipDataFolder.trim().equalsIgnoreCase("true")) {
					mIsDeleteRipDataFolder = true;
				}
			} catch (Exception e) {
				// オプション設定のため例外スロー無し
			}

		} finally {
			// Runs the close only when an exception left the stream open.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
				in = null;
			}
		}

		// Reached only when the first block succeeds. A missing clientversion.properties then
		// throws from initialize with all earlier fields set, and setVersion is skipped.
		try {
			// クライアントバージョン情報を読み込む
			Properties prop2 = new Properties();
			in = new FileInputStream(getClientVersionPropertiesFile());
			prop2.load(in);

			// Null when the key is absent.
			mProtocolVersion = prop2.getProperty("protocol.version");

			in.close();
			in = null;
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
				}
				in = null;
			}
		}

		// Runs last, because it needs mSystemDir to locate the version XML.
		setVersion();
	}

	/**
	 * プロパティよりオプション系各種情報を読み込みます。
	 */
	public static void initializeOption(){
		// Uses SystemMainConfig for the config path; getSystemDir below needs initialize to have
		// run first.
		mJobMngConfig = JobMngConfig.newInstance(new File(SystemMainConfig.getJobMngConfigPath()));

		// マルチパーパス情報設定処理を読み込みます
		mFcEventSetupConig = new FcEventSetupConfig();
		// システムディレクトリを基に初期化します。
		File systemDir = new File(FlcConfigMap.getSystemDir());
		// Initialised from the system directory, so canRegisterCTSConListener and
		// getFcEventSetupConig depend on this call.
		mFcEventSetupConig.initialize(systemDir);
	}


	/**
	 * ワークフォルダ中を作成します。 <br>
	 */
	public static void initializedWorkFolder() {
	// mkdirs also creates missing parents, and its return values are ignored. Any exception is
	// printed to standard error and not rethrown. With a null mWorkDir the folders land under the
	// working directory.
	try {
	//doucpool フォルダ作り
	    new File(mWorkDir, DIR_CONTENTS_ROOT).mkdirs();
	//procjob フォルダ作り
	    new File(mWorkDir, DIR_PROCJOB_ROOT).mkdirs();
	//output フォルダ作り
	    new File(mWorkDir, DIR_OUTPUT).mkdirs();
	//hotfolder フォルダ作り
	    new File(mWorkDir, DIR_HOTFOLDER).mkdirs();
	//ContentsPorterテンプラリフォルダ 作り
	    new File(mWorkDir, DIR_TEMP_CONTENTSPORTER).mkdirs();
	//CustomDevice テンプラリフォルダ 作り
	    new File(mWorkDir, DIR_TEMP_DEVICE).mkdirs();
	//イベントログフォルダ 作り
	    new File(mWorkDir, DIR_EVENT_LOG).mkdirs();

	//templates フォルダ 作り
	    new File(mWorkDir, DIR_TEMPLATES).mkdirs();

	} catch (Exception e) {
		e.printStackTrace();
	}
    }

	/**
	 * サーバー起動情報をログに出力します。<br>
	 */
	public static void logoutSystemStartupInformation() {

		// Each entry goes out at notice level. Calling this after initialize ensures the logged
		// fields are filled rather than null or zero.
		LoggerHolder.getLogger().notice(
				new LogMessage("----------------------   These are server "
						+ "information to start up.   ------------------"
						+ "------------", " ", " "));
		LoggerHolder.getLogger().notice(new LogMessage("Version         : "
				+ mVersion, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("HostName        : "
				+ mHostName, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("IPAddress       : "
				+ mIPAddress, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("SystemDir       : "
				+ mSystemDir, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("LegacySysDir    : "
				+ mTFSystemPath, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("WorkDir         : "
				+ mWorkDir, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("LogLevel        : "
				+ mLogLevel, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("MaxLogFileSize  : "
				+ mMaxLogFileSize, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("MaxLogFileNum   : "
				+ mMaxLogFileNumber, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage(
				"MaxConnectionLogFileSize : " + mMaxConnectionLogFileSize,
				"initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(
				new LogMessage("MaxConectionLogFileNum   : "
						+ mMaxConnectionLogFileNumber, "initialize()",
						"FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("DisposeTime     : "
				+ mDisposeTime, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("FlcCtlDiskLimit : "
				+ mTaskDiskSpaceError, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("DeviceDiskLimit : "
				+ mDeviceDiskSpaceError, "initialize()", "FlcConfigMap"));

		LoggerHolder.getLogger().notice(new LogMessage("Processing.Order.Key.HF : "
				+ mHFProcessingOrderMode, "initialize()", "FlcConfigMap"));

		LoggerHolder.getLogger().notice(new LogMessage("Processing.Order.Key.JC : "
				+ mJCProcessingOrderMode, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("mProcJobKeepingTime(mSec) : "
				+ mProcJobKeepingTime, "initialize()", "FlcConfigMap"));
		LoggerHolder.getLogger().notice(new LogMessage("mProcessPeriod(mSec) : "
				+ mProcessPeriod, "initialize()", "FlcConfigMap"));
		// The trailing newlines set the startup block apart from later log entries.
		LoggerHolder.getLogger().notice(
				new LogMessage(
						"-----------------------------------------------"
								+ "----------------------------------------------"
								+ "\n\n\n\n\n", " ", " "));
	}

	/**
	 * HFモジュールのスプールIF関連のエントリーポイントの参照先を取得します。<br>
	 *
	 * @return String ページ単位/面単位
	 */
	public static String getHFProcessingOrderMode() {
		return mHFProcessingOrderMode;
	}

	/**
	 * JCモジュールのスプールIF関連のエントリーポイントの参照先を取得します。<br>
	 *
	 * @return String ページ単位/面単位
	 */
	public static String getJCProcessingOrderMode() {
		return mJCProcessingOrderMode;
	}

	/**
	 * プロトコルバージョンを取得します。
	 * @return プロトコルバージョン
	 */
	public static String getProtocolVersion() {
		return mProtocolVersion;
	}

	/**
	 * バージョンを取得します。
	 * @return バージョン
	 */
	public static String getVersion() {
		return mVersion;
	}

	/**
	 * バージョンをセットします。<br>
	 */
	private static void setVersion() {

		// The version XML is read from config/sysinfo under the system directory.
		VersionInfoReader versionInfoReader = new VersionInfoReader(
				new File(mSystemDir, PATH_VERSION_INFO).getPath());
		// 一時変数
		StringBuffer workBuff = null;

		// Only error code 0 assigns mVersion; any other code leaves the earlier value, null on a
		// first run.
		if (0 == versionInfoReader.getErrorCode()) {
			// 一時変数に対応する場所を保持
			workBuff = new StringBuffer();
			// バージョンの格納領域を定義
			StringBuffer vsBuff = new StringBuffer();

			// ベースバージョン
			versionInfoReader.getLatestBaseVersion(workBuff);
			// The same workBuff is passed to each reader call and appended after each. The result
			// is base, patch and test joined by dots, with contents depending on what the reader
			// leaves in the buffer.
			vsBuff.append(workBuff);
			vsBuff.append(".");

			versionInfoReader.getLatestPatchVersion(workBuff);
			vsBuff.append(workBuff);
			vsBuff.append(".");

			versionInfoReader.getLatestTestVersion(workBuff);
			vsBuff.append(workBuff);
			mVersion = vsBuff.toString();
		}
	}

	/**
	 * システム情報格納ディレクトリのパスを返します。
	 * @return システム情報格納ディレクトリのパス
	 */
	public static String getSysInfoRoot() {
		return DIR_SYSINFO_ROOT;
	}

	/**
	 * PERCENT_J_MACRO_TYPを取得します。<br>
	 * @return PERCENT_J_MACRO_TYPE
	 */
	public static String getJMacroType() {
		return mJMacroType;
	}

	/**
	 * マルチパーパス情報設定処理でライン固有情報が取得できるか
	 *
	 * @return 設定値
	 */
	public static boolean canRegisterCTSConListener() {
		// Requires initializeOption to have created mFcEventSetupConig.
		return mFcEventSetupConig.canRegisterListener();
	}

	/**
	 * マルチパーパス情報設定 設定オブジェクト取得<br>
	 *
	 * @return 設定オブジェクト
	 */
	public static SetupConfig getFcEventSetupConig() {
		return mFcEventSetupConig;
	}

	/**
	 * 受付可能数
	 *
	 * @return 保持可能な最大jobの数
	 */
	public static int getAcceptableJobCount() {
		return mAcceptableJobCount;
	}

	/**
	 * システムのインストール先 \sys を返します。
	 * @return システムのインストール先 \sys
	 */
	public static final String getSystemSysDir() {
		// sys under the system directory; getPodColorDir builds on it.
		return connectPath(mSystemDir, DIR_SYS);
	}

	public static final String getTicketjdfWorkFolder() {
		return connectPath(mWorkDir, DIR_TICKET_JDF_WORK_DIR);
	}
	/**
	 * Cleanup config pathを取得する。<br>
	 * @return Cleanup config pathをを取得する。
	 */
	public static final String getCleanupConfigPath() {
		return connectPath(mSystemDir, DIR_CLEANUP_CONFIG);
	}

	/**
	 * ワークディレクトリ下のログ格納ディレクトリを取得します。
	 * @return ログ格納ディレクトリ
	 */
	public static File getWorkLogDir() {
		// log under the work directory; getDisposeRoot places processjob inside it.
		return new File(mWorkDir, DIR_WORK_LOG);
	}

	/**
	 * 最大ログエントリサイズを取得します。
	 *
	 * @return 最大ログエントリサイズ
	 */
	public static int getMaxLogEntrySize() {
		return mMaxLogEntrySize;
	}

	/**
	 * Lb用ファイルのエクスポート先を提供します。
	 * @return Lb用ファイルのエクスポート先
	 */
	public static String getLBExportPath() {
		return connectPath(mWorkDir, DIR_LB_EXPORT);
	}

	/**
	 * Lb用ファイルのエクスポート先のUNC形式を提供します。
	 *
	 * @return Lb用ファイルのエクスポート先のUNC
	 */
	public static String getUncLBExportPath() {
		// Builds two backslashes, the IP address and a single backslash, then "/LBExport" as it
		// stands, so a backslash and a forward slash sit together before the folder name.
		StringBuilder result = new StringBuilder();
		result.append("\\\\");
		result.append(mIPAddress);
		result.append("\\");
		result.append(DIR_LB_EXPORT);
		return result.toString();
	}

	/**
	 * Lb用ファイルのエクスポート先にURLのエラーを回避 する フラグ フアイルパスを提供します。
	 * @return Lb用ファイルのエクスポート先のを回避 URLServer
	 */
	public static File getAvoidLBURLErrPath() {
		// The flag sits in the parent directory of the job management config path; a path with no
		// parent gives a file relative to the working directory.
		String value = new File(SystemMainConfig.getJobMngConfigPath()).getParent();
		return new File(value, DIR_AVOID_LBURL_ERR);
	}

	/**
	 * Podカラーフォルダを取得します。
	 * @return podカラーフォルダ
	 */
	public static File getPodColorDir() {
		// File joins both parts, giving <system>/sys/system/podcolor.
		return new File(getSystemSysDir(), DIR_POD_COLOR);
	}

	/**
	 *  スプールI/F用 受信ポート番号のを取得します。
	 * @return ポート番号増文字列
	 */
	public static String getEQPortNo() {
		// EQ_PORT_NO kept as a string, null when absent and never parsed here.
		return mPortNo ;
	}

	/**
	 * SX用のチャート印刷パスを提供します。<br>
	 *
	 * @return SX用のチャート印刷パス (\\IPアドレス\General\TestPrint)
	 */
	public static String getSXChartPrintDirPath() {
		// Builds two backslashes, the IP address and one backslash, then General\TestPrint.
		StringBuilder result = new StringBuilder();
		result.append("\\\\");
		result.append(mIPAddress);
		result.append("\\");
		result.append(DIR_SX_CHART_PRINT_DIR);
		return result.toString();
	}

	/**
	 * SXのパッチ印刷フォルダ<br>
	 *
	 * @return \\IPアドレス\General\output\PatchPrint
	 */
	public static String getSXPatchPrintDirPath() {
		// Same UNC form as the chart print path, ending in General\output\PatchPrint.
		StringBuilder result = new StringBuilder();
		result.append("\\\\");
		result.append(mIPAddress);
		result.append("\\");
		result.append(DIR_SX_PATCH_PRINT_DIR);
		return result.toString();
	}
	
	/** 
	 * JobTicketサーバーのJMF送信者を特定できる名前取得します。<br>
	 * @return to the JMF sender parameter
	 */
	public static String getServerJMFSenderName() {
		// Fixed sender name "AutoPilot", independent of the properties file.
		return SERVER_JMF_SENDER_NAME;
	}
	
	/**
	 * ライセンスチェック周期を取得します。<br>
	 *
	 * @return ライセンスチェック周期
	 */
	public static int getLicenceCheckInterval() {
		// At least 1 once initialize has run; the field starts at 1.
		return mLicenceCheckInterval;
	}

	/**
	 * ライセンス警告トリガ残日数を取得します。<br>
	 *
	 * @return ライセンス警告トリガ残日数
	 */
	public static int getLicenceNotifyRemainDays() {
		// At least 1 once initialize has run; 30 unless the key parses.
		return mLicenceNotifyRemainDays;
	}
	
	/**
	 * FlowCenterのタスク実行上限数を返します。
	 * @return 上限数
	 */
	public static int getMaxTaskUpperLimit(){
		// 0 before initialize, and 100 when MAX_TASK_UPPER_LIMIT is missing or malformed.
		return mMaxTaskUpperLimit;
	}
	
	/**
	 * RIPデータフォルダを削除するかどうかのフラグを取得するメソッドです。
	 * 
	 * @return 設定値
	 */
	public static boolean getIsDeleteRipDataFolder() {
		// True only when IsDeleteRipDataFolder is "true", trimmed and in any case.
		return mIsDeleteRipDataFolder;
	}
	
}

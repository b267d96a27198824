/*
 * Supplies the program's built-in settings as a java.util.Properties table of strings: resource
 * and cache paths, server lookup keys, hot-folder and property-file key names, process types and a
 * default ticket file for each process. getDefaultProperties builds a brand-new table on every
 * call, so a caller may change its copy without touching anyone else's. The constructor keeps one
 * such copy in props_, which the package-level getDefault reads. Many entries point at other
 * entries: the indexed NNPRO keys name process keys, some network keys name the key that holds the
 * value, and the ticket keys are built from the process type strings.
 */
package jp.co.pelvalix.egleg.core;

import java.io.File;
import java.util.Properties;

/**
 * デフォルトのプロパティを提供します.
 *
 */
public class EccDefaults{



	/*=========================================================
	 * JDFサーバ
	 *========================================================*/
	/** JDFサーバホスト名のキー (一次検索用)*/
	public static final  String PROP_KEY_JDFHOST = "JDFHost";
	/** JDFサーバポート番号のキー (一次検索用)*/
	public static final  String PROP_KEY_JDFPORT = "JDFPort";
	/** JDFサービスパス名のキー (一次検索用)*/
	public static final  String PROP_KEY_JDFDIR = "JDFDIR";

	/*=========================================================
	 * JMFサーバ
	 *========================================================*/
	/** JMFサーバホスト名のキー (一次検索用)*/
	public static final  String PROP_KEY_JMFHOST = "JMFHost";
	/** JMFサーバポート番号のキー (一次検索用)*/
	public static final  String PROP_KEY_JMFPORT = "JMFPort";
	/** JMFサービスパス名のキー (一次検索用) */
	public static final  String PROP_KEY_JMFDIR = "JMFDIR";

	/**
	 * Keys for the event count and maximum stored near the end of getDefaultProperties; the public
	 * constants let callers look them up without repeating the strings.
	 */
	public static final String	PROP_KEY_EVENT_SIZE = "EventSize";
	public static final String	PROP_KEY_EVENT_MAX = "EventMax";

	/** システムのプロパティ */
	private Properties props_ = null;


	/**
	 * コンストラクタ
	 */
	public EccDefaults() {
		// init runs here, so props_ is filled before getDefault can be called on any instance.
		init();
	}
	/**
	 * 初期化
	 */
	private void init(){
		// props_ gets its own table, separate from any later getDefaultProperties result, so a
		// caller editing that result leaves getDefault answers unchanged.
		props_ = getDefaultProperties();
	}



	/**
	 * 内部のプロパティから値を取得する
	 *
	 * @param key
	 * @return
	 */
	String getDefault(String key){
		// Returns null for a key not set below; every value put here is a String, so getProperty
		// returns each one as stored (for example "EventSize" gives "30").
		return props_.getProperty(key);
	}

	/**
	 * デフォルトのプロパティを取得します.
	 *
	 * @return デフォルトのプロパティ
	 */
	public Properties getDefaultProperties(){

		// A new table on each call; nothing is cached, so the caller owns what is returned.
		Properties properties = new Properties();

		properties.put("SIGNATURE", "/signature/");
		properties.put("PARTS_SIG", "parts/templates/signature/");
		properties.put("PARTS_IMP", "parts/templates/imposition/");
		properties.put("IMPOSITION_URL", "./parts/template/imposition/");
		properties.put("LAYOUT_JDF", "/layout.jdf");

		/** 禁則文字の処理に必要なリソースファイルの読み込みに利用 */
		properties.put("PROHIBITED_RES_PATH", "./system/resource/common/prohibitedcharacter.res");

		/** キャッシュを作るディレクトリ */
		properties.put("CACHE_DIRECTORY", "./work/cache/");
		// Each parts category below has three entries sharing a prefix: _URL, _NAME for the list
		// file, and _CACHEDIR; for ICC these are parts/system/color, ICCList.xml and
		// ./work/cache/parts/system/color/.
		properties.put("ICC_URL", "parts/system/color");

		properties.put("DEVICELINKPROFILE_URL", "parts/system/dlcolor");
		properties.put("DOTGAIN_URL", "parts/system/dotgain");
		properties.put("CHARACTERIZATION_URL", "parts/system/clz");
		// SPM and RECORDER share the same URL and, at SPM_CACHEDIR and RECORDER_CACHEDIR, the same
		// cache directory; only their list file names differ.
		properties.put("SPM_URL", "parts/system/recorder");
		properties.put("RECORDER_URL", "parts/system/recorder");
		properties.put("ICON_URL", "parts/system/recorder/icon");
		properties.put("ICC_NAME", "ICCList.xml");
		properties.put("DEVICELINKPROFILE_NAME", "DlcolorList.xml");
		properties.put("DOTGAIN_NAME", "DotgainList.xml");
		properties.put("CHARACTERIZATION_NAME", "ClzList.xml");
		properties.put("SPM_NAME", "SpmList.xml");
		properties.put("RECORDER_NAME", "RecorderAllList.xml");
		properties.put("ICC_CACHEDIR", "./work/cache/parts/system/color/");
		properties.put("DEVICELINKPROFILE_CACHEDIR", "./work/cache/parts/dlcolor/");
		properties.put("DOTGAIN_CACHEDIR", "./work/cache/parts/dotgain/");
		properties.put("CHARACTERIZATION_CACHEDIR", "./work/cache/parts/clz/");
		properties.put("SPM_CACHEDIR", "./work/cache/recinfo/");
		properties.put("RECORDER_CACHEDIR", "./work/cache/recinfo/");

		properties.put("JSGJDF_INI", "./jsgjdf.ini");

		/* フォルダ構造関係 --------------------------------------------> */
		properties.put("ROOT_FOLDER_SIGNATURE", "parts/templates/signature");
		// Names used inside the signature folder tree: a file name, subfolder names and file
		// suffixes, each stored without any leading path.
		properties.put("SIGNATURE_FILE", "signature.jdf");
		properties.put("MARKDATA_FOLDER", "mark");
		properties.put("LAYOUTPARTS_FOLDER", "1");
		properties.put("THUMBNAIL_FOLDER", "thumbnail");
		properties.put("INFOMATION_SUFFIX", ".JIN");
		properties.put("TOMBO_SUFFIX", ".RGM");
		properties.put("SMD_SUFFIX", ".SMD");
		properties.put("ACCESSORIES_SUFFIX", ".eps");
		/* <------------------------ フォルダ構造関係 */


		properties.put("COLOR_TABLE", "./system/resource/default/DefaultColorTable.jdf");

		/** JDFサーバ情報の一次検索時用プロパティ */
		properties.put("JDFHost", "172.30.31.68");
		properties.put("JDFDIR", "");

		/** JMFサーバ情報の一次検索時用プロパティ */
		properties.put("JMFHost", "172.30.31.68");
		properties.put("JMFDIR", "jmf");

		// Port numbers under the key names InPort and OutPort; SERVER_PORT_IN and SERVER_PORT_OUT
		// below hold these key names, not the numbers.
		properties.put("InPort", "2000");
		properties.put("OutPort", "50067");

		/** 開発用共通定義 */

		/** 共通 ********************************************************/
		properties.put("HTTP_SCHEME", "http://");
		properties.put("PATH_SEPARATOR", "/");

		/** ネットワーク処理に必要なデータ **************************************/

		/** ネットワーク設定ファイル */
		properties.put("ROOT_FOLDER", "hf");
		properties.put("PROGRESS_FOLDER", "progress");
		properties.put("NET_PROPERTIES", "EglNetwork.properties");
		// Indirect entries: the value is another key, so
		// getProperty(getProperty("SERVER_PORT_IN")) gives "2000", and the same two-step lookup
		// through TIME_TO_LIVE gives "4000".
		properties.put("SERVER_PORT_IN", "InPort");
		properties.put("SERVER_PORT_OUT", "OutPort");
		properties.put("SERVER_BROADCAST_ADR", "BroadcastAddresss");
		properties.put("TIME_TO_LIVE", "TTL");

		/** プロパティファイル ***************************************************/

		/** ホットフォルダ情報格納用プロパティファイル */
		properties.put("PROPERTY_FILE", ".property");

		/** ホットフォルダのデフォルトチケットファイル */
		properties.put("DEF_TICKET_FILE", ".template");

		properties.put("TICKET_FILE", ".template");

		/** プロパティファイル設定用キー */
		/** ホットフォルダの表示名設定用キー */
		properties.put("NAME", "Displayname");

		/** Hotfolder の種類 (type) と 状態 (Aactivation) の設定用 キー*/
		properties.put("TYPE", "type");
		// NAME, TYPE and ACTIVATION hold key names for the hot folder property file; the
		// PROPERTIES_ block further down repeats the same strings (Displayname, type, Activation)
		// under other keys.
		properties.put("ACTIVATION", "Activation");

		properties.put("BroadcastAdr", "203.0.113.255");
		properties.put("TTL", "4000");

		/** ホットフォルダ / ハイパーホットフォルダ / ジョブフォルダ*/
		/**
		 * 					0 - (ユーザ) Hotfolder
		 * 					1 - (ユーザ) Collection
		 * 					2 - (ユーザ) Container Hotfolder
		 */
		properties.put("TYPE_HF", "HotFolder");
		// The values stored are the words HotFolder, Container and Collection, not the numbers 0
		// to 2 listed in the comment above.
		properties.put("TYPE_HC", "Container");
		properties.put("TYPE_FOLDER", "Collection");

		/** ホットフォルダの状態 */
		properties.put("CACHE", "false");

		/** ハイパーホットフォルダ内のエントリーに対するフラグ */
		/**
		 * 					0 - エントリー
		 */
		properties.put("HC_ENTRY", "Etry");
		/** ハイパーホットフォルダ全体の表示状態 */
		/**
		 *					0 - 発行されているエントリーのみ (初期値)
		 * 					1 - １度も表示されたことがないエントリーも含む
		 */
		properties.put("HC_ISSUE", "Issue");
		// HC_ISSUE and HC_UNISSUE store the words Issue and Unissue for the two display states.
		properties.put("HC_UNISSUE", "Unissue");


		/** ホットフォルダ処理・・・　対応TicketProcess */
		properties.put("JDF_INPUT", "scr:TrpInterpreting");
		// Process type strings, most with the scr: prefix; the NNPRO list below refers to these
		// entries by key, and their upper-cased forms start the keys of the default ticket
		// entries.
		properties.put("JDF_TRP", "scr:TrpTrapping");
		properties.put("JDF_TIFF", "scr:RipFileOutput");
		properties.put("JDF_DOT", "scr:DotTiffOutput");
		properties.put("JDF_CIP3", "scr:Cip3Output");
		properties.put("JDF_CON", "Approval");
		properties.put("JDF_EMAIL", "Delivery");
		properties.put("JDF_REMOVE", "scr:JobRemove");
		properties.put("JDF_ARCHIVE", "scr:JobArchive");
		properties.put("JDF_COPY", "scr:JobExporting");



		/* Metastage用 --------------------------------------------> */
		properties.put("JDF_IMPOSI", "Imposition");				// 自動面付
		properties.put("JDF_LAYCRE", "scr:LayoutCreation");		// 手動面付
		properties.put("JDF_RECORD", "scr:DotTiffRecording");		// 露光
		properties.put("JDF_PORTABLEJOB", "scr:PortableJobOutput");
		properties.put("JDF_POLISHEDINPUT", "scr:PolishedInput");
		/*									<-------------- Metastage用 */

		properties.put("JDF_TP344", "scr:TP344");
		properties.put("JDF_OUTLINEPDF", "scr:FileOutput");

		// NUMBER_PRO is the count of the indexed entries 0PRO to 16PRO, which is 17; keep it equal
		// to the number of NNPRO keys. Each NNPRO value is itself a key, so "3PRO" gives
		// "JDF_DOT", which gives "scr:DotTiffOutput".
		properties.put("NUMBER_PRO", "17");
		properties.put("0PRO", "JDF_INPUT");
		properties.put("1PRO", "JDF_TRP");
		properties.put("2PRO", "JDF_TIFF");
		properties.put("3PRO", "JDF_DOT");
		properties.put("4PRO", "JDF_CIP3");
		properties.put("5PRO", "JDF_CON");
		properties.put("6PRO", "JDF_EMAIL");
		properties.put("7PRO", "JDF_REMOVE");
		properties.put("8PRO", "JDF_ARCHIVE");
		properties.put("9PRO", "JDF_COPY");

		/* Metastage用 --------------------------------------------> */
		properties.put("10PRO", "JDF_IMPOSI");
		properties.put("11PRO", "JDF_LAYCRE");
		properties.put("12PRO", "JDF_RECORD");
		properties.put("13PRO", "JDF_PORTABLEJOB");
		/*									<-------------- Metastage用 */

		properties.put("14PRO", "JDF_POLISHEDINPUT");

		properties.put("15PRO", "JDF_TP344");
		properties.put("16PRO", "JDF_OUTLINEPDF");

		// Built-in default ticket per process: the key is the upper-cased process type, an
		// underscore and a subtype part or the word null, so scr:DotTiffOutput leads to
		// SCR:DOTTIFFOUTPUT_null and DefaultDottiff.jdf.
		properties.put("SCR:TRPINTERPRETING_null", "./system/resource/default/DefaultInput.jdf");
		properties.put("SCR:TRPTRAPPING_null", "./system/resource/default/DefaultTrap.jdf");
		properties.put("SCR:RIPFILEOUTPUT_null", "./system/resource/default/DefaultTiff.jdf");
		properties.put("SCR:DOTTIFFOUTPUT_null", "./system/resource/default/DefaultDottiff.jdf");
		properties.put("SCR:CIP3OUTPUT_null", "./system/resource/default/DefaultCip3.jdf");
		// Approval and Delivery have no scr: prefix and use a "<scr:SubType>... Action" part in
		// place of null.
		properties.put("APPROVAL_<scr:SubType>Approval Action", "./system/resource/default/DefaultConfirm.jdf");
		properties.put("DELIVERY_<scr:SubType>Delivery Action", "./system/resource/default/DefaultEmail.jdf");

		properties.put("SCR:JOBREMOVE_null", "./system/resource/default/DefaultJobRemove.jdf");
		properties.put("SCR:JOBARCHIVE_null", "./system/resource/default/DefaultJobArchive.jdf");
		properties.put("SCR:JOBEXPORTING_null", "./system/resource/default/DefaultJobCopy.jdf");

		/* Metastage用 --------------------------------------------> */
		properties.put("IMPOSITION_null", "./system/resource/default/DefaultImposition.jdf");				// 自動面付
		properties.put("SCR:LAYOUTCREATION_null", "./system/resource/default/DefaultLayoutImposition.jdf");	// 手動面付
		// One process type can have several entries that differ only after the underscore, as here
		// and for DOTTIFFOUTPUT and RIPFILEOUTPUT below.
		properties.put("SCR:LAYOUTCREATION_<scr:SubType>scr:FitContentPage", "./system/resource/default/DefaultLayoutCreation.jdf");
		properties.put("SCR:DOTTIFFRECORDING_null", "./system/resource/default/DefaultDotTiffRecording.jdf");		// 露光
		properties.put("SCR:DOTTIFFOUTPUT_<scr:SubType>scr:RipforRecorder", "./system/resource/default/DefaultRipForRecorder.jdf");
		properties.put("SCR:RIPFILEOUTPUT_scr:PageRIP", "./system/resource/default/DefaultPageRip.jdf");
		properties.put("SCR:PORTABLEJOBOUTPUT_null", "./system/resource/default/DefaultPortableJob.jdf");
		/*									<-------------- Metastage用 */

		properties.put("SCR:POLISHEDINPUT_null", "./system/resource/default/DefaultPolishedInput.jdf");
		properties.put("SCR:TP344_null", "./system/resource/default/DefaultTP344.jdf");
		properties.put("SCR:FILEOUTPUT_scr:OutlinePDF", "./system/resource/default/DefaultOutlinePDF.jdf");

		// User copies: each built-in ticket key above has one counterpart here with a USER:
		// prefix, pointing into ./work instead of ./system/resource/default.
		properties.put("USER:SCR:TRPINTERPRETING_null", "./work/UserDefaultInput.jdf");
		properties.put("USER:SCR:TRPTRAPPING_null", "./work/UserDefaultTrap.jdf");
		properties.put("USER:SCR:RIPFILEOUTPUT_null", "./work/UserDefaultTiff.jdf");
		properties.put("USER:SCR:DOTTIFFOUTPUT_null", "./work/UserDefaultDottiff.jdf");
		properties.put("USER:SCR:CIP3OUTPUT_null", "./work/UserDefaultCip3.jdf");
		properties.put("USER:APPROVAL_<scr:SubType>Approval Action", "./work/UserDefaultConfirm.jdf");
		properties.put("USER:DELIVERY_<scr:SubType>Delivery Action", "./work/UserDefaultEmail.jdf");

		properties.put("USER:SCR:JOBREMOVE_null", "./work/UserDefaultJobRemove.jdf");
		properties.put("USER:SCR:JOBARCHIVE_null", "./work/UserDefaultJobArchive.jdf");
		properties.put("USER:SCR:JOBEXPORTING_null", "./work/UserDefaultJobCopy.jdf");

		/* Metastage用 --------------------------------------------> */
		properties.put("USER:IMPOSITION_null", "./work/UserDefaultImposition.jdf");	// 自動面付
		properties.put("USER:SCR:LAYOUTCREATION_null", "./work/UserDefaultLayoutImposition.jdf");	// 手動面付
		properties.put("USER:SCR:LAYOUTCREATION_<scr:SubType>scr:FitContentPage", "./work/UserDefaultLayoutCreation.jdf");
		properties.put("USER:SCR:DOTTIFFRECORDING_null", "./work/UserDefaultDotTiffRecording.jdf");		// 露光
		properties.put("USER:SCR:DOTTIFFOUTPUT_<scr:SubType>scr:RipforRecorder", "./work/UserDefaultRipForRecorder.jdf");
		properties.put("USER:SCR:RIPFILEOUTPUT_scr:PageRIP", "./work/UserDefaultPageRip.jdf");
		properties.put("USER:SCR:PORTABLEJOBOUTPUT_null", "./work/UserDefaultPortableJob.jdf");
		/*									<-------------- Metastage用 */

		properties.put("USER:SCR:POLISHEDINPUT_null", "./work/UserDefaultPolishedInput.jdf");
		properties.put("USER:SCR:TP344_null", "./work/UserDefaultTP344.jdf");
		properties.put("USER:SCR:FILEOUTPUT_scr:OutlinePDF", "./work/UserDefaultOutlinePDF.jdf");

		/* プラグインロード用プロパティ */
		properties.put("PLUGIN_PATH", "");
		properties.put("ERROR_MESSAGE_PATH", "");
		properties.put("DEFAULT_PARAM_PATH", "");
		properties.put("DEBUG_LOG_PATH", "");
		properties.put("WORK_PATH", "");

		properties.put("RUBBER_CACHEDIR", "./work/cache/parts/templates/sig_1x1/");

		/* ホットフォルダのステータスチェックの間隔(ミリ秒) */
		properties.put("HFL_SLEEPTIME", "3000");

		/* ロックファイルの拡張子 */
		properties.put("LOCKFILE_SUFFIX", ".lock");

		/* 解析系・変換系 ****************************************************/


		/* 解析・変換系プラグインのロード */
		properties.put("INPUTPLUGIN_PATH", "./system/plugin");
		// The plugin interface name and the prefix and suffix of plugin archive names, alongside
		// the search folder in INPUTPLUGIN_PATH.
		properties.put("PLUGIN_INTERFACENAME", "TicketProcess");
		properties.put("PROCESSPLUGIN_PREFIX", "ecc");
		properties.put("PROCESSPLUGIN_SUFFIX", ".jar");

		/** ファイル操作におけるデリミタ */
		// OS依存のパス区切り文字
		properties.put("SEPARATOR_PATH", File.separator);
		// Same key and value as the entry in the common block; Properties keeps one value per key,
		// so this put replaces it with an equal string, while SEPARATOR_PATH above follows the
		// running platform.
		properties.put("PATH_SEPARATOR", "/");

		/* ホットフォルダのプロパティファイルの一時ディレクトリ */
		properties.put("HFPROP_TMPDIR", "./work/cashe/hf/");

		/* ホットフォルダで各チケットを生成するまでに使用する一時ディレクトリ */
		properties.put("HFTICKET_TMPDIR", "./work/cashe/hf/");

		/* ロックファイルを生成する一時ディレクトリ */
		properties.put("LOCKFILE_TMPDIR", "./work/cashe/hf/");

		/* ホットフォルダのデフォルトチケットディレクトリ */
		properties.put("HFDEFTICKET_DIR", "./system/resource/hf/");

		/* ハイパーホットフォルダのキャッシュディレクトリ */
		properties.put("HFHCROOT_CACHEDIR", "./work/cache/HF_HCRoot/");


		/* プロパティ情報 */
		properties.put("PROPERTIES_ACTIVATION", "Activation");
		// Key names for hot folder property entries; PROPERTIES_NAME and PROPERTIES_DISPLAYNAME
		// both give Displayname, the same string as NAME.
		properties.put("PROPERTIES_COMMENT", "Comment");
		properties.put("PROPERTIES_CONTENT", "Contents");
		properties.put("PROPERTIES_CREATED", "Created");
		properties.put("PROPERTIES_DATE", "Date");
		properties.put("PROPERTIES_DISPLAYNAME", "Displayname");
		properties.put("PROPERTIES_HC_MODE", "HcMode");
		properties.put("PROPERTIES_HOTFOLDER", "HotFolder");
		properties.put("PROPERTIES_ICONNAME", "Iconname");
		properties.put("PROPERTIES_LASTMODIFIED", "LastModified");
		properties.put("PROPERTIES_NAME", "Displayname");
		properties.put("PROPERTIES_THUMBNAILPATH", "ThumbnailPath");

		properties.put("PROPERTIES_RENEW_DATE", "ReNewDate");

		properties.put("PROPERTIES_RUNLIST", "RunList");
		properties.put("PROPERTIES_NPAGE", "NPage");
		properties.put("PROPERTIES_STATUS", "Status");
		properties.put("PROPERTIES_TYPE", "type");

		properties.put("PROPERTIES_NUMBERUP", "NumberUp");
		properties.put("PROPERTIES_SIDES", "Sides");
		properties.put("PROPERTIES_PATTERNFORMAT", "PatternFormat");
		properties.put("PROPERTIES_BINDINGDIRECTION", "BindingDirection");

		// user.name is the same string as the standard Java system property key for the current
		// user's account name.
		properties.put("PROPERTIES_USERNAME", "user.name");
		properties.put("PROPERTIES_COVERSPREADING", "CoverSpreading");

		properties.put("PROPERTIES_FILETYPE", "FileType");


		/* TRP処理関係 ****************************************************/


		properties.put("EventSize", "30");		/* イベントログ取得用のイベント数 */
		// Stored as a string like every other entry; EventSize and EventMax are the keys behind
		// PROP_KEY_EVENT_SIZE and PROP_KEY_EVENT_MAX.
		properties.put("EventMax", "-1");

		// Broadcastアドレスのオクテット
		properties.put("BROADCAST_ADR_OCTET", "1");


		return properties;
	}

}

/*
 * Builds one shared table of string settings for the client. The first call to
 * getDefaultProperties reads ./eq_client.ini, or starts from an empty table if reading fails. It
 * then writes a fixed set of built-in entries over that table and caches the result in a static
 * field, which later calls return unchanged. _putProps writes the built-in entries: most keys are
 * overwritten outright, while a small guarded group near its end, such as SOCKET_TIMEOUT,
 * MAX_RETRY and the port keys, is filled only when absent. Each instance takes the cached table in
 * its constructor, and getDefault reads single keys from it.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * EGLiBs設定ファイル保持クラス
 *
 */
public class EccDefaults {

	/**
	 * プロパティキー JDF Host
	 */
	public static final String PROP_KEY_JDFHOST = "JDFHost";
	/**
	 * プロパティキー JDF Port
	 */
	public static final String PROP_KEY_JDFPORT = "JDFPort";
	/**
	 * プロパティキー JDF出力フォルダ
	 */
	public static final String PROP_KEY_JDFDIR = "JDFDIR";

	/**
	 * プロパティキー JMF Host
	 */
	public static final String PROP_KEY_JMFHOST = "JMFHost";
	/**
	 * プロパティキー JMF Port
	 */
	public static final String PROP_KEY_JMFPORT = "JMFPort";
	/**
	 * プロパティキー JMF出力フォルダ
	 */
	public static final String PROP_KEY_JMFDIR = "JMFDIR";
	/**
	 * プロパティキー 1イベント最大データサイズ
	 */
	public static final String PROP_KEY_EVENT_SIZE = "EventSize";
	/**
	 * プロパティキー 出力イベント最大数
	 */
	public static final String PROP_KEY_EVENT_MAX = "EventMax";
	/**
	 * ブール値 真の値
	 */
	public static final String CONST_TRUE = "True";
	/**
	 * ブール値 偽の値
	 */
	public static final String CONST_FALSE = "False";

	/**
	 * デフォルト設定ファイルディレクトリ
	 */
	private static final String DEF_INI_DIRECTORY = "./";

	// デフォルト設定ファイル名
	private static final String DEF_INI_FILENAME = "eq_client.ini";

	/**
	 * Once init has run, this holds the same object as sDefaults, so every instance reads one
	 * shared table. It stays null only until the constructor finishes.
	 */
	private Properties inProp_ = null;
	/**
	 * Process-wide cache filled by the first getDefaultProperties call. While it is null, each
	 * call reads the ini file again and rebuilds the table.
	 */
	private static Properties sDefaults = null;

	/**
	 * コンストラクタ
	 */
	public EccDefaults() {
		// Loading happens here. Constructing the first instance triggers the file read, and later
		// instances reuse the cached table.
		init();
	}

	// パラメータ読込
	private void init() {
		inProp_ = getDefaultProperties();
	}

	/**
	 * デフォルト値を取得
	 *
	 * @param key
	 *            キー
	 * @return 値
	 */
	String getDefault(String key) {
		// Returns null when the key is in neither the ini file nor the built-in entries. Every
		// built-in value is put as a String, so getProperty returns it instead of treating it as
		// absent.
		return inProp_.getProperty(key);
	}

	/**
	 * 設定ファイルを取得
	 *
	 * @return Properties 設定ファイル
	 */
	public Properties getDefaultProperties() {
		// Once the cache is set, this returns at once. Changes made to the ini file after the
		// first call are not seen by the running process.
		if (sDefaults != null) {
			return sDefaults;
		}
		Properties defaults = null;
		try {
			defaults = new Properties();
			// The relative path resolves against the process's working directory, so the file is
			// found only when the program starts in the folder that holds eq_client.ini.
			String defFilePath = DEF_INI_DIRECTORY + DEF_INI_FILENAME;
			// Any failure here, whether the file is missing or cannot be parsed, goes to the
			// catch. The catch drops whatever was partly loaded and does not merge it.
			defaults.load(new FileInputStream(defFilePath));
		} catch (Exception e) {
			// The fallback table already holds the built-in entries. The second _putProps pass
			// below writes the same values again, and its guarded keys are left as they are
			// because they are already present.
			defaults = _getDefaultProperties();
		}

		// Built-in entries are written after the file contents. For unguarded keys such as
		// CACHE_DIRECTORY, the built-in value replaces the file's value, and only the
		// containsKey-guarded keys near the end keep what the file set. Keys that _putProps never
		// writes, such as JDFHost or JDFDIR, pass through exactly as read.
		sDefaults = _putProps(defaults);
		return sDefaults;
	}

	/**
	 * Builds the table used when the ini file cannot be read: an empty Properties filled only with
	 * the built-in entries.
	 */
	private Properties _getDefaultProperties() {
		Properties defaults = new Properties();
		return _putProps(defaults);
	}

	/**
	 * Changes the Properties it is given and returns that same object, not a copy. Both callers
	 * store the returned reference.
	 */
	private Properties _putProps(Properties defaults) {

		defaults.put("LOCALHOST", "localhost");
		defaults.put("CURRENT", ".");
		defaults.put("CURRENT_DIRECTORY", "./");
        defaults.put("CACHE_DIRECTORY", "./work/cache/");
        defaults.put("DUST_DIRECTORY", "./work/tmp/dust");
		// These URL entries are relative paths with no scheme and no leading slash.
		defaults.put("ICC_URL", "parts/system/color");
        defaults.put("DEVICELINKPROFILE_URL", "parts/system/dlcolor");
		defaults.put("DOTGAIN_URL", "parts/system/dotgain");
		defaults.put("CHARACTERIZATION_URL", "parts/system/clz");
        defaults.put("SPM_URL", "parts/system/recorder");
		defaults.put("RECORDER_URL", "parts/system/recorder");
		defaults.put("ICON_URL", "parts/system/recorder/icon");

		defaults.put("ACTION_URL", "parts/system/PPP/ActionFiles");
        defaults.put("PREFLIGHT_URL", "parts/system/PPP/PreflightProfiles");
        defaults.put("DLCOLOR_URL", "parts/system/PPP/dlcolor");
        defaults.put("RECIPE_URL", "parts/system/PPP/RecipeFiles");
		defaults.put("JOBOPT_URL", "parts/system/PPP/JobOptions");

		defaults.put("MULTICOLOR_URL", "parts/system/PPP/multicolorsetlist");
		defaults.put("PDFPRINT_URL", "parts/system/PPP/PDFPrintMenuFile");

        defaults.put("ACTION_NAME", "ActionList.xml");
        defaults.put("PREFLIGHT_NAME", "PreflightProfileList.xml");
        defaults.put("DLCOLOR_NAME", "DlcolorList.xml");
        defaults.put("RECIPE_NAME", "RecipeFileList.xml");
		defaults.put("MCL_RECIPE_NAME", "MclRecipeFileList.xml");
		defaults.put("CMYK_RECIPE_NAME", "CRecipeFileList.xml");
		defaults.put("MCL_CMYK_RECIPE_NAME", "MclCRecipeFileList.xml");
		defaults.put("JOBOPT_NAME", "JobOptionList.xml");
		defaults.put("MULTICOLOR_NAME", "MultiColorSetList.xml");
		defaults.put("PDFPRINT_NAME", "PrintMenu.env");

		defaults.put("LABPROOFSE_URL", "parts/system/Proof/LabProofSE/LabProofSEMenuFile");
		defaults.put("LABPROOFSE_NAME", "ProofMenu.env");

		defaults.put("ICC_NAME", "ICCList.xml");
        defaults.put("DEVICELINKPROFILE_NAME", "DlcolorList.xml");
		defaults.put("DOTGAIN_NAME", "DotgainList.xml");
		defaults.put("CHARACTERIZATION_NAME", "ClzList.xml");
        defaults.put("SPM_NAME", "SpmList.xml");
		defaults.put("RECORDER_NAME", "RecorderAllList.xml");
        defaults.put("RECINFO_NAME", "RecInfo.xml");
        defaults.put("MAGAZINE_NAME", "magazine.info");
        defaults.put("MEDIA_NAME", "media.info");
		defaults.put("ICON_NAME", "PlateSetter.gif");

        // Each cache path repeats ./work/cache/ as a literal instead of building it from
        // CACHE_DIRECTORY, so changing that entry does not move these.
        defaults.put("ICC_CACHEDIR", "./work/cache/parts/system/color/");
        defaults.put("DEVICELINKPROFILE_CACHEDIR", "./work/cache/parts/dlcolor/");
        defaults.put("DOTGAIN_CACHEDIR", "./work/cache/parts/dotgain/");
        defaults.put("CHARACTERIZATION_CACHEDIR", "./work/cache/parts/clz/");
        defaults.put("SPM_CACHEDIR", "./work/cache/recinfo/");
        defaults.put("RECORDER_CACHEDIR", "./work/cache/recinfo/");
        defaults.put("ICON_CACHEDIR", "./work/cache/recinfo/icon/");

		////////////////////////
		// パスセパレータの定義
		////////////////////////
        defaults.put("HTTP_SCHEME", "http://");
        // Always a forward slash, unlike SEPARATOR_PATH further down, which follows the running
        // platform.
        defaults.put("PATH_SEPARATOR", "/");

		////////////////////////
		// 定数フォルダの名称
		////////////////////////
        defaults.put("ROOT_FOLDER", "hf");
        defaults.put("PROGRESS_FOLDER", "progress/procjob");
        defaults.put("CONTENTS_FOLDER", "contents");
        defaults.put("PARTS_FOLDER", "parts");

        defaults.put("ROOT_FOLDER_OPI", "image");
        defaults.put("ROOT_FOLDER_OUTPUT", "output");
        defaults.put("ROOT_FOLDER_COLOR_LIST", "parts/colorlist");
        defaults.put("COLOR_LIST_NAME", "TF_ColorTable.txt");
        defaults.put("COLOR_LIST_NAME_EAGLE", "EA_ColorTable.txt");
        defaults.put("ROOT_FOLDER_IMPOSITION", "parts/templates/imposition");
        defaults.put("ROOT_FOLDER_FOLD", "parts/templates/signature");
        defaults.put("ROOT_RUBBER_FOLD", "parts/templates/sig_1x1");

        defaults.put("RECORDER_PROGRESS_FOLDER", "progress/rjs");
        defaults.put("JMF_FLC_FOLDER", "flc");
        defaults.put("JMF_FLC_DOT_TIFF_RECORDING", "DotTiffRecording");

		////////////////////////
		// 各種ファイルの名称
		////////////////////////
        defaults.put("NET_PROPERTIES", "EglNetwork.properties");
        // SERVER_PORT_IN and SERVER_PORT_OUT hold key names (InPort, OutPort), not numbers.
        // OutPort gets its own guarded default of 50067 further down, while InPort is not set in
        // this method.
        defaults.put("SERVER_PORT_IN", "InPort");
        defaults.put("SERVER_PORT_OUT", "OutPort");
        defaults.put("SERVER_BROADCAST_ADR", "BroadcastAddresss");

        // The value is the name of another key: TIME_TO_LIVE gives TTL, and the TTL entry below
        // gives 4000.
        defaults.put("TIME_TO_LIVE", "TTL");

        defaults.put("PROPERTY_FILE", ".property");
        defaults.put("DEF_TICKET_FILE", ".template");
        defaults.put("TICKET_FILE", ".template");
        defaults.put("IMPOSITION_FILE", "layout.jdf");
        defaults.put("SIGNATURE_FILE", "signature.jdf");
        defaults.put("IMPPROPERTY_FILE", ".improperty");

        ////////////////////////
        // マクロ定義名
        ////////////////////////
		defaults.put("NAME", "Displayname");

		defaults.put("TYPE", "type");

		defaults.put("ACTIVATION", "Activation");

		defaults.put("BroadcastAdr", "203.0.113.255");
		defaults.put("TTL", "4000");

		defaults.put("TYPE_HF", "HotFolder");
        defaults.put("TYPE_HC", "Container");
		defaults.put("TYPE_FOLDER", "Collection");
		defaults.put("TYPE_IMPOSITION", "Imposition");
        defaults.put("TYPE_SIGNATURE", "Signature");
        defaults.put("TYPE_RUBBER", "Rubber");

        defaults.put("FOLDER_TYPE_COLLECTION", "Collection");
        defaults.put("FOLDER_TYPE_TEMPLATE", "Template");

		defaults.put("CACHE", "false");

		defaults.put("HC_READY", "Ready");
        defaults.put("HC_ENTRY", "Etry");
        defaults.put("HC_ISSUE", "Issue");
        defaults.put("HC_UNISSUE", "Unissue");

		// The scr: values match the default-template keys further down after uppercasing. For
		// example, scr:TrpInterpreting corresponds to the key SCR:TRPINTERPRETING_null.
		defaults.put("JDF_INPUT", "scr:TrpInterpreting");
		defaults.put("JDF_TRP", "scr:TrpTrapping");
        defaults.put("JDF_TIFF", "scr:RipFileOutput");
		defaults.put("JDF_DOT", "scr:DotTiffOutput");
		defaults.put("JDF_CIP3", "scr:Cip3Output");
        defaults.put("JDF_CON", "Approval");
		defaults.put("JDF_EMAIL", "Delivery");
		defaults.put("JDF_REMOVE", "scr:JobRemove");
		defaults.put("JDF_ARCHIVE", "scr:JobArchive");
		defaults.put("JDF_COPY", "scr:JobExporting");
		defaults.put("JDF_IMPOSI", "Imposition");
		defaults.put("JDF_LAYCRE", "scr:LayoutCreation");
		defaults.put("JDF_RECORD", "scr:DotTiffRecording");
		defaults.put("JDF_PORTABLEJOB", "scr:PortableJobOutput");
		defaults.put("JDF_POLISHEDINPUT", "scr:PolishedInput");
		defaults.put("JDF_TP344", "scr:TP344");
		defaults.put("JDF_OUTLINEPDF", "scr:FileOutput");

		// ini file for JSG to JDF
		defaults.put("JSGJDF_INI", "./jsgjdf.ini");

        defaults.put("ROOT_FOLDER_SIGNATURE", "parts/templates/signature");
        // Repeats the earlier SIGNATURE_FILE entry with the same value. put replaces it, so the
        // table still holds one entry.
        defaults.put("SIGNATURE_FILE", "signature.jdf");
        defaults.put("SIGNATURE_FOLDER", "signature");

		defaults.put("MARKDATA_FOLDER", "mark");
		defaults.put("LAYOUTPARTS_FOLDER", "001");
		defaults.put("JUDGEMENT_CHARACTER", "-");
		defaults.put("THUMBNAIL_FOLDER", "thumbnail");

		defaults.put("JSG_SUFFIX", ".jsg");
		defaults.put("INFOMATION_SUFFIX", ".JIN");
		defaults.put("TOMBO_SUFFIX", ".RGM");
		defaults.put("SMD_SUFFIX", ".SMD");
        defaults.put("ACCESSORIES_SUFFIX", ".eps");
		// Second put of JSG_SUFFIX with the same value, which leaves a single entry.
		defaults.put("JSG_SUFFIX", ".jsg");

		defaults.put("DEF_THUMBNAILPATH", "./defaultThumbnail");
		defaults.put("DEF_COMMENT", "defaultComment");

		// 以下、process job plugin用ini。
		// 新規項目追加時は必ずこのコメントの上に挿入すること
		defaults.put("NUMBER_PRO", "17");
		// Entries 0PRO through 16PRO are the 17 counted by NUMBER_PRO. Each value is itself a key:
		// 0PRO gives JDF_INPUT, which gives scr:TrpInterpreting. Adding an entry here means a new
		// nPRO key, its JDF_ key and a raised NUMBER_PRO.
		defaults.put("0PRO", "JDF_INPUT");
		defaults.put("1PRO", "JDF_TRP");
		defaults.put("2PRO", "JDF_TIFF");
		defaults.put("3PRO", "JDF_DOT");
		defaults.put("4PRO", "JDF_CIP3");
		defaults.put("5PRO", "JDF_CON");
		defaults.put("6PRO", "JDF_EMAIL");
		defaults.put("7PRO", "JDF_REMOVE");
		defaults.put("8PRO", "JDF_ARCHIVE");
		defaults.put("9PRO", "JDF_COPY");
		defaults.put("10PRO", "JDF_IMPOSI");
		defaults.put("11PRO", "JDF_LAYCRE");
		defaults.put("12PRO", "JDF_RECORD");
		defaults.put("13PRO", "JDF_PORTABLEJOB");
		defaults.put("14PRO", "JDF_POLISHEDINPUT");
		defaults.put("15PRO", "JDF_TP344");
		defaults.put("16PRO", "JDF_OUTLINEPDF");

		// default用
		defaults.put("SCR:TRPINTERPRETING_null",
				"./system/resource/default/DefaultInput.jdf");
		// Each key pairs an uppercased process value with _null when there is no subtype, or with
		// a subtype string such as <scr:SubType>Approval Action. Each value is a relative path
		// under ./system/resource/default.
		defaults.put("SCR:TRPTRAPPING_null", "./system/resource/default/DefaultTrap.jdf");
		defaults.put("SCR:RIPFILEOUTPUT_null", "./system/resource/default/DefaultTiff.jdf");
		defaults.put("SCR:DOTTIFFOUTPUT_null", "./system/resource/default/DefaultDottiff.jdf");
		defaults.put("SCR:CIP3OUTPUT_null", "./system/resource/default/DefaultCip3.jdf");

		defaults
				.put("APPROVAL_<scr:SubType>Approval Action", "./system/resource/default/DefaultConfirm.jdf");
		defaults.put("DELIVERY_<scr:SubType>Delivery Action", "./system/resource/default/DefaultEmail.jdf");

		defaults.put("SCR:JOBREMOVE_null", "./system/resource/default/DefaultJobRemove.jdf");
		defaults.put("SCR:JOBARCHIVE_null", "./system/resource/default/DefaultJobArchive.jdf");
		defaults.put("SCR:JOBEXPORTING_null", "./system/resource/default/DefaultJobCopy.jdf");

		defaults.put("IMPOSITION_null", "./system/resource/default/DefaultImposition.jdf");

		defaults.put("SCR:LAYOUTCREATION_null",
				"./system/resource/default/DefaultLayoutImposition.jdf");
		defaults.put("SCR:LAYOUTCREATION_<scr:SubType>scr:FitContentPage",
				"./system/resource/default/DefaultLayoutCreation.jdf");

		defaults.put("SCR:DOTTIFFRECORDING_null",
				"./system/resource/default/DefaultDotTiffRecording.jdf");
		defaults.put("SCR:DOTTIFFOUTPUT_<scr:SubType>scr:RipforRecorder", "./system/resource/default/DefaultRipForRecorder.jdf");
		// Unlike its neighbours, this subtype suffix has no <scr:SubType> prefix, so the key ends
		// in exactly _scr:PageRIP.
		defaults.put("SCR:RIPFILEOUTPUT_scr:PageRIP", "./system/resource/default/DefaultPageRip.jdf");
		defaults.put("SCR:PORTABLEJOBOUTPUT_null", "./system/resource/default/DefaultPortableJob.jdf");
		defaults.put("SCR:POLISHEDINPUT_null", "./system/resource/default/DefaultPolishedInput.jdf");
		defaults.put("SCR:TP344_null", "./system/resource/default/DefaultTP344.jdf");
		defaults.put("SCR:FILEOUTPUT_scr:OutlinePDF",
				"./system/resource/default/DefaultOutlinePDF.jdf");

		// ユーザーパラメータテンプレート取得時のキー
		defaults.put("USER:SCR:TRPINTERPRETING_null",
				"./work/UserDefaultInput.jdf");
		// The USER: keys match the 20 default-template keys one for one, with USER: in front, and
		// point at files under ./work instead of ./system/resource/default.
		defaults.put("USER:SCR:TRPTRAPPING_null", "./work/UserDefaultTrap.jdf");
		defaults.put("USER:SCR:RIPFILEOUTPUT_null", "./work/UserDefaultTiff.jdf");
		defaults.put("USER:SCR:DOTTIFFOUTPUT_null", "./work/UserDefaultDottiff.jdf");
		defaults.put("USER:SCR:CIP3OUTPUT_null", "./work/UserDefaultCip3.jdf");

		defaults.put("USER:APPROVAL_<scr:SubType>Approval Action", "./work/UserDefaultConfirm.jdf");
		defaults.put("USER:DELIVERY_<scr:SubType>Delivery Action", "./work/UserDefaultEmail.jdf");

		defaults.put("USER:SCR:JOBREMOVE_null", "./work/UserDefaultJobRemove.jdf");
		defaults.put("USER:SCR:JOBARCHIVE_null", "./work/UserDefaultJobArchive.jdf");
		defaults.put("USER:SCR:JOBEXPORTING_null", "./work/UserDefaultJobCopy.jdf");

		defaults.put("USER:IMPOSITION_null", "./work/UserDefaultImposition.jdf");

		defaults.put("USER:SCR:LAYOUTCREATION_null",
				"./work/UserDefaultLayoutImposition.jdf");
		defaults.put("USER:SCR:LAYOUTCREATION_<scr:SubType>scr:FitContentPage",
				"./work/UserDefaultLayoutCreation.jdf");

		defaults.put("USER:SCR:DOTTIFFRECORDING_null", "./work/UserDefaultDotTiffRecording.jdf");
		defaults.put("USER:SCR:DOTTIFFOUTPUT_<scr:SubType>scr:RipforRecorder", "./work/UserDefaultRipForRecorder.jdf");
		defaults.put("USER:SCR:RIPFILEOUTPUT_scr:PageRIP", "./work/UserDefaultPageRip.jdf");
		defaults.put("USER:SCR:PORTABLEJOBOUTPUT_null", "./work/UserDefaultPortableJob.jdf");
		defaults.put("USER:SCR:POLISHEDINPUT_null", "./work/UserDefaultPolishedInput.jdf");
		defaults.put("USER:SCR:TP344_null", "./work/UserDefaultTP344.jdf");
		defaults.put("USER:SCR:FILEOUTPUT_scr:OutlinePDF",
				"./work/UserDefaultOutlinePDF.jdf");

		// 色テーブル
		defaults.put("EA_COLORTABLE", "./system/resource/default/EA_ColorTable.txt");

		// Plugin関連
		defaults.put("PLUGIN_PATH", "");

		defaults.put("ERROR_MESSAGE_PATH", "");

		defaults.put("DEFAULT_PARAM_PATH", "");

		defaults.put("DEBUG_LOG_PATH", "");

		defaults.put("WORK_PATH", "");

		defaults.put("LOCKFILE_SUFFIX", ".lock");

		defaults.put("INPUTPLUGIN_PATH", "./system/plugin");

		defaults.put("PLUGIN_INTERFACENAME", "TicketProcess");
		defaults.put("PROCESSPLUGIN_PREFIX", "ecc");
		defaults.put("PROCESSPLUGIN_SUFFIX", ".jar");
		// File.separator is the running platform's separator: a backslash on Windows and a slash
		// elsewhere. This entry therefore differs between hosts, while PATH_SEPARATOR does not.
		defaults.put("SEPARATOR_PATH", File.separator);

		defaults.put("HFPROP_TMPDIR", "./work/cache/hf/");
		defaults.put("HFTICKET_TMPDIR", "./work/cache/hf/");
		defaults.put("LOCKFILE_TMPDIR", "./work/cache/hf/");

		defaults.put("HFDEFTICKET_DIR", "./system/resource/hf/");
		//////////////////////////////////////
		// キャッシュファイル保存先
		//////////////////////////////////////
		defaults.put("HFHCROOT_CACHEDIR", "./work/cache/HF_HCRoot/");
		defaults.put("IMPOSITIONROOT_CACHEDIR", "./work/cache/parts/templates/imposition/");
		defaults.put("SIGNATUREROOT_CACHEDIR", "./work/cache/parts/templates/signature/");
		defaults.put("PROCJOB_CACHEDIR", "./work/cache/procjob/");
		defaults.put("PROCJOB_JDF_FILE", "Original.jdf");
		defaults.put("COLORTABLE_CACHEDIR", "./work/cache/colorlist/");
		defaults.put("RUBBER_CACHEDIR", "./work/cache/parts/templates/sig_1x1/");

		defaults.put("PROPERTIES_ISIMPOSITION", "IsImposition");
		defaults.put("PROPERTIES_ACTIVATION", "Activation");
		defaults.put("PROPERTIES_COMMENT", "Comment");
		defaults.put("PROPERTIES_CONTENT", "Contents");
		defaults.put("PROPERTIES_CREATED", "Created");
		defaults.put("PROPERTIES_DATE", "Date");
		defaults.put("PROPERTIES_DISPLAYNAME", "Displayname");
		defaults.put("PROPERTIES_HC_MODE", "HcMode");
		defaults.put("PROPERTIES_HOTFOLDER", "HotFolder");
		defaults.put("PROPERTIES_ICONNAME", "Iconname");
		defaults.put("PROPERTIES_THUMBNAILPATH", "ThumbnailPath");

		defaults.put("PROPERTIES_NUMBERUP", "NumberUp");
		defaults.put("PROPERTIES_SIDES", "Sides");
		defaults.put("PROPERTIES_PATTERNFORMAT", "PatternFormat");
		defaults.put("PROPERTIES_BINDINGDIRECTION",
				"BindingDirection");
		defaults.put("PROPERTIES_LASTMODIFIED", "LastModified");

		defaults.put("PROPERTIES_NAME", "Displayname");
		defaults.put("PROPERTIES_RENEW_DATE", "ReNewDate");
		defaults.put("PROPERTIES_RUNLIST", "RunList");
		defaults.put("PROPERTIES_NPAGE", "NPage");
		defaults.put("PROPERTIES_STATUS", "Status");
		defaults.put("PROPERTIES_TYPE", "type");

		defaults.put("PROPERTIES_FOLDERTYPE", "FolderType");
		defaults.put("PROPERTIES_PROCESSJOBID", "ProcessJobID");
		defaults.put("PROPERTIES_ASSIGNPAGES", "AssignPages");
		defaults.put("PROPERTIES_ASSIGNCONTENTS", "AssignContents");

		defaults.put("PROPERTIES_USERNAME", "user.name");
		defaults.put("PROPERTIES_COVERSPREADING", "CoverSpreading");
		defaults.put("PROPERTIES_FILETYPE", "FileType");
		defaults.put("PROPERTIES_PAGEDISTRIBUTIONSCHEME", "PageDistributionScheme");

		defaults.put("DAVPROPFIND_FILE", "./system/resource/default/propfind.xml");
		defaults.put("DAVPROPFIND_FILENAME", "propfind.xml");
		defaults.put("DAVUPDATEPROPFIND_FILENAME", "uppropfind.xml");
		defaults.put("DAVPROP_FILENAME", "davprop.xml");

		defaults.put("DAVPROP_LASTMODIFIED", "a:getlastmodified");
		defaults.put("DAVPROP_RESOURCETYPE", "a:resourcetype");
		defaults.put("DAVPROP_HREF", "a:href");
		defaults.put("DAVPROP_RESPONSE", "a:response");
		defaults.put("DAVPROP_COLLECTION", "a:collection");
		defaults.put("PROHIBITED_RES_PATH", "./system/resource/common/prohibitedcharacter.res");


		// From here to EventMax, each key is set only when absent, so these are the only built-in
		// values an ini file can override. On the fallback path, the first pass sets them and the
		// second pass leaves them as they are.
		if (!defaults.containsKey("SOCKET_TIMEOUT")) {
			defaults.put("SOCKET_TIMEOUT", "300000");
		}

		if (!defaults.containsKey("MAX_RETRY")) {
			defaults.put("MAX_RETRY", "3");
		}

		if (!defaults.containsKey("UPDATE_HF")) {
			// Stored as the string constant True, not a boolean, in keeping with the other values,
			// which are all strings.
			defaults.put("UPDATE_HF", CONST_TRUE);
		}

		if (!defaults.containsKey("SERVER_TYPE")) {
			defaults.put("SERVER_TYPE", "DavClientUse");
		}

		// OutPort, JDFPort and JMFPort all default to 50067. Each is guarded separately, so the
		// file can set any one of them and the others still get the default.
		if (!defaults.containsKey("OutPort")) {
			defaults.put("OutPort", "50067");
		}
		if (!defaults.containsKey(PROP_KEY_JDFPORT)) {
			defaults.put(PROP_KEY_JDFPORT, "50067");
		}
		if (!defaults.containsKey(PROP_KEY_JMFPORT)) {
			defaults.put(PROP_KEY_JMFPORT, "50067");
		}

		if (!defaults.containsKey("HFL_SLEEPTIME")) {
			defaults.put("HFL_SLEEPTIME", "30000");
		}
		if (!defaults.containsKey("MAX_CACHE_LENGTH")) {
			defaults.put("MAX_CACHE_LENGTH", "256");
		}
		// EventSize and EventMax use the public PROP_KEY_ constants, so code reading them through
		// those names sees these same entries.
		if (!defaults.containsKey(PROP_KEY_EVENT_SIZE)) {
			defaults.put(PROP_KEY_EVENT_SIZE, "30");
		}
		if (!defaults.containsKey(PROP_KEY_EVENT_MAX)) {
			defaults.put(PROP_KEY_EVENT_MAX, "-1");
		}
		//////////////////////////////////
		// エラーファイル出力関連
		//////////////////////////////////
		defaults.put("ERRORFILES_DIR", "system/resource/errorfiles");

		//////////////////////////////////////
		// イベントログ出力先フォルダ指定
		//////////////////////////////////////
		defaults.put("EVENTLOG_DIR", "progress/log/event");

		//////////////////////////////////////
		// 処理ジョブログ出力先フォルダ指定
		//////////////////////////////////////
		defaults.put("PROCESSLOG_DIR", "progress/log/processjob");


		//////////////////////////////////////
		// ＰＯＤ関連
		//////////////////////////////////////
		defaults.put("POD_URL", "parts/system/printers/pod");
		defaults.put("POD_NAME", "devicelist.xml");
        defaults.put("POD_ICC_URL", "parts/system/podcolor");
		defaults.put("POD_ICC_NAME", "PodICCList.xml");


		// The object passed in comes back, now holding every built-in entry on top of anything it
		// already had.
		return defaults;
	}

}

/*
 * Groups shared event constants in an interface, so implementing classes can use them unqualified:
 * one file name, category names and event IDs. The IDs are decimal strings, not ints, so they must
 * be compared with equals. Every constant in the interface holds a different value.
 */
package jp.co.pelvalix.egleg.evt;

/**
 * The IDs run without gaps from "0" to "59", then continue at "71" and from "73" to "84"; "60" to
 * "70" and "72" have no constant here. Not all names share a prefix: most start with FEC_, but
 * AUTO_DELETE_PROCJOB, TICKET_EXPAND_ERROR, SERVER_DISCONNECT_EVENT_CODE and others do not.
 * FLC_MODULE_NAME is commented as a category id, while the four FLC_MODULE_NAME_* values are
 * commented as category names.
 */
public interface FlcEventCode {
	/** フローセントラルイベント指定ファイル名 */
	public static final String FLC_EVENT_FILE_NAME = "EG_FlowCenterEvent.txt";
	/** IDカテゴリid */
	public static final String FLC_MODULE_NAME = "Control";
	/** IDカテゴリname */
	public static final String FLC_MODULE_NAME_SYSTEM = "System";
	/** IDカテゴリname */
	public static final String FLC_MODULE_NAME_PROC_JOB = "ProcessJob";
	/** IDカテゴリname */
	public static final String FLC_MODULE_NAME_TASK = "Task";
	/** IDカテゴリname */
	public static final String FLC_MODULE_NAME_EQUIOS_JOB = "EQUIOSJob";

	/** イベントID（エラー種類）FEC_NO_ERROR */
	public static final String FEC_NO_ERROR = "0";
	/** イベントID（エラー種類）FEC_DISK_FULL_WARNING */
	public static final String FEC_DISK_FULL_WARNING = "1";
	/** イベントID（エラー種類）FEC_DISK_FULL_FATAL */
	public static final String FEC_DISK_FULL_FATAL = "2";
	/** イベントID（エラー種類）FEC_PAGE_CONFLICT_ERROR */
	public static final String FEC_PAGE_CONFLICT_ERROR = "3";
	/** イベントID（エラー種類）FEC_PAGE_OUT_ERROR */
	public static final String FEC_PAGE_OUT_ERROR = "4";
	/** イベントID（エラー種類）FEC_PAGE_DISPATCH_ERROR */
	public static final String FEC_PAGE_DISPATCH_ERROR = "5";
	/** イベントID（エラー種類）FEC_ABNORMAL_PROCESS_ERROR */
	public static final String FEC_ABNORMAL_PROCESS_ERROR = "6";
	/** イベントID（エラー種類）FEC_RESTORE_REPOSITORY_ERROR */
	public static final String FEC_RESTORE_REPOSITORY_ERROR = "7";
	/** イベントID（エラー種類）FEC_RESTORE_STRAGE_ERROR */
	public static final String FEC_RESTORE_STRAGE_ERROR = "8";
	/** イベントID（エラー種類）FEC_RESTORE_STRAGE_THEN_DEL_ERROR */
	public static final String FEC_RESTORE_STRAGE_THEN_DEL_ERROR = "9";
	/** イベントID（エラー種類）FEC_LICENSE_ERROR */
	public static final String FEC_LICENSE_ERROR = "10";
	/** イベントID（エラー種類）PROCJOB_REMOVE_ERROR */
	public static final String FEC_PROCJOB_REMOVE_ERROR = "11";

	/** イベントID（エラー種類）PROCJOB_EXPORT_ERROR プロセスジョブExportエラー */
	public static final String FEC_PROCJOB_EXPORT_ERROR = "12";
	/** イベントID（エラー種類）PROCJOB_EXPORT_NESTED_ERROR プロセスジョブExport多重処理エラー */
	public static final String FEC_PROCJOB_EXPORT_NESTED_ERROR = "13";
	/** イベントID（エラー種類）PROCJOB_EXPORT_ALIAS_ERROR プロセスジョブExport別名エラー */
	public static final String FEC_PROCJOB_EXPORT_ALIAS_ERROR = "14";
	/** イベントID（エラー種類）PROCJOB_EXPORT_OVERWRITE_ERROR プロセスジョブExport上書きエラー */
	public static final String FEC_PROCJOB_EXPORT_OVERWRITE_ERROR = "15";
	/** イベントID（エラー種類）PROCJOB_EXPORT_SUCCESS プロセスジョブExport成功 */
	public static final String FEC_PROCJOB_EXPORT_SUCCESS = "16";
	/** イベントID（エラー種類）PROCJOB_NOTIMPORT_ERROR プロセスジョブNotImportエラー */
	public static final String FEC_PROCJOB_NOTIMPORT_ERROR = "17";
	/** イベントID（エラー種類）PROCJOB_IMPORT_COPY_ERROR プロセスジョブImportコピーエラー */
	public static final String FEC_PROCJOB_IMPORT_COPY_ERROR = "18";
	/** イベントID（エラー種類）PROCJOB_TRASH_CHUTE プロセスジョブ廃棄 */
	public static final String FEC_PROCJOB_TRASH_CHUTE = "19";
    /** イベントID（エラー種類）AUTO_DELETE_PROCJOB 自動削除 */
    public static final String AUTO_DELETE_PROCJOB = "20";
    /** イベントID（エラー種類）NOT_EXISTS_FILE ファイル無し */
    public static final String NOT_EXISTS_FILE = "21";

    /** イベントID（エラー種類）TICKET_EXPAND_ERROR 展開処理エラー */
	public static final String TICKET_EXPAND_ERROR = "22";
	/** イベントID（エラー種類）DIVIDE_TICKET_EXPAND_ERROR 分割チケット展開エラー */
	public static final String DIVIDE_TICKET_EXPAND_ERROR = "23";
	/** イベントID（エラー種類）TICKET_MARGE_ERROR チケットマージエラー */
	public static final String TICKET_MARGE_ERROR = "24";
	/** イベントID（エラー種類）FAILED_RESTORE_TASK_CONPOSITION_INFO タスク構成情報取得失敗 */
	public static final String FAILED_RESTORE_TASK_CONPOSITION_INFO = "25";
	/** イベントID（エラー種類）FAILED_CREATE_TASK タスク作成失敗 */
	public static final String FAILED_CREATE_TASK = "26";

	/** イベントID（エラー種類）FEC_FOLDER_LICENSE_ERROR フォルダライセンス */
	public static final String FEC_FOLDER_LICENSE_ERROR = "27";
	/** イベントID（エラー種類）FEC_FILE_LICENSE_ERROR ファイルライセンス */
	public static final String FEC_FILE_LICENSE_ERROR = "28";
	/** イベントID（エラー種類）FEC_FILE_AND_FOLDER_UNSUITABLE_ERROR ファイルとフォルダの数が不適切 */
	public static final String FEC_FILE_AND_FOLDER_UNSUITABLE_ERROR = "29";
	/** イベントID（エラー種類）FEC_APPEND_FILE_TO_JC_ERROR
	 * ジョブコントローラへのファイルの登録に失敗 */
	public static final String FEC_APPEND_FILE_TO_JC_ERROR = "30";
	/** イベントID（エラー種類）FEC_CREATE_TICKET_ERROR チケット作成失敗. */
	public static final String FEC_CREATE_TICKET_ERROR = "31";
	/** イベントID（エラー種類）FEC_TICKET_LICENSE_ERROR チケットライセンス. */
	public static final String FEC_TICKET_LICENSE_ERROR = "32";
	/** イベントID（エラー種類）TASK_OUTPUT_WORK_SPACE_ERROR
	 * タスクで使う作業ディレクトリーが作れない */
	public static final String TASK_OUTPUT_WORK_SPACE_ERROR = "33";

	/** イベントID（エラー種類）LICENCE_FILE_NOT_FOUNT_ERROR ライセンスファイルが見つからない */
	public static final String LICENCE_FILE_NOT_FOUNT_ERROR = "34";
	/** イベントID（エラー種類）DONGLE_DISAGREE_ERROR ドングルが違う */
	public static final String DONGLE_DISAGREE_ERROR = "35";
	/** イベントID（エラー種類）DEMO_TIME_LIMITE_ERROR デモの時間切れ */
	public static final String DEMO_TIME_LIMITE_ERROR = "36";
	/** イベントID（エラー種類）VERSION_CONSISTENT_ERROR バージョンが一致しない */
	public static final String VERSION_CONSISTENT_ERROR = "37";
	/** イベントID（エラー種類）DEMO_TEN_DAYS_ERROR 10日間デモが期限切れ */
	public static final String DEMO_TEN_DAYS_ERROR = "38";

    /** イベントID（エラー種類）FEC_PAGE_SHORTAGE_ERROR ページ不足 */
    public static final String FEC_PAGE_SHORTAGE_ERROR = "39";
    
    /** イベントID（エラー種類）FEC_PAGE_LAST_IMPOSSIBLE_ERROR */
    public static final String FEC_PAGE_LAST_IMPOSSIBLE_ERROR = "40";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_SUCCESS プロセスジョブクリーンアップ成功 */
	public static final String FEC_PROCJOB_CLEANUP_SUCCESS = "41";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_ERROR プロセスジョブクリーンアップエラー */
	public static final String FEC_PROCJOB_CLEANUP_ERROR = "42";
    /** イベントID（エラー種類）FEC_SET_DOCUMENTCOLORS_ERROR ドキュメントカラー設定エラー */
	public static final String FEC_SET_DOCUMENTCOLORS_ERROR = "43";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_INPUT_SUCCESS 入力フォルダを削除成功 */
	public static final String FEC_PROCJOB_CLEANUP_INPUT_SUCCESS = "44";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_TEMPORARY_SUCCESS 一時ファイルフォルダを削除成功 */
	public static final String FEC_PROCJOB_CLEANUP_TEMPORARY_SUCCESS = "45";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_DOTTIFF_SUCCESS ドットTIFFファイルを削除成功 */
	public static final String FEC_PROCJOB_CLEANUP_DOTTIFF_SUCCESS = "46";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_INPUT_ERROR 入力フォルダを削除失敗 */
	public static final String FEC_PROCJOB_CLEANUP_INPUT_ERROR = "47";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_TEMPORARY_ERROR 一時ファイルフォルダを削除失敗 */
	public static final String FEC_PROCJOB_CLEANUP_TEMPORARY_ERROR = "48";
	/** イベントID（エラー種類）PROCJOB_CLEANUP_DOTTIFF_ERROR ドットTIFFファイルを削除失敗 */
	public static final String FEC_PROCJOB_CLEANUP_DOTTIFF_ERROR = "49";
    /** イベントID（エラー種類）FEC_FOLDER_AND_FOLDER_UNSUITABLE_ERROR フォルダとフォルダの数が不適切 */
    public static final String FEC_FOLDER_AND_FOLDER_UNSUITABLE_ERROR = "50";

    /** イベントID（エラー種類）FEC_HFJC_IS_NO_ACTIVE_ERROR 非アクティブ */
    public static final String FEC_HFJC_IS_NO_ACTIVE_ERROR = "51";
    /** イベントID（エラー種類）FEC_HFJC_NO_ORDER_CODE オーダーコードなし */
    public static final String FEC_HFJC_NO_ORDER_CODE = "52";
    /** イベントID（エラー種類）FEC_HFJC_INVALIDE_ORDER_CODE オーダーコード不正 */
    public static final String FEC_HFJC_INVALIDE_ORDER_CODE = "53";
    /** イベントID（エラー種類）FEC_SEARH_ERROR
     * 情報取得に失敗しました */
    public static final String FEC_SEARH_ERROR = "54";
    
    /** イベントID（エラー種類）FEC_DIGEST_INITIALIZE_ERROR
     * MessageDigestオブジェクトの初期化に失敗しました */
    public static final String FEC_DIGEST_INITIALIZE_ERROR = "55";
    
    /** イベントID（エラー種類）FEC_UPLOAD_WARNING
     * アップロード中に警告が発生しました */
    public static final String FEC_UPLOAD_WARNING = "56";
    
    /** イベントID（エラー種類）FEC_CONTENTS_FILE_UNSUITABLE_ERROR
     * Contentsフォルダとファイルの数に不整合があります */
    public static final String FEC_CONTENTS_FILE_UNSUITABLE_ERROR = "57";
    
    /** イベントID（エラー種類）FEC_CONTENTS_FILE_UNSUITABLE_WARNING
     * Contentsフォルダとファイルの数に不整合がありましたが処理は続行されます */
    public static final String FEC_CONTENTS_FILE_UNSUITABLE_WARNING = "58";
    
    /** イベントID（エラー種類）FEC_RCTICKET_URL_ERROR
     * チケットのURLが異常です */
    public static final String FEC_RCTICKET_URL_ERROR = "59";
    
    /** ライセンス認証に失敗 */
	public static final String FEC_FAILED_LICENSE_AUTHENTICATION_ERROR = "71";
	
	/** RIPのIPが指定されていない */
	public static final String FEC_RIPIP_EMPTY = "73";
	
	/** タスクを割り当てられない */
	public static final String FEC_UNASSIGNABLE_TASK = "74"; 
    
    /** 接続可能なサーバーが一つも存在しない場合のイベントコード */
    public static final String FEC_ALL_SERVER_NOT_CONNECTED = "75";
    
    /** ディスク容量が不足している場合のイベントコード */
    public static final String FEC_NOT_ENOUGH_DISK_SPACE = "76";
    
    /** チケットファンアウトのライセンスチェック */
	public static final String FEC_TICKET_FANOUT_LICENSE_CHECK = "77";
	/** チケットファンアウトのテンプレート読込エラー */
	public static final String FEC_TICKET_FANOUT_TPL_LOAD_ERR = "78";
    
    /** 置き換えにバックアップサーバーを使用した場合のエラー */
    public static final String FEC_USE_BACKUP_SERVER_FOR_REPLACING_ERR = "79";
	
	/** ライセンスが有効期限外の場合のエラー */
	public static final String FEC_LICENSE_IS_EXPIRED_ERR = "80";
	
	/** サーバが接続していない場合のイベントコード */
    public static final String SERVER_DISCONNECT_EVENT_CODE = "81";
    
    /** 出力デバイスが存在しない場合のイベントコード */
    public static final String OUTPUT_DEVICE_NOT_FOUND_EVENT_CODE = "82";
    
    /** サイド情報が指定されていない場合のイベントコード */
    public static final String SIDE_INFO_IS_NOT_DEFINED_EVENT_CODE = "83";

    /** タスク出力を割り当てられない場合 */
	public static final String FEC_UNASSIGNABLE_TASK_OUTPUT = "84";

}

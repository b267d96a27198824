/*
 * Collects the string constants shared by the JMF reading and writing classes: the scr namespace
 * URI and prefix, message family names, message Type values, element and attribute names, transfer
 * modes, queue entry statuses and return codes. Callers build a qualified name by joining
 * NAMESPACE_PREFIX, ":" and a constant, as HfUploadParams does to get "scr:HfUploadFailed", and
 * pass bare names with NAMESPACE_URI for namespace-aware lookups. Several constants share one
 * value, such as NODE_URL and NODE_SCR_URL, both "URL", so each must be changed on its own. The
 * return codes are held as strings, not numbers.
 */
package jp.co.pelvalix.egleg.jmfrw;

/**
 * Every field is a public static final String and the only constructor is private, so the class is
 * used only through its static fields.
 */
public class JMFConstant {

    /**
     * プライベートコンストラクタ<br/>
     * 当クラスの実体化を禁止<br/>
     * 用途：定数クラス
     */
    private JMFConstant() {
    }

    /**
     * Schemaの名前空間のURI
     */
    public static final String NAMESPACE_URI = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";

    /**
     * Scr要素のprefix
     */
    public static final String NAMESPACE_PREFIX = "scr";

    /**
     * Messageの要素のFamily属性をCommadにする時の値
     */
    public static final String METHOD_COMMAND = "Command";

    /**
     * Messageの要素のFamily属性をRessponceにする時の値
     */
    public static final String METHOD_RESPONSE = "Response";

    /**
     * Messageの要素のFamily属性をSignalにする時の値
     */
    public static final String METHOD_SIGNAL = "Signal";

    /**
     * Messageの要素のFamily属性をQueryにする時の値
     */
    public static final String METHOD_QUERY = "Query";

    /**
     * ジョブを保留にするCMDのType
     */
    public static final String TYPE_HOLD_QUEUE_ENTRY = "HoldQueueEntry";

    /**
     * ジョブ保留解除CMDのType
     */
    public static final String TYPE_RESUME_QUEUE_ENTRY = "ResumeQueueEntry";

    /**
     * ジョブの一部を保留にするCMDのType
     */
    public static final String TYPE_HOLD_QUEUE_ENTRY_PART = "HoldQueueEntryPart";

    /**
     * ジョブの一部を保留解除CMDのType
     */
    public static final String TYPE_RESUME_QUEUE_ENTRY_PART = "ResumeQueueEntryPart";

    /**
     * ジョブをロックCMDのType
     */
    public static final String TYPE_LOCK_QUEUE_ENTRY = "LockQueueEntry";

    /**
     * ジョブロック解除CMDのType
     */
    public static final String TYPE_UNLOCK_QUEUE_ENTRY = "UnLockQueueEntry";

    /**
     * ジョブを削除CMDのType
     */
    public static final String TYPE_ABORT_QUEUE_ENTRY = "AbortQueueEntry";

    /**
     * キュー内のジョブの順序を変更するCMDタイプ
     */
    public static final String TYPE_SET_QUEUE_ENTRY_POSITION = "SetQueueEntryPosition";

    /**
     * キュー保留にするCMDのType
     */
    public static final String TYPE_HOLD_QUEUE = "HoldQueue";

    /**
     * キュー保留解除するCMDのType
     */
    public static final String TYPE_RESUME_QUEUE = "ResumeQueue";

    /**
     * リソースを設定するCMDタイプ
     */
    public static final String TYPE_RESOURCE = "Resurce";

    /**
     * 中間チェック後処理を実施するCMDタイプ
     */
    public static final String TYPE_APPROVE_PROGRESS = "ApproveProgress";

    /**
     * ドキュメント差し替えを実施するCMDタイプ
     */
    public static final String TYPE_REPLACE_DOCUMENT = "ReplaceDocument";

    /**
     * 出力済みジョブ情報を削除するCMDタイプ
     */
    public static final String TYPE_REMOVE_QUEUE_ENTRY = "RemoveQueueEntry";

    /**
     * ジョブをインポートするCMDタイプ
     */
    public static final String TYPE_IMPORT_QUEUE_ENTRY = "ImportQueueEntry";

    /**
     * ジョブをエクスポートするCMDタイプ
     */
    public static final String TYPE_EXPORT_QUEUE_ENTRY = "ExportQueueEntry";

    /**
     * ジョブを再実行するCMDのType
     */
    public static final String TYPE_REDO_TASK = "RedoTask";

    /**
     * イベントの選択肢を指定するCMDのType
     */
    public static final String TYPE_CHOOSE_EVENT_OPTION = "ChooseEventOption";

    /**
     * Status変更などのイベント SignalのType
     */
    public static final String TYPE_NOTIFICATION = "Notification";

    /**
     * HFにファイルをアップロード依頼のTYPE
     */
    public static final String TYPE_HF_UPLOAD_REQUESTED = "HfUploadRequested";

    /**
     * HFにファイルをアップロード終了のTYPE
     */
    public static final String TYPE_HF_UPLOAD_COMPLETED = "HfUploadCompleted";

    /**
     * HFにファイルのアップロード失敗のTYPE
     */
    public static final String TYPE_HF_UPLOAD_FAILED = "HfUploadFailed";

    /**
     * ジョブ投入を行うCMDのType
     */
    public static final String TYPE_SUBMIT_QUEUE_ENTRY = "SubmitQueueEntry";

    /**
     * ドキュメント投入ステータス通知SignalのType
     */
    public static final String TYPE_QUEUE_ENTRY_STATUS = "QueueEntryStatus";

    /**
     * ジョブのプロセス処理ステータス通知のTYPE
     */
    public static final String TYPE_QUEUE_ENTRY_PROCESS_STATUS = "QueueEntryProcessStatus";

    /**
     * ジョブのTask処理ステータス通知SignalのType
     */
    public static final String TYPE_QUEUE_ENTRY_TASK_STATUS = "QueueEntryTaskStatus";

    /**
     * Javファイル削除の依頼のCMDのType
     */
    public static final String TYPE_REMOVE_LINK_ITEM = "RemoveLinkItem";

    /**
     * Queue内のジョブのPriority順を変更するCMDタイプ
     */
    public static final String TYPE_SET_QUEUE_ENTRY_PRIORITY = "SetQueueEntryPriority";

    /**
     * 投入検索OPをするCMDのType
     */
    public static final String TYPE_CHECK_REGISTERED_FILES = "CheckRegisteredFiles";

    /**
     * 選択検索候補ファイルの投入OPをするCMDのType
     */
    public static final String TYPE_SUBMIT_REGISTERED_FILES = "SubmitRegisteredFiles";

    /**
     * ジョブを中断CMDのType
     */
    public static final String TYPE_STOP_QUEUE_ENTRY = "StopQueueEntry";

    /**
     * DeviceのStatusを通知するSignalタイプ
     */
    public static final String TYPE_DEVICE_RESOURCE_STATUS = "DeviceResourceStatus";

    /**
     * Taskの合計情報を通知するSignalのタイプ
     */
    public static final String TYPE_TASK_QUEUE_SUMMARY = "TaskQueueSummary";

    /**
     * Task完了通知のSignalタイプ
     */
    public static final String TYPE_INSPECTION_IMAGE_CREATED = "InspectionImageCreated";

    /**
     * Task開始の通知Signalのタイプ
     */
    public static final String TYPE_INSPECTION_STARTING = "InspectionStarting";

    /**
     * DDCのCleanup依頼のCMDのType
     */
    public static final String TYPE_CLEANUP_QUEUE_ENTRY = "CleanupQueueEntry";

    /**
     * 文書関連付け情報変更のCMDタイプ
     */
    public static final String TYPE_SET_DOCUMENTCOLORS = "SetDocumentColors";

    /**
     * JMFで使うnodeの名前<br/>
     * DeviceIDを示すnodeの名前
     */
    public static final String NODE_DEVICE_ID = "DeviceID";

    /**
     * 出力済みジョブ操作指定のnodeの名前<br/>
     * 出力済みジョブのIDを示すnodeの名前
     */
    public static final String NODE_QUEUE_ENTRY_ID = "QueueEntryID";

    /**
     * 出力済みジョブ操作指定のnodeの名前<br/>
     * プロセス単位のジョブIDを示すnodeの名前
     */
    public static final String NODE_PROCESS_JOB_ID = "ProcessJobID";

    /**
     * 出力済みジョブ操作指定のnodeの名前<br/>
     * 出力済みジョブの詳細IDを示すnodeの名前
     */
    public static final String NODE_QUEUE_ENTRY_PART_ID = "QueueEntryPartID";

    /**
     * 出力済みジョブ操作指定のnodeの名前<br/>
     * 前のジョブのIDを示すnodeの名前
     */
    public static final String NODE_PREV_QUEUE_ENTRY_ID = "PrevQueueEntryID";

    /**
     * 出力済みジョブ操作指定のnodeの名前<br/>
     * 次のジョブのIDを示すnodeの名前
     */
    public static final String NODE_NEXT_QUEUE_ENTRY_ID = "NextQueueEntryID";

    /**
     * 出力済みジョブ操作指定のnodeの名前<br/>
     * ジョブの位置情報
     */
    public static final String NODE_POSITION = "Position";

    /**
     * リソースの変更の際に対象になるデバイスIDを示すnodeの名前(ResourceCmdParams下にぶら下がっている)
     */
    public static final String NODE_REF_ID = "refID";

    /**
     * CMDには必須要素、Signalにも属性項目として存在するnodeの名前。
     */
    public static final String NODE_JOB_ID = "JobID";

    /**
     * ResponceMessageに属性項目として存在するnodeの名前。<br/>
     * 処理結果コードを示します。
     */
    public static final String NODE_RETURN_CODE = "ReturnCode";

    /**
     * 状態通知ハッシュテーブル送信時に使用するnodeの名前。<br/>
     * 全体状態通知を意味します。
     */
    public static final String NODE_QUEUE_ENTRY = "QueueEntry";

    /**
     * 個別状態通知ハッシュテーブル送信時に使用するnodeの名前。<br/>
     * 個別状態通知を意味します。
     */
    public static final String NODE_STATUS = "Status";

    /**
     * CMDを使用する時に必要なKey情報を意味します。
     */
    public static final String NODE_KEYID = "KeyID";

    /**
     * JMFを使用するときに必ず必要になるのと親Elementを意味します。
     */
    public static final String NODE_RESOURCECMD_PARAMS = "ResourceCmdParams";

    /**
     * エクスポートしたDiskのSystem、Driveの対応を表します
     */
    public static final String NODE_RESOURCE_INFO = "ResourceInfo";

    /**
     * ResourceInfo下でDrive名を表します
     */
    public static final String NODE_RESOURCE_NAME = "ResourceName";

    /**
     * 成功時に返すApprovalKey
     */
    public static final String NODE_SCR_APPROVAL_KEY = "ApprovalKey";

    /**
     * 成功時に返すApprovalUnit
     */
    public static final String NODE_SCR_APPROVAL_UNIT = "ApprovalUnit";

    /**
     * 実行結果を表す
     */
    public static final String NODE_SCR_IS_SUCCEED = "IsSucceed";

    /**
     * JMFで使うnodeの名前。<br/>
     * プログレス関係を行う際のnodeの名前
     */
    public static final String NODE_SCR_PROGRESS_PARAM = "ProgressParam";

    /**
     * 終了通知を行うSignalで最初にぶら下がる要素
     */
    public static final String NODE_SCR_PROGRESS = "Progress";

    /**
     * 終了通知を行うSignalで終了状態を示す
     */
    public static final String NODE_SCR_PROGRESS_STATUS = "ProgressStatus";

    /**
     * QueueEntryPartが格納されているData要素のNodeの名前
     */
    public static final String NODE_SCR_QUEUE_ENTRY_PART = "QueueEntryPart";

    /**
     * DocumentVectorが格納されているData要素
     */
    public static final String NODE_SCR_QUEUE_ENTRY_PART_DEF = "QueueEntryPartDef";

    /**
     * QueueEntryPartDefの中に入っているElementの名前
     */
    public static final String NODE_SCR_QUEUE_ENTRY_DEF = "QueueEntryDef";

    /**
     * JMFで使うnodeの名前。<br/>
     * ドキュメント差し替え指示コマンド発行ノード親要素名。
     */
    public static final String NODE_SCR_REPLACE_DOCUMENT_CMD_PARAMS = "ReplaceDocumentCmdParams";

    /**
     * JMFのノード名。
     * 差し替え通知の親ノード
     */
    public static final String NODE_SCR_REPLACE_DOCUMENT_STATUS = "ReplaceDocumentStatus";

    /**
     * JMFのノード名。<br/>
     * 差し替え要求・差し替え通知のReplacePageノードの子になるノード名。
     * ReplaceOrderの値
     */
    public static final String NODE_SCR_REPLACE_ORDER = "ReplaceOrder";

    /**
     * JMFのノード名。<br/>
     * 差し替え通知のReplacePageノードの子になるノード名。
     * PageArrangeMannerの値
     */
    public static final String NODE_SCR_PAGE_ARRANGE_MANNER = "PageArrangeManner";

    /**
     * JMFのノード名。<br/>
     * 差し替え通知の子ノードで繰り返しでつかうノード名。
     * New/OldSheetの親ノード
     */
    public static final String NODE_SCR_PAGE = "Page";

    /**
     * JMFのノード名。<br/>
     * 差し替え要求・差し替え通知のReplacePage/Page/NewSheetノードの子になるノード名。
     * JDFのURLノードをぶら下げる親ノード
     */
    public static final String NODE_SCR_DOCUMENT_URL = "DocumentURL";

    /**
     * JMFのノード名。<br/>
     * 差し替え通知のReplacePageノードの子になるノード名。
     * TrimBastPointの値
     */
    public static final String NODE_SCR_TRIM_BASE_POINT = "TrimBasePoint";

    /**
     * JMFのノード名。<br/>
     * 差し替え要求・差し替え通知のReplacePage/NewSheet/Pageノードの子になるノード名。
     * Singleの値
     */
    public static final String NODE_SCR_SINGLE_PAGE = "SinglePage";

    /**
     * ジョブ再実行のCMDに使用する文字列
     */
    public static final String NODE_SCR_REDO_TASK_CMD_PARAMS = "RedoTaskCmdParams";

    /**
     * ジョブの再実行の通知のSignalに使用する文字列
     */
    public static final String NODE_SCR_REDO_TASK_STATUS = "RedoTaskStatus";

    /**
     * ジョブの再実行時にしてするProcessDescriptionを表す文字列
     */
    public static final String NODE_PROCESS_TYPE = "ProcessType";

    /**
     * ジョブの再実行時に指定するjobID
     */
    public static final String NODE_TASK_ID = "TaskID";

    /**
     * フルオートCanvas系のジョブの再実行のCMDで指定するOriginalTaskID
     */

    public static final String NODE_ORIGINAL_TASK_ID = "OriginalTaskID";

    /**
     * LockKeyを示すnodeの名前
     */
    public static final String NODE_LOCK_KEY = "LockKey";

    /**
     * Signal送信時にぶら下がるNode要素
     */
    public static final String NODE_SCR_EVENT_ENTRY = "EventEntry";

    /**
     * 上記のnodeに追加されるattributeの文字列
     */
    public static final String NODE_SCR_EVENT_ENTRY_ID = "ID";

    /**
     * chooseEventOption CMDで使用するOption文字列
     */
    public static final String NODE_SCR_OPTION = "Option";

    /**
     * chooseEventOption CMDで使用するNode文字列
     */
    public static final String NODE_SCR_OPTION_NUMBER = "Number";

    /**
     * chooseEventOption CMDで使用するNode文字列
     */
    public static final String NODE_SCR_OPTION_NAME = "Name";

    /**
     * Queueを示すnodeの名前
     */
    public static final String NODE_QUEUE = "Queue";

    /**
     * QueueEntryをデバイスにダウンロードする指示時に使用するノード名
     */
    public static final String NODE_SCR_IMPORT_QUEUE_ENTRY_PARAMS = "ImportQueueEntryParams";

    /**
     * QueueEntryをエクスポートする指示時に使用するノード名
     */
    public static final String NODE_SCR_EXPORT_QUEUE_ENTRY_PARAMS = "ExportQueueEntryParams";

    /**
     * DownloadURLなど
     */
    public static final String NODE_SCR_URL = "URL";

    /**
     * 上書き可否を示すnode
     */
    public static final String NODE_SCR_CAN_OVERWRITE = "CanOverwrite";

    /**
     * アラーム情報を通知する時に使うSignalのNode
     */
    public static final String NODE_ERROR = "Error";

    /**
     * アラーム情報のエラーID
     */
    public static final String NODE_ERROR_ID = "ErrorID";

    /**
     * アラーム情報のコメント
     */
    public static final String NODE_COMMENT = "Comment";

    /**
     * アラーム情報のクラス
     */
    public static final String NODE_CLASS = "Class";

    /**
     * アラーム情報の名前
     */
    public static final String NODE_NAME = "Name";

    /**
     * HFアップロード通知のSignalで使うNode
     */
    public static final String NODE_SCR_HFUPLOADPARAMS = "HfUploadParams";

    /**
     * HFアップロード通知のSignalで使うNode
     */
    public static final String NODE_SCR_HOTFOLDER = "HotFolder";

    /**
     * HFアップロード通知のSignalで使うNode
     */
    public static final String NODE_SCR_FILE_NAME = "FileName";

    /**
     * HFアップロード通知のSignalで使うNode
     */
    public static final String NODE_SCR_POOL_FODLER = "PoolFolder";

    /**
     * ジョブキューの新規投入指示時に使うNode
     */
    public static final String NODE_URL = "URL";

    /**
     * ジョブキューの新規投入指示時に使うNode
     */
    public static final String NODE_WATCH_URL = "WatchURL";

    /**
     * 複数ID選択指定などのNode
     */
    public static final String NODE_QUEUE_SUBMISSION_PARAMS = "QueueSubmissionParams";

    /**
     * Javファイル削除依頼時に使うNode
     */
    public static final String NODE_SCR_REMOVE_LINK_ITEM_CMD_PARAMS = "RemoveLinkItemCmdParams";

    /**
     * Javファイル削除依頼時に使うNode
     */
    public static final String NODE_SCR_ITEM_ID = "ItemID";

    /**
     * デバイスIDとプライオリティを記述するノード
     */
    public static final String NODE_PRIORITY = "Priority";

    /**
     * ジョブの文字列検索時に要求する際のcmdParam要素
     */
    public static final String NODE_SCR_CHECK_REGISTERED_FILES_ENTRY = "CheckRegisteredFilesEntry";

    /**
     * ジョブの文字列検索時に要求する際のcmdParam要素
     */
    public static final String NODE_SCR_REGISTERED_FILES_LIST = "RegisteredFilesList";

    /**
     * ジョブの文字列検索結果SignalのScrPArt要素
     */
    public static final String NODE_SCR_REGISTERED_FILES_RESULT = "RegisteredFilesResult";

    /**
     * ジョブの文字列検索結果SignalのData要素
     */
    public static final String NODE_SCR_CANDIDATE_FILES_LIST = "CandidateFilesList";

    /**
     * ジョブの文字列検索結果を使って投入依頼する際のcmdParam要素
     */
    public static final String NODE_SCR_SUBMIT_REGISTERED_FILES_ENTRY = "SubmitRegisteredFilesEntry";
    /**
     * ジョブの文字列検索結果を使って投入依頼する際の優先度Attribute
     */
    public static final String NODE_SCR_PRIORITY = "Priority";

    /**
     * ジョブの文字列検索結果を使って投入依頼する際のファイル転送Attribute
     */
    public static final String NODE_SCR_FILE_TRANSFER_MODE = "FileTransferMode";

    /**
     * ジョブをDDCでクリーンアップさせるのコマンドに使う要素名
     */
    public static final String NODE_SCR_CLEANUP_QUEUE_ENTRY_PARAMS = "CleanupQueueEntryParams";

    /**
     * ジョブをDDCでクリーンアップさせる時で入力を削除するかのノード
     */
    public static final String NODE_DELETE_INPUT = "DeleteInput";

    /**
     * ジョブをDDCでクリーンアップさせる時でTEMPファイルを削除するかのノード
     */
    public static final String NODE_DELETE_TEMPORARY = "DeleteTemporary";

    /**
     * ジョブをDDCでクリーンアップさせる時で.TIFFファイルを削除するかのノード
     */
    public static final String NODE_DELETE_DOTTIFF = "DeleteDotTIFF";

    /**
     * 文書関連付け情報変更のCMDに使用する要素名
     */
    public static final String NODE_SCR_SET_DOCUMENTCOLORS_PARAMS = "SetDocumentColorsParams";

    /**
     * 文書関連付け情報変更のCMDに使用する要素名
     */
    public static final String NODE_DOCUMENT_COLORS = "DocumentColors";

    /**
     * JMFドキュメントのSenderNameAttribute
     */
    public static final String NODE_SENDER_NAME = "SenderName";

    /**
     * 再実行要求のCMD時に使用するnode
     */
    public static final String NODE_PROCESS_ID = "ProcessID";

    /**
     * 再実行要求のCMD時に使用するnode
     */
    public static final String NODE_FORWARD_TASK_ID = "ForwardTaskID";

    /**
     * Task通知で含まれるnode
     */
    public static final String NODE_TYPE = "Type";

    /**
     * Task通知で含まれるnode
     */
    public static final String NODE_SUB_TYPE = "SubType";

    /**
     * 再実行要求のCMD時に使用するnode
     */
    public static final String NODE_TASK_AMOUNT = "TaskAmount";

    /**
     * DeviceResourceFilterの取得時に使用される要素名
     */
    public static final String NODE_SCR_DEVICERESOURCEFILTER = "DeviceResourceFilter";

    /**
     * ResourcesStatusQueryで使用される要素名
     */
    public static final String NODE_SCR_QUERY_RESOURCES = "QueryResources";

    /**
     * DeviceResourceSignalで使用される要素名
     */
    public static final String NODE_SCR_DEVICE_RESOURCE = "DeviceResource";

    /**
     * DeviceResourceFilterの取得時に使用される要素名
     */
    public static final String NODE_SCR_DEVICE_ID = "DeviceID";

    /**
     * DeviceResourceFilterの取得時に使用される要素名
     */
    public static final String NODE_SCR_DEVICE_NAME = "DeviceName";

    /**
     * DiskResourceの取得時に使用される要素名、または値
     */
    public static final String NODE_SCR_DISK_RESOURCE = "DiskResource";

    /**
     * DiskResourceの取得時に使用される要素名
     */
    public static final String NODE_SCR_DISK_INFO_LIST = "DiskInfoList";

    /**
     * DiskResourceの取得時に使用される要素名
     */
    public static final String NODE_SCR_DISK_INFO = "DiskInfo";

    /**
     * ResourceStatusの各要素で使用する
     */
    public static final String NODE_SCR_TYPE = "Type";

    /**
     * DiskResourceで使う要素名
     */
    public static final String NODE_SCR_DRIVE_NAME = "DriveName";

    /**
     * DiskResourceで使う要素名
     */
    public static final String NODE_SCR_TOTAL = "Total";

    /**
     * DiskResourceで使う要素名
     */
    public static final String NODE_SCR_FREE = "Free";

    /**
     * DiskResourceで使う要素名
     */
    public static final String NODE_SCR_USED = "Used";

    /**
     * ResourceStatus通知の時の値
     */
    public static final String NODE_SCR_TASK_QUEUE_SUM_STATUS = "Status";

    /**
     * ResourceStatus通知の時の値
     */
    public static final String NODE_SCR_TASK_QUEUE_SUM_DEVICE_ID = "DeviceID";

    /**
     * DeviceResourceStatus通知の時のNode
     */
    public static final String NODE_SCR_DEVICE_GROUP_SUMMARY = "DeviceGroupSummary";

    /**
     * Type要素で使う値
     */
    public static final String NODE_SCR_DEVICE_GROUP_SUM_TYPE = "Type";

    /**
     * Type要素で使う値
     */
    public static final String NODE_SCR_DEVICE_GROUP_SUM_WAITING = "Waiting";

    /**
     * Type要素で使う値
     */
    public static final String NODE_SCR_DEVICE_GROUP_SUM_RUNNING = "Running";

    /**
     * 周辺導入時に登録される情報
     */
    public static final String NODE_RUNLIST_ID = "RunListID";

    /**
     * Iteratorの現在の位置情報
     */
    public static final String NODE_ORDER = "Ord";

    /**
     * ファイル転送で使うCopyMode
     */
    public static final String TRANSFER_MODE_COPY = "Copy";

    /**
     * ファイル転送で使うMoveMode
     */
    public static final String TRANSFER_MODE_MOVE = "Move";

    /**
     * ファイル転送で使うDirectMode
     */
    public static final String TRANSFER_MODE_DIRECT = "Direct";

    /**
     * 保留の状態
     */
    public static final String STATUS_HELD = "Held";

    /**
     * Queue登録されている状態
     */
    public static final String STATUS_WAITING = "Waiting";

    /**
     * ジョブロックの状態
     */
    public static final String STATUS_LOCKED = "Locked";

    /** 文書削除排他制御用の復帰コード */
    public static final String ALREADY_LOCKED_RETCODE = "106";

    /** 返答不能の復帰コード(主に存在しないデバイスに投入依頼をかけた時) */
    public static final String NOT_RETURENED_RESPONSE_RETCODE = "460";

    /** 接続エラーの復帰コード */
    public static final String CONNECT_EXCEPTION_RETCODE = "461";

    /** Protcolエラーの復帰コード */
    public static final String PROTOCOL_EXCEPTION_RETCODE = "462";

    /** その他エラーの復帰コード */
    public static final String OTHER_REASON_EXCEPTION_RETCODE = "480";
}

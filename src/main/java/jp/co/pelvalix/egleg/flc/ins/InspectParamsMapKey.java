package jp.co.pelvalix.egleg.flc.ins;

/**
 * inspectParamsファイルのキーを管理するクラス。
 */
public class InspectParamsMapKey {
	/** QueueEntryID */
	public static final String KEY_QUEUE_ENTRY_ID = "QueueEntryID";
	/** JobEntryID */
	public static final String KEY_JOB_ENTRY_ID = "JobEntryID";
	/** JobServer */
	public static final String KEY_JOB_SERVER = "JobServer";
	/** Process プロセス名 */
	public static final String KEY_PROCESS_ID = "ProcessID";
	/** TaskID */
	public static final String KEY_TASK_ID = "TaskID";
	/** TaskJDFPath */
	public static final String KEY_TASK_JDF_PATH = "TaskJDFPath";
	/** FileBaseName */
	public static final String KEY_FILE_BASE_NAME = "FileBaseName";
	/** OutputDir */
	public static final String KEY_OUTPUT_DIR = "OutputDir";
	/** IsProof */
	public static final String KEY_IS_PROOF = "IsProof";
	/** ProofType */
	public static final String KEY_PROOF_TYPE = "ProofType";

	/** IsTarget */
	public static final String KEY_IS_TARGET = "IsTarget";

	/** PageList */
	public static final String KEY_PAGE_LIST = "PageList";
	/** OrdList */
	public static final String KEY_ORD_LIST = "OrdList";
	/** InputFileLastUpDateList */
	public static final String KEY_INPUT_FILE_LASTUPDATE_LIST = "InputFileLastUpDateList";
	/** RootDir */
	public static final String KEY_ROOT_DIR = "RootDir";
	/** RegistDir */
	public static final String KEY_REGIST_DIR = "RegistDir";
	/** LayoutRefID */
	public static final String KEY_LAYOUT_REFID = "LayoutRefID";
	/** SurfaceRefID */
	public static final String KEY_SURFACE_REFID = "SurfaceRefID";
	/** RecorderType */
	public static final String KEY_RECORDER_TYPE = "RecorderType";
	/** RecorderName */
	public static final String KEY_RECORDER_NAME = "RecorderName";
	/** RecorderNickName */
	public static final String KEY_RECORDER_NICKNAME = "RecorderNickName";
	/** InspectionMode */
	public static final String KEY_INSPECTION_MODE = "InspectionMode";
	/** InspectionType */
	public static final String KEY_INSPECTION_TYPE = "InspectionType";
	/** ProcJobRecordDir */
	public static final String KEY_PROCJOB_RECORD_DIR = "ProcJobRecordDir";

	/** RootURL */
	public static final String KEY_ROOT_URL = "RootURL";

	/** OriginalJDFPath */
	public static final String KEY_ORIGINAL_JDF_PATH = "OriginalJDFPath";
	/** SheetName */
	public static final String KEY_SHEETNAME = "SheetName";
	/** Side */
	public static final String KEY_SIDE = "Side";
	/** ImpTemplateName */
	public static final String KEY_IMP_TEMPLATE_NAME = "ImpTemplateName";
	/** ForwardID */
	public static final String KEY_FORWARD_ID = "ForwardID";
	/** IsApprovalOK */
	public static final String KEY_IS_APPROVAL_OK = "IsApprovalOK";
}

/*
 * Holds the keys and allowed values of hot folder properties. It converts between full values and
 * their short abbreviations, and it maps a folder's type, input file type and processor to integer
 * ticket-root codes. The static block runs once when the class loads and fills two lookups: an
 * abbreviation-to-value table, and a map from property key to a per-property value-to-abbreviation
 * map built by the private helpers. Every is... predicate delegates to isEquals, which is an
 * exact, case-sensitive match that treats null as no match. The two converters chain those
 * predicates in a fixed order, and the first match wins.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import jp.co.pelvalix.egleg.capi.hf.HFType;

/**
 * All members declared here are static, so the class is used through its name and keeps no
 * per-instance state.
 */
public class HFPropUtil extends ColPropUtil {
	public static final String COL_KEY = "HF";

	/**
	 * Property keys. Only Activation, Status, FileType, Processor and the color label key get
	 * value maps in sPropsMap; the folder type map sits under the literal key "type".
	 */
	public static final String KEY_ACTIVATION = "Activation";
	public static final String KEY_STATUS = "Status";
	public static final String KEY_FILE_TYPE = "FileType";
	public static final String KEY_PAGE_ORDER = "PageOrder";
	public static final String KEY_ICON_NAME = "Iconname";
	public static final String KEY_COLOR_LABEL = "Iconname";
	public static final String KEY_COMMENT = "Comment";
	public static final String KEY_HOST = "Host";
	public static final String KEY_DIRECTORY = "Directory";
	public static final String KEY_RUNLIST = "RunList";
	public static final String KEY_NPAGE = "NPage";
	public static final String KEY_PRIORITY = "Priority";
	public static final String KEY_PROCESSJOBID = "ProcessJobID";
	public static final String KEY_CONTENT = "Contents";
	public static final String KEY_ASSIGNPAGES = "AssignPages";
	public static final String KEY_ASSIGNCONTENTS = "AssignContents";
	public static final String KEY_COVERSPREADING = "CoverSpreading";

	public static final String KEY_ALWAYS_ACTIVE = "AlwaysActive";
	public static final String KEY_WATCH_URL = "WatchURL";
	public static final String KEY_USE_ORDER_CODE = "UseOrderCode";
	
	/** 負荷分散するか */
	public static final String KEY_LOADBALANCE_ACTIVATION = "UseLoadBalance";
	/** 負荷分散グループ */
	public static final String KEY_LOADBALANCE_GROUP = "LoadBalanceGroup";

	/** プロセッサ */
	public static final String KEY_PROCESSOR = "Processor";

	// /////////////////////////////////////////////////////////////////////////////
	//
	// supported values of the individual properties
	//
	// /////////////////////////////////////////////////////////////////////////////

	/* HF Type */
	public static final String DEF_TYPE_HFROOT = HFType.FOLDER_TYPE_HF_ROOT;
	/**
	 * Each full value below is paired with a short form. The static block registers every pair in
	 * sPropTbl as abbreviation to value, and the helper maps hold value to abbreviation.
	 */
	public static final String DEF_TYPE_ABBR_HFROOT = "root";
	public static final String DEF_TYPE_HOTFOLDER = HFType.FOLDER_TYPE_HOT_FOLDER;
	public static final String DEF_TYPE_ABBR_HOTFOLDER = "hf";
	public static final String DEF_TYPE_CONTAINER = HFType.FOLDER_TYPE_CONTAINER;
	public static final String DEF_TYPE_ABBR_CONTAINER = "jc";
	public static final String DEF_TYPE_COLLECTION = HFType.FOLDER_TYPE_COLLECTION;
	public static final String DEF_TYPE_ABBR_COLLECTION = "col";
	public static final String DEF_TYPE_TICKETSUBMISSION = HFType.FOLDER_TYPE_TICKETSUBMISSION;

	/* Activation */
	public static final String DEF_ACTIVATION_TRUE = "true";
	/**
	 * Activation and status use one-letter abbreviations, so sPropTbl turns "t" into "true" and
	 * "r" into "Ready".
	 */
	public static final String DEF_ACTIVATION_ABBR_TRUE = "t";
	public static final String DEF_ACTIVATION_FALSE = "false";
	public static final String DEF_ACTIVATION_ABBR_FALSE = "f";

	/* Status */
	public static final String DEF_STATUS_READY = "Ready";
	public static final String DEF_STATUS_ABBR_READY = "r";
	public static final String DEF_STATUS_ACTIVE = "Active";
	public static final String DEF_STATUS_ABBR_ACTIVE = "a";

	/* Priority */
	public static final int DEF_PRIORITY = 50;

	/* 受付時のファイルタイプ */
	public static final String DEF_FILE_TYPE_NORMAL = HFType.IN_FILE_TYPE_PSPDF;
	public static final String DEF_FILE_TYPE_ABBR_NORMAL = "psp";

	public static final String DEF_FILE_TYPE_IMP_JDF_SINGLE_PAGE_ACC = HFType.IN_FILE_TYPE_IMP_JDF_SINGLE_PAGE_ACC;
	public static final String DEF_FILE_TYPE_ABBR_IMP_JDF_SINGLE_PAGE_ACC = "pof";

	public static final String DEF_FILE_TYPE_IMP_JDF_MULTI_PAGE_ACC = HFType.IN_FILE_TYPE_IMP_JDF_MULTI_PAGE_ACC;
	public static final String DEF_FILE_TYPE_ABBR_IMP_JDF_MULTI_PAGE_ACC = "pon";

	/**
	 * This is the same HFType constant as DEF_TYPE_CONTAINER, so isTypeContainer and
	 * isFileTypeContainer accept exactly the same string.
	 */
	public static final String DEF_FILE_TYPE_CONTAINER = HFType.FOLDER_TYPE_CONTAINER;

	public static final String DEF_FILE_TYPE_PJOB = HFType.IN_FILE_TYPE_PJTF;
	public static final String DEF_FILE_TYPE_ABBR_PJOB = "pjt";

	public static final String DEF_FILE_TYPE_DOTTIFF = HFType.IN_FILE_TYPE_DOT_TIFF;
	public static final String DEF_FILE_TYPE_ABBR_DOTTIFF = "dot";

	public static final String DEF_ALWAYS_ACTIVE = "true";

	public static final String DEF_USE_ORDER_CODE = "false";

	public static final String DEF_FILE_TYPE_JOB_INPUT = "************";
	public static final String DEF_FILE_TYPE_JOB_OUTPUT = "Job_Output";

	/* Color Label */
	public static final String DEF_CLR_LBL_NONE = "None";
	/**
	 * Color labels use two-letter abbreviations, for example "re" for "Red" and "pi" for "Pink".
	 */
	public static final String DEF_CLR_LBL_ABBR_NONE = "no";
	public static final String DEF_CLR_LBL_RED = "Red";
	public static final String DEF_CLR_LBL_ABBR_RED = "re";
	public static final String DEF_CLR_LBL_ORANGE = "Orange";
	public static final String DEF_CLR_LBL_ABBR_ORANGE = "or";
	public static final String DEF_CLR_LBL_YELLOW = "Yellow";
	public static final String DEF_CLR_LBL_ABBR_YELLOW = "ye";
	public static final String DEF_CLR_LBL_GREEN = "Green";
	public static final String DEF_CLR_LBL_ABBR_GREEN = "gr";
	public static final String DEF_CLR_LBL_BLUE = "Blue";
	public static final String DEF_CLR_LBL_ABBR_BLUE = "bl";
	public static final String DEF_CLR_LBL_PURPLE = "Purple";
	public static final String DEF_CLR_LBL_ABBR_PURPLE = "pu";
	public static final String DEF_CLR_LBL_PINK = "Pink";
	public static final String DEF_CLR_LBL_ABBR_PINK = "pi";

	/** プロセッサ appe */
	public static final String DEF_PROCESSOR_APPE = "a-rip";
	/**
	 * Processor abbreviations: "ap" stands for "a-rip" and "ki" for "k-rip".
	 */
	public static final String DEF_PROCESSOR_ABBR_APPE = "ap";
	public static final String DEF_PROCESSOR_KOUSUI = "k-rip";
	public static final String DEF_PROCESSOR_ABBR_KOUSUI = "ki";

	/* Load Balance Activation */
	public static final String DEF_USE_LOADBALANCE = "false";

	/** 略称から値への変換表 */
	private static Hashtable sPropTbl = new Hashtable();
	/**
	 * Maps each property key to a map from full value to abbreviation, which is the reverse
	 * direction of sPropTbl. It is filled once in the static block and handed out by getPropsMap.
	 */
	private static Map sPropsMap;

	static {
		// All abbreviations registered here are distinct, so no put overwrites an earlier one.
		// "jc" resolves to DEF_FILE_TYPE_CONTAINER, which holds the same value as
		// DEF_TYPE_CONTAINER.
		sPropTbl.put(DEF_TYPE_ABBR_HFROOT, DEF_TYPE_HFROOT);
		sPropTbl.put(DEF_TYPE_ABBR_HOTFOLDER, DEF_TYPE_HOTFOLDER);
		sPropTbl.put(DEF_TYPE_ABBR_CONTAINER, DEF_FILE_TYPE_CONTAINER);
		sPropTbl.put(DEF_TYPE_ABBR_COLLECTION, DEF_TYPE_COLLECTION);
		sPropTbl.put(DEF_ACTIVATION_ABBR_FALSE, DEF_ACTIVATION_FALSE);
		sPropTbl.put(DEF_ACTIVATION_ABBR_TRUE, DEF_ACTIVATION_TRUE);
		sPropTbl.put(DEF_STATUS_ABBR_READY, DEF_STATUS_READY);
		sPropTbl.put(DEF_STATUS_ABBR_ACTIVE, DEF_STATUS_ACTIVE);
		sPropTbl.put(DEF_FILE_TYPE_ABBR_NORMAL, DEF_FILE_TYPE_NORMAL);
		sPropTbl.put(DEF_FILE_TYPE_ABBR_IMP_JDF_MULTI_PAGE_ACC,
				DEF_FILE_TYPE_IMP_JDF_MULTI_PAGE_ACC);
		sPropTbl.put(DEF_FILE_TYPE_ABBR_IMP_JDF_SINGLE_PAGE_ACC,
				DEF_FILE_TYPE_IMP_JDF_SINGLE_PAGE_ACC);
		sPropTbl.put(DEF_FILE_TYPE_ABBR_PJOB, DEF_FILE_TYPE_PJOB);
		sPropTbl.put(DEF_FILE_TYPE_ABBR_DOTTIFF, DEF_FILE_TYPE_DOTTIFF);
		sPropTbl.put(DEF_CLR_LBL_ABBR_NONE, DEF_CLR_LBL_NONE);
		sPropTbl.put(DEF_CLR_LBL_ABBR_RED, DEF_CLR_LBL_RED);
		sPropTbl.put(DEF_CLR_LBL_ABBR_ORANGE, DEF_CLR_LBL_ORANGE);
		sPropTbl.put(DEF_CLR_LBL_ABBR_YELLOW, DEF_CLR_LBL_YELLOW);
		sPropTbl.put(DEF_CLR_LBL_ABBR_GREEN, DEF_CLR_LBL_GREEN);
		sPropTbl.put(DEF_CLR_LBL_ABBR_BLUE, DEF_CLR_LBL_BLUE);
		sPropTbl.put(DEF_CLR_LBL_ABBR_PURPLE, DEF_CLR_LBL_PURPLE);
		sPropTbl.put(DEF_CLR_LBL_ABBR_PINK, DEF_CLR_LBL_PINK);

		sPropTbl.put(DEF_PROCESSOR_ABBR_APPE, DEF_PROCESSOR_APPE);
		sPropTbl.put(DEF_PROCESSOR_ABBR_KOUSUI, DEF_PROCESSOR_KOUSUI);

		sPropsMap = new HashMap();

		// The folder type map is stored under the literal key "type" rather than one of the KEY_
		// constants.
		Map map = getTypeMap();
		sPropsMap.put("type", map);

		map = getActivationMap();
		sPropsMap.put(KEY_ACTIVATION, map);

		map = getStatusMap();
		sPropsMap.put(KEY_STATUS, map);

		// Container, job input and job output file types have no abbreviation, so they are missing
		// from both lookups.
		map = getFileTypeMap();
		sPropsMap.put(KEY_FILE_TYPE, map);

		map = getColorLabel();
		sPropsMap.put(KEY_COLOR_LABEL, map);
		
		// getAPPE returns both processor values, a-rip and k-rip, not only a-rip.
		map = getAPPE();
		sPropsMap.put(KEY_PROCESSOR, map);
	}

	/**
	 * ファイルタイプをチケットルートの定数に変換する
	 */
	public static int convertToTicketRootFileType(String fileType) {
		// Checks run in this order and the first match wins. Null or unknown input falls through
		// to 0, which is the same code as DEF_FILE_TYPE_NORMAL. For example, the multi-page JDF
		// value gives 1 and the single-page value gives 2.
		if (isFileTypeNormal(fileType)) {
			return 0;
		} else if (isFileTypeImpJdfSinglePage(fileType)) {
			return 2;
		} else if (isFileTypeImpJdfMultiPage(fileType)) {
			return 1;
		} else if (isFileTypePJob(fileType)) {
			return 3;
		} else if (isFileTypeDotTiff(fileType)) {
			return 4;
		} else if (isFileTypeContainer(fileType)) {
			return 7;
		} else if (isFileTypeJobInput(fileType)) {
			return 5;
		} else if (isFileTypeJobOutput(fileType)) {
			return 6;
		}
		return 0;
	}

	/**
	 * タイプ、ファイルタイプ、プロセッサをチケットルートの定数に変換する
	 */
	public static int convertToTicketRootTicketType(String type, String fileType, String processor) {
		// Only hot folder and container types get nonzero codes; a collection, root, null or
		// unknown type returns 0. Inside a hot folder, only processor "a-rip" selects the 20s
		// codes. Example: hot folder with multi-page JDF and "a-rip" gives 21; the same input with
		// "k-rip" or null gives 1.
		if (isTypeHotFolder(type)) {
			if (isProcessorAPPE(processor)) {
				if (isFileTypeNormal(fileType)) {
					return 20;
				} else if (isFileTypeImpJdfMultiPage(fileType)) {
					return 21;
				} else if (isFileTypePJob(fileType)) {
					return 23;
				} else {
					// Under a-rip, single-page JDF, dot TIFF, job input, job output and unknown
					// file types all fall back to 20.
					return 20;
				}
			} else {
				// Any processor other than exactly "a-rip" lands here and uses the codes of
				// convertToTicketRootFileType, without its container case.
				if (isFileTypeNormal(fileType)) {
					return 0;
				} else if (isFileTypeImpJdfSinglePage(fileType)) {
					return 2;
				} else if (isFileTypeImpJdfMultiPage(fileType)) {
					return 1;
				} else if (isFileTypePJob(fileType)) {
					return 3;
				} else if (isFileTypeDotTiff(fileType)) {
					return 4;
				} else if (isFileTypeJobInput(fileType)) {
					return 5;
				} else if (isFileTypeJobOutput(fileType)) {
					return 6;
				}
				return 0;
			}
		} else if (isTypeContainer(type)) {
			// For containers the file type has no effect on the result: the code is 27 with
			// "a-rip" and 7 with any other processor.
			if (isProcessorAPPE(processor)) {
				if (isFileTypeNormal(fileType)) {
					return 27;
				} else {
					return 27;
				}
			} else {
				if (isFileTypeNormal(fileType)) {
					return 7;
				} else {
					return 7;
				}
			}
		}
		return 0;
	}

	/**
	 * These predicates match the full value only. An abbreviation such as "re" has to be resolved
	 * through getPropsTbl first.
	 */
	public static boolean isClrLblNone(String value) {
		return isEquals(DEF_CLR_LBL_NONE, value);
	}

	public static boolean isClrLblRed(String value) {
		return isEquals(DEF_CLR_LBL_RED, value);
	}

	public static boolean isClrLblOrange(String value) {
		return isEquals(DEF_CLR_LBL_ORANGE, value);
	}

	public static boolean isClrLblYellow(String value) {
		return isEquals(DEF_CLR_LBL_YELLOW, value);
	}

	public static boolean isClrLblGreen(String value) {
		return isEquals(DEF_CLR_LBL_GREEN, value);
	}

	public static boolean isClrLblBlue(String value) {
		return isEquals(DEF_CLR_LBL_BLUE, value);
	}

	public static boolean isClrLblPurple(String value) {
		return isEquals(DEF_CLR_LBL_PURPLE, value);
	}

	public static boolean isClrLblPink(String value) {
		return isEquals(DEF_CLR_LBL_PINK, value);
	}

	public static boolean isTypeHotFolder(String value) {
		return isEquals(DEF_TYPE_HOTFOLDER, value);
	}

	public static boolean isTypeContainer(String value) {
		return isEquals(DEF_TYPE_CONTAINER, value);
	}

	public static boolean isTypeCollection(String value) {
		return isEquals(DEF_TYPE_COLLECTION, value);
	}

	public static boolean isStatusReady(String value) {
		return isEquals(DEF_STATUS_READY, value);
	}

	public static boolean isStatusActive(String value) {
		return isEquals(DEF_STATUS_ACTIVE, value);
	}

	public static boolean isFileTypeNormal(String value) {
		return isEquals(DEF_FILE_TYPE_NORMAL, value);
	}

	public static boolean isFileTypeImpJdfSinglePage(String value) {
		return isEquals(DEF_FILE_TYPE_IMP_JDF_SINGLE_PAGE_ACC, value);
	}

	public static boolean isFileTypeImpJdfMultiPage(String value) {
		return isEquals(DEF_FILE_TYPE_IMP_JDF_MULTI_PAGE_ACC, value);
	}

	public static boolean isFileTypePJob(String value) {
		return isEquals(DEF_FILE_TYPE_PJOB, value);
	}

	public static boolean isFileTypeDotTiff(String value) {
		return isEquals(DEF_FILE_TYPE_DOTTIFF, value);
	}

	public static boolean isFileTypeContainer(String value) {
		return isEquals(DEF_FILE_TYPE_CONTAINER, value);
	}

	public static boolean isFileTypeJobInput(String value) {
		return isEquals(DEF_FILE_TYPE_JOB_INPUT, value);
	}

	public static boolean isFileTypeJobOutput(String value) {
		return isEquals(DEF_FILE_TYPE_JOB_OUTPUT, value);
	}

	/**
	 * プロセッサ a-rip
	 * @param value
	 * @return
	 */
	public static boolean isProcessorAPPE(String value) {
		// This is an exact match on "a-rip" and the only processor test the ticket type conversion
		// uses, so "k-rip" takes the other branch.
		return isEquals(DEF_PROCESSOR_APPE, value);
	}

	/**
	 * プロセッサ kousui
	 * @param value
	 * @return
	 */
	public static boolean isProcessorKOUSUI(String value) {
		return isEquals(DEF_PROCESSOR_KOUSUI, value);
	}

	/**
	 * compareTo returns 0 only for identical character sequences, so matching is case-sensitive:
	 * "red" does not match "Red". A null on either side returns false instead of throwing.
	 */
	private static boolean isEquals(String base, String value) {
		if (base == null) {
			return false;
		}

		if (value == null) {
			return false;
		}

		if (base.compareTo(value) == 0) {
			return true;
		}

		return false;
	}

	/**
	 * @return Hashtable
	 */
	public static Hashtable getPropsTbl() {
		// Returns the shared static table itself, so any change a caller makes is seen by every
		// later lookup.
		return sPropTbl;
	}

	/**
	 * @return Map
	 */
	public static Map getPropsMap() {
		// Returns the shared static map itself; its inner maps are the HashMaps built once by the
		// helpers below.
		return sPropsMap;
	}

	/**
	 * @return Map
	 */
	private static Map getTypeMap() {
		// Each helper builds a fresh value-to-abbreviation HashMap and is called only from the
		// static block.
		Map map = new HashMap();
		map.put(DEF_TYPE_HFROOT, DEF_TYPE_ABBR_HFROOT);
		map.put(DEF_TYPE_HOTFOLDER, DEF_TYPE_ABBR_HOTFOLDER);
		map.put(DEF_TYPE_CONTAINER, DEF_TYPE_ABBR_CONTAINER);
		map.put(DEF_TYPE_COLLECTION, DEF_TYPE_ABBR_COLLECTION);
		return map;
	}

	/**
	 * @return Map
	 */
	private static Map getActivationMap() {
		Map map = new HashMap();
		map.put(DEF_ACTIVATION_TRUE, DEF_ACTIVATION_ABBR_TRUE);
		map.put(DEF_ACTIVATION_FALSE, DEF_ACTIVATION_ABBR_FALSE);
		return map;
	}

	/**
	 * @return Map
	 */
	private static Map getStatusMap() {
		Map map = new HashMap();
		map.put(DEF_STATUS_READY, DEF_STATUS_ABBR_READY);
		map.put(DEF_STATUS_ACTIVE, DEF_STATUS_ABBR_ACTIVE);
		return map;
	}

	/**
	 * @return Map
	 */
	private static Map getFileTypeMap() {
		Map map = new HashMap();
		map.put(DEF_FILE_TYPE_NORMAL, DEF_FILE_TYPE_ABBR_NORMAL);
		map.put(DEF_FILE_TYPE_IMP_JDF_SINGLE_PAGE_ACC,
				DEF_FILE_TYPE_ABBR_IMP_JDF_SINGLE_PAGE_ACC);
		map.put(DEF_FILE_TYPE_IMP_JDF_MULTI_PAGE_ACC,
				DEF_FILE_TYPE_ABBR_IMP_JDF_MULTI_PAGE_ACC);
		map.put(DEF_FILE_TYPE_PJOB, DEF_FILE_TYPE_ABBR_PJOB);
		map.put(DEF_FILE_TYPE_DOTTIFF, DEF_FILE_TYPE_ABBR_DOTTIFF);
		return map;
	}

	/**
	 * @return Map
	 */
	private static Map getColorLabel() {
		Map map = new HashMap();
		map.put(DEF_CLR_LBL_NONE, DEF_CLR_LBL_ABBR_NONE);
		map.put(DEF_CLR_LBL_RED, DEF_CLR_LBL_ABBR_RED);
		map.put(DEF_CLR_LBL_ORANGE, DEF_CLR_LBL_ABBR_ORANGE);
		map.put(DEF_CLR_LBL_YELLOW, DEF_CLR_LBL_ABBR_YELLOW);
		map.put(DEF_CLR_LBL_GREEN, DEF_CLR_LBL_ABBR_GREEN);
		map.put(DEF_CLR_LBL_BLUE, DEF_CLR_LBL_ABBR_BLUE);
		map.put(DEF_CLR_LBL_PURPLE, DEF_CLR_LBL_ABBR_PURPLE);
		map.put(DEF_CLR_LBL_PINK, DEF_CLR_LBL_ABBR_PINK);
		return map;
	}
	
	/**
	 * @return Map
	 */
	private static Map getAPPE() {
		Map map = new HashMap();
		map.put(DEF_PROCESSOR_KOUSUI, DEF_PROCESSOR_ABBR_KOUSUI);
		map.put(DEF_PROCESSOR_APPE, DEF_PROCESSOR_ABBR_APPE);
		return map;
	}
}

/*
 * Holds string codes for hot folder types, processor types and input file types, plus three static
 * checks that classify a type string against them. The checks read the fields when called, and
 * each returns false for null or empty input.
 */
package jp.co.pelvalix.egleg.capi.hf;

public class HFType {
	public static String FOLDER_TYPE_HF_ROOT = "HFRoot";
	public static String FOLDER_TYPE_HOT_FOLDER = "HotFolder";
	public static String FOLDER_TYPE_CONTAINER = "Container";
	public static String FOLDER_TYPE_COLLECTION = "Collection";
	public static String PROCESSOR_TYPE_APPE = "a"; // for Appe HotFolder query
	public static String FOLDER_TYPE_TICKETSUBMISSION = "TicketSubmissionFolder";

	public static String SUBMISSION_METHOD_SPARATOR = ":";

	public static String IN_FILE_TYPE_DOT_TIFF = "DotTIFF";
	public static String IN_FILE_TYPE_MARK_IN_IMP_JDF = "MkInImpJDF";
	public static String IN_FILE_TYPE_IMP_JDF = "ImpJDF";
	public static String IN_FILE_TYPE_IMP_JDF_SINGLE_PAGE_ACC = "ImpJDF_SinglePageAcc";
	public static String IN_FILE_TYPE_IMP_JDF_MULTI_PAGE_ACC = "ImpJDF_MultiPageAcc";

	public static String IN_FILE_TYPE_PJTF = "PJTF";
	public static String PROCESSOR_TYPE_JDFJOB = "a-rip"; // for JDF Job Query
															// pages

	public static String IN_FILE_TYPE_PSPDF = "PSPDF";

	/**
	 * Matches by suffix, so any string ending in DotTIFF is accepted.
	 */
	public static final boolean isDotTiff(String inFileType) {
		boolean result = false;
		if (null != inFileType && !inFileType.equals(""))
			result = inFileType.endsWith(IN_FILE_TYPE_DOT_TIFF);
		return result;
	}

	/**
	 * Matches by prefix, so Container followed by any further text is accepted.
	 */
	public static final boolean isJobContainer(String inFolderType) {
		boolean result = false;
		if (null != inFolderType && !inFolderType.equals(""))
			result = inFolderType.startsWith(FOLDER_TYPE_CONTAINER);
		return result;
	}

	public static final boolean isNormalHotFolder(String inFolderType) {
		boolean result = false;
		if (null != inFolderType && !inFolderType.equals("")) {
			// Needs an exact match with the hot folder type alone or joined to the processor code
			// by the separator, which gives HotFolder:a with the current values.
			result = inFolderType.equals(FOLDER_TYPE_HOT_FOLDER)
					|| inFolderType.equals(FOLDER_TYPE_HOT_FOLDER
							+ SUBMISSION_METHOD_SPARATOR
							+ PROCESSOR_TYPE_APPE);
		}
		return result;
	}

}

package jp.co.pelvalix.egleg.ticket;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Defines constants and interfaces used to map plug-in types and their
 * ProcessCategory values.
 * 
 * The values for the Type and the ProcessCategory given to the Process Node
 * are described.
 **/
public class TicketProcessCategoryMap {

    //入力系プラグイン
	public static final String[] TYPES_INPUT = new String[] { "scr:TrpInterpreting", null };

	/**
	 * A null second element means the subtype is the type itself; lookups treat null and the type
	 * as equal.
	 */
	public static final String[] TYPES_POLISHEDPDF = new String[] { "scr:PolishedPDF",null };
	public static final String[] TYPES_POLISHEDINPUT = new String[] { "scr:PolishedInput", null };

	/**
	 * Keys may share a first element, so matching needs both type and subtype to tell these
	 * entries apart.
	 */
	public static final String[] TYPES_MULTICOLORPOLISHEDINPUT = new String[] {
			"scr:PolishedInput", "scr:MultiColorInput" };
	
	//実行管理系プラグイン
	public static final String[] TYPES_CONFIRM = new String[] { "Approval",
			"Approval Action" };
	public static final String[] TYPES_MOVE_CONFIRM = new String[] { "Approval",
			"scr:MoveFile Action" };
	public static final String[] TYPES_DOTTIFFINPUTSETTING = new String[] {
			"scr:DotTIFFInputSetting", null };
	
	public static final String[] TYPES_DOTTIFFRECORDING = new String[] {
			"scr:DotTiffRecording", null };
	public static final String[] TYPES_EMAIL = new String[] { "Delivery",
			"Delivery Action" };
	public static final String[] TYPES_JOBCLEANUP = new String[] {
			"scr:JobCleanup", null };
	public static final String[] TYPES_JOBCOPY = new String[] { "scr:JobExporting",
			null };
	public static final String[] TYPES_JOBREMOVE = new String[] { "scr:JobRemove",
			null };
	public static final String[] TYPES_LAYOUTCREATION = new String[] {
			"scr:LayoutCreation", "scr:FitContentPage" };
	public static final String[] TYPES_LAYOUTIMPOSITION = new String[] {
			"scr:LayoutCreation", null };
	public static final String[] TYPES_LAYOUTPAGEASSIGNING = new String[] {
			"scr:LayoutPageAssigning", null };
	public static final String[] TYPES_PAGERIP = new String[] {
			"scr:RipFileOutput", "scr:PageRIP" };
	public static final String[] TYPES_PDFPRINTING = new String[] {
			"scr:PDFPrinting", null };
	
	public static final String[] TYPES_PORTABLEJOB = new String[] {
			"scr:PortableJobOutput", null };
	
	//出力系プラグイン
	public static final String[] TYPES_DOTDCS2 = new String[] { "scr:DotTiffOutput",
			"scr:DOT-DCS2" };
	public static final String[] TYPES_DOTTIFFOUT = new String[] { "scr:DotTiffOutput",
			null };
	public static final String[] TYPES_OLSYSTEM = new String[] { "scr:DotTiffOutput",
			"scr:OLSystem" };
	public static final String[] TYPES_RIPFORRECORDER = new String[] {
			"scr:DotTiffOutput", "scr:RipforRecorder" };
	public static final String[] TYPES_MONOTIFF = new String[] { "scr:RipFileOutput",
			"scr:MonoTiff" };
	public static final String[] TYPES_OUTLINEEPS = new String[] { "scr:FileOutput",
			"scr:OutlineEPS" };
	public static final String[] TYPES_OUTLINEPDF = new String[] { "scr:FileOutput",
			"scr:OutlinePDF" };
	public static final String[] TYPES_OUTLINEPS = new String[] { "scr:FileOutput",
			"scr:OutlinePS" };
	public static final String[] TYPES_PPF = new String[] { "scr:PPFOutput", null };
	public static final String[] TYPES_RIPedPDF = new String[] { "scr:RipFileOutput",
			"scr:RIPedPDF" };
	public static final String[] TYPES_RIPedPS = new String[] { "scr:RipFileOutput",
			"scr:RIPedPS" };
	public static final String[] TYPES_TIFF = new String[] { "scr:RipFileOutput", null };
	public static final String[] TYPES_TIFFIT = new String[] { "scr:RipFileOutput",
			"scr:TiffIT" };
	public static final String[] TYPES_TP344 = new String[] { "scr:TP344", null };
	
	public static final String[] TYPES_TRAP = new String[] { "scr:TrpTrapping", null };
	
	public static final String[] TYPES_JPEG = new String[] { "scr:RipFileOutput",
			"scr:Jpeg" };
	
	//ラボブルーフプラグイン
	public static final String[] TYPES_LABPROOFSE_TIFF = new String[] { "scr:LabProofSE",
			"scr:Tiff" };
	public static final String[] TYPES_LABPROOFSE_DOTTIFF = new String[] {
			"scr:LabProofSE", "scr:DotTiff" };
	public static final String[] TYPES_EXPOSEDMEDIANOTIFY = new String[] {
			"scr:ExposedMediaNotify", "scr:ExposedMediaNotify Action" };

	public static final String[] CATEGORIES_INPUT = new String[] { "Interpreting" };
	public static final String[] CATEGORIES_POLISHEDPDF = new String[] { "Interpreting",
			"OutputProcess" };
	public static final String[] CATEGORIES_POLISHEDINPUT = new String[] {
			"Interpreting", "OutputProcess" };
	public static final String[] CATEGORIES_MULTICOLORPOLISHEDINPUT = new String[] {
			"Interpreting", "OutputProcess" };
	public static final String[] CATEGORIES_CONFIRM = new String[] { "ActionProcess" };
	public static final String[] CATEGORIES_DOTTIFFINPUTSETTING = new String[] {
			"Preinput", "DotTiffInput", "RefusalAction" };
	public static final String[] CATEGORIES_DOTTIFFRECORDING = new String[] {
			"OutputProcess", "RecorderProcess",
			"RecorderProcessStandard" };
	public static final String[] CATEGORIES_EMAIL = new String[] { "ActionProcess" };
	public static final String[] CATEGORIES_JOBCLEANUP = new String[] { "PostProcess",
			"RefusalAction" };
	public static final String[] CATEGORIES_JOBCOPY = new String[] { "PostProcess",
			"RefusalAction" };
	public static final String[] CATEGORIES_JOBREMOVE = new String[] { "PostProcess",
			"LastProcess", "RefusalAction" };
	public static final String[] CATEGORIES_LAYOUTCREATION = new String[] {
			"LayoutCreation", "RefusalAction" };
	public static final String[] CATEGORIES_LAYOUTIMPOSITION = new String[] {
			"LayoutCreation", "RefusalAction" };
	public static final String[] CATEGORIES_LAYOUTPAGEASSIGNING = new String[] {
			"LayoutCreation", "RefusalAction" };
	public static final String[] CATEGORIES_PAGERIP = new String[] { "Anonymous" };
	public static final String[] CATEGORIES_PDFPRINTING = new String[] { "PrinterProcess" };
	public static final String[] CATEGORIES_PORTABLEJOB = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_DOTDCS2 = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_DOTTIFFOUT = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_OLSYSTEM = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_RIPFORRECORDER = new String[] { "RipForRecorderProcess" };
	public static final String[] CATEGORIES_MONOTIFF = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_OUTLINEEPS = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_OUTLINEPDF = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_OUTLINEPS = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_PPF = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_RIPedPDF = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_RIPedPS = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_TIFF = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_TIFFIT = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_TP344 = new String[] { "OutputProcess",
			"RecorderProcess" };
	public static final String[] CATEGORIES_TRAP = new String[] { "Anonymous" };
	public static final String[] CATEGORIES_JPEG = new String[] { "OutputProcess" };
	public static final String[] CATEGORIES_LABPROOFSE_TIFF = new String[] {
			"OutputProcess" };
	public static final String[] CATEGORIES_LABPROOFSE_DOTTIFF = new String[] {
			"OutputProcess" };
	public static final String[] CATEGORIES_EXPOSEDMEDIANOTIFY = new String[] {
			"OutputExposedMediaProcess", "ActionProcess" };

	/**
	 * The map is keyed by arrays, whose equality is identity, so get works only with the exact key
	 * arrays; lookups scan the keys instead.
	 */
	private static HashMap mCategoryMap = new HashMap();

	static {
		mCategoryMap.put(TYPES_INPUT, CATEGORIES_INPUT);
		mCategoryMap.put(TYPES_POLISHEDPDF, CATEGORIES_POLISHEDPDF);
		mCategoryMap.put(TYPES_POLISHEDINPUT, CATEGORIES_POLISHEDINPUT);
		mCategoryMap.put(TYPES_MULTICOLORPOLISHEDINPUT, CATEGORIES_MULTICOLORPOLISHEDINPUT);
		mCategoryMap.put(TYPES_CONFIRM, CATEGORIES_CONFIRM);
		// Two type pairs share one category array, so a change to it affects both.
		mCategoryMap.put(TYPES_MOVE_CONFIRM, CATEGORIES_CONFIRM);
		mCategoryMap.put(TYPES_DOTTIFFINPUTSETTING, CATEGORIES_DOTTIFFINPUTSETTING);
		mCategoryMap.put(TYPES_DOTTIFFRECORDING, CATEGORIES_DOTTIFFRECORDING);
		mCategoryMap.put(TYPES_EMAIL, CATEGORIES_EMAIL);
		mCategoryMap.put(TYPES_JOBCLEANUP, CATEGORIES_JOBCLEANUP);
		mCategoryMap.put(TYPES_JOBCOPY, CATEGORIES_JOBCOPY);
		mCategoryMap.put(TYPES_JOBREMOVE, CATEGORIES_JOBREMOVE);
		mCategoryMap.put(TYPES_LAYOUTCREATION, CATEGORIES_LAYOUTCREATION);
		mCategoryMap.put(TYPES_LAYOUTIMPOSITION, CATEGORIES_LAYOUTIMPOSITION);
		mCategoryMap.put(TYPES_LAYOUTPAGEASSIGNING, CATEGORIES_LAYOUTPAGEASSIGNING);
		mCategoryMap.put(TYPES_PAGERIP, CATEGORIES_PAGERIP);
		mCategoryMap.put(TYPES_PDFPRINTING, CATEGORIES_PDFPRINTING);
		mCategoryMap.put(TYPES_PORTABLEJOB, CATEGORIES_PORTABLEJOB);
		mCategoryMap.put(TYPES_DOTDCS2, CATEGORIES_DOTDCS2);
		mCategoryMap.put(TYPES_DOTTIFFOUT, CATEGORIES_DOTTIFFOUT);
		mCategoryMap.put(TYPES_OLSYSTEM, CATEGORIES_OLSYSTEM);
		mCategoryMap.put(TYPES_RIPFORRECORDER, CATEGORIES_RIPFORRECORDER);
		mCategoryMap.put(TYPES_MONOTIFF, CATEGORIES_MONOTIFF);
		mCategoryMap.put(TYPES_OUTLINEEPS, CATEGORIES_OUTLINEEPS);
		mCategoryMap.put(TYPES_OUTLINEPDF, CATEGORIES_OUTLINEPDF);
		mCategoryMap.put(TYPES_OUTLINEPS, CATEGORIES_OUTLINEPS);
		mCategoryMap.put(TYPES_PPF, CATEGORIES_PPF);
		mCategoryMap.put(TYPES_RIPedPDF, CATEGORIES_RIPedPDF);
		mCategoryMap.put(TYPES_RIPedPS, CATEGORIES_RIPedPS);
		mCategoryMap.put(TYPES_TIFF, CATEGORIES_TIFF);
		mCategoryMap.put(TYPES_TIFFIT, CATEGORIES_TIFFIT);
		mCategoryMap.put(TYPES_TP344, CATEGORIES_TP344);
		mCategoryMap.put(TYPES_TRAP, CATEGORIES_TRAP);
		mCategoryMap.put(TYPES_JPEG, CATEGORIES_JPEG);
		mCategoryMap.put(TYPES_LABPROOFSE_TIFF, CATEGORIES_LABPROOFSE_TIFF);
		mCategoryMap.put(TYPES_LABPROOFSE_DOTTIFF, CATEGORIES_LABPROOFSE_DOTTIFF);
		mCategoryMap.put(TYPES_EXPOSEDMEDIANOTIFY, CATEGORIES_EXPOSEDMEDIANOTIFY);
	}

	/**
	 * Checks if a process belongs to the specified category by using the plug-in
	 * type retrieved from the Process Node.
	 * 
	 * @param processTypes
	 *            String is an array containing the plug-in Types retrieved
	 *            from the Process Node and the SubType. If you don't have a
	 *            SubType, it is acceptable since the Type is set in the SubType
	 *            for the array length 2 method described below.
	 * @param category
	 *            category to check.
	 * @return Returns true if it belongs to the given category, false if it
	 *         does not.
	 */
	public static boolean belongsToCategory(String[] processTypes, String category) {
		// Only arrays of exactly two elements are read; any other length gives false instead of an
		// error.
		if (null != processTypes && 2 == processTypes.length) {
			return belongsToCategory(processTypes[0], processTypes[1], category);
		}
		return false;
	}

	/**
	 * Checks if a process belongs to the specified category by using the plug-in
	 * type retrieved from the Process Node.
	 * 
	 * @param type
	 *            Plug-in Type retrieved from the Process Node.
	 * @param subType
	 *            plug-in SubType to retrieve from the Process Node.If it does
	 *            not have a SubType, set the SubType to null or the same as the
	 *            Type.
	 * @param category
	 *            category to check.
	 * @return Returns true if it belongs to the given category, false if it
	 *         does not.
	 */
	public static boolean belongsToCategory(String type, String subType, String category) {
		boolean match = false;
		// A null category never matches anything.
		if (null == category) {
			return match;
		}
		String[] categories = getCategories(type, subType);
		// An unknown type pair gives no categories and so returns false.
		int len = (null == categories) ? 0 : categories.length;
		for (int j = 0; j < len; j++) {
			if (category.equals(categories[j])) {
				match = true;
				break;
			}
		}
		return match;
	}

	/**
	 * Checks if the Process Category contains an element to be checked.
	 * 
	 * @param processTypes
	 *            String is an array containing the Type of the plug-in
	 *            retrieved from the Process Node and the SubType. If you don't
	 *            have a SubType, it is acceptable since the Type is set in the
	 *            SubType for the array length 2 method described below.
	 * @return Return true if it belongs, false if it does not
	 */
	public static boolean containsTypes(String[] processTypes) {
		if (null != processTypes && 2 == processTypes.length) {
			return containsTypes(processTypes[0], processTypes[1]);
		}
		return false;
	}

	/**
	 * Checks if the Process Category contains an element to be checked.
	 * 
	 * @param type
	 *            Plug-in Type retrieved from the Process Node.
	 * @param subType
	 *            plug-in SubType to retrieve from the Process Node. If you do
	 *            not have a SubType, it is acceptable to set the SubType to
	 *            null or to the same as the Type.
	 * @return Returns true if it belongs, false if it does not
	 */
	public static boolean containsTypes(String type, String subType) {
		return (null != getCategories(type, subType));
	}

	/**
	 * Retrieve the Process Category corresponding to the specified plug-in
	 * Type.
	 * 
	 * @param processTypes
	 *            String is an array containing the Type of the plug-in
	 *            retrieved from the Process Node and the SubType. If you don't
	 *            have a SubType, it is acceptable since the Type is set in the
	 *            SubType for the array length 2 method described below.
	 * @return The corresponding Process Category is returned in the case of a
	 *         String array. null if none
	 */
	public static String[] getCategories(String[] processTypes) {
		if (null != processTypes && 2 == processTypes.length) {
			return getCategories(processTypes[0], processTypes[1]);
		}
		return null;
	}

	/**
	 * Retrieve the Process Category corresponding to the specified plug-in
	 * Type.
	 * 
	 * @param type
	 *            Plug-in Type retrieved from the Process Node.
	 * @param subType
	 *            plug-in SubType to retrieve from the Process Node. If you do
	 *            not have a SubType, it is acceptable to set the SubType to
	 *            null or to the same as the Type.
	 * @return The corresponding Process Category is returned in the case of a
	 *         String array. null if none
	 */
	public static String[] getCategories(String type, String subType) {
		String actualType = null;
		String actualSubType = null;
		if (null == type)
			return null;
		actualType = type;
		// A missing subtype falls back to the type, so ("scr:TrpTrapping", null) and
		// ("scr:TrpTrapping", "scr:TrpTrapping") both find the trapping entry.
		actualSubType = (null == subType) ? type : subType;

		for (Iterator i = mCategoryMap.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			String[] currentTypes = (String[]) key;
			String currentType = currentTypes[0];
			String currentSubType = (null == currentTypes[1]) ? currentType : currentTypes[1];
			// Matching is exact and case sensitive; since entries differ in their pairs, at most
			// one key matches.
			if (actualType.equals(currentType) && actualSubType.equals(currentSubType)) {
				// The stored array itself is returned, so a caller writing into it changes the
				// shared table.
				return (String[]) mCategoryMap.get(currentTypes);
			}
		}
		return null;
	}

}

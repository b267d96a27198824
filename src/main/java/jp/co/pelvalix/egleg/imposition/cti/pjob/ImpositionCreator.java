/*
 * Reads a PJTF file through PjtfReader and turns its sections into one ImpositionInfo: color
 * order, page layout objects, film sizes and base points, frame areas, job strings and optional
 * folder data. Each section arrives as a list of key/value entries, which the private builders
 * scan by key and clean with removeFix. They then parse comma-separated numbers into arrays, pairs
 * and rectangles. The page-type-1 count lives in a static field shared by all calls; it is filled
 * while page objects are built and later read by the string-information builder, so the layout
 * pass must run first. Two more public helpers read small comma-separated text files into maps of
 * page shift offsets and of a bottoling offset and rotation. main converts a job with
 * PJobToImpositionMain and writes the resulting JDF XML to a file.
 */
package jp.co.pelvalix.egleg.imposition.cti.pjob;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfColorObject;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfEntry;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfPageLayoutInformation;
import jp.co.pelvalix.egleg.imposition.common.pjtf.PjtfReader;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorOrder;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorType;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.Content;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FolderInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FrameInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageItem;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageLayoutInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.StringOfInformation;

/**
 * This Class creates imposition information from PJTF data.<br>
 */
public class ImpositionCreator {
	/** The number of page objects of page type 1. */
	private static int mPageNums = 0;


	/**
	 * Builds the whole imposition model from one PJTF file by calling the section builders in a
	 * fixed order; malformed numbers in any section surface as NumberFormatException from the
	 * builders' parsing.
	 */
	public static ImpositionInfo ImpInfoReader(File infile) throws IOException {
		PjtfReader reader = new PjtfReader(infile);
		ColorOrder order = null;
		// With no color list in the file, the color order stays null and reaches ImpositionInfo as
		// null; otherwise each PJTF color becomes a ColorObject, in list order.
		if(reader.getColorObjectList() != null) {
			order = new ColorOrder();
			for(PjtfColorObject obj : (List<PjtfColorObject>) reader.getColorObjectList())
				order.addColorObject(createColorObj(obj));
		}
		// The static count keeps its value between calls, so it is reset here; otherwise a second
		// file would add its type-1 pages to the first file's total.
		mPageNums = 0;
		PageLayoutInformation pageInfo = new PageLayoutInformation();
		// Page objects keep the file's order, and each one of page type 1 adds one to the count,
		// e.g. types 1, 2, 1 give a count of 2.
		for(PjtfPageLayoutInformation obj : (List<PjtfPageLayoutInformation>) reader.getPageLayoutInfoList()) {
			PageObject pageObj = creatPageObject(obj);
			pageInfo.addPageObject(pageObj);
			if(pageObj.getPageType() == 1)
				mPageNums++;
		}
		FilmInformation filmInfo = createFilmInformation(reader.getFilmInformation());
		// This call has to stay after the page loop, since an empty PageNo entry falls back to the
		// page count gathered there.
		StringOfInformation strOfInfo = createStringOfInformation(reader.getStringOfInformation());
		FolderInformation FolderInfo = null;
		// Folder data is optional; without a folder section the result holds null folder
		// information.
		if(reader.getFolderInformation() != null)
			FolderInfo = createFolderInformation(reader.getFolderInformation());
		// Frame areas are read from the film-information entry list, so FilmArea, PlateArea,
		// PaperArea, FinishedArea and PageFinishedArea keys are found only in that section.
		FrameInformation frameInfo = createFrameInformation(reader.getFilmInformation());
		return new ImpositionInfo(order, pageInfo, filmInfo, frameInfo, strOfInfo, FolderInfo);
	}

	/**
	 * Creates the folder information.
	 *
	 * @param inputList the input list
	 *
	 * @return the folder information
	 */
	private static FolderInformation createFolderInformation(List inputList) {
		// A key may appear more than once, and the loop keeps the last value with surrounding
		// spaces and quotes removed; keys not named here are ignored.
		String folderBleedStr = null;
		String spreadMarginXStr = null;
		String spreadMarginYStr = null;
		String foldMarginXStr = null;
		String foldMarginYStr = null;
		//Get Information from List
		for(Iterator it = inputList.iterator(); it.hasNext();) {
			PjtfEntry entry = (PjtfEntry) it.next();
			//Get FolderBleed.
			if(entry.getKey().equalsIgnoreCase("FolderBleed")) {
				folderBleedStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("SpreadMarginX")) {
				//Get SpreadMarginX.
				spreadMarginXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("SpreadMarginY")) {
				//Get SpreadMarginY.
				spreadMarginYStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FoldMarginX")) {
				//Get FoldMarginX.
				foldMarginXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FoldMarginY")) {
				//Get FoldMarginY.
				foldMarginYStr = removeFix(entry.getValue());
			}

		}

		// Values whose key was absent stay null and are passed to FolderInformation as null.
		double tempDbl[] = null;
		double folderBleed[] = new double[4];
		DoubleRect folderBleedRect = null;
		double spreadMarginX[] = null;
		double spreadMarginY[] = null;
		double foldMarginX[] = null;
		double foldMarginY[] = null;

		// One scratch list serves all four margin values and is cleared before each; tempDbl gets
		// a fresh array each time, so arrays already stored in a margin variable are not
		// overwritten.
		List dblList = new ArrayList();
		//Create folder bleed rectangle.
		if(folderBleedStr != null) {
			// An absent FolderBleed gives a null rectangle, but a present empty one gives an
			// all-zero rectangle.
			if(folderBleedStr.length()>0){
				StringTokenizer tk = new StringTokenizer(folderBleedStr, ",");
				// Only the first four comma-separated numbers are used, e.g. "1,2,3,4" gives
				// DoubleRect(1.0, 2.0, 3.0, 4.0); extra tokens are ignored and fewer than four
				// make nextToken throw NoSuchElementException.
				folderBleed[0] = Double.parseDouble(tk.nextToken());
				folderBleed[1] = Double.parseDouble(tk.nextToken());
				folderBleed[2] = Double.parseDouble(tk.nextToken());
				folderBleed[3] = Double.parseDouble(tk.nextToken());
				folderBleedRect = new DoubleRect(folderBleed[0], folderBleed[1]
						, folderBleed[2], folderBleed[3]);

			}
			else
			{
				folderBleed[0] = 0;
				folderBleed[1] = 0;
				folderBleed[2] = 0;
				folderBleed[3] = 0;
				folderBleedRect = new DoubleRect(folderBleed[0], folderBleed[1]
						, folderBleed[2], folderBleed[3]);
			}
		}

		// Margins take any count of numbers, and StringTokenizer skips empty tokens, so "1.5,,2"
		// gives {1.5, 2.0}; an empty or absent value leaves the array null.
		if(spreadMarginXStr != null && spreadMarginXStr.length()>0) {
			dblList.clear();
			StringTokenizer tk = new StringTokenizer(spreadMarginXStr, ",");
			while(tk.hasMoreTokens()) {
				dblList.add(tk.nextToken());
			}
			tempDbl = new double[dblList.size()];
			for(int i=0;i<dblList.size();i++) {
				tempDbl[i] = Double.parseDouble((String)dblList.get(i));
			}
			spreadMarginX = tempDbl;
		}

		if(spreadMarginYStr != null && spreadMarginYStr.length()>0) {
			dblList.clear();
			StringTokenizer tk = new StringTokenizer(spreadMarginYStr, ",");
			while(tk.hasMoreTokens()) {
				dblList.add(tk.nextToken());
			}
			tempDbl = new double[dblList.size()];
			for(int i=0;i<dblList.size();i++) {
				tempDbl[i] = Double.parseDouble((String)dblList.get(i));
			}
			spreadMarginY = tempDbl;
		}

		if(foldMarginXStr != null && foldMarginXStr.length()>0) {
			dblList.clear();
			StringTokenizer tk = new StringTokenizer(foldMarginXStr, ",");
			while(tk.hasMoreTokens()) {
				dblList.add(tk.nextToken());
			}
			tempDbl = new double[dblList.size()];
			for(int i=0;i<dblList.size();i++) {
				tempDbl[i] = Double.parseDouble((String)dblList.get(i));
			}
			foldMarginX = tempDbl;
		}

		if(foldMarginYStr != null && foldMarginYStr.length()>0) {
			dblList.clear();
			StringTokenizer tk = new StringTokenizer(foldMarginYStr, ",");
			while(tk.hasMoreTokens()) {
				dblList.add(tk.nextToken());
			}
			tempDbl = new double[dblList.size()];
			for(int i=0;i<dblList.size();i++) {
				tempDbl[i] = Double.parseDouble((String)dblList.get(i));
			}
			foldMarginY = tempDbl;
		}

		return new FolderInformation(folderBleedRect, spreadMarginX, spreadMarginY
				, foldMarginX , foldMarginY);

	}

	/**
	 * Creates the string of information.
	 *
	 * @param inputList the input list
	 *
	 * @return the string of information
	 */
	private static StringOfInformation createStringOfInformation(List inputList) {
		// Collects the job strings: job name, folder number, face, page numbers, collation mark
		// title, up to ten simple accessories and the identity attribute.
		String jobNameStr = null;
		String folderNoStr = null;
		String faceStr = null;
		String pageNoStr = null;
		String collationMarkTitleStr = null;
		String itemStr = null;
		int itemMax = 0;
		itemMax = 10;
		// The ten accessory slots start as empty strings, so slots the file does not name reach
		// SimpleAcsTable.valueOf as "" rather than null.
		String[] simpleAccessoryStr = new String[itemMax];
		String IdentityAttributeStr = null;
		for(int i=0;i<itemMax;i++)
			simpleAccessoryStr[i] = "";
		//Get Information from List
		for(Iterator it = inputList.iterator(); it.hasNext();) {
			PjtfEntry entry = (PjtfEntry) it.next();
			//Get jobName.
			if(entry.getKey().equalsIgnoreCase("JobName")) {
				jobNameStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FolderNo")) {
				//Get folderNo.
				folderNoStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("Face")) {
				//Get face.
				faceStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PageNo")) {
				//Get PageNo.
				pageNoStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("CollationMarkTitle")) {
				//Get CollationMarkTitle.
				collationMarkTitleStr = removeFix(entry.getValue());
			} else if(entry.getKey().indexOf("SimpleAccessory-") == 0) {
				//Get SimpleAccessory.
				itemStr = entry.getKey().substring(16);
				// The text after the 16-character prefix "SimpleAccessory-" is a 1-based slot
				// number, e.g. "SimpleAccessory-3" fills index 2; a number outside 1..10 throws
				// ArrayIndexOutOfBoundsException. Unlike the other keys, this prefix match is
				// case-sensitive.
				int num = Integer.parseInt(itemStr);
				simpleAccessoryStr[num-1] = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("IdentityAttribute")) {
				//Get IdentityAttribute.
				IdentityAttributeStr = removeFix(entry.getValue());
			}
		}

		//Create StringOfInfo.
		String JobName = jobNameStr;
		// Defaults that stay in force when their entries are empty: folder 1 and face true.
		int FolderNo = 1;
		boolean Face = true;
		int PageNo[] = null;
		List tempList = null;
		int temp[] = null;
		// The PageNo, FolderNo and Face entries must be present, since length() is called on each.
		// "5,6" yields {5, 6}, while an empty PageNo yields a one-element array holding the type-1
		// page count, e.g. {4}.
		if(pageNoStr.length()>0){
			tempList = new ArrayList();
			StringTokenizer tk = new StringTokenizer(pageNoStr, ",");
			while(tk.hasMoreTokens()) {
				tempList.add(tk.nextToken());
			}
			temp = new int[tempList.size()];
			for(int i=0;i<tempList.size();i++) {
				temp[i] = Integer.parseInt((String)tempList.get(i));
			}
			PageNo = temp;
		} else {
			PageNo = new int[1];
			PageNo[0] = mPageNums;
		}

		if(folderNoStr.length()>0)
			FolderNo = Integer.parseInt(folderNoStr);
		// Only the exact value "1" sets face to false; any other value, empty or not, keeps true.
		if(faceStr.length()>0 && faceStr.compareTo("1") == 0)
			Face = false;
		String CollationMarkTitle = collationMarkTitleStr;

		// The accessory array always has ten entries, in slot order.
		StringOfInformation.SimpleAcsTable simpleAcsTable = StringOfInformation.SimpleAcsTable.valueOf(simpleAccessoryStr);

		String IdentityAttribute = IdentityAttributeStr;

		return new StringOfInformation(JobName, FolderNo, Face
				, PageNo, CollationMarkTitle, simpleAcsTable, IdentityAttribute);

	}

	/**
	 * Creates the film information.
	 *
	 * @param inputList the input list
	 *
	 * @return the film information
	 */
	private static FilmInformation createFilmInformation(List inputList) {
		// Reads the film section entries; the last value per key wins and unknown keys are
		// ignored.
		String FilmOutputSizeXStr = null;
		String FilmOutputSizeYStr = null;
		String PlateOutputSizeXStr = null;
		String PlateOutputSizeYStr = null;
		String PaperOutputSizeXStr = null;
		String PaperOutputSizeYStr = null;
		String FinishedOutputSizeXStr = null;
		String FinishedOutputSizeYStr = null;
		String FilmBasePointXStr = null;
		String FilmBasePointYStr = null;
		String PlateBasePointXStr = null;
		String PlateBasePointYStr = null;

		//Get Information from List
		for(Iterator it = inputList.iterator(); it.hasNext();) {
			PjtfEntry entry = (PjtfEntry) it.next();

			if(entry.getKey().equalsIgnoreCase("FilmBasePointX")) {
				//Get FilmBasePointX.
				FilmBasePointXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FilmBasePointY")) {
				//Get FilmBasePointY.
				FilmBasePointYStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PlateBasePointX")) {
				//Get PlateBasePointX.
				PlateBasePointXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PlateBasePointY")) {
				//Get PlateBasePointY.
				PlateBasePointYStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FilmOutputSizeX")) {
				//Get FilmOutputSizeX.
				FilmOutputSizeXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FilmOutputSizeY")) {
				//Get FilmOutputSizeY.
				FilmOutputSizeYStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PlateOutputSizeX")) {
				//Get PlateOutputSizeX.
				PlateOutputSizeXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PlateOutputSizeY")) {
				//Get PlateOutputSizeY.
				PlateOutputSizeYStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PaperOutputSizeX")) {
				//Get PaperOutputSizeX.
				PaperOutputSizeXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PaperOutputSizeY")) {
				//Get PaperOutputSizeY.
				PaperOutputSizeYStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FinishedOutputSizeX")) {
				//Get FinishedOutputSizeX.
				FinishedOutputSizeXStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FinishedOutputSizeY")) {
				//Get FinishedOutputSizeY.
				FinishedOutputSizeYStr = removeFix(entry.getValue());
			}
		}

		//Create DoubleXYPair.
		DoubleXyPair filmBasePoint = new DoubleXyPair(Double.parseDouble(
				FilmBasePointXStr), Double.parseDouble(FilmBasePointYStr));
		// Like the film base point above it, the plate base point and the film and plate sizes are
		// required; a missing one passes null to Double.parseDouble, which throws
		// NullPointerException.
		DoubleXyPair plateBasePoint = new DoubleXyPair(Double.parseDouble(
				PlateBasePointXStr), Double.parseDouble(PlateBasePointYStr));
		DoubleXyPair filmOutputSize = new DoubleXyPair(Double.parseDouble(FilmOutputSizeXStr), Double.parseDouble(FilmOutputSizeYStr));
		DoubleXyPair plateOutputSize = new DoubleXyPair(Double.parseDouble(PlateOutputSizeXStr), Double.parseDouble(PlateOutputSizeYStr));
		DoubleXyPair paperOutputSize = null;
		// Paper and finished sizes are optional, and both X and Y must be present to build one,
		// e.g. only PaperOutputSizeX given leaves the paper size null.
		if((PaperOutputSizeXStr != null) && (PaperOutputSizeYStr != null))
			paperOutputSize = new DoubleXyPair(Double.parseDouble(PaperOutputSizeXStr), Double.parseDouble(PaperOutputSizeYStr));
		DoubleXyPair finishedOutputSize = null;
		if((FinishedOutputSizeXStr != null) && (FinishedOutputSizeYStr != null))
			finishedOutputSize = new DoubleXyPair(Double.parseDouble(FinishedOutputSizeXStr), Double.parseDouble(FinishedOutputSizeYStr));

		return new FilmInformation(filmBasePoint, plateBasePoint, filmOutputSize, plateOutputSize, paperOutputSize, finishedOutputSize);
	}

	/**
	 * Creates the frame information.
	 *
	 * @param inputList the input list
	 * @return FrameInformation
	 */

	private static FrameInformation createFrameInformation(List inputList) {
		// Film, plate and paper areas keep the last value seen, while every FinishedArea and
		// PageFinishedArea entry is appended, in order, to its own list.
		String FilmAreaStr = null;
		String PlateAreaStr = null;
		String PaperAreaStr = null;
		String FinishedAreaStr = null;
		String PageFinishedAreaStr = null;
		List dblFanishList = new ArrayList();
		List dblPageFanishList = new ArrayList();
		//Get Information from List
		for(Iterator it = inputList.iterator(); it.hasNext();) {
			PjtfEntry entry = (PjtfEntry) it.next();
			if(entry.getKey().equalsIgnoreCase("FilmArea")) {
				//Get FilmArea.
				FilmAreaStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PlateArea")) {
				//Get PlateArea.
				PlateAreaStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("PaperArea")) {
				//Get PaperArea.
				PaperAreaStr = removeFix(entry.getValue());
			} else if(entry.getKey().equalsIgnoreCase("FinishedArea")) {
				//Get FinishedArea.
				FinishedAreaStr = removeFix(entry.getValue());
				// Collecting each occurrence lets the file give several finished areas; the single
				// string variable is then used only to tell whether at least one was seen.
				dblFanishList.add(FinishedAreaStr);
			} else if(entry.getKey().equalsIgnoreCase("PageFinishedArea")) {
				//Get PageFinishedArea.
				PageFinishedAreaStr = removeFix(entry.getValue());
				dblPageFanishList.add(PageFinishedAreaStr);
			}

		}

		//Create area rectangles.
		double tempDbl[] = new double[4];
		// tempDbl is shared by every rectangle below; each DoubleRect takes its four values at
		// construction, before the next area refills the array.
		DoubleRect filmAreaDblRect = null;
		DoubleRect plateAreaDblRect = null;
		DoubleRect paperAreaDblRect = null;
		DoubleRect[] finishedAreaDblRect = null;
		DoubleRect[] pageFinishedAreaDblRect = null;
		// Each area string must hold at least four comma-separated numbers, used in order as the
		// DoubleRect arguments; an absent area stays null.
		if(FilmAreaStr != null) {
			StringTokenizer tk = new StringTokenizer(FilmAreaStr, ",");
			tempDbl[0] = Double.parseDouble(tk.nextToken());
			tempDbl[1] = Double.parseDouble(tk.nextToken());
			tempDbl[2] = Double.parseDouble(tk.nextToken());
			tempDbl[3] = Double.parseDouble(tk.nextToken());
			filmAreaDblRect = new DoubleRect(tempDbl[0], tempDbl[1]
					, tempDbl[2], tempDbl[3]);
		}

		if(PlateAreaStr != null) {
			StringTokenizer tk = new StringTokenizer(PlateAreaStr, ",");
			tempDbl[0] = Double.parseDouble(tk.nextToken());
			tempDbl[1] = Double.parseDouble(tk.nextToken());
			tempDbl[2] = Double.parseDouble(tk.nextToken());
			tempDbl[3] = Double.parseDouble(tk.nextToken());
			plateAreaDblRect = new DoubleRect(tempDbl[0], tempDbl[1]
					, tempDbl[2], tempDbl[3]);
		}

		if(PaperAreaStr != null) {
			StringTokenizer tk = new StringTokenizer(PaperAreaStr, ",");
			tempDbl[0] = Double.parseDouble(tk.nextToken());
			tempDbl[1] = Double.parseDouble(tk.nextToken());
			tempDbl[2] = Double.parseDouble(tk.nextToken());
			tempDbl[3] = Double.parseDouble(tk.nextToken());
			paperAreaDblRect = new DoubleRect(tempDbl[0], tempDbl[1]
					, tempDbl[2], tempDbl[3]);
		}

		// One rectangle per collected FinishedArea entry, in file order; with no such entry the
		// array stays null rather than empty.
		if(FinishedAreaStr != null) {
			finishedAreaDblRect = new DoubleRect
					[dblFanishList.size()];
			for(int i = 0; i <dblFanishList.size(); i++ ) {
				String dblStr=(String)dblFanishList.get(i);
				StringTokenizer tk = new StringTokenizer(dblStr, ",");
				tempDbl[0] = Double.parseDouble(tk.nextToken());
				tempDbl[1] = Double.parseDouble(tk.nextToken());
				tempDbl[2] = Double.parseDouble(tk.nextToken());
				tempDbl[3] = Double.parseDouble(tk.nextToken());
				finishedAreaDblRect[i] = new DoubleRect(tempDbl[0], tempDbl[1]
						, tempDbl[2], tempDbl[3]);
			}
		}

		if(PageFinishedAreaStr != null) {
			pageFinishedAreaDblRect = new DoubleRect
					[dblPageFanishList.size()];
			for(int i = 0; i <dblPageFanishList.size(); i++ ) {
				String dblStr=(String)dblPageFanishList.get(i);
				StringTokenizer tk = new StringTokenizer(dblStr, ",");
				tempDbl[0] = Double.parseDouble(tk.nextToken());
				tempDbl[1] = Double.parseDouble(tk.nextToken());
				tempDbl[2] = Double.parseDouble(tk.nextToken());
				tempDbl[3] = Double.parseDouble(tk.nextToken());
				pageFinishedAreaDblRect[i] = new DoubleRect(tempDbl[0], tempDbl[1]
						, tempDbl[2], tempDbl[3]);
			}
		}

		return new FrameInformation(filmAreaDblRect, plateAreaDblRect
				, paperAreaDblRect, finishedAreaDblRect, pageFinishedAreaDblRect);
	}

	/**
	 * This method eliminate first and last double quotation of word.
	 *
	 * @param inputStr the input str
	 *
	 * @return the string
	 */
	private static String removeFix(String inputStr) {
		// Null passes through unchanged, so a caller can still tell an absent value from an empty
		// one.
		if(inputStr == null) {
			return null;
		}

		//Remove first and last space(" ");
		String str = inputStr.trim();
		//Remove first double quotation('\"').
		if(str.startsWith("\"")) {
			// After trimming, at most one quote is removed at each end, e.g. '  "A4"  ' becomes A4
			// and '""' becomes an empty string. A lone quote also becomes empty, because once the
			// first quote is dropped the string no longer ends with one.
			str = str.substring(1);
		}
		// Remove last double quotation('\"').
		if(str.endsWith("\"")) {
			str = str.substring(0, str.length()-1);
		}
		return str;
	}

	/**
	 * Creat page object.
	 * @param PjtfPageLayoutInfo the PJTF page layout information
	 * @return the page object
	 */
	private static PageObject creatPageObject(PjtfPageLayoutInformation PjtfPageLayoutInfo) {
		// The page file name becomes the Content id of a PageItem, which also carries the base
		// point, nbrInfo, sepaFlag and page number.
		Content id = new Content(PjtfPageLayoutInfo.getPageFileName());
		DoubleXyPair base = PjtfPageLayoutInfo.getBasePoint();
		String nbrInfo = PjtfPageLayoutInfo.getNbrInfo();
		// sepaFlag, page number, page type, rotation, dtgFlag, overPrint and signature page order
		// arrive as strings and are parsed as ints; a non-integer value throws
		// NumberFormatException.
		int sepaFlag = Integer.parseInt(PjtfPageLayoutInfo.getSepaFlag());
		int pageNo = Integer.parseInt(PjtfPageLayoutInfo.getPageNo());
		PageItem content = new PageItem(base, id, nbrInfo, sepaFlag, pageNo);

		int pageType = Integer.parseInt(PjtfPageLayoutInfo.getPageType());
		DoubleXyPair pageSize =  PjtfPageLayoutInfo.getPageSize();
		DoubleXyPair pageOffset =  PjtfPageLayoutInfo.getPageOffset();
		// The same base point goes into both the PageItem and the PageObject.
		DoubleXyPair basePoint =  PjtfPageLayoutInfo.getBasePoint();
		int rotate = Integer.parseInt(PjtfPageLayoutInfo.getRotation());
		DoubleRect clip = PjtfPageLayoutInfo.getClip();
		IntXyPair locPoint =  PjtfPageLayoutInfo.getLocation();
		int dtgFlag = Integer.parseInt(PjtfPageLayoutInfo.getDTGflag());
		int overPrint = Integer.parseInt(PjtfPageLayoutInfo.getOverPrint());
		int SignaturePageOrder = Integer.parseInt(PjtfPageLayoutInfo.getSignaturePageOrder());
		// cyoshiKagen, ichiKagen, bottoling and dotGain are passed on as unparsed strings.
		String cyoshiKagen = PjtfPageLayoutInfo.getCyoshiKagen();
		String ichiKagen = PjtfPageLayoutInfo.getIchiKagen();
		String bottoling = PjtfPageLayoutInfo.getBottoling();
		String dotGain = PjtfPageLayoutInfo.getDotGain();

		return new PageObject(pageType, pageSize, pageOffset, basePoint,
				rotate, clip, locPoint, overPrint, dtgFlag, SignaturePageOrder,
				content, ichiKagen, cyoshiKagen, bottoling, dotGain);

	}

	/**
	 * Returns the Map of page ID to page shift offset.
	 *
	 * @param shiftPageFile -- shift page Info file name
	 *
	 * @return HashMap of page ID to DoubleXyPair
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static HashMap createPageShift(String shiftPageFile) throws IOException {
		//Create ShiftPageFile.
		File shiftPage = new File(shiftPageFile);
		// Maps each page ID to an x/y shift read from a plain text file.
		BufferedReader reader = null;
		HashMap shiftPageInfo = new HashMap();
		DoubleXyPair pageInfo = null;
		String tempPageId = null;
		double tempPageXY[] = new double[2];
		String line = null;

		try {
			reader = new BufferedReader(new FileReader(shiftPage));

			//Read each line: page ID, X, Y.
			while((line = reader.readLine())!=null) {
				// Each line needs at least three comma tokens, an ID and then two numbers, e.g.
				// "P3,1.5,-2" maps P3 to (1.5, -2.0); extra tokens are ignored and an empty line
				// throws NoSuchElementException.
				StringTokenizer tk = new StringTokenizer(line, ",");
				tempPageId = tk.nextToken();
				tempPageXY[0] = Double.parseDouble(tk.nextToken());
				tempPageXY[1] = Double.parseDouble(tk.nextToken());
				pageInfo = new DoubleXyPair(tempPageXY[0], tempPageXY[1]);
				// A repeated page ID replaces the earlier entry, since HashMap.put overwrites.
				shiftPageInfo.put(tempPageId, pageInfo);
			}
		} finally {
			// Closing in finally releases the file even when parsing throws; a failure while
			// closing is only printed, so any exception from the read loop still propagates.
			if(reader != null) {
				try {
					reader.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}

		return shiftPageInfo;
	}

	/**
	 * Returns the Map of Bottoling which contains the offset and the rotation.
	 *
	 * @param bottolingFile -- bottoling Info file name
	 *
	 * @return HashMap of Bottoling
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static HashMap createBottoling(String bottolingFile) throws IOException {
		//Create BottolingFile.
		File bottoling = new File(bottolingFile);
		// The map holds at most two keys, "Offset" with a DoubleXyPair and "Rotate" with the angle
		// boxed as a Double; an empty file yields an empty map.
		BufferedReader reader = null;
		HashMap bottolingInfo = new HashMap();
		DoubleXyPair offsets = null;
		String line = null;
		double tempXY[] = new double[2];
		double rotate = 0;

		try {
			reader = new BufferedReader(new FileReader(bottoling));

			//Read each line: X, Y, rotation. The last line wins.
			while((line = reader.readLine())!=null) {
				StringTokenizer tk = new StringTokenizer(line, ",");
				tempXY[0] = Double.parseDouble(tk.nextToken());
				tempXY[1] = Double.parseDouble(tk.nextToken());
				// A line such as "10,20,90" gives Offset (10.0, 20.0) and Rotate 90.0; fewer than
				// three tokens throws NoSuchElementException.
				rotate = new Double(tk.nextToken()).doubleValue();
				offsets = new DoubleXyPair(tempXY[0], tempXY[1]);
				bottolingInfo.put("Offset", offsets);
				bottolingInfo.put("Rotate", rotate);
			}
		} finally {
			if(reader != null) {
				try {
					reader.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bottolingInfo;
	}

	/**
	 * Creates the color object.
	 *
	 * @param obj pjtf colrObject
	 * @return colorObject
	 */
	private static ColorObject createColorObj(PjtfColorObject obj) {

		// The plate name picks the color type, and the CMYK values must parse as shorts, so a
		// decimal or a value above 32767 throws NumberFormatException.
		ColorType colorType = createColorType(obj);
		return new ColorObject(
				obj.getColorName(), colorType, Short.parseShort(obj.getCyan()),
				Short.parseShort(obj.getMagenta()), Short.parseShort(obj.getYellow()),
				Short.parseShort(obj.getBlack()));
	}

	/**
	 * Creates the color type.
	 *
	 * @param obj Pjft colorObject
	 *
	 * @return color type
	 */
	private static ColorType createColorType(PjtfColorObject obj) {
		ColorType colorType = null;
		String tempEM = obj.getPlateName();
		// Plate names are matched against the enum's toString ignoring case, e.g. "cyan" gives
		// CYAN.
		if(tempEM.equalsIgnoreCase(ColorType.CYAN.toString())) {
			colorType = ColorType.CYAN;
		} else if(tempEM.equalsIgnoreCase(ColorType.MAGENTA.toString())) {
			colorType = ColorType.MAGENTA;
		} else if(tempEM.equalsIgnoreCase(ColorType.YELLOW.toString())) {
			colorType = ColorType.YELLOW;
		} else if(tempEM.equalsIgnoreCase(ColorType.BLACK.toString())) {
			colorType = ColorType.BLACK;
		} else if(tempEM.equalsIgnoreCase(ColorType.SPOT.toString())) {
			colorType = ColorType.SPOT;
		} else if(tempEM.startsWith(ColorType.SPOT.toString())) {
			colorType = ColorType.SPOT;
		}
		return colorType;
	}

	/**
	 * The main method.
	 *
	 * @param args the arguments
	 */
	public static void main(String[] args) {

		// args[0] is handed to PJobToImpositionMain and args[1] names the output file, so both
		// arguments must be supplied.
		PJobToImpositionMain cnv = new PJobToImpositionMain(args[0]);
		JDFRoot root = null;
		try {
			root = cnv.convertImposition();
		} catch(Exception e) {
			e.printStackTrace();
		}

		//output xml file to assigned file path
		String jdf = root.toXML();
		File filePath = null;
		FileWriter fw = null;
		filePath = new File(args[1]);
		try {
			// FileWriter uses the platform default encoding; a write error is printed and the
			// method then ends normally.
			fw = new FileWriter(filePath);
			fw.write(jdf);
			fw.flush();
			fw.close();
		} catch(Exception e) {
			e.printStackTrace();
		}

	}
}

/*
 * Holds one page's state: its ID, order, input file name, page number, attached contents resource
 * IDs and latest output file. It converts to and from the contentslink RlxPageObject. The public
 * constructors build a page from a file name, from a document page (copying its resource IDs and
 * adding one more, optionally with an output file), or from a parsed RlxPageObject. All of them
 * route through the private constructor, which creates the empty ID list. The order and
 * page-number setters return true only when the value actually changes.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxContentsRes;
import jp.co.pelvalix.egleg.flc.pjr.rlx.contentslink.RlxPageObject;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class PageObject {
	/**
	 * Source name for the debug log messages below.
	 */
	private final String CLASS_NAME = "PageObject";

	/**
	 * Marks an order or page number as not set; both fields start at -1 unless a constructor
	 * assigns them.
	 */
	public static final int INVALID_ORDER = -1;
	public static final int INVALID_PAGE_NUMBER = -1;

	private int mID;
	private int mOrder = INVALID_ORDER;
	private String mInputFileName;
	private int mPageNumber = INVALID_PAGE_NUMBER;
	/**
	 * Resource IDs in insertion order. setContentsResID skips duplicates, but
	 * storeRlxContentsResList and setRecycledTask add IDs without checking.
	 */
	private List mContentsResIDList;
	private File mLatestOuputFile;

	public PageObject(int inID, String inContentsResID, String inInputFileName) {
		this(inID, inInputFileName);
		setContentsResID(inContentsResID);
	}
	/**
	 * 内部処理ページのPageObjectを作成する
	 */
	public PageObject(int inID, String inContentsResID, PageObject inDocPageObject, int inOrder) {
		// Takes the document page's input file name and adds its IDs into this page's own list, so
		// later changes to either list do not affect the other. The new ID goes last unless
		// already present, and the page number stays INVALID_PAGE_NUMBER.
		this(inID, inDocPageObject.mInputFileName);
		mOrder = inOrder;
		List lDocPageContentsResIDList = inDocPageObject.mContentsResIDList;
		for(int j = 0; j < lDocPageContentsResIDList.size(); j++) {
			setContentsResID((String)lDocPageContentsResIDList.get(j));
		}
		setContentsResID(inContentsResID);
	}

	/**
	 * 中間ページのPageObjectを作成する
	 */
	public PageObject(int inID, String inContentsResID, File inLatestOutputFile, PageObject inDocPageObject, int inOrder) {
		// Same as the internal-page constructor, then records the output file.
		this(inID, inContentsResID, inDocPageObject, inOrder);
		mLatestOuputFile = inLatestOutputFile;
	}

	public PageObject(RlxPageObject inRlxPageObject) {
		// Order, page number and resource IDs all come from the parsed object; the latest output
		// file stays null.
		this(inRlxPageObject.getID(), inRlxPageObject.getInPutFileName());
		mOrder = inRlxPageObject.getOrder();
		mPageNumber = inRlxPageObject.getPageNumber();
		storeRlxContentsResList(inRlxPageObject.getContentsRes());
	}

	private PageObject(int inID, String inInputFileName) {
		mID = inID;
		mInputFileName= inInputFileName;
		mContentsResIDList = new ArrayList();
	}

	public int getOrder() {
		return mOrder;
	}
	public int getPageNumber() {
		return mPageNumber;
	}
	public String getFileName() {
		return mInputFileName;
	}

	public int getID() {
		return mID;
	}

	public boolean isIncludeContentsResID(String inContentsResID) throws PjrInstanceException {
		LoggerHolder.getLogger().debug(new LogMessage(
			"ResID:" + inContentsResID
			, "isIncludeContentsResID(String)", CLASS_NAME
			));
		boolean lIsContent = false; //return
		for(int i = 0; i < mContentsResIDList.size(); i++) {
			// Uses an exact, case-sensitive String.equals match; an empty list gives false.
			if(((String)mContentsResIDList.get(i)).equals(inContentsResID)) {
				lIsContent = true;
				break;
			}
		}
		return lIsContent;
	}

	public boolean setContentsResID(String inResID) {
		LoggerHolder.getLogger().debug(new LogMessage(
			"ResID:" + inResID
			, "setContentsResID(String)", CLASS_NAME
			));
		boolean lChanged = false;
		// indexOf uses equals, so an ID already present is not added again and false is returned.
		if(mContentsResIDList.indexOf(inResID) < 0) {
			mContentsResIDList.add(inResID);
			lChanged = true;
		}
		return lChanged;
	}

	/**
	 * Copies the ID, order, file name, page number and resource IDs in list order; the latest
	 * output file is not carried over.
	 */
	public RlxPageObject createRlxPageObject() {
		RlxPageObject lRlxPageObject = new RlxPageObject();
		lRlxPageObject.setID(mID);
		lRlxPageObject.setOrder(mOrder);
		lRlxPageObject.setInPutFileName(mInputFileName);
		lRlxPageObject.setPageNumber(mPageNumber);
		for(int i = 0; i < mContentsResIDList.size(); i++) {
			RlxContentsRes lRlxContentsRes = new RlxContentsRes();
			lRlxContentsRes.setResID((String)mContentsResIDList.get(i));
			lRlxPageObject.addContentsRes(lRlxContentsRes);
		}
		return lRlxPageObject;
	}

	private void storeRlxContentsResList(RlxContentsRes[] inRlxContentsResArray) {
		for(int i = 0; i < inRlxContentsResArray.length; i++) {
			mContentsResIDList.add(inRlxContentsResArray[i].getResID());
		}
	}

	public boolean setOrder(int inOrder) {
		boolean lChanged = false;
		if(mOrder != inOrder) {
			mOrder = inOrder;
			lChanged = true;
		}
		return lChanged;
	}

	public boolean setPageNumber(int inPageNumber) {
		boolean lChanged = false;
		if(mPageNumber != inPageNumber) {
			mPageNumber = inPageNumber;
			lChanged = true;
		}
		return lChanged;
	}

	public void setLatestOutputFile(File inLatestOutputFile) {
		mLatestOuputFile = inLatestOutputFile;
	}

	public File getLatestOutputFile() {
		return mLatestOuputFile;
	}

	public void setRecycledTask(List inContentsResIDList) {
		// Appends every given ID without removing duplicates.
		mContentsResIDList.addAll(inContentsResIDList);
	}


	/**
	 * Points the page at a new input file and drops all its resource IDs; order, page number and
	 * output file are kept.
	 */
	public void setReplaceDocument(String inInputFileName) {
		mInputFileName = inInputFileName;
		mContentsResIDList.clear();
	}

	@Override
	public String toString() {
		StringBuffer lResult = new StringBuffer();
		lResult.append("[PageObject]\n")
		.append("\tID : ").append(mID).append("\n")
		.append("\tOrder : ").append(mOrder).append("\n")
		.append("\tInputFileName : ").append(mInputFileName).append("\n")
		.append("\tPageNumber : ").append(mPageNumber).append("\n")
		.append("\tLatestOutputFile : ").append(mLatestOuputFile).append("\n")
		.append("\tContentsResIDList\n");
		for(int i = 0; i < mContentsResIDList.size(); i++) {
			lResult.append("\t\t\u2514").append((String)mContentsResIDList.get(i)).append("\n");
		}
		return lResult.toString();
	}
}

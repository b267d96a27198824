/*
 * Holds the layout parts and sheet list for one signature and builds the delivery entries
 * (ResourceDelivery) that copy, lock and delete its resources under a three-digit "sig" folder. A
 * table is built from a SignatureInfo or from a layout map for the single-job case. createTable
 * runs the signature over the part list. getResourceDeliveryList picks a folder per sheet, reusing
 * the folder of a sheet with the same source, taking the next free number, or reading the sheet's
 * parts directory. addDeleteResource queues old folders for deletion, and clone copies the table
 * for another SignatureInfo, with independent part nodes.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.KElement;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayoutPart;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSigGroup;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSignature;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

import org.w3c.dom.Node;

public class JdfTable implements Cloneable, ImpConstant {
	SignatureInfo mSignature;

	protected SheetWorker mSheetWorker;

	// LCPLayout
	protected List mPartList = new ArrayList();

	// 検索等はここで行う
	protected List mSheetList = new ArrayList();

	// 工程管理等配信時のリソース削除用(deleteURLList)
	protected List mDeleteList = new ArrayList();

	// tgtLockedResList
	protected List mLockList = new ArrayList();

	// JCName
	protected String mHfJcName;

	/**
	 * Counter for getUniqueFolderName; it is 0 between calls.
	 */
	private int mUniqueFolder = 0;

	// FM用
	protected List mTempLockList = new ArrayList();
	protected ArrayList mLastLockList = new ArrayList();

	// Plate
	protected List mPlaDeleteList = new ArrayList();
	protected List mPlaLockList = new ArrayList();
	protected List mPlaTempLoList = new ArrayList();
	protected ArrayList mPlaLastLoList = new ArrayList();

	// FW配備用
	protected Map mLayoutMap = new HashMap();
	protected LCPLayout mLCPLayout;
	protected KElement mRunList;
	protected String mPath;

	JdfTable(SignatureInfo sig) {
		mSignature = sig;
		mSheetWorker = mSignature.getSheetWorker();
		mSheetList = mSheetWorker.getSheetList();
	}

	public Object clone(SignatureInfo sig) {
		try {
			// Starts as a shallow copy, then replaces each field that must not be shared with the
			// source table.
			JdfTable ta = (JdfTable) super.clone();
			ta.mSignature = sig;
			ta.mSheetWorker = sig.getSheetWorker();
			ta.mSheetList = (ArrayList) ta.mSheetWorker.getSheetList();

			ta.mPartList = new ArrayList();
			for (int i = 0; i < mPartList.size(); i++) {
				// Deep-copies the DOM node, so edits to the clone's parts leave the source parts
				// unchanged.
				Node cloned = ((JdfLCPLayoutPart) mPartList.get(i)).getJdfElement().cloneNode(true);
				KElement part = new KElement(cloned);
				JdfLCPLayoutPart lcpPart = null;
				if (part.GetNodeName().equalsIgnoreCase("scr:LCPSigGroup")) {
					lcpPart = new JdfLCPSigGroup(part);
				} else if (part.GetNodeName().equalsIgnoreCase("scr:LCPSignature")) {
					lcpPart = new JdfLCPSignature(part);
				}
				// Node names other than the two matched ones add null to the list.
				ta.mPartList.add(lcpPart);
			}

			// Shallow copies: the lists are separate but their entries are shared. The casts
			// require these fields to hold ArrayList instances.
			ta.mDeleteList = (List) ((ArrayList) mDeleteList).clone();
			ta.mLockList = (List) ((ArrayList) mLockList).clone();
			// The temporary and last lock lists start empty in the clone.
			ta.mTempLockList = new ArrayList();
			ta.mLastLockList = new ArrayList();

			ta.mPlaDeleteList = (List) ((ArrayList) mPlaDeleteList).clone();
			ta.mPlaLockList = (List) ((ArrayList) mPlaLockList).clone();
			ta.mPlaTempLoList = new ArrayList();
			ta.mPlaLastLoList = new ArrayList();

			return ta;
		} catch (CloneNotSupportedException e) {
			// Not expected to happen, since the class implements Cloneable.
			throw new InternalError(e.getMessage());
		}
	}

	JdfTable(Map map, LCPLayout lcpLayout, KElement runList) {
		mLayoutMap = map;
		mLCPLayout = lcpLayout;
		mRunList = runList;
	}

	void setDeleteResource(String hfJcName) {
		mHfJcName = hfJcName;
	}

	SignatureInfo createTable(List lcpSigList) {
		mPartList = lcpSigList;
		// Returns null when the signature's call reports failure.
		if (!mSignature.call(mPartList))
			return null;
		return mSignature;
	}

	List getPartList() {
		return mPartList;
	}

	List getSheetList() {
		return mSheetList;
	}

	// Delete用
	List getPlateDeleteList() {
		return mPlaDeleteList;
	}

	// Lock用
	List getPlateLockList() {
		return mPlaLockList;
	}

	// 1ジョブ用
	List getFWList(String baseUrl) {
		List fwlist = new ArrayList();
		ResourceDelivery rd = new ResourceDelivery();
		// Always a single entry with folder "001". With a path set it copies from path/sig/001 and
		// sets the all-delete flag.
		if (mPath != null) {
			rd.setAllDeleteFlag(true);
			rd.setCopyURL(mPath + "/sig/001");
		} else {
			rd.setAllDeleteFlag(false);
			rd.setCopyURL(null);
		}
		rd.setKind(1);
		rd.setStructure("001");

		fwlist.add(rd);
		return fwlist;
	}

	/**
	 * 配信用のResourceDeliveryのリストを作成します。 <br>
	 * １．シートのURLがある場合は、同じ流用元のシートが使用しているフォルダ名を使用する。 <br>
	 * ２．無ければ1000のオーダーの番号を順番に参照していき空いてる番号を選択する。 <br>
	 * ３．シートのURLが無い場合はパーツディレクトリのフォルダ名を使用する。
	 */
	List getResourceDeliveryList(String baseUrl) {
		List rdList = new ArrayList();
		ResourceDelivery rd;
		SheetInfo sheet;

		if (mSheetList == null) {
			mSheetList = new ArrayList();
		}

		// When there are no sheets but there are locks, a single entry carries only the lock list.
		if (mSheetList.size() == 0 && mLockList.size() != 0) {
			rd = new ResourceDelivery();
			rd.setLockList(mLockList);
			rdList.add(rd);
			return rdList;
		}

		for (int i = 0; i < mSheetList.size(); i++) {
			rd = new ResourceDelivery();
			sheet = (SheetInfo) mSheetList.get(i);
			// Every entry gets the same delete and lock lists.
			rd.addDeleteURLList(mDeleteList);
			rd.setLockList(mLockList);
			// mHfJcName is set only by setDeleteResource; while it is unset, each entry is flagged
			// to delete everything.
			if (mHfJcName == null) {
				rd.setAllDeleteFlag(true);
			}
			if (sheet.getURL() != null) {
				rd.setKind(1);

				//同じ流用元の間では同じ番号を使用する
				String structure = getSameFolderName(mSheetList, sheet);
				// A sheet whose source matches another sheet's gets the same folder; otherwise the
				// next free number is used.
				if (structure == null) {
					structure = getUniqueFolderName();
					rd.setStructure(structure);
				} else {
					rd.setStructure(structure);
				}
				rd.setCopyURL(sheet.getURL());
				// Records the chosen folder on the sheet so that later lookups through
				// getCopyedFolderName find it.
				sheet.setPartsDirectory("./sig/" + rd.getStructure() + "/");
			} else if (baseUrl != null) {
				rd.setKind(2);
				// Without a sheet URL the folder comes from the sheet's existing parts directory,
				// relative to baseUrl when one is given.
				String structure = getCopyedFolderName(sheet);
				rd.setStructure(structure);
				rd.setCopyURL(baseUrl + "/sig/" + structure);
			} else {
				rd.setKind(3);
				String structure = getCopyedFolderName(sheet);
				rd.setStructure(structure);
				rd.setCopyURL("/sig/" + structure);
			}
			rdList.add(rd);
		}
		return rdList;
	}

	private String getSameFolderName(List list, SheetInfo sheet) {
		String sigURL = ImpUtil.getSigImpUrlAsFolderName(sheet.getURL());
		for (int i = 0; i < list.size(); i++) {
			String resId = ((JdfLCPSheet) list.get(i)).getTemplateName();
			//各e&G側にT.N.がない場合はURLのfolder名を取得
			if (resId == null && ((SheetInfo) list.get(i)).getURL() != null) {
				resId = ImpUtil.getSigImpUrlAsFolderName(((SheetInfo) list.get(i)).getURL());
			}
			// Returns the folder of the first matching sheet in list order. That folder may be
			// null, in which case the caller falls back to a new number.
			if (sigURL.equalsIgnoreCase(resId)) {
				return getCopyedFolderName((JdfLCPSheet) list.get(i));
			}
		}
		return null;
	}

	private String getUniqueFolderName() {
		mUniqueFolder++;
		String orderNumber;
		orderNumber = String.valueOf(mUniqueFolder);

		// 1000のオーダーを超えて使用した場合
		if (mUniqueFolder == 1000) {
			// After the counter reaches 1000 it restarts at 1. The current call still uses "1000",
			// which the padding below shortens to "000".
			mUniqueFolder = 1;
		}

		// 既に使用済みかどうかチェックするが、使われてない場合はつかう
		for (int i = 0; i < mSheetList.size(); i++) {
			String structure = getCopyedFolderName((JdfLCPSheet) mSheetList.get(i));
			if (structure != null) {
				// Folder names must be numeric, or Integer.valueOf throws NumberFormatException.
				int folderNo = Integer.valueOf(structure).intValue();
				if (folderNo != 0 && mUniqueFolder == folderNo) {
					// Recursing tries the next number. Example: with folders 001 and 002 in use,
					// the calls step 1, 2, 3 and return "003".
					orderNumber = getUniqueFolderName();
				}
			}
		}

		// Reset so that the next top-level call searches from 1 again.
		mUniqueFolder = 0;

		// Pads to three digits: "7" becomes "007" and "12" becomes "012".
		String number = "00" + orderNumber;
		orderNumber = number.substring(number.length() - 3, number.length());

		return orderNumber;
	}

	private String getCopyedFolderName(JdfLCPSheet sheet) {
		String partsDir = sheet.getPartsDirectory();
		if (partsDir == null) {
			return null;
		}
		// Expects the form "./sig/NNN/": the text between the first and last slash is "sig/NNN",
		// and the part after its first slash, "NNN", is returned.
		String struc = partsDir.substring(partsDir.indexOf("/") + 1, partsDir.lastIndexOf("/"));

		return struc.substring(struc.indexOf("/") + 1);
	}

	// 作業中のSigのURLが存在すれば不要となるかもしれないURLのリストに加える
	void addDeleteResource(List list, SheetInfo sheetInfo) {
		// Only sheets without a deep signature name, and only after setDeleteResource has set
		// mHfJcName.
		if (sheetInfo.getDeepSignatureName() == null) {
			if (mHfJcName != null) {
				int count = 0;
				String templa = sheetInfo.getTemplateURL();
				for (int k = 0; k < list.size(); k++) {
					JdfLCPSheet sheet = (JdfLCPSheet) list.get(k);
					// Counts sheets in list with the same template URL, ignoring case.
					if (templa.equalsIgnoreCase(sheet.getTemplateURL())) {
						count++;
					}
				}

				// 同じテンプレートのシグネチャが2回以上使われている場合、
				// sigx等不必要となるURLを削除しない。
				if (count > 1) {
					// The folder is kept when its template is used more than once.
					return;
				}

				String str = getCopyedFolderName(sheetInfo);

				try {
					// The folder URL is queued only when PlayClient.head returns true for it; any
					// exception leaves the delete list unchanged.
					if (PlayClient.head(new URL(mHfJcName + "/sig/" + str))) {
						mDeleteList.add(mHfJcName + "/sig/" + str);
					}
				} catch (Exception e) {
				}
			}
		}
	}
}

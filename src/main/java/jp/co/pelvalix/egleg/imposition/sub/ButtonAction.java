/*
 * Implements the row-editing actions for a list of sheet-reference rows and saves the result as
 * JDF. Most editing methods convert the shared mPartList into LCPSheetRef rows with
 * JdfConverter.changePartToRef, change those rows, convert them back with changeRefToPart and pass
 * the new list to mSignature.call. Rows point at SheetInfo entries in mSheetList by rRef, so
 * several rows can share one sheet; actions that change a shared sheet either clone it first or
 * touch the sheet only when no other row still refers to it. Adding and deleting sheets or plates
 * also maintain the folder lock lists, and the methods that release locks return the released
 * folder URLs to the caller. saveToFolder, saveToTicket and saveToTicketFW write the sheets and an
 * scr:LCPLayout resource either into a new file or into an existing ticket node.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.coreutil.EglUtil;
import jp.co.pelvalix.egleg.imposition.BasicSetter;
import jp.co.pelvalix.egleg.imposition.DivideSetter;
import jp.co.pelvalix.egleg.imposition.PlateSetter;
import jp.co.pelvalix.egleg.imposition.SigSetter;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheetRef;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayoutPart;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheetRef;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayout;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.w3c.dom.Node;

/**
 * Holds no state of its own: mPartList, mSheetList, mSheetWorker, mSignature and the lock lists
 * come from JdfTable, and both constructors only forward their arguments to it.
 */
class ButtonAction extends JdfTable {

	ButtonAction(SignatureInfo signature) {
		super(signature);
	}

	ButtonAction(Map list, LCPLayout part, KElement element) {
		super(list, part, element);
	}

	/**
	 * SheetRefの追加
	 * @param path
	 * @param url
	 * @return
	 */
	boolean add(String path, String url, int place) {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go", "add(String,String,int)", "ButtonAction"));

		// Drops the last path segment, so "A/sig/x/file" becomes "A/sig/x". That folder is used
		// both for locking and as the sheet URL. A url with no "/" makes substring throw.
		String urls = url.substring(0, url.lastIndexOf("/")); //	XXX/sig/sig-SIG0000001

		//JDF読み込み。
		JDFDoc doc = ImpUtil.getRootForMemory(path);

		//シートインフォを取得
		SheetInfo si = mSheetWorker.getSheetInfo(doc.GetJDFRoot());

		SheetRefInfo sri = null;
		String sheetID = null;
		boolean isLock = false;

		si.setDeepSignatureName(ImpUtil.getSigImpUrlAsFolderName(urls));

		// チェックどおり登録
		if (mSheetWorker.isExsist(si)) {
			// An equal sheet is already registered, so the new row reuses its ID. Nothing is added
			// to mSheetList and no lock is taken.
			sheetID = mSheetWorker.getSameID(si);
		} else {
			// A new sheet whose folder fails checkLockSheet is locked by this call. The folder
			// goes into both mLockList and mTempLockList, and the method returns true.
			if (!mSheetWorker.checkLockSheet(si)) {
				mLockList.add(urls);
				mTempLockList.add(urls);
				isLock = true;
			}
			sheetID = mSheetWorker.getUniqueID();
			si.setID(sheetID);
			si.setURL(urls);
			mSheetList.add(si);
		}

		// The new row is inserted at place and later rows shift down, so place must lie between 0
		// and the row count.
		sri = SheetRefInfo.create2();
		sri.setRRef(sheetID);
		List<LCPSheetRef> list = JdfConverter.changePartToRef(mPartList);
		list.add(place, sri);
		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "add(String,String,int)", "ButtonAction"));

		return isLock;
	}

	/**
	 * JDFをAddできないか？ 正常に読み込めないJDFをAddしたか？
	 * 
	 * @param path
	 * @return 正しくインポーズするためのジョブティケットを選択したかを返します
	 */
	public boolean isFailedAddJdf(String path) {
		// add dereferences both the document and its sheet info without null checks. This method
		// reports true in exactly the cases where those would be null for the given path.
		JDFDoc doc = ImpUtil.getRootForMemory(path);
		if (null == doc) {
			return true;
		}
		SheetInfo si = mSheetWorker.getSheetInfo(doc.GetJDFRoot());
		if (null == si) {
			return true;
		}
		return false;
	}

	/**
	 * 削除ボタン
	 * 
	 * @param i
	 */
	List delete(int[] i) throws ImpException {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go", "delete(int[])", "ButtonAction"));

		if (mPartList.size() == 0) {
			throw new ImpException("sheet is nothing...");
		}

		// Indices are sorted and then handled from the highest down, so removing a row never
		// shifts a row that is still to be handled. For example, with rows 1 and 3 selected, row 3
		// goes first and row 1 is still at index 1.
		Arrays.sort(i);

		List<LCPSheetRef> list = JdfConverter.changePartToRef(mPartList);

		List unlockPto = new ArrayList();
		for (int s = i.length - 1; s >= 0; s--) {
			// List.get throws for an index out of range, so this check only catches a null row.
			if (list.get(i[s]) == null) {
				throw new ImpException("click point is nothing...");
			}
			// del stays true only if no other remaining row has the same rRef, ignoring case. Rows
			// already removed earlier in this call are not counted.
			boolean del = true;
			LCPSheetRef ref = list.get(i[s]);
			String rRef = list.get(i[s]).getRRef();
			for (int m = 0; m < list.size(); m++) { // 同一のrRefがないかチェック
				LCPSheetRef ref2 = list.get(m);
				if (ref == ref2) {
					continue;
				}
				if (rRef.equalsIgnoreCase(ref2.getRRef())) {
					del = false;
					break;
				}
			}
			// Only when the last row referring to a sheet goes are its plates marked for deletion,
			// its resources registered, the sheet deleted and its folder locks considered for
			// release.
			if (del || list.size() == 1) {
				//印刷版agentの削除対象をマークする。
				mPlaDeleteList = PlateWorks.getDelPlateList(mPlaDeleteList,
						mSheetList, mSheetWorker
								.seekingTheSheet((SheetRefInfo) ref));

				// plate情報を退避
				String pltUrl = mSheetWorker.seekingTheSheet(
						(SheetRefInfo) ref).getPlateUrl();

				// 削除前にリソースを登録
				addDeleteResource(mSheetWorker.getSheetList(), mSheetWorker
						.seekingTheSheet((SheetRefInfo) ref));

				// sig情報の退避
				String url = mSheetWorker.seekingTheSheet((SheetRefInfo) ref)
						.getURL();
				// 自分を消しても参照されている場合は対象にしない
				if (url != null) {
					// wk counts the sheets in mSheetList that use this folder URL, including this
					// one, because the sheet is deleted only afterwards. Two or more means another
					// sheet still needs the folder, so it stays locked.
					int wk = 0;
					Iterator tr = mSheetList.iterator();
					while (tr.hasNext()) {
						SheetInfo info = (SheetInfo) tr.next();
						if (url.equalsIgnoreCase(info.getURL())) {
							wk = wk + 1;
						}
					}
					if (wk >= 2) url = null;
				}
				mSheetWorker.deleteTheSheet(rRef);

				// 変更フォルダのロック解除
				if (url != null) {
					// Releasing a folder removes it from mLockList and adds it to the returned
					// list. If it was also in mTempLockList, it moves to mLastLockList, which
					// getLockListForNoSetButton later drains.
					for (int l = 0; l < mLockList.size(); l++) {
						if (url.equalsIgnoreCase((String) mLockList.get(l))) {
							unlockPto.add(url);
							mLockList.remove(l);
							for (int m = 0; m < mTempLockList.size(); m++) {
								if (url.equalsIgnoreCase((String) mTempLockList
										.get(m))) {
									mLastLockList.add(url);
									mTempLockList.remove(m);
								}
							}
						}
					}
				}

				// plate情報が存在しているか
				if (pltUrl != null) {
					// Any sheet left in mSheetList with the same plate URL (case ignored) keeps
					// the plate folder locked.
					Iterator pl = mSheetList.iterator();
					while (pl.hasNext()) {
						SheetInfo info = (SheetInfo) pl.next();
						String plurl = info.getPlateUrl();
						if (plurl != null && pltUrl.equalsIgnoreCase(plurl)) {
							pltUrl = null;
							break;
						}
					}
				}

				// plateのロック解除
				if (pltUrl != null) {
					// Plate locks are released the same way, through mPlaLockList, mPlaTempLoList
					// and mPlaLastLoList.
					for (int l = 0; l < mPlaLockList.size(); l++) {
						if (pltUrl.equalsIgnoreCase((String) mPlaLockList
								.get(l))) {
							unlockPto.add(pltUrl);
							mPlaLockList.remove(l);
							for (int m = 0; m < mPlaTempLoList.size(); m++) {
								if (pltUrl
										.equalsIgnoreCase((String) mPlaTempLoList
												.get(m))) {
									mPlaLastLoList.add(pltUrl);
									mPlaTempLoList.remove(m);
								}
							}
						}
					}
				}
			}
			// The row is removed whether or not its sheet was deleted.
			list.remove(i[s]);
		}

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "delete(int[])", "ButtonAction"));

		// Holds every sig folder and plate folder URL whose lock this call removed.
		return unlockPto;
	}

	/**
	 * 終了ボタン
	 * 
	 * @return
	 */
	List getLockListForNoSetButton() {
		// Drains mLastLockList and, through getPlateLockList, mPlaLastLoList into one list. Both
		// are replaced by empty lists, so a second call without new deletions returns an empty
		// list.
		List unlockPto = new ArrayList();
		List m = (List) mLastLockList.clone();
		mLastLockList = new ArrayList();
		unlockPto = m;
		return getPlateLockList(unlockPto);
	}

	/**
	 * Appends the drained plate entries to unlockPto, which is changed in place and also returned.
	 */
	List getPlateLockList(List unlockPto) {
		// plate
		List ps = new ArrayList();
		List p = (List) mPlaLastLoList.clone();
		mPlaLastLoList = new ArrayList();
		ps = p;
		for (int i = 0; i < ps.size(); i++) {
			unlockPto.add((String) ps.get(i));
		}
		return unlockPto;
	}

	/**
	 * 印刷版の設定
	 * 
	 * @param platePath
	 * @param sigUrl
	 * @param i
	 * @return
	 */
	boolean addPlate(String platePath, String sigUrl, int[] i) {
		// 印刷版編集
		List list = JdfConverter.changePartToRef(mPartList);
		// mm maps each sheet ID already handled in this call to its clone's ID, or to "" when
		// later selected rows with that ID need no change.
		Map mm = new HashMap();
		// Rows are handled top to bottom, so the first selected row referring to a sheet decides
		// how that sheet is handled.
		Arrays.sort(i);
		for (int s = 0; s < i.length; s++) {
			SheetRefInfo ref = (SheetRefInfo) list.get(i[s]);
			SheetInfo si = mSheetWorker.seekingTheSheet(ref);
			String id = si.getID();
			if (mm.get(id) == null) {
				boolean sameIn = PlateWorks.hasSameSigInside(i, list, id,
						mSheetWorker);
				boolean sameOut = PlateWorks.hasSameSigOutside(i, list, id,
						mSheetWorker);

				// When hasSameSigOutside is true, the plate goes onto a clone from
				// PlateWorks.cloneSheetInfo, which is added to mSheetList and leaves the original
				// sheet as it was. When it is false, the original sheet is flagged changed and
				// edited in place. Every branch refreshes the timestamp and signature version
				// before execAddPlate and setPlateUrl.
				if (sameIn && sameOut) {
					SheetInfo ssi = PlateWorks.cloneSheetInfo(si, ref,
							mSheetWorker);
					makeModifiedTime(ssi);
					VersionWorker.setSigVersion(ssi);
					mSheetList.add(ssi);
					// Only in this case is the clone's ID stored in mm, so later selected rows
					// that pointed at the same sheet are repointed to the clone in the final else
					// below.
					mm.put(id, ssi.getID());

					mPlaDeleteList = PlateWorks.execAddPlate(mSheetList, ssi,
							platePath, mPlaDeleteList);
					PlateWorks.setPlateUrl(ssi, sigUrl, platePath);
				} else if (sameIn && !sameOut) {
					mm.put(id, "");

					si.setChangeFg(true);
					makeModifiedTime(si);
					VersionWorker.setSigVersion(si);
					mPlaDeleteList = PlateWorks.execAddPlate(mSheetList, si,
							platePath, mPlaDeleteList);
					PlateWorks.setPlateUrl(si, sigUrl, platePath);
				} else if (!sameIn && !sameOut) {
					mm.put(id, "");

					si.setChangeFg(true);
					makeModifiedTime(si);
					VersionWorker.setSigVersion(si);

					mPlaDeleteList = PlateWorks.execAddPlate(mSheetList, si,
							platePath, mPlaDeleteList);
					PlateWorks.setPlateUrl(si, sigUrl, platePath);
				} else if (!sameIn && sameOut) {
					SheetInfo ssi = PlateWorks.cloneSheetInfo(si, ref,
							mSheetWorker);
					makeModifiedTime(ssi);
					VersionWorker.setSigVersion(ssi);
					mSheetList.add(ssi);
					mm.put(id, "");

					mPlaDeleteList = PlateWorks.execAddPlate(mSheetList, ssi,
							platePath, mPlaDeleteList);
					PlateWorks.setPlateUrl(ssi, sigUrl, platePath);
				}
			} else if (mm.get(id).equals("")) {

			} else {
				// A later selected row whose sheet was cloned in the case where both checks were
				// true now refers to the clone.
				ref.setRRef((String) mm.get(id));
			}
		}

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		// The plate lock is on the folder of sigUrl, for example "A/sig/x/file" gives "A/sig/x".
		// The method returns false if that folder is already in mPlaLockList (case ignored). It
		// returns true when this call adds the folder to mPlaLockList and mPlaTempLoList.
		String plateUrl = sigUrl.substring(0, sigUrl.lastIndexOf("/"));
		// ロック見直し
		for (int d = 0; d < mPlaLockList.size(); d++) {
			if (((String) mPlaLockList.get(d)).equalsIgnoreCase(plateUrl)) {
				return false;
			}
		}
		mPlaLockList.add(plateUrl); // 変更フォルダーロックリスト追加
		mPlaTempLoList.add(plateUrl);
		return true;
	}

	/**
	 * Records path in mPath. For each row whose sheet has a plate folder number from PlateWorks,
	 * it sets the plate URL to path + "/sig/plate/" + number, for example "X/sig/plate/3". Rows
	 * that share a sheet set the same values again.
	 */
	void setUrlAtSettingImp(String path) {
		mPath = path;

		List list = JdfConverter.changePartToRef(mPartList);
		for (int i = 0; i < list.size(); i++) {
			SheetRefInfo ref = (SheetRefInfo) list.get(i);
			SheetInfo si = mSheetWorker.seekingTheSheet(ref);
			String plate = PlateWorks.getMyFolderNumber(si);
			if (plate == null) {
				continue;
			}
			si.setPlateFolder(plate);
			si.setPlateUrl(path + "/sig/plate/" + plate);
		}
	}

	/**
	 * 合冊を設定する
	 * 
	 * @return
	 */
	boolean merge(int[] i, Boolean automate) {
		// インポーズ設定編集
		List list = JdfConverter.changePartToRef(mPartList);

		/* 1枚だけ選択されたときは単独合冊とする */
		if (i.length == 1) {
			// A single selected row is flagged as merged and single-merged, and no merge numbers
			// change.
			SheetRefInfo ref = (SheetRefInfo) list.get(i[0]);
			ref.setMerge(true);
			ref.setSingleMerge(true);
			ref.setAutomate(automate);

			mPartList = JdfConverter.changeRefToPart(list);
			mSignature.call(mPartList);

			return true;
		}

		// The first entry of i supplies the merge number for every selected row. i is used as
		// given, with i[0] as the first selected row and its last entry as the last.
		int target = ((SheetRefInfo) list.get(i[0])).getMergeNum();
		((SheetRefInfo) list.get(i[0])).setMerge(true);

		((SheetRefInfo) list.get(i[0])).setAutomate(automate);
		for (int s = 1; s < i.length; s++) {
			((SheetRefInfo) list.get(i[s])).setMergeNum(target);
			((SheetRefInfo) list.get(i[s])).setMerge(true);

			((SheetRefInfo) list.get(i[s])).setAutomate(automate);
		}

		// Closes the gap after the last selected row. The next row is set to one more than the row
		// before it, and count (its former number minus its new one) is subtracted from every
		// later row. For example, numbers 1,2,3,4,5 with rows 1 and 2 selected become 1,2,2,4,5.
		// Row 3 is then set to 3 with count 1, and row 4 becomes 4, giving 1,2,2,3,4.
		int count = 0;
		for (int t = i[i.length - 1] + 1; t < list.size(); t++) {
			if (t == i[i.length - 1] + 1) {
				count = ((SheetRefInfo) list.get(t - 1)).getMergeNum() + 1;
				int cTarget = count;
				count = ((SheetRefInfo) list.get(t)).getMergeNum() - cTarget;
				((SheetRefInfo) list.get(t)).setMergeNum(cTarget);
			} else {
				((SheetRefInfo) list.get(t)).setMergeNum(((SheetRefInfo) list
						.get(t)).getMergeNum()
						- count);
			}
		}

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		return true;
	}

	boolean group(int start, int end, String pageScheme, boolean creep,
			double creepnum, double allCreep) throws ImpException {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go",
						"group(int,int,String,boolean,double,double)", "ButtonAction"));

		List list = JdfConverter.changePartToRef(mPartList);
		// Rows start through end inclusive all get group number 256, the same page scheme, the
		// same creep flag and the same initial creep, stored as text such as "0.5". Total creep is
		// allCreep only for a saddle scheme (any case) with creep on; otherwise it is "0.0".
		for (int i = start; i < end + 1; i++) {
			((SheetRefInfo) list.get(i)).setGroupNum(256);

			((SheetRefInfo) list.get(i)).setPageScheme(pageScheme);
			((SheetRefInfo) list.get(i)).setCreep(creep);
			((SheetRefInfo) list.get(i)).setInitial(String.valueOf(creepnum));
			if (pageScheme.equalsIgnoreCase("saddle")
					&& creep) {
				((SheetRefInfo) list.get(i)).setTotal(String.valueOf(allCreep));
			} else {
				((SheetRefInfo) list.get(i)).setTotal(String.valueOf(0.0));
			}
		}

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success",
						"group(int,int,String,boolean,double,double)", "ButtonAction"));

		return true;
	}

	/**
	 * 合冊解除
	 * 
	 * @param i
	 */
	boolean cancel(int[] i) throws ImpException {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go", "cancel(int[])", "ButtonAction"));

		if (mPartList.size() == 0) {
			throw new ImpException("sheet is nothing...");
		}

		Arrays.sort(i);

		List list = JdfConverter.changePartToRef(mPartList);
		// Only the first selected row after sorting decides what is undone; the other indices are
		// ignored.
		SheetRefInfo ref = (SheetRefInfo) list.get(i[0]);

		int target = ref.getMergeNum();
		int target2 = ref.getGroupNum();
		int count = 0;
		boolean can = false;
		// Among the rows sharing that merge number, every one after the first loses its merge. The
		// first loses it only if it is single-merged, has group 0, or is directly followed by a
		// row with the same number. Each freed row gets merge number 256 + its index, so freed
		// rows never share a number; for example, rows 3 and 4 become 259 and 260.
		for (int j = 0; j < list.size(); j++) {
			SheetRefInfo ref2 = (SheetRefInfo) list.get(j);
			int num = ref2.getMergeNum();
			if (target == num) {
				count = count + 1;
				if (count > 1) {
					ref2.setMerge(false);
					ref2.setSingleMerge(false);
					ref2.setMergeNum(256 + j);
					can = true; // 合冊解除が行われたのでグループの合冊は解除しません
				} else if (ref2.isSingleMerge()) {
					ref2.setMerge(false);
					ref2.setSingleMerge(false);
					ref2.setMergeNum(256 + j);
					can = true; // 合冊解除が行われたのでグループの合冊は解除しません
				} else if (ref2.getGroupNum() == 0) {
					ref2.setMerge(false);
					ref2.setMergeNum(256 + j);
					can = true; // 合冊解除が行われたのでグループの合冊は解除しません
				} else if (((j + 1 < list.size()))
						&& (((SheetRefInfo) list.get(j + 1)).getMergeNum() == num)) {
					ref2.setMerge(false);
					ref2.setSingleMerge(false);
					ref2.setMergeNum(256 + j);
					can = true; // 合冊解除が行われたのでグループの合冊は解除しません
				}
			}
		}

		// The first row's group is dissolved, with every row of that group number set to 0, only
		// when no merge was undone. So one call undoes one level.
		if (!can) {
			// グループ化されていればその設定を解除
			if (target2 != 0) {
				for (int k = 0; k < list.size(); k++) {
					SheetRefInfo ref3 = (SheetRefInfo) list.get(k);
					if (target2 == ref3.getGroupNum()) {
						ref3.setGroupNum(0);
					}
				}
			}
		}

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "cancel(int[])", "ButtonAction"));

		return true;
	}

	/**
	 * シートをコピーして追加する。 追加したシートの合冊状態は元の状態を受け継ぐ。
	 * 
	 * @param i
	 * @return
	 */
	boolean copyAdd(int[] i) throws ImpException {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go", "copyAdd(int[])", "ButtonAction"));

		// list is what gets saved. The inserted rows are taken from clList, a second conversion of
		// mPartList, and clList itself is never saved.
		List list = JdfConverter.changePartToRef(mPartList);
		List clList = JdfConverter.changePartToRef(mPartList);

		// 一枚選択されたとき
		if (i.length == 1) {
			// For one row, the copy keeps its merge and group if its merge number matches the next
			// row's, or if the next row differs but the previous row matches. Otherwise it gets
			// merge number 0 and sameGroupIzing decides its group. A missing neighbour at a list
			// end (get throws) counts as different. A copy of the only row gets merge 0, and any
			// nonzero group becomes 256.
			SheetRefInfo ref2 = (SheetRefInfo) clList.get(i[0]);
			SheetRefInfo ref3 = null;
			SheetRefInfo ref4 = null;
			try {
				ref3 = (SheetRefInfo) clList.get(i[0] + 1);
				if (ref2.getMergeNum() != ref3.getMergeNum()) {
					try {
						ref4 = (SheetRefInfo) clList.get(i[0] - 1);
						if (ref2.getMergeNum() != ref4.getMergeNum()) {
							ref2.setMergeNum(0);
							sameGroupIzing(ref2, ref4, ref3);
						}
					} catch (IndexOutOfBoundsException e) {
						ref2.setMergeNum(0);
						sameGroupIzing(ref2, ref3);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				try {
					ref4 = (SheetRefInfo) clList.get(i[0] - 1);
					if (ref2.getMergeNum() != ref4.getMergeNum()) {
						ref2.setMergeNum(0);
						sameGroupIzing(ref2, ref4);
					}
				} catch (IndexOutOfBoundsException e2) {
					ref2.setMergeNum(0);
					// グループ化されていてもその設定は解除しない
					if (ref2.getGroupNum() != 0) {
						ref2.setGroupNum(256);
					}
				}
			}
			// The copy goes in at the original's index, so the original moves down one place.
			list.add(i[0], ref2);

			mPartList = JdfConverter.changeRefToPart(list);
			mSignature.call(mPartList);

			LoggerHolder.getLogger().debug(
					new LogMessage("Success", "copyAdd(int[])", "ButtonAction"));

			return true;
		}
		// 複数枚選択時は以下
		SheetRefInfo[] s = new SheetRefInfo[i.length];
		int a = 0;
		// Counts rows per group number. changePartToRef numbers the groups 1, 2, ... in order, so
		// no group number exceeds the row count.
		int[] b = new int[list.size() + 1]; // グループ番号の組み合わせ数を把握
		// can is true when each end of the selected block is a list end or a merge-number change.
		// That means i[0] is 0 or the row before it has a different merge number, and the last
		// selected index is the last row or the next row has a different merge number.
		boolean can = false; // グループをまたいでいるかの判別
		boolean flag = false;
		for (int j = 0; j < list.size(); j++) {
			SheetRefInfo ref = (SheetRefInfo) list.get(j);
			b[ref.getGroupNum()]++;
		}
		// An index error in these tests leaves can false.
		try {
			if (i[0] - 1 == -1
					&& (i[i.length - 1] + 1 == list.size()))
				can = true;
			else if (i[0] - 1 == -1
					&& (((SheetRefInfo) list.get(i[i.length - 1])).getMergeNum() != ((SheetRefInfo) list
							.get(i[i.length - 1] + 1)).getMergeNum()))
				can = true;
			else if ((((SheetRefInfo) list.get(i[0] - 1)).getMergeNum() != ((SheetRefInfo) list
					.get(i[0])).getMergeNum())
					&& (i[i.length - 1] + 1 == list.size()))
				can = true;
			else if ((((SheetRefInfo) list.get(i[0] - 1)).getMergeNum() != ((SheetRefInfo) list
					.get(i[0])).getMergeNum())
					&& (((SheetRefInfo) list.get(i[i.length - 1])).getMergeNum() != ((SheetRefInfo) list
							.get(i[i.length - 1] + 1)).getMergeNum()))
				can = true;
		} catch (Exception e) {
			// indexに不都合があったら処理しない
			can = false;
		}
		// Copies each selected row, in selection order. The array s is sized by i.length.
		for (int j = 0; j < i.length; j++) {
			// When can is true, each copy's merge number is raised by 256, so copies never share a
			// merge number with the rows they were copied from.
			s[a] = (SheetRefInfo) clList.get(i[j]);
			if (can) {
				s[a].setMergeNum(s[a].getMergeNum() + 256);
			} else {
				s[a].setMergeNum(s[a].getMergeNum());
			}
			// flag becomes true once a copy's group has exactly as many rows as are selected, and
			// it is never reset. From then on, that copy and every later copy with a nonzero group
			// get group + 256; copies handled earlier keep their group. For example, selecting all
			// three rows of group 2 gives copies in group 258.
			if (i.length == b[s[a].getGroupNum()]) {
				flag = true;
			}
			if (s[a].getGroupNum() != 0) {
				if (flag == true) {
					s[a].setGroupNum(s[a].getGroupNum() + 256);
				}
			}
			a++;
		}
		// The copies go in as a block starting at i[0], in selection order. For example, selecting
		// rows 2 and 3 puts the copies at 2 and 3 and moves the originals to 4 and 5.
		for (int j = 0; j < s.length; j++) {
			list.add(i[0] + j, s[j]);
		}

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "copyAdd(int[])", "ButtonAction"));

		return true;
	}

	/**
	 * コピー先シートがコピー元・コピー先以外のシートと同じグループかを判別後 違えばグループから除外するメソッド
	 * 
	 * @param ref2
	 * @param ref
	 */
	void sameGroupIzing(SheetRefInfo ref2, SheetRefInfo ref) {
		// The copy keeps a nonzero group only when the neighbour has the same one, and group 0
		// stays 0. Any other group is raised by 256, so group 3 beside group 1 becomes 259.
		if (ref2.getGroupNum() == ref.getGroupNum() && ref2.getGroupNum() != 0)
			ref2.setGroupNum(ref2.getGroupNum());
		else if (ref2.getGroupNum() == 0) {
			ref2.setGroupNum(0);
		} else
			ref2.setGroupNum(256 + ref2.getGroupNum());
	}

	/**
	 * コピー先シートがコピー元・コピー先以外のシートと同じグループかを判別後 違えばグループから除外するオーバーロードメソッド
	 * 
	 * @param ref2
	 * @param ref3
	 * @param ref4
	 */
	void sameGroupIzing(SheetRefInfo ref2, SheetRefInfo ref3, SheetRefInfo ref4) {
		// Same rule with two neighbours: the copy keeps its nonzero group when either neighbour
		// shares it. copyAdd passes the previous row second and the next row third.
		if (ref2.getGroupNum() == ref4.getGroupNum() && ref2.getGroupNum() != 0)
			ref2.setGroupNum(ref2.getGroupNum());
		else if (ref2.getGroupNum() == ref3.getGroupNum()
				&& ref2.getGroupNum() != 0)
			ref2.setGroupNum(ref2.getGroupNum());
		else if (ref2.getGroupNum() == 0) {
			ref2.setGroupNum(0);
		} else
			ref2.setGroupNum(256 + ref2.getGroupNum());
	}

	/**
	 * 台番号の設定 1が入力されたときは合冊・グループを解除する
	 * 
	 * @param sig
	 * @param actualID
	 */
	public void inputSigNumber(Integer sig, int actualID) {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go", "inputSigNumber(Integer,int)", "ButtonAction"));

		List list = JdfConverter.changePartToRef(mPartList);
		SheetRefInfo ref = (SheetRefInfo) list.get(actualID);
		// The number set here is saved only in the branches that convert list back. When
		// effectByInputtingOne runs, this list is dropped and the number is set again after
		// cancel.
		ref.setSigNum(sig);
		boolean can = ref.isSingleMerge(); // 単独合冊かを判別
		SheetRefInfo ref2 = null;
		SheetRefInfo ref3 = null;
		// sig is unboxed for the comparison, so a null sig throws NullPointerException. A value of
		// 1 undoes the row's merging through cancel when the row is single-merged, or when it has
		// a nonzero group that neither neighbour shares. A missing neighbour counts as not
		// sharing.
		if (sig == 1 && can) {
			effectByInputtingOne(sig, actualID);
		} else if (sig == 1 && ref.getGroupNum() != 0) {
			try {
				// If the next row differs and actualID is 0, reading row -1 throws. The outer
				// catch retries that same read, which throws again, so the row is treated as
				// having no sharing neighbour.
				ref3 = (SheetRefInfo) list.get(actualID + 1);
				if (ref.getGroupNum() != ref3.getGroupNum()) {
					ref2 = (SheetRefInfo) list.get(actualID - 1);
					if (ref.getGroupNum() != ref2.getGroupNum()) {
						effectByInputtingOne(sig, actualID);
					} else {
						mPartList = JdfConverter.changeRefToPart(list);
						mSignature.call(mPartList);
					}
				} else {
					mPartList = JdfConverter.changeRefToPart(list);
					mSignature.call(mPartList);
				}
			} catch (IndexOutOfBoundsException e) {
				try {
					ref2 = (SheetRefInfo) list.get(actualID - 1);
					if (ref.getGroupNum() != ref2.getGroupNum()) {
						effectByInputtingOne(sig, actualID);
					} else {
						mPartList = JdfConverter.changeRefToPart(list);
						mSignature.call(mPartList);
					}
				} catch (IndexOutOfBoundsException ex) {
					effectByInputtingOne(sig, actualID);
				}
			}
		} else {
			mPartList = JdfConverter.changeRefToPart(list);
			mSignature.call(mPartList);
		}

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "inputSigNumber(Integer,int)", "ButtonAction"));
	}

	/**
	 * 合冊を解除してから台番号を設定し直す
	 * 
	 * @param sig
	 * @param actualID
	 */
	void effectByInputtingOne(Integer sig, int actualID) {
		// cancel runs on a one-element array and saves its own changes, then the signature number
		// is set on a fresh conversion. Any exception is swallowed: changes cancel already saved
		// stay, and the number is not set.
		int[] i = new int[1];
		i[0] = actualID;
		try {
			cancel(i);
			List list = JdfConverter.changePartToRef(mPartList);
			((SheetRefInfo) list.get(actualID)).setSigNum(sig);
			mPartList = JdfConverter.changeRefToPart(list);
			mSignature.call(mPartList);
		} catch (Exception e) {
		}
	}

	/**
	 * 1つあげるボタン
	 * 
	 * @param id
	 */
	boolean oneUp(int id) throws ImpException {
		LoggerHolder.getLogger().debug(new LogMessage("Go", "oneUp(int)", "ButtonAction"));

		// Removes the row and re-inserts it one place higher. mPartList is replaced only after
		// both steps succeed, so id 0 (insert at -1 throws) or an id out of range leaves it
		// unchanged.
		List list = JdfConverter.changePartToRef(mPartList);
		SheetRefInfo ref1 = (SheetRefInfo) list.get(id);

		list.remove(id);
		list.add(id - 1, ref1);

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "oneUp(int)", "ButtonAction"));

		return true;
	}

	/**
	 * 1つさげるボタン
	 * 
	 * @param id
	 */
	boolean oneDown(int id) throws ImpException {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go", "oneDown(int)", "ButtonAction"));

		// Moves the row one place lower. For the last row, the insert index exceeds the shortened
		// list and throws, leaving mPartList unchanged.
		List list = JdfConverter.changePartToRef(mPartList);
		SheetRefInfo ref2 = (SheetRefInfo) list.get(id);

		list.remove(id);
		list.add(id + 1, ref2);

		mPartList = JdfConverter.changeRefToPart(list);
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "oneDown(int)", "ButtonAction"));

		return true;
	}

	/**
	 * 基本設定を取得
	 * 
	 * @param selectedIndex
	 * @return <code>null</code> 対象となるシートが無いときにここが返ります
	 */
	BasicSetter getBasicSetter(int selectedIndex) {
		// getTargetSheet runs twice, converting mPartList each time. The method returns null when
		// seekingTheSheet finds no sheet for the row.
		if (null == getTargetSheet(selectedIndex)) {
			return null;
		}
		return new BasicSetterS(getTargetSheet(selectedIndex));
	}

	/**
	 * 印刷版設定を取得
	 * 
	 * @param selectedIndex
	 * @return <code>null</code> 対象となるシートが無いときにここが返ります
	 */
	PlateSetter getPlateSetter(int selectedIndex) {
		if (null == getTargetSheet(selectedIndex)) {
			return null;
		}
		return new PlateSetterS(getTargetSheet(selectedIndex));
	}

	/**
	 * 面分解設定を取得
	 * 
	 * @param selectedIndex
	 * @return <code>null</code> 対象となるシートが無いときにここが返ります
	 */
	DivideSetter getDivideSetter(int selectedIndex) {
		if (null == getTargetSheet(selectedIndex)) {
			return null;
		}
		// DivideSetterS is also given this ButtonAction.
		return new DivideSetterS(getTargetSheet(selectedIndex),this);
	}

	/**
	 * Maps a row index to its SheetInfo through the row's reference; an index out of range throws.
	 */
	private SheetInfo getTargetSheet(int selectedIndex) {
		List list = JdfConverter.changePartToRef(mPartList);
		SheetRefInfo ref = (SheetRefInfo) list.get(selectedIndex);
		return mSheetWorker.seekingTheSheet(ref);
	}

	void callSigChange(SigSetter s, int[] index) {
		LoggerHolder.getLogger().debug(
				new LogMessage("Go", "callSigChange(SigSetter,int[])", "ButtonAction"));

		// With no selection nothing is changed, and the error is only logged.
		if (null == index || index.length == 0) {
			LoggerHolder.getLogger().error(
					new LogMessage("UnExpected Error...",
							"callSigChange(SigSetter,int[])", "ButtonAction"));
			return;
		}

		List list = JdfConverter.changePartToRef(mPartList);
		Arrays.sort(index);
		// Only the sheet of the first selected row after sorting is examined. nid is drawn from
		// mSheetWorker even when it goes unused.
		SheetRefInfo ref = (SheetRefInfo) list.get(index[0]);
		SheetInfo si = mSheetWorker.seekingTheSheet(ref);
		String id = si.getID();
		String url = si.getURL();
		String deepSignatureName = si.getDeepSignatureName();

		String nid = mSheetWorker.getUniqueID();
		// 選択外の行が同じシートを参照しているか
		boolean strip = false;
		// strip is true when any unselected row refers to the same sheet ID, ignoring case.
		for (int i = 0; i < list.size(); i++) {
			boolean outSource = false;
			for (int p = 0; p < index.length; p++) {
				if (i == index[p]) {
					outSource = true;
					break;
				}
			}
			if (outSource) {
				continue;
			}
			JdfLCPSheetRef ref2 = (JdfLCPSheetRef) list.get(i);

			if (ref2.getRRef().equalsIgnoreCase(id)) {
				strip = true;
				break;
			}
		}
		// 参照されていれば新しいシートとして分離する
		if (strip) {
			// A shared sheet is split off: its JDF element is deep-cloned into a new SheetInfo
			// with ID nid, and that clone is what the setter s receives. Every selected row is
			// repointed to nid, so unselected rows keep the old sheet. URL and folder name are
			// copied only when the sheet has a URL.
			ref.setRRef(nid);
			Node node = si.getJdfElement().cloneNode(true);
			KElement ke = new KElement(node);
			SheetInfo rsi = new SheetInfo(ke);
			s.setSheet(rsi);

			rsi.setChangeFg(true);
			rsi.setID(nid);
			if (url != null) {
				rsi.setURL(url);
				rsi.setDeepSignatureName(deepSignatureName);
			}
			makeModifiedTime(rsi);
			mSheetList.add(rsi);
			for (int i = 0; i < index.length; i++) {
				ref = (SheetRefInfo) list.get(index[i]);
				ref.setRRef(nid);
			}
		} else {
			// When no other row uses the sheet, it is flagged changed and timestamped in place,
			// and s is not handed a sheet on this path.
			si.setChangeFg(true);
			makeModifiedTime(si);
		}

		// call setter
		mSignature.call(mPartList);

		LoggerHolder.getLogger().debug(
				new LogMessage("Success", "callSigChange(SigSetter,int[])", "ButtonAction"));
	}

	// //////////////////////////////
	private boolean makeTemplateID(SheetInfo si) {
		// Only changed sheets get a new ID. The text after the first "-" is read as a number,
		// increased by one and left-padded with zeros to eight digits, so "ABC-00000041" becomes
		// "ABC-00000042"; longer numbers are kept whole. A non-numeric suffix throws
		// NumberFormatException, and an ID without "-" throws when the prefix is cut.
		if (!si.isChange()) {
			return false;
		}
		String oldID = si.getTemplateID();
		String num = oldID.substring(oldID.indexOf("-") + 1);
		int sigNumber = Integer.valueOf(num).intValue();
		sigNumber++;
		num = String.valueOf(sigNumber);
		int count = 8 - num.length();
		for (int i = 0; i < count; i++) {
			num = "0" + num;
		}
		String strip = si.getTemplateID();
		strip = strip.substring(0, strip.indexOf("-"));
		si.setTemplateID(strip + "-" + num);
		return true;
	}

	/**
	 * Replaces the text before the first "-" with the current local time as yyyyMMddHHmmssSSS and
	 * keeps the suffix, so makeTemplateID later increments the same number.
	 */
	private void makeModifiedTime(SheetInfo si) {
		String oldID = si.getTemplateID();
		String num = oldID.substring(oldID.indexOf("-") + 1);

		String date = null;

		Calendar cc = new GregorianCalendar();
		cc.setTime(new Date());

		cc.getTimeInMillis();

		date = String.valueOf(cc.get(Calendar.YEAR));
		// Each field is padded by prefixing zeros and keeping the last two digits, or three for
		// milliseconds, so month 3 gives "03" and 7 ms gives "007". The year is used as it is.
		String mm = "0" + String.valueOf(cc.get(Calendar.MONTH) + 1);
		date = date + mm.substring(mm.length() - 2, mm.length());

		mm = "0" + String.valueOf(cc.get(Calendar.DATE));
		date = date + mm.substring(mm.length() - 2, mm.length());

		mm = "0" + String.valueOf(cc.get(Calendar.HOUR_OF_DAY));
		String hh = mm.substring(mm.length() - 2, mm.length());

		mm = "0" + String.valueOf(cc.get(Calendar.MINUTE));
		hh = hh + mm.substring(mm.length() - 2, mm.length());

		mm = "0" + String.valueOf(cc.get(Calendar.SECOND));
		hh = hh + mm.substring(mm.length() - 2, mm.length());

		mm = "00" + String.valueOf(cc.get(Calendar.MILLISECOND));
		hh = hh + mm.substring(mm.length() - 3, mm.length());

		date = date + hh;
		date = date + "-" + num;

		si.setTemplateID(date);
	}

	void makeAccessoryGathering(List sil, JdfLCPLayout lcpl) {
		// A single sheet with no value or "None" (any case) makes the whole layout "None". Only
		// when every sheet has another value, or the list is empty, is it "Unordered".
		for (int i = 0; i < sil.size(); i++) {
			String x = ((SheetInfo) sil.get(i)).getAccessoryGathering();
			if (x == null || x.equalsIgnoreCase("None")) {
				lcpl.setAccessoryGathering("None");
				return;
			}
		}
		lcpl.setAccessoryGathering("Unordered");
	}

	File saveToFolder() throws ImpException {
		// mPartList is rebuilt by converting to rows and back, as the editing actions do, before
		// its part elements are copied.
		mPartList = JdfConverter.changeRefToPart(JdfConverter
				.changePartToRef(mPartList));

		JDFDoc jdf = new JDFDoc(0);
		// Starts from a new document whose root holds an empty ResourcePool; the sheets and the
		// layout are added to it below.
		jdf.StringParse("<?xml version='1.0' encoding='UTF-8' ?>"
				+ "<JDF ID='Root' Status='Waiting' Type='Product' Version='1.0' xmlns='http://www.cip4.org/JDFSchema_1_1' xmlns:scr='http://www.pelvalix.co.jp/JDF/JDFSchema_3_0'>"
				+ "<ResourcePool/>" + "</JDF>".toString(), true);
		JDFResourcePool jdfp = jdf.GetJDFRoot().GetResourcePool();

		List sid = new ArrayList();
		LoggerHolder.getLogger().debug(
				new LogMessage("make Sheet Start", "saveToFolder()", "ButtonAction"));

		for (int i = 0; i < mSheetList.size(); i++) {
			SheetInfo si = (SheetInfo) mSheetList.get(i);
			// TemplateURLを作成
			String url = EglUtil.getURLWithoutHost(si.getURL());
			// The template URL is the host-less sheet URL with "." in front and "/signature.jdf"
			// after it, so "/a/sig/x" gives "./a/sig/x/signature.jdf". When getURLWithoutHost
			// returns null, the template URL is left as it is.
			if (url != null) {
				url = "." + url + "/" + "signature.jdf";
				si.setTemplateURL(url);
			}
			// IDs are collected in mSheetList order and later become the layout's rRefs.
			sid.add(si.getID());
			// tmpID作成
			makeTemplateID(si);
			// 編集してプールに入れる
			jdfp.CopyElement(si.getJdfElement());
		}
		LoggerHolder.getLogger().debug(
				new LogMessage("make Sheet Finish", "saveToFolder()", "ButtonAction"));
		// The scr:LCPLayout element is appended after all sheets, gets a renewed version, then
		// gets one child per layout part.
		KElement ke = jdfp.AppendElement("scr:LCPLayout");
		VersionWorker.modify();
		VersionWorker.renewVersionInJdf(ke);
		for (int i = 0; i < mPartList.size(); i++) {
			JdfLCPLayoutPart part = (JdfLCPLayoutPart) mPartList.get(i);
			ke.CopyElement(part.getJdfElement());
		}

		JdfLCPLayout lcpLayout = new JdfLCPLayout(ke);
		String[] sids = new String[sid.size()];
		lcpLayout.setRRefs((String[]) sid.toArray(sids));

		makeLCPLayout(lcpLayout.getJdfElement());
		this.makeAccessoryGathering(mSheetList, lcpLayout);

		// Written as UTF-8 to temp.jdf in the working directory, replacing any file already there.
		// Any failure becomes an ImpException with an empty message.
		File file = new File("temp.jdf");
		BufferedWriter ouf = null;
		try {
			LoggerHolder.getLogger().debug(
					new LogMessage("write JDF Start", "saveToFolder()", "ButtonAction"));

			ouf = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8"));
			ouf.write(jdf.toXML());
			ouf.close();

			LoggerHolder.getLogger().debug(
					new LogMessage("write JDF Finish", "saveToFolder()", "ButtonAction"));

			ouf = null;
			jdf = null;
		} catch (Exception ex) {
			try {
				// If the writer was never opened, ouf is null and the close throws. That is
				// caught by the inner catch, and an ImpException is then raised.
				ouf.close();
			} catch (Exception e) {
			}
			jdf = null;
			throw new ImpException("");
		}

		return file;
	}

	boolean saveToTicket(TicketProcess ticketProcess, JDFNode node, int index)
			throws ImpException {
		mPartList = JdfConverter.changeRefToPart(JdfConverter
				.changePartToRef(mPartList));

		// Writes into the given node's resource pool instead of a new document; sheets are handled
		// as in saveToFolder.
		JDFResourcePool jdfp = node.GetResourcePool();

		KElement ke = jdfp.AppendElement("scr:LCPLayout");
		VersionWorker.modify();
		VersionWorker.renewVersionInJdf(ke);
		JdfLCPLayout lcp = new JdfLCPLayout(ke);
		// The ImpManager is given the template version of the layout element just renewed.
		ticketProcess.getImpManager().setTplVersion(lcp.getTplVersion());

		List sid = new ArrayList();
		for (int i = 0; i < mSheetList.size(); i++) {
			SheetInfo si = (SheetInfo) mSheetList.get(i);
			// TemplateURLを作成
			String url = EglUtil.getURLWithoutHost(si.getURL());
			if (url != null) {
				url = "." + url + "/" + "signature.jdf";
				si.setTemplateURL(url);
			}
			sid.add(si.getID());
			// tmpID作成
			makeTemplateID(si);
			// 編集してプールに入れる
			jdfp.CopyElement(si.getJdfElement());
		}

		for (int i = 0; i < mPartList.size(); i++) {
			JdfLCPLayoutPart part = (JdfLCPLayoutPart) mPartList.get(i);
			ke.CopyElement(part.getJdfElement());
		}
		// The LayoutInfoS returned by makeLCPLayout is reused below for the page size and the
		// template URL.
		LayoutInfoS lis = makeLCPLayout(ke);
		if (lis.getPatternFormat().equalsIgnoreCase("Free")) {
			ke.SetAttribute("scr:DefaultPageSize", ticketProcess
					.getParam("PageSizeW")
					+ " " + ticketProcess.getParam("PageSizeH"));
			ke.SetAttribute("scr:DefaultPageSize", "0.0 0.0");
		}

		// A template URL from the layout info wins. Otherwise one is built from the template name,
		// so name T gives "./parts/templates/imposition/T/layout.jdf".
		if (lis.getTemplateURL() != null) {
			ke.AppendAttribute("scr:TemplateURL", lis.getTemplateURL());
		}

		if (!ke.HasAttribute("scr:TemplateURL")) {
			ke.AppendAttribute("scr:TemplateURL",
					"./parts/templates/imposition/" + lis.getTemplateName()
							+ "/layout.jdf");
		}
		// A new wrapper is made after the attributes are set, and the accessory gathering and
		// rRefs go onto it.
		lcp = new JdfLCPLayout(ke);
		this.makeAccessoryGathering(mSheetList, lcp);

		String[] sids = new String[sid.size()];
		lcp.setRRefs((String[]) sid.toArray(sids));

		// The ID "LCPLAYOUT-" + index, such as LCPLAYOUT-2, matches the rRef that makeJdfCommon
		// writes into the link.
		lcp.getJdfElement().AppendAttribute("ID", "LCPLAYOUT-" + index);
		makeJdfCommon(ticketProcess, node, index);
		return true;
	}

	boolean saveToTicketFW(TicketProcess ticketProcess, JDFRoot refRoot,
			JDFNode node, int index) {
		JDFResourcePool refPool = refRoot.GetResourcePool();
		JDFResourcePool nodePool = node.GetResourcePool();
		JDFResourceLinkPool nodeLinkPool = node.GetResourceLinkPool();

		// Unlike saveToTicket, the layout here comes from the existing mLCPLayout element through
		// CopyElement, not from the rows and sheets.
		KElement ke = nodePool.CopyElement(((JdfLCPLayout) mLCPLayout)
				.getJdfElement());
		VersionWorker.modify();
		VersionWorker.renewVersionInJdf(ke);
		JdfLCPLayout lcp = new JdfLCPLayout(ke);
		ticketProcess.getImpManager().setTplVersion(lcp.getTplVersion());

		ke.SetAttribute("ID", "LCPLAYOUT-" + index);
		makeJdfCommon(ticketProcess, node, index);

		// 選択したチケットから複写するもの
		List linkedRunlist = nodeLinkPool.GetChildElementVector("RunListLink");
		String reflinkedId = null;
		for (int i = 0; i < linkedRunlist.size(); i++) {
			KElement runlistLink = (KElement) linkedRunlist.get(i);
			String processUsage = runlistLink
					.GetAttribute("ProcessUsage");
			if (processUsage.equalsIgnoreCase("Marks")) {
				reflinkedId = runlistLink.GetAttribute("rRef");
			}
		}
		String tplRunlistId = null;
		// 差し込み先は差し込まれる元ID
		List runLists = refPool.GetChildElementVector("RunList");
		for (Iterator iterator = runLists.iterator(); iterator.hasNext();) {
			KElement runList = (KElement) iterator.next();
			// tplRunlistId keeps the ID of the matching RunList, and that value becomes the ID of
			// the inserted mRunList.
			String runListId = runList.GetAttribute("ID");
			if (runListId == null) {
				continue;
			}
			if (runListId.equalsIgnoreCase(reflinkedId)) {
				tplRunlistId = runListId;
				refPool.removeChild(runList);
			}
		}
		// Without a matching RunList ID there is nothing to replace, so the ticket is left with no
		// layout changes.
		if (tplRunlistId == null) {
			return false;
		}
		// 差し込み先はIDや状況を差し込む
		mRunList.SetAttribute("ID", tplRunlistId);
		mRunList.SetAttribute("Status", "Unavailable");
		refPool.CopyElement(mRunList);

		List linkedLayout = new ArrayList();
		// Every Layout in the reference pool is removed and its ID kept. With none found, the
		// method returns false after the run list has already been replaced.
		List layouts = refPool.GetChildElementVector("Layout");
		for (Iterator iterator = layouts.iterator(); iterator.hasNext();) {
			KElement layout = (KElement) iterator.next();
			refPool.removeChild(layout);
			linkedLayout.add(layout.GetAttribute("ID"));
		}
		if (linkedLayout.size() == 0) {
			return false;
		}
		// The "Arbitary" layout from mLayoutMap is added once per removed Layout, each time
		// carrying that Layout's ID and status Available.
		Layout layout = (Layout) this.mLayoutMap.get("Arbitary");
		for (int i = 0; i < linkedLayout.size(); i++) {
			layout.setID((String) linkedLayout.get(i));
			layout.setStatus("Available");
			refPool.CopyElement(((JdfLayout) layout).getJdfElement());
		}

		return true;
	}

	private void makeJdfCommon(TicketProcess ticketProcess, JDFNode node,
			int index) {
		JDFResourcePool nodePool = node.GetResourcePool();
		JDFResourceLinkPool nodeLinkPool = node.GetResourceLinkPool();
		// Links the layout as input by rRef "LCPLAYOUT-" + index, so the caller must give the
		// layout that same ID.
		KElement ke = nodeLinkPool.AppendElement("scr:LCPLayoutLink");
		ke.AppendAttribute("rRef", "LCPLAYOUT-" + index);
		ke.AppendAttribute("Usage", "Input");

		// The existing scr:AutoSpreadParams element and its link are used without a null check and
		// get matching IDs "AUTOSPREAD-" + index. Each ticket parameter is written only when
		// present.
		KElement auke = nodePool.GetElement("scr:AutoSpreadParams");
		auke.AppendAttribute("ID", "AUTOSPREAD-" + index);
		if (ticketProcess.getParam("PageArrangeEnum") != null) {
			auke.SetAttribute("scr:PageArrangeManner", ticketProcess
					.getParam("PageArrangeEnum"));
		}
		if (ticketProcess.getParam("AutoSpreadSW") != null) {
			auke.SetAttribute("scr:AutoSpreadFlag", ticketProcess
					.getParam("AutoSpreadSW"));
		}
		if (ticketProcess.getParam("SpreadSW") != null) {
			auke.SetAttribute("scr:SpreadHeadAndTail", ticketProcess
					.getParam("SpreadSW"));
		}
		if (ticketProcess.getParam("PageAdaptationEnum") != null) {
			auke.SetAttribute("scr:PageAdaptationScheme", ticketProcess
					.getParam("PageAdaptationEnum"));
		}
		if (ticketProcess.getParam("SpreadThreshold") != null) {
			auke.SetAttribute("scr:SpreadThreshold", ticketProcess
					.getParam("SpreadThreshold"));
		}
		ke = nodeLinkPool.GetElement("scr:AutoSpreadParamsLink");
		ke.AppendAttribute("rRef", "AUTOSPREAD-" + index);
	}

	private LayoutInfoS makeLCPLayout(KElement ke) {
		// Fills the layout element from mSignature's LayoutInfoS and returns it so callers can
		// read further fields.
		LayoutInfoS lis = this.mSignature.getLayoutInfo();
		ke.AppendAttribute("Class", "Parameter");
		ke.AppendAttribute("Status", "Available");
		ke.AppendAttribute("scr:TotalSheetNum", lis.getTotalSheetNum());
		// Page counts are written only when the total page number is not the text "null" and a
		// pattern format exists.
		if (!lis.getTotalPageNum().equalsIgnoreCase("null")
				&& (lis.getPatternFormat() != null)) {
			ke.AppendAttribute("scr:BookPageNum", lis.getBookPageNumForSelf());
			ke.AppendAttribute("scr:TotalPageNum", lis.getTotalPageNumForSelf());
		}
		// Binding, pattern, distribution and cover attributes are written only when there is a
		// binding direction. HasCover is forced to "false" unless the distribution scheme is
		// Perfect.
		if (lis.getBindingDirection() != null) {
			ke.AppendAttribute("scr:BindingDirection", lis
					.getBindingDirection());
			ke.AppendAttribute("scr:PatternFormat", lis.getPatternFormat());
			ke.AppendAttribute("scr:PageDistributionScheme", lis
					.getPageDistributionScheme());
			ke.AppendAttribute("scr:HasCover", lis.getHasCover());
			// Perfect以外のときはカバー無しとする
			if (!lis.getPageDistributionScheme().equalsIgnoreCase(
					"Perfect")) {
				ke.SetAttribute("scr:HasCover", "false");
			}
		}

		// A Perfect scheme always gets total creep "0.0"; other schemes take the total from the
		// layout info.
		if (lis.getCreep().equalsIgnoreCase("true")) {
			KElement creep = ke.AppendElement("scr:Creep");
			if (lis.getPageDistributionScheme().equalsIgnoreCase(
					"Perfect")) {
				creep.AppendAttribute("scr:TotalCreep", "0.0");
			} else {
				creep.AppendAttribute("scr:TotalCreep", lis.getTotalCreep());
			}
			creep.AppendAttribute("scr:InitialCreep", lis.getInitialCreep());
		}

		String w = lis.getPageSizeW();
		String h = lis.getPageSizeH();
		ke.AppendAttribute("scr:DefaultPageSize", w + " " + h);

		// Comment is always present, and it is empty when the info has none.
		if (lis.getComment() != null) {
			ke.AppendAttribute("Comment", lis.getComment());
		} else {
			ke.AppendAttribute("Comment", "");
		}

		if (lis.getMinSigGroup() != null) {
			ke.AppendAttribute("scr:MinSigGroupIndex", lis.getMinSigGroup());
		}
		return lis;
	}
}

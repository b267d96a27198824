/*
 * Keeps mark records in insertion order and refuses any record whose mark ID is already present,
 * so each ID appears at most once. Rows are read by index; sort reorders them by ascending ID, so
 * row indexes taken before a sort no longer refer to the same marks after it.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 *　マークIDテーブルクラス<br>
 */
class MarkAssignTable {

	// メンバ変数定義
	private ArrayList mList = null;

	/**
	 * インスタンス生成<br>
	 * マークレコードリストのインスタンス生成<br>
	 */
	protected MarkAssignTable() {
		mList = new ArrayList();
	}

	/**
	 * Adds the same record objects from the other table, skipping any whose ID is already here.
	 */
	protected void registerMark(MarkAssignTable iMarkAssignTable) {

		if (iMarkAssignTable != null) {
			MarkAssignRecord markAssignRecord = null;
			for (int i = 0; i < iMarkAssignTable.size(); i++) {
				markAssignRecord = iMarkAssignTable.getMark(i);
				if(!contains(markAssignRecord.getID())){
					mList.add(markAssignRecord);
				}
			}
		}
	}

	protected MarkAssignRecord getMark(int i) {
		return (MarkAssignRecord) mList.get(i);
	}

	/**
	 * レコードを登録する<br>
	 * @param 	iMarkID マークID
	 * @param 	iType マークタイプ
	 * @param 	iName マーク名
	 * @return 	なし
	 */
	protected void registerMark(int iMarkID, int iType, String iName) {
		// A duplicate ID is ignored, so the name and type registered first stay in the table.
		if(!contains(iMarkID)){
			
			mList.add(new MarkAssignRecord(iMarkID, iType, iName));
		}
	}

	/**
	 * 指定したMarkIDが存在するか抽出した値がマークIDのリストに含まれるか
	 */
	private boolean contains(int iMarkID) {
		// Scans the whole list on every call, so registering n marks costs on the order of n²
		// comparisons.
		boolean iReturnValue = false;
		for (int i = 0; i < mList.size(); i++){
			if (((MarkAssignRecord) mList.get(i)).getID() == iMarkID) {
				iReturnValue = true;
			}
		}
		return iReturnValue;
	}

	/**
	 * 抽出した値がマーク名
	 * @param iRowNo
	 * @return 抽出したマーク名
	 */
	protected String getMarkName(int iRowNo) {
		return ((MarkAssignRecord) mList.get(iRowNo)).getName();
	}

	/**
	 * 抽出した値がマークタイプ
	 * @param iRowNo
	 * @return 抽出したマークタイプ
	 */
	protected int getMarkType(int iRowNo) {
		return ((MarkAssignRecord)mList.get(iRowNo)).getType();
	}

	/**
	 * 抽出した値がマークID
	 * @param iRowNo
	 * @return 抽出したマークID
	 */
	protected Integer getMarkID(int iRowNo) {
		MarkAssignRecord record = (MarkAssignRecord)mList.get(iRowNo);
		// Boxed because the mark writer receives the ID as an Integer.
		return new Integer(record.getID());
	}

	/**
	 *  マークリストのレコード数を取得
	 *  @param なし
	 *  return レコード数
	 */
	protected int size() {
		// The constructor always creates the list, so this returns the list size.
		if(mList != null){
			return mList.size();
		} else {
			return 0;
		}
	}

	/**
	 * マークIDを昇順でソートする。
	 *
	 */
	protected void sort() {
		Collections.sort(mList, new SortOrder());
	}

	/**
	 * ソート順の定義を行う
	 *
	 */
	class SortOrder implements Comparator {
		public int compare(Object i, Object j) {
			MarkAssignRecord recordI = (MarkAssignRecord)i;
			MarkAssignRecord recordJ = (MarkAssignRecord)j;
			// Subtraction ordering: IDs 7 and 3 give 4, so 3 sorts before 7.
			return recordI.getID() - recordJ.getID();
		}
	}

}

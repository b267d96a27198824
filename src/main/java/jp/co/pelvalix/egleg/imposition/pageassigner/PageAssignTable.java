package jp.co.pelvalix.egleg.imposition.pageassigner;

import java.util.HashMap;
import java.util.Iterator;

/**
 * AssignTableの実装クラスです。
 *
 */
public class PageAssignTable implements AssignTable {

	private HashMap mMap = null;		// ページNoとPageAssignRecordのMap
	private int mEndOfPageNo = -1;	// 最大ページ番号

	/**
	 * Default constructor.
	 */
	public PageAssignTable() {

		// HashMap初期化
		this.mMap = new HashMap();
	}

	/**
	 * 設定された最大ページ番号を返却します。
	 *
	 * @return 最大ページ番号
	 * @see jp.co.pelvalix.egleg.imposition.pageassigner.AssignTable#getEndOfAssignedPageNo()
	 */
	public int getEndOfAssignedPageNo() {
		return this.mEndOfPageNo;
	}

	/**
	 * Iteratorオブジェクトを返却します。<br>
	 * マップが無い場合はnullを返却します。
	 *
	 * @return AssignRecordのIterator
	 * @see jp.co.pelvalix.egleg.imposition.pageassigner.AssignTable#iterator()
	 */
	public Iterator iterator() {
		if (this.mMap != null) {
			// HashMap values come in no particular page order.
			return this.mMap.values().iterator();
		} else {
			return null;
		}
	}

	/**
	 * 最大ページ番号をセットします
	 *
	 * @param newPage 最大ページ番号
	 */
	public void setEndOfAssignedPageNo(int newPage){
		// The end page is not derived from the added records; the caller must set it.
		this.mEndOfPageNo = newPage;
	}

	/**
	 * AssignRecordを追加します。
	 * 既に同じページ番号が存在する場合、追加しません。（先勝ち）
	 *
	 * @param record 追加するオブジェクト
	 */
	public void addAssignRecord(AssignRecord record) {
		// Only the first record for a page number is kept; later ones for the same page are
		// dropped without notice.
		if (!this.mMap.containsKey(new Integer(record.getPageNo()))) {
			this.mMap.put(new Integer(record.getPageNo()), record);
		}
	}
}

/*
 * Merges a page-assignment table into a layout read from the given accessor. initialize sets no
 * readers, so loadTicket takes the existing-layout path. assignPage then merges the table into
 * that LayoutMgr, and convert writes only the layout.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.main;

import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForRead;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutAccessorForWrite;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.pageassigner.AssignTable;

/**
 * AssignTableの割り付け結果を読み込んだレイアウトに結合するクラスです。
 */
public class LayoutMerge extends LayoutCreatorMain {

	/**アサイナーから得られる書き込みテーブル*/
	private AssignTable mTable = null;

	/**
	 * コンストラクタ
	 * @param table AssignTable
	 * @param lIn : レイアウト情報読み込みクラス
	 * @param lOut : レイアウト情報書き込みクラス
	 */
	public LayoutMerge(AssignTable table,
			LayoutAccessorForRead lIn, LayoutAccessorForWrite lOut){
		this.mLayoutAccessor = lIn;
		this.mLayoutWriter = lOut;
		this.mTable = table;
	}

	protected void initialize() throws LayoutCreatorException{
	}

	protected void convert(){
        mLayoutWriter.convert();
	}

	public void assignPage() {
		// A null table skips the merge and leaves the loaded layout as read.
		if(mTable != null){
			mLayoutMgr.mergeAssignResult(mTable);
		}
	}

}

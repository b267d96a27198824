package jp.co.pelvalix.egleg.imposition.pageassigner;

import java.util.Iterator;

/**
 * ページとファイルの配置情報テーブルのインタフェースです。<br>
 * ページ＿ファイル配置情報(AssignRecord)群を格納しています。
 * 
 * @see jp.co.pelvalix.egleg.imposition.pageassigner.PageAssignTable
 * @see jp.co.pelvalix.egleg.imposition.pageassigner.AssignRecord
 *
 */
public interface AssignTable {

	/**
	 * 登録済みのページ＿ファイル配置情報の最大ページ番号を返却します。
	 * 
	 * @return 最大ページ番号
	 * @see jp.co.pelvalix.egleg.imposition.pageassigner.PageAssignTable
	 */
	public int getEndOfAssignedPageNo();
	
	/**
	 * ページ＿ファイル配置情報のリストを取得します。
	 * 
	 * @return ページ＿ファイル配置情報のリスト
	 * @see jp.co.pelvalix.egleg.imposition.pageassigner.PageAssignTable
	 */
	public Iterator iterator();
}

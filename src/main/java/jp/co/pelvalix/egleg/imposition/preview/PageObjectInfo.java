package jp.co.pelvalix.egleg.imposition.preview;

/**
 * 
 * ページに関するオブジェクト情報です（画像および、ページ番号など）<br/>
 * 
 *
 */
public interface PageObjectInfo extends ObjectInfo {

	/**
	 * ページ番号を取得します。
	 * 同じ画像が複数配置されている場合同じ値が返されます。<br/>
	 * タイプには常に種ページを表す値が返されます。<br/>
	 * つまり色々なデータが混在する場合でもタイプは<br/>
	 * 値が異なることはありません。<br/>
	 * 
	 * @return ページ番号
	 */
	public int getPageNo();

}

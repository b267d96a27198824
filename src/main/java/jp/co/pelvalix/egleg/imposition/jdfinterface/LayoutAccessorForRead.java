package jp.co.pelvalix.egleg.imposition.jdfinterface;

/**
 * 読み込み用Layout管理クラス用インターフェース
 */
public interface LayoutAccessorForRead {

	/**
	 * 指定された処理コードのLayoutReaderを取得する
	 * 
	 * @param intCode 処理コード
	 * @return intCode に対応するLayoutReaderを返す
	 */
	public LayoutReader getLayoutReader(int intCode) throws Exception;

}

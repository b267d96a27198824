package jp.co.pelvalix.egleg.imposition.jdfinterface;

/**
 * 読み込み用Layout管理クラス用インターフェース
 */
public interface LayoutAccessorForRead {

	/**
	 * 指定された折丁IDインデックスのLayoutReaderを取得する
	 * 
	 * @param signatureID 折丁ID
	 * @return SigatureID に対応するLayoutReaderを返す
	 */
	public LayoutReader getLayoutReader(int signatureID) throws Exception;

}

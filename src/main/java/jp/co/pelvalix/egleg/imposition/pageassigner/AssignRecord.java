package jp.co.pelvalix.egleg.imposition.pageassigner;

/**
 * ページとファイルの対の情報<br>
 * PageAssignTableオブジェクトの構成要素です。
 *
 */
public interface AssignRecord {

	/**
	 * 印刷ファイル識別コードを取得します。
	 *
	 * @return 印刷ファイル識別コード
	 */
	public Integer getFileID();

	/**
	 * 対象ファイルからのオフセットY値を取得します。
	 *
	 * @return 対象ファイルからのオフセットY値(mm)
	 */
	public Double getFileOffsetY();

	/**
	 * 対象ファイルからのオフセットX値を取得します。
	 *
	 * @return 対象ファイルからのオフセットX値(mm)
	 */
	public Double getFileOffsetX();

	/**
	 * 取得情報の状態(有効か？無効か？)を取得します。
	 *
	 * @return 取得情報の状態
	 */
	public int getStatus();

	/**
	 * ファイルの見開き面付け位置を取得します。
	 *
	 * @return 面付け位置(0:見開きでない)
	 */
	public int getSpreadPosition();

	
	/**
	 * ページ番号を取得します。
	 *
	 * @return ページ番号
	 */
	public int getPageNo();
}

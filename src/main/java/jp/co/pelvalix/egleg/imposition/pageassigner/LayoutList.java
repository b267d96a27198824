package jp.co.pelvalix.egleg.imposition.pageassigner;

/**
 * ジョブファイルのページサイズ情報のインタフェースです。
 *
 */
public interface LayoutList {

	/**
	 * ページのX方向サイズを取得します。
	 * 
	 * @param pageNo ページ番号
	 * @return <code>pageNo</code>パラメータに対応したページのX方向サイズ(mm)
	 */
	public Double getPageSizeX(int pageNo);

	/**
	 * ページのY方向サイズを取得します。
	 * 
	 * @param pageNo ページ番号
	 * @return <code>pageNo</code>パラメータに対応したページのY方向サイズ(mm)
	 */
	public Double getPageSizeY(int pageNo);

	/**
	 * 最大ページ番号を取得します。
	 * 
	 * @return 最大ページ番号
	 */
	public int getMaxPageNo();

	/**
	 * ページが開始から終了まで通し番号が振られているかどうかを取得します。
	 * 
	 * @return true...全ページ均等に通し番号が振られている
	 * 
	 */
	public boolean isSequential();
	
		
	/**
	 * ファイルの綴じ方向を取得します。
	 * 
	 * @return 綴じ方向
	 * 
	 */
	public int getBindingDirection();
	
}

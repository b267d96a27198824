package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 実装IF 枚葉情報IF
 * 
 *
 */
public interface Sheet 
{
	/**
	 * Values for setWorkStyle and getWorkStyle on a sheet.
	 */
	public static final String WORKSTYLE_SEPARATED = "Separated";
	public static final String WORKSTYLE_REPEATED_SHEET = "RepeatedSheet";
	public static final String WORKSTYLE_WORK_AND_TURN = "WorkAndTurn";
	public static final String WORKSTYLE_NORMAL = "Normal";

	/**
	 * 表サーフェスを返す。
	 * 
	 * 
	 */
	public abstract Surface getFrontSurface() ;

	/**
	 * 裏サーフェスを返す。
	 * 
	 * 
	 */
	public abstract Surface getBackSurface() ;

	/**
	 * 表サーフェスを設定する。
	 * 
	 * 
	 */
	public abstract void setFrontSurface(Surface surf) throws IllegalArgumentException;

	/**
	 * 裏サーフェスを設定する。
	 * 
	 * 
	 */
	public abstract void setBackSurface(Surface surf) throws IllegalArgumentException;

	/**
	 * 所属する signatureを返す。
	 * 
	 * @return 所属するSignature
	 */
	public abstract Signature getParentSignature() ;

	/**
	 * 印刷媒体を返す。
	 * 
	 * @return 印刷媒体
	 */
	public abstract Media getMedia() ;

	/**
	 * 印刷媒体を設定する。
	 * 
	 * @param newMedia 印刷媒体
	 */
	public abstract void setMedia(Media newMedia) ;

	/**
	 * name of 名前を返す。
	 * 
	 * @return 名前
	 */
	public abstract String getName() ;

	/**
	 * name of 名前を設定する。
	 * 
	 * @param name 名前
	 */
	public abstract void setName(String name) ;

	/**
	 * 媒体の分版ID
	 * 
	 * @return 媒体の分版ID
	 */
	public abstract int[] getSeparationID() ;

	/**
	 * 媒体の分版IDを設定する。
	 * 
	 * @param separationID 媒体の分版ID
	 */
	public abstract void setSeparationID(int[] separationID) ;

	/**
	 * 枚葉Index
	 * 
	 * @return 枚葉Index
	 */
	public abstract Integer getSheetIndex() ;

	/**
	 * 枚葉Indexを設定する。
	 * 
	 * @param newOrdinal parameter
	 */
	public abstract void setSheetIndex(Integer newOrdinal) ;

	/**
	 * 盤付け後sheet全体にviewする面中心からのオフセット値
	 */
	public abstract double[] getSurfaceContentsBox() ;

	/**
	 * Sets the surface contents box, the value returned by getSurfaceContentsBox.
	 */
	public abstract void setSurfaceContentsBox(double[] box) ;

	/**
	 * sheet単位で枚葉処理を変化させるためworkStyle
	 */
	public abstract String getWorkStyle() ;

	/**
	 * Takes one of the WORKSTYLE_* values as a plain string.
	 */
	public abstract void setWorkStyle(String newValue) ;

	/**
	 * 切り離しのために統合するシート番号
	 */
	public abstract void setSheetCombinedIndex(Integer synthesizedOrdinal) ;

	/**
	 * Returns the index of the combined sheet. It is boxed, so null means not combined.
	 */
	public abstract Integer getSheetCombinedIndex();

	/**
	 * 本枚葉に必要な配置番付
	 */
	public abstract void setNumberUp(int[] npLocation);
	
	/**
	 * Returns the number-up positions set through setNumberUp.
	 */
	public abstract int[] getNumberUp() ;
	
}

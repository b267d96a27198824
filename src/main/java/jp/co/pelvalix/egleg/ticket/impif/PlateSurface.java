package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 刷版面
 * 
 * 
 */
public interface PlateSurface 
{
	/**
	 * ページ調整情報
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPageCellAdjustment()}.<br>
	 * Java type of retured value is PageCellAdjustment[].<br>
	 * </p>
	 * @return ページ調整情報
	 * 
	 */
	public abstract PageCellAdjustment[] getPageCellAdjustment() ;

	/**
	 * Must match the length of getPageCellAdjustment().
	 */
	public abstract int getPageCellAdjustmentNum() ;

	/**
	 * Throws IndexOutOfBoundsException if num is outside the range 0 to getPageCellAdjustmentNum()
	 * - 1.
	 */
	public abstract PageCellAdjustment getPageCellAdjustment(int num) throws IndexOutOfBoundsException;

	/**
	 * Replaces all adjustments. IllegalArgumentException signals that the array was rejected.
	 */
	public abstract void setPageCellAdjustment(PageCellAdjustment[] pageCellAdjustment) throws IllegalArgumentException;

	/**
	 * Appends one adjustment to the existing ones.
	 */
	public abstract void addPageCellAdjustment(PageCellAdjustment pageCellAdjustment) ;


	/**
	 * サーフェス面
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSide()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return サーフェス面
	 * 
	 */
	public abstract String getSide() ;

	/**
	 * サーフェス面を設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setSide(String)}.<br>
	 * Java type of サーフェス面is String.<br>
	 * </p>
	 * @param side サーフェス面
	 * 
	 */
	public abstract void setSide(String side) ;

	/**
	 * フィニッシュ刷り状
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getFinishedBox()}.<br>
	 * Java type of retured value is FinishedBox.<br>
	 * </p>
	 * @return フィニッシュ刷り状
	 * 
	 */
	public abstract FinishedBox getFinishedBox() ;

	/**
	 * フィニッシュ刷り状を設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setFinishedBox(FinishedBox)}.<br>
	 * Java type of フィニッシュ刷り状is FinishedBox.<br>
	 * </p>
	 * @param finishedBox フィニッシュ刷り状
	 * 
	 */
	public abstract void setFinishedBox(FinishedBox finishedBox) ;

	/**
	 * 印刷メディアの詳細リスト
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getPlateDetails()}.<br>
	 * Java type of retured value is PlateDetails.<br>
	 * </p>
	 * @return 印刷メディアの詳細リスト
	 * 
	 */
	public abstract PlateDetails getPlateDetails() ;

	/**
	 * 印刷メディアの詳細リストを設定する。
	 * 
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setPlateDetails(PlateDetails)}.<br>
	 * Java type of 印刷メディアの詳細リストis PlateDetails.<br>
	 * </p>
	 * @param plateDetails 印刷メディアの詳細リスト
	 * 
	 */
	public abstract void setPlateDetails(PlateDetails plateDetails) ;

	/**
	 * サーフェスの左右上下
	 * 
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getRotate()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return サーフェスの左右上下
	 * 
	 */
	public abstract String getRotate() ;

	/**
	 * サーフェスの左右上下を設定する。
	 * 
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setRotate(String)}.<br>
	 * Java type of サーフェスの左右上下is String.<br>
	 * </p>
	 * @param rotate サーフェスの左右上下
	 * 
	 */
	public abstract void setRotate(String rotate) ;

	/**
	 * 分版ID
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getSeparationID()}.<br>
	 * Java type of retured value is int[].<br>
	 * </p>
	 * @return 分版ID
	 * 
	 */
	public abstract int[] getSeparationID() ;

	/**
	 * 分版IDを設定する。
	 * <p>
	 * Operation {@link #setSeparationID(int[])}.<br>
	 * Java type of 分版IDis int[].<br>
	 * </p>
	 * @param separationID 分版ID
	 * 
	 */
	public abstract void setSeparationID(int[] separationID) ;


}

package jp.co.pelvalix.egleg.ticket.impif;

/**
 * ページセル調整情報
 * 
 * 
 */
public interface PageCellAdjustment
{
	/**
	 * セルのページ
	 *   
	 */
	public abstract int[] getPageLocation() ;

	/**
	 * セルのページを設定する。
	 *   
	 */
	public abstract void setPageLocation(int[] pageLocation) ;

	/**
	 * Offset調整量 & 出力分版指定
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getOffsetControl()}.<br>
	 * Java type of retured value is OffsetControl[].<br>
	 * </p>
	 * @return Offset調整量 & 出力分版指定
	 * 
	 */
	public abstract OffsetControl[] getOffsetControl() ;

	/**
	 * Must stay consistent with the length of getOffsetControl().
	 */
	public abstract int getOffsetControlNum() ;

	/**
	 * Throws IndexOutOfBoundsException if num is outside the range 0 to getOffsetControlNum() - 1.
	 */
	public abstract OffsetControl getOffsetControl(int num) throws IndexOutOfBoundsException;

	/**
	 * Replaces the whole array. IllegalArgumentException signals that the argument was rejected.
	 */
	public abstract void setOffsetControl(OffsetControl[] offsetControl) throws IllegalArgumentException;

	public abstract void addOffsetControl(OffsetControl offsetControl) ;


}

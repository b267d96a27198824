package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Offset調整量 & 出力分版指定 Listラッパ
 * 
 * 
 */
public interface OffsetControlPool 
{
	/**
	 * Offset調整量 & 出力分版指定 List
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getOffsetControl()}.<br>
	 * Java type of retured value is OffsetControl[].<br>
	 * </p>
	 * @return Offset調整量 & 出力分版指定 List
	 * 
	 */
	public abstract OffsetControl[] getOffsetControl() ;

	/**
	 * Unlike the PageCellAdjustment counterpart, this lookup declares no
	 * IndexOutOfBoundsException. Keep the ordinal between 0 and getOffsetControlNum() - 1.
	 */
	public abstract OffsetControl getOffsetControl(int ord) ;

	/**
	 * The count of entries in the pool, matching the length of getOffsetControl().
	 */
	public abstract int getOffsetControlNum() ;

	/**
	 * Replaces the whole list of entries, whereas addOffsetControl appends a single entry.
	 */
	public abstract void setOffsetControl(OffsetControl[] offsetControl) ;

	public abstract void addOffsetControl(OffsetControl offsetControl) ;


}

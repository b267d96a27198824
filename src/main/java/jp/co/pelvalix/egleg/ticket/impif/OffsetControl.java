package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Offset調整量 & 出力分版指定
 * 
 *
 */
public interface OffsetControl
{
	/**
	 * Offset調整量
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getOffset()}.<br>
	 * Java type of retured value is double[].<br>
	 * </p>
	 * @return Offset調整量
	 * 
	 */
	public abstract double[] getOffset() ;

	/**
	 * Offset調整量を設定する。
	 * </pre>
	 * <p>
	 * Operation {@link #setOffset(double[])}.<br>
	 * Java type of Offset調整量is double[].<br>
	 * </p>
	 * @param offset Offset調整量
	 * 
	 */
	public abstract void setOffset(double[] offset) ;

	/**
	 * 出力分版指定
	 *   
	 */
	public abstract String getSeparationName() ;

	/**
	 * 出力分版指定を設定する。
	 *   
	 */
	public abstract void setSeparationName(String separationName) ;


}

package jp.co.pelvalix.egleg.ticket.impif;

/**
* マーク配置情報
* 
* 
*/
public interface MarkLocation
{
	/**
	 * マークを配置するページ集合ID,宛名ID
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getScrLocatingTarget()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return マークを配置するページ集合ID,宛名ID
	 * 
	 */
	public abstract String getScrLocatingTarget() ;

	/**
	 * マークを配置するページ集合ID,宛名IDを設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setScrLocatingTarget(String)}.<br>
	 * Java type of マークを配置するページ集合ID,宛名IDis String.<br>
	 * </p>
	 * @param locatingTarget マークを配置するページ集合ID,宛名ID
	 * 
	 */
	public abstract void setScrLocatingTarget(String locatingTarget) ;

	/**
	 * マーク配置オフセット
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getScrOffset()}.<br>
	 * Java type of retured value is double[].<br>
	 * </p>
	 * @return マーク配置オフセット
	 * 
	 */
	public abstract double[] getScrOffset() ;

	/**
	 * マーク配置オフセットを設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setScrOffset(double[])}.<br>
	 * Java type of マーク配置オフセットis double[].<br>
	 * </p>
	 * @param scrOffset マーク配置オフセット
	 * 
	 */
	public abstract void setScrOffset(double[] scrOffset) ;

	/**
	 * マーク配置X方向位置
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getScrPositionX()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return マーク配置X方向位置
	 * 
	 */
	public abstract String getScrPositionX() ;

	/**
	 * マーク配置X方向位置を設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setScrPositionX(String)}.<br>
	 * Java type of マーク配置X方向位置is String.<br>
	 * </p>
	 * @param scrPositionX マーク配置X方向位置
	 * 
	 */
	public abstract void setScrPositionX(String scrPositionX) ;

	/**
	 * マーク配置Y方向位置
	 *  
	 * </pre>
	 * <p>
	 * Get result of operation {@link #getScrPositionY()}.<br>
	 * Java type of retured value is String.<br>
	 * </p>
	 * @return マーク配置Y方向位置
	 * 
	 */
	public abstract String getScrPositionY() ;

	/**
	 * マーク配置Y方向位置を設定する。
	 *  
	 * </pre>
	 * <p>
	 * Operation {@link #setScrPositionY(String)}.<br>
	 * Java type of マーク配置Y方向位置is String.<br>
	 * </p>
	 * @param scrPositionY マーク配置Y方向位置
	 * 
	 */
	public abstract void setScrPositionY(String scrPositionY) ;

}

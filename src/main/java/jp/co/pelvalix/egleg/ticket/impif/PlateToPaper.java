package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 刷版-印刷媒体レイアウト指示インターフェース
 * 
 * 
 */
public interface PlateToPaper 
{
	/**
	 * 印刷媒体X方向配置位置
	 *   
	 */
	public abstract String getPositionX() ;

	/**
	 * 印刷媒体X方向配置位置を設定する。
	 *   
	 */
	public abstract void setPositionX(String newValue) ;

	/**
	 * 印刷媒体Y方向配置位置
	 *  
	 */
	public abstract String getPositionY() ;

	/**
	 * 印刷媒体Y方向配置位置を設定する。
	 *  
	 */
	public abstract void setPositionY(String newValue) ;

	/**
	 * プレートから印刷媒体までのオフセット
	 *  
	 */
	public abstract double[] getOffset() ;

	/**
	 * プレートから印刷媒体までのオフセットを設定する。
	 *  
	 */
	public abstract void setOffset(double[] p2POffset) ;


}

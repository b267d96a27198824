package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 抜き情報
 * 
 * 
 */
public interface PaperInfo 
{
	/**
	 * 晒し/定規方向
	 * 
	 *   
	 */
	public abstract String getGripperDirection() ;

	/**
	 * 晒し/定規方向を設定する。
	 * 
	 *   
	 */
	public abstract void setGripperDirection(String gripperDirection) ;

	/**
	 * 晒し/定規幅
	 *  
	 */
	public abstract double getGripperWidth() ;

	/**
	 * 晒し/定規幅を設定する。
	 *  
	 */
	public abstract void setGripperWidth(double newValue) ;

	/**
	 * ページセルをシートに適用した抜き図状のオフセット
	 *  
	 */
	public abstract double[] getOffset() ;

	/**
	 * ページセルをシートに適用した抜き図状のオフセットを設定する。
	 *  
	 */
	public abstract void setOffset(double[] paperOffset) ;

	/**
	 * 抜き図X方向配置位置
	 * 
	 */
	public abstract String getPositionX() ;

	/**
	 * 抜き図X方向配置位置を設定する。
	 */
	public abstract void setPositionX(String newValue) ;

	/**
	 * 抜き図Y方向配置位置
	 */
	public abstract String getPositionY() ;

	/**
	 * 抜き図Y方向配置位置を設定する。
	 */
	public abstract void setPositionY(String spY) ;


}

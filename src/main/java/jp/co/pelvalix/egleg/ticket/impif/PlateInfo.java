package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 刷版組版仕様
 * 
 * 
 */
public interface PlateInfo 
{
	/**
	 * 媒体が加工された元の定規方向
	 *   
	 */
	public abstract String getOriginalGripperDirection() ;

	/**
	 * 媒体が加工された元の定規方向を設定する。
	 *   
	 */
	public abstract void setOriginalGripperDirection(String newValue) ;

	/**
	 * 媒体が加工された元の定規幅
	 *  
	 */
	public abstract double getOriginalGripperWidth() ;

	/**
	 * 媒体が加工された元の定規幅を設定する。
	 *  
	 */
	public abstract void setOriginalGripperWidth(double newValue) ;

	/**
	 * 中心基準の媒体offset
	 *  
	 */
	public abstract double[] getCenterOffset() ;

	/**
	 * 中心基準の媒体offsetを設定する。
	 *  
	 */
	public abstract void setCenterOffset(double[] cOffset) ;


}

package jp.co.pelvalix.egleg.ticket.impif;

import java.util.List;

/**
 * 実装IF 印刷媒体IF
 * 
 *
 */
public abstract interface Media 
{
	/**
	 * Media type values used with getMediaType and setMediaType.
	 */
	public static final String TYPE_PAPER = "Paper";
	public static final String TYPE_PLATE = "Plate";
	public static final String TYPE_FILM = "Film";
	/**
	 * Gripper direction values. DIRECTION_NOME holds "None" and stands for no direction. Change
	 * the name only together with its callers.
	 */
	public static final String DIRECTION_NOME = "None";
	public static final String DIRECTION_LEFT = "Left";
	public static final String DIRECTION_RIGHT = "Right";
	public static final String DIRECTION_BOTTOM = "Bottom";
	public static final String DIRECTION_TOP = "Top";

	/**
	 * 媒体の中心オフセット値
	 *  
	 */
	public abstract double[] getCenterOffset() ;

	/**
	 * 媒体の中心オフセット値を設定する。
	 * 
	 *  
	 */
	public abstract void setCenterOffset(double[] centerOffset) ;

	/**
	 * 媒体の寸法
	 * 	
	 */
	public abstract double[] getDimension() ;

	/**
	 * 媒体の寸法を設定する。
	 * 
	 *  
	 */
	public abstract void setDimension(double[] dimension) ;

	/**
	 * 媒体のグリッパ方向
	 * 
	 *  
	 */
	public abstract String getGripperDirection() ;

	/**
	 * 媒体のグリッパ方向を設定する。
	 * 
	 *  
	 */
	public abstract void setGripperDirection(String gripperDirection) ;

	/**
	 * 媒体のグリッパ幅 
	 * 
	 *  
	 */
	public abstract Double getGripperWidth() ;

	/**
	 * 媒体のグリッパ幅を設定する。
	 * 
	 *  
	 */
	public abstract void setGripperWidth(Double gripperWidth) ;

	/**
	 * 媒体の種別 
	 * 
	 */
	public abstract String getMediaType() ;

	/**
	 * 媒体の種別を設定する。
	 * 
	 *  
	 */
	public abstract void setMediaType(String mediaType) ;

	/**
	 * property key of child Part 
	 * 
	 */
	public abstract String getChildPartIDKey() ;

	/**
	 * 指定されたproperty名・IDにマッチするMediaインスタンスを返す。
	 * 
	 *  
	 * </pre>
	 * @param part childPartに相当するproperty名
	 * @param id IDに相当するproperty名
	 * @return 指定されたproperty名・IDにマッチするMediaインスタンス
	 * 
	 */
	public abstract Media getChildPartByValue(String part, String id) ;

	/**
	 * 指定されたordinalにマッチするMediaインスタンスを返す。
	 * 
	 *  
	 * </pre>
	 * @param ordinal 
	 * @return 指定されたordinalにマッチするMediaインスタンス
	 * 
	 */
	public abstract Media getChildPartByOrd(int ordinal) ;

	/**
	 * childListを返す。
	 * 
	 *  
	 * </pre>
	 * @param part childPartに相当するproperty名
	 * @return childList
	 * 
	 */
	public abstract List getChildParts(String part) ;

	/**
	 * 管理する childPartsの個数
	 * 
	 *  
	 * </pre>
	 * @return childParts
	 * 
	 */
	public abstract int getChildNum() ;

	/**
	 * part名にpartChild追加する
	 * 
	 *  
	 * </pre>
	 * @param part childPartに相当するproperty名
	 * @param id IDに相当するproperty名
	 * @param partChild 追加する childPart
	 * 
	 */
	public abstract void addChildPart(String part, String id, Media partChild) throws IllegalArgumentException;

	/**
	 * 媒体の元のグリッパ方向を返す。 
	 * 	
	 */
	public abstract String getOriginalGripperDirection() ;

	/**
	 * 媒体の元のグリッパ方向を設定する。
	 * 
	 *  
	 */
	public abstract void setOriginalGripperDirection(String newOG) ;

	/**
	 * 媒体の元のグリッパ幅 
	 * 
	 *  
	 */
	public abstract Double getOriginalGripperWidth() ;

	/**
	 * 媒体の元のグリッパ幅を設定する。
	 * 
	 *  
	 */
	public abstract void setOriginalGripperWidth(Double newOG) ;

}

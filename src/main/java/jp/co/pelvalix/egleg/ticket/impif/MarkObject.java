/*
 * A PlacedObject that adds a depth order, an on-page order and an Accessory reference, each read
 * and written separately.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 
 * マークオブジェクトI/F
 * 
 */
public interface MarkObject
extends PlacedObject 
{
	/**
	 * 深度順序
	 *  
	 * </pre>
	 * <BR>
	 * 
	 */
	public abstract Integer getOrd() ;
	
	public abstract void setOrd(Integer newOrd) ;
	
	/**
	 * 面上順序
	 *  
	 */
	public abstract Integer getPageOrd() ;
	
	/**
	 * Independent of the depth order held by setOrd.
	 */
	public abstract void setPageOrd(Integer newPageOrd) ;
	
	/**
	 * アクセサリオブジェクト参照
	 *  
	 * </pre>
	 * 
	 */
	public abstract void setAccessory(Accessory newAccessory) ;

	public abstract Accessory getAccessory() ;

}

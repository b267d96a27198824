/*
 * Groups the data for one plate imposition: plate and paper Media, the Accessory marks placed on
 * it, the PlateToPaper placement, a name and a template URL.
 */
package jp.co.pelvalix.egleg.ticket.impif;

/**
 * 刷版組版および版式に関する情報
 * 
 * 
 */
public interface PlateDetails 
{
	public abstract Media getPlateMedia() ;

	public abstract void setPlateMedia(Media newMedia) throws IllegalArgumentException;
	
	
	/**
	 * Accessories use an array getter, a count, an indexed getter, a replacing setter and a single
	 * append.
	 */
	public abstract Accessory[] getAccessory() ;

	public abstract int getAccessoryNum() ;

	public abstract Accessory getAccessory(int idx) throws IndexOutOfBoundsException;

	public abstract void setAccessory(Accessory[] accessory) throws IllegalArgumentException;

	public abstract void addAccessory(Accessory accessory) ;


	public abstract PlateToPaper getPlateToPaper() ;

	public abstract void setPlateToPaper(PlateToPaper newPtoP) ;
	
	public abstract Media getPaperMedia() ;

	public abstract void setPaperMedia(Media newMedia) throws IllegalArgumentException;

	
	public abstract String getName() ;

	public abstract void setName(String templatePartName) ;
	
	public abstract String getTemplateURL() ;

	public abstract void setTemplateURL(String newValue) ;


}

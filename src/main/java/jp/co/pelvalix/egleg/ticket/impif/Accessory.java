package jp.co.pelvalix.egleg.ticket.impif;

/**
 * Interface of intermediate accessory class.
 */
public interface Accessory {

	/**
	 * If Dotgain correction is set for images linked to this subelement="true".
	 * @return true is available to dot Gain correction, false
	 */
	public boolean isDotGain ();
	
	/**
	 * The layer type is passed through as a plain string, with no set of allowed values.
	 */
	public String getLayerType();

	/**
	 * If Dotgain correction is set for images linked to this subelement="true".
	 * @param isEnable If Dotgain correction is available
	 */
	public void setDotGain ( boolean isEnable );
	
	public void setLayerType( String layerType );
	
	/**
	 * Boolean form of the dot gain flag. Unlike isDotGain, it can return null.
	 */
	public Boolean getDotGain();
	public void setDotGain(Boolean dotGain);
}

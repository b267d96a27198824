/*
 * Wraps a JDF element as an Accessory and reads and writes its scr:DotGain and scr:LayerType
 * attributes through the inherited attribute helpers.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.Accessory;

public class JdfAccessory extends JdfResource implements Accessory{

	public JdfAccessory(KElement element) {
		super(element);

	}
	
	
	public boolean isDotGain(){
		return getAttrAsBoolean("scr:DotGain");
		
	}
	public void setDotGain(boolean b){
		this.setAttrIfNotNull("scr:DotGain",String.valueOf(b));
		
	}
	public String getLayerType() {

		return getAttr("scr:LayerType");
	}

	public void setLayerType(String type) {

		this.setAttr("scr:LayerType", type);
		
	}
	/**
	 * Reads the same scr:DotGain attribute as isDotGain, but returns it boxed.
	 */
	public Boolean getDotGain(){
		return getAttrAsBoolean("scr:DotGain");
		
	}
	public void setDotGain(Boolean b){
		// A null argument passes null on to setAttrIfNotNull, while the primitive overload always
		// passes "true" or "false".
		this.setAttrIfNotNull("scr:DotGain",b == null ? null : String.valueOf(b));
		
	}
}

/*
 * Wraps a scr:Creep element and reads or writes its initial and total creep as Double attributes;
 * create builds the element in a new JDFDoc.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.Creep;

/**
 * Creep resource
 * 
 *
 */
public class JdfCreep extends JdfResource implements Creep {

	public JdfCreep(KElement k) {
		super(k);
	}
	
	public static Creep create() {
	    JDFDoc d = new JDFDoc(0);
	    KElement el = d.CreateElement(JdfConstant.CREEP);
	    return new JdfCreep(el);
	}
	
	public Double getInitialCreep() {
	    return getAttrAsDouble(JdfConstant.INITIALCREEP);
	}
	
	/**
	 * d.doubleValue() throws NullPointerException on a null argument; for example, 1.5 is stored
	 * as "1.5".
	 */
	public void setInitialCreep(Double d) {
	    setAttr(JdfConstant.INITIALCREEP, String.valueOf(d.doubleValue()));
	}
	
	public Double getTotalCreep() {
	    return getAttrAsDouble(JdfConstant.TOTALCREEP);
	}
	
	public void setTotalCreep(Double d) {
	    setAttr(JdfConstant.TOTALCREEP, String.valueOf(d.doubleValue()));
	}

}

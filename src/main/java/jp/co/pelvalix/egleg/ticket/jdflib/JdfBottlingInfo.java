package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.BottlingInfo;

public class JdfBottlingInfo extends JdfResource implements BottlingInfo {
	
	public JdfBottlingInfo(KElement elem) {
		super(elem);

	}
	
	/**
	 * Builds the element in a fresh standalone JDFDoc, so it has to be copied into a target tree
	 * to become part of a ticket.
	 */
	public static BottlingInfo create(){
		JDFDoc doc=new JDFDoc(0);		
		KElement e=doc.CreateElement("scr:BottlingInfo");		
		return new JdfBottlingInfo(e);	
	}
	/**
	 * @return Returns the center.
	 */
	public double[] getCenter() {
		
		// The attribute holds two numbers, read as a pair.
		return JdfLibUtil.getDouble2("scr:Center",this.mJdfElement);
		
	}

	/**
	 * @param centers The center to set.
	 */
	public void setCenter(double[] centers) {
		
		JdfLibUtil.setDouble2_withFmt("scr:Center",this.mJdfElement,centers);
		
	}

	/**
	 * @return Returns the rotation in degrees.
	 */
	public double getRotateDeg() {
		
		// Double.valueOf throws NumberFormatException when the attribute is missing or not
		// numeric.
		return Double.valueOf(this.mJdfElement.GetAttribute("scr:RotateDeg")).doubleValue();
	}

	/**
	 * @param deg The rotation in degrees to set.
	 */
	public void setRotateDeg(double deg) {
		
		// Appends when the attribute is absent and overwrites it otherwise, so repeated calls keep
		// a single value.
		if (!mJdfElement.HasAttribute("scr:RotateDeg")) {
			mJdfElement.AppendAttribute("scr:RotateDeg",String.valueOf(deg));
		}else{
			mJdfElement.SetAttribute("scr:RotateDeg",String.valueOf(deg));
		}
		
	}
	
	
}

/*
 * Wraps a PageBox element and reads and writes its Name, Box and IsSpecified attributes; Box is
 * held as text and converted to and from four doubles through JdfLibUtil.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

/**
 * PageBoxのJDF実装クラス
 *
 */
public class JdfPageBox extends JdfResource {

	public JdfPageBox(KElement jdfElem) {
		super(jdfElem);
	}


	public static JdfPageBox createPageBox() {
		return new JdfPageBox(new JDFDoc(0).CreateElement("PageBox"));
		
	}

	public String getName() {
		return getAttr("Name");
	}
	
	public double[] getBox() {
		return JdfLibUtil.stringToDoubleArray(getAttr("Box"), 4);
	}

	public String getIsSpecified() {
		return getAttr("IsSpecified");
	}
	
	/*
	 * Set Property
	 */
	public void setName(String name) {
		setAttrIfNotNull("Name", name);
	}
	
	public void setBox(double[] box) {
		setAttr("Box", JdfLibUtil.doubleArrayToString(box, 4));
	}

	public void setIsSpecified(boolean isSpecified) {
		// Boolean.toString yields "true" or "false" and never null, so the value handed to
		// setAttrIfNotNull is never null.
		setAttrIfNotNull("IsSpecified", ((Boolean)isSpecified).toString());
	}
}

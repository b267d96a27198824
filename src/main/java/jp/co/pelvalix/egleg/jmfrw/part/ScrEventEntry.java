/*
 * Wraps an EventEntry element whose single ID attribute is required. parse reads ID and reports
 * isValid, and build appends nothing unless ID is non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

public class ScrEventEntry extends PartElement {

	private static final String ELEMENT_NAME = "EventEntry";
	
	private static final String ATTRIBUTE_ID = "ID";
	
	private String mID;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public String getID() {
		return mID;
	}
	
	public void setID(String id) {
		mID = id;
	}
	
	public boolean parse(KElement root) {
		mID = root.GetAttribute(ATTRIBUTE_ID);
		return isValid();
	}
	
	public boolean build(KElement parent) {
		if(!isValid()) { return false; }
		
		// When valid, appends one prefixed EventEntry element that carries only the ID attribute,
		// and returns true.
		KElement element = parent.AppendElement(JMFUtility.getScrNamespacePrefix() 
				+ ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		element.AppendAttribute(ATTRIBUTE_ID, mID);
		return true;
	}
	
	public boolean isValid() {
		return null != mID;
	}

}

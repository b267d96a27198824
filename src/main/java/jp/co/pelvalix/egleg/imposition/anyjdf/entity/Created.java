/*
 * Represents a Created audit entry, which adds TemplateID and TemplateVersion to the attributes
 * that Audit handles. setAttribute stores the two template names itself and passes every other
 * name to Audit. makeTextDocument combines Audit's attribute text with its own attributes inside
 * one element that has no body.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;

import org.w3c.dom.Element;

public class Created extends Audit {
	public static final String NODE_CREATED         = "Created";
	public static final String ATT_TEMPLATEID      = "TemplateID";
	public static final String ATT_TEMPLATEVERSION = "TemplateVersion";
	
	private String mTemplateID          = null;
	private String mTemplateVersion = null;
	
	
	public Created(){
		super(NODE_CREATED);
	}
		
	
	/**
	 * Audit state is reset first, then the two template fields.
	 */
	public void clear() {
		super.clear();
		
		mTemplateID          = null;
		mTemplateVersion = null;
	}
	
	
	public String getAttTemplateID() {
		return mTemplateID;
	}
	
	public String getAttTemplateVersion() {
		return mTemplateVersion;
	}
	
	
	public void setAttTemplateID(String str) {
		mTemplateID = str;
	}
	
	public void setAttTemplateVersion(String str) {
		mTemplateVersion = str;
	}

	
	public void setAttribute(String attributeName, String attributeValue){
		if (attributeName.equals(ATT_TEMPLATEID)) {
			setAttTemplateID(attributeValue);
		} else if (attributeName.equals(ATT_TEMPLATEVERSION)) {
			setAttTemplateVersion(attributeValue);
		} else {
			// Names not handled here fall through to Audit, so the two template names are checked
			// before any inherited ones.
			super.setAttribute(attributeName, attributeValue);
		}
		
		return;
	}
	
	public boolean setChildNode(Element node) throws ToImpJDFException {
		return false;
	}

	/**
	 * Audit attributes come first, then TemplateID and TemplateVersion. Values are escaped and
	 * nulls are left out.
	 */
	public String makeTextDocument()throws ToImpJDFException {
		StringBuffer doc = new StringBuffer();
		
		doc.append("<" + NODE_CREATED);
		
		// Audit's output is placed inside the start tag, directly after the element name, so it
		// must be attribute text.
		doc.append(super.makeTextDocument());

		if(mTemplateID != null) {
			doc.append(" " + ATT_TEMPLATEID + "=" + "\"" + toXMLString(mTemplateID) + "\"");
		}
		if(mTemplateVersion != null) {
			doc.append(" " + ATT_TEMPLATEVERSION + "=" + "\"" +	toXMLString(mTemplateVersion) + "\"");
		}
		
		doc.append(">" + "\n");
		
		doc.append("</" + NODE_CREATED + ">" + "\n");
		
		return doc.toString();
	}

}

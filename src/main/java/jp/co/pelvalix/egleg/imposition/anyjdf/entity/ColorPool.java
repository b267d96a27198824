/*
 * Holds the Class, ID and Status attributes of a ColorPool element and writes them back as XML
 * text. Parsing hands each attribute to setAttribute, which keeps only the three known names.
 * makeTextDocument then emits a start tag and an end tag carrying whichever of those values are
 * non-null. Child elements are never kept.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class ColorPool extends XMLEntity {
	public static final String NODE_COLORPOOL = "ColorPool";
	
	public static final String ATT_CLASS = "Class";
	public static final String ATT_ID = "ID";
	public static final String ATT_STATUS = "Status";
	
	private String mClass = null;
	private String mID = null;
	private String mStatus = null;
	
	
	public ColorPool(){
		super(NODE_COLORPOOL, "");
	}
		
	
	public void clear() {
		mClass = null;
		mID = null;
		mStatus = null;
	}
	
	public String getAttClass() {
		return mClass;
	}
	
	public String getAttID() {
		return mID;
	}
	
	public String getAttStatus() {
		return mStatus;
	}
	
	
	public void setAttClass(String str) {
		mClass = str;
	}
	
	public void setAttID(String str) {
		mID = str;
	}
	
	public void setAttStatus(String str) {
		mStatus = str;
	}
	
	
	/**
	 * Names are matched with equals, so case matters. Unknown names are dropped without error, and
	 * a repeated name overwrites the earlier value.
	 */
	public void setAttribute(String attributeName, String attributeValue) {
		if (attributeName.equals(ATT_CLASS)) {
			setAttClass(attributeValue);
		} else if (attributeName.equals(ATT_ID)) {
			setAttID(attributeValue);
		} else if (attributeName.equals(ATT_STATUS)) {
			setAttStatus(attributeValue);
		}
		
		return;
	}

	/**
	 * Returning false reports every child element as not handled by this class.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		return false;
	}

	/**
	 * Attributes come out in the fixed order Class, ID, Status, each only if set. For example,
	 * with only ID "P1" set, the output is <ColorPool ID="P1"> followed by </ColorPool> on the
	 * next line.
	 */
	public String makeTextDocument()throws ToImpJDFException {
		StringBuffer doc = new StringBuffer();
		
		doc.append("<" + NODE_COLORPOOL);
		
		if (mClass != null) {
			doc.append(" " + ATT_CLASS + "=" + "\"" + mClass + "\"");
		}
		if (mID != null) {
			doc.append(" " + ATT_ID + "=" + "\"" + mID + "\"");
		}
		if (mStatus != null) {
			doc.append(" " + ATT_STATUS + "=" + "\"" + mStatus + "\"");
		}
		
		doc.append(">" + "\n");
		
		doc.append("</" + NODE_COLORPOOL + ">" + "\n");
		
		return doc.toString();
	}
}

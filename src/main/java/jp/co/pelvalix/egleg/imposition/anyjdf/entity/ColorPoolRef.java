/*
 * Keeps the rRef attribute of a ColorPoolRef element, the child that ColorantControl parses, and
 * writes it back as an element with no body.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class ColorPoolRef extends XMLEntity {
	public static final String NODE_COLORPOOLREF = "ColorPoolRef";
	public static final String ATT_RREF = "rRef";

	private String mRRef = null;

	
	public ColorPoolRef(){
		super(NODE_COLORPOOLREF, "");
	}
		
	
	public void clear() {
		mRRef = null;
	}
	
	public String getAttrRef() {
		return mRRef;
	}
	
	public void setAttrRef(String str) {
		mRRef = str;
	}
	
	/**
	 * Only the exact name "rRef" is stored; any other name is ignored.
	 */
	public void setAttribute(String attributeName, String attributeValue) {
		if (attributeName.equals(ATT_RREF)) {
			setAttrRef(attributeValue);
		}
		return;
	}

	public boolean setChildNode(Element node) throws ToImpJDFException {
		return false;
	}

	/**
	 * With no rRef set, the output is a bare <ColorPoolRef> start tag and its end tag, each
	 * followed by a newline.
	 */
	public String makeTextDocument()throws ToImpJDFException {
		StringBuffer doc = new StringBuffer();
		
		doc.append("<" + NODE_COLORPOOLREF);
		
		if (mRRef != null) {
			doc.append(" " + ATT_RREF + "=" + "\"" + mRRef + "\"");
		}
		
		doc.append(">" + "\n");
		
		doc.append("</" + NODE_COLORPOOLREF + ">" + "\n");
		
		return doc.toString();
	}

}

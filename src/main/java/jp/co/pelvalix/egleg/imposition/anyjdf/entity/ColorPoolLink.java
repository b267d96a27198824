/*
 * Writes a ColorPoolLink element whose attributes come entirely from ResourceLink; this class adds
 * only the element name and an empty body.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;

import org.w3c.dom.Element;

public class ColorPoolLink extends ResourceLink {
	public static final String NODE_COLORPOOLLINK = "ColorPoolLink";
	
	
	public ColorPoolLink(){
		super(NODE_COLORPOOLLINK);
	}
	
	
	public void clear() {
		super.clear();
	}
		
	/**
	 * Stores nothing, so any attribute routed through this override is not recorded by this class.
	 */
	public void setAttribute(String attributeName, String attributeValue) {
		;
	}

	public boolean setChildNode(Element node) throws ToImpJDFException {
		return false;
	}

	public String makeTextDocument()throws ToImpJDFException {
		StringBuffer doc = new StringBuffer();
		
		doc.append("<" + NODE_COLORPOOLLINK); 
		// The superclass text is placed inside the start tag, before the closing ">", so it has to
		// be attribute text.
		doc.append(super.makeTextDocument());
		doc.append(">" + "\n");
		
		doc.append("</" + NODE_COLORPOOLLINK + ">" + "\n");
		
		return doc.toString();
	}
}

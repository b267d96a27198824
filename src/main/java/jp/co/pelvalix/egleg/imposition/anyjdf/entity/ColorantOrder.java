/*
 * Stands for a ColorantOrder element that carries no state. Attributes and children are ignored,
 * and clear has nothing to reset.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class ColorantOrder extends XMLEntity {
	public static final String NODE_COLORANTORDER = "ColorantOrder";
	
	
	public ColorantOrder(){
		super(NODE_COLORANTORDER, "");
	}
		
	
	public void clear() {
	}
	
	public void setAttribute(String attributeName, String attributeValue) {
		return;
	}

	public boolean setChildNode(Element node) throws ToImpJDFException {
		return false;
	}

	/**
	 * The output is always the same two lines, <ColorantOrder> and </ColorantOrder>, whatever was
	 * parsed.
	 */
	public String makeTextDocument()throws ToImpJDFException {
		StringBuffer doc = new StringBuffer();
		
		doc.append("<" + NODE_COLORANTORDER);
		
		doc.append(">" + "\n");
		
		doc.append("</" + NODE_COLORANTORDER + ">" + "\n");
		
		return doc.toString();
	}
}

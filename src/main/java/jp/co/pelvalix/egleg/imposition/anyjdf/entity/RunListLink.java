/*
 * Writes a resource link element named RunListLink, leaving attribute handling and the attribute
 * text to ResourceLink. It accepts no child elements, so setChildNode always returns false and the
 * output is an opening tag followed directly by its closing tag.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;

import org.w3c.dom.Element;

/**
 * RunListLink
 * 
 */
public class RunListLink
	extends ResourceLink {
	public static final String VAL_INPUT = "Input";
	public static final String VAL_OUTPUT = "Output";
	public static final String VAL_DOCUMENT = "Document";
	public static final String VAL_MARKS = "Marks";

	public static final String	NODE_RUNLISTLINK	= "RunListLink";

	/**
	 * Constructor
	 */
	public RunListLink() {
		super(NODE_RUNLISTLINK);
	}

	public void clear() {
		super.clear();
	}

	//-----------------------------------------------------------------------------------------------------------------------------------//
	public void setAttribute(String name, String value) {
		super.setAttribute(name, value);
	}

	public boolean setChildNode(Element node)
		throws ToImpJDFException {
		return false;
	}

	public String makeTextDocument()
		throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();

		//<RunListLink />
		buf.append("<" + RunListLink.NODE_RUNLISTLINK);

		// The superclass text supplies the attributes between the tag name and the closing
		// bracket.
		buf.append(super.makeTextDocument());
		buf.append(">\n");

		buf.append("</" + RunListLink.NODE_RUNLISTLINK + ">\n");
		return buf.toString();
	}

}

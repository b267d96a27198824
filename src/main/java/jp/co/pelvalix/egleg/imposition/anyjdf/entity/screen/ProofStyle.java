/*
 * Holds one scr:ProofStyle element whose only attribute, scr:SeparationLine, is read from text
 * into a point and written back as an empty element. XMLEntity drives reading through setAttribute
 * and setChildNode, and makeTextDocument writes the current state.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class ProofStyle extends XMLEntity {

	/*
	 * The name of the node.
	 */
	public static final String NODE_PROOFSTYLE	= "scr:ProofStyle";

	/*
	 * The name of the attributes.
	 */
	public static final String	ATT_SEPARATIONLINE	= "scr:SeparationLine";

	private Point2D.Double		mSeparationLine	= new Point2D.Double();

	public ProofStyle() {
		super(NODE_PROOFSTYLE,"");
	}

	@Override
	public void clear() {
		mSeparationLine = null;
	}
	
	public Point2D.Double	getAttSeparationLine()	{ return mSeparationLine; }
	
	public void setAttSeparationLine(Point2D.Double separationLine)	{ mSeparationLine = separationLine; }
	/**
	 * The text form goes through StrTo, so the stored value is whatever point that helper yields
	 * for the string.
	 */
	public void setAttSeparationLine(String separationLine)	{ this.setAttSeparationLine(StrTo.StrToPoint2DDouble(separationLine)); }
	
	@Override
	public void setAttribute(String name, String value) {
		if(name.equals(ATT_SEPARATIONLINE)) {
			this.setAttSeparationLine(value);
		}
	}

	@Override
	public boolean setChildNode(Element element) throws ToImpJDFException {
		return false;
	}

	@Override
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer out = new StringBuffer();
		out.append("<" + NODE_PROOFSTYLE);  //$NON-NLS-1$
		if (mSeparationLine!=null) out.append(" " + ATT_SEPARATIONLINE + "=\"" + mSeparationLine.x +" "+ mSeparationLine.y +"\"");  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
		out.append(">\n");  //$NON-NLS-1$
		out.append("</" + NODE_PROOFSTYLE + ">\n");  //$NON-NLS-1$  //$NON-NLS-2$
		return out.toString();
	}
}

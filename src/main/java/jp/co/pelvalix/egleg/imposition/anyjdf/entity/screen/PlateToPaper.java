package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.geom.Rectangle2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * Holds the scr:PlateToPaper element: an offset rectangle plus horizontal and vertical placement
 * keywords used to place the paper on the layout.
 */
public class PlateToPaper extends XMLEntity {

	/*
	 * The name of the node.
	 */
	public static final String NODE_PLATETOPAPER	= "scr:PlateToPaper";

	/*
	 * The name of the attributes.
	 */
	public static final String	ATT_OFFSET		= "scr:Offset";
	public static final String	ATT_POSITIONX	= "scr:PositionX";
	public static final String	ATT_POSITIONY	= "scr:PositionY";

	private Rectangle2D.Double	mOffset		= new Rectangle2D.Double();
	private String				mPositionX	= "";
	private String				mPositionY	= "";

	public PlateToPaper() {
		super(NODE_PLATETOPAPER,"");
	}

	@Override
	public void clear() {
		// After clear() every field is null, so getPaperArea would throw on the equals calls until
		// the positions are set again.
		mOffset		= null;
		mPositionX	= null;
		mPositionY	= null;
	}
	
	public Rectangle2D.Double getAttOffset()	{ return mOffset; }
	public String getAttPositionX()	{ return mPositionX; }
	public String getAttPositionY()	{ return mPositionY; }
	
	/**
	 * Get the imposition position of the paper
	 * @param layoutPmBox	- area of the layout
	 * @param paperSize		- size of the paper
	 * @return dest position
	 */
	public Rectangle2D.Double getPaperArea(Rectangle2D.Double layoutPmBox, Rectangle2D.Double paperSize) {
		if (layoutPmBox == null || paperSize == null) return null;
		// Width and height always come from paperSize; an unrecognised or empty position keyword
		// leaves that axis at 0.
		Rectangle2D.Double destPos = new Rectangle2D.Double(0,0,paperSize.width,paperSize.height);
		if (this.mPositionX.equals("Left")) {  //$NON-NLS-1$
			destPos.x = layoutPmBox.x;
		} else if (this.mPositionX.equals("Center")) {  //$NON-NLS-1$
			// Centers the paper within the box, e.g. box x 10, width 100, paper width 60 gives 10
			// + 20 = 30.
			destPos.x = layoutPmBox.x + (layoutPmBox.width - paperSize.width) / 2;
		} else if (this.mPositionX.equals("Right")) {  //$NON-NLS-1$
			// Places the paper's right edge on the box's right edge.
			destPos.x = layoutPmBox.x + layoutPmBox.width - paperSize.width;
		}
		if (this.mPositionY.equals("Top")) {  //$NON-NLS-1$
			destPos.y = layoutPmBox.y;
		} else if (this.mPositionY.equals("Center")) {  //$NON-NLS-1$
			destPos.y = layoutPmBox.y + (layoutPmBox.height - paperSize.height) / 2;
		} else if (this.mPositionY.equals("Bottom")) {  //$NON-NLS-1$
			// Places the paper's bottom edge on the box's bottom edge, mirroring the "Right" case.
			destPos.y = layoutPmBox.y + layoutPmBox.height - paperSize.height;
		}
		return destPos;
	}
	
	public void setAttOffset(Rectangle2D.Double offset)	{ mOffset	= offset; }
	public void setAttOffset(String offset)	{ this.setAttOffset(StrTo.StrToRectangle2DDouble(offset)); }
	public void setAttPositionX(String positionX)	{ mPositionX	= positionX; }
	public void setAttPositionY(String positionY)	{ mPositionY	= positionY; }

	@Override
	public void setAttribute(String name, String value) {
		if(name.equals(ATT_OFFSET)) {
			this.setAttOffset(value);
		} else if(name.equals(ATT_POSITIONX)) {
			// Position keywords are matched case-sensitively in getPaperArea, so the normalised
			// value must read exactly "Left", "Center", "Right", "Top" or "Bottom".
			this.setAttPositionX(this.toNormalString(value));
		} else if(name.equals(ATT_POSITIONY)) {
			this.setAttPositionY(this.toNormalString(value));
		}
	}

	@Override
	public boolean setChildNode(Element element) throws ToImpJDFException {
		return false;
	}

	@Override
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer out = new StringBuffer();
		out.append("<" + NODE_PLATETOPAPER);  //$NON-NLS-1$
		// Writes the offset as four space-separated numbers in x, y, width, height order, the form
		// setAttOffset(String) parses back.
		if(mOffset!=null) out.append (" " + ATT_OFFSET + "=\"" + mOffset.x +" "+ mOffset.y+" "+ mOffset.width+" "+ mOffset.height +"\"");  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$ 
		if (this.mPositionX!=null) out.append(" " + ATT_POSITIONX + "=\"" + this.toXMLString(mPositionX) + "\"");   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		if (this.mPositionY!=null) out.append(" " + ATT_POSITIONY + "=\"" + this.toXMLString(mPositionY) + "\"");   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		out.append(">\n");  //$NON-NLS-1$
		out.append("</" + NODE_PLATETOPAPER + ">\n");  //$NON-NLS-1$  //$NON-NLS-2$
		return out.toString();
	}
}

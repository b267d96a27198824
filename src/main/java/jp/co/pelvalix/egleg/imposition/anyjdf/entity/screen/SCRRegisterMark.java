/*
 * Models one scr:SCRRegisterMark element, whose attributes and FileSpec children are read through
 * setAttribute and setChildNode and written back by makeTextDocument. It also keeps a working
 * rectangle, mArea, which initArea places against a layout rectangle using the PositionX/PositionY
 * keywords and the clip box. draw then renders mArea as a crosshair inside a box, so the
 * attributes must be set and initArea run before drawing. As a TreeNode it is always a leaf.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.FileSpec;

import org.w3c.dom.Element;

public class SCRRegisterMark extends XMLEntity implements TreeNode {

	/**
	 * Scale factor applied to every coordinate in draw; mArea itself stays in the unscaled units
	 * used by initArea.
	 */
	private double mPtToMl = 0.3528;
	
	public static final String NODE_SCRREGISTERMARK	= "scr:SCRRegisterMark"; //$NON-NLS-1$
	public static final String NODE_FILESPEC		= "FileSpec"; //$NON-NLS-1$
	
	public static final String	ATT_CLIPBOX		= "scr:ClipBox"; //$NON-NLS-1$
	public static final String	ATT_DOTGAIN		= "scr:DotGain"; //$NON-NLS-1$
	public static final String	ATT_LAYERTYPE	= "scr:LayerType"; //$NON-NLS-1$
	public static final String	ATT_PAGELOCATION	= "scr:PageLocation"; //$NON-NLS-1$
	public static final String	ATT_POSITIONX	= "scr:PositionX"; //$NON-NLS-1$
	public static final String	ATT_POSITIONY	= "scr:PositionY"; //$NON-NLS-1$

	/**
	 * Position codes returned by getPosition; CENTER serves both axes as the fallback.
	 */
	public static final int TOP		= 0;
	public static final int BOTTOM	= 1;
	public static final int CENTER	= 2;
	public static final int LEFT	= 3;
	public static final int RIGHT	= 4;
	
	private List				mFileSpecList		= new ArrayList();
	private Rectangle2D.Double	mClipBox	= new Rectangle2D.Double();
	private boolean				mDotGain	= false;
	private String				mLayerType	= ""; //$NON-NLS-1$
	private Point				mPageLocation = new Point();
	private String				mPositionX	= ""; //$NON-NLS-1$
	private String				mPositionY	= ""; //$NON-NLS-1$
	
	/**
	 * Filled by initArea or setArea, which only change its fields, so a reference taken from
	 * getArea sees later updates.
	 */
	private Rectangle2D.Double	mArea = new Rectangle2D.Double(0,0,0,0);
	
	public SCRRegisterMark() {
		super(NODE_SCRREGISTERMARK,""); //$NON-NLS-1$
	}
	
	@Override
	public void clear() {
		
		mClipBox		= null;
		mLayerType		= null;
		mPageLocation	= null;
		mPositionX		= null;
		mPositionY		= null;
		
		// Each FileSpec is cleared before the list is emptied and released, so the whole subtree
		// is torn down.
		if(mFileSpecList!=null) {
			FileSpec node = null;
			for (int k = 0; k < mFileSpecList.size(); k++) {
				node = (FileSpec) mFileSpecList.get(k);
				node.clear();
			}
			mFileSpecList.clear();
		}
		mFileSpecList = null;
	}
	
	public List getNodeFileSpecList() { return mFileSpecList; }
	
	public Rectangle2D.Double getAttClipBox()	{ return mClipBox; }
	public boolean getAttDotGain()				{ return mDotGain; }
	public String getAttLayerType()				{ return mLayerType; }
	public Point getAttPageLocation()			{ return mPageLocation; }
	public String getAttPositionX()				{ return mPositionX; }
	public String getAttPositionY()				{ return mPositionY; }
	
	public Rectangle2D.Double getArea()	{ return mArea; }
	
	public void setNodeFileSpecList (List nodeList) { mFileSpecList = nodeList; }
	
	public void setAttClipBox (Rectangle2D.Double clipBox)		{ mClipBox		= clipBox; }
	public void setAttClipBox (String clipBox)		{ this.setAttClipBox(StrTo.StrToRectangle2DDouble(clipBox)); }
	public void setAttDotGain (boolean dotGain)		{ mDotGain		= dotGain; }
	public void setAttDotGain (String dotGain) { 
		// A missing or empty value keeps the current setting, false by default; other text is true
		// only if it equals "true" ignoring case, so "yes" gives false.
		if (dotGain==null||dotGain.length()==0) return;
		this.setAttDotGain(new Boolean(dotGain).booleanValue());
	}
	public void setAttLayerType (String layerType)	{ mLayerType	= layerType; }
	public void setAttPageLocation (Point pageLocation)	{ mPageLocation	= pageLocation; }
	public void setAttPageLocation (String pageLocation){ this.setAttPageLocation(StrTo.StrToPoint(pageLocation)); }
	public void setAttPositionX (String positionX)	{ mPositionX	= positionX; }
	public void setAttPositionY (String positionY)	{ mPositionY	= positionY; }
	/**
	 * Copies the four fields rather than keeping the caller's rectangle, so later changes to the
	 * argument do not move this mark.
	 */
	public void setArea(Rectangle2D.Double area) { 
		mArea.x			= area.x;
		mArea.y			= area.y;
		mArea.width		= area.width;
		mArea.height	= area.height;
	}
	
	public Point getPosition() {
		// Only the exact, case-sensitive keywords change an axis; for example PositionX "Right"
		// with PositionY "Middle" gives (RIGHT, CENTER) = (4, 2).
		Point pos = new Point(CENTER,CENTER);
		if (mPositionX.equals("Left")) pos.x		= LEFT; //$NON-NLS-1$
		else if (mPositionX.equals("Right")) pos.x	= RIGHT; //$NON-NLS-1$
		if (mPositionY.equals("Top")) pos.y			= TOP; //$NON-NLS-1$
		else if (mPositionY.equals("Bottom")) pos.y	= BOTTOM; //$NON-NLS-1$
		return pos;
	}
	
	public void initArea(Rectangle2D.Double layoutArea) {
		// The X anchor is the layout's left edge, horizontal middle or right edge, which the clip
		// box x then shifts.
		Point pos = this.getPosition();

		// X Position
		if (pos.x == LEFT) mArea.x	= layoutArea.x;
		else if (pos.x == CENTER) mArea.x = layoutArea.x + layoutArea.width/2;
		else if (pos.x == RIGHT) mArea.x = layoutArea.x + layoutArea.width;

		mArea.x		+= mClipBox.x;
		// Width treats the clip box width as a far edge measured from the same origin as its x; a
		// layout at x 100, width 200, positioned Center with clip box x 10, width 50 gives mArea.x
		// 210 and width 40.
		mArea.width	= mClipBox.width - mClipBox.x;

		// Y Position
		if (pos.y == TOP) mArea.y = layoutArea.y + mClipBox.y;
		else if (pos.y == CENTER) mArea.y	= layoutArea.y + layoutArea.height/2;
		else if (pos.y == BOTTOM) mArea.y	= layoutArea.y + layoutArea.height;

		mArea.height = mClipBox.height - mClipBox.y;
	}
	
	public void draw(Graphics2D g2) {
		// dX and dY are the scaled centre of mArea, where the two full-length lines cross. Line
		// ends are cut to int, so with x 10, width 20 the vertical line at 7.056 is drawn at 7,
		// while the outline rectangle keeps fractions.
		double dX = (mArea.x + mArea.width/2) * mPtToMl;
		double dY = (mArea.y + mArea.height/2) * mPtToMl;
		g2.setPaint(new Color(0,0,0));
		g2.drawLine((int) dX, (int) (mArea.y*mPtToMl), (int) dX, (int) ((mArea.y+mArea.height)*mPtToMl));
		g2.drawLine((int) (mArea.x*mPtToMl),(int) dY, (int) ((mArea.x+mArea.width)*mPtToMl), (int) dY);
		g2.draw(new Rectangle2D.Double(mArea.x*mPtToMl,mArea.y*mPtToMl,mArea.width*mPtToMl,mArea.height*mPtToMl));
	}

	@Override
	public void setAttribute(String name, String value) {
		if(name.equals(ATT_CLIPBOX)) {
			this.setAttClipBox(value);
		} else if(name.equals(ATT_DOTGAIN)) {
			this.setAttDotGain(value);
		} else if(name.equals(ATT_LAYERTYPE)) {
			this.setAttLayerType(this.toNormalString(value));
		} else if(name.equals(ATT_PAGELOCATION)) {
			this.setAttPageLocation(value);
		} else if(name.equals(ATT_POSITIONX)) {
			this.setAttPositionX(this.toNormalString(value));
		} else if(name.equals(ATT_POSITIONY)) {
			this.setAttPositionY(this.toNormalString(value));
		}
	}

	@Override
	public boolean setChildNode(Element element) throws ToImpJDFException {
		
		// Only FileSpec children are kept, each initialised from its element and appended in
		// document order; false marks any other child as not handled here.
		if(element.getNodeName().equals (NODE_FILESPEC)) {
			FileSpec child = new FileSpec();
			child.init(element);
			mFileSpecList.add (child);
			return true;
		}
		
		return false;
	}

	@Override
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer out = new StringBuffer();
		out.append("<" + NODE_SCRREGISTERMARK);  //$NON-NLS-1$
		if(mClipBox!=null) out.append(" " + ATT_CLIPBOX + "=\"" + mClipBox.x +" "+ mClipBox.y+" "+ mClipBox.width+" "+ mClipBox.height +"\"");  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$ 
		// DotGain is a primitive, so it is always written as "true" or "false", while the other
		// attributes are omitted once clear has nulled them.
		out.append (" "+ATT_DOTGAIN+"=\""+mDotGain+"\""); //$NON-NLS-1$ //$NON-NLS-2$
		if (mLayerType!=null) out.append(" " + ATT_LAYERTYPE + "=\"" + this.toXMLString(mLayerType) + "\"");  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		if (mPageLocation!=null) out.append(" " + ATT_PAGELOCATION + "=\"" + mPageLocation.x +" "+ mPageLocation.y +"\"");  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$ 
		if (mPositionX!=null) out.append(" " + ATT_POSITIONX + "=\"" + this.toXMLString(mPositionX) + "\"");   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		if (mPositionY!=null) out.append(" " + ATT_POSITIONY + "=\"" + this.toXMLString(mPositionY) + "\"");   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		out.append(">\n");  //$NON-NLS-1$
		// The same buffer goes to each FileSpec in list order, between the opening and closing
		// tags.
		if(mFileSpecList!=null) {
			FileSpec child = null;
			for (int i = 0; i < mFileSpecList.size(); i++) {
				child = (FileSpec) mFileSpecList.get(i);
				child.makeTextDocument (out);
			}
		}
		out.append("</" + NODE_SCRREGISTERMARK + ">\n");  //$NON-NLS-1$  //$NON-NLS-2$
		return out.toString();
	}
	
	@Override
	public String toString() { 
		// Values are joined without separators, so page location (1, 2) with "Left" and "Top"
		// reads "PageLocation=12, Position=LeftTop".
		return "RegisterMark [PageLocation=" + mPageLocation.x+ mPageLocation.y + ", Position=" + mPositionX+ mPositionY + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public TreeNode getChildAt(int childIndex) { return null; }
	public int getChildCount() { return 0; }
	public TreeNode getParent() { return null; }
	public int getIndex(TreeNode node) { return -1; }
	public boolean getAllowsChildren() { return false; }
	public Enumeration children() { return null; }
	public boolean isLeaf() { return true; }
}

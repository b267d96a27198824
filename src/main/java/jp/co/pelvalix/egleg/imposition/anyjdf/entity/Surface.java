/*
 * Models one printed side of a sheet as a JDF Surface element. It reads attributes and
 * ContentObject/MarkObject child elements from XML into two typed lists plus one placed-object
 * list that keeps document order, and writes them back as XML text. Most rendering, PDF, mouse and
 * origin calls go to both lists, and draw paints marks before contents. toImpJDF or toJDFTemplate
 * checks the side and content first and sets a flag that makes makeTextDocument emit the shorter
 * ImpJDF form. As a Swing tree node it has two children: the content list at index 0 and the mark
 * list at index 1.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class Surface extends XMLEntity implements TreeNode {
	public static final String NODE_SURFACE = "Surface";
	public static final String ATT_SIDE = "Side";
	public static final String ATT_SURFACECONTENTSBOX = "SurfaceContentsBox";
	public static final String ATT_DIMENSION = "Dimension";
	public static final String ATT_SSI_DIMENSION = "SSi:Dimension";
	public static final String ATT_STATUS = "Status";
	public static final String ATT_MEDIAORIGIN = "MediaOrigin";
	public static final String ATT_SSI_MEDIAORIGIN = "SSi:MediaOrigin";
	public static final String NODE_CONTENTOBJECT = "ContentObject";
	public static final String NODE_MARKOBJECT = "MarkObject";

	private String mSide = null;
	private String mStatus = null;

	private Rectangle2D.Double mSurfaceContentsBox = null;
	private Point2D.Double mDimension = null;
	private Point2D.Double mMediaOrigin = null;

	private String mID = "";

	private boolean mToImpJDF = false;
	private boolean mToImpJDFTemplate = false;

	/**
	 * Starts with this default and is replaced only when setAttribute reads the SSi:Dimension key.
	 */
	private String mPrepsVersion = "4.2.3";

	/**
	 * Holds every ContentObject and MarkObject in the order their elements were read, so
	 * serialization keeps the input's interleaving of contents and marks; the typed lists hold the
	 * same objects split by kind.
	 */
	private List mPlacedObjectList = new ArrayList();

	/**
	 * Both lists are created here and made children of this surface in the constructor; getChildAt
	 * and getIndex depend on these exact instances.
	 */
	private ContentObjectList mContentObjectList = new ContentObjectList();
	private MarkObjectList mMarkObjectList = new MarkObjectList();

	private Sheet mParent = null;
	private int mTreeNodeID = 0;

	/**
	 * Registers this surface as the parent of both lists so the list nodes can walk up the tree to
	 * it.
	 */
	public Surface() {
		super(NODE_SURFACE, "");
		mContentObjectList.setParent(this);
		mMarkObjectList.setParent(this);
	}

	/**
	 * ID becomes null rather than its initial empty string, so makeTextDocument then omits the ID
	 * attribute. The list objects stay in place, only emptied. mParent is dropped, so setParent
	 * must be called again before getRunList or setFileSpec, which dereference it.
	 */
	public void clear() {
		mID = null;
		mSide = null;

		mSurfaceContentsBox = null;
		mDimension = null;
		mMediaOrigin = null;

		if (mPlacedObjectList != null) {
			mPlacedObjectList.clear();
		}
		if (mContentObjectList != null) {
			mContentObjectList.clear();
		}
		if (mMarkObjectList != null) {
			mMarkObjectList.clear();
		}

		mParent = null;
	}

	public String getAttID() {
		return mID;
	}

	public String getAttSide() {
		return mSide;
	}

	public String getAttStatus() {
		return mStatus;
	}

	public Rectangle2D.Double getAttSurfaceContentsBox() {
		return mSurfaceContentsBox;
	}

	public Point2D.Double getAttDimension() {
		return mDimension;
	}

	public Point2D.Double getAttMediaOrigin() {
		return mMediaOrigin;
	}

	public ContentObjectList getContentObjectList() {
		return mContentObjectList;
	}

	public MarkObjectList getMarkObjectList() {
		return mMarkObjectList;
	}

	public String[] getAllMarkFiles() {
		return mMarkObjectList.getAllMarkFiles();
	}

	public List getAllSourceClipPath() {
		return mContentObjectList.getAllSourceClipPath();
	}

	/**
	 * Delegates to the owning sheet, so setParent must have been called first.
	 */
	public RunList getRunList(int id) {
		return mParent.getRunList(id);
	}

	public int getNumberOfPages() {
		return mContentObjectList.getNumberOfPages();
	}

	public int getTreeNodeID() {
		return mTreeNodeID;
	}

	public int getMaxOrd() {
		return mContentObjectList.getMaxOrd();
	}

	public void setAttID(String value) {
		mID = value;
	}

	public void setAttSide(String value) {
		mSide = value;
	}

	public void setAttStatus(String value) {
		mStatus = value;
	}

	public void setAttSurfaceContentsBox(Rectangle2D.Double value) {
		mSurfaceContentsBox = value;
	}

	/**
	 * makeTextDocument writes this attribute as x, y, width and height separated by spaces.
	 */
	public void setAttSurfaceContentsBox(String value) {
		mSurfaceContentsBox = StrTo.StrToRectangle2DDouble(value);
	}

	public void setAttDimension(Point2D.Double value) {
		mDimension = value;
	}

	public void setAttDimension(String value) {
		mDimension = StrTo.StrToPoint2DDouble(value);
	}

	public void setAttMediaOrigin(Point2D.Double value) {
		mMediaOrigin = value;
	}

	public void setAttMediaOrigin(String value) {
		mMediaOrigin = StrTo.StrToPoint2DDouble(value);
	}

	// Numbers this node, then its child lists; returns the next free ID.
	public int setTreeNodeID(int id) {
		// Worked example: setTreeNodeID(5) gives this surface 5, the content list numbers from 6,
		// and the mark list starts where the content list stopped; the value returned is the mark
		// list's next free ID.
		mTreeNodeID = id++;
		if (mContentObjectList != null) {
			id = mContentObjectList.setTreeNodeID(id);
		}
		if (mMarkObjectList != null) {
			id = mMarkObjectList.setTreeNodeID(id);
		}
		return id;
	}

	public void setParent(Sheet value) {
		mParent = value;
	}

	public void setDrawPDF(boolean value) {
		mContentObjectList.setDrawPDF(value);
	}

	/**
	 * Run list 0 supplies file specs for contents and run list 1 for marks; both come from the
	 * parent sheet.
	 */
	public void setFileSpec() {
		RunList contentRunList = mParent.getRunList(0);
		mContentObjectList.setFileSpec(contentRunList);
		RunList markRunList = mParent.getRunList(1);
		mMarkObjectList.setFileSpec(markRunList);
	}

	public void loadPDF() {
		mContentObjectList.loadPDF();
		mMarkObjectList.loadPDF();
	}

	public void setOffScreenInfo(Image img, AffineTransform trans, Component parent) {
		mContentObjectList.setOffScreenInfo(img, trans, parent);
		mMarkObjectList.setOffScreenInfo(img, trans, parent);
	}

	public void initOrigin(Point2D.Double origin) {
		mContentObjectList.initOrigin(origin);
		mMarkObjectList.initOrigin(origin);
	}

	/**
	 * True if either list's subtree contains the node; this surface itself is not tested.
	 */
	public boolean existsNode(TreeNode node) {
		if (mContentObjectList.existsNode(node) == true) {
			return true;
		}
		if (mMarkObjectList.existsNode(node) == true) {
			return true;
		}
		return false;
	}

	/**
	 * Marks are painted first, so page contents cover them where they overlap; only the mark list
	 * receives the contents box.
	 */
	public void draw(Graphics2D g2d) {
		mMarkObjectList.draw(g2d, getAttSurfaceContentsBox());
		mContentObjectList.draw(g2d);
	}

	public void mousePressed(Point2D.Double mouse, int button) {
		ContentObject contentObject;
		MarkObject markObject;

		// A right click on an object acts as button 1 if it is already selected, otherwise as no button.
		if (button == MouseEvent.BUTTON3) {
			contentObject = mContentObjectList.getSelectedObject(mouse);
			if(contentObject != null){
				if(contentObject.isSelect() == true){
					button = MouseEvent.BUTTON1;
				}else{
					button = MouseEvent.NOBUTTON;
				}
			}else{
				markObject = mMarkObjectList.getSelectedObject(mouse);
				if(markObject != null){
					if(markObject.isSelect() == true){
						button = MouseEvent.BUTTON1;
					}else{
						button = MouseEvent.NOBUTTON;
					}
				}
			}
		}
		// Both lists get the same, possibly remapped, button: a right click on an unselected
		// content object reaches both as NOBUTTON, and a right click on empty space stays BUTTON3.
		mContentObjectList.mousePressed(mouse, button);
		mMarkObjectList.mousePressed(mouse, button);
	}

	public void setInit() {
		mContentObjectList.setInit();
		mMarkObjectList.setInit();
	}

	/**
	 * Null or any other value, including a different letter case, yields false.
	 */
	public boolean isInComplete() {
		if (mStatus == null) {
			return false;
		}
		if (mStatus.equals("Incomplete") == true) {
			return true;
		}

		return false;
	}

	// XMLEntity
	public void setAttribute(String key, String inBuf) {
		// Keys not listed are ignored. The SSi-prefixed keys fill the same fields as the plain
		// ones, so on output they are written back under the unprefixed names.
		if (key.equals(ATT_SIDE)) {
			setAttSide(inBuf);
		} else if (key.equals(ATT_STATUS)) {
			setAttStatus(inBuf);
		} else if (key.equals("ID")) {
			setAttID(inBuf);
		} else if (key.equals(ATT_SURFACECONTENTSBOX)) {
			setAttSurfaceContentsBox(inBuf);
		} else if (key.equals(ATT_DIMENSION)) {
			setAttDimension(inBuf);
		} else if (key.equals(ATT_SSI_DIMENSION)) {
			setAttDimension(inBuf);
			mPrepsVersion = "5.1";
		} else if (key.equals(ATT_MEDIAORIGIN)) {
			setAttMediaOrigin(inBuf);
		} else if (key.equals(ATT_SSI_MEDIAORIGIN)) {
			setAttMediaOrigin(inBuf);
		}
	}

	/**
	 * Each recognized child is initialized from its element, linked to its typed list, and added
	 * to both that list and the ordered placed list. Any other element name returns false and is
	 * not stored.
	 */
	public boolean setChildNode(Element elem) throws ToImpJDFException {
		String nodeName = elem.getNodeName();
		if (nodeName.equals(NODE_CONTENTOBJECT)) {
			ContentObject contentObject = new ContentObject();
			contentObject.init(elem);
			contentObject.setParent(mContentObjectList);
			mContentObjectList.addNodeContentObject(contentObject);
			mPlacedObjectList.add(contentObject);
			return true;
		} else if (nodeName.equals(NODE_MARKOBJECT)) {
			MarkObject markObject = new MarkObject();
			markObject.init(elem);
			markObject.setParent(mMarkObjectList);
			mMarkObjectList.addNodeMarkObject(markObject);
			mPlacedObjectList.add(markObject);
			return true;
		}
		return false;
	}

	/**
	 * Either conversion flag diverts to the ImpJDF form. Null attributes are left out and values
	 * are written without escaping.
	 */
	public String makeTextDocument() throws ToImpJDFException {
		if (mToImpJDF == true || mToImpJDFTemplate == true) {
			return makeImpJDFDocument();
		}
		StringBuffer outBuf = new StringBuffer();

		outBuf.append("<" + NODE_SURFACE);
		if (mID != null) {
			outBuf.append(" " + "ID" + "=\"" + mID + "\"");
		}
		if (mSide != null) {
			outBuf.append(" " + ATT_SIDE + "=\"" + mSide + "\"");
		}
		if (mStatus != null) {
			outBuf.append(" " + ATT_STATUS + "=\"" + mStatus + "\"");
		}
		if (mSurfaceContentsBox != null) {
			// Coordinates use Java's double formatting, so a width of 595 appears as 595.0.
			outBuf.append(" " + ATT_SURFACECONTENTSBOX + "=\"" + mSurfaceContentsBox.x + " " + mSurfaceContentsBox.y + " " + mSurfaceContentsBox.width + " " + mSurfaceContentsBox.height + "\"");
		}
		if (mDimension != null) {
			outBuf.append(" " + ATT_DIMENSION + "=\"" + mDimension.x + " " + mDimension.y + "\"");
		}
		if (mMediaOrigin != null) {
			outBuf.append(" " + ATT_MEDIAORIGIN + "=\"" + mMediaOrigin.x + " " + mMediaOrigin.y + "\"");
		}
		outBuf.append(">\n");

		if (mPlacedObjectList != null) {
			PlacedObject pobj = null;
			for (int i = 0; i < mPlacedObjectList.size(); i++) {
				pobj = (PlacedObject)mPlacedObjectList.get(i);
				outBuf.append(pobj.makeTextDocument());
			}
		}
		outBuf.append("</" + NODE_SURFACE + ">\n");
		return outBuf.toString();
	}

	/**
	 * Unlike makeTextDocument, the ID is passed through toXMLString, and Dimension and MediaOrigin
	 * are never written; children are still serialized through their own makeTextDocument.
	 */
	public String makeImpJDFDocument() throws ToImpJDFException {
		StringBuffer outBuf = new StringBuffer();

		outBuf.append("<" + NODE_SURFACE);
		if (mID != null) {
			outBuf.append(" " + "ID" + "=\"" + toXMLString(mID) + "\"");
		}
		if (mSide != null) {
			outBuf.append(" " + ATT_SIDE + "=\"" + mSide + "\"");
		}
		if (mStatus != null) {
			outBuf.append(" " + ATT_STATUS + "=\"" + mStatus + "\"");
		}
		if (mSurfaceContentsBox != null) {
			outBuf.append(" " + ATT_SURFACECONTENTSBOX + "=\"" + mSurfaceContentsBox.x + " " + mSurfaceContentsBox.y + " " + mSurfaceContentsBox.width + " " + mSurfaceContentsBox.height + "\"");
		}
		outBuf.append(">\n");

		if (mPlacedObjectList != null) {
			PlacedObject pobj = null;
			for (int i = 0; i < mPlacedObjectList.size(); i++) {
				pobj = (PlacedObject)mPlacedObjectList.get(i);
				outBuf.append(pobj.makeTextDocument());
			}
		}
		outBuf.append("</" + NODE_SURFACE + ">\n");
		return outBuf.toString();
	}

	public String toString() {
		return NODE_SURFACE + " [" + mSide + "]";
	}

	/**
	 * The output flags change before validation, so the serialization mode is switched even if an
	 * exception follows.
	 */
	public void toImpJDF() throws ToImpJDFException {
		mToImpJDFTemplate = false;
		mToImpJDF = true;

		// Side must be exactly Front or Back; null or any other value raises error 10101.
		if (mSide == null || (mSide.equals("Front") == false && mSide.equals("Back") == false)) {
			throw new ToImpJDFException(10101, "[NG] Side is not set.");
		}
		// A surface with no content objects raises error 10008 before any child is converted.
		if (mContentObjectList.getChildCount() <= 0) {
			throw new ToImpJDFException(10008, "[NG] No ContentObject exists in the surface.");
		}
		mContentObjectList.toImpJDF();

		// Checked only after the content list is converted, so it reflects the converted pages;
		// otherwise the existing status stays.
		if (mContentObjectList.isAllBlankPage() == true) {
			mStatus = "Incomplete";
		}
		mMarkObjectList.toImpJDF();
	}

	/**
	 * Same checks as toImpJDF, but the template mode is selected instead.
	 */
	public void toJDFTemplate() throws ToImpJDFException {
		mToImpJDFTemplate = true;
		mToImpJDF = false;

		if (mSide == null || (mSide.equals("Front") == false && mSide.equals("Back") == false)) {
			throw new ToImpJDFException(10101, "[NG] Side is not set.");
		}
		if (mContentObjectList.getChildCount() <= 0) {
			throw new ToImpJDFException(10008, "[NG] No ContentObjects exist in the surface.");
		}
		
		// The status is overwritten on every successful validation, whatever value was read from
		// XML.
		mStatus = "Unavailable";

		mContentObjectList.toJDFTemplate();
		mMarkObjectList.toJDFTemplate();
	}

	// TreeNode
	public int getChildCount() {
		// Fixed at two because the two list nodes exist for the life of the object; getChildAt
		// matches this with indexes 0 and 1.
		return 2;
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public boolean isLeaf() {
		return false;
	}

	public Enumeration children() {
		return null;
	}

	public javax.swing.tree.TreeNode getParent() {
		return mParent;
	}

	public javax.swing.tree.TreeNode getChildAt(int index) {
		if (index == 0) {
			return mContentObjectList;
		} else if (index == 1) {
			return mMarkObjectList;
		}
		return null;
	}

	/**
	 * Compares by identity with the two list instances; any other node, including an equal copy,
	 * gives -1.
	 */
	public int getIndex(TreeNode node) {
		if (node == mContentObjectList) {
			return 0;
		} else if (node == mMarkObjectList) {
			return 1;
		}
		return -1;
	}

	/**
	 * Delegates page selection to the content list; null is returned only when that list is
	 * absent.
	 */
	public ContentObject[] getSelectPage() {
		ContentObject[] contentObjects = null;
		if(mContentObjectList != null){
			contentObjects = mContentObjectList.getSelectPage();
		}
		return contentObjects;
	}
	
	public MarkObject[] getSelectMark(){
		MarkObject[] markObjects = null;
		if(mMarkObjectList != null){
			markObjects = mMarkObjectList.getSelectMark();
		}
		return markObjects;
	}

}

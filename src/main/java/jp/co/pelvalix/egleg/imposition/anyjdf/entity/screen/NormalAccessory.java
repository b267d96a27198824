/*
 * Holds one accessory mark of a screen layout, read from a scr:NormalAccessory XML element and
 * written back as one. Parsing goes through two methods: setAttribute sends each attribute's text
 * to the typed setters, and setChildNode builds the FileSpec and MarkLocation children from their
 * elements. makeTextDocument writes the fields back out as element text and skips any object field
 * that is null. As a TreeNode it is always a leaf with no parent.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.FileSpec;

import org.w3c.dom.Element;

public class NormalAccessory extends XMLEntity implements TreeNode {

	public static final String NODE_NORMALACCESSORY = "scr:NormalAccessory";

	public static final String NODE_FILESPEC = "FileSpec";

	public static final String NODE_MARKLOCATION = "scr:MarkLocation ";

	public static final String ATT_ACCESSORYTYPE = "scr:AccessoryType";

	public static final String ATT_CLIPBOX = "scr:ClipBox";

	public static final String ATT_DOTGAIN = "scr:DotGain";

	public static final String ATT_LAYERTYPE = "scr:LayerType";

	public static final String ATT_ROTATEDEG = "scr:RotateDeg";

	private FileSpec mFileSpec;

	private MarkLocation mMarkLocation;

	private String mAccessoryType;

	private Rectangle2D.Double mClipBox;

	private boolean mDotGain;

	private String mLayerType;

	private double mRotateDeg;

	/**
	 * Every field starts non-null, so a fresh instance writes every attribute and both children.
	 */
	public NormalAccessory() {
		super(NODE_NORMALACCESSORY, "");
		this.mFileSpec = new FileSpec();
		this.mMarkLocation = new MarkLocation();
		this.mAccessoryType = "";
		this.mClipBox = new Rectangle2D.Double();
		this.mDotGain = false;
		this.mLayerType = "";
		this.mRotateDeg = 0.0;
	}

	/**
	 * Only the object fields are nulled, and DotGain and RotateDeg keep their values. A later
	 * makeTextDocument therefore still writes those two attributes but drops the others and both
	 * children.
	 */
	public void clear() {
		this.mAccessoryType = null;
		this.mClipBox = null;
		this.mLayerType = null;
		this.mFileSpec = null;
		this.mMarkLocation = null;
	}

	public FileSpec getNodeFileSpec() {
		return this.mFileSpec;
	}

	public MarkLocation getNodeMarkLocation() {
		return this.mMarkLocation;
	}

	public String getAttAccessoryType() {
		return this.mAccessoryType;
	}

	public Rectangle2D.Double getAttClipBox() {
		return this.mClipBox;
	}

	public boolean getAttDotGain() {
		return this.mDotGain;
	}

	public String getAttLayerType() {
		return this.mLayerType;
	}

	public double getAttRotateDeg() {
		return this.mRotateDeg;
	}

	public void setNodeFileSpec(FileSpec value) {
		this.mFileSpec = value;
	}

	public void setNodeMarkLocation(MarkLocation value) {
		this.mMarkLocation = value;
	}

	public void setAttAccessoryType(String value) {
		this.mAccessoryType = value;
	}

	public void setAttClipBox(Rectangle2D.Double value) {
		this.mClipBox = value;
	}

	/**
	 * StrTo does the parsing, and its rectangle replaces the current one.
	 */
	public void setAttClipBox(String value) {
		this.mClipBox = StrTo.StrToRectangle2DDouble(value);
	}

	public void setAttDotGain(boolean value) {
		this.mDotGain = value;
	}

	/**
	 * Null or empty text keeps the current flag. Otherwise Boolean parsing gives true only for
	 * "true" in any letter case, so "yes" or "1" set it to false.
	 */
	public void setAttDotGain(String value) {
		if ((value == null) || (value.length() == 0))
			return;

		this.mDotGain = new Boolean(value).booleanValue();
	}

	public void setAttLayerType(String value) {
		this.mLayerType = value;
	}

	public void setAttRotateDeg(double value) {
		this.mRotateDeg = value;
	}

	/**
	 * Null or empty text keeps the current angle. Text that is not a number makes the Double
	 * constructor throw NumberFormatException.
	 */
	public void setAttRotateDeg(String value) {
		if ((value == null) || (value.length() == 0))
			return;

		this.mRotateDeg = new Double(value).doubleValue();
	}

	/**
	 * Names are matched exactly, prefix included, and unknown keys are ignored. The two plain
	 * string attributes are normalised first, while the clip box, flag and angle text go to their
	 * parsing setters.
	 */
	public void setAttribute(String key, String value) {
		if (key.equals(ATT_ACCESSORYTYPE)) {
			setAttAccessoryType(toNormalString(value));
		} else if (key.equals(ATT_CLIPBOX)) {
			setAttClipBox(value);
		} else if (key.equals(ATT_DOTGAIN)) {
			setAttDotGain(value);
		} else if (key.equals(ATT_LAYERTYPE)) {
			setAttLayerType(toNormalString(value));
		} else if (key.equals(ATT_ROTATEDEG)) {
			setAttRotateDeg(value);
		}
	}

	/**
	 * Returns true when the element is taken as a child and false for any other name. Each
	 * matching element builds a new object, so a repeated FileSpec or MarkLocation replaces the
	 * earlier one.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		String key = node.getNodeName();
		if (key.equals(NODE_FILESPEC)) {
			FileSpec obj = new FileSpec();
			obj.init(node);
			setNodeFileSpec(obj);
			return true;
		}

		// the constant carries a trailing space, element names never do
		if (key.equals(NODE_MARKLOCATION.trim())) {
			MarkLocation obj = new MarkLocation();
			obj.init(node);
			setNodeMarkLocation(obj);
			return true;
		}

		return false;
	}

	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();
		buf.append("<" + NODE_NORMALACCESSORY);
		if (null != this.mAccessoryType) {
			buf
					.append(" " + ATT_ACCESSORYTYPE + "=\""
							+ toXMLString(this.mAccessoryType) + "\"");
		}

		// The box is written as x, y, width and height separated by spaces, each in Java's double
		// form. A rectangle (10, 20, 30, 40) gives "10.0 20.0 30.0 40.0".
		if (null != this.mClipBox) {
			buf
					.append(" " + ATT_CLIPBOX + "=\"" + this.mClipBox.x + " "
							+ this.mClipBox.y + " " + this.mClipBox.width + " "
							+ this.mClipBox.height + "\"");
		}

		// DotGain and RotateDeg are primitives and are written on every call.
		buf.append(" " + ATT_DOTGAIN + "=\"" + this.mDotGain + "\"");
		if (null != this.mLayerType) {
			buf.append(" " + ATT_LAYERTYPE + "=\""
					+ toXMLString(this.mLayerType) + "\"");
		}

		buf.append(" " + ATT_ROTATEDEG + "=\"" + this.mRotateDeg + "\"");
		buf.append(">\n");
		// Children follow the opening tag in a fixed order, FileSpec before MarkLocation, whatever
		// order they were read in.
		if (null != this.mFileSpec) {
			buf.append(this.mFileSpec.makeTextDocument());
		}

		if (null != this.mMarkLocation) {
			buf.append(this.mMarkLocation.makeTextDocument());
		}

		buf.append("</" + NODE_NORMALACCESSORY + ">\n");
		return buf.toString();
	}

	public String toString() {
		return "Accessory [Type=" + this.mAccessoryType + "]";
	}

	/**
	 * No children are exposed through the tree even though FileSpec and MarkLocation are held.
	 */
	public int getChildCount() {
		return 0;
	}

	public boolean getAllowsChildren() {
		return false;
	}

	public boolean isLeaf() {
		return true;
	}

	public Enumeration children() {
		return null;
	}

	public TreeNode getParent() {
		return null;
	}

	public TreeNode getChildAt(int childIndex) {
		return null;
	}

	public int getIndex(TreeNode node) {
		return -1;
	}
}

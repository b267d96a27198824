/*
 * Describes one side of a plate: its side label, rotation text, finished box and plate details. It
 * is read from a scr:PlateSurface element and written back as one. Rotation is kept as text and
 * never parsed. getMedia and getPlateToPaper reach through the PlateDetails child and return null
 * when there is none, so callers need not check for it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.Media;

import org.w3c.dom.Element;

public class PlateSurface extends XMLEntity {

	public static final String NODE_PLATESURFACE = "scr:PlateSurface";

	public static final String ATT_ROTATE = "scr:Rotate";

	public static final String ATT_SIDE = "scr:Side";

	public static final String NODE_FINISHEDBOX = "scr:FinishedBox";

	public static final String NODE_PLATEDETAILS = "scr:PlateDetails";

	private String mRotate;

	private String mSide;

	private FinishedBox mFinishedBox;

	private PlateDetails mPlateDetails;

	/**
	 * Both children start null, so a fresh surface writes only its two attributes, each with an
	 * empty value.
	 */
	public PlateSurface() {
		super(NODE_PLATESURFACE, "");
		this.mRotate = "";
		this.mSide = "";
		this.mFinishedBox = null;
		this.mPlateDetails = null;
	}

	/**
	 * Children are dropped without their own clear being called.
	 */
	public void clear() {
		this.mRotate = null;
		this.mSide = null;
		this.mFinishedBox = null;
		this.mPlateDetails = null;
	}

	public String getAttRotate() {
		return this.mRotate;
	}

	public String getAttSide() {
		return this.mSide;
	}

	public FinishedBox getNodeFinishedBox() {
		return this.mFinishedBox;
	}

	public PlateDetails getNodePlateDetails() {
		return this.mPlateDetails;
	}

	/**
	 * Returns null when no PlateDetails was read or set; otherwise returns the first Media of that
	 * type.
	 */
	public Media getMedia(String mediatype) {
		if (null == this.mPlateDetails)
			return null;
		return this.mPlateDetails.getMedia(mediatype);
	}

	public PlateToPaper getPlateToPaper() {
		if (null == this.mPlateDetails)
			return null;
		return this.mPlateDetails.getNodePlateToPaper();
	}

	public void setAttRotate(String value) {
		this.mRotate = value;
	}

	public void setAttSide(String value) {
		this.mSide = value;
	}

	public void setNodeFinishedBox(FinishedBox value) {
		this.mFinishedBox = value;
	}

	public void setNodePlateDetails(PlateDetails value) {
		this.mPlateDetails = value;
	}

	/**
	 * Only Rotate and Side are read, and other attributes are ignored.
	 */
	public void setAttribute(String key, String value) {
		if (key.equals(ATT_ROTATE))
			setAttRotate(toNormalString(value));
		else if (key.equals(ATT_SIDE))
			setAttSide(toNormalString(value));
	}

	/**
	 * Each child element builds a new object, so a repeated FinishedBox or PlateDetails replaces
	 * the earlier one.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		String key = node.getNodeName();
		if (key.equals(NODE_FINISHEDBOX)) {
			FinishedBox obj = new FinishedBox();
			obj.init(node);
			setNodeFinishedBox(obj);
			return true;
		}

		if (key.equals(NODE_PLATEDETAILS)) {
			PlateDetails obj = new PlateDetails();
			obj.init(node);
			setNodePlateDetails(obj);
			return true;
		}

		return false;
	}

	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();
		buf.append("<" + NODE_PLATESURFACE);
		// An attribute is left out only when clear has nulled it; empty strings are still written.
		if (null != this.mRotate) {
			buf.append(" " + ATT_ROTATE + "=\"" + toXMLString(this.mRotate)
					+ "\"");
		}

		if (null != this.mSide) {
			buf.append(" " + ATT_SIDE + "=\"" + toXMLString(this.mSide) + "\"");
		}

		buf.append(">\n");

		// FinishedBox comes before PlateDetails in the output, whatever the source order.
		if (null != this.mFinishedBox) {
			buf.append(this.mFinishedBox.makeTextDocument());
		}

		if (null != this.mPlateDetails) {
			buf.append(this.mPlateDetails.makeTextDocument());
		}

		buf.append("</" + NODE_PLATESURFACE + ">\n");
		return buf.toString();
	}
}

/*
 * Holds the work style of a sheet and its printed surfaces, parsed from a scr:PlateStyle element
 * and written back as one. setAttribute keeps only WorkStyle, and setChildNode appends each
 * PlateSurface in document order. getPlateSurface then picks a surface by its side label.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class PlateStyle extends XMLEntity {

	public static final String NODE_PLATESTYLE = "scr:PlateStyle";

	public static final String ATT_WORKSTYLE = "scr:WorkStyle";

	public static final String NODE_PLATESURFACE = "scr:PlateSurface";

	private String mWorkStyle;

	private List mPlateSurfaceList;

	public PlateStyle() {
		super(NODE_PLATESTYLE, "");
		this.mWorkStyle = "";
		this.mPlateSurfaceList = new ArrayList();
	}

	/**
	 * Each surface is cleared before the list is emptied and dropped, so cleared surfaces can no
	 * longer be reached through this object.
	 */
	public void clear() {
		this.mWorkStyle = null;

		if (null != this.mPlateSurfaceList) {
			PlateSurface obj = null;
			for (int i = 0; i < this.mPlateSurfaceList.size(); i++) {
				obj = (PlateSurface) this.mPlateSurfaceList.get(i);
				obj.clear();
			}

			this.mPlateSurfaceList.clear();
		}

		this.mPlateSurfaceList = null;
	}

	public String getAttWorkStyle() {
		return this.mWorkStyle;
	}

	public List getNodePlateSurface() {
		return this.mPlateSurfaceList;
	}

	/**
	 * Returns the first surface whose side is exactly "Front" for true or "Back" for false. The
	 * match is case-sensitive, so any other side value is never returned, and null comes back when
	 * nothing matches.
	 */
	public PlateSurface getPlateSurface(boolean isfront) {
		PlateSurface obj = null;
		for (int i = 0; i < this.mPlateSurfaceList.size(); i++) {
			obj = (PlateSurface) this.mPlateSurfaceList.get(i);

			if ((isfront == true) && (obj.getAttSide().equals("Front"))) {
				return obj;
			}
			if ((isfront == false) && (obj.getAttSide().equals("Back"))) {
				return obj;
			}
		}

		return null;
	}

	public void setAttWorkStyle(String value) {
		this.mWorkStyle = value;
	}

	public void setNodePlateSurface(List list) {
		this.mPlateSurfaceList = list;
	}

	public void setAttribute(String key, String value) {
		if (key.equals(ATT_WORKSTYLE))
			setAttWorkStyle(toNormalString(value));
	}

	/**
	 * Every scr:PlateSurface element adds a surface; any other name returns false.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		String key = node.getNodeName();
		if (key.equals(NODE_PLATESURFACE)) {
			PlateSurface obj = new PlateSurface();
			obj.init(node);
			this.mPlateSurfaceList.add(obj);
			return true;
		}

		return false;
	}

	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();
		buf.append("<" + NODE_PLATESTYLE);
		// WorkStyle is left out only after clear has nulled it. A fresh object writes it with an
		// empty value.
		if (null != this.mWorkStyle) {
			buf
					.append(" " + ATT_WORKSTYLE + "=\""
							+ toXMLString(this.mWorkStyle) + "\"");
		}

		buf.append(">\n");

		// Surfaces are written in list order, each appending straight into the shared buffer.
		if (null != this.mPlateSurfaceList) {
			PlateSurface obj = null;
			for (int i = 0; i < this.mPlateSurfaceList.size(); i++) {
				obj = (PlateSurface) this.mPlateSurfaceList.get(i);
				obj.makeTextDocument(buf);
			}

		}

		buf.append("</" + NODE_PLATESTYLE + ">\n");
		return buf.toString();
	}
}

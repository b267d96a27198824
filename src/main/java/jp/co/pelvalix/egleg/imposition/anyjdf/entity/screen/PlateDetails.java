/*
 * Holds the plate-to-paper relation and the Media entries of one plate surface, read from a
 * scr:PlateDetails element and written back as one. setChildNode builds one PlateToPaper and
 * appends Media entries in document order. No attributes are read or written.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.Media;

import org.w3c.dom.Element;

public class PlateDetails extends XMLEntity {

	public static final String NODE_PLATEDETAILS = "scr:PlateDetails";

	public static final String NODE_PLATETOPAPER = "scr:PlateToPaper";

	public static final String NODE_MEDIA = "Media";

	private PlateToPaper mPlateToPaper;

	private List mMediaList;

	public PlateDetails() {
		super(NODE_PLATEDETAILS, "");
		this.mPlateToPaper = null;
		this.mMediaList = new ArrayList();
	}

	/**
	 * The PlateToPaper is dropped without being cleared. Each Media is cleared before the list is
	 * emptied and released.
	 */
	public void clear() {
		this.mPlateToPaper = null;

		if (null != this.mMediaList) {
			Media obj = null;
			for (int i = 0; i < this.mMediaList.size(); i++) {
				obj = (Media) this.mMediaList.get(i);
				obj.clear();
			}

			this.mMediaList.clear();
		}

		this.mMediaList = null;
	}

	public PlateToPaper getNodePlateToPaper() {
		return this.mPlateToPaper;
	}

	public List getNodeMedia() {
		return this.mMediaList;
	}

	/**
	 * Returns the first Media whose type equals the given text exactly, or null when none does.
	 */
	public Media getMedia(String mediatype) {
		Media obj = null;
		for (int i = 0; i < this.mMediaList.size(); i++) {
			obj = (Media) this.mMediaList.get(i);
			if (obj.getAttMediaType().equals(mediatype))
				return obj;
		}

		return null;
	}

	public void setNodePlateToPaper(PlateToPaper value) {
		this.mPlateToPaper = value;
	}

	public void setNodeMedia(List list) {
		this.mMediaList = list;
	}

	public void setAttribute(String key, String value) {
	}

	/**
	 * A second PlateToPaper element replaces the first, while Media elements accumulate.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		String key = node.getNodeName();
		if (key.equals(NODE_PLATETOPAPER)) {
			PlateToPaper obj = new PlateToPaper();
			obj.init(node);
			setNodePlateToPaper(obj);
			return true;
		}

		if (key.equals(NODE_MEDIA)) {
			Media obj = new Media();
			obj.init(node);
			this.mMediaList.add(obj);
			return true;
		}

		return false;
	}

	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();
		buf.append("<" + NODE_PLATEDETAILS);
		buf.append(">\n");

		// PlateToPaper is always written before the Media entries, whatever the source order. Each
		// Media appends to the shared buffer.
		if (null != this.mPlateToPaper) {
			buf.append(this.mPlateToPaper.makeTextDocument());
		}

		if (null != this.mMediaList) {
			Media obj = null;
			for (int i = 0; i < this.mMediaList.size(); i++) {
				obj = (Media) this.mMediaList.get(i);
				obj.makeTextDocument(buf);
			}

		}

		buf.append("</" + NODE_PLATEDETAILS + ">\n");
		return buf.toString();
	}
}

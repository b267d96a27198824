/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.image.ref;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A proof of a page ({@link Client} or {@link Final}): the element of that name around the
 * page's reference image, {@code <Name><RefImage .../></Name>}.
 */
abstract class Proof implements Cloneable {

	private RefImage mRefImage;

	Proof(RefImage refImage) {
		mRefImage = refImage;
	}

	Proof(Element elm) {
		Element ref = XMLFileUtil.getChild(elm, RefImage.NAME);
		mRefImage = (ref == null) ? new RefImage() : new RefImage(ref);
	}

	/** @return the element name of the proof */
	abstract String getName();

	Element makeElement(Document doc) {
		Element elm = doc.createElement(getName());
		elm.appendChild(mRefImage.makeElement(doc));
		return elm;
	}

	public RefImage getRefImage() {
		return mRefImage;
	}

	/**
	 * Deep copy, with its own reference image.
	 */
	public Object clone() {
		try {
			Proof copy = (Proof) super.clone();
			copy.mRefImage = (RefImage) mRefImage.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}

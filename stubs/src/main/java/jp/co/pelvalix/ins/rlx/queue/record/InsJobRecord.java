/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.queue.record;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Record of an inspection job: what the inspection wrote about it (InsJobRecord.xml in the
 * job's result folder). The record is kept as it was read, with all its attributes and
 * children, and written back the same way.
 */
public class InsJobRecord {

	/** Element name */
	public static final String NAME = "InsJobRecord";

	/** the record as read, in a document of its own; null for an empty record */
	private Element mElement;

	/**
	 * Empty record.
	 */
	public InsJobRecord() {
	}

	/**
	 * @param elm record element
	 */
	public InsJobRecord(Element elm) {
		Document own = XMLFileUtil.newDocument();
		mElement = (Element) own.importNode(elm, true);
		own.appendChild(mElement);
	}

	/**
	 * @param doc owner document
	 * @return a copy of the record element (an empty InsJobRecord element for an empty record)
	 */
	public Element makeElement(Document doc) {
		if (mElement == null) {
			return doc.createElement(NAME);
		}
		return (Element) doc.importNode(mElement, true);
	}
}

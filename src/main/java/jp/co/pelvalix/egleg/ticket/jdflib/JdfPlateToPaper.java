/*
 * Wraps a scr:PlateToPaper element whose position values are kept as raw strings through the
 * inherited getAttr and setAttr, while JdfLibUtil converts the offset between a double array and
 * attribute text.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.PlateToPaper;

/**
 * PlateToPaperの実装。
 */
public class JdfPlateToPaper extends JdfResource implements PlateToPaper {

	/**
	 * 指定のノードをJdf要素として持つインスタンスを返します。
	 * @param node JDF要素ノード
	 */
	public JdfPlateToPaper(KElement node) {
		super(node);
		// Do nothing
	}

	/**
	 * インスタンスの新規作成を行います。
	 * @return PlateToPaperを返します。
	 */
	public static PlateToPaper create() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfPlateToPaper(doc.CreateElement("scr:PlateToPaper"));
	}

	/** {@inheritDoc} */
	public String getPositionX() {
		return getAttr("scr:PositionX");
	}

	/** {@inheritDoc} */
	public void setPositionX(String newPositionX) {
		// Position strings are stored as given, without parsing.
		setAttr("scr:PositionX", newPositionX);
	}

	/** {@inheritDoc} */
	public String getPositionY() {
		return getAttr("scr:PositionY");
	}

	/** {@inheritDoc} */
	public void setPositionY(String newPositionY) {
		setAttr("scr:PositionY", newPositionY);
	}

	/** {@inheritDoc} */
	public double[] getOffset() {
		// Both directions pass 2 as the count to JdfLibUtil, so the reader and writer handle the
		// same number of values.
		return JdfLibUtil.stringToDoubleArray(getAttr("scr:Offset"), 2);
	}

	/** {@inheritDoc} */
	public void setOffset(double[] newOffset) {
		setAttr("scr:Offset", JdfLibUtil.doubleArrayToString(newOffset, 2));
	}
}

/*
 * Wraps a scr:PlateFrame element and exposes its scr:PlateBox value, which is read and written
 * through JdfLibUtil; create builds the element in its own new document and sets the box before
 * returning it.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.PlateFrame;

/**
 * PlateFrameの実装。
 */
public class JdfPlateFrame extends JdfResource implements PlateFrame {

	/**
	 * 指定のノードをJdf要素として持つインスタンスを返します。
	 * @param node JDF要素ノード
	 */
	public JdfPlateFrame(KElement node) {
		super(node);
		// Do nothing
	}

	/**
	 * インスタンスの新規作成を行います。
     * @param boxValue 設定するPlateBoxの値。
     * @return PlateFrameを返します。
	 */
	public static PlateFrame create(final double boxValue[]) {
		JDFDoc doc = new JDFDoc(0);
		JdfPlateFrame ret = new JdfPlateFrame(doc.CreateElement("scr:PlateFrame"));
		// The box is written at once, so a frame returned by create already carries the given
		// value.
		ret.setPlateBox(boxValue);

		return ret;
	}

	/** {@inheritDoc} */
	public double[] getPlateBox() {
		return JdfLibUtil.getDouble4("scr:PlateBox", mJdfElement);
	}

	/** {@inheritDoc} */
	public void setPlateBox(final double[] value) {
		JdfLibUtil.setDouble4_withFmt("scr:PlateBox", mJdfElement, value);
	}
}

/*
 * Wraps a scr:PlateInfo element and maps its attributes to typed getters and setters: the gripper
 * direction as a nullable string, the gripper width as a double, and the center offset through
 * JdfLibUtil. Each accessor reads or writes the wrapped element directly, so this object caches no
 * values.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.PlateInfo;

/**
 * PlateInfoの実装。
 */
public class JdfPlateInfo extends JdfResource implements PlateInfo {

	/**
	 * 指定のノードをJdf要素として持つインスタンスを返します。
	 * @param node JDF要素ノード
	 */
	public JdfPlateInfo(KElement node) {
		super(node);
		// Do nothing
	}

	/**
	 * インスタンスの新規作成を行います。
	 * @return PlateInfoを返します。
	 */
	public static PlateInfo create() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfPlateInfo(doc.CreateElement("scr:PlateInfo"));
	}

	/** {@inheritDoc} */
	public String getOriginalGripperDirection() {
		if (!mJdfElement.HasAttribute("scr:OriginalGripperDirection")) {
			// A missing attribute reads as null, which is the state
			// setOriginalGripperDirection(null) leaves by removing it.
			return null;
		}
		return mJdfElement.GetAttribute("scr:OriginalGripperDirection");
	}

	/** {@inheritDoc} */
	public double getOriginalGripperWidth() {
		String t = mJdfElement.GetAttribute("scr:OriginalGripperWidth");
		// The stored text is parsed back, e.g. "12.5" gives 12.5; text that is not a number makes
		// Double.valueOf throw NumberFormatException.
		return Double.valueOf(t);
	}

	/** {@inheritDoc} */
	public double[] getCenterOffset() {
		return JdfLibUtil.getDouble2("scr:CenterOffset", mJdfElement);
	}

	/** {@inheritDoc} */
	public void setOriginalGripperDirection(String newOriginalGripperDirection) {
		if (newOriginalGripperDirection == null) {
			mJdfElement.RemoveAttribute("scr:OriginalGripperDirection");
			return;
		}
		if (!mJdfElement.HasAttribute("scr:OriginalGripperDirection")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:OriginalGripperDirection", newOriginalGripperDirection);
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:OriginalGripperDirection", newOriginalGripperDirection);
	}

	/** {@inheritDoc} */
	public void setOriginalGripperWidth(double newOriginalGripperWidth) {
		// Both branches store String.valueOf of the double, so 10 is written as "10.0", which
		// getOriginalGripperWidth parses back.
		if (!mJdfElement.HasAttribute("scr:OriginalGripperWidth")) {
			// 存在しないので追加
			mJdfElement.AppendAttribute("scr:OriginalGripperWidth", String.valueOf(newOriginalGripperWidth));
			return;
		}
		// 存在するので上書き
		mJdfElement.SetAttribute("scr:OriginalGripperWidth", String.valueOf(newOriginalGripperWidth));
	}

	/** {@inheritDoc} */
	public void setCenterOffset(double[] newCenterOffset) {
		JdfLibUtil.setDouble2("scr:CenterOffset", mJdfElement, newCenterOffset);
	}
}

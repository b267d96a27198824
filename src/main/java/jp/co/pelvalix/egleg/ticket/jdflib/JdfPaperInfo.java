package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.PaperInfo;

/**
 * {@link PaperInfo}のJDF実装クラス
 *
 */
public class JdfPaperInfo extends JdfResource implements PaperInfo {

	public JdfPaperInfo(KElement jdfElem) {
		super(jdfElem);
	}

	public static PaperInfo create() {
		return new JdfPaperInfo(new JDFDoc(0).CreateElement("scr:PaperInfo"));
	}

	/**
	 * GripperDirectionを取得する。<br>
	 * 存在しない場合はnullが返される。<br>
	 * 省略可能
	 * @return GripperDirection
	 * @see PaperInfo#getGripperDirection()
	 */
	@Override
	public String getGripperDirection() {
		// Returns null when the attribute is absent, not an empty string.
		return this.mJdfElement.HasAttribute("scr:GripperDirection") ? this.mJdfElement.GetAttribute("scr:GripperDirection") : null;
	}

	/**
	 * GripperDirectionを設定する。<br>
	 * 省略可能。nullで省略。
	 * @param gripperDirection GripperDirection
	 * @see PaperInfo#setGripperDirection(String)
	 */
	@Override
	public void setGripperDirection(String gripperDirection) {
		// Unlike PageNombreField, null removes the attribute, so the setter can clear a value.
		if (gripperDirection == null) {
			this.mJdfElement.RemoveAttribute("scr:GripperDirection");
			return;
		}
		if (!this.mJdfElement.HasAttribute("scr:GripperDirection")) {
			this.mJdfElement.AppendAttribute("scr:GripperDirection", gripperDirection);
			return;			
		}
		this.mJdfElement.SetAttribute("scr:GripperDirection", gripperDirection);
	}

	/**
	 * GripperWidthを取得する。<br>
	 * 必ず存在
	 * @return GripperWidth
	 * @see PaperInfo#getGripperWidth()
	 */
	@Override
	public double getGripperWidth() {
		// Throws NumberFormatException when GripperWidth is missing, as it is expected always to
		// be present.
		return Double.valueOf(this.mJdfElement.GetAttribute("scr:GripperWidth"));
	}

	/**
	 * GripperWidthを設定する。<br>
	 * 必ず存在
	 * @param gripperWidth GripperWidth
	 * @see PaperInfo#setGripperWidth(double)
	 */
	@Override
	public void setGripperWidth(double gripperWidth) {
		if (!this.mJdfElement.HasAttribute("scr:GripperWidth")) {
			// Double text form, e.g. 12.0 is stored as "12.0".
			this.mJdfElement.AppendAttribute("scr:GripperWidth", String.valueOf(gripperWidth));
			return;
		}
		this.mJdfElement.SetAttribute("scr:GripperWidth", String.valueOf(gripperWidth));
	}

	/**
	 * Offsetを取得する。<br>
	 * 必ず存在
	 * @return Offset [x, y]
	 * @see PaperInfo#getOffset()
	 */
	@Override
	public double[] getOffset() {
		// Offset is a two-value pair, x then y.
		return JdfLibUtil.getDouble2("scr:Offset", this.mJdfElement);
	}

	/**
	 * Offsetを設定する。<br>
	 * 必ず存在
	 * @param offset Offset [x, y]
	 * @see PaperInfo#setOffset(double[])
	 */
	@Override
	public void setOffset(double[] offset) {
		JdfLibUtil.setDouble2("scr:Offset", this.mJdfElement, offset);
	}

	/**
	 * PositionXを取得する。<br>
	 * 省略可能
	 * @return PositionX
	 * @see PaperInfo#getPositionX()
	 */
	@Override
	public String getPositionX() {
		return this.mJdfElement.HasAttribute("scr:PositionX") ? this.mJdfElement.GetAttribute("scr:PositionX") : null;
	}

	/**
	 * PositionXを設定する。<br>
	 * 省略可能。nullで省略。
	 * @param positionX PositionX
	 * @see PaperInfo#setPositionX(String)
	 */
	@Override
	public void setPositionX(String positionX) {
		// Null removes the attribute, so a later get returns null.
		if (positionX == null) {
			this.mJdfElement.RemoveAttribute("scr:PositionX");
			return;
		}
		if (!this.mJdfElement.HasAttribute("scr:PositionX")) {
			this.mJdfElement.AppendAttribute("scr:PositionX", positionX);
			return;
		}
		this.mJdfElement.SetAttribute("scr:PositionX", positionX);
	}

	/**
	 * PositionYを取得する。<br>
	 * 省略可能
	 * @return PositionY
	 * @see PaperInfo#getPositionY()
	 */
	@Override
	public String getPositionY() {
		return this.mJdfElement.HasAttribute("scr:PositionY") ? this.mJdfElement.GetAttribute("scr:PositionY") : null;
	}

	/**
	 * PositionYを設定する。<br>
	 * 省略可能。nullで省略。
	 * @param positionY PositionY
	 * @see PaperInfo#setPositionY(String)
	 */
	@Override
	public void setPositionY(String positionY) {
		// Null removes the attribute, so a later get returns null.
		if (positionY == null) {
			this.mJdfElement.RemoveAttribute("scr:PositionY");
			return;
		}
		if (!this.mJdfElement.HasAttribute("scr:PositionY")) {
			this.mJdfElement.AppendAttribute("scr:PositionY", positionY);
			return;
		}
		this.mJdfElement.SetAttribute("scr:PositionY", positionY);
	}
}

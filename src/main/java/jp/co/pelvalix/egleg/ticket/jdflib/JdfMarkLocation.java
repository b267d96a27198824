package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.MarkLocation;

/**
 * JDFElement (scr:MarkLocation) を内包するクラスです
 *
 */

public class JdfMarkLocation extends JdfResource implements MarkLocation {

	/**
	 * Constructor
	 * @param element JDFElement
	 */
	public JdfMarkLocation(KElement element) {
		super(element);
	}

	/**
	 * インスタンス化
	 * @return インスタンス
	 */
	public static MarkLocation create() {
		// The element lives in its own new document, apart from any ticket until it is copied into
		// one.
		return new JdfMarkLocation(new JDFDoc(0).CreateElement("scr:MarkLocation"));
	}

	/**
	 * 格子配置マークの配置方法の取得
	 * @return 格子配置マークの配置方法
	 */
	public JdfGridArrangeManner getScrGridArrangeManner() {
		return (hasChildElem("scr:GridArrangeManner")) ? new JdfGridArrangeManner(getElem("scr:GridArrangeManner")) : null;
	}

	/**
	 * 格子配置マークの配置方法の設定
	 * @param arrangeManner 格子配置マークの配置方法
	 */
	public void setScrGridArrangeManner(JdfGridArrangeManner arrangeManner) {
		// A null argument throws NullPointerException after the old child has already been
		// removed.
		removeChild("scr:GridArrangeManner");
		copyElem(arrangeManner.getJdfElement());
	}

	/**
	 * 位置合わせデバイスの種別の取得
	 * @return 位置合わせデバイスの種別
	 */
	public String getScrLocatingTarget() {
		return getAttr("scr:LocatingTarget");
	}

	/**
	 * 位置合わせデバイスの種別の設定
	 * @param locatingTarget 位置合わせデバイスの種別
	 */
	public void setScrLocatingTarget(String locatingTarget) {
		setAttr("scr:LocatingTarget", locatingTarget);
	}

	/**
	 * オフセットの取得
	 * x, y の 2 要素
	 * @return オフセットの値
	 */
	public double[] getScrOffset() {
		// Returns null when the attribute is absent; the value must be two numbers separated by a
		// space.
		return JdfLibUtil.stringToDoubleArray(getAttr("scr:Offset"), 2);
	}

	/**
	 * オフセットの設定
	 * x, y の 2 要素
	 * @param offset オフセットの値
	 */
	public void setScrOffset(double[] offset) {
		// Values are written with Double.toString, so 3.0 appears as "3.0".
		setAttr("scr:Offset", JdfLibUtil.doubleArrayToString(offset, 2));
	}

	/**
	 * 位置合わせ対象の基準対象位置 X の取得
	 * @return 位置合わせ対象の基準対象位置 X
	 */
	public String getScrPositionX() {
		return getAttr("scr:PositionX");
	}

	/**
	 * 位置合わせ対象の基準対象位置 X の設定
	 * @param positionX 位置合わせ対象の基準対象位置 X
	 */
	public void setScrPositionX(String positionX) {
		setAttr("scr:PositionX", positionX);
	}

	/**
	 * 位置合わせ対象の基準対象位置 Y の取得
	 * @return 位置合わせ対象の基準対象位置 Y
	 */
	public String getScrPositionY() {
		return getAttr("scr:PositionY");
	}

	/**
	 * 位置合わせ対象の基準対象位置 Y の設定
	 * @param positionY 位置合わせ対象の基準対象位置 Y
	 */
	public void setScrPositionY(String positionY) {
		setAttr("scr:PositionY", positionY);
	}
}

/*
 * Wraps an scr:GridArrangeManner element holding a placement as a PositionX and PositionY string
 * pair plus a two-number Offset. Unlike most wrappers here it implements no interface, and its
 * factory returns the concrete type, so callers use this class directly. Positions are written
 * with setAttrIfNotNull, while Offset is formatted by JdfLibUtil with a count of 2 and written
 * with setAttr.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

/**
 * グリッド面付の場合の面付を行うとき、何をどこにならべるかを記述したクラス
 * 
 */
public class JdfGridArrangeManner extends JdfResource {
	/**
	 * コンストラクタ
	 * 
	 * @param jdfElement JDFElementオブジェクト
	 */
	public JdfGridArrangeManner(KElement jdfElement) {
		super(jdfElement);
	}
	
	/**
     * 面付部品の位置情報を設定するためのJdf要素を作成する。
     * 
     * @return 作成された、面付部品の位置情報を設定するためのJdf要素
     */
    public static JdfGridArrangeManner createScrGridArrangeManner() {
    	JdfGridArrangeManner ga_manner_elem;
    	
    	// Each call creates its own JDFDoc to host the new element, so two created objects never
    	// share a document.
    	KElement scrGridArrangeManner = (new JDFDoc(0)).CreateElement("scr:GridArrangeManner");
    	ga_manner_elem = new JdfGridArrangeManner(scrGridArrangeManner);
    	
        return ga_manner_elem;
    }
	
	/**
	 * 属している面のXベクトル、Yベクトルを基準にしたxの座標値
	 * 
	 * @return 属している面のXベクトル、Yベクトルを基準にしたxの座標値
	 */
	public String getScrPositionX() {
        return getAttr("scr:PositionX");
    }
	/**
	 * 属している面のXベクトル、Yベクトルを基準にしたxの座標値
	 * 
	 * @param positionX 属している面のXベクトル、Yベクトルを基準にしたxの座標値
	 */
	public void setScrPositionX(String positionX) {
        setAttrIfNotNull("scr:PositionX", positionX);
    }
	/**
	 * 属している面のXベクトル、Yベクトルを基準にしたyの座標値
	 * 
	 * @return 属している面のXベクトル、Yベクトルを基準にしたyの座標値
	 */
	public String getScrPositionY() {
        return getAttr("scr:PositionY");
    }
	/**
	 * 属している面のXベクトル、Yベクトルを基準にしたyの座標値
	 * 
	 * @param positionY 属している面のXベクトル、Yベクトルを基準にしたyの座標値
	 */
	public void setScrPositionY(String positionY) {
        setAttrIfNotNull("scr:PositionY", positionY);
    }
	
	/**
     * PositionXとPositionYの面付先のページながRotateする時の面付基準座標系でのオフセット値
     * 
     * @return XとPositionYの面付先のページがRotateする時の面付基準座標系でのオフセット値
     */
    public double[] getScrOffset() {
        // Reads with the same count of 2 that setScrOffset writes with, so both sides agree on a
        // two-number offset.
        double[] doubleStr = JdfLibUtil.stringToDoubleArray(getAttr("scr:Offset"),2);
       
        return doubleStr;
    }
    /**
     * PositionXとPositionYの面付先のページながRotateする時の面付基準座標系でのオフセット値
     * 
     * @param offset XとPositionYの面付先のページながRotateする時の面付基準座標系でのオフセット値
     */
    public void setScrOffset(double[] offset) {
        setAttr("scr:Offset", JdfLibUtil.doubleArrayToString(offset, 2));
    }
}

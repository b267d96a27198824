/*
 * Wraps an scr:GutterInformation element: a string GutterType, an integer Location, and double
 * WhiteMargin and Width. Numbers are stored as attribute text with String.valueOf and read back
 * through the inherited getAttrAsInteger and getAttrAsDouble, so the class keeps no state besides
 * the element.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;

/**
 * JdfGutterInformationクラス。
 * 
 * 
 */
public class JdfGutterInformation extends JdfResource implements GutterInformation {

    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfGutterInformation(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したGutterInformation
     */
    public static GutterInformation create() {
        return new JdfGutterInformation((new JDFDoc(0)).CreateElement("scr:GutterInformation"));
    }

    /**
     * @see GutterInformation#getGutterType()
     */
    public String getGutterType() {
        return getAttr("scr:GutterType");
    }

    /**
     * @see GutterInformation#setGutterType(String)
     */
    public void setGutterType(String gutterType) {
        setAttrIfNotNull("scr:GutterType", gutterType);
    }

    /**
     * @see GutterInformation#getLocation()
     */
    public int getLocation() {
        // The value comes back as a primitive int, so this getter returns no null to mark an unset
        // attribute.
        return getAttrAsInteger("scr:Location");
    }

    /**
     * @see GutterInformation#setLocation(int)
     */
    public void setLocation(int location) {
        // The location is a primitive int, so the string passed on is never null; 5 becomes "5".
        setAttrIfNotNull("scr:Location", String.valueOf(location));
    }

    /**
     * @see GutterInformation#getWhiteMargin()
     */
    public double getWhiteMargin() {
        return getAttrAsDouble("scr:WhiteMargin");
    }

    /**
     * @see GutterInformation#setWhiteMargin(double)
     */
    public void setWhiteMargin(double whiteMargin) {
        // String.valueOf on a double writes 1.5 as "1.5" and 2 as "2.0".
        setAttrIfNotNull("scr:WhiteMargin", String.valueOf(whiteMargin));
    }

    /**
     * @see GutterInformation#getWidth()
     */
    public double getWidth() {
        return getAttrAsDouble("scr:Width");
    }

    /**
     * @see GutterInformation#setWidth(double)
     */
    public void setWidth(double width) {
        setAttrIfNotNull("scr:Width", String.valueOf(width));
    }
}

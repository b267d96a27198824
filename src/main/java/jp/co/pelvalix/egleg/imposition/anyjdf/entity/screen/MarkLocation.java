/*
 * Holds the LocatingTarget, Offset, PositionX and PositionY attributes of a scr:MarkLocation
 * element, which takes no children. setAttribute parses Offset from text into a Point2D.Double
 * through StrTo and keeps the other three as strings, putting PositionX and PositionY through
 * toNormalString. makeTextDocument writes the element back with no content and each non-null
 * attribute, giving Offset as its x and y separated by a space.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.geom.Point2D;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * MarkLocation
 *
 * 
 *
 */

public class MarkLocation extends XMLEntity {

public static final String NODE_MARKLOCATION = "scr:MarkLocation";
public static final String ATT_LOCATINGTARGET = "scr:LocatingTarget";
public static final String ATT_OFFSET = "scr:Offset";
public static final String ATT_POSITIONX = "scr:PositionX";
public static final String ATT_POSITIONY = "scr:PositionY";


//属性
private String mLocatingTarget = "";
/**
 * Defaults are empty strings and a (0,0) offset, so a new object writes all four attributes; only
 * after clear are they null and omitted.
 */
private Point2D.Double mOffset = new Point2D.Double();
private String mPositionX = "";
private String mPositionY = "";


/**
 * Constructor
 */
public MarkLocation() {
    //XMLEntityのコンストラクタセット
    super(NODE_MARKLOCATION, "");
}

/* (非 Javadoc)
 * 機能説明：該当クラスで有するデータをクリアします。
 */
public void clear() {
    //自クラスに直接所属するデータ
    mLocatingTarget = null;
    mOffset = null;
    mPositionX = null;
    mPositionY = null;
}


//属性
public String getAttLocatingTarget() {return mLocatingTarget;}
public Point2D.Double getAttOffset() {return mOffset;}
public String getAttPositionX() {return mPositionX;}
public String getAttPositionY() {return mPositionY;}

public void setAttLocatingTarget(String target) {mLocatingTarget = target;}
public void setAttOffset(Point2D.Double offset) {mOffset = offset;}
/**
 * Text form of Offset, converted by StrTo.StrToPoint2DDouble; the other overload stores the given
 * point object as is.
 */
public void setAttOffset(String offset) {mOffset = StrTo.StrToPoint2DDouble(offset);}
public void setAttPositionX(String x) {mPositionX = x;}
public void setAttPositionY(String y) {mPositionY = y;}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
 * 機能説明：属性を保持させます。
 */
public void setAttribute(String name, String value) {

    // LocatingTarget is stored raw, PositionX and PositionY go through toNormalString, and unknown
    // names are ignored.
    if (name.equals(ATT_LOCATINGTARGET)) {setAttLocatingTarget(value);}
    else if (name.equals(ATT_OFFSET)) {setAttOffset(value);}
    else if (name.equals(ATT_POSITIONX)) {setAttPositionX(toNormalString(value));}
    else if (name.equals(ATT_POSITIONY)) {setAttPositionY(toNormalString(value));}
}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
 * 機能説明：子要素を保持させます。
 */
public boolean setChildNode(Element element) throws ToImpJDFException{
    // No child element is accepted.
    return false;
}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
 * 機能説明：保持する設定でテキスト文書を作成します。
 */
public String makeTextDocument() throws ToImpJDFException {
    StringBuffer str = new StringBuffer();

    //ルット要素始点
    str.append("<" + NODE_MARKLOCATION);

    //属性を付加します
    if (mLocatingTarget != null) {
        str.append(" " + ATT_LOCATINGTARGET + "=\"" + mLocatingTarget + "\"");
    }
    if (mOffset != null) {
        // Writes the two doubles as x, a space, then y; e.g. (3.0, -1.5) becomes 3.0 -1.5 between
        // the quotes.
        str.append(" " + ATT_OFFSET + "=\"" + mOffset.x + " " + mOffset.y + "\"");
    }
    if (mPositionX != null) {
        // Only the two position strings are escaped with toXMLString; LocatingTarget is written as
        // stored.
        str.append(" " + ATT_POSITIONX + "=\"" + toXMLString(mPositionX) + "\"");
    }
    if (mPositionY != null) {
        str.append(" " + ATT_POSITIONY + "=\"" + toXMLString(mPositionY) + "\"");
    }

    //属性記述の終点を標記
    str.append(">\n");

    //ルット要素終点
    str.append("</" + NODE_MARKLOCATION + ">\n");

	return str.toString();
}
}

/*
 * Wraps an scr:NormalAccessory element. Its FileSpec, scr:MarkLocation and scr:CollationLocation
 * children and its ClipBox, RotateDeg and AccessoryType attributes are exposed through the
 * NormalAccessory interface. Each child setter accepts only the matching Jdf implementation,
 * removes the current child of that name and copies the new element in. Getters wrap the child
 * found by GetElement in a new object, or return null when no such child exists.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.CollationLocation;
import jp.co.pelvalix.egleg.ticket.impif.FileSpec;
import jp.co.pelvalix.egleg.ticket.impif.MarkLocation;
import jp.co.pelvalix.egleg.ticket.impif.NormalAccessory;

/**
 * 目印画像のJDF実装
 */
public class JdfNormalAccessory extends JdfAccessory implements NormalAccessory {

    /**
     * コンストラクタ。jdfElemのタグ名はPage/scr:IconSet/scr:NormalAccessoryPile/scr:NormalAccessory
     * @param jdfElem NormalAccessory
     */
    public JdfNormalAccessory(KElement jdfElem) {
        super(jdfElem);
    }

    /**
     * 空のオブジェクトを作成するためのstaticメソッド。但し、このオブジェクトはJDFファイルとして不完全な状態です。
     * 生成後は必ずJDFファイル内へ組み込んで下さい。
     */
    static public NormalAccessory create() {
        // Each call makes its own JDFDoc, so separately created objects never share a document.
        JDFDoc jdfDoc = new JDFDoc(0);
        KElement jdfElem = jdfDoc.CreateElement("scr:NormalAccessory");
        return new JdfNormalAccessory(jdfElem);
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NormalAccessory#getFileSpec()
     */
    public FileSpec getFileSpec() {
        return (mJdfElement.HasChildElement("FileSpec")) ?
                new JdfFileSpec(mJdfElement.GetElement("FileSpec"))
                : null;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NormalAccessory#setFileSpec(jp.co.pelvalix.egleg.ticket.impif.FileSpec)
     */
    public void setFileSpec(FileSpec fileSpec) {
        // Unlike the MarkLocation and CollationLocation setters, null cannot clear the child here:
        // instanceof is false for null, so IllegalArgumentException is thrown.
        if (fileSpec instanceof JdfFileSpec == false) {
            throw new IllegalArgumentException();
        }
        mJdfElement.RemoveChild("FileSpec");
        JdfFileSpec jdfFileSpec = (JdfFileSpec) fileSpec;
        mJdfElement.CopyElement(jdfFileSpec.getJdfElement());
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NormalAccessory#getMarkLocation()
     */
    public MarkLocation getMarkLocation() {
        return (mJdfElement.HasChildElement("scr:MarkLocation")) ?
                new JdfMarkLocation(mJdfElement.GetElement("scr:MarkLocation"))
                : null;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NormalAccessory#setMarkLocation(jp.co.pelvalix.egleg.ticket.impif.MarkLocation)
     */
    public void setMarkLocation(MarkLocation markLocation) {
        // Here null clears the child instead of being rejected.
        if (markLocation == null) {
            mJdfElement.RemoveChild("scr:MarkLocation");
            return;
        }
        if (markLocation instanceof JdfMarkLocation == false) {
            throw new IllegalArgumentException();
        }
        // The type is checked before the removal, so a wrong type leaves the existing MarkLocation
        // in place.
        mJdfElement.RemoveChild("scr:MarkLocation");
        JdfMarkLocation jdfMarkLocation = (JdfMarkLocation) markLocation;
        mJdfElement.CopyElement(jdfMarkLocation.getJdfElement());
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NormalAccessory#getCollationLocation()
     */
    public CollationLocation getCollationLocation() {
        return (mJdfElement.HasChildElement("scr:CollationLocation")) ?
                new JdfCollationLocation(mJdfElement.GetElement("scr:CollationLocation"))
                        : null;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.NormalAccessory#setCollationLocation(jp.co.pelvalix.egleg.ticket.impif.CollationLocation)
     */
    public void setCollationLocation(CollationLocation collationLocation) {
        if (collationLocation == null) {
            mJdfElement.RemoveChild("scr:CollationLocation");
            return;
        }
        if (collationLocation instanceof JdfCollationLocation == false) {
            throw new IllegalArgumentException();
        }
        // As in setMarkLocation, the removal comes only after the type check has passed.
        mJdfElement.RemoveChild("scr:CollationLocation");
        JdfCollationLocation jdfCollLocation = (JdfCollationLocation) collationLocation;
        mJdfElement.CopyElement(jdfCollLocation.getJdfElement());
    }

    /**
     * 画像切り出し位置
     * @return 画像切り出し位置
     */
    public double[] getClipBox() {
        return JdfLibUtil.getDouble4("scr:ClipBox", mJdfElement);
    }

    /**
     * 画像切り出し位置
     */
    public void setClipBox(double[] clipBox) {
        // Reads and writes share the scr:ClipBox attribute through the JdfLibUtil four-value
        // helpers.
        JdfLibUtil.setDouble4("scr:ClipBox", mJdfElement, clipBox);
    }

    /**
     * 用紙に対する傾き角度 [度]
     * @return 存在しない場合、null
     */
    public Double getRotateDeg() {
        // A present value that is not a number makes new Double throw NumberFormatException.
        return (mJdfElement.HasAttribute("scr:RotateDeg")) ?
                new Double(mJdfElement.GetAttribute("scr:RotateDeg")) : null;
    }

    /**
     * 用紙に対する傾き角度 [度]
     */
    public void setRotateDeg(Double rotateDeg) {
        // Null removes the attribute, so getRotateDeg then returns null.
        if (rotateDeg == null) {
            mJdfElement.RemoveAttribute("scr:RotateDeg");
            return;
        }
        // A new attribute is appended. An existing one is overwritten by SetAttribute below.
        if (!mJdfElement.HasAttribute("scr:RotateDeg")) {
            mJdfElement.AppendAttribute("scr:RotateDeg", String.valueOf(rotateDeg));
            return;
        }
        mJdfElement.SetAttribute("scr:RotateDeg", String.valueOf(rotateDeg));
    }

    /**
     * 付加文字画像の種類を表す。scr:AccessoryType
     * @return 種類。JdfDef.ACCESSORY_TYPE_NORMALなど
     */
    public String getAccessoryType() {
        // Null when the attribute is absent.
        return (mJdfElement.HasAttribute("scr:AccessoryType")) ?
                mJdfElement.GetAttribute("scr:AccessoryType") : null ;
    }

    /**
     * 付加文字画像の種類をセットする。scr:AccessoryType
     * @param accessoryType 種類。JdfDef.ACCESSORY_TYPE_NORMALなど
     */
    public void setAccessoryType(String accessoryType) {
        // Goes through setAttrIfNotNull, not through the HasAttribute/Append/Set pattern used by
        // setRotateDeg.
        setAttrIfNotNull("scr:AccessoryType", accessoryType);
    }

}

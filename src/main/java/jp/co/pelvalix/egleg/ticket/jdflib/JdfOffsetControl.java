/*
 * Wraps an scr:OffsetControl element with two attributes, a two-number scr:Offset and
 * scr:SeparationName. Both create methods build a detached element in a new JDFDoc. The
 * two-argument form fills it through the same setters callers use.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;

/**
 * スクリーン拡張部分、分版毎の版ズレの要素としての実装
 */
public class JdfOffsetControl extends JdfResource implements OffsetControl {

    /**
     * コンストラクタ。
     */
    public JdfOffsetControl(KElement jdfElem) {
        super(jdfElem);
    }

    /**
     * 空のオブジェクトを作成するためのstaticメソッド。
     */
    static public OffsetControl create() {
        JDFDoc jdfDoc = new JDFDoc(0);
        return new JdfOffsetControl(jdfDoc.CreateElement("scr:OffsetControl"));
    }

    /**
     * 初期値をセットした空のオブジェクトを作成するためのstaticメソッド。
     */
    static public OffsetControl create(double[] offset, String separationName) {
        // Setting the values through the setters means a null separationName leaves the attribute
        // unset instead of failing.
        JdfOffsetControl offsetControl = new JdfOffsetControl((new JDFDoc(0)).CreateElement("scr:OffsetControl"));
        offsetControl.setOffset(offset);
        offsetControl.setSeparationName(separationName);
        return offsetControl;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.OffsetControl#getOffset()
     */
    public double[] getOffset() {
        return JdfLibUtil.getDouble2("scr:Offset", mJdfElement);
    }

    /*
     * (非 Javadoc)
     * 
     * @see jp.co.pelvalix.egleg.ticket.impif.OffsetControl#setOffset(double[])
     */
    public void setOffset(double[] offset) {
        // The value is written with the _withFmt helper and read back with getDouble2, both on
        // scr:Offset.
        JdfLibUtil.setDouble2_withFmt("scr:Offset", mJdfElement, offset);
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.OffsetControl#getSeparationName()
     */
    public String getSeparationName() {
        return (mJdfElement.HasAttribute("scr:SeparationName")) ?
                mJdfElement.GetAttribute("scr:SeparationName") : null;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.ticket.impif.OffsetControl#setSeparationName(java.lang.String)
     */
    public void setSeparationName(String separationName) {
        // Null is ignored rather than removing the attribute. Once a name is set, it can only be
        // replaced, never cleared, through this method.
        if (separationName == null) {
            //何もしない
            return;
        }
        // A new attribute is appended. An existing one is overwritten by SetAttribute below.
        if (mJdfElement.HasAttribute("scr:SeparationName") == false) {
            mJdfElement.AppendAttribute("scr:SeparationName", separationName);
            return;
        }
        mJdfElement.SetAttribute("scr:SeparationName", separationName);
    }
}

/*
 * Wraps an scr:FinishedInfo element with the same attributes as JdfFinishedBox: LocatingTarget,
 * Offset, PositionX and PositionY. The string setters call HasAttribute and then AppendAttribute
 * or SetAttribute on the element directly, with no null check. Offset goes through JdfLibUtil's
 * setDouble2 and getDouble2 pair instead of the array-to-string helpers JdfFinishedBox uses,
 * though both target scr:Offset. Getters read through the inherited getAttr.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.FinishedInfo;

/**
 * JdfFinishedInfoクラス。
 * 
 * 
 */
public class JdfFinishedInfo extends JdfResource implements FinishedInfo {
    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfFinishedInfo(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したFinishedInfo
     */
    public static FinishedInfo create() {
        return new JdfFinishedInfo((new JDFDoc(0)).CreateElement("scr:FinishedInfo"));
    }

    /**
     * @see FinishedInfo#setLocatingTarget(String)
     */
    public void setLocatingTarget(String locatingTarget) {
        // A null locatingTarget is passed straight to the JDFLib call, unlike JdfExposureControl's
        // setters, which check for null first.
        if (!mJdfElement.HasAttribute("scr:LocatingTarget")) {
            mJdfElement.AppendAttribute("scr:LocatingTarget", locatingTarget);
        } else {
            mJdfElement.SetAttribute("scr:LocatingTarget", locatingTarget);
        }
    }

    /**
     * @see FinishedInfo#setOffset(double[])
     */
    public void setOffset(double[] in_offset) {
        // The element itself is handed to setDouble2, which writes scr:Offset; there is no setAttr
        // call here.
        JdfLibUtil.setDouble2("scr:Offset", mJdfElement, in_offset);
    }

    /**
     * @see FinishedInfo#setPositionX(String)
     */
    public void setPositionX(String positionX) {
        if (!mJdfElement.HasAttribute("scr:PositionX")) {
            mJdfElement.AppendAttribute("scr:PositionX", positionX);
        } else {
            mJdfElement.SetAttribute("scr:PositionX", positionX);
        }
    }

    /**
     * @see FinishedInfo#setPositionY(String)
     */
    public void setPositionY(String positionY) {
        if (!mJdfElement.HasAttribute("scr:PositionY")) {
            mJdfElement.AppendAttribute("scr:PositionY", positionY);
        } else {
            mJdfElement.SetAttribute("scr:PositionY", positionY);
        }
    }

    /**
     * @see FinishedInfo#getLocationgTarget()
     */
    public String getLocationgTarget() {
        return getAttr("scr:LocatingTarget");
    }

    /**
     * @see FinishedInfo#getOffset()
     */
    public double[] getOffset() {
        // Reads back through getDouble2, the counterpart of setDouble2 used by setOffset.
        return JdfLibUtil.getDouble2("scr:Offset", mJdfElement);
    }

    /**
     * @see FinishedInfo#getPositionX()
     */
    public String getPositionX() {
        return getAttr("scr:PositionX");
    }

    /**
     * @see FinishedInfo#getPositionY()
     */
    public String getPositionY() {
        return getAttr("scr:PositionY");
    }
}

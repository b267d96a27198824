/*
 * Wraps one scr:ExposureControl element and reads and writes three of its attributes:
 * SeparationName, DotGainURL and ExposureOrd. Each getter returns null when its attribute is
 * absent, so callers can tell unset from set. Each setter appends the attribute when it is missing
 * and overwrites it otherwise. A null for DotGainURL or ExposureOrd removes that attribute, while
 * a null SeparationName leaves the current value untouched. ExposureOrd is kept as decimal text
 * and parsed back to an Integer on read.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.ExposureControl;

/**
 * JdfExposureControlクラス。
 * 
 * 
 */
public class JdfExposureControl extends JdfResource implements ExposureControl {
    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfExposureControl(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したExposureControl
     */
    public static ExposureControl create() {
        // Each call creates its own JDFDoc to host the new element, so two created controls never
        // share a document; JdfExposureControlPool inserts them with CopyElement.
        return new JdfExposureControl((new JDFDoc(0)).CreateElement("scr:ExposureControl"));
    }

    /**
     * @see ExposureControl#getSeparationName()
     */
    public String getSeparationName() {
        if (!mJdfElement.HasAttribute("scr:SeparationName")) {
            return null;
        }
        return mJdfElement.GetAttribute("scr:SeparationName");
    }

    /**
     * @see ExposureControl#setSeparationName(String)
     */
    public void setSeparationName(String separationName) {
        if (separationName == null) {
            // Null is ignored here rather than removing the attribute, unlike the other two
            // setters, so SeparationName cannot be cleared through this method.
            return;
        }
        if (!mJdfElement.HasAttribute("scr:SeparationName")) {
            mJdfElement.AppendAttribute("scr:SeparationName", separationName);
        } else {
            mJdfElement.SetAttribute("scr:SeparationName", separationName);
        }
    }

    /**
     * @see ExposureControl#getDotGainURL()
     */
    public String getDotGainURL() {
        if (!mJdfElement.HasAttribute("scr:DotGainURL")) {
            return null;
        }
        return mJdfElement.GetAttribute("scr:DotGainURL");
    }

    /**
     * @see ExposureControl#setDotGainURL(String)
     */
    public void setDotGainURL(String dotGainURL) {
        if (dotGainURL == null) {
            mJdfElement.RemoveAttribute("scr:DotGainURL");
            return;
        }
        if (!mJdfElement.HasAttribute("scr:DotGainURL")) {
            mJdfElement.AppendAttribute("scr:DotGainURL", dotGainURL);
        } else {
            mJdfElement.SetAttribute("scr:DotGainURL", dotGainURL);
        }
    }

    /**
     * @see ExposureControl#getExposureOrd()
     */
    public Integer getExposureOrd() {
        if (!mJdfElement.HasAttribute("scr:ExposureOrd")) {
            return null;
        }

        // The text is parsed with Integer's string constructor: "3" gives 3, while text such as
        // "3a" throws NumberFormatException.
        return new Integer(mJdfElement.GetAttribute("scr:ExposureOrd"));
    }

    /**
     * @see ExposureControl#setExposureOrd(Integer)
     */
    public void setExposureOrd(Integer exposureOrd) {
        if (exposureOrd == null) {
            mJdfElement.RemoveAttribute("scr:ExposureOrd");
            return;
        }
        if (!mJdfElement.HasAttribute("scr:ExposureOrd")) {
            // String.valueOf writes 3 as "3", the form that getExposureOrd parses back.
            mJdfElement.AppendAttribute("scr:ExposureOrd", String.valueOf(exposureOrd));
        } else {
            mJdfElement.SetAttribute("scr:ExposureOrd", String.valueOf(exposureOrd));
        }
    }
}

/*
 * Wraps an scr:ImposedPageCell element with a DotGain flag, a PageIndex, a two-integer
 * PageLocation, a RotateDeg value and a two-number TrimSize. Scalars are written as text with
 * String.valueOf. DotGain and PageIndex are read back by inherited typed getters, while RotateDeg
 * is parsed here with Double.valueOf. The two-value attributes go through JdfLibUtil's array
 * helpers with a count of 2.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.ImposedPageCell;

/**
 * JdfImposedPageCellクラス。
 * 
 * 
 */
public class JdfImposedPageCell extends JdfResource implements ImposedPageCell {

    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfImposedPageCell(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したImposedPageCell
     */
    public static ImposedPageCell create() {
        return new JdfImposedPageCell((new JDFDoc(0)).CreateElement("scr:ImposedPageCell"));
    }

    /**
     * @see ImposedPageCell#isDotGain()
     */
    public boolean isDotGain() {
        return getAttrAsBoolean("scr:DotGain");
    }

    /**
     * @see ImposedPageCell#setDotGain(boolean)
     */
    public void setDotGain(boolean dotGain) {
        // String.valueOf on a boolean writes "true" or "false".
        setAttrIfNotNull("scr:DotGain", String.valueOf(dotGain));
    }

    /**
     * @see ImposedPageCell#getPageIndex()
     */
    public int getPageIndex() {
        return getAttrAsInteger("scr:PageIndex");
    }

    /**
     * @see ImposedPageCell#setPageIndex(int)
     */
    public void setPageIndex(int pageIndex) {
        setAttrIfNotNull("scr:PageIndex", String.valueOf(pageIndex));
    }

    /**
     * @see ImposedPageCell#getPageLocation()
     */
    public int[] getPageLocation() {
        // The count 2 matches the one setPageLocation passes, so both sides handle exactly two
        // integers.
        int[] strs = JdfLibUtil.stringToIntArray(getAttr("scr:PageLocation"), 2);

        return strs;
    }

    /**
     * @see ImposedPageCell#setPageLocation(int[])
     */
    public void setPageLocation(int[] pageLocation) {
        setAttr("scr:PageLocation", JdfLibUtil.IntArrayToString(pageLocation, 2));
    }

    /**
     * @see ImposedPageCell#getRotateDeg()
     */
    public double getRotateDeg() {
        // Double.valueOf turns "90" into 90.0 but throws NumberFormatException on non-numeric
        // text, and NullPointerException if getAttr returns null.
        return Double.valueOf(getAttr("scr:RotateDeg")).doubleValue();

    }

    /**
     * @see ImposedPageCell#setRotateDeg(double)
     */
    public void setRotateDeg(double rotateDeg) {
        // 90 is written as "90.0", which getRotateDeg parses back to 90.0.
        setAttrIfNotNull("scr:RotateDeg", String.valueOf(rotateDeg));
    }

    /**
     * @see ImposedPageCell#getTrimSize()
     */
    public double[] getTrimSize() {
        double[] strs = JdfLibUtil.stringToDoubleArray(getAttr("scr:TrimSize"), 2);

        return strs;
    }

    /**
     * @see ImposedPageCell#setTrimSize(double[])
     */
    public void setTrimSize(double[] trimSize) {
        // The count 2 matches the one getTrimSize reads with.
        setAttr("scr:TrimSize", JdfLibUtil.doubleArrayToString(trimSize, 2));
    }
}

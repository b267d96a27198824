/*
 * Wraps an scr:FinishedBox element holding a locating target, an X and Y position kept as strings,
 * and a two-number offset. Offset is converted between a double array and attribute text by the
 * JdfLibUtil helpers with a fixed count of 2. JdfGridArrangeManner uses the same helper pair for
 * its own Offset. Unlike the FileSpec and gutter wrappers, every setter here writes through
 * setAttr rather than setAttrIfNotNull.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.FinishedBox;

/**
 * JdfFinishedBoxクラス。
 * 
 */
public class JdfFinishedBox extends JdfResource implements FinishedBox {
    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfFinishedBox(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したFinishedBox
     */
    public static FinishedBox create() {
        return new JdfFinishedBox((new JDFDoc(0)).CreateElement("scr:FinishedBox"));
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#getLocatingTarget()
     */
    public String getLocatingTarget() {
        return getAttr("scr:LocatingTarget");
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#setLocatingTarget(String)
     */
    public void setLocatingTarget(String locatingTarget) {
        setAttr("scr:LocatingTarget", locatingTarget);
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#getOffset()
     */
    public double[] getOffset() {
        // The count 2 matches the one setOffset passes, so both sides agree on a two-number
        // offset.
        double[] result = JdfLibUtil.stringToDoubleArray(getAttr("scr:Offset"), 2);

        return result;
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#setOffset(double[])
     */
    public void setOffset(double[] offset) {
        // The array is formatted with the same count of 2 that getOffset reads with.
        setAttr("scr:Offset", JdfLibUtil.doubleArrayToString(offset, 2));
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#getPositionX()
     */
    public String getPositionX() {
        // Positions are kept as text; no numeric conversion happens in either direction.
        return getAttr("scr:PositionX");
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#setPositionX(String)
     */
    public void setPositionX(String positionX) {
        setAttr("scr:PositionX", positionX);
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#getPositionY()
     */
    public String getPositionY() {
        return getAttr("scr:PositionY");
    }

    /**
     * @see jp.co.pelvalix.egleg.ticket.impif.FinishedBox#setPositionY(String)
     */
    public void setPositionY(String positionY) {
        setAttr("scr:PositionY", positionY);
    }
}

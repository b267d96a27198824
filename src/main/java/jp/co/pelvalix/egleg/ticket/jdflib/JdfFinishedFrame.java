/*
 * Wraps an scr:FinishedFrame element that stores two four-number boxes, BleedBox and FinishedBox,
 * as attributes. Reading and writing are handed to JdfLibUtil's getDouble4 and setDouble4_withFmt,
 * which take the attribute name and this element, so the text conversion lives in that helper.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.FinishedFrame;

/**
 * JdfFinishedFrameクラス。
 * 
 * 
 */
public class JdfFinishedFrame extends JdfResource implements FinishedFrame {

    /**
     * コンストラクタ。
     * 
     * @param jdfElement JDF要素を渡す。
     */
    public JdfFinishedFrame(KElement jdfElement) {
        super(jdfElement);
    }

    /**
     * 新規要素生成
     * 
     * @return 生成したFinishedFrame
     */
    public static FinishedFrame create() {
        return new JdfFinishedFrame((new JDFDoc(0)).CreateElement("scr:FinishedFrame"));
    }

    /**
     * @see FinishedFrame#getBleedBox()
     */
    public double[] getBleedBox() {
        return JdfLibUtil.getDouble4("scr:BleedBox", mJdfElement);
    }

    /**
     * @see FinishedFrame#setBleedBox(double[])
     */
    public void setBleedBox(double[] bleedBox) {
        // Writing uses the _withFmt variant while reading uses plain getDouble4; the two must
        // agree on the text layout for a value to read back as written.
        JdfLibUtil.setDouble4_withFmt("scr:BleedBox", mJdfElement, bleedBox);
    }

    /**
     * @see FinishedFrame#getFinishedBox()
     */
    public double[] getFinishedBox() {
        return JdfLibUtil.getDouble4("scr:FinishedBox", mJdfElement);
    }

    /**
     * @see FinishedFrame#setFinishedBox(double[])
     */
    public void setFinishedBox(double[] finishedBox) {
        JdfLibUtil.setDouble4_withFmt("scr:FinishedBox", mJdfElement, finishedBox);
    }
}

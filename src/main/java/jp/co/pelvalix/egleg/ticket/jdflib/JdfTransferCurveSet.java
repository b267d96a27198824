/*
 * Wraps a JDF TransferCurveSet element, exposing its Name attribute and its CTM attribute as six
 * doubles converted to and from text by JdfLibUtil.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;

public class JdfTransferCurveSet extends JdfResource implements TransferCurveSet {

	public JdfTransferCurveSet(KElement em){
		super(em);
	}

    /**
     * The new element is created in its own empty JDFDoc, so it can later be attached to a pool.
     */
    public static TransferCurveSet create(){
        JDFDoc doc = new JDFDoc(0);
        KElement elem = doc.CreateElement("TransferCurveSet");
        return new JdfTransferCurveSet(elem);
    }

	public double[] getCTM() {
		// The 6 passed here fixes the CTM as six numbers, and the same count is used when writing
		// in setCTM.
		return JdfLibUtil.stringToDoubleArray(getAttr("CTM"), 6);
	}

	public void setCTM(double[] ctm) {
		String s = JdfLibUtil.doubleArrayToStringWithFmt(ctm, 6);
		setAttr("CTM", s);
	}

	public String getName() {
		return getAttr("Name");
	}

	public void setName(String name) {
		setAttrIfNotNull("Name", name);
	}
}

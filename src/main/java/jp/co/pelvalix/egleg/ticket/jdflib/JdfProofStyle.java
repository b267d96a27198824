/*
 * Proof style resource that can create a standalone scr:ProofStyle element in a new JDFDoc and
 * reads or writes its scr:SeparationLine value as an int array through JdfLibUtil.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.ProofStyle;

public class JdfProofStyle extends JdfResource  implements ProofStyle {

	public JdfProofStyle(KElement e) {
		super(e);
	}

	public static ProofStyle create(){
		JDFDoc d = new JDFDoc(0);
		KElement k = d.CreateElement("scr:ProofStyle");
		return new JdfProofStyle(k);
	}
	public int[] getSeparationLine(){
		return JdfLibUtil.getInt2("scr:SeparationLine", mJdfElement);
	}
	public void setSeparationLine(int[] separationLine){
		JdfLibUtil.setInt2("scr:SeparationLine", mJdfElement, separationLine);
	}
}

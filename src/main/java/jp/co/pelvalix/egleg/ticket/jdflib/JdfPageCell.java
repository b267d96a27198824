/*
 * Wraps a PageCell element whose ClipBox holds four numbers and TrimSize two, converting between
 * attribute text and double arrays through JdfLibUtil.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

public class JdfPageCell extends JdfResource {

	public JdfPageCell(KElement jdfElem) {
		super(jdfElem);
	}


	public static JdfPageCell createPageCell() {
		return new JdfPageCell(new JDFDoc(0).CreateElement("PageCell"));
		
	}

	public double[] getClipBox() {
		return JdfLibUtil.stringToDoubleArray(getAttr("ClipBox"), 4);
	}

	public double[] getTrimSize() {
		return JdfLibUtil.stringToDoubleArray(getAttr("TrimSize"), 2);
	}	

// Set Property 
	
	public void setClipBox(double[] clipBox) {
		// A null array returns before any write, leaving an existing ClipBox unchanged.
		if (clipBox==null) return;
		setAttr("ClipBox", JdfLibUtil.doubleArrayToString(clipBox, 4));
	}
	
	public void setTrimSize(double[] trimSize) {
		// The same rule applies here: null keeps the current TrimSize.
		if (trimSize==null) return;
		setAttr("TrimSize", JdfLibUtil.doubleArrayToString(trimSize, 2));
	}	
	
}

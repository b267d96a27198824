/*
 * Wraps a scr:LCPMargin element and reads or writes its four edge values as doubles, plus its
 * scr:ResourceUsage string. JdfLCPSheet chooses margins by that usage value, "Film" or "Bleed", so
 * a margin must carry the right usage before it is passed to the sheet's setters.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.LCPMargin;

public class JdfLCPMargin extends JdfResource implements LCPMargin {

	public JdfLCPMargin(KElement elem) {
		super(elem);
	}

	public static LCPMargin create() {
		JDFDoc doc = new JDFDoc(0);
		KElement elem = doc.CreateElement("scr:LCPMargin");
		return new JdfLCPMargin(elem);
	}

	public double getBottom() {
		return getAttrAsDouble("scr:Bottom");
	}

	public void setBottom(double bottomVal) {
		// Each edge is stored through String.valueOf, so 5 is written as "5.0".
		setAttr("scr:Bottom", String.valueOf(bottomVal));
	}

	public double getLeft() {
		return getAttrAsDouble("scr:Left");
	}

	public void setLeft(double LeftVal) {
		setAttr("scr:Left", String.valueOf(LeftVal));
	}

	public double getRight() {
		return getAttrAsDouble("scr:Right");
	}

	public void setRight(double RightVal) {
		setAttr("scr:Right", String.valueOf(RightVal));
	}

	public double getTop() {
		return getAttrAsDouble("scr:Top");
	}

	public void setTop(double TopVal) {
		setAttr("scr:Top", String.valueOf(TopVal));
	}

	public String getResourceUsage() {
		return getAttr("scr:ResourceUsage");
	}

	public void setResourceUsage(String setStr) {
		 setAttr("scr:ResourceUsage", setStr);
	}

}

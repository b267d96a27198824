/*
 * Wraps a JDFLib element as a JdfResource typed as LCPLayoutPart, adding no behavior of its own.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.impif.LCPLayoutPart;

public class JdfLCPLayoutPart extends JdfResource implements LCPLayoutPart {

	public JdfLCPLayoutPart(KElement elem) {
		super(elem);
	}

}

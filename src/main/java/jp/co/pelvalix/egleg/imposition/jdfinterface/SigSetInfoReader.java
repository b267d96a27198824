/*
 * Exposes a signature set as a raw Iterator plus an auto-numbering flag.
 */
package jp.co.pelvalix.egleg.imposition.jdfinterface;

import java.util.Iterator;

public interface SigSetInfoReader {
	
	public Iterator getIerator();
	
	public boolean isAutoNumbering();
}

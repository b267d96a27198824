/*
 * Reads signature-group settings: a creep flag and amounts, cover presence, binding type and a
 * raw, untyped Iterator.
 */
package jp.co.pelvalix.egleg.imposition.jdfinterface;

import java.util.Iterator;

public interface SigGroupInfoReader {
	
	public boolean isCreep();
	
	public double getInitialCreep();
	
	public double getTotalCreep();
	
	public boolean hasCover();
	
	public Iterator getIerator();
	
	public int getBindingType();

}

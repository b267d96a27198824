/*
 * Read-only view of a placed page: an ordinal, a direction, and clip box and offset arrays whose
 * parsing may throw NumberFormatException.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public interface SummaryPageObject {
    
    public int getOrd();
    
    public double[] getClipBox() throws NumberFormatException;
    
    public int getDirection();
    
    public double[] getOffset() throws NumberFormatException;

}

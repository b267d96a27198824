/*
 * Registers marks by name, type and a nullable Integer ID, bracketed by start and end registration
 * calls.
 */
package jp.co.pelvalix.egleg.imposition.jdfinterface;

public interface MarkInfoWriter {
    
    public void startMarkRegistration();
    
    public void setMarkInfo( String name, int markType, Integer markID );
    
    public void endMarkRegistration();
    
    public void convert();
}

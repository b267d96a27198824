/*
 * Read-only view of a layout: its ID, status and plain flag, surfaces indexed up to
 * getSurfaceObjectNum, and an RlxProcJobLayout replica whose creation may throw
 * ParserConfigurationException.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxProcJobLayout;

public interface SummaryLayout {

    public String getID();
    
    public SummarySurface getSurfaceObject(int x);
    
    public int getSurfaceObjectNum();
    
    public boolean isPlain();
    
    public String getStatus();
    
    public RlxProcJobLayout getRlxReplica() throws ParserConfigurationException;
}

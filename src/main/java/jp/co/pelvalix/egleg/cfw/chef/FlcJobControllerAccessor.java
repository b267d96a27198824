/*
 * Extension-info accessor that exposes a process manager status, with Running and Held defined as
 * status constants, and a list of device groups.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

import jp.co.pelvalix.egleg.evt.ExtentionInfoAccessor;

public interface FlcJobControllerAccessor extends ExtentionInfoAccessor {
    
    public static final String RUNNING = "Running";
    public static final String HELD = "Held";
    
    public String getProcMngStatus();
    
    public List getProcMngDeviceGroupList();
}

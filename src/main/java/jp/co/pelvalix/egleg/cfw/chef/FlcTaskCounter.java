/*
 * Builds, once at construction, a map from process type to one of three registered group names,
 * read from an XML process-execution-control file. It then uses that map to fold the accessor's
 * per-type DeviceGroup counts into one entry per group. updateProcessingContext copies the
 * accessor's status, clears the shared list and merges the new counts into it. getStatus and
 * getDeviceGroupList return what the last update stored. When the merge input is non-empty, the
 * list that is returned is the same object each time, so it is cleared and refilled on every
 * update.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.cfw.chef.rlx.procexecctrl.RlxControlCategory;
import jp.co.pelvalix.egleg.cfw.chef.rlx.procexecctrl.RlxDeviceGroup;
import jp.co.pelvalix.egleg.cfw.chef.rlx.procexecctrl.RlxProcess;
import jp.co.pelvalix.egleg.cfw.chef.rlx.procexecctrl.RlxProcessExecutionControl;

import org.xml.sax.SAXException;

public class FlcTaskCounter {
    private static final String GROUP_INPUT      = "Input";
    private static final String GROUP_AUTO_TRAP  = "AutoTrap";
    private static final String GROUP_RIP        = "Rip";
    /**
     * Only these exact names pass checkGroupName; groups in the file with any other name add no
     * types to the map.
     */
    private String[] REGISTERED_GROUPS = {GROUP_INPUT, GROUP_AUTO_TRAP, GROUP_RIP};
    private String   mStatus;
    /**
     * Holds raw DeviceGroup elements. It is created once and then only cleared and appended to,
     * never replaced.
     */
    private List     mDeviceGroupList;
    /**
     * Maps a process type to a group name. A type listed under two registered groups keeps the
     * later one in file order, because put overwrites.
     */
    private Properties  mDeviceGroupMap;

    public FlcTaskCounter(String fileName) {
        initialize(fileName);
    }

    public String getStatus() {
        return mStatus;
    }

    public List getDeviceGroupList() {
        return mDeviceGroupList;
    }
    
    /**
     * The list must be cleared before merging because addDeviceGroup only appends. If the
     * accessor's list is null or empty, a new empty list is returned and the shared list stays
     * cleared.
     */
    public List updateProcessingContext(FlcJobControllerAccessor accessor) {
        mStatus = accessor.getProcMngStatus();
        clearDeviceGroupList();

        return mergeDeviceGroupList(accessor.getProcMngDeviceGroupList());
    }


    private DeviceGroup createDeviceGroup(String groupName, int waitCount, int runningCount) {
        return new DeviceGroup(groupName, waitCount, runningCount);
    }

    /**
     * If parsing fails, the group map stays empty, so a later call drops every type in the list.
     */
    private void initialize(String fileName) {
        RlxProcessExecutionControl control = parseFile(fileName);

        // These calls run even when parsing returned null, so the list and the map are never null
        // when clearDeviceGroupList or getGroupName use them.
        createDeviceGroupList();
        createDeviceGroupMap();
        createDeviceGroupMap(control);
    }

    /**
     * Returns null after printing the stack trace on an I/O, SAX or parser-configuration failure;
     * the caller treats null as "no groups".
     */
    private RlxProcessExecutionControl parseFile(String fileName) {
        RlxProcessExecutionControl control = null;
        try {
            control = new RlxProcessExecutionControl(new File(fileName));

        } catch (IOException ioE) {
            ioE.printStackTrace();
        } catch (SAXException saxE) {
            saxE.printStackTrace();
        } catch (ParserConfigurationException pceE) {
            pceE.printStackTrace();
        }
        return control;
    }

    private void createDeviceGroupMap(RlxProcessExecutionControl control) {

        if (control == null) {
            return;
        }

        // These calls do nothing here, because initialize has already created both fields.
        createDeviceGroupList();
        createDeviceGroupMap();

        RlxControlCategory[] controlCategory =  control.getControlCategory();

        for (int i = 0; i < controlCategory.length; i++) {
            RlxDeviceGroup[] deviceGroup = controlCategory[i].getDeviceGroup();
            String nosid = "";

            for (int j = 0; j < deviceGroup.length; j++) {
                String groupName = deviceGroup[j].getName();
                if (checkGroupName(groupName)) {
                    RlxProcess[] process = deviceGroup[j].getProcess();
                    if (process.length > 0) {
                        for (int k = 0; k < process.length; k++) {
                            mDeviceGroupMap.put(process[k].getType(), groupName);
                        }
                    }
                }
            }
        }
    }
    private List createDeviceGroupList() {
        if (mDeviceGroupList == null) {
            mDeviceGroupList = new ArrayList();
        }
        return mDeviceGroupList;
    }
    private void clearDeviceGroupList() {
        mDeviceGroupList.clear();
    }
    private void createDeviceGroupMap() {
        if (mDeviceGroupMap == null) {
            mDeviceGroupMap = new Properties();
        }
    }

    /**
     * Each input entry is looked up by its type, and types with no mapping are dropped. The first
     * entry for a group creates a new DeviceGroup with its counts, and later ones are passed to
     * updateExecuteCount on that entry. For example, types mapped to Rip, Input, Rip give two
     * output entries, with Rip built from the first entry and updated with the third.
     */
    private List mergeDeviceGroupList(List list) {

        if(list == null || list.size() == 0)
            return new ArrayList();

        Map tmpMap = new HashMap();
        DeviceGroup tmpDG = null;
        String tmpNosid = "";
        String nosidRIP = "";
        int taskNumTmp = 0;
        int waitCount;
        int runningCount;

        for (int i = 0; i < list.size(); i++) {
            tmpDG = (DeviceGroup)list.get(i);
            tmpNosid = getGroupName(tmpDG.getType());
            waitCount = tmpDG.getWaitCount();
            runningCount = tmpDG.getRunningCount();

            if(tmpNosid != null){
                tmpDG = (DeviceGroup)tmpMap.get(tmpNosid);
                if(tmpDG != null) {
                    tmpDG.updateExecuteCount(waitCount, runningCount);
                } else {
                    if(tmpDG == null && checkGroupName(tmpNosid)) {
                        tmpDG = createDeviceGroup(tmpNosid, waitCount, runningCount);
                        tmpMap.put(tmpNosid, tmpDG);
                    }
                }
            }
        }
        // The output order follows HashMap key order, not the order of the input.
        addDeviceGroup(tmpMap);
        return getDeviceGroupList();
    }

    private String getGroupName(String type) {
        return (String)mDeviceGroupMap.get(type);
    }

    private void addDeviceGroup(Map map) {
        String[] names = (String[])map.keySet().toArray(new String[0]);
        for(int i=0; i<names.length; i++) {
            mDeviceGroupList.add(map.get(names[i]));
        }
    }

    /**
     * Uses an exact, case-sensitive match, so groupName must not be null.
     */
    private boolean checkGroupName(String groupName) {
        for(int i=0; i<REGISTERED_GROUPS.length; i++) {
            if(groupName.equals(REGISTERED_GROUPS[i])) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Tracks, for one host, a settable flag for whether it uses a license, and the license allocations
 * held by each device ID. Allocations are grouped in a map from device ID to a list.
 * addDeviceLicenseAllocation creates a device's list on first use and appends to it after that, so
 * the shown methods never leave an empty list in the map. Readers get new lists: clones of a
 * device's allocations, or a copy of the device IDs. removeTask edits task entries in place, and
 * removeExpiredDevice drops a whole device.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServerLicenseDetail {

    /**
     * Device ID - DeviceLicenseAllocation List
     */
    private Map<String, List<DeviceLicenseAllocation>> mDeviceLicenseMap = new HashMap<String, List<DeviceLicenseAllocation>>();

    /**
     * Host
     */
    private String mHost;

    /**
     * boolean true:use license false:no use license
     */
    private boolean mIsLicense = false;

    /**
     * Constructor
     * 
     * @param inHost host
     * @param isLicense isLicense
     */
    public ServerLicenseDetail(String inHost, boolean isLicense) {
        this.mHost = inHost;
        this.mIsLicense = isLicense;
    }

    /**
     * Add DeviceLicenseAllocation
     * 
     * @param inDeviceID Device ID
     * @param inDeviceLicAlloc DeviceLicenseAllocation
     */
    public void addDeviceLicenseAllocation(String inDeviceID,
            DeviceLicenseAllocation inDeviceLicAlloc) {

        // A repeated device ID appends to the existing list rather than replacing it, so two calls
        // with "D1" leave two allocations under "D1", in the order added.
        if (this.mDeviceLicenseMap.containsKey(inDeviceID)) {
            this.mDeviceLicenseMap.get(inDeviceID).add(inDeviceLicAlloc);
            return;
        } else {
            // On the first allocation for this ID a new list is made and stored, so later calls
            // find a list to append to.
            List<DeviceLicenseAllocation> deviceLicenseList = new ArrayList<DeviceLicenseAllocation>();
            deviceLicenseList.add(inDeviceLicAlloc);
            this.mDeviceLicenseMap.put(inDeviceID, deviceLicenseList);

        }
    }

    /**
     * Get Host
     * 
     * @return host
     */
    public String getHost() {
        return this.mHost;
    }

    /**
     * Is LicenseServer
     * 
     * @return isLicense
     */
    public boolean isLicense() {
        return this.mIsLicense;
    }

    /**
     * Set LicenseServer
     * 
     * @param inIsLicense isLicense
     */
    public void setLicense(boolean inIsLicense) {
        this.mIsLicense = inIsLicense;
    }

    /**
     * Get DeviceLicenseAllocation
     * 
     * @param inDeviceID Device ID
     * @return clone DeviceLicenseAllocation
     */
    public List<DeviceLicenseAllocation> getListDeviceLicenseByDeviceName(
            String inDeviceID) {

        List<DeviceLicenseAllocation> returnSet = new ArrayList<DeviceLicenseAllocation>();
        // An unknown device ID gives null, not an empty list, so callers must check for null.
        if (this.mDeviceLicenseMap.get(inDeviceID) == null) {
            return null;
        }
        DeviceLicenseAllocation[] deviceLicAlloc = this.mDeviceLicenseMap.get(
                inDeviceID).toArray(new DeviceLicenseAllocation[0]);

        if (deviceLicAlloc == null) {
            return null;
        }
        // Each stored allocation is cloned into the new list in insertion order, so adding to or
        // removing from the returned list leaves the map's list unchanged.
        for (DeviceLicenseAllocation currentDeviceLicenseAlloc : deviceLicAlloc) {
            returnSet.add(currentDeviceLicenseAlloc.clone());
        }

        return returnSet;
    }

    /**
     * Delete TaskEntry
     * 
     * @param inDeviceID DeviceID
     * @param inTaskType TaskType
     * @param inSubType KeyName
     */
    public void removeTask(String inDeviceID, String inTaskType,
            String inSubType) {
        // A device with no allocations leaves nothing to remove.
        List<DeviceLicenseAllocation> tempList = this.mDeviceLicenseMap
                .get(inDeviceID);
        if (tempList == null) {
            return;
        }
        // Only the task list of the first allocation added for the device is searched; later
        // allocations under the same ID are not touched.
        List<TaskEntry> tempTaskEntryList = tempList.get(0).getTaskList();
        if (tempTaskEntryList == null) {
            return;
        }
        // Entries are removed through the iterator so the list can shrink during the loop without
        // a ConcurrentModificationException.
        Iterator<TaskEntry> ite = tempTaskEntryList.iterator();
        while (ite.hasNext()) {
            TaskEntry entry = ite.next();
            if (entry.getType().equals(inTaskType)) {
                if ((entry.getSubType() == null && inSubType == null)
                        || (entry.getSubType() != null && inSubType != null)) {
                    ite.remove();
                }
            }
        }
    }

    /**
     * Get DeviceID List
     * 
     * @return List of DeviceID
     */
    public List<String> getDeviceNameList() {
        // The keys are copied into a new list, so callers may change it without touching the map;
        // the order follows HashMap iteration, not insertion.
        List<String> deviceList = new ArrayList<String>();
        deviceList.addAll(this.mDeviceLicenseMap.keySet());
        return deviceList;
    }

    /**
     * Delete ExpiredDevice
     * 
     * @param inDeviceID expired Device ID
     */
    public void removeExpiredDevice(String inDeviceID) {
        // The scan removes the first entry whose key equals the ID. Keys are unique, so at most
        // one device is removed, and an unknown ID changes nothing.
        Iterator<Map.Entry<String, List<DeviceLicenseAllocation>>> ite = this.mDeviceLicenseMap
                .entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<String, List<DeviceLicenseAllocation>> entry = ite.next();
            if (entry.getKey().equals(inDeviceID)) {
                ite.remove();
                break;
            }
        }
    }
}

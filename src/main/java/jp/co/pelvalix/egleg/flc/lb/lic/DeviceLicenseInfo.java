/*
 * Holds one device's license entry: its name, a license flag, the license key name, and a set of
 * task entries with duplicates removed by type and subtype.
 */
package jp.co.pelvalix.egleg.flc.lb.lic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.flc.dev.TaskEntryPK;

public class DeviceLicenseInfo {
	public static final String DO_NOT_CHECK_LICENSE = "Do_Not_Check_License";
	private String mDeviceName = null;
	private boolean mIsLicense = true;
	private Map<String, TaskEntryPK> mTaskLicenseMap = new HashMap<String, TaskEntryPK>();
	private String mLicKeyName = null;
	
	public DeviceLicenseInfo(String aDeviceName, String aLicKeyName, boolean aIsLicense) {
		this.mDeviceName = aDeviceName;
		this.mLicKeyName = aLicKeyName;
		this.mIsLicense = aIsLicense;
	}
	
	public DeviceLicenseInfo(String aDeviceName, boolean aIsLicense) {
		this.mDeviceName = aDeviceName;
		// The two-argument form stores DO_NOT_CHECK_LICENSE as the key name instead of a real key.
		this.mLicKeyName = DeviceLicenseInfo.DO_NOT_CHECK_LICENSE;
		this.mIsLicense = aIsLicense;
	}
	
	/**
	 * Each entry is keyed by its type followed directly by its subtype, so type "T" with subtype
	 * "S" gives "TS" and a null subtype gives just "T". The first entry for a key is kept and
	 * later ones are ignored.
	 */
	public void addTaskLicense(TaskEntryPK aTaskEntry) {
		String aTypeAndSubtype = aTaskEntry.getType();
		if (aTaskEntry.getSubType() != null) {
			aTypeAndSubtype += aTaskEntry.getSubType();
		}
		// Add task
		if (aTaskEntry != null && mTaskLicenseMap.containsKey(aTypeAndSubtype) == false) {
			mTaskLicenseMap.put(aTypeAndSubtype, aTaskEntry);
		}
	}
	
	public String getDeviceName() {
		return mDeviceName;
	}
	
	public boolean isLicense() {
		return mIsLicense;
	}
	
	public Map<String, TaskEntryPK> getTaskLicenseMap() {
		return mTaskLicenseMap;
	}

	public List<TaskEntryPK> getTaskEntryPKList() {
		return new ArrayList<TaskEntryPK>(mTaskLicenseMap.values());
	}
	
	public String getLicKeyName() {
		return mLicKeyName;
	}
}

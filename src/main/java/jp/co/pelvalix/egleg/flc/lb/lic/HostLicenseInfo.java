/*
 * Groups the per-device license entries for one host, together with its expiry flag, expiry date
 * text and load-balance priority. Devices are kept in a map keyed by device name. The map is
 * created on the first add, so lookups made before any add return null.
 */
package jp.co.pelvalix.egleg.flc.lb.lic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class HostLicenseInfo {
	public static final String UN_DEFINED = "UN_DEFINED";
	private String mHostName = null;
	private boolean mIsExpire;
	private String mExpiredDate;
	private Map<String, DeviceLicenseInfo> mDeviceLicenseInfoMap = null;
	/**
	 * Stays -1 until setPriority is called.
	 */
	private int mPriority = -1;
	
	public HostLicenseInfo(String aHostName) {
		this.mHostName = aHostName;
	}
	
	public void addDeviceLicenseInfo(DeviceLicenseInfo aDeviceLicenseInfo) {
		if (mDeviceLicenseInfoMap == null) {
			this.mDeviceLicenseInfoMap = new HashMap<String, DeviceLicenseInfo>();
		}
		// Null entries are ignored, and the first entry for a device name wins: a later entry with
		// the same name is dropped, not swapped in.
		if (aDeviceLicenseInfo != null
				&& this.mDeviceLicenseInfoMap.containsKey(aDeviceLicenseInfo.getDeviceName()) == false) {
			this.mDeviceLicenseInfoMap.put(aDeviceLicenseInfo.getDeviceName(), aDeviceLicenseInfo);
		}
	}
	
	public DeviceLicenseInfo getDeviceLicenseInfo(String aDeviceName) {
		DeviceLicenseInfo aDeviceLicenseInfo = null;
		if (this.mDeviceLicenseInfoMap == null) {
			return null;
		}
		aDeviceLicenseInfo = mDeviceLicenseInfoMap.get(aDeviceName);
		return aDeviceLicenseInfo;
	}
	
	public String getHostName() {
		return mHostName;
	}
	
	public boolean hasDeviceLicense(String aDeviceName) {
		return mDeviceLicenseInfoMap.containsKey(aDeviceName);
	}
	
	public boolean isExpire() {
		return mIsExpire;
	}
	
	public void setExpire(boolean aIsExpire) {
		this.mIsExpire = aIsExpire;
	}
	
	public String getExpiredDate() {
		return mExpiredDate;
	}

	public void setExpiredDate(String aExpiredDate) {
		this.mExpiredDate = aExpiredDate;
	}
	
	public int getPriority() {
		return mPriority;
	}
	public void setPriority(int aPriority) {
		this.mPriority = aPriority;
	}

	/**
	 * Walks the entries and removes the one whose key equals the name through the iterator. It
	 * stops at the first match because keys are unique, and an unknown name leaves the map
	 * unchanged.
	 */
	public void removeExpiredDevice(String aDeviceName) {

		Set<Entry<String, DeviceLicenseInfo>> aDeviceSet = mDeviceLicenseInfoMap.entrySet();
		Iterator<Entry<String, DeviceLicenseInfo>> aIterator = aDeviceSet.iterator();

		while(aIterator.hasNext()) {
			Map.Entry<String, DeviceLicenseInfo> aDeviceEntry =
					(Map.Entry<String, DeviceLicenseInfo>)aIterator.next();

			if (aDeviceEntry.getKey().equals(aDeviceName)) {
				aIterator.remove();
				break;
			}
		}
	}
}

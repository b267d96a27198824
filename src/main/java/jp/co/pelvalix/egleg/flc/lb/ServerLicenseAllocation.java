/*
 * Records one server's license allocation: its host, whether a license is allocated, the
 * per-device task allocations, and whether it stands in for another named server. Callers set the
 * flags and the reference name after construction. getDeviceNameArray reads the device names out
 * of the allocation list.
 */
package jp.co.pelvalix.egleg.flc.lb;

import java.util.ArrayList;
import java.util.List;

/**
 * サーバーライセンス割り当て状態
 *
 */
public class ServerLicenseAllocation {

	private String mHost;
	private boolean mIsAllocated = false;
	/**
	 * The constructor always replaces this default list with its argument, which may be null.
	 */
	private List<DeviceTaskLicenseAllocation> mDeviceTaskLicenseAllocationList = new ArrayList<DeviceTaskLicenseAllocation>();
	
	private boolean mIsAlternativeServer = false;
	/**
	 * Name of the server this one refers to; meaningful together with the alternative-server flag.
	 */
	private String mReferencialServerName = null;
	
	public ServerLicenseAllocation(String host, List<DeviceTaskLicenseAllocation> dtlaList){
		this.mHost = host;
		this.mDeviceTaskLicenseAllocationList = dtlaList;
	}
	
	/**
	 * ホスト名を返す
	 * @return ホスト名
	 */
	public String getHost(){
		return mHost;
	}
	
	/**
	 * 当該サーバーへのライセンス割り当て状態を返す
	 * @return 割り当て状態
	 */
	public boolean isAllocated(){
		return mIsAllocated;
	}
	
	/**
	 * 当該サーバーへのライセンス割り当て状態を設定する
	 * @param allocated 割り当て状態
	 */
	public void setIsAllocated(boolean allocated){
		mIsAllocated = allocated;
	}
	
	/**
	 * Returns an empty array when the list is null or empty. Otherwise it returns one name per
	 * allocation, in list order.
	 */
	public String[] getDeviceNameArray(){
		List<String> deviceNameList = new ArrayList<String>();
		if(mDeviceTaskLicenseAllocationList != null && mDeviceTaskLicenseAllocationList.size() > 0){
			for(DeviceTaskLicenseAllocation dtla : mDeviceTaskLicenseAllocationList){
				deviceNameList.add(dtla.getDeviceName()); 
			}
		}
		return deviceNameList.toArray(new String[0]);
	}
	
	public boolean isAlternativeServer(){
		return mIsAlternativeServer;
	}
	
	public void setIsAlternativeServer(boolean isAlternative){
		this.mIsAlternativeServer = isAlternative;
	}
	
	public String getReferencialServerName() {
		return mReferencialServerName;
	}

	public void setReferencialServerName(String mReferencialServerName) {
		this.mReferencialServerName = mReferencialServerName;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect getDeviceNameArray.
	 */
	public List<DeviceTaskLicenseAllocation> getmDeviceTaskLicenseAllocationList() {
		return mDeviceTaskLicenseAllocationList;
	}

	public void setmDeviceTaskLicenseAllocationList(
			List<DeviceTaskLicenseAllocation> mDeviceTaskLicenseAllocationList) {
		this.mDeviceTaskLicenseAllocationList = mDeviceTaskLicenseAllocationList;
	}

}

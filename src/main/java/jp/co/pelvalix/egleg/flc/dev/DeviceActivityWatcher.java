/*
 * Receives the IDs of devices ready to execute work, and is given a DeviceManager.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.List;

public interface DeviceActivityWatcher {
	
	/**
	 * 実行可能な端末が有ることを通知します。
	 */
	public void notifyExecutableDevice(List<String> deviceIdList);
	
	public void setDeviceManager(DeviceManager manager);
}

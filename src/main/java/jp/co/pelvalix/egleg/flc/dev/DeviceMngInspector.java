/*
 * Declares throughput-margin checks by device and process type, plus adding and removing executing
 * tasks by host and device name, singly or all for a host.
 */
package jp.co.pelvalix.egleg.flc.dev;

/**
* DeviceManagerサーバ間でのItemQuantityMapの情報のずれを管理するためのインターフェイスです。</br>
*/
public interface DeviceMngInspector {
	
	/*
	 * Local ServerManager
	 */
	public boolean hasThroughputMargin(String deviceName, String processType);

	/*
	 * Local ServerManager
	 */
	public void addExecutingTask(String hostName, String deviceName);
	
	/*
	 * Local ServerManager
	 */
	public void removeExecutingTask(String hostName, String deviceName);

	public void removeAllExecutingTasks(String hostName);
	
}

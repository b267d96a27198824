package jp.co.pelvalix.egleg.flc.dev;

/**
* DeviceManagerサーバ間でのItemQuantityMapの情報のずれを管理するためのインターフェイスです。</br>
*/
public interface DeviceMngInspector {
	
	/*
	 * Local ServerManager
	 */
	public boolean hasThroughputMargin(String itemType, String itemQuantityString);

	/*
	 * Local ServerManager
	 */
	public void addExecutingTask(String itemType, String itemQuantityString);
	
	/*
	 * Local ServerManager
	 */
	public void removeExecutingTask(String itemType, String itemQuantityString);

	/**
	 * Unlike the other methods, this one clears by device rather than by item type and quantity.
	 */
	public void removeAllExecutingTasks(String deviceID);
	
}

/*
 * Entry point to a device: it hands out its queue, queue-entry, event and info handlers and its
 * process types, and takes the observer it reports to.
 */
package jp.co.pelvalix.egleg.dfw.dif;

/**
 * デバイスへのインターフェイスです。
 *
 */
public interface Device {
	
	public GlobalQueueHandler getGlobalQueueHandler();
	
	public QueueEntryHandler getQueueEntryHandler();
	
	public DeviceEventHandler getDeviceEventHandler();
	
	public void setDeviceObserver(DeviceObserver inDeviceObserver);
	
	public String[] getProcessTypeList();
	
	public DeviceInfoHandler getDeviceInfoHandler();
}

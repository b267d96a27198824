package jp.co.pelvalix.egleg.flc.dev.proxy;

import java.util.List;

import jp.co.pelvalix.egleg.flc.dev.DeviceActivityWatcher;
import jp.co.pelvalix.egleg.flc.dev.DeviceMngInspector;

/*
 * jp.co.pelvalix.egleg.flc.dev.proxy
 *    クラス DeviceProxyObserver.java
 */
/**
 * DeviceProxyObserverクラス<br>
 */
public class DeviceProxyObserver {

    /**デバイス稼働監視クラス*/
    private DeviceActivityWatcher mDeviceActivityWacher;

    /**デバイスthroughput監視クラス*/
    private DeviceMngInspector mDeviceMngInspector;

    /**
     * デバイス稼働監視クラスを設定する。
     * @param deviceActivityWacher デバイス稼働監視クラス
     */
    public void setDeviceActivityWacher(DeviceActivityWatcher deviceActivityWacher){
        // May be left unset; executable-device notices are then dropped.
        mDeviceActivityWacher = deviceActivityWacher;
    }

    /**
     * デバイスstatus監視クラスを設定する。
     * @param deviceMngInspector デバイスstatus監視クラス
     */
    public void setDeviceMngInspector(DeviceMngInspector deviceMngInspector){
        // Must be set before the throughput and removal calls, which use it without a null check.
        mDeviceMngInspector = deviceMngInspector;
    }

    /**
     * DeviceActivityWatcherに実行可能デバイスのmacAddressを返す。
     * @param macAddressList 実行可能のmacAddressのList
     */
    protected void notifyExecutableDevice(List<String> macAddressList){
        if (mDeviceActivityWacher != null){
            mDeviceActivityWacher.notifyExecutableDevice(macAddressList);
        }
    }

    /**
     * ProcessThroughputに実行対象プロセスが余力があるかを判断<br>
     * @param macAddress macAddress
     * @param processType 実行対象のプロセス種別
     * @return true:実行可能 false:実行不可能
     */
    protected boolean hasThroughputMargin(String macAddress, String processType) {
        // Throws if no inspector was set, unlike the activity notice which is skipped.
        return mDeviceMngInspector.hasThroughputMargin(macAddress, processType);
    }

	/**
	 * 指定タスクを実行中deviceタスクリストから取り除く。
	 * @param hostName ホスト名
	 * @param deviceName デバイス名
	 */
	protected void removeExecutingTask(String hostName, String deviceName){
		mDeviceMngInspector.removeExecutingTask(hostName, deviceName);
	}

	/**
	 * 指定タスクを実行中deviceタスクリストから全て取り除く。
	 * @param hostName ホスト名
	 */
	protected void removeAllExecutingTasks(String hostName){
		mDeviceMngInspector.removeAllExecutingTasks(hostName);
	}
}

/*
 * Collects the IDs of devices found missing from a device group: addNotFoundDeviceID logs each ID
 * at debug level and appends it, and getNotFoundDeviceIDList returns the accumulated list.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <p>
 * <b>DeviceGroup下に存在しないDeviceIDを検出</b>
 * </p>
 * <p>
 * 存在しないデバイスＩＤを格納する。<br>
 * </p>
 * 
 */
public class NotFoundDeviceInGroup {
	/**
	 * クラス名
	 */
	private static final String CNAME = "NotFoundDeviceInGroup";
	
	/**
	 * Deviceが存在しないDeviceID格納用List
	 */
	private List mDeviceIDList = new Vector();
	
	/**
	 * Deviceが存在しないDeviceIDリストを取得
	 * @return List　存在しないDeviceIDリスト
	 */
	public List getNotFoundDeviceIDList(){
		// Returns the live Vector rather than a copy, so callers see IDs added later.
		return mDeviceIDList;
	}
	
	/**
	 * デバイスが存在しないDeviceIDをList内に加える
	 * @param deviceID　存在しないDeviceID
	 */
	void addNotFoundDeviceID(String deviceID){
		LoggerHolder.getLogger().debug(new LogMessage("Not Found "+deviceID+".","addNotFoundDeviceID",CNAME));
		// Duplicates are kept, and the order of calls is preserved.
		mDeviceIDList.add(deviceID);
	}
}

/*
 * Collects format errors in two groups, linked-device names and device-constraint messages. Each
 * group is a map from the integer index, stored as a String, to a Vector that grows as entries are
 * added. One counter counts entries in both groups, and null input is ignored without being
 * counted. The getters return the internal maps themselves.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * エラーとなったDevice情報をまとめたクラス<br>
 *
 */
public class FormatErrorDevice {

    /** ログ用クラス名取得 */
	private static final String CNAME = FormatErrorDevice.class.getSimpleName();

	/**
	 * Counts each accepted add in either map, duplicates included, so it equals the total size of
	 * all lists.
	 */
	private int mErrorCount;

	//Deviceの情報リスト
	private Map mLinkedDeviceErrorMap;
	private Map mDeviceConstraintsErrorMap;


	/**
	 * コンストラクタ<br>
	 */
	public FormatErrorDevice() {
		this.mErrorCount = 0;
		this.mLinkedDeviceErrorMap = new HashMap();
		this.mDeviceConstraintsErrorMap = new HashMap();
	}


	/**
	 * Deviceに関するエラー情報を保持します。<br>
	 * @param index エラー情報を分類するキーとなる値
	 * @param deviceName エラーとなったDeviceの名称
	 */
	public void addLinkedDeviceError(int index, String deviceName) {

		if(deviceName == null) {
			return;
		}

		LoggerHolder.getLogger().debug(
			    new LogMessage(
			            "LinkedDevice Error:" + deviceName,
			            "addLinkedDeviceError",
			            CNAME));

		// Keys are decimal strings, e.g. index 3 becomes "3", so readers of the map must look up
		// String keys and not Integer.
		String key = String.valueOf(index);
		List deviceList = null;

		// The list for an index is created on first use and reused for later adds with the same
		// index.
		if(this.mLinkedDeviceErrorMap.containsKey(key)) {
			deviceList = (List)this.mLinkedDeviceErrorMap.get(key);
		} else {
			deviceList = new Vector();
			this.mLinkedDeviceErrorMap.put(key, deviceList);
		}

		deviceList.add(deviceName);

		this.mErrorCount++;
	}


	/**
	 * Device構成情報のエラー情報を保持します。<br>
	 * @param index エラー情報を分類するキーとなる値
	 * @param message エラーとなったDevice以下の情報
	 */
	public void addDeviceConstraintsError(int index, String message) {

		if(message == null) {
			return;
		}

		LoggerHolder.getLogger().debug(
			    new LogMessage(
			            "DeviceConstraints Error:" + message,
			            "addDeviceConstraintsError",
			            CNAME));

		// Uses the same String key scheme and lazy list creation as the linked-device map.
		String key = String.valueOf(index);
		List messageList = null;

		if(this.mDeviceConstraintsErrorMap.containsKey(key)) {
			messageList = (List)this.mDeviceConstraintsErrorMap.get(key);
		} else {
			messageList = new Vector();
			this.mDeviceConstraintsErrorMap.put(key, messageList);
		}

		messageList.add(message);

		this.mErrorCount++;

	}


	/**
	 * Deviceのコネクション情報に関するエラー情報を提供します<br>
	 * @return Map（空の場合は空のMap）
	 */
	public Map getLinkedDeviceErrorMap() {
		// Returns the field itself, not a copy, so changes made by the caller show up in this
		// object.
		return this.mLinkedDeviceErrorMap;
	}

	/**
	 * Device構成情報に関するエラー情報を提供します<br>
	 * @return Map（空の場合は空のMap）
	 */
	public Map getDeviceConstraintsErrorMap() {
		return this.mDeviceConstraintsErrorMap;
	}

	/**
	 * フォーマットエラーの総数を提供します。<br>
	 * @return int フォーマットエラーの総数
	 */
	public int getTotalErrorNumber() {
		return this.mErrorCount;
	}

}

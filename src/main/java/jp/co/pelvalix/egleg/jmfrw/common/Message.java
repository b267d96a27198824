/*
 * Base for message classes, holding the family, ID, type, sender name and sender IP as plain
 * fields with accessors. Here parse, build and isValid all return false, so any subclass that does
 * not override one of them reports failure for it. MessageMapSub creates such subclasses by
 * reflection from a family and a key.
 */
package jp.co.pelvalix.egleg.jmfrw.common;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.pool.JDFJMF;

/**
 * JMFRW共通クラス
 */
public abstract class Message {

	// Familyを格納クラス変数
	private String mFamily;
	// MessageIdを格納するクラス変数
	private String mID;
	// Typeを格納するクラス変数
	private String mType;
	private String mScrSenderName;
	private String mScrSenderIP;

	public String getFamily() {
		return mFamily;
	}
	public void setFamily(String family) {
		mFamily = family;
	}
	public String getID() {
		return mID;
	}
	public void setID(String ID) {
		mID = ID;
	}
	public String getType() {
		return mType;
	}
	public void setType(String type) {
		mType = type;
	}
	public String getScrSenderName() {
		return mScrSenderName;
	}
	public void setScrSenderName(String name) {
		mScrSenderName = name;
	}
	public String getScrSenderIP() {
		return mScrSenderIP;
	}
	public void setScrSenderIP(String ip) {
		mScrSenderIP = ip;
	}
	/**
	 * JDFMessageをこのクラスで保持する形式に変換します。
	 * 変換に成功した場合、trueを返します。
	 * @param jdf JDFMessage
	 */
	public boolean parse(JDFMessage jdf) {
		return false;
	}

	/**
	 * 指定したJDFJMFに、このクラスで保持する形式から
	 * 必要な情報をJDFMessageとして追加します。
	 * 変換に成功した場合、trueを返します。
	 * @param jdf JDFJMF
	 */
	public boolean build(JDFJMF jdf) {
		return false;
	}

	/**
	 * このクラスの状態を検証し、問題ある場合はfalseを返します。
	 */
	public boolean isValid() {
		// Because this returns false, a subclass that does not override it is never valid.
		return false;
	}

}

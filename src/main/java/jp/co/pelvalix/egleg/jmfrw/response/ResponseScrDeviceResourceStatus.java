/*
 * Reads and writes the Response to a DeviceResourceStatus command in the SCR namespace. parse
 * copies the ID, refID and return code from a JDFMessage, sets a prefixed type, and parses the
 * namespaced ScrDeviceResource child into mScrDeviceResource. build appends a Response to a JDFJMF
 * and ends with ScrDeviceResource.build writing its element. isValid requires both a refID and an
 * ScrDeviceResource, so build stops before appending anything when either is missing.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceResource;

/**
 * DeviceResourceStatusコマンドに対するResponse。<br>
 * SCR(Screen collaborative Review) .
 */
public class ResponseScrDeviceResourceStatus extends Response {
	/** Typeの固定値 */
	private static final String TYPE_DEVICERESOURCESTATUS = "DeviceResourceStatus";

	/** ScrDeviceResource */
	private ScrDeviceResource mScrDeviceResource;
	
	/**
	 * コンストラクタ
	 */
	public ResponseScrDeviceResourceStatus() {
	}
	
	/**
	 * mScrDeviceResourceを取得します。
	 * @return mScrDeviceResource
	 */
	public ScrDeviceResource getScrDeviceResource() {
		return mScrDeviceResource;
	}
	
	/**
	 * mScrDeviceResourceを設定します。
	 * @param scrDeviceResource mScrDeviceResource
	 */
	public void setScrDeviceResource(ScrDeviceResource scrDeviceResource) {
		this.mScrDeviceResource = scrDeviceResource;
	}
	
	/**
	 * JDFMessageから Responseを解析する。
	 * @param jdfMessage JDFMessage(ResponseのJDFMessage)
	 * @return 成否
	 */
	public boolean parse(JDFMessage jdfMessage) {
		JDFResponse jdfResponse = new JDFResponse(jdfMessage);
		
		setFamily(JMFUtility.getFamilyResponse());
		setID(jdfResponse.GetID());
		setRefID(jdfResponse.GetrefID());
		setReturnCode(jdfResponse.GetReturnCode());
		setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_DEVICERESOURCESTATUS);
		// Any earlier mScrDeviceResource is replaced here, so after a failed parse the field holds
		// the new, unsuccessfully parsed object.
		mScrDeviceResource = new ScrDeviceResource();
		// The child must match both the ScrDeviceResource element name and its namespace URI.
		KElement child = jdfResponse.GetChildByTagName(
				ScrDeviceResource.getElementName(), ScrDeviceResource.getNamespaceURI());
		// The lookup result, whether an element was found or not, is passed on, and
		// ScrDeviceResource.parse alone decides whether it is acceptable.
		if (!mScrDeviceResource.parse(child)) {
			return false;
		}
		return isValid();
	}
	
	/**
	 * Responseのメッセージを作成する。
	 * @param jdfJMF JDFJMF(ResponseのJDFJMF)
	 * @return 成否
	 */
	public boolean build(JDFJMF jdfJMF) {
		if (!isValid()) {
			return false;
		}
		JDFResponse jdfResponse = jdfJMF.AppendResponse();
		jdfResponse.init();
		
		String id = getID();
		if (null != id) {
			jdfResponse.SetID(id);
		}
		jdfResponse.SetrefID(getRefID());
		jdfResponse.SetReturnCode(getReturnCode());
		jdfResponse.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_DEVICERESOURCESTATUS);
		
		// Runs only after the Response is appended, so a false result here leaves the partly
		// written element in jdfJMF.
		return mScrDeviceResource.build(jdfResponse);
	}
	
	/**
	 * <br>必須要素が設定されているかどうかチェック。<br>
	 */
	public boolean isValid() {
		// A refID and a device resource object are both required; either being null makes parse
		// and build return false.
		return ((null == getRefID()) 
				|| (null == mScrDeviceResource)) ? false : true;
	}
}

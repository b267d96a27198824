package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ScrTaskQueueSummary要素
 *
 */
public class ScrTaskQueueSummary extends PartElement {

	/*
	 * 要素名
	 */
	private static final String ELEMENT_NAME = "TaskQueueSummary";
	
	/*
	 * 属性名
	 */
	private static final String ATTRIBUTE_STATUS = "Status";
	private static final String ATTRIBUTE_DEVICEID = "DeviceID";
	
	/*
	 * プロパティ
	 */
	private String mStatus;
	private String mDeviceID;
	private List mScrDeviceGroupSummaryList;
	
	
	/**
	 * 要素名取得
	 * 
	 * @return 要素名
	 */
	public static String getElementName() {
		// The element name is "TaskQueueSummary" (the class name without "Scr"), as TaskQueueSummary
		// writes it, so parse and build use that tag.
		return ELEMENT_NAME;
	}
	
	
	/**
	 * 名前空間URI取得
	 * 
	 * @return ScrNamespaceURI
	 */
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	/**
	 * Status取得
	 * 
	 * @return Status
	 */
	public String getStatus() {
		return mStatus;
	}
	
	/**
	 * Status設定
	 * 
	 * @param status Status
	 */
	public void setStatus(String status) {
		mStatus = status;
	}
	
	/**
	 * DeviceID取得
	 * 
	 * @return DeviceID
	 */
	public String getDeviceID() {
		return mDeviceID;
	}
	
	/**
	 * DeviceID設定
	 * 
	 * @param deviceID DeviceID
	 */
	public void setDeviceID(String deviceID) {
		mDeviceID = deviceID;
	}
	
	/**
	 * 子要素ScrDeviceGroupSummary一覧取得
	 * 
	 * @return 要素一覧、無ければnull
	 */
	public ScrDeviceGroupSummary[] getScrDeviceGroupSummaries() {
		return (null == mScrDeviceGroupSummaryList) ? null : (ScrDeviceGroupSummary[]) mScrDeviceGroupSummaryList.toArray(new ScrDeviceGroupSummary[0]);
	}
	
	/**
	 * 子要素ScrDeviceGroupSummary追加
	 * 
	 * @param scrDeviceGroupSummary ScrDeviceGroupSummary
	 */
	public void addScrDeviceGroupSummary(ScrDeviceGroupSummary scrDeviceGroupSummary) {
		if (null == mScrDeviceGroupSummaryList) {
			mScrDeviceGroupSummaryList = new ArrayList();
		}
		mScrDeviceGroupSummaryList.add(scrDeviceGroupSummary);
	}
	
	/**
	 * parse
	 * (非 Javadoc)
	 * @param element Element
	 * @return パース成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		mStatus = element.GetAttribute(ATTRIBUTE_STATUS);
		mDeviceID = element.GetAttribute(ATTRIBUTE_DEVICEID);
		
		// Children are matched by both name and Scr namespace URI.
		vElement elementVector = element.GetChildElementVector(ScrDeviceGroupSummary.getElementName(), ScrDeviceGroupSummary.getNamespaceURI());
		int count = (null == elementVector) ? 0 : elementVector.size();
		for (int i = 0; i < count; i++) {
			ScrDeviceGroupSummary scrDeviceGroupSummary = new ScrDeviceGroupSummary();
			// One failed child aborts the parse; the summaries added before it are kept.
			if (false == scrDeviceGroupSummary.parse(new KElement(elementVector.Item(i)))) {
				return false;
			}
			addScrDeviceGroupSummary(scrDeviceGroupSummary);
		}
		
		// Parse always succeeds once the children parse; Status and DeviceID are not checked, so
		// build may still refuse this object.
		return true;
	}
	
	/**
	 * build
	 * (非 Javadoc)
	 * @param element Element
	 * @return ビルド成功ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		// Build is stricter than parse: Status and DeviceID must be set.
		if (false == isValid()) {
			return false;
		}
		
		KElement resultElement = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		resultElement.AppendAttribute(ATTRIBUTE_STATUS, mStatus);
		resultElement.AppendAttribute(ATTRIBUTE_DEVICEID, mDeviceID);
		
		int count = (null == mScrDeviceGroupSummaryList) ? 0 : mScrDeviceGroupSummaryList.size();
		for (int i = 0; i < count; i++) {
			// If a child fails to build, the partly built element stays under the parent.
			if (false == ((ScrDeviceGroupSummary) mScrDeviceGroupSummaryList.get(i)).build(resultElement)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * isValid
	 * (非 Javadoc)
	 * @return 有効ならtrue
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		// Device group summaries are optional.
		if ((null == mStatus) || (null == mDeviceID)) {
			return false;
		}
		return true;
	}

}

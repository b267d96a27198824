/*
 * Models a DeviceResource element holding a device ID, a device name and an optional DiskResource
 * child. parse fills the two attributes, then hands the matching DiskResource child to a new
 * ScrDiskResource. build writes the attributes first and then lets that child append itself inside
 * the new element. isValid requires both attributes to be non-null; the child is never required.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * DeviceResourceエレメント。
 * 
 * 
 * 
 */
public class ScrDeviceResource extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "DeviceResource";
	/** DeviceIDアトリビュート */
	private static final String ATTRIBUTE_DEVICEID = "DeviceID";
	/** DeviceNameアトリビュート */
	private static final String ATTRIBUTE_DEVICENAME = "DeviceName";

	/** DeviceIDアトリビュート値 */
	private String mDeviceID;
	/** DeviceNameアトリビュート値 */
	private String mDeviceName;
	/** ScrDiskResourceエレメント */
	private ScrDiskResource mScrDiskResource;
	
	/**
	 * エレメント名を返します。
	 * 
	 * @return エレメント名
	 */
	public static String getElementName()
	{
		return ELEMENT_NAME;
	}

	/**
	 * ネームスペースを返します。
	 * 
	 * @return ネームスペース
	 */
	public static String getNamespaceURI()
	{
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * DeviceIDアトリビュート値を返します。
	 * 
	 * @return DeviceIDアトリビュート値
	 */
	public String getDeviceID()
	{
		return mDeviceID;
	}

	/**
	 * DeviceIDアトリビュート値を設定します。
	 * 
	 * @param deviceID DeviceIDアトリビュート値
	 */
	public void setDeviceID(String deviceID)
	{
		mDeviceID = deviceID;
	}

	/**
	 * DeviceNameアトリビュート値を返します。
	 * 
	 * @return DeviceNameアトリビュート値
	 */
	public String getDeviceName()
	{
		return mDeviceName;
	}

	/**
	 * DeviceNameアトリビュート値を設定します。
	 * 
	 * @param deviceName DeviceNameアトリビュート値
	 */
	public void setDeviceName(String deviceName)
	{
		mDeviceName = deviceName;
	}

	/**
	 * ScrDiskResourceエレメントを返します。
	 * 
	 * @return ScrDiskResourceエレメント
	 */
	public ScrDiskResource getScrDiskResource()
	{
		return mScrDiskResource;
	}

	/**
	 * ScrDiskResourceエレメントを設定します。
	 * 
	 * @param scrDiskResource ScrDiskResourceエレメント
	 */
	public void setScrDiskResource(ScrDiskResource scrDiskResource)
	{
		mScrDiskResource = scrDiskResource;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		mDeviceID = element.GetAttribute(ATTRIBUTE_DEVICEID);
		mDeviceName = element.GetAttribute(ATTRIBUTE_DEVICENAME);
		
		// The child lookup uses both name and namespace and yields one element or null. When it is
		// null, the field keeps any earlier value instead of being cleared.
		KElement dr = element.GetChildByTagName(ScrDiskResource.getElementName(), ScrDiskResource.getNamespaceURI());
		if(null != dr)
		{
			mScrDiskResource = new ScrDiskResource();
			// A failing child makes parse return false before the attributes are checked.
			if(!mScrDiskResource.parse(dr))
			{
				return false;
			}
		}
		
		return isValid();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean build(KElement element)
	{
		if(!isValid())
		{
			return false;
		}
		
		KElement dr = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		dr.AppendAttribute(ATTRIBUTE_DEVICEID, mDeviceID);
		dr.AppendAttribute(ATTRIBUTE_DEVICENAME, mDeviceName);
		
		// The DeviceResource element is already in the parent at this point, so a failing child
		// build leaves it there without its disk resource.
		if(null != mScrDiskResource)
		{
			if(!mScrDiskResource.build(dr))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		// Empty strings pass; only a null ID or name is rejected.
		if(null == mDeviceID || null == mDeviceName)
		{
			return false;
		}
		return true;
	}
}

/*
 * Represents a DeviceResourceFilter element with a single QueryResources attribute. parse reads it
 * and build writes it, and both are gated by isValid, which requires the attribute to be non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * DeviceResourceFilterエレメント。
 * 
 * 
 * 
 */
public class ScrDeviceResourceFilter extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "DeviceResourceFilter";
	/** QueryResourcesアトリビュート */
	private static final String ATTRIBUTE_QUEUERESOURCES = "QueryResources";

	/** QueryResourcesアトリビュート値 */
	private String mQueryResources;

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
	 * QueryResourcesアトリビュート値を返します。
	 * 
	 * @return QueryResourcesアトリビュート値
	 */
	public String getQueryResources()
	{
		return mQueryResources;
	}

	/**
	 * QueryResourcesアトリビュート値を設定します。
	 * 
	 * @param queryResources QueryResourcesアトリビュート値
	 */
	public void setQueryResources(String queryResources)
	{
		mQueryResources = queryResources;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		// The value is kept as raw text and is not split or checked against any set of resource
		// names.
		mQueryResources = element.GetAttribute(ATTRIBUTE_QUEUERESOURCES);
		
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
		
		KElement drf = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		// The stored text is written back unchanged, so a parsed filter builds to the same
		// attribute value.
		drf.AppendAttribute(ATTRIBUTE_QUEUERESOURCES, mQueryResources);
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		if(null == mQueryResources)
		{
			return false;
		}
		return true;
	}
}

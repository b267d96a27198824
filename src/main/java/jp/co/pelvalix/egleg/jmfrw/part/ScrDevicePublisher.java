/*
 * Describes a DevicePublisher element with NickName, Host, Model and Type attributes. parse copies
 * them from a KElement and build appends them to a parent. isValid requires only NickName, so the
 * other three may be null both after parse and before build.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * DevicePublisherエレメント。
 * 
 * 
 * 
 */
public class ScrDevicePublisher extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "DevicePublisher";
	/** NickNameアトリビュート */
	private static final String ATTRIBUTE_NICKNAME = "NickName";
	/** Hostアトリビュート */
	private static final String ATTRIBUTE_HOST = "Host";
	/** Modelアトリビュート */
	private static final String ATTRIBUTE_MODEL = "Model";
	/** Typeアトリビュート */
	private static final String ATTRIBUTE_TYPE = "Type";

	/** NickNameアトリビュート値 */
	private String mNickName;
	/** Hostアトリビュート値 */
	private String mHost;
	/** Modelアトリビュート値 */
	private String mModel;
	/** Typeアトリビュート値 */
	private String mType;
	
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
	 * NickNameアトリビュート値を返します。
	 * 
	 * @return NickNameアトリビュート値
	 */
	public String getNickName()
	{
		return mNickName;
	}

	/**
	 * NickNameアトリビュート値を設定します。
	 * 
	 * @param nickName NickNameアトリビュート値
	 */
	public void setNickName(String nickName)
	{
		mNickName = nickName;
	}

	/**
	 * Hostアトリビュート値を返します。
	 * 
	 * @return Hostアトリビュート値
	 */
	public String getHost()
	{
		return mHost;
	}

	/**
	 * Hostアトリビュート値を設定します。
	 * 
	 * @param host Hostアトリビュート値
	 */
	public void setHost(String host)
	{
		mHost = host;
	}

	/**
	 * Modelアトリビュート値を返します。
	 * 
	 * @return Modelアトリビュート値
	 */
	public String getModel()
	{
		return mModel;
	}

	/**
	 * Modelアトリビュート値を設定します。
	 * 
	 * @param model Modelアトリビュート値
	 */
	public void setModel(String model)
	{
		mModel = model;
	}

	/**
	 * Typeアトリビュート値を返します。
	 * 
	 * @return Typeアトリビュート値
	 */
	public String getType()
	{
		return mType;
	}

	/**
	 * Typeアトリビュート値を設定します。
	 * 
	 * @param type Typeアトリビュート値
	 */
	public void setType(String type)
	{
		mType = type;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		// All four attributes are read every time, replacing earlier values even when the element
		// lacks them.
		mNickName = element.GetAttribute(ATTRIBUTE_NICKNAME);
		mHost = element.GetAttribute(ATTRIBUTE_HOST);
		mModel = element.GetAttribute(ATTRIBUTE_MODEL);
		mType = element.GetAttribute(ATTRIBUTE_TYPE);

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
		
		KElement dp = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		// Host, Model and Type are passed to AppendAttribute as they stand. isValid does not check
		// them, so a null value reaches KElement unchanged.
		dp.AppendAttribute(ATTRIBUTE_NICKNAME, mNickName);
		dp.AppendAttribute(ATTRIBUTE_HOST, mHost);
		dp.AppendAttribute(ATTRIBUTE_MODEL, mModel);
		dp.AppendAttribute(ATTRIBUTE_TYPE, mType);
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		// NickName is the only required field, and an empty string passes because only null is
		// rejected.
		if(null == mNickName)
		{
			return false;
		}
		return true;
	}
}

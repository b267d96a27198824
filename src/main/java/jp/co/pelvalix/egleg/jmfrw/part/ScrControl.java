/*
 * Maps a Control element with a single Name attribute to and from a KElement. parse and build are
 * both gated by isValid, which only requires Name to be non-null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Controlエレメント。
 * 
 * 
 * 
 */
public class ScrControl extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "Control";
	/** Nameアトリビュート */
	private static final String ATTRIBUTE_NAME = "Name";
	
	/** Nameアトリビュート値 */
	private String mName;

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
	 * Nameアトリビュート値を返します。
	 *
	 * @return Nameアトリビュート値
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * Nameアトリビュート値を設定します。
	 *
	 * @param name Nameアトリビュート値
	 */
	public void setName(String name)
	{
		mName = name;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		// Only a null Name fails isValid, so an empty Name read here is accepted.
		mName = element.GetAttribute(ATTRIBUTE_NAME);
		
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
		
		// The element is written with the Scr prefix and namespace from JMFUtility, giving a name
		// of the form prefix:Control.
		KElement control = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		control.AppendAttribute(ATTRIBUTE_NAME, mName);
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		if(null == mName)
		{
			return false;
		}
		return true;
	}
}

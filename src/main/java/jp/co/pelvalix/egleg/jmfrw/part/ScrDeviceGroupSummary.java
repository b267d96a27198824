/*
 * Represents a DeviceGroupSummary element with a Type string and Waiting and Running counts. The
 * counts are held as Integer so that an unset value stays null, and the int getters report it as
 * -1. isValid, and therefore both parse and build, requires all three values.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * DeviceGroupSummaryエレメント。
 * 
 * 
 * 
 */
public class ScrDeviceGroupSummary extends PartElement 
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "DeviceGroupSummary";
	/** Typeアトリビュート */
	private static final String ATTRIBUTE_TYPE = "Type";
	/** Waitingアトリビュート */
	private static final String ATTRIBUTE_WAITING = "Waiting";
	/** Runningアトリビュート */
	private static final String ATTRIBUTE_RUNNING = "Running";

	/** Typeアトリビュート値 */
	private String mType;
	/** Waitingアトリビュート値 */
	private Integer mWaiting;
	/** Runningアトリビュート値 */
	private Integer mRunning;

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
	 * Waitingアトリビュート値を返します。
	 * 
	 * @return Waitingアトリビュート値
	 */
	public int getWaiting()
	{
		return (null == mWaiting) ? -1 : mWaiting.intValue();
	}

	/**
	 * Waitingアトリビュート値を設定します。
	 * 
	 * @param waiting Waitingアトリビュート値
	 */
	public void setWaiting(int waiting)
	{
		mWaiting = new Integer(waiting);
	}

	/**
	 * Runningアトリビュート値を返します。
	 * 
	 * @return Runningアトリビュート値
	 */
	public int getRunning()
	{
		return (null == mRunning) ? -1 : mRunning.intValue();
	}

	/**
	 * Runningアトリビュート値を設定します。
	 * 
	 * @param running Runningアトリビュート値
	 */
	public void setRunning(int running)
	{
		mRunning = new Integer(running);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		mType = element.GetAttribute(ATTRIBUTE_TYPE);
		// An absent attribute leaves the field untouched, so a missing Waiting makes isValid fail
		// unless an earlier set call filled it.
		if(element.HasAttribute(ATTRIBUTE_WAITING))
		{
			// new Integer(String) throws NumberFormatException for text such as "3.5" or "". That
			// exception leaves parse instead of a false result.
			mWaiting = new Integer(element.GetAttribute(ATTRIBUTE_WAITING));
		}
		if(element.HasAttribute(ATTRIBUTE_RUNNING))
		{
			mRunning = new Integer(element.GetAttribute(ATTRIBUTE_RUNNING));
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
		
		KElement ds = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		ds.AppendAttribute(ATTRIBUTE_TYPE, mType);
		// isValid guarantees both counts are non-null, so they are written as decimal text; for
		// example, 12 becomes "12".
		ds.AppendAttribute(ATTRIBUTE_WAITING, mWaiting.toString());
		ds.AppendAttribute(ATTRIBUTE_RUNNING, mRunning.toString());
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		if(null == mType || null == mWaiting || null == mRunning)
		{
			return false;
		}
		return true;
	}
}

/*
 * Carries a DeviceOutputLog element: a device ID, an Amount, a Rate, and any number of
 * MediaOutputLog children. parse reads the attributes through the setters, builds one
 * ScrMediaOutputLog per matching child and adds it through addScrMediaOutputLog. build writes the
 * attributes and then asks each child to append itself, in list order. isValid requires DeviceID,
 * Amount and Rate, while the child list may stay null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * DeviceOutputLogエレメント。
 * 
 * 
 * 
 */
public class ScrDeviceOutputLog extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "DeviceOutputLog";
	/** DeviceIDアトリビュート */
	private static final String ATTRIBUTE_DEVICEID = "DeviceID";
	/** Amountアトリビュート */
	private static final String ATTRIBUTE_AMOUNT = "Amount";
	/** Rateアトリビュート */
	private static final String ATTRIBUTE_RATE = "Rate";

	/** DeviceIDアトリビュート値 */
	private String mDeviceID;
	/** Amountアトリビュート値 */
	private Integer mAmount;
	/** Rateアトリビュート値 */
	private Float mRate;
	/** ScrMediaOutputLogエレメント */
	private List mScrMediaOutputLogList;
	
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
	 * Amountアトリビュート値を返します。
	 * 
	 * @return Amountアトリビュート値
	 */
	public int getAmount()
	{
		// An unset Amount reads as 0, so a real zero and a missing value look the same here;
		// isValid tells them apart.
		return (null == mAmount) ? 0 : mAmount.intValue();
	}

	/**
	 * Amountアトリビュート値を設定します。
	 * 
	 * @param amount Amountアトリビュート値
	 */
	public void setAmount(int amount)
	{
		mAmount = new Integer(amount);
	}

	/**
	 * Rateアトリビュート値を返します。
	 * 
	 * @return Rateアトリビュート値
	 */
	public float getRate()
	{
		// Like getAmount, an unset Rate reads as 0.
		return (null == mRate) ? 0 : mRate.floatValue();
	}

	/**
	 * Rateアトリビュート値を設定します。
	 * 
	 * @param rate Rateアトリビュート値
	 */
	public void setRate(float rate)
	{
		mRate = new Float(rate);
	}

	/**
	 * ScrMediaOutputLogエレメントを返します。
	 * 
	 * @return ScrMediaOutputLogエレメント
	 */
	public ScrMediaOutputLog[] getScrMediaOutputLog()
	{
		// Returns a new array on each call, or null when no media log was added.
		return (null == mScrMediaOutputLogList) ? null : (ScrMediaOutputLog[])mScrMediaOutputLogList.toArray(new ScrMediaOutputLog[0]);
	}

	/**
	 * ScrMediaOutputLogエレメントを追加します。
	 * 
	 * @param scrMediaOutputLog ScrMediaOutputLogエレメント
	 */
	public void addScrMediaOutputLog(ScrMediaOutputLog scrMediaOutputLog)
	{
		if(null == mScrMediaOutputLogList)
		{
			mScrMediaOutputLogList = new ArrayList();
		}
		mScrMediaOutputLogList.add(scrMediaOutputLog);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		setDeviceID(element.GetAttribute(ATTRIBUTE_DEVICEID));
		if(element.HasAttribute(ATTRIBUTE_AMOUNT))
		{
			// Integer.parseInt and Float.parseFloat throw NumberFormatException on non-numeric
			// text instead of making parse return false. An absent attribute leaves the earlier
			// value in place.
			setAmount(Integer.parseInt(element.GetAttribute(ATTRIBUTE_AMOUNT)));
		}
		if(element.HasAttribute(ATTRIBUTE_RATE))
		{
			setRate(Float.parseFloat(element.GetAttribute(ATTRIBUTE_RATE)));
		}
		
		// Unlike the Control children in ControlList, these children are matched by both name and
		// namespace. A child that fails to parse stops the loop and returns false, and the
		// children added before it are kept.
		vElement mediaLogList = element.GetChildElementVector(ScrMediaOutputLog.getElementName(), ScrMediaOutputLog.getNamespaceURI());
		int size = (null == mediaLogList) ? 0 : mediaLogList.size();
		for(int j = 0; j < size; j++)
		{
			ScrMediaOutputLog scrMediaOutputLog = new ScrMediaOutputLog();
			if(!scrMediaOutputLog.parse(new KElement(mediaLogList.Item(j))))
			{
				return false;
			}
			addScrMediaOutputLog(scrMediaOutputLog);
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
		
		KElement deviceList = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		deviceList.AppendAttribute(ATTRIBUTE_DEVICEID, mDeviceID);
		deviceList.AppendAttribute(ATTRIBUTE_AMOUNT, mAmount.toString());
		// Float.toString writes 0.5 as "0.5" and 2 as "2.0", so a whole-number rate is written
		// with a decimal point.
		deviceList.AppendAttribute(ATTRIBUTE_RATE, mRate.toString());
		
		int size = (null == mScrMediaOutputLogList) ? 0 : mScrMediaOutputLogList.size();
		for(int i = 0; i < size; i++)
		{
			if(!((ScrMediaOutputLog)mScrMediaOutputLogList.get(i)).build(deviceList))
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
		// Media logs are not required, so a device log with no children is valid and builds as an
		// element with attributes only.
		if(null == mDeviceID ||
			null == mAmount || null == mRate)
		{
			return false;
		}
		
		return true;
	}
}

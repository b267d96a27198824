/*
 * Holds a DiskInfo element: a Type, a drive name, and Total, Free and Used sizes. The sizes are
 * kept as Long so that an unset value stays null, and the long getters report it as -1. isValid
 * gates both parse and build and requires all five values to be present.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * DiskInfoエレメント。
 * 
 * 
 * 
 */
public class ScrDiskInfo extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "DiskInfo";
	/** 種別「System」種別値 */
	public static final String TYPE_SYSTEM = "System";
	/** 種別「Work」種別値 */
	public static final String TYPE_WORK = "Work";
	/** 種別「Local」種別値 */
	public static final String TYPE_LOCAL = "Local";
	/** Typeアトリビュート */
	private static final String ATTRIBUTE_TYPE = "Type";
	/** DriveNameアトリビュート */
	private static final String ATTRIBUTE_DRIVENAME = "DriveName";
	/** Totalアトリビュート */
	private static final String ATTRIBUTE_TOTAL = "Total";
	/** Freeアトリビュート */
	private static final String ATTRIBUTE_FREE = "Free";
	/** Usedアトリビュート */
	private static final String ATTRIBUTE_USED = "Used";

	/** Typeアトリビュート値 */
	private String mType;
	/** DriveNameアトリビュート値 */
	private String mDriveName;
	/** Totalアトリビュート値 */
	private Long mTotal;
	/** Freeアトリビュート値 */
	private Long mFree;
	/** Usedアトリビュート値 */
	private Long mUsed;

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
	 * DriveNameアトリビュート値を返します。
	 *
	 * @return DriveNameアトリビュート値
	 */
	public String getDriveName()
	{
		return mDriveName;
	}

	/**
	 * DriveNameアトリビュート値を設定します。
	 *
	 * @param driveName DriveNameアトリビュート値
	 */
	public void setDriveName(String driveName)
	{
		mDriveName = driveName;
	}

	/**
	 * Totalアトリビュート値を返します。
	 *
	 * @return Totalアトリビュート値
	 */
	public long getTotal()
	{
		// -1 marks an unset value, so setTotal(-1) reads the same as never setting it; the same
		// holds for Free and Used.
		return (null == mTotal) ? -1 : mTotal.longValue();
	}

	/**
	 * Totalアトリビュート値を設定します。
	 *
	 * @param total Totalアトリビュート値
	 */
	public void setTotal(long total)
	{
		mTotal = new Long(total); 
	}

	/**
	 * Freeアトリビュート値を返します。
	 *
	 * @return Freeアトリビュート値
	 */
	public long getFree()
	{
		return (null == mFree) ? -1 : mFree.longValue();
	}

	/**
	 * Freeアトリビュート値を設定します。
	 *
	 * @param free Freeアトリビュート値
	 */
	public void setFree(long free)
	{
		mFree = new Long(free);
	}

	/**
	 * Usedアトリビュート値を返します。
	 *
	 * @return Usedアトリビュート値
	 */
	public long getUsed()
	{
		return (null == mUsed) ? -1 : mUsed.longValue();
	}

	/**
	 * Usedアトリビュート値を設定します。
	 *
	 * @param used Usedアトリビュート値
	 */
	public void setUsed(long used)
	{
		mUsed = new Long(used);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		mType = element.GetAttribute(ATTRIBUTE_TYPE);
		mDriveName = element.GetAttribute(ATTRIBUTE_DRIVENAME);
		// Sizes are parsed with new Long(String), so "1073741824" fits but "1.5" or "" throws
		// NumberFormatException out of parse. An absent attribute leaves the field as it was.
		if(element.HasAttribute(ATTRIBUTE_TOTAL))
		{
			mTotal = new Long(element.GetAttribute(ATTRIBUTE_TOTAL));
		}
		if(element.HasAttribute(ATTRIBUTE_FREE))
		{
			mFree = new Long(element.GetAttribute(ATTRIBUTE_FREE));
		}
		if(element.HasAttribute(ATTRIBUTE_USED))
		{
			mUsed = new Long(element.GetAttribute(ATTRIBUTE_USED));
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
		
		KElement di = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		di.AppendAttribute(ATTRIBUTE_TYPE, mType);
		di.AppendAttribute(ATTRIBUTE_DRIVENAME, mDriveName);
		// All three sizes are non-null after isValid and are written as plain decimal text.
		di.AppendAttribute(ATTRIBUTE_TOTAL, mTotal.toString());
		di.AppendAttribute(ATTRIBUTE_FREE, mFree.toString());
		di.AppendAttribute(ATTRIBUTE_USED, mUsed.toString());
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		// Only presence is checked: any five non-null values pass, including an empty Type or
		// DriveName.
		if(null == mType || null == mDriveName || null == mTotal || null == mFree || null == mUsed)
		{
			return false;
		}
		return true;
	}
}

/*
 * Holds the ConditionParams element of the Scr namespace: a sender IP, a root URL, a subfolder
 * flag, and at most one base child and one extension child. parse reads these from a KElement and
 * build writes them back. Both directions go through isValid, which requires SenderIP and RootURL
 * to be non-empty and the flag to be set. The two children are optional and use their own parse
 * and build. parse always overwrites the three attributes, but it replaces a child only when that
 * child is present, so a reused instance can keep children from an earlier parse.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * ConditionParamsエレメント。
 * 
 * 
 * 
 */
public class ScrConditionParams extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "ConditionParams";
	/** SenderIPアトリビュート */
	private static final String ATTRIBUTE_SENDERIP = "SenderIP";
	/** RootURLアトリビュート */
	private static final String ATTRIBUTE_ROOTURL = "RootURL";
	/** SearchSubfolderアトリビュート */
	private static final String ATTRIBUTE_SEARCHSUBFOLDER = "SearchSubfolder";

	/** SenderIPアトリビュート値 */
	private String mSenderIP = null;
	/** RootURLアトリビュート値 */
	private String mRootURL = null;
	/** SearchSubfolderアトリビュート値 */
	private Boolean mSearchSubfolder = null;
	/** ScrBaseConditionParamsエレメント */
	private ScrBaseConditionParams mScrBaseConditionParams = null;
	/** ScrExtensionConditionParamsエレメント */
	private ScrExtensionConditionParams mScrExtensionConditionParams = null;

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
	 * SenderIPアトリビュート値を返します。
	 * 
	 * @return SenderIPアトリビュート値
	 */
	public String getSenderIP()
	{
		return mSenderIP;
	}

	/**
	 * SenderIPアトリビュート値を設定します。
	 * 
	 * @param senderIP SenderIPアトリビュート値
	 */
	public void setSenderIP(String senderIP)
	{
		mSenderIP = senderIP;
	}

	/**
	 * RootURLアトリビュート値を返します。
	 * 
	 * @return RootURLアトリビュート値
	 */
	public String getRootURL()
	{
		return mRootURL;
	}

	/**
	 * RootURLアトリビュート値を設定します。
	 * 
	 * @param rootURL RootURLアトリビュート値
	 */
	public void setRootURL(String rootURL)
	{
		mRootURL = rootURL;
	}

	/**
	 * SearchSubfolderアトリビュート値を返します。
	 * 
	 * @return SearchSubfolderアトリビュート値
	 */
	public Boolean getSearchSubfolder()
	{
		return mSearchSubfolder;
	}

	/**
	 * SearchSubfolderアトリビュート値を設定します。
	 * 
	 * @param searchSubfolder SearchSubfolderアトリビュート値
	 */
	public void setSearchSubfolder(boolean searchSubfolder)
	{
		mSearchSubfolder = new Boolean(searchSubfolder);
	}

	/**
	 * ScrBaseConditionParamsエレメントを返します。
	 * 
	 * @return ScrBaseConditionParamsエレメント
	 */
	public ScrBaseConditionParams getScrBaseConditionParams()
	{
		return mScrBaseConditionParams;
	}

	/**
	 * ScrBaseConditionParamsエレメントを設定します。
	 * 
	 * @param scrBaseConditionParams ScrBaseConditionParamsエレメント
	 */
	public void setScrBaseConditionParams(ScrBaseConditionParams scrBaseConditionParams)
	{
		mScrBaseConditionParams = scrBaseConditionParams;
	}

	/**
	 * ScrExtensionConditionParamsエレメントを返します。
	 * 
	 * @return ScrExtensionConditionParamsエレメント
	 */
	public ScrExtensionConditionParams getScrExtensionConditionParams()
	{
		return mScrExtensionConditionParams;
	}

	/**
	 * ScrExtensionConditionParamsエレメントを設定します。
	 * 
	 * @param scrExtensionConditionParams ScrExtensionConditionParamsエレメント
	 */
	public void setScrExtensionConditionParams(ScrExtensionConditionParams scrExtensionConditionParams)
	{
		mScrExtensionConditionParams = scrExtensionConditionParams;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		mSenderIP = element.getAttribute(ATTRIBUTE_SENDERIP);
		mRootURL = element.getAttribute(ATTRIBUTE_ROOTURL);
		// Boolean.valueOf gives true only for "true" in any letter case. A missing or other value
		// becomes false, never null, so after parse this field always passes the null check.
		mSearchSubfolder = Boolean.valueOf(element.getAttribute(ATTRIBUTE_SEARCHSUBFOLDER));
		
		// The base child is optional. If it is absent, the field keeps whatever it held before. If
		// it is present and its parse fails, parse returns false before the extension child is
		// read.
		KElement base = element.GetElement(ScrBaseConditionParams.getElementName(), ScrBaseConditionParams.getNamespaceURI());
		if(null != base)
		{
			mScrBaseConditionParams = new ScrBaseConditionParams();
			if(!mScrBaseConditionParams.parse(base))
			{
				return false;
			}
		}
		
		KElement extension = element.GetElement(ScrExtensionConditionParams.getElementName(), ScrExtensionConditionParams.getNamespaceURI());
		if(null != extension)
		{
			mScrExtensionConditionParams = new ScrExtensionConditionParams();
			if(!mScrExtensionConditionParams.parse(extension))
			{
				return false;
			}
		}
		
		// The attributes are checked only after both children have parsed. For example, an empty
		// RootURL with valid children still returns false here.
		return isValid();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean build(KElement element)
	{
		// Validating before appending means an invalid object adds nothing to the parent.
		if(!isValid())
		{
			return false;
		}
		
		KElement condition = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		condition.AppendAttribute(ATTRIBUTE_SENDERIP, mSenderIP);
		condition.AppendAttribute(ATTRIBUTE_ROOTURL, mRootURL);
		// isValid has already ruled out null, so toString yields "true" or "false".
		condition.AppendAttribute(ATTRIBUTE_SEARCHSUBFOLDER, mSearchSubfolder.toString());
		
		// Children are appended inside the new element, base before extension. If a child fails,
		// the ConditionParams element already added stays in the parent.
		if(null != mScrBaseConditionParams)
		{
			if(!mScrBaseConditionParams.build(condition))
			{
				return false;
			}
		}
		if(null != mScrExtensionConditionParams)
		{
			if(!mScrExtensionConditionParams.build(condition))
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
		// Empty strings are rejected only for SenderIP and RootURL. The flag only has to be
		// non-null, and the children are not checked here.
		if(null == mSenderIP || "".equals(mSenderIP) ||
			null == mRootURL || "".equals(mRootURL) ||
				null == mSearchSubfolder)
		{
			return false;
		}
		return true;
	}
}

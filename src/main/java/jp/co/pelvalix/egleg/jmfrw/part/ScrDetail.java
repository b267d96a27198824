/*
 * Wraps a Detail element whose content is its text rather than attributes. parse copies that text,
 * and build appends it as the text of a new prefixed element.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Detailエレメント。
 * 
 * 
 * 
 */
public class ScrDetail extends PartElement
{
	/** エレメント名 */
	private static final String ELEMENT_NAME = "Detail";
	
	/** Detailエレメント値 */
	private String mDetail;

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
	 * {@inheritDoc}
	 */
	@Override
	public boolean parse(KElement element)
	{
		// parse accepts any content, including none, and always returns true.
		mDetail = element.GetText();
		
		return true;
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
		
		KElement detail = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		detail.AppendAnyText(mDetail);
		
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
		// No field is required, so build never refuses and passes the stored detail, even null,
		// straight to AppendAnyText.
		return true;
	}
	
	/**
	 * Detailエレメント値を返します。
	 *
	 * @return Detailエレメント値
	 */
	public String getDetail()
	{
		return mDetail;
	}

	/**
	 * Detailエレメント値を設定します。
	 *
	 * @param detail Detailエレメント値
	 */
	public void setDetail(String detail)
	{
		mDetail = detail;
	}
}

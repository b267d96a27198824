package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Representation of &lt;SearchResult&gt; element.
 */
public class ScrSearchResult extends PartElement{

	/**
	 * Name of this element.
	 */
	private static final String ELEMENT_NAME = "SearchResult"; //$NON-NLS-1$

	//****Attribute*****

	/**
	 * Name of URL attribute.
	 */
	private static final String ATTRIBUTE_URL = "URL"; //$NON-NLS-1$

	/**
	 * Gets the name of this element.
	 * @return the name of this element.
	 */
	public static String getElementName(){
		return ELEMENT_NAME;
	}

	/**
	 * Gets the namespace of this element.
	 * @return the namespace of this element.
	 */
	public static String getNamespaceURI(){
		return JMFUtility.getScrNamespaceURI();
	}

	/**
	 * URL attribute.
	 */
	private String mUrl = null;

	/**
	 * Get URL attribute.
	 * @return the URL attribute.
	 */
	public String getUrl() {
		return mUrl;
	}

	/**
	 * Set URL attribute.
	 * @param url the URL attribute to set.
	 */
	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element){
		// This uses getAttribute, unlike the GetAttribute used by the other parts; whatever it
		// returns for a missing URL decides whether isValid passes.
		mUrl = element.getAttribute(ATTRIBUTE_URL);
		return isValid();
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement base){
		if(!isValid())
			return false;

		KElement element = base.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		element.AppendAttribute(ATTRIBUTE_URL, mUrl);

		return true;
	}

	/**
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid(){
		// URL is the only required field; an empty string is accepted.
		if(null == mUrl)
			return false;

		return true;
	}
}

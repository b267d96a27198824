/*
 * Carries the single required URL attribute of the ImportQueueEntryParams element. parse reads it
 * and reports whether it is present. build writes it under the Scr namespace prefix and URI, and
 * returns false while URL is null.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [ImportQueueEntryParams] element.
 */
public class ScrImportQueueEntryParams extends PartElement {
	
	private static final String ELEMENT_NAME = "ImportQueueEntryParams";
	private static final String ATTRIBUTE_URL = "URL";
	
	// URL
	private String mURL;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	public String getURL() {
		return mURL;
	}

	public void setURL(String url) {
		this.mURL = url;
	}

	public boolean parse(KElement element) {
		// Whatever GetAttribute returns is stored, and isValid then decides the result.
		mURL = element.GetAttribute(ATTRIBUTE_URL);
		return isValid();
	}

	public boolean build(KElement element) {
		if (!isValid()) return false;
		KElement elem = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		elem.AppendAttribute(ATTRIBUTE_URL, mURL);
		return true;
	}

	public boolean isValid() {
		return (null != mURL);
	}
}

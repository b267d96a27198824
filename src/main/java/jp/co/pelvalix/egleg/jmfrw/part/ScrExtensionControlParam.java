package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [ExtensionControlParam] element.
 */
public class ScrExtensionControlParam extends PartElement {
	
	private static final String ELEMENT_NAME = "ExtensionControlParam";
	
	private String mText = null;
	
	public static String getElementName() {
		return ELEMENT_NAME;
	}
	
	public static String getNamespaceURI() {
		return JMFUtility.getScrNamespaceURI();
	}
	
	/**
	 * Sets the text content of the element.
	 *
	 * @param text text content
	 */
	public void setText(String text) {
		this.mText = text;
	}
	/**
	 * Returns the text content of the element.
	 *
	 * @return text content
	 */
	public String getText() {
		return mText;
	}
	
	/**
	 * Always succeeds whatever the text is, since this element has no required content.
	 */
	public boolean parse(KElement element) {
		mText = element.GetText();
		return true;
	}
	
	public boolean build(KElement element) {
		if (!isValid()) return false;
		KElement elem = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" +
				ELEMENT_NAME, JMFUtility.getScrNamespaceURI());
		elem.AppendAnyText(mText);
		return true;
	}
	
	/**
	 * Always true, so build never refuses, even when the text is null.
	 */
	public boolean isValid() {
		return true;
	}
}

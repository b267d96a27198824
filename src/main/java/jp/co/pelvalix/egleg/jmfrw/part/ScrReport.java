package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Wraps the text content of a Report element; it has no attributes and is always considered valid.
 */
public class ScrReport extends PartElement {

	/**
	 * Name of this element.
	 */
	private static final String ELEMENT_NAME = "Report";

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

	private String mReport;
	
	public String getReport() {
		return mReport;
	}

	public void setReport(String report) {
		mReport = report;
	}

	public boolean parse(KElement element) {
		// Parsing always succeeds, even with no text, since isValid does not check the content.
		mReport = element.GetText();
		return true;
	}

	public boolean build(KElement base) {
		if(!isValid()) {
			return false;
		}
		
		KElement element = base.AppendElement(
				JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME,
				JMFUtility.getScrNamespaceURI());
		
		// Newlines and spaces are written as character references
		if(mReport != null) {
			element.AppendAnyText(mReport.replaceAll("\n", "&#xD;").replaceAll(" ", "&#x20;"));
		}
		return true;
	}

	/**
	 * Checks if this instance is a valid.
	 * @return true if this instance is a valid.
	 */
	public boolean isValid(){
		return true;
	}
}

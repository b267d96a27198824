/*
 * Reads and writes the single OutputFile attribute of a FilePath element, which is required on
 * both paths. This class does not extend PartElement, and build appends the element by its
 * prefixed name only, with no namespace URI.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * Parses and builds the [FilePath] element.
 */
public class ScrFilePath {
	
	private static final String ELEMENT_NAME = "FilePath";
	private static final String ATTRIBUTE_OUTPUTFILE = "OutputFile";
	
	// OutputFile
	private String mOutputFile;
	
	
	public boolean build(KElement element) {
		if (!isValid()) return false;
		KElement e = element.AppendElement(JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME);
		e.AppendAttribute(ATTRIBUTE_OUTPUTFILE, mOutputFile);
		return true;
	}

	public boolean parse(KElement element) {
		mOutputFile = element.GetAttribute(ATTRIBUTE_OUTPUTFILE);
		return isValid();
	}

	public boolean isValid() {
		return (null != mOutputFile);
	}

	public String getOutputFile() {
		return mOutputFile;
	}

	public void setOutputFile(String outputFile) {
		this.mOutputFile = outputFile;
	}

	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * Exposes the attribute name so callers can look up OutputFile without repeating the literal.
	 */
	public static String getOutputFileKey() {
		return ATTRIBUTE_OUTPUTFILE;
	}
}

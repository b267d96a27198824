/*
 * Holds the Name and CMYK attributes of a Color element. parse reads them from an element, and
 * build writes them to a new Color child. isValid requires both attributes; it decides the result
 * of parse and gates build.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.resource.process.JDFColor;

public class Color extends PartElement {
	private static final String ELEMENT_NAME = "Color";
	private static final String ATTRIBUTE_NAME = "Name";
	private static final String ATTRIBUTE_CMYK = "CMYK";

	private String mName;
	private String mCMYK;
	/**
	 * Set only by parse, which wraps the source element here; build does not use it.
	 */
	private JDFColor mJDFColor;

	public static String getElementName() {
		return ELEMENT_NAME;
	}

	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}
	public String getCMYK() {
		return mCMYK;
	}
	public void setCMYK(String cmYK) {
		mCMYK = cmYK;
	}
	public JDFColor getJDFColor(){
		return mJDFColor;
	}

	@Override
	public boolean parse(KElement src) {
		mJDFColor = new JDFColor(src);
		mName = mJDFColor.GetAttribute(ATTRIBUTE_NAME);
		mCMYK = mJDFColor.GetAttribute(ATTRIBUTE_CMYK);
		return isValid();
	}

	@Override
	public boolean build(KElement target) {
		if (!isValid())
			return false;

		// Nothing is appended when the state is invalid, because the check comes first.
		KElement e = target.AppendElement(ELEMENT_NAME);
		JDFColor jdf = new JDFColor(e);
		jdf.init();
		jdf.AppendAttribute(ATTRIBUTE_NAME, mName);
		jdf.AppendAttribute(ATTRIBUTE_CMYK, mCMYK);
		return true;
	}

	@Override
	public boolean isValid() {
		// Name属性が設定されていること
		if (null == mName)
			return false;
		// CMYK属性が設定されていること
		if (null == mCMYK)
			return false;

		return true;
	}
}

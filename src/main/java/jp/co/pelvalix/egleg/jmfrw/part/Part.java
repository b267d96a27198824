/*
 * Maps one Part element to a sheet name and a side: parse reads both attributes into the fields,
 * and build writes them back as a new Part child of the element passed in. isValid here returns
 * true in every case, so parse always reports success and build always appends the element,
 * whatever the two fields hold.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;

public class Part extends PartElement {

	/* element name */
	private static final String ELEMENT_NAME = "Part";

	/**
	 * [attribute] SheetName
	 * SheetName of the part.
	 */
	private static final String ATTIBUTE_SHEETNAME = "SheetName";
	
	/**
	 * [attribute] Side
	 * Side of the part.
	 */
	private static final String ATTRIBUTE_SIDE = "Side";

	private String mSheetName;

	private String mSide;

	/**
	 * Get element name.
	 * @return String
	 */
	public static String getElementName() {
		return Part.ELEMENT_NAME;
	}

	public String getSheetName() {
		return mSheetName;
	}

	public void setSheetName(String sheetName) {
		this.mSheetName = sheetName;
	}

	public String getSide() {
		return mSide;
	}

	public void setSide(String side) {
		this.mSide = side;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#parse(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean parse(KElement element) {
		this.mSheetName = element.GetAttribute( Part.ATTIBUTE_SHEETNAME);
		this.mSide = element.GetAttribute( Part.ATTRIBUTE_SIDE);
		return this.isValid();
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#build(com.heidelberg.JDFLib.core.KElement)
	 */
	public boolean build(KElement element) {
		if(!this.isValid()){
			return false;
		}
		// The new Part element is appended as a child of the given element, so callers pass the
		// parent, not an existing Part element.
		KElement elementAdd = element.AppendElement( Part.ELEMENT_NAME);
		elementAdd.AppendAttribute( Part.ATTIBUTE_SHEETNAME, this.mSheetName);
		elementAdd.AppendAttribute( Part.ATTRIBUTE_SIDE, this.mSide);
		return true;
	}

	/* (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.jmfrw.part.PartElement#isValid()
	 */
	public boolean isValid() {
		return true;
	}

}

/*
 * Holds one choice of an enumerated printer setting: its enum name, its value, optional names of
 * linked enum, fixed and array parameters, and an optional default flag. The three-argument
 * constructor sets the linked enum parameter, while the fixed and array links are set only through
 * setters. The constants hold fixed entry names such as TwoSidedFlip, OneSidedFront, Sheet and
 * SheetSetAndJob.
 */
package jp.co.pelvalix.egleg.ofa.printer;

public class EnumEntry {
	public EnumEntry() {
		// nop
	}

	public EnumEntry(String name, String value) {
		this.mName = name;
		this.mValue = value;
	}

	public EnumEntry(String enumName, String value, String linkingParam) {
		mName = enumName;
		mValue = value;
		mLinkingEnumParam = linkingParam;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		this.mValue = value;
	}

	public String getLinkingEnumParam() {
		return mLinkingEnumParam;
	}

	public void setLinkingEnumParam(String linkingEnumParam) {
		this.mLinkingEnumParam = linkingEnumParam;
	}

	public String getLinkingFixedParam() {
		return mLinkingFixedParam;
	}

	public void setLinkingFixedParam(String linkingFixedParam) {
		this.mLinkingFixedParam = linkingFixedParam;
	}

	public String getLinkingArrayParam() {
		return mLinkingArrayParam;
	}

	public void setLinkingArrayParam(String linkingArrayParam) {
		this.mLinkingArrayParam = linkingArrayParam;
	}

	public boolean isDafault() {
		// An unset flag counts as not default, so only an explicit true marks the entry as
		// default; getIsDafaultAsBoolean exposes the unset state as null.
		if(null == mIsDafault)
			return false;
		else
			return mIsDafault.booleanValue();
	}

	public Boolean getIsDafaultAsBoolean() {
		return mIsDafault;
	}

	public void setIsDafault(boolean isDefault) {
		mIsDafault = new Boolean(isDefault);
	}

	/**
	 * Passing null here returns the entry to the unset state, which isDafault reads as false.
	 */
	public void setIsDafault(Boolean isDefault){
		this.mIsDafault = isDefault;
	}

	// TwoSidedFlip
	public static final String NAME_TWOSIDEDFLIP = "TwoSidedFlip";
	// OneSidedFront
	public static final String NAME_ONESIDEDFRONT = "OneSidedFront";
	// TwoSidedFlipY
	public static final String NAME_TWOSIDEFLIPY = "TwoSidedFlipY";
	// TwoSidedFlipX
	public static final String NAME_TWOSIDEFLIPX = "TwoSidedFlipX";

	// Sheet
	public static final String NAME_SHEET = "Sheet";
	// SheetSetAndJob
	public static final String NAME_SHEETSETANDJOB = "SheetSetAndJob";

	private String mName;
	private String mValue;
	private String mLinkingEnumParam;
	private String mLinkingFixedParam;
	private String mLinkingArrayParam;
	private Boolean mIsDafault;
}

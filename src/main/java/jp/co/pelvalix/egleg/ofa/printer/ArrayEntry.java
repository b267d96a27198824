/*
 * Describes one named printer setting entry with a space-separated list of allowed values, a
 * default, an optional editable flag and target sides, and compares two such entries field by
 * field through its own equals overload. An instance starts either empty or with a name and
 * default, and every other field is filled by setters.
 */
package jp.co.pelvalix.egleg.ofa.printer;

public class ArrayEntry {
	public static final String NAME_OVERCOAT ="OverCoat";
	public static final String NAME_ANCHORCOAT ="AnchorCoat";
	
	public ArrayEntry() {
		// nop
	}
	
	public ArrayEntry(String name, String defaultValue) {
		this.mName = name;
		this.mDefaultValue = defaultValue;
	}

	public String getName() {
		return mName;
	}
	
	public void setName(String name) {
		this.mName = name;
	}
	
	public String getAllowedValueList() {
		return mAllowedValueList;
	}
	
	
	/**
	 * Split mAllowedValueList by blank, and return array of items.
	 * 
	 * @return array of items. Return empty array if mAllowedValueList is null.
	 */
	public String[] getAllowedValueListArray() {
		// Starts as an empty array, so a null list yields zero items; otherwise the list is split
		// on single spaces, so "A B" gives two items while "A  B" gives three with an empty middle
		// one.
		String[] allowedValueList = new String[0];
		if(mAllowedValueList != null)
			allowedValueList = mAllowedValueList.split(" ");
		return allowedValueList;
	}

	public void setAllowedValueList(String allowedValueList) {
		this.mAllowedValueList = allowedValueList;
	}

	public String getDefaultValue() {
		return mDefaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.mDefaultValue = defaultValue;
	}

	public boolean isEditable() {
		// An unset flag counts as editable, so a new entry reports true until setEditable is
		// called.
		if(null == mEditable)
			return true;
		else
			return mEditable.booleanValue();
	}
	/**
	 * @return Returns mEditable.
	 */
	public Boolean getEditableAsBoolean() {
		return mEditable;
	}

	public void setEditable(boolean editable) {
		mEditable = new Boolean(editable);
	}

	/**
	 * @param editable The editable to set.
	 */
	public void setEditable(Boolean editable) {
		this.mEditable = editable;
	}
	
	public void setTargetSides( String targetSides )
	{
		mTargetSides = targetSides;
	}
	
	public String getTargetSides()
	{
		return mTargetSides;
	}

	public boolean equals(ArrayEntry ae) {
		boolean check = false;
		try {
			// A null name or a null argument throws here before check is set, so the catch returns
			// false; the later steps are guarded and fail by returning false directly.
			check = mName.equals(ae.getName());
			if (!check){
				return false;
			}
			if (mAllowedValueList != null && mAllowedValueList != "") {
				check = mAllowedValueList.equals(ae.getAllowedValueList());
				if (!check){
					return false;
				}
			} else {
				if (ae.getAllowedValueList() == null || ae.getAllowedValueList() == "") {
					check = true;
				} else {
					return false;
				}
			}
			if (mDefaultValue != null && mDefaultValue != "") {
				check = mDefaultValue.equals(ae.getDefaultValue());
				if (!check){
					return false;
				}
			} else {
				if (ae.getDefaultValue() == null || ae.getDefaultValue() == "") {
					check = true;
				} else {
					return false;
				}
			}
			// Both flags unset passes, but an unset flag, which isEditable reads as true, does not
			// match an explicit TRUE.
			if (mEditable == null && ae.getEditableAsBoolean() == null) {
				check = true;
			} else {
				check = mEditable != null && mEditable.equals(ae.getEditableAsBoolean());
				if (!check) {
					return false;
				}
			}
			if (mTargetSides != null && mTargetSides != "") {
				check = mTargetSides.equals(ae.getTargetSides());
				if (!check) {
					return false;
				}
			} else {
				if (ae.getTargetSides() == null|| ae.getTargetSides() == ""){
					check = true;
				} else {
					return false;
				}
			}
			
		} catch(Exception e) {
			return check;
		}
		return check; 
	}

	private String mName;
	private String mAllowedValueList;
	private String mDefaultValue;
	private Boolean mEditable;
	private String mTargetSides;
}

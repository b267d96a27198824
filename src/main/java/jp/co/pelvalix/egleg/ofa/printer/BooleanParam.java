/*
 * Holds a named boolean printer setting whose default is kept as a string, with an equals overload
 * that matches on name and then on default value.
 */
package jp.co.pelvalix.egleg.ofa.printer;

public class BooleanParam {
	public BooleanParam() {
		// nop
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getDefaultValue() {
		return mDefaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.mDefaultValue = defaultValue;
	}

	public boolean equals(BooleanParam bp) {
		boolean check = false;
		try {
			check = mName.equals(bp.getName());
			if (!check){
				return false;
			}
			if (mDefaultValue != null && mDefaultValue != "") {
				check = mDefaultValue.equals(bp.getDefaultValue());
				if (!check){
					return false;
				}
			} else {
				// When this side has no default, the result is whether the other side also has
				// none.
				check = (bp.getDefaultValue() == null || bp.getDefaultValue() == "");
			}
		} catch(Exception e) {
			return check;
		}
		return check;
	}

	private String mName;
	private String mDefaultValue;
}

/*
 * Holds a sheet name and a side, both empty strings until set, with the layout resource ID given
 * to the constructor.
 */
package jp.co.pelvalix.egleg.cfw.chef;

public class LayoutInformation {
	private String mSheetName = "";

	private String mSide = "";

	private SimpleResourceID mLayoutResID;
	
	public LayoutInformation(SimpleResourceID id) {
		mLayoutResID = id;
	
	}

	public String getSheetName() {
		return mSheetName;

	}
	
	public String getSide() {
		return mSide;
	}
	
	public void setSheetName(String sheet) {
		mSheetName = sheet;
	
	}
	
	public void setSide(String side) {
		mSide = side;

	}

}

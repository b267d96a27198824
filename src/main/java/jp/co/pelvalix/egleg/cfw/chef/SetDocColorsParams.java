/*
 * Plain mutable holder of four values, with one getter and setter each and no checks: a proc job
 * ID, a RunList ID, an order kept as a String, and an untyped color list.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

public class SetDocColorsParams {

	private String mProcJobID;
	private String mRunListID;
	private String mOrder;
	private List mColorList;
	
	public List getColorList() {
		return mColorList;
	}
	public void setColorList(List colorList) {
		mColorList = colorList;
	}
	
	public String getRunListID() {
		return mRunListID;
	}
	public void setRunListID(String runListID) {
		mRunListID = runListID;
	}
	public String getProcJobID() {
		return mProcJobID;
	}
	public void setProcJobID(String procJobID) {
		mProcJobID = procJobID;
	}
	public String getOrder() {
		return mOrder;
	}
	public void setOrder(String order) {
		mOrder = order;
	}
}

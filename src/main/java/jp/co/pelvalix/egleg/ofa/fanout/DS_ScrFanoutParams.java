/*
 * Aggregates the editable fanout settings: file info, offset, adjustment style, setting option and
 * a list of per-side parameters, each starting as a fresh default object. The parameter list is
 * reached through index-based add, get, remove and clear methods, and setValueForEdge forwards
 * down to every plate of every parameter.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

import java.util.ArrayList;

/**
 * XMLからデータを編集するためのSC
 *
 */
public class DS_ScrFanoutParams {

	/**
	 * FileInfoのModel
	 */
	private DS_FileInfo mDS_FileInfo = new DS_FileInfo();
	/**
	 * OffsetのModel
	 */
	private DS_Offset mDS_Offset = new DS_Offset();
	/**
	 * Adjustment StyleのModel
	 */
	private DS_AdjustmentStyle mDS_AdjustmentStyle = new DS_AdjustmentStyle();
	/**
	 * Setting OptionのModel
	 */
	private DS_SettingOption mDS_SettingOption = new DS_SettingOption();
	/**
	 * ParameterのModel
	 */
	private ArrayList<DS_Parameter> mDS_ParameterList = new ArrayList<DS_Parameter>();

	public DS_FileInfo getDS_FileInfo() {
		return mDS_FileInfo;
	}

	public void setDS_FileInfo(DS_FileInfo dsFileInfo) {
		mDS_FileInfo = dsFileInfo;
	}
	public DS_Offset getDS_Offset() {
		return mDS_Offset;
	}

	public void setDS_Offset(DS_Offset dsOffset) {
		mDS_Offset = dsOffset;
	}

	public DS_AdjustmentStyle getDS_AdjustmentStyle() {
		return mDS_AdjustmentStyle;
	}

	public void setDS_AdjustmentStyle(DS_AdjustmentStyle dsAdjustmentStyle) {
		mDS_AdjustmentStyle = dsAdjustmentStyle;
	}

	public DS_SettingOption getDS_SettingOption() {
		return mDS_SettingOption;
	}

	public void setDS_SettingOption(DS_SettingOption dsSettingOption) {
		mDS_SettingOption = dsSettingOption;
	}

	/**
	 * Package-private, so resetDS_ScrFanoutParams and other classes in this package can take the
	 * list itself.
	 */
	ArrayList<DS_Parameter> getDS_ParameterList(){
		return mDS_ParameterList;
	}

	public void addDS_Parameter(DS_Parameter dsParameter){
		mDS_ParameterList.add(dsParameter);
	}

	public int sizeOfDS_Parameter(){
		return mDS_ParameterList.size();
	}

	/**
	 * Removes by index, so an out-of-range index throws as ArrayList.remove does, and later
	 * entries shift down by one.
	 */
	public void removeDS_Parameter(int index){
		mDS_ParameterList.remove(index);
	}

	public void clearDS_Parameter(){
		mDS_ParameterList.clear();
	}

	public DS_Parameter getDS_Parameter(int index){
		return mDS_ParameterList.get(index);
	}

	public void setValueForEdge(){
		for (int i = 0; i < mDS_ParameterList.size(); i++) {
			mDS_ParameterList.get(i).setValuesForEdge();
		}
	}

	/**
	 * 別のインスタンスから値をすべて受け取り、自分自身を置き換える
	 * @param src
	 */
	public void resetDS_ScrFanoutParams( DS_ScrFanoutParams src ){
		// Assigns references instead of copying, so afterwards this instance and src share the
		// same model objects and parameter list, and an edit through either shows in both.
		this.mDS_FileInfo 			= src.getDS_FileInfo();
		this.mDS_Offset				= src.getDS_Offset();
		this.mDS_AdjustmentStyle	= src.getDS_AdjustmentStyle();
		this.mDS_SettingOption		= src.getDS_SettingOption();
		this.mDS_ParameterList		= src.getDS_ParameterList();
	}

}

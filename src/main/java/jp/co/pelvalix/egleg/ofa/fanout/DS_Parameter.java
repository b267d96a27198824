/*
 * Holds one side's parameters: a side string and the plates for it. setValuesForEdge forwards to
 * every plate in list order, and clone fills a new list with each plate's own clone, so the copy
 * can be edited apart from this one.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

import java.util.ArrayList;

/**
 * Parameterのデータ保持用クラス<br>
 * このParameter内にそれぞれのPlateを保持する配列あり
 *
 */
public class DS_Parameter {

	/**
	 * 表面を表すか裏面を表すかの記載方法
	 */
	private String mSide;
	/**
	 * plateのリスト
	 */
	private ArrayList<DS_Plate> mDS_PlateList = new ArrayList<DS_Plate>();

	/**
	 * コンストラクタ
	 */
	public DS_Parameter() {
		// Side defaults to an empty string, not null, for a default-built instance.
		mSide = "";
		mDS_PlateList = new ArrayList<DS_Plate>();
	}

	/**
	 * コンストラクタ
	 * @param side
	 */
	public DS_Parameter(String side){
		mSide = side;
		mDS_PlateList = new ArrayList<DS_Plate>();
	}

	public String getSide() {
		return mSide;
	}

	public void setSide(String side) {
		mSide = side;
	}

	public ArrayList<DS_Plate> getDS_PlateList() {
		return mDS_PlateList;
	}

	public void setDS_PlateList(ArrayList<DS_Plate> dsPlateList) {
		mDS_PlateList = dsPlateList;
	}

	/**
	 * 保持している各PlateでEdgeのデータ列のコピーを行う
	 */
	public void setValuesForEdge(){
		for ( int i = 0; i < mDS_PlateList.size() ; i++ ){
			mDS_PlateList.get(i).setValuesForEdge();
		}
	}

	@Override
	public DS_Parameter clone(){
		DS_Parameter dsParameter = new DS_Parameter(this.mSide);

		for (DS_Plate dsPlate : this.getDS_PlateList()){
			dsParameter.getDS_PlateList().add(dsPlate.clone());
		}

		return dsParameter;
	}
}

/*
 * Represents one plate: name, color value, memo, serial number and a list of DS_Edge objects.
 * addDefaultListEdge fills the list with four new edges in the order Top, Bottom, Left, Right, and
 * setValuesForEdge relies on that order by index. clone copies the scalar fields and clones each
 * edge in turn.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

import java.util.ArrayList;

import jp.co.pelvalix.egleg.ofa.fanout.DSFanoutEnum.enumPosition;

/**
 * Plateのデータ保持用クラス
 *
 */
public class DS_Plate {

	/**
	 * プレート名
	 */
	private String mPlateName = null;
	private String mColorValue = null;
	/**
	 * メモ
	 */
	private String mMemo;
	/**
	 * 通し番号
	 */
	private int mNumber;
	/**
	 * このプレートに関連した線の情報のリスト
	 */
	private ArrayList<DS_Edge> mDS_EdgeList = new ArrayList<DS_Edge>();

	/**
	 * コンストラクタ
	 */
	public DS_Plate() {
		mMemo = "";
	}

	public String getMemo() {
		return mMemo;
	}

	public void setMemo(String memo) {
		mMemo = memo;
	}

	public String getPlateName() {
		return mPlateName;
	}

	public void setPlateName(String plateName) {
		mPlateName = plateName;
	}

	public String getColorValue() {
		return mColorValue;
	}
	public void setColorValue(String colorValue) {
		mColorValue = colorValue;
	}

	public int getNumber() {
		return mNumber;
	}

	public void setNumber(int number) {
		mNumber = number;
	}

	public ArrayList<DS_Edge> getDS_EdgeList() {
		return mDS_EdgeList;
	}

	public void setDS_EdgeList(ArrayList<DS_Edge> dsEdgeList) {
		mDS_EdgeList = dsEdgeList;
	}

	/**
	 * Edgeリストの3番目のデータ列を4番目のEdgeへコピーする
	 */
	public void setValuesForEdge(){
		// Copies the values at index 2 onto index 3, which under the default order means Left onto
		// Right; the list needs at least four edges or get throws.
		mDS_EdgeList.get(3).copyValues(mDS_EdgeList.get(2));
	}

	public void addDefaultListEdge(){
		// Clearing first means repeated calls leave exactly four edges instead of appending more.
		if ( mDS_EdgeList.size() > 0 ){
			mDS_EdgeList.clear();
		}

		mDS_EdgeList.add(new DS_Edge(enumPosition.TOP.getValue()));
		mDS_EdgeList.add(new DS_Edge(enumPosition.BOTTOM.getValue()));
		mDS_EdgeList.add(new DS_Edge(enumPosition.LEFT.getValue()));
		mDS_EdgeList.add(new DS_Edge(enumPosition.RIGHT.getValue()));
	}

	@Override
	public DS_Plate clone(){
		DS_Plate dsPlate = new DS_Plate();

		dsPlate.setPlateName(this.getPlateName());
		dsPlate.setColorValue(this.getColorValue());
		dsPlate.setMemo(this.getMemo());
		dsPlate.setNumber(this.getNumber());

		for (DS_Edge dsEdge : this.getDS_EdgeList()){
			dsPlate.getDS_EdgeList().add(dsEdge.clone());
		}

		return dsPlate;

	}

}

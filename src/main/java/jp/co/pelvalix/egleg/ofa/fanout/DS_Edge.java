/*
 * Models one edge of a plate as a position string, an adjustment-point count and an array of
 * nullable Double values. A new edge gets five slots, 0 at both ends and null between; copyValues
 * and clone give the copy its own array.
 */
package jp.co.pelvalix.egleg.ofa.fanout;

/**
 * XMLをOFA用にパースためのModel
 *
 */
public class DS_Edge {
	/**
	 * データ数
	 */
	private int mNumAdjustmentPoint;
	/**
	 * 位置
	 */
	private String mPosition;
	/**
	 * データ列
	 */
	private Double[] mValues = new Double[5];

	/**
	 * コンストラクタ
	 */
	public DS_Edge() {
		mNumAdjustmentPoint = 5;
		mValues = new Double[5];
		mValues[0] = new Double(0);
		mValues[1] = null;
		mValues[2] = null;
		mValues[3] = null;
		mValues[4] = new Double(0);
	}

	/**
	 * コンストラクタ
	 * @param position
	 */
	public DS_Edge(String position) {
		this();
		mPosition = position;
	}

	public int getNumAdjustmentPoint() {
		return mNumAdjustmentPoint;
	}
	public void setNumAdjustmentPoint(int numAdjustmentPoint) {
		mNumAdjustmentPoint = numAdjustmentPoint;
	}
	public String getPosition() {
		return mPosition;
	}
	public void setPosition(String position) {
		mPosition = position;
	}
	public Double[] getValues() {
		return mValues;
	}
	public void setValues(Double[] values) {
		mValues = values;
	}

	/**
	 * データ列のコピー
	 * @param edge mValues(データ列)
	 */
	public void copyValues(DS_Edge edge){
		// The source must hold at least five values or indexing throws; any values past index 4
		// are dropped.
		Double values[] = new Double[5];
		values[0] = edge.getValues()[0];
		values[1] = edge.getValues()[1];
		values[2] = edge.getValues()[2];
		values[3] = edge.getValues()[3];
		values[4] = edge.getValues()[4];

		this.setValues(values);		//データ列を置き換える
	}

	@Override
	public DS_Edge clone(){
			// Built through the no-argument constructor, so the copy's point count is the default
			// 5, not the source's.
			DS_Edge dsEdge = new DS_Edge();

			dsEdge.copyValues(this);		//データ列をコピー
			dsEdge.setPosition(this.getPosition());		//辺の位置情報をコピー

			return dsEdge;
	}

}

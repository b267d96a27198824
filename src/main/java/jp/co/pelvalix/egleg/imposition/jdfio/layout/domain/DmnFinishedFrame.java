package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : DmnFinishedFrame.java
///////////////////////////////////////////////////////

/**
 * 属性情報保持クラス
 * 
 *
 */
public class DmnFinishedFrame {
	
	/**
	 * コンストラクタ
	 * @param size マージン内側サイズ
	 * @param offset 内容物オフセット
	 * @param bleed 大きめサイズ[{@link DmnFinishedFrame#getBleed()}を参照]
	 */
	public DmnFinishedFrame(DoubleXyPair size, DoubleXyPair offset, double[] bleed){
		this.mSize = size;
		this.mOffset = offset;
		// The bleed array is cloned so that later changes to the caller's array do not reach this
		// object; a null bleed throws NullPointerException. Size and offset are kept by reference.
		this.mBleed = bleed.clone();
	}
	
	/**
	 * 大きめサイズの参照
	 * 
	 * @return 大きめサイズの複製
	 */
	public double[] getBleed(){
		// Returns a copy, so a caller that writes into the array does not change this frame.
		return this.mBleed.clone();
	}


	/**
	 * 内容物のオフセットを返す
	 * 
	 * @return 内容物オフセット
	 */
	 public DoubleXyPair getOffset(){
		 return this.mOffset;
	 }

	/**
	 * マージンを除いた内側領域のサイズを返す
	 * 
	 * @return 内側領域サイズ
	 */
	public DoubleXyPair getSize(){
		return this.mSize;
	}
	
	private DoubleXyPair mSize;
	private DoubleXyPair mOffset;
	private double[] mBleed;
}

/*
 * Paper description holding a size and a base point, with value equality on both pairs so
 * instances can serve as keys in hash-based collections.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : DmnPaper.java
///////////////////////////////////////////////////////


/**
 * 用紙プロパティ
 * 
 *
 */
public class DmnPaper {
	
	
	/**
	 * Seeds of the usual 17/37 hash combination used in hashCode.
	 */
	private static final int HASH_INIT = 17;
	private static final int HASH_MULTIPLIER = 37;

	/**
	 * コンストラクタ
	 * @param size 用紙サイズ
	 * @param basePoint 用紙基準点
	 */
	public DmnPaper(DoubleXyPair size, DoubleXyPair basePoint)
	{
		this.mSize = size;
		this.mBasePoint = basePoint;
	}
	
	/**
	 * 原点からの基準Offset
	 * @return 基準Offset
	 */
	public DoubleXyPair getBasePoint()
	{
		return this.mBasePoint;
	}
	
	/**
	 * 用紙サイズ
	 * @return サイズ
	 */
	public DoubleXyPair getSize()
	{
		return this.mSize;
	}
	
	public boolean equals(Object obj){

		if(obj == this)
			return true;
		if(!(obj instanceof DmnPaper))
			return false;
		
		DmnPaper right = (DmnPaper)obj;
		
		// Equal only when both pairs are equal by DoubleXyPair.equals; a null field here throws
		// NullPointerException.
		return mSize.equals(right.mSize) &&
			   mBasePoint.equals(right.mBasePoint); 
	}
	
	public int hashCode(){
		int result = HASH_INIT;
		// Combines as 37 * (37 * 17 + size hash) + base point hash, i.e. 23273 + 37 * size hash +
		// base point hash.
		result = HASH_MULTIPLIER * result +  mSize.hashCode(); 
		result = HASH_MULTIPLIER * result + mBasePoint.hashCode();
		return result;
	}
	
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("DmnPaper(").append("\n");
		buff.append("Size:").append(this.mSize.toString()).append("\n");
		buff.append("BasePoint:").append(this.mBasePoint.toString()).append("\n");
		buff.append(")\n");
		return buff.toString();
	}

	
	/**
	 * Package-private, so other classes in this package can read and reassign these fields
	 * directly, and reassigning them changes equals and hashCode.
	 */
	DoubleXyPair mSize;
	DoubleXyPair mBasePoint;

}

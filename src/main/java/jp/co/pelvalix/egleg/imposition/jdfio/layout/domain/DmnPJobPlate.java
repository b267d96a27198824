/*
 * Value pair of a plate size and its base-point offset, both taken at construction and read back
 * through getters.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.domain;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

///////////////////////////////////////////////////////
//	Project : jdfio
//	Source  : DmnPJobPlate.java
///////////////////////////////////////////////////////

/**
 * PJobPlateのDomainクラス
 * 
 *
 */
public class DmnPJobPlate {

	/**
	 * コンストラクタ
	 * 
	 * @param size サイズ
	 * @param basePoint 基準点offset
	 */
	public DmnPJobPlate(DoubleXyPair size, DoubleXyPair basePoint)
	{
		// Both pairs are stored by reference, and toString calls toString on them, so neither may
		// be null.
		this.mBasePoint = basePoint;
		this.mSize = size;
	}
	
	/**
	 * 基準点offset
	 * @return 基準点offset
	 */
	public DoubleXyPair getBasePoint()
	{
		return this.mBasePoint;
	}
	
	/**
	 * サイズ
	 * @return サイズ
	 */
	public DoubleXyPair getSize()
	{
		return this.mSize;
	}
	
	/**
	 * Prints the size and base point on one line separated by a tab, wrapped in "DmnPJobPlate("
	 * and ")".
	 */
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("DmnPJobPlate(").append("\n");
		buff.append("Size:").append(this.mSize.toString()).append("\t");
		buff.append("BasePoint:").append(this.mBasePoint.toString()).append("\n");
		buff.append(")\n");
		return buff.toString();
	}
	
	private DoubleXyPair mBasePoint;
	private DoubleXyPair mSize;
}

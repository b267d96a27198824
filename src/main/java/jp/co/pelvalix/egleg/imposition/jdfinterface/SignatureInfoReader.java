/*
 * Describes one signature as a grid of pages. Signature-wide values such as name, pattern and page
 * counts take no arguments, while page, plate, paper and finished values are looked up per cell by
 * surface flag, column and row. Marks come back as raw Iterators, either for a whole surface or
 * for one cell.
 */
package jp.co.pelvalix.egleg.imposition.jdfinterface;

import java.util.HashMap;
import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

public interface SignatureInfoReader {

	
	public String getName();

	public boolean hasBackSurface();
	
	public int getPattern();

	public int getPageCountX();

	public int getPageCountY();
	
	public double[] getMarginSize();
	
	public double[] getBleedSize();
	
	public int getMaxPageNo();
	
	/**
	 * Every cell lookup takes the surface flag first, then column, then row.
	 */
	public int getPageNo(boolean isFront, int column, int row);

	public DoubleXyPair getPageSize(boolean isFront, int column, int row);

	
	/**
	 * Gives the page rotation for the cell; getFinishedDegree gives a separate per-cell angle.
	 */
	public double getPageDegree(boolean isFront, int column, int row);
	
	
	// 余白
	public double getWhiteMargin(boolean isfront, boolean isHorizontal, int pos);
	
	// 裁ち落とし
	public double getSpreadMargin(boolean isfront, boolean isHorizontal, int pos);

	// bindingStyle
	public int getBindingDirection();

	/**
	 * Sheet-wide flag, with no surface argument.
	 */
	public boolean isSidedFlipX();

	// 分版
	public IntXyPair getSeparationLine();
	
	/**
	 * Per-cell counterpart of LayoutReader.isUseDotGain, which is keyed only by surface.
	 */
	public boolean isUseDotGain(boolean isFront, int column, int row);
	
	public DoubleXyPair getPlateSize(boolean isFront, int column, int row);
	
	public int getPlateGripperDirection(boolean isFront, int column, int row);
	
	public double getPlateGripperWidth(boolean isFront, int column, int row);

	/**
	 * Original-plate gripper values stay apart from the plate gripper getters above, as they do in
	 * LayoutWriter.
	 */
	public int getPlateOriginalGripperDirection(boolean isFront, int column, int row);
	
	public double getPlateOriginalGripperWidth(boolean isFront, int column, int row);

	// プレートオフセット
	public DoubleXyPair getPlateBaseOffset(boolean isFront, int column, int row);
	
	
	// 紙サイズ
	public DoubleXyPair getPaperSize(boolean isFront, int column, int row);
	
	public int getPaperGripperDirection(boolean isFront, int column, int row);
	
	public double getPaperGripperWidth(boolean isFront, int column, int row);
	
	// 仕上がり
	public int getFinishedObjectPoint(boolean isFront, int column, int row);
	
	public int getFinishedObjectBaseType(boolean isFront, int column, int row);
	
	public DoubleXyPair getFinishedOffset(boolean isFront, int column, int row);
	
	public int getPlatePaperObjectPoint(boolean isFront, int column, int row);
	
	public DoubleXyPair getPlatePaperOffset(boolean isFront, int column, int row);
	
	/**
	 * Iterates over the marks on one surface. The isMatch flag is passed through unchanged.
	 */
	public Iterator getMarkIterator(boolean isFront, boolean isMatch);
	
	// 画質オフセット指定
	public HashMap getOffsetControl(boolean isFront, int column, int row, int locX, int locY);
	
	// 角度
	public double getFinishedDegree(boolean isFront, int column, int row);
	
	
	/**
	 * Narrows marks to one cell, unlike getMarkIterator, and also takes an isMatch flag.
	 */
	public Iterator getPlateMarkIterator(boolean isfront, int column, int row, boolean isMatch);
	
	public int getWorkStyle();
	
	public DoubleXyPair getShiftBack();
	
	/**
	 * Plate-side variant of getSeparationLine.
	 */
	public IntXyPair getSeparationLineForPlate();
	
}

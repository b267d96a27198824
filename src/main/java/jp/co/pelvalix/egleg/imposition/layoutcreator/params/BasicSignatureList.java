/*
 * Signature list for the basic work style. It reports work style 0, separation (0, 0) and output
 * type 3, and passes film size, film base point and margin queries to the currently accessed
 * signature kept by SignatureList. Frame, offset-control, bottling, paper and gripper queries get
 * null, 0.0 or -1 as "not set".
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

public class BasicSignatureList extends SignatureList {

    /**
     * 一袋構成群を生成.
     */
    public BasicSignatureList(String pSpreadInfoID, int pXIndex, int pYIndex, int pWorkStyle, DoubleXyPair pParentSize, List pSignaturePartsList) {
    	// Both constructors only forward their arguments to SignatureList.
    	super(pSpreadInfoID, pXIndex, pYIndex, pWorkStyle, pParentSize, pSignaturePartsList);
    }

    public BasicSignatureList(List pSignaturePartsList) {
    	super(pSignaturePartsList);
    }

	public int getWorkStyle() {
		return 0;
	}

	public IntXyPair getSeparationID() {
		return new IntXyPair(0, 0);
	}

	public DoubleXyPair getOutputSize(boolean pChangePage) {
		// Size and base point come from the film of the current signature, with pChangePage passed
		// through.
		return getCurAccessSignature().getFilmSize(pChangePage);
	}

	public DoubleXyPair getOutputBasePoint(boolean pChangePage) {
		return getCurAccessSignature().getFilmBasePoint(pChangePage);
	}

	public int getOutputType(boolean pChangePage) {
		return 3;
	}

	public double[] getFinishedFrameBleedSize(boolean pChangePage, int pIndex) {
		// All three finished-frame queries return null for any page flag and index.
		return null;
	}

	public DoubleXyPair getFinishedFrameOffset(boolean pChangePage, int pIndex) {
		return null;
	}

	public DoubleXyPair getFinishedFrameSize(boolean pChangePage, int pIndex) {
		return null;
	}

	public double getWhiteMargin(boolean pChangePage, boolean pHorizontal, int pIndex) {
		// Margin queries go to the current signature with unchanged arguments.
		return getCurAccessSignature().getWhiteMargin(pChangePage, pHorizontal, pIndex);
	}

	public double getSpreadMargin(boolean pChangePage, boolean pHorizontal, int pIndex) {
		return getCurAccessSignature().getSpreadMargin(pChangePage, pHorizontal, pIndex);
	}

	public int getSpreadMarginNum(boolean pChangePage, boolean pHorizontal) {
		return getCurAccessSignature().getSpreadMarginNum(pChangePage, pHorizontal);
	}
	
	public HashMap getOffsetControl(boolean pChangePage) {
		return null;
	}

	public HashMap getBottlingInfo(boolean pChangePage) {
		return null;
	}

	// INVALID
	public DoubleXyPair getPaperBasePoint(boolean isFrontPage) {
		return null;
	}
	
	// INVALID
	public DoubleXyPair getPaperSize(boolean isFront) {
		return null;
	}

	// INVALID
	public double getPlateGripperWidth(boolean pChangePage) {
		// Gripper queries report width 0.0 and direction -1, which AreaInfo's gripper switches
		// treat as no gripper.
		return 0.0;
	}
	
	// INVALID
	public int getPlateGripperDirection(boolean pChangePage) {
		return -1;
	}

	public double getPaperGripperWidth(boolean pChangePage) {
		return 0.0;
	}
	
	public int getPaperGripperDirection(boolean pChangePage) {
		return -1;
	}
	
	// INVALID
	public double getOriginalPlateGripperWidth(boolean pChangePage) {
		return 0.0;
	}
	
	// INVALID
	public int getOriginalPlateGripperDirection(boolean pChangePage) {
		return -1;
	}
}

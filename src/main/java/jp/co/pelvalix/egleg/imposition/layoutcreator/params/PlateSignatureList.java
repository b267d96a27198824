/*
 * Exposes the plate output settings of whichever signature the inherited list currently points at,
 * by forwarding each query to getCurAccessSignature. The output size and base point prefer plate
 * values and fall back to film values, and the output type reports whether a plate size exists.
 * The white and spread margin queries do not consult the signature and return fixed -1 results.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

public class PlateSignatureList extends SignatureList {

	public PlateSignatureList(String name, int numX, int numY, int fileCount, DoubleXyPair pageNumber, List signatureList) {
		super(name, numX, numY, fileCount, pageNumber, signatureList);
	}

	public PlateSignatureList(List signatureList) {
		super(signatureList);
	}

	public int getWorkStyle() {
		return getCurAccessSignature().getWorkStyle();
	}

	public IntXyPair getSeparationID() {
		return getCurAccessSignature().getSeparationID();
	}

	/**
	 * Returns the plate size for the side, or the film size when the signature has none; the
	 * result is null only when both are absent.
	 */
	public DoubleXyPair getOutputSize(boolean isFront) {
		DoubleXyPair ret = null;
		ret = getCurAccessSignature().getPlateSize(isFront);
		if (ret == null) {
			ret = getCurAccessSignature().getFilmSize(isFront);
		}
		return ret;
	}

	/**
	 * Uses the same fallback as getOutputSize but checks base points separately. If a plate size
	 * exists but no plate base point does, the size comes from the plate and the base point from
	 * the film.
	 */
	public DoubleXyPair getOutputBasePoint(boolean isFront) {
		DoubleXyPair ret = null;
		ret = getCurAccessSignature().getPlateBasePoint(isFront);
		if (ret == null) {
			ret = getCurAccessSignature().getFilmBasePoint(isFront);
		}
		return ret;
	}

	/**
	 * Returns 0 when a plate size exists for the side, otherwise 3; the film size is not checked,
	 * so 3 is also returned when neither size exists.
	 */
	public int getOutputType(boolean isFront) {
		int ret = 3;
		DoubleXyPair plateSize = null;
		plateSize = getCurAccessSignature().getPlateSize(isFront);
		if (plateSize != null) {
			ret = 0;
		}
		return ret;
	}

	public HashMap getOffsetControl(boolean isFront) {
		return getCurAccessSignature().getOffsetControl(isFront);
	}

	public HashMap getBottlingInfo(boolean isFront) {
		return getCurAccessSignature().getBottlingInfo(isFront);
	}

	public DoubleXyPair getPaperSize(boolean isFront) {
		return getCurAccessSignature().getPaperSize(isFront);
	}

	public DoubleXyPair getPaperBasePoint(boolean isFront) {
		return getCurAccessSignature().getPaperBasePoint(isFront);
	}

	public DoubleXyPair getFinishedFrameSize(boolean isFront, int positionNo) {
		return getCurAccessSignature().getFinishedFrameSize(isFront, positionNo);
	}

	public DoubleXyPair getFinishedFrameOffset(boolean isFront, int positionNo) {
		return getCurAccessSignature().getFinishedFrameOffset(isFront, positionNo);
	}

	public double[] getFinishedFrameBleedSize(boolean isFront, int positionNo) {
		return getCurAccessSignature().getFinishedFrameBleedSize(isFront, positionNo);
	}

	public double getPlateGripperWidth(boolean isFront) {
		return getCurAccessSignature().getPlateGripperWidth(isFront);
	}

	public int getPlateGripperDirection(boolean isFront) {
		return getCurAccessSignature().getPlateGripperDirection(isFront);
	}

	public double getPaperGripperWidth(boolean isFront) {
		return getCurAccessSignature().getPaperGripperWidth(isFront);
	}

	public int getPaperGripperDirection(boolean isFront) {
		return getCurAccessSignature().getPaperGripperDirection(isFront);
	}

	public double getOriginalPlateGripperWidth(boolean isFront) {
		return getCurAccessSignature().getOriginalPlateGripperWidth(isFront);
	}

	public int getOriginalPlateGripperDirection(boolean isFront) {
		return getCurAccessSignature().getOriginalPlateGripperDirection(isFront);
	}

	/**
	 * Returns -1.0 for any side, direction and index.
	 */
	public double getWhiteMargin(boolean isFront, boolean isHorizontal, int index) {
		return -1.0;
	}

	/**
	 * Returns -1.0 for any side, direction and index.
	 */
	public double getSpreadMargin(boolean isFront, boolean isHorizontal, int index) {
		return -1.0;
	}

	/**
	 * Returns -1 for any side and direction.
	 */
	public int getSpreadMarginNum(boolean isFront, boolean isHorizontal) {
		return -1;
	}

	public double[] getFinishedFrameMarginSize(boolean isFront, int frameNo) {
		return getCurAccessSignature().getFinishedFrameMarginSize(isFront, frameNo);
	}
}

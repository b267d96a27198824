/*
 * Builds the PJOB plate domain object from a PlateFrame. The plate box is converted from points to
 * millimetres, and the object keeps the box size plus an offset that brings the box's minimum
 * corner to the origin.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPJobPlate;
import jp.co.pelvalix.egleg.ticket.impif.PlateFrame;

/** JobLayout用 プレートフレーム インポータ */
public class DmnPJobPlateImporter {

	/**
	 * inPlateFrame からDmnPJobPlate を生成する。ptからmmに変換する。
	 *
	 * @param inPlateFrame プレートフレーム
	 *
	 * @return プレートフレーム
	 */
	public static DmnPJobPlate importFrom(PlateFrame inPlateFrame) {
		if (inPlateFrame == null) {
			return null;
		}

		//asign
		DoubleRect size = UnitChangeUtil.ptToMm(DoubleRect.valueOf(inPlateFrame.getPlateBox()));

		// The offset is ZERO minus the minimum corner, so a minimum corner at (10, 5) mm gives an
		// offset of (-10, -5).
		return new DmnPJobPlate(size.size(), DoubleXyPair.ZERO.minus(size.getMin()));
	}
}

/*
 * Builds the paper domain object from a PaperFrame in the same way as the plate importer. The
 * paper box is converted to millimetres, its size is kept, and its minimum corner is negated to
 * give the offset.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPaper;
import jp.co.pelvalix.egleg.ticket.impif.PaperFrame;

/** JobLayout用 用紙インポータ */
public class DmnPaperImporter {

	/**
	 * PaperFrameから ドメインオブジェクトを生成する。
	 *
	 * @param inPaper 用紙フレーム
	 *
	 * @return 用紙
	 */
	public static DmnPaper importFrom(PaperFrame inPaper) {
		if (inPaper == null) {
			return null;
		}

		DoubleRect size = UnitChangeUtil.ptToMm(DoubleRect.valueOf(inPaper.getPaperBox()));

		// A paper box whose minimum corner is already at the origin gives an offset of (0, 0).
		return new DmnPaper(size.size(), DoubleXyPair.ZERO.minus(size.getMin()));
	}
}

/*
 * Converts a FinishedFrame given in points into a DmnFinishedFrame in millimetres, holding the
 * finished box's size and lower-left corner plus four bleed widths.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnFinishedFrame;
import jp.co.pelvalix.egleg.ticket.impif.FinishedFrame;

/**
 * 
 * <p>FinishedFrame データインスタンス用インポータ
 */
public class DmnFinishedFrameImporter {

    private DmnFinishedFrameImporter() {
    }

    public static DmnFinishedFrame importFrom(final FinishedFrame inFF) {
        DoubleRect ptFinished = DoubleRect.valueOf(inFF.getFinishedBox());
        DoubleRect ptBleed = DoubleRect.valueOf(inFF.getBleedBox());
        DoubleRect mmFinished = UnitChangeUtil.ptToMm(ptFinished);
        return new DmnFinishedFrame(
                mmFinished.size(),
                mmFinished.getMin(),
                bleedWidth(ptBleed, ptFinished));
    }

    static double[] bleedWidth(final DoubleRect inBleed, final DoubleRect inFinished) {
        DoubleRect ptBleed = inBleed;
        DoubleRect ptFinished = inFinished;
        // Widths are box differences, converted afterwards. Example in points: finished 0,0 to
        // 100,200 and bleed -9,-9 to 109,209 give 9 on every side before conversion. The array
        // order is top, bottom, left, right.
        DoubleXyPair mmTop = UnitChangeUtil.ptToMm(ptBleed.getMax().minus(ptFinished.getMax()));
        DoubleXyPair mmBottom = UnitChangeUtil.ptToMm(ptFinished.getMin().minus(ptBleed.getMin()));
        return new double[] {
            mmTop.getY(), // top
            mmBottom.getY(), // bottom
            mmBottom.getX(), // left
            mmTop.getX(), // right
        };
    }
}

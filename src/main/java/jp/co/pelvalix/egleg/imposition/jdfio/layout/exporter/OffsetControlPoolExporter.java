/*
 * Converts a map from separation name to mm offset into an offset control pool with one control
 * per entry, each offset converted to pt. An empty map gives null.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControlPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfOffsetControl;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfOffsetControlPool;

/**
 * Layout に含まれる {@link OffsetControlPool} を生成するクラスです。
 */
public class OffsetControlPoolExporter {

    /**
     * JDF の {@link jp.co.pelvalix.egleg.ticket.impif.OffsetControlPool} と等価なオブジェクトを生成します。
     *
     * @param offsetMap Key: SeparationName, Value: Offset DoubleXyPair(mm)
     * @return OffsetControlPool（コレクションが空なら null）
     */
    public static OffsetControlPool convertToJDF(final Map offsetMap) {

        /* OffsetControlPool */
        OffsetControlPool offsetControlPool = JdfOffsetControlPool.create();

        Set keys = offsetMap.keySet();

        if (keys.isEmpty()) {
            return null;
        }

        // Controls are added in the map's key iteration order. Unlike the exposure exporter, an
        // empty separation name is passed through unchanged and may sit beside other keys.
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {

            String separationName = (String) iterator.next();

            /* OffsetControl */
            OffsetControl offsetControl = JdfOffsetControl.create();

            // Each value must be a DoubleXyPair. Its converted pt value is stored through toArray
            // as an x/y array.
            DoubleXyPair offset =
                    UnitChangeUtil.mmToPt(
                            (DoubleXyPair) offsetMap.get(separationName));
            offsetControl.setSeparationName(separationName);
            offsetControl.setOffset(offset.toArray());
            offsetControlPool.addOffsetControl(offsetControl);
        }

        return offsetControlPool;
    }
}

/*
 * Builds a bottling info from a map that can hold an "Offset" key and a "Rotate" key, and ignores
 * any other key. An empty map gives null, while a map with only other keys gives a bottling info
 * with nothing set.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.ticket.impif.BottlingInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfBottlingInfo;

/**
 * Layout に含まれる {@link BottlingInfo} を生成するクラスです。
 */
public class BottlingInfoExporter {

    public static BottlingInfo convertToJDF(Map infoMap) {

        BottlingInfo bottlingInfo = JdfBottlingInfo.create();

        Set keys = infoMap.keySet();

        if (keys.isEmpty()) {
            return null;
        }

        /**
         * add attribute to bottlingInfo
         * several attributes are put into a same bottlingInfo.
         */
        for (Object keyString : keys) {

            String key = (String) keyString;

            if (key.equals("Offset"))  {
                // The Offset value must be a DoubleXyPair in mm. It is converted to pt and stored
                // as a two-element center. The Rotate value must be a Double, or the cast throws
                // ClassCastException.
                DoubleXyPair offset = UnitChangeUtil.mmToPt((DoubleXyPair)infoMap.get("Offset"));
                double[] center = new double[]{ offset.getX(), offset.getY() };
                bottlingInfo.setCenter(center);
            } else if (key.equals("Rotate")) {
                bottlingInfo.setRotateDeg((Double)infoMap.get("Rotate"));
            }
        }
        return bottlingInfo;
    }
}

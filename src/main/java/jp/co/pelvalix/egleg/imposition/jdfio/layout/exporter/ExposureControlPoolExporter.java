/*
 * Turns a map from separation name to string into an exposure control pool with one control per
 * key. JdfStringUtil classifies each value: an integer string becomes the exposure order, and
 * anything else becomes the dot gain URL. The empty name stands for all separations, is written as
 * a null separation name, and must be the only key.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.pelvalix.egleg.ticket.impif.ExposureControl;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControlPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfExposureControl;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfExposureControlPool;

/**
 * Layout に含まれる {@link ExposureControlPool} を生成するクラスです。
 */
public class ExposureControlPoolExporter {

    /** セパレーション名（空） */
    public static final String SEPARATION_NAME_ALL = "";

    /**
     * <p>ドメインオブジェクトの値をもとにIF層のオブジェクトを生成します。</p>
     * <pre>
     *   Key: SeparationName
     *   Value: DotGainURL or ExposureOrd
     * </pre>
     * @param map 露光コントロール情報
     * @return 露光コントロールプール
     */
    public static ExposureControlPool create(final Map map) {

        /* ExposureControlPool */
        ExposureControlPool exposureCtrlPool = JdfExposureControlPool.create();

        Set pairs = map.keySet();

        // An empty map gives null, and the pool created above is dropped.
        if (pairs.isEmpty()) {
            return null;
        }

        /*
         * ExposureControlをExposureControlPoolに登録
         */
        for (Iterator keys = pairs.iterator(); keys.hasNext();) {

            String key = (String) keys.next();

            // For example, keys {"", "Cyan"} throw when "" is reached, while {""} alone gives one
            // control with a null separation name.
            if (key.equals(SEPARATION_NAME_ALL) && pairs.size() > 1) {
                throw new IllegalArgumentException("Cardinality Error at: SeparationName =\"\"");
            }

            ExposureControl control = JdfExposureControl.create();
            String value = (String) map.get(key);

            control.setSeparationName(separationName(key));
            // The two tests are exact opposites, so each control gets exactly one of the two
            // values: "7" sets order 7, and any non-integer string, null included, is set as the
            // URL.
            if (JdfStringUtil.isValidURL(value)) {
                control.setDotGainURL(value);
            }
            if (JdfStringUtil.isValidOrd(value)) {
                control.setExposureOrd(Integer.valueOf(value));
            }

            exposureCtrlPool.addExposureControl(control);
        }

        return exposureCtrlPool;
    }

    /**
     * 必要な場合は、セパレーション名をNULLに変換した文字列を返します。
     */
    private static String separationName(final String key) {
        if (key.equals(SEPARATION_NAME_ALL)) {
            return null;
        } else {
            return key;
        }
    }
}

/*
 * Converts one GutterInformation entry into a DmnSpreadMargin. The gutter type must be Horizontal
 * or Vertical, in any letter case. Width and white margin are converted from points to
 * millimetres, and the location integer is passed through as is.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSpreadMargin;
import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;
import jp.co.pelvalix.swc.util.UnitConverter;

/** 見開きマージン インポータ */
public class DmnSpreadMarginImporter {

    /**
     * 見開きマージンのドメインオブジェクトを生成する。単位mmに変換。
     *
     * @param gutterInfo GutterInformation オブジェクト
     * @return 見開きマージンのドメインオブジェクト
     * @throws LayoutParseException GutterTypeが不正
     */
    public static DmnSpreadMargin importFrom(GutterInformation gutterInfo)
            throws LayoutParseException {
        // valueCheck
        if (!(gutterInfo.getGutterType().equalsIgnoreCase("Horizontal") || gutterInfo
                .getGutterType().equalsIgnoreCase("Vertical"))) {
            // Any other type, such as "Diagonal", ends the import of the whole surface, because
            // the surface importer lets this exception propagate.
            throw new LayoutParseException("illegal attribute value: GutterType ="
                    + gutterInfo.getGutterType());
        }
        // assign
        double width = UnitConverter.ptToMm(gutterInfo.getWidth());
        double whiteMagine = UnitConverter.ptToMm(gutterInfo.getWhiteMargin());
        // This comparison ignores case, matching the check above.
        boolean isHolisontal = gutterInfo.getGutterType().equalsIgnoreCase("Horizontal") ? true : false;
        // The type was validated above, so a false horizontal flag can only mean Vertical.
        int location = gutterInfo.getLocation();
        return new DmnSpreadMargin(width, whiteMagine, isHolisontal, location);
    }

}

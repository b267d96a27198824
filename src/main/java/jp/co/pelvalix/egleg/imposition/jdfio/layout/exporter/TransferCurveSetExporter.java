/*
 * Produces the Film and Plate TransferCurveSets for one surface, each carrying a six-element CTM.
 * The output base point, an offset in millimetres, is converted to points and placed as the
 * translation of an otherwise unit matrix. Conversion type 1 together with output type 0 puts that
 * offset on Plate and the unit matrix on Film; every other combination does the reverse, so
 * exactly one of the pair carries the offset. Both sets are omitted when the base point is null.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.ImpAffineTransform;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSurfaceLayout;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTransferCurveSet;

/**
 * <p>TransferCurveSetインタフェースへの変換クラス
 */
public class TransferCurveSetExporter {
    /** Film属性値 */
    private static final String NAME_FILM = "Film";
    /** Plate属性値 */
    private static final String NAME_PLATE = "Plate";
    /** Paper属性値 */
    private static final String NAME_PAPER = "Paper";

    private TransferCurveSetExporter() {}

    /**
     * offset値(mm)を{@code matrix([6])}に変換します。
     * @param	inPoint	offset値
     * @return	matrix([6])
     */
    private static double[] offsetToCtmArray(DoubleXyPair inPoint) {

        // Indices 4 and 5 are the translation terms of the a b c d e f affine array. Only these
        // are replaced, so the scale and shear entries stay as the unit matrix's toArray returned
        // them.
        DoubleXyPair ptPoint = UnitChangeUtil.mmToPt(inPoint);
        double[] tfAffineArray = ImpAffineTransform.UNIT.toArray();
        tfAffineArray[4] = ptPoint.getX();
        tfAffineArray[5] = ptPoint.getY();

        return tfAffineArray;

    }
    /**
     * <p>{@code DmnSurfaceLayout}から{@code TransferCurveSet/@Name="Film"}の
     * 変換を行います。
     * 出力基準点が{@code null}の場合は{@code null}を返します。
     */
    public static TransferCurveSet convertToFilmCurveSet(
        DmnSurfaceLayout inSurfaceLayout,
        int inType) {
        // Returning null lets the caller skip the Film set. The Plate converter applies the same
        // test, so the two sets are both present or both absent.
        if ( inSurfaceLayout.getOutputBasePoint() == null ) return null;
        TransferCurveSet tcsFilm = JdfTransferCurveSet.create();
        tcsFilm.setName(NAME_FILM);
        tcsFilm.setCTM(filmCtm(inSurfaceLayout, inType));
        return tcsFilm;
    }
    /**
     * JDFTransferCurveSetに設定するFilmのCTMを取得します。
     * 変換タイプ1かつ出力タイプ0の場合は単位行列、それ以外は出力基準点のオフセットとなります。
     */
    private static double[] filmCtm(
        DmnSurfaceLayout inSurfaceLayout,
        int inType) {
        // Example: inType 1 with output type 0 gives Film the unit matrix, while inType 1 with
        // output type 1, or any other inType, gives Film the offset matrix.
        if (inType == 1
            && inSurfaceLayout.getOutputType() == 0) {
            return ImpAffineTransform.UNIT.toArray();
        } else {
            return offsetToCtmArray(inSurfaceLayout.getOutputBasePoint());
        }
    }
    /**
     * <p>JDFTransferCurveSetに設定するPlateのCTMを取得します。
     * 変換タイプ1かつ出力タイプ0の場合は出力基準点のオフセット、それ以外は単位行列となります。
     */
    private static double[] plateCtm(
        DmnSurfaceLayout inSurfaceLayout,
        int inType) {
        // Mirror of filmCtm: the same condition with the branches swapped.
        if (inType == 1
            && inSurfaceLayout.getOutputType() == 0) {
            return offsetToCtmArray(inSurfaceLayout.getOutputBasePoint());
        } else {
            return ImpAffineTransform.UNIT.toArray();
        }
    }
    /**
     * <p>{@code DmnSurfaceLayout}から{@code TransferCurveSet/@Name="Plate"}の
     * 変換を行います。
     * 以下の条件を満たす場合{@code null}を返します。
     * <ul>
     *   <li>{@code inSurfaceLayout}の出力基準点が{@code null}の場合</li>
     * </ul>
     * <table border="1" cellpadding="2">
     * <tr>
     *   <th>DmnSurfaceLayout</th>
     *   <th>TransferCurveSet/@Name="Plate"</th>
     * </tr>
     * <tr>
     *   <td>outputBasePoint</td>
     *   <td>{@code TransferCurveSet/CTM}</td>
     * </tr>
     * </table>
     * @param	inSurfaceLayout	{@code DmnSurfaceLayout}のインスタンス
     * @param	inType	変換タイプ
     * @return	変換したTransferCurveSetのインスタンス
     */
    public static TransferCurveSet convertToPlateCurveSet(
        DmnSurfaceLayout inSurfaceLayout,
        int inType) {
        if ( inSurfaceLayout.getOutputBasePoint() == null ) return null;
        TransferCurveSet tcsPlate = JdfTransferCurveSet.create();
        tcsPlate.setName(NAME_PLATE);
        tcsPlate.setCTM(plateCtm(inSurfaceLayout, inType));
        return tcsPlate;
    }
}

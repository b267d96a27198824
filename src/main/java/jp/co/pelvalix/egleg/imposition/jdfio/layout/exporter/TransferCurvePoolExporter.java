/*
 * Builds a nested TransferCurvePool tree from a DmnLayoutInfo, four levels deep: signature, then
 * sheet, then surface side, then a leaf holding the Film and Plate curve sets. convertToJDF groups
 * the signature layouts by signature set number and passes each group to createPartSignature. That
 * method adds one child per sheet name, each built by createPartSheet, which in turn adds one
 * child per surface keyed Front or Back and built by createPartSurface. The leaf content comes
 * from TransferCurveSetExporter, and the conversion type from the layout info is passed unchanged
 * down every level.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnLayoutInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSurfaceLayout;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurvePool;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTransferCurvePool;

/**
 * <p>TransferCurvePool変換クラスです。
 */
public class TransferCurvePoolExporter {
    /** Side属性キー */
    private static final String ID_KEY_SIDE = "Side";
    /** SheetName属性キー */
    private static final String ID_KEY_SHEETNNAME = "SheetName";
    /** SignatureIndex属性キー */
    private static final String ID_KEY_SIGNATURE_INDEX = "SignatureIndex";
    /** Front属性 */
    private static final String ATTRIBUTE_FRONT = "Front";
    /** Back属性 */
    private static final String ATTRIBUTE_BACK = "Back";

    /**
     * The constructor is private, so the class is reached only through its static methods.
     */
    private TransferCurvePoolExporter() {}
    /**
     * {@code DmnLayoutInfo}から{@code TransferCurvePool}の変換を行います。<br>
     * {@code DmnLayoutInfo}に存在する{@code DmnSigLayout}を変換します。
     * {@code DmnLayoutInfo}はsignatureNoが
     * 1からnまで連続していることを条件とするため、
     * その条件を満たす必要があります。<br>
     * <br>
     * {@code DmnSigLayout}と{@code TransferCurvePool}の対応は以下の通りです。
     * <table border="1" cellpadding="2">
     *   <tr>
     *     <th>DmnSigLayout</th>
     *     <th>TransferCurvePool</th>
     *   </tr>
     *   <tr>
     *     <td>{@code signatureNo}</td>
     *     <td>{@code scr:SignatureIndex/@ID}</td>
     *   </tr>
     *   <tr>
     *     <td>{@code name}</td>
     *     <td>{@code scr:ShetPart/@ID}</td>
     *   </tr>
     * </table>
     * @param	inLayoutInfo	{@code DmnLayoutInfo}のインスタンス
     * @return	変換した{@code TransferCurvePool}のインスタンス
     */
    public static TransferCurvePool convertToJDF(DmnLayoutInfo inLayoutInfo) {
        // TransferCurvePoolの生成
        TransferCurvePool rtf = JdfTransferCurvePool.create();

        // sig毎に分別する
        Map classifiedSigLayouts = new TreeMap();
        // Groups layouts in a TreeMap keyed by zero-based signature index, so the next loop visits
        // indices in ascending order whatever the iterator's order. Layouts with the same set
        // number share one list and keep their iteration order.
        for (Iterator itr = inLayoutInfo.getSigLayouts();itr.hasNext();) {
            DmnSigLayout sigLayout = (DmnSigLayout)itr.next();
            // Set number 1 becomes key 0, so a layout whose getSignatureSetNo() is 3 is written
            // under SignatureIndex "2".
            Integer signatureNo = new Integer(sigLayout.getSignatureSetNo() - 1);
            Collection sigLayouts = null;
            // The first layout of a set creates its list and later ones append to it. Example: set
            // numbers 2, 1, 2 in that order give {0: [second], 1: [first, third]}.
            if (!classifiedSigLayouts.containsKey(signatureNo)) {
                sigLayouts = new ArrayList();
                classifiedSigLayouts.put(signatureNo, sigLayouts);
            } else {
                sigLayouts = (Collection)classifiedSigLayouts.get(signatureNo);
            }
            sigLayouts.add(sigLayout);
        }

        // classifiedSigLayoutsを変換する
        for (Iterator itr = classifiedSigLayouts.keySet().iterator();itr.hasNext();) {
            // Each key produces exactly one SignatureIndex child, whose ID is the key as a decimal
            // string.
            Integer signatureNo = (Integer)itr.next();
            Collection sigLayouts
                = (Collection)classifiedSigLayouts.get(signatureNo);
            // The grouping above guarantees that every element shares one set number, so these
            // arrays always pass the consistency check in createPartSignature.
            DmnSigLayout[] dmnSigLayouts
                = (DmnSigLayout[])sigLayouts.toArray(new DmnSigLayout[0]);
            TransferCurvePool tcPart
                = createPartSignature(
                    dmnSigLayouts,
                    inLayoutInfo.getType());
            rtf.addChildPart(
                ID_KEY_SIGNATURE_INDEX,
                signatureNo.toString(),
                tcPart);
        }

        // 終了
        return rtf;
    }
    /**
     * {@code DmnSigLayout[]}から{@code TransferCurvePool}の変換を行います。<br>
     * {@code DmnSigLayout.getName()}が同一であることは条件とはしないので、
     * 上位の呼び出し元で呼び出し元のチェックを行います。
     * <table border="1" cellpadding="2">
     * <tr><th>DmnSigLayout</th><th>TransferCurvePool</th></tr>
     * <tr>
     *   <td>{@code name}</td>
     *   <td>{@code scr:ShetPart/@ID}</td>
     * </tr>
     * </table>
     * @param	inSigLayouts	{@code DmnSigLayout}の配列のインスタンス
     *    {@code DmnSigLayout[]}
     *   の配列で、signatureSetNoは共通とします。
     * @param	inType	変換タイプ
     * @return	変換した{@code TransferCurvePool}のインスタンス
     */
    public static TransferCurvePool createPartSignature(
        DmnSigLayout[] inSigLayouts,
        int inType) {

        // 整合性チェック
        for (int i = 1;i < inSigLayouts.length;i++) {
            // Each element is compared with its predecessor, so equality over the whole array
            // follows by chaining. Arrays of zero or one element skip the loop and are accepted. A
            // mismatch throws IllegalArgumentException before any pool is created.
            if (inSigLayouts[i].getSignatureSetNo()
                != inSigLayouts[i - 1].getSignatureSetNo()) {
                StringBuffer sb = new StringBuffer();
                sb.append("inSigLayouts has some elements that has different signatureNo.");
                sb.append("\ninSigLayouts[").append(i);
                sb.append("] =").append(inSigLayouts[i].getSignatureNo());
                sb.append("\ninSigLayouts[").append(i - 1);
                sb.append(inSigLayouts[i - 1].getSignatureNo());
                throw new IllegalArgumentException(sb.toString());
            }
        }

        // TransferCurvePoolの生成
        TransferCurvePool rtf = JdfTransferCurvePool.create();

        // 各SigLayoutを変換する
        for (int i = 0;i < inSigLayouts.length;i++) {
            // Each sheet layout becomes a SheetName child keyed by getName(), and children are
            // added in array order.
            TransferCurvePool tcPart = createPartSheet(
                inSigLayouts[i],
                inType);
            rtf.addChildPart(
                ID_KEY_SHEETNNAME,
                inSigLayouts[i].getName(),
                tcPart);
        }

        // 終了
        return rtf;
    }
    /**
     * 表裏属性を返します。
     */
    private static String sideAttribute(boolean inIsFront) {
        return inIsFront ? ATTRIBUTE_FRONT : ATTRIBUTE_BACK;
    }
    /**
     * {@code DmnSigLayout}から{@code TransferCurvePool}の変換を行います。<br>
     * <table border="1" cellpadding="2">
     *   <tr><th>DmnSurfaceLayout</th><th>TransferCurvePool</th></tr>
     *   <tr><td>isFront</td><td>{@code scr:SurfacePart/@ID}</td></tr>
     * </table>
     * @param	inSigLayout	{@code DmnSigLayout}のインスタンス
     * @param	inType	変換タイプ
     * @return	変換した{@code TransferCurvePool}のインスタンス
     */
    static TransferCurvePool createPartSheet(
        DmnSigLayout inSigLayout,
        int inType) {

        // TransferCurvePoolを生成する
        TransferCurvePool rtf = JdfTransferCurvePool.create();

        // TransferCurvePoolに各SurfaceLayoutの値を設定する
        for (Iterator itr = inSigLayout.getSurfaceLayouts();
            itr.hasNext();
            ) {
            // Each surface becomes a Side child: Front when isFront() is true, Back otherwise.
            DmnSurfaceLayout inSurfaceLayout =
                (DmnSurfaceLayout)itr.next();
            TransferCurvePool tcPart = createPartSurface(
                inSurfaceLayout,
                inType);
            rtf.addChildPart(
                ID_KEY_SIDE,
                sideAttribute(inSurfaceLayout.isFront()),
                tcPart);
        }

        // 終了
        return rtf;
    }

    /**
     * {@code DmnSurfaceLayout}から{@code TransferCurvePool/scr:SurfacePart}の変換を行います。
     * @param	inSurfaceLayout	{@code DmnSurfaceLayout}のインスタンス
     * @param	inType	変換タイプ
     * @return	変換した{@code TransferCurvePool}のインスタンス
     */
    static TransferCurvePool createPartSurface(
        DmnSurfaceLayout inSurfaceLayout,
        int inType) {

        // The leaf pool for one surface. Both exporter calls return null exactly when the surface
        // has no output base point, so the leaf then gets neither set.
        TransferCurvePool rtf = JdfTransferCurvePool.create();
        TransferCurveSet tcsFilm
            = TransferCurveSetExporter.convertToFilmCurveSet(
                inSurfaceLayout,
                inType);
        TransferCurveSet tcsPlate
            = TransferCurveSetExporter.convertToPlateCurveSet(
                inSurfaceLayout,
                inType);
        // A null set is left unassigned on the leaf rather than passed to the setter.
        if (tcsFilm != null) { 
            rtf.setFilmTransferCurveSet(tcsFilm);
        }
        if (tcsPlate != null) {
            rtf.setPlateTransferCurveSet(tcsPlate);
        }
        return rtf;
    }

}

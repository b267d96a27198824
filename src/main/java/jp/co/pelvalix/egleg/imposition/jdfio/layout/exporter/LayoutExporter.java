/*
 * Writes a DmnLayoutInfo into an existing Layout in a fixed order: transfer curves, max page
 * number, name, binding direction and status as strings, and the default page size in pt. It then
 * adds one signature per signature set number and finally calls renumberSurfaceID. Integer codes
 * outside the handled values throw IllegalArgumentException.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnLayoutInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

/**
 * ImpositionLayout を生成するためのクラスです。
 */
public class LayoutExporter {

    /** Unavailable ステータス */
    public static final String STATUS_UNAVAILABLE = "Unavailable";

    /** Draft ステータス */
    public static final String STATUS_DRAFT = "Draft";

    /** Available ステータス */
    public static final String STATUS_AVAILABLE = "Available";

    /** Bottom */
    public static final String BINDING_BOTTOM = "Bottom";

    /** Top */
    public static final String BINDING_TOP = "Top";

    /** Right */
    public static final String BINDING_RIGHT = "Right";

    /** Left */
    public static final String BINDING_LEFT = "Left";

    /**
     * コンストラクタです。
     */
    private LayoutExporter() {
    }

    /**
     * ImpositionLayoutタグの BindingDirection 属性値 を算出します。
     */
    private static String bindingDirection(final DmnLayoutInfo layoutInfo)
            throws IllegalArgumentException {
        // Codes 0 to 3 map to Left, Right, Top and Bottom; any other code throws.
        switch (layoutInfo.getBindingDirection()) {
        case 0:
            return BINDING_LEFT;
        case 1:
            return BINDING_RIGHT;
        case 2:
            return BINDING_TOP;
        case 3:
            return BINDING_BOTTOM;
        default:
            throw new IllegalArgumentException("invalid BindingDirection!");
        }
    }

    /**
     * ImpositionLayoutタグの Status 属性値 を算出します。
     */
    private static String status(final DmnLayoutInfo layoutInfo)
            throws IllegalArgumentException {
        // The mapping does not follow the order of the constants: 0 is Unavailable, 1 is Available
        // and 2 is Draft. Any other code throws.
        switch (layoutInfo.getStatus()) {
        case 0:
            return STATUS_UNAVAILABLE;
        case 1:
            return STATUS_AVAILABLE;
        case 2:
            return STATUS_DRAFT;
        default:
            throw new IllegalArgumentException("invalid BindingDirection!");
        }
    }

    /**
     * <p>ドメインオブジェクトの値をもとにして Layout を変更します。</p>
     * @param layout 変更するレイアウト
     * @param layoutInfo レイアウト情報
     * @throws IllegalArgumentException 不正なバインディング・ステータスデータを検出しました。
     * @return 新たな値が設定された Layout
     */
    public static Layout modifyEccLayout(final Layout layout,
                                         final DmnLayoutInfo layoutInfo)
            throws IllegalArgumentException {

        // The setters run in sequence, so if bindingDirection or status throws, the transfer curve
        // pool, page count and name have already been written to the layout.
        layout.setTransferCurvePool(
                TransferCurvePoolExporter.convertToJDF(layoutInfo));

        layout.setBookPageNum(new Integer(layoutInfo.getMaxPageNo()));
        layout.setName(layoutInfo.getImpositionName());

        layout.setScrBindingDirection(bindingDirection(layoutInfo));
        layout.setStatus(status(layoutInfo));

        layout.setDefaultPageSize(defaultPageSize(layoutInfo.getDefaultPageSize()));

        SortedMap signatures = signatureMap(layoutInfo);

        // TreeMap keys come out in ascending set number, so signatures are added in that order
        // whatever order the sig layouts arrived in.
        for (Iterator sigIds = signatures.keySet().iterator(); sigIds.hasNext();) {
            Integer sigID = (Integer) sigIds.next();
            layout.addSignature(SignatureExporter.convertToJDF((List) signatures.get(sigID), sigID));
        }

        // Runs only after every signature has been added.
        layout.renumberSurfaceID();

        return layout;
    }

    // mm 単位のサイズを pt 単位の配列に変換します
    private static double[] defaultPageSize(final DoubleXyPair defaultPageSize) {
        return UnitChangeUtil.mmToPt(
                defaultPageSize
                ).toArray();
    }

    /**
     * Signature Set Number を key に signature を value に持つ SortedMap を返します。
     */
    private static SortedMap signatureMap(final DmnLayoutInfo layoutInfo) {
        // Groups sig layouts by set number and keeps the source order within each group. For
        // example, set numbers 2, 1, 2 for a, b, c give {1:[b], 2:[a, c]}.
        Iterator sigLayouts = layoutInfo.getSigLayouts();
        SortedMap signatures = new TreeMap();

        while (sigLayouts.hasNext()) {
            DmnSigLayout sigLayout = (DmnSigLayout) sigLayouts.next();
            Integer setNo = new Integer(sigLayout.getSignatureSetNo());

            if (signatures.containsKey(setNo)) {
                ((List) signatures.get(setNo)).add(sigLayout);
            } else {
                List sigs = new ArrayList();
                sigs.add(sigLayout);
                signatures.put(setNo, sigs);
            }
        }

        return signatures;
    }
}

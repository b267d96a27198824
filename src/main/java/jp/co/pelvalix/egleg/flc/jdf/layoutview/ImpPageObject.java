/*
 * Represents one placed page of a layout view by wrapping an RlxPageObject, which stores each
 * value and renders the XML through makeTextDocument. The static valueOf factories derive the
 * order, box, rotation and offset from one of three sources: a content object's CTM and boxes, a
 * JDF layout element's source boxes, or a byte map's frame size. Each factory converts point
 * values to millimetres and passes them to the constructor, which writes them into the wrapper.
 * The getters read back through that same wrapper, parsing the box and offset text into arrays of
 * four and two numbers. A package-private accessor hands out the wrapped object itself.
 */
package jp.co.pelvalix.egleg.flc.jdf.layoutview;

import com.heidelberg.JDFLib.datatypes.JDFRectangle;
import com.heidelberg.JDFLib.datatypes.JDFXYPair;
import com.heidelberg.JDFLib.resource.process.JDFByteMap;
import com.heidelberg.JDFLib.resource.process.JDFLayoutElement;

import jp.co.pelvalix.egleg.cfw.chef.SummaryPageObject;
import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.ExportUtil;
import jp.co.pelvalix.egleg.imposition.common.ImpAffineTransform;
import jp.co.pelvalix.egleg.imposition.common.PlaneTrf;
import jp.co.pelvalix.egleg.imposition.common.TrfArithmeticException;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxPageObject;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfContentObject;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTransferCurveSet;

/**
 * レイアウトビューを構成するページオブジェクトです。
 * @see jp.co.pelvalix.egleg.flc.jdf.layoutview.ImpProcJobLayout ImpProcJobLayout
 */
public class ImpPageObject implements SummaryPageObject {
    /* ClipBoxとOffsetの要素数 */
    private static final int CLIP_BOX_LENGTH = 4;
    /**
     * Expected element counts when the stored clip box text (llx, lly, urx, ury) and offset text
     * (x, y) are parsed back into arrays.
     */
    private static final int OFFSET_LENGTH = 2;

    /**
     * 当クラスがラップするRlxPageObjectです。
     */
    private RlxPageObject mRlxPageObject = new RlxPageObject();
    /**
     * コンストラクタです。
     * @param ord このページオブジェクトの順番。
     * @param clipBox 面付け後のClipBox。
     * @param direction 矩形の向き。
     * @param offset 面付け後のClipBoxの左下座標。
     */
    public ImpPageObject(int ord, DoubleRect clipBox, double direction, DoubleXyPair offset) {
        // Leaves page order, spread index and assign status unset, because the full constructor
        // skips null arguments.
        this(ord, clipBox, direction, offset, null, null, null);
    }

    /**
     * ページオブジェクトの新しいインスタンスを初期化します。
     *
     * @param ord オーダー数。ただし、1始まりとは限らない。
     * @param clipBox SurfaceObject上でのページ領域。
     * @param direction 矩形の向き。
     * @param offset SurfaceObject上での原点からのオフセット量。
     * @param pageOrd ページ順。
     * @param spreadIndex 見開きを表すインデックス。
     * @param assignState 割付状態。
     */
    public ImpPageObject(int ord, 
                         DoubleRect clipBox, 
                         double direction,
                         DoubleXyPair offset, 
                         Integer pageOrd, 
                         Integer spreadIndex, 
                         String assignState) {
        mRlxPageObject.setOrd(ord);
        mRlxPageObject.setClipBox(clipBox.toNMTOKENS());
        // The cast truncates toward zero, so a rotation of 89.9 degrees is stored as 89 and -90.5
        // as -90.
        mRlxPageObject.setDirection((int)direction);
        mRlxPageObject.setOffset(offset.toNMTOKENS());
        
        // The three optional values are written only when supplied, so a null leaves the wrapper's
        // own default in place.
        if(pageOrd != null) {
            mRlxPageObject.setPageOrd(pageOrd);
        }
        if(spreadIndex != null) {
            mRlxPageObject.setSpreadIndex(spreadIndex);
        }
        if(assignState != null) {
            mRlxPageObject.setAssignStatus(assignState);
        }
    }
    
    /**
     * オーダー数を取得します。
     * @return オーダー数。
     */
    public int getOrd() {
        return mRlxPageObject.getOrd();
    }

    /**
     * 面付け後の矩形をmm単位で表すdouble配列データを返します。
     * @return 面付け後の矩形。
     * @throws NumberFormatException データ解析時に例外が発生しました。
     */
    public double[] getClipBox() throws NumberFormatException {
        // Parses the stored box text back into four numbers, in the same units the constructor
        // wrote them.
        return ExportUtil.stringToDoubleArray(mRlxPageObject.getClipBox(), CLIP_BOX_LENGTH);
    }

    /**
     * 回転角度を取得します。
     * @return 回転角度。
     */
    public int getDirection() {
        return mRlxPageObject.getDirection();
    }

    /**
     * 面付け後の左下座標をmm単位で表すdouble配列データを返します。
     * @return 面付け後の左下座標。
     * @throws NumberFormatException データ解析時に例外が発生しました。
     */
    public double[] getOffset() throws NumberFormatException {
        return ExportUtil.stringToDoubleArray(mRlxPageObject.getOffset(), OFFSET_LENGTH);
    }

    /* ord()
     *  ContentObjectからOrdを取得します。nullなら-1を返します。
     */
    private static int ord(ContentObject inContentObj) {
        // A missing Ord becomes -1, so the caller always gets a plain int even when the content
        // element carries no order.
        return (inContentObj.getOrd() == null ? -1 : inContentObj.getOrd().intValue());
    }

    /**
     * 当クラスのインスタンスを生成します。
     * @param inContentObj Ordを抜き取るcontent要素。
     * このオブジェクトのCTM, ClippingBox, TrimBoxが参照されます。
     * Ordがnullならば-1が設定されます。
     * @param inInputTrf インデックス画像のClippingBoxから原点を移動するためのTransferCurveSetに設定されるCTM。nullなら単位変換となります。
     * @param inOutputTrf Ripの時点で適用されるTransferCurveSetに設定されるCTM。nullなら単位変換となります。
     * @return 生成された{@link ImpPageObject ImpPageObject}。
     * @throws NullPointerException inContentObjがnullです。
     * @throws IllegalArgumentException {@link PlaneTrf PlaneTrf}演算で例外が発生しました。
     */
    public static ImpPageObject valueOf(ContentObject inContentObj,
                                        TransferCurveSet inInputTrf,
                                        TransferCurveSet inOutputTrf)
        throws NullPointerException, IllegalArgumentException {
        if(inContentObj == null) {
            throw new NullPointerException("inContentObj is null.");
        }
        try {
            // The CTM yields three things: the rotation stored as the direction, and the matrix
            // and translation that clipBox undoes. The trim box is mapped separately through the
            // two curve-set transforms to give the offset.
            int ord = ord(inContentObj);
            ImpAffineTransform ctm = ImpAffineTransform.valueOf(inContentObj.getCTM());
            double direction = ctm.getRotateDeg();
            DoubleRect clipbox = clipBox(ctm.getMatrix2D(), ctm.getOffset(), inContentObj);
            DoubleXyPair offset = offset(inContentObj, inInputTrf, inOutputTrf);
            Integer pageOrd = pageOrd(inContentObj);
            return new ImpPageObject(ord, clipbox, direction, offset,
                                     pageOrd, inContentObj.getSpreadIndex(), inContentObj.getAssignStatus());
        }catch(TrfArithmeticException taex) {
            throw new IllegalArgumentException(taex.getMessage());
        }
    }

    /* pageOrd
     *  ページのオーダー値を取得します。
     */
     private static Integer pageOrd(ContentObject inContentObj) {
         // Page order is stored 1-based. An explicit PageOrd of 0 becomes 1; without PageOrd, an
         // Ord of 4 becomes 5; if both are null, the result is null and the constructor leaves
         // page order unset.
         if(inContentObj.getPageOrd() == null) {
             return inContentObj.getOrd() == null ? null : new Integer(inContentObj.getOrd().intValue() + 1);
         }

         return new Integer(inContentObj.getPageOrd().intValue() + 1);
    }

    /**
     * 当クラスのインスタンスを生成します。
     * @param inIndex RunListNodeのOrdに設定されるオーダー値。
     * @param inElement Resourceが保持する{@link JDFLayoutElement JDFLayoutElement}。
     * このオブジェクトのSourceClipBox, SourceTrimBoxが参照されます。
     * <BR>
     * SourceTrimBoxの定義は必須になっています。
     * @return 生成された{@link ImpPageObject ImpPageObject}。
     * @throws IllegalArgumentException inElementがSourceの各種Box情報を持ちません。
     */
     public static ImpPageObject valueOf(int inIndex, JDFLayoutElement inElement) {
         // Rejects an element only when both source boxes are absent. An element with just a clip
         // box passes here but is still rejected by the trim box check below.
         if(!inElement.HasSourceClipBox() && !inElement.HasSourceTrimBox()) {
             throw new IllegalArgumentException("LayoutElement has no SourceBox Informations.");
         }

         // The clip box is preferred for the page rectangle. The trim box is used only when no
         // clip box exists.
         JDFRectangle box = inElement.HasSourceClipBox() ?
                             inElement.GetSourceClipBox() :
                             inElement.GetSourceTrimBox();

         DoubleRect clipBox = (new DoubleRect(box.getLlx(),
                                              box.getLly(),
                                              box.getUrx(),
                                              box.getUry()));
         clipBox = UnitChangeUtil.ptToMm(clipBox);
         DoubleXyPair offset = null;
         // The trim box is required regardless of which box supplied the rectangle, because its
         // lower-left corner becomes the offset.
         if(!inElement.HasSourceTrimBox()) {
             throw new IllegalArgumentException("LayoutElement has no SourceTrimBox Informations.");
         }
         JDFRectangle rect = inElement.GetSourceTrimBox();
         offset = UnitChangeUtil.ptToMm(new DoubleXyPair(rect.getLlx(), rect.getLly()));

         // Element-based pages get no rotation, a 1-based page order (index 3 gives 4), spread
         // index 0 and the status Assigned.
         return new ImpPageObject(inIndex, clipBox, 0, offset,
                                  new Integer(inIndex + 1), new Integer(0), "Assigned");

    }

    /**
     * 当クラスのインスタンスを生成します。
     * 矩形サイズはresolutionに依存します。
     * @param inIndex RunListNodeのOrdに設定されるオーダー値。
     * @param inByteMap Resourceが保持する{@link JDFByteMap JDFByteMap}。
     * @return 生成された{@link ImpPageObject ImpPageObject}。
     */
    public static ImpPageObject valueOf(int inIndex, JDFByteMap inByteMap) {
        JDFXYPair resolution = inByteMap.GetResolution();
        // Frame size divided by resolution, times 72, gives a size in points despite the _mm
        // names. For example, 720 pixels at 72 per unit gives 720, and ptToMm below then converts
        // it.
        double boxWidth_mm = inByteMap.GetFrameWidth() / resolution.getX() * 72;
        double boxHeight_mm = inByteMap.GetFrameHeight() / resolution.getY() * 72;

        DoubleRect clipBox = (new DoubleRect(0, 0, boxWidth_mm, boxHeight_mm));
        clipBox = UnitChangeUtil.ptToMm(clipBox);
        // The byte map page always sits at the origin, with zero rotation.
        DoubleXyPair offset = UnitChangeUtil.ptToMm(new DoubleXyPair(0, 0));

        return new ImpPageObject(inIndex, clipBox, 0, offset,
                                 new Integer(inIndex + 1), new Integer(0), "Assigned");

    }

    /* curveSetToAffine
     *  CurveSetをAffineに変換します。
     */
    private static ImpAffineTransform curveSetToAffine(TransferCurveSet inTransferCurveSet) {
        // A missing curve set contributes the identity transform, so null leaves coordinates
        // unchanged.
        return (inTransferCurveSet == null ? ImpAffineTransform.UNIT : ImpAffineTransform.valueOf(inTransferCurveSet.getCTM()));
    }

    /* offset
     *  TrimBoxを入力側・出力側のCTMで変換した左下座標をmm単位で返します。
     */
    private static DoubleXyPair offset(ContentObject inContentObj,
                                       TransferCurveSet inInputTrf,
                                       TransferCurveSet inOutputTrf) {

        // The input transform is applied first and the output transform second, and the minimum
        // corner of the resulting box is taken. With two identity transforms and trim box
        // (10,20,110,220), the offset is (10,20) before conversion to millimetres.
        DoubleRect trimBox = DoubleRect.valueOf(inContentObj.getTrimBox());
        DoubleRect trimTmp = curveSetToAffine(inInputTrf).transform(trimBox);
        DoubleXyPair result = curveSetToAffine(inOutputTrf).transform(trimTmp).getMin();
        result = UnitChangeUtil.ptToMm(result);
        return result;
    }

    /* clipBox
     *  inContentObjからsurfaceObjectで収容されるClipBoxを生成します。
     */
    private static DoubleRect clipBox(PlaneTrf inPageTrf, DoubleXyPair inOffset, ContentObject inContentObj) throws IllegalArgumentException {
        // Uses the trim box when it has at least four values and otherwise falls back to the clip
        // box. The JdfContentObject factory always uses the clip box.
        if(inContentObj.getTrimBox() != null && inContentObj.getTrimBox().length >= CLIP_BOX_LENGTH) {
            return clipBox(inPageTrf, inOffset, inContentObj.getTrimBox());
        }else {
            return clipBox(inPageTrf, inOffset, inContentObj.getClipBox());
        }
    }

    /* clipBox
     *  inClipBoxからsurfaceObjectで収容されるClipBoxを生成します。
     */
    private static DoubleRect clipBox(PlaneTrf inPageTrf, DoubleXyPair inOffset, double[] inClipBox) throws IllegalArgumentException {

        // The page transform must be invertible, because the box is mapped back through its
        // inverse.
        if(!inPageTrf.isRegular()) {
            throw new IllegalArgumentException("inPageTrf is not reversible.");
        }

        DoubleRect clipBox = DoubleRect.valueOf(inClipBox);
        // Undoes the CTM in reverse order. The translation is removed first by applying the unit
        // transform with minus inOffset, so offset (10,20) moves box (10,20,110,220) to
        // (0,0,100,200). The inverse matrix is applied next, with no further translation.
        DoubleRect unitRect = PlaneTrf.getUnitTrf().transform(clipBox, DoubleXyPair.ZERO.minus(inOffset));
        try {
            unitRect = inPageTrf.getInvert().transform(unitRect, DoubleXyPair.ZERO);
        }catch(TrfArithmeticException ex) {
            //ここで引っかかることは無いはず。
            ex.printStackTrace();
            throw new IllegalArgumentException("inPageTrf is not reversible.");
        }
        //mm変換しよう。
        unitRect = UnitChangeUtil.ptToMm(unitRect);

        return unitRect;
    }

    /**
     * XMLドキュメント文字列を返します。
     * @return XMLドキュメント。
     * @Override [in] SummaryPageObject
     */
    public String makeTextDocument() {
        // Delegates to the wrapped object, so the XML reflects whatever the constructor stored
        // there.
        return mRlxPageObject.makeTextDocument();
    }
    
    /**
     * ImpSurfaceObjectにこのオブジェクトのRlxPageObjectを渡します。
     * @return このオブジェクトの持つRlxPageObject。
     */
    RlxPageObject friend_ImpSurfaceObject() {
        // Returns the wrapped field itself rather than a copy, so any change made through it
        // alters this page object.
        return mRlxPageObject;
    }

    /**
     * 当クラスのインスタンスを生成します。
     * @param inContentObj Ordを抜き取るcontent要素。
     * このオブジェクトのCTM, ClippingBox, TrimBoxが参照されます。
     * Ordがnullならば-1が設定されます。
     * @param inInputTrf インデックス画像のClippingBoxから原点を移動するためのTransferCurveSetに設定されるCTM。nullなら単位変換となります。
     * @param inOutputTrf Ripの時点で適用されるTransferCurveSetに設定されるCTM。nullなら単位変換となります。
     * @return 生成された{@link ImpPageObject ImpPageObject}。
     * @throws NullPointerException inContentObjがnullです。
     * @throws IllegalArgumentException {@link PlaneTrf PlaneTrf}演算で例外が発生しました。
     */
    public static ImpPageObject valueOf(JdfContentObject inContentObj,
                                        JdfTransferCurveSet inInputTrf,
                                        JdfTransferCurveSet inOutputTrf)
        throws NullPointerException, IllegalArgumentException {
        // Unlike the ContentObject factory, this one sets no page order, spread index or assign
        // status, and it takes the box from the clip box only.
        if(inContentObj == null) {
            throw new NullPointerException("inContentObj is null.");
        }
        try {
            int ord = ord(inContentObj);
            ImpAffineTransform ctm = ImpAffineTransform.valueOf(inContentObj.getCTM());
            double direction = ctm.getRotateDeg();
            // The same undo-the-CTM computation as the other factory, but fed the clip box
            // directly with no trim box preference.
            DoubleRect clipbox = clipBox(ctm.getMatrix2D(), ctm.getOffset(), inContentObj.getClipBox());
            DoubleXyPair offset = offset(inContentObj, inInputTrf, inOutputTrf);
            return new ImpPageObject(ord, clipbox, direction, offset);
        }catch(TrfArithmeticException taex) {
            throw new IllegalArgumentException(taex.getMessage());
        }
    }
    
    /* ord
     *  JdfContentObjectからOrdを取得します。nullなら-1を返します。
     */
    private static int ord(JdfContentObject inContentObj) {
        // Same rule as the ContentObject version: a missing Ord gives -1.
        return (inContentObj.getOrd() == null ? -1 : inContentObj.getOrd().intValue());
    }
    
    /* offset
     *  TrimBoxを入力側・出力側のCTMで変換した左下座標をmm単位で返します。
     */
    private static DoubleXyPair offset(JdfContentObject inContentObj,
                                       JdfTransferCurveSet inInputTrf,
                                       JdfTransferCurveSet inOutputTrf) {

        // Same pipeline as the ContentObject offset: input transform, then output transform, then
        // the minimum corner, then conversion to millimetres.
        DoubleRect trimBox = DoubleRect.valueOf(inContentObj.getTrimBox());
        DoubleRect trimTmp = curveSetToAffine(inInputTrf).transform(trimBox);
        DoubleXyPair result = curveSetToAffine(inOutputTrf).transform(trimTmp).getMin();
        result = UnitChangeUtil.ptToMm(result);
        return result;
    }
    
    /**
     * JdfTransferCurveSetからAffineTransformationを生成します。
     * @param inTransferCurveSet CurveSet。
     * @return 生成された{@link ImpAffineTransform ImpAffineTransform}。
     */
    private static ImpAffineTransform curveSetToAffine(JdfTransferCurveSet inTransferCurveSet) {
        // A null curve set yields the identity transform, so omitted input or output sets leave
        // the trim box unchanged.
        return (inTransferCurveSet == null ? ImpAffineTransform.UNIT : ImpAffineTransform.valueOf(inTransferCurveSet.getCTM()));
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.cfw.chef.SummaryPageObject#getAssignStatus()
     */
    public String getAssignStatus() {
        return mRlxPageObject.getAssignStatus();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.cfw.chef.SummaryPageObject#getPageOrd()
     */
    public Integer getPageOrd() {
        // Returns the stored 1-based page order, which can be absent when no page order was given
        // at construction.
        return mRlxPageObject.getPageOrdAsInteger();
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.cfw.chef.SummaryPageObject#getSpreadIndex()
     */
    public Object getSpreadIndex() {
        // Returns the spread index as stored at construction, typed as Object by the interface.
        return mRlxPageObject.getSpreadIndexAsInteger();
    }
}

/*
 * Converts one PlacedObject into a DmnPageLayout or a DmnMarkLayout. importFrom first runs a
 * PageObjectCreator over the object to get rotation, size, page offset and clip. It then gathers
 * values shared by both kinds: the overprint flag, the content offset from the CTM, and the
 * offset-control, exposure-control and bottling maps. ContentObjects add assignment status,
 * content ID, spread and page numbers, placement index, clip path and creep area. MarkObjects add
 * an ordinal, an optional page number and nombre information. Conversion and LCP parse errors are
 * rethrown as LayoutParseException built from the message.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.Jdf2DsPjtfConvertException;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.PageObjectCreator;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageType;
import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnMarkLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnObjectLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPageLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.DmnNombre;
import jp.co.pelvalix.egleg.ticket.impif.BottlingInfo;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControl;
import jp.co.pelvalix.egleg.ticket.impif.MarkObject;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * {@code PlacedObject}から{@code DmnObjectLayout}への変換を行います。<br>
 * {@code DmnObjectLayout}と{@code PlacedObject}の対応は以下の通りです。<br>
 * <table border="1" cellpadding="2">
 * <tr><th>DmnObjectLayout</th><th>PlacedObject</th></tr>
 * <tr><td>angleDeg</td><td>{@code PlacedObject/@angle}</td></tr>
 * <tr>
 *   <td>{@code dot gainURL(exposureCtrlInfoURL)}</td>
 *   <td>{@code PlacedObject/scr:GainControl/@GainURL}</td>
 * </tr>
 * <tr>
 *   <td>{@code offsetCtrlMap}</td>
 *   <td>{@code PlacedObject/scr:OffsetControlPool/scr:OffsetControl}</td>
 * </tr>
 * <tr>
 *   <td>{@code dotGainCtrlMap}
 *     <br>(型:({@code Map<String>,<String>()})</td>
 *   <td>{@code PlacedObject/scr:ExposureControlPool/scr:ExposureControl}</td>
 * </tr>
 * <tr>
 *   <td>{@code assignStatus}</td>
 *   <td>{@code scr:AssignStatus/@TypeName}</td>
 * </tr>
 * <tr>
 *   <td>{@code contentsID}</td>
 *   <td>{@code scr:ContentsID/@TypeName}</td>
 * </tr>
 * <tr>
 *   <td>{@code spreadNo}</td>
 *   <td>{@code scr:SpreadIndex/@Spread}</td>
 * </tr>
 * <tr>
 *   <td>{@code pageNo}</td>
 *   <td>{@code PageOrd/@OrdinalNumber}</td>
 * </tr>
 * <tr>
 *   <td>{@code placedInfo}</td>
 *   <td>{@code scr:PlacedInfo}</td>
 * </tr>
 * <tr>
 *   <td>{@code clipPath}</td>
 *   <td>{@code scr:ClipPath...}</td>
 * </tr>
 * </table>
 */
public class DmnObjectLayoutImporter {

    public static DmnObjectLayout importFrom(PlacedObject inObj)
    	throws LayoutParseException {

        DmnObjectLayout inst = null;
        try {
            // A new creator is built on each call. The rotation angle is read from that same
            // instance after create has processed inObj.
            PageObjectCreator creator = new PageObjectCreator_forJdfIO();
            // IDは空、pageTypeはNoneを指定して生成する
            PageObject pageObj = creator.create(inObj, "", PageType.NONE, null, null);
            double angle = creator.getCommonValue().getRotateDeg();
            DoubleXyPair size = pageObj.getPageSize();
            DoubleXyPair pageOffset = pageObj.getPageOffset();
            DoubleRect clip = pageObj.getPageClip();
            // These shared values are computed for every object before its type is tested, so a
            // missing or malformed CTM raises an error ahead of the type check.
            boolean isOverPrint = isOverPrint(inObj);
            DoubleXyPair contentsOffset = contentsOffset(inObj);
            Map offsetCtrlMap = offsetCtrlMap(inObj);
            Map dotGainCtrlMap = gainCtrlMap(inObj);
            Map bottlingMap = getBottlingInfoMap(inObj);
            // ContentObject is tested before MarkObject, and any other PlacedObject type is
            // rejected.
            if (inObj instanceof ContentObject) {
                ContentObject page = (ContentObject)inObj;
                // assignStatus throws here on a missing or unknown value, so contentsID and
                // spreadNo, which parse the status again, only ever see a valid one.
                int assignStatus = assignStatus(page.getAssignStatus());
                Integer contentsID = contentsID(page);
                int spreadNo = spreadNo(page);
                if (page.getPageOrd() == null) {
                    throw new LayoutParseException("NotFound PageOrd.");
                }
                // PageOrd is zero-based, so PageOrd 0 becomes page 1.
                int pageNo = page.getPageOrd().intValue() + 1;
                // The page location array is read at indices 0 and 1 as the x and y placement
                // index.
                int[] inPlacedInfo = page.getPageLocation();
                IntXyPair placedIndex = new IntXyPair(inPlacedInfo[0], inPlacedInfo[1]);
                //ClipPathはURLが優先だが、
                //どっちも省略可能なので両方nullの場合はnullが入ってくる
                String clipPath = clipPathStr(page);
                // The creep computation runs on the first getter call, so any conversion error
                // from it surfaces at getCreepMin and is caught below. Both corners are null when
                // the page has no creep box.
                CreepAreaCreator creepArea = new CreepAreaCreator(inObj);
                //ここでエラーが発生する可能性
                DoubleXyPair creepMin = creepArea.getCreepMin();
                DoubleXyPair creepMax = creepArea.getCreepMax();
                inst = new DmnPageLayout(
                        angle,
                        size,
                        pageOffset,
                        clip.getMin(),
                        clip.getMax(),
                        contentsOffset,
                        inObj.getDotGain().booleanValue(),
                        offsetCtrlMap,
                        assignStatus,
                        contentsID,
                        spreadNo,
                        pageNo,
                        placedIndex,
                        clipPath,
                        dotGainCtrlMap,
                        bottlingMap,
                        isOverPrint,
                        creepMin,
                        creepMax);
            } else if (inObj instanceof MarkObject) {
                MarkObject mark = (MarkObject)inObj;
                Integer id = mark.getOrd();
                // An absent mark PageOrd maps to DmnObjectLayout.PAGE_NO_DEFAULT; a present one is
                // shifted by one, as for pages.
                int pageNo = pageNo_mark(mark.getPageOrd());
                inst = new DmnMarkLayout(
                        angle,
                        size,
                        pageOffset,
                        clip.getMin(),
                        clip.getMax(),
                        contentsOffset,
                        inObj.getDotGain().booleanValue(),
                        offsetCtrlMap,
                        dotGainCtrlMap,
                        bottlingMap,
                        id,
                        pageNo,
                        isOverPrint);
                // Nombre information is attached after construction, and an LcpParseException from
                // valueOf is translated in the catch below.
                DmnNombre nombre = DmnNombre.valueOf(mark);
                ((DmnMarkLayout)inst).setSigMarkInfo(nombre);
            } else {
                throw new LayoutParseException("Unknown ObjectLayout Type.");
            }
        } catch (Jdf2DsPjtfConvertException ex) {
            // The new exception is built from the message text alone.
            throw new LayoutParseException(ex.getMessage());
        } catch (LcpParseException ex) {
            throw new LayoutParseException(ex.getMessage());
        }
        return inst;
    }
    /**
     * ClipPathを取得します。
     * PlacedObjectのClipPathOrdかClipPathURLの一方が省略可能な属性となっているので、
     * 取得した方を返します。
     */
    private static String clipPathStr(ContentObject inObj) {
        // The URL wins when both are present. Otherwise the ordinal is returned as its decimal
        // string, so ordinal 3 becomes "3". The result is null when neither exists.
        if (inObj.getClipPathURL() != null) {
            return inObj.getClipPathURL();
        } else if (inObj.getClipPathOrd() != null) {
            return inObj.getClipPathOrd().toString();
        }
        return null;
    }
    /**
     * OverPrintの指定有無を取得します。
     * 指定が省略されている場合、MarkObjectであれば
     * オーバプリントしているものとみなします。
     */
    private static boolean isOverPrint(PlacedObject inObj) {
        // An explicit IsOverPrint always wins. Without one, marks default to overprint and content
        // objects do not.
        if (inObj.getIsOverPrint() != null) return inObj.getIsOverPrint().booleanValue();
        if (inObj instanceof MarkObject) {
            // MarkObjectのIsOverPrintは省略可能
            return true;
        }
        return false;
    }
    /**
     * PageOrdを取得します。
     * MarkObjectのPageOrdは省略可能
     */
    private static int pageNo_mark(Integer inPageOrd) {
        if (inPageOrd == null) {
            return DmnObjectLayout.PAGE_NO_DEFAULT;
        } else {
            //scr:PageOrd+1
            return inPageOrd.intValue() + 1;
        }
    }
    /**
     * {@code PlacedObject/scr:OffsetControlPool/scr:OffsetControl}から
     * {@code HashMap}に変換します。<br>
     * 単位変換は行いません。
     * @param	inObj	{@code PlacedObject}のインスタンス
     * @return	OffsetControlMap
     */
    private static Map offsetCtrlMap(PlacedObject inObj) {
        // The result is never null: an absent pool yields an empty map.
        Map offsetCtrlMap = new HashMap();
        if (inObj.getOffsetControlPool() == null) return offsetCtrlMap;

        // OffsetControlMapとして保存します。
        OffsetControl[] offsetCtrls = inObj.getOffsetControlPool().getOffsetControl();
        for (int i = 0;i < offsetCtrls.length;i++) {
            OffsetControl ctrl = offsetCtrls[i];
            String key = ctrl.getSeparationName();
            // Controls without an offset are skipped. Values are stored as DoubleXyPair without
            // unit conversion, keyed by separation name, and a later control with the same name
            // replaces an earlier one.
            if (ctrl.getOffset() == null) continue;
            DoubleXyPair offset = DoubleXyPair.valueOf(ctrl.getOffset());
            offsetCtrlMap.put(key, offset);
        }
        return offsetCtrlMap;
    }
    /**
     * {@code PlacedObject/scr:ExposureControlPool/scr:ExposureControl}のうち
     * {@code DotGainURL}又は{@code ExposureOrd}が
     * 存在する物を辿り{@code HashMap}に変換します。<br>
     * DotGainURLが優先され、セパレーション名が無い場合のキーは空文字です。
     * @param	inObj	{@code PlacedObject}のインスタンス
     * @return	DencityCtrlMap
     */
    private static Map gainCtrlMap(PlacedObject inObj) {
        Map dotGainCtrlMap = new HashMap();
        if (inObj.getExposureControlPool() == null) {
            return dotGainCtrlMap;
        }

        // DencityCtrlMapとして保存します。
        ExposureControl[] ctrls = inObj.getExposureControlPool().getExposureControl();
        for (int i = 0;i < ctrls.length;i++) {
            ExposureControl ctrl = ctrls[i];
            String key = ctrl.getSeparationName();
            // A missing separation name becomes the empty-string key, so several unnamed controls
            // collapse into one entry and the last one is kept.
            if (key == null) key = "";
            // The DotGainURL is stored when present, otherwise the ExposureOrd as a decimal
            // string. A control with neither adds no entry.
            if (ctrl.getDotGainURL() != null) {
                dotGainCtrlMap.put(key,ctrl.getDotGainURL());
            } else if (ctrl.getExposureOrd() != null) {
                dotGainCtrlMap.put(key,ctrl.getExposureOrd().toString());
            }
        }
        return dotGainCtrlMap;
    }
    /**
     * scr:PlacedObject要素に含まれるBottlingInfoの内容を格納したHashMapを返します。
     * 格納内容は以下の2つです。
     *   Offset : DoubleXyPairで格納
     *   Rotate : Doubleで格納
     * @param inObj scr:PlacedObject要素のインスタンス
     */
    private static Map getBottlingInfoMap(PlacedObject inObj) {
        Map map = new HashMap();
        // Returns an empty map when no BottlingInfo is present.
        if (inObj.getBottlingInfo() == null) return map;
        BottlingInfo bottlingInfo = inObj.getBottlingInfo();
        // Both centre coordinates are converted from points to millimetres in the array from
        // getCenter before it is wrapped as the Offset entry. Rotation is stored in degrees as a
        // Double under Rotate.
        double[] center = bottlingInfo.getCenter();
        center[0] = UnitConverter.ptToMm(center[0]);
        center[1] = UnitConverter.ptToMm(center[1]);
        map.put("Offset", DoubleXyPair.valueOf(center));
        map.put("Rotate", new Double(bottlingInfo.getRotateDeg()));
        return map;
    }
    /**
     * scr:AssignStatus要素のTypeNameを検索し、
     * int型で返します。記述ゆれを吸収するためString#trim()処理を行い、
     * 大文字小文字の整合性を無視します。
     * @exception LayoutParseException	scr:AssignStatusが存在しない場合、
     * 		又は合致する値を持たない場合
     */
    private static int assignStatus(String inAssignStatus)
        throws LayoutParseException {

        if (inAssignStatus == null) {
        	throw new LayoutParseException("NotFound AssignStatus.");
        }
        final String status = inAssignStatus.trim();
        // Mapping: Waiting 0, Assigned 1, Blank 2. For example " ASSIGNED" is trimmed, matches
        // case-insensitively and returns 1.
        if (status.equalsIgnoreCase("Waiting")) return 0;
        if (status.equalsIgnoreCase("Assigned")) return 1;
        if (status.equalsIgnoreCase("Blank")) return 2;
        throw new LayoutParseException("Unknown Status.AssignStatus=" + inAssignStatus);
    }
    /**
     * {@code PlacedObject/@CTM}を{@code DoubleXyPair}で返します。
     * @param	inObj	{@code PlacedObject}のインスタンス
     * @return	{@code PlacedObject/@CTM[0,0,0,0,{@code v1},{@code v2}]}
     * 	に対する{@code (v1,v2)}の値
     */
    private static DoubleXyPair contentsOffset(final PlacedObject inObj)
        throws LayoutParseException {

        // The CTM must hold exactly six values. Only the translation terms at indices 4 and 5 are
        // used, converted from points to millimetres, and the rotation and scale terms are ignored
        // here.
        double[] ctm = inObj.getCTM();
        if (ctm == null) {
            throw new LayoutParseException("NotFound CTM.");
        } else if (ctm.length != 6) {
            throw new LayoutParseException("CTM length is not 6.");
        } else {
            double x = UnitConverter.ptToMm(ctm[4]);
            double y = UnitConverter.ptToMm(ctm[5]);
            return new DoubleXyPair(x, y);
        }

    }
    /**
     * {@code PlacedObject/scr:ContentsID}を{@code Integer}型で返します。
     * Assigned以外の場合は{@code null}を返します。
     * @param	inObj	{@code ContentObject}のインスタンス
     * @return	{@code TypeID}に対するInteger型の値
     */
    private static Integer contentsID(final ContentObject inObj) {
        Integer id = null;
        try {
            // Only an Assigned status (1) yields the ordinal. Any other status gives null, and an
            // exception from parsing the status also leaves null.
            if (assignStatus(inObj.getAssignStatus())
                == 1) {
                id = inObj.getOrd();
            }
        } catch (Exception ex) {}
        return id;

    }
    /**
     * {@code PlacedObject/scr:AssignStatus}の適用後に、
     * {@code spreadNo}を返します。
     * @param	inObj	{@code ContentObject}のインスタンス
     * @return	{@code scr:SpreadIndex}に対する{@code Spread}の値
     */
    private static int spreadNo(final ContentObject inObj)
        throws LayoutParseException {

        int spreadNo = 0;
        // Objects that are not assigned always get spread 0. Assigned ones must declare IsSpread,
        // and only a true value reads getSpreadIndex, so IsSpread false also gives 0.
        if (assignStatus(inObj.getAssignStatus())
            == 1) {
            Boolean isSpread = inObj.getIsSpread();
            if (isSpread == null) {
                throw new LayoutParseException(
                    "Missing scr:IsSpread althogh ContentObject was Assigned.");
            }
            if (isSpread.booleanValue()) {
                spreadNo = inObj.getSpreadIndex();
            }
        }
        return spreadNo;
    }
}

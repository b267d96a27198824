/*
 * Turns a Layout element into a DmnLayoutInfo, with the Status attribute choosing the path.
 * Unavailable yields an empty info object with no signature layouts. Available or Draft require
 * BookPageNum and BindingDirection, then add one DmnSigLayout per sheet across all signatures, in
 * document order. Attribute text is trimmed and matched without regard to case, and missing or
 * unrecognized values raise LayoutParseException.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnLayoutInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Signature;

/**
 * {@code Layout}要素から{@code DmnLayoutInfo}への変換を行います。
 * 
 */
public class DmnLayoutInfoImporter {

    /**
     * {@code Layout}要素から{@code DmnLayoutInfo}のインスタンスを生成します。
     * @param inLayout {@code Layout}要素のインスタンス
     * @param inType 変換タイプ
     * @return {@code DmnLayoutInfo}
     */
    public static DmnLayoutInfo LayoutToDmnLayoutInfo(Layout inLayout, int inType)
        throws LayoutParseException {
        // Status is parsed first, so a missing or unknown Status fails before any other attribute
        // is read.
        DmnLayoutInfo rtnDmnLayoutInfo = null;
        int status = status(inLayout.getStatus());
        // Status 0 (Unavailable) skips the BookPageNum, page size and binding checks. Its
        // placeholder uses binding -1, a null page size and conversion type 0 in place of inType.
        if (status == 0) {
        	String name = "";
        	int bookPageNum = 0;
            // 中身に何も情報が無い（空っぽのLayoutが宣言されている）
        	rtnDmnLayoutInfo = new DmnLayoutInfo(
                    status,
                    bookPageNum,
                    null,
                    -1,
                    name,
                    0);
        } else {
        	// 通常処理

        	// 自身の解析
        	String strName = inLayout.getName();
        	// Unlike the Unavailable case, every other status requires BookPageNum.
        	Integer instBookPageNum = inLayout.getBookPageNum();
        	if (instBookPageNum == null) {
        		throw new LayoutParseException("NotFound scr:BookPageNum");
        	}

        	// 保持用変数生成
        	int bookPageNum = instBookPageNum.intValue();
        	String name = strName;
            // The default page size may be null when the attribute is absent, whereas the binding
            // direction must be present on this path.
            rtnDmnLayoutInfo = new DmnLayoutInfo(
                    status,
                    bookPageNum,
                    defaultPageSize(inLayout),
                    bindingDirection(inLayout.getScrBindingDirection()),
                    name,
                    inType);

        	// 子のSIGを走査
        	for (Iterator itr = sheets(Arrays.asList(inLayout.getSignature()));
        		 itr.hasNext();
        		) {
        		// Sheets arrive flattened from every Signature, so layouts are added signature by
        		// signature and then sheet by sheet. Each import receives the parent Layout
        		// together with its sheet.
        		Sheet instSheet = (Sheet)itr.next();

        	    // 発見した子要素からDmnSigLayoutを生成して返却用リストへ追加
                DmnSigLayout layout
                    = DmnSigLayoutImporter.importFrom(
                        inLayout,
                        instSheet);
                rtnDmnLayoutInfo.addSigLayout(layout);
            }
        }

        return rtnDmnLayoutInfo;
    }
    /**
     * <p>{@code Layout}要素の{@code scr:DefaultPageSize}を{@code DoubleXyPair}で返します。
     * <p>単位変換を行います。
     * @return	scr:DefaultPageSizeのインスタンス
     */
    private static DoubleXyPair defaultPageSize(Layout inLayout) {
        if (inLayout.getDefaultPageSize() == null) return null;
        return UnitChangeUtil.ptToMm(DoubleXyPair.valueOf(inLayout.getDefaultPageSize()));
    }
    /**
     * {@code Layout}要素の{@code Status}属性を{@code int}型へ変換します。
     * @param inStatus	{@code Status}属性
     * @return	{@code int}型へ変換した{@code Status}属性
     */
    private static int status(String inStatus) throws LayoutParseException {
        if (inStatus == null) {
        	throw new LayoutParseException("NotFound Status.");
        }
        String status = inStatus.trim();
        // Example: " draft " trims to "draft" and matches Draft, returning 2.
        if (status.equalsIgnoreCase("Unavailable"))
            return 0;
        if (status.equalsIgnoreCase("Available"))
            return 1;
        if (status.equalsIgnoreCase("Draft"))
            return 2;
        throw new LayoutParseException("Unknown Status.status=" + inStatus);
    }
    /**
     * {@code Layout}要素の{@code scr:BindingDirection}属性を{@code int}型へ変換します。
     * @param inBindingDirection	{@code scr:BindingDirection}属性
     * @return	{@code int}型へ変換した{@code scr:BindingDirection}属性
     */
    private static int bindingDirection(String inBindingDirection)
        throws LayoutParseException {
        if (inBindingDirection == null) {
        	throw new LayoutParseException("NotFound BindingDirection.");
        }
        String direction = inBindingDirection.trim();
        // Mapping: Left 0, Right 1, Top 2, Bottom 3; any other text throws.
        if (direction.equalsIgnoreCase("Right"))
            return 1;
        if (direction.equalsIgnoreCase("Left"))
            return 0;
        if (direction.equalsIgnoreCase("Top"))
            return 2;
        if (direction.equalsIgnoreCase("Bottom"))
            return 3;
        throw new LayoutParseException(
        	"Unknwon BindingDirection. BindingDirection=" + inBindingDirection);
    }
    /**
     * {@code Signature}要素のリストから、
     * 含まれる全ての{@code Sheet}要素を順に返します。
     * @param	inSignatures	{@code Signature}要素のリスト
     * @return	変換した{@code Sheet}要素のイテレータ
     */
    private static Iterator sheets(List inSignatures) {
        // Collects all sheets into one list before iterating, keeping signature order first and
        // then each signature's own sheet order.
        List sheets = new ArrayList();
        for (Iterator itr = inSignatures.iterator();itr.hasNext();) {
            Signature sig = (Signature)itr.next();
            sheets.addAll(Arrays.asList(sig.getSheet()));
        }
        return sheets.iterator();
    }
}

/*
 * Turns one JDF Sheet of a Layout into a DmnSigLayout for a signature. The sheet, combined-sheet
 * and parent-signature indexes are shifted from 0-origin to 1-origin, and the WorkStyle string is
 * mapped to an integer code. The separation ID and NumberUp become IntXyPairs. Each surface that
 * is present is then converted through DmnSurfaceLayoutImporter, front before back. A missing
 * required attribute, an unknown WorkStyle or a failing surface import propagates as
 * LayoutParseException, so no partly built result is returned.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.importer;

import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LayoutParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;

/**
 * 折帖の配置インポータ <br>
 * ドメインモデルクラス{@link DmnSigLayout}に変換するクラス。
 */
public class DmnSigLayoutImporter {

    /**
     * JDFLayout, JDF Sheet からDmnSigLayoutを生成する。
     *
     * @param pLayout JDF Layout
     * @param pSheet JDF Sheet
     * @return インポート結果
     * @throws LayoutParseException 変換パースエラー
     */
    public static DmnSigLayout importFrom(Layout pLayout, Sheet pSheet)
            throws LayoutParseException {
        // Both Layout and Sheet are required, because each surface import looks up its curve sets
        // in this same Layout.
        if (pLayout == null) {
            throw new LayoutParseException("inLayout is null.");
        }
        if (pSheet == null) {
            throw new LayoutParseException("inSheet is null.");
        }
        if (pSheet.getName() == null) {
            throw new LayoutParseException("inSheet has no Attr:Name.");
        }

        // JDFIO用 --------------------------------------------
        // JDF SheetIndex Attr:SheetIndex
        final int sheetIndex = sheetIndex(pSheet);
        // JDF SheetCombindex Attr:SheetCombindex
        final int sheetCcombinedIndex = sheetCombinedIndex(pSheet);
        // 親折帖index SignatureIndex Attr:SignatureIndex
        final int parentSignatureIndex = getParentSignatureIndex(pSheet);

        // 裏面はある？
        final boolean hasBackSurface = hasBackSurface(pSheet);

        // 表面はある？
        final boolean hasFrontSurface = hasFrontSurface(pSheet);

        // 刷り方 JDF Sheet scr:WorkStyle
        final int workStyle = workStyle(pSheet);

        // 仕分けID JDF Sheet scr:SeparationID
        final IntXyPair separation = separationID(pSheet);

        // シート名 JDF Sheet Attr:Name
        final String sheetname = pSheet.getName();

        // ドメインモデル生成
        DmnSigLayout dmnSigLayout = new DmnSigLayout(parentSignatureIndex, sheetCcombinedIndex,
                sheetIndex, workStyle, separation, sheetname,
                pSheet.getNumberUp() != null ? IntXyPair.valueOf(pSheet.getNumberUp())
                        : null);

        // Surface Frontが期待順。
        // SurfaceLayout生成 表面があれば
        if (hasFrontSurface) {
            // A sheet with neither surface still returns a DmnSigLayout, just with no surface
            // layouts. A back-only sheet gets the back as its single entry.
            dmnSigLayout.addSurfaceLayout(DmnSurfaceLayoutImporter.importFrom(pLayout, pSheet
                    .getFrontSurface()));
        }
        // SurfaceLayout生成 裏面があれば
        if (hasBackSurface) {
            dmnSigLayout.addSurfaceLayout(DmnSurfaceLayoutImporter.importFrom(pLayout, pSheet
                    .getBackSurface()));
        }

        return dmnSigLayout;
    }

    // JDF Sheet Attr:SheetCombindex
    // + 0オリジン > 1オリジン
    // 存在しなければ例外
    private static int sheetCombinedIndex(Sheet inSheet) throws LayoutParseException {
        // A missing index is an error, not a default value.
        Integer ret = inSheet.getSheetCombinedIndex();
        if (ret == null) {
            throw new LayoutParseException("NotFount Sheet/scr:CombinedIndex.@" + inSheet.toString());
        } else {
            // For example, a SheetCombinedIndex of 0 becomes 1, and 2 becomes 3.
            return ret + 1;
        }
    }

    // JDFIF独自属性 仕分けID
    // JDF Sheet scr:SeparationID
    // 空白：IntXyPair.ZERO
    private static IntXyPair separationID(Sheet inSheet) {
        // Unlike the index attributes, a missing separation ID is not an error and becomes
        // IntXyPair.ZERO.
        if (inSheet.getSeparationID() == null) {
            return IntXyPair.ZERO;
        } else {
            return IntXyPair.valueOf(inSheet.getSeparationID());
        }
    }

    // WorkStyle
    // int
    // 0 JDF Attr:Normal
    // 1 JDF Attr:WorkAndTurn
    // 2 JDF Attr:RepeatedSheet
    // 3 JDF Attr:Separated
    // それ以外は例外
    private static int workStyle(Sheet inSheet) throws LayoutParseException {
        // Matching ignores case, so "workandturn" maps to 1 just like "WorkAndTurn".
        String style = inSheet.getWorkStyle();
        if (style.equalsIgnoreCase("Normal")) {
            return 0;
        } else if (style.equalsIgnoreCase("WorkAndTurn")) {
            return 1;
        } else if (style.equalsIgnoreCase("RepeatedSheet")) {
            return 2;
        } else if (style.equalsIgnoreCase("Separated")) {
            return 3;
        } else {
            throw new LayoutParseException("IllegalAttribute scr:WorkStyle:" + style + "\n@"
                    + inSheet.toString());
        }
    }

    // 親Signatureコレクションのインデックス
    // + 0オリジン > 1オリジン
    // 親Signatureの SignatureIndex を使う。
    private static int getParentSignatureIndex(Sheet inSheet) throws LayoutParseException {
        // The index is read from the sheet's parent signature rather than from the sheet itself; a
        // SignatureIndex of 0 gives 1.
        Integer ret = inSheet.getParentSignature().getSignatureIndex();
        if (ret == null) {
            throw new LayoutParseException("NotFound SignatureIndex.");
        } else {
            return ret + 1;
        }
    }

    // JDF Sheet Attr:SheetIndex
    // + 0オリジン > 1オリジン
    // 存在しなければ例外
    private static int sheetIndex(Sheet inSheet) throws LayoutParseException {
        // Same 0-to-1 shift as the combined index: a SheetIndex of 4 becomes 5.
        Integer ret = inSheet.getSheetIndex();
        if (ret == null) {
            throw new LayoutParseException("NotFount scr:SheetIndex.@" + inSheet.toString());
        } else {
            return ret + 1;
        }
    }

    /**
     * @param pSheet シート
     * @return 裏面があればtrue
     */
    private static boolean hasBackSurface(Sheet pSheet) {
        // Presence is the only test here; the surface contents are read later by
        // DmnSurfaceLayoutImporter.
        return (pSheet.getBackSurface() != null);
    }

    /**
     * @param pSheet シート
     * @return 表面があればtrue
     */
    private static boolean hasFrontSurface(Sheet pSheet) {
        return (pSheet.getFrontSurface() != null);
    }
}

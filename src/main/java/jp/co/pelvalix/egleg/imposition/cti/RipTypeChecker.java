/*
 * Applies the configured acceptance rules for KOUSUI and APPE RIP content to an ImpJdfForIJOB
 * result. The constructor copies the presence flags and page number strings from a
 * ContentInfoCategory once, and each check tests them against an accept mode: 0 adds an error
 * event and sets failure, 1 only adds a warning event, any other value does nothing. The three
 * conditions are disjoint (KOUSUI only, both, APPE only), so for one input at most one check
 * fires.
 */
package jp.co.pelvalix.egleg.imposition.cti;

import jp.co.pelvalix.egleg.imposition.ConvEvent;
import jp.co.pelvalix.egleg.imposition.ImpJdfForIJOB;
import jp.co.pelvalix.egleg.imposition.anyjdf.ContentInfoCategory;

/**
 * RIP Typeチェッククラス
 */
public class RipTypeChecker {

    /** KOUSUIページ有無. */
    private boolean existsKOUSUI;

    /** APPEページ有無. */
    private boolean existsAPPE;

    /** その他RIPページ有無. */
    private boolean existsOther;

    /** KOUSUIページ番号. */
    private String pageNosKOUSUI;

    /** APPEページ番号. */
    private String pageNosAPPE;

    /** その他RIPページ番号. */
    private String pageNosOther;

    /**
     * ContentInfoCategoryを受け取るコンストラクタ
     * @param cic ContentInfoCategory
     */
    public RipTypeChecker(ContentInfoCategory cic) {
        // RIP種別ごとのpageリスト取得
        existsKOUSUI = cic.existsKRipContentInfo();
        existsAPPE = cic.existsAppeRipContentInfo();
        existsOther = cic.existsOtherRipContentInfo();
        pageNosKOUSUI = cic.getKRipContentPageNos();
        pageNosAPPE = cic.getAppeRipContentPageNos();
        pageNosOther = cic.getOtherRipContentPageNos();
    }

    /**
     * チェック（KOUSUI）
     * @param ijob 結果
     * @param acceptMode 受付可能モード
     *
     */
    public void canAcceptKRIP(ImpJdfForIJOB ijob, int acceptMode) {
        // 0:KOUSUI入力エラーとする 1:KOUSUI入力のみの時警告
        if (0 == acceptMode) {
            // 0:KOUSUI入力エラーとする
            if ((true == existsKOUSUI) && (false == existsAPPE)) {
                // Example: KOUSUI pages with no APPE pages in mode 0 add event "301" carrying the
                // KOUSUI page numbers and mark failure; the same input in mode 1 adds "302" and
                // leaves the success flag unchanged.
                ijob.addEvent(new ConvEvent("301", pageNosKOUSUI));
                ijob.setIsSucceed(false);
            }
        } else if (1 == acceptMode) {
            // 1:KOUSUI入力のみの時警告
            if ((true == existsKOUSUI) && (false == existsAPPE)) {
                ijob.addEvent(new ConvEvent("302", pageNosKOUSUI));
            }
        }
    }

    /**
     * チェック（KOUSUI,APPE混在）
     * @param ijob 結果
     * @param acceptMode 受付可能モード
     */
    public void canAcceptMixed(ImpJdfForIJOB ijob, int acceptMode) {
        // 0:混在エラーとする 1:混在時警告
        if (0 == acceptMode) {
            // 0:混在エラーとする
            if ((true == existsKOUSUI) && (true == existsAPPE)) {
                // The mixed-content events carry an empty detail string rather than page numbers.
                ijob.addEvent(new ConvEvent("303", ""));
                ijob.setIsSucceed(false);
            }
        } else if (1 == acceptMode) {
            // 1:混在時警告
            if ((true == existsKOUSUI) && (true == existsAPPE)) {
                ijob.addEvent(new ConvEvent("304", ""));
            }
        }
    }

    /**
     * チェック（APPE）
     * @param ijob 結果
     * @param acceptMode 受付可能モード
     */
    public void canAcceptAPPE(ImpJdfForIJOB ijob, int acceptMode) {
        // 0:APPE単独時エラー 1:APPE単独時警告
        if (0 == acceptMode) {
            // APPE単独の時エラー
            if ((false == existsKOUSUI) && (true == existsAPPE)) {
                ijob.addEvent(new ConvEvent("305", pageNosAPPE));
                // The checks only ever set the flag to false, never to true, so a failure from an
                // earlier check or step is kept.
                ijob.setIsSucceed(false);
            }
        } else if (1 == acceptMode) {
            // APPE単独の時警告
            if ((false == existsKOUSUI) && (true == existsAPPE)) {
                ijob.addEvent(new ConvEvent("306", pageNosAPPE));
            }
        }
    }
}

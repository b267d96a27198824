/*
 * Looks up a single-page reference image by its hash under a RIP paper root and merges it into a
 * target file at one or more page numbers. The single-page overload wraps its page number in an
 * array and delegates to the array overload. That overload logs the start, searches with
 * RefImageSetSearcher, hands the search result to RefImageSetUpdater and logs the end. File, I/O
 * and argument failures from either step come out as RefImageCollectionException.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <p>
 * 参考画像を収集するクラス。
 * </p>
 */
public class RefImageSetCollector {

    /**
     * <p>デフォルトコンストラクタ。</p>
     */
    public RefImageSetCollector() {
    }

    /**
     * <p>
     * 指定された単ページ参考画像を検索し、指定されたページにマージします。
     * </p>
     * @param singleRefImageHash 単ページ参考画像の参考画像ハッシュ値
     * @param searchPaperRoot 単ページの参考画像を検索するRIP用紙のルート
     * @param mergePageNo 収集対象上で単ページの参考画像をマークするページ番号
     * @param ingetImage 検索に使用するファイル
     * @param ingetFile マージ先のファイル
     * @exception RefImageCollectionException 検索またはマージに失敗した場合
     */
    public void collectRefImageSet(String singleRefImageHash,
                                   File searchPaperRoot,
                                   int mergePageNo,
                                   File ingetImage,
                                   File ingetFile) throws RefImageCollectionException {
        // Wrapping the page number keeps one code path; for example page 3 becomes the array {3}.
        this.collectRefImageSet(singleRefImageHash,
                searchPaperRoot,
                new int[] {mergePageNo},
                ingetImage,
                ingetFile);
    }
    /**
     * <p>
     * 指定された単ページ参考画像を検索し、指定されたページの集合にマージします。
     * </p>
     * @param singleRefImageHash 単ページ参考画像の参考画像ハッシュ
     * @param searchPaperRoot 単ページの参考画像を検索するRIP用紙のルート
     * @param mergePageNos 収集対象上で単ページの参考画像をマークするページ番号の集合
     * @param ingetImage 検索に使用するファイル
     * @param ingetFile マージ先のファイル
     * @exception RefImageCollectionException 検索またはマージに失敗した場合
     */
    public void collectRefImageSet(String singleRefImageHash,
                                   File searchPaperRoot,
                                   int[] mergePageNos,
                                   File ingetImage,
                                   File ingetFile) throws RefImageCollectionException {
        LogMessage message = new LogMessage("RefImageSet retrieval beginning.",
                                            "collectRefImageSet", "RefImageSetCollector");
        LoggerHolder.getLogger().notice(message);

        // 紙面検索オブジェクト
        RefImageSetSearcher refis = new RefImageSetSearcher();

        // The search must finish before the merge, because the merge consumes its result; if the
        // search throws, no merge is attempted.
        try {
            // 参考画像を検索する。
            RefImageSetSearchResult refisr =
                refis.searchRefImage(singleRefImageHash, searchPaperRoot, ingetImage);

            // 更新ユーティリティを呼び出す。
            RefImageSetUpdater refu = new RefImageSetUpdater();
            refu.mergeRefImageSet(refisr, ingetFile, mergePageNos);
        } catch (FileNotFoundException ex) {
            // FileNotFoundException is a subclass of IOException, so it has to be caught first or
            // the compiler rejects the later catch as unreachable.
            throw new RefImageCollectionException(ex.getMessage());
        } catch (IOException ex) {
            throw new RefImageCollectionException(ex.getMessage());
        } catch (IllegalArgumentException ex) {
            // Only the original message is carried into the new exception; the original exception
            // is not attached as its cause.
            throw new RefImageCollectionException(ex.getMessage());
        }

        // The end log is reached only when both the search and the merge returned without
        // throwing.
        message = new LogMessage("RefImageSet retrieval end",
                                 "collectRefImageSet", "RefImageSetCollector");
        LoggerHolder.getLogger().notice(message);
    }
}

/*
 * Copies a found reference image set into a destination folder and registers it there under new
 * page numbers. Both mergeRefImageSet overloads end in the array version. That version first
 * copies the image directories named by the Page's Client and Final parts from the search result's
 * folder. It then adds one PageLocationMap entry and one RefImageTable entry per requested page
 * and merges them into PageLocationMap.xml and RefImageTable.xml in the destination. A failed copy
 * throws before either merge call is reached.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocation;
import jp.co.pelvalix.ins.egl.common.image.ref.RefImageTableEditor;
import jp.co.pelvalix.ins.rlx.image.ref.Client;
import jp.co.pelvalix.ins.rlx.image.ref.Final;
import jp.co.pelvalix.ins.rlx.image.ref.Page;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 
 * 点検基準画像ファイルセットの更新処理を行います。
 * 
 */
public class RefImageSetUpdater {

    /**
     * 
     * 点検基準画像ファイルセットを更新します。
     * 
     * @param aRefImageSetSearchResult 点検基準画像検索処理の結果
     * @param aDirectory 更新先のフォルダー
     * @param aInPage ページ情報
     * @throws IOException 更新に失敗した場合
     */
    public void mergeRefImageSet(RefImageSetSearchResult aRefImageSetSearchResult,
        File aDirectory, int aInPage) throws IOException {
        // Wraps the single page index in a one-element array so both overloads share the same
        // checks and merge.
        mergeRefImageSet(aRefImageSetSearchResult, aDirectory, new int[] {
            aInPage
        });
    }

    /**
     * 
     * 点検基準画像ファイルセットを更新します。
     * 
     * @param aRefImageSetSearchResult 点検基準画像検索処理の結果
     * @param aDirectory 更新先のフォルダー
     * @param aInPages ページ情報の配列
     * @throws IOException 更新に失敗した場合
     */
    public void mergeRefImageSet(RefImageSetSearchResult aRefImageSetSearchResult,
        File aDirectory, int[] aInPages) throws IOException {
        // The destination must already exist as a directory, and at least one page index is
        // required; when either check fails nothing is copied or merged.
        if ((null == aDirectory) || !aDirectory.isDirectory()) {
            LoggerHolder.getLogger().warning(
                new LogMessage("The argument is illegal.", "mergeRefImageSet", RefImageSetUpdater.class.getSimpleName()));
            throw new FileNotFoundException();
        }

        if ((null == aInPages) || (0 == aInPages.length)) {
            throw new IllegalArgumentException("not set inPages");
        }
        
        boolean isSuccess = false;

        // 点検基準画像ファイルセット情報の取得
        Page page = aRefImageSetSearchResult.getPage();

        // Client and Final are handled the same way and a null part is skipped, so a page with
        // neither part only gets its entries merged.
        Client client = page.getClient();
        if (null != client) {
            String refImageId = client.getRefImage().getDirectoryID();

            File dest = new File(aDirectory, refImageId);

            File src = new File(
                aRefImageSetSearchResult.getRefFolder(), refImageId);

            // The flag starts true so that an existing destination folder counts as ready; only
            // when the folder is missing does the outcome of mkdir decide. One level is enough
            // because aDirectory was checked to exist.
            isSuccess = true;

            // 点検基準画像のコピー
            try {
                if (!dest.exists()) {
                    isSuccess = dest.mkdir();
                }

                // ファイルの取得
                if (isSuccess) {
                    File[] srcFile = src.listFiles();
                    if (null != srcFile) {
                        // Every entry in the source directory is copied even after one copy fails,
                        // but a single failure still fails the whole step. A null listFiles
                        // result, which java.io.File returns when src is not a readable directory,
                        // also counts as failure.
                        for (int i = 0; i < srcFile.length; i++) {
                            if (!FileUtil.copyFile(srcFile[i], dest)) {
                                isSuccess = false;
                            }
                        }
                    }
                    else {
                        isSuccess = false;
                    }
                }
            }
            catch (IllegalArgumentException e) {
                // An IllegalArgumentException raised during the copy ends in the same logged
                // IOException as any other copy failure.
                isSuccess = false;
            }
            if (!isSuccess) {
                LoggerHolder.getLogger().warning(
                    new LogMessage(
                        "Failed in the copy of DirectoryID folder.",
                        "mergeRefImageSet", RefImageSetUpdater.class.getSimpleName()));
                throw new IOException();
            }
        }

        Final section = page.getFinal();
        if (null != section) {
            String refImageId = section.getRefImage().getDirectoryID();

            File dest = new File(aDirectory, refImageId);

            File src = new File(
                aRefImageSetSearchResult.getRefFolder(), refImageId);

            isSuccess = true;

            // 基準画像のコピー
            try {
                if (!dest.exists()) {
                    isSuccess = dest.mkdir();
                }

                // ファイルの取得
                if (isSuccess) {
                    File[] srcFile = src.listFiles();
                    if (null != srcFile) {
                        for (int i = 0; i < srcFile.length; i++) {
                            if (!FileUtil.copyFile(srcFile[i], dest)) {
                                isSuccess = false;
                            }
                        }
                    }
                    else {
                        isSuccess = false;
                    }
                }
            }
            catch (IllegalArgumentException e) {
                isSuccess = false;
            }
            if (!isSuccess) {
                LoggerHolder.getLogger().warning(
                    new LogMessage(
                        "Failed in the copy of DirectoryID folder.",
                        "mergeRefImageSet", RefImageSetUpdater.class.getSimpleName()));
                throw new IOException();
            }
        }

        // PageLocationMap・RefImageTableファイルへのマージ
        File pageLocFile = new File(
            aDirectory, "PageLocationMap.xml");
        File refTabFile = new File(
            aDirectory, "RefImageTable.xml");

        PageLocationAccessor pageLocAcc = new PageLocationAccessor(pageLocFile);
        RefImageTableEditor refTabEdt = new RefImageTableEditor(refTabFile);

        for (int i = 0; i < aInPages.length; i++) {
            // Each requested index gets its own clones of the page and the location, and the
            // stored page number is the index plus one. For example, aInPages {0, 2} adds entries
            // for pages 1 and 3 with the same hash code, file name and image directories.
            Page p = (Page) page.clone();
            RlxPageLocation location = (RlxPageLocation) aRefImageSetSearchResult.getPageLocation().clone();

            // ページ情報の更新
            p.setID(aInPages[i] + 1);
            location.setPage(aInPages[i] + 1);

            pageLocAcc.addPageLocation(location.getPage(), location.getHashcode(), location.getFilename());
            refTabEdt.addPage(p);
        }

        // The merge calls run after all entries have been added, PageLocationMap.xml first and
        // then RefImageTable.xml.
        pageLocAcc.mergePageLocation(pageLocFile);
        refTabEdt.mergeRefImage(refTabFile);
    }
}

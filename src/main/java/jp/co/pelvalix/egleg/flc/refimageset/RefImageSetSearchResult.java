package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;

import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocation;
import jp.co.pelvalix.ins.rlx.image.ref.Page;

/**
 * <p>
 * 参考画像検索の結果を保持する。
 * </p>
 */
public class RefImageSetSearchResult {

    /** 検索結果のページ */
    private Page mPage = null;

    /** 検索結果の参考画像位置情報 */
    private RlxPageLocation mPageLocation = null;

    /** 検索結果のフォルダ */
    private File mRefFolder = null;

    /**
     * 検索されたページを返す。
     *
     * @return 参考画像 ページ情報
     */
    public Page getPage() {
        // This may return null if no page was ever set.
        return this.mPage;
    }

    /**
     * 参考画像の位置情報を返す。
     *
     * @return 検索されたページの位置情報
     */
    public RlxPageLocation getPageLocation() {
        return this.mPageLocation;
    }

    /**
     * 参考画像のフォルダを返す。
     *
     * @return 参考画像格納フォルダ
     */
    public File getRefFolder() {
        return this.mRefFolder;
    }

    /**
     * 検索されたページをセットする。
     *
     * @param page 参考画像 ページ情報
     */
    public void setPage(Page page) {
        this.mPage = page;
    }

    /**
     * 検索されたページ位置情報をセットする。
     *
     * @param pageLocation 参考画像位置・ファイル名情報
     */
    public void setPageLocation(RlxPageLocation pageLocation) {
        this.mPageLocation = pageLocation;
    }

    /**
     * 検索された参考画像のフォルダをセットする。
     *
     * @param refFolder 参考画像格納フォルダ
     */
    public void setRefFolder(File refFolder) {
        this.mRefFolder = refFolder;
    }
}

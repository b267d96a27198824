package jp.co.pelvalix.egleg.cfw.chef;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Arrays;

/**
 * 置換文書の情報を保持する.
 * 
 *
 */
public class ReplaceDocumentInfo {
    /** 置換単位(ページ) */
    public static final int REPLACE_UNIT_PAGE  = 1;
    /** 置換単位(ファイル) */
    public static final int REPLACE_UNIT_FILE  = 2;
    /** デフォルトのページ配置方法 */
    public static final String DEFAUT_PAGE_ARRANGE_MANNER  = "LeftTop";

    /** 置換指示タスクのdocument内における順番 */
    private int mTargetOrder;
    /** 置換単位(ファイル or ページ) */
    private int mReplaceUnit;
    /** 置換する印刷ファイル */
    private File mDocumentPath;
    /** 置換する印刷ファイルのページ数 */
    private int mDocumentPage;
    /** オフセットx座標 */
    private double mOffsetX;
    /** オフセットy座標 */
    private double mOffsetY;
    /** 置換する印刷ファイルページの配置方法 */
    private String mPageArrangeManner;
    /** 変更対象リソース */
    private String[] mChangeResources;
    /** 置換対象の全order（昇順、先頭が開始order） */
    private int[] mAllTargerOrders;

    /** 置換ページをマージするタスクのID */
    private String mTaskID;

    /**
     * 生成子.
     * 
     * @param inTargetOrder 置換指示タスクのdocument内における順番
     * @param inReplaceUnit 置換単位(ファイル or ページ)
     * @param inDocumentPath 置換する印刷ファイル
     * @param inDocumentPage 置換する印刷ファイルのページ数
     * @param inPageArrangeManner 置換する印刷ファイルページの配置方法
     * @param inOffsetX オフセットx座標
     * @param inOffsetY オフセットy座標
     * @param inChangeResources 変更対象リソース
     * @param inTaskID 置換ページをマージするタスクのID
     */
    public ReplaceDocumentInfo(int inTargetOrder,
            int inReplaceUnit,
            File inDocumentPath,
            int inDocumentPage,
            String inPageArrangeManner,
            double inOffsetX,
            double inOffsetY,
            String[] inChangeResources,
            String inTaskID) {
    
        mTargetOrder = inTargetOrder;
        mReplaceUnit = inReplaceUnit;
        mDocumentPath = inDocumentPath;
        mDocumentPage = inDocumentPage;
        mPageArrangeManner = inPageArrangeManner;
        this.mOffsetX = inOffsetX;
        this.mOffsetY = inOffsetY;
        this.mChangeResources = inChangeResources;
        // Starts with only the single target order, so getStartTargetOrder matches getTargetOrder
        // until setAllTargerOrders replaces the array.
        mAllTargerOrders = new int[] {inTargetOrder};
        this.mTaskID = inTaskID;
    }

    /**
     * 変更対象リソースを取得する.
     * 
     * @return 変更対象リソース
     */
    public String[] getChangeResources() {
        return mChangeResources;
    }

    /**
     * 置換する印刷ファイルのページ数を取得する.
     * 
     * @return 置換する印刷ファイルのページ数
     */
    public int getDocumentPage() {
        return mDocumentPage;
    }

    /**
     * 置換する印刷ファイルを取得する.
     * 
     * @return 置換する印刷ファイル
     */
    public File getDocumentPath() {
        return mDocumentPath;
    }

    /**
     * 置換する印刷ファイルのURLを取得する.
     * 
     * @return 置換する印刷ファイルのURL、変換できない場合はnull
     */
    public String getDocumentURL() {
        try {
            // The path is converted through File.toURL, and MalformedURLException is turned into a
            // null return, so callers must check for null.
            return mDocumentPath.toURL().toExternalForm();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * オフセットX座標を取得する.
     * 
     * @return オフセットX座標
     */
    public double getOffsetX() {
        return mOffsetX;
    }

    /**
     * オフセットY座標を取得する.
     * 
     * @return オフセットY座標
     */
    public double getOffsetY() {
        return mOffsetY;
    }

    /**
     * ページ配置方法を取得する.
     * 
     * @return ページ配置方法
     */
    public String getPageArrangeManner() {
        return mPageArrangeManner;
    }

    /**
     * 置換単位を取得する.
     * 
     * @return 置換単位
     */
    public int getReplaceUnit() {
        return mReplaceUnit;
    }

    /**
     * ターゲットオーダーを取得する.
     * 
     * @return　ターゲットオーダー
     */
    public int getTargetOrder() {
        return mTargetOrder;
    }
    
    /**
     * ターゲットオーダーを設定する.
     * @param inTargetOrder　ターゲットオーダー
     */
    public void setTargetOrder(int inTargetOrder) {
        mTargetOrder = inTargetOrder;
    }

    /**
     * 置換する印刷ファイルのページ数を設定する.
     * @param inDocumentPage 置換する印刷ファイルのページ数
     */
    public void setDocumentPage(int inDocumentPage) {
        mDocumentPage = inDocumentPage;
    }

    /**
     * 置換する印刷ファイルを設定する.
     * @param inDocumentPath 置換する印刷ファイル
     */
    public void setDocumentPath(File inDocumentPath) {
        mDocumentPath = inDocumentPath;
    }

    /**
     * put data into a string
     */
    @Override
    public String toString(){
        String s = "TargetOrder: " + mTargetOrder
                   + "AllTargetOrders:" + Arrays.toString(mAllTargerOrders)
                   + ", ReplaceUnit: " + mReplaceUnit
                   + ", DocumentPath: " + mDocumentPath
                   + ", DocumentPage: " + mDocumentPage
                   + ", PageArrangeManner: " + mPageArrangeManner
                   + ", OffsetX: " + mOffsetX
                   + ", OffsetY: " + mOffsetY;
        // mChangeResources is not checked for null here, so a null array passed to the constructor
        // makes toString throw.
        for (int i = 0; i < mChangeResources.length; i++) {
            String strTemp = ", ChangeResources[" + i  + "]: ";
            s += strTemp + mChangeResources[i];
        }
        return s;
    }

    /**
     * AllTargerOrdersを取得する.
     *
     * @return AllTargerOrders
     */
    public int[] getAllTargerOrders() {
        return mAllTargerOrders;
    }

    /**
     * AllTargerOrdersを設定する.昇順に並べ替えて保持する.
     *
     * @param inAllTargerOrders セットする mAllTargerOrders
     */
    public void setAllTargerOrders(int[] inAllTargerOrders) {
        // The caller's array is kept and sorted in place, so the caller's copy is reordered too.
        // For {5, 2, 9} both become {2, 5, 9}, and the start order is 2.
        mAllTargerOrders = inAllTargerOrders;
        Arrays.sort(mAllTargerOrders);
    }
    
    /**
     * 開始orderを取得する.
     *
     * @return 開始order、orderが無い場合は-1
     */
    public int getStartTargetOrder() {
        int[] orders = getAllTargerOrders();
        if (null != orders && 0 < orders.length) {
            // Because setAllTargerOrders sorts the array, index 0 is the smallest order. -1 is
            // returned for a null or empty array.
            return getAllTargerOrders()[0];
        } else {
            return -1;
        }
    }

    /**
     * 置換ページをマージするタスクのIDを取得する.
     *
     * @return 置換ページをマージするタスクのID
     */
    public String getTaskID() {
        return mTaskID;
    }

    /**
     * 置換単位がファイルかを返す.
     * 
     * @return true:ファイル単位 false:ファイル単位ではない
     */
    public boolean isReplaceUnitFile() {
        // Any unit other than 1 or 2 makes both this check and isReplaceUnitPage return false.
        return mReplaceUnit == REPLACE_UNIT_FILE;
    }

    /**
     * 置換単位がページかを返す.
     * 
     * @return true:ページ単位 false:ページ単位ではない
     */
    public boolean isReplaceUnitPage() {
        return mReplaceUnit == REPLACE_UNIT_PAGE;
    }
}

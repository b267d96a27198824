/*
 * Mirrors one sheet's page size, lock-page-size flag, bleed and film margins and N-up counts into
 * fields, and writes them back. The sheet constructor pulls every value through input(), while the
 * Layout constructor reads nothing. Every public setter stores its value and then calls output(),
 * which rewrites all four groups to the sheet, so the sheet follows each single change. Each
 * release step only writes an item the sheet already reports as non-null, so missing items are
 * never created. A null sheet or any exception is logged and swallowed, leaving fields at their
 * last values.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import jp.co.pelvalix.egleg.imposition.BasicSetter;
import jp.co.pelvalix.egleg.ticket.impif.ImposedPageCell;
import jp.co.pelvalix.egleg.ticket.impif.LCPMargin;
import jp.co.pelvalix.egleg.ticket.impif.LCPSurface;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 基本設定ワーク。１シートの基本設定データの入出力に関する処理を行います。
 */
class BasicSetterS extends SigSetterS implements BasicSetter {

    /** ページ寸法W(mm単位で保持します) */
    private double mPageSizeW;
    /** ページ寸法H(mm単位で保持します) */
    private double mPageSizeH;
    /**
     * Copied from the sheet's lock flag only when the sheet reports a non-null value; otherwise
     * stays false.
     */
    private boolean mLockPageSize;

    /** ブリードT(mm単位で保持します) */
    private double mBleedTop;
    /** ブリードB(mm単位で保持します) */
    private double mBleedBottom;
    /** ブリードL(mm単位で保持します) */
    private double mBleedLeft;
    /** ブリードR(mm単位で保持します) */
    private double mBleedRight;

    /** フィルム寸法T(mm単位で保持します) */
    private double mFilmTop;
    /** フィルム寸法B(mm単位で保持します) */
    private double mFilmBottom;
    /** フィルム寸法L(mm単位で保持します) */
    private double mFilmLeft;
    /** フィルム寸法R(mm単位で保持します) */
    private double mFilmRight;

    /** N-UPの台数(X) */
    private int mNumberUpW;
    /** N-UPの台数(Y) */
    private int mNumberUpH;

    /**
     * True when every imposed cell on the front and back surfaces has a trim size exactly equal to
     * the default page size; computed once at input and not updated by the size setters.
     */
    private boolean mSamePage;

    /**
     * デフォルトの初期化を行います。
     */
    BasicSetterS (JdfLCPSheet pSheet) {
        super(pSheet);
        // Reading happens once here; later sheet changes made elsewhere are not picked up.
        input();
    }

    BasicSetterS (Layout pLayout) {
        super(pLayout);
        // Nothing is compared for a Layout-built instance, so the pages are taken as the same
        // size.
        mSamePage = true;
    }

    /**
     * SheetからSetterへ、設定にまつわる情報を入力します。
     */
    private void input () {
        try {
            // The thrown exception only routes to the log below; all fields then keep their
            // defaults (zero or false).
            if (null == mSheet) throw (new Exception("Sheet is null"));
            chargePageSize();
            chargeBleed();
            chargeFilm();
            chargeNumberUp();
        } catch (Exception pExp) {
            LoggerHolder.getLogger().error(new LogMessage(pExp.getMessage(),
                    "input()", "BasicSetterS"));
        }
    }

    /**
     * JdfLCPSheetのページサイズ・ページ寸法変更オプションを入力します。
     */
    private void chargePageSize () {
        // Index 0 is the width and index 1 the height; with no default size both fields keep zero,
        // which then makes any non-zero trim size count as different.
        if (null != mSheet.getDefaultPageSize()) {
            double arrPageSize[] =
                mSheet.getDefaultPageSize();
            mPageSizeW = arrPageSize[0];
            mPageSizeH = arrPageSize[1];
        }//if
        if (null != mSheet.getLockPageSize()) {
            mLockPageSize   = mSheet.getLockPageSize();
        }//if
        // Starts true and is cleared by the first mismatch; with no surfaces or no cells it stays
        // true.
        mSamePage = true;
        LCPSurface lcpFront = mSheet.getFrontLCPSurface();
        LCPSurface lcpBack = mSheet.getBackLCPSurface();
        if (lcpFront!=null){
            ImposedPageCell ipcFront[] = lcpFront.getImposedPageCell();
            for (int i = 0; i < ipcFront.length; i++) {
                double trimSize[] = ipcFront[i].getTrimSize();
                // Exact double comparison with no tolerance: a 210 x 297 page and a cell trimmed
                // to 210 x 296.9 give false.
                if (mPageSizeW!=trimSize[0] || mPageSizeH!=trimSize[1]){
                    mSamePage = false;
                    break;
                }
            }            
        }
        // The back surface is scanned even after the front found a mismatch; clearing the flag
        // again changes nothing.
        if (lcpBack!=null){
            ImposedPageCell ipcBack[] = lcpBack.getImposedPageCell();
            for (int i = 0; i < ipcBack.length; i++) {
                double trimSize[] = ipcBack[i].getTrimSize();
                if (mPageSizeW!=trimSize[0] || mPageSizeH!=trimSize[1]){
                    mSamePage = false;
                    break;
                }
            }            
        }
    }

    /**
     * JdfLCPSheetのブリードマージンを入力します。
     */
    private void chargeBleed () {
        // With no bleed margin on the sheet all four bleed fields stay zero.
        LCPMargin pLCPMargin = mSheet.getBleedMargin();
        if (null != pLCPMargin) {
            mBleedTop    = pLCPMargin.getTop();
            mBleedBottom = pLCPMargin.getBottom();
            mBleedLeft   = pLCPMargin.getLeft();
            mBleedRight  = pLCPMargin.getRight();
        }//if
    }

    /**
     * JdfLCPSheetのフィルムマージンを入力します。
     */
    private void chargeFilm () {
        LCPMargin pLCPMargin = mSheet.getFilmMargin();
        if (null != pLCPMargin) {
            mFilmTop    = pLCPMargin.getTop();
            mFilmBottom = pLCPMargin.getBottom();
            mFilmLeft   = pLCPMargin.getLeft();
            mFilmRight  = pLCPMargin.getRight();
        }//if
    }

    /**
     * JdfLCPSheetのN-UP台数を入力します。
     */
    private void chargeNumberUp () {
        // Index 0 is the X count and index 1 the Y count.
        if (null != mSheet.getNumberUp()) {
            int arrNumberUp[] =
                mSheet.getNumberUp();
            mNumberUpW   = arrNumberUp[0];
            mNumberUpH   = arrNumberUp[1];
        }//if
    }

    /**
     * Setterに設定された情報をSheetへ出力します。
     */
    void output () {
        // Writes every group regardless of which field changed, so one setter call rewrites page
        // size, margins and N-up together.
        try {
            if (null == mSheet) throw (new Exception("Sheet is null"));
            releasePageSize();
            releaseMargin();
            releaseFilm();
            releaseNumberUp();
        } catch (Exception pExp) {
            LoggerHolder.getLogger().error(new LogMessage(pExp.getMessage(),
                    "output()", "BasicSetterS"));
        }
    }

    /**
     * JdfLCPSheetにページサイズ・ページ寸法変更オプションを出力します。
     */
    private void releasePageSize () {
        // A fresh two-element array replaces the sheet's size only when the sheet already has one.
        if (null != mSheet.getDefaultPageSize()) {
            double arrPageSize[] = new double [2];
            arrPageSize[0]       = getPageSizeW();
            arrPageSize[1]       = getPageSizeH();
            mSheet.setDefaultPageSize(arrPageSize);
        }//if
        if (null != mSheet.getLockPageSize()) {
            mSheet.setLockPageSize(getLockPageSize());
        }//if
    }

    /**
     * JdfLCPSheetにブリードマージンを出力します。
     */
    private void releaseMargin () {
        // Values are pushed through the setters of the margin object the sheet returns, not
        // through a setter on the sheet.
        LCPMargin pLCPMargin = mSheet.getBleedMargin();
        if (null != pLCPMargin) {
            pLCPMargin.setTop(getBleedTop());
            pLCPMargin.setBottom(getBleedBottom());
            pLCPMargin.setLeft(getBleedLeft());
            pLCPMargin.setRight(getBleedRight());
        }//if
    }

    /**
     * JdfLCPSheetにフィルムマージンを出力します。
     */
    private void releaseFilm () {
        LCPMargin pLCPMargin = mSheet.getFilmMargin();
        if (null != pLCPMargin) {
            pLCPMargin.setTop(getFilmTop());
            pLCPMargin.setBottom(getFilmBottom());
            pLCPMargin.setLeft(getFilmLeft());
            pLCPMargin.setRight(getFilmRight());
        }//if
    }

    /**
     * JdfLCPSheetにN-UP台数を出力します。
     */
    private void releaseNumberUp () {
        if (null != mSheet.getNumberUp()) {
            int arrNumberUp[] = new int [2];
            arrNumberUp[0]    = getNumberUpW();
            arrNumberUp[1]    = getNumberUpH();
            mSheet.setNumberUp(arrNumberUp);
        }//if
    }

    /**
     * ページ寸法W(mm単位で保持します)を取得します。
     */
    public double getPageSizeW () {
        return mPageSizeW;
    }

    /**
     * ページ寸法W(mm単位で保持します)を設定します。
     */
    public void setPageSizeW (double pPageSizeW) {
        this.mPageSizeW = pPageSizeW;
        // Same store-then-output pattern as every setter here; when mSheet is null this only logs
        // an error and the field still holds the new value.
        output();
    }

    /**
     * ページ寸法H(mm単位で保持します)を取得します。
     */
    public double getPageSizeH () {
        return mPageSizeH;
    }

    /**
     * ページ寸法H(mm単位で保持します)を設定します。
     */
    public void setPageSizeH (double pPageSizeH) {
        this.mPageSizeH = pPageSizeH;
        output();
    }

    public boolean getLockPageSize() {
        return mLockPageSize;
    }

    public void setLockPageSize( boolean pLockPageSize ){
        this.mLockPageSize = pLockPageSize;
        output();
    }
    
    /**
     * ブリードT(mm単位で保持します)を取得します。
     */
    public double getBleedTop () {
        return mBleedTop;
    }

    /**
     * ブリードT(mm単位で保持します)を設定します。
     */
    public void setBleedTop (double pBleedTop) {
        this.mBleedTop = pBleedTop;
        output();
    }

    /**
     * ブリードB(mm単位で保持します)を取得します。
     */
    public double getBleedBottom () {
        return mBleedBottom;
    }

    /**
     * ブリードB(mm単位で保持します)を設定します。
     */
    public void setBleedBottom (double pBleedBottom) {
        this.mBleedBottom = pBleedBottom;
        output();
    }

    /**
     * ブリードL(mm単位で保持します)を取得します。
     */
    public double getBleedLeft () {
        return mBleedLeft;
    }

    /**
     * ブリードL(mm単位で保持します)を設定します。
     */
    public void setBleedLeft (double pBleedLeft) {
        this.mBleedLeft = pBleedLeft;
        output();
    }

    /**
     * ブリードR(mm単位で保持します)を取得します。
     */
    public double getBleedRight () {
        return mBleedRight;
    }

    /**
     * ブリードR(mm単位で保持します)を設定します。
     */
    public void setBleedRight (double pBleedRight) {
        this.mBleedRight = pBleedRight;
        output();
    }

    /**
     * フィルム寸法T(mm単位で保持します)を取得します。
     */
    public double getFilmTop () {
        return mFilmTop;
    }

    /**
     * フィルム寸法T(mm単位で保持します)を設定します。
     */
    public void setFilmTop (double pFilmTop) {
        this.mFilmTop = pFilmTop;
        output();
    }

    /**
     * フィルム寸法B(mm単位で保持します)を取得します。
     */
    public double getFilmBottom () {
        return mFilmBottom;
    }

    /**
     * フィルム寸法B(mm単位で保持します)を設定します。
     */
    public void setFilmBottom (double pFilmBottom) {
        this.mFilmBottom = pFilmBottom;
        output();
    }

    /**
     * フィルム寸法L(mm単位で保持します)を取得します。
     */
    public double getFilmLeft () {
        return mFilmLeft;
    }

    /**
     * フィルム寸法L(mm単位で保持します)を設定します。
     */
    public void setFilmLeft (double pFilmLeft) {
        this.mFilmLeft = pFilmLeft;
        output();
    }

    /**
     * フィルム寸法R(mm単位で保持します)を取得します。
     */
    public double getFilmRight () {
        return mFilmRight;
    }

    /**
     * フィルム寸法R(mm単位で保持します)を設定します。
     */
    public void setFilmRight (double pFilmRight) {
        this.mFilmRight = pFilmRight;
        output();
    }

    /**
     * N-UPの台数(X)を取得します。
     */
    public int getNumberUpW () {
        return mNumberUpW;
    }

    /**
     * N-UPの台数(X)を設定します。
     */
    public void setNumberUpW (int pNumberUpW) {
        this.mNumberUpW = pNumberUpW;
        output();
    }

    /**
     * N-UPの台数(Y)を取得します。
     */
    public int getNumberUpH () {
        return mNumberUpH;
    }

    /**
     * N-UPの台数(Y)を設定します。
     */
    public void setNumberUpH (int pNumberUpH) {
        this.mNumberUpH = pNumberUpH;
        output();
    }

    /**
     * ページサイズ同一の有無を取得します。
     * @return ページサイズが同一の場合、true
     */
    public boolean isSamePageSize() {
        // Reports the flag computed at input, or true for a Layout-built instance.
        return mSamePage;
    }
    
}//BasicSetterS

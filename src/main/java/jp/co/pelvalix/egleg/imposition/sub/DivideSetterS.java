/*
 * Mirrors a sheet's separation line counts, read from its ProofStyle, and its N-up counts, and
 * writes them back. Values are read once at construction; output() writes both pairs and then asks
 * the table's signature object to recalculate folds with the table's part list. The separation
 * setters call output(), but the N-up setters only store, so N-up changes reach the sheet on the
 * next separation change. A missing sheet or ProofStyle, or any exception, is logged and the step
 * stops.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import jp.co.pelvalix.egleg.imposition.DivideSetter;
import jp.co.pelvalix.egleg.ticket.impif.ProofStyle;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ＤＩＶＩＤＥ設定セッターです。
 * SIGNATURE毎に行う設定を行います。
 */
class DivideSetterS extends SigSetterS implements DivideSetter {

    /** 分離基準線数X */
    private int mSeparationLineX;
    /** 分離基準線数Y */
    private int mSeparationLineY;
    /** N-UP数X */
    private int mNumberUpX;
    /** N-UP数Y */
    private int mNumberUpY;
    
    /** ユーザデータ保持用テーブル */
    private JdfTable mTable;
    
    /**
     * デフォルトの初期化を行います。
     */
    DivideSetterS (JdfLCPSheet pSheet, JdfTable pTable) {
        super(pSheet);
        this.mTable = pTable;
        // The table is stored before input(); input does not use it, but every output() does.
        input();
    }//DivideSetterS

    /**
     * SheetからSetterへ、設定にまつわる情報を入力します。
     */
    private void input () {
        try {
            if (null == mSheet) throw (new Exception("Sheet is null"));
            ProofStyle proofStyle
                = mSheet.getProofStyle();
            // Without a ProofStyle the N-up counts are not read either, even though they come from
            // the sheet itself.
            if (null == proofStyle) throw (new Exception("ProofStyle is null"));
            chargeSeparation(proofStyle);
            chargeNumberUp();
        } catch (Exception pExp) {
            LoggerHolder.getLogger().error(new LogMessage(pExp.getMessage(),
                    "input()", "DivideSetter"));
        }
    }//input

    /**
     * JdfLCPSheetの分離基準線数を入力します。
     */
    private void chargeSeparation (ProofStyle pProofStyle) {
        // Index 0 is the X count and index 1 the Y count; a null array leaves both at zero.
        int[] separate = pProofStyle.getSeparationLine();
        if(separate != null) {
            mSeparationLineX = separate[0];
            mSeparationLineY = separate[1];
        }//if
    }//chargeSeparation

    /**
     * JdfLCPSheetのN-UP台数を入力します。
     */
    private void chargeNumberUp () {
        int[] numberUp = mSheet.getNumberUp();
        if(numberUp != null) {
            mNumberUpX   = numberUp[0];
            mNumberUpY   = numberUp[1];
        }//if
    }//chargeNumberUp
    
    /**
     * Setterに設定された情報をSheetへ出力します。
     */
    void output () {
        try {
            if (null == mSheet) throw (new Exception("Sheet is null"));
            ProofStyle proofStyle
                = mSheet.getProofStyle();
            if (null == proofStyle) throw (new Exception("ProofStyle is null"));
            releaseSeparation(proofStyle);
            // The fold recalculation runs after both writes, and any exception from it is caught
            // and logged like the others.
            releaseNumberUp();
            // Signatureの折再計算を行う。
            mTable.mSignature.call(mTable.getPartList());
        } catch (Exception pExp) {
            LoggerHolder.getLogger().error(new LogMessage(pExp.getMessage(),
                    "output()", "DivideSetter"));
        }
    }//output

    /**
     * JdfLCPSheetに分離基準線数を出力します。
     */
    private void releaseSeparation (ProofStyle pProofStyle) {
        // A new array replaces the separation lines only when the ProofStyle already has one.
        if (null != pProofStyle.getSeparationLine()) {
            int[] separate = new int[2];
            separate[0] = getSeparationLineX();
            separate[1] = getSeparationLineY();
            pProofStyle.setSeparationLine(separate);
        }//if
    }//releaseSeparation

    /**
     * JdfLCPSheetにN-UP台数を出力します。
     */
    private void releaseNumberUp () {
        if (null != mSheet.getNumberUp()) {
            int[] numberUp = new int[2];
            numberUp[0] = getNumberUpX();
            numberUp[1] = getNumberUpY();
            mSheet.setNumberUp(numberUp);
        }//if
    }//releaseNumberUp

    /**
     * 分離基準線数Xを取得します。
     */
    public int getSeparationLineX() {
        return mSeparationLineX;
    }//getSeparationLineX

    /**
     * 分離基準線数Xを設定します。
     */
    public void setSeparationLineX(int pSeparationLineX) {
        this.mSeparationLineX = pSeparationLineX;
        // Triggers a full write and fold recalculation on each call.
        output();
    }//setSeparationLineX

    /**
     * 分離基準線数Yを取得します。
     */
    public int getSeparationLineY() {
        return mSeparationLineY;
    }//getSeparationLineY

    /**
     * 分離基準線数Yを設定します。
     */
    public void setSeparationLineY(int pSeparationLineY) {
        this.mSeparationLineY = pSeparationLineY;
        output();
    }//setSeparationLineY

    /**
     * N-UP数Xを取得します。
     */
    public int getNumberUpX() {
        return mNumberUpX;
    }//getNumberUpX

    /**
     * N-UP数Xを設定します。
     */
    public void setNumberUpX(int pNumberUpX) {
        // Only stored; no write or recalculation happens here.
        this.mNumberUpX = pNumberUpX;
    }//setNumberUpX

    /**
     * N-UP数Yを取得します。
     */
    public int getNumberUpY() {
        return mNumberUpY;
    }//getNumberUpY

    /**
     * N-UP数Yを設定します。
     */
    public void setNumberUpY(int pNumberUpY) {
        this.mNumberUpY = pNumberUpY;
    }//setNumberUpY

}//DivideSetterS

package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.imposition.SigSetter;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.PlateStyle;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

class SigSetterS implements SigSetter, ImpConstant {

    /**
     * Sheet.
     */
    protected JdfLCPSheet mSheet = null;

    /**
     * 面設定.
     */
    protected String mBackSetting;

    /**
     * 裏面の有無.
     */
    private boolean mBackSurface;

    /**
     * シート編集可否.
     */
    private Boolean mBasicEditable;

    /**
     * プレート編集可否.
     */
    private Boolean mPlateEditable;

    /**
     * コンパチ.
     */
    private Boolean mCompatible;
    
    /**
     * プレート両面.
     */
    private boolean mPlateBothSides;

    /**
     * コンストラクタ.
     * @param jdfLCPSheet 対象のSheet
     */
    SigSetterS(JdfLCPSheet jdfLCPSheet) {

        this.mSheet = jdfLCPSheet;
        passSheet();
    }

    /**
     * コンストラクタ.
     *
     * @param front Layout
     */
    SigSetterS(Layout front) {

        // The layout's first signature and first sheet decide the back surface. No sheet is kept,
        // so the editable and compatible values stay null and their getters return the defaults.
        if (front.getSignature()[0].getSheet()[0].getBackSurface() != null) {
            mBackSurface = true;
        }
    }

    /**
     * シートをパースして、各種情報を保持する.
     *
     */
    private void passSheet() {

        // These are reset to null so that a sheet without the matching data falls back to the
        // getter defaults: editable, "Editable" and not compatible.
        mBasicEditable = null;
        mPlateEditable = null;
        mCompatible = null;

        if (null == mSheet) {
            LoggerHolder.getLogger().error(new LogMessage(
                "Sheet is null",
                "passSheet()",
                "SigSetterS"));

            return;
        }

        // mBackSetting keeps its earlier value when the sheet has no sides value.
        if (null != mSheet.getSides()) {
            mBackSetting = mSheet.getSides();
        }
        
        if (null != mSheet.getBackLCPSurface()) {
            mBackSurface = true;
        } else {
            mBackSurface = false;
        }

        mBasicEditable = mSheet.getEditable();

        PlateStyle plateStyle = mSheet.getPlateStyle();

        if (null == plateStyle) {
            return;
        }
        
        // Plates on both sides are assumed only when exactly two plate surfaces exist. Once set,
        // the flag is never cleared.
        if (2 == plateStyle.getPlateSurface().length) {
            mPlateBothSides = true;
        }
        
        mPlateEditable = plateStyle.getEditable();
        // The compatible flag takes the inverse of the "not compatible" value, so getCompatible
        // returns the opposite of getNotCompatible when it is set.
        Boolean notCompatible = plateStyle.getNotCompatible();
        mCompatible = (null == notCompatible) ? null : Boolean.valueOf(!notCompatible);
    }

    /**
     * 指定中のJdfLCPSheetの複製を返す.
     *
     * @return JdfLCPSheet
     */
    public synchronized LCPSheet getLCPSheet() {

        if (mSheet == null) {
            return null;
        }

        // A deep copy of the node is returned, so callers cannot change the held sheet.
        KElement kElement = new KElement(
                mSheet.getJdfElement().cloneNode(true));

        return new JdfLCPSheet(kElement);
    }

    public void setSheet(JdfLCPSheet sheet) {
        // passSheet is not run again here, so the cached flags still reflect the previous sheet.
        this.mSheet = sheet;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getBackSetting() {

        return mBackSetting;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasBackSurface() {

        return mBackSurface;
    }

    /**
     * コンテントの編集可否を取得する.
     *
     * @return コンテントの編集可否 true: 可能, false: 不可能
     */
    public boolean isBasicEditable() {

        return (null == mBasicEditable) ? true : mBasicEditable;
    }

    /**
     * プレートの編集可否を取得する.
     *
     * @return プレートの編集可否
     */
    public String getPlateEditable() {

        String editable = "Editable";

        if (null == mPlateEditable) {
            return editable;
        } else {
            editable = mPlateEditable
                ? "Editable"
                : "NotEditable";
        }

        return editable;
    }

    /**
     * コンパチビリティの有効無効を取得する.
     *
     * @return コンパチビリティの有効無効 true: 有効, false: 無効
     */
    public boolean getCompatible() {

        return (null == mCompatible) ? false : mCompatible;
    }
    
    /**
     * プレート両面の情報を取得する.
     * @return mPlateBothSides
     */
    public boolean hasPlateBothSides() {
        
        return mPlateBothSides;
    }

    /**
     * プレートの情報を持っているかを判定する.
     * @return プレート情報があればtrue
     */
    public boolean hasPlate() {

        // The whole sheet is deep-copied just to test for a plate style. With no sheet set,
        // getLCPSheet returns null and no plate is reported.
        LCPSheet lcpSheet = getLCPSheet();
        if (null == lcpSheet) {
            return false;
        }
        PlateStyle plateSt = lcpSheet.getPlateStyle();

        return (null == plateSt) ? false : true;
    }
}

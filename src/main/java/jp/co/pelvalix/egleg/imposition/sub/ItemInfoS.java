/*
 * Holds the attributes of one plate after imposition and exposes them read-only through the
 * ItemInfo interface. Each public getter returns its field as stored, while the setters are
 * package-private, so only code in this package fills an instance. Nothing is validated or derived
 * between fields. Until the setters run, numbers read as zero, booleans as false and references as
 * null, and setting in any order gives the same result.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import jp.co.pelvalix.egleg.imposition.ItemInfo;

/**
 * 面付け後の刷版情報を保持するクラス
 */
class ItemInfoS implements ItemInfo {

    /**
     * This is the position of the plate in the sequence. It is separate from the plate number
     * string in mNumber.
     */
    private int        mGroupNum;            // 通し番号（刷版の位置）
    private String     mNumber;              // 刷版番号
    private String     mMergeNo;             // 面付けNo
    private String     mName;                // テンプレート名
    private String     mDevide;              // セパレート・マルチウェブ
    private String     mPlate;               // 片面積み・両面積み
    private String     mPlateStyle;          // 版目仕様
    private String     mArrange;             // 綴じ方向・天(地)方向
    /**
     * The array is held by reference: setPageSize keeps the caller's array and getPageSize hands
     * out the same one, so a later change to its elements by either side is seen by both.
     */
    private double[]   mPageSize;            // ページサイズ
    private String     mPageScheme;          // 頁配置方法
    private boolean    mCreep;               // クリープ処理有無
    private double     mInitail;             // 初期量
    private double     mTotal;               // トータル量
    private String     mModifyTime;          // 更新日時
    private boolean    mIsEdited;            // 手編集フラグ
    /**
     * This is a boxed Integer, so, unlike the int fields, it reads as null until setSigNum is
     * called, and unboxing it before then throws NullPointerException.
     */
    private Integer    mSigNum;
    private boolean    mSingleMerge;       // 単頁面付
    private boolean    mBasicEditable;     // 編集可否(false-編集不可)
    private String     mPlateEditable;     // 版仕様
    /**
     * Both getNotCompatible and setCompatible use this field.
     */
    private boolean    mCompatible;
    private boolean    mSamePage;          // 同一ページサイズ
    private boolean    mAutomate;          // オートメイト
    private String     mPattern;
    private int        mAccessory;         // 付属物情報

    /**
     * The constructor is package-private, so instances are created only inside this package, and
     * it initialises no field.
     */
    ItemInfoS() {

    }

    //-----------------------------------------------
    // 公開メソッド
    //-----------------------------------------------
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getGroupNum()
     */
    public int getGroupNum() {
        return mGroupNum;
    }

    /**
     * The value is stored as given, so duplicate or negative numbers are accepted.
     */
    void setGroupNum(int inGroupNum) {
        mGroupNum = inGroupNum;

    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getNumber()
     */
    public String getNumber() {
        return mNumber;
    }

    void setNumber(String inNumber) {
        mNumber = inNumber;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getMergeNo()
     */
    public String getMergeNo() {
        return mMergeNo;
    }

    void setMergeNo(String inMergeNo) {
        mMergeNo = inMergeNo;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getTemplateName()
     */
    public String getTemplateName() {
        return mName;
    }

    void setTemplateName(String inName) {
        mName = inName;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getDevide()
     */
    public String getDevide() {
        return mDevide;
    }

    void setDevide(String inDevide) {
        mDevide = inDevide;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getPlate()
     */
    public String getPlate() {
        return mPlate;
    }

    void setPlate(String inPlate) {
        mPlate = inPlate;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getPlateStyle()
     */
    public String getPlateStyle() {
        return mPlateStyle;
    }

    void setPlateStyle(String inPlateStyle) {
        mPlateStyle = inPlateStyle;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getArrange()
     */
    public String getArrange() {
        return mArrange;
    }

    void setArrange(String inArrange) {
        mArrange = inArrange;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getPageSize()
     */
    public double[] getPageSize() {
        return mPageSize;
    }

    /**
     * This accepts null or an array of any length, because nothing checks the size.
     */
    void setPageSize(double[] inPageSize) {
        mPageSize = inPageSize;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getPageSheme()
     */
    public String getPageSheme() {
        return mPageScheme;
    }

    /**
     * This sets mPageScheme, which getPageSheme returns.
     */
    void setPageSheme(String inPageScheme) {
        mPageScheme = inPageScheme;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getCreep()
     */
    public boolean getCreep() {
        return mCreep;
    }

    void setCreep(boolean inCreep) {
        mCreep = inCreep;

    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getInitail()
     */
    public double getInitail() {
        return mInitail;
    }

    /**
     * mInitail and mTotal are independent: setting one does not change the other, and no relation
     * between them is enforced.
     */
    void setInitail(double inInitail) {
        mInitail = inInitail;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getTotal()
     */
    public double getTotal() {
        return mTotal;
    }

    void setTotal(double inTotal) {
        mTotal = inTotal;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getModifyTime()
     */
    public String getModifyTime() {
        return mModifyTime;
    }

    void setModifyTime(String inModifyTime) {
        mModifyTime = inModifyTime;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#isEdited()
     */
    public boolean isEdited() {
        return mIsEdited;
    }

    /**
     * This sets mIsEdited, which isEdited reads back.
     */
    void setEdited(boolean inEdited) {
        mIsEdited = inEdited;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getSigNum()
     */
    public Integer getSigNum() {
        // This is null when setSigNum has never been called or was given null.
        return mSigNum;
    }

    void setSigNum(Integer inSigNum) {
        mSigNum = inSigNum;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#isSingleMerge()
     */
    public boolean isSingleMerge() {
        return mSingleMerge;
    }

    void setSingleMerge(boolean inSingleMerge) {
        mSingleMerge = inSingleMerge;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#isBasicEditable()
     */
    public boolean isBasicEditable() {
        return mBasicEditable;
    }

    void setBasicEditable(boolean inBasicEditable) {
        mBasicEditable = inBasicEditable;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getPlateEditable()
     */
    public String getPlateEditable() {
        return mPlateEditable;
    }

    void setPlateEditable(String inPlateEditable) {
        mPlateEditable = inPlateEditable;
    }
    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getNotCompatible()
     */
    public boolean getNotCompatible() {
        // This returns mCompatible exactly as setCompatible stored it, with no negation.
        return mCompatible;
    }

    void setCompatible(boolean inCompatible) {
        mCompatible = inCompatible;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#isSamePageSize()
     */
    public boolean isSamePageSize() {
        // This reports the flag passed to setSamePageSize and is not computed from mPageSize.
        return mSamePage;
    }


    void setSamePageSize(boolean sameSize) {
        mSamePage = sameSize;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#isAutomate()
     */
    public boolean isAutomate() {
        return mAutomate;
    }


    void setAutomate(boolean auto) {
        mAutomate = auto;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getPatternFormat()
     */
    public String getPatternFormat() {
        return mPattern;
    }

    /**
     * Any string is accepted, including values other than the pattern format constants in
     * ImpConstant.
     */
    void setPatternFormat(String pattern) {
        mPattern = pattern;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.imposition.ItemInfo#getAccessoryGathering()
     */
    public int getAccessoryGathering() {
        return mAccessory;
    }

    /**
     * The int is stored unchanged, with no range check, and it stays zero until this is called.
     */
    void setAccessoryGathering(int accessory) {
        mAccessory = accessory;
    }

}

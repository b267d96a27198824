/*
 * Wraps a scr:LCPSheetRef element and adds editing state held only in Java fields: mGruopNum,
 * mMergeNum, page scheme, creep, initial and total strings, mSigNum, the two merge flags,
 * mAutomate and a pattern format. The setters only assign fields and never write to the element,
 * so these values do not reach the JDF and live only as long as the object. PlateWorks hands
 * instances to SheetWorker to find the referenced sheet, and retargets them with setRRef when
 * cloning a sheet.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheetRef;

public class SheetRefInfo extends JdfLCPSheetRef {

    private int mGruopNum; //モンタージュ上でのブロック番号
    private int mMergeNum; //折順番号

    private String mPageScheme;
    private boolean mCreep;
    private String mInitial;
    private String mTotal;
    /**
     * Starts at 1 rather than null, so getSigNum returns a value for references where it was never
     * set.
     */
    private Integer mSigNum = new Integer(1); //目付
    private boolean mMerge; //目付整理順を決定するもの
    private boolean mOnlyMerge; //目付整理順を決定しないもの
    /**
     * Defaults to true, and setAutomate keeps that value when passed null.
     */
    private boolean mAutomate = true;
    private String mPatternFormat;

    /**
     * @param ele
     */
    SheetRefInfo(KElement ele) {
        super(ele);
    }

    static SheetRefInfo create2() {
        // Builds a new scr:LCPSheetRef element in a fresh JDFDoc, with every Java field at its
        // default.
        return new SheetRefInfo(new JDFDoc(0).CreateElement("scr:LCPSheetRef"));
    }

    int getGroupNum() {
        return mGruopNum;
    }

    void setGroupNum(int gruopNum) {
        mGruopNum = gruopNum;
    }

    int getMergeNum() {
        return mMergeNum;
    }

    void setMergeNum(int mergeNum) {
        mMergeNum = mergeNum;
    }

    String getPageScheme() {
        return mPageScheme;
    }

    void setPageScheme(String pageScheme) {
        mPageScheme = pageScheme;
    }

    boolean getCreep() {
        return mCreep;
    }

    void setCreep(boolean creep) {
        this.mCreep = creep;
    }

    String getInitial() {
        return mInitial;
    }

    void setInitial(String initial) {
        mInitial = initial;
    }

    String getTotal() {
        return mTotal;
    }

    void setTotal(String total) {
        mTotal = total;
    }

    /**
     * @return mSigNum　を戻します。
     */
    public Integer getSigNum() {
        return mSigNum;
    }

    /**
     * @param sigNum　を設定します。
     */
    void setSigNum(Integer sigNum) {
        mSigNum = sigNum;
    }

    boolean isMerge() {
        return mMerge;
    }

    void setMerge(boolean merge) {
        mMerge = merge;
    }

    boolean isSingleMerge() {
        return mOnlyMerge;
    }

    void setSingleMerge(boolean onlyMerge) {
        mOnlyMerge = onlyMerge;
    }

    /**
     * @return mAutomate　を戻します。
     */
    boolean isAutomate() {
        return mAutomate;
    }
    
    /**
     * @param automate　を設定します。nullの場合はtrueとする。
     */
    void setAutomate(Boolean automate) {
        if (automate == null) {
            mAutomate = true;
        } else {
            mAutomate = automate.booleanValue();
        }
    }
    
    /**
     * @return String mPatternFormat
     */
    String getPatternFormat() {
        return mPatternFormat;
    }
    
    /**
     * @param patternFormat　を設定します。
     */
    void setPatternFormat(String patternFormat) {
        mPatternFormat = patternFormat;
    }

}

/*
 * Holds the page object settings that many pages share: trim and clip boxes, CTM offset and
 * matrix, rotation angle and type, and page offset. Values are set only through the constructor,
 * and there are no setters. equals and hashCode cover all seven fields, so two instances built
 * from the same values compare equal and hash alike, which lets them serve as keys for grouping
 * identical settings.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.PlaneTrf;

/**
 * PageList又は、ImPlacement要素に記載された共通の値を保持します。
 * 
 * a) PageObjectの構成要素のうち、
 * ImPlacement要素及びPageList要素から変換できる項目、
 * PageData要素から変換できる項目はID無しのPageObjectとして
 * 変換されても変化しないため、この要素を共有する。
 */
public class PageObjectCommonValues {
    /**
     * Seed and multiplier for the field-by-field combination in hashCode.
     */
    private final int HASH_INIT = 17;
    private final int HASH_MULTIPLIER = 37;

    private DoubleRect mTrimBox;
    private DoubleRect mClipBox;
    private DoubleXyPair mCtmOffset;
    private PlaneTrf mCtmMatrix;
    private double mRotateDeg;
    private int mRotationType;//正-左・負右
    private DoubleXyPair mPageOffset;

    /**
     * Leaves every object field null. equals, hashCode and toString dereference those fields, so
     * they need the full constructor first.
     */
    public PageObjectCommonValues()
    {}

    public PageObjectCommonValues(
        DoubleRect trimBox,
        DoubleRect clipBox,
        DoubleXyPair ctmOffset,
        PlaneTrf ctmMatrix,
        double rotateDeg,
        int rotationType,
        DoubleXyPair pageOffset)
    {
        mTrimBox = trimBox;
        mClipBox = clipBox;
        mCtmOffset = ctmOffset;
        mCtmMatrix = ctmMatrix;
        mRotateDeg = rotateDeg;
        mRotationType = rotationType;
        mPageOffset = pageOffset;
    }

    public DoubleRect getTrimBox()
    {return mTrimBox;}
    public DoubleXyPair getCtmOffset()
    {return mCtmOffset;}
    public DoubleRect getClipBox()
    {return mClipBox;}
    public PlaneTrf getCtmMatrix()
    {return mCtmMatrix;}
    public double getRotateDeg()
    {return mRotateDeg;}
    public int getRotationType()
    {return mRotationType;}
    public DoubleXyPair getPageOffset()
    {return mPageOffset;}
    

    /**
     * Compares every field. rotateDeg is compared by bit pattern, as in hashCode, so NaN equals
     * NaN while 0.0 and -0.0 differ.
     */
    public boolean equals(Object o)
    {
        if(o==this)
        {
            return true;
        }
        if(! (o instanceof PageObjectCommonValues))
        {
            return false;
        }
        PageObjectCommonValues other = (PageObjectCommonValues)o;
        return
            (mClipBox.equals(other.mClipBox))
            && (mTrimBox.equals(other.mTrimBox))
            && (mClipBox.equals(other.mClipBox))
            && (mCtmOffset.equals(other.mCtmOffset))
            && (mCtmMatrix.equals(other.mCtmMatrix))
            && (mPageOffset.equals(other.mPageOffset))
            && (mRotationType == other.mRotationType)
            && (Double.doubleToLongBits(mRotateDeg) 
                   == Double.doubleToLongBits(other.mRotateDeg));
    }

    /**
     * Starts at 17 and folds in each field as hash = 37 * hash + value. For example, rotationType
     * 1 gives 37 * 17 + 1 = 630 after the first step. The int cast of the rotation bits keeps only
     * their low 32 bits.
     */
    public int hashCode()
    {
        int hash = HASH_INIT;
        hash = HASH_MULTIPLIER * hash + mRotationType;
        hash = HASH_MULTIPLIER * hash 
                + (int) Double.doubleToLongBits(mRotateDeg); 
        hash = HASH_MULTIPLIER * hash + mTrimBox.hashCode();
        hash = HASH_MULTIPLIER * hash + mClipBox.hashCode();
        hash = HASH_MULTIPLIER * hash + mCtmOffset.hashCode();
        hash = HASH_MULTIPLIER * hash + mCtmMatrix.hashCode();
        hash = HASH_MULTIPLIER * hash + mPageOffset.hashCode();
        return hash;
    }

    /**
     * Prints one field per line in alphabetical order of label; the last line has no trailing
     * newline.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("ClipBox: ").append(mClipBox.toString()).append("\n");
        buf.append("CtmMatrix: ").append(mCtmMatrix.toString()).append("\n");
        buf.append("CtmOffset: ").append(mCtmOffset.toString()).append("\n");
        buf.append("PageOffset: ").append(mPageOffset.toString()).append("\n");
        buf.append("RotateDeg: ").append(Double.toString(mRotateDeg)).append("\n");
        buf.append("RotationType: ").append(Integer.toString(mRotationType)).append("\n");
        buf.append("TrimBox: ").append(mTrimBox.toString());
        return buf.toString();
    }
}

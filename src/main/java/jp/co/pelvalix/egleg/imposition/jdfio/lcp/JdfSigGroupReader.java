package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.jdfinterface.SigGroupInfoReader;

/**
 * SigGroupInfoReaderの実装。製版IFによって提供される折丁パートの束と付加情報を保持している。又Carton/Spot/Part/LayoutElementのネストされたそれぞれの構造が
 * 分からないようにするのが目的。
 */
public class JdfSigGroupReader implements SigGroupInfoReader {
    /** 製本タイプ（0:無線綴じ　1:中綴じ） */
    private int mBinfingType = -1;
    /** 表紙有無 */
    private boolean mHasCover = false;
    /** クリープ有効 */
    private boolean mIsCreep = false;
    /** 初期クリープ[mm] */
    private double mInitialCreep = 0;
    /** 全クリープ[mm] */
    private double mTotalCreep = 0;
    /** インポージションパートの束 */
    private List mImpositionPart = new ArrayList();

    /**
     * インポージションパートを追加する
     * @param part
     */
    public void addImpositionPart(Object part){
        // Null parts are dropped silently, so the iterator never yields null and the count can be
        // lower than the number of calls.
        if(part != null){
            mImpositionPart.add(part);
        }
    }
    /**
     * 製本のタイプを設定する
     * @param binfingType(ImposeLibrary.BIND_???)
     */
    public void setBindingType(int binfingType){
        // No range check is done; any int is stored, and -1 (the initial value) stays until this
        // is called.
        mBinfingType = binfingType;
    }
    /**
     * 表紙のありなしを設定する
     * @param hasCover
     */
    public void setHasCover(boolean hasCover){
        mHasCover = hasCover;
    }
    /**
     * クリープのオンオフを設定する
     * @param isCreep
     */
    public void setIsCreep(boolean isCreep){
        // Only a flag; the creep amounts are kept as set even when this is false, so callers must
        // check isCreep before using them.
        mIsCreep = isCreep;
    }
    /**
     * 初期クリープ[mm]を設定する
     * @param initialCreep
     */
    public void setInitialCreep(double initialCreep){
        mInitialCreep = initialCreep;
    }
    /**
     * 全クリープ[mm]を設定する
     * @param totalCreep
     */
    public void setTotalCreep(double totalCreep){
        mTotalCreep = totalCreep;
    }
    /**
     * クリープ有効か<br>
     * @return boolean クリープ有効（有効の場合は、getInitialCreepとgetTotalCreepの値が有効。）
     */
    public boolean isCreep() {
        return mIsCreep;
    }
    /**
     * 初期クリープ[mm]<br>
     * @return double 初期クリープ[mm]
     */
    public double getInitialCreep() {
        return mInitialCreep;
    }
    /**
     * 全クリープ[mm]<br>
     * @return double 全クリープ[mm]
     */
    public double getTotalCreep() {
        return mTotalCreep;
    }
    /**
     * 表紙の有無<br>
     * @return boolean 表紙の有無 (有る...true)
     */
    public boolean hasCover() {
        return mHasCover;
    }
    /**
     * インポージションパートのイテレータ<br>
     * @return Iterator 
     */
    public Iterator getIerator() {
        // The iterator reads the live list, so calling addImpositionPart while iterating can make
        // the iterator fail.
        return mImpositionPart.iterator();
    }
    /**
     * 製本タイプを返す。<br>
     * @return int 製本タイプ (ImposeLibrary.BIND_???)
     */
    public int getBindingType(){
        // Returns -1 when setBindingType was never called.
        return mBinfingType;
    }
}

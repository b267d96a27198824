package jp.co.pelvalix.egleg.imposition.sub;

import java.util.ArrayList;
import java.util.List;

/**
 * JDFのテーブルリソースにFrontEndからの刷版使用情報を反映するためのデリバリー用のクラス。
 */
public class ResourceDelivery {
    /**
     * The meaning of mKind is set by the callers; this class only stores it.
     */
    private int mKind;
    private String mStructure;
    private String mCopyURL;
    private boolean mAllDeleteFlag;    
    /**
     * Both lists start out empty and not null; the package-private setters swap in the caller's
     * list by reference, without copying it.
     */
    private List mDeleteURLList = new ArrayList();
    private List mLockList = new ArrayList();
    
    /**
     * @return mKind　を戻します。
     */
    public int getKind() {
        return mKind;
    }
    
    /**
     * @return mStructure　を戻します。
     */
    public String getStructure() {
        return mStructure;
    }
    
    /**
     * @param mStructure　を設定します。
     */
    public void setStructure(String mStructure) {
        this.mStructure = mStructure;
    }
    
    /**
     * @param kind　を設定します。
     */
    public void setKind(int kind) {
        mKind = kind;
    }
    
    /**
     * @return mCopyURL　を戻します。
     */
    public String getCopyURL() {
        return mCopyURL;
    }
    
    /**
     * @param mCopyURL　を設定します。
     */
    public void setCopyURL(String mCopyURL) {
        this.mCopyURL = mCopyURL;
    }
    
    /**
     * @return mAllDeleteFlag　を戻します。
     */
    public boolean isAllDeleteFlag() {
        return mAllDeleteFlag;
    }
    
    /**
     * @param mAllDeleteFlag　を設定します。
     */
    public void setAllDeleteFlag(boolean mAllDeleteFlag) {
        this.mAllDeleteFlag = mAllDeleteFlag;
    }
    
    
    /**
     * @return mDeleteURLList　を戻します。
     */
    public List getDeleteURLList() {
        return mDeleteURLList;
    }
    
    /**
     * @param deleteURLList　を設定します。
     */
    void addDeleteURLList(List deleteURLList) {
        // Despite its name, this method replaces the list instead of appending to it.
        mDeleteURLList = deleteURLList;
    }
    
    /**
     * @return mLockList　を戻します。
     */
    public List getLockList() {
        return mLockList;
    }
    
    /**
     * @param mLockList　を設定します。
     */
    void setLockList(List mLockList) {
        this.mLockList = mLockList;
    }
}

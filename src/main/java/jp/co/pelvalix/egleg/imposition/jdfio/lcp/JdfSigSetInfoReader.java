/*
 * Collects the signature info readers of one signature in the order they are added, skipping
 * nulls, and hands them out through an iterator together with an auto-numbering flag.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.jdfinterface.SigSetInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;

/**
 * 折丁情報Iterator<br>
 * 同一折丁の折丁情報の束を保持する。
 */
public class JdfSigSetInfoReader implements SigSetInfoReader {
    /** 折丁情報Readerの束 */
    private List mSignatureInfoReaderList = new ArrayList();
    
    /** 自動採番の有無を表すフラグ。未設定(null)の場合は自動採番ありとみなす。　*/
    private Boolean mIsAutoNumbering; 
    
    /**
     * SignatureInfoReaderを追加する
     * @param reader
     */
    public void addSignatureInfoReader(SignatureInfoReader reader){
        // Null readers are dropped, so the iterator never yields a null element.
        if(reader != null){
            mSignatureInfoReaderList.add(reader);
        }
    }
    /**
     * 折丁情報Readerのイテレータ
     */
    public Iterator getIerator() {
        return mSignatureInfoReaderList.iterator();
    }
    
    public boolean isAutoNumbering(){
    	// A flag that was never set, or was set back to null, counts as auto-numbering on; only an
    	// explicit FALSE turns it off.
    	return (mIsAutoNumbering == null) ? true : mIsAutoNumbering.booleanValue();
    }
    /**
     * 自動採番の有無を設定する。
     * @param isAutoNumbering
     */
    public void setIsAutoNumbering(Boolean isAutoNumbering){
        mIsAutoNumbering = isAutoNumbering;
    }
}

/*
 * Reads and writes the JMF response to a SubmitQueueEntry command. The header (ID, refID, return
 * code) goes through the Response base class, and an optional single QueueEntry child is held in
 * this object. parse fills the header, parses the QueueEntry only when one is present, and then
 * validates. build validates first, appends a Response to the JMF and writes the QueueEntry only
 * if one is set. Validity needs nothing but a refID.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;

/**
 * キューエントリの投入に対するレスポンスクラス.
 */
public class ResponseSubmitQueueEntry extends Response {
    /** タイプ(SubmitQueueEntry) */
    static final private String TYPE_SUBMITQUEUEENTRY = "SubmitQueueEntry";
    /** QueueEntry */
    private QueueEntry mQueueEntry = null;
    
    /**
     * コンストラクタ.
     * <p>基本的なデータのセットをする。</p>
     */
    public ResponseSubmitQueueEntry(){
        super();
    }
    
    /**
     * QueueEntry.
     * @return QueueEntry
     */
    public QueueEntry getQueueEntry() {
        return mQueueEntry;
    }
    
    /**
     * QueueEntry.
     * @param aQueueEntry QueueEntry
     */
    public void setQueueEntry(QueueEntry aQueueEntry) {
        mQueueEntry = aQueueEntry;
    }
    
    /**
     * jdfMessageから「SubmitQueueEntry」の内容を読み込む.
     * @param aMessage 読み込もうとしている内容が書かれたJDFMessage
     * @return true:読み込み成功 false:読み込み失敗
     */
    public boolean parse(JDFMessage aMessage) {
        JDFResponse jdfResponse = new JDFResponse(aMessage);
        
        setFamily(JMFUtility.getFamilyResponse());
        setID(jdfResponse.GetID());
        setRefID(jdfResponse.GetrefID());
        setReturnCode(jdfResponse.GetReturnCode());
        setType(TYPE_SUBMITQUEUEENTRY);
        
        boolean isSuccess = true;
        // The QueueEntry is optional. With no such child, mQueueEntry keeps its earlier value,
        // which is null on a fresh instance, and parsing continues. Only the first matching child
        // is read.
        if (jdfResponse.HasChildElement(QueueEntry.getElementName())) {
            mQueueEntry = new QueueEntry();
            isSuccess = mQueueEntry.parse(jdfResponse.GetQueueEntry(0));
        }
        
        // isValid is consulted only when the child parsed, so a failed QueueEntry parse returns
        // false without that check.
        if (isSuccess) {
            isSuccess = isValid();
        }
        return isSuccess;
    }
    
    /**
     * jdfMessageに「SubmitQueueEntry」の内容を書き込む.
     * @param aJdfJMF 書き込もうとしているJDFJMFオブジェクト
     * @return true:書き込み成功 false:書き込み失敗
     */
    public boolean build(JDFJMF aJdfJMF) {
        if(!isValid()) {
            return false;
        }
        
        JDFResponse jdfResponse = aJdfJMF.AppendResponse();
        jdfResponse.init();
        
        if(null != getID()) {
            jdfResponse.SetID(getID());
        }
        
        jdfResponse.SetrefID(getRefID());
        jdfResponse.SetReturnCode(getReturnCode());
        jdfResponse.SetType(TYPE_SUBMITQUEUEENTRY);
        
        boolean isSuccess = true;
        // A null entry is allowed and yields a response that carries only its header. Otherwise
        // the result follows the QueueEntry's own build result.
        if (null != mQueueEntry) {
            isSuccess = mQueueEntry.build(jdfResponse);
        }
        
        return isSuccess;
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        // The ID and return code are not checked, so a response that has just a refID passes.
        return (null != getRefID());
    }
}

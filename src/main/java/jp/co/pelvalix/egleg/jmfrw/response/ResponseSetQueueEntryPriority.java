/*
 * Reads and writes the JMF response to a SetQueueEntryPriority command. The response header is
 * held through the Response base class, and one Queue part is held in this object. parse copies
 * the ID, refID and return code from the incoming response, fixes the family and type, then hands
 * the Queue child to Queue.parse. build does the reverse and appends a new Response to the given
 * JMF. Both paths depend on isValid, which requires a refID and a Queue whose first entry, if
 * there is one, has its priority set.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Queue;

/**
 * キューエントリの優先度設定に対するレスポンスクラス.
 */
public class ResponseSetQueueEntryPriority extends Response {
    /** タイプ(SetQueueEntryPriority) */
    static final private String TYPE_SETQUEUEENTRYPRIORITY = "SetQueueEntryPriority";
    /** キュー情報 */
    private Queue mQueue = null;
    
    /**
     * コンストラクタ.
     * <p>基本的なデータのセットをする。</p>
     */
    public ResponseSetQueueEntryPriority(){
        super();
    }
    
    /**
     * キュー情報を取得する.
     * @return キュー情報
     */
    public Queue getQueue() {
        return mQueue;
    }
    
    /**
     * キュー情報を設定する.
     * @param aQueue キュー情報
     */
    public void setQueue(Queue aQueue) {
        mQueue = aQueue;
    }
    
    /**
     * jdfMessageから「SetQueueEntryPriority」の内容を読み込む.
     * @param aMessage 読み込もうとしている内容が書かれたJDFMessage
     * @return true:読み込み成功 false:読み込み失敗
     */
    public boolean parse(JDFMessage aMessage) {
        JDFResponse jdfResponse = new JDFResponse(aMessage);
        
        setFamily(JMFUtility.getFamilyResponse());
        setID(jdfResponse.GetID());
        setRefID(jdfResponse.GetrefID());
        setReturnCode(jdfResponse.GetReturnCode());
        setType(TYPE_SETQUEUEENTRYPRIORITY);
        
        // Only the first Queue child (index 0) is read. The header setters above have already run,
        // so a false return here leaves this object with the new ID and refID but an unfinished
        // Queue.
        mQueue = new Queue();
        if(!mQueue.parse(jdfResponse.GetQueue(0))){
            return false;
        }
        
        return isValid();
    }
    
    /**
     * jdfMessageに「SetQueueEntryPriority」の内容を書き込む.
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
        jdfResponse.SetType(TYPE_SETQUEUEENTRYPRIORITY);
        
        // The result of the whole build is the Queue's own build result. A false here comes after
        // the Response element has already been appended to aJdfJMF.
        return mQueue.build(jdfResponse);
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        if(null == getRefID() || null == mQueue){
            return false;
        }else if(0 < mQueue.getQueueEntriesLength()){
            if(!mQueue.getQueueEntries()[0].isSetPriority()) {
                return false;
            }
        }
        
        return true;
    }
}

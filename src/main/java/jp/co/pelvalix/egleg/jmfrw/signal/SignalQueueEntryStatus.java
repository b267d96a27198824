/*
 * Reads and writes the QueueEntryStatus signal, whose payload is a single QueueEntry part. parse
 * sets the family, ID and type and hands the QueueEntry child to QueueEntry.parse. build appends
 * an initialised Signal to the JMF, sets its ID and type, and lets the QueueEntry write itself.
 * Both directions require the QueueEntry to carry a process job ID.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;

/**
 * キューエントリの状態を通知するクラス.
 */
public class SignalQueueEntryStatus extends Signal {
    /** タイプ(QueueEntryStatus) */
    private static final String TYPE_QUEUEENTRYSTATUS = "QueueEntryStatus";
    /** QueueEntry */
    private QueueEntry mQueueEntry = null;
    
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
     * jdfMessageから「QueueEntryStatus」の内容を読み込む.
     * @param aMessage 読み込もうとしている内容が書かれたJDFMessage
     * @return true:読み込み成功 false:読み込み失敗
     */
    public boolean parse(JDFMessage aMessage) {
        // シグナルとして読み込む
        JDFSignal jdfSignal = new JDFSignal(aMessage);
        
        // ここで読み込むのは以下の通り
        // ・ファミリー
        // ・ID
        // ・Type
        // ・QueueEntry
        
        // ナビゲーションで読み込んでみる
        // ・ファミリー
        setFamily(JMFUtility.getFamilySignal());
        // ・ID
        setID(jdfSignal.GetID());
        // ・Type
        setType(TYPE_QUEUEENTRYSTATUS);
        
        // QueueEntry を読み込む
        mQueueEntry = new QueueEntry();
        // Only one QueueEntry child is read. If its parse fails, isValid is not consulted and
        // parse returns false.
        if(!mQueueEntry.parse(jdfSignal.GetElement(QueueEntry.getElementName()))){
            return false;
        }
        
        return isValid();
    }
    
    /**
     * jdfMessageに「QueueEntryStatus」の内容を書き込む.
     * @param aJdfJMF 書き込もうとしているJDFJMFオブジェクト
     * @return true:書き込み成功 false:書き込み失敗
     */
    public boolean build(JDFJMF aJdfJMF) {
        if(!isValid()) {
            return false;
        }
        
        // JDFJMFにJDFSignalを追加しておく
        JDFSignal jdfSignal = aJdfJMF.AppendSignal();
        // JDFSignalのinitを忘れるとNameSpace が追加されずにValidateエラーになる
        jdfSignal.init();
        
        // IDが指定されている場合はIDを追加する
        if(null != getID()){
            jdfSignal.SetID(getID());
        }
        
        // JDFSignalには::<タイプ>を指定する
        jdfSignal.SetType(TYPE_QUEUEENTRYSTATUS);
        
        // The overall result is the QueueEntry's build result; isValid above guarantees
        // mQueueEntry is non-null here.
        return mQueueEntry.build(jdfSignal);
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        // Example: a QueueEntry parsed without a process job ID makes parse return false even
        // though QueueEntry.parse itself succeeded.
        return (null != mQueueEntry && null != mQueueEntry.getProcessJobID());
    }
    
}

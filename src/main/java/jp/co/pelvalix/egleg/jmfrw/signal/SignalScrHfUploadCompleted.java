/*
 * Reads and writes the HfUploadCompleted signal in the Scr namespace, whose payload is one
 * ScrHfUploadParams part. parse sets the family, ID and a type prefixed with the Scr namespace
 * prefix, then hands the part's element to ScrHfUploadParams.parse. build appends an initialised
 * Signal to the JMF, sets the same type and lets the part write itself. Both directions require
 * the part and its pool folder to be set.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrHfUploadParams;

/**
 * ハイフォルダーへの転送が完了することを通知するクラス.
 */
public class SignalScrHfUploadCompleted extends Signal {
    /** タイプ(HfUploadCompleted) */
    private static final String TYPE_HFUPLOADCOMPLETED = "HfUploadCompleted";
    /** ScrHfUploadParams */
    private ScrHfUploadParams mScrHfUploadParams = null;
    
    /**
     * ScrHfUploadParamsを取得.
     * @return ScrHfUploadParams
     */
    public ScrHfUploadParams getScrHfUploadParams() {
        return mScrHfUploadParams;
    }
    
    /**
     * ScrHfUploadParamsを設定.
     * @param aScrHfUploadParams ScrHfUploadParams
     */
    public void setScrHfUploadParams(ScrHfUploadParams aScrHfUploadParams) {
        mScrHfUploadParams = aScrHfUploadParams;
    }
    
    /**
     * jdfMessageから「HfUploadCompleted」の内容を読み込む.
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
        // ・ScrHfUploadParams
        
        // ナビゲーションで読み込んでみる
        // ・ファミリー
        setFamily(JMFUtility.getFamilySignal());
        // ・ID
        setID(jdfSignal.GetID());
        // ・Type
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_HFUPLOADCOMPLETED);
        
        // ScrHfUploadParams
        mScrHfUploadParams = new ScrHfUploadParams();
        // The child is located by element name together with the part's namespace URI, unlike the
        // prefixed-name lookup used for EventDetails.
        if(!mScrHfUploadParams.parse(jdfSignal.GetElement(ScrHfUploadParams.getElementName(), ScrHfUploadParams.getNamespaceURI()))){
            return false;
        }
        
        // Even after ScrHfUploadParams.parse succeeds, a missing pool folder makes isValid, and
        // therefore parse, return false.
        return isValid();
    }
    
    /**
     * jdfMessageに「HfUploadCompleted」の内容を書き込む.
     * @param aJdfJMF 書き込もうとしているJDFJMFオブジェクト
     * @return true:書き込み成功 false:書き込み失敗
     */
    public boolean build(JDFJMF aJdfJMF) {
        if(!isValid()) {
            return false;
        }
        
        // JDFSignalを追加しておく
        JDFSignal jdfSignal =aJdfJMF.AppendSignal();
        // JDFSignalのinitを忘れるとNameSpace が追加されずにValidateエラーになる
        jdfSignal.init();
        
        // IDが指定されている場合はIDを追加する
        if(null != getID()){
            jdfSignal.SetID(getID());
        }
        
        // JDFSignalには::<タイプ>を指定する
        jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_HFUPLOADCOMPLETED) ;
        
        // ScrHfUploadParamsを追加
        return mScrHfUploadParams.build(jdfSignal);
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        // Example: a part with a pool folder set is valid. A fresh ScrHfUploadParams with none is
        // not, so build returns false before appending anything.
        return (null != mScrHfUploadParams && null != mScrHfUploadParams.getPoolFolder());
    }
    
}

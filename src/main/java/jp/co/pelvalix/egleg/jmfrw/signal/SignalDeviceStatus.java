/*
 * Reads and writes the SignalDeviceStatus signal, whose only payload is a certification ID carried
 * in the DeviceIP attribute of the signal element. parse sets the family, ID and type, copies that
 * attribute into mCertificationID, and returns isValid. build checks isValid, appends and
 * initialises a Signal in the given JMF, sets the ID and type, and writes the attribute back.
 * Validity depends on the certification ID alone.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * 機器の状態を受信するクラス.
 */
public class SignalDeviceStatus extends Signal {
    /** タイプ(SignalDeviceStatus) */
    private static final String TYPE_SIGNAL ="SignalDeviceStatus";
    /** 「DeviceIP」アトリビュート */
    private static final String ATTRIBUTE_CERTIFICATIONID = "DeviceIP";
    /** 機器照合ID用 */
    private String mCertificationID = null;
    
    /**
     * 機器照合IDを設定.
     * @param aCertificationID 機器照合ID
     */
    public void setCertificationID(String aCertificationID){
        mCertificationID = aCertificationID;
    }
    
    /**
     * 機器照合IDを取得.
     * @return 機器照合ID
     */
    public String getCertificationID() {
        return mCertificationID;
    }
    
    /**
     * コンストラクタ.
     * <p>基本的なデータのセットをする。</p>
     */
    public SignalDeviceStatus() {
        super();
    }
    
    /**
     * jdfMessageから「SignalDeviceStatus」の内容を読み込む.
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
        // ・機器照合ID
        
        // ナビゲーションで読み込んでみる
        // ・ファミリー
        setFamily(JMFUtility.getFamilySignal());
        // ・ID
        setID(jdfSignal.GetID());
        // ・Type
        setType(TYPE_SIGNAL);
        //  ・機器照合ID
        setCertificationID(jdfSignal.getAttribute(ATTRIBUTE_CERTIFICATIONID));
        
        // Whether the attribute read yields null or an empty string when DeviceIP is absent,
        // isValid rejects both, so such a message makes parse return false.
        return isValid();
    }
    
    /**
     * jdfMessageに「SignalDeviceStatus」の内容を書き込む.
     * @param aJdfJMF 書き込もうとしているJDFJMFオブジェクト
     * @return true:書き込み成功 false:書き込み失敗
     */
    public boolean build(JDFJMF aJdfJMF) {
        if(!isValid()) {
            return false;
        }
        
        // JDFSignalを追加しておく
        JDFSignal jdfSignal = aJdfJMF.AppendSignal();
        // JDFSignalのinitを忘れるとNameSpace が追加されずにValidateエラーになる
        jdfSignal.init();
        
        // IDが指定されている場合はIDを追加する
        if(null != getID()){
            // The ID is optional in the output; a null ID leaves the attribute unset rather than
            // writing a null.
            jdfSignal.SetID(getID());
        }
        
        // JDFSignalには::<タイプ>を指定する
        jdfSignal.SetType(TYPE_SIGNAL);
        if (mCertificationID == null){
            // IDがない場合は終了
            return false;
        }
        // 機器照合ID
        jdfSignal.setAttribute(ATTRIBUTE_CERTIFICATIONID, mCertificationID);
        
        // Example: with mCertificationID "X" the result is a signal of type SignalDeviceStatus
        // with DeviceIP="X". An empty value never gets here because isValid fails first.
        return true;
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        // 機器照合IDが未設定または空の場合は無効とする
        return (null != mCertificationID && !mCertificationID.equals(""));
    }
}

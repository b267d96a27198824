/*
 * Reads and writes the EventDetails signal in the Scr namespace, which carries any number of
 * ScrEventDetails parts kept in an untyped list. parse sets the family, ID and a type prefixed
 * with the Scr namespace prefix. It then collects the prefixed ScrEventDetails children and parses
 * each into a new part added to the list. build appends an initialised Signal and has each stored
 * part write itself in list order. isValid always accepts, so a signal with no details is valid.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDetails;

/**
 * 印刷・作業情報を通知するクラス.
 */
public class SignalScrEventDetails extends Signal {
    /** タイプ(EventDetails) */
    private static final String TYPE_SCREVENTDETAILS = "EventDetails";
    /** ScrEventDetails */
    private List mScrEventDetailsList = null;
    
    /**
     * ScrEventDetailsの取得.
     * @return ScrEventDetailのリスト
     */
    public ScrEventDetails[] getScrEventDetails() {
        // Returns null, not an empty array, until the first part is added. After that it returns a
        // new array built from the list in insertion order.
        return (null == mScrEventDetailsList ? null : (ScrEventDetails[])mScrEventDetailsList.toArray(new ScrEventDetails[0]));
    }
    
    /**
     * ScrEventDetailsの追加.
     * @param aScrEventDetails ScrEventDetails
     */
    public void addScrEventDetails(ScrEventDetails aScrEventDetails) {
        // The list is created on first use, so the field stays null for a signal whose parse found
        // no children.
        if(null == mScrEventDetailsList){
            mScrEventDetailsList = new ArrayList();
        }
        
        mScrEventDetailsList.add(aScrEventDetails);
    }
    
    /**
     * jdfMessageから「EventDetails」の内容を読み込む.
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
        // ・ScrEventDetails
        
        // ナビゲーションで読み込んでみる
        // ・ファミリー
        setFamily(JMFUtility.getFamilySignal());
        // ・ID
        setID(jdfSignal.GetID());
        // ・Type
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SCREVENTDETAILS);
       
        // Children are matched by the prefixed name, the same prefix used in the type.
        vElement v = jdfSignal.GetChildElementVector(JMFUtility.getScrNamespacePrefix() + ":" + ScrEventDetails.getElementName());
        // A null vector counts as zero children, so the loop does not run and the signal is still
        // valid.
        int length = (null == v ? 0 : v.size());
        
        for (int i = 0; i < length; i++) {
            
            ScrEventDetails scrEventDetails = new ScrEventDetails();
            
            // Each vector item is wrapped in a new KElement before parsing. The loop stops at the
            // first failing part, and parts parsed before it stay in the list. Because parse never
            // clears the list, parsing twice on one instance adds to the earlier entries; for
            // example, two children on each call leave four parts.
            if(!scrEventDetails.parse(new KElement(v.Item(i)))){
                return false;
            }
            addScrEventDetails(scrEventDetails);
            
        }
        
        return isValid();
    }
    
    /**
     * jdfMessageに「EventDetails」の内容を書き込む.
     * @param aJdfJMF 書き込もうとしているJDFJMFオブジェクト
     * @return true:書き込み成功 false:書き込み失敗
     */
    public boolean build(JDFJMF aJdfJMF) {
        
        if(!isValid()){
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
        jdfSignal.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_SCREVENTDETAILS);
        // ScrEventDetailsを追加
        int length = (null == mScrEventDetailsList ? 0 : mScrEventDetailsList.size());
        // Parts are written in the order they were added. The first failing part ends the build
        // with false, after the Signal has already been appended.
        for(int i = 0; i < length; i++) {
            
            ScrEventDetails scrEventDetails = (ScrEventDetails) mScrEventDetailsList.get(i);
            
            if(!scrEventDetails.build(jdfSignal)){
                return false;
            }
            
        }
        
        return true;
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        return true;
    }
}

/*
 * Reads and writes the Resource signal, which carries exactly two parts: a ResourceQuParams and a
 * ResourceInfo. parse sets the family, ID and type, then for each part looks up the child element,
 * fails if it is absent, and otherwise hands it to the part's parse. build appends an initialised
 * Signal to the JMF and has the two parts write themselves onto it. Validity only requires both
 * parts to be set.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceQuParams;

/**
 * 構成を更新するクラス.
 */
public class SignalResource extends Signal {
    /** タイプ(Resource) */
    private static final String TYPE_RESOURCE = "Resource";
    /** ResourceQuParams */
    private ResourceQuParams mResourceQuParams = null;
    /** ResourceInfo */
    private ResourceInfo mResourceInfo = null; 
    
    /**
     * ResourceQuParamsを取得.
     * @return ResourceQuParams
     */
    public ResourceQuParams getResourceQuParams() {
        return mResourceQuParams;
    }
    
    /**
     * ResourceQuParamsを設定.
     * @param aResourceQuParams ResourceQuParams
     */
    public void setResourceQuParams(ResourceQuParams aResourceQuParams) {
        mResourceQuParams = aResourceQuParams;
    }
    
    /**
     * ResourceInfoを取得.
     * @return ResourceInfo
     */
    public ResourceInfo getResourceInfo() {
        return mResourceInfo;
    }
    
    /**
     * ResourceInfoを設定.
     * @param aResourceInfo ResourceInfo
     */
    public void setResourceInfo(ResourceInfo aResourceInfo) {
        mResourceInfo = aResourceInfo;
    }
    
    /**
     * jdfMessageから「Resource」の内容を読み込む.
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
        // ・ResourceQuParams
        // ・ResourceInfo
        
        // ナビゲーションで読み込んでみる
        // ・ファミリー
        setFamily(JMFUtility.getFamilySignal());
        // ・ID
        setID(jdfSignal.GetID());
        // ・Type
        setType(TYPE_RESOURCE);
        
        // ResourceQuParams を読み込む
        mResourceQuParams = new ResourceQuParams();
        // Parts are read in order, ResourceQuParams first. A missing or unparsable
        // ResourceQuParams returns false before ResourceInfo is looked at, so mResourceInfo then
        // keeps its earlier value.
        KElement element = jdfSignal.GetElement(ResourceQuParams.getElementName());
        // The null check is made here rather than in the part, so a missing element is reported as
        // false without calling parse.
        if(null == element){
            return false;
        }
        if(!mResourceQuParams.parse(element)){
            return false;
        }
        
        // ResourceInfo を読み込む
        mResourceInfo = new ResourceInfo();
        // The same lookup variable is reused for the second child.
        element = jdfSignal.GetElement(ResourceInfo.getElementName());
        if(null == element){
            return false;
        }
        if(!mResourceInfo.parse(element)){
            return false;
        }
        
        return isValid();
    }
    
    /**
     * jdfMessageに「Resource」の内容を書き込む.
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
            jdfSignal.SetID(getID());
        }
        
        // JDFSignalには::<タイプ> を指定する
        jdfSignal.SetType(TYPE_RESOURCE);
        
        // The || short-circuits: if ResourceQuParams fails to build, ResourceInfo is not written,
        // and the Signal already appended stays in aJdfJMF with only part of its content.
        if(!mResourceQuParams.build(jdfSignal)
                || !mResourceInfo.build(jdfSignal)){
            return false;
        }
        
        return true;
    }

    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        // Only the presence of each part is checked; their contents are left to their own parse
        // and build.
        if(null == mResourceQuParams || null == mResourceInfo){
            return false;
        }
        
        return true;
    }
}

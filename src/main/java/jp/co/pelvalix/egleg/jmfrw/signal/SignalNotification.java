/*
 * Reads and writes the JMF Notification signal, which holds one required Notification part and two
 * optional filter parts, NotificationFilter and NotificationEquiosJobFilter. parse sets the
 * family, ID and type, then hands each child element to the matching part's parse, stopping at the
 * first failure. build appends an initialised Signal to the JMF and asks each part to build itself
 * onto it in the same order. The only validity rule is that a Notification part is present.
 */
package jp.co.pelvalix.egleg.jmfrw.signal;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFSignal;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.Notification;
import jp.co.pelvalix.egleg.jmfrw.part.NotificationEquiosJobFilter;
import jp.co.pelvalix.egleg.jmfrw.part.NotificationFilter;

/**
 * Notificationを受信するクラス.
 */
public class SignalNotification extends Signal {
    /** タイプ(Notification) */
    private static final String TYPE_NOTIFICATION = "Notification";
    /** Notification */
    private Notification mNotification = null;
    /** NotificationFilter */
    private NotificationFilter mNotificationFilter = null;
    /** NotificationEquiosJobFilter */
    private NotificationEquiosJobFilter mNotificationEquiosJobFilter = null;
    
    /**
     * Notificationを取得.
     * @return Notification
     */
    public Notification getNotification() {
        return mNotification;
    }
    
    /**
     * Notificationを設定.
     * @param aNotification Notification
     */
    public void setNotification(Notification aNotification) {
        mNotification = aNotification;
    }
    
    /**
     * NotificationFilterを取得.
     * @return NotificationFilter
     */
    public NotificationFilter getNotificationFilter() {
        return mNotificationFilter;
    }
    
    /**
     * NotificationFilterを設定.
     * @param aNotificationFilter NotificationFilter
     */
    public void setNotificationFilter(NotificationFilter aNotificationFilter) {
        mNotificationFilter = aNotificationFilter;
    }
    
    /**
     * NotificationEquiosJobFilterを取得.
     * @return NotificationEquiosJobFilter
     */
    public NotificationEquiosJobFilter getNotificationEquiosJobFilter() {
        return mNotificationEquiosJobFilter;
    }
    
    /**
     * NotificationEquiosJobFilterを設定.
     * @param aNotificationEquiosJobFilter NotificationEquiosJobFilter
     */
    public void setNotificationEquiosJobFilter(NotificationEquiosJobFilter aNotificationEquiosJobFilter) {
        mNotificationEquiosJobFilter = aNotificationEquiosJobFilter;
    }
    
    /**
     * jdfMessageから「Notification」の内容を読み込む.
     * @param aMessage 読み込もうとしている内容が書かれたJDFMessage
     * @return true:読み込み成功 false:読み込み失敗
     */
    public boolean parse(JDFMessage aMessage) {
        JDFSignal jdfSignal = new JDFSignal(aMessage);
        
        // ここで読み込むのは以下の通り
        // ・ファミリー(Signal)
        setFamily(JMFUtility.getFamilySignal());
        // ・ID
        setID(jdfSignal.GetID());
        // ・Type
        setType(TYPE_NOTIFICATION);
        
        // Notification を読み込む
        mNotification = new Notification();
        // The Notification child is required and is parsed straight into the field. The instance
        // is created before parsing, so mNotification is non-null even when this returns false.
        if(!mNotification.parse(jdfSignal.GetElement(Notification.getElementName()))){
            return false;
        }
        
        // NotificationFilter
        if(jdfSignal.HasChildElement(NotificationFilter.getElementName())){
            NotificationFilter notificationFilter = new NotificationFilter();
            if(!notificationFilter.parse(jdfSignal.GetElement(NotificationFilter.getElementName()))){
                return false;
            }
            setNotificationFilter(notificationFilter);
        }
        
        // NotificationEquiosJobFilter
        if(jdfSignal.HasChildElement(NotificationEquiosJobFilter.getElementName())){
            NotificationEquiosJobFilter notificationEquiosJobFilter = new NotificationEquiosJobFilter();
            if(!notificationEquiosJobFilter.parse(jdfSignal.GetElement(NotificationEquiosJobFilter.getElementName()))){
                return false;
            }
            setNotificationEquiosJobFilter(notificationEquiosJobFilter);
        }
        
        // isValid checks only that mNotification exists, which the steps above have already
        // ensured.
        return isValid();
    }
    
    /**
     * jdfMessageに「Notification」の内容を書き込む.
     * @param aJdfJMF 書き込もうとしているJDFJMFオブジェクト
     * @return true:書き込み成功 false:書き込み失敗
     */
    public boolean build(JDFJMF aJdfJMF) {
        if(!isValid()) {
            return false;
        }
        
        JDFSignal jdfSignal = aJdfJMF.AppendSignal();
        jdfSignal.init();
        
        if(null != getID()){
            jdfSignal.SetID(getID());
        }
        
        jdfSignal.SetType(TYPE_NOTIFICATION);
        
        // Parts are built in the order Notification, NotificationFilter,
        // NotificationEquiosJobFilter, which fixes the order of the child elements. A false from
        // any of them comes after the Signal has already been appended to aJdfJMF.
        if(!mNotification.build(jdfSignal)){
            return false;
        }
        
        // A null filter is skipped rather than treated as an error. Only a filter that is set and
        // fails to build stops the build.
        if(null != mNotificationFilter
                && !mNotificationFilter.build(jdfSignal)){
            return false;
        }
        
        if(null != mNotificationEquiosJobFilter
                && !mNotificationEquiosJobFilter.build(jdfSignal)){
            return false;
        }
        
        return true;
    }
    
    /**
     * 内容が有効か判断する.
     * @return true:有効 false:無効
     */
    public boolean isValid() {
        // Example: a SignalNotification with only filters set is invalid, so build returns false
        // without touching aJdfJMF.
        if(null == mNotification){
            return false;
        }
        
        return true;
    }
}

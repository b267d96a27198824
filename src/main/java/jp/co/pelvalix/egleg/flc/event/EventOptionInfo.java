/*
 * Bundles three pieces of event notification data so they can travel as one object: a receiver
 * setting from the receiver index model, the framework event option receiver, and the event origin
 * info. Each field starts null and is filled only through its setter. Nothing checks the values or
 * ties them to each other, so a caller must set whichever ones a later reader expects.
 */
package jp.co.pelvalix.egleg.flc.event;

import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.rlx.eventoptionreceiver.RlxEventOptionReceiver;

/**
 * イベントの通知オプション情報をまとめて保持するクラスです。<br>
 * <br>
 * 本クラスは以下の情報を管理します。<br>
 * <li>　{@link RlxEventOptionReceiver}</li>
 * <li>　{@link EventOptionReciver}</li>
 * <li>　{@link EventOriginInfo}</li>
 */
public class EventOptionInfo
{
    /**
     * 通知設定情報です。<br>
     */
    private RlxEventOptionReceiver mRlxEventOptionReceiver = null;

    /**
     * フレームワークイベントのオプション情報です。
     */
    private EventOptionReciver     mEventOptionReceiver    = null;
    
    /**
     * イベントの発生元情報です。
     */
    private EventOriginInfo        mEventOriginInfo        = null;
    
    /**
     * rlxEventOptionReceiverクラスを登録します。
     * 
     * @param rlxEventOptionReceiver
     *            通知設定情報。
     */
    public void setRlxEventOptionReceiver(
            RlxEventOptionReceiver rlxEventOptionReceiver) {
        // The reference is stored as given; passing null clears the field.
        this.mRlxEventOptionReceiver = rlxEventOptionReceiver;
    }
    
    /**
     * EventOptionReceiverクラスを登録します。
     * 
     * @param eventOptionReceiver フレームワークイベントのオプション情報。
     */
    public void setEventOptionReciver(EventOptionReciver eventOptionReceiver) {
        // Like the other setters, this stores the reference without copying or checking it.
        this.mEventOptionReceiver = eventOptionReceiver;
    }
    
    /**
     * rlxEventOptionReceiverクラスを取得します。
     * 
     * @return 通知設定情報
     */
    public RlxEventOptionReceiver getRlxEventOptionReceiver() {
        // Returns null until the matching setter has been called.
        return mRlxEventOptionReceiver;
    }
    
    /**
     * eventOptionReceiverクラスを取得します。
     * 
     * @return フレームワークイベントのオプション情報
     */
    public EventOptionReciver getEventOptionReciver() {
        return mEventOptionReceiver;
    }
    
    /**
     * EventOriginInfoクラスを登録します。
     * 
     * @param eventOriginInfo イベントの発生元情報
     */
    public void setEventOriginInfo(EventOriginInfo eventOriginInfo) {
        this.mEventOriginInfo = eventOriginInfo;
    }
    
    /**
     * EventOriginInfoクラスを取得します。
     * 
     * @return イベントの発生元情報
     */
    public EventOriginInfo getEventOriginInfo() {
        return mEventOriginInfo;
    }
}

/*
 * Base event listener that, under a per-instance lock, first attaches extension information to
 * each incoming event and then dispatches it by type code. Code 1 goes to notifySystemEvent and
 * code 2 to notifyProcJobEvent, both empty here for subclasses to override. setExtentionInfo uses
 * the event's own accessor, or falls back to this adapter's accessor when the event has none but
 * asks for info to be set. It then calls setExtentionMessage, which is empty here and does the
 * actual attaching in subclasses.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.evt.Event;
import jp.co.pelvalix.egleg.evt.EventListener;
import jp.co.pelvalix.egleg.evt.ExtentionInfoAccessor;

/**
 * 本クラスのルール
 * 変数に「mExtentionInfoAccessor」を必ず存在させること
 * 本クラスのsetExtentionMessage()を継承した場合、スーパークラスをコールしないこと（スーパークラスのsetExtentionMessage()は空のメソッドであるので）
 *
 * フレームワーク内で生成されたイベント(SystemEvent、ProcJobEvent)に対して、以下の処理を行う。<BR/>
 * 1.インフォメーション付加制御<BR/>
 * 2.イベントに対しての個別処理
 *
 */
public abstract class EventAdapter implements EventListener {

	/** 情報付加オブジェクト */
	private ExtentionInfoAccessor mExtentionInfoAccessor;

	/** 同期対象 */
	private Object mLock = new Object();

	/**
	 * コンストラクタ.<BR>
	 */
    protected EventAdapter() {
        // With a null accessor, only events that carry their own accessor get extension info
        // attached.
        this(null);
    }

	/**
	 * コンストラクタ.<BR>
	 * @param extension_accessor 中継イベントに付加する情報を提供するクラス
	 */
    protected EventAdapter(ExtentionInfoAccessor extension_accessor) {

		// イベント中継時の情報の付加(EgLegC)
		mExtentionInfoAccessor = extension_accessor;

	}

    /* (非 Javadoc)
     * @see jp.co.pelvalix.egleg.evt.EventListener#notifyEvent(jp.co.pelvalix.egleg.evt.Event)
     */
    public void notifyEvent(Event eventObj) {
        // Any exception from info attachment, a failed cast or a handler is caught and discarded,
        // so notifyEvent never throws to its caller.
        try {
            // The lock makes one adapter handle one event at a time. Info is attached before
            // dispatch so handlers see the added information.
            synchronized (mLock) {
                // 情報設定
                setExtentionInfo(eventObj);
                switch (eventObj.getType()) {
                // システムイベント
                case 1:
                    // The cast relies on events of type 1 being SystemEvent; if one is not, the
                    // ClassCastException ends up in the outer catch.
                    this.notifySystemEvent((SystemEvent) eventObj);
                    break;

                // ProcJobイベント
                case 2:
                    // The cast relies on events of type 2 being ProcJobEvent.
                    this.notifyProcJobEvent((ProcJobEvent) eventObj);
                    break;

                // 対象外のイベントタイプは無視する
                default:
                    // Any other type code still had info attached above but reaches no handler.
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * サブクラス用のダミーメソッド
     */
    public void notifyProcJobEvent(ProcJobEvent pjoe) {
    }

    /**
     * サブクラス用のダミーメソッド
     */
    public void notifySystemEvent(SystemEvent syse) {
    }

	/**
	 * 中継イベントに情報を付加する
	 * @param eventObj 中継イベント
	 */
	protected void setExtentionInfo(Event eventObj){
	    // 付加する情報の取得
        ExtentionInfoAccessor accessor = eventObj.getExtentionInfoAccessor();
        // イベントに付加情報の参照先がない場合で
        // かつ、イベントが情報付加対象のイベントの場合(情報付加フラグがTRUE)
        if(accessor == null && eventObj.isExtentionInfoSetting()){
            // 本クラスで保持しているアクセッサを利用する
            accessor = this.mExtentionInfoAccessor;
        }
        // 取得できている場合のみ情報を付加する
        if (accessor != null) {
            // メッセージの設定
            this.setExtentionMessage(eventObj, accessor);
        }
	}

	/**
	 * 中継イベントに情報を付加する<BR/>
	 * 各種イベントに対する独自の情報を付加したい場合はサブクラスで本メソッドをオーバーライドする。<BR/>
	 *
	 * @param eventObj 中継イベント
	 * @param accessor イベント情報付加オブジェクト
	 */
	protected void setExtentionMessage(Event eventObj, ExtentionInfoAccessor accessor){
	}
}

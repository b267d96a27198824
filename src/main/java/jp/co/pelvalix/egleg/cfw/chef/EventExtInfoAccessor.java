package jp.co.pelvalix.egleg.cfw.chef;

import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.ExtentionInfoAccessor;

/**
 * イベントの拡張情報＋ＣｈｅＦのイベント任意情報を取得します。
 * 「何が起きたのか」と「だれが伝えたのか」情報を提供します。
 * 
 * @see EventOriginInfo
 * @see jp.co.pelvalix.egleg.evt.ExtentionInfoAccessor
 */
public interface EventExtInfoAccessor extends ExtentionInfoAccessor{
    /**
     * イベントの発生元情報を返します。
     * 
     * @return イベントの発生元情報
     */
    public EventOriginInfo getEventOriginInfo();
    
    /**
	 * イベントメッセージ情報を返します。
	 * 
	 * @return イベントメッセージ
	 */
    public EventMessage getEventMessage();
}

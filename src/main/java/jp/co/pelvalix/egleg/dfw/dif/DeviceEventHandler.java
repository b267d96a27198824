/*
 * Receives event reaction messages sent to a device by other entities. An implementation signals
 * an event it does not expect by throwing WrongNotifyEventException, so callers must handle that
 * checked exception.
 */
package jp.co.pelvalix.egleg.dfw.dif;

import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;

public interface DeviceEventHandler {

    // -----------------------------------------------------------------------
    // メソッド
    // -----------------------------------------------------------------------
    
    /**
     * Deviceにいる他のエンティティからに受け取ったノーティファイ処理を行います。
     * 
     * @param inEventMessage
     * @throws WrongNotifyEventException　ノーティファイで想定されないイベントがきた時に投げられます。
     */
    public void notifyEventReaction(EventReactionMessage inEventMessage) 
    	throws WrongNotifyEventException;
}

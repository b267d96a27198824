/*
 * Turns a process-job-manager event notification into a flow-center event and hands it to the
 * shared event recorder. notifyEvent builds the message from the notification's error code and
 * additional message. It wraps the notification's error type in an origin record and registers
 * both with the notification's option receiver. A WrongNotifyEventException from the recorder is
 * logged as a warning and not rethrown, so callers of notifyEvent never see it.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobMgrEventListener;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobMgrEventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * The Class FlcEventListener.
 * FCイベントリスナクラス
 */
public class FlcEventListener extends
ProcJobMgrEventListener {
    /** ログ用定数 */
    public static final String CLASS_NAME = "FlcEventListener";

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyEvent(ProcJobMgrEventMessage pEventMessage) {
        FlcEventMessage vEventMessage = createEventMessage(pEventMessage);
        EventOriginInfo pOriginInfo = createEventOriginInfo(pEventMessage.getErrorType());
        registerEvent(vEventMessage, pEventMessage.getEventOptionReceiver(), pOriginInfo);
    }

    private void registerEvent(FlcEventMessage pEventMessage, EventOptionReciver pReceiver,
            EventOriginInfo pOriginInfo) {
        try {
            // The recorder is fetched from the holder on every call, so whatever recorder the
            // holder currently returns receives the event.
            EventRecorderHolder.getEventRecoder().registerEvent(pEventMessage, pReceiver, pOriginInfo);
        }
        catch (WrongNotifyEventException e) {
            // The log entry names notifyEvent as its method because this private helper is only
            // reached from there.
            LoggerHolder.getLogger().warning(
                    new LogMessage("Catch WrongNotifyEventException from EventRecoder.registerEvent()"
                    + " message : " + e.getMessage(),
                    "notifyEvent(ProcJobMgrEventMessage)", CLASS_NAME));
        }
    }

    private EventOriginInfo createEventOriginInfo(String pStrErrorType) {
        EventOriginInfo vEventOriginInfo = new EventOriginInfo();
        vEventOriginInfo.setErrorType(pStrErrorType);
        return vEventOriginInfo;
    }

    private FlcEventMessage createEventMessage(ProcJobMgrEventMessage pEventMessage) {
        // The two leading null arguments, the resource name and the source value System are the
        // same for every event; only the error code and additional message come from the
        // notification.
        FlcEventMessage vEventMessage = FlcEventMessage.createEventMessage(null, null,
                "EG_FlowCenterEvent.txt", pEventMessage.getErrorCode(), "System"
                ,pEventMessage.getAdditionalMessage());
        return vEventMessage;
    }
}

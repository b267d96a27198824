/*
 * Builds the task-queue-summary signal string for one device. makeSignal stores the event and the
 * FlcJobController accessor in fields, then uses the accessor's IP address as the device ID.
 * makeTaskQueueSummary asks FlcTaskCounter for the current device groups and the status, and packs
 * them into a ScrTaskQueueSummary. makeDeviceGroupSummaries turns each DeviceGroup into a
 * ScrDeviceGroupSummary with its type, waiting count and running count. The result is wrapped in a
 * SignalScrTaskQueueSummary and handed to the inherited two-argument makeSignal. setFlcTaskCounter
 * must be called before makeSignal, because mFlcTaskCounter is used with no null check.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.List;

import jp.co.pelvalix.egleg.evt.JmfSignalCreator;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDeviceGroupSummary;
import jp.co.pelvalix.egleg.jmfrw.part.ScrTaskQueueSummary;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrTaskQueueSummary;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Rctrlのシグナルの発生を担当するクラス.
 * 
 *
 */
public class RctrlSignalCreator extends JmfSignalCreator {

    /** クラス名. */
    private static final String CLASS_NAME = "RctrlSignalCreator";

    /** FlcTaskCounter */
    private FlcTaskCounter mFlcTaskCounter = null;

    /** システムイベント */
    private SystemEvent mSystemEvent = null;

    /** FlcJobControllerへのアクセサ */
    private FlcJobControllerAccessor mFlcJobControllerAccessor = null;
    
    /**
     * FlcTaskCounterのセットを行う.
     * 
     * @param inFlcTaskCounter セットするFlcTaskCounter
     */
    public void setFlcTaskCounter(FlcTaskCounter inFlcTaskCounter) {
        // No null check is made here; a null counter only fails later, when makeTaskQueueSummary
        // calls updateProcessingContext on it.
        mFlcTaskCounter = inFlcTaskCounter;
    }
    
    /**
     * シグナルを発生させる.
     * 
     * @param inSystemEvent  SystemEvent
     * @param inFlcJobControllerAccessor FlcJobControllerへのアクセサ
     * @return シグナルの文字列
     */
    public String makeSignal(SystemEvent inSystemEvent, FlcJobControllerAccessor inFlcJobControllerAccessor) {
        // These fields are set before anything else because makeTaskQueueSummary reads the
        // accessor from the field, not from the parameter. One instance therefore holds the
        // arguments of its latest call.
        mSystemEvent = inSystemEvent;
        mFlcJobControllerAccessor = inFlcJobControllerAccessor;
        
        // The IP address does two jobs. It is the device ID for the outer signal, and it is the
        // input to createSenderID for the summary's own device ID.
        String deviceID = mFlcJobControllerAccessor.getIPAddress();
        // The summary is fully built, including the counter update, before the inherited
        // two-argument makeSignal runs.
        return makeSignal(deviceID, makeSignalTaskQueueSummary(deviceID));
    }

    /**
     * signalTaskQueueSummaryを発生させる.
     * 
     * @param inDeviceID シグナルを発生させようとするデバイスのID
     * @return SignalScrTaskQueueSummary
     */
    private SignalScrTaskQueueSummary makeSignalTaskQueueSummary(String inDeviceID) {
        ScrTaskQueueSummary scrTaskQueueSummary = makeTaskQueueSummary(inDeviceID);
        SignalScrTaskQueueSummary result = new SignalScrTaskQueueSummary();
        result.setScrTaskQueueSummary(scrTaskQueueSummary);
        return result;
    }

    /**
     * ScrTaskQueueSummaryを発生させる.
     * 
     * @param inDeviceID シグナルを発生させようとするデバイスのID
     * @return ScrTaskQueueSummary
     */
    private ScrTaskQueueSummary makeTaskQueueSummary(String inDeviceID) {
        String senderID  = createSenderID(inDeviceID);
        // The device-group list comes back from this update call. getStatus is read only after it,
        // further down.
        List devGroupList = mFlcTaskCounter.updateProcessingContext(mFlcJobControllerAccessor);
        int listSize = 0;
        // A null list is counted as size 0 here only for the log line. makeDeviceGroupSummaries
        // handles null again by itself.
        if (null != devGroupList) {
            listSize = devGroupList.size();
        }
        LoggerHolder.getLogger().notice(new LogMessage("devGroupList.size() = " + listSize,
                "makeTaskQueueSummary", CLASS_NAME));
        // A null or empty list gives a zero-length array, so the summary then carries a status but
        // no group entries.
        ScrDeviceGroupSummary[] scrDeviceGroupSummaries = makeDeviceGroupSummaries(devGroupList);
        String status = mFlcTaskCounter.getStatus();
        
        ScrTaskQueueSummary result = new ScrTaskQueueSummary();
        result.setDeviceID(senderID);
        result.setStatus(status);
        // Group summaries are added in the same order as the counter's list.
        for (int cnt = 0; cnt < scrDeviceGroupSummaries.length; cnt++) {
            result.addScrDeviceGroupSummary(scrDeviceGroupSummaries[cnt]);
        }
        return result;
    }

    /**
     * ScrDeviceGroupSummaryの配列を生成する.
     * 
     * @param inDeviceGroupList FlcTaskCounterが有しているデバイスグループオブジェクトのリスト.
     * @return ScrDeviceGroupSummaryの配列
     */
    private ScrDeviceGroupSummary[] makeDeviceGroupSummaries(List inDeviceGroupList) {
        int listSize = 0;
        if (null != inDeviceGroupList) {
            listSize = inDeviceGroupList.size();
        }
        LoggerHolder.getLogger().notice(new LogMessage("******* inDeviceGroupList.size() = " + listSize,
                "addDeviceGroupSummary", CLASS_NAME));
        // The array length equals the list size. For a null list the length is 0, so the loop
        // never runs and get is never called on null.
        ScrDeviceGroupSummary[] scrDeviceGroupSummaries  = new ScrDeviceGroupSummary[listSize];
        DeviceGroup deviceGroup = null;

        for (int arrayCnt = 0; arrayCnt < scrDeviceGroupSummaries.length ; arrayCnt++) {
            // Every list element is cast to DeviceGroup, so any other element type throws
            // ClassCastException.
            deviceGroup = (DeviceGroup)inDeviceGroupList.get(arrayCnt);

            LoggerHolder.getLogger().notice(new LogMessage("-------------- makeDeviceGroupSummary ----------------",
                    "makeDeviceGroupSummary", CLASS_NAME));
            LoggerHolder.getLogger().notice(new LogMessage("DeviceGroup[" + arrayCnt + "].getType()         = "
                    + deviceGroup.getType(), "makeDeviceGroupSummary", CLASS_NAME));
            LoggerHolder.getLogger().notice(new LogMessage("DeviceGroup[" + arrayCnt + "].getWaitCount()    = "
                    + deviceGroup.getWaitCount(), "makeDeviceGroupSummary", CLASS_NAME));
            LoggerHolder.getLogger().notice(new LogMessage("DeviceGroup[" + arrayCnt + "].getRunningCount() = "
                    + deviceGroup.getRunningCount(), "makeDeviceGroupSummary", CLASS_NAME));

            // Wait count maps to waiting and running count to running. For example, a group with 3
            // waiting and 1 running gives waiting=3 and running=1.
            scrDeviceGroupSummaries[arrayCnt] = new ScrDeviceGroupSummary();
            scrDeviceGroupSummaries[arrayCnt].setType(deviceGroup.getType());
            scrDeviceGroupSummaries[arrayCnt].setWaiting(deviceGroup.getWaitCount());
            scrDeviceGroupSummaries[arrayCnt].setRunning(deviceGroup.getRunningCount());
        }
        return scrDeviceGroupSummaries;
    }
    
}

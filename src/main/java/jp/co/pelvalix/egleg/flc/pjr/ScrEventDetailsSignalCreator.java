/*
 * Turns one EventMessage and its EventOriginInfo into a SignalScrEventDetails holding a single
 * ScrEventDetails element, then hands it to the inherited makeSignal overload to get the signal
 * string. Message fields fill the event header, report and body, and origin fields fill the job
 * and task identifiers. The publisher and handling-option parts are added only when they have
 * content.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.util.Arrays;
import java.util.Map;

import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.JmfSignalCreator;
import jp.co.pelvalix.egleg.jmfrw.part.ScrAdditional;
import jp.co.pelvalix.egleg.jmfrw.part.ScrDetail;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEquiosJobPublisher;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventBody;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDetails;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventHandlingOption;
import jp.co.pelvalix.egleg.jmfrw.part.ScrOption;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueueEntryPublisher;
import jp.co.pelvalix.egleg.jmfrw.part.ScrReport;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrEventDetails;
import jp.co.pelvalix.egleg.rlx.eventlog.URelaxer;

/**
 * メッセージオブジェクトを該当するイベントIDのSignalに変換する。<br>
 * 
 *
 */
public class ScrEventDetailsSignalCreator extends JmfSignalCreator {

    
    /** ChosenとしてOptionNumberを持てないことを意味する値。 */
    public static final int NO_CHOSEN = -1;
    
    /**
     * EventMessageとEventOriginInfoを元に該当Signalを取得する。<br>
     * 
     * @param signalName
     * @param eventID
     * @param orgInfo  
     * @param message
     * @return  取得されたSignal
     */
    public String makeSignal(
            String signalName,
            String eventID,
            EventOriginInfo orgInfo,
            EventMessage message) {
        
        // A null orgInfo or message makes the builder return null, and that null is passed on to
        // the inherited makeSignal as is.
        return makeSignal(signalName, createSignalScrEventDetails(
                eventID, orgInfo, message));
    }
    
    /*
     *  SignalObjectを作成する。 
     */
    private SignalScrEventDetails createSignalScrEventDetails(
            String eventID,
            EventOriginInfo orgInfo,
            EventMessage msg) {
        
        if ((orgInfo == null) || (msg == null)) {
            return null;
        }
        
        SignalScrEventDetails ssed = new SignalScrEventDetails();
        ScrEventDetails eventDetails = new ScrEventDetails();
        eventDetails.setEventID(eventID);
        eventDetails.setHost(msg.getHost());
        eventDetails.setDateTime(URelaxer.getString(msg.getEventTime()));
        eventDetails.setClassValue(msg.getLevel());
        eventDetails.setCode(msg.getErrorID());
        eventDetails.setTitle(msg.getCommentTitle());
        eventDetails.setDescription(msg.getCommentDescription());
        // The Report wrapper is created only for a non-null report, so a missing report leaves the
        // element out rather than empty.
        if (msg.getCommentReport() != null) {
            ScrReport scrRepoet = new ScrReport();
            scrRepoet.setReport(msg.getCommentReport());
            eventDetails.setReport(scrRepoet);
        }
        eventDetails.setEventSource(msg.getType());
        eventDetails.setQueueEntryID(orgInfo.getProcessJobID());
        eventDetails.setTaskID(orgInfo.getTaskID());
        eventDetails.setProcessType(orgInfo.getTaskType());
        eventDetails.setProcessSubType(orgInfo.getTaskSubType());
        eventDetails.setEventStatus(msg.getStatus());
        
        ScrEventBody body = new ScrEventBody();
        ScrDetail detail = new ScrDetail();
        // ScrDetail is always attached, even when the comment detail is null; additional messages
        // keep their array order.
        detail.setDetail(msg.getCommentDetail());
        String[] msgs = msg.getCommentAdditionals();
        if (null != msgs) {
            for (int i = 0; i < msgs.length; i++) {
                ScrAdditional additional = new ScrAdditional();
                additional.setMessage(msgs[i]);
                body.addScrAdditional(additional);
            }
        }
        body.setScrDetail(detail);
        eventDetails.setScrEventBody(body);

        String name = orgInfo.getProcessJobName();
        String category = orgInfo.getCategory();
        String submission = orgInfo.getSubmission();
        
        // The queue-entry publisher is added when at least one of name, category or submission is
        // set; the unset ones stay null inside it.
        if ((null != name) || (null != category) || (null != submission)) {
            ScrQueueEntryPublisher scrQueueEntryPublisher 
                    = new ScrQueueEntryPublisher();
            scrQueueEntryPublisher.setName(name);
            scrQueueEntryPublisher.setCategory(category);
            scrQueueEntryPublisher.setSubmission(submission);
            eventDetails.setScrQueueEntryPublisher(scrQueueEntryPublisher);
        }

        String jobID = orgInfo.getEquiosJobID();
        String jobName = orgInfo.getEquiosJobName();
        String jobRoot = orgInfo.getEquiosJobRoot();
        String jobUser = orgInfo.getEquiosJobOperator();
        String jobTarget = orgInfo.getEquiosJobTarget();
        
        // The same rule applies here: any one of the five job fields being non-null adds the job
        // publisher.
        if ((jobID != null) || (jobName != null) || (jobRoot != null) 
                || (jobUser != null) || (jobTarget != null)) {
            ScrEquiosJobPublisher scrEquiosJobPublisher 
                    = new ScrEquiosJobPublisher();
            scrEquiosJobPublisher.setID(jobID);
            scrEquiosJobPublisher.setName(jobName);
            scrEquiosJobPublisher.setRoot(jobRoot);
            scrEquiosJobPublisher.setUser(jobUser);
            scrEquiosJobPublisher.setTarget(jobTarget);
            eventDetails.setScrEquiosJobPublisher(scrEquiosJobPublisher);
        }
        
        Map optionMap = msg.getReactionMap();
        
        if (optionMap != null) {
            
            ScrEventHandlingOption optionsObj = new ScrEventHandlingOption();
            // Chosen starts as NO_CHOSEN (-1), meaning no option has been picked yet.
            optionsObj.setChosen(NO_CHOSEN);
            // Keys must be Strings, or toArray throws ArrayStoreException. They are sorted as
            // text, not as numbers: keys 1, 2, 10 come out as 1, 10, 2.
            String[] numArray = (String[]) optionMap.keySet().toArray(new String[0]);
            Arrays.sort(numArray);
            for (int i = 0; i < numArray.length; i++) {
                String num = numArray[i];
                String opName = (String) optionMap.get(numArray[i]);
                
                ScrOption option = new ScrOption();
                option.setNumber(num);
                option.setName(opName);
                optionsObj.addScrOptions(option);
            }
            // An empty reaction map adds no handling-option element at all, although a non-null
            // map is needed to get this far.
            if (numArray.length != 0) {
                eventDetails.setScrEventHandlingOption(optionsObj);
            }
        }
        // Exactly one details entry is added to each signal.
        ssed.addScrEventDetails(eventDetails);
        return ssed;
        
    }
}

package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.dif.DeviceEventHandler;
import jp.co.pelvalix.egleg.dfw.dif.DeviceInfoHandler;
import jp.co.pelvalix.egleg.dfw.dif.DeviceObserver;
import jp.co.pelvalix.egleg.dfw.dif.GlobalQueueHandler;
import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryHandler;
import jp.co.pelvalix.egleg.dfw.dif.QueueStatus;
import jp.co.pelvalix.egleg.dfw.dif.RestTime;
import jp.co.pelvalix.egleg.dfw.dif.SubmissionMethods;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.lb.LicenseVolumeManager;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.CommandAbortQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrChooseEventOption;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrStopQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.DeviceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.JobPhase;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventEntry;
import jp.co.pelvalix.egleg.jmfrw.part.ScrOption;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartIDMap;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartProperty;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueryOption;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTime;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTimeInfo;
import jp.co.pelvalix.egleg.jmfrw.query.QueryQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalMergeNotification;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalStatus;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.net.rac.util.RacUtil;
import jp.co.pelvalix.swc.util.FileOperation;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Device that forwards queue operations to a remote device by JMF.
 */
public class RemoteDevice implements
        Device, Queue, GlobalQueueHandler, QueueEntryHandler, DeviceEventHandler, DeviceInfoHandler {
    
    /** The Constant CLASS. */
    private static final String CLASS = "RemoteDevice";
    /** Device ID */
    private String mDeviceID = null;
    /** Process Type */
    private String[] mProcessType = null;
    /** URL */
    private String mURL = null;
    /** The device observer. */
    private DeviceObserver mDeviceObserver = null;
    /** Active Entry Count Length */
    private int mActiveEntryCountLength = 0;
    /** The Constant PORTNO. */
    private static final String PORTNO = FlcConfigMap.getEQPortNo();
    /** The Constant LB. */
    private static final String LB = "/lb";
    /** Queue Entry List */
    private QueueEntry[] queueEntryList = null;

    /**
     * Constructor.
     *
     * @param deviceID Device ID
     * @param url Device URL
     * @param processTypes Process Types
     */
    public RemoteDevice(String deviceID, String url, String[] processTypes) {
        // Process types are stored through the setter so construction and later updates go through
        // the same path.
        this.setProcessTypeList(processTypes);
        mDeviceID = deviceID;
        mURL = url;
    }

    /**
     * Gets the device event handler.
     *
     * @return the device event handler
     */
    public DeviceEventHandler getDeviceEventHandler() {
        return this;
    }

    /**
     * Gets the device info handler.
     *
     * @return the device info handler
     */
    public DeviceInfoHandler getDeviceInfoHandler() {
        return this;
    }

    /**
     * Gets the global queue handler.
     *
     * @return the global queue handler
     */
    public GlobalQueueHandler getGlobalQueueHandler() {
        return this;
    }

    /**
     * Gets the queue entry handler.
     *
     * @return the queue entry handler
     */
    public QueueEntryHandler getQueueEntryHandler() {
        return this;
    }

    /**
     * Set the device observer.
     *
     * @param deviceObserver the new device observer
     */
    public void setDeviceObserver(DeviceObserver deviceObserver) {
        mDeviceObserver = deviceObserver;
    }

    /**
     * Gets the process type list.
     *
     * @return the process type list
     */
    public String[] getProcessTypeList() {
        return mProcessType;
    }

    /**
     * Sets the process type list.
     *
     * @param inProcessType Process Types
     */
    public void setProcessTypeList(String[] inProcessType) {
        mProcessType = inProcessType;
    }

    /**
     * This method does nothing.
     *
     * @return null
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#closeQueue()
     */
    public Queue closeQueue() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return null
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#flushQueue()
     */
    public Queue flushQueue() {
        return null;
    }

    /**
     * Acquires queue acquisition request from a message.<br>
     * The queue where is in operation or not is acquired.
     * And the acquired queue is set to entity bean
     * Queue(param:jp.co.pelvalix.egleg.jmfrw.part.Queue) and returns it.<br>
     * As responding to this queue acquisition request, the queue acquisition response (running queue information) message must be generate<br>
     *
     */
    public Queue getQueue() {
        LoggerHolder.getLogger()
            .debug(new LogMessage("", "getQueue()", CLASS));
        String sendResult = null;

        ScrQueryOption scrQueryOption = new ScrQueryOption();

        QueryQueueStatus query = new QueryQueueStatus();
        query.setScrQueryOption(scrQueryOption);

        try {
            // Any failure while sending, including a connection error already reported to
            // LicenseVolumeManager inside sendJMF, is logged and turned into a null result instead
            // of an exception.
            sendResult = sendJMF(query, mURL);
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                    new LogMessage(e.getMessage()
                            + " sendJMF is failed", "getQueue()", CLASS));
            return null;
        }

        // sendJMF throws on a null or empty reply, so this branch only guards against a change in
        // that contract.
        if (sendResult == null) {
            LoggerHolder.getLogger().warning(
                            new LogMessage("sendJMF result is null",
                                    "getQueue()", CLASS));
            return null;
        }

        // The reply was already parsed once in checkResultJMF; it is parsed again here to reach
        // the typed response objects.
        JMFRoot jmfRoot = new JMFRoot();
        jmfRoot.importJMFString(sendResult);

        List<Response> resList = jmfRoot.getMessageList();
        // 1 command : 1 response
        ResponseQueueStatus resQueueStatus = (ResponseQueueStatus) resList.get(0);

        jp.co.pelvalix.egleg.jmfrw.part.Queue queue = resQueueStatus.getQueue();

        // The count and the entry array are cached in fields; getActiveEntryCount and
        // getActiveQueueEntryIDList return this snapshot until the next successful getQueue call.
        mActiveEntryCountLength = queue.getQueueEntriesLength();

        queueEntryList = queue.getQueueEntries();

        // Returns this device rather than the parsed queue part, so callers read the cached state
        // through this object's own accessors.
        return this;
    }

    /**
     * This method does nothing.
     *
     * @param entryIDIt iterator of Entry ID which want to acquire queue.
     * @return Null
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#getQueueEntryStatus(Iterator) getQueueEntryStatus
     */
    public Iterator getQueueEntryStatus(Iterator entryIDIt) {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return null
     */
    public SubmissionMethods getSubmissionMethods() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param processType processType
     * @return false
     */
    public boolean hasThroughputMargin(String processType) {
        return false;
    }

    /**
     * This method does nothing.
     *
     * @return null
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#holdQueue()
     */
    public Queue holdQueue() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return null
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#openQueue()
     */
    public Queue openQueue() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return null
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#resumeQueue()
     */
    public Queue resumeQueue() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return null
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#toXML()
     */
    public String toXML() {
        return null;
    }

    /**
     * Sends an abort request for the queue entry to the remote device.
     *
     * @param queueEntryID Target QueueEntryID
     * @return null
     * @throws QueueCommandException When the parameter is not proper or sending JMF fails
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#abortQueueEntry(String)
     */
    public Queue abortQueueEntry(String queueEntryID) throws QueueCommandException {
        LoggerHolder.getLogger().verbose(
                new LogMessage("start to abort queue entry ID:" + queueEntryID,
                        "abortQueueEntry(String inQueueEntryID)", CLASS));

        // Code 2 marks a missing parameter; nothing is sent to the remote device in that case.
        if (null == queueEntryID) {
            throw new QueueCommandException("Error: QueueEntryID is null", 2);
        }

        QueueEntryDef queueEntryDef = new QueueEntryDef();
        queueEntryDef.setQueueEntryID(queueEntryID);
        CommandAbortQueueEntry command = new CommandAbortQueueEntry();
        command.setQueueEntryDef(queueEntryDef);
        // send JMF
        try {
            // The reply content is not used; sendJMF has already thrown if any response in it
            // reported failure.
            sendJMF(command, mURL);
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("sendJMF is failed",
                            "abortQueueEntry(String inQueueEntryID)", CLASS));
            // Every send failure, including the code 6 connection error from sendJMF, is rethrown
            // with code -1, so callers of abort cannot tell a lost connection apart from a
            // rejected command.
            throw new QueueCommandException(e + ":sendJMF is failed", -1);
        }
        LoggerHolder.getLogger().verbose(new LogMessage("end to abort queue entry ID:" + queueEntryID,
                    "abortQueueEntry(String inQueueEntryID)", CLASS));
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param queueEntryID queueEntryID
     * @return null
     * @throws QueueCommandException the queue command exception
     */
    public Queue forcedHoldQueueEntry(String queueEntryID) throws QueueCommandException {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param queueEntryID queueEntryID
     * @return null
     * @throws QueueCommandException the queue command exception
     */
    public Queue holdQueueEntry(String queueEntryID) throws QueueCommandException {
        return null;
    }

    /**
     * Notify EstimatedRestTime.
     * 
     * @param inEntryID
     *            Entry ID
     * @param inRestTime
     *            remain time
     * @see jp.co.pelvalix.egleg.dfw.dif.DeviceEventHandler#notifyEstimatedRestTime
     */
    public void notifyEstimatedRestTime(String inEntryID, RestTime inRestTime) {
        LoggerHolder
                .getLogger().debug(
                        new LogMessage("",
                                "notifyEstimatedRestTime(String inEntryID, RestTime restTime)", CLASS));
        
        // The percentage and status are fixed values; only the entry ID and the rest time come
        // from the caller.
        JobPhase jobPhase = new JobPhase();
        jobPhase.setQueueEntryID(inEntryID);
        jobPhase.setPercentCompleted(50);
        jobPhase.setStatus("InProgress");
        
        // inRestTime must not be null, because createRestTime reads it without a check.
        ScrRestTime scrRestTime = createRestTime(inRestTime);
        jobPhase.setScrRestTime(scrRestTime);
        
        jp.co.pelvalix.egleg.jmfrw.part.Device device = new jp.co.pelvalix.egleg.jmfrw.part.Device();
        device.setDeviceID(getDeviceID());

        DeviceInfo info = new DeviceInfo();
        // The status string tells the receiver that this signal carries an estimated rest time
        // rather than an ordinary device status.
        info.setDeviceStatus("scr:EstimatedRestTime");
        info.setJobPhase(jobPhase);
        info.setDevice(device);
       
        SignalStatus status = new SignalStatus();
        status.setDeviceInfo(info);
        // The reference ID is the device ID, not the entry ID; the entry is identified through the
        // job phase.
        status.setRefID(getDeviceID());

        String sendJMFResult = null;

        try {
            // A send failure is only logged; the notification is not retried and nothing is thrown
            // to the caller.
            sendJMFResult = sendJMF(status, mURL);
            LoggerHolder.getLogger().verbose(
                    new LogMessage("sendJMFResult = " + sendJMFResult,
                            "notifyEstimatedRestTime(String inEntryID, RestTime restTime)",
                            CLASS));
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                            new LogMessage("sendJMF is failed",
                                    "notifyEstimatedRestTime(String inEntryID, RestTime restTime)",
                                    CLASS));
        }
    }

    /**
     * This method does nothing. 
     *
     * @param queueEntryID the queue entry id
     * @return null
     */
    public Queue removeQueueEntry(String queueEntryID) throws QueueCommandException {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param inParentQueueEntryID the parent queue entry id
     * @param inTargetJDF the target jdf
     * @return the queue
     * @throws QueueCommandException the queue command exception
     */
    public Queue resubmitQueueEntry(String inParentQueueEntryID, File inTargetJDF)
            throws QueueCommandException {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param inQueueEntryID the queue entry id
     * @return the queue
     * @throws QueueCommandException the queue command exception
     */
    public Queue resumeQueueEntry(String inQueueEntryID) throws QueueCommandException {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param queueEntryID the queue entry id
     * @param afterEntryID the next queue entry id
     * @param beforeEntryID the previous queue entry id
     * @param position the position
     * @return the queue
     * @throws QueueCommandException the queue command exception
     */
    public Queue setQueueEntryPosition(String queueEntryID, String afterEntryID, String beforeEntryID,
            Integer position) throws QueueCommandException {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param queueEntryID the queue entry id
     * @param priority the priority
     * @return the queue
     * @throws QueueCommandException the queue command exception
     */
    public Queue setQueueEntryPriority(String queueEntryID, int priority) throws QueueCommandException {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @param queueEntryIDs the queue entry ids
     * @param priority the priority
     * @return the queue
     * @throws QueueCommandException the queue command exception
     */
    public Queue setQueueEntryPriority(String[] queueEntryIDs, int priority) throws QueueCommandException {
        return null;
    }

    /**
     * Interrupt when JP is working.
     *
     * @param queueEntryID Target QueueEntryID
     * @return null
     * @throws QueueCommandException When the parameter is not proper or sending JMF fails
     * @see jp.co.pelvalix.egleg.dfw.dif.Device#stopQueueEntry(String)
     */
    public Queue stopQueueEntry(String queueEntryID) throws QueueCommandException {
        LoggerHolder.getLogger().verbose(
                new LogMessage("start to stop queue entry ID:" + queueEntryID,
                        "stopQueueEntry(String inQueueEntryID)", CLASS));

        // Code 2 marks a missing parameter; nothing is sent in that case.
        if (null == queueEntryID) {
            throw new QueueCommandException("Error: QueueEntryID is null", 2);
        }

        QueueEntryDef queueEntryDef = new QueueEntryDef();
        queueEntryDef.setQueueEntryID(queueEntryID);

        CommandScrStopQueueEntry command = new CommandScrStopQueueEntry();
        command.setQueueEntryDef(queueEntryDef);

        // send JMF
        try {
            sendJMF(command, mURL);
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("sendJMF is failed",
                            "stopQueueEntry(String inQueueEntryID)", CLASS));
            // As in abortQueueEntry, the original code 6 of a connection error is replaced by -1
            // here.
            throw new QueueCommandException(e + ":sendJMF is failed", -1);
        }

        LoggerHolder.getLogger().verbose(new LogMessage("end to stop queue entry ID:" + queueEntryID,
                    "stopQueueEntry(String inQueueEntryID)", CLASS));
        return null;
    }

    /**
     * Submit JDF to the queue.
     *
     * @param tikcet RecipeTikcet
     * @param isHold True if changing the state to be held.
     * @param priority Priority
     * @param prevQueueEntryID Previous entry ID
     * @param nextQueueEntryID Next entry ID
     * @param returnJDF Return JDF file
     * @param watchJDF Watch JDF file
     * @return Queue Entry ID of created queue entry
     * @throws QueueCommandException the queue command exception
     */
    public String submitQueueEntry(RecipeTikcet tikcet, boolean isHold, int priority,
            String prevQueueEntryID, String nextQueueEntryID, File returnJDF, File watchJDF) throws QueueCommandException {
        LoggerHolder.getLogger().verbose(new LogMessage("start submit queue entry",
                                "submitQueueEntry( File inJDF, boolean inIsHold, int inPriority, String inPrevQueueEntryID, String inNextQueueEntryID, File inReturnJDF, File inWatchJDF)",
                                CLASS));
        
        String watchURL = null;
        
        // Code 2 marks a missing ticket; no file is read or rewritten before this check.
        if (tikcet == null) {
            throw new QueueCommandException("Error: RecipeTikcetParmaeter is null(Submit)", 2);
        }
        // Queue Submission Parameters
        QueueSubmissionParams queueParams = new QueueSubmissionParams();
        // Only priority, ticket URL, watch URL and collection mode are sent; isHold, the neighbour
        // entry IDs and the return and watch files are accepted but not placed into the command.
        queueParams.setPriority(priority);
        // The ticket's local path is turned into a UNC style URL and its host part is replaced by
        // the private address, so the remote device reaches the file over the private network.
        queueParams.setURL(replaceIPAddress(URLConverter.localPathToURLUNC(tikcet.getTicketFile())));
        watchURL = "http://" + IPManager.getInstance().getPrivateIPAddress() + ":" + PORTNO + LB;
        queueParams.setWatchURL(watchURL);

        queueParams.setDataCollectionMode("Direct");
        
        IPManager manager = IPManager.getInstance();
        LoggerHolder.getLogger().verbose(
                new LogMessage("From " + manager.getGlobaIPAddress() + " to " 
                     + manager.getPrivateIPAddress() + " to replace the IP address.",
                        "submitQueueEntry(ProcJobRegisterInfo)",
                        CLASS));
        // The ticket file is rewritten on disk before the command is sent, so the change stays
        // even when the submission fails afterwards.
        String fileText = FileOperation.loadFile(tikcet.getTicketFile().getAbsolutePath(), "UTF-8");
        // replaceAll treats the global address as a regular expression, so each dot in it matches
        // any character.
        fileText = fileText.replaceAll(manager.getGlobaIPAddress(), manager.getPrivateIPAddress());
        // After the global address, host name and localhost references that follow a double
        // separator or "://" are also replaced by the private address.
        fileText = replaceHostToPrivateIPAdress(fileText);
        // The file is read as UTF-8 and written back as UTF-8; the remote device reads this
        // rewritten copy through the URL set above.
        FileOperation.writeUTF8(tikcet.getTicketFile().getAbsolutePath(), fileText);
                
        CommandSubmitQueueEntry command = new CommandSubmitQueueEntry();
        command.setQueueSubmissionParams(queueParams);

        String sendJMFResult = null;

        try {
            sendJMFResult = sendJMF(command, mURL);
            LoggerHolder.getLogger().verbose(
                    new LogMessage("sendJMFResult = " + sendJMFResult,
                            "submitQueueEntry( File inJDF, boolean inIsHold, int inPriority, String inPrevQueueEntryID, String inNextQueueEntryID, File inReturnJDF, File inWatchJDF)",
                            CLASS));
        } catch (QueueCommandException qce) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("sendJMF is failed: connect error",
                            "submitQueueEntry( File inJDF, boolean inIsHold, int inPriority, String inPrevQueueEntryID, String inNextQueueEntryID, File inReturnJDF, File inWatchJDF)",
                            CLASS));
            throw qce;
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("sendJMF is failed",
                            "submitQueueEntry( File inJDF, boolean inIsHold, int inPriority, String inPrevQueueEntryID, String inNextQueueEntryID, File inReturnJDF, File inWatchJDF)",
                            CLASS));
            // Any other failure, such as an unreadable or unsuccessful reply, becomes code -1.
            throw new QueueCommandException(e + ":sendJMF is failed(Submit)", -1);
        }
        JMFRoot jmfRoot = new JMFRoot();
        jmfRoot.importJMFString(sendJMFResult);

        List<Response> responseList = jmfRoot.getMessageList();

        // 1 command : 1 response
        ResponseSubmitQueueEntry sendResult =
                    (ResponseSubmitQueueEntry) responseList.get(0);

        jp.co.pelvalix.egleg.jmfrw.part.QueueEntry queueEntry = sendResult.getQueueEntry();
        String queueEntryID = queueEntry.getQueueEntryID();
        
        LoggerHolder.getLogger().verbose(
                new LogMessage("[ taskID: " + tikcet.getRecipeRoot().getJobPartID()
                        + "] end submit queue entry, generated ID: " + queueEntryID,
                        "submitQueueEntry( File inJDF, boolean inIsHold, int inPriority, String inPrevQueueEntryID, String inNextQueueEntryID, File inReturnJDF, File inWatchJDF)",
                        CLASS));        
        // The ID generated by the remote device is returned; this class keeps no record of it.
        return queueEntryID;
    }

    /**
     * Submit JDF to the queue.
     *
     * @param tikcet .jdf file
     * @param priority Priority
     * @return String Queue Entry ID of created queue entry
     */
    public String submitQueueEntry(RecipeTikcet tikcet, int priority)
            throws QueueCommandException {
        LoggerHolder.getLogger().debug(
                new LogMessage("", "submitQueueEntry( File inJDF, int inPriority )", CLASS));

        // The short form submits without hold, neighbour entries or return and watch files; those
        // values are not sent by the full form in any case.
        return submitQueueEntry(tikcet, false, priority, null, null, null, null);
    }

    /**
     * Notify result and do subsequent process after getting SchReactionEvent.
     * Request of subsequent process is sent to the remote device.
     * 
     * @param inEventReactionMessage
     *            EventReactionMessage
     * @see jp.co.pelvalix.egleg.dfw.dif.DeviceEventHandler#notifyEventReaction
     */
    public void notifyEventReaction(EventReactionMessage inEventReactionMessage)
            throws WrongNotifyEventException {
        LoggerHolder.getLogger().debug(
                new LogMessage("",
                        "notifyEventReaction(EventReactionMessage inEventReactionMessage)", CLASS));
        // A null message is rejected before anything is sent, with its own exception type rather
        // than QueueCommandException.
        if (null == inEventReactionMessage) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("EventReactionMessage is null",
                            "notifyEventReaction(EventReactionMessage inEventReactionMessage)", CLASS));
            throw new WrongNotifyEventException("Error: EventReactionMessage is null");
        }

        String eventID = inEventReactionMessage.getEventID();
        String reactionNum = inEventReactionMessage.getReactionNumber();

        ScrEventEntry eventEntry = new ScrEventEntry();
        eventEntry.setID(eventID);

        ScrOption option = new ScrOption();
        option.setNumber(reactionNum);
        // A single space is set as the option name; only the reaction number selects the option.
        option.setName(" ");

        CommandScrChooseEventOption command = new CommandScrChooseEventOption();
        command.setScrEventEntry(eventEntry);
        command.setScrOption(option);

        // send JMF
        try {
            sendJMF(command, mURL);
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("sendJMF is failed",
                            "notifyEventReaction(EventReactionMessage inEventReactionMessage)", CLASS));
            // Send failures of every kind, including connection errors, are reported as
            // WrongNotifyEventException.
            throw new WrongNotifyEventException(e + ":sendJMF is failed");
        }
    }

    /**
     * This method does nothing.
     *
     * @return null
     */
    public List getDeviceInfoAsStringList() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return null
     */
    public List getDeviceInfoList() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return null
     */
    public String getDeviceInfoListAsString(String queueEntryID) {
        return null;

    }

    /**
     * Gets the active entry count.
     *
     * @return the active entry count
     */
    public int getActiveEntryCount() {
        return mActiveEntryCountLength;
    }

    /**
     * Gets the active queue entry id list.
     *
     * @return the active queue entry id list
     */
    synchronized public List<String> getActiveQueueEntryIDList() {
        List<String> entryIDList = null;
        
        // Returns null, not an empty list, when getQueue has not yet succeeded or the remote queue
        // had no entries.
        if (null != queueEntryList && queueEntryList.length > 0) {
            entryIDList = new ArrayList<String>();
            for (QueueEntry queueEntry : queueEntryList) {
                entryIDList.add(queueEntry.getQueueEntryID());
            }
        }
        
        return entryIDList;
    }

    /**
     * Returns device ID.
     *
     * @return Device ID
     */
    public String getDeviceID() {
        return mDeviceID;
    }


    /**
     * This method does nothing.
     *
     * @return null
     */
    public Iterator getDeviceList() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return the queue entry list
     */
    public ListIterator getQueueEntryList() {
        return null;
    }

    /**
     * This method does nothing.
     *
     * @return the queue status
     */
    public QueueStatus getQueueStatus() {
        return null;
    }

   
    /**
     * Notify job phase.
     *
     * @param inQueueEntryID the in queue entry id
     * @param inJobPhase the in job phase
     */
    public void notifyJobPhase(String inQueueEntryID,
            jp.co.pelvalix.egleg.dfw.dif.JobPhase inJobPhase) {
        // These notify methods forward to the observer without a null check, so setDeviceObserver
        // must have been called before any of them is used.
        mDeviceObserver.notifyJobPhase(inQueueEntryID, inJobPhase);
    }

    /**
     * Notify error information.
     *
     * @param queueEntryID the queue entry id
     * @param message the message
     * @return the string
     * @throws WrongNotifyEventException the wrong notify event exception
     */
    public String notifyErrorInformation(String queueEntryID, EventMessage message)
            throws WrongNotifyEventException {
        return mDeviceObserver.notifyErrorInformation(queueEntryID, message);

    }

    /**
     * Notify partial resource.
     *
     * @param queueEntryID the queue entry id
     * @param resourceID the resource id
     * @param resourceClass the resource class
     * @param partList the part list
     */
    public void notifyPartialResource(String queueEntryID, String resourceID, String resourceClass,
            List partList) {
        mDeviceObserver.notifyPartialResource(queueEntryID, resourceID, resourceClass, partList);
    }

    /**
     * Notify executable message.
     *
     * @param queueEntryID the queue entry id
     * @param phase the phase
     */
    public void notifyExecutableMessage(String queueEntryID,
            jp.co.pelvalix.egleg.dfw.dif.JobPhase phase) {
        mDeviceObserver.notifyExecutableMessage(queueEntryID, phase);
    }

    /**
     * Send JMF to the remote device.
     * 
     * @param inCommand
     *            inCommand
     * @param inTargetResourceURL URL
     * @return Return value
     * @throws Exception the exception
     */
    private String sendJMF(Message inCommand, String inTargetResourceURL) throws Exception {
        JMFRoot jmfRoot = new JMFRoot();
        // Exactly one message is placed in each JMF, which is what lets callers read only the
        // first response.
        jmfRoot.addMessageList(inCommand);
        // The device ID is sent as the sender ID so the remote side can tell which device the
        // message came from.
        jmfRoot.setSenderID(mDeviceID);

        // Command XML creation
        String sendStr = jmfRoot.exportJMFString();
        String sendResult = null;

        if (null == sendStr) {
            throw new Exception("JMFString is null");
        }

        try {
            // Both connection related failures tell LicenseVolumeManager that the host, taken from
            // the URL without its domain suffix, is disconnected, and then throw code 6.
            sendResult = PlayClient.send(sendStr, inTargetResourceURL, false);
        } catch (ProtocolException e) {
            LicenseVolumeManager manager = LicenseVolumeManager.getInstance();
            LoggerHolder.getLogger().warning(
                    new LogMessage(e.getMessage()
                            + ". sendJMF is failed. execute reallocate. ("
                            + RacUtil.getHostNameWithoutSuffix(inTargetResourceURL) + ")",
                            "sendJMF(Message, String)", CLASS));
            manager.serverDisconnected(RacUtil.getHostNameWithoutSuffix(inTargetResourceURL));
            // Code 6 is the connection error code; submitQueueEntry passes it on unchanged, while
            // other callers replace it.
            throw new QueueCommandException(e + ": connect error", 6);
        } catch (ConnectException e) {
            LicenseVolumeManager manager = LicenseVolumeManager.getInstance();
            LoggerHolder.getLogger().warning(
                    new LogMessage(e.getMessage()
                            + ". sendJMF is failed. execute reallocate. ("
                            + RacUtil.getHostNameWithoutSuffix(inTargetResourceURL) + ")",
                            "sendJMF(Message, String)", CLASS));
            manager.serverDisconnected(RacUtil.getHostNameWithoutSuffix(inTargetResourceURL));
            throw new QueueCommandException(e + ": connect error", 6);
        }

        // An empty reply is treated the same as no reply.
        if (null == sendResult || sendResult.equals("")) {
            throw new Exception("response error.");
        }

        // The reply is checked before it is returned, so callers only parse replies in which every
        // response succeeded.
        checkResultJMF(sendResult);

        return sendResult;
    }

    /**
     * To check the validity of JMF after executing JMF.
     *
     * @param result JMF result
     */
    private void checkResultJMF(String result) throws Exception {
        // The null check is only reached from outside sendJMF, which never passes a null reply.
        if (null == result) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("ResultParmaeter is null",
                            "checkResultJMF(String result)", CLASS));
            throw new QueueCommandException("Error:ResultParmaeter is null", 2);
        }

        // divide JMF into each statements
        JMFRoot jmfRoot = new JMFRoot();
        boolean isImport = jmfRoot.importJMFString(result);

        // A reply that cannot be parsed as JMF fails with a plain Exception, not
        // QueueCommandException.
        if (!isImport) {
            LoggerHolder.getLogger().warning(
                            new LogMessage("importJMFString failed",
                                    "checkResultJMF(String result)", CLASS));
            throw new Exception("Error:importJMFString failed");
        }

        List<Response> responseList = jmfRoot.getMessageList();
        // One failed response is enough to reject the whole reply; its return code is logged
        // before the throw.
        for (int i = 0; i < responseList.size(); i++) {
            Response response =  responseList.get(i);
            boolean responseReturnCode = response.isSuccess();

            if (!responseReturnCode) {
                LoggerHolder.getLogger().warning(
                                new LogMessage(
                                        "responseReturnCode is NG：ResponseCode = "
                                                + response.getReturnCode(),
                                        "checkResultJMF(String result)", CLASS));
                throw new Exception("Error:responseReturnCode is NG");
            }
        }
    }

    /**
     * Sets the URL.
     *
     * @param url the new URL
     */
    public void setURL(String url) {
        mURL = url;
    }

    /**
     * Replace the host address in URL to Private IP address.
     *
     * @param target Target path
     * @return String Replaced path
     */
    private String replaceIPAddress(String target) {
        int hostStart = target.indexOf(File.separator + File.separator) + 2;
        int hostEnd = target.indexOf(File.separator, hostStart);
        String tempStr = target.substring(hostStart, hostEnd);
        // only the part up to the end of the host is replaced
        return target.substring(0, hostEnd).replaceAll(tempStr,
                IPManager.getInstance().getPrivateIPAddress()).concat(target.substring(hostEnd));
    }

    /**
     * Replace host address to Private IPAdress.
     *
     * @param target File content
     * @return File content which has been replaced.
     */
    private String replaceHostToPrivateIPAdress(String target) {
        LoggerHolder.getLogger().verbose(new LogMessage("ReplaceHostToPrivateIPAdress",
                        "replaceHostToPrivateIPAdress(String)", CLASS));

        String returnStr = target;
        String privateIPAdress = IPManager.getInstance().getPrivateIPAddress();
        String hostName = FlcConfigMap.getHostName().toLowerCase();
        
        // Group 1 matches the prefix, a double separator or "://", and group 2 matches the
        // configured host name or localhost; with CASE_INSENSITIVE the host name matches in any
        // case. The separator is placed into the pattern as it is.
        Pattern pattern = Pattern.compile("("
                + File.separator + File.separator
                + "|"
                + "://"
                + ")"
                + "("
                + hostName
                + "|"
                + "localhost"
                + ")"
        ,Pattern.CASE_INSENSITIVE);
  
        Matcher matcher = pattern.matcher(returnStr);
        String path = matcher.replaceAll("$1"+privateIPAdress);
        returnStr = path;
        
        return returnStr; 
    }

    /**
     * Notify status extention.
     *
     * @param queueEntryID the queue entry id
     * @param taskID the task id
     * @param information the information
     */
    public void notifyStatusExtention(String queueEntryID, String taskID, 
            String information) {
        mDeviceObserver.notifyStatusExtention(queueEntryID, taskID, information);
    }

    /**
     * Notify Updating Merge Part File.
     * 
     * @param queueEntryID
     *            Queue Entry ID
     * @param taskID
     *            Task ID
     * @param part
     *            MPPO Part
     * @param skippedFileName
     *            Skipped File Name
     * @param strMergedFileLocalPath
     *            The Merge Filepath
     */
    public void notifyUpdateMergePart(String queueEntryID, String taskID, MPPOPart part,
            String skippedFileName, String strMergedFileLocalPath) {
        mDeviceObserver.notifyUpdateMergePartFile(queueEntryID, taskID, part, skippedFileName,
                strMergedFileLocalPath);
    }

    /**
     * Notify splitted files to be merged.
     *
     * @param queueEntryID Queue Entry ID
     * @param taskID Task ID
     * @param isFirst the is first
     * @param outputMergedFilePath the output merged file path
     * @param splitNo the split no
     */
    public void notifyMergeComplete(String queueEntryID, String taskID,
            boolean isFirst, String outputMergedFilePath, int splitNo) {
        LoggerHolder
                .getLogger().verbose(
                        new LogMessage("[taskID:" + taskID + "( queueID: " + queueEntryID
                                + ")] send jmf notify merge conmplete",
                                "notifyMergeComplete( inQueueEntryID, String inTaskID)", CLASS));

        String sendJMFResult = null;

        // The signal is built inside the try block, so a failure while building it or sending it
        // is only logged and never reaches the caller.
        try {
            SignalMergeNotification signalMergeNotification =
                    new SignalMergeNotification();
            signalMergeNotification.setEntryID(queueEntryID);
            // The signal ID is the device ID, and the reference ID is the queue entry ID.
            signalMergeNotification.setID(getDeviceID());

            signalMergeNotification.setRefID(queueEntryID);
            signalMergeNotification.setTaskID(taskID);
            // The status string is sent exactly as written here; the receiver compares against
            // this exact text.
            signalMergeNotification.setStatus("Compleled");
            signalMergeNotification.setSplitNo(splitNo);
            signalMergeNotification.setIsFirst(isFirst);
            // The merged file path is left unset when it is null, so it is omitted from the signal
            // rather than sent empty.
            if (outputMergedFilePath != null) {
                signalMergeNotification.setOutputMergedFilePath(outputMergedFilePath);
            }
            sendJMFResult = sendJMF(signalMergeNotification, mURL);

            LoggerHolder.getLogger().verbose(
                    new LogMessage("sendJMFResult = " + sendJMFResult,
                            "notifyMergeComplete( inQueueEntryID, String inTaskID)", CLASS));
        } catch (Exception e) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("sendJMF is failed",
                            "notifyMergeComplete( inQueueEntryID, String inTaskID)", CLASS));
        }
    }
    
    /**
     * Creates the rest time.
     *
     * @param restTime the rest time
     * @return the ScrRestTime
     */
    private ScrRestTime createRestTime(RestTime restTime) {
        ScrRestTime scrRestTime = new ScrRestTime();
        
        scrRestTime.setResourceID(restTime.getResourceID());
        scrRestTime.setTaskStatus(restTime.getStatus());
        
        // The part map list must not be null; an empty list gives a rest time with no info
        // entries.
        List<Map<String, String>> partMapList = restTime.getPartIDMapList();
        
        for (int i = 0; i < partMapList.size(); i++) {
            ScrRestTimeInfo scrRestTimeInfo = new ScrRestTimeInfo();
            Map<String, String> restTimeMap = partMapList.get(i);
            
            // The rest time is read for every map, null included; only the part ID map is skipped
            // for a null entry.
            scrRestTimeInfo.setRestTime(restTime.getRestTime(restTimeMap));
            if (restTimeMap != null) {
                ScrPartIDMap scrPartMap = new ScrPartIDMap();
                
                // Each part map repeats the resource ID of the whole rest time.
                scrPartMap.setResourceID(restTime.getResourceID());
                Set<String> resultSet = restTimeMap.keySet();
                Iterator<String> resultItr = resultSet.iterator();
                
                // Each key and value pair becomes one part property, in the map's iteration order.
                while (resultItr.hasNext()) {
                    ScrPartProperty scrPartProperty = new ScrPartProperty();
                    String key = resultItr.next();
                    String partID = restTimeMap.get(key);
                    
                    scrPartProperty.setPartKey(key);
                    scrPartProperty.setPartID(partID);
                    scrPartMap.addPartProperty(scrPartProperty);
                }
                scrRestTimeInfo.setPartIDMap(scrPartMap);
            }
            scrRestTime.addRestTimeInfo(scrRestTimeInfo);
        }
        return scrRestTime;
    }
}

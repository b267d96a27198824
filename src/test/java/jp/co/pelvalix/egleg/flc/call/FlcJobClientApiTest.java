/*
 * Runs the centre's JMF handling end to end. One centre is launched for the whole class from a
 * copy of conf/, and each test posts messages to it over loopback HTTP, then checks return codes,
 * QueueStatus listings, job folders, event logs and log text. The launcher and URL are static, set
 * once in startCentre and released in stopCentre, so all tests share one running centre and one
 * queue, and jobs left by one test stay listed for the others. send stamps a fresh message ID
 * before posting. submit, accepted, gone and listedJobs poll with short sleeps because the centre
 * changes job state after it has answered.
 */
package jp.co.pelvalix.egleg.flc.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.pelvalix.egleg.capi.priority.PriorityLevel;
import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.command.CommandAbortQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueue;
import jp.co.pelvalix.egleg.jmfrw.command.CommandResumeQueue;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandRemoveQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandResumeQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrLockQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSetQueueEntryPriority;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.Comment;
import jp.co.pelvalix.egleg.jmfrw.part.DeviceFilter;
import jp.co.pelvalix.egleg.jmfrw.part.Error;
import jp.co.pelvalix.egleg.jmfrw.part.Notification;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryPriParams;
import jp.co.pelvalix.egleg.jmfrw.part.QueueFilter;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDef;
import jp.co.pelvalix.egleg.jmfrw.part.ScrEventDetails;
import jp.co.pelvalix.egleg.jmfrw.part.ScrLockKey;
import jp.co.pelvalix.egleg.jmfrw.part.ScrLogFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ScrQueryOption;
import jp.co.pelvalix.egleg.jmfrw.query.QueryDeviceStatus;
import jp.co.pelvalix.egleg.jmfrw.query.QueryKnownDevices;
import jp.co.pelvalix.egleg.jmfrw.query.QueryLicense;
import jp.co.pelvalix.egleg.jmfrw.query.QueryQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrEventDetails;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrTotalOutputLog;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseHoldQueue;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseResumeQueue;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrEventDetails;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrLockQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrTotalOutputLog;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSetQueueEntryPriority;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalNotification;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventLog;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JMF posted over HTTP (loopback) to the centre started by FlcSystemLauncher with the settings of
 * conf/, answered by FlcJobClientApi from the centre's workers.
 */
public class FlcJobClientApiTest {

    /**
     * One folder for the whole class. It is created before startCentre and deleted after
     * stopCentre, and it holds the copied system folder and every ticket that submit writes.
     */
    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    /**
     * Set once by startCentre and shut down by stopCentre; every test talks to this one centre.
     */
    private static FlcSystemLauncher sCentre;

    /** The URL of the centre's JMF. */
    private static String sURL;

    /**
     * The system folder is a copy of conf/ whose flc.properties puts the folders into the test's
     * folder and takes a free port; its plugins folder holds the process plug-in of PdfRip that
     * the build puts there, which the centre loads at start.
     */
    @BeforeClass
    public static void startCentre() throws Exception {
        File system = FlcTestSettings.copyConfFolder(sTmp.getRoot());
        sCentre = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
        sCentre.launchTheSystem();
        // Built only after launchTheSystem, from the port and path that FlcConfigMap reports for
        // the copied settings.
        sURL = "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/" + WebDAVFolderStructure.getFlcPath();
    }

    @AfterClass
    public static void stopCentre() {
        sCentre.shutdown();
        // Clears egl.prop so the property does not carry over to test classes run later in the
        // same JVM.
        System.clearProperty("egl.prop");
    }

    /** @return the answer to the message */
    private static Message send(Message inMessage) throws Exception {
        // Overwrites any ID the caller set with "M" plus the nanosecond clock, so repeated
        // messages get distinct IDs; tests that must keep their own ID, such as K1, post directly
        // instead.
        inMessage.setID("M" + System.nanoTime());
        return FlcTestSettings.send(inMessage, sURL);
    }

    private static QueueEntryDef entry(String inQueueEntryID) {
        QueueEntryDef def = new QueueEntryDef();
        def.setQueueEntryID(inQueueEntryID);
        return def;
    }

    /** Sends the command until the centre accepts it, for at most 5 s. @return the last return code */
    private static int accepted(Message inCommand) throws Exception {
        // One send, then up to 50 retries 100 ms apart (about 5 s of sleeping plus round trips)
        // while the code is not SUCCESS_CODE; the caller asserts on whatever code came last.
        int code = ((Response) send(inCommand)).getReturnCode();
        for (int i = 0; i < 50 && code != JmfExecuteException.SUCCESS_CODE; i++) {
            Thread.sleep(100);
            code = ((Response) send(inCommand)).getReturnCode();
        }
        return code;
    }

    /** Waits, at most 5 s, until QueueStatus lists the job no more and its folder is deleted. */
    private static boolean gone(String inQueueEntryID) throws Exception {
        File folder = new File(FlcConfigMap.getProcessJobRoot(), inQueueEntryID);
        // A job counts as present while "ID:" appears anywhere in the joined listing or its folder
        // still exists; the colon keeps an ID from matching a longer ID that begins with it.
        for (int i = 0; i < 50 && (listedJobs().toString().contains(inQueueEntryID + ":") || folder.exists()); i++) {
            Thread.sleep(100);
        }
        // Checks both conditions again after the loop, so a timeout returns false instead of
        // failing here.
        return !listedJobs().toString().contains(inQueueEntryID + ":") && !folder.exists();
    }

    /** @return the process jobs QueueStatus lists, with their status */
    private static List<String> listedJobs() throws Exception {
        List<String> jobs = new ArrayList<String>();
        // The queue may have no entries array when it is empty, hence the null guard; each item
        // reads as "ID:Status", e.g. "pj000101-00001:Waiting".
        QueueEntry[] entries = ((ResponseQueueStatus) send(new QueryQueueStatus())).getQueue().getQueueEntries();
        for (int i = 0; entries != null && i < entries.length; i++) {
            jobs.add(entries[i].getQueueEntryID() + ":" + entries[i].getStatus());
        }
        return jobs;
    }

    /** Submits the ticket and waits until its process job is set up. @return the QueueEntryID */
    private static String submit() throws Exception {
        // A new temporary folder per call keeps the tickets of several submits from overwriting
        // one another.
        File ticket = FlcTestSettings.write(sTmp.newFolder(), "job.jdf", FlcTestSettings.TICKET);
        QueueSubmissionParams params = new QueueSubmissionParams();
        params.setURL("file://" + ticket.getAbsolutePath());
        CommandSubmitQueueEntry command = new CommandSubmitQueueEntry();
        command.setQueueSubmissionParams(params);
        ResponseSubmitQueueEntry response = (ResponseSubmitQueueEntry) send(command);
        assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
        // The answer reports Setup at once; the loop below then waits up to 100 × 100 ms for the
        // job to be listed as Waiting, and it does not fail by itself on timeout, leaving that to
        // the callers' assertions.
        assertEquals("Setup", response.getQueueEntry().getStatus());
        String id = response.getQueueEntry().getQueueEntryID();
        for (int i = 0; i < 100 && !listedJobs().contains(id + ":Waiting"); i++) {
            Thread.sleep(100);
        }
        // the job is made active just after its storage is ready
        Thread.sleep(300);
        return id;
    }

    @Test
    public void submittedTicketBecomesAProcessJobThatQueueStatusLists() throws Exception {
        String id = submit();

        assertTrue(listedJobs().contains(id + ":Waiting"));
        assertTrue(new File(FlcConfigMap.getProcessJobRoot(), id).isDirectory());
    }

    /**
     * The task of the plug-in's process waits, as the centre has no licence for the device PdfRip
     * (nor does an execution server answer there). Hold stops the active job; resume and remove
     * are refused until its task is held, then resume makes it active again, and a job held again
     * is removed. Abort deletes another active job.
     */
    @Test
    public void queueEntryCommandsChangeTheProcessJob() throws Exception {
        // Two jobs: the first is held, resumed, held again and removed, and the second is aborted
        // while still active.
        String id = submit();
        String other = submit();
        CommandHoldQueueEntry hold = new CommandHoldQueueEntry();
        hold.setQueueEntryDef(entry(id));
        CommandResumeQueueEntry resume = new CommandResumeQueueEntry();
        resume.setQueueEntryDef(entry(id));
        CommandRemoveQueueEntry remove = new CommandRemoveQueueEntry();
        remove.setQueueEntryDef(entry(id));
        CommandAbortQueueEntry abort = new CommandAbortQueueEntry();
        abort.setQueueEntryDef(entry(other));

        // The order matters. Hold answers at once, but resume and remove go through accepted,
        // which keeps resending until the centre takes them. The second hold is what lets remove
        // succeed.
        assertEquals(JmfExecuteException.SUCCESS_CODE, ((Response) send(hold)).getReturnCode());
        assertTrue(listedJobs().contains(id + ":Held"));
        assertEquals(JmfExecuteException.SUCCESS_CODE, accepted(resume));
        assertTrue(listedJobs().contains(id + ":Waiting"));
        assertEquals(JmfExecuteException.SUCCESS_CODE, ((Response) send(hold)).getReturnCode());
        assertTrue(listedJobs().contains(id + ":Held"));
        assertEquals(JmfExecuteException.SUCCESS_CODE, accepted(remove));
        assertTrue(gone(id));
        // Abort is sent without a prior hold; gone then waits for both the listing entry and the
        // folder to disappear.
        assertEquals(JmfExecuteException.SUCCESS_CODE, ((Response) send(abort)).getReturnCode());

        assertTrue(gone(other));
    }

    @Test
    public void unknownQueueEntryIsAnsweredWithTheControllersError() throws Exception {
        CommandHoldQueueEntry hold = new CommandHoldQueueEntry();
        hold.setQueueEntryDef(entry("pj000101-99999"));
        // The filter narrows QueueStatus to this one ID, so the query itself is expected to fail
        // rather than return an empty list.
        QueueFilter filter = new QueueFilter();
        filter.addQueueEntryDef(entry("pj000101-99999"));
        QueryQueueStatus status = new QueryQueueStatus();
        status.setQueueFilter(filter);

        // hold: not among the jobs in progress (finished); status: no such job
        assertEquals(JmfExecuteException.INVALID_PARAMETERS_CODE, ((Response) send(hold)).getReturnCode());
        assertEquals(JmfExecuteException.NOT_QUEUE_ENTRY_IN_QUEUE_CODE, ((Response) send(status)).getReturnCode());
    }

    @Test
    public void priorityOfAProcessJobIsChanged() throws Exception {
        String id = submit();
        QueueEntryPriParams params = new QueueEntryPriParams();
        params.setQueueEntryID(id);
        // The assertion below expects the numeric priority 60 to come back as PriorityLevel.HIGH
        // in the first entry of the response's queue.
        params.setPriority(60);
        CommandSetQueueEntryPriority command = new CommandSetQueueEntryPriority();
        command.setQueueEntryPriParams(params);

        ResponseSetQueueEntryPriority response = (ResponseSetQueueEntryPriority) send(command);

        assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
        assertEquals(PriorityLevel.HIGH, response.getQueue().getQueueEntries()[0].getPriority());
    }

    @Test
    public void lockedProcessJobAnswersItsStatus() throws Exception {
        String id = submit();
        ScrLockKey key = new ScrLockKey();
        // Locking with key user1 is expected to leave the job's status as Waiting.
        key.setKeyID("user1");
        CommandScrLockQueueEntry command = new CommandScrLockQueueEntry();
        command.setQueueEntryDef(entry(id));
        command.setScrLockKey(key);

        ResponseScrLockQueueEntry response = (ResponseScrLockQueueEntry) send(command);

        assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
        assertEquals("Waiting", response.getQueue().getQueueEntries()[0].getStatus());
    }

    /** The controller starts its task launcher again; it has nothing that holds it. */
    @Test
    public void serverQueueIsResumedButNotHeld() throws Exception {
        // Resume is sent first; its answer is expected to report the queue as Running, while hold
        // is answered as not implemented.
        ResponseResumeQueue resumed = (ResponseResumeQueue) send(new CommandResumeQueue());
        ResponseHoldQueue held = (ResponseHoldQueue) send(new CommandHoldQueue());

        assertEquals(JmfExecuteException.SUCCESS_CODE, resumed.getReturnCode());
        assertEquals("Running", resumed.getQueue().getStatus());
        assertEquals(JmfExecuteException.QUERY_COMMAND_NOT_IMPL_CODE, held.getReturnCode());
    }

    /** The devices of conf/ (a remote RIP that is not running) give no device information. */
    @Test
    public void knownDevicesAreAnsweredFromTheDeviceManager() throws Exception {
        DeviceFilter filter = new DeviceFilter();
        // Asks for "Details"; the expected DeviceList is still empty.
        filter.setDeviceDetails("Details");
        QueryKnownDevices query = new QueryKnownDevices();
        query.setID("K1");
        query.setDeviceFilter(filter);

        // post is used instead of send so the ID K1 survives and the raw XML comes back; the
        // assertion depends on the attribute order and on the empty DeviceList being self-closed.
        String answer = FlcTestSettings.post(query, sURL);

        assertTrue(answer, answer.contains("ReturnCode=\"0\" Type=\"KnownDevices\" refID=\"K1\"><DeviceList/>"));
    }

    /** The DeviceFilter of a KnownDevices query is optional. */
    @Test
    public void knownDevicesWithoutFilterAreAnswered() throws Exception {
        // The same query with no filter at all must give the same answer as the filtered one.
        QueryKnownDevices query = new QueryKnownDevices();
        query.setID("K2");

        String answer = FlcTestSettings.post(query, sURL);

        assertTrue(answer, answer.contains("ReturnCode=\"0\" Type=\"KnownDevices\" refID=\"K2\"><DeviceList/>"));
    }

    @Test
    public void notifiedEventIsAnsweredFromTheEventLog() throws Exception {
        // Title, Additional and Detail comments are told apart by their names; the Detail text is
        // used later to find this event in the log.
        Comment title = new Comment();
        title.setName(Comment.getNameValueTitle());
        title.setText("Disk");
        Comment additional = new Comment();
        additional.setName(Comment.getNameValueAdditional());
        additional.setText("/work");
        Comment detail = new Comment();
        detail.setName(Comment.getNameValueDetail());
        detail.setText("Seen by the client");
        Error error = new Error();
        // code 1 of EG_FlowCenterEvent.txt (conf/errorfile)
        error.setErrorID("100001");
        Notification notification = new Notification();
        notification.setClassValue("Error");
        notification.setType("Event");
        notification.setTitleComment(title);
        notification.addAdditionalComment(additional);
        notification.setDetailComment(detail);
        notification.setError(error);
        SignalNotification signal = new SignalNotification();
        signal.setNotification(notification);
        // The answer is not checked. The log files are scanned right after this call, so the event
        // must already be on disk when send returns.
        send(signal);
        String eventID = null;
        // Every file whose name starts with Event is read, and the last event whose detail matches
        // sets eventID.
        File[] logs = new File(FlcConfigMap.getEventLog()).listFiles();
        for (int i = 0; i < logs.length; i++) {
            if (logs[i].isFile() && logs[i].getName().startsWith("Event")) {
                RlxEvent[] events = new RlxEventLog(logs[i]).getEvent();
                for (int j = 0; j < events.length; j++) {
                    if ("Seen by the client".equals(events[j].getEventBody().getDetail())) {
                        eventID = events[j].getID();
                    }
                }
            }
        }
        // The ID the centre gave the event in its log is then used to query that event.
        assertNotNull(eventID);
        ScrEventDef def = new ScrEventDef();
        def.setEventID(eventID);
        ScrQueryOption option = new ScrQueryOption();
        option.setUsage("EventDetails");
        option.setResponseMode("Full");
        QueryScrEventDetails query = new QueryScrEventDetails();
        query.addScrEventDef(def);
        query.setScrQueryOption(option);

        ResponseScrEventDetails response = (ResponseScrEventDetails) send(query);

        ScrEventDetails details = response.getScrEventDetails()[0];
        assertEquals(eventID, details.getEventID());
        assertEquals("100001", details.getCode());
        assertEquals("Disk", details.getTitle());
        // The Additional comment's text /work is expected inside the message of code 100001.
        assertEquals("The work disk /work is nearly full.", details.getDescription());
        // The event is expected under the System source, although the notification came from a
        // client.
        assertEquals("System", details.getEventSource());
    }

    @Test
    public void totalOutputLogCountsThePlatesOfTheHistory() throws Exception {
        // A history entry for job J9, submitted and ended at 5000 ms since the epoch, is written
        // under the dispose root.
        FlcTestSettings.write(new File(FlcConfigMap.getDisposeRoot(), "20240101"), "ProcJobLog.xml",
            "<ProcJobLog DateTime=\"0\"><ProcJobEntry EntryID=\"J9\" Directory=\"/progress/out/J9\" Summary=\"s\""
            + " Ticket=\"t\" DeviceID=\"d\"><SearchKeys Name=\"n\" Category=\"c\" OnlyLog=\"false\""
            + " SubmissionDateTime=\"5000\" Status=\"Completed\" File=\"f\" EndDateTime=\"5000\"/></ProcJobEntry>"
            + "</ProcJobLog>");
        // The recorder summary of J9 declares OutputNum 2, the amount the query should total.
        FlcTestSettings.write(new File(FlcConfigMap.getWorkDir(), "out/J9"), "RecorderSummary.xml",
            "<RecorderSummary EntryID=\"R\" ProcJobIDRef=\"J9\" Status=\"Completed\" OutputNum=\"2\">"
            + "<RecorderObject Type=\"Recorder\" Nickname=\"CTP\"><RecorderSetting MagazineName=\"M\""
            + " OutputSize=\"1030 800\" CopyCount=\"1\"/></RecorderObject><SurfaceProperty SheetName=\"S\""
            + " Side=\"Front\"/><SeparationList/><EventList/></RecorderSummary>");
        ScrLogFilter filter = new ScrLogFilter();
        // The window from 1000 to 9000 ms brackets the 5000 ms of the entry, so J9 is counted.
        filter.setFromByDate(new Date(1000L));
        filter.setToByDate(new Date(9000L));
        QueryScrTotalOutputLog query = new QueryScrTotalOutputLog();
        query.setScrLogFilter(filter);

        ResponseScrTotalOutputLog response = (ResponseScrTotalOutputLog) send(query);

        assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
        // One entry with OutputNum 2 gives an amount of 2.
        assertEquals(2, response.getScrRecordingOutputLog().getAmount());
    }

    /** The licence stand-in answers as a machine without licence: the query is refused. */
    @Test
    public void licenceQueryOfAnExecutionServerIsRefusedWithoutLicence() throws Exception {
        QueryLicense query = new QueryLicense();
        query.setID("L1");
        query.setDeviceIP("127.0.0.1");

        // Posted to the load-balancing servlet rather than to the centre's JMF path.
        String answer = FlcTestSettings.post(query, "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/loadbalancing");

        // A refusal yields no answer body, so the reason is looked for in the centre's log file
        // _flc.txt, which is read whole as UTF-8.
        assertTrue(answer == null || answer.length() == 0);
        String log = new String(Files.readAllBytes(new File(FlcConfigMap.getLogDir(), "_flc.txt").toPath()), "UTF-8");
        assertTrue(log.contains("[RemoteDeviceServlet#processLicense] License of the center is invalid. Refused 127.0.0.1"));
    }

    /** Each answer of the load-balancing servlet, not only its first, names the centre as sender. */
    @Test
    public void everyDeviceStatusAnswerNamesTheCentre() throws Exception {
        QueryDeviceStatus query = new QueryDeviceStatus();
        query.setID("D1");
        query.setDeviceIP("127.0.0.1");
        // Two posts in a row, so the second answer is checked the same way as the first.
        for (int i = 0; i < 2; i++) {
            String answer = FlcTestSettings.post(query, "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/loadbalancing");

            // The failure message carries the attempt index and the raw answer.
            assertTrue("answer " + i + ": " + answer, answer != null && answer.contains(" SenderID=\"Flc[127.0.0.1]\"")
                && answer.contains(" scr:SenderName=\"127.0.0.1\"") && answer.contains(" refID=\"D1\""));
        }
    }
}

package jp.co.pelvalix.egleg.flc.upm;

import static org.junit.Assert.assertEquals;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobInfo;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.plug.ProcIOGetter;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrApproveProgress;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrProgressParam;
import jp.co.pelvalix.egleg.jmfrw.query.QueryQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrApproveProgress;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.egleg.rlx.procjobrecord.RlxProcJobRecord;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A ticket whose process is an approval (the utility plug-in of conf/plugins/utility) posted to the
 * centre started by FlcSystemLauncher on a copy of conf/; scr:ApproveProgress over loopback reaches
 * the waiting task through FlcJobClientApi, FlcJobController and UtilProcManager.
 */
public class ApprovalTest {

    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    private static FlcSystemLauncher sCentre;

    private static String sURL;

    /** One document (RL1) to approve, with the approval's parameters and its ApprovalSuccess. */
    private static final String TICKET = "<JDF ID=\"P1\" JobID=\"J1\" Type=\"ProcessGroup\" Status=\"Waiting\""
        + " Version=\"1.1\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\""
        + " xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\"><ResourcePool><RunList ID=\"RL1\""
        + " Class=\"Parameter\" Status=\"Available\"><LayoutElement><FileSpec URL=\"file:///doc/a.pdf\"/>"
        + "</LayoutElement></RunList><ApprovalParams ID=\"AP1\" Class=\"Parameter\" Status=\"Available\"/>"
        + "<ApprovalSuccess ID=\"AS1\" Class=\"Parameter\" Status=\"Unavailable\"/></ResourcePool>"
        + "<JDF ID=\"P2\" Type=\"Approval\" Status=\"Waiting\"><ResourceLinkPool><ApprovalParamsLink rRef=\"AP1\""
        + " Usage=\"Input\"/><RunListLink rRef=\"RL1\" Usage=\"Input\"/><ApprovalSuccessLink rRef=\"AS1\""
        + " Usage=\"Output\"/></ResourceLinkPool></JDF></JDF>";

    @BeforeClass
    public static void startCentre() throws Exception {
        File system = FlcTestSettings.copyConfFolder(sTmp.getRoot());
        sCentre = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
        sCentre.launchTheSystem();
        // The JMF endpoint of the running centre, on loopback.
        sURL = "http://127.0.0.1:" + FlcConfigMap.getEQPortNo() + "/" + WebDAVFolderStructure.getFlcPath();
    }

    @AfterClass
    public static void stopCentre() {
        sCentre.shutdown();
    }

    private static Message send(Message inMessage) throws Exception {
        // nanoTime gives each message an ID of its own across all sends of the class.
        inMessage.setID("M" + System.nanoTime());
        return FlcTestSettings.send(inMessage, sURL);
    }

    /** @return the status that QueueStatus gives the job */
    private static String status(String inQueueEntryID) throws Exception {
        QueueEntry[] entries = ((ResponseQueueStatus) send(new QueryQueueStatus())).getQueue().getQueueEntries();
        // A queue without jobs gives null entries.
        for (int i = 0; entries != null && i < entries.length; i++) {
            if (entries[i].getQueueEntryID().equals(inQueueEntryID)) {
                return entries[i].getStatus();
            }
        }
        // null while the job is not yet listed; submit then keeps waiting.
        return null;
    }

    /** Submits the ticket and waits, at most 10 s, until its job runs (its approval task waits). */
    private static String submit() throws Exception {
        QueueSubmissionParams params = new QueueSubmissionParams();
        // A file URL of the ticket, written into a fresh folder, so each submit reads its own
        // copy.
        params.setURL("file://" + FlcTestSettings.write(sTmp.newFolder(), "job.jdf", TICKET).getAbsolutePath());
        CommandSubmitQueueEntry command = new CommandSubmitQueueEntry();
        command.setQueueSubmissionParams(params);
        String id = ((ResponseSubmitQueueEntry) send(command)).getQueueEntry().getQueueEntryID();
        // Polled every 100 ms, at most 100 times: 10 s.
        for (int i = 0; i < 100 && !"Running".equals(status(id)); i++) {
            Thread.sleep(100);
        }
        // Fails here with the last status if the job did not run within 10 s.
        assertEquals("Running", status(id));
        return id;
    }

    /** @return the status of the answer to scr:ApproveProgress for the job */
    private static String approve(String inQueueEntryID, boolean inApproved) throws Exception {
        ScrProgressParam param = new ScrProgressParam();
        param.setQueueEntryID(inQueueEntryID);
        // The approval is for the whole process job, not one part of it.
        param.setApprovalUnit(ScrProgressParam.getApprovalUnitProcessJob());
        param.setIsSucceed(inApproved);
        CommandScrApproveProgress command = new CommandScrApproveProgress();
        command.setScrProgressParam(param);
        return ((ResponseScrApproveProgress) send(command)).getScrProgress().getStatus();
    }

    /** Approves until the centre finds the waiting task (it registers just after the job runs), for at most 5 s. */
    private static String approveWaiting(String inQueueEntryID, boolean inApproved) throws Exception {
        String answer = approve(inQueueEntryID, inApproved);
        // The first answers can come before the task is registered. The approval is retried every
        // 100 ms, up to 50 times: 5 s.
        for (int i = 0; i < 50 && !"Completed".equals(answer); i++) {
            Thread.sleep(100);
            answer = approve(inQueueEntryID, inApproved);
        }
        // This may be an answer other than Completed if the task never showed; the caller asserts
        // it.
        return answer;
    }

    /** @return the status that the job's record gives its approval task */
    private static String taskStatus(String inQueueEntryID) throws Exception {
        File record = new File(FlcConfigMap.getProcessJobRoot(), inQueueEntryID + "/Public/ProcJobRecord.xml");
        // Part progress 0 is the job's one approval task.
        return new RlxProcJobRecord(record).getProgressRecord().getPartProgress(0).getStatusAsString();
    }

    @Test
    public void approvedTaskEndsAndTheJobCompletes() throws Exception {
        String id = submit();

        assertEquals("Completed", approveWaiting(id, true));
        assertEquals("Completed", status(id));
        assertEquals("Completed", taskStatus(id));
    }

    /** EventWaitingUtilProc completes a refused task too; the plug-in's result marks it refused. */
    @Test
    public void refusedTaskEndsRefusedAndTheJobCompletes() throws Exception {
        String id = submit();

        assertEquals("Completed", approveWaiting(id, false));
        assertEquals("Completed", status(id));
        // A refused approval still completes the task and the job; only the record says Refused.
        assertEquals("Refused", taskStatus(id));
    }

    /** UtilProcManager finds no waiting task of the job: the controller's error gives the status Unknown. */
    @Test
    public void approvalOfAJobWithoutWaitingTaskIsAnsweredUnknown() throws Exception {
        // No job of this ID was ever submitted.
        assertEquals("Unknown", approve("pj000101-99999", true));
    }

    /** Of two listening processes, the first holds the job's waiting task: the approval is delivered, not refused as unknown. */
    @Test
    public void approvalHeldByAnEarlierListenerIsDelivered() throws Exception {
        // A manager of its own on the temporary root, apart from the running centre's.
        UtilProcManager manager = new UtilProcManager(sTmp.getRoot());
        // The first listener claims the job; the second does not.
        manager.addEventListener(new Listener(true));
        manager.addEventListener(new Listener(false));
        // Passes as long as the approval is delivered without an exception.
        manager.notifyApproval("pj000101-99998");
    }

    /** A process that knows the waiting tasks of a job, or none. */
    private static class Listener extends UtilityProcess {
        private final boolean mHolds;

        Listener(boolean inHolds) {
            mHolds = inHolds;
        }

        /**
         * Gives the same answer for any job and event.
         */
        public boolean notify(String inProcJobID, int inEvent) {
            return mHolds;
        }

        public String getType() {
            return "Listener";
        }

        protected File execute(ProcJobInfo inJobInfo, Task inTask, File inTicket) {
            return inTicket;
        }

        protected ProcIOGetter getProcIOGetter() {
            return null;
        }
    }
}

/*
 * Drives InspectAccessor against a server set up once per class. One part registers reference
 * images for pages and reads the reference table back with XPath. The other runs inspection jobs
 * through start, hold, approve, retake and cancel, checking the shared job queues and the result
 * folders. registration and inspection build the parameter maps these calls read. Each test uses
 * its own root folder and task ID, but the queues lie under the class folder and are shared by all
 * tests.
 */
package jp.co.pelvalix.egleg.flc.ins;

import static jp.co.pelvalix.egleg.flc.FlcTestSettings.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.ins.common.job.JobDirectoryManager;
import jp.co.pelvalix.ins.common.queue.prog.InsJobOrderAccessor;
import jp.co.pelvalix.ins.egl.common.queue.prog.EglInsJobOrderAccessorFactory;
import jp.co.pelvalix.ins.egl.common.queue.prog.EglInsJobOrderLogManager;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reference images registered and inspection jobs started, held, approved and cancelled
 * through InspectAccessor.
 */
public class InspectAccessorTest {

    /**
     * Lives for the whole class because the server settings, and the DAV root with its queues, are
     * initialised only once.
     */
    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    /**
     * A fresh folder for each test for roots, output folders and JDF copies, so reference tables
     * and results never carry over between tests.
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * A minimal ProcessGroup ticket, used both as the task JDF of a registration and as the
     * original JDF of an inspection.
     */
    private static final String ORIGINAL_JDF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<JDF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" ID=\"n1\" Type=\"ProcessGroup\" JobID=\"J1\""
        + " DescriptiveName=\"catalog\" Status=\"Waiting\" Version=\"1.1\"/>\n";

    /**
     * The server's settings come from flc.properties (FlcTestSettings).
     */
    @BeforeClass
    public static void initializeServer() throws Exception {
        // Runs once before any test, with the class folder as the system root and 18080 passed as
        // the port.
        FlcTestSettings.initialize(sTmp.getRoot(), 18080);
    }

    /**
     * Parses the file afresh on each call, so it sees what is on disk now. XPath string evaluation
     * yields "" when no node matches.
     */
    private static String value(File xml, String path) throws Exception {
        return XPathFactory.newInstance().newXPath().evaluate(path,
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml));
    }

    /** The queues that the servers share, under the DAV root. */
    private InsJobOrderAccessor queue() {
        // Builds a new accessor on each call over job/data under the DAV root, so each check reads
        // the queue state as it is now.
        return EglInsJobOrderAccessorFactory.getAccessor(JobDirectoryManager.getInsJobOrderPath(
            new File(FlcConfigMap.getDAVroot(), "job/data").getAbsolutePath()));
    }

    /**
     * Pages are zero-based, but output files are numbered from 1: pages 0 and 1 give p1.png and
     * p2.png, each holding the task ID as content. The table's Page IDs are also 1-based, as the
     * XPath queries below show.
     */
    private Map<String, Object> registration(File root, String taskID, int... pages) throws Exception {
        Integer[] pageList = new Integer[pages.length];
        File out = mTmp.newFolder(taskID + "out");
        for (int i = 0; i < pages.length; i++) {
            pageList[i] = pages[i];
            write(out, "p" + (pages[i] + 1) + ".png", taskID);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(InspectParamsMapKey.KEY_QUEUE_ENTRY_ID, "Q1");
        params.put(InspectParamsMapKey.KEY_JOB_ENTRY_ID, "J1");
        params.put(InspectParamsMapKey.KEY_TASK_ID, taskID);
        // The task JDF is named after the task; registration copies it into the set's directory as
        // T1.jdf.
        params.put(InspectParamsMapKey.KEY_TASK_JDF_PATH, write(mTmp.getRoot(), taskID + ".jdf", ORIGINAL_JDF).getPath());
        params.put(InspectParamsMapKey.KEY_OUTPUT_DIR, out.getPath());
        params.put(InspectParamsMapKey.KEY_IS_PROOF, Boolean.TRUE);
        params.put(InspectParamsMapKey.KEY_PROOF_TYPE, "Client");
        params.put(InspectParamsMapKey.KEY_PAGE_LIST, pageList);
        params.put(InspectParamsMapKey.KEY_FILE_BASE_NAME, "p");
        params.put(InspectParamsMapKey.KEY_ROOT_DIR, root.getPath());
        params.put(InspectParamsMapKey.KEY_REGIST_DIR, new File(root, "ref").getPath());
        return params;
    }

    @Test
    public void registeredImagesReplaceTheirPagesAndUnusedSetsAreRemoved() throws Exception {
        File root = mTmp.newFolder("root");
        // The reference table's path comes from the root; the per-set directories lie in the
        // table's folder.
        File table = new File(JobDirectoryManager.getRefImageTablePath(root.getPath()));
        File ref = table.getParentFile();

        // Both pages of one registration share a single set directory, so both Page entries carry
        // the same DirectoryID.
        assertTrue(new InspectAccessor(registration(root, "T1", 0, 1)).registImage());
        String t1 = value(table, "//Page[@ID='2']/Client/RefImage/@DirectoryID");
        assertEquals(t1, value(table, "//Page[@ID='1']/Client/RefImage/@DirectoryID"));
        assertTrue(new File(ref, t1 + "/p2.png").isFile());
        assertTrue(new File(ref, t1 + "/T1.jdf").isFile());

        // page 1 moves to T2; T1 still serves page 2
        assertTrue(new InspectAccessor(registration(root, "T2", 0)).registImage());
        assertEquals("T2", value(table, "//Page[@ID='1']/Client/RefImage/@TaskID"));
        // The T1 set is kept because page 2 still points at it.
        assertTrue(new File(ref, t1).isDirectory());

        // page 2 moves to T3; no page uses T1 any more
        assertTrue(new InspectAccessor(registration(root, "T3", 1)).registImage());
        assertEquals("T3", value(table, "//Page[@ID='2']/Client/RefImage/@TaskID"));
        // Once no page points at the T1 set, registration deletes its directory.
        assertFalse(new File(ref, t1).exists());
        String t3 = value(table, "//Page[@ID='2']/Client/RefImage/@DirectoryID");
        assertTrue(new File(ref, t3 + "/p2.png").isFile());

        // an output folder that is not there makes the registration fail
        Map<String, Object> missing = registration(root, "T4", 0);
        // Points the output folder at a path that was never created.
        missing.put(InspectParamsMapKey.KEY_OUTPUT_DIR, new File(root, "none").getPath());
        assertFalse(new InspectAccessor(missing).registImage());
    }

    /**
     * A new original.jdf is written on every call; the proc record folder is named after the task,
     * so each task gets its own.
     */
    private Map<String, Object> inspection(File root, String taskID) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(InspectParamsMapKey.KEY_QUEUE_ENTRY_ID, "Q1");
        params.put(InspectParamsMapKey.KEY_JOB_ENTRY_ID, "J1");
        params.put(InspectParamsMapKey.KEY_JOB_SERVER, "server1");
        params.put(InspectParamsMapKey.KEY_PROCESS_ID, "P1");
        params.put(InspectParamsMapKey.KEY_TASK_ID, taskID);
        params.put(InspectParamsMapKey.KEY_FORWARD_ID, taskID);
        params.put(InspectParamsMapKey.KEY_PROCJOB_RECORD_DIR, mTmp.newFolder(taskID + "proc").getPath());
        params.put(InspectParamsMapKey.KEY_ROOT_DIR, root.getPath());
        params.put(InspectParamsMapKey.KEY_ORIGINAL_JDF_PATH, write(mTmp.getRoot(), "original.jdf", ORIGINAL_JDF).getPath());
        params.put(InspectParamsMapKey.KEY_SHEETNAME, "S1");
        params.put(InspectParamsMapKey.KEY_SIDE, "Front");
        params.put(InspectParamsMapKey.KEY_IS_APPROVAL_OK, Boolean.TRUE);
        return params;
    }

    @Test
    public void startedJobIsHeldApprovedAndLoggedUntilTheSheetIsRetaken() throws Exception {
        File root = mTmp.newFolder("root");
        // The queue entries and the task directory name are keyed by task ID together with this
        // address.
        String ip = FlcConfigMap.getIPAdress();
        String job = JobDirectoryManager.getTaskDirectoryName("T1", ip);
        InspectAccessor accessor = new InspectAccessor(inspection(root, "T1"));

        // Starting puts the task into the in-progress queue.
        accessor.startInspect();
        assertTrue(queue().existsEntryOfInProgress("T1", ip));

        // the inspection made its results under tmp; holding moves them to the result folder
        write(new File(root, "tmp/" + job), "InsJobRecord.xml", "<InsJobRecord Judgement='OK'/>");
        // Holding moves the entry from in-progress to wait-for-approval and carries tmp/<job> into
        // the result folder.
        accessor.holdTask();
        assertFalse(queue().existsEntryOfInProgress("T1", ip));
        assertTrue(queue().existsEntryOfWaitForApproval("T1", ip));
        File result = JobDirectoryManager.getResultDir(root.getPath(), job);
        assertTrue(new File(result, "InsJobRecord.xml").isFile());

        // Approval takes the entry out of wait-for-approval and logs the job directory name under
        // the sheet and side.
        accessor.approvalTask();
        assertFalse(queue().existsEntryOfWaitForApproval("T1", ip));
        InsJobOrderAccessor log = EglInsJobOrderLogManager.getLogAccessor("J1",
            JobDirectoryManager.getJobResultLogTablePath(root.getPath()));
        assertArrayEquals(new String[] {job}, log.getGlobalIDBySheet("S1", "Front"));

        // a retake of the sheet side drops its log and results
        accessor.startInspect();
        assertFalse(log.existsLogBySheet("S1", "Front"));
        assertFalse(result.exists());
        // The retake also puts the task back in progress.
        assertTrue(queue().existsEntryOfInProgress("T1", ip));
        // Cancels so that no T1 entry stays in the class-wide queue after this test.
        accessor.cancelTask();
    }

    @Test
    public void cancelledJobLeavesTheQueueAndItsResultsAreRemoved() throws Exception {
        File root = mTmp.newFolder("root");
        String ip = FlcConfigMap.getIPAdress();
        InspectAccessor accessor = new InspectAccessor(inspection(root, "T5"));
        accessor.startInspect();
        // The result folder is filled directly, without holding, to show that cancel removes it
        // either way.
        File result = JobDirectoryManager.getResultDir(root.getPath(), JobDirectoryManager.getTaskDirectoryName("T5", ip));
        write(result, "page1.png", "result");

        // Cancel takes the entry out of in-progress and deletes the task's result folder.
        accessor.cancelTask();
        assertFalse(queue().existsEntryOfInProgress("T5", ip));
        assertFalse(result.exists());

        // holding a cancelled job finds nothing to hold
        accessor.holdTask();
        // A hold after cancel puts nothing into wait-for-approval.
        assertFalse(queue().existsEntryOfWaitForApproval("T5", ip));
    }
}

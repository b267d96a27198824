/*
 * Tests that RecOutputLogCollector totals the plates of completed recorder outputs for jobs whose
 * times fall in a period, grouped per device and per media, and that a limit given as the third
 * argument stops collecting early. setUp writes one day's job log naming three jobs and, under the
 * work folder, their recorder summaries; each test builds a collector on both folders, calls
 * makeRecordingOutputLog, then reads getRecordingOutputLog.
 */
package jp.co.pelvalix.egleg.reclog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import jp.co.pelvalix.egleg.logsearch.reclog.DeviceOutputLog;
import jp.co.pelvalix.egleg.logsearch.reclog.MediaOutputLog;
import jp.co.pelvalix.egleg.logsearch.reclog.RecordingOutputLog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Plate output counted from the process job history: the day's ProcJobLog.xml names the jobs, the
 * jobs' RecorderSummary.xml files give what each recorder output.
 */
public class RecOutputLogCollectorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private File mDispose;
    private File mWork;

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /**
     * The same number is written as submission and end time, so either one places the job at that
     * instant; Directory ends in the job ID, the folder name used under the work folder for its
     * summaries.
     */
    private static String entry(String id, long end) {
        return "  <ProcJobEntry EntryID=\"" + id + "\" Directory=\"/progress/jobs/" + id + "\" Summary=\"s\" Ticket=\"t\""
            + " DeviceID=\"d\"><SearchKeys Name=\"n\" Category=\"c\" OnlyLog=\"false\" SubmissionDateTime=\"" + end
            + "\" Status=\"Completed\" File=\"f\" EndDateTime=\"" + end + "\"/></ProcJobEntry>\n";
    }

    private static String summary(String status, String recorder, String magazine, String size, int plates) {
        return "<RecorderSummary EntryID=\"R\" ProcJobIDRef=\"J\" Status=\"" + status + "\" OutputNum=\"" + plates + "\">"
            + "<RecorderObject Type=\"Recorder\" Nickname=\"" + recorder + "\"><RecorderSetting MagazineName=\"" + magazine
            + "\" OutputSize=\"" + size + "\" CopyCount=\"1\"/></RecorderObject>"
            + "<SurfaceProperty SheetName=\"S1\" Side=\"Front\"/><SeparationList/><EventList/></RecorderSummary>\n";
    }

    @Before
    public void setUp() throws Exception {
        mDispose = mTmp.newFolder("dispose");
        mWork = mTmp.newFolder("work");
        // J1 at 2000 and J2 at 3000 fall inside the first test's period of 1000 to 5000, J3 at
        // 90000 outside it.
        write(new File(mDispose, "20240101/ProcJobLog.xml"), "<ProcJobLog DateTime=\"0\">\n"
            + entry("J1", 2000L) + entry("J2", 3000L) + entry("J3", 90000L) + "</ProcJobLog>\n");
        write(new File(mWork, "jobs/J1/r1/RecorderSummary.xml"), summary("Completed", "CTP1", "B1", "1030 800", 3));
        write(new File(mWork, "jobs/J2/r1/RecorderSummary.xml"), summary("Completed", "CTP1", "A2", "510 400", 1));
        // Aborted output inside the period must not be counted, so CTP2 is absent from the first
        // test's devices.
        write(new File(mWork, "jobs/J2/r2/RecorderSummary.xml"), summary("Aborted", "CTP2", "B1", "1030 800", 5));
        write(new File(mWork, "jobs/J3/r1/RecorderSummary.xml"), summary("Completed", "CTP2", "B1", "1030 800", 7));
    }

    @Test
    public void completedOutputOfThePeriodPerDeviceAndMedia() {
        RecOutputLogCollector collector = new RecOutputLogCollector(mDispose.getPath(), mWork.getPath());
        assertTrue(collector.makeRecordingOutputLog(new Date(1000L), new Date(5000L), null));

        RecordingOutputLog log = collector.getRecordingOutputLog();
        // 4 is J1's 3 plates plus J2's completed 1; J2's aborted 5 and J3's 7 are left out.
        assertEquals(4, log.getAmount());
        assertFalse(log.isStoppedCollecting());
        DeviceOutputLog[] devices = log.getDeviceOutputLogs();
        assertEquals(1, devices.length);
        assertEquals("CTP1", devices[0].getDeviceID());
        // CTP1 made all 4 counted plates: 4 / 4 = 100 percent.
        assertEquals(100f, devices[0].getRate(), 0.001f);
        MediaOutputLog[] media = devices[0].getMediaOutputLogs();
        assertEquals("B1", media[0].getNickName());
        assertEquals(3, media[0].getAmount());
        // B1 holds 3 of CTP1's 4 plates: 3 / 4 = 75 percent.
        assertEquals(75f, media[0].getRate(), 0.001f);
        // The second media is J2's A2, whose output size "510 400" is split into two numbers.
        assertArrayEquals(new double[] {510, 400}, media[1].getDimensionAsDoubleArray(), 0.0);
    }

    @Test
    public void theLimitStopsTheCollecting() {
        RecOutputLogCollector collector = new RecOutputLogCollector(mDispose.getPath(), mWork.getPath());
        // With no end date J3 at 90000 would also qualify, but the limit of 1 stops after J1.
        assertTrue(collector.makeRecordingOutputLog(new Date(1000L), null, Integer.valueOf(1)));

        RecordingOutputLog log = collector.getRecordingOutputLog();
        assertTrue(log.isStoppedCollecting());
        // Only J1's 3 plates are counted before collecting stops.
        assertEquals(3, log.getAmount());
    }
}

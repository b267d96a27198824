package jp.co.pelvalix.egleg.cfw.chef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Process job and task IDs handed out by ProcJobIDGenerator, and how they go on when the
 * generator is made anew on the same folder (a restart with jobs to recover).
 */
public class ProcJobIDGeneratorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private static String datePart(String jobID) {
        // Keeps the '-', so datePart and number split the ID at the same point.
        return jobID.substring(0, jobID.indexOf('-') + 1);
    }

    private static int number(String jobID) {
        // Leading zeros are dropped; "00002" gives 2.
        return Integer.parseInt(jobID.substring(jobID.indexOf('-') + 1));
    }

    @Test
    public void numbersGoOnAfterARestart() throws Exception {
        File dir = mTmp.newFolder("procjob");
        // A first start has no jobs to recover, hence null.
        ProcJobIDGenerator first = new ProcJobIDGenerator(null, dir);
        String job1 = first.createProccessJobID();
        String job2 = first.createProccessJobID();
        assertTrue(job1, job1.matches("pj\\d{6}-\\d{5}"));
        // A task ID is the job ID followed by a five-digit count that starts at 00001 and is kept
        // per job.
        assertEquals(job1 + "00001", first.getNextTaskID(job1));
        assertEquals(job1 + "00002", first.getNextTaskID(job1));
        assertEquals(job2 + "00001", first.getNextTaskID(job2));

        // The same folder carries job1's task count over, so its next task is 00003.
        ProcJobIDGenerator second = new ProcJobIDGenerator(Collections.singletonList(job1), dir);
        String job3 = second.createProccessJobID();
        // the count starts again only on a new day
        int expected = datePart(job3).equals(datePart(job2)) ? number(job2) + 1 : 1;
        assertEquals(expected, number(job3));
        assertEquals(job1 + "00003", second.getNextTaskID(job1));

        // a job that is not recovered loses its task count
        second.deleteDisusedProcJobID(Collections.singletonList(job1));
        // The list names the jobs to keep, so job1's file stays while job2's count goes and job2
        // starts again at 00001.
        assertTrue(new File(dir, job1).exists());
        ProcJobIDGenerator third = new ProcJobIDGenerator(Arrays.asList(new String[] {job1, job2}), dir);
        assertEquals(job1 + "00004", third.getNextTaskID(job1));
        assertEquals(job2 + "00001", third.getNextTaskID(job2));
    }
}

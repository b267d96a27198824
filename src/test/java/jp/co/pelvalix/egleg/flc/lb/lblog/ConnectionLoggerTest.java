package jp.co.pelvalix.egleg.flc.lb.lblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import jp.co.pelvalix.swc.util.log.LogMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The load-balancing connection log as ConnectionLoggerHolder's logger writes it: a
 * ConnectionLogger at a level, writing to a ConnectionFileAutoChangedOutputStream that rolls over
 * by size and keeps a number of old files.
 */
public class ConnectionLoggerTest {

    /**
     * Lines are split on the platform's separator, which the stream writes.
     */
    private static final String LS = System.getProperty("line.separator");

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private static String read(File f) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(f.toPath()));
    }

    /** Files rolled over: named with the rollover time and the suffix. */
    private static File[] rolled(File dir) {
        File[] files = dir.listFiles(new FileFilter() {
            public boolean accept(File f) {
                // The 17 digits are the rollover time to the millisecond.
                return f.getName().matches("\\d{17}\\.log");
            }
        });
        // Time-based names sort oldest first.
        Arrays.sort(files);
        return files;
    }

    @Test
    public void writesMessagesFromItsLevelUp() throws Exception {
        File dir = mTmp.newFolder("lb");
        // Level 20 writes notice and error but not verbose.
        ConnectionLogger logger = new ConnectionLogger(20);
        logger.appendOutput(new ConnectionFileAutoChangedOutputStream(dir, "connect", ".log", 1024 * 1024, 3));

        logger.verbose(new LogMessage("Connected ExecutionServer (below)"));
        logger.notice(new LogMessage("Connected ExecutionServer (at)"));
        logger.error(new LogMessage("Disconnected ExecutionServer (above)"));

        // The current file has an underscore before the base name; rolled files are renamed by
        // time.
        String text = read(new File(dir, "_connect.log"));
        String[] lines = text.split(LS);
        assertEquals(3, lines.length);
        assertTrue(lines[0], lines[0].endsWith("==================Start ControlServer================"));
        assertTrue(lines[1], lines[1].matches("\\[\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\] Connected ExecutionServer \\(at\\)"));
        assertTrue(lines[2], lines[2].endsWith("] Disconnected ExecutionServer (above)"));
        assertFalse(text.contains("below"));
    }

    @Test
    public void rollsOverBySizeAndKeepsTheNewestFiles() throws Exception {
        File dir = mTmp.newFolder("lb");
        // Level 0 lets debug messages through.
        ConnectionLogger logger = new ConnectionLogger(0);
        // every line is longer than half the size, so each second line rolls the file over
        logger.appendOutput(new ConnectionFileAutoChangedOutputStream(dir, "connect", ".log", 100, 1));

        for (int i = 1; i <= 7; i++) {
            logger.debug(new LogMessage("server " + i + " ......................................"));
            // rolled files are named to the millisecond
            Thread.sleep(5);
        }

        File[] old = rolled(dir);
        // Only 1 old file is kept, so the files holding servers 1 to 4 are deleted.
        assertEquals(1, old.length);
        String last = read(old[0]);
        assertTrue(last.contains("server 5 ") && last.contains("server 6 "));
        assertFalse(last.contains("server 4 "));
        String current = read(new File(dir, "_connect.log"));
        // Each new file begins with the timestamped start banner.
        assertTrue(current.startsWith("["));
        assertTrue(current.contains("Start ControlServer"));
        assertTrue(current.contains("server 7 "));
        assertFalse(current.contains("server 6 "));
        // One current file and one rolled file remain.
        assertEquals(2, dir.list().length);
    }
}

/*
 * Tests TfaExecuter starting the program named in a task's info file from the system folder's bin,
 * reporting its exit code to a TfaResultReceiver, aborting it, and refusing a program that is not
 * there. initializeSystem runs once: it writes the shell scripts, makes sure the folder structure
 * names the recorder and printer folders, and initializes TfaSystemInformation before any executer
 * is used. Each test writes an info file in its own folder and waits for the result on the
 * Receiver's queue.
 */
package jp.co.pelvalix.egleg.tfa.exec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;
import jp.co.pelvalix.egleg.utility.tfa.util.InfoFileProperties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Device-controller programs (here small shell scripts in the system folder's bin) started,
 * waited for and aborted through TfaExecuter.
 */
public class TfaExecuterTest {

    /**
     * ClassRule, so the system folder and its scripts are made once and shared by all tests.
     */
    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    private static File sSystemDir;

    @BeforeClass
    public static void initializeSystem() throws Exception {
        sSystemDir = sTmp.newFolder("system");
        File bin = new File(sSystemDir, "bin");
        // Exit code 7 is what the first test expects back; pwd records the folder the program ran
        // in.
        script(bin, "finish.sh", "#!/bin/sh\npwd > ran.txt\nexit 7\n");
        // exec replaces the shell with sleep, so that process is the one abort must end; 60
        // seconds outlasts what the abort test allows.
        script(bin, "hang.sh", "#!/bin/sh\nexec sleep 60\n");

        // The folder structure comes from config/FolderStructure.properties in the working
        // folder; without that file the table starts empty and gets the two folders used here.
        try {
            FolderStructureReader.initialize();
        } catch (IOException e) {
        }
        Properties folders = FolderStructureReader.getFolderProp();
        if (folders.getProperty("sys.recorder") == null) {
            folders.setProperty("sys.recorder", "recorder");
        }
        if (folders.getProperty("sys.printer") == null) {
            folders.setProperty("sys.printer", "printer");
        }
        File eqRoot = sTmp.newFolder("eq");
        // The recorder folder takes its name from the folder structure, set just above when the
        // table lacks it.
        File recorder = new File(eqRoot, folders.getProperty("sys.recorder"));
        recorder.mkdirs();
        write(new File(recorder, "RecorderAllList.xml"), "<?xml version=\"1.0\"?>\n<ParameterFileList/>\n");
        // The system folder passed here is the one whose bin holds the scripts.
        TfaSystemInformation.initialize("localhost", "127.0.0.1", sSystemDir, eqRoot);
    }

    @Test
    public void programRunsInTheTaskFolderAndItsExitCodeIsReported() throws Exception {
        Receiver receiver = new Receiver();
        TfaExecuter executer = new TfaExecuter(receiver, new Config("1"));
        File info = infoFile("task11", "finish.sh", "11", "1");

        executer.invoke(info, "11");

        // Task ID "11" comes back as process ID 11 together with the script's exit code 7.
        assertArrayEquals(new int[] {11, 7}, receiver.next());
        File ran = new File(info.getParentFile(), "ran.txt");
        // ran.txt lies beside the info file, so the program's working folder is the task folder.
        assertTrue(ran.isFile());
    }

    @Test
    public void abortEndsTheRunningProgramAsCancelled() throws Exception {
        Receiver receiver = new Receiver();
        TfaExecuter executer = new TfaExecuter(receiver, new Config("2"));
        File info = infoFile("task12", "hang.sh", "12", "2");

        executer.invoke(info, "12");
        long start = System.currentTimeMillis();
        // Abort is called at once, while hang.sh is still sleeping.
        executer.abort("12");

        assertArrayEquals(new int[] {12, TfaResultReceiver.EXIT_CANCEL}, receiver.next());
        // Well under the 60 seconds of sleep, so the program must be ended rather than waited out.
        assertTrue(System.currentTimeMillis() - start < 30000);
    }

    @Test
    public void missingProgramFailsTheInvoke() throws Exception {
        Receiver receiver = new Receiver();
        TfaExecuter executer = new TfaExecuter(receiver, new Config("1"));
        File info = infoFile("task13", "missing.sh", "13", "1");
        try {
            executer.invoke(info, "13");
            fail();
        } catch (TfaCommandException e) {
            // The failure shows in the exception's message as status=2.
            assertTrue(e.getMessage(), e.getMessage().indexOf("status=2") >= 0);
        }
        // A failed invoke delivers no result to the receiver.
        assertNull(receiver.mResults.poll(1, TimeUnit.SECONDS));
    }

    /**
     * Folder names must differ per call, since newFolder on the class-wide temporary folder fails
     * for a name already made.
     */
    private static File infoFile(String folder, String appName, String taskID, String subTaskID) throws IOException {
        File dir = sTmp.newFolder(folder);
        InfoFileProperties info = new InfoFileProperties();
        info.setAppName(appName);
        info.setTaskId(taskID);
        info.setSubTaskId(subTaskID);
        File file = new File(dir, "InfoFile.txt");
        info.flush(file);
        return file;
    }

    private static void script(File dir, String name, String text) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        write(file, text);
        // Without the execute bit the script could not be started.
        assertTrue(file.setExecutable(true));
    }

    private static void write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private static class Receiver implements TfaResultReceiver {
        /**
         * Results are queued so a test can wait for them.
         */
        final BlockingQueue<int[]> mResults = new LinkedBlockingQueue<int[]>();

        public void receiveResultMessage(int inProcessID, int inExitCode) {
            mResults.add(new int[] {inProcessID, inExitCode});
        }

        int[] next() throws InterruptedException {
            // Waits up to 30 seconds and fails the test if nothing arrived.
            int[] result = mResults.poll(30, TimeUnit.SECONDS);
            assertTrue("no result", result != null);
            return result;
        }
    }

    private static class Config implements TfaDeviceConfig {
        private String mSubTaskID;

        Config(String subTaskID) {
            mSubTaskID = subTaskID;
        }

        public String getDeviceName() {
            return "dev";
        }

        public String getAppName() {
            return "finish.sh";
        }

        public String getSubTaskID() {
            return mSubTaskID;
        }

        public void setSubTaskID(String inSubTaskID) {
            mSubTaskID = inSubTaskID;
        }
    }
}

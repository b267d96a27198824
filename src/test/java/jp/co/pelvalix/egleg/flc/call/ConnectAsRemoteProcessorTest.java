/*
 * Runs an execution server in a JVM of its own for each test and posts the connect JMF of a centre
 * to it. startExecutionServer makes two copies of conf/: the centre copy gains a setup file of its
 * own, and the execution copy is the server's system folder, whose port is read back from its
 * flc.properties. It then launches the server and polls its log until the start line appears. The
 * wrong-password test reads the JMF answer. The right-password test instead checks the exit code,
 * the files copied from the centre and one more system event in the event log. stopExecutionServer
 * destroys the process, whether or not it already ended.
 */
package jp.co.pelvalix.egleg.flc.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrConnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.common.PwGenerator;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoteProcessorConnectionParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventLog;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The connect of a centre (scr:ConnectAsRemoteProcessor as ConnectionChecker builds it) posted to
 * an execution server that FlcSystemLauncher starts on a copy of conf/ in a JVM of its own: the
 * refusing licence check ends that JVM (System.exit), so the test watches its exit code, its
 * folders and its event log. The centre's shares are the folders of another copy of conf/, given
 * as the README's execution start gives them.
 */
public class ConnectAsRemoteProcessorTest {

    /**
     * Centre and server are both the loopback address, and PwGenerator.generate takes them in this
     * order to make the password the connect test expects to be accepted.
     */
    private static final String CENTRE_IP = "127.0.0.1";

    private static final String SERVER_IP = "127.0.0.1";

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    private File mSystem;

    private Process mServer;

    private String mURL;

    @Before
    public void startExecutionServer() throws Exception {
        File centre = FlcTestSettings.copyConfFolder(mTemp.newFolder("centre"));
        FlcTestSettings.write(new File(centre, "setup"), "Centre_Setup.txt", "// of the centre\n");
        mSystem = FlcTestSettings.copyConfFolder(mTemp.newFolder("execution"));
        Properties settings = new Properties();
        InputStream in = new FileInputStream(new File(mSystem, "config/flc.properties"));
        settings.load(in);
        in.close();
        // copyConfFolder stored a free port as EQ_PORT_NO in the copy, so the URL is the one the
        // launched server listens on, under the path /lc.
        mURL = "http://127.0.0.1:" + settings.getProperty("EQ_PORT_NO") + "/lc";
        // The child JVM gets the test's own class path. The licence path points at the execution
        // copy. The two swc.unc.share properties map the share names procpref and davroot, which
        // the connect's UNC paths use, onto folders of the centre copy.
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Dswc.license.path=" + new File(mSystem, "davroot/license/flc.lic"),
            "-Dswc.unc.share.procpref=" + centre, "-Dswc.unc.share.davroot=" + new File(centre, "davroot"),
            FlcSystemLauncher.class.getName(), mSystem.getPath(), FlcSystemLauncher.ROLE_EXECUTION);
        builder.redirectErrorStream(true);
        // Output and errors of the server go to server.txt in the temporary root, the only record
        // of a start that fails.
        builder.redirectOutput(new File(mTemp.getRoot(), "server.txt"));
        mServer = builder.start();
        File log = new File(mSystem, "log/_flc.txt");
        // Polls at most 600 times at 100 ms, about 60 seconds, until log/_flc.txt of the copy
        // holds the start line; the isAlive check fails the test at once if the JVM ends while
        // starting.
        for (int i = 0; i < 600 && !(log.isFile() && new String(Files.readAllBytes(log.toPath()), "UTF-8")
            .contains("The execution server has started.")); i++) {
            assertTrue(mServer.isAlive());
            Thread.sleep(100);
        }
    }

    @After
    public void stopExecutionServer() throws Exception {
        mServer.destroy();
        // Waits at most 30 seconds for the process to end after destroy; in the connect test it
        // has already exited.
        mServer.waitFor(30, TimeUnit.SECONDS);
    }

    /** @return the connect JMF, with the shares of the centre as ConnectionChecker names them */
    private static String connect(String inPassword) {
        ScrRemoteProcessorConnectionParams params = new ScrRemoteProcessorConnectionParams();
        params.setCenterIP(CENTRE_IP);
        params.setYourIP(SERVER_IP);
        params.setPasswd(inPassword);
        // Each UNC path names a share of the centre: setup and PtrDriveList.xml lie under
        // procpref, the licence folder "1" under davroot.
        params.setSetupUNC("\\\\" + CENTRE_IP + "\\procpref\\setup");
        params.setLicenseUNC("\\\\" + CENTRE_IP + File.separatorChar + "davroot\\license" + File.separatorChar + "1");
        params.setPtrDriveListUNC("\\\\" + CENTRE_IP + "\\procpref\\recorder\\PtrDriveList.xml");
        CommandScrConnectAsRemoteProcessor command = new CommandScrConnectAsRemoteProcessor();
        command.setID("C1");
        command.setScrRemoteProcessorConnectionParams(params);
        JMFRoot jmf = new JMFRoot();
        jmf.addMessageList(command);
        jmf.setSenderID(CENTRE_IP);
        return jmf.exportJMFString();
    }

    /** @return the number of system events in the execution server's event log */
    private int systemEvents() throws Exception {
        int count = 0;
        // Event logs lie in work/log/event of the execution copy, the work folder copyConfFolder
        // set. Only files whose names start with "Event" are read, and an event counts when its
        // source type is "System"; a null event array counts as none.
        File[] logs = new File(mTemp.getRoot(), "execution/work/log/event").listFiles();
        for (int i = 0; i < logs.length; i++) {
            if (logs[i].isFile() && logs[i].getName().startsWith("Event")) {
                RlxEvent[] events = new RlxEventLog(logs[i]).getEvent();
                for (int j = 0; events != null && j < events.length; j++) {
                    if ("System".equals(events[j].getEventSource().getType())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Test
    public void wrongPasswordIsAnsweredOne() throws Exception {
        JMFRoot answer = new JMFRoot();
        // A wrong password is answered with a Response, and its return code is expected to be 1.
        assertTrue(answer.importJMFString(PlayClient.send(connect("wrong"), mURL, true)));

        assertEquals(1, ((Response) answer.getMessageList().get(0)).getReturnCode());
    }

    @Test
    public void connectCopiesTheCentresFilesAndEndsAtTheRefusingLicenceCheck() throws Exception {
        // Counting first lets the last assertion show that exactly one system event was added by
        // this connect.
        int events = systemEvents();
        try {
            // The JVM exits before it answers, so an exception from the send is expected and
            // ignored.
            PlayClient.send(connect(PwGenerator.generate(CENTRE_IP, SERVER_IP)), mURL, true);
        } catch (Exception e) {
            // the server ends before it answers
        }

        assertTrue(mServer.waitFor(30, TimeUnit.SECONDS));
        // The server must end within 30 seconds and exit with 255.
        assertEquals(255, mServer.exitValue());
        // Centre_Setup.txt exists only in the centre copy's setup folder, so finding it in the
        // execution copy shows the centre's files were copied before the exit.
        assertTrue(new File(mSystem, "setup/Centre_Setup.txt").isFile());
        assertTrue(new File(mSystem, "setup/HalftoneLines_Setup.txt").isFile());
        assertTrue(new File(mSystem, "davroot/license/LoadBalance.lic").isFile());
        assertEquals(events + 1, systemEvents());
    }
}

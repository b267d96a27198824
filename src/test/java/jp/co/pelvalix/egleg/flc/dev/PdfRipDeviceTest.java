package jp.co.pelvalix.egleg.flc.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.util.fstr.RipServerFolderStructure;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The device job of an execution server started by FlcSystemLauncher on a copy of conf/: a task
 * of PdfRip runs the device-controller program of conf/proc/bin, which reports over the TFA
 * socket. The server takes SubmitQueueEntry only from a centre that has adopted it, and adopting
 * is behind the licence check; so the test begins behind it and hands the task to a
 * SimpleDeviceProxy of the device that DeviceCollector builds from the server's plug-in folder and
 * device list, as the server does at start and as JmfMessenger.submitQueueEntry hands on the
 * centre's SubmitQueueEntry. The proxy reports the job phases to the watch URL.
 */
public class PdfRipDeviceTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** The JMF posted to the watch URL. */
    private final StringBuffer mSignals = new StringBuffer();

    @Test
    public void taskRunsTheControllerProgramToCompletion() throws Exception {
        File system = FlcTestSettings.copyConfFolder(mTmp.getRoot());
        // the execution server's device list, as the build puts it into target/execution
        Files.copy(new File(system, "config/execution/DeviceConnection.xml").toPath(),
            new File(system, "config/DeviceConnection.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        FlcSystemLauncher server = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_EXECUTION);
        server.launchTheSystem();
        // Port 0 lets the system pick a free port, which is read back for the event URL.
        HttpServer watch = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's threads while the test thread polls mSignals; a
        // StringBuffer is synchronized.
        watch.createContext("/lb", new HttpHandler() {
            public void handle(HttpExchange inExchange) throws IOException {
                InputStream in = inExchange.getRequestBody();
                byte[] buf = new byte[4096];
                // Reads to the end of the body. Every post is appended, so signals from several
                // requests accumulate.
                for (int n; (n = in.read(buf)) > 0;) {
                    mSignals.append(new String(buf, 0, n, "UTF-8"));
                }
                // A length of -1 sends the 200 with no response body.
                inExchange.sendResponseHeaders(200, -1);
                inExchange.close();
            }
        });
        watch.start();
        try {
            DeviceConnectionFile devices = new DeviceConnectionFile();
            devices.readDeviceConnectionFile(FlcConfigMap.getDeviceConnectionPath());
            // Built the way the server builds its devices. get returns null if no device is named
            // PdfRip.
            SimpleDeviceProxy proxy = new SimpleDeviceProxy((Device) new DeviceCollector().getDeviceMap(
                FlcConfigMap.getDevicePluginPath(), devices.getDeviceInfoList(), new JdfMapOpener()).get("PdfRip"));
            // The receiver ID is the RJS path followed by the device name.
            proxy.setReceiverID(WebDAVFolderStructure.getRjsPath() + "/PdfRip");
            // the centre's RemoteDevice sends as the device ID
            proxy.setSenderID("PdfRip-1");
            File job = mTmp.newFolder("job");
            // A minimal PDF. The task's output is compared with it byte for byte.
            File input = FlcTestSettings.write(job, "a.pdf", "%PDF-1.4\n%%EOF\n");
            // The RunList points at the input through a file URL, and Type selects the PdfRip
            // device.
            File ticket = FlcTestSettings.write(job, "P2.jdf", "<JDF ID=\"P2\" JobID=\"J1\" JobPartID=\"P2\""
                + " Type=\"PdfRip\" Status=\"Waiting\" Version=\"1.1\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\">"
                + "<ResourcePool><RunList ID=\"RL1\" Class=\"Parameter\" Status=\"Available\"><LayoutElement>"
                + "<FileSpec URL=\"file://" + input.getAbsolutePath() + "\"/></LayoutElement></RunList></ResourcePool>"
                + "<ResourceLinkPool><RunListLink rRef=\"RL1\" Usage=\"Input\"/></ResourceLinkPool></JDF>");
            ProcJobRegisterInfo info = ProcJobRegisterInfo.createProcJobRegisterInfo(ticket, "Direct");
            info.setSendEventURL("http://127.0.0.1:" + watch.getAddress().getPort() + "/lb");
            info.setProcessJDFUploadURL("file://" + ticket.getAbsolutePath());

            String entry = proxy.submitQueueEntry(info);
            proxy.setCommandID("C1");

            // The attributes must appear in this order: QueueEntryID, RipResult (any value),
            // Status.
            String completed = "QueueEntryID=\"" + entry + "\" RipResult=\"[^\"]*\" Status=\"Completed\"";
            // Waits at most 300 × 100 ms = 30 s for the completed signal.
            for (int i = 0; i < 300 && !mSignals.toString().matches("(?s).*" + completed + ".*"); i++) {
                Thread.sleep(100);
            }
            // On failure the message shows every signal received.
            assertTrue(mSignals.toString(), mSignals.toString().matches("(?s).*" + completed + ".*"));
            // the program's progress (50 % when it has read its input) came over the TFA socket
            assertTrue(mSignals.toString(), mSignals.toString().contains("PercentCompleted=\"50\" QueueEntryID=\"" + entry));
            // and its output went to the output folder of the task
            File taskFolder = new File(FlcConfigMap.getWorkDir(),
                RipServerFolderStructure.getWorkFolderPath("PdfRip", "127.0.0.1_P2"));
            assertArrayEquals(Files.readAllBytes(input.toPath()),
                Files.readAllBytes(new File(taskFolder, "PdfRip/output/a.pdf").toPath()));
        } finally {
            // In finally, so the watch server and the execution server both stop even when an
            // assertion fails; stop(0) does not wait.
            watch.stop(0);
            server.shutdown();
        }
    }
}

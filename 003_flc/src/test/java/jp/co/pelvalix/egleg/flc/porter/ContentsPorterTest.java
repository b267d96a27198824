package jp.co.pelvalix.egleg.flc.porter;

import static jp.co.pelvalix.egleg.flc.FlcTestSettings.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.query.QueryQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseQueueStatus;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEvent;
import jp.co.pelvalix.egleg.rlx.eventlog.RlxEventLog;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files put over WebDAV (loopback) into the centre started by FlcSystemLauncher on a copy of
 * conf/ with conf/'s layout: the work folder, and so the hot folder root that the ContentsPorter
 * is registered for, lies where conf/ puts it, in the WebDAV root.
 */
public class ContentsPorterTest {

    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    private static FlcSystemLauncher sCentre;

    /** The EQ_PORT_NO of the test server. */
    private static String sPort;

    /** The hot folder root, in the work folder. */
    private static File sHotFolderRoot;

    /**
     * The work folder lies in the copy of conf/ where conf/config/flc.properties puts it in conf/;
     * the licence file is registered as the README's start registers it (this machine has no
     * dongle: every key is refused).
     */
    @BeforeClass
    public static void startCentre() throws Exception {
        File system = FlcTestSettings.copyConfFolder(sTmp.getRoot());
        Properties conf = load(new File("conf/config/flc.properties"));
        String work = new File(conf.getProperty("TRUEFLOW_ROOT_DIR")).getAbsoluteFile().toPath()
            .relativize(new File(conf.getProperty("TRUEFLOW_WORK_DIR")).getAbsoluteFile().toPath()).toString();
        File prop = new File(system, "config/flc.properties");
        Properties settings = load(prop);
        settings.setProperty("TRUEFLOW_WORK_DIR", new File(system, work).getPath());
        OutputStream out = new FileOutputStream(prop);
        settings.store(out, null);
        out.close();
        sCentre = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
        sCentre.launchTheSystem();
        sPort = FlcConfigMap.getEQPortNo();
        sHotFolderRoot = new File(FlcConfigMap.getHotFolderRoot());
    }

    @AfterClass
    public static void stopCentre() {
        sCentre.shutdown();
        System.clearProperty(WiFC_Utilitiesj.LICENSE_PATH_PROPERTY);
    }

    private static Properties load(File inFile) throws IOException {
        Properties settings = new Properties();
        InputStream in = new FileInputStream(inFile);
        settings.load(in);
        in.close();
        return settings;
    }

    /** @return the number of events of the type in the event log */
    private static int events(String inType) throws Exception {
        int count = 0;
        File[] logs = new File(FlcConfigMap.getEventLog()).listFiles();
        for (int i = 0; i < logs.length; i++) {
            if (logs[i].isFile() && logs[i].getName().startsWith("Event")) {
                RlxEvent[] events = new RlxEventLog(logs[i]).getEvent();
                for (int j = 0; events != null && j < events.length; j++) {
                    if (inType.equals(events[j].getEventSource().getType())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** A folder property (.property) of a PS/PDF hot folder. */
    private static String property(boolean active, String colorLabel) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HFprop><Displayname>hf</Displayname><Iconname>"
            + colorLabel + "</Iconname><HotFolder Activation=\"" + active + "\" Processor=\"k-rip\">"
            + "<PageOrder><RunList CoverSpreading=\"false\" FileType=\"PSPDF\"/></PageOrder></HotFolder>"
            + "<Comment>test</Comment><Created>0</Created><LastModified>0</LastModified></HFprop>\n";
    }

    /** @return the status of the answer */
    private static int put(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + sPort + "/" + path)
            .openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    private static String[] propsFiles(File hotFolder) {
        return hotFolder.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith(".props");
            }
        });
    }

    @Test
    public void putPropertyIsReadAgainAndRenamesThePropsFile() throws Exception {
        File hotFolder = new File(sHotFolderRoot, "hf1");
        write(hotFolder, ".property", property(false, "Red"));
        write(hotFolder, ".props.hf.f.r.psp.re.ki", "");
        assertFalse(FolderPropertyPool.get(hotFolder).isActive());
        int events = events("Control");

        assertEquals(204, put("hotfolder/hf1/.property", property(true, "Blue")));

        assertTrue(FolderPropertyPool.get(hotFolder).isActive());
        assertArrayEquals(new String[] {".props.hf.t.r.psp.bl.ki"}, propsFiles(hotFolder));
        assertEquals(events, events("Control"));
    }

    @Test
    public void contentWithoutLicenceIsRefusedWithALicenceEvent() throws Exception {
        File hotFolder = new File(sHotFolderRoot, "hf2");
        write(hotFolder, ".property", property(true, "Blue"));
        int events = events("Control");

        assertEquals(474, put("hotfolder/hf2/page.pdf", "%PDF-1.4\n%%EOF\n"));

        assertFalse(new File(hotFolder, "page.pdf").exists());
        assertEquals(events + 1, events("Control"));
    }

    /** A ticket put into the WebDAV root and submitted by its http URL becomes a process job. */
    @Test
    public void ticketSubmittedByItsPublicURLIsListedByQueueStatus() throws Exception {
        new File(sHotFolderRoot.getParentFile(), "tickets").mkdir();
        assertEquals(201, put("tickets/job.jdf", "<JDF ID=\"P1\" JobID=\"J1\" Type=\"ProcessGroup\""
            + " Status=\"Waiting\" Version=\"1.1\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\"/>"));
        QueueSubmissionParams params = new QueueSubmissionParams();
        params.setURL("http://127.0.0.1:" + sPort + "/tickets/job.jdf");
        CommandSubmitQueueEntry command = new CommandSubmitQueueEntry();
        command.setID("S1");
        command.setQueueSubmissionParams(params);
        String url = "http://127.0.0.1:" + sPort + "/flc";

        ResponseSubmitQueueEntry response = (ResponseSubmitQueueEntry) FlcTestSettings.send(command, url);

        assertEquals(0, response.getReturnCode());
        QueryQueueStatus query = new QueryQueueStatus();
        query.setID("Q1");
        QueueEntry[] entries = null;
        for (int i = 0; i < 50 && entries == null; i++) {
            Thread.sleep(100);
            entries = ((ResponseQueueStatus) FlcTestSettings.send(query, url)).getQueue().getQueueEntries();
        }
        assertEquals(response.getQueueEntry().getQueueEntryID(), entries[0].getQueueEntryID());
    }
}

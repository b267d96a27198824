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
import java.nio.file.Files;
import java.util.Properties;

import jp.co.pelvalix.egleg.flc.FlcSystemLauncher;
import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.call.JmfExecuteException;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.imposition.cti.pjob.ImpositionCreatorTest;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files put over WebDAV (loopback) into the centre started by FlcSystemLauncher on a copy of
 * conf/ with conf/'s layout: the work folder, and so the hot folder root that the ContentsPorter
 * is registered for, lies where conf/ puts it, in the WebDAV root.
 */
public class ContentsPorterTest {

    /**
     * A class rule, so the copy of conf/ outlives every test; the centre is started once for the
     * whole class and runs from it.
     */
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
        // The work folder as a path relative to the root in the original conf/. For example, root
        // conf and work conf/work give "work", so the work folder lands in the same place in the
        // copy.
        String work = new File(conf.getProperty("TRUEFLOW_ROOT_DIR")).getAbsoluteFile().toPath()
            .relativize(new File(conf.getProperty("TRUEFLOW_WORK_DIR")).getAbsoluteFile().toPath()).toString();
        File prop = new File(system, "config/flc.properties");
        Properties settings = load(prop);
        settings.setProperty("TRUEFLOW_WORK_DIR", new File(system, work).getPath());
        // Stored before the launch, so the centre starts with the copy's work folder rather than
        // the original's.
        OutputStream out = new FileOutputStream(prop);
        settings.store(out, null);
        out.close();
        sCentre = new FlcSystemLauncher(system, FlcSystemLauncher.ROLE_CENTRE);
        sCentre.launchTheSystem();
        // Read after launchTheSystem, from the configuration the centre started with.
        sPort = FlcConfigMap.getEQPortNo();
        sHotFolderRoot = new File(FlcConfigMap.getHotFolderRoot());
    }

    @AfterClass
    public static void stopCentre() {
        sCentre.shutdown();
        // Cleared so that later test classes in the same JVM do not see this class's licence path.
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
            // Counts across every Event log file, so an event is found whichever file it was
            // written to.
            if (logs[i].isFile() && logs[i].getName().startsWith("Event")) {
                RlxEvent[] events = new RlxEventLog(logs[i]).getEvent();
                // A log file may give null events; it then counts as none.
                for (int j = 0; events != null && j < events.length; j++) {
                    if (inType.equals(events[j].getEventSource().getType())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** A folder property (.property) of a hot folder of the file type (PSPDF, PJTF, ...). */
    private static String property(boolean active, String colorLabel, String fileType) {
        // Created and LastModified are fixed at 0, so two properties differ only in activation,
        // icon name and file type.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HFprop><Displayname>hf</Displayname><Iconname>"
            + colorLabel + "</Iconname><HotFolder Activation=\"" + active + "\" Processor=\"k-rip\">"
            + "<PageOrder><RunList CoverSpreading=\"false\" FileType=\"" + fileType + "\"/></PageOrder></HotFolder>"
            + "<Comment>test</Comment><Created>0</Created><LastModified>0</LastModified></HFprop>\n";
    }

    /**
     * A PJTF hot folder (job tickets and JDF) with a ticket template of one imposition process, and
     * in its work folder the saved upload, given the extension of its type as the porter gives it;
     * the upload is suitable for the folder.
     *
     * @return the saved upload
     */
    private static File pjtfUpload(String inFolder, String inName, String inContent) throws Exception {
        File hotFolder = new File(sHotFolderRoot, inFolder);
        write(hotFolder, ".property", property(true, "Blue", "PJTF"));
        write(hotFolder, ".template", "<JDF ID=\"P1\" JobID=\"J1\" Type=\"ProcessGroup\" Status=\"Waiting\""
            + " Version=\"1.1\" xmlns=\"http://www.CIP4.org/JDFSchema_1_1\""
            + " xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\"><ResourcePool><RunList ID=\"RL1\""
            + " Class=\"Parameter\" Status=\"Unavailable\"/></ResourcePool><JDF ID=\"P2\" Type=\"Imposition\""
            + " Status=\"Waiting\"><ResourceLinkPool><RunListLink rRef=\"RL1\" ProcessUsage=\"Document\""
            + " Usage=\"Input\"/></ResourceLinkPool></JDF></JDF>");
        // The upload is saved outside the hot folder, under saved/<folder>. adjustExtention gives
        // it the extension its header calls for, as the porter does.
        File saved = FileTypeUtil.adjustExtention(write(new File(sTmp.getRoot(), "saved/" + inFolder), inName, inContent));
        // A fixture the checker refused would leave the later assertions testing nothing the
        // porter would do.
        assertTrue(new ContentsSuitablenessChecker().isSuitable(hotFolder, saved, false));
        return saved;
    }

    /**
     * @return the ticket that the ticket factory of the hot folder makes of the saved upload, as the
     *         porter makes it
     */
    private static File ticket(String inFolder, File inSaved, String inName) throws Exception {
        // Only the saved copy is written; the thrown path only names the file as put into the hot
        // folder.
        File thrown = new File(new File(sHotFolderRoot, inFolder), inName);
        return TicketFactoryCreator.createTicketFactory2(thrown, inSaved).createTickets()[0];
    }

    private static String read(File inFile) throws IOException {
        return new String(Files.readAllBytes(inFile.toPath()), "UTF-8");
    }

    /**
     * A job ticket of two pages: bin/fwif/PJTF2ImpInfo.exe of the system folder takes out its imposition
     * information, which becomes the imposition JDF and then the ticket (the porter's steps after the
     * licence check).
     */
    @Test
    public void jobTicketFileOfAPjtfHotFolderBecomesImpositionJdfAndTicket() throws Exception {
        String jtf = ImpositionCreatorTest.pageInfo("**JobName: \"Booklet\"\n");
        File saved = pjtfUpload("pjtf1", "job.pjtf", jtf);

        File ticket = ticket("pjtf1", saved, "job.pjtf");

        File folder = saved.getParentFile();
        // Each step adds an extension to the last: job.pjtf, then job.pjtf.imp (the ticket as
        // uploaded), then job.pjtf.imp.jdf, then job.pjtf.imp.jdf.ticket.
        assertEquals(jtf, read(new File(folder, "job.pjtf.imp")));
        String jdf = read(new File(folder, "job.pjtf.imp.jdf"));
        // The two pages of the job ticket give BookPageNum 2.
        assertTrue(jdf, jdf.contains("Type=\"Imposition\"") && jdf.contains("scr:BookPageNum=\"2\""));
        assertEquals(new File(folder, "job.pjtf.imp.jdf.ticket"), ticket);
        String text = read(ticket);
        assertTrue(text, text.contains("scr:JobName=\"Booklet\"") && text.contains("URL=\"page2.pdf\""));
    }

    /**
     * The job folder of a JDF, named relative to the working folder as conf/ names the PJTF pool
     * (the reader takes the leading "file:/" off its URLs).
     */
    @Rule
    public TemporaryFolder mJobFolders = new TemporaryFolder(new File("target"));

    /**
     * A JDF of two separations (reserved names) with a mark exposed through two dot-gain files: the
     * separations are renamed, the dot gains merged in plate order into one file of the imposition JDF.
     */
    @Test
    public void jdfOfAPjtfHotFolderBecomesImpositionJdfWithMergedDotGain() throws Exception {
        File job = mJobFolders.newFolder("job");
        write(job, "c.dgt", "cyan curve\n");
        write(job, "m.dgt", "magenta curve\n");
        // ParentFolderPathURL is the relative path of the job folder, where c.dgt and m.dgt lie.
        File saved = pjtfUpload("pjtf2", "in.jdf", "<JDF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\""
            + " xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\" ID=\"J\" scr:ParentFolderPathURL=\""
            + job.getPath() + "\" scr:iJobFolderPathURL=\"\" scr:SigFolderPathURL=\"/\">"
            + "<ResourcePool><ColorPool ID=\"CP\"><Color Name=\"シアン\"/><Color Name=\"マゼンタ\"/></ColorPool>"
            + "<ColorantControl ID=\"CC\"><ColorPoolRef rRef=\"CP\"/><ColorantControl><ColorantControl><ColorantControl>"
            + "<ColorantParams/></ColorantControl></ColorantControl></ColorantControl></ColorantControl>"
            + "<Layout ID=\"L\"><scr:scrTransferCurvePool><scr:scrTransferCurvePool scr:SignatureIndex=\"0\">"
            + "<scr:scrTransferCurvePool SheetName=\"S\"><scr:scrTransferCurvePool Side=\"Front\"/></scr:scrTransferCurvePool>"
            + "</scr:scrTransferCurvePool></scr:scrTransferCurvePool><Signature scr:SignatureIndex=\"0\"><Sheet Name=\"S\">"
            + "<scr:scrMedia><scr:scrMedia Side=\"Front\"/></scr:scrMedia>"
            + "<Surface Side=\"Front\" scr:FinishedBox=\"0 0 100 100\" scr:BleedBox=\"0 0 100 100\">"
            + "<MarkObject CTM=\"1 0 0 1 0 0\" ClipBox=\"0 0 100 100\" scr:TrimBox=\"0 0 100 100\"><scr:ExposureControlPool>"
            + "<scr:ExposureControl scr:SeparationName=\"シアン\" scr:ExposureOrd=\"0\"/>"
            + "<scr:ExposureControl scr:SeparationName=\"マゼンタ\" scr:ExposureOrd=\"1\"/>"
            + "</scr:ExposureControlPool></MarkObject></Surface></Sheet></Signature></Layout><RunList ID=\"D\"/>"
            + "<RunList ID=\"M\"><RunList><LayoutElement><FileSpec URL=\"c.dgt\"/></LayoutElement></RunList>"
            + "<RunList><LayoutElement><FileSpec URL=\"m.dgt\"/></LayoutElement></RunList></RunList>"
            + "<scr:MacroExpansionParams ID=\"X\"/></ResourcePool><JDF><ResourceLinkPool><ColorPoolLink rRef=\"CP\"/>"
            + "<ColorantControlLink rRef=\"CC\"/><LayoutLink rRef=\"L\"/><RunListLink rRef=\"D\" ProcessUsage=\"Document\"/>"
            + "<RunListLink rRef=\"M\" ProcessUsage=\"Marks\"/><scr:MacroExpansionParamsLink rRef=\"X\"/></ResourceLinkPool>"
            + "</JDF></JDF>");

        File ticket = ticket("pjtf2", saved, "in.jdf");

        // The merged file is named after the upload and ends in .merged.2.dgt. The new
        // ExposureControl takes ExposureOrd 2, after the 0 and 1 of the two separations.
        File merged = new File(saved.getPath() + ".merged.2.dgt");
        // Plate order is ExposureOrd order: cyan (0) before magenta (1).
        assertEquals("cyan curve\nmagenta curve\n", read(merged));
        String jdf = read(new File(saved.getPath() + ".jdf"));
        // The reserved separation names are replaced by Cyan and Magenta, and the merged file is
        // referenced by its name.
        for (String part : new String[] {"<Color Name=\"Cyan\">", "<Color Name=\"Magenta\">",
                merged.getName() + "\">", "<scr:ExposureControl scr:ExposureOrd=\"2\">"}) {
            assertTrue(part, jdf.contains(part));
        }
        assertEquals(new File(saved.getPath() + ".jdf.ticket"), ticket);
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
        // Reading the response code sends the body and waits for the answer; the connection is
        // closed only after that.
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    private static String[] propsFiles(File hotFolder) {
        return hotFolder.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // The .props file carries the folder's settings in its name, so only its prefix
                // stays the same.
                return name.startsWith(".props");
            }
        });
    }

    @Test
    public void putPropertyIsReadAgainAndRenamesThePropsFile() throws Exception {
        File hotFolder = new File(sHotFolderRoot, "hf1");
        write(hotFolder, ".property", property(false, "Red", "PSPDF"));
        // Between the two properties only Activation (false to true) and Iconname (Red to Blue)
        // change. In the name, only f changes to t and re to bl.
        write(hotFolder, ".props.hf.f.r.psp.re.ki", "");
        assertFalse(FolderPropertyPool.get(hotFolder).isActive());
        // The event log is shared by every test of the class, so only the difference from this
        // count is checked.
        int events = events("Control");

        // 204: the .property already existed and was replaced.
        assertEquals(204, put("hotfolder/hf1/.property", property(true, "Blue", "PSPDF")));

        assertTrue(FolderPropertyPool.get(hotFolder).isActive());
        assertArrayEquals(new String[] {".props.hf.t.r.psp.bl.ki"}, propsFiles(hotFolder));
        assertEquals(events, events("Control"));
    }

    @Test
    public void contentWithoutLicenceIsRefusedWithALicenceEvent() throws Exception {
        File hotFolder = new File(sHotFolderRoot, "hf2");
        write(hotFolder, ".property", property(true, "Blue", "PSPDF"));
        int events = events("Control");

        // 474 answers the refused licence; the content never reaches the hot folder.
        assertEquals(474, put("hotfolder/hf2/page.pdf", "%PDF-1.4\n%%EOF\n"));

        assertFalse(new File(hotFolder, "page.pdf").exists());
        assertEquals(events + 1, events("Control"));
    }

    /** An upload that fails before it was moved: it is moved to a temp folder, and only that is deleted. */
    @Test
    public void failedUploadNotYetMovedLeavesTheHotFolder() throws Exception {
        File hotFolder = new File(sHotFolderRoot, "hf3");
        write(hotFolder, ".property", property(true, "Blue", "PSPDF"));
        File other = write(hotFolder, "other.pdf", "%PDF-1.4\n%%EOF\n");
        File thrown = write(hotFolder, "page.pdf", "%PDF-1.4\n%%EOF\n");
        // The porter works on the running centre's temporary and contents roots.
        PorterSetuper setuper = new PorterSetuper();
        setuper.setTemporaryRoot(new File(FlcConfigMap.getTemporaryPath()));
        setuper.setContentsRoot(new File(FlcConfigMap.getContentsRoot()));

        // The same file is passed as thrown and as current: the upload was not yet moved.
        new ContentsPorter(setuper).notifyUploadFailed(thrown, thrown);

        // Only the failed upload leaves; the other file of the hot folder stays.
        assertTrue(other.exists());
        assertFalse(thrown.exists());
    }

    /** A ticket put into the WebDAV root and submitted by its http URL becomes a process job. */
    @Test
    public void ticketSubmittedByItsPublicURLIsListedByQueueStatus() throws Exception {
        // The tickets collection must exist beside the hot folder root for the PUT to land in it;
        // 201 means the ticket was created.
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

        assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
        QueryQueueStatus query = new QueryQueueStatus();
        query.setID("Q1");
        QueueEntry[] entries = null;
        // The queue lists the entry only some time after the submit. It is polled every 100 ms, at
        // most 50 times: 5 s.
        for (int i = 0; i < 50 && entries == null; i++) {
            Thread.sleep(100);
            entries = ((ResponseQueueStatus) FlcTestSettings.send(query, url)).getQueue().getQueueEntries();
        }
        // If entries is still null after 5 s, the test fails here.
        assertEquals(response.getQueueEntry().getQueueEntryID(), entries[0].getQueueEntryID());
    }
}

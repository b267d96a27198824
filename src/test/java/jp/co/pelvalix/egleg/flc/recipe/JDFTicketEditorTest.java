/*
 * Tests JDFWorkTicketEditor on a process job whose ticket still points into the Documents folder
 * of the job it came from. dividedJob writes TICKET to Public/Original.jdf and has JDFTicketParser
 * divide it into the Record folder. The editor then rewrites the contents paths, and
 * assertContentsUnder reads Record back with JDFWorkTicketParser to check that the RunList URL and
 * the RipInformation Directory resolve under the new job's Documents. The second test checks that
 * RunLists stored in a replace folder are rewritten too.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import static jp.co.pelvalix.egleg.flc.FlcTestSettings.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A process job imported from another folder: its ticket is divided into the Record folder, and
 * the editor moves the contents paths from the old job's Documents folder to the new one.
 */
public class JDFTicketEditorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A job whose contents still lie in the Documents folder of the job it was exported from. */
    private static final String TICKET = "<JDF ID=\"P1\" JobID=\"IMP\" Type=\"ProcessGroup\" Status=\"Waiting\" Version=\"1.1\""
        + " xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\"><ResourcePool>"
        + "<scr:RipInformation Class=\"Parameter\" ID=\"RIP1\" Status=\"Available\" Directory=\"file:///old/PJ0001/Documents/RIP1\"/>"
        + "<RunList Class=\"Parameter\" ID=\"RL1\" Status=\"Available\" PartIDKeys=\"Run\"><RunList Run=\"R0\" Pages=\"0 ~ -1\"><LayoutElement>"
        + "<FileSpec URL=\"file:///old/PJ0001/Documents/RL1/a.pdf\"/></LayoutElement></RunList></RunList></ResourcePool><JDF ID=\"P2\""
        + " Type=\"Imposition\" Status=\"Waiting\"><ResourceLinkPool><scr:RipInformationLink rRef=\"RIP1\" Usage=\"Input\"/><RunListLink"
        + " rRef=\"RL1\" Usage=\"Input\" ProcessUsage=\"Document\"/></ResourceLinkPool></JDF></JDF>";

    /** A job folder whose ticket is divided into its Record folder, as RecordStorage.divideProcessTicket does it. */
    private File dividedJob(String name, JdfMapOpener opener) throws Exception {
        // Its name differs from the PJ0001 in the ticket, so every contents path has to change.
        File procJob = mTmp.newFolder(name);
        File record = new File(procJob, "Record");
        record.mkdirs();
        JDFTicketParser parser = new JDFTicketParser();
        // write returns the written file, which openTicket parses with the shared opener.
        parser.openTicket(write(new File(procJob, "Public"), "Original.jdf", TICKET), opener);
        // Writes the divided ticket into Record, where the editor and parser look for it.
        parser.transferTo(record);
        return procJob;
    }

    @Test
    public void importedJobPointsIntoItsOwnDocumentsAndIsAdjustedOnce() throws Exception {
        JdfMapOpener opener = new JdfMapOpener();
        File procJob = dividedJob("PJ0002", opener);
        File record = new File(procJob, "Record");
        File original = new File(procJob, "Public/Original.jdf");

        // As ProcJobFileStorage.importStorage does it.
        new JDFWorkTicketEditor(record, opener, original).adjustImportedProcJob(procJob.getAbsolutePath());
        // After the import adjustment, the contents must already point into this job's Documents.
        assertContentsUnder(procJob, record, opener);

        // The job is now stamped current, so a later start does not move it again.
        new JDFWorkTicketEditor(record, opener, original).adjustProcJob(mTmp.newFolder("Elsewhere").getAbsolutePath());
        // Still under this job, not under Elsewhere, which shows that the second call changed
        // nothing.
        assertContentsUnder(procJob, record, opener);
    }

    @Test
    public void everyRunListOfAReplaceFolderIsAdjusted() throws Exception {
        JdfMapOpener opener = new JdfMapOpener();
        File procJob = dividedJob("PJ0003", opener);
        File record = new File(procJob, "Record");
        File original = new File(procJob, "Public/Original.jdf");
        // The replace folder of task T1, placed where JDFTicketUtil puts replace resources for
        // this Record folder.
        File replaces = new File(JDFTicketUtil.createReplaceResourcePath(record), "T1");
        String[] ids = {"RLA", "RLB"};
        for (int i = 0; i < ids.length; i++) {
            // Each file is named by its RunList ID and points into the old job's Documents/<ID>,
            // e.g. RLA to /old/PJ0001/Documents/RLA/a.pdf.
            write(replaces, ids[i] + ".jdf", "<RunList xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" Class=\"Parameter\" ID=\""
                + ids[i] + "\" Status=\"Available\"><LayoutElement><FileSpec URL=\"file:///old/PJ0001/Documents/"
                + ids[i] + "/a.pdf\"/></LayoutElement></RunList>");
        }

        new JDFWorkTicketEditor(record, opener, original).adjustImportedProcJob(procJob.getAbsolutePath());

        for (int i = 0; i < ids.length; i++) {
            String text = new String(java.nio.file.Files.readAllBytes(new File(replaces, ids[i] + ".jdf").toPath()), "UTF-8");
            // Only checks that the old job's path is gone from each file, not where it now points.
            assertFalse(ids[i] + ": " + text, text.contains("/old/"));
        }
    }

    private void assertContentsUnder(File procJob, File record, JdfMapOpener opener) throws Exception {
        JDFWorkTicketParser reader = new JDFWorkTicketParser();
        reader.openTicket(record, opener);
        RecipeRoot root = reader.getTicketRoot();

        // The first opening RunList must hold exactly one URL.
        String[] urls = root.getOpeningRunList()[0].getURLs();
        assertEquals(1, urls.length);
        // Both sides are made canonical so that symbolic links or relative parts in the temporary
        // path do not break the comparison.
        assertEquals(new File(procJob, "Documents/RL1/a.pdf").getCanonicalFile(),
                URLConverter.URLUNCtoLocalPath(urls[0]).getCanonicalFile());

        RecipeResource[] resources = root.getAllRootResource();
        String ripDirectory = null;
        // The last RipInformation found supplies the Directory; the ticket holds just one.
        for (int i = 0; i < resources.length; i++) {
            if ("scr:RipInformation".equals(resources[i].getType())) {
                ripDirectory = resources[i].getAttribute("Directory");
            }
        }
        assertEquals(new File(procJob, "Documents/RIP1").getCanonicalFile(),
                URLConverter.URLUNCtoLocalPath(ripDirectory).getCanonicalFile());
    }
}

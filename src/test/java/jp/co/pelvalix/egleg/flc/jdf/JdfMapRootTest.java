/*
 * Reads a JDF ticket into JdfMapRoot, changes audit times, a file URL, a comment or a sub-resource
 * link, and checks the result. In the first two tests the ticket is written with flushTo to a
 * second file and read back by a fresh JdfMapRoot. This proves the changes went into the XML and
 * are not just held in memory. TICKET is the one input for all three tests.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A JDF ticket read from a file, changed, written back and read again.
 */
public class JdfMapRootTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private static final String TICKET =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<JDF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\"\n"
        + "     ID=\"n1\" Type=\"ProcessGroup\" JobID=\"J1\" Status=\"Waiting\" Version=\"1.1\">\n"
        + "  <ResourcePool>\n"
        + "    <RunList ID=\"RL1\" Class=\"Parameter\" Status=\"Available\" PartIDKeys=\"Run\" Directory=\"file:///in/\">\n"
        + "      <RunList Run=\"Run0\" Pages=\"0 ~ -1\">\n"
        + "        <LayoutElement><FileSpec URL=\"a.pdf\"/></LayoutElement>\n"
        + "      </RunList>\n"
        + "      <RunList Run=\"Run1\" Pages=\"0 ~ -1\">\n"
        + "        <LayoutElement><FileSpec URL=\"b.pdf\" scr:Checked=\"true\"/></LayoutElement>\n"
        + "      </RunList>\n"
        + "    </RunList>\n"
        + "  </ResourcePool>\n"
        + "  <JDF ID=\"n2\" Type=\"Imposition\" Status=\"Waiting\">\n"
        + "    <ResourceLinkPool>\n"
        + "      <RunListLink rRef=\"RL1\" Usage=\"Input\"/>\n"
        + "    </ResourceLinkPool>\n"
        + "  </JDF>\n"
        + "</JDF>\n";

    /** Audit times of the afternoon (GMT) are written and read back as they were set. */
    @Test
    public void afternoonAuditTimesSurviveWritingAndReading() throws Exception {
        File in = mTmp.newFile("in.jdf");
        Files.write(in.toPath(), TICKET.getBytes(StandardCharsets.UTF_8));
        long created = 1136214245000L; // 2006-01-02T15:04:05+00:00
        // 8 × 3600 × 1000 = 28 800 000 ms after the created time.
        long modified = created + 8L * 3600 * 1000; // 23:04:05

        JdfMapRoot root = new JdfMapRoot(in);
        root.setCreatedDate(created);
        root.setLastModifiedDate(modified);
        File out = mTmp.newFile("out.jdf");
        // Writes to a different file than the one read, so the reread below sees only what flushTo
        // wrote.
        root.flushTo(out);

        // A new instance reads the written file, so these values come from the XML and not from
        // the object that set them.
        JdfMapRoot again = new JdfMapRoot(out);
        assertEquals(created, again.getCreatedDate());
        assertEquals(modified, again.getLastModifiedDate());
    }

    @Test
    public void replacedFileUrlAndCommentSurviveWritingAndReading() throws Exception {
        File in = mTmp.newFile("in.jdf");
        Files.write(in.toPath(), TICKET.getBytes(StandardCharsets.UTF_8));

        JdfMapRoot root = new JdfMapRoot(in);
        // The URLs come back absolute, resolved against the RunList's Directory, in Run order.
        assertArrayEquals(new String[] {"file:///in/a.pdf", "file:///in/b.pdf"}, root.getOpeningFileURLs());
        // replaceOpeningFileURL returns the new URL.
        assertEquals("file:///out/c.pdf", root.replaceOpeningFileURL("file:///in/a.pdf", "file:///out/c.pdf"));
        root.setComment("checked once");
        File out = mTmp.newFile("out.jdf");
        root.flushTo(out);

        JdfMapRoot again = new JdfMapRoot(out);
        // The replaced URL keeps its place and the other file is unchanged.
        assertArrayEquals(new String[] {"file:///out/c.pdf", "file:///in/b.pdf"}, again.getOpeningFileURLs());
        assertEquals("checked once", again.getComment());
        assertEquals("J1", again.getJDFRoot().GetJobID(false));
        // Only the nested Imposition counts as a process child; the ProcessGroup root does not.
        assertEquals(1, again.getProcessChildren().length);
    }

    /** A sub reference goes onto the process's link of that resource type and ID, set twice. */
    @Test
    public void subResourceLinkIsSetOnTheExistingLink() throws Exception {
        File in = mTmp.newFile("in.jdf");
        Files.write(in.toPath(), TICKET.getBytes(StandardCharsets.UTF_8));
        // The first process child is the Imposition node, which holds the only RunListLink to RL1.
        RecipeProcess imposition = new JdfMapRoot(in).getProcessChildren()[0];

        imposition.setSubResourceLink("RunList", "RL1", "RL1_Run0", true);
        // A second call for the same resource type and ID changes the existing link instead of
        // adding one.
        imposition.setSubResourceLink("RunList", "RL1", "RL1_Run1", true);

        RecipeResourceLink[] links = imposition.getInputResourceLink();
        assertEquals(1, links.length);
        // The later sub reference replaces the earlier one.
        assertEquals("RL1_Run1", links[0].getSubRefID());
    }
}

/*
 * Builds tickets in memory by parsing resource-pool XML, wrapping its elements as input resources
 * of a TicketProcessFoo, and passing the process to ConvertController.convertToDsPjtf with a
 * single output file. One test gives a layout with a front and a back surface; it checks that a
 * file is written and that the returned info reports front. The other test gives no layout and a
 * run list of two pages; it checks that the written file names the first page's PDF path.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import static org.junit.Assert.assertTrue;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.ticket.TicketProcessFoo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The conversion of a ticket's layout into the job-ticket files of its surfaces.
 */
public class ConvertControllerTest {

    /**
     * Gives each test its own folder for out.jtf.
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * A pool with an empty document run list, an empty colour pool and a layout of one sheet. The
     * sheet's two surfaces, S1 front and S2 back, share a 595 by 842 contents box.
     */
    private static final String RESOURCES =
        "<ResourcePool xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\">"
        + "<RunList ID=\"RL1\" Class=\"Parameter\" Status=\"Available\"/>"
        + "<ColorPool ID=\"CP1\" Class=\"Parameter\" Status=\"Available\"/>"
        + "<Layout ID=\"L1\" Class=\"Parameter\" Status=\"Available\">"
        + "<Signature Name=\"Sig1\"><Sheet Name=\"Sheet1\">"
        + "<Surface ID=\"S1\" Side=\"Front\" SurfaceContentsBox=\"0 0 595 842\"/><Surface ID=\"S2\" Side=\"Back\" SurfaceContentsBox=\"0 0 595 842\"/>"
        + "</Sheet></Signature></Layout>"
        + "</ResourcePool>";

    /**
     * Sets the process usage and returns the same resource, so a caller can wrap and add in one
     * expression. An empty string is passed where no usage applies.
     */
    private static JdfResource input(JdfResource inResource, String inProcessUsage) {
        inResource.setProcessUsage(inProcessUsage);
        return inResource;
    }

    /** A layout of a front and a back surface, and no Surface resource, into one file. */
    @Test
    public void singleFileFormWritesTheFirstSurfaceOfALayoutOfTwo() throws Exception {
        JDFDoc doc = new JDFDoc();
        doc.StringParse(RESOURCES, false);
        KElement pool = doc.GetRoot();
        TicketProcessFoo process = new TicketProcessFoo();
        // Only the run list is marked Document; the colour pool and layout get an empty usage.
        process.addInputResource(input(new JdfRunList(pool.GetElement("RunList", null, 0)), "Document"));
        process.addInputResource(input(new JdfColorPool(pool.GetElement("ColorPool", null, 0)), ""));
        process.addInputResource(input(new JdfLayout(pool.GetElement("Layout", null, 0)), ""));
        File out = new File(mTmp.getRoot(), "out.jtf");

        // No Surface resource is added, so the surface has to come from the layout. getIsFront
        // being true shows that the front surface was written, not the back.
        ConvertedSurfaceInfo info = ConvertController.convertToDsPjtf(process, out);

        assertTrue(out.isFile());
        assertTrue(info.getIsFront());
    }

    /** A ticket without a layout whose document run holds two pages, into one file. */
    @Test
    public void singleFileFormWritesTheFirstPageOfARunListOfTwo() throws Exception {
        JDFDoc doc = new JDFDoc();
        // Two run pages, 0 and 1, each hold one PDF with the same trim box. This ticket has no
        // layout at all.
        doc.StringParse("<ResourcePool xmlns=\"http://www.CIP4.org/JDFSchema_1_1\">"
            + "<RunList ID=\"RL1\" Class=\"Parameter\" Status=\"Available\"><RunList Run=\"Run0\">"
            + "<RunList RunPage=\"0\"><LayoutElement SourceTrimBox=\"0 0 595 842\"><FileSpec URL=\"file:///in/a.pdf\"/></LayoutElement></RunList>"
            + "<RunList RunPage=\"1\"><LayoutElement SourceTrimBox=\"0 0 595 842\"><FileSpec URL=\"file:///in/b.pdf\"/></LayoutElement></RunList>"
            + "</RunList></RunList>"
            + "<ColorPool ID=\"CP1\" Class=\"Parameter\" Status=\"Available\"/>"
            + "</ResourcePool>", false);
        KElement pool = doc.GetRoot();
        TicketProcessFoo process = new TicketProcessFoo();
        process.addInputResource(input(new JdfRunList(pool.GetElement("RunList", null, 0)), "Document"));
        process.addInputResource(input(new JdfColorPool(pool.GetElement("ColorPool", null, 0)), ""));
        File out = new File(mTmp.getRoot(), "out.jtf");

        ConvertController.convertToDsPjtf(process, out);

        // The file is read as ISO-8859-1, which maps every byte to one char, so decoding cannot
        // fail on arbitrary bytes. The path of a.pdf followed by a comma shows that page 0 was
        // written.
        assertTrue(new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").contains("/in/a.pdf,"));
    }
}

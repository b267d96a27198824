/*
 * Exercises two ways of building reference image sets. IJobRefImageSet reads a shelf's
 * RefImageTable.xml for the pages of a surface and writes its own table and page location map into
 * an output folder; it fails without writing when a page is absent. RefImageSetCollector finds a
 * page by its hash in the _inspectionRef folder beside a paper folder and merges it into a
 * target's table, map and image folders. Results are read back through XPath over the written XML.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import static jp.co.pelvalix.egleg.flc.FlcTestSettings.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Reference image sets built from a reference image table that the test writes.
 */
public class RefImageSetTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** Values of an XPath in an XML file, e.g. "//Page/@ID". */
    private List<String> values(File xml, String path) throws Exception {
        // Parses with the JDK DOM parser and evaluates the path as a node set. getNodeValue gives
        // the value of an attribute node but null for an element, so paths should select
        // attributes; values come in document order.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
        NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(path, doc, XPathConstants.NODESET);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add(nodes.item(i).getNodeValue());
        }
        return list;
    }

    /** A shelf whose table has page 1 (client D1) and page 2 (client D1, final D2). */
    private File shelf() throws Exception {
        File shelf = mTmp.newFolder("shelf");
        write(shelf, "RefImageTable.xml", "<RefImageTable>"
                + "<Page ID='1'><Client><RefImage DirectoryID='D1' RefPageNo='1'/></Client></Page>"
                + "<Page ID='2'><Client><RefImage DirectoryID='D1' RefPageNo='2'/></Client>"
                + "<Final><RefImage DirectoryID='D2' RefPageNo='1'/></Final></Page>"
                + "</RefImageTable>");
        write(new File(shelf, "D1"), "0.png", "client");
        write(new File(shelf, "D2"), "0.png", "final");
        return shelf;
    }

    private IJobSurfaceInfo surface(int... pages) throws Exception {
        // The surface is named A, and the A reappears in the output names RefImageTable_A.xml and
        // PageLocationMap_A.xml.
        IJobSurfaceInfo info = new IJobSurfaceInfo("A");
        for (int page : pages) {
            // Each page gets a source file src/p<n>.pdf under the temporary root and the output
            // path out/p<n>.png.
            File src = write(new File(mTmp.getRoot(), "src"), "p" + page + ".pdf", "page " + page);
            info.addIJobPageInfo(page, src.getPath(), "out/p" + page + ".png");
        }
        return info;
    }

    @Test
    public void ijobSetTakesItsPagesFromTheShelfTable() throws Exception {
        File shelf = shelf();
        File out = mTmp.newFolder("out");
        IJobRefImageSet set = new IJobRefImageSet(out.getPath(), shelf.getPath(), Arrays.asList(surface(1, 2)));
        set.outputRefImageSet();

        File table = new File(out, "RefImageTable_A.xml");
        assertEquals(Arrays.asList("1", "2"), values(table, "/RefImageTable/Page/@ID"));
        // These follow the table's document order: page 1 client D1, page 2 client D1, page 2
        // final D2.
        assertEquals(Arrays.asList("D1", "D1", "D2"), values(table, "//RefImage/@DirectoryID"));
        assertEquals(Arrays.asList("1", "2"), values(new File(out, "PageLocationMap_A.xml"), "//PageLocation/@Page"));
        // D1 is referenced twice but listed only once, in order of first use, as a shelf path.
        assertEquals(Arrays.asList(new File(shelf, "D1").getPath(), new File(shelf, "D2").getPath()),
                set.getInspectionDataList());
    }

    @Test
    public void ijobSetFailsForAPageMissingFromTheShelfTable() throws Exception {
        File shelf = shelf();
        File out = mTmp.newFolder("out");
        // Page 3 has no row in the shelf table, though page 1 does.
        IJobRefImageSet set = new IJobRefImageSet(out.getPath(), shelf.getPath(), Arrays.asList(surface(1, 3)));
        try {
            set.outputRefImageSet();
            fail();
        } catch (NotFoundRefImageException e) {
            assertEquals(NotFoundRefImageException.NOT_COLLECTION, e.getErrorCode());
        }
        // Page 1 could be found, yet no table is written, because the whole set fails.
        assertFalse(new File(out, "RefImageTable_A.xml").exists());
    }

    @Test
    public void collectorMergesTheFoundPageIntoTheTarget() throws Exception {
        File paper = mTmp.newFolder("paper", "job1");
        File found = new File(paper.getParentFile(), "job1_inspectionRef");
        // The found folder takes the paper folder's name plus _inspectionRef and sits beside it;
        // its map ties hash H2 to page 2 of file job1.
        write(found, "PageLocationMap.xml",
                "<PageLocationMap><PageLocation Page='2' Filename='job1' Hashcode='H2'/></PageLocationMap>");
        write(found, "RefImageTable.xml", "<RefImageTable>"
                + "<Page ID='2'><Client><RefImage DirectoryID='D1' RefPageNo='2'/></Client></Page>"
                + "</RefImageTable>");
        write(new File(found, "D1"), "1.png", "client");
        File top = mTmp.newFolder("top");
        // The target already has page 1 with a final image in D0, and that page must survive the
        // merge.
        write(top, "RefImageTable.xml", "<RefImageTable>"
                + "<Page ID='1'><Final><RefImage DirectoryID='D0' RefPageNo='1'/></Final></Page>"
                + "</RefImageTable>");

        // zero-based pages 2 and 4 of the target get the found page
        new RefImageSetCollector().collectRefImageSet("H2", paper, new int[] {2, 4}, mTmp.newFolder("refs"), top);

        File table = new File(top, "RefImageTable.xml");
        // Zero-based 2 and 4 become IDs 3 and 5, after the kept page 1.
        assertEquals(Arrays.asList("1", "3", "5"), values(table, "/RefImageTable/Page/@ID"));
        assertEquals(Arrays.asList("D0", "D1", "D1"), values(table, "//RefImage/@DirectoryID"));
        // The map lists only the merged pages, since the target had no map before.
        assertEquals(Arrays.asList("3", "5"), values(new File(top, "PageLocationMap.xml"), "//PageLocation/@Page"));
        // The image in D1 is copied into the target under the same folder name.
        assertTrue(new File(top, "D1/1.png").isFile());

        try {
            // This overload takes a single page index; H9 matches no page location, so the call
            // throws.
            new RefImageSetCollector().collectRefImageSet("H9", paper, 0, mTmp.getRoot(), top);
            fail();
        } catch (RefImageCollectionException e) {
            // no page of that hash
        }
    }

    /** A page found beside the paper under another file name is kept when the search object holds none. */
    @Test
    public void collectorKeepsAPartialMatchBesideThePaper() throws Exception {
        File paper = mTmp.newFolder("paper", "job1");
        File found = new File(paper.getParentFile(), "job1_inspectionRef");
        // Filename job0 differs from the paper folder's name job1, so this match is only partial.
        write(found, "PageLocationMap.xml",
                "<PageLocationMap><PageLocation Page='2' Filename='job0' Hashcode='H2'/></PageLocationMap>");
        write(found, "RefImageTable.xml", "<RefImageTable>"
                + "<Page ID='2'><Client><RefImage DirectoryID='D1' RefPageNo='2'/></Client></Page>"
                + "</RefImageTable>");
        write(new File(found, "D1"), "1.png", "client");
        File top = mTmp.newFolder("top");

        // The refs folder is new and empty, and zero-based page 0 becomes page 1.
        new RefImageSetCollector().collectRefImageSet("H2", paper, new int[] {0}, mTmp.newFolder("refs"), top);

        assertEquals(Arrays.asList("1"), values(new File(top, "PageLocationMap.xml"), "//PageLocation/@Page"));
        assertTrue(new File(top, "D1/1.png").isFile());
    }
}

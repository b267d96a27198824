/*
 * Writes an input ticket and a template ticket to temporary files and merges them into a third
 * path with TicketMerge.executeMerge. The input's RunList R1 carries Mark new. The template's
 * matching RunList T1 carries Mark old and sits inside its nested Imposition node, not the root
 * pool. The merged file must keep T1 once, with the new attribute.
 */
package jp.co.pelvalix.egleg.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Merging an input ticket into a template ticket.
 */
public class TicketMergeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Saves the XML as UTF-8 under the temporary folder and returns the path string, the form
     * executeMerge takes.
     */
    private String write(String name, String xml) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @Test
    public void resourceOfANestedNodeIsReplacedInItsOwnPool() throws Exception {
        String input = write("in.jdf", "<JDF ID='n1' Type='Product'><ResourcePool>"
                + "<RunList ID='R1' Class='Parameter' Status='Available' Mark='new'/></ResourcePool>"
                + "<ResourceLinkPool><RunListLink rRef='R1' Usage='Input'/></ResourceLinkPool></JDF>");
        String template = write("tpl.jdf", "<JDF ID='t1' Type='ProcessGroup'><ResourcePool/>"
                + "<JDF ID='t2' Type='Imposition'><ResourcePool>"
                + "<RunList ID='T1' Class='Parameter' Status='Available' Mark='old'/></ResourcePool>"
                + "<ResourceLinkPool><RunListLink rRef='T1' Usage='Input'/></ResourceLinkPool></JDF></JDF>");
        String result = tmp.getRoot() + "/out.jdf";

        assertTrue(new TicketMerge().executeMerge(input, template, result));
        String xml = new String(Files.readAllBytes(new File(result).toPath()), StandardCharsets.UTF_8);
        // split with limit -1 keeps trailing empty parts, so the piece count minus one equals the
        // number of occurrences. One T1 means the resource was replaced in place, not added a
        // second time.
        assertEquals(1, xml.split("ID=\"T1\"", -1).length - 1);
        // The new Mark is present and the old one is gone, so the content came from the input
        // while the ID stayed T1.
        assertTrue(xml.contains("Mark=\"new\"") && !xml.contains("Mark=\"old\""));
    }
}

/*
 * Loads a minimal JDF ticket, then points it at two paths that cannot be written and expects each
 * flush to throw IOException. One path is in a folder that does not exist, and the other is
 * /dev/full.
 */
package jp.co.pelvalix.egleg.ticket;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writing the edited ticket back to its file.
 */
public class TicketColorEditorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void flushThatCannotWriteTheTicketThrows() throws Exception {
        File jdf = mTmp.newFile("t.jdf");
        FileOutputStream out = new FileOutputStream(jdf);
        out.write(("<JDF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" ID=\"n1\" Type=\"Product\""
            + " Status=\"Waiting\" Version=\"1.2\"/>").getBytes("UTF-8"));
        out.close();
        // The plugin folder is set to an empty temporary folder before the ticket is loaded.
        ProcessPluginCreater.setPluginFolderPath(mTmp.newFolder("plugins").getPath());
        TicketRoot root = new TicketRoot(null);
        assertTrue(root.load(jdf.getPath()));

        // a folder that does not exist, and a full disk
        String[] paths = {new File(mTmp.getRoot(), "none/t.jdf").getPath(), "/dev/full"};
        // Each path gets a fresh editor on the same loaded root, so the two failures are tested
        // separately.
        for (int i = 0; i < paths.length; i++) {
            root.setPath(paths[i]);
            try {
                new TicketColorEditor(root).flush();
                // The path is the failure message, so a report names the target that did not
                // throw.
                fail(paths[i]);
            } catch (IOException expected) {
            }
        }
    }
}

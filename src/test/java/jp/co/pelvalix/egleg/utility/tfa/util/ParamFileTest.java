package jp.co.pelvalix.egleg.utility.tfa.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParamFileTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A block comment closed on its own line hides no later parameter. */
    @Test
    public void closedBlockCommentKeepsTheFollowingLines() throws Exception {
        File file = mTmp.newFile("job.param");
        Files.write(file.toPath(), ("**A: 1 /* first */\n"
            + "**B: 2 /* second */ // note\n"
            + "**C: 3\n").getBytes("UTF-8"));

        Properties p = ParamFile.loadFile(file);

        // B keeps only 2: both its block comment and the trailing // note are dropped.
        assertEquals("\"2\"", p.getProperty("**B"));
        assertEquals("\"3\"", p.getProperty("**C"));
    }
}

package jp.co.pelvalix.egleg.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An SMD macro converted for a job: the macro file lands in the target folder named after the job.
 */
public class IJOB_MacroConvertManagerTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void convertsSmdUnderTheJobName() throws Exception {
        File smd = mTmp.newFile("a.smd");
        Files.write(smd.toPath(), "spine mark".getBytes("UTF-8"));
        File folder = mTmp.newFolder("out");
        IJOB_MacroConvertManager manager = new IJOB_MacroConvertManager();
        // The converted file is named after the job, not the source, so a.smd becomes J1.smd.
        manager.setParam_JobName("J1");

        assertEquals("J1.smd", manager.convertSMD(smd.getPath(), folder.getPath()));
        assertEquals("spine mark", new String(Files.readAllBytes(new File(folder, "J1.smd").toPath()), "UTF-8"));
        // A missing source file gives null instead of an exception.
        assertNull(manager.convertSMD(new File(mTmp.getRoot(), "missing.smd").getPath(), folder.getPath()));

        // the converted file is there already and must not be overwritten
        manager.setParam_OverWrite(false);
        try {
            // With overwriting off, the existing J1.smd makes the conversion return null.
            assertNull(manager.convertSMD(smd.getPath(), folder.getPath()));
        } finally {
            // Overwriting is turned back on and the manager cleared even when the assertion fails.
            manager.setParam_OverWrite(true);
            manager.clear();
        }
    }
}

/*
 * Checks that importing a project file returns the .imp named after that project in the same
 * folder, holding the project's text. Twenty other .imp files sit in that folder, so any other
 * .imp being picked up would show.
 */
package jp.co.pelvalix.egleg.stuff.wapi;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ".imp" file that the helper program PJTF2ImpInfo.exe of the system folder conf/ extracts from
 * a project file.
 */
public class WapiImportPJTFTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void answersTheImpOfThisProjectAndNotAnotherInTheFolder() throws Exception {
        // The system folder is given as the relative path conf, so the test must run with the
        // folder that holds conf/ as its working folder.
        System.setProperty(WiFC_Utilitiesj.SYSTEM_DIR_PROPERTY, "conf");
        File folder = mTmp.newFolder("project");
        // Writes twenty decoys, other0.imp to other19.imp, each holding %%Other; if one of them
        // came back, the file or content checks below would fail.
        for (int i = 0; i < 20; i++) {
            Files.write(new File(folder, "other" + i + ".imp").toPath(), "%%Other\n".getBytes("ISO-8859-1"));
        }
        File pjtf = new File(folder, "job.jtf");
        Files.write(pjtf.toPath(), "%%ColorTable\n".getBytes("ISO-8859-1"));

        File imp = WapiImportPJTF.importPJTF(pjtf, true);

        assertEquals(new File(folder, "job.imp"), imp);
        // ISO-8859-1 maps each byte to exactly one char, so this compares the .imp byte for byte
        // with what was written to job.jtf.
        assertEquals("%%ColorTable\n", new String(Files.readAllBytes(imp.toPath()), "ISO-8859-1"));
    }
}

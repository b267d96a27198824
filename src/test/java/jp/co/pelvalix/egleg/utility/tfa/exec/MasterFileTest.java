/*
 * For both master file formats, reads a three-line master file, sets the X resolution to 0 and
 * expects flush to throw IOException. The file on disk must still hold exactly its original text.
 */
package jp.co.pelvalix.egleg.utility.tfa.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MasterFileTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A write that cannot compute the sizes leaves the master file as it was. */
    @Test
    public void failedFlushKeepsTheFile() throws Exception {
        String text = "%resolution,100,100\n%file,C,c.tif,Cyan\n%pixsize,1000,1000\n";
        // Both formats read the same text, so one input covers MasterFile and MasterFileVer4.
        MasterFile[] masters = {new MasterFile(), new MasterFileVer4()};
        for (int i = 0; i < masters.length; i++) {
            // The index in the name gives each format its own file, so one format's write cannot
            // affect the other's check.
            File file = mTmp.newFile("Master" + i + ".file");
            Files.write(file.toPath(), text.getBytes("UTF-8"));
            masters[i].read(file);
            masters[i].setResoX("0");
            try {
                masters[i].flush();
                fail("a zero resolution is not written");
            } catch (IOException e) {
                // Compares the whole file with the original text, so a truncated or partly written
                // file also fails.
                assertEquals(text, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            }
        }
    }
}

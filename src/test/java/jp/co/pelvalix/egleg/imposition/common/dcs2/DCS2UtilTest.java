package jp.co.pelvalix.egleg.imposition.common.dcs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DCS 2.0 check of a mark file: a separation file names its plate files, a PDF is no DCS 2.0 file.
 */
public class DCS2UtilTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** Writes a file of the given lines into the temporary folder; returns its path. */
    private String write(String name, String... lines) throws Exception {
        File file = mTmp.newFile(name);
        // ISO-8859-1 writes each character as one byte, and every line, including the last, ends
        // with a newline.
        Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes("ISO-8859-1"));
        return file.getPath();
    }

    @Test
    public void separationFileNamesItsPlates() throws Exception {
        // Two PlateFile comments before EndComments must count as two plates, in the order
        // written.
        String eps = write("plates.eps", "%!PS-Adobe-3.0 EPSF-3.0", "%%BoundingBox: 0 0 100 100",
            "%%PlateFile: (Process Cyan) EPS Name plates.C.eps", "%%PlateFile: (Black) EPS Name plates.K.eps",
            "%%EndComments");

        assertEquals(DCS2Util.DCS2_SEPARATION_FILE, DCS2Util.fileCheck(eps));
        assertEquals(2, DCS2Util.getPlateNum(eps));
        assertEquals("plates.C.eps", DCS2Util.getPlateFileName(eps, 0));
        assertEquals("plates.K.eps", DCS2Util.getPlateFileName(eps, 1));
        // An index past the last plate gives null rather than an exception.
        assertNull(DCS2Util.getPlateFileName(eps, 2));
    }

    @Test
    public void pdfIsNoDcs2File() throws Exception {
        // The second line puts high bytes into the file, as PDF files carry; ISO-8859-1 writes
        // each of them as one byte.
        String pdf = write("mark.pdf", "%PDF-1.4", "%\u00e2\u00e3\u00cf\u00d3", "1 0 obj", "<< /Type /Catalog >>", "endobj");

        assertEquals(DCS2Util.NOT_DCS2_FILE, DCS2Util.fileCheck(pdf));
        // A file that is no DCS 2.0 file has zero plates.
        assertEquals(0, DCS2Util.getPlateNum(pdf));
    }
}

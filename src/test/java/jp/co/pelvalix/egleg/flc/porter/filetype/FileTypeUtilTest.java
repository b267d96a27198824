/*
 * Writes files with no extension and checks the name of the file that adjustExtention returns,
 * whose extension is taken from the file's first bytes.
 */
package jp.co.pelvalix.egleg.flc.porter.filetype;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files without a known extension get the extension of the type read from their header.
 */
public class FileTypeUtilTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * Writes the bytes under the temporary root with no extension, so any extension in the result
     * comes from the content.
     */
    private File write(String name, byte[] data) throws Exception {
        File f = new File(mTmp.getRoot(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f;
    }

    @Test
    public void extensionFollowsTheContent() throws Exception {
        assertEquals("job.pdf", FileTypeUtil.adjustExtention(write("job", "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"))).getName());
        assertEquals("doc.ps", FileTypeUtil.adjustExtention(write("doc", "%!PS-Adobe-3.0\nshowpage\n".getBytes("US-ASCII"))).getName());
        // This header also starts like PostScript; the EPSF marker on the first line makes it .eps
        // rather than .ps.
        assertEquals("logo.eps", FileTypeUtil.adjustExtention(write("logo", "%!PS-Adobe-3.0 EPSF-3.0\n".getBytes("US-ASCII"))).getName());
        // This is a little-endian TIFF header: byte order II, then 42.
        assertEquals("scan.tif", FileTypeUtil.adjustExtention(write("scan", new byte[] {'I', 'I', 42, 0, 8, 0, 0, 0})).getName());
        // Plain text of no known type keeps its name unchanged.
        assertEquals("note", FileTypeUtil.adjustExtention(write("note", "hello\n".getBytes("US-ASCII"))).getName());
    }
}

/*
 * Writes two minimal one-object PDF files, one with a MediaBox and one with only a Rotate entry,
 * and checks that JNIDSOlPDF returns the four box coordinates for the first and null for the
 * second.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The media box of a PDF, read by the host program JW_DSOlPDF.exe found on the PATH (conf/bin).
 */
public class JNIDSOlPDFTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private String pdf(String inName, String inPage) throws Exception {
        File pdf = mTmp.newFile(inName);
        // ISO-8859-1 writes each character as one byte, so the PDF text lands in the file
        // unchanged.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj\n<< /Type /Page " + inPage + " >>\nendobj\n%%EOF\n")
            .getBytes("ISO-8859-1"));
        return pdf.getPath();
    }

    @Test
    public void givesTheMediaBoxOfThePdf() throws Exception {
        // A delta of 0 makes the comparison of the four doubles exact.
        assertArrayEquals(new double[] {0, 0, 595, 842},
            JNIDSOlPDF.getOutlinePDFMediaBox(pdf("a.pdf", "/MediaBox [0 0 595 842]")), 0);
        assertNull(JNIDSOlPDF.getOutlinePDFMediaBox(pdf("b.pdf", "/Rotate 0")));
    }
}

/*
 * Serializes a JDFRoot to XML text and writes it to the given path as UTF-8 text, replacing any
 * content already in that file.
 */
package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * JDFWriter Class.<br>
 *
 */
public class JDFWriter {
    /** JDF File Encode code.*/
    private static final String UTF8 = "UTF-8";

    /**
     * write.<br>
     *
     * @param root File Write to JDFRoot
     * @param jdfPath   Path
     *
     * @throws IOException Error
     */
    public static void write(JDFRoot root, String jdfPath) throws IOException {
        // A null path is rejected with an IOException before any file is opened or created.
        if (jdfPath == null) {
            throw new IOException("JDF file path is null.");
        }
        OutputStreamWriter osw = null;
        try {
            File file = new File(jdfPath);
            FileOutputStream fo = new FileOutputStream(file);
            osw = new OutputStreamWriter(fo, UTF8);
            String outPutStr = root.toXML();
            osw.write(new String(outPutStr.getBytes(UTF8), UTF8));
            // Closing inside the try lets a flush or close failure reach the caller as an
            // IOException; clearing osw afterwards keeps the finally block from closing the writer
            // a second time.
            osw.close();
            osw = null;
        } finally {
            // This close only runs when an earlier step threw, and any error from it is dropped,
            // so the caller sees the first exception.
            try {
                if (osw != null) {
                    osw.close();
                    osw = null;
                }
            } catch (Exception ignore) {
                // not process
            }
        }
    }
}

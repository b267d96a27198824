package jp.co.pelvalix.egleg.ticket;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * JDFReader Class.<br>
 *
 */
public class JDFReader {

    /** JDF File Encode code.*/
    private static final String UTF8 = "UTF-8";

    /**
     * readJDFRoot.<br>
     *
     * @param jdfPath JDF File Path
     *
     * @return JDFRoot
     * @throws IOException Path Unknown
     */
    public static JDFRoot readJDFRoot(String jdfPath) throws IOException {
        JDFDoc doc = readJDF(jdfPath);
        if (doc != null) {
            return doc.GetJDFRoot();
        }
        return null;
    }


    /**
     * readString.<br>
     *
     * @param jdfPath JDF File Path
     *
     * @return JDFDoc
     * @throws IOException Path Unknown
     */
    public static JDFDoc readJDF(String jdfPath) throws IOException {
        if (jdfPath == null) {
            throw new IOException("JDF path is null.");
        }
        File file = new File(jdfPath);
        // Directories and missing paths are both rejected before parsing.
        if (!file.isFile()) {
            throw new IOException("NotFound JDF file. path=" + jdfPath);
        }
        JDFDoc doc = new JDFDoc(0);
        // If parsing from the path fails, the file is read as UTF-8 text and parsed from the
        // string as a second attempt.
        if (!doc.Parse(jdfPath, true)) {
            //If spare this method, the parsing may succeed.
            String data = readFile(jdfPath);
            try {
                // Encoding to UTF-8 and decoding back leaves the string unchanged; only
                // StringParse's result decides success.
                if (!doc.StringParse(new String(data.getBytes(UTF8), UTF8), true)) {
                    throw new IOException("Can't parse JDF. path=" + jdfPath);
                }
            } catch (UnsupportedEncodingException e) {
                // Code ERROR
                e.printStackTrace();
                // UTF-8 is always supported in Java, so this branch is not expected to run.
                throw new IOException("Can't parse JDF. path=" + jdfPath);
            }
        }
        return doc;
    }

    /**
     * readFile.<br>
     *
     * @param jdfPath JDF File Path
     *
     * @return file text data
     * @throws IOException Path Unknown
     */
    private static String readFile(String jdfPath) throws IOException {
        StringBuffer strBuf = new StringBuffer();
        InputStreamReader isr = null;
        try {
            // If the reader constructor throws, fi is never closed, because only isr is closed in
            // finally.
            FileInputStream fi = new FileInputStream(new File(jdfPath));
            isr = new InputStreamReader(fi, UTF8);
            char[] buf = new char[1024];
            int len = 0;
            while ((len = isr.read(buf, 0, buf.length)) != -1) {
                strBuf.append(buf, 0, len);
            }
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                    isr = null;
                }
            } catch (Exception ignore) {
                // not process
            }
        }
        return strBuf.toString();
    }
}

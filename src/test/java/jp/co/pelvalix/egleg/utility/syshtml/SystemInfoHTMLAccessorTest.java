/*
 * Tests SystemInfoHTMLAccessor writing FontList.htm into the HTML folder from a font list file,
 * one table row per line, or an error heading in its place when the font list is missing. htmlDir
 * supplies the resource file whose charset and error text the page uses; page reads the written
 * page back. A missing HTML folder is refused with IOException.
 */
package jp.co.pelvalix.egleg.utility.syshtml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line job {@code SystemInfoHTMLAccessor <htmlDir> <FontList.file>}: FontList.htm from a
 * font list, and the page or failure when an input is missing.
 */
public class SystemInfoHTMLAccessorTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** Writes the HTML directory with its resource file (read once per JVM, same text in each test). */
    private File htmlDir() throws IOException {
        File dir = mTmp.newFolder("html");
        // Err.NoFontList is quoted in the file; the missing-input test expects it in the page
        // without the quotes.
        Files.write(new File(dir, HTMLResourceReader.RES_FILE).toPath(),
            "meta.Charset=UTF-8\noutput.Charset=UTF-8\nErr.NoFontList=\"No font list yet\"\n".getBytes("UTF-8"));
        return dir;
    }

    private String page(File dir) throws IOException {
        return new String(Files.readAllBytes(new File(dir, FontListHTMLCreator.FILE_NAME).toPath()), "UTF-8");
    }

    @Test
    public void writesTheFontListPage() throws Exception {
        File dir = htmlDir();
        File fonts = mTmp.newFile("FontList.file");
        // Two fonts, so the page should report a total of 2.
        Files.write(fonts.toPath(), "Ryumin-Light\nGothicBBB-Medium\n".getBytes());

        SystemInfoHTMLAccessor.main(new String[] {dir.getPath(), fonts.getPath()});

        String html = page(dir);
        assertTrue(html, html.contains("charset=UTF-8"));
        assertTrue(html, html.contains("Total = 2"));
        assertTrue(html, html.contains("<td>Ryumin-Light</td>"));
        // The second row carries a grey background and the first none.
        assertTrue(html, html.contains("<td bgcolor=\"#c0c0c0\">GothicBBB-Medium</td>"));
    }

    @Test
    public void missingInputs() throws Exception {
        File dir = htmlDir();
        // The font list file is named but never created.
        File fonts = new File(mTmp.getRoot(), "FontList.file");

        SystemInfoHTMLAccessor.main(new String[] {dir.getPath(), fonts.getPath()});

        String html = page(dir);
        assertTrue(html, html.contains("<h2 class=\"h2ErrorMsg\">No font list yet</h2>"));
        assertFalse(html, html.contains("Total = "));
        try {
            // With a missing folder, create throws and must not make the folder.
            new SystemInfoHTMLAccessor(new File(mTmp.getRoot(), "nodir"), fonts).create();
            fail("a missing HTML directory must be refused");
        } catch (IOException expected) {
            assertFalse(new File(mTmp.getRoot(), "nodir").exists());
        }
    }
}

/*
 * Writes printerlist.xml with two entries and loads it, checking the names in document order and
 * the plug type looked up by model. It renames one printer to a name with a non-ASCII character,
 * flushes, and reloads in a new parser to see the new name with its folder unchanged. A truncated
 * file must raise OfaException with FILE_FORMAT_ERROR and leave the name list empty.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import jp.co.pelvalix.egleg.ofa.OfaException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * printerlist.xml read, changed and written back through the printer list parser.
 */
public class PrinterListParserTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    private File write(String text) throws Exception {
        // The parser is constructed with the folder, so the file must carry the name
        // PrinterListParser.FILE_NAME.
        File file = new File(mTmp.getRoot(), PrinterListParser.FILE_NAME);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void readRenameFlushAndReadAgain() throws Exception {
        File file = write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PrinterList>\n"
            + "  <PrinterEntry ID=\"P1\" PrinterName=\"Proof A\" PrinterModel=\"M1\" Folder=\"Proof A\" PlugType=\"PDF\"/>\n"
            + "  <PrinterEntry ID=\"P2\" PrinterName=\"Press B\" PrinterModel=\"M2\" Folder=\"Press B\" PlugType=\"PS\"/>\n"
            + "</PrinterList>\n");

        PrinterListParser parser = new PrinterListParser(mTmp.getRoot().getPath());
        parser.load();
        assertArrayEquals(new String[] {"Proof A", "Press B"}, parser.getPrinterNameList());
        // The lookup key is the PrinterModel, so M2 gives the second entry's "PS".
        assertEquals("PS", parser.getPlugType("M2"));

        // The new name holds a CJK character, so the flush and reload test that the file keeps it
        // in UTF-8. true means a printer named "Proof A" was found and renamed.
        assertTrue(parser.RenamePrinter("Proof A", "Proof \u8272"));
        parser.flush();

        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        PrinterListParser again = new PrinterListParser(mTmp.getRoot().getPath());
        again.load();
        assertArrayEquals(new String[] {"Proof \u8272", "Press B"}, again.getPrinterNameList());
        // Only the printer name changed; the folder is still the old "Proof A".
        assertEquals("Proof A", again.getFolder("Proof \u8272"));
    }

    @Test
    public void aFileThatIsNoPrinterListIsAFormatError() throws Exception {
        // The file stops inside a PrinterEntry tag, so the XML is not well-formed.
        write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PrinterList><PrinterEntry");

        PrinterListParser parser = new PrinterListParser(mTmp.getRoot().getPath());
        try {
            parser.load();
            fail("a broken list was read");
        } catch (OfaException e) {
            assertEquals(OfaException.FILE_FORMAT_ERROR, e.getErrCode());
        }
        // After the failed load, the name list is an empty array rather than null.
        assertEquals(0, parser.getPrinterNameList().length);
    }
}

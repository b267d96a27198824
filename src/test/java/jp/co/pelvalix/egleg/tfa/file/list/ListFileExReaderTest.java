/*
 * Tests ListFileExReader.openTo reading a list file: lines starting with % set the mode and
 * options, and each other non-blank line is a file path optionally followed by a comma and a page
 * range. The returned ListFileEx exposes the file lines in order and the options found.
 */
package jp.co.pelvalix.egleg.tfa.file.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import jp.co.pelvalix.egleg.utility.tfa.file.list.FileLine;
import jp.co.pelvalix.egleg.utility.tfa.file.list.ListFileEx;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListFileExReaderTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void readsFileLinesAndControlLines() throws Exception {
        File done = mTmp.newFolder("done");
        File list = new File(mTmp.getRoot(), "job1.list");
        FileOutputStream out = new FileOutputStream(list);
        // %move sets move mode, %order_code gives the order code and %end_op_delete adds a folder
        // to the end-option delete list; only the last two lines are file lines.
        out.write(("%move\n"
                + "%order_code,X12\n"
                + "%end_op_delete," + done.getPath() + "\n"
                + "/hf/in/cover.pdf,1-4\n"
                + "/hf/in/body,v2.pdf\n").getBytes("UTF-8"));
        out.close();

        ListFileEx listFile = ListFileExReader.openTo(list);

        List lines = listFile.getFileLineList();
        assertEquals(2, lines.size());
        FileLine cover = (FileLine) lines.get(0);
        assertEquals("/hf/in/cover.pdf", cover.getFilePath());
        // The range "1-4" is read as first page 1 and last page 4.
        assertArrayEquals(new int[] {1, 4}, cover.getPageRange());
        // A comma inside a path is not a page range.
        FileLine body = (FileLine) lines.get(1);
        assertEquals("/hf/in/body,v2.pdf", body.getFilePath());
        // The whole line stayed the path, so no range is set.
        assertNull(body.getPageRange());

        assertTrue(listFile.isMoveMode());
        // Direct mode stays off when only %move is given.
        assertFalse(listFile.isDirectMode());
        assertEquals("X12", listFile.getOrderCode());
        assertEquals(1, listFile.getEndOptionDeletePathList().size());
        // The path after the comma comes back as a File equal to the folder written.
        assertEquals(done, listFile.getEndOptionDeletePathList().get(0));
    }

    @Test
    public void blankLinesAreSkipped() throws Exception {
        File list = new File(mTmp.getRoot(), "job2.list");
        FileOutputStream out = new FileOutputStream(list);
        // Blank lines, the last one included, yield no file lines; %copy sets copy mode.
        out.write(("%copy\n"
                + "\n"
                + "/hf/in/cover.pdf,1-4\n"
                + "\n").getBytes("UTF-8"));
        out.close();

        ListFileEx listFile = ListFileExReader.openTo(list);

        List lines = listFile.getFileLineList();
        assertEquals(1, lines.size());
        assertEquals("/hf/in/cover.pdf", ((FileLine) lines.get(0)).getFilePath());
        assertTrue(listFile.isCopyMode());
    }
}

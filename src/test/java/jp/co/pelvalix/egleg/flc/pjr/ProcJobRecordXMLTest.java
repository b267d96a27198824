package jp.co.pelvalix.egleg.flc.pjr;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The record of a process job, read from its folder.
 */
public class ProcJobRecordXMLTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A task whose number is the tail of a higher, unregistered task's number still gives its status. */
    @Test
    public void taskStatusOfTheNewestRegisteredTask() throws Exception {
        File dir = mTmp.getRoot();
        // The folder gets its contents link before the record is written into it.
        new ContentsLink(dir).createNewFile();
        FileOutputStream out = new FileOutputStream(new File(dir, ProcJobRecordXML.FILE_NAME));
        out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<ProcJobRecord EntryID=\"pj1\"><DocumentRecord/><ProgressRecord>"
            + "<PartProgress ID=\"pj1-2\" ProcessType=\"scr:Print\" Status=\"Completed\" PercentCompleted=\"100\"/>"
            + "</ProgressRecord><ProcJobEvents/></ProcJobRecord>").getBytes("UTF-8"));
        out.close();
        ProcJobRecordXML record = new ProcJobRecordXML(dir, dir, null, null);
        record.storeFile();

        // pj1-12 ends in the digit 2 but is not in the record, so Completed must come from the
        // entry for pj1-2.
        assertEquals("Completed", record.getTaskStatus(new String[] {"pj1-12", "pj1-2"}));
    }
}

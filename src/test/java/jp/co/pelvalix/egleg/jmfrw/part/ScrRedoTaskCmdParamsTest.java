/*
 * Parses a RedoTaskCmdParams element with one MISDetails and one Media into ScrRedoTaskCmdParams,
 * then builds it under an empty Command element. It checks that the written element holds exactly
 * one of each child.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.XMLDoc;

import org.junit.Test;

/**
 * The parameters of a RedoTask command, read and written out again.
 */
public class ScrRedoTaskCmdParamsTest {

    @Test
    public void readMisDetailsIsWrittenOnce() {
        XMLDoc in = new XMLDoc();
        assertTrue(in.StringParse("<RedoTaskCmdParams QueueEntryID=\"Q1\" TaskID=\"T1\" ProcessType=\"Rip\">"
            + "<MISDetails ID=\"MIS1\" WorkType=\"Alteration\"/><Media ID=\"M1\"/></RedoTaskCmdParams>", false));
        ScrRedoTaskCmdParams params = new ScrRedoTaskCmdParams();
        assertTrue(params.parse(in.GetRoot()));
        XMLDoc out = new XMLDoc();
        out.StringParse("<Command/>", false);

        // build writes a RedoTaskCmdParams child under the Command root, which GetElement then
        // finds.
        assertTrue(params.build(out.GetRoot()));

        KElement written = out.GetRoot().GetElement("RedoTaskCmdParams");
        // The count must be exactly one, not at least one, so a duplicated child fails the test.
        assertEquals(1, written.GetChildElementVector("MISDetails").size());
        assertEquals(1, written.GetChildElementVector("Media").size());
    }
}

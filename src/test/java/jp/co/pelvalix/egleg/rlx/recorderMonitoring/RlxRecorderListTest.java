/*
 * Reads a RecorderList with one recorder and no LastUpdate, clones it, and checks that the copy
 * keeps the recorder and writes no LastUpdate attribute. An empty list is then written as text
 * three ways, as a String, to a Writer and to a PrintWriter, and all three must agree.
 */
package jp.co.pelvalix.egleg.rlx.recorderMonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * A RecorderList without LastUpdate, copied and written.
 */
public class RlxRecorderListTest {

    @Test
    public void aListWithoutLastUpdateIsCopied() throws Exception {
        RlxRecorderList read = new RlxRecorderList(new StringReader(
            "<RecorderList><Recorder><NickName DescriptiveName=\"R1\"/></Recorder></RecorderList>"));

        RlxRecorderList copy = (RlxRecorderList) read.clone();

        assertEquals(1, copy.sizeRecorder());
        // getAttributeNode returns null only when the attribute is absent, so even an empty
        // LastUpdate would fail this check.
        assertNull(copy.makeDocument().getDocumentElement().getAttributeNode("LastUpdate"));
    }

    @Test
    public void aListWithoutLastUpdateIsWrittenAsText() throws Exception {
        RlxRecorderList list = new RlxRecorderList();
        StringWriter writer = new StringWriter();
        // Each writer type goes through its own call, so both paths are compared with the same
        // expected text.
        list.makeTextElement(writer);
        StringWriter printed = new StringWriter();
        list.makeTextElement(new PrintWriter(printed));

        // An empty list writes no attributes at all, not even empty ones.
        assertEquals("<RecorderList></RecorderList>", list.makeTextDocument());
        assertEquals("<RecorderList></RecorderList>", writer.toString());
        assertEquals("<RecorderList></RecorderList>", printed.toString());
    }
}

/*
 * Reads Recorder elements from XML text and checks that LastUpdate is kept when given and left out
 * when missing. It checks that copying through clone and through the copy constructor keeps the
 * IP. It also checks that an empty recorder is written as text with its empty attributes, the same
 * three ways.
 */
package jp.co.pelvalix.egleg.rlx.recorderMonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * A Recorder element read and made into a DOM document again.
 */
public class RlxRecorderTest {

    @Test
    public void lastUpdateOfARecorderWithoutIPIsKept() throws Exception {
        RlxRecorder recorder = new RlxRecorder(new StringReader(
            "<Recorder LastUpdate=\"1714946889000\" States=\"Normal\"><NickName DescriptiveName=\"R1\"/></Recorder>"));

        // The value must come back as the same string it was read as, with no change of form.
        String lastUpdate = recorder.makeDocument().getDocumentElement().getAttribute("LastUpdate");

        assertEquals("1714946889000", lastUpdate);
    }

    @Test
    public void aRecorderWithoutLastUpdateIsCopied() throws Exception {
        // Cloning a new recorder gives an empty IP, not null.
        RlxRecorder copy = (RlxRecorder) new RlxRecorder().clone();
        // The inner recorder is read from text, then copied by the constructor that takes a
        // recorder.
        RlxRecorder read = new RlxRecorder(new RlxRecorder(new StringReader(
            "<Recorder IP=\"10.0.0.1\"><NickName DescriptiveName=\"R1\"/></Recorder>")));

        assertEquals("", copy.getIP());
        assertNull(read.makeDocument().getDocumentElement().getAttributeNode("LastUpdate"));
        assertEquals("10.0.0.1", read.getIP());
    }

    @Test
    public void aRecorderWithoutLastUpdateIsWrittenAsText() throws Exception {
        RlxRecorder recorder = new RlxRecorder();
        StringWriter writer = new StringWriter();
        recorder.makeTextElement(writer);
        StringWriter printed = new StringWriter();
        recorder.makeTextElement(new PrintWriter(printed));

        // A new recorder writes IP, States and Type as empty attributes but leaves out LastUpdate.
        String text = "<Recorder IP=\"\" States=\"\" Type=\"\"></Recorder>";
        assertEquals(text, recorder.makeTextDocument());
        assertEquals(text, writer.toString());
        assertEquals(text, printed.toString());
    }
}

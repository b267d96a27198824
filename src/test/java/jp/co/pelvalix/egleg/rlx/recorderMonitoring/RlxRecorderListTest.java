package jp.co.pelvalix.egleg.rlx.recorderMonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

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
        assertNull(copy.makeDocument().getDocumentElement().getAttributeNode("LastUpdate"));
    }
}

/*
 * Parses JMF text holding one Command with a ResourceCmdParams and a Media, and moves that message
 * into a new accessor with the same sender. It then exports the text and checks that the
 * parameters and their Media are written again, in that order.
 */
package jp.co.pelvalix.egleg.jmfrw;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A command message read from JMF text and written out again.
 */
public class CommandTest {

    @Test
    public void readResourceCommandIsWrittenAgain() {
        JMFAccessor in = new JMFAccessor();
        assertTrue(in.importJMFString("<JMF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" SenderID=\"S\""
            + " TimeStamp=\"2024-05-06T07:08:09+09:00\"><Command ID=\"C1\" Type=\"Resurce\">"
            + "<ResourceCmdParams JobID=\"J1\"><Media ID=\"M1\"/></ResourceCmdParams></Command></JMF>"));
        JMFAccessor out = new JMFAccessor();
        out.setSenderID("S");
        out.addMessageAccessor(in.getMessageAccessor(0));

        String text = out.exportJMFString();

        // The exported text is the assertion message, so a failure shows what was written. The
        // [^>]* part lets ResourceCmdParams carry other attributes.
        assertTrue(text, text.matches(".*<ResourceCmdParams JobID=\"J1\"[^>]*><Media ID=\"M1\".*"));
    }
}

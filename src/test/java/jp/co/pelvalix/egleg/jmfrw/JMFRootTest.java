/*
 * Writes a JMF document holding a command and a response to a temporary file and imports its text
 * into JMFRoot. It checks the header fields and both messages, edits the command's URL and the
 * sender, then exports, writes, re-imports and checks that edited and untouched values both
 * survive. Two shorter tests check the other paths. A Signal of type scr:TaskQueueSummary must map
 * to its signal class and be exported with the prefixed element. Text missing its closing tag must
 * make importJMFString return false rather than throw.
 */
package jp.co.pelvalix.egleg.jmfrw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalScrTaskQueueSummary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A JMF message read from a file, changed, written back as JMF text and read again.
 */
public class JMFRootTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * The scr prefix is bound to the URI that JMFUtility gives, so the scr attributes and elements
     * are read in the namespace the reader expects. The TimeStamp carries a +09:00 offset.
     */
    private static final String JMF =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<JMF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" xmlns:scr=\"" + JMFUtility.getScrNamespaceURI() + "\"\n"
        + "     SenderID=\"Controller\" TimeStamp=\"2024-05-06T07:08:09+09:00\" Version=\"1.2\"\n"
        + "     scr:SenderName=\"Front desk\" scr:CertificationID=\"cert-7\">\n"
        + "  <Command ID=\"C1\" Type=\"SubmitQueueEntry\">\n"
        + "    <QueueSubmissionParams URL=\"file:///jobs/a.jdf\" WatchURL=\"http://localhost:8080/watch\" Priority=\"40\"/>\n"
        + "  </Command>\n"
        + "  <Response ID=\"R1\" refID=\"C0\" ReturnCode=\"0\" Type=\"SubmitQueueEntry\">\n"
        + "    <QueueEntry QueueEntryID=\"Q9\" Status=\"Waiting\"/>\n"
        + "  </Response>\n"
        + "</JMF>\n";

    @Test
    public void changedCommandSurvivesExportAndImport() throws Exception {
        File file = mTmp.newFile("in.jmf");
        Files.write(file.toPath(), JMF.getBytes(StandardCharsets.UTF_8));

        JMFRoot root = new JMFRoot();
        assertTrue(root.importJMFString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        assertEquals("Controller", root.getSenderID());
        assertEquals("Front desk", root.getScrSenderName());
        // The offset is applied, so the expected epoch milliseconds are those of the UTC instant
        // nine hours before the written local time.
        assertEquals(1714946889000L, root.getTimeStamp());
        List messages = root.getMessageList();
        // The messages come back in document order: the command at index 0 and the response at
        // index 1. Both casts below rely on that order.
        assertEquals(2, messages.size());
        CommandSubmitQueueEntry command = (CommandSubmitQueueEntry) messages.get(0);
        assertEquals("file:///jobs/a.jdf", command.getQueueSubmissionParams().getURL());

        // The test expects this change, made on the object the getter returns, to appear in the
        // exported text.
        command.getQueueSubmissionParams().setURL("file:///jobs/b.jdf");
        root.setSenderID("Server");
        File out = mTmp.newFile("out.jmf");
        Files.write(out.toPath(), root.exportJMFString().getBytes(StandardCharsets.UTF_8));

        JMFRoot again = new JMFRoot();
        assertTrue(again.importJMFString(new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8)));
        assertEquals("Server", again.getSenderID());
        assertEquals("Front desk", again.getScrSenderName());
        // The certification ID was never edited, so it must come through export from the first
        // import.
        assertEquals("cert-7", again.getScrCertificationID());
        List read = again.getMessageList();
        assertEquals(2, read.size());
        QueueSubmissionParams params = ((CommandSubmitQueueEntry) read.get(0)).getQueueSubmissionParams();
        assertEquals("file:///jobs/b.jdf", params.getURL());
        assertEquals("http://localhost:8080/watch", params.getWatchURL());
        // The Priority attribute "40" is read back as the int 40.
        assertEquals(40, params.getPriority());
        ResponseSubmitQueueEntry response = (ResponseSubmitQueueEntry) read.get(1);
        // The refID "C0" is kept even though no message in the document has that ID.
        assertEquals("C0", response.getRefID());
        QueueEntry entry = response.getQueueEntry();
        assertEquals("Q9", entry.getQueueEntryID());
        assertEquals("Waiting", entry.getStatus());
    }

    /** The signal as TaskQueueSummary writes it: a scr:TaskQueueSummary element in the Signal. */
    @Test
    public void taskQueueSummarySignalIsRead() {
        JMFRoot root = new JMFRoot();
        assertTrue(root.importJMFString("<JMF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" xmlns:scr=\""
            + JMFUtility.getScrNamespaceURI() + "\" SenderID=\"Server\" TimeStamp=\"2024-05-06T07:08:09+09:00\">"
            + "<Signal ID=\"S1\" Type=\"scr:TaskQueueSummary\">"
            + "<scr:TaskQueueSummary Status=\"Running\" DeviceID=\"D1\"/></Signal></JMF>"));
        // The cast fails if the signal type is not mapped to SignalScrTaskQueueSummary.
        SignalScrTaskQueueSummary signal = (SignalScrTaskQueueSummary) root.getMessageList().get(0);
        assertEquals("D1", signal.getScrTaskQueueSummary().getDeviceID());
        assertTrue(root.exportJMFString().contains("<scr:TaskQueueSummary "));
    }

    @Test
    public void textThatIsNotXmlIsRefused() {
        // The JMF element is never closed, so the text is not well-formed XML.
        assertEquals(false, new JMFRoot().importJMFString("<JMF SenderID=\"x\">"));
    }
}

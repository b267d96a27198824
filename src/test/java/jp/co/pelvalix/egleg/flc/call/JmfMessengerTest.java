package jp.co.pelvalix.egleg.flc.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.FlcTestSettings;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseHoldQueueEntry;
import jp.co.pelvalix.swc.net.http.HttpServletFacade;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * JMF posted over HTTP (loopback) to the JmfMessenger of a receiver, and its answer read back.
 */
public class JmfMessengerTest {

    @ClassRule
    public static TemporaryFolder sTmp = new TemporaryFolder();

    /** The EQ_PORT_NO of the test server. */
    private static String sPort;

    /**
     * The port comes from flc.properties (FlcTestSettings).
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // initialize must run before getEQPortNo, because the port is read from the flc.properties
        // it writes; the same string later stops the server.
        FlcTestSettings.initialize(sTmp.getRoot(), FlcTestSettings.freePort());
        sPort = FlcConfigMap.getEQPortNo();
        HttpServletFacade.startServer("127.0.0.1", sPort);
    }

    @AfterClass
    public static void stopServer() {
        HttpServletFacade.stopServer(sPort);
    }

    @Test
    public void commandReachesTheReceiverAndItsResponseComesBack() throws Exception {
        final List<String> held = new ArrayList<String>();
        // The receiver overrides only holdQueueEntry and records the entry ID; the name "lc" is
        // also the device ID the response is expected to carry.
        JmfMessenger.setMessageReceiver("lc", new JmfReceiver() {
            public void holdQueueEntry(String inEntryID) {
                held.add(inEntryID);
            }
        });
        QueueEntryDef def = new QueueEntryDef();
        def.setQueueEntryID("Q7");
        CommandHoldQueueEntry command = new CommandHoldQueueEntry();
        command.setID("C1");
        command.setQueueEntryDef(def);

        ResponseHoldQueueEntry response = (ResponseHoldQueueEntry) FlcTestSettings.send(command,
            "http://127.0.0.1:" + sPort + "/lc");

        // The list's text "[Q7]" shows the receiver ran exactly once, with the ID from the
        // QueueEntryDef.
        assertEquals("[Q7]", held.toString());
        assertEquals(JmfExecuteException.SUCCESS_CODE, response.getReturnCode());
        assertEquals("C1", response.getRefID());
        assertEquals("lc", response.getQueue().getDeviceID());
        QueueEntry entry = response.getQueue().getQueueEntries()[0];
        assertEquals("Q7", entry.getQueueEntryID());
        assertEquals("Held", entry.getStatus());
    }

    @Test
    public void textThatIsNotJmfIsAnsweredAsBadRequest() throws Exception {
        // A receiver with no overrides is enough here, since the body is never taken as JMF.
        JmfMessenger.setMessageReceiver("flc", new JmfReceiver() {
        });
        try {
            // The unclosed JMF element is not well-formed, so the send throws ProtocolException;
            // the status is looked for as " 400 " with spaces, so digits inside other numbers do
            // not match.
            PlayClient.send("<JMF SenderID=\"x\">", "http://127.0.0.1:" + sPort + "/flc", true);
            fail("no error status");
        } catch (ProtocolException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(" 400 "));
        }
    }
}

package jp.co.pelvalix.egleg.flc.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntry;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseHoldQueueEntry;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;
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
     * The port comes from flc.properties (-Degl.prop). FlcConfigMap.initialize reads it and then
     * stops at config\sysinfo\clientversion.properties, which it looks for in the working folder.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        try {
            FolderStructureReader.initialize();
        } catch (IOException e) {
            // no config/FolderStructure.properties in the working folder: the table starts empty
        }
        if (FolderStructureReader.getFolderProp().getProperty("sys.proc") == null) {
            FolderStructureReader.getFolderProp().setProperty("sys.proc", "proc");
        }
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = free.getLocalPort();
        free.close();
        File prop = new File(sTmp.getRoot(), "flc.properties");
        FileOutputStream out = new FileOutputStream(prop);
        out.write(("TRUEFLOW_ROOT_DIR=" + sTmp.newFolder("system").getPath()
            + "\nTRUEFLOW_WORK_DIR=" + sTmp.newFolder("work").getPath()
            + "\nMAX_LOG_FILE_SIZE=100000\nMAX_LOG_FILE_NUMBER=2\nEQ_PORT_NO=" + port + "\n").getBytes("UTF-8"));
        out.close();
        String old = System.getProperty("egl.prop");
        System.setProperty("egl.prop", prop.getPath());
        try {
            FlcConfigMap.initialize();
        } catch (FileNotFoundException e) {
            // clientversion.properties
        } finally {
            if (old == null) {
                System.clearProperty("egl.prop");
            } else {
                System.setProperty("egl.prop", old);
            }
        }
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
        JMFRoot request = new JMFRoot();
        request.setSenderID("Client");
        request.addMessageList(command);

        String answer = PlayClient.send(request.exportJMFString(), "http://127.0.0.1:" + sPort + "/lc");

        assertEquals("[Q7]", held.toString());
        JMFRoot reply = new JMFRoot();
        assertTrue(reply.importJMFString(answer));
        ResponseHoldQueueEntry response = (ResponseHoldQueueEntry) reply.getMessageList().get(0);
        assertEquals(0, response.getReturnCode());
        assertEquals("C1", response.getRefID());
        assertEquals("lc", response.getQueue().getDeviceID());
        QueueEntry entry = response.getQueue().getQueueEntries()[0];
        assertEquals("Q7", entry.getQueueEntryID());
        assertEquals("Held", entry.getStatus());
    }

    @Test
    public void textThatIsNotJmfIsAnsweredAsBadRequest() throws Exception {
        JmfMessenger.setMessageReceiver("flc", new JmfReceiver() {
        });
        try {
            PlayClient.send("<JMF SenderID=\"x\">", "http://127.0.0.1:" + sPort + "/flc", true);
            fail("no error status");
        } catch (ProtocolException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(" 400 "));
        }
    }
}

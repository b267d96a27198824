/*
 * Opens a real socket to the server set up from conf/ and sends 257 asynchronous messages to a
 * receiver that stays blocked. With every slot held, the last message must be refused, and its
 * reply's first int must be 1. Setup order matters: the root property and folder structure come
 * first, then system information, which supplies the port. The latch keeps the receiver busy until
 * the finally block frees it.
 */
package jp.co.pelvalix.egleg.tfa.socket;

import static org.junit.Assert.assertEquals;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;

import org.junit.Test;

/**
 * Messages of a device-controller program sent to the server's socket, as the system folder conf/
 * sets it up.
 */
public class TfaSocketConnectionTest {

    /** A connection delivers at most 256 asynchronous messages at once; the next one is refused. */
    @Test(timeout = 60000)
    public void asyncMessageBeyondTheFreeSlotsIsAnsweredWithAnError() throws Exception {
        File root = new File("conf");
        System.setProperty("egl.root", root.getPath());
        FolderStructureReader.initialize();
        TfaSystemInformation.initialize("localhost", "127.0.0.1", new File(root, "proc"), root);
        final CountDownLatch release = new CountDownLatch(1);
        // A dynamic proxy stands in for the receiver, so every call on it passes through the
        // handler below.
        TfaMessageReceiver busy = (TfaMessageReceiver) Proxy.newProxyInstance(
            TfaMessageReceiver.class.getClassLoader(), new Class[] {TfaMessageReceiver.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                    // Answers equals by identity at once, so comparing the proxy never waits on
                    // the latch; every other method blocks.
                    if (method.getName().equals("equals")) {
                        return Boolean.valueOf(proxy == args[0]);
                    }
                    // Holds each delivered message until the finally block, so none of them frees
                    // its slot while the rest arrive.
                    release.await();
                    return null;
                }
            });
        int receiverID = TfaSocketServer.registerReceiver(busy);
        Socket socket = new Socket("127.0.0.1", TfaSystemInformation.getPortNo());
        int[] reply = new int[8];
        try {
            // Buffering lets all 257 headers build up and go out in the single flush below.
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // type, task, control, value, receiver, 0, sync type 1 (asynchronous), data length
            int[] header = {TfaSocketMessage.TYPE_PROGRESS_NOTICE, 5, TfaSocketMessage.CTL_PHASE_START, 1,
                receiverID, 0, 1, 0};
            // The bound is inclusive, so 257 messages are sent: 256 fill the slots and the 257th
            // is the extra one. With data length 0, each message is exactly these eight ints.
            for (int message = 0; message <= 256; message++) {
                for (int i = 0; i < header.length; i++) {
                    out.writeInt(header[i]);
                }
            }
            out.flush();
            // Reads one eight-int reply per message. The array is overwritten each time, so only
            // the 257th reply is left for the assertion.
            for (int message = 0; message <= 256; message++) {
                for (int i = 0; i < reply.length; i++) {
                    reply[i] = in.readInt();
                }
            }
        } finally {
            // Counts down before closing, so the blocked receiver calls return even when a read
            // throws.
            release.countDown();
            socket.close();
        }
        assertEquals(1, reply[0]);
    }
}

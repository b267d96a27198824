/*
 * Tests DeviceProxyNotifier.notifyExitToTask when a device's job phase reports completion but the
 * task fails to complete. ExitTask throws from every notifyCompleted and appends each call's name
 * to mExit, so the expected string traces the notifier's steps. completedPhase builds a JobPhase
 * from two dynamic proxies. The cases show a second completion attempt when the result ticket
 * still reads, a direct abort when it no longer reads, and an abort with no completion attempt
 * when the device's ticket cannot be read.
 */
package jp.co.pelvalix.egleg.flc.dev.proxy;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.JobPhase;
import jp.co.pelvalix.egleg.dfw.dif.JobPhaseStatus;
import jp.co.pelvalix.egleg.flc.dev.ProxyTask;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The exit of a device's job phase passed on to its task.
 */
public class DeviceProxyNotifierTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /**
     * A minimal JDF root, enough for the result ticket to be read.
     */
    private static final String TICKET =
        "<JDF xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" ID=\"n1\" Type=\"ProcessGroup\"/>";

    /** A task whose completion always fails; it records how it was told of its exit. */
    private static class ExitTask extends Task {
        /**
         * Starts empty and grows with each exit call, e.g. "Completed Completed Aborted".
         */
        String mExit = "";

        ExitTask(File resultTicket) throws Exception {
            super("T1");
            setResultFilePath(new RecipeTikcet(resultTicket, new JdfMapOpener()));
        }

        public void notifyCompleted() {
            mExit += "Completed ";
            // Records the call first, so a failed completion still shows in mExit.
            throw new IllegalStateException("no resource node");
        }

        public void notifyAborted() {
            mExit += "Aborted";
        }

        public RecipeTikcet getTicket() {
            return getResultTicketFile();
        }
    }

    /** A completed job phase with that ticket path; the other answers are false or null. */
    private static JobPhase completedPhase(final String ticketPath) {
        final JobPhaseStatus status = (JobPhaseStatus) Proxy.newProxyInstance(
            JobPhaseStatus.class.getClassLoader(), new Class[] {JobPhaseStatus.class}, new InvocationHandler() {
                // Of the boolean methods, only isCompleted answers true; the rest answer false,
                // and every method of another type answers null.
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return method.getReturnType() == boolean.class
                        ? Boolean.valueOf(method.getName().equals("isCompleted")) : null;
                }
            });
        return (JobPhase) Proxy.newProxyInstance(JobPhase.class.getClassLoader(), new Class[] {JobPhase.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // getStatus returns the status proxy and getTaskTicketPath the given path,
                    // which may be null; everything else answers null.
                    return method.getName().equals("getStatus") ? status
                        : method.getName().equals("getTaskTicketPath") ? ticketPath : null;
                }
            });
    }

    @Test
    public void failedRetryOfCompletionAbortsTheTask() throws Exception {
        // The two nulls and the empty map are all the notifier gets; the exit paths tested here
        // run with them.
        DeviceProxyNotifier notifier = new DeviceProxyNotifier(null, null, new HashMap());
        File ticket = mTmp.newFile("Task.jdf");
        Files.write(ticket.toPath(), TICKET.getBytes(StandardCharsets.UTF_8));

        // the result ticket reads again, but completion fails once more
        ExitTask task = new ExitTask(ticket);
        // A null ticket path means the phase names no device ticket.
        notifier.notifyExitToTask(new ProxyTask(task, "Q1", null), completedPhase(null));
        assertEquals("Completed Completed Aborted", task.mExit);

        // the result ticket no longer reads
        task = new ExitTask(ticket);
        // The task is built while the ticket is valid; emptying it afterwards makes the re-read
        // before the second attempt fail, so the notifier aborts after one completion.
        Files.write(ticket.toPath(), new byte[0]);
        notifier.notifyExitToTask(new ProxyTask(task, "Q2", null), completedPhase(null));
        assertEquals("Completed Aborted", task.mExit);
    }

    @Test
    public void deviceTicketThatNeverReadsAbortsTheTask() throws Exception {
        File ticket = mTmp.newFile("Task.jdf");
        Files.write(ticket.toPath(), TICKET.getBytes(StandardCharsets.UTF_8));
        ExitTask task = new ExitTask(ticket);
        // newFile leaves Result.jdf empty, so this device ticket can never be read.
        File deviceTicket = mTmp.newFile("Result.jdf");

        new DeviceProxyNotifier(null, null, new HashMap()).notifyExitToTask(new ProxyTask(task, "Q1", null),
            completedPhase("file://" + deviceTicket.getAbsolutePath()));

        // Only Aborted: completion is never tried when the device's ticket does not read.
        assertEquals("Aborted", task.mExit);
    }
}

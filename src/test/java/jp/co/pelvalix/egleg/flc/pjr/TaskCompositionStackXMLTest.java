/*
 * Sets a task composition that lacks its task resource on a freshly created stack for job pj1. It
 * then checks that the refusal leaves no trace: there is no latest task and no composition for the
 * process.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import jp.co.pelvalix.egleg.cfw.chef.TaskComposition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The stack of task compositions of a process job.
 */
public class TaskCompositionStackXMLTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A composition that cannot be built leaves the stack as it was. */
    @Test
    public void failedCompositionIsNotKept() throws Exception {
        TaskCompositionStackXML stack = new TaskCompositionStackXML(mTmp.getRoot());
        // Creates the stack's record for job pj1 before any composition is set.
        stack.createNewFile("pj1");
        TaskComposition composition = new TaskComposition("pj1-1");
        composition.setProcessID("p1");
        composition.setTaskStatus("Ready");
        composition.setTaskType("Task");
        try {
            stack.setTaskComposition(composition);
            fail("a composition without its task resource is refused");
        } catch (PjrInstanceException e) {
            // expected
        }

        // "-1" is the latest task ID of the fresh stack, so a stack left unchanged still reports
        // it.
        assertEquals("-1", stack.getLatestTaskID());
        assertEquals(0, stack.getTaskComposition("p1").size());
    }
}

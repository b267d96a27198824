/* Plain stand-in for a utility plug-in of another product (an approval wait), written from the bases in flc.upm. */
package jp.co.pelvalix.egleg.plugin.utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapUtil;
import jp.co.pelvalix.egleg.flc.plug.LinkingResource;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcess;
import jp.co.pelvalix.egleg.flc.plug.ProcIOGetter;
import jp.co.pelvalix.egleg.flc.plug.UnitResource;
import jp.co.pelvalix.egleg.flc.upm.EventWaitingUtilProc;

/**
 * The utility process of the ticket's process type Approval: its task waits (the base class keeps
 * it) until UtilProcManager passes on an approval, a refusal or a stop for it; then the task ends
 * as the base class does for the status answered here.
 */
public class ApprovalProcess extends EventWaitingUtilProc implements ProcIOGetter {

    /** The process type of the ticket's process node that this plug-in runs. */
    public static final String TYPE = "Approval";

    public String getType() {
        return TYPE;
    }

    public String getCategoryName() {
        return PluggedProcess.CATEGORY_ACTION;
    }

    protected ProcIOGetter getProcIOGetter() {
        return this;
    }

    /**
     * One waiting task for each input that is not the approval's parameters (the documents to be
     * approved).
     */
    public UnitResource[] createProcessingUnits(LinkingResource[] inInputs) {
        List units = new ArrayList();
        for (int i = 0; i < inInputs.length; i++) {
            if (!inInputs[i].getType().equals("ApprovalParams")) {
                units.add(new UnitResource(inInputs[i], inInputs[i].getType()));
            }
        }
        return (UnitResource[]) units.toArray(new UnitResource[0]);
    }

    /** The unit's inputs: the document and the approval's parameters. */
    public LinkingResource[] createInputs(UnitResource inUnit) {
        return new LinkingResource[] {inUnit, new LinkingResource("ApprovalParams", true)};
    }

    /** Each document gives its ApprovalSuccess. */
    public UnitResource[] createOutUnit(UnitResource inUnit) {
        return new UnitResource[] {new UnitResource(new LinkingResource("ApprovalSuccess", false),
            "ApprovalSuccess")};
    }

    /**
     * Approval and refusal are written as scr:Success (true or false) on the ApprovalSuccess outputs
     * of the task's result ticket, from which the centre takes the task's confirm result; then the
     * task is completed or refused. A stop stops it; any other event keeps it waiting.
     */
    protected NotifyEventResult notifyTaskEvent(Task inTask, int inEvent, RecipeProcess inAddAttrs) {
        if (inEvent == EVENT_STOP) {
            return new NotifyEventResult(EVENT_STATUS_STOPPED, null);
        } else if (inEvent != EVENT_APPROVAL && inEvent != EVENT_REFUSE) {
            return new NotifyEventResult(EVENT_STATUS_CONTINUE, null);
        }
        RecipeTikcet ticket = inTask.getResultTicketFile();
        if (ticket == null) {
            return new NotifyEventResult(EVENT_STATUS_ABORTED, null);
        }
        RecipeResource[] outputs = ticket.getRecipeRoot().getOutputResource();
        for (int i = 0; i < outputs.length; i++) {
            if (outputs[i].isApprovalSuccess()) {
                outputs[i].setAttribute(JdfMapUtil.ATTR_SUCCESS, Boolean.toString(inEvent == EVENT_APPROVAL));
            }
        }
        ticket.flush();
        return new NotifyEventResult(inEvent == EVENT_APPROVAL ? EVENT_STATUS_COMPLETED : EVENT_STATUS_REFUSED,
            ticket.getTicketFile());
    }

    /** The found tasks in order of their process, without the requested IDs that were not waiting (null). */
    protected List sortTask(List inEventTasks) {
        List tasks = new ArrayList(inEventTasks);
        tasks.removeAll(Collections.singleton(null));
        Collections.sort(tasks, new Comparator() {
            public int compare(Object inA, Object inB) {
                return ((Task) inA).getProcessID().compareTo(((Task) inB).getProcessID());
            }
        });
        return tasks;
    }
}

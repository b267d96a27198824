/*
 * Builds a small JDF ticket whose only child process is an inspection with three input links,
 * parses it, and checks the approval type that TicketAdjuster picks for that process. The resource
 * pool is fixed and only the order of the links changes, so every order must give the same result.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import static jp.co.pelvalix.egleg.flc.FlcTestSettings.write;
import static org.junit.Assert.assertEquals;

import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.flc.recipe.JDFTicketParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The approval that the adjuster appends after a process, chosen from the process's inputs.
 */
public class TicketAdjusterTest {

    /**
     * JUnit gives each test a fresh folder and removes it afterwards; the ticket file is written
     * into it.
     */
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    /** A process with the three inspection inputs in the given order. */
    private RecipeProcess process(String inFirst, String inSecond, String inThird) throws Exception {
        String ticket = "<JDF ID=\"P1\" JobID=\"J1\" Type=\"ProcessGroup\" Status=\"Waiting\" Version=\"1.1\""
            + " xmlns=\"http://www.CIP4.org/JDFSchema_1_1\" xmlns:scr=\"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0\"><ResourcePool>"
            + "<scr:InspectionFileSpec Class=\"Parameter\" ID=\"IFS\" Status=\"Available\" IsCriterion=\"true\"/>"
            + "<scr:InspectionParams Class=\"Parameter\" ID=\"IP\" Status=\"Available\" Operation=\"true\"/>"
            + "<scr:PostApprovalAction Class=\"Parameter\" ID=\"PAA\" Status=\"Available\" FileOperation=\"move\" TargetPath=\"/approved\"/>"
            + "</ResourcePool><JDF ID=\"P2\" Type=\"scr:Inspection\" Status=\"Waiting\"><ResourceLinkPool>"
            + link(inFirst) + link(inSecond) + link(inThird) + "</ResourceLinkPool></JDF></JDF>";
        JDFTicketParser parser = new JDFTicketParser();
        parser.openTicket(write(mTmp.getRoot(), "ticket.jdf", ticket), new JdfMapOpener());
        // The root is the ProcessGroup P1, and its single nested JDF, the inspection P2, is
        // process child 0.
        return parser.getTicketRoot().getProcessChildren()[0];
    }

    private static String link(String inID) {
        // Any ID other than IFS or IP becomes a PostApprovalAction link. For example, PAA gives
        // "<scr:PostApprovalActionLink rRef="PAA" Usage="Input"/>".
        String type = "IFS".equals(inID) ? "scr:InspectionFileSpec" : "IP".equals(inID) ? "scr:InspectionParams" : "scr:PostApprovalAction";
        return "<" + type + "Link rRef=\"" + inID + "\" Usage=\"Input\"/>";
    }

    /** An operated inspection with a move action gets the move-file approval (2), wherever the criterion file spec is listed. */
    @Test
    public void moveActionGivesTheMoveFileApprovalWhateverTheInputOrder() throws Exception {
        assertEquals(2, new TicketAdjuster().getAppendApprovalType(process("IP", "PAA", "IFS")));
        // Here the criterion file spec comes first instead of last, and the result must not
        // change.
        assertEquals(2, new TicketAdjuster().getAppendApprovalType(process("IFS", "IP", "PAA")));
    }
}

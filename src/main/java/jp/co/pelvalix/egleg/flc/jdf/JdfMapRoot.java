/*
 * Wraps the root node of a JDF file parsed with CIP4 JDFLib as a RecipeRoot. The constructor
 * parses the file and hands the root to setNode, and every other method reads or edits that node
 * through getNode. Opening run lists are the child processes' inputs that no child lists as an
 * output, and the URL, marks-list and document-list queries all start from getOpeningRunList.
 * Writers append comments, Created/Modified audits and Approval child processes to the tree rather
 * than replacing existing ones.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.JDFAudit;
import com.heidelberg.JDFLib.core.JDFComment;
import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFAuditPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeUtil;

public class JdfMapRoot extends JdfMapProcess implements RecipeRoot {
    private JDFDoc mJdfDoc;

    /**
     * The stream is closed by try-with-resources before the result is checked, and a false result
     * from StreamParse becomes an IOException, so no instance is returned without setNode having
     * been called.
     */
    public JdfMapRoot(File aJdfFile) throws IOException {
        super();
        mJdfDoc = new JDFDoc();
        boolean isOK;
        try (FileInputStream in = new FileInputStream(aJdfFile)) {
            isOK = mJdfDoc.StreamParse(in, true);
        }
        if (isOK) {
            setNode(mJdfDoc.GetJDFRoot());
        } else {
            throw new IOException("JDF parsing failed at CIP4 JDFLib.");
        }
    }

    public JDFRoot getJDFRoot() {
        return (JDFRoot) getNode();
    }

    public JDFRoot getRootNode() {
        return getJDFRoot();
    }

    /**
     * A missing comment element and a comment with null text both yield an empty string, so
     * callers never receive null.
     */
    public String getComment() {
        JDFComment comm = this.getNode().GetComment();

        if (comm == null) {
            return "";
        }

        String ret = comm.GetText();

        if (ret == null) {
            return "";
        }

        return ret;
    }

    /**
     * Collects the root's own resources first, then each direct child's resources in child order;
     * nothing is deduplicated, so a resource returned by two of these calls appears twice.
     */
    public RecipeResource[] getAllRootResource() {
        ArrayList ret = new ArrayList();
        ret.addAll(Arrays.asList(getResources()));
        RecipeProcess[] procs = getProcessChildren();

        for (int i = 0; i < procs.length; i++) {
            ret.addAll(Arrays.asList(procs[i].getResources()));
        }

        return (RecipeResource[]) ret.toArray(new RecipeResource[0]);
    }

    /**
     * Concatenates the URLs of each opening run list in order and keeps duplicates.
     */
    public String[] getOpeningFileURLs() {
        ArrayList ret = new ArrayList();
        RecipeRunList[] rls = getOpeningRunList();

        for (int i = 0; i < rls.length; i++) {
            ret.addAll(Arrays.asList(rls[i].getURLs()));
        }

        return (String[]) ret.toArray(new String[0]);
    }

    /**
     * Calls changeURL on every opening run list and returns aNew unless at least one call returned
     * a string equal to aOld, in which case aOld is returned; with two lists whose calls return
     * aOld and aNew, the result is aOld. A null aOld throws NullPointerException once any list
     * exists.
     */
    public String replaceOpeningFileURL(String aOld, String aNew) {
        String ret = aNew;
        RecipeRunList[] rls = getOpeningRunList();

        for (int i = 0; i < rls.length; i++) {
            String replaced = rls[i].changeURL(aOld, aNew);

            if (aOld.equals(replaced)) {
                ret = aOld;
            }
        }

        return ret;
    }

    /**
     * With no child processes the root's own input run lists are returned unchanged; otherwise the
     * children's inputs are merged, duplicates removed and any list found among the children's
     * outputs dropped. Example: child A reads R1 and writes R2, child B reads R2, so inList is
     * [R1, R2], nothing is a duplicate, and removing the output R2 leaves [R1].
     */
    public RecipeRunList[] getOpeningRunList() {
        ArrayList retList = new ArrayList();
        ArrayList outList = new ArrayList();
        RecipeProcess[] processes = getProcessChildren();

        if (processes.length == 0) {
            retList.addAll(Arrays.asList(this.getInputRunList()));
        } else {
            ArrayList inList = new ArrayList();

            for (int i = 0; i < processes.length; i++) {
                // 入力
                inList.addAll(Arrays.asList(processes[i].getInputRunList()));

                // 出力
                outList.addAll(Arrays.asList(processes[i].getOutputRunList()));
            }

            // 重複なし
            for (Iterator i = inList.iterator(); i.hasNext();) {
                Object is = i.next();

                // contains relies on RecipeRunList equals, and the first occurrence keeps its
                // position.
                if (!retList.contains(is)) {
                    retList.add(is);
                }
            }

            // 入力 - 出力
            for (Iterator i = retList.iterator(); i.hasNext();) {
                // Removing through the iterator, not the list, avoids
                // ConcurrentModificationException during the scan.
                if (outList.contains(i.next())) {
                    i.remove();
                }
            }
        }

        return (RecipeRunList[]) retList.toArray(new RecipeRunList[0]);
    }

    /**
     * Converts the TimeStamp of the Created audit at index 0 with RecipeUtil.fromDateTimeISO; 0 is
     * returned when there is no audit pool or no Created audit, so callers cannot tell a missing
     * date from a stored time of 0.
     */
    public long getCreatedDate() {
        JDFAuditPool ap = this.getNode().GetAuditPool();
        long ret = 0;

        if (ap != null) {
            JDFAudit created = ap.GetAudit(0, JDFAudit.AuditType_Created);

            if (created != null) {
                ret = RecipeUtil.fromDateTimeISO(created.GetTimeStamp());
            }
        }

        return ret;
    }

    /**
     * Same lookup as getCreatedDate, for the Modified audit at index 0.
     */
    public long getLastModifiedDate() {
        JDFAuditPool ap = this.getNode().GetAuditPool();
        long ret = 0;

        if (ap != null) {
            JDFAudit modified = ap.GetAudit(0, JDFAudit.AuditType_Modified);

            if (modified != null) {
                ret = RecipeUtil.fromDateTimeISO(modified.GetTimeStamp());
            }
        }

        return ret;
    }

    /**
     * Each call appends a further comment element, and earlier comments stay.
     */
    public void setComment(String aComment) {
        JDFComment comm = this.getNode().AppendComment();
        comm.AppendText(aComment);
    }

    public void setComment(String aComment, String aID) {
        JDFComment comm = this.getNode().AppendComment();
        comm.AppendText(aComment);
        // The ID goes into the Name attribute (JdfMapUtil.ATTR_NAME).
        comm.setAttribute(JdfMapUtil.ATTR_NAME, aID);
    }

    public void setCreatedDate(long aL) {
        // AddCreated gets an empty string, then TimeStamp is set to aL converted by
        // RecipeUtil.toDateTimeISO; repeated calls add further Created audits.
        JDFAudit aud = this.getNode().GetCreateAuditPool().AddCreated("");
        aud.setAttribute("TimeStamp", RecipeUtil.toDateTimeISO(aL));
    }

    public void setLastModifiedDate(long aL) {
        JDFAudit aud = this.getNode().GetCreateAuditPool().AddModified("");
        aud.setAttribute("TimeStamp", RecipeUtil.toDateTimeISO(aL));
    }

    public void setLastModifiedAudit(String aAgentName, String aAgentVersion,
        String aComment, long aDate) {
        // aComment is passed to AddModified, and agent name, agent version and TimeStamp are set
        // on the returned audit; each call appends a new Modified audit.
        JDFAudit audit = this.getNode().GetCreateAuditPool().AddModified(aComment);
        audit.setAttribute("AgentName", aAgentName);
        audit.setAttribute("AgentVersion", aAgentVersion);
        audit.setAttribute("TimeStamp", RecipeUtil.toDateTimeISO(aDate));
    }

    public RecipeResource appendApproval(RecipeProcess aProcessedDoc,
        boolean aOnDemand) {
        // Creates a new ProcessedDocument on aProcessedDoc and passes its ID on, so the Approval
        // process added next links that resource instead of creating one.
        RecipeResource res = aProcessedDoc.addResourceAndLink(JdfMapUtil.RES_PROCESSEDDOC,
                false, true);

        return appendApproval(res.getID(), aOnDemand);
    }

    /*
     * <scr:ProcessedDocument ID="...."/>
     * <Process ID="Approval1000">
     *     <ResourcePool>
     *         <ApprovalParams ID="ApprovalParams0000" Status="Available"
     *                         CombinedProcessIndex="0"
     *                         OnDemand="true"/>
     *         <ApprovalSuccess ID="ApprovalSuccess0000" Status="Unavailable"/>
     *     </ResourcePool>
     *     <ResourceLinkPool>
     *         <ApprovalParams rRef="ApprovalParams0000"
     *              Usage="Input" Status="Available" Amount="1"/>
     *         <scr:ProcessedDocument rRef="..."
     *              Usage="Input" Status="Available" Amount="1"/>
     *         <ApprovalSuccess rRef="ApprovalSuccess0000"
     *              Usage="Output" Amount="1"/>
     *     </ResourceLinkPool>
     * </Process>
     */
    public RecipeResource appendApproval(String aRecipeID, boolean aOnDemand) {
        // ApprovalParams is created and marked Available, the ProcessedDocument named by aRecipeID
        // is only linked, and a new ApprovalSuccess is created and returned to the caller.
        RecipeProcess proc = this.addChildProcess(JdfMapUtil.PROC_APPROVAL);
        proc.setAttribute(JdfMapUtil.ATTR_SUBTYPE, "Approval Action");

        RecipeResource approvalParams = proc.addResourceAndLink(JdfMapUtil.RES_APPROVALPARAMS,
                true, false);
        approvalParams.setStatus(RecipeResource.STAT_AVAILABLE);
        approvalParams.setAttribute(JdfMapUtil.ATTR_ON_DEMAND, Boolean.toString(aOnDemand));

        proc.addResourceLink(JdfMapUtil.RES_PROCESSEDDOC, aRecipeID, true);

        RecipeResource approvalSuccess = proc.addResourceAndLink(JdfMapUtil.RES_APPROVALSUCCESS,
                false, true);

        return approvalSuccess;
    }

    public RecipeRunList[] getOpeningMarksRunList() {
        // Keeps each child's input marks run lists that are also opening run lists, in child
        // order; a list used by two children is added twice.
        RecipeRunList[] open = getOpeningRunList();
        List runLists = Arrays.asList(open);
        ArrayList list = new ArrayList();

        RecipeProcess[] procs = getProcessChildren();

        if ((procs != null) && (procs.length > 0)) {
            for (int i = 0; i < procs.length; i++) {
                RecipeRunList[] markRls = procs[i].getInputMarksRunList();

                for (int j = 0; j < markRls.length; j++) {
                    if (runLists.contains(markRls[j])) {
                        list.add(markRls[j]);
                    }
                }
            }
        }

        return (RecipeRunList[]) list.toArray(new RecipeRunList[0]);
    }

    /**
     * Same shape as appendApproval(String, boolean), but the child gets the PROC_SUB_MOVEAPPROVAL
     * subtype through the two-argument addChildProcess, its ApprovalParams carries
     * scr:ApprovedDirectory, and it links the run list aRunListID the same way as the document
     * aDocID.
     */
    public RecipeResource appendMoveApproval(String aDocID,
        String aApprovalDir, String aRunListID, boolean aOnDemand) {
        RecipeProcess child;

        child = addChildProcess(JdfMapUtil.PROC_APPROVAL, JdfMapUtil.PROC_SUB_MOVEAPPROVAL);

        RecipeResource apv = child.addResourceAndLink(JdfMapUtil.RES_APPROVALPARAMS, true,
                false);
        apv.setStatus(RecipeResource.STAT_AVAILABLE);
        apv.setAttribute("scr:ApprovedDirectory", aApprovalDir);
        apv.setAttribute(JdfMapUtil.ATTR_ON_DEMAND, Boolean.toString(aOnDemand));

        child.addResourceLink(JdfMapUtil.RES_PROCESSEDDOC, aDocID, true);
        child.addResourceLink(JdfMapUtil.RES_RUNLIST, aRunListID, true);

        RecipeResource out = child.addResourceAndLink(JdfMapUtil.RES_APPROVALSUCCESS, false,
                true);

        return out;
    }

    /**
     * Takes the MISDetails element of the last phase audit as a template. For each root resource
     * of type MISDetails that is not yet Available: if a template exists, a copy goes into the
     * resource pool under the old resource's ID and the old one is removed; otherwise the existing
     * resource is kept. Either way the resulting resource is marked Available.
     */
    public void replaceMISDetails() {
        JDFAuditPool ap = this.getNode().GetAuditPool();
        JDFResource mis = null;

        if (ap != null) {
            JDFAudit last = ap.GetLastPhase();

            if (last != null) {
                mis = new JDFResource(last.GetElement("MISDetails"));
            }
        }

        RecipeResource[] resources = getResources();

        for (int i = 0; i < resources.length; i++) {
            if (resources[i].getType().equals("MISDetails") &&
                !resources[i].getStatus().equals(RecipeResource.STAT_AVAILABLE)) {
                RecipeResource replaceMis = resources[i];

                if (mis != null) {
                    JDFResourcePool rp = this.getNode().GetResourcePool();

                    String rid = resources[i].getID();
                    replaceMis = JdfMapResource.createRecipeResource(new JDFResource(
                                (KElement) rp.CopyNode(mis)));
                    // Reusing the removed resource's ID keeps links that refer to it pointing at
                    // the copy.
                    replaceMis.setID(rid);
                    resources[i].remove();
                }

                replaceMis.setStatus(RecipeResource.STAT_AVAILABLE);
            }
        }
    }

    /**
     * Returns the first opening run list whose ID equals the ref ID of some child's input link
     * that is both a run-list link and a document link, or null when none matches.
     */
    public RecipeRunList getOpeningDocumentRunList() {
        try {
            //open runlist
            RecipeRunList[] openings = getOpeningRunList();
            List opn = Arrays.asList(openings);

            for (Iterator i = opn.iterator(); i.hasNext();) {
                RecipeRunList rl = (RecipeRunList) i.next();
                String rlID = rl.getID();

                //request run list を参照していれば document、ガチっていれば OK
                RecipeProcess[] procs = this.getProcessChildren();

                for (int j = 0; j < procs.length; j++) {
                    RecipeResourceLink[] reslinks = procs[j].getInputResourceLink();

                    for (int k = 0; k < reslinks.length; k++) {
                        String rsRef = reslinks[k].getRefID();

                        if (reslinks[k].isRunListLink() &&
                            reslinks[k].isDocument() && rlID.equals(rsRef)) {
                            return rl;
                        }
                    }
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }
}

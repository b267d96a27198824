/*
 * Adapts a JDFLib JDFNode to the RecipeProcess interface, so callers can read and change a process
 * node without touching JDFLib types. Simple accessors map recipe properties onto node attributes,
 * both standard JDF ones (DescriptiveName, ProjectID, SubmissionMethod) and extension attributes
 * with the scr: prefix. Most resource queries go through getResourceLink, which filters the node's
 * resource link pool by usage, rRef and linked resource name. Those links are then resolved to
 * resources and wrapped as JdfMapResource, JdfMapResourceLink or JdfMapRunList objects. Mutators
 * append links, partitions, child nodes and resources to the same node. The single field mJDFNode
 * is the shared state, so it must be set before any other method is called.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.JDFResourceLink;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.datatypes.vJDFAttributeMap;
import com.heidelberg.JDFLib.node.JDFNode;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFPart;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.cfw.scope.ElementNotFoundException;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcessedDocument;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeStatus;
import jp.co.pelvalix.egleg.cfw.scope.RecipeSurface;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

public class JdfMapProcess extends JdfMapElement implements RecipeProcess {

    /**
     * Every method reads or writes through this node; the package-private constructor leaves it
     * null until setNode is called.
     */
    private JDFNode mJDFNode = null;

    /* package */JdfMapProcess() {

    }

    public JdfMapProcess(JDFNode node) {

        setNode(node);
    }

    public void setNode(JDFNode node) {
        mJDFNode = node;
    }

    public JDFNode getNode() {
        return mJDFNode;
    }

    /**
     * Hands the wrapped node to JdfMapElement as this wrapper's element; appendChildProcess uses
     * it to get at another process's node.
     */
    protected JDFElement getElement() {
        return mJDFNode;
    }

    // Type

    public String getType() {

        return mJDFNode.GetType();
    }

    public String getSubType() {

        // SubType is kept in the scr: extension attribute, separate from the JDF Type returned by
        // getType.
        return getNode().getAttribute("scr:SubType");
    }

    public String getTypeExtension() {

        return getNode().getAttribute("scr:TypeExtension");
    }

    public RecipeProcess[] getProcessChildren() {

        List vChildren = mJDFNode.GetvJDFNode();

        // 対象ノードを除外する。
        int i;
        // The list from GetvJDFNode can contain this node itself, so the first entry whose ID
        // equals getID() is removed; break stops after one removal, which keeps the loop index
        // valid.
        for (i = 0; i < vChildren.size(); i++) {
            if (getID().equals(((JDFNode) vChildren.get(i)).GetID())) {
                vChildren.remove(i);
                break;
            }
        }

        // JDFNode --> RecipeProcess
        RecipeProcess[] children = new RecipeProcess[vChildren.size()];
        // Each remaining node gets a new wrapper, so repeated calls return distinct JdfMapProcess
        // objects over the same nodes.
        for (i = 0; i < vChildren.size(); i++) {
            children[i] = new JdfMapProcess((JDFNode) vChildren.get(i));
        }

        return children;
    }

    // リソース

    public RecipeResource[] getResources() {

        // A node without a resource pool yields an empty array, never null.
        RecipeResource[] resources = new RecipeResource[0];

        JDFResourcePool jdfResP = mJDFNode.GetResourcePool();
        if (jdfResP != null) {

            vResource vResource = jdfResP.GetPoolChildren();
            resources = new RecipeResource[vResource.size()];
            for (int i = 0; i < vResource.size(); i++) {
                // createRecipeResource chooses the wrapper for each pool child, in pool order.
                resources[i] = JdfMapResource
                        .createRecipeResource(vResource.Resource(i));
            }
        }

        return resources;
    }

    public RecipeResource appendResource(RecipeResource res) {

        // A missing pool is created first, so appending to a bare node works.
        JDFResourcePool jdfResP = mJDFNode.GetResourcePool();
        if (jdfResP == null) {
            jdfResP = mJDFNode.AppendResourcePool();
        }

        // CopyNode puts a copy of the argument's resource element into this pool, and the returned
        // wrapper refers to that copy; res must be a JdfMapResourceBase or the cast fails.
        return JdfMapResource.createRecipeResource(new JDFResource(
                jdfResP.CopyNode(((JdfMapResourceBase) res).getResource())));
    }

    public RecipeResourceLink[] getInputResourceLink() {

        return wrapLinks(getResourceLink(JDFResourceLink.Usage_Input, null));
    }

    public RecipeResourceLink[] getOutputResourceLink() {

        return wrapLinks(getResourceLink(JDFResourceLink.Usage_Output, null));
    }

    protected static RecipeResourceLink[] wrapLinks(JDFResourceLink[] links) {

        // One JdfMapResourceLink per link in the same order; an empty input gives an empty array.
        RecipeResourceLink[] wraps = new RecipeResourceLink[links.length];
        for (int i = 0; i < links.length; i++) {
            wraps[i] = new JdfMapResourceLink(links[i]);
        }
        return wraps;
    }

    protected JDFResourceLink[] getResourceLink(JDFResourceLink.EnumUsage targetUsage,
            String targetID) {

        return getResourceLink(targetUsage, targetID, null);
    }

    /**
     * Each null argument acts as a wildcard, and every non-null one must match. For example,
     * (Usage_Input, null, "Layout") returns every input link whose linked resource name is Layout,
     * whatever its rRef. targetID is compared with the link's rRef attribute. If the node has no
     * link pool, the result is an empty array.
     */
    protected JDFResourceLink[] getResourceLink(JDFResourceLink.EnumUsage targetUsage,
            String targetID, String resName) {

        List vResLinks = new ArrayList();
        JDFResourceLinkPool resLinkPool = mJDFNode.GetResourceLinkPool();
        if (resLinkPool != null) {

            vElement vResLinkElms = resLinkPool.GetChildElementVector();
            for (int i = 0; i < vResLinkElms.size(); i++) {

                // Each pool child is rewrapped as a JDFResourceLink so that its usage, rRef and
                // linked name can be read the same way.
                JDFResourceLink crntLink = new JDFResourceLink(
                        (KElement) vResLinkElms.get(i));

                if (targetUsage == null
                        || crntLink.GetUsage().equals(targetUsage)) {

                    if (targetID == null
                            || crntLink.getAttribute("rRef").equals(targetID)) {

                        if (resName == null
                                || crntLink.GetLinkedResourceName().equals(
                                        resName)) {

                            vResLinks.add(crntLink);
                        }
                    }
                }
            }
        }

        return (JDFResourceLink[]) vResLinks
                .toArray(new JDFResourceLink[] {});
    }

    public void addPartResourceLink(String resID, Map vAttrs)
            throws ElementNotFoundException {

        // 対象リソースリンクの取得
        JDFResourceLink[] resLinks = getResourceLink(null, resID);
        // Exactly one link may carry rRef equal to resID; both zero links and two or more links
        // are rejected.
        if (resLinks.length != 1) {
            throw new ElementNotFoundException(
                    "Cannot specify Resource Link by ID " + resID);
        }

        boolean isRunList = new JdfMapResourceLink(resLinks[0])
                .isRunListLink();

        // 各パート情報を分割して設定
        // vAttrs: Key=属性名, Value=値（RunList の場合は "?" 区切り）
        JDFPart[] vParts = new JDFPart[0];
        String[] vAttrNames = (String[]) vAttrs.keySet().toArray(new String[] {});
        for (int i = 0; i < vAttrNames.length; i++) {

            String delimiter = "";
            // For run-list links, each attribute value holds several values separated by '?', one
            // for each partition.
            if (isRunList) {
                delimiter = "?";
            }
            String crntAttr = (String) vAttrs.get(vAttrNames[i]);
            StringTokenizer strToker = new StringTokenizer(crntAttr, delimiter);

            // The number of parts is fixed by whichever key comes first in vAttrs.keySet() order.
            // Example: a run-list link with first key Run="a?b?c" appends three parts. A later
            // PageNumber="1?2" then sets only the first two of them, and any tokens beyond the
            // part count are dropped. An empty map appends no parts, and a first value with no
            // tokens leaves every later attribute unused.
            if (i == 0) {
                // パーツ箱の最低数を決定

                int tokCount = strToker.countTokens();
                vParts = new JDFPart[tokCount];

                for (int j = 0; j < tokCount; j++) {
                    // Each part is appended to the link once, here, and later keys only set
                    // attributes on these same parts.
                    vParts[j] = resLinks[0].AppendPart();
                }
            }

            // Token数分ループ
            for (int j = 0; j < vParts.length && strToker.hasMoreTokens(); j++) {
                // The loop bound stops at whichever runs out first, the parts or the tokens.
                String value = strToker.nextToken();
                vParts[j].SetAttribute(vAttrNames[i], value);
            }
        }
    }

    public void setSubResourceLink(String type, String targetID, String reference,
            boolean isInput) throws ElementNotFoundException {

        // ID を指定してリンクを検索
        JDFResourceLink[] resLinks = getResourceLink(null, targetID);
        // At least one link must already reference targetID; unlike the no-match case below, this
        // case throws instead of appending.
        if (resLinks.length < 1) {
            throw new ElementNotFoundException(
                    "Cannot specify Resource Link by ID " + targetID);
        }

        // リンクタイプが一致するリンクを決定
        JDFResourceLink targetLink = null;
        for (int i = 0; i < resLinks.length; i++) {

            // Tag names are matched as the type plus "Link", so type "Surface" matches
            // SurfaceLink; a second link with the same tag makes the choice ambiguous and is
            // rejected.
            if ((type + "Link").equals(resLinks[i].getTagName())) {
                if (targetLink == null) {
                    targetLink = resLinks[i];
                } else {
                    throw new ElementNotFoundException(
                            "Cannot specify Resource Link by ID " + targetID);
                }
            }
        }
        // リンクが決定しない場合は、リンクを追加
        if (targetLink == null) {
            // Links with the ID exist but none has the wanted tag, so a new link of that type is
            // appended and receives the rSubRef.
            targetLink = appendResoucrceLink(type, targetID, isInput);
        }

        // リンクを設定
        targetLink.SetAttribute("rSubRef", reference);
    }

    protected JDFResourceLink appendResoucrceLink(String resourceType, String resID,
            boolean isInput) {

        // Unlike appendResource, this does not create a missing link pool; nodes made by
        // addChildProcess have one from the start.
        JDFResourceLinkPool resourceLinkPool = getNode()
                .GetResourceLinkPool();
        // The element name is the resource type plus "Link", the same naming that
        // setSubResourceLink matches against.
        JDFResourceLink resLink = new JDFResourceLink(resourceLinkPool
                .AppendElement(resourceType + "Link"));
        resLink.init();
        resLink.SetAttribute("rRef", resID);
        if (isInput) {

            resLink.SetUsage(JDFResourceLink.Usage_Input);
        } else {

            resLink.SetUsage(JDFResourceLink.Usage_Output);
        }

        return resLink;
    }

    protected static RecipeResource[] getResourceFromLink(JDFResourceLink[] resLinks) {

        List vResources = new ArrayList();

        for (int i = 0; i < resLinks.length; i++) {
            // A link can resolve to more than one target resource, and every target is added, so
            // the result can be longer than resLinks.
            vResource vLinkedRes = resLinks[i].GetTargetVector();
            for (int j = 0; j < vLinkedRes.size(); j++) {

                vResources.add(JdfMapResource.createRecipeResource(vLinkedRes
                        .Resource(j)));
            }
        }

        return (RecipeResource[]) vResources.toArray(new RecipeResource[] {});
    }

    public RecipeResource[] getInputResource() {

        return getResourceFromLink(getResourceLink(JDFResourceLink.Usage_Input, null));
    }

    public RecipeResource[] getOutputResource() {

        return getResourceFromLink(getResourceLink(JDFResourceLink.Usage_Output, null));
    }

    public RecipeStatus getStatus() {

        // Starts from STAT_WAITING, so any node status not listed below is reported as waiting.
        RecipeStatus status = RecipeProcess.STAT_WAITING;

        JDFElement.EnumNodeStatus nodeStat = mJDFNode.GetStatus();
        if (nodeStat.equals(JDFNode.NodeStatus_Aborted)) {
            status = RecipeProcess.STAT_ABORTED;
        } else if (nodeStat.equals(JDFNode.NodeStatus_Completed)) {
            status = RecipeProcess.STAT_COMPLETED;
        } else if (nodeStat.equals(JDFNode.NodeStatus_InProgress)) {
            status = RecipeProcess.STAT_INPROGRESS;
        } else if (nodeStat.equals(JDFNode.NodeStatus_Ready)) {
            status = RecipeProcess.STAT_READY;
        } else if (nodeStat.equals(JDFNode.NodeStatus_Waiting)) {
            status = RecipeProcess.STAT_WAITING;
        } else if (nodeStat.equals(JDFNode.NodeStatus_Setup)) {
            status = RecipeProcess.STAT_SETUP;
        } else if (nodeStat.equals(JDFNode.NodeStatus_Stopped)) {
            status = RecipeProcess.STAT_STOPPED;
        }

        return status;
    }

    public void setStatus(RecipeStatus status) {

        // Any status not listed below is written as Waiting, mirroring the default in getStatus.
        JDFElement.EnumNodeStatus nodeStat = JDFNode.NodeStatus_Waiting;

        if (status.equals(RecipeProcess.STAT_ABORTED)) {
            nodeStat = JDFNode.NodeStatus_Aborted;
        } else if (status.equals(RecipeProcess.STAT_COMPLETED)) {
            nodeStat = JDFNode.NodeStatus_Completed;
        } else if (status.equals(RecipeProcess.STAT_INPROGRESS)) {
            nodeStat = JDFNode.NodeStatus_InProgress;
        } else if (status.equals(RecipeProcess.STAT_READY)) {
            nodeStat = JDFNode.NodeStatus_Ready;
        } else if (status.equals(RecipeProcess.STAT_WAITING)) {
            nodeStat = JDFNode.NodeStatus_Waiting;
        } else if (status.equals(RecipeProcess.STAT_SETUP)) {
            nodeStat = JDFNode.NodeStatus_Setup;
        } else if (status.equals(RecipeProcess.STAT_STOPPED)) {
            nodeStat = JDFNode.NodeStatus_Stopped;
        }

        mJDFNode.SetStatus(nodeStat);
    }

    public RecipeRunList[] getInputRunList() {

        ArrayList vInputRunList = new ArrayList();

        RecipeResource[] inResources = getInputResource();
        for (int i = 0; i < inResources.length; i++) {

            try {
                // Resources that are not run lists make toRunList throw; they are skipped, so only
                // run lists are returned.
                vInputRunList.add(inResources[i].toRunList());
            } catch (WrongRecipeElementTypeException e) {
            }
        }

        return (RecipeRunList[]) vInputRunList.toArray(new RecipeRunList[] {});
    }

    public RecipeResourceLink[] getInputResourceLink(String usage) {

        List vLinks = new ArrayList();
        RecipeResourceLink[] inLinks = getInputResourceLink();

        for (int i = 0; i < inLinks.length; i++) {
            // Compared case-sensitively against each input link's process usage, keeping link
            // order.
            if (inLinks[i].getProcessUsage().equals(usage)) {
                vLinks.add(inLinks[i]);
            }
        }

        return (RecipeResourceLink[]) vLinks
                .toArray(new RecipeResourceLink[] {});
    }

    public RecipeRunList[] getInputMarksRunList() {

        List vMarkRunLists = new ArrayList();
        RecipeRunList[] vInRLs = getInputRunList();
        RecipeResourceLink[] vMarkLinks = getInputResourceLink("Marks");

        // Joins Marks links to input run lists by ID. Example: a Marks link with refID "RL2"
        // selects the input run list whose ID is "RL2". A run list named by two Marks links
        // appears twice, and a Marks link with no matching run list adds nothing.
        for (int i = 0; i < vMarkLinks.length; i++) {

            String markRunRef = vMarkLinks[i].getRefID();
            for (int j = 0; j < vInRLs.length; j++) {

                if (vInRLs[j].getID().equals(markRunRef)) {

                    vMarkRunLists.add(vInRLs[j]);
                }
            }
        }

        return (RecipeRunList[]) vMarkRunLists
                .toArray(new RecipeRunList[] {});
    }

    public RecipeRunList[] getOutputRunList() {

        ArrayList vOutputRunList = new ArrayList();

        RecipeResource[] outResources = getOutputResource();
        for (int i = 0; i < outResources.length; i++) {

            try {
                vOutputRunList.add(outResources[i].toRunList());
            } catch (WrongRecipeElementTypeException e) {
            }
        }

        return (RecipeRunList[]) vOutputRunList.toArray(new RecipeRunList[] {});
    }

    public RecipeRunList[] getInputPagedRunList() {

        JDFResourceLink[] vInResourceLink = getResourceLink(
                JDFResourceLink.Usage_Input, null);
        List vPagedRLs = new ArrayList();

        for (int i = 0; i < vInResourceLink.length; i++) {
            JDFResource crntRes = vInResourceLink[i].GetLinkRoot();
            // Only links whose root resource is a page run list root are expanded; GetLinkRoot can
            // return null, and such links are skipped.
            if (crntRes != null && JdfMapRunList.isPageRunListRoot(crntRes)) {
                // The link's partition maps restrict which leaves belong to this process.
                vJDFAttributeMap vParts = vInResourceLink[i].GetPartMapVector();

                JdfMapRunList parentRL = new JdfMapRunList(crntRes);
                RecipeRunList[] pagedRLs = parentRL.getLeafRunList();

                for (int j = 0; j < pagedRLs.length; j++) {
                    // Leaves of a page run list root are used as JdfMapPageRunList, so that
                    // isPartOf can test them against the link's partition maps.
                    JdfMapPageRunList curRL = (JdfMapPageRunList) pagedRLs[j];
                    if (curRL.isPartOf(vParts)) {
                        vPagedRLs.add(pagedRLs[j]);
                    }
                }
            }
        }

        return (RecipeRunList[]) vPagedRLs
                .toArray(new RecipeRunList[] {});
    }

    public void appendChildProcess(RecipeProcess process) {

        appendChild(((JdfMapProcess) process).getElement());
    }

    public void replaceResourceLinkTarget(String fromID, String resName,
            boolean isInput, String toID) throws ElementNotFoundException {

        JDFResourceLink.EnumUsage targetUsage = JDFResourceLink.Usage_Output;
        if (isInput) {
            targetUsage = JDFResourceLink.Usage_Input;
        }

        // resName is passed as the targetID filter, so links are selected by rRef equal to resName
        // and then by linked resource name equal to fromID.
        JDFResourceLink[] vTargetLinks = getResourceLink(targetUsage, resName);
        for (int i = 0; i < vTargetLinks.length; i++) {

            String crntResName = vTargetLinks[i].GetLinkedResourceName();
            if (crntResName.equals(fromID)) {

                // Only the first matching link gets the new href; if no link matches, nothing
                // changes and no exception is thrown.
                vTargetLinks[i].AppendHRef(toID);
                break;
            }
        }
    }

    public RecipeProcessedDocument getInputProcessedDocument() {

        RecipeProcessedDocument procDoc = null;

        JDFResourceLink[] vInLinks = getResourceLink(JDFResourceLink.Usage_Input, null);
        // If no input link is a processed-document link, the array stays empty.
        JDFResourceLink[] vNeedLink = new JDFResourceLink[0];
        for (int i = 0; i < vInLinks.length; i++) {
            // Only the first input link flagged as a processed-document link is used.
            if (new JdfMapResourceLink(vInLinks[i])
                    .isProcessedDocumentLink()) {
                vNeedLink = new JDFResourceLink[] { vInLinks[i] };
                break;
            }
        }

        // Only the first target resource is converted; if there is none, or it is not a processed
        // document, the method returns null.
        RecipeResource[] needResource = getResourceFromLink(vNeedLink);
        try {

            if (needResource.length > 0) {
                procDoc = needResource[0].toProcessedDocument();
            }
        } catch (WrongRecipeElementTypeException e) {
        }

        return procDoc;
    }

    public RecipeResourceLink addResourceLink(String resourceType, String targetID,
            boolean isInput) {

        // The new link goes straight into this node's link pool, with rRef set to targetID and
        // usage set from isInput.
        JDFResourceLink rLink = appendResoucrceLink(resourceType, targetID, isInput);

        return new JdfMapResourceLink(rLink);
    }

    public String getJobID() {

        // A null job ID is returned as an empty string so callers need no null check.
        String jobID = getNode().GetJobID(false);

        if (jobID == null) {
            jobID = "";
        }

        return jobID;
    }

    public String getJobPartID() {

        // A null JobPartID is likewise returned as an empty string.
        String jobPartID = getNode().GetJobPartID();

        if (jobPartID == null) {
            jobPartID = "";
        }

        return jobPartID;
    }

    public void setJobID(String id) {

        getNode().SetJobID(id);
    }

    public void setJobPartID(String id) {

        getNode().SetJobPartID(id);
    }

    public String getJobName() {

        // The job name is the node's DescriptiveName attribute.
        return getNode().GetDescriptiveName();
    }

    public String getJobGroup() {

        // The job group is kept in the ProjectID attribute; setJobGroup writes the same attribute.
        return getNode().getAttribute("ProjectID");
    }

    public void setJobName(String name) {

        getNode().SetDescriptiveName(name);
    }

    public void setJobGroup(String group) {

        getNode().setAttribute("ProjectID", group);
    }

    public RecipeResource addResourceAndLink(String type, boolean isInput,
            boolean useRefElement) {

        // Both branches call JDFNode.AddParameter; with useRefElement the document root is passed
        // as an extra argument.
        if (useRefElement) {
            return new JdfMapResource(getNode().AddParameter(type, isInput,
                    getNode().GetRoot()));
        } else {
            return new JdfMapResource(getNode().AddParameter(type, isInput));
        }
    }

    public RecipeProcess addChildProcess(String type, String subType) {

        // Reuses the single-argument overload, then tags the new child with scr:SubType through
        // the inherited setAttribute.
        JdfMapProcess child = (JdfMapProcess) addChildProcess(type);
        child.setAttribute("scr:SubType", subType);

        return child;
    }

    public RecipeProcess addChildProcess(String type) {

        // The child is a new JDF element appended under this node, so it becomes part of the same
        // document.
        JDFNode childElem = new JDFNode(getNode().AppendElement("JDF"));
        childElem.init();
        childElem.SetType(type);
        // Empty resource and link pools are created at once, so appendResoucrceLink and
        // addResourceLink work on the child straight away.
        childElem.AppendResourcePool();
        childElem.AppendResourceLinkPool();

        return new JdfMapProcess(childElem);
    }

    public boolean isApproval() {

        // The type is compared without regard to case, so "approval" also counts.
        return getType().equalsIgnoreCase("Approval");
    }

    public String getSubmissionMethod() {

        return getNode().getAttribute("SubmissionMethod");
    }

    public void setSubmissionMethod(String method) {

        getNode().setAttribute("SubmissionMethod", method);
    }

    public String getScrJobName() {

        return getNode().getAttribute("scr:JobName");
    }

    public String getSymbolicalFileName() {

        return getNode().getAttribute("scr:SymbolicalFileName");
    }

    public void setScrJobName(String name) {

        getNode().setAttribute("scr:JobName", name);
    }

    public void setSymbolicalFileName(String name) {

        getNode().setAttribute("scr:SymbolicalFileName", name);
    }

    public RecipeResource replaceResource(RecipeResource res)
            throws WrongRecipeElementTypeException {

        JdfMapProcess proc = this;
        // Searches the whole node for an element whose ID attribute equals the resource's ID.
        KElement element = proc.getNode().GetDeepElementByID("ID", res.getID(),
                null);

        // The found element's node name must equal the resource type; a missing element or a
        // different name raises WrongRecipeElementTypeException.
        if (element != null && element.GetNodeName().equals(res.getType())) {

            // Puts the argument's resource element in place of the element found in the tree.
            element.ReplaceNode(((JdfMapResourceBase) res).getResource());
            return new JdfMapResource(new JDFResource(element));
        } else {

            throw new WrongRecipeElementTypeException(
                    "Target Resource was not found. ID:" + res.getID()
                            + ", Type:" + res.getType());
        }
    }

    public String flushTo(File targetFile) throws IOException {

        // キャッシュに登録
        JdfMapNodeCache.getInstance().addProcessCache(targetFile, getNode());

        return super.flushTo(targetFile);
    }

    public boolean doForceKeepOrder() {

        // If scr:ForceKeepOrder is missing this returns false; hasForceKeepOrder tells a missing
        // value apart from an explicit false.
        return getNode().GetBoolAttribute("scr:ForceKeepOrder", false);
    }

    public String getPartSortingRule() {

        // Read through GetAttribute, while setPartSortingRule writes through setAttribute.
        return getNode().GetAttribute("scr:PartSortingRule");
    }

    public void setForceKeepOrder(boolean forceFlg) {

        getNode().SetAttribute("scr:ForceKeepOrder", forceFlg);
    }

    public void setPartSortingRule(String rule) {

        getNode().setAttribute("scr:PartSortingRule", rule);
    }

    public boolean hasForceKeepOrder() {

        return hasAttribute("scr:ForceKeepOrder");
    }

    public boolean hasPartSortingRule() {

        return hasAttribute("scr:PartSortingRule");
    }

    public String getJobOrderID() {

        return getNode().GetAttribute("scr:JobOrderID");
    }

    public void setJobOrderID(String id) {

        getNode().setAttribute("scr:JobOrderID", id);
    }

    public RecipeResourceLink addResourceLink(String resourceType,
            String targetID, boolean isInput, String procUsage) {

        // Same as the three-argument addResourceLink, but also sets ProcessUsage, which
        // getInputResourceLink(String) filters on.
        JDFResourceLink rLink = appendResoucrceLink(resourceType, targetID, isInput);
        rLink.SetProcessUsage(procUsage);
        RecipeResourceLink rResLink = new JdfMapResourceLink(rLink);

        return rResLink;
    }

    public RecipeSurface[] getInputSurface() {

        // Joins input Surface links to input Layout resources: the link's refID names the layout,
        // and its subRefID names a surface inside it.
        RecipeResourceLink[] surfaceLinks = wrapLinks(getResourceLink(
                JDFResourceLink.Usage_Input, null, "Surface"));
        RecipeResource[] layouts = getResourceFromLink(getResourceLink(
                JDFResourceLink.Usage_Input, null, "Layout"));

        List vSurfaces = new ArrayList();
        for (int i = 0; i < surfaceLinks.length; i++) {
            String layoutId = surfaceLinks[i].getRefID();
            String surfaceId = surfaceLinks[i].getSubRefID();

            for (int j = 0; j < layouts.length; j++) {

                // Example: a Surface link with refID "L1" and subRefID "Front" adds surface Front
                // of layout L1. A layout that has no such surface returns null and is skipped.
                if (layoutId.equals(layouts[j].getID())) {
                    try {
                        RecipeSurface surface = layouts[j].toLayout().getSurface(surfaceId);
                        if (surface != null) {

                            vSurfaces.add(surface);
                        }
                    } catch (WrongRecipeElementTypeException e) {

                        // A resource with the matching ID that cannot be turned into a layout is
                        // reported and skipped, and the loop goes on.
                        e.printStackTrace();
                    }
                }
            }
        }

        return (RecipeSurface[]) vSurfaces
                .toArray(new RecipeSurface[] {});
    }

    public String getScrJobEntryID() {

        return getNode().getAttribute("scr:JobEntryID");
    }

    public String getScrJobServer() {

        return getNode().getAttribute("scr:JobServer");
    }

    public void setScrJobEntryID(String id) {

        getNode().setAttribute("scr:JobEntryID", id);
    }

    public void setScrJobServer(String server) {

        getNode().setAttribute("scr:JobServer", server);
    }

    public RecipeRunList[] getInputDocumentPagedRunList() {

        JdfMapRunList variableRun = null;
        JDFResource contentTable = null;
        String assignType = null;
        List variablePages = new ArrayList();

        JDFResourceLink[] vInResourceLink = getResourceLink(
                JDFResourceLink.Usage_Input, null);

        // Scans every input link once. Along the way it records the content table (the last one
        // seen wins), the variable-assigned Document run list (also the last one wins), and the
        // leaf pages of all other Document run lists.
        for (int i = 0; i < vInResourceLink.length; i++) {
            JDFResource crntRes = vInResourceLink[i].GetLinkRoot();
            if (crntRes != null) {

                if ("scr:ContentTable".equals(crntRes.GetNodeName())) {

                    contentTable = crntRes;
                } else if (JdfMapRunList.isPageRunListRoot(crntRes)) {

                    JdfMapRunList parentRL = new JdfMapRunList(crntRes);
                    String processUsage = vInResourceLink[i].GetProcessUsage();
                    // Only page run lists used as "Document" take part; other page run list roots
                    // are ignored here.
                    if (processUsage.equals("Document")) {

                        assignType = parentRL.getAttribute("scr:AssignType");
                        // Variable and CutAndStack run lists are not expanded now; their pages
                        // come from the content table below.
                        if ("Variable".equals(assignType) ||
                                "CutAndStack".equals(assignType)) {

                            variableRun = parentRL;
                        } else {

                            RecipeRunList[] pages = parentRL.getLeafRunList();
                            for (int j = 0; j < pages.length; j++) {
                                variablePages.add((JdfMapPageRunList) pages[j]);
                            }
                        }
                    }
                }
            }
        }

        // Both a variable run list and a content table are needed; otherwise only the directly
        // collected leaf pages are returned.
        if (variableRun != null && contentTable != null) {

            RecipeResource[] contentInfos = getContentInfoRefArray(variableRun);
            for (int i = 0; i < contentInfos.length; i++) {
                RecipeResource info = contentInfos[i];
                String tableId = info.getAttribute("scr:TableID");
                String docId = null;
                // DocID narrows the match only for Variable. With CutAndStack, docId stays null
                // and every ContentInfo of the table matches, so two content infos pointing at a
                // table of four run lists add eight entries.
                if ("Variable".equals(assignType)) {
                    docId = info.getAttribute("scr:DocID");
                }

                // Run lists from the content table are appended after the directly collected
                // pages, in the order of the content infos.
                List contentList = getVariableRunPageRunList(contentTable,
                        tableId, docId);
                variablePages.addAll(contentList);
            }
        }

        return (RecipeRunList[]) variablePages
                .toArray(new RecipeRunList[] {});
    }

    private static RecipeResource[] getContentInfoRefArray(JdfMapRunList runList) {

        List ret = new ArrayList();

        // Collects the grandchildren of the run list, which are the content-info entries; null
        // children and null child arrays are skipped, and order is kept.
        RecipeResource[] children = runList.getChildren();
        for (int i = 0; i < children.length; i++) {
            RecipeResource childResource = children[i];
            if (childResource != null) {
                RecipeResource[] contentInfos = childResource.getChildren();
                if (contentInfos != null) {
                    for (int j = 0; j < contentInfos.length; j++) {
                        RecipeResource info = contentInfos[j];
                        if (info != null) {

                            ret.add(info);
                        }
                    }
                }
            }
        }

        return (RecipeResource[]) ret.toArray(new RecipeResource[] {});
    }

    private static List getVariableRunPageRunList(JDFResource contentTable,
            String contentTableID, String docID) {

        List variablePageRunList = new ArrayList();
        // A missing table or a table whose ID differs from contentTableID yields an empty list,
        // not an error.
        if (contentTable == null) {
            return variablePageRunList;
        }

        String crntContentID = contentTable.GetID();
        if (crntContentID == null || !crntContentID.equals(contentTableID)) {
            return variablePageRunList;
        }

        // Only direct ContentInfo children with tag scr:ContentInfo are examined, and entries that
        // are not KElements are skipped.
        List contentInfoList = contentTable.GetChildrenByTagName("scr:ContentInfo");

        for (Object contentInfoObj: contentInfoList) {
            KElement contentInfo = null;
            if (contentInfoObj instanceof KElement) {
                contentInfo = (KElement) contentInfoObj;
            }
            if (contentInfo == null) {
                continue;
            }
            String docID2 = contentInfo.getAttribute("scr:DocID");
            boolean matched = true;
            // A null docID matches every ContentInfo; otherwise scr:DocID must be present and
            // equal.
            if (docID != null) {
                if (docID2 == null || !docID2.equals(docID)) {

                    matched = false;
                }
            }
            if (matched) {
                List vpRunLists = getAllChildenRunListList(contentInfo);
                variablePageRunList.addAll(vpRunLists);
            }
        }

        return variablePageRunList;
    }

    private static List getAllChildenRunListList(KElement contentInfo) {

        List vpRunListList = new ArrayList();
        if (contentInfo == null) {
            return vpRunListList;
        }

        // Every RunList child is wrapped as a plain JdfMapRunList, unlike the leaf pages collected
        // directly, which are JdfMapPageRunList objects.
        List runListElList = contentInfo.GetChildrenByTagName("RunList");

        for (Object runListObj: runListElList) {

            KElement runListEl = null;
            if (runListObj instanceof KElement) {
                runListEl = (KElement) runListObj;
            }
            if (runListEl == null) {
                continue;
            }
            JDFResource runList = new JDFResource(runListEl);
            vpRunListList.add(new JdfMapRunList(runList));
        }

        return vpRunListList;
    }

    public String getScrJobServerName() {

        // The scr: job server name is stored apart from scr:JobServer, which has its own getter
        // and setter.
        return getNode().getAttribute("scr:JobServerName");
    }

    public String getScrTargetSection() {

        return getNode().getAttribute("scr:TargetSection");
    }

    public String getScrAuther() {

        // Returned exactly as stored in scr:Auther; setScrAuther writes the same attribute.
        return getNode().getAttribute("scr:Auther");
    }

    public String getScrTicketName() {

        return getNode().getAttribute("scr:TicketName");
    }

    public void setScrJobServerName(String name) {

        getNode().setAttribute("scr:JobServerName", name);
    }

    public void setScrTargetSection(String target) {

        getNode().setAttribute("scr:TargetSection", target);
    }

    public void setScrAuther(String auther) {

        getNode().setAttribute("scr:Auther", auther);
    }

    public void setScrTicketName(String ticketName) {

        getNode().setAttribute("scr:TicketName", ticketName);
    }

    public String getTemplateID() {

        // TemplateID is read only; this node exposes no setter for it.
        return getNode().getAttribute("TemplateID");
    }

    public String getScrKeyword() {

        return getNode().getAttribute("scr:Keyword");
    }

    public String getScrJobOrderID() {

        // Reads the same scr:JobOrderID attribute as getJobOrderID, but through getAttribute
        // instead of GetAttribute.
        return getNode().getAttribute("scr:JobOrderID");
    }
}

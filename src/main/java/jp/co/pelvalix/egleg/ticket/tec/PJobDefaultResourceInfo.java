/*
 * Default resources for a PJob. The constructor fixes thirteen resource conditions that
 * getResourceCondtion returns, and saveJdf writes resources into a pool from AppendResourcePool in
 * a set order. The colour resources come first, then four Layouts by output usage,
 * MacroExpansionParams and the RunList. ProcessChain and MISDetails follow only when lst asks for
 * them, and RipInformation comes last. saveJdf does not read the condition list, so changing the
 * list alone does not change what is written.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;

public class PJobDefaultResourceInfo extends DefaultResource {

    /**
     * Filled once in the constructor. This class has no addResourceCondition override, and the
     * getter returns this same list.
     */
    private List mResourceCondition = new ArrayList();

    /**
     * There is no explicit super() call; Java runs the superclass no-argument constructor anyway.
     * Required conditions are ColorPool, ColorantControl and the Document and Marks RunLists; the
     * rest are optional.
     */
    public PJobDefaultResourceInfo() {
        ResourceCondition rc = new ResourceCondition();

        rc.setResourceType("ColorPool");
        rc.setProcessUsage("");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("ColorantControl");
        rc.setProcessUsage("");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("RunList");
        rc.setProcessUsage("Document");
        rc.addPartDivideKey("Run");
        rc.addMimeType("ps");
        rc.addMimeType("pdf");
        rc.setOptional(false);
        mResourceCondition.add(rc);

        // The Marks RunList is split by both Run and RunPage, while the Document RunList above
        // uses only Run.
        rc = new ResourceCondition();
        rc.setResourceType("RunList");
        rc.setProcessUsage("Marks");
        rc.addPartDivideKey("Run");
        rc.addPartDivideKey("RunPage");
        rc.addMimeType("trp");
        rc.setOptional(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("Layout");
        rc.setProcessUsage("BasicOutput");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        rc.setReference(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("Layout");
        rc.setProcessUsage("PlateOutput");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        rc.setReference(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("Layout");
        rc.setProcessUsage("DividedOutput");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        rc.setReference(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("Layout");
        rc.setProcessUsage("PJobOutput");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        rc.setReference(false);
        mResourceCondition.add(rc);

        // No process usage is set for MacroExpansionParams.
        rc = new ResourceCondition();
        rc.setResourceType("scr:MacroExpansionParams");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("scr:ProcessChain");
        rc.setProcessUsage("");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("MISDetails");
        rc.setProcessUsage("");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        rc.setResourceType("RunList");
        rc.setProcessUsage("InspectionReference");
        rc.addPartDivideKey("");
        rc.setOptional(true);
        rc.addMimeType("");
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        // Marked optional, while saveJdf adds RipInformation every time with Available status.
        rc.setResourceType("scr:RipInformation");
        rc.setProcessUsage("");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(true);
        mResourceCondition.add(rc);
    }

    @Override
    public List getResourceCondtion() {
        return mResourceCondition;
    }

    @Override
    public JDFRoot saveJdf(JDFRoot jdf, TicketProcess process, List lst) {

        // PDL処理[JDL]に必要不可欠なリソースを追加する。
        // ColorPool、ColorantControl作成
        JDFResourcePool resPool = jdf.AppendResourcePool();
        // makeColorPool's result feeds makeColorantControl, so the colour pool must be built
        // first.
        makeColorantControl(resPool, makeColorPool(resPool, process),
                            process);
        // Layout、MacroExpansionParamsResourceを加える
        createLayoutResource(resPool, lst, "BasicOutput");
        // The four usages match the Layout conditions set in the constructor, and each is passed
        // with lst to createLayoutResource.
        createLayoutResource(resPool, lst, "PlateOutput");
        createLayoutResource(resPool, lst, "DividedOutput");
        createLayoutResource(resPool, lst, "PJobOutput");
        appendResource(resPool, "scr:MacroExpansionParams", 0,
                       JDFResource.ResStatus_Available);

        // RunListを作成
        appendRunList(resPool);
        // Only ProcessChain and MISDetails depend on lst's answers; each goes in at index 0
        // without a status argument.
        if (useProcessChain(lst))
            // ProcessChainをリソースに加える
            appendResource(resPool, "scr:ProcessChain", 0);
        if (useMISDetails(lst))
            // MISDetailsをリソースに加える
            appendResource(resPool, "MISDetails", 0);

        // Added last and on every call, whatever lst holds, at index 0 with Available status.
        appendResource(resPool, "scr:RipInformation", 0,
                JDFResource.ResStatus_Available);

        return jdf;
    }
}

/*
 * Default resources for a plain job. The constructor fixes six resource conditions once;
 * addResourceCondition can extend them and getResourceCondtion returns them. saveJdf writes
 * ColorPool, ColorantControl and a RunList, plus ProcessChain and MISDetails when lst asks for
 * them, without reading the condition list.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;

public class NormalDefaultResourceInfo extends DefaultResource {

    /**
     * Built in the constructor and returned directly by getResourceCondtion, so additions made
     * through addResourceCondition are seen by every holder of that list.
     */
    private List mResourceCondition = new ArrayList();

    public NormalDefaultResourceInfo() {
        super();

        // Required conditions are ColorPool, ColorantControl and the Document RunList;
        // ProcessChain, MISDetails and the InspectionReference RunList are optional.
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
    }

    @Override
    public List getResourceCondtion() {
        return mResourceCondition;
    }

    @Override
    public void addResourceCondition(ResourceCondition rc) {
        mResourceCondition.add(rc);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JDFRoot saveJdf(JDFRoot jdf, TicketProcess process, List lst) {

        // PDL処理[JDL]に必要不可欠なリソースを追加する。
        // ColorPool、ColorantControl作成
        JDFResourcePool resPool = jdf.AppendResourcePool();
        // The pool comes from AppendResourcePool, whereas the job builders call
        // GetCreateResourcePool. ColorPool is made first because makeColorantControl takes its
        // result.
        makeColorantControl(resPool, makeColorPool(resPool, process),
                            process);
        // RunListを作成
        appendRunList(resPool);

        // Both optional resources depend on lst alone and go in at index 0 without a status
        // argument.
        if (useProcessChain(lst))
            // ProcessChainをリソースに加える
            appendResource(resPool, "scr:ProcessChain", 0);
        if (useMISDetails(lst))
            // MISDetailsをリソースに加える
            appendResource(resPool, "MISDetails", 0);

        return jdf;
    }
}

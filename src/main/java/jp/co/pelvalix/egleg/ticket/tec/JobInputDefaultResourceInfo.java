/*
 * Input-side job builder. getResourceCondtion(TicketProcess[]) rebuilds a fixed set of five
 * conditions on each call, and saveJdf adds a RunList on top of the shared job resources.
 * checkWorkFlow validates the process flow. The no-argument getResourceCondtion returns whatever
 * the last rebuild produced, or an empty list before the first one, so callers that need the
 * conditions should call the array form first.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.TicketResourceInfoRoot;

public class JobInputDefaultResourceInfo extends JobDefaultResourceInfo {

    /**
     * Replaced, not cleared, on each rebuild, so a list handed out earlier keeps its old contents.
     */
    private List mResourceCondition = new ArrayList();

    public JobInputDefaultResourceInfo() {
        super();
    }

    @Override
    public List getResourceCondtion(TicketProcess[] process) {
        mResourceCondition = new ArrayList();

        ResourceCondition rc = new ResourceCondition();
        rc.setResourceType("RunList");
        rc.setProcessUsage("Document");
        rc.addPartDivideKey("Run");
        rc.addMimeType("ps");
        rc.addMimeType("pdf");
        rc.setOptional(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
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

        return mResourceCondition;
    }

    @Override
    public List getResourceCondtion() {
        return mResourceCondition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JDFRoot saveJdf(JDFRoot jdf, TicketProcess process, List lst) {
        // super.saveJdf leaves RunList out of its per-condition loop, so it is added here after
        // the shared resources.
        JDFRoot root = super.saveJdf(jdf, process, lst);
        // Input/Outputの[JDL]には必ずRunListが必要。
        JDFResourcePool resPool = root.GetCreateResourcePool();
        appendRunList(resPool);
        return root;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkWorkFlow(TicketProcess[] process, TicketResourceInfoRoot resInfoRoot) throws IllegalWorkFlowException {
        List lst = new ArrayList();

        TicketProcess pro;
        TicketProcess[] pro1;

        // インプッティングプロセス存在チェック
        if (!hasProcessAtFlow(process, "Interpreting")) {
            lst.add(new WorkFlowErrorInfo(10));
        }

        // 途中で断線した箇所はないかチェック
        if (!isAllConnect(process, resInfoRoot)) {
            lst.add(new WorkFlowErrorInfo(17));
        }

        pro = getLastProcessAtFlow(process);
        if (pro != null && pro.isBelongCategory("LayoutCreation")) {
            // 後端にレイアウトクリエイションがないかチェック
            lst.add(new WorkFlowErrorInfo(14, pro));
        }

        // プリントブロック・ペーストアップブロック使用チェック
        pro1 = checkRefusalAction(process);
        for (int loop = 0; loop < pro1.length; ++loop) {
            lst.add(new WorkFlowErrorInfo(13, pro1[loop]));
        }

        if (lst.size() > 0) {
            throw new IllegalWorkFlowException(
                    (WorkFlowErrorInfo[]) lst.toArray(new WorkFlowErrorInfo[0]));
        }

        return true;
    }
}

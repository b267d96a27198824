/*
 * Output-side job builder. It lists the resource conditions an output job declares and writes the
 * shared job resources into the JDF, plus four Layouts, a MacroExpansionParams and a RunList. It
 * also validates the process flow. getResourceCondtion(TicketProcess[]) fills mResourceCondition,
 * but saveJdf does not read that field directly; its inherited loop works from the process's own
 * input conditions. checkWorkFlow gathers every error before it throws.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.TicketResourceInfoRoot;

public class JobOutputDefaultResourceInfo extends JobDefaultResourceInfo {

    /**
     * Rebuilt as a new list on each call of the array form; the no-argument getter returns the
     * latest one, which is empty before the first build.
     */
    private List mResourceCondition = new ArrayList();

    public JobOutputDefaultResourceInfo() {
        super();
    }

    @Override
    public List getResourceCondtion(TicketProcess[] process) {
        mResourceCondition = new ArrayList();

        ResourceCondition rc = new ResourceCondition();
        // RunList appears three times, told apart by process usage: Document here, then Marks and
        // InspectionReference below.
        rc.setResourceType("RunList");
        rc.setProcessUsage("Document");
        rc.addPartDivideKey("Run");
        rc.addPartDivideKey("RunPage");
        rc.addMimeType("trp");
        rc.addMimeType("PreparedPDF");	// プリエンバラップトプリントデータ（インライン）
        rc.addMimeType("TrappedPDF");	// トラッピング後プリントデータ（外部参照 TrappedPDFはインラインで作っている。）
        rc.setOptional(false);
        rc.setReference(false);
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
        rc.setResourceType("RunList");
        rc.setProcessUsage("Marks");
        rc.addPartDivideKey("Run");
        rc.addPartDivideKey("RunPage");
        rc.addMimeType("trp");
        rc.setOptional(false);
        mResourceCondition.add(rc);

        rc = new ResourceCondition();
        // The four Layout conditions differ only in process usage, and saveJdf creates one Layout
        // for each of the same four usage names.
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

        rc = new ResourceCondition();
        // No process usage is set for this condition, unlike the others in the list.
        rc.setResourceType("scr:MacroExpansionParams");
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
        rc.setResourceType("ColorSpaceConversionParams");
        rc.setProcessUsage("1stCMM");
        rc.addPartDivideKey("");
        rc.addMimeType("");
        rc.setOptional(false);
        rc.setReference(false);
        mResourceCondition.add(rc);

        return mResourceCondition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JDFRoot saveJdf(JDFRoot jdf, TicketProcess process, List lst) {
        // The shared resources come first. Layouts, MacroExpansionParams and the RunList are then
        // added to the existing pool returned by root.GetCreateResourcePool.
        JDFRoot root = super.saveJdf(jdf, process, lst);

        JDFResourcePool resPool = root.GetCreateResourcePool();

        // LayoutResourceを加える
        createLayoutResource(resPool, lst, "BasicOutput");
        // The usage strings passed with lst match the four Layout conditions in
        // getResourceCondtion, in the same order.
        createLayoutResource(resPool, lst, "PlateOutput");
        createLayoutResource(resPool, lst, "DividedOutput");
        createLayoutResource(resPool, lst, "PJobOutput");

		// MacroExpansionParamsをリソースに加える
        appendResource(resPool, "scr:MacroExpansionParams", 0,
                       JDFResource.ResStatus_Available);

		// Input/Outputの[JDL]には必ずRunListが必要。
        appendRunList(resPool);
        return root;
    }

    @Override
    public List getResourceCondtion() {
        return mResourceCondition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkWorkFlow(TicketProcess[] process, TicketResourceInfoRoot resInfoRoot) throws IllegalWorkFlowException {
        List lst = new ArrayList();

        TicketProcess pro, pro2;
        TicketProcess[] pro1;

        // A null result is itself the error, so pro is passed as null into the code-16 entry.
        pro = getLastProcessAtFlow(process);
    	// レコーディングアクションが存在する必要がある。
        if (pro == null)
            lst.add(new WorkFlowErrorInfo(16, pro));

        // 途中で断線した箇所はないかチェック
        if (!isAllConnect(process, resInfoRoot)) {
            lst.add(new WorkFlowErrorInfo(17));
        }

        // レコーダにリゾリューションの変更をする可能性あるプロセスであれば、NG。
        pro2 = checkRecorderConnection(process);
        if (pro2 != null) {
            lst.add(new WorkFlowErrorInfo(12, pro2));
        }

        /* プリントブロック・ペーストアップブロック使用チェック */
        pro1 = checkRefusalAction(process);
        for (int loop = 0; loop < pro1.length; ++loop) {
            lst.add(new WorkFlowErrorInfo(13, pro1[loop]));
        }

        // レイアウトクリエイション→アウトプットのフローを取得。
        pro2 = checkInputLayoutOutputProcess(process, resInfoRoot);
        if (pro2 != null) {
        	// 後端がレイアウトクリエイションのみとなっていてはだめ。
            lst.add(new WorkFlowErrorInfo(14, pro2));
        }

        if (lst.size() > 0) {
            throw new IllegalWorkFlowException(
                    (WorkFlowErrorInfo[]) lst.toArray(new WorkFlowErrorInfo[0]));
        }

        return true;
    }
}

/*
 * Declares the resources a container-type process needs and writes their default forms into a JDF.
 * The constructor fills a list of ResourceCondition entries: ColorPool, ColorantControl and a
 * Document RunList are required, while scr:ProcessChain, MISDetails and an InspectionReference
 * RunList are optional. getResourceCondtion hands out that same list, and addResourceCondition
 * appends to it. saveJdf appends a resource pool and fills it through helpers inherited from
 * DefaultResource, adding the optional ProcessChain and MISDetails only when resourceInfoList
 * calls for them. getForceConnectInfo asks for a connection to the LayoutCreation category.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.ticket.ForceConnectInfo;
import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;

/*
 * 基本的なResourceを抗体としたDefaultResourceです.
 *
 */
public class ContainerDefaultResource extends DefaultResource {

    /**
     * ResourceCondition(必須Resource)のListです。
     */
    private List mResourceCondition = new ArrayList();

    /**
     * コンストラクタです.
     */
    public ContainerDefaultResource() {
        super();
        ResourceCondition resourceCondition;

        // Each entry gets a fresh ResourceCondition, because the list keeps the object itself and
        // reusing one would make all entries the same.
        resourceCondition = new ResourceCondition();
        resourceCondition.setResourceType("ColorPool");
        resourceCondition.setProcessUsage("");
        resourceCondition.addPartDivideKey("");
        resourceCondition.addMimeType("");
        resourceCondition.setOptional(false);
        mResourceCondition.add(resourceCondition);

        resourceCondition = new ResourceCondition();
        resourceCondition.setResourceType("ColorantControl");
        resourceCondition.setProcessUsage("");
        resourceCondition.addPartDivideKey("");
        resourceCondition.addMimeType("");
        resourceCondition.setOptional(false);
        mResourceCondition.add(resourceCondition);

        resourceCondition = new ResourceCondition();
        // The Document RunList is required, partitioned by the Run key, and lists ps and pdf as
        // its two mime types.
        resourceCondition.setResourceType("RunList");
        resourceCondition.setProcessUsage("Document");
        resourceCondition.addPartDivideKey("Run");
        resourceCondition.addMimeType("ps");
        resourceCondition.addMimeType("pdf");
        resourceCondition.setOptional(false);
        mResourceCondition.add(resourceCondition);

        // 任意指定したいResourceです.
        resourceCondition = new ResourceCondition();
        resourceCondition.setResourceType("scr:ProcessChain");
        resourceCondition.setProcessUsage("");
        resourceCondition.addPartDivideKey("");
        resourceCondition.addMimeType("");
        // Marking this entry optional means a ProcessChain may be absent from the resource check.
        resourceCondition.setOptional(true);
        mResourceCondition.add(resourceCondition);

        // 任意指定したいResourceです.
        resourceCondition = new ResourceCondition();
        resourceCondition.setResourceType("MISDetails");
        resourceCondition.setProcessUsage("");
        resourceCondition.addPartDivideKey("");
        resourceCondition.addMimeType("");
        resourceCondition.setOptional(true);
        mResourceCondition.add(resourceCondition);

        resourceCondition = new ResourceCondition();
        // This second RunList is told apart from the required one only by its InspectionReference
        // usage, and it is optional.
        resourceCondition.setResourceType("RunList");
        resourceCondition.setProcessUsage("InspectionReference");
        resourceCondition.addPartDivideKey("");
        resourceCondition.setOptional(true);
        resourceCondition.addMimeType("");
        mResourceCondition.add(resourceCondition);
    }

    /**
     * 【機能概要】リソース存在チェック用のリストを返します.
     * 
     * @return リソース.
     */
    @Override
    public List getResourceCondtion() {
        // The field itself is returned, not a copy, so changes a caller makes to it change this
        // instance's conditions.
        return this.mResourceCondition;
    }

    /**
     * 【機能概要】ResourceConditionリストにResourceConditionを追加します.
     * 
     * @param condition
     *            ResourceCondition.
     */
    @Override
    public void addResourceCondition(final ResourceCondition condition) {
        // Conditions are appended with no duplicate check, so adding one twice gives two entries.
        mResourceCondition.add(condition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JDFRoot saveJdf(
            final JDFRoot jdf,
            final TicketProcess process,
            final List resourceInfoList)
    {
        // リソースプールを取得します
        JDFResourcePool pool = jdf.AppendResourcePool();
        // makeColorPool runs first because its result is the input makeColorantControl uses.
        makeColorantControl(pool, makeColorPool(pool, process), process);

        // リソースRunListの生成
        // 現時点では必須指定させています
        appendRunList(pool);

        // The optional resources are appended only when resourceInfoList calls for them, after the
        // required ones.
        if (useProcessChain(resourceInfoList)) {
            appendResource(pool, "scr:ProcessChain", 0);
        }

        if (useMISDetails(resourceInfoList)) {
            appendResource(pool, "MISDetails", 0);
        }
        // The same JDFRoot that came in is returned, now holding the appended pool.
        return jdf;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ForceConnectInfo[] getForceConnectInfo() {

        // A new list, and so a new array, is built on each call, so a caller changing the result
        // does not affect later calls.
        List forceConnectInfo = new ArrayList();

        ForceConnectInfo info = new ForceConnectInfo();
        info.addCategoryName("LayoutCreation");
        info.setIsBeforeProcess(false);
        info.setIsNeighbor(false);
        forceConnectInfo.add(info);

        // Passing a zero-length typed array makes toArray return a ForceConnectInfo[], here of
        // length one.
        return (ForceConnectInfo[]) forceConnectInfo
                .toArray(new ForceConnectInfo[0]);
    }
}

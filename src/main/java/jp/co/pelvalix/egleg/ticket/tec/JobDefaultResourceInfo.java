/*
 * Shared base for the job-level resource builders. saveJdf fills the JDF resource pool with a
 * ColorPool and a ColorantControl built from it. It then adds one resource per required input
 * condition of the process, and ProcessChain and MISDetails when lst asks for them.
 * getResourceCondition and canAppendedResource together decide which conditions reach
 * appendResource. Subclasses call this saveJdf first and add their own resources to the same pool
 * afterwards.
 */
package jp.co.pelvalix.egleg.ticket.tec;

import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.ticket.ResourceCondition;
import jp.co.pelvalix.egleg.ticket.TicketProcess;

public abstract class JobDefaultResourceInfo extends DefaultResource {

    /**
     * Returns a new list of the process's required input conditions, leaving out ColorPool and
     * ColorantControl, which saveJdf makes on its own; a null process gives an empty list, never
     * null.
     */
    protected List getResourceCondition(TicketProcess process) {
        List list = new ArrayList();

        if (process != null) {
            List litRC = process.getInputResourceCondition();
            for (ResourceCondition rc : (List<ResourceCondition>) litRC) {
                String resName = rc.getResourceType();
                // 出力リソースに含まれてなくて、かつOptionalが false。
                if (!resName.equals("ColorPool") &&
                        !resName.equals("ColorantControl") &&
                        !rc.getOptional()) {
                    list.add(rc);
                }
            }
        }
        return list;
    }

    /**
     * つける必要のないResourceCondition
     * @param rc 対象のResourceCondition
     * @return true If canAppendedResourceがつけられるResourceCondition
     * false If canAppendedResourceがつけられないResourceCondition
     */
    protected boolean canAppendedResource(ResourceCondition rc) {
        if (rc == null) {
            return false;
        }

        // Conditions that reach saveJdf through getResourceCondition are already free of ColorPool
        // and ColorantControl, so there the check that matters is a self-resource of "Anyhow".
        String res = rc.getResourceType();
        String obj = rc.getMySelfResource();
        if (res == null) {
            return false;
        } else if (res.equals("ColorPool")) {
            return false;
        } else if (res.equals("ColorantControl")) {
            return false;
        } else if (obj != null && obj.equals("Anyhow")) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JDFRoot saveJdf(JDFRoot jdf, TicketProcess process, List lst) {
        // PDL処理[JDL]に必要不可欠なリソースを追加する。
        // ColorPool、ColorantControl作成
        JDFResourcePool resPool = jdf.GetCreateResourcePool();
        // makeColorPool has to run first because its result is what makeColorantControl builds on.
        makeColorantControl(resPool, makeColorPool(resPool, process),
                            process);

        List litRC = getResourceCondition(process);
        Map map = new HashMap();
        for (ResourceCondition rc : (List<ResourceCondition>) litRC) {
            // ResourceConditionからリソース追加。
            // 必要のないResourceCondition
            if (!canAppendedResource(rc)) {

                continue;
            }

            String resName = rc.getResourceType();
            // The map holds the last index used for each resource type, so repeated types get
            // rising indexes: two Layout conditions give index 0, then 1.
            Integer ii = (Integer) map.get(resName);
            int count = 0;
            if (ii != null) {
                count = ii.intValue() + 1;
            } else {
                count = 0;
            }
            // 入力と出力のリソースの形式が異なるものは含めない
            if (!resName.equals("RunList")) {
                appendResource(resPool, resName, count,
                        JDFResource.ResStatus_Available);
            }
            // The index is recorded even for RunList, which is skipped above;
            // JobInputDefaultResourceInfo and JobOutputDefaultResourceInfo add it themselves
            // through appendRunList.
            map.put(resName, new Integer(count));
        }
        if (useProcessChain(lst))
            // ProcessChainをリソースに加える
            appendResource(resPool, "scr:ProcessChain", 0);
        if (useMISDetails(lst))
            // MISDetailsをリソースに加える
            appendResource(resPool, "MISDetails", 0);

        return jdf;
    }
}

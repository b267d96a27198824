/*
 * Surface resource that records order numbers, each tagged "Document" or "Marks", and decides
 * whether connected RunList resources cover them. Orders are registered through addDocumentOrderNo
 * and addMarkOrderNo. The matching methods (both isAvailableResource overloads,
 * coverageAvailableResourceMap, selectProductionResource) compare those orders against RunList
 * order numbers, grouped by the ConnectInfo process usage. The first isAvailableResource overload
 * stores its progress in each OrderNo's checked flag, and nothing shown clears that flag, so
 * matches carry over between calls. Scheduling priority comes either from the sheet and side
 * numbers or from the highest Document order, depending on the job's processing-order mode.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 *
 * サーフェスリソースを定義し、そのために必要となるリソードの条件を持つクラス
 */
public class Surface extends Resource {

    /** オーダ番号リスト */
    private List mOrderNoList;

    /** 面番号　*/
    private int mSideNo = -1 ;

    /** シート番号　*/
    private int mSheetNo = -1 ;

    /** シート名　*/
    private String mSheetName = "";

    /** 面名　*/
    private String mSide = "";

    /** クラス名 */
    public static final String CLASS_NAME = "Surface";


    /** ドキュメントリソースのみを指定するテンプレート */
    private static final ConnectTemplate mDocumentTemplate = new ConnectTemplate();
    static {
        // Both templates start from and check a RunList with any part key. They differ only in
        // process usage, and that usage string is the same one the OrderNo entries carry and later
        // compare with ConnectInfo.getProcessUsage().
        mDocumentTemplate.setTopResourceType("RunList");
        mDocumentTemplate.setCheckResourceType("RunList");
        mDocumentTemplate.addPartKey("*");
        mDocumentTemplate.setProcessUsage("Document");
    }

    /** マークリソースのみを指定するテンプレート */
    private static final ConnectTemplate mMarksTemplate = new ConnectTemplate();
    static {
        mMarksTemplate.setTopResourceType("RunList");
        mMarksTemplate.setCheckResourceType("RunList");
        mMarksTemplate.addPartKey("*");
        mMarksTemplate.setProcessUsage("Marks");
    }

    /** サポートする接続テンプレートを指定する。*/
    public static final ConnectTemplate[] CONNECT_TEMPLATE
        = new ConnectTemplate[] {mDocumentTemplate, mMarksTemplate};

    /** クラス名 */
    public static final String TYPE = "Surface";

    /**
     * デフォルト・コンストラクタ
     *
     */
    public Surface() {
        super(TYPE);
        // The list starts empty, and isAllOrderChecked counts 0 == 0 as true, so a Surface with no
        // orders passes the first isAvailableResource overload for any input.
        mOrderNoList = new ArrayList();
    }

    /**
     * Documentの使用が使用されるオーダ番号を追加する
     *
     * @param orderNo 追加する番号
     */
    public void addDocumentOrderNo(int orderNo) {
        // Duplicates are not filtered, so a repeated number becomes a second entry that needs its
        // own match.
        mOrderNoList.add(new OrderNo("Document", orderNo));
    }

    /**
     * Marksの使用が使用されるオーダ番号を追加する
     *
     * @param orderNo 追加する番号
     */
    public void addMarkOrderNo(int orderNo) {
        mOrderNoList.add(new OrderNo("Marks", orderNo));
    }

    /**
     * 可変リソースが利用可能かどうか判定する
     *
     * @param connectInfo ConnectInfo
     * @param documentResourceList 可変リソースのリスト
     * @return 利用可能ならば<code>true</code>
     */
    protected boolean isAvailableResource(ConnectInfo connectInfo,
            List documentResourceList) {
        // Checked flags left by earlier calls count here, so once every order has been matched,
        // each later call returns true without looking at the list.
        if (isAllOrderChecked()) {
            return true;
        }

        String processUsage = connectInfo.getProcessUsage();
        for (int i = 0 ; i < documentResourceList.size() ; i++) {
            RunList runListRes = (RunList)documentResourceList.get(i) ;

            int[] orderNoList = runListRes.getOrderNo() ;
            // This list is rebuilt for every RunList and holds only unchecked orders of this
            // call's usage, so orders matched by an earlier RunList are skipped.
            List checkOrderNoList = getNoCheckOrderList(processUsage);
            for (int j = 0; j < checkOrderNoList.size(); j++) {
                OrderNo orderNo = (OrderNo)checkOrderNoList.get(j);
                if (orderNo.checked) {
                    continue;
                }
                for (int n = 0; n < orderNoList.length; n++) {
                    if (orderNo.mOrderNo == orderNoList[n]) {
                        orderNo.checked = true;
                        break;
                    }
                }
            }
            // The test spans all usages, not just processUsage. Example: with Document 1, Document
            // 2 and Marks 1, RunLists [1] and [2,3] seen under "Document" check both Document
            // orders, but the result stays false until a "Marks" call matches order 1.
            if (isAllOrderChecked()) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void update(Resource resource) {
        // Only the other resource's status is adopted; the order list is left unchanged.
        updateResourceStatus(resource.getResourceStatus());
    }

    /**
     * オーダーが全部チェックされたかどうか
     *
     */
    private boolean isAllOrderChecked() {
        boolean result;
        int checkedNo = 0;
        // An empty list gives 0 == 0 and returns true.
        synchronized (mOrderNoList) {
            int orderNo = mOrderNoList.size();
            for (int i = 0; i < orderNo; i++) {
                OrderNo order = (OrderNo) mOrderNoList.get(i);
                if (order.checked) {
                    checkedNo++;
                }
            }
            result = (checkedNo == orderNo);
        }
        return result;
    }


    /**
     * 未使用のオーダリストを取り出す
     *
     * @param usage
     * @return List オーダリスト
     */
    private List getNoCheckOrderList(String usage) {
        List list = new ArrayList();
        // A null usage yields an empty list, so nothing gets checked in that call.
        if (usage != null) {
            int checkNo = 0;
            synchronized (mOrderNoList) {
                int orderNo = mOrderNoList.size();
                for (int i = 0; i < orderNo; i++) {
                    OrderNo order = (OrderNo) mOrderNoList.get(i);
                    if (order.checked) {
                        checkNo++;
                    } else if (usage.equals(order.mUsage)) {
                        list.add(order);
                    }
                }
            }
        }
        return list;
    }


    /**
     * DocumentResouceにかかわるリソースリストを取得
     *
     * @param fromResource 対象接続リソース
     * @param toResource 対象接続リソース
     * @param documentResourceList 接続先
     */
    @Override
    protected List getDocumentRelationalResourceList(
            ConnectInfo fromResource,
            ConnectInfo toResource,
            List documentResourceList) {

        List resultList = new ArrayList();
        if (toResource != null) {
            String usage = toResource.getProcessUsage();
            // Only a "Document" target yields RunLists; a null target or any other usage returns
            // an empty list.
            if (usage != null && usage.equals("Document")) {
                for (int j = 0; j < documentResourceList.size(); j++) {
                    try {
                        RunList runList = (RunList) documentResourceList.get(j);
                        if (hasOrderNo(runList.getOrderNo(), usage)) {
                            resultList.add(runList);
                        }
                    } catch(ClassCastException e) {
                        // Entries that are not RunLists are logged and left out, and the loop
                        // continues with the next entry.
                        LoggerHolder.getLogger().error(new LogMessage(
                            "failed: " + e,
                             "getDocumentRelationalResourceList(ConnectInfo, ConnectInfo, List)",
                             "Surface"));
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * 指定されたオーダ番号を含むかどうかをチェック
     *
     * @param orderNo オーダ番号
     * @param usage 使用方法
     * @return 含まれる場合true
     */
    final protected boolean hasOrderNo(int[] orderNo, String usage) {
        // The method returns on the first number that matches an order of the given usage, and an
        // empty array gives false. usage must not be null whenever both lists are non-empty.
        for (int i = 0; i < orderNo.length; i++) {
            for (int j = 0; j < mOrderNoList.size(); j++) {
                OrderNo orderInf = (OrderNo) mOrderNoList.get(j);
                if (orderNo[i] == orderInf.mOrderNo
                        && usage.equals(orderInf.mUsage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 指定された用途のオーダ番号を取得
     *
     * @param usage 使用方法
     * @return OrderNoリスト
     */
    protected List getOrderNoList(String usage) {
        // The OrderNo objects returned are the instances held in mOrderNoList. mUsage is always
        // one of the two literals, so a null usage yields an empty list.
        List result = new ArrayList();
        for (int j = 0; j < mOrderNoList.size(); j++) {
            OrderNo orderNo = (OrderNo)mOrderNoList.get(j);
            if (orderNo.mUsage.equals(usage)) {
                result.add(orderNo);
            }
        }
        return result;
    }

    /**
     * 指定のリソースマップのリソースが利用可能かどうか判断する
     *
     * @param resourceMap リソースマップ
     * @return true:利用可能、false:利用不可能
     */
    protected boolean isAvailableResource(Map resourceMap) {
        Iterator iterator = resourceMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ConnectInfo info = (ConnectInfo)entry.getKey();
            List resourceList = (List)entry.getValue();
            // Each usage needs every one of its orders to be found in at least one RunList of its
            // entry. A usage with no orders passes, and an empty map returns true. Example: orders
            // Document 1 and 2 with RunLists [1] and [3] give count 1 against 2, so the result is
            // false.
            List orderNoList = getOrderNoList(info.getProcessUsage());
            int count = 0;
            for (int i = 0; i < orderNoList.size(); i++) {
                OrderNo orderNo = (OrderNo) orderNoList.get(i);
                for (int j = 0; j < resourceList.size(); j++) {
                    RunList runList = (RunList) resourceList.get(j);
                    if (runList.hasOrder(orderNo.mOrderNo)) {
                        count++;
                        break;
                    }
                }
            }
            if (count != orderNoList.size()) {
                return false;
            }
        }
        return true;
    }

    /**
     * ドキュメントリソースで接続可能な組み合わせの整理
     *
     * @param resourceMap 接続先のリソースマップ
     * @return 整理されたマップ
     * @exception UnAvailableException 処理失敗時
     */
    @Override
    protected Map coverageAvailableResourceMap(Map resourceMap)
                throws UnAvailableException {

        Map newMap = new HashMap();
        Map.Entry[] entries = (Map.Entry[]) resourceMap.entrySet().toArray(new Map.Entry[0]);
        for (int i = 0; i < entries.length; i++) {
            ConnectInfo info = (ConnectInfo)entries[i].getKey();
            List resourceList = (List)entries[i].getValue();
            RunList[] run;
            try {
                run = (RunList[]) (resourceList.toArray(new RunList[0]));
            } catch (ClassCastException e) {
                LoggerHolder.getLogger().error(new LogMessage("" + e,
                   "coverageAvailableResourceMap(Map)", CLASS_NAME));
                continue;
            }
            List list = new ArrayList();
            OrderNo[] oNo = (OrderNo[]) getOrderNoList(
                    info.getProcessUsage()).toArray(new OrderNo[0]);
            for (int j = 0; j < oNo.length; j++) {
                // Only the first RunList holding each order is taken, so one RunList can appear
                // once per order it holds. Example: orders Document 1 and 2 with RunLists A[1,2]
                // and B[2] give [A, A].
                BREAK:
                for (int k = 0; k < run.length; k++) {
                    if (run[k].hasOrder(oNo[j].mOrderNo)) {
                        list.add(run[k]);
                        break BREAK;
                    }
                }
            }
            // One uncovered order for any entry throws, and no partial map is returned.
            if (oNo.length == list.size()) {
                newMap.put(info, list);
            } else {
                throw new UnAvailableException();
            }
        }

        return newMap;
    }

    /**
     * リソースステータスをxmlNode形式にして返す。
     *
     * @return 当リソースステータスを表すNode
     */
    @Override
    public synchronized Node toXML() {
        Node n = super.toXML();
        // One OrderNo child is added per registered order, in registration order, with the usage
        // as an attribute and the number as the parameter.
        OrderNo[] oNo = (OrderNo[]) mOrderNoList.toArray(new OrderNo[0]);
        for (int i = 0; i < oNo.length; i++) {
            Node on = new Node("OrderNo");
            on.addAttribute("Usage", oNo[i].mUsage);
            on.addParameter(String.valueOf(oNo[i].mOrderNo));
            n.addNode(on);
        }
        return n;
    }

    /**
     * Feeds getPriorityID, which uses -1 until this is set.
     */
    public void setSheetNo(int sheetNo) {
        mSheetNo = sheetNo;
    }

    public void setSideNo(int sideNo) {
        mSideNo = sideNo;
    }


    @Override
    public int getPriorityID() {
        // Example: sheet 3, side 1 gives 20031. The defaults -1 and -1 give 19989. Values stay
        // ordered by sheet only while the side is 0–9.
        return 20000 + mSheetNo*10 + mSideNo;
    }



    public void setSheetName(String sheetName) {
        mSheetName = sheetName;
    }

    private String getSheetName() {
        return mSheetName;
    }

    public void setSide(String side) {
        mSide = side;
    }

    private String getSide() {
        return mSide;
    }


    @Override
    public List getLayoutInfoList() {
        List result = new ArrayList();

        // The list always holds exactly one entry, keyed by the top resource's ID and carrying the
        // sheet name and side set on this Surface.
        LayoutInformation layInfo = new LayoutInformation(
            new SimpleResourceID(getTopResource().getResourceID().getID()));
        layInfo.setSheetName(getSheetName());
        layInfo.setSide(getSide());
        result.add(layInfo);
        return result;
    }

    @Override
    public boolean isObservedPreferentialOrder () {
        return true;
    }

    /**
     * Documentの最大オーダ番号を得る
     *
     */
    protected int getMaxOrder() {
        // Only Document orders are compared, starting from 0, so the result is 0 when there are
        // none or when all of them are 0 or less.
        int maxNumber = 0;
        for (int j = 0; j < mOrderNoList.size(); j++) {
            OrderNo orderInf = (OrderNo)mOrderNoList.get(j);
            if (orderInf.mUsage.equals("Document")
                && orderInf.mOrderNo > maxNumber) {

                maxNumber = orderInf.mOrderNo;
            }
        }
        return maxNumber;
    }

    /**
     * 指定処理ジョブの中にこのサーフェスが紐づくオーダが拒否されたかチェック
     *
     * @param accessor 処理ジョブオブジェクト
     * @param info 接続情報
     * @return 拒否された場合はtrue
     */
    @Override
    public boolean hasRefusedOrder(ProcJobAccessor accessor, ConnectInfo info) {
        // Only Document orders are tested; a refused Marks order does not count.
        List orderList = getOrderNoList("Document");
        for (int i = 0; i < orderList.size(); i++) {
            OrderNo order = (OrderNo) orderList.get(i);
            if (accessor.isRefusedOrder(order.mOrderNo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getPriorityIDByMode(ProcessAccessor accessor) {
        // The first matching mode decides the result. SurfaceOrder and PageAndSurface both use the
        // sheet and side priority, and PageOrder uses the highest Document order. If no mode
        // matches, or any exception occurs, the result is Integer.MAX_VALUE.
        int priority = Integer.MAX_VALUE;
        try {
            ProcJobAccessor job = accessor.getProcJobAccessor();
            ProcessingOrderMode mode = job.getProcessingOrderMode();
            if (mode.isTrue(ProcessingOrderMode.SurfaceOrder)) {
                priority = getPriorityID();
            } else if (mode.isTrue(ProcessingOrderMode.PageAndSurface)) {
                priority = getPriorityID();
            } else if (mode.isTrue(ProcessingOrderMode.PageOrder)) {
                priority = getMaxOrder();
            }
        } catch (Exception e) {
            priority = Integer.MAX_VALUE;
        }
        return priority;
    }


    @Override
    public ProductionResource[] selectProductionResource(ProductionResource[] resource,
        ResourcePoolConnecter connecter) throws UnAvailableException {

        // Each input is rebuilt with the same ConnectInfo, keeping only RunLists that cover an
        // order still outstanding. Example: orders Document 1, 2 and 3 with A[1], B[1,2], C[3]
        // keep A, B and C, while with A[1,2,3], B[1] only A is kept. A null array returns an empty
        // array.
        ArrayList result = new ArrayList(resource != null ? resource.length : 0);
        if (resource != null) {
            for (int i = 0; i < resource.length; i++) {
                ProductionResource res = resource[i];
                ConnectInfo info = res.getConnectInfo();
                ProductionResource newRes = new ProductionResource(info);
                try {
                    // This is a fresh list for this usage, and hasOrder removes each order from it
                    // as soon as a RunList covers it.
                    List noList = getOrderNoList(info.getProcessUsage());
                    RunList[] runList = null;
                    runList = (RunList[])res.getResourceList().toArray(new RunList[0]);
                    for (int j = 0; j < runList.length; j++) {
                        if (hasOrder(runList[j], noList)) {
                            newRes.putResource(
                                    runList[j], res.getProductionResource(runList[j]));
                            // Every order is covered, so the remaining RunLists are left out.
                            if (noList.size() == 0) {
                                break;
                            }
                        }
                    }
                    // Any order that no RunList covers aborts the whole selection. A usage with no
                    // orders passes, but its rebuilt resource holds no RunLists.
                    if (0 < noList.size()) {
                        throw new UnAvailableException();
                    }
                } catch (ClassCastException e) {
                    LoggerHolder.getLogger().warning(new LogMessage(
                            e.toString(), "selectProductionResource()",
                            "Surface"));
                }
                result.add(newRes);
            }
        }
        ProductionResource[] prod = (ProductionResource[])result.toArray(
                    new ProductionResource[0]);
        return prod;
    }

    /**
     * ランリストにオーダ番号が設定されているかチェックして
     * 対象のオーダ番号リストから該当要素を除去する。
     *
     * @param runList　ランリスト
     * @param noList　オーダ番号リスト
     * @return true:オーダ番号リストから何か除去されたときtrue
     */
    protected boolean hasOrder(RunList runList, List noList) {
        // This mutates the caller's list by removing every order the RunList holds, not just the
        // first, and returns true if at least one was removed.
        boolean result = false;
        Iterator iterator = noList.iterator();
        while (iterator.hasNext()) {
            OrderNo orderNo = (OrderNo)iterator.next();
            if (runList.hasOrder(orderNo.mOrderNo)) {
                result = true;
                iterator.remove();
            }
        }
        return result;
    }

    /**
     * オーダ番号情報
     *
     */
    class OrderNo {

        /**
         * Usage and number are fixed at construction. Only checked changes afterwards, and only
         * the first isAvailableResource overload sets it.
         */
        OrderNo(String usage, int orderNo) {
            mUsage = usage;
            mOrderNo = orderNo;
        }

        /** 使用方法 */
        final String mUsage;

        /** オーダ番号　*/
        final int mOrderNo;

        /** 条件満足済みフラグ */
        boolean checked;
    }
}

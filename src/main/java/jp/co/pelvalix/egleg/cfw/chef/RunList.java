/*
 * Represents a run list as a Resource that carries order numbers, optional imposition sheet and
 * side numbers, and an expected page count. Its availability is decided from the ApprovalSuccess
 * resources connected to it. An ApprovalSuccess that references this RunList's ID and part map
 * decides on its own. Otherwise every needed order number must be covered by an accepted
 * ApprovalSuccess. isAvailableResource checks only this RunList's own orders, while
 * coverageAvailableResourceMap and selectProductionResource check the merged orders from
 * getDeepOrderNoArray. Priority and layout fixing depend on the job's ProcessingOrderMode and on
 * whether setSheetNo has made this a surface unit.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class RunList extends Resource {

    /**
     * Base side number added into the surface priority; stays -1 unless setSideNo is called.
     */
    private int mSideNo = -1;
    /**
     * Sheet number; -1 means not a surface unit, and isSurfaceUnit is true for any value above -1.
     */
    private int mSheetNo = -1;
    /**
     * Expected number of child resources; a negative value means unset, and updateResourceStatus
     * then leaves the status alone.
     */
    private int mAssumedNPage = -1;
    

    public static final String CLASS_NAME = "RunList";

    public static final String DOCUMENT = "Document";
    public static final String MARKS = "Marks";

    //接続テンプレート
    private static final ConnectTemplate mConfirmResult = new ConnectTemplate();
    static{
        // Sets up the single connection template: both the top and the checked resource type are
        // ApprovalSuccess, with the part key "*".
        mConfirmResult.setTopResourceType("ApprovalSuccess");
        mConfirmResult.setCheckResourceType("ApprovalSuccess");
        mConfirmResult.addPartKey("*");
    }

    public static final ConnectTemplate[] CONNECT_TEMPLATE = new ConnectTemplate[]{
        mConfirmResult
    };
    
    public static final String TYPE = CLASS_NAME;

    /**
     * Order numbers of this RunList, stored as the array reference passed to addOrderNo; null
     * until then.
     */
    private int[] mOrderNoList;

    /**
     * Treats null, "" and "Document" alike as a document link, so "Marks" returns false; unlike
     * the ProcessUsage checks below, " " is not treated as blank here.
     */
    public static final boolean isDocumentLink(String s){
        return ((s == null) || (s.length() == 0) || (s.equals(DOCUMENT)));
    }

    public RunList(){
        super(TYPE);
    }
    
    /**
     *  Orderを登録します
     *
     */
    public void addOrderNo(int[] i){
        // Replaces the whole order array rather than appending to it.
        mOrderNoList = i;
    }

    protected int[] getOrderNo(){
        // Requires addOrderNo to have been called first, because synchronizing on a null array
        // throws NullPointerException.
        synchronized(mOrderNoList){
            return mOrderNoList;
        }
    }
    
    /**
     *  変更対象から自らの変更情報をコピーします
     *  @param src 変更対象
     */
    protected void update(Resource src){
        // Copies only the resource status from src; order, sheet and side numbers are not taken
        // over.
        super.updateResourceStatus(src.getResourceStatus());
    }

    /**
     *  ドキュメントとして関連するリソースのリストを返します
     */
    protected List getDocumentRelationalResourceList(ConnectInfo topConnectInfo, ConnectInfo checkConnectInfo, List resourcesWithTopPartKeyValue){
        // The result holds either this RunList alone or nothing; the caller gets an empty list for
        // a wrong check type or a non-document usage.
        List l = new ArrayList();

        //Resource Typeのチェック
        if (checkConnectInfo != null && !checkConnectInfo.getConnectResourceType().equals("ApprovalSuccess")){
            //Resource Typeが異なる場合
            return l;
        }

        // topConnectInfo must not be null; a usage that is null, whitespace-only or "Document"
        // counts as document use.
        String type = topConnectInfo.getProcessUsage();
        
        if(type == null || type.trim().length() == 0 || type.equals(DOCUMENT)){
            //TopResourceのProcessUsageが正常かのチェック
            l.add(this);
        }
        return  l;
    }

    public String toString(){
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());
        buf.append(" OrderNo=").append(Arrays.toString(mOrderNoList));
        return buf.toString();
    }

   /**
    * リソースの存在チェックを行います
    *
    * @param recipeResourceMap リソースマップ
    * @return boolean（状態チェック結果）
    */
    protected boolean isAvailableResource(Map recipeResourceMap){
        //マップに含まれるすべてのリソース（リストをひとつにマージ）
        List resourceList = new ArrayList();
        // Each map value must be a List; all of them are merged into one flat list so the search
        // below ignores the keys.
        for(Iterator i = recipeResourceMap.entrySet().iterator(); i.hasNext();){
            Map.Entry entry = (Map.Entry)i.next();
            resourceList.addAll((List)entry.getValue());
        }
        boolean available = false;
        boolean isTemporaryRun = false;
        ApprovalSuccess approvalSuccess = null;
        ApprovalSuccess temp = null;
        /****** STEP1 *******************************************
        //自身を参照しているApprovalSuccessを探す
        *******************************************************/
        for(int i = 0; i < resourceList.size(); i++){
            try{
                temp = (ApprovalSuccess)resourceList.get(i);
                ApprovalSuccess topResource = (ApprovalSuccess)temp.getTopResource();
                if(temp.isRefResourceID(getID(), getPartMap())){
                    //自身を参照しているApprovalSuccessのリソース
                    isTemporaryRun = true;
                    approvalSuccess = temp;
                    break;
                }
            }catch(ClassCastException e){
                LoggerHolder.getLogger().error(
                    new LogMessage(e.toString(), "isAvailableResource(ConnectInfo, List)", CLASS_NAME));
                //続行させる
            }
        }

        /****** STEP2 *******************************************
        //受理されたApprovalSuccessのOrderの和集合に
        //mOrderNoListがすべて含まれていること
        *******************************************************/
        if(isTemporaryRun == true){
            // When a referencing ApprovalSuccess was found, its accept flag alone decides the
            // result and the order numbers are not checked.
            if(approvalSuccess.isAccept() == false) available = false;
            else available = true;
        }else{
            // Collects the orders of every accepted ApprovalSuccess; duplicates do no harm because
            // the list is only searched with contains.
            List actualOrderList = new ArrayList();
            for(int i = 0; i < resourceList.size(); i++){
                try{
                    temp = (ApprovalSuccess)resourceList.get(i);
                    if(temp.isAccept() == false) continue;     //Rejected
                    int[] out = temp.getOrderNo();
                    for(int j = 0; j < out.length; j++){
                        actualOrderList.add(new Integer(out[j]));
                    }
                }catch(ClassCastException e){
                    LoggerHolder.getLogger().error(
                        new LogMessage(e.toString(), "isAvailableResource(ConnectInfo, List)", CLASS_NAME));
                    //続行させる
                }
            }
            // Starts as true, so a null order list is available; with orders {3, 5} and accepted
            // orders {1, 3}, 5 is missing and the result is false.
            available = true;
            if(mOrderNoList != null){
                for(int i = 0; i < mOrderNoList.length; i++){
                    if(actualOrderList.contains(mOrderNoList[i]) == false){
                        available = false;
                        break;
                    }
                }
            }
        }
        return available;
    }

    protected Map coverageAvailableResourceMap(Map connectedResourcesMap)
                         throws UnAvailableException{
        // The result keeps each connect-info key mapped to the ApprovalSuccess list chosen for it;
        // any missing or rejected approval makes the whole call throw UnAvailableException.
        Map availableResourceMap = new HashMap();
        Map.Entry[] connectedResourcesSet = (Map.Entry[])connectedResourcesMap.entrySet().toArray(new Map.Entry[0]);
        // Computed once and reused for every key; it holds the de-duplicated orders of all
        // RunLists returned by getDeepOrderNoArray.
        int [] ons = getDeepOrderNoArray();
        for(int i = 0; i < connectedResourcesSet.length; i++){
            ConnectInfo key = (ConnectInfo)connectedResourcesSet[i].getKey();
            List resources = (List)connectedResourcesSet[i].getValue();
            ApprovalSuccess[] approvalSuccesss;
            try{
                approvalSuccesss = (ApprovalSuccess[])resources.toArray(new ApprovalSuccess[0]);
            }catch(ClassCastException e){
                LoggerHolder.getLogger().error(
                    new LogMessage(e.toString(), "coverageAvailableResourceMap(Map)", CLASS_NAME));
                //形式不整合 続行
                continue;
            }
            List availableResources = new ArrayList();
            ApprovalSuccess currentHistory = null;
            for(int k = 0; k < approvalSuccesss.length; k++){
                if(approvalSuccesss[k].isRefResourceID(getID(), getPartMap())){
                    currentHistory = approvalSuccesss[k];
                    break;
                }
            }
            // With no referencing ApprovalSuccess, each deep order needs an accepted match. One
            // ApprovalSuccess holding orders {1, 2} matches both orders 1 and 2, so it is added to
            // the list twice.
            if(currentHistory == null){
                for(int h = 0; h < ons.length; h++){
                    ApprovalSuccess approvalSuccess = getApprovalSuccess(ons[h], approvalSuccesss);
                    if(approvalSuccess == null || approvalSuccess.isAccept() == false){
                        throw new UnAvailableException();
                    }
                    availableResources.add(approvalSuccess);
                }
            }else{
                if(currentHistory.isAccept() == false){
                    throw new UnAvailableException();
                }
                availableResources.add(currentHistory);
            }
            // The list can only be empty here when the deep order array was empty and no
            // referencing ApprovalSuccess existed.
            if(availableResources.size() == 0){
                LoggerHolder.getLogger().warning(
                        new LogMessage("There was RunList without an order.", "coverageAvailableResourceMap(Map)", CLASS_NAME));
                throw new UnAvailableException();
            }
            availableResourceMap.put(key, availableResources);
        }
        return availableResourceMap;
    }

    /**
     * Returns the first entry in array order whose order list contains order, or null if none
     * does; each entry's getOrderNo must be non-null.
     */
    protected ApprovalSuccess getApprovalSuccess(int order, ApprovalSuccess[] history){
            for(int l = 0; l < history.length; l++){
                int[] fos = history[l].getOrderNo();
                for(int x = 0; x < fos.length; x++){
                    if(fos[x] == order){
                        return history[l];
                    }
                }
            }
        return null;
    }

    /**
     * Linear search through this RunList's own orders; returns false while no orders are set.
     */
    protected boolean hasOrder(int order){
        if(mOrderNoList == null){
            return false;
        }
        for(int i = 0; i < mOrderNoList.length; i++){
            if(mOrderNoList[i] == order){
                return true;
            }
        }
        return false;
    }

    /**
     * Same usage test as the other overload, but with no check on the connected resource type;
     * resourcePoolConnecter is not used.
     */
    protected List getDocumentRelationalResourceList(ResourcePoolConnecter resourcePoolConnecter, 
            ConnectInfo topConnectInfo){
        List l = new ArrayList();

        //ProcessUsageのチェック
        String type = topConnectInfo.getProcessUsage();
        if(type == null || type.trim().length() == 0 || type.equals(DOCUMENT)){
            l.add(this);
        }
        return  l;
    }

    /**
     * Merges the order numbers of the RunLists that the inherited getResourceList returns for type
     * RunList and key list ["*"], keeping the first-seen order without duplicates. For example,
     * {1, 2} and {2, 3} give {1, 2, 3}. Each of those RunLists must have its orders set.
     */
    private int[] getDeepOrderNoArray(){
        //自身をキーとして、その階層に属するすべてのRunListを集める
        List thisStack = new ArrayList();
        thisStack.add("*");
        List stack = getResourceList(RunList.CLASS_NAME, thisStack);
        //Order No収集(重複なし)
        List l = new ArrayList();
        for(Iterator os = stack.iterator(); os.hasNext();){
            RunList r = (RunList)os.next();
            int[] ons = r.getOrderNo();
            for(int b = 0; b < ons.length; b++){
                Integer i = new Integer(ons[b]);
                if(l.contains(i) == false){
                    l.add(i);
                }
            }
        }
        //配列化
        int[] out = new int[l.size()];
        for(int i = 0; i < out.length; i++){
            out[i] = ((Integer)l.get(i)).intValue();
        }
        return out;
    }

    /**
     * 自身のXMLツリー表現を返します
     */
    synchronized public Node toXML(){
        Node root = super.toXML();
        // Adds an OrderNo node whose parameter is the Arrays.toString form, for example "[1, 2]",
        // or "null" when no orders are set.
        root.addNode(new Node("OrderNo").addParameter(Arrays.toString(mOrderNoList)));
        return root;
    }
    
    /**
     * 面付けとして使うさい、面以外の情報の設定をおこないます。
     * @param sheetNo 面番号
     */
    public void setSheetNo(int sheetNo){
        // Stores the absolute value, so any call, including setSheetNo(-1), which stores 1, makes
        // this a surface unit.
        mSheetNo = Math.abs(sheetNo);
        this.hashCode();
    }
    
    /**
     * 面付けとして使うさい、面以外の情報の設定をおこないます。
     * @param sideNo 基底面番号
     */
    public void setSideNo(int sideNo){
        mSideNo = sideNo;
    }
    
    /**
     * Always throws; priorities must be obtained through getPriorityIDByMode with a
     * ProcessAccessor.
     */
    public int getPriorityID() {
        throw new IllegalArgumentException(
            "getPriorityID() -> RunList#getPriorityIDByMode(ProcessAccessor)"); //$NON-NLS-1$
    }

    /**
     * 面付け単位であるかを返します。
     * @return 面付け単位の場合はtrue
     */
    public boolean isSurfaceUnit(){
        return (mSheetNo > -1);
    }
    
    /**
     * Marks the resource Available only when the child count equals the expected page count, so an
     * expected count of 4 with 3 children gives UnAvailable; a negative expected count leaves the
     * status unchanged.
     */
    public void updateResourceStatus(){
        int assumedNPage = getAssumedNPage();
        if(assumedNPage < 0) return;    //未設定(ページスペック指定なし)

        List childResourceList = super.getChildResourceList();
        if(assumedNPage == childResourceList.size()){
            super.updateResourceStatus("Available");
        }else{
            super.updateResourceStatus("UnAvailable");
        }
    }
    
    public int getAssumedNPage(){
        return mAssumedNPage;
    }
    
    public void setAssumedNPage(int assumedNPage){
        mAssumedNPage = assumedNPage;
    }

    /**
     * usage must be non-null; "Marks" always gets a fresh empty map, and any other usage is handed
     * to the superclass.
     */
    public Map getNeedRollBackResource(int[] orderNos, String usage){
        Map result = null;
        if(usage.equals(MARKS)){
            //Marksの場合は空のMapを返す
            result = new HashMap();
        }else{
            result = super.getNeedRollBackResource(orderNos, usage);
        }
        return result;
    }
    
    /**
     * Only the first element is checked: {-1} (what emptyOrders returns) is invalid, while {2, -1}
     * passes.
     */
    static public boolean isValidOrders(int[] orders){
        if(orders == null || orders.length <= 0 || orders[0] < 0) return false;
        return true;
    }
    
    static public int[] emptyOrders(){
        return new int[]{-1};
    }

    /**
     * Only a "Document" usage is examined, and it returns true as soon as the accessor reports any
     * one of this RunList's orders as refused; the identity test only short-circuits equals.
     */
    public boolean hasRefusedOrder(ProcJobAccessor procJobAccessor, ConnectInfo filterConnectInfo){
        boolean result = false;
        String PROC_USAGE = filterConnectInfo.getProcessUsage();
        if(PROC_USAGE != null && (PROC_USAGE == DOCUMENT || PROC_USAGE.equals(DOCUMENT))){
            int[] orders = getOrderNo(); 
            for(int i=0; i<orders.length; i++){
                if(procJobAccessor.isRefusedOrder(orders[i])){
                    result = true;
                    break;
                }
            }
        }
        return result;    
    }
    
    /**
     * A surface unit (set by setSheetNo) is ranked by sheet and side, and any other RunList by its
     * orders or the layout.
     */
    public int getPriorityIDByMode(ProcessAccessor processAccessor){
        if(this.isSurfaceUnit()){
            return getPriorityIDByModeForSurfacePart(processAccessor);
        }
        else{
            return getPriorityIDByModeForPagePart(processAccessor);
        }
    }
    
    /**
     * 面付け単位の優先度
     */
    private int getPriorityIDByModeForSurfacePart(ProcessAccessor processAccessor){
        // Integer.MAX_VALUE is the fallback when none of the three modes holds.
        int result = Integer.MAX_VALUE;
        ProcessingOrderMode mode
                = processAccessor.getProcJobAccessor().getProcessingOrderMode();
        if(mode.isTrue(ProcessingOrderMode.SurfaceOrder)){
            // SurfaceOrder and PageAndSurface give the same value; sheet 2 with side 1 gives 20 +
            // 1 + 10000 = 10021.
            result = (mSheetNo * 10) + mSideNo + 10000;
        }
        else if(mode.isTrue(ProcessingOrderMode.PageAndSurface)){
            result = (mSheetNo * 10) + mSideNo + 10000;
        }
        else if(mode.isTrue(ProcessingOrderMode.PageOrder)){
            //RunListが複数ページを包含する場合は、その内の最後のOrderをItemIDとする
            int[] itemIDs = getOrderNo();
            // Uses the last order; a negative order such as the -1 from emptyOrders is ranked last
            // as Integer.MAX_VALUE.
            int itemID = itemIDs[itemIDs.length - 1];
            if(itemID < 0){
                itemID = Integer.MAX_VALUE;
            }
            result = itemID;
        }
        return result;
    }
    
    /**
     * 無面付け単位の優先度
     */
    private int getPriorityIDByModeForPagePart(ProcessAccessor processAccessor){
        // Under SurfaceOrder with a layout reader, the ranking is left to the reader. Without a
        // reader, the checks below return Integer.MAX_VALUE unless PageAndSurface or PageOrder
        // also holds.
        int result = Integer.MAX_VALUE;
        ProcessingOrderMode mode
                = processAccessor.getProcJobAccessor().getProcessingOrderMode();
        if(mode.isTrue(ProcessingOrderMode.SurfaceOrder)){
            LayoutReader layoutReader = processAccessor.getProcJobAccessor().getLayoutReader();
            if(layoutReader != null){
                return layoutReader.getPriorityIDByMode(getOrderNo(), processAccessor);
            }
            //レイアウト情報が無い場合は以降のモード判定に従う
        }
        if(mode.isTrue(ProcessingOrderMode.PageAndSurface)){
            //当RunListの最初に含まれるものを評価する
            result = getOrderNo()[0];
        }
        else if(mode.isTrue(ProcessingOrderMode.PageOrder)){
            //当RunListの最初に含まれるものを評価する
            result = getOrderNo()[0];
        }
        return result;
    }

    public boolean fixedLayout(LayoutReader layoutReader, ProcessAccessor processAccessor) throws UnfixedException{
        boolean result = false;
        ProcessingOrderMode mode 
                = processAccessor.getProcJobAccessor().getProcessingOrderMode();
        // Only a non-surface RunList under SurfaceOrder with a layout reader needs the reader to
        // fix its orders; that path may throw UnfixedException, and every other case counts as
        // fixed.
        if(mode.isTrue(ProcessingOrderMode.SurfaceOrder)
           && (this.isSurfaceUnit() == false)
           && (layoutReader != null)){
            //面付け有り＆無面付け単位
            result = layoutReader.fixedOrder(getOrderNo());    //throws UnfixedException 
        }
        else{
            //それ以外は無条件にFIXED状態とする
            result = true;
        }
        return result;        
    }
    
    public ProductionResource[] selectProductionResource(ProductionResource[] productionResources, 
                                                         ResourcePoolConnecter resourceConnector) throws UnAvailableException{
		// A null or empty input gives an empty array; otherwise there is one output per input,
		// built on the same ConnectInfo.
		ArrayList rets = new ArrayList(productionResources == null ? 0 : productionResources.length); 
        if(productionResources == null || productionResources.length <= 0) return (ProductionResource[])rets.toArray(new ProductionResource[0]);
        for(int i=0; i<productionResources.length; i++){
            ProductionResource source = productionResources[i];
            ConnectInfo connectInfo = source.getConnectInfo();
            ProductionResource target = new ProductionResource(connectInfo);
            // A rejected or missing approval throws UnAvailableException out of the whole call. A
            // ClassCastException is only logged, and the possibly partly filled target is still
            // added.
            try{
                ApprovalSuccess[] approvalSuccess = (ApprovalSuccess[])source.getResourceList().toArray(new ApprovalSuccess[0]);
                ApprovalSuccess selectApprovalSuccess = this.selectApprovalSuccess(approvalSuccess);
                if(selectApprovalSuccess != null){
                    if(selectApprovalSuccess.isAccept() == false){
                        throw new UnAvailableException();
                    }
                    target.putResource(selectApprovalSuccess, source.getProductionResource(selectApprovalSuccess));
                }
                else{
                    //該当なしの場合は、階層内のすべてのOrderについて
                    //ApprovalSuccessを集め直す
                    int[] deepOrderNoArray = this.getDeepOrderNoArray();
                    for(int h=0; h<deepOrderNoArray.length; h++){
                        selectApprovalSuccess = this.getApprovalSuccess(deepOrderNoArray[h], approvalSuccess);
                        if(selectApprovalSuccess == null || selectApprovalSuccess.isAccept() == false){
                            throw new UnAvailableException();
                        }
                        target.putResource(selectApprovalSuccess, source.getProductionResource(selectApprovalSuccess));
                    }
                }
            }catch(ClassCastException cce){
                LoggerHolder.getLogger().warning(
                    new LogMessage(cce.toString(), "selectProductionResource()", CLASS_NAME));
                //続行
            }
            rets.add(target);
        }
        return (ProductionResource[])rets.toArray(new ProductionResource[0]);
    }
    
    /**
     * Returns the first ApprovalSuccess that references this RunList's ID and part map, or null;
     * the array must not be null.
     */
    protected ApprovalSuccess selectApprovalSuccess(ApprovalSuccess[] approvalSuccess){
        //該当するリソースを探す。
        String currentID = getID();
        Properties currentPart = getPartMap();
        for(int l = 0; l < approvalSuccess.length; l++){
            ApprovalSuccess source = approvalSuccess[l];
            if(source.isRefResourceID(currentID, currentPart)){
                return source;      //自分自身を参照しているもの
            }
        }
        return null;
    }
}

/*
 * Holds every resource tree in a synchronized map keyed by the ID string of its top resource, and
 * answers lookups, availability checks and production requests against those trees.
 * mergeResourceList brings new trees or branches into the map. getResource and toResource find a
 * node by its ResourceID or by ID and parts, and the remove methods detach children and mark the
 * affected resource unavailable. The availability and production queries first recurse through a
 * ConnectInfo's child connect infos, then filter the connect info's own resources by availability,
 * refusal and layout, optionally in priority order.
 */
package jp.co.pelvalix.egleg.cfw.chef;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvalix.swc.net.http.util.Node;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * リソースプール.
 */
public class ResourcePool implements ResourcePoolConnecter{
    public static final String CLASS_NAME = "ResourcePool";

    protected ResourcePool(){
        super();
    }

    /**
     * リソースエントリ
     */
    private Map mResourceMap;

    {
        // Wrapped so that each single map call is synchronized; the keys are top resource ID
        // strings and the values are the top Resource objects.
        mResourceMap = Collections.synchronizedMap(new HashMap());
    }

    /**
     * リソースリストをマージ.
     * <p>
     * 指定された<code>List</code>リソースリストをこのクラスのリソースエントリにマージする。
     * </p>
     * @param inResourceList リソースリスト
     */
    protected void mergeResourceList(List inResourceList){
        if(inResourceList == null) return;

        Resource[] lResources = (Resource[])inResourceList.toArray(new Resource[]{});
        Resource lBaseResource, lResource, lOldResource;
        String lTopResourceID;
        for(int i=0; i < lResources.length; i++){
            try{
                // Each entry is placed by its position: a parentless one replaces a whole top
                // tree, and one with a parent is grafted into the pool's copy of its ancestor
                // chain.
                lBaseResource = lResources[i].getParentResource();
                if(lBaseResource == null){
                    /* リソース情報は親を持たないので自分自身をエントリ */
                    lTopResourceID = lResources[i].getID();
                    // A new top with the same ID replaces the old tree, and the old one is
                    // detached and emptied of its children.
                    lOldResource = (Resource)mResourceMap.put(lTopResourceID, lResources[i]);
                    if(lOldResource != null){
                        lOldResource.remove();
                        lOldResource.removeAllChildResource();
                    }
                }else{
                    /* リソース情報は親を持っているので親をエントリ */
                    int lIndex = 0;
                    // lResourceList collects the ancestors nearest first, so its last element is
                    // the top: for page P under sheet S under document D it is [S, D].
                    lResource = lBaseResource;
                    List lResourceList = new ArrayList();
                    lResourceList.add(lBaseResource);
                    while((lBaseResource = lBaseResource.getParentResource()) != null){
                        lResource = lBaseResource;
                        lResourceList.add(lBaseResource);
                        lIndex++;
                    }
                    lTopResourceID = lResource.getID();
                    Resource lAddTopResource = (Resource)mResourceMap.get(lTopResourceID);
                    if(lAddTopResource != null){
                        boolean isAdded = false;
                        Resource lAddChildResource;
                        // Starts just below the top and walks down toward the direct parent,
                        // following the pool's own nodes; at the first level the pool lacks, the
                        // incoming ancestor is hung there and the walk stops. In the P/S/D example
                        // i2 starts at 0, so only S is looked up under D.
                        for(int i2=lResourceList.size()-2; i2 >= 0; i2--){
                            lResource = (Resource)lResourceList.get(i2);
                            if((lAddChildResource = lAddTopResource.getChildResource(lResource.getResourceID())) == null){
                                lAddTopResource.addChildResource(lResource);
                                isAdded = true;
                                break;
                            }
                            lAddTopResource = lAddChildResource;
                        }
                        // When the whole chain already exists, the entry replaces the pool's child
                        // with the same ResourceID, unless that child is already this very object.
                        if((isAdded == false) && (lAddTopResource.getChildResource(lResources[i].getResourceID()) != lResources[i])){
                            lAddTopResource.removeChildResource(lResources[i].getResourceID());
                            lAddTopResource.addChildResource(lResources[i]);
                        }
                        // The status is recomputed on the node that received the new child or the
                        // replacement.
                        lAddTopResource.updateResourceStatus();
                    }else{
                        // An unknown top becomes a new pool entry, holding the incoming tree as it
                        // is.
                        mResourceMap.put(lTopResourceID, lResource);
                    }
                }
            }catch(Exception e){
                // A failing entry is printed and skipped, so the later entries are still merged.
                e.printStackTrace();
            }
        }
    }

    protected boolean existTopResource(Resource inTopResource){
        // Compares only the top ID string, not the attributes.
        return mResourceMap.containsKey(inTopResource.getResourceID().getID());
    }

    /**
     * リソースインタフェース取得
     * <p>
     * 第一階層リソースIDよりリソースインタフェースを取得する。
     * </p>
     * @param inTopResourceID 第一階層リソースID
     * @return リソースインタフェース
     * @throws NullPointerException [inTopResourceID == null] のとき
     */
    protected Resource getTopResource(String inTopResourceID) throws NullPointerException{
        if(inTopResourceID == null) throw new NullPointerException("Null cannot be specified.");

        return (Resource)mResourceMap.get(inTopResourceID);
    }

    /**
     * リソースリスト取得.
     * 
     * @see ResourcePoolConnecter#getResourceList(ConnectInfo)
     */
    public List getResourceList(ConnectInfo inConnectInfo){
        if(inConnectInfo == null) throw new NullPointerException("Null cannot be specified.");

        // Always returns a new list; it stays empty when the connect resource ID has no top in the
        // pool.
        List lResourceList = new ArrayList();

        /* 第一階層のキーよりリソースオブジェクトを取得 */
        Resource lTopResource = getTopResource(inConnectInfo.getConnectResourceID());
        if(lTopResource != null){
            lResourceList.addAll(lTopResource.getResourceList(inConnectInfo.getConnectResourceType(),
                inConnectInfo.getPartDivideAttributeKeyList()));
        }

        return lResourceList;
    }

    /**
     * リソース有効数量取得.
     * 
     * @see ResourcePoolConnecter#getAvailableResourceSize(ConnectInfo,
     *      ProcessAccessor)
     */
    public int getAvailableResourceSize(ConnectInfo inConnectInfo,
        ProcessAccessor inProcessAccessor){
        // Counts with priority ordering and the layout override both off, so each available,
        // unrefused resource with a fixed layout counts once.
        Map lResourceMap = getAvailableRelationalResources(inConnectInfo
            , false, inProcessAccessor, false);
        return lResourceMap != null ? lResourceMap.size() : 0;
    }

    /**
     * getResource
     * Resource取得
     * @see jp.co.pelvalix.egleg.cfw.chef.Resource
     */
    public final Resource getResource(ResourceID aResID){
        if(aResID == null) return null;
        // Returns null if the top resource of this ID is not in the pool.
        Resource lTopResource = getTopResource(aResID.getTopResourceID().getID());
        if(lTopResource == null) return null;
        // The top is tested first because the search below only looks at descendants.
        if(lTopResource.getResourceID().equals(aResID)) return lTopResource;
        return getResource(aResID, lTopResource.getChildResourceList());
    }

    /**
     * getDocumentRelationalResourceList
     * @see ResourcePoolConnecter#getDocumentRelationalResourceList(ResourceID, ConnectInfo)
     */
    public List getDocumentRelationalResourceList(ResourceID inResourceID
            , ConnectInfo inParentConnectInfo){
        List lResults = new ArrayList();
        // Returns an empty list when the ID resolves to nothing.
        Resource lResource = getResource(inResourceID);
        if(lResource != null){
            lResults.addAll(lResource.getDocumentRelationalResourceList(
                    this, inParentConnectInfo));
        }
        return lResults;
    }

    /**
     * 有効なリソース有無.
     * 
     * <p>
     * 指定されたコネクト情報の第一階層リソースが使用可能<code>AVAILABLE</code>状態か確認する。
     * 第一階層リソースが存在しない場合は<code>false</code>を返す。
     * </p>
     * @param inConnectInfo リソースコネクト情報
     * @return 第一階層リソースが使用可能なら<code>true</code>
     */
    public boolean isAvailableTopResource(ConnectInfo inConnectInfo){
        Resource lTopResource = getTopResource(inConnectInfo.getConnectResourceID());
        if(lTopResource == null) return false;

        return lTopResource.isAvailable();
    }

    public boolean isAvailableResource(ResourceID inResourceID){
        Resource lResource = getResource(inResourceID);
        // An ID that is not found in the pool counts as unavailable.
        if(lResource != null) return lResource.isAvailable();
        return false;
    }

    protected void updateAvailableTopResourceStatus(String inTopResourceID){
        // The top ID must be present in the pool, since the result of getTopResource is used
        // directly.
        getTopResource(inTopResourceID).updateResourceStatus(ResourceStatus.AVAILABLE);
    }

    protected void updateResourceStatus(ResourceID inResourceID, String inResourceStatus){
        Resource lResource = getResource(inResourceID);
        if(lResource != null) lResource.updateResourceStatus(inResourceStatus);
    }

    /**
     * Searches depth-first in pre-order: each node is compared before its children, so the first
     * match in list order wins. Because equals also compares parents, a node with the same ID and
     * parts under another parent is passed over.
     */
    private Resource getResource(ResourceID inResourceID, List inResourceList){
        Resource lResource, lReturnResource;
        for(Iterator i = inResourceList.iterator();i.hasNext();){
            lResource = (Resource)i.next();
            if(lResource.getResourceID().equals(inResourceID)) return lResource;
            lReturnResource = getResource(inResourceID, lResource.getChildResourceList());
            if(lReturnResource != null) return lReturnResource;
        }
        return null;
    }

    /*
     * 第１階層のリソースID全てをStringの配列で返す.
     */
    protected String[] getTopResIDAll(){
        // Copies the keys into a new array, so callers iterate over a snapshot rather than the
        // map.
        List lTopResIDAll = new ArrayList(mResourceMap.keySet());
        return (String[])lTopResIDAll.toArray(new String[]{});
    }

    public Resource getResource(String aID, Properties aParts){
        // Wraps the ID and parts into a SimpleResourceID and resolves it through the fallback
        // search in toResource.
        return toResource(new SimpleResourceID(aID, aParts));
    }

    /**
     * getAvailableRelationalResources
     * リソースの利用可能Map取得
     * @see ResourcePoolConnecter#getAvailableRelationalResources(ConnectInfo, ProcessAccessor)
     */
    public Map getAvailableRelationalResources(ConnectInfo inConnectInfo,
        ProcessAccessor inProcessAccessor){
        // Takes the ordering flag and the layout flag from the accessor.
        return getAvailableRelationalResources(inConnectInfo
            , inProcessAccessor.getObservedPreferentialOrder()
            , inProcessAccessor, inProcessAccessor.getRefusedReferenceLayout());
    }

    /**
     * コネクト情報に対するリソースリストを利用可能・優先順・現状態条件によってMapを取得.
     * 
     * <p>
     * <b>条件</b><br />
     * 指定されたコネクト情報とその特化したコネクト情報でアクセスするリソースデータに
     * 対して以下の条件で絞込みを行なう。<br />
     * <br />
     * ・アクセスリソースデータが処理要求アクセッサーに拒否指定を受けているか<br />
     * ・アクセスリソースデータが利用可能か<br />
     * </p>
     * @param inConnectInfo リソースコネクト情報
     * @param inObservedPreferentialOrder 優先順を考慮する場合は<code>true</code>
     * @param inProcessAccessor 処理要求アクセッサー
     * @param isRefusedReferenceLayout レイアウトを参照しない場合は<code>true</code>
     * @return 階層コネクト情報毎に取得した利用可能リソースを先順に並んだMap
     */
    protected Map getAvailableRelationalResources(
        ConnectInfo inConnectInfo, boolean inObservedPreferentialOrder
        , ProcessAccessor inProcessAccessor, boolean isRefusedReferenceLayout){
        // A LinkedHashMap keeps resources in the order they were accepted, which follows priority
        // when sorting is on.
        Map lAvailableRelationalResources = new LinkedHashMap();
        Map lRelationalResources = new LinkedHashMap();

        /* 特化コネクト情報を主キーとするコネクトリソースMapを作成 */
        List lRelationalConnectInfos = inConnectInfo.getChildConnectInfoList();
        ConnectInfo lRelationalConnectInfo;
        for(Iterator i = lRelationalConnectInfos.iterator();i.hasNext();){
            lRelationalConnectInfo = (ConnectInfo)i.next();
            lRelationalResources.put(lRelationalConnectInfo,
                getAvailableRelationalResources(lRelationalConnectInfo, false,
                    inProcessAccessor, false));
        }
        // Reduces that to ConnectInfo-to-list-of-accepted-resources, the form passed to
        // coverageAvailableResourceMap.
        Map lDirectRelationalResources = getDirectRelationalResourceMap(lRelationalResources);

        /* コネクトリソースリスト */
        List lSortedResources = getResourceList(inConnectInfo);

        if(inObservedPreferentialOrder){
            /* 優先順を考慮する場合はコネクトリソースリストをソートする */
            Collections.sort(lSortedResources, new Comparator(){
                // Sorts ascending by priority ID: priorities 3 and 1 give 2, so the resource with
                // 1 comes first; Collections.sort is stable, so ties keep their pool order.
                public int compare(Object o1, Object o2){
                    try{
                        return ((Resource)o1).getPriorityIDByMode(inProcessAccessor) -
                            ((Resource)o2).getPriorityIDByMode(inProcessAccessor);
                    }catch(ClassCastException e){
                        return 0;
                    }
                }
            });
        }
        /* ソートされたコネクトリソースリストから各リソース毎に利用可能・現状態・拒否の条件を満たしている
         * (条件をすべて無視する場合もある)リソースデータのリストを取得 */
        Resource lConnectResource;
        boolean isConnect;
        for(Iterator i = lSortedResources.iterator();i.hasNext();){
            lConnectResource = (Resource)i.next();
            isConnect = lConnectResource.isAvailable();
            if(isConnect){
                try{
                    /* リソースが利用可能だけど拒否DataIDがorderに宣言されていた場合 */
                    if(lConnectResource.hasRefusedOrder(inProcessAccessor.getProcJobAccessor()
                        , inConnectInfo)) continue;

                    /* レイアウトの現状態評価の有効化 および 更新処理を行なう */
                    if(isRefusedReferenceLayout || lConnectResource.fixedLayout(
                        inProcessAccessor.getProcJobAccessor().getLayoutReader(),
                        inProcessAccessor)){
                        // The value is built from the coverage result, read as
                        // ConnectInfo-to-list-of-resources, and joined with the child results
                        // above into one flat Resource-to-map table.
                        lAvailableRelationalResources.put(lConnectResource,
                            /* Availableが取れたリソースについて出力条件の整合性を図るため、
                             * コネクト条件に従ってコネクトしている下層Resource（リレーショナルResource）も保持 */
                            convertRelationalResourceMap(lRelationalResources,
                                lConnectResource.coverageAvailableResourceMap(lDirectRelationalResources)));
                    }else{
                        // A layout that is merely not fixed is only logged; isConnect stays true,
                        // so, unlike an UnfixedException, it does not trigger the stop check.
                        LoggerHolder.getLogger().warning(new LogMessage(
                            "cannot fix layout. \n" + lConnectResource + "\n",
                            "getAvailableRelationalResources(ConnectInfo, boolean, ProcessAccessor)", CLASS_NAME));
                    }
                }catch(UnAvailableException e){
                    isConnect = false;
                }catch(UnfixedException e){
                    isConnect = false;
                }
            }
            // The loop ends only when ordering is observed, the resource itself observes order,
            // and the job's mode forces order; this way no later, lower-priority resource is taken
            // ahead of the failed one.
            if(!isConnect && inObservedPreferentialOrder && lConnectResource.isObservedPreferentialOrder()){
                /* リソースが利用不可なのに厳密な処理順が求められている場合 */
                if(inProcessAccessor.getProcJobAccessor().getProcessingOrderMode().isForceKeepOrder()) break;
            }
        }
        return lAvailableRelationalResources;
    }

    /**
     * convertRelationalResourceMap
     * @param inResources コネクト情報毎のコネクトリソースMap
     * @param inAvailableResources コネクト情報毎の利用可能リソースリスト
     * @return リソースとそのコネクトリソースのMap
     */
    protected Map convertRelationalResourceMap(Map inResources, Map inAvailableResources){
        // For each ConnectInfo in the available map, keeps only the listed resources' entries from
        // that ConnectInfo's full result and merges them into one flat map; child info C with
        // results {r1 to m1, r2 to m2} and available [r2] yields {r2 to m2}.
        Map lConstructMap = new HashMap();
        Map.Entry[] lResourceEntries = (Map.Entry[])inAvailableResources.entrySet().toArray(new Map.Entry[]{});
        Map.Entry lConnectInfoResourceEntry;
        ConnectInfo lConnectInfo;
        Map lRelationalResources;
        List lIDResources;
        for(int i=0; i < lResourceEntries.length; i++){
            lConnectInfoResourceEntry = lResourceEntries[i];
            lConnectInfo = (ConnectInfo)lConnectInfoResourceEntry.getKey();
            lIDResources = (List)lConnectInfoResourceEntry.getValue();
            lRelationalResources = (Map)inResources.get(lConnectInfo);
            lConstructMap.putAll(getMergeRelationalResourceMap(lRelationalResources, lIDResources));
        }
        return lConstructMap;
    }

    /**
     * コネクトリソースMapと利用可能リソースリストのマージ.
     * @param inResources コネクトリソースMap
     * @param inConnectResources 利用可能リソースリスト
     * @return リソースとそのコネクトリソースのMap
     */
    protected Map getMergeRelationalResourceMap(Map inResources, List inConnectResources){
        Map lConstructMap = new HashMap();
        Resource lResource;
        for(int i=0; i < inConnectResources.size(); i++){
            lResource = (Resource)inConnectResources.get(i);
            // A resource absent from inResources maps to null.
            lConstructMap.put(lResource, inResources.get(lResource));
        }
        return lConstructMap;
    }

    /**
     * getDirectRelationalResourceMap
     * @param inRelationalResourceMap コネクト情報毎のコネクトリソースMap
     * @return コネクト情報毎の直接コネクトリソースリストのMap
     */
    protected Map getDirectRelationalResourceMap(Map inRelationalResourceMap){
        Map lDirectRelationalResourceMap = new LinkedHashMap();
        // Null or empty input yields an empty map.
        if((inRelationalResourceMap != null) && (inRelationalResourceMap.size() != 0)){
            for(Iterator i = inRelationalResourceMap.entrySet().iterator();i.hasNext();){
                lDirectRelationalResourceMap.putAll(getDirectRelationalResourceMap((Map.Entry)i.next()));
            }
        }
        return lDirectRelationalResourceMap;
    }

    /**
     * getDirectRelationalResourceMap
     * @param inRelationalResourcesEntry コネクト情報とコネクトリソースMapのエントリ
     * @return コネクト情報と直接コネクトリソースリストのMap
     */
    protected Map getDirectRelationalResourceMap(Map.Entry inRelationalResourcesEntry){
        Map lDirectRelationalResourceMap = new HashMap();

        ConnectInfo lSomeRelationalConnectInfo = (ConnectInfo)inRelationalResourcesEntry.getKey();
        Map lDirectConnectMap = (Map)inRelationalResourcesEntry.getValue();

        List lDirectResources = new ArrayList();
        // Only the keys are kept, that is the resources accepted for that connect info, in the
        // iteration order of the value map.
        lDirectResources.addAll(lDirectConnectMap.keySet());

        lDirectRelationalResourceMap.put(lSomeRelationalConnectInfo, lDirectResources);
        return lDirectRelationalResourceMap;
    }

    protected boolean removeResource(ResourceID inResourceID){
        Resource aRemoveResource = getResource(inResourceID);
        if(aRemoveResource != null){
            // Only a resource with a parent is removed here; a top resource is not taken out of
            // the pool map, and the call returns false.
            Resource aTopResource = aRemoveResource.getParentResource();
            if(aTopResource != null){
                // The count is taken before removal, so a parent with 5 children records 5 as its
                // assumed page count.
                int lChildSize = aTopResource.getChildResourceList().size();
                if(aTopResource.removeChildResource(inResourceID)){
                    if(aTopResource.isAvailable()){
                        // The assumed count is set only while the parent is still available; the
                        // parent is then marked UNAVAILABLE in either case.
                        aTopResource.setAssumedNPage(lChildSize);
                    }
                    aTopResource.updateResourceStatus(ResourceStatus.UNAVAILABLE);
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean removeAllChildResource(ResourceID inResourceID) {
        Resource aRemoveResource = getResource(inResourceID);
        if(aRemoveResource != null){
            // Works like removeResource but on the resource itself: if it is available, its child
            // count before clearing becomes the assumed page count, and it is then marked
            // UNAVAILABLE.
            int lChildSize = aRemoveResource.getChildResourceList().size();
            if(aRemoveResource.isAvailable()){
                aRemoveResource.setAssumedNPage(lChildSize);
            }
            aRemoveResource.removeAllChildResource();
            aRemoveResource.updateResourceStatus(ResourceStatus.UNAVAILABLE);
            return true;
        }
        return false;
    }

    public String toString(){
        return toXML().toString();
    }

    /**
     * Synchronized on the pool instance, not on the map; the values are copied to an array first,
     * and any exception's message is added to the node instead of being thrown.
     */
    public synchronized Node toXML(){
        Node aPoolXML = new Node(CLASS_NAME);
        try{
            Resource[] aTopResources = (Resource[])mResourceMap.values().toArray(new Resource[]{});
            for(int i = 0;i < aTopResources.length;i ++){
                aPoolXML.addNode(aTopResources[i].toXMLs());
            }
        }catch(Exception e){
            aPoolXML.addParameter(e.getMessage());
        }
        return aPoolXML;
    }

    public SimpleResourceID toSimpleResourceID(Resource inResource){
        ResourceID aSResID = inResource.getResourceID();
        String aID = aSResID.getID();
        SimpleResourceID aResID = new SimpleResourceID(
                aID, aSResID.getExtendPartDivideAttributes());
        if(aID.length() > 0){ // 非NULLドキュメント参照時はResourceをセットする
            aResID.setResource(inResource);
        }

        return aResID;
    }

    public List toSimpleResourceIDList(List inResourceList){
        List rResourceIDs = new ArrayList();
        if(inResourceList != null){
            for(int i=0; i < inResourceList.size(); i++){
                try{
                    // Elements that are not Resource objects are skipped, so the result can be
                    // shorter than the input.
                    rResourceIDs.add(toSimpleResourceID((Resource)inResourceList.get(i)));
                }catch(ClassCastException e){
                    continue;
                }
            }
        }
        return rResourceIDs;
    }

    public SimpleResourceID[] toSimpleResourceID(List inResourceList){
        try{
            // The elements must already be SimpleResourceID objects; nothing is converted here.
            return (SimpleResourceID[])inResourceList.toArray(new SimpleResourceID[]{});
        }catch(NullPointerException npe){
            // null のリストは null を返す
        }catch(ClassCastException e){
            LoggerHolder.getLogger().error(new LogMessage("failed: " + e.toString(), "toSimpleResourceID(List)", CLASS_NAME));
        }
        return null;
    }

    public List toResourceList(SimpleResourceID[] idList){
        List aResources = new ArrayList();
        if(idList != null){
            for(int i=0;i < idList.length;i ++){
                Resource aResource = toResource(idList[i]);
                // IDs that resolve to nothing are dropped rather than kept as null.
                if(aResource != null) aResources.add(aResource);
            }
        }

        return aResources;
    }

    public Resource toResource(SimpleResourceID aResID){
        Resource aResource = null;
        if(aResID != null){
            try{
                try{
                    // This is the fast path; only a FileNotFoundException from it starts the pool
                    // search below.
                    aResource = aResID.getResource();
                }catch(FileNotFoundException se){
                    LoggerHolder.getLogger().debug(
                            new LogMessage(se.getMessage(),
                                    "toResource", CLASS_NAME));
                    String aID = aResID.getID();
                    if(aID.length() > 0){ // 非NULLDocument参照
                        Properties aPart = aResID.getPart();
                        String[] lTopResIDs = getTopResIDAll();
                        // The first choice is a top whose ID string equals the wanted ID: the top
                        // itself if it matches the parts, otherwise its child for that ID and
                        // those parts. Whatever that gives, even null, is stored in the ID and
                        // returned without trying any other top.
                        for(int i=0;i < lTopResIDs.length;i ++){
                            if(lTopResIDs[i].equals(aID)){
                                aResource = getTopResource(aID);
                                if(!aResource.isResource(aID, aPart)){
                                    aResource = aResource.getChildResource(aID, aPart);
                                }
                                // ResourceID情報からResourceを復元
                                aResID.setResource(aResource);
                                return aResource;
                            }
                        }
                        // Otherwise every top is searched for a descendant with the ID and parts,
                        // and the first hit in key order wins; when none hits, aResource ends as
                        // null.
                        for(int i=0;i < lTopResIDs.length;i ++){
                            aResource = getTopResource(lTopResIDs[i]).
                                    getChildResource(aID, aPart);
                            if(aResource != null){
                            	// ResourceID情報からResourceを復元
                            	aResID.setResource(aResource);
                                return aResource;
                            }
                        }
                    }
                }
            }catch(NullPointerException e){
                // A NullPointerException anywhere in the lookup yields null.
                e.printStackTrace();
                return null;
            }
        }

        // An empty ID that failed the fast path also ends here, with null.
        return aResource;
    }

    /**
     * 生成リソース取得.
     * @see ResourcePoolConnecter#getProductionResource(ConnectInfo, ProcessAccessor)
     */
    public ProductionResource getProductionResource(ConnectInfo inConnectInfo,
        ProcessAccessor inProcessAccessor){
        // Takes the ordering flag and the layout flag from the accessor.
        return getProductionResource(inConnectInfo, inProcessAccessor,
            inProcessAccessor.getObservedPreferentialOrder(),
            inProcessAccessor.getRefusedReferenceLayout());
    }

    /**
     * 生成リソース取得.
     * @see ResourcePoolConnecter#getProductionResource(ConnectInfo, ProcessAccessor)
     */
    public ProductionResource getProductionResource(ConnectInfo inConnectInfo,
        ProcessAccessor inProcessAccessor, boolean inObservedPreferentialOrder,
        boolean isRefusedReferenceLayout){
        ProductionResource rFactoryResource
            = new ProductionResource(inConnectInfo);

        /* 子コネクト情報毎の生成リソースのList */
        List lResourceFactoryAccessors = new ArrayList();
        /* ConnectInfo階層順での走査 */
        List lRelationalConnectInfos = inConnectInfo.getChildConnectInfoList();
        // Child connect infos each produce their own ProductionResource first, in list order, with
        // ordering and the layout override off; these are passed to every selected resource as
        // candidates.
        ConnectInfo[] lRelationalConnectInfoArray = (ConnectInfo[])lRelationalConnectInfos.toArray(new ConnectInfo[]{});
        if(lRelationalConnectInfoArray != null && lRelationalConnectInfoArray.length > 0){
            for(int i=0; i < lRelationalConnectInfoArray.length; i++){
                lResourceFactoryAccessors.add(getProductionResource(
                    lRelationalConnectInfoArray[i], inProcessAccessor, false, false));
            }
        }
        /* このConnectInfoでアクセスするResourceリスト */
        List lSortedResources = getResourceList(inConnectInfo);

        if(inObservedPreferentialOrder){
            /* コネクトリソースリストをソートする */
            sortResourceList(lSortedResources, inProcessAccessor);
        }

        Resource lResource;
        /* ここで各リソースの生成リソースを選択する */
        Resource[] lSResources = (Resource[])lSortedResources.toArray(new Resource[]{});
        for(int i=0; i < lSResources.length; i++){
            lResource = lSResources[i];
            /* リソースが利用可能か */
            boolean isConnect = lResource.isAvailable();
            if(isConnect){
                /* リソースが利用可能だけど拒否DataIDがorderに宣言されていた場合 */
                if(lResource.hasRefusedOrder(inProcessAccessor.getProcJobAccessor()
                    , inConnectInfo)) continue;

                try{
                    /* レイアウトOKの場合だけ生成リソースを登録する */
                    if(isRefusedReferenceLayout || lResource.fixedLayout(
                        inProcessAccessor.getProcJobAccessor().getLayoutReader(),
                        inProcessAccessor)){
                        // Each accepted resource is stored together with the production resource
                        // it selects from the child results.
                        rFactoryResource.putResource(
                            lResource,
                            lResource.selectProductionResource((ProductionResource[])
                                lResourceFactoryAccessors.toArray(new ProductionResource[]{}), this));
                    }
                }catch(UnfixedException e){
                    isConnect = false;
                }catch(UnAvailableException e){
                    isConnect = false;
                }
            }
            // Applies the same stop rule as getAvailableRelationalResources.
            if(!isConnect && inObservedPreferentialOrder && lResource.isObservedPreferentialOrder()){
                /* リソースが利用不可なのに厳密な処理順が求められている場合 */
                if(inProcessAccessor.getProcJobAccessor().getProcessingOrderMode().isForceKeepOrder()) break;
            }
        }
        return rFactoryResource;
    }

    protected void sortResourceList(List inResourceList, final ProcessAccessor inProcessAccessor){
        // Sorts in place, ascending by priority ID, so the caller's list is reordered too;
        // elements that are not Resource objects compare as equal.
        Collections.sort(inResourceList, new Comparator(){
            public int compare(Object o1, Object o2){
                try{
                    return (((Resource)o1).getPriorityIDByMode(inProcessAccessor)
                        - ((Resource)o2).getPriorityIDByMode(inProcessAccessor));
                }catch(ClassCastException e){
                    return 0;
                }
            }
        });
    }
}

/*
 * Abstract node in a resource tree. Each node has a ResourceID, a type string, a status string, a
 * child list and a parent link. addChildResource wires a child in: it sets the parent link,
 * appends the child and registers the child's ID in the parent's ResourceID. Status updates
 * spread: "Available" goes down to every descendant and "UnAvailable" goes up to every ancestor.
 * Searches recurse over children by type with division keys, by type with "*" for leaf-adjacent
 * nodes, or by ID with a part map. Removal only flags subtrees. Many protected and public hooks
 * return fixed defaults for subclasses to override.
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

/**
 * リソースの抽象クラス.
 * 
 *
 */
public abstract class Resource implements ResourceStatus {
    /**  CLASS_NAME */
    public static final String CLASS_NAME = "Resource";

    /** リソースの削除処理タイプ：削除する */
    public static final String ROLLBACK_DELETE = "DELETE";
    /** リソースの削除処理タイプ：自分のみ使用不可にする */
    public static final String ROLLBACK_UNAVAILABLE_ONLYME = "UNAVAILABLE_ONLYME";
    /** リソースの削除処理タイプ：自分以下使用不可にする */
    public static final String ROLLBACK_UNAVAILABLE= "UNAVAILABLE";

    /** 親リソース */
    private Resource mParentResource;

    /** リソースID */
    private ResourceID mResourceID;
    /** リソースタイプ */
    private String mResourceType;
    /** 子リソースリスト */
    private List mChildResourceList = new ArrayList();
    /** リソースの利用可能ステータス */
    private String mResourceStatus = "UnAvailable";
    /** 削除したかどうか. */
    private boolean mRemoved;

    /**
     * コンストラクタ
     */
    public Resource() {
        // The type stays null with this constructor, and there is no type setter. Methods that
        // call getResourceType().equals(...) need a non-null type.
        mResourceID = new ResourceID();
    }

    /**
     * コンストラクタ
     * 
     * @param inType リソースタイプ
     */
    public Resource(String inType) {
        mResourceID = new ResourceID();
        mResourceType = inType;
    }

    /**
     * リソースIDを設定する.
     *
     * @param inID リソースID
     */
    public final void setResourceID(String inID) {
        // The ID object is created in the constructor and kept; this only changes its value.
        mResourceID.setResourceID(inID);
    }


    /**
     * リソースのステータスを返す
     * @return mResourceStatus
     */
    protected final String getResourceStatus() {
        return mResourceStatus;
    }
    /**
     * リソースのステータスを設定する.<br>
     * Availableであれば、子リソースのステータスもAvailableにする。<br>
     * UnAvailableであれば、親リソースのステータスもUnAvailableにする。<br>
     *
     * @param inResourceStatus リソースステータス
     */
    public void updateResourceStatus(String inResourceStatus) {

        //ステータスを保持する
        mResourceStatus = inResourceStatus;

        // The status is compared with equals, so any string equal to "Available" or
        // "UnAvailable" sets off propagation. Other strings
        // are only stored.
        if ("Available".equals(inResourceStatus)) {

            //再帰的子リソースの使用可能プロパティを変更
            List childlist = getChildResourceList();
            // Each child runs the same method with "Available", so the whole subtree, at every
            // depth, becomes Available. Parents are left alone.
            for (int i = 0; i < childlist.size(); i++) {
                ((Resource)childlist.get(i)).updateResourceStatus("Available");
            }
        } else if ("UnAvailable".equals(inResourceStatus)) {

            /*
             *親リソースは自分が不可能なら、使用不可能となるための処理
            */
            if (mParentResource != null) {
                // The call climbs one level at a time. For example, leaf C under B under A: C, B
                // and A all become UnAvailable, and siblings of C keep their status, since
                // "UnAvailable" never goes down.
                mParentResource.updateResourceStatus("UnAvailable");
            }
        }
    }

    /**
     * このリソースのステータスのみ変更する.
     * @param inResourceStatus リソースステータス
     */
    public void updateResourceStatusOnlyOne(String inResourceStatus) {
        // Sets only this node; neither parent nor children change.
        mResourceStatus = inResourceStatus;
    }

    /**
     * 親子関係にあるリソースのステータスが矛盾があれば，子リソースあるいは親リソースのステータスを適切なものに変更する．
     * デフォルトは空の実装．
     */
    public void updateResourceStatus() {
        //未実装
    }
    /**
     * 親リソースをセットする.
     *
     * @param inResource　親リソース
     */
    private void setParentResource(Resource inResource) {
        // Private, so addChildResource is the only place a parent link is set.
        mParentResource = inResource;
    }

    /**
     * 親リソースを返す
     * @return mParentResource 親リソース
     */
    protected final Resource getParentResource() {
        return mParentResource;
    }

    /**
     * 親リソースがあるかを返す
     * @return true=親リソースあり false=親リソース無し
     */
    protected final boolean hasParentResource() {
        return (this.getParentResource() == null)
                ? false
                : true;
    }

    /**
     * ループバック無しの前提で
     * Topのリソースを再帰的にたどって返す
     * @return top Resource
     */
    protected final Resource getTopResource() {
        // The loop stops at the first node with no parent. A parent cycle would keep it looping
        // forever.
        Resource tmp = this;
        while (tmp.hasParentResource() == true) {
            tmp = tmp.getParentResource();
        }
        return tmp;
    }

    /**
     * 分割識別ID（属性名とその値のペア）を追加する.
     *
     * @param inAttributeName 属性名
     * @param inValue 値
     */
    public void addPartDivideAttribute(String inAttributeName, String inValue) {
        mResourceID.addPartDivideAttribute(inAttributeName,inValue);
    }

    /**
     * 比較用の<code>equals</code>メソットです．
     *
     * @param  inResource   その他のリソースオブジェクト
     * @return true:同じオブジェクト false:違うオブジェクト
     */
    public boolean equals(Resource inResource) {
        // This overload takes a Resource and does not override Object.equals(Object). Collection
        // methods such as List.contains therefore still compare by identity. Both the ID and the
        // type must match.
        if (mResourceID.equals(inResource.getResourceID())
            && mResourceType.equals(inResource.getResourceType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * リソースIDを取得する.
     *
     * @return リソースID
     */
    public final ResourceID getResourceID() {
        return mResourceID;
    }

    /**
     * リソースタイプを取得する.
     * @return リソースタイプ
     */
    public final String getResourceType() {
        return mResourceType;
    }

    /**
     * リソースリストを取得する.
     *
     * @param inTargetType 対象リソースタイプ
     * @param inParts 対象リソース集約キャパ
     * @return　対象リソースリスト
     */
    public List getResourceList(String inTargetType, List inParts) {

        List partsList = inParts;
        String  partsStr    = null;

        //分割属性に*が指定されているときは、リソースタイプだけで検索
        for (int i = 0; i < partsList.size(); i++) {
            partsStr = (String) partsList.get(i);
            if (partsStr.equals("*")) {
                return getUnderclassResourceList(inTargetType);
            }
        }

        // With no "*", resources must match the type and carry every listed division key.
        return getNormalResourceList(inTargetType, inParts);
    }

    /**
     * 対象リソースIDノードとの比較で，通常レベルのリソース収集を行う.
     * 子リソースに対して再帰処理となっている．
     *
     * @param inTargetType 対象リソースタイプ
     * @param inParts 対象リソース集約キャパ
     * @return　対象リソースリスト
     */
    private List getNormalResourceList(String inTargetType, List inParts) {

        List parts = inParts;
        List retList = new ArrayList();

        //指定されたリソースタイプと分割ＩＤが一致するなら、リストに入れる
        if (isResource(inTargetType, parts)) {
            retList.add(this);
        } else {
            //子リソースも探索
            for (int i = 0; i < mChildResourceList.size(); i++) {
                Resource child = (Resource) mChildResourceList.get(i);
                // The recursion goes through the public getResourceList, so a subclass override of
                // it applies at every level.
                retList.addAll(child.getResourceList(inTargetType, parts));
            }
        }
        return retList;
    }

    /**
     * 対象リソースIDの"*"で，全収集を行う．
     * 子リソースを持つ場合のみ自分が対象となる．
     *
     * @param inTargetType 対象リソースタイプ
     * @return　対象リソースリスト
     */
    protected List getUnderclassResourceList(String inTargetType) {

        List retList = new ArrayList();
        List childList = getChildResourceList();

        // A leaf has no children and returns an empty list. A node of the target type is added
        // when at least one child returned nothing. For example, a "doc" node with two leaf
        // children returns just itself. A leaf that is the target type is never returned by
        // itself.
        for (int i = 0; i < childList.size(); i++) {
            Resource child = (Resource) childList.get(i);
            List childRes = child.getUnderclassResourceList(inTargetType);

            //抜けた結果がカラ（=子がいなかった）の場合は自分が対象か確認
            if (childRes.size() == 0) {
                // contains compares by identity here, which keeps this node from being added once
                // per empty child.
                if (getResourceType().equals(inTargetType) && !retList.contains(this)) {
                    retList.add(this);
                }
            } else {
                retList.addAll(childRes);
            }
        }

        return retList;
    }

    /**
     * 指定されたリソースタイプと分割IDとマッチするものなのかを判定する.
     *
     * @param inTargetResourceType リソースタイプ
     * @param inParts 　分割ID
     * @return　true:対象 false:非対象
     */
    protected boolean isResource(String inTargetResourceType, List inParts){

        // A null target type is rejected at once, rather than failing inside equals.
        if (inTargetResourceType == null) {
            throw new IllegalArgumentException("inTargetResourceType is null");
        }

        if (getResourceType().equals(inTargetResourceType) == false) {
            return false;
        } else {
            // Every part must be a self division key of this ID. With an empty list, a type match
            // alone is enough.
            Iterator iter = inParts.iterator();
            while (iter.hasNext() ) {
                String part = (String) iter.next();
                if (getResourceID().containsSelfPartDivideKey(part) == false) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * リソースが利用可能な状態か否かを返す
     * @return true=利用可能 false=　利用不可能
     */
    public final boolean isAvailable() {
        return ("Available".equals(mResourceStatus));
    }

    /**
     * Sessionから自分がAvailableの状態で接続元のリソースを返す
     * 以下のルールで接続リソースを設定する
     * 1)自分がAvailableなら接続元は自分
     * 2)自分がUnavailableなら接続元は空
     * 3)この時点でAvailableな要素が一つもないときは最上位リソースをセットし、返す
     * @param　inResourcePool     ResourcePool
     * @param　inSession          リソースDB参照用
     * @return 接続元リソースのリスト
     */
    protected List getDocumentRelationalResourceList( ResourcePoolConnecter inResourcePool,
                                                      ConnectInfo inSession) {
        Resource res;
        ConnectInfo nextSession;
        List resultList = new ArrayList();

        //自分の子セッションを取得
        List nextSessionList = inSession.getChildConnectInfoList();
        //子セッションがなければ、自身のセッションのみで計算する
        if ((nextSessionList == null) || (nextSessionList.size() == 0)) {

            // 自身がAvailableであれば、それに該当するもの
            List retList = getDocumentRelationalResourceList(inSession,
                                                             null, resultList);
            // A null from the three-argument form means it gave no answer. Only then is the
            // pool-based four-argument form tried, and by default that returns null, so nothing is
            // added.
            if (retList != null) {
                resultList.addAll(retList);
            } else {
                // ResourcePoolを使って計算する
                retList = getDocumentRelationalResourceList(
                       inResourcePool, inSession, null, resultList);
                if (retList != null) {
                    resultList.addAll(retList);
                }
            }            
            
        } else {
            //子セッションが一つでもあれば、それをたどって文書参照関係にあたるかを順次たどる
            for (int i = 0; i < nextSessionList.size(); i++) {
                nextSession = (ConnectInfo)nextSessionList.get(i);
                // For each resource the pool holds under each child session, the pool's
                // document-relational list for that resource is passed to the abstract
                // three-argument form.
                List list = inResourcePool.getResourceList(nextSession);
                for (int j = 0; j < list.size(); j++) {
                    res = (Resource)list.get(j);
                    List retList = getDocumentRelationalResourceList(inSession,
                            nextSession, inResourcePool.getDocumentRelationalResourceList(
                                    res.getResourceID(), nextSession));
                    if (retList != null) {
                        resultList.addAll(retList);
                    }
                }
            }
        }

        // Never null, though it may be empty.
        return resultList;
    }
    
    /**
     * リソースID一覧から該当するリソースを見つけ、計算する
     * @param　inResourcePool     ResourcePool
     * @param　inSession          リソースDB参照用
     * @param　inNextSession      リソースDB参照用
     * @param　inResultList       計算結果一覧
     * @return 接続元リソースのリスト
     */
    protected List getDocumentRelationalResourceList( ResourcePoolConnecter inResourcePool,
                                                      ConnectInfo inSession,
                                                      ConnectInfo inNextSession,
                                                      List inResultList) {
        // デフォルトは空の実装
        return null;        
    }

    /**
     * 複数の情報を元に成分識別IDを作成する.
     *
     * @param inUKey UKey名
     * @param inMap 分割属性名と値のマップ
     * @return　成分識別ID
     */
    public static String formatIdentifier(String inUKey, Map inMap) {

        // Builds "uKey/k1=v1;k2=v2" with keys sorted. For example, uKey "U" and map {b=2, a=1,
        // c=""} give "U/a=1;b=2". A null uKey gives "/a=1;b=2".
        StringBuffer sb = new StringBuffer();

        if (inUKey != null){
            sb.append(inUKey);
        }
        // The slash is always written, so a null uKey with an empty map gives "/".
        sb  .append("/");

        //アルファベット順にするため
        List tmpKeys = new ArrayList();
        tmpKeys.addAll(inMap.keySet());
        Object[] objs = tmpKeys.toArray();
        // Keys are sorted in natural order and later cast to String, so the map's keys must be
        // Strings.
        Arrays.sort(objs);
        tmpKeys.clear();
        for (int i = 0; i < objs.length; i++) {
            tmpKeys.add(objs[i]);
        }

        boolean first = true;
        Iterator iter = tmpKeys.iterator();
        while (iter.hasNext() ) {
            String key = (String) iter.next();
            String val= (String) inMap.get(key);
            // An entry with a null or empty key or value is skipped before the separator logic, so
            // it leaves no stray ";".
            if (key == null || key.length() == 0
                || val == null || val.length() == 0) {
                continue;
            }
            if (first == false) {
                sb.append(";");
            }
            first = false;
            sb.append(key).append("=").append(val);
        }
        return sb.toString();
    }

    /**
     * リソースIDを返す. ＝コアインデックス<br>
     *
     * @return リソースID
     */
    public String getID() {
        return mResourceID.getID();
    }

    /**
     * リソースIDの収集キャパ情報を取得する.
     * 
     * @return 収集キャパ情報
     */
    public Properties getPartMap() {
        return mResourceID.getExtendPartDivideAttributes();
    }

    /**
     * 子Resourceに格納されているものも含めて指定された存在チェックをする.
     *
     * @param inID リソースID
     * @param inPartMap 成分識別IDの情報
     * @return 存在するリソースの一覧
     */
    protected List containsResource(String inID, Properties inPartMap) {

        // Unlike getNormalResourceList, the search keeps going into children after this node
        // matches, so nested matches are all returned.
        List foundList = new ArrayList();

        //自分が該当するものなら、自分を返す
        if (isResource(inID, inPartMap)) {
            foundList.add(this);
        }

        //子リソースも探索
        for (int i = 0; i < mChildResourceList.size(); i++) {
            Resource child = (Resource) mChildResourceList.get(i);
            foundList.addAll(child.containsResource(inID, inPartMap));
        }

        return foundList;
    }

    /**
     * 自分が指定されたIDと成分識別IDに該当するものなのかを調べる.
     *
     * @param inID リソースID
     * @param inPartMap 成分識別IDの情報
     * @return　true:対象 false:非対象
     */
    protected boolean isResource(String inID, Properties inPartMap){

        // A null or empty ID never matches.
        if(inID == null || inID.length() == 0) {
            return false;
        }

        if(mResourceID.getID().equals(inID) == false) {
            return false;
        }

        // Self attributes are tried first. If their count differs from the query, the extended
        // attributes are tried instead. For example, self {color=red} against {color=red, size=A4}
        // falls to the extended set, which must then have exactly two entries.
        Properties parts = mResourceID.getSelfPartDivideAttributes();
        if (parts.size() != inPartMap.size()) {
            //属性数が異なるときは拡張モードで検索
            parts = mResourceID.getExtendPartDivideAttributes();
            if (parts.size() != inPartMap.size()) {
                return false;
            }
        }


        // The sizes are equal and every chosen key must appear in the query with an equal value,
        // so a true result means both sets hold the same keys and values.
        Object[]  partKeys = parts.keySet().toArray(new String[]{});

        for (int i = 0; i < partKeys.length; i++) {
            String key = (String) partKeys[i];
            String partValue = inPartMap.getProperty(key);

            if (partValue == null) {
                return false;
            }

            if (partValue.equals(parts.getProperty(key)) == false) {
                return false;
            }

        }

        return true;
    }

    /**
     * 子リソースリストを取得する.
     *
     * @return　子リソースリスト
     */
    public final List getChildResourceList() {
        // Returns the live list, so changes made through it change the tree directly. Use
        // addChildResource to keep parent links and IDs in step.
        return mChildResourceList;
    }

    /**
     * 子リソースを追加する.
     * @param inChild 子リソース
     * @return true:追加した false:追加しなかった
     */
    public boolean addChildResource(Resource inChild) {
        // Duplicates are checked by ResourceID among direct children only. On a duplicate, nothing
        // changes, not even inChild's parent link.
        if ( getChildResource(inChild.getResourceID()) == null ) {
            inChild.setParentResource(this);
            getChildResourceList().add(inChild);
            getResourceID().addChildResourceID(inChild.getResourceID());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 直下の子リソースからリソースIDの一致するものを探索する.
     * @param inID リソースID
     * @return 子リソース
     */
    protected Resource getChildResource(ResourceID inID) {

        for (int i = 0; i < mChildResourceList.size(); i++) {
            Resource child = (Resource) mChildResourceList.get(i);
            // Compares ResourceID values, not Resource identity.
            if (child.getResourceID().equals(inID)) {
                return child;
            }
        }

        return null;
    }

    /**
     * リソースを削除する.
     * @param inID リソースID
     * @return 削除に成功したかどうか
     */
    protected boolean removeChildResource(ResourceID inID) {
        if (mChildResourceList != null) {
            Iterator iterator = mChildResourceList.iterator();
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                ResourceID id = resource.getResourceID();
                if (id != null && id.equals(inID)) {
                    // The subtree is flagged before it is detached. Only the first child with an
                    // equal ID is removed.
                    resource.remove();
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 自分と子リソースを削除済みにする.
     */
    protected void remove() {
        //自分を削除して、子も削除
        if (mChildResourceList != null) {
            for (Iterator i = mChildResourceList.iterator(); i.hasNext();) {
                Resource child = (Resource) i.next();
                child.remove();
            }
        }
        // Children are flagged first, so the whole subtree ends up flagged. Lists and the parent
        // link stay as they are.
        mRemoved = true;
    }
    /**
     * 削除されたかどうか. まだ親からは切り離されていない場合もある.
     * @return 削除されたかどうか
     */
    protected boolean isRemoved() {
        return mRemoved;
    }

    /**
     * 子リソースをすべて削除する.
     */
    protected void removeAllChildResource() {
        if (mChildResourceList != null) {
            Iterator iterator = mChildResourceList.iterator();
            while (iterator.hasNext()) {
                // Each child subtree is flagged and then detached. This node's own removed flag is
                // not touched.
                Resource resource = (Resource) iterator.next();
                resource.remove();
                iterator.remove();
            }
        }
        return;
    }

    /**
     * 紙搬送経路に対して自分のAvailableの状態で接続元のリソースを返す
     * 以下のルールで接続リソースを設定する
     * 1)自分がAvailableなら接続元は自分
     * 2)自分がUnavailableなら接続元は空
     * 3)この時点でAvailableな要素が一つもないときは最上位リソースをセットし、返す
     * @param　inSession          リソースDB参照用
     * @param　inNextSession      子セッション
     * @param　inDocRelationRes   受け渡し対象のリソース一覧
     * @return 接続元リソースのリスト
     */
    protected abstract List getDocumentRelationalResourceList( ConnectInfo inSession,
                                                               ConnectInfo inNextSession,
                                                               List inDocRelationRes);

    /**
     * リソースの手持ち情報を更新を行う.
     * 基本的にリソース型ごとに任意の実装を行う。
     * 
     * @param inResource 手持ち情報を与えるリソース
     */
    protected abstract void update(Resource inResource);

    /**
     * 引数指定された復帰位置に対して利用（出力） 可能なリソースをあつめる.
     *
     * @param inBackToRevivalPoint 復帰位置
     * @return　復帰に必要なリソース一覧
     * @throws UnAvailableException 例外発生
     */
    protected Map coverageAvailableResourceMap(Map inBackToRevivalPoint)
        throws UnAvailableException {
        // The default returns an empty map and never throws UnAvailableException.
        return new HashMap();
    }

    /**
     * リソースの階層構造をインデントするための関数。印刷用
     *
     * @param inIndent インデント
     * @return インデントされた文字列
     */
    public final String toString(String inIndent) {
        // Each level prepends one more tab. For example, the root gets "", its children "\t" and
        // grandchildren "\t\t". Each line is the node's XML form.
        StringBuffer buf = new StringBuffer(inIndent);
        buf.append(this.toString());
        buf.append("\n");

        Iterator iter = getChildResourceList().iterator();
        while (iter.hasNext()) {
            Resource child = (Resource)iter.next();
            buf.append(child.toString("\t" + inIndent));
        }

        return buf.toString();
    }

    /**
     * toStringのXMLバージョン.
     *
     * @return XML文字列
     */
    @Override
    public String toString() {
        return toXML().toString();
    }


    /**
     * 自分の情報のXMLを生成する。
     *
     * @return XML Node
     */
    public Node toXML() {
        Node resource = new Node("Resource");

        // Attributes are written in order: id, the self division attributes, then status and type.
        // Child nodes are left out here.
        resource.addAttribute("id", mResourceID.getID());

        //SelfPartDividAttributeKeys
        Object[] selfPartKeys = mResourceID.getSelfPartDivideAttributeKeys().toArray(new String[]{});
        for (int i = 0; i < selfPartKeys.length; i++) {
            String key = (String)selfPartKeys[i];
            String value = mResourceID.getSelfPartDivideAttributeValue(key);
            resource.addAttribute(key, value);
        }

        //NOT Part
        resource.addAttribute("status", mResourceStatus);

        //TYPE
        resource.addAttribute("type", mResourceType);

        return resource;
    }

    /**
     * 階層つきXML.
     *
     * @return 子リソースを含むXML Node
     */
    public Node toXMLs() {
        Node node = this.toXML();

        try {
            // Any exception while building the children's XML is caught, and its message is added
            // as a parameter. The caller then gets the nodes built so far.
            Resource[] childs = (Resource[])mChildResourceList.toArray(new Resource[]{});
            for (int i = 0; i < childs.length; i++) {
                node.addNode(childs[i].toXMLs());
            }
        } catch (Exception e) {
            node.addParameter(e.getMessage());
        }

        return node;
    }

    /**
     * 受けられるオーダーを持っているかを返す（プロセスが持っているのを指定）.
     * デフォルトは空の実装.
     *
     * @param inOrderGroup オーダーグループID
     * @return true=持っている, false=持っていない
     */
    protected boolean hasOrder(int inOrderGroup) {
        // Default: no orders.
        return false;
    }

    /**
     * 現在のリソースが作成時に設定された経路優先度を返す.
     *
     * @return 経路優先度
     */
    public int getPriorityID() {
        // Default: -1 unless a subclass overrides it.
        return -1;
    }

    /**
     * 対象オーダー順序情報に関連するリソースリストを取得する.
     *
     * @param inOrderIDs オーダー順序
     * @return 対象オーダー順序情報に関連するリソースリスト
     */
    public List getOrderRelationalResourceList(int[] inOrderIDs){
        // Default: a one-element list holding only this resource.
        List list = new ArrayList();
        list.add(this);
        return list;
    }

    /**
     * 必要なロールバックリソースをあつめる.
     *
     * @param inOrderIDs 復帰オーダー順序配列
     * @param inInitialResource 戻り先リソース
     * @return ロールバックリソースのマップ
     */
    public Map getNeedRollBackResource(int[] inOrderIDs,String inInitialResource){
        Map map = new HashMap();
        // Default: only this resource, marked DELETE.
        map.put(this,ROLLBACK_DELETE);
        return map;
    }


    /**
     * 想定ページ数を設定する. デフォルトは空の実装.
     *
     * @param inPages ページ数
     */
    public void setAssumedNPage(int inPages) {
        //何もしない
    }
    /**
     * レイアウトプロセスの利用可否検査に必要な情報を返す.
     *
     * @return LayoutInfoItem
     */
    public List getLayoutInfoList() {
        // Default: a new empty list on every call.
        return new ArrayList();
    }

    /**
     * 引数で指定されたSessionとマッチする子リソースの取得.
     * マッチする子リソースが存在していない場合にはnullを返す.
     *
     * @param inTargetType 対象となるタイプ
     * @param inParts 収集キャパ
     * @return 子リソース
     */
    public Resource getChildResource(String inTargetType, Properties inParts) {

        if ( mChildResourceList != null ) {
            Iterator iter = mChildResourceList.iterator();
            while (iter.hasNext()) {
                Resource r = (Resource)iter.next();

                // isResource(String, Properties) is used here, so inTargetType is matched against
                // the resource ID, not the type. The search is depth-first and returns the first
                // hit; children of a matching node are not searched.
                if (!r.isResource(inTargetType, inParts)) {
                    r = r.getChildResource(inTargetType, inParts);
                }

                if (r != null) {
                    return r;
                }
            }
        }

        return null;
    }

    /**
     * 自身が優先選択されたオーダーがあれば，ブール値でそれを返す．
     * デフォルトは空の実装．
     * @return Orderが優先選択されたかをブール値で返す（true:優先選択あり false:優先選択なし）
     */
    public boolean isObservedPreferentialOrder() {
        return false;
    }

    /**
     * 現在のリソースが設定された経路優先度をかえす.
     * @param　inPA ProcessAccessor
     * @return 経路優先度
     */
    public int getPriorityIDByMode(ProcessAccessor inPA){
        // The default ignores inPA and delegates to getPriorityID.
        return getPriorityID();
    }

    /**
     * 対象ProcJobが対象Orderを拒否している情報を持っているかを返す.
     * デフォルトは 空の実装.
     *
     * @param inProcJob 対象プロセスジョブ
     * @param inSession リソースDB参照用
     * @return true=持っている false=持っていない
     */
    public boolean hasRefusedOrder(ProcJobAccessor inProcJob, ConnectInfo inSession) {
        return false;
    }

    /**
     * 属するプロセスが自身の指定と一致しているドキュメントすべてに影響を及ぼすかを調べる.
     *
     * @return true:すべてのドキュメントに影響する false:すべてのドキュメントに影響するとは言えない
     */
    public boolean isAllProcAffected() {
        return false;
    }

    /**
     * 対象ProcessAccessorのレイアウト矛盾がないかを調べる.
     *
     * @param inLayoutReader LayoutReader
     * @param inPA 対象のProcessAccessor
     * @return デフォルトはtrue, 空の実装
     * @throws UnfixedException 未確定例外
     */
    public boolean fixedLayout(LayoutReader inLayoutReader,ProcessAccessor inPA)
    throws UnfixedException {
        // The default never throws and reports the layout as fixed.
        return true;
    }

    /**
     * 入力されたプロダクションリソースに対して、パートナーとなるリソースを
     * 選択する処理
     *
     * @param inPRs 選択対象となるプロダクションリソース
     * @param inResourcePool ResourcePoolConnecter
     * @return 選択されたプロダクションリソース
     * @throws UnAvailableException UnAvailable Exception
     */

    public ProductionResource[] selectProductionResource(ProductionResource[] inPRs,
                                                         ResourcePoolConnecter inResourcePool)
    throws UnAvailableException {
        //デフォルトは何もしないのみ。
        return inPRs;
    }

}

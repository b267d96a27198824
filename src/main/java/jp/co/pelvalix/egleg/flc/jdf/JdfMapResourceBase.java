package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.core.JDFRefElement;
import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.KNode;
import com.heidelberg.JDFLib.core.XMLDoc;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.core.vString;
import com.heidelberg.JDFLib.datatypes.JDFAttributeMap;
import com.heidelberg.JDFLib.pool.JDFResourcePool;
import com.heidelberg.JDFLib.resource.JDFResource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeApprovalSuccess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeAutoSpreadParams;
import jp.co.pelvalix.egleg.cfw.scope.RecipeCSCP;
import jp.co.pelvalix.egleg.cfw.scope.RecipeColorPool;
import jp.co.pelvalix.egleg.cfw.scope.RecipeExposedMedia;
import jp.co.pelvalix.egleg.cfw.scope.RecipeInspectionParams;
import jp.co.pelvalix.egleg.cfw.scope.RecipeLCPLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipePreview;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcessedDocument;
import jp.co.pelvalix.egleg.cfw.scope.RecipeReference;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.RecipeStatus;
import jp.co.pelvalix.egleg.cfw.scope.RecipeSurface;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;

import org.w3c.dom.Node;

/**
 * JDFをラップした、JdfMapResourceとJdfMapResourceRunListのベースとなるクラス。<br>
 * Where JDFをラップした、JdfMapResourceとJdfMapResourceRunListのベースとなるクラスです。<br>
 *
 *
 */
abstract class JdfMapResourceBase extends JdfMapElement implements RecipeResource {

  /**
   * ラップしているJDFResourceを返します。<br>
   * Returns the wrapped JDFResource.<br>
   *
   * @return ラップしているJDFResource<br>The wrapped JDFResource
   */
  protected abstract JDFResource getResource();

  /**
   * @see jp.co.pelvalix.egleg.flc.jdf.JdfMapElement#getElement()
   */
  protected JDFElement getElement() {
    return getResource();
  }

  /**
   * このリソースの子を返します。<br>
   * Where This returns child element<br>
   *
   * @return リソースの配列。<br> An array of Resource<br>
   */
  public RecipeResource[] getChildren() {
    return getChildrenIgnoreRef();
  }

  /**
   * rRef,rSubRefがあるリソースも参照を行わずに子を返します。<br>
   * Java cares in the case where both rRef and rSubRef are in Resource, and it does not
   * refer to childlen<br>
   *
   */
  protected RecipeResource[] getChildrenIgnoreRef() {
    // Children come from a KElement copy of the resource element, so rRef and rSubRef are not
    // followed; each child element becomes a wrapper.
    vResource vec_res = new vResource(new KElement(this.getResource()).GetChildElementVector());
    RecipeResource[] res = new RecipeResource[vec_res.size()];
    for (int i = 0; i < vec_res.size(); i++) {
      res[i] = JdfMapResource.createRecipeResource(vec_res.Resource(i));
    }
    return res;
  }

  /**
   * rRef,rSubRefがあるリソースはそのノードを参照し子を返します。<br>
   *　Where Java cares in the case rRef and rSubRef are in ANODE, it refers to the node and
   * returns childlen. <br>
   *
   */
  protected RecipeResource[] getChildrenTraceRef() {
    // Unlike getChildrenIgnoreRef, the JDFResource's own GetChildElementVector is used here, so
    // elements reached by rRef and rSubRef are included.
    vResource vec_res = new vResource(getResource().GetChildElementVector());
    RecipeResource[] res = new RecipeResource[vec_res.size()];
    for (int i = 0; i < vec_res.size(); i++) {
      res[i] = JdfMapResource.createRecipeResource(vec_res.Resource(i));
    }
    return res;
  }

  /**
   * リソースにリソースを追加します。<br>
   * ARESOURCE's partitions are appended to this resource's partitions.
   * Where Appends this resource by using ARESOURCE<br>
   *
   * @param AResource The resource to be appended.<br>追加されるリソース
   */
  public void appendChildResource(RecipeResource ARESOURCE) {
    // The PartIDKeys must be merged into the root before the element is attached, so the root
    // already declares every key the new child carries.
    appendPartIDKeys((JdfMapResourceBase) ARESOURCE);
    // The cast fails with ClassCastException unless the argument is a JdfMapResourceBase.
    appendChild(((JdfMapResourceBase) ARESOURCE).getElement());
  }

  /*
   * PartIDの順を比較します。<br>
   * Compares order of PartIDs<br>
   *
   * @param p1 比較元のMap<br>Compared Map<br>
   * @param p2 比較対象のMap<br>Compared object Map<br>
   * @return 比較結果。0ならp1=p2、0以下ならp1<p2、0以上ならp1>p2を意味する。<br>Result. 0 means p1=p2 and 0 or less means p1<p2, and 0 or more means p1>p2.
   */
  private int compare(Map AP1, Map AP2) {
    // Only the keys of AP1 are compared, in HashMap iteration order, so the order is not stable
    // across maps and keys found only in AP2 are ignored.
    String[] keys = (String[]) AP1.keySet().toArray(new String[0]);

    for (int i = 0; i < keys.length; i++) {
      // A missing value counts as the empty string, so a key that is absent from one map sorts
      // before any non-empty value.
      String value1 = (String) AP1.get(keys[i]);
      if (value1 == null) {
        value1 = "";
      }
      String value2 = (String) AP2.get(keys[i]);

      if (value2 == null) {
        value2 = "";
      }
      int result = value1.compareTo(value2);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }
  /**
   *  リソースに引数のリソースのPartIDKeysを追加します。<br>
   *  Appends PartIDKey of this resource with the one of the resource shown by parameter.
   *  <br>
   *
   * @param AResource これに追加するリソース<br>The resource to be appended
   * @return 引数のリソースと同じパーティションを返します。新たなパーティションを作っているわけではない<br> パーティション<br>
   */
  protected Map appendPartIDKeys(RecipeResource ARESOURCE) {
    //同じリソースの下でparttitionのキー設定を合わせる。
    JDFResource resource = ((JdfMapResourceBase) getRootResource()).getResource();
    // The root's keys are read once before the loop, so a key that appears twice in keys_sub is
    // appended twice.
    vString keys_src = resource.GetPartIDKeys();
    // Only the first leaf of the argument is consulted; the call throws if the argument has no
    // leaves.
    vString keys_sub = ((JdfMapResourceBase) ARESOURCE).getResource().GetLeaves(false)
        .Resource(0).GetPartIDKeys();

    //※※引数のリソース名と合わせるPartitionKey取得方法は、
    //resourceトップの最初の子のcompltedのキーなので問題有り
    //つまり、PartitionKeyに絶対的な順序はつけていないので
    for (int i = 0; i < keys_sub.size(); i++) {
      String elementKey = keys_sub.stringAt(i);
      if (!keys_src.contains(elementKey)) {
        // AppendAttribute adds the key to the root's PartIDKeys list without replacing the keys
        // already there.
        resource.AppendAttribute("PartIDKeys", elementKey);
      }
    }
    // The argument's existing partition map is returned; no new partition is created.
    return ARESOURCE.getPartIDMap();
  }

  /**
   * リソースのルートリソースを取得します。<br>
   * Obtains the root resource of the resource.
   * <br>
   *
   * @return ルートリソース<br>リソース<br>The root resource. It is this resource if this is
   * the root resource.
   */
  public RecipeResource getRootResource() {
    // A null root means this element stands alone, so the wrapper itself serves as the root.
    JDFResource res = this.getResource().GetResourceRoot();
    if (res == null) {
      return this;
    }
    return JdfMapResource.createRecipeResource(res);
  }

  /**
   * このリソースの親を返します。ルートリソースの場合はnullを返します。<br>
   * Where Returns parent element of this resorce. Returns null in case it is root resource<br>
   *
   * @return リソース<br>
   */
  public RecipeResource getParentResource() {
    // Root resources have no resource parent, because their parent is either nothing or the
    // ResourcePool.
    if (isResourceRoot()) {
      return null;
    }
    return JdfMapResource.createRecipeResource(new JDFResource(this.getResource()
        .GetParentElement()));
  }

  /**
   * リソースのタイプを取得します。<br>Obtains resource type.
   *
   * @return リソースタイプ<br>String resource type
   */
  public String getType() {
    return getResource().GetResourceType();
  }

  /**
   *
   * ルート階層かを判定します。親が無いかResourcePoolであるとtrueを返します。<br>
   * Judge resource hierarchy. returns true if there is no parent or the parent is ResourcePool<br>
   *
   * @return false 子リソース true ルート<br>false child resource true root
   */
  public boolean isResourceRoot() {
    KNode resource = getResource().GetParentNode();
    boolean isRoot = false;
    // Only the exact node name "ResourcePool" counts as a root parent; any other parent makes this
    // a child partition.
    isRoot = (resource == null) ? true : resource.GetNodeName().equals("ResourcePool");

    return isRoot;
  }

  /**
   * リソースのパーティション情報を取得します。<br>
   * 範囲情報（ステップ等）は含まれません。パーティションIDのキーからインデックスを取得するときは、ルートリソースに対して行います。<br>
   * Where Obtains Partition information of resource. It does not include range information. to obtain index from the key of Partition ID, it is executed for root resource<br>
   *
   * @return パーティション<br>Partition
   */
  public Map getPartIDMap() {
    Map partIDMap = new HashMap();
    // Only keys declared on this element are read, and only those present as attributes are put
    // into the map, so a partition inherits no values from its parents. For PartIDKeys "Side
    // Separation" with only Side="Front" set, the result is {Side=Front}.
    vString keys = getResource().GetPartIDKeys();
    for (int i = 0; i < keys.size(); i++) {
      String key = (String) keys.elementAt(i);

      if (getResource().HasAttribute(key)) {
        partIDMap.put(key, this.getResource().GetAttribute(key));
      }
    }
    return partIDMap;
  }

  /**
   * RunListリソースかを判定します。<br>Jdge if ti is RunList resource<br>
   *
   * @return true RunList<br>
   */
  public boolean isRunList() {
    return getNodeName().equals("RunList");
  }

  /**
   * RunListリソースの取得します。RunListリソースではない場合は例外がスローされます。<br>
   *
   * @return 分割<br>
   * @throws WrongRecipeElementTypeException
   */
  public RecipeRunList toRunList() throws WrongRecipeElementTypeException {
    if (!getNodeName().equals("RunList")) {
      throw new WrongRecipeElementTypeException("Resource is not RunList.");
    }
    return new JdfMapRunList(getResource());
  }

  /**
   * プレビューリソースの取得します。プレビューリソースではない場合は例外がスローされます。<br>
   *
   * @return プレビューリソース<br>
   * @throws WrongRecipeElementTypeException
   */
  public RecipePreview toPreview() throws WrongRecipeElementTypeException {
    if (!getNodeName().equals("Preview")) {
      // The message says RunList even though the check is for Preview.
      throw new WrongRecipeElementTypeException("Resource is not RunList.");
    }
    return new JdfMapPreview(getResource());
  }

  /**
   * レイアウトリソースかを判定します。<br>How to judge if it's layout resource<br>
   *
   * @return true レイアウト<br>
   */
  public boolean isLayout() {
    return getNodeName().equals("Layout");
  }

  /**
   * プレビューリソースかを判定します。<br>Judge if it is proview resource<br>
   *
   * @return true プレビュー<br>
   */
  public boolean isPreview() {
    return getNodeName().equals("Preview");
  }

  /**
   * サーフェースリソースかを判定します。<br>
   * Judge if it is suface resource<br>
   *
   * @return true サーフェース<br>
   */
  public boolean isSurface() {
    return getNodeName().equals("Surface");
  }

  /**
   * サーフェースリソースの取得します。サーフェースリソースではない場合は例外がスローされます。<br>
   *
   * @return サーフェースリソース<br>
   * @throws WrongRecipeElementTypeException
   */
  public RecipeSurface toSurface() throws WrongRecipeElementTypeException {
    if (!getNodeName().equals("Surface")) {
      throw new WrongRecipeElementTypeException("Resource is not Surface.");
    }
    return new JdfMapSurface(getResource());
  }

  /**
   * リソースのステータスを取得します。<br>
   * Where Obtains resource status<br>
   *
   * @return リソースステータス<br>
   */
  public RecipeStatus getStatus() {
    // Any status outside the listed values maps to STAT_UNAVAILABLE.
    RecipeStatus status = RecipeResource.STAT_UNAVAILABLE;
    com.GJP.util.Enum jdfstatus = getResource().GetStatus();

    if (jdfstatus.equals(JDFResource.ResStatus_Available)) {
      status = RecipeResource.STAT_AVAILABLE;
    } else if (jdfstatus.equals(JDFResource.ResStatus_Draft)) {
      status = RecipeResource.STAT_DRAFT;
    } else if (jdfstatus.equals(JDFResource.ResStatus_Unavailable)) {
      status = RecipeResource.STAT_UNAVAILABLE;
    } else if (jdfstatus.equals(JDFResource.ResStatus_Incomplete)) {
      status = RecipeResource.STAT_INCOMPLETE;
    } else if (jdfstatus.equals(JDFResource.ResStatus_Unknown)) {
      // A partition with Unknown status takes on the status of its root; a root with Unknown
      // status is treated as unavailable. Only one step of lookup is possible, because the root is
      // never asked to defer further.
      if (isResourceRoot()) {
        status = RecipeResource.STAT_UNAVAILABLE;
      } else {
        status = getRootResource().getStatus();
      }
    }
    return status;
  }

  /**
   * リソースにステータスを設定します。<br>
   * Sets status on resouces<br>
   *
   * @param AStatus リソースステータス<br>
   */
  public void setStatus(RecipeStatus ASTATUS) {
    // A status outside the four listed values is written as Unavailable.
    JDFResource.EnumResStatus jdfstatus = JDFResource.ResStatus_Unavailable;
    if (ASTATUS.equals(RecipeResource.STAT_AVAILABLE)) {
      jdfstatus = JDFResource.ResStatus_Available;
    } else if (ASTATUS.equals(RecipeResource.STAT_DRAFT)) {
      jdfstatus = JDFResource.ResStatus_Draft;
    } else if (ASTATUS.equals(RecipeResource.STAT_UNAVAILABLE)) {
      jdfstatus = JDFResource.ResStatus_Unavailable;
    } else if (ASTATUS.equals(RecipeResource.STAT_INCOMPLETE)) {
      jdfstatus = JDFResource.ResStatus_Incomplete;
    }
    this.getResource().SetStatus(jdfstatus);
  }

  /**
   *
   * リーフかどうかを返します。リーフの場合、自身のみがリソースです。<br>
   *　Return if it's leaf. In the case of leaf, only this is resource<br>
   *
   * @return true リーフ<br>leaf
   */
  public boolean isLeaf() {
    return this.getResource().IsLeaf();
  }

  /**
   * IDを再設定します。ルート階層のIDとバリエーションが変わる場合以外は使用は禁止です。<br>
   * Where Resets ID. It's forbidden to use it when ID and variation of
   * root hierarchy change.<br>
   *
   * @param AID
   */
  public void setID(String AID) {
    getResource().SetID(AID);
  }

  /**
   *
   * リーフまでtraceして指定ノード型のリスト
   * @param AString ノード型
   * @return 指定ノード型のリソース
   */
  public RecipeResource[] getDeepChildren(String ASTRING) {
    //ノードをトレースして返す
    vElement result = getResource().GetElementsByTagNameNew(ASTRING, "");
    RecipeResource[] resources = new RecipeResource[result.size()];
    for (int i = 0; i < resources.length; i++) {
      resources[i] = JdfMapResource.createRecipeResource(new JDFResource((Node) result.Item(i)));
    }
    return resources;
  }
  /**
   * リソースのIDを取得します。IDが未設定の場合は、<br>
   * ルートのIDを取得します。いわゆる下請けのリソースのIDを取得できます。<br>
   * Obtains resource ID. It obtains root ID when the ID is unprepared.<br>
   * So-called subcontracted resource ID can be obtained.<br>
   *
   * @return リソースID<br> Resource ID<br>
   */
  public String getID() {
    String id = super.getID();
    // An empty ID on a partition falls back to the root's ID, but only when the partition and the
    // root have the same resource type, so that a nested resource of another type keeps its empty
    // ID.
    if ((id == null || id.length() == 0) && !isResourceRoot()) {
      //同じリソースであればルートの値を継承する
      if (getType().equals(getRootResource().getType())) {
        id = this.getRootResource().getID();
      }
    }
    return id;
  }

  /**
   * リソースのネーム属性を取得します。<br>
   * Obtains resource name attributes<br>
   *
   * @return 名前。設定されていない場合は空文字を返します。<br>Name. Returns empty string if it is not setting br>
   */
  public String getName() {
    String name = this.getAttribute("Name");
    if (name == null) {
      name = "";
    }
    return name;
  }

  /**
   * カラーリソースかを返します。<br>
   * Returns if it is color resource<br>
   *
   * @return カラーリソースならtrue<br>If color resource the return is true.<br>
   */
  public boolean isColor() {
    return this.getNodeName().equals("Color");
  }

  /**
   * 加工済み画像リソースかを返します。<br>
   * Returns if the resource is image resource<br>
   *
   * @return 加工済み画像リソースならtrue<br>If the resource is processed iamge resource then return is true<br>
   */
  public boolean isProcessedDocument() {
    return this.getNodeName().equals("scr:ProcessedDocument");
  }

  /**
   * 検収リソースかを返します。<br>
   * Returns if the resource is examined<br>
   *
   * @return 検収リソースならtrue<br>If the resource is an approval success resource then return is true. <br>
   */
  public boolean isApprovalSuccess() {
    return this.getNodeName().equals("ApprovalSuccess");
  }

  /**
   * LCPレイアウトリソースかを返します。<br>
   * Returns if it is LCP layout resource<br>
   *
   * @return LCPレイアウトリソースならtrue<br>If the resource is processed LCP resource the return is true.<br>
   */
  public boolean isLCPLayout() {
    return this.getNodeName().equals("scr:LCPLayout");
  }

  /**
   * 加工済み画像リソースを返します。<br>
   * Returns processed image resource<br>
   *
   * @return 加工済み画像リソース<br>
   * @throws WrongRecipeElementTypeException
   */
  public RecipeProcessedDocument toProcessedDocument()
      throws WrongRecipeElementTypeException {
    if (!this.getNodeName().equals("scr:ProcessedDocument")) {
      throw new WrongRecipeElementTypeException("Resource is not ProcessedDocument.");
    }
    return new JdfMapProcessedDocument(this.getResource());
  }

  /**
   * 検収成功リソースを返します。<br>
   * Returns success resource<br>
   *
   * @return 検収リソース<br>
   * @throws WrongRecipeElementTypeException
   */
  public RecipeApprovalSuccess toApprovalSuccess() throws WrongRecipeElementTypeException {
    if (!this.getNodeName().equals("ApprovalSuccess")) {
      throw new WrongRecipeElementTypeException("Resource is not ApprovalSuccess.");
    }
    return new JdfMapApprovalSuccess(this.getResource());
  }

  /**
   * CTP出力された刷版リソースを返します。<br>
   * Returns printing matrix resource output by CTP.
   *
   * @return刷版リソース<br>
   * @throws WrongRecipeElementTypeException
   */
  public RecipeExposedMedia toExposedMedia() throws WrongRecipeElementTypeException {
    if (!this.getNodeName().equals("ExposedMedia")) {
      throw new WrongRecipeElementTypeException("Resource is not ExposedMedia.");
    }
    return new JdfMapExposedMedia(this.getResource());
  }

  /**
   * LCP面付リソースを返します。<br>
   * Returns LCP item supply resource.
   * <br>
   *
   * @return LCP面付リソース<br>
   * @throws WrongRecipeElementTypeException
   */
  public RecipeLCPLayout toLCPLayout() throws WrongRecipeElementTypeException {

    if (!this.getNodeName().equals("scr:LCPLayout")) {
      throw new WrongRecipeElementTypeException("Resource is not LCPLayout.");
    }

    return new JdfMapLCPLayout(this.getResource());
  }

  /**
   * リソースにパーティションを追加します。<br>
   * Appends partition to Resource<br>
   *
   * @param AParts 追加するパーティション<br>Partition to append<br>
   * @return 追加されたリソース。リソースにAPartsがすでに存在する場合は、nullを返します。<br>Resource which appended. Returns null if APart is already existing in resource<br>
   */
  public RecipeResource addPartition(Map APARTS) {
    // Keys that this partition already fixes are dropped from the request, so only the extra
    // partition levels get added.
    String[] parts_key_exist = (String[]) getPartIDMap().keySet().toArray(new String[0]);
    Map parts = new HashMap();
    parts.putAll(APARTS);
    for (int i = 0; i < parts_key_exist.length; i++) {
      if (parts.containsKey(parts_key_exist[i])) {
        parts.remove(parts_key_exist[i]);
      }
    }
    String[] part_ids = (String[]) parts.keySet().toArray(new String[0]);
    // When nothing new remains, null is returned and the tree is left unchanged.
    if (part_ids.length > 0) {
      JDFResource src_jdfres = getResource();
      // Only the first remaining key creates the partition level; part_ids comes from a HashMap,
      // so which key that is depends on hashing, not on the caller's order.
      JDFResource new_jdfres = src_jdfres.AddPartition(src_jdfres.GetPartIDKeyEnum(part_ids[0]),
          (String) parts.get(part_ids[0]));
      JDFResource root_jdfres = src_jdfres.GetResourceRoot();
      vString keys = root_jdfres.GetPartIDKeys();

      // The remaining keys are set as attributes on the same new partition; any key not yet in the
      // root's PartIDKeys is appended there first.
      for (int i = 1; i < part_ids.length; i++) {
        if (!keys.contains(part_ids[i])) {
          root_jdfres.AppendAttribute("PartIDKeys", part_ids[i]);
        }
        new_jdfres.setAttribute(part_ids[i], (String) parts.get(part_ids[i]));
      }
      return JdfMapResource.createRecipeResource(new_jdfres);
    }
    return null;
  }

  /**
   * このリソースから参照されているResourceLinkを取得します。<br>
   * Obtains ResourceLink which is refferered from this recipe<br>
   *
   * @return リソースリンク。リンクを持たない場合は配列長が0の配列を返します。<br>
   */
  public RecipeReference[] getReferences() {
    // Ref elements are collected from the whole subtree, in document order, depth first.
    JDFRefElement[] ref_elements = getDeepRefElements();

    RecipeReference[] resource_reference_link = new RecipeReference[ref_elements.length];

    for (int i = 0; i < ref_elements.length; i++) {
      resource_reference_link[i] = new RecipeReference(ref_elements[i].GetRefNodeName(),
          ref_elements[i].GetrRef());
      // rSubRef and Part are copied only when the ref element has them.
      if (ref_elements[i].HasrSubRef()) {
        resource_reference_link[i].setSubRefID(ref_elements[i].GetrSubRef());
      }
      if (ref_elements[i].HasPart()) {
        JDFAttributeMap map = ref_elements[i].GetPart().GetPartMap();
        Enumeration part_key = map.keys();
        while (part_key.hasMoreElements()) {
          String key = (String) part_key.nextElement();
          resource_reference_link[i].addPart(key, (String) map.getValue(key));
        }
      }
    }
    return resource_reference_link;
  }

  /**
   * このリソースが参照するリソースを取得します。<br>
   * 本メソッドはルートリソースに対して使用することを想定しています。<br>
   * This is supposed to be used to root resource<br>
   **/
  public RecipeResource[] getRefResources() {
    // The result holds one entry for each ref element, in document order; duplicate targets are
    // not merged.
    JDFRefElement[] ref_elements = getDeepRefElements();
    RecipeResource[] resources = new RecipeResource[ref_elements.length];
    for (int i = 0; i < ref_elements.length; i++) {
      // These are always JdfMapResource wrappers, never the more specific types that
      // createRecipeResource picks.
      resources[i] = new JdfMapResource(new JDFResource(ref_elements[i].GetTarget()));
    }
    return resources;
  }

  // リーフまでツリーをトレースし、JDFRefElementの配列をかえします。
  protected JDFRefElement[] getDeepRefElements() {
    List<JDFRefElement> ref_elements = new ArrayList<JDFRefElement>();
    vElement children = this.getResource().GetChildElementVector();
    for (int i = 0; i < children.size(); i++) {
      JDFElement e = new JDFElement(children.Item(i));
      // Recursion stops at a ref element, so elements nested inside a ref element are not
      // searched.
      if (e.IsRefElement()) {
        ref_elements.add(new JDFRefElement(e));
      } else {
        JDFRefElement[] ary_ref_elements = new JdfMapResource(new JDFResource(e))
            .getDeepRefElements();
        ref_elements.addAll(Arrays.asList(ary_ref_elements));
      }
    }
    return ref_elements.toArray(new JDFRefElement[0]);
  }

  /**
   * 与えられたパーティションをそのまま返します。<br>
   * Returns the given partition as it is.<br>
   *
   * @param APart パーティション<br>partition<br>
   * @return 引数として受け取ったもの<br>
   */
  public RecipeResource normalizePartition(RecipeResource APART) {
    return APART;
  }

  /**
   * リソースをFileに書き出します。<br>
   * Flushes out Resource to File<br>
   *
   * @param AFile 保存先ファイル<br> Location file<br>
   * @return  保存結果のメッセージ<br>message of storing result<br>
   * @throws IOException
   */
  public String flushTo(File AFILE) throws IOException {
    XMLDoc doc = new XMLDoc();
    // A fresh ResourcePool in a new document holds a copy of this resource; the copy is cached per
    // file before the base class writes it.
    JDFResourcePool pool = new JDFResourcePool(doc.CreateElement("ResourcePool"));
    pool.CopyNode(getResource());
    JdfMapNodeCache.getInstance().addResourceCache(AFILE, pool);

    String result = null;
    result = super.flushTo(AFILE);

    return result;
  }

  /**
   * このレシピがカラープールか否かを返します。<br>
   * Returns whether this recipe is color pool or not<br>
   *
   * @return カラープールか否か<br>Color is pool or not<br>
   */
  public boolean isColorPool() {
    return this.getNodeName().equals("ColorPool");
  }

  /**
   * レイアウトレシピを返します。<br>
   * Returns layout recipe<br>
   *
   * @return レイアウトレシピ<br>Layout recipe<br>
   * @throws WrongRecipeElementTypeException 元のレシピがレイアウトレシピでない場合<br>If the recipe shown by parameter A is not layout recipe...<br>
   *
   */
  public RecipeLayout toLayout() throws WrongRecipeElementTypeException {
    if (!this.getNodeName().equals("Layout")) {
      throw new WrongRecipeElementTypeException("Resource is not Layout.");
    }
    return new JdfMapLayout(this.getResource());
  }

  /**
   * 変換パラメータを返します。<br>
   * Returns variation parameter<br>
   *
   * @return 変換パラメータ<br>Variation parameter<br>
   * @throws WrongRecipeElementTypeException 元のレシピが変換パラメータでない場合<br>If the recipe is not a conversion parameter, throws...<br>
   */
  public RecipeCSCP toCSCP() throws WrongRecipeElementTypeException {
    // This method checks the JdfMapUtil constant, while isColorSpaceConversionParams checks a
    // literal name; the two must match.
    if (!this.getNodeName().equals(JdfMapUtil.RES_COLOR_SPACE_CONVERSION_PARAMS)) {
      throw new WrongRecipeElementTypeException("Resource is not ColorSpaceConversionParams.");
    }
    return new JdfMapCSCP(this.getResource());
  }

  /**
   * カラーポールレシピを返します。<br>
   * Returns color pool recipe<br>
   *
   * @return カラーポールレシピ<br>Color pool recipe<br>
   * @throws WrongRecipeElementTypeException 元のレシピがカラーポールレシピでない場合<br>If the recipe shown by parameter is not color pool recipe, throws...<br>
   */
  public RecipeColorPool toColorPool() throws WrongRecipeElementTypeException {
    if (!this.getNodeName().equals("ColorPool")) {
      throw new WrongRecipeElementTypeException("Resource is not ColorPool.");
    }
    return new JdfMapColorPool(this.getResource());
  }

  /**
   * スプレットレシピならtrueを返します。<br>
   * Returns "true" if it's spread recipe<br>
   *
   * @return true スプレットレシピ<br>true:spread recipe
   */
  public boolean isAutoSpreadParams() {
    return getNodeName().equals("scr:AutoSpreadParams");
  }

  /**
   * カラーコンバートレシピならtrueを返します。<br>
   * Returns "true" if it's color convert recipe<br>
   *
   * @return true カラーコンバートレシピ<br>true:color convert recipe
   */
  public boolean isColorSpaceConversionParams() {
    return getNodeName().equals("ColorSpaceConversionParams");
  }

  /**
   * PDL参照レシピならtrueを返します。<br>
   * Returns "true" if it's PDL refer recipe<br>
   *
   * @return true PDL参照レシピ<br>true:PDL refer recipe
   */
  public boolean isScrPDLInterpretingParams() {
    return getNodeName().equals("scr:PDLInterpretingParams");
  }

  /**
   * メディアレシピならtrueを返します。<br>
   * Returns "true" if it's media recipe<br>
   *
   * @return true メディアレシピ<br>true:media recipe
   */
  public boolean isMedia() {
    return getNodeName().equals("Media");
  }

  /**
   * デバイスレシピならtrueを返します。<br>
   * Returns "true" if it's device recipe<br>
   *
   * @return true デバイスレシピ<br>true:device recipe
   */
  public boolean isDevice() {
    return getNodeName().equals("Device");
  }

  /**
   * FileSpecレシピならtrueを返します。<br>
   * Returns "true" if it's FileSpec recipe<br>
   *
   * @return true FileSpecレシピ<br>true:FileSpec recipe
   */
  public boolean isFileSpec() {
    return getNodeName().equals("FileSpec");
  }

  /**
   * スポットカラーの設定レシピならtrueを返します。<br>
   * Returns "true" if it's spot color setting recipe<br>
   *
   * @return true スポットカラーの設定レシピ<br>true:Spot color setting recipe
   */
  public boolean isSpotConversionOption() {
    return getNodeName().equals("scr:SpotConversionOption");
  }

  /**
   * レシピをRecipeAutoSpreadParamsに変換します。<br>
   * 変換に失敗したときWrongRecipeElementTypeException()が発生する。<br>
   * Where This converts recipe to RecipeAutoSpreadParams. This gives
   * WrongRecipeElementTypeException() when conversion fails.<br>
   *
   * @return レシピをRecipeAutoSpreadParamsに変換したもの<br>
   * @throws WrongRecipeElementTypeException 変換に成功しなかった
   */
  public RecipeAutoSpreadParams toAutoSpreadParams() throws WrongRecipeElementTypeException {
    if (!isAutoSpreadParams()) {
      throw new WrongRecipeElementTypeException("Resource is not scr:AutoSpreadParams.");
    }
    return new JdfMapAutoSpreadParams(getResource());
  }

  /**
   * 検査レシピならtrueを返します。<br>
   * Returns "true" if it's inspection recipe<br>
   *
   * @return true 検査レシピ<br>true:inspection recipe
   */
  public boolean isInspectionParams() {
    return getNodeName().equals("scr:InspectionParams");
  }

  /**
   * レシピをRecipeInspectionParamsに変換します。<br>
   * 変換に失敗したときWrongRecipeElementTypeException()が発生する。<br>
   * Converts recipe into RecipeInspectionParams. This gives WrongRecipeElementTypeException() when conversion fails.<br>
   *
   * @return レシピをRecipeInspectionParamsに変換したもの<br>
   * @throws WrongRecipeElementTypeException 変換に成功しなかった
   */
  public RecipeInspectionParams toInspectionParams() throws WrongRecipeElementTypeException {
    if (!isInspectionParams()) {
      throw new WrongRecipeElementTypeException("Resource is not scr:InspectionParams.");
    }
    return new JdfMapInspectionParams(getResource());
  }

  /**
   * カラーコンバートの設定レシピならtrueを返します。<br>
   * Returns "true" if it's color convert setting recipe.<br>
   *
   * @return true カラーコンバートの設定レシピ<br>true:Color convert setting recipe<br>
   */
  public boolean isColorSpaceConversionOp() {
    return getNodeName().equals("ColorSpaceConversionOp");
  }

  /**
   * レシピが色変換されたPDFを一括出力するための設定レシピならtrueを返します。<br>
   * Returns "true" if it's setting recipe for collectively exporting verion PDF when recipe color is converted<br>
   *
   * @return true 色変換PDF一括出力のための設定レシピ<br> Setting recipe for collectively exporting verion PDF true
   */
  public boolean isScrPolishedInputParams() {
    return getNodeName().equals("scr:PolishedInputParams");
  }

  /**
   * 色変換RIPレシピならtrueを返します。<br>
   * Returns "true" if it's color converting RIP recipe<br>
   *
   * @return true 色変換RIPレシピ<br>
   */
  public boolean isScrPDFCorrectionParams() {
    return getNodeName().equals("scr:PDFCorrectionParams");
  }

  /**
   * 経過違いやすすけ違いパラメータならtrueを返します。<br>
   * Return true if it's "parameter of progress difference and difference in soot<br>
   *
   * @return true 経過違いやすすけ違いパラメータならtrue<br>true if it's parameter of progress deference and difference in soot<br>
   */
  public boolean isScrVersioningParams() {
    return getNodeName().equals("scr:VersioningParams");
  }

  /**
   * CheckOutputIntentレシピならtrueを返します。<br>
   * Returns "true" if it's CheckOutputIntent recipe<br>
   *
   * @return true CheckOutputIntentレシピ<br>
   */
  public boolean isCheckOutputIntent() {
    return getNodeName().equals("CheckOutputIntent");
  }

  /**
   * スクリーン法認定プロファイルならtrueを返します。
   * Returns "true" if it's Screen method certification profile<br>
   *
   * @return true スクリーン法認定プロファイル
   */
  public boolean isScrCertifyProfile() {
    return getNodeName().equals("scr:CertifyProfile");
  }

  /**
   * JPEGオプションならtrueを返します。<br>
   * Returns "true" if it's JPEG option<br>
   *
   * @return true JPEGオプションのとき<br>
   */
  public boolean isScrJpegOption() {
    return getNodeName().equals("scr:JpegOption");
  }

  /**
   * ラスタライズファイルを扱うなら、trueを返します。<br>
   * Returns "true" if to handle rasterize files<br>
   *
   * @return true ラスタライズファイルを使う時<br>True when to use file rasterizing
   */
  public boolean isRippedFileSpec() {
    return this.getNodeName().equals("scr:RippedFileSpec");
  }

  /**
   * RGB→CMYKプロファイルならtrueを返します。<br>
   * Returns "true" if it's RGB to CMYK profile<br>
   *
   * @return true RGB→CMYKプロファイル<br>True is RGB to CMYK profile<br>
   */
  public boolean isScrRGB2CMYKOp() {
    return getNodeName().equals("scr:RGB2CMYKOp");
  }

  /**
   * CMYK→CMYKプロファイルならtrueを返します。<br>
   * Returns "true" if it's CMYK to CMYK profile<br>
   *
   * @return true CMYK→CMYKプロファイルのとき<br>
   */
  public boolean isScrCMYK2CMYKOp() {
    return getNodeName().equals("scr:CMYK2CMYKOp");
  }

  /**
   * RGB→RGBプロファイルならtrueを返します。<br>
   * Returns "true" if it's RGB to RGB profile<br>
   *
   * @return true RGB→RGBプロファイルのとき<br>If the profile is RGB to RGB<br>true <br>
   */
  public boolean isScrRGB2RGBOp() {
    return getNodeName().equals("scr:RGB2RGBOp");
  }

  /**
   * CMYK→RGBプロファイルならtrueを返します。<br>
   * Returns "true" if it's CMYK to RGB profile<br>
   *
   * @return true CMYK→RGBプロファイルのとき<br>If the profile is CMYK to RGB<br> true <br>
   */
  public boolean isScrCMYK2RGBOp() {
    return getNodeName().equals("scr:CMYK2RGBOp");
  }

  /**
   * ゲインレシピならtrueを返します。<br>
   * Returns "true" if recipe gain<br jp>
   *
   * @return true ゲインレシピのとき<br>If recipe gain<br>true<br>
   */
  public boolean isScrDotGain() {
    return getNodeName().equals("scr:DotGain");
  }

  /**
   *   MultiPagePDFOption要素を持つリソースならtrueを返します。この要素を持つリソースはRippedFileSpecのみだと思われます。<br>
   *  Returns "true" if it's resource holding MultiPagePDFOption elements. Possibly the resource holding these elements only belong to RippedFileSpec.<br>
   * @return OK true　持っているときはtrue<br>
   */

  public boolean isMultiPagePDFOption() {
    return getNodeName().equals("scr:MultiPagePDFOption");
  }
  
  /**
   * PPFOptionを持つリソースならtrueを返します。<br>
   * Returns "true" if it's resource holding PPFOptions elements<br>
   * @return OK true　true when the resource has it<br>
   */

  public boolean isPPFOption() {
    return getNodeName().equals("scr:PPFOption");
  }
  
  /**
   * スクリーン法面付パラメータのレシピならtrueを返します。<br>
   * Returns "true" if it's parameter recipe of screen method item supply<br>
   *
   * @return true スクリーン法面付パラメータのとき<br>true if it's parameter recipe of screen method item supply<br>
   */
  public boolean isScrImpositionParams() {
    return getNodeName().equals("scr:ImpositionParams");
  }
  
  /**
   * RippedFileSpec内の最初のMultiPagePDFOptionのOperation属性を返します。<br>
   * Returns the Operation attribute of the first MultiPagePDFOption in a RippedFileSpec<br>
   *
   * @return Operation属性がtrueのときtrue<br>
   */


  public boolean isUsePdfMerge() {
    boolean operate = false;
    try {
      // Only RippedFileSpec resources are searched; for any other resource the result is false.
      if (this.isRippedFileSpec()) {
        vElement list = this.getResource().GetElementsByTagNameNew(
            "scr:MultiPagePDFOption", "");
        int size = list.size();
        for (int i = 0; i < size; i++) {
          String pdf_operate = ((KElement) list.Item(i)).getAttribute("Operation");
          if (pdf_operate != null) {
            // The first MultiPagePDFOption that has an Operation attribute decides the result;
            // parseBoolean returns true only for "true", ignoring case.
            operate = Boolean.parseBoolean(pdf_operate);
            break;
          }
        }
      }
    } catch (Exception e) {
      operate = false;
    }
    return operate;
  }
}

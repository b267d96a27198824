/*
 * Holds the child resources of a JDF ResourcePool element, such as Layouts, RunLists and
 * LCPSheets, and shows them as a Swing tree node. setChildNode builds each child from a DOM
 * element through EntityFactory, links Layouts and RunLists back to this pool, and appends it to
 * mNodeList in document order. toImpJDF or toJDFTemplate first checks that the parent JDF has
 * RunLists at index 0 and 1 and that at least one Layout exists, then converts each child. The
 * mode flag set there decides whether makeTextDocument writes the plain form or the ImpJDF form.
 * setParent must be called before getRunList(int), toImpJDF or toJDFTemplate.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.Path;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.LCPSheet;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen.MacroExpansionParams;

import org.w3c.dom.Element;

/**
 * ResourcePool entity
 */
public class ResourcePool extends XMLEntity
    implements TreeNode {

  /**
   * ノード名
   */
  public static final String NODE_RESOURCEPOOL = "ResourcePool";

  /** 下位ノード */
  private List mNodeList = new ArrayList();

  /** 入力JDFファイル名 */
  private String mFileName = null;

  /** 親ノード */
  private JDF mParent = null;

  /** ImpJDF JDF化 */
  private boolean mToImpJDF = false;

  /** JDFテンプレート化 */
  private boolean mToImpJDFTemplate = false;

  /** ツリーノードID */
  private int mTreeNodeID = 0;

  /**
   * コンストラクタ
   */
  public ResourcePool() {
    super(NODE_RESOURCEPOOL, "");
  }

  /**
   * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#clear()
   */
  public void clear() {
    // Each child is cleared first so its own resources are released, then the list is emptied and
    // the parent link dropped. The null check covers a null list passed to setNodeList.
    if (mNodeList != null) {
      XMLEntity node = null;
      for (int i = 0; i < mNodeList.size(); i++) {
        node = (XMLEntity) mNodeList.get(i);
        node.clear();
      }
      mNodeList.clear();
    }
    mParent = null;
  }

  /**
   * 下位ノードを取得する
   * @return 下位ノード
   */
  public List getNodeList() {
    return mNodeList;
  }

  /**
   * 入力ファイル名を取得する
   * @return 入力ファイル名
   */
  public String getFileName() {
    return mFileName;
  }

  /**
   * マークファイル名を取得する
   * @return マークファイル名配列
   */
  public String[] getAllMarkFiles() {
    // Delegates to the first Layout only, so a pool with no Layout gets null from getLayout here.
    return getLayout().getAllMarkFiles();
  }

  /**
   * LCPSheet数を取得する
   * @return LCPSheet数
   */
  public int getLCPSheetCount() {
    int result = 0;
    XMLEntity node = null;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      // Matches by element name rather than by class, so any child whose name is "scr:LCPSheet" is
      // counted.
      if ("scr:LCPSheet".equals(node.getNodeName())) {
        result++;
      }
    }
    return result;
  }

  /**
   * LCPSheetを取得する
   * @param index 順番
   * @return LCPSheet
   */
  public LCPSheet getLCPSheet(int index) {
    LCPSheet result = null;
    XMLEntity node = null;
    // cnt counts only LCPSheet children, so index is the position among LCPSheets, not among all
    // children. For children [Layout, LCPSheet, RunList, LCPSheet], index 1 returns the fourth
    // child. If index is out of range, the result is null.
    int cnt = 0;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      if ("scr:LCPSheet".equals(node.getNodeName())) {
        if (cnt == index) {
          result = (LCPSheet) node;
          break;
        } else {
          cnt++;
        }
      }
    }
    return result;
  }

  /**
   * Layoutを取得する
   * @return Layout
   */
  public Layout getLayout() {
    Layout result = null;
    XMLEntity node = null;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      // Stops at the first Layout found, so any later Layouts are never returned here.
      if ("Layout".equals(node.getNodeName())) {
        result = (Layout) node;
        break;
      }
    }
    return result;
  }

  /**
   * @return 面付け構成数
   */
  public int getSignatureCount() {
    Layout layout = getLayout();
    // A pool without a Layout reports zero signatures instead of failing.
    if (layout == null) {
      return 0;
    } else {
      return layout.getSignatureCount();
    }
  }

  /**
   * RunListノードを取得する
   * @param id RunListのattID
   * @return RunListノード
   */
  public RunList getRunList(String id) {
    RunList result = null;
    XMLEntity node = null;
    RunList curRL = null;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      if (node instanceof RunList) {
        curRL = (RunList) node;
        // id is the receiver of equals, so it must not be null. The first RunList whose attID
        // matches wins, and null means no match.
        if (id.equals(curRL.getAttID())) {
          result = curRL;
          break;
        }
      }
    }
    return result;
  }

  /**
   * RunListノードを取得する
   * @param index 順序
   * @return RunListノード
   */
  public RunList getRunList(int index) {
    // Unlike the String overload, the index is resolved by the parent JDF rather than by this
    // list.
    return mParent.getRunList(index);
  }

  /**
   * ツリーノードIDを取得する
   * @return ツリーノードID
   */
  public int getTreeNodeID() {
    return mTreeNodeID;
  }

  /**
   * 下位ノードを設定する
   * @param list 下位ノード
   */
  public void setNodeList(List list) {
    mNodeList = list;
  }

  /**
   * 入力ファイル名を設定する
   * @param fileName 入力ファイル名
   */
  public void setFileName(String fileName) {
    mFileName = fileName;
  }

  /**
   * 親ノードを設定する
   * @param parent 親ノード
   */
  public void setParent(JDF parent) {
    mParent = parent;
  }

  /**
   * ツリーノードIDを設定する
   * @param nextID ID
   * @return 次に割り当てるID
   */
  public int setTreeNodeID(int nextID) {
    // This pool takes nextID, and the post-increment hands the next value to the children. For
    // example, setTreeNodeID(5) stores 5 and passes 6 to the first Layout or RunList, and each of
    // them returns the next free ID. Other child types get no ID. The returned value is the first
    // ID not yet assigned.
    mTreeNodeID = nextID++;

    XMLEntity node = null;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      if (node instanceof Layout) {
        nextID = ((Layout) node).setTreeNodeID(nextID);
      } else if (node instanceof RunList) {
        nextID = ((RunList) node).setTreeNodeID(nextID);
      }
    }

    return nextID;
  }

  /**
   * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
   */
  public void setAttribute(String name, String value) {

  }

  /**
   * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
   */
  public boolean setChildNode(Element elem) throws ToImpJDFException {
    // The factory is keyed by element name. A null result means the element is not modeled, and it
    // is skipped without error.
    XMLEntity node = EntityFactory.createEntity(elem.getNodeName());
    if (node != null) {
      // The child's path is a new Path built from this pool's path, and it is set before init,
      // which receives the element.
      node.setPath(new Path(getPath()));
      node.init(elem);
      // Layouts and RunLists get a back-link so they can reach this pool after parsing.
      if (node instanceof Layout) {
        ((Layout) node).setParent(this);
      } else if (node instanceof RunList) {
        ((RunList) node).setParent(this);
      }
      mNodeList.add(node);
    }
    // The result is true whether or not the element produced a child.
    return true;
  }

  /**
   * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
   */
  public String makeTextDocument() throws ToImpJDFException {
    // mToImpJDF is set by toImpJDF and cleared by toJDFTemplate, so the output format follows the
    // last conversion performed.
    if (mToImpJDF) {
      return makeImpJDFDocument();
    } else {
      StringBuffer ret = new StringBuffer();
      XMLEntity node = null;
  
      // 自ノードのテキスト化
      ret.append("<" + NODE_RESOURCEPOOL);
    
      // No attributes are written. setAttribute discards every attribute, so none are kept from
      // input.
      ret.append(">\n");
  
      // 下位ノードのテキスト化
      for (int i = 0; i < mNodeList.size(); i++) {
        node = (XMLEntity) mNodeList.get(i);
        // Each child appends its own markup to the shared buffer, in list order.
        node.makeTextDocument(ret);
      }
  
      // 自ノードの終了タグをテキスト化
      ret.append("</" + NODE_RESOURCEPOOL + ">\n");
  
      return ret.toString();
    }
  }

  /**
   * ImpJDFの形式で、自ノードのテキストドキュメントを生成する
   * @return テキストドキュメント
   * @throws ToImpJDFException 読込処理エラー
   */
  public String makeImpJDFDocument() throws ToImpJDFException {
    StringBuffer ret = new StringBuffer();
    XMLEntity node = null;

    // ResourcePoolノード開始タグ
    ret.append("<" + NODE_RESOURCEPOOL);

    ret.append(">\n");

    // The ImpJDF form adds three generated Parameter resources ahead of the children: a ColorPool,
    // a ColorantControl holding a ColorPoolRef and a ColorantOrder, and MacroExpansionParams.
    MacroExpansionParams mep = new MacroExpansionParams();
    ColorPool cp = new ColorPool();
    ColorantControl cc = new ColorantControl();
    ColorPoolRef cpr = new ColorPoolRef();
    ColorantOrder co = new ColorantOrder();
    cc.setNodeColorPoolRef(cpr);
    cc.setNodeColorantOrder(co);

    mep.setAttClass("Parameter");
    mep.setAttID("MACROEXPANSIONPARAMS");
    mep.setAttStatus("Available");
    cp.setAttClass("Parameter");
    cp.setAttID("COLORPOOL-0");
    cp.setAttStatus("Available");
    cc.setAttClass("Parameter");
    cc.setAttID("COLORANTCONTROL-0");
    cc.setAttStatus("Available");
    // The ColorantControl and its ColorPoolRef both use the ID COLORPOOL-0, so the reference
    // points at the ColorPool written just below in the same output.
    cc.setAttrRef("COLORPOOL-0");
    cpr.setAttrRef("COLORPOOL-0");

    // The output order is ColorPool, ColorantControl, MacroExpansionParams, then the existing
    // children.
    cp.makeTextDocument(ret);
    cc.makeTextDocument(ret);
    mep.makeTextDocument(ret);

    // 下位ノードのテキスト化
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      node.makeTextDocument(ret);
    }

    // ResourcePoolノード終了タグ
    ret.append("</" + NODE_RESOURCEPOOL + ">\n");

    return ret.toString();
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return "ResourcePool [" + mFileName + "]";
  }

  /**
   * ImpJDFの形式に変換する
   * @throws ToImpJDFException 読込処理エラー
   */
  public void toImpJDF() throws ToImpJDFException {
    // The flags are set before validation, so if a check below throws, the pool still reports
    // ImpJDF mode.
    mToImpJDFTemplate = false;
    mToImpJDF = true;
    // ルートRunListの存在チェック
    RunList rl = getRunList(0);
    // Per the messages, RunList 0 is the document RunList and RunList 1 the mark RunList. Error
    // codes are 10003, 10004 and 10002 for the missing document RunList, mark RunList and Layout.
    if (rl == null) {
      throw new ToImpJDFException(10003, "Document RunList is not found.");
    }
    rl = getRunList(1);
    if (rl == null) {
      throw new ToImpJDFException(10004, "Mark RunList is not found.");
    }
    // Layout数チェック
    if (getLayoutCount() <= 0) {
      throw new ToImpJDFException(10002, "No Layout exists in the ResourcePool.");
    }
    XMLEntity node = null;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      if (node instanceof Layout) {
        ((Layout) node).toImpJDF();
      } else if (node instanceof RunList) {
        // After converting, each RunList is given addLogicalPageNPage(0) and then has
        // removeReservationRunList called, in that order.
        RunList rlonly = ((RunList) node);
        rlonly.toImpJDF();
        rlonly.addLogicalPageNPage(0);
        //RunListの予備フラグ削除
        rlonly.removeReservationRunList();
      }
    }
    mToImpJDF = true;
  }

  /**
   * JDFテンプレートの形式に変換する
   * @throws ToImpJDFException 読込処理エラー
   */
  public void toJDFTemplate() throws ToImpJDFException {
    // Same checks as toImpJDF, but in template mode. RunList 0 is flagged as the document RunList
    // before RunList 1 is checked.
    mToImpJDFTemplate = true;
	  mToImpJDF = false;
    // ルートRunListの存在チェック
    RunList rl = getRunList(0);
    if (rl == null) {
      throw new ToImpJDFException(10003, "Document RunList is not found.");
    }
    rl.setDocumentRunList(true);
    rl = getRunList(1);
    if (rl == null) {
      throw new ToImpJDFException(10004, "Mark RunList is not found.");
    }
    // Layout数チェック
    if (getLayoutCount() <= 0) {
      throw new ToImpJDFException(10002, "No Layout exists in the ResourcePool.");
    }
    XMLEntity node = null;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      // Each Layout and RunList is converted to template form in list order. Other child types are
      // left unchanged.
      if (node instanceof Layout) {
        ((Layout) node).toJDFTemplate();
      } else if (node instanceof RunList) {
        ((RunList) node).toJDFTemplate();
      }
    }
  }

  /**
   * Layoutの数を取得する
   * @return Layoutの数
   */
  private int getLayoutCount() {
    int count = 0;
    XMLEntity node = null;
    for (int i = 0; i < mNodeList.size(); i++) {
      node = (XMLEntity) mNodeList.get(i);
      // Counts by class, while getLayout matches by element name.
      if (node instanceof Layout) {
        count++;
      }
    }
    return count;
  }

  /**
   * @see javax.swing.tree.TreeNode#getChildCount()
   */
  public int getChildCount() {
    // Counts every child, including LCPSheets and other types, while getChildAt casts each child
    // to TreeNode.
    return mNodeList.size();
  }

  /**
   * @see javax.swing.tree.TreeNode#getAllowsChildren()
   */
  public boolean getAllowsChildren() {
    return true;
  }

  /**
   * @see javax.swing.tree.TreeNode#isLeaf()
   */
  public boolean isLeaf() {
    return false;
  }

  /**
   * @see javax.swing.tree.TreeNode#children()
   */
  public Enumeration children() {
    // 無効
    return null;
  }

  /**
   * @see javax.swing.tree.TreeNode#getParent()
   */
  public TreeNode getParent() {
    // 無効
    return null;
  }

  /**
   * @see javax.swing.tree.TreeNode#getChildAt(int)
   */
  public TreeNode getChildAt(int pos) {
    TreeNode result = null;
    // Only the upper bound is checked. A position at or past the end gives null.
    if (pos < mNodeList.size()) {
      result = (TreeNode) mNodeList.get(pos);
    }
    return result;
  }

  /**
   * @see javax.swing.tree.TreeNode#getIndex(javax.swing.tree.TreeNode)
   */
  public int getIndex(TreeNode node) {
    int result = -1;
    for (int i = 0; i < mNodeList.size(); i++) {
      // Compares by identity, not equals, and returns -1 when the node is not a direct child.
      if (node == mNodeList.get(i)) {
        result = i;
        break;
      }
    }
    return result;
  }
}

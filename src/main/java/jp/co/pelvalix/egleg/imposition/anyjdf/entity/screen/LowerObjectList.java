/*
 * Keeps an ordered list of NormalAccessory children for a surface and shows them to Swing as the
 * children of a TreeNode. Entries arrive through addNodeNormalAccessoryList or setChildNode during
 * parsing, and tree queries index straight into the list, so tree order is insertion order.
 * makeTextDocument lets each accessory append its own markup to one buffer and adds no wrapping
 * element of its own.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * 
 * LowerObjectList
 *
 */
public class LowerObjectList extends XMLEntity implements TreeNode {

//子要素
public static final String NODE_NORMALACCESSORY = "scr:NormalAccessory";


/**
 * The label that toString shows in the tree; clear sets it to null.
 */
private String mName = "LowerObject";
//INNER VECTOR
private List mNormalAccessaryList = new ArrayList();


/**
 * Constructor
 */
public LowerObjectList() {
    //XMLEntityのコンストラクタセット
    super("", "");
}

/* (非 Javadoc)
 * 機能説明：該当クラスで有するデータをクリアします。
 */
public void clear() {
    //自クラスに直接所属するデータ
    mName = null;
    //複数ブロックの解放
    if (mNormalAccessaryList != null) {
        // Each accessory is cleared before the list is emptied and dropped; afterwards existsNode,
        // getChildCount, getChildAt and getIndex need a list set again.
        NormalAccessory na = null;
        for (int i = 0; i < mNormalAccessaryList.size(); i++) {
            na = (NormalAccessory) mNormalAccessaryList.get(i);
            na.clear();
        }
        mNormalAccessaryList.clear();
    }
    mNormalAccessaryList = null;
}


//子要素
public List getNodeNormalAccessoryList() {return mNormalAccessaryList;}

/**
 * Identity search: an equal but distinct accessory object is not found.
 */
public boolean existsNode(TreeNode node) {
    NormalAccessory na = null;
        for (int i = 0; i < mNormalAccessaryList.size(); i++) {
            na = (NormalAccessory) mNormalAccessaryList.get(i);
            if (na == node) {return true;}
        }

    return false;
}

/**
 * Stores the given list itself; its entries must be NormalAccessory objects because other methods
 * cast them.
 */
public void setNodeNormalAccessoryList(List obj) {mNormalAccessaryList = obj;}
public void addNodeNormalAccessoryList(NormalAccessory na) {mNormalAccessaryList.add(na);}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
 * 機能説明：属性を保持させます。
 */
public void setAttribute(String name, String value) {}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
 * 機能説明：子要素を保持させます。
 */
public boolean setChildNode(Element element) throws ToImpJDFException{
    //子ノード名を取得
    String name = element.getNodeName();
    //実装子ノードによる分岐
    if (name.equals(NODE_NORMALACCESSORY)) {
        // Same effect as addNodeNormalAccessoryList, after init has read the element.
        NormalAccessory child = new NormalAccessory();
        child.init(element);
        mNormalAccessaryList.add(child);
        return true;
    }else{return false;}
}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
 * 機能説明：保持する設定でテキスト文書を作成します。
 */
public String makeTextDocument() throws ToImpJDFException {
    StringBuffer str = new StringBuffer();

    NormalAccessory na = null;

    //子要素ファイル作成
    //複数要素ファイル作成
    if (mNormalAccessaryList != null) {
        // Each accessory writes into the shared buffer through makeTextDocument(StringBuffer); an
        // empty or null list yields an empty string.
        for (int j = 0; j < mNormalAccessaryList.size(); j++){
            //ノード構成子NormalAccessory
            na = (NormalAccessory) mNormalAccessaryList.get(j);
            //文書作成
            na.makeTextDocument(str);
        }
    }

    return str.toString();
}


//
//TREENODE IMPLEMENT METHODS *********************************************************
//
public String toString() { return  mName; }
//
//子ノード個数の戻り値
public int getChildCount() { return mNormalAccessaryList.size(); }
//対象ノードの子になるノードを許すか否かの戻り値
public boolean getAllowsChildren() { return true; }
//対象ノードが葉か否かの戻り値
public boolean isLeaf() { return false; }
//対象ノードの子の列挙を戻す
public Enumeration children() { return null; }
//対象ノードの親を戻す
public TreeNode getParent() { return null; }
//対象ノードの指定インデックスの子を戻す
public TreeNode getChildAt(int idx) {

    // Indexes at or beyond the list size return null.
    if (idx >= mNormalAccessaryList.size()) {return null;}
    return (TreeNode) mNormalAccessaryList.get(idx);
}
//指定ノードの対象ノードの子リストにおける位置を戻す
public int getIndex(TreeNode node) {

    Object compare = null;
    // Identity comparison; returns the first matching position, or -1 when the node is absent.
    for (int i = 0; i < mNormalAccessaryList.size(); i++) {
        compare = mNormalAccessaryList.get(i);
        if (node == compare) {return i;}
    }
    //無い場合
    return -1;
}
//
//*********************************************************/--TREENODE IMPLEMENT METHODS
//
}

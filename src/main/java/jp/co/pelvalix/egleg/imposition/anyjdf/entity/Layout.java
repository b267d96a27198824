/*
 * Models a Layout resource: it keeps the ID, Class and Status attribute values and an ordered list
 * of Signature children, and sits under a ResourcePool parent that supplies run lists. Children
 * are built one DOM element at a time through setChildNode, and makeTextDocument writes the
 * element back as text, with each Signature appending itself into the same buffer. toImpJDF and
 * toJDFTemplate set the mode flag that decides which ID is written, push the conversion down to
 * every Signature and then number all surfaces, so they must run before output when a converted
 * form is wanted. Counts, mark files and clip paths are gathered by walking the Signature list in
 * order, and the same list backs the Swing TreeNode view.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * Layoutノード.<br>
 */
@SuppressWarnings("serial")
public class Layout extends XMLEntity implements javax.swing.tree.TreeNode {

    //-------------------------------
    // XML TAG
    //-------------------------------
    public static final String NODE_LAYOUT = "Layout";
    public static final String ATT_ID = "ID";
    public static final String ATT_CLASS = "Class";
    public static final String ATT_STATUS = "Status";


    //-------------------------------
    // 子要素
    //-------------------------------
    public static final String NODE_SIGNATURE = "Signature";


    //-------------------------------
    // PRIVATE FIELD
    //-------------------------------
    // id属性
    private String mID = "";
    // class属性
    private String mClass = "";
    // status属性
    private String mStatus = "";
    // 子ノードSignature要素の配列
    private List mSignatureList = new ArrayList();

    // 親のResourcePoolオブジェクト
    private ResourcePool mParent = null;

    /**
     * Set by toImpJDF and cleared by toJDFTemplate; while true, makeTextDocument writes a fixed ID
     * value instead of mID.
     */
    private boolean mToImpJDF = false;
    private boolean mToImpJDFTemplate = false;

    /**
     * Number given by setTreeNodeID; stays 0 until that runs.
     */
    private int mTreeNodeID = 0;

    /**
     * コンストラクタ.<br>
     */
    public Layout() {
        super(NODE_LAYOUT, "");
    }

    /**
     * オブジェクトをクリアします.<br>
     */
    public void clear() {
        // Attributes become null rather than empty, so a later makeTextDocument leaves out ID,
        // Class and Status entirely; each Signature is cleared before the list itself is emptied.
        mID = null;
        mClass = null;
        mStatus = null;
        mParent = null;

        if (mSignatureList != null) {
            Signature s = null;
            for (int i = 0; i < mSignatureList.size(); i++) {
                s = (Signature)mSignatureList.get(i);
                s.clear();
            }
            mSignatureList.clear();
        }
    }

    /**
     * ID属性を取得します.<br>
     * @return  属性値
     */
    public String getAttID() {
        return mID;
    }

    /**
     * Class属性を取得します.<br>
     * @return  属性値
     */
    public String getAttClass() {
        return mClass;
    }

    /**
     * Status属性を取得します.<br>
     * @return  属性値
     */
    public String getAttStatus() {
        return mStatus;
    }


    /**
     * 下位ノードSignatureを取得します.<br>
     */
    public List getNodeSignature() {
        return mSignatureList;
    }


    /**
     * Layoutの下位にある全てのSource要素から全てのMarkファイル名を取得します.<br>
     */
    public String[] getAllMarkFiles() {
        Signature s = null;
        String[] fn = null;
        List fList = new ArrayList();
        boolean hit = false;

        // Merges the mark file names of all Signatures, keeping the first occurrence of each name
        // in order; for example, Signatures returning [a, b] and [b, c] give [a, b, c]. With no
        // Signatures the result is an empty array.
        for (int i = 0; i < mSignatureList.size(); i++) {
            s = (Signature)mSignatureList.get(i);
            fn = s.getAllMarkFiles();

            for (int j = 0; j < fn.length; j++) {
                hit = false;
                // Linear search of the names kept so far, so duplicates are found with
                // String.equals and the cost grows with the square of the name count.
                for (int k = 0; k < fList.size(); k++) {
                    String ts = (String)fList.get(k);
                    if (ts.equals(fn[j]) == true) {
                        hit = true;
                        break;
                    }
                }

                if (hit != true) {
                    fList.add(fn[j]);
                }
            }
        }

        String[] files = new String[fList.size()];

        for (int i = 0; i < fList.size(); i++) {
            files[i] = (String)fList.get(i);
        }

        return files;
    }


    /**
     * Layout下位のSignatureノードの全SheetノードからSourceノードのClipPathを取得します.<br>
     *
     * @return ClipPathのList
     */
    public List getAllSourceClipPath() {
        // Concatenates every Signature's clip paths in list order and, unlike getAllMarkFiles,
        // keeps duplicates.
        Signature s = null;

        List clips = null;
        List listClip = new ArrayList();

        for (int i = 0; i < mSignatureList.size(); i++) {
            s = (Signature)mSignatureList.get(i);
            clips = s.getAllSourceClipPath();

            for (int j = 0; j < clips.size(); j++) {
                listClip.add(clips.get(j));
            }
        }

        return listClip;
    }


    /**
     * Signatureノードの要素数を取得します.<br>
     */
    public int getSignatureCount() {
        return mSignatureList.size();
    }


    /**
     * Signatureノード要素を取得します.<br>
     * @param  index 取得するSignature要素の位置
     */
    public Signature getSignature(int index) {
        // Only the upper bound is checked; a negative index goes straight to List.get.
        if (mSignatureList == null) {
            return null;
        } else if (index >= mSignatureList.size()) {
            return null;
        }

        return (Signature)mSignatureList.get(index);
    }

    public RunList getRunList(int index) {
        // Delegates to the parent ResourcePool, so setParent must have been called first or this
        // throws a NullPointerException.
        return this.mParent.getRunList(index);
    }

    /**
     * Sum of each Signature's page count; 0 when there are no Signatures.
     */
    public int getNumberOfPages() {
        Signature sig = null;
        int tp = 0;

        for (int i = 0; i < mSignatureList.size(); i++) {
            sig = (Signature)mSignatureList.get(i);
            tp += sig.getNumberOfPages();
        }

        return tp;
    }

    public int getNumberOfSignature() {
        return mSignatureList.size();
    }

    /**
     * Sum of the sheet counts of all Signatures, built the same way as getNumberOfPages.
     */
    public int getNumberOfSheet() {
        Signature sig = null;
        int sc = 0;

        for (int i = 0; i < mSignatureList.size(); i++) {
            sig = (Signature)mSignatureList.get(i);
            sc += sig.getNumberOfSheets();
        }

        return sc;
    }

    public int getTreeNodeID() {
        return mTreeNodeID;
    }

    /**
     * True only when every Signature reports all its surfaces incomplete; the loop stops at the
     * first Signature that does not. An empty list yields true.
     */
    public boolean isAllSurfaceInComplete() {
        Signature sig = null;

        for (int i = 0; i < mSignatureList.size(); i++) {
            sig = (Signature)mSignatureList.get(i);
            if (sig.isAllSurfaceInComplete() == false) {
                return false;
            }
        }

        return true;
    }


    /**
     * ID属性を設定します.<br>
     * @param attr String  属性値
     */
    public void setAttID(String attr) {
        mID = attr;
    }

    /**
     * Class属性を設定します.<br>
     * @param attr String  属性値
     */
    public void setAttClass(String attr) {
        mClass = attr;
    }

    /**
     * Status属性を設定します.<br>
     * @param attr String  属性値
     */
    public void setAttStatus(String attr) {
        mStatus = attr;
    }

    /**
     * 下位ノードSignatureを設定します.<br>
     * @param items  List(Signature)
     */
    public void setNodeSignature(List items) {
        // Stores the given list itself as the child list; the other methods cast its elements to
        // Signature.
        mSignatureList = items;
    }


    /**
     * 親ResourcePoolオブジェクトを設定します.<br>
     * @param node 親のResourcePoolオブジェクト
     */
    public void setParent(ResourcePool node) {
        mParent = node;
    }

    public int setTreeNodeID(int nodeID) {
        // Post-increment: the Layout keeps the incoming number and its children start one higher,
        // each Signature returning the next free number. For example, called with 5 and no
        // Signatures, the Layout gets 5 and 6 is returned.
        mTreeNodeID = nodeID++;

        Signature sig = null;
        for (int i = 0; i < mSignatureList.size(); i++) {
            sig = (Signature)mSignatureList.get(i);
            nodeID = sig.setTreeNodeID(nodeID);
        }

        return nodeID;
    }


    /**
     * 属性名と値を用いて属性を設定します.<br>
     * @param name     属性名
     * @param value    属性の値
     */
    public void setAttribute(String name, String value) {
        // Names are compared exactly and any other name is ignored; a null name throws.
        if (name.equals(ATT_ID) == true) {
            this.setAttID(value);
        } else if (name.equals(ATT_CLASS) == true) {
            this.setAttClass(value);
        } else if (name.equals(ATT_STATUS) == true) {
            this.setAttStatus(value);
        }
    }


    /**
     * このノードの下位ノードをセットします.<br>
     * @param n     この要素の下位ノードとなる要素
     * @return      処理に成功した場合はtrue.
     * @exception   ToImpJDFException επコンバート処理中に問題が発生した場合
     */
    public boolean setChildNode(Element n) throws ToImpJDFException {
        String name = n.getNodeName();
        Signature s = null;

        // Only Signature elements are accepted; the new Signature parses its element before its
        // parent link is set, and it is appended so document order is kept. Any other element
        // returns false and is not stored.
        if (name.equals(NODE_SIGNATURE) == true) {
            s = new Signature();
            s.init(n);
            s.setParent(this);
            mSignatureList.add(s);

            return true;
        }

        return false;
    }

    /**
     * この要素のドキュメントを文字列にして返します.<br>
     * @return  この要素のドキュメント文字列
     * @exception ToImpJDFException επコンバート処理中に問題が発生した場合
     */
    public String makeTextDocument() throws ToImpJDFException {
        StringBuffer sb = new StringBuffer();

        // 開始タグ
        sb.append("<" + NODE_LAYOUT);

        // 各属性値
        if ((mToImpJDF == false) && (mID != null)) {
            // In ImpJDF mode the literal LAYOUT is written in place of mID, but still only when
            // mID is not null.
            sb.append(" " + ATT_ID + "=\"" + mID + "\"");
        } else if ((mToImpJDF == true) && (mID != null)) {
            sb.append(" " + ATT_ID + "=\"LAYOUT\"");
        }
        if (mClass != null) {
            sb.append(" " + ATT_CLASS + "=\"" + mClass + "\"");
        }
        if (mStatus != null) {
            sb.append(" " + ATT_STATUS + "=\"" + mStatus + "\"");
        }

        sb.append(">\n");

        // 子ノードを文字列にして返す
        Signature s = null;
        // Each Signature writes into sb directly instead of returning a string.
        if (mSignatureList != null) {
            for (int i = 0; i < mSignatureList.size(); i++) {
                s = (Signature)mSignatureList.get(i);
                s.makeTextDocument(sb);
            }
        }


        // 終了タグ
        sb.append("</" + NODE_LAYOUT + ">\n");

        return sb.toString();
    }

    public String toString() {
        return "Layout: ID=" + mID + "]";
    }

    public void toImpJDF() throws ToImpJDFException {
        mToImpJDFTemplate = false;
        mToImpJDF = true;

        // An empty Layout is rejected with code 10005 before any Signature is converted;
        // toJDFTemplate uses 10006 for the same case.
        if (mSignatureList.size() <= 0) {
            throw new ToImpJDFException(10005, " [NG] No Signature exist in the Layout.");
        }

        Signature sig = null;
        for (int i = 0; i < mSignatureList.size(); i++) {
            sig = (Signature)mSignatureList.get(i);
            sig.toImpJDF();
        }


        // Checked after every Signature has been converted; if all surfaces are incomplete, code
        // 10151 is thrown and no surface IDs are assigned.
        if (this.isAllSurfaceInComplete() == true) {
            throw new ToImpJDFException(10151, " [NG] The statuses of all surfaces are incomplete.");
        }

        // 各ノードにIDをつける
        this.setSurfaceID();
    }

    public void toJDFTemplate() throws ToImpJDFException {
        mToImpJDFTemplate = true;
        mToImpJDF = false;

        // Template output always carries Available as its status, whatever value was parsed.
        mStatus = "Available";

        if (mSignatureList.size() <= 0) {
            throw new ToImpJDFException(10006, " [NG] No Signature exist in the Layout.");
        }

        Signature sig = null;
        for (int i = 0; i < mSignatureList.size(); i++) {
            sig = (Signature)mSignatureList.get(i);
            sig.toJDFTemplate();
        }

        // 各ノードにIDをつける
        this.setSurfaceID();
    }


    /**
     * 各Signatureを通して、Surfaceノードに1から始まる通し番号を付与します.<br>
     */
    public void setSurfaceID() {
        // Numbering runs across Signatures: the value each Signature returns is passed on as the
        // starting number for the next, so numbers continue across Signatures instead of
        // restarting.
        int seq = 1;
        Signature s = null;
        for (int i = 0; i < mSignatureList.size(); i++) {
            s = (Signature)mSignatureList.get(i);
            seq = s.setSurfaceID(seq);
        }
    }


    //---------------------------------------------------------------------------
    //   javax.swing.tree.TreeNode interface
    //---------------------------------------------------------------------------

    /**
     * 子の数を返します.<br>
     */
    public int getChildCount() {
        return this.mSignatureList.size();
    }


    public boolean getAllowsChildren() {
        return true;
    }


    public boolean isLeaf() {
        return false;
    }


    /**
     * 子のEnumerationを返します.<br>
     * 常にnullを返します.<br>
     */
    public Enumeration children() {
        return null;
    }


    /**
     * 親ノードを取得します.<br>
     */
    public javax.swing.tree.TreeNode getParent() {
        return null;
    }

    /**
     * 指定した位置の子ノードを取得します.<br>
     */
    public javax.swing.tree.TreeNode getChildAt(int childIndex) {
        // An index at or past the child count gives null; the element found is cast to TreeNode.
        if (childIndex >= mSignatureList.size()) {
            return null;
        }

        return (javax.swing.tree.TreeNode)mSignatureList.get(childIndex);
    }


    public int getIndex(javax.swing.tree.TreeNode node) {
        for (int i = 0; i < mSignatureList.size(); i++) {
            // Matches by reference identity, not equals; returns -1 when the node is not a direct
            // child.
            if (node == mSignatureList.get(i)) {
                return i;
            }
        }

        return -1;
    }

}

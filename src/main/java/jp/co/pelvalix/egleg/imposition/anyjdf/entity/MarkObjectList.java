/*
 * Keeps the MarkObject children of one Surface and passes most calls on to each child in list
 * order. Children arrive through setChildNode while XML is read. The same list is then used for
 * file lookup, PDF loading, drawing, hit tests, selection and output as ImpJDF, JDFTemplate or
 * text. It is also a Swing TreeNode whose parent is the Surface given to setParent and whose
 * children are the list entries. setParent must run before getMarkRunList is used.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * 
 * MarkObjectのリストを管理するクラス
 */
public class MarkObjectList extends XMLEntity implements TreeNode {

	/**
	 * setChildNode turns only elements with exactly this name into children.
	 */
	public static final String NODE_MARKOBJECT = "MarkObject";

	/** マークオブジェクトリストノードの名前 */
	private String mName = "Mark";

	/** マークオブジェクトを持つリスト */
	private List mMarkObjectList = new ArrayList();

	/** 親ノード */
	private Surface mParent = null;

	/** ツリーノードID */
	private int mTreeNodeID = 0;

	public MarkObjectList() {
		// Both XMLEntity arguments are empty strings; the label shown in a tree comes from mName
		// through toString instead.
		super("", "");
	}

	/**
	 * クリア
	 */
	public void clear() {
		// After clear, toString returns null and the parent link is gone.
		mName = null;
		if (mMarkObjectList != null) {
			MarkObject objMark = null;
			for (int i = 0; i < mMarkObjectList.size(); i++) {
				objMark = (MarkObject)(mMarkObjectList.get(i));
				// Each child is cleared while it is still reachable, before the list itself is
				// emptied.
				objMark.clear();
				objMark = null;
			}
			mMarkObjectList.clear();
		}
		mParent = null;
	}

	/**
	 * 子:MarkObject追加
	 * @param obj マークオブジェクト
	 */
	public void addNodeMarkObject(MarkObject obj) {
		mMarkObjectList.add(obj);
	}

	/**
	 * 子:MarkObjectリストを取得
	 * @return マークオブジェクトリスト
	 */
	public List getMarkObjectList() {
		return mMarkObjectList;
	}

	/**
	 * 親:Surface〜Run へのアクセス
	 * @return MarkRunList
	 */
	public RunList getMarkRunList() {
		// Asks the parent Surface for its run list with the fixed argument 1; without a prior
		// setParent, or after clear, mParent is null and this throws NullPointerException.
		return mParent.getRunList(1);
	}

	/**
	 * Surfaceを取得
	 * @return 親リストSurface
	 */
	public Surface getParentSurface() {
		return mParent;
	}

	/**
	 * ツリーノードに含まれるか否か
	 * @param p 対象ツリーノード
	 * @return ツリーノードに含まれているtrue
	 */
	public boolean existsNode(TreeNode p) {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			// Identity comparison, so only the very same MarkObject instance counts, not an equal
			// copy.
			if (mark == p) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ツリーノードID
	 * @return ツリーノードID
	 */
	public int getTreeNodeID() {
		return mTreeNodeID;
	}

	/**
	 * リンクされているEPS/PDF全ての抽出
	 * @return ファイル名
	 */
	public String[] getAllMarkFiles() {
		String[] allFiles = null;
		String fName = null;
		String compFile = null;
		boolean exist = false;
		// Keeps each child's real path once, in first-seen order; e.g. paths a, b, a give the
		// array [a, b].
		List lFiles = new ArrayList();
		MarkObject mark = null;
		try {
			for (int i = 0; i < mMarkObjectList.size(); i++) {
				exist = false;

				mark = (MarkObject)(mMarkObjectList.get(i));
				fName = mark.getFileSpec().getRealPath();

				for (int j = 0; j < lFiles.size(); j++) {
					compFile = (String)(lFiles.get(j));
					if (compFile.equals(fName)) {
						exist = true;
						break;
					}
				}
				if (exist != true) {
					lFiles.add(fName);
				}
			}
		} catch (UnsupportedEncodingException e) {
			// One failing path lookup discards everything collected so far and null is returned,
			// not a partial array.
			return null;
		}
		allFiles = new String[lFiles.size()];
		for (int i = 0; i < lFiles.size(); i++) {
			allFiles[i] = (String)(lFiles.get(i));
		}
		return allFiles;
	}

	/**
	 * 選択されているマークを取得
	 * @return 選択中のマーク
	 */
	public MarkObject[] getSelectMark() {
		// Gathers the selected children in list order; when none is selected the result is an
		// empty array, not null.
		List lMark = new ArrayList();
		MarkObject mark = null;

		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			if (mark.isSelect()) {
				lMark.add(mark);
			}
		}
		MarkObject[] select = new MarkObject[lMark.size()];
		for (int i = 0; i < select.length; i++) {
			select[i] = (MarkObject)(lMark.get(i));
		}
		return select;
	}

	/**
	 * 子:MarkObjectリスト設定
	 * @param list 子ノードリスト
	 */
	public void setNodeMarkObjectList(List list) {
		// Stores the given list itself, so later changes the caller makes to it show up here, and
		// the children of the previous list are not cleared.
		mMarkObjectList = list;
	}

	/**
	 * 親へのアクセス:Surface
	 * @param parent 親リストSurface
	 */
	public void setParent(Surface parent) {
		mParent = parent;
	}

	/**
	 * ツリーノードID
	 * @param id ツリーノードID
	 * @return 最後のツリーノードID
	 */
	public int setTreeNodeID(int id) {
		MarkObject mark = null;
		// This node takes id and the children continue from id + 1, each returning the next free
		// number; e.g. id 5 with two children that each use one number gives 5 here, 6 and 7 to
		// the children, and returns 8.
		mTreeNodeID = id;
		id++;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			id = mark.setTreeNodeID(id);
		}
		return id;
	}

	/**
	 * マークオブジェクトが示すファイル設定
	 * @param fileList 全ファイル
	 */
	public void setFileSpec(RunList fileList) {
		SearchInfo info = null;
		MarkObject mark = null;
		FileSpec file = null;

		// One SearchInfo serves every child, so its order counter is reset to 0 before each
		// search.
		info = new SearchInfo();
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			info.setCrtOrd(0);
			try {
				file = fileList.searchFileSpec(mark.getAttOrd(), info);
				mark.setFileSpec(file, info.getPageNo());
			} catch (Exception e) {
				mark.setFileSpec(null, info.getPageNo());
			}
		}
	}

	/**
	 * PDF展開
	 */
	public void loadPDF() {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			mark.loadPDF();
		}
	}

	/**
	 * オフスクリーンを設定
	 * @param image バッファイメージ
	 * @param trans アフィン変換
	 * @param comp 親コンポーネント
	 */
	public void setOffScreenInfo(Image image, AffineTransform trans, Component comp) {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			mark.setOffScreenInfo(image, trans, comp);
		}
	}

	/**
	 * 変形原点の設定
	 * @param point 変形原点
	 */
	public void initOrigin(Point2D.Double point) {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			mark.initOrigin(point);
		}
	}

	/**
	 * 選択マークの設定
	 * @param set 選択マーク
	 */
	public void setSelectPage(MarkObject set) {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			// Identity comparison; passing null or an object not in the list deselects every
			// child.
			if (mark == set) {
				mark.setSelect(true);
			} else {
				mark.setSelect(false);
			}
		}
	}

	/**
	 * 描画
	 * @param g グラフィックス
	 * @param clipBox クリッピングエリア
	 */
	public void draw(Graphics2D g, Rectangle2D.Double clipBox) {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			// Children whose clip box equals the given one are skipped; all others are drawn in
			// list order onto g.
			if (!(mark.getAttClipBox().equals(clipBox))) {
				mark.draw(g);
			}
		}
	}

	/**
	 * 選択中のオブジェクト取得
	 * @param cpoint ポイント
	 * @return マークオブジェクト
	 */
	public MarkObject getSelectedObject(Point2D.Double cpoint) {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			// The first child in list order that contains the point wins, so where areas overlap
			// the earlier child is returned; null means no hit.
			if (mark.contains(cpoint)) {
				return mark;
			}
		}
		return null;
	}

	/**
	 * マウスが押された場合
	 * @param cpoint ポイント
	 * @param selectMode 選択モード
	 */
	public void mousePressed(Point2D.Double cpoint, int selectMode) {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			// Unlike getSelectedObject, every child is visited and the result of contains is
			// ignored; each child gets the same point and select mode.
			mark.contains(cpoint, selectMode);
		}
	}

	/**
	 * 選択をリセット
	 */
	public void setInit() {
		MarkObject mark = null;
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			mark = (MarkObject)(mMarkObjectList.get(i));
			mark.setSelect(false);
		}
	}

	/**
	 * マークページ追加
	 * @param p マークオブジェクト
	 */
	public void addNodeMarkObjectList(MarkObject p) {
		// Same effect as addNodeMarkObject; duplicates are not checked.
		mMarkObjectList.add(p);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
	 */
	public void setAttribute(String name, String value) {

	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
	 */
	public boolean setChildNode(Element impElement) throws ToImpJDFException {
		// The return value reports whether this element was taken as a child.
		if (impElement.getNodeName().equals(NODE_MARKOBJECT)) {
			MarkObject obj = new MarkObject();
			// If init throws ToImpJDFException, the new object is not added to the list.
			obj.init(impElement);
			mMarkObjectList.add(obj);
			return true;
		} else {
			return false;
		}
	}
	
	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
	 */
	public String makeTextDocument() throws ToImpJDFException {
			// Each child appends its own markup to the shared buffer; with no children the result
			// is an empty string.
			StringBuffer text = new StringBuffer();
			if(mMarkObjectList != null) {
				MarkObject markObject = null;
				for (int i = 0; i < mMarkObjectList.size(); i++) {
					markObject = (MarkObject)(mMarkObjectList.get(i));
					markObject.makeTextDocument(text);
				}
			}
			return text.toString();
	}
	
	/* (非 Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Serves as the tree label: "Mark" by default, null after clear.
		return mName;
	}
	
    /**
     * Imposition情報をImpJDFのXMLに書き込む。
     * @exception ToImpJDFException
     */
    public void toImpJDF() throws ToImpJDFException {
        if(mMarkObjectList != null) {
            MarkObject markObject = null;
            for (int i = 0; i < mMarkObjectList.size(); i++) {
                markObject = (MarkObject)(mMarkObjectList.get(i));
                // Children are written in list order; an exception from one stops the loop and the
                // rest are not written.
                markObject.toImpJDF();
            }
        }
    }
    
    /**
     * Imposition情報をJDFTemplateのXMLに書き込む。
     * @exception ToImpJDFException
     */
    public void toJDFTemplate() throws ToImpJDFException {
        if(mMarkObjectList != null) {
            MarkObject markObject = null;
            for (int i = 0; i < mMarkObjectList.size(); i++) {
                markObject = (MarkObject)(mMarkObjectList.get(i));
                markObject.toJDFTemplate();
            }
        }
    }

	/* (非 Javadoc)
	 * @see javax.swing.tree.TreeNode#getChildCount()
	 */
	public int getChildCount() {
		// The tree sees exactly the list entries, so adding to the list changes the count at once.
		return mMarkObjectList.size();
	}

	/* (非 Javadoc)
	 * @see javax.swing.tree.TreeNode#getAllowsChildren()
	 */
	public boolean getAllowsChildren() {
		return true;
	}

	/* (非 Javadoc)
	 * @see javax.swing.tree.TreeNode#isLeaf()
	 */
	public boolean isLeaf() {
		return false;
	}

	/* (非 Javadoc)
	 * @see javax.swing.tree.TreeNode#children()
	 */
	public Enumeration children() {
		return null;
	}

	/* (非 Javadoc)
	 * @see javax.swing.tree.TreeNode#getParent()
	 */
	public TreeNode getParent() {
		// Returns the Surface given to setParent, or null before that and after clear.
		return mParent;
	}

	/* (非 Javadoc)
	 * @see javax.swing.tree.TreeNode#getChildAt(int)
	 */
	public TreeNode getChildAt(int childIndex) {
		// Indexes at or past the size give null; a negative index is passed on to the list.
		if (childIndex >= mMarkObjectList.size()) {
			return null;
		}
		return (TreeNode)(mMarkObjectList.get(childIndex));
	}

	/* (非 Javadoc)
	 * @see javax.swing.tree.TreeNode#getIndex(javax.swing.tree.TreeNode)
	 */
	public int getIndex(TreeNode node) {
		for (int i = 0; i < mMarkObjectList.size(); i++) {
			// Identity match; -1 when the node is not a child.
			if (node == mMarkObjectList.get(i)) {
				return i;
			}
		}
		return -1;
	}
}

/*
 * Groups the imposed page cells of one sheet, keeping them in document order and acting as their
 * parent in a Swing tree. Cells are looked up by grid location. Their offsets come from summing
 * rotated trim sizes along row 0 or column 0. Drawing and mouse presses are passed to every cell.
 * Selection lives on the cells: setSelectPage leaves at most one selected, and getSelectPage
 * returns the first one marked. The XML output is only the cells' own output, with no wrapping
 * element.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class PageObjectList extends XMLEntity implements TreeNode {

	public static final String NODE_IMPOSEDPAGECELL = "scr:ImposedPageCell";

	private String mName;

	private List mPageCellList;

	/**
	 * The element name is empty, and the tree label is fixed as "UpperObject".
	 */
	public PageObjectList() {
		super("", "");
		this.mName = "UpperObject";
		this.mPageCellList = new ArrayList();
	}

	/**
	 * Each cell is cleared before the list is emptied and dropped. Afterwards most methods throw
	 * NullPointerException, while makeTextDocument returns an empty string.
	 */
	public void clear() {
		this.mName = null;

		if (null != this.mPageCellList) {
			ImposedPageCell obj = null;
			for (int i = 0; i < this.mPageCellList.size(); i++) {
				obj = (ImposedPageCell) this.mPageCellList.get(i);
				obj.clear();
			}

			this.mPageCellList.clear();
		}

		this.mPageCellList = null;
	}

	public List getNodeImposedPageCell() {
		return this.mPageCellList;
	}

	/**
	 * Point.equals is used, so both column and row must match. Returns the first match, or null.
	 */
	public ImposedPageCell getImposedPageCell(Point location) {
		ImposedPageCell obj = null;
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			obj = (ImposedPageCell) this.mPageCellList.get(i);
			if (obj.getAttPageLocation().equals(location))
				return obj;
		}

		return null;
	}

	/**
	 * Sums the rotated widths of columns 0 to index-1 in row 0, which gives the x offset of column
	 * index. With widths 210 and 297 in columns 0 and 1, index 2 gives 507 and index 0 gives 0.
	 * Every column below index needs a cell in row 0, or the null size throws
	 * NullPointerException.
	 */
	public double getIndexedPageWidth(int index) {
		double d = 0.0;

		Point location = new Point(0, 0);
		Point2D.Double pagesize = null;
		for (int i = 0; i < index; i++) {
			location.x = i;
			pagesize = getRealPageSize(location);
			d += pagesize.x;
		}

		return d;
	}

	/**
	 * Works like the width sum but down column 0, adding the rotated heights of rows 0 to index-1.
	 */
	public double getIndexedPageHeight(int index) {
		double d = 0.0;

		Point location = new Point(0, 0);
		Point2D.Double pagesize = null;
		for (int i = 0; i < index; i++) {
			location.y = i;
			pagesize = getRealPageSize(location);
			d += pagesize.y;
		}

		return d;
	}

	/**
	 * Returns the size a cell occupies after rotation. At exactly 90 or 270 degrees width and
	 * height swap, so a 210 by 297 trim becomes 297 by 210; any other angle keeps the trim size.
	 * Returns null when no cell has that location.
	 */
	public Point2D.Double getRealPageSize(Point location) {
		ImposedPageCell pagecell = null;
		Point2D.Double trimsize = null;
		double degree = -1.0D;
		Point2D.Double realsize = new Point2D.Double(0.0D, 0.0D);
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			pagecell = (ImposedPageCell) this.mPageCellList.get(i);

			if (pagecell.getAttPageLocation().equals(location)) {
				trimsize = pagecell.getAttTrimSize();
				degree = pagecell.getAttRotateDeg();
				if ((degree == 90.0D) || (degree == 270.0D)) {
					realsize.x = trimsize.y;
					realsize.y = trimsize.x;
				} else {
					realsize.x = trimsize.x;
					realsize.y = trimsize.y;
				}
				return realsize;
			}
		}

		return null;
	}

	public void draw(Graphics2D g) {
		ImposedPageCell obj = null;
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			obj = (ImposedPageCell) this.mPageCellList.get(i);
			obj.draw(g);
		}
	}

	/**
	 * Every cell is tested, not only the first that contains the point, and each boolean result is
	 * dropped.
	 */
	public void mousePressed(Point2D.Double p) {
		ImposedPageCell obj = null;
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			obj = (ImposedPageCell) this.mPageCellList.get(i);
			obj.contains(p);
		}
	}

	public ImposedPageCell getSelectPage() {
		ImposedPageCell obj = null;
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			obj = (ImposedPageCell) this.mPageCellList.get(i);
			if (obj.isSelect())
				return obj;
		}

		return null;
	}

	public boolean existsNode(TreeNode node) {
		ImposedPageCell obj = null;
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			obj = (ImposedPageCell) this.mPageCellList.get(i);
			if (obj == node) {
				return true;
			}
		}

		return false;
	}

	public void setNodeImposedPageCell(List list) {
		this.mPageCellList = list;
	}

	/**
	 * Cells are compared by identity: the given cell is selected and every other cell is
	 * deselected. Passing null, or a cell not in the list, clears the selection.
	 */
	public void setSelectPage(ImposedPageCell value) {
		ImposedPageCell obj = null;
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			obj = (ImposedPageCell) this.mPageCellList.get(i);
			if (obj == value)
				obj.setSelect(true);
			else
				obj.setSelect(false);
		}
	}

	public void addNodeImposedPageCell(ImposedPageCell value) {
		this.mPageCellList.add(value);
	}

	public void setAttribute(String key, String value) {
	}

	/**
	 * The parent is set before init, so the cell already has it while it reads its element. Cells
	 * are appended in document order, which is also the order for drawing, output and tree
	 * indexes.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		String key = node.getNodeName();
		if (key.equals(NODE_IMPOSEDPAGECELL)) {
			ImposedPageCell obj = new ImposedPageCell();
			obj.setParent(this);
			obj.init(node);
			this.mPageCellList.add(obj);
			return true;
		}
		return false;
	}

	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();

		if (null != this.mPageCellList) {
			ImposedPageCell obj = null;
			for (int i = 0; i < this.mPageCellList.size(); i++) {
				obj = (ImposedPageCell) this.mPageCellList.get(i);
				obj.makeTextDocument(buf);
			}
		}

		return buf.toString();
	}

	public String toString() {
		return this.mName;
	}

	public int getChildCount() {
		return this.mPageCellList.size();
	}

	public boolean getAllowsChildren() {
		return true;
	}

	public boolean isLeaf() {
		return false;
	}

	public Enumeration children() {
		return null;
	}

	public TreeNode getParent() {
		return null;
	}

	/**
	 * An index at or past the end gives null, but a negative index reaches List.get and throws.
	 */
	public TreeNode getChildAt(int childIndex) {
		if (childIndex >= this.mPageCellList.size())
			return null;

		return (TreeNode) this.mPageCellList.get(childIndex);
	}

	/**
	 * Searches by identity, as existsNode does, and returns -1 when the node is not a cell in this
	 * list.
	 */
	public int getIndex(TreeNode node) {
		for (int i = 0; i < this.mPageCellList.size(); i++) {
			if (node == this.mPageCellList.get(i))
				return i;
		}

		return -1;
	}
}

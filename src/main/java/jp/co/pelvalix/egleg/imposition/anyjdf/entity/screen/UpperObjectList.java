/*
 * Collects the scr:SCRRegisterMark elements of one group and exposes them as the children of a
 * Swing tree node labelled by mName. Marks come in through setChildNode while parsing or through
 * addNodeRegisterMarkList, and the list order drives writing, drawing and tree indices alike. It
 * writes no element of its own: makeTextDocument outputs only the children's markup, in step with
 * the empty node name given to XMLEntity.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class UpperObjectList extends XMLEntity implements TreeNode {

	/*
	 * The name of the node.
	 */
	public static final String NODE_SCRREGISTERMARK	= "scr:SCRRegisterMark"; //$NON-NLS-1$

	/**
	 * Label returned by toString, so it is what a tree shows for this node; setAtt replaces it.
	 */
	private String	mName	= "UpperObject";  //$NON-NLS-1$
	
	private List mRegisterMarkList = new ArrayList();
	
	public UpperObjectList() {
		super("",""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public void clear() {
		mName = null;
		if(mRegisterMarkList!=null) {
			SCRRegisterMark child = null;
			for(int i = 0;i < mRegisterMarkList.size();i ++) {
				child = (SCRRegisterMark) mRegisterMarkList.get(i);
				child.clear();
			}
			mRegisterMarkList.clear();
		}
		mRegisterMarkList = null;
	}
	
	public String getAtt() { return mName; }
	
	public List getNodeRegisterMarkList() { return mRegisterMarkList; }
	
	/**
	 * Get the list of the child nodes of the marks with specified PageLocation
	 * @param pageLocation	- PageLocation of the register mark
	 * @return node list (SCRRegisterMark[] children of UpperObject)
	 */
	public SCRRegisterMark[] getSCRRegisterMark(Point pageLocation) {
		SCRRegisterMark child = null;
		SCRRegisterMark[] mark = null;
		List tmpList = new ArrayList();
		
		for (int i = 0; i < mRegisterMarkList.size(); i++) {
			child = (SCRRegisterMark) mRegisterMarkList.get(i);
			// Point.equals compares x and y, so a mark with no page location is never picked. List
			// order is kept, and an empty array rather than null comes back when nothing matches.
			if (pageLocation.equals(child.getAttPageLocation())) {
				tmpList.add (child);
			}
		}
		mark = new SCRRegisterMark[tmpList.size()];
		for (int i = 0; i < tmpList.size(); i++)
			mark[i] = (SCRRegisterMark) tmpList.get(i);
		return mark;
	}
	
	public void draw(Graphics2D g2) {
		SCRRegisterMark child = null;
		for (int i = 0; i < mRegisterMarkList.size(); i++) {
			child = (SCRRegisterMark) mRegisterMarkList.get(i);
			child.draw(g2);
		}
	}
	
	/**
	 * Check if the UpperObject has the specified node as child node
	 * @param node
	 * @return true - match / false - not match
	 */
	public boolean existsNode(TreeNode node) {
		SCRRegisterMark child = null;
		// Compared by identity, so an equal but distinct mark object does not count.
		for (int i = 0; i < mRegisterMarkList.size(); i++) {
			child = (SCRRegisterMark) mRegisterMarkList.get(i);
			if (node == child) return true;
		}
		return false;
	}

	public void setAtt(String name) { mName=name; }
	public void setNodeRegisterMarkList(List nodeList) { this.mRegisterMarkList=nodeList; }
	public void addNodeRegisterMarkList(SCRRegisterMark node) { 
		mRegisterMarkList.add(node);
	}

	@Override
	public void setAttribute(String name, String value) {}

	@Override
	public boolean setChildNode(Element element) throws ToImpJDFException {
		
		// Each SCRRegisterMark child is built, initialised from its element and appended; other
		// elements are left unhandled by returning false.
		if (element.getNodeName().equals (NODE_SCRREGISTERMARK)) {
			SCRRegisterMark child = new SCRRegisterMark();
			child.init(element);
			mRegisterMarkList.add(child);
			return true;
		}
		
		return false;
	}

	@Override
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer out = new StringBuffer();
		if(mRegisterMarkList != null) {
			SCRRegisterMark child = null;
			for (int i = 0; i < mRegisterMarkList.size(); i++) {
				child = (SCRRegisterMark) mRegisterMarkList.get(i);
				// Each mark is written in list order into one buffer with no wrapping element; an
				// empty or cleared list yields an empty string.
				child.makeTextDocument (out);
			}
		}
		return out.toString();
	}
	
	@Override
	public String toString() { return this.mName; }
	
	public TreeNode getChildAt(int childIndex) { 
		// Indices at or past the end give null instead of an exception.
		if (childIndex >= this.mRegisterMarkList.size()) return null; 
		return (TreeNode) this.mRegisterMarkList.get(childIndex);
	}
	public int getChildCount() { return this.mRegisterMarkList.size(); }
	public TreeNode getParent() { return null; }
	public int getIndex(TreeNode node) {
		// Position by identity, as in existsNode; -1 when absent.
		for (int i = 0; i < mRegisterMarkList.size(); i++) {
			if (node == mRegisterMarkList.get(i)) return i;
		}
		return -1;
	}
	public boolean getAllowsChildren() { return true; }
	public Enumeration children() { return null; }
	public boolean isLeaf() { return false; }
}

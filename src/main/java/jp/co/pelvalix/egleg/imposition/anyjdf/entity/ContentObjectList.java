/*
 * Groups the ContentObject pages that belong to one Surface and exposes them as a Swing TreeNode.
 * Most methods walk the list in order and forward a call to each page: drawing, PDF loading,
 * selection, origin setup, file lookup and conversion. The parent Surface, set through setParent,
 * supplies the document run list and acts as the tree parent. Parsing adds one page for each
 * ContentObject child element. makeTextDocument writes the pages back one after another with no
 * wrapping element.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

public class ContentObjectList extends XMLEntity implements TreeNode {
	public static final String NODE_CONTENTOBJECT = "ContentObject";
	
	/**
	 * Label returned by toString as this node's text; it starts as "Page".
	 */
	private String mName = "Page";
	/**
	 * Pages in document order. Every element is cast to ContentObject when iterated, so storing
	 * any other type causes a ClassCastException later.
	 */
	private List mContentObjectList = new ArrayList();
	private Surface mParent = null;
	private int mTreeNodeID = 0;
	
	
	public ContentObjectList(){
		super("", "");
	}
	
	
	/**
	 * Each page is cleared before the list itself is emptied, and the parent link is dropped.
	 */
	public void clear() {
		mName = null;
		if (mContentObjectList != null) {
			ContentObject nodeContentObject = null;
			for (int i = 0; i < mContentObjectList.size(); i++) {
				nodeContentObject = (ContentObject) mContentObjectList.get(i);
				nodeContentObject.clear();
			}
			mContentObjectList.clear();
		}

		mParent = null;
	}
	
	public void addNodeContentObject(ContentObject nodeContentObject) {
		mContentObjectList.add(nodeContentObject);
	}
	
	public List getContentObjectList() {
		return mContentObjectList;
	}

	public int getContentObjectCount() {
		return mContentObjectList.size();
	}
	
	/**
	 * Collects the source clip path of each page that reports having one, in list order. Pages
	 * without a clip path add nothing.
	 */
	public List getAllSourceClipPath() {
		List list = new ArrayList();
		ContentObject nodeContentObject = null;
		
		for (int i = 0; i < mContentObjectList.size(); i++) {
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			if (nodeContentObject.hasClipPath()) {
				list.add(nodeContentObject.getAttSourceClipPath());
			}
		}
		
		return list;
	}
	
	/**
	 * Linear search on each page's Ord attribute. If two pages share an Ord, the first one wins;
	 * null means no page has that Ord.
	 */
	public ContentObject getContentObject(int ord) {
		ContentObject nodeContentObject = null;
		
		for (int i = 0; i < mContentObjectList.size(); i++) {
			nodeContentObject = 
				(ContentObject) mContentObjectList.get(i);
			if (nodeContentObject.getAttOrd() == ord) {
				return nodeContentObject;
			}
		}

		return null;
	}
	
	/**
	 * Compares object references, not equals, so only the very same instance counts as present.
	 */
	public boolean existsNode(TreeNode pageNode){
		ContentObject nodeContentObject = null;
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			if(nodeContentObject==pageNode){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Delegates to the parent Surface. setParent must have run first, otherwise this throws
	 * NullPointerException.
	 */
	public RunList getDocumentRunList() {
		return mParent.getRunList(Const.DOCUMENT_RUNLIST);
	}
	
	public int getNumberOfPages() {
		return mContentObjectList.size();
	}
	
	public int getTreeNodeID() {
		return mTreeNodeID;
	}
	
	/**
	 * Returns -1 for an empty list. For example, pages with Ord 0, 3 and 1 give 3.
	 */
	public int getMaxOrd() {
		int maxOrd = -1;
		int ord = -1;
		ContentObject page = null;
		
		for (int i=0; i<mContentObjectList.size(); i++) {
			page = (ContentObject)mContentObjectList.get(i);
			ord = page.getAttOrd();
			if (ord > maxOrd) {
				maxOrd = ord;
			}
		}
		
		return maxOrd;
	}
	
	/**
	 * Starts at true and ANDs in each page's isBlackPage. The non-short-circuit & still calls it
	 * on every page, and an empty list yields true.
	 */
	public boolean isAllBlankPage() {
		ContentObject contentObject = null;
		boolean isAllBlankPage = true;
		
		for (int i = 0; i < mContentObjectList.size(); i++) {
			contentObject = (ContentObject) mContentObjectList.get(i);
			isAllBlankPage = isAllBlankPage & contentObject.isBlackPage();
		}

		return isAllBlankPage;
	}
	
	/**
	 * Keeps the given list object itself, so later additions and clear act on the caller's list.
	 */
	public void setNodeContentObjectList(List list) {
		mContentObjectList = list;
	}
	
	public void setParent(Surface parent){
		mParent = parent;
	}
	
	/**
	 * Takes id for this node and hands id+1 to the first page. Each page returns the next free id,
	 * which is passed on to the next page. With no pages, setTreeNodeID(5) stores 5 and returns 6.
	 */
	public int setTreeNodeID(int id){
		mTreeNodeID = id++;
		ContentObject pageNode = null;
		
		for(int i=0;i<mContentObjectList.size();i++){
			pageNode = (ContentObject) mContentObjectList.get(i);
			id = pageNode.setTreeNodeID(id);
		}
		return id;
	}

	public void setDrawPDF(boolean flag) {
		for (int i = 0; i < mContentObjectList.size(); i++) {
			ContentObject nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.setDrawPDF(flag);
		}
	}
	
	/**
	 * Uses reference comparison, so only the given instance ends up selected and all others are
	 * deselected. A page not in the list deselects everything.
	 */
	public void setSelectPage(ContentObject page) {
		ContentObject nodeContentObject = null;
		for (int i = 0; i < mContentObjectList.size(); i++) {
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			if (nodeContentObject == page) {
				nodeContentObject.setSelect(true);
			} else {
				nodeContentObject.setSelect(false);
			}
		}
	}
	
	/**
	 * Draws in two passes, every page first and then every origin, so no later page is painted
	 * over an earlier page's origin.
	 */
	public void draw(Graphics2D g2d){
		ContentObject nodeContentObject = null;
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.draw(g2d);
		}
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.drawOrigin(g2d);
		}
	}
	
	/**
	 * A single SearchInfo is reused, so its current Ord is reset to 0 before each lookup. If the
	 * lookup throws, the page still receives a null FileSpec together with whatever page number
	 * the SearchInfo holds at that point.
	 */
	public void setFileSpec(RunList runList){
		ContentObject nodeContentObject = null;
		FileSpec fileSpec = null;
		SearchInfo searchInfo = new SearchInfo();
		
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			searchInfo.setCrtOrd(0);
			try {
				fileSpec = runList.searchFileSpec(nodeContentObject.getAttOrd(), searchInfo);
				nodeContentObject.setFileSpec(fileSpec,searchInfo.getPageNo());
			} catch (Exception e) {
			    nodeContentObject.setFileSpec(null, searchInfo.getPageNo());
			}
		}
	}
	
	public void loadPDF(){
		ContentObject nodeContentObject = null;
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.loadPDF();
		}
	}

	public void setOffScreenInfo(Image image, AffineTransform at, Component parent){
		ContentObject nodeContentObject = null;
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.setOffScreenInfo(image, at, parent);
		}
	}
	
	public void initOrigin(Point2D.Double origin) {
		ContentObject nodeContentObject = null;
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.initOrigin(origin);
		}
	}
	
	/**
	 * Hit test in list order: the first page containing the point is returned even if later pages
	 * overlap it, and null is returned when none does.
	 */
	public ContentObject getSelectedObject(Point2D.Double point){
		ContentObject nodeContentObject =null;
		
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			if(nodeContentObject.contains(point)){
				return nodeContentObject;
			}
		}
		return null; 
	}
	
	/**
	 * Every page receives the point and modifier through contains. The boolean result is not used
	 * here, so each page reacts on its own.
	 */
	public void mousePressed(Point2D.Double point, int modifier){
		ContentObject nodeContentObject = null;
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.contains(point,modifier);
		}
	}
	
	/**
	 * Deselects every page.
	 */
	public void setInit(){
		ContentObject nodeContentObject = null;
		for(int i=0;i<mContentObjectList.size();i++){
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			nodeContentObject.setSelect(false);
		}
	}
	public void addNodeContentObjectList(ContentObject page){
		mContentObjectList.add(page);
	}

	public void setAttribute(String attributeName, String attributeValue) {
		;
	}

	/**
	 * Each ContentObject child element is parsed into a new page and appended, so pages keep
	 * document order; other element names return false.
	 */
	public boolean setChildNode(Element node) throws ToImpJDFException {
		String nodeName = node.getNodeName();
		
		if (nodeName.equals(NODE_CONTENTOBJECT)) {
			ContentObject nodeContentObject = new ContentObject();
			nodeContentObject.init(node);
			
			mContentObjectList.add(nodeContentObject);
			
			return true;
		}

		return false;
	}

	/**
	 * Writes no element of its own: each page appends its markup to the shared buffer in list
	 * order, and an empty list gives an empty string.
	 */
	public String makeTextDocument()throws ToImpJDFException {
		StringBuffer doc = new StringBuffer();
		
		if (mContentObjectList != null) {
			ContentObject nodeContentObject = null;
			for (int i = 0; i < mContentObjectList.size(); i++) {
				nodeContentObject = (ContentObject) mContentObjectList.get(i);
				nodeContentObject.makeTextDocument(doc);
			}
		}
		
		return doc.toString();
	}
	

	public String toString(){
		return mName;
	}
	
	public void toImpJDF() throws ToImpJDFException {
		if (mContentObjectList != null) {
			ContentObject nodeContentObject = null;
			for (int i = 0; i < mContentObjectList.size(); i++) {
				nodeContentObject = (ContentObject) mContentObjectList.get(i);
				nodeContentObject.toImpJDF();
			}
		}
	}
	
	public void toJDFTemplate() throws ToImpJDFException {
		if (mContentObjectList != null) {
			ContentObject nodeContentObject = null;
			for (int i = 0; i < mContentObjectList.size(); i++) {
				nodeContentObject = (ContentObject) mContentObjectList.get(i);
				nodeContentObject.toJDFTemplate();
			}
		}
	}
	
	
	
	/**
	 * Returns the selected pages as a new array in list order; the array is empty when nothing is
	 * selected.
	 */
	public ContentObject[] getSelectPage() {
		List list = new ArrayList();
		ContentObject nodeContentObject = null;
		
		for (int i = 0; i < mContentObjectList.size(); i++) {
			nodeContentObject = (ContentObject) mContentObjectList.get(i);
			if (nodeContentObject.isSelect()) {
				list.add(nodeContentObject);
			}
		}
		
		ContentObject[] arrayPage = new ContentObject[list.size()];
		for (int i = 0; i < arrayPage.length; i++) {
			arrayPage[i] = (ContentObject) list.get(i);
		}
		
		return arrayPage;
	}
	
	
	
	public int getChildCount() {
		return mContentObjectList.size();
	}
	
	/**
	 * Always reports a branch node that allows children, even when it holds no pages.
	 */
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
		return mParent;
	}
	
	/**
	 * An index at or past the list size gives null instead of an exception.
	 */
	public TreeNode getChildAt(int index) {
		if (index >= mContentObjectList.size()) {
			return null;
		}
		return (TreeNode) mContentObjectList.get(index);
	}
	
	/**
	 * Uses reference comparison and returns -1 when the node is not a direct child.
	 */
	public int getIndex(TreeNode node) {
		for (int i = 0; i < mContentObjectList.size(); i++) {
			if (node == mContentObjectList.get(i)) {
				return i;
			}
		}
		return -1;
	}
	
	public Surface getParentSurface() {
		return mParent;
	}
}

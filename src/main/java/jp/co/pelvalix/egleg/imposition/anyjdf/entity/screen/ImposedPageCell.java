/*
 * Represents one page placed on an imposed sheet. Its XML attributes are a dot-gain flag, page
 * index, integer page location, rotation and trim size, read through setAttribute and written back
 * by makeTextDocument. Separately it keeps screen state that is never serialized: the page
 * rectangle set by setPageArea, a selection flag, the owning PageObjectList, and its position in
 * tree order. draw paints the rectangle scaled by mPtToMl, and contains hit-tests an unscaled
 * point, updating the selection that the next draw shows.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * Impositionに出力するフラグエントリ<br>
 */
public class ImposedPageCell extends XMLEntity implements TreeNode{

	public final static String NODE_IMPOSEDPAGECELL = "scr:ImposedPageCell";
	public final static String ATT_DOTGAIN = "scr:DotGain";
	public final static String ATT_PAGEINDEX = "scr:PageIndex";
	public final static String ATT_PAGELOCATION = "scr:PageLocation";
	public final static String ATT_ROTATEDEG = "scr:RotateDeg";
	public final static String ATT_TRIMSIZE = "scr:TrimSize";

	/**
	 * Every coordinate in draw is multiplied by this factor; a page 100 units wide is drawn 35.28
	 * wide.
	 */
	private double mPtToMl = 0.3528;

	/**
	 * DotGain<br>
	 */
	private boolean mDotGain = false;
	/**
	 * PageIndex<br>
	 */
	private int mPageIndex = 0;
	/**
	 * PageLocation<br>
	 */
	private Point mPageLocation = new Point();
	/**
	 * RotateDeg<br>
	 */
	private double mRotateDeg = 0.0;
	/**
	 * TrimSize<br>
	 */
	private Point2D.Double mTrimSize = new Point2D.Double();

	/**
	 * Null until setParent is called; getParent and getParentList both return it.
	 */
	private PageObjectList mParent = null;
	/**
	 * Held in the same unscaled units as the points passed to contains.
	 */
	private Rectangle2D.Double mPageArea = new Rectangle2D.Double(0.0, 0.0, 0.0, 0.0);
	private boolean mSelect = false;

	/**
	 * Tree表示の順位から見た自分の順番
	 */
	private int mIndex = -1;

	/**
	 * コンストラクタ
	 */
	public ImposedPageCell() {
		super(NODE_IMPOSEDPAGECELL, "");
	}

	/**
	 * clear
	 */
	public void clear() {
		// After clear(), toString prints the page location as null.
		mPageLocation = null;
		mTrimSize = null;
	}

	/**
	 * DotGainを取得します<br>
	 * @return DotGain
	 */
	public boolean getAttDotGain() {
		return mDotGain;
	}

	/**
	 * PageIndexを取得します<br>
	 * @return PageIndex
	 */
	public int getAttPageIndex() {
		return mPageIndex;
	}

	/**
	 * PageLocationを取得します<br>
	 * @return PageLocation
	 */
	public Point getAttPageLocation() {
		return mPageLocation;
	}

	/**
	 * RotateDegを取得します<br>
	 * @return RotateDeg
	 */
	public double getAttRotateDeg() {
		return mRotateDeg;
	}

	/**
	 * TrimSizeを取得します<br>
	 * @return TrimSize
	 */
	public Point2D.Double getAttTrimSize() {
		return mTrimSize;
	}

	/**
	 * Returns the internal rectangle itself, so changes made by the caller move the page directly.
	 */
	public Rectangle2D.Double getPageArea() {
		return mPageArea;
	}
	public PageObjectList getParentList() {
		return mParent;
	}
	public boolean isSelect() {
		return mSelect;
	}

	/**
	 * DotGainを設定します<br>
	 * @param DotGain 設定する値
	 */
	public void setAttDotGain(boolean DotGain) {
		this.mDotGain = DotGain;
	}

	/**
	 * DotGainを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttDotGain(String val) {
		// Boolean parsing gives true only for "true" in any letter case; any other non-empty text
		// sets false.
		if(val != null && val.length() != 0)
			mDotGain = new Boolean(val).booleanValue();
	}

	/**
	 * PageIndexを設定します<br>
	 * @param PageIndex 設定する値
	 */
	public void setAttPageIndex(int PageIndex) {
		this.mPageIndex = PageIndex;
	}

	/**
	 * PageIndexを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttPageIndex(String val) {
		// Zero-based; non-integer text throws NumberFormatException from the Integer constructor.
		if(val != null && val.length() != 0)
			mPageIndex = new Integer(val).intValue();
	}

	/**
	 * PageLocationを設定します<br>
	 * @param PageLocation 設定する値
	 */
	public void setAttPageLocation(Point PageLocation) {
		this.mPageLocation = PageLocation;
	}

	/**
	 * PageLocationを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttPageLocation(String val) {
		// Whatever StrTo returns, null included, replaces the location, and a null location is
		// omitted from the output.
		mPageLocation = StrTo.StrToPoint(val);
	}

	/**
	 * RotateDegを設定します<br>
	 * @param RotateDeg 設定する値
	 */
	public void setAttRotateDeg(double RotateDeg) {
		this.mRotateDeg = RotateDeg;
	}

	/**
	 * RotateDegを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttRotateDeg(String val) {
		if(val != null && val.length() != 0)
			mRotateDeg = new Double(val).doubleValue();
	}

	/**
	 * TrimSizeを設定します<br>
	 * @param TrimSize 設定する値
	 */
	public void setAttTrimSize(Point2D.Double TrimSize) {
		this.mTrimSize = TrimSize;
	}

	/**
	 * TrimSizeを設定します<br>
	 * @param val 設定するString値
	 */
	public void setAttTrimSize(String val) {
		mTrimSize = StrTo.StrToPoint2DDouble(val);
	}

	/**
	 * Copies the four values into the existing rectangle rather than keeping rect, so later
	 * changes to rect have no effect here.
	 */
	public void setPageArea(Rectangle2D.Double rect) {
		mPageArea.x = rect.x;mPageArea.y = rect.y;
		mPageArea.width = rect.width;mPageArea.height = rect.height;
	}
	public void setParent(PageObjectList parent) {
		mParent = parent;
	}

	/**
	 * Tree表示順での自分の順番を返します<br>
	 * @return mIndex : Tree表示順での自分の順番を返します
	 */
	public int getIndex(){
		// Distinct from getIndex(TreeNode), which always answers -1; this returns the value last
		// given to setIndex, or -1 if none was given.
		return mIndex;
	}

	/**
	 * Tree表示順での自分の順番をセットします<br>
	 */
	public void setIndex(int index){
		this.mIndex = index;
	}

	public void draw(Graphics2D g2d) {
		// Scales position and size alike, so a page at (200, 100) sized 400 by 300 fills a
		// rectangle at (70.56, 35.28) sized 141.12 by 105.84 on screen.
		Rectangle2D.Double area = new Rectangle2D.Double(	mPageArea.x * mPtToMl, mPageArea.y * mPtToMl,
															mPageArea.width * mPtToMl, mPageArea.height * mPtToMl);
		// Selected pages get a pale blue fill and others white, both with a grey outline.
		if(mSelect)
			g2d.setPaint(new Color(240, 240, 255));
		else
			g2d.setPaint(new Color(255, 255, 255));
		g2d.fill(area);
		g2d.setPaint(new Color(100, 100, 100));
		g2d.draw(area);
		g2d.setPaint(new Color(0, 0, 255));
		g2d.setFont(new Font("Dialog", Font.PLAIN, 32));
		// Shows the one-based page number, placed 30 units left of and 30 below the centre before
		// scaling; for x 0 and width 200 the text starts at (100 - 30) × 0.3528 = 24.696.
		g2d.drawString("" + (mPageIndex + 1), (float)((mPageArea.x + mPageArea.width / 2.0 - 30.0) * mPtToMl), (float)((mPageArea.y + mPageArea.height / 2.0 + 30.0) * mPtToMl));
	}
	/**
	 * Sets the selection as a side effect, so testing every cell with one point leaves only the
	 * cells containing it selected.
	 */
	public boolean contains(Point2D.Double point) {
		if(mPageArea.contains(point))	{
			mSelect = true;
		}
		else {
			mSelect = false;
		}
		return mSelect;
	}
	public void setSelect(boolean select) {
		mSelect = select;
	}
	/**
	 * 属性値を設定します<br>
	 * @param name 属性名
	 *        val  属性値
	 */
	public void setAttribute(String name, String val) {

		// Unrecognised names are ignored; every String setter receives the raw text.
		if(name.equals(ATT_DOTGAIN)) {
			setAttDotGain(val);
		} else if(name.equals(ATT_PAGEINDEX)) {
			setAttPageIndex(val);
		} else if(name.equals(ATT_PAGELOCATION)) {
			setAttPageLocation(val);
		} else if(name.equals(ATT_ROTATEDEG)) {
			setAttRotateDeg(val);
		} else if(name.equals(ATT_TRIMSIZE)) {
			setAttTrimSize(val);
		}
	}

	/**
	 * 子ノードを設定します<br>
	 * @param elem 対象のElement<br>
	 */
	public boolean setChildNode(Element elem) throws ToImpJDFException {
		return false;
	}

	/**
	 * XML加工用のtxtドキュメントを作成します<br>
	 * @return XMLドキュメント
	 */
	public String makeTextDocument() throws ToImpJDFException {
		StringBuffer buf = new StringBuffer();

		buf.append("<" + NODE_IMPOSEDPAGECELL);

		// Dot gain, index and rotation are always written; location and trim size only when
		// non-null, each as "x y".
		buf.append(" " + ATT_DOTGAIN + "=\"" + mDotGain + "\"");
		buf.append(" " + ATT_PAGEINDEX + "=\"" + mPageIndex + "\"");
		if(mPageLocation != null) {
			buf.append(" " + ATT_PAGELOCATION + "=\"" + mPageLocation.x + " " + mPageLocation.y + "\"");
		}
		buf.append(" " + ATT_ROTATEDEG + "=\"" + mRotateDeg + "\"");
		if(mTrimSize != null) {
			buf.append(" " + ATT_TRIMSIZE + "=\"" + mTrimSize.x + " " + mTrimSize.y + "\"");
		}

		buf.append(">\n");
		buf.append("</" + NODE_IMPOSEDPAGECELL + ">\n");

		return buf.toString();
	}

	public String toString() {
		// Location x and y are joined with no separator, so (1, 2) appears as "12".
		String str = "Page [No=" + (mPageIndex + 1) + ". PageLocation=" + (mPageLocation != null ? "" + mPageLocation.x + mPageLocation.y : "null") + ", Rotate=" + mRotateDeg + "]";
		return str;
	}

	public int getChildCount()		{
		return 0;
	}
	public  boolean  getAllowsChildren()	{
		return false;
	}
	public  boolean   isLeaf()	{
		return true;
	}
	public  Enumeration  children()	{
		return null;
	}
	/**
	 * This is the same object getParentList returns, which lets a tree walk upward from the page
	 * to its list.
	 */
	public  TreeNode   getParent()	{
		return mParent;
	}
	public  TreeNode   getChildAt(int childIndex)	{
		return null;
	}
	/**
	 * There are no children, so no node has an index here.
	 */
	public  int   getIndex(TreeNode node)	{
		return -1;
	}
}

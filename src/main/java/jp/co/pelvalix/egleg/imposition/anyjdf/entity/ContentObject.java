/*
 * Models one placed page of an imposition layout as a leaf tree node whose parent is a
 * ContentObjectList. It writes itself out as XML text and checks that it can be converted to
 * ImpJDF or to a template: a throwing form, a once-only checker form that records one error, and a
 * template form. The ImpJDF conversion may move the page index into mPageOrd. It also draws its
 * trim box, clip box and page number onto a Graphics2D and hit-tests points for selection. Drawing
 * and hit-testing build screen transforms from the inherited CTM, the optional bottling rotation,
 * the view scale and the origin, so setOffScreenInfo and initOrigin must come before draw or
 * contains.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;

import org.w3c.dom.Element;

/**
 *	ContentObject【面付け情報階】のクラス
 **/
public class ContentObject extends PlacedObject implements TreeNode {
	
	/** Node:ContentObject */
	public static final String NODE_CONTENTOBJECT = "ContentObject";
	
	/** パイ */
	public static final double PAI = 3.1415926;

	/** pt → mm換算値 */
	private double						mPtToMl = 0.3528;

	/** 親ノード */
	private ContentObjectList			mParent = null;
	
	/** Page画像の(0, 0) */
	private Point2D.Double				mOrigin = new Point2D.Double(0, 0);

	/** 選択状態 */
	private boolean						mSelect = false;	
	
	/** 描画フラグ */
	private boolean						mDrawPDF = false;

	/** 倍率、移動先 */
	private AffineTransform				mTransForm = null;

	/** OffScreen */
	private Image						mOffScreen = null;

	/** Component */
	private Component					mComp = null;

	/** PDF */
	private FileSpec					mFileSpec = null;

	/** PDFのページ番号 0 : First */	
	private int							mPDFPageNo = 0;

	/** PDFを描画するImage */
	private Image						mPDFImage = null;

	/** AffineTransform：描画PDF */
	private AffineTransform				mPDFTrans = null;
	
	/** ImpJDFを取得する場合のフラグ */
	private boolean mToImpJDF = false;
	
	/** ImpJDF Templateを取得する場合のフラグ */
	private boolean mToImpJDFTemplate = false;
	
	/**
	 * Position index kept for callers through setIndex and getIndex; -1 means none has been set,
	 * and nothing else in this class reads it.
	 */
	private int mIndex = -1;
	
	/**
	 * Error recorded by toImpJDF_ForChecker; each later failing check overwrites it, so only the
	 * last failure found is kept.
	 */
	private ToImpJDFException mException_ForChecker = null;
	
	/**
	 * Makes toImpJDF_ForChecker run at most once per object; clear() does not reset it.
	 */
	private boolean mIsChecked = false;
	
	/**
	 * コンストラクタ.<br>
	 *
	 */
	public ContentObject() {
		// Passes the element name to the superclass, which also uses it in the makeTextDocument
		// output.
		super(NODE_CONTENTOBJECT);
	}

	/**
	 * Runs the superclass reset, then drops the links to the parent list, PDF, images, component
	 * and view transforms; drawing needs setOffScreenInfo again after this.
	 */
	@Override
	public void clear(){
		super.clear();
		mTrimBox	= null;
		mParent		= null;
		mFileSpec	= null;
		mPDFImage	= null;
		mPDFTrans 	= null;
		mComp		= null;
		mOffScreen	= null;
		mTransForm	= null;
	}
	
	/**
	 * TrimBoxに対するゲッタ.<br>
	 *
	 *	@return TrimBox
	 */
	@Override
	public Rectangle2D.Double getAttTrimBox(){
		return mTrimBox;
	}
	
	/**
	 * Select
	 *
	 *	@return B_SELECT
	 */
	public boolean isSelect(){
		return mSelect;
	}	

	/**
	 * PDFを設定する. <br>
	 *
	 *	@param fs	PDF
	 *	@param no	PDFのページ番号
	 */
	public void setFileSpec(FileSpec fs, int no){
		// The page number is 0-based, so 0 selects the first page of the PDF.
		mFileSpec = fs;
		mPDFPageNo = no;
	}
	
	@Override
	public void setAttribute(String name, String val){
		// Plain pass-through; every attribute is handled by the superclass.
		super.setAttribute(name, val);
	}

	@Override
	public boolean setChildNode(Element node) throws ToImpJDFException{
		
		// No child elements are specific to ContentObject, so the result is whatever the
		// superclass reports.
		if(super.setChildNode(node)) return true;
		
		return false;
	}

	@Override
	public String makeTextDocument() throws ToImpJDFException {

		// Once toImpJDF, toImpJDF_ForChecker or toJDFTemplate has set a mode flag, the output
		// switches to the ImpJDF form for good, because no shown code clears these flags.
		if (mToImpJDF || mToImpJDFTemplate) {
			return makeImpJDFDocument();
		}
		
		StringBuffer doc = new StringBuffer();		
		
		doc.append("<" + NODE_CONTENTOBJECT);
		// The superclass call is placed inside the opening tag, so it must return only the
		// attribute text.
		doc.append(super.makeTextDocument());
		doc.append(">\n");
		
		//Bottling
		if(mBottlingInfo != null)
			doc.append(mBottlingInfo.makeTextDocument());
		
		doc.append("</" + NODE_CONTENTOBJECT + ">\n");
		
		return doc.toString();
	}
	
	/**
	 * Same element as the plain form, except that scr:PageOrd can be added.
	 */
	public String makeImpJDFDocument() throws ToImpJDFException {
		
		StringBuffer doc = new StringBuffer();		
		
		doc.append("<" + NODE_CONTENTOBJECT);
		doc.append(super.makeTextDocument());
		// When mPageOrd is negative the page index goes into scr:PageOrd: mOrd 4 with mPageOrd -1
		// writes scr:PageOrd="4". After toImpJDF has moved a reserved index into mPageOrd, a
		// non-negative mPageOrd suppresses the attribute.
		if (mPageOrd < 0) {
			doc.append(" scr:PageOrd=\"" + mOrd + "\"");
		}
		doc.append(">\n");

		//Bottling
		if(mBottlingInfo != null)
			doc.append(mBottlingInfo.makeTextDocument());
		
		doc.append("</" + NODE_CONTENTOBJECT + ">\n");
		
		return doc.toString();
	}	
	
	/**
	 * Nodeの名前をStringで返す.
	 * 
	 * @return	NodeName
	 */
	@Override
	public String toString() {
		
		// Label is 1-based: mOrd 0 shows "Page [No=1]". After a reservation has set mOrd to -1, it
		// shows "Page [No=0]".
		return "Page [No=" + (mOrd + 1) + "]";
	}	

	/**
	 * The mode flags are set before any check, so output switches to the ImpJDF form even when a
	 * check below throws. Checks run in order and the first failure throws; mParent must already
	 * be set through setParent.
	 */
	public void toImpJDF() throws ToImpJDFException {
		
		mToImpJDFTemplate = false;
		mToImpJDF = true;
		
		// CTM
		if (mCTM == null) {
			throw new ToImpJDFException(10102, " [NG] CTM is not set.");
		}
		
		// Ord
		if (mOrd == -1) {
			throw new ToImpJDFException(10103, " [NG] Ord is not set.");
		}

		// OverPrint属性
		if ((mSourceClipPath != null && mSourceClipPath.length() > 0) || mClipBox == null) {
			mIsOverPrint = Boolean.TRUE;
		}
		
		// ClipBox
		if (mClipBox == null) {
			Surface s = getParentSurface();
			if (s == null) {
				throw new ToImpJDFException(10104, "[NG] ClipBox is not set.");
			}
			Rectangle2D.Double r = s.getAttSurfaceContentsBox();
			// Copies the surface contents box into a new rectangle, so later changes to this
			// page's ClipBox do not touch the surface's rectangle.
			setAttClipBox(new Rectangle2D.Double(r.x, r.y, r.width, r.height));
		}
		
		if (isBottling()) {
			throw new ToImpJDFException(10150, " [NG] Bottling is applied to the ContentObject.");
		}
				
		RunList runList = mParent.getDocumentRunList();
		if (runList == null) {
			throw new ToImpJDFException(10010, " Document RunList is not found.");
		}
		
		SearchInfo info = new SearchInfo();
		runList.searchFileSpec(mOrd, info);
		// A reserved page moves its index: mOrd 3 becomes mPageOrd 3 and mOrd -1. After that,
		// isBlackPage returns true and makeImpJDFDocument leaves out scr:PageOrd as long as
		// mPageOrd stays non-negative.
		if (info.getReservation()) {
			mPageOrd = mOrd;
			mOrd = -1;
		}
	}
	
	private Surface getParentSurface() {
		
		return mParent.getParentSurface();
		
	}
	
	/**
	 * Checker form of toImpJDF. It stores errors in mException_ForChecker instead of throwing and
	 * goes through every check, so read the result with getErrorMessage_ForChecker. Unlike
	 * toImpJDF, it accepts a SourceClipPath in place of a ClipBox, does not fill the ClipBox and
	 * does not set OverPrint. It throws away clip-path validation errors and stops early only when
	 * the run list is missing.
	 */
	public void toImpJDF_ForChecker() {
		
		if (mIsChecked) {
			return;
		}
		
		mIsChecked = true;
		mToImpJDFTemplate = false;
		mToImpJDF = true;
		
		// CTM
		if (mCTM == null) {
			mException_ForChecker = new ToImpJDFException(10102, " [NG] CTM is not set.");
		}
		
		// Ord
		if (mOrd == -1) {
			mException_ForChecker = new ToImpJDFException(10103, " [NG] Ord is not set.");
		}

		// ClipBox
		if (mClipBox == null && (mSourceClipPath == null || mSourceClipPath.length() <= 0)) {
			mException_ForChecker = new ToImpJDFException(10104, " [NG] Neither ClipBox nor SourceClipPath is set.");
		}
			
		// SourceClipPath
		if (mSourceClipPath != null && mSourceClipPath.length() > 0) {
			try {
				isValidClipPath();
			} catch (ToImpJDFException e) {
				// ClipPathの検証エラーは記録しない
			}
		}

		if (isBottling()) {
			mException_ForChecker = new ToImpJDFException(10150, " [NG] Bottling is applied to the ContentObject.");
		}
		
		RunList runList = mParent.getDocumentRunList();
		if (runList == null) {
			mException_ForChecker = new ToImpJDFException(10010, " Document RunList is not found.");
			return;
		}
		
		// The search runs only when a run list was found.
		SearchInfo info = new SearchInfo();
		try {			
			// A search failure is recorded, and the reservation check below still runs on whatever
			// the SearchInfo holds.
			runList.searchFileSpec(mOrd, info);
		} catch (ToImpJDFException e) {
			mException_ForChecker = e;
		}
		if (info.getReservation()) {
			mPageOrd = mOrd;
			mOrd = -1;
		}
	}
	
	public String getErrorMessage_ForChecker() {
		
		// An empty result means either that no check failed or that toImpJDF_ForChecker has not
		// run yet.
		if (mException_ForChecker == null) {
			return "";
		}
		
		return mException_ForChecker.getErrorDetail();
	}
	
	/**
	 * Template checks: the same order as toImpJDF, but a ClipBox is strictly required, nothing is
	 * defaulted, and there is no run-list lookup or index reservation.
	 */
	public void toJDFTemplate() throws ToImpJDFException {
		
		mToImpJDFTemplate = true;
		mToImpJDF = false;
		
		// CTM
		if (mCTM == null) {
			throw new ToImpJDFException(10102, " [NG] CTM is not set.");
		}
		
		// Ord
		if (mOrd == -1) {
			throw new ToImpJDFException(10103, " [NG] Ord is not set.");
		}

		// ClipBox
		if (mClipBox == null) {
			throw new ToImpJDFException(10104, " [NG] Neither ClipBox nor SourceClipPath is set.");
		}
		
		if (isBottling()) {
			throw new ToImpJDFException(10150, " [NG] Bottling is applied to the ContentObject.");
		}
	}

	public boolean isBlackPage() {
		
		// Any negative index counts, including the -1 that toImpJDF sets on a reserved page.
		if (mOrd < 0) {
			return true;
		}

		return false;
	}
	
	//////////////////////////////////////////////////////////////////////
	// TreeNode
	/**
	 *	@return 0
	 */
	public int getChildCount(){
		// Always a leaf in the Swing tree: no children, and only the parent link is real.
		return 0;
	}

	/**
	 *	@return false
	 */
	public boolean getAllowsChildren(){
		return false;
	}

	/**
	 *	@return true
	 */
	public boolean isLeaf(){
		return true;
	}

	/**
	 *	@return null
	 */
	public Enumeration children(){
		return null;
	}

	/**
	 *	@return 親ノード
	 */
	public TreeNode getParent(){
		// Returns the list set through setParent, or null before that call and after clear().
		return mParent;
	}

	/**
	 * There are no children, so every index gives null.
	 */
	public TreeNode getChildAt(int i){
		return null;
	}

	/**
	 * Returns -1 for any node, because this node has no children.
	 */
	public int getIndex(TreeNode node){
		return -1;
	}

	/**
	 * 描画フラグを設定する. <br>
	 *
	 *	@param b_draw 描画フラグ
	 */
	public void setDrawPDF(boolean b_draw){
		mDrawPDF = b_draw;
	}

	/**
	 * PDFを読み込む. <br>
	 */
	public void loadPDF(){
		// mFileSpec must already be set through setFileSpec; the loading itself is done by
		// FileSpec.
		mFileSpec.loadPDF();
	}
	
	//////////////////////////////////////////////////////////////////////
	// OffScreen
	/**
	 * OffScreenと倍率と移動量を設定する. <br>
	 *
	 *	@param image OffScreen
	 *	@param before_at 前の倍率、移動量
	 *	@param comp Component
	 */
	public void setOffScreenInfo(Image image, AffineTransform before_at, Component comp){
		// Only the X scale of this transform is read; each screen transform builder uses it for
		// both axes. draw and contains depend on it being set.
		mTransForm = before_at;
		mOffScreen = image;
		mComp = comp;
	}
	
	/*****************************
	 * 原点を設定する.<br>
	 * 
	 * @param pt
	 ****************************/ 
	public void initOrigin(Point2D.Double pt){
		
		// Copies the coordinates, so the caller's point object is not shared with this page.
		mOrigin.x = pt.x;
		mOrigin.y = pt.y;
	}
	
	public void setParent(ContentObjectList p_parent){
		mParent = p_parent;
	}
	
	/**
	 * 描画する. <br>
	 *
	 *	@param g Graphic
	 */
	public void draw(Graphics2D g){
		
		// A null Graphics2D draws nothing and raises no error.
		if(g == null) return;

		drawPageInfo(g);
	}	

	
	/**
	 * TrimBoxを描画する. <br>
	 *
	 *	@param g Graphic
	 */
	private void drawPageInfo(Graphics2D g){

		// ========================
		// 1.TrimBox描画
		// ========================
		AffineTransform before_at = g.getTransform();
				
		// Every stage below replaces g's whole transform with setTransform, and the transform
		// saved above is restored at the end. Drawing therefore leaves the caller's transform as
		// it found it.
		AffineTransform at = getTrimBoxTransform();
		g.setTransform(at);

		Rectangle rect = null;
		if(mTrimBox != null){
			
			// SSI FIT UnFitted Box
			if(mSSITrimBox){
				// SSI trim box: the stored rectangle is drawn directly under the CTM-based trim
				// transform.
				rect = new Rectangle((int)mTrimBox.x,
						(int)mTrimBox.y,
						(int)mTrimBox.width,
						(int)mTrimBox.height);
			}else if(mSCRTrimBox){
				// SCR trim box: width and height act as the far corner coordinates. Trim x=10,
				// y=20, width=110, height=170 gives the rectangle (0,-150,100,150), which rises
				// from the anchor at the trim box's lower-left corner.
				g.setTransform(getDSTrimBoxTransform());

				int nX, nY, nWidth, nHeight;
				nX = 0;
				nY = (int)(mTrimBox.y - mTrimBox.height) ;
				nWidth = (int)(mTrimBox.width - mTrimBox.x);
				nHeight = (int)(mTrimBox.height - mTrimBox.y);		
				
				rect = new Rectangle(nX, nY, nWidth, nHeight);
			}
		
			// Selected pages get a different outline color from unselected ones.
			if(mSelect){
				g.setPaint(new Color(255, 180, 200));
			}else{
				g.setPaint(new Color(200, 200, 200));
			}			
			
			g.draw(rect);
		
			// ========================
			// 2. PageOrd
			// ========================
			drawPageOrd(g, rect);			
			
		}
		else{ 
			// ========================
			// 2. PageOrd
			// ========================
			int nX, nY, nWidth, nHeight;
			// Without a trim box only the page number is drawn. It is centered in a box sized from
			// the clip box's corner coordinates, under the trim transform, which then comes from
			// the clip box.
			nX = 0;
			nY = 0;
			nWidth = (int)(mClipBox.width - mClipBox.x);
			nHeight = (int)(mClipBox.height - mClipBox.y);		
			
			Rectangle tmpRect = new Rectangle(nX, nY, nWidth, nHeight);
			drawPageOrd(g, tmpRect);	
		}	
		
		// ========================
		// 3. Clip Box描画
		// ========================
		AffineTransform clipbox_at = getClipBoxTransform();
		Rectangle refRect = null;

		// SSI FIT UnFitted Box
		if(mSSITrimBox){
			// The SSI clip transform only scales, so the origin offset goes into the rectangle
			// itself. Origin y 500 and clip height 170 give nY = 500-20-(170-20) = 330.
			g.setTransform(clipbox_at);
			
			double view_scale_x = mTransForm.getScaleX();
			
			int nX, nY, nWidth, nHeight;
			nX = (int)mClipBox.x;
			nY = (int)(mOrigin.y - mClipBox.y - (mClipBox.height - mClipBox.y));
			
			nWidth = (int)(mClipBox.width - mClipBox.x);
			nHeight = (int)(mClipBox.height - mClipBox.y);		
			
			refRect = new Rectangle(nX, nY, nWidth, nHeight);
			if(mSelect){
				g.setPaint(new Color(255, 100, 200));
			}else{
				g.setPaint(new Color(0, 0, 0));
			}
	
			g.draw(refRect);		
		}else{
			// Same corner convention as the SCR trim box, drawn under a transform anchored at the
			// clip box's (x,y), with bottling rotation when it is present.
			g.setTransform(getDSClipBoxTransform());
			
			int nX, nY, nWidth, nHeight;
			nX = 0;
			nY = (int)(mClipBox.y - mClipBox.height) ;
			nWidth = (int)(mClipBox.width - mClipBox.x);
			nHeight = (int)(mClipBox.height - mClipBox.y);		
			
			refRect = new Rectangle(0, nY, nWidth, nHeight);
			
			if(mSelect){
				g.setPaint(new Color(255, 100, 200));
			}else{
				g.setPaint(new Color(0, 0, 0));
			}
			
			g.draw(refRect);		
		}

		// 描画開始前のTransformを戻す
		g.setTransform(before_at);
	}
	
	/**
	 * PageOrdを描画する. <br>
	 * 
	 * @param g Graphic
	 * @param	rect TrimBox
	 */
	private void drawPageOrd(Graphics2D g, Rectangle rect){
			
		// ========================
		// 1. SCR TrimBoxの場合
		// ========================
		if(mSCRTrimBox){

			// SCR page number: drawn at the fixed offset (-40,30) in a space centered on the clip
			// box, so it rotates and scales with that box.
			AffineTransform ds_page_at = getDSPageOrdTransform();
			g.setTransform(ds_page_at);
			
			if(mSelect){
				g.setPaint(new Color(255, 100, 200));
			}else{
				g.setPaint(new Color(0, 0, 255));
			}
			Font font = new Font("Dialog", Font.PLAIN, 100);
			g.setFont(font);
			
			g.drawString("" + (mOrd + 1), -40, 30);						

		}else{
			
			// ========================
			// 2. 普通　：　TrimBox
			// ========================
			if(mSelect){
				g.setPaint(new Color(255, 100, 200));
			}else{
				g.setPaint(new Color(0, 0, 255));
			}
			Font font = new Font("Dialog", Font.PLAIN, 100);
			g.setFont(font);
			// Roughly centers the 100-unit text using integer halves: rect (0,0,200,300) places it
			// at (50,180).
			g.drawString("" + (mOrd + 1), 
					(float)(rect.x + rect.width / 2 - 50), 	
					(float)(rect.y + rect.height / 2 + 30));				
		}
	}
	
	/**
	 * ScrBottling Pageのずらしたtransを取得する. <br>
	 * 
	 * @return at Page移動先
	 */
	private AffineTransform getDSPageTransform(){
		
		AffineTransform orig_at = new AffineTransform(mCTM[0], mCTM[1],
				mCTM[2], mCTM[3], mCTM[4], mCTM[5]);		

		//回転角度
		double theta = mBottlingInfo.getAttRotateDeg();
		double theta_pai = theta * PAI / 180;
		double cos = Math.cos(theta_pai);
		double sin = Math.sin(theta_pai);
		
		AffineTransform rot_at = new AffineTransform(cos, 
				-sin, 
				sin, 
				cos, 
				0, 
				0);
		
		Point2D.Double org_losb = new Point2D.Double(0,
				mClipBox.getHeight());		

		Point2D.Double dst_losb = new Point2D.Double(0, 0);				
		
		orig_at.concatenate(rot_at);
		orig_at.transform(org_losb, dst_losb);
		
		double[] at_matrix = new double[6];
		orig_at.getMatrix(at_matrix);
		
		return new AffineTransform(at_matrix[0],
				-at_matrix[1],
				-at_matrix[2],
				at_matrix[3],
				dst_losb.x,
				dst_losb.y);	
	}
	
	private AffineTransform getDSPageOrdTransform(){

		// Width and height are far corner coordinates, so halving the sum gives the midpoint:
		// x=10, width=110 gives 60.
		double boxCenterx = (mClipBox.x + mClipBox.width) / 2;
		double boxCentery = (mClipBox.y + mClipBox.height) / 2;
		
		// Keeps the CTM's scale and rotation but replaces its translation with the clip box
		// center.
		AffineTransform orig_at = new AffineTransform(mCTM[0], 
				mCTM[1],
				mCTM[2], 
				mCTM[3], 
				boxCenterx, 
				boxCentery);
		
		double[] at_matrix = new double[6];
		
		double view_scale_x = mTransForm.getScaleX();
		AffineTransform rot_at;
		
		// With bottling, the anchor's offset from the bottling center is rotated. The change in
		// that offset, added to the anchor, becomes the translation of a rotation matrix, and the
		// CTM's linear part is appended to it.
		if(mBottlingInfo != null){
			// 角度
			double rad = mBottlingInfo.getAttRotateDeg() * PAI / 180;
			Point2D.Double center = mBottlingInfo.getAttCenter();
			
			double cos = Math.cos(rad);
			double sin = Math.sin(rad);
			// Start with the current transform in effect. 
			rot_at = new AffineTransform(cos, sin, -sin, cos, 0.0, 0.0);			

			Point2D.Double before_pt = new Point2D.Double((boxCenterx - center.x),
					(boxCentery - center.y));

			Point2D.Double after_pt = new Point2D.Double((boxCenterx - center.x),
					(boxCentery - center.y));

			//loadとoriginalの位置調整
			rot_at.transform(before_pt, after_pt);

			double tx = (after_pt.x - before_pt.x);
			double ty = (after_pt.y - before_pt.y);

			//回転するために中心を0,0にしているので、回転中心に移動する
			tx += boxCenterx;
			ty += boxCentery;			

			rot_at = new AffineTransform(cos, -sin, sin, cos, tx, ty);
			
			// Concatenate the current CTM Transform
			AffineTransform ctmAt = new AffineTransform(mCTM[0], 
					mCTM[1],
					mCTM[2], 
					mCTM[3], 
					0, 
					0);			
			rot_at.concatenate(ctmAt);
			rot_at.getMatrix(at_matrix);
		}else{
			orig_at.getMatrix(at_matrix);			
		}
						
		// Converts points to millimeters times the view's X scale. Translation x is added to the
		// origin; y is subtracted from it, turning page y-up into screen y-down. Factor 0.3528
		// with scale 2, origin y 500 and ty 100 gives 0.7056*400 = 282.24.
		at_matrix[0] *= mPtToMl * view_scale_x;
		at_matrix[1] *= mPtToMl * view_scale_x;
		at_matrix[2] *= mPtToMl * view_scale_x;
		at_matrix[3] *= mPtToMl * view_scale_x;
		
		at_matrix[4] = mPtToMl * view_scale_x * (mOrigin.x + at_matrix[4]); // offsetX 
		at_matrix[5] = mPtToMl * view_scale_x * (mOrigin.y - at_matrix[5]); // offsetY
		
		return new AffineTransform(at_matrix[0],
				at_matrix[1],
				at_matrix[2],
				at_matrix[3],
				at_matrix[4],
				at_matrix[5]);

	}
				
	
	/**
	 * Unfit TrimBoxのずらしたtransを取得する. <br>
	 * 
	 * @return at TrimBox移動先
	 */
	private AffineTransform getDSTrimBoxTransform(){
		
		// Returns null when there is no trim box.
		if(mTrimBox == null)
			return null;
		
		double trimX = mTrimBox.x;
		double trimY = mTrimBox.y;
		
		// Without bottling, this translation to the trim box's (x,y) is the whole placement.
		AffineTransform orig_at = new AffineTransform(1, 
				0,
				0,
				1,
				trimX,
				trimY);
		
		double[] at_matrix = new double[6];
		
		double view_scale_x = mTransForm.getScaleX();
		AffineTransform rot_at;
		
		if(mBottlingInfo != null){
			// 角度
			double rad = mBottlingInfo.getAttRotateDeg() * PAI / 180;
			Point2D.Double center = mBottlingInfo.getAttCenter();
			
			double cos = Math.cos(rad);
			double sin = Math.sin(rad);
			// Start with the current transform in effect. 
			rot_at = new AffineTransform(cos, sin, -sin, cos, 0.0, 0.0);			

			Point2D.Double before_pt = new Point2D.Double((trimX - center.x),
					(trimY - center.y));

			Point2D.Double after_pt = new Point2D.Double((trimX - center.x),
					(trimY - center.y));

			//loadとoriginalの位置調整
			rot_at.transform(before_pt, after_pt);

			double tx = (after_pt.x - before_pt.x);
			double ty = (after_pt.y - before_pt.y);

			//回転するために中心を0,0にしているので、回転中心に移動する
			tx += trimX;
			ty += trimY;			

			rot_at = new AffineTransform(cos, -sin, sin, cos, tx, ty);
			
			rot_at.getMatrix(at_matrix);
		}else{
			orig_at.getMatrix(at_matrix);			
		}
						
		// Same point-to-millimeter scaling, view scaling and y flip against the origin as the
		// page-number transform.
		at_matrix[0] *= mPtToMl * view_scale_x;
		at_matrix[1] *= mPtToMl * view_scale_x;
		at_matrix[2] *= mPtToMl * view_scale_x;
		at_matrix[3] *= mPtToMl * view_scale_x;
		
		at_matrix[4] = mPtToMl * view_scale_x * (mOrigin.x + at_matrix[4]); // offsetX 
		at_matrix[5] = mPtToMl * view_scale_x * (mOrigin.y - at_matrix[5]); // offsetY
		
		return new AffineTransform(at_matrix[0],
				at_matrix[1],
				at_matrix[2],
				at_matrix[3],
				at_matrix[4],
				at_matrix[5]);

	}
		
	/**
	 * TrimBoxのtransを取得する. <br>
	 * 
	 * @return at TrimBox移動先
	 */
	private AffineTransform getTrimBoxTransform(){
		
		AffineTransform at = null;
		
		try{	
			// Applies the same scaling and origin flip to getPDFTransForm. Any exception, for
			// example before setOffScreenInfo has run, is printed and leaves the result null.
			double view_scale_x = mTransForm.getScaleX();
			
			double[] pdf_matrix = new double[6];
			getPDFTransForm().getMatrix(pdf_matrix);
			
			pdf_matrix[0] *= mPtToMl * view_scale_x;
			pdf_matrix[1] *= mPtToMl * view_scale_x;
			pdf_matrix[2] *= mPtToMl * view_scale_x;
			pdf_matrix[3] *= mPtToMl * view_scale_x;
			
			pdf_matrix[4] = mPtToMl * view_scale_x * (mOrigin.x + pdf_matrix[4]); // offsetX 
			pdf_matrix[5] = mPtToMl * view_scale_x * (mOrigin.y - pdf_matrix[5]); // offsetY
			
			at = new AffineTransform(pdf_matrix[0],
						pdf_matrix[1],
						pdf_matrix[2],
						pdf_matrix[3],
						pdf_matrix[4],
						pdf_matrix[5]);
		}
		catch(Exception err){
			System.err.println("Error getTransform");
		}

		return at;
	}

	/**
	 * ScrBottling Clip Boxのずらしたtransを取得する. <br>
	 * 
	 * @return at Clip Box移動先
	 */
	private AffineTransform getDSClipBoxTransform(){

		//Clip Boxのleft bottomがTrimBoxの左下になる
		double transOffsetX = mClipBox.x;
		double transOffsetY = mClipBox.y;		
		
		// Anchors at the clip box's (x,y), the lower-left corner under the corner convention;
		// bottling rotates that anchor the same way as for the trim box.
		AffineTransform orig_at = new AffineTransform(1, 
				0,
				0,
				1,
				transOffsetX, 
				transOffsetY);
		
		double[] at_matrix = new double[6];
		
		double view_scale_x = mTransForm.getScaleX();
		AffineTransform rot_at;
		
		if(mBottlingInfo != null){
			// 角度
			double rad = mBottlingInfo.getAttRotateDeg() * PAI / 180;
			Point2D.Double center = mBottlingInfo.getAttCenter();
			
			double cos = Math.cos(rad);
			double sin = Math.sin(rad);
			// Start with the current transform in effect. 
			rot_at = new AffineTransform(cos, sin, -sin, cos, 0.0, 0.0);			

			Point2D.Double before_pt = new Point2D.Double((transOffsetX - center.x),
					(transOffsetY - center.y));

			Point2D.Double after_pt = new Point2D.Double((transOffsetX - center.x),
					(transOffsetY - center.y));

			//loadとoriginalの位置調整
			rot_at.transform(before_pt, after_pt);

			double tx = (after_pt.x - before_pt.x);
			double ty = (after_pt.y - before_pt.y);

			//回転するために中心を0,0にしているので、回転中心に移動する
			tx += transOffsetX;
			ty += transOffsetY;			

			rot_at = new AffineTransform(cos, -sin, sin, cos, tx, ty);
			
			rot_at.getMatrix(at_matrix);
		}else{
			orig_at.getMatrix(at_matrix);			
		}
						
		at_matrix[0] *= mPtToMl * view_scale_x;
		at_matrix[1] *= mPtToMl * view_scale_x;
		at_matrix[2] *= mPtToMl * view_scale_x;
		at_matrix[3] *= mPtToMl * view_scale_x;
		
		at_matrix[4] = mPtToMl * view_scale_x * (mOrigin.x + at_matrix[4]); // offsetX 
		at_matrix[5] = mPtToMl * view_scale_x * (mOrigin.y - at_matrix[5]); // offsetY
		
		return new AffineTransform(at_matrix[0],
				at_matrix[1],
				at_matrix[2],
				at_matrix[3],
				at_matrix[4],
				at_matrix[5]);

	}
	
	/**
	 * ClipBoxのtransを取得する. <br>
	 * 
	 * @return at ClipBox移動先
	 */
	private AffineTransform getClipBoxTransform(){
		
		AffineTransform at = null;
		
		try{	
			// Uniform scale only, with no rotation or translation; callers must place the origin
			// offset in their own coordinates.
			double view_scale_x = mTransForm.getScaleX() * mPtToMl;
			
			double[] pdf_matrix = new double[6];
			
			pdf_matrix[0] = view_scale_x * 1;
			pdf_matrix[1] = view_scale_x * 0;
			pdf_matrix[2] = view_scale_x * 0;
			pdf_matrix[3] = view_scale_x * 1;
			
			pdf_matrix[4] = 0; // offsetX
			pdf_matrix[5] = 0; // offsetY
			
			at = new AffineTransform(pdf_matrix[0],
						pdf_matrix[1],
						pdf_matrix[2],
						pdf_matrix[3],
						pdf_matrix[4],
						pdf_matrix[5]);
		}
		catch(Exception err){
			System.err.println("Error getTransform");
		}

		return at;
	}

	
	/**
	 * PDFを描画するためのTransForm. <br>
	 * 
	 * @return mPDFTrans PDFのTransForm
	 */
	private AffineTransform getPDFTransForm(){
		
		// Starts from the full CTM. Without bottling, an SCR trim box replaces the CTM with a
		// plain translation to its corner; with bottling, the finished DS trim transform is
		// returned at once.
		AffineTransform at = new AffineTransform(mCTM[0], 
				mCTM[1],
				mCTM[2], 
				mCTM[3], 
				mCTM[4], 
				mCTM[5]);
		
		Rectangle2D.Double re_rect = null;


		if(mTrimBox != null){
			// SSI FIT UnFitted Box
			if(mSSITrimBox){
				re_rect = mTrimBox;
			}else if(mSCRTrimBox){
				re_rect = new Rectangle2D.Double(0,
						0,
						mTrimBox.width - mTrimBox.x,
						mTrimBox.height - mTrimBox.y);

				if(mBottlingInfo != null){
					return getDSTrimBoxTransform();
				}else{
					at = new AffineTransform(1, 0, 0, 1, mTrimBox.x, mTrimBox.y);
				}
			}
		}else{ 
			re_rect = new Rectangle2D.Double(0,
					0,
					mClipBox.width - mClipBox.x,
					mClipBox.height - mClipBox.y);
		}
		
		double afHeight = re_rect.getWidth();
		afHeight = re_rect.getHeight();

		Point2D.Double old_pt = new Point2D.Double(0, afHeight);		
		Point2D.Double new_pt = new Point2D.Double(0, 0);				
		
		// Maps the page's top-left (0,height) through the transform; the result becomes the new
		// translation. The off-diagonals are then negated to flip y. Translate(10,20) with height
		// 150 gives translate(10,170).
		at.transform(old_pt, new_pt);
		
		double[] at_matrix = new double[6];
		at.getMatrix(at_matrix);
		
		mPDFTrans = new AffineTransform(at_matrix[0],
				-at_matrix[1],
				-at_matrix[2],
				at_matrix[3],
				new_pt.x,
				new_pt.y);		
		
		// The result is also cached in mPDFTrans.
		return mPDFTrans;
	}
	
	/**
	 * PDFを描画するImageを作る. <br>
	 */
	private void createAndDrawImage(){
		
		if(mPDFImage != null) return;
		
		try{
			double width = mTrimBox.getWidth();
			double height = mTrimBox.getHeight();
			
			AffineTransform at = getPDFTransForm();
			
			mPDFImage = mComp.createImage((int) (width + 0.5),
					(int) (height + 0.5));
			mDrawPDF = true;
		}
		catch(Exception err){
			System.err.println("Error createAndDrawImage" + err.getMessage());
			mDrawPDF = false;		
		}
		
	}	

	/**
	 * 輪郭から最大値と最小値を取得する. <br>
	 * 
	 * @param pts　輪郭
	 * @return 最大値と最小値の2点
	 */
	private Point2D.Double[] getSize(Point2D.Double[] pts){
		// イメージの外形を取得
		Point2D.Double[] img_size = new Point2D.Double[2];
		img_size[0] = new Point2D.Double(pts[0].x, pts[0].y);
		img_size[1] = new Point2D.Double(pts[0].x, pts[0].y);
		
		for(int i = 1; i < pts.length; i++){
			if(img_size[0].x > pts[i].x){
				img_size[0].x = pts[i].x;
			}else if(img_size[1].x < pts[i].x){
				img_size[1].x = pts[i].x;				
			}
			
			if(img_size[0].y > pts[i].y){
				img_size[0].y = pts[i].y;
			}else if(img_size[1].y < pts[i].y){
				img_size[1].y = pts[i].y;				
			}
		}
		
		return img_size;
	}	
	
	
	/**
	 *	座標を左上を基点として座標を変換する
	 * @param x 表示された座標x
	 * @param y 表示された座標y
	 * @return Point2D.Double　座標をパネルの左上からポイントによる絶対座標に変換された
	 */
	public Point2D.Double toPanelCoordinate(double x, double y) {
		// Adds the origin converted to millimeters, without the view scale. Origin (100,200) maps
		// (5,5) to (40.28,75.56).
		Point2D.Double dst = new Point2D.Double(x + (mOrigin.x * mPtToMl), y + (mOrigin.y * mPtToMl));
		return dst; 
	}
	
	
	/**
	 *	原点を描画する. <br>
	 *
	 *	@param g Graphics2D
	 */
	public void drawOrigin(Graphics2D g){
		if(g == null) return;

		g.setPaint(new Color(255, 0, 0));
		// A 6-pixel dot centered on the origin in millimeter units.
		g.fillOval((int)(mOrigin.x * mPtToMl) - 3,
				(int)(mOrigin.y * mPtToMl) - 3,
				6,
				6);
		
	}

	/**
	 * Indexを取得する.<br>
	 * @return index
	 */
	public int getIndex(){
		return mIndex;
	}
	
	/**
	 * Indexを設定する.<br>
	 * @param index
	 */
	public void setIndex(int index){
		mIndex = index;
	}
	
	/**
	 * 点がPage内にあるか判定する. <br>
	 *	
	 *	@param pt 判定する点
	 *	@return Page内→true
	 */
	public boolean contains(Point2D.Double pt) {
		
		// Builds the clip box in the same space the drawing uses: the trim transform normally, or
		// the DS clip transform for SCR or bottled pages. It maps the four corners, truncates them
		// to ints in a Polygon and tests the point.
		AffineTransform at = getTrimBoxTransform();

		Rectangle2D.Double re_rect = new Rectangle2D.Double(0,
				0,
				mClipBox.width - mClipBox.x,
				mClipBox.height - mClipBox.y);
		
		if(mSCRTrimBox || mBottlingInfo != null){
			at = getDSClipBoxTransform();
			int nX, nY;
			nX = 0;
			nY = (int)(mClipBox.y - mClipBox.height) ;
			
			re_rect = new Rectangle2D.Double(nX, nY, mClipBox.width - mClipBox.x, mClipBox.height - mClipBox.y);
		}
		
		double width = re_rect.getWidth();
		double height = re_rect.getHeight();

		Point2D.Double[] points = new Point2D.Double[4];
		points[0] = new Point2D.Double(re_rect.x, re_rect.y);
		points[1] = new Point2D.Double(re_rect.x + width, re_rect.y);
		points[2] = new Point2D.Double(re_rect.x + width, re_rect.y + height);
		points[3] = new Point2D.Double(re_rect.x, re_rect.y + height);
		
		Point2D.Double[] dstPoints = new Point2D.Double[4];
		dstPoints[0] = new Point2D.Double(0, 0);
		dstPoints[1] = new Point2D.Double(0, 0);
		dstPoints[2] = new Point2D.Double(0, 0);
		dstPoints[3] = new Point2D.Double(0, 0);
		
		at.transform(points[0], dstPoints[0]);
		at.transform(points[1], dstPoints[1]);
		at.transform(points[2], dstPoints[2]);
		at.transform(points[3], dstPoints[3]);
		
		Polygon po = new Polygon();
		po.addPoint((int) dstPoints[0].x, (int) dstPoints[0].y);
		po.addPoint((int) dstPoints[1].x, (int) dstPoints[1].y);
		po.addPoint((int) dstPoints[2].x, (int) dstPoints[2].y);
		po.addPoint((int) dstPoints[3].x, (int) dstPoints[3].y);

		if (po.contains(pt)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 点のPage内選択.<br>
	 * 
	 * @param pt
	 * @param mode 選択モード(1: add, 2: sub, その他: new)
	 */
	public boolean contains(Point2D.Double pt, int mode) {
		
		// Same hit geometry as contains(pt), with the selection updated by mode. Inside, mode 2 on
		// a selected page deselects; every other inside case selects. Outside, mode 1 or 2 keeps
		// an existing selection, and anything else clears it. In every branch the return value
		// equals mSelect after the call.
		AffineTransform at = getTrimBoxTransform();

		Rectangle2D.Double re_rect = new Rectangle2D.Double(0,
				0,
				mClipBox.width - mClipBox.x,
				mClipBox.height - mClipBox.y);
		
		if(mSCRTrimBox || mBottlingInfo != null){
			at = getDSClipBoxTransform();
			int nX, nY;
			nX = 0;
			nY = (int)(mClipBox.y - mClipBox.height) ;
			
			re_rect = new Rectangle2D.Double(nX, nY, mClipBox.width - mClipBox.x, mClipBox.height - mClipBox.y);
		}
		
		double width = re_rect.getWidth();
		double height = re_rect.getHeight();

		Point2D.Double[] points = new Point2D.Double[4];
		points[0] = new Point2D.Double(re_rect.x, re_rect.y);
		points[1] = new Point2D.Double(re_rect.x + width, re_rect.y);
		points[2] = new Point2D.Double(re_rect.x + width, re_rect.y + height);
		points[3] = new Point2D.Double(re_rect.x, re_rect.y + height);
		
		Point2D.Double[] dstPoints = new Point2D.Double[4];
		dstPoints[0] = new Point2D.Double(0, 0);
		dstPoints[1] = new Point2D.Double(0, 0);
		dstPoints[2] = new Point2D.Double(0, 0);
		dstPoints[3] = new Point2D.Double(0, 0);
		
		at.transform(points[0], dstPoints[0]);
		at.transform(points[1], dstPoints[1]);
		at.transform(points[2], dstPoints[2]);
		at.transform(points[3], dstPoints[3]);
		
		Polygon po = new Polygon();
		po.addPoint((int) dstPoints[0].x, (int) dstPoints[0].y);
		po.addPoint((int) dstPoints[1].x, (int) dstPoints[1].y);
		po.addPoint((int) dstPoints[2].x, (int) dstPoints[2].y);
		po.addPoint((int) dstPoints[3].x, (int) dstPoints[3].y);

		if (po.contains(pt)) {
			if((mode == 2) && (mSelect)){
				mSelect = false;
				return false;
			}else if(mode == 1){
				mSelect = true;
				return true;
			}else{
				mSelect = true;
			}
		} else {       
			if((mode == 2) && (mSelect)){
				return true;
			}else if((mode == 1) && (mSelect)){
				return true;
			}else{
				mSelect = false;
			}
		}
		
		return mSelect;
	}
	
	
	//////////////////////////////////////////////////////////////////////
	//Select
	/**
	 * ノード選択.<br>
	 * @param b B_SELECT
	 */
	public void setSelect(boolean b){
		// Changes only the flag; the colors change on the next draw call.
		mSelect = b;
	}		
	
}

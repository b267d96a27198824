/*
 * Models a mark placed on an imposition surface and serves as both an output record and a
 * selectable shape on a panel. toImpJDF or toJDFTemplate validate CTM, Ord and ClipBox, look up
 * the FileSpec for mOrd through the parent list's mark RunList, and set the flags that
 * makeTextDocument reads. For display, setOffScreenInfo must run before draw or contains, since
 * both dereference mTransForm; initOrigin supplies the offset they use, defaulting to (0,0). Each
 * transform scales point values by mPtToMl times the panel scale, adding a rotation about the
 * bottling center when BottlingInfo is present. The class is also a childless TreeNode whose
 * parent is its MarkObjectList.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import java.awt.Color;
import java.awt.Component;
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
 * A leaf in a JTree: the TreeNode methods report no children and return the owning MarkObjectList
 * as parent.
 */
public class MarkObject extends PlacedObject implements TreeNode{
  //--------------------
  // define variable
  //--------------------

  public static final String NODE_MARKOBJECT = "MarkObject";

  /**
   * Set only by toImpJDF and toJDFTemplate, and never both at once; when either is true,
   * makeTextDocument delegates to makeImpJDFDocument.
   */
  private boolean mToImpJDF = false;
  private boolean mToImpJDFTemplate =false;

  /**
   * Owning list; getParentSurface, searchFileSpec, toImpJDF and toJDFTemplate all dereference it,
   * so setParent must be called first.
   */
  private MarkObjectList mParent = null;

  private FileSpec  mFileSpec = null;
  
  /**
   * Page number stored together with mFileSpec by setFileSpec.
   */
  private int mPDFPageNo = 0;

  /**
   * Selection flag written by setSelect and by contains(pnt, selectMode); drawPageInfo draws pink
   * when true and cyan when false.
   */
  private boolean mSelect = false;

  /**
   * Multiplied by the panel scale in every transform; for example, 100 units at scale 2 become 100
   * * 0.3528 * 2 = 70.56.
   */
  private double mPtToMl = 0.3528;

  /**
   * Panel offset in point units, copied in by initOrigin; transforms add its x and subtract
   * translations from its y.
   */
  private Point2D.Double mOrigin = new Point2D.Double(0.0, 0.0);
  private Image mPDFImage = null;
  /**
   * Cache filled on the first call to getPDFTransForm and reset only by clear, so later changes to
   * mCTM or mClipBox are not reflected until then.
   */
  private AffineTransform mPDFTrans = null;
  private boolean mDrawPDF = false;

  // Display information for the panel
  private AffineTransform mTransForm = null;
  /**
   * Set only by setOffScreenInfo, which stores the references without copying.
   */
  private Image mOffScreen = null;
  private Component mComp = null;
  /**
   * Constructor
   */
  public MarkObject() {
    super(NODE_MARKOBJECT);
  }

	/**
	 * Runs the superclass clear, then drops the parent, file spec and panel references and the
	 * cached PDF transform so getPDFTransForm rebuilds it; mSelect, mOrigin and the output flags
	 * keep their values.
	 */
	@Override
	public void clear(){
		super.clear();
	    mParent = null;
	    mFileSpec = null;
	    mPDFImage = null;
	    mPDFTrans = null;
	    mComp = null;
	    mOffScreen = null;
	    mTransForm = null;
	
	}
	
	//　Surfaceクラスを取得します
 	public Surface getParentSurface(){
 		// Throws NullPointerException if setParent has not been called.
 		return mParent.getParentSurface();
 	}
 	
 	//　FileSpecクラスを取得します
 	public FileSpec getFileSpec(){
 		// Holds whatever setFileSpec or toJDFTemplate last stored, so it may be null.
 		return mFileSpec;
 	}
 	
 	//　FileSpecクラスを検索します
 	public FileSpec searchFileSpec(){
 		// このMarkObjectクラスのＯｒｄ番号を改めて調べる
		RunList markRunList = mParent.getMarkRunList();
 		
	  	// RunList/FileSpecが未設定なら何もしない
		if( markRunList == null ) {
	    	return null;
	    }

		// The result is returned but not stored into mFileSpec; of the shown methods, only
		// toJDFTemplate keeps the lookup.
		FileSpec fileSpec = null;
	    // Any exception from the RunList search is swallowed, so this method returns null instead
	    // of propagating it.
	    try {
			SearchInfo sinfo = new SearchInfo();
			fileSpec = markRunList.searchFileSpec( mOrd, sinfo );
		} catch (Exception e) {
			// 見つからなければnullを返す
		}
		return fileSpec;
 	}
 	
	public boolean isSelect(){
		return mSelect;
	}
 
//--------------------------
// Create/Set methods
//--------------------------
	/**
	 * @param markObjectList
	 */
	public void setParent(MarkObjectList markObjectList) {
		mParent = markObjectList;
	}


  /**
   * The page number is kept alongside the FileSpec; neither value is validated here.
   */
  public void setFileSpec( FileSpec fileSpec, int pdfPageNo ) {
    mFileSpec = fileSpec;
    mPDFPageNo = pdfPageNo;
  }
  
  /**
   * Delegates to the FileSpec and throws NullPointerException when none has been set.
   */
  public void loadPDF(){
	  mFileSpec.loadPDF();
  }
  

  /////////////////////
  // Override Method //
  /////////////////////

  @Override
  public void setAttribute(String nodeName, String nodeValue) {
    super.setAttribute(nodeName, nodeValue);
  }

  @Override
  public boolean setChildNode(Element ele) throws ToImpJDFException {
    // MarkObject adds no child elements of its own, so it accepts an element only when the
    // superclass has consumed it.
    if( super.setChildNode(ele) ) {
      return true;
    }

    return false;
  }

  @Override
  public String makeTextDocument() throws ToImpJDFException {
    // Both branches emit the same markup: the opening tag carrying the superclass attribute text,
    // an optional BottlingInfo child, then the closing tag, for example "<MarkObject
    // ...>\n</MarkObject>\n".
    if( !mToImpJDF && !mToImpJDFTemplate) {
      StringBuffer sb = new StringBuffer();

      // MarkObject
      sb.append( "<" + NODE_MARKOBJECT );
      // The superclass text is placed inside the opening tag, before the ">".
      sb.append( super.makeTextDocument() );
      sb.append( ">\n" );


      // BottlingInfo
      if( mBottlingInfo != null ) {
        sb.append( mBottlingInfo.makeTextDocument() );
      }

      // </MarkObject>
      sb.append( "</" + NODE_MARKOBJECT + ">\n" );

      return sb.toString();
    }else {
    	return makeImpJDFDocument();
    }
  }

  /* For ImpJDF */
  public String makeImpJDFDocument() throws ToImpJDFException {
    // Called directly by makeTextDocument once toImpJDF or toJDFTemplate has set its flag.
    StringBuffer sb = new StringBuffer();

    // MarkObject
    sb.append( "<" + NODE_MARKOBJECT );
    sb.append( super.makeTextDocument() );
    sb.append( ">\n" );

    // BottlingInfo
    if( mBottlingInfo != null ) {
      sb.append( mBottlingInfo.makeTextDocument() );
    }

    // </MarkObject>
    sb.append( "</" + NODE_MARKOBJECT + ">\n" );
    return sb.toString();
  }

  /////////////////////////
  // Geometory Method    //
  /////////////////////////
  /** 描画 */
  public void draw(Graphics2D g) {
    // A null Graphics2D draws nothing instead of failing.
    if( g == null ) {
        return;
    }

    // 情報を描画
    drawPageInfo( g );
  }

  /** ページ情報を描画 */
  private void drawPageInfo( Graphics2D g ) {
    // 元の座標系を保存する
    AffineTransform baseTransForm = g.getTransform();
    // When the TrimBox flag is set or there is no BottlingInfo, a plain scaled rectangle is drawn;
    // otherwise a rectangle at the clip box's local origin is drawn through the rotated transform.
    // In both cases the original transform is restored at the end, so the caller's later drawing
    // is unaffected.
    AffineTransform trans = null;
    // このMarkObjectクラスがTrimBoxを持っているかを調べる
    if( mSSITrimBox  || mBottlingInfo== null) {
      // TrimBoxを持っている
      trans = getClipBoxTransform();
      // 座標系の変換
      g.setTransform( trans );
      double scale = mTransForm.getScaleX();
      int x = (int)( mClipBox.x);
      // ClipBox width and height are treated as far edges: x=10, y=20, width=110, height=70 gives
      // a 100 x 50 box, and with mOrigin.y=500 the top is y = 500 - 20 - 50 = 430.
      int y = (int)( mOrigin.y - mClipBox.y - (mClipBox.height- mClipBox.y) );

      double width =    ( mClipBox.width - mClipBox.x ) ;
      double height =    ( mClipBox.height - mClipBox.y ) ;
      
      Rectangle rect = new Rectangle();
      // Coordinates are cast to int, truncating toward zero before scaling, so fractional points
      // are lost.
      rect.setRect( x, y,
              (int)width,
              (int)height );

      if( mSelect ) {
        g.setPaint( new Color( 255, 100, 200 ) );
      } else {
  
        g.setPaint( new Color( 0, 255, 255 ) );

      }
      g.draw( rect );
    }else{
      // Translates to the clip box corner, rotated about the bottling center, then scaled into
      // panel space.
      trans = getDSClipBoxTransform();
      // 座標系の変換
      g.setTransform( trans );

      int x = 0;
      // The rectangle sits above the local origin; with y=20 and height=70, y = -50 and the box
      // spans -50 to 0.
      int y = (int)( mClipBox.y - mClipBox.height);
      Rectangle rect = new Rectangle();
      rect.setRect( x, y,
              (int)( mClipBox.width - mClipBox.x ),
              (int)( mClipBox.height - mClipBox.y ) );

      if( mSelect ) {
        g.setPaint( new Color( 255, 100, 200 ) );
      } else{
        g.setPaint( new Color( 0, 255, 255 ) );
      }
      g.draw( rect );

    }
    // 座標系を戻す
    g.setTransform( baseTransForm );
  }


  /**
   * Produces a uniform scale of mPtToMl times the panel scale; at scale 2 both diagonal entries
   * are 0.7056.
   */
  private AffineTransform getClipBoxTransform(){
      double scale;
      double xTrans,yTrans;
      AffineTransform trans = null;
      try{
          scale = mTransForm.getScaleX();
          xTrans = mTransForm.getTranslateX();
          yTrans = mTransForm.getTranslateY();
          double[] transValue = new double[6];
          transValue[0] = mPtToMl * scale;
          transValue[1] = 0.0;
          transValue[2] = 0.0;
          transValue[3] = mPtToMl * scale;
          transValue[4] = mPtToMl * scale * ( mOrigin.x );
          transValue[5] = mPtToMl * scale * ( mOrigin.y );
          // The translation ends up zero, so the origin reaches the drawing only through the y
          // value callers compute from mOrigin.y.
          transValue[4] = 0;
          transValue[5] = 0;
          
          trans = new AffineTransform(transValue[0],transValue[1],transValue[2],transValue[3],transValue[4],transValue[5]);
      }
      catch(Exception e){
          System.err.println( "Error getTransform" );
      }
      return trans;
  }
  private AffineTransform getDSClipBoxTransform(){
      double scale;
      AffineTransform workTrans,trans = null;
      
      double x = mClipBox.x;
      double y = mClipBox.y;
      // Base translation to the clip box's (x, y) corner, used unchanged when there is no
      // BottlingInfo.
      workTrans = new AffineTransform(1.0,0,0,1.0,x,y);
      double[] transValue = new double[6];
      scale = mTransForm.getScaleX();
      if( mBottlingInfo != null ){
        // 角度を変換する
        double angle = mBottlingInfo.getAttRotateDeg();
        // Degrees are converted to radians with 3.1415926, so 90 degrees gives about 1.5707963 and
        // cos is near zero rather than exactly zero.
        angle = angle * 3.1415926 / 180.0;
        // 中心座標を取得する
        Point2D.Double centerPos = mBottlingInfo.getAttCenter();
          
        // 強制的にTurnを掛ける
        double cosA = Math.cos( angle );
        double sinA = Math.sin( angle );
        trans = new AffineTransform( cosA, sinA,
          -sinA, cosA,
          0.0, 0.0 );
        // 指定の回転点と回転角度から回転の分の移動量を作成
        Point2D.Double dS1   = new Point2D.Double( x  - centerPos.x,
        y  - centerPos.y );
        // Starts as a copy of dS1 and is overwritten by the rotation below.
        Point2D.Double dD1   = new Point2D.Double( x - centerPos.x,
        y - centerPos.y );
  
        // Rotating the center-to-corner vector shows how far the corner moves: with the center at
        // (0,0), corner (10,0) and 90 degrees, dD1 is about (0,10), giving a shift of (-10,10) and
        // a translation of about (0,10).
        trans.transform( dS1, dD1 );
        // 元座標から回転して移動した座標まで移動する
  
        trans = new AffineTransform( cosA, -sinA,
          sinA, cosA,
          ( ( dD1.x - dS1.x ) +  x ),
           ( ( dD1.y - dS1.y ) + y ) );
      }else{
        trans = workTrans;
      }
      trans.getMatrix(transValue);
      transValue[0] = mPtToMl * scale * ( transValue[0] );
      transValue[1] = mPtToMl * scale * ( transValue[1] );
      transValue[2] = mPtToMl * scale * ( transValue[2] );
      transValue[3] = mPtToMl * scale * ( transValue[3] );
      // With no BottlingInfo, x=10, y=20, origin (0,500) and scale 1: m02 = 0.3528 * 10 = 3.528
      // and m12 = 0.3528 * (500 - 20) = 169.344.
      transValue[4] = mPtToMl * scale * ( mOrigin.x + (transValue[4]) );
      transValue[5] = mPtToMl * scale * ( mOrigin.y - (transValue[5]) );
      trans = new AffineTransform(transValue[0],transValue[1],transValue[2],transValue[3],transValue[4],transValue[5]);
      return trans;
  }

  public Point2D.Double toPanelCoordinate( double x, double y ) {
    // Adds the origin scaled only by mPtToMl, not by the panel scale; (5,5) with origin (100,200)
    // gives (40.28, 75.56).
    return new Point2D.Double( x + mOrigin.x * mPtToMl, y  + mOrigin.y * mPtToMl );
  }

  /**
   * mTransForm is read on every draw and contains call, so changes the caller makes to this
   * transform later are seen here.
   */
  public  void setOffScreenInfo(Image offScreen,AffineTransform trans,Component comp){
        mTransForm = trans;
        mOffScreen= offScreen;
        mComp = comp;
  }

  /**
   * Copies the coordinates, so later changes to the caller's point do not move this mark.
   */
  public void initOrigin(Point2D.Double origin){
      mOrigin.x = origin.x;
      mOrigin.y = origin.y;
  }

  private void createAndDrawImage(){
      // Builds the image only once; later calls return immediately.
      if(mPDFImage!=null)return;
      try{
          double width =    ( mClipBox.width - mClipBox.x ) ;
          double height =    ( mClipBox.height - mClipBox.y ) ;
          // Also causes the PDF transform to be computed and cached; with mCTM null this throws,
          // and the catch clears mDrawPDF.
          AffineTransform trans = getPDFTransForm();
          // Sizes are rounded to the nearest pixel with +0.5, so 99.6 becomes 100.
          mPDFImage = mComp.createImage((int)(width+0.5),(int)(height+0.5));
          mDrawPDF = true;
      }
      catch(Exception e){
          System.err.println("Error createAndDrawImage"+ e.getMessage());
          mDrawPDF = false;
      }
  }

  private AffineTransform getPDFTransForm(){
      if(mPDFTrans!=null)return mPDFTrans;

      // mCTM is read as the six AffineTransform constructor values m00, m10, m01, m11, m02, m12.
      AffineTransform workTrans = new AffineTransform( mCTM[0], mCTM[1],
                                              mCTM[2], mCTM[3],
                                              mCTM[4], mCTM[5]);

      double width =    ( mClipBox.width - mClipBox.x ) ;
      double height =    ( mClipBox.height - mClipBox.y ) ;

      Point2D.Double[] srcPnt = new Point2D.Double[4];
        srcPnt[0] = new Point2D.Double(0.0,0.0);
        srcPnt[1] = new Point2D.Double(width,0.0);
        srcPnt[2] = new Point2D.Double(width,height);
        srcPnt[3] = new Point2D.Double(0.0,height);
      Point2D.Double[] destPnt = new Point2D.Double[4];
        destPnt[0] = new Point2D.Double(0.0,0.0);
        destPnt[1] = new Point2D.Double(0.0,0.0);
        destPnt[2] = new Point2D.Double(0.0,0.0);
        destPnt[3] = new Point2D.Double(0.0,0.0);
       workTrans.transform(srcPnt[1],destPnt[1]);
       workTrans.transform(srcPnt[2],destPnt[2]);
       workTrans.transform(srcPnt[3],destPnt[3]);

       // Uses the image of the corner (0, height) as translation and negates the off-diagonal
       // terms; with an identity CTM and height 50 the result is a translation by (0,50).
       mPDFTrans =  new AffineTransform( mCTM[0], -mCTM[1],
                                                  -mCTM[2], mCTM[3],
                                                  destPnt[3].x, destPnt[3].y);
       return mPDFTrans;
  }

  private AffineTransform getGUITransform(){
      double scale;
      double xTrans,yTrans;
      AffineTransform trans = null;
      try{
          scale = mTransForm.getScaleX();
          xTrans = mTransForm.getTranslateX();
          yTrans = mTransForm.getTranslateY();

          double[] transValue = new double[6];
          AffineTransform workTrans = getPDFTransForm();
          // Scales the PDF transform's linear part by mPtToMl times the panel scale; the
          // translation is offset by mOrigin.x and subtracted from mOrigin.y.
          transValue[0] = mPtToMl * scale * ( workTrans.getScaleX() );
          transValue[1] = mPtToMl * scale * ( workTrans.getShearY() );
          transValue[2] = mPtToMl * scale * ( workTrans.getShearX() );
          transValue[3] = mPtToMl * scale * ( workTrans.getScaleY() );
          transValue[4] = mPtToMl * scale * ( mOrigin.x + workTrans.getTranslateX() );
          transValue[5] = mPtToMl * scale * ( mOrigin.y - workTrans.getTranslateY() );

          trans =  new AffineTransform( transValue[0], transValue[1],
                                        transValue[2], transValue[3],
                                        transValue[4], transValue[5]);
      }
      catch(Exception e){
          System.err.println("Error getTransform");
      }
      return trans;
  }




  public void toImpJDF() throws ToImpJDFException {
        // The flags are set before validation, so a failed check still sends makeTextDocument down
        // the ImpJDF branch.
        mToImpJDFTemplate = false;
        mToImpJDF = true;
        if( mCTM == null ){
              throw new  ToImpJDFException( 10105,"[NG] CTM is not set.");
      }
      // An Ord of -1 means no Ord has been set.
      if( mOrd == -1 ) {
        throw new  ToImpJDFException( 10106,"[NG] Ord is not set.");
    }
      // Overprint is forced when a source clip path exists or the ClipBox is about to be
      // defaulted.
      if( ( mSourceClipPath != null && mSourceClipPath.length() > 0 )
          || (mClipBox == null ) ) {
          mIsOverPrint = Boolean.TRUE;
      }
      if( mClipBox == null ) {
        // Throws NullPointerException, not ToImpJDFException, when setParent was never called.
        Surface surface = getParentSurface();
        if( surface == null ) {
            throw new  ToImpJDFException( 10107,"[NG] ClipBox is not set.");
        }

        // Suraceから取得する。
        Rectangle2D.Double surfaceContentsBox = surface.getAttSurfaceContentsBox();
        // A new rectangle is built, so later edits to the surface's box do not change this mark's
        // ClipBox.
        setAttClipBox( new Rectangle2D.Double( surfaceContentsBox.x, surfaceContentsBox.y, surfaceContentsBox.width, surfaceContentsBox.height ) );
     }

      // Bottlingを許可しない
      if( isBottling() ) {
        throw new  ToImpJDFException( 10150,"[NG] Bottling is applied to the MarkObject.");
      }


      // このMarkObjectクラスのＯｒｄ番号を改めて調べる
    RunList markRunList = mParent.getMarkRunList();
      if( markRunList == null ) {
        throw new  ToImpJDFException( 10004,"Mark RunList is not found.");
      }
    SearchInfo sinfo = new SearchInfo();
    // Unlike searchFileSpec(), exceptions from the search propagate here, and the found FileSpec
    // is not stored.
    FileSpec fileSpec = markRunList.searchFileSpec( mOrd, sinfo );
      if( fileSpec == null ) {
        throw new  ToImpJDFException( 10004,"File path specified by ord is not set.");
      }

  }


   /**
    * Unlike toImpJDF, either a ClipBox or a SourceClipPath is enough; no surface default and no
    * overprint are applied.
    */
   public void toJDFTemplate() throws ToImpJDFException {
        mToImpJDFTemplate = true;
        mToImpJDF = false;
        if( mCTM == null ){
              throw new  ToImpJDFException( 10105,"[NG] CTM is not set.");
       }
       if( mOrd == -1 ) {
            throw new  ToImpJDFException( 10106,"[NG] Ord is not set.");
       }
       if( ( mClipBox == null ) && (mSourceClipPath == null) ) {
            throw new  ToImpJDFException( 10107," [NG] Neither ClipBox nor SourceClipPath is set.");
       }
        // Bottlingを許可しない
        if( isBottling() ) {
         throw new  ToImpJDFException( 10150,"[NG] Bottling is applied to the MarkObject.");
        }

        // このMarkObjectクラスのＯｒｄ番号を改めて調べる
        RunList markRunList = mParent.getMarkRunList();
        if( markRunList == null ) {
          throw new  ToImpJDFException( 10004,"Mark RunList is not found.");
        }
        SearchInfo sinfo = new SearchInfo();
        FileSpec fileSpec = markRunList.searchFileSpec( mOrd, sinfo );
        if( fileSpec == null ) {
            throw new  ToImpJDFException( 10004,"File path specified by ord is not set.");
        }else{
             // Stores the found FileSpec and flags it as a mark file.
             mFileSpec = fileSpec;
             mFileSpec.setMarkFile(true);
             fileSpec.getAttURL();
        }
  }


  private AffineTransform getTrimBoxTransform(){
      double scale;
      double xTrans,yTrans;
      AffineTransform workTrans,trans = null;
      try{
          scale = mTransForm.getScaleX();
          xTrans = mTransForm.getTranslateX();
          yTrans = mTransForm.getTranslateY();

          double[] transValue = new double[6];
          workTrans = getPDFTransForm();
          // getMatrix fills the array as m00, m10, m01, m11, m02, m12, matching the constructor
          // order used below.
          workTrans.getMatrix(transValue);
          transValue[0] = mPtToMl * scale * ( transValue[0] );
          transValue[1] = mPtToMl * scale * ( transValue[1] );
          transValue[2] = mPtToMl * scale * ( transValue[2] );
          transValue[3] = mPtToMl * scale * ( transValue[3] );
          transValue[4] = mPtToMl * scale * ( mOrigin.x + (transValue[4]) );
          transValue[5] = mPtToMl * scale * ( mOrigin.y - (transValue[5]) );

          trans =  new AffineTransform( transValue[0], transValue[1],
                                        transValue[2], transValue[3],
                                        transValue[4], transValue[5]);
      }
      catch(Exception e){
          System.err.println("Error getTransform");
      }
      return trans;
  }

   /** 指定座標がMarkObjectの位置であるかを調べる */
  public boolean contains( Point2D.Double pnt ) {
    AffineTransform trans;
    Rectangle2D.Double rect;

      double x = 0;
      double y = 0;

      // Throws NullPointerException if setOffScreenInfo has not been called.
      double scale = mTransForm.getScaleX();
      // このMarkObjectクラスがTrimBoxを持っているかを調べる
      if( mSSITrimBox || mBottlingInfo== null  ) {
        // TrimBoxを持っている
        x = mClipBox.x;
        y = mOrigin.y - mClipBox.y - (mClipBox.height- mClipBox.y) ;
        rect = new Rectangle2D.Double(x, y,
        		mClipBox.width - mClipBox.x,
        		mClipBox.height - mClipBox.y );
      }else{
        //　TrimBoxの位置から描画する
        x = 0.0;
        y = mClipBox.y - mClipBox.height;
        rect = new Rectangle2D.Double(x, y,
                                      mClipBox.width - mClipBox.x ,
                                     mClipBox.height - mClipBox.y);
      }
      // Starts from the plain scale and is replaced by the rotated transform whenever BottlingInfo
      // exists.
      trans = getClipBoxTransform();

      double width =    rect.getWidth() ;
      double height =    rect.getHeight() ;
      //　Bottling情報があれば、回転を考慮する。
      if( mBottlingInfo != null ){
        trans = getDSClipBoxTransform();
      }

    // Rectangle２Dから面を作成
    Point2D.Double[] inPnts = new Point2D.Double[4];
    inPnts[0] = new Point2D.Double( rect.x, rect.y );
    inPnts[1] = new Point2D.Double( rect.x + width, rect.y );
    inPnts[2] = new Point2D.Double( rect.x + width, rect.y + height );
    inPnts[3] = new Point2D.Double( rect.x, rect.y + height );



    Point2D.Double[] outPnts = new Point2D.Double[4];
    outPnts[0] = new Point2D.Double( 0.0, 0.0 );
    outPnts[1] = new Point2D.Double( 0.0, 0.0 );
    outPnts[2] = new Point2D.Double( 0.0, 0.0 );
    outPnts[3] = new Point2D.Double( 0.0, 0.0 );

    // 座標を出来上がっているオフセット座標に変換する
    trans.transform( inPnts[0], outPnts[0] );
    trans.transform( inPnts[1], outPnts[1] );
    trans.transform( inPnts[2], outPnts[2] );
    trans.transform( inPnts[3], outPnts[3] );

    Polygon poly = new Polygon();
    // Corners are truncated to int, for example 3.9 becomes 3, so hits right at the edges can
    // differ by one pixel.
    poly.addPoint( (int)outPnts[0].x, (int)outPnts[0].y );
    poly.addPoint( (int)outPnts[1].x, (int)outPnts[1].y );
    poly.addPoint( (int)outPnts[2].x, (int)outPnts[2].y );
    poly.addPoint( (int)outPnts[3].x, (int)outPnts[3].y );

    // 面が点を含むかどうかを調べる
    if( poly.contains( pnt ) ) {
        return true;
      } else {
        return false;
      }
  }


  /** 指定座標がMarkObjectの位置であるかを調べ、選択モードに応じて選択状態を更新する */
  public boolean contains( Point2D.Double pnt, int selectMode ) {
    AffineTransform trans;
    Rectangle2D.Double rect;

      double x = 0;
      double y = 0;

      double scale = mTransForm.getScaleX();
      // このMarkObjectクラスがTrimBoxを持っているかを調べる
      if( mSSITrimBox  || mBottlingInfo== null ) {
        // TrimBoxを持っている
        x = mClipBox.x;
        y = mOrigin.y - mClipBox.y - (mClipBox.height- mClipBox.y) ;
        rect = new Rectangle2D.Double(x, y,
                                      mClipBox.width - mClipBox.x,
                                     mClipBox.height - mClipBox.y);
      }else{
        //　TrimBoxの位置から描画する
        x = 0.0;
        y = mClipBox.y - mClipBox.height;
        rect = new Rectangle2D.Double(x, y,
                                      mClipBox.width - mClipBox.x ,
                                     mClipBox.height - mClipBox.y);

      }
      trans = getClipBoxTransform();

      double width =    rect.getWidth() ;
      double height =    rect.getHeight() ;
      //　Bottling情報があれば、回転を考慮する。
      if( mBottlingInfo != null ){
        trans = getDSClipBoxTransform();
      }

      // Rectangle２Dから面を作成
      Point2D.Double[] inPnts = new Point2D.Double[4];
      inPnts[0] = new Point2D.Double( rect.x, rect.y );
      inPnts[1] = new Point2D.Double( rect.x + width, rect.y );
      inPnts[2] = new Point2D.Double( rect.x + width, rect.y + height );
      inPnts[3] = new Point2D.Double( rect.x, rect.y + height );



      Point2D.Double[] outPnts = new Point2D.Double[4];
      outPnts[0] = new Point2D.Double( 0.0, 0.0 );
      outPnts[1] = new Point2D.Double( 0.0, 0.0 );
      outPnts[2] = new Point2D.Double( 0.0, 0.0 );
      outPnts[3] = new Point2D.Double( 0.0, 0.0 );

      // 座標を出来上がっているオフセット座標に変換する
      trans.transform( inPnts[0], outPnts[0] );
      trans.transform( inPnts[1], outPnts[1] );
      trans.transform( inPnts[2], outPnts[2] );
      trans.transform( inPnts[3], outPnts[3] );

      Polygon poly = new Polygon();
      poly.addPoint( (int)outPnts[0].x, (int)outPnts[0].y );
      poly.addPoint( (int)outPnts[1].x, (int)outPnts[1].y );
      poly.addPoint( (int)outPnts[2].x, (int)outPnts[2].y );
      poly.addPoint( (int)outPnts[3].x, (int)outPnts[3].y );

      // 面が点を含むかどうかを調べる
      if( poly.contains( pnt ) ) {
        // Traced outcomes on a hit: mode 2 on a selected mark deselects it and returns false; mode
        // 1, mode 2 on an unselected mark, and any other mode select it.
        if( selectMode == 2 && mSelect ) {
          mSelect = false;
          return mSelect;
        } else if( selectMode == 1 ) {
          mSelect = true;
          return mSelect;
        }
        mSelect = true;
      } else {
        // On a miss, modes 1 and 2 keep an existing selection; any other mode, or an unselected
        // mark, ends unselected.
        if( selectMode == 2 && mSelect  ) {
          mSelect = true;
          return mSelect;
        } else if( selectMode == 1 && mSelect ) {
          mSelect = true;
          return mSelect;
        }
        mSelect = false;
    }
      return mSelect;
  }

  public void setSelect(boolean flag ) {
    mSelect = flag;
  }

        @Override
        public String toString(){
        // For example, an Ord of 3 prints "Mark[Ord=3]".
        return "Mark[Ord="+ mOrd +"]";
        }
 /////////////////////////////////////////////////
 // TreeNode Interface Method for JTree         //
 /////////////////////////////////////////////////
  public int getChildCount() { return 0; }
  /**
   * Always a leaf: children() returns null and getIndex returns -1.
   */
  public boolean getAllowsChildren() { return false; }
  public boolean isLeaf() { return true; }
  public Enumeration children() { return null; }

  /////////////////////
  // Public Property //
  /////////////////////
  /**
   * @return parent
   */
  public TreeNode getParent() {
    // The MarkObjectList is returned as a TreeNode, so a JTree can walk up from the mark to its
    // list.
    return mParent;
  }

  public TreeNode getChildAt( int childIndex) { return null; }
  public int getIndex( TreeNode tnode ) { return -1; }

}

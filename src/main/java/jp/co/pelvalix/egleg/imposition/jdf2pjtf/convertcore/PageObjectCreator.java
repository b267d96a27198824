/*
 * Converts one placed imposition element into a PageObject for the output job format. create first
 * calls createCommonValues, which converts the element's clip box, trim box and CTM from points to
 * millimetres, derives a quarter-turn rotation code and stores the result in mCommonValue.
 * createPageItem, createPageSize and createPageClip then work from those shared values, so they
 * only make sense after that step. The overprint, dot-gain, signature-order, page-location and
 * exposure-control values are read straight from the element. mCommonValue is replaced on every
 * create call, so an instance only keeps the values of the last element converted.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.net.MalformedURLException;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.PlaneTrf;
import jp.co.pelvalix.egleg.imposition.common.PlaneTrfUtility;
import jp.co.pelvalix.egleg.imposition.common.TrfArithmeticException;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.Content;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.OffsetCtrlInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageItem;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageType;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControl;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControlPool;
import jp.co.pelvalix.egleg.ticket.impif.MarkObject;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.swc.util.PathConverterHolder;

/**
 * pJTFのページオブジェクトを作成するクラス。<br/>
 * 作成したPageObjectインスタンスは，フィルムグループに追加される<br/>
 */
public class PageObjectCreator {
	
	/** 変換に利用する共通パラメータ */
	protected PageObjectCommonValues mCommonValue = null;
	/**
	 * コンストラクタ
	 */
	public PageObjectCreator(){
	}
	
	/**
	 * PlacedObjectをPageObject(pjtf)に変換して返す<br/>
	 * 
	 * @param inObj PageObject変換前のPlacedObject<br/>
	 * @param contentStr contentURL。ただし，これはそのままPageObjectのpathスロットに記録される<br/>
	 * @param inPageType contentのタイプ。これはそのままPageObjectのロットに記録される<br/>
	 * @param inOut ContentをExporterにエクスポートするための情報を持っているInfo<br/>
	 * @param inFileName ContentをExporterにエクスポートする時の出力ファイル名(単なる文字列。このオブジェクトでファイルは作成されない）<br/>
	 * @return ページオブジェクトのインスタンス<br/>
	 * @see jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject
	 */
	public  PageObject create(final PlacedObject inObj,							
							final String contentStr,
							final PageType inPageType,
							final OffsetCtrlInformation inOut,
							final String inFileName) throws Jdf2DsPjtfConvertException {
		
		// A null offset-control info just leaves the URL null in the PageObject.
		final String inOutURL = (inOut==null)?null:inOut.getFileName();
		
		// Must come before createPageItem and the page size and clip calls, because all of them
		// read the mCommonValue set here.
		createCommonValues(inObj);
		final PageItem pageItem = createPageItem(contentStr);
		
		// Gives VOID when there is no exposure control, or the local path of the single all-colour
		// dot-gain file. Any separation-specific setup throws.
		final String exposureCtrlInfo = this.exposureCtrlInfo(inObj);		
		
		// The arguments are evaluated after mCommonValue is set, so page size and clip come from
		// this element's own values. Overprint is stored as 1 or 0.
		return new PageObject( inPageType.getIntCode(), 
							   createPageSize(mCommonValue), 
							   mCommonValue.getPageOffset(), 
							   mCommonValue.getRotationType(),
							   createPageClip(mCommonValue),
							   location(inObj),
							   canOverPrint(inObj) ? 1 : 0,
							   dotGainFlag(inObj),
							   signaturePageOrder(inObj),
							   pageItem,
							   inOutURL,
							   exposureCtrlInfo,
							   inFileName							   
								);		
	}
	
	/**
	 * 要素がオーバープリントかを返す<br/>
	 * 要素側に，オーバープリントが設定されていない場合で<br/>
	 * ・マークオブジェクトの場合は，trueを返す<br/>
	 * ・マークオブジェクト以外の場合は，falseを返す<br/>
	 * で，要素側でオーバープリントが設定されている場合はそのままtrue/falseを返す<br/>
	 * 
	 * @param inObj PlacedObject<br/>
	 * @return オーバープリントかどうか<br/>
	 */
	private boolean canOverPrint(final PlacedObject inObj){
		
		// A null Boolean means the element left overprint unset. In that case marks default to
		// overprint and every other element defaults to no overprint.
		if(inObj.getIsOverPrint()==null){
			//オーバープリントが未指定のとき
			return (inObj instanceof MarkObject) ? true : false;
		}else{
			//オーバープリントが指定されているとき
			return inObj.getIsOverPrint();
		}
	}
	
	/**
	 * PageObject生成のための共通値を求める<br/>
	 * 
	 * @param inObj 対象PlacedObject<br/>
	 * @throws Jdf2DsPjtfConvertException<br/>
	 */
	void createCommonValues(final PlacedObject inObj)
				throws Jdf2DsPjtfConvertException {
		
		DoubleXyPair insetPos = null;
		// クリップ座標の抜き出し（単位：pt）				
		final double[] clipArray = clipArray(inObj);
		//	クリップ座標系     		(DoubleRect：面付けオブジェクト用のBBオブジェクト（単位：mm）)
		final DoubleRect clipBox = UnitChangeUtil.ptToMm(DoubleRect.valueOf(clipArray));
		
		//	トリムボックス座標系（未設定時はクリップ座標を利用）
		final double[] trimBox = inObj.getTrimBox();		
		// Without a trim box the clip points are reused, so the trim and clip rectangles are the
		// same.
		final double[] trimArray = (trimBox==null) ? clipArray : trimBox;
		// DoubleRect：面付けオブジェクト用のBBオブジェクト（単位：mm）
		final DoubleRect trimBox_mm = UnitChangeUtil.ptToMm(DoubleRect.valueOf(trimArray));

		//	CTM移動座標系（行列成分）に対応（pt）			
		double[] ctmArray = inObj.getCTM();
				
		//	CTM移動座標系（行列移動成分）に対応（mm）		
		final DoubleXyPair offset = UnitChangeUtil.ptToMm(new DoubleXyPair(ctmArray[4], ctmArray[5]));
		
		//	PlaneTrf化
		final PlaneTrf ctm = new PlaneTrf(ctmArray[0],ctmArray[2],ctmArray[1],ctmArray[3]);
			
		// 回転角度，回転種別の取得
		double rotDeg;
		// CTM indices 4 and 5 become the translation in mm, and indices 0 to 3 become the PlaneTrf
		// matrix. A failing angle computation is rethrown with the same message.
		try {
			rotDeg = ctm.getRotateDeg();
		} catch (TrfArithmeticException e) {
			throw new Jdf2DsPjtfConvertException(e.getMessage());
		}
		// The switch below accepts only codes 0 to 3 (0, 90, 180 and 270 degrees, per its
		// comments) and throws for any other code.
		int rotType = ConvertUtil.getRotateionType(rotDeg);
		
		
		// オフセット値の計算
		// TrimBoxを基準位置でとらえて，回転種別に応じたインセット座標を求める。

		DoubleXyPair insetPos_mm = null;					
		// Picks the trim-box corner used as the reference corner for the rotation. Example: trim
		// box (10,20)-(110,170) mm with code 1 gives (110,20), the bottom-right corner.
		switch(rotType){
			case 0: 
				// 0度回転の場合は，Bottom-Left
				insetPos_mm  = trimBox_mm.getMin();
				break;
			case 1:
				//90度回転の場合は，Bottom-Right
				insetPos_mm = new DoubleXyPair(trimBox_mm.getMaxX(), trimBox_mm.getMinY());
				break;
			case 2:
				// 180度回転の場合は，TopRight
				insetPos_mm = trimBox_mm.getMax();
				break;	
			case 3:
				// 270度回転の場合は，TopLeft
				insetPos_mm = new DoubleXyPair(trimBox_mm.getMinX(), trimBox_mm.getMaxY());
				break;								
			default:
				throw new Jdf2DsPjtfConvertException("rotationType has invalid value."); 		
		}

		// Overwrites the values of any earlier element.
		mCommonValue = new PageObjectCommonValues(	trimBox_mm,						
									clipBox,						
									offset,						
									ctm,
									rotDeg,							
									rotType,							
									insetPos_mm);
	}
	
	
	/**
	 * クリップ座標配列(pt)を返す（オーバーライド可能）
	 * @param inObj クリップ座標の取得元PlacedObject<br/>
	 * @return クリップ座標を示すdouble値の配列
	 */
	protected double[] clipArray(final PlacedObject inObj){
		// Subclasses may override this. The array must be one that DoubleRect.valueOf accepts.
		return inObj.getClipBox();
	}
	
	
	/**
	 * 絶対パスのURLを返す
	 * @param inStr contentURL<br>
	 * @return 絶対パスのファイル名<br>
	 * @throws MalformedURLException PJTFに変換できないURLの場合に例外発生<br>
	 */
	private static String contentPath(String inStr) throws MalformedURLException{
		
		// An empty string is returned unconverted. A null string throws NullPointerException on
		// equals, and createPageItem catches and wraps it.
		if(inStr.equals("")){
			return inStr;
		}
		// Any other value goes through the shared path converter, and only the path part of the
		// result is returned.
		return PathConverterHolder.getPathConverter().UrlUncToLocalPath(inStr).getPath();
		
	}
	
	/**
	 * ページアイテムを生成する<br/>
	 * 
	 * @param inPathStr コンテントのpath<br/>
	 * @return PageItemへのハンドラ<br/>
	 * @throws Jdf2DsPjtfConvertException {@link Exception}<br/>
	 */
	PageItem createPageItem(final String inPathStr) 
		throws Jdf2DsPjtfConvertException {		
		String pathStr="";
		
		// A malformed URL and a null path both reach callers as Jdf2DsPjtfConvertException.
		try {
			pathStr = contentPath(inPathStr);
		} catch (MalformedURLException e) {
			throw new Jdf2DsPjtfConvertException(e.getMessage());
		} catch (NullPointerException e){
		    throw new Jdf2DsPjtfConvertException(e.getMessage());
		}
		
		// コンテントの座標変換
		try {
			final DoubleXyPair ctmOffset_mm = mCommonValue.getCtmOffset();
			final DoubleXyPair trimBox_mm = mCommonValue.getPageOffset();
			final PlaneTrf ctmR = mCommonValue.getCtmMatrix();
			
			// The content position is the CTM translation minus the page offset, mapped back
			// through the inverted matrix. Example: translation (50,30) mm and page offset (10,20)
			// give a shift of (40,10) before the inverse is applied.
			PlaneTrf inv = ctmR.getInvert();
			
			// Contentの抽出位置は，ページオフセット値を引いて計算する。
			final DoubleXyPair shift = ctmOffset_mm.minus(trimBox_mm);
			
			// CTM分を打ち消す
			final DoubleXyPair contentPos = inv.transform(shift, DoubleXyPair.ZERO);			
			
			//コンテントを変換する。
			return new PageItem(contentPos,
								new Content( pathStr ));
			
		} catch (TrfArithmeticException e) {
			throw new Jdf2DsPjtfConvertException(e.getMessage());
		}
		
	}
	
	/**
	 * 折順(PlacedObjectのprivateプロパティを換算出力。<br/>
	 * 
	 * @param inObj PlacedObject<br/>
	 * @return 折順の変換値<br/>
	 */
	public static int signaturePageOrder(final PlacedObject inObj){
				
		// Only marks and content objects carry a page order. The 0-based value is made 1-based so
		// that 0 can mean unset: 3 gives 4, and null gives 0.
		if( inObj instanceof MarkObject ){
			final Integer ord = ((MarkObject) inObj).getPageOrd();
			return (ord==null) ? 0 : ord +1;
		}else if(inObj instanceof ContentObject){
			final Integer ord = ((ContentObject) inObj).getPageOrd();
			return (ord==null) ? 0 : ord +1;
		}else{
			//マーク，コンテント以外は，0
			return 0;
		}
	}
		
	/**
	 * ページロケーションを返す.<br/>
	 * location(0:記録なし)<br/>
	 * location(1 - n)<br/>
	 * 
	 * @param inObj 対象オブジェクト<br/>
	 * @return ページ位置(1 origin)<br/>
	 */
	private IntXyPair location(final PlacedObject inObj){
		
		IntXyPair location = IntXyPair.ZERO;
		
		if(inObj instanceof ContentObject){
			
			int[] pl = ((ContentObject)inObj).getPageLocation();		
		
			// A null location, or one with fewer than two entries, keeps ZERO, meaning no
			// location. Otherwise both entries become 1-based, so {0,2} gives (1,3).
			if(pl!=null && pl.length>=2){
			    // ページロケーションは０原点だが，JTF上では１原点
				location = new IntXyPair(pl[0]+1, pl[1]+1);
			}
		}
		
		return location;
	}
	
	/**
	 * ドットゲイン参照フラグ値を返す<br/>
	 * 
	 * @param inObj 対象
	 * @return ドットゲイン参照フラグ値<br/>
	 */
	public static int dotGainFlag(final PlacedObject inObj){
		// 未設定のときは1を返す
		if(inObj.getDotGain() == null){
			return 1;
		}else{
			// The flag is inverted: an element with dot gain true gets 0, and one with false or
			// unset gets 1.
			return inObj.getDotGain() ? 0 : 1;
		}
	}
	
	/**
	 * ジョブのページサイズをHotFolderで利用するpJTFに変換する<br/>
	 * JDFモデルでは，ユーザ座標系でPageSizeが示される。ユーザ座標系＝拡大縮小，歪のないページ座標系<br/>
	 * PageSizeは，PageObjectでのページ全体のサイズを示す<br/>
	 * 
	 * @param inCommonValues ProfPageSizeの変換に必要な共通値群<br/>
	 * @return pJTFのPageSize要素(網点線数等は未考慮）<br/>
	 * @throws Jdf2DsPjtfConvertException <br/>
	 */
	public static DoubleXyPair createPageSize(final PageObjectCommonValues inCommonValues) 
		throws Jdf2DsPjtfConvertException {
		
		// The mm trim box is mapped through the inverted CTM and only its width and height are
		// kept, so where it lands does not matter.
		try {
			// 回転成分を取り除いたページのTrimBoxを算出
			// このときCTM成分のスケーリング・伸縮は，ユーザパラメータ（ラスタライズ時の解像度）として
			// ページのピクセルサイズ算出に利用すればよいので求めない。
			// ここで求めるページサイズは，回転成分（N*90degreeの回転）のみ排除すればよい。			
			DoubleRect s = inCommonValues.getCtmMatrix().getInvert().transform(inCommonValues.getTrimBox(), DoubleXyPair.ZERO);
			return  s.size();
			
		} catch (TrfArithmeticException e) {
			throw new Jdf2DsPjtfConvertException("failed to create PageSize.");
		}		
	}
	
	/**
	 * jdfのClipBoxをHFで利用するpJTFのPageClipに変換する<br/>
	 * <br/>
	 * JDFからpJTFへの座標系の変換方法について<br/>
	 *  CTM変換行列は，回転のみを含むこと（拡大・歪を含む場合は例外）<br/>
	 *  ClipBoxはそのCTM変換後の座標値が示されている。<br/>
	 * <br/>
	 * 1. ページオフセットを引いたClipBoxの2頂点を，CTM-1行列を用いて元の座標系に変換する<br/>
	 * 2. 変換後の2頂点からX,Yそれぞれの最小値・最大値を取り，PageClipとする<br/>
	 * 
	 * 
	 * @param inCommonValues 同じPlacedObjectから算出されたPageSize算出済みのクラスが格納されている
	 * @return pJTFの変換済みPageClip要素<br/>
	 * @throws Jdf2DsPjtfConvertException<br/>
	 */
	public static DoubleRect createPageClip(final PageObjectCommonValues inCommonValues)
		throws Jdf2DsPjtfConvertException {
		
		final PlaneTrf ctm = inCommonValues.getCtmMatrix();		

		// Only a CTM that PlaneTrfUtility.isAlternate accepts goes on. Any other CTM throws an
		// exception whose text names scaling and strain.
		if(false == PlaneTrfUtility.isAlternate(ctm)){
			throw new Jdf2DsPjtfConvertException("CTM contains scaling and strain element.");
		}
		
		PlaneTrf inv;
		try {
			inv = ctm.getInvert();
		} catch (TrfArithmeticException e) {
			throw new Jdf2DsPjtfConvertException(e.getMessage());
		}
		
		// Both clip corners are taken relative to the page offset before inverting, the same shift
		// that createPageItem uses.
		final DoubleXyPair ctmOffset_mm = inCommonValues.getPageOffset();//mm		
		final DoubleXyPair clipLT_mm = inCommonValues.getClipBox().getMin();//mm
		final DoubleXyPair clipRB_mm = inCommonValues.getClipBox().getMax();
		
		final DoubleXyPair toLT_mm = inv.transform(clipLT_mm.minus(ctmOffset_mm), DoubleXyPair.ZERO);
		final DoubleXyPair toRB_mm = inv.transform(clipRB_mm.minus(ctmOffset_mm), DoubleXyPair.ZERO);

		// Rotation can swap which corner is smaller, so min and max are taken per axis. Example:
		// mapped corners (-5,8) and (3,-2) give (-5,-2)-(3,8).
		return new DoubleRect(new DoubleXyPair(Math.min(toLT_mm.getX(),toRB_mm.getX()), Math.min(toLT_mm.getY(),toRB_mm.getY()))
						  ,new DoubleXyPair(Math.max(toLT_mm.getX(),toRB_mm.getX()), Math.max(toLT_mm.getY(),toRB_mm.getY()))
						  );
	}
		
	/**
	 * 露光コントロール情報(ExposureControlPoolインスタンス）からコントロールフィルム情報を算出する<br/>
	 * ExposureControlがない場合は，"VOID"を返す。<br/>
	 * ExposureControlが存在して，カラー統一のドットゲイン情報が記録されている場合は，<br/>
	 * ドットゲインコントロールのパスを返す<br/>
	 * それ以外の場合は，例外を発生する    <br/>                                     
	 * 
	 * @param inObj 対象PlacedObject<br/>
	 * @return コントロールフィルム情報<br/>
	 * @exception Jdf2DsPjtfConvertException {@link Exception}<br/>
	 */
	protected String  exposureCtrlInfo(final PlacedObject inObj) 		
		throws Jdf2DsPjtfConvertException {				
		
		ExposureControlPool pool = inObj.getExposureControlPool(); 
		// A missing pool, or one with no entries, means no exposure control.
		if(pool == null || pool.getExposureControlNum()<=0){
			return "VOID";
		}else if(hasAllColorDotGain(pool)){
			try {
				// Only entry 0 is read, because hasAllColorDotGain has just confirmed there is
				// exactly one entry.
				return contentPath(pool.getExposureControl(0).getDotGainURL());
			} catch (MalformedURLException e) {
				throw new Jdf2DsPjtfConvertException(e.getMessage());
			}
		}else{
		    // 分解指定のパターンはサポートしない
			throw new Jdf2DsPjtfConvertException("Illegal ExposureControl!(Separation Mode is not supported)");
		}			 					
	}
	
	/**
	 * カラー統一ドットゲインが設定されているかを返す。
	 * 
	 * @param inPool 露光コントロールのプール<br/>
	 * @return 露光コントロールが1つだけで，分版名が未指定のときtrue
	 */
	static boolean hasAllColorDotGain(final ExposureControlPool inPool){
		// True only for exactly one entry whose separation name is null or empty. Any other pool
		// makes exposureCtrlInfo throw.
		return inPool.getExposureControlNum()==1 && 
			    ( inPool.getExposureControl(0).getSeparationName()==null || inPool.getExposureControl(0).getSeparationName().equals("") );
		}
	
	/**
	 * 共通値を取得する。<br/>
	 * 
	 * @return PageObject作成の共通値クラス<br/>
	 */
	public PageObjectCommonValues getCommonValue(){
		// Null before the first create or createCommonValues call; after that, the values of the
		// last element processed.
		return mCommonValue;
	}
	
}

/*
 * Builds a summary of one printed surface from one of three sources: a Layout surface, a single
 * JDFLayoutElement, or a JDFRunList carrying scr:OrdRefs. Each factory first turns its source into
 * ImpPageObject instances and derives one RlxPageObject from each. It then passes both arrays,
 * with sheet name, sheet ID, side, size in millimetres and status, to the private constructor.
 * Name, side, size, sheet ID, status and the Rlx pages live in the wrapped RlxSurfaceObject, which
 * also writes the text output. The ImpPageObject array answers the SummarySurface page queries.
 */
package jp.co.pelvalix.egleg.flc.jdf.layoutview;

import com.heidelberg.JDFLib.core.vResource;
import com.heidelberg.JDFLib.datatypes.JDFRectangle;
import com.heidelberg.JDFLib.datatypes.JDFXYPair;
import com.heidelberg.JDFLib.resource.JDFResource;
import com.heidelberg.JDFLib.resource.process.JDFByteMap;
import com.heidelberg.JDFLib.resource.process.JDFLayoutElement;
import com.heidelberg.JDFLib.resource.process.JDFRunList;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.SummaryPageObject;
import jp.co.pelvalix.egleg.cfw.chef.SummarySurface;
import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.ExportUtil;
import jp.co.pelvalix.egleg.imposition.common.ImpAffineTransform;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.common.PlaneTrf;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxPageObject;
import jp.co.pelvalix.egleg.rlx.procjoblayout.RlxSurfaceObject;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfTransferCurveSet;

/**
 * Layoutデータの表面情報クラスです。<br>
 * 
 *
 */
public class ImpSurfaceObject implements SummarySurface {

	//表面の種類(Front/Back)
	static final String ENUM_FRONT = "Front";
	/**
	 * Side values written to the Rlx surface; the Layout factory compares the source side to
	 * ENUM_FRONT with exact case.
	 */
	static final String ENUM_BACK = "Back";
	
	//CurveSet
	static final String ENUM_CURVE_SET_FILM = "Film";
	static final String ENUM_CURVE_SET_PLATE = "Plate";
	
	//Media
	static final String ENUM_MEDIA_PLATE = "Plate";
	
	/**
	 * Status given to surfaces built from a JDFLayoutElement or a JDFRunList, which carry no
	 * status of their own.
	 */
	static final String ENUM_STATUS_AVAILABLE = "Available";
	
	/**
	 * Holds name, size, side, sheet ID, status and Rlx pages; most getters and both text writers
	 * delegate to it.
	 */
	private RlxSurfaceObject mRlxSurface = null;
	/**
	 * Same order as the Rlx pages when both come from createRlxPageArray, so index i names the
	 * same page in both.
	 */
	private ImpPageObject[] mImpPages = null;
	
	/**
	 * コンストラクタ。
	 * @param inSurfName 
	 * @param inSheetID 
	 * @param inIsFrontSurf 
	 * @param inSurfaceSize 
	 * @param inRlxPages 
	 * @param inImpPages 
	 * @throws NullPointerException 
	 */
	private ImpSurfaceObject(
			String inSurfName, int inSheetID, boolean inIsFrontSurf, DoubleXyPair inSurfaceSize,  
			RlxPageObject[] inRlxPages, ImpPageObject[] inImpPages) {
		
		// Passes a null status, so the Rlx surface keeps whatever status it has by default.
		this(inSurfName, inSheetID, inIsFrontSurf, inSurfaceSize, null, inRlxPages, inImpPages);
	}
	
	/**
	 * コンストラクタ。
	 * @param inSurfName 
	 * @param inSheetID 
	 * @param inIsFrontSurf 
	 * @param inSurfaceSize 
	 * @param inStatus
	 * @param inRlxPages 
	 * @param inImpPages 
	 * @throws NullPointerException 
	 */
	private ImpSurfaceObject(
			String inSurfName, int inSheetID, boolean inIsFrontSurf, DoubleXyPair inSurfaceSize,  
			String inStatus, RlxPageObject[] inRlxPages, ImpPageObject[] inImpPages) {
		
		mRlxSurface = new RlxSurfaceObject();
		mRlxSurface.setSheetName(inSurfName);
		// A null size is stored as ZERO, so the size string is always set.
		DoubleXyPair sizeBody = (inSurfaceSize == null ? DoubleXyPair.ZERO : inSurfaceSize);
		mRlxSurface.setSize(sizeBody.toNMTOKENS());
		mRlxSurface.setSide(inIsFrontSurf? ENUM_FRONT : ENUM_BACK);
		mRlxSurface.setSheetID(inSheetID);
		
		if(inStatus != null) {
			mRlxSurface.setStatus(inStatus);
		}
		
		// Both page arrays must be non-null, or reading their length throws NullPointerException.
		for(int cn = 0; cn < inRlxPages.length; cn++) {
			mRlxSurface.addPageObject(inRlxPages[cn]);
		}
		
		// Copies into a new array, so later writes to the caller's array slots do not reach this
		// object; the page objects themselves are shared.
		mImpPages = new ImpPageObject[inImpPages.length];
		for(int cn = 0; cn < inImpPages.length; cn++) {
			mImpPages[cn] = inImpPages[cn];
		}
	}
	
	/**
	 * コンテントオブジェクトリストからImpPageObject[]に変換します。<br>
	 * 
	 * @param inContentList 変換対象のコンテントオブジェクトリスト。
	 * @param inFilmCurveSet Layout解析から取得されたFilm用CurveSet。
	 * @param inPlateCurveSet Layout解析から取得されたPlate用CurveSet。
	 * @return 変換後のImpPageObject[]。
	 * @throws NullPointerException 引数がnullだった場合スローされます。
	 * @throws IllegalArgumentException コンテントリストが不正だった場合スローされます。
	 */
	private static ImpPageObject[] createImpPageArray(
			List inContentList, TransferCurveSet inFilmCurveSet, TransferCurveSet inPlateCurveSet) 
			throws NullPointerException, IllegalArgumentException {
		
		if(inContentList == null) {
			throw new NullPointerException("inContentList is null.");
		}
		try {	
			ImpPageObject[] ret = new ImpPageObject[inContentList.size()];
			
			for(int cn = 0; cn < inContentList.size(); cn++) {
				// Each list element must be a ContentObject; a ClassCastException is rethrown as
				// IllegalArgumentException with the same message.
				ret[cn] = ImpPageObject.valueOf( 
						(ContentObject)inContentList.get(cn), inFilmCurveSet, inPlateCurveSet);
			}
			
			return ret;
			
		}catch(ClassCastException e) {
			throw new IllegalArgumentException(e.getMessage());
		}		
	}
	
	/**
	 * ImpPageObject[]からRlxPageObject[]を生成します。<br>
	 * 
	 * @param inPages 変換対象のImpPageObject[]。
	 * @return RlxPageObject[]
 	 */
	private static RlxPageObject[] createRlxPageArray(ImpPageObject[] inPages) {
		
		RlxPageObject[] ret = new RlxPageObject[inPages.length];
		
		for(int cn = 0; cn < inPages.length; cn++) {
			// Each Rlx page comes from its ImpPageObject in the same position, keeping both arrays
			// aligned.
			ret[cn] = inPages[cn].friend_ImpSurfaceObject();
		}
		return ret;
	}
	
	/* (非 Javadoc)
	 * @see SummarySurface#getSurfName()
	 */
	public String getSurfName() {
		return mRlxSurface.getSheetName();
	}
	
	/* (非 Javadoc)
	 * @see SummarySurface#getSide()
	 */
	public String getSide() {
		return mRlxSurface.getSide();
	}

	/* (非 Javadoc)
	 * @see SummarySurface#getSize()
	 */
	public double[] getSize() {
		// Parses the stored size string back into exactly two numbers, width then height.
		return ExportUtil.stringToDoubleArray(mRlxSurface.getSize(), 2);
	}
	
	/** 
	 * 表面に含まれるページを一つ取得します。<br>
	 * 
	 * @return inIndex 番目のSummaryPageObject。
	 * @throws IndexOutOfBoundsException 引数が不正な場合スローされます。
	 */
	public SummaryPageObject getPageObject(int inIndex) throws IndexOutOfBoundsException {
		
		// Rejects negative indexes and indexes at or past the page count before the array is read.
		if(mImpPages.length <= inIndex || inIndex < 0) {
			throw new IndexOutOfBoundsException("inIndex out of bounds.");
		}
		return mImpPages[inIndex];
	}

	/* (非 Javadoc)
	 * @see SummarySurface#getPageObjectNum()
	 */
	public int getPageObjectNum() {
		return mImpPages.length;
	}

	/**
	 * 引数に基づきImpSurfaceObjectを作成して返します。<br>
	 * 
	 * @param inLayout 対象となるLayoutオブジェクト。
	 * @param inSurface 変換対象のSurfaceオブジェクト。
	 * @return 生成したImpSurfaceObject。
	 * @throws NullPointerException 引数がnullの場合スローされます。
	 * @throws IllegalArgumentException 引数が不正な場合スローされます。
	 */
	public static ImpSurfaceObject valueOf(Layout inLayout, Surface inSurface) 
			throws NullPointerException, IllegalArgumentException {
		
		if(inLayout == null || inSurface == null) {
			throw new NullPointerException("Argment is null.");
		}
		
		// The curve sets found in the Layout are used unless the surface has a PlateFrame.
		List contentList = LayoutUtil.contentObjects(inSurface);
		TransferCurveSet filmCurveSet = LayoutUtil.transferCurveSet(inLayout, inSurface, ENUM_CURVE_SET_FILM);
		TransferCurveSet plateCurveSet = LayoutUtil.transferCurveSet(inLayout, inSurface, ENUM_CURVE_SET_PLATE);
		
		//Plate情報があったらCurveSetを作り直す
		if(inSurface.getPlateFrame() != null) {
			// With a PlateFrame both curve sets are replaced. The offset is the negated PlateBox
			// minimum, e.g. a minimum of (20, 30) gives (-20, -30), so the plate CTM shifts the
			// box's lower-left corner to the origin.
			DoubleRect pb = DoubleRect.valueOf(inSurface.getPlateFrame().getPlateBox());
			
			DoubleXyPair plateScale = DoubleXyPair.ZERO;
			
			DoubleXyPair offset = DoubleXyPair.ZERO.minus( pb.getMin() );
			
			//Filmの情報を新規作成して値を設定する
			filmCurveSet = JdfTransferCurveSet.create();			
			filmCurveSet.setName(ENUM_CURVE_SET_FILM);
			// The Film CTM is the identity, so film coordinates are left unchanged.
			filmCurveSet.setCTM(ImpAffineTransform.UNIT.toArray());
			
			//plateの情報を新規作成し、PlateBox原点への移動量を設定する
			plateCurveSet = JdfTransferCurveSet.create();
			// The plate curve set is given the Plate name, ENUM_CURVE_SET_PLATE.
			plateCurveSet.setName(ENUM_CURVE_SET_PLATE);
			plateCurveSet.setCTM( (new ImpAffineTransform(PlaneTrf.getUnitTrf(), offset)).toArray());
		}
		
		ImpPageObject[] impPageList = ImpSurfaceObject.createImpPageArray(
				contentList, filmCurveSet, plateCurveSet);
		
		RlxPageObject[] rlxPageList = ImpSurfaceObject.createRlxPageArray(impPageList);
						
		int sheetID = ImpSurfaceObject.sheetID(inLayout, inSurface);
		
		String parentSheetName = ImpSurfaceObject.parentSheetName(inSurface);
		
		// Any side other than exactly "Front" becomes Back. The sheet name must be non-empty or
		// parentSheetName throws.
		ImpSurfaceObject ret = new ImpSurfaceObject( 
				parentSheetName, sheetID, inSurface.getSide().equals(ENUM_FRONT), 
				plateSize(inLayout, inSurface), inSurface.getStatus(),
				rlxPageList, impPageList);
		
		return ret;
	}
	
	/**
	 * シートID(１始まり)を返します。<br>
	 * @return
	 */
	private static int sheetID(Layout inLayout, Surface inSurface) {
		//includedrefでは１始まり
		if(inSurface.getParentSheet().getSheetIndex() == null) {
			//sheetIndexで０始まり
			return LayoutUtil.sheetIndex(inLayout,  LayoutUtil.surfaceIndex(inLayout, inSurface)) + 1;
		}
		// Uses the parent sheet's own SheetIndex plus one, e.g. 0 gives ID 1; when it is absent,
		// the sheet index is looked up from the surface's position in the Layout.
		return inSurface.getParentSheet().getSheetIndex().intValue() + 1;
	}
	
	/**
	 * JDFLayoutElementからImpSurfaceObjectを作成して返します。<br>
	 * 
	 * @param inIndex 配列として扱う場合の０始まりインデックス。
	 * @param inLayoutElement 生成のもとになるJDFLayoutElement。
	 * @return 生成したImpSurfaceObject。
	 * @throws NullPointerException 引数がnullの場合スローされます。
	 * @throws IllegalArgumentException 引数が不正な場合スローされます。
	 */
	public static ImpSurfaceObject valueOf(int inIndex, JDFLayoutElement inLayoutElement) {
		
		/* インスタンスとコンテントの生成 */
		
		//Page（コンテント）
		ImpPageObject[] impPageList = {
				ImpPageObject.valueOf(inIndex, inLayoutElement)
		};
		
		//Rlin:Page
		RlxPageObject[] rlxPageList = ImpSurfaceObject.createRlxPageArray(impPageList);
		
		//Rlin:Surface
		if(inLayoutElement.HasSourceTrimBox()) {
			
			// Width is urx − llx and height ury − lly in points, e.g. llx 10 and urx 110 give 100
			// pt, then converted to mm.
			JDFRectangle box = inLayoutElement.GetSourceTrimBox();
			
			DoubleXyPair sourceBoxSize = UnitChangeUtil.ptToMm(
					new DoubleXyPair(box.getUrx() - box.getLlx(), box.getUry() - box.getLly()));
			// Always a front surface. For inIndex 0 the name is "1" and the sheet ID 1.
			ImpSurfaceObject ret = new ImpSurfaceObject(
					Integer.toString(inIndex+1), inIndex+1, true, sourceBoxSize, ENUM_STATUS_AVAILABLE, rlxPageList, impPageList);
			return ret;

			
		}else {
			// Without a SourceTrimBox no size can be taken, so no surface is built.
			throw new IllegalArgumentException("LayoutElement has no SourceTrimBox Informations.");
		}		
	}
	
	/**
	 * Layoutに基づき取り扱いのある表面情報を生成します。<br>
	 * 
	 * scr:OrdRefsの情報がない場合はnullを返します。
	 * 
	 * @param inRunList 生成の基となるJdfRunList。
	 * @return 変換後のImpSurfaceObject。
	 */
	public static ImpSurfaceObject valueOf(JDFRunList inRunList) {
		
		// Returns null rather than throwing when scr:OrdRefs is missing or empty.
		String ordRefs = inRunList.GetAttribute("scr:OrdRefs");		
		if(ordRefs == null || ordRefs.length() == 0) {
			return null;
		}
		
		// Only the first space-separated entry is used; "3 5" gives ordRef 3 and sheet ID 4. A
		// non-numeric entry makes Integer.valueOf throw NumberFormatException.
		String[] ords = ordRefs.split(" ");
		if(ords.length == 0) {
			return null;
		}
		int ordRef = Integer.valueOf(ords[0]);
		
		String sheetName = inRunList.GetSheetName();
		// Unlike the Layout factory, the side is compared here ignoring case.
		boolean isFront = inRunList.GetSide().equalsIgnoreCase("front");
		
		vResource vleafs = inRunList.GetLeaves(false);
		if(vleafs == null || vleafs.size() == 0) {
			return null;
		}
		
		// Only the first leaf is read; its ByteMap supplies both the page and the size.
		JDFRunList rnl = new JDFRunList((JDFResource)vleafs.firstElement());
		JDFByteMap bmp = rnl.GetByteMap();
		if(bmp == null) {
			return null;
		}

		//Page
		ImpPageObject[] impPages = {ImpPageObject.valueOf(ordRef, bmp)};
		
		//Rlin:Page
		RlxPageObject[] rlxPages = ImpSurfaceObject.createRlxPageArray(impPages);		
		
		//ピクセル数と解像度からpt単位のサイズを求める
		JDFXYPair res = bmp.GetResolution();
		// Pixels divided by resolution gives inches, times 72 gives points, e.g. 2400 px at 300
		// gives 8 in, or 576 pt.
		double w = bmp.GetFrameWidth() / res.getX() * 72;
		double h = bmp.GetFrameHeight() / res.getY() * 72;		
		DoubleXyPair sizemm = UnitChangeUtil.ptToMm(new DoubleXyPair(w, h));
		
		ImpSurfaceObject ret = new ImpSurfaceObject(
					sheetName, ordRef+1, isFront, 
					sizemm, ENUM_STATUS_AVAILABLE, rlxPages, impPages);
		return ret;
	}
	
	/**
	 * Layoutからプレートサイズを算出して返します。<br>
	 * 
	 * @param inLayout 対象のJdfLayout。
	 * @param inSurface 対象のJdfSurface。
	 * @return インスタンスに対するプレートサイズ。
	 * @throws NullPointerException 引数がnullの場合スローされます。
	 */
	private static DoubleXyPair plateSize(Layout inLayout, Surface inSurface) throws NullPointerException{
		
		if(inLayout == null || inSurface == null) {
			throw new NullPointerException("parameter is null.");
		}
		
		////Plateサイズが取得可能ならば、そのさいずをぷれーとさいずとする。
		if(null != inSurface.getPlateFrame()) {
			// Size is taken from the PlateBox first, then from the Media dimension, then from the
			// surface contents box, each in points converted to mm.
			DoubleRect rect = DoubleRect.valueOf(inSurface.getPlateFrame().getPlateBox());
			DoubleXyPair sizept = rect.size();
			return UnitChangeUtil.ptToMm(sizept);
		}
		
		//取得できない場合はMediaタイプのPlateサイズを使用する。
		Media media = LayoutUtil.media(inSurface);
		if(null == media) {
			//それでも取得できない場合はContentBoxを流用してみる
			DoubleRect box = DoubleRect.valueOf(inSurface.getSurfaceContentsBox());
			return UnitChangeUtil.ptToMm(box.size());
		}	
		
		return UnitChangeUtil.ptToMm(DoubleXyPair.valueOf(media.getDimension()));
	}
		
	/* (非 Javadoc)
	 * @see SummarySurface#makeTextDocument()
	 */
	public String makeTextDocument() {
		
		return mRlxSurface.makeTextDocument();
	}
	
	/* (非 Javadoc)
	 * @see SummarySurface#makeTextElement(java.io.Writer)
	 */
	public void makeTextElement(Writer inWriter) throws IOException {
		
		mRlxSurface.makeTextElement(inWriter);
	}
	
	/**
	 * Sheet名を取得します。<br>
	 * 
	 * @param inSurface 対象とするSurface。
	 * @return 取得したSheet名。
	 * @throws IllegalArgumentException パラメータ不正時にスローされます。
	 */
	private static String parentSheetName(Surface inSurface) throws IllegalArgumentException {
	
		// A missing or empty sheet name is rejected, so Layout surfaces on unnamed sheets cannot
		// be converted.
		String sheetName = inSurface.getParentSheet().getName();
		if(sheetName == null || sheetName.equals("")) {
			throw new IllegalArgumentException("Sheet has no Attribute:Name.");
		}
		return sheetName;
	}
	
	/** ImpProcJobLayoutからの参照用。 */
	RlxSurfaceObject friend_ImpProcJobLayout() {
		// Returns the wrapped Rlx surface itself, so changes made through it show in this object.
		return mRlxSurface;
	}
	
	public int getSheetID() {
		return this.mRlxSurface.getSheetID();
	}
	
	public String getStatus() {
		return this.mRlxSurface.getStatus();
	}
}

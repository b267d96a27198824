/*
 * Converts one surface of a JDF Layout into a DsPjtf. The constructor resolves the surface by
 * index. convert then builds a nombre expander from the macro and rewrites clip-path and dot-gain
 * ordinals on the placed objects into mark-run URLs; only after that does it run the creators for
 * string, film, color-order, folder, offset, bottling and clip-path information. Page layout comes
 * last because it pairs each placed object by position with the offset list and the bottling and
 * clip-path file-name lists. The folder given to setExtFileDir is read during convert, so it has
 * to be set beforehand or null is passed on.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.pelvalix.egleg.imposition.JdfNombreInfo;
import jp.co.pelvalix.egleg.imposition.NombreParseException;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorOrder;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.DsPjtf;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FolderInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.OffsetCtrlInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageLayoutInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageType;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.StringOfInformation;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControl;
import jp.co.pelvalix.egleg.ticket.impif.ExposureControlPool;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.impif.MarkObject;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.PlacedObject;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurvePool;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColor;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.swc.util.ColorConverter;

/**
 * JDF Layout→DsPjtfコンバータ
 */
public class Jdf2DsPjtf {
	
	/** 処理対象面 */
	private Surface mSurface;
	
	/** オブジェクトのTrimBoxなどのエリア情報の作成部品 */
	private PageObjectCreator mPageObjCreator = new PageObjectCreator();
	
	/** タグ解析部品 */
	private NombreExpander mNombreExp;
	
	/** マーク画像のPJTファイル化用run */
	private JdfRunList mMarkRunList;
	
	/**
	 * Run list used to turn content ordinals into URLs and to find the colors the surface uses.
	 */
	private JdfRunList mContentRunList;
	
	/** カラーラベル情報 */
	protected JdfColorPool mColorPool;
	
	/** 変換結果 */
	protected DsPjtf mResult;
	/**
	 * Folder handed to the clip-path, bottling and offset creators; it stays null until
	 * setExtFileDir is called.
	 */
	private File mExtFileDir;

	/** マクロ展開用 */
	private MacroExpansionParams mMacro;
	
	/** ショートジョブ名 */
	private String mJobName;
	
	/** レイアウト */
	private Layout mLayout;
	
	/** 処理対象面のindex */
	private int mSurfaceIndex;

	/**
	 * コンストラクタ
	 * @param layout レイアウト
	 * @param surfaceIndex 処理対照の面index
	 * @param contentRunList COL関連
	 * @param markRunList 線画マーク関連
	 * @param colorPool 全カラーラベル
	 */
	public Jdf2DsPjtf(Layout layout, int surfaceIndex
						, JdfRunList contentRunList
						, JdfRunList markRunList
						, JdfColorPool colorPool
						, String shortJobName
						, MacroExpansionParams macro) {
		mLayout = layout;
		mSurfaceIndex = surfaceIndex;
		mContentRunList = contentRunList;
		mMarkRunList = markRunList;
		mColorPool = colorPool;
		mJobName = shortJobName;
		mMacro = macro;
		
		// The surface is looked up once here; setSurface can replace it later without changing
		// mSurfaceIndex.
		mSurface = LayoutUtil.surface(mLayout, mSurfaceIndex);
	}
	
	/**
	 * Null until convert has completed successfully.
	 */
	public DsPjtf getResult(){
		return mResult;
	}
	
	/**
	 * 変換処理
	 * @throws Jdf2DsPjtfConvertException
	 */
	public DsPjtf convert() throws Jdf2DsPjtfConvertException{
		
		try {
			// A null macro passes null on to JdfNombreInfo.valueOf. Only this parse failure
			// carries the surface index; the exceptions thrown by createPageLayoutInformation are
			// built without it, so their getSurfaceIndex reports 0.
			mNombreExp = NombreExpander.instanceOf(JdfNombreInfo.valueOf(mMacro == null ? null :  mMacro.getNombreMacro()));
		} catch (NombreParseException e) {
			// 面INDEXを渡すためここで例外を捕捉してラップする
			throw new Jdf2DsPjtfConvertException(e.getMessage(), mSurfaceIndex);
		}
		
		// サーフェス異常を修正
		normalizeSurface();
		
	
		// normalizeSurface has already mutated the surface in place, so every creator from here on
		// works on placed objects that carry URLs rather than clip-path and dot-gain ordinals.
		StringOfInformation stringOfInformation = createStringOfInformation(); // 文字列情報
		FilmInformation filmInfomation = createFilmInformation();               // フィルム情報
		ColorOrder colorOrder = createColorOrder();                             // 色順序
		FolderInformation folderInformation = createFolderInformation();        // 折情報
		// The offset list and the two file-name tables are built before page layout, which reads
		// element i of each for placed object i.
		List offsetCtrlList = createOffsetCtrlList(); // 版イメージシフト一覧
  		BottlingTable bottlingTable = createBottlingInfo();                     // 断裁情報
  		ClipPathTable clipPathTable = createClipPathInfo();                     // クリップパスイメージファイル名
		PageLayoutInformation pageLayoutInformation = createPageLayoutInformation(offsetCtrlList, bottlingTable.getFileNameList(), clipPathTable.getFileNameList()); // ページ配置情報
		
		mResult = new DsPjtf( stringOfInformation, filmInfomation, colorOrder, folderInformation, pageLayoutInformation, offsetCtrlList, bottlingTable, clipPathTable);
		return mResult;
	}
	
	/**
	 * クリップパス情報作成
	 */
	private ClipPathTable createClipPathInfo() {
		ClipPathTable clipPathTable = new ClipPathTable(mSurface, mExtFileDir);
		clipPathTable.initialize();
		return clipPathTable;
	}
	
	/**
	 * 断裁情報作成
	 */
	private BottlingTable createBottlingInfo() {
		BottlingTable bottlingTable = new BottlingTable(mSurface, mExtFileDir);
		bottlingTable.initialize();
		return bottlingTable;
	}
	
	/**
	 * 版イメージシフト情報作成
	 */
	private List createOffsetCtrlList() {
		OffsetCtrlInfoCreator offsetCtrlListCreator = new OffsetCtrlInfoCreator(mSurface);
		offsetCtrlListCreator.setDir(mExtFileDir);
		return offsetCtrlListCreator.create();
	}
	
	/**
	 * 異常があるデータを修正する。
	 */
	void normalizeSurface() {
		// The placed-object array is edited element by element and written back with
		// setPlacedObject at the end.
		PlacedObject[] placedObjects = mSurface.getPlacedObject();

		int cnt = placedObjects.length;
		for (int i = 0; i < cnt; i++) {
			if (placedObjects[i] instanceof ContentObject) {
				ContentObject content = (ContentObject) placedObjects[i];
				// A clip-path ordinal is resolved against the mark run list, not the content run
				// list; for example, ord 3 becomes the URL getContentURL gives for 3 in the mark
				// run list. Clearing the ordinal keeps a second call from resolving it again.
				if (content.getClipPathOrd() != null) {
					// ClipPathのOrdをURLに置き換える
					int ord = content.getClipPathOrd().intValue();
					content.setClipPathURL(ConvertUtil.getContentURL(mMarkRunList, ord));
					content.setClipPathOrd(null);
					placedObjects[i] = content;
				}
			}
			// Dot-gain handling applies to every placed object, marks included, but only to pools
			// that pass hasAllColorDotGain.
			ExposureControlPool pool = placedObjects[i].getExposureControlPool();
			if (pool != null && PageObjectCreator.hasAllColorDotGain(pool)){
				ExposureControl dotGain = pool.getExposureControl(0);
				// Only the first exposure control is examined, and only when it has an ordinal but
				// no URL; the pool is then replaced by a one-element array holding that control,
				// so any other controls in it are dropped.
				if (dotGain.getDotGainURL() == null && dotGain.getExposureOrd() != null){
					int ord = dotGain.getExposureOrd().intValue();
					dotGain.setDotGainURL(ConvertUtil.getContentURL(mMarkRunList, ord));
					dotGain.setExposureOrd(null);
					pool.setExposureControl(new ExposureControl[]{dotGain});
					placedObjects[i].setExposureControlPool(pool);
				}
			}
		}
		mSurface.setPlacedObject(placedObjects);
	}
	
	/**
	 * 文字列情報作成
	 * @return 文字列情報
	 * @throws Jdf2DsPjtfConvertException
	 */
	StringOfInformation createStringOfInformation() throws Jdf2DsPjtfConvertException {
		return StringOfInformationCreator.createStringOfInformation(mLayout, mSurface, mSurfaceIndex, mJobName, mMacro);
	}
	
	/**
	 * フィルム情報作成
	 * @return フィルム情報
	 * @throws Jdf2DsPjtfConvertException
	 */
	FilmInformation createFilmInformation() throws Jdf2DsPjtfConvertException {

		// Without a transfer curve pool, the curves and the media are all passed as null.
		TransferCurvePool trfCurvPool = mLayout.getTransferCurvePool();
		FilmInformationCreator filmInfoGenerator = new FilmInformationCreator();
		if (trfCurvPool == null) {
			// トランスファーカーブが無い場合はカーブ、メディア無しで作成する
			return filmInfoGenerator.create(mSurface, null, null, null, null);
		}
		
		// トランスファーカーブを設定
		TransferCurveSet transCurveSet = LayoutUtil.transferCurveSet(mLayout, mSurface, "Film");
		// プレートトランスファーカーブ
		TransferCurveSet plateTransCurveSet = LayoutUtil.transferCurveSet(mLayout, mSurface, "Plate");
		// ペーパートランスファーカーブ
		TransferCurveSet paperTransCurveSet = LayoutUtil.transferCurveSet(mLayout, mSurface, "Paper");
		// 出力メディア
		Media jdfMedia = LayoutUtil.media(mSurface);
		
		// Curve sets are looked up by the names Film, Plate and Paper, and the media comes from
		// the surface.
		return filmInfoGenerator.create(mSurface, transCurveSet, plateTransCurveSet, paperTransCurveSet, jdfMedia);
	}
	
	/**
	 * 色順序作成
	 * @return 色順序
	 */
	ColorOrder createColorOrder() throws Jdf2DsPjtfConvertException {
		// Colors appear in the iteration order of the set returned by getUsingColors; each label
		// is looked up in mColorPool, and its C, M, Y and K values are converted to PJTF shorts.
		Set colorSet = ConvertUtil.getUsingColors(mSurface, mContentRunList);
		ColorOrder colorOrder = new ColorOrder();
		Iterator it = colorSet.iterator();
		while (it.hasNext()) {
			String colorLabel = (String) it.next();
			JdfColor color = mColorPool.getColor(colorLabel);
			short cc = ColorConverter.convertPJTFFormat(color.getC());
			short cm = ColorConverter.convertPJTFFormat(color.getM());
			short cy = ColorConverter.convertPJTFFormat(color.getY());
			short ck = ColorConverter.convertPJTFFormat(color.getK());

			ColorObject colorObject = new ColorObject(ConvertUtil.getJtfColorName(colorLabel)
														, ConvertUtil.getColorType(colorLabel)
														, cc, cm, cy, ck);
			colorOrder.addColorObject(colorObject);
		}
		return colorOrder;
	}
	
	/**
	 * 折情報作成
	 * @return 折情報
	 * @throws Jdf2DsPjtfConvertException
	 */
	FolderInformation createFolderInformation() throws Jdf2DsPjtfConvertException {
		FolderInformationCreator folderInfoCreator = new FolderInformationCreator(mSurface);
		return folderInfoCreator.create();
	}
	
	/**
	 * ページ配置情報作成
	 * @return ページ配置情報
	 * @throws Jdf2DsPjtfConvertException
	 */
	PageLayoutInformation createPageLayoutInformation(List offsetCtrlList, List fileNameList, List clipPathFileList) throws Jdf2DsPjtfConvertException {
		// The three lists must hold at least as many entries as there are placed objects, in the
		// same order, or get(i) throws.
		PageLayoutInformation ret = new PageLayoutInformation();
		
		List placedObjectList = Arrays.asList(mSurface.getPlacedObject());
		for (int i = 0; i < placedObjectList.size(); i++) {
			PlacedObject placedObject = (PlacedObject) placedObjectList.get(i);
			OffsetCtrlInformation offsetCtrlInfo = (OffsetCtrlInformation)offsetCtrlList.get(i);
			String bottlingFileName = (String) fileNameList.get(i);
			PageObject pageObject = null;
			
			if (placedObject instanceof ContentObject) {
				// The content ordinal goes to getContentURL as it is, even when null.
				Integer contentOrdInteger = ((ContentObject) placedObject).getOrd();
				String url = ConvertUtil.getContentURL(mContentRunList, contentOrdInteger);
				pageObject = mPageObjCreator.create(placedObject, url, PageType.PAGE, offsetCtrlInfo, bottlingFileName);
			} else if (placedObject instanceof MarkObject) {
				Integer markOrdInteger = ((MarkObject) placedObject).getOrd();
				if (markOrdInteger == null) {
					throw new Jdf2DsPjtfConvertException("MarkObject has no Ord!");
				}
				String url = ConvertUtil.getContentURL(mMarkRunList, markOrdInteger);
				// The mark run list also decides the page type; only NOMBRE marks get their text
				// expanded by the nombre expander.
				PageType markType = ConvertUtil.getMarkType(mMarkRunList, markOrdInteger);
				pageObject = mPageObjCreator.create(placedObject, url, markType, offsetCtrlInfo, bottlingFileName);
				
				if (markType.equals(PageType.NOMBRE)) {
					pageObject.setInformation(mNombreExp.expand(((MarkObject) placedObject)));
				}
				
			} else {
				// Any placed object that is neither a content nor a mark aborts the whole
				// conversion.
				throw new Jdf2DsPjtfConvertException("PlacedObject is invalid type.");
			}
			// The clip-path file name is attached to content and mark pages alike.
			pageObject.setClipPath((String)clipPathFileList.get(i));
			ret.addPageObject(pageObject);
		}
		
		return ret;
	}
	
	JdfRunList getMarkRunList() {
		return mMarkRunList;
	}
	
	void setMarkRunList(JdfRunList markRunList) {
		this.mMarkRunList = markRunList;
	}
	
	Surface getSurface() {
		return mSurface;
	}
	
	/**
	 * Replaces the surface that every later step reads; mSurfaceIndex stays as the constructor set
	 * it.
	 */
	void setSurface(Surface surface) {
		this.mSurface = surface;
	}
	
	int getSurfaceIndex() {
		return mSurfaceIndex;
	}
	
	/**
	 * 拡張ファイルを配置するフォルダを設定する
	 * @param dir 拡張ファイルの配置先フォルダ
	 */
	public void setExtFileDir(File dir) {
		mExtFileDir = dir;
	}
}

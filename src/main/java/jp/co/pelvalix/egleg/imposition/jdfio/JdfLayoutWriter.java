package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnFinishedFrame;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnLayoutInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnMarkLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPJobPlate;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPageLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPaper;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobFinishedInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobPaperInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPjobPlateInfo;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSpreadMargin;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSurfaceLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter.LayoutExporter;
import jp.co.pelvalix.egleg.ticket.impif.Layout;

/**
 * Layout情報をドメインモデルに構築し、Layoutチケットに書き出します。<br>
 * 本クラスではエクスポート用メソッド{@link #setSignatureLayout(int, int, int, int, IntXyPair, IntXyPair)}, 
 * {@link #setLayoutParam(int, int, int, String, DoubleXyPair, String)},
 * {@link #setSurfaceLayout(boolean, int, DoubleXyPair, DoubleXyPair, int, DoubleXyPair, double[])},
 * {@link #setPageLayout(int, IntXyPair, double, DoubleXyPair, DoubleXyPair, DoubleXyPair, DoubleXyPair, int, Integer, int, DoubleXyPair, boolean, Map, Map, Map, String, boolean, DoubleXyPair, DoubleXyPair)},
 * {@link #setMarkLayout(int, double, DoubleXyPair, DoubleXyPair, DoubleXyPair, DoubleXyPair, Integer, DoubleXyPair, boolean, Map, Map, boolean, SigMarkInfoReader)},
 * {@link #endLayoutParam()}, {@link #endSignatureLayout()}, {@link #endSurfaceLayout()}を用います。<br>
 * 本クラスでは{@link #convert()}にて、modifyEccLayoutが呼び出されます。
 *
 */
public class JdfLayoutWriter implements LayoutWriter {

	/** Layoutチケット */
	protected Layout mTarget;
	/** Layoutタイプ */
	protected int mType;
	/** ドメインモデル */
	protected DmnLayoutInfo mDomainModel;
	/** 面レイアウトリスト(TempLayout構築用) */
	protected List mSurfaceLayouts;
	/** 丁レイアウトリスト(TempLayout構築用) */
	protected List mSigLayouts;
	
	/** 現在丁レイアウト */
	protected DmnSigLayout mCurrentSigLayout;
	/** 現在のサーフェス */
	protected DmnSurfaceLayout mCurrentSufaceLayout;
	
	/**
	 * コンストラクタ。
	 * 
	 * @param layout Layoutチケット
	 * @param type レイアウトタイプ
	 */
	public JdfLayoutWriter(Layout layout, int type) {
		super();
		mTarget = layout;
		mType = type;
		mSurfaceLayouts = new ArrayList();
		mSigLayouts = new ArrayList();
	}
	
	/**
	 * Starts a new signature; surfaces ended after this call are attached to it by
	 * endSignatureLayout. Throws IllegalArgumentException if sigId is null or either coordinate is
	 * outside 0..1.
	 */
	public void setSignatureLayout(int sigNumber, int repeatX, int repeatY, int sigType, IntXyPair sigId, IntXyPair offset) {
		String sheetName = SheetNameCreator.sheetName(sigNumber, sigType, sigId);
		
		mCurrentSigLayout = new DmnSigLayout(repeatX, repeatY, sigNumber, sigType, sigId, sheetName, offset);
	}

	public void setLayoutParam(int layoutType, int sigCount, int sigDivision, String layoutId, DoubleXyPair sheetSize, String RepresentativePlateSetID) {
		// Replaces any earlier domain model, so this must run before endLayoutParam, and convert
		// uses whichever model was set last. RepresentativePlateSetID is not stored.
		mDomainModel = new DmnLayoutInfo(layoutType, sigCount, sheetSize, sigDivision, layoutId, mType);
	}
	
	public void setSurfaceLayout(boolean front, int surfaceId, DoubleXyPair surfaceSize, DoubleXyPair offset, int rotation, DoubleXyPair inSize, double[] margins) {
		// Becomes the target of every later page, mark, paper, plate, margin and frame setter
		// until the next call. Those setters throw NullPointerException if none has been set yet.
		mCurrentSufaceLayout = new DmnSurfaceLayout(front, surfaceId, surfaceSize, offset, rotation, inSize, margins);
	}
	
	public void setPageLayout(
			int objectId, 
			IntXyPair pageId, 
			double objectRatio, 
			DoubleXyPair mediaBoxSize,
			DoubleXyPair cropBoxSize, 
			DoubleXyPair bleedBoxSize,
			DoubleXyPair trimBoxSize,
			int rotation, 
			Integer imageID,
			int side,
			DoubleXyPair imageShift, 
			boolean mirror,
			Map pageRegMarkSheets,
			Map huriSpreadMarkSheets,
			Map huriObjectMarkSheets,
			String cutSize,
			boolean readPdf,
			DoubleXyPair trappingJDFBleeds, 
			DoubleXyPair trappingExpBleeds
			) {

		DmnPageLayout aPageLayout = new DmnPageLayout(
				objectRatio, 
				mediaBoxSize, 
				cropBoxSize, 
				bleedBoxSize, 
				trimBoxSize, 
				imageShift, 
				mirror,
				pageRegMarkSheets,
				rotation,
				imageID,
				side,
				objectId,
				pageId,
				cutSize,
				huriSpreadMarkSheets,
				huriObjectMarkSheets,
				readPdf,
				trappingJDFBleeds,
				trappingExpBleeds
			);
			
		// Added to the current surface, so setSurfaceLayout must come first.
		mCurrentSufaceLayout.addObjectLayout(aPageLayout);
	}

	public void setMarkLayout(int objectId, double objectRatio, 
			DoubleXyPair mediaBoxSize, 
			DoubleXyPair cropBoxSize,
			DoubleXyPair bleedBoxSize, 
			DoubleXyPair imageShift,
			Integer imageID,
			DoubleXyPair cropBoxPos,
			boolean isForBook,
			Map redMarkSheets,
			Map huriSigarkSheets,
			boolean isMirror,
			SigMarkInfoReader sigMarkInfoReader) 
	{
		// The argument after redMarkSheets is always null here.
		DmnMarkLayout markLayout = new DmnMarkLayout(objectRatio, mediaBoxSize, cropBoxSize, bleedBoxSize, imageShift, cropBoxPos, isForBook, redMarkSheets, null, huriSigarkSheets, imageID, objectId, isMirror);
		markLayout.setSigMarkInfo(sigMarkInfoReader);
		mCurrentSufaceLayout.addObjectLayout(markLayout);
	}
	
	public void endSurfaceLayout() {
		// Adds the same surface object that later setters still modify, so changes made after this
		// call still show up in the list.
		mSurfaceLayouts.add(mCurrentSufaceLayout);
	}
	
	/**
	 * Moves the collected surfaces into the current signature and empties the list, so each
	 * signature gets only the surfaces ended since the previous signature. With no surfaces it
	 * gets an empty array.
	 */
	public void endSignatureLayout() {
		DmnSurfaceLayout[] surfaceLayouts = new DmnSurfaceLayout[mSurfaceLayouts.size()];
		mSurfaceLayouts.toArray(surfaceLayouts);
		mCurrentSigLayout.setSurfaceLayouts(surfaceLayouts);
		mSigLayouts.add(mCurrentSigLayout);
		mSurfaceLayouts.clear();
	}

	/**
	 * Sets all collected signatures on the domain model and empties the list. setLayoutParam must
	 * have run before this, or a NullPointerException is thrown.
	 */
	public void endLayoutParam() {
		DmnSigLayout[] sigLayouts = new DmnSigLayout[mSigLayouts.size()];
		mSigLayouts.toArray(sigLayouts);
		mDomainModel.setSigLayouts(sigLayouts);
		mSigLayouts.clear();
	}
	
	public void setPaperParam(
			DoubleXyPair size,
			DoubleXyPair offset) {
		mCurrentSufaceLayout.setPaperParam(new DmnPaper(size, offset));
	}
	
	public void setSpreadMarginParam(
			boolean surface,
			int sigId,
			double bindingFadge,
			double telomsFadge) {
		DmnSpreadMargin margins = new DmnSpreadMargin(bindingFadge, telomsFadge, surface, sigId);
		mCurrentSufaceLayout.addSpreadMargin(margins);
	}
	
	/**
	 * 折丁フレーム設定。<br>
	 * {@link DmnSurfaceLayout#addFinishedFrame(DmnFinishedFrame)}を行います。<br>
	 */
	public void setFinishedFrameParam(
			DoubleXyPair origin, 
			DoubleXyPair size,
			double margin[]) {
		mCurrentSufaceLayout.addFinishedFrame(new DmnFinishedFrame(origin, size, margin));
	}

	/**
	 * Layoutチケットへの書き込みを行います。<br>
	 */
	public void convert() {
		// JDF側アップデート
		mTarget.initialize();

		// Modify
		LayoutExporter.modifyEccLayout(mTarget, mDomainModel);
	}

	/**
	 * ドメインモデルを返します。<br>
	 * @return ドメインモデル
	 */
	DmnLayoutInfo getDomainModel() {
		return mDomainModel;
	}
	
	/**
	 * ターゲットのレイアウトチケットを返します。
	 * @return ターゲットのレイアウトチケット
	 */
	public Layout getTargetLayout() {
		return mTarget;
	}
	
	/** 
	 * 印刷版シートのシートサイズを設定します。<br>
	 */
	public void setPlateParam(
			DoubleXyPair size,
			DoubleXyPair plateSurface) {
		DmnPJobPlate mDomainPlate =  new DmnPJobPlate(size, plateSurface);
		mCurrentSufaceLayout.setPJobPlate(mDomainPlate);
	}
	
	/**
	 * 版シートのグリッパ情報を設定します。<br>
	 * @param plateGripperWidth 版シートグリッパ幅
	 * @param plateGripperDirection 版シートグリッパ方向
	 */
	public void setOriginalPlateGripperParam(
			double plateGripperWidth,
			int plateGripperDirection) {
		mCurrentSufaceLayout.setOriginalPlateGripperDirection(plateGripperDirection);
		mCurrentSufaceLayout.setOriginalPlateGripperWidth(plateGripperWidth);
	}
	
	
	/**
	 * 指定版シート情報を設定します。<br>
	 * @param plateType 版種別
	 * @param plateShrink 版収縮率
	 * @param plateCutSize 断裁サイズ
	 */
	public void setPlateInfo(
			int plateType,
			double plateShrink,
			DoubleXyPair plateCutSize) {
		mCurrentSufaceLayout.setPjobPlateInfo(new DmnPjobPlateInfo(plateType, plateShrink, plateCutSize));
	}
	
	/**
	 * 指定紙情報を設定します。<br>
	 * @param paperType 紙種別
	 * @param paperWeight 紙厚
	 * @param paperCutingSize 原紙サイズ
	 * @param paperGrainDirection 原紙目方向
	 */
	public void setPaperInfo(
			int paperType,
			double paperWeight,
			DoubleXyPair paperCutingSize,
			int paperGrainDirection) {
		DmnPjobPaperInfo paperInfo = new DmnPjobPaperInfo(paperType, paperWeight, paperCutingSize, paperGrainDirection);
		mCurrentSufaceLayout.setPjobPaperInfo(paperInfo);
	}
	
	/**
	 * 指定完成情報を設定します。<br>
	 * @param finishedType リーフレット種別
	 * @param leafletCuttingSize リーフレットの仕上がりサイズ
	 * @param leafletGripperMargin リーフレットのグリッパーマージン
	 */
	public void setFinishedInfo(
			int finishedType, 
			DoubleXyPair leafletCuttingSize, 
			int leafletGripperMargin) {
		DmnPjobFinishedInfo finishedInfo = new DmnPjobFinishedInfo(finishedType, leafletCuttingSize, leafletGripperMargin);
		mCurrentSufaceLayout.setPjobFinishedInfo(finishedInfo);
	}


	/**
	 * シート名の生成を行います。<br>
	 *
	 */
	static class SheetNameCreator {
		/** シート名の区切り文字*/
		private static final String DERIMITER = " ";

		/**
		 * 隠蔽されたコンストラクタ。
		 */
		private SheetNameCreator() {
			// Do nothing.
		}

		/**
		 * シートIDとシートタイプからシート名を生成します。
		 *
		 * @param sheetId シートID
		 * @param sheetType シートタイプ
		 * @param separatedId 丁セパレーションID
		 * @return シート名 (シートタイプが3の時は「シートID 丁セパレーションID」、それ以外はシートIDのみ)
		 * 
		 * @exception IllegalArgumentException 丁セパレーションIDが範囲外です。
		 */
		public static String sheetName(int sheetId, int sheetType, IntXyPair separatedId) {

			// チェック 丁セパレーションID
			if (! isValidSeparatedID(separatedId)) {
				// Validation comes before the switch, so an invalid id is rejected even for sheet
				// types that never use it.
				throw new IllegalArgumentException("Illegal Separated ID:" + String.valueOf(separatedId));
			}
			
			String sheetName = null;
			switch(sheetType) {
			// 丁セパレーションIDを付加
			case 3 :
				// For example, sheetId 5 with type 3 gives "5 " followed by
				// separatedId.toString().
				sheetName = new Integer(sheetId).toString() + DERIMITER + separatedId.toString();
				break;
			default :
				sheetName = new Integer(sheetId).toString();
				break;
			}

			return sheetName;
		}

		/**
		 * 引数で受け取った丁セパレーションIDが有効か判断します。<br>
		 * <p>
		 * - nullはfalseを返します。
		 * </p>
		 * 
		 * @param separatedId 丁セパレーションID
		 * @return true:有効, false:無効
		 */
		private static boolean isValidSeparatedID(IntXyPair separatedId) {
			// Null check
			if (separatedId == null) {
				return false;
			}

			// Each coordinate must be 0 or 1.
			return (separatedId.getX() >= 0 && separatedId.getX() < 2)
				&& (separatedId.getY() >= 0 && separatedId.getY() < 2);
		}
	}
	
}

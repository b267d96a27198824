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
	 * endSignatureLayout. Throws IllegalArgumentException if separatedID is null or either coordinate is
	 * outside 0..1.
	 */
	public void setSignatureLayout(int signatureID, int signatureSetNo, int signatureNo, int workStyle, IntXyPair separatedID, IntXyPair numberUp) {
		String sheetName = SheetNameCreator.sheetName(signatureID, workStyle, separatedID);
		
		mCurrentSigLayout = new DmnSigLayout(signatureSetNo, signatureNo, signatureID, workStyle, separatedID, sheetName, numberUp);
	}

	public void setLayoutParam(int status, int maxPageNo, int bindingDirection, String impositionName, DoubleXyPair defaultPageSize, String RepresentativePlateSetID) {
		// Replaces any earlier domain model, so this must run before endLayoutParam, and convert
		// uses whichever model was set last. RepresentativePlateSetID is not stored.
		mDomainModel = new DmnLayoutInfo(status, maxPageNo, defaultPageSize, bindingDirection, impositionName, mType);
	}
	
	public void setSurfaceLayout(boolean front, int status, DoubleXyPair outputSize, DoubleXyPair outputBasePoint, int outputType, DoubleXyPair finishedSize, double[] bleed) {
		// Becomes the target of every later page, mark, paper, plate, margin and frame setter
		// until the next call. Those setters throw NullPointerException if none has been set yet.
		mCurrentSufaceLayout = new DmnSurfaceLayout(front, status, outputSize, outputBasePoint, outputType, finishedSize, bleed);
	}
	
	public void setPageLayout(
			int pageNo, 
			IntXyPair position, 
			double degree, 
			DoubleXyPair pageSize,
			DoubleXyPair pageOffset, 
			DoubleXyPair clipMin,
			DoubleXyPair clipMax,
			int status, 
			Integer fileID,
			int spreadNo,
			DoubleXyPair objectOffset, 
			boolean isUseDotGain,
			Map offsetControl,
			Map gainControl,
			Map bottlingInfo,
			String clipPathStr,
			boolean isOverPrint,
			DoubleXyPair creepMin, 
			DoubleXyPair creepMax
			) {

		DmnPageLayout aPageLayout = new DmnPageLayout(
				degree, 
				pageSize, 
				pageOffset, 
				clipMin, 
				clipMax, 
				objectOffset, 
				isUseDotGain,
				offsetControl,
				status,
				fileID,
				spreadNo,
				pageNo,
				position,
				clipPathStr,
				gainControl,
				bottlingInfo,
				isOverPrint,
				creepMin,
				creepMax
			);
			
		// Added to the current surface, so setSurfaceLayout must come first.
		mCurrentSufaceLayout.addObjectLayout(aPageLayout);
	}

	public void setMarkLayout(int pageNo, double degree, 
			DoubleXyPair pageSize, 
			DoubleXyPair pageOffset,
			DoubleXyPair clipMin, 
			DoubleXyPair clipMax,
			Integer markID,
			DoubleXyPair objectOffset,
			boolean isUseDotGain,
			Map offsetControl,
			Map bottlingInfo,
			boolean isOverPrint,
			SigMarkInfoReader sigMarkInfoReader) 
	{
		// The argument after offsetControl is always null here.
		DmnMarkLayout markLayout = new DmnMarkLayout(degree, pageSize, pageOffset, clipMin, clipMax, objectOffset, isUseDotGain, offsetControl, null, bottlingInfo, markID, pageNo, isOverPrint);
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
			DoubleXyPair basePoint) {
		mCurrentSufaceLayout.setPaperParam(new DmnPaper(size, basePoint));
	}
	
	public void setSpreadMarginParam(
			boolean isListX,
			int index,
			double margin,
			double whiteMargin) {
		DmnSpreadMargin margins = new DmnSpreadMargin(margin, whiteMargin, isListX, index);
		mCurrentSufaceLayout.addSpreadMargin(margins);
	}
	
	/**
	 * 折丁フレーム設定。<br>
	 * {@link DmnSurfaceLayout#addFinishedFrame(DmnFinishedFrame)}を行います。<br>
	 */
	public void setFinishedFrameParam(
			DoubleXyPair size, 
			DoubleXyPair offset,
			double bleed[]) {
		mCurrentSufaceLayout.addFinishedFrame(new DmnFinishedFrame(size, offset, bleed));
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
			DoubleXyPair basePoint) {
		DmnPJobPlate mDomainPlate =  new DmnPJobPlate(size, basePoint);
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
	 * @param gripperDir グリッパ方向
	 * @param gripperWidth グリッパ幅(mm)
	 * @param centerOffset 中央からの刷版オフセット(mm単位)
	 */
	public void setPlateInfo(
			int gripperDir,
			double gripperWidth,
			DoubleXyPair centerOffset) {
		mCurrentSufaceLayout.setPjobPlateInfo(new DmnPjobPlateInfo(gripperDir, gripperWidth, centerOffset));
	}
	
	/**
	 * 指定紙情報を設定します。<br>
	 * @param gripperDir グリッパ方向
	 * @param gripperWidth グリッパ幅(mm)
	 * @param offset 中央からのオフセット(mm単位、Null指定時はゼロ)
	 * @param pos 印刷設定に使用する紙面の位置
	 */
	public void setPaperInfo(
			int gripperDir,
			double gripperWidth,
			DoubleXyPair offset,
			int pos) {
		DmnPjobPaperInfo paperInfo = new DmnPjobPaperInfo(gripperDir, gripperWidth, offset, pos);
		mCurrentSufaceLayout.setPjobPaperInfo(paperInfo);
	}
	
	/**
	 * 指定完成情報を設定します。<br>
	 * @param targetType 使用目的(0:Plate, 1:Paper)
	 * @param offset 中央からのオフセット(mm単位、XYPairのNull指定時はゼロ)
	 * @param pos 位置合わせに使用する紙面の位置
	 */
	public void setFinishedInfo(
			int targetType, 
			DoubleXyPair offset, 
			int pos) {
		DmnPjobFinishedInfo finishedInfo = new DmnPjobFinishedInfo(targetType, offset, pos);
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

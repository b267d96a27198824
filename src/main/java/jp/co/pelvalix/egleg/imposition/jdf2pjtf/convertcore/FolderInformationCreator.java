/*
 * Collects a surface's bleed and gutter margins into a FolderInformation. create runs initialize,
 * calculateBleed and calculateGutter in that order: initialize sizes the four margin arrays from
 * the highest gutter location of each direction, so calculateGutter can store each gutter at its
 * location index. Results are kept in fields and recomputed on each create call; with a null
 * surface the arrays and bleed stay null.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.util.Arrays;
import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FolderInformation;
import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;
import jp.co.pelvalix.egleg.ticket.impif.Surface;

/**
 * <P>
 * PJTFの複雑すぎるGutterInfoと必要情報を1つのクラスでに詰め込もうとしている。
 * </P>
 * MediaType別のPageInfoに必要な情報を提供する。
 * 
 */
public class FolderInformationCreator {

	private Surface mSurface;

	private DoubleRect mBleed;

	private double[] mSpreadMarginX = null;
	private double[] mSpreadMarginY = null;
	private double[] mFolderMarginX = null;
	private double[] mFolderMarginY = null;

	/**
	 * コンストラクタ
	 * 
	 * @param surface
	 *            Surface
	 */
	public FolderInformationCreator(Surface surface){
		mSurface = surface;
	}

	/**
	 * 各種Marginの配列の最大値を取得する前の初期化処理
	 * 
	 */
	private void initialize() {

		// Horizontal gutters set the X size and Vertical ones the Y size, each as highest Location
		// plus 1; horizontal gutters at 0 and 2 give arrays of length 3 whose index 1 stays 0.0.
		int maxX = 0; //SurfaceLayoutの持っている Vertical, Horizontal の情報に対してみている。
		int maxY = 0;

		//Gutterを走査して一旦値を保持するための配列のサイズを取得
		GutterInformation[] gutters = mSurface.getGutterInformation();
		for (int i = 0; i < gutters.length; i++) {
			if (gutters[i].getGutterType().equals("Horizontal")) {
				if (maxX < gutters[i].getLocation() + 1) {
					maxX = gutters[i].getLocation() + 1;
				}
			} else if (gutters[i].getGutterType().equals("Vertical")) {
				if (maxY < gutters[i].getLocation() + 1) {
					maxY = gutters[i].getLocation() + 1;
				}
			}
		}

		// Gutters of any other type are ignored; a direction with no gutters gets arrays of length
		// 0.
		mSpreadMarginX = new double[maxX];
		mFolderMarginX = new double[maxX];

		mSpreadMarginY = new double[maxY];
		mFolderMarginY = new double[maxY];

		//Bleedを初期化
		mBleed = null;

	}

	/**
	 * mSpreadMarginXYとmFolderMarginXYを計算する。
	 * 
	 * 
	 */
	private void calculateGutter() {

		//SurfaceのGutterInformationを取得。
		Iterator ite = Arrays.asList(mSurface.getGutterInformation()).iterator();

		while (ite.hasNext()) {
			GutterInformation gutterProp = (GutterInformation) ite.next();
			String type = gutterProp.getGutterType();
			// Width becomes the spread margin and WhiteMargin the folder margin, both converted
			// from points to millimetres.
			double spreadMargin =
				UnitChangeUtil.ptToMm(gutterProp.getWidth());
			double folderMargin =
				UnitChangeUtil.ptToMm(gutterProp.getWhiteMargin());

			// Location indexes the arrays sized in initialize, which must have run first or the
			// arrays are null.
			if (type.equals("Horizontal")) {
				mSpreadMarginX[gutterProp.getLocation()] = spreadMargin;
				mFolderMarginX[gutterProp.getLocation()] = folderMargin;
			} else if (type.equals("Vertical")) {
				mSpreadMarginY[gutterProp.getLocation()] = spreadMargin;
				mFolderMarginY[gutterProp.getLocation()] = folderMargin;
			}
		}

	}

	/**
	 * 生成メソッド
	 * 
	 * @return FolderInformation 生成されたものを出力
	 */
	public FolderInformation create() {

		// The order matters because initialize allocates the arrays that calculateGutter writes
		// into.
		if (mSurface != null) {
			initialize();

			calculateBleed();

			calculateGutter();
		}

		return
			new FolderInformation(
				mBleed,
				mSpreadMarginX,
				mSpreadMarginY,
				mFolderMarginX,
				mFolderMarginY);
		
		
	}

	/**
	 * Bleed計算
	 * 
	 */
	private void calculateBleed() {

		// The bleed is null when either box is missing.
		if (mSurface.getBleedBox() == null || mSurface.getSurfaceContentsBox() == null) {
			mBleed = null;
		} else {

			//SurfaceのContentsとBleedを取り出し、差し引いて求める。
			DoubleRect contentsBox = DoubleRect.valueOf(mSurface.getSurfaceContentsBox());
			DoubleRect bleedBox = DoubleRect.valueOf(mSurface.getBleedBox());
			// Each difference is how far the bleed box reaches past the contents box on that side;
			// contents (10,10)-(100,200) inside bleed (7,7)-(103,203) give 3 pt on every side,
			// passed as max-side Y, min-side Y, min-side X, max-side X.
			DoubleXyPair maxDifPoint = bleedBox.getMax().minus(contentsBox.getMax());
			DoubleXyPair minDifPoint = contentsBox.getMin().minus(bleedBox.getMin());

			//mm単位に変換する。
			mBleed =
				UnitChangeUtil.ptToMm(
					new DoubleRect(
						maxDifPoint.getY(),
						minDifPoint.getY(),
						minDifPoint.getX(),
						maxDifPoint.getX()));

		}
	}
}

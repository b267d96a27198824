/*
 * Converts a DmnSurfaceLayout into a JDF Surface. The contents box spans from the origin to the
 * finished size, and the bleed box widens it edge by edge. Every object layout goes through
 * PlacedObjectExporter. Finished frames and spread margins become FinishedFrame and
 * GutterInformation entries, and paper and plate frames are placed relative to their base points.
 * Lengths are converted from mm to pt before writing. Status codes map to fixed strings, and
 * unknown codes throw IllegalArgumentException.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnFinishedFrame;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnObjectLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPJobPlate;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnPaper;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSpreadMargin;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSurfaceLayout;
import jp.co.pelvalix.egleg.ticket.impif.FinishedFrame;
import jp.co.pelvalix.egleg.ticket.impif.GutterInformation;
import jp.co.pelvalix.egleg.ticket.impif.PaperFrame;
import jp.co.pelvalix.egleg.ticket.impif.PlateFrame;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfFinishedFrame;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfGutterInformation;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPaperFrame;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPlateFrame;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSurface;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * Surfaceのエクスポータクラス
 *
 */
public class SurfaceExporter {
	/** Side属性文字列 */
	public static final String SIDE_FRONT = "Front";
	public static final String SIDE_BACK = "Back";
	/** Status属性文字列 */
	public static final String STATUS_ASSIGNED = "Assigned";
	public static final String STATUS_WAITING = "Waiting";

	private SurfaceExporter() {
	}

	/**
	 * 割付ステータスから文字列定数へ変換
	 * @param inStatus 割付ステータスコード
	 * @return 割付ステータス文字列
	 */
	static String assignStatus(final int inStatus) {
		switch (inStatus) {
			case 0:
				return STATUS_WAITING;
			case 1:
				return STATUS_ASSIGNED;
			default:
				throw new IllegalArgumentException("Invalid inStatus!");
		}
	}

	/**
	 * SurfaceStatusから文字列定数へ変換
	 * @param inStatus サーフェスのステータスコード
	 * @return Status定数
	 */
	static String status(final int inStatus) {
		// Code 2 has no mapping and throws, as does anything outside 0, 1 and 3.
		switch (inStatus) {
		case 0:
			return "Unavailable";
		case 1:
			return "Available";
		case 3:
			return "Incomplete";
		default:
			throw new IllegalArgumentException("Invalid inStatus!");
		}
	}

	/**
	 * 表裏フラグから文字列定数へ変換
	 * @param inFront 表
	 * @return JDF出力に使用する文字列
	 */
	static String side(final boolean inFront) {
		return inFront ? SIDE_FRONT : SIDE_BACK;
	}

	/**
	 * 内容の座標系境界を設定する
	 * @param inFinishedSize 仕上寸法
	 */
	static double[] surfaceContentBox(final DoubleXyPair inFinishedSize) {
		// mm>pt 変換
		DoubleXyPair sizepoint =
			UnitChangeUtil.mmToPt(inFinishedSize);
		// The box is {minX, minY, maxX, maxY} anchored at the origin, so a finished size of (W, H)
		// pt gives {0, 0, W, H}.
		return new double[]{0.0, 0.0, sizepoint.getX(), sizepoint.getY()};
	}

	/**
	 * DmnSurfaceLayoutをJDF Surfaceに変換する。
	 */
	public static Surface convertToJDF(DmnSurfaceLayout inLayout) {
		// 必須項目で生成
		double[] b = surfaceContentBox(inLayout.getFinishedSize());
		// Side and contents box are needed at creation. The same box b is reused below as the base
		// for the bleed box.
		Surface surface = JdfSurface.create(side(inLayout.isFront()), b);
		// 済んだら各種セット
		surface.setStatus(status(inLayout.getStatus()));
		surface.setBleedBox(bleedBox(inLayout.getBleed(), b));
		
		//レイアウトオブジェクトのループ
		Iterator objIt = inLayout.getObjectLayouts();
		// PlacedObjectExporter throws for layouts that are neither page nor mark layouts. It
		// returns null when the CTM cannot be inverted, and that result is added as returned.
		while (objIt.hasNext()) {
			DmnObjectLayout imp = (DmnObjectLayout) objIt.next();
			surface.addPlacedObject(
					PlacedObjectExporter.convertToJDF(imp));
		}
		
		//仕上げ寸法
		Iterator ffit = inLayout.getFinishedFrames();
		while (ffit.hasNext()) {
			surface.addFinishedFrame(
					finishedFrame((DmnFinishedFrame) ffit.next()));
		}
		//GutterInfo
		Iterator spmit = inLayout.getSpreadMargins();
		while (spmit.hasNext()) {
			surface.addGutterInformation(
					gutterInfo((DmnSpreadMargin) spmit.next()));
		}
		
		//PaperFrame
		surface.setPaperFrame(paperFrame(inLayout.getPaper()));
		
		//PlateFrame
		surface.setPlateFrame(plateFrame(inLayout.getPJobPlate()));
		
		// These three info objects are dereferenced without a check, so the layout must supply all
		// of them.
		surface.setPlateInfo(inLayout.getPjobPlateInfo().convertToJDF());
		surface.setPaperInfo(inLayout.getPjobPaperInfo().convertToJDF());
		surface.setFinishedInfo(inLayout.getPjobFinishedInfo().convertToJDF());
		
		return surface;
	}
	
	/**
	 * DmnPaper -> JdfPaperFrame.
	 */
	private static PaperFrame paperFrame(DmnPaper inPaper) {
		if (inPaper == null) {
			return null;
		}
		PaperFrame aPaperFrame = JdfPaperFrame.create();
		DoubleXyPair paperSize =
				UnitChangeUtil.mmToPt(inPaper.getSize());
		// The base point is negated to give the box origin. For a base point of (10, 20) pt and
		// size (500, 700) pt, the box runs from (-10, -20) to (490, 680).
		DoubleXyPair bp = DoubleXyPair.ZERO.minus(
			UnitChangeUtil.mmToPt(inPaper.getBasePoint()));
		DoubleRect paperRect = new DoubleRect(
				bp, bp.plus(paperSize));
		aPaperFrame.setPaperBox(paperRect.toArray());
		return aPaperFrame;
	}

	/**
	 * DmnPJobPlate -> JdfPlateFrame.
	 */
	private static PlateFrame plateFrame(final DmnPJobPlate sourcePjobPlate) {
		// A missing plate yields no PlateFrame, just as a missing paper yields no PaperFrame.
		if (sourcePjobPlate == null) {
			return null;
		}
		DoubleXyPair plateSize =
				UnitChangeUtil.mmToPt(sourcePjobPlate.getSize());
		DoubleXyPair bp = DoubleXyPair.ZERO.minus(
			UnitChangeUtil.mmToPt(sourcePjobPlate.getBasePoint()));
		DoubleRect plateRect = new DoubleRect(bp, bp.plus(plateSize));
		return JdfPlateFrame.create(plateRect.toArray());
	}

	/**
	 * DmnSpreadMargin -> JdfGutterInformation
	 */
	private static GutterInformation gutterInfo(
			final DmnSpreadMargin inSrcMargin) {
		GutterInformation go = JdfGutterInformation.create();
		// The margins are scalars, so UnitConverter's scalar mm-to-pt conversion is used here
		// instead of the pair-based UnitChangeUtil.
		go.setWidth(UnitConverter.mmToPt(inSrcMargin.getMargin()));
		go.setWhiteMargin(
			UnitConverter.mmToPt(inSrcMargin.getWhiteMargin()));
		go.setLocation(inSrcMargin.getIndex());
		// A true isIsListX gives a Horizontal gutter and false gives Vertical.
		go.setGutterType(inSrcMargin.isIsListX()
				? "Horizontal"
						: "Vertical");
		return go;
	}

	/**
	 * DmnFinishedFrame -> JdfFinishedFrame
	 */
	private static FinishedFrame finishedFrame(
			final DmnFinishedFrame inSrcFrame) {
		FinishedFrame frame = JdfFinishedFrame.create();
		//rect設定
		DoubleXyPair off =
			UnitChangeUtil.mmToPt(inSrcFrame.getOffset());
		DoubleXyPair size =
			UnitChangeUtil.mmToPt(inSrcFrame.getSize());
		double[] bleed2 = new double[]{
				UnitConverter.mmToPt(inSrcFrame.getBleed()[0]),
				UnitConverter.mmToPt(inSrcFrame.getBleed()[1]),
				UnitConverter.mmToPt(inSrcFrame.getBleed()[2]),
				UnitConverter.mmToPt(inSrcFrame.getBleed()[3])
		};
		DoubleRect finishedBox =
				new DoubleRect(off, off.plus(size));
		// The bleed indices map as: [2] is subtracted from minX, [1] from minY, [3] is added to
		// maxX and [0] to maxY. Offset (0, 0), size (100, 50) and bleed {3, 3, 2, 2} pt give {-2,
		// -3, 102, 53}.
		frame.setBleedBox(new DoubleRect(off.getX() - bleed2[2],
				off.getY() - bleed2[1],
				off.plus(size).getX() + bleed2[3],
				off.plus(size).getY() + bleed2[0]).toArray());
		frame.setFinishedBox(finishedBox.toArray());
		return frame;
	}
	/**
	 * インポジで使用するbleed情報から、JDF用のbleedBox情報を生成して返す。
	 * @param inBleed ユーザが指定したBleed数値。
	 * @param inCoBox コンテンツボックス
	 * @return 生成したbleedBox
	 */
	private static double[] bleedBox(final double[] inBleed, double[] inCoBox) {
		// The bleed index mapping matches finishedFrame: [2] left, [1] bottom, [3] right, [0] top,
		// each converted to pt around the contents box.
		double sx = inCoBox[0] - UnitConverter.mmToPt(inBleed[2]);
		double sy = inCoBox[1] - UnitConverter.mmToPt(inBleed[1]);
		double ex = inCoBox[2] + UnitConverter.mmToPt(inBleed[3]);
		double ey = inCoBox[3] + UnitConverter.mmToPt(inBleed[0]);
		return new double[]{sx, sy, ex, ey};
	}
}

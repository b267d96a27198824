/*
 * Derives the millimetre frames of one JDF surface and bundles them into a FrameInformation: film,
 * plate and paper rectangles plus arrays of finished and page rectangles. Every box arrives in
 * points and passes through ptRectToMmRect, which turns a missing, short or near-zero-size box
 * into null. The film frame comes from outputArea, which maps the media rectangle back through
 * inverted transfer-curve CTMs, and so does the plate frame when the surface has no PlateFrame.
 * The finished and page arrays are filled by addRectToList.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.ImpAffineTransform;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.common.TrfArithmeticException;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FrameInformation;
import jp.co.pelvalix.egleg.ticket.impif.ContentObject;
import jp.co.pelvalix.egleg.ticket.impif.FinishedFrame;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 *　jdfLayout→pjtfフレーム情報作成
 */
public class FrameInformationCreator {
	
	/**
	 * Shared tolerance for two decisions: treating a rectangle whose size is within it of (0, 0)
	 * as absent, and treating a bleed or clip box as equal to its main box.
	 */
	private static final double TOLERANCE = UnitConverter.getTolerance();
	
	/**
	 * コンストラクタ
	 */
	public FrameInformationCreator(){
	
	}
	
	/**
	 * フレーム情報作成
	 * @param surface 面サーフェス
	 * @param transCurveSet 面トランスファーカーブ
	 * @param plateTransCurveSet プレートトランスファーカーブ
	 * @param paperTransCurveSet ペーパートランスファーカーブ
	 * @param jdfMedia 出力メディア(Media)
	 * @return フレーム情報
	 */
	public FrameInformation create(Surface surface
									,TransferCurveSet transCurveSet
									,TransferCurveSet plateTransCurveSet
									,TransferCurveSet paperTransCurveSet
									,Media jdfMedia) {
		
		// Only the film and plate frames can throw IllegalArgumentException, either for an
		// unsupported media type or as a wrapped TrfArithmeticException; the paper, finished and
		// page frames depend on the surface alone.
		DoubleRect filmFrame = filmArea(surface, transCurveSet, plateTransCurveSet, jdfMedia);
		DoubleRect plateFrame = plateArea(surface, transCurveSet, plateTransCurveSet, jdfMedia);
		DoubleRect paperFrame = paperArea(surface);
		DoubleRect[] finishedFrame = finishedArea(surface);
		DoubleRect[] pageFrame = finishedPageArea(surface);
		return new FrameInformation(filmFrame, plateFrame, paperFrame, finishedFrame, pageFrame);
	}
	
	/**
	 * フィルムフレーム作成（mm単位に変換）
	 * @param surface 面サーフェス
	 * @param transCurveSet 面トランスファーカーブ
	 * @param plateTransCurveSet プレートトランスファーカーブ
	 * @param jdfMedia 出力メディア(Media)
	 * @return フィルムフレーム
	 */
	protected DoubleRect filmArea(Surface surface
									, TransferCurveSet transCurveSet
									, TransferCurveSet plateTransCurveSet
									, Media jdfMedia) {
		
		try {
			return outputArea(surface, transCurveSet, plateTransCurveSet, jdfMedia);
		} catch (TrfArithmeticException e) {
			// 本メソッド呼び出し元の例外に合わせる
			e.printStackTrace();
			// The checked exception is printed and replaced by an unchecked one that carries only
			// its message, so create needs no throws clause; the cause is not chained.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * プレートフレーム作成
	 * @param surface 面サーフェス
	 * @param transCurveSet 面トランスファーカーブ
	 * @param plateTransCurveSet プレートトランスファーカーブ
	 * @param jdfMedia 出力メディア
	 * @return プレートフレーム
	 */
	protected DoubleRect plateArea(Surface surface
									,TransferCurveSet transCurveSet
									,TransferCurveSet plateTransCurveSet
									,Media jdfMedia) {
		
		try {
			// A PlateFrame on the surface takes precedence over the CTM-derived area, so plate and
			// film frames are computed the same way only when the JDF omits PlateFrame.
			if (surface.getPlateFrame() == null) {
				// JDFにPlateFrameが無い場合はoutputAreaと同じ値をセットする
				return outputArea(surface, transCurveSet, plateTransCurveSet, jdfMedia);
			}
			return ptRectToMmRect(DoubleRect.valueOf(surface.getPlateFrame().getPlateBox()));
		} catch (TrfArithmeticException e) {
			// 本メソッド呼び出し元の例外に合わせる
			e.printStackTrace();
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 出力エリア取得
	 * @param surface 面サーフェス
	 * @param transCurveSet 面トランスファーカーブ
	 * @param plateTransCurveSet プレートトランスファーカーブ
	 * @param jdfMedia 出力メディア
	 * @return 出力エリア(mm)
	 * @throws TrfArithmeticException
	 */
	static DoubleRect outputArea(Surface surface
									,TransferCurveSet transCurveSet
									,TransferCurveSet plateTransCurveSet
									,Media jdfMedia) throws TrfArithmeticException {
		
		// Without media no CTM is consulted and the surface contents box is used instead. With
		// media present, transCurveSet must be non-null.
		if (jdfMedia == null) {
			// mediaの情報無い場合は仕上がりサーフェスの外枠を出力エリアとする
			double[] outpuArea = surface.getSurfaceContentsBox();
			return ptArrayToMmRect(outpuArea);
		}
		
		// Both CTMs are read before the media type is checked; a Film job may have no plate
		// curve set.
		ImpAffineTransform transCurve = ImpAffineTransform.valueOf(transCurveSet.getCTM());
		ImpAffineTransform plateTransCurve = plateTransCurveSet == null ? null : ImpAffineTransform.valueOf(plateTransCurveSet.getCTM());
		DoubleXyPair mediaDim = DoubleXyPair.valueOf(jdfMedia.getDimension());
		
		if (jdfMedia.getMediaType().equalsIgnoreCase("Film")) {
			// CTMから出力エリアを求める
			DoubleRect mediaRect = new DoubleRect(DoubleXyPair.ZERO, mediaDim);
			// Undoing the surface CTM carries the media rectangle back into surface coordinates;
			// for example, if the CTM only translates by (10, 20), a 100 × 200 pt media maps back
			// to (-10, -20)–(90, 180) before mm conversion.
			DoubleRect outputArea = transCurve.invert().transform(mediaRect);
			return ptRectToMmRect(outputArea);
		}
		else if (jdfMedia.getMediaType().equalsIgnoreCase("Plate")) {
			// CTMから出力エリアを求める
			DoubleRect mediaRect = new DoubleRect(DoubleXyPair.ZERO, mediaDim);
			// Plate output is unwound in two steps, first the plate CTM and then the surface CTM;
			// since affine maps need not commute, swapping the order would in general give a
			// different rectangle.
			DoubleRect surfaceContentsBox = plateTransCurve.invert().transform(mediaRect);
			DoubleRect outputArea = transCurve.invert().transform(surfaceContentsBox);
			return ptRectToMmRect(outputArea);
		}
		else {
			// 出力メディアタイプがFilm,Plate以外は定義外のため処理を受け付けない
			throw new IllegalArgumentException("Illegal MediaType:" + jdfMedia.toString());
		}
	}
	
	/**
	 * Arrayのpt単位の矩形をDoubleRectのmm単位の矩形に変換する
	 * @param ptArray
	 * @return mm矩形
	 */
	private static DoubleRect ptArrayToMmRect(double[] ptArray) {
		// Fewer than four coordinates cannot describe a rectangle, so missing or short arrays map
		// to null rather than failing.
		if (ptArray == null || ptArray.length < 4) {
			// 矩形として不足している場合は矩形なし
			return null;
		}
		return ptRectToMmRect(DoubleRect.valueOf(ptArray));
	}
	
	/**
	 * pt単位のDoubleRectをmm単位のDoubleRectに変換する
	 * @param ptRect
	 * @return mm矩形
	 */
	private static DoubleRect ptRectToMmRect(DoubleRect ptRect) {
		// A null rectangle, or one whose size is within TOLERANCE of (0, 0), yields null, so
		// callers see an empty box the same way as a missing one.
		if (ptRect == null || ptRect.size().nearlyEquals(DoubleXyPair.ZERO, TOLERANCE)) {
			return null;
		}
		return UnitChangeUtil.ptToMm(ptRect);
	}
	
	/**
	 * 作業ページエリアを作成する
	 * @param surface 面サーフェス
	 * @return 作業ページエリア
	 */
	public DoubleRect[] finishedPageArea(Surface surface) {
	
		// Results follow the content-object order, but each content adds zero, one or two entries,
		// so array positions do not line up with content objects; a content without a usable trim
		// box adds nothing, even if it has a clip box.
		List frameList = new ArrayList();
		
		for (ContentObject content : (List<ContentObject>) LayoutUtil.contentObjects(surface)) {
		
			// ページの仕上り、クリップエリアを作成する
			DoubleRect clipBox = ptArrayToMmRect(content.getClipBox());
			addRectToList(frameList, ptArrayToMmRect(content.getTrimBox()), clipBox);
		}
		
		return (DoubleRect[])frameList.toArray(new DoubleRect[0]);
	}
	
	/**
	 * 矩形を矩形リストに追加する
	 * @param frameList 追加先
	 * @param addRect 追加矩形
	 * @param fallback 追加矩形と異なる場合に続けて追加する矩形
	 */
	private void addRectToList(List frameList, DoubleRect addRect, DoubleRect fallback) {
		// The fallback is kept only alongside a main rectangle and only when it differs beyond
		// TOLERANCE: a trim box and a clip box both at 0,0–210,297 mm add one entry, while a
		// larger clip box adds a second.
		if (addRect != null) {
			frameList.add(addRect);
			if (fallback != null && ! fallback.nearlyEquals(addRect, TOLERANCE)) {
				frameList.add(fallback);
			}
		}
	}
	/**
	 * 作業サイズエリアを作成する
	 * @param surface 面サーフェス
	 * @return 作業サイズエリア 
	 */
	public DoubleRect[] finishedArea(Surface surface){

		List frameList = new ArrayList();
		
		// 仕上がりフレームが存在する場合はそちらを優先する
		if (surface.getFinishedFrame() != null && surface.getFinishedFrameNum() != 0) {
			FinishedFrame[] finishedFrames = surface.getFinishedFrame();
			for (int i = 0; i < surface.getFinishedFrameNum(); i++) {
				FinishedFrame frame = finishedFrames[i];
				DoubleRect bleed = ptArrayToMmRect(frame.getBleedBox());
				addRectToList(frameList, ptArrayToMmRect(frame.getFinishedBox()), bleed);
			}
		}
		else {
			// For surfaces without finished frames, the surface contents box is used, followed by
			// the bleed box when it differs.
			addRectToList(frameList
					,ptArrayToMmRect(surface.getSurfaceContentsBox())
					,ptArrayToMmRect(surface.getBleedBox()));
		}
		return (DoubleRect[])frameList.toArray(new DoubleRect[0]);
	}
	
	/**
	 * 用紙エリアを作成する
	 * @param surface 面サーフェス
	 * @return 用紙エリア
	 */
	public DoubleRect paperArea(Surface surface){
		
		// A missing PaperFrame yields null, and so does a PaperBox that is short or of near-zero
		// size.
		if (surface.getPaperFrame() == null) {
			return null;
		}
		
		// PaperFrameエリアを設定
		return ptArrayToMmRect(surface.getPaperFrame().getPaperBox());
	}
	
}

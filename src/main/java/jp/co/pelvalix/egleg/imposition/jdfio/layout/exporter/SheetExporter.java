/*
 * Converts one DmnSigLayout into a JDF Sheet. Each surface layout goes through SurfaceExporter and
 * is attached as the front or back surface, according to the side string it carries. A root Media
 * is built with one child part for each side the layout has. Sheet and signature numbers are
 * copied as 0-based indices, along with work style, separation ID and, when present, NumberUp. The
 * surface contents box comes from a second conversion of the first surface. Integer codes for
 * media type and work style map to fixed strings, and unknown codes throw
 * IllegalArgumentException.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.layout.exporter;

import java.util.Iterator;

import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSigLayout;
import jp.co.pelvalix.egleg.imposition.jdfio.layout.domain.DmnSurfaceLayout;
import jp.co.pelvalix.egleg.ticket.impif.Media;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfMedia;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSheet;

/**
 * Sheetのエクスポータクラス。
 */
public class SheetExporter {

	
	/**
	 * Only static members exist, so the class is never instantiated.
	 */
	private SheetExporter() {
	}
	
	/**
	 * DmnSigLayoutをJDF Sheetに変換する。
	 * @param inSigLayout DmnSigLayoutのインスタンス
	 * @return JDFSheetのインスタンス
	 */
	public static Sheet convertToJDF(
			final DmnSigLayout inSigLayout) {
		Sheet sheet = JdfSheet.create(
				inSigLayout.getName());
		//表面、裏面、ページサイズの設定
		Surface surface;
		Iterator surfIt = inSigLayout.getSurfaceLayouts();
		while (surfIt.hasNext()) {

			DmnSurfaceLayout sLayout =
				(DmnSurfaceLayout) surfIt.next();

			surface = SurfaceExporter.convertToJDF(sLayout);

			// The side string is compared with the same constants SurfaceExporter uses to create
			// surfaces; any other side aborts the whole conversion with an exception.
			if (surface.getSide().equals(SurfaceExporter.SIDE_FRONT)) {
				sheet.setFrontSurface(surface);
			} else if (surface.getSide().equals(
					SurfaceExporter.SIDE_BACK)) {
				sheet.setBackSurface(surface);
			} else {
				throw new IllegalArgumentException("IllegalAttribute: Side.");
			}
		}
		//JDF にある media の構造
		sheet.setMedia(rootMedia(
			inSigLayout.getSurfaceLayout(true),
			inSigLayout.getSurfaceLayout(false)));
		
		// NumberUp is optional and is left unset when the layout has none.
		if (inSigLayout.getNumberUp() != null) {
			sheet.setNumberUp(inSigLayout.getNumberUp().toArray());
		}
		
		// Layout numbers are 1-based while JDF indices are 0-based, so sheet 1 becomes index 0 and
		// signature 3 becomes combined index 2.
		sheet.setSheetIndex(new Integer(inSigLayout.getSheetNo() - 1));
		sheet.setSheetCombinedIndex(new Integer(
				inSigLayout.getSignatureNo() - 1));
		//WorkStyleとSeparationIDを設定
		sheet.setWorkStyle(
				workStyle(inSigLayout.getWorkStyle()));
		sheet.setSeparationID(
				inSigLayout.getSeparatedID().toArray());
		
		//Sheetが「どこのBoxに配置されているか」の設定
		Iterator it = inSigLayout.getSurfaceLayouts();
		// Only the first surface the iterator yields is used. It is converted again here just to
		// read its contents box, and nothing is set when the layout has no surfaces.
		if (it.hasNext()) {
			DmnSurfaceLayout sLayout = (DmnSurfaceLayout) it.next();
			Surface jdfSurfaceLayout = SurfaceExporter.convertToJDF(
					sLayout);
			sheet.setSurfaceContentsBox(
				jdfSurfaceLayout.getSurfaceContentsBox());
		}
		
		return sheet;
	}
	
	/**
	 * 両面のMediaを持つ Media を返す。
	 */
	private static Media rootMedia(
			final DmnSurfaceLayout front,
			final DmnSurfaceLayout back) {
		// With neither side present the sheet gets no Media at all, rather than an empty root.
		if (front == null && back == null) {
			return null;
		}
		
		Media root = JdfMedia.create();
		
		if (front != null) {
			// Each side becomes a child part keyed by "Side" with the value Front or Back, so
			// per-side media hang under one root.
			root.addChildPart(
				"Side", SurfaceExporter.SIDE_FRONT, media(front));
		}
		if (back != null) {
			root.addChildPart(
				"Side", SurfaceExporter.SIDE_BACK, media(back));
		}
		
		return root;
	}
	
	/**
	 * DmnSurfaceLayout から、 Media を構築
	 */
	private static Media media(final DmnSurfaceLayout sur) {
		Media media = JdfMedia.create();
		
		// The output size is converted from mm to pt before being written as the media dimension.
		media.setDimension(
			UnitChangeUtil.mmToPt(
				sur.getOutputSize()).toArray());
		
		String mType = mediaType(sur.getOutputType());
		media.setMediaType(mType);
		// 版の場合のみグリッパー情報を設定
		if (mType.equalsIgnoreCase("Plate")) {
			media.setGripperWidth(gripperWidth(
				sur.getOriginalPlateGripperWidth()));
			media.setGripperDirection(
					LayoutUtil.exportGripperDirection(
							sur.getOriginalPlateGripperDirection())
			);
		}
		return media;
	}
	
	/**
	 * グリッパー幅をmm⇒pointに変換
	 */
	private static Double gripperWidth(final double inVal) {
		return new Double(UnitChangeUtil.mmToPt(inVal));
	}
	
	/**
	 * メディアタイプの変換
	 * @param inType DmnSurfaceLayout.getOutputType()の戻値
	 * @return メディアタイプ文字列。
	 * @throws IllegalArgumentException 未定義のMediaTypeが入力された場合。
	 */
	private static String mediaType(final int inType)
			throws IllegalArgumentException {
		String mediaType = null;
		
		// Code 2 has no mapping and throws, like any code outside 0, 1 and 3.
		switch (inType) {
			case 0:
				mediaType = "Plate";
				break;
			case 1:
				mediaType = "Paper";
				break;
			case 3:
				mediaType = "Film";
				break;
			default:
				throw new IllegalArgumentException(
						"Unsupported MediaType: inType = "
						+ Integer.toString(inType));
		}
		
		return mediaType;
	}
	
	/**
	 * ワークスタイル名に変換する。
	 * @param inStyle ワークスタイルコード
	 * @return ワークスタイル名称
	 */
	private static String workStyle(final int inStyle)
			throws IllegalArgumentException {
		String result;
		
		// Codes 0 to 3 map to Normal, WorkAndTurn, RepeatedSheet and Separated; anything else
		// throws.
		switch (inStyle) {
			case 0:
				result = "Normal";
				break;
			case 1:
				result = "WorkAndTurn";
				break;
			case 2:
				result = "RepeatedSheet";
				break;
			case 3:
				result = "Separated";
				break;
			default:
				throw new IllegalArgumentException(
				"Unsupported WorkStyle. inStyle = " +
				Integer.toString(inStyle));
		}
		
		return result;
	}


}

/*
 * Computes each sheet's finished size with creep applied and returns one pair in points for each
 * sheet reference. getSize stores the overall and per-group creep from the ImpManager in static
 * fields. It then calls createFinishSize, which builds each sheet's signature through create, and
 * create reads those fields, so getSize must set them first. Sizes come out in millimetres, are
 * converted to points and are matched to sheet references by sheet ID.
 */
package jp.co.pelvalix.egleg.imposition.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.ImpManager;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.imposition.jdfio.lcp.JdfSignatureInfoReader;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.BasicSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.PlateSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SeparationSignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.Signature;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureList;
import jp.co.pelvalix.egleg.imposition.layoutcreator.params.SignatureTpl;
import jp.co.pelvalix.egleg.imposition.sub.SheetRefInfo;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * 各 LCPSheetの仕上りサイズ(クリープ値加味)を求めます。<br>
 */
public class FinishSizeWithCreepGetter {
	/**
	 * Creep in points for sheets without a group entry; set by getSize.
	 */
	private static double sAllCreep;

	/**
	 * Per-sheet creep in points, as Double values keyed by LCPSheet ID; set by getSize.
	 */
	private static Map sGroupCreep;

	public FinishSizeWithCreepGetter() {
	}

	/**
	 * Rounds half up to pos decimal places: round(12.345678, 4) scales to 123456.78, rounds to
	 * 123457 and divides back to 12.3457.
	 */
	public static double round(double val, int pos) {
		return Math.round(val * Math.pow(10, pos)) / Math.pow(10, pos);
	}

	/**
	 * 仕上りサイズを返します。
	 * @param impMgr ImpManager
	 * @return シート参照情報ごとの仕上りサイズ(pt)リスト
	 */
	public static List getSize(ImpManager impMgr) {

		List sheetRefInfoList = impMgr.getSheetRefList();
		// With no sheet references the result is a single zero pair, not an empty list.
		if (sheetRefInfoList == null)
		{
			List list = new ArrayList();
			list.add(new double[] { 0, 0 });
			return list;
		}

		List sheets = Arrays.asList(impMgr.getLCPSheetForPageProgress());
		sAllCreep = impMgr.getAllCreep();
		sGroupCreep = impMgr.getGroupCreep();

		// 刷版モードで求める
		List finishSize = createFinishSize(sheets, 1);

		Map sheetRRefSize = new HashMap();
		for(int i=0; i<finishSize.size(); i++) {
			double[] size = new double[2];
			double[] mmSize = (double[])finishSize.get(i);
			size[0] = round(UnitConverter.mmToPt(mmSize[0]), 4);
			size[1] = round(UnitConverter.mmToPt(mmSize[1]), 4);

			// A later sheet with the same ID overwrites the earlier entry.
			sheetRRefSize.put(((LCPSheet)sheets.get(i)).getID(), size);
		}

		List finishSizeForSpntInfo = new ArrayList();
		Iterator it = sheetRefInfoList.iterator();
		while(it.hasNext()) {
			SheetRefInfo sheetRefInfo = (SheetRefInfo)it.next();
			// A reference whose rRef matches no sheet ID adds null to the result.
			finishSizeForSpntInfo.add((double[])sheetRRefSize.get(sheetRefInfo.getRRef()));
		}

		return finishSizeForSpntInfo;
	}

	/**
	 * 指定modeにおける、仕上りサイズを求めます。<br>
	 * <p>
	 * sheetInfoがnullの場合は、nullを返します。<br>
	 * modeが0,1以外の場合は、IllegalArgumentExceptionを投げます。<br>
	 * @param sheetInfo    JDFシートクラス
	 * @param mode         モード
	 * @return             サイズ
	 */
	static List createFinishSize(List sheetInfo, int mode) {
		// The mode is checked before the null list, so an invalid mode throws even when sheetInfo
		// is null.
		if (mode != 0
				&& mode != 1) {
				throw new IllegalArgumentException();
				}

			if (sheetInfo == null) {
				return null;
			}

		List sizes = new ArrayList(sheetInfo.size());
		for (int i = 0; i < sheetInfo.size(); i++) {
			LCPSheet info = (LCPSheet)sheetInfo.get(i);
			// A sheet with no plate style adds a zero pair, which keeps the indexes aligned with
			// the input list.
			if(info.getPlateStyle() == null)
				sizes.add(new double[] {0,0});
			else {
				String style = info.getPlateStyle().getWorkStyle();
				MediaSigInfo sizeInfo = create(info, mode);

				// Style names are matched without regard to case. For a repeated sheet, each axis
				// takes the larger of the front and back standard frame sizes: front (210,297) and
				// back (200,300) give (210,300). With no back, the front pair is used.
				if (style.equalsIgnoreCase("RepeatedSheet")) {
					DoubleXyPair size[] = new DoubleXyPair[2];

					size[0] = sizeInfo.getFinishedFrameSize("front", true);
				   	size[1] = sizeInfo.getFinishedFrameSize("back", true);
				   	double[] size2[] = new double[2][2];

				   	size2[0] = ( size[0] == null) ? null : size[0].toArray();
				   	size2[1] = ( size[1] == null) ? null : size[1].toArray();

				   	double[] sizeX = new double[2];
				   	if (size2[1] != null) {
						if (size2[0][0] > size2[1][0]) {
							sizeX[0] = size2[0][0];
						} else {
							sizeX[0] = size2[1][0];
						}
						if (size2[0][1] > size2[1][1]) {
							sizeX[1] = size2[0][1];
						} else {
							sizeX[1] = size2[1][1];
						}
						sizes.add(sizeX);
					} else {
						sizes.add(size2[0]);
					}
				} else if (style.equalsIgnoreCase("WorkAndTurn")) {
					DoubleXyPair size[] = new DoubleXyPair[2];
					size[0] = sizeInfo.getFinishedFrameSize("front", true);
					size[1] = sizeInfo.getFinishedFrameSize("front", false);

					double[] size2[] = new double[2][2];

					size2[0] = ( size[0] == null) ? null : size[0].toArray();
					size2[1] = ( size[1] == null) ? null : size[1].toArray();

					double[] sizeX = new double[2];
					if (size2[1] != null) {
						sizeX[0] = (size2[0][0] + size2[1][0]) / 2.0;
						sizeX[1] = (size2[0][1] + size2[1][1]) / 2.0;
						sizes.add(sizeX);
					} else {
						sizes.add(size2[0]);
					}
				} else {
					DoubleXyPair size[] = new DoubleXyPair[2];
					// Any other style adds only the front finished size.
					size[0] = sizeInfo.getFinishedSize("front");
					size[1] = sizeInfo.getFinishedSize("back");

				   	double[] size2[] = new double[2][2];

				   	size2[0] = ( size[0] == null) ? null : size[0].toArray();
				   	size2[1] = ( size[1] == null) ? null : size[1].toArray();
					sizes.add(size2[0]);
				}
			}
		}
		return sizes;
	}

	/**
	 * 指定modeにおける、MediaSigInfoを生成します。<br>
	 * @param info         LCPシート情報
	 * @param mode         モード
	 * @return             MediaSigInfo
	 */
	static MediaSigInfo create(LCPSheet info, int mode) {

		try {

			// LCP → SignatureTpl
			JdfSignatureInfoReader reader = new JdfSignatureInfoReader(info, null);
			SignatureTpl tpl = new SignatureTpl();

			tpl.read(reader);

			// クリープ値加味
			Double creep = (Double)sGroupCreep.get(info.getID());
			// A sheet without its own group creep falls back to the overall creep, and the creep
			// is converted from points to millimetres before the page clips are adjusted.
			if (creep == null) {
				tpl.adjustAllPageClipByCreep(UnitConverter.ptToMm(sAllCreep));
			} else {
				tpl.adjustAllPageClipByCreep(UnitConverter.ptToMm(creep.doubleValue()));
			}

			// SignatureTpl → SignatureList
			SignatureList sigIf = null;
			List sigList = null;
			// Mode 0 wraps one basic signature, mode 1 uses the plate signatures and mode 2 the
			// separation signatures.
			switch (mode) {
				case 0 :
					Signature basic = tpl.createBasicSignature();
					sigList = new ArrayList();
					sigList.add(basic);
					sigIf = new BasicSignatureList(sigList);
					break;
				case 1 :
					sigList = tpl.createPlateSignatures();
					sigIf = new PlateSignatureList(sigList);
					break;
				case 2 :
					sigList = tpl.createSeparationSignatures();
					sigIf = new SeparationSignatureList(sigList);
					break;
			}


			// オフセット情報の作成
			sigIf.createOffsetParam();

			// 裏刷
			if (mode == 1) {
				((PlateSignatureList)sigIf).setRepeatedSurface();
			}

			MediaSigInfoFromLCP sigInfo = new MediaSigInfoFromLCP();
			sigInfo.read(sigIf);
			return sigInfo;

		} catch (LcpParseException e) {
			// Parse or layout failures print a stack trace and fall through to return null.
			e.printStackTrace();
		} catch (LayoutCreatorException e) {
			e.printStackTrace();
		}
		return null;
	}
}

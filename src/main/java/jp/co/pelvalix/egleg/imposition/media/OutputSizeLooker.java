/*
 * Finds the sheets whose plate or film output size exceeds a fixed limit and returns their page
 * numbers. The LCP path fills four per-instance maps, keyed by sheet ID, from front/back size
 * lists. It then walks the sheet references built from the layout, resolves each one to its sheet
 * and numbers pages by signature count. The Layout path instead computes a front and a back plate
 * size for every sheet of every signature and checks them in pairs. Both paths use isOkSize
 * against a static limit stored long side first. The maps are never cleared, so one instance keeps
 * entries across calls.
 */
package jp.co.pelvalix.egleg.imposition.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore.FilmInformationCreator;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.sub.JdfConverter;
import jp.co.pelvalix.egleg.imposition.sub.SheetRefInfo;
import jp.co.pelvalix.egleg.ticket.impif.LCPLayout;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheetRef;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Signature;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TransferCurveSet;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * P1パラメータ振り分けにおける出力サイズのエラー判定を行うクラスです。<br>
 * インタフェース <code>OutputSize</code> を実装しています。
 * インポジバッチ振り分け処理の、出力サイズによるエラー判定で使用されます。<br>
 *
 * @see jp.co.pelvalix.egleg.imposition.media.OutputSize
 */
public class OutputSizeLooker implements OutputSize {

	/**
	 * 出力サイズリスト (版：表面)
	 */
	private Map frontPlateMap = new HashMap();

	/**
	 * 出力サイズリスト (版：裏面)
	 */
	private Map backPlateMap = new HashMap();

	/**
	 * 出力サイズリスト (フィルム：表面)
	 */
	private Map frontFilmMap = new HashMap();

	/**
	 * 出力サイズリスト (フィルム：裏面)
	 */
	private Map backFilmMap = new HashMap();

	/**
	 * 比較判定用サイズ
	 */
	static private double[] biggerXLimitedSize = new double[2];

	/**
	 * 比較判定用サイズを設定します。
	 */
	static {
		// ref widens both limits by the converter tolerance scaled by 1000, so a size that matches
		// the limit within that margin still passes.
		double ref = UnitConverter.getTolerance() * 1000;
		// The limit is stored with its larger side first, matching isOkSize, which also puts the
		// larger side of a size first; e.g. a limit of {500, 700} with ref 0.1 becomes {700.1,
		// 500.1}.
		if (LIMITED_OUTPUT_SIZE[1] > LIMITED_OUTPUT_SIZE[0]) {
			biggerXLimitedSize[0] = LIMITED_OUTPUT_SIZE[1] + ref;
			biggerXLimitedSize[1] = LIMITED_OUTPUT_SIZE[0] + ref;
		} else {
			biggerXLimitedSize[0] = LIMITED_OUTPUT_SIZE[0] + ref;
			biggerXLimitedSize[1] = LIMITED_OUTPUT_SIZE[1] + ref;
		}
	}

	/**
	 * エラー判定用のリミットサイズ配列を取得します。
	 *
	 * @return エラー判定用リミットサイズ
	 * @see jp.co.pelvalix.egleg.imposition.media.OutputSize#LIMITED_OUTPUT_SIZE
	 */
	public double[] getLimitedOutputSize() {
		// Returns the shared interface constant itself, not the widened and reordered copy used by
		// the checks.
		return LIMITED_OUTPUT_SIZE;
	}

	/* (非 Javadoc)
	 * <p>
	 * 出力サイズのエラーを判定します。
	 * </p>
	 *
	 * @param sList LCPSheet一覧
	 * @param layout LCPレイアウト情報
	 * @return オーバーサイズ検出用リスト
	 * @see jp.co.pelvalix.egleg.imposition.media.OutputSize#getErrOutputSizeList(java.util.List, jp.co.pelvalix.egleg.ticket.impif.LCPLayout)
	 */
	public List getErrOutputSizeList(List sList, LCPLayout layout){
		// A null argument yields null rather than an empty list, so callers must tell "not
		// checked" apart from "no errors".
		if ((null == sList) || (null == layout)) {
			return null;
		}

		// Both lists must hold a front entry then a back entry for each sheet, in the same order
		// as sList, because putOutputSize pairs them by position.
		List plateList = MediaInfoUtil.createPlateOutSize(sList);
		List filmList = MediaInfoUtil.createBasicOutSize(sList);

		return this.getErrOutputSizeList(plateList, filmList, sList, layout);
	}

	/**
	 * 出力サイズのエラーを判定するサブルーチンです。
	 *
	 * @param pList PJTS出力設定からの版サイズ
	 * @param fList PJTF正規設定からのフィルムサイズ
	 * @param sList LCPSheet一覧
	 * @param layout LCPレイアウト情報
	 * @return オーバーサイズ検出用リスト
	 * @see jp.co.pelvalix.egleg.imposition.media.OutputSize#getErrOutputSizeList(java.util.List, jp.co.pelvalix.egleg.ticket.impif.LCPLayout)
	 */
	List getErrOutputSizeList(List pList, List fList, List sList, LCPLayout layout) {
		// The maps must be filled before detailCheck reads them by sheet ID.
		this.putOutputSize(pList, fList, sList);

		List simpleList = this.changeSheetRef(layout);
		return this.detailCheck(sList, simpleList);
	}

	/**
	 * PJTF正規から抽出したlistのデータをマップに投入します。
	 *
	 * @param pList PJTS出力設定からの版サイズ
	 * @param fList PJTF正規設定からのフィルムサイズ
	 * @param sList LCPSheet一覧
	 */
	void putOutputSize(List pList, List fList, List sList) {
		int sListIndex = 0;
		// pList drives the loop at two entries per sheet; fList needs at least as many entries and
		// sList at least half as many, or get throws. A repeated sheet ID overwrites the earlier
		// entry.
		for (int i = 0; i < pList.size(); i = i + 2) {
			frontPlateMap.put(((LCPSheet)sList.get(sListIndex)).getID(), (double[])pList.get(i));
			backPlateMap.put(((LCPSheet)sList.get(sListIndex)).getID(), (double[])pList.get(i + 1));

			frontFilmMap.put(((LCPSheet)sList.get(sListIndex)).getID(), (double[])fList.get(i));
			backFilmMap.put(((LCPSheet)sList.get(sListIndex)).getID(), (double[])fList.get(i + 1));

			sListIndex++;
		}
	}

	/**
	 * 出力サイズのエラーを判定する詳細チェック用サブルーチンです。
	 *
	 * @param sList LCPSheet一覧
	 * @param simpleList LCPSheetRef一覧
	 * @return エラーとするページ番号リスト
	 * @see jp.co.pelvalix.egleg.imposition.media.OutputSize#getErrOutputSizeList(java.util.List, jp.co.pelvalix.egleg.ticket.impif.LCPLayout)
	 */
	List detailCheck(List sList, List simpleList) {
		List overErrNos = new ArrayList();
		// Page numbers are computed up front so that the i-th reference reports pageNos[i].
		Integer[] pageNos = this.getNo(simpleList);

		// An empty layout yields null, not an empty list.
		if (pageNos.length == 0) {
			return null;
		}

		for (int i = 0; i < simpleList.size(); i++) {
			LCPSheetRef sheetRef = (LCPSheetRef)simpleList.get(i);
			LCPSheet searchedSheet = this.searchSheet(sList, sheetRef);

			// A single unresolved reference discards all results found so far and returns null.
			if (null == searchedSheet) {
				// 基本的に想定内の処理は発生しないはずです。
				return null;
			}

			double[] PFront = (double[])frontPlateMap.get(searchedSheet.getID());
			double[] PBack  = (double[])backPlateMap.get(searchedSheet.getID());

			// そもそもPJTS出力で定義されていない場合、（UVCPT等）エラーチェックはしない
			if ((null != PFront) && !this.isOkSize(PFront)) {
				// Plate sides are checked before films, and each continue makes a sheet add its
				// page number at most once even if several sides are oversize.
				overErrNos.add(pageNos[i]);
				continue;

			} else if ((null != PBack) && !this.isOkSize(PBack)) {
				overErrNos.add(pageNos[i]);
				continue;
			}


			// フィルムも同様
			double[] fFront  = (double[])frontFilmMap.get(searchedSheet.getID());
			double[] fBack   = (double[])backFilmMap.get(searchedSheet.getID());

			// The film check only runs when both plate sides passed or were absent; a missing map
			// entry skips that side.
			if ((null != fFront) && !this.isOkSize(fFront)) {
				overErrNos.add(pageNos[i]);
				continue;

			} else if ((null != fBack) && !this.isOkSize(fBack)) {
				overErrNos.add(pageNos[i]);
				continue;
			}
		}

		return overErrNos;
	}

	/**
	 * LCPSheetRefに対応したLCPSheetを検索します。
	 *
	 * @param sList LCPSheetのリスト
	 * @param ref 検索するLCPSheetRef
	 * @return searchとして取得したLCPSheetオブジェクト
	 */
	LCPSheet searchSheet(List sList, LCPSheetRef ref) {
		// Sheet IDs are matched case-insensitively, and the first matching sheet in list order
		// wins.
		String searchStr = ref.getRRef();

		for (int i = 0; i < sList.size(); i++) {
			LCPSheet s = (LCPSheet)sList.get(i);

			if (s.getID().equalsIgnoreCase(searchStr)) {
				return s;
			}
		}

		return null;
	}

	/**
	 * PageNoを取得します。
	 *
	 * @param list LCPSheetRefのリスト
	 * @return ページ番号の配列
	 */
	Integer[] getNo(List list) {
		Integer[] pageNo = new Integer[list.size()];
		// Numbering starts at 1; a reference whose signature count exceeds 1 advances the next
		// number by that count, otherwise by one. For counts 1, 3, 1 the numbers are 1, 2, 5.
		int no = 1;

		for (int i = 0; i< list.size(); i++) {
			SheetRefInfo srf = (SheetRefInfo)list.get(i);

			if (srf.getSigNum().intValue() > 1) {
				pageNo[i] = new Integer(no);
				no = no + srf.getSigNum().intValue();
			} else {
				pageNo[i] = new Integer(no);
				no++;
			}
		}

		return pageNo;
	}

	/**
	 * サイズ情報をチェックします。
	 *
	 * @param index チェック対象のサイズ情報（X,Y座標）配列
	 * @return エラー判定結果 (true:正常 false:異常)
	 */
	boolean isOkSize(double[] index) {
		// The array is reordered in place so that its larger value comes first, which lets a sheet
		// pass in either orientation. Arrays passed in, including those stored in the maps, stay
		// reordered afterwards.
		if (index[1] > index[0]) {
			double tmp = index[0];
			index[0] = index[1];
			index[1] = tmp;
		}

		// Example: {600, 800} becomes {800, 600} and fails against {700.1, 500.1}, because 800
		// exceeds 700.1.
		if (index[0] > biggerXLimitedSize[0]) return false;
		if (index[1] > biggerXLimitedSize[1]) return false;

		return true;
	}

	/**
	 * LCPSheetRefクラスの簡略版listを作成します。
	 *
	 * @param layout LCPレイアウト
	 * @return LCPSheetRefのリスト
	 */
	List changeSheetRef(LCPLayout layout) {
		// Copies the layout parts into a resizable list before handing them to JdfConverter.
		List simpleList = new ArrayList(Arrays.asList(layout.getLCPLayoutPart()));


		return JdfConverter.changePartToRef(simpleList);
	}

	/* (非 Javadoc)
	 * <p>
	 * 出力サイズのエラーを判定します。
	 * </p>
	 *
	 * @param layout レイアウト情報
	 * @return オーバーサイズ検出用リスト
	 * @see jp.co.pelvalix.egleg.imposition.media.OutputSize#getErrOutputSizeList(jp.co.pelvalix.egleg.ticket.impif.Layout)
	 */
	public List getErrOutputSizeList(Layout layout) {
		if (layout == null) {
			return null;
		}

		// getOutputList returns null if reading any surface throws.
		List tmpList = getOutputList(layout);

		return detailCheck(tmpList);
	}

	/**
	 * レイアウトから表面・裏面の出力サイズのリストを取得します。<br>
	 * 取得出来ない場合はnullを返却します。
	 *
	 * @param layout レイアウト
	 * @return	表面・裏面の順に並べた出力サイズ配列のリスト
	 */
	List getOutputList(Layout layout) {
		List tmpList = new ArrayList();

		try {
			Surface frontSurface = null;
			Surface backSurface = null;

			Signature[] sigs = layout.getSignature();

			// Entries are appended front then back for each sheet, signature by signature, so
			// index 2k is a front and 2k+1 is its back; a missing surface adds {0, 0}.
			for (int i = 0; i < sigs.length; i++) {
				Sheet[] sheets = sigs[i].getSheet();

				for (int ii = 0; ii < sheets.length; ii++) {
					frontSurface = sheets[ii].getFrontSurface();
					double[] fSize = null;

					if (null != frontSurface) {
						fSize = this.getOutput(layout, frontSurface);
					} else {
						fSize = new double[]{0, 0};
					}

					tmpList.add(fSize);

					backSurface = sheets[ii].getBackSurface();
					double[] bSize = null;

					if (null != backSurface) {
						bSize = this.getOutput(layout, backSurface);
					} else {
						bSize = new double[]{0, 0};
					}

					tmpList.add(bSize);
				}
			}

			return tmpList;

		} catch (Exception e) {
			// Any exception while reading the layout, including one thrown by getOutput, discards
			// the partial list.
			return null; // 取得出来ないことはナイと思うけれども、一応。
		}
	}

	/**
	 * 出力ジョブチケットからサイズを取得します。
	 *
	 * @param layout レイアウト
	 * @param sur サーフェス情報
	 * @return	版の出力サイズ（X,Y）の配列
	 * @throws Exception
	 */
	double[] getOutput(Layout layout, Surface sur) throws Exception {
		double[] ret = new double[2];

		// Film, plate and paper transfer curve sets are all looked up for this surface and passed,
		// with its media, to FilmInformationCreator.
		TransferCurveSet fTcs = LayoutUtil.transferCurveSet(layout, sur, "Film");
		TransferCurveSet pTcs = LayoutUtil.transferCurveSet(layout, sur, "Plate");
		TransferCurveSet paTcs = LayoutUtil.transferCurveSet(layout, sur, "Paper");

		FilmInformation info =
			new FilmInformationCreator().create(sur, fTcs, pTcs, paTcs, LayoutUtil.media(sur));

		// Only the plate output size is returned; the film size is just compared and printed.
		DoubleXyPair pOutput = info.getPlateOutputSize();
		ret[0] = pOutput.getX();
		ret[1] = pOutput.getY();

		// A plate/film mismatch is only reported on standard error, and the plate size is still
		// returned.
		if ((ret[0] != info.getFilmOutputSize().getX()) || (ret[1] != info.getFilmOutputSize().getY())) {
			System.err.println("plate is not equal to film !!!");
			System.err.println(this.getClass().getName() + " plate X =" + ret[0] + " film X = " + info.getFilmOutputSize().getX());
			System.err.println(this.getClass().getName() + " plate Y =" + ret[1] + " film Y = " + info.getFilmOutputSize().getY());
		}

		// Both sizes are printed on standard output for every surface.
		System.out.println(this.getClass().getName() + " plate X =" + ret[0] + " film X = " + info.getFilmOutputSize().getX());
		System.out.println(this.getClass().getName() + " plate Y =" + ret[1] + " film Y = " + info.getFilmOutputSize().getY());

		return ret;
	}

	/**
	 * 表面・裏面の出力サイズを組ごとにチェックします。
	 *
	 * @param checkList チェックするList
	 * @return エラーとするページ番号リスト
	 */
	List detailCheck(List checkList) {
		List overErrNos = new ArrayList();

		// tmpIndex walks the list one entry at a time while i steps by pairs. After each pair,
		// tmpIndex points at that pair's back entry, so the next front is read at tmpIndex+1.
		int tmpIndex = -1;
		int pageNo = 0;

		for (int i = 0; i < checkList.size(); i = i + 2) {

			tmpIndex++;
			// pageNo counts sheets from 1 in list order, one per front/back pair.
			pageNo++;

			double[] fSize = (double[])checkList.get(tmpIndex);
			// When the front fails, the back is skipped, but tmpIndex still advances past it so
			// the pairing stays aligned.
			if (!this.isOkSize(fSize)) {
				overErrNos.add(new Integer(pageNo));
				tmpIndex++;
				continue;

			} else {
				tmpIndex++;
				double[] bSize = (double[])checkList.get(tmpIndex);
				if (!this.isOkSize(bSize)) {
					overErrNos.add(new Integer(pageNo));
					continue;
				}
			}
		}

		// An empty list gives an empty result.
		return overErrNos;
	}

}

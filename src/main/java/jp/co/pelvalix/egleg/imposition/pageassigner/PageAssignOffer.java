/*
 * Decides whether two pages qualify for spread imposition and computes where a file is placed on a
 * single page or across a two-page spread. Each calculation turns a base point, an edge, and page
 * and file sizes into offsets. It then adds the base coordinates posX and posY and wraps the
 * result in PageAssignRecord objects with status 1.
 */
package jp.co.pelvalix.egleg.imposition.pageassigner;

/**
 * ２ページ分のページサイズの差からの面付け実施可否判定及び<br>
 * ファイル上下基準点に応じたオフセットの計算を行います。
 *
 */
class PageAssignOffer {

	/**
	 * コンストラクター
	 */
	protected PageAssignOffer() {

	}

	/**
	 * 2つのページが見開き面付け条件に該当するかどうかを判定します。
	 *
	 * @param threshold 見開き面付け判定要の限定面積(しきい値)
	 * @param pageA		ページＡのX方向サイズ
	 * @param pageB		ページＢのX方向サイズ
	 * @param pageHeight 2つのページを含むY方向サイズ
	 * @return 見開き面付け可能ならtrue、不可能ならfalse
	 */
	protected boolean isTwoPagesJudge(double threshold, double pageA, double pageB, double pageHeight)	{

		// The mean width of the two pages times the common height must be strictly below the
		// threshold; e.g. widths 200 and 220 with height 300 give 210 × 300 = 63000, which passes
		// a threshold of 70000.
		int judge = 0;
		double pages = (pageA + pageB) / 2.0;
		double judgeArea = pages * pageHeight;

		if (judgeArea < threshold) {
			return true;
		}
		return false;
	}

	/**
	 * ページにファイルを面付けているインスタンスを生成します。
	 *
	 * @param basePoint 基準点（0:オフセットなし、1:下寄せ、その他:中央）
	 * @param posX X方向の基準座標[mm]
	 * @param posY Y方向の基準座標[mm]
	 * @param setFileX 面付けするファイルのX方向サイズ[mm]
	 * @param setFileY 面付けするファイルのY方向サイズ[mm]
	 * @param fileID     面付けするファイルの識別コード
	 * @param pageX      ページのX方向サイズ[mm]
	 * @param pageY      ページのY方向サイズ[mm]
	 * @param pageNo 面付け先のページ番号
	 * @return ページ＿ファイル配置情報
	 */
	protected AssignRecord basePointCalculation(int basePoint, double posX, double posY,
			double setFileX, double setFileY, int fileID,
			double pageX, double pageY, int pageNo) {
		// With base point 0 the file sits at the base coordinates; 1 offsets y by pageY − setFileY
		// and leaves x at 0; any other value centres the file. Example: a page of 210 × 297 and a
		// file of 200 × 280, centred, give x = 5 and y = 8.5 before posX and posY are added.
		double x = 0;
		double y = 0;

		if (basePoint == 0) {
			// オフセットなし
		} else if (basePoint == 1) {
			y = pageY - setFileY;

		// 中央基準の場合(デフォルト処理)
		} else {
			x = pageX/2 - setFileX/2;
			y = pageY/2 - setFileY/2;
		}

		// The record gets status 1 and no spread position, which the five-argument constructor
		// sets to 0.
		PageAssignRecord record = new PageAssignRecord(
				pageNo,
				1,
				new Integer(fileID),
				new Double(x+posX),
				new Double(y+posY));
		return record;
	}

	/**
	 * 見開き面付けしているインスタンスを生成します。
	 *
	 * @param basePoint 基準点（0の場合はY方向のオフセットなし）
	 * @param posX X方向の基準座標[mm]
	 * @param posY Y方向の基準座標[mm]
	 * @param baseEdge 見開きで関連付けの基準とする辺
	 * @param spreadPosition 見開きでどちら側を手前に寄せるか
	 * 		(1,2:右側が手前、2,3:上下に並べる)
	 * @param pageLeftX  見開きページ左側のX方向サイズ[mm]
	 * @param pageLeftY  見開きページ左側のY方向サイズ[mm]
	 * @param pageNoLeft      ページの左側の番号
	 * @param pageRightX 見開きページ右側のX方向サイズ[mm]
	 * @param pageRightY 見開きページ右側のY方向サイズ[mm]
	 * @param pageNoRight     ページの右側の番号
	 * @param setFileX 面付けするファイルのX方向サイズ[mm]
	 * @param setFileY 面付けするファイルのY方向サイズ[mm]
	 * @param fileID 面付けするファイルの識別コード
	 * @return 手前のページ、もう一方のページの順の配置情報
	 */
	protected AssignRecord[] spreadBasePointCalculation(int basePoint, double posX, double posY,
			int baseEdge, int spreadPosition,
			double pageLeftX, double pageLeftY, int pageNoLeft,
			double pageRightX, double pageRightY, int pageNoRight,
			double setFileX, double setFileY, int fileID) {
		double[] pageX = {pageLeftX, pageRightX};
		double[] pageY = {pageLeftY, pageRightY};
		double onX = 0;
		double onY = 0;
		double ofX = 0;
		double ofY = 0;
		double pageOnX = 0;
		double pageOnY = 0;
		double pageOfX = 0;
		double pageOfY = 0;
		int pageNoOn = 0;
		int pageNoOf = 0;

		// 基準となるページ(手前にくるページ)の判定
		if ((spreadPosition == 1) || (spreadPosition == 2)) {
			// Spread positions 1 and 2 make the right page the "on" page, whose record comes
			// first; any other value makes the left page the "on" page.
			pageOnX = pageRightX;
			pageOnY = pageRightY;
			pageNoOn = pageNoRight;
			pageOfX = pageLeftX;
			pageOfY = pageLeftY;
			pageNoOf = pageNoLeft;
		} else {
			pageOnX = pageLeftX;
			pageOnY = pageLeftY;
			pageNoOn = pageNoLeft;
			pageOfX = pageRightX;
			pageOfY = pageRightY;
			pageNoOf = pageNoRight;
		}

		// 上下に並べるかどうか
		boolean vertical = (spreadPosition == 2) || (spreadPosition == 3);

		// Edges 0 and 5 start the file at the on page's origin, so on the other page it is shifted
		// back by the on page's width; e.g. pageOnX 210 gives ofX = −210. In the vertical case the
		// shift is −pageOnY instead.
		if ((baseEdge == 0) || (baseEdge == 5)) {
			if (!vertical) {
				if (basePoint == 0) {
					onX = 0;
					onY = 0;
					ofX = -pageOnX;
					ofY = 0;
				} else {
					onX = 0;
					ofX = -pageOnX;
					// Y方向は大きい方のページに揃える
					if (pageOnY == pageOfY) {
						// When the base point is not 0, both pages use the taller page's height
						// minus the file height; e.g. heights 300 and 297 with a file height of
						// 297 give 3 on both.
						onY = pageOnY - setFileY;
						ofY = pageOfY - setFileY;
					} else if (pageOnY > pageOfY) {
						onY = pageOnY - setFileY;
						ofY = pageOnY - setFileY;
					} else {
						onY = pageOfY - setFileY;
						ofY = pageOfY - setFileY;
					}
				}
			} else {
				onX = 0;
				onY = 0;
				ofX = 0;
				ofY = -pageOnY;
			}

		} else if ((baseEdge == 1) || (baseEdge == 4)) {
			if (!vertical) {
				if (basePoint == 0) {
					// Edges 1 and 4 line up the file's far edge with the spread's far edge. Two
					// pages of width 210 and a file 400 wide give onX = 20 and ofX = −190, keeping
					// the 210 difference between the pages.
					onX = pageOnX + pageOfX - setFileX;
					onY = 0;
					ofX = pageOfX - setFileX;
					ofY = 0;
				} else {
					onX = pageOnX + pageOfX - setFileX;
					ofX = pageOfX - setFileX;
					// Y方向は大きい方のページに揃える
					if (pageOnY == pageOfY) {
						onY = pageOnY - setFileY;
						ofY = pageOfY - setFileY;
					} else if (pageOnY > pageOfY) {
						onY = pageOnY - setFileY;
						ofY = pageOnY - setFileY;
					} else {
						onY = pageOfY - setFileY;
						ofY = pageOfY - setFileY;
					}
				}
			} else {
				onX = 0;
				// In the vertical case the file's far edge is aligned with the combined height of
				// both pages.
				onY = pageOnY + pageOfY - setFileY;
				ofX = 0;
				ofY = pageOfY - setFileY;
			}

		} else if (baseEdge == 2) {
			if (!vertical) {
				if (basePoint == 0) {
					// Edge 2 centres the file on the fold between the pages: with pageOnX 210 and
					// a file width of 400, onX = 10 and ofX = −200.
					onX = pageOnX - setFileX / 2.0;
					onY = 0;
					ofX = -(setFileX / 2.0);
					ofY = 0;
				} else {
					onX = pageOnX - setFileX / 2.0;
					ofX = -(setFileX / 2.0);
					// Y方向は大きい方のページに揃える
					if (pageOnY == pageOfY) {
						onY = pageOnY - setFileY;
						ofY = pageOfY - setFileY;
					} else if (pageOnY > pageOfY) {
						onY = pageOnY - setFileY;
						ofY = pageOnY - setFileY;
					} else {
						onY = pageOfY - setFileY;
						ofY = pageOfY - setFileY;
					}
				}
			} else {
				onX = 0;
				onY = pageOnY - setFileY / 2.0;
				ofX = 0;
				ofY = -(setFileY / 2.0);
			}

		} else {
			if (!vertical) {
				if (basePoint == 0) {
					// For any other edge, the on page keeps the file at x 0 and the other page
					// places it at pageOfX − setFileX.
					onX = 0;
					onY = 0;
					ofX = pageOfX - setFileX;
					ofY = 0;
				} else {
					onX = 0;
					ofX = pageOfX - setFileX;
					// Y方向は大きい方のページに揃える
					if (pageOnY == pageOfY) {
						onY = pageOnY - setFileY;
						ofY = pageOfY - setFileY;
					} else if (pageOnY > pageOfY) {
						onY = pageOnY - setFileY;
						ofY = pageOnY - setFileY;
					} else {
						onY = pageOfY - setFileY;
						ofY = pageOfY - setFileY;
					}
				}
			} else {
				onX = 0;
				onY = 0;
				ofX = 0;
				ofY = pageOfY - setFileY;
			}
		}

		// The on page's record comes first with spread position 1 and the other page's second with
		// position 2; posX and posY are added to both offsets.
		PageAssignRecord[] records = new PageAssignRecord[2];
		records[0] = new PageAssignRecord(
				pageNoOn,
				1,
				new Integer(fileID),
				new Double(onX + posX),
				new Double(onY + posY),
				1);
		records[1] = new PageAssignRecord(
				pageNoOf,
				1,
				new Integer(fileID),
				new Double(ofX + posX),
				new Double(ofY + posY),
				2);

		return records;
	}

}

package jp.co.pelvalix.egleg.imposition.media;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;

/**
 * media関係ユーティリティ<br>
 *
 */
public class MediaInfoUtil {

	/**
	 * 下位刷版情報を用いて中間工程レイアウト作成時の
	 *  下位刷版の出力サイズを求めます。<br>
	 * @param sheetInfo    下位刷版情報
	 * @return				xyペア リスト(front, backの順)
	 */
	public static List createBasicOutSize(List sheetInfo) {
		return createOutSize(sheetInfo, 0);
	}

	/**
	 * 下位刷版情報を用いて刷版レイアウト作成時の
	 *  刷版の出力サイズを求めます。<br>
	 * @param sheetInfo    下位刷版情報
	 * @return				xyペア リスト(front, backの順)
	 */
	public static List createPlateOutSize(List sheetInfo) {
		return createOutSize(sheetInfo, 1);
	}

	/**
	 * 指定modeにおける、出力サイズを求めます。<br>
	 * <p>
	 * sheetInfoがnullの場合は、nullを返します。<br>
	 * modeが0,1以外の場合は、IllegalArgumentExceptionを投げます。<br>
	 * @param sheetInfo    JDFシート情報
	 * @param mode         モード
	 * @return				xyペア リスト(front, backの順)
	 */
	static List createOutSize(List sheetInfo, int mode) {
		if (mode != 0
			&& mode != 1) {
			throw new IllegalArgumentException();
		}
		if (sheetInfo == null) {
			return null;
		}

		// The capacity is doubled because each sheet adds two entries, front then back.
		List sizes = new ArrayList(sheetInfo.size() * 2);

		for (int i = 0; i < sheetInfo.size(); i++) {
			LCPSheet info = (LCPSheet)sheetInfo.get(i);

			// LCPから取得する場合
			MediaSigInfoCreator creator = new MediaSigInfoCreator();
			// A null result here, from a failed parse, makes the calls below throw.
			MediaSigInfo sizeInfo = creator.create(info, mode);

			DoubleXyPair size[] = new DoubleXyPair[2];

			size[0] = sizeInfo.getOutputSize("front");
			size[1] = sizeInfo.getOutputSize("back");
			double[] size2[] = new double[2][2];

			size2[0] = ( size[0] == null) ? null : size[0].toArray();
			size2[1] = ( size[1] == null) ? null : size[1].toArray();
			sizes.add(size2[0]);
			// The back entry is null when the sheet has no back surface, but it is still added to
			// keep the pairs in step.
			sizes.add(size2[1]);

		}
		return sizes;
	}
}

/*
 * Applies creep to a cover signature by shifting each page slot on the front surface, and on the
 * back surface too when one exists, by the offset computed from that slot's original page number.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * 表紙折丁のテンプレート情報のクラス。
 *
 */
public class CoverSignatureTpl extends SignatureTpl {

	/**
	 * 折丁の見開きに対してクリープの設定を行う。
	 *
	 * @param inPitchOffset		ピッチクリープ値
	 * @param inBustOffset		バストクリープ値
	 * @param inTotalPageCount	トータルのページ数
	 *
	 */
	@Override
	protected void movePositionByCreep(
			double inPitchOffset, double inBustOffset, int inTotalPageCount){

		int surfaceCount = 1;
		Surface	orgSurface = null;
		int	origPageNo;
		DoubleXyPair offset;
		// The book page count passed to getCreepOffset is this template's own max page number.
		int bookPageNum = getMaxPageNo();

		// The back surface is moved by the same rule so that both sides stay aligned.
		if(hasBackSurface()){
			//裏面がある場合は整合性を取るために裏面も移動させる
			surfaceCount = 2;
		}
		for(int counter = 0; counter < surfaceCount; counter++){

			if(counter == 0){
				//表のレイアウトデータを使用
				orgSurface = getFrontSurface();
			}else {
				//裏のレイアウトデータを使用
				orgSurface = getBackSurface();
			}

			for(int counterX = 0; counterX < getPageCountX(); counterX++){
				for(int counterY = 0; counterY < getPageCountY(); counterY++){
					//ページ位置の移動を行う。
					//オフセット計算
					origPageNo = orgSurface.getOriginalPageNo(counterX, counterY);
					offset = getCreepOffset(origPageNo, inPitchOffset, inBustOffset, bookPageNum);
					//位置の移動
					orgSurface.movePage(counterX, counterY, offset.getX(), offset.getY());
				}
			}
		}
	}
}

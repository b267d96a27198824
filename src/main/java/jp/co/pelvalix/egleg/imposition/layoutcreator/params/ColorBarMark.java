/*
 * Computes the clip rectangle of a color-chart print mark, returned as corner offsets from the
 * chart's center. When the surface has a paper base point and the object base type is 1,
 * getClipMax and getClipMin take the parent PrintMark corner, turn it into paper axes by the
 * chart's quarter-turn, clamp it to the paper area measured from the base point, and turn the
 * clamped point back relative to the chart center. Otherwise both return PrintMark's values
 * unchanged. The chart offset and base point come from the finished size when PrintMark reports
 * one, and from the given surface otherwise.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * カラーチャートのマークの情報のクラス。
 *
 */
public class ColorBarMark extends PrintMark {

	/**
	 * コンストラクタ。
	 *
	 * @param inName
	 * @param inID
	 * @param inEnable
	 * @param inSizeX
	 * @param inSizeY
	 * @param inCutMarginX
	 * @param inCutMarginY
	 * @param inPagePositionX
	 * @param inPagePositionY
	 * @param inOffsetX
	 * @param inOffsetY
	 * @param inDegree
	 */
	protected ColorBarMark(String inName, int inID, boolean inEnable,
			double inSizeX, double inSizeY, double inCutMarginX, double inCutMarginY,
			int inPagePositionX, int inPagePositionY,
			double inOffsetX, double inOffsetY, double inDegree) {
		// The only thing added here is the fixed value 7 in front of the caller's arguments, which
		// are handed to PrintMark unchanged.
		super(7, inName, inID, inEnable, inSizeX, inSizeY, inCutMarginX, inCutMarginY,
				inPagePositionX, inPagePositionY, inOffsetX, inOffsetY, inDegree);
	}

	@Override
	public DoubleXyPair getClipMax(Surface inSurface) {

		// A null surface is replaced with the mark's own surface, so the calls below get a surface
		// even when the caller passes none.
		if(inSurface == null){
			//Surfaceが指定されない場合（通常はsetMarkObjectPositionによって変更されるまでマークが置かれたページの
			//Surfaceと判断してよい）
			inSurface = getSurface();
		}
		DoubleXyPair result = null;

		// The paper-clamped path runs only when the surface has a paper base point and the object
		// base type is 1; every other case falls through to PrintMark's unclamped clip.
		if(inSurface.getPaperBasePoint() != null && getObjectBaseType() == 1){

			//オブジェクト回転角度
			double objAngle = getObjectDegree(inSurface);

			//基準点からオブジェクト（カラーチャート）中心位置までのオフセット
			DoubleXyPair chartOffset = null;

			//仕上がりサイズ
			DoubleXyPair finishedSize = super.getMaxFinishedSize();
			// With a finished size, the offset is requested with null rather than inSurface, and
			// the base point below is taken for that finished size, so both are measured from the
			// same finished-size origin.
			if(finishedSize != null){
				//--------------------------------------------------------------------------------
				//「用紙基準点」を「仕上がりサイズの左上」にしたときの、カラーチャートの「中央」までの距離
				//
				// カラーチャートはカットボックスの中央に置かれるので、「仕上がりサイズの左上」を原点と考える
				// 場合、カラーチャートは { 仕上がりサイズX / 2, 仕上がりサイズY / 2 } の位置に置かれることに
				// なる。
				// --------------------------------------------------------------------------------
				chartOffset = getObjectOffset(null);
			}else{
				chartOffset = getObjectOffset(inSurface);
			}

			double chartClipLeftTop_X = 0;
			double chartClipLeftTop_Y = 0;
			// This is the parent's corner relative to the unrotated chart center; each angle
			// branch below maps it into paper axes before clamping.
			DoubleXyPair chartOrgPoint = super.getClipMax(inSurface);

			DoubleXyPair finishedPoint = null;
			DoubleXyPair paperBasePoint = null;
			if(finishedSize != null){
				//仕上がりサイズに合わせた基準点を取得
				paperBasePoint = inSurface.getPaperBasePoint(finishedSize.getX(), finishedSize.getY());
			}else{
				paperBasePoint = inSurface.getPaperBasePoint();
			}
			// On each axis the paper spans from minus the base point up to paper size minus the
			// base point, which is the range every branch clamps into.
			DoubleXyPair paperSize = inSurface.getPaperSize();

			// Any angle below 90, including negative ones, takes this unrotated branch, and a NaN
			// angle matches no branch, so null is returned. Example: offset (100, 50), parent
			// corner (20, 10), paper (110, 200) and base point (0, 0) put the corner at (120, 60),
			// which is clamped to (110, 60) and returned as (10, 10).
			if(objAngle < 90.0){

				double clipLeftTop_X = chartOffset.getX() + chartOrgPoint.getX();
				double clipLeftTop_Y = chartOffset.getY() + chartOrgPoint.getY();

				//右下のクリップ範囲は、用紙範囲に納まらないといけない
				double clipRightBottom_X = Math.min(clipLeftTop_X, (paperSize.getX() - paperBasePoint.getX()));
				double clipRightBottom_Y = Math.min(clipLeftTop_Y, (paperSize.getY() - paperBasePoint.getY()));

				result =
					new DoubleXyPair(clipRightBottom_X - chartOffset.getX(), clipRightBottom_Y - chartOffset.getY());
			}else if(90.0 <= objAngle && objAngle < 180.0){

				//クリップ範囲の右下座標
				double clipRightBottom_X = chartOffset.getX() - chartOrgPoint.getY();
				// A quarter turn maps the object's X onto paper Y and its Y onto negative paper X,
				// so the right-bottom corner lands toward the paper's left-bottom.
				double clipRightBottom_Y = chartOffset.getY() + chartOrgPoint.getX();

				// Paper X is clamped at the left edge and paper Y at the bottom edge, which is
				// where this corner lands after the turn.
				double clipLeftTop_X = Math.max(clipRightBottom_X, -paperBasePoint.getX());
				double clipLeftTop_Y = Math.min(clipRightBottom_Y, (paperSize.getY() - paperBasePoint.getY()));

				// Swapping the axes back undoes the quarter turn: object X comes from paper Y and
				// object Y from negated paper X.
				result =
					new DoubleXyPair(clipLeftTop_Y - chartOffset.getY(), chartOffset.getX() - clipLeftTop_X);
			}else if(180.0 <= objAngle && objAngle < 270.0){

				//上下左右ひっくり返している

				double clipLeftTop_X = chartOffset.getX() - chartOrgPoint.getX();
				// At a half turn the object's max corner points to the paper's upper left, so both
				// axes are clamped on the base-point side and the signs are flipped back in the
				// result.
				double clipLeftTop_Y = chartOffset.getY() - chartOrgPoint.getY();

				clipLeftTop_X = Math.max(clipLeftTop_X, -paperBasePoint.getX());
				clipLeftTop_Y = Math.max(clipLeftTop_Y, -paperBasePoint.getY());

				result =
					new DoubleXyPair(chartOffset.getX() - clipLeftTop_X, chartOffset.getY() - clipLeftTop_Y);
			}else if(270.0 <= objAngle){

				//クリップ範囲の右下座標
				double clipRightBottom_Y =  chartOffset.getY() - chartOrgPoint.getX();
				// At three quarters the object's X maps onto negative paper Y and its Y onto paper
				// X, so X is clamped at the right edge and Y at the top.
				double clipRightBottom_X =  chartOffset.getX() + chartOrgPoint.getY();

				double clipLeftTop_X = Math.min(clipRightBottom_X, (paperSize.getX() - paperBasePoint.getX()));
				double clipLeftTop_Y = Math.max(clipRightBottom_Y, -paperBasePoint.getY());

				result =
					new DoubleXyPair(chartOffset.getY() - clipLeftTop_Y, clipLeftTop_X - chartOffset.getX());
			}
		}else{

			// Without a base point, or with another base type, the clip ignores the paper bounds.
			result = super.getClipMax(inSurface);
		}

		return result;
	}

	@Override
	public DoubleXyPair getClipMin(Surface inSurface) {

		if(inSurface == null){
			//Surfaceが指定されない場合（通常はsetMarkObjectPositionによって変更されるまでマークが置かれたページの
			//Surfaceと判断してよい）
			inSurface = getSurface();
		}
		DoubleXyPair result = null;

		// This is the same condition as in getClipMax, so for a given surface and mark the min and
		// max corners are computed in the same mode.
		if(inSurface.getPaperBasePoint() != null && getObjectBaseType() == 1){

			//オブジェクト回転角度
			double objAngle = getObjectDegree(inSurface);

			//基準点からオブジェクト（カラーチャート）中心位置までのオフセット
			DoubleXyPair chartOffset = null;

			//仕上がりサイズ
			DoubleXyPair finishedSize = super.getMaxFinishedSize();
			if(finishedSize != null){
				//--------------------------------------------------------------------------------
				//「用紙基準点」を「仕上がりサイズの左上」にしたときの、カラーチャートの「中央」までの距離
				//
				// カラーチャートはカットボックスの中央に置かれるので、「仕上がりサイズの左上」を原点と考える
				// 場合、カラーチャートは { 仕上がりサイズX / 2, 仕上がりサイズY / 2 } の位置に置かれることに
				// なる。
				// --------------------------------------------------------------------------------
				chartOffset = getObjectOffset(null);
			}else{
				chartOffset = getObjectOffset(inSurface);
			}

			double chartLefttop_X = 0;
			double chartLefttop_Y = 0;
			// This is the parent's left-top corner relative to the chart center, mapped through
			// the same quarter-turn rules as getClipMax but clamped at the opposite paper edges.
			DoubleXyPair chartOrgPoint = super.getClipMin(inSurface);

			DoubleXyPair finishedPoint = null;
			DoubleXyPair paperBasePoint = null;
			if(finishedSize != null){
				//仕上がりサイズに合わせた基準点を取得
				paperBasePoint = inSurface.getPaperBasePoint(finishedSize.getX(), finishedSize.getY());
			}else{
				paperBasePoint = inSurface.getPaperBasePoint();
			}
			DoubleXyPair paperSize = inSurface.getPaperSize();

			if(objAngle < 90.0){

				// Example: offset (10, 50), parent min (-20, -10) and base point (5, 0) put the
				// corner at (-10, 40); X is clamped to the left edge -5, and the result is (-15,
				// -10).
				double clipLeftTop_X = chartOffset.getX() + chartOrgPoint.getX();
				double clipLeftTop_Y = chartOffset.getY() + chartOrgPoint.getY();

				//左上のクリップ範囲は、用紙基準点より左上にはならない
				clipLeftTop_X = Math.max(clipLeftTop_X, -paperBasePoint.getX());
				clipLeftTop_Y = Math.max(clipLeftTop_Y, -paperBasePoint.getY());

				result =
					//クリップ座標から「チャート中央座標」を引いたものが、そのまま「チャート中央からのオフセット」になる。
					new DoubleXyPair(clipLeftTop_X - chartOffset.getX(), clipLeftTop_Y - chartOffset.getY());
			}else if(90.0 <= objAngle && objAngle < 180.0){

				//クリップ範囲の左上座標
				double clipLeftTop_X = chartOffset.getX() - chartOrgPoint.getY();
				double clipRightBottom_Y = chartOffset.getY() + chartOrgPoint.getX();

				double clipRightBottom_X = Math.min(clipLeftTop_X, (paperSize.getX() - paperBasePoint.getX()));
				// After a quarter turn the min corner lands toward the paper's right-top, so X is
				// capped at the right edge and Y is held at or below the top.
				clipRightBottom_Y = Math.max(clipRightBottom_Y, -paperBasePoint.getY());

				result =
					new DoubleXyPair(clipRightBottom_Y - chartOffset.getY(), chartOffset.getX() - clipRightBottom_X);
			}else if(180.0 <= objAngle && objAngle < 270.0){

				//上下左右ひっくり返している

				double clipRightBottom_X = chartOffset.getX() - chartOrgPoint.getX();
				// A half turn sends the min corner to the paper's lower right, so both axes are
				// capped at paper size minus base point.
				double clipRightBottom_Y = chartOffset.getY() - chartOrgPoint.getY();

				clipRightBottom_X = Math.min(clipRightBottom_X, (paperSize.getX() - paperBasePoint.getX()));
				clipRightBottom_Y = Math.min(clipRightBottom_Y, (paperSize.getY() - paperBasePoint.getY()));

				result =
					new DoubleXyPair(chartOffset.getX() - clipRightBottom_X, chartOffset.getY() - clipRightBottom_Y);
			}else if(270.0 <= objAngle){

				//クリップ範囲の左上座標
				double clipRightBottom_X = chartOffset.getX() + chartOrgPoint.getY();
				double clipLeftTop_Y =  chartOffset.getY() - chartOrgPoint.getX();

				// At three quarters the object's Y maps onto paper X, and that paper X is held at
				// or right of the left edge.
				clipRightBottom_X = Math.max(clipRightBottom_X, -paperBasePoint.getX());
				double clipLeftTop_X = Math.min(clipLeftTop_Y, (paperSize.getY() - paperBasePoint.getY()));

				result =
					new DoubleXyPair(chartOffset.getY() - clipLeftTop_X, clipRightBottom_X - chartOffset.getX());
			}
		}else{

			// The fallback uses PrintMark's unclamped corner.
			result = super.getClipMin(inSurface);
		}

		return result;
	}
}

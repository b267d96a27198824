/*
 * Lays out two page surfaces, a base surface and a repeated surface, side by side as one sheet for
 * a printing layout. Callers store copies of both surfaces (each either cloned or rotated 180
 * degrees), set the work style, work-and-turn flag, shift-back amount and plate-level mark lists,
 * then call initialize(). initialize() places the repeated surface next to the base, derives both
 * clip frames and the overall finished size, and builds the finish-level mark lists.
 * initializeIndex(), hasNextObjectLayout() and nextObjectLayout() then walk one index over lower
 * plate marks, lower finish marks, base pages, repeated pages, upper finish marks and upper plate
 * marks, in that order. The remaining getters report on the object that walk last selected, or on
 * sheet-wide sizes and base points.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

/**
 * RepeatedSurfaceクラス
 *
 */
public class RepeatedSurface {

	// フィールド変数
	private boolean mIsFront = false;							// 全体の表裏フラグ 表面：true 裏面：false
	private Surface mBaseSurface = null;						// 基点版Surface
	private Surface mRepeatedSurface = null;					// 繰返し面Surface

	private boolean mIsWorkAndTurn = true;			// ワークアンドターン情報  ワークアンドターン：true ワークアンドタンブル：false
	private double mFinishedSizeX = 0;		// 仕上がりサイズ X
	private double mFinishedSizeY = 0;		// 仕上がりサイズ Y
	/**
	 * Offset of the repeated finished frame from the base frame, which sits at the origin; stays
	 * null until initialize() gets past its early returns.
	 */
	private DoubleXyPair mRepeatedSurfaceOffset = null;	// 基点との差分
	private double[] mBaseSurfaceFinishedFrame = null;	// 基点版の仕上がり枠の座標(0:minX, 1:minY, 2:MaxX, 3:MaxY)
	private double[] mRepeatedSurfaceFinishedFrame = null;	// 繰返し面の仕上がり枠の座標(0:minX, 1:minY, 2:MaxX, 3:MaxY)
	private double[] mBaseSurfaceClip = null;				// 基点版のクリップ枠
	private double[] mRepeatedSurfaceClip = null;			// 繰返し面のクリップ枠

	/**
	 * Value 2 makes initialize() and makeFinishedClipArea() choose the offset direction from the
	 * sign of the shift-back; any other value uses the absolute X shift-back. Value 1 also makes
	 * the plate and paper getters follow mIsWorkAndTurn.
	 */
	private int mWorkStyle = 2;	// ワークスタイル
	private DoubleXyPair mShiftBack = null;				// 付下量

	/**
	 * The plate lists are replaced wholesale by their setters; the finish lists are filled only by
	 * appending in addListOfFinish() during initialize().
	 */
	private ArrayList mUpperMarkListOfPlate = null;		// 刷版単位のマーク（上）
	private ArrayList mLowerMarkListOfPlate = null;		// 刷版単位のマーク（下）
	private ArrayList mUpperMarkListOfFinish = null;	// 仕上がり枠単位のマーク（上）
	private ArrayList mLowerMarkListOfFinish = null;	// 仕上がり枠単位のマーク（下）

	/**
	 * Cursor into the concatenated sequence of marks and pages; reset by initializeIndex() and
	 * advanced by one on each successful nextObjectLayout().
	 */
	private int mNextIndex = 0;
	/**
	 * Object chosen by the last nextObjectLayout(); the per-object getters dispatch on its runtime
	 * type, and those that call it directly need at least one step to have been taken.
	 */
	private ObjectLayoutCreator mCurAccessObject = null;
	/**
	 * Set only when a page is selected: true for a base-surface page, false for a repeated-surface
	 * page. Mark entries leave the previous value.
	 */
	private boolean mCurAccessObjectBase = true;

	/**
	 * コンストラクタ
	 * @param isFront : 表/裏オブジェクトフラグ 表:true 裏:false
	 */
	public RepeatedSurface(boolean isFront) {
		// リストを生成
		mUpperMarkListOfPlate = new ArrayList();
		// All four lists exist from construction, so the setters, makeMarkList() and the traversal
		// never meet a null list.
		mLowerMarkListOfPlate = new ArrayList();
		mUpperMarkListOfFinish = new ArrayList();
		mLowerMarkListOfFinish = new ArrayList();

		// メンバ初期化
		mIsFront = isFront;
	}


	/**
	 * ワークアンドターン情報設定
	 * @param isWorkAndTurn : ワークアンドターン情報 true:ワークアンドターン, false:ワークアンドタンブル
	 */
	protected void setWorkAndTurn(boolean isWorkAndTurn) {
		mIsWorkAndTurn = isWorkAndTurn;
	}

	/**
	 * ワークスタイルを設定
	 * @param workStyle ワークスタイル
	 */
	protected void setWorkStyle(int workStyle) {
		mWorkStyle = workStyle;
	}

	/**
	 * 付け下量の設定
	 * @param shiftBack 付け下量
	 */
	protected void setShiftBack(DoubleXyPair shiftBack) {
		// Must be set before initialize(), which returns without doing anything while this is
		// null.
		mShiftBack = shiftBack;
	}

	/**
	 * 繰返し面(裏面または -工程)の有無を返す
	 * @return 繰返し面の有り無し
	 */
	protected boolean hasRepeatedSurface() {
		// True once setRepeatedSurface() has stored a copy.
		if(mRepeatedSurface != null){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 基点版に使用するSurfaceをセットする。<br>
	 * また、基点版の仕上がり枠座標を生成する。<br>
	 * 回転する場合、180度回転したSurfaceを保持する。<br>
	 * 渡されたSurfaceそのものは保持しない。
	 * @param surface 処理対象のSurface
	 * @param isRotate false→180度回転したSurfaceを保持。true→回転せずクローンを保持
	 */
	protected void setBaseSurface(Surface surface, boolean isRotate) {

		// The flag is inverted relative to its name: false stores a 180-degree rotated copy, true
		// stores an unrotated clone.
		if (!isRotate) {
			// 基点版に180度回転したSurfaceをセットする
			mBaseSurface = makeRotateSurface(surface);
		} else {
			// 回転しないSurfaceを設定
			mBaseSurface = (Surface)surface.clone();
		}
		// クローンしたクラスであることを設定
		mBaseSurface.setIsClone(true);

		// 仕上がり枠を生成
		DoubleXyPair resultPair = surface.getFinishedSize();
		// The finished size is copied from the source surface onto the stored copy, because the
		// rotated surface built in makeRotateSurface() is given only page count, bleed and margin.
		mBaseSurface.setFinishedSize(resultPair.getX(), resultPair.getY());

		// 基点版Surface矩形座標を生成
		mBaseSurfaceFinishedFrame = new double[4];
		// The frame starts at the origin with the finished size, e.g. 210 by 297 gives {0, 0, 210,
		// 297}; initialize() never moves the base frame.
		mBaseSurfaceFinishedFrame[0] = 0;
		mBaseSurfaceFinishedFrame[1] = 0;
		mBaseSurfaceFinishedFrame[2] = resultPair.getX();
		mBaseSurfaceFinishedFrame[3] = resultPair.getY();
	}

	/**
	 * 繰返し面(裏面、または工程-)に使用するSurfaceをセットする。<br>
	 * また、繰返し面の仕上がり枠座標を生成する。<br>
	 * 回転する場合、180度回転したSurfaceを保持する。<br>
	 * 渡されたSurfaceそのものは保持しない。
	 * @param surface 処理対象のSurface
	 * @param isRotate false→180度回転したSurfaceを保持。true→回転せずクローンを保持
	 */
	protected void setRepeatedSurface(Surface surface, boolean isRotate) {

		// Same inverted flag as setBaseSurface(): false rotates the surface by 180 degrees, true
		// clones it.
		if (!isRotate){
			// 繰返し面に180度回転したSurfaceをセットする
			mRepeatedSurface = makeRotateSurface(surface);
		} else {
			// 対象Surfaceのクローンを作成
			mRepeatedSurface = (Surface)surface.clone();
		}
		// クローンしたクラスであることを設定
		mRepeatedSurface.setIsClone(true);

		// 仕上がり枠を生成
		DoubleXyPair resultPair = surface.getFinishedSize();
		mRepeatedSurface.setFinishedSize(resultPair.getX(), resultPair.getY());

		// 繰返し面Surface矩形座標を生成
		mRepeatedSurfaceFinishedFrame = new double[4];
		// Built at the origin; initialize() later adds mRepeatedSurfaceOffset to all four entries.
		mRepeatedSurfaceFinishedFrame[0] = 0;
		mRepeatedSurfaceFinishedFrame[1] = 0;
		mRepeatedSurfaceFinishedFrame[2] = resultPair.getX();
		mRepeatedSurfaceFinishedFrame[3] = resultPair.getY();
	}

	/**
	 * Surface回転処理を行う。<br>
	 * <br>
	 * 180度回転処理<br>
	 * 処理対象のSurfaceを180度回転させる
	 * @return rotateSurface
	 */
	private Surface makeRotateSurface(Surface surface){

		// Surfaceの前準備
		// 割りつけSurfaceのページ数を取得
		final IntXyPair pageCount = surface.getPageCount();
		// 対象Surfaceの仕上がりサイズを取得
		final DoubleXyPair resultPair = surface.getFinishedSize();
		// 対象SurfaceのBleed,Marginを取得
		final double[] bleed = surface.getBleed();
		final double[] margin = surface.getMargin();

		// 回転し、組んでいくSurfaceの生成１(Bleed、Marginを入れ替え)
		double[] rBleed = new double[4];
		double[] rMargin = new double[4];
		rBleed[0] = bleed[1];
		rBleed[1] = bleed[0];
		rBleed[2] = bleed[3];
		rBleed[3] = bleed[2];
		rMargin[0] = margin[1];
		rMargin[1] = margin[0];
		rMargin[2] = margin[3];
		rMargin[3] = margin[2];

		// 回転し、組んでいくSurfaceの生成２
		Surface rotateSurface = new Surface(pageCount.getX(), pageCount.getY(), rBleed, rMargin, false);
		// SurfaceのAreaInfoを設定
		rotateSurface.setAreaInfo(surface.getAreaInfo());

		// Surfaceオブジェクトを180度回転させpageAreaをセットする
		int xPos = 0;
		int yPos = 0;
		// Pages are read in reverse and each source page (x, y) is stored at (countX-1-x,
		// countY-1-y); with 4 by 2 pages, page (0, 1) lands at (3, 0).
		for (int xPageNr = pageCount.getX() - 1; xPageNr >= 0; xPageNr--) {

			for (int yPageNr = pageCount.getY() - 1; yPageNr >= 0; yPageNr--) {

				// 対象サーフェスのPageAreaを取得
				final PageArea pArea = surface.getPageArea(xPageNr, yPageNr);

				// 180度回転後のページ位置
				int pagePositionX = pageCount.getX() - xPageNr - 1;
				int pagePositionY = pageCount.getY() - yPageNr - 1;

				// PageArea複製
				final PageArea rArea = (PageArea)pArea.clone();

				// ページ回転・ページ位置設定
				final double degree = pArea.getObjectDegree();
				final double offsetX = pArea.getPageOffsetX();
				final double offsetY = pArea.getPageOffsetY();

				// 配置回転 180 + degree
				// 位置移動 180基準なのでx,yの座標が反転
				rArea.setObjectDegree((degree + 180) % 360);
				rArea.setPageOffset((resultPair.getX() - offsetX), (resultPair.getY() - offsetY));

				// pageAreaセット
				rotateSurface.setPageArea(rArea, pagePositionX, pagePositionY);
			}
		}

		// SpreadMarginの設定
		SpreadMargin resultSMargin[] = surface.getSpreadMargin(true);
		int resultSMarginNum = surface.getSpreadMarginNum(true);
		SpreadMargin resultSMarginBack[] = surface.getSpreadMargin(false);
		int resultSMarginBackNum = surface.getSpreadMarginNum(false);

		SpreadMargin sMargin[] = new SpreadMargin[resultSMarginNum];
		for (int i = 0; i < resultSMarginNum; i++) {
			// そのままコピー
			sMargin[i] = resultSMargin[i];
		}
		SpreadMargin sMarginBack[] = new SpreadMargin[resultSMarginBackNum];
		for (int i = 0; i < resultSMarginBackNum; i++) {
			// 逆順にコピー
			sMarginBack[i] = resultSMarginBack[resultSMarginBackNum-i-1];
		}
		rotateSurface.setMargin(sMargin, sMarginBack);

		// MarkList設定
		ArrayList uppers = surface.getUpperMarkList();
		ArrayList lowers = surface.getLowerMarkList();
		Object mark = null;
		int cnt = 0;
		for (int i = 0; i < lowers.size(); i++){
			MarkBase changeMark = (MarkBase)lowers.get(i);
			if(changeMark instanceof RegisterMark){
				changeMark = rotateRegisterMark((RegisterMark)changeMark,rotateSurface);
			} else if (changeMark instanceof ColorBarMark){
				changeMark = rotateColorBarMark((ColorBarMark)changeMark,rotateSurface);
			} else if (changeMark instanceof PrintMark){
				changeMark = rotatePrintMark((PrintMark)changeMark,rotateSurface);
			} else if (changeMark instanceof FolioMark){
				changeMark = rotateFolioMark((FolioMark)changeMark,rotateSurface);
			}
			// Lower marks are added with false and upper marks with true, so each mark keeps its
			// layer on the rotated surface.
			rotateSurface.addMark(changeMark, false);
		}
		for(int i = 0; i < uppers.size(); i++){
			MarkBase changeMark = (MarkBase)uppers.get(i);
			if(changeMark instanceof RegisterMark){
				changeMark = rotateRegisterMark((RegisterMark)changeMark,rotateSurface);
			} else if (changeMark instanceof ColorBarMark){
				changeMark = rotateColorBarMark((ColorBarMark)changeMark,rotateSurface);
			} else if (changeMark instanceof PrintMark){
				changeMark = rotatePrintMark((PrintMark)changeMark,rotateSurface);
			} else if (changeMark instanceof FolioMark){
				changeMark = rotateFolioMark((FolioMark)changeMark,rotateSurface);
			}
			rotateSurface.addMark(changeMark, true);
		}

		return rotateSurface;
	}

	/**
	 * RegisterMarkの回転処理を行う。<br>
	 * <br>
	 * @return mark
	 */
	private MarkBase rotateRegisterMark(RegisterMark mark, Surface rotateSurface){

		// Surfaceの前準備
		// 割りつけSurfaceのページ数を取得
		final IntXyPair pageCount = rotateSurface.getPageCount();

		// ノード追従の場合
		if(mark.isSnapped()){
			// 基準点座標を設定
			mark.setSnappedPoint(changeBasePoint(mark.getSnappedPoint()));
			// ページ座標の変更
			int snappedPageX = pageCount.getX() - mark.getSnappedPagePositionX() - 1;
			int snappedPageY = pageCount.getY() - mark.getSnappedPagePositionY() - 1;
			mark.setSnappedPagePositionX(snappedPageX);
			mark.setSnappedPagePositionY(snappedPageY);
		} else {
			// 基準点座標を設定
			mark.setObjectBasePoint(changeBasePoint(mark.getObjectBasePoint()));
			// マーク座標の変更
			DoubleXyPair pos = mark.getOffset();
			mark.setOffset(new DoubleXyPair(-pos.getX(), -pos.getY()));
		}
		// マーク角度の変更
		mark.setDegree(180.0);

		return mark;
	}

	/**
	 * ColorBarMarkの回転処理を行う。<br>
	 * <br>
	 * @return mark
	 */
	private MarkBase rotateColorBarMark(ColorBarMark mark, Surface rotateSurface){
		// 基準点座標を設定
		mark.setObjectBasePoint(changeBasePoint(mark.getObjectBasePoint()));
		// マーク座標・角度の変更
		DoubleXyPair pos = mark.getOffset();
		// Negating the offset turns it by 180 degrees, so (5, -3) becomes (-5, 3); the angle then
		// gains 180 modulo 360, turning 90 into 270.
		mark.setOffset(new DoubleXyPair(-pos.getX(), -pos.getY()));
		mark.setDegree((mark.getDegree() + 180) % 360);

		return mark;
	}

	/**
	 * PrintMarkの回転処理を行う。<br>
	 * <br>
	 * @return mark
	 */
	private MarkBase rotatePrintMark(PrintMark mark, Surface rotateSurface){
		// 基準点座標を設定
		mark.setObjectBasePoint(changeBasePoint(mark.getObjectBasePoint()));
		// マーク座標・角度の変更
		DoubleXyPair pos = mark.getOffset();
		mark.setOffset(new DoubleXyPair(-pos.getX(), -pos.getY()));
		mark.setDegree((mark.getDegree() + 180) % 360);

		return mark;
	}

	/**
	 * FolioMarkの回転処理を行う。<br>
	 * <br>
	 * @return mark
	 */
	private MarkBase rotateFolioMark(FolioMark mark, Surface rotateSurface){

		// Surfaceの前準備
		// 割りつけSurfaceのページ数を取得
		final IntXyPair pageCount = rotateSurface.getPageCount();
		// Only the page position is mirrored, exactly as pages are: with 3 by 2 pages, (0, 0)
		// becomes (2, 1). Base point, offset and angle are left as they are.
		final IntXyPair pagePos = mark.getPosition();
		mark.setPagePosition((pageCount.getX() - pagePos.getX() - 1),
									(pageCount.getY() - pagePos.getY() - 1));

		return mark;
	}

	/**
	 * RegisterMark等の基準点を180度回転した基準点を返す<br>
	 * <br>
	 * @return 反転後の基準点(1～8以外は0)
	 */
	private int changeBasePoint(int point){
		// The mapping swaps 1 with 2, 3 with 4, 5 with 8 and 6 with 7, so applying it twice
		// returns any value from 1 to 8. Every other input, 0 included, yields 0.
		int result = 0;

		switch(point){

			case 1:
				result = 2;
				break;

			case 2:
				result = 1;
				break;

			case 3:
				result = 4;
				break;

			case 4:
				result = 3;
				break;

			case 5:
				result = 8;
				break;

			case 6:
				result = 7;
				break;

			case 7:
				result = 6;
				break;

			case 8:
				result = 5;
				break;

			default:
		}

		return result;
	}

	/**
	 * 基点版と繰返し面のSurfaceを組むための準備を行う。<br>
	 * 繰返し面の仕上がり枠オフセット、両面のクリップ枠、仕上がりサイズを求め、<br>
	 * 繰返し面のページをオフセット分移動した後、マークリストを作成する。<br>
	 * 基点版・繰返し面・付下量のいずれかが未設定の場合は何もしない。
	 */
	protected void initialize() {

		// 基点版＆繰り返し面Surfaceが生成されているかチェック
		if(mBaseSurface == null || mRepeatedSurface == null){
			// Without both surfaces and a shift-back the method leaves the offset, clip frames and
			// finished size unset. The frame, margin and offset getters then return null or fail.
			return;
		}
		if (mShiftBack == null) {
			// 付き下量の設定が行われていない
			return;
		}

		// Marginを求める
		double[] baseMargin = mBaseSurface.getMargin();
		double[] repeatedMargin = mRepeatedSurface.getMargin();
		// ページ数の取得
		IntXyPair basePageCount = mBaseSurface.getPageCount();
		IntXyPair repeatedPageCount = mRepeatedSurface.getPageCount();

		// 繰り返し面の仕上がり枠オフセット
		// (基点版に対する差分)
		double moveX = 0;
		double moveY = 0;
		double xMin = 0;
		double yMin = 0;
		double xMax = 0;
		double yMax = 0;

		// 1.繰り返し面の仕上がり枠オフセットを求める
		if (mWorkStyle == 2) {

			// 付下量の方向によりオフセット方向を決める
			if (mShiftBack.getX() > 0){
				// X方向: 両面の中心間隔が付下量になる位置
				moveX = ((mBaseSurfaceFinishedFrame[2] - mBaseSurfaceFinishedFrame[0]) / 2 ) + mShiftBack.getX()
						- ((mRepeatedSurfaceFinishedFrame[2] - mRepeatedSurfaceFinishedFrame[0]) / 2 );
				//Y　位置は変化しない
				mRepeatedSurfaceOffset = new DoubleXyPair(moveX, moveY);
			} // Y方向加算の場合
			else if (mShiftBack.getY() > 0){
				// Y方向: 両面の中心間隔が付下量になる位置
				moveY = ((mBaseSurfaceFinishedFrame[3] - mBaseSurfaceFinishedFrame[1]) / 2) + mShiftBack.getY()
						- ((mRepeatedSurfaceFinishedFrame[3] - mRepeatedSurfaceFinishedFrame[1]) / 2);
				//X　位置は変化しない
				mRepeatedSurfaceOffset = new DoubleXyPair(moveX, moveY);
			} // 付下量の指定がない場合
			else if (mShiftBack.getX() <= 0){
				// X方向: 基点版の幅分だけずらす
				moveX = ((mBaseSurfaceFinishedFrame[2] - mBaseSurfaceFinishedFrame[0]) / 2) + ((mBaseSurfaceFinishedFrame[2] - mBaseSurfaceFinishedFrame[0]))
				      - ((mRepeatedSurfaceFinishedFrame[2] - mRepeatedSurfaceFinishedFrame[0]) / 2);
				//Y　位置は変化しない
				mRepeatedSurfaceOffset = new DoubleXyPair(moveX, moveY);
			} else {
				moveY = ((mBaseSurfaceFinishedFrame[3] - mBaseSurfaceFinishedFrame[1]) / 2) + (mBaseSurfaceFinishedFrame[3] - mBaseSurfaceFinishedFrame[1])
						 - ((mRepeatedSurfaceFinishedFrame[3] - mRepeatedSurfaceFinishedFrame[1]) / 2);
				mRepeatedSurfaceOffset = new DoubleXyPair(moveX, moveY);
			}

		} else {

			// X方向は付下量の絶対値を用いて両面の中心間隔を合わせる
			double shiftX =  Math.abs(mShiftBack.getX());
			// Outside work style 2 the X shift-back is used as an absolute value, so -220 and 220
			// both give moveX 220 for equal widths of 200.
			moveX = ((mBaseSurfaceFinishedFrame[2] - mBaseSurfaceFinishedFrame[0]) / 2 ) + shiftX
					- ((mRepeatedSurfaceFinishedFrame[2] - mRepeatedSurfaceFinishedFrame[0]) / 2) ;

			double shiftY = 0;
			//　サイズの違いがある場合は差分の半分をY方向にずらす
			if (mBaseSurfaceFinishedFrame[3] != mRepeatedSurfaceFinishedFrame[3]){
				// The comparison uses the max Y values, which equal the heights because both
				// frames start at 0. Heights 300 and 280 give a Y shift of |20 / 2| = 10, applied
				// upward whichever frame is taller.
				shiftY =  Math.abs(((mBaseSurfaceFinishedFrame[3] - mBaseSurfaceFinishedFrame[1] )
				- (mRepeatedSurfaceFinishedFrame[3] - mRepeatedSurfaceFinishedFrame[1])) / 2);
			}

			mRepeatedSurfaceOffset = new DoubleXyPair(moveX, shiftY);
		}

		// 繰り返し面の仕上がり枠をオフセット分移動する
		mRepeatedSurface.setFinishedBaseOffset(mRepeatedSurfaceOffset.getX(),mRepeatedSurfaceOffset.getY());

		mRepeatedSurfaceFinishedFrame[0] += mRepeatedSurfaceOffset.getX();
		mRepeatedSurfaceFinishedFrame[1] += mRepeatedSurfaceOffset.getY();
		mRepeatedSurfaceFinishedFrame[2] += mRepeatedSurfaceOffset.getX();
		mRepeatedSurfaceFinishedFrame[3] += mRepeatedSurfaceOffset.getY();

		// 2.両クリップ枠の決定をする
		//　仕上がり枠にMarginを加えてクリップ枠を算出する
		mBaseSurfaceClip = new double[4];
		// Each clip frame is the finished frame grown by its margins: left by [2], bottom by [1],
		// right by [3] and top by [0]. makeFinishedClipArea() then trims the two frames where they
		// overlap.
		mBaseSurfaceClip[0] = mBaseSurfaceFinishedFrame[0] - baseMargin[2];
		mBaseSurfaceClip[1] = mBaseSurfaceFinishedFrame[1] - baseMargin[1];
		mBaseSurfaceClip[2] = mBaseSurfaceFinishedFrame[2] + baseMargin[3];
		mBaseSurfaceClip[3] = mBaseSurfaceFinishedFrame[3] + baseMargin[0];

		mRepeatedSurfaceClip = new double[4];
		mRepeatedSurfaceClip[0] = mRepeatedSurfaceFinishedFrame[0] - repeatedMargin[2];
		mRepeatedSurfaceClip[1] = mRepeatedSurfaceFinishedFrame[1] - repeatedMargin[1];
		mRepeatedSurfaceClip[2] = mRepeatedSurfaceFinishedFrame[2] + repeatedMargin[3];
		mRepeatedSurfaceClip[3] = mRepeatedSurfaceFinishedFrame[3] + repeatedMargin[0];

		// 重なったクリップ枠の境界を補正する
		makeFinishedClipArea();

		// 3.仕上がりサイズを保存する
		mFinishedSizeX = mRepeatedSurfaceFinishedFrame[2];
		mFinishedSizeY = mRepeatedSurfaceFinishedFrame[3];
		// 基点版の方が高い場合は基点版に合わせる
		if (mBaseSurfaceFinishedFrame[3] > mRepeatedSurfaceFinishedFrame[3]) {
			mFinishedSizeY = mBaseSurfaceFinishedFrame[3];
		}

		// 4.繰り返し面のページオブジェクトを移動
		int xPos = 0;
		int yPos = 0;

		// Repeated pages get the same offset as their frame so they keep their place inside it;
		// each call to initialize() adds the offset to the page offsets again.
		for(int pageCountY = 0; pageCountY < repeatedPageCount.getY(); pageCountY++){
			for(int pageCountX = 0; pageCountX < repeatedPageCount.getX(); pageCountX++){
				PageArea pArea = null;
				pArea = mRepeatedSurface.getPageArea(pageCountX, pageCountY);

				double offClipX = pArea.getPageOffsetX();
				double offClipY  = pArea.getPageOffsetY();
				// オフセット補正を掛ける
				pArea.setPageOffset((offClipX + mRepeatedSurfaceOffset.getX()), (offClipY + mRepeatedSurfaceOffset.getY()));
			}
		}

		// 5.マークリスト設定
		makeMarkList();
	}


	/**
	 * 基点版と繰返し面のクリップ枠が重なる場合、<br>
	 * 両面の境界を付下量の中間位置に補正する。
	 */
	private void makeFinishedClipArea() {
		// The clips are trimmed only when they overlap. Both edges are then moved to half the base
		// width plus half the shift-back: width 200 and shift-back 220 give 100 + 110 = 210,
		// halfway between the base edge at 200 and the repeated edge at 220. In work style 2, when
		// neither shift-back component is positive, nothing is changed.
		if (mWorkStyle == 2) {
			if(mShiftBack.getX() > 0){
				if(mBaseSurfaceClip[2] > mRepeatedSurfaceClip[0]){
					double halfCorrectX = mShiftBack.getX() / 2;
					double halfFrameX = (mBaseSurfaceFinishedFrame[2] - mBaseSurfaceFinishedFrame[0]) / 2;

					mBaseSurfaceClip[2] = halfCorrectX + halfFrameX;
					mRepeatedSurfaceClip[0] = halfCorrectX + halfFrameX;
				}
			} else if (mShiftBack.getY() > 0) {
				if(mBaseSurfaceClip[3] > mRepeatedSurfaceClip[1]){
					double halfCorrectY = mShiftBack.getY() / 2;
					double halfFrameY = (mBaseSurfaceFinishedFrame[3] - mBaseSurfaceFinishedFrame[1]) / 2;

					mBaseSurfaceClip[3] = halfCorrectY + halfFrameY;
					mRepeatedSurfaceClip[1] = halfCorrectY + halfFrameY;
				}
			}
		} else {
			// Outside work style 2 the same rule is applied along X only, using the absolute X
			// shift-back.
			if(mBaseSurfaceClip[2] > mRepeatedSurfaceClip[0]){
				double halfCorrectX = Math.abs(mShiftBack.getX()) / 2;
				double halfFrameX = (mBaseSurfaceFinishedFrame[2] - mBaseSurfaceFinishedFrame[0]) / 2;

				mBaseSurfaceClip[2] = halfCorrectX + halfFrameX;
				mRepeatedSurfaceClip[0] = halfCorrectX + halfFrameX;
			}
		}
	}


	/**
	 * 仕上がり枠単位のマークリストを作成し、<br>
	 * 刷版単位のマークにSurfaceと最大仕上がりサイズを設定する。
	 */
	private void makeMarkList() {
		// Runs after the clip frames exist, because addListOfFinish() clips each surface's own
		// marks against that surface's clip frame.
		addListOfFinish(mBaseSurface, mBaseSurfaceClip);
		addListOfFinish(mRepeatedSurface, mRepeatedSurfaceClip);

		int xPos = 0;
		int yPos = 0;
		// Plate-level marks are attached to the base surface for work-and-turn and to the repeated
		// surface otherwise. Every plate-level mark receives the sheet's finished size from
		// initialize().
		int markSize = mLowerMarkListOfPlate.size();
		for (int i = 0; i < markSize; i++) {
			MarkBase plateMark = (MarkBase)mLowerMarkListOfPlate.get(i);
			if (mIsWorkAndTurn) {
				plateMark.setSurface(mBaseSurface);
			} else {
				plateMark.setSurface(mRepeatedSurface);
			}
			plateMark.setMaxFinishedSize(mFinishedSizeX, mFinishedSizeY);
		}
		markSize = mUpperMarkListOfPlate.size();
		for (int i = 0; i < markSize; i++) {
			MarkBase plateMark = (MarkBase)mUpperMarkListOfPlate.get(i);
			if (mIsWorkAndTurn) {
				plateMark.setSurface(mBaseSurface);
			} else {
				plateMark.setSurface(mRepeatedSurface);
			}
			plateMark.setMaxFinishedSize(mFinishedSizeX, mFinishedSizeY);
		}
	}


	/**
	 * Surfaceのマークのうち、クリップ枠と重なるものに<br>
	 * クリップ範囲を設定して仕上がり枠単位のマークリストに追加する。
	 * @param surface 対象Surface
	 * @param rectClip クリップ枠(0:minX, 1:minY, 2:MaxX, 3:MaxY)
	 */
	private void addListOfFinish(Surface surface, double[] rectClip) {

		Object obj = null;
		int xPos = 0;
		int yPos = 0;
		DoubleRect twoRect = null;
		// lowerMarkListの設定
		int markSize = surface.getLowerMarkList().size();
		for (int i = 0; i < markSize; i++) {
			// Each mark is attached to this surface whether or not it overlaps. Only overlapping
			// marks are appended to the finish list.
			MarkBase changeMark = (MarkBase)surface.getLowerMarkList().get(i);

			// Surfaceの設定
			changeMark.setSurface(surface);
			twoRect = makeClipRect(surface, rectClip, changeMark);
		    // Only the four known mark types receive a clip range; an overlapping mark of another
		    // type is still appended, with no clip range set.
		    if (twoRect != null) {
				// マーク種別ごとにクリップ範囲を設定
					if (changeMark instanceof RegisterMark){
						((RegisterMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
					} else if (changeMark instanceof ColorBarMark) {
						((ColorBarMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
					} else if (changeMark instanceof PrintMark) {
						((PrintMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
					} else if (changeMark instanceof FolioMark) {
						((FolioMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
					}
					mLowerMarkListOfFinish.add(changeMark);

		    }
		}

		// upperMarkListの設定
		markSize = surface.getUpperMarkList().size();
		for (int i = 0; i < markSize; i++) {
			MarkBase changeMark = (MarkBase)surface.getUpperMarkList().get(i);

			// Surfaceの設定
			changeMark.setSurface(surface);
			twoRect = makeClipRect(surface, rectClip, changeMark);
		    if (twoRect != null) {
			// マーク種別ごとにクリップ範囲を設定
		    	if (changeMark instanceof RegisterMark){
		    		((RegisterMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
		    	} else if (changeMark instanceof ColorBarMark) {
		    		((ColorBarMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
		    	} else if (changeMark instanceof PrintMark) {
		    		((PrintMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
		    	} else if (changeMark instanceof FolioMark) {
		    		((FolioMark)changeMark).setClipMinMax(twoRect.getMin(), twoRect.getMax());
		    	}
		      	mUpperMarkListOfFinish.add(changeMark);

		    }
		}

		return;

	}

	/**
	 * マークの範囲とクリップ枠の重なりから、マーク座標系でのクリップ範囲を求める。<br>
	 * 重なりがない場合はnullを返す。
	 * @param surface 対象Surface
	 * @param rectClip クリップ枠(0:minX, 1:minY, 2:MaxX, 3:MaxY)
	 * @param changeMark 対象マーク
	 * @return クリップ範囲
	 */
	private DoubleRect makeClipRect(Surface surface, double[] rectClip, MarkBase changeMark) {


		// The mark's clip box, in its own coordinates, is turned and shifted into surface
		// coordinates, tested against the clip frame, and the overlap is mapped back into mark
		// coordinates. A null result means no overlap.
		DoubleXyPair pairMin = changeMark.getClipMin(surface);
		DoubleXyPair pairMax = changeMark.getClipMax(surface);
		DoubleXyPair offsetXY = null;		// マークのoffsetXY
		double degree = 0;		// マークの角度
		// A snapped register mark keeps angle 0 here, as does a folio mark, so only their offsets
		// are applied.
		if (changeMark instanceof RegisterMark){
			offsetXY = ((RegisterMark)changeMark).getObjectOffset(null);
			if(((RegisterMark)changeMark).isSnapped() == false){
				degree = ((RegisterMark)changeMark).getObjectDegree(surface);
			}
		} else if (changeMark instanceof ColorBarMark) {
			offsetXY =((ColorBarMark)changeMark).getObjectOffset(null);
			degree = ((PrintMark) changeMark).getDegree();
		} else if (changeMark instanceof PrintMark) {
			offsetXY =((PrintMark) changeMark).getObjectOffset(null);
			degree = ((PrintMark) changeMark).getDegree();
		} else if (changeMark instanceof FolioMark) {
			offsetXY =((FolioMark)changeMark).getObjectOffset(null);
		}

		// 参照基点補正する
		DoubleRect twoRect = getClipMinMax(pairMin, pairMax, offsetXY, degree);
		pairMin = twoRect.getMin();
		pairMax = twoRect.getMax();
		double[] rectMark = new double[4];
		rectMark[0] = pairMin.getX();
		rectMark[1] = pairMin.getY();
		rectMark[2] = pairMax.getX();
		rectMark[3] = pairMax.getY();

		// 重なり合い度合いを算出
		twoRect = null;
		int ovleap = CheckOverlapMinMax(rectMark, rectClip);
		// Result 1 means the mark covers the whole frame, so the frame itself is mapped back.
		// Result 2 maps back only the overlapping part. Result 0 leaves twoRect null, and the mark
		// is dropped from the finish list.
		if(ovleap == 1) {
			// マークがクリップ枠を覆っている場合はクリップ枠をそのまま使う
			pairMin = new DoubleXyPair(rectClip[0], rectClip[1]);
			pairMax = new DoubleXyPair(rectClip[2], rectClip[3]);
			// When the mark covers the whole clip, the offset is removed and the clip is rotated
			// back into mark coordinates.
			twoRect = newClipMinMax(pairMin, pairMax, offsetXY, degree);

		} else if(ovleap == 2){
			// 重なり部分を求める
			DoubleRect tIntRect = (new DoubleRect(rectClip)).andRect(new DoubleRect(rectMark));

			pairMin = tIntRect.getMin();
			pairMax = tIntRect.getMax();
			twoRect = newClipMinMax(pairMin, pairMax, offsetXY, degree);
		}

		return twoRect;

	}

	// マーク座標系のクリップ枠を角度に応じて回転し、オフセットを加えた枠を算出
	private DoubleRect getClipMinMax(DoubleXyPair _pairMin, DoubleXyPair _pairMax, DoubleXyPair offsetXY, double degree) {

		DoubleXyPair pairMin = null;
		DoubleXyPair pairMax = null;
		DoubleRect ret = null;

		// 回転が0, 90,180,270で向きが変わるので
		// Rectを生成し直す
		if (degree < 90) {
			pairMin = _pairMin.plus(offsetXY);
			pairMax = _pairMax.plus(offsetXY);
			ret = new DoubleRect(pairMin, pairMax);
			return ret;
		} else if (degree >= 90 && degree <180) {
			// +90の場合
			pairMin = new DoubleXyPair(-_pairMax.getY(), _pairMin.getX());
			pairMax = new DoubleXyPair(-_pairMin.getY(), _pairMax.getX());
			pairMin = pairMin.plus(offsetXY);
			pairMax = pairMax.plus(offsetXY);
			ret = new DoubleRect(pairMin, pairMax);
		} else if (degree >= 180 && degree<270) {
			// +180の場合
			pairMin = new DoubleXyPair(-_pairMax.getX(), -_pairMax.getY());
			pairMax = new DoubleXyPair(-_pairMin.getX(), -_pairMin.getY());
			pairMin = pairMin.plus(offsetXY);
			pairMax = pairMax.plus(offsetXY);
			ret = new DoubleRect(pairMin, pairMax);
		} else if (degree >= 270) {
			// +270の場合
			pairMin = new DoubleXyPair(_pairMin.getY(), -_pairMax.getX());
			pairMax = new DoubleXyPair(_pairMax.getY(), -_pairMin.getX());
			pairMin = pairMin.plus(offsetXY);
			pairMax = pairMax.plus(offsetXY);
			ret = new DoubleRect(pairMin, pairMax);
		}

		return ret;
	}


	// 枠からオフセットを引き、角度に応じて逆回転したマーク座標系の枠を算出
	private DoubleRect newClipMinMax(DoubleXyPair pairMin, DoubleXyPair pairMax, DoubleXyPair offsetXY, double degree) {

		DoubleRect ret = null;
		DoubleXyPair newMin = null;
		DoubleXyPair newMax = null;
		// This inverts getClipMinMax(): the offset is subtracted first, then the box is turned
		// back. Continuing the 90-degree example, (46,50)-(50,60) minus (50,50) is (-4,0)-(0,10),
		// and the 90 case maps that to (0,0)-(10,4).
		newMin = pairMin.minus(offsetXY);
		newMax = pairMax.minus(offsetXY);

		DoubleXyPair retMin = null;
		DoubleXyPair retMax = null;
		// 回転が0, 90,180,270で向きが変わるので
		// Rectを生成し直す
		if (degree < 90) {
			return new DoubleRect(newMin, newMax);

		} else if (degree >= 90 && degree <180) {
			// +90の場合
			retMin = new DoubleXyPair(newMin.getY(), -newMax.getX());
			retMax = new DoubleXyPair(newMax.getY(), -newMin.getX());
		} else if (degree >= 180 && degree<270) {
			// +180の場合
			retMin = new DoubleXyPair(-newMax.getX(), -newMax.getY());
			retMax = new DoubleXyPair(-newMin.getX(), -newMin.getY());
		} else if (degree >= 270) {
			// +270の場合
			retMin = new DoubleXyPair(-newMax.getY(), newMin.getX());
			retMax = new DoubleXyPair(-newMin.getY(), newMax.getX());
		}

		ret = new DoubleRect(retMin, retMax);
		return ret;
	}


	/*****************************************************************************
	 * ２つの矩形(0:minX, 1:minY, 2:MaxX, 3:MaxY)の位置関係チェック。
	 *
	 * RectX2:内部枠（オブジェクト）
	 * RectX1:外部枠（クリップ枠）
	 * 0:重なりなし, 1:RectX2がRectX1を完全に覆っている, 2:一部が重なっている
	 *****************************************************************************/
	private int CheckOverlapMinMax(double RectX2[], double RectX1[]) {

		// 重なりなし
		if (RectX2[0] > RectX1[2]) {
			return 0;
		}
		if (RectX2[2] < RectX1[0]) {
			return 0;
		}
		if (RectX2[1] > RectX1[3]) {
			return 0;
		}
		if (RectX2[3] < RectX1[1]) {
			return 0;
		}

		// RectX2がRectX1を含む
		if (RectX2[0] <= RectX1[0] && RectX2[2] >= RectX1[2] && RectX2[1] <= RectX1[1] && RectX2[3] >= RectX1[3]) {
			return 1;
		}
		// 一部が重なっている
		return 2;
	}
	/**
	 * 基点版で使用するSurfaceのクローンを返す。
	 * @return baseSurface
	 */
	protected Surface getBaseSurface() {
		// Returns the stored copy itself, so changes made through it affect this layout.
		return mBaseSurface;
	}

	/**
	 * 繰返し面で使用するSurfaceのクローンを返す。
	 * @return repeatedSurface
	 */
	protected Surface getRepeatedSurface() {
		return mRepeatedSurface;
	}

	/**
	 * 刷版の下に置くマークを設定する。<br>
	 * @param list
	 */
	protected void setLowerMarkListOfPlate(List list) {
		// Replaces the contents and treats null as empty. Elements must be both MarkBase and
		// ObjectLayoutCreator, because makeMarkList() and nextObjectLayout() cast them to those
		// types.
		mLowerMarkListOfPlate.clear();
		if (list != null) {
			mLowerMarkListOfPlate.addAll(list);
		}
	}

	/**
	 * 刷版の上に置くマークを設定する。<br>
	 * @param list
	 */
	protected void setUpperMarkListOfPlate(List list) {
		mUpperMarkListOfPlate.clear();
		if (list != null) {
			mUpperMarkListOfPlate.addAll(list);
		}
	}


	protected void initializeIndex() {
		mNextIndex = 0;
	}


	protected boolean hasNextObjectLayout() {

		// Both surfaces must be set. The total is the six segment lengths added: for example 2 + 1
		// + 4 + 4 + 0 + 1 gives 12 steps.
		IntXyPair baseCount = mBaseSurface.getPageCount();
		IntXyPair repeatedCount = mRepeatedSurface.getPageCount();
		int basePageNum = baseCount.getX() * baseCount.getY();
		int repeatePageNum = repeatedCount.getX() * repeatedCount.getY();

		int totalLength = 0;
		totalLength += mLowerMarkListOfPlate.size() + mLowerMarkListOfFinish.size();
		totalLength += basePageNum;
		totalLength += repeatePageNum;
		totalLength += mUpperMarkListOfFinish.size() + mUpperMarkListOfPlate.size();
		if (mNextIndex < totalLength){
			return true;
		}
		return false;

	}


	protected void nextObjectLayout() {

		IntXyPair baseCount = mBaseSurface.getPageCount();
		IntXyPair repeatedCount = mRepeatedSurface.getPageCount();
		int basePageNum = baseCount.getX() * baseCount.getY();
		int repeatePageNum = repeatedCount.getX() * repeatedCount.getY();

		int endIdx = 0;
		// Each segment is tested in traversal order against a running end index, and the position
		// inside the segment is the index minus the lengths before it. Once the index passes the
		// end, the call changes nothing and the previous object stays current.
		int tempIdx = mNextIndex;

		endIdx += mLowerMarkListOfPlate.size();
		if (mNextIndex < endIdx ) {
			mCurAccessObject = (ObjectLayoutCreator)mLowerMarkListOfPlate.get(mNextIndex);
			mNextIndex++;
			return;
		}
		endIdx += mLowerMarkListOfFinish.size();
		if (mNextIndex < endIdx ) {
			tempIdx = mNextIndex - mLowerMarkListOfPlate.size();
			mCurAccessObject = (ObjectLayoutCreator)mLowerMarkListOfFinish.get(tempIdx);
			mNextIndex++;
			return;
		}
		endIdx += basePageNum;
		if (mNextIndex < endIdx ) {
			tempIdx = mNextIndex - mLowerMarkListOfPlate.size() - mLowerMarkListOfFinish.size();
			// Page indices are split column-major, with y varying fastest: when countY is 2, local
			// index 3 gives page (1, 1). With 2 lower plate marks and 1 lower finish mark, index 5
			// is local index 2, giving page (1, 0).
			int pageX = tempIdx / baseCount.getY();
			int pageY = tempIdx % baseCount.getY();
			mCurAccessObject = mBaseSurface.getPageArea(pageX, pageY);
			mCurAccessObjectBase = true;
			mNextIndex++;
			return;
		}
		endIdx += repeatePageNum;
		if (mNextIndex < endIdx ) {
			tempIdx = mNextIndex - mLowerMarkListOfPlate.size() - mLowerMarkListOfFinish.size() - basePageNum;
			int pageX = tempIdx / repeatedCount.getY();
			int pageY = tempIdx % repeatedCount.getY();
			mCurAccessObject = mRepeatedSurface.getPageArea(pageX, pageY);
			mCurAccessObjectBase = false;
			mNextIndex++;
			return;
		}
		endIdx += mUpperMarkListOfFinish.size();
		if (mNextIndex < endIdx ) {
			tempIdx = mNextIndex - mLowerMarkListOfPlate.size() - mLowerMarkListOfFinish.size() - basePageNum - repeatePageNum;
			mCurAccessObject = (ObjectLayoutCreator)mUpperMarkListOfFinish.get(tempIdx);
			mNextIndex++;
			return;
		}
		endIdx += mUpperMarkListOfPlate.size();
		if (mNextIndex < endIdx ) {
			tempIdx = mNextIndex - mLowerMarkListOfPlate.size() - mLowerMarkListOfFinish.size() - basePageNum - repeatePageNum - mUpperMarkListOfFinish.size();
			mCurAccessObject = (ObjectLayoutCreator)mUpperMarkListOfPlate.get(tempIdx);
			mNextIndex++;
			return;
		}

	}


	protected DoubleXyPair getPlateSize() {
		// Only work style 1 lets the work-and-turn flag pick the surface; every other style uses
		// the base surface.
		if (mWorkStyle == 1){
			if (mIsWorkAndTurn) {
				return mBaseSurface.getPlateSize();
			}	else {
				return mRepeatedSurface.getPlateSize();
			}
		} else {
			return mBaseSurface.getPlateSize();
		}
	}


	protected DoubleXyPair getPlateBasePoint() {
		if (mWorkStyle == 1){
			if (mIsWorkAndTurn) {
				// Passes the sheet finished size from initialize(), so this is meaningful only
				// after that call has completed.
				return mBaseSurface.getAreaInfo().getPlateBasePoint(mFinishedSizeX, mFinishedSizeY);
			}	else {
				return mRepeatedSurface.getAreaInfo().getPlateBasePoint(mFinishedSizeX, mFinishedSizeY);
			}
		} else {
			return mBaseSurface.getAreaInfo().getPlateBasePoint(mFinishedSizeX, mFinishedSizeY);
		}
	}


	protected DoubleXyPair getPaperSize() {
		if (mWorkStyle == 1){
			if (mIsWorkAndTurn) {
				return mBaseSurface.getPaperSize();
			}	else {
				return mRepeatedSurface.getPaperSize();
			}
		} else {
			return mBaseSurface.getPaperSize();
		}
	}


	protected DoubleXyPair getPaperBasePoint() {
		if (mWorkStyle == 1){
			if (mIsWorkAndTurn) {
				return mBaseSurface.getAreaInfo().getPaperBasePoint(mFinishedSizeX, mFinishedSizeY);
			}	else {
				return mRepeatedSurface.getAreaInfo().getPaperBasePoint(mFinishedSizeX, mFinishedSizeY);
			}
		} else {
			return mBaseSurface.getAreaInfo().getPaperBasePoint(mFinishedSizeX, mFinishedSizeY);
		}
	}


	protected DoubleXyPair getFilmSize() {
		// The film covers the whole finished sheet with its base point fixed at the origin.
		return new DoubleXyPair(mFinishedSizeX, mFinishedSizeY);
	}


	protected DoubleXyPair getFilmBasePoint() {
		return new DoubleXyPair(0.0, 0.0);
	}


	protected DoubleXyPair getFinishedSize() {
		return new DoubleXyPair(mFinishedSizeX, mFinishedSizeY);
	}


	protected double[] getBleed() {

		// The combined sheet reports zero bleed on every side; per-frame bleed comes from
		// getFinishedFrameBleedSize().
		double[] bleed = new double[4];
		bleed[0] = 0;
		bleed[1] = 0;
		bleed[2] = 0;
		bleed[3] = 0;
		return bleed;
	}


	protected DoubleXyPair getFinishedFrameSize(int number) {
		// Frame number 0 is the base surface and 1 the repeated surface; any other number yields
		// null, as in the three methods that follow.
		if (number == 0) {
			return mBaseSurface.getFinishedSize();
		} else if (number == 1) {
			return mRepeatedSurface.getFinishedSize();
		}
		return null;
	}


	protected double[] getFinishedFrameBleedSize(int number) {
		if (number == 0) {
			return mBaseSurface.getBleed();
		} else if (number == 1) {
			return mRepeatedSurface.getBleed();
		}
		return null;
	}


	protected double[] getFinishedFrameMarginSize(int number) {
		if (number == 0) {
			double[] margin = new double[4];
			// Margins are recovered from the clip frames after makeFinishedClipArea() has trimmed
			// them, in the [0] top, [1] bottom, [2] left, [3] right layout. A base frame ending at
			// X 200 with its clip ending at 210 gives margin[3] = 10.
			margin[0] = mBaseSurfaceClip[3] - mBaseSurfaceFinishedFrame[3];
			margin[1] = (mBaseSurfaceFinishedFrame[1] - mBaseSurfaceClip[1]);
			margin[2] = (mBaseSurfaceFinishedFrame[0] - mBaseSurfaceClip[0]);
			margin[3] = mBaseSurfaceClip[2] - mBaseSurfaceFinishedFrame[2];
			return margin;
		} else if (number == 1) {
			double[] margin = new double[4];
			margin[0] = mRepeatedSurfaceClip[3] - mRepeatedSurfaceFinishedFrame[3];
			margin[1] = (mRepeatedSurfaceFinishedFrame[1] - mRepeatedSurfaceClip[1]);
			margin[2] = (mRepeatedSurfaceFinishedFrame[0] - mRepeatedSurfaceClip[0]);
			margin[3] = mRepeatedSurfaceClip[2] - mRepeatedSurfaceFinishedFrame[2];
			return margin;
		}
		return null;
	}


	protected DoubleXyPair getFinishedFrameOffset(int number) {
		if (number == 0) {
			// The base frame always sits at the origin; the repeated frame reports the offset
			// computed by initialize().
			return new DoubleXyPair(0.0, 0.0);
		} else if (number == 1) {
			return mRepeatedSurfaceOffset;
		}
		return null;
	}


	protected DoubleXyPair getObjectSize() {
		Object obj = null;
		DoubleXyPair retPair = null;
		// Anything that is not a page is cast to MarkLayoutCreator, so the current object must be
		// a page or a mark.
		if (mCurAccessObject instanceof PageLayoutCreator){
			retPair = ((PageLayoutCreator )mCurAccessObject).getObjectSize();
		} else {
			retPair = ((MarkLayoutCreator)mCurAccessObject).getObjectSize(null);
		}
		return retPair;
	}


	protected DoubleXyPair getClipMax() {
		DoubleXyPair retPair = null;
		Object obj = null;
		if (mCurAccessObject instanceof PageLayoutCreator){
			retPair = ((PageLayoutCreator )mCurAccessObject).getClipMax();
		} else {
			retPair = ((MarkLayoutCreator)mCurAccessObject).getClipMax(null);
		}
		return retPair;
	}


	protected DoubleXyPair getClipMin() {
		DoubleXyPair retPair = null;
		Object obj = null;
		if (mCurAccessObject instanceof PageLayoutCreator){
			retPair = ((PageLayoutCreator )mCurAccessObject).getClipMin();
		} else {
			retPair = ((MarkLayoutCreator)mCurAccessObject).getClipMin(null);
		}
		return retPair;
	}


	protected double getObjectDegree() {
		// Returns 0 when the current object is neither a page nor a mark.
		double retValue = 0;
		if (mCurAccessObject instanceof PageLayoutCreator){
			retValue = ((PageLayoutCreator )mCurAccessObject).getObjectDegree();
		} else if (mCurAccessObject instanceof MarkLayoutCreator) {
			retValue = ((MarkLayoutCreator)mCurAccessObject).getObjectDegree(null);
		}
		return retValue;
	}


	protected DoubleXyPair getObjectOffset() {
		DoubleXyPair retPair = null;
		if (mCurAccessObject instanceof PageLayoutCreator){
			retPair = ((PageLayoutCreator )mCurAccessObject).getObjectOffset();
		} else if (mCurAccessObject instanceof MarkLayoutCreator) {
			retPair = ((MarkLayoutCreator)mCurAccessObject).getObjectOffset(null);
		}
		return retPair;
	}


	protected int getObjectType() {
		return mCurAccessObject.getObjectType();
	}


	protected Integer getContentsID() {
		Integer contentsId = null;
		// Only marks carry a contents ID; pages yield null.
		if (mCurAccessObject instanceof MarkLayoutCreator) {
			contentsId = new Integer(((MarkLayoutCreator)mCurAccessObject).getMarkID());
		}
		return contentsId;
	}


	protected boolean isUseDotGain() {
		return mCurAccessObject.isUseDotGain();
	}


	protected HashMap getOffsetControl() {
		return mCurAccessObject.getOffsetControl();
	}


	protected HashMap getBottlingInfo() {
		return mCurAccessObject.getBottlingInfo();
	}


	protected int getPageNo() {
		// Pages and folio marks report a page number; any other object yields -1.
		if (mCurAccessObject instanceof PageLayoutCreator) {
			return ((PageLayoutCreator) mCurAccessObject).getPageNo();
		}
		if (mCurAccessObject instanceof FolioMark) {
			return ((FolioMark)mCurAccessObject).getPageNo(null);
		}
		return -1;
	}


	protected IntXyPair getPagePosition() {
		IntXyPair baseCount = mBaseSurface.getPageCount();
		IntXyPair repeatedCount = mRepeatedSurface.getPageCount();
		int basePageNum = baseCount.getX() * baseCount.getY();
		int repeatePageNum = repeatedCount.getX() * repeatedCount.getY();

		int totalLength = 0;
		totalLength += mLowerMarkListOfPlate.size() + mLowerMarkListOfFinish.size();

		// mNextIndex - 1 is the entry last returned by nextObjectLayout(). Marks give null, and a
		// page from either surface gives (-1, -1).
		if (mNextIndex - 1 < totalLength){
			return null;
		}
		totalLength += basePageNum;
		if (mNextIndex - 1 < totalLength) {
			// 基点版
			return new IntXyPair(-1, -1);
		}
		totalLength += repeatePageNum;
		if (mNextIndex - 1 < totalLength) {
			// 繰り返し面
			return new IntXyPair(-1, -1);
		}
		return null;
	}

	public DoubleXyPair getCreepMin() {
		// Creep values exist only for pages; marks yield null.
		if (mCurAccessObject instanceof PageLayoutCreator) {
			return ((PageLayoutCreator)mCurAccessObject).getCreepMin();
		}
		return null;
	}

	public DoubleXyPair getCreepMax() {
		if (mCurAccessObject instanceof PageLayoutCreator) {
			return ((PageLayoutCreator)mCurAccessObject).getCreepMax();
		}
		return null;
	}

	protected String getMarkName() {
		if (mCurAccessObject instanceof MarkLayoutCreator) {
			return ((MarkLayoutCreator)mCurAccessObject).getMarkName();
		}
		return null;
	}


	protected int getMarkType() {
		if (mCurAccessObject instanceof MarkLayoutCreator) {
			return ((MarkLayoutCreator)mCurAccessObject).getMarkType();
		}
		return -1;
	}


	public int getPjobPlateGripperDirection() {
		// All the getPjob methods read the repeated surface's AreaInfo, so that surface must be
		// set. They return -1, 0 or null when no AreaInfo is attached.
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getPlateGripperDirection() : -1;
	}


	public DoubleXyPair getPjobPlateCenterOffset() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getPlateBaseOffset() : null;
	}


	public int getPjobFinishedLocationTarget() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getFinishedObjectBaseType() : -1;
	}


	public DoubleXyPair getPjobFinishedOffset() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getFinishedOffset() : null;
	}


	public int getPjobFinishedPosition() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getFinishedObjectPoint() : -1;
	}


	public int getPjobPaperGripperDirection() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getPaperGripperDirection() : -1;
	}


	public double getPjobPaperGripperWidth() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getPaperGripperWidth() : 0;
	}


	public DoubleXyPair getPjobPaperOffset() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getPlatePaperOffset() : null;
	}


	public int getPjobPaperPosition() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getPlatePaperObjectPoint() : -1;
	}


	public double getPjobPlateGripperWidth() {
		AreaInfo info = mRepeatedSurface.getAreaInfo();
		return info != null ? info.getPlateGripperWidth() : 0;
	}


	public SigMarkInfoReader getMarkOrgInfo() {
		// Only marks carry original mark information; pages yield null.
		if (mCurAccessObject instanceof MarkLayoutCreator) {
			return ((MarkLayoutCreator)mCurAccessObject).getMarkOrgInfo();
		}
		return null;
	}

}

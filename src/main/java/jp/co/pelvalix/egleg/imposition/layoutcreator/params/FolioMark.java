package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;

/**
 * A mark positioned relative to a page, with its own size, offset and rotation. An explicit clip
 * rectangle, once set, overrides the size-derived clip range.
 */
class FolioMark extends MarkBase {

	/** オブジェクトのＸサイズ */
	private double mSizeX;
	/** オブジェクトのＹサイズ */
	private double mSizeY;
	/** オブジェクトのページＸ座標 */
	private int mPagePositionX;
	/** オブジェクトのページＹ座標 */
	private int mPagePositionY;
	/** オブジェクトの基準位置 */
	private int mObjectBasePoint;
	/** オブジェクトのＸ方向オフセット */
	private double mOffsetX = 0;
	/** オブジェクトのＹ方向オフセット */
	private double mOffsetY = 0;
	/** オブジェクトの角度 */
	private double mDegree;
	/** クリップ範囲。 */
	private DoubleRect mClipRect = null;

	/**　マーク作成のリーダ */
	private SigMarkInfoReader mMarkOrgInfo;

	/**
	 * コンストラクタ。
	 *
	 * @param inMarkType
	 * @param inName
	 * @param inID
	 * @param inEnable
	 * @param inSizeX
	 * @param inSizeY
	 * @param inPagePositionX
	 * @param inPagePositionY
	 * @param inObjectBasePoint
	 * @param inOffsetX
	 * @param inOffsetY
	 * @param inDegree
	 * @param inInfo
	 */
	protected FolioMark(int inMarkType, String inName, int inID, boolean inEnable,
			double inSizeX, double inSizeY,
			int inPagePositionX, int inPagePositionY, int inObjectBasePoint,
			double inOffsetX, double inOffsetY, double inDegree, SigMarkInfoReader inInfo) {
		super(inMarkType, inName, inID, inEnable);
		mSizeX = inSizeX;
		mSizeY = inSizeY;
		mPagePositionX = inPagePositionX;
		mPagePositionY = inPagePositionY;
		mObjectBasePoint = inObjectBasePoint;
		mOffsetX = inOffsetX;
		mOffsetY = inOffsetY;
		mDegree = inDegree;
		mMarkOrgInfo = inInfo;
	}

	/**
	 * 回転角度を除いたオブジェクトの大きさを取得する。
	 * @param 	inSurface	マークオブジェクトのページが所属する見開き
	 * @return	オブジェクトの大きさ
	 */
	public DoubleXyPair getObjectSize(Surface inSurface){
		return new DoubleXyPair(mSizeX, mSizeY);
	}

	/**
	 * オブジェクトを囲む矩形範囲の右下の座標。<br>
	 * オブジェクト自体の回転は考慮しない。
	 * @param 		inSurface	マークオブジェクトのページが所属する見開き
	 * @return	矩形範囲の右下の座標
	 */
	public DoubleXyPair getClipMax(Surface inSurface){

		if(mClipRect != null){
			return new DoubleXyPair(mClipRect.getMaxX(), mClipRect.getMaxY());
		}else{
			//サイズ参照のため、オブジェクトの角度は無視。
			double posX = mSizeX / 2;
			double posY = mSizeY / 2;

			return new DoubleXyPair(posX, posY);
		}
	}

	/**
	 * オブジェクトを囲む矩形範囲の左上の座標。<br>
	 * オブジェクト自体の回転は考慮しない。
	 * @param 		inSurface	マークオブジェクトのページが所属する見開き
	 * @return	矩形範囲の左上の座標
	 */
	public DoubleXyPair getClipMin(Surface inSurface){

		if(mClipRect != null){
			return new DoubleXyPair(mClipRect.getMinX(), mClipRect.getMinY());
		}else{
			//サイズ参照のため、オブジェクトの角度は無視。
			double posX = mSizeX / 2;
			double posY = mSizeY / 2;

			return new DoubleXyPair(-posX, -posY);
		}
	}

	/**
	 * オブジェクトの回転角度。
	 * @param inSurface	マークオブジェクトのページが所属する見開き
	 * @return 回転角度。
	 */
	public double getObjectDegree(Surface inSurface){
		if(inSurface == null){
			//Surfaceが指定されない場合（通常はsetMarkObjectPositionによって変更されるまでマークが置かれたページの
			//Surfaceと判断してよい）
			inSurface = getSurface();
		}

		// The angle is the mark's own angle plus the page's angle, wrapped modulo 360. Example:
		// 300 + 90 gives 30.
		return (mDegree + inSurface.getPageDegree(mPagePositionX, mPagePositionY)) % 360.0;
	}

	/**
	 * オブジェクトの	オフセットを取得する。
	 * @param	inSurface	マークオブジェクトのページが所属する見開き
	 * @return	オフセット
	 */
	public DoubleXyPair getObjectOffset(Surface inSurface){

		//所属するページの基準位置からのオフセットを得たのち、ページの回転に合わせて
		//補正する

		if(inSurface == null){
			//Surfaceが指定されない場合（通常はsetMarkObjectPositionによって変更されるまでマークが置かれたページの
			//Surfaceと判断してよい）
			inSurface = getSurface();
		}

		//所属するページの基準位置を得る。
		DoubleXyPair basePoint = inSurface.getOffsetInPageTo(
				mPagePositionX, mPagePositionY, mObjectBasePoint);

		//回転するので、オフセットを変更する（90度づつに区切って計算）
		double pageDegree = inSurface.getPageDegree(mPagePositionX, mPagePositionY);
		double x = 0.0;
		double y = 0.0;

		// The offset is rotated with the page in 90-degree steps. At 90 degrees (ox,oy) becomes
		// (-oy,ox), and at 180 degrees both components are negated.
		if(pageDegree < 90){
			x = basePoint.getX() + mOffsetX;
			y = basePoint.getY() + mOffsetY;

		}else if (pageDegree >= 90.0 && pageDegree < 180.0){
			x = basePoint.getX() - mOffsetY;
			y = basePoint.getY() + mOffsetX;
		}else if (pageDegree >= 180.0 && pageDegree < 270.0){
			//上下左右反転
			x = basePoint.getX() - mOffsetX;
			y = basePoint.getY() - mOffsetY;
		}else if (pageDegree >= 270.0){
			x = basePoint.getX() + mOffsetY;
			y = basePoint.getY() - mOffsetX;
		}

		return new DoubleXyPair(x, y);
	}

	/**
	 * ページ番号を取得する。
	 * @param 	inSurface	マークオブジェクトのページが所属する見開き
	 * @return	マークオブジェクトのページ番号
	 */
	public int getPageNo(Surface inSurface){
		if(inSurface == null){
			//Surfaceが指定されない場合（通常はsetMarkObjectPositionによって変更されるまでマークが置かれたページの
			//Surfaceと判断してよい）
			inSurface = getSurface();
		}

		return inSurface.getPageNo(mPagePositionX, mPagePositionY);
	}

	/**
	 * ページの座標を取得する。
	 *
	 * @return	マークオブジェクトのページの座標を取得する。
	 */
	IntXyPair getPosition(){
		return new IntXyPair(mPagePositionX, mPagePositionY);
	}

	/**
	 * オブジェクトのページ座標を変更する。
	 *
	 * @param inPositionX
	 * @param inPositionY
	 */
	void setPagePosition(int inPositionX, int inPositionY){
		mPagePositionX = inPositionX;
		mPagePositionY = inPositionY;
	}

	/**
	 * オブジェクトのオフセットを設定する。
	 *
	 * @param inOffset　オフセット
	 */
	void setOffset(DoubleXyPair inOffset){
		// The offset is copied into primitive fields, so later changes to the caller's pair have
		// no effect on the mark.
		mOffsetX = inOffset.getX();
		mOffsetY = inOffset.getY();
	}

	/**
	 * オブジェクトのオフセットを取得する。
	 *
	 * @return　オフセット
	 */
	protected DoubleXyPair getOffset(){
		return new DoubleXyPair(mOffsetX, mOffsetY);
	}

	/**
	 * クリップ範囲を設定する。
	 *
	 * @param inMinPos
	 * @param inMaxPos
	 */
	protected void setClipMinMax(DoubleXyPair inMinPos, DoubleXyPair inMaxPos){
		// Setting a clip also overwrites the size fields, so getObjectSize afterwards reports the
		// clip width and height.
		mClipRect = new DoubleRect(inMinPos, inMaxPos);

		//クリップ範囲の幅と高さをオブジェクトサイズとする。
		mSizeX = inMaxPos.getX() - inMinPos.getX();
		mSizeY = inMaxPos.getY() - inMinPos.getY();
	}

	/**
	 * マーク定義情報のインターフェースを取得する。
	 *
	 * @return　マークインタフェース
	 */
	@Override
	public SigMarkInfoReader getMarkOrgInfo() {
		return mMarkOrgInfo;
	}
}

/*
 * Print mark that can be snapped to a point of a page in the layout. Once setSnapped records a
 * page position, a point code and an optional offset, getObjectOffset asks a Surface for that
 * point's coordinates instead of using the PrintMark placement. The package-private setters let a
 * change of surface orientation move the snap to the matching position, point and offset on the
 * other side while the mark stays snapped. Until setSnapped is called, getObjectOffset behaves as
 * in PrintMark.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * 面付清刷りマーククラス<br>
 * 
 */
public class CollationMark extends PrintMark {
    // 面付清刷りが設定したスナップ
    private boolean    mIsSnapped           = false;

    /**
     * X index of the snapped page position; it stays -1 until setSnapped is called.
     */
    private int        mSnappedPagePositionX    = -1;

    private int        mSnappedPagePositionY    = -1;

    /**
     * Point code on the snapped page, passed to Surface.getOffsetInClmTo.
     */
    private int        mSnappedPoint        = -1;

    /**
     * Extra shift added after the snapped point; null means no shift.
     */
    private DoubleXyPair mSnappedOffset      = null;

    /**
     * コンストラクタ.<br>
     * 
     * @param pSignatureParentID
     *            印刷マークの一袋構成ID<br>
     * @param pID
     *            印刷マークID<br>
     * @param pHasInfluence
     *            印刷マークを基準とした面付の影響フラグ<br>
     * @param pSizeX
     *            幅<br>
     * @param pSizeY
     *            高さ<br>
     * @param pOffsetX
     *            X軸方向オフセット<br>
     * @param pOffsetY
     *            Y軸方向オフセット<br>
     * @param pPaperType
     *            該当する面タイプ<br>
     * @param pObjectPoint
     *            印刷マークを基準とした面付の指定点<br>
     * @param pPaperOffsetX
     *            面付アンカー座標"X"<br>
     * @param pPaperOffsetY
     *            面付アンカー座標"Y"<br>
     */
    protected CollationMark(String pSignatureParentID, int pID
            ,boolean pHasInfluence, double pSizeX, double pSizeY
            ,double pOffsetX, double pOffsetY, int pPaperType
            ,int pObjectPoint, double pPaperOffsetX, double pPaperOffsetY
            ,double pWidth) {
        // Passes the fixed value 6 as the first PrintMark argument for every collation mark and
        // forwards the rest unchanged.
        super(6, pSignatureParentID, pID, pHasInfluence
                ,pSizeX,pSizeY, pOffsetX, pOffsetY, pPaperType
                , pObjectPoint,pPaperOffsetX, pPaperOffsetY
                ,pWidth);
    }

    /**
     * スナップ設立時の情報を設定する.<br>
     *
     * @param pPagePosition 割り付け上のポジション<br>
     * @param pSnappedPoint 指定したポイント<br>
     * @param pSnappedOffset 指定点地点のオフセット値<br> 
     */
    protected void setSnapped(IntXyPair pPagePosition, int pSnappedPoint, DoubleXyPair pSnappedOffset) {
        // This class never clears the flag; the later setters only adjust the stored snap.
        mIsSnapped = true;
        // pPagePosition must not be null; its components are copied, while pSnappedOffset is kept
        // as the given reference.
        mSnappedPagePositionX = pPagePosition.getX();
        mSnappedPagePositionY = pPagePosition.getY();
        mSnappedPoint = pSnappedPoint;
        mSnappedOffset = pSnappedOffset;
    }

    /**
     * スナップ済みかどうか返す
     * @return スナップ済みの場合 true
     */
    boolean isSnapped() {
        return mIsSnapped;
    }

    /**
     * スナップ地点を返す
     * @return スナップ地点
     */
    int getSnappedPoint() {
        return mSnappedPoint;
    }

    /**
     * 割り付け上のポジションを返す(X)
     * @return 割り付け上のポジション
     */
    int getSnappedPagePositionX() {
        return mSnappedPagePositionX;
    }

    /**
     * 割り付け上のポジションを返す(Y)
     * @return 割り付け上のポジション
     */
    int getSnappedPagePositionY() {
        return mSnappedPagePositionY;
    }

    /**
     * 指定点のオフセット値を返す
     * @return 指定点のオフセット
     */
    DoubleXyPair getSnappedOffset() {
        return mSnappedOffset;
    }

    /**
     * スナップ地点を変更する（清刷りの紙面向き変更用）
     * @param pSnappedPoint 変更後の指定点
     */
    void setSnappedPoint(int pSnappedPoint) {
        mSnappedPoint = pSnappedPoint;
    }

    /**
     * 清刷り表面と裏面の割り付け上のポジションを合わせる（清刷りの紙面向き変更用）
     * @param pSnappedPagePositionY
     */
    void setSnappedPagePositionY(int pSnappedPagePositionY) {
        mSnappedPagePositionY = pSnappedPagePositionY;
    }

    /**
     * 清刷り表面と裏面の割り付け上のポジションを合わせる（清刷りの紙面向き変更用）
     * @param pSnappedPagePositionX
     */
    void setSnappedPagePositionX(int pSnappedPagePositionX) {
        mSnappedPagePositionX = pSnappedPagePositionX;
    }

    /**
     * 清刷り表面と裏面の指定点を合わせる（清刷りの紙面向き変更用）
     * @param pSnappedOffset
     */
    void setSnappedOffset(DoubleXyPair pSnappedOffset) {
        mSnappedOffset = pSnappedOffset;
    }

    /**
     * ドキュメント上に配置されたオブジェクトの座標を返す<br>
     * スナップが設定されている場合、スナップされた面付の指定点を図面上の座標に変換し返します。
     * それ以外は通常のPrintMarkと同じ動作をします。<br>
     *
     * @param pSurface 自身の紙面<br>
     */
    public DoubleXyPair getObjectOffset(Surface pSurface) {
        DoubleXyPair coordinate = null;

        // Without a snap, the placement comes from PrintMark.
        if (mIsSnapped) {
            if (pSurface == null) {
                // 自身の紙面
                coordinate = getSurface().getOffsetInClmTo(mSnappedPagePositionX, mSnappedPagePositionY, mSnappedPoint);
                if (mSnappedOffset != null) {
                    coordinate = coordinate.plus(mSnappedOffset);
                }
                coordinate = coordinate.plus(getSurface().getFinishedBaseOffset());
            } else {
                // 指定された紙面
                coordinate = pSurface.getOffsetInClmTo(mSnappedPagePositionX, mSnappedPagePositionY, mSnappedPoint);
                if (mSnappedOffset != null) {
                    // 指定点のオフセット値
                    coordinate = coordinate.plus(mSnappedOffset);
                }
            }
        } else {
            coordinate = super.getObjectOffset(pSurface);
        }

        return coordinate;
    }
}

/*
 * Holds one side (front or back) of an imposition sheet as a grid of page areas indexed by column
 * x and row y, with spread margins (gutters) between columns and rows, lower and upper mark lists,
 * outer bleeds and paper margins. Data comes from a SignatureInfoReader. adjustAllPageClipByCreep
 * sizes every column and row to its largest page plus grain and places each page inside its area.
 * createPageOffsetParam then sums the areas into the finished size and writes each page's sheet
 * offset, clip limits and creep limits. A cursor walks lower marks, then pages, then upper marks,
 * and the public getters answer for the object it last selected; makeSeparationSuraface copies an
 * index range into a SeparatedSurface.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SigMarkInfoReader;
import jp.co.pelvalix.egleg.imposition.jdfinterface.SignatureInfoReader;

/**
 * 面のレイアウト情報を保持・制御するクラスです。
 */
public class Surface implements Cloneable {

    /**
     * Paper margins around the finished area. getFilmSize adds them to the finished size, and
     * getFilmBasePoint uses the left and bottom margins as the film origin.
     */
    private double mMarginTop;
    private double mMarginBottom;
    private double mMarginLeft;
    private double mMarginRight;

    /**
     * Outer bleeds, used only for the outer edge of the edge columns and rows; inner edges take
     * their bleed from the adjacent SpreadMargin.
     */
    private double mBleedTop;
    private double mBleedBottom;
    private double mBleedLeft;
    private double mBleedRight;

    // 仕上り寸法（X方向）
    private double mFinishedSizeX = 0;
    // 仕上り寸法（Y方向）
    private double mFinishedSizeY = 0;

    /**
     * Page grid indexed [x][y]. The margin helpers treat x = 0 as the left column, y = 0 as the
     * bottom row and the last y as the top row.
     */
    private PageArea[][] mPageAreaList = null;

    /**
     * Plate, paper and gripper data. Every getter that reads it returns -1, 0.0 or null while it
     * is unset.
     */
    private AreaInfo mAreaInfo = null;

    /**
     * Gutters between columns (X) and between rows (Y). Entry i lies between index i and i + 1, so
     * each array has one entry fewer than the page count in that direction.
     */
    private SpreadMargin[] mSpreadListX = null;
    private SpreadMargin[] mSpreadListY = null;

    /**
     * Marks visited after the pages (upper) and before them (lower) by the traversal cursor; clone
     * and makeSeparationSuraface copy both lists.
     */
    private ArrayList mUpperMarkList = null;
    private ArrayList mLowerMarkList = null;

    /**
     * Grid dimensions fixed by the constructor. The traversal, the deep copy and every layout loop
     * assume they match the size of mPageAreaList.
     */
    private int mPageCountX = 0;
    private int mPageCountY = 0;

    /**
     * Cursor into the combined sequence of lower marks, pages and upper marks. It points one past
     * the object held in mCurAccessObject.
     */
    private int mNextIndex = 0;

    /**
     * Object selected by the latest nextObjectLayout call. It is null until then, and clone clears
     * it.
     */
    private ObjectLayoutCreator mCurAccessObject = null;

    /**
     * Passed to every SignatureInfoReader query to select this side's data.
     */
    private boolean mIsFront = false;

    /** カット後のクローンフラグ*/
    private boolean mIsClone = false;

    /**
     * Finished base offset stored by setFinishedBaseOffset and returned by getFinishedBaseOffset;
     * clone resets it to zero.
     */
    private double mOffsetX = 0d;
    private double mOffsetY = 0d;

    /**
     * Surfaceオブジェクトを生成します。
     * @param pageCountX X方向ページ数
     * @param pageCountY Y方向ページ数
     * @param bleeds 塗り足し（上、下、左、右）
     * @param margins 紙マージン（上、下、左、右）
     * @param isFront 表面フラグ
     */
    public Surface(
            int pageCountX,
            int pageCountY,
            double[] bleeds,
            double[] margins,
            boolean isFront) {

        // Each direction gets one gutter fewer than pages, so 4 x 2 pages get 3 X gutters and 1 Y
        // gutter. A page count of zero would make a negative array length, so both counts must be
        // at least 1. The grid cells stay null until loadPageArea or setPageArea fills them.
        mPageAreaList = new PageArea[pageCountX][pageCountY];
        mSpreadListX = new SpreadMargin[pageCountX - 1];
        mSpreadListY = new SpreadMargin[pageCountY - 1];

        // bleed
        mBleedTop = bleeds[0];
        mBleedBottom = bleeds[1];
        mBleedLeft = bleeds[2];
        mBleedRight = bleeds[3];

        // margin
        mMarginTop = margins[0];
        mMarginBottom = margins[1];
        mMarginLeft = margins[2];
        mMarginRight = margins[3];

        mPageCountX = pageCountX;
        mPageCountY = pageCountY;

        mUpperMarkList = new ArrayList();
        mLowerMarkList = new ArrayList();

        mIsFront = isFront;
    }

    /**
     * 複製を作成します。
     */
    public Object clone() {
        Surface ret_obj = null;

        try {
            // Starts as a field-by-field copy. The lines below then replace the shared array, list
            // and area references and clear the traversal state.
            ret_obj = (Surface) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError("CloneNotSupportedException. (" + e.getMessage() + ")");
        }

        // The copy has no current object, its cursor is at 0 and its finished size and base offset
        // are zero, so createFinishedSize and traversal must run again on it.
        ret_obj.mCurAccessObject = null;
        ret_obj.mFinishedSizeX = 0;
        ret_obj.mFinishedSizeY = 0;
        ret_obj.mIsClone = false;
        ret_obj.mNextIndex = 0;
        ret_obj.mOffsetX = 0d;
        ret_obj.mOffsetY = 0d;

        // Grid cells, gutters, area info and both mark lists are replaced by the clone() results
        // of their elements.
        ret_obj.mPageAreaList = deepCopy_pageArea(mPageAreaList);
        ret_obj.mSpreadListX = deepCopy_spreadList(mSpreadListX);
        ret_obj.mSpreadListY = deepCopy_spreadList(mSpreadListY);

        // When this surface has no area info, the copy keeps the null reference.
        if (mAreaInfo != null) {
            ret_obj.mAreaInfo = (AreaInfo) mAreaInfo.clone();
        }

        ret_obj.mUpperMarkList = deepCopy_MarkList(mUpperMarkList);
        ret_obj.mLowerMarkList = deepCopy_MarkList(mLowerMarkList);

        return ret_obj;
    }

    /**
     * 引数のオブジェクトのDeep Copyを作成して返します。
     */
    private ArrayList deepCopy_MarkList(ArrayList mark_list) {
        // A null list gives null. Each element is cast to MarkBase, so a list holding any other
        // type fails with ClassCastException.
        if (mark_list == null) {
            return null;
        }

        ArrayList ret_obj = new ArrayList();

        for (int i = 0; i < mark_list.size(); i++) {
            ret_obj.add((MarkBase) ((MarkBase) mark_list.get(i)).clone());
        }

        return ret_obj;
    }

    /**
     * 引数のオブジェクトのDeep Copyを作成して返します。
     */
    private SpreadMargin[] deepCopy_spreadList(SpreadMargin[] spr_list) {
        if (spr_list == null) {
            return null;
        }

        SpreadMargin[] ret_obj = new SpreadMargin[spr_list.length];

        for (int i = 0; i < spr_list.length; i++) {
            // Null slots, such as gutters not yet loaded, stay null in the copy.
            if (spr_list[i] == null) {
                continue;
            }
            ret_obj[i] = (SpreadMargin) spr_list[i].clone();
        }

        return ret_obj;
    }

    /**
     * 引数のオブジェクトのDeep Copyを作成して返します。
     */
    private PageArea[][] deepCopy_pageArea(PageArea[][] pageArea) {
        if (pageArea == null) {
            return null;
        }

        // The dimensions come from this surface's page counts, not from the argument, so the
        // argument must be this grid or one at least as large.
        PageArea[][] ret_obj = new PageArea[mPageCountX][mPageCountY];

        for (int x = 0; x < mPageCountX; x++) {
            for (int y = 0; y < mPageCountY; y++) {
                if (pageArea[x][y] == null) {
                    continue;
                }
                ret_obj[x][y] = (PageArea) pageArea[x][y].clone();
            }
        }

        return ret_obj;
    }

    /**
     * エリアに対応するページ情報をセットします。
     * @param pageArea
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     */
    protected void setPageArea(PageArea pageArea, int x, int y) {
        // The call is ignored when the grid is null. An index beyond the page counts throws
        // ArrayIndexOutOfBoundsException.
        if (mPageAreaList != null) {
            mPageAreaList[x][y] = pageArea;
        }
    }

    /**
     * 各ページのサイズをセットします。
     * @param x ページ幅
     * @param y ページ高さ
     */
    protected void setPageSize(double x, double y) {
        // Every cell must already hold a PageArea; the first empty cell stops the loop with
        // NullPointerException.
        for (int xp = 0; xp < mPageCountX; xp++) {
            for (int yp = 0; yp < mPageCountY; yp++) {
                mPageAreaList[xp][yp].setPageSize(x, y);
            }
        }
    }

    /**
     * 指定ページのPage Noを返します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @return Page No
     */
    protected int getPageNo(int x, int y) {
        return mPageAreaList[x][y].getPageNo();
    }

    /**
     * 指定ページのCreep Page Noを返します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @return Page No
     */
    protected int getCreepPageNo(int x, int y) {
        return mPageAreaList[x][y].getCreepPageNo();
    }

    /**
     * 指定ページのPage Noをセットします。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param pageNo Page No
     */
    protected void setPageNo(int x, int y, int pageNo) {
        mPageAreaList[x][y].setPageNo(pageNo);
    }

    /**
     * 指定ページのCreep Page Noをセットします。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param pageNo Page No
     */
    protected void setCreepPageNo(int x, int y, int pageNo) {
        mPageAreaList[x][y].setCreepPageNo(pageNo);
    }

    /**
     * 全ページのクリップ処理を実施します。
     * @param grain Grain
     * @param side Paper Gripper
     */
    protected void adjustAllPageClipByCreep(double grain, int side) {
        // Must run first, because the positioning helpers below read the area sizes it stores in
        // every page.
        createMaxPageSizeList(grain, side);

        // ページ個別座標計算に許容するマージン
        double tmLeft = 0.0;
        // Both values stay 0 here, so each page's offset within its area depends only on the page
        // size, the area size and the rotation.
        double tmTop = 0.0;

        for (int x = 0; x < mPageCountX; x++) {
            for (int y = 0; y < mPageCountY; y++) {
                // The parity of the original page number, together with side, chooses which corner
                // the page is pushed to and whether the grain shift applies.
                int pageNo = mPageAreaList[x][y].getOriginalPageNo();

                // Creep Margin
                double creepMarginX = 0.0;
                double creepMarginY = 0.0;

                // Even pages are shifted by -grain on X for side 0 and on Y for side 3, and are
                // only positioned for sides 1 and 2. Odd pages are shifted on X for side 1 and on
                // Y for side 2. Any other side value sets no in-area offset and no shift.
                if (pageNo % 2 == 0) { // 偶数ページの場合
                    switch (side) {
                    case 0:
                        creepMarginX = -grain;
                        setPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    case 1:
                        setRightPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    case 2:
                        setPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    case 3:
                        creepMarginY = -grain;
                        setBottomPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    default:
                        break;
                    }
                } else {            // 奇数ページの場合
                    switch (side) {
                    case 0:
                        setRightPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    case 1:
                        creepMarginX = -grain;
                        setPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    case 2:
                        creepMarginY = -grain;
                        setBottomPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    case 3:
                        setPagePositioningParams(x, y, tmLeft, tmTop);
                        break;
                    default:
                        break;
                    }
                }

                // The shift is applied after the in-area offset is set. For example, with grain 3
                // an even page on side 0 is right-aligned in its area and then moved by (-3, 0).
                movePage(x, y, creepMarginX, creepMarginY);
            }
        }
    }

    /**
     * スプレッドに関する情報を取り出して保持します。
     * @param imposInfo
     */
    private void loadSpreadMargin(SignatureInfoReader imposInfo) {
        // X gutters are read with the flag true and Y gutters with false, by gutter index. Each
        // gutter becomes a new SpreadMargin holding the spread margin and the white margin, which
        // getWhiteMargin later returns as the binding allowance.
        for (int x = 0; x < mSpreadListX.length; x++) {
            double margin = imposInfo.getSpreadMargin(mIsFront, true, x);
            double allowance = imposInfo.getWhiteMargin(mIsFront, true, x);

            mSpreadListX[x] = new SpreadMargin(margin, allowance);
        }

        for (int y = 0; y < mSpreadListY.length; y++) {
            double margin = imposInfo.getSpreadMargin(mIsFront, false, y);
            double allowance = imposInfo.getWhiteMargin(mIsFront, false, y);

            mSpreadListY[y] = new SpreadMargin(margin, allowance);
        }
    }

    /**
     * ページの情報を自身に設定します。
     * @param imposInfo
     */
    private void loadPageArea(SignatureInfoReader imposInfo) {
        for (int x = 0; x < mPageCountX; x++) {
            for (int y = 0; y < mPageCountY; y++) {
                // Each cell gets a new PageArea built from this side's page number, size, rotation
                // and dot gain flag.
                int pageNo = imposInfo.getPageNo(mIsFront, x, y);
                DoubleXyPair pageSize = imposInfo.getPageSize(mIsFront, x, y);
                double pageDegree = imposInfo.getPageDegree(mIsFront, x, y);
                boolean useDotGain = imposInfo.isUseDotGain(mIsFront, x, y);

                double pageSizeX = 0;
                double pageSizeY = 0;

                // A missing page size produces a 0 x 0 page instead of an error.
                if (pageSize != null) {
                    pageSizeX = pageSize.getX();
                    pageSizeY = pageSize.getY();
                }

                setPageArea(
                        new PageArea(pageNo,
                                pageDegree,
                                pageSizeX,
                                pageSizeY,
                                useDotGain),
                                x,
                                y);
            }
        }
    }

    /**
     * マークの情報を自身に設定します。
     * @param imposInfo
     */
    private void loadMark(SignatureInfoReader imposInfo) {
        ArrayList list = null;
        Iterator it = null;
        MarkBase mark = null;

        // Pass 0 fills the upper list from the reader's iterator for true, and pass 1 fills the
        // lower list from the iterator for false. Marks are appended after any already in the
        // list.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                list = mUpperMarkList;
                it = imposInfo.getMarkIterator(mIsFront, true);
            } else {
                list = mLowerMarkList;
                it = imposInfo.getMarkIterator(mIsFront, false);
            }

            // A null iterator means that layer has no marks.
            if (it != null) {
                while (it.hasNext()) {
                    SigMarkInfoReader markInfo = (SigMarkInfoReader) it.next();
                    mark = MarkCreator.createMark(markInfo);
                    list.add(mark);
                }
            }
        }
    }

    /**
     * SignatureInfoReader から要素を読み込みます。
     * @param imposInfo
     */
    public void readFromImpositionInfoReader(SignatureInfoReader imposInfo) {
        // Gutters, pages and marks are loaded in turn. The pages must be present this way or
        // through setPageArea before adjustAllPageClipByCreep, which reads every cell.
        loadSpreadMargin(imposInfo);
        loadPageArea(imposInfo);
        loadMark(imposInfo);
    }

    /**
     * 指定ページのOffsetを変化させることでページを移動させます。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param xOffset
     * @param yOffset
     */
    protected void movePage(int x, int y, double xOffset, double yOffset) {
        // adjustAllPageClipByCreep uses this to apply the negative grain shift after positioning.
        mPageAreaList[x][y].movePage(xOffset, yOffset);
    }

    /**
     * 指定ページのOriginal Page Noを返します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @return Page No
     */
    protected int getOriginalPageNo(int x, int y) {
        return mPageAreaList[x][y].getOriginalPageNo();
    }

    /**
     * 完成寸法を返します。
     * @return 仕上がりサイズ
     */
    protected DoubleXyPair getFinishedSize() {
        // Both values are zero until createFinishedSize or setFinishedSize has run.
        return new DoubleXyPair(mFinishedSizeX, mFinishedSizeY);
    }

    /**
     * ページのエリア配置 ＋ 面付け時の配置 ＋ Bleed領域のマージン量に基づき、
     * ページのエリア 座標系での座標値を算出します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param tmLeft
     * @param tmTop
     */
    private void setBottomPagePositioningParams(int x, int y,
            double tmLeft, double tmTop) {
        // Pushes the page to the area corner opposite the origin. At 0° the offset is (areaWidth -
        // pageWidth, areaHeight - pageHeight), so area 213 x 300 and page 210 x 297 give (3, 3).
        // The rotated cases give the rotated page's origin, so they include the page dimension
        // that lies along each axis.
        double pageWidth = mPageAreaList[x][y].getPageSizeX();
        double pageHeight = mPageAreaList[x][y].getPageSizeY();
        double degree = mPageAreaList[x][y].getObjectDegree();
        double areaWidth = getAreaSizeX(x);
        double areaHeight = getAreaSizeY(y);

        double moveX = 0.0;
        double moveY = 0.0;

        // Angles fall into 90° buckets: [0, 90), [90, 180), [180, 270) and 270 or more. Negative
        // angles fall into the first bucket.
        if (degree < 90) {
            moveX = tmLeft + areaWidth - pageWidth;
            moveY = tmTop + areaHeight - pageHeight;
        } else if (degree >= 90 && degree < 180) {
            moveX = tmLeft + pageHeight;
            moveY = tmTop + areaHeight - pageWidth;
        } else if (degree >= 180 && degree < 270) {
            moveX = tmLeft + pageWidth;
            moveY = tmTop + pageHeight;
        } else if (degree >= 270) {
            moveX = tmLeft + areaWidth - pageHeight;
            moveY = tmTop + pageWidth;
        }

        mPageAreaList[x][y].setOffsetinArea(moveX, moveY);
    }

    /**
     * ページのエリア配置 ＋ 面付け時の配置 ＋ Bleed領域のマージン量に基づき、
     * ページのエリア 座標系での座標値を算出します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param tmLeft
     * @param tmTop
     */
    private void setRightPagePositioningParams(int x, int y,
            double tmLeft, double tmTop) {
        double pageWidth = mPageAreaList[x][y].getPageSizeX();
        double pageHeight = mPageAreaList[x][y].getPageSizeY();
        double degree = mPageAreaList[x][y].getObjectDegree();
        double areaWidth = getAreaSizeX(x);
        double areaHeight = getAreaSizeY(y);

        double moveX = 0.0;
        double moveY = 0.0;

        // At 0° the page sits at the area origin. In the other buckets the offset is an area
        // corner, because a rotated page's origin lies on its far side; at 180°, area 213 x 300
        // gives (213, 300).
        if (degree < 90) {
            moveX = tmLeft;
            moveY = tmTop;
        } else if (degree >= 90 && degree < 180) {
            moveX = tmLeft + areaWidth;
            moveY = tmTop;
        } else if (degree >= 180 && degree < 270) {
            moveX = tmLeft + areaWidth;
            moveY = tmTop + areaHeight;
        } else if (degree >= 270) {
            moveX = tmLeft;
            moveY = tmTop + areaHeight;
        }

        mPageAreaList[x][y].setOffsetinArea(moveX, moveY);
    }

    /**
     * ページのエリア配置 ＋ 面付け時の配置 ＋ Bleed領域のマージン量に基づき、
     * ページのエリア 座標系での座標値を算出します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param tmLeft
     * @param tmTop
     */
    private void setPagePositioningParams(int x, int y,
            double tmLeft, double tmTop) {
        double pageWidth = mPageAreaList[x][y].getPageSizeX();
        double pageHeight = mPageAreaList[x][y].getPageSizeY();
        double degree = mPageAreaList[x][y].getObjectDegree();
        double areaWidth = getAreaSizeX(x);
        double areaHeight = getAreaSizeY(y);

        double moveX = 0.0;
        double moveY = 0.0;

        // At 0° the page is aligned to the far X edge at the origin Y, so area 213 and page 210
        // give (3, 0). The rotated cases move the offset to the matching corner of the rotated
        // page.
        if (degree < 90) {
            moveX = tmLeft + areaWidth - pageWidth;
            moveY = tmTop;
        } else if (degree >= 90 && degree < 180) {
            moveX = tmLeft + areaWidth;
            moveY = tmTop + areaHeight - pageWidth;
        } else if (degree >= 180 && degree < 270) {
            moveX = tmLeft + pageWidth;
            moveY = tmTop + areaHeight;
        } else if (degree >= 270) {
            moveX = tmLeft;
            moveY = tmTop + pageWidth;
        }

        mPageAreaList[x][y].setOffsetinArea(moveX, moveY);
    }

    /**
     * ページの左側のマージン量を求めて返します。
     * @param idx X方向のインデックス
     * @return マージン量
     */
    private double getLeftMarginOfPage(int idx) {
        double margin = 0.0;

        // Column 0 takes the outer left bleed. Any other column takes the bleed of the gutter on
        // its left, at index idx - 1.
        if (idx == 0) {
            margin = mBleedLeft;
        } else {
            margin = mSpreadListX[idx - 1].getBleedSize();
        }

        return margin;
    }

    /**
     * ページの右側のマージン量を求めて返します。
     * @param idx X方向のインデックス
     * @return マージン量
     */
    private double getRightMarginOfPage(int idx) {
        double margin = 0.0;

        // The last column, whose index equals the gutter count, takes the outer right bleed. Other
        // columns take gutter idx on their right.
        if (idx == mSpreadListX.length) {
            margin = mBleedRight;
        } else {
            margin = mSpreadListX[idx].getBleedSize();
        }

        return margin;
    }

    /**
     * ページの上側のマージン量を求めて返します。
     * @param idx Y方向のインデックス
     * @return マージン量
     */
    private double getTopMarginOfPage(int idx) {
        double margin = 0.0;

        // Row indices grow upward: the last row takes the outer top bleed, and any other row takes
        // the bleed of gutter idx above it.
        if (idx == mSpreadListY.length) {
            margin = mBleedTop;
        } else {
            margin = mSpreadListY[idx].getBleedSize();
        }

        return margin;
    }

    /**
     * ページの下側のマージン量を求めて返します。
     * @param idx Y方向のインデックス
     * @return マージン量
     */
    private double getBottomMarginOfPage(int idx) {
        double margin = 0.0;

        // Row 0 is the bottom row and takes the outer bottom bleed. Other rows take gutter idx - 1
        // below them.
        if (idx == 0) {
            margin = mBleedBottom;
        } else {
            margin = mSpreadListY[idx - 1].getBleedSize();
        }

        return margin;
    }

    /**
     * 版サイズを返します。
     * @return 版サイズ
     */
    protected DoubleXyPair getPlateSize() {
        // AreaInfo上のサイズ
        if (mAreaInfo != null) {
            return mAreaInfo.getPlateSize();
        } else {
            return null;
        }
    }

    /**
     * 版の基準点を返します。
     * @return 基準点
     */
    protected DoubleXyPair getPlateBasePoint() {
        // AreaInfo上のサイズ
        if (mAreaInfo != null) {
            // Passes the stored finished size, so the result reflects the grid only after
            // createFinishedSize or setFinishedSize has run.
            return mAreaInfo.getPlateBasePoint(
                    mFinishedSizeX, mFinishedSizeY);
        } else {
            return null;
        }
    }

    /**
     * 版の基準点を返します。
     * @return 基準点
     */
    protected DoubleXyPair getPlateBasePoint(
            double finishedSizeX, double finishedSizeY) {
        // AreaInfo上のサイズ
        if (mAreaInfo != null) {
            // Same lookup, but with a finished size supplied by the caller instead of the stored
            // one.
            return mAreaInfo.getPlateBasePoint(
                    finishedSizeX, finishedSizeY);
        } else {
            return null;
        }
    }

    /**
     * フィルムサイズを求めて返します。
     * @return フィルムサイズ
     */
    public DoubleXyPair getFilmSize() {
        double x = 0;
        double y = 0;

        // The film is the finished area plus the paper margins on both sides. A finished size of
        // 432 x 300 with margins of 10 on every side gives 452 x 320.
        x = mFinishedSizeX + mMarginLeft + mMarginRight;
        y = mFinishedSizeY + mMarginTop + mMarginBottom;

        return new DoubleXyPair(x, y);
    }

    /**
     * フィルムの基準点を求めて返します。
     * @return フィルムの基準点
     */
    protected DoubleXyPair getFilmBasePoint() {
        // The origin sits at the left and bottom margins, matching the bottom-up row order.
        return new DoubleXyPair(mMarginLeft, mMarginBottom);
    }

    /**
     * 紙サイズを返します。
     * @return 用紙サイズ
     */
    public DoubleXyPair getPaperSize() {
        // AreaInfo上のサイズ
        if (mAreaInfo != null) {
            return mAreaInfo.getPaperSize();
        } else {
            return null;
        }
    }

    /**
     * 紙の基準点を返します。
     * @return 基準点
     */
    protected DoubleXyPair getPaperBasePoint() {
        // AreaInfo上のサイズ
        if (mAreaInfo != null) {
            // Uses the stored finished size, like getPlateBasePoint().
            return mAreaInfo.getPaperBasePoint(mFinishedSizeX, mFinishedSizeY);
        } else {
            return null;
        }
    }

    /**
     * 紙の基準点を返します。
     * @return 基準点
     */
    protected DoubleXyPair getPaperBasePoint(double finishedSizeX, double finishedSizeY) {
        // AreaInfo上のサイズ
        if (mAreaInfo != null) {
            return mAreaInfo.getPaperBasePoint(finishedSizeX, finishedSizeY);
        } else {
            return null;
        }
    }

    /**
     * X方向、Y方向の最大ページサイズを求めてメンバに設定します。
     * @param grain Grain
     * @param side Paper Gripper
     */
    private void createMaxPageSizeList(double grain, int side) {
        double[] maxSizeX = new double[mPageCountX];
        for (int x = 0; x < mPageCountX; x++) {
            maxSizeX[x] = 0;
        }

        double[] maxSizeY = new double[mPageCountY];
        for (int y = 0; y < mPageCountY; y++) {
            maxSizeY[y] = 0;
        }

        // Each column gets the largest X extent of its pages and each row the largest Y extent,
        // after the grain is added and rotation is taken into account.
        for (int x = 0; x < mPageCountX; x++) {
            for (int y = 0; y < mPageCountY; y++) {
                double pageSizeX = mPageAreaList[x][y].getPageSizeX();
                double pageSizeY = mPageAreaList[x][y].getPageSizeY();
                double pageDegree = mPageAreaList[x][y].getObjectDegree();

                // XorY方向を考慮したマージン幅を算出
                switch (side) {
                    case 0:
                    case 1:
                        pageSizeX += grain;
                        break;

                    case 2:
                    case 3:
                        pageSizeY += grain;
                        break;
                    default:
                        break;
                }

                double maxSizeCandidateX = 0.0;
                double maxSizeCandidateY = 0.0;

                // At 90° and 270° the page lies sideways, so its width counts toward the row and
                // its height toward the column. Page 210 x 297 with grain 3 on side 0 gives
                // candidates (213, 297) at 0° and (297, 213) at 90°.
                if (pageDegree < 90 || (pageDegree >= 180 && pageDegree < 270)) {
                    maxSizeCandidateX = pageSizeX;
                    maxSizeCandidateY = pageSizeY;
                } else {
                    maxSizeCandidateX = pageSizeY;
                    maxSizeCandidateY = pageSizeX;
                }

                if (maxSizeCandidateX > maxSizeX[x]) {
                    maxSizeX[x] = maxSizeCandidateX;
                }

                if (maxSizeCandidateY > maxSizeY[y]) {
                    maxSizeY[y] = maxSizeCandidateY;
                }
            }
        }

        // All pages in a column receive the same X area size and all pages in a row the same Y
        // size. This is what lets getAreaSizeX and getAreaSizeY read a single cell.
        for (int x = 0; x < mPageCountX; x++) {
            for (int y = 0; y < mPageCountY; y++) {
                mPageAreaList[x][y].setAreaSize(
                        maxSizeX[x],
                        maxSizeY[y]);
            }
        }
    }

    /**
     * マージン情報を保持します。
     * @param spreadMarginX X方向のスプレッドマージン
     * @param spreadMarginY Y方向のスプレッドマージン
     */
    protected void setMargin(SpreadMargin[] spreadMarginX, SpreadMargin[] spreadMarginY) {
        // Stores the given arrays without copying them. The offset loops index them by column and
        // row, so each needs an entry for every gutter between pages.
        mSpreadListX = spreadMarginX;
        mSpreadListY = spreadMarginY;
    }

    /**
     * Area情報を保持します。
     * @param info
     */
    protected void setAreaInfo(AreaInfo info) {
        mAreaInfo = info;
    }

    /**
     * 完成寸法を作成してメンバに設定します。
     */
    private void createFinishedSize() {
        // Adds each area size plus the gutter after it, skipping the gutter after the last area:
        // two columns of 213 with a gutter of 6 give 213 + 6 + 213 = 432. The sums are added to
        // the current field values, which start at zero and are reset to zero by clone.
        for (int x = 0; x < mPageCountX; x++) {
            mFinishedSizeX += getAreaSizeX(x);

            if (x != mPageCountX - 1) {
                mFinishedSizeX += mSpreadListX[x].getSpreadMargin();
            }
        }

        for (int y = 0; y < mPageCountY; y++) {
            mFinishedSizeY += getAreaSizeY(y);

            if (y != mPageCountY - 1) {
                mFinishedSizeY += mSpreadListY[y].getSpreadMargin();
            }
        }
    }

    /**
     * 指定したPageの基準点へのオフセット量を取得します。
     * @param objectType オブジェクト種類 (0:プレート 1:紙面 2:割り付け次項)
     * @param point オブジェクトの指定点
     * @return オフセット量
     */
    protected DoubleXyPair getOffsetTo(int objectType, int point) {
        // Hands the stored finished size to the area info; the result is null when there is no
        // area info.
        if (mAreaInfo != null) {
            return mAreaInfo.getOffsetTo(objectType, point,
                    mFinishedSizeX, mFinishedSizeY);
        } else {
            return null;
        }
    }

    /**
     * 指定したPageの基準点へのオフセット量を取得します。
     * @param objectType オブジェクト種類 (0:プレート 1:紙面 2:割り付け次項)
     * @param point オブジェクトの指定点
     * @param calcWidth
     * @param calcHeight
     * @return オフセット量
     */
    protected DoubleXyPair getOffsetTo(int objectType, int point, double calcWidth, double calcHeight) {
        if (mAreaInfo != null) {
            return mAreaInfo.getOffsetTo(objectType, point, calcWidth, calcHeight);
        } else {
            return null;
        }
    }

    /**
     * 指定したPageの指定した位置の基準点へのオフセット量を取得します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param dir 基準点方向
     * @return オフセット量
     */
    protected DoubleXyPair getOffsetTo(int x, int y, int dir) {
        double offX = 0.0;
        double offY = 0.0;

        // The base offset runs from the grid origin to the middle of the gutter before column x.
        // Each earlier column adds its width and full gutter, except the last earlier gutter,
        // which adds half. With columns of 213 and gutters of 6, x = 1 gives 213 + 3 = 216.
        for (int xp = 0; xp < x; xp++) {
            offX += getAreaSizeX(xp);

            if (xp == x - 1) {
                offX += mSpreadListX[xp].getSpreadMargin() / 2;
            } else {
                offX += mSpreadListX[xp].getSpreadMargin();
            }
        }

        for (int yp = 0; yp < y; yp++) {
            offY += getAreaSizeY(yp);

            if (yp == y - 1) {
                offY += mSpreadListY[yp].getSpreadMargin() / 2;
            } else {
                offY += mSpreadListY[yp].getSpreadMargin();
            }
        }

        // These are the gutters on each side of the area. At the grid edge they count as 0, so the
        // outer bleed is not included.
        double clm_margin_left = 0.0;
        double clm_margin_right = 0.0;
        double clm_margin_top = 0.0;
        double clm_margin_bottm = 0.0;

        // 左マージン
        if (x == 0) {
            clm_margin_left = 0.0;
        } else {
            clm_margin_left = mSpreadListX[x - 1].getSpreadMargin();
        }

        // 右マージン
        if (x == mPageCountX - 1) {
            clm_margin_right = 0.0;
        } else {
            clm_margin_right = mSpreadListX[x].getSpreadMargin();
        }

        // 下マージン
        if (y == 0) {
            clm_margin_bottm = 0.0;
        } else {
            clm_margin_bottm = mSpreadListY[y - 1].getSpreadMargin();
        }

        // 上マージン
        if (y == mPageCountY - 1) {
            clm_margin_top = 0.0;
        } else {
            clm_margin_top = mSpreadListY[y].getSpreadMargin();
        }

        // Adding half of (area + left gutter) moves from the mid-gutter base to the area centre,
        // e.g. 216 + (213 + 6) / 2 = 325.5 = 219 + 106.5. Adding area + half of both gutters
        // reaches the middle of the next gutter or the outer edge. Cases 2, 3, 5 and 8 move on one
        // axis only; a dir with no case, such as 6, returns the base offset.
        switch (dir) {
        case 0:
            offX += (getAreaSizeX(x) + clm_margin_left) / 2;
            offY += (getAreaSizeY(y) + clm_margin_bottm) / 2;
            break;

        case 1:
            offX += (getAreaSizeX(x) + clm_margin_left) / 2;
            offY += getAreaSizeY(y) + (clm_margin_bottm +
                    clm_margin_top) / 2;
            break;

        case 2:
            offX += (getAreaSizeX(x) + clm_margin_left) / 2;
            break;

        case 3:
            offY += (getAreaSizeY(y) + clm_margin_bottm) / 2;
            break;

        case 4:
            offX += getAreaSizeX(x) + (clm_margin_left +
                    clm_margin_right) / 2;
            offY += (getAreaSizeY(y) + clm_margin_bottm) / 2;
            break;

        case 5:
            offY += getAreaSizeY(y) + (clm_margin_bottm +
                    clm_margin_top) / 2;
            break;

        case 7:
            offX += getAreaSizeX(x) + (clm_margin_left +
                    clm_margin_right) / 2;
            offY += getAreaSizeY(y) + (clm_margin_bottm +
                    clm_margin_top) / 2;
            break;

        case 8:
            offX += getAreaSizeX(x) + (clm_margin_left +
                    clm_margin_right) / 2;
            break;

        default:
            break;
        }

        return new DoubleXyPair(offX, offY);
    }

    /**
     * 指定したPageのカラム内の指定した位置へのオフセット量を取得します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param dir 基準点方向
     * @return オフセット量
     */
    protected DoubleXyPair getOffsetInClmTo(int x, int y, int dir) {
        double offX = 0.0;
        double offY = 0.0;

        // The base offset is the lower-left corner of area (x, y): the full widths and gutters of
        // the earlier columns and rows, so x = 1 gives 213 + 6 = 219.
        for (int xp = 0; xp < x; xp++) {
            offX += getAreaSizeX(xp)
            + mSpreadListX[xp].getSpreadMargin();
        }

        for (int yp = 0; yp < y; yp++) {
            offY += getAreaSizeY(yp)
            + mSpreadListY[yp].getSpreadMargin();
        }

        // Inside the grid each margin is half of the adjacent gutter. At the grid edges the
        // clmMargin methods supply the value.
        double clm_margin_left = 0.0;
        double clm_margin_right = 0.0;
        double clm_margin_top = 0.0;
        double clm_margin_bottm = 0.0;

        // Left Margin
        if (x == 0) {
            clm_margin_left = clmMarginLeft();
        } else {
            clm_margin_left = mSpreadListX[x - 1].getSpreadMargin() / 2;
        }

        // Right Margin
        if (x == mPageCountX - 1) {
            clm_margin_right = clmMarginRight();
        } else {
            clm_margin_right = mSpreadListX[x].getSpreadMargin() / 2;
        }

        // Bottom Margin
        if (y == 0) {
            clm_margin_bottm = clmMarginBottom();
        } else {
            clm_margin_bottm = mSpreadListY[y - 1].getSpreadMargin() / 2;
        }

        // Top Margin
        if (y == mPageCountY - 1) {
            clm_margin_top = clmMarginTop();
        } else {
            clm_margin_top = mSpreadListY[y].getSpreadMargin() / 2;
        }

        // dir selects a corner or edge point of the area widened by these margins. Case 0 gives
        // (left edge - left margin, top edge) and case 4 gives (right edge + right margin, bottom
        // edge). A dir with no case returns the lower-left corner.
        switch (dir) {
        case 0:
            offX -= clm_margin_left;
            offY += getAreaSizeY(y);
            break;

        case 1:
            offX -= clm_margin_left;
            break;

        case 2:
            offY -= clm_margin_bottm;
            break;

        case 3:
            offX += getAreaSizeX(x);
            offY -= clm_margin_bottm;
            break;

        case 4:
            offX += getAreaSizeX(x) + clm_margin_right;
            break;

        case 5:
            offX += getAreaSizeX(x) + clm_margin_right;
            offY += getAreaSizeY(y);
            break;

        case 6:
            offX += getAreaSizeX(x);
            offY += getAreaSizeY(y) + clm_margin_top;
            break;

        case 7:
            offY += getAreaSizeY(y) + clm_margin_top;
            break;

        default:
            break;
        }

        return new DoubleXyPair(offX, offY);
    }

    /**
     * 指定したPageの指定した位置の基準点へのオフセット量を取得します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @param dir 基準点方向
     * @return オフセット量
     */
    protected DoubleXyPair getOffsetInPageTo(int x, int y, int dir) {
        return mPageAreaList[x][y].getOffsetTo(dir);
    }

    /**
     * 指定したPageの画像原点のオフセット量を返します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @return オフセット量
     */
    protected DoubleXyPair getPageOffset(int x, int y) {
        return mPageAreaList[x][y].getObjectOffset();
    }

    /**
     * 指定したPageの画像サイズを返します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @return ページサイズ
     */
    protected DoubleXyPair getPageSize(int x, int y) {
        return mPageAreaList[x][y].getObjectSize();
    }

    /**
     * 指定したPageの画像回転角度を返します。
     * @param x X方向のインデックス
     * @param y Y方向のインデックス
     * @return 画像回転角度
     */
    protected double getPageDegree(int x, int y) {
        return mPageAreaList[x][y].getObjectDegree();
    }

    /**
     * 自身に含まれるアクセスオブジェクトを最初のインデックスとして設定します。<br>
     * この直後に「次のアクセスオブジェクトが存在するか」について問い合わせを行うことで、<br>
     * ページ情報、マーク情報を順にアクセスし取り出すことができます。
     */
    protected void initializeIndex() {
        // Resets only the cursor. mCurAccessObject keeps the previous object until
        // nextObjectLayout runs.
        mNextIndex = 0;
    }

    /**
     * 現在のアクセスオブジェクトの次にアクセスするオブジェクトがあるか否かを返します。
     * @return 次のアクセスオブジェクトが存在する場合、true
     */
    protected boolean hasNextObjectLayout() {
        // The total is recomputed on every call, so marks added during traversal extend it. For
        // example, 2 lower marks, 2 x 3 pages and 1 upper mark give 9 objects.
        int objectNum = mPageCountX * mPageCountY
                + mLowerMarkList.size() + mUpperMarkList.size();

        if (mNextIndex < objectNum) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 次のアクセスオブジェクトを設定します。<br>
     * 前処理として必ずhasNextObjectLayout()を呼び出すようにして下さい。<br>
     * 下層マーク、ページ、上層マークの順にアクセスします。
     */
    protected void nextObjectLayout() {
        // Indices 0 to lowerCount - 1 select lower marks, the next pageCountX × pageCountY indices
        // select pages, and the rest select upper marks. Calling this after hasNextObjectLayout
        // has returned false makes the upper-list lookup throw IndexOutOfBoundsException.
        if (mNextIndex < mLowerMarkList.size()) {
            mCurAccessObject =
                    (ObjectLayoutCreator) mLowerMarkList.get(mNextIndex);
            mNextIndex++;
        } else if (mNextIndex >= mLowerMarkList.size() &&
                mNextIndex < mPageCountX * mPageCountY + mLowerMarkList.size()) {

            // Pages are visited column by column. With 2 lower marks and 3 rows, index 6 gives
            // page index 4, which is x = 4 / 3 = 1 and y = 4 % 3 = 1.
            int pageIdx = mNextIndex - mLowerMarkList.size();
            int pageIdxX = pageIdx / mPageCountY;
            int pageIdxY = pageIdx % mPageCountY;

            mCurAccessObject = mPageAreaList[pageIdxX][pageIdxY];

            mNextIndex++;
        } else {
            // With 2 lower marks and 6 pages, index 8 maps to upper mark 0.
            int upperMarkIdx = mNextIndex
                    - mLowerMarkList.size() - mPageCountX * mPageCountY;

            mCurAccessObject =
                    (ObjectLayoutCreator) mUpperMarkList.get(upperMarkIdx);

            mNextIndex++;
        }
    }

    /**
     * 現在のアクセスオブジェクトのサイズを返します。
     * @return アクセスオブジェクトのサイズ
     */
    public DoubleXyPair getObjectSize() {
        // Any current object that is not a page is cast to MarkLayoutCreator, and a mark computes
        // its size against this surface. nextObjectLayout must have run first.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            return ((PageLayoutCreator) mCurAccessObject).getObjectSize();
        } else {
            return ((MarkLayoutCreator) mCurAccessObject).getObjectSize(this);
        }
    }

    /**
     * 拡張が許されるサイズを返します。
     * @return 拡張が許されるサイズ
     */
    public DoubleXyPair getClipMax() {
        // Uses the same page-or-mark dispatch as getObjectSize.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            return ((PageLayoutCreator) mCurAccessObject).getClipMax();
        } else {
            return ((MarkLayoutCreator) mCurAccessObject).getClipMax(this);
        }
    }

    /**
     * 縮小が許されるサイズを返します。
     * @return 縮小が許されるサイズ
     */
    public DoubleXyPair getClipMin() {
        // Uses the same page-or-mark dispatch as getObjectSize.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            return ((PageLayoutCreator) mCurAccessObject).getClipMin();
        } else {
            return ((MarkLayoutCreator) mCurAccessObject).getClipMin(this);
        }
    }

    /**
     * アクセスオブジェクトの回転角度を返します。
     * @return アクセスオブジェクトの回転角度
     */
    public double getObjectDegree() {
        double degree = 0.0;

        // Unlike the size getters, an object that is neither a page nor a mark layout gives 0
        // instead of a cast failure.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            degree = ((PageLayoutCreator) mCurAccessObject).getObjectDegree();
        } else if (mCurAccessObject instanceof MarkLayoutCreator) {
            degree = ((MarkLayoutCreator) mCurAccessObject).getObjectDegree(this);
        }

        return degree;
    }

    /**
     * オブジェクト原点のオフセット量を返します。
     * @return オブジェクト原点のオフセット量
     */
    public DoubleXyPair getObjectOffset() {
        DoubleXyPair offset = null;

        // The result is null when the current object is neither a page nor a mark layout.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            offset =
                    ((PageLayoutCreator) mCurAccessObject).getObjectOffset();
        } else if (mCurAccessObject instanceof MarkLayoutCreator) {
            offset =
                    ((MarkLayoutCreator) mCurAccessObject).getObjectOffset(this);
        }

        return offset;
    }

    /**
     * オブジェクト種別を返します。
     * @return ObjectType
     */
    public int getObjectType() {
        // There is no type check, so a current object must already be selected.
        return mCurAccessObject.getObjectType();
    }

    /**
     * オブジェクトIDを返します。
     * @return ObjectID
     */
    public Integer getContentsID() {
        Integer objectId = null;

        // Only mark layouts carry an ID; pages give null.
        if (mCurAccessObject instanceof MarkLayoutCreator) {
            objectId =
                    new Integer(((MarkLayoutCreator) mCurAccessObject).getMarkID());
        }

        return objectId;
    }

    /**
     * Page Noを返します。
     * @return Page No
     */
    public int getPageNo() {
        // FolioMark is checked after pages and computes its page number from this surface. Every
        // other object gives -1.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            return ((PageLayoutCreator) mCurAccessObject).getPageNo();
        } else if (mCurAccessObject instanceof FolioMark) {
            return ((FolioMark) mCurAccessObject).getPageNo(this);
        }

        return -1;
    }

    /**
     * ページの座標を返します。
     * @return ページ位置
     */
    public IntXyPair getPagePosition() {
        IntXyPair position = null;
        // The cursor is already past the current object, so index - 1 identifies it. The same
        // mapping as nextObjectLayout then gives its grid position, and marks give null.
        int curAccessIndex = mNextIndex - 1;

        if (curAccessIndex >= mLowerMarkList.size() &&
                curAccessIndex < mPageCountX * mPageCountY + mLowerMarkList.size()) {

            int pageIdx = curAccessIndex - mLowerMarkList.size();
            int pageIdxX = pageIdx / mPageCountY;
            int pageIdxY = pageIdx % mPageCountY;

            position = new IntXyPair(pageIdxX, pageIdxY);
        }

        return position;
    }

    /**
     * マーク名を返します。
     * @return マーク名
     */
    public String getMarkName() {
        String markName = null;

        if (mCurAccessObject instanceof MarkLayoutCreator) {
            markName = ((MarkLayoutCreator) mCurAccessObject).getMarkName();
        }

        return markName;
    }

    /**
     * マーク種別を返します。
     * @return マーク種別
     */
    public int getMarkType() {
        // Objects that are not mark layouts give -1.
        int markType = -1;

        if (mCurAccessObject instanceof MarkLayoutCreator) {
            markType = ((MarkLayoutCreator) mCurAccessObject).getMarkType();
        }

        return markType;
    }

    /**
     * マークを追加します。
     * @param mark
     * @param isUpper
     */
    protected void addMark(MarkBase mark, boolean isUpper) {
        // Both layers append, so within a layer a later mark is visited later in traversal.
        if (isUpper) {
            mUpperMarkList.add(mark);
        } else {
            mLowerMarkList.add(mark);
        }
    }

    /**
     * Offsetの計算を行います。
     */
    protected void createPageOffsetParam() {
        // The finished size is summed first, from the area sizes set by adjustAllPageClipByCreep.
        // Those area sizes and the in-area offsets must already exist.
        createFinishedSize();

        double areaOffsetX = 0.0;
        double areaOffsetY = 0.0;

        for (int x = 0; x < mPageCountX; x++) {
            // areaOffsetX accumulates column by column: with widths of 213 and a gutter of 6, the
            // columns start at 0 and 219.
            if (x == 0) {
                areaOffsetX = 0;
            } else {
                areaOffsetX += getAreaSizeX(x - 1) + mSpreadListX[x - 1].getSpreadMargin();
            }

            for (int y = 0; y < mPageCountY; y++) {
                // areaOffsetY restarts at 0 for each column and accumulates over the rows.
                if (y == 0) {
                    areaOffsetY = 0;
                } else {
                    areaOffsetY += getAreaSizeY(y - 1) + mSpreadListY[y - 1].getSpreadMargin();
                }

                // The bleed on each side of this page: the outer bleed at the grid edge and the
                // gutter bleed inside the grid.
                double pageLeftMargin = getLeftMarginOfPage(x);
                double pageRightMargin = getRightMarginOfPage(x);
                double pageTopMargin = getTopMarginOfPage(y);
                double pageBottomMargin = getBottomMarginOfPage(y);

                double pageOffAreaX = mPageAreaList[x][y].getOffsetXinArea();
                double pageOffAreaY = mPageAreaList[x][y].getOffsetYinArea();

                // The page's sheet offset is its area origin plus the in-area offset from the
                // positioning step.
                double moveX = pageOffAreaX + areaOffsetX;
                double moveY = pageOffAreaY + areaOffsetY;

                double resizeTopLeftX = 0.0;// topLeft
                double resizeBottomRightDeltaX = 0.0;// bottomRight
                double resizeBottomRightDeltaY = 0.0;// bottomRight
                double resizeTopLeftY = 0.0;// topLeft

                double creepTopLeftX = 0.0;// topLeft(creep)
                double creepBottomRightDeltaX = 0.0;// bottomRight(creep)
                double creepBottomRightDeltaY = 0.0;// bottomRight(creep)
                double creepTopLeftY = 0.0;// topLeft(creep)

                double areaW = getAreaSizeX(x);
                double areaH = getAreaSizeY(y);

                double degree = mPageAreaList[x][y].getObjectDegree();
                double pageW = mPageAreaList[x][y].getPageSizeX();
                double pageH = mPageAreaList[x][y].getPageSizeY();

                // For each rotation, the four values are distances from the page's origin to its
                // clip edges, measured in the page's rotated frame, so the area sides and bleed
                // sides swap with the angle. The resize values include the bleed; the creep values
                // stop at the area edge.
                if (degree < 90) { // 0°の場合
                    // 左上座標
                    resizeTopLeftX = pageLeftMargin + pageOffAreaX;
                    // 右下座標
                    resizeBottomRightDeltaX = areaW - pageW - pageOffAreaX + pageRightMargin;
                    resizeBottomRightDeltaY = areaH - pageH - pageOffAreaY + pageTopMargin;
                    // 左上座標(Y)
                    resizeTopLeftY = pageBottomMargin + pageOffAreaY;
                    // Example at 0° in a single-cell grid with bleeds of 3, area 213 x 297, page
                    // 210 x 297 and in-area offset (3, 0): the resize values are 6, 3, 3 and 3,
                    // and the creep values are 3, 0, 0 and 0.
                    creepTopLeftX = pageOffAreaX;
                    creepBottomRightDeltaX = areaW - pageW - pageOffAreaX;
                    creepBottomRightDeltaY = areaH - pageH - pageOffAreaY;
                    creepTopLeftY = pageOffAreaY;
                } else if (degree >= 90 && degree < 180) { //90°の場合
                    // At 90° the page's X runs along the area's Y axis. The Y offset and the
                    // bottom and top bleeds therefore feed the X values, and the X offset with the
                    // left and right bleeds feeds the Y values.
                    resizeTopLeftX = pageBottomMargin + pageOffAreaY;
                    resizeBottomRightDeltaX = areaH - pageOffAreaY - pageW + pageTopMargin;
                    resizeBottomRightDeltaY = pageOffAreaX - pageH + pageLeftMargin;
                    resizeTopLeftY = areaW - pageOffAreaX + pageRightMargin;
                    creepTopLeftX = pageOffAreaY;
                    creepBottomRightDeltaX = areaH - pageOffAreaY - pageW;
                    creepBottomRightDeltaY = pageOffAreaX - pageH;
                    creepTopLeftY = areaW - pageOffAreaX;
                } else if (degree >= 180 && degree < 270) { //180°の場合
                    // At 180° both axes are reversed, so the right and top sides become the page's
                    // starting sides.
                    resizeTopLeftX = areaW - pageOffAreaX + pageRightMargin;
                    resizeBottomRightDeltaX = pageOffAreaX - pageW + pageLeftMargin;
                    resizeBottomRightDeltaY = pageOffAreaY - pageH + pageBottomMargin;

                    resizeTopLeftY = areaH - pageOffAreaY + pageTopMargin;

                    creepTopLeftX = areaW - pageOffAreaX;
                    creepBottomRightDeltaX = pageOffAreaX - pageW;
                    creepBottomRightDeltaY = pageOffAreaY - pageH;
                    creepTopLeftY = areaH - pageOffAreaY;
                } else if (degree >= 270) { //270°の場合
                    // At 270° the axes swap as at 90°, but from the opposite sides.
                    resizeTopLeftX = areaH - pageOffAreaY + pageTopMargin;
                    resizeBottomRightDeltaX = pageOffAreaY - pageW + pageBottomMargin;
                    resizeBottomRightDeltaY = areaW - pageOffAreaX - pageH + pageRightMargin;
                    resizeTopLeftY = pageOffAreaX + pageLeftMargin;
                    creepTopLeftX = areaH - pageOffAreaY;
                    creepBottomRightDeltaX = pageOffAreaY - pageW;
                    creepBottomRightDeltaY = areaW - pageOffAreaX - pageH;
                    creepTopLeftY = pageOffAreaX;
                }

                // The minimums are the negated start distances and the maximums are the page size
                // plus the end distances. In the 0° example: clip min (-6, -3), clip max (213,
                // 300), creep min (-3, 0), creep max (210, 297).
                mPageAreaList[x][y].setPageOffset(moveX, moveY);
                mPageAreaList[x][y].setPageClipMin(-resizeTopLeftX, -resizeTopLeftY);
                mPageAreaList[x][y].setPageClipMax(pageW + resizeBottomRightDeltaX, pageH + resizeBottomRightDeltaY);
                mPageAreaList[x][y].setPageCreepMin(-creepTopLeftX, -creepTopLeftY);
                mPageAreaList[x][y].setPageCreepMax(pageW + creepBottomRightDeltaX, pageH + creepBottomRightDeltaY);
            }
        }
    }

    /**
     * 指定列のX方向エリアサイズを返します。
     * @param x X方向のインデックス
     * @return エリアサイズ
     */
    private double getAreaSizeX(int x) {
        // Row 0 stands for the whole column, because createMaxPageSizeList gave every page in a
        // column the same X size.
        return mPageAreaList[x][0].getAreaSizeX();
    }

    /**
     * 指定行のY方向エリアサイズを返します。
     * @param y Y方向のインデックス
     * @return エリアサイズ
     */
    private double getAreaSizeY(int y) {
        // Column 0 stands for the whole row, because createMaxPageSizeList gave every page in a
        // row the same Y size.
        return mPageAreaList[0][y].getAreaSizeY();
    }

    /**
     * マージン個数を返します。
     * @param isX X方向フラグ
     * @return マージン個数
     */
    public int getSpreadMarginNum(boolean isX) {
        // -1 signals that the gutter array for that direction is absent.
        int marginNum = -1;

        if (isX) {
            if (mSpreadListX != null) {
                marginNum = mSpreadListX.length;
            }
        } else {
            if (mSpreadListY != null) {
                marginNum = mSpreadListY.length;
            }
        }

        return marginNum;
    }

    /**
     * スプレッドマージン量を返します。
     * @param isX X方向フラグ
     * @param num スプレッドマージンのインデックス
     * @return スプレッドマージン量
     */
    public double getSpreadMargin(boolean isX, int num) {
        // -1 when the array is absent; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        double margin = -1;

        if (isX) {
            if (mSpreadListX != null) {
                margin = mSpreadListX[num].getSpreadMargin();
            }
        } else {
            if (mSpreadListY != null) {
                margin = mSpreadListY[num].getSpreadMargin();
            }
        }

        return margin;
    }

    /**
     * スプレッドマージンの白表避け量を返します。
     * @param isX X方向フラグ
     * @param num スプレッドマージンのインデックス
     * @return スプレッドマージン量
     */
    public double getWhiteMargin(boolean isX, int num) {
        // Returns the gutter's binding allowance, which loadSpreadMargin fills from the reader's
        // white margin. The result is -1 when the array is absent.
        double allowance = -1;

        if (isX) {
            if (mSpreadListX != null) {
                allowance = mSpreadListX[num].getBindingAllowance();
            }
        } else {
            if (mSpreadListY != null) {
                allowance = mSpreadListY[num].getBindingAllowance();
            }
        }

        return allowance;
    }

    /**
     * 下層のマークリストを面のマークリストの先頭に結合します。<br>
     * この段階で版数がいくつになるか確定出来る訳ではないことに注意して下さい。
     * @param plateList 版数分のマーク情報リスト
     */
    public void setLowerMarkListOfPlate(List plateList) {
        if (plateList != null) {
            // Inserted at index 0, in the list's own order, so these marks are visited before the
            // surface's existing lower marks.
            mLowerMarkList.addAll(0, plateList);
        }
    }

    /**
     * 上層のマークリストを面のマークリストの最終に結合します。<br>
     * この段階で版数がいくつになるか確定出来る訳ではないことに注意して下さい。
     * @param plateList 版数分のマーク情報リスト
     */
    public void setUpperMarkListOfPlate(List plateList) {
        if (plateList != null) {
            // Appended at the end, so these marks are visited last of all objects.
            mUpperMarkList.addAll(plateList);
        }
    }

    /**
     * 塗り足しの大きさを返します。
     * @return bleed（上、下、左、右）
     */
    public double[] getBleed() {
        // Each call returns a new array in top, bottom, left, right order; changing it does not
        // change this surface.
        double[] bleed = new double[4];

        bleed[0] = mBleedTop;
        bleed[1] = mBleedBottom;
        bleed[2] = mBleedLeft;
        bleed[3] = mBleedRight;

        return bleed;
    }

    /**
     * 現在アクセスしているオブジェクトにおけるDot Gainを適用するかを返します。
     * @return 適用フラグ
     */
    public boolean isUseDotGain() {
        return mCurAccessObject.isUseDotGain();
    }

    public DoubleXyPair getFinishedFrameSize(int volumeNo) {
        // Returns null for every volume number.
        DoubleXyPair finishedSize = null;

        return finishedSize;
    }

    public double[] getFinishedFrameBleedSize(int volumeNo) {
        // Returns null for every volume number.
        double[] bleed = null;

        return bleed;
    }

    public DoubleXyPair getFinishedFrameOffset(int volumeNo) {
        // Returns null for every volume number.
        DoubleXyPair offset = null;

        return offset;
    }

    public HashMap getOffsetControl() {
        // A current object must already be selected.
        return mCurAccessObject.getOffsetControl();
    }

    public HashMap getBottlingInfo() {
        return mCurAccessObject.getBottlingInfo();
    }

    /**
     * Paper Gripperの方向を返します。
     * @return Paper Gripperの方向
     */
    public int getPaperGripperDirection() {
        // Without area info, the direction getters here return -1 and the width getters return
        // 0.0.
        if (mAreaInfo != null) {
            return mAreaInfo.getPaperGripperDirection();
        } else {
            return -1;
        }
    }

    /**
     * Paper Gripper幅を返します。
     * @return Paper Gripper幅
     */
    public double getPaperGripperWidth() {
        if (mAreaInfo != null) {
            return mAreaInfo.getPaperGripperWidth();
        } else {
            return 0.0;
        }
    }

    /**
     * Plate Gripperの方向を返します。
     * @return Plate Gripperの方向
     */
    public int getPlateGripperDirection() {
        if (mAreaInfo != null) {
            return mAreaInfo.getPlateGripperDirection();
        } else {
            return -1;
        }
    }

    /**
     * Plate Gripper幅を返します。
     * @return Plate Gripper幅
     */
    public double getPlateGripperWidth() {
        if (mAreaInfo != null) {
            return mAreaInfo.getPlateGripperWidth();
        } else {
            return 0.0;
        }
    }

    /**
     * 元のPlate Gripperの方向を返します。
     * @return 元のPlate Gripperの方向
     */
    public int getOriginalPlateGripperDirection() {
        if (mAreaInfo != null) {
            return mAreaInfo.getOriginalPlateGripperDirection();
        } else {
            return -1;
        }
    }

    /**
     * 元のPlate Gripper幅を返します。
     * @return 元のPlate Gripper幅
     */
    public double getOriginalPlateGripperWidth() {
        if (mAreaInfo != null) {
            return mAreaInfo.getOriginalPlateGripperWidth();
        } else {
            return 0.0;
        }
    }

    /**
     * フィルム分割を行うためにこのSurfaceのエリアの一部を持つSurfaceクラスを生成して返します。<br>
     * 取られるエリアは引数で指定します。
     * @param pageCountX X方向ページ数
     * @param pageCountY Y方向ページ数
     * @param offset 取得対象の始点Indexの座標
     * @param count 取得対象の終点Indexの座標
     * @return 作成したオブジェクト
     */
    public Surface makeSeparationSuraface(int pageCountX, int pageCountY, IntXyPair offset, IntXyPair count) {
        double[] bleeds;

        // 仕上がりサイズ作成
        if ((!(mFinishedSizeX == 0 && mFinishedSizeY == 0)) == false) {
            // The condition reduces to both finished sizes being zero. The finished size is
            // therefore computed here only when no non-zero value has been set by
            // createPageOffsetParam or setFinishedSize.
            createFinishedSize();
        }

        // 分割後のフィルムに適用するCLMMarginを算出します。
        bleeds = clmMargin(offset,count);

        // The new surface receives this surface's bleeds and paper margins, which getBleed and
        // getMargin return as new arrays, plus the clmMargin values for the edges of the cut
        // range.
        Surface retSuraface = new SeparatedSurface(pageCountX, pageCountY,
                getBleed().clone(), getMargin().clone(), mIsFront, bleeds);

        // count holds the inclusive end indices. Offset (1, 0) with count (2, 1) gives one gutter
        // in each direction and a 2 x 2 block of pages: columns 1 to 2 and rows 0 to 1.
        int startIndexX = offset.getX();
        int startIndexY = offset.getY();

        int endIndexX = count.getX();
        int endIndexY = count.getY();

        int countX = endIndexX - startIndexX;
        int countY = endIndexY - startIndexY;

        SpreadMargin[] xMgn = new SpreadMargin[countX];
        SpreadMargin[] yMgn = new SpreadMargin[countY];

        // マージン情報の設定
        for (int x = 0; x < countX; x++) {
            // Only the gutters inside the range are cloned. Gutter startIndex + i lies between
            // selected columns i and i + 1.
            xMgn[x] = (SpreadMargin) mSpreadListX[x + startIndexX].clone();
        }

        for (int y = 0; y < countY; y++) {
            yMgn[y] = (SpreadMargin) mSpreadListY[y + startIndexY].clone();
        }

        retSuraface.setMargin(xMgn, yMgn);

        // Pageの設定
        for (int x = 0; x < countX + 1; x++) {
            for (int y = 0; y < countY + 1; y++) {
                retSuraface.setPageArea(
                        (PageArea) getPageArea(x + startIndexX, y + startIndexY).clone(),
                        x,
                        y);
            }
        }

        // Surface原点のオフセット量を求めます。
        DoubleXyPair off = getSeparationSurfaceOffset(offset);

        // Planeと原点を加味したマークの設定が行われます。
        DoubleXyPair plateRegion = null;

        // Upper marks are processed first, then lower ones. MarkCreator.ajustMark receives the
        // range's origin offset and indices; when it returns null, the mark is left out of the new
        // surface.
        ArrayList markList = null;
        boolean isUpper = false;

        for (int mType = 0; mType < 2; mType++) {
            if (mType == 0) {
                isUpper = true;
                markList = mUpperMarkList;
            } else {
                isUpper = false;
                markList = mLowerMarkList;
            }

            for (int idx = 0; idx < markList.size(); idx++) {
                MarkBase copyMark =
                    MarkCreator.ajustMark(
                        (MarkBase) markList.get(idx),
                        this,
                        off, offset, count);

                if (copyMark != null) {
                    retSuraface.addMark(copyMark, isUpper);
                }
            }
        }

        return retSuraface;
    }

    /**
     * 分割後のフィルムに適用するCLMMarginを算出します。
     * 呼び出し元：makeSeparationSuraface
     *
     * @param startIdx 対象のインデックス始点
     * @param endIdx 対象のインデックス終点
     *          x = 列のインデックス
     *          y = 行のインデックス
     * @return 計算後のマージン量（上、下、左、右）
     */
    double[] clmMargin(IntXyPair startIdx ,IntXyPair endIdx){
        // Each edge of the range takes half of the neighbouring gutter when one exists, and this
        // surface's bleed otherwise. A range ending at column 1 of 3 gets half of gutter 1 on the
        // right; a range starting at column 0 keeps the left bleed. The result order is top,
        // bottom, left, right, as in the constructor.
        double[] margins = new double[4];
        double mTop;
        double mBottom;
        double mLeft;
        double mRight;

        // The top edge uses the end Y index because row indices grow upward.
        if(endIdx.getY() < mSpreadListY.length){
            mTop = mSpreadListY[endIdx.getY()].getSpreadMargin() / 2;
        }else{
            mTop = mBleedTop;
        }
        if(endIdx.getX() < mSpreadListX.length){
            mRight = mSpreadListX[endIdx.getX()].getSpreadMargin() / 2;
        }else{
            mRight = mBleedRight;
        }
        if(startIdx.getY() > 0){
            mBottom = mSpreadListY[startIdx.getY() - 1].getSpreadMargin() / 2;
        }else{
            mBottom = mBleedBottom;
        }
        if(startIdx.getX() > 0){
            mLeft = mSpreadListX[startIdx.getX() - 1].getSpreadMargin() / 2;
        }else{
            mLeft = mBleedLeft;
        }
        margins[0] = mTop;
        margins[1] = mBottom;
        margins[2] = mLeft;
        margins[3] = mRight;

        return margins;
    }

    /**
     * 分割したSurfaceのPlane位相を表すオフセット量を計算します。
     * 呼び出し元：makeSeparationSuraface
     * @param offset 対象のインデックス位相
     * @return 計算後のオフセット量
     */
    private DoubleXyPair getSeparationSurfaceOffset(IntXyPair offset) {
        double offX = 0.0;
        double offY = 0.0;

        // Sums the widths and gutters before the range start. Start column 1 with width 213 and a
        // gutter of 6 gives 219; start 0 gives 0.
        for (int x = 0; x < offset.getX() ; x++) {
            offX += getAreaSizeX(x) + mSpreadListX[x].getSpreadMargin();
        }

        for (int y = 0; y < offset.getY(); y++) {
            offY += getAreaSizeY(y) + mSpreadListY[y].getSpreadMargin();
        }

        return new DoubleXyPair(offX, offY);
    }

    /**
     * 指定したIndexに相当するPageAreaオブジェクトを返します。
     * @param xIdx Xインデックス
     * @param yIdx Yインデックス
     * @return ページエリア
     */
    PageArea getPageArea(int xIdx, int yIdx) {
        // Returns the stored PageArea itself, so changes to it affect this surface.
        return mPageAreaList[xIdx][yIdx];
    }

    /**
     * 紙余白を返します。
     * @return marginTop_marginBottom_marginLeft_marginRight
     */
    protected double[] getMargin() {
        // Returns a new array in top, bottom, left, right order.
        double[] margin = new double[4];

        margin[0] = mMarginTop;
        margin[1] = mMarginBottom;
        margin[2] = mMarginLeft;
        margin[3] = mMarginRight;

        return margin;
    }

    /**
     *
     * @return IntXyPair
     */
    IntXyPair getPageCount() {
        return new IntXyPair(mPageCountX, mPageCountY);
    }

    /**
     *
     * @param isClone
     */
    protected void setIsClone(boolean isClone) {
        // The flag is cleared again by clone.
        this.mIsClone = isClone;
    }

    /**
     *
     * @return mUpperMarkList
     */
    protected ArrayList getUpperMarkList() {
        // Returns the live list, so changes to it alter what traversal visits.
        return mUpperMarkList;
    }

    /**
     *
     * @return mLowerMarkList
     */
    protected ArrayList getLowerMarkList() {
        // Returns the live list, so changes to it alter what traversal visits.
        return mLowerMarkList;
    }

    /**
     *
     * @return mAreaInfo
     */
    protected AreaInfo getAreaInfo() {
        return mAreaInfo;
    }

    /**
     *
     * @param finishedSizeX
     * @param finishedSizeY
     */
    protected void setFinishedSize(double finishedSizeX, double finishedSizeY) {
        // Once set to a non-zero value, makeSeparationSuraface does not recompute it, and the
        // base-point and offset getters use it.
        this.mFinishedSizeX = finishedSizeX;
        this.mFinishedSizeY = finishedSizeY;
    }

    /**
     *
     * @param offsetX1
     * @param offsetY1
     */
    protected void setFinishedBaseOffset(double offsetX1, double offsetY1) {
        this.mOffsetX = offsetX1;
        this.mOffsetY = offsetY1;
    }

    /**
     * @return finishedBaseOffset
     */
    protected DoubleXyPair getFinishedBaseOffset() {
        return new DoubleXyPair(mOffsetX, mOffsetY);
    }

    /**
     * @param isX
     * @return spreadMargin
     */
    protected SpreadMargin[] getSpreadMargin(boolean isX) {
        // Returns the live array, not a copy.
        if (isX) {
            return mSpreadListX;
        } else {
            return mSpreadListY;
        }
    }

    protected double clmMarginTop() {
        // Outer margins that getOffsetInClmTo uses at the grid edges. In this class each one
        // returns the matching bleed.
        return mBleedTop;
    }

    protected double clmMarginBottom() {
        return mBleedBottom;
    }

    protected double clmMarginLeft() {
        return mBleedLeft;
    }

    protected double clmMarginRight() {
        return mBleedRight;
    }

    public DoubleXyPair getCreepMin() {
        // Only pages have creep limits; for marks the result is null.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            return ((PageLayoutCreator) mCurAccessObject).getCreepMin();
        } else {
            return null;
        }
    }

    public DoubleXyPair getCreepMax() {
        // Only pages have creep limits; for marks the result is null.
        if (mCurAccessObject instanceof PageLayoutCreator) {
            return ((PageLayoutCreator) mCurAccessObject).getCreepMax();
        } else {
            return null;
        }
    }

    /**
     * PJobのPlate Gripperの方向を返します。
     * @return Plate Gripperの方向
     */
    public int getPjobPlateGripperDirection() {
        // Reads the same area info value as getPlateGripperDirection, with the same -1 fallback.
        return mAreaInfo != null ? mAreaInfo.getPlateGripperDirection() : -1;
    }

    /**
     * PJobの版中心オフセットを返します。
     * @return 版中心オフセット
     */
    public DoubleXyPair getPjobPlateCenterOffset() {
        // AreaInfo上のオフセット
        return mAreaInfo != null ? mAreaInfo.getPlateBaseOffset() : null;
    }

    /**
     * PJobの完成物基準点を返します。
     * @return 完成物基準点
     */
    public int getPjobFinishedLocationTarget() {
        // -1 when there is no area info.
        return mAreaInfo != null ? mAreaInfo.getFinishedObjectBaseType() : -1;
    }

    public DoubleXyPair getPjobFinishedOffset() {
        return mAreaInfo != null ? mAreaInfo.getFinishedOffset() : null;
    }

    /**
     * PJobの完成物基準点(位置)を返します。
     * @return 完成物基準点(位置)
     */
    public int getPjobFinishedPosition() {
        return mAreaInfo != null ? mAreaInfo.getFinishedObjectPoint() : -1;
    }

    /**
     * PJobのPaper Gripperの方向を返します。
     * @return Paper Gripperの方向
     */
    public int getPjobPaperGripperDirection() {
        // Reads the same area info value as getPaperGripperDirection.
        return mAreaInfo != null ? mAreaInfo.getPaperGripperDirection() : -1;
    }

    /**
     * PJobのPaper Gripperの幅を返します。
     * @return Paper Gripperの幅
     */
    public double getPjobPaperGripperWidth() {
        return mAreaInfo != null ? mAreaInfo.getPaperGripperWidth() : 0.0;
    }

    /**
     * PJobの用紙オフセットを返します。
     * @return 用紙オフセット
     */
    public DoubleXyPair getPjobPaperOffset() {
        return mAreaInfo != null ? mAreaInfo.getPlatePaperOffset() : null;
    }

    /**
     * PJobの用紙基準点を返します。
     * @return 用紙基準点
     */
    public int getPjobPaperPosition() {
        return mAreaInfo != null ? mAreaInfo.getPlatePaperObjectPoint() : -1;
    }

    /**
     * PJobのPlate Gripperの幅を返します。
     * @return Plate Gripperの幅
     */
    public double getPjobPlateGripperWidth() {
        return mAreaInfo != null ? mAreaInfo.getPlateGripperWidth() : 0.0;
    }

    public SigMarkInfoReader getMarkOrgInfo() {
        // Only mark layouts carry the original reader data; pages give null.
        if (mCurAccessObject instanceof MarkLayoutCreator) {
            return ((MarkLayoutCreator) mCurAccessObject).getMarkOrgInfo();
        } else {
            return null;
        }
    }
}

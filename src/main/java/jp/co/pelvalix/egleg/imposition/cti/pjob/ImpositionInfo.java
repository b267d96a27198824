/*
 * Pushes one job's parsed tables (color order, page layout, film, frame, string and folder data)
 * into the layout writer interfaces. For one surface, setImpositionInfo writes a nested sequence:
 * layout parameters, then signature layout, then the surface block (surface layout, spread
 * margins, plate, paper, finished frames, object layout), each closed by its end call before
 * convert. The object-layout pass resets the file and mark counters and sends page-type 1 objects
 * to setPageLayout and all others to setMarkLayout; both append records to pageInfoList and
 * markInfoList. setMarkList and setContentsList only read those lists, so they need a layout pass
 * first.
 */
package jp.co.pelvalix.egleg.imposition.cti.pjob;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.NombreInfo;
import jp.co.pelvalix.egleg.imposition.TextVariableInfo;
import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.dcs2.DCS2Util;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorOrder;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.Content;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FolderInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FrameInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageItem;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageLayoutInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.StringOfInformation;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IColorantControlInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IContentsRunListInfo;
import jp.co.pelvalix.egleg.imposition.jdfinterface.LayoutWriter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.MarkInfoWriter;
import jp.co.pelvalix.egleg.imposition.layoutcreator.util.LayoutCreatorUtility;

public class ImpositionInfo {

    // -----------------------------------------------------
    // メンバ変数
    // -----------------------------------------------------
    // 色順情報
    private ColorOrder mColorOrder = null;

    // ページレイアウト情報
    private PageLayoutInformation mPageLayoutInformation = null;

    // フィルム仕様情報
    private FilmInformation mFilmInformation = null;

    // 仕上り枠情報
    private FrameInformation mFrameInformation = null;

    // 文字列情報
    private StringOfInformation mStringOfInformation = null;

    // 折り情報表
    private FolderInformation mFolderInformation = null;

    // 書き込み中ＩＤ（ファイルＩＤ／マークＩＤ）
    private int mFileID = 0;
    /**
     * Next mark ID to hand out; setPageLayout takes one for each exposure or clip-path record and
     * setMarkLayout one per mark plus one per DCS2 plate, so both share a single sequence that
     * setObjectLayout resets to 0. mFileID, declared just above, counts page objects seen in the
     * current pass and seeds their default logical page ID. The two package-private lists below
     * hold RLInfoRec records: pageInfoList one per distinct logical page ID plus every blank page,
     * markInfoList one per mark, exposure, clip or plate record.
     */
    private int mMarkID = 0;

    // ページ情報リスト
    List pageInfoList = new ArrayList();
    // マーク情報リスト
    List markInfoList = new ArrayList();

    // -----------------------------------------------------
    // コンストラクタ
    // -----------------------------------------------------
    /**
     * コンストラクタ
     * 
     * @param colorOrder 色順情報
     * @param pageLayoutInformation ページレイアウト情報
     * @param filmInformation フィルム仕様情報
     * @param frameInformation 仕上り枠情報
     * @param stringOfInformation 文字列情報
     * @param folderInformation 折り情報表
     */
    public ImpositionInfo(ColorOrder colorOrder,
            PageLayoutInformation pageLayoutInformation,
            FilmInformation filmInformation,
            FrameInformation frameInformation,
            StringOfInformation stringOfInformation,
            FolderInformation folderInformation) {
        // 各種内部クラスの格納
        mColorOrder = colorOrder;
        // The references are stored as given; mColorOrder and mFolderInformation are null-checked
        // where used, and mStringOfInformation only in setTextVariableInfo, while the film, frame
        // and page-layout objects are used without checks.
        mPageLayoutInformation = pageLayoutInformation;
        mFilmInformation = filmInformation;
        mFrameInformation = frameInformation;
        mStringOfInformation = stringOfInformation;
        mFolderInformation = folderInformation;
    }

    /**
     * ページ情報リストにＩＤがあるかを確認するメソッド
     * 
     * @param ContentID  ＩＤ
     */
    private boolean checkPageInfoID(Integer ContentID) {
        // Returns true when ContentID is not yet in pageInfoList and false when a record with the
        // same int value exists; e.g. with records of IDs 0 and 2, ID 2 gives false and ID 1 gives
        // true. Records with a null ID (blank pages) never match, and ContentID itself must not be
        // null since intValue is called on it.
        boolean chk = true;
        Integer id = null;

        // リストサイズの確認
        if (pageInfoList.size() > 0) {
            for (int i = 0; i < pageInfoList.size(); i++) {
                // リストからＩＤの取り出し
                RLInfoRec RLData = (RLInfoRec) pageInfoList.get(i);
                id = RLData.getID();
                // ＩＤがあるかの確認
                if (id != null
                        && id.intValue() == ContentID.intValue()) {
                    chk = false;
                    break;
                }
            }
        }
        return chk;
    }

    /**
     * Reads the job name straight from the string information, which must have been supplied
     * non-null.
     */
    public String getJobName() {
        return mStringOfInformation.getJobName();
    }

    /**
     * レイアウトへのセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setImpositionInfo(LayoutWriter layoutWriter, int surface) {

        // Layoutに書き込む
        setLayoutParam(layoutWriter, surface);

        // Layout保存
        layoutWriter.convert();
    }

    /**
     * レイアウトパラメータのセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setLayoutParam(LayoutWriter layoutWriter, int surface) {
        // These four defaults (full color, no collating mark, null polarity, zero offset) go to
        // the writer unchanged; only the maximum logical page is computed.
        int collorModeType = 1; // defoult value:1=FullColor
        int maxLogicalPageID = 0;
        int collatingMarkType = 0; // defoult value:0=NONE
        String collatingMarkNegPosi = null; // defoult value:null
        DoubleXyPair collatingMarkOffset = new DoubleXyPair(0, 0); // defoult valure:(0,0)

        // The maximum logical page is the largest entry of the page-number array, e.g. {3, 8, 5}
        // gives 8; an empty array, or one with no entry above 0, leaves 0.
        int[] pagenums = mStringOfInformation.getMPageNums();

        for (int i = 0; i < pagenums.length; i++) {
            if (maxLogicalPageID < pagenums[i]) {
                maxLogicalPageID = pagenums[i];
            }
        }
        layoutWriter.setLayoutParam(collorModeType, maxLogicalPageID,
                collatingMarkType, collatingMarkNegPosi, collatingMarkOffset,
                null);

        // The signature block is written inside the layout parameter block, so it must come before
        // endLayoutParam.
        setSignatureLayout(layoutWriter, surface);

        // LayoutParamの終了
        layoutWriter.endLayoutParam();
    }

    /**
     * 折り情報のセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setSignatureLayout(LayoutWriter layoutWriter, int surface) {
        // The same folder number is read three times and sent in all three folder slots.
        int folderno = mStringOfInformation.getFolderNo();
        int folderno1 = mStringOfInformation.getFolderNo();
        int folderno2 = mStringOfInformation.getFolderNo();
        // デフォルト（その他）
        int folderDirection = 0;
        String strTmp = null;

        // Surface 2 gets fold direction 3; every other surface keeps 0.
        if (surface == 2) {
            folderDirection = 3;
        }
        // サイン識別属性の取り出しと分解
        IntXyPair IntXyPair = null;
        // The identity attribute loses its first character and the rest is parsed as a decimal
        // integer whose last digit becomes Y and whose remaining digits become X; e.g. a leading
        // letter followed by 23 gives (2, 3), followed by 123 gives (12, 3). A remainder that is
        // not an integer makes new Integer throw NumberFormatException.
        strTmp = mStringOfInformation.getIdentityAttribute();
        if (strTmp != null) {
            strTmp = strTmp.substring(1);
            Integer signID = new Integer(strTmp);
            int sign_X = signID.intValue();
            int sign_Y = sign_X % 10;
            sign_X = sign_X / 10;
            // X方向Y方向の設定
            IntXyPair = new IntXyPair(sign_X, sign_Y);
        } else {
            // Without an identity attribute the signature position is (0, 0).
            IntXyPair = new IntXyPair(0, 0);
        }

        layoutWriter.setSignatureLayout(folderno, folderno1, folderno2,
                folderDirection, IntXyPair, null);

        // surface設定コール
        setSurface(layoutWriter, surface);

        // The whole surface block is nested in the signature block, so endSignatureLayout follows
        // setSurface.
        layoutWriter.endSignatureLayout();
    }

    /**
     * surfaceレイアウトパラメータのセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setSurface(LayoutWriter layoutWriter, int surface) {

        // surfaceLayout
        setSurfaceLayout(layoutWriter, surface);

        // spreadMarginParam
        setSpreadMarginParam(layoutWriter, surface);

        // plateParam
        setPlateParam(layoutWriter, surface);

        // paperParam
        setPaperParam(layoutWriter, surface);

        // finishedFrameParam
        setFinishedFrameParam(layoutWriter);

        // objectLayout
        setObjectLayout(layoutWriter);

        // surfaceLayoutの終了
        layoutWriter.endSurfaceLayout();
    }

    /**
     * surfaceLayoutのセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setSurfaceLayout(LayoutWriter layoutWriter, int surface) {
        // markSize carries the bleed box as minX, minY, maxX, maxY and stays all zeros when there
        // is no folder information.
        DoubleXyPair cropSize = null;
        double[] markSize = new double[4];
        // banum is 1 unless every slot in the page layout is blank, in which case it becomes 3.
        int banum = 1;
        DoubleXyPair trimSize;
        DoubleXyPair xyPattern;
        // width first counts blank slots for the banum test and is then reused as the value passed
        // to the writer: 0 when the plate is used, 3 when the film is used.
        int width = 0;
        PageObject pageObj;
        int instanceNum = mPageLayoutInformation.size();

        boolean front = mStringOfInformation.isFront();
        // SurfaceContentsType
        // 全ページが白紙ならば白紙面とする
        for (int i = 0; i < instanceNum; i++) {
            // A slot counts as blank when the page object, its item or its content is missing, or
            // the content name is null or "VOID". E.g. four slots that are all "VOID" give width
            // 4, equal to instanceNum, so banum is 3; an empty page layout gives 0 == 0 and also
            // banum 3.
            pageObj = mPageLayoutInformation.getPageObject(i);
            if (pageObj != null) {
                PageItem pItem = pageObj.getPageItem();
                if (pItem != null) {
                    Content pContent = pItem.getContent();
                    if (pContent != null) {
                        String pcName = pContent.getContentName();
                        if (pcName == null) {
                            // 白紙指定（名前無し）はアリか
                            width++;
                        } else {
                            if (pcName.equals("VOID")) {
                                width++;
                            }
                        }
                    } else {
                        width++;
                    }
                } else {
                    width++;
                }
            } else {
                width++;
            }
        }
        if (width == instanceNum) {
            banum = 3;
        }

        // 版の有無の判定
        if (surface == 1) {
            // プレート指定
            trimSize = mFilmInformation.getPlateOutputSize();
            // On surface 1 a plate output size of (0, 0) means the film size and film base point
            // are used with 3; any other plate size uses the plate base point with 0. All other
            // surfaces take the film branch.
            if (trimSize.getX() == 0 && trimSize.getY() == 0) {
                trimSize = mFilmInformation.getFilmOutputSize();
                xyPattern = mFilmInformation.getFilmBasePoint();
                width = 3;
            } else {
                xyPattern = mFilmInformation.getPlateBasePoint();
                width = 0;
            }
        } else { // フィルム指定
            trimSize = mFilmInformation.getFilmOutputSize();
            xyPattern = mFilmInformation.getFilmBasePoint();
            width = 3;
        }

        // 仕上げサイズの設定
        cropSize = mFilmInformation.getFinishedOutputSize();
        // A missing finished size is sent as (0, 0) rather than null.
        if (cropSize == null) {
            cropSize = new DoubleXyPair(0, 0);
        }
        // 折り情報表から、ブリード枠設定
        if (mFolderInformation != null) {
            // ブリード枠を取得
            DoubleRect border = mFolderInformation.getBleedBox();
            // ブリード枠の値セット
            markSize[0] = border.getMinX();
            markSize[1] = border.getMinY();
            markSize[2] = border.getMaxX();
            markSize[3] = border.getMaxY();
        }
        // SurfaceLayout
        layoutWriter.setSurfaceLayout(front, banum, trimSize, xyPattern,
                width, cropSize, markSize);
    }

    /**
     * surfaceマージンパラメータのセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setSpreadMarginParam(LayoutWriter layoutWriter, int surface) {

        // Spread and fold margins are written only for surfaces 0 and 3, and only when folder
        // information exists.
        if ((surface == 0)
                || (surface == 3)) {
            if (mFolderInformation != null) {
                // 折り枠間値設定
                // spreadMargin/foldMargin
                double[] spreadMarginX = mFolderInformation.getSpreadMarginX();
                double[] spreadMarginY = mFolderInformation.getSpreadMarginY();

                // 折り枠間値
                double[] foldMarginX = mFolderInformation.getFoldMarginX();
                double[] foldMarginY = mFolderInformation.getFoldMarginY();

                // X margins go out with foldingDir true and Y margins with false, each with its
                // array index as margin number and spread length before fold length. Fold values
                // are paired by index and default to 0 when the fold array is null or shorter;
                // e.g. spreadMarginX {5, 6} with foldMarginX {2} sends (true, 0, 5, 2) then (true,
                // 1, 6, 0).
                if (spreadMarginX != null) {
                    for (int i = 0; i < spreadMarginX.length; i++) {
                        double length1 = 0;
                        double length2 = spreadMarginX[i];
                        int margin = i;
                        boolean foldingDir = true;
                        if (foldMarginX != null) {
                            if (i < foldMarginX.length) {
                                length1 = foldMarginX[i];
                            }
                        }
                        layoutWriter.setSpreadMarginParam(foldingDir, margin,
                                length2, length1);
                    }
                }
                if (spreadMarginY != null) {
                    for (int i = 0; i < spreadMarginY.length; i++) {
                        double length1 = 0;
                        double length2 = spreadMarginY[i];
                        int margin = i;
                        boolean foldingDir = false;
                        if (foldMarginY != null) {
                            if (i < foldMarginY.length) {
                                length1 = foldMarginY[i];
                            }
                        }
                        layoutWriter.setSpreadMarginParam(foldingDir, margin,
                                length2, length1);
                    }
                }
            }
        }
    }

    /**
     * プレートレイアウトパラメータのセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setPlateParam(LayoutWriter layoutWriter, int surface) {

        // The plate block is written only on surface 3 and is skipped when the plate output size
        // is (0, 0); size and base point come straight from the film information.
        if ((surface == 3)) {
            // プレートパラメータの設定
            DoubleXyPair PlatePageSize = mFilmInformation.getPlateOutputSize();

            // plateOutputSizeがゼロだったら、サーフェスは設定しない
            if ((PlatePageSize.getX() != 0) || (PlatePageSize.getY() != 0)) {
                // プレートパラメータの設定
                DoubleXyPair pageSize = mFilmInformation.getPlateOutputSize();
                DoubleXyPair localTrimOffset = mFilmInformation
                        .getPlateBasePoint();
                // plateParam
                layoutWriter.setPlateParam(pageSize, localTrimOffset);
            }
        }
    }

    /**
     * 用紙レイアウトパラメータのセット.
     * 
     * @param layoutWriter
     * @param surface
     */
    public void setPaperParam(LayoutWriter layoutWriter, int surface) {

        // plateOutputSizeがゼロだったら、サーフェスは設定しない
        DoubleXyPair PlatePageSize = mFilmInformation.getPlateOutputSize();
        // Paper parameters need a non-zero plate output size, surface 1 or 3, and a non-null paper
        // area; if any is missing nothing is written.
        if ((PlatePageSize.getX() != 0) || (PlatePageSize.getY() != 0)) {
            if ((surface == 1)
                    || (surface == 3)) {
                // フレームグループの現在の状態を取得
                DoubleRect dr = mFrameInformation.getPaperArea();
                if (dr != null) {
                    double papersizeX = 0;
                    double papersizeY = 0;
                    double papersizeOffX = 0;
                    double papersizeOffY = 0;

                    // 用紙パラメータの値取得
                    papersizeX = dr.getMaxX() - dr.getMinX();

                    papersizeY = dr.getMaxY() - dr.getMinY();

                    // Size is the rectangle's extent and the offset is its negated minimum corner;
                    // e.g. an area from (-10, -5) to (600, 400) gives size (610, 405) and offset
                    // (10, 5).
                    papersizeOffX = -dr.getMinX();

                    papersizeOffY = -dr.getMinY();
                    // paperParam
                    layoutWriter.setPaperParam(new DoubleXyPair(papersizeX,
                            papersizeY), new DoubleXyPair(papersizeOffX,
                            papersizeOffY));
                }
            }
        }
    }

    /**
     * 仕上り枠レイアウトパラメータのセット.
     * 
     * @param layoutWriter
     */
    public void setFinishedFrameParam(LayoutWriter layoutWriter) {
        // 仕上り情報の取得
        DoubleRect[] drw = mFrameInformation.getFinishedAreas();

        // 吸収量を考慮する必要あり。
        double[] adsorption = new double[4];
        // The absorption amounts are all zero, and the same array is passed for every finished
        // frame.
        adsorption[0] = 0;
        adsorption[1] = 0;
        adsorption[2] = 0;
        adsorption[3] = 0;

        // One finished-frame call is made per finished area, with the extent as size and the
        // minimum corner as offset, not negated as for paper; e.g. (10, 20) to (110, 170) gives
        // size (100, 150) and offset (10, 20). getFinishedAreas must return a non-null array.
        for (int i = 0; i < drw.length; i++) {
            // 仕上り枠パラメータ値のセット
            double finishedFrameSizeX = drw[i].getMaxX() - drw[i].getMinX();
            double finishedFrameSizeY = drw[i].getMaxY() - drw[i].getMinY();
            DoubleXyPair finishedFrameSize = new DoubleXyPair(
                    finishedFrameSizeX, finishedFrameSizeY);

            double finishedFrameOffX = drw[i].getMinX();
            double finishedFrameOffY = drw[i].getMinY();
            DoubleXyPair finishedFrameOffset = new DoubleXyPair(
                    finishedFrameOffX, finishedFrameOffY);
            // finishedFrameParam
            layoutWriter.setFinishedFrameParam(finishedFrameSize,
                    finishedFrameOffset, adsorption);
        }
    }

    /**
     * オブジェクトレイアウトのセット.
     * 
     * @param layoutWriter
     */
    public void setObjectLayout(LayoutWriter layoutWriter) {
        PageObject pageObj;

        // マークINFOとRLINFOの準備(一枚で全体の？）
        mFileID = 0;
        // Both counters restart at 0 on each object-layout pass, so file and mark IDs are numbered
        // per surface written.
        mMarkID = 0;

        // mLPageMax　必要？
        mStringOfInformation.getMPageNums();

        int pageobListsize = mPageLayoutInformation.size();
        int i = 0;
        // objectLayoutforPage
        for (i = 0; i < pageobListsize; i++) {

            // pageobject取得。pageを渡す
            pageObj = mPageLayoutInformation.getPageObject(i);

            // PageObjectのPageTypeで処理を振り分け
            int type = pageObj.getPageType();
            // Each page object must be non-null here, unlike in the blank test of
            // setSurfaceLayout; type 1 is a page and every other type is handled as a mark.
            if (type == 1) {
                // objectLayoutforPage
                setPageLayout(layoutWriter, pageObj);
            } else {
                // objectLayoutForMark
                setMarkLayout(layoutWriter, pageObj);
            }
        }

    }

    /**
     * ページオブジェクトレイアウトのセット.
     * 
     * @param layoutWriter
     * @param pageObj
     */
    public void setPageLayout(LayoutWriter layoutWriter, PageObject pageObj) {
        Integer absolutePageRun = null;
        String logicalPage = null;

        // The page item and its content must be present and the content name non-null, since it is
        // compared with "VOID" below.
        PageItem pageItem = pageObj.getPageItem();
        // 直接、含有するオブジェクトの名前が取れる。
        String contentsName = pageItem.getContent().getContentName();
        // Locations are 1-based and become a 0-based grid cell, e.g. (3, 2) becomes (2, 1); if
        // either coordinate is 0 or negative the cell is (0, 0).
        IntXyPair position = pageObj.getLocation();
        int signaturePageOrder = pageObj.getSignaturePageOrder();
        IntXyPair gridLocation = null;
        // ページオブジェクトの位置が出力されている場合
        if ((position.getX() > 0) && (position.getY() > 0)) {
            gridLocation = new IntXyPair(position.getX() - 1,
                    position.getY() - 1);
        } else {
            gridLocation = new IntXyPair(0, 0);
        }

        // オブジェクトの回転値取得
        double pageRotation = pageObj.getRotation();
        // ページサイズの取得
        DoubleXyPair pageSize = pageObj.getPageSize();
        // ページオフセットの取得
        DoubleXyPair pageOffset = pageObj.getPageOffset();
        // ページの基準点の取得
        DoubleXyPair basePoint = pageObj.getPageBasePoint();
        // ペータクリップの取得
        DoubleRect dr = pageObj.getPageClip();
        DoubleXyPair pminc = new DoubleXyPair(dr.getMinX(), dr.getMinY());
        DoubleXyPair pmaxc = new DoubleXyPair(dr.getMaxX(), dr.getMaxY());

        int logicalPageType = 1;
        // By default the logical page ID is this object's index among page objects in the current
        // pass.
        Integer logicalPageID = new Integer(mFileID);
        int logicalPageNumInSetup = 0;
        // The placement offset is derived from page offset, rotation and base point by
        // LayoutCreatorUtility; blank pages replace it with the raw page offset below.
        DoubleXyPair dp = LayoutCreatorUtility.offsetCalculation(
                pageOffset.getX(), pageOffset.getY(), pageRotation,
                basePoint.getX(), basePoint.getY());
        DoubleXyPair doubleXyPair = dp;
        boolean canDotGain = true;
        boolean canOverPrint = false;
        HashMap pageShift = null;
        HashMap exposureObjectID = null;
        HashMap bottlingInfo = null;
        String clippingObjectID = null;
        // PageTypeが１の場合
        // PageNumber（POD指定）があれば、そのPOD番号。
        // なければ全体の通し番号
        if (signaturePageOrder == 0) {
            // A signature page order of 0 means none was given, so the order becomes mFileID + 1
            // and the ID stays mFileID; otherwise the ID is the order minus 1. E.g. the third page
            // object (mFileID 2) with order 0 gets order 3 and ID 2, and one with order 7 gets ID
            // 6.
            signaturePageOrder = mFileID + 1;
        } else {
            // コンテントとページ番号の関係で設定される場合
            // 折りパターンを選択するとそれに連動して変化する番号
            logicalPageID = new Integer(signaturePageOrder - 1);
        }

        // Blank pages become logical type 2 with no logical page ID.
        if (contentsName.equals("VOID")) {
            logicalPageType = 2;
            logicalPageID = null;
            doubleXyPair = pageOffset;
        }
        // ページシフト情報
        String strTmp = pageObj.getOffsetCtrl();
        // Each control string must be non-null; "VOID" marks it as absent and leaves the matching
        // writer argument null.
        if (!strTmp.equals("VOID")) {
            pageShift = setOffsetControl(strTmp);
        }
        // 露光制御情報
        strTmp = pageObj.getExposureCtrl();
        if (!strTmp.equals("VOID")) {
            // Exposure control takes the next mark ID, hands it to the writer as a string and
            // queues a type 100 mark record holding the control string, sharing the numbering used
            // by setMarkLayout.
            Integer markID = new Integer(mMarkID);
            String markIntTmp = markID.toString();

            exposureObjectID = new HashMap();
            exposureObjectID.put("", markIntTmp);

            // マーク情報とマークファイル(mkflist)に追加
            RLInfoRec RLData = new RLInfoRec(new Integer(mMarkID),
                    100, strTmp);
            markInfoList.add(RLData);

            mMarkID++;
        }
        // ボトリング情報
        strTmp = pageObj.getBottlingInfo();
        if (!strTmp.equals("VOID")) {
            bottlingInfo = setBottlingInfo(strTmp);
        }

        // クリッピングパス
        strTmp = pageObj.getClipPath();
        if (!strTmp.equals("VOID")) {
            // A clip path likewise takes the next mark ID as its object ID and queues a type 101
            // record.
            Integer clipID = new Integer(mMarkID);
            clippingObjectID = clipID.toString();
            // マーク情報マークファイル(mkflist)に追加
            RLInfoRec RLData = new RLInfoRec(new Integer(mMarkID),
                    101, strTmp);
            markInfoList.add(RLData);

            mMarkID++;
        }
        // ドットゲイン対象か否か
        int con = pageObj.getCanDotGain();
        // A positive flag turns dot gain off; zero or negative keeps it on.
        if (con > 0) {
            canDotGain = false;
        }
        // 重ね刷り
        con = pageObj.getCanOverPrint();
        // A positive flag turns overprint on.
        if (con > 0) {
            canOverPrint = true;
        }

        layoutWriter.setPageLayout(signaturePageOrder, gridLocation,
                pageRotation, pageSize, pageOffset, pminc, pmaxc,
                logicalPageType, logicalPageID, logicalPageNumInSetup,
                doubleXyPair, canDotGain, pageShift, exposureObjectID,
                bottlingInfo, clippingObjectID, canOverPrint, null,
                null);

        // Blank pages are always recorded with a null ID, while other pages are recorded only for
        // the first object carrying a given logical page ID, so a repeated ID yields one contents
        // entry.
        if (logicalPageID == null) {
            // 張り込みの空
            int textType = pageItem.getAsignPageNum();
            // ページ情報リストにﾃﾞｰﾀを含有項目を加えるIDは空白
            RLInfoRec RLData = new RLInfoRec(logicalPageID, textType, contentsName);
            // ページ情報リストに追加
            pageInfoList.add(RLData);

        } else {
            // ﾃﾞｰﾀｾｯﾄ時にページ情報リストにﾃﾞｰﾀが含有されないかチェックする。
            if (checkPageInfoID(logicalPageID)) {
                // 有=falseの場合
                int textType = pageItem.getAsignPageNum();
                RLInfoRec RLData = new RLInfoRec(logicalPageID, textType,
                        contentsName);
                // ページ情報リストに追加
                pageInfoList.add(RLData);
            }
            // 有=trueの場合は何もしない
        }
        // mFileID advances for every page object, blank ones included, so later default IDs count
        // blank slots too.
        mFileID++;
    }

    /**
     * ページシフト生成
     * 
     * @param xmlData
     */
    public HashMap setOffsetControl(String xmlData) {
        // On an IOException the stack trace is printed and null is returned, so the page is
        // written without a page shift.
        HashMap retValue = null;

        try {
            retValue = ImpositionCreator.createPageShift(xmlData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * ボトリング生成
     * 
     * @param xmlData
     */
    public HashMap setBottlingInfo(String xmlData) {
        // On an IOException null is returned after printing the trace, so no bottling is written
        // for the object.
        HashMap retValue = null;

        try {
            retValue = ImpositionCreator.createBottoling(xmlData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * マークオブジェクトレイアウトのセット.
     * 
     * @param layoutWriter
     * @param pageObj
     */
    public void setMarkLayout(LayoutWriter layoutWriter, PageObject pageObj) {

        // 値設定
        // オブジェクトの回転値取得
        double pageRotation = pageObj.getRotation();
        // ページサイズの取得
        DoubleXyPair pageSize = pageObj.getPageSize();
        // ページオフセットの取得
        DoubleXyPair pageOffset = pageObj.getPageOffset();
        // ペータクリップの取得
        DoubleRect dr = pageObj.getPageClip();
        DoubleXyPair pminc = new DoubleXyPair(dr.getMinX(), dr.getMinY());
        DoubleXyPair pmaxc = new DoubleXyPair(dr.getMaxX(), dr.getMaxY());
        // MarkID ＊書込み中に変化するので注意
        Integer markID = new Integer(mMarkID);
        // ドットゲイン補正情報：ページオフセットと同じ
        DoubleXyPair dotGainInformation = pageObj.getPageOffset();
        // Only signature marks (type 5) pass their page order; every other mark sends -1.
        int signaturePageOrder = -1;

        // シグネチャマーク用にはsignaturePageOrderをセットする
        if (pageObj.getPageType() == 5) {
            signaturePageOrder = pageObj.getSignaturePageOrder();
        }

        // ドットゲイン前提
        boolean canDotGain = true;
        String strTmp = pageObj.getOffsetCtrl();
        HashMap pageShift = null;
        if (!strTmp.equals("VOID")) {
            pageShift = setOffsetControl(strTmp);
        }
        int con = pageObj.getCanDotGain();
        if (con > 0) {
            canDotGain = false;
        }
        // ボトリング対応
        HashMap bottlingInfo = null;
        strTmp = pageObj.getBottlingInfo();
        if (!strTmp.equals("VOID")) {
            bottlingInfo = setBottlingInfo(strTmp);
        }
        boolean canOverPrint = false;
        con = pageObj.getCanOverPrint();
        if (con > 0) {
            canOverPrint = true;
        }
        layoutWriter.setMarkLayout(signaturePageOrder, pageRotation, pageSize,
                pageOffset, pminc, pmaxc, markID, dotGainInformation,
                canDotGain, pageShift, bottlingInfo, canOverPrint, null);
        // The mark's page item and content must be present; the content name is used as the mark
        // file name.
        PageItem pageItem = pageObj.getPageItem();
        String filename = pageItem.getContent().getContentName();
        // ここでRunListInfoの中身を作っておく
        // マーク種別はページ種別と同じ値
        int TextType = pageObj.getPageType();
        // Every case maps the value to itself and the default leaves it unchanged, so the record
        // type always equals the page type.
        switch (TextType) {
        case 2:
            TextType = 2;
            break;
        case 3:
            TextType = 3;
            break;
        case 4:
            TextType = 4;
            break;
        case 5:
            // シグネチャマーク
            TextType = 5;
            break;
        case 6:
            TextType = 6;
            break;
        case 7:
            TextType = 7;
            break;
        case 8:
            TextType = 8;
            break;
        default:
            break;
        }
        RLInfoRec RLData = new RLInfoRec(markID, TextType, filename);
        markInfoList.add(RLData);
        mMarkID++;
        // A DCS2 separation file gets one extra record per plate, each with the next mark ID, the
        // same type and the plate's file name; e.g. a mark given ID 4 with four plates adds IDs 5
        // to 8 and leaves mMarkID at 9.
        long ret = DCS2Util.fileCheck(filename);
        if (ret == DCS2Util.DCS2_SEPARATION_FILE) {// dcs2マーク？
            // サブ要素の名前取得
            long num = DCS2Util.getPlateNum(filename);
            for (long i = 0; i < num; i++) {
                Integer id = new Integer(mMarkID);
                // マークファイルオプジェクトにIDとマーク名に対して
                String tmpName = DCS2Util.getPlateFileName(filename, i);
                RLData = new RLInfoRec(id, TextType, tmpName);
                // マークファイルリストに追加
                markInfoList.add(RLData);
                mMarkID++;
            }
        }
    }

    /**
     * Markリストのセット.
     * 
     * @param markInfoWriter
     */
    public void setMarkList(MarkInfoWriter markInfoWriter) {
        // Every queued mark record is written in list order between start and end registration,
        // then convert is called; an empty list still produces the start, end and convert calls.
        Integer markID = null;
        String obj = null;
        // mkflistxmlWriterSetUpImposList
        markInfoWriter.startMarkRegistration();
        // markListfortWoPage
        if (markInfoList.size() > 0) {
            for (int i = 0; i < markInfoList.size(); i++) {
                RLInfoRec RLData = (RLInfoRec) markInfoList.get(i);
                obj = RLData.getName();
                int textType = RLData.getType();
                markID = RLData.getID();
                // mkflist書込み
                markInfoWriter.setMarkInfo(obj, textType, markID);
            }
        }
        // endMarkList
        markInfoWriter.endMarkRegistration();
        // mkflistxmlWriterend
        markInfoWriter.convert();
    }

    /**
     * 中身ファイルContentsリストのセット.
     * 
     * @param contentsWriter
     */
    public void setContentsList(IContentsRunListInfo contentsWriter) {
        Integer id = null;
        String fileName = null;

        // startWriteLogitcalPageList
        // runlistdetailWriterLogicalPageID書込みpage_List追加
        // startWriteFileList
        // runlistdetailWriterFileName書込み
        // startWriteParentFileList
        // Size 前後面
        if (pageInfoList.size() > 0) {
            for (int i = 0; i < pageInfoList.size(); i++) {
                RLInfoRec RLData = (RLInfoRec) pageInfoList.get(i);
                int type = RLData.getType();
                // Types above 0 are lowered by one, so assigned page number 3 becomes 2 while 0
                // stays 0; the value fills both type slots with a count of 1, and blank pages are
                // sent with a null ID.
                if (type > 0) {
                    type = type - 1;
                }
                id = RLData.getID();

                contentsWriter.addLogicalPage(id, new Integer(1), new Integer(
                        type), new Integer(type));
                fileName = RLData.getName();
                contentsWriter.addPageInfo(id, fileName);
            }
        }
    }

    /**
     * 可変情報コントロールファイルxml用ハッシュのセット.
     * 
     * @param textVariableInfo
     */
    public void setTextVariableInfo(TextVariableInfo textVariableInfo) {
        // Nothing is written without string information; otherwise the collation mark title goes
        // out as the spine mark string and exactly ten simple fields, indexes 0 to 9, are copied
        // from the simple table, which must be non-null.
        if (mStringOfInformation != null) {
            String[] SimpleAcsStrings = new String[10];
            StringOfInformation.SimpleAcsTable SaIf = mStringOfInformation.getSimpleAcsTable();
            String CollationMarkString = mStringOfInformation
                    .getCollationMarkTitle();
            textVariableInfo.setSpineMarkString(CollationMarkString);
            for (int i = 0; i < 10; i++) {
                // ハッシュの生成と変数replace後文字格納
                SimpleAcsStrings[i] = SaIf.getSimpleAcsField(i);
            }
            textVariableInfo.setSimpleAcsStrings(SimpleAcsStrings);
        }
    }

    /**
     * NombreMacro情報のセット.
     * 
     * @param nombreMacroInfo
     */
    public void setNombreMacroInfo(NombreInfo nombreMacroInfo) {

        // Maps each signature mark's (type 5) page order to its item information; a later mark
        // with the same order overwrites an earlier one, and every page object must be non-null.
        HashMap inf = new HashMap();

        // ページ情報が無い・・
        // 元のデータ欲しい
        // PageLayoutInformationだけじゃPOD情報分からない
        PageObject pageobject = null;
        PageItem pageobj = null;
        String stringtmp = null;

        int pobjmcount = mPageLayoutInformation.size();
        for (int i = 0; i < pobjmcount; i++) {
            // pageobject取得。pageを渡す
            pageobject = mPageLayoutInformation.getPageObject(i);
            if (pageobject.getPageType() == 5) {
                pageobj = pageobject.getPageItem();
                stringtmp = pageobj.getInformation();
                inf.put(new Integer(pageobject.getSignaturePageOrder()),
                        stringtmp);
            }
            // NombreMacroを含むoutofbox情報取り出すこと
            // ⇒シグネチャーマーク
        }
        nombreMacroInfo.setNombreFieldMap(inf);
    }

    /**
     * 色順情報のセット.
     * 
     * @param colorantControlInfo
     */
    public void setColorantControl(IColorantControlInfo colorantControlInfo) {

        // Nothing is written without a color order; process colors are named by their type and
        // spot colors by their own name.
        if (mColorOrder != null) {
            ColorObject[] colors = mColorOrder.valuesToArray();
            String colorantName;
            // One four-element array is refilled and passed for every color.
            double[] colorantValue = new double[4];
            colorantValue[0] = 0;
            colorantValue[1] = 0;
            colorantValue[2] = 0;
            colorantValue[3] = 0;
            for (int i = 0; i < colors.length; i++) {
                if (colors[i].isProcess()) {
                    // ProcessColorの場合
                    colorantName = colors[i].getType().toString();
                } else {
                    // SpotColorの場合
                    colorantName = colors[i].getName();
                }

                // Each CMYK component is divided by 255, so 255 gives 1.0 and 128 about 0.502.
                colorantValue[0] = colors[i].getC() / 255.0;
                colorantValue[1] = colors[i].getM() / 255.0;
                colorantValue[2] = colors[i].getY() / 255.0;
                colorantValue[3] = colors[i].getK() / 255.0;

                colorantControlInfo.setColor(colorantName, colorantValue);
            }
        }
    }
}

/*
 * Holds one scr:LCPSurface element: its Side attribute, a FileSpec, and four lists that hold page
 * cells (PageObjectList), accessories (LowerObjectList), register marks (UpperObjectList) and
 * gutter entries (GutterInformationList). While parsing, setAttribute and setChildNode fill these,
 * and setChildNode routes each recognised child element into its list. makeTextDocument writes
 * them back in that same order. Layout geometry is built in steps that share fields:
 * initLayoutSize, which initPaperSize also runs, must set mLayoutSize before initAllPageArea
 * computes its origin from it, and page areas must be set before initAllRegisterMark reads them.
 * As a Swing TreeNode it exposes three children, Upper, Page and Lower, at indexes 0 to 2.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;
import jp.co.pelvalix.egleg.imposition.anyjdf.entity.FileSpec;

import org.w3c.dom.Element;

/**
 * 
 * LCPSurface
 *
 */

public class LCPSurface extends XMLEntity implements TreeNode {

//LCPSurface要素
public static final String NODE_LCPSURFACE = "scr:LCPSurface";
//LCPSurface属性
public static final String ATT_SIDE = "scr:Side";
//子要素
public static final String NODE_FILESPEC = "FileSpec";
/**
 * Element names that setChildNode matches; each routes the parsed child into one of the list
 * fields rather than storing it on the surface itself.
 */
public static final String NODE_IMPOSEDPAGECELL = "scr:ImposedPageCell";
public static final String NODE_GUTTERINFORMATION = "scr:GutterInformation";
public static final String NODE_NORMALACCESSORY = "scr:NormalAccessory";
public static final String NODE_SCRREGISTERMARK = "scr:SCRRegisterMark";


//属性値"Horizontal""Vertical"
public static final String VAL_HORIZONTAL = "Horizontal";
/**
 * Also used as the direction key for getIndexedGutterSize: Horizontal for column offsets, Vertical
 * for row offsets.
 */
public static final String VAL_VERTICAL = "Vertical";

//
//配置定義
//
public static final int TOP = 0;
/**
 * Anchor codes compared against the origin Point in initOrigin: x uses LEFT, CENTER or RIGHT, and
 * y uses TOP, CENTER or BOTTOM; any other value leaves that coordinate of the origin at 0.
 */
public static final int BOTTOM = 1;
public static final int CENTER = 2;
public static final int LEFT = 3;
public static final int RIGHT = 4;


//属性
private String mSide = "";
//子要素
private FileSpec mFileSpec = new FileSpec();
/**
 * The lists are created up front so setChildNode can append to them while parsing; clear sets them
 * to null.
 */
private UpperObjectList mUpperObjectList = new UpperObjectList();
private PageObjectList mPageObjectList = new PageObjectList();
private LowerObjectList mLowerObjectList = new LowerObjectList();
private GutterInformationList mGutterList = new GutterInformationList();
//不定
private Point2D.Double mPaperSize = null;
/**
 * Computed geometry, null until set: mLayoutSize by initLayoutSize, mPaperSize by initPaperSize or
 * setPaperSize, and mOrigin by initOrigin.
 */
private Point2D.Double mLayoutSize = null;
private Point2D.Double mOrigin = null;


/**
 * Constructor
 */
public LCPSurface() {
    //XMLEntityのコンストラクタセット
    super(NODE_LCPSURFACE, "");
}

/* (非 Javadoc)
 * 機能説明：該当クラスで有するデータをクリアします。
 */
public void clear() {
    //自クラスに直接所属するデータ
    mSide = null;
    //ブロック要素オブジェクトの解放
    mFileSpec = null;
    //複数ブロックの解放
    if (mPageObjectList != null) {
        mPageObjectList.clear();
    }
    // After clear the list fields are null; draw, mousePressed, getSelectPage and makeTextDocument
    // check for that, while the layout, parsing and existsNode methods expect the lists to be
    // present.
    mPageObjectList = null;

    if (mLowerObjectList != null) {
        mLowerObjectList.clear();
    }
    mLowerObjectList = null;

    if (mUpperObjectList != null) {
        mUpperObjectList.clear();
        mUpperObjectList = null;
    }

    if (mGutterList != null) {
        mGutterList.clear();
        mGutterList = null;
    }
}

/**
 * 処理：
 * PageObjectList,GutterInformationListからレイアウトサイズと基準紙サイズを算出します。
 */
public Point2D.Double initPaperSize(LCPMargin margin) {
    //LayoutSizeを算出
    mLayoutSize = initLayoutSize();

    //PaperSize（基準紙サイズ）最低値セット
    mPaperSize = new Point2D.Double(mLayoutSize.x, mLayoutSize.y);

    //余白有り
    if (margin != null) {
        // Margins widen the minimum paper size; e.g. a layout of 400 x 300 with margins left 10,
        // right 10, top 5 and bottom 15 gives paper 420 x 320.
        mPaperSize.x += margin.getAttLeft() + margin.getAttRight();
        mPaperSize.y += margin.getAttTop() + margin.getAttBottom();
    }
    return mPaperSize;
}

//LayoutSize算出
public Point2D.Double initLayoutSize() {

    // Width adds the trim width of each distinct column once and height adds the trim height of
    // each distinct row once, then both add the totals from getAllGutterSize.
    Point2D.Double layoutsize = new Point2D.Double(0,0);

    //PageObjectList
    List nodeimposedpagecelllist = mPageObjectList.getNodeImposedPageCell();
    //Gutterリスト
    Point2D.Double gutterlist = mGutterList.getAllGutterSize();
    //取得要素
    ImposedPageCell imposedpagecell = null;
    Point2D.Double trimsize = null;
    Point pagelocation = null;
    Point2D.Double cellsize = null;
    double rotatedeg = 0;
    int roop = 0;
    List array = null;

    // array records PageLocation x values already counted, so cells stacked in the same column add
    // their width only once; the first cell met in a column decides that column's width.
    array = new ArrayList();
    for (int i = 0; i < nodeimposedpagecelllist.size(); i++) {
        //要素分解
        imposedpagecell
            = (ImposedPageCell) nodeimposedpagecelllist.get(i);
        trimsize = imposedpagecell.getAttTrimSize();
        pagelocation = imposedpagecell.getAttPageLocation();
        rotatedeg = imposedpagecell.getAttRotateDeg();

        //layoutsize x算出
        //既に計算済み
        roop = 0;
        for (int j = 0; j < array.size(); j++) {
            if (((Integer)array.get(j)).intValue() == pagelocation.x) {
                roop = 1;
                break;
            }
        }
        //未計算
        if (roop != 1) {
            //90度,270度回転の場合、幅と高さを逆転
            if (rotatedeg == 90 || rotatedeg == 270) {
                // A page rotated by 90 or 270 degrees lies sideways, so its trim height fills the
                // horizontal extent; e.g. cells at x=0 (210 x 297, no rotation) and x=1 (210 x
                // 297, 90 degrees) give 210 + 297 = 507 before gutters.
                layoutsize.x += trimsize.y;
            } else {
                layoutsize.x += trimsize.x;
            }
            array.add(new Integer(pagelocation.x));
        }
    }
    //Gutter量を加算
    layoutsize.x += gutterlist.x;


    // The same pass for rows, keyed on PageLocation y, with the trim axes swapped the same way for
    // 90 and 270 degrees.
    array = new ArrayList();
    for (int i = 0; i < nodeimposedpagecelllist.size(); i++) {
        //要素分解
        imposedpagecell
            = (ImposedPageCell) nodeimposedpagecelllist.get(i);
        trimsize = imposedpagecell.getAttTrimSize();
        pagelocation = imposedpagecell.getAttPageLocation();
        rotatedeg = imposedpagecell.getAttRotateDeg();

        //layoutsize y算出
        //既に計算済み
        roop = 0;
        for (int j = 0; j < array.size(); j++) {
            if (((Integer)array.get(j)).intValue() == pagelocation.y) {
                roop = 1;
                break;
            }
        }
        //未計算
        if (roop != 1) {
            //90度,270度回転の場合、幅と高さを逆転
            if (rotatedeg == 90 || rotatedeg == 270) {
                layoutsize.y += trimsize.x;
            } else {
                layoutsize.y += trimsize.y;
            }
            array.add(new Integer(pagelocation.y));
        }
    }
    //Gutter量を加算
    layoutsize.y += gutterlist.y;

    // A separate copy is cached for initOrigin, so a caller that changes the returned point leaves
    // mLayoutSize unchanged.
    mLayoutSize = new Point2D.Double(layoutsize.x, layoutsize.y);

    return layoutsize;
}

//実ページのエリアセット
public void initAllPageArea(Point2D.Double papersize, Point origin,
        Point layoutpagecount, Rectangle2D.Double axiserror, LCPMargin margin) {

    // initOrigin reads mLayoutSize, so initLayoutSize or initPaperSize must have run first; the
    // origin is also stored in mOrigin.
    Point2D.Double origins = initOrigin(papersize, origin, layoutpagecount, margin);


    //データ定義
    ImposedPageCell imposedpagecell = null;
    Point2D.Double size = null;
    double posx = 0.0;
    double posy = 0.0;
    // The same Point and Rectangle objects are refilled for each grid slot rather than allocated
    // per cell.
    Point index = new Point(0, 0);
    Rectangle2D.Double area = new Rectangle2D.Double(0,0,0,0);
    double top = 0, bottom = 0, yln = 0, xln = 0, total1 = 0, total2 = 0;

    //index.xは横方向の配置位置
    for (int i = 0; i < layoutpagecount.x; i++) {
        // Columns 0 to layoutpagecount.x-1 and rows 0 to layoutpagecount.y-1 are walked, and each
        // slot is expected to have an ImposedPageCell because the lookup result is used without a
        // null check.
        index.x = i;
        //x位置算出
        xln = getIndexedWidth(i);

        //index.yは縦方向の配置位置
        for (int j = 0; j < layoutpagecount.y; j++) {
            index.y = j;
            //y位置算出
            yln = getIndexedHeight(j);

            //要素取得
            imposedpagecell = mPageObjectList.getImposedPageCell(index);
            size = mPageObjectList.getRealPageSize(index);

            //位置算出
            area.x = origins.x + xln;
            // The y axis points up: the origin is the layout's top edge, yln is the distance down
            // to this row, and subtracting the page height gives the bottom corner; e.g. origin
            // (20, 600), xln 0, yln 297 and a 210 x 297 page give area x=20, y=6, 210 x 297.
            area.y = origins.y - yln - size.y;
            area.width = size.x;
            area.height = size.y;

            //論理座標を保存
            //セットのみ、行い算出値は破棄
            imposedpagecell.setPageArea(area);
        }
    }
}


//レジスターマークのエリアセット
public void initAllRegisterMark(Point layoutpagecount) {
    //レジスターマーク
    SCRRegisterMark[] regiatermark = null;

    //データ定義
    Point index = new Point(0, 0);
    Point2D.Double size = null;
    Rectangle2D.Double parentarea = null;
    Rectangle2D.Double area = null;
    Point offset = null;
    String pos = "";

    //index.xは横方向の配置位置
    for (int i = 0; i < layoutpagecount.x; i++) {
        index.x = i;
        //index.yは縦方向の配置位置
        for (int j = 0; j < layoutpagecount.y; j++) {
            index.y = j;

            //ページエリア
            parentarea
                = mPageObjectList.getImposedPageCell(index).getPageArea();

            //index地点レジスターマーク要素取得
            regiatermark = mUpperObjectList.getSCRRegisterMark(index);
            for (int k = 0; k < regiatermark.length; k++) {
                regiatermark[k].initArea(parentarea);
            }
        }
    }
}


/**
 * Column offset used by initAllPageArea: the sum of PageObjectList's width for this index and the
 * Horizontal gutter size for this index.
 */
private double getIndexedWidth(int index) {
    double width = 0;

    width =
        //各最大テンプレートサイズ加算
        width + mPageObjectList.getIndexedPageWidth(index)
        //横方向Gutter分
        + mGutterList.getIndexedGutterSize(VAL_HORIZONTAL, index);

    return width;
}

/**
 * Row offset: PageObjectList's height for this index plus the Vertical gutter size for the same
 * index.
 */
private double getIndexedHeight(int index) {
    double height = 0;
    height =
        //各最大テンプレートサイズ加算
        height + mPageObjectList.getIndexedPageHeight(index)
        //縦方向Gutter分
        + mGutterList.getIndexedGutterSize(VAL_VERTICAL, index);

    return height;
}

/**
 * Places the layout's top-left corner in a y-up space. Margins are applied only for LEFT, RIGHT,
 * TOP and BOTTOM; LEFT adds the left margin, RIGHT subtracts the layout width and the right
 * margin, TOP adds the layout height and the top margin, and BOTTOM subtracts the bottom margin.
 */
private Point2D.Double initOrigin(
        Point2D.Double papersize, Point origin, Point layoutpagecount, LCPMargin margin) {

    Point2D.Double origins = new Point2D.Double(0,0);

    //X位置(左端,右端,センター)
    if (origin.x == LEFT) {
        //基点セット
        origins.x = papersize.x;
        //左余白有り
        if (margin != null) {
            origins.x += margin.getAttLeft();
        }
    } else if (origin.x == CENTER) {
        // Example: papersize.x 500 with a layout width of 400 gives 500 - 200 = 300.
        origins.x = papersize.x - (mLayoutSize.x / 2);
    } else if (origin.x == RIGHT) {
        //基点セット
        origins.x = papersize.x - mLayoutSize.x;
        //右余白有り
        if (margin != null) {
            origins.x -= margin.getAttRight();
        }
    }
    //Y位置(上端,下端,センター)
    if (origin.y == TOP) {
        //基点セット
        origins.y = papersize.y + mLayoutSize.y;
        //上余白有り
        if (margin != null) {
            origins.y += margin.getAttTop();
        }
    } else if (origin.y == CENTER) {
        // Example: papersize.y 100 with a layout height of 300 gives 100 + 150 = 250.
        origins.y = papersize.y +(mLayoutSize.y / 2);
    } else if (origin.y == BOTTOM) {
        //基点セット
        origins.y = papersize.y;
        //下余白有り
        if (margin != null) {
            origins.y -= margin.getAttBottom();
        }
    }

    mOrigin = origins;

    return mOrigin;
}


/**
 * 処理：
 * 描画処理を実行します。
 * @param g2d Graphics2D
 * 備考：
 * PageObjectList:テンプレートデータ、Upper:レジスターマークデータ
 */
public void draw(Graphics2D g2d) {
    // Pages are drawn first and register marks after, so marks paint over pages; LowerObjectList
    // is not drawn by this method.
    if (mPageObjectList != null) {
        mPageObjectList.draw(g2d);
    }
    if (mUpperObjectList != null) {
        mUpperObjectList.draw(g2d);
    }
}


/**
 * processes
 * マウス押下処理
 * <br>note
 * テンプレート一覧(NULLチェック)に対してマウス押下位置を渡す.
 **/
public void mousePressed(Point2D.Double p) {
    // Only page cells receive the press; the resulting selection is read back through
    // getSelectPage.
    if (mPageObjectList != null) {
        mPageObjectList.mousePressed(p);
    }
}

/**
 * processes
 * 選択状態テンプレートの返却
 * <br>note
 * 実値.
 **/
public ImposedPageCell getSelectPage(){
    // Returns null when the page list has been cleared, and otherwise whatever PageObjectList
    // reports as selected.
    if (mPageObjectList != null) {
        return mPageObjectList.getSelectPage();
    }
    return null;
}


/**
 *  指定ノードがいずれかの子リストに存在するか判定します
 */
public boolean existsNode(TreeNode node) {

    // Search order is Page, Upper, Lower; the gutter list and FileSpec are not searched, and all
    // three lists must be present.
    if (mPageObjectList.existsNode(node)) {
        return true;
    }
    if (mUpperObjectList.existsNode(node)) {
        return true;
    }
    if (mLowerObjectList.existsNode(node)) {
        return true;
    }

    return false;
}


//属性
public String getAttSide() {return mSide;}

//子要素
public FileSpec getNodeFileSpec() {
    return mFileSpec;
}
public PageObjectList getNodePageObjectList() {
    return mPageObjectList;
}
public LowerObjectList getNodeLowerObjectList() {
    return mLowerObjectList;
}
public UpperObjectList getNodeUpperObjectList() {
    return mUpperObjectList;
}
public GutterInformationList getNodeGutterInformationList() {
    return mGutterList;
}

public void setAttSide(String side) {mSide = side;}
public void setNodeFileSpec(FileSpec obj) {
    mFileSpec = obj;
}
/**
 * Replaces the whole PageObjectList; ImposedPageCell elements parsed afterwards get this list as
 * their parent.
 */
public void setNodeImposedPageCell(PageObjectList obj) {
    mPageObjectList = obj;
}
public void setNodeLowerObjectList(LowerObjectList obj) {
    mLowerObjectList = obj;
}
public void setNodeUpperObjectList(UpperObjectList obj) {
    mUpperObjectList = obj;
}
public void setNodeGutterInformationList(GutterInformationList obj) {
    mGutterList = obj;
}

/**
 * Copies the coordinates, so later changes to p do not affect mPaperSize.
 */
public void setPaperSize(Point2D.Double p) {
    //PaperSize（基準紙サイズ）最低値セット
    mPaperSize = new Point2D.Double(p.x, p.y);
}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setAttribute(java.lang.String, java.lang.String)
 * 機能説明：属性を保持させます。
 */
public void setAttribute(String name, String value) {

    // Side is the only recognised attribute and other names are ignored; its value passes through
    // toNormalString before it is stored.
    if (name.equals(ATT_SIDE)) {setAttSide(toNormalString(value));}
}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#setChildNode(org.w3c.dom.Element)
 * 機能説明：子要素を保持させます。
 */
public boolean setChildNode(Element element) throws ToImpJDFException{
    //子ノード名を取得
    String name = element.getNodeName();
    //実装子ノードによる分岐
    if (name.equals(NODE_FILESPEC)) {
        // A later FileSpec element replaces an earlier one instead of accumulating.
        FileSpec child = new FileSpec();
        child.init(element);
        setNodeFileSpec(child);
        return true;
    } else if (name.equals(NODE_IMPOSEDPAGECELL)) {
        ImposedPageCell child = new ImposedPageCell();
        // Page cells, unlike the other children, are linked to their PageObjectList through
        // setParent before init runs.
        child.setParent(mPageObjectList);
        child.init(element);
        mPageObjectList.addNodeImposedPageCell(child);
        return true;
    } else if (name.equals(NODE_NORMALACCESSORY)) {
        NormalAccessory child = new NormalAccessory();
        child.init(element);
        mLowerObjectList.addNodeNormalAccessoryList(child);
        return true;
    } else if (name.equals(NODE_SCRREGISTERMARK)) {
        SCRRegisterMark child = new SCRRegisterMark();
        child.init(element);
        mUpperObjectList.addNodeRegisterMarkList(child);
        return true;
    } else if (name.equals(NODE_GUTTERINFORMATION)) {
        GutterInformation child = new GutterInformation();
        child.init(element);
        mGutterList.addNodeGutterInformation(child);
        return true;
    }

    // Unrecognised element names return false and are not stored.
    return false;
}

/* (非 Javadoc)
 * @see jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity#makeTextDocument()
 * 機能説明：保持する設定でテキスト文書を作成します。
 */
public String makeTextDocument() throws ToImpJDFException {
    StringBuffer str = new StringBuffer();

    //ルット要素始点
    str.append("<" + NODE_LCPSURFACE);

    //属性を付加します
    if (mSide != null) {
        // Side is escaped through toXMLString; an empty Side still writes the attribute, and only
        // null omits it.
        str.append(" " + ATT_SIDE + "=\"" + toXMLString(mSide) + "\"");
    }

    //属性記述の終点を標記
    str.append(">\n");

    //子要素ファイル作成
    //FileSpec作成
    if (mFileSpec != null) {
        // Each child writes its own markup and a null one is skipped.
        str.append(mFileSpec.makeTextDocument());
    }
    //PageObjectList作成
    if (mPageObjectList != null) {
        str.append(mPageObjectList.makeTextDocument());
    }
    //LowerObjectList作成
    if (mLowerObjectList != null) {
        str.append(mLowerObjectList.makeTextDocument());
    }
    //UpperObjectList作成
    if (mUpperObjectList != null) {
        str.append(mUpperObjectList.makeTextDocument());
    }
    //GutterInformationList作成
    if (mGutterList != null) {
        str.append(mGutterList.makeTextDocument());
    }


    //ルット要素終点
    str.append("</" + NODE_LCPSURFACE + ">\n");

    return str.toString();
}



//
//TREENODE IMPLEMENT METHODS *********************************************************
//
public String toString() { return  "Side [" + mSide + "]"; }
//
//子ノード個数の戻り値
public int getChildCount() { return 3; } //Upper,Page,Lower
//対象ノードの子になるノードを許すか否かの戻り値
public boolean getAllowsChildren() { return true; }
//対象ノードが葉か否かの戻り値
public boolean isLeaf() { return false; }
//対象ノードの子の列挙を戻す
public Enumeration children() { return null; }
//対象ノードの親を戻す
public TreeNode getParent() { return null; }
//対象ノードの指定インデックスの子を戻す
public TreeNode getChildAt(int idx) {

    // This index mapping must stay in step with getIndex and with the fixed count of 3 from
    // getChildCount; any other index returns null.
    if (idx == 0) {return mUpperObjectList;}
    else if (idx == 1) {return mPageObjectList;}
    else if (idx == 2) {return mLowerObjectList;}
    //ヌル(返しなし)
    return null;
}
//指定ノードの対象ノードの子リストにおける位置を戻す
public int getIndex(TreeNode node) {
    // Compares by identity, so only the exact list instances held in the fields match.
    if (node == mUpperObjectList) {return 0;}
    else if (node == mPageObjectList) {return 1;}
    else if (node == mLowerObjectList) {return 2;}
    //無い場合
    return -1;
}
//
//*********************************************************/--TREENODE IMPLEMENT METHODS
//
}

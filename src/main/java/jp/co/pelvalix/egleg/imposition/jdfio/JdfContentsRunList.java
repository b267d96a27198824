/*
 * Builds a RunList tree under one root for content placement. addLogicalPage appends one Run child
 * per logical page number, with an optional NPage and Pages string. addPageInfo attaches a layout
 * element holding a file spec, separation specs, source page info and layers, plus origin and
 * offset, either to that Run or to a new RunPage child of it. A Run must be added with
 * addLogicalPage before addPageInfo can name its number; otherwise addPageInfo returns false. The
 * last Run added or used is cached in mCurrentLogicalNode to skip the lookup in the root. Sizes
 * and offsets are taken in millimetres and stored in points.
 */
package jp.co.pelvalix.egleg.imposition.jdfio;

import java.util.Arrays;
import java.util.Vector;

import jp.co.pelvalix.egleg.imposition.common.RunListPathConverter;
import jp.co.pelvalix.egleg.imposition.jdfinterface.IContentsRunListInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfFileSpec;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayer;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayoutElement;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfPageBox;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSeparationSpec;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfSourcePageInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfVersioningInfo;
import jp.co.pelvalix.swc.util.UnitConverter;

/**
 * JDF-LIBオブジェクトを利用して、配置・面付情報を登録していくクラスです。
 */
public class JdfContentsRunList implements IContentsRunListInfo {
    /**
     * 登録先の親RunListオブジェクト
     */
    JdfRunList mRootEccRunList = null;

    /**
     * 現在選択中の単位枚(LogicalPage)のRunListオブジェクト
     */
    JdfRunList mCurrentLogicalNode = null;

    /**
     * コンストラクタ
     * 
     * @param rootRunList
     *            IN - 登録する親RunList
     */
    public JdfContentsRunList(JdfRunList rootRunList) {
        mRootEccRunList = rootRunList;
        // The root is dereferenced here, so a null root fails in the constructor.
        mRootEccRunList.setStatus("Available");
    }

    /**
     * 単位枚(LogicalPage)毎のページ情報設定等の指定範囲の情報を設定します。
     * 
     * @param nLogicalNumber
     *            セットする情報とリンクする単位枚オブジェクトの番号を指定します。
     *            (注)null の場合は "false" を返してエラーになります。
     * @return 処理結果. 正常時true、異常時falseを返します。
     */
    public boolean addLogicalPage(Integer nLogicalNumber) {
        // Only LogicalPage is set; no NPage and no Pages attribute.
        return addLogicalPage(nLogicalNumber, null, null, null, null);
    }

    /**
     * 単位枚(LogicalPage)毎のページ情報設定等の指定範囲の情報を設定します。
     * 
     * @param nLogicalNumber
     *            セットする情報とリンクする単位枚オブジェクトの番号を指定します。
     *            (注)null の場合は "false" を返してエラーになります。
     * @param nSameLayer
     *            同一レイヤ枚数を指定します。指定なしの場合は null を指定して下さい。
     * @param startNumber
     *            指定ページ範囲の開始番号.指定なしの場合はnullを指定して下さい。
     * @param endNumber
     *            指定ページ範囲の終了番号. (注) startNumber が未指定の場合は無視します。 startnumberのみ指定済みの場合
     *            はnullを指定することでstartnumber以外のすべてのページを示します。
     * @return 処理結果. 正常時true、異常時falseを返します。
     */
    public boolean addLogicalPage(Integer nLogicalNumber, Integer nSameLayer,
            Integer startNumber, Integer endNumber) {
        // The pages array is null, so only the start and end range can set Pages.
        return addLogicalPage(nLogicalNumber, nSameLayer, startNumber,
                    endNumber, null);
    }

    /**
     * 単位枚(LogicalPage)毎のページ情報設定等の指定範囲の情報を設定します。
     * 
     * @param nLogicalNumber
     *            セットする情報とリンクする単位枚オブジェクトの番号を指定します。
     *            (注)null の場合は "false" を返してエラーになります。
     * @param nSameLayer
     *            同一レイヤ枚数を指定します。指定なしの場合は null を指定して下さい。
     * @param pages
     *            ページ番号の配列(int[])
     * @return 処理結果. 正常時true、異常時falseを返します。
     */
    public boolean addLogicalPage(Integer nLogicalNumber, Integer nSameLayer,
            int[] pages) {
        // Start is null, so the pages array, if given, becomes the Pages string.
        return addLogicalPage(nLogicalNumber, nSameLayer, null, null, pages);
    }

    /**
     * 単位枚(LogicalPage)毎のページ情報設定等の指定範囲の情報を設定します。
     * 
     * @param nLogicalNumber
     *            セットする情報とリンクする単位枚オブジェクトの番号を指定します。
     *            (注)null の場合は "false" を返してエラーになります。
     * @param nSameLayer
     *            同一レイヤ枚数を指定します。指定なしの場合は null を指定して下さい。
     * @param pages
     *            ページ範囲を示す配列(int[]) # startNumber 指定時は無視します。
     * @param startNumber
     *            指定ページ範囲の開始番号.指定なしの場合はnullを指定して下さい。
     * @param endNumber
     *            指定ページ範囲の終了番号. (注) startNumber が未指定の場合は無視します。 startnumberのみ指定済みの場合
     *            はnullを指定することでstartnumber以外のすべてのページを示します。
     * @return 処理結果. 正常時true、異常時falseを返します。
     */
    private boolean addLogicalPage(Integer nLogicalNumber, Integer nSameLayer,
            Integer startNumber, Integer endNumber, int[] pages) {
        // False if no root is set.
        if (null == mRootEccRunList) {
            return false;
        }

        // The new Run is built before the number is checked; on a null number it is dropped and
        // the root is left unchanged.
        JdfRunList eccRunList = JdfRunList.createRunList();
        eccRunList.initialize();
        if (null == nLogicalNumber) {
            // LogicalPageは必須属性
            return false;
        }

        eccRunList.SetLogicalPage(nLogicalNumber);
        // The child part name joins "Run" and the number, e.g. 3 gives "Run3".
        String runName = "Run" + nLogicalNumber;

        if (null != nSameLayer) {
            eccRunList.setNPage(nSameLayer);
        }

        // Pages from a range: start 1 with no end gives "1~-1" for all pages, start 2 end 2 gives
        // "2", and start 2 end 5 gives "2~5". The end is ignored when start is null, and the array
        // is used only in that case.
        if (null != startNumber) {
            StringBuffer sbInts = new StringBuffer();
            sbInts.append("" + startNumber);
            
            if (null == endNumber) {
                // 終了無指定は全てのページを指定と定義する
                sbInts.append("~-1"); // 全ページ指定
            } else {
                if (startNumber.equals(endNumber)) {
                    // 開始=終了の場合1ページ分のみ指定
                } else {
                    sbInts.append("~" + endNumber);
                }
            }

            eccRunList.setPages(sbInts.toString());
            
        } else if (null != pages) {
            // Pages from the array are joined by single spaces, e.g. {1, 3, 4} gives "1 3 4"; an
            // empty array sets an empty string.
            StringBuffer sbInts = new StringBuffer();
            for (int i = 0; i < pages.length; i++) {
                if (0 < sbInts.length()) {
                    sbInts.append(" ");
                }
                
                sbInts.append("" + pages[i]);
            }
            
            eccRunList.setPages(sbInts.toString());
        }

        eccRunList.setStatus("Available");

        // Runs are appended without checking for an existing Run with the same number.
        mRootEccRunList.addChildPart("Run", runName, eccRunList);

        // 指定値の論理単位枚を選択
        mCurrentLogicalNode = getLogicalRunList(nLogicalNumber);
        
        return true;
    }

    /**
     * ページ情報を追加します。
     * 
     * @param logicalPage
     *            配置単位枚番号を指定します。(ページ単位の指定を行う場合に必須)
     * @param sFullPath
     *            ソースファイル名(ArtFileに相当) # パス指定可。 # ""時は未割り当て(プレース)枠のみ設定時
     * @return 処理結果. 正常時true、異常時falseを返します。
     */
    public boolean addPageInfo(Integer logicalPage, String sFullPath) {
        // With no run page, the layout element goes straight onto the Run, and every other
        // optional value is left out.
        return addPageInfo(logicalPage, null, null, null, sFullPath, null,
                null, null, null, null, null, null, null);
    }

    /**
     * ページ情報を追加します。
     * 
     * @param logicalPage
     *            配置単位枚番号を指定します。(ページ単位の指定を行う場合に必須)
     * @param runPage
     *            ランページ番号を指定します。 # 単位枚内に複数単位枚を設定する場合に必須
     * @param widthMm
     *            ソースページ情報としてPDFの横幅をセットします。単位はmmです。 # 指定しない場合は、null を指定してください。
     * @param heightMm
     *            ソースページ情報としてPDFの縦幅をセットします。単位はmmです。 # 指定しない場合は、null を指定してください。
     * @param sFullPath
     *            ソースファイル名(ArtFileに相当) # パス指定可。 # "" か null時は未割り当て(プレース)枠のみ設定時
     * @param sepNames
     *            分版色に相当する色名指定 # nullの場合は分解指定なし
     * @param sCreatedTime
     *            タイムスタンプ
     * @param sOrigin
     *            入稿フラグ
     * @param sRotateStr
     *            回転角度指定 # "Rotate0", "Rotate90", "Rotate180", "Rotate270"<br>
     *            # nullの場合は回転指定なし
     * @param widthOffsetMm
     *            配置オフセット(横幅)を絶対座標で指定します # 指定しない場合は、null を指定してください。
     * @param heightOffsetMm
     *            配置オフセット(縦幅)を絶対座標で指定します # 指定しない場合は、null を指定してください。
     * @param jdfPageBoxData
     *            PDFXボックス設定
     * @param layerRunLists
     *            レイヤー要素リスト
     * @return 処理結果. 正常時true、異常時falseを返します。
     */
    public boolean
            addPageInfo(Integer logicalPage, Integer runPage, Double widthMm,
                    Double heightMm, String sFullPath, String[] sepNames,
                    String sCreatedTime, String sOrigin, String sRotateStr,
                    Double widthOffsetMm, Double heightOffsetMm,
                    JdfPageBox[] jdfPageBoxData, JdfLayer[] layerRunLists) {

        // 登録チェック
        // 論理単位枚の選択
        JdfRunList logicalNode = getTargetLogicalPageRunList(logicalPage);
        // False when the logical page is null or no Run with that number exists in the root.
        if (null == logicalNode) {
            return false;
        }

        this.mCurrentLogicalNode = logicalNode;

        
        // ページ情報を登録するRunListの選択
        JdfRunList eccPageRunList = null;
        
        // A run page number makes a fresh RunList that is added later as a RunPage child; without
        // one, the Run itself receives the layout element, origin and offset.
        if (null != runPage) {
            eccPageRunList = JdfRunList.createRunList();
        }else{
            // ランページ未指定の場合は、単位枚オブジェクトを使う
            eccPageRunList = logicalNode;
        }
        

        // layoutElement
        JdfLayoutElement layoutElement = JdfLayoutElement
                .createLayoutElement();

        // DocumentJDF.BackEnd.Document.runlist.run.sourcepageinfo.pageboxX
        // widthMm, heightMmが null の場合は、指定なしとする
        if (null != widthMm && null != heightMm) {
            double widthPt = UnitConverter.mmToPt(widthMm.doubleValue());
            double heightPt = UnitConverter.mmToPt(heightMm.doubleValue());
            layoutElement.setSourceTrimBox(new double[] { 0, 0, widthPt,
                    heightPt });
        }

        layoutElement.setStatus("Available");

        // DocumentJDF.BackEnd.Document.runlist.run.fileSpec
        JdfFileSpec jdfFileSpec = (JdfFileSpec) JdfFileSpec.create();
        // A null path stays null; any other path goes through RunListPathConverter into URL form.
        jdfFileSpec.setURL(convertURL(sFullPath));
        jdfFileSpec.setLastUpdate(sCreatedTime);
        jdfFileSpec.setStatus("Available");

        // DocumentJDF.BackEnd.Document.runlist.run.separationSpec
        Vector seps = null;
        if (null != sepNames) {
            seps = new Vector();
            for (int i = 0; i < sepNames.length; i++) {
                // Each separation spec carries only its name.
                JdfSeparationSpec jdfSeparationSpec = JdfSeparationSpec
                        .createSeparationSpeck();
                jdfSeparationSpec.setName(sepNames[i]);
                seps.add(jdfSeparationSpec);
            }
        }

        JdfSourcePageInfo jdfSourcePageInfo = null;
        // One SourcePageInfo is made if either a rotation or page boxes are given, and it then
        // holds both.
        if (null != sRotateStr) {
            // 回転指定をSourcePageInfoに設定
            jdfSourcePageInfo = JdfSourcePageInfo.createPageBox();
            jdfSourcePageInfo.setRotate(sRotateStr);
        }
        if (null != jdfPageBoxData) {
            Vector boxList = new Vector();
            for (int i = 0; i < jdfPageBoxData.length; i++) {
                boxList.add(jdfPageBoxData[i]);
            }
            
            if (null == jdfSourcePageInfo) {
                jdfSourcePageInfo = JdfSourcePageInfo.createPageBox();
            }
            jdfSourcePageInfo.setPageBoxs(boxList);
        }

        // レイヤー情報の登録。scr:VersioningInfoにscr:Layerを登録
        if (null != layerRunLists && layerRunLists.length > 0) {
            layoutElement.setVersioningInfo(JdfVersioningInfo
                    .createEccVersioningInfo(true, new Vector(Arrays
                            .asList(layerRunLists))));
        }

        // layoutElement
        layoutElement.addFileSpec(jdfFileSpec);

        if (null != seps) {
            layoutElement.setSeparationSpecs(seps);
        }

        if (null != jdfSourcePageInfo) {
            jdfSourcePageInfo.setStatus("Available");
            layoutElement.setSourcePageInfo(jdfSourcePageInfo);
        }

        // The layout element is attached before origin and offset are set, and all three go on the
        // same RunList.
        eccPageRunList.addLayoutElement(layoutElement);

        // Origin
        if (null != sOrigin) {
            eccPageRunList.setOrigin(sOrigin);
        }

        // Offset
        if (null != widthOffsetMm && null != heightOffsetMm) {
            // Both offsets are needed together and are converted at 72 points per 25.4 mm, e.g. 10
            // mm becomes about 28.35 pt.
            double[] offsetArray = new double[2];

            offsetArray[0] = widthOffsetMm * 72.0 / 25.4;
            offsetArray[1] = heightOffsetMm * 72.0 / 25.4;

            eccPageRunList.setOffset(offsetArray);
        }

        // An identity comparison tells a new RunPage from the Run itself; the RunPage is attached
        // under its number as text, e.g. 2 gives "2".
        if (eccPageRunList != logicalNode) {
            // ページ単位が登録された場合のみ、登録
            eccPageRunList.setStatus("Available");
            logicalNode.addChildPart("RunPage", runPage + "", eccPageRunList);
        }

        return true;
    }

    /**
     * 指定された単位枚・ランページのRunListを取得する
     * 
     * @param logicalPage 単位枚番号
     * @param runPage ランページ番号
     * @return 該当するRunList。見つからない場合はnull
     */
    private JdfRunList getTargetLogicalPageRunList(Integer logicalPage,
            Integer runPage) {
        /*
         * RunList
         * 
         * /Run
         * 
         * /RunPage
         * 
         * の構造の中で下位要素を順次参照して必要な項目を取り出す
         */

        Object pageInfo = null;

        // Resolves the Run first, then its RunPage when a run page number is given; a missing Run
        // gives null.
        JdfRunList logicalNode = getTargetLogicalPageRunList(logicalPage);

        if (null != logicalNode) {
            if (null != runPage) {
                logicalNode = getTargetPageRunList(logicalNode, runPage);
            }
        }
        return logicalNode;
    }

    private JdfRunList getTargetLogicalPageRunList(Integer logicalPage) {
        JdfRunList logicalNode = null;

        if (null != logicalPage) {
            // The cache is used only when its LogicalPage equals the requested number; otherwise
            // the root is searched.
            if (null != this.mCurrentLogicalNode
                    && logicalPage.equals(this.mCurrentLogicalNode
                            .getLogicalPage())) {
                // キャッシュあり = 同じ単位枚
                logicalNode = this.mCurrentLogicalNode;
            }

            if (null == logicalNode) {
                // Runを取得
                logicalNode = getLogicalRunList(logicalPage);
            }
        }
        return logicalNode;
    }

    private JdfRunList getTargetPageRunList(JdfRunList logicalNode,
            Integer runPage) {

        if (null == logicalNode) {
            return null;
        }

        // A null run page means the Run itself is the target.
        if (null == runPage) {
            return logicalNode;
        }

        JdfRunList pageNode = logicalNode.getChildRunList("RunPage", runPage
                + "");

        return pageNode;
    }

    /**
     * 論理単位枚属性を持つRunを取得します。
     * 
     * @param logicalPage
     *            単位枚番号
     * @return 該当するRun
     */
    private JdfRunList getLogicalRunList(Integer logicalPage) {
        JdfRunList logicalNode = null;

        // Runs are found by their LogicalPage attribute written as decimal text.
        logicalNode = mRootEccRunList.getChildRunList(
                "LogicalPage", logicalPage + "");

        return logicalNode;
    }

    /**
     * ローカルパスをURLへ変換します。
     * 
     * @param localPath
     *            ローカルパス
     * @return URL表記
     */
    private String convertURL(String localPath) {
        // Returns null for a null path without creating a converter.
        if (null == localPath) {
            return null;
        }

        return new RunListPathConverter().localPathToUrl(localPath);
    }

}

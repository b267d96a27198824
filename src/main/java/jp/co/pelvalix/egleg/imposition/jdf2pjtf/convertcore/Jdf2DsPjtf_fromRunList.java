/*
 * Builds a one-page PJTF job description (DsPjtf) from a single JDF run list entry, for either a
 * normal run list or PJTF input. Both convert paths read the layout element's source trim box,
 * file URL and optional base point, derive a 1-based page number, and turn the URL into a local
 * file. They pass these to createNonSurfaceDsPjtf, which sizes every box and film area from the
 * trim box width and height. The two paths differ only in the color order: convert follows the
 * layout element's separation list, while convertOfPjtfIn takes every named color of the pool. All
 * methods are static and keep no state.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.ColorOrder;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.Content;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.DsPjtf;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FilmInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FolderInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.FrameInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageItem;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageLayoutInformation;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.PageObject;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.StringOfInformation;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColor;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayoutElement;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;
import jp.co.pelvalix.swc.util.PathConverterHolder;

/**
 * JdfRunList から、片面PJTF(=JtfのDsPjtf)を作成します。
 * 
 * 変換すると、折丁が1、１ページ分のページオブジェクトのみを持つPJTFデータとなります。
 * RunListから直接変換しているため、当然ですが、ColorControlやFont、JobIdといった
 * データは含まれません。あくまで版画像の出力のみです。
 * PJTFの必須項目を、補完するようになっています。
 */
public class Jdf2DsPjtf_fromRunList {

    /**
     * Adds the run list's own RunPage to its parent's LogicalPage and then 1, and a missing value
     * on either side counts as 0. For example, RunPage 2 under a parent with LogicalPage 4 gives
     * page 7, and a run list with neither gives 1.
     */
    static int pageNo(JdfRunList runList) {
        Integer runPage = new Integer(0);
        if(runList.getRunPage() != null) runPage = runList.getRunPage();

        Integer logicalPage = new Integer(0);
        if(runList.getParentRunList() != null)
        {
            JdfRunList parent = runList.getParentRunList();
            if(parent.getLogicalPage()!=null) logicalPage = parent.getLogicalPage();
        }
        return runPage.intValue() + logicalPage.intValue() + 1;//1始まり
    }

    /**
     * JtfDsPjtfを生成します。
     * infoStringはJdfから取得可能ですが、必須項目であるため入力を促します。
     * @param runList 変換元RunList
     * @param colPool JdfColorPool
     * @param infoString DsPjtfのInfoString項に必要な文字列
     * @return 作成されたDsPjtf 
     * @throws Jdf2DsPjtfConvertException 変換できないJDFデータを検出した場合。
     */
    public static DsPjtf convert(JdfRunList runList,JdfColorPool colPool,String infoString)
        throws Jdf2DsPjtfConvertException
    {
        JdfLayoutElement layEle = runList.getLayoutElement();

        // Indexes 2 and 3 of this array are taken below as the plate width and height in points;
        // the first two entries are not read.
        double[] srcTrimBox = layEle.getSourceTrimBox();
        String fileUrl = layEle.getFileSpec().getURL();

        // The color order follows the layout element's separation list, so the output keeps that
        // list's sequence.
        ColorOrder colOrder = createColorOrder(colPool,layEle);

        // Without a base point in the layout element, the page image sits at the origin.
        DoubleXyPair basePoint = DoubleXyPair.ZERO;
        if(layEle.getScrTrimBasePoint()!=null)
        {
            basePoint = DoubleXyPair.valueOf(layEle.getScrTrimBasePoint()); 
        }
        int pageNo = pageNo(runList);

        File file = null;
        // A NullPointerException raised while getting the path converter or converting the URL is
        // reported as a conversion error that carries the URL text.
        try
        {
            file = 
                PathConverterHolder.getPathConverter().UrlUncToLocalPath(fileUrl);
        }
        catch(NullPointerException e)
        {
            throw new Jdf2DsPjtfConvertException("Can't URL to File." + fileUrl);
        }

        // The trim box width and height become the plate size, and the absolute local path names
        // the page content.
        return createNonSurfaceDsPjtf(
            file.getAbsolutePath(),
            pageNo,
            new DoubleXyPair(srcTrimBox[2],srcTrimBox[3]),
            colOrder,
            infoString,
                basePoint);

    }
    /**
     * JDFのColorPoolから、ColorOrderを生成します。
     * SeparationResourceが参照するColorResourceに基づき、ColorOrderオブジェクトに
     * Colorを持たせていきます。
     * @param colPool 
     * @param ele
     * @return ColorOrder
     */
    public static ColorOrder createColorOrder(JdfColorPool colPool,JdfLayoutElement ele)
    {
       ColorOrder colOrder = new ColorOrder();

       List separations = ele.getSeparationSpecs();
       Iterator ito = separations.iterator();
       while(ito.hasNext())
       {
           // Each entry is cast to a String separation name. The pool color found under that name
           // is converted and appended, so one color is added per entry, repeats included.
           String sepName = (String)ito.next();
           JdfColor jdfCol = colPool.getColor(sepName);
           colOrder.addColorObject(ConvertUtil.convertColorObject(jdfCol));
       }
       return colOrder;
    }

    /**
     * FolderInformation,StringOfInformation,FilmInformation、PageLayoutInformationを
     * 提供されたもので生成し、DSPJTFデータを生成します。
     * @param baseFileName
     * @param pageNo
     * @param plateSize
     * @param infoString
     * @return
     */
    public static DsPjtf createNonSurfaceDsPjtf(
        String baseFileName,
        int pageNo,
        DoubleXyPair plateSize,
        ColorOrder colOrder,
        String infoString,
        DoubleXyPair basePoint)
    {

        // Everything below is in millimetres; only the plate size and the base point arrive in
        // points and are converted.
        DoubleXyPair plateSizeMm = UnitChangeUtil.ptToMm(plateSize);

        // Created empty; DsPjtf needs it, but nothing here fills it.
        FolderInformation folderInformation = new FolderInformation();
            /* インポーズの必須項目 */

        //PageList
        int[] pageList = new int[1];
        // The page list holds exactly the one page this job prints.
        pageList[0] = pageNo;

        // The same page number is given both as the page and as the sole page list entry.
        StringOfInformation stringOfInformation =
            new StringOfInformation(infoString,pageNo,true,pageList,null,null,null);
            //Platenumberは任意。

        DoubleRect trimBox = new DoubleRect(DoubleXyPair.ZERO,plateSizeMm);
        //本当は ImposableObjectのTrimBox=PageObjectのTrimBoxだが、meiryoJTFでは
        //ImposableObjectが存在しないので、PageObjectと同じに
        FrameInformation frameInfo = new FrameInformation(
            trimBox,//TrimBox
            trimBox,//Imposable ObjectのTrimBox 
            null,//TrimMargin
            null,
            new DoubleRect[]{trimBox});//ImpositionMargin

        // Media and plate coincide: both start at the origin and take the plate size as their size
        // and clip box, so no margin surrounds the page.
        FilmInformation filmInformation =
            new FilmInformation(
                UnitChangeUtil.ptToMm(DoubleXyPair.ZERO),//Media -> AbsArea
                UnitChangeUtil.ptToMm(DoubleXyPair.ZERO),//Plate -> AbsArea
                plateSizeMm,//Media  -> Size
                plateSizeMm,//Plate  -> Size
                plateSizeMm,//Media  -> Clipbox
                plateSizeMm,//Plate  -> Clipbox
                frameInfo);

        // Content refers to the file named by baseFileName, which both convert methods pass as an
        // absolute local path.
        Content content = new Content(baseFileName);
        // 1折丁1ページ
        // スケール1
        PageItem pageImage = new PageItem(
            UnitChangeUtil.ptToMm(basePoint),
            content);
        // Page object 1 fills the whole plate, with no offset or rotation, scale 1 and a trim box
        // equal to the plate; only the page item carries the base point.
        PageObject pageObject = new PageObject(
            1,
            plateSizeMm,//裁落サイズ
            DoubleXyPair.ZERO,//CtmOffset
            0,//CtmRotation
            new DoubleRect(DoubleXyPair.ZERO,plateSizeMm),//PageTrimBox(裁落前サイズ)
            new IntXyPair(1,1),//imageOffset
            0,//MgcCode(標準モード、ドラッグ移動OK)
            1,//ObjectScale（必須項目）
            pageNo,//PageNo
            pageImage,//PageItem
            null,null,null);//BackGround、Footer、Header情報

        // The layout holds this single page object.
        PageLayoutInformation pageLayoutInfo = new PageLayoutInformation();
        pageLayoutInfo.addPageObject(pageObject);

        return new DsPjtf(
            stringOfInformation,
            filmInformation,
            colOrder,
            folderInformation,
            pageLayoutInfo);
    }

    /**
     * JdfRunListをJTFのDsPjtfに変換---PjtfIn用
     *  ※PjtfInの場合はPageObject情報を持っているが、それを使わず、RunListの
     *  トリムボックスサイズを利用し、PageObject情報を生成します。
     * @param runList 変換元RunList
     * @param colPool JdfColorPool
     * @param infoString DsPjtfのInfoString項に必要な文字列
     * @return 作成されたDsPjtf
     * @throws Jdf2DsPjtfConvertException 変換できないJDFデータを検出した場合。
     */
    public static DsPjtf convertOfPjtfIn(
        JdfRunList runList,
        JdfColorPool colPool,
        String infoString)
        throws Jdf2DsPjtfConvertException
    {
        JdfLayoutElement layEle = runList.getLayoutElement();

        double[] srcTrimBox = layEle.getSourceTrimBox();
        String fileUrl = layEle.getFileSpec().getURL();

        // Unlike convert, colors come from the whole pool rather than from the layout element's
        // separations.
        ColorOrder colOrder = createColorOrderOfPjtfIn(colPool);

        DoubleXyPair basePoint = DoubleXyPair.ZERO;
        if(layEle.getScrTrimBasePoint()!=null)
        {
            basePoint = DoubleXyPair.valueOf(layEle.getScrTrimBasePoint());
        }

        int pageNo = pageNo(runList);

        File file = null;
        // Errors are handled as in convert: an exception raised during the URL conversion becomes
        // a conversion error carrying the URL.
        try
        {
            file = 
                PathConverterHolder.getPathConverter().UrlUncToLocalPath(fileUrl);
        }
        catch(NullPointerException e)
        {
            throw new Jdf2DsPjtfConvertException("Can't URL to File." + fileUrl);
        }
        return createNonSurfaceDsPjtf(
            file.getAbsolutePath(),
            pageNo,
            new DoubleXyPair(srcTrimBox[2],srcTrimBox[3]),
            colOrder,
            infoString,
            basePoint);
    }

    /**
     * PJTFINではColorResourceがないため、ColorPoolから取得するのみ。
     * Separation情報はないためColorResource からColorOrderを生成
     * @param colPool
     * @return
     */
    static ColorOrder createColorOrderOfPjtfIn(JdfColorPool colPool)
        throws Jdf2DsPjtfConvertException
    {
        ColorOrder colOrder = new ColorOrder();
        JdfColor[] colArray = colPool.getJdfColors();
        // Colors are added in the pool's array order.
        for(int i=0;i<colArray.length;i++)
        {
            String colName = colArray[i].getName();
            // Entries named "*" or "?" are skipped and not converted into colors.
            if
            (
                colName.equals("*")
                || colName.equals("?")
            )
            {
                continue;
            }
            colOrder.addColorObject(ConvertUtil.convertColorObject(colArray[i]));
        }
        return colOrder;
    }
}

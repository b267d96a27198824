/*
 * Merges per-page mark data into an existing JDF RunList. modifyMarkRunList walks a sorted
 * page-to-DmnMarkInfo map and builds one small RunList per page through createMarkRun. Each of
 * these holds a layout element with the mark type and a FileSpec whose URL comes from
 * filePathToURLStr. The page lists become "RunPage" parts of one mark RunList, which is attached
 * to the base list as Run "Mark-Run-0". The static path converter is shared by every call.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.mark;

import java.util.Iterator;
import java.util.SortedMap;

import jp.co.pelvalix.egleg.imposition.common.LocalPathConverter;
import jp.co.pelvalix.egleg.imposition.common.RunListPathConverter;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfFileSpec;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLayoutElement;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * Mark挿入用にRunListを変換するためのクラスです。
 *
 */
public class RunListConverter {
    /** ローカルパスをURL文字列に変換するコンバータ */
    private static LocalPathConverter sPathConv = new RunListPathConverter();

    /**
     * マーク情報を格納した挿入処理用のRunListと基本となるRunListをマージして
     * 一つのRunListにして返します。
     * <p>Runページ毎のマーク情報はRunに”Mark-Run-0”という識別名で保持
     * され、JDFライブラリを使って追加されます。</p>
     *
     * @param jdfRunList Run(Runページ別のマークリスト)が挿入されるJDFRunList
     * @param map   挿入するマークの情報を格納した順序付きハッシュマップ
     *              {ページ, マーク情報(DmnMarkInfo)}で構成される。
     * @return JDF形式のマーク情報
     */
    public static JdfRunList modifyMarkRunList(JdfRunList jdfRunList, SortedMap map){
        // An empty map returns the input untouched, so no empty "Mark-Run-0" part is added.
        if (map.size()==0){
            return jdfRunList;
        }
        // Keys arrive in the SortedMap's order, so RunPage parts are added in ascending page
        // order; keys must be Integer and values DmnMarkInfo, or the casts throw
        // ClassCastException.
        Iterator mapIte = map.keySet().iterator();
        JdfRunList markJdfRunList = JdfRunList.createRunList();

        markJdfRunList.SetLogicalPage(new Integer(0));

        Integer pageId;
        DmnMarkInfo mkInfo;
        while(mapIte.hasNext()){
            pageId = (Integer)mapIte.next();
            mkInfo = (DmnMarkInfo)map.get(pageId);
            JdfRunList runList = createMarkRun(mkInfo);
            // The page key becomes the part value, e.g. key 3 gives RunPage "3".
            markJdfRunList.addChildPart("RunPage",pageId.toString(), runList);
        }

        // The caller's list is modified in place and the same object is returned.
        jdfRunList.addChildPart("Run", "Mark-Run-0", markJdfRunList);
        return jdfRunList;
    }

    /**
     * マークの情報を含むJDFのRunListを返します。
     * @param mkInfo マークのファイル名とマークを表す種別
     * @return マークの情報を含むJDFRunList
     */
    private static JdfRunList createMarkRun(DmnMarkInfo mkInfo){
        JdfRunList markRunList = JdfRunList.createRunList();
        JdfLayoutElement markElement = JdfLayoutElement.createLayoutElement();

        // SCRMarkType
        markElement.setScrMarkType(mkInfo.getMarkTypeString());
        // FileSpec
        JdfFileSpec fileSpec = (JdfFileSpec)JdfFileSpec.create();

        // The mark's file name is turned into the URL that the FileSpec carries.
        fileSpec.setURL(filePathToURLStr(mkInfo.getName()));
        markElement.addFileSpec(fileSpec);
        markRunList.addLayoutElement(markElement);
        return markRunList;
    }

    /**
     * ファイル名からURL文字列を取得します。
     * @param fileName ファイル名
     * @return URL文字列
     */
    private static String filePathToURLStr(String fileName) {
        // A name already starting with "file:", e.g. "file:/marks/a.eps", is returned unchanged;
        // any other name goes through the path converter.
        if (fileName.startsWith("file:")) {
            return fileName;
        }
        return sPathConv.localPathToUrl(fileName);
    }

}

/*
 * Builds an HTML page that lists the lines of a font list file as a numbered table with
 * alternating row shading. The constructor sets the page-level parts through setHtmlBase, and
 * readOriginalFile loads the file through FontListFileReader. createBody then assembles a heading
 * plus either a file-info table wrapping the font table, or an error heading when the read failed.
 * createBody uses the reader that readOriginalFile creates, so that method must run first.
 * HTMLResourceReader.createInstance must run before construction, because setHtmlBase calls
 * getInstance.
 */
package jp.co.pelvalix.egleg.utility.syshtml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontListHTMLCreator extends SystemInfoCommonHTMLCreator {

    public static final String FILE_NAME = "FontList.htm";
    private static final String FONT_LIST = "Font List";

    private static final String TH_MARK_SHARP = "#";
    private static final String TH_FONT_NAME = "Font Name";

    private static final String CSS_FILE = "sysinfo_fontlist.css";
    private static final String CSS_TBL_FONTLIST = "tblFonList";
    private static final String CSS_TD_RIGHT = "tdRight";
    private static final String TD_BGCOLOR = "#c0c0c0";
    private static final String TH_BG_IMAGE = "BackImage.png";
    private static final String CSS_H2_ERROR_MSG = "h2ErrorMsg";

    private static final String TOTAL = "Total = ";

    private File mFontListFile = null;
    private FontListFileReader mFontListFileReader = null;

    /**
     * コンストラクタ。FontListHTMLCreatorオブジェクトを生成します。
     * @param aOutputDir HTMLファイルの出力先ディレクトリ
     * @param aFontListFile フォントリストファイル
     * @param aEncoding 文字コード
     */
    public FontListHTMLCreator(File aOutputDir, File aFontListFile, String aEncoding) {
        super(aOutputDir, aEncoding);
        mFontListFile = aFontListFile;
        setHtmlBase();
    }
    /**
     * thタグ要素文字列を作成します。
     * @param aContent 任意の文字列
     * @return thタグ要素文字列
     */
    private String getTh(String aContent) {
        // The header cell carries the background image as an attribute; null content gives an
        // empty cell.
        String rtnTh = "<th background=\"" + TH_BG_IMAGE + "\">";
        if (null != aContent) {
            rtnTh = rtnTh + aContent;
        }
        rtnTh = rtnTh + "</th>";
        return rtnTh;
    }
    /**
     * tdタグ要素文字列を作成します。
     * @param aContent 任意の文字列
     * @param aClass cssクラス名
     * @param aBgcolor 背景色
     * @return tdタグ要素文字列
     */
    private String getTd(String aContent, String aClass, String aBgcolor) {
        StringBuffer rtnTd = new StringBuffer();
        rtnTd.append("<td");
        // The class and bgcolor attributes are written only when non-null. Content is inserted
        // unchanged, so it can be markup itself, as when createFileInfoTable nests a whole table
        // in a cell.
        if (null != aClass) {
            rtnTd.append(" class=\"");
            rtnTd.append(aClass);
            rtnTd.append("\"");
        }
        if (null != aBgcolor) {
            rtnTd.append(" bgcolor=\"");
            rtnTd.append(aBgcolor);
            rtnTd.append("\"");
        }
        rtnTd.append(">");
        if (null != aContent) {
            rtnTd.append(aContent);
        }
        rtnTd.append("</td>");
        return rtnTd.toString();
    }
    /**
     * trタグ要素文字列を作成します。
     * @param aCell td要素配列
     * @return trタグ要素文字列
     */
    private String getTr(String[] aCell) {
        StringBuffer rtnTr = new StringBuffer();
        rtnTr.append("<tr>");
        if (null != aCell) {
            for (int i = 0; i < aCell.length; i++) {
                rtnTr.append(aCell[i]);
            }
        }
        rtnTr.append("</tr>");
        return rtnTr.toString();
    }
    /**
     * tableタグ要素文字列を作成します。
     * @param aTr tr要素リスト
     * @param aClass cssクラス名
     * @param aSpace セル間隔
     * @return tableタグ要素文字列
     */
    private String getTable(List aTr, String aClass, int aSpace) {
        StringBuffer rtnTable = new StringBuffer();
        // cellspacing is always written. Each list element is appended through its toString, which
        // for rows from getTr is the tr markup.
        rtnTable.append("<table cellspacing=\"");
        rtnTable.append(aSpace);
        rtnTable.append("\"");
        if (null != aClass) {
            rtnTable.append(" class=\"");
            rtnTable.append(aClass);
            rtnTable.append("\"");
        }
        rtnTable.append(">");
        if (null != aTr) {
            for (int i = 0; i < aTr.size(); i++) {
                rtnTable.append(aTr.get(i));
            }
        }
        rtnTable.append("</table>");
        return rtnTable.toString();
    }
    /**
     * フォントリスト
     * @return フォントリストtableタグ要素文字列
     */
    private String createFontListTable() {
        int fontListSize = mFontListFileReader.getFontListSize();
        List rsTrList = new ArrayList();
        rsTrList.add(getTr(new String[]{getTh(TH_MARK_SHARP), getTh(TH_FONT_NAME)}));
        // An empty file still yields a table holding just the header row.
        if (0 < fontListSize) {
            List fontList = mFontListFileReader.getFontList();
            String fontName = null;
            for (int i = 0; i < fontListSize; i++) {
                fontName = (String) fontList.get(i);
                // Rows are numbered from 1, and odd indices get the grey TD_BGCOLOR: i=0 shows 1
                // unshaded, i=1 shows 2 shaded.
                if (i % 2 == 0) {
                    rsTrList.add(
                        getTr(new String[]{getTd(Integer.toString(i + 1), CSS_TD_RIGHT, null),
                                               getTd(fontName, null, null)}));
                } else {
                    rsTrList.add(
                        getTr(new String[]{getTd(Integer.toString(i + 1), CSS_TD_RIGHT, TD_BGCOLOR),
                                               getTd(fontName, null, TD_BGCOLOR)}));
                }
            }
        }
        return getTable(rsTrList, CSS_TBL_FONTLIST, 0);
    }
    /**
     * html基本要素を設定します。
     */
    private void setHtmlBase() {
        setDocType("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">");
        addCssLinkElement(CSS_FILE);
        setTitleElement("System Infomation-Font List");
        setMetaCharset(HTMLResourceReader.getInstance().getRes(HTMLResourceReader.META_CHARSET));
    }
    /**
     * ファイル情報tableタグ要素文字列を作成します。
     * @param aFontListTable フォントリストtableタグ要素文字列
     * @return ファイル情報tableタグ要素文字列
     */
    private String createFileInfoTable(String aFontListTable) {
        // The outer table stacks three single-cell rows: the font list file's last modified time,
        // the line count, and the font table nested as cell content.
        String lastUpdate = formatDate(mFontListFile.lastModified(), "yyyy/MM/dd HH:mm");
        String total = Integer.toString(mFontListFileReader.getFontListSize());
        List rsTrList = new ArrayList();
        rsTrList.add(getTr(new String[]{getTd("Last Update : " + lastUpdate, CSS_TD_RIGHT, null)}));
        rsTrList.add(getTr(new String[]{getTd(TOTAL + total, CSS_TD_RIGHT, null)}));
        rsTrList.add(getTr(new String[]{getTd(aFontListTable, null, null)}));
        return getTable(rsTrList, null, 0);
    }
    @Override
    protected String createBody() {
        StringBuffer bodyString = new StringBuffer();
        bodyString.append(getSystemPElement());
        bodyString.append(getH1Element(FONT_LIST, null));
        // When the read failed, the page shows an h2 whose text comes from the resource file, or
        // from the built-in default message if that key is missing.
        if (mFontListFileReader.isRead()) {
            String fileInfoTable = createFileInfoTable(createFontListTable());
            bodyString.append(fileInfoTable);
        } else {
            bodyString.append(getH2Element(HTMLResourceReader.getInstance()
                                               .getRes(HTMLResourceReader.MSG_NO_FONTLIST),
                                           CSS_H2_ERROR_MSG));
        }
        return bodyString.toString();
    }
    @Override
    protected void readOriginalFile() {
        // A new reader is built on each call, so calling this again rereads the file rather than
        // appending to the earlier list.
        mFontListFileReader = new FontListFileReader(mFontListFile);
        mFontListFileReader.read();
    }

}

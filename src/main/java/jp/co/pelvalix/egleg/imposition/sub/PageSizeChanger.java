/*
 * Maps page sizes to names from a text table that is loaded lazily into three static structures:
 * names keyed by "WxH", sizes keyed by name, and a display list of names ending in the カスタム entry.
 * Each public lookup reads the table first while its structure is still null and returns null when
 * reading fails, so a missing file is retried on every call. initialize reads only while either
 * map is null.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class PageSizeChanger implements ImpConstant {

    private static Map mPageSizeNameTable;

    private static List mPageSizeNameList;

    private static Map mPageSizeWHTable;

    /** コンストラクタ */
    private PageSizeChanger() {
    }

    public static void initialize() {
        if (mPageSizeNameTable == null || mPageSizeWHTable == null) {
            read();
        }
    }

    /**
     * Lines containing "#" anywhere are skipped; others are split at the first "=" into a "WxH"
     * key and a name, so "100x200=Name" links both ways. A repeated key or name keeps the last
     * line in its map, while the list keeps every name. Any failure is logged and returns false; a
     * missing file leaves the structures as they were.
     */
    private static boolean read() {

        // test用パス
        File fPageSizeTable = new File(
                "./../../Src/MainWindow/test/jp/co/pelvalix/pia/mainte/jdf/PageSizeTable.txt");

        try {
            if (!fPageSizeTable.exists()) {
                throw new Exception("PageSizeTable File is missing...");
            }
            BufferedReader br = new BufferedReader(new FileReader(
                    fPageSizeTable));
            String wkStr = null;
            mPageSizeNameTable = new HashMap();
            mPageSizeNameList = new ArrayList();
            mPageSizeWHTable = new HashMap();
            while ((wkStr = br.readLine()) != null) {
                if (wkStr.indexOf("#") > -1) {
                    continue;
                }
                if (wkStr.indexOf("=") > -1) {
                    mPageSizeNameTable.put(wkStr.substring(0, wkStr.indexOf("=")),
                            wkStr.substring(wkStr.indexOf("=") + 1));
                    mPageSizeNameList.add(wkStr.substring(wkStr.indexOf("=") + 1));
                    mPageSizeWHTable.put(wkStr.substring(wkStr.indexOf("=") + 1),
                            wkStr.substring(0, wkStr.indexOf("=")));
                }
            }
            mPageSizeNameList.add("カスタム");
            br.close();
            return true;
        } catch (Exception e) {
            LoggerHolder.getLogger().error(
                    new LogMessage(e.getMessage(), "read()", "PageSizeChanger"));
            return false;
        }
    }

    /**
     * Sizes are truncated to whole numbers before lookup, e.g. 210.9 by 297.2 looks up "210x297";
     * a size not in the table gives カスタム.
     */
    public static String getPageSizeName(double pageW, double pageH) {
        if (mPageSizeNameTable == null) {
            if (!read()) {
                return null;
            }
        }
        String strW = String.valueOf(new Double(pageW).intValue());
        String strH = String.valueOf(new Double(pageH).intValue());
        if (mPageSizeNameTable.get(strW + "x" + strH) == null) {
            return "カスタム";
        } else {
            return (String) mPageSizeNameTable.get(strW + "x" + strH);
        }
    }

    public static List getPageSizeNameList() {
        if (mPageSizeNameList == null) {
            if (!read()) {
                return null;
            }
        }
        return mPageSizeNameList;
    }

    public static String[] getPageSizeWH(String pageName) {
        if (mPageSizeWHTable == null) {
            if (!read()) {
                return null;
            }
        }
        String wxh = (String) mPageSizeWHTable.get(pageName);
        // An unknown name, and that includes "カスタム", has no size and gives null.
        if (wxh == null) {
            return null;
        }
        String[] result = new String[2];
        // Splits the stored value at its first "x", e.g. "100x200" gives "100" and "200".
        result[0] = wxh.substring(0, wxh.indexOf("x"));
        result[1] = wxh.substring(wxh.indexOf("x") + 1);
        return result;
    }

}

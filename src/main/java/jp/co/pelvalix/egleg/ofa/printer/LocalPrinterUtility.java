/*
 * Static access point for printer and media data under one base directory. It holds one shared
 * printer-list parser and one media-DB parser; the first initialize call builds them, and each
 * later call reloads them. Lookups lock on the parser object itself, so they take turns with
 * reloads. They return null, or an empty list, until initialize has run. getDimensions chains the
 * lookups: printer name to its media DB name, the media by name, then that media's dimension, with
 * the printer's minimum MediaWidth or MediaHeight used for any axis that is zero.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.pelvalix.egleg.ofa.OfaException;
import jp.co.pelvalix.egleg.ofa.XYPair;
import jp.co.pelvalix.egleg.ofa.media.Media;
import jp.co.pelvalix.egleg.ofa.media.MediaDB;
import jp.co.pelvalix.egleg.ofa.media.MediaDBListParser;
import jp.co.pelvalix.egleg.ofa.paramicc.ParamICCListParser;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class LocalPrinterUtility {

    /**
     * Class name passed as the source in every LogMessage written here.
     */
    private static final String CNAME = "LocalPrinterUtility";

    /** ParamICCファイルの拡張子 */
    public static final String PARAMICC_SUFFIX = ".picc";

    /** スポットファイルの拡張子 */
    public static final String SPOT_SUFFIX = ".sptp";

    // プリンタリストのパーサ
    private static PrinterListParser mPrinterListParser = null;

    // メディアDBリストのパーサ
    private static MediaDBListParser mMediaDBListParser = null;

    // ParamICCリストのパーサ
    private static ParamICCListParser mParamICCListParser = null;

    /**
     * 初期化処理
     * @param path ベースパス
     * @throws OfaException
     */
    public static synchronized void initialize(String path)
            throws OfaException {

            // The parser is built only once, so a later initialize call with a different path
            // still reloads from the first directory.
            if (null == mPrinterListParser) {
                // プリンタリストファイルの格納先ディレクトリ名
                File printerDir = new File(path, SystemFolderStructure.getPrinterPath());
                mPrinterListParser = new PrinterListParser(printerDir.getAbsolutePath());
            }
            // Loading under the parser's monitor makes readers such as getPrinterList wait until
            // the reload has finished.
            synchronized (mPrinterListParser) {
                mPrinterListParser.load();
            }

            if (null == mMediaDBListParser) {
                // メディアDBリストファイルの格納先ディレクトリ名
                File mediadbDir = new File(path, SystemFolderStructure.getMediaPath());
                mMediaDBListParser = new MediaDBListParser(mediadbDir.getAbsolutePath());
            }
            synchronized (mMediaDBListParser){
                mMediaDBListParser.load();
            }

    }

    /**
     * プリンタリスト取得処理
     * @return プリンタ保持クラスリスト
     */
    public static List<Printer> getPrinterList() {
        // Callers get null both before initialize and, through the check below, when the list has
        // no printers, so null must be handled in both cases.
        if (null == mPrinterListParser) {
            return null;
        }
        List<Printer> list = null;
        synchronized (mPrinterListParser) {
            String[] names = mPrinterListParser.getPrinterNameList();
            if (names.length > 0) {
                list = new ArrayList<Printer>();
                for (int ix = 0; ix < names.length; ix ++) {
                    // Each getPrinter call reads the printer's props file from its folder, so this
                    // loop touches the disk once per printer.
                    list.add(mPrinterListParser.getPrinter(names[ix]));
                }
            }
        }
        return list;
    }

    /**
     * すべてのメディアDB取得処理
     *
     * @return メディアDBクラスリスト
     */
    public static List<MediaDB> getAllMediaDB() {

        // Unlike getPrinterList, this returns an empty list rather than null when initialize has
        // not run.
        List<MediaDB> mediaDBList = new ArrayList<MediaDB>();

        if (null == mMediaDBListParser) {
            return mediaDBList;
        }

        synchronized (mMediaDBListParser){
            String[] mediaDBNameList = mMediaDBListParser.getMediaDBNameList();
            for (int ix = 0; ix < mediaDBNameList.length; ix ++) {
                MediaDB mediaDB = mMediaDBListParser.getMediaDB(mediaDBNameList[ix]);
                mediaDBList.add(mediaDB);
            }
        }
        return mediaDBList;
    }

    /**
     * メディアDB取得処理
     * @param printerName プリンタ名
     * @return メディアDBクラス
     */
    public static MediaDB getMediaDB(String printerName) {
        // The scan is by exact name and the first match wins; a null printerName throws
        // NullPointerException as soon as the list has an entry.
        List<Printer> printerList =
            getPrinterList();
        String mediaDBName = null;
        int printerListSize = printerList == null ? 0 : printerList.size();
        for (int ix = 0; ix < printerListSize; ix ++) {
            Printer printer = printerList.get(ix);
            if (printerName.equals(printer.getPrinterName())) {
                mediaDBName = printer.getMediaDB();
                break;
            }
        }
        // If no printer matched, mediaDBName is still null here and is passed as is to the parser.
        if (null == mMediaDBListParser) {
            return null;
        }
        MediaDB mediaDB = null;

        synchronized (mMediaDBListParser){
            mediaDB = mMediaDBListParser.getMediaDB(mediaDBName);
        }

        return mediaDB;
    }

    /**
     * メディアDB取得処理
     * @param printerInfo プリンタ情報クラス
     * @return メディアDBクラス
     */
    public static MediaDB getMediaDB(PrinterInfo printerInfo) {
        if (null == mMediaDBListParser) {
            return null;
        }
        MediaDB mediaDB = null;

        synchronized (mMediaDBListParser){
            mediaDB = mMediaDBListParser.getMediaDB(printerInfo.getMediaDB());
        }

        return mediaDB;
    }

    /**
     * メディアフォルダ名生成処理
     * @param mediaName メディア名
     * @return メディアフォルダ名を返す
     */
    public static String createMediaFolderName(String mediaName) {
        // Every slash and colon becomes an underscore and other characters are kept, e.g.
        // "A4/Plain:1" gives "A4_Plain_1".
        final String replace[] = {
            "/",
            ":",
        };

        String ret = mediaName;
        for (int i = 0; i < replace.length; i ++) {
            ret = ret.replace(replace[i], "_");
        }

        return ret;
    }

    /**
     * pagebboxをMediaDBから取得する処理
     *
     * @param printerName ユーザプリンタ名
     * @param mediaName メディア名
     * @return XYPairクラス2つの配列。
     *         0番目がMediaDBから取得したサイズ、
     *         1番目が補正を行ったサイズ。
     * @throws OfaException
     */
    public static XYPair[] getDimensions(String printerName, String mediaName) throws OfaException {

        String fcname = "getMediaDimension(" + printerName + "," + mediaName + ")";

        XYPair xypair = null;
        XYPair xy = null;

        // mediadbを取得
        MediaDB mediaDB =
            LocalPrinterUtility.getMediaDB(printerName);
        // Each failure in this chain throws its own OfaException code: 36 for no media DB, 37 for
        // no media, 38 for no dimension.
        if (null == mediaDB) {
            LoggerHolder.getLogger().warning(new LogMessage("MediaDB is null.", fcname, CNAME));
            throw new OfaException("MediaDB is null.", 36);
        }

        // mediadbからMediaクラスを取得
        Media media = null;
        // An OfaException from the media lookup is printed and swallowed, so the caller sees it as
        // the "Media is null." exception with code 37.
        try {
            media = mediaDB.getMedias(mediaName, new HashMap());
        } catch (OfaException e) {
            e.printStackTrace();
            // 例外は投げない
        }
        if (null == media) {
            LoggerHolder.getLogger().warning(new LogMessage("Media is null.", fcname, CNAME));
            throw new OfaException("Media is null.", 37);
        }

        XYPair xyMedia = media.getDimension();
        if (null == xyMedia) {
            LoggerHolder.getLogger().warning(new LogMessage("Dimension from Media is null.", fcname, CNAME));
            throw new OfaException("Dimension from Media is null.", 38);
        }

        // MediaDBのサイズを複製して補正用とする
        xypair = new XYPair(xyMedia.getXYPair());

        // XまたはYが0の場合は、プリンタプロパティの
        // MediaWidth/MediaHeightの最小値で補う。
        if (xypair.getXpoint() == 0) {
            // Only the zero axis is replaced, from the Y or X of the pair built from printer
            // props; if both axes are zero, the printer props are read twice.
            LoggerHolder.getLogger().warning(new LogMessage("Dimension X == 0.", fcname, CNAME));
            xy = getDimensionFromPrinterProps(printerName);
            xypair.setXpoint(xy.getXpointAsString());
        }
        if (xypair.getYpoint() == 0) {
            LoggerHolder.getLogger().warning(new LogMessage("Dimension Y == 0.", fcname, CNAME));
            xy = getDimensionFromPrinterProps(printerName);
            xypair.setYpoint(xy.getYpointAsString());
        }

        // Element 0 is the media's own dimension, still holding any zero, and element 1 is the
        // corrected copy, e.g. media "595 0" with MediaHeight min "842" gives {595 0, 595 842}.
        XYPair[] ret = {xyMedia, xypair};

        return ret;
    }

    /**
     * printerName引数からの情報をもとに
     * XYPairを作成して返す。
     *
     * @param printerName プリンタ名
     * @return XYPairを返す
     * @throws OfaException
     */
    private static XYPair getDimensionFromPrinterProps(String printerName)  throws OfaException {
        XYPair xypair = null;

        // An unknown printer name, or calling before initialize, ends here with code 39.
        PrinterInfo printer = getPrinter(printerName);
        if (printer == null){
            LoggerHolder.getLogger().warning(new LogMessage("Failed to get PrinterInfo.",
                    "getDimensionFromPrinterProps(String)", CNAME));
            throw new OfaException("Failed to get PrinterInfo.", 39);
        }

        // Both MediaHeight and MediaWidth entries must exist in this list: getNumericParam returns
        // null for a missing name, and getMin is called on the result without a check.
        List<NumericParam> numericParamList = printer.getNumericParamList();

        //固定でこう書く
        NumericParam height = getNumericParam(numericParamList, "MediaHeight");
        NumericParam width = getNumericParam(numericParamList, "MediaWidth");

        String sheight = height.getMin();
        if (null == sheight ) {
            LoggerHolder.getLogger().warning(new LogMessage("Failed to get MediaHeight.",
                    "getDimensionFromPrinterProps(String)", CNAME));
            throw new OfaException("Failed to get MediaHeight.", 40);
        }
        String swidth =width.getMin();
        if (null == swidth ) {
            LoggerHolder.getLogger().warning(new LogMessage("Failed to get MediaWidth.",
                    "getDimensionFromPrinterProps(String)", CNAME));
            throw new OfaException("Failed to get MediaWidth.", 40);
        }

        // The -1 start value marks a failed parse, so unparsable text such as "abc" and the
        // literal values -1 and 0 all end in code 40.
        double dheight = -1;
        try {
            dheight = Double.parseDouble(sheight);
        } catch(Exception e){
            e.printStackTrace();
        }
        if (dheight == -1 || dheight == 0) {
            LoggerHolder.getLogger().warning(new LogMessage("Failed to get MediaHeight.",
                    "getDimensionFromPrinterProps(String)", CNAME));
            throw new OfaException("Failed to get MediaHeight.", 40);
        }

        double dwidth = -1;
        try {
            dwidth = Double.parseDouble(swidth);
        } catch(Exception e){
            e.printStackTrace();
        }
        if (dwidth == -1 || dwidth == 0) {
            LoggerHolder.getLogger().warning(new LogMessage("Failed to get MediaWidth.",
                    "getDimensionFromPrinterProps(String)", CNAME));
            throw new OfaException("Failed to get MediaWidth.", 40);
        }

        // MediaWidth MediaHeight という順番になるので要注意
        String strPage =
            new StringBuffer(swidth)
            .append(" ")
            .append(sheight).toString();

        // The pair text is the original width then height strings joined by one space, e.g. "210"
        // and "297" give "210 297", so X is width and Y is height.
        xypair = new XYPair(strPage);

        return xypair;
    }

    /**
     * プリンタ名に対応するプリンタ情報クラスを返す
     *
     * @param printerName プリンタ名
     * @return 該当するプリンタ情報クラスが見つかった場合は
     *         その情報クラスを、見つからなかった場合は
     *         nullを返す。
     */
    public static PrinterInfo getPrinter(String printerName) {
        PrinterInfo p = null;

        // Returns the first entry whose name equals printerName; it returns null when none matches
        // or before initialize.
        List printerInfoList = getPrinterList();

        int printerInfoListSize = printerInfoList == null ? 0 : printerInfoList.size();
        for (int ix = 0; ix < printerInfoListSize; ix ++) {
            PrinterInfo printerInfo = (PrinterInfo)printerInfoList.get(ix);
            if (printerInfo.getPrinterName().equals(printerName)) {
                p = printerInfo;
                break;
            }
        }
        return p;
    }

    /**
     * NumericParamListの中から、nameがnameStringとなっている
     * NumericParamを1つ選別し、それを返す。
     *
     * @param numericParamList NumericParamList
     * @param nameString 比較文字列
     * @return 対応するNumericParamクラス、なければはnull
     */
    private static NumericParam getNumericParam(List<NumericParam> numericParamList,
            String nameString) {
        NumericParam numericParam = null;

        // Returns null for a null list or when no name matches; the first match wins, and an entry
        // with a null name throws NullPointerException.
        if (null == numericParamList) {
            return null;
        }
        int numericParamListSize = numericParamList == null ? 0 : numericParamList.size();
        for (int ix = 0; ix < numericParamListSize; ix ++) {
            NumericParam np = numericParamList.get(ix);
            if (np.getName().equals(nameString)) {
                numericParam = np;
                break;
            }
        }
        return numericParam;
    }

    /**
     * 指定したプリンタ名およびメディア名に対応する Media オブジェクトを
     * 取得する．
     *
     * @param printerName プリンタ名
     * @param mediaName   メディア名
     * @return 該当する Media オブジェクト．見つからなければ null．
     */
    public static Media getMedia(String printerName, String mediaName) {
        // Matching is on the descriptive name and the first hit wins; the result is null when the
        // printer has no media DB or no media matches.
        MediaDB mediaDB = getMediaDB(printerName);
        if (null != mediaDB) {
            for (Media med : mediaDB.getMedias()) {
                if (med.getDescriptiveName().equals(mediaName)) {
                    return med;
                }
            }
        }
       return null;
    }
}

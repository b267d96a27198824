/*
 * Read-only view of one printer's settings: its network endpoint, names and model, the media DB it
 * uses, and its tables of fixed, numeric, enum, array and boolean parameters. The constants are
 * the string values these settings take. LocalPrinterUtility finds printers by exact
 * getPrinterName, picks a media DB through getMediaDB, and reads the minimum of the numeric
 * entries whose names equal NUMERIC_MEDIAWIDTH and NUMERIC_MEDIAHEIGHT.
 */
package jp.co.pelvalix.egleg.ofa.printer;

import java.util.List;
import java.util.Map;

public interface PrinterInfo {

    /**
     * Feed type values; a settings string is compared against these.
     */
    public static final String FEED_TYPE_SHEETFED = "Sheetfed";
    public static final String FEED_TYPE_ROLLFED = "Rollfed";

    /**
     * Names of numeric parameters; LocalPrinterUtility looks up entries by these same literal
     * strings.
     */
    public static final String NUMERIC_MEDIAWIDTH = "MediaWidth";
    public static final String NUMERIC_MEDIAHEIGHT = "MediaHeight";

    public static final String STYLEDECISIONPHASE_PAPER = "Paper";
    public static final String STYLEDECISIONPHASE_IMPOSITION = "Imposition";

    /**
     * NOIMPOUTPUTAREA_PAPER and STYLEDECISIONPHASE_PAPER share the text "Paper", so a value alone
     * does not show which setting it belongs to.
     */
    public static final String NOIMPOUTPUTAREA_PAGE = "Page";
    public static final String NOIMPOUTPUTAREA_PAPER = "Paper";

    /**
     * Process color model values, covering CMYK, gray and automatic device color.
     */
    public static final String PROCESSCOLORMODEL_CMYK = "DeviceCMYK";
    public static final String PROCESSCOLORMODEL_GRAY = "DeviceGray";
    public static final String PROCESSCOLORMODEL_Auto = "AutoDeviceColor";

    public static final String AVAILABILITY_INSTALLED = "Installed";
    public static final String AVAILABILITY_NOTINSTALLED = "NotInstalled";

    /**
     * Sides values for one-sided output and for two-sided output flipped on X or Y.
     */
    public static final String SIDES_ONESIDEDFRONT = "OneSidedFront";
    public static final String SIDES_TWOSIDEDFLIPX = "TwoSidedFlipX";
    public static final String SIDES_TWOSIDEDFLIPY = "TwoSidedFlipY";

    /**
     * PlugTypeがメインプラグインを操作する
     * ものであることを表す文字列。
     */
    public static final String PLUG_TYPE_MAIN_JD = "JD";
    /**
     * PlugTypeがサテライトプラグインを
     * 操作するものであることを表す文字列。
     */
    public static final String PLUG_TYPE_SV = "SV";
    public abstract String getHost();

    public abstract int getPort();

    /**
     * Name of the media DB this printer uses; LocalPrinterUtility passes it straight to the media
     * DB parser as the lookup key.
     */
    public abstract String getMediaDB();

    public abstract String getPrinterModel();

    /**
     * Name used as the exact-match key in every printer lookup of LocalPrinterUtility and
     * PrinterListParser.
     */
    public abstract String getPrinterName();

    public abstract String getPrinterType();

    public abstract Map getFixedParamMap();

    /**
     * Numeric parameters in list order; a lookup by name takes the first entry whose name matches.
     */
    public abstract List<NumericParam> getNumericParamList();

    public abstract Map getEnumParamMap();

    public abstract boolean isTwoSided();

    public abstract String getTwoSidedFlipValue();

    public abstract String getOneSidedFrontValue();

    public abstract Map<String, List<ArrayEntry>> getArrayParamMap();

    public abstract String getOptionColorEntryName();

    public abstract String getAlias();

    public abstract String getURL();

    public abstract String getFeedType();

    public abstract String getTemplate();

    public abstract String getConfiguration();

    public abstract String getControllerVersion();

    public abstract String getID();

    public abstract List<OptionalFunction> getOptionalFunctionList();

    public abstract String getPlugType();

    public abstract String getShortName();

    public abstract String getNoImpOutputArea();

    public abstract String getStyleDecisionPhase();

    /**
     * 与えられた値が特定のEnumEntry及びArrayEntryに
     * 含まれる値の範囲内にあるかを判定する
     *
     * @param entryName 判定に必要なEntryの名前
     * @param paramName 判定に必要なParamの名前
     * @param value     範囲を調べたい値
     * @return 存在すれば、条件と合致したTrueを、
     *         存在しなければ、条件と合致しないfalseを返す。
     */
    public abstract boolean isInRange(String entryName, String paramName,
            double value);

    public abstract boolean isRollfedType();

    public abstract String getMediaHeight_Max(String tray, String name);

    public abstract String getMediaHeight_Min();

    public abstract List<BooleanParam> getBooleanParamList();

    public abstract BooleanParam getBooleanParam(String string);

    /**
     * コレーション設定用のEntryName取得処理
     *
     * @return コレーション設定用EntryName
     */
    public abstract String getCollateSheet();

    /**
     * 部数設定時に使用するEntryName取得処理
     *
     * @return 部数設定時に使用するEntryName
     */
    public abstract String getCollateSheetSetAndJob();

    /**
     * 出力デバイス種別取得処理
     *
     * @return 出力デバイス種別
     */
    public abstract String getDeviceType();

    /**
     * PrintStyle取得処理
     *
     * @return PrintStyle
     */
    public abstract String getPrintStyle();

    /**
     * プロファイル取得処理
     *
     * @return プロファイル
     */
    public abstract String getProfile();

    /**
     * ファイル転送形式取得処理
     *
     * @return ファイル転送形式
     */
    public abstract String getFileTransferFormat();

    /**
     * Resolution引数に対応するEnumEntry情報クラスを取得する。
     *
     * @param paramName
     * @param entryName
     * @return EnumEntry情報クラス
     */
    public abstract EnumEntry getEnumEntryResolution(String paramName,
            String entryName);

    /**
     * FixedParamMap内の　引数に対応する値を返す。
     *
     * @param paramName
     * @return FixedParamMap内の　引数に対応する値
     */
    public abstract String getFixedParam(String paramName);
}

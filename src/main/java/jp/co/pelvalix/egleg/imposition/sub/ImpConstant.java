/*
 * Holds the string constants shared by the imposition code: JDF element and attribute names, ID
 * prefixes, file names and path fragments, and values for layout, printing and output styles.
 * Names in the scr namespace carry the scr: prefix and the others are unqualified. Classes use
 * them by implementing the interface, as ImpUtil does: changeString combines SLA, SIG, IMP,
 * PARTS_TEMPLATES and SUFFIX_JDF to cut template paths down to folder names, and getLCPSheet looks
 * up LCPSHEET in the resource pool.
 */
package jp.co.pelvalix.egleg.imposition.sub;

/**
 * 面付け用定数。
 */
public interface ImpConstant {

    /**
     * Fields of an interface are implicitly public, static and final, so these constants and the
     * later ones declared with an explicit public behave the same way.
     */
    static final String LCPLAYOUT              = "scr:LCPLayout";
    static final String ID                     = "ID" ;
    static final String CLASS                  = "Class";
    static final String PARAMETER              = "Parameter";
    static final String STATUS                 = "Status";
    static final String AVAILABLE              = "Available";
    static final String SCRLCPLAYOUTLINK       = "scr:LCPLayoutLink";
    static final String RREF                   = "rRef";
    static final String USAGE                  = "Usage";
    static final String INPUT                  = "Input";
    static final String SCRAUTOSPREADPARAMS    = "scr:AutoSpreadParams";
    static final String SCRAUTOSPREADPARAMSLINK= "scr:AutoSpreadParamsLink";
    static final String PAGEARRANGEENUM        = "PageArrangeEnum";
    static final String SCRPAGEARRANGEMANNER   = "scr:PageArrangeManner";
    static final String AUTOSPREAFSW           = "AutoSpreadSW";
    static final String SCRAUTOSPREADFLAG      = "scr:AutoSpreadFlag";
    static final String SPREADSW               = "SpreadSW";
    static final String SCRSPREADHEADANDTAIL   = "scr:SpreadHeadAndTail";
    static final String SCRPAGEADAPTATIONSCHEME= "scr:PageAdaptationScheme";
    static final String PAGEADAPTATIONENUM     = "PageAdaptationEnum";
    /**
     * The two threshold names differ only in the scr: prefix, so a lookup must use the one that
     * matches the qualified or unqualified name it expects.
     */
    static final String SCRSPREADTHRESHHOID    = "scr:SpreadThreshold";
    static final String SPREADTHRESHHOLD       = "SpreadThreshold";
    static final String CURRENT                = ".";
    static final String PERFECT                = "Perfect"; //テンプレート種別
    static final String RESOURCEPOOL           = "ResourcePool";
    static final String UTF8                   = "UTF-8";
    /**
     * This is the four-letter text null, not a null reference, so comparing against it matches
     * only that literal string.
     */
    static final String NULL                   = "null";
    static final String TEMPLATEURL            = "scr:TemplateURL";
    static final String TOTALSHEETNUM          = "scr:TotalSheetNum";
    static final String TOTALPAGENUM           = "scr:TotalPageNum";
    static final String FREE                   = "Free";
    static final String NORMAL                 = "Normal";
    static final String BOOKPAGENUM            = "scr:BookPageNum";
    static final String BINDINGDIRECTION       = "scr:BindingDirection";
    static final String PATTERNFORMAT          = "scr:PatternFormat";
    static final String PAGEDISTRIBUTIONSCHEME = "scr:PageDistributionScheme";
    static final String HASCOVER               = "scr:HasCover";
    static final String DEFAULTPAGESIZE        = "scr:DefaultPageSize";
    static final String COMMENT                = "Comment";
    static final String LCPSHEET               = "scr:LCPSheet";
    /**
     * ID_LCPLAYOUT, ID_AUTOSPREAD and UNIQUE_ID end in a hyphen, and any text appended to them
     * follows it directly.
     */
    static final String ID_LCPLAYOUT           = "LCPLAYOUT-";
    static final String ID_AUTOSPREAD          = "AUTOSPREAD-";
    static final String TRUE                   = "true";
    static final String SIGGROUP               = "scr:LCPSigGroup";
    static final String SIGNATURE              = "scr:LCPSignature";
    static final String FALSE                  = "false";
    static final String TEMP_FILE              = "temp.jdf";
    /**
     * SIG_JDF and LAYOUT_JDF begin with a slash, so they can be appended to a folder path with no
     * extra separator.
     */
    static final String SIG_JDF                = "/signature.jdf";
    static final String RREFS                  = "rRefs";
    static final String UNIQUE_ID              = "SHEET-";
    static final String EQUAL                  = "=";
    static final String X                      = "x";
    static final String LAYOUT_JDF             = "/layout.jdf";
    static final String SHARP                  = "#";
    static final String RUBBER                 = "RUBBER";
    static final String HTTP                   = "http://";
    /**
     * SIG and IMP have no slashes. changeString puts SLA in front of them to test how a path
     * starts, then removes their length plus one for the slash after them, which is ten characters
     * for signature/.
     */
    static final String SIG                    = "signature";
    static final String IMP                    = "imposition";
    /**
     * This has a leading slash but no trailing one, so changeString removes its length plus one
     * SLA, seventeen characters in all, to drop /parts/templates/.
     */
    static final String PARTS_TEMPLATES        = "/parts/templates";
    /**
     * This is four characters long. changeString compares a path's last four characters against it
     * and, when they differ, appends SLA and this suffix as a placeholder last segment.
     */
    static final String SUFFIX_JDF             = ".jdf";
    static final String SLA_SIG_SLA            = "/sig/";
    static final String PROGRESS               = "progress";
    /**
     * Unlike PARTS_TEMPLATES, these two have no leading slash and end in one, so they are relative
     * prefixes that a file name can follow.
     */
    static final String PARTS_SIG              = "parts/templates/signature/";
    static final String PARTS_IMP              = "parts/templates/imposition/";
    static final String SLA                    = "/";
    static final String CUSTOM                 = "カスタム";
    /**
     * This is a relative path, so the file it names depends on the directory it is resolved
     * against.
     */
    static final String PAGESIZE_TABLE         = "./../../Src/MainWindow/test/jp/co/pelvalix/pia/mainte/jdf/PageSizeTable.txt";
    /**
     * A minimal JDF root document with an empty ResourcePool. It declares the default JDF
     * namespace and the namespace bound to the scr prefix, and getLCPSheet looks for elements such
     * as scr:LCPSheet inside that pool.
     */
    static final String JDF                    = "<?xml version='1.0' encoding='UTF-8' ?>" +
                                                 "<JDF ID='Root' Status='Waiting' Type='Product' Version='1.0' " +
                                                 "xmlns='http://www.cip4.org/JDFSchema_1_1' " +
                                                 "xmlns:scr='http://www.imposer.example/JDF/JDFSchema_3_0'>" +
                                                 "<ResourcePool/>" +
                                                 "</JDF>";

    public static final String UN_DEFINE              = "Undefine";       // 方向未定義
    public static final String EDITABLE               = "Editable";       // Loose編集可
    public static final String NOT_EDITABLE           = "NotEditable";    // Loose編集不可
    public static final String SIG_1X1                = "sig_1x1";        // 1x1

    public static final String NONE                   = "None";           // パターンフォーマット
    public static final String UN_ORDERED             = "Unordered";
    public static final String ORDERED                = "Ordered";
    public static final String REPEATED_SHEET         = "RepeatedSheet";

    public static final String WORK_AND_TURN          = "WorkAndTurn";    // 刷り方向
    public static final String MULTI_WEB              = "MultiWeb";
    public static final String SEPARATED              = "Separated";      // 刷版スタイル
    public static final String VERTICAL               = "Vertical";       // 綴じ
    public static final String HORIZONTAL             = "Horizontal";

    public static final String SIGNATURE_COLLATION_MARK   = "SignatureCollationMark"; // フレーム類
    /**
     * PLATE_OUTPUT climbs one level with ./../, while SIG_PLATE starts and ends with a slash so it
     * can sit between path parts.
     */
    public static final String PLATE_OUTPUT               = "./../plate/";
    public static final String SIG_PLATE                  = "/sig/plate/";  // 刷版フォルダ分類文字列


    public static final String LAYOUT                 = "Layout";
    public static final String ARBITARY               = "Arbitary";
    public static final String FILMOUTPUT             = "FilmOutput";
    public static final String PLATEOUTPUT            = "PlateOutput";
    public static final String DIVIDEDOUTPUT          = "DividedOutput";
    public static final String PJOBOUTPUT             = "PjobOutput";


}

/*
 * Holds only public static final names of JDF elements, attributes, resource types, process types,
 * usages, partition keys and attribute values, so mapping code such as JdfMapRoot reads and writes
 * tags through one set of strings. Names in the extension namespace are written as literal "scr:"
 * qualified names rather than built from NAME_SPACE_PREFIX_SCREEN, and a few constants alias
 * others, so editing one value does not update its copies. The class has no state and needs no
 * initialisation.
 */
package jp.co.pelvalix.egleg.flc.jdf;

/**
 * JDFMapユーティリティクラス。
 * JDFへのマッピングにおいて使用するタグ名・属性名等を定数として定義している。
 */
public class JdfMapUtil {
    /** 名前空間 */
    public static final String NAME_SPACE_CIP4_JDF1_1 = "http://www.CIP4.org/JDFSchema_1_1";
    /**
     * The same prefix is hardcoded in every scr: constant below, so changing it here alone leaves
     * them with the old prefix.
     */
    public static final String NAME_SPACE_PREFIX_SCREEN = "scr";
    public static final String NAME_SPACE_URI_SCREEN = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";

    /* ================================== 属性名 定数 ================================================= */
    /** JDF属性:Status */
    public static final String ATTR_STATUS = "Status";

    /** JobGroup属性名 */
    public static final String ATTR_JOB_GROUP = "ProjectID";

    /** SubmitMethod属性名(スポットカラー変換) */
    public static final String ATTR_SUBMIT_METHOD = "SubmissionMethod";

    /** JDF属性:xmlns */
    public static final String ATTR_NAME_SPACE = "xmlns";

    /** JDF属性:rSubRef */
    public static final String ATTR_R_SUB_REF = "rSubRef";

    /** JDF属性:rRef */
    public static final String ATTR_R_REF = "rRef";

    /** RunListディレクトリ */
    public static final String ATTR_RUNLIST_DIR = "Directory";
    /**
     * The scr:-prefixed names from here on are extension attributes stored under their qualified
     * name, so reads must use the same prefixed string; ATTR_LOGICALPAGE at the end of this group
     * has no prefix.
     */
    public static final String ATTR_ORDER = "scr:Order";
    public static final String ATTR_SUCCESS = "scr:Success";
    public static final String ATTR_PAGEARRANGEMANNER = "scr:PageArrangeManner";
    public static final String ATTR_TRIMBASEPOINT = "scr:TrimBasePoint";
    public static final String ATTR_ORGID = "scr:OrgID";
    public static final String ATTR_RUNLISTID = "scr:RunListID";
    /**
     * JdfMapRoot.appendApproval writes Approval Action under this attribute on the process it
     * adds.
     */
    public static final String ATTR_SUBTYPE = "scr:SubType";
    public static final String ATTR_TYPEEXTENSION = "scr:TypeExtension";
    public static final String ATTR_IS_WRAP_PAGE = "scr:IsWrapPage";
    public static final String ATTR_ASSUMED_NPAGE = "scr:AssumedNPage";
    public static final String ATTR_ORD_REFS = "scr:OrdRefs";
    public static final String ATTR_LOGICALPAGE = "LogicalPage";

    /** 自動承認*/
    public static final String ATTR_FORCE_APPROVAL = "scr:ForceApproval";
    /**
     * JdfMapRoot writes this on ApprovalParams via Boolean.toString, so its stored value is true
     * or false.
     */
    public static final String ATTR_ON_DEMAND = "scr:OnDemand";

    /** LCPLayout 用 */
    public static final String ATTR_LCPLAYOUT_DIR = "scr:Directory";
    public static final String ATTR_SCR_JOBNAME = "scr:JobName";
    public static final String ATTR_SYMBOLICAL_FILENAME = "scr:SymbolicalFileName";
    public static final String ATTR_SCR_JOB_ENTRYID = "scr:JobEntryID";
    public static final String ATTR_SCR_JOB_SERVER = "scr:JobServer";
    public static final String ATTR_SCR_JOB_SERVERNAME = "scr:JobServerName";
    public static final String ATTR_SCR_TARGET_SECTION = "scr:TargetSection";
    public static final String ATTR_SCR_AUTHER = "scr:Auther";
    public static final String ATTR_SCR_TICKET_NAME = "scr:TicketName";
    public static final String ATTR_MASTER_FILE = "scr:MasterFile";
    public static final String ATTR_FORCE_KEEP_ORDER = "scr:ForceKeepOrder";
    public static final String ATTR_PART_SORTING_RULE = "scr:PartSortingRule";
    public static final String ATTR_SHEET_INDEX = "scr:SheetIndex";

    //Separation 用
    public static final String ATTR_SEPARATE_SAME_URL = "scr:SeparateSameURL";
    public static final String ATTR_IS_IMPORTED = "scr:IsImported";
    /**
     * JdfMapRoot.setComment(String, String) stores a comment's ID in this Name attribute.
     */
    public static final String ATTR_NAME = "Name";
    public static final String ATTR_CMYK = "CMYK";

    /** InspectionParams */
    public static final String ATTR_SCR_INSPECTIONPARAMS = "scr:InspectionParams";
    public static final String ATTR_SCR_INSPECTIONFILESPEC = "scr:InspectionFileSpec";

    /** PartIDKeys */
    public static final String ATTR_PARTIDKEYS = "PartIDKeys";

    /* ================================== リソース名 定数 ================================================= */
    /** JDFリソース:RunList */
    public static final String RES_RUNLIST = "RunList";

    /** JDFリソース:Layout */
    public static final String RES_LAYOUT = "Layout";

    /** JDFリソース:Preview */
    public static final String RES_PREVIEW = "Preview";
    /**
     * An extension resource with the scr prefix, unlike the plain JDF resource names around it.
     */
    public static final String RES_LCP_LAYOUT = "scr:LCPLayout";

    /** JDFリソース:Surface */
    public static final String RES_SURFACE = "Surface";

    /** JDFリソース:ExposedMedia */
    public static final String RES_EXPOSEDMEDIA = "ExposedMedia";

    /** JDFリソース:ColorPool */
    public static final String RES_COLORPOOL = "ColorPool";

    /** JDFリソース:Color */
    public static final String RES_COLOR = "Color";
    /**
     * This group mixes standard JDF resource types with scr: extension types; RES_PROCESSEDDOC,
     * RES_APPROVALPARAMS and RES_APPROVALSUCCESS are the three resources that JdfMapRoot's
     * approval methods create or link.
     */
    public static final String RES_CONFIRMRESULT = "scr:ConfirmResult";
    public static final String RES_PROCESSEDDOC = "scr:ProcessedDocument";
    public static final String RES_RUNLISTREFERENCE = "scr:RunListReference";
    public static final String RES_PART = "Part";
    public static final String RES_APPROVALSUCCESS = "ApprovalSuccess";
    public static final String RES_APPROVALPARAMS = "ApprovalParams";
    /**
     * The Link form is a separate string from ColorSpaceConversionParams on the next line, and
     * RES_COLOR_SPACE_CONVERSION_PARAMS further down aliases that second string.
     */
    public static final String RES_COLORSPACECONVERSIONPARAMSLINK = "ColorSpaceConversionParamsLink";
    public static final String RES_COLORSPACECONVERSIONPARAMS = "ColorSpaceConversionParams";
    public static final String RES_COLORANTCONTROL = "ColorantControl";
    public static final String RES_COLORSPACECONVERSIONOP = "ColorSpaceConversionOp";

    public static final String RES_PDLINTERPRETINGPARAMS = "scr:PDLInterpretingParams";
    public static final String RES_MEDIA = "Media";
    public static final String RES_DEVICE = "Device";

    public static final String RES_DIGITALPRINTINGPARAMS = "scr:DigitalPrintingParams";
    public static final String RES_RENDERINGPARAMS = "RenderingParams";
    public static final String RES_FILESPEC = "FileSpec";
    public static final String RES_SPOTCONVERSIONOPTION = "scr:SpotConversionOption";

    /** AutoSpreadParams リソース名 */
    public static final String RES_AUTOSPREADPARAMS = "scr:AutoSpreadParams";
    public static final String RES_SCR_MACROEXPANSIONPARAMS = "scr:MacroExpansionParams";
    /**
     * These two are attribute names, though they sit among resource names.
     */
    public static final String ATTR_SCR_PMACROOFFSET = "scr:PMacroOffset";
    public static final String ATTR_SCR_ENABLEPMACROOFFSET = "scr:EnablePMacroOffset";

    /* ========================================ノードツリー構造上の定数define ===================================*/
    /** ResourcePool */
    public static final String ELEM_RES_POOL = "ResourcePool";

    /** Process */
    public static final String PROC_USAGE_DOC = "Document";
    public static final String PROC_UASGE_MARK = "Marks";
    public static final String PROC_UASGE_INSREF = "InspectionReference";

    /** PartID */
    public static final String PART_ID_FRONT = "Front";
    public static final String PART_ID_BACK = "Back";

    /** Part Keys*/
    public static final String PART_KEY_RUN = "Run";
    /**
     * Partition key names, of the kind listed in a resource's PartIDKeys attribute.
     */
    public static final String PART_KEY_RUNPAGE = "RunPage";
    public static final String PART_KEY_SEPARATION = "Separation";
    public static final String PART_KEY_SHEETNAME = "SheetName";
    public static final String PART_KEY_SIDE = "Side";

    /* ================================== process 定数 ================================================= */
    /** Approval */
    public static final String PROC_APPROVAL = "Approval";
    /**
     * JdfMapRoot.appendMoveApproval passes this subtype with PROC_APPROVAL to addChildProcess,
     * whereas appendApproval sets the subtype attribute to Approval Action.
     */
    public static final String PROC_SUB_MOVEAPPROVAL = "scr:MoveFile Action";

    /* ================================== Other 定数 ================================================= */
    /** JobOrderIDの属性名 */
    public static final String ATTR_JOB_ORDERID = "scr:JobOrderID";

    /** LastUpdate の属性名 */
    public static final String ATTR_LAST_UPDATE = "scr:LastUpdate";

    /**
     * DescriptiveName is a standard JDF attribute and has no scr prefix.
     */
    public static final String ATTR_DESCRIPTIVENAME = "DescriptiveName";

    /** 品質管理ユーザー用の設定 */
    public static final String ATTR_SCR_APPE_QUALITY_CONTROL = "scr:ADVQualityControl";

    /** PageBox */
    public static final String RES_PAGE_BOX = "PageBox";
    /**
     * Box attribute names of a PageBox; MediaBox, CropBox, BleedBox, TrimBox and ArtBox are the
     * five PDF page boxes.
     */
    public static final String ATTR_MEDIA_BOX = "MediaBox";
    public static final String ATTR_CROP_BOX = "CropBox";
    public static final String ATTR_BLEED_BOX = "BleedBox";
    public static final String ATTR_TRIM_BOX = "TrimBox";
    public static final String ATTR_ART_BOX = "ArtBox";
    public static final String ATTR_BOX = "Box";

    /** ダミーページ判定の属性名 */
    public static final String ATTR_IS_SPECIFIED = "IsSpecified";
    /**
     * Rotate has no prefix, while scr:Origin, scr:Offset and scr:FileType are extension
     * attributes.
     */
    public static final String ATTR_ROTATE = "Rotate";
    public static final String ATTR_SCR_ORIGIN = "scr:Origin";
    public static final String ATTR_SCR_OFFSET = "scr:Offset";
    public static final String ATTR_SCR_FILETYPE = "scr:FileType";

    public static final String RES_SIGNATURE = "Signature";
    public static final String RES_SHEET = "Sheet";
    public static final String RES_CONTENT_OBJECT = "ContentObject";

    //for RecipeSurface
    public static final String ATTR_SURFACE_CONTENTS_BOX = "SurfaceContentsBox";
    public static final String ATTR_DIMENSION = "Dimension";

    //ContentObject用
    public static final String ATTR_SCR_CREEP_BOX = "scr:CreepBox";
    /**
     * CTM and ClipBox are standard ContentObject attributes in JDF.
     */
    public static final String ATTR_CTM = "CTM";
    public static final String ATTR_CLIP_BOX = "ClipBox";
    /**
     * scr:BleedBox and scr:TrimBox are distinct attributes from the unprefixed ATTR_BLEED_BOX and
     * ATTR_TRIM_BOX used for page boxes.
     */
    public static final String ATTR_SCR_BLEED_BOX = "scr:BleedBox";
    public static final String ATTR_SCR_TRIM_BOX = "scr:TrimBox";
    public static final String ATTR_SCR_RIPPEDFILESPEC = "scr:RippedFileSpec";

    public static final String SCR_INFORMATIONPARAMS = "scr:InformationParams";

    /** RuleIDに関する StringElement の属性名 */
    public static final String ATTR_TEMPLATEID = "TemplateID";

    /** Keyword */
    public static final String ATTR_SCR_KEYWORD = "scr:Keyword";
    /**
     * Alias of ATTR_JOB_ORDERID with the same scr:JobOrderID string, so either name refers to the
     * same attribute.
     */
    public static final String ATTR_SCR_JOBORDERID = ATTR_JOB_ORDERID;

    /** CheckOutputIntentParams */
    public static final String RES_SCR_POLISHED_INPUT_PARAMS = "scr:PolishedInputParams";
    /**
     * Of the names in this group, only CheckOutputIntent has no scr prefix.
     */
    public static final String RES_SCR_PDF_CORRECTION_PARAMS = "scr:PDFCorrectionParams";
    public static final String RES_SCR_VERSIONING_PARAMS = "scr:VersioningParams";
    public static final String RES_CHECK_OUTPUT_INTENT = "CheckOutputIntent";
    public static final String RES_SCR_CERTIFY_PROFILE = "scr:CertifyProfile";

    public static final String RES_SCR_JPEG_OPTION = "scr:JpegOption";
    /**
     * Declared as Object although it holds the ColorSpaceConversionParams string: equals
     * comparisons still match, but passing it where a String is required needs a cast.
     */
    public static final Object RES_COLOR_SPACE_CONVERSION_PARAMS = RES_COLORSPACECONVERSIONPARAMS;
    public static final String ATTR_SCR_DEST_CS = "scr:DestCS";
    public static final String PROC_USAGE_1ST_CMM = "1stCMM";
    public static final String PROC_USAGE_2ND_CMM = "2ndCMM";
    public static final String RES_SCR_RGB_2_CMYK_OP = "scr:RGB2CMYKOp";
    public static final String RES_SCR_CMYK_2_CMYK_OP = "scr:CMYK2CMYKOp";
    public static final String RES_SCR_RGB_2_RGB_OP = "scr:RGB2RGBOp";
    public static final String RES_SCR_CMYK_2_RGB_OP = "scr:CMYK2RGBOp";

    //for RecipeOutputDevice
    /** DotGain */
    public static final String RES_SCR_DOTGAIN = "scr:DotGain";

    /** MultiPagePDFOption of JPDFOutputParams */
    public static final String RES_SCR_MULTI_PAGE_PDF_OPT = "scr:MultiPagePDFOption";

    /** PPFOption of JPDFOutputParams */
    public static final String RES_SCR_PPF_OPT = "scr:PPFOption";

    //for RecipeEASParams
    public static final String RES_SCR_IMPOSITIONPARAMS = "scr:ImpositionParams";
    /**
     * Same string as RES_SCR_MULTI_PAGE_PDF_OPT above, so both constants match the same element.
     */
    public static final String RES_SCR_MULTIPAGEPDFOPTION = "scr:MultiPagePDFOption";

    //for RecipeApproval
    /**	Operationを含む属性*/
    public static final String ATTR_OPERATION = "Operation";

    /**	"Tiling"を含む属性名*/
    public static final String ATTR_TILING = "Tiling";

    /**	LayoutUsageを含む属性名*/
    public static final String ATTR_LAYOUT_USAGE = "LayoutUsage";

    /**	Tilingに含まれる値*/
    public static final String TILING_NONE = "None";

    /**	LayoutUsageに含まれる値*/
    public static final String LAYOUT_USAGE_DIVIDED = "Divided";
}

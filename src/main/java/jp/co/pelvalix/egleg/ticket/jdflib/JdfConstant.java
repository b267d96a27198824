/*
 * Collects the element names, attribute names, attribute values and namespace strings that the JDF
 * ticket wrappers in this package use to read and write XML, so each class spells a name the same
 * way. Names carrying the scr: or SSi: prefix sit beside unprefixed standard JDF names, and
 * several fields hold the same string under two different names. Every field is a public static
 * final String initialized with a literal, so Java inlines the value into callers at compile time,
 * and a changed value only reaches callers after they are recompiled.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

/**
 * JDF libary constant
 * 
 */
public class JdfConstant {

    /**
     * Charset name accepted by the standard Java encoding APIs such as String.getBytes and
     * InputStreamReader.
     */
    public static final String UTF_8 = "UTF-8";

    /**
     * Together with UN_AVAILABLE, spells the JDF resource Status values exactly, including case,
     * since XML attribute values compare case-sensitively.
     */
    public static final String AVAILABLE = "Available";
    
    public static final String UN_AVAILABLE = "Unavailable";

    /**
     * The value ends in a space, so text concatenated after it is separated from it by one blank.
     */
    public static final String SETNG = "Don't set ";

    public static final String SLASH = "/";

    public static final String SPACE = " ";

    /**
     * Same local name as SCRRESOURCEUSAGE, but without a prefix, so the two match different names
     * in an XML document.
     */
    public static final String RESOURCEUSAGE = "ResourceUsage";

    public static final String SCRRESOURCEUSAGE = "scr:ResourceUsage";

    public static final String FILM = "Film";

    public static final String BLEED = "Bleed";

    /**
     * SIDE and SCRSIDE differ only by the scr: prefix; the JDF side values Front and Back are
     * defined just below.
     */
    public static final String SIDE = "Side";

    public static final String SCRSIDE = "scr:Side";

    public static final String FRONT = "Front";

    public static final String BACK = "Back";

    /**
     * CREEP is the element name that JdfCreep.create builds, and INITIALCREEP and TOTALCREEP are
     * the attributes JdfCreep reads and writes on it.
     */
    public static final String CREEP = "scr:Creep";

    public static final String INITIALCREEP = "scr:InitialCreep";

    public static final String TOTALCREEP = "scr:TotalCreep";

    public static final String LCPLAYOUT = "scr:LCPLayout";

    public static final String LCPSHEET = "scr:LCPSheet";

    public static final String LCPSIGNATURE = "scr:LCPSignature";

    public static final String LCPSIGGROUP = "scr:LCPSigGroup";

    public static final String DEFAULTPAGESIZE = "scr:DefaultPageSize";

    public static final String MINSIGGROUPINDEX = "scr:MinSigGroupIndex";

    /**
     * RREFS and RREF, and RSUBREF further down, are unprefixed JDF reference attribute names.
     */
    public static final String RREFS = "rRefs";

    public static final String TOTALPAGENUM = "scr:TotalPageNum";

    public static final String BOOKPAGENUM = "scr:BookPageNum";

    public static final String FITCONTENTPAGE = "scr:FitContentPage";

    public static final String TEMPLATEURL = "scr:TemplateURL";

    public static final String TOTALSHEETNUM = "scr:TotalSheetNum";

    public static final String BINDINGDIRECTION = "scr:BindingDirection";

    public static final String PATTERNFORMAT = "scr:PatternFormat";

    public static final String HASCOVER = "scr:HasCover";

    public static final String COMMENT = "Comment";

    public static final String PAGEDISTRIBUTIONSCHEME = "scr:PageDistributionScheme";

    public static final String ID = "ID";

    public static final String LCPMARGIN = "scr:LCPMargin";

    public static final String BOTTOM = "scr:Bottom";

    public static final String LEFT = "scr:Left";

    public static final String RIGHT = "scr:Right";

    public static final String TOP = "scr:Top";

    public static final String LCPSURFACE = "scr:LCPSurface";

    public static final String PROOFSTYLE = "scr:ProofStyle";

    public static final String PLATESTYLE = "scr:PlateStyle";

    /**
     * SCRMAXORD carries the scr: prefix while MAXORD further down is the bare "MaxOrd", so the one
     * matching the element being handled must be chosen.
     */
    public static final String SCRMAXORD = "scr:MaxOrd";

    public static final String NUMBERUP = "scr:NumberUp";

    public static final String ORIGINALURL = "scr:OriginalURL";

    /**
     * Holds the same string as SCR_SIDES, so either constant names the same attribute.
     */
    public static final String SIDES = "scr:Sides";

    public static final String TEMPLATEID = "scr:TemplateID";

    public static final String LOCKPAGESIZE = "scr:LockPageSize";

    public static final String LCPSHEETREF = "scr:LCPSheetRef";

    public static final String RREF = "rRef";

    public static final String SEPARATIONLINE = "scr:SeparationLine";

    public static final String IMPOSEDPAGECELL = "scr:ImposedPageCell";

    public static final String GUTTERINFORMATION = "scr:GutterInformation";

    public static final String ACCESSORY = "scr:Accessory";

    public static final String DOTGAIN = "scr:DotGain";

    public static final String PAGEINDEX = "scr:PageIndex";

    /**
     * Holds the same text as SCR_PAGE_LOCATION; JdfContentObject stores a two-element int array
     * under this name.
     */
    public static final String PAGELOCATION = "scr:PageLocation";

    /**
     * Holds the same string as SCR_ROTATE_DEG.
     */
    public static final String ROTATEDEG = "scr:RotateDeg";

    /**
     * Prefixed form; NOSCRTRIMSIZE further down holds the bare "TrimSize".
     */
    public static final String TRIMSIZE = "scr:TrimSize";

    public static final String LAYERTYPE = "scr:LayerType";

    public static final String GUTTERTYPE = "scr:GutterType";

    public static final String LOCATION = "scr:Location";

    public static final String WHITEMARGIN = "scr:WhiteMargin";

    public static final String SHEETCOMBINEDINDEX = "scr:SheetCombinedIndex";

    public static final String WIDTH = "scr:Width";

    public static final String PAGECELLADJUSTMENT = "scr:PageCellAdjustment";

    public static final String PLATESURFACE = "scr:PlateSurface";

    public static final String SHEETINDEX = "scr:SheetIndex";

    public static final String SHIFTBACK = "scr:ShiftBack";

    public static final String WORKSTYLE = "scr:WorkStyle";

    public static final String REPEATED_SHEET_DIRECTION = "scr:RepeatedSheetDirection";

    public static final String SURFACECENTEROFFSET = "scr:SurfaceCenterOffset";

    /**
     * Holds the same string as SCR_OFFSET.
     */
    public static final String OFFSET = "scr:Offset";

    public static final String OFFSETCONTROL = "scr:OffsetControl";

    /**
     * Holds the same string as SCR_SEPARATION_NAME.
     */
    public static final String SEPARATIONNAME = "scr:SeparationName";

    /**
     * ROTATE is "scr:Rotate", whereas SCR_ROTATE further down is the unprefixed "Rotate", so here
     * the field name does not tell which form is stored.
     */
    public static final String ROTATE = "scr:Rotate";

    public static final String SEPARATIONID = "scr:SeparationID";

    public static final String FINISHEDBOX = "scr:FinishedBox";

    public static final String FINISHEDFRAME = "scr:FinishedFrame";

    public static final String PLATEDETAILS = "scr:PlateDetails";

    public static final String LOCATINGTARGET = "scr:LocatingTarget";

    public static final String TEMPLATENAME = "scr:TemplateName";

    public static final String POSITIONX = "scr:PositionX";

    public static final String POSITIONY = "scr:PositionY";

    public static final String PAPER = "Paper";

    public static final String MEDIA = "Media";

    public static final String PLATE = "Plate";

    public static final String PLATETOPAPER = "scr:PlateToPaper";

    public static final String CENTEROFFSET = "scr:CenterOffset";

    public static final String DIMENSION = "Dimension";

    public static final String MEDIATYPE = "MediaType";

    public static final String GRIPPERDIRECTION = "scr:GripperDirection";

    public static final String GRIPPERWIDTH = "scr:GripperWidth";

    public static final String ORIGINALGRIPPERDIRECTION = "scr:OriginalGripperDirection";

    public static final String ORIGINALGRIPPERWIDTH = "scr:OriginalGripperWidth";

    /**
     * SCRNAME is the prefixed "scr:Name"; NAME and SCR_NAME further down both hold the bare
     * "Name".
     */
    public static final String SCRNAME = "scr:Name";
    
    public static final String FILESPEC = "FileSpec";

    public static final String MIMETYPE = "MimeType";

    public static final String APPLICATION = "Application";

    public static final String APPOS = "AppOS";

    public static final String URL = "URL";

    public static final String MARKLOCATION = "scr:MarkLocation";

    public static final String GRIDARRANGEMANNER = "scr:GridArrangeManner";

    public static final String NOMBRE = "scr:Nombre";

    public static final String NORMALACCESSORY = "scr:NormalAccessory";

    public static final String SCRREGISTERMARK = "scr:SCRRegisterMark";
 
    public static final String CLIPSIZE = "scr:ClipSize";

    /**
     * CLIPBOX is unprefixed and SCRCLIPBOX is the scr: form of the same local name.
     */
    public static final String CLIPBOX = "ClipBox";

    public static final String SCRCLIPBOX = "scr:ClipBox";

    public static final String ACCESSORYTYPE = "scr:AccessoryType";

    /**
     * Holds the same string as SCR_DOTGAIN_URL.
     */
    public static final String DOTGAINURL = "scr:DotGainURL";

    public static final String ORIGINAL = "Original";

    public static final String REPLICA = "Replica";

    /**
     * Element name that JdfContentObject.create passes to CreateElement.
     */
    public static final String CONTENTOBJECT = "ContentObject";

    /**
     * JdfContentObject reads this attribute as an Integer in getOrd and writes it from setOrd and
     * the three-argument create.
     */
    public static final String ORD = "Ord";

    public static final String SPREADINDEX = "scr:SpreadIndex";

    public static final String ISSPREAD = "scr:IsSpread";

    public static final String PAGEORD = "scr:PageOrd";

    public static final String ASSIGNSTATUS = "scr:AssignStatus";

    public static final String PLACEDOBJECT = "PlacedObject";

    public static final String CTM = "CTM";

    /**
     * Prefixed scr: trim box name; SSI_TRIM holds the SSi: form of the same local name.
     */
    public static final String TRIMBOX = "scr:TrimBox";

    public static final String MARKOBJECT = "MarkObject";

    public static final String BLEEDBOX = "scr:BleedBox";

    /**
     * CLASS and STATUS are JDF resource attribute names; PARAMETER further down is one of the
     * values of Class.
     */
    public static final String CLASS = "Class";

    public static final String STATUS = "Status";

    public static final String LAYOUT = "Layout";

    public static final String SIGNATURE = "Signature";

    public static final String SHEET = "Sheet";

    public static final String SURFACE = "Surface";

    public static final String HYPHEN = "-";

    public static final String TRANSFERCURVEPOOL = "TransferCurvePool";

    public static final String NAME = "Name";

    public static final String MAXORD = "MaxOrd";

    public static final String PAPERFRAME = "scr:PaperFrame";

    public static final String SURFACECONTENTSBOX = "SurfaceContentsBox";

    public static final String SIGNATUREINDEX = "scr:SignatureIndex";

    /**
     * Standard JDF attribute that lists the partition keys of a partitioned resource.
     */
    public static final String PARTIDKEYS = "PartIDKeys";

    public static final String TRANSFERCURVESET = "TransferCurveSet";

    public static final String PAPERBOX = "scr:PaperBox";

    public static final String LAYOUTCREATIONPARAMS = "scr:LayoutCreationParams";
       
    public static final String SCR_SIMPLE_ACCESSORY_FIELD="scr:SimpleAccessoryField";
    
    public static final String SCR_REPLACED_TEXT="scr:ReplacedText";
    
    public static final String SCR_FIELD_ID="scr:FieldID";
    
    public static final String SCR_TEXT_VARIABLE="scr:TextVariable";
    
    public static final String SCR_SHEET_INDEX_OFFSET="scr:SheetIndexOffset";  
       
    public static final String SCR_COLLATION_FIELD="scr:CollationField"; 
    
    /**
     * Holds the same string as MACRO_EXPANSION, and the link name below matches
     * MACRO_EXPANSION_LINk.
     */
    public static final String SCR_MACRO_EXPANSION_PARAMS="scr:MacroExpansionParams";
    
    public static final String SCR_MACRO_EXPANSION_PARAMS_LINK="scr:MacroExpansionParamsLink";
    
    public static final String SCR_DIRECTORY="scr:Directory";
    
    /**
     * Holds "scr:PartsDirectory", which is different text from both SCR_DIRECTORY and the
     * unprefixed DIRECTORY.
     */
    public static final String PARS_DIRECTORY="scr:PartsDirectory";
    
    public static final String SCR_OFFSET_CONTROLPOOL="scr:OffsetControlPool";
       
    public static final String SCR_EXPOSURE_CONTROL="scr:ExposureControl";
    
    public static final String SCR_EXPOSURE_CONTROLPOOL="scr:ExposureControlPool";
    
    public static final String SCR_NOMBRE_MACRO="scr:NombreMacro";
    
    public static final String SCR_PAGE_NOMBRE_FIELD="scr:PageNombreField";
    
    public static final String SCR_FIXED_FILED="scr:FixedField";
    
    public static final String SCR_PAGE_INDEX_OFFSET="scr:PageIndexOffset";
    
    public static final String SCR_PREFIX="scr:Prefix";
    
    public static final String SCR_SURFIX="scr:Surfix";
    
    public static final String SCR_SEPARATION_NAME="scr:SeparationName";
    
    public static final String SCR_DOTGAIN_URL="scr:DotGainURL";

    public static final String SCR_NOMBRE_TEXT="scr:NombreText";
    
    public static final String SCR_CLIP_PATH_URL="scr:ClipPathURL";
    
    public static final String SCR_PLATE_FRAME="scr:PlateFrame";
    
    public static final String SCR_PLATE_BOX="scr:PlateBox";
	
	/**
	 * Names ending in Link follow the JDF convention for the resource link element of the resource
	 * named without the suffix, as with RUNLIST_LINK, COLOR_POOL_LINK and COLORANT_CONTROL_LINK.
	 */
	public static final String LAYOUT_LINK="LayoutLink";
	
	public static final String PROCESS_USAGE="ProcessUsage";

	public static final String RUNLIST="RunList";
	
	public static final String RUNLIST_LINK="RunListLink";
	
	public static final String MARKS = "Marks";
	
	public static final String DOCUMENT = "Document";
	
	public static final String COLOR_POOL = "ColorPool";
	
	public static final String COLOR_POOL_LINK = "ColorPoolLink";
	
	public static final String COLOR_POOL_REF = "ColorPoolRef";
	
	public static final String COLORANT_CONTROL = "ColorantControl";
	
	public static final String COLORANT_CONTROL_LINK = "ColorantControlLink";
	
	public static final String COLORANT_ORDER = "ColorantOrder";

	/**
	 * Holds the same "DescriptiveName" text as DESCRITIVENAME.
	 */
	public static final String DESCRITIVE_NAME = "DescriptiveName";
	
	public static final String BASIC_OUTPUT = "BasicOutput";
	
	public static final String PLATE_OUTPUT = "PlateOutput";
	
	public static final String DIVIDE_OUTPUT = "DividedOutput";
	
	public static final String PJOB_OUTPUT = "PJobOutput";
	
	/**
	 * Literal opening of an XML declaration.
	 */
	public static final String XML_PREFIX = "<?xml";
	
	public static final String SCR_CLIP_PATH_ORD="scr:ClipPathOrd";
	
	public static final String SCR_IS_OVER_PRINT="scr:IsOverPrint";
	
	public static final String SCR_EXPOSURE_ORD="scr:ExposureOrd";

	/**
	 * Jdf Root node name
	 */
	public static final String ROOT = "Root";
	
	/**
	 * Jdf root attribute Descritive name
	 */
	public static final String DESCRITIVENAME = "DescriptiveName";
	
	/**
     * JDF xmlns
     */
    public static final String XMLNS = "xmlns";
	
	/**
     * Jdf attribute SSi:PressRunNo
     */
    public static final String SSI_PRESS_RUN = "SSi:PressRunNo";

    /**
	 * Jdf attribute SSi:WorkStyle
	 */
	public static final String SSI_WORK_STYLE = "SSi:WorkStyle";    
    
    /**
	 * Jdf attribute MediaOrigin
	 */
	public static final String MEDIAORIGIN = "MediaOrigin";
    
    /**
     * SSI namespace trimbox
     */
    public static final String SSI_TRIM = "SSi:TrimBox";

	/**
	 * AuditPool
	 */
	public static final String AUDIT_POOL = "AuditPool";
	
	/**
     * xmlns:SSi
     */
    public static final String XMLNS_SSI = "xmlns:SSi";
    
    /**
     * xmlns:scr
     */
    public static final String XMLNS_SCR = "xmlns:scr";
    
	/**
	 * USAGE, with INPUT here and OUTPUT further down, are the JDF resource link Usage attribute
	 * and its two values.
	 */
	public static final String USAGE = "Usage";
	
	public static final String INPUT = "Input";
	
	public static final String PARAMETER = "Parameter";
	
	/**
	 * Standard JDF 1.1 schema namespace URI; namespace URIs compare as exact strings, so this text
	 * must match documents character for character.
	 */
	public static final String CIP4 = "http://www.cip4.org/JDFSchema_1_1";
	
	/**
	 * A second namespace URI, distinct from CIP4, that is likewise compared as an exact string.
	 */
	public static final String SCREEN = "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0";
	
	public static final String MACRO_EXPANSION = "scr:MacroExpansionParams";
	
	public static final String MACRO_EXPANSION_LINk = "scr:MacroExpansionParamsLink";

	public static final String SCR_AMOUNT="scr:Amount";
	
	/**
	 * Holds the same string as SCR_TPLVERSION below.
	 */
	public static final String SCR_VERSION="scr:TplVersion";	
	
	/**
	 * Edit information
	 */
	public static final String SCR_EDITABLE="scr:Editable";	
	
	public static final String SCR_NOT_COMPATIBLE="scr:NotCompatible";	
	
	public static final String SCR_SIDES="scr:Sides"; 
	
	public static final String SCR_AUTOMATED="scr:Automated"; 
	
	/**
	 * Template information
	 */
	public static final String SCR_TPLVERSION="scr:TplVersion";	
	
	public static final String SCR_CREATOR="scr:Creator";
		
	public static final String SCR_CREATED_DATE="scr:CreatedDate";
	
	public static final String SCR_MODIFIER="scr:Modifier";
	
	public static final String SCR_MODIFIED_DATE="scr:ModifiedDate";
	
	public static final String SCR_DARA_SCHEMA="scr:DataSchema";
	
		
	/**
	 * Content Object
	 */
	public static final String SCR_ACCESSORY_GATHERING="scr:AccessoryGathering";
	
	public static final String SCR_BOTTLING_INFO="scr:BottlingInfo";
	
	public static final String SCR_CENTER="scr:Center";
	
	public static final String SCR_ROTATE_DEG="scr:RotateDeg";

    public static final String SCR_COLLATION_CHECKED="scr:CollationChecked";
	
	public static final String SCR_COLLATION_LOCATION="scr:CollationLocation";
	
	public static final String SCR_PAGE_LOCATION="scr:PageLocation";
	
	/**
	 * Holds the same string as SCRSIDE.
	 */
	public static final String SCR_SIDE="scr:Side";
	
	public static final String SCR_EDGE="scr:Edge";	
	
	/**
	 * Layout,Packging params
	 */
	
	public static final String SCR_TPLUSAGE="scr:TplUsage";
	
		
	/**
	 * Image Setter
	 * 
	 * Media Info
	 */
	public static final String PAPERINFO="scr:PaperInfo";
		
	 // Source Page Info
   	
   	public static final String SOURCE_CLIP_PATH="SourceClipPath";
   	
   	public static final String SCR_OFFSET="scr:Offset";
   	
   	public static final String SCR_ORIGIN="scr:Origin";
   	
   	public static final String SCR_SOURCE_PAGE_INFO="scr:SourcePageInfo";
   	
    // Calculation
    
    public static final String SCR_ROTATE="Rotate";
  
    public static final String PAGE_BOX = "PageBox";

    /**
     * Holds the bare "Name", same as NAME and unlike the prefixed SCRNAME.
     */
    public static final String SCR_NAME = "Name";

    public static final String SCR_BOX = "Box";

    public static final String SCR_IS_SPECIFIED= "IsSpecified";
    
    public static final String SCR_APPE_QUALITY_CONTROL ="scr:APPEQualityControl";
    
    
    /**
     * JdfContentObject stores a four-number box under this name, formatted by
     * JdfLibUtil.doubleArrayToStringWithFmt.
     */
    public static final String CREEPBOX = "scr:CreepBox";
    
    
    public static final String PLATEINFO = "scr:PlateInfo";
    
    public static final String FINISHEDINFO = "scr:FinishedInfo";
    
    /**
     * Versioning spool 
     */
    public static final String VERSIONING_INFO  ="VersioningInfo" ;
    
    public static final String LAYER_VERSIONING  ="LayerVersioning" ;
    
    public static final String LAYER_COUNT ="LayerCount";
    
    public static final String LAYER ="Layer";
    
    public static final String UI_NAME="UIName";
    
    public static final String HEX_NAME= "HEXName";
    
    /**
     * Device
     */
    
    public static final String DEVICE ="Device";
    
    /**
     * DEVICE_ID and FRIENDLY_NAME are the two attributes that JdfDevice exposes.
     */
    public static final String DEVICE_ID="DeviceID";
    
    public static final String FRIENDLY_NAME = "FriendlyName";
    /**
     * MergeResource
     */
    public static final String  SCR_AUTOSPREADPARAMS="scr:AutoSpreadParams";
    
    public static final String  APPROVAL_SUCCESS="ApprovalSuccess";   
    
    public static final String  COLOR="Color";
  
    public static final String  CMYK ="CMYK";
    
    public static final String  SCR_IS_IMPORTED="scr:IsImported";
    
    public static final String  SEPARATION_SPEC="SeparationSpec";
    
    public static final String  REPLACEMENT_COLORANT_NAME="ReplacementColorantName";
    
    public static final String  SCR_CV2CV="scr:CVC2CV";
    
    public static final String  COLORANT_ALIAS="ColorantAlias";

    public static final String  SIG_1X1="sig_1x1";

    /**
     * Last Update
     */
    public static final String  SCR_LAST_UPDATE="scr:LastUpdate";

    public static final String  RUNPAGE="RunPage";
    
    public static final String  DIRECTORY="Directory";
    
    public static final String  NPAGE="NPage";
    
    public static final String  PAGES="Pages";
    
    public static final String  LOGICALPAGE="LogicalPage";
    
    public static final String  SCR_IS_WRAPPAGE="scr:IsWrapPage";
    
    public static final String  LAYOUTELEMENT="LayoutElement";

    
    public static final String  SOURCETRIMBOX="SourceTrimBox";
    
    public static final String  SCR_PAGEARRANE_MANAGER="scr:PageArrangeManner";
    
    public static final String  SCR_TRIMBASEPOINT="scr:TrimBasePoint";
    
    public static final String  SCR_MARKTYPE="scr:MarkType";
    
    /**
     * Carries the scr: prefix even though the field name shows none.
     */
    public static final String  MEDIAPOOL="scr:MediaPool";  
    
    public static final String  PAGECELL="PageCell"; 
    
    public static final String  NOSCRTRIMSIZE="TrimSize";
    
    public static final String  OUTPUT="Output"; 
    
    public static final String  SURFACE_LINK="SurfaceLink"; 
    
    public static final String  APPROVAL_SUCCESS_LINK="ApprovalSuccessLink"; 
 
    /**
     * Link-suffixed form of SCR_AUTOSPREADPARAMS, keeping its scr: prefix.
     */
    public static final String  SCR_AUTOSPREADPARAMS_LINK="scr:AutoSpreadParamsLink"; 
    
    public static final String  RSUBREF="rSubRef"; 
    
    public static final String  PART="Part"; 
    
    public static final String  SCR_AUTOSPREADFLAG="scr:AutoSpreadFlag"; 
 
    public static final String  SCR_SPREADHEADANDTAIL="scr:SpreadHeadAndTail"; 
 
    public static final String  SCR_PAGEADAPTATIONSCHEME="scr:PageAdaptationScheme"; 
    
    public static final String  SCR_SPREADTHRESHOLD="scr:SpreadThreshold"; 
}

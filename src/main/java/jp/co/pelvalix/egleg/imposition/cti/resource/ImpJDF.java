package jp.co.pelvalix.egleg.imposition.cti.resource;

/**
 * JMF-ImpositionのJDFファイル管理用クラス
 *
 */
public class ImpJDF {

    /** ジョブ用JDF */
    public static String JOB_JDF = "<?xml version='1.0' encoding='UTF-8' ?>" +
            "<JDF scr:JobName='' ID='Root' Status='Waiting' Type='Imposition' Version='1.0' xmlns='http://www.cip4.org/JDFSchema_1_1' xmlns:scr='http://www.pelvalix.co.jp/JDF/JDFSchema_3_0'>" +
            "<ResourcePool><scr:MacroExpansionParams Class='Parameter' ID='SCR_MACRO_EXPANSIONPARAMS' Status='Available'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-P' Status='Unavailable'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-D' Status='Unavailable'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-B' Status='Unavailable'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-J' Status='Unavailable'/>" +
            "<RunList Class='Parameter' ID='RUNLIST-M' Status='Unavailable'/>" +
            "<RunList Class='Parameter' ID='RUNLIST-D' Status='Unavailable'/>" +
            "<RunList Class='Parameter' ID='RUNLIST-OUT' Status='Unavailable'/>" +
            "<ColorPool Class='Parameter' ID='COLORPOOL' Status='Unavailable'/>" +
            "<scr:RipInformation Class='Parameter' ID='SCR_RIP_INFORMATION' Status='Available'/></ResourcePool>" +
            "<ResourceLinkPool><scr:MacroExpansionParamsLink Usage='Input' rRef='SCR_MACRO_EXPANSIONPARAMS' /><LayoutLink Usage='Input' ProcessUsage='PlateOutput' rRef='LAYOUT-P' /><LayoutLink Usage='Input' ProcessUsage='DividedOutput' rRef='LAYOUT-D' /><LayoutLink Usage='Input' ProcessUsage='BasicOutput' rRef='LAYOUT-B' /><LayoutLink Usage='Input' ProcessUsage='PJobOutput' rRef='LAYOUT-J' /><RunListLink Usage='Input' ProcessUsage='Marks' rRef='RUNLIST-M' /><RunListLink Usage='Input' ProcessUsage='Document' rRef='RUNLIST-D' /><RunListLink Usage='Output' rRef='RUNLIST-OUT' /><ColorPoolLink Usage='Input' rRef='COLORPOOL' /><scr:RipInformationLink Usage='Input' rRef='SCR_RIP_INFORMATION'/></ResourceLinkPool>" +
            "</JDF>";

    /** PJTF用JDF */
    public static String PJTF_JDF = "<?xml version='1.0' encoding='UTF-8' ?>" +
            "<JDF scr:JobName='' ID='Root' Status='Waiting' Type='Imposition' Version='1.0' xmlns='http://www.cip4.org/JDFSchema_1_1' xmlns:scr='http://www.pelvalix.co.jp/JDF/JDFSchema_3_0'>" +
            "<ResourcePool><scr:MacroExpansionParams Class='Parameter' ID='SCR_MACRO_EXPANSIONPARAMS' Status='Available'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-P' Status='Unavailable'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-D' Status='Unavailable'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-B' Status='Unavailable'/>" +
            "<Layout Class='Parameter' ID='LAYOUT-J' Status='Unavailable'/>" +
            "<RunList Class='Parameter' ID='RUNLIST-M' Status='Unavailable'/>" +
            "<RunList Class='Parameter' ID='RUNLIST-D' Status='Unavailable'/>" +
            "<RunList Class='Parameter' ID='RUNLIST-OUT' Status='Unavailable'/>" +
            "<ColorPool Class='Parameter' ID='COLORPOOL-0' Status='Available'/>" +
            "<ColorantControl Class='Parameter' ID='COLORANTCONTROL-0' Status='Available' rRefs='COLORPOOL-0'><ColorPoolRef rRef='COLORPOOL-0'/><ColorantOrder/></ColorantControl>" +
            "<scr:RipInformation Class='Parameter' ID='SCR_RIP_INFORMATION' Status='Available'/></ResourcePool>" +
            "<ResourceLinkPool><scr:MacroExpansionParamsLink Usage='Input' rRef='SCR_MACRO_EXPANSIONPARAMS' /><LayoutLink Usage='Input' ProcessUsage='PlateOutput' rRef='LAYOUT-P' /><LayoutLink Usage='Input' ProcessUsage='DividedOutput' rRef='LAYOUT-D' /><LayoutLink Usage='Input' ProcessUsage='BasicOutput' rRef='LAYOUT-B' /><LayoutLink Usage='Input' ProcessUsage='PJobOutput' rRef='LAYOUT-J' /><RunListLink Usage='Input' ProcessUsage='Marks' rRef='RUNLIST-M' /><RunListLink Usage='Input' ProcessUsage='Document' rRef='RUNLIST-D' /><RunListLink Usage='Output' rRef='RUNLIST-OUT' /><ColorPoolLink Usage='Input' rRef='COLORPOOL-0'/><ColorantControlLink Usage='Input' rRef='COLORANTCONTROL-0'/><scr:RipInformationLink Usage='Input' rRef='SCR_RIP_INFORMATION'/></ResourceLinkPool>" +
            "</JDF>";

    /** MER用JDF */
    public static String MER_JDF = "<?xml version='1.0' encoding='UTF-8' ?>" +
            "<JDF scr:JobName='' ID='Root' Status='Waiting' Type='Imposition' Version='1.0' xmlns='http://www.cip4.org/JDFSchema_1_1' xmlns:scr='http://www.pelvalix.co.jp/JDF/JDFSchema_3_0'>" +
            "<ResourcePool><scr:MacroExpansionParams Class='Parameter' ID='SCR_MACRO_EXPANSIONPARAMS' Status='Available'/>" +
            "<ColorPool Class='Parameter' ID='COLORPOOL-0' Status='Available'/>" +
            "<ColorantControl Class='Parameter' ID='COLORANTCONTROL-0' Status='Available' rRefs='COLORPOOL-0'><ColorPoolRef rRef='COLORPOOL-0'/><ColorantOrder/></ColorantControl>" +
            "</ResourcePool>" +
            "<ResourceLinkPool><scr:MacroExpansionParamsLink Usage='Input' rRef='SCR_MACRO_EXPANSIONPARAMS' /><LayoutLink Usage='Input' ProcessUsage='PlateOutput' rRef='LAYOUT' /><LayoutLink Usage='Input' ProcessUsage='DividedOutput' rRef='LAYOUT' /><LayoutLink Usage='Input' ProcessUsage='BasicOutput' rRef='LAYOUT' /><LayoutLink Usage='Input' ProcessUsage='PJobOutput' rRef='LAYOUT' /><RunListLink Usage='Input' ProcessUsage='Marks' rRef='RUNLIST-M' /><RunListLink Usage='Input' ProcessUsage='Document' rRef='RUNLIST-D' /><RunListLink Usage='Output' rRef='RUNLIST-OUT' /><ColorPoolLink Usage='Input' rRef='COLORPOOL-0'/><ColorantControlLink Usage='Input' rRef='COLORANTCONTROL-0'/></ResourceLinkPool>" +
            "</JDF>";
}

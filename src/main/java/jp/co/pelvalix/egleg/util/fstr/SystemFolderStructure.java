/*
 * Maps folders and files under the System folder to fixed dot-separated key strings and offers one
 * static getter per key, so callers ask for a location by method rather than by key. Each getter
 * does a single delegation: most pass their key to the inherited getPath, while five pass it to
 * the inherited getConvertedPath together with a caller-supplied value (a printer name, a model
 * name or strP名) wrapped in a one-element array. The class keeps no instance or mutable state; its
 * only fields are private constant keys, so the lookup itself and anything done to the returned
 * string happen in FolderStructure. Nothing here requires the getters to be called in any order.
 */
package jp.co.pelvalix.egleg.util.fstr;

/**
 * システムフォルダ構造INIファイルです。
 *
 */
public class SystemFolderStructure extends FolderStructure {


    /**
     * キー：Systemフォルダ配下の/bin
     */
    private static final String KEY_SYS_BIN = "sys.bin";

    /**
     * キー：Systemフォルダ配下の/Client
     */
    private static final String KEY_SYS_CLIENT = "sys.client";

    /**
     * キー：Systemフォルダ配下の/config
     */
    private static final String KEY_SYS_CONFIG = "sys.config";

    /**
     * キー：Systemフォルダ配下の/DavRoot
     */
    private static final String KEY_SYS_DAVROOT = "sys.davroot";

    /**
     * キー：Systemフォルダ配下の/doc
     */
    private static final String KEY_SYS_DOC = "sys.doc";

    /**
     * キー：Systemフォルダ配下の/etc
     */
    private static final String KEY_SYS_ETC = "sys.etc";

    /**
     * キー：Systemフォルダ配下の/install
     */
    private static final String KEY_SYS_INSTALL = "sys.install";

    /**
     * キー：Systemフォルダ配下の/uninstall
     */
    private static final String KEY_SYS_UNINSTALL = "sys.uninstall";

    /**
     * キー：Systemフォルダ配下の/lib
     */
    private static final String KEY_SYS_LIB = "sys.lib";

    /**
     * キー：Systemフォルダ配下の/lib/ext
     */
    private static final String KEY_SYS_LIB_EXT = "sys.lib.ext";

    /**
     * キー：Systemフォルダ配下の/lib/jre
     */
    private static final String KEY_SYS_LIB_JRE = "sys.lib.jre";

    /**
     * キー：Systemフォルダ配下の/lib/res
     */
    private static final String KEY_SYS_LIB_RES = "sys.lib.res";

    /**
     * キー：Systemフォルダ配下の/lib/legacy
     */
    private static final String KEY_SYS_LIB_LEGACY = "sys.lib.legacy";

    /**
     * キー：Systemフォルダ配下の/plugins
     */
    private static final String KEY_SYS_PLUGINS = "sys.plugins";

    /**
     * キー：Systemフォルダ配下の/log
     */
    private static final String KEY_SYS_LOG = "sys.log";

    /**
     * キー：Systemフォルダ配下の/proc
     */
    private static final String KEY_SYS_PROC = "sys.proc";

    /**
     * キー：Systemフォルダ配下の/proc/bin
     */
    private static final String KEY_SYS_PROC_BIN = "sys.proc.bin";

    /**
     * キー：Systemフォルダ配下の/proc/bin/ProcMng/bin
     */
    private static final String KEY_SYS_PROCMNG_BIN =
        "sys.proc.bin.procmng.bin";
  /**
     * キー：Systemフォルダ配下の/proc/bin/imposition/bin
     */
    private static final String KEY_SYS_IMPOSITION_BIN =
        "sys.proc.bin.imposition.bin";

    /**
     * キー：Systemフォルダ配下の/proc/log
     */
    private static final String KEY_SYS_PROC_LOG = "sys.proc.log";

    /**
     * キー：Systemフォルダ配下の/proc_data
     */
    private static final String KEY_SYS_PROC_DATA = "sys.proc.data";

    /**
     * キー：Systemフォルダ配下の/license
     */
    private static final String KEY_SYS_LICENSE = "sys.license";

    /**
     * キー：Systemフォルダ配下の/factorysetting
     */
    private static final String KEY_SYS_FACTORYSETTING = "sys.factorysetting";

    /**
     * キー：Systemフォルダ配下の/preference
     */
    private static final String KEY_SYS_PREFERENCE = "sys.preference";

    /**
     * キー：Systemフォルダ配下の/System32
     */
    private static final String KEY_SYS_SYSTEM32 = "sys.system32";

    /**
     * キー：Systemフォルダ配下の/tool
     */
    private static final String KEY_SYS_TOOL = "sys.tool";

    /**
     * キー：Systemフォルダ配下の/tool/lib/res/MediaDBMngr
     */
    private static final String KEY_SYS_TOOL_LIB_RES_MEDIADBMNGR =
        "sys.tool.lib.res.MediaDBMngr";

    /**
     * キー：Systemフォルダ配下の/tool/temp/MediaDBMngr
     */
    private static final String KEY_SYS_TOOL_TEMP_MEDIADBMNGR =
        "sys.tool.temp.MediaDBMngr";    

    /**
     * キー：Systemフォルダ配下の/ErrorFile
     */
    private static final String KEY_SYS_ERRORFILE = "sys.errorfile";

    /**
     * キー：Systemフォルダ配下の/ICC
     */
    private static final String KEY_SYS_ICC = "sys.icc";

    /**
     * キー：Systemフォルダ配下の/DLColor
     */
    private static final String KEY_SYS_DLCOLOR = "sys.dlcolor";

    /**
     * キー：Systemフォルダ配下の/DLColor/Output
     */
    private static final String KEY_SYS_DLCOLOR_OUTPUT = "sys.dlcolor.output";

    /**
     * キー：Systemフォルダ配下の
     * /DLColor/Output/OffsetOutput_TargetProfile
     */
    private static final String KEY_SYS_DLCOLOR_OFFSETOUTPUT_TARGET =
        "sys.dlcolor.offsetoutput_target";

    /**
     * キー：Systemフォルダ配下の
     * /DLColor/Output/DirectOutput_TargetProfile
     */
    private static final String KEY_SYS_DLCOLOR_DIRECTOUTPUT =
        "sys.dlcolor.directoutput";

    /**
     * キー：Systemフォルダ配下の/Recipe
     */
    private static final String KEY_SYS_RECIPE = "sys.recipe";

    /**
     * キー：Systemフォルダ配下の
     * /Recipe/OffsetOutput_forRGBimage
     */
    private static final String KEY_SYS_RECIPE_OFFSETOUTPUT_RGB =
        "sys.recipe.offsetoutput_forRGBimage";

    /**
     * キー：Systemフォルダ配下の
     * /Recipe/OffsetOutput_forCMYKimage
     */
    private static final String KEY_SYS_RECIPE_OFFSETOUTPUT_CMYK =
        "sys.recipe.offsetoutput_forCMYKimage";

    /**
     * キー：Systemフォルダ配下の
     * /Recipe/DirectOutput_forRGBimage
     */
    private static final String KEY_SYS_RECIPE_DIRECTOUTPUT_RGB =
        "sys.recipe.directoutput_forRGBimage";

    /**
     * キー：Systemフォルダ配下の
     * /Recipe/DirectOutput_forCMYKimage
     */
    private static final String KEY_SYS_RECIPE_DIRECTOUTPUT_CMYK =
        "sys.recipe.directoutput_forCMYKimage";

    /**
     * キー：Systemフォルダ配下の/setup
     */
    private static final String KEY_SYS_SETUP = "sys.setup";

    /**
     * キー：Systemフォルダ配下の/setup/OutputPermission.xml
     */
    private static final String KEY_SYS_SETUP_OUPUTPERMISSION_XML =
        "sys.setup.OutputPermission.xml";

    /**
     * キー：Systemフォルダ配下の/fc
     */
    private static final String KEY_SYS_FC = "sys.fc";

    /**
     * キー：Systemフォルダ配下の/SysInfo
     */
    private static final String KEY_SYS_SYSINFO = "sys.sysinfo";

    /**
     * キー：Systemフォルダ配下の/recorder
     */
    private static final String KEY_SYS_RECORDER = "sys.recorder";

    /**
     * キー：Systemフォルダ配下の/printer
     */
    private static final String KEY_SYS_PRINTER = "sys.printer";

    /**
     * キー：Systemフォルダ配下の/printer/OutputPermission.xml
     */
    private static final String KEY_SYS_PRINTER_OUTPUTPERMISSION_XML =
        "sys.printer.OutputPermission.xml";

    /**
     * キー：Systemフォルダ配下の/media
     */
    private static final String KEY_SYS_MEDIA = "sys.media";

    /**
     * キー：Systemフォルダ配下の/profile
     */
    private static final String KEY_SYS_PROFILE = "sys.profile";

    /**
     * キー：Systemフォルダ配下の/tone
     */
    private static final String KEY_SYS_TONE = "sys.tone";

    /**
     * キー：Systemフォルダ配下の/tool/SpotEditorExe
     */
    private static final String KEY_SYS_TOOL_SPOTEDITOREXE =
        "sys.tool.SpotEditorExe";

    /**
     * キー：Systemフォルダ配下の/sptb
     */
    private static final String KEY_SYS_SPTB = "sys.sptb";

    /**
     * キー：Systemフォルダ配下の/input/actionfiles
     */
    private static final String KEY_SYS_INPUT_ACTIONFILES = "sys.input.actionfiles";
    
    /**
     * キー：Systemフォルダ配下の/input/preflightprofiles
     */
    private static final String KEY_SYS_INPUT_PREFLIGHTPROFILE =
        "sys.input.preflightprofiles";
    
    /**
     * キー：Systemフォルダ配下の/proc/color
     */
    private static final String KEY_SYS_PROC_COLOR =
        "sys.proc.color";

    /**
     * キー：Systemフォルダ配下の/widegamutrgbicc
     */
    private static final String KEY_SYS_WIDEGAMUT_RGB_ICC =
        "sys.widegamutrgbicc";

    /**
     * キー：Systemフォルダ配下の/locationMap
     */
    private static final String KEY_SYS_LOCATIONMAP =
        "sys.locationMap";

    /**
     * キー：Systemフォルダ配下の/media/shared
     */
    private static final String KEY_SYS_MEDIA_SHARED = "sys.media.shared";

    /**
     * キー：Systemフォルダ配下の/printer/shared
     */
    private static final String KEY_SYS_PRINTER_SHARED = "sys.printer.shared";

    /**
     * キー：Systemフォルダ配下の/media/profile/shared
     */
    private static final String KEY_SYS_MEDIA_PROFILE_SHARED =
        "sys.media.profile.shared";

    /**
     * キー：Systemフォルダ配下の/media/dotgain/shared
     */
    private static final String KEY_SYS_MEDIA_DOTGAIN_SHARED =
        "sys.media.dotgain.shared";

    /**
     * キー：Systemフォルダ配下の/sptb/shared
     */
    private static final String KEY_SYS_SPTB_SHARED = "sys.sptb.shared";

    /**
     * キー：Systemフォルダ配下の/patchtemplate.jdf
     */
    private static final String KEY_SYS_PATCHTEMPLATE_JDF = "sys.patchtemplate.jdf";

    /**
     * キー：Systemフォルダ配下の/charttemplate.jdf
     */
    private static final String KEY_SYS_CHARTTEMPLATE_JDF = "sys.charttemplate.jdf";

    /**
     * キー：Systemフォルダ配下の/factorysetting/pedir
     */
    private static final String KEY_SYS_FACTORYSETTING_PEDIR =
        "sys.factorysetting.pedir";

    /**
     * キー：Systemフォルダ配下の/factorysetting/petest
     */
    private static final String KEY_SYS_FACTORYSETTING_PETEST =
        "sys.factorysetting.petest";

    /**
     * キー：Systemフォルダ配下の/factorysetting/printer
     */
    private static final String KEY_SYS_FACTORYSETTING_PRINTER =
        "sys.factorysetting.printer";

    /**
     * キー：Systemフォルダ配下の/factorysetting/media
     */
    private static final String KEY_SYS_FACTORYSETTING_MEDIA =
        "sys.factorysetting.media";

    /**
     * キー：Systemフォルダ配下の/factorysetting/setup/OutputPermission.xml
     */
    private static final String
        KEY_SYS_FACTORYSETTING_SETUP_OUTPUTPERMISSION_XML =
        "sys.factorysetting.setup.OutputPermission.xml";

    /**
     * キー：Systemフォルダ配下の/tool/lib/MediaDBMngr
     */
    private static final String KEY_SYS_TOOL_LIB_MEDIADBMNGR =
        "sys.tool.lib.MediaDBMngr";

    /**
     * キー：Systemフォルダ配下の/langpack
     */
    private static final String KEY_SYS_LANGPACK =
        "sys.langpack";

    /**
     * キー：Systemフォルダ配下の/tool/lbsettings
     */
    private static final String KEY_SYS_LOADBALANCE =
        "sys.tool.lbsettings";

    /**
     * キー：Systemフォルダ配下の/config/opelog
     */
    private static final String KEY_SYS_OPELOG =
        "sys.config.opelog";

    /**
     * キー：Systemフォルダ配下の/res
     */
    private static final String KEY_SYS_RES =
        "sys.res";

    /**
     * キー：Systemフォルダ配下の/printer/rescue
     */
    private static final String KEY_SYS_RESC =
        "sys.printer.rescue";
    
    /**
     * キー：Systemフォルダ配下の/InstWork
     */
    private static final String KEY_SYS_INSTWORK=
    		"sys.instwork";
    
    /**
     * キー：Systemフォルダ配下の/proc/bin/PPP_Module.Bin
     */
    private static final String KEY_SYS_PPP_MODULE_BIN=
    		"sys.proc.bin.PPP_Module.Bin";
    
    /**
     * キー：Systemフォルダ配下の/sysinfo/dar.xml
     */
    private static final String KEY_SYS_SYSINFO_DAR_XML =
    		"sys.sysinfo.dar.xml";

    /**
     * キー：Systemフォルダ配下の/davRoot/RecProgress
     */
	private static final String KEY_SYS_DAVROOT_RECPROGRESS =
			"sys.davroot.recprogress";
	
    /**
     * キー：Systemフォルダ配下のDefaultOutWF
     */
	private static final String KEY_SYS_TOOL_RES_MIGRATION_HFMIG_DEFAULTOUTWF =
			"sys.tool.res.migration.hfmig.DefaultOutWF";
    /**
     * キー：Systemフォルダ配下のsetup
     */
	private static final String KEY_SYS_TOOL_RES_MIGRATION_HFMIG_SETUP =
			"sys.tool.res.migration.hfmig.setup";
    /**
     * キー：Systemフォルダ配下のjobtpl
     */
	private static final String KEY_SYS_TOOL_RES_MIGRATION_HFMIG_JOBTPL =
			"sys.tool.res.migration.hfmig.jobtpl";
    /**
     * キー：Systemフォルダ配下のimposition
     */
	private static final String KEY_SYS_TOOL_RES_MIGRATION_HFMIG_IMPOSITION =
			"sys.tool.res.migration.hfmig.imposition";
    /**
     * キー：Systemフォルダ配下のconfig
     */
	private static final String KEY_SYS_TOOL_RES_MIGRATION_HFMIG_CONFIG =
			"sys.tool.res.migration.hfmig.config";

    /**
     * キー：Systemフォルダ配下のSimpleMode
     */
	private static final String KEY_SYS_CLIENT_SIMPLE_MODE_FILENAME =
			"sys.client.simple.mode.filename";

    /**
     * キー：Systemフォルダ配下の/progress
     */
	private static final String KEY_SYS_PROGRESS =
			"sys.progress";

	/**
     * キー：Systemフォルダ配下の/tool/vis/variableinfodefine
     */
	private static final String KEY_SYS_VARIABLRINFODEFINE =
			"sys.tool.vis.variableinfodefine";
	
	/**
     * キー：Systemフォルダ配下の/tool/vis/variablemacrodefine
     */
	private static final String KEY_SYS_VARIABLEMACRODEFINE =
			"sys.tool.vis.variablemacrodefine";

    /**
     * Systemフォルダ配下の/bin の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getBinPath() {

        // Passes the constant key "sys.bin" to the inherited getPath and returns that result
        // unchanged; no trimming, checking or concatenation happens in this class.
        return getPath(KEY_SYS_BIN);
    }

    /**
     * Systemフォルダ配下の/Client の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getClientPath() {

        // Uses key "sys.client". The key is all lower case although the folder in the javadoc is
        // written /Client, so the lookup depends only on the key string.
        return getPath(KEY_SYS_CLIENT);
    }

    /**
     * Systemフォルダ配下の/config の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getConfigPath() {

        // Uses key "sys.config". The /config/opelog getter has its own key "sys.config.opelog", so
        // that path is looked up separately rather than built on this result.
        return getPath(KEY_SYS_CONFIG);
    }

    /**
     * Systemフォルダ配下の/DavRoot の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getDavrootPath() {

        // Uses key "sys.davroot". getRecProgressingPath looks up "sys.davroot.recprogress" on its
        // own instead of appending to this value.
        return getPath(KEY_SYS_DAVROOT);
    }

    /**
     * Systemフォルダ配下の/doc の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getDocPath() {

        // Delegates with key "sys.doc" and returns whatever getPath yields.
        return getPath(KEY_SYS_DOC);
    }

    /**
     * Systemフォルダ配下の/etc の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getEtcPath() {

        // Delegates with key "sys.etc"; no argument is involved.
        return getPath(KEY_SYS_ETC);
    }

    /**
     * Systemフォルダ配下の/install の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getInstallPath() {

        // Uses key "sys.install". The uninstall folder has the separate key "sys.uninstall", so
        // the two never share a lookup.
        return getPath(KEY_SYS_INSTALL);
    }

    /**
     * Systemフォルダ配下の/uninstall の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getUninstallPath() {

        // Uses key "sys.uninstall".
        return getPath(KEY_SYS_UNINSTALL);
    }

    /**
     * Systemフォルダ配下の/lib の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLibPath() {

        // Uses key "sys.lib". The ext, jre, res and legacy getters below each pass a full key of
        // their own, such as "sys.lib.ext", so changing this key leaves the subfolder lookups
        // untouched.
        return getPath(KEY_SYS_LIB);
    }

    /**
     * Systemフォルダ配下の/lib/ext の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLibExtPath() {

        // Uses key "sys.lib.ext".
        return getPath(KEY_SYS_LIB_EXT);
    }

    /**
     * Systemフォルダ配下の/lib/jre の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLibJrePath() {

        // Uses key "sys.lib.jre".
        return getPath(KEY_SYS_LIB_JRE);
    }

    /**
     * Systemフォルダ配下の/lib/res の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLibResPath() {

        // Uses key "sys.lib.res". This key is distinct from "sys.res" used by getResPath and from
        // "sys.tool.lib.res.MediaDBMngr".
        return getPath(KEY_SYS_LIB_RES);
    }

    /**
     * Systemフォルダ配下の/lib/legacy の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLibLegacyPath() {

        // Uses key "sys.lib.legacy".
        return getPath(KEY_SYS_LIB_LEGACY);
    }

    /**
     * Systemフォルダ配下の/plugins の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getPluginsPath() {

        // Uses key "sys.plugins".
        return getPath(KEY_SYS_PLUGINS);
    }

    /**
     * Systemフォルダ配下の/log の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLogPath() {

        // Uses key "sys.log". The process log folder is resolved through the separate key
        // "sys.proc.log".
        return getPath(KEY_SYS_LOG);
    }

    /**
     * Systemフォルダ配下の/proc の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getProcPath() {

        // Uses key "sys.proc".
        return getPath(KEY_SYS_PROC);
    }

    /**
     * Systemフォルダ配下の/proc/bin の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getProcBinPath() {

        // Uses key "sys.proc.bin". The ProcMng, imposition and PPP_Module getters each use a
        // longer key that begins with this prefix, and they resolve independently of it.
        return getPath(KEY_SYS_PROC_BIN);
    }

    /**
     * Systemフォルダ配下の/proc/bin/ProcMng/bin の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getProcMngBinPath() {

        // Uses key "sys.proc.bin.procmng.bin", which is written in lower case even though the
        // folder segment is ProcMng.
        return getPath(KEY_SYS_PROCMNG_BIN);
    }

    /**
     * Systemフォルダ配下の/proc/bin/imposition/bin の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getImpositionBinPath() {

        // Uses key "sys.proc.bin.imposition.bin".
        return getPath(KEY_SYS_IMPOSITION_BIN);
    }
  
    /**
     * Systemフォルダ配下の/proc/log の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getProcLogPath() {

        // Uses key "sys.proc.log".
        return getPath(KEY_SYS_PROC_LOG);
    }

    /**
     * Systemフォルダ配下の/proc_data の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getProcDataPath() {

        // Passes the key "sys.proc.data" to getPath.
        return getPath(KEY_SYS_PROC_DATA);
    }

    /**
     * Systemフォルダ配下の/license の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLicensePath() {

        // Uses key "sys.license".
        return getPath(KEY_SYS_LICENSE);
    }

    /**
     * Systemフォルダ配下の/factorysetting の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getfFctorysettingPath() {

        // Uses key "sys.factorysetting". The media, printer, pedir, petest and setup
        // OutputPermission.xml entries below it each have their own key, so they are looked up
        // independently.
        return getPath(KEY_SYS_FACTORYSETTING);
    }

    /**
     * Systemフォルダ配下の/preference の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getPreferencePath() {

        // Uses key "sys.preference".
        return getPath(KEY_SYS_PREFERENCE);
    }

    /**
     * Systemフォルダ配下の/System32 の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSystem32Path() {

        // Uses key "sys.system32".
        return getPath(KEY_SYS_SYSTEM32);
    }

    /**
     * Systemフォルダ配下の/tool の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getToolPath() {

        // Uses key "sys.tool". The many /tool entries, such as lbsettings, SpotEditorExe, vis and
        // res.migration.hfmig, are resolved through their own full keys rather than from this
        // result.
        return getPath(KEY_SYS_TOOL);
    }

    /**
     * Systemフォルダ配下の/tool/lib/res/MediaDBMngr の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getResMediaDBMngrPath() {

        // Uses key "sys.tool.lib.res.MediaDBMngr", which keeps the mixed-case segment MediaDBMngr
        // exactly as it is written in the constant.
        return getPath(KEY_SYS_TOOL_LIB_RES_MEDIADBMNGR);
    }
    
    /**
     * Systemフォルダ配下の/tool/temp/MediaDBMngr の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getTempMediaDBMngrPath() {

        // Uses key "sys.tool.temp.MediaDBMngr". It is a sibling of the lib and lib.res MediaDBMngr
        // keys and uses the same mixed case.
        return getPath(KEY_SYS_TOOL_TEMP_MEDIADBMNGR);
    }    

    /**
     * Systemフォルダ配下の/ErrorFile の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getErrorfilePath() {

        // Uses key "sys.errorfile".
        return getPath(KEY_SYS_ERRORFILE);
    }

    /**
     * Systemフォルダ配下の/ICC の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getICCPath() {

        // Uses key "sys.icc". This is a different key from "sys.widegamutrgbicc" used by
        // getSysWideGamutRGBICC.
        return getPath(KEY_SYS_ICC);
    }

    /**
     * Systemフォルダ配下の/DLColor の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getDLColorPath() {

        // Uses key "sys.dlcolor".
        return getPath(KEY_SYS_DLCOLOR);
    }

    /**
     * Systemフォルダ配下の/DLColor/Output の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getDlColorOutputPath() {

        // Uses key "sys.dlcolor.output".
        return getPath(KEY_SYS_DLCOLOR_OUTPUT);
    }

    /**
     * Systemフォルダ配下の/DLColor/Output/OffsetOutput_TargetProfile
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getDlColorOffsetOutput_TargetPath() {

        // Uses key "sys.dlcolor.offsetoutput_target", where the underscore belongs to one key
        // segment and is not a separator.
        return getPath(KEY_SYS_DLCOLOR_OFFSETOUTPUT_TARGET);
    }

    /**
     * Systemフォルダ配下の/DLColor/Output/DirectOutput_TargetProfile
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getDlColorDirectOutputPath() {

        // Uses key "sys.dlcolor.directoutput".
        return getPath(KEY_SYS_DLCOLOR_DIRECTOUTPUT);
    }

    /**
     * Systemフォルダ直下の/Recipe の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getRecipePath() {

        // Uses key "sys.recipe".
        return getPath(KEY_SYS_RECIPE);
    }

    /**
     * Systemフォルダ直下の/Recipe/OffsetOutput_forRGBimage
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getRecipeOffsetOutput_forRGBimagePath() {

        // Uses key "sys.recipe.offsetoutput_forRGBimage". The four recipe keys differ only by
        // offset or direct and by RGB or CMYK, so calling the wrong getter returns a sibling
        // location instead of failing here.
        return getPath(KEY_SYS_RECIPE_OFFSETOUTPUT_RGB);
    }

    /**
     * Systemフォルダ直下の/Recipe/OffsetOutput_forCMYKimage
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getRecipeOffsetOutput_forCMYKimagePath() {

        // Uses key "sys.recipe.offsetoutput_forCMYKimage", the CMYK counterpart of the offset RGB
        // key above.
        return getPath(KEY_SYS_RECIPE_OFFSETOUTPUT_CMYK);
    }

    /**
     * Systemフォルダ直下の/Recipe/DirectOutput_forRGBimage
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getRecipeDirectOutput_forRGBimagePath() {

        // Uses key "sys.recipe.directoutput_forRGBimage".
        return getPath(KEY_SYS_RECIPE_DIRECTOUTPUT_RGB);
    }

    /**
     * Systemフォルダ直下の/Recipe/DirectOutput_forCMYKimage
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getRecipeDirectOutput_forCMYKimagePath() {

        // Uses key "sys.recipe.directoutput_forCMYKimage".
        return getPath(KEY_SYS_RECIPE_DIRECTOUTPUT_CMYK);
    }

    /**
     * Systemフォルダ配下の/setup の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSetupPath() {

        // Uses key "sys.setup".
        return getPath(KEY_SYS_SETUP);
    }

    /**
     * Systemフォルダ配下の/setup/OutputPermission.xml の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSetupOutputPermissionXMLPath() {

        // Uses key "sys.setup.OutputPermission.xml". The file extension is part of the key, so the
        // key has one more dot-separated segment than the path has folders and files.
        return getPath(KEY_SYS_SETUP_OUPUTPERMISSION_XML);
    }

    /**
     * Systemフォルダ配下の/fc の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getFcPath() {

        // Uses key "sys.fc".
        return getPath(KEY_SYS_FC);
    }

    /**
     * Systemフォルダ配下の/SysInfo の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSysInfoPath() {

        // Uses key "sys.sysinfo". The dar.xml file under it has its own key "sys.sysinfo.dar.xml".
        return getPath(KEY_SYS_SYSINFO);
    }

    /**
     * Systemフォルダ配下の/recorder の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getRecorderPath() {

        // Uses key "sys.recorder".
        return getPath(KEY_SYS_RECORDER);
    }

    /**
     * Systemフォルダ配下の/printer の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getPrinterPath() {

        // Uses key "sys.printer". The shared, rescue and per-printer OutputPermission.xml entries
        // are looked up through their own keys.
        return getPath(KEY_SYS_PRINTER);
    }

    /**
     * Systemフォルダ配下の/printer/{P名}/OutputPermission.xml
     * の絶対パスを返します。
     *
     * @param strP名
     *            P名
     * @return 絶対パス
     */
    public static String getPrinterOutputPermissionXMLPath(
        final String strP名) {

        // Unlike the fixed getters, this one hands getConvertedPath the key
        // "sys.printer.OutputPermission.xml" plus a new one-element array holding strP名, so the
        // result can differ per call. A null strP名 is passed on inside the array, and
        // getConvertedPath decides how it is handled.
        return getConvertedPath(KEY_SYS_PRINTER_OUTPUTPERMISSION_XML,
            new String[] {strP名});
    }

    /**
     * Systemフォルダ配下の/media の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getMediaPath() {

        // Uses key "sys.media".
        return getPath(KEY_SYS_MEDIA);
    }

    /**
     * Systemフォルダ配下の/tone の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getTonePath() {

        // Uses key "sys.tone".
        return getPath(KEY_SYS_TONE);
    }

    /**
     * Systemフォルダ配下の/sptb の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSptbPath() {

        // Uses key "sys.sptb".
        return getPath(KEY_SYS_SPTB);
    }

    /**
     * Systemフォルダ配下のSpotEditor.exe の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSpotEditorExePath() {

        // Uses key "sys.tool.SpotEditorExe", a file entry under /tool whose key keeps the mixed
        // case shown.
        return getPath(KEY_SYS_TOOL_SPOTEDITOREXE);
    }
    
    /**
     * Systemフォルダ配下の/input/actionfiles の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getInputActionFilesPath() {

        // Uses key "sys.input.actionfiles".
        return getPath(KEY_SYS_INPUT_ACTIONFILES);
    }
    
    /**
     * Systemフォルダ配下の/input/preflightprofiles の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getInputPreflightProfiles() {

        // Passes the key "sys.input.preflightprofiles" to getPath and returns its result.
        return getPath(KEY_SYS_INPUT_PREFLIGHTPROFILE);
    }
    
    /**
     * Systemフォルダ配下の/proc/color の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSysProcColor() {

        // Uses key "sys.proc.color".
        return getPath(KEY_SYS_PROC_COLOR);
    }

    /**
     * Systemフォルダ配下の/widegamutrgbicc の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSysWideGamutRGBICC() {

        // Uses key "sys.widegamutrgbicc".
        return getPath(KEY_SYS_WIDEGAMUT_RGB_ICC);
    }

    /**
     * Systemフォルダ配下の/locationmap の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSysLocationMapDirPath() {

        // Uses key "sys.locationMap", whose last segment has a capital M as written in the
        // constant.
        return getPath(KEY_SYS_LOCATIONMAP);
    }

    /**
     * Systemフォルダ配下の/media/shared の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSharedMediaPath() {

        // Uses key "sys.media.shared".
        return getPath(KEY_SYS_MEDIA_SHARED);
    }

    /**
     * Systemフォルダ配下の/printer/shared の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSharedPrinterPath() {

        // Uses key "sys.printer.shared". It is separate from "sys.printer.rescue" and from the
        // per-printer OutputPermission key.
        return getPath(KEY_SYS_PRINTER_SHARED);
    }

    /**
     * Systemフォルダ配下の/sptb/shared の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSharedSptbPath() {

        // Uses key "sys.sptb.shared".
        return getPath(KEY_SYS_SPTB_SHARED);
    }

    /**
     * Systemフォルダ配下の/media/profile/shared の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSharedMediaProfilePath() {

        // Uses key "sys.media.profile.shared", which is unrelated to the top-level "sys.profile"
        // key.
        return getPath(KEY_SYS_MEDIA_PROFILE_SHARED);
    }

    /**
     * Systemフォルダ配下の/media/DotGain/shared の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getSharedMediaDotGainPath() {

        // Uses key "sys.media.dotgain.shared", written all in lower case.
        return getPath(KEY_SYS_MEDIA_DOTGAIN_SHARED);
    }

    /**
     * Systemフォルダ配下の/factorysetting/pedir/＜プリンタ名＞　絶対パスを返します。
     *
     * @param strPrinterName
     *            プリンタ名
     * @return Systemフォルダ配下の/factorysetting/pedir/＜プリンタ名＞　絶対パス
     */
    public static String getSysPEDir(final String strPrinterName) {

        // Hands getConvertedPath the key "sys.factorysetting.pedir" and a one-element array
        // holding strPrinterName. For example, getSysPEDir("P1") passes that key together with
        // {"P1"}.
        return getConvertedPath(
            KEY_SYS_FACTORYSETTING_PEDIR, new String[] {strPrinterName});
    }

    /**
     * Systemフォルダ配下の/factorysetting/petest/＜プリンタ名＞ 絶対パスを返します。
     *
     * @param strPrinterName
     *            プリンタ名
     * @return Systemフォルダ配下の/factorysetting/petest/＜プリンタ名＞ 絶対パス
     */
    public static String getSysPETestDir(final String strPrinterName) {

        // Works the same way as getSysPEDir, but with the key "sys.factorysetting.petest", so the
        // same printer name yields the petest entry instead of pedir.
        return getConvertedPath(KEY_SYS_FACTORYSETTING_PETEST,
            new String[] {strPrinterName});
    }

    /**
     * Systemフォルダ配下のJDFファイル絶対パスを返します。
     * 
     * @param strSysName
     *            機種名
     * 
     * @return JDFファイル絶対パス
     */
    public static String getPatchPrintTemplateJDFPath(final String strSysName) {

    	// Passes key "sys.patchtemplate.jdf" with the model name strSysName as the only array
    	// element. The argument is a model name here, not a printer name as in the pedir and
    	// petest getters.
    	return getConvertedPath(KEY_SYS_PATCHTEMPLATE_JDF, new String[] {strSysName});
    }

    /**
     * Systemフォルダ配下のJDFファイル絶対パスを返します。
     * 
     * @param strSysName
     *            機種名
     * 
     * @return JDFファイル絶対パス
     */
    public static String getChartPrintTemplateJDFPath(final String strSysName) {

    	// Passes key "sys.charttemplate.jdf" with strSysName, the same pattern as the patch
    	// template getter but for a different key.
    	return getConvertedPath(KEY_SYS_CHARTTEMPLATE_JDF, new String[] {strSysName});
    }

    /**
     * Systemフォルダ配下の/factorysetting/media絶対パスを返します。
     * 
     * @return /factorysetting/media絶対パス
     */
    public static String getFactorySettingMediaFolderPath() {

    	// Uses the fixed key "sys.factorysetting.media", with no caller-supplied argument.
    	return getPath(KEY_SYS_FACTORYSETTING_MEDIA);
    }
    
    /**
     * Systemフォルダ配下の/factorysetting/setup/OutputPermission.xml
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getFactorySettingOutputPermissionXMLPath() {

        // Uses the fixed key "sys.factorysetting.setup.OutputPermission.xml". Unlike
        // getPrinterOutputPermissionXMLPath, it takes no printer argument and goes through
        // getPath.
        return getPath(KEY_SYS_FACTORYSETTING_SETUP_OUTPUTPERMISSION_XML);
    }

    /**
     * Systemフォルダ配下の/factorysetting/printer
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getFactorySettingPrinterFolderPath() {

        // Uses key "sys.factorysetting.printer"; it has no argument, unlike the pedir and petest
        // getters.
        return getPath(KEY_SYS_FACTORYSETTING_PRINTER);
    }
    /**
     * Systemフォルダ配下の/tool/lib/MediaDBMngr
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getMediaDBMngrPath() {

        // Uses key "sys.tool.lib.MediaDBMngr", the third MediaDBMngr key alongside the lib.res and
        // temp ones.
        return getPath(KEY_SYS_TOOL_LIB_MEDIADBMNGR);
    }

    /**
     * Systemフォルダ配下の/langpack
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLangPackPath() {

        // Uses key "sys.langpack".
        return getPath(KEY_SYS_LANGPACK);
    }

    /**
     * Systemフォルダ配下の/profile
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getProfilePath() {

        // Uses key "sys.profile".
        return getPath(KEY_SYS_PROFILE);
    }

    /**
     * Systemフォルダ配下の/tool/lbsettings
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getLoadBalancePath() {

        // Passes "sys.tool.lbsettings", which the constant KEY_SYS_LOADBALANCE holds. The key
        // string, not the constant's name, is what reaches getPath.
        return getPath(KEY_SYS_LOADBALANCE);
    }
    /**
     * Systemフォルダ配下の/config/opelog
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getOpelogPath() {

        // Uses key "sys.config.opelog", which is resolved on its own and not built on
        // getConfigPath.
        return getPath(KEY_SYS_OPELOG);
    }
    /**
     * Systemフォルダ配下の/res
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getResPath() {

        // Uses key "sys.res", which is distinct from "sys.lib.res".
        return getPath(KEY_SYS_RES);
    }
    /**
     * Systemフォルダ配下の/printer/rescue
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getPrinterRescusePath() {

        // Passes "sys.printer.rescue" through the constant KEY_SYS_RESC.
        return getPath(KEY_SYS_RESC);
    }
    /**
     * Systemフォルダ配下の/InstWork
     * の絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getInstworkPath()
    {
    	// Uses key "sys.instwork".
    	return getPath(KEY_SYS_INSTWORK);
    }
    
    /**
     * Systemフォルダ配下の/Proc/bin/PPP_Module/Binの絶対パスを返します。
     * 
     * @return 絶対パス
     */
    public static String getPPP_ModuleBinPath()
    {
    	// Uses key "sys.proc.bin.PPP_Module.Bin". Its final part, PPP_Module.Bin, spans two
    	// dot-separated segments and keeps its mixed case.
    	return getPath(KEY_SYS_PPP_MODULE_BIN);
    }
    
    /**
     * Systemフォルダ配下のsysinfo/dar.xmlの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getDocumentAnalyzingRulePath()
    {
    	// Uses key "sys.sysinfo.dar.xml", a file entry whose extension forms the last key segment.
    	return getPath(KEY_SYS_SYSINFO_DAR_XML);
    }
    
    /**
     * Systemフォルダ配下のDavRoot/RecProgressの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getRecProgressingPath()
    {
    	// Uses key "sys.davroot.recprogress".
    	return getPath(KEY_SYS_DAVROOT_RECPROGRESS);
    }
    
    /**
     * Systemフォルダ配下のprogressの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getProgressPath()
    {
    	// Uses key "sys.progress", a top-level entry separate from the DavRoot RecProgress key.
    	return getPath(KEY_SYS_PROGRESS);
    }
    
    /**
     * Systemフォルダ配下のDefaultOutWFの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getHfMigDefaultWFPath() {
    	// Uses key "sys.tool.res.migration.hfmig.DefaultOutWF". It is one of five keys sharing the
    	// "sys.tool.res.migration.hfmig." prefix, and each of them resolves independently.
    	return getPath(KEY_SYS_TOOL_RES_MIGRATION_HFMIG_DEFAULTOUTWF);
    }

    /**
     * Systemフォルダ配下のsetupの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getHfMigSetUpPath() {
    	// Uses key "sys.tool.res.migration.hfmig.setup".
    	return getPath(KEY_SYS_TOOL_RES_MIGRATION_HFMIG_SETUP);
    }

    /**
     * Systemフォルダ配下のjobtplの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getHFMigJobTplPath() {
    	// Uses key "sys.tool.res.migration.hfmig.jobtpl".
    	return getPath(KEY_SYS_TOOL_RES_MIGRATION_HFMIG_JOBTPL);
    }

    /**
     * Systemフォルダ配下のimpositionの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getHFMigImpositionPath() {
    	// Uses key "sys.tool.res.migration.hfmig.imposition".
    	return getPath(KEY_SYS_TOOL_RES_MIGRATION_HFMIG_IMPOSITION);
    }

    /**
     * Systemフォルダ配下のSimpleModeファイルの絶対パスを返します。
     *
     * @return 絶対パス
     */
    public static String getClientSimpleModeFileName() {
    	// Uses key "sys.client.simple.mode.filename" and returns getPath's result for it, the same
    	// as every other fixed getter.
    	return getPath(KEY_SYS_CLIENT_SIMPLE_MODE_FILENAME);
    }

    /**
     * variableinfodefineの絶対パスを返します。
     *
     * @return 絶対パス
     */
   public static String getVariableInfoDefinePath() {
        // Passes "sys.tool.vis.variableinfodefine" through the constant KEY_SYS_VARIABLRINFODEFINE
        // as it is named.
        return getPath(KEY_SYS_VARIABLRINFODEFINE);
    }
    /**
     * variablemacrodefineの絶対パスを返します。
     *
     * @return 絶対パス
     */
   public static String getVariableMacroDefinePath() {
       // Uses key "sys.tool.vis.variablemacrodefine", the sibling of the variableinfodefine entry
       // under /tool/vis.
       return getPath(KEY_SYS_VARIABLEMACRODEFINE);
   }

   /**
    * Systemフォルダ配下のconfigの絶対パスを返します。
    *
    * @return 絶対パス
    */
   public static String getHfMigConfigPath() {
       // Uses key "sys.tool.res.migration.hfmig.config", the fifth hfmig key, which is declared
       // with the other four but has its getter last.
       return getPath(KEY_SYS_TOOL_RES_MIGRATION_HFMIG_CONFIG);
   }
}

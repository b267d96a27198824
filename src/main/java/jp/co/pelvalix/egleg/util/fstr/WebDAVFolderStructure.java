/*
 * Gives callers one static accessor per named location in a storage layout, each passing a fixed
 * dotted key such as "dav.pool.doc" to the static getPath or getConvertedPath inherited from
 * FolderStructure and returning that result unchanged. The class keeps no fields beyond constant
 * key strings, so accessors can be called in any order and carry nothing from one call to the
 * next. Two accessors take a caller-supplied name and forward it in a one-element array to
 * getConvertedPath. Every other accessor takes no argument and calls getPath with its key alone.
 */
package jp.co.pelvalix.egleg.util.fstr;

/**
 * The unqualified getPath and getConvertedPath calls come from static methods and are not declared
 * here, so they resolve to static members reached through FolderStructure.
 */
public class WebDAVFolderStructure extends FolderStructure {

    /**
     * Parent and child keys, for example "dav.pool" and "dav.pool.doc", are separate strings
     * looked up by separate calls. Nothing in this class builds a child path by appending to its
     * parent's result.
     */
    private static final String KEY_DAV_POOL = "dav.pool";
    private static final String KEY_DAV_POOL_DOC = "dav.pool.doc";
    private static final String KEY_DAV_POOL_DB = "dav.pool.db";
    private static final String KEY_DAV_POOL_JDF = "dav.pool.jdf";
    private static final String KEY_DAV_POOL_ETC = "dav.pool.etc";
    private static final String KEY_DAV_POOL_COLOR = "dav.pool.color";
    private static final String KEY_DAV_POOL_IMP = "dav.pool.imp";

    /**
     * The job keys follow the same pattern: "dav.job" has its own accessor, and the summary and
     * jobroot entries are requested independently of it.
     */
    private static final String KEY_DAV_JOB = "dav.job";
    private static final String KEY_DAV_JOB_SUMMARY = "dav.job.summary";
    private static final String KEY_DAV_JOB_JOBROOT = "dav.job.jobroot";

    /**
     * Template keys use the "dav.templates" prefix with deeper segments for imposition subfolders.
     * Each constant's string, not its Java name, is what reaches getPath.
     */
    private static final String KEY_DAV_TEMPLATES = "dav.templates";
    private static final String KEY_DAV_TEMPLATES_DEFAULT = "dav.templates.default";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION = "dav.templates.imposition";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_IMPOSITION = "dav.templates.imposition.imposition";
    /**
     * The constant name says 1_1, but the string passed on is "dav.templates.1x1_impose". Renaming
     * the constant leaves the looked-up key unchanged, and editing the string changes it.
     */
    private static final String KEY_DAV_TEMPLATES_1_1_IMPOSE = "dav.templates.1x1_impose";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_MARK = "dav.templates.imposition.mark";
    /**
     * This constant and the two after it sit among the template keys, but their strings do not
     * start with "dav.templates".
     */
    private static final String KEY_DAV_DOTTIFFIN_ = "dav.dottiffin";
    private static final String KEY_DAV_JDFJOBIN = "dav.jdfjobin";
    private static final String KEY_DAV_DEVICE_JET_AUDIT = "dav.device.jet.audit";
    
    /**
     * These keys nest one level deeper under "dav.templates.imposition.mark" or ".folding" and are
     * resolved on their own, just like their parents.
     */
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_MARKSET = "dav.templates.imposition.markset";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_MARK_SAMPLE = "dav.templates.imposition.mark.sample";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_MARK_CUSTOMIZE = "dav.templates.imposition.mark.customize";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_FOLDING = "dav.templates.imposition.folding";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_FOLDING_CIP4 = "dav.templates.imposition.folding.cip4";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_FOLDING_STANDARD = "dav.templates.imposition.folding.standard";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_FOLDING_CUSTOMIZE = "dav.templates.imposition.folding.customize";
    /**
     * The MEDIATPL constants map to the segment "media", not "mediatpl", so the inkjet key is
     * "dav.templates.imposition.media.inkjet".
     */
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_MEDIATPL_INKJET = "dav.templates.imposition.media.inkjet";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_MEDIATPL_OFFSET = "dav.templates.imposition.media.offset";
    private static final String KEY_DAV_TEMPLATES_TICKET_PAGE = "dav.templates.ticket.page";
    private static final String KEY_DAV_TEMPLATES_TICKET_OUTPUT = "dav.templates.ticket.output";
    private static final String KEY_DAV_TEMPLATES_JOB = "dav.templates.job";
    
    /**
     * Single-segment keys start here, many of them named by short abbreviations. They are passed
     * to getPath exactly as written.
     */
    private static final String KEY_DAV_PREFERENCE = "dav.preference";
    private static final String KEY_DAV_JCI = "dav.jci";
    private static final String KEY_DAV_LB = "dav.lb";
    private static final String KEY_DAV_LC = "dav.lc";
    private static final String KEY_DAV_FLC = "dav.flc";
    private static final String KEY_DAV_SYS = "dav.sys";
    private static final String KEY_DAV_DOT_TIFF_RECORDING = "dav.dottiffrecording";
    private static final String KEY_DAV_JDC = "dav.jdc";
    private static final String KEY_DAV_JDCSV = "dav.jdcsv";
    private static final String KEY_DAV_DB = "dav.db";
    private static final String KEY_DAV_LIB = "dav.lib";
    private static final String KEY_DAV_DEVICE = "dav.device";
    private static final String KEY_DAV_SX = "dav.sx";
    private static final String KEY_DAV_ZZ = "dav.zz";
    private static final String KEY_DAV_ICC = "dav.icc";
    private static final String KEY_DAV_DLCOLOR = "dav.dlcolor";
    private static final String KEY_DAV_DLCOLOR_OUTPUT = "dav.dlcolor.output";
    private static final String KEY_DAV_DLCOLOR_OFFSETOUTPUT_TARGET = "dav.dlcolor.offsetoutput_target";
    private static final String KEY_DAV_DLCOLOR_DIRECTOUTPUT = "dav.dlcolor.directoutput";
    
    /**
     * The recipe keys mix upper and lower case, as in "forRGBimage". The string is passed
     * verbatim, so any change to case produces a different key.
     */
    private static final String KEY_DAV_RECIPE = "dav.recipe";
    private static final String KEY_DAV_RECIPE_OFFSETOUTPUT_RGB = "dav.recipe.offsetoutput_forRGBimage";
    private static final String KEY_DAV_RECIPE_OFFSETOUTPUT_CMYK = "dav.recipe.offsetoutput_forCMYKimage";
    private static final String KEY_DAV_RECIPE_DIRECTOUTPUT_RGB = "dav.recipe.directoutput_forRGBimage";
    private static final String KEY_DAV_RECIPE_DIRECTOUTPUT_CMYK = "dav.recipe.directoutput_forCMYKimage";
    private static final String KEY_DAV_PRINTER = "dav.printer";
    private static final String KEY_DAV_MEDIA = "dav.media";
    private static final String KEY_DAV_PREFERENCE_MEDIA = "dav.preference.media";
    private static final String KEY_DAV_PREFERENCE_MEDIA_DOTGAIN = "dav.preference.media.dotgain";
    private static final String KEY_DAV_FACTORYSETTING_MEDIA = "dav.factorysetting.media";
    /**
     * These two keys contain a space ("dav.1st cmm"). It is part of the string handed to getPath
     * and must stay as written.
     */
    private static final String KEY_DAV_1ST_CMM = "dav.1st cmm";
    private static final String KEY_DAV_2ND_CMM = "dav.2nd cmm";
    private static final String KEY_DAV_INPUT_ACTIONFILES = "dav.input.actionfiles";
    /**
     * The constant name is singular, but the key string ends in "preflightprofiles".
     */
    private static final String KEY_DAV_INPUT_PREFLIGHTPROFILE = "dav.input.preflightprofiles";
    private static final String KEY_DAV_PRESET = "dav.preset";
    private static final String KEY_DAV_TRASH_JOB = "dav.trash.job";
    private static final String KEY_DAV_SYSINFO = "dav.sysinfo";
    private static final String KEY_DAV_JOBMNGCONFIG_XML = "dav.jobmngconfig.xml";
    private static final String KEY_DAV_LOCATIONMAP_XML = "dav.locationmap.xml";
    private static final String KEY_DAV_CLIENT = "dav.client";
    private static final String KEY_DAV_IMAGE = "dav.image";
    private static final String KEY_DAV_OUTPUT = "dav.output";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_DEVICE_PLATE = "dav.templates.imposition.device.plate";
    private static final String KEY_DAV_TEMPLATES_IMPOSITION_DEVICE_SHEET = "dav.templates.imposition.device.sheet";
    private static final String KEY_DAV_COLORLIST = "dav.colorlist";
    /**
     * Despite the constant's spelling, the value is "dav.templates.ticket", the parent of the
     * ".page" and ".output" ticket keys declared above.
     */
    private static final String KEY_DAV_TEPLATE_TICKET = "dav.templates.ticket";
    private static final String KEY_DAV_MEDIA_PROFILE = "dav.media.profile";
    private static final String KEY_DAV_MEDIA_TONE = "dav.media.tone";
    private static final String KEY_DAV_PROCJOB = "dav.procjob";
    /**
     * This key is used with getConvertedPath together with a hot folder name supplied by the
     * caller, not with getPath.
     */
    private static final String KEY_DAV_JOBTPL_HF_NAMED = "dav.jobtpl.hf.named";
    private static final String KEY_DAV_RJS = "dav.rjs";
    private static final String KEY_DAV_LOG_EVENT = "dav.log.event";
    private static final String KEY_DAV_LOG_OPERATION = "dav.log.operation";
    /**
     * Like the hot folder key, this one is passed to getConvertedPath along with a caller-supplied
     * file name.
     */
    private static final String KEY_DAV_NAMEDFEATURE_XML = "dav.namedfeature.xml";
    private static final String KEY_DAV_RECORDER = "dav.recorder";
    private static final String KEY_DAV_SETUP = "dav.setup";
    private static final String KEY_DAV_INPUT_JOBOPTIONS = "dav.input.joboptions";
    /**
     * The key nests under "dav.sysinfo", but its accessor is named getDocumentAnalyzingRulePath,
     * not after sysinfo.
     */
    private static final String KEY_DAV_SYSINFO_DAR_XML = "dav.sysinfo.dar.xml";
    private static final String KEY_DAV_POOL_POSTTICKET = "dav.pool.postticket";
    private static final String KEY_DAV_TEMPLATES_TF_TICKET_PAGE = "dav.templates.tfticket.page";
    private static final String KEY_DAV_TEMPLATES_TF_TICKET_OUTPUT = "dav.templates.tfticket.output";
    private static final String KEY_DAV_FONTLIST = "dav.fontlist";
    
    /**
     * These two constants drop DAV_ from their names, yet their strings still begin with "dav.".
     */
    private static final String KEY_POOL_DOTTIFF_PATH = "dav.pool.dottiff";
    private static final String KEY_IFM_PATH = "dav.ifm";
    private static final String KEY_DAV_LOG_MONITORING =  "dav.log.monitoring";
    private static final String KEY_DAV_POOL_REGISTERFILE =  "dav.pool.registerfile";
    private static final String KEY_DAV_CLIENT_LANGPACK_CLIENT =  "dav.client.langpack.client";
    private static final String KEY_DAV_TEMPLATES_WORKFLOW_OUTPUT =  "dav.templates.workflow.output";
    private static final String KEY_DAV_RECPROGRESS =  "dav.recprogress";
    /**
     * The constant is named FANOUT, but its string lies under "dav.templates", so getFanoutPath
     * looks up "dav.templates.fanout".
     */
    private static final String KEY_DAV_FANOUT =  "dav.templates.fanout";
    private static final String KEY_DAV_USERSETTINGS_CLIENT =  "dav.usersettings.client";

    /**
     * This key begins with "dav.instwork" and is separate from "dav.templates.job", even though
     * both strings end in "templates.job".
     */
    private static final String KEY_DAV_INSTWORK_TEMPLATES_JOB = "dav.instwork.templates.job";

    /**
     * Returns the result for "dav.pool" alone. The pool child accessors below do not call this
     * one.
     */
    public static String getPoolPath() {
        return getPath(KEY_DAV_POOL);
    }

    /**
     * Each pool child accessor passes its own full key, so a changed value for "dav.pool" does not
     * carry into these results through this class.
     */
    public static String getPoolDocPath() {
        return getPath(KEY_DAV_POOL_DOC);
    }

    public static String getPoolDbPath() {
        return getPath(KEY_DAV_POOL_DB);
    }

    public static String getPoolJdfPath() {
        return getPath(KEY_DAV_POOL_JDF);
    }

    public static String getPoolEtcPath() {
        return getPath(KEY_DAV_POOL_ETC);
    }

    public static String getPoolColorPath() {
        return getPath(KEY_DAV_POOL_COLOR);
    }

    public static String getPoolImpPath() {
        return getPath(KEY_DAV_POOL_IMP);
    }


    /**
     * Resolves "dav.job" independently of the summary and jobroot keys.
     */
    public static String getJobPath() {
        return getPath(KEY_DAV_JOB);
    }

    public static String getJobSummaryPath() {
        return getPath(KEY_DAV_JOB_SUMMARY);
    }

    public static String getJobJobrootPath() {
        return getPath(KEY_DAV_JOB_JOBROOT);
    }


    /**
     * Root of the template keys. The many deeper template accessors each do their own lookup
     * rather than building on this result.
     */
    public static String getTemplatesPath() {
        return getPath(KEY_DAV_TEMPLATES);
    }

    public static String getTemplatesDefaultPath() {
        return getPath(KEY_DAV_TEMPLATES_DEFAULT);
    }

    public static String getTemplatesImpositionPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION);
    }

    public static String getTemplatesImpositionImpositionPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_IMPOSITION);
    }
    
    /**
     * Passes "dav.templates.1x1_impose", the key string, not one derived from the method name.
     */
    public static String getTemplates1_1_ImposePath() {
        return getPath(KEY_DAV_TEMPLATES_1_1_IMPOSE);
    }

    public static String getTemplatesImpositionMarkPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_MARK);
    }
    
    public static String getTemplatesImpositionMarkSetPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_MARKSET);
    }

    public static String getTemplatesImpositionMarkSamplePath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_MARK_SAMPLE);
    }

    public static String getTemplatesImpositionMarkCustomizePath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_MARK_CUSTOMIZE);
    }
    
    public static String getTemplatesImpositionFoldingPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_FOLDING);
    }
    
    public static String getTemplatesImpositionFoldingCIP4Path() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_FOLDING_CIP4);
    }
    
    public static String getTemplatesImpositionFoldingStandardPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_FOLDING_STANDARD);
    }
    
    public static String getTemplatesImpositionFoldingCustomizePath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_FOLDING_CUSTOMIZE);
    }
    
    /**
     * Passes "dav.templates.imposition.media.inkjet". The offset accessor below differs only in
     * its last segment.
     */
    public static String getTemplatesImpositionMediaTplInkJetPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_MEDIATPL_INKJET);
    }

    public static String getTemplatesImpositionMediaTplOffsetPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_MEDIATPL_OFFSET);
    }

    public static String getTemplatesTicketPagePath() {
        return getPath(KEY_DAV_TEMPLATES_TICKET_PAGE);
    }

    public static String getTemplatesTicketOutputPath() {
        return getPath(KEY_DAV_TEMPLATES_TICKET_OUTPUT);
    }

    public static String getTemplatesJobPath() {
        return getPath(KEY_DAV_TEMPLATES_JOB);
    }

    public static String getPreferencePath() {
        return getPath(KEY_DAV_PREFERENCE);
    }
    
    public static String getJciPath() {
        return getPath(KEY_DAV_JCI);
    }
    
    public static String getLbPath() {
        return getPath(KEY_DAV_LB);
    }

    public static String getLcPath() {
        return getPath(KEY_DAV_LC);
    }

    public static String getFlcPath() {
        return getPath(KEY_DAV_FLC);
    }
    
    /**
     * Returns the getPath result for "dav.sys". The method name's upper-case SYS does not affect
     * the key.
     */
    public static String getSYSPath() {
        return getPath(KEY_DAV_SYS);
    }

    /**
     * Uses "dav.dottiffrecording". This is a different key from "dav.pool.dottiff" and
     * "dav.dottiffin", which have their own accessors further down.
     */
    public static String getDotTiffRecordingPath(){
    	return getPath(KEY_DAV_DOT_TIFF_RECORDING);
    }
    
    public static String getJDCPath() {
        return getPath(KEY_DAV_JDC);
    }

    public static String getJDCSVPath() {
        return getPath(KEY_DAV_JDCSV);
    }
    
    public static String getDbPath() {
        return getPath(KEY_DAV_DB);
    }

    public static String getLibPath() {
        return getPath(KEY_DAV_LIB);
    }
    
    public static String getDevicePath() {
        return getPath(KEY_DAV_DEVICE);
    }
    
    public static String getSxPath() {
        return getPath(KEY_DAV_SX);
    }
    
    public static String getZzPath() {
        return getPath(KEY_DAV_ZZ);
    }
    
    public static String getICCPath() {
        return getPath(KEY_DAV_ICC);
    }

    /**
     * Returns the path for "dav.media.tone", a child of the "dav.media" key used by getMediaPath,
     * although the method name does not mention media.
     */
    public static String getTonePath() {
        return getPath(KEY_DAV_MEDIA_TONE);
    }
    public static String getDlColorPath() {
        return getPath(KEY_DAV_DLCOLOR);
    }

    public static String getDlColorOutputPath() {
        return getPath(KEY_DAV_DLCOLOR_OUTPUT);
    }

    public static String getDlColorOffsetOutput_TargetPath() {
        return getPath(KEY_DAV_DLCOLOR_OFFSETOUTPUT_TARGET);
    }

    public static String getDlColorDirectOutputPath() {
        return getPath(KEY_DAV_DLCOLOR_DIRECTOUTPUT);
    }

    public static String getRecipePath() {
        return getPath(KEY_DAV_RECIPE);
    }

    public static String getRecipeOffsetOutput_forRGBimagePath() {
        return getPath(KEY_DAV_RECIPE_OFFSETOUTPUT_RGB);
    }

    public static String getRecipeOffsetOutput_forCMYKimagePath() {
        return getPath(KEY_DAV_RECIPE_OFFSETOUTPUT_CMYK);
    }

    public static String getRecipeDirectOutput_forRGBimagePath() {
        return getPath(KEY_DAV_RECIPE_DIRECTOUTPUT_RGB);
    }

    public static String getRecipeDirectOutput_forCMYKimagePath() {
        return getPath(KEY_DAV_RECIPE_DIRECTOUTPUT_CMYK);
    }
    
    public static String getPrinterPath() {
        return getPath(KEY_DAV_PRINTER);
    }
    
    public static String getMediaPath() {
        return getPath(KEY_DAV_MEDIA);
    }
    
    public static String getPreferenceMediaPath() {
        return getPath(KEY_DAV_PREFERENCE_MEDIA);
    }
    
    public static String getPreferenceMediaDotgainPath() {
        return getPath(KEY_DAV_PREFERENCE_MEDIA_DOTGAIN);
    }

    public static String getFactorySettingMediaPath() {
        return getPath(KEY_DAV_FACTORYSETTING_MEDIA);
    }
    
    /**
     * Forwards the key with its embedded space, "dav.1st cmm". get2ndCMMPath works the same way
     * with "dav.2nd cmm".
     */
    public static String get1stCMMPath() {
        return getPath(KEY_DAV_1ST_CMM);
    } 

    public static String get2ndCMMPath() {
        return getPath(KEY_DAV_2ND_CMM);
    } 

    public static String getInputActionFilesPath() {
        return getPath(KEY_DAV_INPUT_ACTIONFILES);
    }

    /**
     * The name lacks a Path suffix, but like the other accessors it returns what getPath gives for
     * its key, here "dav.input.preflightprofiles".
     */
    public static String getInputPreflightProfiles() {
        return getPath(KEY_DAV_INPUT_PREFLIGHTPROFILE);
    }

    /**
     * Same shape as the other accessors, returning the getPath result for "dav.preset".
     */
    public static String getPreset() {
        return getPath( KEY_DAV_PRESET );
    }
    
    public static String getTrashJobPath() {
        return getPath(KEY_DAV_TRASH_JOB);
    }

    public static String getSysinfoPath() {
        return getPath(KEY_DAV_SYSINFO);
    }
    
    /**
     * The key ends in ".xml", and the method name calls the result a file path, but the lookup
     * works exactly as it does for folder keys.
     */
    public static String getJobMngConfigXMLFilePath() {
        return getPath(KEY_DAV_JOBMNGCONFIG_XML);
    }

    public static String getLocationMapXMLFilePath() {
        return getPath(KEY_DAV_LOCATIONMAP_XML);
    }

    public static String getClientPath() {
        return getPath(KEY_DAV_CLIENT);
    }
    
    public static String getImagePath() {
        return getPath(KEY_DAV_IMAGE);
    }

    public static String getOutputPath() {
        return getPath(KEY_DAV_OUTPUT);
    }

    public static String getTemplatesImpositionDevicePlatePath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_DEVICE_PLATE);
    }
    
    public static String getTemplatesImpositionDeviceSheetPath() {
        return getPath(KEY_DAV_TEMPLATES_IMPOSITION_DEVICE_SHEET);
    }

    public static String getColorListPath() {
        return getPath(KEY_DAV_COLORLIST);
    }

    /**
     * Resolves "dav.templates.ticket", the parent of the ticket page and output keys resolved by
     * getTemplatesTicketPagePath and getTemplatesTicketOutputPath.
     */
    public static String getTemplatesTicketPath() {
        return getPath(KEY_DAV_TEPLATE_TICKET);
    }

    public static String getMediaProfilePath() {
        return getPath(KEY_DAV_MEDIA_PROFILE);
    }

    public static String getProcJobPath() {
        return getPath(KEY_DAV_PROCJOB);
    }

    /**
     * Wraps hotfoldername in a one-element array and hands it to getConvertedPath with
     * "dav.jobtpl.hf.named". For example, getJobTemplateHotFolder("A") becomes
     * getConvertedPath("dav.jobtpl.hf.named", {"A"}). A null name is placed in the array
     * unchanged, so what happens with it is decided by getConvertedPath.
     */
    public static String getJobTemplateHotFolder(String hotfoldername) {
        return getConvertedPath(KEY_DAV_JOBTPL_HF_NAMED, new String[] { hotfoldername });
    }

    public static String getRjsPath() {
        return getPath(KEY_DAV_RJS);
    }
    
    public static String getLogEventPath(){
        return getPath(KEY_DAV_LOG_EVENT);
    }
    
    public static String getLogOperationPath(){
        return getPath(KEY_DAV_LOG_OPERATION);
    }

    /**
     * Works like getJobTemplateHotFolder: namedfilename goes in a one-element array with
     * "dav.namedfeature.xml". The result is whatever getConvertedPath builds from that key and
     * argument.
     */
    public static String getNamedFeatureXMLPath(String namedfilename){
        return getConvertedPath(KEY_DAV_NAMEDFEATURE_XML, new String[] { namedfilename });
    }

    public static String getRecorderPath() {
        return getPath(KEY_DAV_RECORDER);
    }

    public static String getSetupPath() {
        return getPath(KEY_DAV_SETUP);
    }

    public static String getInputJobOptionsPath() {
    	return getPath(KEY_DAV_INPUT_JOBOPTIONS);
    }
    	
    /**
     * Looks up "dav.sysinfo.dar.xml", which nests under the "dav.sysinfo" key returned by
     * getSysinfoPath.
     */
    public static String getDocumentAnalyzingRulePath(){
        return getPath(KEY_DAV_SYSINFO_DAR_XML);
    }
    
    public static String getPoolPostTicketPath() {
        return getPath(KEY_DAV_POOL_POSTTICKET);
    }
    
    public static String getTemplatesTFTicketPagePath() {
        return getPath(KEY_DAV_TEMPLATES_TF_TICKET_PAGE);
    }

    public static String getTemplatesTFTicketOutputPath() {
        return getPath(KEY_DAV_TEMPLATES_TF_TICKET_OUTPUT);
    }

    /**
     * Despite the Htm in its name, this returns the getPath result for the plain key
     * "dav.fontlist".
     */
    public static String getFontListHtm() {
        return getPath(KEY_DAV_FONTLIST);
    }

    public static String getMonitoringPath(){
        return getPath(KEY_DAV_LOG_MONITORING);
    }
    

    /**
     * Returns the path for "dav.pool.registerfile". It is resolved separately from getPoolPath.
     */
    public static String getPoolResisterFile(){
        return getPath(KEY_DAV_POOL_REGISTERFILE);
    }
    
    public static String getPoolDotTIFFPath() {
        return getPath(KEY_POOL_DOTTIFF_PATH);
    }
    
    public static String getIfmPath() {
        return getPath(KEY_IFM_PATH);
    }

    /**
     * Passes "dav.dottiffin", the constant declared among the template keys even though its string
     * is not under "dav.templates".
     */
    public static String getDotTIFFinPath(){
    	return getPath(KEY_DAV_DOTTIFFIN_);
    }

    public static String getClinetLangPackClientPath() {
        return getPath(KEY_DAV_CLIENT_LANGPACK_CLIENT);
    }
    
    public static String getTemplatesWorkflowOutputPath() {
        return getPath(KEY_DAV_TEMPLATES_WORKFLOW_OUTPUT);
    }

    public static String getJdfJobinPath() {
        return getPath(KEY_DAV_JDFJOBIN);
    }

    /**
     * Returns the result for "dav.templates.fanout", a templates child, although the method name
     * mentions neither templates nor a path prefix.
     */
    public static String getFanoutPath() {
    	return getPath(KEY_DAV_FANOUT);
    }
    
    public static String getRecProgressPath(){
    	return getPath(KEY_DAV_RECPROGRESS);
    }    
    
    public static String getDeviceJetAudit(){
    	return getPath(KEY_DAV_DEVICE_JET_AUDIT);
    }

    public static String getUserSettingClient(){
        return getPath(KEY_DAV_USERSETTINGS_CLIENT);
    }

    /**
     * Resolves "dav.instwork.templates.job". This is a different key from the one
     * getTemplatesJobPath uses, so the two can yield different results.
     */
    public static String getInstworkTemplatesJob() {
        return getPath(KEY_DAV_INSTWORK_TEMPLATES_JOB);
    }
}

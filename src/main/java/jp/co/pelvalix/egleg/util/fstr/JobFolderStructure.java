/*
 * Turns keys of the shared folder-structure table into job-level file and folder paths. Most
 * methods wrap their arguments in an array and call the inherited getConvertedPath. That method
 * reads the configured text, cuts out each colon-delimited placeholder in order of appearance, and
 * replaces the placeholders one by one with the array elements by position. A few methods call
 * getPath instead and return the configured text unchanged. FolderStructureReader.initialize must
 * have run first, since every lookup reads its table. A missing key yields null, and each call
 * re-reads the table with nothing cached here.
 */
package jp.co.pelvalix.egleg.util.fstr;

public class JobFolderStructure extends FolderStructure {
	/* job下管理系 */
	private static final String KEY_JOB_JOBNAME							= "job.jobname";
	private static final String KEY_JOB_RECORD_IMPOSITION	= "job.record.imposition";
	private static final String KEY_JOB_JOB_XML							= "job.job.xml";
	private static final String KEY_JOB_AUTOPILOT_XML				= "job.autopilot.xml";
	private static final String KEY_JOB_JOBSUM_TXT						= "job.jobsum.txt";
	private static final String KEY_JOB_DATA								= "job.data";

	private static final String KEY_JOB_ORIGINAL						= "job.original";
	private static final String KEY_JOB_POLISHED						= "job.polished";
	private static final String KEY_JOB_POLISHED_FILENAME		= "job.polished.filename";
	private static final String KEY_JOB_TRAPPED							= "job.trapped";
	private static final String KEY_JOB_TRAPPED_FILENAME		= "job.trapped.filename";
	private static final String KEY_JOB_OLPDFADV						= "job.olpdfadv";
	private static final String KEY_JOB_OLPDFADV_FILENAME		= "job.olpdfadv.filename";
	private static final String KEY_JOB_DOC									= "job.doc";
	private static final String KEY_JOB_DOCLIST_XML					= "job.doclist.xml";
	private static final String KEY_JOB_DOC_FILENAME				= "job.doc.filename";
	private static final String KEY_JOB_DOCPAGES_XML				= "job.docpages.xml";
	private static final String KEY_JOB_AUTOASSIGN_XML			= "job.autoassign.xml";
	private static final String KEY_JOB_DOCSTRUCT_XML					= "job.docstruct.xml";
	private static final String KEY_JOB_PRODUCT									= "job.product";
	private static final String KEY_JOB_PRODUCTNAME							= "job.productname";
	private static final String KEY_JOB_PRODUCT_XML							= "job.product.xml";
	private static final String KEY_JOB_PRODUCT_SECTIONNAME			= "job.product.sectionname";
	private static final String KEY_JOB_SECTION_XML							= "job.section.xml";
	private static final String KEY_JOB_SURFACELIST_XML					= "job.surfacelist.xml";
	private static final String KEY_JOB_PRODUCT_SECTION_IMP			= "job.product.section.imp";
	private static final String KEY_JOB_INTENT_XML							= "job.intent.xml";
	private static final String KEY_JOB_LAYOUT_XML							= "job.layout.xml";
	private static final String KEY_JOB_PRODUCT_SECTION_IMP_MARKS	= "job.product.section.imp.marks";
	private static final String KEY_JOB_LOCALSETTING								= "job.localsetting";
	private static final String KEY_JOB_LOCALSETTING_COLORANT_XML	= "job.localsetting.colorant.xml";
	private static final String KEY_JOB_LOCALSETTING_TICKET				= "job.localsetting.ticket";
	private static final String KEY_JOB_LOCALSETTING_TICKET_PAGE	= "job.localsetting.ticket.page";
	private static final String KEY_JOB_LOCALSETTING_TICKET_OUTPUT= "job.localsetting.ticket.output";
	private static final String KEY_JOB_LOCALSETTING_IMP					= "job.localsetting.imp";
	private static final String KEY_JOB_LOCALSETTING_RULE					= "job.localsetting.rule";
	private static final String KEY_JOB_RECORD										= "job.record";
	private static final String KEY_JOB_PROGRESS									= "job.progress";
	private static final String KEY_JOB_PROGRESS_XML							= "job.progress.xml";
	private static final String KEY_JOB_PROGRESSSUB_XML				= "job.progresssub.xml";
	private static final String KEY_JOB_PROGRESS_TICKET				= "job.progress.ticket";
	private static final String KEY_JOB_EVENT										= "job.event";
	private static final String KEY_JOB_EVENTLOG_XML							= "job.eventlog.xml";
	private static final String KEY_JOB_COLOR											= "job.color";
	private static final String KEY_JOB_COLOR_TOTAL_XML						= "job.color.total.xml";
	private static final String KEY_JOB_COLOR_INPUT_XML						= "job.color.input.xml";
	private static final String KEY_JOB_COLOR_OUTPUT_XML					= "job.color.output.xml";
	private static final String KEY_JOB_COLOR_OUTPUT									= "job.color.output";
	private static final String KEY_JOB_JDF														= "job.jdf";
	private static final String KEY_JOB_OUTPUTRESOURCE								= "job.outputResource";
	private static final String KEY_JOB_JOBLIST_XML										= "job.joblist.xml";
	private static final String KEY_JOB_JOBTPLLIST_XML									= "job.jobtpllist.xml";
	private static final String KEY_JOB_JOBROOT_LINK_XML							= "job.jobrootlink.xml";
	private static final String KEY_JOB_PREVIEW_FILENAME						  = "job.preview.filename";
	private static final String KEY_JOB_COLOR_COMMON									= "job.color.common";
	/**
	 * Constant names do not always match their key strings: this constant and the next two read
	 * keys under job.jdf.history. The string value, not the name, decides which entry is read.
	 */
	private static final String KEY_JOB_HISTORY										    = "job.jdf.history";
	private static final String KEY_JOB_HISTORY_RECEIVED_XML					= "job.jdf.history.received.xml";
	private static final String KEY_JOB_HISTORY_SEND_LIST							= "job.jdf.history.send.xml";
	private static final String KEY_JOB_INKPREVIEW										= "job.inkpreview";
	private static final String KEY_JOB_GANGING_MATERIAL_LIST_XML 		= "job.gangingmateriallist.xml";
	private static final String KEY_JOB_PROCESSJOB										= "job.processjob";
	private static final String KEY_JOB_HOTFOLDER											= "job.hotfolder";
	private static final String KEY_JOB_PROGRESS_TICKET_INPUT					= "job.progress.ticket.input";
	private static final String KEY_JOB_PROGRESS_TICKET_OUTPUT				= "job.progress.ticket.output";
	private static final String KEY_JOB_EA_COLORTABLE_TXT							= "job.ea_colortable.txt";
	private static final String KEY_JOB_RESULT_XML										= "job.result.xml";
	private static final String KEY_JOB_EVENT_OPTION_PROPERTIES	  	  = "job.jobeventoption.properties";
	private static final String KEY_JOB_VER														= "job.ver";
	private static final String KEY_JOB_VER_FILENAME									= "job.ver.filename";
	private static final String KEY_JOB_VERSIONING_PLAN_XML						= "job.versioningplan.xml";
	private static final String KEY_JOB_RECORD_OPERATION        				= "job.record.operation";
	private static final String KEY_JOB_OPTIONAL_JOBLIST_XML						= "job.optionaljoblist.xml";
	private static final String KEY_JOB_OPTIONAL_PROGRESS_XML						= "job.optionalprogress.xml";
	private static final String KEY_JOB_OPTIONAL_JOB_XML						    = "job.optionaljob.xml";
	private static final String KEY_JOB_LOCALSETTING_OWL_XML						= "job.localsetting.owl.xml";
	private static final String KEY_JOB_LOCALSETTING_OW_XML							= "job.localsetting.ow.xml";
	private static final String KEY_JOB_PAGE_ORDER_LIST_XML							= "job.pageorderlist.xml";
	private static final String KEY_JOB_AUTOPILOT_4_SECTION_XML					= "job.autopilot4section.xml";
	private static final String KEY_JOB_EXTENSION_SURFACELIST_XML				= "job.extension.surfacelist.xml";
	private static final String KEY_JOB_PRODUCT_SECTION_IMPOSITION_NAME	= "job.product.section.imposition.name";
	private static final String KEY_JOB_PRODUCT_SECTION_IMPOSITION	= "job.product.section.imposition";
	private static final String KEY_JOB_OUTPUT_SETTING							= "job.outputsetting";
	private static final String KEY_JOB_OUTPUT_SETTING_JOBTOTAL							= "job.outputsetting.jobtotal";
	private static final String KEY_JOB_OUTPUT_SETTING_OUTPUT_SETTING_XML	= "job.outputsetting.outputsetting.xml";
	private static final String KEY_JOB_PRODUCT_SECTION_DB__OUTPUT_PLATE_XML	= "job.product.section.db.outputplate.xml";
	private static final String KEY_JOB_CREATEDPROOF_XML								= "job.createdproof.xml";
	private static final String KEY_JOB_PRODUCT_SECTION_DB_FANOUT_XML		= "job.product.section.db.fanout.xml";
	private static final String KEY_JOB_FOLD_CATALOG_ORDERS				= "job.foldcatalogorders.xml";

	/**
	 * ジョブのフォルダ名を返します。
	 * @param pubID
	 * @return
	 */
	public static String getJobnamePath(String pubID) {
		// With a configured value such as 'jobs/:id:' and pubID 'P1', the placeholder ':id:'
		// (first colon through the next colon) is replaced, giving 'jobs/P1'. A null pubID leaves
		// ':id:' in place because null values are skipped.
		return getConvertedPath(KEY_JOB_JOBNAME, new String[] { pubID });
	}

	/**
	 * ステージ情報書き込み用フォルダパスを返します。
	 * @param	bfCode	:bfCode
	 * @return
	 */
	public static String getJobRecordImpositionPath(String bfCode) {
		// The placeholder text in the file is never compared with a parameter name. bfCode simply
		// fills whatever placeholder appears first in the configured value.
		return getConvertedPath(KEY_JOB_RECORD_IMPOSITION, new String[] { bfCode });
	}

	/**
	 * ジョブXMLファイルのパスを返します。
	 * @param pubID
	 * @return
	 */
	public static String getJobXmlPath(String pubID) {
		// An empty configured value is returned as the empty string without any replacement, while
		// an absent key returns null. Callers that test only for null can therefore receive ''.
		return getConvertedPath(KEY_JOB_JOB_XML, new String[] { pubID });
	}

	/*
	 * ジョブ記録用テキストファイルのパスを返します。
	 */
	public static String getJobSumTxtPath(String pubID) {
		// Extra elements beyond the number of placeholders are ignored, since replacement loops
		// over the placeholders found, not over the values. A configured value with no
		// placeholders comes back unchanged.
		return getConvertedPath(KEY_JOB_JOBSUM_TXT, new String[] { pubID });
	}

	/**
	 * オートパイロットXMLファイルのパスを返します。
	 * @param pubID
	 * @return
	 */
	public static String getAutopilotXmlPath(String pubID) {
		// Every colon in the configured value counts as a delimiter: 'a:b:c' yields the
		// placeholder ':b:', and an unpaired trailing colon is left as it is.
		return getConvertedPath(KEY_JOB_AUTOPILOT_XML, new String[] { pubID });
	}

	/**
	 * @param pubID
	 * @return
	 */
	public static String getDataPath(String pubID) {
		// The configured value must contain no more placeholders than the array has elements,
		// because replacement reads one array element per placeholder found.
		return getConvertedPath(KEY_JOB_DATA, new String[] { pubID });
	}

	public static String getOriginalPath(String bfCode) {
		// Each call builds a fresh one-element array and reads the shared table anew, so a change
		// made through getFolderProp takes effect on the next lookup.
		return getConvertedPath(KEY_JOB_ORIGINAL, new String[] { bfCode });
	}

	public static String getPolishedPath(String bfCode) {
		return getConvertedPath(KEY_JOB_POLISHED, new String[] { bfCode });
	}

	public static String getPolishedFilenamePath(String bfCode, String filename) {
		// Values are matched by position: with a configured value 'x/:a:/:b:', the array {bfCode,
		// filename} = {'B7', 'f.pdf'} gives 'x/B7/f.pdf'. Swapping the arguments swaps the
		// folders.
		return getConvertedPath(KEY_JOB_POLISHED_FILENAME, new String[] { bfCode, filename });
	}

	public static String getTrappedPath(String bfCode) {
		return getConvertedPath(KEY_JOB_TRAPPED, new String[] { bfCode });
	}

	public static String getTrappedFilenamePath(String bfCode, String filename) {
		// Same argument shape as getPolishedFilenamePath. Only the configured entry for the
		// trapped key differs, so the two paths diverge only as far as the file says.
		return getConvertedPath(KEY_JOB_TRAPPED_FILENAME, new String[] { bfCode, filename });
	}

	public static String getOlpdfadvPath(String bfCode) {
		return getConvertedPath(KEY_JOB_OLPDFADV, new String[] { bfCode });
	}

	public static String getOlpdfadvFilenamePath(String bfCode, String filename) {
		return getConvertedPath(KEY_JOB_OLPDFADV_FILENAME, new String[] { bfCode, filename });
	}

	public static String getDocPath(String bfCode) {
		return getConvertedPath(KEY_JOB_DOC, new String[] { bfCode });
	}

	public static String getDoclistXmlPath(String bfCode) {
		return getConvertedPath(KEY_JOB_DOCLIST_XML, new String[] { bfCode });
	}

	public static String getDocFilenamePath(String bfCode, String filename) {
		// Only the first occurrence of each placeholder text is replaced per step, so a
		// placeholder repeated in the configured value takes two array slots: ':k:/:k:' with {'A',
		// 'B'} gives 'A/B'.
		return getConvertedPath(KEY_JOB_DOC_FILENAME, new String[] { bfCode, filename });
	}

	public static String getDocpagesXmlPath(String bfCode, String filename) {
		// The placeholders are cut from the configured text once, before any replacement, so a
		// colon inside bfCode or filename does not become a new placeholder.
		return getConvertedPath(KEY_JOB_DOCPAGES_XML, new String[] { bfCode, filename });
	}

	public static String getAutoassignXmlPath(String bfCode, String filename) {
		// Later steps search the partly replaced string from its start, so a value holding a later
		// placeholder's text is hit first: 'a/:x:/:y:' with {':y:', 'Z'} gives 'a/Z/:y:'.
		return getConvertedPath(KEY_JOB_AUTOASSIGN_XML, new String[] { bfCode, filename });
	}

	public static String getDocstructXmlPath(String taskCode, String docID) {
		// taskCode fills the first placeholder and docID the second. The same pattern of a task
		// code followed by an identifier repeats for the product and versioning entries.
		return getConvertedPath(KEY_JOB_DOCSTRUCT_XML, new String[] { taskCode, docID });
	}

	public static String getProductPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PRODUCT, new String[] { taskCode });
	}

	public static String getProductnamePath(String taskCode, String prodID) {
		return getConvertedPath(KEY_JOB_PRODUCTNAME, new String[] { taskCode, prodID });
	}

	public static String getProductXmlPath(String taskCode, String prodID) {
		return getConvertedPath(KEY_JOB_PRODUCT_XML, new String[] { taskCode, prodID });
	}

	public static String getProductSectionnamePath(String taskCode, String prodID, String sectionID) {
		// Three values fill three placeholders left to right: with 't/:a:/:b:/:c:' and {'T', 'P',
		// 'S'}, the result is 't/T/P/S'.
		return getConvertedPath(KEY_JOB_PRODUCT_SECTIONNAME, new String[] { taskCode, prodID, sectionID });
	}

	public static String getSectionXmlPath(String taskCode, String prodID, String sectionID) {
		return getConvertedPath(KEY_JOB_SECTION_XML, new String[] { taskCode, prodID, sectionID });
	}

	public static String getSurfacelistXmlPath(String taskCode, String prodID, String sectionID) {
		return getConvertedPath(KEY_JOB_SURFACELIST_XML, new String[] { taskCode, prodID, sectionID });
	}

	public static String getProductSectionImpPath(String taskCode, String prodID, String sectionID) {
		// This three-argument form reads job.product.section.imp. The four-argument overload
		// further down reads a different key, job.product.section.imposition, not this path with
		// an index added.
		return getConvertedPath(KEY_JOB_PRODUCT_SECTION_IMP, new String[] { taskCode, prodID, sectionID });
	}

	public static String getIntentXmlPath(String taskCode, String prodID, String sectionID) {
		return getConvertedPath(KEY_JOB_INTENT_XML, new String[] { taskCode, prodID, sectionID });
	}

	public static String getLayoutXmlPath(String taskCode, String prodID, String sectionID) {
		return getConvertedPath(KEY_JOB_LAYOUT_XML, new String[] { taskCode, prodID, sectionID });
	}

	public static String getProductSectionImpMarksPath(String taskCode, String prodID, String sectionID) {
		return getConvertedPath(KEY_JOB_PRODUCT_SECTION_IMP_MARKS, new String[] { taskCode, prodID, sectionID });
	}

	public static String getLocalsettingPath(String taskCode) {
		// The localsetting getters each pass a single value, so their configured entries can hold
		// at most one placeholder apiece.
		return getConvertedPath(KEY_JOB_LOCALSETTING, new String[] { taskCode });
	}

	public static String getLocalsettingColorantXmlPath(String taskCode) {
		return getConvertedPath(KEY_JOB_LOCALSETTING_COLORANT_XML, new String[] { taskCode });
	}

	public static String getLocalsettingTicketPath(String taskCode) {
		return getConvertedPath(KEY_JOB_LOCALSETTING_TICKET, new String[] { taskCode });
	}

	public static String getLocalsettingTicketPagePath(String taskCode) {
		return getConvertedPath(KEY_JOB_LOCALSETTING_TICKET_PAGE, new String[] { taskCode });
	}

	public static String getLocalsettingTicketOutputPath(String taskCode) {
		return getConvertedPath(KEY_JOB_LOCALSETTING_TICKET_OUTPUT, new String[] { taskCode });
	}

	public static String getLocalsettingImpPath(String bfCode) {
		// Unlike its neighbours this getter passes bfCode, yet the mechanics are identical: the
		// single value fills the entry's first placeholder whatever its label.
		return getConvertedPath(KEY_JOB_LOCALSETTING_IMP, new String[] { bfCode });
	}

	public static String getLocalsettingRulePath(String taskCode) {
		return getConvertedPath(KEY_JOB_LOCALSETTING_RULE, new String[] { taskCode });
	}

	public static String getRecordPath(String taskCode) {
		return getConvertedPath(KEY_JOB_RECORD, new String[] { taskCode });
	}

	public static String getProgressPath(String taskCode) {
		// The progress folder and its XML are separate table entries. Nothing here derives one
		// from the other, so the file must keep both consistent.
		return getConvertedPath(KEY_JOB_PROGRESS, new String[] { taskCode });
	}

	public static String getProgressXmlPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PROGRESS_XML, new String[] { taskCode });
	}

	public static String getProgresssubXmlPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PROGRESSSUB_XML, new String[] { taskCode });
	}

	public static String getProgressTicketPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PROGRESS_TICKET, new String[] { taskCode });
	}

	public static String getEventPath(String taskCode) {
		return getConvertedPath(KEY_JOB_EVENT, new String[] { taskCode });
	}

	public static String getEventlogXmlPath(String taskCode) {
		return getConvertedPath(KEY_JOB_EVENTLOG_XML, new String[] { taskCode });
	}

	public static String getColorPath(String taskCode) {
		return getConvertedPath(KEY_JOB_COLOR, new String[] { taskCode });
	}

	public static String getColorTotalXmlPath(String taskCode) {
		return getConvertedPath(KEY_JOB_COLOR_TOTAL_XML, new String[] { taskCode });
	}

	public static String getColorInputXmlPath(String ownerID, String taskCode) {
		// The ownerID value goes first and taskCode second, so the configured entry must list its
		// placeholders in that order for each value to land in the intended segment.
		return getConvertedPath(KEY_JOB_COLOR_INPUT_XML, new String[] { ownerID, taskCode });
	}

	public static String getColorOutputXmlPath(String devLinkID, String taskCode) {
		// Here devLinkID comes before taskCode, as it does for getColorOutputPath below. Both
		// arrays follow the parameter order.
		return getConvertedPath(KEY_JOB_COLOR_OUTPUT_XML, new String[] { devLinkID, taskCode });
	}

	public static String getJdfPath(String taskCode) {
		return getConvertedPath(KEY_JOB_JDF, new String[] { taskCode });
	}

	public static String getOutputResourcePath(String taskCode) {
		return getConvertedPath(KEY_JOB_OUTPUTRESOURCE, new String[] { taskCode });
	}

	public static String getJoblistXml() {
		// Read through getPath rather than getConvertedPath, so the configured text is returned
		// exactly, including any colon placeholders, or null when the key is absent.
		return getPath(KEY_JOB_JOBLIST_XML);
	}

	public static String getJobTplListXml() {
		return getPath(KEY_JOB_JOBTPLLIST_XML);
	}

	public static String getJobRootLinkXml() {
		return getPath(KEY_JOB_JOBROOT_LINK_XML);
	}

	public static String getPreviewFilenamePath(String bfCode, String devLinkID) {
		// bfCode fills the first placeholder and devLinkID the second. If either is null, its
		// placeholder stays in the returned text while the other is still replaced.
		return getConvertedPath(KEY_JOB_PREVIEW_FILENAME, new String[] { bfCode, devLinkID });
	}

	public static String getColorCommonPath(String devLinkID) {
		return getConvertedPath(KEY_JOB_COLOR_COMMON, new String[] { devLinkID });
	}

	public static String getColorOutputPath(String devLinkID, String taskCode) {
		return getConvertedPath(KEY_JOB_COLOR_OUTPUT, new String[] { devLinkID, taskCode });
	}

	public static String getHistoryPath(String devLinkID) {
		// The single devLinkID fills the history entry's placeholder. The received and send list
		// getters further down read separate keys and are not derived from this result.
		return getConvertedPath(KEY_JOB_HISTORY, new String[] { devLinkID });
	}

	public static String getInkPreviewPath(String devLinkID) {
		return getConvertedPath(KEY_JOB_INKPREVIEW, new String[] { devLinkID });
	}

	public static String getGangingMaterialListXmlPath(String taskCode, String prodID, String gangingID) {
		// The third value fills the third placeholder. If the configured value holds only two
		// placeholders, gangingID is silently unused.
		return getConvertedPath(KEY_JOB_GANGING_MATERIAL_LIST_XML, new String[] { taskCode, prodID, gangingID });
	}

	public static String getJobProcessJobPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PROCESSJOB, new String[] { taskCode });
	}

	public static String getHotFolderPath(String devLinkID) {
		return getConvertedPath(KEY_JOB_HOTFOLDER, new String[] { devLinkID });
	}

	public static String getProgressTicketInputPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PROGRESS_TICKET_INPUT, new String[] { taskCode });
	}

	public static String getProgressTicketOutputPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PROGRESS_TICKET_OUTPUT, new String[] { taskCode });
	}

	public static String getEA_ColorTableTxtPath(String pubID) {
		// Although named for a text file, this path is built the same way from one value; the file
		// extension comes only from the configured entry.
		return getConvertedPath(KEY_JOB_EA_COLORTABLE_TXT, new String[] { pubID });
	}

	public static String getResultXmlPath(String taskCode) {
		return getConvertedPath(KEY_JOB_RESULT_XML, new String[] { taskCode });
	}

	public static String getJobEventOptionProperties() {
		// Returned unconverted through getPath, like the job list getters.
		return getPath(KEY_JOB_EVENT_OPTION_PROPERTIES);
	}

	public static String getVerPath(String taskCode) {
		return getConvertedPath(KEY_JOB_VER, new String[] { taskCode });
	}

	public static String getVerFilenamePath(String bfCode, String filename) {
		return getConvertedPath(KEY_JOB_VER_FILENAME, new String[] { bfCode, filename });
	}

	public static String getVersioningPlanXmlPath(String taskCode, String prodID) {
		return getConvertedPath(KEY_JOB_VERSIONING_PLAN_XML, new String[] { taskCode, prodID });
	}

	public static String getReceivedListXml(String devLinkID) {
		return getConvertedPath(KEY_JOB_HISTORY_RECEIVED_XML, new String[] { devLinkID });
	}

	public static String getSendJmfListXml(String devLinkID) {
		// devLinkID fills the first placeholder. A configured entry with no placeholder ignores it
		// and returns the same path for every devLinkID.
		return getConvertedPath(KEY_JOB_HISTORY_SEND_LIST, new String[] { devLinkID });
	}

	public static String getRecordOperationPath(String taskCode) {
		return getConvertedPath(KEY_JOB_RECORD_OPERATION, new String[] { taskCode });
	}

	public static String getOptionalJoblistXml() {
		// Takes no argument and returns the raw configured text, while the optional progress and
		// job getters below substitute a task code.
		return getPath(KEY_JOB_OPTIONAL_JOBLIST_XML);
	}

	public static String getOptionalProgressXml(String taskcode) {
		return getConvertedPath(KEY_JOB_OPTIONAL_PROGRESS_XML, new String[] { taskcode });
	}

	public static String getOptionalJobXml(String taskcode) {
		return getConvertedPath(KEY_JOB_OPTIONAL_JOB_XML, new String[] { taskcode });
	}

	/**
	 * @param filename
	 * @return
	 */
	public static String getOwlXml(String filename) {
		// filename fills the first placeholder of the localsetting owl entry. getOwXml below does
		// the same for a separate key, so each depends on its own file line.
		return getConvertedPath(KEY_JOB_LOCALSETTING_OWL_XML, new String[] { filename });
	}

	/**
	 * @param filename
	 * @return
	 */
	public static String getOwXml(String filename) {
		return getConvertedPath(KEY_JOB_LOCALSETTING_OW_XML, new String[] { filename });
	}

	/**
	 * @param taskCode
	 * @return
	 */
	public static String getPageorderlistXmlPath(String taskCode) {
		return getConvertedPath(KEY_JOB_PAGE_ORDER_LIST_XML, new String[] { taskCode });
	}
	/**
	 * @param taskCode
	 * @return
	 */
	public static String getAutopilot4sectionXmlPath(String taskCode, String productID, String sectionID) {
		// Three values are passed in the order taskCode, productID, sectionID, and they fill
		// placeholders left to right.
		return getConvertedPath(KEY_JOB_AUTOPILOT_4_SECTION_XML, new String[] { taskCode, productID, sectionID });
	}

	public static String getExtensionSurfacelistXmlPath(String taskCode, String prodID, String sectionID, String impositionIndex) {
		// With four values, 'e/:a:/:b:/:c:/:d:' and {'T', 'P', 'S', '2'} give 'e/T/P/S/2'.
		// impositionIndex is a String, so any numbering format is inserted verbatim.
		return getConvertedPath(KEY_JOB_EXTENSION_SURFACELIST_XML, new String[] { taskCode, prodID, sectionID, impositionIndex });
	}

	public static String getProductSectionImpositionNamePath(String taskCode, String productID, String sectionID, String impositionIndex) {
		return getConvertedPath(KEY_JOB_PRODUCT_SECTION_IMPOSITION_NAME, new String[] { taskCode, productID, sectionID, impositionIndex });
	}

	/**
	 * Overloads the three-argument getProductSectionImpPath but reads the separate key
	 * job.product.section.imposition.
	 */
	public static String getProductSectionImpPath(String taskCode, String productID, String sectionID, String impositionIndex) {
		return getConvertedPath(KEY_JOB_PRODUCT_SECTION_IMPOSITION, new String[] { taskCode, productID, sectionID, impositionIndex });
	}

	public static String getOutputSettingPath(String taskCode) {
		return getConvertedPath(KEY_JOB_OUTPUT_SETTING, new String[] { taskCode });
	}

	public static String getJobTotalPath(String taskCode) {
		// The job total key sits under job.outputsetting in the file, but its path is read
		// independently, not built from getOutputSettingPath.
		return getConvertedPath(KEY_JOB_OUTPUT_SETTING_JOBTOTAL, new String[] { taskCode });
	}

	public static String getOutputSettingXmlPath(String taskCode, String outputTask) {
		return getConvertedPath(KEY_JOB_OUTPUT_SETTING_OUTPUT_SETTING_XML, new String[] { taskCode, outputTask });
	}

	public static String getOutputPlateXmlPath(String taskCode, String productID, String sectionID, String outputTask) {
		// outputTask is the last of four values here but the second of two in
		// getOutputSettingXmlPath, so its segment position depends on the entry.
		return getConvertedPath(KEY_JOB_PRODUCT_SECTION_DB__OUTPUT_PLATE_XML, new String[] { taskCode, productID, sectionID, outputTask });
	}

	public static String getCreatedProofXmlPath(String taskCode, String proofTask, String platePartID) {
		// proofTask and platePartID follow taskCode in that order. A null among them leaves its
		// own placeholder unreplaced while the rest are still filled.
		return getConvertedPath(KEY_JOB_CREATEDPROOF_XML, new String[] { taskCode, proofTask, platePartID });
	}

	public static String getFanoutXmlPath(String taskCode, String productID, String sectionID, String outputTask) {
		// Same argument order as getOutputPlateXmlPath, differing only in the key read.
		return getConvertedPath(KEY_JOB_PRODUCT_SECTION_DB_FANOUT_XML, new String[] { taskCode, productID, sectionID, outputTask });
	}

	public static String getFoldCatalogOrdersXmlPath(String taskCode, String productID, String sectionID) {
		// Fills three placeholders from taskCode, productID and sectionID, and returns null when
		// job.foldcatalogorders.xml is absent from the table.
		return getConvertedPath(KEY_JOB_FOLD_CATALOG_ORDERS, new String[] { taskCode, productID, sectionID });
	}
}

/*
 * Converts a received job ticket into a local "_FLC.xml" ticket. It opens the input through the
 * injected RecipeOpener, caches the root and its process children, runs a fixed sequence of
 * in-place rewrites on that tree, and writes the result to a new file beside the input. The
 * rewrites share mRoot, mProcessList and mPluggedMap. mPluggedMap is assigned only inside
 * moveLayoutCreation, so every later step that looks up plugged processes depends on that step
 * running first. Approval helpers scan mProcessList forward from a process position and connect
 * only to the first approval process they meet. Several steps rewrite "\\localhost" in paths to
 * the configured IP address.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import jp.co.pelvalix.egleg.cfw.scope.ElementNotFoundException;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcess;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessMap;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessNotReadyException;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.util.fstr.WorkFolderStructure;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class TicketAdjuster {
	private static final String CNAME = "TicketAdjuster";
	/**
	 * Process type names compared case-insensitively against RecipeProcess.getType() in the
	 * layout, page-assigning and digital-printing steps.
	 */
	private static final String TYPE_LAYOUT = "scr:LayoutCreation";
	private static final String TYPE_LAYOUT_PAGEASSIGNING = "scr:LayoutPageAssigning";
	private static final String TYPE_SCRDIGITALPRINTING = "scr:DigitalPrinting";
	private final String TYPE_OUTLINE_PDF = "scr:PwPDFOutput";
	private final String TYPE_PROOF_PDF = "scr:PdfRendering";
	private final String TYPE_POD_PRINTING = "scr:PodPrinting";
	/**
	 * Resource, option and attribute names used when appending a timestamped subdirectory to
	 * merged-PDF output for POD printing.
	 */
	private final String ATTR_NAME_RIPPED_FILE_SPEC = "scr:RippedFileSpec";
	private final String ATTR_NAME_MULTI_PAGE_OPT = "scr:MultiPagePDFOption";
	private final String ATTR_NAME_DIRECTORY = "Directory";
	private final String TYPE_PDF_SCREENING = "scr:PdfScreening";
	/**
	 * Boolean attribute on Fanout elements; Boolean.valueOf treats only "true", in any case, as
	 * enabled.
	 */
	private final String USE_FANOUT = "FanoutAdjustment";

	/**
	 * Appended to the whole absolute path rather than replacing the extension, so "t.jdf" yields
	 * "t.jdf_FLC.xml".
	 */
	private static final String FLC_TICKET_NAME = "_FLC.xml";

	/**
	 * Must be set through setRecipeOpener before conversion, because convertToLocalTicket calls it
	 * directly.
	 */
	private RecipeOpener mRecipeOpener = null;

	private RecipeRoot mRoot = null;
	/**
	 * Assigned in selectLayoutPreparation; appendAutoApproval, appendSubDirectoryForPOD and the
	 * interpreting-link lookups read it afterwards.
	 */
	private PluggedProcessMap mPluggedMap = null;
	/**
	 * Process children in ticket order. Every index passed between the approval helpers is a
	 * position in this array. Java arrays cannot grow, so approvals appended to mRoot later never
	 * appear here.
	 */
	private RecipeProcess mProcessList[] = null;

	/**
	 * Result codes of getAppendApprovalType, which appendAutoApproval switches on; APPROVAL_NONE
	 * adds nothing.
	 */
	private static final int APPROVAL_NONE = 0;
	private static final int APPROVAL_NORMAL = 1;
	private static final int APPROVAL_MOVEFILE = 2;

	/**
	 * Attribute names whose values updateLocalHostToIP rewrites from localhost to the configured
	 * IP address.
	 */
	private static final String JDF_ATT_URL = "URL";
	private static final String JDF_ATT_NORMALIZE_OPTION = "NormalizeOptionFile";
	private static final String JDF_ATT_PROFILE = "Profile";
	private static final String JDF_ATT_SOURCE_DIRECTORY = "SourceDirectory";
	private static final String JDF_ATT_RECIPE_FILE_URL = "RecipeFileURL";
	private static final String JDF_ATT_DIRECTORY = "Directory";

	public void setRecipeOpener(RecipeOpener opener) {
		mRecipeOpener = opener;
	}

	/**
	 * 受け取ったチケットをFLC用のチケットに変換する
	 */
	public File convertToFlcTicket(File inputFile) throws IOException, WrongTicketException{
		// Public entry point; all the work happens in convertToLocalTicket, which subclasses may
		// override.
		return convertToLocalTicket(inputFile);
	}

	protected File convertToLocalTicket(File inputFile) throws IOException, WrongTicketException{
		// Replaces any tree left from an earlier call, so one instance handles one ticket at a
		// time.
		mRoot = mRecipeOpener.openRecipe(inputFile);
		mProcessList = mRoot.getProcessChildren();

		/** FlowCenterで使用可能なライセンスかのチェック */
		checkTicket();
		/* ここから各チケットのチェーン毎の変換処理 */
		moveLayoutCreation();
		// Surfaces get IDs and sheets get indices before approvals and ordering are added, so the
		// later steps see complete elements.
		setResourceID("Surface");
		appendSheetIndex();
		appendLogicalPageToRunList();
		arrangeSeparateFlagOfOutputRunList();
		// Approval processes added here join mRoot but not mProcessList, so every later loop over
		// mProcessList sees only the ticket's original processes.
		appendAutoApproval();
		setExecutionOrderOption();
		addRefOrderToSurfacePartRunList();
		/* 変換後のFileオブジェクトの取得 */
		File retFile = convertToFlcTicketFileName(inputFile);
		
		convetToDivideByRunPart();
		convertJobName();
		appendJobOrderID();
		replaceMISDetails();
		appendAutoSpreadParams();
		appendInspectionArea();
		appendRootParam();
		appendSubDirectoryForPOD();
		updateLocalHostToIP();
		// Fanoutのライセンスがない場合はFanout設定を無効にする
		if(!RapiAccessorHolder.hasRapi(
				"BASE-JOB-FANOUT-LIC")){
			turnOffTheFanoutSetting();
		}else{
			if("HotFolder:PJOB:a".equalsIgnoreCase(
					mRoot.getSubmissionMethod())){
				// Can throw IOException when a fanout template is missing or unreadable, which
				// aborts the conversion before flushTo.
				adjustFanoutSetting();
			}
		}
		
		
		/* 変換後のチケットを保存 */
		mRoot.flushTo(retFile);

		return retFile;
	}

	private void replaceMISDetails() {
		mRoot.replaceMISDetails();
	}

	/**
	 * Copies the job ID into the job order ID only when it is non-null and non-empty; otherwise
	 * the root keeps its existing value.
	 */
	private void appendJobOrderID() {
		String jobID = mRoot.getJobID();
		if((jobID != null) && (!jobID.equals(""))){
			mRoot.setJobOrderID(jobID);
		}
	}

	/**
	 * Converts every opening run list except those that some process reads with the
	 * "InspectionReference" usage.
	 */
	protected void convetToDivideByRunPart() {
		RecipeRunList runs[] = mRoot.getOpeningRunList();
		for(int i=0; i<runs.length; i++){
			if(isDivideByRunPartRunList(runs[i])){
				runs[i].convetToDivideByRunPart();
			}
		}
	}

	/**
	 * Scans the processes in order. A process whose input-link array is null ends the scan at once
	 * with true. A run-list link whose ref ID matches this list (ignoring case) with usage
	 * "InspectionReference" returns false. If neither happens, the result is true.
	 */
	private boolean isDivideByRunPartRunList(RecipeRunList runList){
		String runListID = runList.getID();
		for(int i=0; i<mProcessList.length; i++){
			RecipeResourceLink[] links = mProcessList[i].getInputResourceLink();
			if(links == null){
				return true;
			}
			for(int j=0; j<links.length; j++){
				if(links[j].isRunListLink() && links[j].getRefID().equalsIgnoreCase(runListID) && links[j].getProcessUsage().equalsIgnoreCase("InspectionReference")){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Only terminal run lists, which no process consumes, are marked to separate entries sharing a
	 * URL.
	 */
	protected void arrangeSeparateFlagOfOutputRunList() {
		RecipeRunList[] outputRuns = detectOutputRunList();
		for(int i=0; i<outputRuns.length; i++){
			outputRuns[i].setSeparateSameURL(true);
		}
	}

	/**
	 * Collects every process's output run lists, then removes any that appear as some process's
	 * input. Example: A outputs R1, and B reads R1 and outputs R2, which gives [R2]. List.remove
	 * drops one occurrence per call, so a list output by two processes but read once stays in the
	 * result once.
	 */
	protected RecipeRunList[] detectOutputRunList() {
		ArrayList<RecipeRunList> tempArray = new ArrayList<RecipeRunList>();
		for(int i=0; i<mProcessList.length;i++){
			tempArray.addAll(Arrays.asList(mProcessList[i].getOutputRunList()));
		}
		for(int i=0; i<mProcessList.length;i++){
			RecipeRunList tempRuns[] = mProcessList[i].getInputRunList();
			for (int j = 0; j < tempRuns.length; j++) {
				tempArray.remove(tempRuns[j]);
			}
		}
		RecipeRunList runList[] = tempArray.toArray(new RecipeRunList[0]);
		return runList;
	}

	/**
	 * Numbers sheets per root resource: each deep Sheet without scr:SheetIndex gets its position
	 * among all sheets of that resource. Example: three sheets where only the second already has
	 * an index become "0", unchanged, and "2". Counting restarts at 0 for the next root resource.
	 */
	protected void appendSheetIndex() {
		String attrName = "scr:SheetIndex";

		RecipeResource[] opened = mRoot.getAllRootResource();

		for (int i = 0; i < opened.length; i++) {
			String id = opened[i].getID();
			RecipeResource[] sheets = opened[i].getDeepChildren("Sheet");
			for (int ii = 0; ii < sheets.length; ii++) {
				if(!sheets[ii].hasAttribute(attrName)){
					sheets[ii].setAttribute(attrName, String.valueOf(ii));
				}
			}
		}

	}

	// FlatWorkerからの投入時はJDF入力のライセンスを確認する
	protected boolean checkTicket() throws WrongTicketException{
		String submissionMethod = mRoot.getSubmissionMethod();
		String type = "BASE-INPUT-JDF_JOB-LIC";
		if(submissionMethod.equals("FlatWorker")){
			if(!RapiAccessorHolder.hasRapi(type)){
				//イベント出力
				EventOriginInfo origin = new EventOriginInfo();
				origin.setErrorType("Control");
				// Registers a Control event from the event table with the missing licence key as
				// its argument; a registration failure is ignored so that the exception below is
				// still thrown.
				FlcEventMessage message = FlcEventMessage.createEventMessage(
						null,
						null,
						"EG_FlowCenterEvent.txt",
						"32",
						"Control",
						new String[] {type});
				EventRecorder recorder = EventRecorderHolder.getEventRecoder();
				try {
					recorder.registerEvent(message, null, origin);
				} catch (WrongNotifyEventException e) {}
				
				// The exception carries the licence key so the caller can report which licence is
				// missing.
				WrongTicketException e = new WrongTicketException("Licence \""+type+"\" Not Found.",WrongTicketException.sNoLicense);
				e.setViolationLicenseKey(type);
				throw e;
			}
		}
		return true;
	}

	/**
	 * Gives each surface that has no OrdRefs the next number from one counter shared across all
	 * opening run lists. Example: two run lists with two and one unnumbered surfaces get 0 and 1,
	 * then 2. Surfaces that already have OrdRefs keep them and do not advance the counter.
	 */
	protected void addRefOrderToSurfacePartRunList() {
		int[] refOrder = new int[]{0};
		RecipeRunList orignalRunList[] = mRoot.getOpeningRunList();
		for(int i=0; i<orignalRunList.length; i++){
			RecipeRunList runList[] = orignalRunList[i].getSurfaces();
			for(int ii=0; ii<runList.length; ii++){
				int tempArray[] = runList[ii].getOrdRefs();
				if ((tempArray == null)||(tempArray.length == 0)) {
					runList[ii].setOrdRefs(refOrder);
					refOrder[0]++;
				}
			}
		}
	}

	/**
	 * Picks the ordering mode from the submission method, compared by lowercase prefix.
	 * "container" and "hotfolder" read their configured modes. A root that already has both
	 * settings is left alone (null). "job" and "equios" force "PageAndSurface_Forced". Any other
	 * method keeps "", which gives keep-order false and rule "Page".
	 */
	protected void setExecutionOrderOption() {
		String processingOrderMode = "";
		String submissionMethod = mRoot.getSubmissionMethod();
		if(submissionMethod.toLowerCase().startsWith("container")){
			processingOrderMode = FlcConfigMap.getJCProcessingOrderMode();
		}else if(submissionMethod.toLowerCase().startsWith("hotfolder")){
			processingOrderMode = FlcConfigMap.getHFProcessingOrderMode();
		}else if (mRoot.hasForceKeepOrder() && mRoot.hasPartSortingRule()) {
			processingOrderMode = null;
		}else if(submissionMethod.toLowerCase().startsWith("job")||
				submissionMethod.toLowerCase().startsWith("equios")){
			processingOrderMode = "PageAndSurface_Forced";
		}

		if (processingOrderMode != null) {
			mRoot.setForceKeepOrder(doForceKeepeOrder(processingOrderMode));
			mRoot.setPartSortingRule(getSortingRule(processingOrderMode));
		}

		// Processes from the first approval-success reader after the first layout reader onward
		// stop keeping order. If there is no layout reader the search starts at 0; if there is no
		// approval-success reader the loop below does nothing.
		int firstLayoutIndex = findFirstLayoutInputProcess();
		int approvalIndex = findApprovableProcessAfter(firstLayoutIndex);
		for(int i=approvalIndex; i<mProcessList.length; i++){
			mProcessList[i].setForceKeepOrder(false);
		}
	}

	/**
	 * True only for a "_forced" suffix in any case; for example "Surface_Forced" gives true and
	 * "Page" gives false.
	 */
	static boolean doForceKeepeOrder(String processingOrderMode) {
		boolean tempVal = false;
		if(processingOrderMode.toLowerCase().endsWith("_forced")){
			tempVal = true;
		}
		return tempVal;
	}

	/**
	 * Checks prefixes in order, ignoring case: "pageandsurface…" gives "PageAndSurface",
	 * "surface…" gives "Surface", and anything else, including "", gives "Page".
	 */
	static String getSortingRule(String processingOrderMode) {
		String tempVal = "Page";
		if(processingOrderMode.toLowerCase().startsWith("pageandsurface")){
			tempVal = "PageAndSurface";
		}else if(processingOrderMode.toLowerCase().startsWith("surface")){
			tempVal = "Surface";
		}

		return tempVal;
	}

	/**
	 * Returns 0 when no process reads a layout link, which is the same as the first process
	 * matching.
	 */
	protected int findFirstLayoutInputProcess() {
		for (int i = 0; i < mProcessList.length; i++) {
			RecipeResourceLink[] links = mProcessList[i].getInputResourceLink();
			for(int ii = 0; ii < links.length; ii++){
				if (links[ii].isLayoutLink()) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Returns mProcessList.length as a "none found" value so callers' loops starting there do
	 * nothing.
	 */
	protected int findApprovableProcessAfter(int startIndex) {
		for (int i = startIndex; i < mProcessList.length; i++) {
			RecipeResourceLink[] links = mProcessList[i]
					.getInputResourceLink();
			for(int ii = 0; ii < links.length; ii++){
				if (links[ii].isApprovalSuccessLink()) {
					return i;
				}
			}
		}
		return mProcessList.length;
	}

	/**
	 * For each ProcessedDocument output of the process, looks only at the first approval process
	 * after the given position and reports whether that approval reads the same ref ID.
	 */
	protected boolean isConnectedToApproval(RecipeProcess process, int approvalSuccessProcessIndex){
		boolean retVal = false;
		RecipeResourceLink[] links = process.getOutputResourceLink();

		for(int i = 0; i < links.length; i++){
			if(links[i].isProcessedDocumentLink()){
				String refID = links[i].getRefID();
				for(int ii = approvalSuccessProcessIndex+1; ii < mProcessList.length; ii++ ){
					if(mProcessList[ii].isApproval()){
						RecipeResourceLink[] ls = mProcessList[ii].getInputResourceLink();
						for(int iii = 0; iii < ls.length; iii++){
							if(ls[iii].getRefID().equals(refID)){
								retVal = true;
								break;
							}
						}
						break;
					}
				}
			}
		}

		return retVal;
	}

	/**
	 * Returns the ref ID of the first ProcessedDocument output link, or null when the process has
	 * none; the approval helpers use null to mean "approve the process itself".
	 */
	protected String getConnectedProcessedDocument(RecipeProcess process){
		String retVal = null;
		RecipeResourceLink[] links = process.getOutputResourceLink();
		for(int i = 0; i < links.length; i++){
			if(links[i].isProcessedDocumentLink()){
				retVal = links[i].getRefID();
				break;
			}
		}
		return retVal;
	}

	/**
	 * Checks only the first approval process after the given position; later approvals are never
	 * examined.
	 */
	protected boolean isConnectedToApproval(String refID, int approvalSuccessProcessIndex){
		boolean retVal = false;
		for(int ii = approvalSuccessProcessIndex+1; ii < mProcessList.length; ii++ ){
			if(mProcessList[ii].isApproval()){
				RecipeResourceLink[] ls = mProcessList[ii].getInputResourceLink();
				for(int iii = 0; iii < ls.length; iii++){
					if(ls[iii].getRefID().equals(refID)){
						retVal = true;
						break;
					}
				}
				break;
			}
		}

		return retVal;
	}

	/**
	 * Links the approval's document resource into the first stage of each chain between the
	 * approval position and the next approval. A process is linked only if its category can
	 * connect and none of its input run lists was produced by an earlier connectable process in
	 * this walk. Example: A feeds B and both can connect, so only A is linked. Outputs of
	 * non-connectable processes are not tracked, so a process after one of them can still be
	 * linked.
	 */
	protected void appendInputLinkToApprovalSuccess(RecipeResource documentResource, int approvalSuccessProcessIndex){
		String idPolishedOutput = null;
		{
			RecipeResourceLink[] links = mProcessList[approvalSuccessProcessIndex].getOutputResourceLink();
			for(int i = 0; i < links.length; i++){
				if(links[i].isRunListLink() && links[i].getProcessUsage().equalsIgnoreCase("PolishedOutput")){
					idPolishedOutput = links[i].getRefID();
				}
			}
		}

		ArrayList<String> filteredID = new ArrayList<String>();
		for(int i = approvalSuccessProcessIndex+1; i < mProcessList.length; i++){
			if(mProcessList[i].isApproval()){
				break;
			}
			boolean checkFlag = true;
			PluggedProcess plugged = mPluggedMap.get(mProcessList[i].getType());

			if(canConnectToApproval(plugged)){
				RecipeRunList ins[] = mProcessList[i].getInputRunList();
				for(int ii = 0; ii < ins.length; ii++){
					if(filteredID.contains(ins[ii].getID())){
						checkFlag = false;
						break;
					}else if(ins[ii].getID().equals(idPolishedOutput)){
					}
				}
				RecipeRunList outs[] = mProcessList[i].getOutputRunList();
				for(int ii = 0; ii < outs.length; ii++){
					filteredID.add(outs[ii].getID());
				}
			}else{
				checkFlag = false;
			}

			if(checkFlag){
				mProcessList[i].addResourceLink(documentResource.getType(), documentResource.getID(), true);
			}
		}
	}

	/**
	 * Submission methods starting with "equios" always hold. Otherwise holding is needed when any
	 * later process in ticket order belongs to a category that canConnectToApproval accepts.
	 */
	protected boolean needsAutoHolding(int processIndex){
		if (mRoot.getSubmissionMethod().toLowerCase().startsWith(
			"equios")) {
			return true;
		}

		for (int j = processIndex + 1; j < mProcessList.length; j++) {
			PluggedProcess plugged = mPluggedMap.get(mProcessList[j].getType());

			if(canConnectToApproval(plugged)){
				return true;
			}
		}

		return false;
	}

	/**
	 * Null or the Interpreting, LayoutCreation, PostProcess and ActionProcess categories cannot
	 * take an approval link; every other category can.
	 */
	protected boolean canConnectToApproval(PluggedProcess plugged){
		if(plugged == null){
			return false;
		}else if(plugged.getCategoryName().equals("Interpreting")){
			return false;
		}else if(plugged.getCategoryName().equals("LayoutCreation")){
			return false;
		}else if(plugged.getCategoryName().equals("PostProcess")){
			return false;
		}else if(plugged.getCategoryName().equals("ActionProcess")){
			return false;
		}
		return true;
	}

	/**
	 * Processes without a plugged entry are skipped. An auto-holding plugin with a connectable
	 * successor always gets a normal approval. Otherwise the inspection and post-approval
	 * resources decide between a normal approval, a move-file approval or none.
	 */
	protected void appendAutoApproval() {
		for (int i = 0; i < mProcessList.length; i++) {
			RecipeProcess process = mProcessList[i];
			String processName = process.getType();
			PluggedProcess plugged = mPluggedMap.get(processName);

			if(plugged == null){
				continue;
			}

			if(plugged.needsAutoHolding() && needsAutoHolding(i)){
				appendAutoApprovalTo(process, i);
			}else{
			switch(getAppendApprovalType(process)){
				case APPROVAL_NORMAL:
				appendAutoApprovalTo(process, i);
				break;
				case APPROVAL_MOVEFILE:
				appendMoveApprovalTo(process, i);
				break;

			}
			}
		}
	}

	/**
	 * Applies the same Operation and IsCriterion tests as getAppendApprovalType, but returns on
	 * the first match and ignores PostApprovalAction.
	 */
	protected boolean hasInspectionApprovalType(RecipeProcess process){
		RecipeResource[] resources = process.getInputResource();
		for(int j = 0; j < resources.length; j++){
			RecipeResource resource = resources[j];
			if(resource.getType().equalsIgnoreCase("scr:InspectionParams")){
				if(resource.getAttribute("Operation").equalsIgnoreCase("true")){
					return true;
				}
			}else if(resource.getType().equalsIgnoreCase("scr:InspectionFileSpec")){
				if(resource.getAttribute("IsCriterion").equalsIgnoreCase("true")) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * <p>POD出力を含む場合はテンポラリなサブディレクトリを追加する。イレギュラーな登録の場合はFlcJobの登録に影 
	 * 響があるので、例外処理を入れて無視するように。</p>
	 */
	private void appendSubDirectoryForPOD(){
		try{
			for(int i=0; i < mProcessList.length; i++){
				RecipeProcess process = mProcessList[i];
				String processName = process.getType();
				PluggedProcess plugged = mPluggedMap.get(processName);
				
				if(plugged == null){
					continue;
				}
				
				/** outline or proof pdf */
				if(
						processName.equalsIgnoreCase(TYPE_OUTLINE_PDF) || 
						processName.equalsIgnoreCase(TYPE_PROOF_PDF)){
					if(isConnectedToPOD(process, i)){
						LoggerHolder.getLogger().verbose(
								new LogMessage(
										"Append a sub directory to " + ATTR_NAME_MULTI_PAGE_OPT 
										+ "@" + ATTR_NAME_DIRECTORY,								        
										"appendSubDirectoryForPOD",
								        CNAME));
						appedSubDirectoryToMergedPDF(process);
					}
				}
			}
		}catch(Exception e){
			LoggerHolder.getLogger().error(
					new LogMessage(
							"Failed to append a sub directory to " + ATTR_NAME_MULTI_PAGE_OPT 
							+ "@" + ATTR_NAME_DIRECTORY,								        
							"appendSubDirectoryForPOD",
					        CNAME));
			e.printStackTrace();
		}
	}
	
	/**
	 * <p>生成されたPDFの出力先にサブディレクトリを追加する。</p>
	 */
	protected void appedSubDirectoryToMergedPDF(RecipeProcess process){
		RecipeResource[] resources = process.getResources();
		RecipeResource targetResource = null;
		for(int i=0; i < resources.length; i++){
			RecipeResource resource = resources[i];
			if(resource.getType().equalsIgnoreCase(ATTR_NAME_RIPPED_FILE_SPEC)){
				targetResource = resource;
			}
		}
		
		if(targetResource != null){
			RecipeResource[] options = 
				targetResource.getDeepChildren(ATTR_NAME_MULTI_PAGE_OPT);
			for(int i=0; i < options.length; i++){
				RecipeResource option = options[i];
				String dir = option.getAttribute(ATTR_NAME_DIRECTORY);
				dir = this.convertLocalHostToIPAddress(dir);
				StringBuffer sb = new StringBuffer(dir);
				sb.append("\\");
				sb.append(this.getDateTimeString());
				option.setAttribute(ATTR_NAME_DIRECTORY, sb.toString());
			}
		}
		
	}
	
	/**
	 * <p>yyyyMMdd-HHmmss形式で文字列を生成する</p>
	 */
	private String getDateTimeString(){
		Date date = new Date();
		SimpleDateFormat format= 
			new SimpleDateFormat("yyyyMMdd-HHmmss");
		return format.format(date);
	}
	
	/**
	 * <p>PODと接続するかをチェックする。</p>
	 */
	protected boolean isConnectedToPOD(
			RecipeProcess process, 
			int approvalSuccessProcessIndex){
		boolean retVal = false;
		
		if(process == null){
			return false;
		}
		
		for(int i = approvalSuccessProcessIndex + 1;
				i < mProcessList.length; 
				i++ ){
			String id = mProcessList[i].getType();
			if((id != null) && (id.equalsIgnoreCase(this.TYPE_POD_PRINTING))){
				RecipeResourceLink[] ls = 
					mProcessList[i].getInputResourceLink();
				RecipeResourceLink[] links = 
					process.getOutputResourceLink();
				for(int j=0; j < links.length; j++){
					String refID = links[j].getRefID();
					for(int iii = 0; iii < ls.length; iii++){
						if(ls[iii].getRefID().equals(refID)){
							LoggerHolder.getLogger().verbose(
									new LogMessage(
											id + " is connected to the POD process.", 
											"isConnectedToPOD",
									        CNAME));
							retVal = true;
							break;
						}
					}
				}
				break;
			}
		}

		return retVal;
	}

	/**
	 * Three cases. With no ProcessedDocument output, the approval is attached to the process
	 * itself. With a document not yet read by the next approval, a new approval is attached to
	 * that document. With a document already approved, nothing is added.
	 */
	protected void appendAutoApprovalTo(RecipeProcess process, int id) {
		RecipeResource appendedAppr = null;
		String docRefID = getConnectedProcessedDocument(process);
		if(docRefID == null){
			appendedAppr = mRoot.appendApproval(process, true);
			appendInputLinkToApprovalSuccess(appendedAppr, id);
			LoggerHolder.getLogger().verbose(
					new LogMessage(
							"AutoApproval appended to " + process.getType() + "," + process.getID(),
							"convertToFlcTicket",
					        CNAME));

		}else if(!isConnectedToApproval(docRefID, id)){
			appendedAppr = mRoot.appendApproval(docRefID, true);
			appendInputLinkToApprovalSuccess(appendedAppr, id);
			LoggerHolder.getLogger().verbose(
					new LogMessage(
							"AutoApproval appended to " + process.getType() + "," + process.getID(),
							"convertToFlcTicket",
					        CNAME));
		}
	}

	/**
	 * LayoutCreationを副作用ないように配置し直す。
	 */
	protected void moveLayoutCreation() {
		// Every LayoutCreation process is handled separately, and any Exception or Error is logged
		// so the remaining layouts are still processed.
		List<RecipeProcess> processs = selectLayoutPreparation(mProcessList);
		for (ListIterator<RecipeProcess> iterator = processs.listIterator(); iterator.hasNext();) {
			RecipeProcess process = null;
			try {
				process = iterator.next();
				// Uses the run-list link fed by the Interpreting process upstream of this layout; a
				// layout with none upstream takes the first Interpreting output of the ticket.
				RecipeResourceLink processedLink = getInterpretingOutputRunListLink(process);
				if (processedLink == null) {
					processedLink = getInterpretingOutputRunListLink();
				}
				if (processedLink != null) {
					String refID = processedLink.getRefID();
					RecipeResourceLink docRunListLink = getDocRunListLink(process);
					if (docRunListLink != null) {
						String docRefID = docRunListLink.getRefID();
						// Retargets the layout's document run-list input to the Interpreting
						// output. Example: a layout reading R5 whose upstream interpreter outputs
						// R2 now reads R2.
						process.replaceResourceLinkTarget(docRunListLink.getTargetType(), docRefID, true, refID);
					}
				}
			}catch (ElementNotFoundException e) {
				LoggerHolder.getLogger().warning(new LogMessage(e.getMessage(), "convertToFlcTicket",CNAME));
				e.printStackTrace();
			}catch (Exception e) {
				LoggerHolder.getLogger().warning(new LogMessage(e.getMessage(), "convertToFlcTicket",CNAME));
				e.printStackTrace();
			}catch(Error e) {
				LoggerHolder.getLogger().warning(new LogMessage("Not expectation error.", "convertToFlcTicket", CNAME));
				e.printStackTrace();
			}
		}
		LoggerHolder.getLogger().verbose(new LogMessage("LayoutCreation moved", "convertToFlcTicket", CNAME));
	}

	// Document用途または用途指定なしの入力RunListリンクを返す（Document用途を優先）
	private RecipeResourceLink getDocRunListLink(RecipeProcess process) {
		RecipeResourceLink retVal = null;
		RecipeResourceLink[] inputRunLinks = process.getInputResourceLink();
		for (int i = 0; i < inputRunLinks.length; i++) {
			if (inputRunLinks[i].isRunListLink() && (inputRunLinks[i].isDocument() || (inputRunLinks[i].getProcessUsage().trim().length() == 0))) {
				if (retVal == null) {
					retVal = inputRunLinks[i];
				} else if (!retVal.isDocument() && inputRunLinks[i].isDocument()) {
					retVal = inputRunLinks[i];
				}
			}
		}

		return retVal;
	}

	/**
	 * Besides returning the LayoutCreation processes in ticket order, it assigns mPluggedMap. On
	 * PluggedProcessNotReadyException or NullPointerException it returns what it has collected so
	 * far.
	 */
	private List selectLayoutPreparation(RecipeProcess[] processs) {
		List<RecipeProcess> selectedList = new ArrayList<RecipeProcess>();
		try {
			mPluggedMap = PluggedProcessMap.instance();
			for (int i = 0; i < processs.length; i++) {
				String type = processs[i].getType();
				PluggedProcess plugged = mPluggedMap.get(type);
				if (plugged != null) {
					String value = plugged.getCategoryName();
					if (value != null) {
						if (value.equals("LayoutCreation")) {
							selectedList.add(processs[i]);
						}
					}
				}
			}
		} catch (PluggedProcessNotReadyException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return selectedList;
	}

	/**
	 * Walks upstream recursively. For each input link it finds the producing process; if that
	 * producer is Interpreting, the current link is returned at once, and its ref ID is the
	 * Interpreting output. Otherwise it recurses into the producer, and a later input's result
	 * overwrites an earlier one. Only getRefID of the result is used by the caller.
	 */
	private RecipeResourceLink getInterpretingOutputRunListLink(RecipeProcess process) {
		RecipeResourceLink retVal = null;
		RecipeResourceLink[] inputRunLinks = process.getInputResourceLink();
		for (int i = 0; i < inputRunLinks.length; i++) {
			String refID = inputRunLinks[i].getRefID();
			String targetType = inputRunLinks[i].getTargetType();
			RecipeProcess originElement = getProcessSpecifyOutput(mRoot.getProcessChildren(), refID, targetType);
			if (originElement != null) {
				PluggedProcess plugged = mPluggedMap.get(originElement.getType());
				if (plugged != null && plugged.getCategoryName() != null && plugged.getCategoryName().equals("Interpreting")) {
					return inputRunLinks[i];
				}
				retVal = getInterpretingOutputRunListLink(originElement);
			}
		}

		return retVal;
	}

	/**
	 * Fallback: the first run-list output link of the first Interpreting process in ticket order,
	 * or null if there is none.
	 */
	private RecipeResourceLink getInterpretingOutputRunListLink() {
		RecipeProcess[] processs = mRoot.getProcessChildren();
		for (int i = 0; i < processs.length; i++) {
			PluggedProcess plugged = mPluggedMap.get(processs[i].getType());
			if (plugged != null && plugged.getCategoryName() != null && plugged.getCategoryName().equals("Interpreting")) {
				RecipeResourceLink[] outputLinkArray = processs[i].getOutputResourceLink();
				for (int j = 0; j < outputLinkArray.length; j++) {
					if (outputLinkArray[j].isRunListLink()) {
						return outputLinkArray[j];
					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first process with an output link matching both the ref ID and the target type
	 * exactly; null otherwise.
	 */
	protected RecipeProcess getProcessSpecifyOutput(RecipeProcess[] processs, String outoutRunListID, String outputTargetType) {
		for (int i = 0; i < processs.length; i++) {
			RecipeResourceLink[] outputLinks = processs[i].getOutputResourceLink();
			for (int j = 0; j < outputLinks.length; j++) {
				if (outputLinks[j].getRefID().equals(outoutRunListID)) {
					if (outputLinks[j].getTargetType().equals(outputTargetType)) {
						return processs[i];
					}
				}
			}
		}
		return null;
	}
	/**
	 * 変換後のチケットファイル名を取得する
	 */
	protected File convertToFlcTicketFileName(File file) {
		String filename = file.getAbsolutePath();

		filename = filename + FLC_TICKET_NAME;

		return new File(filename);
	}

	/**
	 * Fills empty IDs as parent root ID + type + position among that root's deep children of the
	 * type. Example: the second Surface under root "R1" becomes "R1Surface1"; non-empty IDs are
	 * kept.
	 */
	protected void setResourceID(String resourceType) {
		RecipeResource[] opened = mRoot.getAllRootResource();

		for (int i = 0; i < opened.length; i++) {
			String id = opened[i].getID();
			RecipeResource[] children = opened[i].getDeepChildren(resourceType);
			for (int ii = 0; ii < children.length; ii++) {
				if(children[ii].getID().length() == 0){
					children[ii].setID(id + resourceType + ii);
				}
			}
		}
	}

	/**
	 * Each direct child of a root run list sets its own logical page. Children that are not run
	 * lists make toRunList throw, and they are skipped.
	 */
	protected void appendLogicalPageToRunList() {
		RecipeResource[] resources = mRoot.getAllRootResource();

		for(int i = 0; i < resources.length; i++){
			if (resources[i].isRunList()) {
				RecipeResource[] children = resources[i].getChildren();
				for(int ii = 0; ii < children.length; ii++){
					try {
						children[ii].toRunList().setLogicalPageSelf();
					} catch (WrongRecipeElementTypeException e) {
					}
				}
			}
		}
	}

	/**
	 * scr:JobNameが未設定または既定値の場合、設定されたマクロ種別に従ってJob名を設定する
	 */
	protected void convertJobName() {
		try {
			// "TJOB_%n[%i]" counts as unset. HFName copies the root DescriptiveName, ProcJobID
			// sets "%i", and any other macro type leaves the name unchanged. Any null along the
			// way ends the method with no change.
			if (mRoot.getScrJobName() != null && !mRoot.getScrJobName().equals("") && !mRoot.getScrJobName().equalsIgnoreCase("TJOB_%n[%i]")) {
				// 既にscr:JobNameに値が入っているなら何もしない
				return;
			}

			String jMacroType = FlcConfigMap.getJMacroType();
			if (jMacroType.equalsIgnoreCase("HFName")) {
				// HFNameに変換
				mRoot.setScrJobName(mRoot.getAttribute("DescriptiveName"));
			} else if (jMacroType.equalsIgnoreCase("ProcJobID")) {
				// ProcJobIDに変換
				mRoot.setScrJobName("%i");
			}
		} catch (NullPointerException e) {
			return;
		}
	}

	/**
	 * プロセスの入力リソースから、追加するApprovalの種類を判定する。
	 */
	protected int getAppendApprovalType(RecipeProcess process) {
		boolean bMoveFolder = false;
		boolean bIsCriterion = false;
		boolean bOperation = false;
		RecipeResource[] ins = process.getInputResource();
		for(int i = 0; i < ins.length; i++){
			RecipeResource resource = ins[i];
			if(resource.getType().equalsIgnoreCase("scr:InspectionParams")){
				if(resource.getAttribute("Operation").equalsIgnoreCase("true")){
					bOperation = true;
				}
			}else if(resource.getType().equalsIgnoreCase("scr:InspectionFileSpec")){
			    	if(resource.getAttribute("IsCriterion").equalsIgnoreCase("true")){
				    	bIsCriterion = true;
				}
			} else if (resource.getType().equalsIgnoreCase("scr:PostApprovalAction")) {
				if (resource.getAttribute("FileOperation").equalsIgnoreCase("move")) {
					bMoveFolder = true;
				}
			}
		}

		if (bOperation && bMoveFolder) {
			return APPROVAL_MOVEFILE;
		} else if (bOperation || bIsCriterion) {
			return APPROVAL_NORMAL;
		} else {
			return APPROVAL_NONE;
		}
	}

	/**
	 * Takes the first run-list output with empty or Document usage and the TargetPath of the first
	 * PostApprovalAction. If the next approval already reads the document, that approval becomes a
	 * move-file approval. Otherwise a document output is created when missing, and a new move
	 * approval is appended and linked.
	 */
	protected void appendMoveApprovalTo(RecipeProcess process, int id) {
		RecipeResourceLink[] outputLinks = process.getOutputResourceLink();
		String outputRunListRefID = null;
		for (int i = 0; i < outputLinks.length; i++) {
			if (outputLinks[i].isRunListLink()) {
				if (outputLinks[i].getProcessUsage().equals("") || outputLinks[i].isDocument()) {
					outputRunListRefID = outputLinks[i].getRefID();
					break;
				}
			}
		}

		RecipeResource[] resources = process.getInputResource();
		String ApprovedDir = "";
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].getType().equalsIgnoreCase("scr:PostApprovalAction")) {
				ApprovedDir = resources[i].getAttribute("TargetPath");
				break;
			}
		}
		String docRefID = getConnectedProcessedDocument(process);
		if(docRefID != null && isConnectedToApproval(docRefID, id)){
			// getConnectedApproval checks the same first approval as isConnectedToApproval, so it
			// cannot return null once that check passed.
			RecipeProcess mvApp = getConnectedApproval(getConnectedProcessedDocument(process), id);
			mvApp.setAttribute("scr:SubType", "scr:MoveFile Action");
			RecipeResource[] resources2 = mvApp.getInputResource();
			for (int i = 0; i < resources2.length; i++) {
				if (resources2[i].getType().equalsIgnoreCase("ApprovalParams")) {
					resources2[i].setAttribute("scr:ApprovedDirectory", ApprovedDir);
				}
			}

			mvApp.addResourceLink("RunList",outputRunListRefID,true);
			LoggerHolder.getLogger().verbose(new LogMessage(
					"Convert Approval " + process.getType() + "," + process.getID(),
					"convertToFlcTicket",
			        CNAME));
		} else {
			if(docRefID == null) {
				RecipeResource resTemp = process.addResourceAndLink("scr:ProcessedDocument",false, true);
				docRefID = resTemp.getID();
			}
			RecipeResource res2 = mRoot.appendMoveApproval(docRefID, ApprovedDir, outputRunListRefID, true);
			// ドキュメントリソースを受け取り、同じリソースからInputLinkを接続するようにする。
			appendInputLinkToApprovalSuccess(res2, id);
			LoggerHolder.getLogger().verbose(new LogMessage(
					"MoveFileApproval appended to " + process.getType() + "," + process.getID(),
					"convertToFlcTicket",
			        CNAME));
		}
	}

	/**
	 * 指定したインデックス以降で最初のApprovalプロセスが、指定ドキュメントに接続されていればそれを返す。
	 * @return 同じドキュメントに接続されているApprovalProcess。なければnull
	 */
	protected RecipeProcess getConnectedApproval(String docRefID, int approvalSuccessProcessIndex){
		int i = approvalSuccessProcessIndex + 1;
		while( i < mProcessList.length){
			if(!mProcessList[i].isApproval()){
				i++;
			}else{
				RecipeResourceLink[] ls = mProcessList[i].getInputResourceLink();
				for(int ii = 0; ii < ls.length; ii++){
					if(ls[ii].getRefID().equals(docRefID)){
						return mProcessList[i];
					}
				}
				break;
			}
		}

		return null;
	}

	/**
	 * Adds AutoSpreadParams only in page-assign-centre mode. Each LayoutPageAssigning process that
	 * has no such input gets one, filled with its default parameters; with the mode off nothing
	 * changes.
	 */
	protected void appendAutoSpreadParams(){
		boolean pageAssignModeFlag;
		FcSetup fcSetup = FcSetup.getInstance();

		if(fcSetup.isPageAssignCenterMode() == true){
			//PageAssignmentが常に中央
			pageAssignModeFlag =true;
		}else{
			//PageAssignmentの設定がJDFのAutoSpreadParamに従う
			pageAssignModeFlag = false;
		}

		for(int i = 0; i < mProcessList.length; i++){
			String processName = mProcessList[i].getType();
			if((processName != null) && (processName.equalsIgnoreCase(TYPE_LAYOUT_PAGEASSIGNING))){
				RecipeResource[] resources = mProcessList[i].getInputResource();
				if(!existAutoSpreadParams(resources) && pageAssignModeFlag == true){
					//AutoSpreadパラメータがなく、PageAssignmentが常に中央と設定されている場合
					RecipeResource appendSpread =
						mProcessList[i].addResourceAndLink("scr:AutoSpreadParams", true, false);
					String resouceID = appendSpread.getID();
						try {
							appendSpread.toAutoSpreadParams().setAutoSpreadParams();
						} catch (WrongRecipeElementTypeException e) {
							e.printStackTrace();
					}
				}
			}
		}
    }

	protected boolean existAutoSpreadParams(RecipeResource resources[]){
		for (int i = 0; i < resources.length; i++) {
			if(resources[i].isAutoSpreadParams()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Only InspectionParams inputs whose InspectionArea is null or empty get the configured area;
	 * explicit values are kept.
	 */
	protected void appendInspectionArea(){
		FcSetup fcSetup = FcSetup.getInstance();
		String inspectionArea = fcSetup.getInspectionArea();
		inspectionArea = convertInspectionAreaToJdf(inspectionArea);

		for(int i= 0; i < mProcessList.length; i++){
			RecipeResource inputResources[] = mProcessList[i].getInputResource();
			for(int ii = 0; ii < inputResources.length; ii++){
				if(inputResources[ii].getType().equalsIgnoreCase("scr:InspectionParams")){
					String value = inputResources[ii].getAttribute(
							"InspectionArea");
					if(value == null || value.equals("")){
						inputResources[ii].setAttribute(
								"InspectionArea",
								inspectionArea);
					}
				}
			}
		}
	}

	/**
	 * Only "1" maps to "TargetAreaOnly"; null, "0", "2" and any other value map to "Maximum".
	 */
	private String convertInspectionAreaToJdf(String baseArea){
		String retArea = "Maximum";
		if(baseArea == null || baseArea.equals("0")){
			//デフォルト値"0"
			retArea = "Maximum";
		}else if(baseArea.equals("1")){
			//TargetAreaOnly
			retArea = "TargetAreaOnly";
		}else if(baseArea.equals("2")){
			//Maximum
			retArea = "Maximum";
		}
		return retArea;
	}

	/**
	 * Each scr:DigitalPrinting process receives the root TemplateID and scr:Keyword; null root
	 * values leave the process attributes unchanged.
	 */
	protected void appendRootParam(){
		String rootTemplateID = mRoot.getTemplateID();
		String rootKeyword = mRoot.getScrKeyword();

		for(int i = 0; i < mProcessList.length; i++){
			if(TYPE_SCRDIGITALPRINTING.equalsIgnoreCase(mProcessList[i].getType())){
				if(rootTemplateID != null){
					mProcessList[i].setAttribute("TemplateID", rootTemplateID);
				}
				if(rootKeyword != null){
					mProcessList[i].setAttribute("scr:Keyword", rootKeyword);
				}
			}
		}
	}

	/**
	 * Each root resource is handled by the first matching kind only. An exception stops the scan
	 * silently, so resources after the failing one keep their localhost paths.
	 */
	protected void updateLocalHostToIP(){
		try{
			RecipeResource[] resources = this.mRoot.getAllRootResource();

			for(int i=0; i<resources.length; i++){
				RecipeResource resource = resources[i];
				if(resource.isColorSpaceConversionParams()){
					updateColorSpaceInfo(resource);
				}else if(resource.isScrPDFCorrectionParams()){
					updatePDFCorrectionParams(resource);
				}else if(resource.isScrPolishedInputParams()){
					updatePolishedInputParams(resource);
				}else if(resource.isScrVersioningParams()){
					updateVersioningParams(resource);
				}else if(resource.isRippedFileSpec()){
					updateRippedFileSpec(resource);
				}
			}
		}catch(Exception e){
			//例外は無視して処理を続ける
		}
	}

	/**
	 * Rewrites URL on FileSpecs nested in ColorSpaceConversionOp, URL on direct FileSpec and
	 * DotGain children, and RecipeFileURL on the four RGB/CMYK conversion ops.
	 */
	private boolean updateColorSpaceInfo(RecipeResource resource){
		boolean isSuccess = false;

		if(false == resource.isColorSpaceConversionParams()){
			//ColorSpaceConversionParamsでなければ処理を続けない
			return isSuccess;
		}
		RecipeResource[] childResources = resource.getChildren();
		for(int i=0; i<childResources.length; i++){
			RecipeResource childRes = childResources[i];
			if(childRes.isColorSpaceConversionOp()){
				RecipeResource[] ops = childRes.getChildren();
				for(int j=0; j<ops.length; j++){
					RecipeResource op = ops[j];
					if(op.isFileSpec()){
						convertLocalHostToIPAddress(op, JDF_ATT_URL);
					}
				}
			}else if((childRes.isFileSpec()) || (childRes.isScrDotGain())){
				convertLocalHostToIPAddress(childRes, JDF_ATT_URL);
			}else if((childRes.isScrRGB2CMYKOp()) || (childRes.isScrCMYK2CMYKOp())){
				convertLocalHostToIPAddress(childRes, JDF_ATT_RECIPE_FILE_URL);
			}else if((childRes.isScrRGB2RGBOp()) || (childRes.isScrCMYK2RGBOp())){
				convertLocalHostToIPAddress(childRes, JDF_ATT_RECIPE_FILE_URL);
			}
		}
		return isSuccess = true;
	}

	private void convertLocalHostToIPAddress(RecipeResource resource, String key){
		String value = resource.getAttribute(key);
		value = this.convertLocalHostToIPAddress(value);
		resource.setAttribute(key, value);
	}

	/**
	 * Replaces only the first case-sensitive occurrence of two backslashes followed by
	 * "localhost", keeping text on both sides. Example: "\\localhost\share\a" becomes "\\" +
	 * configured IP + "\share\a". Null, empty and non-matching paths are returned unchanged.
	 */
	private String convertLocalHostToIPAddress(String path){
		String result = null;
		if(path == null){
			return path;
		}else{
			if(path.length() == 0){
				return path;
			}

			//localhost部分をIPアドレスに置き換える
			String target = path;
			String sep = "\\\\localhost";
			int index = target.indexOf(sep);

			if(index != -1){
				index = target.indexOf(sep);
				String prefix =  target.substring(0, index);
				String suffix = target.substring(index + sep.length());
				String ipaddr = FlcConfigMap.getIPAdress();
				target = new StringBuffer(prefix).append("\\\\").append(ipaddr).
					append(suffix).toString();
				result = target;
			}else{
				result = path;
			}
		}

		return result;
	}

	/**
	 * Only FileSpec children have their URL converted; the resource's own attributes are not
	 * touched.
	 */
	private boolean updatePDFCorrectionParams(RecipeResource resource){
		boolean isSuccess = false;

		if(false == resource.isScrPDFCorrectionParams()){
			//PDFCorrectionParamsでなければ処理を続けない
			return isSuccess;
		}
		RecipeResource[] childResources = resource.getChildren();
		for(int i=0; i<childResources.length; i++){
			RecipeResource op = childResources[i];
			if(op.isFileSpec()){
				convertLocalHostToIPAddress(op, JDF_ATT_URL);
			}
		}
		return isSuccess = true;
	}

	/**
	 * Converts the resource's NormalizeOptionFile, then Profile on CheckOutputIntent children and
	 * URL on CertifyProfile children.
	 */
	private boolean updatePolishedInputParams(RecipeResource resource){
		boolean isSuccess = false;

		if(false == resource.isScrPolishedInputParams()){
			//PolishedInputParamsでなければ処理を続けない
			return isSuccess;
		}
		this.convertLocalHostToIPAddress(
				resource, JDF_ATT_NORMALIZE_OPTION);

		RecipeResource[] childResources = resource.getChildren();
		for(int i=0; i<childResources.length; i++){
			RecipeResource op = childResources[i];
			if(op.isCheckOutputIntent()){
				convertLocalHostToIPAddress(op, JDF_ATT_PROFILE);
			}else if(op.isScrCertifyProfile()){
				convertLocalHostToIPAddress(op, JDF_ATT_URL);
			}
		}
		return isSuccess = true;
	}

	/**
	 * Only SourceDirectory on the resource itself is converted.
	 */
	private boolean updateVersioningParams(RecipeResource resource){
		boolean isSuccess = false;

		if(false == resource.isScrVersioningParams()){
			return isSuccess;
		}
		this.convertLocalHostToIPAddress(
				resource, JDF_ATT_SOURCE_DIRECTORY);

		return isSuccess = true;
	}

	/**
	 * Converts the resource's Directory, then URL on JpegOption children and Directory on
	 * MultiPagePDFOption and PPFOption children.
	 */
	private boolean updateRippedFileSpec(RecipeResource recourse){
		boolean isSuccess = false;

		//RippedFileSpecでなければ処理を続けない
		if(false == recourse.isRippedFileSpec()){
			return isSuccess;
		}
		this.convertLocalHostToIPAddress(
				recourse, JDF_ATT_DIRECTORY);

		RecipeResource[] childResources = recourse.getChildren();
		for(int i=0; i<childResources.length; i++){
			RecipeResource res = childResources[i];
			if(res.isScrJpegOption()){
				convertLocalHostToIPAddress(res, JDF_ATT_URL);
			}
			if(res.isMultiPagePDFOption()){
				convertLocalHostToIPAddress(res, JDF_ATT_DIRECTORY);
			}
			if(res.isPPFOption()){
				convertLocalHostToIPAddress(res, JDF_ATT_DIRECTORY);
			}

		}
		return isSuccess = true;
	}

	
	/**
	 * Canonical paths resolve ".." and links before comparing. The added separator stops
	 * "/base2/x" from counting as inside "/base".
	 */
	private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if(!basePath.endsWith(File.separator)){
			basePath = basePath + File.separator;
		}
		return targetPath.startsWith(basePath);
	}

	// PdfScreeningのFanoutAdjustmentが有効ならば無効にし、イベントを出力する
	private void turnOffTheFanoutSetting(){

		/** PdfScreeningのInputResource毎に */
		for(int i=0; i<mProcessList.length; i++){


			// Handles only the first ImpositionParams input of each PdfScreening process and only
			// the first Fanout child inside it.
			if(mProcessList[i].getType().equalsIgnoreCase(TYPE_PDF_SCREENING)){				
				RecipeResource[] inputResource = mProcessList[i].getInputResource();
				
				for(int j = 0; j < inputResource.length; j++){
					/** ImpositionParamsを Get */
					if(inputResource[j].getType().equalsIgnoreCase("scr:ImpositionParams")){
						
						/** ImpositionParamsのchildrenを取得 */
						RecipeResource[] children = inputResource[j].getChildren();
						
						/** 子供の中でFanoutがあれば */
						for(int k=0; k<children.length; k++){
							if(children[k].getType().equalsIgnoreCase("Fanout")){

								/** FanoutAdjustmentがtrueならば */
								if(children[k].hasAttribute(USE_FANOUT) && Boolean.valueOf(children[k].getAttribute(USE_FANOUT))){ 

								
									/** FanoutAdjustmentをfalseにする */
									children[k].setAttribute(USE_FANOUT, "false");
									// イベントを出力する
									EventOriginInfo origin = new EventOriginInfo();
									origin.setErrorType("Control");
									FlcEventMessage message = FlcEventMessage.createEventMessage(
											null,
											null,
											"EG_FlowCenterEvent.txt",
											"77",
											"Control",
											new String[] {});
									EventRecorder recorder = EventRecorderHolder.getEventRecoder();
									try {
										recorder.registerEvent(message, null, origin);
									} catch (WrongNotifyEventException e) {}
								}
								break;
							}
					    }
						break;
					 }
				  }
				}
			}
	
	}
	
	/**
	 * FanoutAdjustmentが有効な場合、Fanoutテンプレートを読み込んでFanoutに追加し、
	 * LayoutのSheetにSidesを設定する。テンプレートが開けない場合はIOExceptionを投げる。
	 */
	private void adjustFanoutSetting() throws IOException {
		
		boolean useFanout = false;
		String sides = null;

		// useFanout and sides are declared outside this loop. Once one PdfScreening process
		// enables fanout, later PdfScreening processes also write scr:Sides to their layout sheets
		// with the last Sides value read.
		for(int i=0; i<mProcessList.length; i++){

			/** PdfScreeningのInputResource毎に */
			if(mProcessList[i].getType().equalsIgnoreCase(TYPE_PDF_SCREENING)){				
				RecipeResource[] inputResource = mProcessList[i].getInputResource();
				
				for(int j = 0; j < inputResource.length; j++){
					/** ImpositionParamsを Get */
					if(inputResource[j].getType().equalsIgnoreCase("scr:ImpositionParams")){
						
						/** ImpositionParamsのchildrenを取得 */
						RecipeResource[] children = inputResource[j].getChildren();
						
						/** 子供の中でFanoutがあれば */
						for(int k=0; k<children.length; k++){
							if(children[k].getType().equalsIgnoreCase("Fanout")){

								/** FanoutAdjustmentがtrueならば */
								if(children[k].hasAttribute(USE_FANOUT) && Boolean.valueOf(children[k].getAttribute(USE_FANOUT))){ 

									/** Fanoutテンプレートファイルを探す */
									useFanout = true;
									String attrname = "FanoutFile";
									// With an empty or missing FanoutFile, useFanout stays true
									// but no template is read and sides stays null.
									if(children[k].hasAttribute(attrname) && children[k].getAttribute(attrname) != null 
											&& !children[k].getAttribute(attrname).equals("")){
										StringBuffer sb = new StringBuffer();
										sb = sb.append(FlcConfigMap.getWorkDir());
										sb = sb.append(File.separator);														
										sb = sb.append(WorkFolderStructure.getFanoutTemplatePath());
										// The template directory is fixed before FanoutFile is
										// appended and is the containment root. A FanoutFile that
										// resolves outside it, for example through "..", is
										// handled like a missing file.
										File templateDir = new File(sb.toString().replace("/",File.separator));
										sb = sb.append(File.separator);
										sb = sb.append(children[k].getAttribute(attrname));		
										String partPath = sb.toString().replace("/",File.separator);										
										// The template is always the file fanout.xml inside the
										// FanoutFile subdirectory, after "/" is replaced with the
										// platform separator.
										File fs = new File(partPath, "fanout.xml");
										sides = children[k].getAttribute("Sides");

										/** あった場合 */
										if(fs.exists() && isInsideDirectory(templateDir, fs)){
									
											/** Jdfとして解釈しなおす */
											try{
												JdfMapOpener jdfOpener = new JdfMapOpener();
												RecipeResource fanoutRes;
												fanoutRes = jdfOpener.openRecipeResource(fs);
												// The template is parsed as a JDF resource and
												// appended under the Fanout element; any parse or
												// append failure is reported and then becomes an
												// IOException.
												children[k].appendChildResource(fanoutRes);
											}catch (Exception e){												
												LoggerHolder.getLogger().error(
														new LogMessage(
																"Failed to open the fanout template. name:" + fs.getAbsolutePath(), 
																"adjustFanoutSetting",
														        CNAME));
												EventOriginInfo origin = new EventOriginInfo();
												origin.setErrorType("Control");
												FlcEventMessage message = FlcEventMessage.createEventMessage(
														null,
														null,
														"EG_FlowCenterEvent.txt",
														"78",
														"Control",
														new String[] { "Cannot open this file:" + fs.getAbsolutePath(), mRoot.getSymbolicalFileName()});
												EventRecorder recorder = EventRecorderHolder.getEventRecoder();
												try {
													recorder.registerEvent(message, null, origin);
													} catch (WrongNotifyEventException ewex) {												
												}
												throw new IOException();	
											}
										
										/** なかった場合 */
										}else{
											LoggerHolder.getLogger().error(
													new LogMessage(
															"File not found. name:" + fs.getAbsolutePath(), 
															"adjustFanoutSetting",
													        CNAME));
											EventOriginInfo origin = new EventOriginInfo();
											origin.setErrorType("Control");
											FlcEventMessage message = FlcEventMessage.createEventMessage(
													null,
													null,
													"EG_FlowCenterEvent.txt",
													"78",
													"Control",
													new String[] { "File not Found:" + fs.getAbsolutePath(), mRoot.getSymbolicalFileName()});
											EventRecorder recorder = EventRecorderHolder.getEventRecoder();
											try {
												recorder.registerEvent(message, null, origin);
												} catch (WrongNotifyEventException ewex) {												
											}
											// Both failure paths log, register a Control event
											// naming the path and the ticket's symbolic file name,
											// and throw; this ends the conversion before flushTo.
											throw new IOException();
										}
									}
								}
								break;
							}
					    }
						break;
					 }
				}
			if(useFanout){
				
				/** LayoutのSheetにSidesを設定する */
				for(int j = 0; j < inputResource.length; j++){
					// Only the first Layout input gets scr:Sides, on every Sheet found deep inside
					// it.
					if(inputResource[j].getType().equalsIgnoreCase("Layout")){

						RecipeResource[] children = inputResource[j].getDeepChildren("Sheet");
						for(int k=0; k<children.length; k++){
							children[k].setAttribute("scr:Sides", sides);
						}
						break;
					}
				}
				}
			}
		}
	}
  
}

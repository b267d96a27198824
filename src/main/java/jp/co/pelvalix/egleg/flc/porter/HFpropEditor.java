/*
 * Loads the ".property" file of a folder into an HFprop when constructed, lets callers query and
 * edit its hot-folder or container content in memory, and writes it back with flush(). Most
 * queries walk content, then page order, then run list, then layout elements, and return null, 0
 * or false when a step is missing. Layout elements hold "start-end" page ranges. getAssignedStatus
 * turns these into a per-page map that isFullContent and isAcceptableAssignPages check before
 * setContent adds a range. Edits stay in memory until flush(). Several getters call mHFprop
 * directly, so they need canAccess() to be true first.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.hfprop.Container;
import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.hfprop.HotFolder;
import jp.co.pelvalix.egleg.rlx.hfprop.IHFpropChoice;
import jp.co.pelvalix.egleg.rlx.hfprop.LayoutElement;
import jp.co.pelvalix.egleg.rlx.hfprop.LoadBalancing;
import jp.co.pelvalix.egleg.rlx.hfprop.PageOrder;
import jp.co.pelvalix.egleg.rlx.hfprop.RCSettings;
import jp.co.pelvalix.egleg.rlx.hfprop.RunList;
import jp.co.pelvalix.egleg.rlx.hfprop.TicketSubmissionFolder;
import jp.co.pelvalix.egleg.util.ColFileNameCreater;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

public class HFpropEditor {



	/**
	 * Passed as the class name in the warnings that flush() logs.
	 */
	private static final String CLASS = "HFPropEditor";





	/**
	 * File name looked up inside the folder given to the constructor; flush() writes back to the
	 * same file.
	 */
	public static final String PROPERTY_NAME = ".property";



	private File mPropertyFile;



	private HFprop mHFprop;




	private static final String XML_ENCODING = "UTF-8";


	/**
	 * Separator in assign-pages strings such as "3-5"; setContent writes that form and
	 * parseAssignPages splits it.
	 */
	private static final String ASSIGN_PAGES_SEPARATOR = "-";

	/**
	 * Status strings that setReadyStatus and setActiveStatus write into a Container.
	 */
	private static String STATUS_READY = "Ready";

	private static String STATUS_ACTIVE = "Active";



	public HFpropEditor(File parent){


		mPropertyFile = new File(parent, PROPERTY_NAME);
		try {
			mHFprop = new HFprop(new FileInputStream(mPropertyFile));
		} catch (IOException | SAXException
				| ParserConfigurationException e) {
			// unreadable property file: mHFprop stays null (see canAccess())
		}
	}




	/**
	 * Calls flush() until it succeeds, sleeping timeOutMsec between failed tries. The counter is
	 * checked before the sleep, so there are at most retryLimit + 1 attempts. For example,
	 * retryLimit 2 gives three attempts and two sleeps, and a negative limit gives one attempt. An
	 * interrupt during the sleep is printed and the loop goes on.
	 */
	public boolean flush(int retryLimit, long timeOutMsec){

		boolean result = false;

		int counter = 0;

		while(!result){

			result = flush();


			counter++;

			if(retryLimit < counter){

				break;
			}


			if(!result){

				try{
					Thread.sleep(timeOutMsec);
				}catch(InterruptedException ie){

					ie.printStackTrace();
				}
			}
		}

		return result;
	}



	/**
	 * Writes mHFprop.makeTextDocument() over the property file as UTF-8. It returns true only when
	 * the whole write and close succeed; any I/O failure is logged as a warning and returns false.
	 */
	public boolean flush(){


		boolean dirty = false;

		try{


			// Creates the folder if it is missing, so the output stream can be opened.
			mPropertyFile.getParentFile().mkdirs();

			FileOutputStream fos = new FileOutputStream(mPropertyFile);
			OutputStreamWriter ow = null;

			ow = new OutputStreamWriter(fos, XML_ENCODING);
			BufferedWriter bw = new BufferedWriter(ow);

			String contents = mHFprop.makeTextDocument();

			bw.write(contents);

			bw.flush();
			bw.close();

			dirty = true;

		}catch(FileNotFoundException fnfe){

			LoggerHolder.getLogger().warning(
					new LogMessage(fnfe.getLocalizedMessage(), "flush", CLASS));

		}catch(UnsupportedEncodingException uene){

			LoggerHolder.getLogger().warning(
					new LogMessage(uene.getLocalizedMessage(), "flush", CLASS));

		}catch(IOException ioe){

			LoggerHolder.getLogger().warning(
					new LogMessage(ioe.getLocalizedMessage(), "flush", CLASS));
		}

		return dirty;
	}



	public boolean isHotFolder(){

		boolean judge = mHFprop != null;
		if(judge){
			judge = mHFprop.getContent() instanceof HotFolder;
		}
		return judge;
	}



	public boolean isContainer(){

		boolean judge = mHFprop != null;
		if(judge){
			judge = mHFprop.getContent() instanceof Container;
		}
		return judge;
	}


	/**
	 * Hot folders and containers both carry a page order; any other content gives null, and so
	 * does every run-list query built on it.
	 */
	private PageOrder getPageOrder() {

		PageOrder pageOrder = null;

		if (isHotFolder()) {

			pageOrder = getHotFolder().getPageOrder();

		} else if (isContainer()) {


			pageOrder = getContainer().getPageOrder();

		}
		return pageOrder;

	}



	private RunList getRunList(){

		RunList runList = null;

		PageOrder pageOrder = getPageOrder();

		if(pageOrder != null){

			runList = pageOrder.getRunList();
		}
		return runList;
	}



	private LayoutElement[] getLayoutElementArray(){

		LayoutElement[] leArray = null;


		RunList runList = getRunList();
		if(runList != null){
			leArray = runList.getLayoutElement();
		}

		return leArray;
	}



	public String getAcceptableFileType() {

		String fileType = null;


		RunList runList = getRunList();
		if(runList != null){
			fileType = runList.getFileType();
		}

		return fileType;
	}

	/**
	 * One assign-pages string per layout element, in run-list order; null when there is no run
	 * list.
	 */
	private String[] getAssignPagesArray(){

		String[] assignPagesArray = null;


		LayoutElement[] leArray = getLayoutElementArray();
		if(leArray != null){
			int count = leArray.length;
			assignPagesArray = new String[count];

			for(int i = 0; i < count; i++){
				assignPagesArray[i] = leArray[i].getAssignPages();
			}
		}

		return assignPagesArray;
	}



	private Container getContainer(){

		Container container = null;
		if(isContainer()){
			container = (Container)mHFprop.getContent();
		}
		return container;
	}




	private HotFolder getHotFolder(){

		HotFolder hotfolder = null;
		if(isHotFolder()){
			hotfolder = (HotFolder)mHFprop.getContent();
		}
		return hotfolder;
	}



	/**
	 * 0 when there is no run list, which makes getAssignedStatus return an empty array.
	 */
	protected int getNPage(){

		int nPage = 0;


		RunList runList = getRunList();
		if(runList != null){
			nPage = runList.getNPage();
		}
		return nPage;

	}




	public String getProcJobID(){


		String id = null;


		Container container = getContainer();

		if(container != null){

			id = container.getProcessJobID();
		}
		return id;
	}



	/**
	 * Removes only the first layout element whose content matches name ignoring case; no match
	 * leaves the run list unchanged. Only containers are edited.
	 */
	public void removeContent(String name){


		Container container = getContainer();
		if(container != null){


			RunList runList = getRunList();

			LayoutElement[] leArray = runList.getLayoutElement();

			int target = -1;
			for(int i = 0; i < leArray.length; i++){

				if(name.equalsIgnoreCase(leArray[i].getContent())){

					target = i;
					break;
				}
			}

			if(target != -1){

				runList.removeLayoutElement(target);
			}
		}


	}



	/**
	 * True only when every page is marked by getAssignedStatus; a run list of zero pages counts as
	 * full.
	 */
	public boolean isFullContent(){

		boolean[] isAssigned = getAssignedStatus();

		boolean hasFllContent = true;

		for(boolean is : isAssigned){

			if(! is){
				hasFllContent = false;
				break;
			}
		}


		return hasFllContent;
	}




	/**
	 * Builds one flag per page, set when some layout element's range covers that page. For
	 * example, nPage 4 with ranges "1-2" and "4-4" gives [true, true, false, true].
	 */
	private boolean[] getAssignedStatus(){
		int nPage = getNPage();

		String[] assignPagesArray = getAssignPagesArray();

		boolean[] assignStatus = new boolean[nPage];






		for(String assignPages : assignPagesArray != null ? assignPagesArray : new String[0]){

			int[] asPages = parseAssignPages(assignPages);


			// Range pages are 1-based, hence the i - 1 index.
			for(int i = asPages[0]; i <= asPages[1]; i++){

				assignStatus[i - 1] = true;
			}
		}

		if(isCoverSpreading()){


			// with a cover spread, the first page also covers the last one
			if(assignStatus[0]){

				assignStatus[nPage - 1] = true;
			}
		}

		return assignStatus;

	}



	/**
	 * Splits at the last separator, so "12-16" gives {12, 16}. A string without a separator, or
	 * with a non-numeric part, makes the parse throw.
	 */
	private int[] parseAssignPages(String assignPages){


		int[] asPages = new int[2];




		asPages[0] = Integer.parseInt(
				assignPages.substring(0, assignPages.lastIndexOf(ASSIGN_PAGES_SEPARATOR)));

		asPages[1] = Integer.parseInt(assignPages.substring(
				assignPages.lastIndexOf(ASSIGN_PAGES_SEPARATOR) + ASSIGN_PAGES_SEPARATOR.length(),
				assignPages.length()));

		return asPages;
	}



	public void setActivation(boolean active){

		Container container = getContainer();
		if(container != null){

			container.setActivation(String.valueOf(active));
		}
	}


	public void setActiveStatus(){

		Container container = getContainer();
		if(container != null){

			container.setStatus(STATUS_ACTIVE);
		}
	}


	public void setReadyStatus(){

		Container container = getContainer();
		if(container != null){

			container.setStatus(STATUS_READY);
		}
	}



	public boolean isCoverSpreading(){

		boolean coverSpreading = false;

		RunList runList = getRunList();
		if(runList != null){

			coverSpreading = runList.getCoverSpreading();
		}

		return coverSpreading;
	}



	/**
	 * Accepts a 1-based {start, end} range only if every page in it exists and is free. When cover
	 * spreading is on, the range may reach the last page only if it starts at page 1. For example,
	 * with 8 pages and cover spreading, {7, 8} is rejected and {1, 8} on an empty run list is
	 * accepted. If start is greater than end, the loop never runs and the result is true.
	 */
	public boolean isAcceptableAssignPages(int[] assignPages){

		boolean acceptable = true;

		boolean[] assignedStatus = getAssignedStatus();

		// Switch to 0-based indexes to match getAssignedStatus.
		int startPage = assignPages[0] - 1;
		int endPage = assignPages[1] - 1;

		for(int page = startPage; page <= endPage; page++){

			if(page < 0){
				acceptable = false;
				break;
			}


			if(page >= assignedStatus.length){
				acceptable = false;
				break;
			}


			if(assignedStatus[page]){
				acceptable = false;
				break;
			}


			if(isCoverSpreading()){

				if(page == getNPage() - 1){

					if(assignPages[0] != 1){
						acceptable = false;
						break;
					}
				}
			}
		}

		return acceptable;
	}


	/**
	 * Appends a layout element with the range written as "start-end" so that parseAssignPages can
	 * read it back. No overlap check is made here; isAcceptableAssignPages is the check this class
	 * provides.
	 */
	@SuppressWarnings("deprecation")
	public void setContent(String jdf, int[] assignPages){


		LayoutElement layout = new LayoutElement();
		layout.setContent(jdf);

		String asp = "" + assignPages[0] + ASSIGN_PAGES_SEPARATOR + assignPages[1];
		layout.setAssignPages(asp);


		RunList runList = getRunList();
		runList.addLayoutElement(layout);
	}


	/**
	 * Removes each element by reference rather than by index, working from the array fetched
	 * before removal starts.
	 */
	public void clearContents(){


		Container container = getContainer();
		if(container != null){

			RunList runList = getRunList();

			LayoutElement[] leArray = getLayoutElementArray();

			for(int i = 0; i < leArray.length; i++){

				runList.removeLayoutElement(leArray[i]);
			}
		}

	}




	public void setProcJobID(String procID){


		Container container = getContainer();

		if(container != null){
			container.setProcessJobID(procID);
		}

	}



	/**
	 * Writes an empty string rather than null.
	 */
	public void clearProcJobID(){


		Container container = getContainer();

		if(container != null){
			container.setProcessJobID("");
		}

	}


	/**
	 * Reads the content's activation string as a boolean: "true" in any case gives true; any other
	 * value, including null, gives false. setActivation writes "true" or "false", so the two
	 * round-trip.
	 */
	public boolean isActive(){

		boolean isActive = false;


		IHFpropChoice content = mHFprop.getContent();
		if(content != null){

			String activation = content.getActivation();

			isActive = new Boolean(activation);
		}

		return isActive;
	}


	/**
	 * Builds a file beside the property file, named by ColFileNameCreater from the loaded HFprop;
	 * returns null when that name is null or empty.
	 */
	public File toPropsFile(){

		File cFile = null;


		if(mPropertyFile != null){

			File auri = mPropertyFile.getParentFile();



			String name = ColFileNameCreater.getColFileName(mHFprop);
			if(name != null && name.length() > 0){

				cFile = new File(auri, name);
			}

		}

		return cFile;
	}


	public String getPropsPrefix(){
		return ".props";
	}


	public String getDisplayname(){
		return mHFprop.getDisplayname();
	}


	public String getComment(){
		return mHFprop.getComment();
	}


	public long getCreated(){
		return mHFprop.getCreated();
	}


	public long getLastModified(){

		return mHFprop.getLastModified();
	}



	/**
	 * Builds "kind:subtype", with ":a" added for the "a-rip" processor. For example, a Container
	 * with file type ImpJDF_SinglePageAcc on "a-rip" gives "Container:ImpJDF:a". Content that is
	 * neither kind has no run list, so the result is "".
	 */
	public String getSubmissionMethod(){

		String method = "";
		if (isHotFolder()) {
			method = "HotFolder";
		} else if (isContainer()) {
			method = "Container";
		}
		String subMethod = null;
		String acceptableFileType = getAcceptableFileType();
		InputFileType fileType = new InputFileType(acceptableFileType, getProcessor());
		if (fileType.isDotTIFF()) {
			subMethod = "DotTIFF";
		} else if (fileType.isImpJDF_MultiPageAcc()) {
			subMethod = "MkInImpJDF";
		} else if (fileType.isImpJDF_SinglePageAcc()) {
			subMethod = "ImpJDF";
		} else if (fileType.isPJTF()) {
			subMethod = "PJOB";
		}

		if (subMethod != null) {
			method = method + ":" + subMethod;
		}

		// Compared against the raw processor value, so the "k-rip" default from getProcessor()
		// never adds this suffix.
		String runTimeMode = ":a";
		HotFolder hotFolder = getHotFolder();
		if (hotFolder != null) {
			if (hotFolder.getProcessor() != null && hotFolder.getProcessor().equals("a-rip")) {
				method = method + runTimeMode;
			}
		} else {
			Container container = getContainer();
			if (container != null) {
				if (container.getProcessor() != null && container.getProcessor().equals("a-rip")) {
					method = method + runTimeMode;
				}
			}
		}

		return method;
	}

	public static int getDefaultPriority() {
		return 50;
	}


	/**
	 * Uses the content's own priority only when its checkPriority() is true; otherwise the result
	 * is 50.
	 */
	public int getPriority(){

		int pri = getDefaultPriority();

		HotFolder hotFolder = getHotFolder();

		if(hotFolder != null){
			if(hotFolder.checkPriority()){
				pri = hotFolder.getPriority();
			}
		}
		else{


			Container container = getContainer();
			if(container != null){
				if(container.checkPriority()){
					pri = container.getPriority();
				}
			}
		}

		return pri;


	}

	/**
	 * Only a Container can be always active; a missing flag counts as false.
	 */
	public boolean isAlwaysActive(){


		boolean isAlwaysActive = false;


		Container container = getContainer();
		if(container != null){

			Boolean alwaysActive = container.getAlwaysActiveAsBoolean();

			if(alwaysActive != null){
				isAlwaysActive = alwaysActive;
			}
		}

		return isAlwaysActive;
	}




	public boolean isUseOrderCode(){
		boolean isUseOrderCode = false;
		Boolean useOrdeCode = null;
		if (isHotFolder()) {
			useOrdeCode = ((HotFolder) mHFprop.getContent()).getUseOrderCodeAsBoolean();

		}
		else if (this.isContainer()) {
			useOrdeCode = ((Container) mHFprop.getContent()).getUseOrderCodeAsBoolean();
		}
		else {
			// Any other content is read as a ticket submission folder. An exception here, such as
			// a failed cast, is printed and leaves the result false.
			try {
				useOrdeCode = ((TicketSubmissionFolder) mHFprop.getContent()).getUseOrderCodeAsBoolean();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		if(useOrdeCode != null){
			isUseOrderCode = useOrdeCode;
		}


		return isUseOrderCode;
	}




	/**
	 * Returns null for content that is neither a hot folder nor a container. For those two kinds,
	 * an empty or missing processor defaults to "k-rip".
	 */
	public String getProcessor(){
		String processor = null;
		IHFpropChoice ipb = null;

		if(null != mHFprop){
			ipb = mHFprop.getContent();
		}
		if(null != ipb ){

			if((ipb instanceof HotFolder) || (ipb instanceof Container)){

				if(ipb instanceof HotFolder){
					processor = ((HotFolder)ipb).getProcessor();
				}
				else if(ipb instanceof Container){
					processor = ((Container)ipb).getProcessor();
				}

				if((null == processor) || ("".equals(processor))){
					processor = "k-rip";
				}
			}
		}
		return processor;
	}


	/**
	 * False when the RC settings or their load-balancing section is absent.
	 */
	public boolean canLoadBalancing(){
		RCSettings rcs = mHFprop.getRCSettings();
		if(null == rcs){
			return false;
		}
		LoadBalancing lb = rcs.getLoadBalancing();
		if(null == lb){
			return false;
		}

		return lb.getUseLoadBalancing();
	}


	/**
	 * Null unless load balancing is switched on.
	 */
	public String getLoadBalanceGroupID() {
		if(!this.canLoadBalancing()){
			return null;
		}
		return mHFprop.getRCSettings().getLoadBalancing().getGroupID();
	}

	public String getIconname(){
		return mHFprop.getIconname();
	}


	/**
	 * False when the constructor could not read or parse the property file.
	 */
	public boolean canAccess(){
		return null != mHFprop;
	}

}

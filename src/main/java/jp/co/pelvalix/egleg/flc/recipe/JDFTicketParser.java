/*
 * Loads a JDF job ticket through a RecipeOpener and derives from it the content list, issuer
 * information and parse results that a RIP submission needs. openTicket must run first: it stores
 * the ticket root in mTicketRoot, builds mIssuerInformation from it and clears earlier parse
 * results, and every other public method reads that shared root. createContentsList fills
 * mContentsList with entries keyed by resource ID and original URL, and it must run before
 * notifyUpdateContentsList or getLogicalPages. notifyUpdateContentsList writes each entry's
 * replacement URL back into the tree, and getLogicalPages looks pages up by replacement URL.
 * parseTicket packs processes, resources, documents and layouts into a TicketParseResults, while
 * transferTo and flushTo write the tree to a file.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.ContentsInformation;
import jp.co.pelvalix.egleg.cfw.chef.IssuerInformation;
import jp.co.pelvalix.egleg.cfw.chef.ProcessingOrderMode;
import jp.co.pelvalix.egleg.cfw.chef.TicketParseResults;
import jp.co.pelvalix.egleg.cfw.chef.TicketParser;
import jp.co.pelvalix.egleg.cfw.scope.RecipeLCPLayout;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRoot;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.dfw.parts.IllegalTicketFormException;
import jp.co.pelvalix.egleg.utility.tfa.exec.MasterFile;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * <b>TicketParserの実装クラス</b><br>
 * JDFチケットのパースを行う
 * 
 */
public class JDFTicketParser implements TicketParser {

	/** クラス名 */
	public static final String CLASS_NAME = "JDFTicketParser";
	
	/** マスターファイルの拡張子(小文字) */
	private static final String EXT_MASTER_FILE = ".master";
	
	/** JDFチケットの構造を表すJDFNode */
	protected RecipeRoot mTicketRoot;
	/** RIPに投入予定のコンテンツの情報 */
	private List mContentsList;
	/** Processの情報 */
	private List mProcessList;
	/** Resourceの情報 */
	private List mResourceList;
	/** 投入元の情報 */
	private IssuerInformation mIssuerInformation;
	/** Job情報 */
	private String mProcJobID;
	
	/** 逆パースした情報 */
	private TicketParseResults mTicketParseResults;
	/** RecipeOpener */
	protected RecipeOpener mTicketOpener;
	

	/**
	 * コンストラクタ
	 */
	public JDFTicketParser() {
	}
	
	/**
	 * 解析するチケットファイルをセットする
	 * 
	 * @param file 	チケットファイル
	 * @param ticketOpener	Ticketファイルを開くクラス
	 * @throws IOException 	チケットの読み込みに失敗
	 */
	public void openTicket(File file, RecipeOpener ticketOpener) throws IOException {

		// デバッグログ
		LoggerHolder.getLogger().debug(new LogMessage("Open Tikcet = " + file.toString(), "openTicket(File,RecipeOpener)", CLASS_NAME));
		
		// ファクトリ
		mTicketOpener = ticketOpener;
		
		// チケットファイルの読み込み
		mTicketRoot = mTicketOpener.openRecipe(file);

		// Job情報を作成
		createIssuerInfo();
	
		// 解析結果初期化
		mTicketParseResults = null;
	}
	
	/**
	 * RIPに対して投入を行った際の投入コンテンツ情報のリストを作成する
	 */
	public void createContentsList() {

		// Each call starts a new list, so earlier entries and their replacement URLs are dropped;
		// containsContents scans this list, so it must exist before any lookups below.
		mContentsList = new ArrayList();

		RecipeRunList[] runLists = mTicketRoot.getOpeningRunList();
		// The marks run lists are wrapped as a List only so that contains can test whether a run
		// list is also a mark run list.
		List markRunLists = Arrays.asList(mTicketRoot.getOpeningMarksRunList());

		// RunListのコンテンツとマスターファイルを登録
		for (int i = 0; i < runLists.length; i++) {
			// Master files are expanded here into their member files, and each member URL comes
			// before the master URL itself.
			String[] urls = getAllContentsURLs(runLists[i]);
			String rootId = runLists[i].getID();
			for (int j = 0; j < urls.length; j++) {
				// Only an exact (run-list ID, URL) pair counts as a duplicate, so one URL repeated
				// in a run list is recorded once, while the same URL under two run lists gives two
				// entries.
				if (!containsContents(rootId, urls[j])) {
					String sType = "RunList";
					// A run list that is also among the marks run lists is tagged "LayoutMark"
					// instead of "RunList".
					if (markRunLists.contains(runLists[i])) {
						sType = "LayoutMark";
					}
					mContentsList.add(new ContentsInformation(rootId, urls[j], sType));
					
					// デバッグログ
					LoggerHolder.getLogger().debug(new LogMessage("Included contents in RunList = " + rootId + ":" + urls[j], "createContentsList()", CLASS_NAME));
				}
			}
			// The run list's master-file attributes are recorded as a separate entry type;
			// changeRunListURL later matches such entries against surface master files instead of
			// calling changeURL.
			String[] masterFiles = runLists[i].getMasterFiles();
			for (int j = 0; j < masterFiles.length; j++) {
				// The duplicate test runs first, and only strings that JDFTicketUtil.isValidString
				// accepts are added.
				if (!containsContents(rootId, masterFiles[j]) && 
						JDFTicketUtil.isValidString(masterFiles[j])) {
					mContentsList.add(new ContentsInformation(rootId, masterFiles[j], "RunList_Atr_master"));
					
					// デバッグログ
					LoggerHolder.getLogger().debug(new LogMessage("Included master file in RunList = " + rootId + ":" + masterFiles[j], "createContentsList()", CLASS_NAME));
				}
			}
		}

		// Each layout directory is keyed by its layout's ID, so two layouts that share a directory
		// give two entries.
		RecipeLCPLayout[] lcpLayouts = getLCPLayout(mTicketRoot.getAllRootResource());
		for (int i = 0; i < lcpLayouts.length; i++) {
			String url = lcpLayouts[i].getDirectory();
			if (!containsContents(lcpLayouts[i].getID(), url)) {
				mContentsList.add(new ContentsInformation(lcpLayouts[i].getID(), url, "LayoutDir"));
			}
		}
		// The RIP information directory is added only when its Directory attribute is non-empty;
		// notifyUpdateContentsList uses the same test, so such an entry always has a resource to
		// resolve to.
		RecipeResource resRipInf = getRipInformation();
		if (resRipInf != null) {
			final String RIP_DIR_ATR = "Directory";

			String ripDir = resRipInf.getAttribute(RIP_DIR_ATR);
			if (ripDir != null && !ripDir.equals("")) {
				if (!containsContents(resRipInf.getID(), ripDir)) {
					mContentsList.add(new ContentsInformation(resRipInf.getID(), ripDir, "RipInfo"));
				}
			}
		}
	}
	/**
	 * Returns the first root resource whose type is exactly "scr:RipInformation", or null when no
	 * ticket is open or no root resource has that type.
	 */
	private RecipeResource getRipInformation() {
		if (mTicketRoot == null) return null;
		RecipeResource[] rootRes = mTicketRoot.getAllRootResource();
		for (int i = 0; i < rootRes.length; i++) {
			if (rootRes[i].getType().equals("scr:RipInformation")) {
				return rootRes[i];
			}
		}
		return null;
	}
	/**
	 * RunListに含まれるコンテンツURLをすべて取得する(マスターファイルに含まれるファイルも含む)
	 * 
	 * @param root RunList
	 * @return コンテンツURLの配列
	 */
	private String[] getAllContentsURLs(RecipeRunList root) {

		// Collects member URLs and plain URLs in reading order for one run list.
		List listURLs = new ArrayList();
		String[] refRuns = root.getURLs();
		for (int i = 0; i < refRuns.length; i++) {
			String sURL = refRuns[i];
			// Tests, ignoring case, whether the URL ends with ".master": for "file:/a/b.MASTER"
			// the length is 16 and lastIndexOf gives 9, and 9 + 7 = 16 matches; for "x.mastery" 1
			// + 7 = 8 differs from 9.
			if ((sURL.toLowerCase()).length() == sURL.toLowerCase().lastIndexOf(EXT_MASTER_FILE) + EXT_MASTER_FILE.length()) {
				// マスターに含まれるTiffを対象とするかどうかを
				// 投入方法で判断する。
				// HotFolder:不要
				// Container:不要
				// JOB:不要
				// その他:必要
				String subMethod = this.mTicketRoot.getSubmissionMethod();
				// A null or unknown submission method expands the master; only HotFolder,
				// Container and JOB (any case) skip it, so "HotFolder:PJOB:a" matches none of them
				// and is expanded.
				boolean needCreateContentsList = true;
				if(null == subMethod) {
					needCreateContentsList = true;
				}
				else if(subMethod.equalsIgnoreCase("HotFolder")) {
					needCreateContentsList = false;
				}
				else if(subMethod.equalsIgnoreCase("Container")) {
					needCreateContentsList = false;
				}
				else if(subMethod.equalsIgnoreCase("JOB")) {
					needCreateContentsList = false;
				}
				else {
					needCreateContentsList = true;
				}
				if (!needCreateContentsList){
					// 対象外
					LoggerHolder.getLogger().notice(
						new LogMessage("DotTIFF in Master will NOT import as containts files.(" 
							+ subMethod + ")", 
						"getAllContentsURLs(RecipeRunList)", CLASS_NAME));
				}
				else {
					LoggerHolder.getLogger().notice(
						new LogMessage("DotTIFF in Master will import as containts files.(" 
							+ subMethod + ")", 
						"getAllContentsURLs(RecipeRunList)", CLASS_NAME));

					// Member names are resolved against the master file's own directory and turned
					// into URL strings; if anything fails, the members are logged and left out,
					// but the master URL is still added below.
					try {
						// マスター時に含まれるContents
						File file = new File(JDFTicketUtil.getFullPath(new URL(sURL)));
						File dirParFile = file.getParentFile();
						String[] sContents = new MasterFile(file).getFileNames();
						for (int j = 0; j < sContents.length; j++) {
							File fileContents = new File(dirParFile, sContents[j]);
							listURLs.add(fileContents.toURL().toString());
						}
					}
					catch(Exception e) {
						LoggerHolder.getLogger().warning(new LogMessage("Failed to analyze Master File. Master File URL="
															+ sURL, "getAllContentsURLs(RecipeRunList)", CLASS_NAME));
						e.printStackTrace();
					}
				}
			}
			// Every URL, master or not, is added after any members it produced.
			listURLs.add(sURL);
		}
		return (String[])listURLs.toArray((Object[])(new String[0]));
	}
	/**
	 * RootIDとUrlを基に、すでにコンテンツリストに同じコンテンツが存在するかを判断する
	 * 
	 * @param rootId コンテンツのあるRunListのID
	 * @param url コンテンツのURL
	 * @return コンテンツリストに存在する場合はtrue
	 */
	private boolean containsContents(String rootId, String url) {

		// A linear scan with exact string matches on both ID and original URL; rootId must not be
		// null because equals is called on it.
		for (Iterator iterator = mContentsList.iterator(); iterator.hasNext();) {
			ContentsInformation cInfo = (ContentsInformation) iterator.next();
			if (rootId.equals(cInfo.getID())) {
				if (url.equals(cInfo.getOriginalURL())) {
					return true;
				} 
			}
		}
		return false;
	}
	
	/**
	 * RootのResourceからLCPLayoutのみ取り出す
	 * 
	 * @param resources  RootのResource配列
	 * @return LCPLayoutリスト
	 */
	private RecipeLCPLayout[] getLCPLayout(RecipeResource[] resources) {
		// Resources that claim to be layouts but fail conversion are logged and skipped, so the
		// result can be shorter than the number of layout resources.
		List lcpLayouts = new ArrayList();
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].isLCPLayout()) {
				try {
					lcpLayouts.add(resources[i].toLCPLayout());
				} catch (WrongRecipeElementTypeException e) {
					LoggerHolder.getLogger().debug(new LogMessage("Resource convert error. (toLCPLayout) ", 
															"getLCPLayout()", CLASS_NAME));
				}
			}
		}
		
		return (RecipeLCPLayout[])lcpLayouts.toArray((Object[])(new RecipeLCPLayout[0]));
	}

	/**
	 * 依頼元情報を取得する
	 * 
	 * @return 依頼元情報
	 */
	public IssuerInformation getIssuerInformation() {
		// Null until openTicket has run.
		return mIssuerInformation;
	}
	
	/**
	 * RIPへの投入コンテンツ情報のリストを取得する
	 * 
	 * @return 投入コンテンツのリスト
	 */
	public List getContentsList() {
		// Null until createContentsList has run; entries are stored directly, not copied.
		return mContentsList;
	}

	/** 
	 * 投入するコンテンツ情報を基に結果ツリー上のURLを変更する
	 */
	public void notifyUpdateContentsList() {
		// Maps resource IDs to run lists, then layouts, then RIP information; a later put with the
		// same ID replaces an earlier one, and Hashtable throws on a null ID.
		Hashtable idTable = new Hashtable();
		RecipeRunList[] runLists = mTicketRoot.getOpeningRunList();
		for (int i = 0; i < runLists.length; i++) {
			idTable.put(runLists[i].getID(), runLists[i]);
		}
		// Layoutオブジェクトのみ取得
		RecipeLCPLayout[] lcpLayouts = getLCPLayout(mTicketRoot.getAllRootResource());
		for (int i = 0; i < lcpLayouts.length; i++) {
			String sID = lcpLayouts[i].getID();
			idTable.put(sID, lcpLayouts[i]);
		}

		RecipeResource resRipInf = getRipInformation();
		if (resRipInf != null) {
			String ripDir = resRipInf.getAttribute("Directory");
			if (ripDir != null && !ripDir.equals("")) {
				String sID = resRipInf.getID();
				idTable.put(sID, resRipInf);
			}
		}

		// id holds the last resolved ID, so consecutive entries with the same ID reuse res: for
		// entries A, A, B, the table is read for the first A and for B only.
		String id = "";
		RecipeResource res = null;
		for (Iterator iterator = mContentsList.iterator(); iterator.hasNext();) {
			ContentsInformation cInfo = (ContentsInformation) iterator.next();
			if (!id.equals(cInfo.getID())) {
				res = (RecipeResource)idTable.get(cInfo.getID());
			}
			// 対応するリソースのないコンテンツ情報は対象外
			if(res == null) {
				id = "";
				continue;
			}
			id = res.getID();
			try {
				// A run list gets URL replacement, a layout changes only for a layout-directory
				// entry, RIP information gets its Directory attribute set, and any other resource
				// is only logged.
				if (res.isRunList()){
					changeRunListURL(res.toRunList(), cInfo);
					// デバッグログ
					LoggerHolder.getLogger().debug(new LogMessage("Change " + cInfo.getOriginalURL() + " to " + cInfo.getReplaceURL(), "notifyUpdateContentsList()", CLASS_NAME));
				}else if (res.isLCPLayout()){
					if (cInfo.isLCPLayoutDir()){
						res.toLCPLayout().setDirectory(cInfo.getReplaceURL());
					}
					else if (cInfo.isMarkObject()){
						LoggerHolder.getLogger().verbose(new LogMessage(
							"It is the specification which cannot exist. " + cInfo.getID() 
							+ " from " + cInfo.getOriginalURL() + " to " + cInfo.getReplaceURL(), 
							"notifyUpdateContentsList()", CLASS_NAME));
					}
				}
				else if (res.getType() != null && res.getType().equals("scr:RipInformation")){
					res.setAttribute("Directory", cInfo.getReplaceURL());
					// デバッグログ
					LoggerHolder.getLogger().debug(new LogMessage(
						"scr:RipInformation@Directory Change " 
							+ cInfo.getOriginalURL() + " to " + cInfo.getReplaceURL(),
						"notifyUpdateContentsList()", CLASS_NAME));
				}
				else {
					LoggerHolder.getLogger().verbose(new LogMessage(
						"It is the specification which cannot exist. " + cInfo.getID() 
							+ " from " + cInfo.getOriginalURL() + " to " + cInfo.getReplaceURL(),
						"notifyUpdateContentsList()", CLASS_NAME));
				}
			} catch (WrongRecipeElementTypeException e) {
				// 発生しないはず(異常発生）
				LoggerHolder.getLogger().debug(new LogMessage("Resource Convert Error. ID = " + cInfo.getID(),
										"notifyUpdateContentsList()", CLASS_NAME));
			}
		}
	}

	/**
	 * Returns {-1} when no entry's replacement URL equals ref or no match resolves to a run list;
	 * the loop does not stop at a match, so the last matching run list decides the result; ref
	 * must not be null.
	 */
	public int[] getLogicalPages(String ref) {
		final int[] rtnPage = { -1 };

		int[] retPage = rtnPage;
		Hashtable idTable = new Hashtable();
		RecipeRunList[] runLists = mTicketRoot.getOpeningRunList();
		for (int i = 0; i < runLists.length; i++) {
			idTable.put(runLists[i].getID(), runLists[i]);
		}

		String id = "";
		RecipeResource res = null;
		String refPage = null;
		for (Iterator iterator = mContentsList.iterator(); iterator.hasNext();) {
			ContentsInformation cInfo = (ContentsInformation) iterator.next();
			// URLと一致するもののみ処理対象とする
			refPage = cInfo.getReplaceURL();
			if (ref.equals(refPage) == false) {
				continue;
			}
			if (!id.equals(cInfo.getID())) {
				// The same ID cache as in notifyUpdateContentsList, but the table holds only
				// opening run lists, so layout and RIP entries resolve to null and are skipped.
				res = (RecipeResource) idTable.get(cInfo.getID());
			}
			// 対応するリソースのないコンテンツ情報は対象外
			if (res == null) {
				id = "";
				continue;
			}
			id = res.getID();
			try {
				if (res.isRunList()) {
					// refPage equals ref at this point, so the run list is asked for pages by the
					// replacement URL.
					retPage = res.toRunList().getLogicalPages(refPage);
					LoggerHolder.getLogger().debug(new LogMessage(
						"retPage " + retPage, "getLogicalPages()", CLASS_NAME));
				}
			} catch (WrongRecipeElementTypeException e) {
				// 発生しないはず(異常発生）
				LoggerHolder.getLogger().debug(new LogMessage(
					"Failed to get LogicalPage. ID = " + cInfo.getID(), 
					"getLogicalPages()", CLASS_NAME));
			}
		}

		return retPage;
	}

	/**
	 * 指定したRunListのURLを置換する
	 * 
	 * @param runList 置換するRunList(RunList,MarkObject,InterpretParam)
	 * @param cInfo 投入コンテンツ情報(元のURL、置换するURL)
	 */
	private void changeRunListURL(RecipeRunList runList, ContentsInformation cInfo) {

		// マスター
		if (cInfo.isRunListAttributeMasterFile()) {
			// For a master-file entry, every surface whose master file equals the original URL is
			// changed, not just the first.
			RecipeRunList[] surfaces = runList.getSurfaces();
			for (int i = 0; i < surfaces.length; i++) {
				if (surfaces[i].getMasterFile().equals(cInfo.getOriginalURL())) {
					surfaces[i].setMasterFile(cInfo.getReplaceURL());
				}
			}
		// マスター以外
		} else {
			// Other entries leave the URL rewrite to the run list's own changeURL.
			runList.changeURL(cInfo.getOriginalURL(), cInfo.getReplaceURL());
		}
	}
	
	/**
	 * Timng.xmlに書き込むための情報を逆パースする
	 * 
	 * @return 逆パースした情報
	 */
	public TicketParseResults parseTicket() {
		// isImported becomes true only when scr:Imported exists and Boolean.valueOf reads it as
		// "true" in any case; a missing attribute or any other text gives false.
		boolean isImported = false;
		String attrImported = "scr:Imported";
		if (mTicketRoot.hasAttribute(attrImported)) {
			String sImported = mTicketRoot.getAttribute(attrImported);
			if (Boolean.valueOf(sImported).booleanValue()) {
				isImported = true;
			}
		}		
		// 各要素のリストを作成
		ProcessJobPartsCreator creator = new ProcessJobPartsCreator();
		// The same resource array feeds both the resource list and the process list, so both are
		// built from one view of the root resources.
		RecipeResource[] resources = mTicketRoot.getAllRootResource();
		List resourceList = creator.createResourceList(resources);
		
		List processList = creator.createProcessList(mTicketRoot.getProcessChildren(), resources, mTicketRoot.getJobName(), isImported);

		List documentInfoList = createDocumentInformationList();

		//表示用のLayout情報を作成
		List layoutList = null;

		DisplayInformationCreator displayInfoCreator = new DisplayInformationCreator();
		layoutList = displayInfoCreator.createDisplayLayoutfromTicket(mTicketRoot);

		// The result replaces any earlier one; openTicket resets it to null for a new ticket.
		mTicketParseResults = new TicketParseResults(processList, resourceList, documentInfoList, layoutList);
		// 依頼元情報を解析結果にセットする
		mTicketParseResults.setIssuerInfo(mIssuerInformation);
		// LayoutResourceリストを解析結果にセットする
		mTicketParseResults.setLayoutReader(creator.createLayoutReader(resourceList));
		return mTicketParseResults;
	}

	/**
	 * 逆パースしたJDFチケットをトランスファードのためのJDFチケットに変更する
	 */
	public void transferTo(File file) throws IOException {
		// 分割されたJDFチケットの出力
		saveDivideTicket(file);
		// チケットに現在のバージョンを設定する
		JDFTicketUtil.setCurrentTicketVersion(file);
	}

	/**
	 * 依頼元情報を作成する
	 */
	protected void createIssuerInfo() {

		// The job name comes from the ticket unless the submission method is "HotFolder:PJOB:a" in
		// any case, which takes the scr job name instead.
		String jobName = mTicketRoot.getJobName();
		String method = mTicketRoot.getSubmissionMethod();
		if ("HotFolder:PJOB:a".equalsIgnoreCase(method)) {
			jobName = mTicketRoot.getScrJobName();
		}
		
		mIssuerInformation = new IssuerInformation(
			mTicketRoot.getJobGroup(),
			jobName,
			mTicketRoot.getSubmissionMethod(),
			mTicketRoot.getComment(),
			mTicketRoot.getJobOrderID());

 		// The symbolic file name is set only when JDFTicketUtil.isValidString accepts it;
 		// otherwise the issuer keeps whatever IssuerInformation starts with.
 		String symbolicalfilename = mTicketRoot.getSymbolicalFileName();
		if (JDFTicketUtil.isValidString(symbolicalfilename)) {
			mIssuerInformation.setSymbolicalFileName(symbolicalfilename);
		}
		// The rule is matched ignoring case: "page" gives PageOrder, "Surface" gives SurfaceOrder,
		// and "PageAndSurface", any other text or a missing rule gives PageAndSurface.
		if (mTicketRoot.hasPartSortingRule()) {
			String mrule = mTicketRoot.getPartSortingRule();
			if(mrule.equalsIgnoreCase("PageAndSurface"))
				mIssuerInformation.setPartSortingRule(ProcessingOrderMode.PageAndSurface.toString());
			else if(mrule.equalsIgnoreCase("Page"))
				mIssuerInformation.setPartSortingRule(ProcessingOrderMode.PageOrder.toString());
			else if(mrule.equalsIgnoreCase("Surface"))
				mIssuerInformation.setPartSortingRule(ProcessingOrderMode.SurfaceOrder.toString());
			else
				mIssuerInformation.setPartSortingRule(ProcessingOrderMode.PageAndSurface.toString());	// default.
		} else {
			mIssuerInformation.setPartSortingRule(ProcessingOrderMode.PageAndSurface.toString());	// default.
		}
		// Without the ForceKeepOrder setting in the ticket, keep-order defaults to true.
		if (mTicketRoot.hasForceKeepOrder()) {
			mIssuerInformation.setForceKeepOrder(mTicketRoot.doForceKeepOrder());
		} else {
			mIssuerInformation.setForceKeepOrder(true);		// default.
		}

		// Records whether a process input points at an opening run list used as an inspection
		// reference.
		boolean isSarchRefImg = isSarchRefImg();
		mIssuerInformation.setIsSarchInsImg(isSarchRefImg);
		mIssuerInformation.setTicketReceiver(mTicketRoot.getScrJobServerName());
		mIssuerInformation.setTicketPublisher(mTicketRoot.getScrAuther());
		mIssuerInformation.setTicketName(mTicketRoot.getScrTicketName());
		mIssuerInformation.setSectionName(mTicketRoot.getScrTargetSection());
	}
	/**
	 * 各プロセスに投入元の情報を付与した上で、分割したJDFチケットを保存する
	 * 
	 * @param file 保存先のファイル
	 */
	private void saveDivideTicket(File file) throws IOException {
		
		// Creatorの構築
		JDFDivideTicketWriter writer =
			new JDFDivideTicketToolCreator(
				file, mTicketOpener).getDivideTicketWriter();

		this.appendInformationToJDFNode();
		// Writerを保存する。
		writer.flush(mTicketRoot);		
	}

	/**
	 * チケットの各プロセスに投入元の情報(シンボル名、ジョブ名など)を格納する
	 */
	private void appendInformationToJDFNode() {

		// Root-level values are read once and copied onto each process child.
		RecipeProcess[] Process = mTicketRoot.getProcessChildren();

		String symbolicalfileName	= mTicketRoot.getSymbolicalFileName();
		String submissionmethod		= mTicketRoot.getSubmissionMethod();
		String ScrJobName			= mTicketRoot.getScrJobName();
		String JobOrderID			= mTicketRoot.getJobOrderID();
		String ScrJobEntryID		= mTicketRoot.getScrJobEntryID();
		String scrJobServer			= mTicketRoot.getScrJobServer();
		String scrAuther			= mTicketRoot.getScrAuther();
		String scrTicketName			= mTicketRoot.getScrTicketName();

		for (int i = 0; i < Process.length; i++) {
			// Symbolic file name, job name, submission method, order ID, entry ID and server are
			// copied even when null, while author and ticket name below are set only when
			// non-null.
			Process[i].setSymbolicalFileName(symbolicalfileName);
			Process[i].setScrJobName(ScrJobName);
			Process[i].setSubmissionMethod(submissionmethod);
			Process[i].setJobOrderID(JobOrderID);
			Process[i].setScrJobEntryID(ScrJobEntryID);
			Process[i].setScrJobServer(scrJobServer);
			if(scrAuther != null)
				Process[i].setScrAuther(scrAuther);
			if(scrTicketName != null)
				Process[i].setScrTicketName(scrTicketName);
		}

	}
    /**
     * Replaces %i, %n and %h (either case) with fileID, JobID and ExecFolderName and keeps any
     * other % literally: "Job_%N_%x" with JobID "42" gives "Job_42_%x", and a null replacement
     * value removes the macro entirely.
     */
    private String expandJobNameMacro(String sJobName, String fileID, String JobID, String ExecFolderName) {

        final String PERCENT_MACRO_SYMBOL = "%";
        String fixedSymbol   = "";
        StringBuffer sbcurrentNameSeed = new StringBuffer();
        String tmpLastDigit;
        boolean bfixedExecute;

        int nameSeedLength = sJobName.length();

        // %i, %n, %h をそれぞれファイルID、ジョブID、実行フォルダ名に置換する
        for (int i = 0; i < nameSeedLength; i++ ) {
            bfixedExecute = false;
            fixedSymbol = "";
            String currentSymbol = sJobName.substring(i, i + 1);
            if (currentSymbol.equals(PERCENT_MACRO_SYMBOL) == true) {
               try {
                    // At the last character the substring throws, so a trailing "%" gets an empty
                    // next character and is kept as text.
                    tmpLastDigit = sJobName.substring(i + 1, i + 2).toLowerCase();
                } catch (Exception e) {
                  tmpLastDigit = new String();
                }
  
                fixedSymbol = null;
                bfixedExecute = true;
  			   if(tmpLastDigit.equals("i"))
  			      fixedSymbol = fileID;
  			   else if(tmpLastDigit.equals("n"))
  			      fixedSymbol = JobID;
  			   else if(tmpLastDigit.equals("h"))
  			      fixedSymbol = ExecFolderName;
  			   else
  				 bfixedExecute = false;
            }
 
            if (bfixedExecute == true) {
                if (fixedSymbol != null)
                    sbcurrentNameSeed.append(fixedSymbol);
               // Skips the macro letter so that it is not copied on the next pass.
               i++;
            }  else {
               sbcurrentNameSeed.append(currentSymbol);
            }
        }
	
        return sbcurrentNameSeed.toString();
    }

	/**
	 * チケットからDocumentInfoのリストを作成する
	 * 
	 * @return DocumentInfoのリスト
	 */
	private List createDocumentInformationList() {
		// TopのRunListを取得
		RecipeRunList[] topRunLists = mTicketRoot.getOpeningRunList();
		RecipeProcess[] processList = mTicketRoot.getProcessChildren();
		List list = new ArrayList();
		
		for (int i = 0; i < topRunLists.length; i++) {
			// 子のリーフランリストを持ってないトップランリストは考慮しない。
			if(topRunLists[i].getLeafRunList().length > 0) {
				for (int j = 0; j < processList.length; j++) {
					List temp = JDFTicketUtil.createDocumentInformationList(processList[j].getInputResourceLink(), topRunLists[i]);
					if (temp.isEmpty() == false) {
						list.addAll(temp);
						break;
					}
				}
			}
		}
		return list;
	}
	/**
	 * 投入情報の中に参照画像があるかを判断する
	 * @return 判断結果(参照画像があるならtrue)
	 */
	private boolean isSarchRefImg(){
		try{
			RecipeRunList[] topRes = mTicketRoot.getOpeningRunList();
			if(topRes == null){
				return false;
			}
			
			RecipeResourceLink[] resLink = getInputResourceLinks();
			
			//入力リソースリンクが存在しない場合
			if(resLink == null || resLink.length == 0){
				return false;
			}
			
			for(int i = 0; i < topRes.length; i++){
				String resID = topRes[i].getID();
				
				for(int j = 0; j < resLink.length; j++){
					if(resLink[j].isRunListLink()){
						String usage = resLink[j].getProcessUsage();
						if(null != usage && usage.equalsIgnoreCase("InspectionReference"))
						{
							String refID =  resLink[j].getRefID();
							if (refID.equalsIgnoreCase(resID))
								return true;
						}
					}
				}
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	/**
	 * 参照画像のURLをRunListにセットする
	 * @param insRefURL セットするurl 
	 */
	public void setInsRefURL(String insRefURL){
		try{
			RecipeRunList run = this.getInputRunList("InspectionReference");
			if(null != run ){
				run.addLayoutElement();
				run.setURL(insRefURL);
				run.setStatus(RecipeResource.STAT_AVAILABLE);
			}
			
			
		}catch(Exception e){}

	}
	/**
	 * 投入のリソースリンクを取得する
	 * @return リソースリンクリスト
	 * @throws IllegalTicketFormException
	 */
	private RecipeResourceLink[] getInputResourceLinks() throws IllegalTicketFormException{
		RecipeProcess[] loopProcessList = mTicketRoot.getProcessChildren();
		List returnList = new ArrayList();
		for(int i = 0; i < loopProcessList.length; i++){
			RecipeResourceLink[] re =  loopProcessList[i].getInputResourceLink();
			if(re != null) {
				for(int j = 0; j < re.length; j++){
					returnList.add(re[j]);
				}
			}
		}
		return (RecipeResourceLink[])returnList.toArray((Object[])(new RecipeResourceLink[0]));
		
	}
	/**
	 * IDからResourceを取得する
	 * 
	 */
	private RecipeResource getResource(String ID){
		RecipeResource retValue = null;
		//全リソースを取得
		RecipeResource[] resArray = mTicketRoot.getResources();
		int c = resArray == null ? 0 : resArray.length ;
		
		for(int i = 0; i < c; i++){
			resArray[i].getID();
			if(resArray[i].getID().equals(ID)){
				retValue = resArray[i];
				break;
			}
		}
		
		return retValue;
	}
	/**
	 * チケットの入力のRunListを取得する
	 * 
	 */
	private RecipeRunList getInputRunList(String attr) throws IllegalTicketFormException{
		RecipeRunList retValue = null;
		RecipeResourceLink[] link = this.getInputResourceLinks();
		
		for(int i = 0; i < link.length; i++){
			if(link[i].isRunListLink()){
				String usage = link[i].getProcessUsage();
				if(null != usage && usage.equalsIgnoreCase(attr)){
					//ResourceLinkのrefIDからResourceを取得
					RecipeResource res = this.getResource(link[i].getRefID());
					if(res != null){
						try {
							retValue = res.toRunList();
							break;
						} catch (WrongRecipeElementTypeException e) {}
					}
				}
			}
		}
		
		return retValue;
	}
	
	/**
	 * JDFNodeの内容を指定したファイルに出力する
	 * 
	 * @param file 出力先ファイル
	 */
	public void flushTo(File file) throws IOException {
		mTicketRoot.flushTo(file);
	}

	/**
	 * 最初に面付け対象となるRunListのルートIDを返します。
	 * 
	 * @return RunListのルートID
	 */
	public String getInitialDocumentTopResID() {
		// Assumes at least one opening run list; an empty array makes the index throw
		// ArrayIndexOutOfBoundsException.
		RecipeRunList[] topRunList = mTicketRoot.getOpeningRunList();
		return topRunList[0].getID();
	}

	public void setProcJobID(String n)	{ mProcJobID = n;}
	private String getProcJobID()		{ return mProcJobID; }
	public RecipeRoot getTicketRoot() {
		return mTicketRoot;

	}
}

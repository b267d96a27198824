/*
 * Maps each work-area folder or file the program uses to a property key, and hands that key to the
 * inherited getPath, or to getConvertedPath along with caller-supplied values, returning whatever
 * string those produce. The class keeps no state of its own: every constant is a fixed key and
 * every public method is static, so callers can use the getters in any order without an instance.
 * Only getDeviceJetControl adds logic, substituting a default relative folder when its property
 * yields null or an empty string. The parameterised lookups (the three catalog XML files, named
 * hot folders and original JDF) are the only ones routed through getConvertedPath.
 */
package jp.co.pelvalix.egleg.util.fstr;

/**
 * Work配下のフォルダパスを取得するための共通クラス。
 * MiscPropertiesに以下の形式でフォルダ構造を定義しておくとプロパティからパスを取得できます。
 *
 * work.pool=/Work/Pool
 * work.pool.doc=Doc
 * work.pool.db=DB
 * work.pool.jdf=JDF
 * work.pool.etc=ETC
 * work.pool.color=Color
 *
 * 同メソッドにてユーザーのワークフォルダ配下のフォルダパスを取得できます。
 */
public class WorkFolderStructure extends FolderStructure {

	/**
	 * Keys are dotted so that each child key extends its parent's, e.g. work.pool.doc under
	 * work.pool; the class comment's sample gives the parent a full path and the children bare
	 * names, and any joining of parent and child values happens outside this class.
	 */
	private static final String KEY_WORK_POOL = "work.pool";					// 管理プール
	private static final String KEY_WORK_POOL_DOC = "work.pool.doc";			// ドキュメントプール
	private static final String KEY_WORK_POOL_DB = "work.pool.db";				// DBプール
	/**
	 * Sits one level below the DB pool key; it is read through getPoolDBTempJobPath, not
	 * getPoolDbPath.
	 */
	private static final String KEY_WORK_POOL_DB_TEMP_JOB = "work.pool.db.temp.job";			// 実行中ジョブ収納フォルダ
	private static final String KEY_WORK_POOL_JDF = "work.pool.jdf";			// JDFプール
	private static final String KEY_WORK_POOL_ETC = "work.pool.etc";			// 作業エリア
	private static final String KEY_WORK_POOL_COLOR = "work.pool.color";		// カラープール
	private static final String KEY_WORK_SUMMARY = "work.summary";				// サマリ
	private static final String KEY_WORK_SUMMARY_JOB = "work.summary.job";		// ジョブサマリ
	private static final String KEY_WORK_JOB = "work.job";						// プリフライトジョブ
	private static final String KEY_WORK_HOTFOLDER = "work.hotfolder";			// HotFolder
	private static final String KEY_WORK_HOTFOLDER_SMARTHF = "work.hotfolder.smartHF";	// Smart Hot Folder
	private static final String KEY_SIMPLEEDIT_DEFINITION = "work.simpleedit.definition";
	private static final String KEY_SIMPLEEDIT_SCRIPT = "work.simpleedit.script";
	private static final String KEY_SIMPLEEDIT_LOG = "work.simpleedit.log";
	private static final String KEY_SIMPLEEDIT_TMPFOLDER = "work.simpleedit.tmpfolder";
	private static final String KEY_WORK_TEMPLATES = "work.templates";			// テンプレート
	private static final String KEY_WORK_TEMPLATES_JOB = "work.templates.job";	// プリフライトジョブテンプレート
	private static final String KEY_WORK_TEMPLATES_IMP = "work.templates.imp";	// 面付ジョブテンプレート
	private static final String KEY_WORK_TEMPLATES_IMP_IMP = "work.templates.imp.imp";	// IMPテンプレート
	private static final String KEY_WORK_TEMPLATES_IMP_FOLDING = "work.templates.imp.folding";	// 折加工テンプレート
	private static final String KEY_WORK_TEMPLATES_IMP_FOLDING_CIP4 = "work.templates.imp.folding.cip4";	// 標準折加工テンプレート
	/**
	 * Unlike the surrounding keys, the three catalog XML keys use the dav. prefix rather than
	 * work., so they live under a separate property branch; each is read through getConvertedPath
	 * with a pool id.
	 */
	private static final String KEY_WORK_TEMPLATES_IMP_FOLDING_CIP4_CATALOGXML = "dav.templates.imposition.folding.cip4.catalog.xml";	// CIP4折加工テンプレートCatelog.xmlファイル
	private static final String KEY_WORK_TEMPLATES_IMP_FOLDING_STANDARD_CATALOGXML = "dav.templates.imposition.folding.standard.catalog.xml";	// Standard折加工テンプレートCatelog.xmlファイル
	private static final String KEY_WORK_TEMPLATES_IMP_FOLDING_CUSTOMIZE_CATALOGXML = "dav.templates.imposition.folding.customize.catalog.xml";		// Customize折加工テンプレートCatelog.xmlファイル
	private static final String KEY_WORK_TEMPLATES_IMP_MEDIA = "work.templates.imp.media";	// メディア
	private static final String KEY_WORK_TEMPLATES_IMP_MARKLAYOUT = "work.templates.imp.marklayout";	// マークレイアウト
	private static final String KEY_WORK_TEMPLATES_IMP_DEF = "work.templates.imp.def";			// IMPジョブテンプレート
	private static final String KEY_WORK_TEMPLATES_TICKET = "work.templates.ticket";	// チケットテンプレート
	private static final String KEY_WORK_TEMPLATES_TICKET_INPUT = "work.templates.ticket.input";	// 入力チケットテンプレート
	private static final String KEY_WORK_TEMPLATES_TICKET_OUTPUT = "work.templates.ticket.output";	// 出力チケットテンプレート
	private static final String KEY_WORK_TEMPLATES_PROCESS = "work.templates.process";	// 加工ノードテンプレート
	private static final String KEY_WORK_TEMPLATES_COLOR = "work.templates.color";		// カラーマネジメントノード用テンプレート
	private static final String KEY_WORK_TEMPLATES_COLOR_PROFILEEDITOR = "work.templates.color.profileeditor";
	private static final String KEY_WORK_TEMPLATES_COLOR_1STCMM = "work.templates.color.1stcmm";
	private static final String KEY_WORK_PROCJOB = "work.procjob";				// ジョブプロセッサー
	private static final String KEY_WORK_QUEUE = "work.queue";					// ジョブキュー
	private static final String KEY_WORK_LOG = "work.log";						// ログ
	private static final String KEY_WORK_LOG_PROCJOB = "work.log.procjob";		// ジョブプロセッサー
	private static final String KEY_WORK_LOG_EVENT = "work.log.event";			// イベント
	private static final String KEY_WORK_TEMP = "work.temp";					// 一時作業エリア
	/**
	 * A separate key from work.temp even though it shares the same trailing comment; getBkTempPath
	 * reads this one and getTempPath reads the other.
	 */
	private static final String KEY_WORK_BKTEMP = "work.bktemp";					// 一時作業エリア
	private static final String KEY_WORK_TEMPLATES_TICKET_PETICKET = "work.templates.ticket.peticket";	// PEチケット
	private static final String KEY_WORK_TEMPLATES_COLOR_2ndCMM = "work.templates.color.2ndcmm";
	/**
	 * Read by getPoolEtcRipRecPath; it is a child of the work.pool.etc key read by getPoolEtcPath.
	 */
	private static final String KEY_WORK_POOL_ETC_RIPREQ = "work.pool.etc.ripreq";	// ジョブRip依頼フォルダ
	private static final String KEY_WORK_TEMPLATES_TICKET_PAGE = "work.templates.ticket.page";
	private static final String KEY_WORK_TRASH_JOB = "work.trash.job"; // Job Trash 
	private static final String KEY_WORK_POOL_JMF_LOG = "work.pool.jmf.log"; 
	/**
	 * The only hot-folder key resolved with an argument: getJobTemplateHotFolder passes the job
	 * template name to getConvertedPath.
	 */
	private static final String KEY_WORK_JOBTPL_HF_NAMED = "work.jobtpl.hf.named";	//ネイミングルール対応の設定
	private static final String KEY_WORK_DEVICE_JET_STATUS = "work.device.jet.status";
	private static final String KEY_WORK_LOG_OPERATION = "work.log.operation";
	private static final String KEY_WORK_TEMPLATES_JMF = "work.templates.jmf";
	private static final String KEY_WORK_RESCUE_JOB = "work.rescuejob";
	/**
	 * Resolved with an order ID through getConvertedPath by getOriginalJDF.
	 */
	private static final String KEY_WORK_PROCJOB_PUBLIC_ORIGINAL_JDF = "work.procjob.public.original.jdf";
	private static final String KEY_WORK_POOL_BACKUP = "work.pool.backup";
	private static final String KEY_WORK_TRASH_DOCANA = "work.trash.docana";
	private static final String KEY_WORK_RULEENGINE_MACROTXT = "work.ruleengine.rule.macrotxt";
	/**
	 * Read by getDeiveDottiffRecoringProgressPath; the property sits under the work.device branch
	 * that getDevicesPath also reads.
	 */
	private static final String KEY_WORK_DEVICES_DOTIFFRECORDING_PROGRESS = "work.device.dottiffrecording.progress";
	/**
	 * Distinct from work.procjob near the top of the list: getProcessJobPath reads this key while
	 * getProcjobPath reads work.procjob, so the two can point to different folders.
	 */
	private static final String KEY_WORK_PROCESSJOB = "work.processjob";
	private static final String KEY_WORK_DEVICEWORK = "work.devicework";
	private static final String KEY_WORK_DEVICE = "work.device";
	private static final String KEY_WORK_TEMPLATES_FANOUT = "work.templates.fanout";
	private static final String KEY_WORK_PROGRESS = "work.progress";
	/**
	 * The only key whose lookup has a default: getDeviceJetControl substitutes a fixed relative
	 * folder when this property yields nothing.
	 */
	private static final String KEY_WORK_DEVICE_JET_CONTROL = "work.device.jet.control";

	/** ユーザーの管理プールフォルダの絶対パスを取得する */
	public static String getPoolPath() {
		// Each simple getter is a one-line delegation; the returned string is exactly what the
		// inherited getPath gives for the key, with no checking or normalisation in this class.
		return getPath(KEY_WORK_POOL);
	}

	/** ユーザーの管理プールに属するドキュメントプールフォルダの絶対パスを取得する */
	public static String getPoolDocPath() {
		return getPath(KEY_WORK_POOL_DOC);
	}

	/** ユーザーのドキュメントプールに属するDBフォルダの絶対パスを取得する */
	public static String getPoolDbPath() {
		return getPath(KEY_WORK_POOL_DB);
	}

	/** ユーザーの管理プールに属するJDFプールフォルダの絶対パスを取得する */
	public static String getPoolJdfPath() {
		return getPath(KEY_WORK_POOL_JDF);
	}

	/** ユーザーの管理プールに属する作業エリアフォルダの絶対パスを取得する */
	public static String getPoolEtcPath() {
		return getPath(KEY_WORK_POOL_ETC);
	}

	/** ユーザーの管理プールに属するColorプールフォルダの絶対パスを取得する */
	public static String getPoolColorPath() {
		return getPath(KEY_WORK_POOL_COLOR);
	}

	/** ユーザーの管理サマリの絶対パスを取得する */
	public static String getSummaryPath() {
		return getPath(KEY_WORK_SUMMARY);
	}

	/** ユーザーのジョブサマリの絶対パスを取得する */
	public static String getSummaryJobPath() {
		return getPath(KEY_WORK_SUMMARY_JOB);
	}

	/** ユーザーのプリフライトジョブを収納するフォルダの絶対パスを取得する */
	public static String getJobPath() {
		return getPath(KEY_WORK_JOB);
	}

	/** ユーザーのHotFolderを収納するフォルダの絶対パスを取得する */
	public static String getHotfolderPath() {
		return getPath(KEY_WORK_HOTFOLDER);
	}

	/** ユーザーのSmartHF操作対象のHotFolderを収納するフォルダの絶対パスを取得する */
	public static String getSmartHotfolderPath() {
		return getPath(KEY_WORK_HOTFOLDER_SMARTHF);
	}

	/** SimpleEditパッケージの定義ファイル格納ルートの絶対パスを取得する */
	public static String getSimpleEditDefinitionPath() {
		return getPath(KEY_SIMPLEEDIT_DEFINITION);
	}

	/** SimpleEditのscriptファイル格納先ルートの絶対パスを取得する */
	public static String getSimpleEditScriptPath() {
		return getPath(KEY_SIMPLEEDIT_SCRIPT);
	}

	/** SimpleEditのログファイル格納先ルートの絶対パスを取得する */
	public static String getSimpleEditLogPath() {
		return getPath(KEY_SIMPLEEDIT_LOG);
	}

	/** Simple実行時にPDFなどの一時ファイルを保存するフォルダの絶対パスを取得する */
	public static String getSimpleEditTmpFolderPath() {
		return getPath(KEY_SIMPLEEDIT_TMPFOLDER);
	}

	/** ユーザーのテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesPath() {
		return getPath(KEY_WORK_TEMPLATES);
	}

	/** ユーザーのプリフライトジョブテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesJobPath() {
		return getPath(KEY_WORK_TEMPLATES_JOB);
	}

	/** ユーザーの面付ジョブテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesImpPath() {
		return getPath(KEY_WORK_TEMPLATES_IMP);
	}

	/** 面付ジョブテンプレートに属する面付ジョブ定義テンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesImpImpPath() {
		return getPath(KEY_WORK_TEMPLATES_IMP_IMP);
	}

	/** 面付ジョブテンプレートに属する折加工テンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesImpFoldingPath() {
		return getPath(KEY_WORK_TEMPLATES_IMP_FOLDING);
	}
	
	/** 面付ジョブテンプレートに属するCip4標準折加工テンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesImpFoldingCIP4Path() {
		return getPath(KEY_WORK_TEMPLATES_IMP_FOLDING_CIP4);
	}
	
	/** 面付ジョブテンプレートに属するCip4標準折加工テンプレートに対応するCatelog.xmlを取得する */
	public static String getTemplatesImpFoldingCIP4CatalogXmlPath( final String poolId ) {
		// The same poolId fills both slots of the two-element argument array, so both substitution
		// arguments for this key are that one pool id.
		return getConvertedPath(KEY_WORK_TEMPLATES_IMP_FOLDING_CIP4_CATALOGXML, new String[]{ poolId , poolId} );
	}

	/** 面付ジョブテンプレートに属するStandard標準折加工テンプレートに対応するCatelog.xmlを取得する */
	public static String getTemplatesImpFoldingStandardCatalogXmlPath( final String poolId ) {
		// Same two-slot pattern as the CIP4 catalog lookup; only the key differs.
		return getConvertedPath(KEY_WORK_TEMPLATES_IMP_FOLDING_STANDARD_CATALOGXML, new String[]{ poolId , poolId} );
	}

	/** 面付ジョブテンプレートに属するCustomize標準折加工テンプレートに対応するCatelog.xmlを取得する */
	public static String getTemplatesImpFoldingCustomizeCatalogXmlPath( final String poolId ) {
		// Same two-slot pattern again, with the customize catalog key.
		return getConvertedPath(KEY_WORK_TEMPLATES_IMP_FOLDING_CUSTOMIZE_CATALOGXML, new String[]{ poolId , poolId} );
	}

	
	/** 面付ジョブテンプレートに属するメディア管理フォルダの絶対パスを取得する */
	public static String getTemplatesImpMediaPath() {
		return getPath(KEY_WORK_TEMPLATES_IMP_MEDIA);
	}

	/** 面付ジョブテンプレートに属するマークレイアウト管理フォルダの絶対パスを取得する */
	public static String getTemplatesImpMarklayoutPath() {
		return getPath(KEY_WORK_TEMPLATES_IMP_MARKLAYOUT);
	}

	/** 面付ジョブテンプレートに属するデフォルトの面付ジョブ定義テンプレートファイルの絶対パスを取得する */
	public static String getTemplatesImpDefaultPath() {
		return getPath(KEY_WORK_TEMPLATES_IMP_DEF);
	}

	/** ユーザーのチケットテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesTicketPath() {
		return getPath(KEY_WORK_TEMPLATES_TICKET);
	}

	/** 入力チケットテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesTicketInputPath() {
		return getPath(KEY_WORK_TEMPLATES_TICKET_INPUT);
	}

	/** 出力チケットテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesTicketOutputPath() {
		return getPath(KEY_WORK_TEMPLATES_TICKET_OUTPUT);
	}

	/** 加工ノードテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesProcessPath() {
		return getPath(KEY_WORK_TEMPLATES_PROCESS);
	}

	/** カラーマネジメントノードテンプレートフォルダの絶対パスを取得する */
	public static String getTemplatesColorPath() {
		return getPath(KEY_WORK_TEMPLATES_COLOR);
	}

	/**
	 * Reads work.templates.color.profileeditor, a child of the colour template key read by
	 * getTemplatesColorPath.
	 */
	public static String getTemplatesColorProfileeditorPath() {
		return getPath(KEY_WORK_TEMPLATES_COLOR_PROFILEEDITOR);
	}

	/**
	 * Reads the 1stcmm child of the colour template key; getTemplatesColor2ndcmmPath reads its
	 * sibling work.templates.color.2ndcmm.
	 */
	public static String getTemplatesColor1stcmmPath() {
		return getPath(KEY_WORK_TEMPLATES_COLOR_1STCMM);
	}

	/** ユーザーのジョブプロセッサーフォルダの絶対パスを取得する */
	public static String getProcjobPath() {
		return getPath(KEY_WORK_PROCJOB);
	}

	/** ユーザーのJobProcessorフォルダの絶対パスを取得する */
	public static String getProcessJobPath() {
		return getPath(KEY_WORK_PROCESSJOB);
	}

	/** ユーザーのジョブキューフォルダの絶対パスを取得する */
	public static String getQueuePath() {
		return getPath(KEY_WORK_QUEUE);
	}

	/** ユーザーのログフォルダの絶対パスを取得する */
	public static String getLogPath() {
		return getPath(KEY_WORK_LOG);
	}

	/** ユーザーのジョブプロセッサーログフォルダの絶対パスを取得する */
	public static String getLogProcjobPath() {
		return getPath(KEY_WORK_LOG_PROCJOB);
	}

	/** ユーザーのイベントフォルダの絶対パスを取得する */
	public static String getLogEventPath() {
		return getPath(KEY_WORK_LOG_EVENT);
	}

	/** 一時作業エリアフォルダの絶対パスを取得する */
	public static String getTempPath() {
		return getPath(KEY_WORK_TEMP);
	}
	/**
	 * Reads work.bktemp, a separate property from the work.temp key used by getTempPath.
	 */
	public static String getBkTempPath() {
		return getPath(KEY_WORK_BKTEMP);
	}
	
	/**
	 * Reads the peticket key under the ticket template branch, next to the input, output and page
	 * ticket keys.
	 */
	public static String getTempletesTicketPETicketPath(){
		return getPath(KEY_WORK_TEMPLATES_TICKET_PETICKET);
	}

	/**
	 * Sibling of getTemplatesColor1stcmmPath under the colour template branch.
	 */
	public static String getTemplatesColor2ndcmmPath() {
		return getPath(KEY_WORK_TEMPLATES_COLOR_2ndCMM);
	}

	/**
	 * Reads work.pool.etc.ripreq under the pool's etc area.
	 */
	public static String getPoolEtcRipRecPath() {
		return getPath(KEY_WORK_POOL_ETC_RIPREQ);
	}
	
	/**
	 * Reads work.trash.job; getTrashDocAnaPath reads the other key under the trash branch.
	 */
	public static String getTrashJobPath() {
		return getPath(KEY_WORK_TRASH_JOB);
	}
	/**
	 * Its key sits under the pool branch as work.pool.jmf.log, not under the work.log branch used
	 * by the other log getters.
	 */
	public static String getJmfLogPath() {
		return getPath(KEY_WORK_POOL_JMF_LOG);
	}
	
	/**
	 * Reads work.pool.db.temp.job, the child of the DB pool key.
	 */
	public static String getPoolDBTempJobPath(){
		return getPath(KEY_WORK_POOL_DB_TEMP_JOB);
	}

	/**
	 * Returns a path like the other getters, even though its name lacks the Path suffix.
	 */
	public static String getTemplatesTicketPage(){
		return getPath(KEY_WORK_TEMPLATES_TICKET_PAGE);
	}

    /**
     * A one-element argument array carries the template name to getConvertedPath; a null name is
     * passed on as a null element, and what happens then is up to getConvertedPath.
     */
    public static String getJobTemplateHotFolder(String JobTemplateName) {
		return getConvertedPath(KEY_WORK_JOBTPL_HF_NAMED, new String[] {JobTemplateName}); 
    }
    
    /**
     * Reads work.device.jet.status, the status sibling of the control key; unlike
     * getDeviceJetControl it applies no default.
     */
    public static String getDeviceJetStatus() {
		return getPath(KEY_WORK_DEVICE_JET_STATUS);
    }

	/**
	 * システム運用ログフォルダのパスを返す
	 * @return 保存フォルダのパスを示す文字列
	 */
	public static String getSystemOperationLogFolder() {
		// Reads work.log.operation, a child of the work.log branch.
		return getPath(KEY_WORK_LOG_OPERATION);
	}

    /**
     * JMFテンプレートファイルを格納するフォルダのパスを返す
     * @return JMFテンプレートファイルを格納するフォルダのパスを表す文字列
     */
    public static String getTemplatesJmf() {
    	// Reads work.templates.jmf under the templates branch.
    	return getPath(KEY_WORK_TEMPLATES_JMF);
    }

    /**
     * Rescue Jobを格納するフォルダのパスを返す
     * @return Rescue Jobを格納するフォルダのパスを表す文字列
     */
	public static String getRescueJobFolder() {
		// Reads work.rescuejob, a top-level work key.
		return getPath(KEY_WORK_RESCUE_JOB);
	}
    /**
     * DeviceJet(DeviceState状態通知を使用するDDM)を監視するコントロールフォルダの親フォルダのパスを返す
     */
	public static String getDeviceJetControl() {
		// A non-empty property value is returned as is, with nothing appended or checked.
		String controlBase = getPath(KEY_WORK_DEVICE_JET_CONTROL);
		// Null is tested first so length() is never called on null; length() cannot be negative,
		// so the second test only catches the empty string. Example: a missing property and one
		// set to "" both take the default, while "devices/Other" is returned unchanged.
		if (controlBase == null || controlBase.length() <= 0) {
			//EFI HotFolder標準運用時のコントロールフォルダとする
			controlBase = "devices/JetDriveCtrl/control";
		}
		// The default has no leading slash, so it is relative and the caller decides what it is
		// resolved against.
		return controlBase;
	}
	
	/**
	 * Original JDFを格納するフォルダ
	 */
	public static String getOriginalJDF(String orderID){
		// orderID is the single substitution argument for the original JDF key.
		return getConvertedPath(KEY_WORK_PROCJOB_PUBLIC_ORIGINAL_JDF, new String[] {orderID});
	}
	
	
	/** プリングする直前にファイルを置くフォルダ */
	public static String getBackUpFolder(){
		// Reads work.pool.backup under the pool branch.
		return getPath(KEY_WORK_POOL_BACKUP);
	}
	
	/** Scanner プログラムが画像ファイルを置くフォルダ(Connector Tool からのゴミ入れ) */
	public static String getTrashDocAnaPath(){
		// Reads work.trash.docana, beside work.trash.job under the trash branch.
		return getPath(KEY_WORK_TRASH_DOCANA);
	}
	
	public static String getRuleEngineMacroTxt(){
		// Reads work.ruleengine.rule.macrotxt, the only rule engine key in this class.
		return getPath(KEY_WORK_RULEENGINE_MACROTXT);
	}

	public static String getDeiveDottiffRecoringProgressPath() {
		// Reads work.device.dottiffrecording.progress through the same plain getPath delegation.
		return getPath(KEY_WORK_DEVICES_DOTIFFRECORDING_PROGRESS);
	}

	/** JobTicket->Merge/OutputPDF */
	public static String getDeviceWorkPath() {
		// Reads work.devicework, a separate property from the work.device key read by
		// getDevicesPath.
		return getPath(KEY_WORK_DEVICEWORK);
	}

	/** DeviceSelector HotFolder*/
	public static String getProgressPath() {
		// Reads the top-level work.progress key.
		return getPath(KEY_WORK_PROGRESS);
	}

	/** aboutデバイス */
	public static String getDevicesPath() {
		// Reads work.device, the parent key of the jet status, jet control and dottiffrecording
		// progress keys.
		return getPath(KEY_WORK_DEVICE);
	}

	public static String getFanoutTemplatePath() {
		// Reads work.templates.fanout under the templates branch.
		return getPath(KEY_WORK_TEMPLATES_FANOUT);
	}

}

/*
 * Starts the server in one of two roles from a system folder. It first points the configuration
 * readers at the folder through system properties, then sets up loggers and takes the work-folder
 * lock. Next it fills shared static holders for system information, URL solving, the licence and
 * events, and starts the HTTP/WebDAV server. Only after that does it wire the components for the
 * role. The centre role builds a repository, job manager, job controller, task launcher, device
 * manager and contents porter, and joins them through setters. The execution role only exposes its
 * devices and a control-server receiver over JMF. shutdown stops whatever parts were created, even
 * after a launch that failed partway.
 */
package jp.co.pelvalix.egleg.flc;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jp.co.pelvalix.egleg.cfw.chef.ProcJob;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobManager;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobSignature;
import jp.co.pelvalix.egleg.cfw.chef.TicketToolCreator;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.util.DfwConfig;
import jp.co.pelvalix.egleg.evt.EventInformation;
import jp.co.pelvalix.egleg.evt.EventListenerHolder;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.flc.bar.FcEventSetupConfig;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.bar.Lock;
import jp.co.pelvalix.egleg.flc.bar.ServerRapiAccessor;
import jp.co.pelvalix.egleg.flc.call.FlcJobClientApi;
import jp.co.pelvalix.egleg.flc.call.JmfMessenger;
import jp.co.pelvalix.egleg.flc.call.JmfReceiver;
import jp.co.pelvalix.egleg.flc.call.ProgressParser;
import jp.co.pelvalix.egleg.flc.call.RCSynchronizer;
import jp.co.pelvalix.egleg.flc.cln.FolderTreeDisposerCreater;
import jp.co.pelvalix.egleg.flc.cln.PeriodicPublisher;
import jp.co.pelvalix.egleg.flc.cln.PeriodicReceiver;
import jp.co.pelvalix.egleg.flc.dev.DeviceCollector;
import jp.co.pelvalix.egleg.flc.dev.DeviceConnectionFile;
import jp.co.pelvalix.egleg.flc.dev.DeviceInformation;
import jp.co.pelvalix.egleg.flc.dev.DeviceManager;
import jp.co.pelvalix.egleg.flc.dev.DeviceWorkCleaner;
import jp.co.pelvalix.egleg.flc.dev.DeviceWorkCleaner4ControlServer;
import jp.co.pelvalix.egleg.flc.dev.NotifyRecoveryProcJob;
import jp.co.pelvalix.egleg.flc.dev.SatteliteProcJobCleaner;
import jp.co.pelvalix.egleg.flc.dev.SimpleDeviceProxy;
import jp.co.pelvalix.egleg.flc.event.EventDisposer;
import jp.co.pelvalix.egleg.flc.event.EventIDGenerator;
import jp.co.pelvalix.egleg.flc.event.FileEventRecorder;
import jp.co.pelvalix.egleg.flc.ifm.InputFileManager;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.flc.jdf.JdfRetoucher;
import jp.co.pelvalix.egleg.flc.lb.LBAssignManager;
import jp.co.pelvalix.egleg.flc.lb.LicenseVolumeManager;
import jp.co.pelvalix.egleg.flc.lb.lblog.ConnectionFileAutoChangedOutputStream;
import jp.co.pelvalix.egleg.flc.lb.lblog.ConnectionLogger;
import jp.co.pelvalix.egleg.flc.lb.lblog.ConnectionLoggerHolder;
import jp.co.pelvalix.egleg.flc.lb.lblog.RipServerGroupLogger;
import jp.co.pelvalix.egleg.flc.lb.lblog.RipServerGroupLoggerHolder;
import jp.co.pelvalix.egleg.flc.lb.lblog.RipServerGroupOutputStream;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentFileAutoChangedOutputStream;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLogger;
import jp.co.pelvalix.egleg.flc.lb.lblog.TaskAssignmentLoggerHolder;
import jp.co.pelvalix.egleg.flc.lb.lbservice.RemoteDeviceMessenger;
import jp.co.pelvalix.egleg.flc.pjm.FcEventSetupSender;
import jp.co.pelvalix.egleg.flc.pjm.FlcEventListener;
import jp.co.pelvalix.egleg.flc.pjm.FlcEventLogReader;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobController;
import jp.co.pelvalix.egleg.flc.pjm.FlcTaskLauncher;
import jp.co.pelvalix.egleg.flc.pjm.RctrlProcJobEventSender;
import jp.co.pelvalix.egleg.flc.pjr.ProcJobCleaner;
import jp.co.pelvalix.egleg.flc.plug.PluggedProcessMap;
import jp.co.pelvalix.egleg.flc.pjr.ProcJobDisposer;
import jp.co.pelvalix.egleg.flc.pjr.ProcJobFileRepository;
import jp.co.pelvalix.egleg.flc.pjr.RepositoryEnvironment;
import jp.co.pelvalix.egleg.flc.pjr.RepositoryInformation;
import jp.co.pelvalix.egleg.flc.porter.ContentsPorter;
import jp.co.pelvalix.egleg.flc.porter.PorterSetuper;
import jp.co.pelvalix.egleg.flc.porter.TicketFinisher;
import jp.co.pelvalix.egleg.flc.porter.util.StartUp;
import jp.co.pelvalix.egleg.flc.recipe.JDFTicketToolCreator;
import jp.co.pelvalix.egleg.flc.upm.UtilProcManager;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.egleg.tfa.exec.SerialNumberGenerator;
import jp.co.pelvalix.egleg.tfa.mppo.MPPOMngrHolder;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.util.fstr.FolderStructureReader;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.egleg.utility.tfa.util.ParamFile;
import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.swc.net.http.HttpServletFacade;
import jp.co.pelvalix.swc.net.http.servlet.GetServlet;
import jp.co.pelvalix.swc.net.http.urlsol.URLPathSolver;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.plaf.wapi.ni.WiFC_Utilitiesj;
import jp.co.pelvalix.swc.util.PathConverterHolder;
import jp.co.pelvalix.swc.util.log.FileAutoChangedOutputStream;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerAlreadyExistException;
import jp.co.pelvalix.swc.util.log.LoggerHolder;
import jp.co.pelvalix.swc.util.log.RedirectingMultiLogger;

/**
 * FlowCenterの起動クラスです。<br>
 * システムフォルダと役割（centre: 制御サーバー、execution: 実行サーバー）を受け取り、
 * 設定の読み込み、ロガー、ライセンス、イベント、HTTP/WebDAV、各コンポーネントの生成と結合を行います。
 * <pre>
 * java jp.co.pelvalix.egleg.flc.FlcSystemLauncher &lt;system folder&gt; centre|execution
 * </pre>
 * flc.properties は -Degl.prop で指定でき、指定がなければ &lt;system folder&gt;/config/flc.properties です。
 */
public class FlcSystemLauncher {

	/** class name */
	private static final String CNAME = "FlcSystemLauncher";

	/** 役割: 制御サーバー */
	public static final String ROLE_CENTRE = "centre";

	/** 役割: 実行サーバー */
	public static final String ROLE_EXECUTION = "execution";

	/** flc.properties を指すシステムプロパティ（FlcConfigMap が読む） */
	private static final String PROP_KEY_PROP = "egl.prop";

	/** 設定フォルダを含むシステムフォルダを指すシステムプロパティ（FolderStructureReader が読む） */
	private static final String PROP_KEY_ROOT = "egl.root";

	/** システムフォルダ */
	private final File mSystemDir;

	/** 役割 */
	private final String mRole;

	/** HTTPのポート */
	private String mPort;

	/** 二重起動防止のロック */
	private Lock mLock;

	/** イベントレコーダー */
	private FileEventRecorder mEventRecorder;

	/** タスクランチャー */
	private FlcTaskLauncher mTaskLauncher;

	/** 定期処理 */
	private PeriodicPublisher mPeriodicPublisher;

	/**
	 * @param inSystemDir システムフォルダ
	 * @param inRole 役割（centre / execution）
	 */
	public FlcSystemLauncher(File inSystemDir, String inRole) {
		// Only the exact, case-sensitive strings centre and execution pass; null also fails
		// because equals on the constants returns false, so for example Centre throws here.
		if (!ROLE_CENTRE.equals(inRole) && !ROLE_EXECUTION.equals(inRole)) {
			throw new IllegalArgumentException("role must be " + ROLE_CENTRE + " or " + ROLE_EXECUTION + ": " + inRole);
		}
		// Made absolute once here so that every path built from it later, including the egl.root
		// property, does not depend on the working directory.
		mSystemDir = inSystemDir.getAbsoluteFile();
		mRole = inRole;
	}

	/**
	 * 起動します。
	 * @param args システムフォルダ、役割
	 * @throws Exception 起動に失敗した場合
	 */
	public static void main(String[] args) throws Exception {
		// Any other argument count prints the usage and exits with status 2 before a launcher is
		// built.
		if (args.length != 2) {
			System.err.println("usage: " + FlcSystemLauncher.class.getName() + " <system folder> "
					+ ROLE_CENTRE + "|" + ROLE_EXECUTION);
			System.exit(2);
		}
		// The constructor checks the role, so a bad role throws here, before the shutdown hook
		// exists.
		final FlcSystemLauncher launcher = new FlcSystemLauncher(new File(args[0]), args[1]);
		// 終了時（Ctrl-C、SIGTERM）に停止処理を行う
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				launcher.shutdown();
			}
		});
		// If this throws, main rethrows it and the hook registered above still calls shutdown at
		// JVM exit, which skips every part whose field is still null.
		launcher.launchTheSystem();
	}

	/**
	 * システムを起動します。
	 * @throws Exception 設定の読み込みやHTTPの開始に失敗した場合
	 */
	public void launchTheSystem() throws Exception {
		// 設定
		if (System.getProperty(PROP_KEY_PROP) == null) {
			// Set only when absent, so a -Degl.prop given on the command line wins; for example a
			// system folder /opt/flc gives /opt/flc/config/flc.properties.
			System.setProperty(PROP_KEY_PROP, new File(mSystemDir, "config/flc.properties").getPath());
		}
		// egl.root, by contrast, is always overwritten with the launch folder; both properties
		// must be set before the two initialize calls below, which read them.
		System.setProperty(PROP_KEY_ROOT, mSystemDir.getPath());
		FolderStructureReader.initialize();
		FlcConfigMap.initialize();
		FlcConfigMap.initializedWorkFolder();
		// The port is read before anything listens; the URL solver, the WebDAV root, the servlets
		// and shutdown all use this string.
		mPort = FlcConfigMap.getEQPortNo();
		if (System.getProperty(UNC.ROOT_PROPERTY) == null) {
			// 共有フォルダ（\\\\host\\share）はワークフォルダ下に置く
			System.setProperty(UNC.ROOT_PROPERTY, new File(FlcConfigMap.getWorkDir(), "unc").getAbsolutePath());
		}
		if (WiFC_Utilitiesj.GetLocalPath_SYSTEM() == null) {
			// インストール先のシステムフォルダ（bin/fwif 等のホストプログラム）は起動したシステムフォルダ
			System.setProperty(WiFC_Utilitiesj.SYSTEM_DIR_PROPERTY, mSystemDir.getAbsolutePath());
		}

		// ロガー
		setLoggers();
		// setLoggers runs just before this line, so this line and every notice call find a logger
		// in LoggerHolder.
		FlcConfigMap.logoutSystemStartupInformation();
		notice("Starting the " + mRole + " server. System folder: " + mSystemDir);

		// 二重起動防止
		mLock = new Lock(FlcConfigMap.getWorkDir());
		// A false result aborts startup with an exception before any licence, event or HTTP state
		// is created; the loggers set above stay in place.
		if (!mLock.tryLock()) {
			throw new IllegalStateException("Another server holds the work folder: " + FlcConfigMap.getWorkDir());
		}

		// システム情報
		File systemDir = new File(FlcConfigMap.getSystemDir());
		TfaSystemInformation.initialize(FlcConfigMap.getHostName(), FlcConfigMap.getIPAdress(),
				FlcConfigMap.getTFSystemPath(), systemDir);
		// getFcPort falls back to 0 when the setup value cannot be parsed.
		TfaSystemInformation.setPortNo(getFcPort());
		DfwConfig.initialize(FlcConfigMap.getSystemDir(), FlcConfigMap.getDeviceWorkDir(),
				FlcConfigMap.getProcessJobRoot(), FlcConfigMap.isDebugMode());
		EventInformation.setSystemPath(systemDir);
		SerialNumberGenerator.setSerialType(FlcConfigMap.getDeviceSerialType());
		MPPOMngrHolder.getInstance().intialize(
				ParamFile.load(new File(TfaSystemInformation.getSetupDir(), "PDFMerge_Setup.txt")));
		FlcConfigMap.initializeOption();

		// URL とローカルパスの変換
		File davRoot = new File(FlcConfigMap.getDAVroot());
		// Creates the WebDAV root if it is absent, because both the URL solver here and the WebDAV
		// server later use it.
		davRoot.mkdirs();
		URLSolverHolder.setURLPathSolver(new URLPathSolver(
				new URL("http://" + FlcConfigMap.getIPAdress() + ":" + mPort + "/"), davRoot, systemDir));
		PathConverterHolder.setPathConverter(new URLConverter());

		// ライセンス
		ServerRapiAccessor.deleteRapiInfoFile();
		// The previous info file is deleted just before this line, and the new accessor is stored
		// in RapiAccessorHolder before it writes a fresh one.
		ServerRapiAccessor rapiAccessor = ServerRapiAccessor.createServerRapiAccessor();
		RapiAccessorHolder.set(rapiAccessor);
		rapiAccessor.createRapiInfoFile();

		// イベント
		mEventRecorder = new FileEventRecorder();
		// The recorder is initialised and published in EventRecorderHolder before HTTP starts, so
		// JMF handlers such as FlcJobClientApi find it; the log reader reads the same event log
		// file.
		mEventRecorder.initialize(new EventIDGenerator(new File(FlcConfigMap.getEventIdGenerateRoot())),
				new File(FlcConfigMap.getEventLog()));
		EventRecorderHolder.setEventRecoder(mEventRecorder);
		EventRecorderHolder.setEventLogReader(new FlcEventLogReader(new File(FlcConfigMap.getEventLog()),
				EventInformation.getErrorFileDir()));
		// An invalid licence file is only logged as a warning, and startup continues.
		if (!JmfMessenger.checkingValidLicenseFile()) {
			LoggerHolder.getLogger().warning(new LogMessage("License file is invalid.", "launchTheSystem()", CNAME));
		}

		// HTTP / WebDAV
		HttpServletFacade.setWebDAVRoot(mPort, davRoot);
		// HTTP starts before the role-specific setup because that setup registers WebDAV
		// dispatchers, servlets and JMF receivers on this port.
		HttpServletFacade.startServer(FlcConfigMap.getIPAdress(), mPort);
		notice("HTTP server started on port " + mPort + ".");

		if (ROLE_CENTRE.equals(mRole)) {
			launchCentre();
		} else {
			launchExecutionServer();
		}
		notice("The " + mRole + " server has started.");
	}

	/**
	 * 制御サーバーの部品を生成して結合します。
	 * @throws Exception 部品の生成に失敗した場合
	 */
	private void launchCentre() throws Exception {
		// 処理プラグイン
		PluggedProcessMap.initialize(FlcConfigMap.getPluginPath(), FlcConfigMap.getCapabilityPath());

		// リポジトリと処理Job管理
		RepositoryEnvironment env = new RepositoryEnvironment();
		// The environment gathers repository settings from the configuration; its proc job root
		// and dispose root are read back later for the console page.
		env.setIPAddress(FlcConfigMap.getIPAdress());
		env.setDeviceID(FlcConfigMap.getDeviceID());
		env.setProcJobRoot(new File(FlcConfigMap.getProcessJobRoot()));
		env.setDiskSpace(FlcConfigMap.getTaskErrorDiskSpace());
		env.setDisposeRoot(new File(FlcConfigMap.getDisposeRoot()));
		env.setDisposeTime(FlcConfigMap.getDisposeTime());
		env.setEventRoot(new File(FlcConfigMap.getEventLog()));
		env.setTrashRoot(new File(FlcConfigMap.getTrashRoot()));
		env.setWorkSpace(FlcConfigMap.getWorkSpace());
		env.setKeepingDays(FlcConfigMap.getProcJobKeepingDays());
		env.setTaskOutputWorkSpace(FlcConfigMap.getTaskOutputWorkSpace());
		// One ticket tool creator is shared by the repository and the controller.
		TicketToolCreator ticketToolCreator = new JDFTicketToolCreator();
		ProcJobFileRepository repository = new ProcJobFileRepository(env, ticketToolCreator);
		ProcJobManager procJobManager = new ProcJobManager(repository, FlcConfigMap.getProcJobIdGenarateRoot());
		// The controller, job manager and repository share one repository instance, and the ticket
		// opener is set right after construction.
		FlcJobController controller = new FlcJobController(repository, procJobManager, ticketToolCreator,
				new FlcEventListener());
		controller.setTicketOpener(new JdfMapOpener());

		// タスクランチャーとデバイス
		mTaskLauncher = new FlcTaskLauncher();
		mTaskLauncher.setRecorderLimitMap();
		// The launcher and the job manager refer to each other, so both setters are needed; the
		// device manager is created with the launcher and then handed back to the launcher and to
		// the job manager.
		procJobManager.setTaskLauncherObserver(mTaskLauncher);
		mTaskLauncher.setProcessJobManager(procJobManager);
		DeviceManager deviceManager = DeviceManager.getInstance(FlcConfigMap.getProcExecControlPath(),
				FlcConfigMap.getDeviceConnectionPath(), FlcConfigMap.getDevicePluginPath(), mTaskLauncher,
				new JdfMapOpener(), new DeviceCollector());
		mTaskLauncher.setDeviceManager(deviceManager);
		procJobManager.setDevMgrController(deviceManager);
		ProgressParser.entryProgressParser();

		// 負荷分散
		LicenseVolumeManager.getInstance().addServerStartEventHandler(mTaskLauncher);
		ProcJob.setLBAssignManager(LBAssignManager.getInstans());

		// 特殊処理プロセス
		UtilProcManager utilProcManager = new UtilProcManager(FlcConfigMap.getResourceRoot());
		// The utility process manager is bound in both directions: it receives the controller
		// here, and the job manager and controller each receive it in the next two lines.
		utilProcManager.initialize(new File(FlcConfigMap.getUtilityPluginPath()), controller, new JdfMapOpener());
		procJobManager.setUtilProcLauncher(utilProcManager);
		controller.setUtilProcController(utilProcManager);

		// コンテンツポーター
		PorterSetuper porterSetuper = new PorterSetuper();
		porterSetuper.setController(controller);
		porterSetuper.setTemporaryRoot(new File(FlcConfigMap.getTemporaryPath()));
		porterSetuper.setContentsRoot(new File(FlcConfigMap.getContentsRoot()));
		porterSetuper.setHFRoot(new File(FlcConfigMap.getHotFolderRoot()));
		// toFiles turns each configured hot-folder root path into a File, keeping the order.
		porterSetuper.setHFRoots(toFiles(FlcConfigMap.getHotFolderRoots()));
		porterSetuper.setTemplatesRoot(new File(FlcConfigMap.getTemplatesRoot()));
		porterSetuper.setInputFileManager(InputFileManager.getInstance());
		// The RC job management URL is passed only when Ritecontrol is on; the same flag below
		// adds the RC event sender and runs the RC sync.
		if (FlcConfigMap.isRitecontrol()) {
			porterSetuper.setRCJobMngURL(FlcConfigMap.getRCJobMngURL());
		}
		ContentsPorter contentsPorter = new ContentsPorter(porterSetuper);
		TicketFinisher.setTicketRetoucher(new JdfRetoucher());
		// Hot folders and templates are restored on disk before the porter starts, and the WebDAV
		// dispatcher is added only after startPorter.
		StartUp.simpleRestoreHFJC(new File(FlcConfigMap.getHotFolderRoot()));
		StartUp.simpleRestoreTemplates(new File(FlcConfigMap.getTemplatesRoot()));
		contentsPorter.startPorter(false);
		HttpServletFacade.addWebDAVEventDispatcher(mPort, new File(FlcConfigMap.getHotFolderRoot()), contentsPorter);

		// イベントリスナー
		EventListenerHolder.addEventListener(contentsPorter);
		EventListenerHolder.addEventListener(utilProcManager);
		if (FlcConfigMap.canRegisterCTSConListener()) {
			// The config object is cast to FcEventSetupConfig and each entry to Properties; one
			// FcEventSetupSender is added per entry, and none when the list is empty.
			List confList = ((FcEventSetupConfig) FlcConfigMap.getFcEventSetupConig()).getCanRegistorConfList();
			for (Iterator it = confList.iterator(); it.hasNext();) {
				EventListenerHolder.addEventListener(new FcEventSetupSender((Properties) it.next()));
			}
		}
		if (FlcConfigMap.isRitecontrol()) {
			EventListenerHolder.addEventListener(new RctrlProcJobEventSender(FlcConfigMap.getRCJobMngURL()));
			RCSynchronizer.setMessageReceiver(WebDAVFolderStructure.getFlcPath());
			RCSynchronizer.executeSync();
		}

		// 処理Jobの復旧と開始
		controller.recoveryProcJob();
		NotifyRecoveryProcJob.notifyRecoveryProcJob();
		controller.launch();

		// JMF
		JmfMessenger.setMessageReceiver(WebDAVFolderStructure.getFlcPath(),
				new FlcJobClientApi(controller, contentsPorter, deviceManager));
		// Two receivers are registered, for the FLC and LC paths, each a separate FlcJobClientApi
		// over the same controller, porter and device manager; they are set after launch, so
		// requests reach a running controller.
		JmfMessenger.setMessageReceiver(WebDAVFolderStructure.getLcPath(),
				new FlcJobClientApi(controller, contentsPorter, deviceManager));

		// Console pages (GET), each under its class name; DeviceInformation also where its links point
		GetServlet[] pages = { new DeviceInformation(deviceManager),
				new RepositoryInformation(env.getProcJobRoot(), env.getDisposeRoot()),
				new ProcJobSignature(procJobManager), deviceManager };
		// Each page is served under its simple class name, so the RepositoryInformation page is
		// served at RepositoryInformation; the device manager itself is one of the pages.
		for (int i = 0; i < pages.length; i++) {
			String name = pages[i].getClass().getSimpleName();
			HttpServletFacade.addUserServlet(name, "get", name, mPort, pages[i]);
		}
		// pages[0] is the DeviceInformation page, registered a second time under
		// system/console/device.
		HttpServletFacade.addUserServlet("DeviceInformation", "get", "system/console/device", mPort, pages[0]);

		// 定期処理
		mPeriodicPublisher = new PeriodicPublisher();
		mPeriodicPublisher.addReceiver(new EventDisposer(FlcConfigMap.getCleanupPeriod(),
				FlcConfigMap.getDisposeTime(), FlcConfigMap.getEventLog()));
		mPeriodicPublisher.addReceiver(new ProcJobDisposer(FlcConfigMap.getCleanupPeriod(), repository));
		mPeriodicPublisher.addReceiver(new ProcJobCleaner(FlcConfigMap.getProcessPeriod(), repository));
		mPeriodicPublisher.addReceiver(new DeviceWorkCleaner4ControlServer(FlcConfigMap.getCleanupPeriod()));
		// The disposers returned for the cleanup configuration are added after the fixed
		// receivers.
		PeriodicReceiver[] disposers = new FolderTreeDisposerCreater(FlcConfigMap.getCleanupPeriod(),
				FlcConfigMap.getDisposeTime(), FlcConfigMap.getCleanupConfigPath()).createFolderTreeDisposer(true);
		for (int i = 0; i < disposers.length; i++) {
			mPeriodicPublisher.addReceiver(disposers[i]);
		}
		// The periodic process starts only after every receiver has been added.
		mPeriodicPublisher.launchPeridodicProcess();
	}

	/**
	 * 実行サーバーの部品を生成して結合します。
	 */
	private void launchExecutionServer() {
		// デバイス
		DeviceConnectionFile connectionFile = new DeviceConnectionFile();
		// Stays null when reading the connection file fails; that skips all device setup but not
		// the rest of this method.
		List deviceInfoList = null;
		try {
			connectionFile.readDeviceConnectionFile(FlcConfigMap.getDeviceConnectionPath());
			deviceInfoList = connectionFile.getDeviceInfoList();
		} catch (Exception e) {
			LoggerHolder.getLogger().warning(new LogMessage("No device connection file: " + e.getMessage(),
					"launchExecutionServer()", CNAME));
		}
		if (deviceInfoList != null) {
			// Raw map from device key to device; each value is cast to Device below.
			java.util.Map devices = new DeviceCollector().getDeviceMap(FlcConfigMap.getDevicePluginPath(),
					deviceInfoList, new JdfMapOpener());
			for (Iterator it = devices.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
				try {
					// Each device gets its own receiver path under the RJS path, so key dev01
					// gives the RJS path plus /dev01; a failure for one device is logged and the
					// loop goes on with the rest.
					JmfMessenger.setMessageReceiver(WebDAVFolderStructure.getRjsPath() + "/" + entry.getKey(),
							new SimpleDeviceProxy((Device) entry.getValue()));
				} catch (Exception e) {
					LoggerHolder.getLogger().warning(new LogMessage("Device " + entry.getKey() + " failed: " + e,
							"launchExecutionServer()", CNAME));
				}
			}
		}

		// 制御サーバーからの接続を待つ
		JmfMessenger.setMessageReceiver(WebDAVFolderStructure.getLcPath(), new JmfReceiver() {
		}, true);

		// 定期処理
		mPeriodicPublisher = new PeriodicPublisher();
		// Only these two cleaners run in this role; the LC receiver registered above is an
		// anonymous JmfReceiver subclass that overrides nothing, so it answers with JmfReceiver's
		// own behaviour.
		mPeriodicPublisher.addReceiver(new SatteliteProcJobCleaner(FlcConfigMap.getCleanupPeriod()));
		mPeriodicPublisher.addReceiver(new DeviceWorkCleaner(FlcConfigMap.getCleanupPeriod()));
		mPeriodicPublisher.launchPeridodicProcess();

		// 最後に接続した制御サーバーに起動を知らせる
		new RemoteDeviceMessenger().notifyDeviceStatus();
	}

	/**
	 * 停止します。HTTPサーバー、定期処理、タスクランチャー、イベントレコーダーを止めます。
	 * ワークフォルダのロックはJVMの終了時に外れます（Lock のシャットダウンフック）。
	 */
	public synchronized void shutdown() {
		// Synchronized so that the shutdown hook and a direct call cannot interleave; each field
		// is set to null after use, so a second call does nothing, and fields never set by a
		// failed launch are skipped.
		if (mPort != null) {
			HttpServletFacade.stopServer(mPort);
		}
		if (mPeriodicPublisher != null) {
			mPeriodicPublisher.notifyShutdown();
			mPeriodicPublisher = null;
		}
		if (mTaskLauncher != null) {
			mTaskLauncher.stop();
			mTaskLauncher = null;
		}
		if (mEventRecorder != null) {
			mEventRecorder.notifyShutdown();
			mEventRecorder = null;
		}
		// mPort is cleared last, after the stop notice, which is logged only while the port is
		// still set, so the message appears once.
		if (mPort != null) {
			notice("The " + mRole + " server has stopped.");
			mPort = null;
		}
	}

	/**
	 * FlowCenter、負荷分散の各ロガーを設定します。既に設定されているロガーはそのまま使います。
	 * @throws java.io.IOException ログファイルを開けない場合
	 */
	private void setLoggers() throws java.io.IOException {
		// The main log uses its own size and file count, while the three load-balancing logs share
		// the connection-log limits; all four use one level.
		File logDir = new File(FlcConfigMap.getLogDir());
		long size = FlcConfigMap.getMaxLogFileSize();
		int number = FlcConfigMap.getMaxLogFileNumber();
		long lbSize = FlcConfigMap.getMaxConnectionLogFileSize();
		int lbNumber = FlcConfigMap.getMaxConnectionLogFileNumber();
		int level = FlcConfigMap.getLogLevel();
		// Each logger has its own try, so a logger that is already registered is kept and the
		// others are still created.
		try {
			RedirectingMultiLogger logger = new RedirectingMultiLogger(level);
			logger.appendOutput(new FileAutoChangedOutputStream(logDir, "flc", ".txt", size, number));
			LoggerHolder.setLogger(logger);
		} catch (LoggerAlreadyExistException e) {
			// 既に設定済み
		}
		try {
			ConnectionLogger logger = new ConnectionLogger(level);
			logger.appendOutput(new ConnectionFileAutoChangedOutputStream(logDir, "connection", ".txt", lbSize, lbNumber));
			ConnectionLoggerHolder.setLogger(logger);
		} catch (LoggerAlreadyExistException e) {
			// 既に設定済み
		}
		try {
			TaskAssignmentLogger logger = new TaskAssignmentLogger(level);
			logger.appendOutput(new TaskAssignmentFileAutoChangedOutputStream(logDir, "taskassignment", ".txt", lbSize, lbNumber));
			TaskAssignmentLoggerHolder.setLogger(logger);
		} catch (LoggerAlreadyExistException e) {
			// 既に設定済み
		}
		try {
			RipServerGroupLogger logger = new RipServerGroupLogger(level);
			logger.appendOutput(new RipServerGroupOutputStream(logDir, "ripservergroup", ".txt", lbSize, lbNumber));
			RipServerGroupLoggerHolder.setLogger(logger);
		} catch (LoggerAlreadyExistException e) {
			// 既に設定済み
		}
	}

	/**
	 * TFAソケットのポート（FC_Setup.txt の **FC_PORT、なければ0: 空いているポート）を返します。
	 * @return ポート
	 */
	private int getFcPort() {
		// Any exception, for example from a null value or from text such as abc, returns 0; " 8080
		// " is trimmed and gives 8080.
		try {
			return Integer.parseInt(FcSetup.getInstance().getFcPort().trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Returns one File per path, in the same order; an empty array gives an empty array.
	 */
	private static File[] toFiles(String[] inPaths) {
		File[] files = new File[inPaths.length];
		for (int i = 0; i < inPaths.length; i++) {
			files[i] = new File(inPaths[i]);
		}
		return files;
	}

	/**
	 * Logs at notice level through LoggerHolder, so it must not run before setLoggers.
	 */
	private static void notice(String inMessage) {
		LoggerHolder.getLogger().notice(new LogMessage(inMessage, "launchTheSystem()", CNAME));
	}
}

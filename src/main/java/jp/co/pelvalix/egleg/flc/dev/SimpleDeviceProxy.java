/*
 * Adapts a device's queue, entry and event handlers to the JMF messages handled by JmfReceiver,
 * and sends the device's notifications back out as JMF. Submitting a job copies its ticket into a
 * work folder, registers the copy with the QueueEntryHandler and stores four records keyed by the
 * returned queue entry ID: event URL, upload URL, ticket path and parsed ticket. The
 * DeviceObserver callbacks look those records up by entry ID to find where to send each signal.
 * When a phase arrives with an aborted, completed, force-approved or stopped status, the four
 * records for that entry are removed. Every outgoing message goes through sendJMF, which also
 * checks the reply to any Command.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvalix.egleg.cfw.chef.GetStatusJMFResults;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.scope.RecipeTikcet;
import jp.co.pelvalix.egleg.dfw.dif.Device;
import jp.co.pelvalix.egleg.dfw.dif.DeviceEventHandler;
import jp.co.pelvalix.egleg.dfw.dif.DeviceObserver;
import jp.co.pelvalix.egleg.dfw.dif.GlobalQueueHandler;
import jp.co.pelvalix.egleg.dfw.dif.JobPhase;
import jp.co.pelvalix.egleg.dfw.dif.JobPhaseStatus;
import jp.co.pelvalix.egleg.dfw.dif.Queue;
import jp.co.pelvalix.egleg.dfw.dif.QueueCommandException;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntry;
import jp.co.pelvalix.egleg.dfw.dif.QueueEntryHandler;
import jp.co.pelvalix.egleg.dfw.dif.RestTime;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventReactionMessage;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.call.JmfExecuteException;
import jp.co.pelvalix.egleg.flc.call.JmfReceiver;
import jp.co.pelvalix.egleg.flc.jdf.JdfMapOpener;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.Command;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrSubmitEvent;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.Comment;
import jp.co.pelvalix.egleg.jmfrw.part.DeviceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.Notification;
import jp.co.pelvalix.egleg.jmfrw.part.NotificationFilter;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceInfo;
import jp.co.pelvalix.egleg.jmfrw.part.ResourceQuParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartIDMap;
import jp.co.pelvalix.egleg.jmfrw.part.ScrPartProperty;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTime;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRestTimeInfo;
import jp.co.pelvalix.egleg.jmfrw.part.UnparsedElement;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrSubmitEvent;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalResource;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalStatus;
import jp.co.pelvalix.egleg.jmfrw.signal.SignalUpdateMergePart;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.egleg.util.fstr.RipServerFolderStructure;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.HttpProtocolService;
import jp.co.pelvalix.swc.net.rac.dav.LocalProtocolService;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * デバイス代理クラス
 * <p>Device から GlobalQueueHandler、QueueEntryHandler、DeviceEventHandler を取得し、
 * それぞれプロキシする。 またデバイスから受け取った通知をJMFで送信するためにDeviceObserverのメソッドを実装する。</p>
 */
public class SimpleDeviceProxy extends JmfReceiver implements DeviceObserver {

	/**
	 * Passed as the class name in every log message written by this class.
	 */
	private static final String CLASS_NAME = "SimpleDeviceProxy";
	/** 次の処理の準備完了を表すデバイス状態 */
	private static final String DEVICESTATUS_READYTONEXT = "scr:ReadyToNext";

	/**
	 * The three handlers are set once in the constructor and are never null after a successful
	 * construction, so the other methods call them without null checks.
	 */
	private GlobalQueueHandler mGlobalQueueHandler = null;
	private QueueEntryHandler mQueueEntryHandler = null;
	private DeviceEventHandler mDeviceEventHandler = null;

	/** [Key]キューEntryID/[Value]イベント送信先URL */
	private Map<String, String> mEntryURLMap = new ConcurrentHashMap<String, String>();
	/** [Key]キューEntryID/[Value]ジョブチケットアップロード先URL */
	private Map<String, String> mEntryUploadMap = new ConcurrentHashMap<String, String>();
	/** [Key]キューEntryID/[Value]タスクチケットパス */
	private Map<String, String> mEntryTaskMap = new ConcurrentHashMap<String, String>();
	/** [Key]キューEntryID/[Value]RecipeTikcet */
	private Map<String, RecipeTikcet> mTaskTicketMap = new ConcurrentHashMap<String, RecipeTikcet>();

	/**
	 * コンストラクタ
	 * 
	 * @param device
	 *            {@link Device}
	 * @throws IllegalArgumentException
	 *             引数{@code device}がnullの場合
	 * @throws Exception
	 *             各ハンドラが取得できない場合
	 */
	public SimpleDeviceProxy(Device device) throws IllegalArgumentException,
			Exception {
		// All three handlers are checked before this object is registered as the observer. If a
		// check fails, the device never receives this observer and no queue is opened.
		if (device == null) {
			throw new IllegalArgumentException("Device is null.");
		}
		if (device.getGlobalQueueHandler() == null) {
			throw new Exception("Can't get GlobalQueueHandler.");
		}
		if (device.getQueueEntryHandler() == null) {
			throw new Exception("Can't get QueueEntryHandler.");
		}
		if (device.getDeviceEventHandler() == null) {
			throw new Exception("Can't get DeviceEntryHandler.");
		}

		// Registered before the queue is opened, so notifications raised while opening or resuming
		// the queue already reach this object.
		device.setDeviceObserver(this);
		mGlobalQueueHandler = device.getGlobalQueueHandler();
		mQueueEntryHandler = device.getQueueEntryHandler();
		mDeviceEventHandler = device.getDeviceEventHandler();

		// キューを開いて再開する
		mGlobalQueueHandler.openQueue();
		// The queue is opened and then resumed, which leaves it ready to accept submissions as
		// soon as construction ends.
		mGlobalQueueHandler.resumeQueue();
	}

	/**
	 * イベントオプションを選択する
	 * <p>選択されたイベントオプションをDeviceEventHandlerへ通知する。</p>
	 * 
	 * @param eventId
	 *            イベント識別文字列
	 * @param eventOptionID
	 *            オプションID
	 * @throws JmfExecuteException
	 *             通知に失敗した場合
	 */
	@Override
	public void chooseEventOption(String eventId, String eventOptionID)
			throws JmfExecuteException {
		// The event ID and chosen option are wrapped unchanged and handed to the
		// DeviceEventHandler.
		EventReactionMessage msg = new EventReactionMessage(eventId,
				eventOptionID);
		try {
			this.mDeviceEventHandler.notifyEventReaction(msg);
		} catch (WrongNotifyEventException e) {
			LoggerHolder.getLogger().error(
					new LogMessage(e.getMessage(),
							"chooseEventOption(String,String)", CLASS_NAME));
			// Every rejected reaction is reported with the fixed code -1, and the handler's
			// message goes only to the log.
			throw new JmfExecuteException(-1);
		}
	}

	/**
	 * ジョブ登録を行う
	 * <p>チケットをワークディレクトリへコピーし、
	 * QueueEntryHandlerのsubmitQueueEntryメソッドを呼び出してキュー登録を行う。</p>
	 * 
	 * @param targetInfo
	 *            イベント送信先URL、ジョブチケットファイル、ジョブチケットアップロード先URLなど
	 * @return キューに登録されたチケットのキューEntryID
	 * @throws JmfExecuteException
	 *             チケットの読み込みに失敗した場合、登録に失敗した場合
	 */
	@Override
	public String submitQueueEntry(ProcJobRegisterInfo targetInfo)
			throws JmfExecuteException {
		// Adds a local protocol service to PlayClient on each submission. sendJMF adds an HTTP
		// service the same way on each send.
		PlayClient.addProtocolService(new LocalProtocolService());
		String jobURL = targetInfo.getSendEventURL(); // イベント送信先URL
		File taskFile = targetInfo.getSubmitTicket();
		String taskName = taskFile.getName();
		// チケットファイルの拡張子を抜いたファイル名
		String taskBaseName = taskName.substring(0, taskName.indexOf("."));
		String receiverID = getReceiverID();
		// ReceiverIDの"/"以降をデバイス名とする
		String deviceName = receiverID.substring(receiverID.indexOf("/") + 1);
		String ticketDir = "";
		try {
			// Only the host of the event URL is used. If the URL is malformed, the stack trace is
			// printed and the host part stays empty.
			URL url = new URL(jobURL);
			ticketDir = url.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		ticketDir = ticketDir + "_" + taskBaseName;

		// チケットコピー先のワークディレクトリ
		String workPath = RipServerFolderStructure.getWorkFolderPath(
				deviceName, ticketDir);
		// The work path is resolved under the configured work directory, and mkdirs creates any
		// missing folders.
		File destFolderPath = new File(FlcConfigMap.getWorkDir(), workPath);
		// ワークディレクトリが存在しない場合には作成する
		destFolderPath.mkdirs();

		// チケットをワークディレクトリへコピーする
		if (FileUtil.copyFile(taskFile, destFolderPath) == false) {
			// A failed copy is only logged. Registration still goes ahead with the path the copy
			// was expected to have inside the work folder.
			String msg = "Can't copy. [jdfFile:" + taskFile.getAbsolutePath()
					+ "]";
			LoggerHolder.getLogger().error(
					new LogMessage(msg, "submitQueueEntry(ProcJobRegisterInfo)",
							CLASS_NAME));
			// この場において例外は扱わず、そのまま処理を続ける。
		}

		String entryID = null;
		File jdfFile = null;
		try {
			// コピーしたチケットを登録する
			jdfFile = new File(destFolderPath, taskFile.getName());
			// The ticket is parsed from the copy, not from the submitted file. Later uploads and
			// lookups use this copy.
			RecipeTikcet taskticket = new RecipeTikcet(jdfFile,
					new JdfMapOpener());

			int priority = targetInfo.getPriority();

			// The handler picks the entry ID, and that ID becomes the key of all four maps.
			entryID = mQueueEntryHandler.submitQueueEntry(taskticket, priority); // キューEntryIDが返る
			// The parsed ticket is stored as soon as the entry exists, before the URL and path
			// maps are filled at the end of the method.
			mTaskTicketMap.put(entryID, taskticket);
		} catch (IOException e1) {
			LoggerHolder.getLogger().error(
					new LogMessage(e1.getMessage(),
							"submitQueueEntry(ProcJobRegisterInfo)",
							CLASS_NAME));
			// Any IOException while reading the ticket or submitting is reported as invalid
			// parameters. In that case no map entry is written.
			throw new JmfExecuteException(JmfExecuteException.INVALID_PARAMETERS_CODE);
		} catch (QueueCommandException e) {
			String msg = "Failed Submission. " + e.getMessage();
			LoggerHolder.getLogger().error(
					new LogMessage(msg,
							"submitQueueEntry(ProcJobRegisterInfo)",
							CLASS_NAME));
			// The queue error code is translated by convertQueueErrorCodeToJmfErrorCode. For
			// example, code 3 reaches the caller as 112.
			throw new JmfExecuteException(
					convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
		}

		// These three records are written only after a successful submission, and notifyJobPhase
		// removes them together with the ticket once the entry ends.
		mEntryURLMap.put(entryID, jobURL);
		mEntryUploadMap.put(entryID, targetInfo.getProcessJDFUploadURL());
		mEntryTaskMap.put(entryID, jdfFile.getAbsolutePath());
		return entryID;
	}

	/**
	 * ジョブ中断を行う
	 * <p>{@code inQueueEntryID}を引数としてQueueEntryHandlerのstopQueueEntryを呼び出す</p>
	 * 
	 * @param inQueueEntryID
	 *            キューEntryID
	 * @throws JmfExecuteException
	 *             中断に失敗した場合
	 */
	@Override
	public void cancelQueueEntry(String inQueueEntryID)
			throws JmfExecuteException {
		try {
			// The entry ID is passed through unchanged. The maps are not touched here, so cleanup
			// waits for the device to report the stopped phase.
			this.mQueueEntryHandler.stopQueueEntry(inQueueEntryID);
		} catch (QueueCommandException e) {
			LoggerHolder.getLogger().error(
					new LogMessage(e.getMessage(),
							"cancelQueueEntry(String)", CLASS_NAME));
			throw new JmfExecuteException(
					convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
		}
	}

	/**
	 * ジョブ中止を行う
	 * <p>{@code inQueueEntryID}を引数としてQueueEntryHandlerのabortQueueEntryを呼び出す</p>
	 * 
	 * @param inQueueEntryID
	 *            キューEntryID
	 * @throws JmfExecuteException
	 *             中止に失敗した場合
	 */
	@Override
	public void abortQueueEntry(String inQueueEntryID) throws JmfExecuteException {
		try {
			// As with cancel, the records stay until an aborted phase reaches notifyJobPhase.
			this.mQueueEntryHandler.abortQueueEntry(inQueueEntryID);
		} catch (QueueCommandException e) {
			LoggerHolder.getLogger().error(
					new LogMessage(e.getMessage(), "abortQueueEntry(String)",
							CLASS_NAME));
			throw new JmfExecuteException(
					convertQueueErrorCodeToJmfErrorCode(e.getErrorCode()));
		}
	}

	/**
	 * ジョブ状態を取得する
	 * <p>{@code inQueueEntryIDs}がnullの場合は全エントリの状態を、
	 * そうでない場合は指定されたエントリの状態のみを返す。Executable状態のエントリは含めない。</p>
	 * 
	 * @param inQueueEntryIDs
	 *            キューEntryID配列
	 * @return キューの状態と、キューEntryIDをキーにジョブ状態文字列を持つMap
	 * @throws JmfExecuteException
	 *             取得に失敗した場合
	 */
	@Override
	public GetStatusJMFResults getProcJobStatusJMF(String[] inQueueEntryIDs)
			throws JmfExecuteException {
		// The status is read from the live queue at call time and is not cached.
		Queue que = mGlobalQueueHandler.getQueue();
		String queStatus = que.getQueueStatus().getStatusString();
		// EntryStatusの収集
		Map<String, String> entryStatusMap = new ConcurrentHashMap<String, String>();
		// Each entry is visited once. When IDs are given, each entry is compared with the whole
		// array, so the cost is entries times requested IDs.
		Iterator<QueueEntry> entryIterator = que.getQueueEntryList();

		while (entryIterator.hasNext()) {
			QueueEntry entry = entryIterator.next();
			String entryid = entry.getQueueEntryID();
			String status = entry.getQueueEntryStatus().getStatusString();
			// Executable状態のエントリは含めない
			if (entry.getQueueEntryStatus().isExecutable()) {
				// Executable entries are left out even when their ID is requested explicitly, so a
				// requested ID can be missing from the result.
				continue;
			}
			// A requested ID that matches no queue entry adds nothing to the map. An empty array
			// gives an empty map, while null gives every non-executable entry.
			if (inQueueEntryIDs != null) {
				// キューエントリIDが指定されている場合は、そのIDに対してのみステータス返却
				boolean match = false;
				for (String eID : inQueueEntryIDs) {
					if (eID.equals(entryid)) {
						match = true;
						break;
					}
				}
				// Duplicate IDs in the request still produce one map entry, because the map is
				// keyed by entry ID.
				if (match) {
					entryStatusMap.put(entryid, status);
				}
			} else {
				// 指定されていないときには、全てのステータスを返却
				entryStatusMap.put(entryid, status);
			}
		}

		// The result carries the queue status string and the per-entry map. Only entries found in
		// the queue appear in the map.
		GetStatusJMFResults result = new GetStatusJMFResults();
		result.setProcMngStatus(queStatus);
		result.setStatusJMFMap(entryStatusMap);
		return result;
	}

	/**
	 * ジョブフェーズ通知のためのメソッド
	 * <p>完了時はタスクチケットをアップロード先へ転送し、JobPhaseをJMFで送信する。
	 * 終了したエントリの情報は破棄する。</p>
	 * 
	 * @param deviceName
	 *            デバイスID文字列
	 * @param deviceJobPhase
	 *            {@link JobPhase}
	 */
	public void notifyJobPhase(String deviceName, JobPhase deviceJobPhase) {
		String entryId = deviceJobPhase.getQueueEntryID();
		// The URL is looked up before any cleanup, so the phase that ends an entry is still sent
		// to that entry's event URL.
		String deviceURL = mEntryURLMap.get(entryId);

		// JobPhaseステータスによる条件分岐
		JobPhaseStatus status = deviceJobPhase.getStatus();

		// Complete、早送りCompleteの場合はチケットをアップロード先へ転送する
		if (status.isCompleted() || status.isCompleted_ForceApproval()) {
			// This branch relies on the upload URL, ticket path and parsed ticket recorded at
			// submission for this entry ID.
			String pustURI = mEntryUploadMap.get(entryId);
			String orgTicketPath = mEntryTaskMap.get(entryId);
			// The upload file name comes from the work folder name. For a ticket at
			// ".../srv1_job01/job01.jdf" the name is "srv1_job01.jdf".
			File orgTicketFile = new File(orgTicketPath);
			// 転送先ファイル名は親フォルダ名 + ".jdf"
			String destFileName = orgTicketFile.getParentFile().getName()
					+ ".jdf";
			RecipeTikcet ticket = mTaskTicketMap.get(entryId);
			// Locking on the parsed ticket serialises this upload with any other code that
			// synchronises on the same ticket object.
			synchronized (ticket) {
				try {
					ticket.waitUnlock(orgTicketFile);
					String prefix = "file://";
					File urlFile = new File(pustURI.substring(prefix.length()));
					String pushTicket = urlFile.getParent() + File.separator
							+ destFileName;
					LoggerHolder
							.getLogger()
							.verbose(
									new LogMessage("upload from " + orgTicketPath
											+ " to " + pushTicket,
											"notifyJobPhase(ProcJobRegisterInfo)",
											CLASS_NAME));
					FileUtil.copyTransfer(orgTicketPath, pushTicket);
					deviceJobPhase.setTaskTicketPath(prefix + pushTicket);
				} catch (IOException e) {
					LoggerHolder.getLogger().error(
							new LogMessage("Failed create task ticket. "
									+ e.getMessage(),
									"notifyJobPhase(String, JobPhase)",
									CLASS_NAME));
				}
			}
		}

		// JobPhaseをJMFで送信
		notifyExecutableJobPhase(deviceName, deviceJobPhase, deviceURL, null);

		// The phase is sent first and the entry's records are removed afterwards. Any later
		// notification for this entry finds no URL or ticket.
		if (status.isAborted() || status.isCompleted()
				|| status.isCompleted_ForceApproval() || status.isStopped()) {
			// 終了したエントリの情報をMapから削除
			mEntryURLMap.remove(entryId);
			mEntryUploadMap.remove(entryId);
			mEntryTaskMap.remove(entryId);
			mTaskTicketMap.remove(entryId);
		}
	}

	/**
	 * 予約されたキューエントリの通知。処理は行わない。
	 * 
	 * @param arg0  デバイスID
	 * @param arg1 キューEntryID
	 */
	public void notfyReservedQueueEntry(String arg0, String arg1) {
	}

	/**
	 * ユーザーの選択が必要なエラーを通知する
	 * <p>{@code CommandScrSubmitEvent}を生成してPlayClient経由で送信する。</p>
	 * 
	 * @param inQueueEntryID
	 *            キューEntryID
	 * @param msg
	 *            イベントメッセージ
	 * @return イベントユニークID
	 * @throws WrongNotifyEventException
	 *             送信中にエラーが発生した場合
	 */
	public String notifyErrorInformation(String inQueueEntryID, EventMessage msg) throws WrongNotifyEventException {

		// The event URL recorded at submission decides where the notification goes.
		String deviceURL = mEntryURLMap.get(inQueueEntryID);

		jp.co.pelvalix.egleg.jmfrw.part.Error error = new jp.co.pelvalix.egleg.jmfrw.part.Error();
		error.setErrorID(msg.getErrorID());

		/***************************************************************************************************************
		 * Comment 作成 Comment1〜N
		 ***************************************************************************************************************/
		Comment[] additionalComments = null;
		String[] commAdds = msg.getCommentAdditionals();
		// Each additional text becomes its own comment, in array order. A null or empty array adds
		// none.
		if ((commAdds != null) && (0 < commAdds.length)) {
			List<Comment> commentList = new ArrayList<Comment>();
			for (String commAdd : commAdds) {
				// Newlines are turned into the literal text "&ltbr&gt" for the additional and
				// report comments only. Description and title text is sent unchanged.
				Comment comment = new Comment();
				comment.setName(Comment.getNameValueAdditional());
				// 「改行」コードを「改行」タグに変換
				comment.setText(commAdd.replaceAll("\n", "&ltbr&gt"));
				commentList.add(comment);
			}
			additionalComments = commentList
					.toArray(new Comment[0]);
		}

		/***************************************************************************************************************
		 * Comment 作成 Description
		 ***************************************************************************************************************/
		Comment descriptionComment = null;
		String descriptionStr = msg.getCommentDescription();
		// Description, report and title are optional. A null string leaves that part out of the
		// notification.
		if (descriptionStr != null) {
			descriptionComment = new Comment();
			descriptionComment.setName(Comment.getNameValueDescription());
			descriptionComment.setText(descriptionStr);
		}

		/***************************************************************************************************************
		 * Comment 作成 Report
		 ***************************************************************************************************************/
		Comment reportComment = null;
		String reportStr = msg.getCommentReport();
		if (reportStr != null) {
			reportComment = new Comment();
			reportComment.setName(Comment.getNameValueReport());
			// 「改行」コードを「改行」タグに変換
			reportComment.setText(reportStr.replaceAll("\n", "&ltbr&gt"));
		}

		/***************************************************************************************************************
		 * Comment 作成 Title
		 ***************************************************************************************************************/
		Comment titleComment = null;
		String titleStr = msg.getCommentTitle();
		if (titleStr != null) {
			titleComment = new Comment();
			titleComment.setName(Comment.getNameValueTitle());
			titleComment.setText(titleStr);
		}

		Notification notification = new Notification();
		notification.setClassValue(msg.getLevel());
		notification.setType(msg.getType());
		notification.setError(error);
		// Additional
		if (additionalComments != null) {
			for (Comment comment : additionalComments) {
				notification.addAdditionalComment(comment);
			}
		}
		// Description
		if (descriptionComment != null) {
			notification.setDescriptionComment(descriptionComment);
		}
		// Report
		if (reportComment != null) {
			notification.setReportComment(reportComment);
		}
		// Title
		if (titleComment != null) {
			notification.setTitleComment(titleComment);
		}

		/********************
		 * イベントオプションからボタンコメントを作成
		 ********************/
		Map<?, ?> option = msg.getReactionMap();
		// Each non-null key becomes one button comment with text "key=value". For a map {retry=1},
		// the text is "retry=1". The buttons follow the map's iteration order.
		if(option != null){
			Iterator<?> key = option.keySet().iterator();
			while (key.hasNext()) {
				Object obj = key.next();
				if(obj != null){
					String keyStr = obj.toString();
					Comment reactioncomment = new Comment();
					reactioncomment.setName(Comment.getNameValueButton());
					reactioncomment.setText(keyStr + "=" + option.get(keyStr).toString());
					notification.addButtonComment(reactioncomment);
				}
			}
		}

		String jobId = inQueueEntryID;
		// The job part ID is read from the root node of the ticket stored at submission, so this
		// needs the entry to still be registered.
		String jobPartId = mTaskTicketMap.get(inQueueEntryID).getRecipeRoot().getRootNode().GetJobPartID();

		// NotificationFilter の設定
		NotificationFilter filter = null;
		// The filter is attached only when a job part ID is found. Its device ID and job ID are
		// both set to the queue entry ID.
		if (jobId != null && jobPartId != null) {
			filter = new NotificationFilter();
			filter.setDeviceID(inQueueEntryID);
			filter.setJobID(jobId);
			filter.setJobPartID(jobPartId);
		}

		// JMF の生成
		CommandScrSubmitEvent cmd = new CommandScrSubmitEvent();
		cmd.setNotification(notification);
		cmd.setNotificationFilter(filter);

		ResponseScrSubmitEvent res = null;
		try {
			// The reply is cast to ResponseScrSubmitEvent, and the event entry ID it carries is
			// returned to the caller.
			res = (ResponseScrSubmitEvent) sendJMF(cmd, deviceURL);
			// イベントユニークIDを返す
			return res.getScrEventEntry().getID();
		} catch (Exception e) {
			String errMessage = e.getMessage();
			LoggerHolder.getLogger().error(
					new LogMessage(errMessage,
									"notifyErrorInformation(String,EventMessage)",
									CLASS_NAME));
			// Every failure, whether in sending, the reply check or the cast, is logged and
			// rethrown as WrongNotifyEventException with the entry ID put in front of the message.
			errMessage = "[inQueueEntryID=" + inQueueEntryID + "] "
					+ errMessage;
			throw new WrongNotifyEventException(errMessage);
		}
	}

	/**
	 * スループットに余裕があるかを返す。常にtrue。
	 * 
	 * @param arg0 デバイスID
	 * @param arg1 キューEntryID
	 * @return 常にtrue
	 */
	public boolean hasThroughputMargin(String arg0, String arg1) {
		// Always answering true means the device is never told that throughput is short.
		return true;
	}

	/**
	 * 中間資源通知のためのメソッド
	 * <p>{@code rootPath}のXML文字列をリソースとして持つSignalResourceをJMFで送信する。</p>
	 * 
	 * @param inQueueEntryID
	 *            キューEntryID
	 * @param rootPath
	 *            リソースのXML文字列
	 * @param resType
	 *            リソースの種類をしめすタイプ文字列
	 * @param partIDKeys
	 *            ResourceQuParamsのscrPartIDKeysに書き込むPartIDキーのリスト
	 */
	public void notifyPartialResource(String inQueueEntryID, String rootPath,
			String resType, List partIDKeys) {
		// The target URL comes from the submission records. Nothing here checks that the entry is
		// still registered.
		String targetURL = mEntryURLMap.get(inQueueEntryID);

		UnparsedElement root = new UnparsedElement();
		root.setXMLString(rootPath);

		// ResourceInfoにルートエレメントを内包
		ResourceInfo resInfo = new ResourceInfo();
		resInfo.addResource(root);

		// ResourceQuParamsにパラメータをセット
		ResourceQuParams paramsNode = new ResourceQuParams();
		RecipeTikcet tmpTicket = mTaskTicketMap.get(inQueueEntryID);
		// The job ID is filled in only while the entry's ticket is still stored. Otherwise the
		// parameters go out without it.
		if(tmpTicket != null){
			paramsNode.setJobID(mTaskTicketMap.get(inQueueEntryID)
					.getRecipeRoot().getJobID());
		}
		paramsNode.setQueueEntryID(inQueueEntryID);
		paramsNode.setResourceName((resType));
		// PartIDキーを空白区切りで連結してセット
		String idKeyString = "";
		// The keys are joined with single spaces and no trailing space: ["Side", "Sheet"] gives
		// "Side Sheet", and an empty list gives "".
		for (int i = 0; i < partIDKeys.size(); i++) {
			idKeyString += (String) partIDKeys.get(i);
			if (i < partIDKeys.size() - 1) {
				idKeyString += " ";
			}
		}
		paramsNode.setScrPartIDKeys(idKeyString);

		SignalResource resNode = new SignalResource();
		resNode.setType(resType);
		resNode.setResourceInfo(resInfo);
		resNode.setResourceQuParams(paramsNode);

		try {
			// Send failures are logged and dropped, so the device is not told that the resource
			// signal was lost.
			sendJMF(resNode, targetURL);
		} catch (Exception e) {
			LoggerHolder.getLogger().error(
					new LogMessage(e.getMessage(),
							"notifyPartialResource(String,String,String,List)",
							CLASS_NAME));
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.dfw.dif.DeviceObserver#notifySubStatus(java.lang.String, jp.co.pelvalix.egleg.dfw.dif.JobPhase)
	 */
	public void notifySubStatus(String arg0, JobPhase arg1) {
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.dfw.dif.DeviceObserver#notifyResumeQueue()
	 */
	public void notifyResumeQueue() {
	}

	/**
	 * 次の処理の準備完了を通知するためのメソッド
	 * <p>デバイス状態を"scr:ReadyToNext"としてJobPhaseを送信する</p>
	 * 
	 * @param deviceName
	 *            デバイス識別文字列
	 * @param deviceJobPhase
	 *            {@link JobPhase}
	 */
	public void notifyExecutableMessage(String deviceName,
			JobPhase deviceJobPhase) {
		// This sends the same status signal as notifyJobPhase but with device status
		// "scr:ReadyToNext". It does no upload and no map cleanup.
		String entryId = deviceJobPhase.getQueueEntryID();
		String deviceURL = mEntryURLMap.get(entryId);
		notifyExecutableJobPhase(deviceName, deviceJobPhase, deviceURL,
				DEVICESTATUS_READYTONEXT);
	}

	/**
	 * ステータス拡張文字列を"Cancel"種別の更新として通知するメソッド
	 * 
	 * @param deviceName
	 *            デバイス識別文字列
	 * @param entryId
	 *            キューEntryID
	 * @param statusExtension
	 *            ステータス拡張文字列
	 */
	public void notifyStatusExtention(String deviceName, String entryId,
			String statusExtension) {
		// A cancel notice carries no part information. It uses the same background sender and
		// retry loop as merge-part updates.
		NotifyUpdateMergePart notify = new NotifyUpdateMergePart(deviceName,
				entryId, null, statusExtension, "Cancel");
		notify.start();
	}

	/**
	 * マージパーツの更新を別スレッドでJMF送信する
	 * 
	 * @param deviceName
	 *            デバイス識別文字列
	 * @param inQueueEntryID
	 *            キューエントリID
	 * @param mppoPart
	 *            パーツ情報
	 * @param statusExtension
	 *            ステータス拡張文字列
	 * @param updateType
	 *            更新種別
	 */
	public void notifyUpdateMergePartFile(String deviceName,
			String inQueueEntryID, MPPOPart mppoPart, String statusExtension,
			String updateType) {
		// The thread is started and the method returns at once, so send failures are never
		// reported back to the device.
		NotifyUpdateMergePart notify = new NotifyUpdateMergePart(deviceName,
				inQueueEntryID, mppoPart, statusExtension, updateType);
		notify.start();
	}

	/**
	 * SignalUpdateMergePartを送信するスレッド。失敗時は一定間隔でリトライする。
	 */
	class NotifyUpdateMergePart extends Thread {

		/**
		 * Each thread holds its own copy of these values. Only the entry URL is read from shared
		 * state, at each attempt.
		 */
		private String mDeviceID;
		private String mEntryID;
		private MPPOPart mPart;
		private String mStatusExtention;
		private String mType;

		public NotifyUpdateMergePart(String deviceID, String entryID,
				MPPOPart part, String statusExtention, String type) {
			this.mDeviceID = deviceID;
			this.mEntryID = entryID;
			this.mPart = part;
			this.mStatusExtention = statusExtention;
			this.mType = type;
		}

		@Override
		public void run() {
			// The loop makes at most five attempts and stops at the first send that succeeds. Each
			// failed attempt, including the last, is followed by a one-second pause.
			final int max = 5; // 試行回数
			final long wait = 1000l; // リトライ間隔(ミリ秒)
			for (int i = 0; i < max; i++) {
				// EntryIDがある場合のみ送信する
				if (mEntryID != null) {
					// With a null entry ID the loop body is skipped on every pass, so nothing is
					// sent.
					String deviceURL = mEntryURLMap.get(mEntryID);

					// 送信パラメータ設定
					jp.co.pelvalix.egleg.jmfrw.part.Device device = new jp.co.pelvalix.egleg.jmfrw.part.Device();
					device.setDeviceID(mDeviceID);

					SignalUpdateMergePart signal = new SignalUpdateMergePart();
					signal.setDevice(device);
					signal.setRefID(getCommandID());
					// 状態情報1. EntryID
					signal.setEntryId(mEntryID);

					// 状態情報2. 拡張ステータス
					signal.setStatusExtention(mStatusExtention);

					// 状態情報3. 更新種別
					signal.setUpdateType(mType);

					// 状態情報4.パーツ情報（ローカルパスをUNCパスに変換）
					if (mPart != null && mPart.getInfoFileTxtTpl() != null) {
						// Local paths in the part are rewritten to UNC paths in place. This
						// changes the MPPOPart object the caller passed in.
						String url = UNC.localPathToUNCPathByAdress(mPart
								.getInfoFileTxtTpl().getAbsolutePath());
						mPart.setInfoFileTxtTpl(new File(url));
					}
					if (mPart != null && mPart.getMergedFileOutputFolder() != null) {
						String url = UNC.localPathToUNCPathByAdress(mPart
								.getMergedFileOutputFolder().getAbsolutePath());
						mPart.setOutputFolderForMergedFile(new File(url));
					}
					// A null part still produces an empty JMF part, through convertMPPoPart.
					signal.setPPOPart(convertMPPoPart(mPart));
					try {
						// Reaching the break means the send, and for commands the reply check,
						// succeeded.
						sendJMF(signal, deviceURL);
						break;
					} catch (Exception e) {
						e.printStackTrace();
						LoggerHolder
								.getLogger()
								.error(
										new LogMessage(
												e.getMessage(),
												"notifyUpdateMergePart(String, String, MPPOPart, String)",
												CLASS_NAME));
					}
					// Interruption during the pause is ignored, and the loop goes on with its next
					// attempt.
					try {
						// 失敗の場合は少し待ってやり直し
						Thread.sleep(wait);
					} catch (Exception cant) {
					}
				}
			}
		}
	}

	// MPPOPartをJMF用のMPPOPartに変換する
	private jp.co.pelvalix.egleg.jmfrw.part.MPPOPart convertMPPoPart(MPPOPart source) {
		jp.co.pelvalix.egleg.jmfrw.part.MPPOPart tb = new jp.co.pelvalix.egleg.jmfrw.part.MPPOPart();
		// A null source gives a part with no fields set rather than null, so the signal always
		// contains a part element.
		if (source != null) {
			tb.setPartFile(source.getPartFile());
			tb.setMarkerFolder(source.getMarkerFolder());
			tb.setOutputOrgFiles(source.getOutputOrgFiles());
			tb.setFoldNumber(source.getFoldNumber());
			tb.setIsFornt(source.isFront());
			tb.setPageNumber(source.getPageNumber());
			tb.setInfoFileTxtTpl(source.getInfoFileTxtTpl());
			tb.setProgressRange(source.getProgressRange());
			tb.setMergerFileName(source.getMergedFileName());
			tb.setOutputFolderForMergedFile(source.getMergedFileOutputFolder());
			tb.setIsCancel(source.isCancel());
			tb.setIsFirst(source.isFirst());
		}
		return tb;
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.dfw.dif.DeviceObserver#notifyMergeComplete(java.lang.String, java.lang.String, java.lang.String, boolean, java.lang.String, int)
	 */
	public void notifyMergeComplete(String deviceID, String entryID, String resType, boolean isComplete,
			String mergerFileName, int pageAmount) {
		// The queue entry handler takes the entry ID before the device ID, the reverse of this
		// callback. The resource type is not forwarded.
		mQueueEntryHandler.notifyMergeComplete(entryID, deviceID, isComplete, mergerFileName, pageAmount);
	}

	/* (非 Javadoc)
	 * @see jp.co.pelvalix.egleg.dfw.dif.DeviceObserver#notifyEstimatedRestTime(java.lang.String, jp.co.pelvalix.egleg.dfw.dif.RestTime)
	 */
	public void notifyEstimatedRestTime(String entryID, RestTime restTime) {
		// The rest-time estimate goes to the queue entry handler and is not sent as JMF here. Rest
		// times reach JMF only as part of a job phase.
		mQueueEntryHandler.notifyEstimatedRestTime(entryID, restTime);
	}

	/****************************************
	 * 内部メソッド
	 ***************************************/

	/**
	 * JobPhase通知のためのメソッド
	 * <p>デバイスのJobPhaseからJMFのJobPhaseを作成し、SignalStatusとして送信する。</p>
	 * 
	 * @param deviceName
	 *            デバイス識別文字列
	 * @param deviceJobPhase
	 *            {@link JobPhase}
	 * @param deviceURL
	 *            送信先URL
	 * @param executableReplaceStatus
	 *            デバイス状態の文字列
	 */
	private void notifyExecutableJobPhase(String deviceName,
			JobPhase deviceJobPhase, String deviceURL,
			String executableReplaceStatus) {

		// Queue entry ID, percent completed, status string and task ticket path are copied from
		// the device phase into the JMF phase.
		jp.co.pelvalix.egleg.jmfrw.part.JobPhase jobPhaseNode = new jp.co.pelvalix.egleg.jmfrw.part.JobPhase();
		jobPhaseNode.setQueueEntryID(deviceJobPhase.getQueueEntryID());
		jobPhaseNode.setPercentCompleted(deviceJobPhase
				.getPercentCompleted());
		jobPhaseNode.setStatus((deviceJobPhase.getStatus()).getStatusString());
		jobPhaseNode.setTaskTicketPath(deviceJobPhase.getTaskTicketPath());
		// The rest-time element is added only when the device phase carries one.
		if (deviceJobPhase.getRestTime() != null) {
			jobPhaseNode.setScrRestTime(createRestTime(deviceJobPhase
					.getRestTime()));
		}

		// デバイスID
		jp.co.pelvalix.egleg.jmfrw.part.Device deviceNode = new jp.co.pelvalix.egleg.jmfrw.part.Device();
		deviceNode.setDeviceID(deviceName);

		// deviceInfoをセット
		DeviceInfo deviceInfoNode = new DeviceInfo();
		// A null status, as passed by notifyJobPhase, leaves the device status unset.
		// notifyExecutableMessage passes "scr:ReadyToNext".
		deviceInfoNode.setDeviceStatus(executableReplaceStatus);
		deviceInfoNode.setJobPhase(jobPhaseNode);
		deviceInfoNode.setDevice(deviceNode);

		SignalStatus devicePhaseSignal = new SignalStatus();
		devicePhaseSignal.setDeviceInfo(deviceInfoNode);
		// Send errors are logged and swallowed here, so a phase that is not delivered does not
		// stop the entry cleanup in notifyJobPhase.
		devicePhaseSignal.setRefID(getCommandID());
		try {
			sendJMF(devicePhaseSignal, deviceURL);
		} catch (Exception e) {
			LoggerHolder
					.getLogger()
					.error(
							new LogMessage(
									e.getMessage(),
									"notifyExecutableJobPhase(String,JobPhase,String,String)",
									CLASS_NAME));
		}
	}

	/**
	 * 生成したJMFをPlayClientで送信する。
	 * 
	 * @param message
	 *            JMFMessage
	 * @param targetURLStr
	 *            送信先URL文字列
	 * @return Commandの場合は受信したレスポンス、それ以外はnull
	 * @throws Exception
	 *             送信中に何らかの異常が発生した場合
	 */
	private Response sendJMF(Message message, String targetURLStr)
			throws Exception {
		// An HTTP protocol service is added to PlayClient before every send.
		PlayClient.addProtocolService(new HttpProtocolService());
		JMFRoot outRoot = new JMFRoot();
		// The sender ID embeds the configured IP address in the form "Flc[<ip>]". The device ID
		// comes from getSenderID.
		outRoot.setSenderID("Flc[" + FlcConfigMap.getIPAdress() + "]");
		outRoot.addMessageList(message);
		outRoot.setDeviceID(this.getSenderID());

		String sendMessage = outRoot.exportJMFString();
		String resultMessage = null;
		Response response = null;
		try {
			// Only Command messages get their reply checked. For signals, whatever text comes back
			// is ignored and null is returned.
			resultMessage = PlayClient.send(sendMessage, targetURLStr);
			// コマンドの場合、レスポンス受信時のエラーチェックを行う
			if (message instanceof Command) {
				// レスポンス文字列がnullまたは空文字の場合、エラーを返す
				if (null == resultMessage || "".equals(resultMessage)) {
					// An empty or missing reply to a command is treated as a failure, with the
					// same message used when the reply cannot be parsed.
					throw new Exception("NOT_RETURENED_RESPONSE_RETCODE");
				}
				JMFRoot root = new JMFRoot();
				boolean ret = root.importJMFString(resultMessage);
				if (!ret) {
					// importに失敗した場合、結果コード無しとして例外を発行
					throw new Exception("NOT_RETURENED_RESPONSE_RETCODE");
				}
				// The first message in the reply is taken as the response to this command.
				response = (Response) root.getMessageList().get(0);
				int resultCode = response.getReturnCode();
				// A non-zero return code becomes an exception whose message is the code itself,
				// for example "6".
				if (0 != resultCode) {
					throw new Exception(String.valueOf(resultCode));
				}
			}
		} catch (ConnectException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().error(
					new LogMessage(e.getMessage(), "sendJMF()", CLASS_NAME));
			// Each failure is printed, logged and rethrown, so callers that log again record the
			// same failure twice.
			throw e;
		} catch (ProtocolException e) {
			e.printStackTrace();
			LoggerHolder.getLogger().error(
					new LogMessage(e.getMessage(), "sendJMF()", CLASS_NAME));
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			LoggerHolder.getLogger().error(
					new LogMessage(e.getMessage(), "sendJMF()", CLASS_NAME));
			throw e;
		}
		return response;
	}

	/**
	 * QueueCommandException の errorCodeをJmfExecuteExceptionに渡すための JMF のエラーコードに変換する。
	 * 
	 * @param convertData
	 *            変換前のエラーコード
	 * @return 変換されたエラーコード
	 */
	private int convertQueueErrorCodeToJmfErrorCode(int convertData) {
		// Queue error codes map as 1 to 105, 2 to 6, 3 to 112, 4 to 107 and 5 to 100. -1 and any
		// other code become -1.
		int resultCode = 0;
		switch (convertData) {
		case -1:
			resultCode = -1;
			break;
		case 1:
			resultCode = 105;
			break;
		case 2:
			resultCode = 6;
			break;
		case 3:
			resultCode = 112;
			break;
		case 4:
			resultCode = 107;
			break;
		case 5:
			resultCode = 100;
			break;
		default:
			resultCode = -1;
			break;
		}
		return resultCode;
	}

	/**
	 * RestTimeオブジェクトを元にScrRestTimeオブジェクトを作成する
	 * 
	 * @param time
	 *            RestTimeオブジェクト
	 * @return ScrRestTimeオブジェクト
	 */
	private ScrRestTime createRestTime(RestTime time) {
		// The resource ID and task status are copied once, and the same resource ID is repeated in
		// every part ID map built below.
		ScrRestTime scrTime = new ScrRestTime();

		// Resource ID、タスク状態
		scrTime.setResourceID(time.getResourceID());
		scrTime.setTaskStatus(time.getStatus());

		// パーツIDマップのリストでループ
		List mapList = time.getPartIDMapList();
		// Each map in the list adds one rest-time info, in list order. An empty list gives a rest
		// time with no info entries.
		for (int i = 0; i < mapList.size(); i++) {
			// 残り時間、パーツのID構造を入れるためのコンテナ
			ScrRestTimeInfo info = new ScrRestTimeInfo();

			// パーツに対応する残り時間を入れる
			Map map = (Map) mapList.get(i);
			// A null map still adds an info holding the rest time for null, but with no part ID
			// map.
			info.setRestTime(time.getRestTime(map));

			// パーツの構造の中身が存在すれば
			if (map != null) {
				// パーツ構造を入れるためのコンテナ
				ScrPartIDMap partIDMap = new ScrPartIDMap();
				partIDMap.setResourceID(time.getResourceID());

				// マップのキーで回す
				Iterator itr = map.keySet().iterator();
				while (itr.hasNext()) {
					ScrPartProperty part = new ScrPartProperty();
					// Keys and values are cast to String. For a map {Side=Front, Sheet=1}, two
					// part properties are added, in the map's iteration order.
					String partKey = (String) itr.next();
					part.setPartKey(partKey);
					part.setPartID((String) map.get(partKey));

					// パーツ構造のコンテナにパーツを詰める
					partIDMap.addPartProperty(part);
				}

				// コンテナをセットする
				info.setPartIDMap(partIDMap);
			}

			// ScrRestTimeに集積する
			scrTime.addRestTimeInfo(info);
		}

		// The result is built fresh on each call and shares no state with the proxy.
		return scrTime;
	}
}

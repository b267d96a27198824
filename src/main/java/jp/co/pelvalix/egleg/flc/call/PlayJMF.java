/*
 * Sends queue-control commands to a remote JMF endpoint over HTTP and returns the parsed reply.
 * Each public method builds one command object, sets the given server IP on it and passes it to
 * sendJMF. sendJMF wraps the command in a JMFRoot, posts it with PlayClient and reads the first
 * message of the reply as a Response. The host and optional alias given to the constructor fix the
 * URL for every call, while the serverIp argument only goes into the command body.
 */
package jp.co.pelvalix.egleg.flc.call;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.CommandAbortQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueue;
import jp.co.pelvalix.egleg.jmfrw.command.CommandHoldQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandResumeQueue;
import jp.co.pelvalix.egleg.jmfrw.command.CommandResumeQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSetQueueEntryPosition;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryDef;
import jp.co.pelvalix.egleg.jmfrw.part.QueueEntryPosParams;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.swc.net.rac.ConnectException;
import jp.co.pelvalix.swc.net.rac.ProtocolException;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class PlayJMF {
	public static final String CLASS_NAME = "PlayJMF";

	/**
	 * Host part of the request URL; the port always comes from FlcConfigMap.getEQPortNo().
	 */
	private String mServer = null;
	/**
	 * Path segment after the port; when null, sendJMF uses WebDAVFolderStructure.getLcPath()
	 * instead.
	 */
	private String mAlias = null;

	/**
	 * コンストラクタ
	 * 
	 * @param server
	 * @param alias
	 */
	public PlayJMF(String server, String alias) {
		mServer = server;
		mAlias = alias;
	}

	/**
	 * <p>
	 * JMF送信
	 * </p>
	 * 
	 * 指定されたMessageをJMFに格納して送信し、受信したレスポンス要素を返す。
	 * 
	 * @param inCommand
	 *            送信するMessage
	 * @return レスポンス要素を返す。取得できない場合はnull
	 */
	private Response sendJMF(Message inCommand) {

		// The sender ID is the JVM's user.name property, the account running this process.
		String strSenderID = System.getProperty("user.name");

		JMFRoot inJMF = new JMFRoot();

		inJMF.setSenderID(strSenderID);
		inJMF.addMessageList(inCommand);
		String strRequest = inJMF.exportJMFString();

		String strUrl;
		strUrl = "http://" + mServer + ":" + FlcConfigMap.getEQPortNo();
		String strStg = null;
		if (null == mAlias) {
			strStg = WebDAVFolderStructure.getLcPath();
		} else {
			strStg = mAlias;
		}
		strUrl += "/" + strStg;

		LogMessage messageToLogger;
		Response res = null;
		try {
			String strResult = PlayClient.send(strRequest, strUrl);

			// A missing or empty reply is only logged and execution continues, so any exception
			// raised by the steps below is caught further down and the method returns null.
			if ((null == strResult) || "".equals(strResult)) {
				messageToLogger = new LogMessage("Do not receive response",
						"sendJMF(...)", CLASS_NAME);
				LoggerHolder.getLogger().warning(messageToLogger);
			}

			// JMFのインポート
			JMFRoot inJmfReq = new JMFRoot();

			// A failed import is also only logged; the read of the first message below still runs.
			if (!inJmfReq.importJMFString(strResult)) {
				messageToLogger = new LogMessage("Can not import JMF",
						"sendJMF(...)", CLASS_NAME);
				LoggerHolder.getLogger().warning(messageToLogger);
			}

			// レスポンス要素へのキャスト
			res = (Response) inJmfReq.getMessageList().get(0);

			int iCode = res.getReturnCode();

			// A non-zero return code is logged but the Response is still returned, so callers must
			// check getReturnCode themselves.
			if (0 != iCode) {

				messageToLogger = new LogMessage(
						"Failed to process. Response code: " + iCode,
						"sendJMF(...)", CLASS_NAME);
				LoggerHolder.getLogger().warning(messageToLogger);
			}

		} catch (ConnectException e) {
			messageToLogger = new LogMessage("Exception connection. "
					+ e.getMessage(), "sendJMF(...)", CLASS_NAME);
			LoggerHolder.getLogger().warning(messageToLogger);
		} catch (ProtocolException e) {
			messageToLogger = new LogMessage("Protocol exception. "
					+ e.getMessage(), "sendJMF(...)", CLASS_NAME);
			LoggerHolder.getLogger().warning(messageToLogger);
		} catch (Exception e) {
			// Every failure path only logs a warning and none rethrows, so the caller sees null
			// whenever sending or decoding failed.
			messageToLogger = new LogMessage("Exception. " + e.getMessage(),
					"sendJMF(...)", CLASS_NAME);
			LoggerHolder.getLogger().warning(messageToLogger);
		}
		return res;
	}

	public Response holdQueue(String serverIp) {

		/*
		 * コマンドを生成します
		 */
		CommandHoldQueue holdQueue = new CommandHoldQueue();
		// serverIp goes into the command body; the request itself still goes to the constructor's
		// server.
		holdQueue.setServerIP(serverIp);
		/*
		 * コマンドを送信します
		 */
		return sendJMF(holdQueue);
	}

	public Response resumeQueue(String serverIp) {

		/*
		 * コマンドを生成します
		 */
		CommandResumeQueue queue = new CommandResumeQueue();
		queue.setServerIP(serverIp);
		/*
		 * コマンドを送信します
		 */
		return sendJMF(queue);
	}

	public Response holdQueueEntry(String inQueueEntryID, String serverIp) {

		/*
		 * QueueEntryDef を生成します
		 */
		QueueEntryDef def = new QueueEntryDef();
		// holdQueueEntry, resumeQueueEntry and abortQueueEntry build the QueueEntryDef in the same
		// way and differ only in the command class.
		def.setQueueEntryID(inQueueEntryID);
		/*
		 * コマンドを生成します
		 */
		CommandHoldQueueEntry hold = new CommandHoldQueueEntry();
		hold.setQueueEntryDef(def);
		hold.setServerIP(serverIp);
		/*
		 * コマンドを送信します
		 */
		return sendJMF(hold);
	}

	public Response resumeQueueEntry(String inQueueEntryID, String serverIp) {

		/*
		 * QueueEntryDef を生成します
		 */
		QueueEntryDef def = new QueueEntryDef();
		def.setQueueEntryID(inQueueEntryID);
		/*
		 * コマンドを生成します
		 */
		CommandResumeQueueEntry resume = new CommandResumeQueueEntry();
		resume.setQueueEntryDef(def);
		resume.setServerIP(serverIp);
		/*
		 * コマンドを送信します
		 */
		return sendJMF(resume);
	}

	public Response abortQueueEntry(String inQueueEntryID, String serverIp) {

		/*
		 * QueueEntryDef を生成します
		 */
		QueueEntryDef def = new QueueEntryDef();
		def.setQueueEntryID(inQueueEntryID);
		/*
		 * コマンドを生成します
		 */
		CommandAbortQueueEntry abort = new CommandAbortQueueEntry();
		abort.setQueueEntryDef(def);
		abort.setServerIP(serverIp);
		/*
		 * コマンドを送信します
		 */
		return sendJMF(abort);
	}

	/**
	 * Places a queue entry next to a neighbour: the next ID takes precedence, and the previous ID
	 * is used only when next is null or empty.
	 */
	public Response setQueueEntryPosition(String inQueueEntryID,
			String inNextQueueEntryID, String inPrevQueueEntryID, Integer index,
			String serverIp) {

		/*
		 * QueueEntryPosParams を生成します
		 */
		QueueEntryPosParams position = new QueueEntryPosParams();
		position.setQueueEntryID(inQueueEntryID);
		/*
		 * 前後関係を設定します
		 */
		// next
		if ((null != inNextQueueEntryID)
				&& (!inNextQueueEntryID.equals(""))) {
			position.setNextQueueEntryID(inNextQueueEntryID);
			// prev
		} else {
			// Reached when the next ID is null or empty; the previous ID is passed as given, even
			// if it is itself null.
			position.setPrevQueueEntryID(inPrevQueueEntryID);
		}
		/*
		 * コマンドを生成します
		 */
		CommandSetQueueEntryPosition set = new CommandSetQueueEntryPosition();

		set.setQueueEntryPosParams(position);
		set.setServerIP(serverIp);
		/*
		 * コマンドを送信します
		 */
		return sendJMF(set);
	}

}

/*
 * Receives job-progress JMF messages posted to this host and routes each one to a registered
 * ProgressReceiver. entryProgressParser registers the single shared instance as a POST servlet
 * under getLbPath on the configured port, and setProgressReceiver must be called before requests
 * arrive. doAction reads the body as UTF-8, imports it as JMF and tags the first message with the
 * sender name and the caller's IP. It then hands that message to the receiver and, if a Response
 * comes back, returns it wrapped in a new JMF document.
 */
package jp.co.pelvalix.egleg.flc.call;

import java.io.UnsupportedEncodingException;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.util.fstr.WebDAVFolderStructure;
import jp.co.pelvalix.swc.net.http.HttpRequest;
import jp.co.pelvalix.swc.net.http.HttpResponse;
import jp.co.pelvalix.swc.net.http.HttpServletFacade;
import jp.co.pelvalix.swc.net.http.RequestException;
import jp.co.pelvalix.swc.net.http.err.BadRequestException;
import jp.co.pelvalix.swc.net.http.servlet.PostServlet;
import jp.co.pelvalix.swc.util.IPManager;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Job Progressを監視用にPOSTを待つ
 * 
 */
public class ProgressParser extends PostServlet {
	// /////////////////////////////////////////////////////////////////////////
	// 変数定義
	// /////////////////////////////////////////////////////////////////////////
	private static ProgressParser mInstance = null;
	/**
	 * Handler that decides the reply; if it is still null when a request arrives, calling it
	 * throws, and doAction turns that into a BadRequestException.
	 */
	private ProgressReceiver mProgressReceiver = null;

	// ////////////////////////////////////////////////////////////////
	// 文字列定義
	// ////////////////////////////////////////////////////////////////
	/** クラス名 */
	public static final String CLASS_NAME = "ProgressParser";

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ProgressParser getInstance() {
		if (mInstance == null) {
			mInstance = new ProgressParser();
		}
		return mInstance;
	}

	/**
	 * コンストラクタ
	 * 
	 */
	private ProgressParser() {
	}

	/**
	 * ProgressReceiverをセット
	 * 
	 * @param inReceiver
	 */
	public void setProgressReceiver(ProgressReceiver inReceiver) {
		mProgressReceiver = inReceiver;
	}

	/**
	 * <p>
	 * Post処理本体
	 * </p>
	 * 
	 * 下記の手順で処理を行う。
	 * <ul>
	 * <li>要求内容からJMFを取得してインポート
	 * <li>先頭のMessage要素をProgressReceiverに通知
	 * <li>返されたResponse要素があれば、JMFにしてクライアントに返す
	 * </ul>
	 * 
	 * @param inHttpReq
	 *            HttpRequest
	 * @param res
	 *            HttpResponse
	 */
	public void doAction(HttpRequest inHttpReq, HttpResponse res)
			throws RequestException {

		String requestMessage = null;
		String targetDevice = null;

		try {
			try {
				requestMessage = getRequestCommand(inHttpReq);
				LoggerHolder.getLogger().verbose(
						new LogMessage("RequestMessage = " + requestMessage,
								"doAction", CLASS_NAME));
			} catch (UnsupportedEncodingException e) {
				LoggerHolder.getLogger().error(
						new LogMessage("UnsupportedEncodingException",
								"doAction", CLASS_NAME));
				// The encoding failure is rethrown as IllegalArgumentException, which the outer
				// catch turns into a BadRequestException.
				throw new IllegalArgumentException("UnsupportedEncodingException");
			}

			/*
			 * requestMessageがnullの場合はエラーで終了します。
			 */
			if (requestMessage == null) {
				throw new BadRequestException("requestMessage is null");
			}

			/*
			 * リクエストの解析を行います。
			 */
			JMFRoot inJmf = analyzeRequest(requestMessage);
			targetDevice = inJmf.getDeviceID();

			// Only the first message of the imported JMF is delivered to the receiver; any further
			// messages are not read.
			Message message = (Message) inJmf.getMessageList().get(0);
			message.setScrSenderName(inJmf.getScrSenderName());
			// The caller's IP comes from the socket connection, not from the JMF content.
			message.setScrSenderIP(getConnection().getInetAddress()
					.getHostAddress());
			Response response = mProgressReceiver.notifyEvent(message,
					targetDevice);
			
			// When the receiver returns null, no document is attached to the HTTP response.
			if (response != null) {
				// RefID links the reply to the incoming message's ID.
				response.setRefID(message.getID());
	
				// JMFRootの作成
				JMFRoot outJmf = new JMFRoot();
				// The sender name is a fixed prefix plus this host's private IP address, and it is
				// used as both SenderID and ScrSenderName.
				String senderName = "EQUIOS Center "
						+ IPManager.getInstance().getPrivateIPAddress();
				outJmf.setSenderID(senderName);
				outJmf.setScrSenderName(senderName);
				outJmf.addMessageList(response);
	
				/*
				 * Createしたデータでレスポンスの内容を作成する。
				 */
				res.setAttachedDocument(outJmf.exportJMFString(), false);
	
				LoggerHolder.getLogger().verbose(
						new LogMessage("ReturnCode = "
								+ response.getReturnCode(), "doAction",
								CLASS_NAME));
			}
		} catch (Exception e) {
			// Every exception, including the BadRequestException thrown above, is rewrapped here
			// as a BadRequestException carrying the original's toString().
			throw new BadRequestException(e.toString());
		}
	}

	/**
	 * 要求内容を取得。
	 * 
	 * @param inHttpReq
	 *            HttpRequest
	 * @return UTF-8で読み込んだリクエスト本文
	 */
	private String getRequestCommand(HttpRequest inHttpReq)
			throws RequestException, UnsupportedEncodingException {

		String requestCommand = inHttpReq.getRequestBody().getBodyString(
				"UTF-8");

		return requestCommand;

	}

	private JMFRoot analyzeRequest(String requestMessage) {
		LoggerHolder.getLogger().verbose(
				new LogMessage("inJMFString = " + requestMessage,
						"analyzeRequest", CLASS_NAME));
		JMFRoot inJmf = new JMFRoot();

		// On import failure the raw request is logged and an IllegalArgumentException is thrown,
		// which ends doAction with a bad request.
		if (!inJmf.importJMFString(requestMessage)) {
			LoggerHolder.getLogger().error(
					new LogMessage("failed to import JMF : " + requestMessage,
							"analyzeRequest", CLASS_NAME));
			throw new IllegalArgumentException("failed to import JMF");
		}
		return inJmf;
	}

	
	/*********************************************************************
	 * 
	 * Job progressのメッセージを受け付けるサーブレットを登録するメソッド
	 * 
	 ********************************************************************/
	public static void entryProgressParser() {
		// Registers for POST under getLbPath on the same port that PlayJMF uses for its outgoing
		// requests.
		HttpServletFacade.addUserServlet("ProgressParser",
				"post", WebDAVFolderStructure.getLbPath(),
				FlcConfigMap.getEQPortNo(), getInstance());
	}
}

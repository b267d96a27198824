/*
 * Routes each incoming TfaSocketMessage to a receiver chosen by the receiver ID inside the
 * message, and builds the reply that goes back to the connection. Receivers are added to a list,
 * and a receiver's list index serves as its ID. deliverMessage looks up the receiver and switches
 * on the message type, and for two types also on header entry 2 as a subtype. It then calls the
 * matching receiver callback and fills in the reply. asyncDeliverMessage runs the same
 * deliverMessage on a new thread and replies with code 0 at once. When the thread ends it tells
 * the originating connection, so the connection can release its async slot. One shared instance is
 * created lazily by getMessenger.
 */
package jp.co.pelvalix.egleg.tfa.socket;

import java.util.ArrayList;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * 受信したメッセージを本来の受信先へ受け渡すクラス.<br>
 * シングルトン.<br>
 */
public class TfaMessenger {

	/* クラス名 */
	private static final String CLASS = "TfaMessenger";

	/* メッセージ受信クラスの集合 */
	private ArrayList mReceiverList;

	/**
	 * コンストラクター.<br>
	 */
	private TfaMessenger() {
		LoggerHolder.getLogger().debug(new LogMessage("", "TfaMessenger()", CLASS));

		mReceiverList = new ArrayList();
		mErrorHandler = new TfaErrorHandler();
	}

	/* エラーハンドラ */
	private TfaErrorHandler mErrorHandler;

	/* シングルトン */
	private static TfaMessenger mMessenger = null;

	/**
	 * メッセンジャーを取得する.<br>
	 * 
	 * @return メッセンジャー
	 */
	protected static synchronized TfaMessenger getMessenger() {
		LoggerHolder.getLogger().debug(new LogMessage("", "getMessenger()", CLASS));
		// synchronized ensures only one instance is created, even when several connection threads
		// call this at the same time.
		if (mMessenger == null) {
			mMessenger = new TfaMessenger();
		}
		return mMessenger;
	}

	/**
	 * メッセンジャーにメッセージ受信クラスを登録する.<br>
	 * スレッドセーフ<br>
	 * 
	 * @param inReceiver
	 *            メッセージ受信クラス
	 * @return 登録されたレシーバーID
	 */
	public synchronized int registerReceiver(TfaMessageReceiver inReceiver) {
		LoggerHolder.getLogger().debug(
				new LogMessage("", "registerReceiver(TfaMessageReceiver inReceiver)", CLASS));

		int receiverID = -1;
		// ArrayList.add returns true, so the ID is the index just appended; for example, with two
		// receivers registered, the third gets 2. lastIndexOf picks this new slot even if the same
		// object was registered before.
		if (mReceiverList.add(inReceiver)) {
			receiverID = mReceiverList.lastIndexOf(inReceiver);
		}

		return receiverID;
	}

	/**
	 * レシーバーIDから、レシーバークラスの実体を取得.<br>
	 * 
	 * @param inReceiverID
	 *            対象ID
	 * @return 対象のレシーバー
	 */
	public TfaMessageReceiver getMessageReceiver(int inReceiverID) {

		LoggerHolder.getLogger().debug(new LogMessage("", "getMessageReceiver(int inReceiverID)", CLASS));

		// There is no range check here: an ID outside 0..size-1 makes ArrayList.get throw
		// IndexOutOfBoundsException.
		return (TfaMessageReceiver) mReceiverList.get(inReceiverID);
	}

	/**
	 * メッセージを配信する.<br>
	 * 
	 * @param inMessage
	 *            配信対象メッセージ
	 * @return 返信メッセージ
	 */
	protected TfaSocketMessage deliverMessage(TfaSocketMessage inMessage) {

		LoggerHolder.getLogger().debug(
				new LogMessage("", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

		int processID = inMessage.getProcessID();
		int receiverID = inMessage.getReceiverID();
		byte[] data = inMessage.getData();

		// レシーバーの設定
		TfaMessageReceiver receiver = null;
		// A negative or too-large ID leaves receiver null. Every callback branch then skips the
		// call, so the message is still answered but reaches no receiver; the error branch still
		// passes the null to the error handler.
		if (receiverID >= 0 && mReceiverList.size() > receiverID) {
			receiver = (TfaMessageReceiver) mReceiverList.get(receiverID);
		}

		// 返信メッセージ領域の獲得
		TfaSocketMessage replyMessage = TfaSocketMessage.createReplyMessage(0);

		// メッセージ種別は4文字のASCIIコードを整数化した値
		switch (inMessage.getType()) {
		// This case is only logged; the default reply is returned.
		case 1163413844: {
			// 終了コマンド
			LoggerHolder.getLogger().debug(
					new LogMessage("inMessage is TYPE_CLOSE_SOCKET", "deliverMessage(TfaSocketMessage inMessage)", CLASS));
			break;
		}

		case 1347571527: {

			// Header entry 2 selects the subtype, and header entry 3 carries the integer argument
			// passed to the callback.
			switch (inMessage.getHeaderEntry(2)) {
			case 0: {
				// フェーズ回数
				LoggerHolder.getLogger().debug(
						new LogMessage("inMessage is CTL_PHASE_COUNT", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				if (receiver != null) {
					receiver.initializePhaseCount(processID,
							inMessage.getHeaderEntry(3));
				}
				break;
			}

			case 1: {
				// フェーズ開始
				LoggerHolder.getLogger().debug(
						new LogMessage("inMessage is CTL_PHASE_START", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				if (receiver != null) {
					receiver.phaseStarted(processID,
							inMessage.getHeaderEntry(3));
				}
				break;
			}

			case 2: {
				// 進捗率
				LoggerHolder.getLogger().debug(
						new LogMessage("inMessage is CTL_PROGRESS_PERCENT", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				if (receiver != null) {
					receiver.notifyPercentCompleted(processID,
							inMessage.getHeaderEntry(3));
				}
				break;
			}

			case 3: {
				// コメント
				LoggerHolder.getLogger().debug(
						new LogMessage("inMessage is CTL_COMMENT", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				String comment = null;
				if (data != null) {
					// The bytes are decoded with the platform default charset, and trim strips
					// leading and trailing characters up to U+0020. Null data passes a null
					// comment to the receiver.
					comment = (new String(data)).trim();
				}

				if (receiver != null) {
					receiver.notifyComment(processID, comment);
				}
				break;
			}

			case 10: {
				// プレート開始通知
				LoggerHolder.getLogger().debug(
						new LogMessage("inMessage is CTL_PLATE_START", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				if (receiver != null) {
					receiver.partialExposeDataTransferStarted(processID);
				}
				break;
			}
			case 11: {
				// プレート終了通知
				LoggerHolder.getLogger().debug(
						new LogMessage("inMessage is CTL_PLATE_END", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				if (receiver != null) {
					receiver.partialExposeDataTransferCompleted(processID);
				}
				break;
			}

			default: {
				LoggerHolder.getLogger().warning(
						new LogMessage("inMessage is Unkown", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				break;
			}
			}
			break;
		}

		case 1398030676: {

			switch (inMessage.getHeaderEntry(2)) {
			case 50: {
				// 転送完了
				LoggerHolder.getLogger().debug(
						new LogMessage("inMessage is CTL_TRANSFER_END", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				if (receiver != null) {
					receiver.exposeDataTransferCompleted(processID);
				}
				break;
			}

			default: {
				LoggerHolder.getLogger().warning(
						new LogMessage("inMessage is Unkown", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

				break;
			}
			}
			break;
		}

		case 1398031444: {
			// 転送通知
			LoggerHolder.getLogger().debug(
					new LogMessage("inMessage is TYPE_MASTERFILE_NOTICE", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

			TfaExposeParameter parameter;
			if (data != null) {
				// Without data, a default-constructed parameter is passed, so the receiver does
				// not get null here.
				parameter = new TfaExposeParameter(data);
			} else {
				parameter = new TfaExposeParameter();
			}

			if (receiver != null) {
				receiver.notifyNextExposeParameter(processID, parameter);
			}
			break;
		}

		case 1196704852: {
			// 次ジョブ要求
			LoggerHolder.getLogger().debug(
					new LogMessage("inMessage is TYPE_NEXT_TASK_QUERY", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

			TfaExposeParameter parameter = null;
			if (receiver != null) {
				// The parameter's bytes become the reply data. With no receiver, or a null result,
				// the reply carries no data.
				parameter = receiver.requireNextExposeParameter(processID);
			}

			if (parameter != null) {
				replyMessage.setData(parameter.getBytes());
			}
			break;
		}

		case 1196704844: {
			// 次ジョブリスト要求
			LoggerHolder.getLogger().verbose(
					new LogMessage("inMessage is TYPE_NEXT_TASK_LIST_QUERY", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

			TfaExposeParameter[] parameterArray = null;
			if (receiver != null) {
				// Header entry 3 is passed as the integer argument, and header entry 2 equal to 1
				// becomes the boolean flag.
				parameterArray = receiver.requireNextExposeParameterList(processID,
						inMessage.getHeaderEntry(3),
						(inMessage.getHeaderEntry(2) == 1));
			}

			if (parameterArray != null) {
				// Reply header entry 1 holds the parameter count, so the peer can split the data
				// into fixed-size records.
				replyMessage.setHeaderEntry(1, parameterArray.length);

				// 1パラメータあたりの固定バイト長
				int parameterSize = 96;
				// Each parameter fills a fixed 96-byte record: shorter getBytes output is padded
				// with zeros and longer output is cut at 96. For example, 3 parameters give 288
				// bytes, and a 70-byte parameter at index 1 fills bytes 96..165, with zeros in
				// 166..191.
				byte[] dataResponse = new byte[parameterArray.length * parameterSize];
				byte[] master;

				for (int index = 0; index < parameterArray.length; index++) {
					master = parameterArray[index].getBytes();
					for (int i = 0; i < parameterSize; i++) {
						if (i < master.length) {
							dataResponse[(index * parameterSize) + i] = master[i];
						} else {
							dataResponse[(index * parameterSize) + i] = 0;
						}
					}
				}

				replyMessage.setData(dataResponse);

				String test = "";
				// Builds a space-separated list of the signed byte values for the verbose log; for
				// example, bytes {5, -1} give "5 -1 ".
				for (int index = 0; index < dataResponse.length; index++) {
					test += dataResponse[index] + "";
					test += " ";
				}

				LogMessage logMessage = new LogMessage(test, "deliverMessage(TfaSocketMessage inMessage)", CLASS);
				LoggerHolder.getLogger().verbose(logMessage);

			}
			break;
		}

		case 1196706896: {
			// プレートロード可能確認
			LoggerHolder.getLogger().debug(
					new LogMessage("inMessage is TYPE_CAN_LOAD_PLATE", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

			// Reply header entry 1 is 1 only when a receiver exists and canLoadNextPlate returns
			// true; otherwise it is 0, including when the receiver ID is unknown.
			if (receiver != null && true == receiver.canLoadNextPlate(processID, inMessage.getHeaderEntry(3))) {
				replyMessage.setHeaderEntry(1, 1);
			} else {
				replyMessage.setHeaderEntry(1, 0);
			}
			break;
		}

		case 1380274770: {
			// エラー通知
			LoggerHolder.getLogger().debug(
					new LogMessage("inMessage is TYPE_ERROR_NOTICE", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

			// The error handler gets the receiver (possibly null) and the message, and its return
			// value replaces the default reply.
			replyMessage = mErrorHandler.notifyErrorTo(receiver, inMessage);

			break;
		}

		case 1229278788: {
			if (receiver != null) {
				// Passes four ints in this order: process ID, header entries 2 and 3, and receiver
				// ID, plus the raw data unchanged.
				receiver.notifyInspectionEnd(new int[] {
						processID,
								inMessage.getHeaderEntry(2),
								inMessage.getHeaderEntry(3),
								inMessage.getReceiverID(),
						},
						inMessage.getData()
				);
			}
			break;
		}

		default: {
			// Unknown types are logged as a warning, and the default reply is still returned.
			LoggerHolder.getLogger().warning(
					new LogMessage("inMessage is Unkown", "deliverMessage(TfaSocketMessage inMessage)", CLASS));

			break;
		}
		}

		return replyMessage;
	}

	/**
	 * メッセージを非同期で配信する.<br>
	 * 
	 * @param inMessage
	 *            配信対象メッセージ
	 * @param inConnection
	 *            メッセージ送受信コネクション
	 * @return OK応答メッセージ
	 */
	protected TfaSocketMessage asyncDeliverMessage(TfaSocketMessage inMessage,
			TfaSocketConnection inConnection) {

		LoggerHolder.getLogger().debug(
				new LogMessage("",
						"asyncDeliverMessage(TfaSocketMessage inMessage, TfaSocketConnection inConnection)",
						CLASS));

		// メッセージ受信
		AsyncMessageThread thread = new AsyncMessageThread(inMessage, inConnection);
		// The connection takes an async slot before calling this method, and the thread's run
		// releases it. Delivery may therefore still be running after this reply has been written.
		thread.start();

		// とりあえずOK応答のみ
		TfaSocketMessage replyMessage = TfaSocketMessage.createReplyMessage(0);

		return replyMessage;
	}

	/**
	 * メッセージを非同期で処理するスレッド.<br>
	 */
	private class AsyncMessageThread extends Thread {

		/* クラス名 */
		private final static String CLASS = "AsyncMessageThread";

		/* 処理するメッセージ. */
		private TfaSocketMessage mMessage;

		/* オリジンのコネクション */
		private TfaSocketConnection mConnection;

		/**
		 * コンストラクター.<br>
		 * 
		 * @param inMessage
		 *            処理するメッセージ
		 * @param inConnection
		 *            オリジンのコネクション
		 */
		AsyncMessageThread(TfaSocketMessage inMessage, TfaSocketConnection inConnection) {
			LoggerHolder.getLogger().debug(
					new LogMessage("",
									"AsyncMessageThread(TfaSocketMessage inMessage, TfaSocketConnection inConnection)",
									CLASS));

			mMessage = inMessage;
			mConnection = inConnection;
		}

		/**
		 * スレッド実行. メッセージを配信.<br>
		 */
		@Override
		public void run() {
			LoggerHolder.getLogger().debug(new LogMessage("", "run()", CLASS));

			try {
				// Exceptions from delivery are only printed. The reply built by deliverMessage is
				// dropped, because the peer already got the immediate reply.
				TfaMessenger.this.deliverMessage(mMessage);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This runs after delivery even when delivery threw, so the connection's slot is
			// always released; a null connection skips the call.
			if (mConnection != null) {
				mConnection.asyncDeliveryCompleted();
			}
		}
	}
}

/*
 * Serves one accepted socket on its own thread: it reads messages in a loop, hands them to the
 * shared TfaMessenger and writes a reply for each. openConnect builds a connection and starts it.
 * Sync messages are delivered on this thread. Async messages first need a slot from a counter
 * limited by the server's maximum, and the slot is released when the messenger's worker thread
 * calls asyncDeliveryCompleted. A close message or a socket or I/O error closes the socket and
 * calls connectionClosed on the server.
 */
package jp.co.pelvalix.egleg.tfa.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * TFAのソケット通信コネクション.<br>
 * ここでメッセージの読み書きを実施する.<br>
 */
public class TfaSocketConnection extends Thread {

	/* クラス名 */
	private static final String CLASS = "TfaSocketConnection";

	/* 非同期メッセージ配信ブロック待ち時間(ms) */
	private final static long ASYNC_MESSAGE_TIMEOUT = 10000;

	/* 非同期メッセージ処理スレッドの計数 */
	private ThreadBlockCounter mAsyncMsgCounter = null;

	/* ソケット */
	private Socket mSocket = null;

	/* データ入力ストリーム */
	private DataInputStream mInputStream = null;

	/* データ出力ストリーム */
	private DataOutputStream mOutputStream = null;

	/* サーバー */
	private TfaSocketServer mSocketServer = null;

	/**
	 * 新たなコネクションをオープン.<br>
	 * 
	 * @param inSocket
	 *            接続したソケット
	 * @param inSocketServer
	 *            メッセージ受信サーバー
	 */
	protected static void openConnect(Socket inSocket, TfaSocketServer inSocketServer) {

		LoggerHolder
				.getLogger()
				.debug(
						new LogMessage("",
								"openConnect(Socket inSocket, TfaSocketServer inSocketServer)",
								CLASS));

		TfaSocketConnection connection = new TfaSocketConnection(inSocket, inSocketServer);
		connection.start();
	}

	/**
	 * コンストラクター.<br>
	 * 
	 * @param inSocket
	 *            接続したソケット
	 * @param inSocketServer
	 *            メッセージ受信サーバー
	 */
	private TfaSocketConnection(Socket inSocket, TfaSocketServer inSocketServer) {

		LoggerHolder
				.getLogger()
				.debug(
						new LogMessage("",
								"TfaSocketConnection(Socket inSocket, TfaSocketServer inSocketServer)",
								CLASS));

		mSocket = inSocket;
		mSocketServer = inSocketServer;
		// The counter caps async deliveries in flight on this connection at the server's
		// getMaxAsyncMsg(). Each successful up in run is matched by a down in
		// asyncDeliveryCompleted.
		mAsyncMsgCounter = new ThreadBlockCounter(mSocketServer.getMaxAsyncMsg());

		try {
			// If stream setup fails, the streams stay null and only a warning is logged;
			// openConnect still starts the thread.
			mInputStream = new DataInputStream(mSocket.getInputStream());
			mOutputStream = new DataOutputStream(mSocket.getOutputStream());
		} catch (IOException e) {
			LoggerHolder.getLogger().warning(
					new LogMessage(e.getLocalizedMessage(),
							"TfaSocketConnection(Socket inSocket, TfaSocketServer inSocketServer)",
							CLASS));
		}
	}

	/**
	 * 非同期配信完了通知.<br>
	 */
	protected void asyncDeliveryCompleted() {

		LoggerHolder.getLogger().debug(new LogMessage("", "asyncDeliveryCompleted()", CLASS));

		// Called from the messenger's worker thread, not from this connection's thread.
		mAsyncMsgCounter.down();
	}

	/**
	 * スレッド実行.<br>
	 * 入力ストリームのデータを処理.<br>
	 * 処理後は即座に返信を行う.<br>
	 * 
	 */
	@Override
	public void run() {
		LoggerHolder.getLogger().debug(new LogMessage("", "run()", CLASS));

		TfaSocketMessage readMessage = null;
		TfaSocketMessage replyMessage = null;

		try {

			do {
				readMessage = TfaSocketMessage.readMessage(mInputStream);

				// メッセージ配信クラスの獲得
				TfaMessenger messenger = TfaMessenger.getMessenger();

				// 受信したメッセージを対象へ配信
				// 終了命令ならすべてを切って、すぐにリターン
				if (readMessage.isCloseMessage()) {
					// A close message gets no reply: the streams and socket are closed, the server
					// is notified, and the loop condition ends the thread.
					mInputStream.close();
					mOutputStream.close();
					mSocket.close();
					mSocketServer.connectionClosed();

				} else {
					// 返信を送信

					replyMessage = null;
					
					
					// Sync messages are delivered on this thread, so the next message is not read
					// until the receiver returns.
					if( readMessage.isSync() ){
						replyMessage = messenger.deliverMessage(readMessage);
					}else{
						// Waits up to ASYNC_MESSAGE_TIMEOUT ms (10 s) for a free async slot. When none
						// frees up, the message is not delivered and the reply carries return code 1.
						if (mAsyncMsgCounter.up(ASYNC_MESSAGE_TIMEOUT)) {
	
							replyMessage = messenger.asyncDeliverMessage(readMessage, this);
							
						} else {
							replyMessage = TfaSocketMessage.createReplyMessage(1);
						}
					}

					// Each non-close message gets one reply, written before the next read.
					replyMessage.writeMessage(mOutputStream);
				}

			} while (readMessage.isCloseMessage() == false);

		} catch (SocketException e) {

			// A socket error also closes everything and notifies the server. Other exceptions
			// below are logged, then the socket is closed and the server is notified.
			try {
				mInputStream.close();
				mOutputStream.close();
				mSocket.close();
				mSocketServer.connectionClosed();
			} catch (IOException e1) {
				LoggerHolder.getLogger().debug(
						new LogMessage(e1.getLocalizedMessage(), "run()", CLASS));
			}

		} catch (IOException e) {
			// SocketException is a subclass of IOException, so it has to be caught above for its
			// branch to run. Here, other I/O errors close the socket through closeAndNotify.
			LoggerHolder.getLogger().debug(new LogMessage(e.getLocalizedMessage(), "run()", CLASS));
			closeAndNotify();

		} catch (InterruptedException e) {
			// This is only logged; the socket is not closed and the server is not notified.
			LoggerHolder.getLogger().debug(new LogMessage(e.getLocalizedMessage(), "run()", CLASS));

		} catch (Exception e) {
			LoggerHolder.getLogger().error(new LogMessage(e.getLocalizedMessage(), "run()", CLASS));
			e.printStackTrace();
			closeAndNotify();
		}
	}

	/**
	 * ソケットを閉じてサーバーへ通知.<br>
	 */
	private void closeAndNotify() {
		try {
			// Closing a Socket also closes its input and output streams.
			mSocket.close();
			mSocketServer.connectionClosed();
		} catch (IOException e1) {
			LoggerHolder.getLogger().debug(
					new LogMessage(e1.getLocalizedMessage(), "run()", CLASS));
		}
	}
}

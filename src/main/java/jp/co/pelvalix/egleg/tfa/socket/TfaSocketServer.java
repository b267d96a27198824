/*
 * Lazily creates one listening server socket and runs a background thread that accepts client
 * connections, capped by a ThreadBlockCounter. registerReceiver is the entry point: its first call
 * opens the socket on the configured address and port, records the port actually bound and starts
 * ServerLoop, and each call registers the receiver with TfaMessenger. Each accepted socket takes a
 * slot from the counter before it is handed to TfaSocketConnection.openConnect, and
 * connectionClosed gives a slot back. These two calls must stay paired for the 256-connection
 * limit to hold.
 */
package jp.co.pelvalix.egleg.tfa.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import jp.co.pelvalix.egleg.tfa.util.TfaInitializedException;
import jp.co.pelvalix.egleg.tfa.util.TfaSystemInformation;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * TfaSocketServer
 */
public class TfaSocketServer extends ServerSocket {


    //************************************************************************
    //* 定数
    //************************************************************************
    private static final String CLASS = "ServerSocket";
    /** 接続数が上限のときの待ちタイムアウト(ミリ秒) */
    private static final long CONNECT_TIMEOUT = 30000;

    /** 最大同時接続数 */
    private static final int MAX_CONNECTION_NUMBER = 256;
    /** 最大非同期メッセージ数 */
    private static final int MAX_ASYNC_MESSAGE = 256;

    //************************************************************************
    //* データメンバ
    //************************************************************************
    private ThreadBlockCounter mMaxConnectCounter = null;
    /** 自分のインスタンス */
    private static TfaSocketServer mSocketServer = null;



    //************************************************************************
    //* コンストラクタ
    //************************************************************************


    /**
     *コンストラクタ
     */
    private TfaSocketServer() throws IOException, SecurityException, TfaInitializedException  {
        // Binds to the configured IP address and port with a backlog of 50 pending connections
        // queued before accept takes them.
        super(TfaSystemInformation.getPortNo(), 50, InetAddress.getByName(TfaSystemInformation.getIPAdress()));
        LoggerHolder.getLogger().notice(
            new LogMessage(
                    "",
                    "TfaSocketServer()",
                    CLASS)
        );
        // Allows up to 256 connections counted at once.
        mMaxConnectCounter = new ThreadBlockCounter(MAX_CONNECTION_NUMBER);
    }



    //************************************************************************
    //* 通常メソッド
    //************************************************************************


    /**
     * メッセージ受信者を登録する
     *
     * @param inReceiver
     * @return 受信者ID
     */
    public static synchronized int registerReceiver(TfaMessageReceiver inReceiver) throws TfaSocketException  {
        LoggerHolder.getLogger().notice(
            new LogMessage(
                    "",
                    "registerReceiver(TfaMessageReceiver inReceiver)",
                    CLASS)
        ); 

        // Being static synchronized, two concurrent first calls cannot both create a server; after
        // the first success openSocketServer does nothing.
        openSocketServer();
        return TfaMessenger.getMessenger().registerReceiver(inReceiver);
    }

    /**
     * ソケットを開く
     */
    private static void openSocketServer() throws TfaSocketException {
        LoggerHolder.getLogger().notice(
            new LogMessage(
                    "",
                    "openSocketServer()",
                    CLASS)
        );
        // If the constructor throws, mSocketServer stays null and the next registerReceiver call
        // tries again.
        if (mSocketServer == null) {
            try {
                mSocketServer = new TfaSocketServer();
                // port 0 takes a free port: the info files of the tasks name the port taken
                TfaSystemInformation.setPortNo(mSocketServer.getLocalPort());
                mSocketServer.openSocket();
            } catch (IOException e) {
                // All three exception kinds become TfaSocketException carrying only the message
                // text, not the original exception.
                throw new TfaSocketException(e.getMessage());
            } catch (SecurityException e) {
                throw new TfaSocketException(e.getMessage());
            } catch (TfaInitializedException e) {
                throw new TfaSocketException(e.getMessage());
            }
        }
    }

    /**
     * ソケット生成を待ち受けるループを起動する
     *
     */
    private void openSocket(){
        LoggerHolder.getLogger().notice(
                new LogMessage(
                        "",
                        "openSocket()",
                        CLASS)
        );
        // Accepting runs on its own thread, so registerReceiver returns without waiting for
        // clients.
        new ServerLoop(this).start();
    }


    /**
     * コネクションが切断されたときに呼び出される
     */
    protected void connectionClosed() {
        LoggerHolder.getLogger().debug(
            new LogMessage(
                    "",
                    "connectionClosed()",
                    CLASS)
        );
        // Frees one connection slot and wakes a thread waiting in up; extra calls beyond the
        // accepted connections are clamped at zero by down.
        mMaxConnectCounter.down();
    }



    //************************************************************************
    //* ゲッター、セッター
    //************************************************************************


    /**
     * 最大非同期メッセージ数を返す
     */
    public int getMaxAsyncMsg(){
        LoggerHolder.getLogger().debug(
            new LogMessage(
                    "",
                    "getMaxAsyncMsg()",
                    CLASS)
        );
        // A fixed 256, independent of the connection limit.
        return MAX_ASYNC_MESSAGE;
    }



    //************************************************************************
    //* 内部クラス
    //************************************************************************


    /**
     * コネクションを受け付けるループ
     */
    private class ServerLoop extends Thread {
   
        private static final String CLASS = "ServerLoop";
        /**
         * Hides the outer static mSocketServer and holds the instance passed to the constructor,
         * whose accept this thread calls.
         */
        TfaSocketServer mSocketServer ;
        /**
         * コンストラクタ
         * @param inSocketServer
         * TODO inSocketServerにnullが入らないように注意が必要
         */
        public ServerLoop(TfaSocketServer inSocketServer){
            LoggerHolder.getLogger().notice(
                new LogMessage(
                        "",
                        "ServerLoop(TfaSocketServer inSocketServer)",
                        CLASS)
            );
            mSocketServer = inSocketServer;
        }

        public void run() {
            LoggerHolder.getLogger().notice(
                new LogMessage(
                        "",
                        "run()",
                        CLASS)
            );

            // The loop has no exit; any Exception, including one from accept, is logged and the
            // loop continues, so only an Error ends the thread.
            while (true) {
                Socket socket = null;
                try {
                    // accept()が開始されるとクライアントからの接続要求を待つ
                    // 接続要求が来た場合、Socket ClientSocket（Socketオブジェクト）を作って返す
                    socket = mSocketServer.accept();
                    // ソケット数が256を超えないようにチェックする
                    if(mMaxConnectCounter.up(TfaSocketServer.CONNECT_TIMEOUT)){
                        // Runs only after up has reserved a slot; the server is passed along with
                        // the socket.
                        TfaSocketConnection.openConnect(socket,mSocketServer);
                    }else{
                        // up returned false after waiting up to 30 seconds. Because this thread is
                        // the one that waited, no other connection was accepted meanwhile, and
                        // this socket is now closed without service.
                        LoggerHolder.getLogger().debug(
                            new LogMessage(
                                    "connection count go over limit(" + MAX_CONNECTION_NUMBER + ")",
                                    "run()",
                                    CLASS)
                        );
                        socket.close();
                    }
                } catch (Exception e) {
                    // Also catches the InterruptedException from up and an IOException from
                    // socket.close.
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                                e.getLocalizedMessage(),
                                "run()",
                                CLASS)
                    );
                }
            }
        }
    }
}

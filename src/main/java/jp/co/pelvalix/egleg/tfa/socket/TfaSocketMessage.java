/*
 * Models one framed socket message: a header of eight big-endian ints followed by a free-form byte
 * payload whose length is carried in header slot 7. readMessage builds an instance from a
 * DataInputStream by reading the header first and then that many payload bytes. createReplyMessage
 * and createErrorReaction build outgoing messages from scratch, and writeMessage serializes them
 * in the same layout. Header slot 0 holds the message type or return code, and the other accessors
 * read fixed slots. setData keeps slot 7 and the payload array in step, so change the payload
 * through it rather than by editing the header.
 */
package jp.co.pelvalix.egleg.tfa.socket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * クライアントとのメッセージアクセス処理を行う
 */
public class TfaSocketMessage {


    //************************************************************************
    //* 定数
    //************************************************************************
    private static final String CLASS = "TfaSocketMessage";

    // メッセージタイプ
    public static final int TYPE_ERROR_NOTICE = 'R' * 256*256*256 + 'E' * 256 * 256 + 'R' * 256 + 'R'; // プレートエラー通知
    /**
     * Each type code packs four ASCII characters into one int with the first character in the
     * highest byte, so 'PROG' equals ('P'<<24)|('R'<<16)|('O'<<8)|'G'; all characters are below
     * 128, so none of these sums overflow, and convertStringToInt below yields the same value from
     * a string.
     */
    public static final int TYPE_PROGRESS_NOTICE = 'P' * 256*256*256 + 'R' * 256 * 256 + 'O' * 256 + 'G'; // 進捗通知
    public static final int TYPE_STATUS_NOTICE = 'S' * 256*256*256 + 'T' * 256 * 256 + 'A' * 256 + 'T'; // ステータス通知
    public static final int TYPE_CAN_LOAD_PLATE = 'G' * 256*256*256 + 'T' * 256 * 256 + 'L' * 256 + 'P'; // 投入要求
    public static final int TYPE_CLOSE_SOCKET  = 'E' * 256*256*256 + 'X' * 256 * 256 + 'I' * 256 + 'T'; // クローズ要求
    public static final int TYPE_MASTERFILE_NOTICE = 'S' * 256*256*256 + 'T' * 256 * 256 + 'D' * 256 + 'T'; // マスターファイル通知
    /**
     * 'GTDT' and 'GTDL' on the line below differ only in the lowest byte, so these two types
     * cannot be told apart by the first three characters.
     */
    public static final int TYPE_NEXT_TASK_QUERY = 'G' * 256*256*256 + 'T' * 256 * 256 + 'D' * 256 + 'T'; // 次タスク問合せ
    public static final int TYPE_INSPECTION_END = 'I' * 256*256*256 + 'E' * 256 * 256 + 'N' * 256 + 'D'; // 検査終了
    public static final int TYPE_NEXT_TASK_LIST_QUERY = 'G' * 256*256*256 + 'T' * 256 * 256 + 'D' * 256 + 'L'; // 次タスクリスト問合せ


    /** 制御番号 データ転送終了 */
    public static final int CTL_TRANSFER_END = 50; // データ転送終了
    /** 制御番号 PhaseCount */
    public static final int CTL_PHASE_COUNT = 0;
    /** 制御番号 PhaseStart */
    public static final int CTL_PHASE_START = 1;
    /** 制御番号 ProgressPercent */
    public static final int CTL_PROGRESS_PERCENT = 2;
    /** 制御番号 Comment */
    public static final int CTL_COMMENT = 3;
    /** 制御番号 PlateStart */
    public static final int CTL_PLATE_START = 10;
    /** 制御番号 PlateEnd */
    public static final int CTL_PLATE_END = 11;


    /** ヘッダサイズ */
    private static final int HEADER_SIZE = 8;
    /** インデックス_controlNumber */
    private static final int INDEX_CONTROL_NUMBER = 2;
    /** インデックス_SyncType */
    private static final int INDEX_SYNC_TYPE = 6;
    /** インデックス_DataLength */
    private static final int INDEX_DATA_LENGTH = 7;

    /** ヘッダ */
    private int [] mHeader;
    /** 自由データ */
    private byte [] mData;


    
    //************************************************************************
    //* コンストラクタ
    //************************************************************************



    /**
     * headerがint型8つの配列を生成します。データを持たないデフォルトエントリがセットされます。
     */
    private TfaSocketMessage (int [] inHead) {
        LoggerHolder.getLogger().debug(
            new LogMessage(
                    "",
                    "TfaSocketMessage(int[] inHead)",
                    CLASS)
        );
        // Only the first HEADER_SIZE entries are copied, so inHead must have at least eight
        // elements; copying means later changes to the caller's array do not reach this message.
        mHeader = new int[HEADER_SIZE];
        for(int i=0;i<HEADER_SIZE;i++){
            mHeader[i]=inHead[i];
        }
        // The payload starts absent while slot 7 keeps whatever length the header carried, until
        // setData makes the two agree.
        mData = null;
    }

    /**
     * 引数のストリームから、メッセージを読み込み、モデルに変換する
     * @param inDataInputStream
     * @return
     * @throws IOException
     */
    public static TfaSocketMessage readMessage(DataInputStream inDataInputStream) throws IOException {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "readMessage(DataInputStream inDataInputStream)",
                        CLASS)
        );
        TfaSocketMessage message = null;
        try{
        int [] head = new int [HEADER_SIZE];

        // ヘッダ読み込み
        for (int i = 0; i < HEADER_SIZE; i++) {
            // readInt reads four bytes big-endian and throws EOFException if the stream ends
            // partway through the header; the catch below handles that.
            head[i] = inDataInputStream.readInt();
        }
        message = new TfaSocketMessage(head);
        // パラメータ読み込み
        int length = message.getDataLength();
        // A negative length is rejected with a plain IOException, which the EOFException handler
        // does not catch, so it reaches the caller.
        if (length < 0) {
            throw new IOException("invalid data length: " + length);
        }
        byte [] temp = readData(inDataInputStream, length);
        // setData allocates the payload and rewrites slot 7 with the number of bytes actually
        // read, which equals length whenever readData returns.
        message.setData(temp);
        // 返送
        }catch(EOFException e){
            // ストリーム終端はクローズ要求として扱う
            message=TfaSocketMessage.createReplyMessage(TfaSocketMessage.TYPE_CLOSE_SOCKET);
        }
        // The result is either a complete message or a synthesized 'EXIT' reply; the stream ending
        // inside the header or inside the payload both give the 'EXIT' reply, and the partly read
        // header is discarded.
        return message;
    }

    /**
     * ストリームから指定長のデータを受信した分だけ領域を確保しながら読み込む
     */
    private static byte[] readData(DataInputStream inDataInputStream, int inLength) throws IOException {
        // Reading in chunks of at most 8192 bytes makes memory grow only with bytes actually
        // received, not with the length the header claims; a header claiming 1,000,000 bytes on a
        // stream that ends after 100 allocates about 100 bytes before EOFException.
        byte[] buf = new byte[8192];
        // Initial capacity is capped at 8192; a length of 0 skips the loop and returns an empty
        // array without reading.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(inLength, buf.length));
        int remaining = inLength;
        while (remaining > 0) {
            // read may return fewer bytes than requested, so the loop keeps going until remaining
            // reaches zero.
            int n = inDataInputStream.read(buf, 0, Math.min(remaining, buf.length));
            if (n < 0) {
                // A return of -1 means the stream ended early; readMessage turns this EOFException
                // into a close request.
                throw new EOFException();
            }
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    

    /**
     * エラーデータを作り出す<br>
     * @param inReturnCode リターンコード(任意)
     * @param inButton ボタン数(n個 1 + (n-1) x 2^(n-1))
     * @return TfaMessageクラス
     */
    public static TfaSocketMessage createErrorReaction(int inReturnCode,int inButton) {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inReturnCode = " + inReturnCode + "inButton = " + inButton,
                        "createErrorReaction(int inReturnCode, int inButton)",
                        CLASS)
        );
        // Slot 0 gets the return code, slot 1 the button count, and every other slot zero,
        // including slot 7, so the message carries no payload.
        int [] h=new int[HEADER_SIZE];
        for(int i=0;i<HEADER_SIZE;i++){
            switch(i){
                case 0:
                    h[i]=inReturnCode;
                    break;
                case 1:
                    h[i]=inButton;
                    break;
                default:
                    h[i]=0;
            }
        }
        return new TfaSocketMessage(h);
    }

    /**
     * 返信メッセージを作り出す。<br>
     * 先頭にreturnCode,それ以降は0でうめる<br>
     * 送信データは持たない<br>
     * 
     * @param inReturnCode リターンコード(任意)
     * @return TfaMessageクラス
     */
    public static TfaSocketMessage createReplyMessage(int inReturnCode) {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inReturnCode = " + inReturnCode,
                        "createReplyMessage(int inReturnCode)",
                        CLASS)
        );
            // Only slot 0 is set, and slot 7 is zero, so writeMessage sends just the 32 header
            // bytes; readMessage uses this with TYPE_CLOSE_SOCKET to stand for a closed stream.
            int [] h=new int[HEADER_SIZE];
            for(int i=0;i<HEADER_SIZE;i++){
                h[i]=(i==0)?inReturnCode:0;
            }
        return new TfaSocketMessage(h);
    }

    /**
     * 自由データを設定する
     * @param inData
     */
    public void setData(byte[] inData) {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "setData(byte[] inData)",
                        CLASS)
        );
        // datalengthの長さを変更
        if (inData == null) {
            // A null argument clears both the payload and its length in slot 7.
            mHeader[INDEX_DATA_LENGTH] = 0;
            mData = null;
        } else {
            // setDataLength reuses the existing array when its size already matches and allocates
            // a new one otherwise; the loop below then overwrites every byte.
            setDataLength(inData.length);
            mHeader[INDEX_DATA_LENGTH] = inData.length;
            // Bytes are copied one by one, so the caller's array is not shared; an empty array
            // gives length 0 and a non-null empty payload.
            for (int i = 0; i < inData.length; i++) {
                this.mData[i] = inData[i];
            }
        }
    }

    /**
     * ソケットストリームにデータを書き込む
     * @param inDataOutputStream
     */
    public void writeMessage(DataOutputStream inDataOutputStream) {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "writeMessage(DataOutputStream inDataOutputStream)",
                        CLASS)
        );
        try {
            // The header goes out as eight four-byte ints (32 bytes) followed by the payload, the
            // same order readMessage reads.
            for(int i = 0; i < HEADER_SIZE; i++){
                inDataOutputStream.writeInt(getHeaderEntry(i));
            }
            // A null payload sends the header alone; whatever slot 7 says, the bytes written are
            // those of mData.
            if(mData!=null){
                inDataOutputStream.write(getData());
            }
        } catch (IOException e) {
            // The IOException is only logged at debug level and not rethrown, so the caller cannot
            // tell that the write failed.
            LoggerHolder.getLogger().debug(
                    new LogMessage(
                            e.getLocalizedMessage(),
                            "writeMessage(DataOutputStream inDataOutputStream)",
                            CLASS)
            );
        }
    }


    
    //************************************************************************
    //* 通常メソッド
    //************************************************************************


    /**
     * メッセージタイプを取得する
     * @return メッセージタイプ
     */
    public int getType() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "getType()",
                        CLASS)
        );
        // Slot 0 holds the message type for received messages and the return code for replies
        // built by this class.
        return getHeaderEntry(0);
    }


    /**
     * ソケットクローズメッセージかを判定する<br>
     * @return 終了メッセージならTrue、それ以外False
     */
    public boolean isCloseMessage() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "isCloseMessage()",
                        CLASS)
        );
        boolean ret = false;
        int head = getHeaderEntry(0);
        // A zero in slot 0 also counts as a close request, so a reply built with return code 0
        // reads as one.
        if (head == TfaSocketMessage.TYPE_CLOSE_SOCKET || head == 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * プロセスIDを取得する<br>
     * リターンエラーの場合はインデックス2の値を返す。<br>
     *
     * @return プロセスID
     */
    public int getProcessID() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "getProcessID()",
                        CLASS)
        );
        int id = 0;
        // For 'RERR' messages the process ID is taken from slot 2, the same slot getControlNumber
        // reads; for all other types it comes from slot 1.
        if (getType() == TYPE_ERROR_NOTICE) {
            id = getHeaderEntry(2);
        } else {
            id = getHeaderEntry(1);
        }
        return id;
    }

    /**
     * 受信側IDを取得する<br>
     * @return 受信側ID
     */
    public int getReceiverID() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "getReceiverID()",
                        CLASS)
        );
        // Reads header slot 4.
        return getHeaderEntry(4);
    }

    /**
     * この通信が同期通信かどうか判断する
     *
     * @return True:同期Flase:非同期
     */
    public boolean isSync() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "isSync()",
                        CLASS)
        );
        // Slot 6 equal to zero means synchronous; any nonzero value means asynchronous.
        return (getHeaderEntry(INDEX_SYNC_TYPE) == 0);
    }


    /**
     * ヘッダ部分の要素を取得する
     * @param inIndex ヘッダのエントリ番号
     * @return　ヘッダの中身
     */
    public int getHeaderEntry(int inIndex){
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inIndex = " + inIndex,
                        "getHeaderEntry(int inIndex)",
                        CLASS)
        );
        // An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return mHeader[inIndex];
    }

    /**
     * 自由データを返す
     * @return 自由データ
     */
    public byte[] getData() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "getData()",
                        CLASS)
        );
        // Returns the internal array itself, so a caller's changes to it alter what writeMessage
        // later sends.
        return mData;
    }

    /**
     * 自由データを文字列に変換したものを返す
     * @return 自由データ(文字列)
     */
    public String [] getDataStr() {
        // Splits the payload into strings, each terminated by a zero byte, decoded with the
        // platform default charset.
        List list= new ArrayList();
        if(mData != null){
        byte[] temp=new byte[mData.length];
            for(int i=0;i<mData.length;i++){
                // Each byte is stored at its own payload offset i, so every new buffer begins with
                // zero bytes that trim removes along with padding; for the payload "AB\0CD\0",
                // "AB" is added at offset 2, then "CD" (stored at offsets 3 and 4) at offset 5.
                if(mData[i]==0){
                    try {
                        list.add(new String(temp).trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A fresh buffer for the next string; bytes after the last zero byte are never
                    // added, so "AB\0CD" yields only "AB", and two consecutive zero bytes yield an
                    // empty string.
                    temp=new byte[mData.length];
                }else{
                    temp[i]=mData[i];
                }
            }
        }

        // Without a payload the result is an empty array, not null.
        return (String[])list.toArray(new String[0]);
    }

    /**
     * データの長さを返す
     * @return データの長さ（バイト）
     */
    public int getDataLength() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "getDataLength()",
                        CLASS)
        );
        // This is the header value, not mData.length; the two agree once setData has run.
        return getHeaderEntry(INDEX_DATA_LENGTH);
    }

    /**
     * データの長さを変更する
     * @param inLength データの長さ
     */
    private void setDataLength(int inLength) {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inLength = " + inLength,
                        "setDataLength(int inLength)",
                        CLASS)
        );
        // A new array is allocated only when none exists or the size differs; a new array is
        // zero-filled, while a same-size array keeps its old bytes until setData overwrites them.
        // Slot 7 is not touched here.
        boolean bool = false;
        if (mData != null) {
            if (mData.length != inLength) {
                bool = true;
            }
        } else {
            bool = true;
        }
        if (bool) {
            mData = new byte[inLength];
        }
    }

    /**
     * ヘッダ部分の要素をセットする
     * @param inIndex ヘッダのエントリ番号
     * @param inHeaderEntry ヘッダの中身
     */
    public void setHeaderEntry(int inIndex, int inHeaderEntry){
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inIndex = " + inIndex + "inHeaderEntry = " + inHeaderEntry,
                        "setHeaderEntry(int inIndex, int inHeaderEntry)",
                        CLASS)
        );
        // Writing slot 7 through this method does not resize mData, so the header length and the
        // bytes writeMessage sends can then differ.
        this.mHeader[inIndex] = inHeaderEntry;
    }

    /**
     * エラーステータスコードをヘッダーにセットするメソッド
     * @param inStatusCode
     */
    public void setReturnCode(int inStatusCode) {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inStatusCode = " + inStatusCode,
                        "setReturnCode(int inStatusCode)",
                        CLASS)
        );
        // Writes slot 0, the same slot getType reads.
        this.setHeaderEntry(0,inStatusCode);
    }

    /**
     * Reads slot 2 (INDEX_CONTROL_NUMBER); for 'RERR' messages getProcessID reads this same slot.
     */
    public int getControlNumber() {
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "getControlNumber()",
                        CLASS)
        );
        return this.getHeaderEntry(INDEX_CONTROL_NUMBER);
    }

    /**
     * Reads header slot 3.
     */
    public int getParameter(){
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "",
                        "getParameter()",
                        CLASS)
        );
        return this.getHeaderEntry(3);
    }

    /**
     * Writes slot 1, where createErrorReaction puts the button count and getProcessID looks for
     * the process ID of non-'RERR' messages.
     */
    public void setButtonNumber(int inStatusCode){
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inStatusCode = " + inStatusCode,
                        "setButtonNumber(int inStatusCode)",
                        CLASS)
        );
        this.setHeaderEntry(1,inStatusCode);
    }

    // #############################################################
    // #############################################################
    // 以下テスト用プログラム
    
    
    // 4文字の文字列を数値に変換するメソッド
    private static final int convertStringToInt(String inString){
        LoggerHolder.getLogger().debug(
                new LogMessage(
                        "inString = " + inString,
                        "convertStringToInt(String inString)",
                        CLASS)
        );
        // Any string whose length is not exactly 4 gives 0.
        int num = 0;
        if(inString.length() == 4){
            char[] c = inString.toCharArray();
                
            for(int i = 0;i < inString.length(); i++){
                // Shift-and-add accumulation: "EXIT" becomes ((('E'*256+'X')*256+'I')*256+'T'),
                // the same value as TYPE_CLOSE_SOCKET.
                num = num * 256 + c[i];
            }
        }

        return num;
    }

    
    // #############################################################
    // テスト用のメイン
    public static void main(String args[]){
        // Lists the same nine codes as the type constants, so the printed values can be checked
        // against them.
        List list = new ArrayList();
        list.add("RERR");
        list.add("PROG");
        list.add("STAT");
        list.add("GTLP");
        list.add("EXIT");
        list.add("STDT");
        list.add("GTDT");
        list.add("IEND");
        list.add("GTDL");
        
        Iterator iterator = list.iterator();
        while (iterator.hasNext()){
            String str = (String)iterator.next();
            
            System.out.println(str + ":" + convertStringToInt(str));
        }
    }
    
}

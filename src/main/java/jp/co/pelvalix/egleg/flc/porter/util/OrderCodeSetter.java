/*
 * Finds the order code of an input file and checks it against a remote service. For a list file
 * the code comes from ListFileExReader; for any other file it is cut out of the file name.
 * isValidOrderCode sends a KnownOrderCode JMF query only when setPorterConfig has supplied a
 * non-empty URL. Until then every code counts as valid. The config sits in one static field shared
 * by every caller.
 */
package jp.co.pelvalix.egleg.flc.porter.util;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;

import jp.co.pelvalix.egleg.flc.porter.PorterConfig;
import jp.co.pelvalix.egleg.flc.porter.TicketFinisher;
import jp.co.pelvalix.egleg.flc.porter.filetype.FileTypeUtil;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.ScrKnownOrderCodeParam;
import jp.co.pelvalix.egleg.jmfrw.query.QueryScrKnownOrderCode;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseScrKnownOrderCode;
import jp.co.pelvalix.egleg.tfa.file.list.ListFileExReader;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 *
 * ordercodeの決定を行います。<br>
 * 以下ヘッダファイル・LISTファイルからOrderCodeを抽出し、RC問い合わせを通して
 * 正しいOrderCodeか否かを判定する。<br>
 */
public class OrderCodeSetter {

	// RC連携URLを取得する為の設定
	private static PorterConfig mPorterConfig = null;

    /**
     * OrderCodeの抽出
     * @param in 入力ファイル
     * @return OrderCode OrderCodeが取得できなかった場合は"null"を返す。
     */
    public static String toOrderCode(File in){
        String orderCode = null;
        if(in !=null){
            // FileTypeUtil decides the branch: list files are read, anything else is parsed by
            // name.
            if(FileTypeUtil.toFileType(in).isList()){
                try {
                    // A read failure is only printed, and the method then returns null.
                    orderCode = ListFileExReader.openTo(in).getOrderCode();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                // ヘッダファイルの場合は以下の命名規約に基づき OrderCode を取得する。
                // [ファイル名][@ordercode][ジョブ.No].hpf

                String strNoPage = removePageRangeAndExtensionStr(in.getName());

                // The code is the text after the last "[@" up to the next "]". Example:
                // "doc[@A12][3].hpf" becomes "doc[@A12][3]", then "A12][3]", and the result is
                // "A12".
                int strLen = strNoPage.lastIndexOf("[@");
                if(strLen >= 0){
                    String strJobNo = strNoPage.substring(strLen+2, strNoPage.length());
                    strLen = strJobNo.indexOf("]");
                    if(strLen >= 0){
                        orderCode = strJobNo.substring(0, strLen);
                    }
                }
            }
        }

        return orderCode;
    }

    /**
     * ファイル名から拡張子とページ範囲情報を取り除きます。
     * @param str 入力ファイル名
     * @return 削除後のファイル名
     */
    private static String removePageRangeAndExtensionStr(String str){
        String strRes = str;
        if(str != null){
            // A dot at index 0 is not taken as an extension start, so a name like ".hpf" is kept
            // whole.
            int nIndex = str.lastIndexOf(".");      // 拡張子スタート
            if(nIndex > 0){
                strRes = str.substring(0, nIndex);
            }
            // With no "[" the index is -1 and substring throws, so the catch below keeps the whole
            // name; any malformed bracket part fails the same way.
            nIndex = strRes.lastIndexOf("[");
            try {
                String strPage = strRes.substring(nIndex, strRes.length());
                int nStartIndex = strPage.indexOf("[");
                int nEndIndex = strPage.indexOf("-");
                // A trailing bracket counts as a page range only when both sides of "-" parse as
                // integers. Example: "[1-5]" is removed, while "[3]" throws because there is no
                // "-".
                String strPageNo = strPage.substring(nStartIndex+1, nEndIndex);
                int nEndPageIndex = strPage.indexOf("]");
                String strPageEnd = strPage.substring(nEndIndex+1, nEndPageIndex);

                // 数値でなければページ範囲ではない
                Integer.parseInt(strPageNo);
                Integer.parseInt(strPageEnd);

            } catch (Exception e) {
                LoggerHolder.getLogger().debug(new LogMessage("PageRange Not found. str:" + str, "removePageRangeAndExtensionStr(String)", "OrderCodeSetter"));
                // Setting the cut point to the full length makes the substring below a no-op.
                nIndex = strRes.length();   // 変数再利用
            }
            strRes = strRes.substring(0, nIndex);
        }

        return strRes;
    }

    /**
     * OrderCode の正当性を判定する。
     * @param orderCode ordercode 文字列
     * @return OrderCode が正しい場合は true
     */
    public static boolean isValidOrderCode(String orderCode){
        // Starts true, so with no RC URL configured any code, even null, passes.
        boolean retVal = true;

        // 接続設定がある場合はRCに対して有効かチェック。
        if(isAvailableRC()) {
            ResponseScrKnownOrderCode  response = null;
            try {
                response = knownOrderCode(orderCode);
                // Any failure, including a non-zero return code raised by sendJMF, makes the code
                // invalid.
                retVal = response.isValid();
            } catch (Exception e) {
                retVal = false;
                e.printStackTrace();
            }
        }
        return retVal;
    }

    /**
     * OrderCodeを設定する。
     * @param in ファイル
     * @param orderCode OrderCode
     */
    public static  void setOrderCode(File in, String orderCode){
        TicketFinisher.setJobID(in, orderCode);
    }

    /**
     * PorterConfigを設定する。
     * @param porterConfig 設定値
     */
    public static void setPorterConfig(PorterConfig porterConfig) {
        // Stored statically, so it affects every later getRCJobMngURL and isValidOrderCode call in
        // the process.
        mPorterConfig = porterConfig;
    }

    /**
     * RC連携URLを取得する。
     * @return RC連携URL
     */
    public static String getRCJobMngURL() {
    	String URL = null;
    	if(mPorterConfig != null) {
    		URL = mPorterConfig.getRCJobMngURL();
    	}
        return URL;
    }

    /**
     * RC連携の可否判定を行う
     * @return 接続可能な場合はtrue
     */
    public static boolean isAvailableRC(){
    	String URL = getRCJobMngURL();
        // A null config, a null URL and an empty URL all mean the remote check is skipped.
        boolean retVal = URL != null && URL.length() > 0;

        return retVal;
    }

    // ------------------------------------JMFメッセージ関連に関する中継部です。-----------------------------------------------
    /**
     * JMFメッセージ（KnownOrderCodeクエリー）を送信する。<br>
     * @param orderCodeStr 調べるOrderCode文字列
     * @return ResponseScrKnownOrderCodeオブジェクト
     * @exception Exception
     */
    private static ResponseScrKnownOrderCode knownOrderCode(String orderCodeStr) throws Exception {
        ScrKnownOrderCodeParam scrKnownOrderCodeParam = new ScrKnownOrderCodeParam();
        scrKnownOrderCodeParam.setOrderCode(orderCodeStr);

        QueryScrKnownOrderCode queryScrKnownOrderCode = new QueryScrKnownOrderCode();
        queryScrKnownOrderCode.setScrKnownOrderCodeParam(scrKnownOrderCodeParam);

        return (ResponseScrKnownOrderCode)sendJMF(queryScrKnownOrderCode);
    }

	/**
	 * JMFメッセージを送信する。<br>
	 * 内部で生成したJMFの中にメッセージをセットして、<br>
	 * 送信する。<br>
	 * @param msg メッセージ
	 * @return レスポンス
	 * @exception Exception
	 */
	private static Response sendJMF(Message msg) throws Exception {
		// Wraps the message in a new JMF root with sender ID "flc" and posts it to the RC URL. An
		// empty reply or one that cannot be parsed raises an Exception. Otherwise the first
		// message in the reply is cast to Response. A non-zero return code is thrown as an
		// Exception whose message is that code.
		JMFRoot root = new JMFRoot();
		root.setSenderID("flc");
		root.addMessageList(msg);
		String sendJMFStr = root.exportJMFString();
		String returnJMFStr = null;
		try {
			returnJMFStr = PlayClient.send(sendJMFStr,getRCJobMngURL());
            if (null == returnJMFStr || "".equals(returnJMFStr)) {
                throw new Exception("NOT_RETURENED_RESPONSE_RETCODE");
            }
            JMFRoot returnJmfRoot = new JMFRoot();
            boolean b = returnJmfRoot.importJMFString(returnJMFStr);
            if (!b) {
                throw new Exception("NOT_RETURENED_RESPONSE_RETCODE");
            }
            // Only the first message of the reply is read, and it must be a Response or the cast
            // fails.
            Response res = (Response)returnJmfRoot.getMessageList().get(0);
            int errCode = res.getReturnCode();
            if (0 != errCode) {
                throw new Exception(String.valueOf(errCode));
            }
            return res;
        } catch (ConnectException ce) {
            throw ce;
        } catch (ProtocolException pe) {
            throw pe;
        } catch (Exception e) {
            throw e;
        }
    }
}

/*
 * Posts a SubmitQueueEntry JMF command to the endpoint URL fixed at construction. The command asks
 * the receiver to queue one file path with a data collection mode, an optional group ID and
 * extension-control text fields. The reply is parsed and checked the same way as other JMF calls,
 * and any failure comes back as an Exception.
 */
package jp.co.pelvalix.egleg.flc.porter.util;

import java.net.ConnectException;
import java.net.ProtocolException;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.JMFRoot;
import jp.co.pelvalix.egleg.jmfrw.command.CommandSubmitQueueEntry;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.part.QueueSubmissionParams;
import jp.co.pelvalix.egleg.jmfrw.part.ScrExtensionControlParam;
import jp.co.pelvalix.egleg.jmfrw.response.Response;
import jp.co.pelvalix.egleg.jmfrw.response.ResponseSubmitQueueEntry;
import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

/**
 *
 * ContentsPorterにキューを登録して、ジョブを流す。<br>
 * Porterに登録する為に必要な情報は下記となる<br>
 * ・URL(Porterにキューを登録したいDIR)<br>
 * ・DataCollectionMode<br>
 * ・GroupID<br>
 * ・スクリプトファイル<br>
 */
public class SubmitQueueEntrySetter {
    // porterに対して送信するためのURL
    private String m_strURL = null;

    /**
     * コンストラクタ
     * @param strURL SubmitQueueEntryコマンドを送信するURL
     */
    public SubmitQueueEntrySetter(String strURL){
        // Stored without checks and used as the endpoint for every submission from this instance.
        m_strURL = strURL;
    }

    /**
     * ContentsPorterにキュー投入する。
     * @param capFilePath 登録するファイルパス
     * @param dataCollectionMode データ加工モード
     * @param groupID グループID（nullの場合は設定しない）
     * @param scrExtensionControlStrArray スクリプト適用のテキストフィールドの値
     * @exception Exception 送信エラー、業務エラー
     */
    public ResponseSubmitQueueEntry submitQueueEntry(String capFilePath, String dataCollectionMode, String groupID, String[] scrExtensionControlStrArray) throws Exception{
        QueueSubmissionParams qsp = new QueueSubmissionParams();
        // The file path goes into the params' URL field, which is separate from the endpoint in
        // m_strURL.
        qsp.setURL(capFilePath);
        qsp.setDataCollectionMode(dataCollectionMode);
        // With a null group ID the field is left unset rather than set to null.
        if (null != groupID) {
            qsp.setGroupId(groupID);        // groupID決定
        }
        if(null != scrExtensionControlStrArray) {
            // One ScrExtensionControlParam is added per array element, in order; a null array adds
            // none.
            for(int i=0; i < scrExtensionControlStrArray.length ;i++) {
                ScrExtensionControlParam ecp = new ScrExtensionControlParam();
                ecp.setText(scrExtensionControlStrArray[i]);
                qsp.addScrExtensionControlParam(ecp);
            }
        }
        CommandSubmitQueueEntry qse = new CommandSubmitQueueEntry();
        qse.setQueueSubmissionParams(qsp);

        // The cast assumes the reply's first message is a ResponseSubmitQueueEntry.
        return (ResponseSubmitQueueEntry)sendJMF(qse);
    }

    /**
     * @param msg :JMFMessage
     * @return JMFResponse
     * @exception Exception
     */
    private Response sendJMF(Message msg) throws Exception {
        JMFRoot root = new JMFRoot();
        // The sender ID carries this host's address inside brackets after "Flc".
        root.setSenderID("Flc" + "["+ FlcConfigMap.getIPAdress()+"]");
        root.addMessageList(msg);

        String sendJMFStr = root.exportJMFString();
        String returnJMFStr = null;

        try {
            returnJMFStr = PlayClient.send(sendJMFStr,m_strURL);
            // An empty reply or one that cannot be parsed raises the same Exception text.
            if (null == returnJMFStr || "".equals(returnJMFStr)) {
                // 応答するレスポンスコードが返ってきてない
                throw new Exception("NOT_RETURENED_RESPONSE_RETCODE");
            }
            JMFRoot returnJmfRoot = new JMFRoot();
            boolean b = returnJmfRoot.importJMFString(returnJMFStr);
            if (!b) {
                // 応答の読み込みに失敗
                throw new Exception("NOT_RETURENED_RESPONSE_RETCODE");
            }
            Response res = (Response)returnJmfRoot.getMessageList().get(0);
            int errCode = res.getReturnCode();
            if (0 != errCode) {
                // A non-zero return code becomes an Exception whose message is the code as decimal
                // text.
                throw new Exception(String.valueOf(errCode));
            }
            return res;
        } catch (ConnectException ce) {
            // The original exception is rethrown unchanged so callers can tell connection and
            // protocol errors apart.
            throw ce;
        } catch (ProtocolException pe) {
            throw pe;
        } catch (Exception e) {
            throw e;
        }
    }
}

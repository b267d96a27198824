package jp.co.pelvalix.egleg.jmfrw.command;

import jp.co.pelvalix.egleg.jmfrw.acknowledge.Acknowledge;
import jp.co.pelvalix.egleg.jmfrw.common.Message;
import jp.co.pelvalix.egleg.jmfrw.response.Response;

/**
 * 受信したコマンドメッセージを保持する抽象クラスです。<br>
 * 各コマンドを実装する場合、Commandクラスのサブクラスを作成してください。<br>
 * <br>
 */
public abstract class Command extends Message {
    /**
     * 応答メッセージオブジェクトを取得します。<br>
     * 本メソットはサブクラスでオーバーライドしてください。<br>
     *
     * @return 応答メッセージオブジェクト
     */
    public Response makeResponse() {
        // 本メソットはサブクラスでオーバライドすること
        return null;
    }

    /**
     * 応答メッセージAcknowledgeオブジェクトを取得します。<br>
     * 本メソットはサブクラスでオーバーライドしてください。<br>
     *
     * @return 応答メッセージAcknowledgeオブジェクト
     */
    public Acknowledge makeAcknowledge() {
        // 本メソットはサブクラスでオーバライドすること
        return null;
    }
}

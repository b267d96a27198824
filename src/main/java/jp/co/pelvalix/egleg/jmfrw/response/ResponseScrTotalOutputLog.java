/*
 * Converts a TotalOutputLog JMF response to and from this object, whose payload is one
 * ScrRecordingOutputLog element. parse reads the Response header and then parses the log child,
 * which is found by element name and namespace URI. build writes the header into a newly appended
 * Response and lets the log write itself beneath it. isValid, used by both paths, requires a refID
 * and a log object.
 */
package jp.co.pelvalix.egleg.jmfrw.response;

import com.heidelberg.JDFLib.jmf.JDFMessage;
import com.heidelberg.JDFLib.jmf.JDFResponse;
import com.heidelberg.JDFLib.pool.JDFJMF;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRecordingOutputLog;

/**
 * オペレータ領域のオペレータログの取得のＪＭＦを表すクラスです。
 *
 */
public class ResponseScrTotalOutputLog extends Response {

    /**
     * Replaced with a new object on every parse call; while it is null, build refuses to write.
     */
    private ScrRecordingOutputLog mScrRecordingOutputLog;

    private static final String TYPE_TOTALOUTPUTLOG = "TotalOutputLog";

    /**
     * オペレータログの情報を取得します。
     * @return ScrRecordingOutputLog
     */
    public ScrRecordingOutputLog getScrRecordingOutputLog() {
        return mScrRecordingOutputLog;
    }

    /**
     * オペレータログの情報を設定します。
     * @param scrRecordingOutputLog オペレータログの情報
     */
    public void setScrRecordingOutputLog(final ScrRecordingOutputLog scrRecordingOutputLog) {
        this.mScrRecordingOutputLog = scrRecordingOutputLog;
    }

    /**
     * オペレータ領域のオペレータログの取得のＪＭＦを解析します。
     * <p>
     * ＪＭＦから新規に情報を作成します。<br>
     * </p>
     * @param in ＪＭＦのメッセージを指定します。
     * @return 解析結果がＯＫの場合：true 解析結果がＮＧの場合：false
     */
    @Override
    public boolean parse(final JDFMessage in) {

        // オペレータ領域のオペレータログの取得の子要素を取得する
        JDFResponse response = new JDFResponse(in);

        // Responseの属性情報を取得する
        setFamily(JMFUtility.getFamilyResponse());
        setID(response.GetID());
        setRefID(response.GetrefID());
        setReturnCode(response.GetReturnCode());
        // The type is always the SCR prefix plus TotalOutputLog.
        setType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_TOTALOUTPUTLOG);

        //　ScrRecordingOutputLogを取得する
        mScrRecordingOutputLog = new ScrRecordingOutputLog();
        //ScrRecordingOutputLogの属性
        if (false == mScrRecordingOutputLog.parse(
                response.GetChildByTagName(ScrRecordingOutputLog.getElementName(),
                        ScrRecordingOutputLog.getNamespaceURI())
           )) {
            // When the log child fails to parse, the method returns false before isValid, and the
            // field keeps the new, partly filled log.
            return false;
        }

        // The log is set at this point, so the result depends on whether refID was present.
        return this.isValid();
    }

    /**
     * オブジェクトから情報を JMFに戻します。
     * <p>
     * ＪＭＦに一度情報を入れる前に、型を変更します。<br>
     * </p>
     * @param message ＪＭＦのメッセージを指定します。
     * @return 設定結果がＯＫの場合：true 設定結果がＮＧの場合：false
     */
    @Override
    public boolean build(final JDFJMF message) {

        // The check precedes AppendResponse, so a missing refID or log leaves the message
        // unchanged.
        if (this.isValid() == false) {
            return false;
        }

        // ＭＥＳＳＡＧＥの情報を取得する。
        JDFResponse response = message.AppendResponse();
        response.init();

        // Responseの属性を設定する
        String idValue = this.getID();
        if (null != idValue) {
            response.SetID(idValue);
        }

        //必須タグ
        response.SetrefID(this.getRefID());
        // refID and return code are always written, and the ID only when set.
        response.SetReturnCode(this.getReturnCode());

        //属性
        response.SetType(JMFUtility.getScrNamespacePrefix() + ":" + TYPE_TOTALOUTPUTLOG);

        //　ScrRecordingOutputLogを設定する
        return mScrRecordingOutputLog.build(response);
    }

    /**
     * 必須項目がすべて設定されているかのチェックを行います。
     * <p>
     * バリデーションチェックを行う。<br>
     * </p>
     * <pre>
     * （例）
     * Get　Functionが　NULLの場合エラーと判断します。
     * </pre>
     */
    @Override
    public boolean isValid() {

        if (null == this.getRefID()) {
            return false;
        }

        if (null == mScrRecordingOutputLog) {
            // Required because build calls into the log without a further null check.
            return false;
        }

        return true;
    }
}

/*
 * Creates the layout (Layout.jdf) for one TicketProcess. createLayout registers the caller's
 * logger with the shared LoggerMgr and the shared ErrorMgr, then runs
 * LayoutCreatorFromTicketProcess. It then removes the logger again and snapshots the collected
 * errors into mError, which getErrorMessage returns. Every exit path performs that removal and
 * snapshot, so the errors reflect the latest run. The ticketProcess passed in is the object
 * returned.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator;

import java.util.Date;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorError;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorException;
import jp.co.pelvalix.egleg.imposition.layoutcreator.main.LayoutCreatorFromTicketProcess;
import jp.co.pelvalix.egleg.imposition.layoutcreator.main.LayoutCreatorMain;
import jp.co.pelvalix.egleg.imposition.layoutcreator.util.ErrorMgr;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.swc.util.log.Logger;

/**
 * LayoutCreator の本質的なロジックを起動するためのメインクラスです．
 * 本クラスは，割り付け(Layout).jdf の生成を行います．
 * パラメータを設定した上で createLayout()メソッドを呼出します．
 *
 */
public class LayoutCreator {

    /**
     * 割り付け(Layout).jdf を作成します．
     * @param ticketProcess 割り付け情報作成のための基となる情報
     * @param logger        ログ取得のための識別子
     * @param testerName    テスター名称
     * @return              Layout.jdf 情報
     * @throws LayoutCreatorException Exception Error
     */
    public TicketProcess createLayout(TicketProcess ticketProcess, Logger logger, String testerName)
                                                     throws LayoutCreatorException {

        // Both registrations come before execute so that logging and errors raised during the run
        // reach this logger and the error list.
        LoggerMgr.getInstance().regist(logger);
        ErrorMgr.getInstance().regist();

        try {
            LoggerMgr.getInstance().notice
                ("[" + testerName + "] START (" + new Date().toString() + ")",
                 "createLayout", "LayoutCreator");

            mLayoutCreatorMain = new LayoutCreatorFromTicketProcess(ticketProcess);

            mLayoutCreatorMain.execute();

            // Errors are captured right after the run; the same capture happens in both catch
            // blocks, so getErrorMessage sees this run's errors whether it succeeded or failed.
            LoggerMgr.getInstance().delete();
            mError = ErrorMgr.getInstance().getError();

            LoggerMgr.getInstance().notice
                ("[" + testerName + "] END (" + new Date().toString() + ")",
                 "createLayout", "LayoutCreator");

        } catch(LayoutCreatorException e) {
            e.printStackTrace();
            LoggerMgr.getInstance().delete();
            mError = ErrorMgr.getInstance().getError();

            LoggerMgr.getInstance().error
                ("[" + testerName + "] END (" + new Date().toString() + ")",
                 "createLayout", "LayoutCreator");
            // A LayoutCreatorException is rethrown as is, so callers keep its error code, e.g. 13
            // from ImpLicenseException.
            throw e;

        } catch(Exception e) {
            e.printStackTrace();
            // Any other exception is first recorded in ErrorMgr with code 0 so it appears in the
            // error snapshot. It is then rethrown as a LayoutCreatorException that carries only
            // its text and error code 0.
            ErrorMgr.getInstance().addErr(0, e.toString());
            LoggerMgr.getInstance().fatal
            ("Unexpected exception occurred.", "createLayout", "LayoutCreator");
            LoggerMgr.getInstance().delete();
            mError = ErrorMgr.getInstance().getError();

            LoggerMgr.getInstance().error
                ("[" + testerName + "] END (" + new Date().toString() + ")",
                 "createLayout", "LayoutCreator");
            throw new LayoutCreatorException (e.toString());

        }


        // The same object passed in is returned.
        return ticketProcess;
    }

    /**
     * 実行後のエラーメッセージを配列で戻します．
     * まだ取得していない場合は ErrorMgr から取得します．
     * @return エラーメッセージ
     */
    public LayoutCreatorError[] getErrorMessage() {

        // If createLayout has not stored a snapshot yet, the errors are read directly from
        // ErrorMgr. Once set, the cached array is returned on later calls without reading ErrorMgr
        // again.
        if(mError == null){
            mError = ErrorMgr.getInstance().getError();
        }

        return mError;
    }

    /**
     * 本質的なメインロジックを処理するクラス
     */
    private LayoutCreatorMain          mLayoutCreatorMain = null;

    /**
     * エラー情報の配列
     */
    private LayoutCreatorError[]       mError = null;
}

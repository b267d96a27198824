/*
 * Runs a ServerOutputLogCreator search synchronously. makeRecordingOutputLog gives the creator the
 * date range and a limit, starts it, and then polls it every WAIT_TIME milliseconds until it stops
 * processing. The result is kept in a field and read back with getRecordingOutputLog. Each call
 * clears that field first, so it holds null until a call completes without abort.
 */
package jp.co.pelvalix.egleg.reclog;

import java.util.Date;

import jp.co.pelvalix.egleg.logsearch.reclog.RecordingOutputLog;

/**
 * ヘルパー下位での履歴情報出力ログの収集 を行うクラスです。
 */
public class RecOutputLogCollector {

    /**
     * Polling interval in milliseconds between isProcessing checks.
     */
    private static final int WAIT_TIME = 100;

    /**
     * Result limit used when the caller passes a null limit.
     */
    private static final int DEFAULT_LIMIT = 300;

    private RecordingOutputLog mRecoringOutputLog;

    private String mDisposeRoot;

    private String mWorkDir;

    /**
     * コンストラクター
     * @param inDisposeRoot 履歴からファイル実体を得るためのの起点になるフォルダパス（URL形式）
     * @param inWorkDir 作業ディレクトリ
     */
    public RecOutputLogCollector(String inDisposeRoot, String inWorkDir) {

        this.mDisposeRoot = inDisposeRoot;
        this.mWorkDir = inWorkDir;
    }

    /**
     * 検索結果 ヘルパー下位での履歴情報出力ログを取得します。
     * @return 履歴情報出力ログ(未生成の場合は null)
     */
    public RecordingOutputLog getRecordingOutputLog() {

        return mRecoringOutputLog;
    }

    /**
     * ヘルパー下位での履歴情報出力ログを生成します。
     *
     * @param inStartDate 検索開始日時
     * @param inEndDate 検索終了日時
     * @param inLimit 上限件数
     * @return 生成結果(キャンセルされた場合は false)
     */
    public boolean makeRecordingOutputLog(
            Date inStartDate, Date inEndDate, Integer inLimit) {

        // Cleared before any check, so a missing start date or an aborted search leaves null
        // instead of the previous run's log.
        mRecoringOutputLog = null;

        if (null == inStartDate) {

            return false;
        }

        // A null limit becomes 300. A non-null value is passed on as it is, with no range check.
        int maxCount = (null == inLimit) ? DEFAULT_LIMIT : inLimit.intValue();

        ServerOutputLogCreator creator =
            new ServerOutputLogCreator(mDisposeRoot, mWorkDir);

        creator.setSearchCondition(inStartDate, inEndDate);
        creator.setLimit(maxCount);
        creator.startSearch();

        // On interrupt, cancellation is requested and the loop exits at once without waiting for
        // the creator to stop. The thread's interrupt flag is not set again.
        while (creator.isProcessing()) {

            try {
                Thread.sleep(WAIT_TIME);

            } catch (InterruptedException ignore) {

                /* 中断発生 - 中断要求を出す */
                creator.cancelSearch();
                break;
            }
        }

        // Only an aborted search yields false. If the loop ended by interrupt but isAborted
        // reports false, the current result is still stored.
        if (creator.isAborted()) {
            return false;
        }

        mRecoringOutputLog = creator.getResult();

        return true;
    }
}

/*
 * Wraps an FlcJobControllerIF for utility processes: force delete, force export, cleanup after a
 * job and the processing-order lookup each forward to the wrapped controller. UtilProcManager
 * creates one during initialize and gives it to every loaded process. The delete and export calls
 * log a warning on FlcJobException and rethrow it unchanged. Cleanup and lookup pass straight
 * through without logging.
 */
package jp.co.pelvalix.egleg.flc.upm;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcessingOrderMode;
import jp.co.pelvalix.egleg.flc.pjm.FlcIndicateSender;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobControllerIF;
import jp.co.pelvalix.egleg.flc.pjm.FlcJobException;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * ユーティリティ用のジョブ制御IF
 */
public class UtilJobController {
    /** このクラス名 */
    private final String CLASS_NAME = "UtilJobController";

    /** ジョブ制御を行うコンポーネント */
    private FlcJobControllerIF mFlcJobController;

    /**
     * コンストラクタ
     * @param inFlcJobController ジョブ制御を行うコンポーネント
     */
    public UtilJobController(FlcJobControllerIF inFlcJobController) {
        if (inFlcJobController == null) {
            // Rejecting null here means the methods below use mFlcJobController without checks.
            throw new NullPointerException("Failed: Construct UtilJobController but inFlcJobController is null");
        }
        this.mFlcJobController = inFlcJobController;
    }

    /**
     * ジョブを強制削除する.
     * @param inProcJobId 削除するジョブのProcJobID
     *
     * @return ジョブ制御コンポーネントから返された結果
     *
     * @throws FlcJobException ProcJobの強制削除に失敗した場合
     */
    public String forceDeleteProcJob(String inProcJobId) throws FlcJobException {
        String jobId = null;
        try {
            // The InnerProcess sender name is passed as the requester, and the string the
            // controller returns is given back as is.
            jobId = mFlcJobController.forcedTerminationProcJob(inProcJobId, FlcIndicateSender.InnerProcess.toString());
        } catch (FlcJobException e) {
            LoggerHolder.getLogger().warning(new LogMessage("Failed: force delete ProcJob " + e.getClass() + ":" + e.getMessage(),
                    "+" + "deleteProcJob" + "(" + inProcJobId + ")", CLASS_NAME));
            // The same exception is rethrown after logging, so the caller still gets the original
            // FlcJobException; the return below runs only on success.
            throw e;
        }
        return jobId;
    }

    /**
     * ジョブを強制エクスポートする。
     * @param inProcJobId エクスポート元となるProcJobのID。
     * @param inExportPath エクスポート指定されたディレクトリ。
     * @param inIsDeleteProcJob エクスポートが成功した場合に、ユーティリティジョブが正常完了した場合と同様に削除を行う場合はtrue、行わない場合はfalse。
     *
     * @return エクスポート先のフルパス
     *
     * @throws FlcJobException
     */
    public String forceExportProcJob(String inProcJobId, String inExportPath, boolean inIsDeleteProcJob) throws FlcJobException {
        String exportPath = null;
        try {
            // inIsDeleteProcJob is forwarded unchanged, and the result is the export path that the
            // controller returns.
            exportPath = mFlcJobController.forceExportProcJob(inProcJobId, inExportPath, inIsDeleteProcJob);
        } catch (FlcJobException e) {
            LoggerHolder.getLogger().warning(new LogMessage("Failed: force export ProcJob " + e.getClass() + ":" + e.getMessage(),
                    "+" + "deleteProcJob" + "(" + inProcJobId + ")", CLASS_NAME));
            throw e;
        }
        return exportPath;
    }


    /**
     * ProcJobによるすべての処理が完了した後、ユーティリティ処理専用フォルダ以下のリソースを後処理する。
     *
     * @param inProcJobId ProcJobのID
     * @param inProcJobParam ProcJobの完了時に必要な後処理情報
     *
     * @throws FlcJobException ジョブの完了時の後処理が失敗した場合
     */
    public void cleanupProcJob(String inProcJobId, ProcJobCleanupParams inProcJobParam) throws FlcJobException {
        // Passes true as the third argument on every call; an FlcJobException propagates without
        // logging.
        mFlcJobController.cleanupProcJob(inProcJobId, inProcJobParam, true);
    }

    /**
     * ProcJobにおけるProcessingOrderMode情報を取得する。
     * @param inProcJobID 取得対象のProcJobID
     * @return ProcessingOrderMode
     */
    public ProcessingOrderMode getProcessingOrderMode(String inProcJobID){
        // There is no catch here; whatever the controller returns goes back unchanged.
        return mFlcJobController.getProcessingOrderMode(inProcJobID);
    }
}

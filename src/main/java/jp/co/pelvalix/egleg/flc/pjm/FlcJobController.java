/*
 * Exposes process-job control through FlcJobControllerIF by adapting the ProcJobController base
 * class, taking job IDs and priorities as strings and reporting outcomes as fixed status strings.
 * Most methods call a matching do* method on the superclass and rewrap any JobControlException as
 * FlcJobException, so callers see a single checked exception type. Ticket submission first runs
 * the ticket through a TicketAdjuster built with the RecipeOpener from setTicketOpener, then
 * registers the adjusted ticket. Approval and refusal notices go through a UtilProcController,
 * which must be set with setUtilProcController before any notifyApproval call. Document
 * replacement adds a license check and a file-existence check before it delegates.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jp.co.pelvalix.egleg.capi.priority.PriorityFilter;
import jp.co.pelvalix.egleg.cfw.chef.AppendDocument;
import jp.co.pelvalix.egleg.cfw.chef.GetStatusJMFResults;
import jp.co.pelvalix.egleg.cfw.chef.IncludedContentsInfo;
import jp.co.pelvalix.egleg.cfw.chef.JobControlException;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobCleanupParams;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobController;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobManager;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRegisterInfo;
import jp.co.pelvalix.egleg.cfw.chef.ProcJobRepository;
import jp.co.pelvalix.egleg.cfw.chef.ProcessingOrderMode;
import jp.co.pelvalix.egleg.cfw.chef.ReplaceDocumentInfo;
import jp.co.pelvalix.egleg.cfw.chef.SetDocColorsParams;
import jp.co.pelvalix.egleg.cfw.chef.TicketToolCreator;
import jp.co.pelvalix.egleg.cfw.scope.RecipeOpener;
import jp.co.pelvalix.egleg.evt.EventMessage;
import jp.co.pelvalix.egleg.evt.EventOptionReciver;
import jp.co.pelvalix.egleg.evt.EventOriginInfo;
import jp.co.pelvalix.egleg.evt.EventRecorderHolder;
import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.event.FlcEventMessage;
import jp.co.pelvalix.egleg.rapi.RapiAccessor;
import jp.co.pelvalix.egleg.rapi.RapiAccessorHolder;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Holds two collaborators injected after construction: the ticket opener, which may stay null, and
 * the util process controller, which the approval methods require.
 */
public class FlcJobController extends ProcJobController implements FlcJobControllerIF {

    /** class name */
    private static final String CNAME = "FlcJobController";

    /** IMPOSITIONライセンス */
    private static final String LIC_IMPOSITION = "IMPOSITION";

    /** IMPOSITION Liteライセンス */
    private static final String LIC_IMPOSITION_LITE = "OP-IMPOSITION_LITE";

    /** Ticket opener */
    private RecipeOpener mTicketOpener = null;

    /** 特殊処理プロセス コントローラー */
    private UtilProcController mUtilProcController;

    /**
     * 
     * Constructer
     * @param inProcJobRepository ProcJobRepository
     * @param inProcJobManager ProcJobManager
     * @param inTicketToolCreator TicketToolCreator
     * @param inProcJobEventListener FlcEventListener
     */
    public FlcJobController(ProcJobRepository inProcJobRepository, ProcJobManager inProcJobManager,
            TicketToolCreator inTicketToolCreator, FlcEventListener inProcJobEventListener) {
        // All four collaborators go straight to the base class; the listener parameter is typed
        // FlcEventListener, so only that kind of listener can be supplied here.
        super(inProcJobRepository, inProcJobManager, inTicketToolCreator, inProcJobEventListener);
    }

    /**
     * Ticketからの処理要求の場合、TicketAdjusrter要求時にRecipeOpenerを指定する依存制約.
     * @param inOpener コンテンツ処理実装のRecipeOpener
     */
    public void setTicketOpener(RecipeOpener inOpener) {
        // Stored as given, null included; each submitTicket call reads this field, so it must be
        // set before submissions that need an opener.
        mTicketOpener = inOpener;
    }

    /** {@inheritDoc} */
    public void submitLocalJDF(File inJDFFile) {
        // FlcJobControllerでは未サポートなので何もしない
    }

    /** {@inheritDoc} */
    public void submitRemortJDF(String inRemoteAddress) {
        // FlcJobControllerでは未サポートなので何もしない
    }

    /** {@inheritDoc} */
    public String submitJDF(ProcJobRegisterInfo inProcJobRegisterInfo) throws Exception {

        // submitTicketへ
        return submitTicket(inProcJobRegisterInfo);
    }

    /**
     * 
     * 処理制御プロセスに対してTicketで処理を登録します。<br>
     * チケットを調整し、優先順位を正規化してから処理を登録します。<br>
     * @param inProcJobRegisterInfo 処理登録
     * @return procJobID
     * @throws Exception 処理登録中に発生した例外
     */
    private String submitTicket(ProcJobRegisterInfo inProcJobRegisterInfo) throws Exception {

        // TicketAdjusterを生成
        TicketAdjuster ticketAdjust = new TicketAdjuster();

        // メンバ変数に保持するTicketOpenerをセットする.
        ticketAdjust.setRecipeOpener(mTicketOpener);

        // チケット調整用ツールで処理を行う.
        File adjustedTicket = null;
        // Only IOException, IllegalArgumentException and NullPointerException are logged here,
        // with the method name and class name, and then rethrown unchanged; any other exception
        // from the steps below passes through without a log entry.
        try {
            // The ticket is converted before the priority is touched, so a conversion failure
            // leaves the register info's priority as it was.
            adjustedTicket = ticketAdjust.convertToFlcTicket(inProcJobRegisterInfo.getSubmitTicket());

            // Priorityチェック
            inProcJobRegisterInfo.setPriority(PriorityFilter.getRegularizedPriority(inProcJobRegisterInfo.getPriority()));

            // 処理登録
            String procJobID = setTicket(adjustedTicket, inProcJobRegisterInfo);

            // The ID returned by the base class setTicket becomes the caller's procJobID.
            return procJobID;

        } catch (IOException iose) {
            LoggerHolder.getLogger().error(new LogMessage(iose.getMessage(),
                    "submitTicket", CNAME));
            throw iose;

        } catch (IllegalArgumentException iafe) {
            LoggerHolder.getLogger().error(new LogMessage(iafe.getMessage(),
                    "submitTicket", CNAME));
            throw iafe;

        } catch (NullPointerException npe) {
            LoggerHolder.getLogger().error(new LogMessage(npe.getMessage(),
                    "submitTicket", CNAME));
            throw npe;
        }
    }

    /**
     * FlcJobClientApi用スーパクラスのメソッド呼び出し<br>
     * FlcJobClientApiではProcJobIDの指定はString形式となる.<br>
     * @param inProcJobID 処理ID
     * @param inPriority 優先順位
     * @return 変更後の優先順位
     * @throws FlcJobException Process priority change error
     */
    public int changeProcessPriority(String inProcJobID, String inPriority) throws FlcJobException {
        try {
            // The priority string is parsed as a plain decimal int with no regularization, e.g.
            // "5" becomes 5; "abc", "" or null make parseInt throw NumberFormatException.
            return super.changeProcessPriority(inProcJobID, Integer.parseInt(inPriority));
        } catch (NumberFormatException nfe) {
            // A parse failure is reported through the predefined PRIORITY_ERR exception rather
            // than the NumberFormatException itself.
            JobControlException e = JobControlException.PRIORITY_ERR;
            // The reason records the job ID together with BAD_PARAMETER, so callers can tell a
            // malformed priority apart from a failure inside the base class.
            e.setReason(inProcJobID, e.BAD_PARAMETER);
            throw new FlcJobException(e);
        } catch (JobControlException jce) {
            // A failure inside the base class keeps its own JobControlException, wrapped without
            // change.
            throw new FlcJobException(jce);
        }
    }

    /**
     * FlcJobClientApi用スーパクラスのメソッド呼び出し(ProcJobIDの指定はString形式）<br>
     * 処理の優先順位を変更します。 FlcJobClientApiではProcJobIDの指定はString形式となる.<br>
     * @param inProcJobID 処理ID
     * @param inPriority 優先順位
     * @return 変更後の優先順位
     * @throws FlcJobException Process priority change error
     */
    public int changeProcJobPriority(String inProcJobID, String inPriority) throws FlcJobException {
        try {
            // Unlike changeProcessPriority, the value goes through
            // PriorityFilter.getRegularizedPriority before being applied; new Integer throws
            // NumberFormatException for input such as "x" or null, and the catch below handles it.
            return super.changeProcJobPriority(inProcJobID, PriorityFilter
                    .getRegularizedPriority(new Integer(inPriority)));
        } catch (Exception e) {
            // One catch covers every exception, so the JobControlException case is separated out
            // here and its original reason kept.
            if (e instanceof JobControlException) {
                throw new FlcJobException((JobControlException) e);
            } else {
                // Any other failure, including a parse error, is mapped to PROCJOB_PRIORITY_ERR
                // with the exception's message as the reason; for an exception without a message,
                // that reason is null.
                JobControlException jce = JobControlException.PROCJOB_PRIORITY_ERR;
                jce.setReason(inProcJobID, e.getMessage());
                throw new FlcJobException(jce);
            }
        }
    }

    /** {@inheritDoc} */
    public String stopProcJob(String inProcJobID) throws FlcJobException {
        try {
            super.doHoldProcJob(inProcJobID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
        // The literal is returned only when the hold call did not throw; it names the expected
        // state and is not read back from the job.
        return "Held";
    }

    /** {@inheritDoc} */
    public String cancelProcJob(String inProcJobID) throws FlcJobException {
        try {
            super.doCancelProcJob(inProcJobID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
        // Returned only after doCancelProcJob completes without an exception.
        return "Cancel";
    }

    /** {@inheritDoc} */
    public String deleteProcJob(String inProcJobID) throws FlcJobException {
        try {
            super.doRemoveProcJob(inProcJobID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
        // Returned only after the remove succeeds.
        return "Removed";
    }

    /** {@inheritDoc} */
    public String reopeningProcJob(String inProcJobID) throws FlcJobException {
        try {
            super.doRestartProcJob(inProcJobID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
        // Returned after a restart; the literal is the state the interface documents for a
        // reopened job.
        return "Waiting";
    }

    /** {@inheritDoc} */
    public String forcedTerminationProcJob(String inProcJobID, String inErrorLevel) throws FlcJobException {
        try {
            // inErrorLevel is passed through to the abort call unchecked.
            super.doAbortProcJob(inProcJobID, inErrorLevel);
        } catch (JobControlException jce) {
            // Unlike the other wrappers, this one logs the failure and prints the stack trace
            // before rethrowing it wrapped.
            LoggerHolder.getLogger().error(new LogMessage("Catch JobControlException with following message"
                    + jce.getMessage(), "forcedTerminationProcJob(inProcJobID: " + inProcJobID + ")", CNAME));
            jce.printStackTrace();
            throw new FlcJobException(jce);
        }
        // Forced termination reports the same literal as deleteProcJob.
        return "Removed";
    }

    /** {@inheritDoc} */
    public String importProcJob(String inFileName) throws FlcJobException {
        try {
            // The import result string comes straight from the base class.
            return super.doImportProcJob(inFileName);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /**
     * FlcJobClientApi用スーパクラスのメソッド呼び出し(ProcJobIDの指定はString形式）<br>
     * 処理をエクスポートします.
     *
     * @param inProcJobID 処理ID
     * @param inExportFile エクスポート先
     * @param inExportDoc ドキュメント出力可否
     * @return Exported
     * @throws FlcJobException Process export error
     */
    public String exportProcJob(String inProcJobID, String inExportFile, boolean inExportDoc) throws FlcJobException {
        try {
            // The final false selects a non-forced export; forceExportProcJob is identical except
            // that it passes true.
            super.doExportProcJob(inProcJobID, inExportFile, inExportDoc, false);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
        return "Exported";
    }

    /**
     * FlcJobClientApi用スーパクラスのメソッド呼び出し
     *
     * @param inProcJobID 処理ID
     * @param inExportFile エクスポート先
     * @param inExportDoc ドキュメント出力可否
     * @return Exported
     * @throws FlcJobException Process export error
     */
    public String forceExportProcJob(String inProcJobID, String inExportFile, boolean inExportDoc)
        throws FlcJobException {

        try {
            // Passes true as the force flag; otherwise it behaves like exportProcJob.
            super.doExportProcJob(inProcJobID, inExportFile, inExportDoc, true);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
        return "Exported";
    }

    /**
     * 特殊処理プロセスコントローラーを設定します.
     * @param inUtilProcController 特殊処理プロセスコントローラー
     */
    public void setUtilProcController(UtilProcController inUtilProcController) {

        // Rejecting null here means the field, once set, can never return to null through this
        // setter.
        if (null == inUtilProcController) {
            throw new IllegalArgumentException("UtilProcController is null.");
        }
        mUtilProcController = inUtilProcController;
    }

    /** {@inheritDoc} */
    public void notifyApproval(List inTaskIDs, boolean inIsApproval) throws FlcJobException {

        // Guards against calls made before setUtilProcController; the failure is an unchecked
        // IllegalArgumentException, not FlcJobException.
        if (null == mUtilProcController) {
            throw new IllegalArgumentException("UtilProcController is null.");
        }

        try {
            // The flag picks between two calls: true notifies approval for every task ID in the
            // list, false notifies refusal.
            if (inIsApproval) {
                mUtilProcController.notifyApproval(inTaskIDs);
            } else {
                mUtilProcController.notifyRefuse(inTaskIDs);
            }
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void notifyApproval(String inProcJobID, String inTaskID, boolean inIsApproval) throws FlcJobException {

        if (null == mUtilProcController) {
            throw new IllegalArgumentException("UtilProcController is null.");
        }

        try {
            if (inIsApproval) {
                // Approves or refuses a single task within the given job.
                mUtilProcController.notifyApproval(inProcJobID, inTaskID);
            } else {
                mUtilProcController.notifyRefuse(inProcJobID, inTaskID);
            }
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void notifyApproval(String inProcJobID, boolean inIsApproval) throws FlcJobException {

        if (null == mUtilProcController) {
            throw new IllegalArgumentException("UtilProcController is null.");
        }

        try {
            if (inIsApproval) {
                // This overload acts on the whole job rather than on individual tasks.
                mUtilProcController.notifyApproval(inProcJobID);
            } else {
                mUtilProcController.notifyRefuse(inProcJobID);
            }
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public String reexecuteTask(String inProcJobID, String inTaskID, String[] inParams) throws FlcJobException {
        try {
            // The result string of the re-execution comes from the base class.
            return doReexecuteTask(inProcJobID, inTaskID, inParams);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void replaceDocument(String inProcJobID, ReplaceDocumentInfo inReplaceDocInfo) throws FlcJobException {

        // A license check applies only when the replace unit is exactly 1, and either IMPOSITION
        // or OP-IMPOSITION_LITE is enough; for example unit 1 with only the Lite license passes,
        // while unit 1 with neither license logs a warning, raises event "10" naming both licenses
        // and then fails; any other unit skips the check.
        try {
            // ライセンスをチェック
            RapiAccessor api = RapiAccessorHolder.get();

            // 差し替え単位が1の場合はIMPOSITION系ライセンスが必要
            if (inReplaceDocInfo.getReplaceUnit() == 1
                && !(api.hasRapi(LIC_IMPOSITION)
                || api.hasRapi(LIC_IMPOSITION_LITE))
            ) {
                // ライセンスが取得できない場合
                LoggerHolder.getLogger().warning(new LogMessage(
                        "An IMPOSITION and OP-IMPOSITION_LITE license is invalid.",
                        "replaceDocument(String, ReplaceDocumentInfo)", "ProcJobController"));

                // イベント通知
                notifyEventMessage(inProcJobID, "10",
                    new String[]{LIC_IMPOSITION, LIC_IMPOSITION_LITE});

                // 例外処理
                JobControlException jce = JobControlException.REPLACE_DOCUMENT;
                // The license failure is marked with REFUSE, unlike the bad-document case below,
                // which uses BAD_PARAMETER.
                jce.setReason(inProcJobID, jce.REFUSE);
                throw jce;
            }

            // The license check runs first, so an unlicensed request fails with REFUSE even when
            // the document path is also missing; a null path is tested before exists() is called
            // on it.
            if (inReplaceDocInfo.getDocumentPath() == null || !inReplaceDocInfo.getDocumentPath().exists()) {
                // replaceDocumentのドキュメントパラメタ不正
                JobControlException jce = JobControlException.REPLACE_DOCUMENT;
                jce.setReason(inProcJobID, jce.BAD_PARAMETER);
                throw jce;
            }

            // Reached only when both checks pass.
            super.doReplaceDocument(inProcJobID, inReplaceDocInfo);

        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /**
     * エラーイベントの発行
     * @param inProcJobID 処理ID
     * @param inEventID イベントID
     * @param inEventParam イベントパラメータ
     */
    private void notifyEventMessage(String inProcJobID, String inEventID, String[] inEventParam) {
        // A failure to record the event is only logged as a warning, so a license refusal in
        // replaceDocument still ends with its JobControlException rather than an event error.
        try {
            EventOriginInfo oi = new EventOriginInfo();
            oi.setErrorType("ProcessJob");
            // The event is built with the job ID, a null second argument, the event text resource
            // name, the event ID and the "ProcessJob" category, and is registered with a null
            // option receiver and an origin whose error type is "ProcessJob".
            EventRecorderHolder.getEventRecoder().registerEvent(
                FlcEventMessage.createEventMessage(inProcJobID, null, "EG_FlowCenterEvent.txt", inEventID,
                    "ProcessJob",
                    inEventParam), null, oi);

        } catch (WrongNotifyEventException ex) {
            String msg = "Catch WrongNotifyEventException. from EventRecoder.registerEvent() message : "
                + ex.getMessage();
            LoggerHolder.getLogger().warning(new LogMessage(msg, "notifyEventMessage()", "ProcJobController"));
        }
    }

    /** {@inheritDoc} */
    public void appendDocument(String inProcJobID, int inSrcStartPage, int inSrcEndPage,
            File inSrcDocument, int inSrcCopies) throws FlcJobException {

        try {
            super.doAppendDocument(inProcJobID, inSrcStartPage, inSrcEndPage, inSrcDocument, inSrcCopies);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void appendTopOrderDocument(String inProcJobID, int inSrcStartPage, int inSrcEndPage,
            File inSrcDocument, int inSrcCopies, boolean inTopPage) throws FlcJobException {

        try {
            super.doAppendTopOrderDocument(inProcJobID, inSrcStartPage, inSrcEndPage,
                    inSrcDocument, inSrcCopies, inTopPage);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void appendDocument(AppendDocument inAppendDocument) throws FlcJobException {

        try {
            super.doAppendDocument(inAppendDocument);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void finishInitialDocuments(String inProcJobID) throws FlcJobException {

        try {
            super.doFinishInitialDocuments(inProcJobID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void launch() {
        // 処理プロセス登録
        super.doLaunch();

        // プロセス管理状態通知
        notifyProcMngStatusChanged();
    }

    /** {@inheritDoc} */
    public FlcJobConditionIF getProcJobCondition(String inProcJobID) throws FlcJobException {

        IncludedContentsInfo includedContentsInfo = null;

        try {
            // The contents info for the job comes from the base class and is wrapped in a new
            // FlcJobCondition on each call.
            includedContentsInfo = super.doGetProcJobContentsInfo(inProcJobID);
            FlcJobCondition jobCondition = new FlcJobCondition();
            jobCondition.setIncludedContentsInfo(includedContentsInfo);
            return jobCondition;
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public List holdTask(String inProcJobID, List inTaskIDs) throws FlcJobException {

        try {
            // The returned list comes unchanged from the base class hold call.
            return super.doHoldTask(inProcJobID, inTaskIDs);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public List resumeTask(String inProcJobID, List inTaskIDs) throws FlcJobException {

        try {
            // Resume maps to the base class restart of the listed tasks.
            return super.doRestartTask(inProcJobID, inTaskIDs);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void lockProcJob(String inProcJobID, String inClientID) throws FlcJobException {

        try {
            super.doLock(inProcJobID, inClientID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void unlockProcJob(String inProcJobID, String inClientID) throws FlcJobException {

        try {
            super.doUnLock(inProcJobID, inClientID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public String[] editProcJobTicket(String inProcJobID, String[] inEditNameArray) throws FlcJobException {

        try {
            return super.doEditProcJobTicket(inProcJobID, inEditNameArray);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    @Override
    public ProcessingOrderMode getProcessingOrderMode(String inProcJobID) {

        // Only re-exposes the inherited method; it throws no FlcJobException.
        return super.getProcessingOrderMode(inProcJobID);
    }

    /** {@inheritDoc} */
    public void cleanupProcJob(String inProcJobID, ProcJobCleanupParams inCleanupParams, boolean inExecAppClean)
        throws FlcJobException {

        try {
            // inExecAppClean is forwarded unchanged to decide whether the application-side cleanup
            // also runs.
            super.doCleanupProcJob(inProcJobID, inCleanupParams, inExecAppClean);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void setDocumentColors(SetDocColorsParams inSetDocColorsParams) throws FlcJobException {

        try {
            super.doSetDocumentColors(inSetDocColorsParams);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public GetStatusJMFResults getProcJobStatusJMF(String[] inDetailParams) throws FlcJobException {

        try {
            return super.doGetProcJobStatusJMF(inDetailParams);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public String getLoadBalancingStatus() {

        // Compares the count of jobs in progress with the configured acceptable count; with a
        // limit of 3, 0 running gives "Waiting", 2 gives "Running" and 3 or more gives "Full",
        // while a limit of 0 always gives "Full", even when nothing is running.
        int processingNumber = getProgressProcJobSize();
        int acceptableNumber = FlcConfigMap.getAcceptableJobCount();

        if (acceptableNumber > processingNumber) {
            if (processingNumber == 0) {
                return "Waiting";
            } else {
                return "Running";
            }
        } else {
            return "Full";
        }
    }

    /** {@inheritDoc} */
    public List getEventList(String inProcJobID) throws FlcJobException {

        try {
            return super.doGetEventList(inProcJobID);
        } catch (JobControlException jce) {
            throw new FlcJobException(jce);
        }
    }

    /** {@inheritDoc} */
    public void registerTaskEvent(String inProcJobID, String inTaskID,
            EventMessage inEventMessage, EventOptionReciver inReciver)  throws WrongNotifyEventException {
        // The only delegation that is not rewrapped: WrongNotifyEventException reaches the caller
        // as is.
        super.doRegisterTaskEvent(inProcJobID, inTaskID, inEventMessage, inReciver);
    }

}

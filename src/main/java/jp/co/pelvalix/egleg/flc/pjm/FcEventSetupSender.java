/*
 * Listens for process-job and system events, filters job events by their submission method, and
 * for chosen event types runs a command line taken from the setup Properties after macro
 * expansion. notifyProcJobEvent first checks the event's submission method against the accepted
 * set built once at construction from ACCEPT_SUBMISSION, then switches on the event type to a
 * handler. The register, start, complete, abort, cancel and stop handlers each read a command
 * template (TICKET_ENTRY, TICKET_START or TICKET_END; stop reuses cancel), pass it through
 * expandCommandLine, and hand the result to executeCommand. expandCommandLine asks createExpander
 * for a job or system macro expander and returns the template unchanged when none fits.
 * notifySystemEvent takes the same path with SYSTEM_ERR, except that events of type 1000 are
 * skipped. The Properties given to the constructor are shared by every handler and by
 * executeCommand, which also reads the working directory CUR_DIR from them.
 */
package jp.co.pelvalix.egleg.flc.pjm;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobEvent;
import jp.co.pelvalix.egleg.cfw.chef.SystemEvent;
import jp.co.pelvalix.egleg.cfw.chef.SystemEventListener;
import jp.co.pelvalix.egleg.evt.Event;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * FcEventSetupSender Schedulerのイベントを通知するクラス
 */

public class FcEventSetupSender
    extends FlcJobEventAdapter implements SystemEventListener {

    /** クラス名 */
    private static final String CLASS_NAME = "FcEventSetupSender";

    /** jobイベント取得設定値 */
    private Properties mSetUpConfig;

    /** サブミッション */
    private Map mSubmissionMap;

    /**
     * コンストラクタ
     */
    public FcEventSetupSender() {
    }

    /**
     * コンストラクタ
     * @param inSetUpConfig Properties 設定ファイルからのPropertiesデータ
     */
    public FcEventSetupSender(Properties inSetUpConfig) {
        // The config has to be stored before initialize runs, because createSubmissionMap reads
        // ACCEPT_SUBMISSION from it; the no-argument constructor does neither step, so both
        // private fields stay null there.
        mSetUpConfig = inSetUpConfig;
        // Runs only from this constructor, so the accepted-submission set is fixed for the life of
        // the object and later changes to the Properties do not affect filtering.
        initialize();
    }

    /**
     * 通知処理を実行する前に行う初期化を実行する。
     */
    private void initialize() {
        // Building the accepted-submission set is the only setup work; the command templates and
        // CUR_DIR are read from the Properties again on each event.
        createSubmissionMap();
    }

    /**
     * サブミッション文字列から処理対象とするサブミッションを特定する。
     */
    private void createSubmissionMap() {
        //*--- FLW 1  submissionMapを作成する。 ----------------------------------
        if (mSubmissionMap == null) {
            // The map is created only if absent and before the null checks below, so it exists
            // even when there is no config or no ACCEPT_SUBMISSION key; in those cases it stays
            // empty, and checkSubmissionMethod treats an empty map as accepting every submission.
            mSubmissionMap = new HashMap();
        }
        //---------------------------------------------------------------------*/
        try {
            //*--- FLW 2  設定値がnullの場合returnする。 --------------------------
            if (mSetUpConfig == null) {
                // Without a config there is nothing to read, so the map is left empty.
                return;
            }
            //---------------------------------------------------------------------*/
            //*--- FLW 3  設定値がnullの場合returnする。 --------------------------
            String Submission = mSetUpConfig.getProperty("ACCEPT_SUBMISSION");
            // A missing ACCEPT_SUBMISSION key is not an error: the map stays empty and any event
            // with a non-null submission method passes the filter.
            if (Submission == null) {
                return;
            }
            //---------------------------------------------------------------------*/
            //*--- FLW 4  「,」区切りで処理対象のサブミッションをsubmissionMapにセットする。--
            StringTokenizer tokenizer = new StringTokenizer(Submission, ",");
            // StringTokenizer skips empty tokens and does not trim, so "a,,b" yields A and B,
            // while "a, b" yields A and " B"; the latter keeps its leading space and only matches
            // a submission that has it too.
            while (tokenizer.hasMoreTokens()) {
                // Upper-casing here pairs with the upper-casing in checkSubmissionMethod, which
                // makes the match case-insensitive.
                Submission = tokenizer.nextToken().toUpperCase();
                // Only the keys are used, through containsKey; storing a duplicate name just
                // overwrites the same entry.
                mSubmissionMap.put(Submission,Submission);
            }
            //---------------------------------------------------------------------*/
        }
        //throwされた例外をキャッチする。
        catch (Exception e) {
            //*--- FLW 5  ログをだす。 ----------------------------------------
            LoggerHolder.getLogger().warning(
                new LogMessage("createSubmissionMap failed : " + e.toString(),
                                "createSubmissionMap()", CLASS_NAME)
            );
            //---------------------------------------------------------------------*/
        }
    }

    //---------------------------------------------------------------------*/
    /**
     * イベントを通知する。
     * @param inEvent ProcJobEvent
     */
    public void notifyProcJobEvent(ProcJobEvent inEvent) {
        //*--- FLW 1  与えられたイベントのサブミッションをチェックする。 --------
        if (!checkSubmission(inEvent)) {
            // Events whose submission method is null or not accepted are dropped before any
            // logging or command execution.
            return;
        }
        //---------------------------------------------------------------------*/
        try {
            //*--- FLW 2  プロセスジョブIDを取得する。 ------------------------
            String procJobID = inEvent.getProcJobID();
            //---------------------------------------------------------------------*/
            switch (inEvent.getEventType()) {
                //*--- FLW 3  イベントが EVENT_REGISTER_PROC_JOB の場合
                case 1:
                    //*--- FLW 4  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_REGISTER_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 5  イベントを通知する。 ----------------------------
                    notifyProcJobRegistered(inEvent);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 6  イベントが EVENT_COMPLETE_PROC_JOB の場合
                case 2:
                    //*--- FLW 7  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().notice(
                        new LogMessage(
                            "Event Type. Event.EVENT_COMPLETE_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 8  イベントを通知する。 ----------------------------
                    notifyProcJobCompleted(inEvent);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 9  イベントが EVENT_ABORT_PROC_JOBの場合
                case 3:
                    //*--- FLW 10  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_ABORT_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 11  イベントを通知する。 ----------------------------
                    notifyProcJobAborted(inEvent);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 12  イベントが  EVENT_DELETE_PROC_JOBの場合
                case 4:
                    //*--- FLW 13  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_DELETE_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    notifyProcJobDeleted(inEvent);
                    // Deletion is logged and passed to notifyProcJobDeleted, whose body is empty,
                    // so no command runs for it.
                    break;
                //*--- FLW 14  イベントが   EVENT_SETTLED_PAGESの場合
                case 5:
                    //*--- FLW 15  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_SETTLED_PAGES : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 16  イベントを通知する。 ----------------------------
                    notifyProcJobSettledPages(procJobID);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 17  イベントが   EVENT_CANCEL_PROC_JOB の場合
                case 6:
                    //*--- FLW 18  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_CANCEL_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 19  イベントを通知する。 ----------------------------
                    notifyProcJobCanceled(inEvent);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 20  イベントが  EVENT_HELD_PROC_JOB の場合
                case 7:
                    //*--- FLW 21  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_HELD_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 22  イベントを通知する。 ----------------------------
                    notifyProcJobHeld(procJobID);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 23  イベントが  EVENT_ACTIVE_PROC_JOB の場合
                case 8:
                    //*--- FLW 24  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_ACTIVE_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 25  イベントを通知する。 ----------------------------
                    notifyProcJobActive(procJobID);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 26  イベントが  EVENT_RECOVERED_ALL_PROC_JOBの場合
                case 9:
                    //*--- FLW 27  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_RECOVERED_ALL_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 28  イベントを通知する。 ----------------------------
                    notifyProcJobRecovered();
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 29  イベントが  EVENT_STOP_PROC_JOB の場合
                case 10:
                    //*--- FLW 30  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_STOP_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 31  イベントを通知する。 ----------------------------
                    notifyProcJobStopped(inEvent);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 32  イベントが  EVENT_START_PROC_JOB の場合
                case 12:
                    //*--- FLW 33  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_START_PROC_JOB : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    //*--- FLW 34  イベントを通知する。 ----------------------------
                    notifyProcJobStarted(inEvent);
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 35  イベントが  EVENT_TYPE_SEND_SIGNALの場合
                case 1000:
                //*--- FLW 36  イベントを通知し、ログを出力する。 ------------------
                    notifyProcJobSendSignal(procJobID);
                    // In the signal case the log entry comes after the handler call, so it is
                    // written only if notifyProcJobSendSignal returns normally; type values not
                    // listed in this switch, such as 11, go to the default branch and are only
                    // logged as warnings.
                    LoggerHolder.getLogger().debug(
                        new LogMessage(
                            "Event Type. Event.EVENT_TYPE_SEND_SIGNAL : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    break;
                //*--- FLW 38  イベントが  上記以外の場合
                default:
                    //*--- FLW 39  ログを出力する。 ----------------------------
                    LoggerHolder.getLogger().warning(
                        new LogMessage(
                            "Unknown Event Type. inEventType : " + inEvent.getEventType(),
                                            "notifyEvent(ProcJobEvent)",
                                            CLASS_NAME)
                    );
                    //---------------------------------------------------------------------*/
                    break;
            }
        }
        //throwされた例外をcatchする。
        catch (Exception e) {
            //*--- FLW 40  とくになにもしない。 --------------------------------
            //---------------------------------------------------------------------*/
        }
        //---------------------------------------------------------------------*/
    }

    //サブミッションチェック
    private boolean checkSubmission(ProcJobEvent inProcJobEvent) {
        //サブミッションの取得
        String Submission = inProcJobEvent.getSubmissionMethod();
        //サブミッションの確認
        if (Submission == null || !checkSubmissionMethod(Submission)) {
            // A null submission method rejects the event here, so the null branch inside
            // checkSubmissionMethod, which would accept, is not reached from this path.
            return false;
        }
        return true;
    }

    //サブミッションチェック ストリング
    private boolean checkSubmissionMethod(String inSubmission) {
        //*--- FLW 1  ログをだす。 ----------------------------------------
        LoggerHolder.getLogger().error(
            new LogMessage(
                "-- start -- inSubmission = " + inSubmission,
                            "checkSubmissionMethod(inSubmission)",
                            CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  inSubmission がnullの場合、true を返す。 --------------------
        if (inSubmission == null) {
            // When called directly with null, the method accepts rather than rejects.
            return true;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 3  inSubmission をToUpperする。 ------------------------
        inSubmission = inSubmission.toUpperCase();
        //---------------------------------------------------------------------*/
        //*--- FLW 4  inSubmissionMapが空の場合、true を返す。 ------------
        if (mSubmissionMap.isEmpty()) {
            // An empty set means no filter was configured, so every submission that reaches this
            // point passes.
            return true;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 5  inSubmissionMapがinSubmissionと一致する場合。 -------------
        if (mSubmissionMap.containsKey(inSubmission)) {
            // Both sides are upper-cased, so an ACCEPT_SUBMISSION of "hf" accepts an event whose
            // submission method is "Hf".
            return true;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 6  inSubmission が":"を含む場合: -------------------------
        if (inSubmission.indexOf(":") != -1) {
            //*--- FLW 7  inSubmission:で前方一致するサブミッションを取得する。 -----
            inSubmission = inSubmission.substring(0, inSubmission.indexOf(":"));
            //---------------------------------------------------------------------*/
            //*--- FLW 8  inSubmissionMapがsubMissionを含む場合、true を返す。--------
            if (mSubmissionMap.containsKey(inSubmission)) {
                // When the full value does not match, only the part before the first colon is
                // tried: with the set {HF}, a submission of "hf:queue1:x" becomes "HF:QUEUE1:X",
                // fails the exact check, is cut to "HF", and is accepted.
                return true;
            }
            //---------------------------------------------------------------------*/
        }
        //*--- FLW 9  返す。 -------------------------------------------------
        return false;
        //---------------------------------------------------------------------*/
    }

/**
     * プロセスジョブID追加完了通知処理を行う。
     * @param inProcJobEvent ProcJobEvent プロセスジョブイベント情報
     */
    protected void notifyProcJobRegistered(ProcJobEvent inProcJobEvent) {
        //*--- FLW 1  ログをだす。 ----------------------------------------
        LoggerHolder.getLogger().debug(
            new LogMessage("-- start -- pid = " + inProcJobEvent.getProcJobID(),
                           "notifyProcJobRegistered(ProcJobEvent)",
                           CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  設定値からコマンドを取得する。 ---------------
        String commandLine = expandCommandLine(inProcJobEvent,
                              mSetUpConfig.getProperty("TICKET_ENTRY"));
        //---------------------------------------------------------------------*/
        //*--- FLW 3  コマンドを実行する。 ------------------------------------
        executeCommand(commandLine);
        //---------------------------------------------------------------------*/
    }

    /**
     * プロセスジョブ処理開始通知処理を行う。
     * @param inProcJobEvent ProcJobEvent プロセスジョブイベント情報
     */
    protected void notifyProcJobStarted(ProcJobEvent inProcJobEvent) {
        //*--- FLW 1  ログをだす。 ----------------------------------------
        LoggerHolder.getLogger().debug(
            new LogMessage("-- start -- pid = " + inProcJobEvent.getProcJobID(),
                           "notifyProcJobStarted(ProcJobEvent)",
                           CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  設定値からコマンドを取得する。 ---------------
        String commandLine = expandCommandLine(inProcJobEvent,
                                               mSetUpConfig.getProperty("TICKET_START"));
        //---------------------------------------------------------------------*/
        //*--- FLW 3  コマンドを実行する。 ------------------------------------
        executeCommand(commandLine);
        //---------------------------------------------------------------------*/
    }

    /**
     * プロセスジョブ中断通知処理を行う。
     * @param inProcJobEvent ProcJobEvent プロセスジョブイベント情報
     */
    protected void notifyProcJobCanceled(ProcJobEvent inProcJobEvent) {
        //*--- FLW 1  ログをだす。 ----------------------------------------
        LoggerHolder.getLogger().debug(
            new LogMessage("-- start -- pid = " + inProcJobEvent.getProcJobID(),
                           "notifyProcJobCanceled(ProcJobEvent)",
                           CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  設定値からコマンドを取得する。 ---------------
        String commandLine = expandCommandLine(inProcJobEvent,
                                               mSetUpConfig.getProperty("TICKET_END"));
        //---------------------------------------------------------------------*/
        //*--- FLW 3  コマンドを実行する。 ------------------------------------
        executeCommand(commandLine);
        //---------------------------------------------------------------------*/
    }

    /**
     * プロセスジョブ削除通知を受け取る。処理は行わない。
     * @param inProcJobEvent ProcJobEvent プロセスジョブイベント情報
     */
    protected void notifyProcJobDeleted(ProcJobEvent inProcJobEvent){
    }

    /**
     * プロセスジョブ完了通知処理を行う。
     * @param inProcJobEvent ProcJobEvent プロセスジョブイベント情報
     */
    protected void notifyProcJobCompleted(ProcJobEvent inProcJobEvent) {
        //*--- FLW 1  ログをだす。 ----------------------------------------
        LoggerHolder.getLogger().debug(
            new LogMessage("-- start -- pid = " + inProcJobEvent.getProcJobID(),
                           "notifyProcJobCompleted(ProcJobEvent)",
                           CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  設定値からコマンドを取得する。 ---------------
        String commandLine = expandCommandLine(inProcJobEvent,
                                               mSetUpConfig.getProperty("TICKET_END"));
        //---------------------------------------------------------------------*/
        //*--- FLW 3  コマンドを実行する。 ------------------------------------
        executeCommand(commandLine);
        //---------------------------------------------------------------------*/
    }

    /**
     * プロセスジョブ処理中断通知処理を行う。
     * @param inProcJobEvent ProcJobEvent プロセスジョブイベント情報
     */
    protected void notifyProcJobAborted(ProcJobEvent inProcJobEvent) {
        //*--- FLW 1  ログをだす。 ----------------------------------------
        LoggerHolder.getLogger().debug(
            new LogMessage("-- start -- pid = " + inProcJobEvent.getProcJobID(),
                           "notifyProcJobAborted(ProcJobEvent)",
                           CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  設定値からコマンドを取得する。 ---------------
        String commandLine = expandCommandLine(inProcJobEvent,
                                               mSetUpConfig.getProperty("TICKET_END"));
        //---------------------------------------------------------------------*/
        //*--- FLW 3  コマンドを実行する。 ------------------------------------
        executeCommand(commandLine);
        //---------------------------------------------------------------------*/
    }

    /**
     * プロセスジョブ処理停止通知処理を行う。
     * @param inProcJobEvent ProcJobEvent プロセスジョブイベント情報
     */
    protected void notifyProcJobStopped(ProcJobEvent inProcJobEvent){
        //*--- FLW 1  ログをだす。 ----------------------------------------
        LoggerHolder.getLogger().debug(
            new LogMessage("-- start -- ",
                           "notifyProcJobStopped(ProcJobEvent)",
                           CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  内部的にnotifyProcJobCanceled（）を実行する。 ----------
        notifyProcJobCanceled(inProcJobEvent);
        //---------------------------------------------------------------------*/
    }

    //---------------------------------------------------------------------*/
    /**
     * 設定値から読んだコマンドラインのマクロを展開する
     * @param inEvent Event　イベント
     * @param inLine String　コマンドライン
     * @return String 展開後のコマンドライン
     */
    protected String expandCommandLine(Event inEvent, String inLine) {
        //*--- FLW 1  FcEventMacroExpanderを作成する。 ------------------------
        FcEventMacroExpander expander = createExpander(inEvent);
        //---------------------------------------------------------------------*/

        if (expander != null) {
            //*--- FLW 3  コマンドラインのマクロを展開する。 ----------------------
            return (expander.expandCommandLineMacro(inLine, mSetUpConfig));
            //---------------------------------------------------------------------*/
        } else {
            //*--- FLW 4  inLineを返す。 ------------------------------------
            return (inLine);
            //---------------------------------------------------------------------*/
        }
    }
    //---------------------------------------------------------------------*/

    /**
     * コマンドを実行
     * @param inCommand String
     */
    protected synchronized void executeCommand(String inCommand) {
        //*--- FLW 1  カレントディレクトリをセットする。 ----------------------
        String curDir = mSetUpConfig.getProperty("CUR_DIR");
        //---------------------------------------------------------------------*/
        try {
            //*--- FLW 2  コマンドラインを作成する。 ------------------------------
            String[] exeCommand = new String[3];
            // The command runs through the Windows command interpreter with /c; exec returns once
            // the process has started, so the synchronized modifier serializes only the launches,
            // not the commands themselves.
            exeCommand[0] = "cmd";
            exeCommand[1] = "/c";
            // The whole expanded line goes to cmd as one argument, so cmd parses its quoting,
            // redirection and chaining itself; nothing is quoted or escaped here.
            exeCommand[2] = inCommand;
            //---------------------------------------------------------------------*/
            //*--- FLW 4  環境変数と作業ディレクトリを用意する。 ------------------------------
            String[] envp = null;
            // CUR_DIR becomes the child's working directory; if the key is missing, new File(null)
            // throws NullPointerException, which the catch below logs as a failed execution. A
            // null envp makes the child inherit this process's environment.
            File file = new File(curDir);
            //---------------------------------------------------------------------*/
            //*--- FLW 5  ログを出力する。 ----------------------------------
            LoggerHolder.getLogger().notice(
                new LogMessage(">> exec Line : " + inCommand,
                               "executeCommand(String)",
                               CLASS_NAME)
             );
            //---------------------------------------------------------------------*/
            //*--- FLW 6  コマンドを実行する。 ----------------------------------
            Runtime.getRuntime().exec(exeCommand, envp, file);
            //---------------------------------------------------------------------*/
        } catch (Exception e) {
            //*--- FLW 7  コマンドライン実行失敗した場合、ログを出力する。---------
            LoggerHolder.getLogger().warning(
                new LogMessage("failed to execute Command : " + e,
                               "executeCommand(String)",
                               CLASS_NAME)
            );
            //---------------------------------------------------------------------*/
        }
    }

    // cmdの特殊文字の並びをダブルクォーテーションで囲む
    private String escapeProhibitedCharacterForCmd(String inCommand){
        String specialLetter = "&()@^ ";
        StringBuffer sb = new StringBuffer();
        StringTokenizer st = new StringTokenizer(inCommand, specialLetter, true);
        boolean isLastTokenSpecial = false;
        boolean isCurrentTokenSpecial = false;

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (-1 != specialLetter.indexOf(token)) {
                isCurrentTokenSpecial = true;
            } else {
                isCurrentTokenSpecial = false;
            }

            if (isLastTokenSpecial != isCurrentTokenSpecial){
                sb.append("\"");
            }
            sb.append(token);
            isLastTokenSpecial = isCurrentTokenSpecial;
        }
        if (isLastTokenSpecial) {
            sb.append("\"");
        }
        return sb.toString();
    }

    //---------------------------------------------------------------------*/
    /**
     * システムイベント通知を行う。
     * @param inEvent SystemEvent
     */
    public void notifySystemEvent(SystemEvent inEvent) {
        //*--- FLW 1  ログを出力する。 ----------------------------------
        LoggerHolder.getLogger().debug(
            new LogMessage("-- start --",
                           "notifySystemEvent(SystemEvent)",
                           CLASS_NAME)
        );
        //---------------------------------------------------------------------*/
        //*--- FLW 2  イベントが EVENT_TYPE_SEND_SIGNALの場合、イベントを通知しない。 --
        if (inEvent.getEventType() == 1000) {
            //*--- FLW 3  ログを出力する。 ----------------------------------
            LoggerHolder.getLogger().debug(
                new LogMessage("not notify System Event becouse of EVENT_TYPE_SEND_SIGNAL",
                               "notifySystemEvent(SystemEvent)",
                               CLASS_NAME)
            );
            //---------------------------------------------------------------------*/
            return;
        }
        //---------------------------------------------------------------------*/
        //*--- FLW 4  設定値からコマンドを取得する。 -----------
        String commandLine = expandCommandLine(inEvent,
                                               mSetUpConfig.getProperty("SYSTEM_ERR"));
        //---------------------------------------------------------------------*/
        //*--- FLW 5  コマンドを実行する。 ------------------------------------
        executeCommand(commandLine);
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/

    /**
     * マクロ置き換えを担うExpanderを生成する。
     * @param inEvent Event　イベント
     * @return FcEventMacroExpander
     * @see FcSysEventMacroExpander
     * @see FcJobEventMacroExpander
     */
    protected FcEventMacroExpander createExpander(Event inEvent) {
        // Stays null for any event whose getType() is neither 2 nor 1, and expandCommandLine then
        // returns the template unexpanded.
        FcEventMacroExpander expander = null;
        // Exceptions from the type checks or casts are caught, so a mismatched event yields no
        // expander instead of aborting the handler.
        try {
            //*--- FLW 1  イベントのタイプがJob Eventの場合、FcJobEventMacroExpanderを作成する。---
            if (inEvent.getType() == 2) {
                // Type 2 is treated as a job event and cast to ProcJobEvent; if the object is not
                // one, the ClassCastException is caught below and null is returned, leaving the
                // template unexpanded.
                expander = new FcJobEventMacroExpander((ProcJobEvent)inEvent);
            }
            //---------------------------------------------------------------------*/
            //*--- FLW 2  イベントのタイプがSystem Eventの場合、FcSysEventMacroExpanderを作成する。---
            else if(inEvent.getType() == 1) {
                // Type 1 gets the system-event expander, whose error-ID getters read the single
                // event ID rather than a list.
                expander = new FcSysEventMacroExpander((SystemEvent)inEvent);
            }
            //---------------------------------------------------------------------*/
        }
        //---------------------------------------------------------------------*/
        //throwされた例外をcatchする。
        catch (Exception e) {
            //*--- FLW 3  とくになにもしない。 --------------------------------
            //---------------------------------------------------------------------*/
        }
        //*--- FLW 4  返す。 ---------------------------------------------
        return (expander);
        //---------------------------------------------------------------------*/
    }
    //---------------------------------------------------------------------*/
}

package jp.co.pelvalix.egleg.dfw.parts;

import java.io.File;
import java.util.List;

import jp.co.pelvalix.egleg.evt.WrongNotifyEventException;
import jp.co.pelvalix.egleg.stuff.mppo.IMergingHandler;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;

/**
 * コンテキストの実行処理結果や経緯をJAIW側に通知するためのメソッドを持つ。
 */
public interface ProcessObserver extends IMergingHandler {

	/** コンテキストの終了コード(正常終了時) */
	public static final int EXIT_NORMAL = 0;
	/** コンテキストの終了コード(異常終了時) */
	public static final int EXIT_ERROR = 98;
	/** コンテキストの終了コード(プロセス中断時) */
	public static final int EXIT_CANCEL = 99;
	/** 未定義の終了コードであることを表す(EG拡張) */
	public static final int UNKNOWN_EXIT_CODE = 500;
	/* 承認用ステータスとして使用 */
	public static final int EXIT_APPLOVAL = 7;

	/**
	 * JobPhaseを出力するメソッド。
	 * プロセスが開始されたことを JAIWContext 側に通知する為に呼ばなければならない。
	 * @param inQueueEntryID JAIW側から渡されたQueueEntryを設定。
	 * @param inInputTarget コンテキストに渡す入力ファイルパッケージ
	 */
	public void notifyStartProcess(String inQueueEntryID, File inInputTarget);

	/**
	 * JobPhaseを出力するメソッド。
	 * 現在の処理状況(インターバル)を通知する為に呼ばなければならない。
	 * */
	public void notifyProgress(String queueEntryID, int percentCompleted, DfwRestTime restTime);
	/**
	 * JobPhaseを出力するメソッド。
	 * コンテキスト終了を通知する為に呼ばなければならない。
	 */
	public void notifyExitProcess(String inQueueEntryID, int inExitCode);

	/**
	 * JobPhaseを出力するメソッド。
	 * 残作業時間付きでコンテキスト終了を通知する為に呼ばなければならない。
	 */
	public void notifyExitProcess(String inQueueEntryID, int inExitCode, DfwRestTime inRestTime);

	/**
	 * JobPhaseを出力するメソッド。
	 * 残作業時間を出力し、さらにTaskLunchAdvが同じロジックで起動されるようにする場合に呼ばなければならない。
	 */
	public void notifyExecutableMessage(String inQueueEntryID, int inExitCode,
			DfwRestTime inRestTime);
	
	/**
	 * JobPhaseを出力するメソッド。
	 * 残作業時間を出力し、さらにTaskLunchAdvが次のテンプレートから起動されるようにする場合に呼ばなければならない。
	 */
	public void notifyExitProcessNoTaskLaunch(String inQueueEntryID, int inExitCode,
			DfwRestTime inRestTime);

	/**
	 * JobPhaseを出力するメソッド。
	 * TaskLunchAdv側に処理の進み具合、エラーなどの情報を通知する為に呼ばなければならない。
	 */
	public void notifyInformation(String inQueueEntryID, String inLog);
	
	/**
	 * エラー・イベント通知をするメソッド。
	 * @param inQueueEntryID JAIW側から渡されたQueueEntryIDを設定する。
	 * @param inEventMessage イベント通知情報
	 * @return イベントID
	 */
	public String notifyErrorInformation(String inQueueEntryID, DfwEventMessage inEventMessage) throws WrongNotifyEventException;
	
	/**
	 * 作成する見込みのページ画像に対しPDF解像度設定が妥当かを判定する。
	 * @param inQueueEntryID JAIW側から渡されたQueueEntryIDを設定する。
	 * @param inPdfDirPath PDFのディレクトリパス
	 * @return 妥当ならTRUE、そうでなければFALSE
	 */
	public boolean hasThroughputMargin(String inQueueEntryID,String inPdfDirPath);
	/**
	 * Reports partial result resources for one part of a queue entry, with the result type passed
	 * as a string.
	 */
	public void notifyPartialResource(String inQueueEntryID,String inPartID, String inResultType, List inResources);

	/**
	 * JobPhaseを出力するメソッド。
	 * @param inMessage 終了理由を含むメッセージ
	 */
	public void notifyInformation(String inMessage);
	
	/**
	 * ExitCodeによってQueueEntryの状態を書き換えるメソッド。
	 * @param inQueueEntryID JAIW側から渡されたQueueEntryIDを設定する。
	 * @param inExitCode 書き換えたい状態のエラーコード
	 */
	public void notifyStatusExtention(String inQueueEntryID, String inExitCode);

	/**
	 * マージパラメータファイルの保存要求を行う。
	 * @param inQueueEntryID JAIW側から渡されたQueueEntryIDを設定する。
	 * @param inPart 更新したいFROMパーツ
	 * @param inParamFileName 新しく書きこみたいパラメータファイルの名前
	 * @param inNextAction 次のアクション値
	 */
	public void notifyUpdateMergePartFile(String inQueueEntryID, MPPOPart inPart, String inParamFileName, String inNextAction);
}

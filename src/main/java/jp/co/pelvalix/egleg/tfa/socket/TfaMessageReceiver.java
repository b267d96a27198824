package jp.co.pelvalix.egleg.tfa.socket;

import jp.co.pelvalix.egleg.utility.evt.util.TfErrorInfoProcessor;

/**
 * <p>
 * 露光コマンド、露光制御コマンドを取得した際の処理を定義します。
 * </p>
 * 
 * 
 */
public interface TfaMessageReceiver {

	/**
	 * 露光データファイルの転送完了通知を送信します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 */
	public void exposeDataTransferCompleted(int inProcessID);

	/**
	 * 分割露光データファイルの転送開始通知を送信します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 */
	public void partialExposeDataTransferStarted(int inProcessID);
	
	/**
	 * 分割露光データファイルの転送完了通知を送信します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 */
	public void partialExposeDataTransferCompleted(int inProcessID);

	/**
	 * フェーズ数を初期化します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inPhaseCount
	 *            フェーズ数
	 */
	public void initializePhaseCount(int inProcessID, int inPhaseCount);

	/**
	 * 何番目のフェーズを開始するかを通知します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inPhaseNo
	 *            フェーズ番号
	 */
	public void phaseStarted(int inProcessID, int inPhaseNo);

	/**
	 * 次のプレートに移動できるか否かを返します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inPlateNo
	 *            プレート番号
	 * @return 移動できる場合はtrue
	 */
	public boolean canLoadNextPlate(int inProcessID, int inPlateNo);
	
	/**
	 * コメントを表示します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inComment
	 *            コメント
	 */
	public void notifyComment(int inProcessID, String inComment);

	/**
	 * パーセントを設定します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inPercent
	 *            完了パーセント
	 */
	public void notifyPercentCompleted(int inProcessID, int inPercent);

	/**
	 * 次の信号設定情報の転送を通知します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inPhase
	 *            次のフェーズのパラメータ
	 */
	public void notifyNextExposeParameter(int inProcessID, TfaExposeParameter inPhase);

	/**
	 * 次の信号設定情報を要求します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @return 次のフェーズのパラメータ
	 */
	public TfaExposeParameter requireNextExposeParameter(int inProcessID);

	/**
	 * エラー情報を通知します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inProcessor
	 *            エラー情報クラス
	 * @return String エラーコード
	 */
	public String notifyErrorInformation(int inProcessID, TfErrorInfoProcessor inProcessor);

	/**
	 * データ検査情報を通知します。
	 * 
	 * @param inErrorCodes
	 *            エラーコード
	 * @param inSerializedData
	 *            シリアライズされたデータ
	 */
	public void notifyInspectionEnd(int[] inErrorCodes, byte[] inSerializedData);

	/**
	 * 露光パラメータのリストを取得します。
	 * 
	 * @param inProcessID
	 *            プロセスID
	 * @param inPhaseNo
	 *            取得開始フェーズ番号
	 * @param inExecutePattern
	 *            （true:露光実行Getの場合）
	 * @return 露光パラメータのリスト
	 */
	public TfaExposeParameter[] requireNextExposeParameterList(int inProcessID,
			int inPhaseNo, boolean inExecutePattern);
}

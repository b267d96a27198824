package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;

/**
 * 投入ファイル管理マネージャIF<br>
 * <br>
 * 
 */
public interface InputFileManagerIF {
	/**
	 * ファイル転送モード（コピー）
	 */
	String FT_MODE_COPY = "Copy";

	/**
	 * ファイル転送モード（移動）
	 */
	String FT_MODE_MOVE = "Move";
	
	/**
	 * ファイル転送モード（Flog否接続）
	 */
	String FT_MODE_DIRECT = "Direct";
	
	/**
	 * 初期化.<br>
	 * @param inJobAccepter ジョブ投入器
	 * @param inHFRootFolder ホットフォルダルート一覧ファイル配列
	 */
	void initialize(DotTiffJobAccepterIF inJobAccepter, 
						File[] inHFRootFolder);
	
	/**
	 * 終了処理.<br>
	 */
	void terminate();

	/**
	 * 処理ジョブ登録通知.<br>
	 * ジョブマネージャから登録された処理ジョブにより生成された
	 * WorkFolder名を通知される.
	 * @param inWorkFolderName WorkFolder名
	 */
	void notifyProcJobRegistered(String inWorkFolderName);
	
	/**
	 * アップロード要求通知.<br>
	 * ジョブマネージャに処理ジョブを投入しようとした際に
	 * JobSubmitterからアップロードが要求された場合に
	 * アップロードを行う前に受け取る通知を処理する.<br> 
	 * @param inThrownFile 取り込み対象として投げられたファイル
	 * @param inSavedFolder 取り込み対象を上げようとしている
	 *                      WorkFolder
	 */
	void notifyUploadRequested(File inThrownFile, File inSavedFolder);

	/**
	 * アップロード完了通知.<br>
	 * ジョブマネージャ上にアップロードが完了した場合、
	 * その通知を処理する.<br> 
	 * @param inThrownFile 取り込み対象として投げられたファイル
	 * @param inSavedFile ジョブマネージャに投入されたファイル
	 */
	void notifyUploadCompleted(File inThrownFile, File inSavedFile);

	/**
	 * アップロード失敗通知.<br>
	 * アップロードが失敗した場合に失敗した旨を受け取る.
	 * WorkFolderに対応するファイルを失敗パーツに登録し、
	 * 全パーツの失敗時にはErrorFolderに移動し、
	 * WorkFolderを削除する.
	 * @param inThrownFile 取り込み対象として投げられたファイル
	 * @param inSavedFile ジョブマネージャに投入されたファイル
	 */
	void notifyUploadFailed(File inThrownFile, File inSavedFile);

	/**
	 * ホットフォルダ活性状態変更通知.<br>
	 * ホットフォルダしかが取り外された場合や接続された場合、
	 * 及び取り外し要求を行おうとした際にLBMが活性状態から
	 * 非活性状態に切替った場合に、対応するホットフォルダの名前が通知さ
	 * れる.<br>
	 * @param inHotFolder ホットフォルダ
	 * @param inActive 活性化されているのか
	 */
	void notifyActivationChange(File inHotFolder, boolean inActive);

	/**
	 * 登録ファイル確認.<br>
	 * 選択されたファイル名の場所をファイルプールから検索し、
	 * 検索結果からPlate定義ファイルを生成し、仮置フォルダ以下の
	 * 場所に配置し、以下の内容を含む結果ファイルを生成して
	 * 仮置ファイル名に対応する名前で置き、仮置された場所のパス
	 * を返却する.<br>
	 * [ファイル名 仮置番号 Plate定義ファイルのパス]
	 * @param inHotFolder ホットフォルダ
	 * @param inRegisteredFilesList 選択された登録ファ
	 *                               イルリストファイル
	 * @throws IFMCheckRegisteredFilesException 登録ファイルチェック失敗の場合
	 */
	File checkRegisteredFiles(File inHotFolder, File inRegisteredFilesList)
		throws IFMCheckRegisteredFilesException;

	/**
	 * 登録ファイル処理.<br>
	 * 選択された仮置ファイル一覧ファイルに従い、各ファイルに対
	 * する処理ジョブを生成し、ジョブ投入器にに引き渡し、各ファ
	 * イルに対する実行状態をIFMFilePoolに反映する.
	 * @param inHotFolder ホットフォルダ
	 * @param inCandidateFilesList 仮置ファイル一覧ファイル
	 * @param inPriority 優先順位
	 * @throws IFMSubmitRegisteredFilesException ファイル処理失敗の場合
	 */
	void submitRegisteredFiles(File inHotFolder,
							     File inCandidateFilesList, 
							     int inPriority)
		throws IFMSubmitRegisteredFilesException;

	/**
	 * 登録ファイル処理.<br>
	 * 選択された仮置ファイル一覧ファイルに従い、各ファイルに対
	 * する処理ジョブを生成し、ジョブ投入器にに引き渡し、各ファ
	 * イルに対する実行状態をIFMFilePoolに反映する.
	 * @param inHotFolder ホットフォルダ
	 * @param inCandidateFilesList 仮置ファイル一覧ファイル
	 * @param inPriority 優先順位
	 * @param inFileTransferMode file transfer mode
	 * @throws IFMSubmitRegisteredFilesException ファイル処理失敗の場合
	 */
	void submitRegisteredFiles(File inHotFolder,
								 File inCandidateFilesList, 
								 int inPriority,
								 String inFileTransferMode)
		throws IFMSubmitRegisteredFilesException;

	/**
	 * リンク項目削除要求.<br>
	 * LinkInfoHolderMgrから受け取られた実行時リンク情報削除要求
	 * に際して、IFMFilePoolを調べ、該当するファイルが在った
	 * 場合は、そのファイルを削除する.
	 * @param inItemID 実行時リンク情報アイテムID
	 * @throws IFMRemoveLinkItemException local exception
	 */
	void removeLinkItem(String inItemID) throws IFMRemoveLinkItemException;
}

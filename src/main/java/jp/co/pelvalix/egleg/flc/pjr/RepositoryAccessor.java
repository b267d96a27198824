package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.cfw.chef.TicketToolCreator;
import jp.co.pelvalix.egleg.evt.Event;

/**
 * Repositoryにアクセスするためのインターフェース<br>
 * <p>
 * 各種サービスは本インターフェースを介してリポジトリにアクセスする<br>
 * <p>
 */
public interface RepositoryAccessor {

    /**
     * 操作に必要なEventを通知しする。<br>
     * <p>
     * @param inEvent イベント
     */
    public void notifyEvent(Event inEvent);

    /**
     * ジョブの識別子から特定の処理ジョブのリポジトリを取得します。<br>
     * <p>
     * @param inProcJobId ジョブの識別子
     * @return 該当するProcJobFileStorage
     */
    public ProcJobFileStorage getProcJobFileStorage(String inProcJobId);

    /**
     * 入稿ジョブを取り込めるかを確認します。
     * @param inImportFilePath インポートするファイル(Zip)の絶対パス
     * @return 取り込めるならtrue
     */
    public boolean canImportProcJob(String inImportFilePath);

    /**
     * 指定されたジョブを維持対象にします。
     * @param inJobId JobId
     * @throws PjrException 処理に失敗
     */
    public void notifyKeepingStorage(String inJobId) throws PjrException;

    /**
     * 精製データを取り込むストレージを通知します。<br>
     * <p>
     * @param inDeviceName 取り込み先のアドレス
     * @param inFileStorage PJRが受け取る精製データを保持しているストレージ
     * @param inProcJobId ProcJobId
     * @return 取り込み結果
     */
    public Map notifyImportStorage(String inDeviceName, File inFileStorage, String inProcJobId);

    /**
     * DocumentStorageにテキストをセットする。<br>
     * <p>
     * @param inProcJobId 処理ジョブID
     * @param inDocument 書き込み文字列
     * @throws PjrException 取り込みに失敗
     */
    public void setDocument(String inProcJobId, String inDocument) throws PjrException;

    /**
     * 処理ジョブのステータスをセットする。
     * <p>
     * @param inProcJobId 処理ジョブID
     * @param inTicketId チケットID
     * @param inStatus ステータス
     */
    public void setProcJobStatus(String inProcJobId, String inTicketId, long inStatus);

    /**
     * 削除するProcJobStorageがない
     * @param inProcJobId ProcJobId
     */
    public void notifyFailedRemoveProcJob(String inProcJobId);

    /**
     * 精製データをExportに渡します。<br>
     * <p>
     * @param inProcJobStorage 特定の処理ジョブのリポジトリ
     */
    public void notifyExportStorage(ProcJobFileStorage inProcJobStorage);

    /**
     * ProcJobOrderXMLを返します。<br>
     * <p>
     * @return ProcJobOrderXML
     */
    public ProcJobOrderXML getProcJobOrderXML();

    /**
     * 該当の処理ジョブストレージを破棄します。<br>
     * <p>
     * @param inProcJobStorage ProcJobFileStorage
     * @param inReq リクエスターID
     * @param inUpdateOrderXml ProcJobOrderXMLを更新する場合にtrue
     * @throws PjrException 破棄に失敗
     */
    public void removeProcJobStorage(ProcJobFileStorage inProcJobStorage, String inReq, boolean inUpdateOrderXml)  throws PjrException;

    /**
     * 破棄ログを登録します。<br>
     * <p>
     * @param inProcJobStorage ProcJobFileStorage
     * @throws PjrException 登録に失敗
     */
    public void addDisposeLog(ProcJobFileStorage inProcJobStorage) throws PjrException;

    /**
     * 指定されたストレージのWorkSpaceを検査します。<br>
     * <p>
     * @param inProcJobStorage ProcJobFileStorage
     */
    public void checkEnoughWorkSpace(ProcJobFileStorage inProcJobStorage);

    /** リポジトリのIPAddressを返します。 */
    public String getIPAddress();
    /**
     * Reports that cleanup of the given storage finished; paired with notifyFailedCleanupProcJob
     * for the failure case.
     */
    public void notifyCleanupProcJob(ProcJobFileStorage storage) throws PjrException;
    /**
     * Counterpart of notifyCleanupProcJob, called when cleanup of the storage did not complete.
     */
    public void notifyFailedCleanupProcJob(ProcJobFileStorage storage) throws PjrException;

    /**
     * Returns the creator of ticket tools that services use when handling tickets through this
     * repository.
     */
    public TicketToolCreator getTicketToolCreator();
}

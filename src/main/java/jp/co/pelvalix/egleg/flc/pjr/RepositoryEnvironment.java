package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;

/**
 * Repositoryの環境情報を表します。<br>
 * <p>
 * RepositoryのストレージのRootなどの情報を保持する。<br>
 * <p>
 */
public class RepositoryEnvironment {
	/** クラス名  */
	public static final String CLASS_NAME = "RepositoryEnvironment";

	/** リポジトリ実体 IPAddress */
	private String mIPAddress;

    /** リポジトリ実体 DeviceID  */
    private String mDeviceID;

    /** ProcJobFileStorage のルートフォルダ */
    private File mProcJobRoot;

    /** ProcJobFileStorage のディスクスペース */
    private long mDiskSpace;

    /** DisposeFileStorage のルートフォルダ */
    private File mDisposeRoot;

    /** 処理ジョブを削除する時間(DisposeFileStorageの更新時間) */
    private long mDisposeTime;

    /** Eventストレージ */
    private File mEventRoot;

    /** trashスペース */
    private File mTrashRoot;

    /** proclogファイルをコピーする目的のWorkSpace */
    private long mWorkSpace;

    /** 保存期限になる限界日数 */
    private long mKeepingDays;

    /** タスク出力用のWorkSpace */
    private long mTaskOutputWorkSpace;

    /**
     * DeviceIDを返します。
     * @return DeviceID
     */
    public String getDeviceID() {
        // Plain holder: no getter or setter validates, copies or defaults its value, so an unset
        // String or File reads as null and an unset long as 0.
        return mDeviceID;
    }

    /**
     * ProcJobFileStorage のディスクスペースを返します。
     * @return ProcJobFileStorage のディスクスペース
     */
    public long getDiskSpace() {
        // Unit of this space value is not fixed here; it is whatever the caller stored with
        // setDiskSpace.
        return mDiskSpace;
    }

    /**
     * DisposeFileStorageのルートディレクトを返します。
     * @return DisposeFileStorageのルートディレクト
     */
    public File getDisposeRoot() {
        return mDisposeRoot;
    }

    /**
     * 処理ジョブを削除する時間(DisposeFileStorageの更新時間)を返します。
     * @return 処理ジョブを削除する時間(DisposeFileStorageの更新時間)
     */
    public long getDisposeTime() {
        // Returned unchanged; no conversion between time units is done in this class.
        return mDisposeTime;
    }

    /**
     * Eventストレージのルートディレクトを返します。
     * @return Eventルートディレクトリ
     */
    public File getEventRoot() {
        return mEventRoot;
    }

    /**
     * リポジトリ実体 IPAddress を返します。
     * @return リポジトリ実体 IPAddress
     */
    public String getIPAddress() {
        return mIPAddress;
    }

    /**
     * 保存期限になる限界日数を返します。
     * @return 保存期限になる限界日数
     */
    public long getKeepingDays() {
        // A value of 0 is both the default and a possible setting, so callers cannot tell "unset"
        // from "zero days".
        return mKeepingDays;
    }

    /**
     * ProcJobFileStorageのルートディレクトを返します。
     * @return ProcJobFileStorage のルートディレクト
     */
    public File getProcJobRoot() {
        return mProcJobRoot;
    }

    /**
     * タスク出力用のWorkSpaceを返します。
     * @return タスク出力用のWorkSpace
     */
    public long getTaskOutputWorkSpace() {
        // Not printed by toString, unlike the other space settings.
        return mTaskOutputWorkSpace;
    }

    /**
     * trashのルートディレクトを返します。
     * @return trashのルートディレクト
     */
    public File getTrashRoot() {
        return mTrashRoot;
    }

    /**
     * proclogファイルをコピーする目的に用意されたWorkSpaceを返します。
     * @return proclogファイルをコピーする目的に用意されたWorkSpace
     */
    public long getWorkSpace() {
        return mWorkSpace;
    }

    /**
     * DeviceIDをセットします。
     * @param inDeviceID DeviceID
     */
    public void setDeviceID(String inDeviceID) {
        mDeviceID = inDeviceID;
    }

    /**
     * ProcJobFileStorage のディスクスペースをセットします。
     * @param inDiskSpace ProcJobFileStorage のディスクスペース
     */
    public void setDiskSpace(long inDiskSpace) {
        // Negative values are accepted as given; no range check is made.
        mDiskSpace = inDiskSpace;
    }

    /**
     * DisposeFileStorageのルートディレクトをセットします。
     * @param inDisposeRoot DisposeFileStorageのルートディレクト
     */
    public void setDisposeRoot(File inDisposeRoot) {
        mDisposeRoot = inDisposeRoot;
    }

    /**
     * 処理ジョブを削除する時間(DisposeFileStorageの更新時間)をセットします。
     * @param inDisposeTime 処理ジョブを削除する時間(DisposeFileStorageの更新時間)
     */
    public void setDisposeTime(long inDisposeTime) {
        mDisposeTime = inDisposeTime;
    }

    /**
     * Eventストレージのルートディレクトをセットします。
     * @param inEventRoot Eventストレージのルートディレクト
     */
    public void setEventRoot(File inEventRoot) {
        mEventRoot = inEventRoot;
    }

    /**
     * リポジトリ実体 IPAddress をセットします。
     * @param inIPAddress リポジトリ実体 IPAddress
     */
    public void setIPAddress(String inIPAddress) {
        mIPAddress = inIPAddress;
    }

    /**
     * 保存期限になる限界日数をセットします。
     * @param inKeepingDays 保存期限になる限界日数
     */
    public void setKeepingDays(long inKeepingDays) {
        // Stored without checking for negative or zero day counts.
        mKeepingDays = inKeepingDays;
    }

    /**
     * ProcJobFileStorageのルートディレクトをセットします。
     * @param inProcJobRoot ProcJobFileStorageのルートディレクト
     */
    public void setProcJobRoot(File inProcJobRoot) {
        mProcJobRoot = inProcJobRoot;
    }

    /**
     * タスク出力用のWorkSpaceをセットします。
     * @param inTaskOutputWorkSpace タスク出力用のWorkSpace
     */
    public void setTaskOutputWorkSpace(long inTaskOutputWorkSpace) {
        mTaskOutputWorkSpace = inTaskOutputWorkSpace;
    }

    /**
     * trashのルートディレクトをセットします。
     * @param inTrashRoot trashのルートディレクト
     */
    public void setTrashRoot(File inTrashRoot) {
        mTrashRoot = inTrashRoot;
    }

    /**
     * proclogファイルをコピーする目的に用意されたWorkSpaceをセットします。
     * @param inWorkSpace proclogファイルをコピーする目的に用意されたWorkSpace
     */
    public void setWorkSpace(long inWorkSpace) {
        mWorkSpace = inWorkSpace;
    }

	/** {@inheritDoc} */
	@Override
	public String toString() {

		// StringBuffer is synchronized; the buffer is local, so that adds nothing but is harmless.
		StringBuffer sb = new StringBuffer();

		// IP address, Event root and task output workspace are left out of this dump, so logs of
		// it do not show those settings.
		sb.append("---------------").append(CLASS_NAME).append("---------------\n");
		sb.append("DeviceID                 : ").append(   getDeviceID()).append("\n");
		// A null File is appended as the text "null" rather than throwing.
		sb.append("ProcessJob RootDirectory : ").append(   getProcJobRoot()).append("\n");
		sb.append("ProcessJob DiskSpace     : ").append(   getDiskSpace()).append("\n");
		sb.append("Dispose RootDirectory    : ").append(   getDisposeRoot()).append("\n");
		sb.append("Dispose RemoveTime       : ").append(   getDisposeTime()).append("\n");
		sb.append("Trash RootDirectory      : ").append(   getTrashRoot()).append("\n");
		sb.append("Capacity WorkSpace       : ").append(   getWorkSpace()).append("\n");
		sb.append("Keeping Days             : ").append(   getKeepingDays()).append("\n");
		sb.append("---------------------------------------------\n");

		return sb.toString();
	}
}

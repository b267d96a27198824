/*
 * Downloads resources from the Center PC locations named in the command's connection parameters.
 * The license file and its key are copied into a local temp license folder. The setup folder is
 * copied over the local one after a backup, with listed halftone files then put back from that
 * backup. PtrDriveList.xml is backed up and replaced in the recorder folder. The setup and
 * PtrDriveList steps both use the bk_setup folder under the preference path, and
 * deleteBackupFolder removes that whole folder. Each public method logs a warning and returns
 * false on failure.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.flc.pjm.FcSetup;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrConnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoteProcessorConnectionParams;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.FileOperation;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Center PC からライセンス・セットアップファイル、PTRドライブ制御ファイルをダウンロードします。
 * <br>
 */
public class GetResourceFromCenter {

    /**
     * Appended to both the recorder path and the bk_setup path, so the live file and its backup
     * share this name.
     */
    private static final String PTR_DRIVE_LIST_FILE_NAME = "PtrDriveList.xml";

    /** ログ用クラス名 */
    public static final String CLASS_NAME = GetResourceFromCenter.class
            .getSimpleName();

    /** セットアップフォルダのバックアップ用フォルダ名 */
    private static final String BACKUP_FOLDER = "bk_setup";

    /**ダウンロード時に上書きしないファイルの配列。*/
    private static final List<String> mNotCopySetpFiles = new ArrayList<String>();
    static {

        // Files in this list are copied back from the backup after a setup download, so the local
        // versions replace the ones from the Center PC; the list is filled once when the class
        // loads.
        mNotCopySetpFiles.add("HalftoneLines_ExSetup.txt");
        mNotCopySetpFiles.add("HalftoneLines_Setup.txt");
        mNotCopySetpFiles.add("HalftoneLines_StdSetup.txt");
        mNotCopySetpFiles.add("HalftoneShape_ExSetup.txt");
        mNotCopySetpFiles.add("HalftoneShape_Setup.txt");
        mNotCopySetpFiles.add("HalftoneShape_StdSetup.txt");

    }

    /**
     * ライセンスファイルを取得します。<br>
     *
     * @return 成功 true/失敗 false
     */
    public boolean getLicenseFiles(CommandScrConnectAsRemoteProcessor command) {

        boolean result;

        //ライセンスファイル取得
        result = this.downloadLicenseFile(getLicenseUncPath(command));
        // The only failure reported here is the download result; a warning is logged before
        // returning.
        if (!result) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed get license file of Control Server.",
                            "getLicenseFiles(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        return true;

    }

    /**
     * Center PCからライセンスファイルをダウンロードします。<br>
     *
     * @return 成功 true/失敗 false
     */
    private boolean downloadLicenseFile(String licenseUncPath) {

        //ローカルライセンスファイルフォルダ
        File localLicensePath = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getLicensePath() + "/temp");

        // mkdir creates only the last folder level, and its result is not checked.
        if (!localLicensePath.exists()) {
            localLicensePath.mkdir();
        }

        //ライセンスファイル名
        String licenseFile = FcSetup.getInstance().getLicenseFileName().replaceAll("\"", "");
        //ライセンス鍵ファイル名
        String licenseKeyFile = licenseFile.substring(0, licenseFile.indexOf(".")) + ".key";

        //ローカルライセンスファイル(temp配下)
        String fromLicenseFile = localLicensePath.getAbsolutePath() + "/" + licenseFile;
        //ローカルライセンス鍵ファイル(temp配下)
        String fromKeyFile = localLicensePath.getAbsolutePath() + "/" + licenseKeyFile;

        //リモートインストールしてきたPDTFolder
        File remoteFolder;
        //リモートPDTのライセンスファイルとそのキーファイル
        String licenseUNCFile, keyUNCFile;
        //ライセンスUncパスの戻り値チェック
        if ("".equals(licenseUncPath)) {
            //中央装置と端末が同一装置の場合
            remoteFolder = new File(FlcConfigMap.getSystemDir(), "install/LB/" + SystemFolderStructure.getLicensePath());
            // When the UNC value is the empty string, Center and terminal are the same machine, so
            // the files are read from install/LB under the system directory.
            licenseUNCFile = remoteFolder + "/" + licenseFile;
            keyUNCFile = remoteFolder + "/" + licenseKeyFile;
        } else if (licenseUncPath.equals("Failed")) {
            //接続情報中にライセンス系の値なし場合
            return false;
        } else {
            // A network path is joined with a backslash, unlike the local paths built with "/".
            licenseUNCFile = licenseUncPath + "\\" + licenseFile;
            keyUNCFile = licenseUncPath + "\\" + licenseKeyFile;
        }

        // The key name was derived by cutting the license name at its first dot, e.g. "site.lic"
        // becomes "site.key"; a name without a dot makes substring throw. flag records only the
        // license copy.
        boolean flag = false;

        try {
            //ライセンスコピー
            flag = FileOperation.CopyFile(licenseUNCFile, fromLicenseFile);
        } catch (Exception e) {
            // Any exception while copying the license file makes the download fail.
            return false;
        }
        // The key copy's result and exceptions are ignored, so a Center PC without a key file
        // still counts as success.
        try {
            //鍵ファイルコピー
            FileOperation.CopyFile(keyUNCFile, fromKeyFile);
        } catch (Exception e) {
        	//リモートPDTにキーファイルがない場合
        }
        return flag;
    }

    /**
     * LMからライセンスファイルのあるフォルダパスを取得します。<br>
     *
     * @return フォルダパス ・・・　成功時、　”” ・・・　中央装置と端末が同じコンピューター、　”Failed” ・・・　失敗時、null ・・・　接続情報なし
     */
    private String getLicenseUncPath(CommandScrConnectAsRemoteProcessor command) {

        ScrRemoteProcessorConnectionParams params = command
                .getScrRemoteProcessorConnectionParams();

        // Returns null when the command has no connection parameters; otherwise the license UNC
        // value, where "" and "Failed" carry the meanings given in the Javadoc.
        return (params != null ? params.getLicenseUNC()
                : null);
    }

    /**
     * Copies the license folder into bk_setup under the preference path, the same folder the setup
     * backup uses.
     */
    private boolean backUpLicenseFile() {
        File licenseFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getLicensePath());
        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getPreferencePath()
                + File.separator + BACKUP_FOLDER);

        return FileOperation.CopyDir(licenseFolder.getAbsolutePath(), backup
                .getAbsolutePath());
    }

    /**
     * Deletes bk_setup under the license path, a different location from the one backUpLicenseFile
     * writes.
     */
    private boolean deleteBackupLicenseFile() {

        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getLicensePath()
                + File.separator + BACKUP_FOLDER);

        return FileOperation.DeleteDirectory(backup.getAbsolutePath());

    }

    /**
     * Copies bk_setup under the license path back over the license folder.
     */
    private boolean restoreBackUpLicenseFile() {
        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getLicensePath()
                + File.separator + BACKUP_FOLDER);
        File license = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getLicensePath());
        return FileOperation.CopyDir(backup.getAbsolutePath(), license
                .getAbsolutePath());
    }

    /**
     * セットアップファイルを取得します。<br>
     *
     * <ul>
     * <li>Center PCのセットアップフォルダをバックアップします。
     * <li>Center PCからセットアップファイルをダウンロードします。
     * <li>バックアップしたセットアップフォルダから、上書きしないセットアップファイルをダウンロードしたフォルダにコピーします。
     * <li>バックアップしたセットアップフォルダを削除します。
     * </ul>
     *
     * @return 成功 true/失敗 false
     */
    public boolean getSetupFolder(CommandScrConnectAsRemoteProcessor command) {

        String setupFolderPath = getCenterUncPath(command);
        // A missing setup UNC stops the method before any local folder is touched.
        if (setupFolderPath == null) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Can't get setup folder path.", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        // The backup must exist before the download so that every later failure can copy it back.
        if (!backUpSetupFile()) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed backup setup folder.", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        // If the download fails, the backup is restored and, once restored, deleted.
        if (!downloadSetupFile(setupFolderPath)) {
            if (this.restoreBackUpFolder()) {
                this.deleteBackupFolder();
            }
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed get setup folder(Center).", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        // Copies the listed halftone files from the backup over the downloaded ones; an empty list
        // or any failed copy counts as failure.
        if (!this
                .updateSetupFileFromBackupFolder(mNotCopySetpFiles)) {

            // バックアップからセットアップフォルダを戻す
            this.restoreBackUpFolder();

            // The setup folder has been restored from the backup, but bk_setup is left in place on
            // this path.
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed update specified file in setup folder from backup folder.",
                            "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));

            return false;
        }


        // Even after a successful download, failing to delete the backup makes the method restore
        // the old setup folder and return false.
        if (!deleteBackupFolder()) {
            this.restoreBackUpFolder();
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed delete setup folder(Backup).", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        return true;

    }

    /**
     * Center PCのセットアップフォルダのフォルダパスを取得します。<br>
     *
     * @param command
     * @return フォルダパス
     */
    private String getCenterUncPath(CommandScrConnectAsRemoteProcessor command) {

        ScrRemoteProcessorConnectionParams params = command
                .getScrRemoteProcessorConnectionParams();

        // Calls getSetupUNC directly on the parameters; if it returns null, getSetupFolder returns
        // false.
        return params.getSetupUNC();

    }

    /**
     * Center PCのセットアップフォルダをバックアップします。<br>
     *
     * @return 成功 true/失敗 false
     */
    private boolean backUpSetupFile() {
        File setupFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getSetupPath());
        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getPreferencePath()
                + File.separator + BACKUP_FOLDER);

        // Copies the whole local setup folder into bk_setup under the preference path.
        return FileOperation.CopyDir(setupFolder.getAbsolutePath(), backup
                .getAbsolutePath());
    }

    /**
     * バックアップをもとに、Center PCのセットアップフォルダ内のファイルを戻します。
     *
     * @return 成功 true/失敗 false
     */
    private boolean restoreBackUpFolder() {

        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getPreferencePath()
                + File.separator + BACKUP_FOLDER);
        File setupFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getSetupPath());
        // Copies the backup back over the setup folder; only the copy's success is reported.
        return FileOperation.CopyDir(backup.getAbsolutePath(), setupFolder
                .getAbsolutePath());
    }

    /**
     * セットアップファイルをコピーします
     *
     * @param centerPath
     * @return 成功 true/失敗 false
     */
    private boolean downloadSetupFile(String centerPath) {

        File setupFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getSetupPath());

        // Copies the Center folder into the local setup folder; the result comes straight from
        // CopyDir.
        return FileOperation.CopyDir(centerPath, setupFolder.getAbsolutePath());

    }

    /**
     * バックアップフォルダから、指定されたセットアップファイルをダウンロードしたセットアップフォルダにコピーします。
     */
    private boolean updateSetupFileFromBackupFolder(List<String> notCopySetpFilesName) {

        // A null or empty list returns false, which getSetupFolder treats as failure.
        if (notCopySetpFilesName == null || notCopySetpFilesName.isEmpty()) {
            return false;
        }

        // ダウンロードしたセットアップフォルダを取得
        File setupFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getSetupPath());

        // バックアップしたセットアップフォルダを取得
        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getPreferencePath()
                + File.separator + BACKUP_FOLDER);

        File targetSetupFile = null;

        boolean result;

        // Stops at the first file that fails to copy and returns false; files copied before it
        // stay in the setup folder.
        for (String name : notCopySetpFilesName) {
            targetSetupFile = new File(backup, name);
            result = FileUtil.copyFile(targetSetupFile, setupFolder);
            if (!result)
                return result;
        }

        return true;
    }

    /**
     * バックアップしたセットアップフォルダを削除します。
     *
     * @return 成功 true/失敗 false
     */
    private boolean deleteBackupFolder() {
        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getPreferencePath()
                + File.separator + BACKUP_FOLDER);
        // Removes all of bk_setup, including any PtrDriveList.xml backup stored there.
        return FileOperation.DeleteDirectory(backup.getAbsolutePath());
    }

    /**
     * PtrDriveList ファイル を取得します。<br>
     *
     * <ul>
     * <li>Center PCのPtrDriveList ファイルをバックアップします。
     * <li>Center PCから PtrDriveList ファイルをダウンロードします。
     * <li>バックアップフォルダを削除します。
     * </ul>
     *
     * @return 成功 true/失敗 false
     */
    public boolean getPtrDriveListFile(CommandScrConnectAsRemoteProcessor command) {

        ScrRemoteProcessorConnectionParams params = command
                .getScrRemoteProcessorConnectionParams();
        // The parameters are used without a null check, unlike getLicenseUncPath.
        String ptrDriveListPath = params.getPtrDriveListUNC();

        // A missing PtrDriveList UNC stops the method before anything is backed up.
        if (ptrDriveListPath == null) {
            LoggerHolder.getLogger().warning(
                    new LogMessage("Can't get PtrDriveList file path.", "getPtrDriveListFile(CommandScrConnectAsRemoteProcessor)",
                            CLASS_NAME));

            return false;
        }

        // バックアップする
        if (!this
                .backUpPtrDriveListFile()) {
            // Backup failure is reported before the local file is changed.
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed backup PtrDriveList.xml file.", "getPtrDriveListFile(CommandScrConnectAsRemoteProcessor)",
                            CLASS_NAME));
            return false;
        }

        if (!downloadPtrDriveListFile(ptrDriveListPath)) {

            // Restores the previous file and, once restored, removes the shared bk_setup folder.
            if (this.restoreBackUpPtrDriveList()) {
                this.deleteBackupFolder();
            }

            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed get PtrDriveList.xml file.", "getPtrDriveListFile(CommandScrConnectAsRemoteProcessor)",
                            CLASS_NAME));

            return false;
        }

        // If the backup cannot be deleted, the old file is restored and the method returns false
        // although the download succeeded.
        if (!deleteBackupFolder()) {
            this.restoreBackUpPtrDriveList();
            LoggerHolder.getLogger()
                    .warning(
                            new LogMessage("Failed delete backup folder for PtrDriveList.xml.", "getPtrDriveListFile(CommandScrConnectAsRemoteProcessor)"
                                    ,CLASS_NAME));
            return false;
        }

        return true;

    }

    /**
     * Center PCのPtrDriveList ファイルをバックアップします。<br>
     *
     * @return 成功 true/失敗 false
     */
    private boolean backUpPtrDriveListFile() {

        boolean result = true;

        String fg = File.separator + PTR_DRIVE_LIST_FILE_NAME;

        File ptrDriveListFile = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getRecorderPath() + fg);

        // When no local file exists yet, the method reports success without a backup; a later
        // restore then finds nothing and also returns true.
        if( !ptrDriveListFile.exists() ){
            return result;
        }

        //バックアップフォルダ
        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getPreferencePath() + File.separator + BACKUP_FOLDER + fg);

        // The backup is written as bk_setup/PtrDriveList.xml under the preference path.
        result = FileOperation.CopyFile(ptrDriveListFile.getAbsolutePath(), backup.getAbsolutePath());

        return result;
    }

    /**
     * PtrDriveList ファイルをコピーします
     *
     * @param centerPath
     * @return 成功 true/失敗 false
     */
    private boolean downloadPtrDriveListFile(String centerPath) {

        String fg = File.separator + PTR_DRIVE_LIST_FILE_NAME;

        File varPdtPdlFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getRecorderPath() + fg);

        // Copies the Center file directly over PtrDriveList.xml in the recorder folder.
        return FileOperation.CopyFile(centerPath, varPdtPdlFolder.getAbsolutePath());

    }

    private boolean restoreBackUpPtrDriveList() {

        boolean result = true;

        String fg = File.separator + PTR_DRIVE_LIST_FILE_NAME;

        //バックアップフォルダ
        File backup = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure
                .getPreferencePath()
                + File.separator + BACKUP_FOLDER + fg);

        // With no backup file present there is nothing to restore, so the method returns true.
        if( !backup.exists() ){
            return result;
        }

        File varPdtPdlFolder = new File(FlcConfigMap.getSystemDir(),
                SystemFolderStructure.getRecorderPath() + fg);

        // Copies the backup back into the recorder folder; the result is the copy's result.
        result = FileOperation.CopyFile(backup.getAbsolutePath(),
                varPdtPdlFolder.getAbsolutePath());

        return result;

    }
}

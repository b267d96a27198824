/*
 * Downloads the Center PC's setup folder into the local setup folder as one guarded sequence.
 * execute reads the setup UNC from the command, copies the local setup folder into bk_setup under
 * the preference path, copies the Center folder over it, and then deletes the backup. If a step
 * fails, it copies the backup back where possible and returns false after a warning. No files are
 * kept from the backup after a successful download.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.io.File;

import jp.co.pelvalix.egleg.flc.bar.FlcConfigMap;
import jp.co.pelvalix.egleg.jmfrw.command.CommandScrConnectAsRemoteProcessor;
import jp.co.pelvalix.egleg.jmfrw.part.ScrRemoteProcessorConnectionParams;
import jp.co.pelvalix.egleg.util.fstr.SystemFolderStructure;
import jp.co.pelvalix.swc.util.FileOperation;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Center PC からセットアップファイルをダウンロードします。
 * <br>
 */
public class GetSetupFileFromCenter {

    /** ログ用クラス名 */
    private static final String CLASS_NAME = GetSetupFileFromCenter.class.getSimpleName();

    //クラス定数
    /** セットアップフォルダ */
    private static final String SETUP_FOLDER = "setup";
    /** セットアップフォルダのバックアップ用フォルダ名 */
    private static final String BACKUP_FOLDER = "bk_setup";


    /**
     * Center PCからセットアップフォルダをダウンロードします。<br>
     *
     * @return 成功 true/失敗 false
     */
    public boolean execute(CommandScrConnectAsRemoteProcessor command){

        String setupFolderPath = this.getCenterUncPath(command);
        // A missing UNC stops the method before any local folder is touched.
        if(setupFolderPath == null){
            LoggerHolder.getLogger().warning(
                    new LogMessage("Can't get setup folder path.", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        // The backup is taken first so that a failed download can be undone.
        if(!this.backUpSetupFile()){
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed backup setup folder.", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        if(!this.downloadSetupFile(setupFolderPath)){

            // The backup is deleted only if restoring it succeeded; otherwise it stays for later
            // recovery.
            if(this.restoreBackUpFolder()){
                this.deleteBackupFolder();
            }

            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed get setup folder(Center).", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));

            return false;
        }

        // If deleting the backup fails, the old setup folder is restored and the method returns
        // false although the download succeeded.
        if(!this.deleteBackupFolder()){
            this.restoreBackUpFolder();
            LoggerHolder.getLogger().warning(
                    new LogMessage("Failed delete setup folder(Backup).", "execute(CommandScrConnectAsRemoteProcessor)", CLASS_NAME));
            return false;
        }

        return true;

    }

    /**
     * Center PCのセットアップフォルダのフォルダパスを取得します。<br>
     * @param command
     * @return フォルダパス
     */
    private String getCenterUncPath(CommandScrConnectAsRemoteProcessor command){

        ScrRemoteProcessorConnectionParams params = command.getScrRemoteProcessorConnectionParams();

        // Calls getSetupUNC directly on the parameters; a null result is handled by execute.
        return params.getSetupUNC();

    }

    /**
     * Center PCのセットアップフォルダをバックアップします。<br>
     * @return 成功 true/失敗 false
     */
    private boolean backUpSetupFile(){
        File setupFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getSetupPath());
        File backup = new File(FlcConfigMap.getSystemDir(),
                SystemFolderStructure.getPreferencePath() + File.separator + BACKUP_FOLDER);

        // Copies the whole setup folder into bk_setup, the same folder GetResourceFromCenter uses.
        return FileOperation.CopyDir(setupFolder.getAbsolutePath(), backup.getAbsolutePath());
    }

    /**
     * バックアップをもとに、Center PCのセットアップフォルダ内のファイルを戻します。
     * @return 成功 true/失敗 false
     */
    private boolean restoreBackUpFolder(){

        File backup = new File(FlcConfigMap.getSystemDir(),
                SystemFolderStructure.getPreferencePath() + File.separator
                + BACKUP_FOLDER);
        File setupFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getSetupPath());

        // Copies the backup back over the setup folder; the result comes straight from CopyDir.
        return FileOperation.CopyDir(backup.getAbsolutePath(), setupFolder.getAbsolutePath());
    }

    /**
     * セットアップフォルダ全体をコピーします
     * @param centerPath
     * @return 成功 true/失敗 false
     */
    private boolean downloadSetupFile(String centerPath){

        File setupFolder = new File(FlcConfigMap.getSystemDir(), SystemFolderStructure.getSetupPath());

        // Copies the Center folder into the local setup folder; the result comes straight from
        // CopyDir.
        return FileOperation.CopyDir(centerPath, setupFolder.getAbsolutePath());

    }

    /**
     * バックアップしたセットアップフォルダを削除します。
     * @return 成功 true/失敗 false
     */
    private boolean deleteBackupFolder(){
        File backup = new File(FlcConfigMap.getSystemDir(),
                SystemFolderStructure.getPreferencePath() + File.separator
                + BACKUP_FOLDER);
        // Deletes the whole bk_setup folder under the preference path.
        return FileOperation.DeleteDirectory(backup.getAbsolutePath());
    }

}

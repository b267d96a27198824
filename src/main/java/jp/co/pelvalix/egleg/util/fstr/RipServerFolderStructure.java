package jp.co.pelvalix.egleg.util.fstr;

/**
* RIPサーバーフォルダ構成値取得用クラス.
*/
public class RipServerFolderStructure extends FolderStructure {
    /** プラグインディレクトリ */
    private static final String KEY_SYS_PLUGINS_DEVICE = "Sys.Plugins.Device";
    /** ロードデバイスプラグインファイル */
    private static final String KEY_SYS_LOADDEVICEPLUGIN_FILE = "Sys.LoadDevicePlugin.Txt";
    /** 作業ディレクトリ：デバイス名 */
    private static final String KEY_SYS_DEVICENAME_WORKFOLDER = "Work.DeviceName.WorkFolder";

    /**
     * プラグインディレクトリ取得 【説明】：<br>
     * プラグインディレクトリ<br>
     * @return プラグインディレクトリ <br>
     */
    public static String getPluginsDevicePath() {
        // Paths come from the FolderStructure lookup under these keys.
        return getPath(KEY_SYS_PLUGINS_DEVICE);
    }

    /**
     * ロードデバイスプラグインファイル 【説明】：<br>
     * ロードデバイスプラグインファイル<br>
     * @return ロードデバイスプラグインファイル <br>
     */
    public static String getLoadDevicePluginFile() {
        return getPath(KEY_SYS_LOADDEVICEPLUGIN_FILE);
    }

    /**
     * 作業ディレクトリ指定路プラス設定 【説明】：<br>
     * 作業ディレクトリ指定路プラス設定<br>
     * @param sHotFolderName 引数1 <br>
     * @param subPath 引数2 <br>
     * @return 返戻値 <br>
     */
    public static String getWorkFolderPath(String sHotFolderName,String subPath) {
                // The two arguments are passed in order, hot folder name then sub-path, to fill
                // the path stored under the work folder key.
                return getConvertedPath(KEY_SYS_DEVICENAME_WORKFOLDER, new String[]{sHotFolderName, subPath});
    }
}

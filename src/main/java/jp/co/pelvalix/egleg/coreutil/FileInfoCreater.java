/*
 * Chooses the FileInfo implementation for a path. Text that parses as a URL with protocol "http"
 * becomes a RemoteFileInfo. Anything else becomes a LocalFileInfo, kept only if it exists on disk,
 * and any exception while building either one yields null.
 */
package jp.co.pelvalix.egleg.coreutil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * ファイル情報を生成するファクトリクラス.<br>
 */
public class FileInfoCreater {

    /**
     * ファイル情報保持オブジェクトを生成する.<br>
     * @param path フルパス
     * @return ファイル情報保持オブジェクト
     */
    public static FileInfo getTopFileInfo(String path) {
        FileInfo fi = null;
        try {
            if (isHttp(path)) {
                fi = new RemoteFileInfo(path);
            }else {
                fi = new LocalFileInfo(path);
                // The local object is cast to File to test existence, so a missing path yields
                // null. Remote paths are not checked.
                if (((File) fi).exists() == false) {
                    fi = null;
                }
            }
        }catch (Exception e) {
            fi = null;
        }

        return fi;
    }

    /**
     * httpが指定されたか否か.<br>
     * @param path URL
     * @return httpが指定されたか否か
     */
    private static boolean isHttp(String path) {
        //文字列からURLを作る
        URL url = null;
        boolean ret = false;
        try {
            url = new URL(path);
            if (url.getProtocol().equals("http")) {
                ret = true;
            }
        }catch (MalformedURLException e) {
            ret = false;
        }

        return ret;
    }
}

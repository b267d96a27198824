/*
 * Creates new subfolders named from the current time under a root folder and can empty that root.
 * createTemporaryFolder is static and synchronized, so threads of one process take turns in it. It
 * keeps retrying until mkdirs makes a folder that did not exist before. The instance methods use
 * the root given at construction; the static method takes its root as an argument.
 */
package jp.co.pelvalix.egleg.flc.porter.util;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import jp.co.pelvalix.swc.util.FileUtil;

/**
 * 入力用の新規フォルダ名を提供
 */
public class TempFolder {
    /**
     * May be null; the clear methods then throw NullPointerException.
     */
    private File mRoot;

    /**
     * コンストラクタ
     * @param root ルートフォルダ
     */
    public TempFolder(File root) {
        mRoot = root;
    }

    /**
     * 日時名のフォルダを一時的に作る
     * @return 一時的に作ったFileオブジェクト
     * @throws IOException ファイルが生成できない場合
     */
    public File createDateTimeFolder() throws IOException{
        // Delegates with the instance root, so a null root makes the static method throw.
        File folder = createTemporaryFolder(mRoot);
        return folder;
    }

    /**
     * ルートフォルダの下のフォルダをすべて削除
     */
    public void clear(){
        if(mRoot == null){
            throw new NullPointerException("");
        }
        File[] files = mRoot.listFiles();
        if(files != null){
            for(int i=0;i<files.length;i++){
                File f = files[i];
                if(f != null){
                	// Every entry under the root is deleted, folders and files alike, but the root
                	// itself stays.
                	FileUtil.deleteFolder(f);
                }
            }
        }
    }

    /**
     *日時名の一時フォルダの生成
     *@param TemporaryRoot 作成するフォルダのトップフォルダ
     *@return 日時名のフォルダ
     *@throws IOException ファイルが生成できない場合
     */
    public static synchronized File createTemporaryFolder(File TemporaryRoot) throws IOException{
        if(TemporaryRoot == null){
            throw new NullPointerException("TemporaryRoot is null");
        }
        if(!TemporaryRoot.isDirectory()){
            throw new IllegalArgumentException("TemporaryRoot is not Directory");
        }

        File res = null;
        // Loops until mkdirs creates a new timestamp folder; an already existing folder is never
        // returned.
        do {
            // Two calls within the same millisecond produce the same name, and the loop then tries
            // again with a later time.
            String shortString = getTime(new GregorianCalendar());
            res = new File(TemporaryRoot, shortString);

            // If the name is free, a plain file is created with it and then deleted repeatedly
            // until delete fails, before mkdirs runs.
            if(!res.exists()){
                // 一時ファイルを作る
                if(res.createNewFile()) {// もしファイル作成に成功したら一時ファイルは削除
                    while (res.delete()) {
                        // 削除できなくなるまで消す
                    }
                }
            }
        } while(!createFolder(res));// フォルダを新たに作成できるまで繰り返し、作成したフォルダを返す

        return res;
    }

    private static boolean createFolder(File folder) throws IOException {
        // mkdirs returns true only when it created the folder now, so a folder that already exists
        // is never returned.
        if (folder.mkdirs()) {
            return true;
        }
        // When mkdirs fails and nothing exists at that path, an IOException is thrown instead of
        // looping forever; if something does exist, the loop retries with a new time.
        if (!folder.exists()) {
            throw new IOException("cannot create folder: " + folder.getPath());
        }
        return false;
    }

    /*
     * 現在の時間を取得する
     * 年月日時分と、秒をミリ秒に換算した値を連結した文字列
     */
    public static String getTime(Calendar c){
        String year= String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to get the month number.
        String month = String.valueOf(c.get(Calendar.MONTH)+1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String minute= String.valueOf(c.get(Calendar.MINUTE));
        // Seconds and milliseconds are merged and not zero-padded, so names
        // vary in length. Example: 9:05:03.007 gives "09053007".
        String second = String.valueOf(c.get(Calendar.SECOND)*1000+c.get(Calendar.MILLISECOND));
        // Month, day, hour and minute are padded to two digits; for example, month 3 becomes "03".
        if(Integer.parseInt(month)<10){
            month = "0"+month;
        }
        if(Integer.parseInt(day)<10){
            day = "0"+day;
        }
        if(Integer.parseInt(hour)<10){
            hour = "0"+hour;
        }
        if(Integer.parseInt(minute)<10){
            minute = "0"+minute;
        }
        return year+month+day+hour+minute+second;
    }

    /**
     * 対象ファイルを残して、フォルダ以下のファイルを削除
     * @param f 削除しないFileオブジェクト
     */
    public void clear(File f){
        if(mRoot == null){
            throw new NullPointerException("in file is null.");
        }
        File[] files = mRoot.listFiles();
        if(files != null){
            for(int i=0;i<files.length;i++){
                File file = files[i];
                // Only entries whose path equals f are kept; with a null f every entry is deleted.
                if(file != null && !file.equals(f)){
                    FileUtil.deleteFolder(file);
                }
            }
        }
    }
}

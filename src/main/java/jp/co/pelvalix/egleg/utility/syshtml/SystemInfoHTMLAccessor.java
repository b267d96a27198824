/*
 * Generates the system information pages in a given directory (here the font list page) and skips
 * regeneration when the page is newer than its source file. The constructor checks the directory
 * and resolves the local host name. create() then loads the sysinfo_html.res resource file from
 * that same directory before building the page, so the resource is in place before anything is
 * written.
 */
package jp.co.pelvalix.egleg.utility.syshtml;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * システム情報HTML参照制御クラス。
 */
public class SystemInfoHTMLAccessor {

    /** HTMLディレクトリ */
    private File        mHtmlDir        = null;
    /** ホスト名 */
    private String      mHostName       = null;
    /** FontList.file */
    private File mFontListFile = null;

    /**
     * メソッド:コンストラクタ。
     * @param inHtmlDir HTMLディレクトリ
     * @param inFontListFile FontList.file
     * @throws IOException NotFound Error
     */
    public SystemInfoHTMLAccessor(final File inHtmlDir, final File inFontListFile) throws IOException {
        // A null or non-directory path is rejected at construction, so create() can rely on
        // mHtmlDir; the font list file is not checked here.
        if (null == inHtmlDir || (!inHtmlDir.isDirectory())) {
            throw new IOException("inHtmlDir is a directory that doesn't exist. inHtmlDir:" + inHtmlDir);
        }
        mHtmlDir = inHtmlDir;
        mFontListFile = inFontListFile;
        setHostName();
    }

    /**
     * メソッド:システム情報HTML作成処理。
     * <p>本クラスの主要処理を実施。
     * @throws IOException 入出力例外が発生した場合
     */
    public void create() throws IOException {
        // リソースファイル読み込み
        HTMLResourceReader.createInstance(new File(mHtmlDir, "sysinfo_html.res"));
        // FontList.htm生成
        createFontList();
    }

    /**
     * メソッド:ホスト名設定処理。
     */
    private void setHostName() {
        try {
            // If the host cannot be resolved, mHostName stays null and is passed on to the page
            // creator unchanged.
            mHostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // 設定なしで処理継続とする。
        }
    }

    /**
     * メソッド:FontList.htm生成処理。
     * @throws IOException 入出力例外が発生した場合
     */
    private void createFontList() throws IOException {
        // 生成対象ファイルを作成
        File outHtml = new File(mHtmlDir, "FontList.htm");
        // FontList.fileの方が生成対象ファイルより新しい場合に再生成する。
        boolean isUpdate = isUpdate(mFontListFile, outHtml);
        if (isUpdate) {
            // フォントリスト情報クラスの生成
            new FontListHTMLCreator(outHtml, mFontListFile, mHostName)
            // フォントリストファイル生成
            .output();
        }
    }

    /**
     * メソッド:更新日の比較処理。
     * @param inSource 比較対象ファイル
     * @param inTarget 比較対象ファイル
     * @return 比較
     */
    private boolean isUpdate(final File inSource, final File inTarget) {
        boolean isUpdate = false;
        // 普通にソースの更新日が比較対象ファイルより新しい場合、更新が必要とする。
        long source = 0;
        if (null != inSource && inSource.isFile()) {
            source = inSource.lastModified();
        }
        long target = 0;
        if (null != inTarget && inTarget.isFile()) {
            target = inTarget.lastModified();
        }
        // 両方とも0の場合、比較ソース（ファイルなし）でも更新処理を行う。
        if ((target + source) == 0 || target < source) {
            isUpdate = true;
        }
        return isUpdate;
    }

    /**
     * @param args [0] HTMLディレクトリ, [1] FontList.file
     */
    public static void main(String[] args) {
        // Expects two arguments, the HTML directory and the font list file; an IOException is
        // printed rather than rethrown.
        File file = new File(args[0]);
        File font = new File(args[1]);
        try {
            new SystemInfoHTMLAccessor(file, font).create();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Supplies the directory rules for an inherited output-log search. The job directory is the
 * dispose root, and paths read from the history are resolved under the work directory. initialize
 * does nothing.
 */
package jp.co.pelvalix.egleg.reclog;

import java.io.File;

import jp.co.pelvalix.egleg.logsearch.reclog.AbstractOutputLogCreator;

/**
 * ServerOutputLogCreator は履歴検索において、出力ログの検索機能を行います。
 */
public class ServerOutputLogCreator extends AbstractOutputLogCreator {

    /** The Constant ALIAS_PROGRESS. */
    private static final String ALIAS_PROGRESS = "/progress/";

    private String mDisposeRoot;

    private String mWorkDir;

    /**
     * コンストラクター
     * @param inDisposeRoot 履歴からファイル実体を得るためのの起点になるフォルダパス（URL形式）
     * @param inWorkDir 作業ディレクトリ
     */
    public ServerOutputLogCreator(
            String inDisposeRoot, String inWorkDir) {

        this.mDisposeRoot = inDisposeRoot;
        this.mWorkDir = inWorkDir;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initialize() {
        // 初期化処理はなし
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected File getProcessJobDir() {

        // The root string is used directly as a file path; it is not parsed as a URL here.
        return new File(mDisposeRoot);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected File getFile(String inPath) {

        // A null path gives a null file instead of an exception.
        if (null == inPath) return null;

        String rec = new String(inPath);

        // .../progress/ を起点とした相対パスの場合、そのままでは作業ディレクトリからの
        // 相対パスとした扱いになってしまうので、/progress/区間を除いた文字列とする。

        if (rec.startsWith(ALIAS_PROGRESS)) {

            // Example: "/progress/a/b.log" becomes "a/b.log". Only a leading occurrence of the
            // prefix is removed.
            rec = rec.substring(ALIAS_PROGRESS.length());
        }

        // Slashes become the platform separator, so "a/b.log" becomes "a\b.log" on Windows. The
        // path is then resolved as a child of the work directory.
        rec = rec.replace('/', File.separatorChar);

        return new File(mWorkDir, rec);
    }
}

/*
 * Persists the last item ID as an XML parameter file and serves it to callers under the object's
 * lock. The constructor reads the file once, recovering from a leftover temporary file or creating
 * defaults when none exists. Each update goes straight back to disk by writing a temporary file,
 * deleting the main file and renaming. Load and save failures are logged, not thrown.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import jp.co.pelvalix.egleg.flc.ifm.rlx.ifmparams.RlxIFMParams;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * IFMパラメータを格納するためのコンポーネント。
 * <p>
 * パラメータの保存、復帰の処理を行う。保存時は一時ファイル（[メインのファイル名].tmp）に書き出した後、
 * メインのファイルにリネームされる。
 */
class IFMParameters
{
	private static final String CLASS = "IFMParameters";

    //////////////////////////////////////////////////////////////////////////////////////////
    /** ファイルエンコード */
    private static final String DEFAULT_FILE_ENCODING = "UTF-8";
    /**
     * Seeds a new parameter set when no file exists and serves as the default in the load check,
     * so a first run counts item IDs from 0.
     */
    static private final long DEFAULT_LAST_ITEMID = 0;

    /** パラメータファイル本体 */
    private File  mParamFile = null;
    /** パラメータファイルの更新のためのテンポラリファイル */
    private File  mParamTmpFile = null;
    /** XMLによってロードされたパラメータファイルの内容。 */
    private RlxIFMParams mRlxParams = null;


    /**
     * コンストラクタ。指定されたパラメータファイルを読み込む。
     *
     * @param	inParamFile	パラメータファイルのパス指定。
     * @throws IOException	ファイル操作でエラーがあった場合に投げられる。
     */
    IFMParameters(File inParamFile)  throws IOException
    {
        mParamFile = inParamFile;

        // テンポラリファイルの設定
        mParamTmpFile = new File(mParamFile.getParentFile(), mParamFile.getName()+".tmp");

        // 古いデータファイルをロードする。
        load();
    }

	/**
	 * IFMパラメータ[前回制作ファイルID]を参照する。
	 */
	synchronized long getLastItemID()
	{
		// Reads only the in-memory value; the file is read once, in the constructor.
		return mRlxParams.getLastItemID();
	}

	/**
	 * IFMパラメータ[前回制作ファイルID]を更新する。
	 */
	synchronized void setLastItemID(long inFileID)
	{
		mRlxParams.setLastItemID(inFileID);
		// Each update is written to disk at once while the lock is still held, so two concurrent
		// setters cannot interleave their writes.
		store();
	}


    /**
     * ファイルから過去のコンテントを読み込む。
     */
    private void load()
    {
    	FileInputStream fis = null;
        try
        {
            // パラメータを読み込む。
            if (!mParamFile.exists() && mParamTmpFile.exists())
            {
            	// A temporary file with no main file means an earlier store deleted the main file
            	// but did not reach the rename, so the temporary copy is promoted and then loaded.
            	mParamTmpFile.renameTo(mParamFile);
            }

            if (mParamFile.exists())
            {
                fis = new FileInputStream(mParamFile);

                // ノードをマッピングする。
                mRlxParams = new RlxIFMParams(fis);

                // Nodeのロードが正常に行われたかを確認する。
                mRlxParams.getLastItemID(DEFAULT_LAST_ITEMID);
            }
            else
            {
                // パラメータを新規作成する。
                mRlxParams = new RlxIFMParams();

                // デフォルト値で設定を上書きする。
                mRlxParams.setLastItemID(DEFAULT_LAST_ITEMID);
            }
        }
        catch (Exception exc)
        {
        	// エラーメッセージを出力する。
        	LoggerHolder.getLogger().error(new LogMessage("Failed to load "+mParamFile.getName()+". ", "load()", CLASS));
        }
        finally
        {
            if (fis != null)
            {
            	// Close errors are only printed, since the parameters are already read at this
            	// point.
            	try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }


    // 仕上げとしてすべてのレコードをファイルへ出力する。
    private void store()
    {
    	store(DEFAULT_FILE_ENCODING);
    }

    private void store(String inEncoding)
    {
    	try
        {
    		// The whole document goes to the temporary file first, so a failure while writing
    		// leaves the main file as it was.
    		FileOutputStream fos = new FileOutputStream(mParamTmpFile);
    		OutputStreamWriter writer = new OutputStreamWriter(fos, inEncoding);
    		BufferedWriter bw = new BufferedWriter(writer);
    		// The XML declaration names the same encoding the writer uses, UTF-8 through the
    		// no-argument store.
    		bw.write("<?xml version=\"1.0\" encoding=\"");
    		bw.write(inEncoding);
    		bw.write("\" ?>");
    		bw.newLine();
    		mRlxParams.makeTextElement(bw);
    		bw.flush();
    		// Closing the buffered writer also closes the underlying stream, so the temporary file
    		// is complete and released before it replaces the main file.
    		bw.close();

    		// 一旦ファイルを削除する。
        	if (mParamFile.exists()) mParamFile.delete();

            // テンポラリファイルの名前を置き換える。
            mParamTmpFile.renameTo(mParamFile);
        }
        catch (IOException exc)
        {
        	// エラーメッセージを出力する。
        	LoggerHolder.getLogger().error(new LogMessage("Failed to save "+mParamFile.getName()+". ", "store(String inEncoding)", CLASS));
        }
    }
}

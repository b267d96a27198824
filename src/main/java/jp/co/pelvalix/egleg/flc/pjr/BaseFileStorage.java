/*
 * Manages a local storage folder held in mPath: it clears the folder's contents, creates and
 * deletes folders, renames, moves and copies files without overwriting existing names, and
 * converts between URL strings and local files. The instance methods clearStorage, createFolder()
 * and deleteFolder() all read mPath, which this class never assigns, so it must be set before they
 * run. moveFile and copyFile first pick a free target name with isExistToRenameFile; moveFile then
 * hands off to renameTo, which may call createFolder for a missing parent. Failures are logged
 * through LoggerHolder and rethrown as PjrFileException, PjrInstanceException or PjrURLException,
 * and a caught NullPointerException becomes PjrInstanceException whose message names the null
 * argument when it can.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.cfw.chef.PjrException;
import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLPathSolver;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.PathSolver;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Besides the constants, the only state is mPath; the static createFolder(File) needs no instance
 * and is also used by renameTo and copyFile.
 */
public class BaseFileStorage {

    // ファイル・フォルダパスクラス
    protected File mPath;

    // ログ出力時、呼び出し元クラス名を保持します。
    public static final String CLASS_NAME = "BaseFileStorage";

    // フォルダ作成、及びフォルダ名称とファイル名称の変更処理を行う際、再試行を行う回数です。
    public static final int RETRY_START = 0;
    /**
     * With RETRY_START at 0 the retry loops make three attempts, and they sleep after every failed
     * attempt, the last one included.
     */
    public static final int RETRY_COUNT  = 3;
    /**
     * Three failed attempts therefore cost 3 × 3000 = 9000 ms of waiting before the final
     * exception is thrown.
     */
    public static final int RETRY_WAIT_MILLISECOND = 3000;

    //ファイル名重複時の回数リミット
    public static final int RENAME_COUNT  = 100;

    /** ファイルコピー用の汎用バッファのサイズ */
    public static final int BYTE_LENGTH  = 4096;

    /**
     * フォルダの中にある不必要データをクリアします。
     *
     */
    protected void clearStorage(){

        // Entries come from getClearFiles; folders are removed recursively through
        // deleteFolder(File), other entries through FileUtil.delete, and neither result is
        // checked, so a failed deletion is silently left behind.
        File clearData[] = getClearFiles();
        // File.listFiles returns null when mPath is not a directory or cannot be read, so a
        // missing folder means nothing is cleared rather than an exception.
        if ( clearData != null ){
            for ( int i = 0 ; i < clearData.length ; i++ ){
                if ( clearData[i].isDirectory() == true ){
                    deleteFolder( clearData[i] );
                }else{
                    FileUtil.delete( clearData[i] );
                }
            }
        }

    }

    /**
     * フォルダの中にある不必要データを取得し、メソッド返します。
     *
     * @return フォルダ内にあるファイルやフォルダの配列
     *
     */
    protected File[] getClearFiles(){
        // Lists every direct child of mPath; being protected, a subclass can override it to narrow
        // what clearStorage removes.
        return mPath.    listFiles();
    }

    /**
     * フォルダの作成処理を行います。
     * 既にフォルダがあった場合はそのままにします。
     *
     * <br>既にフォルダがある場合はそのままにします。</dd>
     * <br>ドライブの存在が無ければエラーとします。</dd>
     * <br>ドライブがあり対象が既にフォルダで無ければ作成します。</dd>
     * <br>ドライブがあり対象が既にフォルダ以外だった場合エラーとします。</dd>
     *
     */
    protected void createFolder() throws PjrFileException,
                                              PjrInstanceException{
        // Delegates with the shared folder path, so it has the same rules and exceptions as the
        // static version.
        createFolder( mPath );
    }

    /**
     * フォルダの作成処理を行います。
     * 既にフォルダがあった場合はそのままにします。
     *
     * <br>既にフォルダがある場合はそのままにします。</dd>
     * <br>ドライブの存在が無ければエラーとします。</dd>
     * <br>ドライブがあり対象が既にフォルダで無ければ作成します。</dd>
     * <br>ドライブがあり対象が既にフォルダ以外だった場合エラーとします。</dd>
     *
     * @param  inFile フォルダファイル
     * @throws PjrFileException
     * @throws PjrInstanceException
     *
     */
    protected static void createFolder( File inFile ) throws PjrFileException,
                                                              PjrInstanceException{

        // The whole body sits in this try so that a null inFile, which fails on its first call, is
        // turned into PjrInstanceException by the catch below.
        try{

            // An existing directory is success, not an error, which makes repeated calls harmless.
            if ( inFile.isDirectory() == true ){
                return;
            }

            // フォルダー作成時にドライブを含めたフォルダが存在するか確認する
            if ( inFile.mkdirs() == true ){
                // mkdirs also creates missing parents, so true here means the whole path now
                // exists; the checks below run only after this first attempt failed.
                return;
            }

            // The drive is the first token of the absolute path split on backslashes, for example
            // "C:" from C:\work\in.
            String driveName = new StringTokenizer( inFile.getAbsolutePath(), "\\" ).nextToken();

            // new File("C:", "/") denotes the drive root; if that is absent no retry can help, so
            // the method fails at once.
            if ( ( new File( driveName, "/" ) ).exists() == false ){

                String message = "Drive not exist. path : " + inFile.getAbsolutePath();
                LoggerHolder.getLogger().error( new LogMessage( message, "createFolder(File)", CLASS_NAME ) );

                throw new PjrFileException( message );
            }

            // A plain file already using the folder's name would make every mkdirs fail, so this
            // case is reported before any retrying.
            if ( inFile.isFile() == true ){

                String message = "this Folder Name is Already it exists as a file. Folder Name is : " + inFile.getAbsolutePath();
                LoggerHolder.getLogger().error( new LogMessage( message, "createFolder(File)", CLASS_NAME ) );

                throw new PjrFileException( message );
            }

            // フォルダー作成が成功するまでループする
            boolean isCreated = false;
            // Up to three further mkdirs attempts follow the first one, four in all, with a 3000
            // ms pause after each failure.
            for ( int i = RETRY_START ; i < RETRY_COUNT ; i++ ){

                isCreated = inFile.mkdirs();

                if ( isCreated == true ){
                    break;
                }

                // 一時的に失敗も考えられるので、待ち処理を挟む
                try{
                    // An interrupted sleep stops the retries and is reported as PjrFileException
                    // rather than passed on as InterruptedException.
                    Thread.sleep( RETRY_WAIT_MILLISECOND );
                }catch ( InterruptedException inte ){
                    String message = inte.getClass() + " : " + inte.getMessage();
                    LoggerHolder.getLogger().error( new LogMessage( message, "createFolder(File)", CLASS_NAME ) );

                    throw new PjrFileException( message );
                }

            }

            // Reached with false only when all retries failed without a cause the earlier checks
            // could name.
            if ( isCreated == false ){

                String message = "Cause unclear error. Folder path : " + inFile.getAbsolutePath();
                LoggerHolder.getLogger().error( new LogMessage( message, "createFolder(File)", CLASS_NAME ) );

                throw new PjrFileException( message );
            }
        }catch ( NullPointerException npe ){

            String message = null;

            // A null inFile is the usual source of this exception; any other source is reported
            // with the exception's own message.
            if ( inFile == null ){
                message = "inFolder is null.";
            }else{
                message = "Catch NullPointerException : " + npe.getMessage();
            }

            LoggerHolder.getLogger().error( new LogMessage( message, "createFolder(File)", CLASS_NAME ) );
            npe.printStackTrace();

            // Null-related failures use PjrInstanceException, keeping them apart from file-system
            // failures, which use PjrFileException.
            throw new PjrInstanceException( message );
        }
    }

    /**
     * フォルダの削除メソッド<br>
     * mPath配下のファイルをフォルダごと削除します。<br>
     *
     * @return mPathの削除が成功すればtrue、そうでない場合はfalseを返します。<br>
     * mPathが存在しない場合も、falseを返します。<br>
     *
     */
    protected boolean deleteFolder() throws PjrInstanceException{
        // Returns false both when deletion fails and when mPath does not exist.
        return deleteFolder( mPath );
    }

    /**
     * 保存先フォルダのパスを取得します。
     *
     * ローカルフォルダのパスをFileクラスとして保持しています。<br>
     *
     * @return 保存先ローカルフォルダのパス(Fileクラス)
     *
     */
    public File getPath() {

        // Returns the field itself, so callers see the same File object the storage uses.
        return mPath;
    }

    /**
     * フォルダの削除メソッド<br>
     * 引数のPathを元に特定のファイルをフォルダごと削除します。<br>
     *
     * @param inFile 削除フォルダファイル
     * @return 検索をして削除をした結果を返します。<br>
     * 削除に失敗した場合はfalseを、成功した場合はtrueを返します。<br>
     * フォルダが存在しない場合もfalseを返します。
     *
     */
    protected boolean deleteFolder( File inFile ){

        // Starts as false, so a path that does not exist is reported as false without any deletion
        // attempt.
        boolean mIsDeleteOk = false;

        try{
            if ( inFile.exists() == true ){
                // Only a false result from FileUtil.deleteFolderTimeOutRetry is logged, as a
                // warning; the caller decides what to do with it.
                mIsDeleteOk = FileUtil.deleteFolderTimeOutRetry( inFile );

                if ( mIsDeleteOk == false ){
                    LoggerHolder.getLogger().warning( new LogMessage( "Cause unclear error. from FileUtil.deleteFolderTimeOutRetry(" + inFile.getAbsolutePath() + ")", "deleteFolder(File)", CLASS_NAME ) );
                }
            }

        }catch ( NullPointerException npe ){

            // Unlike createFolder, a null argument here is only logged and the method returns
            // false; nothing is thrown.
            String message = null;

            if ( inFile == null ){
                message = "inFolder is null.";
            }else{
                message = "Catch NullPointerException from FileUtil.deleteFolderTimeOutRetry(File). eror message : " + npe.getMessage();
            }

            LoggerHolder.getLogger().warning( new LogMessage( message, "deleteFolder(File)", CLASS_NAME ) );
            npe.printStackTrace();
        }

        return mIsDeleteOk;
    }

    /**
     * 保存ルートフォルダを取得します。
     *
     * URLPathSolverが取得できるかを確認し、取得できない場合はエラーとします。<br>
     *
     * @return 常にnull
     * @throws PjrURLException
     *
     */
    protected java.io.File getRootPath() throws PjrURLException{

        // Never assigned, so the method returns null on success; its only effect is to throw
        // PjrURLException when no URL path solver is available.
        java.io.File mRootPath = null;

        try{
            // The solver is fetched only to find out whether fetching it throws
            // NoURLSolverException; the result is discarded.
            URLSolverHolder.getURLPathSolver();
        }catch ( NoURLSolverException nux ){
            String message = "Get NoURLSolverException from URLSolverHolder.getURLPathSolver() with message of " + nux.getMessage();
            LoggerHolder.getLogger().error( new LogMessage( message, "getRootURL(String)", CLASS_NAME ) );
            throw new PjrURLException( message, CLASS_NAME );
        }

        return mRootPath;
    }

    /**
     * ファイルのリネーム処理を行います。
     * 成功すれば変更後のReanameファイルを戻します。
     *
     * @param  inOrgFile リネームする元ファイルクラス
     * @param  inRenameFile リネーム後の新ファイルクラス
     *
     * @throws PjrFileException
     * @throws PjrInstanceException
     *
     */
    protected File renameTo( File inOrgFile,
                                  File inRenameFile) throws PjrFileException,
                                                                  PjrInstanceException{

        // Stays null until a rename succeeds; every failing path throws instead of returning it.
        File mRenameFile = null;

        try{

            // リネーム確認
            if ( inOrgFile.renameTo( inRenameFile  ) == true ){

                // A first successful rename returns at once, without the parent-folder check or
                // the retries below.
                mRenameFile = inRenameFile;

                return mRenameFile;
            }

            // リネームが失敗した場合、以下の理由を考える
            // リネーム後のファイル・フォルダが存在して、かつ、同ストーレージにあるデータの場合。
            // 移動後にファイルをリネームする場合。
            // 移動後の場所にフォルダ・ファイル群が混在している場合。

            if( inOrgFile.exists() == false ){

                // A missing source cannot be fixed by retrying, so this fails at once.
                String message = "Original copy File is not exists. OrgFile path : " + inOrgFile.getAbsolutePath();
                LoggerHolder.getLogger().error( new LogMessage( message, "renameTo(File, File)", CLASS_NAME ) );

                throw new PjrFileException( message );
            }

            // リネームファイルの上位フォルダがドライブを含めて存在しているか確認
            File parentFolderToRenameFile = new File( inRenameFile.getParent() );

            // A missing parent of the target is created first; if the target has no parent, the
            // File constructor above throws NullPointerException and the call ends in
            // PjrInstanceException.
            if ( parentFolderToRenameFile.exists() == false ){

                // 移動後の場所にフォルダ・ファイル群が混在している場合の処理
                createFolder( parentFolderToRenameFile );
            }

            // 対象のファイルを削除して移動する
            boolean isRenamed = false;
            // Each of the three attempts first deletes an existing target, because File.renameTo
            // may fail when the destination exists; the delete's result is ignored and the rename
            // is retried after a 3000 ms pause.
            for ( int i = RETRY_START ; i < RETRY_COUNT ; i++ ){

                // リネーム後と同ファイル名のファイルが既に存在している場合はリネーム前に削除しておく
                if ( inRenameFile.exists() == true ){
                    inRenameFile.delete();
                }

                isRenamed = inOrgFile.renameTo( inRenameFile );
                if ( isRenamed == true ){
                    break;
                }

                // 一時的に失敗も考えられるので、待ち処理を挟む
                try{
                    Thread.sleep( RETRY_WAIT_MILLISECOND );
                }catch ( InterruptedException inte ){
                    String message = inte.getClass() + " : " + inte.getMessage();
                    LoggerHolder.getLogger().error( new LogMessage( message, "renameTo(File, File)", CLASS_NAME ) );

                    throw new PjrFileException( message );
                }

            }

            // False here means every attempt failed for a reason the checks above did not find.
            if ( isRenamed == false ){

                String message = "Cause unclear error."
                                          + " OrgFile path : "
                                          + inOrgFile.getAbsolutePath()
                                          + ", RenameFile path : "
                                          + inRenameFile.getAbsolutePath();

                LoggerHolder.getLogger().error( new LogMessage( message, "renameTo(File, File)", CLASS_NAME ) );

                throw new PjrFileException( message );
            }

            // Reached only after a retried rename succeeded, so the returned file is always the
            // requested target.
            mRenameFile = inRenameFile;

        }catch ( NullPointerException npe ){

            String message = null;

            // inRenameFile is checked first, so when both arguments are null the message names
            // inRenameFile.
            if ( inRenameFile == null ){
                message = "inRenameFile is null.";
            }else if ( inOrgFile == null ){
                message = "inOrgFile is null";
            }else{
                message = "Catch NullPointerException : " + npe.getMessage();
            }

            LoggerHolder.getLogger().error( new LogMessage( message, "renameTo(File, File)", CLASS_NAME ) );
            npe.printStackTrace();

            throw new PjrInstanceException( message );
        }

        return mRenameFile;
    }

    /**
     * ファイルの移動処理を行います。
     *
     * @param  inOrgFile 移動する元のファイルクラス
     * @param  inDestFolder 移動後のフォルダクラス
     *
     * @throws PjrFileException
     * @throws PjrInstanceException
     *
     * @return 移動後のファイル・フォルダ
     *
     */
    protected File moveFile( File inOrgFile,
                                  File inDestFolder ) throws PjrFileException,
                                                                    PjrInstanceException{

        // 移動後のファイル名の重複をチェックする
        File parentFolder = new File( inDestFolder, inOrgFile.getName() );

        // Picks a free name in the destination, for example report.txt becomes report-0.txt when
        // report.txt is already there, so renameTo's delete-before-rename never removes an
        // existing file for this call.
        File renameTo = isExistToRenameFile( parentFolder );

        // renameTo creates inDestFolder if it is missing and retries the move; its result, the
        // target file, is returned to the caller.
        File retMoveFile = renameTo( inOrgFile, renameTo );

        return retMoveFile;
    }

    /**
     * ファイルのコピー処理を行います。
     *
     * @param  inOrgFile コピーする元のファイルクラス
     * @param  inDestFolder コピー後のフォルダクラス
     *
     * @throws PjrFileException
     * @throws PjrInstanceException
     *
     * @return コピー後のファイル・フォルダ
     *
     */
    protected File copyFile( File inOrgFile,
                                  File inDestFolder ) throws PjrFileException,
                                                                    PjrInstanceException {

        // コピー後のフォルダが存在するか確認
        if( inDestFolder.exists() == false ){
            // The destination folder is created before a free name is chosen, so
            // isExistToRenameFile looks in an existing folder.
            createFolder( inDestFolder );
        }

        // コピー後のファイル名の重複をチェックする
        File parentFolder = new File( inDestFolder, inOrgFile.getName() );

        // Chooses a name that does not exist yet, with the same numbering as moveFile, so a copy
        // never overwrites an existing file.
        File renameTo = isExistToRenameFile( parentFolder );

        File copyFile = renameTo;

        // コピーを行う
        FileInputStream inputData = null;
        FileOutputStream outputData = null;

        try{

            // FileOutputStream creates the target file; the source is read in 4096-byte chunks
            // until read returns -1, and each chunk is flushed as it is written.
            inputData = new FileInputStream( inOrgFile );
            outputData = new FileOutputStream( copyFile );

            int length = 0;
            byte readBuffer[] = new byte[BYTE_LENGTH];

            while ( ( length = inputData.read( readBuffer ) ) != -1 ){
                outputData.write( readBuffer, 0, length );
                outputData.flush();
            }

            inputData.close();
            outputData.close();

            // The streams are set to null after closing, so the references no longer point at
            // closed streams.
            inputData = null;
            outputData = null;

            // 元の最終更新日をセットする
            copyFile.setLastModified( inOrgFile.lastModified() );

        }catch( IOException ioe ){

            String message = null;

            // The cause is worked out from the file state after the failure, and the first
            // matching check wins: a missing source, then a source that is a folder, then a
            // destination that is a file.
            if ( inOrgFile.exists() == false ){
                message = "Original copy File is NotFound. OrgFile path : " + inOrgFile.getAbsolutePath();
            }else if( inOrgFile.isDirectory() == true ){
                message = "Original copy File is Folder. OrgFile path : " + inOrgFile.getAbsolutePath();
            }else if ( inDestFolder.isFile() == true ){
                message = "DestFolder is File. DestFolder path : " + inDestFolder.getAbsolutePath();
            }else{
                message = "Catch IOException : " + ioe.getMessage();
            }

            LoggerHolder.getLogger().error( new LogMessage( message, "copyFile(File, File)", CLASS_NAME ) );

            throw new PjrFileException( message );

        }catch ( NullPointerException npe ){

            String message = null;

            if ( inOrgFile == null ){
                message = "inOrgFile is null.";
            }else if ( inDestFolder == null ){
                message = "inDestFolder is null.";
            }else if ( copyFile == null ){
                // copyFile null would mean isExistToRenameFile returned no name, so the message
                // shows the path it was asked about.
                message = "copyFile is null. create to isExistToRenameFile(" + parentFolder.getAbsolutePath() + ")";
            }else{
                message = "Catch NullPointerException : " + npe.getMessage();
            }

            LoggerHolder.getLogger().error( new LogMessage( message, "copyFile(File, File)", CLASS_NAME ) );
            npe.printStackTrace();

            throw new PjrInstanceException( message );
        }

        return copyFile;
    }

    /**
     * file:/ で始まるURLにPathSolverでプロトコルを付け直します。
     * それ以外のURLの場合はnullを返します。
     *
     * @param url
     *
     * @return String
     */
    private String adjustSlash(String url) {
        // Returns null for anything not starting with "file:/"; urlToLocalPath calls it only for
        // strings that do start with "file:/".
        String result = null;

        if (url.startsWith("file:/")) {
            PathSolver solver = PathSolver.getInstance();
            result = solver.appendProtocol(url);
        }
        return result;
    }

    /**
     * URLからLocalPathに変更します。
     *
     * @param  inUrl 変更元アドレス
     *
     * @throws PjrInstanceException
     * @throws PjrURLException
     *
     * @return 変更後アドレス
     *
     */
    protected java.io.File urlToLocalPath( String inUrl ) throws PjrInstanceException,
                                                                      PjrURLException{

        URLPathSolver mURLPathSolver = null;
        java.io.File mRootPath = null;

        try{
        	if ( !inUrl.startsWith("file:/") &&
            		 !inUrl.startsWith("http://") ){
        		mRootPath = new java.io.File( inUrl );
        	} else {
                String url = inUrl.startsWith("file:/") ? adjustSlash(inUrl) : inUrl;
                mURLPathSolver = URLSolverHolder.getURLPathSolver();
            	// new URL throws MalformedURLException on a bad string, and toLocalFile may throw
            	// URLTransferException; each is logged and rethrown as PjrURLException.
            	mRootPath = mURLPathSolver.toLocalFile( new URL( url ) );
        	}
        }catch ( MalformedURLException muex ){
            String message = "Get MalformedURLException from URLSolverHolder.getURLPathSolver().toLocalFile( " + inUrl + " ) with message of" + muex.getMessage();
            LoggerHolder.getLogger().error( new LogMessage( message, "urlToLocalPath(String)", CLASS_NAME ) );
            throw new PjrURLException( message, CLASS_NAME );
        }catch ( URLTransferException utex ){
            String message = "Get URLTransferException from URLSolverHolder.getURLPathSolver().toLocalFile( " + inUrl + " ) with message of" + utex.getMessage();
            LoggerHolder.getLogger().error( new LogMessage( message, "urlToLocalPath(String)", CLASS_NAME ) );
            throw new PjrURLException( message, CLASS_NAME );
        }catch ( NoURLSolverException nux ){
            String message = "Get NoURLSolverException from URLSolverHolder.getURLPathSolver() with message of " + nux.getMessage();
            LoggerHolder.getLogger().error( new LogMessage( message, "urlToLocalPath(String)", CLASS_NAME ) );
            throw new PjrURLException( message, CLASS_NAME );
        }catch ( NullPointerException npe ){

            String message = null;

            if ( inUrl == null ){
                message = "inUrl is null.";
            }else if ( mURLPathSolver == null ){
                // A null solver at this point means the exception arose before the solver was
                // fetched, for example inside adjustSlash.
                message = "rURLPathSolver is null.";
            }else {
                message = "Catch NullPointerException : " + npe.getMessage();
            }

            LoggerHolder.getLogger().error( new LogMessage( message, "urlToLocalPath(String)", CLASS_NAME ) );
            npe.printStackTrace();

            // Unlike the other methods, this passes CLASS_NAME to the PjrInstanceException
            // constructor along with the message.
            throw new PjrInstanceException( message, CLASS_NAME );
        }

        return mRootPath;
    }

    /**
     * 一意の名称を作成する。
     * リネームしようとした際にファイル・フォルダが作成する場合に使用します。
     *
     * <br>リネームするファイルからリナンバリング名を作成する。</dd>
     *
     * @param  inRenameFile リネームする予定のFileクラス
     * @throws PjrException
     * @return ファイル名重複回避の返答ファイルクラス。対象外はエラーです。
     *
     */
    protected File replaceNotOverlapFolderName( File inRenameFile ) throws PjrException{

        // Candidates add "-i" to the whole absolute path starting at 1, so C:\out\data gives
        // data-1, data-2 and so on, and a.txt gives a.txt-1, with the suffix after the extension.
        File mNotOverlapFile = null;
        boolean isAble = false;

        for ( int i = 1; i < 100000; i++ ){

            // フォルダ名重複を回避した名称を作成する
            StringBuffer stringBuffer = new StringBuffer( inRenameFile.getAbsolutePath() );
            stringBuffer.append( "-" ).append( i );

            mNotOverlapFile = new File( stringBuffer.toString() );

            // フォルダ作成可能かを確認する
            if (  mNotOverlapFile.exists() == false ){
                isAble = true;
                // Reassigning the parameter has no effect outside the method; the result is
                // returned through mNotOverlapFile.
                inRenameFile = new File( mNotOverlapFile.getAbsolutePath() );
                break;
            }
        }

        // Thrown only after all 99999 candidates exist, and as PjrException, not PjrFileException.
        if ( isAble == false ){

            String message = "Not find anatoher folder name for " + inRenameFile;
            LoggerHolder.getLogger().error( new LogMessage( message, "replaceNotOverlapFolderName(File)", CLASS_NAME ) );

            throw new PjrException( message, CLASS_NAME );
        }

        return mNotOverlapFile;
    }

    /**
     * リネームしようとした際にファイル・フォルダが既に存在すれば、既に存在しないファイル・フォルダ名称を戻します。
     *
     * <br>回数リミットまでに存在しない名称が見つからなければエラーです。</dd>
     *
     * @param  inRenameFile リネームする予定のFileクラス
     * @throws PjrFileException
     * @throws PjrInstanceException
     * @return ファイル名重複回避の返答ファイルクラス。対象外はエラーです。
     *
     */
    protected File isExistToRenameFile( File inRenameFile ) throws PjrFileException,
                                                                     PjrInstanceException{

        // A fresh File on the absolute path, returned unchanged when nothing exists at that name.
        File mResultToRenamePath = new File( inRenameFile.getAbsolutePath() );
        try{
            // リナンバリング名称を戻すので存在しない名称が取得できるまで繰り返す

            if( inRenameFile.exists() ==false ){
                return mResultToRenamePath;
            }

            // Numbering starts at 0, so the first candidate for report.txt is report-0.txt, then
            // report-1.txt.
            int roopCount = 0;
            while ( mResultToRenamePath.exists() == true ){

                try{
                    StringBuffer stringBuffer = new StringBuffer();

                    // ファイル名分解処理S
                    String fileName = inRenameFile.getName();
                    int lastDotPos = -1;

                    // The number goes before the last dot: report.tar.gz gives report.tar-0.gz,
                    // data gives data-0, and .profile gives -0.profile because its dot is at index
                    // 0.
                    if ( ( lastDotPos = fileName.lastIndexOf( "." ) ) != -1 ){

                        stringBuffer = stringBuffer.append( fileName.substring( 0, lastDotPos ) );
                        stringBuffer = stringBuffer.append( "-" ).append( roopCount );
                        stringBuffer = stringBuffer.append( "." ).append( fileName.substring( lastDotPos + 1 ) );
                    }else{
                        stringBuffer = stringBuffer.append(  fileName );
                        stringBuffer = stringBuffer.append( "-" ).append( roopCount );
                    }
                    // ファイル名分解処理E

                    mResultToRenamePath = new File( inRenameFile.getParent(), stringBuffer.toString() );

                }catch ( Exception exep ){

                    // Fallback for a failure while building the name; when both parent and name
                    // are present it adds a plain "-n" suffix to the whole name instead of
                    // splitting off the extension.
                    if ( ( inRenameFile.getParent() == null )
                    || ( inRenameFile.getName() == null ) ){

                        String message = null;

                        if ( inRenameFile.getParent() == null ){
                            message = "inRenameFile.getParent() is null.";
                        }else if ( inRenameFile.getName() == null ){
                            message = "inRenameFile.getName() is null.";
                        }else{
                            message = "Catch Exception : " + exep.getClass() + ":" + exep.getMessage();
                        }

                        LoggerHolder.getLogger().error( new LogMessage( message, "isExistRenameFile(File)", CLASS_NAME ) );

                        throw new PjrFileException( message );
                    }

                   mResultToRenamePath = new File( inRenameFile.getParent(), ( inRenameFile.getName() + "-" + roopCount ) );
                }
                roopCount++;

                // Throws once roopCount reaches RENAME_COUNT (100), so at most 100 numbered names
                // are built, from -0 to -99.
                if ( roopCount == RENAME_COUNT ){

                    String message = "The file which does not exist cannot be made."
                                          + " File path : "
                                          + inRenameFile.getAbsolutePath();

                    LoggerHolder.getLogger().error( new LogMessage( message, "isExistRenameFile(File)", CLASS_NAME ) );

                    throw new PjrFileException( message );
                }
            }
        }catch ( NullPointerException npe ){

            String message = null;

            // Only a null argument is named; any other NullPointerException is reported with its
            // own message.
            if ( inRenameFile == null ){
                message = "inRenameFile is null.";
            }else{
                message = "Catch NullPointerExcpetion : " + npe.getMessage();
            }

            LoggerHolder.getLogger().error( new LogMessage( message, "isExistRenameFile(File)", CLASS_NAME ) );
            npe.printStackTrace();

            throw new PjrInstanceException( message );
        }

        return mResultToRenamePath;
    }

    /**
     * ローカルパスからURLを作成します。
     *
     * @param  inFilePath ローカルのパス
     * @throws PjrInstanceException
     * @throws PjrURLException
     *
     * @return URL形式のData。
     *
     */
    protected String fileToURL( java.io.File inFilePath ) throws PjrInstanceException,
                                                                    PjrURLException{

        String localAddress = null;

        try{
            // The conversion is done by URLConverter on the absolute path; no exception other than
            // NullPointerException is caught here.
            localAddress = URLConverter.localPathToURLUNCByAdress(inFilePath.getAbsolutePath());
        }catch ( NullPointerException npe ){

            String message = null;

            if ( inFilePath == null ){
                message = "inFilePath is null.";
            }else if ( localAddress == null ){
                message = "inFilePath.toURL() is null. File path : " + inFilePath.getAbsolutePath();
            }else{
                message = "Catch NullPointerException : " + npe.getMessage();
            }

            LoggerHolder.getLogger().error( new LogMessage( message, "fileToURL(File)", CLASS_NAME ) );
            npe.printStackTrace();

            throw new PjrInstanceException( message );
        }

        return localAddress;
    }

    /**
     * Delegates to UNC.localPathToUNCPath; as an instance method it can be overridden by
     * subclasses.
     */
    protected String toUNC(String localAddress) {
        return UNC.localPathToUNCPath(localAddress);
    }

}

/*
 * Static helpers for the internal file manager. They check free disk space against a margin in
 * megabytes and copy files in interruptible chunks while keeping the source's modification time.
 * They also create folders, compare drives or UNC shares, and convert between local paths, UNC
 * paths and public URLs. Every URL conversion goes through the path solver from URLSolverHolder;
 * solver failures have their stack trace printed and are rethrown as
 * IFMPublicURLConversionException.
 */
package jp.co.pelvalix.egleg.flc.ifm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.ClosedByInterruptException;

import jp.co.pelvalix.swc.net.http.urlsol.NoURLSolverException;
import jp.co.pelvalix.swc.net.http.urlsol.URLSolverHolder;
import jp.co.pelvalix.swc.net.http.urlsol.URLTransferException;
import jp.co.pelvalix.swc.plaf.wapi.DiskInformation;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * InternalFileManager 用ユーティリティ。
 */
class IFMUtils {

	private static final String CLASS = "IFMUtils";
	/**
	 * 30 * 1000 ms, that is 30 seconds.
	 */
	private static final int TIMESPAN_OF_CHECKFREESIZE = 30 * 1000;// msec
	/**
	 * 1024 * 1024 = 1 048 576 bytes; free bytes are divided by this before the comparison with the
	 * margin.
	 */
	private static final long MEGA_BYTE_UNIT = 1024 * 1024; // MB

	/**
	 * ディレクトリの空き容量が十分であれば true を返す。
	 * 空き容量のマージンサイズを与える。
	 * 空き容量が取得できない場合は true を返す。
	 * @param inDir ディレクトリ File オブジェクト
	 * @param inMarginSize マージンサイズ(MB単位)
	 * @return 空き容量が十分であれば true
	 */
	public static boolean isEnoughDiskSpace(File inDir, long inMarginSize) {
		
		final String thePath = inDir.getAbsolutePath();
		
		try {
			// UNC パスは末尾に区切り文字を付けて問い合わせる
			if ( thePath.startsWith("\\\\") && !thePath.endsWith("\\") ){
				// For example \\server\share becomes \\server\share\; local paths and UNC paths
				// that already end in a backslash are left as they are.
				inDir = new File(thePath + "\\");
			}
			
			// Integer division truncates and the comparison is strict: with a margin of 100, 100.9
			// MB free gives 100, which is not greater, so the result is false.
			if (DiskInformation.getFreeBytesAvailable( inDir ) / MEGA_BYTE_UNIT > inMarginSize) {
				return true;
			} 
			
			return false;
			
		} catch ( IOException e ) {
			LoggerHolder.getLogger().warning(
				new LogMessage(
					"Failed to get the free size of the disk. " ,
					"isEnoughDiskSpace(File inDir, long inMarginSize)", CLASS ) );
			// Only an IOException is treated as unknown free space and answered with true; runtime
			// exceptions from the query propagate.
			return true;
		}
	}

	
	/**
	 * ファイルをコピーする。
	 * @param src  コピーもとファイルオブジェクト
	 * @param dest コピー先ファイルオブジェクト
	 * @throws IOException 入出力例外、またはスレッド割り込み
	 */
	public static void copyFile(File src, File dest) throws IOException {
		
		FileInputStream in = null;
		FileOutputStream out = null;
		
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			
			// Copies in 64 KiB chunks and checks for interruption before each read;
			// Thread.interrupted clears the flag when it reports it.
			byte[] temp = new byte[65536];
			for(;;) {
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
				
				int len = in.read(temp);
				// A read of 0 bytes writes nothing and loops again; only -1 ends the copy.
				if(len > 0) {
					out.write(temp, 0, len);
				}
				if(len == -1){
					break;
				}
			}
			out.flush();
			
			// Both streams are closed and nulled before the timestamp is set, so the finally block
			// does not close them again and the time is applied to a fully written file.
			in.close();
			in = null;
			out.close();
			out = null;
			dest.setLastModified( src.lastModified() );
			
		} catch (InterruptedException e) {

			LoggerHolder.getLogger().verbose(new LogMessage(
				e.getMessage(),
				"copyFile(File, File)", "IFMUtil" ) );
			// Callers see the interruption as a plain IOException with the same message; the
			// interrupt flag stays cleared.
			throw new IOException(e.getMessage());

		} catch (ClosedByInterruptException e) {
			// ログだけ吐いて、呼び出しもとにそのまま投げる。

			LoggerHolder.getLogger().verbose(new LogMessage(
				e.getMessage(),
				"copyFile(File, File)", "IFMUtil" ) );
			// ClosedByInterruptException is itself an IOException, so it is rethrown unchanged.
			throw e;

		} finally {

			// Closes whichever stream is still open after an exception; on success both are
			// already null.
			if (in != null) { in.close(); }
			if (out != null) { out.close(); }
		}
	}


	/**
	 * フォルダがなければ作成する。
	 * @param inFolder フォルダ
	 * @throws IFMMkdirFailedException フォルダの作成に失敗した。
	 */
	public static void makeFolderIfNotExist(File inFolder)
		throws IFMMkdirFailedException {

		// 同じ名前でファイルが存在した異常
		// (ディレクトリでなければ)
		// 該当ファイルの削除を試みる
		if ( inFolder.exists() && !inFolder.isDirectory() ) {
			// A plain file at the folder's path is deleted first so the directory can be created;
			// if deletion fails, the method throws without trying mkdirs.
			if ( !inFolder.delete() ) {
				LoggerHolder.getLogger().warning(
					new LogMessage(
						"Failed to delete [" + 
							inFolder.getAbsolutePath() + "] ",
						"makeWorkFolder()", CLASS ) );
				throw new IFMMkdirFailedException(inFolder);
			}
		}

		// 同じ名前でファイルが存在しない。
		// (ディレクトリが存在しなければ)
		// ディレクトリ構造を生成(すでにあれば生成しない)
		if ( !inFolder.exists() && !inFolder.mkdirs() ) {
			// Reached only when nothing exists at the path and mkdirs, which also creates missing
			// parents, fails; an existing directory passes both checks, so repeat calls do
			// nothing.
			LoggerHolder.getLogger().warning(
				new LogMessage(
					"Failed to create [" + 
						inFolder.getAbsolutePath() + "] ",
					"makeWorkFolder()", CLASS ) );
			throw new IFMMkdirFailedException(inFolder);
		}
	}
	

	/**
	 * 指定されたパスの指すフォルダが同一ドライブにあるか調べる。
	 * パスで指定されたフォルダ名は存在しなくても構わない。
	 * @param  inPath1 パス１
	 * @param  inPath2 パス２
	 * @return 指定されたパスが同一ドライブにあれば true, そうでなければ false
	 */
	public static boolean areOnSameDrive(String inPath1, String inPath2){
		File theFolder1 = new File(inPath1);
		File theFolder2 = new File(inPath2);

		char[] theChar1 = theFolder1.getAbsolutePath().toCharArray();
		char[] theChar2 = theFolder2.getAbsolutePath().toCharArray();
		
		// Paths shorter than two characters cannot hold a drive letter or a UNC prefix, so they
		// count as different.
		if ( theChar1.length < 2 || theChar2.length < 2 ) {
			return false;
		}
		
		// ドライブ名の指定であれば判定は簡単。
		if ( theChar1[1] == ':' && theChar2[1] == ':' ){
			// Drive letters compare case-insensitively: C:\a and c:\b are on the same drive. A
			// drive path against a UNC path falls through to false.
			return Character.toLowerCase(theChar1[0]) ==
						Character.toLowerCase(theChar2[0]);

		} else if ( theChar1[0] == '\\' && theChar1[1] == '\\' &&
					theChar2[0] == '\\' && theChar2[1] == '\\' ){

		// ドライブ名の指定でなければ、ホスト名と共有名が
		// 一致している必要がある。
			int j = 0;
			// Walks both paths case-insensitively from just after the \\ prefix; a match up to the
			// backslash that ends the share name proves the same host and share. Example:
			// \\srv\share\a and \\SRV\Share\b match up to index 11, where the second counted
			// backslash returns true.
			for ( int i = 2, k = Math.min(theChar1.length, theChar2.length) ;
					i < k ; i++ ){
				if ( Character.toLowerCase(theChar1[i]) !=
					Character.toLowerCase(theChar2[i]) ){
					return false;
				}
				
				// The characters are equal at this point, so counting backslashes in the first
				// path counts them in both.
				if ( theChar1[i] == '\\' ){
					j++;
					if ( j == 2 ){
						// 一致するスラッシュを2つ数えたら OK.
						return true;
					}
				}
			}
			// 一方のパスが共有名の途中までで終わっている場合は、
			// 共有名の直後が区切り文字であるかで判定する。
			if ( j == 1 ){
				// Reached when the shorter path ends inside the share name. \\srv\share against
				// \\srv\share\x checks index 11 of the longer path, finds a backslash and returns
				// true; \\srv\sh against \\srv\share finds 'a' at index 8 and returns false.
				if ( theChar1.length < theChar2.length ){
					return theChar2[Math.min(theChar1.length, theChar2.length)] == '\\';
				} else if ( theChar1.length > theChar2.length ) {
					return theChar1[Math.min(theChar1.length, theChar2.length)] == '\\';
				} else {
					// 全く同じパス
					return true;
				}
			}
		}
		
		// Also reached when a path ends inside the host name (j is 0), or when one path is UNC and
		// the other is not.
		return false;
	}
	
	
	/**
	 * File オブジェクトが UNC 形式で指定されたパスを指していれば ローカルに変換する。
	 * そうでなければ、与えられた参照をそのまま返す。
	 * @param inFile ファイルオブジェクト。
	 * @return File ファイルオブジェクト。
	 */
	public static File convertUNCToLocalIfCan( File inFile ) {
		// The original reference is returned whenever the path is not UNC or the lookup yields
		// null or another UNC path.
		File theResult = inFile;
		String theAbsPath = inFile.getAbsolutePath();
		
		// パスが「\\」 ではじまっていなければ、UNC でない
		if ( theAbsPath.startsWith("\\\\") ) {
			// ローカルパスに変換できるかチェック。
			String theLocalPath = UNC.uncPathToLocalPath(theAbsPath);
			// つかえるパス
			if ( theLocalPath != null && !theLocalPath.startsWith("\\\\") ) {
				theResult = new File(theLocalPath);
			}
		}
		return theResult;
	}
	
	
	/**
	 * 公開フォルダのURLを返す。
	 * @return 公開フォルダのURL
	 */
	public static URL getPublicRootURL()
		throws IFMPublicURLConversionException {
		try{
			// Only a missing solver is caught here; its stack trace is printed before it is
			// wrapped.
			return URLSolverHolder.getURLPathSolver().getRootURL();
		} catch (NoURLSolverException e) {
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		}
	}

	
	/**
	 * ファイルを公開URLへ変換する。
	 * 公開フォルダに無いものはエラー。
	 * @param inFile ファイル
	 * @return URL 公開URL
	 */
	public static URL convertFileToPublicURL(File inFile)
		throws IFMPublicURLConversionException {

		URL theResult;
		try{
			// 公開フォルダ配下のファイルか
			theResult = URLSolverHolder.getURLPathSolver().toPublicURL(inFile);
			
			// A null result for a non-UNC path gets a second try. The path is mapped back to UNC
			// and, if that gives a \\ path, looked up again, so a public file reached through a
			// local mapping still converts.
			if ( theResult == null && !inFile.getAbsolutePath().startsWith("\\\\") ) {
				// inFile が、本当は公開フォルダ配下だが、ローカル変換してしまったファイル
				// か。（UNC に戻せるなら公開フォルダ配下なのか）
				String theUNCPath = UNC.localPathToUNCPath(inFile.getAbsolutePath());
				if(theUNCPath.startsWith("\\\\")){
					theResult = URLSolverHolder.getURLPathSolver().toPublicURL(new File(theUNCPath));
				}
			}
			
			
		} catch (URLTransferException e) {
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		} catch (NoURLSolverException e) {
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		}

		// A null result after both attempts is logged as an error and thrown, so this method never
		// returns null.
		if(theResult == null){
			LoggerHolder.getLogger().error(
				new LogMessage(
					"url == null. inFile == " + inFile + " ", 
						"convertFileToPublicURL(File inFile)", "IFMUtils")
			);
			throw new IFMPublicURLConversionException();
		}
		return theResult;
	}


	/**
	 * 公開URLをファイルパスへ変換する。
	 * @param inURL 公開URL
	 * @return File ファイル
	 */
	public static File convertPublicURLToFile(URL inURL)
		throws IFMPublicURLConversionException {

		File theResult = null;
		try{
			theResult = URLSolverHolder.getURLPathSolver().toLocalFile(inURL);
		} catch (URLTransferException e) {
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		} catch (NoURLSolverException e) {
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		}
		return theResult;
	}
	
	
	/**
	 * URLのパス部分だけからファイルを取得する。
	 * @param inURLPath URLのパス部分
	 * @return ファイル
	 */
	public static File convertURLPathPartToFile(String inURLPath)
	throws IFMPublicURLConversionException {
		File outFile = null;

		try {
			// 公開フォルダの URL 取得。
			URL theRoot = URLSolverHolder.getURLPathSolver().getRootURL();
			// 指定された URL 文字列と公開フォルダからURL文字列を生成。
			URL theURL = new URL(
				theRoot.getProtocol(),
				theRoot.getHost(),
				theRoot.getPort(),
				inURLPath);
			// URL からファイルをとる。
			outFile = URLSolverHolder.getURLPathSolver().toLocalFile(theURL);
		} catch(MalformedURLException e){
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		} catch (NoURLSolverException e) {
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		} catch (URLTransferException e) {
			e.printStackTrace();
			throw new IFMPublicURLConversionException();
		}
		return outFile;
	}
}

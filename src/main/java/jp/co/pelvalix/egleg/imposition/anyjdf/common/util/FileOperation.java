/*
 * Provides static helpers for path strings and for file and folder operations: separator
 * normalization to '/', relative and joined paths, filename checks and page-number parsing, plus
 * create, copy, move, delete and read/write of files and directory trees. The static flag bLoadDLL
 * is the only shared state; when it is true, the permission, size, copy and move operations hand
 * off to native methods instead of the java.io code. Directory operations are built on the
 * file-level ones: CopyDir and moveFiles recurse and call CopyFile or MoveFile per file, moveDir
 * falls back to CopyDir plus deleteDir, and destination folders are created with MakeDirs before
 * copying.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * ファイルオペレーションを行うユーティリティクラス。
 *
 */
public class FileOperation
{
	/** パス区切り文字(/) */
	public static final char separatorChar='/';
	/** パス区切り文字(/) */
	public static final String separator="/";
	/** パス区切り文字(\) */
	private static final char NspChar='\\';
	/** パス区切り文字(\) */
	private static final String Nsp="\\";
	/** データバッファサイズ */
	private static final int mBufSize=64000;
	/** JNIコードをロードしたかどうかのフラグ */
	private static boolean bLoadDLL =false;

	/** 書き込み */
	public static final int MODE_WRITE =0;
	/** 読み込み */
	public static final int MODE_READ =1;

	/**
	 * Each native method below is reached only through a public or private wrapper that first
	 * checks bLoadDLL, so none is called while the flag is false.
	 */
	private static native boolean changeMode(String folderName, int flag);
	private static native boolean copyFile(String FromPath,String ToPath, boolean flag);
	private static native boolean moveFile(String FromPath,String ToPath);
	private static native long getFolderSize(String path);
	private static native void setFolderCanWrite(String folder, String subFolder);

	/**
	 * フォルダの書き込み許可を付ける。ネイティブコードを実行する。
	 * ネイティブコードがロードされていない場合は、実行しない。
	 * @param workFolder フォルダパス。
	 * @param helperFolder workFolderからの相対パスで指定するサブフォルダ
	 */
	public static synchronized void changeFolderCanWrite(String workFolder, String helperFolder)
	{
		// Without the native code this method does nothing and reports nothing, so callers cannot
		// tell a skipped call from a successful one.
		if (!bLoadDLL) return;

		// An empty helperPath is passed to the native method when no subfolder is given.
		String helperPath = "";
		if (helperFolder != null && helperFolder.length() > 0)
		{
			// connectPath resolves the subfolder under workFolder and returns '/' separators;
			// these are then turned into the platform separator, e.g. "C:/work/sub" becomes
			// "C:\work\sub" on Windows.
			helperPath= FileOperation.connectPath(workFolder, helperFolder).replace(FileOperation.separatorChar, File.separatorChar);
		}

		// workFolder gets the same separator conversion and must not be null.
		FileOperation.setFolderCanWrite(workFolder.replace(FileOperation.separatorChar, File.separatorChar), helperPath);
	}

	/**
	 * フォルダのアクセス許可を変更する。ネイティブコードを実行する。
	 * ネイティブコードがロードされていない場合は、実行しない。
	 * @param folderName フォルダパス。
	 * @param flag 書き込み時:MODE_WRITE 読み込み時:MODE_READ
	 * @return true=アクセス許可付与成功 false=失敗
	 */
	public static boolean changePermission(String folderName, int flag)
	{
		// Returns false both when the native code is absent and when the native call fails.
		if (!bLoadDLL) return false;
		return changeMode(folderName, flag);
	}

	/**
	 * パス区切り文字(/)をファイル末端に追加する。
	 * @param pathStr パス
	 * @return パス + パス区切り文字
	 */
	public static String addSeparator(String pathStr)
	{
		// Backslashes are converted first so that the endsWith test sees only '/': "a\b" gives
		// "a/b/", while "a\b\" already ends with '/' after conversion and is returned as "a/b/".
		String tmpStr= conv_Separator(pathStr);
		if (!tmpStr.endsWith(FileOperation.separator))
		{
			tmpStr+= FileOperation.separator;
		}
		return tmpStr;
	}

	/**
	 * パス区切り文字(/)に統一する。
	 * @param pathStr パス
	 * @return 区切り文字を(/)に統一したパス
	 */
	public static String conv_Separator(String pathStr)
	{
		// Replaces every backslash, not just the first.
		return pathStr.replace(NspChar, separatorChar);
	}

	/**
	 * ファイルパスから最後のファイル名|フォルダ名を消去した文字列を返す。
	 * @param pathStr ファイルパス
	 * @return パス
	 */
	public static String deleteLastSeparateString(String pathStr)
	{
		int len=-1;
		// A '/' is searched first, and a backslash only when the path has no '/'; "C:/data/x.pdf"
		// gives "C:/data", "C:\data\x.pdf" gives "C:\data", and a path with neither returns null.
		if((len=pathStr.lastIndexOf(separatorChar))<=-1)
		{
			if((len=pathStr.lastIndexOf(NspChar))<=-1)
			{
				return null;
			}
		}
		StringBuffer sb=new StringBuffer(pathStr);
		// Deletion starts at the separator itself, so the returned parent has no trailing
		// separator; "a/b/" gives "a/b".
		sb.delete(len,pathStr.length());

		return sb.toString();
	}

	/**
	 * ファイルパスから最後のファイル名|フォルダ名を取得して返す。
	 * @param pathStr ファイルパス
	 * @return ファイル名|フォルダ名
	 */
	public static String getLastSeparateString(String pathStr)
	{
		int len=-1;
		//終端のファイル区切り文字を消去する。
		if (pathStr.endsWith(separator) || pathStr.endsWith(Nsp))
		{
			// Only one trailing separator is removed, so "a/b/" yields "b" rather than an empty
			// name.
			pathStr = pathStr.substring(0,pathStr.length()-1);
		}
		//ファイル区切り文字を探す。
		if ((len=pathStr.lastIndexOf(separatorChar))<=-1)
		{
			if ((len=pathStr.lastIndexOf(NspChar))<=-1)
			{
				// With no separator left the whole (trimmed) string is the name.
				return pathStr;
			}
		}
		//区切り文字を含めず後ろの文字列を返す。
		StringBuffer sb=new StringBuffer(pathStr);
		// Removes everything up to and including the separator; "C:/data/x.pdf" gives "x.pdf".
		sb.delete(0,len+1);

		return sb.toString();
	}

	/**
	 * 絶対パスを相対パスに変更する。
	 * @param basePath 基準パス
	 * @param relPath 絶対パス
	 * @return 相対パス
	 * @memo 基準パスが/data/temp/aaa/で絶対パスが/data/temp/bbb/cccの場合は、../bbb/ccc
	 */
	public static String conv_AbsToRelPath(String basePath,String relPath)
	{

		// Both paths are normalized to '/' and, below, given a trailing '/' so that every segment,
		// including the last, is terminated by a separator; an empty string stays empty because
		// its lastIndexOf and length-1 are both -1.
		String relPath1 = conv_Separator(basePath);
		String relPath2 = conv_Separator(relPath);

		int nIndex1=relPath1.length()-1;
		if (relPath1.lastIndexOf(separatorChar)!=nIndex1)
		{
			relPath1+=FileOperation.separator;
		}

		int nIndex2=relPath2.length()-1;
		if (relPath2.lastIndexOf(separatorChar)!=nIndex2)
		{
			relPath2+=FileOperation.separator;
		}

		String temp1=null;
		String temp2=null;
		// sb1 holds the target path and sb2 the base path; matching leading segments are removed
		// from both.
		StringBuffer sb1=new StringBuffer(relPath2);
		StringBuffer sb2=new StringBuffer(relPath1);
		boolean trans=true;

		//文字列の先頭から一致するフォルダを一致しなくなるまで削除する。
		while(trans)
		{
			int index1=-1;
			temp1="";

			int index2=-1;
			temp2="";

			// A segment is the text before the next '/'; when no '/' remains the segment is empty.
			if ((index1=sb1.toString().indexOf(separatorChar))>-1)
			{
				temp1 = sb1.substring(0,index1);
			}

			if ((index2=sb2.toString().indexOf(separatorChar))>-1)
			{
				temp2 = sb2.substring(0,index2);
			}


			// Stops at the first differing segment or when the target has no segments left. With
			// base "/data/temp/aaa/" and target "/data/temp/bbb/ccc/", the empty first segment,
			// "data" and "temp" are removed, leaving sb1 "bbb/ccc/" and sb2 "aaa/".
			if (temp1.equals(temp2) && index1>-1)
			{
				sb1.delete(0,temp1.length()+1);
				// The same count is removed from the base, which is correct because the two
				// segments are equal.
				sb2.delete(0,temp1.length()+1);
			}
			else
			{
				trans=false;
			}
		}


		//文字列の末尾の区切り文字を削除する。
		nIndex1=sb1.length()-1;
		// One trailing '/' is dropped, so "bbb/ccc/" becomes "bbb/ccc"; an emptied sb1 is left as
		// is.
		if (nIndex1>=0 && sb1.toString().lastIndexOf(FileOperation.separatorChar) == nIndex1)
		{
			sb1.setLength(nIndex1);
		}


		String result=sb1.toString();
		String temp3 = "";

		//基準パスの残りを調べて
		//フォルダ分(../)を前方に付け加える。
		trans=true;
		int index3=0;
		while(trans)
		{
			// Each '/' left in the base stands for one folder to climb out of: "aaa/" holds one,
			// giving "../bbb/ccc". Equal paths give "", and base "/a/b/" with target "/a/" gives
			// "../".
			index3=sb2.toString().indexOf(separatorChar,index3);
			if (index3<0)
			{
				trans=false;
				continue;
			}

			temp3 += "../";
			index3++;
		}
		return temp3+ result;
	}

	/**
	 * パスを連結し、fromPath起点の絶対パスを返す。
	 * toPath先頭の"./"、"../"、"\"、".\"、"..\"は取り除いてから連結する。
	 * 返すパスの区切り文字は(/)に統一する。
	 * @param fromPath ベースパス。
	 * @param toPath 連結するパス。
	 * @return 連結されたパス。
	 */
	public static final String connectPath(String fromPath,
												String toPath)
	{
		// Leading "./", "../", ".\", "..\" and "\" are stripped repeatedly, so parent references
		// are discarded rather than followed: "../../x" is joined as "x" directly under fromPath.
		while((toPath.startsWith("./")||
				toPath.startsWith("../")||
				toPath.startsWith(Nsp)||
				toPath.startsWith(".\\")||
				toPath.startsWith("..\\")))
		{
			if(toPath.startsWith("./")||
				toPath.startsWith(".\\"))
			{
				toPath=toPath.substring(2);
			}
			else if(toPath.startsWith("../")||
					toPath.startsWith("..\\"))
			{
				toPath=toPath.substring(3);
			}
			else
			{
				toPath=toPath.substring(1);
			}
		}
		// getAbsolutePath resolves a relative fromPath against the working directory; any ".."
		// inside the remaining path is kept as text.
		String fullPath=new File(fromPath,toPath).getAbsolutePath();
		// The platform separator is converted back to '/', so the result uses '/' on every
		// platform.
		fullPath=FileOperation.conv_Separator(fullPath);
		return fullPath;
	}
	
	/**
	 * URLを連結する。区切り文字の置き換えは行わない。
	 * @param fromPath ベースパス。
	 * @param toPath 連結するパス。
	 * @return 連結されたパス。
	 */
	public static final String connectURL(String fromPath,
												String toPath)
	{
		// Plain concatenation with one '/', so a fromPath already ending in '/' produces "//".
		return fromPath+"/"+toPath;
	}

	/**
	 * 文字列にWindowsのファイル名に対して使用できない文字が存在するかどうかを判定する。
	 * @param fileName ファイル名
	 * @return true=禁止文字列が存在する
	 */
	public static boolean existsWindowsForbiddenString(String fileName)
	{
		// The 14 characters checked here are the same set that replaceAllForbiddenString replaces;
		// a null fileName throws.
		if(fileName.indexOf(",",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("*",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("?",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf(">",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("&",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("=",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("%",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("<",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf(";",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf(":",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("\"",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("|",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("/",0)>=0)
		{
			return true;
		}

		if(fileName.indexOf("\\",0)>=0)
		{
			return true;
		}
		// An empty name has none of the characters and returns false.
		return false;
	}

	/**
	 * 文字列にWindowsのファイル名に対して使用できない文字が存在する場合、
	 * '#'で置換したファイル名を返す。置換対象としてディレクトリ文字列も含む。
	 * @param fileName ファイル名
	 * @return フィルタ後のファイル名 禁止文字をすべて'#'に置換する。
	 */
	public static String replaceAllForbiddenString(String fileName)
	{
		// Because '/' and '\' are replaced too, a path becomes a single name: "a:b/c" gives
		// "a#b#c".
		String tmpStr=fileName;
		tmpStr = tmpStr.replace(',', '#');
		tmpStr = tmpStr.replace('*', '#');
		tmpStr = tmpStr.replace('?', '#');
		tmpStr = tmpStr.replace('>', '#');
		tmpStr = tmpStr.replace('&', '#');
		tmpStr = tmpStr.replace('=', '#');
		tmpStr = tmpStr.replace('%', '#');
		tmpStr = tmpStr.replace('<', '#');
		tmpStr = tmpStr.replace(';', '#');
		tmpStr = tmpStr.replace(':', '#');
		tmpStr = tmpStr.replace('"', '#');
		tmpStr = tmpStr.replace('|', '#');
		tmpStr = tmpStr.replace('/', '#');
		tmpStr = tmpStr.replace('\\', '#');
		return tmpStr;
	}

	/**
	 * ファイルが存在するかどうかを調べる。
	 * @param path ファイルのフルパス
	 * @return 存在するフラグ
	 */
	public static boolean IsExistFile(String path)
	{
		// isFile is false for directories, so a directory path returns false here.
		if (path == null) return false;
		return new File (path).isFile ();
	}

	/**
	 * ディレクトリが存在するかどうかを調べる。
	 * @param path ディレクトリのフルパス
	 * @return 存在するフラグ
	 */
	public static boolean IsExistDir(String path)
	{
		if (path == null) return false;
		return new File (path).isDirectory ();
	}

	/**
	 * ファイルが存在するかどうかを調べる。
	 * @param path ディレクトリのフルパス
	 * @param name ファイル名
	 * @return true 存在 false 存在しない
	 */
	public static boolean IsExistFile(String path,String name)
	{
		if(path == null || name == null) return false;
		// The folder and name are joined with '/', whatever separators path itself uses.
		return new File (path + FileOperation.separator + name).isFile ();
	}

	/**
	 * ディレクトリが存在するかどうかを調べる。
	 * @param path ディレクトリのフルパス
	 * @param name ディレクトリ名
	 * @return true 存在 false 存在しない
	 */
	public static boolean IsExistSubDir(String path,String name)
	{
		// The directory is listed instead of testing path/name directly, and the name must equal a
		// child directory's name exactly, case included.
		File tmpPath = new File(path);
		String[] files=tmpPath.list();
		// list returns null when path is not a readable directory, which is reported as false.
		if(files == null)return false;
		for(int i=0;i<files.length;i++)
		{
			File tmpFile = new File(tmpPath,files[i]);
			if(tmpFile.isDirectory())
			{
				if(name.equals(tmpFile.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * ディレクトリ配下の合計容量を調べる。
	 * @param path ディレクトリのフルパス
	 * @return 合計容量
	 */
	public synchronized static long getCapacity(String path)
	{
		// A null path counts as 0 bytes.
		if(path == null) return 0;

		// With the native code loaded the whole size comes from getFolderSize and the Java walk
		// below is skipped.
		if (bLoadDLL) return getFolderSize(path);

		long ret=0;
		try
		{
			File tmpPath = new File(path);
			// When path is not a directory, files is null, the loop throws, and the catch prints
			// the error and returns 0.
			String[] files=tmpPath.list();

			for(int i=0;i<files.length;i++)
			{
				File tmpFile = new File(tmpPath,files[i]);
				if(tmpFile.isDirectory())
				{
					// Subfolders are summed recursively, with the path joined by a backslash, and
					// the folder entry's own length is added as well.
					ret += getCapacity(path + "\\" +files[i]);
					ret += tmpFile.length();
				}
				else
				{
					ret += tmpFile.length();
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
		}

		return ret;
	}

	/**
	 * ファイルを生成する。フルパス。同名のファイルが存在する場合は上書きする。
	 * @param path ファイルのフルパス
	 * @param bs 書き込みデータ
	 * @param time 最終更新日として設定する時間
	 * @return true 生成成功 false 失敗
	 */
	public static boolean CreateFile(String path, byte[] bs, long time)
	{
		// Null path or data fails without touching the file system.
		if(path == null) return false;

		if(bs == null) return false;

		boolean result=true;
		File fl = new File(path);
		BufferedOutputStream fos=null;
		try
		{
			// FileOutputStream truncates an existing file, so the old content is replaced.
			fos=new BufferedOutputStream( new FileOutputStream(fl) );
			fos.write(bs,0,bs.length);
			fos.flush();
		}
		catch(Exception e)
		{
			// データ書き込みに失敗したら生成したファイルを削除
			fl.delete();
			result=false;
		}
		finally
		{
			if(fos != null)
			{
				try
				{
					fos.close();
					// The timestamp is applied only after close, and only when time is positive; 0
					// or a negative value keeps the time the system set.
					if (time>0) fl.setLastModified(time);
				}
				catch (Exception e) {}
			}
		}

		return result;
	}

	/**
	 * ファイルを削除する。フルパス
	 * @param path ファイルのフルパス
	 * @return true 削除成功 false 失敗
	 */
	public static boolean DeleteFile(String path)
	{
		if(path == null) return false;

		boolean result=true;
		try
		{
			// File.delete returns false for a missing file or a non-empty directory, which becomes
			// the result.
			result=new File(path).delete();
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
			result=false;
		}
		return result;
	}

	/**
	 * ファイルを移動する。フルパス
	 * ファイルコピーにより内容を移した後、fromが削除される。
	 * @param fromPath 移動元ファイルのフルパス。
	 * @param toPath 移動先ファイルのフルパス。
	 * @return true 成功 false 失敗
	 */
	public static boolean MoveFile(String fromPath, String toPath)
	{
		if (fromPath==null) return false;
		if (toPath==null) return false;

		// With the native code loaded the native move decides the result alone.
		if (bLoadDLL)
		{
			return moveFile(fromPath,toPath);
		}

		File fromFile = new File(fromPath);
		File toFile = new File(toPath);
		boolean result=true;
		BufferedInputStream fo = null;
		BufferedOutputStream fi = null;

		try
		{
			// The move is a byte copy followed by deletion of the source, so it works across
			// folders without relying on rename.
			fo=new BufferedInputStream(new FileInputStream(fromFile));
			fi=new BufferedOutputStream(new FileOutputStream(toFile));

			int size;
			byte[] bsBuf=new byte[mBufSize];

			while(true)
			{
				if((size=fo.read(bsBuf,0,bsBuf.length)) < 0)
					break;

				fi.write(bsBuf, 0, size);
			}
			fi.flush();
			// The source is deleted only after every byte was written and flushed; an exception
			// earlier leaves the source untouched.
			fromFile.delete();
		}
		catch(Exception e)
		{
			// 書き込みに失敗したら生成したファイルは削除
			if (fi != null) toFile.delete();
			result=false;
		}
		finally
		{
			try
			{
				if(fo != null)
					fo.close();
			}
			catch (Exception e) {}

			try
			{
				if(fi != null)
					fi.close();
			}
			catch (Exception e) {}
		}

		return result;
	}

	/**
	 * ファイルをコピーする。フルパス
	 * 更新日は保存されない。
	 * @param fromFile コピー元ファイル
	 * @param toFile コピー先ファイル
	 * @return true 成功 false 失敗
	 */
	private static boolean CopyFile(File fromFile, File toFile)
	{
		if (fromFile==null) return false;
		if (toFile==null) return false;

		// Native copy receives absolute paths and the flag true.
		if (bLoadDLL)
		{
			return copyFile(fromFile.getAbsolutePath(),toFile.getAbsolutePath (),true);
		}

		boolean result=true;
		BufferedInputStream fo = null;
		BufferedOutputStream fi = null;

		try
		{
			fo=new BufferedInputStream(new FileInputStream(fromFile));
			fi=new BufferedOutputStream(new FileOutputStream(toFile));

			int size;
			// Copies in 256-byte reads; the output stream buffers the writes.
			byte[] bsBuf=new byte[256];

			while(true)
			{
				if((size=fo.read(bsBuf,0,bsBuf.length)) < 0)
					break;

				fi.write(bsBuf, 0, size);
			}
			fi.flush();
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
			// 書き込みに失敗したら生成したファイルは削除
			if (fi != null) toFile.delete();
			result=false;
		}
		finally
		{
			try
			{
				if(fo != null)
					fo.close();
			}
			catch (Exception e) {}

			try
			{
				if(fi != null)
					fi.close();
			}
			catch (Exception e) {}
		}

		return result;
	}

	/**
	 * ファイルをコピーする。フルパス
	 * コピー先のフォルダが無い場合は作成する。
	 * @param fromPath コピー元ファイルのフルパス
	 * @param toPath コピー先ファイルのフルパス
	 * @return true 成功 false 失敗
	 */
	public static boolean CopyFile(String fromPath, String toPath)
	{
		if (fromPath==null) return false;

		if (toPath==null) return false;

		// The parent folder of toPath is created first; a toPath with no separator has no parent,
		// MakeDirs gets null and the copy returns false.
		if (!FileOperation.MakeDirs(FileOperation.deleteLastSeparateString(toPath)))
		{
			return false;
		}

		if (bLoadDLL)
		{
			// The native copy runs only after the destination folder exists.
			return copyFile(fromPath,toPath, true);
		}

		File fromFile = new File(fromPath);
		File toFile = new File(toPath);

		return CopyFile (fromFile, toFile);
	}

	/**
	 * ディレクトリ配下のファイルを移動する。src→dst。移動したファイルはsrcから削除される。
	 * @param fromPath 移動元フォルダのフルパス
	 * @param toPath 移動先フォルダのフルパス
	 * @return true 成功 false 失敗
	 */
	public static boolean moveFiles(String fromPath, String toPath)
	{
		if (fromPath==null) return false;
		if (toPath==null) return false;

		// The destination folder is created before the source is listed, so it exists even if the
		// move fails afterwards.
		if(!MakeDirs(toPath)) return false;

		try
		{
			File fromFiles = new File(fromPath);
			File toFiles = new File(toPath);
			toFiles.mkdirs();
			String[] files=fromFiles.list();

			// A source that is not a readable directory yields false.
			if (files == null)return false;

			// Recursion stops at the first failure; anything moved before it stays moved. Only
			// files are removed from the source, and the emptied source folders remain.
			for(int i=0;i<files.length;i++)
			{
				File fileTmp = new File(toFiles,files[i]);
				File fromTmp = new File(fromFiles,files[i]);
				if(fromTmp.isDirectory())
				{
					if(!moveFiles(fromTmp.getAbsolutePath(), fileTmp.getAbsolutePath()))
					{
						return false;
					}
				}
				else
				{
					if(!MoveFile(fromTmp.getAbsolutePath(), fileTmp.getAbsolutePath()))
					{
						return false;
					}
				}
			}
			return true;
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
			return false;
		}
	}

	/**
	 * フォルダを生成する。フルパス
	 * @param path フォルダのフルパス
	 * @return true 成功 false 失敗
	 */
	public static boolean MakeDir(String path)
	{
		if(path == null) return false;

		boolean flg = false;
		try
		{
			File tmpPath = new File(path);
			// Any existing entry at the path, even a file, counts as success; mkdir needs the
			// parent to exist already.
			if (tmpPath.exists()) return true;
			flg=tmpPath.mkdir();
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
		}
		return flg;
	}

	/**
	 * フォルダを生成する。フルパス
	 * @param path フォルダのフルパス
	 * @return true 成功 false 失敗
	 */
	public static boolean MakeDirs(String path)
	{
		if(path == null) return false;

		boolean flg = false;
		try
		{
			File tmpPath = new File(path);
			if (tmpPath.exists()) return true;
			// Unlike MakeDir, missing parent folders are created too.
			flg=tmpPath.mkdirs();
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
		}
		return flg;
	}

	/**
	 * フォルダを削除する。フルパス
	 * @param path フォルダのフルパス
	 * @return true 成功 false 失敗
	 */
	public static boolean DeleteDirectory(String path)
	{
		if(path == null) return false;

		boolean result=true;
		try
		{
			// deleteDir reports no failures, so true means only that no exception was thrown, not
			// that everything was removed.
			deleteDir(new File(path));
		}
		catch(Exception e){
			System.out.println("Error:" + e.getMessage ());
			result=false;
		}
		return result;
	}

	/**
	 * ディレクトリを削除する。
	 * @param path0 削除するファイルオブジェクト。
	 */
	private static void deleteDir(File path0)
	{
		// list returns null for a plain file, in which case only the delete at the end runs, so a
		// file path is deleted as well.
		String[] files=path0.list();
		if (files != null)
		{
			for(int i=0;i<files.length;i++)
			{
				File tmpPath = new File(path0,files[i]);
				if(tmpPath.isDirectory())
					deleteDir(tmpPath);
				else
					tmpPath.delete();
			}
		}
		// The folder is deleted last, after its contents, because File.delete fails on a non-empty
		// directory.
		path0.delete();
	}

	/**
	 * ディレクトリ配下をコピーする。フルパス
	 * @param src コピー元ディレクトリのフルパス。
	 * @param dst コピー先ディレクトリのフルパス。
	 * @param isRootCopy falseの場合はdstの下にsrcと同名のディレクトリを作ってコピーする
	 *  C:\test→C:\test\test
	 * @return true 成功 false 失敗
	 */
	public static boolean CopyDir(String src, String dst,boolean isRootCopy)
	{
		String targetPath=dst;
		// When isRootCopy is false the source folder's name is appended with a backslash: src
		// "C:\test" and dst "C:\out" copy into "C:\out\test".
		if(false==isRootCopy)
		{
			File fromFolder=new File(src);
			targetPath+="\\"+fromFolder.getName();
		}
		return CopyDir(src, targetPath);
	}
	/**
	 * ディレクトリ配下をコピーする。フルパス
	 * @param src コピー元ディレクトリのフルパス。
	 * @param dst コピー先ディレクトリのフルパス。
	 * @return true 成功 false 失敗
	 */
	public static boolean CopyDir(String src, String dst)
	{
		if (src==null) return false;
		if (dst==null) return false;

		// The destination tree is created first, and an existing destination is merged into, with
		// same-named files overwritten.
		if(!MakeDirs(dst)) return false;

		try
		{
			File fromFiles = new File(src);
			File toFiles = new File(dst);
			toFiles.mkdirs();
			String[] files=fromFiles.list();

			// A source that is not a readable directory yields false.
			if (files == null)return false;

			for(int i=0;i<files.length;i++)
			{
				File fileTmp = new File(toFiles,files[i]);
				File fromTmp = new File(fromFiles,files[i]);
				if(fromTmp.isDirectory())
				{
					if(!CopyDir(fromTmp.getAbsolutePath(), fileTmp.getAbsolutePath()))
					{
						return false;
					}
				}
				else
				{
					// Files go through the private File-based CopyFile, which also takes the
					// native route when it is loaded; the first failure ends the whole copy.
					if(!CopyFile(fromTmp, fileTmp))
					{
						return false;
					}
				}
			}
			return true;
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
			return false;
		}
	}

	/**
	 * ディレクトリの名前を変更する。
	 * @param path 名前を変えるフォルダのフルパス
	 * @param newName 新しい名前。
	 * @return true 成功 false 失敗
	 */
	public static boolean renameDir(String path,String newName)
	{
		if (path==null) return false;
		if (newName==null) return false;

		boolean flg = false;
		try
		{
			File tmpPath = new File(path);
			// The new name is resolved under the parent folder through connectPath, so a leading
			// "./" or "../" in newName is dropped and the result is always a sibling; a path
			// without a parent throws and returns false.
			File newPath = new File(FileOperation.connectPath(tmpPath.getParentFile().getAbsolutePath(), newName));
			if (tmpPath.renameTo(newPath))
			{
				flg=true;
			}
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
		}
		return flg;
	}

	/**
	 * ディレクトリを移動する。
	 * @param fromPath 移動元ディレクトリのフルパス
	 * @param toPath 移動先ディレクトリのフルパス
	 * @return true 移動成功 false 失敗
	 */
	public static boolean moveDir(String fromPath,String toPath)
	{
		if (fromPath==null) return false;
		if (toPath==null) return false;

		// Paths are wrapped as File objects; the File overload does the work.
		return moveDir(new File(fromPath), new File(toPath));
	}

	/**
	 * ディレクトリを移動する。移動先が既に存在する場合は削除してから移動する。
	 * @param fromPath 移動元ディレクトリ。
	 * @param newDir 移動先ディレクトリ。
	 * @return true 移動成功 false 失敗
	 */
	public static boolean moveDir(File fromPath,File newDir)
	{
		if (fromPath==null) return false;
		if (newDir==null) return false;

		boolean result=false;
		try
		{
			// An existing target folder is removed first, with all its content, so the move
			// replaces it.
			if(newDir.isDirectory())
			{
				deleteDir(newDir);
			}
			// A rename is tried first.
			if(fromPath.renameTo(newDir))
			{
				result=true;
			}
			else
			{
				// When rename fails the tree is copied and then the source deleted, or on a failed
				// copy the partial target deleted, so only one of the two trees is left behind.
				result=CopyDir(fromPath.getAbsolutePath(),newDir.getAbsolutePath());

				if(result)
				{
					deleteDir(fromPath);
				}
				else
				{
					deleteDir(newDir);
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("Error:" + e.getMessage ());
			result=false;
		}
		return result;
	}

	/**
	 * 未使用の一時フォルダを作成する。必ずユニークな名前のフォルダ名になる。
	 * @param pathStr 親ディレクトリのパス
	 * @return 作成した一時フォルダのフルパス
	 */
	public static String makeTmpFolder(String pathStr)
	{
		// The parent is created up front so the existence checks below run against a real folder.
		FileOperation.MakeDirs(pathStr);
		String tmpFolder=null;
		long nPastTime=0;

		// pathStrの後ろに連番を付け、存在しない名前が見つかるまで繰り返す
		while(true)
		{
			// The counter is appended directly to pathStr: "/tmp/work/" gives "/tmp/work/0/",
			// "/tmp/work/1/" and so on, while "/tmp/work" gives "/tmp/work0/".
			tmpFolder = pathStr + "" + nPastTime + FileOperation.separator;
			File tmpFolderFile = new File (tmpFolder);
			if (!tmpFolderFile.exists()) break;
			nPastTime++;
		}

		FileOperation.MakeDirs(tmpFolder);
		// The returned path always ends with '/'.
		return tmpFolder;
	}

	/**
	 * ファイル名の末端にある頁情報を取得する。
	 * "名前[n].ext"、"名前[n-m].ext"、"名前PAGEn.ext"の形式を解析する。
	 * @param fileName ファイル名
	 * @return int[] 0:開始ページ 1:終了ページ(単ページの場合は0) 該当しない場合はnull
	 */
	public static int[] getAutoPageAssignInfo(String fileName)
	{
		// A name without a dot is not parsed at all.
		int nIndex1=fileName.lastIndexOf(".");
		if(nIndex1<0) return null;

		String tmpStr=fileName;
		tmpStr=tmpStr.substring(0,nIndex1);
		if(tmpStr.endsWith("]"))
		{
			// The bracket form is taken whenever the base name ends with ']', and the PAGE form is
			// then never tried.
			nIndex1=tmpStr.lastIndexOf("[",nIndex1);
			if(nIndex1<0) return null;

			String startStr=tmpStr.substring(nIndex1+1,tmpStr.length()-1);
			System.out.println(startStr);
			int tmpIndex;
			//1頁限定の場合
			if(startStr.indexOf("-",0)<0)
			{
				for(int i=0; i<startStr.length(); i++)
				{
					char tmpChar=startStr.charAt(i);
					if(tmpChar<'0' || tmpChar>'9')
						return null;
				}
				int[] tmpPageInfo=new int[2];
				tmpPageInfo[0]=new Integer(startStr).intValue();
				tmpPageInfo[1]=0;
				return tmpPageInfo;
			}

			tmpIndex=-1;
			int tmpNum=0;
			// A range must contain exactly one '-' and otherwise only digits: "p[3-8].pdf" gives
			// {3, 8}, "p[3-4-5].pdf" gives null.
			for(int i=0; i<startStr.length(); i++)
			{
				char tmpChar=startStr.charAt(i);
				if(tmpChar=='-')
				{
					tmpNum++;
					tmpIndex=i;
					if(tmpNum>1)
					{
						return null;
					}
				}
				else
				{
					if(tmpChar<'0' || tmpChar>'9')
					{
						return null;
					}
				}
			}

			String startPageInfoStr=startStr.substring(0,tmpIndex);
			// Either side of the '-' being empty, as in "[-8]" or "[3-]", gives null.
			if(startPageInfoStr.length()==0)
				return null;

			String endPageInfoStr=startStr.substring(tmpIndex+1,startStr.length());
			if(endPageInfoStr.length()==0)
				return null;

			int[] tmpPageInfo=new int[2];
			tmpPageInfo[0]=new Integer(startPageInfoStr).intValue();
			tmpPageInfo[1]=new Integer(endPageInfoStr).intValue();
			return tmpPageInfo;

		}

		// The last "PAGE" must be followed by digits only up to the extension: "docPAGE5.pdf"
		// gives {5, 0}.
		nIndex1=tmpStr.lastIndexOf("PAGE");
		if(nIndex1<0) return null;

		String pageInfoStr=tmpStr.substring(nIndex1+4,tmpStr.length());
		if(pageInfoStr.length()==0)
			return null;
		for(int i=0; i<pageInfoStr.length(); i++)
		{
			char tmpChar=pageInfoStr.charAt(i);
			if(tmpChar<'0' || tmpChar>'9')
				return null;
		}


		int[] tmpPageInfo=new int[2];
		tmpPageInfo[0]=new Integer(pageInfoStr).intValue();
		tmpPageInfo[1]=0;
		return tmpPageInfo;
	}

	/**
	 * ファイル名から拡張子を取得する。拡張子無しの場合はブランクを返す。（.は含まない）
	 * @param fileName ファイル名
	 * @return 拡張子 （.なし）
	 */
	public static String getFileExt(String fileName)
	{
		String tmpFileName=fileName;
		if (tmpFileName==null) return "";

		// The text after the last dot is lowercased: "A.PDF" gives "pdf", "x.tar.gz" gives "gz",
		// and a trailing dot gives "".
		int extIndex=tmpFileName.lastIndexOf(".");
		if(extIndex<0) return "";

		return tmpFileName.substring(extIndex+1,tmpFileName.length()).toLowerCase();
	}

	/**
	 * ファイル名のバイト数を取得する。NULLの場合は0を返す。
	 * @param fileName ファイル名
	 * @return ファイル名のバイト数
	 */
	public static int getFileNameLength(String fileName)
	{
		String tmpFileName=fileName;
		if (tmpFileName==null) return 0;
		// Bytes are counted in the platform default charset, so a multibyte character counts as
		// more than one.
		return tmpFileName.getBytes().length;
	}

	/**
	 * ファイル名の拡張子を変更する。 .なしの拡張子を受け付ける。
	 * @param fileName ファイル名
	 * @param ext 新しい拡張子 .なし
	 * @return 新しいファイル名 引数がnullの場合は空文字
	 */
	public static String replaceFileExt(String fileName, String ext)
	{
		if (fileName == null || ext == null) return "";

		String tmpFileName=fileName;
		int extIndex=tmpFileName.lastIndexOf(".");
		// A name without an extension gets one added: "a" with "pdf" gives "a.pdf"; otherwise only
		// the text after the last dot changes.
		if(extIndex<0) return fileName + "." + ext;
		return tmpFileName.substring(0,extIndex+1) + ext;
	}

	/**
	 * Writes message with FileWriter in the platform default charset, replacing any existing file;
	 * a failure while writing or closing returns false after printing the stack trace.
	 */
	public static boolean write(String path, String message)
	{
		boolean result = true;
		FileWriter writer = null;
		try
		{
			writer = new FileWriter(path);
			writer.write(message);
			writer.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			result=false;
		}
		finally
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					result=false;
				}
			}
		}
		return result;
	}

	public static boolean writeUTF8(String path, String message)
	{
		boolean result = true;
		OutputStreamWriter writer = null;

		try
		{
			File file = new File (path);
			// Unlike write, the text is encoded as UTF-8 explicitly; there is no flush here
			// because closing the writer in finally writes out the buffered characters.
			writer =new OutputStreamWriter (new FileOutputStream (file),"UTF-8");
			writer.write(message);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			result=false;
		}
		finally
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					result=false;
				}
			}
		}
		return result;
	}

	/**
	 * Reads a whole text file into a String, returning null when the file does not exist or
	 * reading fails.
	 */
	public static String loadFile(String path)
	{
		File file = new File (path);
		if(!file.exists ())
		{
			return null;
		}

		// The buffer is sized from the file length in bytes. Reads repeat until the end, and only
		// the characters actually read are kept in the result.
		char[] dummy = new char[(int) file.length()];

		// result stays null when any exception occurs, since the catch below is empty.
		String result = null;

		BufferedReader reader = null;

		try
		{
			// FileReader decodes with the platform default charset.
			reader = new BufferedReader(new FileReader (path));
			int total = 0;
			int size;
			// The loop ends when the buffer is full or read reports no more characters.
			while (total < dummy.length && (size = reader.read(dummy, total, dummy.length - total)) > 0)
			{
				total += size;
			}

			result = new String(dummy, 0, total);
		}
		catch (Exception e)
		{
		}
		finally
		{
			try
			{
				if (reader != null)
				{
					reader.close ();
				}
			}
			catch (Exception e)
			{
			}
		}
		return result;
	}
}

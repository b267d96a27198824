/*
 * Walks a directory tree and sorts what it finds into three static lists shared by every instance.
 * One list holds entries whose names pass the prefix/suffix filter, one holds plain files that
 * fail it, and one holds each subdirectory below the starting one. A scan is run by constructing a
 * searcher on the root and calling addPath, then searchSubDirs, which recurses by building a new
 * searcher for each subdirectory. Because the lists are static, results from successive scans
 * accumulate until clearDirList is called.
 */
package jp.co.pelvalix.egleg.flc.pjr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

public class ProcJobCleanupSearcher {
		private static final String CLASS_NAME = "ProcJobCleanupSearcher";

		/** ProcJob 作業フォルダ接頭辞（無パターンとする（例 ""）するのであれば、この値を null とする */
		public static String SEARCHFILE_PREFIX = null;

		/** ProcJob 作業フォルダ接尾辞（無パターンとする（例 ""）するのであれば、この値を null とする */
		public static String SEARCHFILE_SUFFIX = null;

		protected String mDirPath = null;	//検索対象ディレクトリパス
		/**
		 * Absolute paths of entries, file or directory, whose names pass checkPrefixAndSuffix.
		 */
		protected static Vector sDirList = new Vector();
		/**
		 * Absolute paths of plain files whose names fail the filter.
		 */
		protected static List sDelList = new ArrayList();
		/**
		 * Absolute paths of each subdirectory visited by searchSubDirs; the starting directory
		 * itself is not added.
		 */
		protected static List sDelDirList = new ArrayList();

		private static final String PATH_SEPARATOR = "/";			//パス区切り

		private File mCurrentDir = null;
		private File[] mFiles = null;

		// コンストラクタ
		// インスタンスを生成すると同時に, ファイルリストを取得
		public ProcJobCleanupSearcher(File file){
			try{
					this.mCurrentDir = file;
					if(file != null){
						this.mDirPath = file.getPath() + File.separator;
						// listFiles returns null when the path is not a directory or cannot be
						// read. mFiles then stays null, so addPath and searchSubDirs do nothing.
						this.mFiles = file.listFiles();
					}
			}catch(Exception e){
				System.err.println("DirSearch : Failed to create Instance");
			}
		}

		// 対象ディレクトリ直下のファイルをリストに登録
		public void addPath(){
			if(mFiles ==  null) return;
			File tempFile = null;
			for(int i = 0; i < mFiles.length; i++){
				String fileName = mFiles[i].getName();
				if(fileName != null){
					// A matching name goes to sDirList whether it is a file or a directory. A
					// non-matching directory goes to neither list here. With SEARCHFILE_SUFFIX at
					// its default of null, every name matches, so nothing reaches sDelList.
					if(checkPrefixAndSuffix(fileName)){
						sDirList.add(mFiles[i].getAbsolutePath());
					} else if(mFiles[i].isFile()){
						sDelList.add(mFiles[i].getAbsolutePath());
					}
				}
			}
		}

		// サブディレクトリを再帰的に検索し, 全ファイルを登録する
		public void searchSubDirs(){
			if(mFiles == null)	return;

			for(int i = 0; i < mFiles.length; i++){
				// Recurses into every subdirectory, matching or not, so the files inside a
				// matching directory are still sorted by the filter.
				if( mFiles[i].isDirectory() ){
					try{
						ProcJobCleanupSearcher searcher = new ProcJobCleanupSearcher(mFiles[i]);
						sDelDirList.add(mFiles[i].getAbsolutePath());
						searcher.addPath();
						searcher.searchSubDirs();		// 再帰呼び出し
					}catch(Exception e1){
						// A failure in one branch is logged at verbose level, and the remaining
						// sibling directories are still scanned.
						LoggerHolder.getLogger().verbose(new LogMessage(
								e1.toString()
								, "searchSubDirs"
								, CLASS_NAME
						));
					}
				}
			}
		}

		public List getDelList(){
			// Returns the shared static list itself, so clearDirList also empties what callers
			// already hold.
			return sDelList;
		}
		public List getDelDirList(){
			return sDelDirList;
		}
		/**
		 * Empties all three shared lists; call it before starting a new scan so that earlier
		 * results are not mixed in.
		 */
		public static void clearDirList(){
			sDirList.clear();
			sDelList.clear();
			sDelDirList.clear();
		}

		/**
		 * ユーザーOS依存のファイルパス区切り文字を "/" に置換する。
		 * @param inPath 置換対象のパス
		 * @return 置換後のパス（inPath が null の場合は null）
		 */
		protected String replacePath( String inPath ){

			if( inPath == null ) return null;

			// ユーザーOSのファイル区切り文字を取得
			String userPathSpl = File.separator;
			// Only the first character of each separator is used. Where the separator is already
			// "/", the path comes back unchanged; on Windows, a\b\c becomes a/b/c.
			char fc = userPathSpl.toCharArray()[0];

			String compare = PATH_SEPARATOR;
			char tc = compare.toCharArray()[0];

			if( inPath.indexOf( userPathSpl ) > -1 ){
				inPath = inPath.replace( fc, tc);
			}

			return inPath;
		}

		/**
		 * ファイル名が作業フォルダの接頭辞・接尾辞に合致するかを判定する。
		 * @param fileName 判定するファイル名
		 * @return true: 合致する（fileName または接尾辞が null の場合も true）, false: 合致しない
		 */
		protected boolean checkPrefixAndSuffix(String fileName) {

			if (fileName == null || SEARCHFILE_SUFFIX == null) {
				return true; // ありえないが...
			}
			boolean flag = false;

			// With the prefix null, only the suffix is checked, e.g. suffix ".job" accepts "x.job"
			// and rejects "x.tmp". Otherwise both must hold, e.g. prefix "pj" with suffix ".job"
			// accepts "pj1.job" but not "x1.job".
			if (SEARCHFILE_PREFIX == null) {
				/* 例 SEARCHFILE_PREFIX = null, SEARCHFILE_SUFFIX = ""
				 * いかなる prefix, suffix にも (null でない限り) 合致する。
				 * */
				flag = fileName.endsWith(SEARCHFILE_SUFFIX);
			} else {
				/* 例 SEARCHFILE_PREFIX = hoge, SEARCHFILE_SUFFIX = fuga
				 */
				flag = (fileName.startsWith(SEARCHFILE_PREFIX) &&
						fileName.endsWith(SEARCHFILE_SUFFIX));
			}
			return flag;
		}
	}

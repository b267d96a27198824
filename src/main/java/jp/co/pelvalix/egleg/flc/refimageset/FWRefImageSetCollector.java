/*
 * Processes a list of [standard image, reference image] file pairs against a shelf folder. It
 * first installs a rotating file logger, then for each pair hashes the standard image with MD5 and
 * searches the shelf. It stores the reference image's file name in the result and merges that
 * result into an optional inspection folder, using page number index+1. Pairs that fail with a
 * file, argument or IO exception are collected and returned. The other pairs are still processed.
 */
package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.MessageDigestCreator;
import jp.co.pelvalix.swc.util.log.FileAutoChangedOutputStream;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerAlreadyExistException;
import jp.co.pelvalix.swc.util.log.LoggerHolder;
import jp.co.pelvalix.swc.util.log.RedirectingMultiLogger;

/**
 * 
 * リモートのRefImageSetCollectorをFWで動かすために、必要なリソースを組み込んだ
 * アンケートと同じ引数で簡単にテストができるようにします
 * ただし出力するログファイルは39FWのログと混じらないように出力ファイルを指定させて下さい
 * 
 */
public class FWRefImageSetCollector {
	/**
     * 本クラスのログファイルの出力レベル
     * 本クラスからの出力レベルはWARNINGもしくはNOTICEとする
     */
    private static final int LOG_LEVEL = 10;
    /**
     * 本クラスの１ログファイルサイズ。byte。
     * 512k
     */
    private static final int LOG_FILE_SIZE = 1024 * 512;
    /**
     * 本クラスのログファイルの出力数。
     * １ログファイルサイズ×この値のファイルサイズでログファイルを出力する
     */
    private static final int LOG__FILE_NUMBER = 20;
    

	/**
	 * List<File[標準画像, 基準画像]>を受け取り、基準画像セットのデータを抽出する。
	 * Group化フォルダを指定すれば、出力フォルダを作成して、
	 * 必要な画像だけコピーする処理を行う
	 * @param fileList(List<File[]> [0]が標準画像 [1]が基準画像)
	 * @param refImageSetDir 基準画像セット棚一覧フォルダ ※必須
	 * @param groupDir Group化フォルダ inspectionDataフォルダ作成先 ※選択しない場合はnullを渡す
	 * @param logFile ログファイル出力先
	 * @return 正解データ生成に失敗したFile[]のリスト
	 */
	public List collectRefImageSet(List fileList, File refImageSetDir, File groupDir, File logFile){
		// ログの初期設定を行う
    	setLogger(logFile);
		
		// 開始ログを出力する
        LoggerHolder.getLogger().notice(
    			new LogMessage("RefImageSet retrieval beginning.", "collectRefImageSet", "FWRefImageSetCollector"));    	
		 
        // Holds the original File[] pairs that failed, in input order.
        List endList = new ArrayList();		// 正解データ生成に失敗したファイルを返すリスト
        RefImageSetSearcher searcher = null;// RefImageSet検索エンジン
        RefImageSetSearchResult searchResult = null;	// 検索結果
        RefImageSetUpdater updater = null;			// 上記検索結果から正解データを生成するエンジン
        
    	if(null != fileList){
	        
	    	// A null fileList skips processing and returns an empty list.
	    	for(int i = 0; i < fileList.size(); i++){
	    		// i番目の標準画像、基準画像の組を取り出す
	    		File[] tempArray = (File[])fileList.get(i);
	    		try{
	    			// 検索エンジンにはarray[0] 標準画像とそのハッシュコードを渡す
	    			searcher = new RefImageSetSearcher();
	    			// Only element [0], the standard image, is hashed and searched for.
	    			// getHashCode returns null if MD5 is unavailable.
	    			searchResult = searcher.searchRefImage(getHashCode(tempArray[0]), tempArray[0], refImageSetDir);
	    			
	    			// 基準画像のファイル名を検索結果のPageLocationに設定する
	    			searchResult.getPageLocation().setFilename(tempArray[1].getName());
	    			
	    			File inspectionDir = null;
	    			// If groupDir is missing or is not a directory, inspectionDir stays null and
	    			// is passed to the merge as null.
	    			if(null != groupDir && groupDir.isDirectory()){
    					// Group化フォルダ配下に<フォルダ名>_inspectionRefフォルダを生成
	    				String inspectionDirName = groupDir.getName() + "_inspectionRef";
	    				// Example: groupDir "/g/batch1" gives "/g/batch1/batch1_inspectionRef".
	    				inspectionDir = new File(groupDir.getPath(), inspectionDirName);
	    				if(!inspectionDir.exists()){
	    					// The mkdir result is not checked, and an existing folder is reused.
	    					inspectionDir.mkdir();
	    				}
	    			}
	    			
	    			// ページ番号はインデックスに1を足したもの
	    			updater = new RefImageSetUpdater();
	    			// Pages are numbered from 1: index 0 becomes page 1, index 4 becomes page 5.
	    			updater.mergeRefImageSet(searchResult, inspectionDir, (i+1));
	    			
		    	}catch(FileNotFoundException e){
		    		// Only these three exception types mark a pair as failed. Any other exception
		    		// escapes the loop and the method.
		    		endList.add(tempArray);
		    	}catch(IllegalArgumentException e){
		    		endList.add(tempArray);
		    	}catch(IOException e){
    				// Saxerの失敗時も戻り値が同じなので同じ例外処理
		    		endList.add(tempArray);
		    	}
		    	
	    	}
    	}
    	
    	// 終了メッセージを表示する
    	LoggerHolder.getLogger().notice(
    			new LogMessage("RefImageSet retrieval end", "collectRefImageSet", "FWRefImageSetCollector"));    	

    			
		return endList;
	}
	
    /**
     * ハッシュコードアクセサを起動してファイルを受け取り、ハッシュコードの値を返す
     * @param refimagefile 標準画像
     * @return ハッシュコード
     */
    private String getHashCode(File refimagefile){
        String hashcode = null;
    	try{
    		// Uses the JDK message-digest algorithm named "MD5".
    		MessageDigestCreator digestAccessor = new MessageDigestCreator("MD5");
    		hashcode = digestAccessor.getHashCodeString(refimagefile);
    	}catch(NoSuchAlgorithmException e){
    		// ハッシュコードを取り出せないことは無い前提                    
    	}
    	
    	// null is returned when the digest cannot be created.
    	return hashcode;
    }
	/**
	 * ログ出力設定を行う
	 * @param logFile ログファイルの出力先
	 */
	private void setLogger(File logFile){	
        // Rotation limits: 512 KiB per file across 20 files, about 10 MiB in total.
        try{
        	// ログの初期設定として基底ログサービスを設定
    		RedirectingMultiLogger baseLog = new RedirectingMultiLogger(LOG_LEVEL);
			
			// ロガーから出力すべきログをログファイルのOutputStreamに出力
			baseLog.appendOutput(new FileAutoChangedOutputStream(logFile, "flc", ".txt", LOG_FILE_SIZE, LOG__FILE_NUMBER));	
			
        	// If a logger is already set, LoggerAlreadyExistException is caught, the existing
        	// logger is kept and logFile is not used.
        	LoggerHolder.setLogger(baseLog);
			
        }catch(NullPointerException e){
        	//ログ生成に失敗した場合はスタックトレース表示
        	e.printStackTrace();
        	
        }catch(LoggerAlreadyExistException logExist){
        	// 既にロガーが設定済みの場合は何もしない

        } catch (IOException ioe) {
        	// fileIO失敗の場合、スタックトレース表示
			ioe.printStackTrace();
		}
		
	}
	
	
	
}

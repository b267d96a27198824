/*
 * Keeps one shared holder that maps data IDs to MPPOMngr objects and runs PDF merge jobs on a
 * fixed-size thread pool. The map is created in the constructor, but the pool only exists after
 * intialize, so executeMerge before intialize fails with a NullPointerException. The map methods
 * lock both the holder and the map, so a lookup, a create-if-absent and a removal never
 * interleave. Each merge is wrapped in a MergeExecutor, whose int result from MPPOExecuter reaches
 * the caller through the returned Future.
 */
package jp.co.pelvalix.egleg.tfa.mppo;

import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.co.pelvalix.egleg.stuff.mppo.MPPOMngr;
import jp.co.pelvalix.egleg.stuff.mppo.MPPOPart;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * PDF結合を同時に実行するためのクラス
 * 
 */
public class MPPOMngrHolder {

	/**
	 * スレッドプール
	 */
	private ExecutorService mThreadPool = null;

	/**
	 * データIDごとのMPPOMngr
	 */
	private Map<String, MPPOMngr> mMPPOMngrMap = null;

	/**
	 * このクラスの唯一のインスタンスを保持します。
	 */
	private static MPPOMngrHolder mMergeHolder = null;

	
	/**
	 * インスタンスを取得します。
	 * @return MPPOMngrHolderのインスタンス
	 */
	public static MPPOMngrHolder getInstance(){
		// Created on the first call; every later call returns that same instance.
		if(mMergeHolder == null){
			mMergeHolder = new MPPOMngrHolder();
		}
		return mMergeHolder;
	}
	
	/**
	 * コンストラクタ。
	 */
	private MPPOMngrHolder(){
		mMPPOMngrMap = new ConcurrentHashMap<String, MPPOMngr>();
	}

	/**
	 * 初期化します。
	 * @param inProperties PDFマージ設定ファイルから取得した設定値
	 */
	public void intialize(Properties inProperties){
		// The pool size comes from the setup property, or 50 if it is missing or not a number; a
		// value written as "8" with surrounding quotes gives 8 threads.
		mThreadPool = Executors.newFixedThreadPool(getIntegerValue(inProperties, KEY_PDFMERGE_SIMULTANEOUS_EXECUTION_NUM, DEFAULT_PDFMERGE_SIMULTANEOUS_EXECUTION_NUM));
	}
	
	public synchronized MPPOMngr getMPPOMngr(String inDataID){
		synchronized(mMPPOMngrMap){
			return mMPPOMngrMap.get(inDataID);
		}
	}

	/**
	 * The size is applied only when the manager is first created; a later request with another
	 * size returns the existing manager unchanged.
	 */
	public synchronized MPPOMngr requestMPPOMngr(String inDataID, int inSize){
		synchronized(mMPPOMngrMap){
			MPPOMngr mppoMngr = mMPPOMngrMap.get(inDataID);
			if(mppoMngr == null){
				mppoMngr = new MPPOMngrBody();
				mppoMngr.setSizeTaskList(inSize);
				mMPPOMngrMap.put(inDataID, mppoMngr);
			}
			return mppoMngr;
		}
	}

	/**
	 * Does nothing when the ID is absent.
	 */
	public synchronized void removeMPPOMngr(String inDataID){
		synchronized(mMPPOMngrMap){
			if( mMPPOMngrMap.containsKey(inDataID) ){
				mMPPOMngrMap.remove(inDataID);
			}
		}
	}

	/**
	 * マージをスレッドプールで実行します。
	 * @param inInfoFile マージ情報ファイル
	 * @param inMPPOPart マージするPDFなど
	 * @return マージ結果を取得するFuture
	 */
	public Future<Integer> executeMerge(File inInfoFile, MPPOPart inMPPOPart){
		// Returns at once; the Future yields the merge result, or wraps whatever exception the
		// merge throws.
		return mThreadPool.submit(new MergeExecutor(inInfoFile, inMPPOPart));
	}

	
	
	/**
	 * プロパティの値からint型の値を取得します
	 * @param inProperties プロパティ
	 * @param inKey キー
	 * @param inInit 初期値
	 * @return 要求されたint値
	 */
	private int getIntegerValue(Properties inProperties, String inKey, int inInit) {
		int value = inInit;
		String str = null;
		try{
			str = inProperties.getProperty(inKey);
			// A missing key leaves str null, so startsWith throws, the catch keeps the default,
			// and the verbose log is written; only one leading and one trailing quote are
			// stripped.
			if ( str.startsWith("\"") ) {
				str = str.substring(1);
			}
			if ( str.endsWith("\"") ) {
				str = str.substring(0, str.length() - 1);
			}
			value = Integer.valueOf(str);
		} catch (Exception e){
			// A non-null str means the value was present but could not be parsed, for example
			// "abc", so a stack trace is printed and inInit is returned.
			if( str == null){
				LoggerHolder.getLogger().verbose(new LogMessage("Undefied " + KEY_PDFMERGE_SIMULTANEOUS_EXECUTION_NUM + " in PDFMerge_Setup.txt.", "getIntegerValue(Properties inProperties, String inKey, int inInit)", "MPPOMngrHolder"));
			} else {
				e.printStackTrace();
			}
		}
		return value;
	}
	
	/**
	 * マージを実行するクラスです。
	 * 
	 */
	class MergeExecutor implements Callable<Integer> {

		/**
		 * マージ情報ファイル
		 */
		File mInfoFile = null;
		/**
		 * マージするPDFなど
		 */
		MPPOPart mMPPOPart = null;
		
		/**
		 * コンストラクタ
		 * @param inInfoFile マージ情報ファイル
		 * @param inMPPOPart マージするPDFなど
		 */
		public MergeExecutor(File inInfoFile, MPPOPart inMPPOPart){
			this.mInfoFile = inInfoFile;
			this.mMPPOPart = inMPPOPart;
		}

		
		@Override
		public Integer call() throws Exception {
			// The part must not be null, since its progress range is passed to the merge.
			int ret = new MPPOExecuter().invoke(mInfoFile, mMPPOPart.getProgressRange());
			return new Integer(ret);
		}
	}

	/** 既定のPDF結合時の同時実行数 */
	private static final int DEFAULT_PDFMERGE_SIMULTANEOUS_EXECUTION_NUM = 50; // 50
	/** PDF結合時の同時実行数のキー */
	private static final String KEY_PDFMERGE_SIMULTANEOUS_EXECUTION_NUM = "**PDFMerge_Simultaneous_Execution_Num";
}

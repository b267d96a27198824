/*
 * Builds folder paths from one process-wide work folder. setWorkFolderPath stores the base in a
 * static field, getWorkFolderPath returns it with a trailing separator, and makeWorkPath appends a
 * host value and the fixed name. The base must be set before either getter is used, and a later
 * set affects every later call.
 */
package jp.co.pelvalix.egleg.coreutil;

/**
 * 固有アプリパスを返すクラス。<br>
 * ワークフォルダのパスを設定するクラスも含んでいる。<br>
 */
public class WorkPathCreater {
	   //--------------------------------------------------------------------------------
	   // 定数
	   //--------------------------------------------------------------------------------
	   /** 固有アプリの名前 */
	   public final static String WORK_NAME="work";
	   /** ワークフォルダの親親フォルダ */
	   private static String sWorkFolderPath;
	   
	   /** パスの区切り文字 */
	   public final static String PATH_SEPARATOR = System.getProperty("file.separator"); 
	   
	   //--------------------------------------------------------------------------------
	   // 公開メソッド
	   //--------------------------------------------------------------------------------
	   /**
	    * ワークフォルダパスを設定する。<br>
	    * @param aPath
	    */
	   public static void setWorkFolderPath(String aPath){
		   sWorkFolderPath = aPath;
	   }
	   
	   /**
	    * ワークフォルダパスを取得する。<br>
	    * @return ワークフォルダのパス
	    */
	   public static String getWorkFolderPath(){
		   
		   // An unset base fails with a NullPointerException naming this class, instead of
		   // producing a path that begins with "null".
		   if(sWorkFolderPath == null) {
			   throw new NullPointerException(WorkPathCreater.class.getName() + ": folder path is not set.");
		   }
		   return sWorkFolderPath + PATH_SEPARATOR;
	   }
	   
	   /**
	    * インスタンス化させない
	    */
	   private WorkPathCreater(){} 
	   
	   /**
	    * 固有アプリのワークパスを作成する。<br>
	    * 作成するパスは"ワークフォルダのパス" + "/" + "ホストIP" + "work" + "/"で作成される。</p>
	    * @return 固有アプリのワークのパス
	    */
	   public static String makeWorkPath(String aSystemName){
		   // アプリワークのパスを取得
		   StringBuffer workPath = new StringBuffer(WorkPathCreater.getWorkFolderPath());
		   // ホストのネットワークアドレスを取得する。
		   workPath.append(EglUtil.getHostIP(aSystemName));
		   // フォルダの共通名を付加する。
		   workPath.append(WorkPathCreater.WORK_NAME);
		   // パスの区切りを追加
		   workPath.append(PATH_SEPARATOR);
		   // With base "/data" on a system whose separator is "/", the result is "/data/", then
		   // the value from EglUtil.getHostIP, then "work/". Nothing separates the host value from
		   // "work".
		   return workPath.toString();
	   }
}

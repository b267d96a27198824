package jp.co.pelvalix.egleg.flc.refimageset;

/**
 * 
 * このクラスは、標準画像に対応する基準画像セットがTableにないなどの例外時に
 * このクラスを例外として吐き、エラーハンドリングできるようにします。
 * 保持するデータは以下の通りです。
 * 
 *  ・エラーコード・・・(公開フィールド) NOT_CONDITION:設定間違い、NOT_COLLECTION:基準画像が取れない
 *  ・ファイルパス・・・Nullで渡すこともある
 *  ・モジュール名・・・こちらも同じく
 *
 */
public class NotFoundRefImageException extends Exception{
	/**
	 * The default for pipeline failures; NOT_CONDITION marks invalid folder settings at
	 * construction.
	 */
	public static final int NOT_COLLECTION = 0;
	
	public static final int NOT_CONDITION = 1;
	
	private int mErrorCode;
	private String mErrorMessage = null;
	private String mErrorFilePath = null;
	private String mModuleName = null;

	/**
	 * エラーコードとエラーメッセージを指定するコンストラクタ
	 * @param errorCode エラーコード通知
	 * @param errorMessage エラーメッセージ
	 */
	public NotFoundRefImageException(int errorCode, String errorMessage){
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}
	
	/**
	 * このコンストラクタは主に正解データが取れない問題がある場合に利用される想定。
	 * @param errorFilePath エラーを吐いた元XMLファイル
	 * @param errorCode エラーコード
	 * @param moduleName エラーを吐いたモジュール名
	 */
	public NotFoundRefImageException(String errorFilePath, int errorCode, String moduleName){
		// This constructor leaves the message null, so getErrorMessage returns null.
		mErrorFilePath = errorFilePath;
		mErrorCode = errorCode;
		mModuleName = moduleName;
	}
	
	/**
	 * どのファイルでエラーを吐いたかわかるようにコンストラクタから外部化
	 * @return　エラー処理を吐いたXMLファイルのパス
	 */
	public String getErrorFilePath(){
		return mErrorFilePath;
	}
	
	/**
	 * どのモジュールでエラーを吐いたかわかるようにコンストラクタから外部化
	 * @return　エラーを吐いたモジュール・・というかクラスの名前
	 */
	public String getModuleName(){
		return mModuleName;
	}
	
	/**
	 * どのエラーを吐いたかわかるようにコンストラクタから外部化
	 * @return　エラーコード
	 */
	public int getErrorCode(){
		return mErrorCode;
	}
	
	/**
	 * コンストラクタ内で指定したエラーメッセージをゲットできるよう外部化
	 * @return エラーメッセージ
	 */
	public String getErrorMessage(){
		return mErrorMessage;
	}
	

}

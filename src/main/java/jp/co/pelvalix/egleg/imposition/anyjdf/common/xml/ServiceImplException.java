/*
 * Defines a checked exception that carries an int result code, an optional detail text and an
 * operation ID, rather than a Throwable message. A caller picks a code from the constants and
 * builds the exception with one of four constructors. A handler reads the values back through
 * getErrorCode, getErrorDetail and getOperationID. All three fields also have setters, so a
 * handler can change the code, detail or operation ID before rethrowing. Codes are plain ints with
 * no range check, so any int is accepted.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.common.xml;

/* オペレーションにおける異常を包含させる汎用的な例外クラスです                                    */
/* （例外発生原因となった状況に応じてこれを発行すること）                                          */
/*                                                                                                 */
/***************************************************************************************************/
public final class ServiceImplException extends Exception 
{
	
	/// ＜エラーコード系＞
	/***************************************************************************************************/
	
	/// サーバ通信系
	public static final int ERR_NOT_SERVER_CONNECT							= 10900;
	public static final int ERR_FAILEDTO_PROPFIND							= 10903;
	public static final int ERR_FAILEDTO_HTTPGET							= 10904;
	public static final int ERR_FAILEDTO_HTTPPOST							= 10913;
	public static final int ERR_FAILEDTO_HTTPPUT							= 10916;
	public static final int ERR_FAILEDTO_HTTPDELETE							= 10917;
	public static final int ERR_FAILEDTO_MAKEFOLDER							= 10919;
	public static final int ERR_FAILEDTO_COPYFILE							= 10920;
	public static final int ERR_CHARACTER_EXAGGERATED						= 10921;
	
	/// XMLオペレーション系
	public static final int ERR_FAILEDTOLOADXML								= 10;		// ロードしようとしたXMLの読み込みに失敗した
	/**
	 * 10007 is also the value of NOTEXIST_SURFACE below, so comparing getErrorCode() with either
	 * constant matches both cases.
	 */
	public static final int ERR_FAILEDTOSAVEXML								= 10007;	// セーブしようとしたXMLの保存に失敗した
	/**
	 * 10011 likewise equals NOTEXIST_LAYOUTELEMENT, so an XML parameter error and a missing
	 * LayoutElement give the same code.
	 */
	public static final int ERR_BADPARAMETER								= 10011;	// サービス側指定のオペレーションID、または指定されたオペレーションが要求する設定値がない

	/// ファイル・ディレクトリ・フォルダ要求系
	public static final int ERR_NOTEXIST_DIR								= 10021;	// ディレクトリが存在しないので使用不可

	/// ＜エラーコード系＞
	/***************************************************************************************************/
	
	/// Format関連
	/// IMPサービス処理系(SFSJDFアップロード時)
	public static final int NOTEXIST_PREPSJDF								= 1000;		/// アップロードした一覧にSFSJDFが存在しないものがある場合
	public static final int FAILEDTOREAD_PREPSJDF							= 1001;		/// アップロードしたSFSJDFを変換用のXMLデータとして読み込む処理に失敗した場合
	/**
	 * 1002 reports a completed conversion, so a code held by this exception does not always mean a
	 * failure.
	 */
	public static final int SUCEEDEDTOCONVERT								= 1002;		/// SFSJDF→PREP正常変換完了時
	public static final int FAILEDTOCONVERT									= 1003;		/// SFSJDF→PREP正常変換失敗時
	public static final int CANCELCONVERT									= 1004;		/// SFSJDF→PREP変換処理キャンセル時
	
	/// Service系(IMPJDF保存)
	public static final int FAILEDTOSAVE_IMPJDF								= 2001;		/// IMPJDF保存処理に失敗した

	/// IMPJDF系
	public static final int NOTEXIST_IMPOSITIONJDF							= 10000;	/// インポジションJDF
	public static final int NOTEXIST_RESOURCEPOOL							= 10001;	/// リソースプール
	public static final int NOTEXIST_LAYOUT									= 10002;	/// インポジションレイアウトbox
	public static final int NOTEXIST_DOCUMENT_RUNLIST						= 10003;	/// DocumentRunListリソース
	public static final int NOTEXIST_MARKS_RUNLIST							= 10004;	/// ContentRunListリソース⇒MarksRunListに名称変更
	public static final int NOTEXIST_SIGNATURE								= 10005;	/// Signatureリソース
	public static final int NOTEXIST_SHEET									= 10006;	/// Sheetリソース
	public static final int NOTEXIST_SURFACE								= 10007;	/// Surfaceリソース
	public static final int NOTEXIST_CONTENTOBJECT							= 10008;	/// ContentObjectリソース
	public static final int NOTEXIST_MARKOBJECT								= 10009;	/// MarkObjectリソース
	public static final int NOTEXIST_SPECIFIED_FILESPEC						= 10010;	/// 指定ResourceIDで指定されたFileSpecリソース
	public static final int NOTEXIST_LAYOUTELEMENT							= 10011;	/// LayoutElementリソース
	public static final int NOTEXIST_FILESPEC								= 10012;	/// FileSpecリソース
	/// IMPJDF系リンク関係
	public static final int NOTEXIST_RESOURCELINKPOOL						= 10050;	/// リソースリンクプール
	public static final int NOTEXIST_DOCUMENT_RUNLISTLINK					= 10051;	/// DocumentRunListリソースリンク
	public static final int NOTEXIST_MARKS_RUNLISTLINK						= 10052;	/// ContentRunListリソースリンク⇒MarkRunListに名称変更
	public static final int NOTEXIST_OUTPUT_RUNLISTLINK						= 10053;	/// OutPutRunListリソースリンク
	public static final int NOTEXIST_LAYOUTLINK								= 10054;	/// インポジションレイアウトboxリンク	
	/// 必須Box群
	public static final int NOTEXIST_SHEET_SURFACECONTENTSBOX				= 10100;	/// シート内必須Box：SurfaceContentsBox
	public static final int NOTEXIST_SHEET_NAME								= 10101;	/// シートネーム
	public static final int NOTEXIST_SURFACE_SIDE							= 10102;	/// サーフェスサイド
	public static final int NOTEXIST_SURFACE_SURFACECONTENTSBOX			= 10103;	/// サーフェス内必須Box：SurfaceContentsBox
	public static final int NOTEXIST_CONTENTOBJECT_CTM						= 10104;	/// コンテンツオブジェクト：CTM
	public static final int NOTEXIST_CONTENTOBJECT_ORD						= 10105;	/// コンテンツオブジェクト：Ord
	public static final int NOTEXIST_CONTENTOBJECT_CLIPBOX					= 10106;	/// コンテンツオブジェクト：ClipBox
	public static final int NOTEXIST_MARKOBJECT_CTM							= 10107;	/// マーク：CTM
	public static final int NOTEXIST_MARKOBJECT_ORD							= 10108;	/// マーク：Ord
	public static final int NOTEXIST_MARKOBJECT_CLIPBOX						= 10109;	/// マーク：ClipBox
	public static final int NOTEXIST_FILESPEC_URL							= 10110;	/// FileSpec：URL
	public static final int NOTFOUND_SPECIFIED_FILE							= 10200;	/// 指定したファイルを発見できなかった
	public static final int BOTTLING_APPLIED								= 10201;	/// 面付け情報を共有化の処理をかけた場合
	public static final int ALLSURFACES_INCOMPLETE							= 10300;	/// インポジションJDFに登録されている全Surfaceで情報に不備があった場合
	
	/// エラーコード
	private int mErrorCode;
	
	
	/// 追加のエラー詳細情報テキスト
	private String mErrorDetail = "";
	
	/// オペレーションIDです（未設定時は-1）
	private int mOperationID = -1;
	
	/**
	 * <p>
	 * エラーコードを指定して生成します
	 * </p>
	 *
	 * @param Str 　使用されません
	 * @param status サービス処理結果コード(int)を直接格納するオブジェクトです
	 *
	 */
	public ServiceImplException( String Str, int status )
	{
		// super() is called with no message, so the Throwable message stays null and the code
		// exists only in mErrorCode.
		super() ;
		mErrorCode = status;
	}
	
	public ServiceImplException( int status )
	{
		super() ;
		mErrorCode = status;
	}
	
	public ServiceImplException( int status, String errDtl )
	{
		super() ;
		mErrorCode = status;
		// errDtl is stored as given, so passing null replaces the empty-string default with null.
		mErrorDetail = errDtl;
	}
	
	/// 他の例外をこの特殊な評価でのステータスで包含させるためのコンストラクタです
	public ServiceImplException( int status, Throwable th )
	{
		// Only th's message is kept: th is not passed to super, so getCause() returns null and
		// th's stack trace is not chained, and a null th throws NullPointerException on the next
		// line but one.
		super() ;
		mErrorCode = status;
		mErrorDetail = th.getMessage();
	}

	
	/**
	 * <p>
	 * サービス処理結果コードを返します
	 * </p>
	 *
	 * @param なし
	 * @throws Exception スローされません
	 *
	 */
	public int getErrorCode()
	{
		return( mErrorCode ) ;
	}
	
	/**
	 * <p>
	 * サービス処理結果コードを変更します
	 * </p>
	 *
	 * @param errorCode 新しいエラーコードです
	 * @throws Exception スローされません
	 *
	 */
	public void setErrorCode(int errorCode){
		// Setting the code leaves the detail and operation ID as they are.
		this.mErrorCode = errorCode;
	}
	
	/**
	 * <p>
	 * サービス処理結果詳細文字列を返します
	 * </p>
	 *
	 * @param なし
	 * @throws Exception スローされません
	 *
	 */
	public String getErrorDetail()
	{
		return mErrorDetail;
	}
	
	/**
	 * <p>
	 * 文章に返すオペレーションIDを返します
	 * </p>
	 *
	 * @param なし
	 * @throws Exception スローされません
	 *
	 */
	public int getOperationID()
	{
		return mOperationID ;
	}
	
	/**
	 * <p>
	 * 文章に返すオペレーションIDを設定します
	 * </p>
	 *
	 * @param operationId オペレーションIDです
	 * @throws Exception スローされません
	 *
	 */
	public void setOperationID( int operationId )
	{
		// This setter is the only way mOperationID leaves its -1 default, since no constructor
		// takes an ID.
		mOperationID = operationId ;
	}
	
	/**
	 * 処理結果詳細に返すメッセージを設定します
	 * @param errDetail エラー詳細です
	 */
	public void setErrorDetail( String errDetail )
	{
		mErrorDetail = errDetail;
	}
	
	
	/**
	 * <p>
	 * このクラスのインスタンスの持っている情報をデバッグ用出力にて返します
	 * </p>
	 *
	 * @param なし
	 * @throws Exception スローされません
	 *
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder() ;
		// The result has the form "<class>: [generateAPI]: : [cd]: <code>: [detail]: <message>";
		// for code 10021 it ends ": [cd]: 10021: [detail]: null".
		sb.append( getClass().getName() ).append( ": [generateAPI]: " ) ;
		
		// getLocalizedMessage() returns the Throwable message, which every constructor leaves
		// null, so the appended text is "null", and neither mErrorDetail nor mOperationID appears
		// in this output.
		String strReason = getLocalizedMessage() ;
		sb.append( ": [cd]: ").append( getErrorCode() ) ;
		
		sb.append( ": [detail]: " ).append( strReason ) ;
		
		return( sb.toString() ) ;
	}
	
}

/*
 * Defines a second checked exception with the same layout as ServiceImplException: an int code, a
 * detail string and an operation ID that defaults to -1, each read and changed through getters and
 * setters. Its four constructors fill only the code and, for two of them, the detail. Several
 * constants share names with ServiceImplException but carry other values, for example
 * NOTEXIST_LAYOUTELEMENT is 10009 here and 10011 there, and BOTTLING_APPLIED is 10150 here and
 * 10201 there. A code must therefore be compared with constants of the class that raised it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.common.xml;

public final class ToImpJDFException extends Exception {

	/**
	 * <p>
	 * エラーコードを指定して生成します
	 * </p>
	 *
	 * @param Str
	 *            　使用されません
	 * @param status
	 *            サービス処理結果コード(int)を直接格納するオブジェクトです
	 *
	 */
	public ToImpJDFException(String Str, int status) {
		// No message reaches Throwable, so getMessage() on this exception returns null for every
		// code.
		super();
		mErrorCode = status;
	}

	public ToImpJDFException(int status) {
		super();
		mErrorCode = status;
	}

	public ToImpJDFException(int status, String errDtl) {
		super();
		mErrorCode = status;
		// errDtl is stored unchanged, so null replaces the empty-string default.
		mErrorDetail = errDtl;
	}

	/// 他の例外をこの特殊な評価でのステータスで包含させるためのコンストラクタです
	public ToImpJDFException(int status, Throwable th) {
		super();
		mErrorCode = status;
		// The wrapped exception's message becomes the detail, but th itself is not kept:
		// getCause() returns null, and a null th throws NullPointerException here.
		mErrorDetail = th.getMessage();
	}

	/// ＜エラーコード系＞
	// ***********************************************************************************************/
	/// XMLオペレーション系
	public static final int ERR_FAILEDTOLOADXML = 10; // ロードしようとしたXMLの読み込みに失敗した
	/**
	 * 10007 equals NOTEXIST_SURFACE below, so a save failure and a missing Surface cannot be told
	 * apart by code alone.
	 */
	public static final int ERR_FAILEDTOSAVEXML = 10007; // セーブしようとしたXMLの保存に失敗した
	public static final int ERR_BADPARAMETER = 10011; // サービス側指定のオペレーションID、または指定されたオペレーションが要求する設定値がない
	/// ファイル・ディレクトリ・フォルダ要求系
	public static final int ERR_NOTEXIST_DIR = 10021; // ディレクトリが存在しないので使用不可
	/// ＜エラーコード系＞
	// ***********************************************************************************************/
	/// Format関連
	/// IMPサービス処理系(SFSJDFアップロード時)
	public static final int NOTEXIST_PREPSJDF = 1000; /// アップロードした一覧にSFSJDFが存在しないものがある場合
	public static final int FAILEDTOREAD_PREPSJDF = 1001; /// アップロードしたSFSJDFを変換用のXMLデータとして読み込む処理に失敗した場合
	public static final int SUCEEDEDTOCONVERT = 1002; /// SFSJDF→PREP正常変換完了時
	public static final int FAILEDTOCONVERT = 1003; /// SFSJDF→PREP正常変換失敗時
	public static final int CANCELCONVERT = 1004; /// SFSJDF→PREP変換処理キャンセル時
	/// Service系(IMPJDF保存)
	public static final int FAILEDTOSAVE_IMPJDF = 2001; /// IMPJDF保存処理に失敗した
	/// IMPJDF系
	public static final int NOTEXIST_IMPOSITIONJDF = 10000; /// インポジションJDF
	public static final int NOTEXIST_RESOURCEPOOL = 10001; /// リソースプール
	public static final int NOTEXIST_LAYOUT = 10002; /// インポジションレイアウトbox
	public static final int NOTEXIST_DOCUMENT_RUNLIST = 10003; /// DocumentRunListリソース
	public static final int NOTEXIST_MARKS_RUNLIST = 10004; /// ContentRunListリソース⇒MarksRunListに名称変更
	public static final int NOTEXIST_SIGNATURE = 10005; /// Signatureリソース
	public static final int NOTEXIST_SHEET = 10006; /// Sheetリソース
	public static final int NOTEXIST_SURFACE = 10007; /// Surfaceリソース
	public static final int NOTEXIST_CONTENTOBJECT = 10008; /// ContentObjectリソース
	/**
	 * Here LayoutElement and FileSpec take 10009 and 10010, values that ServiceImplException gives
	 * to MarkObject and the specified FileSpec.
	 */
	public static final int NOTEXIST_LAYOUTELEMENT = 10009; /// LayoutElementリソース
	public static final int NOTEXIST_FILESPEC = 10010; /// FileSpecリソース
	/// IMPJDF系リンク関係
	public static final int NOTEXIST_RESOURCELINKPOOL = 10050; /// リソースリンクプール
	public static final int NOTEXIST_DOCUMENT_RUNLISTLINK = 10051; /// DocumentRunListリソースリンク
	public static final int NOTEXIST_MARKS_RUNLISTLINK = 10052; /// ContentRunListリソースリンク⇒MarkRunListに名称変更
	public static final int NOTEXIST_OUTPUT_RUNLISTLINK = 10053; /// OutPutRunListリソースリンク
	public static final int NOTEXIST_LAYOUTLINK = 10054; /// インポジションレイアウトboxリンク
	/// 必須Box群
	public static final int NOTEXIST_SURFACECONTENTSBOX = 10100; /// シート内必須Box：SurfaceContentsBox
	public static final int NOTEXIST_SURFACE_SIDE = 10101; /// サーフェスサイド
	public static final int NOTEXIST_CONTENTOBJECT_CTM = 10102; /// コンテンツオブジェクト：CTM
	public static final int NOTEXIST_CONTENTOBJECT_ORD = 10103; /// コンテンツオブジェクト：Ord
	public static final int NOTEXIST_CONTENTOBJECT_CLIPBOX = 10104; /// コンテンツオブジェクト：ClipBox
	public static final int NOTEXIST_MARKOBJECT_CTM = 10105; /// マーク：CTM
	public static final int NOTEXIST_MARKOBJECT_ORD = 10106; /// マーク：Ord
	public static final int NOTEXIST_MARKOBJECT_CLIPBOX = 10107; /// マーク：ClipBox
	/**
	 * The 1015x block holds both outcomes such as BOTTLING_APPLIED or RECTANGLE_PATH_APPLIED and
	 * problems such as BAD_CLIP_PATH, and the int itself carries no severity.
	 */
	public static final int BOTTLING_APPLIED = 10150; /// 面付け情報を共有化の処理をかけた場合
	public static final int ALLSURFACES_INCOMPLETE = 10151; /// インポジションJDFに登録されている全Surfaceで情報に不備があった場合
	public static final int BAD_CLIP_PATH = 10152;
	public static final int BEZIER_CLIP_PATH_APPLIED = 10153;
	public static final int MULTIPLE_CLIP_PATH_APPLIED = 10154;
	public static final int CLIP_PATH_INTERSECTED = 10155;
	public static final int RECTANGLE_PATH_APPLIED = 10156;

	/// エラーコード
	private int mErrorCode;

	/// 追加のエラー詳細情報テキスト
	private String mErrorDetail = "";

	/// オペレーションIDです（未設定時は-1）
	private int mOperationID = -1;

	/**
	 * サービス処理結果コードを返します
	 * 
	 */
	public int getErrorCode() {
		return (mErrorCode);
	}

	/**
	 * サービス処理結果コードを変更します
	 * 
	 */
	public void setErrorCode(int errorCode) {
		this.mErrorCode = errorCode;
	}

	/**
	 * サービス処理結果詳細文字列を返します
	 * 
	 */
	public String getErrorDetail() {
		return mErrorDetail;
	}

	/**
	 * [説明] 文章に返すオペレーションIDを返します
	 * 
	 */
	public int getOperationID() {
		return mOperationID;
	}

	/**
	 * 文章に返すオペレーションIDを設定します
	 * 
	 * @param operationId
	 *            オペレーションIDです
	 * @throws Exception
	 *             スローされません
	 * 
	 */
	public void setOperationID(int operationId) {
		// No constructor sets the operation ID, so this setter is the only way to change it from
		// -1.
		mOperationID = operationId;
	}

	/**
	 * [説明] 処理結果詳細に返すメッセージを設定します
	 * 
	 */
	public void setErrorDetail(String errDetail) {
		mErrorDetail = errDetail;
	}

	/**
	 * <p>
	 * このクラスのインスタンスの持っている情報をデバッグ用出力にて返します
	 * </p>
	 * 
	 * @param なし
	 * @throws Exception
	 *             スローされません
	 * 
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getName()).append(": [generateAPI]: ");

		// getLocalizedMessage() falls back to the Throwable message, which the constructors leave
		// null, so the detail printed is "null". mErrorDetail and mOperationID are not shown, and
		// code 10155 gives a string ending ": [cd]: 10155: [detail]: null".
		String strReason = getLocalizedMessage();
		sb.append(": [cd]: ").append(getErrorCode());

		sb.append(": [detail]: ").append(strReason);

		return (sb.toString());
	}

}

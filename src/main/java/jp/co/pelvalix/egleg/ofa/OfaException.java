/*
 * Checked exception that can carry an integer error code chosen from the constants below,
 * alongside or instead of a message or cause. ParamFileListUtil.createFolder, for one, builds it
 * from a code alone, and callers read the code back with getErrCode.
 */
package jp.co.pelvalix.egleg.ofa;

public class OfaException extends Exception {
	/**
	 * The codes run from 1 to 40 with none equal to 0, so a 0 from getErrCode means no code was
	 * given.
	 */
	public static final int FILE_NOT_FOUND_ERROR = 1;	//ファイルが無い
	public static final int FILE_FORMAT_ERROR      = 2;	//ファイルの内容が期待するものと異なる
	public static final int FILE_IO_ERROR          = 3;	//ファイルIO時のエラー

	public static final int CANNOT_CREATING_OBJECT_ERROR = 4;	// 内部オブジェクト生成エラー

	public static final int VALUE_PATH_FORMAT_ERROR  = 5;	//値を取り出すパスの形式が明らかに不正
	public static final int INVALID_PARAMETER_ERROR  = 6;	//パラメータオブジェクトで不正な値が設定されてる

	public static final int NOT_EXISTS_FOLDER_ERROR = 7;	// フォルダが存在しない

	public static final int NOT_EXISTS_PROFILE_NAME_ERROR = 8;  	// パラメータに、存在しない機種のプロファイル名
	public static final int RECORDER_NICKNANE_ALLREADY_EXIST_ERROR = 9;  	// ニックネームが既に存在する
	public static final int RECORDER_NICKNANE_NOT_EXIST_ERROR = 10;	  	// ニックネームが存在しない
	public static final int NOT_EXISTS_RECORDER_NAME_ERROR = 11;		  	// パラメータに、存在しない機種名
	public static final int	UNKOWN_COLOR_SPACE_ERROR = 12;
	public static final int	CREATE_FILE_ERROR = 13;
	public static final int INVALID_RLX_OBJECT_ERROR = 14;

	public static final int NOT_EXISTS_PROFILE_FILE_ERROR = 15;	 	// プロファイルファイルが存在しない

	public static final int NOT_EXISTS_RECORDER_NICKNANE_ERROR = 16;	// 該当するニックネームが存在しない

	public static final int INVALID_CARD_NUMBER_ERROR = 17;	//ポートカードの指定番号が不正
	public static final int INVALID_PORT_NUMBER_ERROR = 18;	//ポートの指定番号が不正

	public static final int MAG_FILE_NOT_FOUND_ERROR = 19;	//MAGファイルが無い
	public static final int MAG_FILE_IO_ERROR          = 20;	//MAGファイルIO時のエラー
	public static final int MAG_FILE_FORMAT_ERROR       = 21;	//MAGファイルの内容が期待するものと異なる

	public static final int MEDIA_FILE_NOT_FOUND_ERROR = 22;	//Mediaファイルが無い
	public static final int MEDIA_FILE_IO_ERROR          = 23;	//MediaファイルIO時のエラー
	public static final int MEDIA_FILE_FORMAT_ERROR       = 24;	//Mediaファイルの内容が期待するものと異なる

	public static final int SPM_FILE_NOT_FOUND_ERROR = 25;	//SPMファイルが無い
	public static final int SPM_FILE_IO_ERROR          = 26;	//SPMファイルIO時のエラー
	public static final int SPM_FILE_FORMAT_ERROR       = 27;	//SPMファイルの内容が期待するものと異なる

	public static final int FAILED_CHANGE_FOLDER_OR_FILE_NAME_ERROR = 28;		// フォルダ／ファイル名の変更に失敗

	public static final int ACTION_FILENAME_ALLREADY_EXIST_ERROR = 29;			// アクション名が既に存在する
	public static final int ACTION_FILENAME_NOT_EXIST_ERROR = 30;			// アクション名が存在しない

	public static final int PREFLIGHTPRO_FILENAME_ALLREADY_EXIST_ERROR = 31;	// プリフライトプロセス名が既に存在する
	public static final int PREFLIGHTPRO_FILENAME_NOT_EXIST_ERROR = 32;			// プリフライトプロセス名が存在しない

	public static final int RECIPE_FILENAME_ALLREADY_EXIST_ERROR = 33;			// レシピプロセス名が既に存在する
	public static final int RECIPE_FILENAME_NOT_EXIST_ERROR = 34;			// レシピプロセス名が存在しない
	public static final int NOT_EXISTS_POD_OUTPUT_TYPE_ERROR = 35;	 	// パラメータに、存在しないPODOutputType

	public static final int NOT_EXISTS_MEDIADB = 36;	 	// MediaDBが存在しない
	public static final int NOT_EXISTS_MEDIA = 37;	 	// Mediaが存在しない
	public static final int NOT_EXISTS_MEDIA_DIMENSION = 38;	 	// Mediaのサイズが存在しない
	public static final int NOT_EXISTS_PRINTERPROPS = 39;	 	// PrinterPropsが存在しない

	public static final int NOT_EXISTS_PRINTERPROPS_MEDIAINFO = 40;

	/**
	 * Stays 0 for the message-only constructor and both cause-taking constructors, since none of
	 * them sets it.
	 */
	private int mNowErrCode;

	public OfaException( String aMessage ) {
		super( aMessage );
	}

	/**
	 * With only a code, the exception message is null.
	 */
	public OfaException( int aErrCode ) {
		mNowErrCode = aErrCode;
	}

	/**
	 * this(aMessage) must be the first statement, so the code is set after the message.
	 */
	public OfaException( String aMessage, int aErrCode ) {
		this( aMessage );
		mNowErrCode = aErrCode;
	}

	/**
	 * The cause is kept, but no code can be given through this constructor or the next.
	 */
	public OfaException( String aMessage, Throwable table ) {
		super( aMessage, table );
	}

	public OfaException( Throwable table ) {
		super( table );
	}

	public int getErrCode() {
		return this.mNowErrCode;
	}

}

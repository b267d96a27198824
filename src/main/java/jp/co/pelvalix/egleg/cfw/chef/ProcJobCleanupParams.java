package jp.co.pelvalix.egleg.cfw.chef;

/**
 * ジョブクリーンアップ設定、パラメタ格納クラス<BR>
 * 以下のオプションを設定する事ができる<BR>
 * ・入力ドキュメントを削除する<BR>
 * ・一時ファイルを削除する<BR>
 * ・.tiffファイルを削除する<BR>
 */
public class ProcJobCleanupParams {
	
/** 定数  */
	private static final String FALSE = "false";
	
/** 入力ドキュメントを削除する */
	public String mDeleteInput = FALSE;

/** 一時ファイルを削除する */
	public String mDeleteTemporary = FALSE;

/** .TIFFファイルを削除する */
	public String mDeleteDotTIFF = FALSE;
	
/**
 * 入力ドキュメント削除フラグの取得
 * @return　入力ドキュメント削除フラグ
 */
	public String getDeleteInput() {
		// The raw string is returned as stored, possibly null; use isDeleteInput() for the parsed
		// meaning.
		return mDeleteInput;
	}

/**
 * 入力ドキュメント削除フラグの設定
 * @param inDeleteInput　入力ドキュメント削除フラグ
 */
	public void setDeleteInput(String inDeleteInput) {
		// Any text is accepted; only "true" (any case) later counts as enabled.
		mDeleteInput = inDeleteInput;
	}
	
/**
 * 入力ドキュメント削除フラグの取得<BR>
 * NOTE:取得した設定値を、boolean型に変換<BR>
 * @return　入力ドキュメント削除フラグ
 */
	public boolean isDeleteInput(){
		return changeboolean(mDeleteInput);
	}
	
/**
 * 一時ファイル削除フラグの取得
 * @return　一時ファイル削除フラグ
 */
	public String getDeleteTemporary() {
		return mDeleteTemporary;
	}

/**
 * 一時ファイル削除フラグの設定
 * @param inDeleteTemporary　一時ファイル削除フラグ
 */
	public void setDeleteTemporary(String inDeleteTemporary) {
		mDeleteTemporary = inDeleteTemporary;
	}
	
/**
 * 一時ファイル削除フラグの取得<BR>
 * NOTE:取得した設定値を、boolean型に変換<BR>
 * @return　一時ファイル削除フラグ
 */
	public boolean isDeleteTemporary(){
		return changeboolean(mDeleteTemporary);
	}
	
/**
 * .TIFFファイル削除フラグの取得
 * @return　.TIFFファイル削除フラグ
 */
	public String getDeleteDotTIFF() {
		return mDeleteDotTIFF;
	}

/**
 * .TIFFファイル削除フラグの設定
 * @param inDeleteDotTIFF　.TIFFファイル削除フラグ
 */
	public void setDeleteDotTIFF(String inDeleteDotTIFF) {
		mDeleteDotTIFF = inDeleteDotTIFF;
	}
	
/**
 * .TIFFファイル削除フラグの取得<BR>
 * NOTE:取得した設定値を、boolean型に変換<BR>
 * @return　.TIFFファイル削除フラグ
 */
	public boolean isDeleteDotTIFF(){
		return changeboolean(mDeleteDotTIFF);
	}
	
/**
 * 設定値をboolean型に変換
 * @param inValue　String型の値
 * @return boolean値
 */
	private boolean changeboolean(String inValue){
		// Starting at false means a flag left at its default or set to any other text never turns
		// its deletion on.
		boolean buf= false;
		
		try{	
			// Boolean(String) gives true only for "true" in any letter case, so null, "" or "yes"
			// all read as false and nothing is thrown here.
			buf = new Boolean(inValue).booleanValue();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return buf;
	}
	
	
/**
 * 引数値を文字列に変換する
 * @return 文字列
 */
	public String toString(){
		StringBuffer sb = new StringBuffer();		
		
		// Boolean(String) shows the parsed value, so a raw value like "yes" prints as false, the
		// same as isDeleteX() reports.
		sb.append("DeleteInput=").append(new Boolean(getDeleteInput()));
		sb.append(" DeleteTemporary=").append(new Boolean(getDeleteTemporary()));
		sb.append(" DeleteDotTIFF=").append(new Boolean(getDeleteDotTIFF()));
		
		return new String(sb);
	}
}

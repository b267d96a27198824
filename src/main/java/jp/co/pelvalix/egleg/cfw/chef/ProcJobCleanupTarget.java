/*
 * Holds the three lists of file paths that a job cleanup may delete: input documents, temporary
 * files and .TIFF files, all set once by the constructor. Each getter turns a null list into a new
 * empty array, so callers and toString can loop without a null check, while a non-null array comes
 * back as the same reference that was passed in.
 */
package jp.co.pelvalix.egleg.cfw.chef;

/**
 * ジョブクリーンアップ対象格納クラス<BR>
 * 以下のファイルを対象とする<BR>
 * ・入力ドキュメント<BR>
 * ・一時ファイル<BR>
 * ・.TIFFファイル<BR>
 */
public class ProcJobCleanupTarget {

/** 入力ドキュメント */
	private String[] mInputTarget = new String[]{};

/** 一時ファイル */
	private String[] mTemporaryTarget = new String[]{};

/** TIFFファイル */
	private String[] mDotTiffTarget = new String[]{};

/**
 * コンストラクタ
 * @param inInputTarget            入力ドキュメントリスト
 * @param inTemporaryTarget        一時ファイルリスト
 * @param inDotTiffTarget          .TIFFファイルリスト
 */
	public ProcJobCleanupTarget(String[] inInputTarget, 
								String[] inTemporaryTarget,
								String[] inDotTiffTarget){
		
		// The arrays are stored as passed, without copying, so later changes the caller makes to
		// them show through the getters; a null argument replaces the empty default.
		mInputTarget = inInputTarget;
		mTemporaryTarget = inTemporaryTarget;
		mDotTiffTarget = inDotTiffTarget;
	}

/**
 * 入力ドキュメント取得
 * 対象リストが存在しない場合はサイズ0の配列を返す
 * @return 入力ドキュメント
 */
	public String[] getDeleteInputTarget() {
		return (mInputTarget == null) ? new String[]{} : mInputTarget;
	}
	
/**
 * 一時ファイル取得<BR>
 * 対象リストが存在しない場合はサイズ0の配列を返す
 * @return 一時ファイル
 */
	public String[] getDeleteTemporaryTarget() {
		return (mTemporaryTarget == null) ? new String[]{} : mTemporaryTarget;
	}

/**
 * .TIFFファイル取得<BR>
 * 対象リストが存在しない場合はサイズ0の配列を返す
 * @return .TIFFファイル
 */
	public String[] getDeleteDotTIFFTarget() {
		return (mDotTiffTarget == null) ? new String[]{} : mDotTiffTarget;
	}

/**
 * ジョブクリーンアップリストを文字列に変換する
 * @return 文字列
 */
	public String toString(){
		// Every path is followed by ", ", the last one included, so inputs a and b give
		// "DeleteInput:a, b,  DeleteTemporary:", and an empty list leaves just its label.
		StringBuffer sb = new StringBuffer();		
		// 対象リストが存在しない場合はサイズ0の配列として扱う
		String[] inputTarget = getDeleteInputTarget();
		String[] temporaryTarget = getDeleteTemporaryTarget();
		String[] dotTiffTarget = getDeleteDotTIFFTarget();
		
		sb.append("DeleteInput:");
		for(int i=0; i < inputTarget.length; i++){
			sb.append(inputTarget[i]);
			sb.append(", ");
		}
		sb.append(" DeleteTemporary:");
		for(int i=0; i< temporaryTarget.length; i++){
			sb.append(temporaryTarget[i]);	
			sb.append(", ");		
		}
		sb.append(" DeleteDotTIFF:");
		for(int i=0; i< dotTiffTarget.length; i++){
			sb.append(dotTiffTarget[i]);
			sb.append(", ");
		}
		
		return new String(sb);
	}
}

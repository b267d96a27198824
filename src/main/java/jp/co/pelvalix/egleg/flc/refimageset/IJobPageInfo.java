package jp.co.pelvalix.egleg.flc.refimageset;

/**
 * 
 * 標準テストデータ生成の基準画像セット展開クラスで使用するInnerInfo。
 * srcIJob.xml-group-pageのアクセサ。
 *
 */
public class IJobPageInfo {

	/**
	 * ページ番号を保持するプロパティ
	 */
	private int mPageNo = 0;
	
	/**
	 * 元ページファイルのパスを保持するプロパティ
	 */
	private String mSrcPageFile = null;
	
	/**
	 * 出力先ページファイルのパスを保持するプロパティ
	 */
	private String mDstPageFile = null;

	
	
	/** コンストラクタ 
	 * @param pageNo(class int) ページ番号
	 * @param preHashCode(class String) 元ページファイルのパス
	 * @param currentHashCode(class String) 出力先ページファイルのパス
	 * 
	 */
	public IJobPageInfo(int pageNo, String preHashCode, String currentHashCode){
		// The parameter names say hash codes, but the values are stored and returned as source and
		// output page file paths.
		mPageNo = pageNo;
		mSrcPageFile = preHashCode;
		mDstPageFile = currentHashCode;
	}
	
	/**
	 * ページ番号のgetter
	 * @param (なし)
	 * @return int(ページ番号)
	 * 
	 */	
	public int getPageNo(){
		return mPageNo;
	}
	
	/**
	 * 元ページファイルパスのgetter
	 * @param (なし)
	 * @return String(元ページファイルのパス)
	 * 
	 */	
	public String getSrcPageFile(){
		return mSrcPageFile;
	}
	
	/**
	 * 出力先ページファイルパスのgetter
	 * @param (なし)
	 * @return String(出力先ページファイルのパス)
	 * 
	 */	
	public String getDstPageFile(){
		return mDstPageFile;
	}
	
	
}

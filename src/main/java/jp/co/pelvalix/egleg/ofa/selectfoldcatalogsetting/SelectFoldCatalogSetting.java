package jp.co.pelvalix.egleg.ofa.selectfoldcatalogsetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 仕上げパターンの定義を保持するクラス
 *
 */
public class SelectFoldCatalogSetting {
    // 仕上げパターン
	private List<FoldCatalog> mFoldCatalogList = new ArrayList<FoldCatalog>();
    // ファイルバージョン
	private String mFileVersion;
	
	/**
	 * ファイルバージョンを設定する
	 * @param fileVersion ファイルバージョン
	 */
	public void setFileVersion(String fileVersion){
		mFileVersion = fileVersion;
	}
	
    /**
     * ファイルバージョンを返す
     * @return mFileVersion ファイルバージョン
     */
    public String getFileVersion(){
        return mFileVersion;
    }

    /**
     * 仕上げパターンの保持リストを返す
     * @return この仕上げパターン設定が保持している仕上げパターンのリスト
     */
    public List<FoldCatalog> getFoldCatalogList() {
        // Returns the live list, so callers can add or remove entries without going through
        // addFoldCatalog.
        return mFoldCatalogList;
    }
		 
	/**
	 * 仕上げパターンを追加する
	 * @param foldCatalog 追加する仕上げパターン
	 */
	void addFoldCatalog (FoldCatalog foldCatalog) {
	    // Package-private, so only code in this package fills the list. Nulls and duplicates are
	    // accepted.
	    mFoldCatalogList.add(foldCatalog);
		
	}

    /**
     * 指定したFoldCatalogを返す
     * @param index 取得するFoldCatalogのindex
     * @return 指定したindexのFoldCatalog
     */
    public FoldCatalog getFoldCatalog(int index) {
    	return mFoldCatalogList.get(index);
    }

    /**
     * FoldCatalog数を返す
     * @return FoldCatalog数
     */
    public int sizeFoldCatalog() {
        return mFoldCatalogList.size();
    }
}

package jp.co.pelvalix.egleg.ofa.selectfoldcatalogsetting;

import jp.co.pelvalix.egleg.ofa.XYPair;

/**
 * 仕上げパターンの定義を保持するクラス
 *
 */
public class FoldCatalog {
    // <PageDirectionのKey値定数>
    private static final String HORIZONTAL = "Horizontal";
	
    // Foldcatalog名
    private String mFoldCatalogName;
    // 縦横
    private String mPageDirection;
    // 折り山本数
    private XYPair mNumberUp;

    /**
     * 折り山の本数を設定する
     * @param numberUp 本数
     */
    public void setNumberUp(String numberUp) {
        // This overload parses the text into a new XYPair. The XYPair overload stores the caller's
        // instance, which stays shared with the caller.
        mNumberUp = new XYPair(numberUp);
    }
    
    /**
     * 折り山の本数を設定する
     * @param numberUp 本数
     */
    public void setNumberUp(XYPair numberUp) {
        mNumberUp = numberUp;
    }
    
    /**
     * 折り山の本数を返す
     * @return mNumberUp 折り山本数
     */
    public XYPair getNumberUp() {
        // Null until one of the setNumberUp overloads is called, because there is no constructor
        // that sets it.
        return mNumberUp;
    }

    /**
     * PageDirectionを設定する
     * @param pageDirection 縦横
     */
    public void setPageDirection(String pageDirection) {
        mPageDirection = pageDirection;
    }

    /**
     * PageDirectionを返す
     * @return mPageDirection 縦横
     */
    public String getPageDirection() {
        return mPageDirection;
    }
    
    /**
     * FoldCatalogNameを設定する
     * @param foldCatalogName FoldCatalog名
     */
    public void setFoldCatalogName(String foldCatalogName) {
        mFoldCatalogName = foldCatalogName;
    }
    
    /**
     * FoldCatalogNameを返す
     * @return mFoldCatalogName FoldCatalog名
     */
    public String getFoldCatalogName() {
        return mFoldCatalogName;
    }
    
    /**
     * PageDirectionkey値が現在設定されているFoldCatalogは横方向か
     * 
     * @return boolean 横方向――true 縦方向――false
     */
    public boolean isPageDirection() {
        // Case-insensitive match against "Horizontal". A null value or any other text counts as
        // not horizontal.
        if (HORIZONTAL.equalsIgnoreCase(mPageDirection)) {
        	return true;
        } else {
            return false;
        }
    }
}

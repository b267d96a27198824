/*
 * Keeps page layouts keyed by page number, together with a maximum page number, a binding
 * direction and a default page size. Callers fill it with addPage or addAllPage. It then answers
 * lookups for size, assignment status and contents ID. A lookup first checks the map. If the page
 * is absent, the size getters fall back to the default size when the number is within range, and
 * the status and ID getters return -1. A page added with a number already present replaces the
 * earlier entry, so the map holds at most one layout per number.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.layout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.pageassigner.LayoutList;

/**
 * ページの定義リスト
 * ImpositionLayout定義がSheet単位で追加される度に、自身に変更を適用することが出来る
 */
public class PageList implements LayoutList{


    //--------------メンバー変数--------------//

    /**
     * ページ一覧
     */
    private Map mMap = null;

    /**
     * ページ最大数
     */
    private int mMaxPageNo = 0;

    /**
     * 綴じ方向
     */
    private int mBindingDirection = -1;

    /**
     * デフォルトページ幅サイズ
     */
    private double mDefaultPageSizeX = 0.0;

    /**
     * デフォルトページ高さサイズ
     */
    private double mDefaultPageSizeY = 0.0;

    
    //--------------コンストラクタ--------------//

    /**
     * コンストラクタ
     */
    public PageList(int maxPageNo, int bindingDirection, double defaultPageSizeX, double defaultPageSizeY){
        // Values are stored as given with no range check. A maximum of 0 makes every absent page
        // fall outside the default-size range, except numbers of 0 or below.
        mMaxPageNo = maxPageNo;
        mBindingDirection = bindingDirection;
        mMap = new HashMap();
        mDefaultPageSizeX = defaultPageSizeX;
        mDefaultPageSizeY = defaultPageSizeY;
    }

    
    //--------------メソッド--------------//
    
    /**
     * ページの定義を自身に追加する
     * @param pageData ページの定義
     */
    protected void addPage(PageObjectLayout pageData){
        int pageNo = pageData.getPageNo();
        // The number is boxed as the key, so a second page with the same number silently
        // overwrites the first.
        mMap.put(new Integer(pageNo), pageData);
    }

    /**
     * A null list is ignored. Every element is cast to PageObjectLayout, so any other element type
     * throws ClassCastException partway through, leaving earlier pages added.
     */
    protected void addAllPage(List pageList){
        if(pageList != null){
            for(int i=0; i<pageList.size(); i++){
                addPage((PageObjectLayout)pageList.get(i));
            }
        }
    }

    /**
     * 指定されたページ番号のページ幅を返す。
     * @param pageNo ページ番号
     * @return ページ幅
     */
    public Double getPageSizeX(int pageNo){
        PageObjectLayout pageData = (PageObjectLayout)mMap.get(new Integer(pageNo));
        if(pageData != null){
            return new Double(pageData.getSizeX());
        }else{
            // Only the upper bound is checked. With a maximum of 8, page 5 gets the default width,
            // page 9 gets null, and page 0 or below also gets the default.
            if(pageNo <= mMaxPageNo){
                return new Double(mDefaultPageSizeX);
            }
            return null;
        }
    }


    /**
     * 指定されたページ番号のページ高さを返す。
     * @param pageNo ページ番号
     * @return ページ高さ
     */
    public Double getPageSizeY(int pageNo){
        PageObjectLayout pageData = (PageObjectLayout)mMap.get(new Integer(pageNo));
        if(pageData != null){
            return new Double(pageData.getSizeY());
        }else{
            if(pageNo <= mMaxPageNo){
                return new Double(mDefaultPageSizeY);
            }
            return null;
        }
    }


    /**
     * 最大ページ番号を返す
     * @return 最大ページ番号
     */
    public int getMaxPageNo(){
        return mMaxPageNo;
    }


    /**
     * 1から始まる連続したページNoがlayoutに存在するか？
     * @return true: すべてのページが定義されている
     */
    public boolean isSequential(){
        // Compares the count of distinct stored page numbers to the maximum. With a maximum of 4,
        // four stored pages give true.
        if(mMap.size() == mMaxPageNo){
            return true;
        }
        return false;
    }


    /**
     * 綴じ方向を返す
     * @return 綴じ方向
     */
    public int getBindingDirection(){
        return mBindingDirection;
    }


    /**
     * コンテンツが割り当て済みかを返す。
     * ページ番号が存在しない場合は-1を返す。
     * @return 0: 未割り当て、1: 割り当て済み、2: 処理済み
     */
    public int getPageStatus(int pageNo){
        PageObjectLayout pageData = (PageObjectLayout)mMap.get(new Integer(pageNo));
        if(pageData != null){
            return pageData.getStatus();
        }
        // -1 marks a page number with no stored layout, distinct from the 0/1/2 status values.
        return -1;
    }


    public int getPageContentsID(int pageNo){
        PageObjectLayout pageData = (PageObjectLayout)mMap.get(new Integer(pageNo));
        if(pageData != null){
            return pageData.getContentsID();
        }
        return -1;
    }


}

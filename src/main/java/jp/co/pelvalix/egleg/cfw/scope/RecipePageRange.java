/*
 * Collects inclusive page ranges and answers membership, count and page-list queries over them,
 * with a negative end meaning open-ended. The inner Range holds one start/end pair, and the outer
 * methods loop over the ranges in insertion order. assignTo is used only by getCoveredOrders, as
 * the first logical number it hands out; inRange and getPages ignore it.
 */
package jp.co.pelvalix.egleg.cfw.scope;

import java.util.ArrayList;
import java.util.List;

/**
  RunListまたはSurfaceに対応するページ。
 各ページは、ＰＤＬ上のページを表す。
 割り当て対象は1から始まる。
 
 */
public class RecipePageRange {
    // ヘルパクラス

    class Range {
        private int mStart, mEnd; // startからend字までをrangeする

        Range(int start, int end) {
            mStart = start;
            mEnd = end;
        }

        int start() {
            return mStart;
        }

        int end() {
            return mEnd;
        }

        /**
         * Range(5, -1) covers page 5 and every page after it.
         */
        boolean endless() { // 終了ページが負なら終了なし
            return mEnd < 0;
        }

        boolean inRange(int page) { // assignToに依存しない
            if (endless()) {
                return page >= mStart;
            } else {
                return page >= mStart && page <= mEnd;
            }
        }

        /**
         * Inclusive count: Range(3, 7) gives 7 - 3 + 1 = 5, while open-ended ranges give -1.
         */
        int getCoverdCount() {
            if (endless()) {
                return -1;
            } else {
                return (mEnd - mStart) + 1;
            }
        }
    }

    // 非公開変数
    private ArrayList mRanges = new ArrayList();
    private int mAssignTo;

    /**
     RecipePageRangeインスタンスを初期化する
     @param  assignTo  
     */
    public RecipePageRange(int assignTo) {
        mAssignTo = assignTo;
    }

    /**
    RecipePageRangeインスタンスに、範囲を追加する
     @param  start	 
     @param  end  
     */
    public void append(int start, int end) {
        // No merging or overlap check: appending (1,3) then (2,4) makes getPageCount return 6 and
        // makes getPages list 2 and 3 twice.
        mRanges.add(new Range(start, end));
    }

    /**
    RecipePageRangeの開始ページを返す
     @return  int  	割り当て（実ページ指定）
     */
    public int getAssignTo() {
        return mAssignTo;
    }

    /**
     *  指定ページが範囲内にあるかどうか返す     
     @param  pageNo	1 ～	
     @return boolean 	true範囲内	false範囲外	*範囲指定に際して、assignToは考慮されない。
     */
    public boolean inRange(int pageNo) { //範囲指定に際して、assignToは考慮されない。
        // True as soon as any range contains the page; with no ranges appended it is false.
        for (int i = 0; i < mRanges.size(); i++) {
            if (((Range) mRanges.get(i)).inRange(pageNo)) {
                return true;
            }
        }
        return false;
    }

    /**
      終了ページが設定されていないかどうかチェックする
     @return boolean	 
     */
    public boolean isEndless() {
        for (int i = 0; i < mRanges.size(); i++) {
            if (((Range) mRanges.get(i)).endless()) {
                return true;
            }
        }
        return false;
    }

    /**
      指定された範囲のページ数を返す
     @return int	-1（無限）または、ページ数		
     */
    public int getPageCount() {
        // Returns -1 at the first open-ended range even if earlier ranges were already counted;
        // with no ranges it returns 0.
        int count = 0;
        for (int i = 0; i < mRanges.size(); i++) {
            Range r = (Range) mRanges.get(i);
            if (r.endless()) {
                return -1;
            } else {
                count += r.getCoverdCount();
            }
        }
        return count;
    }

    /**
             * この範囲がカバーする論理ページを返す。終了ページがない場合は空リストを返す。
             * @return カバーする論理ページの配列(Integer)
             */
    public List getCoveredOrders() {
        ArrayList list = new ArrayList();

        // Local copy, so the field is not advanced. With assignTo 10 and ranges (3,4),(8,8) the
        // result is [10, 11, 12], one consecutive number per covered page across the ranges.
        int assignTo = mAssignTo;
        for (int i = 0; i < mRanges.size(); i++) {
            Range r = (Range) mRanges.get(i);
            if (r.endless()) {
                // A new empty list is returned, dropping any numbers already collected from
                // earlier ranges.
                return new ArrayList();
            } else {
                for (int j = r.start(); j <= r.end(); j++) {
                    list.add(new Integer(assignTo++));
                }
            }
        }

        return list;
    }

    /**
             * カバーする論理ページを返す。終了ページがない場合は空リストを返す。
             * @return カバーする論理ページの配列(Integer)
             */
    public List getPages() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < mRanges.size(); i++) {
            Range r = (Range) mRanges.get(i);
            if (r.endless()) {
                return new ArrayList();
            } else {
                // Actual page numbers: ranges (3,4),(8,8) give [3, 4, 8].
                for (int j = r.start(); j <= r.end(); j++) {
                    list.add(new Integer(j));
                }
            }
        }

        return list;
    }
}

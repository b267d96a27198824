/*
 * Extends the generic preview object with a page number, which toString appends as one more
 * comma-separated field after the inherited ones.
 */
package jp.co.pelvalix.egleg.imposition.preview.main;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.preview.PageObjectInfo;

public class PageObjectInfoS extends ObjectInfoS implements PageObjectInfo {

    private int mNo = 0;

    protected PageObjectInfoS(int kind, DoubleXyPair size, DoubleXyPair offset,
            double degree, String path, int pageNo) {
        super(kind, size, offset, degree, path);
        mNo = pageNo;
    }


    public int getPageNo() {
        return mNo;
    }

    public String toString() {
        String superString = super.toString();
        
        return superString + "," + mNo;
    }
}

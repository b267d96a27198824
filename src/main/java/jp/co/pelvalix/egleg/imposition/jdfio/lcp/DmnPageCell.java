/*
 * Parses one ImposedPageCell into a 1-based page number, grid location, trim size in millimetres,
 * rotation and dot-gain flag. Cells whose location or trim size is missing or not exactly two
 * values are rejected. copy() yields a new cell that shares the location and size objects with its
 * source.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.ImposedPageCell;
import jp.co.pelvalix.swc.util.UnitConverter;

public class DmnPageCell {

    /** １ベースでのページ位置インデックス */
    private int mPageNo = 0;

    /** ページ位置 */
    private IntXyPair mPageLocation = null;

    /** ページサイズ(mm) */
    private DoubleXyPair mPageSize = null;

    /** ページの回転角度(deg) */
    private double mPageDegree = 0;

    /** ドットゲインを使用するかどうか */
    private boolean mIsUseDotGain = false;

    public DmnPageCell(ImposedPageCell pc) 
        throws LcpParseException {

        // ページインデックスはLCPでは0ベース.
        mPageNo = pc.getPageIndex() + 1;
        // ページ位置.
        int[] locs = pc.getPageLocation();
        if (locs == null) {
            throw new LcpParseException("NotFound PageLocation");
        }
        // Null and wrong-length arrays get separate messages; only exactly two entries, x then y,
        // are accepted.
        if (locs.length != 2) {
            throw new LcpParseException("PageLocation is illegal. "
                + "scr:PageLocation length=" + locs.length);
        }
        mPageLocation = new IntXyPair(locs[0], locs[1]);
        // ページサイズ. 単位変換(pt->mm).
        double[] size = pc.getTrimSize();
        if (size == null) {
            throw new LcpParseException("NotFound TrimSize.");
        }
        if (size.length != 2) {
            throw new LcpParseException("TrimSize is illegal. "
                + "scr:TrimSize length=" + size.length);
        }
        // Each dimension is converted on its own with UnitConverter.ptToMm, x from index 0 and y
        // from index 1.
        mPageSize = new DoubleXyPair(UnitConverter.ptToMm(size[0]),
            UnitConverter.ptToMm(size[1]));
        // 角度.
        mPageDegree = pc.getRotateDeg();
        // DotGain.
        mIsUseDotGain = pc.isDotGain();
    }

    /*** GetterSetter ***/

    /** ページインデックス */
    public int getPageIndex() {
        return mPageNo;
    }
    /** ページ位置 */
    public IntXyPair getPageLocation() {
        return mPageLocation;
    }
    /** ページサイズ(mm) */
    public DoubleXyPair getPageSize() {
        return mPageSize;
    }
    /** ページ角度(deg) */
    public double getPageDegree() {
        return mPageDegree;
    }
    /** ドットゲインを使用するかどうか */
    public boolean isDotGain() {
        return mIsUseDotGain;
    }
    
    public DmnPageCell copy() {
        return new DmnPageCell(this);
    }

    private DmnPageCell(DmnPageCell src) {
        mPageNo = src.mPageNo;
        // Location and size are assigned by reference, so the copy and src share those pair
        // objects.
        mPageLocation = src.mPageLocation;
        mPageSize = src.mPageSize;
        mPageDegree = src.mPageDegree;
        mIsUseDotGain = src.mIsUseDotGain;
    }

}

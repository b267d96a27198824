/*
 * Holds the per-page offset settings of one PageCellAdjustment. These are a map from separation
 * name to offset pair, converted from points to millimetres, and the page location that identifies
 * the page cell. The copy constructor builds a new map whose values are the same pair objects.
 */
package jp.co.pelvalix.egleg.imposition.jdfio.lcp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;
import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdfio.LcpParseException;
import jp.co.pelvalix.egleg.ticket.impif.OffsetControl;
import jp.co.pelvalix.egleg.ticket.impif.PageCellAdjustment;

/**
 * パラメーターMapクラス
 */
public class DmnOffsetControl {
	
	// Offset Map.
	private HashMap mOffsetMap = new HashMap();

	// ページ位置
	private IntXyPair mPageLocation = null;

	public DmnOffsetControl(PageCellAdjustment pca) 
		throws LcpParseException {

		// OffsetControl設定.
		OffsetControl[] ctrls = pca.getOffsetControl();
		// Each OffsetControl adds one entry; a repeated separation name keeps only the last offset
		// read.
		for (int i = 0; i < ctrls.length; i++) {
			String name = ctrls[i].getSeparationName();
			// 単位変換(pt->mm).
			DoubleXyPair ptPair = DoubleXyPair.valueOf(ctrls[i].getOffset());
			mOffsetMap.put(name, UnitChangeUtil.ptToMm(ptPair));
		}

		// ページ位置.
		int[] locs = pca.getPageLocation();
		// A null array and an array of any length other than two are both rejected, e.g. {3} fails
		// while {1, 2} becomes location (1, 2).
		if (locs == null || locs.length != 2) {
			throw new LcpParseException("Can't parse page location of "
				+ "PageCellAdjustment. " + locs);
		}
		mPageLocation = new IntXyPair(locs[0], locs[1]);
	}

	public HashMap getOffsetMap() {
		return mOffsetMap;
	}	

	public IntXyPair getPageLocation() {
		return mPageLocation;
	}

	public DmnOffsetControl copy() {
		return new DmnOffsetControl(this);
	}

	public DmnOffsetControl(DmnOffsetControl src) {

		// The page location and every offset pair are assigned by reference, so the copy and src
		// refer to the same pair objects; only the key strings are new objects.
		mPageLocation = src.mPageLocation;
		
		Iterator iter = src.mOffsetMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry ent = (Map.Entry)iter.next();
			String key = new String((String)ent.getKey());
			DoubleXyPair value = (DoubleXyPair)ent.getValue();
			mOffsetMap.put(key, value);
		}
	}
}

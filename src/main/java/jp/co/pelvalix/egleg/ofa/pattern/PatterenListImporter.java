/*
 * Builds a new DS_PatternList by copying ID, name and type from each FinishDirectionEntry of a
 * PatternList, keeping their order.
 */
package jp.co.pelvalix.egleg.ofa.pattern;

import jp.co.pelvalix.egleg.rlx.patternlist.FinishDirectionEntry;
import jp.co.pelvalix.egleg.rlx.patternlist.PatternList;

/**
 * PatternListからDS_PatternListへの変換を行うクラス.<br>
 */
public class PatterenListImporter {
	/**
	 * PatternListをDS_PatternListへ変換します。
	 * @param patternList パターン情報のデータモデル
	 * @return PatternListから取得したDS_PatternList
	 */
	public static DS_PatternList toDS_PatternList(PatternList patternList) {
		DS_PatternList ret = new DS_PatternList();

		for (FinishDirectionEntry entry : patternList.getFinishDirectionEntry()) {
			DS_FinishDirectionEntry set = new DS_FinishDirectionEntry();
			set.setID(entry.getID());
			set.setName(entry.getName());
			set.setType(entry.getType());
			// Adds through the getter's live list; DS_PatternList has no add method of its own.
			ret.getFinishDirectionEntry().add(set);

		}

		return ret;
	}
}

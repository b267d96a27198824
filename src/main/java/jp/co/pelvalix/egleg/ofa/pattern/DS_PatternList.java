/*
 * Holds the finish-direction entries of a pattern list and looks one up by type. The lookup walks
 * the list in order, compares each entry's type text with the enum's value ignoring case, and
 * returns the first match.
 */
package jp.co.pelvalix.egleg.ofa.pattern;

import java.util.ArrayList;

import jp.co.pelvalix.egleg.ofa.finisher.PostPressEnum;

/**
 * PostPressConfigFileの仕上げ方向種類リスト.<br>
 */
public class DS_PatternList {
	/** 仕上げ方向種類リスト */
	private ArrayList<DS_FinishDirectionEntry> mFinishDirectionEntry = new ArrayList<DS_FinishDirectionEntry>();

	/**
	 * 仕上げ方向種類リストを取得します。
	 * @return 仕上げ方向種類リスト
	 */
	public ArrayList<DS_FinishDirectionEntry> getFinishDirectionEntry() {
		// Returns the live list, not a copy, so adding to it changes this object;
		// PatterenListImporter fills it this way.
		return mFinishDirectionEntry;
	}

	/**
	 * 仕上げ方向種類リストを設定します。
	 * @param FinishDirectionEntry 仕上げ方向種類リスト
	 */
	public void setFinishDirectionEntry(
			ArrayList<DS_FinishDirectionEntry> FinishDirectionEntry) {
		// Stores the caller's list by reference, so later changes through either side are seen by
		// both.
		this.mFinishDirectionEntry = FinishDirectionEntry;
	}

	/**
	 * 種類で仕上げ方向種類リストを取得します。
	 * @param type 種類
	 * @return 仕上げ方向種類
	 */
	public DS_FinishDirectionEntry getFinishDirectionEntryByType(
			PostPressEnum.enumFinishDirectionType type) {
		for (DS_FinishDirectionEntry entry : mFinishDirectionEntry) {
			if (entry.getType().equalsIgnoreCase(type.getValue()) == true) {
				return entry;
			}
		}
		// Reached on an empty list or when no type matches, so callers must handle null.
		return null;
	}
}

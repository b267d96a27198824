/*
 * Contract for anything that can supply its tones as a list of ToneInfo.
 */
package jp.co.pelvalix.egleg.ofa.tonelist;

import java.util.List;

/**
 * ToneListを取得するためのインターフェース
 */
public interface ToneList {
	public List<ToneInfo> getToneList();
}

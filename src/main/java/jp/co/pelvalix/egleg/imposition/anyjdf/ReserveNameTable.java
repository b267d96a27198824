/*
 * Holds one shared table, created eagerly, that maps plate colour names to canonical names and
 * recognises registration-mark plate names. The constructor fills both collections once through
 * initTable. change then swaps a listed name for its mapped value, and isRegistration tests
 * whether a name is in the registration list. All lookups are exact and case-sensitive, so
 * unlisted variants pass through untouched.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * プレートの色名の記号を変換するクラス（Singleton）。<br>
 */
public class ReserveNameTable {

	/** 例約語を格納するマップ．見つかればこれに差し替える。 */
	protected Map mReservedMap = new HashMap();
	
	/**
	 * レジストレーションマークのプレート予約語<br>
	 * これらに一致するプレートはレジストレーションマークとして扱う。
	 */
	protected List mRegistrationList = new ArrayList();
	
	// 例約語追加用の定数記号
	private static final String BLACK = "Black";
	private static final String YELLOW = "Yellow";
	private static final String MAGENTA = "Magenta";
	private static final String CYAN = "Cyan";

	/** シングルトン */
	static ReserveNameTable sChanger = new ReserveNameTable();

	/**
	 * インスタンスの作成。
	 */
	private ReserveNameTable() {
		initTable();
	}

	/**
	 * インスタンスの取得。
	 * 
	 * @return プレート置き換え機能のインスタンス
	 */
	public static ReserveNameTable getInstance() {
		return sChanger;
	}

	/**
	 * プレート置き換えの実施。
	 * 
	 * @param anOldName
	 *            元プレート名
	 * @return 新プレート名（元プレート名が例約語に該当しなければ、元プレート名と同値）
	 */
	public String change(String anOldName) {
		// Only names that are keys in the map are replaced. For example, "Gelb" gives "Yellow",
		// while "GELB", or "Yellow" itself, comes back unchanged.
		if (mReservedMap.containsKey(anOldName))
			return (String) mReservedMap.get(anOldName);
		return anOldName;
	}

	/**
	 * 元プレート名がレジストレーションマークに該当するかどうか。
	 * 
	 * @param anOldName
	 *            元プレート名
	 * @return true:レジストレーションマーク false:その他
	 */
	public boolean isRegistration(String anOldName) {
		// The match is exact and case-sensitive: "registration" matches, but "Registration" does
		// not.
		return mRegistrationList.contains(anOldName);
	}

	/**
	 * 例約語を持っている変換テーブルの初期化。
	 */
	protected void initTable() {
		// 色名の予約語
		mReservedMap.put("ｼｱﾝ", CYAN);
		mReservedMap.put("シアン", CYAN);
		mReservedMap.put("Hexachrome Cyan", CYAN);
		mReservedMap.put("ﾏｾﾞﾝﾀ", MAGENTA);
		mReservedMap.put("マゼンタ", MAGENTA);
		mReservedMap.put("Hexachrome Magenta", MAGENTA);
		mReservedMap.put("ｲｴﾛｰ", YELLOW);
		mReservedMap.put("イエロー", YELLOW);
		mReservedMap.put("Hexachrome Yellow", YELLOW);
		mReservedMap.put("gelb", YELLOW);
		mReservedMap.put("Gelb", YELLOW);
		mReservedMap.put("ﾌﾞﾗｯｸ", BLACK);
		mReservedMap.put("ブラック", BLACK);
		mReservedMap.put("Hexachrome Black", BLACK);
		mReservedMap.put("Schwarz", BLACK);
		// 1文字の色名は別名に置き換える。
		mReservedMap.put("C", "C_____________________");
		mReservedMap.put("M", "M_____________________");
		mReservedMap.put("Y", "Y_____________________");
		mReservedMap.put("K", "K_____________________");

		// レジストレーションマーク用の予約リスト
		mRegistrationList.add("レジストレーション");
		mRegistrationList.add("ﾚｼﾞｽﾄﾚｰｼｮﾝ");
		mRegistrationList.add("registration");
	}

}

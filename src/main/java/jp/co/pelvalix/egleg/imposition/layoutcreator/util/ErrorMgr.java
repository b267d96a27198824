/*
 * Collects LayoutCreatorError entries for each thread in a map keyed by the current thread's name,
 * through one shared instance from getInstance. A thread must call regist before addErr records
 * anything. getError both returns the thread's list and unregisters it, so errors added afterwards
 * are dropped until regist is called again. Every method synchronizes on the instance.
 */
package jp.co.pelvalix.egleg.imposition.layoutcreator.util;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.pelvalix.egleg.imposition.common.LoggerMgr;
import jp.co.pelvalix.egleg.imposition.layoutcreator.exception.LayoutCreatorError;

/**
 * エラーマネージャクラスです。<br>
 * <br>
 */
public class ErrorMgr {
	// スレッドに対応するエラー格納用ArrayList
	private HashMap mMap = null;

	// シングルトン用保持
	private static ErrorMgr mMgr = null;

	/**
	 * コンストラクタです。
	 */
	public ErrorMgr() {
		mMap = new HashMap();

	}

	/**
	 * ErrorMgrを読み出します。<br>
	 * @return ErrorMgr
	 */
	public synchronized static ErrorMgr getInstance() {
		if (mMgr == null) {
			mMgr = new ErrorMgr();
		}

		return mMgr;

	}

	/**
	 * スレッドを登録します。
	 */
	public synchronized void regist() {
		// A second regist under the same thread name only logs a warning and keeps the existing
		// list, so errors already collected are not reset.
		if (mMap.containsKey(Thread.currentThread().getName())) {
			// Loggerに出力する
			LoggerMgr.getInstance().warning(
				"This thread has already registered.",
				"regist",
				"ErrorMgr");

		} else {
			// スレッドID,ArrayListを登録
			mMap.put(Thread.currentThread().getName(), new ArrayList());
		}
	}

	/**
	 * スレッドを削除します。
	 */
	public synchronized void delete() {
		mMap.remove(Thread.currentThread().getName());

	}

	/**
	 * エラーを追加します。
	 * @param errorID int エラーID
	 * @param errorMsg String エラーメッセージ
	 */
	public synchronized void addErr(int errorID, String errorMsg) {
		ArrayList lst = (ArrayList)mMap.get(Thread.currentThread().getName());

		// An unregistered thread has no list, so its error is silently discarded; the int ID is
		// stored as its decimal string.
		if (lst != null) {
			lst.add(new LayoutCreatorError(String.valueOf(errorID), errorMsg));

		}
	}

	/**
	 * エラーを読み出します。
	 * @return LayoutCreatorError[] エラー配列
	 */
	public synchronized LayoutCreatorError[] getError() {

		ArrayList lst = (ArrayList)mMap.get(Thread.currentThread().getName());

		// Mapからスレッド登録削除
		delete();

		if ((lst == null) || (lst.size() == 0)) {
			// 空の配列を返却
			return new LayoutCreatorError[0];
		}

		// スレッドの持っていたエラーを返却
		LayoutCreatorError[] errorArray = new LayoutCreatorError[lst.size()];
		lst.toArray(errorArray);

		return errorArray;
	}
}

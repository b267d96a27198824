/*
 * Copies one plate file from an input URL to an output URL on its own thread, trying up to five
 * times and skipping entries matched by the "lock" exclusion. A failure clears the flag that
 * isSuccess reports, so callers read it once the thread has ended. deletePlaLock separately
 * releases matching locks from the shared lock list.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

/**
 * 刷版ファイルをコピーするスレッド。
 *
 *
 */
public class PlateAccessPara extends Thread {

	/** 入力URL */
	private String mInputURL;

	/** 出力URL */
	private String mOutputURL;

	/** 成功可否フラグ */
	private boolean mSuccessFg;

	private List mLockList;

	private List mExcept = new ArrayList();

	/**
	 * コンストラクタ
	 * @param in 入力URL
	 * @param out 出力URL
	 */
	public PlateAccessPara(String in, String out, List lockList) {

		mInputURL = in;
		mOutputURL = out;
		mSuccessFg = true;

		mLockList = lockList;

		mExcept.add("lock");
	}

	/**
	 * run()メソッド
	 */
	public void run() {

		try {
			boolean isSuccess = false;
			// Stops at the first successful copy; five false results, or an exception such as a
			// malformed URL, end in the failure branch.
			for (int i = 0; i < 5; i++) {

				isSuccess = PlayClient.copy(new URL(mInputURL),
											new URL(mOutputURL),
											mExcept);
				if (isSuccess) {
					System.out.println("   <<<   CopyPlate OK   >>>" + "   "
							+ mInputURL + " → " + mOutputURL);
					return;
				}
			}

			// Reached only after five failed attempts; the throw sends control to the same failure
			// path as an exception.
			throw new Exception();

		} catch (Exception e) {

			System.err.println("   <<<   CopyPlate NG   >>>" + "   " + mInputURL + " → " + mOutputURL);
			mSuccessFg = false;
		}
	}

	/**
	 * 版ファイルのロックを解除する。
	 *
	 */
	void deletePlaLock(String plaLockURL) {

		// Every entry equal to plaLockURL, ignoring case, is unlocked; a failing unlock marks the
		// whole object failed, but the loop carries on.
		for(int i = 0; i < mLockList.size(); i++){

			try {

				String plaLock = (String)mLockList.get(i);

				if(plaLock.equalsIgnoreCase(plaLockURL)) {

					AccessControl.getObject().refunlock(plaLock);

				} else {
					continue;
				}

				System.out.println("   <<<   DeletePlateLock OK   >>>" + "   " + plaLockURL);

			} catch (Exception e) {

				System.err.println("   <<<   DeletePlateLock NG   >>>" + "   " + plaLockURL);

				mSuccessFg = false;
			}
		}
	}

	/**
	 * 刷版ファイルのコピー処理の結果を取得する。
	 *
	 * @return
	 *        true→成功、false→失敗
	 */
	public boolean isSuccess() {

		return mSuccessFg;
	}
}

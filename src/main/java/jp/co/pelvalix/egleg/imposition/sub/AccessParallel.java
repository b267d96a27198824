/*
 * Copies one input URL to one output URL on its own thread through PlayClient, leaving out any
 * "lock" folder, with up to five attempts. It then releases the matching input lock through
 * AccessControl's shared lock object. Kind-2 deliveries in template mode, identical input and
 * output, and a null output are all skipped and count as success. Any copy or unlock failure
 * clears a flag that isSuccess reports, and callers read that flag after join.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.net.rac.dav.PlayClient;

/**
 * Kind1,2はこのクラスで一括処理します。
 * コピーとロックの解除を行います。
 * 
 */
public class AccessParallel extends Thread {

	/** 入力 */
	private String mInputURL;
	/** 出力 */
	private String mOutputURL;
	/** 種類判定用 */
	private int mKind;
	/** テンプレートか否か */
	private int mType;
	/** すべて成功したときのみtrue */
	private boolean mSuccessFg;
	/** このListにある要素は無視されます フォルダ */
	private List mExcept = new ArrayList();
	/** ロックファイル削除用 */
	private List mLockList;

	/**
	 * コンストラクタ
	 * 
	 * @param iUrl URL(Input)
	 * @param oUrl URL(Output)
	 * @param kind kind種別。（Kind1,2）
	 * @param type テンプレであること
	 * @param lockName ロックファイル名（フルパス）を含むList。ロックファイルを削除する際にこのクラスで使います。
	 */
	public AccessParallel(String iUrl, String oUrl, int kind, int type, List lockName) {
		mInputURL = iUrl;
		mOutputURL = oUrl;
		mKind = kind;
		mType = type;
		// Starts true and is only ever cleared, so a single failure is enough to make isSuccess
		// false.
		mSuccessFg = true;
		mLockList = lockName;
		mExcept.add("lock");
	}

	/**
	 * 各accessParallelインスタンスが実行する処理部分（コピー）です。
	 * 失敗すると、エラー起因とし処理を終了します。
	 */
	@Override
	public void run() {
		// テンプレートのKind2はコピーしない
		if (mKind == 2 && mType == 1) {
			return;
		}
		// 同じURL同士はコピーしない
		if (mInputURL.equals(mOutputURL)) {
			// equals is called on the input URL, so a null output is treated as unequal here and
			// is stopped by the null check below.
			return;
		}

		try {
			int count = 0;
			// 出力先なしはコピーしない
			if (null == mOutputURL) {
				return;
			}
			do {
				count++;
				// The loop repeats on a false return; the fifth false throws into the catch, and
				// an exception from copy or from URL ends the loop at once.
				if (PlayClient.copy(new URL(mInputURL), new URL(mOutputURL), mExcept)) {
					System.out.println("   <<<   Copy OK   >>>   " + mInputURL + " \u2192 " + mOutputURL);
					deleteLock(mInputURL);
					return;
				}
				else if (count == 5) {
					throw new Exception();
				}
			} while (true);
		}
		catch (Exception e) {
			System.err.println("   <<<   Copy NG   >>>   " + mInputURL + " \u2192 " + mOutputURL);
			mSuccessFg = false;
		}
	}

	/**
	 * ロックを解除します。
	 * 
	 * @param iUrl ロック対象と照合するアクセス元URL。
	 */
	void deleteLock(String iUrl) {
		// Every lock entry equal to the input URL, ignoring case, is released, and a failure on
		// one entry does not stop the others.
		for (int i = 0; i < mLockList.size(); i++) {
			try {
				String str = (String) mLockList.get(i);
				if (str.equalsIgnoreCase(iUrl)) {
					AccessControl.getObject().refunlock(str);
					System.out.println("   <<<   DeleteLock OK   >>>   " + iUrl);
				}
			}
			catch (Exception e) {
				System.err.println("   <<<   DeleteLock NG   >>>   " + iUrl);
				mSuccessFg = false;
			}
		}
	}

	/**
	 * 1つでも失敗したかどうかの評価を行うメソッド。
	 * 
	 * @return 中の処理が全て成功している場合、trueを返します。
	 */
	public boolean isSuccess() {
		return mSuccessFg;
	}
}

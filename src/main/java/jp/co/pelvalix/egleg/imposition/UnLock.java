package jp.co.pelvalix.egleg.imposition;

/**
 * テンプレート資源のロックを解除するロックオブジェクト (set with AccessControl.setObject).
 */
public interface UnLock {

	/**
	 * 参照ロックを解除する.
	 * @param url the URL of the locked resource
	 * @throws Exception when the lock cannot be released
	 */
	public void refunlock(String url) throws Exception;
}

package jp.co.pelvalix.egleg.cfw.scope;

/**
 * RecipeRootModelオブジェクトのステータス
 *
 */
public class RecipeStatus{
	
	/**
	 * A shared counter; every RecipeStatus built anywhere takes the next number.
	 */
	private static int sCurrent = 0;
	
	/**
	 * Set once when the object is built, so the value is fixed by creation order; there is no
	 * setter.
	 */
	private int mValue = sCurrent++;
	
	/**
	 * Package-private, so new statuses can only be made in this package.
	 */
	RecipeStatus(){}
	
	/**
	 * ステータスの状態を表すInteger値を取得する。
	 * @return ステータスの状態を表すInteger値
	 */
	public int getValue(){
		return mValue;
	}
	
	/**
	 * ステータスが同値か否かを取得する。
	 * @param status 比較するステータス
	 * @return 同値
	 */
	public boolean equals(RecipeStatus status){
		// An overload, not an override of equals(Object), so hash-based collections and Object
		// comparisons do not use it. A null argument throws NullPointerException.
		return getValue() == status.getValue();
	}
}

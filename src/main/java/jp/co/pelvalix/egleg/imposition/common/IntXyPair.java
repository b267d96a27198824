/*
 * Immutable point with int coordinates. It provides exact equality with a matching hashCode,
 * string and array forms, and construction from a two-element array; ZERO is a shared origin
 * instance.
 */
package jp.co.pelvalix.egleg.imposition.common;

/**
 * 2次元の座標値を表現する
 * 
 */
public class IntXyPair {
    /** hashCode算出用の初期値 */
    private static final int HASH_INIT = 17;

    /** hashCode算出用の乗数 */
    private static final int HASH_MULTIPLIER = 37;

    /** X座標値 */
    private final int mX;

    /** Y座標値 */
    private final int mY;

    /**
     * ZERO 定数
     */
    public static final IntXyPair ZERO = new IntXyPair();
    
    /**
     * 無引数ineitialコンストラクタ
     * 原点を表す
     */
    public IntXyPair() {
        this.mX = 0;
        this.mY = 0;
    }

    /**
     * 座標値を初期化する。
     * 
     * @param inX X座標値
     * @param inY Y座標値
     */
    public IntXyPair(int inX, int inY) {
        this.mX = inX;
        this.mY = inY;
    }

    /**
     * X座標値を取得する。
     * 
     * @return X座標値
     */
    public int getX() {
        return mX;
    }

    /**
     * Y座標値を取得する。
     * 
     * @return Y座標値
     */
    public int getY() {
        return mY;
    }

    /**
     * 内容が同値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @return 同値であればtrue
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntXyPair)) {
            return false;
        }
        IntXyPair rhs = (IntXyPair) other;
        // Plain int comparison, so unlike the double pairs there are no NaN or signed-zero cases.
        if (rhs.getX() == this.mX
                && rhs.getY() == this.mY) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * equals(Object)をオーバーライドしたので、hashCode()もオーバーライドしておく
     */
    public int hashCode() {
        int result = HASH_INIT;
        // For (1,2): 17*37+1 = 630, then 630*37+2 = 23312; large coordinates wrap around in int
        // arithmetic without error.
        result = result * HASH_MULTIPLIER + this.mX;
        result = result * HASH_MULTIPLIER + this.mY;
        return result;
    }

    /**
     * このobjectの文字列を返します。
     * 
     * @return 文字列
     */
    public String toString() {
        // (1,2) prints as "( 1 , 2 )".
        return "( " + Integer.toString(mX) + " , " + Integer.toString(mY) + " )";
    }

    /**
     * (x,y)の座標の配列を返します
     * @return int型の座標の配列
     */
    public int[] toArray(){
        // Returns a new array each call, so changing it does not affect this point.
        return new int[] {this.mX,this.mY};
    }
    
    /**
     * (x,y)の座標の配列
     * @param inArray inArray[0]:x,inArray[1]:y 
     * @return int型座標 例：[1,2] -> (1,2)
     */
    public static IntXyPair valueOf(int[] inArray)
            throws IllegalArgumentException,NullPointerException {

        // Null throws NullPointerException and fewer than 2 entries throws
        // IllegalArgumentException; extra entries are ignored, so valueOf(p.toArray()) equals p.
        if(inArray == null)
            throw new NullPointerException("inArray is null.");

        if(inArray.length < 2) {
            throw new IllegalArgumentException("inArray.length is less than 2.");
        }

        return new IntXyPair(inArray[0],inArray[1]);
    }
}

package jp.co.pelvalix.egleg.imposition.common;

/**
 * 2次元の座標値を表現する
 * 
 */
public class DoubleXyPair {
    /** hashCode算出用の初期値 */
    private static final int HASH_INIT = 17;

    /** hashCode算出用の乗数 */
    private static final int HASH_MULTIPLIER = 37;

    /** X座標値 */
    private final double mX;

    /** Y座標値 */
    private final double mY;

    /**
     * ZERO 定数
     */
    public static final DoubleXyPair ZERO = new DoubleXyPair();
    
    /**
     * 無引数ineitialコンストラクタ
     * 原点を表す
     */
    public DoubleXyPair() {
        // ZERO is built with this constructor, so it must stay at the origin.
        this.mX = 0;
        this.mY = 0;
    }

    /**
     * 座標値を初期化する。
     * 
     * @param inX X座標値
     * @param inY Y座標値
     */
    public DoubleXyPair(double inX, double inY) {
        this.mX = inX;
        this.mY = inY;
    }

    /**
     * double配列から2次元座標オブジェクトを生成する
     * 
     * @param inArray 要素数2の配列、{X座標、Y座標}
     * @return inArrayに対応する座標オブジェクト
     * @throws IllegalArgumentException inArrayの要素数が2未満
     * @throws NullPointerException inArrayがnull
     */
    public static DoubleXyPair valueOf(double[] inArray)
            throws IllegalArgumentException,NullPointerException {

        if (inArray == null)
            throw new NullPointerException("inArray is null.");

        if(inArray.length < 2) {
            throw new IllegalArgumentException("inArray.length is less than 2.");
        }
        
        return new DoubleXyPair(inArray[0], inArray[1]);
    }

    /**
     * X座標値を取得する。
     * 
     * @return X座標値
     */
    public double getX() {
        return mX;
    }

    /**
     * Y座標値を取得する。
     * 
     * @return Y座標値
     */
    public double getY() {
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
        if (!(other instanceof DoubleXyPair)) {
            return false;
        }
        DoubleXyPair rhs = (DoubleXyPair) other;
        // Bitwise comparison keeps equals consistent with hashCode, including for NaN and signed
        // zero.
        if (Double.doubleToLongBits(rhs.getX()) == Double.doubleToLongBits(this.mX)
                && Double.doubleToLongBits(rhs.getY()) == Double.doubleToLongBits(this.mY)) {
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
        // The cast keeps only the low 32 bits of the long bit pattern.
        result = result * HASH_MULTIPLIER + (int) Double
                .doubleToLongBits(this.mX);
        result = result * HASH_MULTIPLIER
                + (int) Double.doubleToLongBits(this.mY);
        return result;
    }

    /**
     * 加算を行う
     * 
     * @param inOther
     * @return thisにotherを加えてpairを返す。
     */
    public DoubleXyPair plus(DoubleXyPair inOther) {
        return new DoubleXyPair(mX + inOther.getX(), mY + inOther.getY());
    }
    /**
     * 減算を行う
     * 
     * @param inOther
     * @return thisからotherを減算してpairを返す。
     */
    public DoubleXyPair minus(DoubleXyPair inOther) {
        return new DoubleXyPair(mX - inOther.getX(), mY - inOther.getY());
    }
    
    /**
     * このobjectをNMTOKENS型のタイプ (NMTOKENS型リファレンス参照) に変換します。
     * 
     * @return NMTOKENS型の文字列
     */
    public String toNMTOKENS() {
        StringBuffer sb = new StringBuffer();
        // Uses Double's format, so 1 becomes "1.0" and large values use exponent notation.
        sb.append(String.valueOf(this.mX));
        sb.append(' ');
        sb.append(String.valueOf(this.mY));

        return sb.toString();
    }

    /**
     * このobjectの文字列を返します。
     * 
     * @return 文字列
     */
    public String toString() {
        return "( " + Double.toString(mX) + " , " + Double.toString(mY) + " )";
    }

    /**
     * (x,y)の座標の配列を返します
     * @return double型の座標の配列
     */
    public double[] toArray(){
        return new double[] {this.mX,this.mY};
    }
    
    /**
     * 内容が厳密値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @return 同値であればtrue
     */
    public boolean nearlyEquals(DoubleXyPair other) {
        // With the smallest positive delta and a strict less-than test, only a difference of
        // exactly zero passes.
        return this.nearlyEquals(other,Double.MIN_VALUE);
    }
    
    /**
     * 内容が指定された誤差内の範囲で同値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @param delta 誤差範囲X,Y
     * @return 同値であればtrue
     */
    public boolean nearlyEquals(DoubleXyPair other, DoubleXyPair delta) {
        return this.nearlyEquals(other,delta.mX,delta.mY);
    }

    /**
     * 内容が指定された誤差内の範囲で同値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @param delta 誤差範囲
     * @return 同値であればtrue
     */
    public boolean nearlyEquals(DoubleXyPair other, double delta) {
        return this.nearlyEquals(other,delta,delta);
    }
    
    /**
     * 内容が指定された誤差内の範囲で同値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @param deltaX X誤差範囲
     * @param deltaY Y誤差範囲
     * @return 同値であればtrue
     */
    private boolean nearlyEquals(DoubleXyPair other, double deltaX, double deltaY) {
        double dx = Math.abs(other.mX-this.mX);
        // Written as a negated less-than so that a NaN difference returns false.
        if(!(dx < deltaX)) return false;
        double dy = Math.abs(other.mY-this.mY);
        if(!(dy < deltaY)) return false;
        return true;
    }
}

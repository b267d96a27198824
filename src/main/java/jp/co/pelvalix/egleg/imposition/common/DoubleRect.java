/*
 * Immutable axis-aligned rectangle stored as four corner coordinates. It can be built from two
 * corner pairs, four doubles or an array, and offers size, center, exact and tolerance-based
 * comparison, text and array forms, and intersection through andRect. Nothing checks that min is
 * at most max, so size can come out negative.
 */
package jp.co.pelvalix.egleg.imposition.common;

/**
 * 2次元の矩形を表現する
 * 
 */
public class DoubleRect {
    
    private final int HASH_INIT = 17;
    private final int HASH_MULTIPLIER = 37;
    
    /** 最小X座標値 */
    private final double mMinX;
    
    /** 最小Y座標値 */
    private final double mMinY;
    
    /** 最大X座標値 */
    private final double mMaxX;
    
    /** 最大Y座標値 */
    private final double mMaxY;
    
    /**
     * 最小座標と最大座標から矩形を生成する
     */
    public DoubleRect(DoubleXyPair min, DoubleXyPair max) {
        // Only the coordinates are copied; the corner pairs are not kept.
        mMinX = min.getX();
        mMinY = min.getY();
        mMaxX = max.getX();
        mMaxY = max.getY();
    }
    public DoubleRect(double inMinX, double inMinY, 
            double inMaxX, double inMaxY) {
        mMinX = inMinX;
        mMinY = inMinY;
        mMaxX = inMaxX;
        mMaxY = inMaxY;
    }
    
    /**
     * Reads the first four entries with no length check, so a shorter array throws
     * ArrayIndexOutOfBoundsException; valueOf checks the length first and throws
     * IllegalArgumentException instead.
     */
    public DoubleRect(double[] inPos) {
        mMinX = inPos[0];
        mMinY = inPos[1];
        mMaxX = inPos[2];
        mMaxY = inPos[3];
    }

    /**
     * static関数
     * double配列から矩形オブジェクトを生成する
     * 
     * @param inArray 要素数4の配列、{最小X、最小Y、最大X、最大Y}
     * @return inArrayに対応する矩形オブジェクト
     * @throws IllegalArgumentException inArrayの要素数が4未満
     */
    public static DoubleRect valueOf(double[] inArray)
    throws IllegalArgumentException {

        if(inArray.length < 4) {
            throw new IllegalArgumentException("inArray.length is less than 4.");
        }
        
        return new DoubleRect(inArray[0], inArray[1], inArray[2], inArray[3]);
    }

    /**
     * 2次元サイズを計算して取得する
     * @return 本クラスが表すサイズ
     */
    public DoubleXyPair size() {
        // Max minus min on each axis, with no absolute value: min (1,2) and max (4,6) give size
        // (3,4).
        return new DoubleXyPair(mMaxX - mMinX, mMaxY - mMinY);
    }

    /**
     * 最小X座標値を取得する。
     * @return 最小X座標値
     */
    public double getMinX() {
        return mMinX;
    }

    /**
     * 最小Y座標値を取得する。
     * @return 最小Y座標値
     */
    public double getMinY() {
        return mMinY;
    }

    /**
     * 最大X座標値を取得する。
     * @return 最大X座標値
     */
    public double getMaxX() {
        return mMaxX;
    }

    /**
     * 最大Y座標値を取得する。
     * @return 最大Y座標値
     */
    public double getMaxY() {
        return mMaxY;
    }
    
    /**
     * 最小座標値を取得する
     * @return 最小座標値
     */
    public DoubleXyPair getMin(){
        return new DoubleXyPair(mMinX, mMinY);
    }
    
    /**
     * 最大座標値を取得する
     * @return 最大座標値
     */
    public DoubleXyPair getMax(){
        return new DoubleXyPair(mMaxX, mMaxY);
    }
    
    /**
     * 中心のX座標値を取得する。
     * @return 中心のX座標値
     */
    public double getCenterX() {
        // Midpoint of the two X edges: minX 2 and maxX 4 give 3.0.
        return (mMinX + mMaxX) * 0.5d;
    }

    /**
     * 中心のY座標値を取得する。
     * @return 中心のY座標値
     */
    public double getCenterY() {
        return (mMinY + mMaxY) * 0.5d;
    }
    
    /**
     * 中心座標値を取得する
     * @return 中心座標値
     */
    public DoubleXyPair getCenter(){
        return new DoubleXyPair(getCenterX(),getCenterY());
    }
    
    /**
     * 内容が同値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @return 同値であればtrue
     */
    public boolean equals(Object other){
        // Compares the bit patterns from doubleToLongBits, so NaN equals NaN while 0.0 and -0.0
        // differ, which keeps equals consistent with hashCode.
        if(other == this) {
            return true;
        }
        if(!(other instanceof DoubleRect)) {
            return false;
        }
        
        DoubleRect rhs = (DoubleRect)other;
        if(Double.doubleToLongBits(rhs.getMaxX()) == Double.doubleToLongBits(this.mMaxX)
                && Double.doubleToLongBits(rhs.getMaxY()) == Double.doubleToLongBits(this.mMaxY)
                && Double.doubleToLongBits(rhs.getMinX()) == Double.doubleToLongBits(this.mMinX)
                && Double.doubleToLongBits(rhs.getMinY()) == Double.doubleToLongBits(this.mMinY)) 
            {
            return true;
        }
        else{
            return false;
        }
    }
    
    /**
     * 内容が指定された誤差内の範囲で同値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @param delta 誤差範囲X,Y
     * @return 同値であればtrue
     */
    public boolean nearlyEquals(DoubleRect other, DoubleXyPair delta) {
        // Compares the min corners and the max corners through DoubleXyPair.nearlyEquals, where
        // each axis difference must be strictly below its delta. A delta of 0 therefore never
        // matches, even for identical rectangles. Min X of 0 against 0.05 passes with a delta of
        // 0.1.
        DoubleXyPair min1 = this.getMin();
        DoubleXyPair max1 = this.getMax();
        DoubleXyPair min2 = other.getMin();
        DoubleXyPair max2 = other.getMax();
        return min1.nearlyEquals(min2,delta) && max1.nearlyEquals(max2,delta);
    }

    /**
     * 内容が指定された誤差内の範囲で同値であればtrueを返します。
     * 
     * @param other 比較する座標オブジェクト
     * @param delta 誤差範囲
     * @return 同値であればtrue
     */
    public boolean nearlyEquals(DoubleRect other, double delta) {
        // Uses the same tolerance on both axes.
        return this.nearlyEquals(other, new DoubleXyPair(delta,delta));
    }
    
    /**
     * Each coordinate adds only the low 32 bits of its long bit pattern, mixed by multiplying by
     * 37 from a start of 17.
     */
    public int hashCode() {
        int result = HASH_INIT;
        result = result * HASH_MULTIPLIER + (int)Double.doubleToLongBits(this.mMinX);
        result = result * HASH_MULTIPLIER + (int)Double.doubleToLongBits(this.mMinY);
        result = result * HASH_MULTIPLIER + (int)Double.doubleToLongBits(this.mMaxX);
        result = result * HASH_MULTIPLIER + (int)Double.doubleToLongBits(this.mMaxY);
        return result;
    }
    
    public String toString(){
        return "min: " + this.getMin().toString()
                    +  ",max: " + this.getMax().toString();
    }
    
    /**
     * このobjectをNMTOKENS型のタイプ (NMTOKENS型リファレンス参照) に変換します。
     * 
     * @return NMTOKENS型の文字列 
     */
    public String toNMTOKENS(){
        // Four space-separated numbers in min-then-max order, such as "0.0 0.0 10.0 5.0".
        StringBuffer sb = new StringBuffer();
        sb.append(this.getMin().toNMTOKENS());
        sb.append(' ');
        sb.append(this.getMax().toNMTOKENS());
        return sb.toString();
    }
    
    /**
     * min,maxの座標の配列を返します
     * @return double型の座標の配列
     */
    public double[] toArray(){
        // The order matches valueOf and the array constructor, so valueOf(r.toArray()) equals r.
        return new double[] { this.mMinX, this.mMinY, this.mMaxX, this.mMaxY };
    }

    /**
     * <code>DoubleRect</code>の論理積
     * 
     * @param other 論理積を取る<code>DoubleRect</code>
     * @return 論理積を満たす<code>DoubleRect</code>. 積集合が空の場合
     *         <code>null</code>.
     */
    public DoubleRect andRect(DoubleRect other) {
        // Returns null only when the rectangles are strictly apart on an axis; rectangles that
        // touch at an edge overlap here and give a zero-width or zero-height result.
        boolean xsubset = ((this.mMinX > other.getMaxX()) || (this.mMaxX < other
                .getMinX()));
        boolean ysubset = ((this.mMinY > other.getMaxY()) || (this.mMaxY < other
                .getMinY()));
        if (xsubset || ysubset) {
            return null;
        }

        // Starts from this rectangle's values; where a coordinate is equal in both, neither branch
        // below runs and the shared value stays.
        double[] val = this.toArray();

        // Keeps the larger minimum and the smaller maximum on each axis. This (0,0,10,10) against
        // other (5,-5,15,5) gives (5,0,10,5).
        if (this.mMinX < other.getMinX()) {
            val[0] = other.getMinX();
        } else if (this.mMinX > other.getMinX()) {
            val[0] = this.mMinX;
        }

        if (this.mMaxX < other.getMaxX()) {
            val[2] = this.mMaxX;
        } else if (this.mMaxX > other.getMaxX()) {
            val[2] = other.getMaxX();
        }

        if (this.mMinY < other.getMinY()) {
            val[1] = other.getMinY();
        } else if (this.mMinY > other.getMinY()) {
            val[1] = this.mMinY;
        }

        if (this.mMaxY < other.getMaxY()) {
            val[3] = this.mMaxY;
        } else if (this.mMaxY > other.getMaxY()) {
            val[3] = other.getMaxY();
        }

        return new DoubleRect(val[0], val[1], val[2], val[3]);
    }

}

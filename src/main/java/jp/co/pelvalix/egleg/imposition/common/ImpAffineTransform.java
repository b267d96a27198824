/*
 * Immutable 2D affine transform made of a PlaneTrf matrix and a DoubleXyPair offset. Transforming
 * points and rectangles passes both to PlaneTrf.transform; invert, adjustOffset and valueOf build
 * new instances and never change an existing one. UNIT and the no-argument constructor give the
 * unit matrix with a zero offset.
 */
package jp.co.pelvalix.egleg.imposition.common;

/**
 * アフィン変換の手続きを提供する。
 * 
 * 
 */
public class ImpAffineTransform {
    /** hashCode算出用の初期値 */
    private static final int HASH_INIT = 17;

    /** hashCode算出用の乗数 */
    private static final int HASH_MULTIPLIER = 37;
    
    /** 単位変換 */
    public static final ImpAffineTransform UNIT = new ImpAffineTransform(
            PlaneTrf.getUnitTrf(),
            DoubleXyPair.ZERO
    );
    
    /** 2次元アフィン変換行列 */
    private final PlaneTrf mMatrix2D;
    
    /** オフセット */
    private final DoubleXyPair mOffset;
    
    /** デフォルトコンストラクタ */
    public ImpAffineTransform() {
        super();
        mMatrix2D = PlaneTrf.getUnitTrf();
        mOffset = DoubleXyPair.ZERO;
    }
    
    /**
     * コンストラクタ
     * @param matrix2D 2次元アフィン変換行列
     * @param offset オフセット
     */
    public ImpAffineTransform(PlaneTrf matrix2D, DoubleXyPair offset) {
        super();
        mMatrix2D = matrix2D;
        mOffset = offset;
    }
    
    /**
     * A null array or one with fewer than 4 entries gives the unit transform. Four or five entries
     * set only the matrix with a zero offset, and the offset is read only from six or more.
     */
    public static ImpAffineTransform valueOf(double[] inArray){
        if(inArray==null || inArray.length<4)
            return new ImpAffineTransform();

        // Array entries reach the PlaneTrf constructor in the order 0, 2, 1, 3; toArray swaps the
        // middle two back the same way.
        PlaneTrf mat = new PlaneTrf(
            inArray[0],inArray[2],
            inArray[1],inArray[3]
        );
        
        DoubleXyPair offset = DoubleXyPair.ZERO;
        if(inArray.length >= 6){
            offset = new DoubleXyPair(inArray[4], inArray[5]);
        }
        
        return new ImpAffineTransform(mat, offset);
    }

    /**
     * 2次元アフィン変換行列を取得する。
     * @return 2次元アフィン変換行列
     */
    public PlaneTrf getMatrix2D() {
        return this.mMatrix2D;
    }
    
    /**
     * オフセットを取得する。
     * @return オフセット
     */
    public DoubleXyPair getOffset() {
        return mOffset;
    }
    
    /**
     * 本変換に設定されている回転角度[deg]を取得する。
     * 
     * @return 回転角度[deg]
     * @throws TrfArithmeticException 変換が不正な場合
     */
    public double getRotateDeg() throws TrfArithmeticException {
        return this.mMatrix2D.getRotateDeg();
    }
    
    /**
     * 逆変換を取得する。
     * 
     * @return 逆アフィン変換
     * @throws TrfArithmeticException 逆アフィン変換が存在しない場合
     */
    public ImpAffineTransform invert() throws TrfArithmeticException {
        // getInvert throws TrfArithmeticException when no inverse exists. The new offset is zero
        // minus the old offset passed through the inverted matrix with a zero offset.
        PlaneTrf invMatrix2D = this.mMatrix2D.getInvert();
        DoubleXyPair invOffset = DoubleXyPair.ZERO.minus(
            invMatrix2D.transform(this.mOffset, DoubleXyPair.ZERO)
        );

        return new ImpAffineTransform(invMatrix2D, invOffset);
    }
    
    /**
     * アフィン変換
     * 
     * @param inOrigin 変換前の座標
     * @return 変換後の座標
     */
    public DoubleXyPair transform(DoubleXyPair inOrigin) {
        // The offset is handed to PlaneTrf.transform together with the point.
        return this.mMatrix2D.transform(inOrigin, this.mOffset);
    }
    
    /**
     * アフィン変換
     * 
     * @param inOrigin 変換前の矩形
     * @return 変換後の矩形
     */
    public DoubleRect transform(DoubleRect inOrigin) {
        return this.mMatrix2D.transform(inOrigin, this.mOffset);
    }
    
    /**
     * 行列が正則であれば true
     * 
     * @return 正則性
     */
    public boolean isRegular() {
        return this.mMatrix2D.isRegular();
    }
    
    public String toString(){
        return "matrix:" + this.mMatrix2D.toString() + ",offset:" + this.mOffset.toString();
    }
    
    /**
     * 内容が同値であればtrueを返します。
     * 
     * @param other 比較するオブジェクト
     * @return 同値であればtrue
     */
    public boolean equals(Object other){
        if (other == this) {
            return true;
        }
        if(!(other instanceof ImpAffineTransform)) {
            return false;
        }
        
        ImpAffineTransform rhs = (ImpAffineTransform)other;
        // Both parts are compared with their own equals; for the offset that means an exact
        // bitwise match of each coordinate.
        if(!rhs.mMatrix2D.equals(this.mMatrix2D)) return false;
        if(!rhs.mOffset.equals(this.mOffset)) return false;
        return true;
    }

    /**
     * equals()をオーバーライドしたのでhashCode()もオーバーライドしておく
     */
    public int hashCode() {
        int result = HASH_INIT;
        // Null parts count as 0, and the result mixes from 17 with the multiplier 37, in
        // matrix-then-offset order.
        result = result * HASH_MULTIPLIER + (mMatrix2D == null?0:mMatrix2D.hashCode());
        result = result * HASH_MULTIPLIER + (mOffset == null?0:mOffset.hashCode());
        return result;
    }
    
    /**
     * Always six entries, matrix then offset X and Y, laid out so that valueOf can read them back.
     */
    public double[] toArray(){
        double[] arrays = {
            mMatrix2D.getElement(0),mMatrix2D.getElement(2),
            mMatrix2D.getElement(1),mMatrix2D.getElement(3),
            mOffset.getX(),mOffset.getY()
        };
        return arrays;
    }
    
    /**
     * 指定された論理座標に対応する物理座標にオフセットを合わせ、新しい
     * オフセットを持つ
     * @param logical
     * @param physical
     * @return
     */
    public ImpAffineTransform adjustOffset(DoubleXyPair logical, DoubleXyPair physical){
        // The new offset is physical minus the matrix applied to logical; the result shares this
        // object's matrix reference and differs only in offset.
        DoubleXyPair offset = physical.minus(mMatrix2D.transform(logical));
        return new ImpAffineTransform(mMatrix2D,offset);
    }
    
}

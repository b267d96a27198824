package jp.co.pelvalix.egleg.imposition.common;

/**
 * 線形変換マトリックスを表す不変クラス.
 * <P>
 * 内部実装は２次元の線形変換を行う２行２列の行列<br>
 * <pre>
 * [ m00 m01 ]
 * [ m10 m11 ]
 * </pre>
 * を１行に展開した４要素[ m00 m01 m10 m11 ]の配列をプロパティとして持つ。<br>
 * 平行移動の値は持たない。
 * <br>
 * transformメソッドで２次元の点を変換可能。
 * 
 */
public class PlaneTrf {
  /** hashCode()で使用する初期生成値. */
  private static final int HASH_INIT = 17;

  /** hashCode()で使用する乗算値. */
  private static final int HASH_MULTIPLIER = 37;
  
  /**
   * This instance is shared by every caller, which works only because the class cannot be changed
   * after construction.
   */
  private static final PlaneTrf UNIT_MATRIX = new PlaneTrf(1.0, 0.0, 0.0, 1.0);
  
  private final double[] mElement = new double[4];
  private final boolean mIsRegular;
  
  /**
   * get the unit matrix.
   * @return PlaneTrf unit matrix.
   */
  public static PlaneTrf getUnitTrf() {
    return UNIT_MATRIX;
  }
  
  /**
   * generate instance from array[4].
   * @param inArray four element array of double.
   * @exception IllegalArgumentException when the inArray length is too short.
   * @return PlaneTrf instance.
   */
  public static PlaneTrf valueOf(double[] inArray) throws IllegalArgumentException {
    if (inArray.length < 4) {
      throw new IllegalArgumentException("inArray.length is smaller than 4.");
    }
    return new PlaneTrf(inArray[0], inArray[1], inArray[2], inArray[3]);
  }

  /**
   * generate matrix instance.
   * @param inM00 matrix element at first column of first row.
   * @param inM01 matrix element at second column of first row.
   * @param inM10 matrix element at first column of second row.
   * @param inM11 matrix element at second column of second row.
   */
  public PlaneTrf(double inM00, double inM01, double inM10, double inM11) {
    mElement[0] = inM00;
    mElement[1] = inM01;
    mElement[2] = inM10;
    mElement[3] = inM11;
    
    // A determinant within 1e-6 of zero counts as singular. Both getInvert and getRotateDeg rely
    // on this flag.
    mIsRegular = Math.abs(mElement[0] * mElement[3] - mElement[1] * mElement[2]) > UtilConst.DBL_EPSILON;
  }

  /**
   * if the matrix is singular matrix, this return false. .
   * @return boolean true when the matrix is regular matrix (determinant not near 0).
   */
  public boolean isRegular() {
    return mIsRegular;
  }

  /**
   * get matrix element from array.
      <PRE>
      [ Element 0 1]
      [ Element 2 3]
      </PRE>
   * @param inIndex index.
   * @return the coefficient of specified positon. 
   */
  public double getElement(int inIndex) {
    // This condition has no effect, so an index outside 0..3 reaches the array access and throws
    // ArrayIndexOutOfBoundsException.
    if (mElement.length > inIndex && inIndex < 0) {
      // do nothing
    }
    return mElement[inIndex];
  }

  /**
   * return true when the value's difference less then 0.000001.
   */
  @Override
  public boolean equals(Object inObject) {
    if (inObject == this) {
      return true;
    }
    if (! (inObject instanceof PlaneTrf)) {
      return false;
    }
    
    // 各要素の差が0.000001未満の場合等しいとする。
    PlaneTrf trf = (PlaneTrf) inObject;
    boolean retIsSame = true;
    for (int i = 0; i < mElement.length; ++i) {
      // The comparison uses a tolerance, so two equal matrices may have different hash codes,
      // because hashCode uses the exact bits of each element.
      retIsSame = retIsSame && Math.abs(mElement[i] - trf.getElement(i)) < UtilConst.DBL_EPSILON;
    }
    return retIsSame;
  }

  /**
   * return hashcode.
   */
  @Override
  public int hashCode() {
    int hash = HASH_INIT;
    for (int i = 0; i < mElement.length; ++i) {
      // Casting the long bits to int keeps only the low 32 bits of each element.
      hash = hash * HASH_MULTIPLIER + (int) Double.doubleToLongBits(mElement[i]);
    }
    int reg = mIsRegular ? 0 : 1;
    hash = hash * HASH_MULTIPLIER + reg;
    
    return hash;
  }

  /**
   * return element 1 line string.
   *
   */
  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("[ ");
    for (int i = 0; i < mElement.length; ++i) {
      buf.append(mElement[i]).append(" , ");
    }
    buf.append(" ]");
    return buf.toString();
  }
  
  
  /**
   * operate inverse matrix.
   * @exception TrfArithmeticException when the matrix is singular matrix.
   * @return the inverse matrix of this.
   */
  public PlaneTrf getInvert() throws TrfArithmeticException {
    if (!isRegular()) {
      // 逆行列計算不可
      throw new TrfArithmeticException("This is singular matrix.");
    }
    
    double m00 = mElement[0];
    double m01 = mElement[1];
    double m10 = mElement[2];
    double m11 = mElement[3];
    
    double det = m00 * m11 - m01 * m10;
    // The standard 2x2 inverse is used here. For example, [2 0 0 4] gives [0.5 0 0 0.25].
    return new PlaneTrf(m11 / det, -m01 / det, -m10 / det, m00 / det);
  }

  /**
   * transform the point as PlaneTrf matrix.
   * work :
            /x'\   [ m00 m01 ]   / x \     / offset.x \
            |  | = [         ] * |   | +   |          |
            \y'/   [ m10 m11 ]   \ y /     \ offset.y /
   * @param inXyPair point coordinates before transform.
   * @param inOffset offset value.
   * @return transformed point.
   */
  public DoubleXyPair transform(DoubleXyPair inXyPair, DoubleXyPair inOffset) {
    double x = mElement[0] * inXyPair.getX() + mElement[1] * inXyPair.getY()
        + inOffset.getX();
    double y = mElement[2] * inXyPair.getX() + mElement[3] * inXyPair.getY()
        + inOffset.getY();
    return new DoubleXyPair(x, y);
  }

  /**
   * transform the point as PlaneTrf matrix.
   * @param inXyPair point coordinates before transform.
   * @return transformed point.
   */
  public DoubleXyPair transform(DoubleXyPair inXyPair) {
    return transform(inXyPair, DoubleXyPair.ZERO);
  }
   
  /**
   * transform the rectangle.
   * 変換後に座標をソートするので、min/maxの大小関係は保たれる。
   * @param inRect rectangle before transform.
   * @param inOffset offset value.
   * @return DoubleRect transformed rectangle.
   */
  public DoubleRect transform(DoubleRect inRect, DoubleXyPair inOffset) {
    // Only the two corners are transformed. After a rotation of 90 or 270 degrees these two
    // corners are still opposite corners, so sorting the coordinates gives the correct bounds.
    DoubleXyPair min = transform(inRect.getMin(), inOffset);
    DoubleXyPair max = transform(inRect.getMax(), inOffset);

    // 必ずx(y)はmin（max）を対応させるとは限らない。
    return new DoubleRect(Math.min(min.getX(), max.getX()),
                          Math.min(min.getY(), max.getY()),
                          Math.max(min.getX(), max.getX()),
                          Math.max(min.getY(), max.getY()));
  }
  
  /**
   * transform the rectangle.
   * @param inRect rectangle before transform.
   * @return transformed rectangle.
   */
  public DoubleRect transform(DoubleRect inRect) {
    DoubleXyPair min = transform(inRect.getMin());
    DoubleXyPair max = transform(inRect.getMax());
    
    // 必ずx(y)はmin（max）を対応させるとは限らない。
    return new DoubleRect(Math.min(min.getX(), max.getX()),
                          Math.min(min.getY(), max.getY()),
                          Math.max(min.getX(), max.getX()),
                          Math.max(min.getY(), max.getY()));
  }
  
  /**
   * get rotation angle (deg) in the range 0..360.
   * @return rotation angle(deg)
   * @exception TrfArithmeticException when singular matrix or rotate angle is NaN.
   */
  public double getRotateDeg() throws TrfArithmeticException {
    if (!isRegular()) {
      throw new TrfArithmeticException("getRotateDeg() failer. this is Singular!!");
    }
    
    double dDegree = 0;
    double m00 = mElement[0];
    double m10 = mElement[2];
    // Only the first column is used. Dividing by its length makes the result independent of
    // uniform scaling, and the regularity check above guarantees the length is not zero.
    double ll = (m00 * m00) + (m10 * m10);
    
    try {
      dDegree = Math.acos(m00 / Math.sqrt(ll)) / Math.PI * 180;
    } catch (ArithmeticException ex) {
      throw new TrfArithmeticException(ex.getMessage());
    }
    
    if (Double.isNaN(dDegree)) {
      throw new TrfArithmeticException("getRotateDeg() failer. return is Nan!!");
    }
    
    // acos gives 0..180 degrees; a negative m10 puts the angle in the lower half. For example, the
    // column (0,-1) gives 90, which becomes 270.
    if (m10 < 0) {
      // m10が負であればacos()戻り値が0～180の範囲の場合、180~360に修正
      dDegree = 360 - dDegree;
    }
    
    return dDegree;
  }
  
  /**
   * ミラーリングしているかを返す.
   * @return boolean mirror is true, not mirror is false;
   */
  public boolean isAlternate() {
    // This test is true for the identity matrix and for any pure rotation as well, because a
    // rotation has m00 equal to m11.
    return Math.abs(mElement[0] - mElement[3]) < UtilConst.DBL_EPSILON || Math.abs(mElement[1] + mElement[2]) < UtilConst.DBL_EPSILON;
  }
}

package jp.co.pelvalix.egleg.imposition.common;

/**
 * 変換行列に対するユーティリティクラス.
 * @stereotype utility
 */
public class PlaneTrfUtility {
  
  /**
   * 変換行列から回転角を求める。
   * @param inTrf 変換行列 
   * @exception TrfArithmeticException 不正な変換行列の場合
   * @return 角度(0~359)
   */
  public static double getRotateDeg(PlaneTrf inTrf) throws TrfArithmeticException {
    // The result can be any value from 0 up to, but not including, 360, including fractional
    // values.
    return inTrf.getRotateDeg();
  }
  
  /**
   * 線形変換行列のミラーリング判定.
   * @param inTrf 変換行列 
   * @return trueの場合ミラーリング
   */
  public static boolean isAlternate(PlaneTrf inTrf) {
    return inTrf.isAlternate();
  }
}

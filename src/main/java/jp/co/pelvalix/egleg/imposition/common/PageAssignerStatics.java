package jp.co.pelvalix.egleg.imposition.common;

/**
 * ページ配置に関する静的定義.
 * 
 * @stereotype constants
 */
public class PageAssignerStatics {
  /**
   * コンストラクタ.
   * 生成はできない。
   */
  private PageAssignerStatics() {
  }

  /** 基準ポイント:  なし. */
  public static int BASEPOINT_NONE = -1;
  /** 基準ポイント: 中心. */
  public static final int BASEPOINT_CENTER = 2;
  /** 基準ポイント: 左下. */
  public static final int BASEPOINT_LEFT_BOTTOM = 0;
  /** 基準ポイント: 左上. */
  public static final int BASEPOINT_LEFT_TOP = 1;
  
  /** 見開き:  なし. */
  public static final int SPREAD_OFF = 0;
  /** 見開き:  あり. */
  public static final int SPREAD_ON = 1;
  /** 基準辺: 左辺. */
  public static final int SPREAD_BASE_EDGE_LEFT = 0;
  /** 基準辺: 右辺. */
  public static final int SPREAD_BASE_EDGE_RIGHT = 1;
  /** 基準辺: 中央. */
  public static final int SPREAD_BASE_EDGE_CENTER = 2;
  /** 基準辺: 両辺. */
  public static final int SPREAD_BASE_EDGE_BOTH = 3;
  /** 基準辺: 上辺. */
  public static final int SPREAD_BASE_EDGE_TOP = 4;
  /** 基準辺: 下辺. */
  public static final int SPREAD_BASE_EDGE_BOTTOM = 5;

}

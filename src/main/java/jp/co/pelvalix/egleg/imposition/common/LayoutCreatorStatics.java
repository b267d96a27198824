package jp.co.pelvalix.egleg.imposition.common;

/**
 * レイアウト作成のための定数フィールドクラス.
 * 
 */
public class LayoutCreatorStatics {
  /**
   * コンストラクタ.
   * 生成はできない。
   */
  private LayoutCreatorStatics() {
  }

  
  /** 綴じ方向: 通常. */
  public static final int TYPE_NORMAL = 0;
  /** 綴じ方向: ゴムドラ綴じ. */
  public static final int TYPE_RUBBER = 1;
  /** 綴じ方法: 無線綴じ. */
  public static final int PERFECT_STITCH = 0;
  /** 綴じ方法: 中綴じ. */
  public static final int SADDLE_STITCH = 1;
  /** 綴じ位置: 上. */
  public static final int BINDING_TOP = 2;
  /** 綴じ位置: 下. */
  public static final int BINDING_BOTTOM = 3;
  /** 綴じ位置: 左. */
  public static final int BINDING_LEFT = 0;
  /** 綴じ位置: 右.  */
  public static final int BINDING_RIGHT = 1;
  /** 配置パターン: 普通. */
  public static final int PATTERN_NORMAL = 0;
  /** 配置パターン: ステップ&リピート. */
  public static final int PATTERN_STEP_AND_REPEAT = 1;
  /** 配置パターン: フリー. */
  public static final int PATTERN_FREE = 2;
  /** 配置パターン: フリー(普通). */
  public static final int PATTERN_FREE_NORMAL = 3;
  /** 配置パターン: ダブルフォールド. */
  public static final int PATTERN_DOUBLE_FOLD = 4;
  /** 基準ポイント: 中心. */
  public static final int POINT_CENTER = 0;
  /** 基準ポイント: 上部中心. */
  public static final int POINT_CENTER_TOP = 1;
  /** 基準ポイント: 下部中心. */
  public static final int POINT_CENTER_BOTTOM = 2;
  /** 基準ポイント: 左部中心. */
  public static final int POINT_CENTER_LEFT = 3;
  /** 基準ポイント: 右部中心. */
  public static final int POINT_CENTER_RIGHT = 4;
  /** 基準ポイント: 左上. */
  public static final int POINT_LEFT_TOP = 5;
  /** 基準ポイント: 左下. */
  public static final int POINT_LEFT_BOTTOM = 6;
  /** 基準ポイント: 右上. */
  public static final int POINT_RIGHT_TOP = 7;
  /** 基準ポイント: 右下. */
  public static final int POINT_RIGHT_BOTTOM = 8;
  /** 配置タイプ: PLATE. */
  public static final int TYPE_PLATE = 0;
  /** 配置タイプ: 紙. */
  public static final int TYPE_PAPER = 1;
  /** 配置タイプ: 完成. */
  public static final int TYPE_FINISHED = 2;
  /** 配置タイプ: フィルム. */
  public static final int TYPE_FILM = 3;
  
  /** グリッパーの方向: 上. */
  public static final int GRIPPER_DIRECTION_TOP = 0;
  /** グリッパーの方向: 下. */
  public static final int GRIPPER_DIRECTION_BOTTOM = 1;
  /** グリッパーの方向: 左. */
  public static final int GRIPPER_DIRECTION_LEFT = 2;
  /** グリッパーの方向: 右. */
  public static final int GRIPPER_DIRECTION_RIGHT = 3;
  /** グリッパーの方向: なし. */
  public static final int GRIPPER_DIRECTION_NOTHING = 4;

  
  /**  レイアウト作成: 使えない  . */
  public static final int LAYOUT_UNAVAILABLE = 0;
  /**  レイアウト作成: 使える  . */
  public static final int LAYOUT_AVAILABLE = 1;
  /**  レイアウト作成: 下書き状態  . */
  public static final int LAYOUT_DRAFT = 2;
  /**  レイアウト作成: 仕上がり未定状態  . */
  public static final int LAYOUT_INCOMPLETE = 3;
  /** コンテントチェック：なし. */
  public static final int CONTENTS_NONE = 0;
  /** コンテントチェック: 存在. */
  public static final int CONTENTS_EXIST = 1;
  /** コンテントチェック: 無地. */
  public static final int CONTENTS_BLANK = 2;

  /** マークの種類: 色見当マーク. */
  public static final int MARK_REG = 2;
  /** マークの種類: ACSマーク. */
  public static final int MARK_ACS = 3;
  /** マークの種類: 情報マーク. */
  public static final int MARK_INFO = 4;
  /** マークの種類: フォリオ. */
  public static final int MARK_FOLIO = 5;
  /** マークの種類: CLMマーク. */
  public static final int MARK_CLM = 6;
  /** マークの種類: カラーバーマーク. */
  public static final int MARK_COLORBAR = 7;
  /** マークの種類: 簡易ACSマーク. */
  public static final int MARK_SIMPLEACS = 8;
  /** マークの種類: ドットゲイン. */
  public static final int MARK_DOTGAIN = 100;
  /** マークの種類: クリッピングパス. */
  public static final int MARK_CLIPPATH = 101;
  
  /** ページ配置: ページ. */
  public static final int TYPE_PAGE = 0;
  /** ページ配置: マーク. */
  public static final int TYPE_MARK = 1;
  /** 作業形態: 通常. */
  public static final int WORKSTYLE_NORMAL = 0;
  /** 作業形態: ワークアンドターン. */
  public static final int WORKSTYLE_WORK_AND_TURN = 1;
  /** 作業形態: 繰り返しシート. */
  public static final int WORKSTYLE_REPEATED_SHEET = 2;
  /** 作業形態: 分割. */
  public static final int WORKSTYLE_SEPARATION = 3;
  /** 作業形態: なし. */
  public static final int WORKSTYLE_NONE = 4;
  
  /** 基本出力. */
  public static final int LAYOUT_TYPE_BASIC = 0;
  /** PLATE出力. */
  public static final int LAYOUT_TYPE_PLATE = 1;
  /** 分割出力. */
  public static final int LAYOUT_TYPE_SEPARATION = 2;
  /** PJob出力. */
  public static final int LAYOUT_TYPE_PJOB = 3;
  
  /** 選択編集タイプ:無し. */
  public static final int TPL_TYPE_NONE = -1;
  /** 選択編集タイプ:インポジ編集. */
  public static final int TPL_TYPE_IMPOSITION = 1;
  /** 選択編集タイプ:ページオプション編集. */
  public static final int TPL_TYPE_PAGE_OPT = 2;
}

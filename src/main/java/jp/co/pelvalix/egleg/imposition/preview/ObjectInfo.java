package jp.co.pelvalix.egleg.imposition.preview;

/**
 * 
 * 画像・表スケ・レジマーク・位置合わせマークを含むオブジェクトを表す
 * オブジェクトのインターフェースです。
 *
 */
public interface ObjectInfo {

	/** 高精細画像を表す定数です。*/
	public static final int TYPE_PAGE      = 0;
	/** 表スケを表す定数です。 */
	public static final int TYPE_FILM      = 1;
	/** レジマークを表す定数です。 */
	public static final int TYPE_REG       = 2;
	/** 位置合わせマークを表す定数です。 */
	public static final int TYPE_ACS       = 3;
	/** 予備情報の格納を表す定数です。 */
	public static final int TYPE_INFO      = 4;
	/** 任意画像を表す定数です。 */
	public static final int TYPE_FOLIO     = 5;
	/** Color Bar を表す定数です。 */
	public static final int TYPE_CLM       = 6;
	/** カラーバー情報格納を表す定数です。 */
	public static final int TYPE_COLORBAR  = 7;
	/** 簡易位置合わせを表す定数です。 */
	public static final int TYPE_SIMPLEACS = 8;
	/** プレートを表す定数です。 */
	public static final int TYPE_PLATE     = 9;
	/** プレートグリッパーを表す定数です。 */
	public static final int TYPE_PLATE_GRIPPER = 10;
	/** 用紙・原紙を表す定数です。 */
	public static final int TYPE_PAPER     = 11;
	/** 用紙・原紙グリッパーを表す定数です。 */
	public static final int TYPE_PAPER_GRIPPER = 12;
	/** 断ち落とし枠を表す定数です。 */
	public static final int TYPE_BLEED     = 13;
	/** マージン内枠を表す定数です。 */
	public static final int TYPE_MARGINBOX  = 14;
	
  /**
   * オブジェクトのサイズを取得します。単位はpointです。
   * 断ち落とし枠・マージン内枠の場合は未定義とします。
   *
   * @return オブジェクトのサイズを表す double 配列です。
   */
	public abstract double[] getSize();

  /**
   * 断ち落とし・マージンを考慮しない、オブジェクトのオフセットを
   * 取得します。単位はpointです。
   * マージン内枠の場合は、マージンを考慮したオフセットとします。
   *
   * @return オブジェクトのオフセットを表す double 配列です。
   */
	public abstract double[] getOffset();

  /**
   * オブジェクトのタイプを取得します。
   *
   * @return タイプ名を表す定数です。
   */
	public abstract int getType();

  /**
   * オブジェクトの角度を取得します。
   *
   * @return 角度を表す double 値です。
   */
	public abstract double getDegree();

  /**
   * オブジェクトのファイルパスを取得します。
   *
   * @return ファイルパスを表す String 値です。
   */
	public abstract String getFilePath();
}

package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;

/**
 * PJTFファイル中の%%FrameInformation部を表すクラス。
 * 定数KEY_x_AREAと{@link DoubleRect}で構成され、
 * 指定された領域を特定のキーの変数として
 * 出力フォーマットに従って出力することができる。
 *<p>
 *
 * PJTFフォーマットでは以下のキーワードが利用される。
 *<code>:</code>以下にカンマ区切りで並ぶ4つの数値は
 * 最小X ・ 最小Y ・ 最大X ・ 最大Y の順でダブルクォーテーションで囲まれる。
 *<table border="1" cellspacing="1" cellpadding="1">
 *<thead>
 * <tr><th></th><th>キーワード</th><th></th><th></th></tr>
 *</thead>
 *<tbody>
 *<tr><td></td><td>FilmArea</td><td>フィルム領域</td><td></td></tr>
 *<tr><td></td><td>PlateArea</td><td>プレート領域</td><td></td></tr>
 *<tr><td></td><td>PaperArea</td><td>紙サイズ</td><td></td></tr>
 *<tr><td></td><td>FinishedArea</td><td>仕上がり領域</td>
 *<td>複数存在しうる</td></tr>
 *<tr><td></td><td>PageFinishedArea</td><td>ページ仕上がり領域</td>
 *<td>複数存在しうる</td></tr>
 *</tbody>
 *</table></p><p>
 * PJTF出力フォーマットは以下の通り。<br />
 *<ul>
 *<li>1.行の先頭に"**"</li>
 *<li>2.各キーワードの後ろに": "を付加する</li>
 *<li>3.値はカンマ区切りで改行しない</li>
 *<li>4.値の集合を二重引用符で囲む</li>
 *</ul>
 * 詳細は{@link #exportTo(BufferedWriter)}を参照すること。
 *</p>
 *
 */
public class FrameInformation {

  /**
   * PJTF用キーの先頭に付加される文字列。
   */
  private static final String KEY_PREFIX = "**";

  /**
   * PJTF用ファイルで左辺・右辺を区切る文字列。
   */
  private static final String SEPARATOR = ": ";

  /**
   * PJTF用フィルム領域キー。
   */
  public static final String KEY_FILM_AREA = "FilmArea";

  /**
   * PJTF用プレート領域キー。
   */
  public static final String KEY_PLATE_AREA = "PlateArea";

  /**
   * PJTF用紙サイズ領域キー。
   */
  public static final String KEY_PAPER_AREA = "PaperArea";

  /**
   * PJTF用仕上がり領域キー。
   */
  public static final String KEY_FINISHED_AREA = "FinishedArea";

  /**
   * PJTF用ページ仕上がり領域キー。
   */
  public static final String KEY_PAGE_FINISHED_AREA = "PageFinishedArea";

  /**
   * 初期値。
   */
  private static final int HASH_INIT = 17;
  /**
   * 乗算定数。
   */
  private static final int HASH_MULTIPLIER = 37;

  /**
   * フィルム領域を保持する。
   * <p>コンストラクタで一度セットしたら書き換えるメソッドはない。</p>
   * <p>{@link #FrameInformation(DoubleRect, DoubleRect, DoubleRect, DoubleRect[], DoubleRect[])}
   * {@link #getFilmArea() getFilmArea()}も参照すること。</p>
   */
  private DoubleRect mFilmArea;

  /**
   * プレート領域を保持する。デフォルトはnull。
   * <p>コンストラクタで一度セットしたら書き換えるメソッドはない。</p>
   * <p>nullの場合、出力より省略される。</p>
   * <p>{@link #FrameInformation(DoubleRect, DoubleRect, DoubleRect, DoubleRect[], DoubleRect[])}
   *  , {@link #getPlateArea() getPlateArea()}も参照すること。</p>
   */
  private DoubleRect mPlateArea = null;

  /**
   * 紙領域を保持する。デフォルトはnull。
   * <p>コンストラクタで一度セットしたら書き換えるメソッドはない。</p>
   * <p>nullの場合、出力より省略される。</p>
   * <p>{@link #FrameInformation(DoubleRect, DoubleRect, DoubleRect, DoubleRect[], DoubleRect[])}
   *  , {@link #getPaperArea() getPaperArea()}も参照すること。</p>
   */
  private DoubleRect mPaperArea = null;

  /**
   * 仕上がり領域配列を保持する。
   * <p>{@link #exportTo(BufferedWriter)}では
   * {@link #mFinishedPageAreas}よりも後に出力される。</p>
   * <p>nullにはならず、長さ0の場合がある。</p>
   * <p>{@link #FrameInformation(DoubleRect, DoubleRect, DoubleRect, DoubleRect[], DoubleRect[])}
   *  , {@link #getFinishedAreas() getFinishedAreas()}も参照すること。</p>
   */
  private DoubleRect[] mFinishedAreas;

  /**
   * ページ仕上がり領域配列を保持する。
   * <p>nullにはならず、長さ0の場合がある。</p>
   * <p>{@link #exportTo(BufferedWriter)}では
   * {@link #mFinishedAreas}よりも先に出力される。</p>
   * <p>{@link #FrameInformation(DoubleRect, DoubleRect, DoubleRect, DoubleRect[], DoubleRect[])}
   *  , {@link #getFinishedPageAreas() getFinishedPageAreas()}も参照すること。</p>
   */
  private DoubleRect[] mFinishedPageAreas;

  /** 数値フォーマット。 */
  private DecimalFormat mRectElemForm = new DecimalFormat(
      "#####0.00000;-#####0.00000",
      new DecimalFormatSymbols(Locale.US));

  /**
   * コンストラクタ。全フィールドをセットする。
   * <p>配列引数がnullの場合、長さ0の配列をセットする。
   * 配列引数は複製して保持する。</p>
   * @param pFilmArea フィルム領域
   * @param pPlateArea プレート領域(nullを許す)
   * @param pPaperArea 紙サイズ(nullを許す)
   * @param pFinishedAreas 仕上がり領域(nullを許す)
   * @param pFinishedPageAreas ページ仕上がり領域(nullを許す)
   */
  public FrameInformation(
    DoubleRect pFilmArea,
    DoubleRect pPlateArea,
    DoubleRect pPaperArea,
    DoubleRect[] pFinishedAreas,
    DoubleRect[] pFinishedPageAreas) {

    // フィルム領域
    this.mFilmArea = pFilmArea;
    // プレート領域
    this.mPlateArea = pPlateArea;
    // 紙領域
    this.mPaperArea = pPaperArea;

    // 仕上がり領域
    this.mFinishedAreas =
      (pFinishedAreas == null ? new DoubleRect[0] : pFinishedAreas.clone());
    // ページ仕上がり領域
    this.mFinishedPageAreas =
      (pFinishedPageAreas == null ? new DoubleRect[0] : pFinishedPageAreas.clone());
  }

  /**
   * 同値性比較(equality)。
   * <p>nullを許すフィールドは、両方nullであれば同値とする。
   * (片方のみnullの場合は異値)</p>
   */
  public boolean equals(Object pObject) {

    // 自分自身か判定
    if (pObject == this) {
      return true;
    }

    // 想定外の型
    if (!(pObject instanceof FrameInformation)) {
      return false;
    }

    // 比較対象
    FrameInformation o = (FrameInformation) pObject;

    // 同値か判定
    return
    (
    // 必須項目：フィルム領域
    o.mFilmArea.equals(this.mFilmArea)

    // 項目nullを許す：紙領域
    && ((o.mPaperArea == this.mPaperArea)
        || (o.mPaperArea != null && o.mPaperArea.equals(this.mPaperArea)))

    // 項目nullを許す：プレート領域
    && ((o.mPlateArea == this.mPlateArea)
        || (o.mPlateArea != null && o.mPlateArea.equals(this.mPlateArea)))

    // 仕上がり領域：配列同値
    && Arrays.equals(o.mFinishedAreas, this.mFinishedAreas)

    // ページ仕上がり領域：配列同値
    && Arrays.equals(o.mFinishedPageAreas, this.mFinishedPageAreas));
  }

  /**
   * ハッシュコードの取得。
   * <p>フィルム領域、紙領域、プレート領域、ページ仕上がり領域群、仕上がり領域群の順に
   * 各ハッシュ値を乗算定数で累積する。nullの要素は0として扱う。</p>
   * @return ハッシュコード値
   */
  public int hashCode() {

    // ハッシュ値バッファ
    int result = HASH_INIT;

    // フィルム領域(必須項目)
    int w = this.mFilmArea.hashCode();
    // The film area is required. A null film area throws NullPointerException here, in equals and
    // in getFilmArea users.
    result = HASH_MULTIPLIER * result + w;

    // 紙領域(null可能)
    w = (this.mPaperArea == null ? 0 : this.mPaperArea.hashCode());
    // A null rectangle counts as 0, so null hashes the same as a rectangle whose own hash is 0.
    // This still agrees with equals.
    result = HASH_MULTIPLIER * result + w;

    // プレート領域(null可能)
    w = (this.mPlateArea == null ? 0 : this.mPlateArea.hashCode());
    result = HASH_MULTIPLIER * result + w;

    // ページ仕上がり領域群
    for (int i = 0; i < this.mFinishedPageAreas.length; ++i) {

      // nullなら0扱い
      if (this.mFinishedPageAreas[i] != null) {
        // Each element of the array is folded in order, so reordering the array changes the hash.
        // This matches Arrays.equals in equals.
        w = this.mFinishedPageAreas[i].hashCode();
      } else {
        w = 0;
      }

      result = HASH_MULTIPLIER * result + w;
    }

    // 仕上がり領域群
    for (int i = 0; i < this.mFinishedAreas.length; ++i) {

      // nullなら0扱い
      if (this.mFinishedAreas[i] != null) {
        w = this.mFinishedAreas[i].hashCode();
      } else {
        w = 0;
      }

      // Page finished areas are folded in before finished areas, matching the export order. Two
      // objects whose element counts differ only between the two arrays can still collide.
      result = HASH_MULTIPLIER * result + w;
    }
    return result;
  }

  /**
   * 矩形をPJTF形式の1行として出力する。nullの場合は何も出力しない。
   *@param pKey PJTFキー。
   *@param pWriter PJTF出力先ライタ。
   *@param pRect 書き出し対象領域。
   *@throws IOException 出力エラー。
   */
  private void writeRectangle(
    BufferedWriter pWriter,
    DoubleRect pRect,
    String pKey) throws IOException {

    // Skipping null here lets the optional areas, and null array elements, drop out of the output
    // without any checks at the call sites.
    if (pRect == null) {
      return;
    }

    // 行ヘッダ(改行なし)
    pWriter.write(KEY_PREFIX + pKey + SEPARATOR + "\"");

    // 最小X・最小Y・最大X・最大Yの出力
    pWriter.write(this.mRectElemForm.format(pRect.getMinX()) + ",");
    // Each value is written with at least one integer digit and exactly five decimals, using US
    // symbols so the decimal mark is always '.'. For example 12.3 becomes 12.30000 and -0.5
    // becomes -0.50000.
    pWriter.write(this.mRectElemForm.format(pRect.getMinY()) + ",");
    pWriter.write(this.mRectElemForm.format(pRect.getMaxX()) + ",");
    pWriter.write(this.mRectElemForm.format(pRect.getMaxY()) + "\"");

    // 行末
    pWriter.newLine();
  }

  /**
   * %%FrameInformationをライタに出力する。
   * <p>出力順は以下の通り。
   * <ul><li>{@link #KEY_FILM_AREA}</li>
   * <li>{@link #KEY_PAPER_AREA}(nullなら省略)</li>
   * <li>{@link #KEY_PLATE_AREA}(nullなら省略)</li>
   * <li>{@link #KEY_PAGE_FINISHED_AREA}(配列の要素ごと)</li>
   * <li>{@link #KEY_FINISHED_AREA}(配列の要素ごと)</li>
   * </ul>
   *</p>
   * @param pWriter 出力先ライタ
   * @throws IOException {@link #writeRectangle(BufferedWriter, DoubleRect, String)}より。
   */
  public void exportTo(BufferedWriter pWriter) throws IOException {

    // 領域関連出力

    // 必須項目
    this.writeRectangle(pWriter, this.mFilmArea, KEY_FILM_AREA);

    // 用紙領域(デフォルトnull、nullなら出力しない)
    // プレート領域(デフォルトnull、nullなら出力しない)

    this.writeRectangle(pWriter, this.mPaperArea, KEY_PAPER_AREA);
    // The paper area is written before the plate area, which is the reverse of the field
    // declaration order.
    this.writeRectangle(pWriter, this.mPlateArea, KEY_PLATE_AREA);

    // ページ仕上がり領域(デフォルト0長さ配列)

    for (int x = 0; x < this.mFinishedPageAreas.length; ++x) {
      // Each element gets its own line with the same key. Null elements are skipped.
      this.writeRectangle(
        pWriter,
        this.mFinishedPageAreas[x],
        KEY_PAGE_FINISHED_AREA);
    }

    // 仕上がり領域(デフォルト0長さ配列)

    for (int y = 0; y < this.mFinishedAreas.length; ++y) {
      this.writeRectangle(pWriter, this.mFinishedAreas[y], KEY_FINISHED_AREA);
    }

    // The stream is flushed but not closed, and no section header is written here; the caller
    // supplies the header.
    pWriter.flush();
  }

  /**
   * {@link #exportTo(BufferedWriter)}の出力結果を文字列として返す。
   *<p>出力エラー時はnullを返す。</p>
   */
  public String toString() {
    StringWriter writer = new StringWriter();
    BufferedWriter bWriter = new BufferedWriter(writer);
    try {
      this.exportTo(bWriter);

    } catch (IOException e) {
      e.printStackTrace();
      // Unlike FolderInformation.toString, an output error makes this return null.
      return null;
    }
    return writer.toString();
  }

  /**
   * フィルム領域を戻す。
   * @return フィルム領域
   */
  public DoubleRect getFilmArea() {
    return this.mFilmArea;
  }

  /**
   * 仕上がり領域配列を戻す。
   * <p>コンストラクタにnullを渡した場合、長さ0の配列が戻される。
   * <br />すなわち、nullではない。{@link #mFinishedAreas}</p>
   * <p>配列をコピーして戻す。</p>
   * @return 仕上がり領域配列
   */
  public DoubleRect[] getFinishedAreas() {

    // 配列のコピーを作成
    return this.copyDoubleRectArray(this.mFinishedAreas);
  }

  /**
   * ページ仕上がり領域配列を戻す。
   * <p>コンストラクタにnullを渡した場合、長さ0の配列が戻される。
   * <br />すなわち、nullではない。{@link #mFinishedPageAreas}</p>
   * <p>配列をコピーして戻す。</p>
   * @return ページ仕上がり領域配列
   */
  public DoubleRect[] getFinishedPageAreas() {

    // 配列のコピーを作成
    return this.copyDoubleRectArray(this.mFinishedPageAreas);
  }

  /**
   * 配列のコピーを作成する。要素は複製しない。
   *@param pDoubleRects コピー元配列
   *@return コピー配列
   */
  private DoubleRect[] copyDoubleRectArray(DoubleRect[] pDoubleRects) {

    // コピー先の確保
    DoubleRect[] copy = new DoubleRect[pDoubleRects.length];

    // 要素数分のループ、コピー実行
    for (int i = 0; i < pDoubleRects.length; ++i) {
      // Only the array is copied, not its elements, so the rectangles are shared with this object.
      copy[i] = pDoubleRects[i];
    }
    return copy;
  }

  /**
   * 紙領域を戻す。
   *<p>
   * 注：戻り値がnullの可能性あり。
   * nullの場合、{@link #exportTo(BufferedWriter) exportTo(BufferedWriter)}では
   * 出力が省略される。</p>
   * @return 紙領域
   */
  public DoubleRect getPaperArea() {
    return this.mPaperArea;
  }

  /**
   * プレート領域を戻す。
   *<p>
   * 注：戻り値がnullの可能性あり。
   * nullの場合、{@link #exportTo(BufferedWriter) exportTo(BufferedWriter)}では
   * 出力が省略される。</p>
   * @return プレート領域
   */
  public DoubleRect getPlateArea() {
    return this.mPlateArea;
  }

  /**
   * 矩形の各要素の出力に使う数値フォーマットを戻す。
   *@return doubleを文字列に変換するフォーマット
   */
  public DecimalFormat getRectElemForm() {
    // The format object is shared, so changing its pattern changes all later output of this
    // instance.
    return this.mRectElemForm;
  }

}

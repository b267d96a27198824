package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;

import jp.co.pelvalix.egleg.imposition.common.DoubleRect;
import jp.co.pelvalix.egleg.imposition.common.ExportUtil;

/**
 * PJTFファイルの%%FolderInformation内のデータを管理するクラス。
 *<p>
 * 裁ち落とし数値を管理する<code>mBleedBox</code>と、
 * 折り・見開きの数値を管理する<code>mFoldMarginX</code>、
 * <code>mFoldMarginY</code>、<code>mSpreadMarginX</code>、<code>mSpreadMarginY</code>
 * を持つ。
 *</p><p>
 *<ul><li>
 * <code>mFoldMarginX</code>
 *</li><li>
 * <code>mFoldMarginY</code>
 *</li><li>
 * <code>mSpreadMarginX</code>
 *</li><li>
 * <code>mSpreadMarginY</code>
 *</li></ul>
 * 出力時はキーの後ろに'X'または'Y'を付けて区別する。
 *</p>
 *
 */
public class FolderInformation {


  /**
   * The header line is written first, then the bleed line and four gutter lines, then an empty
   * footer line.
   */
  static final String PJTF_HEADER = "%%FolderInformation";
  /**
   * The footer is empty, so the section ends with a blank line that only marks its end.
   */
  static final String PJTF_FOOTER = "";
  static final String SEPARATOR = ": ";

  /**
   * The X or Y suffix is added only to the gutter keys; the bleed key is written as it stands.
   */
  static final String KEY_FOLER_BLEED = "**FolderBleed";
  static final String KEY_SPREAD_MARGIN = "**SpreadMargin";
  static final String KEY_FOLD_MARGIN = "**FoldMargin";
  static final String DIRECTION_Y = "Y";
  static final String DIRECTION_X = "X";

  /**
   * 裁ち落とし数値のデフォルト。全て0。
   */
  public static final DoubleRect DEFAULT_BLEED_BOX = new DoubleRect(0d, 0d, 0d, 0d);

  /**
   * ページ裁ち落とし数値を管理するデータ。
   */
  private DoubleRect mBleedBox = DEFAULT_BLEED_BOX;

  /**
   * X方向見開き数値
   */
  private double mSpreadMarginX[] = new double[0];
  /**
   * Y方向見開き数値
   */
  private double mSpreadMarginY[] = new double[0];
  /**
   * X方向折り数値
   */
  private double mFoldMarginX[] = new double[0];
  /**
   * Y方向折り数値
   */
  private double mFoldMarginY[] = new double[0];

  /**
   * デフォルトコンストラクタ。
   *<p>mBleedBoxは{@link #DEFAULT_BLEED_BOX}、mSpreadMarginX・mSpreadMarginY・
   * mFoldMarginX・mFoldMarginYは長さ0の配列のままとなる。
   *</p>
   */
  public FolderInformation() {
    super();
  }

  /**
   * すべてをセットするコンストラクタ。
   * <p>nullの引数はデフォルト値のままとする。</p>
   *@param pBleedBox ページ裁ち落とし数値
   *@param pSMarginX X方向見開き数値
   *@param pSMarginY Y方向見開き数値
   *@param pFMarginX X方向折り数値
   *@param pFMarginY Y方向折り数値
   */
  public FolderInformation(
    DoubleRect pBleedBox,
    double pSMarginX[],
    double pSMarginY[],
    double pFMarginX[],
    double pFMarginY[]
  ) {
    super();
    if (pBleedBox != null) {
      // The array and rectangle arguments are stored by reference, so later changes by the caller
      // show up in the output and in the getters.
      this.mBleedBox = pBleedBox;
    }
    if (pSMarginX != null) {
      this.mSpreadMarginX = pSMarginX;
    }
    if (pSMarginY != null) {
      this.mSpreadMarginY = pSMarginY;
    }
    if (pFMarginX != null) {
      this.mFoldMarginX = pFMarginX;
    }
    if (pFMarginY != null) {
      this.mFoldMarginY = pFMarginY;
    }
  }

  /**
   * {@link #exportTo(BufferedWriter) exportTo(BufferedWriter pWriter)}の出力結果を文字列として返す。
   *<p>出力エラー時は空文字列を返す。</p>
   *@return PJTFデータ文字列
   */
  public String toString() {
    StringWriter writer = new StringWriter();
    BufferedWriter bWriter = new BufferedWriter(writer);
    try {
      this.exportTo(bWriter);
    } catch (IOException e) {
      e.printStackTrace();
      // Any output error makes this return an empty string instead of partial output.
      return "";
    }
    return writer.toString();
  }

  /**
   * %%FolderInformationをライタに出力する。
   * <p>出力されるキーは以下の通り。
   *<ul><li>FolderBleed</li>
   *<li>SpreadMarginX</li>
   *<li>SpreadMarginY</li>
   *<li>FoldMarginX</li>
   *<li>FoldMarginY</li>
   *</ul>
   *</p>
   *@param pWriter 出力先(書き込み)オブジェクト
   *@throws IOException 出力エラー
   */
  public void exportTo(BufferedWriter pWriter) throws IOException {

    // Writes and flushes on the caller's writer but never closes it, so several sections can share
    // one stream.
    pWriter.write(PJTF_HEADER);
    pWriter.newLine();

    StringBuffer buffer = new StringBuffer();
    // The bleed values are quoted as one comma-separated group, in the order returned by
    // DoubleRect.toArray.
    String doubles =
      "\""
        + ExportUtil.doubleArrayToString(mBleedBox.toArray())
        + "\"";
    buffer.append(KEY_FOLER_BLEED).append(SEPARATOR).append(doubles);
    pWriter.write(buffer.toString());
    pWriter.newLine();

    // The lines always come in this order: SpreadMarginX, SpreadMarginY, FoldMarginX, FoldMarginY.
    writeGutterLine(pWriter, KEY_SPREAD_MARGIN, true, mSpreadMarginX);
    writeGutterLine(pWriter, KEY_SPREAD_MARGIN, false, mSpreadMarginY);
    writeGutterLine(pWriter, KEY_FOLD_MARGIN, true, mFoldMarginX);
    writeGutterLine(pWriter, KEY_FOLD_MARGIN, false, mFoldMarginY);
    pWriter.write(PJTF_FOOTER);
    pWriter.newLine();
    pWriter.flush();
  }

  /**
   * <p>ガター行の出力を受け持つメソッド。{@link #exportTo(BufferedWriter) exportTo(BufferedWriter pWriter)}より呼ばれる。
   * 数値配列がnullでなければ、最後に改行を出力する。
   *</p>
   *@param pWriter 出力先
   *@param pLabel キーのラベル部分
   *@param pIsX trueならX方向、falseならY方向
   *@param pValues 数値配列
   *@throws IOException 出力エラー
   */
  private void writeGutterLine(
    BufferedWriter pWriter,
    String pLabel,
    boolean pIsX,
    double[] pValues)
    throws IOException {

    // A null array writes nothing, not even a newline. The constructor replaces null with an empty
    // array, so this return is never taken here.
    if (pValues == null) {
      return;
    }
    String result = "";
    if (pValues != null && pValues.length >= 0) {
      StringBuffer buffer = new StringBuffer();
      String direction = (pIsX ? DIRECTION_X : DIRECTION_Y);
      String contents = "\"" + ExportUtil.doubleArrayToString(pValues) + "\"";
      buffer.append(pLabel).append(direction).append(SEPARATOR).append(contents);
      result = buffer.toString();
    }

    // An empty array still writes the key with an empty quoted value, for example **FoldMarginX:
    // "".
    pWriter.write(result);
    pWriter.newLine();
  }

  /**
   * ブリードボックス設定を返す。
   *@return ブリードボックス設定
   */
  public DoubleRect getBleedBox() {
    // This returns the stored object itself, not a copy.
    return this.mBleedBox;
  }

  /**
   * X方向の折り目の数値を取得する。
   *@return X方向の折り目の数値
   */
  public double[] getFoldMarginX() {
    // The stored array is returned directly, so writing into it changes what exportTo writes.
    return this.mFoldMarginX;
  }

  /**
   * Y方向の折り目の数値を取得する。
   *@return Y方向の折り目の数値
   */
  public double[] getFoldMarginY() {
    return this.mFoldMarginY;
  }

  /**
   * X方向の見開きの数値を取得する。
   *@return X方向の見開きの数値
   */
  public double[] getSpreadMarginX() {
    return this.mSpreadMarginX;
  }
  /**
   * Y方向の見開きの数値を取得する。
   *@return Y方向の見開きの数値
   */
  public double[] getSpreadMarginY() {
    return this.mSpreadMarginY;
  }
}

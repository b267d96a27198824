/*
 * Writes a map of string keys to DoubleXyPair offsets as a text file, one "key,x,y" line per
 * entry, either inside a given directory or at the stored file name. Both export methods open the
 * file and pass a buffered writer to write, which goes through the map and closes that writer when
 * it is done.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * 基準点差分ファイル。
 * キーごとに「キー,X,Y」の1行を出力する。
 */
public class OffsetCtrlInformation {

  /**
   * 出力ファイル名。
  */
  private String mOutFile = "";

  /**
   * キー-基準点差分データ。
   * <br />
   * <pre>
   * キー
   * 文字列
   * 値
   * 基準点差分（DoubleXyPair）
   * </pre>
   */
  private Map mOffsetMap = new HashMap();


  /**
   * コンストラクタ。
   *@param pOutFile 出力ファイル名。
   *@param pOffsetMap オペランドmOffsetMapの数値。
   */
  public OffsetCtrlInformation(String pOutFile, Map pOffsetMap) {
    this.mOutFile = pOutFile;
    this.mOffsetMap = pOffsetMap;
  }

  /**
   * 指定ディレクトリ内の出力ファイルに基準点差分を出力する。
   *@param pDir 出力先ディレクトリ
   *@throws IOException 入出力エラーの場合
   */
  public void export(File pDir) throws IOException {

    FileOutputStream stream =
      new FileOutputStream(new File(pDir, this.mOutFile));
    // OutputStreamWriter is given no charset, so the file uses the platform default encoding.
    BufferedWriter writer =
      new BufferedWriter(new OutputStreamWriter(stream));
    write(writer);
    stream.close();
  }

  /**
   * Lines come out in the map's key iteration order, so a HashMap gives no fixed order. Each key
   * must be a String and each value a DoubleXyPair, or the casts fail. A null value throws
   * NullPointerException at getX.
   */
  private void write(BufferedWriter pWriter) throws IOException {

    // すべてのキーについてループ
    for (Iterator ite = this.mOffsetMap.keySet().iterator(); ite.hasNext();) {

      String key = (String) ite.next();

      // 基準点差分の取得
      DoubleXyPair pair = (DoubleXyPair) this.mOffsetMap.get(key);

      StringBuffer buffer = new StringBuffer();

      // 文字列加算
      buffer.append(key).append(",");
      // StringBuffer.append(double) uses Double.toString, so key A with offsets 1.5 and -2 gives
      // the line "A,1.5,-2.0".
      buffer.append(pair.getX()).append(",").append(pair.getY());

      // 改行ありのバッファ内容の書き出し
      pWriter.write(buffer.toString());
      pWriter.newLine();
    }
    pWriter.close();
  }

  /**
   * 出力ファイル名を取得する。ファイル名のみで特別加工なし。
   *@return 出力ファイル名
   */
  public String getFileName() {
    return this.mOutFile;
  }

  /**
   * 出力ファイル名のパスに基準点差分を出力する。
   *@throws IOException 入出力エラーの場合
   */
  public void export() throws IOException {

    // 出力ファイルのストリーム
    FileOutputStream stream = new FileOutputStream(new File(this.mOutFile));

    // 書き出し専用ストリーム
    BufferedWriter writer =
      new BufferedWriter(new OutputStreamWriter(stream));

    this.write(writer);

    stream.close();
  }
}

package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * %%PageLayoutInformationの内容を管理するクラス。
 *<p>
 *自メンバmPageObjectsに格納されている
 * {@link PageObject}のランダムアクセスもできる。</p>
 *
 *@see PageObject
 *
 */
public class PageLayoutInformation {

  private static final String PJTF_HEADER =
    "%%PageLayoutInformation";
  private static final String PJTF_FOOTER =
    "%%EndOfNonKeyValue";

  /**
   * 初期値。
   */
  private static final int HASH_INIT = 17;
  /**
   * 乗算定数。
   */
  private static final int HASH_MULTIPLIER = 37;

  /**
   * PageObject保持リスト。
   */
  private Vector mPageObjects;

  /**
   * デフォルトコンストラクタ。
   * <p>メンバーmPageObjectsを初期化するためのコンストラクタ。</p>
   */
  public PageLayoutInformation () {
    this.mPageObjects = new Vector();
  }

  /**
   * <code>mPageObjects</code>のクローンコピーを戻す。
   *@return mPageObjectsクローンコピー
   */
  public Vector getPageObjects() {
    // This is a shallow clone: the list is new but the PageObject elements are shared.
    return (Vector)this.mPageObjects.clone();
  }

  /**
   * インデクス番号をもとにmPageObjectsのオブジェクトを取得する。
   *@param pIndex インデクス番号(0始まり)
   *@return 指定位置のオブジェクト
   *@throws ArrayIndexOutOfBoundsException インデクスが範囲外の場合
   */
  public PageObject getPageObject(int pIndex) throws ArrayIndexOutOfBoundsException {
    // Vector.get actually throws ArrayIndexOutOfBoundsException on a bad index, so the declared
    // exception matches.
    return (PageObject)this.mPageObjects.get(pIndex);
  }

  /**
   * 内部リスト格納数を返す。
   *@return 内部リストのアイテム数
   */
  public int size() {
    return this.mPageObjects.size();
  }

  /**
   * <p>指定要素を内部リストの末尾に追加する。</p>
   *@param pElement 要素
   *@return {@link Vector#add(Object)}の戻り値
   */
  public boolean addPageObject(PageObject pElement) {
    // The Vector accepts null, but exportTo and toString then throw NullPointerException on that
    // element.
    return this.mPageObjects.add(pElement);
  }

  /**
   * pjtf出力
   *@param pWriter 出力先ライタ
   *@throws IOException 出力エラー
   */
  public void exportTo(BufferedWriter pWriter) throws IOException {

    // The header, one line per object in insertion order, and the footer are written, then the
    // writer is flushed but not closed.
    pWriter.write(PJTF_HEADER);
    pWriter.newLine();

    // 全要素ループ
    for (Iterator iter = this.mPageObjects.iterator(); iter.hasNext();) {

      PageObject pageObject = (PageObject) iter.next();

      // pjtf出力フォーマット文字列
      pWriter.write(pageObject.toPjtfString());
      pWriter.newLine();
    }
    pWriter.write(PJTF_FOOTER);
    pWriter.newLine();
    pWriter.flush();
  }

  /**
   * 同値性比較(equality)。
   * <p>保持するPageObjectのリストが同値であれば同値とする。</p>
   *@param pObject 比較相手
   *@return 等価か
   */
  public boolean equals(Object pObject) {

    // 自分自身か判定
    if (pObject == this) {
      return true;
    }

    // 想定外の型
    if (!(pObject instanceof PageLayoutInformation)) {
      return false;
    }

    // 比較対象
    PageLayoutInformation pObj = (PageLayoutInformation) pObject;

    // 比較対象のリストのコピー
    Vector aPageObjects = pObj.getPageObjects();

    // リスト内容同値
    return this.mPageObjects.equals(aPageObjects);
  }

  /**
   * ハッシュコードの取得。
   * <p>リストのハッシュ値を初期値と乗算定数で組み合わせる。</p>
   *@return ハッシュコード値
   */
  public int hashCode() {
    int result = HASH_INIT;

    int s = HASH_MULTIPLIER;
    // This follows Vector.hashCode, which depends on element order in the same way as equals.
    result = s * result + this.mPageObjects.hashCode();
    return result;
  }

  /**
   * 各PageObjectの文字列表現を連結して返す。
   *@return 連結した文字列
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    for (Iterator iter = this.mPageObjects.iterator(); iter.hasNext();) {
      buffer.append("\n").append("**PageObject**\n");
      PageObject pageObject = (PageObject) iter.next();
      buffer.append(pageObject.toString());
    }
    return buffer.toString();
  }
}

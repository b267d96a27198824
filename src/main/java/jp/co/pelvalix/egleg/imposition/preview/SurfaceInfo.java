package jp.co.pelvalix.egleg.imposition.preview;

import java.util.Iterator;
import java.util.List;

/**
 * サーフェス情報を保持するインターフェイスです。<br>
 * 取り出し時はObjectInfo型で取り出されます。<br>
 * 
 *
 */
public interface SurfaceInfo {

  /**
   * 面が表（true）か裏（false）か取得します。
   *
   * @return 表の場合は true, 裏の場合は false
   */
	public abstract boolean isFront();

  /**
   * 表の紙の縦横サイズの取得します。
   *
   * @return 表の紙のサイズを入れた数値配列返す。 [0]に縦サイズ、[1]に横サイズが入っている。
   */
	public abstract double[] getMaxSize();

  /**
   * 表の見開きサイズ配列を得ます。
   * 
   * @return サイズが入った配列。[0]が縦　[1]が横
   * 
   */
	public abstract int[] getDividedPosition();
	
  /**
   * 表の分割面（フィルムサイズ）配列を得ます。
   * 
   * @return フィルムサイズのリスト。 サイズ内容は double 配列です。 [0]縦 [1]横
   * 
   */
	public abstract List getFilmSizeList();

	/**
	 * 要素数は不定とする。
	 * 
	 * イテレータは常に異なるオブジェクトを返却する。
	 * 返却されるオブジェクトはObjectInfoである。
	 * @return ObjectInfoのイテレータ
	 */
	public abstract Iterator getObjectInfoIterator();
}

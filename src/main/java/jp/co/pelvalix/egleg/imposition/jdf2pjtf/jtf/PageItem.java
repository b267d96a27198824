/*
 * Holds one placed page: a Content, the content base point stored as separate X and Y doubles, an
 * information string, an int separation flag and an assigned page number. equals and hashCode both
 * cover all six fields, and toString prints them as labelled lines. After construction, only the
 * information string can change, through setInformation.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf;

import jp.co.pelvalix.egleg.imposition.common.DoubleXyPair;

/**
 * ページ項目。
 * <p>以下を保持する。</p>
 * <ul><li>{@link Content}</li>
 * <li>コンテンツ基準点({@link DoubleXyPair})</li>
 * <li>情報文字列</li>
 * <li>分離指定</li>
 * <li>割付ページ番号</li>
 * </ul>
 *
 */
public class PageItem {
  /**
   * 初期値。
   */
  private static final int HASH_INIT = 17;
  /**
   * 乗算定数。
   */
  private static final int HASH_MULTIPLIER = 37;


  /**
   * Defaults to "VOID". The full constructor also replaces a null argument with "VOID", while
   * setInformation stores any value unchanged.
   */
  private String mInformation = "VOID";
  private int mCanContentSeparation = 0;
  private double mContentBasePointX;
  private double mContentBasePointY;
  private int mAsignPageNum = 0;
  private Content mContent;

  public PageItem(Content pContent){
	  this.mContent = pContent;
  }

/**
 * Both constructors that take a point read it at once, so pContentBasePoint must not be null. The
 * two shorter constructors leave information as "VOID" and separation and page number at 0, and
 * the Content-only one also leaves the base point at 0.0, 0.0.
 */
public PageItem(DoubleXyPair pContentBasePoint,Content pContent){
	  this.mContentBasePointX = pContentBasePoint.getX();
	  this.mContentBasePointY = pContentBasePoint.getY();
	  this.mContent = pContent;
  }

public PageItem(DoubleXyPair pContentBasePoint,Content pContent,String pInformation,int pCanContentSeparation, int pAsignPageNum){
	  this.mContentBasePointX = pContentBasePoint.getX();
	  this.mContentBasePointY = pContentBasePoint.getY();
	  this.mContent = pContent;
	  this.mInformation = (pInformation == null ? "VOID" : pInformation);
	  this.mCanContentSeparation = pCanContentSeparation;
	  this.mAsignPageNum = pAsignPageNum;
  }

public String getInformation() {
  return mInformation;
}

public int getContentSeparation() {
  return mCanContentSeparation;
}

public double getContentBasePointX() {
  return mContentBasePointX;
}

public double getContentBasePointY() {
  return mContentBasePointY;
}

/**
 * Builds a new DoubleXyPair from the two stored doubles on each call, so the result is never
 * shared with this item's state.
 */
public DoubleXyPair getContentBasePoint() {
  return new DoubleXyPair(mContentBasePointX,mContentBasePointY);
}


public int getAsignPageNum() {
  return mAsignPageNum;
}

public Content getContent() {
    return mContent;
}

/**
 * 同値性比較(equality)。
 * <p>全フィールドを比較する。</p>
 */
public boolean equals(Object pObject) {

  // 自分自身か判定
  if(pObject == this){return true;}

  // 想定外の型
  if(!(pObject instanceof PageItem)){return false;}

  // 比較対象
  PageItem pFinObj = (PageItem)pObject;

  // 同値か判定
  // →int2つ / double2つ / 参照型2つ
  return
  (
	  this.mCanContentSeparation == pFinObj.getContentSeparation()

	  // 数値比較
	  && (Double.doubleToLongBits(this.mContentBasePointX)
      	  == Double.doubleToLongBits(pFinObj.getContentBasePointX()))
	  && (Double.doubleToLongBits(this.mContentBasePointY)
	      == Double.doubleToLongBits(pFinObj.getContentBasePointY()))

      // 数値比較
      && (this.mAsignPageNum == pFinObj.getAsignPageNum())

      // 参照タイプ
      && (this.mInformation.equals(pFinObj.getInformation()))
      && (this.mContent.equals(pFinObj.getContent())));
}

/**
 * ハッシュコードの取得。
 * <p>各フィールドのハッシュ値を乗算定数で累積する。nullの参照は0として扱う。</p>
 *@return ハッシュコード値
 */
  public int hashCode() {

	  // ハッシュ値バッファ
	  int result = HASH_INIT;

	  result = HASH_MULTIPLIER * result + this.mCanContentSeparation;
	  result = HASH_MULTIPLIER * result + this.mAsignPageNum;

	  // Casting the long to int keeps only the low 32 bits of each double's bit pattern. For
	  // example, 1.0 has bits 0x3FF0000000000000, whose low half is 0, so 1.0 and 0.0 add the same
	  // amount to the hash.
	  result =
		  HASH_MULTIPLIER * result
		  + (int)Double.doubleToLongBits(this.mContentBasePointX);
	  result =
		  HASH_MULTIPLIER * result
		  + (int)Double.doubleToLongBits(this.mContentBasePointY);

	  // 以下、オブジェクト参照(nullの可能性あり)
	  result =
		  HASH_MULTIPLIER * result
		  + (this.mContent == null ? 0 : this.mContent.hashCode());
	  result =
		  HASH_MULTIPLIER * result
		  + (this.mInformation == null ? 0 : this.mInformation.hashCode());
	  return result;
  }


  /**
   * 各要素を行ごとに並べた文字列を返す。
   *@return 要素統合文字列
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("AsignPageNum: ")
    .append(this.getAsignPageNum())
    .append("\n").append("Content: ")
    .append(this.getContent())
    .append("\n").append("ContentBasePoint: ")
    .append(this.getContentBasePoint())
    .append("\n").append("Separation: ")
    .append(this.getContentSeparation())
    .append("\n").append("Information: ")
    .append(this.getInformation());

    return buffer.toString();
  }

  /**
   * 情報の設定
   */
  public void setInformation(String pInformation){
	  this.mInformation = pInformation;
  }

}

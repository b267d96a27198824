/*
 * Holds the Amount count and rRef reference of an scr:LCPSheetRef element and writes them back as
 * an element with no children.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/** LCPSheetRef エンティティ */
public class LCPSheetRef extends XMLEntity {

  /** LCPSheetRef ノード */
  public static final String NODE_LCPSHEETREF = "scr:LCPSheetRef";

  /** 共通する頁付け方法を持ったシート数を示す属性 */
  public static final String ATT_AMOUNT = "scr:Amount";

  /** データへの参照を示す属性 */
  public static final String ATT_RREF = "rRef";

  /** 共通する頁付け方法を持ったシート数 */
  private int mAmount = -1;

  /** データへの参照 */
  private String mRRef = null;

  /** コンストラクタ */
  public LCPSheetRef() {
    super(NODE_LCPSHEETREF, "");
  }

  @Override
  public void clear() {
    // Only the reference is reset; Amount keeps its value.
    mRRef = null;
  }

  // getter / setter
  public int getAttAmount() {
    return mAmount;
  }

  public String getAttrRef() {
    return mRRef;
  }

  public void setAttAmount(int amount) {
    mAmount = amount;
  }

  public void setAttAmount(String amount) {
    // A null or empty value keeps the current Amount (-1 by default); "5" gives 5.
    if (amount == null || amount.length() == 0) return;
    mAmount = (Integer.valueOf(amount)).intValue();
  }

  public void setAttrRef(String rRef) {
    mRRef = rRef;
  }

  @Override
  public void setAttribute(String name, String val) {
    // The rRef name has no scr: prefix, so it must match exactly as written.
    if (name.equals(ATT_AMOUNT)) {
      setAttAmount(val);
    } else if (name.equals(ATT_RREF)) {
      setAttrRef(val);
    }
  }

  @Override
  public boolean setChildNode(Element node) throws ToImpJDFException {
    // 無視する。
    return false;
  }

  @Override
  public String makeTextDocument() throws ToImpJDFException {
    StringBuffer buf = new StringBuffer();
    buf.append("<" + NODE_LCPSHEETREF);
    // Amount is always written, so one that was never set appears as scr:Amount="-1"; rRef appears
    // only when non-null.
    buf.append(" " + ATT_AMOUNT + "=\"" + mAmount + "\"");
    if (mRRef != null) {
      buf.append(" " + ATT_RREF + "=\"" + mRRef + "\"");
    }
    buf.append(">\n");
    buf.append("</" + NODE_LCPSHEETREF + ">\n");
    return buf.toString();
  }
}

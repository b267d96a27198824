/*
 * Holds one imposition sheet read from an scr:LCPSheet XML element and writes it back out as XML
 * text. setAttribute routes each attribute by its full name to a typed setter. setChildNode puts
 * child elements into a list of margins, a list of surfaces and a single plate style.
 * makeTextDocument then writes the attributes, followed by the children in that same order. The
 * lookup helpers search those lists by resource usage or by side, and the TreeNode methods expose
 * only the surfaces as children.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity.screen;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.StrTo;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/** シートエンティティ */
public class LCPSheet extends XMLEntity implements TreeNode {

  /** LCPSheet ノード */
  public static final String NODE_LCPSHEET = "scr:LCPSheet";

  /** シートの綴じ方向を示す属性名 */
  public static final String ATT_BINDINGDIRECTION = "scr:BindingDirection";

  /** シートの既定仕上りサイズを示す属性名 */
  public static final String ATT_DEFAULTPAGESIZE = "scr:DefaultPageSize";

  /** シートの最大 Ord を示す属性名 */
  public static final String ATT_MAXORD = "scr:MaxOrd";

  /** シートの面付け数 (横 縦) を示す属性名 */
  public static final String ATT_NUMBERUP = "scr:NumberUp";

  /** オリジナルのパターンを示す属性名 */
  public static final String ATT_ORIGINALURL = "scr:OriginalURL";

  /** パターンの形式を示す属性名 */
  public static final String ATT_PATTERNFORMAT = "scr:PatternFormat";

  /** 面付の種類を示す属性名 */
  public static final String ATT_SIDES = "scr:Sides";

  /** テンプレートの識別IDを示す属性名 */
  public static final String ATT_TEMPLATEID = "scr:TemplateID";

  /** 書き出しノード */
  public static final String NODE_LCPMARGIN = "scr:LCPMargin";

  /** 版面エンティティ */
  public static final String NODE_LCPSURFACE = "scr:LCPSurface";

  /** スタイルエンティティ */
  public static final String NODE_PLATESTYLE = "scr:PlateStyle";

  /** Bleed を示す */
  public static final String VAL_BLEED = "Bleed";

  /** Film を示す */
  public static final String VAL_FILM = "Film";

  /** シートの綴じ方向 */
  private String mBindingDirection = "";

  /** 既定仕上りサイズ */
  private Point2D.Double mDefaultPageSize = new Point2D.Double();

  /** シートの最大 Ord */
  private int mMaxOrd = 0;

  /** 面付け数 */
  private Point mNumberUp = new Point();

  /** オリジナルパターン */
  private String mOriginalURL = "";

  /** パターンの形式 */
  private String mPatternFormat = "";

  /** 面付の種類 */
  private String mSides = "";

  /** テンプレートの識別ID */
  private String mTemplateID = "";

  /** 書き出しエンティティリスト */
  private List mLCPMarginList = new ArrayList();

  /** 版面エンティティリスト */
  private List mLCPSurfaceList = new ArrayList();

  /** スタイルエンティティ */
  private PlateStyle mPlateStyle = null;

  /** コンストラクタ */
  public LCPSheet() {
    super(NODE_LCPSHEET, "");
  }

  @Override
  public void clear() {
    // Nulls each attribute string and point so that makeTextDocument later skips those attributes;
    // mMaxOrd keeps its value and is still written.
    mBindingDirection = null;
    mDefaultPageSize = null;
    mNumberUp = null;
    mOriginalURL = null;
    mPatternFormat = null;
    mSides = null;
    mTemplateID = null;
    LCPSurface surface;
    // Each child margin, and below each surface, gets its own clear() call before the list is
    // emptied and its reference dropped.
    if (mLCPMarginList != null) {
      surface = null;
      for (int i = 0; i < mLCPMarginList.size(); i++) {
        LCPMargin node = (LCPMargin) mLCPMarginList.get(i);
        node.clear();
      }
      mLCPMarginList.clear();
    }
    mLCPMarginList = null;
    if (mLCPSurfaceList != null) {
      surface = null;
      for (int i = 0; i < mLCPSurfaceList.size(); i++) {
        LCPSurface node = (LCPSurface) mLCPSurfaceList.get(i);
        node.clear();
      }
      mLCPSurfaceList.clear();
    }
    mLCPSurfaceList = null;
    // The plate style is cleared in the same way before its reference is dropped.
    if (mPlateStyle != null) {
      mPlateStyle.clear();
      mPlateStyle = null;
    }
  }

  /**
   * シートの綴じ方向を取得します。
   *
   * @return シートの綴じ方向を取得します。
   */
  public String getAttBindingDirection() {
    return mBindingDirection;
  }

  /**
   * 既定仕上りサイズを取得します。
   *
   * @return 既定仕上りサイズを取得します。
   */
  public Point2D.Double getAttDefaultPageSize() {
    return mDefaultPageSize;
  }

  /**
   * シートの最大 Ord を取得します。
   *
   * @return シートの最大 Ord を取得します。
   */
  public int getAttMaxOrd() {
    return mMaxOrd;
  }

  /**
   * 面付け数を取得します。
   *
   * @return 面付け数を取得します。
   */
  public Point getAttNumberUp() {
    return mNumberUp;
  }

  /**
   * オリジナルパターンを取得します。
   *
   * @return オリジナルパターンを取得します。
   */
  public String getAttOriginalURL() {
    return mOriginalURL;
  }

  /**
   * パターンの形式を取得します。
   *
   * @return パターンの形式を取得します。
   */
  public String getAttPatternFormat() {
    return mPatternFormat;
  }

  /**
   * 面付の種類を取得します。
   *
   * @return 面付の種類を取得します。
   */
  public String getAttSides() {
    return mSides;
  }

  /**
   * テンプレートの識別 ID を取得します。
   *
   * @return テンプレートの識別 ID を取得します。
   */
  public String getAttTemplateID() {
    return mTemplateID;
  }

  /**
   * 書き出しリストを取得します。
   *
   * @return 書き出しリストを取得します。
   */
  public List getNodeLCPMargin() {
    return mLCPMarginList;
  }

  /**
   * 版面リストを取得します。
   *
   * @return 版面リストを取得します。
   */
  public List getNodeLCPSurface() {
    return mLCPSurfaceList;
  }

  /**
   * スタイルを取得します。
   *
   * @return スタイルを取得します。
   */
  public PlateStyle getNodePlateStyle() {
    return mPlateStyle;
  }

  /**
   * ＯＬの書き出しを取得します。
   *
   * @return ＯＬの書き出しを取得します。
   */
  public LCPMargin getBleedMargin() {
    // Returns the first margin whose ResourceUsage is exactly "Bleed" (case-sensitive), or null if
    // there is none; equals is called on the constant, so a null usage just fails to match.
    LCPMargin retLCPMargin = null;
    LCPMargin lcpMargin = null;
    for (int i = 0; i < mLCPMarginList.size(); i++) {
      lcpMargin = (LCPMargin) mLCPMarginList.get(i);
      String resourceUsage = lcpMargin.getAttResourceUsage();
      if (VAL_BLEED.equals(resourceUsage)) {
        retLCPMargin = lcpMargin;
        break;
      }
    }
    return retLCPMargin;
  }

  /**
   * フィルムサイズの書き出しを取得します。
   *
   * @return フィルムサイズの書き出しを取得します
   */
  public LCPMargin getFilmMargin() {
    // Same search as getBleedMargin but for "Film"; only the first Film margin in list order is
    // returned.
    LCPMargin retLCPMargin = null;
    LCPMargin lcpMargin = null;
    for (int i = 0; i < mLCPMarginList.size(); i++) {
      lcpMargin = (LCPMargin) mLCPMarginList.get(i);
      String resourceUsage = lcpMargin.getAttResourceUsage();
      if (VAL_FILM.equals(resourceUsage)) {
        retLCPMargin = lcpMargin;
        break;
      }
    }
    return retLCPMargin;
  }

  /**
   * スタイルの版面を取得します
   *
   * @param isFront 表面の場合は true / 裏面の場合は false
   * @return スタイルの版面を取得します。
   */
  public PlateSurface getNodePlateSurface(boolean isFront) {
    // Null when no PlateStyle child was read, so callers must check the result before use.
    if (mPlateStyle == null) return null;
    return mPlateStyle.getPlateSurface(isFront);
  }

  /**
   * 版面を取得します。
   *
   * @param isFront 表面の場合は true / 裏面の場合は false
   * @return 版面
   */
  public LCPSurface getLCPSurface(boolean isFront) {
    LCPSurface retLCPSurface = null;
    LCPSurface lcpSurface = null;
    // Returns the first surface whose Side is "Front" when isFront is true, or "Back" when it is
    // false; a surface with any other Side is never chosen, and null means no match.
    for (int i = 0; i < mLCPSurfaceList.size(); i++) {
      lcpSurface = (LCPSurface) mLCPSurfaceList.get(i);
      if (isFront && lcpSurface.getAttSide().equals("Front")) {
        retLCPSurface = lcpSurface;
        break;
      } else if (!isFront && lcpSurface.getAttSide().equals("Back")) {
        retLCPSurface = lcpSurface;
        break;
      }
    }
    return retLCPSurface;
  }

  /**
   * PlateSurface から面替を取得します。
   *
   * @param isFront 表面の場合は true / 裏面の場合は false
   * @return PlateSurface から面替
   */
  public PlateToPaper getPlateToPaper(boolean isFront) {
    // Null when there is no plate style, or when the style has no surface for that side.
    PlateSurface plateSurface = getNodePlateSurface(isFront);
    if (plateSurface == null) return null;
    return plateSurface.getPlateToPaper();
  }

  /**
   * 表面か裏面かを返します
   *
   * @param item 値を判断したいアイテム
   * @return 表面 0 / 裏面 1 / 対象外 2
   */
  public int whichSide(TreeNode item) {
    LCPSurface surface = null;
    // Asks each surface in list order whether it contains item, and the first that does decides
    // the result. Any Side other than "Front" counts as back; for example, a containing surface
    // with Side "Back" gives 1, and an item found in no surface gives 2.
    for (int i = 0; i < mLCPSurfaceList.size(); i++) {
      surface = (LCPSurface) mLCPSurfaceList.get(i);
      if (surface.existsNode(item)) {
        if (surface.getAttSide().equals("Front")) {
          return 0;
        } else {
          return 1;
        }
      }
    }
    return 2;
  }

  public void setAttBindingDirection(String bindingDirection) {
    mBindingDirection = bindingDirection;
  }

  public void setAttDefaultPageSize(Point2D.Double defaultPageSize) {
    mDefaultPageSize = defaultPageSize;
  }

  public void setAttDefaultPageSize(String defaultPageSize) {
    // The text is parsed into a point by StrTo; makeTextDocument writes it back as two numbers
    // separated by a space.
    mDefaultPageSize = StrTo.StrToPoint2DDouble(defaultPageSize);
  }

  public void setAttMaxOrd(int maxOrd) {
    mMaxOrd = maxOrd;
  }

  public void setAttMaxOrd(String maxOrd) {
    // A null or empty value leaves the current Ord (0 by default) unchanged. Otherwise the text
    // must be a decimal int: "12" gives 12, and non-numeric text makes Integer.valueOf throw
    // NumberFormatException.
    if (maxOrd == null || maxOrd.length() == 0) return;
    mMaxOrd = (Integer.valueOf(maxOrd)).intValue();
  }

  public void setAttNumberUp(Point numberUp) {
    mNumberUp = numberUp;
  }

  public void setAttNumberUp(String numberUp) {
    // Parsed by StrTo into an integer point of horizontal and vertical counts.
    mNumberUp = StrTo.StrToPoint(numberUp);
  }

  public void setAttOriginalURL(String originalURL) {
    mOriginalURL = originalURL;
  }

  public void setAttPatternFormat(String patternFormat) {
    mPatternFormat = patternFormat;
  }

  public void setAttSides(String sides) {
    mSides = sides;
  }

  public void setAttTemplateID(String templateID) {
    mTemplateID = templateID;
  }

  public void setNodeLCPMargin(List item) {
    // Stores the caller's list itself, so later setChildNode calls append to that same list.
    mLCPMarginList = item;
  }

  public void setNodeLCPSurface(List item) {
    // As with margins, the given list is kept and later surfaces are appended to it.
    mLCPSurfaceList = item;
  }

  public void setNodePlateStyle(PlateStyle item) {
    mPlateStyle = item;
  }

  @Override
  public void setAttribute(String name, String val) {
    // Names must match the prefixed constant exactly; unknown attribute names are ignored without
    // error.
    if (name.equals(ATT_BINDINGDIRECTION)) {
      setAttBindingDirection(val);
    } else if (name.equals(ATT_DEFAULTPAGESIZE)) {
      setAttDefaultPageSize(val);
    } else if (name.equals(ATT_MAXORD)) {
      setAttMaxOrd(val);
    } else if (name.equals(ATT_NUMBERUP)) {
      setAttNumberUp(val);
    } else if (name.equals(ATT_ORIGINALURL)) {
      setAttOriginalURL(val);
    } else if (name.equals(ATT_PATTERNFORMAT)) {
      setAttPatternFormat(val);
    } else if (name.equals(ATT_SIDES)) {
      setAttSides(val);
    } else if (name.equals(ATT_TEMPLATEID)) {
      setAttTemplateID(val);
    }
  }

  @Override
  public boolean setChildNode(Element node) throws ToImpJDFException {
    // Stays false for any element name other than the three recognized ones.
    boolean ret = false;
    String nodeName = node.getNodeName();
    // Margins and surfaces are appended in the order they are read, and that order is the one
    // makeTextDocument writes back.
    if (nodeName.equals(NODE_LCPMARGIN)) {
      LCPMargin lcpMargin = new LCPMargin();
      lcpMargin.init(node);
      mLCPMarginList.add(lcpMargin);
      ret = true;
    } else if (nodeName.equals(NODE_LCPSURFACE)) {
      LCPSurface lcpSurface = new LCPSurface();
      lcpSurface.init(node);
      mLCPSurfaceList.add(lcpSurface);
      ret = true;
    } else if (nodeName.equals(NODE_PLATESTYLE)) {
      // A later PlateStyle element replaces any earlier one, so at most one is kept.
      mPlateStyle = new PlateStyle();
      mPlateStyle.init(node);
      ret = true;
    }
    return ret;
  }

  @Override
  public String makeTextDocument() throws ToImpJDFException {
    StringBuffer buf = new StringBuffer();
    buf.append("<" + NODE_LCPSHEET);
    // A null string field omits its attribute entirely rather than writing an empty value.
    if (mBindingDirection != null) {
      buf.append(" " + ATT_BINDINGDIRECTION + "=\"" + toXMLString(mBindingDirection) + "\"");
    }
    if (mDefaultPageSize != null) {
      // Uses Java's default double formatting; for example, (210, 297) is written as
      // scr:DefaultPageSize="210.0 297.0".
      buf.append(
          " "
              + ATT_DEFAULTPAGESIZE
              + "=\""
              + (mDefaultPageSize.x)
              + " "
              + (mDefaultPageSize.y)
              + "\"");
    }
    // MaxOrd has no null state, so it is always written, even when it is 0.
    buf.append(" " + ATT_MAXORD + "=\"" + mMaxOrd + "\"");
    if (mNumberUp != null) {
      // Integer counts, so Point(2, 4) is written as scr:NumberUp="2 4".
      buf.append(" " + ATT_NUMBERUP + "=\"" + (mNumberUp.x) + " " + (mNumberUp.y) + "\"");
    }
    if (mOriginalURL != null) {
      buf.append(" " + ATT_ORIGINALURL + "=\"" + toXMLString(mOriginalURL) + "\"");
    }
    if (mPatternFormat != null) {
      buf.append(" " + ATT_PATTERNFORMAT + "=\"" + toXMLString(mPatternFormat) + "\"");
    }
    if (mSides != null) {
      buf.append(" " + ATT_SIDES + "=\"" + toXMLString(mSides) + "\"");
    }
    if (mTemplateID != null) {
      buf.append(" " + ATT_TEMPLATEID + "=\"" + toXMLString(mTemplateID) + "\"");
    }
    // Closes the start tag; children follow in a fixed order: margins, then surfaces, then the
    // plate style.
    buf.append(">\n");
    if (mLCPMarginList != null) {
      LCPMargin node = null;
      for (int i = 0; i < mLCPMarginList.size(); i++) {
        node = (LCPMargin) mLCPMarginList.get(i);
        // Margins and surfaces append into the shared buffer, while the plate style below returns
        // its own string.
        node.makeTextDocument(buf);
      }
    }
    if (mLCPSurfaceList != null) {
      LCPSurface node = null;
      for (int i = 0; i < mLCPSurfaceList.size(); i++) {
        node = (LCPSurface) mLCPSurfaceList.get(i);
        node.makeTextDocument(buf);
      }
    }
    if (mPlateStyle != null) {
      buf.append(mPlateStyle.makeTextDocument());
    }
    buf.append("</" + NODE_LCPSHEET + ">\n");
    return buf.toString();
  }

  @Override
  public String toString() {
    return "Sheet [BindingDirection="
        + mBindingDirection
        + ", PageSize="
        + mDefaultPageSize.x
        + " "
        + mDefaultPageSize.y
        + ", MaxOrd="
        + mMaxOrd
        + ", NumberUp="
        + mNumberUp.x
        + " "
        + mNumberUp.y
        + "]";
  }

  // TreeNode インターフェース用メソッド群
  @Override
  public int getChildCount() {
    // Only surfaces count as tree children; margins and the plate style are not exposed through
    // TreeNode.
    return mLCPSurfaceList.size();
  }

  @Override
  public boolean getAllowsChildren() {
    return true;
  }

  @Override
  public boolean isLeaf() {
    return false;
  }

  @Override
  public Enumeration children() {
    // 意味無し
    return null;
  }

  @Override
  public TreeNode getParent() {
    // 意味無し
    return null;
  }

  @Override
  public TreeNode getChildAt(int childIndex) {
    // An index at or beyond the list size returns null instead of throwing.
    if (childIndex >= mLCPSurfaceList.size()) {
      return null;
    }
    return (TreeNode) mLCPSurfaceList.get(childIndex);
  }

  @Override
  public int getIndex(TreeNode node) {
    for (int i = 0; i < mLCPSurfaceList.size(); i++) {
      // Compares by identity, so an equal but distinct surface object gives -1.
      if (node == mLCPSurfaceList.get(i)) {
        return i;
      }
    }
    return -1;
  }
}

package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.JDFResourceLink;
import com.heidelberg.JDFLib.datatypes.JDFAttributeMap;
import com.heidelberg.JDFLib.datatypes.vJDFAttributeMap;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvalix.egleg.cfw.scope.RecipeResourceLink;

/**
 * JdfMapで使用されるJdfMapResourceLinkの実装クラスです。
 *
 *
 */
public class JdfMapResourceLink implements RecipeResourceLink {

  /**
   * ラップするJDFResourceLinkクラス
   */
  private JDFResourceLink mResLink;

  /**
   * コンストラクタ。<br>
   *
   * @param AResLink JDFResourceLink
   */
  public JdfMapResourceLink(JDFResourceLink ARESLINK) {
    mResLink = ARESLINK;
  }

  /**
   * {@inheritDoc}
   */
  public String getRefID() {
    // Unlike getSubRefID, this returns the raw attribute value without replacing null with "".
    return mResLink.GetAttribute("rRef");
  }

  /**
   * {@inheritDoc}
   */
  public String getTargetType() {
    return mResLink.GetLinkedResourceName();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isInput() {
    return mResLink.GetUsage().equals(JDFResourceLink.Usage_Input);
  }

  /**
   * {@inheritDoc}
   */
  public String getProcessUsage() {
    // A missing ProcessUsage is returned as "" so that callers can compare it without a null
    // check.
    String str = mResLink.GetProcessUsage();
    if (str == null) {
      str = "";
    }
    return str;
  }

  /**
   * {@inheritDoc}
   */
  public String getSubRefID() {
    String str_p = mResLink.GetAttribute("rSubRef");
    if (str_p == null) {
      str_p = "";
    }
    return str_p;
  }

  /**
   * {@inheritDoc}
   */
  public Map[] getPartMap() {
    // Each partition map is copied into a new HashMap, one for each part in the link's order; a
    // link with no parts gives an empty array.
    vJDFAttributeMap vec = mResLink.GetPartMapVector();
    Map[] maps = new Map[vec.size()];
    for (int i = 0; i < vec.size(); i++) {
      JDFAttributeMap part = (JDFAttributeMap) vec.elementAt(i);
      maps[i] = new HashMap();
      Enumeration keys = part.keys();
      while (keys.hasMoreElements()) {
        String key = (String) keys.nextElement();
        maps[i].put(key, part.getValue(key));
      }
    }
    return maps;
  }

  /**
   * {@inheritDoc}
   */
  public void remove() {
    // The link element is removed from its document; this wrapper still refers to the deleted
    // node.
    mResLink.DeleteNode();
  }

  /**
   * @return ProcessUsageがDocumentならtrue
   */
  public boolean isDocument() {
    // GetProcessUsage is used directly here; a missing ProcessUsage compares as false.
    return "Document".equals(mResLink.GetProcessUsage());
  }

  /**
   * @return RunList用リソースならtrue
   */
  public boolean isRunListLink() {
    return getTargetType().equals("RunList");
  }

  /**
   * @return デバイス用リソースならtrue
   */
  public boolean isDeviceLink() {
    return getTargetType().equals("Device");
  }

  /**
   * @return デジタル印刷パラメータ用リソースならtrue
   */
  public boolean isDigitalPrintingParamsLink() {
    return getTargetType().equals("scr:DigitalPrintingParams");
  }

  /**
   * @return ラスタライズ用リソースならtrue
   */
  public boolean isRenderingParamsLink() {
    return getTargetType().equals("RenderingParams");
  }

  /**
   * @return CSCP用リソースならtrue
   */
  public boolean isColorSpaceConversionParamsLink() {
    return getTargetType().equals("ColorSpaceConversionParams");
  }

  /**
   * @return レイアウト用リソースならtrue
   */
  public boolean isLayoutLink() {
    return getTargetType().equals("Layout");
  }

  /**
   * @return 加工済み画像ファイルならtrue
   */
  public boolean isProcessedDocumentLink() {
    return getTargetType().equals("scr:ProcessedDocument");
  }

  /**
   * @return 検収成功リソースならtrue
   */
  public boolean isApprovalSuccessLink() {
    return getTargetType().equals("ApprovalSuccess");
  }

  /**
   * @return カラープールを参照するならtrue
   */
  public boolean isColorPool() {
    return getTargetType().equals("ColorPool");
  }

  public boolean isExposedMedia() {
    return getTargetType().equals("ExposedMedia");
  }

  /**
   * Sets an attribute (overwrite if it's exist)
   *
   * @param AName Attribute name.
   * @param AValue Attribute value.
   */
  public void setAttribute(String ANAME, String AVALUE) {
    mResLink.SetAttribute(ANAME, AVALUE);
  }

  /**
   * 属性を取得します。
   *
   * @param AName 属性名
   * @return 属性値
   */  
  public String getAttribute(String ANAME) {
    return mResLink.GetAttribute(ANAME);
  }

  /**
   * Whether target attribute exists or not.<br>
   *
   * @param AName Attribute name.
   * @return Attribute exists or not.
   */
  public boolean hasAttribute(String ANAME) {

    return mResLink.hasAttribute(ANAME);
  }
/**
 * インフォメーションリソースリンクかを判定します。
 */
  public boolean isInformationParamsLink() {
    return getTargetType().equals("scr:InformationParams");
  }

}

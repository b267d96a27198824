/*
 * Maps a ResourceInfo element to and from a Java object. It has an optional ResourceName attribute
 * and keeps every child element as an UnparsedElement in document order. parse copies ResourceName
 * only when it is present, then wraps each child. build writes ResourceName only when it is
 * non-null, then builds each stored child beneath the new element. isValid always returns true, so
 * parse fails only when a child fails to parse, and build fails only when a child's build fails.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFResourceCmdParams;

import java.util.ArrayList;
import java.util.List;

/**
 * ResourceInfo を扱う型。
 * すべての要素属性とおなじ階層構造のすべての子要素を含んでいるだけ。
 */
public class ResourceInfo extends PartElement {
	/** this 要素名*/
   private static final String ELEMENT_NAME = "ResourceInfo";
   /** ResourceName 属性名*/
   private static final String ATTRIBUTE_RESOURCENAME = "ResourceName";

   /**
    *  取得される予定のResourceName属性値
    */
   private String mResourceName;
   /** ResourceElementリスト*/
   private List mResourceList;
   
   /**
    * JMFUtilityに記載されるターゲット名
    * @return ResourceInfo
    */
   public static String getElementName() {
      return ELEMENT_NAME;
   }

   /**
    * @return 設定された ResourceName の値。
    */
   public String getResourceName() {
      return mResourceName;
   }

   /**
    * @param ResourceName ResourceName属性値に設定する値。
    */
   public void setResourceName(String ResourceName) {
      mResourceName = ResourceName;
   }

   /**
    * @return 設定されている未振り分けのエレメントを提供する
    */
   public UnparsedElement[] getResources() {
      // Null until addResource has been called at least once; otherwise an array in insertion
      // order.
      return (null == mResourceList) ? null : 
    	  (UnparsedElement[])mResourceList.toArray(new UnparsedElement[0]);
   }

   /**
    * 未振り分けのエレメントを追加する
    * @param resource 追加する未振り分けエレメント。
    */
   public void addResource(UnparsedElement resource) {
      if (null == mResourceList) {
         mResourceList = new ArrayList();
      }
      mResourceList.add(resource);
   }

   /**
    *  {@inheritDoc}
    * ここでさらに未分析エレメントとして、子要素が展開される。
    * NameSpaceなど考慮しないで中身をパースする
    */
   public boolean parse(KElement root) {
	   // JDFLibのResourceCmdParamsに変換してから、attributeのResourceNameと Childの Parse（）
      JDFResourceCmdParams jdfRoot = new JDFResourceCmdParams(root);
      // ResourceNameを取得 - OPTIONALだから存在チェックを入れる
      if (jdfRoot.HasAttribute(ATTRIBUTE_RESOURCENAME)) {
    	  // Only reached when the attribute exists. An absent ResourceName leaves the field as it
    	  // was before parse, which is null on a new object.
    	  mResourceName = jdfRoot.GetAttribute(ATTRIBUTE_RESOURCENAME);
      }
      // 子要素群を取得
      vElement children = root.GetChildElementVector();
      int len = (null == children) ? 0 : children.size();
      for (int i = 0; i < len; i++) {
         UnparsedElement el = new UnparsedElement();
         // One failing child aborts the parse, but the children added before it remain in the
         // list.
         if (!el.parse(new KElement(children.Item(i)))) {
            return false;
         }
         addResource(el);
      }

      return isValid();
   }

   /**
    * {@inheritDoc}
    * ここで先ほどの中身が復元される
    */
   public boolean build(KElement root) {
      if (!isValid()) {
         return false;
      }

      KElement el = root.AppendElement(ELEMENT_NAME);
      
      // ResourceNameを付け加える - Optionalなので、nullなら付け加えない
      if (null != mResourceName) {
	      // A null field leaves the attribute out, so a parsed element without ResourceName builds
	      // back without one.
	      el.AppendAttribute(ATTRIBUTE_RESOURCENAME, mResourceName);
      }
      // ResourceのListをbuildさせる
      int len = (null == mResourceList) ? 0 : mResourceList.size();
      for (int i = 0; i < len; i++) {
         // A failing child returns false after the ResourceInfo element has already been appended
         // to root.
         if (!((UnparsedElement)mResourceList.get(i)).build(el)) {
            return false;
         }
      }

      return true;
   }

   /**
    * {@inheritDoc}
    * <p>
    * 条件: なし
    */
   public boolean isValid() {
      return true;
   }
}

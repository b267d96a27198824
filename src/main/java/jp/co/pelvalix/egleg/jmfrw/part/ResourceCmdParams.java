/*
 * Maps a ResourceCmdParams element to and from a Java object. parse reads the JobID attribute and
 * wraps every child element, in document order, as an UnparsedElement. build writes the element
 * back under a parent, with the JobID attribute followed by each stored child. The JobID field and
 * the resource list are the shared state: parse, the setter and addResource fill them, and build
 * and the getters read them. isValid needs only a JobID, so parse and build both report false when
 * it is missing.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;
import com.heidelberg.JDFLib.jmf.JDFResourceCmdParams;

import java.util.ArrayList;
import java.util.List;

/**
 * ResourceCmdParams を扱う型。
 * すべての要素属性とおなじ階層構造のすべての子要素を含んでいるだけ。
 */
public class ResourceCmdParams extends PartElement {
	/** ResourceCmdParams要素名*/
   private static final String ELEMENT_NAME = "ResourceCmdParams";
   /** JobID 属性名*/
   private static final String ATTRIBUTE_JOBID = "JobID";

   /**
    *  取得される予定のJobID属性値
    */
   private String mJobID;
   /** ResourceElementリスト*/
   private List mResourceList;
   
   /**
    * JMFUtilityに記載されるターゲット名
    * @return ResourceCmdParams
    */
   public static String getElementName() {
      return ELEMENT_NAME;
   }

   /**
    * @return 設定されたJobID の値。
    */
   public String getJobID() {
      return mJobID;
   }

   /**
    * @param jobID JobID 属性値に設定する値。
    */
   public void setJobID(String jobID) {
      mJobID = jobID;
   }

   /**
    * @return 設定されている未振り分けのエレメントを提供する
    */
   public UnparsedElement[] getResources() {
      // Null means no resource was ever added. A non-null result holds at least one element,
      // because addResource creates the list just before its first add.
      return (null == mResourceList) ? null : 
    	  (UnparsedElement[])mResourceList.toArray(new UnparsedElement[0]);
   }

   /**
    * @return the XML text of each resource, as Command writes them; null when none was added
    */
   public String[] getResourceList() {
      // Strings come out in the order the resources were added, so two added resources give a
      // two-entry array. Null passes straight through.
      UnparsedElement[] resources = getResources();
      if (null == resources) {
         return null;
      }
      String[] list = new String[resources.length];
      for (int i = 0; i < resources.length; i++) {
         list[i] = resources[i].getXMLString();
      }
      return list;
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
	   // JDFLibのResourceCmdParamsに変換してから、attributeのJobIDと Childの Parse（）
      JDFResourceCmdParams jdfRoot = new JDFResourceCmdParams(root);
      // JobIDを取得
      mJobID = jdfRoot.GetAttribute(ATTRIBUTE_JOBID);
      // 子要素群を取得
      vElement children = jdfRoot.GetChildElementVector();
      // Every child is taken, whatever its name. parse never clears the list, so calling it twice
      // on one object appends the second set of children after the first.
      int len = (null == children) ? 0 : children.size();
      for (int i = 0; i < len; i++) {
         UnparsedElement el = new UnparsedElement();
         // parse stops at the first child that fails. Children before it stay in the list, so a
         // false result can leave the object partly filled.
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
      // Checked before anything is appended, so a missing JobID leaves root untouched.
      if (!isValid()) {
         return false;
      }

      KElement el = root.AppendElement(ELEMENT_NAME);
      
      // JobIDを付け加える
      el.AppendAttribute(ATTRIBUTE_JOBID, mJobID);
      // ResourceのListをbuildさせる
      int len = (null == mResourceList) ? 0 : mResourceList.size();
      for (int i = 0; i < len; i++) {
         // If a resource fails here, the ResourceCmdParams element already added to root stays
         // there with the resources built before it.
         if (!((UnparsedElement)mResourceList.get(i)).build(el)) {
            return false;
         }
      }

      return true;
   }

   /**
    * {@inheritDoc}
    * <p>
    * 条件: mJobID を持込み、UnparsedElementは不問
    */
   public boolean isValid() {
      if (null == mJobID) {
         return false;
      }

      return true;
   }
}

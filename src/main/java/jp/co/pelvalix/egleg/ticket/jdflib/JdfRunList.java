/*
 * Wraps a JDF RunList element and builds or reads its tree of nested RunLists, whose partition
 * attributes are named in a space-separated PartIDKeys attribute. addChildPart is the main
 * builder. It finds the PartIDKeys list, walking up to the top RunList when this one has none. It
 * then extends or checks that list, tags the child with keyType=keyValue and attaches it through
 * addRunList. getChildRunList, getChildRunLists and getParentRunList navigate the same tree, and
 * the remaining methods read or write single attributes such as NPage, LogicalPage or scr:Offset.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.JDFDoc;
import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

/**
 * JdfRunList クラスは、{@link RunList} のJDFLIBによる実装です. <br>
 */
public class JdfRunList extends JdfResource {

	public JdfRunList(KElement elem) {
		super(elem);
	}

	/**
	 * Resets the element to a bare RunList. ID, Class and Status are read before removeAttrs
	 * erases them, then written back only when not null; every other attribute and all children
	 * are dropped.
	 */
	public void initialize() {
		// 子要素の削除
		removeChildren();
		// 属性
		String id = getID();
		String resClass = getAttr("Class");
		String status = getStatus();
		// 属性の削除
		removeAttrs();
		setAttrIfNotNull("ID", id);
		setAttrIfNotNull("Class", resClass);
		setAttrIfNotNull("Status", status);
	}

	/**
	 * 新しい JdfLayoutElement を追加します。
	 * @param layoutElement 追加するLayoutElement
	 */
	public void addLayoutElement(JdfLayoutElement layoutElement) {
		copyElem(layoutElement.getJdfElement());
	}

	/**
	 * RunList を作成する。
	 * @return 作成されたRunlist
	 */
	public static JdfRunList createRunList() {
		JDFDoc doc = new JDFDoc(0);
		return new JdfRunList(doc.CreateElement("RunList"));
	}

	/**
	 * 子のRunListに部門情報を付加する
	 * (restrict)
	 * this.partition 部門がすべき子のRunListの部門と区別あること
	 * (restrict)
	 * 先にChildRunListの存在すること。
	 */
	public void addChildPart(String keyType, String keyValue, JdfRunList childRunList) {
		// indirectJdfElement walks upward. directJdfElement is the element whose PartIDKeys is
		// extended, which is this element unless it has no PartIDKeys.
		KElement indirectJdfElement = getJdfElement();
		KElement directJdfElement = this.getJdfElement();
		String[] partIDKeys = getPartIDKeys();
		// X counts the RunList levels between this element and the ancestor whose PartIDKeys is
		// used, and picks the key this level must match; e.g. two levels below the top gives X=2,
		// so keyType is checked against partIDKeys[2].
		int X = 0;
		if (partIDKeys == null) {
			// PartIDKeys を持つ上位の RunList までさかのぼり、その深さを数える
			while (indirectJdfElement.GetParentElement() != null) {
				if (indirectJdfElement.GetParentElement().GetNodeName().equalsIgnoreCase("RunList")) {
					indirectJdfElement = indirectJdfElement.GetParentElement();
					X++;
				} else {
					break;
				}
			}
			JdfRunList threadrunlist = new JdfRunList(indirectJdfElement);
			partIDKeys = threadrunlist.getPartIDKeys();
			directJdfElement = indirectJdfElement;
		}

		// Exceptions, including a key mismatch, are caught at the end and only printed, so the
		// caller sees no exception and a mismatched child is not added.
		try {

			// 子が部門情報を持っていない場合
			if (childRunList.getPartIDKeys() == null) {

				KElement childElem;
				// When this RunList has no child RunList yet, keyType is appended to PartIDKeys
				// with one separating space; e.g. an empty value becomes "SignatureName", and
				// "SignatureName" becomes "SignatureName SheetName".
				if (getElem("RunList") == null) {
					StringBuffer partIDKeysBUffer = new StringBuffer();
					if (directJdfElement.GetAttribute("PartIDKeys").equals("")) {
						partIDKeysBUffer.append(keyType);
					} else {
						partIDKeysBUffer.append(directJdfElement.GetAttribute("PartIDKeys") + " " + keyType);
					}
					directJdfElement.SetAttribute("PartIDKeys", partIDKeysBUffer.toString());

					childElem = childRunList.getJdfElement();
					// The partition value is set on the child's own element before addRunList
					// attaches it, so the attached RunList carries keyType=keyValue.
					childElem.AppendAttribute(keyType, keyValue);

				} else {
					// Once children exist, keyType must equal the key already recorded for this
					// depth, ignoring case, or nothing is added.
					String partIDKey = partIDKeys[X];
					if (partIDKey.equalsIgnoreCase(keyType) == false) {
						throw new Exception("Not Match PartIDKey");
					}
					childElem = childRunList.getJdfElement();
					childElem.AppendAttribute(keyType, keyValue);
				}
				addRunList(new JdfRunList(childElem));

			} else {
				// 子が部門情報を持っている場合
				// 子どもを集め、keyTypeを課して
				// まとめてから、親の下に入れる

				String[] childSeparationKey = childRunList.getPartIDKeys();

				if (getElem("RunList") == null) {
					StringBuffer partIDKeysBUffer = new StringBuffer();
					if (directJdfElement.GetAttribute("PartIDKeys").equals("")) {
						partIDKeysBUffer.append(keyType);
					} else {
						partIDKeysBUffer.append(directJdfElement.GetAttribute("PartIDKeys") + " " + keyType);
					}
					directJdfElement.SetAttribute("PartIDKeys", partIDKeysBUffer.toString());

					KElement childJdfElem = childRunList.getJdfElement();

					// The child's RunList children are collected before RemoveChildren clears the
					// element, then re-added after keyType=keyValue is set. The rebuilt child
					// keeps its sub-RunLists and drops its own PartIDKeys.
					List runlistvector = childJdfElem.GetChildElementVector("RunList");
					KElement newJdfElem = new JdfRunList(childJdfElem).getJdfElement();
					newJdfElem.RemoveChildren();
					newJdfElem = new JdfRunList(newJdfElem).getJdfElement();

					newJdfElem.AppendAttribute(keyType, keyValue);
					for (int i = 0; i < runlistvector.size(); i++) {
						newJdfElem.CopyElement((KElement) runlistvector.get(i));
					}
					newJdfElem.RemoveAttribute("PartIDKeys");
					addRunList(new JdfRunList(newJdfElem));

					// The child's keys are joined with single spaces and appended after the
					// parent's keys; e.g. keyType SignatureName on an empty PartIDKeys plus child
					// keys [SheetName, Side] gives "SignatureName SheetName Side".
					StringBuffer childKeyBuffer = new StringBuffer();
					String currentRunlistKey = directJdfElement.GetAttribute("PartIDKeys");
					for (int i = 0; i < childSeparationKey.length; i++) {
						if (i == childSeparationKey.length - 1) {
							childKeyBuffer.append(childSeparationKey[i]);
						} else {
							childKeyBuffer.append(childSeparationKey[i] + " ");
						}
					}
					directJdfElement.SetAttribute("PartIDKeys", currentRunlistKey + " " + childKeyBuffer.toString());

				} else {

					// 親がPartIDKeyを持ってる

					String partIDKey = partIDKeys[X];
					getElem("RunList");
					if (partIDKey.equalsIgnoreCase(keyType) == false) {
						throw new Exception("Not Match PartIDKey");
					}

					KElement childJdfElem = childRunList.getJdfElement();

					List runlistvector = childJdfElem.GetChildElementVector("RunList");
					KElement newJdfElem = new JdfRunList(childJdfElem).getJdfElement();
					newJdfElem.RemoveChildren();
					newJdfElem = new JdfRunList(newJdfElem).getJdfElement();

					newJdfElem.AppendAttribute(keyType, keyValue);
					for (int i = 0; i < runlistvector.size(); i++) {
						newJdfElem.CopyElement((KElement) runlistvector.get(i));
					}
					newJdfElem.RemoveAttribute("PartIDKeys");
					addRunList(new JdfRunList(newJdfElem));
				}
			}
		} catch (Exception e) {
			System.out.println("JdfRunList # addChildPart # " + e.getMessage());
		}
	}

	/**
	 * 新しい JdfRunList を追加します。
	 * @param runList 追加するRunList
	 */
	public void addRunList(JdfRunList runList) {
		copyElem(runList.getJdfElement());
	}

	/**
	 * PartitionのKeyの名前をリストとして取得する。
	 * @return PartitionのKeyの名前のリスト
	 */
	public String[] getPartIDKeys() {
		// Splits the attribute at single spaces. For "A B C", i=0 finds the space at 1 and adds
		// "A", i=2 finds 3 and adds "B", and i=4 finds none and adds "C". A null attribute returns
		// null, which addChildPart treats as having no keys.
		String keys = getAttr("PartIDKeys");
		if (keys == null) {
			return null;
		}
		List keyList = new ArrayList();
		int	i = 0;
		int j = 0;
		while(i < keys.length()) {
			j = keys.indexOf(" ", i+1);
			if(j == -1) {
				keyList.add(keys.substring(i));
				break;
			} else {
				keyList.add(keys.substring(i, j));
			}
			i = j+1;
		}

		String[] keyArray = new String[keyList.size()];
		for (int i2 = 0; i2 < keyList.size(); i2++) {
			keyArray[i2] = (String) keyList.get(i2);
		}
		return keyArray;
	}

	/**
	 * 子要素の数を取得します。
	 * @return 子要素の数
	 */
	public int getChildNum() {
		return numChildElems();
	}

	/**
	 * 下位のRunListをリストとして取得します。
	 * @return 下位のRunListのリスト
	 */
	public List getChildRunLists() {
		List childElemList =  getChildElemsList("RunList");
		List childList = new ArrayList();
		for(int i=0; i<childElemList.size(); i++) {
			childList.add(new JdfRunList((KElement)childElemList.get(i)));
		}
		return childList;
	}


	/**
	 * 上位のRunListを取得します。
	 * @return 上位のRunList、ない場合は null
	 */
	public JdfRunList getParentRunList() {
		// Returns null both at the document root and when the parent is some other element.
		KElement parentElement = getParentElement();
		if (parentElement == null || !parentElement.GetNodeName().equalsIgnoreCase("RunList")) {
			return null;
		}
		return new JdfRunList(parentElement);
	}

	/**
	 * RunListの属性を取得します。
	 * @return RunListの属性
	 */
	public String getAttribute(String attr) {
		return getAttr(attr);
	}

	/**
	 * Returns the first direct RunList child whose keytype attribute equals keyvalue, ignoring
	 * case.
	 */
	public JdfRunList getChildRunList(String keytype, String keyvalue) {
		List childRunListVector = getChildElemsList("RunList");
		for(int i=0; i<childRunListVector.size(); i++) {
			KElement childJdfElem = (KElement) childRunListVector.get(i);
			if(childJdfElem.GetAttribute(keytype) != null) {
				if(childJdfElem.GetAttribute(keytype).equalsIgnoreCase(keyvalue)) {
					return new JdfRunList(childJdfElem);
				}
			}
		}
		System.out.println("JdfRunList # getChildRunList() # KeyType & Value isn't matching ");
		return null;
	}

	//指定された子があるかどうかのIDではなく　記述順
	public JdfRunList getChildRunList(String keyType, int index) {

		// index counts among the RunList children of the first RunList child, not among those of
		// this element; the result is returned only if it has the keyType attribute.
		KElement childJdfElem = getElem("RunList");
		if(childJdfElem == null) {return null;}
		if(childJdfElem.GetElement("RunList", "" , index) == null) {return null;};

		childJdfElem = childJdfElem.GetElement("RunList", "" , index);
		if(childJdfElem.HasAttribute(keyType))
		{
			return new JdfRunList(childJdfElem);
		}
		return null;
	}


	public List getChildRunLists(String keyType) {
		List childRunListVector = new ArrayList();
		List childElems = getChildElemsList("RunList");
		for(int i=0; i<childElems.size(); i++) {
			KElement elem = (KElement) childElems.get(i);
			// Keeps elements that carry a non-empty keyType attribute, then walks down
			// first-child RunLists while that still holds.
			if(!elem.GetAttribute(keyType).equals("")) {
				childRunListVector.add(new JdfRunList(elem));
			}
			// A child without the attribute is not collected, but its first-child chain is still
			// searched.
			while(elem.HasChildElement("RunList")) {
				elem = elem.GetElement("RunList");
				if(!elem.getAttribute(keyType).equals("")) {
					childRunListVector.add(new JdfRunList(elem));
				} else {
					break;
				}
			}
		}
		return childRunListVector;
	}

	/**
	 * LayoutElementを取得します。
	 * @return LayoutElement
	 */
	public JdfLayoutElement getLayoutElement() {
		KElement layoutElement = getElem("LayoutElement", "", 0);
		if (layoutElement != null) {
			return new JdfLayoutElement(layoutElement);
		}
		return null;
	}

	public Integer getRunPage() {
		return getAttrAsInteger("RunPage");
	}

	public String getDirectory() {
		return getAttr("Directory");
	}

	public void setNPage(Integer i) {
		setAttrIfNotNull("NPage", String.valueOf(i));
	}

	public void setPages(String s) {
		setAttrIfNotNull("Pages", s);
	}

	public Integer getLogicalPage() {
		String logicalPage = getAttr("LogicalPage");
		// A missing or empty LogicalPage returns null before getAttrAsInteger is asked to parse
		// it.
		if (logicalPage == null || logicalPage.equalsIgnoreCase("")) {
			return null;
		}
		return getAttrAsInteger("LogicalPage");
	}

	public void SetLogicalPage(Integer i) {
		setAttrIfNotNull("LogicalPage", String.valueOf(i));
	}

	public Boolean getIsWrapPage() {
		return getAttrAsBoolean("scr:IsWrapPage");
	}

	public void setOrigin(String s) {
		this.setAttr("scr:Origin", s);
	}

	public void setOffset(double[] d) {
		this.setAttr("scr:Offset", JdfLibUtil.doubleArrayToString(d, 2));
	}

	public Integer getNPage() {
		return getAttrAsInteger("NPage");
	}

}

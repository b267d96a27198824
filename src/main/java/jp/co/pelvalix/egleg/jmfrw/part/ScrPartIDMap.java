/*
 * Reads and writes a PartIDMap element, which has a required ResourceID attribute and any number
 * of PartProperty children, each handled by ScrPartProperty. parse collects the children in
 * document order into a list that is created on first use. build appends the map element and then
 * has each stored child build itself under it.
 */
package jp.co.pelvalix.egleg.jmfrw.part;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.core.vElement;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.jmfrw.common.JMFUtility;

/**
 * <code>&lt;ScrPartIDMap&gt;</code>
 * クラス。
 * <p><code>PartIDMap == mElementSystemName</code>。
 */
public class ScrPartIDMap extends PartElement {

	/**
	 * エレメント名。
	 */
	private static final String ELEMENT_NAME = "PartIDMap";

	/**
	 * ResourceID属性名。
	 */
	private static final String ATTRIBUTE_RESOURCE_ID = "ResourceID";

	/**
	 * ResourceID。
	 */
	private String mResourceID = null;

	/**
	 * PartPropertyエレメントのリスト。
	 */
	private List mPartPropertyList = null;

	/**
	 * コンストラクタ。
	 */
	public ScrPartIDMap() {
	}

	/**
	 * システム定義名を返す。
	 * @return システム定義名。
	 */
	public static String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * ResourceIDを設定する。
	 * @param resourceID ResourceID。
	 */
	public void setResourceID(String resourceID) {
		mResourceID = resourceID;
	}

	/**
	 * ResourceIDを取得する。
	 * @return ResourceID。
	 */
	public String getResourceID() {
		return mResourceID;
	}

	/**
	 * PartPropertyを追加する。
	 * @param property PartPropertyエレメント。
	 */
	public void addPartProperty(ScrPartProperty property) {
		if (null == mPartPropertyList) {
			// The list is created on the first add, so getPartPropertyList returns null rather
			// than an empty list until a property has been added.
			mPartPropertyList = new ArrayList();
		}
		// Properties are appended without a duplicate check, so parsing into the same object twice
		// doubles the list.
		mPartPropertyList.add(property);
	}

	/**
	 * PartPropertyのリストを取得する。
	 * @return PartPropertyのリスト。
	 */
	public List getPartPropertyList() {
		return mPartPropertyList;
	}

	/**
	 * 解析。
	 * @param element <code>KElement</code>。
	 * @return 解析成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean parse(KElement element) {
		// ResourceID属性を解析する。
		mResourceID = element.GetAttribute(ATTRIBUTE_RESOURCE_ID);

		// PartPropertyエレメントを解析する。
		vElement nodeList = element.GetChildElementVector(ScrPartProperty.getElementName());
		// A missing vector counts as zero children, so a map without PartProperty elements can
		// still be valid.
		int size = (null == nodeList) ? 0 : nodeList.size();
		for (int nodeIndex = 0; nodeIndex < size; nodeIndex++) {
			KElement property = new KElement(nodeList.Item(nodeIndex));
			ScrPartProperty partProperty = new ScrPartProperty();
			if (partProperty.parse(property)) {
				addPartProperty(partProperty);
			}
			else {
				// Stops at the first child that fails its own parse; children parsed before it
				// remain in the list.
				return false;
			}
		}

		return isValid();
	}

	/**
	 * 構築。
	 * @param element 追加先<code>KElement</code>。
	 * @return 構築成功なら<code>true</code>、
	 * 　　　　失敗なら<code>false</code>。
	 */
	public boolean build(KElement element) {
		if (!isValid()) {
			return false;
		}

		// PartIDMapエレメントを追加する。
		String nodeName = JMFUtility.getScrNamespacePrefix() + ":" + ELEMENT_NAME;
		String namespaceURI = JMFUtility.getScrNamespaceURI();
		KElement system = element.AppendElement(nodeName, namespaceURI);

		// ResourceID属性を追加する。
		system.AppendAttribute(ATTRIBUTE_RESOURCE_ID, mResourceID);

		// PartPropertyエレメントを追加する。
		int size = (null == mPartPropertyList) ? 0 : mPartPropertyList.size();
		for (int i = 0; i < size; i++) {
			ScrPartProperty property = (ScrPartProperty) mPartPropertyList.get(i);
			if (!property.build(system)) {
				// By this point the PartIDMap element and any earlier children are already
				// attached to the parent, and returning false does not remove them.
				return false;
			}
		}

		return true;
	}

	/**
	 * 妥当性を判定する。
	 * @return 妥当ならば<code>true</code>、
	 * 　　　　不当ならば<code>false</code>。
	 */
	public boolean isValid() {
		// Only ResourceID is checked here; each child is validated by its own build call.
		if (null == mResourceID) {
			return false;
		}

		return true;
	}

}

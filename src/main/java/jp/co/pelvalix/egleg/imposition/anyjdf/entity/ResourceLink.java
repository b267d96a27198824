/*
 * Holds the Usage, ProcessUsage and rRef attributes of a resource-link element and writes them
 * back as an attribute string. ResourceLinkPool creates it, fills it through init and
 * setAttribute, and sets itself as the parent.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * ResourceLinkノードを扱うクラス
 */
public class ResourceLink extends XMLEntity {

	/**
	 * ResourceLinkノードの要素名
	 */
	public final static String NODE_RESOURCELINK = "ResourceLink";


	/**
	 *  ResourceLinkノード属性 rRef:
	 */
	public final static String ATT_RREF = "rRef";

	/**
	 *  ResourceLinkノード属性 Usage:
	 */
	public final static String ATT_USAGE = "Usage";

	/**
	 *  ResourceLinkノード属性 ProcessUsage:
	 */
	public final static String ATT_PROCESSUSAGE = "ProcessUsage";


	/**
	 * 保持属性値 rRef
	 */
	private String mRRef = "";

	/**
	 * 保持属性値 Usage
	 */
	private String mUsage = "";

	/**
	 * 保持属性値 ProcessUsage
	 */
	private String mProcessUsage = null;


	/**
	 * Owning pool, set by ResourceLinkPool when it adopts this link.
	 */
	private ResourceLinkPool mParent = null;


	/**
	 * コンストラクタ
	 * 初期化のみ行う
	 */
	public ResourceLink() {
		super(NODE_RESOURCELINK ,"");
	}

	public ResourceLink(String nodeName) {
		super(nodeName ,"");
	}


	/**
	 * メモリ開放
	 */
	public void clear() {
		// After clear every field is null, so makeTextDocument returns an empty string.
		mRRef = null;
		mUsage = null;
		mProcessUsage = null;
	}


	/**
	 * rRef属性取得
	 *
	 * @return
	 */
	public String getAttrRef() {
		return mRRef;
	}


	/**
	 * Usage属性値取得
	 *
	 * @return
	 */
	public String getAttUsage() {
		return mUsage;
	}

	/**
	 * ProcessUsage属性値取得
	 *
	 * @return
	 */
	public String getAttProcessUsage() {
		return mProcessUsage;
	}



	/**
	 * rRef属性値設定
	 *
	 * @param rref
	 */
	public void setAttrRef(String rref) {
		mRRef = rref;
	}


	/**
	 * Usage属性値設定
	 *
	 * @param usage
	 */
	public void setAttUsage(String usage) {
		mUsage = usage;
	}

	/**
	 * ProcessUsage属性値設定
	 *
	 * @param usage
	 */
	public void setAttProcessUsage(String usage) {
		mProcessUsage = usage;
	}


	public void setParent(ResourceLinkPool parent) {
		mParent = parent;
	}



	/**
	 * Attributeの初期化
	 * @param attname
	 * @param attvalue
	 */
	public void setAttribute(String attname, String attvalue) {
		// Exact name match; other attributes are ignored.
		if (attname.equals(ATT_RREF)) {
			setAttrRef(attvalue);

		} else if (attname.equals(ATT_USAGE)) {
			setAttUsage(attvalue);

		} else if (attname.equals(ATT_PROCESSUSAGE)) {
			setAttProcessUsage(attvalue);

		}
	}


	/**
	 * This element accepts no children.
	 */
	public boolean setChildNode(Element elm) throws ToImpJDFException {
		return false;
	}


	/**
	 * ResourceLink属性の文字列作成
	 */
	public String makeTextDocument() throws ToImpJDFException {
		// The order is fixed as Usage, ProcessUsage, rRef. Fields left at the "" default are still
		// written as empty attributes, and only a null ProcessUsage is skipped by default. For
		// example, Usage "Input" with rRef "LAYOUT" gives ` Usage="Input" rRef="LAYOUT"`.
		StringBuffer container = new StringBuffer();

		if (mUsage != null) {
			container.append(" " + ATT_USAGE + "=\"" + mUsage + "\"");
		}

		if (mProcessUsage != null) {
			container.append(" " + ATT_PROCESSUSAGE + "=\"" + mProcessUsage + "\"");
		}

		if (mRRef != null) {
			container.append(" " + ATT_RREF + "=\"" + mRRef + "\"");
		}

		return container.toString();
	}

}

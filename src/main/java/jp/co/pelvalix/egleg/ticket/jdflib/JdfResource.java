/*
 * Base wrapper around one JDFLib KElement. Attribute reads and writes, child queries and removals
 * pass straight to the element, while the sheet ID, type, process usage and part key/value pairs
 * are kept only in Java fields and are never written to the XML. The typed getters return null
 * when an attribute is missing instead of a default value. Subclasses reach the element through
 * the protected mJdfElement.
 */
package jp.co.pelvalix.egleg.ticket.jdflib;

import com.heidelberg.JDFLib.core.KElement;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * 他のリソースを参照する他共通属性をもった実装クラスです.
 */
public class JdfResource {
	protected KElement mJdfElement;
	private String mSheetID;
	/**
	 * Two parallel lists: slot 0 holds PartIDKeys and slot 1 their values, paired by position.
	 */
	private List[] mPartAtt = new ArrayList[2];
	private String mType;
	private String mProcessUsage;

	public JdfResource(KElement jdfElem) {
		super();
		mJdfElement = jdfElem;
		mPartAtt[0] = new ArrayList();
		mPartAtt[1] = new ArrayList();
	}
	/**
	 * 保持しているJDFライブラリの子クラスを返します.
	 */
	public KElement getJdfElement(){
		return mJdfElement;
	}
	/**
	 * PartIDKeyとPartIDValueを保持します.
	 */
	public void setPartLink(String id, String value) {
		// Both lists grow together, so each key and its value stay at the same position; a
		// duplicate key is kept as a separate entry.
		mPartAtt[0].add(id);
		mPartAtt[1].add(value);
	}
	/**
	 * PartIDKeyとPartIDValueの配列を返します.
	 */
	public List[] getPartLinkList(){
		// Returns the internal array itself, so a caller's changes alter this object's part links.
		return mPartAtt;
	}
	/**
	 * 保持しているSheetIDを返します.
	 */
	public String getSheetID(){
		return mSheetID;
	}
	public void setSheetID(String newVal){
		mSheetID = newVal;
	}
	/**
	 * リソースは内部に持つStatus値を返します.
	 */
	public String getStatus(){
		return getAttr("Status");
	}
	/**
	 * リソースに持つStatus値を操作します.
	 */
	public void setStatus(String newVal){
		setAttr("Status", newVal);
	}
	/**
	 * 指定のnameをもつ属性にNULL以外のvalueを書き込みます.
	 * @param name  名のある属性（Ex."Status","Name","ContactRef"など）
	 * @param value 書き込む値をStringで入れます.
	 */
	public void setAttrIfNotNull(String name, String value){
		if(value==null) return;
		mJdfElement.SetAttribute(name, value);
	}
	/**
	 * 指定のnameをもつ属性に値を書き込みます. valueがnullの場合は属性を削除します.
	 * @param name  名のある属性（Ex."Status","Name","ContactRef"など）
	 * @param value 書き込む値をStringで入れます.
	 */
	public void setAttr(String name, String value){
		// A null value removes the attribute rather than writing an empty one, unlike
		// setAttrIfNotNull, which leaves it untouched.
		if(value==null){
			removeAttr(name);
			return;
		}
		mJdfElement.SetAttribute(name, value);
	}
	/**
	 *
	 * 指定のnameをもつ属性から値を読み取ります.
	 * @param name  名のある属性（Ex."Status","Name","ContactRef"など）
	 */
	public String getAttr(String name){
		// The hasAttr check makes a missing attribute come back as null.
		if(hasAttr(name)) return mJdfElement.GetAttribute(name); else return null;
	}
	/**
	 * 指定のnameをもつ属性から値を読み取ります.
	 * @param name  名のある属性（Ex."Status","Name","ContactRef"など）
	 */
	public Boolean getAttrAsBoolean(String name){
		// Boolean(String) is true only for "true" in any letter case, so "yes" or "1" give false;
		// an absent attribute gives null.
		if(hasAttr(name)) return new Boolean(mJdfElement.GetAttribute(name)); else return null;
	}
	/**
	 * 指定のnameをもつ属性から値を読み取ります.
	 * @param name  名のある属性（Ex."Status","Name","ContactRef"など）
	 */
	public Integer getAttrAsInteger(String name){
		Integer rtn = null;
		try{
			// A value that is not a whole number, such as "12.5", throws, is printed and yields
			// null, the same as a missing attribute.
			if(hasAttr(name)) rtn = new Integer(mJdfElement.GetAttribute(name));
		}catch(Exception e){
			e.printStackTrace();
		}
		return rtn;
	}
	/**
	 * 指定のnameをもつ属性から値を読み取ります.
	 * @param name  名のある属性（Ex."Status","Name","ContactRef"など）
	 */
	public Double getAttrAsDouble(String name){
		Double rtn = null;
		try{
			// Text such as "abc" fails to parse, is printed and gives null, while "1e3" parses to
			// 1000.0.
			if(hasAttr(name)) rtn = new Double(mJdfElement.GetAttribute(name));
		}catch(Exception e){
			e.printStackTrace();
		}
		return rtn;
	}
	/**
	 * 指定の名の子エレメントを返します. 無い場合はnullを返します.
	 */
	public KElement getElem(String key){
		// hasChildElem is checked first, so an absent child yields null.
		if(hasChildElem(key)) return mJdfElement.GetElement(key); else return null;
	}
	public KElement getElem(String key, String no, int idx){
			return mJdfElement.GetElement(key, no, idx);
	}
	/**
	 * 既に属性がある上に追加で属性を加えたい場合に行います.
	 */
	public void appendAttr(String name, String value){
		mJdfElement.AppendAttribute(name, value);
	}
	/**
	 * 所持しているXMLエレメントの直下にある"有効"な子エレメントの数を返します.
	 */
	public int numChildElems(){
		return mJdfElement.NumChildElements();
	}
	/**
	 * 所持しているXMLエレメントの"有効"な子エレメントをVectorリストにして返します.
	 */
	public List getChildElemsList(){
		return mJdfElement.GetChildElementVector();
	}
	/**
	 * 所持しているXMLエレメントの指定のTag名を持つ子エレメントのリストを返します.
	 */
	public List getChildElemsList(String tagName){
		return mJdfElement.GetChildElementVector(tagName);
	}
	/**
	 * 全てのアトリビュートを削除します.
	 */
	public void removeAttrs(){
		mJdfElement.RemoveAttributes();
	}
	/**
	 * 指定の名のあるアトリビュートを削除します.
	 */
	public void removeAttr(String name){
		mJdfElement.RemoveAttribute(name);
	}
	/**
	 * 指定の名のある子Elementsを削除します.
	 */
	public void removeChild(String tagName){
		mJdfElement.RemoveChild(tagName);
	}
	/**
	 * 指定の子ノードを削除します.
	 */
	public void removeChild(Node node){
		mJdfElement.removeChild(node);
	}
	/**
	 * 子Elementsを全て削除します.
	 */
	public void removeChildren(){
		mJdfElement.RemoveChildren();
	}
	/**
	 * 指定の名のある子Elementsを全て削除します.
	 */
	public void removeChildren(String child){
		mJdfElement.RemoveChildren(child);
	}
	/**
	 * 指定の名のあるアトリビュートを持つかのTrue/false
	 */
	public boolean hasAttr(String name){
		return mJdfElement.hasAttribute(name);
	}
	/**
	 * 指定の名の子エレメントを持つかのTrue/false
	 */
	public boolean hasChildElem(String name){
		return mJdfElement.HasChildElement(name);
	}
	/**
	 * "有効"な子Elementsを持つかのTrue/false.
	 */
	public boolean hasChildElems(){
		return mJdfElement.HasChildElements();
	}
	/**
	 * JDFドキュメント上で指定の要素をコピーして返します.
	 */
	public KElement copyElem(KElement copyParent){
		return mJdfElement.CopyElement(copyParent);
	}
	/**
	 * 所持しているXMLエレメントの親エレメントを返します.
	 */
	public KElement getParentElement(){
		return mJdfElement.GetParentElement();
	}
	/**
	 * 所持しているXMLエレメントのノード名を返します.
	 */
	public String getResourceType(){
		return mJdfElement.GetNodeName();
	}
	/**
	 * Resourceの一意な識別子を書き込みます.
	 */
	public void setID(String id) {
		// Goes through setAttr, so setID(null) removes the ID attribute.
		setAttr("ID", id);
	}
	/**
	 * Resourceの一意な識別子を読み出します.
	 */
	public String getID() {
		return getAttr("ID");
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		// Held only in this object and not stored in the XML element, unlike ID or Status.
		mType = type;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return mType;
	}
	/**
	 * @param processUsage The processUsage to set.
	 */
	public void setProcessUsage(String processUsage) {
		mProcessUsage = processUsage;
	}
	/**
	 * @return Returns the processUsage.
	 */
	public String getProcessUsage() {
		return mProcessUsage;
	}
	/**
	 * 自身のXMLをStringとして返します.
	 */
	public String toXML() {
		return mJdfElement.toXML();
	}
	/**
	 * Class属性に値を書き込みます.
	 */
	public void setClass(String name) {
		// Writes directly to the element, without the null handling that setAttr adds.
		mJdfElement.SetAttribute("Class", name);
	}
}

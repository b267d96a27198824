/*
 * Base for wrappers over a JDF element: subclasses supply the element through getElement, and
 * these methods read and write its attributes, serialize it and remove it. The ID and attribute
 * getters turn a missing value into an empty string so callers do not receive null. toXMLString
 * works on a deep copy whenever the element has a parent, so the namespace declarations do not
 * touch the live tree. flushTo writes the same text to a file as UTF-8.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import com.heidelberg.JDFLib.core.JDFElement;
import com.heidelberg.JDFLib.datatypes.JDFAttributeMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Node;

/**
 * JDF要素を表す抽象クラス。
 */
abstract class JdfMapElement {
    /**
     * 要素を取得する。
     * @return 要素
     */
    protected abstract JDFElement getElement();

    /**
     * 要素IDを返す。
     * @return 以下に取得した要素ID値
     */
    public String getID() {
        // A missing ID becomes "" for DOM compatibility.
        String value = getElement().GetID();

        if (value == null) {
            //DOM互換
            return "";
        }

        return value;
    }
    
    /**
     * XMLフォーマットに従う文字列表現を返す。
     * @return 以下に取得した要素
     */
    public String toXMLString() {
        JDFElement root = getElement();
        // An attached element is deep-cloned before namespaces are added; a detached one gets the
        // declarations added to itself.
        if (root.getParentNode() != null) {
        	root = new JDFElement(root.cloneNode(true));
        }
        // Declares the default and scr namespaces so the serialized text carries its own namespace
        // bindings.
        root.AddNameSpace("", "http://www.CIP4.org/JDFSchema_1_1");
        root.AddNameSpace("scr", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
        return root.toXML();
    }

    /**
     * 要素の文字列表現を指定のファイルに出力する。
     * @param file 出力先ファイル
     * @return 以下に取得した要素値
     * @exception IOException 出力失敗
     */
    public synchronized String flushTo(File file) throws IOException {
        // synchronized locks only this wrapper, so two wrappers over the same element or file are
        // not serialized against each other.
        String str = toXMLString();

        // FileOutputStream replaces any existing content of the file.
        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
        stream.write(str.getBytes("UTF-8"));
        stream.close();

        return str;
    }

    /**
     * 要素名を返す。
     * @return 以下に取得した要素名
     */
    public String getNodeName() {
        return getElement().GetNodeName();
    }
    
    /**
     * 指定の属性の値を設定し、実行前の属性値を返す。
     * @param attName 属性名
     * @param value 属性値
     * @return 設定前の属性値
     */
    public String setAttribute(String attName, String value) {
    	// The old value is returned as JDFLib gives it, which may be null, unlike getAttribute,
    	// which maps a missing value to "".
    	String old = getElement().GetAttribute(attName);
    	getElement().SetAttribute(attName, value);
    	return old;
    }

    /**
     * 指定の属性の値を返す。
     * @param attName 属性名
     * @return 取得した属性値
     */
    public String getAttribute(String attName) {
        String value = getElement().GetAttribute(attName);

        if (value == null) {
            //属性が存在しない場合、DOM互換としてnullではなく""を返す
            return "";
        }

        return value;
    }
    
    /**
     * 要素ノードを削除する。
     */
    public void remove() {
    	// The node is deleted from its tree, but this wrapper still holds it, so later calls act
    	// on the detached element.
    	getElement().DeleteNode();
    }
    
    /**
     * 子要素を指定の要素の最後に追加する。
     * @param child 追加する要素
     */
    protected void appendChild(JDFElement child) {
    	// Adds child as the last child of this element through CopyNode.
    	getElement().CopyNode(child);
	}

	/**
     * すべての属性を返す。
     * @return すべての属性
     */
    public Map getAttributeMap() {
        // Returns a snapshot: later attribute changes are not reflected, and a null element yields
        // an empty map.
        Map tempA = new Properties();
        
        JDFElement element = getElement();
        if (element != null) {
	        JDFAttributeMap attMap = element.GetAttributeMap();
	        Iterator it = attMap.getKeyIterator();
	        while (it.hasNext()) {
	        	String key = (String) it.next();
	        	tempA.put(key, attMap.get(key));
	        }
        }

        return tempA;
    }

    
    /**
     * 指定の属性が存在するか確認する。
     * @param attName 属性名
     * @return true 属性が存在
     */
    public boolean hasAttribute(String attName) {
        return getElement().HasAttribute(attName);
    }
  
    /**
     * 指定の属性値を設定する。
     * @param attName 属性名
     * @param value 属性値
     * @return 設定する前の値
     */
    public boolean setAttribute(String attName, boolean value) {
        String oldVal = getElement().GetAttribute(attName);
        getElement().SetAttribute(attName, value);
        // Boolean.valueOf gives false for a missing old value, and true only for "true" in any
        // letter case.
        return Boolean.valueOf(oldVal).booleanValue();
    }

    /**
     * 指定の属性を削除する。
     * @param attName 属性名
     */
	public void removeAttribute(String attName) {
        getElement().RemoveAttribute(attName);
    }
}

/*
 * Parses a JDF file into a DOM once, in the constructor, and keeps that tree for adjust,
 * checkInvalidParameter and toJDF. adjust checks the AgentName attribute of AuditPool/Created.
 * When it starts with the tested prefix, adjust moves the root's ResourceLinkPool into a new JDF
 * child that copies the root's attributes; otherwise the tree is left as it is.
 * checkInvalidParameter validates the tree against a definition file that is loaded once into a
 * static parser shared by every instance. toJDF hands over the same tree, so it reflects any
 * earlier adjust.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.JDF;
import jp.co.pelvalix.egleg.imposition.util.xml.ParseXMLException;
import jp.co.pelvalix.egleg.imposition.util.xml.XMLDefineParser;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * JDF解析クラス。<br>
 * FACILIS対応時のパーサをバイパスするためのクラス。<br>
 */
public class JDFAdjuster {
	// 共有XML定義のパーサ
	private static XMLDefineParser parser__ = null;
	
	// 調整元DOMツリー
	private Document document_;
	
	/**
	 * JDF解析クラスの構築。<br>
	 * 
	 * @param inputJDF
	 *            調整元JDFファイル
	 * @throws Exception
	 *             例外
	 */
	public JDFAdjuster(File inputJDF) throws Exception {
		Document doc = null;
		DocumentBuilderFactory factory = null;
		try {
			// The factory is loaded by class name. If that class fails for any reason, the
			// JDK-internal Xerces factory is used instead.
			factory = (DocumentBuilderFactory) Class.forName("org.apache.crimson.jaxp.DocumentBuilderFactoryImpl").newInstance();
		}
		catch (Throwable t) {
			factory = (DocumentBuilderFactory) Class.forName("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl").newInstance();
		}
		factory.setNamespaceAware(true);
		// 外部エンティティ・外部DTDを読み込まない。
		_setFeatureQuietly(factory, "http://xml.org/sax/features/external-general-entities", false);
		_setFeatureQuietly(factory, "http://xml.org/sax/features/external-parameter-entities", false);
		_setFeatureQuietly(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		try {
			FileInputStream isdoc = new FileInputStream(inputJDF);
			// JDFの解析
			doc = builder.parse(isdoc);
			isdoc.close();
			// The tree is stored only when parsing succeeds. Any failure is printed and rethrown
			// as a JDFParseException that carries the file path.
			document_ = doc;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new JDFParseException("Failed to parse. " + inputJDF.toString());
		}
	}
	
	// 機能を設定する。未対応のパーサでは何もしない。
	private static void _setFeatureQuietly(DocumentBuilderFactory factory, String feature, boolean value) {
		// Factories throw on features they don't recognise. Catching here lets each of the three
		// settings be tried on its own, so one unsupported feature doesn't stop the others.
		try {
			factory.setFeature(feature, value);
		}
		catch (Throwable t) {
			// 未対応のため設定しない。
		}
	}
	
	/**
	 * 解析対象のDOMツリーを調整する。
	 * 
	 * @return　調整後のDOMツリー
	 * @throws Exception
	 */
	public Document adjust() throws Exception {
		// ルート要素を取得する。
		Element ele = document_.getDocumentElement();
		// AuditPool is looked up only among the root's direct children, and Created only directly
		// under AuditPool. If either is missing, the tree is returned unchanged.
		Node audit = _getNode(ele, "AuditPool");
		if (null == audit)
			return document_;	// AuditPoolが見つからなければイチャモンつけない
		Node created = _getNode(audit, "Created");
		if (null == created)
			return document_;	// Createdが見つからなければイチャモンつけない
		Attr agent = _getAttribute(created, "AgentName");
		if (null == agent)
			return document_;	// AgentNameが見つからなければイチャモンつけない
		String agentName = agent.getValue();
		if (agentName.startsWith("FACILIS")) {
			// JDF起点書式に変換する。
			Node rlp = _getNode(ele, "ResourceLinkPool");
			// Detaching the pool first means it is moved rather than copied, so afterwards it
			// lives only under the new JDF element.
			ele.removeChild(rlp);
			Element jdf = document_.createElement("JDF");
			jdf.appendChild(rlp);	// jdfにResourceLinkPoolをつなぐ。
			NamedNodeMap attrs = ele.getAttributes();
			// Every root attribute is copied onto the new element by name and value. The root
			// keeps its own attributes.
			for (int i = 0 ; i < attrs.getLength() ; i++) {
				Attr attr = (Attr)attrs.item(i);
				attr = (Attr)attr.cloneNode(false);
				jdf.setAttribute(attr.getName(), attr.getValue());
			}
			// The new element is added after the root's existing children. For example,
			// root(AuditPool, ResourceLinkPool) becomes root(AuditPool, JDF(ResourceLinkPool)).
			ele.appendChild(jdf);
		}
		return document_;
	}
	
	/**
	 * Returns the first direct child whose node name equals the given name exactly, or null;
	 * deeper descendants are not searched. Node names include any namespace prefix, so a prefixed
	 * element does not match a bare name.
	 */
	private Node _getNode(Node parent, String nodeName) {
		NodeList nl = parent.getChildNodes();
		for (int i = 0 ; i < nl.getLength() ; i++) {
			Node node = nl.item(i);
			if (nodeName.equals(node.getNodeName()))
				return node;
		}
		return null;
	}
	
	private Attr _getAttribute(Node parent, String attributeName) {
		return (Attr)parent.getAttributes().getNamedItem(attributeName);
	}
	
	/**
	 * 保持しているDOMのValidationを行う。
	 * 
	 * @throws Exception
	 *             例外。
	 */
	public void checkInvalidParameter() throws Exception {
		// The definition parser is built on the first call and kept in a static field, so later
		// calls, including those from other instances, reuse it.
		if (null == parser__) {
			// JDFinDefine.xmlのストリームを得る。
			URL url = JDFAdjuster.class.getResource("JDFinDefine.xml");
			if (null == url) {
				System.out.println("Not Find:JDFinDefine.xml");
			}
			InputStream is = url.openStream();
			// JDFinDefine.xmlの解析
			parser__ = new XMLDefineParser(is);
			is.close();
		}
		// パラメータの存在・必須検証。
		try {
			// A ParseXMLException has its message printed and is then rethrown unchanged. Other
			// exceptions pass through without being printed.
			parser__.parse(document_);
		}
		catch (ParseXMLException e) {
			System.out.println(e.getXMLMessage());
			throw e;
		}
	}
	
	/**
	 * JDF型のデータ構造に変換する。
	 * 
	 * @return　JDF型のデータ構造
	 */
	public JDF toJDF() {
		return new JDF(document_);
	}
}

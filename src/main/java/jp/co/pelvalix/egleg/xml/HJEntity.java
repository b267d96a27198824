/*
 * Maps one XML element to an entity object and back. load parses a file with DOM and checks the
 * root tag against the node name. init then passes each attribute to setAttribute, appends text
 * children to the node value and hands each child element to setChildNode, with the preload and
 * aftload hooks around it. save writes an XML declaration plus the subclass's makeTextDocument
 * output as UTF-8. Node values are stored decoded, and toXMLString and toNormalString convert
 * between that form and escaped text. Slash-separated paths resolve through repeated getChildNode
 * calls, which subclasses override to expose their children.
 */
package jp.co.pelvalix.egleg.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.pelvalix.swc.util.Path;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class HJEntity implements Cloneable {

	/**
	 * Same text as the literal that save(String) writes ahead of the document.
	 */
	public static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	private String mNodeValue = "";

	private String mNodeName = "";

	private String mParentNodeName = "";

	/**
	 * Set by load to the loaded file's path with its name cleared, and used by save() as the
	 * default target; protected so subclasses can reach it.
	 */
	protected Path mPath = new Path();

	/**
	 * Volatile so a flag set on one thread is seen by readers on another without taking the
	 * instance lock.
	 */
	private volatile boolean mDeleteFlg = false;

	public boolean getDeleteFlg() {
		return this.mDeleteFlg;
	}

	public void setDeleteFlg(boolean f) {
		this.mDeleteFlg = f;
	}

	public HJEntity(String nodeName, String parentNodeName) {
		this.mNodeName = nodeName;
		this.mParentNodeName = parentNodeName;
	}

	/**
	 * A null parent name on src leaves this copy's default "" in place; the Path is rebuilt so the
	 * two entities never share one. The delete flag is not copied.
	 */
	public HJEntity(HJEntity src) {

		this.mNodeName = src.mNodeName;
		this.mNodeValue = src.mNodeValue;

		if (src.mParentNodeName != null) {
			this.mParentNodeName = src.mParentNodeName;
		}

		this.mPath = new Path(src.mPath);
	}

	/**
	 * Object.clone copies every field, including the delete flag, but the Path is replaced so
	 * changing the clone's path does not move the original's.
	 */
	public Object clone()  {
		try {
			HJEntity ans = (HJEntity) super.clone();
			ans.mPath = new Path(this.mPath);
			return ans;
		}
		catch (CloneNotSupportedException ex) {
			throw new InternalError(ex.getMessage());
		}
	}

	/**
	 * Returns the same String unchanged when none of the four special characters occur; otherwise
	 * each one is replaced, so "a<b&c" becomes "a&lt;b&amp;c". Apostrophes are left as they are.
	 */
	public static String toXMLString(String text) {

		if (text == null) {
			return null;
		}
		else if (text.indexOf('<') == -1
				&& text.indexOf('>') == -1
				&& text.indexOf('&') == -1
				&& text.indexOf('"') == -1) {
			return text;
		}

		StringBuffer out = new StringBuffer();
		int sz = text.length();
		for (int i = 0; i < sz; i++) {
			char ch = text.charAt(i);
			switch (ch) {
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '&':
				out.append("&amp;");
				break;
			case '"':
				out.append("&quot;");
				break;
			default:
				out.append(ch);
			}
		}

		return out.toString();
	}

	/**
	 * Reverses toXMLString for the four entities only; "&amp;" is decoded after "&lt;" and "&gt;",
	 * so "&amp;lt;" becomes "&lt;" rather than "<".
	 */
	public static String toNormalString(String text) {

		if (text == null) {
			return null;
		}
		else {
			return text.replaceAll("&lt;", "<")
					.replaceAll("&gt;", ">")
					.replaceAll("&amp;", "&")
					.replaceAll("&quot;", "\"");
		}
	}

	/**
	 * Overwrites this entity in place with the same fields as the copy constructor takes; the
	 * delete flag and subclass fields are left as they were.
	 */
	public void copy(HJEntity src) {
		this.mNodeName = src.mNodeName;
		this.mNodeValue = src.mNodeValue;

		if (src.mParentNodeName != null) {
			this.mParentNodeName = src.mParentNodeName;
		}
		this.mPath = new Path(src.mPath);

	}

	public String getNodeValue() {
		return this.mNodeValue;
	}

	public String getNodeName() {
		return this.mNodeName;
	}

	public String getParentNodeName() {
		return this.mParentNodeName;
	}

	public Path getPath() {
		return this.mPath;
	}

	public void setNodeValue(String value) {
		// Values passed in are taken as escaped text and stored decoded, so a literal "&lt;" set
		// here is stored as "<".
		this.mNodeValue = toNormalString(value);
	}

	public void setNodeName(String nodeName) {
		this.mNodeName = nodeName;
	}

	/**
	 * Stores the given Path object itself, so later changes the caller makes to it are seen here.
	 */
	public void setPath(Path path) {
		this.mPath = path;
	}

	/**
	 * Called by init once for each element child, in document order; init ignores the returned
	 * boolean.
	 */
	public abstract boolean setChildNode(Element node)
	throws ServiceException ;

	/**
	 * Receives attribute values as the DOM parser returns them, with entities already resolved.
	 */
	public abstract void setAttribute(String attr, String value)
	throws ServiceException ;

	public abstract void clear();

	/**
	 * Hook run by load after the root tag check and before the path is stored and init runs.
	 */
	protected void preload() {
	}

	protected void aftload() {
	}

	public abstract String makeTextDocument()
	throws ServiceException;

	public final void makeTextDocument(StringBuffer buf)
	throws ServiceException {
		buf.append(this.makeTextDocument());
	}

	/**
	 * Returns false with no change when the element's tag differs from this node name. Text is
	 * appended to the current value, so a second init on the same object concatenates onto the
	 * first call's text.
	 */
	public final boolean init(Element tree)
	throws ServiceException {

		String nodeName = tree.getNodeName();

		if (!(this.mNodeName.equals(nodeName))) {
			return false;
		}

		NamedNodeMap nnm = tree.getAttributes();
		int amt = nnm.getLength();
		Node child = null;
		for (int j = 0; j < amt; j++) {
			nodeName = nnm.item(j).getNodeName();
			String value = tree.getAttribute(nodeName);
			this.setAttribute(nodeName ,value);
		}

		NodeList list = tree.getChildNodes();
		String chNodeName = null;
		for (int i = 0; i < list.getLength(); i++) {
			child = list.item(i);
			chNodeName = child.getNodeName();
			// DOM gives names starting with '#' to non-element nodes such as text and CDATA
			// sections, and their values are collected as text.
			if (chNodeName.charAt(0) == '#') {
				String text = null;
				if ((text = child.getNodeValue()) != null) {
					// line-break-only text nodes are not part of the value
					if (!((text.equals("\n")) || (text.equals("\r\n")))) {
						// The DOM value is already entity-decoded and is decoded once more, so
						// "&amp;lt;" in the file reaches here as "&lt;" and is stored as "<".
						this.mNodeValue = this.mNodeValue + toNormalString(text);
					}
				}
			}
			else {
				// Any child whose name does not start with '#' is treated as an element.
				this.setChildNode((Element) child);
			}
		}
		return true;
	}

	/**
	 * Every failure, a null argument included, reaches the caller as ERR_FAILEDTOLOADXML because
	 * the catch rewraps it.
	 */
	public synchronized void load(String filePath)
	throws ServiceException {
		try {
			if (filePath == null) {
				throw new ServiceException(ServiceException.ERR_BADPARAMETER);
			}
			this.load(new Path(filePath, ""));
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException(ServiceException.ERR_FAILEDTOLOADXML);
		}

	}

	public final synchronized void load(Path path)
	throws ServiceException {
		boolean err = false;
		try {
			if (path == null) {
				throw new ServiceException(ServiceException.ERR_BADPARAMETER);
			}

			File file = new File(path.getAbsoluteUNCPath());
			// External general and parameter entities and external DTD loading are turned off
			// before parsing; a parser that rejects one of these features fails the load through
			// the catch below.
			DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
			df.setFeature("http://xml.org/sax/features/external-general-entities", false);
			df.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			df.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = df.newDocumentBuilder();
			Document doc = db.parse(file.toURI().toString());
			Element root = doc.getDocumentElement();
			// A file whose root element has a different tag is rejected before any state or hook
			// is touched.
			if (!(root.getTagName().equals(this.mNodeName))) {
				throw new ServiceException(ServiceException.ERR_FAILEDTOLOADXML);
			}

			this.preload();

			// Clears the file name on the caller's own Path object, leaving only the directory,
			// before it is merged into mPath.
			path.setName("");
			this.mPath.update(path);
			// From here the directory is already stored, so the finally block only repeats the
			// update when the failure happened earlier.
			err = true;
			this.init(root);
			this.aftload();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException(ServiceException.ERR_FAILEDTOLOADXML);
		}
		finally {
			// keep the directory even when loading failed before it was stored
			if ((!err) && (path != null)) {
				path.setName("");
				this.mPath.update(path);
			}
		}

	}

	public synchronized void save()
	throws ServiceException {
		// The target is whatever absolute path mPath currently gives, normally the one recorded by
		// the last load.
		if (this.mPath == null) {
			throw new ServiceException(ServiceException.ERR_FAILEDTOSAVEXML);
		}
		this.save(this.mPath.getAbsoluteUNCPath());
	}

	public final synchronized void save(String filePath)
	throws ServiceException {

		if (filePath == null) {
			throw new ServiceException(ServiceException.ERR_BADPARAMETER);
		}

		boolean err = false;
		// The whole document is built in memory first, so a ServiceException from makeTextDocument
		// is thrown before the file is opened and the file is left untouched.
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		this.makeTextDocument(strBuf);

		OutputStreamWriter writer = null;
		try {
			File file = new File(filePath);
			// FileOutputStream replaces the contents of an existing file.
			writer = new OutputStreamWriter(
					new FileOutputStream(file), "UTF-8");
			writer.write(strBuf.toString());
			writer.flush();
		}
		catch (IOException e) {
			err = true;
			System.out.println("Error:" + e.getLocalizedMessage());
		}
		finally {
			if (writer != null) {
				try {
					writer.close();
				}
				catch (Exception e) {
					throw new ServiceException(ServiceException.ERR_FAILEDTOSAVEXML);
				}
			}
			if (err) {
				throw new ServiceException(ServiceException.ERR_FAILEDTOSAVEXML);
			}
		}
	}

	/**
	 * Returns null by default, which makes every path lookup stop at this node unless a subclass
	 * overrides it.
	 */
	public HJEntity getChildNode(String name) {
		return null;
	}

	public boolean setChildNode(String name, HJEntity value)
	throws ServiceException {
		return false;
	}

	public HJEntity searchNodeFromXPath(String xPath) {

		if (xPath == null) {
			return null;
		}

		String path = xPath;
		if (path.charAt(0) == '/') {
			path = path.substring(1);
		}

		HJEntity node = this;
		StringTokenizer st = new StringTokenizer(path, "/");

		while (st.hasMoreTokens()) {
			String current = st.nextToken();

			// An attribute segment ends the walk and returns its owner; any segments after it are
			// ignored.
			if (current.charAt(0) == '@') {
				return node;
			}

			HJEntity ans;
			if ((ans = node.getChildNode(current)) == null) {
				return null;
			}
			node = ans;
		}

		return node;
	}

	public boolean updateAtributeFromXPath(String xPath, String data) {
		if (xPath == null) {
			return false;
		}
		HJEntity node = this.searchNodeFromXPath(xPath);
		if (node == null) {
			return false;
		}

		int atPosition = xPath.indexOf('@');
		if (atPosition == -1) {
			return false;
		}
		String name = xPath.substring(atPosition + 1, xPath.length());

		try {
			node.setAttribute(name, data);
		}
		catch (ServiceException ex) {
			return false;
		}

		return true;
	}

	/**
	 * Splits at the first '/' after an optional leading one: "/a/b/c" gives parent "a" and child
	 * name "b/c". The parent is looked up from this entity, and setChildNode on it decides the
	 * result. A path with no inner '/' returns false.
	 */
	public boolean updateAtributeFromXPath(String xPath, HJEntity data) {

		if (xPath == null) {
			return false;
		}

		String path = xPath;
		if (path.charAt(0) == '/') {
			path = path.substring(1);
		}
		int pos = path.indexOf('/');
		if (pos == -1)
		{
			return false;
		}

		String nodeName = path.substring(pos + 1, path.length());

		String parent = path.substring(0, pos);

		HJEntity node = this.searchNodeFromXPath(parent);
		if (node == null) {
			return false;
		}

		try {
			return node.setChildNode(nodeName, data);
		}
		catch (ServiceException ex) {
			return false;
		}
	}

}

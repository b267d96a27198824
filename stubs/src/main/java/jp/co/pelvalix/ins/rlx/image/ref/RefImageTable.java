/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.rlx.image.ref;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reference image table (RefImageTable.xml): the reference images of each page. The folders
 * named by the DirectoryIDs lie beside the table file.
 * <br>XML form: {@code <RefImageTable JobID="" ProcessType="" ProcessSubType="" JDFFileName="">
 * <Page ID="1">...</Page>...</RefImageTable>}; every attribute is optional.
 */
public class RefImageTable implements Cloneable {

	/** Element name */
	static final String NAME = "RefImageTable";

	private String mJobID;
	private String mProcessType;
	private String mProcessSubType;
	private String mJDFFileName;
	/** pages by page number, in ascending order */
	private TreeMap mPages = new TreeMap();

	public RefImageTable() {
	}

	/**
	 * Reads a table file.
	 * @param file table file
	 * @throws FileNotFoundException the file does not exist
	 * @throws IOException the file cannot be read or is no reference image table
	 */
	public RefImageTable(File file) throws FileNotFoundException, IOException {
		try {
			setup(XMLFileUtil.parse(file));
		} catch (SAXException e) {
			throw new IOException(file + ": " + e);
		} catch (ParserConfigurationException e) {
			throw new IOException(file + ": " + e);
		} catch (IllegalArgumentException e) {
			throw new IOException(file + ": " + e);
		}
	}

	private void setup(Document doc) {
		Element elm = doc.getDocumentElement();
		if (!NAME.equals(elm.getNodeName())) {
			throw new IllegalArgumentException("not a " + NAME + ": " + elm.getNodeName());
		}
		mJobID = XMLFileUtil.getAttribute(elm, "JobID");
		mProcessType = XMLFileUtil.getAttribute(elm, "ProcessType");
		mProcessSubType = XMLFileUtil.getAttribute(elm, "ProcessSubType");
		mJDFFileName = XMLFileUtil.getAttribute(elm, "JDFFileName");
		NodeList children = elm.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && Page.NAME.equals(node.getNodeName())) {
				addPage(new Page((Element) node));
			}
		}
	}

	/**
	 * Writes the table to a file.
	 * @param file target file
	 * @throws IOException the file cannot be written
	 */
	public void write(File file) throws IOException {
		Document doc = XMLFileUtil.newDocument();
		Element elm = doc.createElement(NAME);
		XMLFileUtil.setAttribute(elm, "JobID", mJobID);
		XMLFileUtil.setAttribute(elm, "ProcessType", mProcessType);
		XMLFileUtil.setAttribute(elm, "ProcessSubType", mProcessSubType);
		XMLFileUtil.setAttribute(elm, "JDFFileName", mJDFFileName);
		for (Iterator it = mPages.values().iterator(); it.hasNext();) {
			elm.appendChild(((Page) it.next()).makeElement(doc));
		}
		doc.appendChild(elm);
		XMLFileUtil.write(doc, file);
	}

	public String getJobID() {
		return mJobID;
	}

	public void setJobID(String jobID) {
		mJobID = jobID;
	}

	public void setProcessType(String processType) {
		mProcessType = processType;
	}

	public void setProcessSubType(String processSubType) {
		mProcessSubType = processSubType;
	}

	public String getJDFFileName() {
		return mJDFFileName;
	}

	public void setJDFFileName(String jdfFileName) {
		mJDFFileName = jdfFileName;
	}

	/**
	 * @param id page number
	 * @return the page, or null when the table has no such page
	 */
	public Page getPage(int id) {
		return (Page) mPages.get(new Integer(id));
	}

	/**
	 * Adds a page, replacing the page of the same number.
	 * @param page page
	 */
	public void addPage(Page page) {
		mPages.put(new Integer(page.getID()), page);
	}

	/**
	 * @return the page numbers in ascending order
	 */
	public int[] getPageIDs() {
		int[] ids = new int[mPages.size()];
		int i = 0;
		for (Iterator it = mPages.keySet().iterator(); it.hasNext();) {
			ids[i++] = ((Integer) it.next()).intValue();
		}
		return ids;
	}

	/**
	 * Lists the DirectoryIDs that the given pages refer to, each once, client before final, in
	 * page order. Page numbers missing from the table are skipped.
	 * @param pageIDs page numbers, or null for all pages
	 * @return the DirectoryIDs
	 */
	public String[] getDirectoryIDs(int[] pageIDs) {
		if (pageIDs == null) {
			pageIDs = getPageIDs();
		}
		Set ids = new LinkedHashSet();
		for (int i = 0; i < pageIDs.length; i++) {
			Page page = getPage(pageIDs[i]);
			if (page == null) {
				continue;
			}
			if (page.getClient() != null && page.getClient().getRefImage().getDirectoryID() != null) {
				ids.add(page.getClient().getRefImage().getDirectoryID());
			}
			if (page.getFinal() != null && page.getFinal().getRefImage().getDirectoryID() != null) {
				ids.add(page.getFinal().getRefImage().getDirectoryID());
			}
		}
		return (String[]) ids.toArray(new String[ids.size()]);
	}

	/**
	 * Deep copy of the table and its pages.
	 */
	public Object clone() {
		try {
			RefImageTable copy = (RefImageTable) super.clone();
			copy.mPages = new TreeMap();
			for (Iterator it = mPages.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				copy.mPages.put(entry.getKey(), ((Page) entry.getValue()).clone());
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}

/* Small replacement for the inspection product's classes (jp.co.pelvalix.ins.*), written from this project's calls. */
package jp.co.pelvalix.ins.jdf;

import java.io.File;

import jp.co.pelvalix.ins.util.StringFormatter;
import jp.co.pelvalix.ins.util.XMLFileUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads from a process JDF what decides how its pages are imaged: the layout usage of its
 * imposition and whether it puts marks onto the output.
 */
public class JDFProcessReader {

	/** attribute that holds the layout usage (e.g. of scr:ImpositionParams) */
	private static final String LAYOUT_USAGE = "LayoutUsage";

	private String mLayoutUsage = "";
	private boolean mOutputMarks = false;

	/**
	 * Reads a JDF file.
	 * @param jdfPath JDF file (path or file URL)
	 * @return false when the file is missing or cannot be parsed
	 */
	public boolean parseJDF(String jdfPath) {
		mLayoutUsage = "";
		mOutputMarks = false;
		if (jdfPath == null) {
			return false;
		}
		Document doc;
		try {
			doc = XMLFileUtil.parse(new File(StringFormatter.trimFileProtocol(jdfPath)));
		} catch (Exception e) {
			return false;
		}
		NodeList elements = doc.getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element elm = (Element) elements.item(i);
			if (mLayoutUsage.length() == 0 && elm.hasAttribute(LAYOUT_USAGE)) {
				mLayoutUsage = elm.getAttribute(LAYOUT_USAGE);
			}
			if ("RunListLink".equals(elm.getNodeName()) && "Marks".equals(elm.getAttribute("ProcessUsage"))) {
				mOutputMarks = true;
			}
		}
		return true;
	}

	/**
	 * @return the layout usage of the first element that has one ("" when none has)
	 */
	public String getLayoutUsage() {
		return mLayoutUsage;
	}

	/**
	 * @return true when the JDF links a run list of marks (ProcessUsage="Marks")
	 */
	public boolean getOutputMarks() {
		return mOutputMarks;
	}
}

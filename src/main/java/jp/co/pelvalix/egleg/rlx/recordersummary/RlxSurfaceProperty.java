package jp.co.pelvalix.egleg.rlx.recordersummary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * SurfaceProperty crz[-]
 * 
 */
public class RlxSurfaceProperty implements Serializable, Cloneable {
    /**
     * Constants
     */
    public static final String SIDE_FRONT = "Front";
    public static final String SIDE_BACK = "Back";

	/** RlxSurfaceProperty/@SheetName crz[1] */
	private String sheetName_;
	
	/** RlxSurfaceProperty/@Side crz[1] */
	private String side_;
	
	/** RlxSurfaceProperty/@ThumbnailPath crz[1] */
	private String thumbnailPath_;
	
	/**
	 * New with default values.
	 */
	public RlxSurfaceProperty() {
		// SheetName and ThumbnailPath start as empty strings, but Side stays null. So a fresh
		// instance writes SheetName="" and ThumbnailPath="" and leaves out Side entirely.
		sheetName_ = "";
		thumbnailPath_ = "";
	}
	
	/**
	 * New with <code>org.w3c.dom.Document</code>.
	 * 
	 * @param document
	 */
	public RlxSurfaceProperty(Document document) {
		// Only the root element of the document is read. A SurfaceProperty nested deeper is not
		// searched for.
		setup(document.getDocumentElement());
	}
	
	/**
	 * New with <code>org.w3c.dom.Element</code>.
	 * 
	 * @param element
	 */
	public RlxSurfaceProperty(Element element) {
		setup(element);
	}
	
	/**
	 * New with <code>RStack</code>.
	 * 
	 * @param stack
	 */
	public RlxSurfaceProperty(RStack stack) {
		// This consumes the top element of the stack. The caller's stack is one element shorter
		// afterwards.
		setup(stack);
	}
	
	/**
	 * New by copying supplied instance.
	 * 
	 * @param rlxSurfaceProperty
	 */
	public RlxSurfaceProperty(RlxSurfaceProperty rlxSurfaceProperty) {
		// The copy goes through the final setters, so it holds the same String references as the
		// source.
		setup(rlxSurfaceProperty);
	}
	
    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputFile
     *            XML input file
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public RlxSurfaceProperty(File inputFile) throws IOException, SAXException, ParserConfigurationException {
        setup(inputFile);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param systemId
     *            XML input file path
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public RlxSurfaceProperty(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(systemId);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputUrl
     *            XML input resource locator
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public RlxSurfaceProperty(URL inputUrl) throws IOException, SAXException, ParserConfigurationException {
        setup(inputUrl);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputStream
     *            XML input stream
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public RlxSurfaceProperty(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(inputStream);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param inputSource
     *            XML input source
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public RlxSurfaceProperty(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(inputSource);
    }

    /**
     * Constructs a new object by referring an XML document.
     * 
     * @param reader
     *            XML input reader
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public RlxSurfaceProperty(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(reader);
    }

	/**
	 * Setups with supplied <code>RlxSurfaceProperty</code>.
	 * 
	 * @param rlxSurfaceProperty
	 */
	public void setup(RlxSurfaceProperty rlxSurfaceProperty) {
		// Null fields are copied as null. They therefore stay omitted when the copy is serialized.
		setSheetName(rlxSurfaceProperty.getSheetName());
		setSide(rlxSurfaceProperty.getSide());
		setThumbnailPath(rlxSurfaceProperty.getThumbnailPath());
	}

	/**
	 * Setups with supplied <code>org.w3c.dom.Document</code>.
	 * 
	 * @param doc
	 */
	public void setup(Document doc) {
		// Parsing from every source ends here, on the root element.
		setup(doc.getDocumentElement());
	}
	
	/**
	 * Setups with supplied <code>org.w3c.dom.Element</code>.
	 * 
	 * @param element
	 */
	public void setup(Element element) {
		init(element);
	}
	
	/**
	 * Setups with supplied <code>RStack</code>.
	 * 
	 * @param stack
	 */
	public void setup(RStack stack) {
		// popElement removes the element, so a caller iterating siblings moves past it. Calling
		// this on a stack that holds no matching element still pops whatever is on top.
		init(stack.popElement());
	}
	
	/**
	 * Initializes from <code>org.w3c.dom.Element</code>.
	 * 
	 * @param element
	 */
	private void init(Element element) {
		// Each of the three fields is overwritten with whatever URelaxer returns for its
		// attribute, including when the attribute is absent. Values set before this call never
		// survive.
		RStack st = new RStack(element);

		// RlxSurfaceProperty/@SheetName crz[1]
		sheetName_ = URelaxer.getAttributePropertyAsString(element, "SheetName");

		// RlxSurfaceProperty/@Side crz[1]
		side_ = URelaxer.getAttributePropertyAsString(element, "Side");

		// RlxSurfaceProperty/@ThumbnailPath crz[1]
		thumbnailPath_ = URelaxer.getAttributePropertyAsString(element, "ThumbnailPath");
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// Cloning goes through the copy constructor rather than Object.clone, so Cloneable plays
		// no part in the result.
		return new RlxSurfaceProperty(this);
	}
	
	/**
	 * Makes an element, and adds it into supplied node.
	 * 
	 * @param node
	 */
	public void makeElement(Node node) {
		Document doc;
		// A Document has no owner document, so it must be used directly. Otherwise the element
		// would be created from a null reference.
		if (node instanceof Document) {
			doc = (Document) node;
		} else {
			doc = node.getOwnerDocument();
		}
		// The tag is "SurfaceProperty", not the class name. isMatch checks for the same tag, so
		// both must change together.
		Element element = doc.createElement("SurfaceProperty"); // SurfaceProperty crz[-]

		// RlxSurfaceProperty/@SheetName crz[1]
		if (sheetName_ != null)
			URelaxer.setAttributePropertyByString(element, "SheetName", sheetName_);

		// RlxSurfaceProperty/@Side crz[1]
		if (side_ != null)
			URelaxer.setAttributePropertyByString(element, "Side", side_);

		// RlxSurfaceProperty/@ThumbnailPath crz[1]
		if (thumbnailPath_ != null)
			URelaxer.setAttributePropertyByString(element, "ThumbnailPath", thumbnailPath_);

		// The new element becomes the last child of the node. When the node is a Document, it
		// becomes the root, and a Document that already has a root element cannot take a second
		// one.
		node.appendChild(element);
	}
	
    /**
     * Setups with XML file.
     * 
     * @param inputFile
     *            XML input file
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(File inputFile) throws IOException, SAXException, ParserConfigurationException {
        // A File is turned into a URL so that file input follows the same parsing path as URL
        // input.
        setup(inputFile.toURL());
    }

    /**
     * Setups with XML document.
     * 
     * @param systemId
     *            XML document file
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(String systemId) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(systemId, 0));
    }

    /**
     * Setups with XML document.
     * 
     * @param inputUrl
     *            XML document URL
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(URL inputUrl) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputUrl, 0));
    }

    /**
     * Setups with XML stream.
     * 
     * @param inputStream
     *            XML document stream
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputStream, 0));
    }

    /**
     * Setups with XML input source.
     * 
     * @param inputSource
     *            XML document to parse
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(inputSource, 0));
    }

    /**
     * Setups with XML input reader.
     * 
     * @param reader
     *            XML document reader
     * @throws IOException
     *             in case of any failure
     * @throws SAXException
     *             in case of any failure
     * @throws ParserConfigurationException
     *             in case of any failure
     */
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        setup(UJAXP.getDocument(reader, 0));
    }

	/**
	 * Makes a document.
	 * 
	 * @return <code>org.w3c.dom.Document</code>
	 * @throws ParserConfigurationException
	 */
	public Document makeDocument() throws ParserConfigurationException {
		Document doc = UJAXP.makeDocument();

		// The document's root is this object's element, so reading it back with setup(Document)
		// returns the same attribute values.
		makeElement(doc);

		return doc;
	}

	/**
	 * Returns RlxSurfaceProperty/@SheetName crz[1].
	 * 
	 * @return java.lang.String
	 */
	public final String getSheetName() {
		return sheetName_;
	}

	/**
	 * Sets RlxSurfaceProperty/@SheetName crz[1].
	 * 
	 * @param sheetName
	 */
	public final void setSheetName(String sheetName) {
		this.sheetName_ = sheetName;
	}

	/**
	 * Returns RlxSurfaceProperty/@Side crz[1].
	 * 
	 * @return java.lang.String
	 */
	public final String getSide() {
		return side_;
	}

	/**
	 * Sets RlxSurfaceProperty/@Side crz[1].
	 * 
	 * @param side
	 */
	public final void setSide(String side) {
		this.side_ = side;
	}

	/**
	 * Returns RlxSurfaceProperty/@ThumbnailPath crz[1].
	 * 
	 * @return java.lang.String
	 */
	public final String getThumbnailPath() {
		return thumbnailPath_;
	}

	/**
	 * Sets RlxSurfaceProperty/@ThumbnailPath crz[1].
	 * 
	 * @param thumbnailPath
	 */
	public final void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath_ = thumbnailPath;
	}
	
    /**
     * Makes a XML document of text format.
     * 
     * @return String object
     */
    public String makeTextDocument() {
        StringBuffer buf = new StringBuffer();

        makeTextElement(buf);

        return new String(buf);
    }

    /**
     * Makes an element of text format.
     * 
     * @param buf
     */
    public void makeTextElement(StringBuffer buf) {
        // The attributes are written in the fixed order SheetName, Side, ThumbnailPath. A null
        // field is left out rather than written as an empty value.
        buf.append("<SurfaceProperty");

        // RlxSurfaceProperty/@SheetName crz[1]
        if (sheetName_ != null) {
            buf.append(" ");
            buf.append("SheetName");
            buf.append("=");
            buf.append("\"");
            // Values are passed through escapeAttrQuot because each one is placed between double
            // quotes.
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
            buf.append("\"");
        }

        // RlxSurfaceProperty/@Side crz[1]
        if (side_ != null) {
            buf.append(" ");
            buf.append("Side");
            buf.append("=");
            buf.append("\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            buf.append("\"");
        }

        // RlxSurfaceProperty/@ThumbnailPath crz[1]
        if (thumbnailPath_ != null) {
            buf.append(" ");
            buf.append("ThumbnailPath");
            buf.append("=");
            buf.append("\"");
            buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getThumbnailPath())));
            buf.append("\"");
        }

        // The element never has content. It is always written as an open/close pair, for example
        // <SurfaceProperty SheetName="" ThumbnailPath=""></SurfaceProperty> for a default
        // instance.
        buf.append(">");

        buf.append("</SurfaceProperty>");
    }

    /**
     * Makes an element of text format.
     * 
     * @param bw
     * @throws IOException
     */
    public void makeTextElement(Writer bw) throws IOException {
        // This produces the same output as the StringBuffer overload. Keep the three overloads in
        // step when changing attributes.
        bw.write("<SurfaceProperty");

        // RlxSurfaceProperty/@SheetName crz[1]
        if (sheetName_ != null) {
            bw.write(" ");
            bw.write("SheetName");
            bw.write("=");
            bw.write("\"");
            bw.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
            bw.write("\"");
        }

        // RlxSurfaceProperty/@Side crz[1]
        if (side_ != null) {
            bw.write(" ");
            bw.write("Side");
            bw.write("=");
            bw.write("\"");
            bw.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            bw.write("\"");
        }

        // RlxSurfaceProperty/@ThumbnailPath crz[1]
        if (thumbnailPath_ != null) {
            bw.write(" ");
            bw.write("ThumbnailPath");
            bw.write("=");
            bw.write("\"");
            bw.write(URelaxer.escapeAttrQuot(URelaxer.getString(getThumbnailPath())));
            bw.write("\"");
        }

        bw.write(">");

        bw.write("</SurfaceProperty>");
    }

    /**
     * Makes an element of text format.
     * 
     * @param pw
     */
    public void makeTextElement(PrintWriter pw) {
        // PrintWriter does not throw IOException, so write failures here surface only through the
        // writer's own error state.
        pw.print("<SurfaceProperty");

        // RlxSurfaceProperty/@SheetName crz[1]
        if (sheetName_ != null) {
            pw.print(" ");
            pw.print("SheetName");
            pw.print("=");
            pw.print("\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSheetName())));
            pw.print("\"");
        }

        // RlxSurfaceProperty/@Side crz[1]
        if (side_ != null) {
            pw.print(" ");
            pw.print("Side");
            pw.print("=");
            pw.print("\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSide())));
            pw.print("\"");
        }

        // RlxSurfaceProperty/@ThumbnailPath crz[1]
        if (thumbnailPath_ != null) {
            pw.print(" ");
            pw.print("ThumbnailPath");
            pw.print("=");
            pw.print("\"");
            pw.print(URelaxer.escapeAttrQuot(URelaxer.getString(getThumbnailPath())));
            pw.print("\"");
        }

        pw.print(">");

        pw.print("</SurfaceProperty>");
    }

    /**
     * Makes an attribute of text format.
     * 
     * @param buf
     */
    public void makeTextAttribute(StringBuffer buf) {
 	
    }

    /**
     * Makes an attribute of text format.
     * 
     * @param bw
     * @throws IOException
     */
    public void makeTextAttribute(Writer bw) throws IOException {
 	
    }

    /**
     * Makes an attribute of text format.
     * 
     * @param pw
     */
    public void makeTextAttribute(PrintWriter pw) {
 	
    }

	/**
	 * Returns RlxSurfaceProperty/@SheetName crz[1] as <code>java.lang.String</code>
	 * 
	 * @return java.lang.String
	 */
	public String getSheetNameAsString() {
		// The AsString forms pass the raw field through URelaxer.getString, so a null field is
		// handled there rather than here.
		return URelaxer.getString(getSheetName());
	}

	/**
	 * Returns RlxSurfaceProperty/@Side crz[1] as <code>java.lang.String</code>
	 * 
	 * @return java.lang.String
	 */
	public String getSideAsString() {
		return URelaxer.getString(getSide());
	}

	/**
	 * Returns RlxSurfaceProperty/@ThumbnailPath crz[1] as <code>java.lang.String</code>
	 * 
	 * @return java.lang.String
	 */
	public String getThumbnailPathAsString() {
		return URelaxer.getString(getThumbnailPath());
	}

	/**
	 * Sets RlxSurfaceProperty/@SheetName crz[1] with <code>java.lang.String</code>.
	 * 
	 * @param sheetName
	 */
	public void setSheetNameByString(String sheetName) {
		setSheetName(sheetName);
	}

	/**
	 * Sets RlxSurfaceProperty/@Side crz[1] with <code>java.lang.String</code>.
	 * 
	 * @param side
	 */
	public void setSideByString(String side) {
		setSide(side);
	}

	/**
	 * Sets RlxSurfaceProperty/@ThumbnailPath crz[1] with <code>java.lang.String</code>.
	 * 
	 * @param thumbnailPath
	 */
	public void setThumbnailPathByString(String thumbnailPath) {
		setThumbnailPath(thumbnailPath);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// If building the text throws, the default Object representation is returned instead, so
		// toString itself does not throw from here.
		try {
			return makeTextDocument();
		} catch (Exception e) {
			return super.toString();
		}
	}
	
    /**
     * Returns true if golden DOM fragment matches supplied <code>element</code>.
     * 
     * @param element
     * @return true if matches, and otherwise false
     */
	public static boolean isMatch(Element element) {
		// Only the tag name and st.isEmptyElement are checked. No attribute is required for a
		// match.
		if (!URelaxer.isTargetElement(element, "SurfaceProperty")) { // SurfaceProperty crz[-]
			return false;
		}
		RStack st = new RStack(element);

		// A SurfaceProperty element fails to match if isEmptyElement reports false for the stack
		// built from it.
		if (!st.isEmptyElement()) {
			return false;
		}
		return true;
	}

    /**
     * Returns true if golden DOM fragment matches supplied RStack.
     * 
     * @param stack
     * @return true if matches, and otherwise false
     */
	public static boolean isMatch(RStack stack) {
		// peekElement leaves the stack unchanged. An empty stack gives null, which counts as no
		// match.
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		return isMatch(element);
	}

    /**
     * Returns true if golden DOM fragment matches supplied RStack with hungry mode.
     * 
     * @param stack
     * @return true if matches, and otherwise false
     */
	public static boolean isMatchHungry(RStack stack) {
		// The stack is popped only when the element matches. A failed check leaves the stack
		// exactly as it was, so callers can try another type.
		Element element = stack.peekElement();
		if (element == null) {
			return false;
		}
		if (isMatch(element)) {
			stack.popElement();
			return true;
		}
		return false;
	}
}

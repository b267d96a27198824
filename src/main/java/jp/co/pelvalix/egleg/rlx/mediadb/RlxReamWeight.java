/*
 * Holds the six attributes of a ReamWeight XML element and converts them to and from markup. Input
 * of any kind (file, URI, URL, stream, InputSource or reader) is parsed by UJAXP into a DOM
 * Document. Its root element then goes to Init(Element), which copies each attribute into its
 * field through the matching setter. Output goes either into a DOM tree via makeElement or out as
 * text via the three makeTextElement overloads, which emit the same markup and must change
 * together. The static isMatch methods let a caller test an element, or the top of an RStack,
 * before building an instance.
 */
package jp.co.pelvalix.egleg.rlx.mediadb;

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

//
// RlxReamWeight
//

public class RlxReamWeight implements Serializable, Cloneable {

  /**
   * Starts from the values set by Init() rather than from any XML.
   */
  public RlxReamWeight() {
    super();
    Init();
  }

  /**
   * Copy constructor used by clone(). The String fields are shared as references, and String
   * objects cannot change.
   */
  public RlxReamWeight( final RlxReamWeight prototype) {
    super();
    setup( prototype);
  }

  /**
   * Consumes the top element of the stack; see setup(RStack).
   */
  public RlxReamWeight( final RStack stack) {
    super();
    setup( stack);
  }

  public RlxReamWeight( final Document document) {
    super();
    setup( document);
  }

  public RlxReamWeight( final Element element) {
    super();
    setup( element);
  }

  public RlxReamWeight( final File file)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( file);
  }

  public RlxReamWeight( final String uri)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( uri);
  }

  public RlxReamWeight( final URL url)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( url);
  }

  public RlxReamWeight( final InputStream in)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( in);
  }

  public RlxReamWeight( final InputSource source)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( source);
  }

  public RlxReamWeight( final Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( reader);
  }

  /**
   * Copies every field through the setters, so a later change to the prototype's fields does not
   * reach this object.
   */
  public void setup( final RlxReamWeight prototype) {
    setValue( prototype.getValue());
    setUnit( prototype.getUnit());
    setNumberOfSheets( prototype.getNumberOfSheets());
    setPaperSizeName( prototype.getPaperSizeName());
    setPaperSizeWidth( prototype.getPaperSizeWidth());
    setPaperSizeHeight( prototype.getPaperSizeHeight());
  }

  public void setup( final Document document) {
    setup( document.getDocumentElement());
  }

  public void setup( final Element element) {
    Init( element);
  }

  /**
   * Pops the element, so the caller's stack moves past it. isMatchHungry pops the same way, while
   * isMatch only peeks.
   */
  public void setup( final RStack stack) {
    Init( stack.popElement());
  }

  /**
   * Reads each attribute by its exact, case-sensitive name. The getAttributePropertyAs* helper
   * chosen for each field fixes how the attribute text becomes the field's type.
   */
  private final void Init( final Element element) {
    final RStack stack = new RStack( element);
    setValue( URelaxer.getAttributePropertyAsDouble( element, "Value"));
    setUnit( URelaxer.getAttributePropertyAsString( element, "Unit"));
    setNumberOfSheets( URelaxer.getAttributePropertyAsInt( element, "NumberOfSheets"));
    setPaperSizeName( URelaxer.getAttributePropertyAsString( element, "PaperSizeName"));
    setPaperSizeWidth( URelaxer.getAttributePropertyAsDouble( element, "PaperSizeWidth"));
    setPaperSizeHeight( URelaxer.getAttributePropertyAsDouble( element, "PaperSizeHeight"));
  }

  /**
   * Builds the copy through the copy constructor instead of Object.clone, so no
   * CloneNotSupportedException can arise.
   */
  public Object clone() {
    return new RlxReamWeight( this);
  }

  /**
   * A Document parent is used directly because the DOM returns null from getOwnerDocument on a
   * Document node; any other node supplies its owner. Value, NumberOfSheets and both paper sizes
   * are always written, while the two string attributes are left out when null.
   */
  public void makeElement( final Node parent) {
    final Document document =
      (parent instanceof Document)
      ? (Document)parent
      : parent.getOwnerDocument();
    final Element element = document.createElement( "ReamWeight");
    URelaxer.setAttributePropertyByDouble( element, "Value", getValue());
    if (getUnit() != null) {
      URelaxer.setAttributePropertyByString( element, "Unit", getUnit());
    }
    URelaxer.setAttributePropertyByInt( element, "NumberOfSheets", getNumberOfSheets());
    if (getPaperSizeName() != null) {
      URelaxer.setAttributePropertyByString( element, "PaperSizeName", getPaperSizeName());
    }
    URelaxer.setAttributePropertyByDouble( element, "PaperSizeWidth", getPaperSizeWidth());
    URelaxer.setAttributePropertyByDouble( element, "PaperSizeHeight", getPaperSizeHeight());
    // The DOM rejects a second root element, so pass a Document only when it is still empty, as
    // makeDocument does.
    parent.appendChild( element);
  }

  public void setup( final File file)
    throws IOException, SAXException, ParserConfigurationException {
    // The file is turned into a URL and read through the URL overload.
    setup( file.toURL());
  }

  public void setup( final String uri)
    throws IOException, SAXException, ParserConfigurationException {
    setup( UJAXP.getDocument( uri, 0));
  }

  public void setup( final URL url)
    throws IOException, SAXException, ParserConfigurationException {
    setup( UJAXP.getDocument( url, 0));
  }

  public void setup( final InputStream in)
    throws IOException, SAXException, ParserConfigurationException {
    setup( UJAXP.getDocument( in, 0));
  }

  public void setup( final InputSource source)
    throws IOException, SAXException, ParserConfigurationException {
    setup( UJAXP.getDocument( source, 0));
  }

  public void setup( final Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
    setup( UJAXP.getDocument( reader, 0));
  }

  /**
   * Creates a fresh Document, so the new element becomes its root.
   */
  public Document makeDocument()
    throws ParserConfigurationException {
    final Document document = UJAXP.makeDocument();
    makeElement( document);
    return document;
  }

  public final double getValue() {
    return m_Value;
  }

  public final void setValue( final double value) {
    m_Value = value;
  }

  public final String getUnit() {
    return m_Unit;
  }

  public final void setUnit( final String name) {
    m_Unit = name;
  }

  public final int getNumberOfSheets() {
    return m_NumberOfSheets;
  }

  public final void setNumberOfSheets( final int numberofsheets) {
    m_NumberOfSheets = numberofsheets;
  }

  public final String getPaperSizeName() {
    return m_PaperSizeName;
  }

  public final void setPaperSizeName( final String name) {
    m_PaperSizeName = name;
  }

  public final double getPaperSizeWidth() {
    return m_PaperSizeWidth;
  }

  public final void setPaperSizeWidth( final double paperSizeWidth) {
    m_PaperSizeWidth = paperSizeWidth;
  }

  public final double getPaperSizeHeight() {
    return m_PaperSizeHeight;
  }

  public final void setPaperSizeHeight( final double paperSizeHeight) {
    m_PaperSizeHeight = paperSizeHeight;
  }

  public String makeTextDocument() {
    final StringBuffer sBuf = new StringBuffer();
    makeTextElement( sBuf);
    return new String( sBuf);
  }

  /**
   * Writes an element that has attributes only and an explicit end tag. String values pass through
   * escapeAttrQuot so that a double quote inside them cannot end the attribute early; numbers are
   * written without escaping. For example, a null Unit leaves out the Unit attribute entirely,
   * while an empty Unit gives Unit="".
   */
  public void makeTextElement( final StringBuffer sBuf) {
    sBuf.append( "<ReamWeight");
    sBuf.append( " Value=\"");
    sBuf.append( URelaxer.getString( getValue()));
    sBuf.append( "\"");
    if (getUnit() != null) {
      sBuf.append( " Unit=\"");
      sBuf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getUnit())));
      sBuf.append( "\"");
    }
    sBuf.append( " NumberOfSheets=\"");
    sBuf.append( URelaxer.getString( getNumberOfSheets()));
    sBuf.append( "\"");
    if (getPaperSizeName() != null) {
      sBuf.append( " PaperSizeName=\"");
      sBuf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getPaperSizeName())));
      sBuf.append( "\"");
    }
    sBuf.append( " PaperSizeWidth=\"");
    sBuf.append( URelaxer.getString( getPaperSizeWidth()));
    sBuf.append( "\"");
    sBuf.append( " PaperSizeHeight=\"");
    sBuf.append( URelaxer.getString( getPaperSizeHeight()));
    sBuf.append( "\"");
    sBuf.append( ">");
    sBuf.append( "</ReamWeight>");
  }

  /**
   * Writes the same markup as the StringBuffer overload, straight to the writer. An IOException
   * from the writer stops output part way through the element.
   */
  public void makeTextElement( final Writer writer)
    throws IOException {
    writer.write( "<ReamWeight");
    writer.write( " Value=\"");
    writer.write( URelaxer.getString( getValue()));
    writer.write( "\"");
    if (getUnit() != null) {
      writer.write( " Unit=\"");
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getUnit())));
      writer.write( "\"");
    }
    writer.write( " NumberOfSheets=\"");
    writer.write( URelaxer.getString( getNumberOfSheets()));
    writer.write( "\"");
    if (getPaperSizeName() != null) {
      writer.write( " PaperSizeName=\"");
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getPaperSizeName())));
      writer.write( "\"");
    }
    writer.write( " PaperSizeWidth=\"");
    writer.write( URelaxer.getString( getPaperSizeWidth()));
    writer.write( "\"");
    writer.write( " PaperSizeHeight=\"");
    writer.write( URelaxer.getString( getPaperSizeHeight()));
    writer.write( "\"");
    writer.write( ">");
    writer.write( "</ReamWeight>");
  }

  /**
   * Writes the same markup again. PrintWriter does not throw IOException, so write errors show up
   * only through its checkError method.
   */
  public void makeTextElement( final PrintWriter writer) {
    writer.print( "<ReamWeight");
    writer.print( " Value=\"");
    writer.print( URelaxer.getString( getValue()));
    writer.print( "\"");
    if (getUnit() != null) {
      writer.print( " Unit=\"");
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getUnit())));
      writer.print( "\"");
    }
    writer.print( " NumberOfSheets=\"");
    writer.print( URelaxer.getString( getNumberOfSheets()));
    writer.print( "\"");
    if (getPaperSizeName() != null) {
      writer.print( " PaperSizeName=\"");
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getPaperSizeName())));
      writer.print( "\"");
    }
    writer.print( " PaperSizeWidth=\"");
    writer.print( URelaxer.getString( getPaperSizeWidth()));
    writer.print( "\"");
    writer.print( " PaperSizeHeight=\"");
    writer.print( URelaxer.getString( getPaperSizeHeight()));
    writer.print( "\"");
    writer.print( ">");
    writer.print( "</ReamWeight>");
  }

  public void makeTextAttribute( final StringBuffer sBuf) {
  }

  public void makeTextAttribute( final Writer writer)
    throws IOException {
  }

  public void makeTextAttribute( final PrintWriter writer) {
  }

public String getValueAsString() {
  return URelaxer.getString( getValue());
}

public String getUnitAsString() {
  return URelaxer.getString( getUnit());
}

public String getNumberOfSheetsAsString() {
  return URelaxer.getString( getNumberOfSheets());
}

public String getPaperSizeNameAsString() {
  return URelaxer.getString( getPaperSizeName());
}

public String getPaperSizeWidthAsString() {
  return URelaxer.getString( getPaperSizeWidth());
}

public String getPaperSizeHeightAsString() {
  return URelaxer.getString( getPaperSizeHeight());
}

  /**
   * Double.parseDouble throws NumberFormatException for text such as "abc" and
   * NullPointerException for null; the field then keeps its old value.
   */
  public void setValueByString( final String value) {
    setValue( Double.parseDouble( value));
}

  public void setUnitByString( final String name) {
    setUnit( name);
}

  /**
   * Integer.parseInt accepts whole numbers only: "500" sets 500, while "500.0" or null throws
   * NumberFormatException.
   */
  public void setNumberOfSheetsByString( final String numberofsheets) {
    setNumberOfSheets( Integer.parseInt( numberofsheets));
}

  public void setPaperSizeNameByString( final String name) {
    setPaperSizeName( name);
}

  public void setPaperSizeWidthByString( final String paperSizeWidth) {
    setPaperSizeWidth( Double.parseDouble( paperSizeWidth));
}

  public void setPaperSizeHeightByString( final String paperSizeHeight) {
    setPaperSizeHeight( Double.parseDouble( paperSizeHeight));
}

//
// Override
//

  public String toString() {
    // If building the markup throws an exception, Object's identity string is returned instead, so
    // the exception does not escape toString.
    try {
      return makeTextDocument();
    }
    catch (Exception e) {
      return super.toString();
    }
  }

  private double m_Value;
  private String m_Unit;
  /**
   * Left at zero by the default constructor, since Init() does not set it.
   */
  private int m_NumberOfSheets;
  private String m_PaperSizeName;
  private double m_PaperSizeWidth;
  private double m_PaperSizeHeight;

  /**
   * Gives Unit and PaperSizeName non-null empty starting values, so makeElement and
   * makeTextElement write both attributes for a default-built object.
   */
  private final void Init() {
    m_Value = 0.0;
    m_Unit = "";
    m_PaperSizeName = "";
  }

  /**
   * Accepts only an element named ReamWeight that RStack reports as empty, so a ReamWeight element
   * with any child content is rejected. Attribute values are not checked here.
   */
  public static boolean isMatch( final Element element) {
    if (!URelaxer.isTargetElement( element, "ReamWeight")) {
      return false;
    }
    {
      final RStack stack = new RStack( element);
      int length = 0;
      if (!stack.isEmptyElement()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Peeks without popping, so the stack is unchanged whatever the result. An exhausted stack gives
   * null and therefore false.
   */
  public static boolean isMatch( final RStack stack) {
    final Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch( element);
  }

  /**
   * Works like isMatch(RStack) but pops the element when it matches, letting a caller walk a run
   * of siblings. When there is no match the stack is left as it was.
   */
  public static boolean isMatchHungry( final RStack stack) {
    final Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    if (isMatch( element)) {
      stack.popElement();
      return true;
    }
    else {
      return false;
    }
  }
}

/*
 * Holds the attributes of a MediaDBEntry XML element, four strings and an optional Built-in flag,
 * and converts them to and from markup. Input of any supported kind is parsed into a DOM Document,
 * and Init(Element) reads the root element's attributes into the fields one by one. On output,
 * makeElement and the makeTextElement overloads write each attribute only when its field is
 * non-null. The Built-in flag is stored as a Boolean so that absent, true and false stay distinct;
 * the primitive getters turn absent into false or into a given default.
 */
package jp.co.pelvalix.egleg.rlx.mediadblist;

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
// RlxMediaDBEntry
//

public class RlxMediaDBEntry implements Serializable, Cloneable {

  /**
   * Init() sets nothing, so a fresh entry has every field null and serializes as a bare element
   * with no attributes.
   */
  public RlxMediaDBEntry() {
    super();
    Init();
  }

  public RlxMediaDBEntry( final RlxMediaDBEntry prototype) {
    super();
    setup( prototype);
  }

  public RlxMediaDBEntry( final RStack stack) {
    super();
    setup( stack);
  }

  public RlxMediaDBEntry( final Document document) {
    super();
    setup( document);
  }

  public RlxMediaDBEntry( final Element element) {
    super();
    setup( element);
  }

  public RlxMediaDBEntry( final File file)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( file);
  }

  public RlxMediaDBEntry( final String uri)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( uri);
  }

  public RlxMediaDBEntry( final URL url)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( url);
  }

  public RlxMediaDBEntry( final InputStream in)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( in);
  }

  public RlxMediaDBEntry( final InputSource source)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( source);
  }

  public RlxMediaDBEntry( final Reader reader)
    throws IOException, SAXException, ParserConfigurationException {
    super();
    setup( reader);
  }

  /**
   * getBuiltIn() returns a primitive, so the boolean overload of setBuiltIn runs. A prototype with
   * no flag therefore yields a copy whose flag is false, and the copy then writes a Built-in
   * attribute.
   */
  public void setup( final RlxMediaDBEntry prototype) {
    setName( prototype.getName());
    setDeviceModel( prototype.getDeviceModel());
    setType( prototype.getType());
    setFolder( prototype.getFolder());
    setBuiltIn( prototype.getBuiltIn());
  }

  public void setup( final Document document) {
    setup( document.getDocumentElement());
  }

  public void setup( final Element element) {
    Init( element);
  }

  /**
   * Pops the element, so the caller's stack moves past it; the static isMatch methods only peek.
   */
  public void setup( final RStack stack) {
    Init( stack.popElement());
  }

  /**
   * The XML attribute name "Built-in" contains a hyphen that the field and method names leave out;
   * all names are matched exactly.
   */
  private final void Init( final Element element) {
    final RStack stack = new RStack( element);
    setName( URelaxer.getAttributePropertyAsString( element, "Name"));
    setDeviceModel( URelaxer.getAttributePropertyAsString( element, "DeviceModel"));
    setType( URelaxer.getAttributePropertyAsString( element, "Type"));
    setFolder( URelaxer.getAttributePropertyAsString( element, "Folder"));
    setBuiltIn( URelaxer.getAttributePropertyAsBooleanObject( element, "Built-in"));
  }

  /**
   * Copies through the copy constructor, so the Built-in conversion described at
   * setup(RlxMediaDBEntry) applies to clones as well.
   */
  public Object clone() {
    return new RlxMediaDBEntry( this);
  }

  /**
   * A Document parent is used as is, since getOwnerDocument returns null for a Document node. Each
   * attribute, Built-in included, is added only when its field is non-null, so an unset flag
   * leaves no trace in the output.
   */
  public void makeElement( final Node parent) {
    final Document document =
      (parent instanceof Document)
      ? (Document)parent
      : parent.getOwnerDocument();
    final Element element = document.createElement( "MediaDBEntry");
    if (getName() != null) {
      URelaxer.setAttributePropertyByString( element, "Name", getName());
    }
    if (getDeviceModel() != null) {
      URelaxer.setAttributePropertyByString( element, "DeviceModel", getDeviceModel());
    }
    if (getType() != null) {
      URelaxer.setAttributePropertyByString( element, "Type", getType());
    }
    if (getFolder() != null) {
      URelaxer.setAttributePropertyByString( element, "Folder", getFolder());
    }
    if (getBuiltInAsBoolean() != null) {
      URelaxer.setAttributePropertyByBoolean( element, "Built-in", getBuiltInAsBoolean());
    }
    // The element is appended only after all its attributes are set. A Document that already has a
    // root element will refuse it.
    parent.appendChild( element);
  }

  public void setup( final File file)
    throws IOException, SAXException, ParserConfigurationException {
    // Converts the file to a URL and reads it through the URL overload.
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

  public Document makeDocument()
    throws ParserConfigurationException {
    final Document document = UJAXP.makeDocument();
    makeElement( document);
    return document;
  }

  public final String getName() {
    return m_Name;
  }

  public final void setName( final String name) {
    m_Name = name;
  }

  public final String getDeviceModel() {
    return m_DeviceModel;
  }

  public final void setDeviceModel( final String deviceModel) {
    m_DeviceModel = deviceModel;
  }

  public final String getType() {
    return m_Type;
  }

  public final void setType( final String type) {
    m_Type = type;
  }

  public final String getFolder() {
    return m_Folder;
  }

  public final void setFolder( final String folder) {
    m_Folder = folder;
  }

  /**
   * Unset reads as false; use checkBuiltIn or getBuiltInAsBoolean to tell an unset flag from an
   * explicit false.
   */
  public boolean getBuiltIn() {
    return (m_BuiltIn == null)
      ? false
      : m_BuiltIn.booleanValue();
  }

  /**
   * Example: with the flag unset, getBuiltIn(true) returns true; once the flag is set to false it
   * returns false whatever the default.
   */
  public boolean getBuiltIn( final boolean defaultValue) {
    return (m_BuiltIn == null)
      ? defaultValue
      : m_BuiltIn.booleanValue();
  }

  public Boolean getBuiltInAsBoolean() {
    return m_BuiltIn;
  }

  public boolean checkBuiltIn() {
    return (m_BuiltIn != null);
  }

  /**
   * Always stores a non-null value, so after this call the Built-in attribute is written on
   * output.
   */
  public void setBuiltIn( final boolean builtIn) {
    m_BuiltIn = new Boolean( builtIn);
  }

  /**
   * Passing null returns the flag to unset, which drops the attribute from output.
   */
  public void setBuiltIn( final Boolean builtIn) {
    m_BuiltIn = builtIn;
  }

  public String makeTextDocument() {
    final StringBuffer sBuf = new StringBuffer();
    makeTextElement( sBuf);
    return new String( sBuf);
  }

  /**
   * Produces markup with attributes only and an explicit end tag. String values go through
   * escapeAttrQuot, and Built-in is written from the stored value only when the flag is present.
   * All three makeTextElement overloads emit the same text and must be changed together.
   */
  public void makeTextElement( final StringBuffer sBuf) {
    sBuf.append( "<MediaDBEntry");
    if (getName() != null) {
      sBuf.append( " Name=\"");
      sBuf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getName())));
      sBuf.append( "\"");
    }
    if (getDeviceModel() != null) {
      sBuf.append( " DeviceModel=\"");
      sBuf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getDeviceModel())));
      sBuf.append( "\"");
    }
    if (getType() != null) {
      sBuf.append( " Type=\"");
      sBuf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getType())));
      sBuf.append( "\"");
    }
    if (getFolder() != null) {
      sBuf.append( " Folder=\"");
      sBuf.append( URelaxer.escapeAttrQuot( URelaxer.getString( getFolder())));
      sBuf.append( "\"");
    }
    if (getBuiltInAsBoolean() != null) {
      sBuf.append( " Built-in=\"");
      sBuf.append( URelaxer.getString( getBuiltIn()));
      sBuf.append( "\"");
    }
    sBuf.append( ">");
    sBuf.append( "</MediaDBEntry>");
  }

  /**
   * An IOException from the writer stops output part way through the element.
   */
  public void makeTextElement( final Writer writer)
    throws IOException {
    writer.write( "<MediaDBEntry");
    if (getName() != null) {
      writer.write( " Name=\"");
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getName())));
      writer.write( "\"");
    }
    if (getDeviceModel() != null) {
      writer.write( " DeviceModel=\"");
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getDeviceModel())));
      writer.write( "\"");
    }
    if (getType() != null) {
      writer.write( " Type=\"");
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getType())));
      writer.write( "\"");
    }
    if (getFolder() != null) {
      writer.write( " Folder=\"");
      writer.write( URelaxer.escapeAttrQuot( URelaxer.getString( getFolder())));
      writer.write( "\"");
    }
    if (getBuiltInAsBoolean() != null) {
      writer.write( " Built-in=\"");
      writer.write( URelaxer.getString( getBuiltIn()));
      writer.write( "\"");
    }
    writer.write( ">");
    writer.write( "</MediaDBEntry>");
  }

  /**
   * PrintWriter does not throw I/O errors; callers see them only through checkError.
   */
  public void makeTextElement( final PrintWriter writer) {
    writer.print( "<MediaDBEntry");
    if (getName() != null) {
      writer.print( " Name=\"");
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getName())));
      writer.print( "\"");
    }
    if (getDeviceModel() != null) {
      writer.print( " DeviceModel=\"");
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getDeviceModel())));
      writer.print( "\"");
    }
    if (getType() != null) {
      writer.print( " Type=\"");
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getType())));
      writer.print( "\"");
    }
    if (getFolder() != null) {
      writer.print( " Folder=\"");
      writer.print( URelaxer.escapeAttrQuot( URelaxer.getString( getFolder())));
      writer.print( "\"");
    }
    if (getBuiltInAsBoolean() != null) {
      writer.print( " Built-in=\"");
      writer.print( URelaxer.getString( getBuiltIn()));
      writer.print( "\"");
    }
    writer.print( ">");
    writer.print( "</MediaDBEntry>");
  }

  public void makeTextAttribute( final StringBuffer sBuf) {
  }

  public void makeTextAttribute( final Writer writer)
    throws IOException {
  }

  public void makeTextAttribute( final PrintWriter writer) {
  }

public String getNameAsString() {
  return URelaxer.getString( getName());
}

public String getDeviceModelAsString() {
  return URelaxer.getString( getDeviceModel());
}

public String getTypeAsString() {
  return URelaxer.getString( getType());
}

public String getFolderAsString() {
  return URelaxer.getString( getFolder());
}

/**
 * Goes through getBuiltIn(), so an unset flag is reported as the text for false, not as null.
 */
public String getBuiltInAsString() {
  return URelaxer.getString( getBuiltIn());
}

  public void setNameByString( final String name) {
    setName( name);
}

  public void setDeviceModelByString( final String deviceModel) {
    setDeviceModel( deviceModel);
}

  public void setTypeByString( final String type) {
    setType( type);
}

  public void setFolderByString( final String folder) {
    setFolder( folder);
}

  /**
   * new Boolean(String) is true only for "true" in any letter case. "yes", "1" and null all give
   * false, and the flag always ends up set.
   */
  public void setBuiltInByString( final String builtIn) {
    setBuiltIn( new Boolean( builtIn).booleanValue());
}

//
// Override
//

  public String toString() {
    // If building the markup throws an exception, Object's identity string is returned instead.
    try {
      return makeTextDocument();
    }
    catch (Exception e) {
      return super.toString();
    }
  }

  private String m_Name;
  private String m_DeviceModel;
  private String m_Type;
  private String m_Folder;
  /**
   * Null means the Built-in attribute is absent, which is kept distinct from an explicit false.
   */
  private Boolean m_BuiltIn;

  /**
   * Sets nothing, so every field keeps Java's default of null.
   */
  private final void Init() {
  }

  /**
   * Accepts only a MediaDBEntry element that RStack reports as empty. Attribute values are not
   * examined.
   */
  public static boolean isMatch( final Element element) {
    if (!URelaxer.isTargetElement( element, "MediaDBEntry")) {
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
   * Peeks only, leaving the stack unchanged. An exhausted stack gives null and therefore false.
   */
  public static boolean isMatch( final RStack stack) {
    final Element element = stack.peekElement();
    if (element == null) {
      return false;
    }
    return isMatch( element);
  }

  /**
   * Pops the element only on a match, so a failed test leaves the stack ready for the next
   * candidate.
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

/*
 * Maps a RecorderObject XML element, with five optional attributes (Type, Nickname, HostName,
 * CardNumber, PortNumber) and one nested recorder-setting child, to fields and back again. Every
 * parsing entry point (File, URI string, URL, InputStream, InputSource, Reader) turns its input
 * into a Document through UJAXP.getDocument, then hands the document element to init, which reads
 * the attributes and builds an RlxRecorderSetting from an RStack over that element. Output goes
 * either to DOM nodes through makeElement or to text through the three makeTextElement overloads,
 * which write the same markup. The static isMatch methods test whether an element fits this shape,
 * and isMatchHungry also consumes it from a stack.
 */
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

public
class
RlxRecorderObject
    implements Serializable, Cloneable
{
    /**
     * A null string field means the attribute is left out on output, while an empty string is
     * written as an attribute with an empty value.
     */
    private String type_;
    private String nickname_;
    private String hostName_;
    /**
     * Null means the attribute is absent; the int getters then report -1 or a caller-supplied
     * default.
     */
    private Integer cardNumber_;
    private Integer portNumber_;
    /**
     * Both output paths use this setting without a null check, so it must be set before
     * makeElement or makeTextElement is called.
     */
    private RlxRecorderSetting recorderSetting_;

    /**
     * The three strings start empty and the two numbers and the setting start null, so
     * setRecorderSetting must be called before this object is serialized.
     */
    public
    RlxRecorderObject()
    {
        type_ = "";
        nickname_ = "";
        hostName_ = "";
    }

    /**
     * Builds a copy through setup(RlxRecorderObject); clone relies on this constructor.
     */
    public
    RlxRecorderObject(RlxRecorderObject genx)
    {
        setup(genx);
    }

    /**
     * Consumes the stack's top element, so the caller's stack loses that element.
     */
    public
    RlxRecorderObject(RStack  stack)
    {
        setup(stack);
    }

    public
    RlxRecorderObject(Document  document)
    {
        setup(document.getDocumentElement());
    }

    public
    RlxRecorderObject(Element  element)
    {
        setup(element);
    }

    /**
     * This constructor and the five after it parse their input into a DOM Document and fill the
     * fields from its root element; parser and I/O exceptions pass straight to the caller.
     */
    public
    RlxRecorderObject(File  file)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        setup(file);
    }

    public
    RlxRecorderObject(String  uri)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        setup(uri);
    }

    public
    RlxRecorderObject(URL  url)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        setup(url);
    }

    public
    RlxRecorderObject(InputStream is)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        setup(is);
    }

    public
    RlxRecorderObject(InputSource is)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        setup(is);
    }

    public
    RlxRecorderObject(Reader reader)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        setup(reader);
    }

    /**
     * Strings and Integers are copied by reference, which is harmless because both types are
     * immutable. The setting is cloned so that the two objects hold distinct setting instances. If
     * the source has no setting, this object keeps whatever setting it already had instead of
     * being reset to null.
     */
    public
    void
    setup(RlxRecorderObject genx)
    {
        setType(genx.getType());
        setNickname(genx.getNickname());
        setHostName(genx.getHostName());
        setCardNumber(genx.getCardNumberAsInteger());
        setPortNumber(genx.getPortNumberAsInteger());
        // The source's field is read directly, not through the getter, to test for null before
        // clone is called on it.
        if (genx.recorderSetting_ != null) {
            setRecorderSetting((RlxRecorderSetting)genx.getRecorderSetting().clone());
        }
    }

    public
    void
    setup(Document document)
    {
        setup(document.getDocumentElement());
    }

    public
    void
    setup(Element  element)
    {
        init(element);
    }

    public
    void
    setup(RStack  stack)
    {
        // Pops, rather than peeks, so that a caller walking sibling elements moves past this one.
        init(stack.popElement());
    }

    /**
     * Assigns every field directly, overwriting earlier values, so the same object can be reloaded
     * from a different element.
     */
    private
    void
    init(Element  element)
    {
        // The stack is built from this element and is handed to the setting constructor, which
        // takes its own input from it.
        RStack  stack = new RStack(element);

        type_ = URelaxer.getAttributePropertyAsString(element, "Type");
        nickname_ = URelaxer.getAttributePropertyAsString(element, "Nickname");
        hostName_ = URelaxer.getAttributePropertyAsString(element, "HostName");
        cardNumber_ = URelaxer.getAttributePropertyAsIntObject(element, "CardNumber");
        portNumber_ = URelaxer.getAttributePropertyAsIntObject(element, "PortNumber");

        setRecorderSetting(new RlxRecorderSetting(stack));
    }

    /**
     * Deep-copies through the copy constructor instead of calling Object.clone, so the setting is
     * cloned as well.
     */
    public
    Object
    clone()
    {
        return (new RlxRecorderObject(this));
    }

    /**
     * Accepts either a Document, which makes the new element its root, or any other node, which
     * receives the element as a child.
     */
    public
    void
    makeElement(Node parent)
    {
        Document   document;

        // A Document must be handled on its own branch because its getOwnerDocument returns null
        // under DOM rules.
        if (parent instanceof Document) {
            document = (Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }

        Element    element;

        // Attributes are added in a fixed order, and each one is written only when its field is
        // non-null.
        element = document.createElement("RecorderObject");
        if (type_ != null) {
            URelaxer.setAttributePropertyByString(element, "Type", type_);
        }
        if (nickname_ != null) {
            URelaxer.setAttributePropertyByString(element, "Nickname", nickname_);
        }
        if (hostName_ != null) {
            URelaxer.setAttributePropertyByString(element, "HostName", hostName_);
        }
        if (cardNumber_ != null) {
            URelaxer.setAttributePropertyByInt(element, "CardNumber", cardNumber_.intValue());
        }
        if (portNumber_ != null) {
            URelaxer.setAttributePropertyByInt(element, "PortNumber", portNumber_.intValue());
        }
        // The setting's element is built inside this element before this element is attached to
        // the parent.
        recorderSetting_.makeElement(element);

        parent.appendChild(element);
    }

    public
    void
    setup(File  file)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        URL        url;

        // The file is turned into a URL and parsed through the URL overload.
        url = file.toURL();
        setup(url);
    }

    public
    void
    setup(String  uri)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        Document   document;

        document = UJAXP.getDocument(uri, 0);
        setup(document);
    }

    public
    void
    setup(URL  url)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        Document   document;

        document = UJAXP.getDocument(url, 0);
        setup(document);
    }

    public
    void
    setup(InputStream is)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        Document   document;

        document = UJAXP.getDocument(is, 0);
        setup(document);
    }

    public
    void
    setup(InputSource is)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        Document   document;

        document = UJAXP.getDocument(is, 0);
        setup(document);
    }

    public
    void
    setup(Reader reader)
        throws IOException,
               SAXException,
               ParserConfigurationException
    {
        Document   document;

        document = UJAXP.getDocument(reader, 0);
        setup(document);
    }


    public
    Document
    makeDocument()
        throws ParserConfigurationException
    {
        Document   document;

        // Makes an empty document whose root element becomes this RecorderObject element.
        document = UJAXP.makeDocument();
        makeElement(document);
        return (document);
    }

    public final String  getType()
    {
        return (type_);
    }
    public final void    setType(String  type)
    {
        type_ = type;
    }
    public final String  getNickname()
    {
        return (nickname_);
    }
    public final void    setNickname(String  nickname)
    {
        nickname_ = nickname;
    }
    public final String  getHostName()
    {
        return (hostName_);
    }
    public final void    setHostName(String  hostName)
    {
        hostName_ = hostName;
    }
    /**
     * A stored -1 cannot be told apart from an absent value here; use checkCardNumber or
     * getCardNumber(int) to make that distinction.
     */
    public int           getCardNumber()
    {
        if (cardNumber_ == null) {
            return (-1);
        }
        return (cardNumber_.intValue());
    }
    /**
     * For example, getCardNumber(0) returns 0 when the card number is absent and 5 when 5 is
     * stored.
     */
    public int           getCardNumber(int nullDefault)
    {
        if (cardNumber_ == null) {
            return (nullDefault);
        }
        return (cardNumber_.intValue());
    }
    public Integer       getCardNumberAsInteger()
    {
        return (cardNumber_);
    }
    public boolean       checkCardNumber()
    {
        return (cardNumber_ != null);
    }
    /**
     * Boxes the value, so checkCardNumber returns true afterward, even for -1.
     */
    public void          setCardNumber(int  cardNumber)
    {
        cardNumber_ = new Integer(cardNumber);
    }
    public void          setCardNumber(Integer cardNumber)
    {
        cardNumber_ = cardNumber;
    }
    /**
     * Same rule as getCardNumber: an absent port is reported as -1.
     */
    public int           getPortNumber()
    {
        if (portNumber_ == null) {
            return (-1);
        }
        return (portNumber_.intValue());
    }
    public int           getPortNumber(int nullDefault)
    {
        if (portNumber_ == null) {
            return (nullDefault);
        }
        return (portNumber_.intValue());
    }
    public Integer       getPortNumberAsInteger()
    {
        return (portNumber_);
    }
    public boolean       checkPortNumber()
    {
        return (portNumber_ != null);
    }
    public void          setPortNumber(int  portNumber)
    {
        portNumber_ = new Integer(portNumber);
    }
    public void          setPortNumber(Integer portNumber)
    {
        portNumber_ = portNumber;
    }
    public final RlxRecorderSetting getRecorderSetting()
    {
        return (recorderSetting_);
    }
    public final void    setRecorderSetting(RlxRecorderSetting recorderSetting)
    {
        recorderSetting_ = recorderSetting;
    }

    /**
     * Builds the whole element as one string through the StringBuffer overload.
     */
    public String        makeTextDocument()
    {
        StringBuffer buffer;
        buffer = new StringBuffer();
        makeTextElement(buffer);
        return (new String(buffer));
    }
    /**
     * String attributes go through escapeAttrQuot so that a quote inside a value cannot end the
     * attribute early. Numbers are written unescaped. For example, Type "A" with CardNumber 3 and
     * nothing else set gives <RecorderObject Type="A" CardNumber="3"> followed by the setting's
     * text and </RecorderObject>. A start and an end tag are always written, never a self-closing
     * tag.
     */
    public void          makeTextElement(StringBuffer  buffer)
    {
        buffer.append("<RecorderObject");
        if (type_ != null) {
            buffer.append(" Type=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            buffer.append("\"");
        }
        if (nickname_ != null) {
            buffer.append(" Nickname=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            buffer.append("\"");
        }
        if (hostName_ != null) {
            buffer.append(" HostName=\"");
            buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getHostName())));
            buffer.append("\"");
        }
        if (cardNumber_ != null) {
            buffer.append(" CardNumber=\"");
            // This branch runs only when cardNumber_ is non-null, so the -1 fallback of
            // getCardNumber() cannot appear here.
            buffer.append(URelaxer.getString(getCardNumber()));
            buffer.append("\"");
        }
        if (portNumber_ != null) {
            buffer.append(" PortNumber=\"");
            buffer.append(URelaxer.getString(getPortNumber()));
            buffer.append("\"");
        }
        buffer.append(">");
        recorderSetting_.makeTextElement(buffer);
        buffer.append("</RecorderObject>");
    }
    /**
     * Writes the same text as the StringBuffer overload. An IOException can stop it partway,
     * leaving a partial element in the writer.
     */
    public void          makeTextElement(Writer  writer)
        throws IOException
    {
        writer.write("<RecorderObject");
        if (type_ != null) {
            writer.write(" Type=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.write("\"");
        }
        if (nickname_ != null) {
            writer.write(" Nickname=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            writer.write("\"");
        }
        if (hostName_ != null) {
            writer.write(" HostName=\"");
            writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getHostName())));
            writer.write("\"");
        }
        if (cardNumber_ != null) {
            writer.write(" CardNumber=\"");
            writer.write(URelaxer.getString(getCardNumber()));
            writer.write("\"");
        }
        if (portNumber_ != null) {
            writer.write(" PortNumber=\"");
            writer.write(URelaxer.getString(getPortNumber()));
            writer.write("\"");
        }
        writer.write(">");
        recorderSetting_.makeTextElement(writer);
        writer.write("</RecorderObject>");
    }
    /**
     * PrintWriter reports no IOException, so this overload declares none.
     */
    public void          makeTextElement(PrintWriter  writer)
    {
        writer.print("<RecorderObject");
        if (type_ != null) {
            writer.print(" Type=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
            writer.print("\"");
        }
        if (nickname_ != null) {
            writer.print(" Nickname=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNickname())));
            writer.print("\"");
        }
        if (hostName_ != null) {
            writer.print(" HostName=\"");
            writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getHostName())));
            writer.print("\"");
        }
        if (cardNumber_ != null) {
            writer.print(" CardNumber=\"");
            writer.print(URelaxer.getString(getCardNumber()));
            writer.print("\"");
        }
        if (portNumber_ != null) {
            writer.print(" PortNumber=\"");
            writer.print(URelaxer.getString(getPortNumber()));
            writer.print("\"");
        }
        writer.print(">");
        recorderSetting_.makeTextElement(writer);
        writer.print("</RecorderObject>");
    }
    public void          makeTextAttribute(StringBuffer  buffer)
    {
    }
    public void          makeTextAttribute(Writer  writer)
        throws IOException
    {
    }
    public void          makeTextAttribute(PrintWriter  writer)
    {
    }
    public String        getTypeAsString()
    {
        return (URelaxer.getString(getType()));
    }
    public String        getNicknameAsString()
    {
        return (URelaxer.getString(getNickname()));
    }
    public String        getHostNameAsString()
    {
        return (URelaxer.getString(getHostName()));
    }
    /**
     * When the card number is absent, -1 is what gets converted, not null.
     */
    public String        getCardNumberAsString()
    {
        return (URelaxer.getString(getCardNumber()));
    }
    public String        getPortNumberAsString()
    {
        return (URelaxer.getString(getPortNumber()));
    }
    public void          setTypeByString(String  type)
    {
        setType(type);
    }
    public void          setNicknameByString(String  nickname)
    {
        setNickname(nickname);
    }
    public void          setHostNameByString(String  hostName)
    {
        setHostName(hostName);
    }
    /**
     * Integer.parseInt throws NumberFormatException on null, empty, signed-space or
     * out-of-int-range text. For example, "42" stores 42, while " 42" throws and leaves the field
     * unchanged.
     */
    public void          setCardNumberByString(String  cardNumber)
    {
        setCardNumber(Integer.parseInt(cardNumber));
    }
    public void          setPortNumberByString(String  portNumber)
    {
        setPortNumber(Integer.parseInt(portNumber));
    }
    /**
     * Falls back to Object.toString when building the text throws any exception, for example when
     * the setting is null.
     */
    public String
    toString()
    {
        try {
            return makeTextDocument();
        } catch (Exception ex) {
            return super.toString();
        }
    }
    /**
     * Matches only when the element has the right name, its setting child matches and is consumed,
     * and no further child element is left on the stack.
     */
    public static boolean
    isMatch(Element  element)
    {
        if ( ! URelaxer.isTargetElement(element, "RecorderObject")) {
            return false;
        }
        RStack      stack = new RStack(element);

        int         index;

        index = 0;

        // The hungry check removes the setting's element from the stack when it matches, so the
        // emptiness test that follows looks only at what remains.
        if ( ! RlxRecorderSetting.isMatchHungry(stack)) {
            return false;
        }
        index = 1;
        if ( ! stack.isEmptyElement()) {
            return false;
        }

        return true;
    }

    /**
     * Peeks without popping, so the stack is unchanged whatever the result.
     */
    public static boolean
    isMatch(RStack  stack)
    {
        Element     element;

        element = stack.peekElement();
        if (element == null) {
            return false;
        }

        return isMatch(element);
    }

    /**
     * Pops the element only on a match, so on failure a caller can test the same stack against
     * other element types.
     */
    public static boolean
    isMatchHungry(RStack  stack)
    {
        Element     element;

        element = stack.peekElement();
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

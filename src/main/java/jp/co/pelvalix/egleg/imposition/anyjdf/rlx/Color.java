/*
 * Maps an XML element named Color in the CIP4 JDF 1.1 namespace to a Java object holding four
 * optional string attributes, and writes it back out. Input arrives through the constructors or
 * the setup overloads: file, URI, URL, stream, source and reader are parsed into a DOM by UJAXP,
 * and init then reads the attributes from the root element. Output goes either to DOM through
 * makeElement and makeDocument, or to text through three parallel makeTextElement overloads that
 * emit attributes in the same order and skip null fields. The RNSContext field is shared by
 * reading and writing, and it supplies namespace prefixes on output. The static isMatch methods
 * let a caller test an element before building an object from it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public
class Color
  implements Serializable, Cloneable, IRNSContainer, IRNode
{
    /**
     * Built per instance with this object and the JDF 1.1 namespace; setup(Color) does not copy
     * it, so a copy or clone starts with its own fresh context.
     */
    private RNSContext rNSContext_ =
	new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");

    /**
     * Null means the attribute is not written; the same null test guards every output method.
     */
    private String CMYK_;

    /**
     * Unlike the other three attributes, this one is qualified by a second namespace, so its reads
     * and writes go through URelaxer2 with that URI.
     */
    private String scrIsImported_;

    private String name_;

    private String attClass_;

    /**
     * Set only through rSetParentRNode; copies made by the copy constructor leave it null.
     */
    private IRNode parentRNode_;

    public Color()
    {
    }

    public Color(Color rhs)
    {
	setup(rhs);
    }


    /**
     * Consumes the element at the top of the stack, because setup(RStack) pops it.
     */
    public Color(RStack stack)
    {
	setup(stack);
    }

    public Color(Document dom)
    {
	setup(dom.getDocumentElement());
    }

    public Color(Element element)
    {
	setup(element);
    }

  public Color(File file)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(file);
  }


  public Color(String uri)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(uri);
  }


  public Color(URL url)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(url);
  }


  public Color(InputStream in)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(in);
  }


  public Color(InputSource inputSource)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(inputSource);
  }


  public Color(Reader reader)
    throws IOException, SAXException, ParserConfigurationException
  {
    setup(reader);
  }


    /**
     * Copies the four attribute values through their setters; the namespace context and parent
     * link stay those of this object.
     */
    public void setup(Color rhs)
    {
	setCMYK(rhs.getCMYK());
	setScrIsImported(rhs.getScrIsImported());
	setName(rhs.getName());
	setAttClass(rhs.getAttClass());
    }



    public void setup(Document dom)
    {
	setup(dom.getDocumentElement());
    }



    public void setup(Element element)
    {
      init(element);
    }


    public void setup(RStack stack)
    {
	// Popping removes the element, so a caller walking siblings with the stack moves past this
	// one.
	init(stack.popElement());
    }




    private void init(Element element)
    {
	RStack context = new RStack(element);
	// The element is handed to the shared context before its attributes are read; later output
	// takes its prefixes from this same context.
	rNSContext_.declareNamespace(element);

	CMYK_ = URelaxer.getAttributePropertyAsString(element, "CMYK");

	// Looked up by namespace URI plus local name, where the other three use a plain attribute
	// name.
	scrIsImported_ = URelaxer2.getAttributePropertyAsString(element,
								"http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
								"IsImported");

	name_ = URelaxer.getAttributePropertyAsString(element, "Name");

	attClass_ = URelaxer.getAttributePropertyAsString(element, "Class");

    }



    

    /**
     * Built with the copy constructor rather than Object.clone, so the result gets a new namespace
     * context and no parent.
     */
    public Object clone()
    {
	return new Color(this);
    }



    public void makeElement(Node parentNode)
    {
	Document dom;

	// A Document has no owner document under the DOM rules, so the document itself must be used
	// when it is the parent.
	if (parentNode instanceof Document) {
	    dom = (Document)parentNode;
	} else {
	    dom = parentNode.getOwnerDocument();
	}

	Element element = dom.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "Color");

	// The context is applied before the attributes because the qualified IsImported write below is
	// given the same context.
	rNSContext_.setupNamespace(element);

	if (CMYK_ != null) {
	    URelaxer.setAttributePropertyByString(element, "CMYK", CMYK_);
	}

	if (scrIsImported_ != null) {
	    URelaxer2.setAttributePropertyByString(element,
						   "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0",
						   "IsImported",
						   scrIsImported_,
						   rNSContext_);
	}

	if (name_ != null) {
	    URelaxer.setAttributePropertyByString(element, "Name", name_);
	}

	if (attClass_ != null) {
	    URelaxer.setAttributePropertyByString(element, "Class", attClass_);
	}

	// The element is appended only after all of its attributes are set.
	parentNode.appendChild(element);
    }



    public void setup(File file)
      throws IOException, SAXException, ParserConfigurationException
    {
      // Converts the file to a URL and reuses the URL path.
      setup(file.toURL());
    }


    public void setup(String uri)
      throws IOException, SAXException, ParserConfigurationException
    {
      // The root element of the parsed document becomes this object's source through
      // setup(Document).
      setup(UJAXP.getDocument(uri, 2));
    }


    public void setup(URL url)
      throws IOException, SAXException, ParserConfigurationException
    {
      setup(UJAXP.getDocument(url, 2));
    }


    public void setup(InputStream in)
      throws IOException, SAXException, ParserConfigurationException
    {
      setup(UJAXP.getDocument(in, 2));
    }


    public void setup(InputSource inputSource)
      throws IOException, SAXException, ParserConfigurationException
    {
      setup(UJAXP.getDocument(inputSource, 2));
    }


    public void setup(Reader reader)
      throws IOException, SAXException, ParserConfigurationException
    {
      setup(UJAXP.getDocument(reader, 2));
    }


    /**
     * Creates an empty document and makes a new Color element its root node.
     */
    public org.w3c.dom.Document makeDocument()
      throws ParserConfigurationException
    {
      Document dom = UJAXP.makeDocument();
      makeElement(dom);
      return dom;
    }


    
    public final RNSContext rGetRNSContext()
    {
	return rNSContext_;
    }

    public final void rSetRNSContext(RNSContext rNSContext)
    {
	rNSContext_ = rNSContext;
    }

    
        
    public final String getCMYK()
    {
	return CMYK_;
    }

    public final void setCMYK(String CMYK)
    {
	CMYK_ = CMYK;
    }

        
        
    public final String getScrIsImported()
    {
	return scrIsImported_;
    }

    public final void setScrIsImported(String scrIsImported)
    {
	scrIsImported_ = scrIsImported;
    }

        
        
    public final String getName()
    {
	return name_;
    }

    public final void setName(String name)
    {
	name_ = name;
    }

        
        
    public final String getAttClass()
    {
	return attClass_;
    }

    public final void setAttClass(String attClass)
    {
	attClass_ = attClass;
    }

        
    /**
     * toString relies on this method, which serializes into a fresh buffer.
     */
    public String makeTextDocument()
    {
      StringBuffer buf = new StringBuffer();
      makeTextElement(buf);
      return new String(buf);
    }


    /**
     * Example: with only Name set to a"b, the tag, the namespace mappings and then one Name
     * attribute are written, and the value passes through escapeAttrQuot so that its embedded
     * double quote is escaped inside the quoted value.
     */
    public void makeTextElement(StringBuffer buf)
    {
      // The element prefix comes from the context, so a prefix declared on the parsed input is
      // reused on output.
      String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

      buf.append("<");
      URelaxer.makeQName(prefix, "Color", buf);

      rNSContext_.makeNSMappings(buf);

      // Attributes go out in the fixed order CMYK, IsImported, Name, Class, the same order
      // makeElement uses.
      if (CMYK_ != null) {
	buf.append(" ");
        rNSContext_.makeQName("", "CMYK", buf);
	buf.append("=");
	buf.append("\"");
	buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCMYK())));
	buf.append("\"");
      }

      if (scrIsImported_ != null) {
	buf.append(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsImported", buf);
	buf.append("=");
	buf.append("\"");
	buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsImported())));
	buf.append("\"");
      }

      if (name_ != null) {
	buf.append(" ");
        rNSContext_.makeQName("", "Name", buf);
	buf.append("=");
	buf.append("\"");
	buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
	buf.append("\"");
      }

      if (attClass_ != null) {
	buf.append(" ");
        rNSContext_.makeQName("", "Class", buf);
	buf.append("=");
	buf.append("\"");
	buf.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
	buf.append("\"");
      }

      // The element is always written with an explicit end tag and no content, which fits
      // isMatch's demand for an empty element.
      buf.append(">");
	buf.append("</");
	URelaxer.makeQName(prefix, "Color", buf);
	buf.append(">");
    }


    /**
     * Mirrors the StringBuffer version step for step; any IOException from the writer propagates
     * to the caller.
     */
    public void makeTextElement(Writer writer)
      throws IOException
    {
      String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

      writer.write("<");
      URelaxer.makeQName(prefix, "Color", writer);

      rNSContext_.makeNSMappings(writer);

      if (CMYK_ != null) {
	writer.write(" ");
        rNSContext_.makeQName("", "CMYK", writer);
	writer.write("=");
	writer.write("\"");
	writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCMYK())));
	writer.write("\"");
      }

      if (scrIsImported_ != null) {
	writer.write(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsImported", writer);
	writer.write("=");
	writer.write("\"");
	writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsImported())));
	writer.write("\"");
      }

      if (name_ != null) {
	writer.write(" ");
        rNSContext_.makeQName("", "Name", writer);
	writer.write("=");
	writer.write("\"");
	writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
	writer.write("\"");
      }

      if (attClass_ != null) {
	writer.write(" ");
        rNSContext_.makeQName("", "Class", writer);
	writer.write("=");
	writer.write("\"");
	writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
	writer.write("\"");
      }

      writer.write(">");
	writer.write("</");
	URelaxer.makeQName(prefix, "Color", writer);
	writer.write(">");
    }


    /**
     * Same output again; PrintWriter does not throw on write failure, so a caller must use
     * checkError to detect one.
     */
    public void makeTextElement(PrintWriter writer)
    {
      String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

      writer.print("<");
      URelaxer.makeQName(prefix, "Color", writer);

      rNSContext_.makeNSMappings(writer);

      if (CMYK_ != null) {
	writer.print(" ");
        rNSContext_.makeQName("", "CMYK", writer);
	writer.print("=");
	writer.print("\"");
	writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCMYK())));
	writer.print("\"");
      }

      if (scrIsImported_ != null) {
	writer.print(" ");
	rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsImported", writer);
	writer.print("=");
	writer.print("\"");
	writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsImported())));
	writer.print("\"");
      }

      if (name_ != null) {
	writer.print(" ");
        rNSContext_.makeQName("", "Name", writer);
	writer.print("=");
	writer.print("\"");
	writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
	writer.print("\"");
      }

      if (attClass_ != null) {
	writer.print(" ");
        rNSContext_.makeQName("", "Class", writer);
	writer.print("=");
	writer.print("\"");
	writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAttClass())));
	writer.print("\"");
      }

      writer.print(">");
	writer.print("</");
	URelaxer.makeQName(prefix, "Color", writer);
	writer.print(">");
    }


    /**
     * Color adds nothing to a parent's start tag; all of its text comes from makeTextElement.
     */
    public void makeTextAttribute(StringBuffer buf)
    {
    }


    public void makeTextAttribute(Writer writer)
      throws IOException
    {
    }


    public void makeTextAttribute(PrintWriter writer)
    {
    }



    /**
     * Passes the value through URelaxer.getString, the same conversion the text serializers apply.
     */
    public String getCMYKAsString()
      {
      return URelaxer.getString(getCMYK());
      }



    public String getScrIsImportedAsString()
      {
      return URelaxer.getString(getScrIsImported());
      }



    public String getNameAsString()
      {
      return URelaxer.getString(getName());
      }



    public String getAttClassAsString()
      {
      return URelaxer.getString(getAttClass());
      }

        
        
    /**
     * All four attributes are strings, so the ByString setters store the text unchanged.
     */
    public void setCMYKByString(String text)
	{
	setCMYK(text);
	}

        
        
    public void setScrIsImportedByString(String text)
	{
	setScrIsImported(text);
	}

        
        
    public void setNameByString(String text)
	{
	setName(text);
	}

        
        
    public void setAttClassByString(String text)
	{
	setAttClass(text);
	}

    /**
     * If serialization throws, the method falls back to Object's default form instead of
     * propagating the exception.
     */
    public String toString()
    {
	try {
	    return makeTextDocument();
	} catch (Exception e) {
	}

	return super.toString();
    }

    
    public final IRNode rGetParentRNode()
    {
	return parentRNode_;
    }

    public final void rSetParentRNode(IRNode parent)
    {
	parentRNode_ = parent;
    }

    
    /**
     * Color has no child nodes, so this always returns a new empty array.
     */
    public IRNode[] rGetRNodes()
    {
	List childs = new ArrayList();


	return (IRNode[])childs.toArray(new IRNode[childs.size()]);
    }
        
    /**
     * First checks the namespace and local name, then requires that the element has no content.
     */
    public static boolean isMatch(Element element)
    {
	if (!URelaxer2.isTargetElement(element,
				    "http://www.CIP4.org/JDFSchema_1_1",
				    "Color")) return false;
	int nWildcards = 0;

	RStack context = new RStack(element);

	// A Color element carries only attributes, so it must have no content
	if (!context.isEmptyElement()) {
	    return false;
	}

	return true;
    }

    public static boolean isMatch(RStack context)
    {
        Element element = context.peekElement();
	// The stack may yield no element, and that counts as no match.
	if (element == null) return false;

	return isMatch(element);
    }

    /**
     * Runs the same test as isMatch, but on success pops the element and consumes it; on failure
     * the stack is left unchanged.
     */
    public static boolean isMatchHungry(RStack context)
    {
	Element element = context.peekElement();
	if (element == null) return false;

	if (isMatch(element)) {
	    context.popElement();
	    return true;
	}
	return false;
    }

    
}

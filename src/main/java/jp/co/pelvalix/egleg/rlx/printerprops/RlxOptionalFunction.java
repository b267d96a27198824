/*
 * Maps one empty OptionalFunction XML element to two String attributes, Name and Availability, and
 * back. Every constructor delegates to a setup overload, and parsed sources become a DOM Document
 * whose root element init reads. makeElement builds a DOM element, and the makeTextElement
 * overloads write the same element as text; each skips null attributes. The static isMatch and
 * isMatchHungry methods check an element or the top of an RStack for an empty OptionalFunction
 * element, and the hungry form pops it on success.
 */
package jp.co.pelvalix.egleg.rlx.printerprops;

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
 * Binding class for the empty <code>OptionalFunction</code> element
 * with the attributes Name and Availability.
 */
public
class RlxOptionalFunction
            implements Serializable, Cloneable, IRlxPrinterPropsChoice {

    /** Name attribute */
    private java.lang.String name_;

    /** Availability attribute */
    private java.lang.String availability_;

  /**
   * Public constant values for callers; neither the setters nor init compare name_ or
   * availability_ with them, so any string is stored and written unchanged.
   */
  public static final
  String NAME_INSTALLED = "Installed";  
  public static final
  String NAME_NOTINSTALLED = "NotInstalled";
  
    
  /**
   * Default constructor
   */
    public
    RlxOptionalFunction ()
    {
        // availability_ stays null, so a fresh instance writes a Name attribute but no
        // Availability attribute.
        name_ = ""; 
    }

    /**
     * Copy constructor
     */
    public
    RlxOptionalFunction (RlxOptionalFunction
                        a_RlxOptionalFunction)
    {
      // Copies both values through the setters, so nulls carry over as nulls.
      setup (a_RlxOptionalFunction);
    }
  
    /**
     * Constructor
     */
    public
    RlxOptionalFunction (RStack a_RStack)
    {
      // setup pops the stack's next element, so the stack moves on even if that element is not an
      // OptionalFunction; check isMatch first when unsure.
      setup (a_RStack);
    }
  
    /**
     * Constructor
     */
    public
    RlxOptionalFunction (Document a_Document)
    {
      setup (a_Document);
    }
  
    /**
     * Constructor
     */
    public
    RlxOptionalFunction (Element a_Element)
    {
      setup (a_Element);
    }
  
    /**
     * Constructor
     */
    public
    RlxOptionalFunction (java.io.File a_File)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_File);
    }
  
    /**
     * Constructor
     */
    public
    RlxOptionalFunction (java.lang.String a_systemId)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_systemId);
    }

    /**
     * Constructor
     */
    public
    RlxOptionalFunction (java.net.URL a_URL)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_URL);
    }

    /**
     * Constructor
     */
    public
    RlxOptionalFunction (java.io.InputStream a_InputStream)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_InputStream);
    }

    /**
     * Constructor
     */
    public
    RlxOptionalFunction (org.xml.sax.InputSource a_InputSource)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_InputSource);
    }

    /**
     * Constructor
     */
    public
    RlxOptionalFunction (java.io.Reader a_Reader)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_Reader);
    }

  /**
   * Copies the attributes of another instance.
   */
    public
    void setup (RlxOptionalFunction
                a_RlxOptionalFunction)
    {
        setName (a_RlxOptionalFunction.getName ());
        setAvailability (a_RlxOptionalFunction.getAvailability ());
    }
  
  /**
   * Initializes from the document element.
   */
    public
    void setup (Document a_Document)
   {
       Element l_Element = a_Document.getDocumentElement ();
       // Only the root element's attributes are read; nested elements are ignored.
       setup (l_Element);
   }
  
  /**
   * Initializes from an element.
   */
    public
    void setup (Element a_Element)
    {
        // No tag-name check happens here, so the Name and Availability attributes of any element
        // are accepted.
        init (a_Element);
    }

  /**
   * Initializes from the next element on the stack.
   */
    public
    void setup (RStack a_RStack)
    {
        init (a_RStack.popElement ());
    }

    /**
     * Overwrites both fields with whatever URelaxer.getAttributePropertyAsString returns, so
     * values set before setup are replaced.
     */
    private
    void init (Element a_Element)
    {
        new RStack(a_Element) ;

        name_ = URelaxer.getAttributePropertyAsString (a_Element,"Name");

        availability_ = URelaxer.getAttributePropertyAsString (a_Element,"Availability");

    }
  
  /**
   * Cloneable implementation
   */
    public
    Object clone()
    {
      // Uses the copy constructor rather than Object.clone, so no CloneNotSupportedException path
      // exists, and both objects share the same immutable Strings.
      return new RlxOptionalFunction(this);
    }

    /**
     * Appends this object as a DOM element to the given node.
     */
    public
    void makeElement (Node a_node)
    {
        Document l_Document;
        if (a_node instanceof Document) {
            // A Document passed in creates the element itself; any other node lends its owner
            // document, which keeps the new element in the same document as its parent.
            l_Document = (Document)a_node;
        } else {
            l_Document = a_node.getOwnerDocument ();
        }

        Element l_Element = l_Document.createElement ("OptionalFunction");

        // attributes that are null are omitted
        if (name_ != null) {
          // These null tests match those in makeTextElement, so DOM and text forms carry the same
          // attributes.
          URelaxer.setAttributePropertyByString (l_Element, "Name", name_);
        }
        if (availability_ != null) {
            URelaxer.setAttributePropertyByString (l_Element, "Availability", availability_);
        }
        
        // When a_node is a Document that already has a root element, DOM rejects a second root
        // with a DOMException.
        a_node.appendChild (l_Element);
    }

    /**
     * Initializes from an XML file.
     */
    public
    void setup (File a_File)
    throws IOException, SAXException, ParserConfigurationException
    {
      // Goes through setup(URL), so a file parses exactly as its URL would.
      setup (a_File.toURL ());
    }
  
    /**
     * Initializes from an XML document given by system id.
     */
    public
    void setup (String a_systemId)
    throws IOException, SAXException, ParserConfigurationException
    {
      // The parsed Document goes to setup(Document), which reads only its root element.
      setup (UJAXP.getDocument (a_systemId, 0));
    }

  
    /**
     * Initializes from an XML document at the given URL.
     */
    public
    void setup (URL a_URL)
    throws IOException, SAXException, ParserConfigurationException
    {
      setup (UJAXP.getDocument (a_URL, 0));
    }

    /**
     * Initializes from an XML stream.
     */
    public
    void setup (InputStream a_InputStream)
    throws IOException, SAXException, ParserConfigurationException
    {
      setup (UJAXP.getDocument (a_InputStream, 0));
    }

    /**
     * Initializes from an XML input source.
     */
    public
    void setup (InputSource a_InputSource)
    throws IOException, SAXException, ParserConfigurationException
    {
      setup (UJAXP.getDocument (a_InputSource, 0));
    }

    /**
     * Initializes from an XML reader.
     */
    public
    void setup (Reader a_Reader)
    throws IOException, SAXException, ParserConfigurationException
    {
      setup (UJAXP.getDocument (a_Reader, 0));
    }

    /**
     * Creates a new DOM document containing this element.
     */
    public
    Document makeDocument () throws ParserConfigurationException
    {
      Document a_Document = UJAXP.makeDocument ();
      // The document is new and empty, so the appended element becomes its root.
      makeElement (a_Document);
      return a_Document;
    }

     /**
      * Name property
      */
     public final
     String getName ()
     {
	return this.name_;
     }

     public final
     void setName (String a_String)
     {
       // Accepts null, which makes every later output omit the Name attribute.
       this.name_ = a_String;
     }

     /**
      * Availability property
      */
     public final
     String getAvailability ()
     {
	return this.availability_;
     }

     public final
     void setAvailability (String a_String)
     {
       this.availability_ = a_String;
     }

  /**
   * Returns this element as XML text.
   */
    public
    String makeTextDocument ()
    {
      // Delegates to the StringBuffer overload, so the returned text equals what that overload
      // writes.
      StringBuffer a_StringBuffer = new StringBuffer () ;
      makeTextElement (a_StringBuffer) ;
      return new String (a_StringBuffer) ;
    }

    /**
     * Writes this element as XML text into a StringBuffer.
     */
    public
    void makeTextElement (StringBuffer a_StringBuffer)
    {
        // Writes Name and then Availability, each double-quoted and escaped by
        // URelaxer.escapeAttrQuot. The Writer and PrintWriter overloads duplicate this sequence
        // and need the same edits.
        a_StringBuffer.append ("<OptionalFunction") ;


        if (name_ != null) { 
            a_StringBuffer.append (" Name=\"") ;
            a_StringBuffer.append (URelaxer.escapeAttrQuot (URelaxer.getString (getName ()))) ;
            a_StringBuffer.append ("\"") ;
        }
        if (availability_ != null) { 
            a_StringBuffer.append (" Availability=\"") ;
            a_StringBuffer.append (URelaxer.escapeAttrQuot (URelaxer.getString (getAvailability ()))) ;
            a_StringBuffer.append ("\"") ;
        }

        // The end tag follows the start tag with no content, so the output is never a self-closing
        // tag.
        a_StringBuffer.append (">") ;


        a_StringBuffer.append ("</OptionalFunction>") ;
    }

    public
    void makeTextElement (Writer a_Writer) throws IOException
    {
        // An IOException from the Writer propagates mid-element and can leave partial text behind.
        a_Writer.write ("<OptionalFunction") ;


        if (name_ != null) { 
            a_Writer.write (" Name=\"") ;
            a_Writer.write (URelaxer.escapeAttrQuot (URelaxer.getString (getName ()))) ;
            a_Writer.write ("\"") ;
        }
        if (availability_ != null) { 
            a_Writer.write (" Availability=\"") ;
            a_Writer.write (URelaxer.escapeAttrQuot (URelaxer.getString (getAvailability ()))) ;
            a_Writer.write ("\"") ;
        }

        a_Writer.write (">") ;


        a_Writer.write ("</OptionalFunction>") ;
    }

    public
    void makeTextElement (PrintWriter a_PrintWriter)
    {
        // PrintWriter does not throw on write errors, so use checkError to detect them.
        a_PrintWriter.print ("<OptionalFunction") ;


        if (name_ != null) { 
            a_PrintWriter.print (" Name=\"") ;
            a_PrintWriter.print (URelaxer.escapeAttrQuot (URelaxer.getString (getName ()))) ;
            a_PrintWriter.print ("\"") ;
        }
        if (availability_ != null) { 
            a_PrintWriter.print (" Availability=\"") ;
            a_PrintWriter.print (URelaxer.escapeAttrQuot (URelaxer.getString (getAvailability ()))) ;
            a_PrintWriter.print ("\"") ;
        }

        a_PrintWriter.print (">") ;


        a_PrintWriter.print ("</OptionalFunction>") ;
    }


    public
    void makeTextAttribute (StringBuffer a_StringBuffer)
    {
    }

    public
    void makeTextAttribute (Writer a_Writer)  throws IOException
    {
    }

    public
    void makeTextAttribute (PrintWriter a_PrintWriter)
    {
    }
 
    
   /**
    * Name as string
    */
   public
   String getNameAsString ()
   {   
       // Returns the field after the same URelaxer.getString conversion that the text output uses.
       return URelaxer.getString (getName ()); 
   }

    
   /**
    * Availability as string
    */
   public
   String getAvailabilityAsString ()
   {   
       return URelaxer.getString (getAvailability ()); 
   }

    
   /**
    * Sets Name from a string
    */
    public
    void setNameByString (String a_String)
    {
      // Plain delegation, because the property is already a String, so null and any text pass
      // through unchanged.
      setName (a_String);
    }

    
   /**
    * Sets Availability from a string
    */
    public
    void setAvailabilityByString (String a_String)
    {
      setAvailability (a_String);
    }

  
    /**
     * Returns the XML text of this element.
     */
    public String
    toString()
    {
    
        // A failure while building the text falls back to Object.toString, so toString does not
        // throw from serialisation.
        try {
            return makeTextDocument() ;
        } catch (Exception l_e) {
            return super.toString() ;
        }
        
    }

  
  /**
   * Tests whether the element is an empty OptionalFunction element.
   */
    public static
    boolean
    isMatch (Element a_Element)
    {
        // Tag name and emptiness decide the match; attribute values, including Availability, are
        // not examined.
        if (!URelaxer.isTargetElement (a_Element,"OptionalFunction")) return false;

        // A fresh RStack over the element's content keeps the caller's stack untouched.
        RStack a_RStack = new RStack(a_Element) ;
        int l_index = 0 ;

        if (!a_RStack.isEmptyElement ()) return false;

        return true ;
    }

   /**
   * Tests the next element on the stack without consuming it.
   */
    public static
    boolean
    isMatch (RStack a_stack)
    {
        // peekElement does not consume the element, and an empty stack gives null and so false.
        Element a_Element = a_stack.peekElement () ;
        if (null == a_Element) return false;

        return (isMatch (a_Element));
    }
    
   /**
   * Tests the next element on the stack and consumes it on a match.
   */
   public static
   boolean
   isMatchHungry (RStack a_stack)
   {
        Element l_Element = a_stack.peekElement () ;

        if (null == l_Element) {
            return false;
        }

        // Pops only on a match, so the stack is unchanged whenever false is returned.
        if (isMatch (l_Element)) {
            a_stack.popElement ();
            return true;
        }

        return false;
   }



}

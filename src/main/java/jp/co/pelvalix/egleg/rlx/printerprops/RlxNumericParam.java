/*
 * Maps one empty NumericParam XML element to four String attributes and back. Each constructor
 * delegates to a matching setup overload. Files, URLs, system ids, streams, readers and input
 * sources are parsed into a DOM Document, the Document is reduced to its root element, and init
 * copies the Name, DefaultValue, MinValue and MaxValue attributes into the fields. Output leaves
 * as a DOM element through makeElement or as text through the makeTextElement overloads, and both
 * skip null attributes. The static isMatch and isMatchHungry methods let a caller test an element
 * or an RStack before building an instance, and the hungry form pops the element it accepts.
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
 * Binding class for the empty <code>NumericParam</code> element
 * with the attributes Name, DefaultValue, MinValue and MaxValue.
 */
public
class RlxNumericParam
            implements Serializable, Cloneable, IRlxPrinterPropsChoice {

    /** Name attribute */
    private java.lang.String name_;

    /** DefaultValue attribute */
    private java.lang.String defaultValue_;

    /** MinValue attribute */
    private java.lang.String minValue_;

    /** MaxValue attribute */
    private java.lang.String maxValue_;

  
  /**
   * Default constructor
   */
    public
    RlxNumericParam ()
    {
        // Three attributes start as empty strings but defaultValue_ stays null, so a fresh
        // instance is written with Name, MinValue and MaxValue attributes and no DefaultValue
        // attribute.
        name_ = ""; 
        minValue_ = ""; 
        maxValue_ = ""; 
    }

    /**
     * Copy constructor
     */
    public
    RlxNumericParam (RlxNumericParam
                        a_RlxNumericParam)
    {
      // Delegates to setup, which copies the four values through the setters, so a null in the
      // source stays null here.
      setup (a_RlxNumericParam);
    }
  
    /**
     * Constructor
     */
    public
    RlxNumericParam (RStack a_RStack)
    {
      // Consumes the stack's next element because setup pops it; check isMatch on the stack first
      // if the top may be some other element.
      setup (a_RStack);
    }
  
    /**
     * Constructor
     */
    public
    RlxNumericParam (Document a_Document)
    {
      setup (a_Document);
    }
  
    /**
     * Constructor
     */
    public
    RlxNumericParam (Element a_Element)
    {
      setup (a_Element);
    }
  
    /**
     * Constructor
     */
    public
    RlxNumericParam (java.io.File a_File)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_File);
    }
  
    /**
     * Constructor
     */
    public
    RlxNumericParam (java.lang.String a_systemId)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_systemId);
    }

    /**
     * Constructor
     */
    public
    RlxNumericParam (java.net.URL a_URL)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_URL);
    }

    /**
     * Constructor
     */
    public
    RlxNumericParam (java.io.InputStream a_InputStream)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_InputStream);
    }

    /**
     * Constructor
     */
    public
    RlxNumericParam (org.xml.sax.InputSource a_InputSource)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_InputSource);
    }

    /**
     * Constructor
     */
    public
    RlxNumericParam (java.io.Reader a_Reader)
    throws java.io.IOException, SAXException, ParserConfigurationException
    {
      setup (a_Reader);
    }

  /**
   * Copies the attributes of another instance.
   */
    public
    void setup (RlxNumericParam
                a_RlxNumericParam)
    {
        // Goes through the setters, so the copy holds the same String references as the source;
        // Strings are immutable, so later setter calls on either object do not affect the other.
        setName (a_RlxNumericParam.getName ());
        setDefaultValue (a_RlxNumericParam.getDefaultValue ());
        setMinValue (a_RlxNumericParam.getMinValue ());
        setMaxValue (a_RlxNumericParam.getMaxValue ());
    }
  
  /**
   * Initializes from the document element.
   */
    public
    void setup (Document a_Document)
   {
       // Only the root element's attributes are read; attributes of nested elements are ignored.
       Element l_Element = a_Document.getDocumentElement ();
       setup (l_Element);
   }
  
  /**
   * Initializes from an element.
   */
    public
    void setup (Element a_Element)
    {
        // init does not check the element's tag name, so callers wanting that check should use
        // isMatch first.
        init (a_Element);
    }

  /**
   * Initializes from the next element on the stack.
   */
    public
    void setup (RStack a_RStack)
    {
        // popElement removes the element from the stack, so the stack moves past it even though
        // init never checks its name.
        init (a_RStack.popElement ());
    }

    /**
     * Overwrites all four fields with whatever URelaxer.getAttributePropertyAsString returns for
     * each attribute name, so values set before setup do not survive it.
     */
    private
    void init (Element a_Element)
    {
        new RStack(a_Element) ;

        name_ = URelaxer.getAttributePropertyAsString (a_Element,"Name");

        defaultValue_ = URelaxer.getAttributePropertyAsString (a_Element,"DefaultValue");

        minValue_ = URelaxer.getAttributePropertyAsString (a_Element,"MinValue");

        maxValue_ = URelaxer.getAttributePropertyAsString (a_Element,"MaxValue");

    }
  
  /**
   * Cloneable implementation
   */
    public
    Object clone()
    {
      // Builds the copy through the copy constructor instead of Object.clone, so no
      // CloneNotSupportedException path exists.
      return new RlxNumericParam(this);
    }

    /**
     * Appends this object as a DOM element to the given node.
     */
    public
    void makeElement (Node a_node)
    {
        Document l_Document;
        // A Document passed in acts as the element factory itself; any other node supplies its
        // owner document, which keeps the new element in the same document as its parent.
        if (a_node instanceof Document) {
            l_Document = (Document)a_node;
        } else {
            l_Document = a_node.getOwnerDocument ();
        }

        Element l_Element = l_Document.createElement ("NumericParam");

        // attributes that are null are omitted
        if (name_ != null) {
          // These null tests mirror those in makeTextElement, so DOM and text output carry the
          // same attribute set.
          URelaxer.setAttributePropertyByString (l_Element, "Name", name_);
        }
        if (defaultValue_ != null) {
            URelaxer.setAttributePropertyByString (l_Element, "DefaultValue", defaultValue_);
        }
        if (minValue_ != null) {
          URelaxer.setAttributePropertyByString (l_Element, "MinValue", minValue_);
        }
        if (maxValue_ != null) {
          URelaxer.setAttributePropertyByString (l_Element, "MaxValue", maxValue_);
        }
        
        // The element is appended only after all its attributes are set; if a_node is a Document
        // that already has a root element, DOM rejects a second root with a DOMException.
        a_node.appendChild (l_Element);
    }

    /**
     * Initializes from an XML file.
     */
    public
    void setup (File a_File)
    throws IOException, SAXException, ParserConfigurationException
    {
      // Converts the file to a URL and reuses the URL path, so a file parses exactly as its URL
      // would.
      setup (a_File.toURL ());
    }
  
    /**
     * Initializes from an XML document given by system id.
     */
    public
    void setup (String a_systemId)
    throws IOException, SAXException, ParserConfigurationException
    {
      // Each stream-like overload parses a whole Document with UJAXP.getDocument and then hands it
      // to setup(Document), so only the root element is read.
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
      // The new document is empty, so makeElement appends the NumericParam element as its root.
      Document a_Document = UJAXP.makeDocument ();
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
       // Accepts null, and a null value removes the Name attribute from every later DOM or text
       // output.
       this.name_ = a_String;
     }

     /**
      * DefaultValue property
      */
     public final
     String getDefaultValue ()
     {
	return this.defaultValue_;
     }

     public final
     void setDefaultValue (String a_String)
     {
       this.defaultValue_ = a_String;
     }

     /**
      * MinValue property
      */
     public final
     String getMinValue ()
     {
	return this.minValue_;
     }

     public final
     void setMinValue (String a_String)
     {
       this.minValue_ = a_String;
     }

     /**
      * MaxValue property
      */
     public final
     String getMaxValue ()
     {
	return this.maxValue_;
     }

     public final
     void setMaxValue (String a_String)
     {
       this.maxValue_ = a_String;
     }

  /**
   * Returns this element as XML text.
   */
    public
    String makeTextDocument ()
    {
      // Builds the text in a fresh buffer through the StringBuffer overload, so the result matches
      // what that overload writes for the same state.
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
        // Attributes are written in the fixed order Name, DefaultValue, MinValue, MaxValue, each
        // in double quotes and passed through URelaxer.escapeAttrQuot. The Writer and PrintWriter
        // overloads repeat this sequence and must be kept in step.
        a_StringBuffer.append ("<NumericParam") ;


        if (name_ != null) { 
            a_StringBuffer.append (" Name=\"") ;
            a_StringBuffer.append (URelaxer.escapeAttrQuot (URelaxer.getString (getName ()))) ;
            a_StringBuffer.append ("\"") ;
        }
        if (defaultValue_ != null) { 
            a_StringBuffer.append (" DefaultValue=\"") ;
            a_StringBuffer.append (URelaxer.escapeAttrQuot (URelaxer.getString (getDefaultValue ()))) ;
            a_StringBuffer.append ("\"") ;
        }
        if (minValue_ != null) { 
            a_StringBuffer.append (" MinValue=\"") ;
            a_StringBuffer.append (URelaxer.escapeAttrQuot (URelaxer.getString (getMinValue ()))) ;
            a_StringBuffer.append ("\"") ;
        }
        if (maxValue_ != null) { 
            a_StringBuffer.append (" MaxValue=\"") ;
            a_StringBuffer.append (URelaxer.escapeAttrQuot (URelaxer.getString (getMaxValue ()))) ;
            a_StringBuffer.append ("\"") ;
        }

        // An explicit end tag follows the start tag with no content in between, so the output is
        // never a self-closing tag.
        a_StringBuffer.append (">") ;


        a_StringBuffer.append ("</NumericParam>") ;
    }

    public
    void makeTextElement (Writer a_Writer) throws IOException
    {
        // An IOException from the Writer propagates at once and can leave a partly written start
        // tag behind.
        a_Writer.write ("<NumericParam") ;


        if (name_ != null) { 
            a_Writer.write (" Name=\"") ;
            a_Writer.write (URelaxer.escapeAttrQuot (URelaxer.getString (getName ()))) ;
            a_Writer.write ("\"") ;
        }
        if (defaultValue_ != null) { 
            a_Writer.write (" DefaultValue=\"") ;
            a_Writer.write (URelaxer.escapeAttrQuot (URelaxer.getString (getDefaultValue ()))) ;
            a_Writer.write ("\"") ;
        }
        if (minValue_ != null) { 
            a_Writer.write (" MinValue=\"") ;
            a_Writer.write (URelaxer.escapeAttrQuot (URelaxer.getString (getMinValue ()))) ;
            a_Writer.write ("\"") ;
        }
        if (maxValue_ != null) { 
            a_Writer.write (" MaxValue=\"") ;
            a_Writer.write (URelaxer.escapeAttrQuot (URelaxer.getString (getMaxValue ()))) ;
            a_Writer.write ("\"") ;
        }

        a_Writer.write (">") ;


        a_Writer.write ("</NumericParam>") ;
    }

    public
    void makeTextElement (PrintWriter a_PrintWriter)
    {
        // PrintWriter does not throw on write failure, so callers must use checkError to detect
        // one.
        a_PrintWriter.print ("<NumericParam") ;


        if (name_ != null) { 
            a_PrintWriter.print (" Name=\"") ;
            a_PrintWriter.print (URelaxer.escapeAttrQuot (URelaxer.getString (getName ()))) ;
            a_PrintWriter.print ("\"") ;
        }
        if (defaultValue_ != null) { 
            a_PrintWriter.print (" DefaultValue=\"") ;
            a_PrintWriter.print (URelaxer.escapeAttrQuot (URelaxer.getString (getDefaultValue ()))) ;
            a_PrintWriter.print ("\"") ;
        }
        if (minValue_ != null) { 
            a_PrintWriter.print (" MinValue=\"") ;
            a_PrintWriter.print (URelaxer.escapeAttrQuot (URelaxer.getString (getMinValue ()))) ;
            a_PrintWriter.print ("\"") ;
        }
        if (maxValue_ != null) { 
            a_PrintWriter.print (" MaxValue=\"") ;
            a_PrintWriter.print (URelaxer.escapeAttrQuot (URelaxer.getString (getMaxValue ()))) ;
            a_PrintWriter.print ("\"") ;
        }

        a_PrintWriter.print (">") ;


        a_PrintWriter.print ("</NumericParam>") ;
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
       // Returns the field after the same URelaxer.getString conversion that the text output
       // applies.
       return URelaxer.getString (getName ()); 
   }

    
   /**
    * DefaultValue as string
    */
   public
   String getDefaultValueAsString ()
   {   
       return URelaxer.getString (getDefaultValue ()); 
   }

    
   /**
    * MinValue as string
    */
   public
   String getMinValueAsString ()
   {   
       return URelaxer.getString (getMinValue ()); 
   }

    
   /**
    * MaxValue as string
    */
   public
   String getMaxValueAsString ()
   {   
       return URelaxer.getString (getMaxValue ()); 
   }

    
   /**
    * Sets Name from a string
    */
    public
    void setNameByString (String a_String)
    {
      // No parsing is needed because the property is already a String, so each ByString setter
      // behaves exactly like its plain setter, null included.
      setName (a_String);
    }

    
   /**
    * Sets DefaultValue from a string
    */
    public
    void setDefaultValueByString (String a_String)
    {
      setDefaultValue (a_String);
    }

    
   /**
    * Sets MinValue from a string
    */
    public
    void setMinValueByString (String a_String)
    {
      setMinValue (a_String);
    }

    
   /**
    * Sets MaxValue from a string
    */
    public
    void setMaxValueByString (String a_String)
    {
      setMaxValue (a_String);
    }

  
    /**
     * Returns the XML text of this element.
     */
    public String
    toString()
    {
    
        // Any exception during text generation falls back to Object.toString, so toString itself
        // does not throw from serialisation.
        try {
            return makeTextDocument() ;
        } catch (Exception l_e) {
            return super.toString() ;
        }
        
    }

  
  /**
   * Tests whether the element is an empty NumericParam element.
   */
    public static
    boolean
    isMatch (Element a_Element)
    {
        // Only the tag name and emptiness are tested; attribute values are not checked, so an
        // element lacking MinValue or MaxValue still matches.
        if (!URelaxer.isTargetElement (a_Element,"NumericParam")) return false;

        // Wraps the element's content in a fresh RStack, so the check never disturbs any stack the
        // caller holds.
        RStack a_RStack = new RStack(a_Element) ;
        int l_index = 0 ;

        // Any content reported by the stack makes this a non-match.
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
        // peekElement leaves the stack unchanged, and a null top, with no further element, yields
        // false.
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

        // Pops only after a successful match, so on false the stack is exactly as before, and on
        // true the caller must not pop again.
        if (isMatch (l_Element)) {
            a_stack.popElement ();
            return true;
        }

        return false;
   }



}

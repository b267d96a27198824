/*
 * Maps one PageNombreField element of the schema namespace to an object holding two optional
 * string attributes, PageOrd and NombreText, and writes it back out as XML. Input from a file,
 * URI, URL, byte stream, SAX input source or reader is first parsed into a DOM document by UJAXP.
 * Each parsing path then ends in init, which reads both attributes and records the element's
 * namespaces in this instance's RNSContext. Output goes either into a DOM tree (makeElement,
 * makeDocument) or to text (makeTextElement for a buffer, Writer or PrintWriter), and both forms
 * leave out any attribute whose field is null. The static isMatch and isMatchHungry methods test
 * whether an element, or the top element of an RStack, is an empty PageNombreField, and only the
 * hungry form consumes it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class
  ScrPageNombreField
  implements
    java.io.Serializable,
    java.lang.Cloneable,
    IRNSContainer,
    IRNode
{
  
  ////////////////////////////////////////////////////////////////////////
  // Constructors. (Parse)                
  ////////////////////////////////////////////////////////////////////////
  
  public 
    ScrPageNombreField()
    {  
    }
  
  public 
    ScrPageNombreField(
      ScrPageNombreField rNode )
    {
      // Copies the two attribute values from the source node; the new object keeps its own freshly
      // built namespace context and a null parent, because neither of those is copied.
      setup( rNode );
    }
  
  public 
    ScrPageNombreField(
      RStack rstack )
    {
      // Consumes the top element of the stack; see setup(RStack).
      setup( rstack );
    }
  
  public 
    ScrPageNombreField(
      Document document )
    {
      // Only the root element is read; a null document throws NullPointerException here.
      setup( document.getDocumentElement() );
    }
  
  public 
    ScrPageNombreField(
      Element element )
    {
      setup( element );
    }

  public 
    ScrPageNombreField(
      File file )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( file );
    }

  public 
    ScrPageNombreField(
      String systemId )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( systemId );
    }

  public 
    ScrPageNombreField(
      java.net.URL url )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( url );
    }

  public 
    ScrPageNombreField(
      java.io.InputStream istream )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( istream );
    }

  public 
    ScrPageNombreField(
      org.xml.sax.InputSource is )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( is );
    }

  public 
    ScrPageNombreField(
      java.io.Reader reader )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( reader );
    }
  
  
  public void
    setup(
      ScrPageNombreField rNode )
    {
      // Copies string references. Strings cannot change, and the setters replace the reference, so
      // later edits to either object do not show up in the other.
      this.setScrPageOrd( rNode.getScrPageOrd() );
      this.setScrNombreText( rNode.getScrNombreText() );
    }
  
  public void
    setup(
      Document document )
    {
      setup( document.getDocumentElement() );
    }
  
  public void 
    setup(
      Element element )
    {
      init( element );
    }
  
  public void 
    setup(
      RStack rstack )
    {
      // Pops the element, so the caller's stack moves past it even though this node only reads its
      // attributes.
      init( rstack.popElement() );
    }
  
  private void
    init(
      Element element )
    {
      final RStack rstack = new RStack( element );
      // Records the element's namespace declarations in this instance's context, which later
      // supplies prefixes and mappings for output.
      this.rGetRNSContext().declareNamespace( element );
      // Each attribute is looked up by the schema namespace plus its local name. init assigns both
      // fields every time, so calling setup again on another element replaces the earlier values
      // instead of merging them.
      scrPageOrd_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd" );
      scrNombreText_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NombreText" );
    }
  
  
  public Object
    clone()
    {
      // Cloning goes through the copy constructor, not Object.clone, so the result shares the
      // string values but gets a new context and no parent.
      return new ScrPageNombreField( this );
    }
  
  
  public void
    makeElement(
      Node parent )
    {
      final Document document;
      // A Document has no owner document (getOwnerDocument returns null for it), so it has to
      // serve as the element factory itself when makeDocument passes one in.
      if( parent instanceof Document ) {
        document = (Document) parent;
      } else {
        document = parent.getOwnerDocument();
      }
      final Element element = document.createElementNS( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageNombreField" );
      rGetRNSContext().setupNamespace( element );
      // A null field writes no attribute at all, while an empty string still writes one with an
      // empty value.
      if( scrPageOrd_ != null ) {
        URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", scrPageOrd_, this.rGetRNSContext() );
      }
      if( scrNombreText_ != null ) {
        URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NombreText", scrNombreText_, this.rGetRNSContext() );
      }
      // The element is fully built, attributes included, before it is appended as the last child
      // of parent.
      parent.appendChild( element );
    }

  
  public void
    setup(
      File file )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( file.toURL() );
    }

  public void
    setup(
      String uri )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( UJAXP.getDocument( uri, 2 ) );
    }

  public void
    setup(
      java.net.URL url )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( UJAXP.getDocument( url, 2 ) );
    }

  public void
    setup(
      InputStream istream )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( UJAXP.getDocument( istream, 2 ) );
    }
  
  public void
    setup(
      org.xml.sax.InputSource is )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( UJAXP.getDocument( is, 2 ) );
    }

  public void
    setup(
      java.io.Reader reader )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( UJAXP.getDocument( reader, 2 ) );
    }    
  
  
  public Document
    makeDocument()
      throws
        javax.xml.parsers.ParserConfigurationException
    {
      // The new empty document reaches makeElement's Document branch, so the PageNombreField
      // element becomes its root.
      Document document = UJAXP.makeDocument();
      makeElement( document );
      return document;
    }
  
  
  /**
   * Each instance starts with its own context, bound to this node and the schema namespace; init
   * fills it from parsed input, and every output method reads it.
   */
  private RNSContext
    rNSContext_ = new RNSContext( this, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );

  public final RNSContext
    rGetRNSContext()
    {
      return rNSContext_;
    }
  public final void
    rSetRNSContext(
      RNSContext rNSContext )
    {
      // Replacing the context changes the prefixes and namespace declarations used by every later
      // makeElement and makeTextElement call on this node.
      rNSContext_ = rNSContext;
    }

  
  
  
  
  
/////////////////////
// PageOrd の フィールド(%URelaxer)
  
private String
  scrPageOrd_;
/**
 * Raw stored value; null means the attribute is left out of any output.
 */
public final String
  getScrPageOrd()
  {
    return scrPageOrd_;
  }
public final void
  setScrPageOrd(
    String value )
  {
    this.scrPageOrd_ = value;
  }

  
  

  
/////////////////////
// NombreText の フィールド(%URelaxer)
  
private String
  scrNombreText_;
public final String
  getScrNombreText()
  {
    return scrNombreText_;
  }
public final void
  setScrNombreText(
    String value )
  {
    this.scrNombreText_ = value;
  }

  

  public String
    makeTextDocument()
    {
      StringBuffer buffer = new StringBuffer();
      makeTextElement( buffer );
      // Builds the whole element text in memory. The three makeTextElement overloads emit the same
      // sequence to different sinks.
      return new String( buffer );
    }

  public void
    makeTextElement(
      StringBuffer buffer )
    {
      // The same prefix p is used for both the start and end tags, so the two names always match.
      String p = rGetRNSContext().getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
      buffer.append( "<" );
      URelaxer.makeQName( p, "PageNombreField", buffer );
      // Namespace declarations from the context are written as attributes of this start tag, ahead
      // of the data attributes.
      rGetRNSContext().makeNSMappings( buffer );
      
      // Example: with PageOrd set to "3" and NombreText null, only one attribute follows the tag
      // name: a space, the qualified PageOrd name, then ="3" after getString and escapeAttrQuot
      // have been applied to the value.
      if( scrPageOrd_ != null ) {
        buffer.append( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", buffer );
        buffer.append( "=" + "\"" );        
        buffer.append( URelaxer.escapeAttrQuot(URelaxer.getString( getScrPageOrd() )) );
        buffer.append( "\"" );
      }
      if( scrNombreText_ != null ) {
        buffer.append( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NombreText", buffer );
        buffer.append( "=" + "\"" );        
        buffer.append( URelaxer.escapeAttrQuot(URelaxer.getString( getScrNombreText() )) );
        buffer.append( "\"" );
      }

      // The element never has content: the start tag is closed and the matching end tag follows at
      // once, rather than a self-closing tag.
      buffer.append( ">" );
      
      
      buffer.append( "</" );
      URelaxer.makeQName( p, "PageNombreField", buffer );
      buffer.append( ">" );
    }

  public void
    makeTextElement(
      java.io.Writer ostream )
      throws
        java.io.IOException
    {
      // Writes the same text as the buffer overload, directly to the writer; an IOException stops
      // it partway and leaves a partial tag in the stream.
      String p = rGetRNSContext().getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
      ostream.write( "<" );
      URelaxer.makeQName( p, "PageNombreField", ostream );
      rGetRNSContext().makeNSMappings( ostream );
      
      if( scrPageOrd_ != null ) {
        ostream.write( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", ostream );
        ostream.write( "=" + "\"" );        
        ostream.write( URelaxer.escapeAttrQuot(URelaxer.getString( getScrPageOrd() )) );
        ostream.write( "\"" );
      }
      if( scrNombreText_ != null ) {
        ostream.write( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NombreText", ostream );
        ostream.write( "=" + "\"" );        
        ostream.write( URelaxer.escapeAttrQuot(URelaxer.getString( getScrNombreText() )) );
        ostream.write( "\"" );
      }

      ostream.write( ">" );
      
      
      ostream.write( "</" );
      URelaxer.makeQName( p, "PageNombreField", ostream );
      ostream.write( ">" );
    }

  public void
    makeTextElement(
      java.io.PrintWriter out )
    {
      // PrintWriter.print does not throw IOException; write failures only set the writer's error
      // flag, which callers must check with checkError.
      String p = rGetRNSContext().getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
      out.print( "<" );
      URelaxer.makeQName( p, "PageNombreField", out );
      rGetRNSContext().makeNSMappings( out );
      
      if( scrPageOrd_ != null ) {
        out.print( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", out );
        out.print( "=" + "\"" );        
        out.print( URelaxer.escapeAttrQuot(URelaxer.getString( getScrPageOrd() )) );
        out.print( "\"" );
      }
      if( scrNombreText_ != null ) {
        out.print( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NombreText", out );
        out.print( "=" + "\"" );        
        out.print( URelaxer.escapeAttrQuot(URelaxer.getString( getScrNombreText() )) );
        out.print( "\"" );
      }

      out.print( ">" );
      
      
      out.print( "</" );
      URelaxer.makeQName( p, "PageNombreField", out );
      out.print( ">" );
    }
  
  
  
  
  /**
   * Writes nothing. This node adds no attributes to an enclosing element's tag, and the same holds
   * for the other two overloads.
   */
  public void
    makeTextAttribute(
      StringBuffer buffer )
    {
    }

  public void
    makeTextAttribute(
      java.io.Writer ostream )
      throws
        java.io.IOException
    {
    }
  public void
    makeTextAttribute(
      java.io.PrintWriter out )
    {
    }

  

  
/////////////////////
// PageOrd の ジェネレータ(%URelaxer)

  
  
  public String getScrPageOrdAsString()
  {
      return URelaxer.getString( getScrPageOrd() );
  }
  
/////////////////////
// NombreText の ジェネレータ(%URelaxer)

  
  
  public String getScrNombreTextAsString()
  {
      return URelaxer.getString( getScrNombreText() );
  }
  
  public void setScrPageOrdByString( String value )
  {
  
    // Stores the string unchanged, with no parsing or checking; the ByString form behaves like the
    // plain setter.
    setScrPageOrd(value);
  
  }

   public void setScrNombreTextByString( String value )
  {
  
    setScrNombreText(value);
  
  }


  

  public String
    toString()
    {
      try {
        // Any exception while building the text falls back to Object.toString, so this method does
        // not throw.
        return makeTextDocument();
      } catch( Exception exception ) {}
      return super.toString();
    }
    

  private IRNode
    parentRNode_;
  
  /**
   * Only rSetParentRNode sets the parent; parsing and copying leave it null.
   */
  public final IRNode 
    rGetParentRNode()
    {
      return parentRNode_;
    }
  public final void 
    rSetParentRNode(
      IRNode value )
    {
      parentRNode_ = value;
    }
  
  
  
  
  public IRNode[]
    rGetRNodes()
    {
      final java.util.List list = new java.util.ArrayList();
      

      // Nothing is added to the list, so the result is always an empty array: this node has no
      // child nodes.
      return (IRNode[]) list.toArray( new IRNode[ list.size() ] );    
    }
  

  
	static
    public boolean
    isMatch(
			Element element )
		{
      
      // The namespace and the local name must both match before the content is examined.
      if( !URelaxer2.isTargetElement( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageNombreField" ) ) return false;
      
      final RStack rstack = new RStack( element );
      
      // The loop body returns on its first pass. The element matches only when a new RStack over
      // it reports isEmptyElement.
      for( int n = 0;; n++ ) {
        
        
        
        
        
        
        if( rstack.isEmptyElement() ) return true;
        return false;
      }
		}

	static
    public boolean
    isMatch(
			RStack rstack )
		{
      final Element element = rstack.peekElement();
      // A null top element counts as no match instead of being passed to isMatch. This form only
      // peeks, so the stack is left unchanged either way.
      if( element == null ) return false;
      return isMatch( element );
		}

	static
    public boolean
    isMatchHungry(
			RStack rstack )
		{
      final Element element = rstack.peekElement();
      if( element == null ) return false;
      if( isMatch( element ) ) {
        // The element is popped only after a match. On failure the stack is untouched, so the
        // caller can try another type at the same position.
        rstack.popElement();
        return true;
      } else {
        return false;
      }
		}

}

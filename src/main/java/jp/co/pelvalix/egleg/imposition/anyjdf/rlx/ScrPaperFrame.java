/*
 * Maps one PaperFrame element of the schema namespace to an object holding a single optional
 * string attribute, PaperBox, and serializes it back. File, URI, URL, stream, SAX source and
 * reader inputs are parsed into a DOM document by UJAXP, and each parsing path ends in init, which
 * reads the attribute and records the element's namespaces in the instance's RNSContext. Output is
 * either a DOM element (makeElement, makeDocument) or text (makeTextElement to a buffer, Writer or
 * PrintWriter), and neither form writes PaperBox when it is null. The static isMatch and
 * isMatchHungry methods test an element or an RStack's top element for an empty PaperFrame, and
 * only the hungry form pops it.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class
  ScrPaperFrame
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
    ScrPaperFrame()
    {  
    }
  
  public 
    ScrPaperFrame(
      ScrPaperFrame rNode )
    {
      // Copies only the PaperBox value. The new node builds its own namespace context and starts
      // with a null parent.
      setup( rNode );
    }
  
  public 
    ScrPaperFrame(
      RStack rstack )
    {
      // Consumes the stack's top element; see setup(RStack).
      setup( rstack );
    }
  
  public 
    ScrPaperFrame(
      Document document )
    {
      // Only the document's root element is read.
      setup( document.getDocumentElement() );
    }
  
  public 
    ScrPaperFrame(
      Element element )
    {
      setup( element );
    }

  public 
    ScrPaperFrame(
      File file )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( file );
    }

  public 
    ScrPaperFrame(
      String systemId )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( systemId );
    }

  public 
    ScrPaperFrame(
      java.net.URL url )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( url );
    }

  public 
    ScrPaperFrame(
      java.io.InputStream istream )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( istream );
    }
  
  public 
    ScrPaperFrame(
      org.xml.sax.InputSource is )
      throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
      setup( is );
    }

  public 
    ScrPaperFrame(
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
      ScrPaperFrame rNode )
    {
      // Shares the source's string reference. Setters replace the reference rather than changing
      // it, so the two nodes stay independent.
      this.setScrPaperBox( rNode.getScrPaperBox() );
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
      // Popping advances the caller's stack past this element, even though only its attribute is
      // read.
      init( rstack.popElement() );
    }
  
  private void
    init(
      Element element )
    {
      final RStack rstack = new RStack( element );
      // The parsed element's namespace declarations are recorded in this node's context, which the
      // output methods later use for prefixes.
      this.rGetRNSContext().declareNamespace( element );
      // The attribute is looked up by the schema namespace and the local name PaperBox. Each init
      // call overwrites the field, so a second setup replaces the earlier value.
      scrPaperBox_ = URelaxer2.getAttributePropertyAsString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperBox" );
    }
  
  
  public Object
    clone()
    {
      // Cloning uses the copy constructor: the result has the same PaperBox, a fresh context and
      // no parent.
      return new ScrPaperFrame( this );
    }
  
  
  public void
    makeElement(
      Node parent )
    {
      final Document document;
      // getOwnerDocument returns null for a Document, so when makeDocument passes the document
      // itself in, it is used directly to create the element.
      if( parent instanceof Document ) {
        document = (Document) parent;
      } else {
        document = parent.getOwnerDocument();
      }
      final Element element = document.createElementNS( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperFrame" );
      rGetRNSContext().setupNamespace( element );
      // A null PaperBox writes no attribute; an empty string still writes one.
      if( scrPaperBox_ != null ) {
        URelaxer2.setAttributePropertyByString( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperBox", scrPaperBox_, this.rGetRNSContext() );
      }
      // The element is attached only after its attribute is set, as the last child of parent.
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
      // makeElement sees a Document here and appends the PaperFrame element as its root.
      Document document = UJAXP.makeDocument();
      makeElement( document );
      return document;
    }
  
  
  /**
   * Each instance starts with its own context bound to itself and the schema namespace. init adds
   * to it and all output methods read it.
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
      // A replaced context changes the prefixes and declarations used by all later output from
      // this node.
      rNSContext_ = rNSContext;
    }

  
  
  
  
  
/////////////////////
// PaperBox の フィールド(%URelaxer)
  
private String
  scrPaperBox_;
/**
 * Raw value; null means PaperBox is left out of the output.
 */
public final String
  getScrPaperBox()
  {
    return scrPaperBox_;
  }
public final void
  setScrPaperBox(
    String value )
  {
    this.scrPaperBox_ = value;
  }

  

  public String
    makeTextDocument()
    {
      StringBuffer buffer = new StringBuffer();
      makeTextElement( buffer );
      // Builds the full text in memory. The Writer and PrintWriter overloads produce the same
      // characters.
      return new String( buffer );
    }

  public void
    makeTextElement(
      StringBuffer buffer )
    {
      // The one prefix p serves both the start and end tags, which keeps them equal.
      String p = rGetRNSContext().getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
      buffer.append( "<" );
      URelaxer.makeQName( p, "PaperFrame", buffer );
      // The context's namespace declarations come first in the start tag, before PaperBox.
      rGetRNSContext().makeNSMappings( buffer );
      
      // Example: with PaperBox set to "A", the start tag gets a space, the qualified PaperBox
      // name, then ="A" after getString and escapeAttrQuot have been applied. With PaperBox null,
      // the tag carries only the namespace declarations.
      if( scrPaperBox_ != null ) {
        buffer.append( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperBox", buffer );
        buffer.append( "=" + "\"" );        
        buffer.append( URelaxer.escapeAttrQuot(URelaxer.getString( getScrPaperBox() )) );
        buffer.append( "\"" );
      }

      // The element has no content; the end tag follows the start tag at once, never in
      // self-closing form.
      buffer.append( ">" );
      
      
      buffer.append( "</" );
      URelaxer.makeQName( p, "PaperFrame", buffer );
      buffer.append( ">" );
    }

  public void
    makeTextElement(
      java.io.Writer ostream )
      throws
        java.io.IOException
    {
      // An IOException from the writer stops output midway, leaving a partial tag behind.
      String p = rGetRNSContext().getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
      ostream.write( "<" );
      URelaxer.makeQName( p, "PaperFrame", ostream );
      rGetRNSContext().makeNSMappings( ostream );
      
      if( scrPaperBox_ != null ) {
        ostream.write( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperBox", ostream );
        ostream.write( "=" + "\"" );        
        ostream.write( URelaxer.escapeAttrQuot(URelaxer.getString( getScrPaperBox() )) );
        ostream.write( "\"" );
      }

      ostream.write( ">" );
      
      
      ostream.write( "</" );
      URelaxer.makeQName( p, "PaperFrame", ostream );
      ostream.write( ">" );
    }

  public void
    makeTextElement(
      java.io.PrintWriter out )
    {
      // PrintWriter swallows I/O errors into its error flag, so callers must use checkError to
      // detect a failed write.
      String p = rGetRNSContext().getPrefixByUri( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0" );
      out.print( "<" );
      URelaxer.makeQName( p, "PaperFrame", out );
      rGetRNSContext().makeNSMappings( out );
      
      if( scrPaperBox_ != null ) {
        out.print( " " );
        rGetRNSContext().makeQName( "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperBox", out );
        out.print( "=" + "\"" );        
        out.print( URelaxer.escapeAttrQuot(URelaxer.getString( getScrPaperBox() )) );
        out.print( "\"" );
      }

      out.print( ">" );
      
      
      out.print( "</" );
      URelaxer.makeQName( p, "PaperFrame", out );
      out.print( ">" );
    }
  
  
  
  
  /**
   * Writes nothing, as do the Writer and PrintWriter forms: this node adds no attributes to a
   * parent's tag.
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
// PaperBox の ジェネレータ(%URelaxer)

  
  
  public String getScrPaperBoxAsString()
  {
      return URelaxer.getString( getScrPaperBox() );
  }
  
  public void setScrPaperBoxByString( String value )
  {
  
    // The value is stored as given, with no conversion or checking.
    setScrPaperBox(value);
  
  }


  

  public String
    toString()
    {
      try {
        // If building the text throws, the exception is discarded and Object.toString is returned
        // instead.
        return makeTextDocument();
      } catch( Exception exception ) {}
      return super.toString();
    }
    

  private IRNode
    parentRNode_;
  
  /**
   * Set only through rSetParentRNode; parsing and cloning leave it null.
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
      

      // The list never receives an element, so this always returns an empty array.
      return (IRNode[]) list.toArray( new IRNode[ list.size() ] );    
    }
  

  
	static
    public boolean
    isMatch(
			Element element )
		{
      
      // Both the namespace and the local name PaperFrame must match before the content check.
      if( !URelaxer2.isTargetElement( element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PaperFrame" ) ) return false;
      
      final RStack rstack = new RStack( element );
      
      // Both branches return on the first pass, so the loop runs once. A match needs a new RStack
      // over the element to report isEmptyElement.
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
      // A null top element yields false. Nothing is popped here, match or not.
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
        // Pops only on a match, so a failed test leaves the stack where it was for the next
        // candidate type.
        rstack.popElement();
        return true;
      } else {
        return false;
      }
		}

}

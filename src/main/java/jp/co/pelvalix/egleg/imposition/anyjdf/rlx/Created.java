/*
 * Maps a Created element in the JDF 1.1 namespace to a Java object and back. The element carries
 * only three string attributes, AgentName, AgentVersion and TimeStamp, and has no child objects.
 * Input of any kind is parsed into a DOM element and read by init. Output goes either to a DOM
 * node through makeElement or to markup text through the makeTextElement overloads, with the
 * attributes always in that order. The static isMatch methods test an element without building an
 * object, and isMatchHungry also consumes it from an RStack.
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

/**
 * Acts as a leaf IRNode: rGetRNodes always yields an empty array, and only the parent link is
 * kept.
 */
public class Created implements Serializable, Cloneable, IRNSContainer, IRNode
{
	 
		 
	/**
	 * Leaves all three attributes null; only rNSContext_ is set, by its field initializer before
	 * any constructor body runs.
	 */
	public Created()
	{
    }
	public Created(Created source)
	{
		setup(source);
	}

	public Created(RStack rstack)
	{
		setup(rstack);
	}

		public Created(Document documentSource)
		{
			setup(documentSource.getDocumentElement());
		}


		public Created(Element elementSource)
		{
			setup(elementSource);
		}


	public Created(File fileSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(fileSource);
	}


	public Created(String stringSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(stringSource);
	}


	public Created(URL urlSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(urlSource);
	}


	public Created(InputStream inputStreamSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputStreamSource);
	}


	public Created(InputSource inputSourceSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputSourceSource);
	}


	public Created(Reader readerSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(readerSource);
	}


	/**
	 * All three attributes are copied, nulls included, so afterwards each equals source's value;
	 * Strings are immutable, so sharing them gives an independent copy. rNSContext_ and
	 * parentRNode_ are not copied.
	 */
	public void setup(Created source)
	{
                setAgentName(source.getAgentName());
                		setAgentVersion(source.getAgentVersion());
                		setTimeStamp(source.getTimeStamp());
            }

	public void setup(Document documentSource)
	{
		setup(documentSource.getDocumentElement());
	}


	public void setup(Element elementSource)
	{
	init(elementSource);
		}


	public void setup(RStack rstack)
	{
	// popElement consumes the top element, so the caller's stack moves past this Created.
	init(rstack.popElement());
		}

	/**
	 * The element's namespace declarations go into rNSContext_ before the attributes are read;
	 * child elements of the Created element are not read at all.
	 */
	private void init(Element element)
	{
                new RStack(element);
        	rNSContext_.declareNamespace(element);
        		agentName_ = URelaxer.getAttributePropertyAsString(element, "AgentName");
        		agentVersion_ = URelaxer.getAttributePropertyAsString(element, "AgentVersion");
        		timeStamp_ = URelaxer.getAttributePropertyAsString(element, "TimeStamp");
        	
    }

    	@Override
    	public Object clone()
	{
		// The copy has a new namespace context and no parent link.
		return new Created(this);
	}


	/**
	 * Builds the element in nodeTarget itself when it is a Document, otherwise in its owner
	 * document. Only non-null attributes are set, and the element gets no children. It is appended
	 * to nodeTarget last; a Document that already has a root element rejects it.
	 */
	public void makeElement(Node nodeTarget)
	{
		Document document =
			( nodeTarget instanceof Document ) ? (Document) nodeTarget : nodeTarget.getOwnerDocument();
		Element element = document.createElementNS( "http://www.CIP4.org/JDFSchema_1_1", "Created" );
                rNSContext_.setupNamespace(element);
        	         		if (agentName_ != null)
         			                URelaxer.setAttributePropertyByString( element, "AgentName", agentName_);
         		if (agentVersion_ != null)
         			                URelaxer.setAttributePropertyByString( element, "AgentVersion", agentVersion_);
         		if (timeStamp_ != null)
         			                URelaxer.setAttributePropertyByString( element, "TimeStamp", timeStamp_);
         	nodeTarget.appendChild( element );
	}


	public void setup(File fileSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		// Converts the file to a URL and follows the URL path, so file and URL input are parsed
		// the same way.
		setup(fileSource.toURL());
	}


	public void setup(String stringSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument( stringSource, 2 ));
	}


	public void setup(URL urlSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument( urlSource, 2 ));
	}


	public void setup(InputStream inputStreamSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument( inputStreamSource, 2 ));
	}


	public void setup(InputSource inputSourceSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument( inputSourceSource, 2 ));
	}


	public void setup(Reader readerSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument( readerSource, 2 ));
	}


	public Document makeDocument()
		throws ParserConfigurationException
	{
		// The new empty document receives this Created as its root element.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}


	
	      	
	      /**
	       * Created bound to the JDF 1.1 namespace URI; init fills it, and both output paths take
	       * the prefix and mappings from it.
	       */
	      private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
     
	      	public final RNSContext rGetRNSContext()
				{ return rNSContext_; }

			public final void rSetRNSContext(RNSContext rNSContext)
				{ rNSContext_ = rNSContext; }


	    		 
	    /**
	     * Attribute values are stored as raw strings; nothing in this class parses the version or
	     * timestamp text, so any string is accepted.
	     */
	    private String agentName_;
	     		
	    		public final String getAgentName()
	    			{ return agentName_; }

	    		public final void setAgentName(String agentName)
	    			{ agentName_ = agentName; }

	    		       



	               		 
	    private String agentVersion_;
	     		
	    		public final String getAgentVersion()
	    			{ return agentVersion_; }

	    		public final void setAgentVersion(String agentVersion)
	    			{ agentVersion_ = agentVersion; }

	    		       



	    		 
	    private String timeStamp_;
	     		
	    		public final String getTimeStamp()
	    			{ return timeStamp_; }

	    		public final void setTimeStamp(String timeStamp)
	    			{ timeStamp_ = timeStamp; }

	    		       




		public String makeTextDocument()
	{
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}


	/**
	 * Writes the start tag with its namespace mappings, then each non-null attribute in the order
	 * AgentName, AgentVersion, TimeStamp, then '>' and an end tag. The element is never written in
	 * the self-closing form; with only timeStamp_ set, the start tag carries the single TimeStamp
	 * attribute and is followed straight by the end tag.
	 */
	public void makeTextElement(StringBuffer stringBuffer)
	{
		// The prefix is looked up once and reused for the end tag, so the start and end names
		// always match.
		String namespacePrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		 
		stringBuffer.append("<");
		URelaxer.makeQName(namespacePrefix, "Created", stringBuffer);
                rNSContext_.makeNSMappings(stringBuffer);
                        	        		             if (agentName_ != null)
		 		             {
		 		                 stringBuffer.append(" ");
		 	                    rNSContext_.makeQName("", "AgentName", stringBuffer);
		 		                 stringBuffer.append("=\"");

		 		                 // Escaped because the value is written between double quotes;
		 		                 // AgentVersion and TimeStamp get the same treatment below.
		 		                 stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAgentName())));
		 		                 stringBuffer.append("\"");
		 		              }
                		 	        		             if (agentVersion_ != null)
		 		             {
		 		                 stringBuffer.append(" ");
		 	                    rNSContext_.makeQName("", "AgentVersion", stringBuffer);
		 		                 stringBuffer.append("=\"");

		 		                 stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAgentVersion())));
		 		                 stringBuffer.append("\"");
		 		              }
                		 	        		             if (timeStamp_ != null)
		 		             {
		 		                 stringBuffer.append(" ");
		 	                    rNSContext_.makeQName("", "TimeStamp", stringBuffer);
		 		                 stringBuffer.append("=\"");

		 		                 stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTimeStamp())));
		 		                 stringBuffer.append("\"");
		 		              }
                		 stringBuffer.append(">");
            		 stringBuffer.append("</");
        URelaxer.makeQName(namespacePrefix, "Created", stringBuffer);
        stringBuffer.append(">");
    }


	/**
	 * Same sequence as the StringBuffer overload; an IOException from the Writer propagates
	 * mid-element and can leave a partial tag behind.
	 */
	public void makeTextElement(Writer writerTarget)
		throws IOException
	{
		String namespacePrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		 
		writerTarget.write("<");
		URelaxer.makeQName(namespacePrefix, "Created", writerTarget);
                rNSContext_.makeNSMappings(writerTarget);
                        	        		             if (agentName_ != null)
		 		             {
		 		                 writerTarget.write(" ");
		 	                    rNSContext_.makeQName("", "AgentName", writerTarget);
		 		                 writerTarget.write("=\"");

		 		                 writerTarget.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAgentName())));
		 		                 writerTarget.write("\"");
		 		              }
                		 	        		             if (agentVersion_ != null)
		 		             {
		 		                 writerTarget.write(" ");
		 	                    rNSContext_.makeQName("", "AgentVersion", writerTarget);
		 		                 writerTarget.write("=\"");

		 		                 writerTarget.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAgentVersion())));
		 		                 writerTarget.write("\"");
		 		              }
                		 	        		             if (timeStamp_ != null)
		 		             {
		 		                 writerTarget.write(" ");
		 	                    rNSContext_.makeQName("", "TimeStamp", writerTarget);
		 		                 writerTarget.write("=\"");

		 		                 writerTarget.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTimeStamp())));
		 		                 writerTarget.write("\"");
		 		              }
                		 writerTarget.write(">");
            		 writerTarget.write("</");
        URelaxer.makeQName(namespacePrefix, "Created", writerTarget);
        writerTarget.write(">");
    }


	/**
	 * PrintWriter records write errors instead of throwing them, so this overload declares no
	 * exception.
	 */
	public void makeTextElement(PrintWriter printWriterTarget)
	{
		String namespacePrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		 
		printWriterTarget.print("<");
		URelaxer.makeQName(namespacePrefix, "Created", printWriterTarget);
                rNSContext_.makeNSMappings(printWriterTarget);
                        	        		             if (agentName_ != null)
		 		             {
		 		                 printWriterTarget.print(" ");
		 	                    rNSContext_.makeQName("", "AgentName", printWriterTarget);
		 		                 printWriterTarget.print("=\"");

		 		                 printWriterTarget.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAgentName())));
		 		                 printWriterTarget.print("\"");
		 		              }
                		 	        		             if (agentVersion_ != null)
		 		             {
		 		                 printWriterTarget.print(" ");
		 	                    rNSContext_.makeQName("", "AgentVersion", printWriterTarget);
		 		                 printWriterTarget.print("=\"");

		 		                 printWriterTarget.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAgentVersion())));
		 		                 printWriterTarget.print("\"");
		 		              }
                		 	        		             if (timeStamp_ != null)
		 		             {
		 		                 printWriterTarget.print(" ");
		 	                    rNSContext_.makeQName("", "TimeStamp", printWriterTarget);
		 		                 printWriterTarget.print("=\"");

		 		                 printWriterTarget.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTimeStamp())));
		 		                 printWriterTarget.print("\"");
		 		              }
                		 printWriterTarget.print(">");
            		 printWriterTarget.print("</");
        URelaxer.makeQName(namespacePrefix, "Created", printWriterTarget);
        printWriterTarget.print(">");
    }


	public void makeTextAttribute(StringBuffer stringBuffer)
		
	{
       }


	public void makeTextAttribute(Writer writerTarget)
		throws IOException
	{
       }


	public void makeTextAttribute(PrintWriter printWriterTarget)
		
	{
       }

	/**
	 * Passes the raw value through the same URelaxer.getString conversion that the text output
	 * applies to attribute values.
	 */
	public String getAgentNameAsString()
		{ return URelaxer.getString(getAgentName()); }

	public String getAgentVersionAsString()
		{ return URelaxer.getString(getAgentVersion()); }

	public String getTimeStampAsString()
		{ return URelaxer.getString(getTimeStamp()); }


	

		
				
				 
			
			/**
			 * Stores the value unchanged, exactly as setAgentName does; the other two ByString
			 * setters follow the same rule.
			 */
			public void setAgentNameByString(String value)
			{
				setAgentName(value);
			}
                        

		
				
				 
			
			public void setAgentVersionByString(String value)
			{
				setAgentVersion(value);
			}
                        

		
				
				 
			
			public void setTimeStampByString(String value)
			{
				setTimeStamp(value);
			}
                        
	

		 
		 

	/**
	 * If serialisation throws an Exception, the default Object text is returned instead of
	 * propagating it.
	 */
	@Override
	public String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch(Exception e)
		{
		}
		return super.toString();
	}

      
	      	
	      /**
	       * Set by the owning node's setter; null for a top-level Created or a fresh clone.
	       */
	      private IRNode parentRNode_;
     
	      	public final IRNode rGetParentRNode()
				{ return parentRNode_; }

			public final void rSetParentRNode(IRNode parentRNode)
				{ parentRNode_ = parentRNode; }


    	
	        /**
	         * Returns a new empty array on every call, because this class holds no child nodes.
	         */
	        public IRNode[] rGetRNodes()
	    	{
		        List list = new ArrayList();
		 		 		 		 		return (IRNode[]) list.toArray(new IRNode[list.size()]);
	    	}




	/**
	 * Namespace URI and local name are checked first. No interleave slots are registered here, so
	 * nothing consumes the element's children before rstack.isEmptyElement gives the result.
	 */
	public static boolean isMatch(Element element)
	{
		
		if ( ! URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "Created") )
		{
			return false;
		}

	        RStack rstack = new RStack(element);
		
		return rstack.isEmptyElement();
	}


	public static boolean isMatch(RStack rstack)
	{
		// Peeks without popping, so a true result leaves the stack unchanged; an empty stack gives
		// false.
		Element element = rstack.peekElement();
		return ( element == null ) ? false : isMatch(element);
	}


	/**
	 * Pops only on a match, so after false the caller can still try other alternatives at the same
	 * position.
	 */
	public static boolean isMatchHungry(RStack rstack)
	{
		Element element = rstack.peekElement();
		if ( element == null )
		{
			return false;
		}

		if ( isMatch(element) )
		{
			rstack.popElement();
			return true;
		}

		return false;
	}

		
}

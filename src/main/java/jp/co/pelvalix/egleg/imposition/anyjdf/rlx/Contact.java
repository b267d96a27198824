/*
 * Maps a Contact element in the JDF 1.1 namespace to a Java object and back. Every constructor
 * leads to a setup overload. File, URL, stream, reader and string input is parsed into a DOM
 * Document through UJAXP, and init then reads the ContactTypes attribute and up to four child
 * objects: Address, Company, Person and ComChannel. Output goes either to a DOM node through
 * makeElement or to markup text through the makeTextElement overloads, always with the children in
 * that fixed order. Child setters point each child back at this object, so rGetRNodes and
 * rGetParentRNode form a tree that can be walked both ways.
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
 * IRNSContainer is met by the rNSContext_ accessors and IRNode by the parent and child accessors;
 * clone builds its copy through the copy constructor rather than Object.clone.
 */
public class Contact implements Serializable, Cloneable, IRNSContainer, IRNode
{
	 
		 
	public Contact()
	{
    }
	/**
	 * Field initializers, rNSContext_ among them, run before any constructor body, so every setup
	 * call below already has a namespace context to fill.
	 */
	public Contact(Contact source)
	{
		setup(source);
	}

	public Contact(RStack rstack)
	{
		setup(rstack);
	}

		public Contact(Document documentSource)
		{
			setup(documentSource.getDocumentElement());
		}


		public Contact(Element elementSource)
		{
			setup(elementSource);
		}


	public Contact(File fileSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(fileSource);
	}


	public Contact(String stringSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(stringSource);
	}


	public Contact(URL urlSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(urlSource);
	}


	public Contact(InputStream inputStreamSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputStreamSource);
	}


	public Contact(InputSource inputSourceSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(inputSourceSource);
	}


	public Contact(Reader readerSource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(readerSource);
	}


	/**
	 * The ContactTypes string is shared, and each non-null child is deep-copied with clone and
	 * then reparented to this object by its setter. A child that is null in source is skipped, so
	 * a child this object already holds stays in place; rNSContext_ and parentRNode_ are not
	 * copied.
	 */
	public void setup(Contact source)
	{
                setContactTypes(source.getContactTypes());
                		if ( source.address_ != null )
		                    setAddress((Address) source.getAddress().clone());
                		if ( source.company_ != null )
		                    setCompany((Company) source.getCompany().clone());
                		if ( source.person_ != null )
		                    setPerson((Person) source.getPerson().clone());
                		if ( source.comChannel_ != null )
		                    setComChannel((ComChannel) source.getComChannel().clone());
            }

	public void setup(Document documentSource)
	{
		setup(documentSource.getDocumentElement());
	}


	public void setup(Element elementSource)
	{
	init(elementSource);
		}


	/**
	 * popElement consumes the top element, so the caller's stack moves past this Contact; the
	 * other setup paths parse a fresh element instead.
	 */
	public void setup(RStack rstack)
	{
	init(rstack.popElement());
		}

	/**
	 * Namespace declarations go into rNSContext_ before anything else is read, then ContactTypes
	 * is read as a plain string, and then the children are matched through an RInterleave over a
	 * local stack built from element.
	 */
	private void init(Element element)
	{
                RStack rstack = new RStack(element);
        	rNSContext_.declareNamespace(element);
        		contactTypes_ = URelaxer.getAttributePropertyAsString(element, "ContactTypes");
        	RInterleave interleave = new RInterleave(rstack);
            	// The static isMatch(Element) registers the same four slots; a change here must be
            	// made there too, or matching and parsing will accept different children.
            	interleave.addElementSlot(Address.class, "?");
        		interleave.addElementSlot(Company.class, "?");
        		interleave.addElementSlot(Person.class, "?");
        		interleave.addElementSlot(ComChannel.class, "?");
        		// The child fields are assigned only when the interleave matches; on a failed
        		// match contactTypes_ has already been overwritten while the four children keep
        		// their previous values.
        		if (interleave.isMatch())
            	{
			                setAddress(	(Address) interleave.getProperty(Address.class));
			                setCompany(	(Company) interleave.getProperty(Company.class));
			                setPerson(	(Person) interleave.getProperty(Person.class));
			                setComChannel(	(ComChannel) interleave.getProperty(ComChannel.class));
		}
    }

    	/**
    	 * Returns a deep copy made by the copy constructor, with a new namespace context and no
    	 * parent.
    	 */
    	@Override
    	public Object clone()
	{
		return new Contact(this);
	}


	/**
	 * Builds the element in nodeTarget itself when it is a Document, otherwise in its owner
	 * document, and appends it last, once its attribute and children are in place. When nodeTarget
	 * is a Document that already has a root element, the DOM appendChild call rejects a second
	 * one.
	 */
	public void makeElement(Node nodeTarget)
	{
		Document document =
			( nodeTarget instanceof Document ) ? (Document) nodeTarget : nodeTarget.getOwnerDocument();
		Element element = document.createElementNS( "http://www.CIP4.org/JDFSchema_1_1", "Contact" );
                rNSContext_.setupNamespace(element);
        	         		if (contactTypes_ != null)
         			                URelaxer.setAttributePropertyByString( element, "ContactTypes", contactTypes_);
         		        if (address_ != null)
             			                        address_.makeElement(element);
         		if (company_ != null)
             			                        company_.makeElement(element);
         		if (person_ != null)
             			                        person_.makeElement(element);
         		if (comChannel_ != null)
             			                        comChannel_.makeElement(element);
         	nodeTarget.appendChild( element );
	}


	/**
	 * Converts the file to a URL and follows the URL path, so file and URL input are parsed the
	 * same way.
	 */
	public void setup(File fileSource)
		throws IOException, SAXException, ParserConfigurationException
	{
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


	/**
	 * The new empty document receives this Contact as its root element.
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}


	
	      	
	      /**
	       * Created bound to the JDF 1.1 namespace URI; init fills it from the parsed element, and
	       * both output paths use it for the prefix and the namespace mappings.
	       */
	      private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
     
	      	public final RNSContext rGetRNSContext()
				{ return rNSContext_; }

			public final void rSetRNSContext(RNSContext rNSContext)
				{ rNSContext_ = rNSContext; }


	    		 
	    private String contactTypes_;
	     		
	    		public final String getContactTypes()
	    			{ return contactTypes_; }

	    		public final void setContactTypes(String contactTypes)
	    			{ contactTypes_ = contactTypes; }

	    		       



	               		 
	    private Address address_;
	    		 
	    		public final Address getAddress()
	    			{ return address_; }

	    		/**
	    		 * Setting null clears the field but leaves the old child's parent link as it was;
	    		 * the same holds for the other three child setters.
	    		 */
	    		public final void setAddress(Address address)
	    		{
	    			address_ = address;
	    			if( address != null ) address.rSetParentRNode(this);
	    		}

	    		       



	               		 
	    private Company company_;
	    		 
	    		public final Company getCompany()
	    			{ return company_; }

	    		public final void setCompany(Company company)
	    		{
	    			company_ = company;
	    			if( company != null ) company.rSetParentRNode(this);
	    		}

	    		       



	               		 
	    private Person person_;
	    		 
	    		public final Person getPerson()
	    			{ return person_; }

	    		public final void setPerson(Person person)
	    		{
	    			person_ = person;
	    			if( person != null ) person.rSetParentRNode(this);
	    		}

	    		       



	               		 
	    private ComChannel comChannel_;
	    		 
	    		public final ComChannel getComChannel()
	    			{ return comChannel_; }

	    		public final void setComChannel(ComChannel comChannel)
	    		{
	    			comChannel_ = comChannel;
	    			if( comChannel != null ) comChannel.rSetParentRNode(this);
	    		}

	    		       




		/**
		 * Only the element is produced; nothing such as an XML declaration is put in front of it.
		 */
		public String makeTextDocument()
	{
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}


	/**
	 * Writes the start tag with its namespace mappings and ContactTypes when set, then each
	 * non-null child, then the end tag. A separate end tag is written even when there is nothing
	 * inside, so an empty Contact gives the start tag, '>' and the end tag with nothing between.
	 */
	public void makeTextElement(StringBuffer stringBuffer)
	{
		// The prefix is looked up once and reused for the end tag, so the start and end names
		// always match.
		String namespacePrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		 
		stringBuffer.append("<");
		URelaxer.makeQName(namespacePrefix, "Contact", stringBuffer);
                rNSContext_.makeNSMappings(stringBuffer);
                        	        		             if (contactTypes_ != null)
		 		             {
		 		                 stringBuffer.append(" ");
		 	                    rNSContext_.makeQName("", "ContactTypes", stringBuffer);
		 		                 stringBuffer.append("=\"");

		 		                 // Escaped because the value is written between double quotes.
		 		                 stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getContactTypes())));
		 		                 stringBuffer.append("\"");
		 		              }
                		 stringBuffer.append(">");
               		if (address_ != null)
            			                        address_.makeTextElement(stringBuffer);
             		if (company_ != null)
            			                        company_.makeTextElement(stringBuffer);
             		if (person_ != null)
            			                        person_.makeTextElement(stringBuffer);
             		if (comChannel_ != null)
            			                        comChannel_.makeTextElement(stringBuffer);
            		 stringBuffer.append("</");
        URelaxer.makeQName(namespacePrefix, "Contact", stringBuffer);
        stringBuffer.append(">");
    }


	/**
	 * Same sequence as the StringBuffer overload; an IOException from the Writer propagates
	 * mid-element and can leave a partial tag in the target.
	 */
	public void makeTextElement(Writer writerTarget)
		throws IOException
	{
		String namespacePrefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		 
		writerTarget.write("<");
		URelaxer.makeQName(namespacePrefix, "Contact", writerTarget);
                rNSContext_.makeNSMappings(writerTarget);
                        	        		             if (contactTypes_ != null)
		 		             {
		 		                 writerTarget.write(" ");
		 	                    rNSContext_.makeQName("", "ContactTypes", writerTarget);
		 		                 writerTarget.write("=\"");

		 		                 writerTarget.write(URelaxer.escapeAttrQuot(URelaxer.getString(getContactTypes())));
		 		                 writerTarget.write("\"");
		 		              }
                		 writerTarget.write(">");
               		if (address_ != null)
            			                        address_.makeTextElement(writerTarget);
             		if (company_ != null)
            			                        company_.makeTextElement(writerTarget);
             		if (person_ != null)
            			                        person_.makeTextElement(writerTarget);
             		if (comChannel_ != null)
            			                        comChannel_.makeTextElement(writerTarget);
            		 writerTarget.write("</");
        URelaxer.makeQName(namespacePrefix, "Contact", writerTarget);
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
		URelaxer.makeQName(namespacePrefix, "Contact", printWriterTarget);
                rNSContext_.makeNSMappings(printWriterTarget);
                        	        		             if (contactTypes_ != null)
		 		             {
		 		                 printWriterTarget.print(" ");
		 	                    rNSContext_.makeQName("", "ContactTypes", printWriterTarget);
		 		                 printWriterTarget.print("=\"");

		 		                 printWriterTarget.print(URelaxer.escapeAttrQuot(URelaxer.getString(getContactTypes())));
		 		                 printWriterTarget.print("\"");
		 		              }
                		 printWriterTarget.print(">");
               		if (address_ != null)
            			                        address_.makeTextElement(printWriterTarget);
             		if (company_ != null)
            			                        company_.makeTextElement(printWriterTarget);
             		if (person_ != null)
            			                        person_.makeTextElement(printWriterTarget);
             		if (comChannel_ != null)
            			                        comChannel_.makeTextElement(printWriterTarget);
            		 printWriterTarget.print("</");
        URelaxer.makeQName(namespacePrefix, "Contact", printWriterTarget);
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

	public String getContactTypesAsString()
		{ return URelaxer.getString(getContactTypes()); }



	

		
				
				 
			
			public void setContactTypesByString(String value)
			{
				setContactTypes(value);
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
	       * Set by the owning node's setter; null for a top-level Contact or a fresh clone.
	       */
	      private IRNode parentRNode_;
     
	      	public final IRNode rGetParentRNode()
				{ return parentRNode_; }

			public final void rSetParentRNode(IRNode parentRNode)
				{ parentRNode_ = parentRNode; }


    	
	        /**
	         * Returns a new array of zero to four entries; for example, with only person_ and
	         * comChannel_ set the result is {person_, comChannel_}.
	         */
	        public IRNode[] rGetRNodes()
	    	{
		        List list = new ArrayList();
		 		 		        		if ( address_ != null )
							list.add( address_ ); 
				        		if ( company_ != null )
							list.add( company_ ); 
				        		if ( person_ != null )
							list.add( person_ ); 
				        		if ( comChannel_ != null )
							list.add( comChannel_ ); 
						return (IRNode[]) list.toArray(new IRNode[list.size()]);
	    	}




	/**
	 * Namespace URI and local name are checked first, so a wrongly named element is rejected
	 * without building a stack. Matching runs on its own RStack and builds no Contact, so the
	 * caller's state is untouched.
	 */
	public static boolean isMatch(Element element)
	{
		
		if ( ! URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "Contact") )
		{
			return false;
		}

	        RStack rstack = new RStack(element);
			RInterleave interleave = new RInterleave(rstack);
			interleave.addElementSlot(Address.class, "?");
			interleave.addElementSlot(Company.class, "?");
			interleave.addElementSlot(Person.class, "?");
			interleave.addElementSlot(ComChannel.class, "?");
			// matching consumes the child elements; the element matches only if none are left over
			interleave.isMatch();
		
		return rstack.isEmptyElement();
	}


	/**
	 * Peeks without popping, so a true result leaves the stack unchanged; an empty stack gives
	 * false.
	 */
	public static boolean isMatch(RStack rstack)
	{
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

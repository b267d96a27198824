/*
 * Maps one empty RipInformationLink element in the JDFSchema_3_0 namespace to an object that holds
 * its two string attributes, Usage and rRef, and writes it back out. Input from a file, URL,
 * system id, stream or reader is parsed by UJAXP into a DOM Document, and the root element then
 * goes to init, which registers the element's namespaces in the RNSContext and copies the
 * attributes. Output goes either to DOM through makeElement or to text through the makeTextElement
 * overloads. Both output paths take their prefixes and namespace mappings from the same
 * RNSContext, and both write an attribute only when its field is non-null. The static isMatch
 * methods test an element or a stack top against this element type before a caller builds from it.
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

/***************************************************************************
Elements:
<pre>
    RipInformationLink
</pre>
***************************************************************************/

public
class      ScrRipInformationLink
    implements Serializable
             , Cloneable
             , IRNSContainer
             , IRNode
{
    /**
     * Each instance starts with its own context tied to the schema URI. Every DOM or text write
     * reads its prefixes and mappings from this context, and rSetRNSContext replaces it as a
     * whole.
     */
    private RNSContext      rNSContext_ = new RNSContext (this,
                                      "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

    // attribute property
    private String          usage_;
    public final String getUsage()
    {
        return usage_;
    }
    public final void setUsage(final String val)
    {
        usage_ = val;
    }
    private String          rRef_;
    public final String getRRef()
    {
        return rRef_;
    }
    public final void setRRef(final String val)
    {
        rRef_ = val;
    }

    // rParentNode
    private IRNode          parentRNode_;

    // constructor
    public ScrRipInformationLink ()
    {
    }

    /**
     * Only the two attribute values are copied. The copy keeps the fresh RNSContext from its field
     * initializer and a null parent node.
     */
    public ScrRipInformationLink (final ScrRipInformationLink org)
    {
        setup (org);
    }

    /**
     * Builds from the element on top of the stack and removes that element from the stack.
     */
    public ScrRipInformationLink (final RStack st)
    {
        setup (st);
    }

    public ScrRipInformationLink (final Document doc)
    {
        setup (doc);
    }

    public ScrRipInformationLink (final Element e)
    {
        setup (e);
    }

    public ScrRipInformationLink (final File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (file);
    }

    public ScrRipInformationLink (final String systemId)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (systemId);
    }

    public ScrRipInformationLink (final URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (url);
    }

    public ScrRipInformationLink (final InputStream is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (is);
    }

    public ScrRipInformationLink (final InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (is);
    }

    public ScrRipInformationLink (final Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (reader);
    }

    // setup
    public void setup (final ScrRipInformationLink org)
    {
        // The strings are immutable, so the copy and the original can share these values without
        // one changing the other.
        setUsage (org.getUsage());
        setRRef (org.getRRef());
    }

    public void setup (final Document doc)
    {
        // The element name is not checked on this path; a caller that needs that check uses
        // isMatch first.
        setup (doc.getDocumentElement());
    }

    public void setup (final Element e)
    {
        init (e);
    }

    public void setup (final RStack st)
    {
        // Unlike isMatch, this pops the element, so the caller's stack no longer holds it
        // afterwards.
        init (st.popElement());
    }

    private void init (final Element e)
    {
        new RStack (e);
        // The source element's namespace declarations go into the shared context before the
        // attributes are read.
        rNSContext_.declareNamespace (e);
        // Both attributes are looked up by local name with no namespace, the same way makeElement
        // and makeTextElement write them.
        usage_ = URelaxer.getAttributePropertyAsString (e, "Usage");
        rRef_ = URelaxer.getAttributePropertyAsString (e, "rRef");
    }

    /**
     * Returns a new object built by the copy constructor, so only the attribute values carry over.
     */
    public Object clone()
    {
        return new ScrRipInformationLink (this);
    }

    public void makeElement (final Node parent)
    {
        Document        d = null;
        // Under DOM rules a Document node has no owner document, so it has to be used directly. In
        // that case the new element becomes the document's root.
        if (parent instanceof Document) {
            d = (Document) parent;
        } else {
            d = parent.getOwnerDocument ();
        }

        final Element   e = d.createElementNS ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RipInformationLink");
        // The context's namespace setup is applied to the element before any attribute is added to
        // it.
        rNSContext_.setupNamespace (e);

        // A null field is left out, while an empty string is still written as an empty attribute.
        if (usage_ != null)
            URelaxer.setAttributePropertyByString (e, "Usage", usage_);

        if (rRef_ != null)
            URelaxer.setAttributePropertyByString (e, "rRef", rRef_);

        // DOM rejects a second root element, so passing a Document that already has a root element
        // fails here.
        parent.appendChild (e);
    }

    public void setup (final File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        // Converts the file to a URL and reads it through the URL overload.
        setup (file.toURL());
    }

    public void setup (final String systemId)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        // Parses the source into a Document and then follows the same Document, root element and
        // init path as the in-memory inputs.
        setup (UJAXP.getDocument (systemId, 2));
    }

    public void setup (final URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (UJAXP.getDocument (url, 2));
    }

    public void setup (final InputStream is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (UJAXP.getDocument (is, 2));
    }

    public void setup (final InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (UJAXP.getDocument (is, 2));
    }

    public void setup (final Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (UJAXP.getDocument (reader, 2));
    }

    public Document makeDocument()
        throws
            ParserConfigurationException
    {
        // A new empty document gets this element as its root, through the Document branch of
        // makeElement.
        final Document  d = UJAXP.makeDocument();
        makeElement (d);
        return d;
    }

    // write over
    public final RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }

    /**
     * Replacing the context changes the prefixes and namespace declarations used by every later
     * write of this object.
     */
    public final void rSetRNSContext (final RNSContext context)
    {
        rNSContext_ = context;
    }

    // rMakeText
    public String makeTextDocument()
    {
        // The result holds only what makeTextElement appends, with no XML declaration in front of
        // it.
        final StringBuffer  sb = new StringBuffer ();
        makeTextElement (sb);
        return new String (sb);
    }

    public void makeTextElement (final StringBuffer sb)
    {
        // The same prefix is used for the start tag and the end tag, so the two names match.
        final String    lPrefx = 
            rNSContext_.getPrefixByUri ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformationLink
        sb.append ("<");
        URelaxer.makeQName (lPrefx, "RipInformationLink", sb);

        // Namespace mappings are written right after the element name and before the attributes.
        rNSContext_.makeNSMappings (sb);

        // For example, with usage_ "Input" and rRef_ null, only a Usage attribute is written, and
        // its value is quote-escaped inside the double quotes.
        if (usage_ != null) {
            sb.append (" ");
            rNSContext_.makeQName ("", "Usage", sb);
            sb.append ("=\"");
            sb.append (URelaxer.escapeAttrQuot (URelaxer.getString (getUsage())));
            sb.append ("\"");
        }

        if (rRef_ != null) {
            sb.append (" ");
            rNSContext_.makeQName ("", "rRef", sb);
            sb.append ("=\"");
            sb.append (URelaxer.escapeAttrQuot (URelaxer.getString (getRRef())));
            sb.append ("\"");
        }
        // The element has no content, so it is always written as an empty start and end pair and
        // never as a self-closing tag.
        sb.append (">");


        // end jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformationLink

        // end
        sb.append ("</");
        URelaxer.makeQName (lPrefx, "RipInformationLink", sb);
        sb.append (">");
    }

    /**
     * Writes the same text as the StringBuffer version. IOExceptions from the writer propagate to
     * the caller, and the writer is neither flushed nor closed.
     */
    public void makeTextElement (final Writer wr)
        throws
            IOException
    {
        final String    lPrefx = 
            rNSContext_.getPrefixByUri ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformationLink
        wr.write ("<");
        URelaxer.makeQName (lPrefx, "RipInformationLink", wr);

        rNSContext_.makeNSMappings (wr);

        if (usage_ != null) {
            wr.write (" ");
            rNSContext_.makeQName ("", "Usage", wr);
            wr.write ("=\"");
            wr.write (URelaxer.escapeAttrQuot (URelaxer.getString (getUsage())));
            wr.write ("\"");
        }

        if (rRef_ != null) {
            wr.write (" ");
            rNSContext_.makeQName ("", "rRef", wr);
            wr.write ("=\"");
            wr.write (URelaxer.escapeAttrQuot (URelaxer.getString (getRRef())));
            wr.write ("\"");
        }
        wr.write (">");


        // end jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformationLink

        // end
        wr.write ("</");
        URelaxer.makeQName (lPrefx, "RipInformationLink", wr);
        wr.write (">");
    }

    /**
     * PrintWriter does not throw IOException, so write errors show up only through its checkError
     * method.
     */
    public void makeTextElement (final PrintWriter pw)
    {
        final String    lPrefx = 
            rNSContext_.getPrefixByUri ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformationLink
        pw.print ("<");
        URelaxer.makeQName (lPrefx, "RipInformationLink", pw);

        rNSContext_.makeNSMappings (pw);

        if (usage_ != null) {
            pw.print (" ");
            rNSContext_.makeQName ("", "Usage", pw);
            pw.print ("=\"");
            pw.print (URelaxer.escapeAttrQuot (URelaxer.getString (getUsage())));
            pw.print ("\"");
        }

        if (rRef_ != null) {
            pw.print (" ");
            rNSContext_.makeQName ("", "rRef", pw);
            pw.print ("=\"");
            pw.print (URelaxer.escapeAttrQuot (URelaxer.getString (getRRef())));
            pw.print ("\"");
        }
        pw.print (">");


        // end jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformationLink

        // end
        pw.print ("</");
        URelaxer.makeQName (lPrefx, "RipInformationLink", pw);
        pw.print (">");
    }

    /**
     * None of the three overloads writes anything, because attributes are written inside
     * makeTextElement.
     */
    public void makeTextAttribute (final StringBuffer sb)
    {
    }

    public void makeTextAttribute (final Writer wr)
        throws
            IOException
    {
    }

    public void makeTextAttribute (final PrintWriter pw)
    {
    }

    // convert to String
    public String getUsageAsString()
    {
        // The string converters pass the value through URelaxer.getString, while the ByString
        // setters store the value unchanged.
        return URelaxer.getString (getUsage());
    }

    public String getRRefAsString()
    {
        return URelaxer.getString (getRRef());
    }

    public void setUsageByString (final String value)
    {
        setUsage (value);
    }

    public void setRRefByString (final String value)
    {
        setRRef (value);
    }

    /**
     * If building the text throws, this falls back to the default Object description rather than
     * failing.
     */
    public String toString()
    {
        try {
            return makeTextDocument();
        } catch (Exception e) {
            return super.toString();
        }
    }

    // parent RNode
    public final IRNode rGetParentRNode()
    {
        // Nothing in this class sets the parent; it stays null until rSetParentRNode is called.
        return parentRNode_;
    }

    public final void rSetParentRNode(final IRNode parentRNode)
    {
        parentRNode_ = parentRNode;
    }

    // get child RNodes
    public IRNode[] rGetRNodes()
    {
        // The element has no children, so the list is always empty and a zero-length array is
        // returned.
        final List  vec = new ArrayList ();
        return (IRNode[]) vec.toArray (new IRNode [vec.size()]);
    }

    /**
     * Checks the namespace and local name, then that the element is empty. Attributes are not
     * checked, so any combination of Usage and rRef, including neither, passes.
     */
    public static boolean isMatch (final Element e)
    {
        if ( ! URelaxer2.isTargetElement (e, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "RipInformationLink")) {
            return false;
        }

        final RStack    st = new RStack (e);

        int _Usage = 0; // 0-1

        // elementがEMPTYか
        if ( ! st.isEmptyElement ()) {
            // Any content inside the element makes the match fail.
            return false;
        }
        return true;
    }

    public static boolean isMatch (final RStack st)
    {
        // Only peeks, so the stack is left unchanged; an empty stack gives null and therefore
        // false.
        final Element       e = st.peekElement ();
        if (e == null) { return false; }
        return isMatch (e);
    }

    /**
     * The element is consumed only when it matches, so after a failed check the same stack top can
     * still be tried against another element type.
     */
    public static boolean isMatchHungry (final RStack st)
    {
        final Element       e = st.peekElement ();
        if (e == null) { return false; }

        if (isMatch (e)) {
            st.popElement();
            return true;
        } else {
            return false;
        }
    }
}

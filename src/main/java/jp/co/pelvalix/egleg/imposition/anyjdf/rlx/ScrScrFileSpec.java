/*
 * Maps one empty scrFileSpec element in the JDFSchema_3_0 namespace to an object that holds two
 * string attributes, the plain Class attribute and OrgURL, which is qualified by the schema
 * namespace. Reading parses any input source through UJAXP into a Document and passes its root
 * element to init, which registers namespaces in the RNSContext and copies both attributes.
 * Writing to DOM through makeElement or to text through the makeTextElement overloads uses that
 * same context, both for prefixes and for qualifying OrgURL. Both fields default to the empty
 * string rather than null, so a new object writes both attributes unless a setter stores null. The
 * static isMatch methods require the element name, both attributes and empty content.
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
    scrFileSpec
</pre>
***************************************************************************/

public
class      ScrScrFileSpec
    implements Serializable
             , Cloneable
             , IRNSContainer
             , IRNode
{
    /**
     * Each instance starts with its own context for the schema URI. It supplies the element
     * prefix, the namespace mappings and the qualified name of OrgURL on every write.
     */
    private RNSContext      rNSContext_ = new RNSContext (this,
                                      "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

    // attribute property
    private String          attClass_ = "";// default value
    public final String getAttClass()
    {
        return attClass_;
    }
    public final void setAttClass(final String val)
    {
        attClass_ = val;
    }
    private String          scrOrgURL_ = "";// default value
    public final String getScrOrgURL()
    {
        return scrOrgURL_;
    }
    public final void setScrOrgURL(final String val)
    {
        scrOrgURL_ = val;
    }

    // rParentNode
    private IRNode          parentRNode_;

    // constructor
    public ScrScrFileSpec ()
    {
    }

    /**
     * Copies just the two attribute values. The new object keeps its own fresh context and a null
     * parent.
     */
    public ScrScrFileSpec (final ScrScrFileSpec org)
    {
        setup (org);
    }

    /**
     * Builds from the element on top of the stack and pops it, unlike isMatch, which only peeks.
     */
    public ScrScrFileSpec (final RStack st)
    {
        setup (st);
    }

    public ScrScrFileSpec (final Document doc)
    {
        setup (doc);
    }

    public ScrScrFileSpec (final Element e)
    {
        setup (e);
    }

    public ScrScrFileSpec (final File file)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (file);
    }

    public ScrScrFileSpec (final String systemId)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (systemId);
    }

    public ScrScrFileSpec (final URL url)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (url);
    }

    public ScrScrFileSpec (final InputStream is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (is);
    }

    public ScrScrFileSpec (final InputSource is)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (is);
    }

    public ScrScrFileSpec (final Reader reader)
        throws
            IOException,
            SAXException,
            ParserConfigurationException
    {
        setup (reader);
    }

    // setup
    public void setup (final ScrScrFileSpec org)
    {
        // The strings are immutable, so sharing them between the original and the copy has no side
        // effects.
        setAttClass (org.getAttClass());
        setScrOrgURL (org.getScrOrgURL());
    }

    public void setup (final Document doc)
    {
        // Uses the document's root element without checking its name; isMatch is the separate
        // check for that.
        setup (doc.getDocumentElement());
    }

    public void setup (final Element e)
    {
        init (e);
    }

    public void setup (final RStack st)
    {
        init (st.popElement());
    }

    private void init (final Element e)
    {
        new RStack (e);
        // Namespace declarations from the source element are registered in the context before the
        // attributes are read. OrgURL is then qualified through this same context when it is
        // written back.
        rNSContext_.declareNamespace (e);
        // These reads overwrite the empty-string defaults with whatever the helpers return. Class
        // is read by local name only, while OrgURL is read by the schema namespace plus its local
        // name.
        attClass_ = URelaxer.getAttributePropertyAsString (e, "Class");
        scrOrgURL_ = URelaxer2.getAttributePropertyAsString (e, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL");
    }

    public Object clone()
    {
        // Goes through the copy constructor rather than Object.clone, so only the attribute values
        // carry over.
        return new ScrScrFileSpec (this);
    }

    public void makeElement (final Node parent)
    {
        Document        d = null;
        // Under DOM rules a Document has no owner document, so it is used directly, and the new
        // element becomes its root.
        if (parent instanceof Document) {
            d = (Document) parent;
        } else {
            d = parent.getOwnerDocument ();
        }

        final Element   e = d.createElementNS ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "scrFileSpec");
        // The namespace setup is applied before the attributes so that the qualified OrgURL can
        // rely on it.
        rNSContext_.setupNamespace (e);

        if (attClass_ != null)
            URelaxer.setAttributePropertyByString (e, "Class", attClass_);

        if (scrOrgURL_ != null)
            URelaxer2.setAttributePropertyByString (e, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", scrOrgURL_, rNSContext_);

        // A Document that already has a root element makes this append fail, because DOM allows
        // only one root.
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
        // Each parsing overload produces a Document and then follows the same path through the
        // root element and init.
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
        // A new empty document receives this element as its root.
        final Document  d = UJAXP.makeDocument();
        makeElement (d);
        return d;
    }

    // write over
    public final RNSContext rGetRNSContext()
    {
        return rNSContext_;
    }

    public final void rSetRNSContext (final RNSContext context)
    {
        // The new context decides the prefixes and mappings for all later output of this object,
        // including the prefix on OrgURL.
        rNSContext_ = context;
    }

    // rMakeText
    public String makeTextDocument()
    {
        // The string holds only the element text, with no XML declaration.
        final StringBuffer  sb = new StringBuffer ();
        makeTextElement (sb);
        return new String (sb);
    }

    public void makeTextElement (final StringBuffer sb)
    {
        // The element prefix is looked up once and used for both the start tag and the end tag.
        final String    lPrefx = 
            rNSContext_.getPrefixByUri ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec
        sb.append ("<");
        URelaxer.makeQName (lPrefx, "scrFileSpec", sb);

        // Namespace mappings are written into the start tag before the attributes, so a prefix
        // used by OrgURL appears in the same tag.
        rNSContext_.makeNSMappings (sb);

        if (attClass_ != null) {
            sb.append (" ");
            // An empty namespace makes Class an unprefixed attribute name.
            rNSContext_.makeQName ("", "Class", sb);
            sb.append ("=\"");
            sb.append (URelaxer.escapeAttrQuot (URelaxer.getString (getAttClass())));
            sb.append ("\"");
        }

        // For example, with the default values both attributes are written with empty quoted
        // values, and OrgURL's name takes the prefix that the context holds for the schema URI.
        if (scrOrgURL_ != null) {
            sb.append (" ");
            rNSContext_.makeQName ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", sb);
            sb.append ("=\"");
            sb.append (URelaxer.escapeAttrQuot (URelaxer.getString (getScrOrgURL())));
            sb.append ("\"");
        }
        // The element has no content, so the start tag is followed at once by the end tag, never a
        // self-closing form.
        sb.append (">");


        // end jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec

        // end
        sb.append ("</");
        URelaxer.makeQName (lPrefx, "scrFileSpec", sb);
        sb.append (">");
    }

    /**
     * Produces the same text as the StringBuffer version. Writer IOExceptions propagate to the
     * caller, and the writer is not flushed or closed here.
     */
    public void makeTextElement (final Writer wr)
        throws
            IOException
    {
        final String    lPrefx = 
            rNSContext_.getPrefixByUri ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec
        wr.write ("<");
        URelaxer.makeQName (lPrefx, "scrFileSpec", wr);

        rNSContext_.makeNSMappings (wr);

        if (attClass_ != null) {
            wr.write (" ");
            rNSContext_.makeQName ("", "Class", wr);
            wr.write ("=\"");
            wr.write (URelaxer.escapeAttrQuot (URelaxer.getString (getAttClass())));
            wr.write ("\"");
        }

        if (scrOrgURL_ != null) {
            wr.write (" ");
            rNSContext_.makeQName ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", wr);
            wr.write ("=\"");
            wr.write (URelaxer.escapeAttrQuot (URelaxer.getString (getScrOrgURL())));
            wr.write ("\"");
        }
        wr.write (">");


        // end jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec

        // end
        wr.write ("</");
        URelaxer.makeQName (lPrefx, "scrFileSpec", wr);
        wr.write (">");
    }

    /**
     * PrintWriter swallows IOExceptions, so failures can only be detected afterwards through its
     * checkError method.
     */
    public void makeTextElement (final PrintWriter pw)
    {
        final String    lPrefx = 
            rNSContext_.getPrefixByUri ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");

        // jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec
        pw.print ("<");
        URelaxer.makeQName (lPrefx, "scrFileSpec", pw);

        rNSContext_.makeNSMappings (pw);

        if (attClass_ != null) {
            pw.print (" ");
            rNSContext_.makeQName ("", "Class", pw);
            pw.print ("=\"");
            pw.print (URelaxer.escapeAttrQuot (URelaxer.getString (getAttClass())));
            pw.print ("\"");
        }

        if (scrOrgURL_ != null) {
            pw.print (" ");
            rNSContext_.makeQName ("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL", pw);
            pw.print ("=\"");
            pw.print (URelaxer.escapeAttrQuot (URelaxer.getString (getScrOrgURL())));
            pw.print ("\"");
        }
        pw.print (">");


        // end jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec

        // end
        pw.print ("</");
        URelaxer.makeQName (lPrefx, "scrFileSpec", pw);
        pw.print (">");
    }

    /**
     * All three overloads are empty, because both attributes are written inside makeTextElement.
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
    public String getAttClassAsString()
    {
        // The string converters go through URelaxer.getString, while the ByString setters store
        // their argument as it is.
        return URelaxer.getString (getAttClass());
    }

    public String getScrOrgURLAsString()
    {
        return URelaxer.getString (getScrOrgURL());
    }

    public void setAttClassByString (final String value)
    {
        setAttClass (value);
    }

    public void setScrOrgURLByString (final String value)
    {
        setScrOrgURL (value);
    }

    /**
     * A failure while building the text falls back to Object's default description.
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
        // The parent stays null until rSetParentRNode assigns it; no method in this class sets it.
        return parentRNode_;
    }

    public final void rSetParentRNode(final IRNode parentRNode)
    {
        parentRNode_ = parentRNode;
    }

    // get child RNodes
    public IRNode[] rGetRNodes()
    {
        // The element has no children, so this always returns an empty array.
        final List  vec = new ArrayList ();
        return (IRNode[]) vec.toArray (new IRNode [vec.size()]);
    }

    /**
     * Matches only when the name and namespace agree, both attributes are present, and nothing
     * else remains in the element.
     */
    public static boolean isMatch (final Element e)
    {
        if ( ! URelaxer2.isTargetElement (e, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "scrFileSpec")) {
            return false;
        }

        final RStack    st = new RStack (e);

        // attributes
        if ( ! URelaxer.hasAttributeHungry (st, "Class")) { return false; } // 1
        if ( ! URelaxer2.hasAttributeHungry (st, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "OrgURL")) { return false; } // 1

        // elementがEMPTYか
        if ( ! st.isEmptyElement ()) {
            // Any content, or an attribute the checks above did not consume, makes the match fail.
            return false;
        }
        return true;
    }

    public static boolean isMatch (final RStack st)
    {
        // Peeks without consuming; a null top, as on an empty stack, gives false.
        final Element       e = st.peekElement ();
        if (e == null) { return false; }
        return isMatch (e);
    }

    /**
     * Pops the element only after a successful match, so a failed test leaves the caller's stack
     * as it was for trying other element types.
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

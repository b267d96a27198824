/*
 * Declares an XML-bound node that inherits parent and child navigation from IRNode. It offers the
 * same inputs as IPlacedObject: a DOM document or element, an RStack, or a parsed file, URI, URL,
 * stream, InputSource or reader. It has the same DOM and text serialisers. Its properties also
 * match IPlacedObject's: fourteen strings with plain, AsString and ByString accessors, and four
 * structured child objects. The two interfaces share no supertype, so neither is assignable to the
 * other despite their matching methods.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public interface ISurfaceChoiceChoice extends IRNode {

    public void makeElement(Node parentNode);

    /**
     * Only the Writer overloads declare IOException, because StringBuffer output cannot raise it
     * and a PrintWriter records write errors instead of throwing them.
     */
    public void makeTextElement(StringBuffer sb);

    public void makeTextElement(Writer w) throws IOException;

    public void makeTextElement(PrintWriter w);

    public void makeTextAttribute(StringBuffer sb);

    public void makeTextAttribute(Writer w) throws IOException;

    public void makeTextAttribute(PrintWriter w);

    public void setup(Document document);

    public void setup(Element element);

    public void setup(RStack rstack);

    /**
     * Object.clone is protected, so listing clone here forces implementers to make it public.
     * Callers still receive an Object and must cast it.
     */
    public Object clone();

    /**
     * Every parsing overload declares the I/O, SAX and parser-configuration exceptions, so callers
     * must handle all three whatever the source is.
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException;

    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException;

    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException;

    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException;

    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException;

    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException;

    public Document makeDocument() throws ParserConfigurationException;
    
    /**
     * The namespace-context accessors are declared directly, because this interface does not
     * extend IRNSContainer.
     */
    public RNSContext rGetRNSContext();

    public void rSetRNSContext(RNSContext v);

    /**
     * The fourteen string properties from ClipBox through ScrCreepBox each get a getter and setter
     * here, in the same order as in IPlacedObject.
     */
    public String getClipBox();

    public void setClipBox(String v);

    public String getCTM();

    public void setCTM(String v);

    public String getScrNativeCTM();

    public void setScrNativeCTM(String v);

    public String getOrd();

    public void setOrd(String v);

    public String getSourceClipPath();

    public void setSourceClipPath(String v);

    public String getScrTrimBox();

    public void setScrTrimBox(String v);

    public String getScrIsOverPrint();

    public void setScrIsOverPrint(String v);

    public String getScrPageLocation();

    public void setScrPageLocation(String v);

    public String getScrPageOrd();

    public void setScrPageOrd(String v);

    public String getScrAssignStatus();

    public void setScrAssignStatus(String v);

    public String getScrDotGain();

    public void setScrDotGain(String v);

    public String getScrIsSpread();

    public void setScrIsSpread(String v);

    public String getScrSpreadIndex();

    public void setScrSpreadIndex(String v);

    public String getScrCreepBox();

    public void setScrCreepBox(String v);

    /**
     * These four properties hold structured objects rather than strings, so they have no AsString
     * or ByString forms.
     */
    public ScrExposureControlPool getScrExposureControlPool();

    public void setScrExposureControlPool(ScrExposureControlPool v);

    public ScrOffsetControlPool getScrOffsetControlPool();

    public void setScrOffsetControlPool(ScrOffsetControlPool v);

    public ScrBottlingInfo getScrBottlingInfo();

    public void setScrBottlingInfo(ScrBottlingInfo v);

    public ScrNombre getScrNombre();

    public void setScrNombre(ScrNombre v);

    public String makeTextDocument();
    /**
     * These AsString getters and the ByString setters below give string-based access to the same
     * fourteen properties.
     */
    public String getClipBoxAsString();

    public String getCTMAsString();

    public String getScrNativeCTMAsString();

    public String getOrdAsString();

    public String getSourceClipPathAsString();

    public String getScrTrimBoxAsString();

    public String getScrIsOverPrintAsString();

    public String getScrPageLocationAsString();

    public String getScrPageOrdAsString();

    public String getScrAssignStatusAsString();

    public String getScrDotGainAsString();

    public String getScrIsSpreadAsString();

    public String getScrSpreadIndexAsString();

    public String getScrCreepBoxAsString();

    public void setClipBoxByString(String v);

    public void setCTMByString(String v);

    public void setScrNativeCTMByString(String v);

    public void setOrdByString(String v);

    public void setSourceClipPathByString(String v);

    public void setScrTrimBoxByString(String v);

    public void setScrIsOverPrintByString(String v);

    public void setScrPageLocationByString(String v);

    public void setScrPageOrdByString(String v);

    public void setScrAssignStatusByString(String v);

    public void setScrDotGainByString(String v);

    public void setScrIsSpreadByString(String v);

    public void setScrSpreadIndexByString(String v);

    public void setScrCreepBoxByString(String v);

    /**
     * Object already supplies a public toString, so this line adds no requirement for
     * implementers.
     */
    public String toString();

}

/*
 * Declares the contract for an object that is filled from XML and written back out. It can be set
 * up from a DOM document or element, from an RStack, or by parsing a file, URI, URL, stream,
 * InputSource or reader. It can be serialised either into a DOM tree or as text. Its state is
 * fourteen string properties, each with plain, AsString and ByString accessors, plus four
 * structured child objects. It also carries a namespace context and parent and child links, though
 * it extends neither IRNode nor IRNSContainer.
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

public interface IPlacedObject {

    void setup(Document document);

    void setup(Element element);

    /**
     * Takes content from an RStack of DOM elements. LayoutLink's matching setup pops the top
     * element without checking it, so the stack must already be positioned on the right element.
     */
    void setup(RStack rstack);

    /**
     * Object.clone is protected, so declaring clone here forces every implementer to expose a
     * public clone. Callers must cast the Object result back to the concrete type.
     */
    Object clone();


    public void makeElement(Node parentNode);

    /**
     * JAXP を使用して XML文書からコンテンツを読み込み作成します。
     */
    public void setup(File file) throws IOException, SAXException, ParserConfigurationException;

    /**
     * JAXP を使用して XML文書からコンテンツを読み込み作成します。
     */
    public void setup(String uri) throws IOException, SAXException, ParserConfigurationException;

    /**
     * JAXP を使用して XML文書からコンテンツを読み込み作成します。
     */
    public void setup(URL url) throws IOException, SAXException, ParserConfigurationException;

    /**
     * JAXP を使用して XML文書からコンテンツを読み込み作成します。
     */
    public void setup(InputStream is) throws IOException, SAXException, ParserConfigurationException;

    /**
     * JAXP を使用して XML文書からコンテンツを読み込み作成します。
     */
    public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException;

    /**
     * JAXP を使用して XML文書からコンテンツを読み込み作成します。
     */
    public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException;

    /**
     * DOM ツリーを作成します。
     */
    public Document makeDocument() throws ParserConfigurationException;

    /**
     * This has the same signature as IRNSContainer.rGetRNSContext. Because this interface does not
     * extend IRNSContainer, an IPlacedObject reference cannot be used as one without a cast.
     */
    public RNSContext rGetRNSContext();

    public void rSetRNSContext(RNSContext v);

    /**
     * The fourteen string properties from ClipBox through ScrCreepBox each have a plain getter and
     * setter here. Their AsString and ByString variants follow further down.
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
     * The remaining four properties hold structured objects rather than strings, and they have no
     * AsString or ByString forms.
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
     * Text output is offered for three sink types. Only the Writer overloads declare IOException,
     * because a StringBuffer cannot raise it and a PrintWriter records write errors instead of
     * throwing them.
     */
    public void makeTextElement(StringBuffer sb);

    public void makeTextElement(Writer w) throws IOException;

    public void makeTextElement(PrintWriter w);

    public void makeTextAttribute(StringBuffer sb);

    public void makeTextAttribute(Writer w) throws IOException;

    public void makeTextAttribute(PrintWriter w);

    /**
     * These AsString getters and the ByString setters after them give string-based access to the
     * same fourteen properties as the plain accessors above.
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
     * Every class already inherits a public toString from Object, so this declaration places no
     * extra obligation on implementers.
     */
    public String toString();

    /**
     * These repeat IRNode's three methods without extending IRNode, so code that walks IRNode
     * trees cannot accept an IPlacedObject reference without a cast.
     */
    public IRNode rGetParentRNode();

    public void rSetParentRNode(IRNode parentRNode_);

    public IRNode[] rGetRNodes();

}

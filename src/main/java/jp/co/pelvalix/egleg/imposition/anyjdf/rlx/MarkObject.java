/*
 * Holds one MarkObject XML element as a Java object: fourteen string attributes and up to four
 * optional child objects, read from a DOM element and written back either as DOM nodes or as text.
 * Each parsing route, whether a file, URI, URL, stream, reader, input source, document or RStack,
 * ends in init, which reads the attributes by name and hands the children to an RInterleave; the
 * copy constructor and clone copy field by field instead. Output goes through makeElement for DOM
 * trees and the three makeTextElement overloads for text, which all skip null fields and emit
 * attributes and children in one fixed order. The RNSContext in rNSContext_ is the state that
 * reading and writing share, and each child stored through a setter gets this object as its parent
 * node.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Cloneable is served by clone(), which builds a new object through the copy constructor and
 * copies the children through their own clone methods; the IRNode side is served by
 * rGetParentRNode, rSetParentRNode and rGetRNodes, which link this object to its parent and list
 * its present children.
 */
public class MarkObject implements Serializable , Cloneable , IRNSContainer , IPlacedObject , IRNode , ISurfaceChoiceChoice
{
	/**
	 * Created together with the object and bound to it and to the namespace that MarkObject itself
	 * lives in. init adds the namespaces of a parsed element to it, and every output method reads
	 * prefixes and mappings from it. A copy made through setup(MarkObject) keeps its own fresh
	 * context rather than taking the source's.
	 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
	/**
	 * Attributes without a namespace start here; each one stays null until it is read or set, and
	 * null means the attribute is left out on output.
	 */
	private java.lang.String clipBox_;
	private java.lang.String CTM_;
	/**
	 * The fields with the scr prefix hold attributes of the second namespace, read with URelaxer2
	 * and written with a namespace-qualified name; on output they drop the prefix, so
	 * scrNativeCTM_ becomes NativeCTM.
	 */
	private java.lang.String scrNativeCTM_;
	private java.lang.String ord_;
	private java.lang.String sourceClipPath_;
	private java.lang.String scrTrimBox_;
	private java.lang.String scrIsOverPrint_;
	private java.lang.String scrPageLocation_;
	private java.lang.String scrPageOrd_;
	private java.lang.String scrAssignStatus_;
	private java.lang.String scrDotGain_;
	private java.lang.String scrIsSpread_;
	private java.lang.String scrSpreadIndex_;
	private java.lang.String scrCreepBox_;
	/**
	 * The four optional children are filled from the RInterleave in init or through their setters;
	 * each setter makes this object their parent.
	 */
	private ScrExposureControlPool scrExposureControlPool_;
	private ScrOffsetControlPool scrOffsetControlPool_;
	private ScrBottlingInfo scrBottlingInfo_;
	private ScrNombre scrNombre_;
	/**
	 * Back-reference set from outside through rSetParentRNode, for example by a parent's setter;
	 * no constructor or setup method here sets it, and copies do not inherit it.
	 */
	private IRNode parentRNode_;

	/**
	 * Leaves every field null, so makeTextElement would then write a start tag with namespace
	 * mappings, no attributes, and an immediate end tag.
	 */
	public MarkObject()
	{
	}

	/**
	 * See setup(MarkObject) for what a copy shares with the source and what it clones.
	 */
	public MarkObject(MarkObject objectToBeCopied)
	{
		setup(objectToBeCopied);
	}

	/**
	 * Takes the next element off the stack, so the caller's stack advances by one element;
	 * isMatch(RStack) checks the same element without consuming it.
	 */
	public MarkObject(RStack stack)
	{
		super();
		setup(stack);
	}

	/**
	 * Reads from the root element of the document.
	 */
	public MarkObject(org.w3c.dom.Document document)
	{
		setup(document.getDocumentElement());
	}

	public MarkObject(org.w3c.dom.Element element)
	{
		setup(element);
	}

	/**
	 * Parses the file and reads its root element; parser and I/O failures surface as the declared
	 * exceptions.
	 */
	public MarkObject(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(file);
	}

	/**
	 * Parses the URI through UJAXP before reading the root element.
	 */
	public MarkObject(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(uri);
	}

	public MarkObject(java.net.URL uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(uri);
	}

	/**
	 * Parses the stream; the object is filled only if parsing succeeds.
	 */
	public MarkObject(java.io.InputStream inputStream) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(inputStream);
	}

	public MarkObject(org.xml.sax.InputSource inputSource) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(inputSource);
	}

	public MarkObject(java.io.Reader reader) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(reader);
	}

	/**
	 * Strings are copied by reference, which is enough since Java strings cannot change. Children
	 * are cloned only when present. The parent node and namespace context are not copied. Called
	 * on an existing object, a child that is null in the source leaves this object's current child
	 * in place, while every string field is overwritten, null included.
	 */
	public void setup(MarkObject objectToBeCopied)
	{
		setClipBox(objectToBeCopied.getClipBox());
		setCTM(objectToBeCopied.getCTM());
		setScrNativeCTM(objectToBeCopied.getScrNativeCTM());
		setOrd(objectToBeCopied.getOrd());
		setSourceClipPath(objectToBeCopied.getSourceClipPath());
		setScrTrimBox(objectToBeCopied.getScrTrimBox());
		setScrIsOverPrint(objectToBeCopied.getScrIsOverPrint());
		setScrPageLocation(objectToBeCopied.getScrPageLocation());
		setScrPageOrd(objectToBeCopied.getScrPageOrd());
		setScrAssignStatus(objectToBeCopied.getScrAssignStatus());
		setScrDotGain(objectToBeCopied.getScrDotGain());
		setScrIsSpread(objectToBeCopied.getScrIsSpread());
		setScrSpreadIndex(objectToBeCopied.getScrSpreadIndex());
		setScrCreepBox(objectToBeCopied.getScrCreepBox());
		// Tests the field directly and only then calls the getter; the clone is attached through
		// the setter, which makes this object its parent rather than the source.
		if (objectToBeCopied.scrExposureControlPool_ != null)
		{
			setScrExposureControlPool((ScrExposureControlPool)objectToBeCopied.getScrExposureControlPool().clone());
		}
		if (objectToBeCopied.scrOffsetControlPool_ != null)
		{
			setScrOffsetControlPool((ScrOffsetControlPool)objectToBeCopied.getScrOffsetControlPool().clone());
		}
		if (objectToBeCopied.scrBottlingInfo_ != null)
		{
			setScrBottlingInfo((ScrBottlingInfo)objectToBeCopied.getScrBottlingInfo().clone());
		}
		if (objectToBeCopied.scrNombre_ != null)
		{
			setScrNombre((ScrNombre)objectToBeCopied.getScrNombre().clone());
		}
	}

	/**
	 * Delegates to the Element form with the document's root element.
	 */
	public void setup(org.w3c.dom.Document document)
	{
		setup(document.getDocumentElement());
	}

	public void setup(org.w3c.dom.Element element)
	{
		init(element);
	}

	/**
	 * Pops the element, unlike isMatch(RStack), which only peeks.
	 */
	public void setup(RStack stack)
	{
		org.w3c.dom.Element element = stack.popElement();
		init(element);
	}

	/**
	 * Reads all fourteen attributes unconditionally, so on a reused object every attribute field
	 * is overwritten. The four children are set only when the interleave matches; with no match
	 * they keep whatever they held before, which is null for a new object.
	 */
	private void init(org.w3c.dom.Element element)
	{
		// A fresh stack over this element, used only by the interleave below; the caller's stack,
		// if any, is not touched here.
		RStack stack = new RStack(element);
		// The namespaces recorded here are the ones makeElement and makeTextElement later use, so
		// this step comes before any output.
		rNSContext_.declareNamespace(element);
		clipBox_ = URelaxer.getAttributePropertyAsString(element, "ClipBox");
		CTM_ = URelaxer.getAttributePropertyAsString(element, "CTM");
		// Second-namespace attributes are looked up by namespace and local name through URelaxer2;
		// the unqualified ones such as Ord and SourceClipPath use the local name alone through
		// URelaxer.
		scrNativeCTM_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NativeCTM");
		ord_ = URelaxer.getAttributePropertyAsString(element, "Ord");
		sourceClipPath_ = URelaxer.getAttributePropertyAsString(element, "SourceClipPath");
		scrTrimBox_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "TrimBox");
		scrIsOverPrint_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsOverPrint");
		scrPageLocation_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation");
		scrPageOrd_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd");
		scrAssignStatus_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "AssignStatus");
		scrDotGain_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DotGain");
		scrIsSpread_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsSpread");
		scrSpreadIndex_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SpreadIndex");
		scrCreepBox_ = URelaxer2.getAttributePropertyAsString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CreepBox");
		{
			// All four children sit in one interleave, each slot marked "?", the same marker for
			// all four. In RELAX NG terms an interleave lets them appear in any order, yet output
			// always writes them as exposure pool, offset pool, bottling info, nombre.
			RInterleave rInterleave = new RInterleave(stack);
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrExposureControlPool.class, "?");
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrOffsetControlPool.class, "?");
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrBottlingInfo.class, "?");
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrNombre.class, "?");
			if (rInterleave.isMatch())
			{
				// Each property is cast to its slot's type; the setters also make this object the
				// parent of each child they receive.
				setScrExposureControlPool((ScrExposureControlPool)rInterleave.getProperty(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrExposureControlPool.class));
				setScrOffsetControlPool((ScrOffsetControlPool)rInterleave.getProperty(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrOffsetControlPool.class));
				setScrBottlingInfo((ScrBottlingInfo)rInterleave.getProperty(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrBottlingInfo.class));
				setScrNombre((ScrNombre)rInterleave.getProperty(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrNombre.class));
			}
		}
	}

	/**
	 * Uses the copy constructor instead of Object.clone, so no CloneNotSupportedException path
	 * exists; see setup(MarkObject) for what the copy holds.
	 */
	public Object clone()
	{
		return new MarkObject(this);
	}

	/**
	 * Accepts either a Document, which then receives the element as its root, or any node inside a
	 * document, whose owner document creates the element.
	 */
	public void makeElement(org.w3c.dom.Node parentNode)
	{
		org.w3c.dom.Document document;
		if (parentNode instanceof org.w3c.dom.Document)
		{
			document = (org.w3c.dom.Document)parentNode;
		}
		else
		{
			document = parentNode.getOwnerDocument();
		}
		org.w3c.dom.Element element;
		// The element is created in the MarkObject namespace and the context is applied to it
		// before any attribute is written; the qualified attributes below are handed the same
		// context.
		element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "MarkObject");
		rNSContext_.setupNamespace(element);
		// Only fields holding a value become attributes; an empty string is still written, while
		// null is not.
		if (clipBox_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "ClipBox", clipBox_);
		}
		if (CTM_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "CTM", CTM_);
		}
		if (scrNativeCTM_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NativeCTM", scrNativeCTM_, rNSContext_);
		}
		if (ord_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Ord", ord_);
		}
		if (sourceClipPath_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "SourceClipPath", sourceClipPath_);
		}
		if (scrTrimBox_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "TrimBox", scrTrimBox_, rNSContext_);
		}
		if (scrIsOverPrint_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsOverPrint", scrIsOverPrint_, rNSContext_);
		}
		if (scrPageLocation_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", scrPageLocation_, rNSContext_);
		}
		if (scrPageOrd_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", scrPageOrd_, rNSContext_);
		}
		if (scrAssignStatus_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "AssignStatus", scrAssignStatus_, rNSContext_);
		}
		if (scrDotGain_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DotGain", scrDotGain_, rNSContext_);
		}
		if (scrIsSpread_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsSpread", scrIsSpread_, rNSContext_);
		}
		if (scrSpreadIndex_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SpreadIndex", scrSpreadIndex_, rNSContext_);
		}
		if (scrCreepBox_ != null)
		{
			URelaxer2.setAttributePropertyByString(element, "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CreepBox", scrCreepBox_, rNSContext_);
		}
		// Children are appended in this fixed order, whatever order they had in the parsed input.
		if (scrExposureControlPool_ != null)
		{
			scrExposureControlPool_.makeElement(element);
		}
		if (scrOffsetControlPool_ != null)
		{
			scrOffsetControlPool_.makeElement(element);
		}
		if (scrBottlingInfo_ != null)
		{
			scrBottlingInfo_.makeElement(element);
		}
		if (scrNombre_ != null)
		{
			scrNombre_.makeElement(element);
		}
		// The element is attached to the parent only after all its attributes and children are in
		// place.
		parentNode.appendChild(element);
	}

	/**
	 * Converts the file to a URL and continues through setup(URL).
	 */
	public void setup(File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(file.toURL());
	}

	/**
	 * Parses through UJAXP, then reads the root element through setup(Document); on an existing
	 * object this overwrites attributes as init describes.
	 */
	public void setup(String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri, 2));
	}

	public void setup(java.net.URL uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri, 2));
	}

	/**
	 * The parameter is an input stream despite its name; it is parsed like the URI forms.
	 */
	public void setup(java.io.InputStream objectToBeCopied) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(objectToBeCopied, 2));
	}

	public void setup(org.xml.sax.InputSource objectToBeCopied) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(objectToBeCopied, 2));
	}

	public void setup(java.io.Reader objectToBeCopied) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException
	{
		setup(UJAXP.getDocument(objectToBeCopied, 2));
	}

	/**
	 * Builds a fresh document whose root is this element; the text forms below write text directly
	 * and never build a DOM.
	 */
	public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException
	{
		org.w3c.dom.Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}

	/**
	 * Returns the live context held by this object, so changes made through the returned reference
	 * affect this object's output.
	 */
	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}

	/**
	 * A new context changes the prefixes and mappings that later output uses; elements and text
	 * already produced stay as they are.
	 */
	public final void rSetRNSContext(RNSContext rNSContext)
	{
		this.rNSContext_ = rNSContext;
	}

	public final java.lang.String getClipBox()
	{
		return clipBox_;
	}

	public final void setClipBox(java.lang.String clipBox)
	{
		clipBox_ = clipBox;
	}

	public final java.lang.String getCTM()
	{
		return CTM_;
	}

	public final void setCTM(java.lang.String CTM)
	{
		CTM_ = CTM;
	}

	public final java.lang.String getScrNativeCTM()
	{
		return scrNativeCTM_;
	}

	public final void setScrNativeCTM(java.lang.String scrNativeCTM)
	{
		scrNativeCTM_ = scrNativeCTM;
	}

	/**
	 * Ord is stored as a plain string; nothing here checks that it holds a number.
	 */
	public final java.lang.String getOrd()
	{
		return ord_;
	}

	public final void setOrd(java.lang.String ord)
	{
		ord_ = ord;
	}

	public final java.lang.String getSourceClipPath()
	{
		return sourceClipPath_;
	}

	public final void setSourceClipPath(java.lang.String sourceClipPath)
	{
		sourceClipPath_ = sourceClipPath;
	}

	public final java.lang.String getScrTrimBox()
	{
		return scrTrimBox_;
	}

	public final void setScrTrimBox(java.lang.String scrTrimBox)
	{
		scrTrimBox_ = scrTrimBox;
	}

	public final java.lang.String getScrIsOverPrint()
	{
		return scrIsOverPrint_;
	}

	public final void setScrIsOverPrint(java.lang.String scrIsOverPrint)
	{
		scrIsOverPrint_ = scrIsOverPrint;
	}

	public final java.lang.String getScrPageLocation()
	{
		return scrPageLocation_;
	}

	public final void setScrPageLocation(java.lang.String scrPageLocation)
	{
		scrPageLocation_ = scrPageLocation;
	}

	public final java.lang.String getScrPageOrd()
	{
		return scrPageOrd_;
	}

	public final void setScrPageOrd(java.lang.String scrPageOrd)
	{
		scrPageOrd_ = scrPageOrd;
	}

	public final java.lang.String getScrAssignStatus()
	{
		return scrAssignStatus_;
	}

	public final void setScrAssignStatus(java.lang.String scrAssignStatus)
	{
		scrAssignStatus_ = scrAssignStatus;
	}

	public final java.lang.String getScrDotGain()
	{
		return scrDotGain_;
	}

	public final void setScrDotGain(java.lang.String scrDotGain)
	{
		scrDotGain_ = scrDotGain;
	}

	public final java.lang.String getScrIsSpread()
	{
		return scrIsSpread_;
	}

	public final void setScrIsSpread(java.lang.String scrIsSpread)
	{
		scrIsSpread_ = scrIsSpread;
	}

	public final java.lang.String getScrSpreadIndex()
	{
		return scrSpreadIndex_;
	}

	public final void setScrSpreadIndex(java.lang.String scrSpreadIndex)
	{
		scrSpreadIndex_ = scrSpreadIndex;
	}

	public final java.lang.String getScrCreepBox()
	{
		return scrCreepBox_;
	}

	public final void setScrCreepBox(java.lang.String scrCreepBox)
	{
		scrCreepBox_ = scrCreepBox;
	}

	public final ScrExposureControlPool getScrExposureControlPool()
	{
		return scrExposureControlPool_;
	}

	/**
	 * Stores the child and makes this object its parent. A null argument only clears the field;
	 * the child held before keeps its parent link.
	 */
	public final void setScrExposureControlPool(ScrExposureControlPool scrExposureControlPool)
	{
		scrExposureControlPool_ = scrExposureControlPool;
		if (scrExposureControlPool != null)
		{
			scrExposureControlPool.rSetParentRNode(this);
		}
	}

	public final ScrOffsetControlPool getScrOffsetControlPool()
	{
		return scrOffsetControlPool_;
	}

	/**
	 * Same pattern as the exposure pool: the new child is re-parented to this object, the previous
	 * one is left untouched.
	 */
	public final void setScrOffsetControlPool(ScrOffsetControlPool scrOffsetControlPool)
	{
		scrOffsetControlPool_ = scrOffsetControlPool;
		if (scrOffsetControlPool != null)
		{
			scrOffsetControlPool.rSetParentRNode(this);
		}
	}

	public final ScrBottlingInfo getScrBottlingInfo()
	{
		return scrBottlingInfo_;
	}

	/**
	 * Same pattern: a non-null child is re-parented to this object.
	 */
	public final void setScrBottlingInfo(ScrBottlingInfo scrBottlingInfo)
	{
		scrBottlingInfo_ = scrBottlingInfo;
		if (scrBottlingInfo != null)
		{
			scrBottlingInfo.rSetParentRNode(this);
		}
	}

	public final ScrNombre getScrNombre()
	{
		return scrNombre_;
	}

	/**
	 * Same pattern: a non-null child is re-parented to this object.
	 */
	public final void setScrNombre(ScrNombre scrNombre)
	{
		scrNombre_ = scrNombre;
		if (scrNombre != null)
		{
			scrNombre.rSetParentRNode(this);
		}
	}

	/**
	 * Returns only the element text, with no XML declaration, built in one StringBuffer.
	 */
	public java.lang.String makeTextDocument()
	{
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return new String(stringBuffer);
	}

	/**
	 * Writes the start tag, the non-null attributes in declaration order, the present children,
	 * then the end tag. The order is fixed by the code, not by when fields were set: with Ord set
	 * to "3" first and ClipBox set later, ClipBox still comes before Ord in the text. The Writer
	 * and PrintWriter overloads produce the same sequence.
	 */
	public void makeTextElement(StringBuffer stringBuffer)
	{
		// The prefix is looked up once and reused for the end tag, so the start and end names
		// always agree.
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		stringBuffer.append("<");
		URelaxer.makeQName(prefix, "MarkObject", stringBuffer);
		// Namespace declarations follow the element name and come before any attribute.
		rNSContext_.makeNSMappings(stringBuffer);
		if (clipBox_ != null)
		{
			stringBuffer.append(" ");
			// Unqualified attributes pass an empty namespace URI, unlike the second-namespace
			// attributes, which pass their namespace so the context can qualify them.
			rNSContext_.makeQName("", "ClipBox", stringBuffer);
			stringBuffer.append("=\"");
			// Each value goes through URelaxer.getString and then escapeAttrQuot, since it is
			// placed inside double quotes.
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getClipBox())));
			stringBuffer.append("\"");
		}
		if (CTM_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("", "CTM", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCTM())));
			stringBuffer.append("\"");
		}
		if (scrNativeCTM_ != null)
		{
			stringBuffer.append(" ");
			// The first second-namespace attribute appears between CTM and Ord, so unqualified and
			// qualified attributes are mixed in the output order.
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NativeCTM", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNativeCTM())));
			stringBuffer.append("\"");
		}
		if (ord_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("", "Ord", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getOrd())));
			stringBuffer.append("\"");
		}
		if (sourceClipPath_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("", "SourceClipPath", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceClipPath())));
			stringBuffer.append("\"");
		}
		if (scrTrimBox_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "TrimBox", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrTrimBox())));
			stringBuffer.append("\"");
		}
		if (scrIsOverPrint_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsOverPrint", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsOverPrint())));
			stringBuffer.append("\"");
		}
		if (scrPageLocation_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageLocation())));
			stringBuffer.append("\"");
		}
		if (scrPageOrd_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageOrd())));
			stringBuffer.append("\"");
		}
		if (scrAssignStatus_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "AssignStatus", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrAssignStatus())));
			stringBuffer.append("\"");
		}
		if (scrDotGain_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DotGain", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrDotGain())));
			stringBuffer.append("\"");
		}
		if (scrIsSpread_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsSpread", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsSpread())));
			stringBuffer.append("\"");
		}
		if (scrSpreadIndex_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SpreadIndex", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSpreadIndex())));
			stringBuffer.append("\"");
		}
		if (scrCreepBox_ != null)
		{
			stringBuffer.append(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CreepBox", stringBuffer);
			stringBuffer.append("=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCreepBox())));
			stringBuffer.append("\"");
		}
		// The start tag is always closed with ">" and a separate end tag follows, even when no
		// child is present.
		stringBuffer.append(">");
		// Children write themselves into the same buffer in the fixed order used by makeElement.
		if (scrExposureControlPool_ != null)
		{
			scrExposureControlPool_.makeTextElement(stringBuffer);
		}
		if (scrOffsetControlPool_ != null)
		{
			scrOffsetControlPool_.makeTextElement(stringBuffer);
		}
		if (scrBottlingInfo_ != null)
		{
			scrBottlingInfo_.makeTextElement(stringBuffer);
		}
		if (scrNombre_ != null)
		{
			scrNombre_.makeTextElement(stringBuffer);
		}
		stringBuffer.append("</");
		URelaxer.makeQName(prefix, "MarkObject", stringBuffer);
		stringBuffer.append(">");
	}

	/**
	 * Same output as the StringBuffer form, written straight to the writer; an IOException from
	 * the writer ends the output part way and propagates to the caller.
	 */
	public void makeTextElement(java.io.Writer writer) throws java.io.IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		writer.write("<");
		URelaxer.makeQName(prefix, "MarkObject", writer);
		rNSContext_.makeNSMappings(writer);
		if (clipBox_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("", "ClipBox", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getClipBox())));
			writer.write("\"");
		}
		if (CTM_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("", "CTM", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCTM())));
			writer.write("\"");
		}
		if (scrNativeCTM_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NativeCTM", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNativeCTM())));
			writer.write("\"");
		}
		if (ord_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("", "Ord", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getOrd())));
			writer.write("\"");
		}
		if (sourceClipPath_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("", "SourceClipPath", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceClipPath())));
			writer.write("\"");
		}
		if (scrTrimBox_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "TrimBox", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrTrimBox())));
			writer.write("\"");
		}
		if (scrIsOverPrint_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsOverPrint", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsOverPrint())));
			writer.write("\"");
		}
		if (scrPageLocation_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageLocation())));
			writer.write("\"");
		}
		if (scrPageOrd_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageOrd())));
			writer.write("\"");
		}
		if (scrAssignStatus_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "AssignStatus", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrAssignStatus())));
			writer.write("\"");
		}
		if (scrDotGain_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DotGain", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrDotGain())));
			writer.write("\"");
		}
		if (scrIsSpread_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsSpread", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsSpread())));
			writer.write("\"");
		}
		if (scrSpreadIndex_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SpreadIndex", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSpreadIndex())));
			writer.write("\"");
		}
		if (scrCreepBox_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CreepBox", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCreepBox())));
			writer.write("\"");
		}
		writer.write(">");
		if (scrExposureControlPool_ != null)
		{
			scrExposureControlPool_.makeTextElement(writer);
		}
		if (scrOffsetControlPool_ != null)
		{
			scrOffsetControlPool_.makeTextElement(writer);
		}
		if (scrBottlingInfo_ != null)
		{
			scrBottlingInfo_.makeTextElement(writer);
		}
		if (scrNombre_ != null)
		{
			scrNombre_.makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "MarkObject", writer);
		writer.write(">");
	}

	/**
	 * Same output again; PrintWriter methods do not throw IOException, so write failures show only
	 * through its checkError method.
	 */
	public void makeTextElement(java.io.PrintWriter printWriter)
	{
		String prefix = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");
		printWriter.print("<");
		URelaxer.makeQName(prefix, "MarkObject", printWriter);
		rNSContext_.makeNSMappings(printWriter);
		if (clipBox_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("", "ClipBox", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getClipBox())));
			printWriter.print("\"");
		}
		if (CTM_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("", "CTM", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCTM())));
			printWriter.print("\"");
		}
		if (scrNativeCTM_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "NativeCTM", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrNativeCTM())));
			printWriter.print("\"");
		}
		if (ord_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("", "Ord", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getOrd())));
			printWriter.print("\"");
		}
		if (sourceClipPath_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("", "SourceClipPath", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSourceClipPath())));
			printWriter.print("\"");
		}
		if (scrTrimBox_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "TrimBox", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrTrimBox())));
			printWriter.print("\"");
		}
		if (scrIsOverPrint_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsOverPrint", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsOverPrint())));
			printWriter.print("\"");
		}
		if (scrPageLocation_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageLocation", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageLocation())));
			printWriter.print("\"");
		}
		if (scrPageOrd_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "PageOrd", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrPageOrd())));
			printWriter.print("\"");
		}
		if (scrAssignStatus_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "AssignStatus", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrAssignStatus())));
			printWriter.print("\"");
		}
		if (scrDotGain_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "DotGain", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrDotGain())));
			printWriter.print("\"");
		}
		if (scrIsSpread_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "IsSpread", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrIsSpread())));
			printWriter.print("\"");
		}
		if (scrSpreadIndex_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "SpreadIndex", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrSpreadIndex())));
			printWriter.print("\"");
		}
		if (scrCreepBox_ != null)
		{
			printWriter.print(" ");
			rNSContext_.makeQName("http://www.pelvalix.co.jp/JDF/JDFSchema_3_0", "CreepBox", printWriter);
			printWriter.print("=\"");
			printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScrCreepBox())));
			printWriter.print("\"");
		}
		printWriter.print(">");
		if (scrExposureControlPool_ != null)
		{
			scrExposureControlPool_.makeTextElement(printWriter);
		}
		if (scrOffsetControlPool_ != null)
		{
			scrOffsetControlPool_.makeTextElement(printWriter);
		}
		if (scrBottlingInfo_ != null)
		{
			scrBottlingInfo_.makeTextElement(printWriter);
		}
		if (scrNombre_ != null)
		{
			scrNombre_.makeTextElement(printWriter);
		}
		printWriter.print("</");
		URelaxer.makeQName(prefix, "MarkObject", printWriter);
		printWriter.print(">");
	}

	/**
	 * Writes nothing; all attributes of this element are emitted by makeTextElement itself.
	 */
	public void makeTextAttribute(StringBuffer stringBuffer)
	{
	}

	public void makeTextAttribute(java.io.Writer writer) throws java.io.IOException
	{
	}

	public void makeTextAttribute(java.io.PrintWriter printWriter)
	{
	}

	/**
	 * Applies the same getString conversion that the text output applies to each value before
	 * escaping.
	 */
	public java.lang.String getClipBoxAsString()
	{
		return URelaxer.getString(getClipBox());
	}

	public java.lang.String getCTMAsString()
	{
		return URelaxer.getString(getCTM());
	}

	public java.lang.String getScrNativeCTMAsString()
	{
		return URelaxer.getString(getScrNativeCTM());
	}

	public java.lang.String getOrdAsString()
	{
		return URelaxer.getString(getOrd());
	}

	public java.lang.String getSourceClipPathAsString()
	{
		return URelaxer.getString(getSourceClipPath());
	}

	public java.lang.String getScrTrimBoxAsString()
	{
		return URelaxer.getString(getScrTrimBox());
	}

	public java.lang.String getScrIsOverPrintAsString()
	{
		return URelaxer.getString(getScrIsOverPrint());
	}

	public java.lang.String getScrPageLocationAsString()
	{
		return URelaxer.getString(getScrPageLocation());
	}

	public java.lang.String getScrPageOrdAsString()
	{
		return URelaxer.getString(getScrPageOrd());
	}

	public java.lang.String getScrAssignStatusAsString()
	{
		return URelaxer.getString(getScrAssignStatus());
	}

	public java.lang.String getScrDotGainAsString()
	{
		return URelaxer.getString(getScrDotGain());
	}

	public java.lang.String getScrIsSpreadAsString()
	{
		return URelaxer.getString(getScrIsSpread());
	}

	public java.lang.String getScrSpreadIndexAsString()
	{
		return URelaxer.getString(getScrSpreadIndex());
	}

	public java.lang.String getScrCreepBoxAsString()
	{
		return URelaxer.getString(getScrCreepBox());
	}

	/**
	 * Stores the string unchanged; every field here is already a string, so there is nothing to
	 * parse.
	 */
	public void setClipBoxByString(java.lang.String value)
	{
		setClipBox(value);
	}

	public void setCTMByString(java.lang.String value)
	{
		setCTM(value);
	}

	public void setScrNativeCTMByString(java.lang.String value)
	{
		setScrNativeCTM(value);
	}

	public void setOrdByString(java.lang.String value)
	{
		setOrd(value);
	}

	public void setSourceClipPathByString(java.lang.String value)
	{
		setSourceClipPath(value);
	}

	public void setScrTrimBoxByString(java.lang.String value)
	{
		setScrTrimBox(value);
	}

	public void setScrIsOverPrintByString(java.lang.String value)
	{
		setScrIsOverPrint(value);
	}

	public void setScrPageLocationByString(java.lang.String value)
	{
		setScrPageLocation(value);
	}

	public void setScrPageOrdByString(java.lang.String value)
	{
		setScrPageOrd(value);
	}

	public void setScrAssignStatusByString(java.lang.String value)
	{
		setScrAssignStatus(value);
	}

	public void setScrDotGainByString(java.lang.String value)
	{
		setScrDotGain(value);
	}

	public void setScrIsSpreadByString(java.lang.String value)
	{
		setScrIsSpread(value);
	}

	public void setScrSpreadIndexByString(java.lang.String value)
	{
		setScrSpreadIndex(value);
	}

	public void setScrCreepBoxByString(java.lang.String value)
	{
		setScrCreepBox(value);
	}

	/**
	 * Any exception while building the text, for example from the namespace context or a child,
	 * falls back to Object's default form instead of propagating.
	 */
	public java.lang.String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch (Exception e)
		{
			return super.toString();
		}
	}

	/**
	 * The parent link is stored by reference and is not part of the XML output.
	 */
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}

	public final void rSetParentRNode(IRNode parentRNode)
	{
		this.parentRNode_ = parentRNode;
	}

	/**
	 * Lists only the children that are present, in the same order as output; with none the array
	 * is empty, with all four it has length four.
	 */
	public IRNode[] rGetRNodes()
	{
		java.util.List rNodeList = new ArrayList();
		if (scrExposureControlPool_ != null)
		{
			rNodeList.add(scrExposureControlPool_);
		}
		if (scrOffsetControlPool_ != null)
		{
			rNodeList.add(scrOffsetControlPool_);
		}
		if (scrBottlingInfo_ != null)
		{
			rNodeList.add(scrBottlingInfo_);
		}
		if (scrNombre_ != null)
		{
			rNodeList.add(scrNombre_);
		}
		return (IRNode[])rNodeList.toArray(new IRNode[rNodeList.size()]);
	}

	/**
	 * Checks the element's namespace and local name first and returns false at once on a mismatch,
	 * before any child is examined.
	 */
	public static boolean isMatch(org.w3c.dom.Element element)
	{
		if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "MarkObject"))
		{
			return false;
		}
		// Works on a new stack over the element, so the check never consumes anything from a
		// caller's stack.
		RStack stack = new RStack(element);
		boolean isMatch = false;
		{
			RInterleave rInterleave = new RInterleave(stack);
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrExposureControlPool.class, "?");
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrOffsetControlPool.class, "?");
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrBottlingInfo.class, "?");
			rInterleave.addElementSlot(jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrNombre.class, "?");
			if (rInterleave.isMatch())
			{
				isMatch = true;
			}
		}
		// The answer is decided here, by stack.isEmptyElement() after the interleave has run on
		// the stack.
		if (!stack.isEmptyElement()) return false;
		return true;
	}

	/**
	 * Peeks without popping, so the stack is unchanged either way; a stack with no element gives
	 * false.
	 */
	public static boolean isMatch(RStack stack)
	{
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null)
		{
			return false;
		}
		return isMatch(element);
	}

	/**
	 * The consuming counterpart of isMatch(RStack): it pops the element only when it matches, so
	 * on false the stack is left as it was.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		org.w3c.dom.Element element = stack.peekElement();
		if (element == null)
		{
			return false;
		}
		if (isMatch(element))
		{
			stack.popElement();
			return true;
		}
		return false;
	}
}

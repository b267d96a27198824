/*
 * Binds one "Summary" XML element with ten attributes and no child content to plain fields, and
 * writes those fields back out as DOM or text. Every parsing entry point (file, URL, stream,
 * reader, input source, string) turns its input into a DOM Document through UJAXP and ends in
 * init, which copies the attributes from the root element. makeElement and makeDocument rebuild a
 * DOM element, and makeTextElement writes markup to a StringBuffer or PrintWriter. Four attributes
 * are written unconditionally and six only when their field is non-null. The static isMatch
 * methods test whether an element or the top of an RStack fits this shape before it is bound.
 */
package jp.co.pelvalix.egleg.rlx.improp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Each attribute is kept in its own field and read or written only through the methods below. A
 * null optional field means that attribute is absent.
 */
public class Summary
	implements Serializable
{
	/**
	 * NumberUp, Sides, PatternFormat and BindingDirection are the four attributes that every
	 * writer emits without a null check.
	 */
	private String numberUp_;
	private String sides_;
	private String patternFormat_;
	private String bindingDirection_;
	private String pageDistributionScheme_;
	/**
	 * The six fields from here down are optional: both writers skip them when they are null.
	 */
	private String editableMakeup_;
	private String editablePlate_;
	private String modifiedMakeupBasePoint_;
	/**
	 * Kept as an Integer rather than an int so that null can mark the attribute as absent; the int
	 * getters below depend on that distinction.
	 */
	private Integer versionNumber_;
	private String accessoryGathering_;
	/**
	 * The four always-written fields start as empty strings and the six optional ones stay null,
	 * so a fresh instance writes only the first four attributes until setters are called.
	 */
	public Summary()
	{
		super();
		numberUp_ = "";
		sides_ = "";
		patternFormat_ = "";
		bindingDirection_ = "";
	}
	
	/**
	 * Takes the next element off the stack, so the caller's RStack moves forward by one element.
	 */
	public Summary(RStack rstack)
	{
		setup(rstack);
	}
	
	public Summary(Document document)
	{
		setup(document.getDocumentElement());
	}
	
	public Summary(Element element)
	{
		setup(element);
	}
	
	/**
	 * Goes through setup(File), which converts the file to a URL and then parses it like any other
	 * URL.
	 */
	public Summary(File file)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	/**
	 * The string goes to setup(String), which passes it to UJAXP.getDocument in the same way as
	 * the other parsing overloads.
	 */
	public Summary(String text)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(text);
	}
	
	public Summary(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public Summary(InputStream instream)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(instream);
	}
	
	public Summary(InputSource insource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(insource);
	}
	
	public Summary(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	/**
	 * Every parsing overload ends here, and init then binds the document's root element.
	 */
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}
	
	public void setup(Element element)
	{
		init(element);
	}
	
	/**
	 * popElement consumes the element; use isMatch(RStack) first to check it without consuming it.
	 */
	public void setup(RStack rstack)
	{
		init(rstack.popElement());
	}
	
	/**
	 * Overwrites all ten fields from the root's attributes, so calling setup again replaces
	 * earlier state rather than merging with it. The element name is not checked here; isMatch
	 * performs that check.
	 */
	private void init(Element root)
	{
		RStack rstack = new RStack(root);
		numberUp_ = URelaxer.getAttributePropertyAsString(root, "NumberUp");
		sides_ = URelaxer.getAttributePropertyAsString(root, "Sides");
		patternFormat_ = URelaxer.getAttributePropertyAsString(root, "PatternFormat");
		bindingDirection_ = URelaxer.getAttributePropertyAsString(root, "BindingDirection");
		pageDistributionScheme_ = URelaxer.getAttributePropertyAsString(root, "PageDistributionScheme");
		editableMakeup_ = URelaxer.getAttributePropertyAsString(root, "EditableMakeup");
		editablePlate_ = URelaxer.getAttributePropertyAsString(root, "EditablePlate");
		modifiedMakeupBasePoint_ = URelaxer.getAttributePropertyAsString(root, "ModifiedMakeupBasePoint");
		versionNumber_ = URelaxer.getAttributePropertyAsIntObject(root, "VersionNumber");
		accessoryGathering_ = URelaxer.getAttributePropertyAsString(root, "AccessoryGathering");
	}
	
	/**
	 * Accepts either a Document or any node inside one. The new Summary element is created by the
	 * owning document and appended as the node's last child.
	 */
	public void makeElement(Node node)
	{
		Document document = null;
		// DOM returns null from getOwnerDocument when called on a Document, so a Document has to
		// create its own elements through this branch.
		if (node instanceof Document) { document = (Document)node; }
		else { document = node.getOwnerDocument(); }
		Element root = document.createElement("Summary");
		URelaxer.setAttributePropertyByString(root, "NumberUp", numberUp_);
		URelaxer.setAttributePropertyByString(root, "Sides", sides_);
		URelaxer.setAttributePropertyByString(root, "PatternFormat", patternFormat_);
		URelaxer.setAttributePropertyByString(root, "BindingDirection", bindingDirection_);
		// Optional attributes are written only when set, so an attribute missing on input is still
		// missing on output.
		if (pageDistributionScheme_ != null) { URelaxer.setAttributePropertyByString(root, "PageDistributionScheme", pageDistributionScheme_); }
		if (editableMakeup_ != null) { URelaxer.setAttributePropertyByString(root, "EditableMakeup", editableMakeup_); }
		if (editablePlate_ != null) { URelaxer.setAttributePropertyByString(root, "EditablePlate", editablePlate_); }
		if (modifiedMakeupBasePoint_ != null) { URelaxer.setAttributePropertyByString(root, "ModifiedMakeupBasePoint", modifiedMakeupBasePoint_); }
		// The Integer is unboxed to an int here; the null check above stops an unboxing
		// NullPointerException.
		if (versionNumber_ != null) { URelaxer.setAttributePropertyByInt(root, "VersionNumber", versionNumber_); }
		if (accessoryGathering_ != null) { URelaxer.setAttributePropertyByString(root, "AccessoryGathering", accessoryGathering_); }
		node.appendChild(root);
	}
	
	public void setup(File file)
		throws IOException, SAXException, ParserConfigurationException
	{
		// Converts to a URL so the file is parsed through the same path as setup(URL).
		setup(file.toURL());
	}
	
	public void setup(String uri)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(uri, 0));
	}
	
	public void setup(URL url)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 0));
	}
	
	public void setup(InputStream instream)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(instream, 0));
	}
	
	public void setup(InputSource insource)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(insource, 0));
	}
	
	public void setup(Reader reader)
		throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 0));
	}
	
	/**
	 * Builds a new empty document and lets makeElement append Summary to it, which makes Summary
	 * the document element.
	 */
	public Document makeDocument()
		throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return(document);
	}
	
	public final String getNumberUp()
	{
		return(numberUp_);
	}
	
	public final void setNumberUp(String numberUp)
	{
		numberUp_ = numberUp;
	}
	
	public final String getSides()
	{
		return(sides_);
	}
	
	public final void setSides(String sides)
	{
		sides_ = sides;
	}
	
	public final String getPatternFormat()
	{
		return(patternFormat_);
	}
	
	public final void setPatternFormat(String patternFormat)
	{
		patternFormat_ = patternFormat;
	}
	
	public final String getBindingDirection()
	{
		return(bindingDirection_);
	}
	
	public final void setBindingDirection(String bindingDirection)
	{
		bindingDirection_ = bindingDirection;
	}
	
	public final String getPageDistributionScheme()
	{
		return(pageDistributionScheme_);
	}
	
	public final void setPageDistributionScheme(String pageDistributionScheme)
	{
		pageDistributionScheme_ = pageDistributionScheme;
	}
	
	public final String getEditableMakeup()
	{
		return(editableMakeup_);
	}
	
	public final void setEditableMakeup(String editableMakeup)
	{
		editableMakeup_ = editableMakeup;
	}
	
	public final String getEditablePlate()
	{
		return(editablePlate_);
	}
	
	public final void setEditablePlate(String editablePlate)
	{
		editablePlate_ = editablePlate;
	}
	
	public final String getModifiedMakeupBasePoint()
	{
		return(modifiedMakeupBasePoint_);
	}
	
	public final void setModifiedMakeupBasePoint(String modifiedMakeupBasePoint)
	{
		modifiedMakeupBasePoint_ = modifiedMakeupBasePoint;
	}
	
	/**
	 * Throws when VersionNumber is absent. Call checkVersionNumber first, or use the overload that
	 * takes a default.
	 */
	public int getVersionNumber()
		throws IllegalStateException
	{
		if (versionNumber_ == null) { throw(new IllegalStateException("versionNumber_")); }
		return(versionNumber_);
	}
	
	/**
	 * Example: when the attribute was missing, getVersionNumber(1) returns 1 and does not throw.
	 */
	public int getVersionNumber(int defaultValue)
	{
		if (versionNumber_ == null) { return(defaultValue); }
		return(versionNumber_);
	}
	
	public Integer getVersionNumberAsInteger()
	{
		return(versionNumber_);
	}
	
	/**
	 * True exactly when a VersionNumber was read or set, which is the same test the writers use
	 * before emitting it.
	 */
	public boolean checkVersionNumber()
	{
		return(versionNumber_ != null);
	}
	
	/**
	 * Boxes the primitive; the Integer overload below is the only way to clear the value back to
	 * null.
	 */
	public void setVersionNumber(int versionNumber)
	{
		versionNumber_ = new Integer(versionNumber);
	}
	
	public void setVersionNumber(Integer versionNumber)
	{
		versionNumber_ = versionNumber;
	}
	
	public final String getAccessoryGathering()
	{
		return(accessoryGathering_);
	}
	
	public final void setAccessoryGathering(String accessoryGathering)
	{
		accessoryGathering_ = accessoryGathering;
	}
	
	/**
	 * Returns the same markup that makeTextElement(StringBuffer) builds, as a standalone string.
	 */
	public String makeTextDocument()
	{
		StringBuffer stringBuffer = new StringBuffer();
		makeTextElement(stringBuffer);
		return(new String(stringBuffer));
	}
	
	/**
	 * Attributes are written in a fixed order: the four required ones first, then the optional
	 * ones in field order. String values pass through getString and then escapeAttrQuot so that
	 * double quotes cannot end the value early. The element is always written as an empty
	 * open/close pair.
	 */
	public void makeTextElement(StringBuffer stringBuffer)
	{
		stringBuffer.append("<Summary");
		stringBuffer.append(" NumberUp=\"");
		stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNumberUp())));
		stringBuffer.append("\"");
		stringBuffer.append(" Sides=\"");
		stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSides())));
		stringBuffer.append("\"");
		stringBuffer.append(" PatternFormat=\"");
		stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPatternFormat())));
		stringBuffer.append("\"");
		stringBuffer.append(" BindingDirection=\"");
		stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBindingDirection())));
		stringBuffer.append("\"");
		if (pageDistributionScheme_ != null)
		{
			stringBuffer.append(" PageDistributionScheme=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getPageDistributionScheme())));
			stringBuffer.append("\"");
		}
		if (editableMakeup_ != null)
		{
			stringBuffer.append(" EditableMakeup=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEditableMakeup())));
			stringBuffer.append("\"");
		}
		if (editablePlate_ != null)
		{
			stringBuffer.append(" EditablePlate=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEditablePlate())));
			stringBuffer.append("\"");
		}
		if (modifiedMakeupBasePoint_ != null)
		{
			stringBuffer.append(" ModifiedMakeupBasePoint=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getModifiedMakeupBasePoint())));
			stringBuffer.append("\"");
		}
		// Example: after setVersionNumber(3) the output includes VersionNumber="3"; when the field
		// is null nothing is written for it.
		if (versionNumber_ != null)
		{
			stringBuffer.append(" VersionNumber=\"");
			// Not passed through escapeAttrQuot because the value is the text of an int.
			stringBuffer.append(URelaxer.getString(getVersionNumber()));
			stringBuffer.append("\"");
		}
		if (accessoryGathering_ != null)
		{
			stringBuffer.append(" AccessoryGathering=\"");
			stringBuffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAccessoryGathering())));
			stringBuffer.append("\"");
		}
		stringBuffer.append(">");
		stringBuffer.append("</Summary>");
	}
	
	/**
	 * Mirrors the StringBuffer version line for line; when an attribute is added or changed, both
	 * writers must be kept in step.
	 */
	public void makeTextElement(PrintWriter printWriter)
	{
		printWriter.print("<Summary");
		printWriter.print(" NumberUp=\"");
		printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNumberUp())));
		printWriter.print("\"");
		printWriter.print(" Sides=\"");
		printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSides())));
		printWriter.print("\"");
		printWriter.print(" PatternFormat=\"");
		printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getPatternFormat())));
		printWriter.print("\"");
		printWriter.print(" BindingDirection=\"");
		printWriter.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBindingDirection())));
		printWriter.print("\"");
		if (pageDistributionScheme_ != null)
		{
			printWriter.print(" PageDistributionScheme=\"");
			printWriter.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getPageDistributionScheme())));
			printWriter.print("\"");
		}
		if (editableMakeup_ != null)
		{
			printWriter.print(" EditableMakeup=\"");
			printWriter.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getEditableMakeup())));
			printWriter.print("\"");
		}
		if (editablePlate_ != null)
		{
			printWriter.print(" EditablePlate=\"");
			printWriter.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getEditablePlate())));
			printWriter.print("\"");
		}
		if (modifiedMakeupBasePoint_ != null)
		{
			printWriter.print(" ModifiedMakeupBasePoint=\"");
			printWriter.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getModifiedMakeupBasePoint())));
			printWriter.print("\"");
		}
		if (versionNumber_ != null)
		{
			printWriter.print(" VersionNumber=\"");
			printWriter.print(URelaxer.getString(getVersionNumber()));
			printWriter.print("\"");
		}
		if (accessoryGathering_ != null)
		{
			printWriter.print(" AccessoryGathering=\"");
			printWriter.print(URelaxer.escapeAttrQuot(
				URelaxer.getString(getAccessoryGathering())));
			printWriter.print("\"");
		}
		printWriter.print(">");
		printWriter.print("</Summary>");
	}
	
	public void makeTextAttribute(StringBuffer stringBuffer)
	{
	}
	
	public void makeTextAttribute(PrintWriter printWriter)
	{
	}
	
	/**
	 * Each AsString getter passes its field through URelaxer.getString, the same conversion the
	 * text writers apply before escaping.
	 */
	public String getNumberUpAsString()
	{
		return(URelaxer.getString(getNumberUp()));
	}
	
	public String getSidesAsString()
	{
		return(URelaxer.getString(getSides()));
	}
	
	public String getPatternFormatAsString()
	{
		return(URelaxer.getString(getPatternFormat()));
	}
	
	public String getBindingDirectionAsString()
	{
		return(URelaxer.getString(getBindingDirection()));
	}
	
	public String getPageDistributionSchemeAsString()
	{
		return(URelaxer.getString(getPageDistributionScheme()));
	}
	
	public String getEditableMakeupAsString()
	{
		return(URelaxer.getString(getEditableMakeup()));
	}
	
	public String getEditablePlateAsString()
	{
		return(URelaxer.getString(getEditablePlate()));
	}
	
	public String getModifiedMakeupBasePointAsString()
	{
		return(URelaxer.getString(getModifiedMakeupBasePoint()));
	}
	
	/**
	 * Calls the throwing getter, so this also throws IllegalStateException when VersionNumber is
	 * absent.
	 */
	public String getVersionNumberAsString()
	{
		return(URelaxer.getString(getVersionNumber()));
	}
	
	public String getAccessoryGatheringAsString()
	{
		return(URelaxer.getString(getAccessoryGathering()));
	}
	
	public void setNumberUpByString(String str) { setNumberUp(str); }
	public void setSidesByString(String str) { setSides(str); }
	public void setPatternFormatByString(String str) { setPatternFormat(str); }
	public void setBindingDirectionByString(String str) { setBindingDirection(str); }
	public void setPageDistributionSchemeByString(String str) { setPageDistributionScheme(str); }
	public void setEditableMakeupByString(String str) { setEditableMakeup(str); }
	public void setEditablePlateByString(String str) { setEditablePlate(str); }
	public void setModifiedMakeupBasePointByString(String str) { setModifiedMakeupBasePoint(str); }
	/**
	 * Integer.parseInt accepts a plain decimal such as "12" and throws NumberFormatException for
	 * null, blank, padded or non-numeric input, leaving the field unchanged.
	 */
	public void setVersionNumberByString(String str)
	{
		setVersionNumber(Integer.parseInt(str));
	}
	public void setAccessoryGatheringByString(String str) { setAccessoryGathering(str); }
	
	/**
	 * Falls back to Object's identity string if building the text throws, so toString itself does
	 * not throw.
	 */
	public String toString()
	{
		try
		{
			return(makeTextDocument());
		}
		catch (Exception e)
		{
		}
		return(super.toString());
	}
	
	/**
	 * Matches only an element recognised as "Summary" whose RStack reports it empty, meaning the
	 * element has no child content to bind.
	 */
	public static boolean isMatch(Element element)
	{
		if (! URelaxer.isTargetElement(element, "Summary")) { return(false); }
		RStack rstack = new RStack(element);
		int count = 0;
		if (! rstack.isEmptyElement()) { return(false); }
		return(true);
	}
	
	/**
	 * Peeks without consuming, so a failed or successful test leaves the stack unchanged; an
	 * exhausted stack gives null and false.
	 */
	public static boolean isMatch(RStack rstack)
	{
		Element element = rstack.peekElement();
		if (element == null) { return(false); }
		return(isMatch(element));
	}
	
	/**
	 * Unlike isMatch, this pops the element when it matches, so the caller's stack advances only
	 * on success.
	 */
	public static boolean isMatchHungry(RStack rstack)
	{
		Element element = rstack.peekElement();
		if (element == null) { return(false); }
		if (isMatch(element)) { rstack.popElement(); return(true); }
		return(false);
	}
}

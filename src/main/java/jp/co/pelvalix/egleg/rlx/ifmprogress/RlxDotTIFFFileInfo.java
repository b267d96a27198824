/*
 * Holds the pixel size, resolution and two colour names of a DotTIFFFileInfo XML element, all
 * carried as attributes with no content. Each input form is parsed or unwrapped to a single
 * element and passed to init, which reads the six attributes. makeElement writes them back into a
 * DOM tree, and the makeTextElement overloads write the same element as text. The two colour
 * strings are written only when non-null, while the four numbers are always written; static
 * isMatch requires all six attributes and no child elements.
 */
package jp.co.pelvalix.egleg.rlx.ifmprogress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DotTIFFFileInfo
 */
public class RlxDotTIFFFileInfo implements Serializable,Cloneable,IRlxFileDataChoice{

	/**
	 * Pixel counts per axis, stored as int and zero on a default instance.
	 */
	private int pixelX_;
	private int pixelY_;
	/**
	 * Resolution per axis, stored as double and zero on a default instance.
	 */
	private double resolutionX_;
	private double resolutionY_;
	/**
	 * The colour strings are the only nullable state; a null value suppresses its attribute on
	 * output.
	 */
	private String colorName_;
	private String colorNickName_;
	
	/**
	 * Default Constructor 
	 */
	public RlxDotTIFFFileInfo(){
		// Empty rather than null, so a default instance still emits ColorName and ColorNickName
		// attributes.
		colorName_ = "";
		colorNickName_ = "";
	}
	/**
	 * Strict Copy Constructor
	 */
	public RlxDotTIFFFileInfo(RlxDotTIFFFileInfo elem){
		// Copies all six values. This path skips the default constructor, so the colour fields
		// take the source's values as they are, null included.
		setup(elem);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(RStack stack){
		setup(stack);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(Document document){
		setup(document.getDocumentElement());
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(Element element){
		setup(element);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(File file) throws IOException,SAXException,ParserConfigurationException{
		setup(file);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(String uri) throws IOException,SAXException,ParserConfigurationException{
		setup(uri);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(URL url) throws IOException,SAXException,ParserConfigurationException{
		setup(url);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(InputStream is) throws IOException,SAXException,ParserConfigurationException{
		setup(is);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(InputSource is) throws IOException,SAXException,ParserConfigurationException{
		setup(is);
	}
	/**
	 * Constructor
	 */
	public RlxDotTIFFFileInfo(Reader reader) throws IOException,SAXException,ParserConfigurationException{
		setup(reader);
	}
	/**
	 * Strict Copy
	 */
	public void setup(RlxDotTIFFFileInfo elem){
		setPixelX(elem.getPixelX());
		setPixelY(elem.getPixelY());
		setResolutionX(elem.getResolutionX());
		setResolutionY(elem.getResolutionY());
		setColorName(elem.getColorName());
		setColorNickName(elem.getColorNickName());
	}
	/**
	 * Setup
	 */
	public void setup(Document document){
		setup(document.getDocumentElement());
	}
	/**
	 * Setup
	 */
	public void setup(Element element){
		init(element);
	}
	/**
	 * Setup
	 */
	public void setup(RStack stack){
		// Pops the element, so the caller's stack advances past it.
		init(stack.popElement());
	}
	private void init(Element element){
		new RStack(element);
		// All six fields are overwritten from the element's attributes by name, replacing any
		// earlier values.
		pixelX_ = URelaxer.getAttributePropertyAsInt(element,"PixelX");
		pixelY_ = URelaxer.getAttributePropertyAsInt(element,"PixelY");
		resolutionX_ = URelaxer.getAttributePropertyAsDouble(element,"ResolutionX");
		resolutionY_ = URelaxer.getAttributePropertyAsDouble(element,"ResolutionY");
		colorName_ = URelaxer.getAttributePropertyAsString(element,"ColorName");
		colorNickName_ = URelaxer.getAttributePropertyAsString(element,"ColorNickName");
	}
	/**
	 * Shallow Copy
	 */
	@Override
	public Object clone(){
		// Goes through the copy constructor: the numbers are copied by value and the colour String
		// objects are shared.
		return new RlxDotTIFFFileInfo(this);
	}
	/**
	 * Make Element
	 */
	public void makeElement(Node parent){
		Document document;
		// A Document has no owner document, so it is used directly; any other node supplies the
		// document that creates the element.
		if(parent instanceof Document){
			document = (Document) parent;
		} else {
			document = parent.getOwnerDocument();
		}
		Element element = document.createElement("DotTIFFFileInfo");
		// Numbers are written unconditionally, while the two strings below are skipped when null,
		// so a null colour yields an element without that attribute.
		URelaxer.setAttributePropertyByInt(element,"PixelX",pixelX_);
		URelaxer.setAttributePropertyByInt(element,"PixelY",pixelY_);
		URelaxer.setAttributePropertyByDouble(element,"ResolutionX",resolutionX_);
		URelaxer.setAttributePropertyByDouble(element,"ResolutionY",resolutionY_);
		if(colorName_ != null){
			URelaxer.setAttributePropertyByString(element,"ColorName",colorName_);
		}
		if(colorNickName_ != null){
			URelaxer.setAttributePropertyByString(element,"ColorNickName",colorNickName_);
		}
		// Appended as the last child of parent; repeated calls add repeated elements.
		parent.appendChild(element);
	}	
	/**
	 * Setup
	 */
	public void setup(File file)
		throws IOException,SAXException,ParserConfigurationException{
		// Converted to a URL and parsed like the URL form.
		setup(file.toURL());
	}
	/**
	 * Setup
	 */
	public void setup(String uri)
		throws IOException,SAXException,ParserConfigurationException{
		// Every parsing overload ends in setup(Document) and then in init with the root element.
		setup(UJAXP.getDocument(uri, 0));
	}
	/**
	 * Setup
	 */
	public void setup(URL url)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(url, 0));
	}
	/**
	 * setup
	 */
	public void setup(InputStream is)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(is, 0));
	}
	/**
	 * setup
	 */
	public void setup(InputSource is)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(is, 0));
	}
	/**
	 * setup
	 */
	public void setup(Reader reader)
		throws IOException,SAXException,ParserConfigurationException{
		setup(UJAXP.getDocument(reader, 0));
	}
	/**
	 * Make Document
	 */
	public Document makeDocument()
		throws ParserConfigurationException {
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return document;
	}
	public final int getPixelX(){
		return pixelX_;
	}
	/**
	 * Setters do no range check; any value, including a negative one, is stored and later written
	 * as is.
	 */
	public final void setPixelX(int t){
		pixelX_ = t;
	}
	public final int getPixelY(){
		return pixelY_;
	}
	public final void setPixelY(int t){
		pixelY_ = t;
	}
	public final double getResolutionX(){
		return resolutionX_;
	}
	public final void setResolutionX(double t){
		resolutionX_ = t;
	}
	public final double getResolutionY(){
		return resolutionY_;
	}
	public final void setResolutionY(double t){
		resolutionY_ = t;
	}
	public final String getColorName(){
		return colorName_;
	}
	public final void setColorName(String t){
		colorName_ = t;
	}
	public final String getColorNickName(){
		return colorNickName_;
	}
	public final void setColorNickName(String t){
		colorNickName_ = t;
	}
	/**
	 * Make Text Document
	 */
	public String makeTextDocument(){
		StringBuffer buffer = new StringBuffer( );
		makeTextElement(buffer);
		return new String(buffer);
	}
	/**
	 * Make Text Element
	 */
	public void makeTextElement(StringBuffer buffer){
		// Writes the attributes in a fixed order: PixelX, PixelY, ResolutionX, ResolutionY, then
		// each colour if non-null. Only the colour strings pass through escapeAttrQuot; the
		// numbers go through getString unescaped.
		buffer.append("<DotTIFFFileInfo");
		buffer.append(" PixelX=\"");
		buffer.append(URelaxer.getString(getPixelX()));
		buffer.append("\"");
		buffer.append(" PixelY=\"");
		buffer.append(URelaxer.getString(getPixelY()));
		buffer.append("\"");
		buffer.append(" ResolutionX=\"");
		buffer.append(URelaxer.getString(getResolutionX()));
		buffer.append("\"");
		buffer.append(" ResolutionY=\"");
		buffer.append(URelaxer.getString(getResolutionY()));
		buffer.append("\"");
		if(colorName_ != null){
			buffer.append(" ColorName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
			buffer.append("\"");
		}
		if(colorNickName_ != null){
			buffer.append(" ColorNickName=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getColorNickName())));
			buffer.append("\"");
		}
		// The element has no children, so the start tag is closed and immediately followed by its
		// end tag rather than written as an empty-element tag.
		buffer.append(">");
		buffer.append("</DotTIFFFileInfo>");
	}	
	/**
	 * Make Text Element
	 */
	public void makeTextElement(Writer writer)
		throws IOException{
		// Same attribute order and null rules as the StringBuffer form; an IOException from the
		// writer stops the output part way.
		writer.write("<DotTIFFFileInfo");
		writer.write(" PixelX=\"");
		writer.write(URelaxer.getString(getPixelX()));
		writer.write("\"");
		writer.write(" PixelY=\"");
		writer.write(URelaxer.getString(getPixelY()));
		writer.write("\"");
		writer.write(" ResolutionX=\"");
		writer.write(URelaxer.getString(getResolutionX()));
		writer.write("\"");
		writer.write(" ResolutionY=\"");
		writer.write(URelaxer.getString(getResolutionY()));
		writer.write("\"");
		if(colorName_ != null){
			writer.write(" ColorName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
			writer.write("\"");
		}
		if(colorNickName_ != null){
			writer.write(" ColorNickName=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getColorNickName())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</DotTIFFFileInfo>");
	}	
	/**
	 * Make Text Element
	 */
	public void makeTextElement(PrintWriter writer){
		// PrintWriter form. print does not throw on write errors, so a caller must use checkError
		// to detect them.
		writer.print("<DotTIFFFileInfo");
		writer.print(" PixelX=\"");
		writer.print(URelaxer.getString(getPixelX()));
		writer.print("\"");
		writer.print(" PixelY=\"");
		writer.print(URelaxer.getString(getPixelY()));
		writer.print("\"");
		writer.print(" ResolutionX=\"");
		writer.print(URelaxer.getString(getResolutionX()));
		writer.print("\"");
		writer.print(" ResolutionY=\"");
		writer.print(URelaxer.getString(getResolutionY()));
		writer.print("\"");
		if(colorName_ != null){
			writer.print(" ColorName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getColorName())));
			writer.print("\"");
		}
		if(colorNickName_ != null){
			writer.print(" ColorNickName=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getColorNickName())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</DotTIFFFileInfo>");
	}
	/**
	 * Make Text Attribute
	 */
	public void makeTextAttribute(StringBuffer buffer){
	}
	/**
	 * Make Text Attribute
	 */
	public void makeTextAttribute(Writer writer)
		throws IOException{
	}
	/**
	 * Make Text Attribute
	 */
	public void makeTextAttribute(PrintWriter writer){
	}
	public String getPixelXAsString(){
		return URelaxer.getString(getPixelX());
	}
	public String getPixelYAsString(){
		return URelaxer.getString(getPixelY());
	}
	public String getResolutionXAsString(){
		return URelaxer.getString(getResolutionX());
	}
	public String getResolutionYAsString(){
		return URelaxer.getString(getResolutionY());
	}
	public String getColorNameAsString(){
		return URelaxer.getString(getColorName());
	}
	public String getColorNickNameAsString(){
		return URelaxer.getString(getColorNickName());
	}
	public void setPixelXByString(String result){
		// Integer.parseInt throws NumberFormatException for text such as "12.5" or an empty
		// string, and the field then keeps its old value.
		setPixelX(Integer.parseInt(result));
	}
	public void setPixelYByString(String result){
		setPixelY(Integer.parseInt(result));
	}
	public void setResolutionXByString(String result){
		// Double.parseDouble throws NullPointerException on null and NumberFormatException on bad
		// text, leaving the field unchanged; surrounding whitespace is ignored, so " 300 " gives
		// 300.0.
		setResolutionX(Double.parseDouble(result));
	}
	public void setResolutionYByString(String result){
		setResolutionY(Double.parseDouble(result));
	}
	public void setColorNameByString(String result){
		// No conversion is done; a null stored here later suppresses the ColorName attribute on
		// output.
		setColorName(result);
	}
	public void setColorNickNameByString(String result){
		setColorNickName(result);
	}
	/**
	 * toString()
	 */
	@Override
	public String toString(){
		try {
			// Falls back to Object's identity form if building the text throws any exception.
			return makeTextDocument();
		} catch(Exception e){
			return super.toString();
		}
	}
	/**
	 * isMatch()
	 */
	public static boolean isMatch(Element element){
		// Besides the tag name, each of the six attribute names must pass hasAttributeHungry,
		// checked in order, and the first failure returns false; an element lacking either colour
		// attribute therefore fails.
		if(URelaxer.isTargetElement(element,"DotTIFFFileInfo") == false){
			return false;
		}
		RStack stack = new RStack(element);
		if(URelaxer.hasAttributeHungry(stack,"PixelX") == false){
			return false;
		}
		if(URelaxer.hasAttributeHungry(stack,"PixelY") == false){
			return false;
		}
		if(URelaxer.hasAttributeHungry(stack,"ResolutionX") == false){
			return false;
		}
		if(URelaxer.hasAttributeHungry(stack,"ResolutionY") == false){
			return false;
		}
		if(URelaxer.hasAttributeHungry(stack,"ColorName") == false){
			return false;
		}
		if(URelaxer.hasAttributeHungry(stack,"ColorNickName") == false){
			return false;
		}
		// Any child element left on the stack fails the match, since this element carries no
		// content.
		if(stack.isEmptyElement() == false){
			return false;
		}
		return true;
	}
	/**
	 * isMatch()
	 */
	public static boolean isMatch(RStack stack){
		// Peeks without popping, so the stack is unchanged; an empty stack gives false.
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		return isMatch(element);
	}
	/**
	 * isMatchHungry()
	 */
	public static boolean isMatchHungry(RStack stack){
		Element element = stack.peekElement();
		if(element == null){
			return false;
		}
		if(isMatch(element) == false){
			return false;
		}
		// Popped only after a successful match, so on false the caller's stack is untouched.
		stack.popElement();
		return true;
	}
}
